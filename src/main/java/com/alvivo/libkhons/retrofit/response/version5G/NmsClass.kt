/*
 * Wraps a list of NmsClassData with a timestamp string and an integer total.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class NmsClass(
    val data: List<NmsClassData>,
    val last_updated_timestamp: String,
    val total: Int
)
