/*
 * Holds a success flag, message, integer list payload and total count.
 */
package com.alvivo.libkhons.retrofit.response

data class CategoryList (
    val success :Boolean,
    val msg :String,
    val data :List<Int>,
    val total :Int
)
