/*
 * Pairs a list of command category entries with a timestamp and a total.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CommandCategory(
    val data: List<CommandCategoryData>,
    val last_updated_timestamp: String,
    val total: Int
)
