/*
 * Wraps SetupSaftyData rows with their own timestamp field and a total.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class SetupSafty(
    val data: List<SetupSaftyData>,
    val last_setup_safty_timestamp: String,
    val total: Int
)
