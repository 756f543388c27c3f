/*
 * Room entity storing one command title row in table commandTitle5G, keyed by CID.
 */
package com.alvivo.libkhons.retrofit.response.version5G

import androidx.room.Entity

@Entity(tableName = "commandTitle5G", primaryKeys = ["CID"])
data class CommandTitleData(
    val CID: Int?,
    val TITLE: String?,
    val OPTION_KEY: String?,
    val OPTION_VALUE: String?
)
