/*
 * One row pairing a category CID and a title CID with a SEQ value.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CommandTitleInCategoryData(
    val CATEGORY_CID: Int?,
    val TITLE_CID: Int?,
    val SEQ: Int?
)
