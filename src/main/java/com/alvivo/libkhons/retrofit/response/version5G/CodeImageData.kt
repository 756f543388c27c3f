/*
 * One code image row with class, condition and ordering fields.
 */
package com.alvivo.libkhons.retrofit.response.version5G

/**
 * Every field is nullable, so readers must handle absent values; IMAGE_COUNT is text, not a
 * number.
 */
data class CodeImageData (
    val CODE_SEQ: Int?,
    val TYPE: String?,
    val NMS_CLASS: String?,
    val BIG_CLASS_CODE: String?,
    val BIG_CLASS_NAME: String?,
    val BIG_CLASS_SEQ: Int?,
    val CLASS_NAME: String?,
    val CONDITION: String?,
    val IMAGE_COUNT: String?,
    val IS_REQUIRED: String?,
    val IS_OVERLAP: String?,
    val SEQ: Int?
)
