/*
 * Wraps a list of NmsClassData rows with a timestamp and a total.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class NmsClass(
    val data: List<NmsClassData>,
    val last_updated_timestamp: String,
    val total: Int
)
