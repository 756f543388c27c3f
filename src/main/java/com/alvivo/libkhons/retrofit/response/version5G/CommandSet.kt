/*
 * Wraps a list of CommandSetData items with a total count and a last-updated timestamp string.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CommandSet(
    val data: List<CommandSetData>,
    val last_updated_timestamp: String,
    val total: Int
)
