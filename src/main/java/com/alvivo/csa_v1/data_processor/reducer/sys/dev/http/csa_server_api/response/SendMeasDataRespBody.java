/*
 * Reply body after sending measurement data: an int cmd and a long sessionTimeout, each 0 when its
 * key is missing.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class SendMeasDataRespBody {
    @SerializedName("cmd")
    int cmd;

    @SerializedName("sessionTimeout")
    long sessionTimeout;

    public int getCmd() {
        return cmd;
    }

    public long getSessionTimeout() {
        return sessionTimeout;
    }
}
