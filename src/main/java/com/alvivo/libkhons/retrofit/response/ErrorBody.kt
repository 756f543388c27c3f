/*
 * Same shape as the other results, but the payload and total may be null.
 */
package com.alvivo.libkhons.retrofit.response

data class ErrorBody(
    val success :Boolean,
    val msg :String,
    val data : ImageUploadData?,
    val total :Int?)
