/*
 * Shows the Khons account's ID and expiration date in a titleless dialog with a transparent
 * background that an outside touch does not close. On creation it posts a mobile-login-info
 * request and writes the answer into the binding, also storing the expiration date in
 * KhonsSession. When the dialog is destroyed, onDestroy may start a version load that outlives it:
 * a progress dialog under the "KHONS:LOAD:VERSION" key, then a 5G or LTE request chosen by
 * RetrofitClient.is5gServer(). Either version callback closes that progress and, through
 * AppController_CSA.Act, opens the search dialog on code 0 or returns to the login dialog on code
 * 1 or 2.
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
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.databinding.DlgSystemKhonsLoginInfoBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import com.alvivo.libkhons.retrofit.response.MobileLoginInfo
import com.alvivo.libkhons.retrofit.response.RetrofitResponse
import rx.functions.Action1

class SystemKhonsLoginInfoDialogFragment: AbsDialogFragment() {
    /**
     * Set in onCreateView; any access before that throws UninitializedPropertyAccessException, so
     * the request callbacks rely on initialize() running after the inflate.
     */
    lateinit var binding: DlgSystemKhonsLoginInfoBinding

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToParent is false because the fragment hands the root back to its caller instead
        // of adding it to the container.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_khons_login_info, container, false)

        // Window features have to be requested before the dialog gets its content, so this call
        // stays ahead of returning the view.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)

        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // The login-info request starts only after the binding exists, since its callback writes
        // straight into binding.tvID and binding.tvExpirationDate.
        initialize()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()

        fragmentActivity.runOnUiThread(object:Runnable {
            override fun run() {
                // INVISIBLE rather than GONE keeps the cancel button's space in the shared button
                // row, so OK stays where the layout puts it and is the only button shown.
                binding.lyCommonButton.btnCancel.visibility = View.INVISIBLE
            }
        })
    }

    /**
     * Unused; the only active button gets its listener in setListener.
     */
    override fun onClick(v: View) {

    }

    override fun onDestroy() {
        super.onDestroy()

        // The version load starts when the dialog is destroyed, whatever closed it, but not when it
        // is only recreated by a configuration change, and only while
        // KhonsSession.isLoadVersion is set. Both callbacks dismiss the progress dialog by the
        // same "KHONS:LOAD:VERSION" key, so the two strings must match.
        if (KhonsSession.isLoadVersion && activity?.isChangingConfigurations != true) {
            // The progress dialog is tied to the app's activity and context rather than this
            // fragment, because the version answer arrives after this dialog is gone.
            E_ProgressUtils.CreateBasicProgessDialogAndShow(AppController_CSA.mActivity, "KHONS:LOAD:VERSION", AppController_CSA.GetContext().getResources().getString(R.string.dlg_sys_khons_prog_message_load_version), true)
            if (RetrofitClient.is5gServer()) {
                postVersion5G()
            } else {
                postVersionLTE()
            }
        }
    }

    fun initialize() {
        postMobileLoginInfo()
    }

    fun setListener() {
        binding.lyCommonButton.btnOk.setOnClickListener {
            // OK only closes the dialog; any version load is started from onDestroy, not here.
            if (this@SystemKhonsLoginInfoDialogFragment!!.fragmentDialog != null)
                this@SystemKhonsLoginInfoDialogFragment.fragmentDialog.dismiss()
        }
    }

    private fun postMobileLoginInfo() =
        RetrofitClient.postMobileLoginInfo(object: RetrofitClient.OnMobileLoginRespListener {
            override fun result(errCode: Int?, resp: RetrofitResponse?) {
                // 0 fills the fields, 1 is ignored, 2 shows the network alert; any other code,
                // including null, matches no branch and changes nothing.
                when(errCode) {
                    0 -> {
                        // The cast throws if resp is null or a different response type.
                        val mobileLoginInfo = resp as MobileLoginInfo
                        // A null ID or date leaves the text the layout already shows, and a null
                        // date also keeps the previous KhonsSession.expiredDate.
                        if (mobileLoginInfo.data.ID != null)
                            binding.tvID.text = mobileLoginInfo.data.ID
                        if (mobileLoginInfo.data.EXPIRATION_DATE != null) {
                            binding.tvExpirationDate.text = mobileLoginInfo.data.EXPIRATION_DATE
                            KhonsSession.expiredDate =
                                mobileLoginInfo.data.EXPIRATION_DATE!!
                        }
                    }
                    1 -> {
                    }
                    2 -> {
                        networkError()
                    }
                }
            }

        })

    private fun postVersion5G() =
        RetrofitClient.postVersion5G(AppController_CSA.GetContext(), object: RetrofitClient.OnVersionRespListener {
            override fun result(errCode: Int?, resp: RetrofitResponse?) {
                // Dismissed before the when, so the progress closes for every code, including
                // codes that match no branch.
                E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:LOAD:VERSION")
                when (errCode) {
                    0 -> {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:SEARCH", null, true)
                    }
                    1 -> {
                        // Codes 1 and 2 both go back to the login dialog; code 1 adds a toast and
                        // code 2 adds the network alert.
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Failed to load version", true)
                    }
                    2 -> {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                        networkError()
                    }
                }
            }
        })

    private fun postVersionLTE() =
        RetrofitClient.postVersionLTE(AppController_CSA.GetContext() , object: RetrofitClient.OnVersionRespListener {
            override fun result(errCode: Int?, resp: RetrofitResponse?) {
                E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:LOAD:VERSION")
                when (errCode) {
                    0 -> {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:SEARCH", null, true)
                    }
                    1 -> {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Failed to load version", true)
                    }
                    2 -> {
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                        networkError()
                    }
                }
            }
        })

    /**
     * The alert arguments are title, content, button labels and one callback per button. The
     * single callback is empty, so OK only closes the alert. Its strings come from the app's context: the version
     * load's answer comes after this dialog has gone.
     */
    private fun networkError() {
        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
            Lists.newArrayList(AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_khons_network_fail_title),
                AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_khons_network_fail_content),
                arrayOf(AppController_CSA.GetContext().resources.getString(R.string.ok)),
                Lists.newArrayList(
                    object: Action1<IDataStore> {
                        override fun call(result: IDataStore) {
                        }
                    }
                )), true)
    }
}
