/*
 * Result upload reply: the header plus a private body whose single uploadTime string is exposed by
 * getUploadTime.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

public class ServerRespMsgResultUpload {
    @SerializedName("header")
    ServerRespMsgHeader header;
    @SerializedName("body")
    ServerRespMsgResultUploadBody body;

    public ServerRespMsgHeader getHeader() {
        return header;
    }

    /**
     * Throws NullPointerException if the body key was absent, and returns null if only uploadTime
     * was.
     */
    public String getUploadTime(){
        return this.body.uploadTime;
    }

    private class ServerRespMsgResultUploadBody{
        @SerializedName("uploadTime")
        String uploadTime;
    }
}
