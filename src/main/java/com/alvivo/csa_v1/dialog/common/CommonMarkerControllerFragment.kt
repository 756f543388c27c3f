/*
 * Shows a borderless, undimmed dialog for the fifteen markers of the current tech and measurement.
 * The user can select a marker, switch it between normal, delta and peak types, pick a delta
 * reference marker, and move it between peaks. Marker state is read from the shared data store
 * under keys prefixed with techMeasStr, and changes are written back through AppController_CSA.Act
 * as SET_PARM actions, mostly followed by a MENU:RELOAD UI action. After each change,
 * updateSelectMarkerIdx rereads the selected marker's type and updateView redraws the name label,
 * the delta button and all selector buttons. onResume and onStop register and unregister the
 * dialog with the store and toggle its IS_SHOW flag, and a tech or measurement change closes it.
 */
package com.alvivo.csa_v1.dialog.common

import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.Button
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionsForParameter
import com.alvivo.databinding.DlgCommonMarkerControllerBinding
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.graph.GraphContainer
import com.alvivo.lib.util.NumbersUtil
import java.util.Timer

/**
 * Implements Store_F.IView_F so the data store can call reloadToTarget for the TECH_TYPE and
 * MEAS_TYPE keys registered in init_registerToDataStore.
 */
class CommonMarkerControllerFragment : AbsDialogFragment(), Store_F.IView_F {
    /**
     * Taken from AppController_CSA in onCreateView and replaced if setDataStore is called.
     */
    private lateinit var dataStore: IDataStore
    private lateinit var techType: TechType
    private lateinit var measType: MeasurementType
    private var dismissTimer: Timer? = null
    /**
     * Prefix for every marker key, built once as tech string, colon, measurement string. It is
     * never rebuilt, so reloadToTarget closes the dialog instead of redrawing when either type
     * changes.
     */
    private lateinit var techMeasStr: String
    /**
     * Index from 0 to 14 of the marker being edited; marker 0 is never offered the delta button.
     */
    private var selectMarkerIdx = 0
    /**
     * Cached type of the selected marker, refreshed only in updateSelectMarkerIdx. The code treats
     * 1 as delta and 3 as peak mode, and writes 0 to leave either mode.
     */
    private var markerTypeIdx = 0

    private lateinit var binding: DlgCommonMarkerControllerBinding
    /**
     * techMeasStr must be built before initView, because every store key read there and in the
     * redraw methods starts with it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_common_marker_controller, container, false)

        // Drops the title bar and makes the window transparent with no dim, so the screen behind
        // the dialog stays fully visible.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.window?.setBackgroundDrawableResource(com.alvivo.lib.R.color.transparent)
        fragmentDialog.window?.setDimAmount(0f) // dim 해제

        dataStore = AppController_CSA.GetDataStore()
        techType = AppController_CSA.currentTech as TechType
        measType = AppController_CSA.measureType as MeasurementType
        techMeasStr = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(measType)
        dismissTimer = Timer()
        dismissTimerReStart()

        initView()

        return binding.root
    }

    private fun initView() {
        val _this = this
        binding.btnExit.setOnClickListener {
            _this.fragmentDialog.dismiss()
        }
        // If the reference layout is hidden, makes the selected marker a delta marker and shows
        // the reference buttons. Otherwise it resets a delta marker to type 0 and hides them.
        // Either way the final reread redraws from the store's current values.
        binding.btnDelta.setOnClickListener {
            if (binding.lyDeltaRelativeToMarker.root.visibility == View.GONE) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$selectMarkerIdx]", 1, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                setTargetMarkerName(techMeasStr, selectMarkerIdx)
                showRelativeMarkerLayout(techMeasStr, selectMarkerIdx)
            } else {
                // Uses the type cached at the last reread, so only a marker that was delta at the
                // last redraw is reset to 0.
                if (1 == markerTypeIdx) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$selectMarkerIdx]", 0, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                    setTargetMarkerName(techMeasStr, selectMarkerIdx)
                }
                binding.lyDeltaRelativeToMarker.root.visibility = View.GONE
                binding.btnDelta.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_button_selector)
            }
            updateSelectMarkerIdx(selectMarkerIdx)
            dismissTimerReStart()
        }
        binding.btnPeak.setOnClickListener {
            // A marker in peak mode is first set back to type 0, then moved to the peak point. The
            // same pattern is used for the next and previous peak buttons below.
            if (3 == markerTypeIdx) AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$selectMarkerIdx]", 0, true)
            FunctionsForParameter.MoveMarkerPeakPoint.apply(null)
            updateSelectMarkerIdx(selectMarkerIdx)
            dismissTimerReStart()
        }
        binding.btnNextPeak.setOnClickListener {
            if (3 == markerTypeIdx) AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$selectMarkerIdx]", 0, true)
            FunctionsForParameter.MoveMarkerPeakPointNext.apply(null)
            updateSelectMarkerIdx(selectMarkerIdx)
            dismissTimerReStart()
        }
        binding.btnPrevPeak.setOnClickListener {
            if (3 == markerTypeIdx) AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$selectMarkerIdx]", 0, true)
            FunctionsForParameter.MoveMarkerPeakPointPrev.apply(null)
            updateSelectMarkerIdx(selectMarkerIdx)
            dismissTimerReStart()
        }

        binding.lyDeltaRelativeToMarker.tvListTitle.text = "Delta\nTo"

        // Layout 초기 위치 조절.
        val positionX: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:COMMON_MARKER_CONTROLLER:POSITION"))
        // The stored X position is turned into an offset from the horizontal centre. For example,
        // X 900 on a decor width of 1200 gives 900 - 600 = 300, and a decor height of 800 gives a
        // top offset of 800 / 8 + 8 = 108.
        val decorWidth = fragmentActivity.window.decorView.measuredWidth
        val decorHeight = fragmentActivity.window.decorView.measuredHeight
        setPosition(positionX - decorWidth / 2, decorHeight / 8 + 8, Gravity.CENTER_HORIZONTAL or Gravity.TOP)

        // This local shadows the field; updateSelectMarkerIdx copies it into the field and
        // triggers the first full redraw.
        val selectMarkerIdx: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:SELECT"))
        updateSelectMarkerIdx(selectMarkerIdx)
    }

    /**
     * Called after every handler that changes the store, so the cached type and all buttons match
     * the store before the next click.
     */
    private fun updateSelectMarkerIdx(selectMarkerIdx: Int) {
        this.selectMarkerIdx = selectMarkerIdx
        markerTypeIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TYPE[" + this.selectMarkerIdx + "]")) as Int
        updateView()
    }

    /**
     * Redraws the name label, the delta button state and the fifteen selector buttons. It
     * reattaches their listeners on every call, so each listener sees the current field values.
     */
    private fun updateView() {
        setTargetMarkerName(techMeasStr, selectMarkerIdx)
        // Marker 0 cannot become a delta marker. Its delta button is disabled and greyed, and the
        // reference layout is hidden.
        if (selectMarkerIdx == 0) {
            binding.btnDelta.isEnabled = false
            binding.btnDelta.setTextColor(Color.GRAY)
            binding.btnDelta.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_button_selector)
            binding.lyDeltaRelativeToMarker.root.visibility = View.GONE
        } else {
            binding.btnDelta.isEnabled = true
            binding.btnDelta.setTextColor(Color.WHITE)
            if (markerTypeIdx == 1) { // Delta
                binding.lyDeltaRelativeToMarker.root.visibility = View.VISIBLE
                binding.btnDelta.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_bg_blue)
            } else {
                binding.lyDeltaRelativeToMarker.root.visibility = View.GONE
                binding.btnDelta.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_button_selector)
            }
        }

        // Marker Select Button UI Update
        val arrFieldMarker = arrayOfNulls<Button>(15)
        arrFieldMarker[0] = binding.lyMarkerSelector.btnMarker01
        arrFieldMarker[1] = binding.lyMarkerSelector.btnMarker02
        arrFieldMarker[2] = binding.lyMarkerSelector.btnMarker03
        arrFieldMarker[3] = binding.lyMarkerSelector.btnMarker04
        arrFieldMarker[4] = binding.lyMarkerSelector.btnMarker05
        arrFieldMarker[5] = binding.lyMarkerSelector.btnMarker06
        arrFieldMarker[6] = binding.lyMarkerSelector.btnMarker07
        arrFieldMarker[7] = binding.lyMarkerSelector.btnMarker08
        arrFieldMarker[8] = binding.lyMarkerSelector.btnMarker09
        arrFieldMarker[9] = binding.lyMarkerSelector.btnMarker10
        arrFieldMarker[10] = binding.lyMarkerSelector.btnMarker11
        arrFieldMarker[11] = binding.lyMarkerSelector.btnMarker12
        arrFieldMarker[12] = binding.lyMarkerSelector.btnMarker13
        arrFieldMarker[13] = binding.lyMarkerSelector.btnMarker14
        arrFieldMarker[14] = binding.lyMarkerSelector.btnMarker15

        for (i in 0 until 15) {
            val totalMarkerIdx = i
            val btnMarker = arrFieldMarker[totalMarkerIdx]
            val mTypeIdx: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TYPE[" + totalMarkerIdx + "]"))
            val mTraceIdx: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TRACE[" + totalMarkerIdx + "]"))
            val mName = ParameterDefineSettingCSA.getMarkerNameByMarkerType(mTypeIdx, totalMarkerIdx)
            btnMarker!!.text = mName
            // Buttons for indices 9 to 14 get a smaller 13 text size.
            if (9 <= totalMarkerIdx) {
                btnMarker.textSize = 13f
            }

            // Markers in peak mode get white text; the others use the colour of their trace, from
            // GraphContainer.traceColor indexed by the stored trace number.
            if (mTypeIdx == 3) { // Marker Peak Mode
                btnMarker.setTextColor(Color.WHITE)
            } else {
                btnMarker.setTextColor(GraphContainer.traceColor[mTraceIdx])
            }

            // Background priority: the selected marker is blue whatever its type, then peak mode
            // markers, then all others.
            if (totalMarkerIdx == selectMarkerIdx) {
                btnMarker.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_bg_blue)
            } else if (mTypeIdx == 3) { // Marker Peak Mode
                btnMarker.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_button_selector)
            } else {
                btnMarker.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_button_selector2)
            }
            // A new selection and menu reload are written only when a different marker is tapped.
            // The reread, redraw and long-click guide toast happen on every tap.
            btnMarker.setOnClickListener {
                if (totalMarkerIdx != selectMarkerIdx) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:SELECT", totalMarkerIdx, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                }
                updateSelectMarkerIdx(totalMarkerIdx)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.resources.getString(com.alvivo.lib.R.string.toast_indicator_long_click_guide), true)
            }
            // Toggles peak mode: any stored type other than 3, including a null read, becomes 3,
            // and 3 becomes 0. The marker is also selected, and returning true consumes the long
            // press.
            btnMarker.setOnLongClickListener {
                val targetMarkerTypeIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TYPE[" + totalMarkerIdx + "]"))
                if (targetMarkerTypeIdx == null || targetMarkerTypeIdx != 3) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$totalMarkerIdx]", 3, true)
                } else {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$totalMarkerIdx]", 0, true)
                }
                if (totalMarkerIdx != selectMarkerIdx) {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:SELECT", totalMarkerIdx, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                }
                updateSelectMarkerIdx(totalMarkerIdx)
                return@setOnLongClickListener true
            }
        }
    }

    /**
     * Sets the label text and trace colour for the given marker. For a delta marker it appends the
     * reference marker's name in parentheses, e.g. marker 2 relative to marker 0 gives
     * name2(name0), and it redraws the reference buttons too.
     */
    private fun setTargetMarkerName(techMeasStr: String, targetMarkerIdx: Int) {
        val markerTypeIdx: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TYPE[$targetMarkerIdx]"))
        val markerTraceIdx: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TRACE[$targetMarkerIdx]"))
        val markerColor = GraphContainer.traceColor[markerTraceIdx]
        var markerName = ParameterDefineSettingCSA.getMarkerNameByMarkerType(markerTypeIdx, targetMarkerIdx)
        val markerRelativeIdx: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:RELATIVE[$targetMarkerIdx]"))
        if (markerTypeIdx == 1) { // deltaMarker
            val relativeMarkerTypeIdx: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TYPE[$markerRelativeIdx]"))
            val relativeMarkerName = ParameterDefineSettingCSA.getMarkerNameByMarkerType(relativeMarkerTypeIdx, markerRelativeIdx)
            markerName += "($relativeMarkerName)"
            showRelativeMarkerLayout(techMeasStr, targetMarkerIdx)
        }
        binding.tvMarkerName.text = markerName
        binding.tvMarkerName.setTextColor(markerColor)
    }

    /**
     * Shows the reference layout, highlights the delta button and lists every marker that can
     * serve as the reference for targetMarkerIdx. All callers pass the selected marker.
     */
    private fun showRelativeMarkerLayout(techMeasStr: String, targetMarkerIdx: Int) {
        binding.lyDeltaRelativeToMarker.root.visibility = View.VISIBLE
        binding.btnDelta.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_bg_blue)
        var btnMarker: Button?

        // Delta To Button_Array 초기화
        val btnRelativeMarkerArray = arrayOfNulls<Button>(15)
        btnRelativeMarkerArray[0] = binding.lyDeltaRelativeToMarker.btnMarker01
        btnRelativeMarkerArray[1] = binding.lyDeltaRelativeToMarker.btnMarker02
        btnRelativeMarkerArray[2] = binding.lyDeltaRelativeToMarker.btnMarker03
        btnRelativeMarkerArray[3] = binding.lyDeltaRelativeToMarker.btnMarker04
        btnRelativeMarkerArray[4] = binding.lyDeltaRelativeToMarker.btnMarker05
        btnRelativeMarkerArray[5] = binding.lyDeltaRelativeToMarker.btnMarker06
        btnRelativeMarkerArray[6] = binding.lyDeltaRelativeToMarker.btnMarker07
        btnRelativeMarkerArray[7] = binding.lyDeltaRelativeToMarker.btnMarker08
        btnRelativeMarkerArray[8] = binding.lyDeltaRelativeToMarker.btnMarker09
        btnRelativeMarkerArray[9] = binding.lyDeltaRelativeToMarker.btnMarker10
        btnRelativeMarkerArray[10] = binding.lyDeltaRelativeToMarker.btnMarker11
        btnRelativeMarkerArray[11] = binding.lyDeltaRelativeToMarker.btnMarker12
        btnRelativeMarkerArray[12] = binding.lyDeltaRelativeToMarker.btnMarker13
        btnRelativeMarkerArray[13] = binding.lyDeltaRelativeToMarker.btnMarker14
        btnRelativeMarkerArray[14] = binding.lyDeltaRelativeToMarker.btnMarker15

        // Read once before the loop, and the click listeners below capture these values.
        val targetMarkerTypeIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TYPE[$targetMarkerIdx]"))
        val targetMarkerRelative: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:RELATIVE[$targetMarkerIdx]"))
        for ((i, btnDeltaMarker) in btnRelativeMarkerArray.withIndex()) {
            btnMarker = btnDeltaMarker
            val mIdx = i

            val mTypeIdx: Int? = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TYPE[$mIdx]"))
            // A marker cannot be its own reference, and peak mode markers are hidden as
            // candidates. With target 2 and marker 5 in peak mode, both buttons are hidden.
            if (targetMarkerIdx == mIdx || (mTypeIdx != null) && (mTypeIdx == 3)) {
                btnMarker?.visibility = View.GONE
                btnMarker?.setTextColor(Color.WHITE)
            } else if (btnMarker != null) {
                btnMarker.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_button_selector2)
                btnMarker.visibility = View.VISIBLE

                // 선택된 DeltaMarker에 대한, 상대 마커가 available하면 파란불 켜주기.
                if ((targetMarkerTypeIdx != null) && (targetMarkerTypeIdx == 1) && (targetMarkerRelative != null) && (targetMarkerRelative == mIdx)) {
                    btnMarker.setBackgroundResource(com.alvivo.lib.contents.R.drawable.marker_controller_bg_blue)
                }

                if (9 <= mIdx) {
                    // getDimension returns pixels, hence the explicit pixel unit.
                    btnMarker.setTextSize(TypedValue.COMPLEX_UNIT_PX, fragmentActivity.resources.getDimension(com.alvivo.lib.R.dimen.by_tablet_size_6dp))
                }
                btnMarker.text = ParameterDefineSettingCSA.getMarkerNameByMarkerType(mTypeIdx!!, mIdx)
                val mTraceIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData("$techMeasStr:MARKER:TRACE[$mIdx]")) as Int
                btnMarker.setTextColor(GraphContainer.traceColor[mTraceIdx])
                // Makes the target a delta marker if its captured type was not 1, stores mIdx as
                // its reference and reloads the menu. The selected marker equals the target here,
                // so the reread redraws this layout.
                btnMarker.setOnClickListener {
                    if ((targetMarkerTypeIdx == null) || (targetMarkerTypeIdx != 1))
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:TYPE[$targetMarkerIdx]", 1, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "$techMeasStr:MARKER:RELATIVE[$targetMarkerIdx]", mIdx, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
                    updateSelectMarkerIdx(selectMarkerIdx)
                }
            }
        }
    }

    private fun dismissTimerReStart() {
    }

    override fun onClick(v: View?) {}

    /**
     * Lets the store inject itself, replacing the store fetched in onCreateView.
     */
    override fun setDataStore(store_f: Store_F?) {
        dataStore = store_f as IDataStore
    }

    /**
     * Registration is paired with unregistration in onStop, so the store notifies the dialog only
     * while it is running. IS_SHOW is set to true for other parts of the app.
     */
    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW", true, true)
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this, "TECH_TYPE")
        dataStore.registerView(this, "MEAS_TYPE")
    }

    /**
     * Compares the new value with the type captured at creation; any difference closes the dialog
     * because its keys would no longer match the current tech or measurement.
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        when (action_f.type) {
            "TECH_TYPE" -> {
                if (techType != newDispData as TechType) fragmentDialog?.dismiss()
            }
            "MEAS_TYPE" -> {
                if (measType != newDispData as MeasurementType) fragmentDialog?.dismiss()
            }
        }
    }

    override fun reload() {}
    /**
     * Undoes onResume: stops store notifications, cancels the timer and clears the IS_SHOW flag.
     */
    override fun onStop() {
        super.onStop()
        dataStore.unRegisterView(this)
        dismissTimer?.cancel()
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW", false, true)
    }
}
