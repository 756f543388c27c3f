/*
 * Version update reply whose body is kept as a raw string with no getter, so only the header is
 * exposed.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

public class ServerRespMsgVersionUpdate {
    @SerializedName("header")
    ServerRespMsgHeader header;
    @SerializedName("body")
    String body;
    public ServerRespMsgHeader getHeader() {
        return header;
    }
}
