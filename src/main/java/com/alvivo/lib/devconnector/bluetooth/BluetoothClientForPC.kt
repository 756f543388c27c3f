/*
 * Connects as an RFCOMM client to a device using BLUETOOTH_UUID_SPP. A background ClientThread
 * reads the text stream and splits it into carriage-return-terminated messages, which it hands to
 * the SocketListener, while sendData writes to the same socket's output stream. The reader loops
 * keep running only while targetDevice is non-null and the thread's running flag is true; the
 * disconnect methods clear the first and stopThread clears the second. The stream fields are set
 * by the reader thread once it connects and are nulled by stopThread, so sendData does nothing
 * outside a live connection. Listener callbacks run on whichever thread triggers them, often
 * ClientThread itself.
 */
package com.alvivo.lib.devconnector.bluetooth

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.alvivo.lib.devconnector.socket.SocketListener
import java.io.InputStream
import java.io.OutputStream
import java.util.Arrays

class BluetoothClientForPC(private val btAdapter: BluetoothAdapter) {
    private var clientThread: ClientThread? = null
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    private var socketListener: SocketListener? = null
    /**
     * Set by connectToServer and cleared by both disconnect methods; the reader loops run only
     * while it is non-null.
     */
    private var targetDevice: BluetoothDevice? = null
    fun setOnSocketListener(listener: SocketListener?) {
        socketListener = listener
    }

    fun onConnect() {
        if (socketListener != null) {
            socketListener!!.onConnect()
        }
    }

    fun onDisconnect() {
        if (socketListener != null) {
            socketListener!!.onDisconnect()
        }
    }

    fun onLogPrint(msg: String?) {
        if (socketListener != null) {
            socketListener!!.onLogPrint(msg)
        }
    }

    /**
     * The listener always receives onDisconnect before onError for the same failure.
     */
    fun onError(e: Exception) {
        onDisconnect()
        if (socketListener != null) {
            socketListener!!.onError(e)
        }
    }

    fun onRead(msg: String) {
        if (socketListener != null) {
            socketListener!!.onRead(msg)
        }
    }

    fun onWrite(msg: String) {
        if (socketListener != null) {
            socketListener!!.onWrite(msg)
        }
    }

    /**
     * Tears down any previous connection first. targetDevice must be set before start(), because
     * run() loops only while it is non-null.
     */
    fun connectToServer(device: BluetoothDevice) {
        disconnectFromServer()
        clientThread?.stopThread()
        onLogPrint("Try connect to server.\n")
        targetDevice = device
        clientThread = ClientThread(device)
        clientThread!!.start()
    }

    /**
     * clientThread is not reset to null here, so a later call repeats the teardown and reports
     * onDisconnect again.
     */
    fun disconnectFromServer() {
        if (clientThread == null) {
            return
        }
        // Cleared first so the reader loops see the stop. stopThread then closes the socket, which
        // unblocks a pending read.
        targetDevice = null
        try {
            clientThread?.stopThread()
            // Waiting is skipped when ClientThread calls this itself on its error path, because a
            // thread cannot wait for its own end.
            if (clientThread !== Thread.currentThread()) {
                clientThread?.join(1000)
                clientThread?.interrupt()
            }
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
        }
        onDisconnect()
    }

    /**
     * Performs the same teardown but reports msg through onLogPrint instead of calling
     * onDisconnect. ClientThread uses it when connecting fails.
     */
    fun disconnectFromServer(msg: String) {
        if (clientThread == null) {
            return
        }
        targetDevice = null
        try {
            clientThread?.stopThread()
            if (clientThread !== Thread.currentThread()) {
                clientThread?.join(1000)
                clientThread?.interrupt()
            }
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
        }
        onLogPrint(msg)
    }

    @SuppressLint("MissingPermission")
    fun getPairedDevices(): ArrayList<BluetoothDevice> {
        val tmp = ArrayList<BluetoothDevice>()
        val devices = btAdapter.bondedDevices
        if (devices.size > 0) {
            for (device in devices) {
                tmp.add(device)
            }
        }
        return tmp
    }

    fun sendData(msg: String) {
        if (outputStream == null) {
            return
        }
        try {
            // Kotlin's toByteArray() encodes the string as UTF-8.
            val byteArray = msg.toByteArray()
            outputStream!!.write(byteArray)
            outputStream!!.flush()
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
        }
    }

    fun sendData(data: ByteArray) {
        if (outputStream == null) {
            return
        }
        try {
            outputStream!!.write(data)
            outputStream!!.flush()
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
            disconnectFromServer()
        }
    }


    /**
     * Writes each byte as two uppercase hex digits. Negative bytes format as unsigned, so bytes
     * 0x0A and -1 give "0AFF".
     */
    private fun byteArrayToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }


    @SuppressLint("MissingPermission")
    inner class ClientThread(device: BluetoothDevice) : Thread() {
        private var socket: BluetoothSocket? = null
        private var mDevice: BluetoothDevice? = null
        @Volatile private var running = true

        /**
         * The socket is created on the caller's thread. If creation fails, the error is reported
         * and socket stays null.
         */
        init {
            try {
                mDevice = device
                socket =
                    mDevice!!.createRfcommSocketToServiceRecord(BTConstant.BLUETOOTH_UUID_SPP)
            } catch (e: Exception) {
                onError(e)
                e.printStackTrace()
            }
        }

        override fun run() {
            // Cancels any discovery before connecting, since discovery in progress slows RFCOMM
            // connections.
            this@BluetoothClientForPC.btAdapter.cancelDiscovery()
            while (targetDevice != null && running) {
                try {
                    this@BluetoothClientForPC.onLogPrint("Connecting..\n")
                    socket?.connect()
                } catch (e: Exception) {
                    e.printStackTrace()
                    try {
                        socket?.close()
                    } catch (e2: Exception) {
                        e2.printStackTrace()
                    }
                    disconnectFromServer("Connection Fail\n")
                    return
                }
                if (socket != null) {
                    onConnect()
                    try {
                        outputStream = socket!!.outputStream
                        inputStream = socket!!.inputStream
                    } catch (e: Exception) {
                        this@BluetoothClientForPC.onError(e)
                        e.printStackTrace()
                    }
                    val m = StringBuilder()
                    // A message can arrive split across reads, so text without a carriage return
                    // is held in m until a carriage return arrives.
                    val buffer = ByteArray(1024)
                    var len: Int
                    while (targetDevice != null && running) {
                        try {
                            while (true) {
                                // Blocks until up to 1024 bytes arrive. At end of stream read
                                // returns -1, copyOf then throws, and the error path below handles
                                // it.
                                len = inputStream?.read(buffer)!!
                                val data = Arrays.copyOf(buffer, len)
                                // Kotlin's String(ByteArray) decodes the bytes as UTF-8.
                                val dataString = String(data)
                                System.err.println("[SCPI-BT] dataString $dataString")
                                // A lone terminator completes the buffered message; a chunk containing
                                // a carriage return completes it too, each message ended by "\r\n" or
                                // "\r" is reported once, and what follows the last one stays in m.
                                if (dataString == "\r\n") {
                                    // If nothing is buffered, this still calls onRead with an
                                    // empty string.
                                    m.append(dataString.replace("\r\n", ""))
                                    onRead(m.toString())
                                    m.setLength(0)
                                } else if (dataString == "\r") {
                                    m.append(dataString.replace("\r", ""))
                                    onRead(m.toString())
                                    m.setLength(0)
                                } else if (dataString.contains("\r")) {
                                    // Kotlin's split tries "\r\n" before "\r" at each position.
                                    // For example, m holding "MEA" plus the chunk
                                    // "S?\r*IDN?\r\nVO" gives ["MEAS?", "*IDN?", "VO"]: the first
                                    // two are reported and "VO" stays buffered. A chunk ending in
                                    // "\r\n" leaves an empty last token, which empties m.
                                    val tem = m.append(dataString).split("\r\n", "\r")
                                    for (token in tem.dropLast(1)) {
                                        onRead(token)
                                    }
                                    m.setLength(0)
                                    m.append(tem.last())
                                } else {
                                    m.append(dataString)
                                }
                            }
                        } catch (e: Exception) {
                            // After stopThread, running is false, so the exception caused by the
                            // closed socket is expected and ignored. Otherwise the error is
                            // reported, and the teardown it triggers ends the loops.
                            if (running) {
                                onError(e)
                                e.printStackTrace()
                                disconnectFromServer()
                            }
                        }
                    }
                }
                try {
                    // Skips the pause when a stop has already been requested, so the thread exits
                    // at once.
                    if (running) sleep(1000)
                } catch (e: Exception) {
                    onError(e)
                    e.printStackTrace()
                }
            }
        }

        fun stopThread() {
            // Cleared before the socket is closed, so the read failure this causes is treated as a
            // deliberate stop. Nulling the streams afterwards makes sendData return early.
            running = false
            try {
                socket?.close()
                inputStream?.close()
                outputStream?.close()
                inputStream = null
                outputStream = null
            } catch (e: Exception) {
                this@BluetoothClientForPC.onError(e)
                e.printStackTrace()
            }
        }

    }
}
