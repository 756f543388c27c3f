/*
 * Groups one String identifier with two Double values, nested inside upload results.
 */
package com.alvivo.libkhons.retrofit.response

data class ImageUploadData (
    val KHONS_ID :String,
    val COMMAND_CID :Double,
    val IMAGE_CID :Double
)
