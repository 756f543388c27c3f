/*
 * Shows a dialog to rename or delete a PCI scan scenario whose index and current name come from
 * the data store as a two-element list. The current name appears only as a hint, and the field is
 * cleared on each resume, so the user types the new name from scratch. Delete goes through a
 * confirmation alert whose OK callback sends the delete request and closes this dialog. Save sends
 * a name update after the same empty-name check the create dialog uses, and closes only when it
 * passes.
 */
package com.alvivo.csa_v1.dialog.pci_scan

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgPciScanScenarioEditBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

import rx.functions.Action1

class PciScanScenarioEditDialogFragment : AbsDialogFragment() {

    private lateinit var binding: DlgPciScanScenarioEditBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View {
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_pci_scan_scenario_edit, container, false)

        // Expects a list with the index at position 0 and the name at position 1; a missing entry
        // makes this cast throw, and a shorter list makes the reads below throw.
        val parameters = AppController_CSA.GetDataStore().GetData("DIALOG:PCI_SCAN:SCENARIO_EDIT:PARAMETER") as List<Any>
        val selectedIdx = NumbersUtil.convertType(Int::class.javaPrimitiveType, parameters[0])
        val settingName = parameters[1].toString()
        // The old name is a hint, not text, so an untouched field reads as empty and Save is
        // refused.
        binding.etSettingName.hint = settingName

        binding.lyCommonButton.btnCmdType1.setText("Cancel")
        binding.lyCommonButton.btnCmdType2.setText("Delete")
        binding.lyCommonButton.btnCmdType3.setText("Save")
        binding.lyCommonButton.btnCmdType1.setOnClickListener { fragmentDialog.dismiss() }

        // Nothing is deleted here; the first callback, paired by position with the OK label,
        // performs the delete, and the null second entry leaves Cancel without an action.
        binding.lyCommonButton.btnCmdType2.setOnClickListener {
            // Alert parameters: title, message, button labels, button callbacks
            ActionCreator_F.CreateActionWithDispatchNotDefined(
                    "UI:ACTION:TOAST:ALERT:SHOW",
                    Lists.newArrayList(
                            activity.resources.getString(com.alvivo.lib.contents.R.string.scenario_delete),
                            activity.resources.getString(com.alvivo.lib.contents.R.string.msg_scenario_delete),
                            arrayOf(activity.resources.getString(com.alvivo.lib.contents.R.string.ok),
                                    activity.resources.getString(com.alvivo.lib.contents.R.string.cancel)),
                            Lists.newArrayList(Action1<IDataStore?> { iDataStore ->
                                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:DELETE", null, true)
                                // The delete request carries no value, and this dialog closes only
                                // after it is sent.
                                fragmentDialog.dismiss()
                            }, null)
                    )
            )
        }

        binding.lyCommonButton.btnCmdType3.setOnClickListener {
            val editSettingName = binding.etSettingName.text.toString()
            if(checkSettingName(editSettingName)) {
                // The update payload is a key-value list: the name key followed by the new name;
                // the scenario index is not part of it.
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "PCI_SCAN:Q_SCENARIO:UPDATE",
                        Lists.newArrayList("PCI_SCAN:Q_SCENARIO:NAME", editSettingName), true)
                fragmentDialog.dismiss()
            }
        }

        return binding.root
    }

    private fun checkSettingName(name: String?): Boolean {
        var result = true

        // Null or zero-length names fail and show the empty-name toast; names made only of spaces
        // pass.
        if(name==null || name.isEmpty()) {
            result = false
            AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.GetContext().getString(R.string.toast_pci_scan_scenario_name_empty), true)
        }

        return result
    }

    override fun onResume() {
        super.onResume()

        // Clearing the field lets the hint with the current name show again on each resume.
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
