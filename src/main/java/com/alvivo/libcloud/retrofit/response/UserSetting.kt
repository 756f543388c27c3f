/*
 * Describes one stored settings file: its name, upload time and download path.
 */
package com.alvivo.libcloud.retrofit.response

data class UserSetting(
    val result:Int,
    val description:String,
    val timestamp:String,
    val fileName: String,
    val uploadTime: String,
    val downloadPath: String
)
