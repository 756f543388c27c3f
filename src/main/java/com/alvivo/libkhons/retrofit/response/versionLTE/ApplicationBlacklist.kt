/*
 * Pairs a list of blacklist entries with a timestamp string and a total.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class ApplicationBlacklist(
    val data: List<ApplicationBlacklistData>,
    val last_updated_timestamp: String,
    val total: Int
)
