/*
 * Gson-mapped envelope for a latest-version reply, pairing a RecvHeader_CSA from "header" with a
 * GetLatestVersionInfoRespBody from "body".
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetLatestVersionInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    GetLatestVersionInfoRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetLatestVersionInfoRespBody getBody() {
        return body;
    }

}
