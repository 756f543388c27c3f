/*
 * Envelope for the spur session list reply. Its "body" array is mapped to a List of
 * SpurSessionListRespBody, null if the key is absent.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class SpurSessionListMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    List<SpurSessionListRespBody> body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public List<SpurSessionListRespBody> getBody() {
        return body;
    }
}
