/*
 * Gson-mapped envelope for a scenario-info reply: the JSON "header" becomes a RecvHeader_CSA and
 * "body" becomes an AutoScenarioInfoRespBody, both read through getters.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoScenarioInfoMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    AutoScenarioInfoRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public AutoScenarioInfoRespBody getBody() {
        return body;
    }

}
