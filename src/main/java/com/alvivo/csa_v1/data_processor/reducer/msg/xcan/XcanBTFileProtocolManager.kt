/*
 * Moves a byte array to and from a remote peer in 32 KB chunks, sending XCAN messages through
 * AppController_CSA.Act. Upload slices the data and sends one command 0x30002 chunk per
 * uploadProcess call. The next call is launched from that chunk's completion callback until the
 * chunk index reaches the chunk count. Download sends command 0x30003 requests, copies each
 * FileDownloadResponseMsg into a buffer sized from the first response, requests the next index,
 * and at the end writes the buffer to the destination path. Both directions share the isProcessing
 * flag, and each ends by invoking its callback and then resetting its state.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.xcan

import com.example.libprotocolmsg.xcan.FileDownloadResponseMsg
import com.example.libprotocolmsg.xcan.XcanAppDefine
import com.google.common.collect.Lists
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.event_processor.action_based.ActionType_F
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.InputStream
import kotlin.io.copyTo
import kotlin.io.use
import kotlin.math.min
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object XcanBTFileProtocolManager {

    /**
     * 32768 bytes per chunk, used both to slice upload data and to place a received download chunk
     * at chunk index times this size.
     */
    private val defaultChunkDataFixSize =   1024 * 32
    /**
     * Download request parameters are kept here between download() and the first downloadProcess
     * call, because the response path only receives the message.
     */
    private var downloadFileType =          (0).toByte()

    private var downloadFileName =          ""
    private var downloadDestFilePath =      ""
    private var downloadCompleteAction:     ((Boolean) -> Unit)? = null

    /**
     * One transfer's sizes and whole data buffer: the source bytes for an upload, or for a
     * download the target buffer filled chunk by chunk, with internalPath as the file it is
     * written to.
     */
    data class FileProtocolInfo(
        var isUpload: Boolean,
        var fileType: Byte,
        var fileName: String,
        var totalFileSize: Int,
        var totalChunkCount: Int,
        var internalPath: String,
        var fileData: ByteArray,
    )

    /**
     * Null means no transfer of that kind is in progress; downloadProcess uses null to detect the
     * first response.
     */
    private var downloadFPInfo:    FileProtocolInfo? = null
    private var uploadFPInfo:      FileProtocolInfo? = null

    /**
     * Set by both upload and download, so while either runs a new upload or download call returns
     * at once without invoking its callback.
     */
    var isProcessing =      false
        private set

    /**
     * Next download chunk index to request; download() asks for 0 and then sets this to 1.
     */
    private var downloadCurrentChunkIdx = 0
    /**
     * Next upload chunk index to send; it is post-incremented inside the argument list as each
     * chunk goes out.
     */
    private var uploadCurrentChunkIdx = 0

    private var uploadCompleteAction: ((Boolean) -> Unit)? = null

    /**
     * Also clears isProcessing, which the download side reads too, so calling this releases the
     * guard for both directions.
     */
    fun uploadParameterInit() {
        log("uploadExit")

        isProcessing =                  false
        uploadFPInfo =                  null
        uploadCurrentChunkIdx =         0
    }

    suspend fun upload(
        filePath: String,
        fileType: Byte,
        destFileName: String,
        uploadCompleteAction: ((Boolean) -> Unit)?
    ) {
        withContext(Dispatchers.IO) {
            log("upload filePath : $filePath")

            // A missing or empty file sends nothing, and the callback is not invoked.
            val file = File(filePath)
            if(file.exists()) {
                val bytes = readBytesFromFile(file)
                if(bytes.isNotEmpty())
                    upload(bytes, fileType, destFileName, uploadCompleteAction)
            }
        }
    }

    suspend fun upload(
        fileData: ByteArray,
        fileType: Byte,
        destFileName: String,
        uploadCompleteAction: ((Boolean) -> Unit)?

    ) {
        withContext(Dispatchers.IO) {
            log("upload : $fileType, $destFileName")

            if(isProcessing) {
                log("isProcessing return")
                return@withContext
            }

            // Reset comes before setting the flag, because the reset clears isProcessing.
            uploadParameterInit()

            isProcessing =                  true
            this@XcanBTFileProtocolManager.uploadCompleteAction = uploadCompleteAction

            // Ceiling division: 102400 bytes gives 3 with remainder 4096, so 4 chunks; empty data
            // gives 0 chunks and completes on the first uploadProcess call.
            val totalChunkCount =
                if (fileData.size % defaultChunkDataFixSize == 0) fileData.size / defaultChunkDataFixSize //딱 떨어지면 나눈만큼
                else fileData.size / defaultChunkDataFixSize + 1  //나머지가 있으면 나눈만큼 +1

            //대상 파일 데이터 사이즈에 다라서 메세지 전송해야 하는 총 패킷 횟수 설정 (예 : 100KB 파일이면 32KB가 1회 전송하고, 32KB, 32KB, 4K가 한번 전송하므써, 4번이 완료해야한다.)
            uploadFPInfo = FileProtocolInfo(
                isUpload =              true,
                fileType =              fileType,
                fileName =              destFileName,
                totalFileSize =         fileData.size,
                totalChunkCount =       totalChunkCount,
                internalPath =          "Raw Packaging",
                fileData =              fileData
            )

            // Only the first chunk is sent here; each later chunk is sent from the previous
            // chunk's completion callback, not from a loop.
            uploadProcess()
        }
    }

    private suspend fun uploadProcess() {
        withContext(Dispatchers.IO) {
            log("uploadProcess")

            uploadFPInfo?.apply {
                if (uploadCurrentChunkIdx < totalChunkCount) {

                    // Example for the last chunk of 102400 bytes: index 3 starts at 98304 and its
                    // size is min(32768, 4096) = 4096.
                    val startFileDataIdx = defaultChunkDataFixSize * uploadCurrentChunkIdx
                    val chunkDataSize =
                        min(defaultChunkDataFixSize, totalFileSize - startFileDataIdx)
                    val chunkData = fileData.copyOfRange(
                        fromIndex = startFileDataIdx,
                        toIndex = startFileDataIdx + chunkDataSize
                    )

                    // Arguments are fileType, name, total size, chunk count, chunk index, chunk
                    // size and chunk bytes, in that order. The post-increment sends the current
                    // index and advances it for the next call.
                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
                        "CREATE_RAW_DATA",
                        XcanMsgActionOb(
                            command = 0x30002, // file upload chunk
                            args = Lists.newArrayList(
                                fileType,
                                fileName,
                                totalFileSize,
                                totalChunkCount,
                                uploadCurrentChunkIdx++,
                                chunkDataSize,
                                chunkData
                            ),
                            completeAction = {
                                CoroutineScope(Dispatchers.Default).launch {
                                    // The next chunk goes out only after this callback runs, in a
                                    // new coroutine.
                                    uploadProcess()
                                }
                            }
                        ),
                        true
                    )

                } else {
                    // Reached when the index equals the chunk count, including the zero-chunk
                    // case.
                    uploadComplete()
                }
            }
        }
    }

    private fun uploadComplete() {
        log("uploadComplete")

        // The callback runs before the reset, so isProcessing is still true inside it, and an
        // upload or download started from the callback returns at once.
        uploadCompleteAction?.invoke(true)
        uploadParameterInit()
    }

    fun downloadParameterInit() {
        log("downloadExit")

        isProcessing =                  false
        downloadFPInfo =                null
        downloadCurrentChunkIdx =       0
    }

    suspend fun download(
        fileType: Byte,
        fileName: String,
        destFilePath: String,
        downloadCompleteAction: ((Boolean) -> Unit)?
    ) {
        withContext(Dispatchers.IO) {
            log("download : $fileType, $fileName, $destFilePath")

            if(isProcessing) {
                log("isProcessing return")
                return@withContext
            }

            downloadParameterInit()

            isProcessing =                  true
            downloadFileType =              fileType
            downloadFileName =              fileName
            downloadDestFilePath =          destFilePath
            this@XcanBTFileProtocolManager.downloadCompleteAction = downloadCompleteAction

            // Requests chunk 0; its response starts the downloadProcess chain.
            AppController_CSA.Act(
                ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
                "CREATE_RAW_DATA",
                XcanMsgActionOb(
                    command = 0x30003, // file download chunk request
                    args = Lists.newArrayList(fileType,fileName,0),
                    completeAction = {
                        if(it is FileDownloadResponseMsg) {
                            CoroutineScope(Dispatchers.Default).launch {
                                downloadProcess(it)
                            }
                        }
                    },
                ),
                true
            )

            // Incremented after the request for chunk 0, so the first downloadProcess call asks
            // for chunk 1.
            downloadCurrentChunkIdx++
        }
    }

    private suspend fun downloadProcess(responseMsg: FileDownloadResponseMsg) {
        withContext(Dispatchers.IO) {
            log("downloadProcess")

            // The first response sets the buffer size and chunk count, and negative values end the
            // transfer as failed.
            if (downloadFPInfo == null) {
                if (responseMsg.totalFileSize < 0 || responseMsg.totalChunkCount < 0) {
                    downloadFail("invalid file info")
                    return@withContext
                }
                downloadFPInfo = FileProtocolInfo(
                    isUpload =      true,
                    fileType =      downloadFileType,
                    fileName =      downloadFileName,
                    totalFileSize = responseMsg.totalFileSize,
                    totalChunkCount = responseMsg.totalChunkCount,
                    internalPath =  downloadDestFilePath,
                    fileData =      ByteArray(responseMsg.totalFileSize),
                )
            }

            downloadFPInfo?.apply {
                val recvFileType = responseMsg.fileType
                val recvFileName = responseMsg.fileName
                val recvChunkIdx = responseMsg.chunkIdx
                val recvChunkDataSize = responseMsg.chunkDataSize

                // Computed as Long, because an index such as 70000 times 32768 is 2293760000,
                // which exceeds Int.MAX_VALUE.
                val startFileDataOffset = defaultChunkDataFixSize.toLong() * recvChunkIdx
                // Rejects a chunk whose declared size exceeds the bytes it carries or whose end
                // would pass the buffer end; the failure callback receives false.
                if (recvChunkIdx < 0 ||
                    recvChunkDataSize < 0 ||
                    recvChunkDataSize > responseMsg.chunkData.size ||
                    startFileDataOffset + recvChunkDataSize > fileData.size
                ) {
                    downloadFail("invalid chunk : $recvChunkIdx, $recvChunkDataSize")
                    return@withContext
                }

                // The check above limits the offset to the buffer size, so narrowing to Int keeps
                // the value.
                val startFileDataIdx = startFileDataOffset.toInt()

                // Each chunk is placed by its own received index, not by the order it arrived in.
                System.arraycopy(
                    responseMsg.chunkData,
                    0,
                    fileData,
                    startFileDataIdx,
                    recvChunkDataSize
                )

                // With 4 chunks, the counter is 1 after chunk 0 arrives and requests 1, 2 and 3;
                // when the next response arrives with the counter at 4, the download completes.
                // The next request reuses the file type and name from the response.
                if (downloadCurrentChunkIdx < totalChunkCount) {

                    val sendDownloadCurrentChunkIdx = downloadCurrentChunkIdx++

                    AppController_CSA.Act(
                        ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG,
                        "CREATE_RAW_DATA",
                        XcanMsgActionOb(
                            command = 0x30003, // file download chunk request
                            args = Lists.newArrayList(
                                recvFileType,
                                recvFileName,
                                sendDownloadCurrentChunkIdx
                            ),
                            completeAction = {
                                if (it is FileDownloadResponseMsg) {
                                    CoroutineScope(Dispatchers.Default).launch {
                                        downloadProcess(it)
                                    }
                                }
                            }
                        ),
                        true
                    )

                } else downloadComplete()
            }
        }
    }

    /**
     * Reports false, then resets download state and isProcessing.
     */
    private fun downloadFail(reason: String) {
        log("downloadFail : $reason")

        downloadCompleteAction?.invoke(false)
        downloadParameterInit()
    }

    /**
     * A write error reports false through downloadFail and returns before the success callback, so
     * the callback runs exactly once.
     */
    private fun downloadComplete() {
        log("downloadComplete")

        downloadFPInfo?.apply {
            try {
                writeBytesToFile(fileData, File(internalPath))
            } catch (e: Exception) {
                downloadFail("write failed : ${e.message}")
                return
            }
        }

        downloadCompleteAction?.invoke(true)
        downloadParameterInit()
    }

    /**
     * Reads to the end of the stream through copyTo into an in-memory buffer, so the whole file is
     * held in memory.
     */
    private fun InputStream.readAllBytesSafely(bufferSize: Int = DEFAULT_BUFFER_SIZE): ByteArray {
        ByteArrayOutputStream().use { out ->
            copyTo(out, bufferSize)
            return out.toByteArray()
        }
    }

    private fun readBytesFromFile(file: File): ByteArray = FileInputStream(file).use { it.readAllBytesSafely() }

// 전체 쓰기 (기존 내용은 덮어씀)
    private fun writeBytesToFile(bytes: ByteArray, file: File, overwrite: Boolean = true) {
        // The mkdirs result is ignored; if the directory is missing, FileOutputStream throws, and
        // downloadComplete catches that.
        file.parentFile?.mkdirs()  // 상위 디렉토리 생성

        // With the default overwrite = true this check is skipped; error() throws
        // IllegalStateException.
        if (!overwrite && file.exists()) {
            error("File already exists: ${file.absolutePath}")
        }

        // append=false => 파일 비우고 새로 쓰기(내용 덮어쓰기)
        FileOutputStream(file, false).use { out ->
            out.write(bytes)
            out.flush()

            // 디스크까지 반영 시도 (실패해도 무시)
            try {
                // Asks the OS to push the written bytes to the device; any exception is discarded,
                // so a successful return does not prove the sync happened.
                out.fd.sync()
            } catch (e: Throwable) {

            }
        }
    }

    /**
     * Prefixes every message with the same tag so this transfer's lines can be filtered in the
     * XCAN log.
     */
    private fun log(log: String) = XcanAppDefine.msgLog(logStr = "[BT_FTP] $log")
}
