/*
 * Gives an Activity-bound connector two Bluetooth roles over one default adapter: a server
 * (BluetoothServerForMobile) and a client (BluetoothClientForPC). The type field chooses which
 * role sendData writes to. startServer sets SERVER and starts accepting, and stopServer sets
 * CLIENT and stops the server, while connectToServer hands a device to the client without changing
 * type. The listener set here is shared by both roles. Turning the adapter on or off goes through
 * the Activity and, on Android 12 and later, needs the BLUETOOTH_CONNECT permission.
 */
package com.alvivo.lib.devconnector

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.content.BroadcastReceiver
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.app.ActivityCompat
import com.alvivo.lib.devconnector.bluetooth.BluetoothClientForPC
import com.alvivo.lib.devconnector.bluetooth.BluetoothServerForMobile
import com.alvivo.lib.devconnector.socket.SocketListener

abstract class AbsDevConnectorScpiForBT(private val mActivity: Activity) : IDevConnector {

    var connectedDevice: BluetoothDevice? = null
    /**
     * Only connectToServer writes it, before the client thread starts connecting, so it holds the
     * last requested device even when that connection fails.
     */
    var selectedDevice: BluetoothDevice? = null
        private set
    var isConnected = false

    /**
     * One adapter backs both roles, so the name, address and enabled state reported here apply to
     * both.
     */
    private var btAdapter: BluetoothAdapter = BluetoothAdapter.getDefaultAdapter()
    private val bluetoothServerForMobile: BluetoothServerForMobile = BluetoothServerForMobile(btAdapter)
    private val bluetoothClientForPC: BluetoothClientForPC = BluetoothClientForPC(btAdapter)

    /**
     * Routes sendData. It starts as SERVER, and within this class it is only ever set to SERVER or
     * CLIENT.
     */
    var type = SERVER
        private set
    var stateText = ""
    var selectedIndex = -1

    /**
     * Registers the same listener with both roles, so callbacks from either role arrive at one
     * listener.
     */
    fun setOnSocketListener(listener: SocketListener) {
        bluetoothServerForMobile.setOnSocketListener(listener)
        bluetoothClientForPC.setOnSocketListener(listener)
    }

    fun startServer() {
        type = SERVER
        bluetoothServerForMobile.accept()
    }

    fun stopServer() {
        // Leaving server mode switches routing to the client: after startServer and then
        // stopServer, sendData("x") goes to BluetoothClientForPC.
        type = CLIENT
        bluetoothServerForMobile.stopServer()
    }

    fun getCommThread(): BluetoothServerForMobile.CommThread? {
        return bluetoothServerForMobile.commThread
    }

    fun getAcceptThread(): BluetoothServerForMobile.AcceptThread? {
        return bluetoothServerForMobile.acceptThread
    }

    fun getAcceptThreadSPP(): BluetoothServerForMobile.AcceptThreadSPP? {
        return bluetoothServerForMobile.acceptThreadSPP
    }

    /**
     * Only a String or a ByteArray is forwarded; null or any other type is dropped without error.
     */
    fun sendData(result: Any?) {
        when (type) {
            SERVER -> {
                if (result is String) {
                    bluetoothServerForMobile.sendData(result)
                } else if (result is ByteArray) {
                    bluetoothServerForMobile.sendData(result)
                }
            }

            CLIENT -> {
                if (result is String) {
                    bluetoothClientForPC.sendData(result)
                } else if (result is ByteArray) {
                    bluetoothClientForPC.sendData(result)
                }
            }

        }
    }

    /**
     * The terminator is appended to strings only: result "1.5" with "\n" sends "1.5\n", while a
     * ByteArray is sent unchanged.
     */
    fun sendData(result: Any?, respTerminationChar: String) {
        when (type) {
            SERVER -> {
                if (result is String) {
                    bluetoothServerForMobile.sendData(result + respTerminationChar)
                } else if (result is ByteArray) {
                    bluetoothServerForMobile.sendData(result)
                }
            }

            CLIENT -> {
                if (result is String) {
                    bluetoothClientForPC.sendData(result + respTerminationChar)
                } else if (result is ByteArray) {
                    bluetoothClientForPC.sendData(result)
                }
            }

        }
    }

    fun getPairedDevices(): ArrayList<BluetoothDevice> {
        return bluetoothClientForPC.getPairedDevices()
    }

    fun getDeviceName(): String {
        return btAdapter.name
    }

    fun getAddress(): String {
        return btAdapter.address
    }

    /**
     * Starts the client role only. Because type is not changed, sendData keeps going to the server
     * until stopServer runs.
     */
    fun connectToServer(device: BluetoothDevice) {
        selectedDevice = device
        bluetoothClientForPC.connectToServer(device)
    }

    fun disconnectToServer() {
        bluetoothClientForPC.disconnectFromServer()
    }

    @SuppressLint("MissingPermission")
    fun isBluetoothEnable(): Boolean {
        return if (btAdapter != null) {
            btAdapter.isEnabled
        } else {
            false
        }
    }

    @SuppressLint("MissingPermission")
    fun bluetoothOn() {
        if (btAdapter != null && !btAdapter.isEnabled) {
            // Before Android 12 no runtime permission is checked. From Android 12 on, the request
            // is skipped silently when BLUETOOTH_CONNECT is not granted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                val intentBluetoothEnable = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
                // Shows the system enable dialog rather than switching the adapter on directly;
                // the outcome comes back to the Activity's onActivityResult with request code 1.
                mActivity.startActivityForResult(intentBluetoothEnable, 1)
            }
        }
    }

    @SuppressLint("MissingPermission")
    fun bluetoothOff() {
        if (btAdapter.isEnabled) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S || ActivityCompat.checkSelfPermission(mActivity, Manifest.permission.BLUETOOTH_CONNECT) == PackageManager.PERMISSION_GRANTED) {
                // Unlike bluetoothOn, this turns the adapter off directly, with no user prompt.
                btAdapter.disable()
            }
        }
    }

    override fun setConnStateListener(scanResultListener: IDevConnector.IStateListener?) {}

    override fun setBroadCastReceiver(broadcastReceiver: BroadcastReceiver?) {
        TODO("Not yet implemented")
    }

    override fun getBroadcastReceiver(): BroadcastReceiver {
        TODO("Not yet implemented")
    }

    override fun doSearchConnection() {}

    override fun doConnect() {}

    override fun doDisConnect() {}

    companion object {
        const val NOT_USED = 0
        const val SERVER = 1
        const val CLIENT = 2
    }
}
