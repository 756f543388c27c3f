/*
 * Keeps a serial number and four dates as nullable strings, not as parsed date types.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class TesterManagementData(
    val SERIAL_NO: String?,
    val LICENSE_START_DATE: String?,
    val LICENSE_RENEWAL_DATE: String?,
    val LICENSE_EXPIRATION_DATE: String?,
    val NEXT_CORRECTION_DATE: String?
)
