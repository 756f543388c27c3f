/*
 * Holds a result code, description and timestamp plus a file name, size and path.
 */
package com.alvivo.libcloud.retrofit.response

data class LogDownload(
    val result: Int,
    val description: String,
    val timestamp: String,

    val fileName: String,
    val fileSize: String,
    val path: String
)
