/*
 * Holds a serial number with license start, renewal and expiration dates and the next correction
 * date, all as nullable strings.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class TesterManagementData(
    val SERIAL_NO: String?,
    val LICENSE_START_DATE: String?,
    val LICENSE_RENEWAL_DATE: String?,
    val LICENSE_EXPIRATION_DATE: String?,
    val NEXT_CORRECTION_DATE: String?
)
