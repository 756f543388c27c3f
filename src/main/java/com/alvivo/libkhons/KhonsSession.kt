/*
 * Keeps the login session in process-wide memory and saves the last login id, password, server
 * address index and register save flag to the private "khons_info" preferences. setLoginInfo
 * updates both memory and storage, while each load function reads storage back with its own
 * default for an absent key. A non-empty aspAuth is what counts as a session, and clearLoginInfo
 * empties it together with the in-memory credentials.
 */
package com.alvivo.libkhons

import android.content.Context
import android.content.SharedPreferences

import com.alvivo.libkhons.retrofit.RetrofitClient

object KhonsSession {
    var publicKey : String = ""
    var sessionId : String = ""
    var aspAuth : String = ""
    var id : String = ""
    var password : String = ""
    var expiredDate : String = ""
    var phoneNumber : String = ""
    var isLoadVersion : Boolean = true

    fun hasSession() : Boolean {
        return aspAuth.isNotEmpty()
    }

    fun setLoginInfo(context: Context, id : String, password : String) {
        this.id = id
        this.password = password

        val pref: SharedPreferences = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val edit = pref.edit()

        // 지금 로그인 진행하고 있는 id, password 를 저장
        edit.putString("khons_id", id)
        edit.putString("khons_password", password)
        // The index is stored as text, so loadLastLoginAddress has to parse it back into an Int.
        edit.putString("khons_address", RetrofitClient.getAddressIndex().toString())
        edit.apply()
    }

    // 레지스터의 저장 상태 설정
    fun saveRegisterInfoSaveStatus(context: Context, isSaveStatus: Boolean) {
        val pref: SharedPreferences = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val edit = pref.edit()

        // 레지스터의 저장 상태를 저장
        edit.putBoolean("khons_register_info_save_status", isSaveStatus)
        edit.apply()
    }


    // 마지막 로그인 시 저장 해 두었던 password 를 받아온다.
    fun loadLastLoginPassword(context: Context) : String {
        val pref: SharedPreferences = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val lastLoginPassword = pref.getString("khons_password", "") ?: ""
        return lastLoginPassword
    }

    // 마지막 로그인 시 저장 해 두었던 id 를 받아온다.
    fun loadLastLoginId(context: Context) : String {
        val pref: SharedPreferences = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val lastLoginId = pref.getString("khons_id", "") ?: ""
        return lastLoginId
    }

    // 마지막 로그인 시 저장 해 두었던 주소를 받아온다.
    fun loadLastLoginAddress(context: Context) : Int {
        val pref: SharedPreferences = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        var ret : Int
        try {
            // An absent key returns the empty default, which parseInt rejects, so the catch falls
            // back to the current RetrofitClient index.
            ret= Integer.parseInt(pref.getString("khons_address", "")!!)
        } catch (e: Exception) {
            e.printStackTrace()
            ret = RetrofitClient.getAddressIndex()
        }
        return ret
    }

    // 마지막 로그인 시 레지스터의 저장 상태를 받아온다.
    fun loadRegisterInfoSaveStatus(context: Context) : Boolean {
        val pref: SharedPreferences = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        // With nothing saved yet this returns true, so saving stays on until false is stored.
        val ret = pref.getBoolean("khons_register_info_save_status", true)
        return ret
    }

    /**
     * Resets memory only. The stored values remain, so the load functions still return the last
     * login, and publicKey, sessionId and phoneNumber are kept.
     */
    fun clearLoginInfo() {
        aspAuth = ""
        id = ""
        password = ""
        expiredDate = ""
    }

    override fun toString(): String {
        // aspAuth and password go through mask, so logs show "****" when they are set and nothing
        // when they are empty.
        return "[KHONS] session publicKey $publicKey, id $sessionId, aspAuth ${mask(aspAuth)}, id $id, password ${mask(password)}, phoneNumber $phoneNumber, expiredDate $expiredDate"
    }

    private fun mask(value: String): String {
        return if (value.isEmpty()) "" else "****"
    }
}
