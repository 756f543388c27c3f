/*
 * Reports the reply to a mobile login info request to action. The decoded MobileLoginInfo goes out
 * as RESP_SUCCESS, an HTTP error passes its error body unread as RESP_ERROR, and a failed exchange
 * passes its Throwable as RESP_FAIL.
 */
package com.alvivo.libkhons.retrofit

import android.util.Log

import com.alvivo.libkhons.retrofit.response.MobileLoginInfo

import io.reactivex.functions.BiConsumer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

////////// Callback =======================================================================
class RetrofitClientPostMobileLoginInfoCallback internal constructor(
    private val action: BiConsumer<Int, Any>?
) : Callback<MobileLoginInfo> {

    override fun onResponse(call: Call<MobileLoginInfo>, response: Response<MobileLoginInfo>) {
        // 여기서 Success, Error, Fail을 구분한다.
        val functionName = "[KHONS]"

        val item    = response.body()
        // At most one of item and error is non-null, so action is called once at most per reply,
        // and not at all for a 2xx reply without a body.
        val error   = response.errorBody()

        if(item!=null) {
            val consumer = this.action
            Log.d(functionName, "response ${item}")

            consumer?.accept(RetrofitClient.RESP_SUCCESS,item)
        }
        if(error!=null) {
            val consumer = this.action
            // Only the status code is logged, leaving the error body unread so the consumer can
            // read it once.
            Log.d(functionName, "errorBody ${response.code()}")
            consumer?.accept(RetrofitClient.RESP_ERROR,error)
        }
    }

    override fun onFailure(call: Call<MobileLoginInfo>, t: Throwable) {
        // 통신 실패
        val functionName = "[KHONS]"

        Log.d(functionName, "Failure ${t.localizedMessage}")
        val consumer = this.action
        consumer?.accept(RetrofitClient.RESP_FAIL,t)
    }
}
