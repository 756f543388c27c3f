/*
 * Shows the dialog offered when a conformance test finishes. It has a file name field prefilled
 * from ConformanceTestService and three buttons: one only closes the dialog, one asks for
 * confirmation and then exits the test, and one saves under the typed name and stops. onCreateView
 * inflates the layout, sets the path view and button labels, then attaches listeners, and onResume
 * fills in the name. Both the exit and save paths request a result dialog, choosing the Khons
 * variant when the service reports a Khons ID, before telling the service to finish.
 */
package com.alvivo.csa_v1.dialog.con_test

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgConformanceTestCompleteBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.R
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import java.io.Serializable
import rx.functions.Action1

class ConformanceTestCompleteFragment : AbsDialogFragment() {
    private lateinit var binding: DlgConformanceTestCompleteBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View?
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        binding = DataBindingUtil.inflate(inflater, com.alvivo.R.layout.dlg_conformance_test_complete, container, false)
        initUI()
        setListener()

        view = binding.root
        return view
    }

    override fun onResume() {
        super.onResume()
        // The name is refilled on every resume, so a name typed before the dialog was paused is
        // replaced by the service's default.
        val fileName: String = ConformanceTestService.getDefaultName()

        binding.etFileName.setText("$fileName")
    }


    fun initUI() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_CONFORMANCE_TEST_PATH)
        binding.lyCommonButton.btnCmdType1.text = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.cancel2)
        binding.lyCommonButton.btnCmdType2.text = AppController_CSA.GetContext().resources.getString(R.string.exit)
        binding.lyCommonButton.btnCmdType3.text = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.save_n_stop)
    }

    fun setListener() {
        // This closes the dialog only; the test service is not called.
        binding.lyCommonButton.btnCmdType1.setOnClickListener {
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCmdType2.setOnClickListener {
            // Exit does not stop the test directly. It raises an alert whose data list holds a
            // title, a message, the two button labels and a list of actions at the same positions,
            // where the first is the result-and-exit action and the second is null.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                                    Lists.newArrayList<Serializable>(AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.dlg_alert_title),
                                            AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.ct_msg_test_complete),
                                            arrayOf(AppController_CSA.GetContext().resources.getString(R.string.exit), AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.cancel2)),
                                            Lists.newArrayList<Action1<IDataStore>?>(Action1 { _: IDataStore? ->
                                                // The highest priority is checked.
                                                if (ConformanceTestService.hasKhonsID()) AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_KHONS_RESULT", false, true)
                                                else AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT", false, true)
                                                // The service is ended only after the result dialog
                                                // has been requested, and this dialog is dismissed
                                                // last.
                                                ConformanceTestService.serviceExit()
                                                fragmentDialog.dismiss()
                                            },
                                                null)
                                    ), true
            )
        }

        binding.lyCommonButton.btnCmdType3.setOnClickListener {
            val name = binding.etFileName.text.toString()

            // A blank name shows a toast and returns early, so neither the result dialog nor
            // serviceComplete is reached and this dialog stays open.
            if (name.isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                                        AppController_CSA.GetContext().resources.getString(com.alvivo.R.string.toast_title_capture_input_filename), true)

                return@setOnClickListener
            }

            // The highest priority is checked.
            if (ConformanceTestService.hasKhonsID()) AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_KHONS_RESULT", false, true)
            else AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:CONFORMANCE_TEST_RESULT", false, true)

            // Unlike exit, dismissal here waits for the callback passed to serviceComplete, so
            // this dialog stays up until the service calls back.
            ConformanceTestService.serviceComplete(name) {
                fragmentDialog.dismiss()
            }
        }
    }

    override fun onClick(v: View) {

    }
}
