/*
 * Runs a single-client TCP server on WifiConstant.SCPI_WIFI_AP_PORT_NUM and passes its events to
 * one SocketListener. accept() tears down any earlier threads, then starts an AcceptThread after a
 * 400 ms timer. That thread blocks until one client connects, hands the socket to a CommThread and
 * ends. CommThread splits incoming bytes into lines, reports each through onReceive, and calls
 * accept() again when the connection fails. The stream fields are shared: CommThread sets them,
 * and sendData writes to them on a new thread for each call. stopServer closes everything and
 * reports a disconnect.
 */
package com.alvivo.lib.devconnector.wifi

import android.util.Log
import com.alvivo.lib.devconnector.socket.SocketListener
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.DataInputStream
import java.io.InputStream
import java.io.OutputStream
import java.net.ServerSocket
import java.net.Socket
import java.util.Timer
import java.util.TimerTask

class WifiServer {
    private var inputStream: InputStream? = null
    var commThread: CommThread? = null
        private set
    var acceptThread: AcceptThread? = null
        private set
    private var outputStream: OutputStream? = null
    private var bufferedInputStream: BufferedInputStream? = null
    private var dataInputStream: DataInputStream? = null


    fun onConnect() {
        socketListener?.onConnect()
    }

    fun onDisconnect() {
        socketListener?.onDisconnect()
    }

    fun onLogPrint(message: String?) {
        socketListener?.onLogPrint(message)
    }

    fun onError(e: Exception) {
        socketListener?.onError(e)
    }

    fun onReceive(msg: String) {
        socketListener?.onRead(msg)
    }

    fun onSend(msg: String) {
        socketListener?.onWrite(msg)
    }

    /**
     * The old threads are closed and joined before the new AcceptThread is built, because its
     * constructor binds the listening port. Each join waits up to 500 ms after that thread's
     * sockets or streams are closed.
     */
    fun accept() {
        try {
            commThread?.stopThread()
            commThread?.join(500)
            commThread?.interrupt()
            commThread = null
            acceptThread?.stopThread()
            acceptThread?.join(500)
            acceptThread?.interrupt()
            acceptThread = null
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Starting is deferred 400 ms on a one-shot Timer. The task reports a disconnect, starts
        // the thread only if it is not running, and cancels its own Timer so that timer's thread
        // ends.
        acceptThread = AcceptThread()
        val t = Timer()
        val task: TimerTask = object : TimerTask() {
            override fun run() {
                onDisconnect()
                onLogPrint("Waiting for accept the client..")
                // This check is also true when acceptThread is null, but the safe call then starts
                // nothing.
                if (acceptThread?.isAlive != true) {
                    acceptThread?.start()
                }
                t.cancel()
            }
        }
        t.schedule(task, 400)
    }

    private var socketListener: SocketListener? = null

    fun setOnSocketListener(listener: SocketListener?) {
        socketListener = listener
    }

    /**
     * Does nothing when no accept thread exists, so onDisconnect is only reported when a server
     * had been set up; otherwise the teardown matches accept().
     */
    fun stopServer() {
        if (acceptThread == null) {
            return
        }
        try {
            commThread?.stopThread()
            commThread?.join(500)
            commThread?.interrupt()
            commThread = null
            acceptThread?.stopThread()
            acceptThread?.join(500)
            acceptThread?.interrupt()
            acceptThread = null
            onDisconnect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Each byte becomes two lowercase hex digits, e.g. bytes 0x0A and 0xFF (-1) give "0aff". An
     * empty array gives an empty string.
     */
    fun byteArrayToHexStringEx(bytes: ByteArray): String? {
        val sb = StringBuilder(bytes.size * 2)
        for (b in bytes) {
            val st = String.format("%02x", b)
            sb.append(st)
        }
        return sb.toString()
    }


    /**
     * Binds the server socket when constructed and, when run, serves exactly one client before
     * ending.
     */
    inner class AcceptThread : Thread() {
        private var socket: Socket? = null
        private var acceptSocket: ServerSocket? = null

        //서버소켓 생성
        init {
            try {
                acceptSocket = ServerSocket(WifiConstant.SCPI_WIFI_AP_PORT_NUM)
            } catch (e: Exception) {
                // If binding fails, acceptSocket stays null, so run() receives a null socket and
                // exits without connecting.
                acceptThread = null
                e.printStackTrace()
            }
        }

        override fun run() {
            // Every path through the body breaks, so at most one client is accepted per thread;
            // the next client needs a new accept() call.
            while (null != acceptThread) {
                try {
                    //accept 함수 사용
                    //  - 클라이언트 접속시까지 대기(블락킹)
                    //  - 클라이언트 접속시 소켓 반환(java.io.Socket)
                    socket = acceptSocket?.accept()
                } catch (e: java.lang.Exception) {
                    // Closing acceptSocket through stopThread makes accept() throw, which ends the
                    // thread here.
                    e.printStackTrace()
                    break
                }
                // A null socket only arises when the server socket was never bound; no connection
                // is reported.
                if (socket == null) {
                    break
                }
                onConnect()

                // Replaces the outer commThread; the new thread publishes this client's streams
                // for sendData.
                commThread = CommThread(socket) //소켓을 보내면서 스레드 생성 생성
                commThread?.start() //통신스레드 시작
                break
            }
        }

        /**
         * Closing the ServerSocket unblocks a waiting accept(), and closing the client socket also
         * ends a CommThread that reads from it.
         */
        fun stopThread() {
            try {
                acceptSocket?.close()
                socket?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Reads from one client until any exception occurs. It then closes the streams and, unless
     * stopThread ended the read, reports the error and calls accept() to wait for the next client.
     */
    inner class CommThread(//소켓을 선언
        private val socket: Socket?
    ) :
        Thread() {
        /**
         * Volatile so the reading thread sees a flag set by stopThread from another thread, which
         * lets it tell a requested stop from a real failure.
         */
        @Volatile
        private var stopRequested = false

        override fun run() {
            try {
                socket?.setTcpNoDelay(true)
                // Stored in the outer fields so sendData writes to this client.
                outputStream = socket?.getOutputStream()
                inputStream = socket?.getInputStream()
            } catch (e: java.lang.Exception) {
                e.printStackTrace()
            }
            val buffer = ByteArray(1024)
            val bos = ByteArrayOutputStream()
            try {
                while (true) {
                    // read blocks until data arrives and returns -1 at end of stream;
                    // buffer.copyOf(-1) then throws, which leaves the loop through the catch
                    // below.
                    val bytes: Int = socket?.getInputStream()?.read(buffer)!!

                    var len = bytes

                    Log.d("[KHONS]", "len : $len")

                    val data = buffer.copyOf(len)
                    bos.write(data)

                    // Only whole lines (ended by "\n" or "\r") are decoded; the bytes after the
                    // last line end stay in bos until a later read completes them.
                    val all = bos.toByteArray()
                    // Example: if bos holds "AB\nC", the last line end is at index 2, so end is 3.
                    // "AB\n" is decoded and "C" is kept. With no line end, end is 0, nothing is
                    // decoded and all bytes are kept.
                    val end = all.indexOfLast { it == '\n'.code.toByte() || it == '\r'.code.toByte() } + 1
                    bos.reset()
                    bos.write(all, end, all.size - end)

                    val dataS = String(all, 0, end, Charsets.UTF_8)

                    Log.d("[KHONS]", "data : $dataS")

                    // 줄 단위로 나누어 비어 있지 않은 줄만 전달
                    if (dataS.isNotEmpty()){
                        // A "\r\n" pair yields an empty piece between the two separators; that
                        // piece is skipped below.
                        val arr = dataS.split("\n", "\r")

                        arr.forEach {
                            if (it.isNotEmpty()) {
                                onReceive(it)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // When stopThread set the flag, the exception came from closing the streams, so no
                // error is reported and no new accept is started.
                val restart = !stopRequested
                if (restart) onError(e)
                e.printStackTrace()
                stopThread()
                if (restart) accept()
            }
        }

        /**
         * The flag is set before the streams are closed so that the read failure this causes is
         * recognised as requested.
         */
        fun stopThread() {
            stopRequested = true
            try {
                inputStream?.close()
                outputStream?.close()
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns at once when no client has connected yet. Otherwise it writes on a new thread so the
     * caller does not block, reports onSend before writing, and encodes the text as UTF-8
     * (Kotlin's toByteArray default). Write errors only go to onError and do not restart the
     * server.
     */
    fun sendData(msg: String) {
        if (outputStream == null) {
            return
        }

        object : Thread() {
            override fun run() {
                try {
                    if (outputStream != null) {
                        onSend(msg)
                        outputStream?.write(msg.toByteArray())
                        outputStream?.flush()
                    }
                } catch (e: Exception) {
                    onError(e)
                    e.printStackTrace()
                }
            }
        }.start()
    }

    /**
     * Same flow as the String overload, but the raw bytes are written and no onSend is reported.
     */
    fun sendData(data: ByteArray) {
        if (outputStream == null) {
            return
        }

        object : Thread() {
            override fun run() {
                try {
                    if (outputStream != null) {
                        outputStream?.write(data)
                        outputStream?.flush()
                    }
                } catch (e: Exception) {
                    onError(e)
                    e.printStackTrace()
                }
            }
        }.start()
    }
}
