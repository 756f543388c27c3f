/*
 * Carries the same three nullable fields as NicknameData: a code, title and remark.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class NmsClassData(
    val CODE: String?,
    val TITLE: String?,
    val REMARK: String?
)
