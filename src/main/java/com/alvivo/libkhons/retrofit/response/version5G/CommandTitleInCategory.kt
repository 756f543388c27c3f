/*
 * Wraps category-title link rows with their total and update timestamp.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CommandTitleInCategory (
    val data: List<CommandTitleInCategoryData>,
    val last_updated_timestamp: String,
    val total: Int
)
