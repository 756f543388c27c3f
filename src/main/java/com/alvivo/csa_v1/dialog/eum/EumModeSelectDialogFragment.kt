/*
 * Lets the user choose CNS or KCA mode and records the choice in the app data store through the
 * controller. CNS stores a fixed account whose name is "CNS" and whose other fields are empty. KCA
 * clears an account left over from CNS mode, sets the mode, and opens the login dialog only when
 * no account remains stored. setListener wires both buttons once at view creation, while onResume
 * hides the cancel button each time the dialog resumes.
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
import com.alvivo.databinding.DlgEumModeSelectBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F

class EumModeSelectDialogFragment : AbsDialogFragment() {

    lateinit var binding : DlgEumModeSelectBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater,R.layout.dlg_eum_mode_select,container,false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()

        // This is done here rather than in onCreateView, so the hide is reapplied on every resume
        // and the cancel listener set below stays unreachable while the button is hidden.
        binding.lyCommonButton.btnCancel.visibility = View.GONE
    }

    override fun onClick(v: View) {

    }

    fun setListener(){
        binding.lyCommonButton.btnOk.setOnClickListener {

            // Every other state falls through to KCA, including no choice at all (checked id -1).
            if(binding.rgMode.checkedRadioButtonId == R.id.rbCNS) {
                var account = HashMap<String,String>().apply {
                    this["password"] = ""
                    this["division"] = ""
                    this["team"] = ""
                    this["name"] = "CNS"
                    this["level"] = ""

                }
                // The mode is written before the account, so the account always belongs to the
                // mode already recorded as CNS.
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"EUM:MODE_TYPE","CNS",true)
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"EUM:ACCOUNT",account,true)
            }
            else {
                // CNS's fixed account is no KCA login, so it is dropped, as a KCA start drops it.
                if (AppController_CSA.GetDataStore().GetData("EUM:MODE_TYPE") as String? == "CNS")
                    AppController_CSA.GetDataStore().DestroyData("EUM:ACCOUNT")
                AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"EUM:MODE_TYPE","KCA",true)
                // This is read after the possible deletion above, so a switch from CNS to KCA
                // always finds no account and opens the login dialog.
                val isAccount = AppController_CSA.GetDataStore().IsStoredData("EUM:ACCOUNT")
                // KCA opens the login dialog only when no account is stored yet. An existing KCA
                // account is kept.
                if(isAccount == false){
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:LOGIN:SHOW",null,true)
                }
            }

            // Both branches end here, so the dialog closes after its data-store writes and any
            // login request have been issued.
            fragmentDialog.dismiss()

        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }


    }
}
