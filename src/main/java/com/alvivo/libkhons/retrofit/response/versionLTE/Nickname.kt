/*
 * Same shape as the other sections: a NicknameData list, a non-null timestamp string and a total.
 */
package com.alvivo.libkhons.retrofit.response.versionLTE

data class Nickname(
    val data: List<NicknameData>,
    val last_updated_timestamp: String,
    val total: Int
)
