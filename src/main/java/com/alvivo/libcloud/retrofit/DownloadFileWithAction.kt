/*
 * Performs the same binary FTP download as `downloadFileResult`, but hands the boolean outcome to
 * a `Consumer` instead of returning it. The outcome is false on a failed connect or on any caught
 * exception.
 */
package com.alvivo.libcloud.retrofit

import java.io.FileOutputStream
import org.apache.commons.net.ftp.FTP

fun downloadFileWithAction(
    desFilePath : String,
                    srcFilePath : String,
                    action: java.util.function.Consumer<Boolean>
) {
    var result: Boolean = false
    try {
        if(RetrofitClient.connect(FTP.BINARY_FILE_TYPE)) {
            var `in` : FileOutputStream = FileOutputStream(desFilePath)

            try {
                result = RetrofitClient.clientFTP.retrieveFile(srcFilePath, `in`)
            } finally {
                `in`.close()
            }
        }
    } catch(e : Exception) {
        println("[CLOUD] e " + e)
        e.printStackTrace()
    }
    // The client is disconnected before the action runs, so the action cannot reuse the FTP
    // session.
    RetrofitClient.disconnect()
    println("[CLOUD] downloadFile result : " + result)
    // The action is called synchronously on the caller's thread exactly once, unless it throws
    // itself.
    action.accept(result)
}
