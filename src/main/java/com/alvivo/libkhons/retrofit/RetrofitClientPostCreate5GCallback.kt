/*
 * Reports the reply to a 5G create request to action: the decoded Create body as RESP_SUCCESS, an
 * error body as RESP_ERROR, and a failed exchange as RESP_FAIL with its Throwable.
 */
package com.alvivo.libkhons.retrofit

import android.util.Log

import com.alvivo.libkhons.retrofit.response.Create

import io.reactivex.functions.BiConsumer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

////////// Callback =======================================================================
class RetrofitClientPostCreate5GCallback internal constructor(
        private val action: BiConsumer<Int, Any>?
) : Callback<Create> {

    override fun onResponse(call: Call<Create>, response: Response<Create>) {
        val functionName = "[KHONS]"

        val item    = response.body()
        // Retrofit sets at most one of these, so a single reply never triggers both branches.
        val error   = response.errorBody()

        if(item!=null) {
            val consumer = this.action
            Log.d(functionName, "response ${item}")

            consumer?.accept(RetrofitClient.RESP_SUCCESS,item)
        }
        if(error!=null) {
            val consumer = this.action
            Log.d(functionName, "errorBody ${response.code()} ${error.contentType()}")
            // The error body is handed over unread, so the consumer can still read it, but only
            // once; only the HTTP code and content type go to the log.
            consumer?.accept(RetrofitClient.RESP_ERROR,error)
        }
    }

    override fun onFailure(call: Call<Create>, t: Throwable) {
        val functionName = "[KHONS]"

        Log.d(functionName, "Failure ${t.localizedMessage}")
        val consumer = this.action
        consumer?.accept(RetrofitClient.RESP_FAIL,t)
    }
}
