/*
 * Pairs CATEGORY_CID with TITLE_CID and SEQ; every field may be null.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CommandTitleInCategoryData(
    val CATEGORY_CID: Int?,
    val TITLE_CID: Int?,
    val SEQ: Int?
)
