/*
 * Holds a notice list reply: result code, description, timestamp and its notice entries.
 */
package com.alvivo.libcloud.retrofit.response

data class NoticeList(
    val result:Int,
    val description:String,
    val timestamp:String,
    val notiList: List<Data>
)
{
    /**
     * Each notice entry keeps its ID, title, user and date as strings.
     */
    data class Data(
        val notiID:String,
        val notiTitle:String,
        val notiUser:String,
        val notiDate:String
    )
}
