/*
 * Envelope for the single-station reply: "header" maps to RecvHeader_CSA and "body" to one
 * GetStationInfoRespBody object.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetStationInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    GetStationInfoRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetStationInfoRespBody getBody() {
        return body;
    }
}
