package com.alvivo.libkhons.retrofit

import android.util.Log
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.response.PublicPem
import io.reactivex.functions.BiConsumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PublicPemCallback(private val action: BiConsumer<Int, Any>?) : Callback<PublicPem> {
    /*
    1. api 호출 끝난 후 실행할 메소드
    2. action 결과 코드 == 0 성공 / 1 에러 응답 / 2 호출 실패
     */
    override fun onResponse(call: Call<PublicPem>, response: Response<PublicPem>) {
        val responseHeader = response.headers()
        val responseBody = response.body()
        val errorBody = response.errorBody()


        // 세션ID 관리
        if(responseHeader.names().contains("Set-Cookie")) {
            // values returns every Set-Cookie value. OkHttp matches the name case-insensitively.
            val cookies = responseHeader.values("Set-Cookie").firstOrNull { it.contains("ASP.NET") } ?: ""
            if(cookies.contains("ASP.NET")) {
                // Only the first name=value pair is kept and the attributes are dropped, so
                // "ASP.NET_SessionId=abc; path=/" stores "ASP.NET_SessionId=abc". Other cookies
                // are ignored.
                val sessions = cookies.split(";")
                KhonsSession.sessionId = sessions[0]
            }
            Log.d("[KHONS]", "session cookie received")
        }

        // response.body() 있을 경우 처리
        if (responseBody != null) {
            Log.d("[KHONS]", "response " + responseBody)
            // The session and public key are stored before action runs, so the receiver can use
            // them.
            KhonsSession.publicKey = responseBody.data
            action?.accept(RetrofitClient.RESP_SUCCESS, responseBody)
        }

        // response.errorBody() 있을 경우 처리
        if (errorBody != null) {
            Log.d("[KHONS]", "errorBody " + response.code() + " " + errorBody.contentType())
            action?.accept(RetrofitClient.RESP_ERROR, errorBody)
        }
    }

    override fun onFailure(call: Call<PublicPem>, t: Throwable) {
        Log.d("[KHONS]", "Failure " + t.localizedMessage)
        action?.accept(RetrofitClient.RESP_FAIL, t)
    }
}
