/*
 * Connects the device as a Bluetooth RFCOMM client to the first paired device, using the UUID in
 * SPP_UUID. socketConnectedOnList checks that an adapter exists and, if Bluetooth is off, asks the
 * user to enable it through an activity-result launcher whose callback continues the same path.
 * The opened socket stays in bluetoothSocket until exit closes it. Progress and failures are
 * printed to standard output with a fixed prefix.
 */
package com.alvivo.lib.devconnector.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import java.io.IOException
import java.util.UUID

class BluetoothService(val mainActivity: AppCompatActivity) {

    /**
     * getDefaultAdapter returns null on devices without Bluetooth; lazy, so it is fetched on first
     * use.
     */
    private val bluetoothAdapter: BluetoothAdapter? by lazy {
        BluetoothAdapter.getDefaultAdapter()
    }

    private var bluetoothSocket: BluetoothSocket? = null
    private val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB")

    /**
     * If Bluetooth is off, this asks the user to turn it on. The result callback then connects
     * once Bluetooth is on.
     */
    fun socketConnectedOnList() {
        if (bluetoothAdapter == null) {
            logStr("이 기기는 Bluetooth를 지원하지 않습니다.")
            return
        }

        if (bluetoothAdapter?.isEnabled == false) {
            val enableBtIntent = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
            enableBtLauncher.launch(enableBtIntent)
        } else {
            listPairedDevicesAndConnect()
        }
    }

    /**
     * Registered when the object is constructed, because it is a property initializer, and
     * AndroidX only allows registering before the activity is STARTED. The callback checks
     * isEnabled rather than the result code.
     */
    private val enableBtLauncher =
        mainActivity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            if(bluetoothAdapter?.isEnabled == true) {
                logStr("Bluetooth 활성화됨")
                listPairedDevicesAndConnect()
            } else {
                logStr("Bluetooth 활성화 실패")
            }
        }

    @SuppressLint("MissingPermission")
    private fun listPairedDevicesAndConnect() {

        // From Android 12 (S), returns silently with nothing logged when BLUETOOTH_CONNECT is not
        // granted; on older versions the check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
            ActivityCompat.checkSelfPermission(
                mainActivity,
                android.Manifest.permission.BLUETOOTH_CONNECT
            ) != PackageManager.PERMISSION_GRANTED ) {
            // 권한 없음
            return
        }

        // Only the first device the bonded set yields is used; the others are never tried.
        val pairedDevices: Set<BluetoothDevice>? = bluetoothAdapter?.bondedDevices

        if (pairedDevices.isNullOrEmpty()) {
            logStr("페어링된 장치가 없습니다.")
            return
        }

        // 첫 번째 장치에 접속 시도 (리스트의 첫 번째 장치만 사용)
        for (device in pairedDevices) {
            Log.d("Bluetooth", "Device: ${device.name}, Address: ${device.address}")
            connectToDevice(device)
            break // 첫 번째 장치만 연결 시도
        }
    }

    @SuppressLint("MissingPermission")
    private fun connectToDevice(device: BluetoothDevice) {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S &&
                ActivityCompat.checkSelfPermission(
                    mainActivity,
                    android.Manifest.permission.BLUETOOTH_CONNECT
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                // 권한 없음
                return
            }

            // connect() blocks until the link is up or fails, on whichever thread called in,
            // including the activity-result callback.
            bluetoothSocket = device.createRfcommSocketToServiceRecord(SPP_UUID)
            bluetoothSocket?.connect()

            logStr("${device.name}에 연결되었습니다.")
        } catch (e: IOException) {
            Log.e("Bluetooth", "연결 실패", e)
            logStr("연결 실패")
            // Closes the socket that failed to connect; the field still refers to it, so exit may
            // close it again.
            try {
                bluetoothSocket?.close()
            } catch (closeException: IOException) {
                Log.e("Bluetooth", "소켓 닫기 실패", closeException)
            }
        }
    }


    /**
     * Closes the current client socket, if any, without clearing the field.
     */
    fun exit() {
        try {
            bluetoothSocket?.close()
        } catch (closeException: IOException) {
            Log.e("Bluetooth", "소켓 닫기 실패", closeException)
        }
    }

    /**
     * Prints to standard output rather than to Log.
     */
    private fun logStr(msg:String) {
        println("[BT_XCAN] " + msg)
    }
}
