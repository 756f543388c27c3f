/*
 * Pairs one KHONS_ID with a list of CreateDataLTE records; nothing here checks that their own
 * KHONS_ID values match it.
 */
package com.alvivo.libkhons.retrofit.request.createLTE

data class CreateLTE(
    val KHONS_ID: String,
    val TAKEOVER_REPORTS: List<CreateDataLTE>
)
