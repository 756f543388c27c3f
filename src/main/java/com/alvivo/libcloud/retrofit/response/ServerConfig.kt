/*
 * Carries a server address, port, login, passive flag and two upload paths beside the result
 * fields.
 */
package com.alvivo.libcloud.retrofit.response

data class ServerConfig(
    val result:Int,
    val description:String,
    val timestamp:String,
    val ftpIP:String,
    val port:Short,
    val usrID:String,
    val pwd:String,
    val passive:Int, //활성화 비활성화
    val measureUploadPath:String,
    val userPresetUploadPath:String
)
