/*
 * Holds one title row, stored by Room in table commandTitleLTE keyed by CID.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

import androidx.room.Entity

@Entity(tableName = "commandTitleLTE", primaryKeys = ["CID"])
data class CommandTitleData(
    val CID: Int?,
    val TITLE: String?,
    val OPTION_KEY: String?,
    val OPTION_VALUE: String?)
