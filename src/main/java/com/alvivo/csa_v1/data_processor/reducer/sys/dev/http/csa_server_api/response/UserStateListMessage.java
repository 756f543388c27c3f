/*
 * Wraps a user state listing reply: the header object becomes a RecvHeader_CSA and the body array
 * becomes a list with one UserStateListRespBody per element.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserStateListMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    /**
     * Null if the reply has no body key.
     */
    @SerializedName("body")
    List<UserStateListRespBody> body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public List<UserStateListRespBody> getBody() {
        return body;
    }
}
