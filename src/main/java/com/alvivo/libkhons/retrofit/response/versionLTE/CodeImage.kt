/*
 * Pairs a list of code image entries with a timestamp and a total.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CodeImage(
    val data: List<CodeImageData>,
    val last_updated_timestamp: String,
    val total: Int
)
