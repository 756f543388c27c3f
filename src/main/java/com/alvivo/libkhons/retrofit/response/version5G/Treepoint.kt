/*
 * Holds a list of TreepointData rows with a timestamp string and a non-null total count.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class Treepoint (
    val data: List<TreepointData>,
    val last_updated_timestamp: String,
    val total: Int
)
