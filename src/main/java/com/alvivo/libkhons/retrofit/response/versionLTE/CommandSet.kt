/*
 * Wraps command set records with a last-updated timestamp string and a total.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CommandSet(
    val data: List<CommandSetData>,
    val last_updated_timestamp: String,
    val total: Int
)
