/*
 * Wraps CommandinputData rows with their total and last updated timestamp.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class Commandinput (
    val data: List<CommandinputData>,
    val last_updated_timestamp: String,
    val total: Int
)
