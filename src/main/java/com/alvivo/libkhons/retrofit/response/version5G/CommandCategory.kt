/*
 * Wraps command category entries with a total count and last-updated timestamp.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CommandCategory(
    val data: List<CommandCategoryData>,
    val last_updated_timestamp: String,
    val total: Int
)
