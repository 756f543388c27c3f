/*
 * Envelope for replies whose body is not read: "body" is taken as a generic Object, and only the
 * header has a getter.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class NoBodyMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    Object body;


    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }
}
