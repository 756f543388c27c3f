/*
 * Models a login response whose data field is typed Any rather than the nested Data.
 */
package com.alvivo.libkhons.retrofit.response

/**
 * 로그인 response
 */
data class MobileLogin(
  val success: Boolean,
  val msg: String,
  val data: Any,
  val total: Int
) {
  data class Data(
    val IS_AUTH: String?,
    val MASKING_MOBILE: String?
  )
}
