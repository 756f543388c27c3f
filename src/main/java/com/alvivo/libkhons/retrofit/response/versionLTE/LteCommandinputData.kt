/*
 * One entry with four fields, all nullable, so readers must handle null.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class LteCommandinputData(
    val CODE_TYPE: String?,
    val SEQ: Int?,
    val REMARK: String?,
    val TYPE: String?
)
