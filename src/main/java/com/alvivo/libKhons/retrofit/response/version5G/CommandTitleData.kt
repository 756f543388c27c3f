package com.alvivo.libkhons.retrofit.response.version5G

/**
 * Every field is nullable, so check each one before using it.
 */
data class CommandTitleData(
    val CID: Int?,
    val TITLE: String?,
    val OPTION_KEY: String?,
    val OPTION_VALUE: String?
)
