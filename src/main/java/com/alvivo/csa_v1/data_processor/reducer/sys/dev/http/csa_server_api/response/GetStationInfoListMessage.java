/*
 * Envelope for the station list reply. Its "body" is a JSON array mapped to a List of
 * GetStationInfoListRespBody, and the list is null when the key is absent.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetStationInfoListMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;
    @SerializedName("body")
    List<GetStationInfoListRespBody> body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public List<GetStationInfoListRespBody> getBody() {
        return body;
    }
}
