/*
 * Keeps one TCP connection to a device and cuts the incoming byte stream into framed messages, but
 * only when a caller-supplied check allows connecting. connect looks up and pings the host, opens
 * the socket and its buffered streams, starts a background reader coroutine, then reports
 * CONNECTED through the state callback. The reader gathers reads into a ByteBuffer and decodes a
 * fixed-size header whose size field gives the whole packet length. Each complete header-plus-body
 * array goes to the receive callback. sendData, end of stream and read errors all lead to
 * disconnect, which reports CONNECT_NONE and closes the socket.
 */
package com.alvivo.csa_v1.protocol

import com.example.libprotocolmsg.xcan.CommonMsgHeader
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.example.libprotocolmsg.xcan.XcanMsgDefine
import com.alvivo.SocketState
import com.alvivo.features.FeatureCSA
import java.io.BufferedInputStream
import java.io.BufferedOutputStream
import java.io.IOException
import java.net.InetAddress
import java.net.InetSocketAddress
import java.net.Socket
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class XcanClientSocket(
    private val conditionCheck: () -> Boolean,
    private val setStateAction: (SocketState) -> Unit,
    private val receiveDataAction: (data:ByteArray) -> Unit
) {
    /**
     * These three are assigned only inside connect, after the ping succeeds, so sendData and
     * disconnect must run after a connect that got that far, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var socket:Socket
    private lateinit var inputStream: BufferedInputStream
    private lateinit var outputStream: BufferedOutputStream

    /**
     * With SupervisorJob, a failing reader coroutine does not cancel the scope, so a later connect
     * can still launch a new reader.
     */
    private val scope =  CoroutineScope( SupervisorJob() + Dispatchers.IO)
    private val port: Int = 2025
    private var ipAddress:String = "192.168.10.1"
    /**
     * One MiB bounds three things: the size of a single read, the accumulation buffer, and the
     * largest packet size a header may declare.
     */
    private val bufferSize: Int = 1024 * 1024

    fun getIp():String{
        return ipAddress
    }

    /**
     * Returns false with no state change when the check fails, the host does not answer within 300
     * ms, or any IOException occurs, including a connect timeout after 3000 ms. ipAddress is
     * stored before those checks, so getIp reports the last attempted address even on failure.
     */
    fun connect(ip:String):Boolean{
        if(conditionCheck.invoke() == false){
            return false
        }
        XcanAppDefine.msgLog( "[TCP] Try Connect : " + ip)
        try {
            ipAddress = ip
            val address = InetAddress.getByName(ip)
            if (!address.isReachable(300)) {
                XcanAppDefine.msgLog( "[TCP] Ping Timeout")
                return false
            }
            XcanAppDefine.msgLog( "[TCP] Ping Success")
            socket = Socket()
            // A linger of 0 makes close reset the connection at once instead of draining unsent
            // data.
            socket.setSoLinger(true, 0)
            socket.tcpNoDelay = true
            socket.keepAlive = true
            socket.receiveBufferSize = bufferSize
            socket.connect(InetSocketAddress(ipAddress, port), 3000)
            inputStream = BufferedInputStream(socket.getInputStream())
            outputStream = BufferedOutputStream(socket.getOutputStream())
            // The reader starts before CONNECTED is reported, so the receive callback can fire
            // before the state callback.
            scope.launch {
                receiveMessages()
            }
        }catch (e: IOException) {
            XcanAppDefine.msgLog(  "[TCP] Socket Create Exception")
            return false
        }
        setStateAction.invoke(SocketState.CONNECTED)
        return true
    }

    // 데이터 전송
    suspend fun sendData(data: ByteArray) = withContext(Dispatchers.IO) {
        try {
            outputStream.write(data)
            outputStream.flush()
        } catch (e: IOException) {
            XcanAppDefine.msgLog( "[TCP] SendData IOException : $e")
            e.printStackTrace()
            disconnect() // 전송 실패 시 연결 종료
        }
    }

    /**
     * Runs until cancellation, EOF or an IOException. It keeps partial-packet state in local
     * variables across reads, so a packet may span any number of reads.
     */
    private suspend fun receiveMessages() = withContext(Dispatchers.IO) {

        val tempBuf = ByteArray(bufferSize)
        val msgBuf = ByteArray(bufferSize)
        val byteBuffer = java.nio.ByteBuffer.allocate(bufferSize)
        val headerParserData =  CommonMsgHeader()

        var isWaitForBodyData = false
        var waitBodyDataSize: Int = 0
        var preHeaderRawData:ByteArray = ByteArray(0)

        // With isClearBufData set, all buffered unparsed bytes are dropped as well as the pending
        // header.
        fun resetParserState(isClearBufData:Boolean = false){
            isWaitForBodyData = false
            waitBodyDataSize = 0
            preHeaderRawData = ByteArray(0)
            if(isClearBufData){
                byteBuffer.clear()
            }
        }

        while (isActive) {

            try {
                ensureActive()

                val bytesRead = inputStream.read(tempBuf)

                XcanAppDefine.msgLog( "ByteRead : "  + bytesRead)

                if (bytesRead == -1) {
                    XcanAppDefine.msgLog( "[TCP] EOF reached. Disconnect.")
                    disconnect()
                    break
                }

                if (bytesRead == 0) continue

                if(FeatureCSA.DEBUG_DEV_MODE){
                    var debugHexStr = ""
                    // Hex is built only for reads of 16 bytes or more; shorter reads log an empty
                    // string.
                    if(16 <= bytesRead){
                        for(b in 0 .. 15 ){
                            debugHexStr += String.format("%02X ", tempBuf[b])
                        }
                    }
                    XcanAppDefine.msgLog( "Debug Packet data Hex[0~9 Byte] : $debugHexStr")
                }

                // The buffer is in write mode here, so remaining is its free space. If a read does
                // not fit, both that read and everything buffered are discarded.
                if (byteBuffer.remaining() < bytesRead) {
                    XcanAppDefine.msgLog(
                        "[TCP] Buffer overflow. bytesRead=$bytesRead remain=${byteBuffer.remaining()}",
                    )
                    resetParserState(true)
                    continue
                }

                byteBuffer.put(tempBuf, 0, bytesRead)
                // Flip switches to read mode for parsing. The compact before each break moves
                // unread bytes to the front and returns the buffer to write mode for the next
                // read.
                byteBuffer.flip()

                while (true) {
                    ensureActive()

                    if (isWaitForBodyData.not()) {
                        // 헤더 먼저 읽기
                        if (byteBuffer.remaining() >= XcanMsgDefine.headerSize) {
                            byteBuffer.get(msgBuf, 0, XcanMsgDefine.headerSize)
                            val headerRawData = msgBuf.copyOf(XcanMsgDefine.headerSize)
                            headerParserData.decode(headerRawData)

                            // The size field counts the header too. For example, with a header
                            // size of H and a size of H+10, bodyDataSize is 10.
                            val totalPacketDataSize = headerParserData.size.toInt()
                            val flowValid = (headerParserData.flowCode == XcanMsgDefine.FlowCode.response || headerParserData.flowCode == XcanMsgDefine.FlowCode.notify)
                            // Only response or notify flow codes are accepted, with sizes from
                            // headerSize up to bufferSize.
                            val sizeValid = (totalPacketDataSize >= XcanMsgDefine.headerSize) && (totalPacketDataSize <= bufferSize)

                            if (flowValid.not() || sizeValid.not()) {
                                XcanAppDefine.msgLog(
                                    "[TCP] Invalid header. flow=${headerParserData.flowCode.toInt()} size=$totalPacketDataSize -> reset",
                                )
                                resetParserState(true)
                                byteBuffer.compact()
                                break
                            }

                            val bodyDataSize = totalPacketDataSize - XcanMsgDefine.headerSize
                            if (bodyDataSize == 0) {
                                // body 없는 메시지
                                receiveData(headerRawData)
                                // A header-only packet is delivered as the header bytes alone, and
                                // parsing continues with the next header.
                                continue
                            }

                            // The body is already buffered, so the whole packet is delivered and
                            // the loop looks for another header.
                            if (byteBuffer.remaining() >= bodyDataSize) {
                                // 헤더 + 바디 완성
                                byteBuffer.get(msgBuf, 0, bodyDataSize)
                                val bodyRawData = msgBuf.copyOf(bodyDataSize)
                                receiveData(headerRawData + bodyRawData)
                                continue
                            } else {
                                // 바디 아직 덜 옴
                                isWaitForBodyData = true
                                // The header is saved and the loop breaks after compacting, so the
                                // next reads fill in the missing body bytes.
                                waitBodyDataSize = bodyDataSize
                                preHeaderRawData = headerRawData
                                // 바디 더 받으러 내려가서 compact()
                            }
                        }
                    } else {
                        // 바디 수신 대기 중
                        if (byteBuffer.remaining() >= waitBodyDataSize) {
                            // The body is complete, so the saved header is joined to it and the
                            // wait state is cleared for the next header.
                            byteBuffer.get(msgBuf, 0, waitBodyDataSize)
                            val bodyRawData = msgBuf.copyOf(waitBodyDataSize)
                            receiveData(preHeaderRawData + bodyRawData)

                            // 상태 초기화
                            isWaitForBodyData = false
                            waitBodyDataSize = 0
                            preHeaderRawData = ByteArray(0)
                            continue
                        }
                    }
                    // 여기까지 오면 유효 메시지 추가 처리 불가 → 루프 종료
                    byteBuffer.compact()
                    break
                }
            } catch (e: IOException) {
                XcanAppDefine.msgLog(  "[TCP] RecvData IOException : $e")
                disconnect()
                break
            }
            finally {
                // This runs after every pass, including continue and break.
                XcanAppDefine.msgLog( "Message Waiting..")
            }
        }
    }

    /**
     * Runs on the reader coroutine's IO thread, so the receive callback is invoked off the main
     * thread. The hex log covers only packets of at least 16 bytes.
     */
    private fun receiveData(data: ByteArray) {

        XcanAppDefine.msgLog("receiveData Call")

        var debugHexStr = ""
        if(16 <= data.size){
            for(b in 0 .. 15 ){
                debugHexStr += String.format("%02X ", data[b])
            }
        }
        XcanAppDefine.msgLog( "receiveData Call data Hex[0~9 Byte] : $debugHexStr")
        receiveDataAction(data)
    }

    /**
     * The state is reported before closing. Closing makes a read blocked in the reader throw, and
     * that path calls disconnect again, so CONNECT_NONE can be reported twice.
     */
    fun disconnect() {
        XcanAppDefine.msgLog("[TCP] Disconnect")
        setStateAction(SocketState.CONNECT_NONE)
        try {
            socket.close()
        } catch (e: IOException) {
            e.printStackTrace()
        }
    }
}
