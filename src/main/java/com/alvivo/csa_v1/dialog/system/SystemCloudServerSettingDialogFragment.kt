/*
 * Shows a dialog for choosing which server the app uses (5G Khons, LTE Khons or the cloud server)
 * and, on OK, stores the choice and starts that server's login. onCreateView inflates the layout
 * and sets up the window, then initialize shows or hides each option by feature flag, and
 * setListener wires the rows, radio buttons and OK and Cancel buttons. onResume re-checks the
 * radio button that matches the stored "SYS:SERVER_SELECT_IDX". onResume and the OK handler share
 * one index mapping: 0 is 5G Khons, 1 is LTE Khons and 2 is the cloud server. Each radio button's
 * check listener writes its URL into tvServerURL and unchecks the other two.
 */
package com.alvivo.csa_v1.dialog.system

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemCloudServerSettingBinding
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.RetrofitClient as CloudRetrofitClient
import rx.functions.Action1

class SystemCloudServerSettingDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView, so reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DlgSystemCloudServerSettingBinding

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the root is handed back from onCreateView rather than
        // added to container here.
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_cloud_server_setting, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        // The dialog can only be closed with OK or Cancel.
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        initialize()
        setListener()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the selection is re-synced from the stored index. Checking a
        // button fires its listener, which also sets the URL label. If convertType gives null or a
        // value other than 0 to 2, no branch matches and the radio buttons keep their state.
        when (NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("SYS:SERVER_SELECT_IDX"))) {
            0 -> binding.rb5gKhons.isChecked = true
            1 -> binding.rbLteKhons.isChecked = true
            2 -> binding.rbIxaCloud.isChecked = true
        }
    }

    fun initialize() {
        if(FeatureCSA.SUPPORT_KT_KHONS_SERVER_API) {
            binding.rb5gKhons.visibility = View.VISIBLE
            binding.rbLteKhons.visibility = View.VISIBLE
            binding.lyKhons5G.visibility = View.VISIBLE
            binding.lyKhonsLTE.visibility = View.VISIBLE
        }else{
            binding.rb5gKhons.visibility = View.GONE
            binding.rbLteKhons.visibility = View.GONE
            binding.lyKhons5G.visibility = View.GONE
            binding.lyKhonsLTE.visibility = View.GONE
        }
        if(FeatureCSA.SUPPORT_CLOUD_SERVER_API){
            binding.rbIxaCloud.visibility = View.VISIBLE
            binding.lyIXACloud.visibility = View.VISIBLE
        }else{
            binding.rbIxaCloud.visibility = View.GONE
            binding.lyIXACloud.visibility = View.GONE
        }
    }

    fun setListener() {
        // Each row forwards its click to its radio button, so tapping anywhere on the row selects
        // that option.
        binding.lyKhons5G.setOnClickListener{
            binding.rb5gKhons.performClick()
        }

        binding.lyKhonsLTE.setOnClickListener{
            binding.rbLteKhons.performClick()
        }

        binding.lyIXACloud.setOnClickListener{
            binding.rbIxaCloud.performClick()
        }

        // Only the checked case acts. Unchecking the other two fires their listeners with
        // isChecked false, which do nothing, so the listeners do not call each other in a loop.
        binding.rb5gKhons.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.tvServerURL.text = RetrofitClient.KHONS_SERVER_5G
                binding.rbLteKhons.isChecked = false
                binding.rbIxaCloud.isChecked = false
            }
        }

        binding.rbLteKhons.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.tvServerURL.text = RetrofitClient.KHONS_SERVER_LTE
                binding.rb5gKhons.isChecked = false
                binding.rbIxaCloud.isChecked = false
            }
        }

        binding.rbIxaCloud.setOnCheckedChangeListener { buttonView, isChecked ->
            if(isChecked) {
                binding.tvServerURL.text = CloudRetrofitClient.CLOUD_SERVER
                binding.rb5gKhons.isChecked = false
                binding.rbLteKhons.isChecked = false
            }
        }

        // Only in this mode can the URL label be tapped to edit the URL of the currently checked
        // server.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            binding.tvServerURL.setOnClickListener{
                if(binding.rb5gKhons.isChecked){
                    // The argument list is the title, the current URL and a callback. The callback
                    // writes the new text straight into the client's static URL field, so the edit
                    // stays even if the dialog is then cancelled.
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:COMMON_EDIT_TEXT", mutableListOf<Any>("Server URL Edit", RetrofitClient.KHONS_SERVER_5G, Action1<String> { textStr ->
                        RetrofitClient.KHONS_SERVER_5G = textStr
                        // Posts to the UI thread, so the label update is safe whichever thread the
                        // callback runs on.
                        fragmentActivity.runOnUiThread {
                            binding.tvServerURL.text = textStr
                        }
                    }), true)
                }else if(binding.rbLteKhons.isChecked){
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:COMMON_EDIT_TEXT", mutableListOf<Any>("Server URL Edit", RetrofitClient.KHONS_SERVER_LTE, Action1<String> { textStr ->
                        RetrofitClient.KHONS_SERVER_LTE = textStr
                        fragmentActivity.runOnUiThread {
                            binding.tvServerURL.text = textStr
                        }
                    }), true)
                }else if(binding.rbIxaCloud.isChecked){
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:COMMON_EDIT_TEXT", mutableListOf<Any>("Server URL Edit", CloudRetrofitClient.CLOUD_SERVER, Action1<String> { textStr ->
                        CloudRetrofitClient.CLOUD_SERVER = textStr
                        fragmentActivity.runOnUiThread {
                            binding.tvServerURL.text = textStr
                        }
                    }), true)
                }
            }
        }

        binding.lyCommonButton.btnOk.setOnClickListener{
            // Read before the new choice is applied, so the handler can compare the old and new
            // server and check the old server's connection.
            val preSelServerIdx = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("SYS:SERVER_SELECT_IDX"))
            // If no button is checked, this falls through to 2, the cloud server.
            val selServerIdx = if(binding.rb5gKhons.isChecked){
                0
            }else if(binding.rbLteKhons.isChecked){
                1
            }else{
                2
            }

            // Called with null below, or handed to the logout action. It stores the chosen index,
            // starts that server's login, then closes the dialog.
            val onServerSelected = Action1<Void> {
                when(selServerIdx){
                    0, 1 -> {
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "SYS:SERVER_SELECT_IDX", selServerIdx, true)
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", false, true)
                    }
                    2 -> {
                        AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "SYS:SERVER_SELECT_IDX", 2, true)
                        // Logs in with empty strings for both credentials. A negative result code
                        // shows an error toast.
                        CloudRetrofitClient.postLogin(
                                AppController_CSA.GetDataStore(),
                                "",
                                ""
                        ) { rvCode, _ ->
                            if (rvCode < 0) {
                                AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid Server IP/Address", true)
                            }
                        }
                        // Sent right after postLogin is called, not from its callback, so the
                        // register dialog opens whether or not the login succeeds.
                        AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:SHOW", null, true)
                    }
                }

                fragmentDialog.dismiss()
            }

            // Checks the connection of the previously selected server. An index that is null or
            // outside 0 to 2 counts as not connected.
            val isServerConnected = if(preSelServerIdx == 0 || preSelServerIdx == 1){
                KhonsSession.hasSession()
            }else if(preSelServerIdx == 2){
                CloudRetrofitClient.isServerConnected()
            }else{
                false
            }

            // Example: previous index 0 with a live Khons session and new index 2 logs out first
            // and then runs onServerSelected. With the same index 0 on both sides, the dialog just
            // closes. With no live session, onServerSelected runs at once.
            if (isServerConnected) {
                if (preSelServerIdx != null && preSelServerIdx == selServerIdx)
                    fragmentDialog.dismiss()
                else
                    AppController_CSA.Act(E_ProtocolActionType.SET_PARM, "SYS:SERVER_LOGOUT", onServerSelected, true)
            } else {
                onServerSelected.call(null)
            }
        }

        binding.lyCommonButton.btnCancel.setOnClickListener{
            fragmentDialog.dismiss()
        }
    }

    /**
     * Left empty because each view gets its own listener in setListener.
     */
    override fun onClick(view: View?) {
    }
}
