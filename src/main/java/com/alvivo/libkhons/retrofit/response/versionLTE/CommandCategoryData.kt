/*
 * Holds one command category record with nullable fields; model, category, division and section
 * each carry an id and name.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class CommandCategoryData(
    val CID: Int?,
    val MODEL_ID: String?,
    val MODEL_NAME: String?,
    val CATEGORY_ID: String?,
    val CATEGORY_NAME: String?,
    val DIVISION_ID: String?,
    val DIVISION_NAME: String?,
    val SECTION_ID: String?,
    val SECTION_NAME: String?,
)
