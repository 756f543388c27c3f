/*
 * Describes one command row, stored by Room in table commandSetLTE with CID as its primary key;
 * besides the integer ids, order and delay, its values, including the numeric-looking ranges and
 * defaults, are kept as nullable strings.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

import androidx.room.Entity

/**
 * Room takes column names from the property names, so renaming a property changes the stored table
 * schema.
 */
@Entity(tableName = "commandSetLTE", primaryKeys = ["CID"])
data class CommandSetData(
    val CID: Int?,
    val TITLE_CID: Int?,
    val SEQ: Int?,
    val COMMAND: String?,
    val COMMAND_TYPE: String?,
    val IS_VALID: String?,
    val MIN_VALID_VALUE: String?,
    val MAX_VALID_VALUE: String?,
    val TARGET_COMMAND_CID: String?,
    val IS_REVALID: String?,
    val OPTION_KEY: String?,
    val OPTION_VALUE: String?,
    val IS_CONDITION: String?,
    val COND_TYPE: String?,
    val COND_MIN_VALUE: String?,
    val COND_MAX_VALUE: String?,
    val IS_SET_VALUE: String?,
    val VALUE_TYPE: String?,
    val DEFAULT_VALUE: String?,
    val COMMENTS: String?,
    val ETC: String?,
    val STANDARD_DESC: String?,
    val DELAY: Int?,  // null 이 될 수도 있
    val DISPLAY_TITLE: String?,
    val IS_NORMAL_MODE: String?,
)
