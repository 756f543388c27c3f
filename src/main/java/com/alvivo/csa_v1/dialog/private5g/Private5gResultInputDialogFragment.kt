/*
 * Dialog that collects pass or fail choices and notes for three checks, plus a free-text remark.
 * OK writes these into the first scenario from Private5gService and then requests the
 * report-creation dialog. onCreateView inflates the layout through data binding, removes the
 * title, blocks outside-touch cancel and wires the buttons through setListener. onClick does
 * nothing, because each button has its own listener.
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
import com.alvivo.databinding.DlgPrivate5gResultInputBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

class Private5gResultInputDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView; any access before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding : DlgPrivate5gResultInputBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the returned root is attached by the fragment itself.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_result_input, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)

        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Left empty; button clicks are handled by the listeners set in setListener.
     */
    override fun onClick(v: View?) {
    }

    fun setListener() {
        // OK Button
        binding.lyCommonButton.btnOk.setOnClickListener {
            val listSenario = Private5gService.getScenarioList()
            if (listSenario.isNotEmpty()) {
                // A check counts as passed only when its pass button is selected. A fail choice or
                // no selection both store 0 below.
                val isNetworkConstruction = binding.rgNetworkConstruction.checkedRadioButtonId == R.id.rbNetworkConstructionPass
                val isCheckLocation = binding.rgLocation.checkedRadioButtonId == R.id.rbLocationPass
                val isCheckFrequency = binding.rgFreq.checkedRadioButtonId == R.id.rbFreqPass
                val networkConstructionNote = binding.etNetworkConstruction.text.toString()
                val checkLocationNote = binding.etLocation.text.toString()
                val checkFrequencyNote = binding.etFreq.text.toString()
                val significant = binding.etSignificant.text.toString()

                // Scenario - 1
                listSenario[0].isNetworkConstruction = if (isNetworkConstruction) 1 else 0
                // Only index 0 is written. Other scenarios in the list keep their existing values,
                // and the notes are stored exactly as typed, even when empty.
                listSenario[0].isCheckLocation = if (isCheckLocation) 1 else 0
                listSenario[0].isCheckFrequency = if (isCheckFrequency) 1 else 0
                listSenario[0].networkConstructionNote  = networkConstructionNote
                listSenario[0].checkLocationNote = checkLocationNote
                listSenario[0].checkFrequencyNote = checkFrequencyNote
                listSenario[0].significant = significant
            }

            // This runs even when the scenario list is empty, so the report dialog can open
            // without any results having been stored.
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PRIVATE5G:REPORT:CREATE:SHOW", null, true)
            fragmentDialog.dismiss()
        }

        // Cancel Button
        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Cancel leaves every scenario unchanged and does not request the report dialog.
            fragmentDialog?.dismiss()
        }
    }
}
