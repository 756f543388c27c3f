/*
 * Holds one typed, sequenced entry, and all five fields, including the Int SEQ, are nullable.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class SetupSaftyData(
    val CODE_TYPE: String?,
    val CODE: String?,
    val SEQ: Int?,
    val TITLE: String?,
    val REMARK: String?
)
