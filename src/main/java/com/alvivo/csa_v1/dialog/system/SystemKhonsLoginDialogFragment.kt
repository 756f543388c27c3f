/*
 * Runs a login dialog that takes an ID and password, picks one of four server address indexes from
 * a radio group and a test checkbox, then chains network calls through RetrofitClient. Pressing OK
 * shows a progress dialog keyed "KHONS:LOGIN", sets the address and calls postPublicPem. Success
 * there leads to postMobileLogin, whose callback shows an alert, opens the SMS dialog, or fetches
 * login info and optionally a version, then publishes the chosen server index.
 * isNextProcessEnabled, read once from the data store when the dialog is built, decides whether
 * Cancel returns to the conformance-test parameter dialog and whether the post-login steps run.
 * The OK button stays disabled from the click until a callback re-enables it.
 */
package com.alvivo.csa_v1.dialog.system

import android.app.Dialog
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import androidx.databinding.DataBindingUtil
import com.google.common.collect.Lists
import com.google.gson.internal.LinkedTreeMap
import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils.INSTANCE as E_ProgressUtils
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.databinding.DlgSystemServerLoginBinding
import com.alvivo.lib.app.TechType
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import com.alvivo.libkhons.retrofit.response.MobileLogin
import com.alvivo.libkhons.retrofit.response.MobileLoginInfo
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException
import javax.crypto.BadPaddingException
import javax.crypto.IllegalBlockSizeException
import javax.crypto.NoSuchPaddingException
import org.json.JSONException
import rx.functions.Action1

class SystemKhonsLoginDialogFragment: AbsDialogFragment() {
    lateinit var binding: DlgSystemServerLoginBinding
    /**
     * Defaults to true and is replaced only when the data store holds a Boolean under
     * "DIALOG:KHONS:LOGIN:PARAMETER", so a missing or non-Boolean value keeps the full post-login
     * flow.
     */
    var isNextProcessEnabled = true

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = super.onCreateDialog(savedInstanceState)
        // Back is acted on at ACTION_UP only, and returning true there consumes it so the default
        // cancel does not also run. Unlike the Cancel button, Back requests the conformance-test
        // parameter dialog whatever isNextProcessEnabled holds.
        dialog.setOnKeyListener { _, keyCode, event ->
            if ((keyCode == KeyEvent.KEYCODE_BACK)
                    && (event.action == KeyEvent.ACTION_UP)) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null, true)
                fragmentDialog.dismiss()
                true
            }  else {
                false
            }
        }

        // Read here because a DialogFragment builds its dialog before onCreateView, so the flag is
        // settled before onResume uses it to choose a radio button.
        val data = AppController_CSA.GetDataStore().GetData<Any?>("DIALOG:KHONS:LOGIN:PARAMETER")
        data?.let {
            if(data is Boolean) {
                isNextProcessEnabled = data
            }
        }

        return dialog
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_server_login, container, false)

        // Window settings are applied here, before the dialog is shown, since requestWindowFeature
        // must run before the window gets its content.
        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)

        binding.tvTitle.text = fragmentActivity.getString(R.string.dlg_sys_khons_login_title)

        binding.rgKhonsServer.visibility = View.VISIBLE

        binding.lyCommonButton.btnOk.text = fragmentActivity.resources.getString(R.string.dlg_sys_khons_login)

        // The checkbox starts from the stored save-status flag, and onResume then uses it to
        // decide whether to refill the fields.
        binding.cbSaveID.isChecked =
                KhonsSession.loadRegisterInfoSaveStatus(AppController_CSA.GetContext())


        setListener()

        return binding.root
    }

    override fun onResume() {
        super.onResume()


        // With saving on, the stored address index restores the test checkbox and the stored ID
        // refills the ID field; setting that text fires the afterTextChanged watcher, which clears
        // the password. An index outside 0..3 leaves the checkbox as it was.
        if (binding.cbSaveID.isChecked) {
            val serverAddress = KhonsSession.loadLastLoginAddress(context)
            val khonsID = KhonsSession.loadLastLoginId(context)
            println("khonsID $khonsID")
            // Indexes 2 and 3 are the test servers
            when (serverAddress) {
                0 -> binding.cbTest.isChecked = false
                1 -> binding.cbTest.isChecked = false
                2 -> binding.cbTest.isChecked = true
                3 -> binding.cbTest.isChecked = true
            }
            binding.etID.setText(khonsID)
        } else {
            binding.etID.setText("")
            binding.etPassword.setRealText("")
        }

        // In the full flow the tech type from ConformanceTestService picks the radio button;
        // otherwise the last published SYS:SERVER_SELECT_IDX does, which postMobileLogin writes as
        // 0 or 1. Both fall back to rb5G, so a stored index of 5 selects rb5G.
        if(isNextProcessEnabled) {
            when(ConformanceTestService.temporaryTech) {
                TechType.NR5G_SETUP -> binding.rgKhonsServer.check(R.id.rb5G)
                TechType.LTE_SETUP -> binding.rgKhonsServer.check(R.id.rbLTE)
                else -> binding.rgKhonsServer.check(R.id.rb5G)
            }
        } else {
            when (NumbersUtil.convertType(Int::class.java,
                AppController_CSA.GetDataStore().GetData("SYS:SERVER_SELECT_IDX"))) {
                0 -> binding.rgKhonsServer.check(R.id.rb5G)
                1 -> binding.rgKhonsServer.check(R.id.rbLTE)
                else -> binding.rgKhonsServer.check(R.id.rb5G)
            }
        }
    }

    /**
     * Called once from onCreateView, after binding has been inflated.
     */
    fun setListener() {
        binding.etID.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }

            // Any change to the ID wipes the password through setRealText, so a password is not
            // kept once the ID changes; this also fires when onResume fills the ID.
            override fun afterTextChanged(s: Editable) {
                binding.etPassword.setRealText("")
            }
        })

        binding.lyCommonButton.btnOk.setOnClickListener {
            val id = binding.etID.text.toString()
            val password = binding.etPassword.getRealText()

            // With either field empty only a toast is shown: no progress dialog opens and the
            // button stays enabled.
            if(id.isEmpty() || password.isEmpty()) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                    fragmentActivity.resources.getString(R.string.dlg_sys_khons_login_error_toast), true)
            }
            else {
                E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, "KHONS:LOGIN",
                    AppController_CSA.GetContext().resources.getString(R.string.toast_sys_lte_khons_login), false)
                // Disabled to block repeat submissions; every handled branch of postPublicPem and
                // postMobileLogin sets it back to true.
                binding.lyCommonButton.btnOk.isEnabled = false

                // Radio group plus test checkbox give the address index: rb5G maps to 0 or 2,
                // rbLTE to 1 or 3. For example LTE with the test box checked sets 3. With no
                // button checked, no address is set and the previous one stays.
                when(binding.rgKhonsServer.checkedRadioButtonId) {
                    R.id.rb5G -> {
                        RetrofitClient.setAddress(if (binding.cbTest.isChecked) 2 else 0)
                    }
                    R.id.rbLTE -> {
                        RetrofitClient.setAddress(if (binding.cbTest.isChecked) 3 else 1)
                    }
                }

                postPublicPem(id, password)

                // Stored right after the request starts rather than on success, so the flag is
                // saved even when the login then fails.
                KhonsSession.saveRegisterInfoSaveStatus(AppController_CSA.GetContext(), binding.cbSaveID.isChecked)
            }
        }

        binding.lyCommonButton.btnCancel.setOnClickListener {
            // Only in the full flow does Cancel return to the conformance-test parameter dialog;
            // otherwise it just closes.
            if(isNextProcessEnabled) {
                AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                    "DIALOG:CONFORMANCE_TEST_LOAD_PARAM", null, true)
            }
            fragmentDialog.dismiss()
        }
    }

    /**
     * First step of the chain. Branch 0 hands over to postMobileLogin, which dismisses the
     * progress dialog from then on; branches 1 and 2 dismiss it here, and only branch 2 shows the
     * network alert.
     */
    private fun postPublicPem(id: String, password: String) {
        RetrofitClient.postPublicPem { errorType, resp ->
            when(errorType) {
                0 -> {
                    postMobileLogin(id, password)
                }

                1 -> {
                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:LOGIN")
                    binding.lyCommonButton.btnOk.isEnabled = true
                }

                2 -> {
                    E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:LOGIN")
                    networkError()
                    binding.lyCommonButton.btnOk.isEnabled = true
                }
            }
        }
    }

    @Throws(InvalidKeyException::class, NoSuchAlgorithmException::class, BadPaddingException::class,
        IllegalBlockSizeException::class, NoSuchPaddingException::class, JSONException::class)
    /**
     * The "KHONS:LOGIN" progress dialog is dismissed before any branch, so every result of this
     * call closes it. Branch 0 casts resp to MobileLogin; branches 1 and 2 show the login or
     * network alert.
     */
    private fun postMobileLogin(id: String, password: String) {
        RetrofitClient.postMobileLogin(id, password) { errorType, resp ->
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:LOGIN")

            when(errorType) {
                0 -> {
                    val properties = resp as MobileLogin

                    // A response with success false shows the server's msg in an alert and leaves
                    // this dialog open for another try.
                    if (!properties.success) {
                        failMsg(properties.msg)
                    } else {
                        // The payload is inspected only when Gson delivered it as a LinkedTreeMap;
                        // otherwise no credentials are stored, but the server index below is still
                        // published and the dialog still closes.
                        if (properties.data is LinkedTreeMap<*, *>) {
                            if(isNextProcessEnabled) {
                                // Any IS_AUTH value other than "Y", including a missing key,
                                // routes to the SMS dialog; "Y" fetches login info and, when
                                // KhonsSession.isLoadVersion is set, also loads a version.
                                if((properties.data as LinkedTreeMap<*, *>)["IS_AUTH"] != "Y") {
                                    // A missing MASKING_MOBILE key stores the text "null", since
                                    // toString is called on the nullable lookup result.
                                    KhonsSession.phoneNumber = (properties.data as LinkedTreeMap<*, *>)["MASKING_MOBILE"].toString()
                                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                                        "DIALOG:KHONS:SMS", null, true)
                                } else {
                                    postMobileLoginInfo()

                                    if(KhonsSession.isLoadVersion) {
                                        // This progress dialog uses its own key,
                                        // "KHONS:LOAD:VERSION", which the version callbacks
                                        // dismiss.
                                        E_ProgressUtils.CreateBasicProgressDialogAndShowNonDelay(AppController_CSA.mActivity, "KHONS:LOAD:VERSION",
                                            AppController_CSA.GetContext().resources.getString(R.string.dlg_sys_khons_prog_message_load_version), false)
                                        // is5gServer chooses the version endpoint to match the
                                        // address set when OK was pressed.
                                        if(RetrofitClient.is5gServer()) {
                                            postVersion5G()
                                        } else {
                                            postVersionLTE()
                                        }
                                    }
                                }
                            }
                            // Credentials are stored whenever the payload is a map, including when
                            // isNextProcessEnabled is false or the SMS step is still pending.
                            KhonsSession.setLoginInfo(AppController_CSA.GetContext(), id, password)
                        }

                        val address = RetrofitClient.address
                        // Reduces the current address to 0 for the 5G group or 1 for the LTE
                        // group, the same indexes onResume maps back to radio buttons; an
                        // unrecognised address also gives 0.
                        val serverIndex = when (address){
                            RetrofitClient.KHONS_SERVER_5G, RetrofitClient.KHONS_SERVER_5G_TEST, "https://beta5g.login-server.example" -> {
                                0
                            }

                            RetrofitClient.KHONS_SERVER_LTE, RetrofitClient.KHONS_SERVER_LTE_TEST, "https://beta2.login-server.example" -> {
                                1
                            }
                            else -> {
                                0
                            }
                        }
                        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW,
                            "SYS:SERVER_SELECT_IDX", serverIndex, true)
                        // Only a successful login closes the dialog.
                        fragmentDialog?.dismiss()
                    }

                    binding.lyCommonButton.btnOk.isEnabled = true
                }

                1 -> {
                    loginError()
                    binding.lyCommonButton.btnOk.isEnabled = true
                }

                2 -> {
                    networkError()
                    binding.lyCommonButton.btnOk.isEnabled = true
                }
            }
        }
    }

    /**
     * Branch 0 opens the search dialog; both failure branches reopen the login dialog through the
     * action bus, with a toast for branch 1 or the network alert for branch 2.
     */
    private fun postVersion5G() {
        RetrofitClient.postVersion5G(AppController_CSA.GetContext()) { errorType, resp ->
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:LOAD:VERSION")
            when (errorType) {
                0 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:SEARCH", null, true)
                }

                1 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Failed to load version", true)
                }

                2 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                    networkError()
                }
            }
        }
    }

    /**
     * Same branches as postVersion5G, against the LTE version endpoint.
     */
    fun postVersionLTE() {
        RetrofitClient.postVersionLTE(AppController_CSA.GetContext()) { errorType, resp ->
            E_ProgressUtils.DismissBasicProgessDialog(AppController_CSA.mActivity, "KHONS:LOAD:VERSION")
            when (errorType) {
                0 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:SEARCH", null, true)
                }

                1 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Failed to load version", true)
                }

                2 -> {
                    AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN", null, true)
                    networkError()
                }
            }
        }
    }

    /**
     * Runs alongside the version request with no progress dialog of its own. Only a non-null
     * EXPIRATION_DATE updates KhonsSession.expiredDate, so a missing date keeps the previous
     * value; branch 1 does nothing.
     */
    private fun postMobileLoginInfo() {
        RetrofitClient.postMobileLoginInfo { errorType, resp ->
            when (errorType) {
                0 -> {
                    val properties = resp as MobileLoginInfo
                    if(properties.data.EXPIRATION_DATE != null) {
                        KhonsSession.expiredDate = properties.data.EXPIRATION_DATE!!
                    }
                }
                1 -> {
                }
                2 -> {
                    networkError()
                }
            }
        }
    }

    /**
     * All three alert helpers post the same TOAST:ALERT:SHOW payload: title, message, a
     * one-element array of button labels and one no-op Action1 for that button. A null msg is
     * passed on as is.
     */
    private fun failMsg(msg: String?) {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
            fragmentActivity.resources.getString(R.string.alter_title_ih_alarm_warning),
            msg, arrayOf(fragmentActivity.resources.getString(R.string.ok)),
            Lists.newArrayList(Action1<IDataStore> {
            })
        ), true)
    }

    private fun loginError() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
            fragmentActivity.resources.getString(R.string.dlg_sys_khons_login_error_title),
            fragmentActivity.resources.getString(R.string.dlg_sys_khons_login_error_content),
            arrayOf(fragmentActivity.resources.getString(R.string.ok)),
            Lists.newArrayList(Action1<IDataStore> {
            })
        ), true)
    }

    private fun networkError() {
        AppController_CSA.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
            fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
            arrayOf(fragmentActivity.resources.getString(R.string.ok)),
            Lists.newArrayList(Action1<IDataStore> {
            })
        ), true)
    }

    override fun onClick(v: View?) {

    }

    /**
     * The flag is saved here too, so unchecking the box without logging in still persists. With
     * the box unchecked, the stored ID and password are overwritten with empty strings, so no
     * credentials remain stored.
     */
    override fun onDestroy() {
        super.onDestroy()
        KhonsSession.saveRegisterInfoSaveStatus(AppController_CSA.GetContext(), binding.cbSaveID.isChecked)
        if(!binding.cbSaveID.isChecked) {
            KhonsSession.setLoginInfo(AppController_CSA.GetContext(), "", "")
        }
    }
}
