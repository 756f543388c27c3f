/*
 * Wraps a response envelope: payload, message, success flag and a nullable total.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class Version5G (
    val data: Data,
    val msg: String,
    val success: Boolean,
    val total: Int?
)
