/*
 * Gson-mapped envelope for a device list: "header" becomes a RecvHeader_CSA and "body" is a JSON
 * array read into GetDeviceListRespBody entries.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeviceListMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    List<GetDeviceListRespBody> body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public List<GetDeviceListRespBody> getBody() {
        return body;
    }

}
