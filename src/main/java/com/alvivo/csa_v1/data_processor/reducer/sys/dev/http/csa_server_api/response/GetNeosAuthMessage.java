/*
 * Gson-mapped envelope for the auth reply: "header" becomes a RecvHeader_CSA and "body" becomes a
 * GetNeosAuthBody.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetNeosAuthMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    GetNeosAuthBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public GetNeosAuthBody getBody() {
        return body;
    }
}
