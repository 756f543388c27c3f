/*
 * Gson-mapped envelope for a scenario-data reply, pairing a RecvHeader_CSA from "header" with an
 * AutoSenarioDataRespBody from "body", exposed by getters.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoSenarioDataMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    AutoSenarioDataRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public AutoSenarioDataRespBody getBody() {
        return body;
    }

}
