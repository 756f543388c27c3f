/*
 * Wraps TesterManagementData rows with a last-updated timestamp and a total count.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class TesterManagement(
    val data: List<TesterManagementData>,
    val last_updated_timestamp: String,
    val total: Int
)
