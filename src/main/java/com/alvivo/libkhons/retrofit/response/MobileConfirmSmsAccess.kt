package com.alvivo.libkhons.retrofit.response

/**
 * 인증코드 확인 응답
 */
data class MobileConfirmSmsAccess(
  val success: Boolean,
  val msg:String,
  val data: String,
  val total: Int
)
