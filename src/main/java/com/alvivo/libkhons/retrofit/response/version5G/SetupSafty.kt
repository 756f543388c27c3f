/*
 * Wraps SetupSaftyData entries and a total, with a timestamp field named unlike the other
 * wrappers.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class SetupSafty(
    val data: List<SetupSaftyData>,
    val last_setup_safty_timestamp: String,
    val total: Int
)
