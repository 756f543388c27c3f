/*
 * Unlike its siblings, success is a String; the payload is ImageUploadData.
 */
package com.alvivo.libkhons.retrofit.response

data class ImageUpload (
    val success :String,
    val msg :String,
    val data : ImageUploadData,
    val total :Int
)
