/*
 * Wraps a list of NicknameData with a timestamp string and an integer total.
 */
package com.alvivo.libkhons.retrofit.response.version5G

data class Nickname(
    val data: List<NicknameData>,
    val last_updated_timestamp: String,
    val total: Int
)
