/*
 * Body of a spur session reply: a session ID and its timeout. A missing sessionTimeout key leaves
 * the int at 0, and a missing sessionId leaves null.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class SpurSessionRespBody {

    @SerializedName("sessionId")
    String sessionId;
    @SerializedName("sessionTimeout")
    int sessionTimeout;

    public String getSessionId() {
        return sessionId;
    }
    public int getSessionTimeout() {
        return sessionTimeout;
    }

}
