/*
 * Handles the reply to an SMS access confirmation. It first saves any .ASPXAUTH cookie from the
 * headers into the shared KhonsSession.aspAuth, on success and error replies alike. It then
 * reports the decoded body as RESP_SUCCESS, an unread error body as RESP_ERROR, or a failed
 * exchange as RESP_FAIL.
 */
package com.alvivo.libkhons.retrofit

import android.util.Log

import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.response.MobileConfirmSmsAccess

import io.reactivex.functions.BiConsumer

import okhttp3.Headers

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetrofitClientPostMobileConfirmSmsAccessCallback internal constructor(
        private val action: BiConsumer<Int, Any>?
) : Callback<MobileConfirmSmsAccess> {

    override fun onResponse(call: Call<MobileConfirmSmsAccess>, response: Response<MobileConfirmSmsAccess>) {
        val functionName = "[KHONS]"

        val responseHeader: Headers = response.headers()
        val item    = response.body()
        val error   = response.errorBody()

        // keep the .ASPXAUTH session cookie for later requests
        if(responseHeader.names().contains("Set-Cookie")){
            // values returns every Set-Cookie value. names() matches case-insensitively.
            val aspAuthStr = responseHeader.values("Set-Cookie").firstOrNull { it.contains(".ASPXAUTH") } ?: ""
            // If no Set-Cookie value holds .ASPXAUTH, aspAuthStr is empty and aspAuth keeps
            // whatever an earlier reply stored.
            if(aspAuthStr.contains(".ASPXAUTH") ){
                // Keeps only the name=value part before the first semicolon, for example
                // ".ASPXAUTH=abc; path=/; HttpOnly" becomes ".ASPXAUTH=abc".
                KhonsSession.aspAuth = aspAuthStr.split(";")[0]
            }
            // Logs only whether aspAuth is set, not its value; a value kept from an earlier reply
            // also shows as set.
            Log.d(functionName, "aspAuth ${if (KhonsSession.aspAuth.isNullOrEmpty()) "empty" else "set"}")
        }

        if(item!=null) {
            val consumer = this.action
            Log.d(functionName, "response ${item}")

            consumer?.accept(RetrofitClient.RESP_SUCCESS,item)
        }
        if(error!=null) {
            val consumer = this.action
            Log.d(functionName, "errorBody ${response.code()} ${error.contentType()}")
            // The error body goes to the consumer unread, and it can be read only once.
            consumer?.accept(RetrofitClient.RESP_ERROR,error)
        }
    }

    override fun onFailure(call: Call<MobileConfirmSmsAccess>, t: Throwable) {
        val functionName = "[KHONS]"

        Log.d(functionName, "Failure ${t.localizedMessage}")
        val consumer = this.action
        consumer?.accept(RetrofitClient.RESP_FAIL,t)
    }
}
