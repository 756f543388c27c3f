/*
 * Holds an SMS access request reply; its payload is one string.
 */
package com.alvivo.libkhons.retrofit.response

data class MobileReqSmsAccess(
	val success: Boolean,
	val msg: String,
	val data: String,
	val total: Int,
)
