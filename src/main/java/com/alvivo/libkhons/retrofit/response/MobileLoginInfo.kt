/*
 * Models a mobile login reply: a success flag, message and total wrapping one Data record.
 */
package com.alvivo.libkhons.retrofit.response

data class MobileLoginInfo(
    val data: Data,
    val msg: String,
    val success: Boolean,
    val total: Int
) {
    /**
     * All fields are nullable, so each needs a check before use.
     */
    data class Data(
        val ACCESSTOKEN: String?,
        val CID: Int?,
        val CUSTOM_CID: Int?,
        val CUSTOM_CODE: String?,
        val CUSTOM_NAME: String?,
        val EXPIRATION_DATE: String?,
        val ID: String?,
        val NAME: String?,
        val ROLES: String?
    )
}
