/*
 * Holds a result code, description and timestamp plus a project string.
 */
package com.alvivo.libcloud.retrofit.response

data class Login (
    val result: Int,
    val description: String,
    val timestamp: String,

    val project: String
)
