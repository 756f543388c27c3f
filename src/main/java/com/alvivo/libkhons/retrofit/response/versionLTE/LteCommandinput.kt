/*
 * Wraps a list of LteCommandinputData with a total and a timestamp; unlike the entries' fields,
 * these three are non-null.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class LteCommandinput(
    val data: List<LteCommandinputData>,
    val last_updated_timestamp: String,
    val total: Int
)
