/*
 * Gson-mapped envelope for a single device's info. Its "body" reuses GetDeviceInfoListRespBody as
 * one object rather than a list.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetDeviceInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    GetDeviceInfoListRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetDeviceInfoListRespBody getBody() {
        return body;
    }
}
