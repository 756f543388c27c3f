/*
 * Adds, edits or deletes one station ID (PCI) in the comma-separated string stored under
 * "EUM:STATION:ID". The index stored under "DIALOG:EUM:PCI:SETTING:SHOW:PARAMETER" selects the
 * mode: zero or more edits that entry, and a negative value adds a new one. onResume reads the
 * index, fills the field, and turns the cancel button into a delete button. The OK listener reads
 * the index again to decide between replacing and appending. currentPci carries the entry chosen
 * in onResume to the delete and edit paths, and each write is checked against the stored list for
 * duplicates.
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
import com.alvivo.databinding.DlgEumPciSettingBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil

class EumPciSettingDialogFragment : AbsDialogFragment() {

    lateinit var binding : DlgEumPciSettingBinding

    /**
     * Stays empty for a new entry or an index past the list's end, and the edit path then compares
     * the input against "".
     */
    private var currentPci = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater,R.layout.dlg_eum_pci_setting,container,false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // Station IDs are kept as one comma-separated string; a negative index means a new entry
        val dataStore = AppController_CSA.GetDataStore()
        val stationID = dataStore.GetData("EUM:STATION:ID") as String?
        val pci = NumbersUtil.convertType(Int::class.java,dataStore.GetData("DIALOG:EUM:PCI:SETTING:SHOW:PARAMETER"))

        if(pci >= 0){
            // Dropping empty pieces makes the index count real entries only: "10,,20" gives
            // ["10","20"].
            val arrayStationID = stationID!!.split(",").filter { it.isNotEmpty() }
            // An out-of-range index leaves the field and currentPci unchanged, but the delete
            // button is still offered.
            if(pci < arrayStationID.size){
                currentPci = arrayStationID[pci]
                binding.etPCI.setText(currentPci)
            }
            binding.lyCommonButton.btnCancel.text = fragmentActivity.resources.getString(R.string.delete)
            binding.lyCommonButton.btnCancel.setOnClickListener(){
                // The list is rebuilt from stationID as it was read in onResume, not from the
                // store at click time.
                val ids = stationID.split(",").filter { it.isNotEmpty() }.toMutableList()
                // Only the first match is removed; if currentPci is empty nothing matches, so
                // nothing is written but the dialog still closes.
                if(ids.remove(currentPci)){
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"EUM:STATION:ID"
                        ,ids.joinToString(",").trim(),true)
                }
                fragmentDialog.dismiss()
            }
        }
        else{
            binding.etPCI.setText("")
            binding.lyCommonButton.btnCancel.text = fragmentActivity.resources.getString(R.string.cancel)
            binding.lyCommonButton.btnCancel.setOnClickListener(){
                fragmentDialog.dismiss()
            }
        }
    }

    override fun onClick(v: View) {

    }

    fun setListener(){
        binding.lyCommonButton.btnOk.setOnClickListener {

            // The input is trimmed, so " 25 " is compared and stored as "25".
            val pciNum = binding.etPCI.text.toString().trim()
            if(pciNum.isEmpty()){
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW",
                    fragmentActivity.resources.getString(R.string.eum_dlg_pci_setting_input_value),true)
                return@setOnClickListener
            }

            val dataStore = AppController_CSA.GetDataStore()
            val stationID = dataStore.GetData("EUM:STATION:ID") as String?
            val pci = NumbersUtil.convertType(Int::class.java,dataStore.GetData("DIALOG:EUM:PCI:SETTING:SHOW:PARAMETER"))
            if(pci >= 0) {
                // An unchanged value skips both the duplicate check and the write, and the dialog
                // just closes.
                if(currentPci != pciNum) {
                    if (isDuplicated(pciNum)) {
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            fragmentActivity.resources.getString(R.string.eum_dlg_pci_setting_duplicate_value),
                            true
                        )
                        return@setOnClickListener
                    }
                    AppController_CSA.ActInit(
                        ActionType_F.E_ProtocolActionType.SET_PARM,
                        "EUM:STATION:ID"
                        , stationID!!.split(",").map { if (it == currentPci) pciNum else it }.joinToString(",").trim(), true
                    )
                }
            }
            else{
                if(isDuplicated(pciNum)){
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW",
                        fragmentActivity.resources.getString(R.string.eum_dlg_pci_setting_duplicate_value),true)
                    return@setOnClickListener
                }

                // When nothing is stored, the number is stored alone; otherwise it is appended:
                // "10,20" plus "30" gives "10,20,30".
                if(stationID.isNullOrEmpty()){
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"EUM:STATION:ID"
                        ,pciNum.trim(),true)
                }
                else{
                    AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"EUM:STATION:ID"
                        ,(stationID+","+pciNum).trim(),true)
                }

            }

            // Reached only when the input is valid; an empty or duplicate input returns early and
            // keeps the dialog open.
            fragmentDialog.dismiss()

        }


    }

    /**
     * Compares whole strings against the current store, so "07" and "7" count as different IDs. A
     * missing value defaults to "", which splits to [""] and cannot match the non-empty input this
     * receives.
     */
    private fun isDuplicated(pciNum : String) : Boolean{

        val stationID = AppController_CSA.GetDataStore().GetData("EUM:STATION:ID","") as String
        val arrayStationID = stationID.split(",")
        arrayStationID.forEach {
            if(it == pciNum)  return true
        }

        return false
    }
}
