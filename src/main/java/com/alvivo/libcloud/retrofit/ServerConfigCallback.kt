/*
 * Handles the `ServerConfig` reply. On a parsed body it copies the FTP host, port, credentials and
 * upload paths into the shared `RetrofitClient` fields, then passes the body's `result` to the
 * `BiConsumer`. An error body gives -1 and a failure gives -2, with the stored settings left
 * untouched.
 */
package com.alvivo.libcloud.retrofit

import android.util.Log
import com.alvivo.libcloud.retrofit.response.ServerConfig
import io.reactivex.functions.BiConsumer
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ServerConfigCallback(private var action: BiConsumer<Int, Any>?) : Callback<ServerConfig> {

    override fun onResponse(call: Call<ServerConfig>, response: Response<ServerConfig>) {
        var responseBody: ServerConfig? = null
        var errorBody: ResponseBody? = null;
        if (response.body() != null) {
            responseBody = response.body()
        }
        if (response.errorBody() != null) {
            errorBody = response.errorBody()
        }
        // The fields are overwritten whatever the body's `result` says, before the action runs, so
        // the action already sees the new settings.
        if (responseBody != null) {
            Log.d("[CLOUD]", "responseBody " + responseBody)
            RetrofitClient.ftpIP = responseBody.ftpIP
            // If `toInt()` throws, the exception leaves `onResponse` after `ftpIP` is set but
            // before the other fields and the action.
            RetrofitClient.ftpPort = responseBody.port.toInt()
            RetrofitClient.ftpUser = responseBody.usrID
            RetrofitClient.ftpPassword = responseBody.pwd

            RetrofitClient.ftpMeasurePath = responseBody.measureUploadPath
            RetrofitClient.ftpUserPresetPath = responseBody.userPresetUploadPath

            action?.accept(responseBody.result, responseBody)
        }
        // Retrofit never sets both a body and an error body, so settings are stored only on a 2xx
        // response with content.
        if (errorBody != null) {
            Log.d("[CLOUD]", "errorBody " + response.code() + " " + errorBody.contentType())
            action?.accept(-1, errorBody)
        }
    }

    override fun onFailure(call: Call<ServerConfig>, t: Throwable) {
        Log.d("[CLOUD]", "Failure " + t.localizedMessage)
        action?.accept(-2, t)
    }
}
