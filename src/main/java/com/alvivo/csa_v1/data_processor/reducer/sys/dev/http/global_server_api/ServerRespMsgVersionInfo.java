/*
 * Version info reply: the header plus a private body holding release version, an update integer,
 * registration time, release note and path, each returned by a delegating getter.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

public class ServerRespMsgVersionInfo {
    @SerializedName("header")
    ServerRespMsgHeader header;
    @SerializedName("body")
    ServerRespMsgVersionInfoBody body;

    public ServerRespMsgHeader getHeader() {
        return header;
    }

    public String getReleaseVer(){return this.body.releaseVer;}
    /**
     * Returns 0 if the update key is absent. Like every getter here, it throws
     * NullPointerException when body is missing.
     */
    public int getUpdate(){
        return this.body.update;
    }
    public String getRegTime(){
        return this.body.regTime;
    }
    public String getReleaseNote(){
        return this.body.releaseNote;
    }
    public String getPath(){
        return this.body.path;
    }

    private class ServerRespMsgVersionInfoBody{
        @SerializedName("releaseVer")
        String releaseVer;
        @SerializedName("update")
        int update;
        @SerializedName("regTime")
        String regTime;
        @SerializedName("releaseNote")
        String releaseNote;
        @SerializedName("path")
        String path;
    }

}
