/*
 * Holds a result code, description and timestamp, plus a count and a list of Data entries.
 */
package com.alvivo.libcloud.retrofit.response

data class LogList(
    val result: Int,
    val description: String,
    val timestamp: String,

    val searchListnum: Int,
    val measList: List<Data>
) {
    data class Data(
        val measSeq: String,
        val measUserID: String,
        val measFileName: String,
        val measTechList: String?,
        val measTime: String?,
        val measType: String?,
        val measComment: String?
    )
}
