/*
 * Login reply: the header plus a private body holding only the user group, which getUserGroup
 * reads directly.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api;

import com.google.gson.annotations.SerializedName;

public class ServerRespMsgLogin {
    @SerializedName("header")
    ServerRespMsgHeader header;
    @SerializedName("body")
    ServerRespMsgLoginBody body;

    public ServerRespMsgHeader getHeader() {
        return header;
    }

    /**
     * Throws NullPointerException when the reply carried no body object.
     */
    public String getUserGroup(){
        return this.body.userGroup;
    }

    private class ServerRespMsgLoginBody{
        @SerializedName("userGroup")
        String userGroup;
    }
}
