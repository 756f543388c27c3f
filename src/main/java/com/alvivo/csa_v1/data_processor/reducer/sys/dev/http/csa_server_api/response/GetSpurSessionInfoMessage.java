/*
 * Gson-mapped envelope for a session-info reply, pairing a RecvHeader_CSA from "header" with a
 * GetSpurSessionInfoRespBody from "body", read through getters.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetSpurSessionInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    GetSpurSessionInfoRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetSpurSessionInfoRespBody getBody() {
        return body;
    }
}
