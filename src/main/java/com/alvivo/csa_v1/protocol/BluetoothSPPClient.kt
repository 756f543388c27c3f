/*
 * Opens an RFCOMM socket to one remote Bluetooth device, found by address and service UUID, and
 * moves raw bytes over it. connect must succeed first, because it fills the socket and both stream
 * fields that sendData, receiveData and close then share. Failures are printed to standard output
 * and reported as false or null instead of being thrown.
 */
package com.alvivo.csa_v1.protocol

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket

import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.util.UUID

class BluetoothSPPClient(
    private val deviceAddress: String,
    private val uuid: UUID
) {
    private val bluetoothAdapter: BluetoothAdapter? = BluetoothAdapter.getDefaultAdapter()
    private var socket: BluetoothSocket? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null

    fun connect(): Boolean {
        // getRemoteDevice is reached only when a default adapter exists; a null adapter falls
        // through to the early false return.
        val device: BluetoothDevice = bluetoothAdapter?.getRemoteDevice(deviceAddress) ?: run {
            println("Device not found")
            return false
        }

        return try {
            socket = device.createRfcommSocketToServiceRecord(uuid)
            socket?.connect()
            inputStream = socket?.inputStream
            outputStream = socket?.outputStream
            println("Connected to Bluetooth device")
            true
        } catch (e: IOException) {
            println("Connection failed: ${e.message}")
            // Releases the socket and any streams already assigned before the failure.
            close()
            false
        }
    }

    fun sendData(data: ByteArray): Boolean {
        return try {
            outputStream?.write(data)
            outputStream?.flush()
            println("Data sent: ${data.size} bytes")
            true
        } catch (e: IOException) {
            println("Failed to send data: ${e.message}")
            false
        }
    }

    fun receiveData(): ByteArray? {
        return try {
            val buffer = ByteArray(1024) // 데이터 수신 버퍼
            // A null stream is mapped to -1, so a client that is not connected yields null, just
            // as end of stream does.
            val bytesRead = inputStream?.read(buffer) ?: -1
            // One call returns at most 1024 bytes, so a longer message takes several calls.
            if (bytesRead > 0) {
                // Trims the array to the bytes actually read; for example, 10 bytes read gives a
                // 10-byte array.
                buffer.copyOf(bytesRead)
            } else {
                null
            }
        } catch (e: IOException) {
            println("Failed to receive data: ${e.message}")
            null
        }
    }

    /**
     * Each field is null-checked, so this may run before connect or after a failed connect.
     */
    fun close() {
        try {
            inputStream?.close()
            outputStream?.close()
            socket?.close()
            println("Bluetooth connection closed")
        } catch (e: IOException) {
            println("Error while closing connection: ${e.message}")
        }
    }
}
