/*
 * Gson-mapped download target made of a path, a port and a token string.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class DownloadInfoRespBody {

    @SerializedName("path")
    String path;

    /**
     * A primitive int, so an absent "port" reads as 0; callers cannot tell it apart from an
     * explicit 0.
     */
    @SerializedName("port")
    int port;

    @SerializedName("token")
    String token;

    public String getPath() {
        return path;
    }

    public int getPort() {
        return port;
    }

    public String getToken() {
        return token;
    }
}
