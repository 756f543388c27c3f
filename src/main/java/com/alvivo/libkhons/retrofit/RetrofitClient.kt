/*
 * Singleton client for the KHONS HTTP API. It lazily builds one Retrofit instance against the
 * selected base address and offers methods for the endpoints. Each endpoint method creates the
 * RetrofitAPI proxy, builds a JSON, multipart or empty body, attaches a session ID or aspAuth
 * value from KhonsSession, and enqueues the call with a callback that wraps the caller's
 * BiConsumer. Server choice is shared state: setAddress picks a URL by index and drops the cached
 * instance, so the next call rebuilds it. Last-updated timestamps are kept in the khons_info
 * shared preferences and sent by the two version requests, and passwords are RSA-encrypted with
 * the session's public key before being sent.
 */
package com.alvivo.libkhons.retrofit

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.google.gson.GsonBuilder
import com.alvivo.features.FeatureCSA
import com.alvivo.libkhons.KhonsSession
import com.alvivo.libkhons.retrofit.response.RetrofitResponse
import com.alvivo.libkhons.retrofit.response.version5G.Version5G
import com.alvivo.libkhons.retrofit.response.versionLTE.VersionLTE
import com.alvivo.libkhons.util.RSACipherUtil
import io.reactivex.functions.BiConsumer
import java.io.File
import java.io.FileOutputStream
import java.io.OutputStreamWriter
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object RetrofitClient {
    /**
     * Values for the ACCESS_TYPE field of a login body; postMobileLogin sends
     * ACCESS_TYPE_INTEGRATION.
     */
    const val ACCESS_TYPE_WEB = "WEB"
    const val ACCESS_TYPE_PLUS = "KHONS PLUS"
    const val ACCESS_TYPE_INTEGRATION = "KTKHONS"
    const val ACCESS_TYPE_LTE = "LTE"
    const val ACCESS_TYPE_5G = "KHONS_5G"
    /**
     * Test hosts, selected by setAddress indices 2 and 3; unlike the production URLs they are
     * constants and cannot be changed at run time.
     */
    const val KHONS_SERVER_5G_TEST = "https://beta5g.ktkhons.com"
    const val KHONS_SERVER_LTE_TEST = "https://beta2.ktkhons.com"

    /** A BiConsumer for the calls below that hands their (code, response) to result. */
    interface OnRespListener : BiConsumer<Int, Any> {
        /**
         * Receives the code and the response; resp is null when the delivered object is not a
         * RetrofitResponse.
         */
        fun result(errCode: Int?, resp: RetrofitResponse?)
        /**
         * Bridges the Rx BiConsumer signature to result. The safe cast turns any other payload
         * type into null instead of throwing, so a listener passed as an action gets either a
         * RetrofitResponse or null.
         */
        override fun accept(t: Int, u: Any) = result(t, u as? RetrofitResponse)
    }
    /**
     * Sub-interfaces that add no members, so any of them can stand wherever an OnRespListener or
     * BiConsumer is expected.
     */
    interface OnMobileLoginRespListener : OnRespListener
    interface OnVersionRespListener : OnRespListener
    interface OnPasswordChangeRespListener : OnRespListener

    /**
     * Status codes 0 to 3; the values are distinct, so a receiver can branch on them with a plain
     * when.
     */
    const val RESP_SUCCESS : Int = 0
    const val RESP_ERROR : Int = 1
    const val RESP_FAIL : Int = 2
    const val RESP_EXPIRED : Int = 3

    /**
     * Lenient Gson lets the converter accept loosely formed JSON instead of failing the parse; the
     * same instance is reused by every Retrofit built here.
     */
    private val gson = GsonBuilder().setLenient().create()
    /**
     * Cached client; null until the first getInstance call, and null again after setAddress.
     */
    private var instance: Retrofit? = null
    /**
     * One cipher object reused for every password encryption below.
     */
    private val rsaCipher = RSACipherUtil()
    @JvmField var KHONS_SERVER_5G : String = "https://5g.ktkhons.com"
    @JvmField var KHONS_SERVER_LTE : String = "https://ktkhons.com"
    /**
     * Current base URL, copied from KHONS_SERVER_5G once when the object initialises. Assigning it
     * directly keeps the cached Retrofit on the old URL; setAddress(Int) also clears instance.
     */
    var address = KHONS_SERVER_5G

    // Getter
    fun getKHONS_SERVER_5G() : String {
        return KHONS_SERVER_5G
    }

    // Setter
    fun setKHONS_SERVER_5G(url : String) {
        // Only the field changes. If address still holds the old 5G URL, is5gServer returns false
        // and getAddressIndex falls back to 0 until setAddress(0) copies the new value.
        KHONS_SERVER_5G = url
    }

    // Getter
    fun getKHONS_SERVER_LTE() : String {
        return KHONS_SERVER_LTE
    }

    // Setter
    fun setKHONS_SERVER_LTE(url : String) {
        // Same rule for LTE: an address still holding the old LTE URL no longer matches index 1 in
        // getAddressIndex and reports 0.
        KHONS_SERVER_LTE = url
    }

    fun getInstance(): Retrofit {
        if (instance == null) {
            // Built against whatever address holds at this moment; later address changes reach the
            // network only once instance is cleared. The callback executor posts every Retrofit
            // callback to the main looper, so listeners run on the UI thread.
            instance = Retrofit.Builder()
                .baseUrl(address)
                .callbackExecutor { Handler(Looper.getMainLooper()).post(it) }
                .addConverterFactory(GsonConverterFactory.create(gson))
                .build()
        }
        return instance!!
    }

    fun is5gServer(): Boolean {
        // Compares strings, so both the production and the test 5G hosts count. For example, after
        // setAddress(2) this returns true, and after setAddress(1) it returns false.
        return address == KHONS_SERVER_5G || address == KHONS_SERVER_5G_TEST
    }

    fun setAddress(serverIndex: Int) {
        // Indices 0 to 3 map to 5G, LTE, 5G test and LTE test; any other value, such as -1 or 4,
        // falls back to production 5G.
        address = when (serverIndex) {
            0 -> KHONS_SERVER_5G
            1 -> KHONS_SERVER_LTE
            2 -> KHONS_SERVER_5G_TEST
            3 -> KHONS_SERVER_LTE_TEST
            else -> KHONS_SERVER_5G
        }
        // Force the Retrofit instance to be rebuilt with the new base URL
        instance = null
    }

    fun getAddressIndex() : Int {
        // Inverse of setAddress: setAddress(3) followed by getAddressIndex() returns 3. An address
        // matching none of the four, for example one assigned directly, reports 0.
        return when (address) {
            KHONS_SERVER_5G -> 0
            KHONS_SERVER_LTE -> 1
            KHONS_SERVER_5G_TEST -> 2
            KHONS_SERVER_LTE_TEST -> 3
            else -> 0
        }
    }

    /**
     * 로그인을 위해 public key가 필요
     */
    fun postPublicPem(action: BiConsumer<Int, Any>) {
        // Each endpoint method asks getInstance for the client and creates a RetrofitAPI proxy per
        // call; enqueue runs the request asynchronously and returns at once.
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {
                Log.d("[KHONS]", "postPublicPem: No Body")
                // The caller's action is wrapped in a callback object, and the result reaches
                // action through that wrapper on the main thread.
                it.postPublicPem().enqueue(PublicPemCallback(action))
            }
    }

    /**
     * 로그인 정보 확인 및 로그인
     */
    fun postMobileLogin(id: String, password: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                // The login body carries the access type constant, the ID in clear text, and the
                // RSA-encrypted password.
                val json = JSONObject()
                json.put("ACCESS_TYPE", ACCESS_TYPE_INTEGRATION)
                json.put("ID", id)
                // KhonsSession.publicKey is parsed into a key on every call, so it must hold a
                // string that stringToPublicKey accepts before login is attempted.
                json.put("Password", rsaCipher.encrypt(password, RSACipherUtil.stringToPublicKey(KhonsSession.publicKey)))

                // Only the ID is logged; the password is kept out of the log.
                Log.d("[KHONS]", "postMobileLogin: ID=$id")
                // Login is keyed by the session ID, whereas the account calls further down send
                // KhonsSession.aspAuth instead.
                it.postMobileLogin(KhonsSession.sessionId, createBodyFromJsonString(json.toString())).enqueue(RetrofitClientPostMobileLoginCallback(action))
            }
    }

    /**
     * SMS 인증 신청
     */
    fun postMobileReqSmsAccess(action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {
                Log.d("[KHONS]", "postMobileReqSmsAccess: No Body")
                // The SMS request and its confirmation both use the session ID, like login; the
                // request sends no body.
                it.postMobileReqSmsAccess(KhonsSession.sessionId).enqueue(RetrofitClientPostMobileReqSmsAccessCallback(action))
            }
    }

    /**
     * SMS 인증 확인
     */
    fun postMobileConfirmSmsAccess(authNumber: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                val json = JSONObject()
                // The entered code goes out as AUTH_NO, and the log line below leaves it out.
                json.put("AUTH_NO", authNumber)

                Log.d("[KHONS]", "postMobileConfirmSmsAccess")
                it.postMobileConfirmSmsAccess(KhonsSession.sessionId, createBodyFromJsonString(json.toString())).enqueue(RetrofitClientPostMobileConfirmSmsAccessCallback(action))
            }
    }

    /**
     * 비밀번호 변경
     */
    fun postPasswordChange(id: String, password: String, newPassword: String, newPasswordConfirm: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                // All three passwords are encrypted separately with the same session key, and the
                // public key string is parsed again for each one.
                val json = JSONObject()
                json.put("ID", id)
                json.put("OLD_PASSWORD", rsaCipher.encrypt(password, RSACipherUtil.stringToPublicKey(KhonsSession.publicKey)))
                json.put("NEW_PASSWORD", rsaCipher.encrypt(newPassword, RSACipherUtil.stringToPublicKey(KhonsSession.publicKey)))
                json.put("CONFIRM_NEW_PASSWORD", rsaCipher.encrypt(newPasswordConfirm, RSACipherUtil.stringToPublicKey(KhonsSession.publicKey)))

                Log.d("[KHONS]", "postMyPasswdChange ID=$id")
                // Authenticated with aspAuth rather than the session ID; the log tag uses the API
                // method's name.
                it.postMyPasswdChange(KhonsSession.aspAuth, createBodyFromJsonString(json.toString())).enqueue(PasswordChangeCallback(action))
            }
    }

    /**
     * 로그인 정보 확인
     */
    fun postMobileLoginInfo(action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {
                Log.d("[KHONS]", "postMobileLoginInfo: No Body")
                // Sends no body; aspAuth is the only value passed with the request.
                it.postMobileLoginInfo(KhonsSession.aspAuth).enqueue(RetrofitClientPostMobileLoginInfoCallback(action))
            }
    }

    /**
     * 최신 버전 정보 확인
     */
    fun postVersion5G(context: Context, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                // Sends the locally stored last-update time for each kind of data; a key that was
                // never saved is sent as an empty string.
                val json = JSONObject()
                json.put("COMMANDSET", getCommandSetLastUpdatedTimestamp(context))
                json.put("COMMANDTITLE", getCommandTitleLastUpdatedTimestamp(context))
                json.put("COMMANDCATEGORY", getCommandCategoryLastUpdatedTimestamp(context))
                json.put("COMMANDTITLEINCATEGORY", getCommandTitleInCategoryLastUpdatedTimestamp(context))
                json.put("APPLICATIONBLACKLIST", getApplicationBlackListLastUpdatedTimestamp(context))
                json.put("CODEIMAGE", getCodeImageLastUpdatedTimestamp(context))
                json.put("NMSCLASS", getNmsClassLastUpdatedTimestamp(context))
                json.put("NICKNAME", getNickNameLastUpdatedTimestamp(context))
                // TREEPOINT and COMMANDINPUT appear only in the 5G request; the LTE request omits
                // TREEPOINT and sends LTECOMMANDINPUT instead.
                json.put("TREEPOINT", getTreePointLastUpdatedTimestamp(context))
                json.put("TESTERMANAGEMENT", getTesterManagementLastUpdatedTimestamp(context))
                json.put("COMMANDINPUT", getCommandInputLastUpdatedTimestamp(context))
                json.put("SAFTYGRADE", getSafetyGradeLastUpdatedTimestamp(context))

                Log.d("[KHONS]", "postVersion5G: $json")
                // The context is used here for the timestamp lookups and is also handed to the
                // callback.
                it.postVersion5G(createBodyFromJsonString(json.toString())).enqueue(Version5GCallback(action, context))
            }
    }

    /**
     * 최신 버전 정보 확인
     */
    fun postVersionLTE(context: Context, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                val json = JSONObject()
                json.put("COMMANDSET", getCommandSetLastUpdatedTimestamp(context))
                json.put("COMMANDTITLE", getCommandTitleLastUpdatedTimestamp(context))
                json.put("COMMANDCATEGORY", getCommandCategoryLastUpdatedTimestamp(context))
                json.put("COMMANDTITLEINCATEGORY", getCommandTitleInCategoryLastUpdatedTimestamp(context))
                json.put("APPLICATIONBLACKLIST", getApplicationBlackListLastUpdatedTimestamp(context))
                json.put("CODEIMAGE", getCodeImageLastUpdatedTimestamp(context))
                json.put("NMSCLASS", getNmsClassLastUpdatedTimestamp(context))
                json.put("NICKNAME", getNickNameLastUpdatedTimestamp(context))
                json.put("TESTERMANAGEMENT", getTesterManagementLastUpdatedTimestamp(context))
                // LTE counterpart of COMMANDINPUT, read from its own preference key so the two
                // server types keep separate timestamps.
                json.put("LTECOMMANDINPUT", getLteCommandInputLastUpdatedTimestamp(context))
                json.put("SAFTYGRADE", getSafetyGradeLastUpdatedTimestamp(context))

                Log.d("[KHONS]", "postVersionLTE: $json")
                it.postVersionLTE(createBodyFromJsonString(json.toString())).enqueue(VersionLteCallback(action, context))
            }
    }

    /**
     * 앱용 리스트를 GET 함.
     */
    fun getListForApp(khonsId: String, deviceName: String, deviceId: String, id: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                // This JSON object feeds only the log line; the request receives the four values
                // as separate arguments.
                val json = JSONObject()
                json.put("S_KHONS_ID", khonsId)
                json.put("S_EQUIPMENT_NAME", deviceName)
                json.put("S_EQUIPMENT_ID", deviceId)
                json.put("S_ID", id)

                Log.d("[KHONS]", "getListForApp: $json")
                it.getListForApp(KhonsSession.aspAuth, khonsId, deviceName, deviceId, id).enqueue(RetrofitClientGetListForAppCallback(action))
            }
    }

    fun getExists(khonsId: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                // As in getListForApp, the logged JSON labels the value CAKE_ID, while the request
                // passes khonsId as a plain argument.
                val json = JSONObject()
                json.put("CAKE_ID", khonsId)

                Log.d("[KHONS]", "getExists: $json")
                it.getExists(KhonsSession.aspAuth, khonsId).enqueue(RetrofitClientGetExistsCallback(action))
            }
    }

    fun postImageUpload(file: File, khonsId: String, latitude: String, longitude: String, adjustedLatitude: String, adjustedLongitude: String, commandId: Int, regDate: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                // The JSON mirrors the form fields for the log line; the upload itself is
                // multipart.
                val json = JSONObject()
                json.put("KHONS_ID", khonsId)
                json.put("LATITUDE", latitude)
                json.put("LONGITUDE", longitude)
                json.put("ADJUSTED_LATITUDE", adjustedLatitude)
                json.put("ADJUSTED_LONGITUDE", adjustedLongitude)
                // commandId is sent as its decimal text; for example, 42 becomes "42".
                json.put("COMMAND_CID", commandId.toString())
                json.put("REGDATE", regDate)

                // asRequestBody reads the file when OkHttp writes the request, not now, so the
                // file must still exist and be readable after enqueue returns.
                val fileRequestBody = file.asRequestBody(
                    "application/octet-stream".toMediaTypeOrNull()
                )

                // The form field is named file, and the part's filename is taken from the file
                // itself.
                val filePart = MultipartBody.Part.createFormData("file", file.name, fileRequestBody)

                Log.d("[KHONS]", "postImageUpload: $json")
                // The argument order must match the parameters of RetrofitAPI.postImageUpload;
                // every text part has the same type, so a swapped pair still compiles and sends
                // the wrong values.
                it.postImageUpload(
                    KhonsSession.aspAuth,
                    createPartFromString(khonsId),
                    createPartFromString(latitude),
                    createPartFromString(longitude),
                    createPartFromString(adjustedLatitude),
                    createPartFromString(adjustedLongitude),
                    createPartFromString(commandId.toString()),
                    createPartFromString(regDate),
                    filePart).enqueue(RetrofitClientPostImageUploadCallback(action))
            }
    }

    fun postCreate5G(jsonString: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                // jsonString goes out unchanged; it is neither parsed nor checked here, so
                // whatever text the caller passes reaches the server as given.
                val body = createBodyFromJsonString(jsonString)
                Log.d("[KHONS]", "postCreate5G: $jsonString")
                it.postCreate5G(KhonsSession.aspAuth, body).enqueue(RetrofitClientPostCreate5GCallback(action))
            }
    }

    fun postCreateLTE(jsonString: String, action: BiConsumer<Int, Any>) {
        getInstance()
            .create(RetrofitAPI::class.java)
            .let {

                val body = createBodyFromJsonString(jsonString)

                Log.d("[KHONS]", "postCreateLTE: $jsonString")
                it.postCreateLTE(KhonsSession.aspAuth, body).enqueue(RetrofitClientPostCreateLTECallback(action))
            }
    }

    private fun createPartFromString(data: String): RequestBody {
        // Plain-text form part; when the media type names no charset, OkHttp encodes the string as
        // UTF-8.
        return data.toRequestBody("text/plain".toMediaTypeOrNull())
    }

    /**
     * The body is tagged as UTF-8 JSON.
     */
    private fun createBodyFromJsonString(data: String): RequestBody {
        // Used by every JSON endpoint here; the string is sent verbatim, without being parsed.
        return data.toRequestBody("application/json; charset=utf-8".toMediaTypeOrNull())
    }

    fun saveCommandTitleLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        // Each save writes one key in the private khons_info preferences. The key must match the
        // one its getter reads below, or the version requests keep sending an empty value.
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("command_title_last_updated_timestamp", lastUpdatedTimestamp)
        // apply updates the in-memory copy at once and writes to disk in the background, so a
        // version request made right afterwards already sees the new value.
        editor.apply()
    }

    fun saveCommandSetLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("command_set_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveCommandCategoryLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("command_category_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveCommandTitleInCategoryLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("command_title_in_category_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveApplicationBlackListLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("application_black_list_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveCodeImageLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("code_image_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveNmsClassLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("nms_class_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveNickNameLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("nick_name_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveTesterManagementLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("tester_management_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveTreePointLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("tree_point_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveCommandInputLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("command_input_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveLteCommandInputLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("lte_command_input_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    fun saveSafetyGradeLastUpdatedTimestamp(context: Context, lastUpdatedTimestamp: String) {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        val editor = pref.edit()
        editor.putString("safety_grade_last_updated_timestamp", lastUpdatedTimestamp)
        editor.apply()
    }

    private fun getCommandTitleLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        // A missing key already yields the empty default; the elvis only turns getString's
        // nullable return into a non-null String.
        return pref.getString("command_title_last_updated_timestamp", "") ?: ""
    }

    private fun getCommandSetLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("command_set_last_updated_timestamp", "") ?: ""
    }

    private fun getCommandCategoryLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("command_category_last_updated_timestamp", "") ?: ""
    }

    private fun getCommandTitleInCategoryLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("command_title_in_category_last_updated_timestamp", "") ?: ""
    }

    private fun getApplicationBlackListLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("application_black_list_last_updated_timestamp", "") ?: ""
    }

    private fun getCodeImageLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("code_image_last_updated_timestamp", "") ?: ""
    }

    private fun getNmsClassLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("nms_class_last_updated_timestamp", "") ?: ""
    }

    private fun getNickNameLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("nick_name_last_updated_timestamp", "") ?: ""
    }

    private fun getTesterManagementLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("tester_management_last_updated_timestamp", "") ?: ""
    }

    private fun getTreePointLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        // Read only by postVersion5G; the LTE request does not send this value.
        return pref.getString("tree_point_last_updated_timestamp", "") ?: ""
    }

    private fun getCommandInputLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("command_input_last_updated_timestamp", "") ?: ""
    }

    private fun getLteCommandInputLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        // Read only by postVersionLTE; postVersion5G reads command_input_last_updated_timestamp
        // instead.
        return pref.getString("lte_command_input_last_updated_timestamp", "") ?: ""
    }

    private fun getSafetyGradeLastUpdatedTimestamp(context: Context) : String {
        val pref = context.getSharedPreferences("khons_info", Context.MODE_PRIVATE)
        return pref.getString("safety_grade_last_updated_timestamp", "") ?: ""
    }

    /**
     * Writes a Version5G response as pretty-printed JSON to a text file under
     * FeatureCSA.N_DEBUG_PATH, using its own Gson because the shared one does not pretty-print.
     */
    private fun saveVersion5GToFile(version5G: Version5G) {
        try {
            // Create the GsonBuilder instance
            val gson = GsonBuilder()
                .setPrettyPrinting()
                .create()

            // Use the GsonBuilder to format the object to JSON
            val jsonFormattedString = gson.toJson(version5G)
            // The file name is appended directly, so N_DEBUG_PATH must end with a path separator.
            val filePath = FeatureCSA.N_DEBUG_PATH + "Version5G.txt"
            val file = File(filePath)
            // The old file is deleted first, so the dump always holds only the latest response.
            if (file.exists()) file.delete()

            // use closes the writer and the stream even if write throws.
            FileOutputStream(file).use { fos ->
                OutputStreamWriter(fos).use { writer ->
                    writer.write(jsonFormattedString)
                    writer.flush()
                }
            }
        } catch (e: Exception) {
            // Any failure, such as a missing directory, is printed and swallowed, so the caller is
            // not told that the dump failed.
            e.printStackTrace()
        }
    }

    /**
     * Same steps as saveVersion5GToFile, for the LTE response, written to VersionLTE.txt.
     */
    private fun saveVersionLTEToFile(versionLTE: VersionLTE) {
        try {
            // Create the GsonBuilder instance
            val gson = GsonBuilder()
                .setPrettyPrinting()
                .create()

            // Use the GsonBuilder to format the object to JSON
            val jsonFormattedString = gson.toJson(versionLTE)
            val filePath = FeatureCSA.N_DEBUG_PATH + "VersionLTE.txt"
            val file = File(filePath)
            if (file.exists()) file.delete()

            FileOutputStream(file).use { fos ->
                OutputStreamWriter(fos).use { writer ->
                    writer.write(jsonFormattedString)
                    writer.flush()
                }
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
