/*
 * Envelope for the user and device info reply, pairing RecvHeader_CSA under "header" with a
 * GetUserAndDeviceInfoRespBody under "body".
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetUserAndDeviceInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    GetUserAndDeviceInfoRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetUserAndDeviceInfoRespBody getBody() {
        return body;
    }
}
