/*
 * Gson-mapped envelope for a sticker reply, pairing a RecvHeader_CSA from "header" with an
 * AutoSendStickerRespBody from "body".
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoSendStickerMessage {
    @SerializedName("header")
    RecvHeader_CSA recvHeader;

    @SerializedName("body")
    AutoSendStickerRespBody body;

    public RecvHeader_CSA getRecvHeader() {
        return recvHeader;
    }

    public AutoSendStickerRespBody getBody() {
        return body;
    }

}
