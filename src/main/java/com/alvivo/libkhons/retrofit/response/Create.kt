/*
 * Holds a success flag, message, single integer payload and total count.
 */
package com.alvivo.libkhons.retrofit.response

data class Create (
    val success :Boolean,
    val msg :String,
    val data :Int,
    val total :Int
)
