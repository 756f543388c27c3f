/*
 * Forwards the outcome of a password-change call to an optional BiConsumer: the parsed body, the
 * error body or the Throwable is logged and passed on with a RetrofitClient result code, and
 * nothing else is kept.
 */
package com.alvivo.libkhons.retrofit

import android.util.Log
import com.alvivo.libkhons.retrofit.response.MyPasswdChange
import io.reactivex.functions.BiConsumer
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class PasswordChangeCallback(private val action: BiConsumer<Int, Any>?) : Callback<MyPasswdChange> {
    /*
    1. api 호출 끝난 후 실행할 메소드
    2. action 결과 코드 == 0 성공 / 1 에러 응답 / 2 호출 실패
     */
    override fun onResponse(
        call: Call<MyPasswdChange>,
        response: Response<MyPasswdChange>
    ) {
        // Retrofit sets body() only for a successful status and errorBody() only for an
        // unsuccessful one, so at most one branch below runs; a successful response with an empty
        // body runs neither, and action is not called.
        val responseBody = response.body()
        val errorBody = response.errorBody()

        // response.body() 있을 경우 처리
        if (responseBody != null) {
            Log.d("[KHONS]", "response " + responseBody)
            action?.accept(RetrofitClient.RESP_SUCCESS, responseBody)
        }

        // response.errorBody() 있을 경우 처리
        if (errorBody != null) {
            Log.d("[KHONS]", "errorBody " + response.code() + " " + errorBody.contentType())
            action?.accept(RetrofitClient.RESP_ERROR, errorBody)
        }
    }

    override fun onFailure(call: Call<MyPasswdChange>, t: Throwable) {
        Log.d("[KHONS]", "Failure " + t.localizedMessage)
        action?.accept(RetrofitClient.RESP_FAIL, t)
    }
}
