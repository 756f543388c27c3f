/*
 * Relays the result of a `Login` request to a `BiConsumer` as (code, payload). The code is the
 * body's own `result` on success, -1 with the raw error body on an HTTP error, or -2 with the
 * `Throwable` on failure.
 */
package com.alvivo.libcloud.retrofit

import android.util.Log
import com.alvivo.libcloud.retrofit.response.Login
import io.reactivex.functions.BiConsumer
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class LoginCallback(private var action: BiConsumer<Int, Any>?) : Callback<Login> {

    override fun onResponse(call: Call<Login>, response: Response<Login>) {
        var responseBody: Login? = null;
        var errorBody: ResponseBody? = null;
        if (response.body() != null) {
            responseBody = response.body()
        }
        if (response.errorBody() != null) {
            errorBody = response.errorBody()
        }
        // The action receives whatever `result` the server sent, unchecked. Only -1 and -2 are
        // chosen here.
        if (responseBody != null) {
            Log.d("[CLOUD]", "responseBody " + responseBody)
            action?.accept(responseBody.result, responseBody)
        }
        // The error body is passed on unread, so consuming and closing it is left to the action.
        if (errorBody != null) {
            Log.d("[CLOUD]", "errorBody " + response.code() + " " + errorBody.contentType())
            action?.accept(-1, errorBody)
        }
    }

    override fun onFailure(call: Call<Login>, t: Throwable) {
        Log.d("[CLOUD]", "Failure " + t.localizedMessage)
        action?.accept(-2, t)
    }
}
