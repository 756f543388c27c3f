/*
 * Runs SMS verification in a dialog. On creation it asks the server through RetrofitClient to send
 * a code, and on success it starts a five-minute countdown and enables the code field. The OK
 * button submits the typed code: acceptance opens the login info dialog through the
 * AppController_CSA action dispatcher and dismisses this one, while rejections and network
 * failures show alert toasts. The countdown subscription lives in compositeDisposable, which is
 * cleared when time runs out, before each new countdown and on destroy.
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
import com.alvivo.databinding.DlgSystemKhonsSmsBinding
import com.alvivo.lib.dialog.AbsDialogFragment
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.RetrofitClient
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit
import okhttp3.ResponseBody
import rx.functions.Action1

class SystemKhonsSmsDialogFragment: AbsDialogFragment() {
    lateinit var binding : DlgSystemKhonsSmsBinding
    private var time : Long = 0
    /**
     * Holds the countdown subscription; clearing it before adding a new one keeps only one timer
     * ticking.
     */
    private val compositeDisposable = CompositeDisposable()

    override fun onResume() {
        super.onResume()
        // Each time the dialog resumes, any typed code is cleared and the session's phone number
        // is shown.
        fragmentActivity.runOnUiThread {
            binding.etAuthNumber.setText("")
            binding.tvPhoneNumber.text = KhonsSession.phoneNumber
        }
    }

    override fun onDestroy() {
        // Disposing the timer here stops ticks from writing to views after the fragment is
        // destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        binding = DataBindingUtil.inflate(inflater, R.layout.dlg_system_khons_sms, container, false)

        fragmentDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        fragmentDialog.setCanceledOnTouchOutside(false)
        fragmentDialog.window?.setBackgroundDrawableResource(R.color.transparent)
        // The SMS request is sent only after binding is assigned, because its callback writes to
        // binding views.
        initialize()

        setListener()

        return binding.root
    }

    fun initialize() {
        postRequestSmsAccess()

    }

    // Counts down from startTime (ms), updating the view once per second
    fun timeOutStart(startTime : Long) : Disposable {

        // Emits 0, 1, 2, … starting immediately, and each tick n passes startTime - n*1000. With
        // 300000 ms, tick 300 shows 00:00 and tick 301 passes -1000, which ends the countdown.
        // Ticks are observed on the main thread because setTimeOut updates views.
        val observable = Observable.interval(0,1000, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())

        return observable.subscribe {
            setTimeOut((startTime - (it * 1000)))
        }
    }

    fun setTimeOut(value: Long) {
        time = value
        // Only a negative value expires the code, so 0 still displays "00:00" for one second. On
        // expiry the field is disabled and emptied, and the timer is disposed.
        if(value < 0) {
            binding.etAuthNumber.isEnabled = false
            binding.etAuthNumber.setText("")
            compositeDisposable.clear()
        } else {
            // Formats as MM:SS, for example 125000 ms -> 125 s -> "02:05". Minutes wrap at 60
            // because of the modulo.
            val time = "${String.format("%02d", ((value/1000)/60)%60)}:${String.format("%02d", (value/1000)%60)}"
            binding.tvTimeOut.text = time
        }
    }

    fun setListener() {
        binding.apply {

            btnAgain.setOnClickListener {
                // Re-sends the SMS; on success the countdown restarts from five minutes.
                postRequestSmsAccess()
            }

            lyCommonButton.btnOk.setOnClickListener {
                val authNumber = binding.etAuthNumber.text.toString()
                // An empty code shows a basic toast and no request is sent.
                if(authNumber.isEmpty()) {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", fragmentActivity.resources.getString(R.string.dlg_sys_khons_sms_error_toast), true)
                    return@setOnClickListener
                }
                // errorCode 0 means the code was accepted, 1 means it was rejected and 2 means a
                // network failure; any other code does nothing.
                RetrofitClient.postMobileConfirmSmsAccess(authNumber) { errorCode, resp ->
                    when(errorCode) {
                        0 -> {
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION, "DIALOG:KHONS:LOGIN:INFO", null, true)
                            fragmentDialog.dismiss()
                        }
                        1 -> {
                            // The alert payload is ordered as title, content, button labels and a
                            // list of callbacks, here a single no-op Action1 for the OK button.
                            AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,
                                "TOAST:ALERT:SHOW",
                                Lists.newArrayList<Any>(
                                    fragmentActivity.resources.getString(R.string.dlg_sys_khons_sms_error_title),
                                    fragmentActivity.resources.getString(R.string.dlg_sys_khons_sms_error_content),
                                    arrayOf<String>(fragmentActivity.resources.getString(R.string.ok)),
                                    Lists.newArrayList(Action1<IDataStore> {})
                                ),
                                true
                            )
                        }
                        2 -> {
                            networkError()
                        }
                    }
                }
            }

            lyCommonButton.btnCancel.setOnClickListener {
                fragmentDialog.dismiss()
            }
        }
    }

    private fun postRequestSmsAccess() {
        RetrofitClient.postMobileReqSmsAccess { errorCode, resp ->
            when(errorCode) {
                0 -> {
                    // Cancels any running countdown first, so re-sending never leaves two timers
                    // updating the label.
                    compositeDisposable.clear()
                    compositeDisposable.add(timeOutStart(5 * 60 * 1000L))
                    binding.etAuthNumber.isEnabled = true
                    binding.etAuthNumber.setText("")
                }
                1 -> {
                    AppController_CSA.Act(E_ProtocolActionType.UI_ACTION,
                        "TOAST:ALERT:SHOW",
                        Lists.newArrayList<Any>(
                            fragmentActivity.resources.getString(R.string.dlg_sys_khons_sms_error_title),
                            (resp as ResponseBody).string().toString(),
                            Array(1) { fragmentActivity.resources.getString(R.string.ok) },
                            Lists.newArrayList(Action1<IDataStore> {})
                        ),
                        true
                    )
                }
                2 -> {
                    networkError()
                }
            }
        }
    }

    /**
     * Shared alert for errorCode 2 from both the request and confirm calls.
     */
    private fun networkError() {
        AppController_CSA.Act(
            E_ProtocolActionType.UI_ACTION,
            "TOAST:ALERT:SHOW",
            Lists.newArrayList<Any>(
                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_title),
                fragmentActivity.resources.getString(R.string.dlg_sys_khons_network_fail_content),
                arrayOf(fragmentActivity.resources.getString(R.string.ok)),
                com.google.common.collect.Lists.newArrayList(rx.functions.Action1<IDataStore> {})
            ),
            true
        )
    }

    override fun onClick(p0: View?) {

    }
}
