/*
 * Gson-mapped envelope for a device-images reply: "header" becomes a RecvHeader_CSA and "body"
 * becomes a GetDeviceImagesRespBody.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetDeviceImagesMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    GetDeviceImagesRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetDeviceImagesRespBody getBody() {
        return body;
    }

}
