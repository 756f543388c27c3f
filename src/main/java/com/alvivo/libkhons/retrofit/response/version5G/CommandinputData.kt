/*
 * One command input row, in which all four fields are nullable.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CommandinputData(
    val CODE_TYPE: String?,
    val SEQ: Int?,
    val TYPE: String?,
    val REMARK: String?
)
