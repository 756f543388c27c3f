/*
 * Runs an RFCOMM Bluetooth server that listens on two service records at once, one for
 * BTConstant.MY_UUID and one for BTConstant.BLUETOOTH_UUID_SPP, and serves one client at a time.
 * accept() stops any running threads and creates both accept threads, whose constructors open the
 * server sockets, then starts them 400 ms later from a Timer. When either accept thread gets a
 * client, it stops the other listener and hands the socket to a new CommThread. CommThread puts
 * the socket's streams into the shared inputStream and outputStream fields that sendData writes
 * to. If reading fails without stopThread having been called, CommThread calls accept() again so
 * the server goes back to listening. Connection events, errors and received text go to the
 * optional SocketListener.
 */
package com.alvivo.lib.devconnector.bluetooth

import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothServerSocket
import android.bluetooth.BluetoothSocket
import com.alvivo.lib.devconnector.socket.SocketListener
import java.io.ByteArrayOutputStream
import java.io.InputStream
import java.io.OutputStream
import java.util.Timer
import java.util.TimerTask

class BluetoothServerForMobile(private val btAdapter: BluetoothAdapter) {

    /**
     * Each on* method forwards to this listener only when it is non-null; with no listener set,
     * events are dropped.
     */
    private var socketListener: SocketListener? = null

    /**
     * Shared state: CommThread sets both streams once a client connects and nulls them in
     * stopThread, and sendData does nothing while outputStream is null.
     */
    private var inputStream: InputStream? = null
    private var outputStream: OutputStream? = null
    /**
     * Set when AcceptThread or AcceptThreadSPP is constructed; closing it in stopThread makes a
     * blocked accept() throw, which ends that thread's loop.
     */
    private var acceptSocket: BluetoothServerSocket? = null
    private var acceptSocketSPP: BluetoothServerSocket? = null
    var acceptThread: AcceptThread? = null
        private set
    var acceptThreadSPP: AcceptThreadSPP? = null
        private set
    var commThread: CommThread? = null
        private set

    fun setOnSocketListener(listener: SocketListener?) {
        socketListener = listener
    }

    fun onConnect() {
        if (socketListener != null)
            socketListener!!.onConnect()
    }

    fun onDisconnect() {
        if (socketListener != null)
            socketListener!!.onDisconnect()
    }

    fun onLogPrint(message: String?) {
        if (socketListener != null)
            socketListener!!.onLogPrint(message)
    }


    /**
     * Reports a disconnect first and then the error, so the listener always sees onDisconnect
     * before onError.
     */
    fun onError(e: Exception) {
        onDisconnect()
        if (socketListener != null)
            socketListener!!.onError(e)
    }

    fun onRead(msg: String) {
        if (socketListener != null)
            socketListener!!.onRead(msg)
    }

    fun onWrite(msg: String) {
        if (socketListener != null)
            socketListener!!.onWrite(msg)
    }

    /**
     * Can be called from CommThread's own run after a read failure, and in that case the join is
     * skipped, because joining the current thread would only block for the full second.
     */
    fun accept() {
        try {
            if (commThread != null) {
                commThread!!.stopThread()
                if (commThread !== Thread.currentThread()) {
                    commThread!!.join(1000)
                    commThread!!.interrupt()
                }
                commThread = null
            }

            // stopThread closes the server socket so the blocked accept() throws and run returns;
            // join waits up to one second before interrupt.
            if (acceptThread != null) {
                acceptThread!!.stopThread()
                acceptThread!!.join(1000)
                acceptThread!!.interrupt()
                acceptThread = null
            }

            if (acceptThreadSPP != null) {
                acceptThreadSPP!!.stopThread()
                acceptThreadSPP!!.join(1000)
                acceptThreadSPP!!.interrupt()
                acceptThreadSPP = null
            }
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
        }
        // Constructing the threads opens both server sockets right away; only starting them waits
        // for the timer.
        val newAcceptThread = AcceptThread()
        acceptThread = newAcceptThread
        val newAcceptThreadSPP = AcceptThreadSPP()
        acceptThreadSPP = newAcceptThreadSPP

        // If accept() or a stop method runs again within the 400 ms, the fields no longer hold
        // these threads, so the stale ones are not started. The timer cancels itself after its
        // single run.
        val timer = Timer()
        val task = object : TimerTask() {
            override fun run() {
                onDisconnect()
                onLogPrint("Waiting for client to connect..\n")
                if (newAcceptThread === acceptThread) {
                    newAcceptThread.start()
                }
                if (newAcceptThreadSPP === acceptThreadSPP) {
                    newAcceptThreadSPP.start()
                }
                timer.cancel()
            }
        }
        timer.schedule(task, 400)
    }

    fun stopServer() {
        try {
            if (commThread != null) {
                commThread!!.stopThread()
                commThread!!.join(1000)
                commThread!!.interrupt()
                commThread = null
            }

            if (acceptThread != null) {
                acceptThread!!.stopThread()
                acceptThread!!.join(1000)
                acceptThread!!.interrupt()
                acceptThread = null
            }

            if (acceptThreadSPP != null) {
                acceptThreadSPP!!.stopThread()
                acceptThreadSPP!!.join(1000)
                acceptThreadSPP!!.interrupt()
                acceptThreadSPP = null
            }

            // Reported even when no thread was running.
            onDisconnect()
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
        }
    }

    /**
     * Called by AcceptThreadSPP once it has a client, so only the listener that won stays open;
     * AcceptThread.stopThread also closes the current connection's streams.
     */
    fun stopServerAcceptThread() {
        try {
            if (acceptThread != null) {
                acceptThread!!.stopThread()
                acceptThread!!.join(1000)
                acceptThread!!.interrupt()
                acceptThread = null
            }
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
        }
    }

    fun stopServerAcceptThreadSPP() {
        try {
            if (acceptThreadSPP != null) {
                acceptThreadSPP!!.stopThread()
                acceptThreadSPP!!.join(1000)
                acceptThreadSPP!!.interrupt()
                acceptThreadSPP = null
            }
        } catch (e: Exception) {
            onError(e)
            e.printStackTrace()
        }
    }

    /**
     * Each call writes on a new thread, so the caller never blocks; the text is encoded as UTF-8
     * by toByteArray, and a write failure goes to onError, which also reports a disconnect.
     */
    fun sendData(msg: String) {
        if (outputStream == null) return
        object : Thread() {
            override fun run() {
                try {
                    // The field is read again inside the thread because stopThread may have nulled
                    // it after the check above.
                    val os = outputStream
                    os?.let {
                        os.write(msg.toByteArray())
                        os.flush()
                    }
                } catch (e: Exception) {
                    onError(e)
                    e.printStackTrace()
                }

            }
        }.start()
    }

    fun sendData(data: ByteArray) {
        if (outputStream == null) return

        object : Thread() {
            override fun run() {
                try {
                    val os = outputStream
                    os?.let {
                        os.write(data)
                        os.flush()
                    }
                } catch (e: Exception) {
                    onError(e)
                    e.printStackTrace()
                }

            }
        }.start()
    }

    /**
     * Each byte becomes two uppercase hex digits, with negative bytes taken as unsigned, e.g.
     * bytes 0x0A and -1 give "0AFF".
     */
    private fun byteArrayToHexString(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (b in bytes) {
            sb.append(String.format("%02X", b))
        }
        return sb.toString()
    }

    private fun byteToHexString(b: Byte): String {
        return "" + String.format("%02X", b)
    }

    /**
     * Listens on the MY_UUID service record under the name given below.
     */
    inner class AcceptThread: Thread() {
        private var socket: BluetoothSocket? = null

        init {
            try {
                // Cleared first, so if listening fails the field stays null and run gets a null
                // socket from acceptSocket?.accept().
                acceptSocket = null
                acceptSocket = btAdapter.listenUsingRfcommWithServiceRecord("IXA-Bluetooth", BTConstant.MY_UUID)
            } catch (e: Exception) {
                onError(e)
                e.printStackTrace()
            }
        }

        /**
         * Each accepted client replaces the current CommThread; the loop only ends when accept()
         * throws, for example after stopThread closed the server socket.
         */
        override fun run() {
            while (true) {
                try {
                    socket = acceptSocket?.accept()
                } catch (e: Exception) {
                    e.printStackTrace()
                    break
                }

                // Stops the SPP listener, closes the old connection's streams, signals onConnect
                // and starts a CommThread, which then publishes the new streams.
                if (socket != null) {
                    stopServerAcceptThreadSPP()
                    commThread?.stopThread()
                    onConnect()
                    commThread = CommThread(socket)
                    commThread?.start()
                }
            }
        }

        /**
         * Closes the current connection's streams, then the server socket, which unblocks accept()
         * in run.
         */
        fun stopThread() {
            try {
                if (commThread != null) {
                    commThread!!.stopThread()
                }
                acceptSocket?.close()
            } catch (e: Exception) {
                onError(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Same as AcceptThread, but for BTConstant.BLUETOOTH_UUID_SPP; when it gets a client, it stops
     * the MY_UUID listener instead.
     */
    inner class AcceptThreadSPP: Thread() {
        private var socket: BluetoothSocket? = null

        init {
            try {
                acceptSocketSPP = null
                acceptSocketSPP = btAdapter.listenUsingRfcommWithServiceRecord("IXA-Bluetooth-SPP", BTConstant.BLUETOOTH_UUID_SPP)
            } catch (e: Exception) {
                onError(e)
                e.printStackTrace()
            }
        }

        override fun run() {
            while (true) {
                try {
                    socket = acceptSocketSPP?.accept()
                } catch (e: Exception) {
                    e.printStackTrace()
                    break
                }

                if (socket != null) {
                    stopServerAcceptThread()
                    commThread?.stopThread()
                    onConnect()
                    commThread = CommThread(socket)
                    commThread?.start()
                }
            }
        }

        fun stopThread() {
            try {
                if (commThread != null) {
                    commThread!!.stopThread()
                }
                acceptSocketSPP?.close()
            } catch (e: Exception) {
                onError(e)
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads from the connected socket and passes what arrives to onRead as UTF-8 text.
     */
    inner class CommThread(private val socket: BluetoothSocket?): Thread() {

        /**
         * Volatile because other threads set it through stopThread while run reads it in its
         * catch; it tells an intended stop apart from a link failure.
         */
        @Volatile
        private var stopped = false

        override fun run() {

            try {
                // Publishing the streams here is what enables sendData for this connection.
                outputStream = socket?.outputStream
                inputStream = socket?.inputStream
            } catch (e: Exception) {
                onError(e)
                e.printStackTrace()
            }
            // Reads up to 1024 bytes at a time and gathers them until nothing more is available,
            // e.g. 1500 bytes arriving together may be read as 1024 and then 476 and delivered as
            // one 1500-byte message.
            val buffer = ByteArray(1024)
            var totalByteArray = ByteArrayOutputStream()
            try {
                while (true) {
                    // Blocks until data arrives; at end of stream read returns -1, copyOf(-1) then
                    // throws, and the catch below handles it.
                    val byteCount: Int = socket?.inputStream?.read(buffer)!!
                    System.err.println("[SCPI-BT] read length " + byteCount);
                    val data = buffer.copyOf(byteCount)
                    totalByteArray.write(data)
                    val stream = socket!!.inputStream
                        // The end of a message is judged only by available() being 0, so data that
                        // arrives in separate bursts can reach onRead as more than one string.
                        if (stream != null && stream.available() == 0) {
                        onRead(totalByteArray.toByteArray().toString(Charsets.UTF_8))
                        totalByteArray.reset()
                    }
                }
            }
            catch (e: Exception) {
                // Unless stopThread was called, any failure, including the peer closing the link,
                // is reported, the streams are closed, and accept() starts listening again.
                e.printStackTrace()
                if (!stopped) {
                    onError(e)
                    stopThread()
                    accept()
                }
            }
        }

        /**
         * Marks the stop as intended before closing, so the read that fails as a result is neither
         * reported nor followed by a new accept().
         */
        fun stopThread() {
            stopped = true
            try {
                inputStream?.close()
                inputStream = null
                outputStream?.close()
                outputStream = null
            } catch (e:Exception) {
                onError(e)
                e.printStackTrace()
            }
        }
    }
}
