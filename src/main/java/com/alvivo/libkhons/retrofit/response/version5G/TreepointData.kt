/*
 * Describes one tree-point row; every field is nullable, so callers must null-check each value
 * before using it.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class TreepointData (
    val CODE_SEQ:Int?,
    val PARENT_CODE:Int?,
    val TYPE:String?,
    val NMS_CLASS:String?,
    val BIG_CLASS_CODE:String?,
    val BIG_CLASS_NAME:String?,
    val BIG_CLASS_SEQ:Int?,
    val CLASS_NAME:String?,
    val CONDITION:String?,
    val IMAGE_COUNT:String?,
    val IS_REQUIRED:String?,
    val IS_OVERLAP:String?,
    val SEQ:Int?,
    val USE_STATUS:String?
)
