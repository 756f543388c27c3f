package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.*;

import java.io.IOException;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.http.Body;
import retrofit2.http.POST;
import retrofit2.http.Streaming;

import rx.Observable;

/**
 * Retrofit client of the CSA server API. The base URL is the one set with setServerApiUrl (from
 * SYS:SERVER:ADDR or SYS:GLOBAL_SERVER:ADDR); every call posts the {header, body} JSON to the path
 * of its own name under that URL.
 */
public class RestfulAdapter {
    private static final String TAG = RestfulAdapter.class.getSimpleName();

    private static String serverApiUrl = "";
    private static int loggingLevel = 0;
    private static CSAServerAPI instance = null;

    public interface CSAServerAPI {
        @POST("keepalive") Observable<NoBodyMessage> keepalive(@Body JsonObject req);
        @POST("auth") Observable<NoBodyMessage> auth(@Body JsonObject req);
        @POST("register") Observable<NoBodyMessage> register(@Body JsonObject req);
        @POST("user_state_list") Observable<UserStateListMessage> user_state_list(@Body JsonObject req);
        @POST("user_state_operation") Observable<UserStateOperationMessage> user_state_operation(@Body JsonObject req);
        @POST("GetNeosAuthCheck") Observable<GetNeosAuthMessage> GetNeosAuthCheck(@Body JsonObject req);
        @POST("SpurSession") Observable<SpurSessionMessage> SpurSession(@Body JsonObject req);
        @POST("get_spr_session_list") Observable<SpurSessionListMessage> get_spr_session_list(@Body JsonObject req);
        @POST("get_spr_session_info") Observable<GetSpurSessionInfoMessage> get_spr_session_info(@Body JsonObject req);
        @POST("GetSpurSessionValidCheck") Observable<GetSpurSessionValidMessage> GetSpurSessionValidCheck(@Body JsonObject req);
        @POST("send_meas_data") Observable<SendMeasDataMessage> send_meas_data(@Body JsonObject req);
        @POST("send_ulns_spr_data") Observable<NoBodyMessage> send_ulns_spr_data(@Body JsonObject req);
        @POST("get_std_data") Observable<GetStdDataMessage> get_std_data(@Body JsonObject req);
        @POST("get_version_info") Observable<GetVersionInfoMessage> get_version_info(@Body JsonObject req);
        @POST("get_latest_version_info") Observable<GetLatestVersionInfoMessage> get_latest_version_info(@Body JsonObject req);
        @POST("get_download_info") Observable<DownloadInfoMessage> get_download_info(@Body JsonObject req);
        @Streaming @POST("download_upgrade_file") Call<ResponseBody> download_upgrade_fileCall(@Body JsonObject req);
        @POST("GetStationInfo") Observable<GetStationInfoMessage> GetStationInfo(@Body JsonObject req);
        @POST("GetStationInfoList") Observable<GetStationInfoListMessage> GetStationInfoList(@Body JsonObject req);
        @POST("GetStationInfoListByName") Observable<GetStationInfoListMessage> GetStationInfoListByName(@Body JsonObject req);
        @POST("get_station_type") Observable<AutoStationTypeMessage> get_station_type(@Body JsonObject req);
        @POST("auto_session") Observable<AutoSessionMessage> auto_session(@Body JsonObject req);
        @POST("get_measure_scenario") Observable<AutoSenarioListMessage> get_measure_scenario(@Body JsonObject req);
        @POST("get_measure_data") Observable<AutoSenarioDataMessage> get_measure_data(@Body JsonObject req);
        @POST("get_scenario_info") Observable<AutoScenarioInfoMessage> get_scenario_info(@Body JsonObject req);
        @POST("set_device_status") Observable<NoBodyMessage> set_device_status(@Body JsonObject req);
        @POST("auto_send_sticker") Observable<NoBodyMessage> auto_send_sticker(@Body JsonObject req);
        @POST("get_device_info") Observable<GetDeviceInfoMessage> get_device_info(@Body JsonObject req);
        @POST("get_device_info_list") Observable<GetDeviceInfoListMessage> get_device_info_list(@Body JsonObject req);
        @POST("get_user_and_device_info") Observable<GetUserAndDeviceInfoMessage> get_user_and_device_info(@Body JsonObject req);
        @POST("get_device_list") Observable<GetDeviceListMessage> get_device_list(@Body JsonObject req);
        @POST("upload_device_image") Observable<NoBodyMessage> upload_device_image(@Body JsonObject req);
        @POST("return_req") Observable<NoBodyMessage> return_req(@Body JsonObject req);
        @POST("get_images") Observable<GetDeviceImagesMessage> get_images(@Body JsonObject req);
    }

    /** Download progress, called as the response body is read. */
    public interface HttpRespProgressListener {
        void update(long bytesRead, long contentLength, boolean done);
    }

    public static synchronized void setServerApiUrl(String url) {
        serverApiUrl = (url == null) ? "" : url;
        instance = null;
    }

    public static String getServerApiUrl() {
        return serverApiUrl;
    }

    /** "http" or "https", as the server URL begins. */
    public static String getServerApiProtocol() {
        int idx = serverApiUrl.indexOf("://");
        return idx > 0 ? serverApiUrl.substring(0, idx) : "";
    }

    public static void SetLogingLevel(int level) {
        loggingLevel = level;
        instance = null;
    }

    /** null while the server URL is not a valid http(s) URL. */
    public static synchronized CSAServerAPI getInstance() {
        if (instance == null) {
            instance = create(serverApiUrl, null);
        }
        return instance;
    }

    public static CSAServerAPI GetInstanceForConnTest(String host) {
        return create(host, null);
    }

    public static CSAServerAPI getInstanceFileDownloading(HttpRespProgressListener listener) {
        return create(serverApiUrl, listener);
    }

    static <T> T create(String url, HttpRespProgressListener listener, Class<T> api) {
        OkHttpClient.Builder client = new OkHttpClient.Builder()
                .connectTimeout(10, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS);
        if (loggingLevel > 0) {
            client.addInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                Log.d(TAG, chain.request().method() + " " + chain.request().url() + " -> " + response.code());
                return response;
            });
        }
        if (listener != null) {
            client.addNetworkInterceptor(chain -> {
                okhttp3.Response response = chain.proceed(chain.request());
                return response.newBuilder().body(new ProgressResponseBody(response.body(), listener)).build();
            });
        }
        return new Retrofit.Builder()
                .baseUrl(url)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .client(client.build())
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                .build()
                .create(api);
    }

    private static CSAServerAPI create(String url, HttpRespProgressListener listener) {
        try {
            return create(url, listener, CSAServerAPI.class);
        } catch (Exception e) {
            Log.e(TAG, "invalid server url " + url);
            return null;
        }
    }

    static class ProgressResponseBody extends ResponseBody {
        private final ResponseBody body;
        private final HttpRespProgressListener listener;
        private BufferedSource source;

        ProgressResponseBody(ResponseBody body, HttpRespProgressListener listener) {
            this.body = body;
            this.listener = listener;
        }

        @Override public MediaType contentType() { return body.contentType(); }

        @Override public long contentLength() { return body.contentLength(); }

        @Override public BufferedSource source() {
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long total = 0;

                    @Override public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        total += read != -1 ? read : 0;
                        listener.update(total, body.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return source;
        }
    }
}
