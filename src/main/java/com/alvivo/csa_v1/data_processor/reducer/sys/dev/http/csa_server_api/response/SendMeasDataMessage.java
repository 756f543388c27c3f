/*
 * Envelope for the reply to sending measurement data, mapping "header" to RecvHeader_CSA and
 * "body" to SendMeasDataRespBody.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class SendMeasDataMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    SendMeasDataRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public SendMeasDataRespBody getBody() {
        return body;
    }
}
