/*
 * Wraps blacklisted application entries with a total count and last-updated timestamp.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class ApplicationBlackList(
    val data: List<ApplicationBlackListData>,
    val last_updated_timestamp: String,
    val total: Int
)
