/*
 * One row keyed by code type and code, with a nullable sequence number.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class SetupSaftyData(
    val CODE_TYPE: String?,
    val CODE: String?,
    val SEQ: Int?,
    val TITLE: String?,
    val REMARK: String?
)
