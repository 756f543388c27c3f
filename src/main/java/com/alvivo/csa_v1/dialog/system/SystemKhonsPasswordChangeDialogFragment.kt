/*
 * Changes the password of the account in KhonsSession.id. OK first checks locally that all three
 * fields are filled and that the new password matches its confirmation; a failed check shows a
 * toast and sends nothing. A passing check posts the change; code 0 toasts the server's message
 * and closes the dialog, 1 shows a password error alert, 2 a network alert, and after either alert
 * the dialog stays open for another try.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemKhonsPasswordChangeBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import com.alvivo.libkhons.retrofit.response.MyPasswdChange
import com.alvivo.libkhons.retrofit.response.RetrofitResponse
import rx.functions.Action1

class SystemKhonsPasswordChangeDialogFragment: AbsDialogFragment() {
    lateinit var binding: DlgSystemKhonsPasswordChangeBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_khons_password_change, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        initUI()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onClick(v: View) {

    }

    fun initUI() {
        // The shared button row's OK button is relabelled for this dialog.
        binding.lyCommonButton.btnOk.setText(AppController_CSA.GetContext().getString(R.string.ct_dlg_change))
    }

    fun setListener() {
        binding.lyCommonButton.btnOk.setOnClickListener {
            val currentPassword = binding.etCurrentPassword.getRealText()
            val newPassword = binding.etNewPassword.getRealText()
            val newPasswordConfirm = binding.etNewPasswordConfirm.getRealText()

            // Any empty field stops here with a toast; no request is sent.
            if (currentPassword.isEmpty() || newPassword.isEmpty() || newPasswordConfirm.isEmpty()) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity!!.resources.getString(R.string.dlg_sys_khons_login_error_toast), true)
                return@setOnClickListener
            }

            // Exact, case-sensitive comparison: "abc" and "abC" count as a mismatch.
            if (newPassword != newPasswordConfirm) {
                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity!!.resources.getString(R.string.dlg_sys_khons_password_change_toast), true)
                return@setOnClickListener
            }

            // The confirmation is sent as well, even though it has just been checked to equal the
            // new password.
            postPasswordChange(KhonsSession.id, currentPassword, newPassword, newPasswordConfirm)
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            if (this@SystemKhonsPasswordChangeDialogFragment!!.fragmentDialog != null)
            this@SystemKhonsPasswordChangeDialogFragment.fragmentDialog.dismiss()
        }
    }

    private fun postPasswordChange(id: String, pw: String, pwNew: String, pwNew1: String) =
        RetrofitClient.postPasswordChange(id, pw, pwNew, pwNew1, object: RetrofitClient.OnPasswordChangeRespListener {
            override fun result(errCode: Int?, resp: RetrofitResponse?) {
                // Code null or any code other than 0, 1 or 2 matches no branch, so the dialog just
                // stays open.
                when(errCode) {
                    0 -> {
                        // The cast throws if resp is null or a different response type.
                        val passwdChange = resp as MyPasswdChange
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", passwdChange.msg, true)
                        // Only success closes the dialog; the error branches leave the entered
                        // text in place.
                        if (this@SystemKhonsPasswordChangeDialogFragment!!.fragmentDialog != null) {
                            this@SystemKhonsPasswordChangeDialogFragment.fragmentDialog.dismiss()
                        }
                    }
                    1 -> {
                        passwordChangeError()
                    }
                    2 -> {
                        networkError()
                    }
                }
            }

        })

    private fun passwordChangeError() {
        // The alert's single button callback is empty, so OK only closes the alert and the user
        // corrects the fields here.
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
            Lists.newArrayList(
                fragmentActivity!!.resources.getString(R.string.dlg_sys_khons_password_change_error_title),
                fragmentActivity!!.resources.getString(R.string.dlg_sys_khons_password_change_error_content),
                arrayOf(fragmentActivity!!.resources.getString(R.string.ok)),
                Lists.newArrayList(
                    object: Action1<IDataStore> {
                        override fun call(result: IDataStore) {
                        }
                    }
                )), true)
    }

    private fun networkError() {
        // The strings come through fragmentActivity!!, so this throws if the answer arrives after
        // the fragment has lost its activity.
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
            Lists.newArrayList(fragmentActivity!!.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                fragmentActivity!!.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                arrayOf(fragmentActivity!!.resources.getString(R.string.ok)),
                Lists.newArrayList(
                    object: Action1<IDataStore> {
                        override fun call(result: IDataStore) {
                        }
                    }
                )), true)
    }

}
