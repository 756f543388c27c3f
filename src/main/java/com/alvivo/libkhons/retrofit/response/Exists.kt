/*
 * Holds a Boolean payload alongside a message, success flag and total.
 */
package com.alvivo.libkhons.retrofit.response

data class Exists (
    val data :Boolean,
    val msg :String,
    val success :Boolean,
    val total :Int
)
