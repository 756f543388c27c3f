/*
 * Lets the user edit the NR5G RB offset and K_SSB together in a transparent dialog, working on
 * TEMP copies in the shared data store. On creation, each value and its MIN and MAX are copied
 * into matching TEMP keys. Tapping a value opens the custom keypad on its TEMP key, and the store
 * reports changes back through reloadToTarget once onResume has registered the view. OK converts
 * both TEMP values to Int, writes them to the real keys, sends the RB_OFFSET_K_SSB message,
 * reloads the menu and closes. Cancel only closes.
 */
package com.alvivo.csa_v1.dialog.etc

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.example.libprotocolmsg.publicvo.CustomKeypadInfo
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgAlertRbOffsetKSsbSettingBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.Action_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil

class NR5gRBOffsetKSSBSetupFragment : AbsDialogFragment(), Store_F.IView_F {


    private lateinit var binding: DlgAlertRbOffsetKSsbSettingBinding
    /**
     * Taken from the application controller when the fragment is constructed, so reads here and
     * the values written through ActInit go through the same store.
     */
    private val dataStore : IDataStore = AppController_CSA.GetDataStore()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        val window = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)

        // Copying into TEMP keys means keypad edits never touch NR5G:RB:OFFSET or NR5G:K_SSB until
        // OK is pressed. Each opening re-seeds the copies from the real values.
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET:TEMP", dataStore.GetData("NR5G:RB:OFFSET"), true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET:TEMP:MIN", dataStore.GetData("NR5G:RB:OFFSET:MIN"), true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET:TEMP:MAX", dataStore.GetData("NR5G:RB:OFFSET:MAX"), true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:K_SSB:TEMP", dataStore.GetData("NR5G:K_SSB"), true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:K_SSB:TEMP:MIN", dataStore.GetData("NR5G:K_SSB:MIN"), true)
        AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:K_SSB:TEMP:MAX", dataStore.GetData("NR5G:K_SSB:MAX"), true)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_alert_rb_offset_k_ssb_setting, container, false)

        // The keypad is given the TEMP key rather than the real one, so the entered number lands
        // in the TEMP copy and comes back to this dialog through reloadToTarget.
        binding.tvRBOffset.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo("RB Offset", "NR5G:RB:OFFSET:TEMP", CustomKeypadInfo.ValueUnitType.INT), true)
        }

        binding.tvKSSB.setOnClickListener {
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:CUSTOM_KEYPAD",
                CustomKeypadInfo("K_SSB", "NR5G:K_SSB:TEMP", CustomKeypadInfo.ValueUnitType.INT), true)
        }

        binding.lyCommonButton.btnOk.setOnClickListener{

            // TEMP values are converted to primitive Int before being written back, so the real
            // keys receive integers whatever type the keypad stored.
            val setRBOffset = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("NR5G:RB:OFFSET:TEMP"))
            val setKSSB = NumbersUtil.convertType(Int::class.javaPrimitiveType, dataStore.GetData("NR5G:K_SSB:TEMP"))

            // Both parameters are written before SEND_MSG and MENU:RELOAD are dispatched.
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", setRBOffset, true)
            AppController_CSA.ActInit(E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", setKSSB, true)
            AppController_CSA.Act(E_ProtocolActionType.SEND_MSG, "NR5G:RB_OFFSET_K_SSB", true, true)
            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true)
            fragmentDialog.dismiss()
        }
        // Leaves the real keys unchanged. The edited TEMP values are overwritten the next time the
        // dialog is created.
        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }

        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Registration happens on every resume, so text updates only start once the dialog is in
        // the foreground.
        init_registerToDataStore()
    }

    override fun onClick(v: View?) {

    }

    override fun setDataStore(store_f: Store_F) {
    }

    override fun init_registerToDataStore() {
        dataStore.registerView(this, "NR5G:RB:OFFSET:TEMP")
        dataStore.registerView(this, "NR5G:K_SSB:TEMP")
    }

    /**
     * The action type carries the data-store key that changed, and only the two TEMP keys are
     * handled. Text is set inside runOnUiThread so the views are touched on the main thread. For
     * example, a TEMP value of 12 is shown as "12".
     */
    override fun reloadToTarget(action_f: Action_F, newDispData: Any?) {
        val actionType = action_f.type

        if (actionType == "NR5G:RB:OFFSET:TEMP") {
            fragmentActivity.runOnUiThread {
                val rboffset = NumbersUtil.convertType(Int::class.javaPrimitiveType, newDispData)
                binding.tvRBOffset.text = String.format("%d", rboffset)
            }
        } else if (actionType == "NR5G:K_SSB:TEMP") {
            fragmentActivity.runOnUiThread {
                val kssb = NumbersUtil.convertType(Int::class.javaPrimitiveType, newDispData)
                binding.tvKSSB.text = String.format("%d", kssb)
            }
        }
    }

    override fun reload() {}



}
