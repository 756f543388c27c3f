/*
 * Shows the end-of-test dialog for an xcan test, offering Cancel, Exit and Save & Stop.
 * onCreateView styles the window, inflates the binding, then runs initUI and setListener, which
 * both need that binding. onResume fills the file-name field from XcanTestService. Exit and Save &
 * Stop send string-keyed actions through AppController_CSA.Act and call XcanTestService. Both then
 * dismiss this dialog and close the manual test result dialog.
 */
package com.alvivo.csa_v1.dialog.xcan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.databinding.DlgXcanTestCompleteBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import rx.functions.Action1

class XcanTestCompleteFragment : AbsDialogFragment() {

    private lateinit var binding : DlgXcanTestCompleteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        // Must come before initUI and setListener, which both read binding.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_xcan_test_complete, container, false)

        initUI()
        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume, so any name the user typed is reset to the service default each
        // time the dialog comes back to the foreground.
        val fileName = XcanTestService.defaultCreateName
        binding.etFileName.setText(fileName)
    }

    fun initUI(){
        // The path view shows where saved test results go.
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.XCAN_DATA_TEST_RESULT_PATH)

        // Labels map to actions in setListener: type 1 cancels, type 2 exits without saving, type
        // 3 saves and stops.
        binding.btnCmdType1.text = AppController_CSA.GetContext().resources.getString(R.string.cancel2)
        binding.btnCmdType2.text = AppController_CSA.GetContext().resources.getString(R.string.exit)
        binding.btnCmdType3.text = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.save_n_stop)
    }

    fun setListener(){
        // Only closes this dialog; the test service is not touched.
        binding.btnCmdType1.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.btnCmdType2.setOnClickListener {
            // Exit asks for confirmation first. The list holds title, message, the button labels
            // [Exit, Cancel] and a callback list in that same order: the Exit callback, then null
            // for Cancel.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW",
                Lists.newArrayList<Any?>(
                    AppController_CSA.GetContext().resources.getString(R.string.dlg_alert_title),
                    AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_complete),
                    arrayOf(AppController_CSA.GetContext().resources.getString(R.string.exit),
                            AppController_CSA.GetContext().resources.getString(R.string.cancel2)),
                    Lists.newArrayList<Action1<Any?>?>(
                        Action1<Any?> {

                            // Exits the service without writing a result file, then closes this
                            // dialog and the manual test result dialog, the same closing steps as
                            // Save & Stop.
                            XcanTestService.serviceExit()
                            fragmentDialog.dismiss()

                            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "DIALOG:XCAN:MANUAL_TEST_RESULT:CLOSE", false, true)
                        },
                        null
                    )
                ), true
            )
        }

        binding.btnCmdType3.setOnClickListener {
            val fileName = binding.etFileName.text.toString()
            // Only an empty string is rejected; a name of only spaces passes because isEmpty, not
            // isBlank, is used.
            if (fileName.isEmpty()){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_title_capture_input_filename), true)

                return@setOnClickListener
            }
            // The service gets the typed name; the dialogs close right after the call returns.
            XcanTestService.serviceComplete(fileName)
            fragmentDialog.dismiss()

            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:XCAN:MANUAL_TEST_RESULT:CLOSE", false, true)
        }
    }

    /**
     * Clicks are handled by the lambdas in setListener, not here.
     */
    override fun onClick(v: View?) {

    }
}
