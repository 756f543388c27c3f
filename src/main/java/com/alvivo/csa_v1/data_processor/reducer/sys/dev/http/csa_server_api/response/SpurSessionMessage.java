/*
 * Wraps a spur session reply: Gson maps the JSON header object to a RecvHeader_CSA and the body
 * object to a SpurSessionRespBody.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class SpurSessionMessage {

    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    SpurSessionRespBody body;

    public RecvHeader_CSA getRecvHeader(){
        return recvHeader;
    }
    public SpurSessionRespBody getBody(){
        return body;
    }
}
