/*
 * Reports the reply to a ListForApp request to action. A decoded body goes out as RESP_SUCCESS,
 * and a failed exchange goes out as RESP_FAIL with its Throwable. An error body is read once,
 * logged, copied, and checked against ErrorBody so an unauthenticated reply is told apart from
 * other errors.
 */
package com.alvivo.libkhons.retrofit

import android.util.Log

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.alvivo.libkhons.retrofit.response.ErrorBody
import com.alvivo.libkhons.retrofit.response.ListForApp

import io.reactivex.functions.BiConsumer

import kotlin.text.Charsets

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * When action is null, every outcome is only written to the log.
 */
class RetrofitClientGetListForAppCallback internal constructor(
    private val action: BiConsumer<Int, Any>?
) : Callback<ListForApp> {

    override fun onResponse(call: Call<ListForApp>, response: Response<ListForApp>) {
        val functionName = "[KHONS]"

        val item    = response.body()
        // Only one of item and error can be non-null for a given reply; a successful reply with no
        // decoded body leaves both null and nothing is delivered.
        val error   = response.errorBody()

        if(item!=null) {
            val consumer = this.action
            Log.d(functionName, "response ${item}")

            consumer?.accept(RetrofitClient.RESP_SUCCESS,item)
        }
        if(error!=null) {
            val consumer = this.action
            val errorMessageBody = error.string().toString().toByteArray().toString(Charsets.UTF_8)
            Log.d(functionName, "errorBody ${errorMessageBody}")
            // The original body can't be read again after string(), so this copy is what the
            // consumer receives in either branch.
            val errorCopy = ResponseBody.create(error.contentType(), errorMessageBody)
            val errorBody  = try {
                Gson().fromJson(errorMessageBody, ErrorBody::class.java)
            } catch (e: JsonSyntaxException) {
                null
            }

            // the server's "not authenticated" message is reported as code 3
            if(errorBody?.msg=="인증이 되지 않아 접근 할 수 없습니다.") {
                // Only an exact match of msg counts as expired; a missing msg or unparsable JSON
                // is reported as RESP_ERROR instead.
                consumer?.accept(RetrofitClient.RESP_EXPIRED,errorCopy)
            } else{
                consumer?.accept(RetrofitClient.RESP_ERROR,errorCopy)
            }
        }
    }

    override fun onFailure(call: Call<ListForApp>, t: Throwable) {
        val functionName = "[KHONS]"

        Log.d(functionName, "Failure ${t.localizedMessage}")
        val consumer = this.action
        consumer?.accept(RetrofitClient.RESP_FAIL,t)
    }
}
