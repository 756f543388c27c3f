/*
 * Handles the reply to a mobile login. It stores the name=value part of any .ASPXAUTH Set-Cookie
 * header in KhonsSession.aspAuth before looking at the body, so the cookie is kept even when the
 * reply is an error. It then reports the decoded MobileLogin as RESP_SUCCESS, a rebuilt error body
 * as RESP_ERROR, or a failed exchange as RESP_FAIL.
 */
package com.alvivo.libkhons.retrofit

import android.util.Log

import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.response.MobileLogin

import io.reactivex.functions.BiConsumer

import okhttp3.Headers
import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RetrofitClientPostMobileLoginCallback internal constructor(
        private val action: BiConsumer<Int, Any>?
) : Callback<MobileLogin> {

    override fun onResponse(call: Call<MobileLogin>, response: Response<MobileLogin>) {
        // 여기서 Success, Error, Fail을 구분한다.
        val functionName = "[KHONS]"

        val responseHeader: Headers = response.headers()
        val item    = response.body()
        val error   = response.errorBody()

        // keep the .ASPXAUTH session cookie for later requests
        if(responseHeader.names().contains("Set-Cookie")){
            // values returns every Set-Cookie value. names() ignores case.
            val aspAuthStr = responseHeader.values("Set-Cookie").firstOrNull { it.contains(".ASPXAUTH") } ?: ""
            // When no cookie matches, the fallback empty string fails this check and the stored
            // aspAuth is left unchanged.
            if(aspAuthStr.contains(".ASPXAUTH") ){
                // Cookie attributes after the first ';' are dropped, so only the ".ASPXAUTH=..."
                // pair is kept.
                KhonsSession.aspAuth = aspAuthStr.split(";")[0]
            }
            Log.d(functionName, "aspAuth ${if (KhonsSession.aspAuth.isNullOrEmpty()) "empty" else "set"}")
        }

        if(item!=null) {
            val consumer = this.action
            Log.d(functionName, "response ${item}")

            consumer?.accept(RetrofitClient.RESP_SUCCESS,item)
        }
        if(error!=null) {
            val consumer = this.action
            // Reading the text here consumes the stream, which is why a new ResponseBody with the
            // same content type is passed on below.
            val errorStr = error.string()
            Log.d(functionName, "errorBody ${errorStr}")
            consumer?.accept(RetrofitClient.RESP_ERROR,ResponseBody.create(error.contentType(), errorStr))
        }
    }

    override fun onFailure(call: Call<MobileLogin>, t: Throwable) {
        // 통신 실패
        val functionName = "[KHONS]"

        Log.d(functionName, "Failure ${t.localizedMessage}")
        val consumer = this.action
        consumer?.accept(RetrofitClient.RESP_FAIL,t)
    }
}
