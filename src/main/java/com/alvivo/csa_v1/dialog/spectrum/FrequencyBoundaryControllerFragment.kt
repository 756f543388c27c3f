/*
 * Shows a small popup with no title and no dimming for one frequency boundary of the current
 * measurement, placed just above the touched point. onCreateView reads the boundary index and
 * touch point from the store and finds the matching entry in the measurement's boundary list. It
 * then fills the view in initView and positions the window. From the popup the user can set the
 * center frequency to the boundary's value or open the boundary table editor. Either choice
 * dismisses the popup, and onStop then asks for the boundary selection to be cleared.
 */
package com.alvivo.csa_v1.dialog.spectrum

import android.graphics.PointF
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.publicvo.FrequencyBoundaryInfo
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgFrequencyBoundaryControllerBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F

class FrequencyBoundaryControllerFragment : AbsDialogFragment() {

    private lateinit var binding: DlgFrequencyBoundaryControllerBinding
    private lateinit var dataStore: Store_F

    private var fbInfo: FrequencyBoundaryInfo? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)

        fragmentDialog.window!!.setBackgroundDrawableResource(R.color.transparent)

        // No dimming behind the dialog.
        fragmentDialog.window?.setDimAmount(0.0f)

        dataStore = AppController_CSA.GetDataStore() as Store_F

        binding = DataBindingUtil.inflate(inflater,
            R.layout.dlg_frequency_boundary_controller, container , false)

        // The parameter list is expected to hold the boundary index at position 0 and the screen
        // point at position 1.
        val params :List<*> = dataStore.GetData("DIALOG:FREQUENCY_BOUNDARY_CONTROLLER:PARAMETER") as List<*>

        val fbInfoIdx = params[0] as Int
        val viewPointF = params[1] as PointF

        val measStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType())
        // The key includes the measurement string, so the list looked up changes with the current
        // measurement type.
        val fbInfoList :List<FrequencyBoundaryInfo> = dataStore.GetData("SP:${measStr}:FREQ_BOUNDARY:INFO_LIST") as List<FrequencyBoundaryInfo>




        // Matches on idx rather than list position; if nothing matches, fbInfo stays null and only
        // the exit button gets a listener.
        for(freqBoundary in fbInfoList)
        {
            if(freqBoundary.idx == fbInfoIdx)
            {
                fbInfo = freqBoundary
                break
            }
        }


        initView()

        val screenX = fragmentActivity.window.decorView.measuredWidth
        val screwnY = fragmentActivity.window.decorView.measuredHeight

        val dialogHeight =
            fragmentActivity
                .resources
                .getDimension(com.alvivo.lib.R.dimen.by_tablet_size_160dp)
                .toInt()


        // With CENTER_HORIZONTAL and TOP gravity, the x offset is measured from the screen center,
        // so width 1200 and touch x 800 give 200. The y value puts the dialog's top one dialog
        // height above the touch point.
        setPosition(
            viewPointF.x.toInt() - screenX / 2,
            viewPointF.y.toInt() - (dialogHeight),
            Gravity.CENTER_HORIZONTAL or Gravity.TOP
        )

        return binding.root
    }

    private fun initView() {

        binding.btnExit.setOnClickListener {
            fragmentDialog.dismiss()
        }

        fbInfo?.let {
            // idx is shown one-based, so idx 0 appears as #1.
            binding.tvTitle.text = "#${it.idx + 1}"
            binding.tvName.text = it.name

            // The CF and span line is written only for enabled boundaries; otherwise the text view
            // keeps the layout's text.
            if (it.isEnabled) {
                val hzStringEx = ParameterDefineSettingCSA.getHzStringEx(
                    it.centerFreq!!,
                    false
                )

                binding.tvCenterFreqNSpan.text = "CF : $hzStringEx" +
                        "(${ParameterDefineSettingCSA.getHzStringEx(it.bandWidth!!, false)})"
            }


            binding.btnCenterFreq.isEnabled = true
            binding.btnCenterFreq.setOnClickListener {
                // Sends the boundary's center frequency as the new SP:CF parameter before closing.
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.SET_PARM,
                    "SP:CF",
                    fbInfo!!.centerFreq,
                    true
                )

                fragmentDialog.dismiss()
            }

            binding.btnEdit.isEnabled = true

            binding.btnEdit.setOnClickListener {
                val measStr = MeasurementType.GetMeasString(AppController_CSA.getMeasureType())
                // The file name may be null; it is passed on as it is, together with the false
                // flag and the boundary idx.
                val fileName = dataStore.GetData("SP:${measStr}:FREQ_BOUNDARY:FILE_NAME") as String?

                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT",
                    Lists.newArrayList(false, fileName, fbInfo!!.idx),
                    true
                )

                fragmentDialog.dismiss()
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onStop() {
        super.onStop()
        // Runs on every stop, including after the dismisses above and when the app goes to the
        // background, so the selected boundary index is cleared whenever the popup leaves the
        // screen.
        AppController_CSA.ActInit(
            ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
            "CLEAR_FREQ_BOUNDARY_SELECT_IDX",
            true,
            true
        )
    }

    override fun onClick(v: View?) {
    }

    /**
     * Converts the position of the given pointer to screen coordinates.
     * Before Android Q the view's on-screen location is added to the local coordinates.
     */
    fun MotionEvent.toScreenPoint(view: View, pointerIndex: Int = 0): PointF {
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            PointF(getRawX(pointerIndex), getRawY(pointerIndex))
        } else {
            val loc = IntArray(2)
            view.getLocationOnScreen(loc)

            val x = getX(pointerIndex) + loc[0]
            val y = getY(pointerIndex) + loc[1]
            PointF(x, y)
        }
    }
}
