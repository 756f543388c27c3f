package com.alvivo.libkhons.retrofit

import com.alvivo.libkhons.retrofit.response.CategoryList
import com.alvivo.libkhons.retrofit.response.Create
import com.alvivo.libkhons.retrofit.response.Exists
import com.alvivo.libkhons.retrofit.response.ImageUpload
import com.alvivo.libkhons.retrofit.response.ListForApp
import com.alvivo.libkhons.retrofit.response.MobileConfirmSmsAccess
import com.alvivo.libkhons.retrofit.response.MobileLogin
import com.alvivo.libkhons.retrofit.response.MobileLoginInfo
import com.alvivo.libkhons.retrofit.response.MobileReqSmsAccess
import com.alvivo.libkhons.retrofit.response.MyPasswdChange
import com.alvivo.libkhons.retrofit.response.PublicPem
import com.alvivo.libkhons.retrofit.response.version5G.Version5G
import com.alvivo.libkhons.retrofit.response.versionLTE.VersionLTE

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * Paths begin with "/", so Retrofit resolves them from the host root and drops any path in the
 * base URL. postVersion5G and postVersionLTE post to the same "/Version" path and differ only in
 * the response type they parse into. The caller's body must match the type chosen. postPublicPem
 * and the version calls send no cookie. Every other call needs the caller to pass the session
 * cookie as the Cookie header.
 */
interface RetrofitAPI {
    /** 3. 알뜰폰 전수 고장 신고 / 3.1 서버 임시 고장 정보 저장 **/
    @Headers("Connection: Keep-Alive")
    @POST("/CommandResult/Create")
    fun postCreate5G(@Header("Cookie") cookie: String, @Body body: RequestBody) : Call<Create>
    /** 3. 알뜰폰 전수 고장 신고 / 3.1 서버 임시 고장 정보 저장 **/

    /** 2. 알뜰폰 전수 고장 신고 / 2.1 고장 신고 대상 정보 요청 **/
    @Headers("Connection: Keep-Alive")
    @GET("/Setup/Exists")
    fun getExists(@Header("Cookie") cookie: String, @Query("CAKE_ID") khonsId: String) : Call<Exists>
    /** 2. 알뜰폰 전수 고장 신고 / 2.1 고장 신고 대상 정보 요청 **/

    /** 3. 알뜰폰 전수 고장 신고 / 3.2 고장 정보 임시 저장 내용 진달 **/
    @Headers("Connection: Keep-Alive")
    @GET("/SetupTakeoverReport/CategoryList")
    fun getCategoryList(@Header("Cookie") cookie: String, @Query("KHONS_ID") khonsId: String) : Call<CategoryList>
    /** 3. 알뜰폰 전수 고장 신고 / 3.2 고장 정보 임시 저장 내용 진달 **/

    /** 4. 알뜰폰 전수 고장 신고 / 4.  설정 대상 정보 전달 **/
    @Headers("Connection: Keep-Alive")
    @GET("/Setup/ListForApp")
    fun getListForApp(@Header("Cookie") cookie: String,
                                     @Query("S_KHONS_ID") khonsId: String,
                                     @Query("S_EQUIPMENT_NAME") deviceName: String,
                                     @Query("S_EQUIPMENT_ID") deviceId: String,
                                     @Query("S_ID") id: String) : Call<ListForApp>
    /** 4. 알뜰폰 전수 고장 신고 / 4.  설정 대상 정보 전달 **/


    /** 공통 부분 1-1. 버전정보 및 다운로드 URL 요청 (5G 시스템용) **/
    @Headers("Connection: Keep-Alive")
    @POST("/Version")
    fun postVersion5G(@Body body: RequestBody) : Call<Version5G>

    /** 1-2. 버전정보 및 다운로드 URL 요청 (LTE 시스템용) **/
    @Headers("Connection: Keep-Alive")
    @POST("/Version")
    fun postVersionLTE(@Body body: RequestBody) : Call<VersionLTE>
    /** 1-2. 버전정보 및 다운로드 URL 요청 (LTE 시스템용) **/

    /** 2. 알뜰폰 전수 고장 신고 / 2-1. 서버 임시 고장 정보 저장 **/
    @Headers("Connection: Keep-Alive")
    @POST("/CommandResult/Create3")
    fun postCreateLTE(@Header("Cookie") cookie: String, @Body body: RequestBody) : Call<Create>

    /** 3. 알뜰폰 전수 고장 신고 / 3.  이미지 업로드 **/
    @Headers("Connection: Keep-Alive")
    @Multipart
    @POST("/CommandResult/ImageUpload")
    fun postImageUpload(@Header("Cookie") cookie: String,
                        @Part("KHONS_ID") khonsId: RequestBody,
                        @Part("LATITUDE") latitude: RequestBody,
                        @Part("LONGITUDE") longitude: RequestBody,
                        @Part("ADJUSTED_LATITUDE") adustedLatitude: RequestBody,
                        @Part("ADJUSTED_LONGITUDE") adjustedLongitude: RequestBody,
                        @Part("COMMAND_CID") commandCid: RequestBody,
                        @Part("REGDATE") regDate: RequestBody,
                        @Part image: MultipartBody.Part) : Call<ImageUpload>
    /** 3. 알뜰폰 전수 고장 신고 / 3.  이미지 업로드 **/

    /** 로그인 관련 **/

    @Headers("Connection: Keep-Alive")
    @POST("/MobileAppMember/GetPublicPem")
    fun postPublicPem() : Call<PublicPem>

    /**
     * Login already needs a cookie, so it must follow a call that produced one. postPublicPem is
     * the only login call here that sends none.
     */
    @Headers("Connection: Keep-Alive")
    @POST("/MobileAppMember/MobileLogin")
    fun postMobileLogin(@Header("Cookie") cookie: String,
                                      @Body body: RequestBody) : Call<MobileLogin>

    /**
     * This confirms SMS access with a body. postMobileReqSmsAccess, which asks for that access,
     * sends only the cookie.
     */
    @Headers("Connection: Keep-Alive")
    @POST("/MobileAppMember/MobileConfirmSmsAccess")
    fun postMobileConfirmSmsAccess(@Header("Cookie") cookie: String,
                            @Body body: RequestBody) : Call<MobileConfirmSmsAccess>

    /**
     * No body is sent, so the request is tied to the caller only through the cookie.
     */
    @Headers("Connection: Keep-Alive")
    @POST("/MobileAppMember/MobileReqSmsAccess")
    fun postMobileReqSmsAccess(@Header("Cookie") cookie: String) : Call<MobileReqSmsAccess>

    /**
     * This also sends only the cookie. Whatever it returns depends on that cookie's session.
     */
    @Headers("Connection: Keep-Alive")
    @POST("/MobileAppMember/MobileLoginInfo")
    fun postMobileLoginInfo(@Header("Cookie") cookie: String) : Call<MobileLoginInfo>

    /**
     * The body goes out exactly as the caller builds it, so the caller sets its encoding and
     * content type.
     */
    @Headers("Connection: Keep-Alive")
    @POST("/MobileAppMember/MyPasswdChange")
    fun postMyPasswdChange(@Header("Cookie") cookie: String, @Body body: RequestBody) : Call<MyPasswdChange>

    /** 로그인 관련 **/
}
