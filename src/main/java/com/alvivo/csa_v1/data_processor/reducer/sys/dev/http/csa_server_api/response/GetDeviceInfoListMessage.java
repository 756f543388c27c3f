/*
 * Gson-mapped envelope for a device-info list, where "body" is a JSON array read into a List of
 * GetDeviceInfoListRespBody.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDeviceInfoListMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    List<GetDeviceInfoListRespBody> body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public List<GetDeviceInfoListRespBody> getBody() {
        return body;
    }

}
