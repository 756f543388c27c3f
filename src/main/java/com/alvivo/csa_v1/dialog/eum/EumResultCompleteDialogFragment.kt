/*
 * Shows the end-of-test dialog with a file name field and three buttons. Cancel closes only this
 * dialog. Exit first shows a confirmation alert, and its callback calls EumService.serviceExit.
 * Save-and-stop checks the name and passes it to EumService.serviceComplete. Both the exit path
 * and the save path reset the test type to 0, dismiss this dialog and send the
 * "DIALOG:EUM:RESULT:CLOSE" action. The name field is refilled from EumService.getDefaultName() on
 * every resume, and the path view shows FeatureCSA.N_DATA_EUM_PATH.
 */
package com.alvivo.csa_v1.dialog.eum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumCompleteBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.asset.FileUtil

import java.io.Serializable

import rx.functions.Action1

class EumResultCompleteDialogFragment : AbsDialogFragment() {
    private lateinit var binding: DlgEumCompleteBinding
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_complete, container, false)

        // initUI and setListener both read the lateinit binding, so they must run after the
        // inflate assigns it.
        initUI()
        setListener()

        return binding.getRoot()
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, so a name typed before the dialog was paused is replaced by
        // the default.
        val fileName = EumService.getDefaultName()
        binding.etFileName.setText(fileName)
    }

    fun initUI() {
        binding.internalStoragePathView.setInternalStoragePathView(FeatureCSA.N_DATA_EUM_PATH)
        // Buttons 1, 2 and 3 are labelled cancel, exit and save-and-stop, and setListener attaches
        // the matching behaviour to each in the same order.
        binding.lyCommonButton.btnCmdType1.text = AppController_CSA.GetContext().resources.getString(R.string.cancel2)
        binding.lyCommonButton.btnCmdType2.text = AppController_CSA.GetContext().resources.getString(R.string.exit)
        binding.lyCommonButton.btnCmdType3.text = AppController_CSA.GetContext().resources.getString(com.alvivo.lib.contents.R.string.save_n_stop)
    }

    fun setListener() {
        binding.lyCommonButton.btnCmdType1.setOnClickListener { v ->
            fragmentDialog.dismiss()
        }

        // The alert payload holds a title, a message, the labels exit and cancel2 in that order,
        // and a list with one Action1 followed by null, one entry per label.
        binding.lyCommonButton.btnCmdType2.setOnClickListener { v ->
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:ALERT:SHOW",
                Lists.newArrayList<Serializable>(AppController_CSA.GetContext().resources.getString(R.string.dlg_alert_title), AppController_CSA.GetContext().resources.getString(R.string.ct_msg_test_complete), arrayOf<String>(AppController_CSA.GetContext().resources.getString(R.string.exit), AppController_CSA.GetContext().resources.getString(R.string.cancel2)),
                    Lists.newArrayList<Action1<IDataStore>?>(Action1<IDataStore> { iDataStore ->
                        EumService.serviceExit()
                        // The steps run in this order: serviceExit, test type reset to 0, this
                        // dialog dismissed, then the close action for the result dialog.
                        EumService.setTestType(0)
                        fragmentDialog.dismiss()

                        // Compelte Dialog를 닫아준다.
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:RESULT:CLOSE",null, true)

                    }, null)
                ),
                true
            )
        }

        binding.lyCommonButton.btnCmdType3.setOnClickListener { v->
            val filename = binding.etFileName.text.toString()
            // An empty name is reported before the validity check; either failure shows a toast
            // and returns without calling serviceComplete.
            if(filename.length == 0){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW", AppController_CSA.GetContext().resources.getString(R.string.toast_title_capture_input_filename), true)
                return@setOnClickListener
            }else if(!FileUtil.isValidFileName(filename)){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW", AppController_CSA.GetContext().resources.getString(R.string.toast_invalid_file_name), true)
                return@setOnClickListener
            }

            // The trailing lambda is the callback passed to serviceComplete, so the dismissal, the
            // reset to 0 and the close action happen only when EumService invokes it, not at the
            // moment of the click.
            EumService.serviceComplete(filename) {
                fragmentDialog.dismiss()
                EumService.setTestType(0)

                // Compelte Dialog를 닫아준다.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:RESULT:CLOSE",null, true)

            }

        }
    }

    /**
     * Clicks go to the per-button listeners set in setListener, so this override has no body.
     */
    override fun onClick(v: View) {
    }
}
