/*
 * Header used by the ServerRespMsg reply classes here, holding a numeric result, a description and
 * a timestamp string.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

public class ServerRespMsgHeader {
    /**
     * Stays 0 if the result key is absent, so 0 cannot tell a missing key from a zero that was
     * sent.
     */
    @SerializedName("result")
    int result;

    @SerializedName("description")
    String description;

    @SerializedName("timestamp")
    String timestamp;

    public int getResult() {
        return result;
    }

    public String getDescription() {
        return description;
    }

    public String getTimestamp() {
        return timestamp;
    }
}
