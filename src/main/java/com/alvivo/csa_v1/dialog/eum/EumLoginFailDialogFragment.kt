/*
 * Shows a borderless login-failure notice that cannot be closed by touching outside it, with OK as
 * its only visible button. onCreateView inflates the layout, sets up the dialog window and wires
 * the buttons. Pressing OK closes the notice and, about one second later, asks the app controller
 * to show the EUM login dialog again.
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
import com.alvivo.databinding.DlgEumLoginFailBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import java.util.concurrent.TimeUnit
import rx.Observable

class EumLoginFailDialogFragment : AbsDialogFragment() {

    lateinit var binding : DlgEumLoginFailBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater,R.layout.dlg_eum_login_fail,container,false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {

    }

    fun setListener(){
        binding.lyCommonButton.btnOk.setOnClickListener {

            // Reopen the login dialog after this one has been dismissed
            Observable.timer(1000L, TimeUnit.MILLISECONDS).subscribe {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,"DIALOG:EUM:LOGIN:SHOW",null,true)
            }

            // The dismiss runs right after the timer is scheduled, so the one-second delay starts
            // while this dialog is still open.
            fragmentDialog?.dismiss()

        }

        // With cancel hidden, OK is the only way to close the dialog.
        binding.lyCommonButton.btnCancel.visibility = View.GONE

    }


}
