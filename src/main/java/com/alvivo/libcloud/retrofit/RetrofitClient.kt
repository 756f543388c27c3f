/*
 * Sends JSON requests to the cloud server through Retrofit and moves files over FTP. Every post
 * starts from request(), which fills the user, device and time fields, and some posts add fields
 * of their own. api() builds a fresh Retrofit service for each call, so a change to CLOUD_SERVER
 * applies from the next call. Login sets the connection fields that logout clears. FTP work uses
 * the one clientFTP, which uploadFile opens with connect and closes with disconnect.
 */
package com.alvivo.libcloud.retrofit

import android.os.Handler
import android.os.Looper
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.libcloud.retrofit.response.LogDownload
import com.alvivo.libcloud.retrofit.response.LogList
import com.alvivo.libcloud.retrofit.response.Login
import com.alvivo.libcloud.retrofit.response.ServerConfig
import com.alvivo.libcloud.retrofit.response.UserSetting
import com.alvivo.libcloud.retrofit.response.UserSettingList
import com.alvivo.libcloud.retrofit.response.VersionInfo
import com.google.gson.JsonObject
import io.reactivex.functions.BiConsumer
import java.io.FileInputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.function.Consumer
import org.apache.commons.net.ftp.FTP
import org.apache.commons.net.ftp.FTPClient
import org.apache.commons.net.ftp.FTPReply
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Client of the IXA Cloud server: JSON posts to CLOUD_SERVER, files over FTP to the server that
 * postServerConfig names. Results reach the caller's BiConsumer as the callbacks report them.
 */
object RetrofitClient {
    const val CMD_UPLOAD = 0
    const val CMD_DELETE = 2

    /** Base URL; setting it points every later call at that server. */
    var CLOUD_SERVER: String = "https://cloud.example/"

    /**
     * Written by postLogin to hold the server that accepted the login, or empty otherwise, and
     * cleared by logout.
     */
    var serverUrl: String = ""
    var ID: String = ""
    @JvmField var userID: String = ""
    @JvmField var isServerConnected: Boolean = false

    @JvmField var ftpIP: String = ""
    /**
     * 21 is the standard FTP control port.
     */
    @JvmField var ftpPort: Int = 21
    @JvmField var ftpUser: String = ""
    @JvmField var ftpPassword: String = ""
    @JvmField var ftpMeasurePath: String = ""
    @JvmField var ftpUserPresetPath: String = ""
    /**
     * One client for all callers; uploadFile opens it with connect and closes it with disconnect.
     */
    @JvmField var clientFTP = FTPClient()

    interface API {
        @POST("login") fun postLogin(@Body body: JsonObject): Call<Login>
        @POST("serverConfig") fun postServerConfig(@Body body: JsonObject): Call<ServerConfig>
        @POST("logList") fun postLogList(@Body body: JsonObject): Call<LogList>
        @POST("logDownload") fun postLogDownload(@Body body: JsonObject): Call<LogDownload>
        @POST("userSetting") fun postUserSetting(@Body body: JsonObject): Call<UserSetting>
        @POST("userSettingList") fun postUserSettingList(@Body body: JsonObject): Call<UserSettingList>
        @POST("versionInfo") fun postVersionInfo(@Body body: JsonObject): Call<VersionInfo>
    }

    /**
     * Callbacks run on the main thread because the executor posts them to the main looper.
     */
    private fun api(): API = Retrofit.Builder()
        .baseUrl(CLOUD_SERVER)
        .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
        .addConverterFactory(GsonConverterFactory.create())
        .build()
        .create(API::class.java)

    /** userID, deviceID and the time of the request, sent with every call. */
    private fun request(store: IDataStore?): JsonObject {
        val json = JsonObject()
        json.addProperty("userID", userID)
        // With a null store, or a null result from the store, deviceID goes out empty.
        json.addProperty("deviceID", store?.GetData<String>("WIFI:AP:SSID", "") ?: "")
        // Fourteen digits from year down to seconds, in the device's default time zone.
        json.addProperty("timestamp", SimpleDateFormat("yyyyMMddHHmmss").format(Date()))
        return json
    }

    fun isServerConnected(): Boolean = isServerConnected
    fun getUserID(): String = userID
    fun setUserID(id: String) { userID = id }
    fun getFtpIP(): String = ftpIP
    fun getFtpPort(): Int = ftpPort
    fun getFtpUser(): String = ftpUser
    fun getFtpPassword(): String = ftpPassword
    fun getFtpMeasurePath(): String = ftpMeasurePath

    /** Result 0 marks the client connected to CLOUD_SERVER as id; any other outcome disconnects it. */
    fun postLogin(store: IDataStore?, id: String, password: String, action: BiConsumer<Int, Any>) {
        val json = request(store)
        // Replaces the userID that request() set, so the login goes out under the entered id
        // rather than the stored one.
        json.addProperty("userID", id)
        json.addProperty("password", password)
        // Read before the call, so serverUrl records the server this request went to even if
        // CLOUD_SERVER changes before the reply.
        val url = CLOUD_SERVER
        // When the callback reports, isServerConnected, ID and serverUrl are set before action
        // runs, so the action already sees the new state.
        api().postLogin(json).enqueue(LoginCallback { code, resp ->
            isServerConnected = code == 0
            ID = if (isServerConnected) id else ""
            serverUrl = if (isServerConnected) url else ""
            action.accept(code, resp)
        })
    }

    /**
     * Clears the local state only, with no server call. Later requests send an empty userID until
     * it is set again.
     */
    fun logout() {
        isServerConnected = false
        ID = ""
        userID = ""
        serverUrl = ""
    }

    fun postServerConfig(store: IDataStore?, action: BiConsumer<Int, Any>) {
        api().postServerConfig(request(store)).enqueue(ServerConfigCallback(action))
    }

    fun postLogList(store: IDataStore?, searchUserID: String, searchMode: Int, searchTech: Int, searchMeasure: Int,
                    searchDate: String, searchDevice: String, searchStation: String, searchComment: String,
                    action: BiConsumer<Int, Any>) {
        // All eight search fields are sent on every call, empty or not.
        val json = request(store)
        json.addProperty("searchUserID", searchUserID)
        json.addProperty("searchMode", searchMode)
        json.addProperty("searchTech", searchTech)
        json.addProperty("searchMeasure", searchMeasure)
        json.addProperty("searchDate", searchDate)
        json.addProperty("searchDevice", searchDevice)
        json.addProperty("searchStation", searchStation)
        json.addProperty("searchComment", searchComment)
        api().postLogList(json).enqueue(LogListCallback(action))
    }

    fun postLogDownload(store: IDataStore?, measSeq: String, action: BiConsumer<Int, Any>) {
        val json = request(store)
        json.addProperty("measSeq", measSeq)
        api().postLogDownload(json).enqueue(LogDownloadCallback(action))
    }

    /** cmd is CMD_UPLOAD, 1 (download) or CMD_DELETE. */
    fun postUserSetting(store: IDataStore?, cmd: Int, fileName: String, uploadTime: String, userSettingSeq: Int,
                        action: BiConsumer<Int, Any>) {
        // fileName, uploadTime and userSettingSeq are sent whatever cmd is.
        val json = request(store)
        json.addProperty("cmd", cmd)
        json.addProperty("fileName", fileName)
        json.addProperty("uploadTime", uploadTime)
        json.addProperty("userSettingSeq", userSettingSeq)
        api().postUserSetting(json).enqueue(UserSettingCallback(action))
    }

    fun postUserSettingList(store: IDataStore?, searchDate: String, searchKeyword: String, action: BiConsumer<Int, Any>) {
        val json = request(store)
        json.addProperty("searchDate", searchDate)
        json.addProperty("searchKeyword", searchKeyword)
        api().postUserSettingList(json).enqueue(UserSettingListCallback(action))
    }

    fun postVersionInfo(store: IDataStore?, action: BiConsumer<Int, Any>) {
        api().postVersionInfo(request(store)).enqueue(VersionInfoCallback(action))
    }

    /** Blocking FTP upload of fullPath as remoteDir/fileName; type names what is sent and changes nothing. */
    fun uploadFile(type: Int, fullPath: String, fileName: String, remoteDir: String): Boolean {
        var result = false
        try {
            // Binary mode sends the file's bytes unchanged.
            if (connect(FTP.BINARY_FILE_TYPE)) {
                FileInputStream(fullPath).use {
                    // An empty remoteDir stores the file in the directory the login starts in. A
                    // failed directory change leaves result false.
                    if (remoteDir.isEmpty() || clientFTP.changeWorkingDirectory(remoteDir)) {
                        result = clientFTP.storeFile(fileName, it)
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Runs on every path, whether the upload succeeds, fails or throws, and does nothing when
        // the client is not connected.
        disconnect()
        println("[CLOUD] uploadFile($type) result : $result")
        return result
    }

    /** Blocking FTP download; type names what is fetched and changes nothing. */
    fun downloadFile(type: Int, srcFilePath: String, desFilePath: String): Boolean =
        downloadFileResult(desFilePath, srcFilePath)

    fun downloadFile(srcFilePath: String, desFilePath: String, action: Consumer<Boolean>) =
        downloadFileWithAction(desFilePath, srcFilePath, action)

    fun connect(fileType: Int): Boolean {
        try {
            clientFTP.connect(ftpIP, ftpPort)
            // A connect reply outside the 2xx range, or a rejected login, returns false before the
            // file type and passive mode are set.
            if (!FTPReply.isPositiveCompletion(clientFTP.replyCode) || !clientFTP.login(ftpUser, ftpPassword)) {
                return false
            }
            clientFTP.setFileType(fileType)
            // Passive mode makes the client open the data connections to the server.
            clientFTP.enterLocalPassiveMode()
        } catch (e: Exception) {
            println("[CLOUD] connect $e")
            return false
        }
        return true
    }

    fun disconnect() {
        try {
            if (clientFTP.isConnected) {
                try {
                    // Logout runs inside try, so the finally still closes the socket when logout
                    // throws.
                    clientFTP.logout()
                } finally {
                    clientFTP.disconnect()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
