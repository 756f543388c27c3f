/*
 * Drives an external measurement app from this process: it launches the app, waits for a broadcast
 * handshake, binds to the app's Open API service over AIDL and forwards commands and callbacks.
 * startXCAL opens the app and, 5 s later, registers this receiver and asks whether the service is
 * alive. onReceive binds when the service reports it has started or answers that question, and
 * mConnection then registers mCallBack and starts keepAlive. Every command needs mService to be
 * set; if it is null, the command does nothing. stopXCAL or close undo the registration, the
 * callback, keepAlive and the binding, in that order.
 */
package com.alvivo.libXcalMobile

import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.ServiceConnection
import android.os.IBinder
import android.os.RemoteException
import com.google.common.collect.Lists
import com.alvivo.lib.event_processor.action_based.ActionCreator_F.INSTANCE as ActionCreator_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIService
import com.alvivo.xcal.mobile5.service.ixa.IIXAOpenAPIServiceCallback
import com.alvivo.xcal.mobile5.service.ixa.RFItems
import java.util.Timer
import java.util.TimerTask
import rx.functions.Action1

class XcalMobileOpenApi : BroadcastReceiver() {
    companion object {
        const val TAG = "OpenAPI"

        const val XM_PACKAGE_NAME                               = "com.alvivo.xcal.mobile5"
        const val ACTION_XCAL_MOBILE_START                      = "com.alvivo.xcal.ACTION_IXA_OPEN_API_START_MOBILE_MODE"
        const val ACTION_STOP_XCAL                              = "com.alvivo.xcal.ACTION_IXA_OPEN_API_STOP_XCAL"
        const val ACTION_DATA_OPEN_API_SERVICE_STARTED          = "com.alvivo.xcal.ACTION_IXA_OPEN_API_SERVICE_STARTED"
        const val ACTION_DATA_OPEN_API_SERVICE_NOT_STARTED      = "com.alvivo.xcal.ACTION_IXA_OPEN_API_SERVICE_NOT_STARTED"

        /**
         * Each is -9999 in its own numeric type, and each is declared var rather than const, so
         * any caller can reassign it.
         */
        var LNULL: Long = -9999
        var INULL = -9999
        var FNULL = -9999f
        var DNULL = -9999.0

        // callback message type
        const val IDLE              = 0
        const val SETUP             = 1
        const val TSETUP            = 2
        const val TRAFFIC           = 3
        const val RELEASE           = 4
        const val CALLEND           = 5

        // call type
        const val SINGLE_CALL        = 0
        const val MULTI_CALL         = 1
        const val RAB_CALL           = 2
        const val MULTI_SESSION_CALL = 4
        const val SPEED_TEST_CALL    = 5

        @JvmField
        val CALLTYPE_NAME = arrayOf(
            "",
            "Voice",
            "FTP",
            "Web",
            "MMS",
            "SMS",
            "WiFi",
            "App",
            "EMail",
            "Ping",
            "YouTube",
            "TraceRT",
            "FTP-NT",
            "IPerf",
            "VoLTE",
            "Mobile SNS",
            "ADB Script",
            "MC",
            "MR",
            "MS",
            "Speed Test",
            "ARS-Incomming",
            "Idle",
            "Mobile Cloud",
            "Messenger Talk",
            "Messenger Texting",
            "Video Streaming")
    }

    /**
     * Set only by onServiceConnected and cleared on disconnect, stop, close or
     * setOpenAPIDisconnected; every command below checks it first and does nothing while it is
     * null.
     */
    private var mService: IIXAOpenAPIService? = null
    private var eventListener: OnEventListener? = null
    /**
     * This is set on each startXCAL that finds the app. It is cancelled when an ALIVE reply
     * arrives, when its task has run, on the next startXCAL, and on stopXCAL or close.
     */
    var checkTimer: Timer? = null
    /**
     * One instance serves the whole object: it is started on each connection and stopped on
     * disconnect or in releaseService, and the callback stub reads its count when reporting.
     */
    private val keepAlive = XcalMobileKeepAlive()

    /**
     * The same object is passed to bindService in onReceive and to unbindService in stopXCAL and
     * close, since unbinding only matches the exact connection object used to bind.
     */
    private val mConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // This is called when the connection with the service has been
            // established, giving us the service object we can use to
            // interact with the service.  We are communicating with our
            // service through an IDL interface, so get a client-side
            // representation of that from the raw service object.
            System.err.println("[DM] onServiceConnected")

            mService = IIXAOpenAPIService.Stub.asInterface(service)

            // asInterface gives null for a null binder, so this guard keeps a failed connection
            // from registering or starting keepAlive.
            if (mService != null) {
                try {
                    // The callback is registered before the listener hears of the connection, so
                    // service events that follow already reach mCallBack.
                    mService?.registerCallback(mCallBack)
                    eventListener?.onServiceConnected()
                    // A timeout reports true with the current count; ackKeepAlive below reports
                    // false, so a listener can tell the two apart by the flag.
                    keepAlive.start(mService, object : XcalMobileKeepAlive.OnTimeoutListener {
                        override fun onTimeout() {
                            eventListener?.onKeepAliveTimeout(true, keepAlive.count)
                        }
                    })
                }
                catch (e: RemoteException) {
                    e.printStackTrace()
                }
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            // This is called when the connection with the service has been
            // unexpectedly disconnected.
            System.err.println("[DM] onServiceDisconnected")
            eventListener?.onServiceDisconnected()

            try {
                // The service may already be gone here; the RemoteException that follows is caught
                // and only printed, so mService is still cleared and keepAlive still stopped.
                if (mService != null)
                    mService?.unregisterCallback()
            }
            catch (e: RemoteException) {
                e.printStackTrace()
            }

            mService = null
            keepAlive.stop()
        }
    }

    /**
     * AIDL stub the remote service calls into; as usual for incoming binder calls, these run on
     * binder threads, so listener methods are not called on the main thread.
     */
    private var mCallBack = object : IIXAOpenAPIServiceCallback.Stub() {
        override fun onAutoCallStatus(callType: Int, status: Int, callTime: Int) {
            System.err.println("[DM] " + String.format("onAutoCallStatus Call Type(%d) Status(%d), Call Time(%d)", callType, status, callTime))
            // Call type, status and call time are passed through unchanged; nothing here checks
            // them against the constants above.
            if (eventListener != null) eventListener!!.onAutoCallStatus(callType, status, callTime)
        }

        override fun onAppStatus(message: String) {
            if (eventListener != null) eventListener!!.onAppStatus(message)
        }

        override fun onAppLaunchComplete() {
            System.err.println("[DM] onAppLaunchComplete")
        }

        override fun onDMStatus(status: Int) {
            if (eventListener != null) eventListener!!.onDMStatus(status)
        }

        // Logging results are only printed and never reach the listener.
        override fun onLoggingStart(result: Boolean, cause: String?) {
            System.err.println("[DM] " + String.format("onLoggingStart %b(%s)", result, cause))
        }

        override fun onLoggingStop(result: Boolean, cause: String?) {
            System.err.println("[DM] " + String.format("onLoggingStop %b(%s)", result, cause))
        }

        // Each ack resets keepAlive through onAck and then tells the listener the check passed,
        // with the count as keepAlive now holds it.
        override fun ackKeepAlive() {
            if (keepAlive != null) keepAlive.onAck()

            if (eventListener != null) eventListener!!.onKeepAliveTimeout(false, keepAlive?.count ?: 0)
        }
    }

    fun setOnEventListener(eventListener: OnEventListener?) {
        this.eventListener = eventListener
    }

    /**
     * Reports only whether a service reference is held, not whether the remote process is still
     * alive.
     */
    fun isOpenAPIConnected(): Boolean {
        return mService != null
    }

    /**
     * Only drops the reference; the binding, the registered callback and keepAlive are not
     * touched, and releaseService returns early once mService is null.
     */
    fun setOpenAPIDisconnected() {
        mService = null
    }

    //=============================================================================
    // public function
    //=============================================================================
    fun startXCAL(context: Context) {
        try {
            // Returns null when the package is not installed or has no launcher activity, which
            // leads to the alert branch.
            val intent = context.packageManager.getLaunchIntentForPackage(XM_PACKAGE_NAME)
            if (intent != null) {
                intent.addCategory(Intent.CATEGORY_LAUNCHER)
                context.startActivity(intent)

                // Cancelling the earlier timer leaves at most one pending check, even if startXCAL
                // is called repeatedly.
                checkTimer?.cancel()
                val timer = Timer()
                checkTimer = timer
                // The task runs once after 5000 ms, so this receiver is registered only then;
                // broadcasts the app sends during those 5 s are not received.
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        val intentFilter = IntentFilter(ACTION_DATA_OPEN_API_SERVICE_STARTED)
                        intentFilter.addAction(ACTION_DATA_OPEN_API_SERVICE_NOT_STARTED)
                        intentFilter.addAction("com.alvivo.xcal.ACTION_XCAL_ALIVE")
                        context.registerReceiver(this@XcalMobileOpenApi, intentFilter)

                        // Service가 살아 있는지 물어 본다 ("QUESTION" : true).
                        val liveIntent = Intent("com.alvivo.xcal.ACTION_XCAL_ALIVE")
                        liveIntent.putExtra("QUESTION", true)
                        // The app is expected to answer with the same action and QUESTION false,
                        // which onReceive handles by binding; this receiver also gets its own
                        // question and skips it.
                        context.sendBroadcast(liveIntent)
                        // Ends the timer thread once the single check has run.
                        timer.cancel()
                    }
                }, 5000)
            } else {
                System.err.println("[DM] XCAL-Mobile or Solo not Installed")
                // Shows an alert with a title, a comment and one button; the only handler in the
                // list is a no-op, so pressing the button just closes the alert.
                ActionCreator_F.CreateActionWithDispatchNotDefined(
                        "UI:ACTION:TOAST:ALERT:SHOW",
                        Lists.newArrayList(
                                context.resources.getString(R.string.sys_xcal_mobile_title),
                                context.resources.getString(R.string.sys_xcal_mobile_comment),
                                arrayOf(context.resources.getString(R.string.sys_xcal_mobile_ok)),  // string array
                                Lists.newArrayList(Action1<IDataStore> { dataStore ->
                                    // No action
                                })
                        )
                )
            }
        } catch (e: Exception) {
            // Catches every exception, including a failed startActivity or registerReceiver, and
            // only prints it.
            e.printStackTrace()
        }
    }

    fun stopXCAL(context: Context) {
        try {
            // Unregistering first stops late STARTED or ALIVE broadcasts from binding again during
            // shutdown.
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // Already released
        }

        // Runs while still bound, so unregisterCallback can still reach the service before
        // unbindService.
        releaseService()

        // Unlike close, this also asks the app itself to stop.
        context.sendBroadcast(Intent(ACTION_STOP_XCAL))

        try {
            // unbindService does not call onServiceDisconnected, so the listener is not told here
            // and mService is cleared by hand below.
            context.unbindService(mConnection)
        } catch (e: IllegalArgumentException) {
            // Already unbound
        }

        mService = null
    }

    /**
     * Like the other commands, a call with no connection does nothing and a remote failure is only
     * printed, so the caller cannot tell whether the command reached the service.
     */
    fun LoggingStart() {
        try {
            if (mService != null) {
                if (mService != null) mService!!.LoggingStart()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun LoggingStop() {
        try {
            if (mService != null) {
                mService?.LoggingStop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun AutoCallStart(type: Int, callName: String?) {
        try {
            if (mService != null) {
                // The third argument is always false here.
                if (mService != null) mService!!.AutoCallStart(type, callName, false)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun AutoCallStop() {
        try {
            if (mService != null) {
                if (mService != null) mService!!.AutoCallStop()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun moveToBack() {
        try {
            if (mService != null) {
                if (mService != null) mService!!.XCALToBack()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    fun moveToFront() {
        try {
            if (mService != null) {
                if (mService != null) mService!!.XCALToFront()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Returns null both when not connected and when the remote call fails, so null does not tell
     * the two cases apart.
     */
    val scenarioList: Array<String>?
        get() {
            try {
                if (mService != null) {
                    return if (mService != null) mService!!.scenarioList else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    val multiCallScenarioList: Array<String>?
        get() {
            try {
                if (mService != null) {
                    return if (mService != null) mService!!.multiCallScenarioList else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    /**
     * Same null rules as scenarioList.
     */
    val rFParameters: RFItems?
        get() {
            try {
                if (mService != null) {
                    return if (mService != null) mService?.getRFParameters() else null
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            return null
        }

    /**
     * Forwards one scan value set unchanged; it does nothing while disconnected.
     */
    fun onMeasurePciScan(tech: String, pci: Int, ssbRsrp: Float, altitude: Float) {
        try {
            if (mService != null && mService != null)
                mService?.onMeasurePciScan(tech, pci, ssbRsrp, altitude)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun releaseService() {
        // The check timer is cancelled even when no service was ever connected.
        checkTimer?.cancel()
        // keepAlive.stop needs a prior start, which only a connection made.
        if (mService == null) return
        try {
            mService?.unregisterCallback()
        } catch (e: RemoteException) {
            e.printStackTrace()
        }
        keepAlive.stop()
    }

    /**
     * Same teardown as stopXCAL minus the stop broadcast, so the app keeps running after the
     * binding is released.
     */
    fun close(context: Context) {
        try {
            context.unregisterReceiver(this)
        } catch (e: IllegalArgumentException) {
            // Already released
        }

        releaseService()

        try {
            context.unbindService(mConnection)
        } catch (e: IllegalArgumentException) {
            // Already unbound
        }

        mService = null
    }

    override fun onReceive(context: Context, intent: Intent) {
        val action = intent.action
        if (action != null) {
            // Binds only while no service is held, so a repeated STARTED broadcast does not bind
            // twice.
            if (mService == null && action == ACTION_DATA_OPEN_API_SERVICE_STARTED) {
                val serviceIntent = Intent("com.alvivo.xcal.mobile5.service.ixa.IXAOpenAPIService")
                serviceIntent.setPackage("com.alvivo.xcal.mobile5")
                context.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)
            } else if (action == ACTION_DATA_OPEN_API_SERVICE_NOT_STARTED) {
                System.err.println("[DM] Open API service not started")
            } else if (action == "com.alvivo.xcal.ACTION_XCAL_ALIVE") {
                // Defaults to true, so an ALIVE broadcast with no QUESTION extra is handled as a
                // question and ignored.
                val question = intent.getBooleanExtra("QUESTION", true)
                if (question) {
                    // ignore question from apps
                } else {
                    // A reply makes the pending check unnecessary.
                    if (checkTimer != null)
                        checkTimer?.cancel()
                    // Unlike the STARTED branch, this binds even if a service is already held.
                    val serviceIntent = Intent("com.alvivo.xcal.mobile5.service.ixa.IXAOpenAPIService")
                    serviceIntent.setPackage("com.alvivo.xcal.mobile5")
                    context.bindService(serviceIntent, mConnection, Context.BIND_AUTO_CREATE)

                    val manager = context.packageManager
                    val xcalIntent = manager.getLaunchIntentForPackage(XM_PACKAGE_NAME)

                    xcalIntent!!.addCategory(Intent.CATEGORY_LAUNCHER)
                    // The launch intent is resent with ACTION_XCAL_MOBILE_START as its action, so
                    // the app gets a start request rather than a plain launch.
                    xcalIntent.setAction(ACTION_XCAL_MOBILE_START)
                    context.startActivity(xcalIntent)
                }
            }
        }
    }

    //--------------------------------------------------------------------
    // [Event Listener]
    //--------------------------------------------------------------------
    interface OnEventListener {
        fun onServiceConnected()
        fun onServiceDisconnected()

        /**
         * The values are passed through from mCallBack without any change.
         */
        fun onAutoCallStatus(callType: Int, status: Int, callTime: Int)
        fun onAppStatus(msg:String)
        fun onDMStatus(status: Int)
        /**
         * result is true when keepAlive timed out and false after an ack; count is keepAlive's
         * count at that moment.
         */
        fun onKeepAliveTimeout(result:Boolean, count:Long)
    }
}
