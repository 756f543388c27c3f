/*
 * Turns the outcome of an asynchronous Retrofit call returning Create into at most one call of a
 * BiConsumer, passing a RetrofitClient status constant with the payload. Retrofit invokes
 * onResponse for any HTTP reply and onFailure when none arrives. The class keeps no state besides
 * the action it was built with.
 */
package com.alvivo.libkhons.retrofit

import android.util.Log

import com.alvivo.libkhons.retrofit.response.Create

import io.reactivex.functions.BiConsumer

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Reports to action as (code, value): 0 body, 1 error ResponseBody, 2 Throwable. A null action
 * only logs.
 */
class RetrofitClientPostCreateLTECallback internal constructor(
        private val action: BiConsumer<Int, Any>?
) : Callback<Create> {

    override fun onResponse(call: Call<Create>, response: Response<Create>) {
        val functionName = "[KHONS]"

        val item    = response.body()
        val error   = response.errorBody()

        // A 2xx response without a body reaches neither branch.
        if(item!=null) {
            val consumer = this.action
            Log.d(functionName, "response ${item}")

            consumer?.accept(RetrofitClient.RESP_SUCCESS,item)
        }
        if(error!=null) {
            val consumer = this.action
            Log.d(functionName, "errorBody code ${response.code()} type ${error.contentType()}")
            // The error ResponseBody is passed on without being read, so the action can still
            // consume its stream once.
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
