/*
 * Shows a dialog that asks for a scenario name and, on save, tells the controller to clear the NR
 * and LTE settings and then create a new scenario. The index sent with the create request is read
 * from the data store once, in onCreateView, not when Save is pressed. An empty name blocks saving
 * and shows a toast instead. The name field is emptied on every resume, so each showing starts
 * blank.
 */
package com.alvivo.csa_v1.dialog.pci_scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgPciScanScenarioCreateBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil

class PciScanScenarioCreateDialogFragment : AbsDialogFragment() {

    private lateinit var binding: DlgPciScanScenarioCreateBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_pci_scan_scenario_create, container, false)

        // The click handler captures this value, so a change to the stored index after the view is
        // built does not reach the create request.
        val createSettingIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, AppController_CSA.GetDataStore().GetData(
                                            "DIALOG:PCI_SCAN:SCENARIO_CREATE:PARAMETER"))

        binding.lyCommonButton.btnCancel.setOnClickListener { fragmentDialog.dismiss() }
        binding.lyCommonButton.btnOk.setText(fragmentActivity.getString(R.string.save))
        binding.lyCommonButton.btnOk.setOnClickListener {
            val settingName = binding.etSettingName.text.toString()
            if(checkSettingName(settingName)) {
                // Both clears are sent before CREATE, in this order, and only after the name
                // passes the check.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:NR_SETTING_CLEAR", true, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:LTE_SETTING_CLEAR", true, true)
                // The payload is a two-element list: the index from the data store first, then the
                // typed name.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:CREATE",
                                arrayListOf(createSettingIdx, settingName), true)
                fragmentDialog.dismiss()
            }
        }

        return binding.root
    }

    private fun checkSettingName(name: String?): Boolean {
        var result = true

        // Only null or zero length fails, so a name of spaces such as "  " is accepted.
        if(name==null || name.isEmpty()) {
            result = false
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.GetContext().getString(R.string.toast_pci_scan_scenario_name_empty), true)
        }

        return result
    }

    override fun onResume() {
        super.onResume()

        // Clears text left from an earlier showing each time the dialog resumes.
        binding.etSettingName.setText("")
    }

    override fun onStop() {
        super.onStop()
    }

    override fun onClick(v: View) {
        when(v.id) {
        }
    }

}
