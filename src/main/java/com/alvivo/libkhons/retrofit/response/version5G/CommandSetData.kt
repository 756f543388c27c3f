/*
 * Holds one command definition as a Room row in the commandSet5G table; flags, value bounds and
 * defaults are all nullable strings, so callers must null-check and parse them before use.
 */
package com.alvivo.libkhons.retrofit.response.version5G

import androidx.room.Entity

/**
 * CID is the only primary key, so two rows with the same CID conflict on insert.
 */
@Entity(tableName = "commandSet5G", primaryKeys = ["CID"])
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
    val DELAY: Int?,
    val DISPLAY_TITLE: String?,
    val IS_NORMAL_MODE: String?,
    val JSON_VALID_VALUE: String?
)
