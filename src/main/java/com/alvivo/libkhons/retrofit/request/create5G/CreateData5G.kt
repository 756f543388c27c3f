/*
 * Holds one report entry whose fields are all nullable: coordinates, equipment details, test time,
 * frequency and identifiers.
 */
package com.alvivo.libkhons.retrofit.request.create5G

/**
 * Only SEQ and cid are Int; every other field, coordinates included, is a String.
 */
data class CreateData5G(
    val ADJUSTED_LATITUDE: String?,
    val ADJUSTED_LONGITUDE: String?,
    val CATEGORY_CID: String?,
    val EQUIPMENT_FIRMWARE: String?,
    val EQUIPMENT_MODEL: String?,
    val EQUIPMENT_SERIAL: String?,
    val EQUIPMENT_TEST_TIME: String?,
    val FREQUENCY: String?,
    val IMAGE_CID: String?,
    val IS_CCTV: String?,
    val JSON_VALUE: String?,
    val KHONS_ID: String?,
    val LATITUDE: String?,
    val LONGITUDE: String?,
    val OFFSET: String?,
    val SEQ: Int?,
    val TITLE_CID: String?,
    val cid: Int?
)
