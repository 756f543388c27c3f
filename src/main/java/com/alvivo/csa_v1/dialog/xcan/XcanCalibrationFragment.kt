/*
 * Runs a three-step open, short and load port calibration on the XCAN device, then saves the
 * result under a user-chosen .bin name. Each step button starts a 60-second timeout, shows a
 * progress dialog and sends a raw-data request through AppController_CSA. The request's callback
 * posts an UPDATE_VIEW action with a completion key, which comes back through reloadToTarget; that
 * stops the timer and reveals the next step, and the load step reveals the save controls.
 * Completion keys are registered in onResume and unregistered in onStop. Both exit and save clear
 * XcanProtocolManager.isUserCalibrationMode and reload the VSWR/DTF correction values.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.graphics.Color
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AndroidUtils
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.msg.xcan.XcanMsgActionOb
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.databinding.DlgXcanCalibrationBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Action_F.ActionResult
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.File
import java.util.Timer
import java.util.TimerTask
import rx.functions.Action1

class XcanCalibrationFragment: AbsDialogFragment(), Store_F.IView_F {
    /**
     * Set from AppController_CSA.GetDataStore() in onCreateView, or replaced through setDataStore;
     * it supplies the sweep frequencies and receives the view registrations.
     */
    private lateinit var dataStore: IDataStore

    /**
     * Holds at most one pending timeout, because calibrationTimerStart cancels the previous Timer
     * before creating a new one.
     */
    private var calibrationTimer: Timer? = null

    lateinit var binding: DlgXcanCalibrationBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val view: View
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_calibration, container, false)
        view = binding.root

        // Together with setCanceledOnTouchOutside(false), back presses and outside touches do not
        // close the dialog; here only btnExit and the save callback dismiss it.
        isCancelable = false

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        dataStore = AppController_CSA.GetDataStore()

        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH)
        // Clicking the path opens the file manager dialog at that path.
        binding.internalStoragePathView.setPathClickListener { path: String? ->  AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:FILE_MANAGER:SHOW", path, true) }

        binding.btnExit.setOnClickListener {
            /** 다이얼로그 종료 시 user calibration 모드이면 해제하고 VSWR/DTF 측정의 보정값을 다시 불러온다 **/
            if(XcanProtocolManager.isUserCalibrationMode) {
                XcanProtocolManager.isUserCalibrationMode = false

                // A null measureType falls to the else branch, so no reload is requested.
                val measType = AppController_CSA.measureType as MeasurementType?
                when(measType){
                    MeasurementType.VSWR, MeasurementType.DTF -> {
                        val param = MeasurementType.GetMeasString(measType)
                        // The reload key is built from the measurement's string; for VSWR it is
                        // "XCAN:" + GetMeasString(VSWR) + ":RELOAD".
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:$param:RELOAD", true, true)
                    }
                    else -> {}
                }
            }

            fragmentDialog?.dismiss()
        }

        setStringBuilderSpan(binding.tvCalibrationGuide1, "Open")
        setStringBuilderSpan(binding.tvCalibrationGuide2, "Short")
        setStringBuilderSpan(binding.tvCalibrationGuide3, "Load")

        // Read once when the view is created; all three step requests reuse these values as they
        // are, including null.
        val startFreq = dataStore.GetData<Any?>("XCAN:SF")
        val stopFreq = dataStore.GetData<Any?>("XCAN:EF")

        /** 1. Open Port Calibration Measure (OPEN_CAL) */
        binding.btnOk1.setOnClickListener {
            // Only the open step turns user calibration mode on; the short and load steps leave
            // the flag as it is.
            XcanProtocolManager.isUserCalibrationMode = true

            // Started before the request is sent, so a reply that never arrives still closes the
            // progress dialog after 60 s.
            calibrationTimerStart()

            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW","Open measure, Calibration processing...", true)

            // The first list element picks the port: 0 for open here, 1 for short and 2 for load
            // in the other handlers; the command code is the same for all three.
            val req = XcanMsgActionOb(65540, Lists.newArrayList(0, startFreq, stopFreq)) {
                AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "XCAN:USER_CALIBRATION_OPEN_COMPLETE", true, true)
            }

            AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", req, true)
        }

        /** 2. Short Port Calibration Measure (SHORT_CAL) */
        binding.btnOk2.setOnClickListener {
            calibrationTimerStart()

            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW","Short measure, Calibration processing...", true)

            // On completion the short key is posted, and reloadToTarget then shows the load step.
            val req = XcanMsgActionOb(65540, Lists.newArrayList(1, startFreq, stopFreq)) {
                AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "XCAN:USER_CALIBRATION_SHORT_COMPLETE", true, true)
            }

            AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", req, true)
        }

        /** 3. Load Port Calibration Measure (LOAD_CAL) */
        binding.btnOk3.setOnClickListener {
            calibrationTimerStart()

            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW","Load measure, Calibration processing...", true)

            // On completion the load key is posted, and reloadToTarget then shows the storage path
            // and file save layouts.
            val req = XcanMsgActionOb(65540, Lists.newArrayList(2, startFreq, stopFreq)) {
                AppController_CSA.Act(E_ProtocolActionType.UPDATE_VIEW, "XCAN:USER_CALIBRATION_LOAD_COMPLETE", true, true)
            }

            AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", req, true)
        }

        /** 4. Calibration 정보 저장 */
        binding.btnSave.setOnClickListener {
            AndroidUtils.hideKeyboard_FocusOnEditTv(fragmentActivity, binding.etFileName)

            // The text is not trimmed, so a name made only of spaces passes the empty check.
            val fileName = binding.etFileName.text.toString()

            if(fileName.isEmpty()) AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.toast_msg_input_file_name), true)
            else {
                // ".bin" is always appended; typing "cal1" gives XCAN_PARAMETER_CALIBRATION_PATH +
                // "/cal1.bin".
                val saveFileName = binding.etFileName.text.toString() + ".bin"
                val path = FeatureCSA.XCAN_PARAMETER_CALIBRATION_PATH + "/" + saveFileName
                val file = File(path)

                // Existence is checked on the local path only; an existing file needs the user to
                // confirm before save runs.
                if (file.exists()) {
                    // The alert arguments are a title, a message, the two button labels and a
                    // callback per button paired by index; overwrite runs save(path), and exit is
                    // given a null callback.
                    val builder = arrayOf(
                        AppController_CSA.GetContext().resources.getString(R.string.alter_title_sys_duplicate_file_check),
                        AppController_CSA.GetContext().resources.getString(R.string.duplicate_file_check),
                        arrayOf(AppController_CSA.GetContext().resources.getString(R.string.overwrite_file), AppController_CSA.GetContext().resources.getString(R.string.exit)),
                        Lists.newArrayList(Action1<Any> { save(path) }, null))

                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(*builder), true)

                } else save(path)
            }
        }

        return view
    }

    /**
     * Sends setUserCalibrationDataFile with the create-file-name option. Its callback requests the
     * SFTP download of the user calibration file to path, leaves user calibration mode, reloads
     * VSWR/DTF corrections and dismisses the dialog.
     */
    private fun save(path: String) {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:SHOW","User calibration save processing", true)

        val req = XcanMsgActionOb(XcanMsgDefine.CommandType.setUserCalibrationDataFile, Lists.newArrayList(XcanMsgDefine.UserCalibrationFileSettingOption.isCreateFileNameOption)) { data ->
            AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG, "SFTP:DOWNLOAD_USER_CALIBRATION_FILE", path, true)

            // 파일 다운로드 후 보정값 리로드
            XcanProtocolManager.isUserCalibrationMode = false

            val measType = AppController_CSA.measureType as MeasurementType?
            when(measType){
                MeasurementType.VSWR, MeasurementType.DTF -> {
                    val param = MeasurementType.GetMeasString(measType)
                    AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "XCAN:$param:RELOAD", true, true)
                }
                else -> {}
            }

            fragmentDialog.dismiss()
        }

        AppController_CSA.Act(E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", req, true)
    }

    /**
     * Replaces any running timeout with a new 60-second one that shows a "Calibration Timeout"
     * toast and closes the progress dialog.
     */
    private fun calibrationTimerStart(){
        calibrationTimer?.cancel()

        calibrationTimer = Timer()
        calibrationTimer!!.schedule(object : TimerTask(){
            override fun run() {
                // Runs on the Timer's own thread, so it only posts UI actions and touches no
                // views.
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW","Calibration Timeout", true)
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
            }
        }, 60000L)
    }

    override fun onClick(view: View?) {

    }

    /**
     * Colors only the first occurrence of targetText orange. In "Connect Open", "Open" starts at
     * index 8, so characters 8 to 12 are colored.
     */
    private fun setStringBuilderSpan(tv: TextView, targetText: String){
        val strBuilder= tv.text
        val startTokenIdx = strBuilder.indexOf(targetText)
        val endtokenIdx = startTokenIdx + targetText.length

        // If the word is missing, the text is left unchanged; the end index above is then never
        // used.
        if(startTokenIdx < 0) return

        val spanText = SpannableStringBuilder(strBuilder)
        // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of the word uncolored.
        spanText.setSpan(ForegroundColorSpan(fragmentActivity.getColor(com.alvivo.lib.contents.R.color.menu_text_orange)), startTokenIdx, endtokenIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)

        tv.text = spanText
    }

    override fun reload() {}
    override fun reloadToTarget(action_f: Action_F, newDispData: Any) {
        val key = action_f.type

        // The action is marked successful before the view changes, which are posted to the UI
        // thread and run later.
        action_f.result = ActionResult.SUCCESS

        // If the fragment has no activity, the safe call skips all view updates for this key.
        fragmentActivity?.runOnUiThread {
            when(key){
                "XCAN:USER_CALIBRATION_OPEN_COMPLETE" -> {
                    // Cancelling here stops the timeout toast from firing after a successful step.
                    calibrationTimer?.cancel()

                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW","Open port, calibration complete", true)

                    // Hiding the step button and graying its guide keeps a finished step from
                    // being run again from this view.
                    binding.btnOk1.visibility = View.GONE
                    binding.tvCalibrationSequenceComplete1.visibility = View.VISIBLE
                    binding.tvCalibrationGuide1.setTextColor(Color.GRAY)

                    // Reveals the short step only once the open step has completed.
                    binding.lyCalibrationGuide2.visibility = View.VISIBLE
                }

                "XCAN:USER_CALIBRATION_SHORT_COMPLETE" -> {
                    calibrationTimer?.cancel()

                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW","Short port, calibration complete", true)

                    binding.btnOk2.visibility = View.GONE
                    binding.tvCalibrationSequenceComplete2.visibility = View.VISIBLE
                    binding.tvCalibrationGuide2.setTextColor(Color.GRAY)
                    // Reveals the load step only once the short step has completed.
                    binding.lyCalibrationGuide3.visibility = View.VISIBLE
                }

                "XCAN:USER_CALIBRATION_LOAD_COMPLETE" -> {
                    calibrationTimer?.cancel()

                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_PROGRESS:CLOSE", true, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW","Load port, calibration complete", true)

                    binding.btnOk3.visibility = View.GONE
                    binding.tvCalibrationSequenceComplete3.visibility = View.VISIBLE
                    binding.tvCalibrationGuide3.setTextColor(Color.GRAY)
                    // After the last step, the storage path and file name input become visible so
                    // the result can be saved.
                    binding.internalStoragePathView.visibility = View.VISIBLE
                    binding.lyFileSave.visibility = View.VISIBLE
                }
            }
        }
    }

    override fun setDataStore(store_f: Store_F) {
        // The cast throws if the store passed in does not implement IDataStore.
        this.dataStore = store_f as IDataStore
    }

    override fun init_registerToDataStore() {
        // These keys match the UPDATE_VIEW actions posted by the three step callbacks.
        dataStore.registerView(this, "XCAN:USER_CALIBRATION_OPEN_COMPLETE")
        dataStore.registerView(this, "XCAN:USER_CALIBRATION_SHORT_COMPLETE")
        dataStore.registerView(this, "XCAN:USER_CALIBRATION_LOAD_COMPLETE")
    }

    override fun onResume() {
        super.onResume()
        init_registerToDataStore()
        // The file name box is cleared every time the dialog resumes.
        binding.etFileName.setText("")
    }

    override fun onStop() {
        super.onStop()
        // Unregistering here pairs with the registration in onResume, so the view is registered
        // only while it is resumed.
        dataStore.unRegisterView(this)
    }

    override fun onDestroy() {
        // Cancelling the timer prevents a timeout toast and a progress close after the dialog is
        // gone.
        calibrationTimer?.cancel()
        calibrationTimer = null
        super.onDestroy()
    }

}
