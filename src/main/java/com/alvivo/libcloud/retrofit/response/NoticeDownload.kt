/*
 * Holds a result code, description, timestamp, notice ID, title, content and a file list.
 */
package com.alvivo.libcloud.retrofit.response

data class NoticeDownload (
    val result: Int,
    val description: String,
    val timestamp: String,

    val notiID: String,
    val notiTitle: String,
    val notiContent: String,
    val notiFile: List<Data>
){
    /**
     * Pairs a file name with its path.
     */
    data class Data(
        val fileName: String,
        val filePath: String
    )
}
