/*
 * Holds a public PEM reply; unlike its siblings, success is a String.
 */
package com.alvivo.libkhons.retrofit.response

data class PublicPem (
	val success: String,
	val msg: String,
	val data: String,
	val total: Int,
)
