/*
 * Holds one record's model, category, division and section, each as an id paired with its name;
 * every field, including CID, may be null.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class CommandCategoryData(
    val CID: Int?,
    val MODEL_ID: String?,
    val MODEL_NAME: String?,
    val CATEGORY_ID: String?,
    val CATEGORY_NAME: String?,
    val DIVISION_ID: String?,
    val DIVISION_NAME: String?,
    val SECTION_ID: String?,
    val SECTION_NAME: String?
)
