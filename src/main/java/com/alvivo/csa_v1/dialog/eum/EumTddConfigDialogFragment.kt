/*
 * Edits four integer TDD settings, the downlink and uplink slot and symbol values kept in the app
 * data store under the EUM:SLOT and EUM:SYMBOL keys. onCreateView inflates the layout, styles the
 * dialog and wires the buttons, and onResume then fills the four fields from the store. On OK all
 * four fields must parse as integers before anything is written. The values then go out as
 * SET_PARM actions, an EUM:TDD:CONFIG:UPDATE view action follows, and the dialog closes.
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
import com.alvivo.databinding.DlgEumTddConfigBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.util.NumbersUtil

class EumTddConfigDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView before setListener runs, so the listeners and onResume can rely on
     * it being set.
     */
    lateinit var binding : DlgEumTddConfigBinding
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_eum_tdd_config, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // Taps outside the dialog leave it open.
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        val dataStore = AppController_CSA.GetDataStore()
        // The second GetData argument is 3, 1, 10 and 2 for the four keys. NumbersUtil.convertType
        // turns each returned value into an Int? before it is shown.
        val slotDL : Int? = NumbersUtil.convertType(Int ::class.java!!, dataStore.GetData("EUM:SLOT:DL", 3))
        val slotUL : Int? = NumbersUtil.convertType(Int ::class.java!!, dataStore.GetData("EUM:SLOT:UL", 1))
        val symbolDL : Int? = NumbersUtil.convertType(Int ::class.java!!, dataStore.GetData("EUM:SYMBOL:DL", 10))
        val symbolUL : Int? = NumbersUtil.convertType(Int ::class.java!!, dataStore.GetData("EUM:SYMBOL:UL", 2))

        // This runs on every resume, so text typed before the dialog went to the background is
        // replaced by the stored values.
        binding.etDownlinkSlot.setText(slotDL.toString())
        binding.etUplinkSlot.setText(slotUL.toString())

        binding.etDownlinkSymbol.setText(symbolDL.toString())
        binding.etUplinkSymbol.setText(symbolUL.toString())
    }

    fun setListener(){
        binding.lyCommonButton.btnOk.setOnClickListener {
            val slotDLString = binding.etDownlinkSlot.text.toString()
            val slotULString = binding.etUplinkSlot.text.toString()
            val symbolDLString = binding.etDownlinkSymbol.text.toString()
            val symbolULString = binding.etUplinkSymbol.text.toString()

            // The guard passes if any one field has text. A field left empty among filled ones
            // then fails toInt in the try below and gets the same toast as when every field is
            // empty.
            if(slotDLString.isNotEmpty() || slotULString.isNotEmpty() || symbolDLString.isNotEmpty() || symbolULString.isNotEmpty()) {
                var slotDL = 0
                var slotUL = 0
                var symbolDL = 0
                var symbolUL = 0

                // All four fields are parsed before anything is written. Input such as "12a"
                // throws NumberFormatException, which shows the toast, leaves every stored value
                // unchanged and keeps the dialog open.
                try {
                    slotDL = slotDLString.toInt()
                    slotUL = slotULString.toInt()
                    symbolDL = symbolDLString.toInt()
                    symbolUL = symbolULString.toInt()
                } catch (e: Exception){
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW", fragmentActivity.resources.getString(R.string.eum_dlg_tdd_config_input_value), true)
                    return@setOnClickListener
                }
                // The four SET_PARM actions are sent first, so the update action at the end is
                // posted only after all new values have been submitted.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SLOT:DL", slotDL, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SLOT:UL", slotUL, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SYMBOL:DL", symbolDL, true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "EUM:SYMBOL:UL", symbolUL, true)
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "EUM:TDD:CONFIG:UPDATE", true, true)

                // The dialog closes only after every action has been dispatched.
                fragmentDialog.dismiss()
            } else {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"TOAST:BASIC:SHOW", fragmentActivity.resources.getString(R.string.eum_dlg_tdd_config_input_value), true)
            }
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    /**
     * Empty; the buttons use their own listeners set in setListener.
     */
    override fun onClick(v: View?) {
    }
}
