/*
 * Holds a list of CommandTitleInCategoryData with a total and a timestamp string; nothing here
 * ties total to the list size.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CommandTitleInCategory(
    val data: List<CommandTitleInCategoryData>,
    val last_updated_timestamp: String,
    val total: Int
)
