/*
 * Describes one code image entry; every field may be null, and counts and flags such as
 * IMAGE_COUNT and IS_REQUIRED are strings.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CodeImageData(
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
