/*
 * Wraps a reply to a single user state operation, pairing the header with one
 * UserStateOperationRespBody rather than a list.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class UserStateOperationMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    UserStateOperationRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public UserStateOperationRespBody getBody() {
        return body;
    }
}
