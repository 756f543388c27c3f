/*
 * Shows a dialog when a private 5G test finishes, with three choices: cancel, exit without saving,
 * or save and stop. Exit dispatches an alert action whose confirm callback runs the teardown. Save
 * first checks the file name and then passes the teardown to serviceComplete as a callback. The
 * teardown either exits the active service or clears the scenario and leaves the private 5G UI. It
 * then resets the test type to 0, dismisses this dialog and dispatches the result-close action.
 * The name field is refilled with the service's default name on each resume.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gCompleteBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.asset.FileUtil

import rx.functions.Action1

class Private5gResultCompleteDialogFragment: AbsDialogFragment() {
    private lateinit var binding: DlgPrivate5gCompleteBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // fragmentDialog is accessed with safe calls throughout this class, so a null dialog skips
        // these steps instead of throwing.
        fragmentDialog?.window?.setBackgroundDrawableResource(R.color.transparent)

        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.dlg_private5g_complete,
            container,
            false
        )

        initUI()
        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val fileName = Private5gService.getDefaultName()
        binding.etFileName.setText(fileName)
    }

    fun initUI() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_PRIVATE5G_PATH)

        // The buttons map as follows: button 1 only dismisses, button 2 exits without saving, and
        // button 3 saves and stops.
        binding.lyCommonButton.btnCmdType1.text = AppController_CSA.GetContext().getResources().getString(R.string.cancel2)
        binding.lyCommonButton.btnCmdType2.text = AppController_CSA.GetContext().getResources().getString(R.string.exit)
        binding.lyCommonButton.btnCmdType3.text = AppController_CSA.GetContext().getResources().getString(com.alvivo.lib.contents.R.string.save_n_stop)
    }

    fun setListener() {
        binding.lyCommonButton.btnCmdType1.setOnClickListener{
            fragmentDialog?.dismiss()
        }

        binding.lyCommonButton.btnCmdType2.setOnClickListener {
            // The alert payload is built in order: a title, a message, an array of two button
            // labels (exit, cancel), and an action list holding one Action1 and then a null, in
            // the same order as the labels.
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,
                "TOAST:ALERT:SHOW", Lists.newArrayList(
                    AppController_CSA.GetContext().getResources().getString(R.string.dlg_alert_title),
                    AppController_CSA.GetContext().getResources().getString(R.string.ct_msg_test_complete),
                    arrayOf(
                        AppController_CSA.GetContext().getResources().getString(R.string.exit),
                        AppController_CSA.GetContext().getResources().getString(R.string.cancel2)
                    ),
                    Lists.newArrayList(
                        Action1<IDataStore> {
                            // An active service is stopped through serviceExit. Otherwise the
                            // scenario is cleared and the UI is exited through the data store. The
                            // cast to Store_F throws if the store is of another type.
                            if(Private5gService.isActive()) {
                                Private5gService.serviceExit()
                            } else {
                                Private5gService.clearScenario()
                                Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)
                            }

                            // The test type is reset to 0 before the dialog closes and the
                            // result-close action is dispatched.
                            Private5gService.setTestType(0)
                            fragmentDialog?.dismiss()
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:RESULT:CLOSE", null, true)
                        },
                        null
                    )
                ), true
            )
        }

        binding.lyCommonButton.btnCmdType3.setOnClickListener {

            // file name 체크
            val fileName = binding.etFileName.text.toString()
            // An empty name and an invalid name each show their own toast, and both stop the click
            // before anything is saved.
            if(fileName.length == 0) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.GetContext().getResources()
                    .getString(R.string.toast_title_capture_input_filename), true);
                return@setOnClickListener
            }

            if(!FileUtil.isValidFileName(fileName)) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.GetContext().getResources()
                    .getString(R.string.toast_invalid_file_name), true);
                return@setOnClickListener
            }

            // Nothing closes until serviceComplete invokes this callback. Unlike the exit path,
            // the dialog is dismissed and the close action sent before the service is exited or
            // the scenario cleared.
            Private5gService.serviceComplete(fileName) {
                fragmentDialog?.dismiss()

                Private5gService.setTestType(0)

                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:RESULT:CLOSE", null, true)

                if(Private5gService.isActive()) {
                    Private5gService.serviceExit()
                } else {
                    Private5gService.clearScenario()
                    Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)
                }
            }
        }
    }

    /**
     * All button clicks are handled by the listeners set in setListener, so this override is
     * empty.
     */
    override fun onClick(v: View?) {

    }
}
