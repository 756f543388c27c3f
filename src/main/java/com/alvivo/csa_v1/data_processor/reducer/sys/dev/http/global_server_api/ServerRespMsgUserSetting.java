/*
 * Single user setting reply: the header plus a private body with setting ID, data, file name and
 * upload time, each read by a delegating getter on the outer class.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

public class ServerRespMsgUserSetting {
    @SerializedName("header")
    ServerRespMsgHeader header;

    @SerializedName("body")
    ServerRespMsgUserSettingBody body;

    public ServerRespMsgHeader getHeader() {
        return header;
    }

    /**
     * Each body getter here, including the two declared after the nested class, dereferences body,
     * so it throws NullPointerException when the reply had no body object. Fields absent from a
     * present body come back null.
     */
    public String getSettingID() {
        return body.settingId;
    }

    public String getData() {
        return body.data;
    }

    private class ServerRespMsgUserSettingBody {
        @SerializedName("settingId")
        String settingId;
        @SerializedName("data")
        String data;
        @SerializedName("fileName")
        String fileName;
        @SerializedName("uploadTime")
        String uploadTime;

    }

    public String getFileName() {
        return body.fileName;
    }

    public String getUploadTime() {
        return body.uploadTime;
    }
}
