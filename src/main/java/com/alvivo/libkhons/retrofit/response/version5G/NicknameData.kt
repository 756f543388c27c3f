/*
 * Holds one code, title and remark entry, and any field may be null.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class NicknameData(
    val CODE: String?,
    val TITLE: String?,
    val REMARK: String?
)
