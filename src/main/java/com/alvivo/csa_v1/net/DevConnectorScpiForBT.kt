/*
 * Links a Bluetooth SCPI connector to the app. On construction it registers a receiver for adapter
 * state and ACL link events, then installs a socket listener. On connect the listener builds a
 * ScpiService that writes back through sendData, publishes remote-connected state through
 * AppController_CSA.Act and registers the service with the data store. Disconnect and error
 * unregister it and clear its message queue, and non-empty incoming lines are queued to it. An
 * optional handler gets code 0 on connect, 1 on adapter off/on or disconnect, and 5 with log text.
 */
package com.alvivo.csa_v1.net

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Handler
import android.os.Message
import android.util.Log

import com.alvivo.csa_v1.AppController_CSA
import com.alvivo.csa_v1.scpi.ScpiService
import com.alvivo.lib.devconnector.AbsDevConnectorScpiForBT
import com.alvivo.lib.devconnector.socket.SocketListener
import com.alvivo.lib.event_processor.action_based.ActionType_F

class DevConnectorScpiForBT : AbsDevConnectorScpiForBT(AppController_CSA.INSTANCE.mActivity) {
    /**
     * May be null; every send uses a safe call, so events that arrive before
     * setBluetoothDialogHandler are dropped.
     */
    private var bluetoothDialogHandler: Handler? = null
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            when (intent.action) {
                BluetoothAdapter.ACTION_STATE_CHANGED -> {
                    // A missing extra yields -1, which matches neither branch, so the event is
                    // ignored.
                    when (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, -1)) {
                        BluetoothAdapter.STATE_OFF -> bluetoothDialogHandler?.sendEmptyMessage(1)
                        BluetoothAdapter.STATE_ON -> {
                            // Only the CLIENT connector type reconnects to the selected device
                            if (type == AbsDevConnectorScpiForBT.CLIENT) {
                                // Reconnects only when a device was selected earlier; with no
                                // selection nothing is attempted.
                                selectedDevice?.let { connectToServer(it) }
                            }

                            // Code 1 is sent both when the adapter turns off and when it turns on.
                            bluetoothDialogHandler?.sendEmptyMessage(1)
                        }
                    }
                }
                BluetoothDevice.ACTION_ACL_CONNECTED -> {
                    val device = intent.getParcelableExtra<BluetoothDevice>(BluetoothDevice.EXTRA_DEVICE)!!
                    connectedDevice = device
                }
                BluetoothDevice.ACTION_ACL_DISCONNECTED -> {
                    // Any ACL disconnect clears connectedDevice, without comparing it to the
                    // device in the intent.
                    connectedDevice = null
                }
            }
        }
    }

    /**
     * Null until the first connect; each onConnect replaces it with a new instance, and the old
     * one stays referenced after disconnect.
     */
    private var scpiService : ScpiService? = null
    fun setBluetoothDialogHandler(handler: Handler?) {
        bluetoothDialogHandler = handler
    }

    /**
     * Failures are printed and swallowed, so construction still completes when registration fails.
     */
    fun register() {
        try {
            System.err.println("[SCPI-BT] registerReceiver")

            val intentFilter = IntentFilter()
            intentFilter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED)
            intentFilter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED)
            AppController_CSA.INSTANCE.mActivity.registerReceiver(receiver, intentFilter)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Unregistering a receiver that is not registered throws IllegalArgumentException, which is
     * printed and swallowed here.
     */
    fun unregister() {
        try {
            System.err.println("[SCPI-BT] unregisterReceiver")

            AppController_CSA.INSTANCE.mActivity.unregisterReceiver(receiver)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * The listener copies these into stateText on connect and disconnect; log callbacks overwrite
     * stateText with their own text.
     */
    val connectedText: String = "Connection Success"
    val disconnectedText: String = "Disconnect"
    val connectionFailText: String = "Connection Fail"

    /**
     * Must stay below the receiver and text declarations: Kotlin runs initializers in source
     * order, so register() would otherwise pass a null receiver.
     */
    init {
        register()

        System.err.println("[SCPI-BT] queueThread Start")

        setOnSocketListener(object : SocketListener {
            override fun onConnect() {
                System.err.println("[SCPI-BT] connected!")
                // Each connection gets a fresh service whose send callback forwards (type, msg) to
                // this connector's sendData.
                scpiService = ScpiService({ type, msg ->
                    sendData(type, msg)
                })
                bluetoothDialogHandler?.sendEmptyMessage(0)

                isConnected = true
                stateText = connectedText

                // The connected flag is set first, then the icon and menu UI actions; the trailing
                // true is passed to every call.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:REMOTE:IS_CONNECTED",
                        true, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TITLE:DEVICE_ICON:REMOTE",
                        true, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:RELOAD",
                        null, true)

                // Registration happens after state is published, so the service joins the data
                // store only once the connection is announced.
                scpiService?.init_registerToDataStore()
            }

            override fun onDisconnect() {
                System.err.println("[SCPI-BT] disconnected!")
                bluetoothDialogHandler?.sendEmptyMessage(1)
                isConnected = false
                stateText = disconnectedText

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "SYS:REMOTE:IS_CONNECTED",
                        false, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "TITLE:DEVICE_ICON:REMOTE",
                        false, true)

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION,
                        "MENU:RELOAD",
                        null, true)

                // Unregisters before clearing, so no data-store update can queue new messages
                // after the clear.
                scpiService?.init_unregisterToDataStore()
                scpiService?.msgQueueClear()
            }

            // Unlike onDisconnect, this leaves stateText, the handler and the published connection
            // parameters unchanged.
            override fun onError(e: Exception?) {
                System.err.println("[SCPI-BT] error : " + e)
                isConnected = false

                scpiService?.init_unregisterToDataStore()
                scpiService?.msgQueueClear()
            }

            override fun onRead(s: String?) {
                System.err.println("[SCPI-BT] read : " + s)
                Log.d("[JDOE]", "Received : " + s)
                // Null and empty reads are skipped; a read that arrives before any connect is
                // dropped because scpiService is null.
                if (!s.isNullOrEmpty()) {
                    scpiService?.msgQueueOffer(s)
                }
            }

            override fun onWrite(s: String?) {
                System.err.println("[SCPI-BT] write : " + s)
                Log.d("[JDOE]", "Sent : " + s)
            }

            override fun onLogPrint(s: String?) {
                System.err.println("[SCPI-BT] log : " + s)

                // Code 5 carries the raw log string in obj for the handler to display.
                val msg = Message()
                msg.what = 5
                msg.obj = s
                bluetoothDialogHandler?.sendMessage(msg)

                // A null log leaves stateText as it was.
                s?.let {
                    stateText = it
                }
            }
        })
    }
}
