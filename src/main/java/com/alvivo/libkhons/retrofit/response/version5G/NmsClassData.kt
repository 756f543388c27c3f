/*
 * Holds one code, title and remark entry, and each field is nullable.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class NmsClassData(
    val CODE: String?,
    val TITLE: String?,
    val REMARK: String?
)
