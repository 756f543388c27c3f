package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api.*;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Retrofit client of the global server API (<url>api/ixa/...), on the URL that
 * RestfulAdapter.setServerApiUrl holds. getGlobalInstance throws while that URL is invalid.
 */
public class Global_RestfulAdapter {
    private static GlobalServerAPI instance = null;
    private static String instanceUrl = null;

    public interface GlobalServerAPI {
        @POST("api/ixa/login") Observable<ServerRespMsgLogin> login(@Body JsonObject req);
        @POST("api/ixa/versionCheck") Observable<ServerRespMsgVersionInfo> version_check(@Body JsonObject req);
        @Streaming @POST("api/ixa/versionUpdate") Call<ResponseBody> version_update(@Body JsonObject req);
        @POST("api/ixa/userSetting") Observable<ServerRespMsgUserSetting> user_setting(@Body JsonObject req);
        @POST("api/ixa/userSettingList") Observable<ServerRespMsgUserSettingList> user_setting_list(@Body JsonObject req);
        @POST("api/ixa/resultUpload") Observable<ServerRespMsgResultUpload> result_upload(@Body JsonObject req);
        @POST("api/ixa/logFileList") Observable<ServerRespMsgLogFileList> log_file_list(@Body JsonObject req);
        @Streaming @POST("api/ixa/logFileDownload") Call<ResponseBody> log_file_download(@Body JsonObject req);
    }

    /** Drops the client, so the next call builds it on the current server URL. */
    public static synchronized void serverSetInit() {
        instance = null;
        instanceUrl = null;
    }

    public static synchronized GlobalServerAPI getGlobalInstance() {
        if (instance == null || !RestfulAdapter.getServerApiUrl().equals(instanceUrl)) {
            instance = RestfulAdapter.create(RestfulAdapter.getServerApiUrl(), null, GlobalServerAPI.class);
            instanceUrl = RestfulAdapter.getServerApiUrl();
        }
        return instance;
    }

    public static GlobalServerAPI getGlobalInstanceFileDownloading() {
        return getGlobalInstanceFileDownloading(null);
    }

    public static GlobalServerAPI getGlobalInstanceFileDownloading(RestfulAdapter.HttpRespProgressListener listener) {
        return RestfulAdapter.create(RestfulAdapter.getServerApiUrl(), listener, GlobalServerAPI.class);
    }
}
