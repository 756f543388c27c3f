/*
 * Wraps a single WifiServer for an Activity-bound connector. The listener, start, stop, thread
 * accessors and sendData all pass straight through to it. There is no client role, so all outgoing
 * data goes to that server.
 */
package com.alvivo.lib.devconnector

import android.app.Activity
import android.content.BroadcastReceiver
import com.alvivo.lib.devconnector.socket.SocketListener
import com.alvivo.lib.devconnector.wifi.WifiServer

abstract class AbsDevConnectorScpiForWIFI(private val mActivity: Activity) : IDevConnector {
    private val wifiApServer: WifiServer = WifiServer()
    var isLocalMode = false
        private set

    fun setOnSocketListener(listener: SocketListener) {
        wifiApServer.setOnSocketListener(listener)
    }

    /**
     * accept() is called before isLocalMode is stored, and the flag is only recorded here, not
     * passed to the server.
     */
    fun startServer(isLocalMode: Boolean) {
        wifiApServer.accept()
        this.isLocalMode = isLocalMode
    }

    fun stopServer() {
        wifiApServer.stopServer()
    }

    val commThread: WifiServer.CommThread?
        get() = wifiApServer.commThread

    val acceptThread: WifiServer.AcceptThread?
        get() = wifiApServer.acceptThread

    fun sendData(result: Any?) {
        if (result is String) {
            wifiApServer.sendData(result)
        } else if (result is ByteArray) {
            wifiApServer.sendData(result)
        }
    }

    /**
     * Appends the terminator to strings only. ByteArray data is sent as is, and null or other
     * types are dropped.
     */
    fun sendData(result: Any?, respTerminationChar: String) {
        if (result is String) {
            wifiApServer.sendData(result + respTerminationChar)
        } else if (result is ByteArray) {
            wifiApServer.sendData(result)
        }
    }

    override fun setConnStateListener(scanResultListener: IDevConnector.IStateListener?) {
    }

    override fun setBroadCastReceiver(broadcastReceiver: BroadcastReceiver?) {
        TODO("Not yet implemented")
    }

    override fun getBroadcastReceiver(): BroadcastReceiver {
        TODO("Not yet implemented")
    }

    override fun doSearchConnection() {
    }

    override fun doConnect() {
    }

    override fun doDisConnect() {
    }
}
