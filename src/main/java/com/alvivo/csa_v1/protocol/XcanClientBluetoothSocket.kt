/*
 * Keeps a classic Bluetooth RFCOMM client connection to a device alive and splits its byte stream
 * into whole messages for a receive callback. connect() starts runConnectLoop on an IO coroutine
 * scope; that loop opens a socket, publishes it in the shared socket field, and runs receiveLoop
 * until the link ends, then reconnects with a growing delay. sendData writes through the same
 * socket field under a mutex. disconnect() sets userDisconnected first so both loops stop, then
 * cancels the scope's coroutines and closes the socket. Every state change goes through setState,
 * which never lets a callback exception escape.
 */
package com.alvivo.csa_v1.protocol

import android.annotation.SuppressLint
import android.bluetooth.BluetoothAdapter
import android.bluetooth.BluetoothDevice
import android.bluetooth.BluetoothSocket
import com.example.libprotocolmsg.xcan.CommonMsgHeader
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.alvivo.SocketState
import java.io.BufferedInputStream
import java.io.IOException
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class XcanClientBluetoothSocket(
    private val conditionCheck: () -> Boolean,         // 연결 전 조건 확인
    private val setStateAction: (SocketState) -> Unit, // 상태 콜백
    private val receiveDataAction: (ByteArray) -> Unit // 수신 콜백
) {
    // 재연결 옵션(사용자가 disconnect()로 의도적 종료하면 재연결 안 함)
    private val autoReconnect: Boolean = true
    /**
     * Channel passed to the reflective createRfcommSocket call; used only while that call
     * succeeds.
     */
    private val rfcommChannel: Int = 1

    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    /**
     * Written by the connect loop and cleared by safeCloseSocket, while sendData reads it from
     * other coroutines; null means no usable connection.
     */
    @Volatile private var socket: BluetoothSocket? = null
    private val writeMutex = Mutex()

    /**
     * Checked by both loops on each pass; once true, neither opens a new socket.
     */
    @Volatile private var userDisconnected = false
    @Volatile var lastError: Throwable? = null
        private set

    // ===== Public API =====
    @SuppressLint("MissingPermission")
    fun connect(device: BluetoothDevice) {
        XcanAppDefine.msgLog("[BT] connect try")
        if (!conditionCheck()) {
            XcanAppDefine.msgLog("[BT] conditionCheck Fail")
            return
        }
        userDisconnected = false
        // Each call launches its own loop; the scope's SupervisorJob keeps one failed child from
        // cancelling the others.
        scope.launch { runConnectLoop(device) }
    }

    suspend fun sendData(data: ByteArray) {
        // Read once, so a concurrent close still leaves this call writing to the socket it
        // captured.
        val s = socket ?: throw IllegalStateException("Not connected")
        writeMutex.withLock {
            try {
                s.outputStream.write(data)
                s.outputStream.flush()
            } catch (t: Throwable) {
                lastError = t
                setState(SocketState.CONNECT_NONE)
                safeCloseSocket()
                // With autoReconnect true the error is swallowed; closing the socket ends the
                // receive loop, and the connect loop then opens a new one.
                if (!autoReconnect) throw t
            }
        }
    }

    fun disconnect() {
        XcanAppDefine.msgLog("[BT] disconnect")
        userDisconnected = true
        // Cancellation can reach the loop while it waits in delay or in withContext; closing the
        // socket next unblocks a read or connect already running.
        scope.coroutineContext.cancelChildren()
        safeCloseSocket()
        setState(SocketState.CONNECT_NONE)
    }

    // ===== Internal =====
    @SuppressLint("MissingPermission")
    private suspend fun runConnectLoop(device: BluetoothDevice) {
        XcanAppDefine.msgLog("[BT] Run Connect Loop")

        // Backoff only grows on failures: 500, 1000, 2000, 4000, 8000, 16000, then 30000 ms,
        // because 32000 is capped.
        var delayMs = 500L
        while (true) {
            if (userDisconnected) break
            try {
                // 연결 전엔 스캔 중지
                BluetoothAdapter.getDefaultAdapter()?.cancelDiscovery()

                // 채널 지정 RFCOMM 우선, 실패 시 SPP UUID 소켓
                val s = createRfcommSocket(device, rfcommChannel)
                    ?: createSppSocket(device)

                // 블로킹 연결 (백그라운드 스레드에서 호출됨)
                runCatching { s.connect() }.onFailure { s.runCatching { close() } }.getOrThrow()
                XcanAppDefine.msgLog("[BT] Socket Connect Success")

                socket = s
                setState(SocketState.CONNECTED)
                // A successful link resets the backoff, so a later drop waits only 500 ms again.
                delayMs = 500L

                // 수신 루프 (끝나면 곧바로 다시 연결)
                receiveLoop(s)
            } catch (t: Throwable) {
                XcanAppDefine.msgLog("[BT] exception : " + t)
                XcanAppDefine.msgLog("[BT] Reconnect Loop")
                lastError = t
                setState(SocketState.CONNECT_NONE)
                safeCloseSocket()
                // Breaking here without a user disconnect falls through to the final CONNECT_NONE
                // below.
                if (!autoReconnect || userDisconnected) break
                // 재연결 백오프 (500ms -> 30s)
                delay(delayMs)
                delayMs = minOf(delayMs * 2, 30_000L)
            }
        }
        // A user disconnect has already reported CONNECT_NONE in disconnect(), so it is not
        // reported twice.
        if (!userDisconnected) setState(SocketState.CONNECT_NONE)
    }

    private suspend fun receiveLoop(s: BluetoothSocket)
    {
        // Upper bound for a single read and for any header size that is accepted.
        val bufferSize      = 33792
        val receiveBuffSize = 8 * 1024
        var combineCount    = 0

        // The stream is wrapped only if it is not already buffered.
        val input = if (s.inputStream is BufferedInputStream)
            s.inputStream
        else
            BufferedInputStream(s.inputStream, receiveBuffSize)

        val tempBuff = ByteArray(bufferSize)
        val commonMsgHeader = CommonMsgHeader()
        var isWaitForBodyData = false
        var preRawData = ByteArray(0)

        try
        {
            XcanAppDefine.msgLog("[BT] Receive Buff Create")
            while (!userDisconnected && s.isConnected)
            {
                // 블로킹 read는 IO 쓰레드에서
                val n = withContext(Dispatchers.IO)
                { input.read(tempBuff) }

                if (n <= 0) break
                XcanAppDefine.msgLog("[BT] Receive Data Size : " + n)
                // tempBuff is reused on every read, so each chunk is copied before it is kept or
                // delivered.
                val rawData = tempBuff.copyOf(n)

                if (!isWaitForBodyData)
                {
                    // Shorter chunks are not decoded.
                    if (XcanMsgDefine.headerSize <= rawData.size)
                        commonMsgHeader.decode(rawData)

                    // A chunk starts a message only if its header size lies between headerSize and
                    // bufferSize and its flow is response or notify; otherwise the chunk is logged
                    // and dropped.
                    if (rawData.size <= bufferSize && commonMsgHeader.size in XcanMsgDefine.headerSize..bufferSize && (commonMsgHeader.flowCode == XcanMsgDefine.FlowCode.response || commonMsgHeader.flowCode == XcanMsgDefine.FlowCode.notify))
                    {
                        // The header size is the whole message length. If it equals the bytes just
                        // read, the chunk is delivered as it is.
                        if (commonMsgHeader.size == n)
                        {
                            XcanAppDefine.msgLog("[BT] is Valid Data")
                            combineCount = 0
                            isWaitForBodyData = false
                            receiveData(rawData)
                        }
                        else
                        {
                            XcanAppDefine.msgLog("[BT] Data Combine Wait")
                            val sData = String.format("Size[%d], CMD[0x%x], TID[0x%x], Flow[0x%x], Result[0x%x]",
                                commonMsgHeader.size,
                                commonMsgHeader.commandType,
                                commonMsgHeader.transId,
                                commonMsgHeader.flowCode,
                                commonMsgHeader.resultCode)
                            XcanAppDefine.msgLog("[BT] Header Data : " + sData)
                            combineCount = 0
                            isWaitForBodyData = true
                            // The accumulator is cleared here. Because isWaitForBodyData is now
                            // true, this same chunk is added to it in the block below.
                            preRawData = ByteArray(0)
                        }
                    }
                    else
                        XcanAppDefine.msgLog("[BT] Error!! is Invalid Data")
                }
                // Example: header size 100, first read 40 bytes, so wait; next read 60 gives 100
                // == 100 and the message is delivered. If the next read brings 110 instead, 150
                // bytes are split into 100 delivered and 50 kept.
                if (isWaitForBodyData)
                {
                    // Each chunk is appended and the header is decoded again from the start of the
                    // accumulated bytes once at least 16 are buffered.
                    preRawData += rawData
                    combineCount++
                    // Every complete message in the buffer is delivered before the next read.
                    do {
                        if (XcanMsgDefine.headerSize <= preRawData.size) commonMsgHeader.decode(preRawData)
                        XcanAppDefine.msgLog("[BT] Combine Check")
                        XcanAppDefine.msgLog("[BT] header.size     : " + commonMsgHeader.size)
                        XcanAppDefine.msgLog("[BT] preRawData.size : " + preRawData.size)
                        if (commonMsgHeader.size == preRawData.size)
                        {
                            XcanAppDefine.msgLog("[BT] Data Combine Complete")
                            combineCount = 0
                            isWaitForBodyData = false
                            receiveData(preRawData)
                        }
                        else if (commonMsgHeader.size < preRawData.size)
                        {
                            // The first header.size bytes are one complete message; the rest may
                            // start the next one.
                            val rePackData = preRawData.copyOfRange(0, commonMsgHeader.size)
                            preRawData = preRawData.copyOfRange(commonMsgHeader.size, preRawData.size)
                            XcanAppDefine.msgLog("[BT] Copy repackData : " + rePackData.size)
                            XcanAppDefine.msgLog("[BT] Remain Data Size : " + preRawData.size)
                            receiveData(rePackData)

                            if (XcanMsgDefine.headerSize <= preRawData.size)
                            {
                                commonMsgHeader.decode(preRawData)
                                val sData = String.format("Size[%d], CMD[0x%x], TID[0x%x], Flow[0x%x], Result[0x%x]",
                                    commonMsgHeader.size,
                                    commonMsgHeader.commandType,
                                    commonMsgHeader.transId,
                                    commonMsgHeader.flowCode,
                                    commonMsgHeader.resultCode)
                                XcanAppDefine.msgLog("[BT] Remain Header Data : " + sData)
                            }

                            // The remainder is kept for combining if it is shorter than a header or
                            // begins with a valid header. Otherwise combining stops and the next read
                            // is treated as a fresh message.
                            if (preRawData.size < XcanMsgDefine.headerSize || (preRawData.size <= bufferSize && commonMsgHeader.size in XcanMsgDefine.headerSize..bufferSize && (commonMsgHeader.flowCode == XcanMsgDefine.FlowCode.response || commonMsgHeader.flowCode == XcanMsgDefine.FlowCode.notify)))
                                combineCount = 0
                            else
                            {
                                XcanAppDefine.msgLog("[BT] Error!! is Invalid Data")
                                combineCount = 0
                                isWaitForBodyData = false
                            }
                        }
                        else
                        {
                            XcanAppDefine.msgLog("[BT] Data Combine Wait - " + combineCount)
                            XcanAppDefine.msgLog("[BT] Header Size - " + commonMsgHeader.size)
                            XcanAppDefine.msgLog("[BT] preRawDataSize - " + preRawData.size)
                            // More than 1000 incomplete checks without completion abandon the
                            // partial message.
                            if (1000 < combineCount)
                            {
                                XcanAppDefine.msgLog("[BT] combineCount Count Err")
                                combineCount = 0
                                isWaitForBodyData = false
                            }
                        }
                    } while (isWaitForBodyData && XcanMsgDefine.headerSize <= preRawData.size && commonMsgHeader.size <= preRawData.size)
                }
            }
        } catch (t: IOException) {
            lastError = t
            setState(SocketState.CONNECT_NONE)
        } finally {
            // The finally block runs however the loop ends, including on cancellation, and clears
            // the shared socket.
            safeCloseSocket()
        }
    }

    private fun receiveData(data: ByteArray) = receiveDataAction(data)

    /**
     * Close errors are ignored. Afterwards socket is null, so sendData fails with "Not connected"
     * until the next successful connect.
     */
    private fun safeCloseSocket() {
        XcanAppDefine.msgLog("[BT] safeCloseSocket")
        socket?.runCatching { close() }
        socket = null
    }

    private fun setState(s: SocketState) {
        XcanAppDefine.msgLog("[BT] setState : " + s)
        // Callback exceptions are discarded so they cannot end the connect or receive loops.
        runCatching { setStateAction(s) }
    }

    @SuppressLint("MissingPermission")
    private fun createRfcommSocket(device: BluetoothDevice, ch: Int): BluetoothSocket? =
        runCatching {
            // Looks up the public-by-reflection createRfcommSocket(int) method on the device's
            // runtime class; a missing method or failed cast ends in null.
            val m = device.javaClass.getMethod("createRfcommSocket", Int::class.javaPrimitiveType)
            m.invoke(device, ch) as BluetoothSocket
        }.getOrNull()

    @SuppressLint("MissingPermission")
    private fun createSppSocket(device: BluetoothDevice): BluetoothSocket {
        // Classic SPP
        val SPP_UUID: UUID = UUID.fromString("00001101-0000-1000-8000-00805f9b34fb")
        return device.createRfcommSocketToServiceRecord(SPP_UUID)
    }
}
