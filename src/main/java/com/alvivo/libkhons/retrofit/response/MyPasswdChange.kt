/*
 * Password change reply: just a success flag and a message.
 */
package com.alvivo.libkhons.retrofit.response

data class MyPasswdChange(
	val success: Boolean,
	val msg: String
)
