/*
 * Wraps a list of equipment entries with a message, success flag and total count; each entry is
 * the nested Data type.
 */
package com.alvivo.libkhons.retrofit.response

/**
 * 설비 목록 응답
 */
data class ListForApp(
  val data: List<Data>,
  val msg: String,
  val success: Boolean,
  val total: Int
) {
  /**
   * Every field is a nullable String, including the status and index fields.
   */
  data class Data(
    val CAKE_ID: String?,
    val COMPLETE_STATUS: String?,
    val EQUIPMENT_ID: String?,
    val EQUIPMENT_NAME: String?,
    val EQUIPMENT_SN: String?,
    val INDEX_NO: String?,
    val INSTALLATION_TYPE: String?,
    val SETUP_CLASS: String?,
    val SETUP_CLASS_NAME: String?,
    val SETUP_COMPLETE_STATUS: String?,
    val SETUP_STATUS: String?,
    val SETUP_TYPE: String?,
    val TAKEOVER_STATUS: String?
  )
}
