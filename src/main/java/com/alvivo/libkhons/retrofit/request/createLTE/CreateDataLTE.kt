/*
 * Carries one LTE record as plain values; every field is a non-null String except SEQ and cid,
 * which are Int, so callers must format numbers as text themselves.
 */
package com.alvivo.libkhons.retrofit.request.createLTE

/**
 * Data class equality and copy cover all twenty fields, SEQ included.
 */
data class CreateDataLTE(
    val ADJUSTED_LATITUDE: String,
    val ADJUSTED_LONGITUDE: String,
    val BANDWIDTH: String,
    val CATEGORY_CID: String,
    val EQUIPMENT_FIRMWARE: String,
    val EQUIPMENT_MODEL: String ,
    val EQUIPMENT_SERIAL: String ,
    val EQUIPMENT_TEST_TIME: String,
    val FREQUENCY: String ,
    val IS_CCTV: String,
    val KHONS_ID: String,
    val LATITUDE: String,
    val LONGITUDE: String,
    val OFFSET: String,
    val SEQ: Int,
    val TITLE_CID: String,
    val VALUE: String,
    val WAVE_LD: String,
    val WAVE_PD: String,
    val cid: Int)
