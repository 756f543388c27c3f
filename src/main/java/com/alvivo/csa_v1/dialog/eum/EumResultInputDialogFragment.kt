/*
 * A dialog that collects pass/fail results and free-text notes for the EUM station test.
 * onCreateView inflates the binding, configures the dialog window and then attaches the button
 * listeners, so setListener needs binding to be set first. OK copies the form into the last
 * scenario in EumService.scenarioList, requests the report creation dialog and closes. Cancel only
 * closes.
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
import com.alvivo.databinding.DlgEumResultInputBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

class EumResultInputDialogFragment : AbsDialogFragment() {
    /**
     * The binding is assigned in onCreateView. Reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DlgEumResultInputBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_result_input, container, false)


        // fragmentDialog comes from AbsDialogFragment. The window gets no title bar, ignores taps
        // outside it and has a transparent background.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    fun setListener() {
        binding.lyCommonButton.btnOk.setOnClickListener {
            val scenarioList = EumService.scenarioList
            // With an empty list nothing is stored, yet the report dialog is still requested
            // below.
            if (scenarioList.isNotEmpty()) {
                // Each radio group maps to 1 when its Pass button is checked and to 0 otherwise.
                // This includes the case where nothing is checked and checkedRadioButtonId is -1.
                val isNetworkConstruction = binding.rgNetworkConstruction.checkedRadioButtonId ==
                        R.id.rbNetworkConstructionPass
                val isCheckLocation = binding.rgLocation.checkedRadioButtonId ==
                        R.id.rbLocationPass
                val isCheckFrequency = binding.rgFreq.checkedRadioButtonId ==
                        R.id.rbFreqPass
                val networkConstructionNote = binding.etNetworkConstruction.text.toString()
                val checkLocationNote = binding.etLocation.text.toString()
                val checkFrequencyNote = binding.etFreq.text.toString()
                val significant = binding.etSignificant.text.toString()
                // Only the newest scenario is updated: with three scenarios, index 2.
                val scenario = scenarioList[scenarioList.size - 1]
                scenario.isNetworkConstruction = if (isNetworkConstruction) 1 else 0
                scenario.isCheckLocation = if (isCheckLocation) 1 else 0
                scenario.isCheckFrequency = if (isCheckFrequency) 1 else 0
                scenario.networkConstructionNote = networkConstructionNote
                scenario.checkLocationNote = checkLocationNote
                scenario.checkFrequencyNote = checkFrequencyNote
                scenario.significant = significant

            }
            // This runs whether or not a scenario was updated, and the dialog is dismissed right
            // after.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                "DIALOG:EUM:REPORT:CREATE:SHOW", null, true)
            fragmentDialog.dismiss()
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog?.dismiss()
        }
    }

    override fun onClick(v: View) {
    }
}
