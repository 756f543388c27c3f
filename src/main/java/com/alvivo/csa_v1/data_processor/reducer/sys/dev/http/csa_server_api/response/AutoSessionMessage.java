/*
 * Gson-mapped envelope for a session reply: "header" becomes a RecvHeader_CSA and "body" becomes
 * an AutoSessionRespBody.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoSessionMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    AutoSessionRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public AutoSessionRespBody getBody() {
        return body;
    }

}
