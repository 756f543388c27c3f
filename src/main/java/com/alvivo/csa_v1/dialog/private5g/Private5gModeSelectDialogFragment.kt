/*
 * Runs the first step of private 5G setup, where the user picks one of five measurement modes with
 * radio buttons and then confirms or cancels. On creation the dialog is styled, its listeners are
 * attached and the tech type is posted to AppController_CSA. On each resume the measurement type
 * is reset to blank and the OK button is relabelled "next". Confirming resets the save directory,
 * stores the chosen mode number under PRIVATE5G:TYPE and requests the next dialog. Cancelling
 * shows results, stops the running service or leaves the private 5G screens, depending on
 * Private5gService state.
 */
package com.alvivo.csa_v1.dialog.private5g

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService
import com.alvivo.databinding.DlgPrivate5gModeSelectBinding
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Store_F

class Private5gModeSelectDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView; onResume and both button listeners read it, so none of them may
     * run before the view is created.
     */
    lateinit var binding : DlgPrivate5gModeSelectBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_mode_select, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Tapping outside does not close the dialog, so it is left through its buttons, whose
        // listeners carry out the follow-up actions.
        fragmentDialog.setCanceledOnTouchOutside(false)

        val window = fragmentDialog.window
        if(window != null){
            window.setBackgroundDrawableResource(R.color.transparent)
        }

        // Must come after the inflate, because the listeners are attached to buttons inside
        // binding.
        setListener()
        AppController_CSA.Act(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.PRIVATE5G_SETUP, true)

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Runs on every resume rather than once, so coming back to this dialog clears the
        // measurement type again.
        AppController_CSA.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.PRIVATE5G_MEASURE_BLANK, true)

        binding.lyCommonButton.btnOk.text = fragmentActivity.resources.getString(com.alvivo.lib.contents.R.string.next)
    }

    override fun onClick(v: View) {

    }

    fun setListener(){

        binding.lyCommonButton.btnOk.setOnClickListener {
            // The save directory is reset before the mode is read, so this also happens when no
            // radio button is checked.
            Private5gService.dataSaveDirInit(null)
            // PRIVATE5G:TYPE: 0 station test, 1 indoor area, 2 outdoor area, 3 outdoor on foot, 4 outdoor drone
            when(binding.rgMode.checkedRadioButtonId) {
                R.id.rbStationTest -> {
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:TYPE", 0, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:LOCATION:SHOW", null, true)
                }

                // Indoor is the only mode that opens the floor-plan dialog; the other four go to
                // the location dialog.
                R.id.rbSvcAreaIndoor -> {
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:TYPE", 1, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:INDOOR:FLOOR_PLAN:SHOW", null, true)
                }

                R.id.rbSvcAreaOutdoor -> {
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:TYPE", 2, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:LOCATION:SHOW", null, true)
                }

                R.id.rbOutdoorFoot -> {
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:TYPE", 3, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:LOCATION:SHOW", null, true)
                }

                R.id.rbOutdoorDrone -> {
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:TYPE", 4, true)
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:LOCATION:SHOW", null, true)
                }
            }

            // With no radio button checked, checkedRadioButtonId is -1, no branch matches, and the
            // dialog closes without setting a type or opening another dialog.
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()

            // The checks run in order: an added test shows the result dialog, else a running
            // service is exited, else the UI is left through the data store, which must be a
            // Store_F for the cast.
            if (Private5gService.isAddTest()) {
                AppController_CSA.Act(
                    E_ProtocolActionType.UI_ACTION,
                    "DIALOG:PRIVATE5G:RESULT:SHOW",
                    null,
                    true
                )
            } else {
                if (Private5gService.isActive()) {
                    Private5gService.serviceExit()
                } else {
                    Private5gService.exitPrivate5GUI(AppController_CSA.GetDataStore() as Store_F)
                }
            }

        }
    }
}
