/*
 * Envelope for the single version reply, mapping "header" to RecvHeader_CSA and "body" to one
 * GetVersionInfoRespBody.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetVersionInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    GetVersionInfoRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetVersionInfoRespBody getBody() {
        return body;
    }
}
