/*
 * Gson-mapped envelope for a station-type reply. It is Serializable so it can travel by Java
 * serialization, which its body type also supports.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AutoStationTypeMessage implements Serializable {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    AutoStationTypeRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public AutoStationTypeRespBody getBody() {
        return body;
    }

}
