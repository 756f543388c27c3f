/*
 * Holds app-wide settings for the Xcan client: cable type records, timeouts in milliseconds,
 * packaging version strings and a tagged console logger. Every log call prints a tagged line to
 * standard output. Only protocol-tagged messages are also appended to a file, and only after
 * setDebugLogFilePath has been called.
 */
package com.example.libprotocolmsg.xcan

import java.io.BufferedWriter
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.LinkedList

object XcanAppDefine {
    data class CableTypeInfo(
        val cableName: String,
        val propVelocity: Float,
        val cableLossInfo: LinkedList<Pair<Long, Float>>
    )

    /**
     * Starts empty; each entry pairs a cable name and propagation velocity with a list of loss
     * values keyed by Long.
     */
    val cableTypeList = LinkedList<CableTypeInfo>()

    const val cableTypeCustomIdx = 0
    const val sendQueueDelay: Long = 100 //in mSec
    const val bluetoothTimeout: Long = 20_000 //in mSec
    const val operationSetMsgTimeout: Long = 5_000 //in mSec
    const val keepAliveTimeout: Long = 30_000 //in mSec

    const val packagingOSVersion: String = "2.0"
    const val packagingFwVersion: String = "1.0.3"

    /**
     * Log 관련
     */
    private var isLogWrite: Boolean = false
    private var debugLogFilePath: String? = null

    /** Log Tag Type */
    enum class LogTagType(val tag: String) {
        Normal("Normal"),
        FwProtocol("Protocol"),
        TestService("TestNReport")
    }

    /** Log 출력. System Out으로 표출 */
    fun log(logStr: String) {
        log(LogTagType.Normal, logStr)
    }

    /** Xcan FW Msg Log 출력. System Out으로 표출 */
    fun msgLog(logStr: String) {
        log(LogTagType.FwProtocol, logStr)
    }

    fun testServiceLog(logStr: String) {
        log(LogTagType.TestService, logStr)
    }

    /** Log 출력 */
    fun log(tagType: LogTagType, logStr: String) {
        when (tagType) {
            LogTagType.FwProtocol -> {
                println("[Xcan-${tagType.tag}] $logStr")

                // File output needs both the flag and a path; setDebugLogFilePath sets both
                // together, and nothing here turns it off again.
                if (isLogWrite && debugLogFilePath != null) {
                    // Each file line gets a local-time stamp before the tag and ends with a space
                    // and newline, unlike the console line.
                    val timeStr =
                        SimpleDateFormat("[yyyyMMdd_HHmmss]").format(Date(System.currentTimeMillis()))

                    strFileWrite(
                        debugLogFilePath!!,
                        "$timeStr[Xcan-${tagType.tag}] $logStr \n",
                        true
                    )
                }
            }

            LogTagType.Normal -> {
                println("[Xcan-${tagType.tag}] $logStr")
            }

            LogTagType.TestService -> {
                println("[Xcan-${tagType.tag}] $logStr")
            }

            else -> {}
        }
    }

    /** MSG Log 출력 시 파일로 출력 Path 설정 */
    fun setDebugLogFilePath(path: String) {
        debugLogFilePath = path
        isLogWrite = true
    }

    /**
     * Opens the file anew for every write, appending when isAppend is true, and writes in the
     * platform default charset; exceptions are printed and swallowed, so I/O errors do not reach
     * the logging caller.
     */
    private fun strFileWrite(fullPath: String, dataStr: String, isAppend: Boolean = false) {
        try {
            val fos = FileOutputStream(fullPath, isAppend)
            val bufferedWriter = BufferedWriter(OutputStreamWriter(fos))

            // use closes the writer, and with it the underlying file stream, even if the write
            // throws.
            bufferedWriter.use {
                bufferedWriter.write(dataStr)
                bufferedWriter.flush()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
