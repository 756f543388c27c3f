/*
 * Lets the user choose one of five EUM test modes and opens the dialog that comes next for that
 * mode. onCreateView inflates the layout, styles the dialog and wires the buttons. onResume
 * relabels OK with the next string and posts an EUM:TEST_MODE:SELECT view action. OK resets the
 * data-save directory through EumService, records the chosen mode as an integer EUM:TYPE
 * parameter, requests the follow-up dialog and closes. Cancel closes the dialog and, depending on
 * EumService state, shows the result dialog and exits the service.
 */
package com.alvivo.csa_v1.dialog.eum

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.databinding.DlgEumTestModeSelectBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

class EumTestModeSelectDialogFragment : AbsDialogFragment() {
    lateinit var binding : DlgEumTestModeSelectBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_test_mode_select, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        binding.lyCommonButton.btnOk.text = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.next)
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "EUM:TEST_MODE:SELECT", 0, true)
    }

    fun setListener(){
        binding.lyCommonButton.btnOk.setOnClickListener {
            // Runs before the mode check, so it happens even when no radio button is selected.
            EumService.dataSaveDirInit(null)
            // Mode codes are station test 0, indoor 1, outdoor 2, foot 3 and drone 4. Only indoor
            // leads to the floor-plan dialog; the others lead to the location dialog. With nothing
            // checked, checkedRadioButtonId returns -1 and no branch matches, so EUM:TYPE is not
            // set and no next dialog is requested, yet the dialog still closes below.
            when(binding.rgMode.checkedRadioButtonId){
                R.id.rbStationTest -> {
                    // EUM:TYPE is set before the next dialog is requested.
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:TYPE", 0, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:LOCATION:SHOW", null, true)
                }
                R.id.rbSvcAreaIndoor -> {
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:TYPE", 1, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:INDOOR:FLOOR_PLAN:SHOW", null, true)
                }
                R.id.rbSvcAreaOutdoor ->{
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:TYPE", 2, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:LOCATION:SHOW", null, true)
                }
                R.id.rbOutdoorFoot ->{
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:TYPE", 3, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:LOCATION:SHOW", null, true)
                }
                R.id.rbOutdoorDrone ->{
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:TYPE", 4, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:LOCATION:SHOW", null, true)
                }
            }

            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
            // The two checks are independent, so one tap can both request the result dialog and
            // end the service, with the result dialog requested first.
            if(EumService.isAddTest())
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:RESULT:SHOW", null, true)

            if(EumService.isActive)
                EumService.serviceExit()
        }
    }

    /**
     * Empty; the buttons use their own listeners set in setListener.
     */
    override fun onClick(v: View?) {
    }
}
