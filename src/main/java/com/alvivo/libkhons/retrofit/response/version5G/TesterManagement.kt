/*
 * Wraps TesterManagementData entries and a total; nothing checks that total matches the list size.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class TesterManagement(
    val data: List<TesterManagementData>,
    val last_updated_timestamp: String,
    val total: Int
)
