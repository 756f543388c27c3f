/*
 * Wraps code image entries with a total count and last-updated timestamp.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CodeImage(
    val data: List<CodeImageData>,
    val last_updated_timestamp: String,
    val total: Int
)
