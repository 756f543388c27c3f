/*
 * Wraps a list of title rows with a total count and timestamp string.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CommandTitle(
    val data: List<CommandTitleData>,
    val last_updated_timestamp: String,
    val total: Int)
