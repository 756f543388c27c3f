/*
 * Watches Wi-Fi through a broadcast receiver and a ConnectivityManager callback for Wi-Fi
 * transport, and forwards changes as codes to an optional handler: 3 when Wi-Fi is disabled, 2
 * when a network is available, 0 on socket connect and 1 on disconnect. Construction registers
 * both watchers and then installs a socket listener. On connect the listener builds a ScpiService
 * around sendData, publishes remote-connected state through AppController_CSA.Act, registers the
 * service with the data store and starts a new section. Disconnect and error unregister the
 * service, mark it completed and clear its queue, and non-empty incoming lines are queued to it.
 */
package com.alvivo.csa_v1.net

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.net.ConnectivityManager.NetworkCallback
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.net.wifi.WifiManager
import android.os.Handler
import android.util.Log

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.scpi.ScpiService
import com.alvivo.lib.devconnector.AbsDevConnectorScpiForWIFI
import com.alvivo.lib.devconnector.socket.SocketListener
import com.alvivo.lib.event_processor.action_based.ActionType_F

class DevConnectorScpiForWIFI : AbsDevConnectorScpiForWIFI(AppController_CSA.INSTANCE.mActivity) {
    /**
     * Only the socket listener writes this: onConnect sets it and onDisconnect clears it, while
     * onError leaves it unchanged.
     */
    var isConnected: Boolean = false
        private set
    private var wifiApDialogHandler: Handler? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                WifiManager.WIFI_STATE_CHANGED_ACTION -> {
                    // A missing extra falls back to WIFI_STATE_UNKNOWN and reaches the else
                    // branch.
                    val wifiState = intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_UNKNOWN)

                    // Only DISABLED notifies the handler; the other states are only logged.
                    when(wifiState) {
                        WifiManager.WIFI_STATE_DISABLED -> {
                            System.err.println("[SCPI-WIFI] wifiState WIFI_STATE_DISABLED")
                            wifiApDialogHandler?.sendEmptyMessage(3)
                        }

                        WifiManager.WIFI_STATE_DISABLING -> System.err.println("[SCPI-WIFI] wifiState WIFI_STATE_DISABLING")
                        WifiManager.WIFI_STATE_ENABLED -> System.err.println("[SCPI-WIFI] wifiState WIFI_STATE_ENABLED")
                        WifiManager.WIFI_STATE_ENABLING -> System.err.println("[SCPI-WIFI] wifiState WIFI_STATE_ENABLING")
                        else -> System.err.println("[SCPI-WIFI] wifiState UNKNOWN")
                    }
                }
            }
        }
    }

    fun setWifiApDialogHandler(handler: Handler?) {
        wifiApDialogHandler = handler
    }

    private var scpiService : ScpiService? = null
    private fun registerNetworkCallback() {
        val cm = AppController_CSA.INSTANCE.mActivity.getSystemService(ConnectivityManager::class.java)
        val wifiNetworkRequest: NetworkRequest = NetworkRequest.Builder().addTransportType(NetworkCapabilities.TRANSPORT_WIFI).build()
        // networkCallback is declared below, but still above init, so it is already initialized
        // when register() runs from the constructor.
        cm!!.registerNetworkCallback(wifiNetworkRequest, networkCallback)
    }

    private fun unregisterNetworkCallback() {
        val cm = AppController_CSA.INSTANCE.mActivity.getSystemService(ConnectivityManager::class.java)
        cm!!.unregisterNetworkCallback(networkCallback)
    }

    fun register() {
        try {
            System.err.println("[SCPI-WIFI] registerReceiver")

            val intentFilter = IntentFilter()
            intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
            AppController_CSA.INSTANCE.mActivity.registerReceiver(receiver, intentFilter)

            // Shares the try with registerReceiver, so when that call throws, the network callback
            // is never registered.
            registerNetworkCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun unregister() {
        try {
            System.err.println("[SCPI-WIFI] unregisterReceiver")
            AppController_CSA.INSTANCE.mActivity.unregisterReceiver(receiver)

            // Likewise, when unregisterReceiver throws, the network callback stays registered.
            unregisterNetworkCallback()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * onAvailable runs once for each matching Wi-Fi network, so code 2 can be sent more than once;
     * onLost only logs.
     */
    private val networkCallback: NetworkCallback = object : NetworkCallback() {
        override fun onAvailable(network: Network) {
            System.err.println("[SCPI-WIFI] wifi available")
            wifiApDialogHandler?.sendEmptyMessage(2)
        }

        override fun onLost(network: Network) {
            System.err.println("[SCPI-WIFI] wifi unavailable")
        }
    }

    /**
     * Must follow the receiver and networkCallback declarations, because register() reads both and
     * Kotlin initializes properties in source order.
     */
    init {
        register()

        setOnSocketListener(object : SocketListener {
            override fun onConnect() {
                System.err.println("[SCPI-WIFI] connected!")
                // Each connection replaces scpiService with a new instance whose sends go through
                // this connector's sendData.
                scpiService = ScpiService({type, msg ->
                    sendData(type, msg)
                })

                isConnected = true
                wifiApDialogHandler?.sendEmptyMessage(0)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:REMOTE:IS_CONNECTED",
                        true, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TITLE:DEVICE_ICON:REMOTE",
                        true, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:RELOAD",
                        null, true)

                scpiService?.init_registerToDataStore()
                // Starting a new section happens only on this Wi-Fi path and only after data-store
                // registration.
                scpiService?.setNewSection()
            }

            override fun onDisconnect() {
                System.err.println("[SCPI-WIFI] disconnected!")

                isConnected = false
                wifiApDialogHandler?.sendEmptyMessage(1)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:REMOTE:IS_CONNECTED",
                        false, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TITLE:DEVICE_ICON:REMOTE",
                        false, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:RELOAD",
                        null, true)

                scpiService?.init_unregisterToDataStore()
                // The service is marked completed before its queue is cleared; onError repeats the
                // same three steps.
                scpiService?.setCompleted(true)
                scpiService?.msgQueueClear()
            }

            // Leaves isConnected, the handler and the published connection parameters untouched,
            // unlike onDisconnect.
            override fun onError(e: Exception?) {
                System.err.println("[SCPI-WIFI] error : " + e)

                scpiService?.init_unregisterToDataStore()
                scpiService?.setCompleted(true)
                scpiService?.msgQueueClear()
            }

            override fun onRead(s: String?) {
                System.err.println("[SCPI-WIFI] Received : " + s)
                println("[JDOE] Received : " + s)
                // Null or empty reads are skipped, and reads are dropped while scpiService is
                // still null.
                if (!s.isNullOrEmpty()) {
                    scpiService?.msgQueueOffer(s)
                }
            }

            override fun onWrite(s: String?) {
                System.err.println("[SCPI-WIFI] Sent : " + s)
                Log.d("[JDOE]", "Sent : " + s)
            }

            // Unlike the Bluetooth connector, log text is only printed and is never sent to the
            // handler.
            override fun onLogPrint(s: String?) {
                System.err.println("[SCPI-WIFI] log : " + s)
            }
        })
    }
}
