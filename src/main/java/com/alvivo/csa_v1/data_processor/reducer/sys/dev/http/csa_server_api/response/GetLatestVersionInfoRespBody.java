/*
 * Gson-mapped body whose JSON key "version" is read into versionName.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetLatestVersionInfoRespBody {

    @SerializedName("version")
    String versionName;

    public String getVersionName() {
        return versionName;
    }
}
