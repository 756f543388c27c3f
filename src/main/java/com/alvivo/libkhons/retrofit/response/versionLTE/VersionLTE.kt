/*
 * Top-level response with a Data payload, a message, a success flag and a total that may be null.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class VersionLTE(
    val data: Data,
    val msg: String,
    val success: Boolean,
    val total: Int?
)
