/*
 * Downloads one remote file over FTP in binary mode into a local path and returns whether
 * `retrieveFile` succeeded. The result is false if `RetrofitClient.connect` fails or any exception
 * is thrown.
 */
package com.alvivo.libcloud.retrofit

import java.io.FileOutputStream
import org.apache.commons.net.ftp.FTP

fun downloadFileResult(desFilePath : String,
                               srcFilePath : String): Boolean {
    var result: Boolean = false
    try {
        if(RetrofitClient.connect(FTP.BINARY_FILE_TYPE)) {
            // Opening the stream truncates or creates the local file, and a failed transfer can
            // leave it partly written.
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
    // Disconnect runs whether connect failed, the transfer finished or an exception was caught.
    RetrofitClient.disconnect()
    println("[CLOUD] downloadFile result : " + result)
    return result
}
