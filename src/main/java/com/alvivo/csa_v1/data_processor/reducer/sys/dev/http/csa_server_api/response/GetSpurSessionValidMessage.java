/*
 * Gson envelope for the spur session validity reply: the "header" object maps to RecvHeader_CSA
 * and the "body" object to GetSpurSessionValidRespBody, each exposed by a getter.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetSpurSessionValidMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    GetSpurSessionValidRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetSpurSessionValidRespBody getBody() {
        return body;
    }
}
