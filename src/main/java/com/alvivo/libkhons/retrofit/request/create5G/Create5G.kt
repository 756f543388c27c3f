/*
 * Pairs one KHONS_ID with a list of CreateData5G entries under TAKEOVER_REPORTS.
 */
package com.alvivo.libkhons.retrofit.request.create5G

data class Create5G(
    val KHONS_ID: String,
    val TAKEOVER_REPORTS: List<CreateData5G>
)
