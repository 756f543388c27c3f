/*
 * Maps a Retrofit `LogDownload` call onto a `BiConsumer` of (code, payload). A parsed body is
 * passed with its own `result` field, an HTTP error body with -1, and a network or conversion
 * failure with -2 and the `Throwable`.
 */
package com.alvivo.libcloud.retrofit

import android.util.Log
import com.alvivo.libcloud.retrofit.response.LogDownload
import io.reactivex.functions.BiConsumer
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * If the action is null, every outcome is only logged.
 */
class LogDownloadCallback(private var action: BiConsumer<Int, Any>?) : Callback<LogDownload> {

    override fun onResponse(
        call: Call<LogDownload>,
        response: Response<LogDownload>
    ) {
        var responseBody: LogDownload? = null;
        var errorBody: ResponseBody? = null;
        // Retrofit sets `body` only on a 2xx response and `errorBody` only otherwise, so at most
        // one branch below fires. A 2xx with an empty body leaves both null and never calls the
        // action.
        if (response.body() != null) {
            responseBody = response.body()
        }
        if (response.errorBody() != null) {
            errorBody = response.errorBody()
        }
        if (responseBody != null) {
            Log.d("[CLOUD]", "responseBody " + responseBody)
            action?.accept(responseBody.result, responseBody)
        }
        if (errorBody != null) {
            Log.d("[CLOUD]", "errorBody " + response.code() + " " + errorBody.contentType())
            action?.accept(-1, errorBody)
        }
    }

    override fun onFailure(
        call: Call<LogDownload>,
        t: Throwable
    ) {
        Log.d("[CLOUD]", "Failure " + t.localizedMessage)
        action?.accept(-2, t)
    }
}
