/*
 * Groups a list of title entries with a total count and a timestamp string.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CommandTitle(
    val data: List<CommandTitleData>,
    val last_updated_timestamp: String,
    val total: Int
)
