/*
 * Holds a reply that lists stored user setting files with the result fields.
 */
package com.alvivo.libcloud.retrofit.response

data class UserSettingList (
    val result: Int,
    val description:String,
    val timestamp:String,
    val userSettingList:List<Data>
    ){
    /**
     * Each entry has an Int sequence number; its other fields are strings.
     */
    data class Data(
        val userSettingSeq:Int,
        val userID:String,
        val fileName:String,
        val uploadTime:String
    )
}
