/*
 * Body of the spur session validity reply, holding the status and the session id as the strings
 * sent; nothing is parsed or checked.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetSpurSessionValidRespBody {
    @SerializedName("status")
    String status;
    @SerializedName("sessionId")
    String sessionId;

    public String getStatus() {
        return status;
    }

    public String getSessionId() {
        return sessionId;
    }
}
