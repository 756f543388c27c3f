/*
 * Shows the cloud login dialog and, on a successful login, requests the server configuration. On
 * open, the save-ID flag and the stored ID are read from the private "cloud_info" preferences and
 * posted into the views; the password always starts empty. OK checks that both fields are filled,
 * disables itself, and calls RetrofitClient.postLogin. The callback maps the error code to a toast
 * or to success. On success it stores the ID, starts serverConfig, updates the server-select view
 * and dismisses. The save-ID checkbox state is written back in onDestroy.
 */
package com.alvivo.csa_v1.dialog.system

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.databinding.DlgSystemServerLoginBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.libcloud.retrofit.RetrofitClient
import com.alvivo.libcloud.retrofit.response.Login
import com.alvivo.libcloud.retrofit.response.ServerConfig

class SystemCloudRegisterDialogFragment : AbsDialogFragment() {
    /**
     * Assigned in onCreateView; onDestroy reads it, so it must have been inflated before the
     * fragment is destroyed.
     */
    lateinit var binding: DlgSystemServerLoginBinding

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stores the checkbox state however the dialog closed, including Cancel. The ID itself is
        // only stored after a successful login.
        saveSaveID(binding.cbSaveID.isChecked)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_server_login, container, false)
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        val window: Window? = fragmentDialog.window
        window?.setBackgroundDrawableResource(R.color.transparent)
        binding.tvTitle.text = fragmentActivity.getString(R.string.title_ixa_cloud_login)

        initialize()
        setListener()

        return binding.root
    }

    private fun initialize() {
        binding.lyCommonButton.btnOk.text = fragmentActivity.resources.getString(R.string.dlg_sys_reg_button_text)
        // These updates are queued on each view's message queue, so they run on the UI thread
        // after onCreateView has returned.
        binding.cbSaveID.post {
            binding.cbSaveID.isChecked = loadSaveID()
        }

        binding.etID.post {
            // When the flag is false the field is cleared even if a cloud_id from an earlier login
            // is still stored.
            if (loadSaveID())
                binding.etID.setText(loadID())
            else
                binding.etID.setText("")
        }

        binding.etPassword.post {
            binding.etPassword.setRealText("")
        }
    }

    private fun setListener() {
        // The first tap focuses the field and selects all its text, so typing replaces the stored
        // ID. Taps while the field is already focused leave the cursor where it is.
        binding.etID.setOnClickListener {
            if (!binding.etID.isFocused) {
                binding.etID.requestFocus()
                binding.etID.selectAll()
            }
        }

        binding.lyCommonButton.btnOk.setOnClickListener {
            val id: String = binding.etID.text.toString()
            val password: String = binding.etPassword.getRealText()
            // The fields are only checked for emptiness, so an ID made only of spaces passes and
            // is sent as typed.
            if (id.isNotEmpty() && password.isNotEmpty()) {
                // Disabled while the request is in flight to prevent a second login. The callback
                // re-enables it first for every outcome.
                binding.lyCommonButton.btnOk.isEnabled = false
                login(id, password)
            } else {
                AppController_CSA.Act(
                    ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "TOAST:BASIC:SHOW",
                    fragmentActivity.resources.getString(R.string.eum_dlg_login_error1),
                    true
                )
            }
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            fragmentDialog.dismiss()
        }
    }

    private fun login(id: String, password: String) {
        RetrofitClient.postLogin(AppController_CSA.GetDataStore(), id, password) {errCode, resp ->
            binding.lyCommonButton.btnOk.isEnabled = true
            // -2 means no response and -1 an invalid request. A positive code carries a server
            // message in resp, and any other value, such as 0, counts as success.
            when (errCode) {
                -2 -> {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "The server is not responding.",
                        true
                    )
                }
                -1 -> {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "Invalid request",
                        true
                    )
                }
                else -> {
                    if (errCode > 0) {
                        // resp is cast to Login, and its description is shown as the server's
                        // explanation.
                        val account = resp as Login
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            account.description,
                            true
                        )
                    }
                    else {
                        // Success path: the ID is stored even if the save-ID box is unchecked, but
                        // it is only loaded back when the flag is true.
                        RetrofitClient.setUserID(id)
                        saveID(id)
                        // Starts a second request whose callback only talks to AppController_CSA,
                        // so it can complete after the dismiss below without touching this
                        // dialog's views.
                        serverConfig()
                        // Re-sends the current stored SYS:SERVER_SELECT_IDX value as an
                        // UPDATE_VIEW action, so views showing the server selection refresh after
                        // login.
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SYS:SERVER_SELECT_IDX", AppController_CSA.GetDataStore().GetData<Any>("SYS:SERVER_SELECT_IDX"), true)

                        fragmentDialog.dismiss()
                    }
                }
            }
        }
    }

    /**
     * Uses the same error-code mapping as login. Only a non-error, non-positive code triggers the
     * APP_VERSION:UPDATE system action.
     */
    private fun serverConfig() {
        RetrofitClient.postServerConfig(AppController_CSA.GetDataStore()) {errCode, resp ->
            when (errCode) {
                -2 -> {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "The server is not responding.",
                        true
                    )
                }
                -1 -> {
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        "Invalid request",
                        true
                    )
                }
                else -> {
                    if (errCode > 0) {
                        val res = resp as ServerConfig
                        AppController_CSA.Act(
                            ActionType_F.E_ProtocolActionType.UI_ACTION,
                            "TOAST:BASIC:SHOW",
                            res.description,
                            true
                        )
                    }
                    else 
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APP_VERSION:UPDATE", true, true)
                }
            }
        }
    }

    /**
     * All four preference helpers share the private "cloud_info" file. apply() writes in the
     * background, so a read made right after this sees the new value in memory.
     */
    private fun saveSaveID(isSaveID: Boolean) {
        val sharedPreferences = AppController_CSA.GetContext().getSharedPreferences("cloud_info", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putBoolean("cloud_save_id", isSaveID)
        editor.apply()
    }
    
    private fun saveID(id: String) {
        val sharedPreferences = AppController_CSA.GetContext().getSharedPreferences("cloud_info", Context.MODE_PRIVATE)
        val editor = sharedPreferences.edit()
        editor.putString("cloud_id", id)
        editor.apply()
    }

    private fun loadSaveID(): Boolean {
        var sharedPreferences = AppController_CSA.GetContext().getSharedPreferences("cloud_info", Context.MODE_PRIVATE)
        return sharedPreferences.getBoolean("cloud_save_id", false)
    }

    private fun loadID(): String {
        var sharedPreferences = AppController_CSA.GetContext().getSharedPreferences("cloud_info", Context.MODE_PRIVATE)
        // getString is declared nullable, so null is mapped to an empty string, the same as a
        // missing key.
        return sharedPreferences.getString("cloud_id", "") ?: ""
    }

    override fun onClick(v: View?) {
    }
}
