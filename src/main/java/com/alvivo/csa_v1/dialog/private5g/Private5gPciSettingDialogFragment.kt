/*
 * Adds, edits or deletes one PCI in the comma-separated list stored under PRIVATE5G:STATION:ID.
 * The index under DIALOG:PRIVATE5G:PCI:SETTING:SHOW:PARAMETER picks the mode: 0 or more edits the
 * entry at that position, and a negative value adds a new one. onResume reads both values, fills
 * the text field and turns Cancel into Delete in edit mode. The OK listener, attached in
 * onCreateView, reads them again, rejects empty or duplicate input with a toast and writes the
 * updated list back through ActInit.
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
import com.alvivo.databinding.DlgPrivate5gPciSettingBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

class Private5gPciSettingDialogFragment : AbsDialogFragment() {
    lateinit var binding: DlgPrivate5gPciSettingBinding
    /**
     * Holds the PCI loaded for editing; the OK and Delete listeners search the list for this
     * value, and it stays empty in add mode.
     */
    private var currentPci = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,                                 savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_private5g_pci_setting, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        val window = fragmentDialog.window
        if (window != null) {
            window.setBackgroundDrawableResource(R.color.transparent)
        }

        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        val dataStore: IDataStore = AppController_CSA.GetDataStore()
        val stationID = dataStore.GetData("PRIVATE5G:STATION:ID") as String?
        val pciIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PRIVATE5G:PCI:SETTING:SHOW:PARAMETER"))

        if (pciIndex >= 0) {
            // Empty pieces are dropped before indexing, so the index counts only real entries: in
            // "101,,205", index 1 selects 205.
            val idArray = stationID!!.split(",").filter { it.isNotEmpty() }
            // An index past the end leaves both the text field and currentPci unchanged.
            if (pciIndex < idArray.size) {
                currentPci = idArray[pciIndex]
                binding.etPCI.setText(currentPci)
            }
            binding.lyCommonButton.btnCancel.text = fragmentActivity.resources.getString(R.string.delete)
            // The Cancel listener is set again on every resume, so the button deletes in edit mode
            // and only closes the dialog in add mode.
            binding.lyCommonButton.btnCancel.setOnClickListener {
                // Only the whole matching entry is removed, together with its separator: deleting
                // 205 from "101,205" leaves "101", and deleting 101 leaves "205".
                val pieces = stationID.split(",")
                if (pieces.contains(currentPci)) {
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:ID", pieces.filter { it != currentPci }.joinToString(",").trim(), true)
                }

                fragmentDialog.dismiss()
            }
        } else {
            binding.etPCI.setText("")
            binding.lyCommonButton.btnCancel.text = fragmentActivity.resources.getString(R.string.cancel)
            binding.lyCommonButton.btnCancel.setOnClickListener {
                fragmentDialog.dismiss()
            }
        }
    }

    override fun onClick(v: View) {

    }

    fun setListener() {

        binding.lyCommonButton.btnOk.setOnClickListener {
            val pciNum = binding.etPCI.text.toString().trim()
            if(pciNum.isEmpty()){
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.resources.getString(R.string.eum_dlg_pci_setting_input_value), true)
                return@setOnClickListener
            }

            val dataStore: IDataStore = AppController_CSA.GetDataStore()
            val stationID = dataStore.GetData("PRIVATE5G:STATION:ID") as String?
            val pciIndex = NumbersUtil.convertType(Int::class.java, dataStore.GetData("DIALOG:PRIVATE5G:PCI:SETTING:SHOW:PARAMETER"))

            // In edit mode an unchanged value is accepted without a duplicate check, because that
            // check would match the entry's own value.
            if(pciIndex >= 0){
                if(currentPci != pciNum){
                    if(isDuplicated(pciNum)){
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.resources.getString(R.string.eum_dlg_pci_setting_duplicate_value), true)
                        return@setOnClickListener
                    }
                    // Every entry equal to currentPci is replaced in place, keeping the order:
                    // changing 101 to 300 in "101,205" gives "300,205".
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:ID", stationID!!.split(",").joinToString(",") { if (it == currentPci) pciNum else it }.trim(), true)
                }
            } else {
                if(isDuplicated(pciNum)){
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.resources.getString(R.string.eum_dlg_pci_setting_duplicate_value), true)
                    return@setOnClickListener
                }

                // With no list stored yet the new PCI becomes the whole list; otherwise it is
                // appended, so adding 205 to "101" gives "101,205".
                if(null == stationID){
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:ID", pciNum.trim(), true)
                }else{
                    AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "PRIVATE5G:STATION:ID", (stationID + "," + pciNum).trim(), true)
                }
            }
            fragmentDialog.dismiss()
        }
    }

    /**
     * Only whole entries match, so 10 is not a duplicate of 101; a missing list falls back to the
     * empty default given to GetData.
     */
    private fun isDuplicated(pciNum: String): Boolean{
        val dataStore: IDataStore = AppController_CSA.GetDataStore()
        val stationID = dataStore.GetData("PRIVATE5G:STATION:ID", "") as String
        stationID.split(",").forEach {
            if(it == pciNum) return true
        }
        return false
    }
}
