/*
 * Gson-mapped envelope for a download-info reply, pairing a RecvHeader_CSA from "header" with a
 * DownloadInfoRespBody from "body".
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class DownloadInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    DownloadInfoRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public DownloadInfoRespBody getBody() {
        return body;
    }

}
