/*
 * Holds one code entry with its title and remark, each possibly null.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class NicknameData(
    val CODE: String?,
    val TITLE: String?,
    val REMARK: String?
)
