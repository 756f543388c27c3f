/*
 * Gson-mapped session body holding a session id and, from the JSON key "sid", a station id.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoSessionRespBody {

    @SerializedName("sessionId")
    String sessionId;

    @SerializedName("sid")
    String stationId;

    public String getSessionId() {
        return sessionId;
    }

    public String getStationId() {
        return stationId;
    }

}
