/*
 * Single version record with the same fields as a version list entry plus a remark string. Values
 * are returned as stored, with 0 for a missing type or count and null for a missing string.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetVersionInfoRespBody {
    @SerializedName("version")
    String versionName;
    @SerializedName("type")
    int versionType;
    @SerializedName("count")
    int count;
    @SerializedName("remark")
    String remark;
    @SerializedName("userId")
    String userId;
    @SerializedName("timestamp")
    String timeStamp;

    public String getRemark() {
        return remark;
    }

    public int getVersionType() {
        return versionType;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUserId() {
        return userId;
    }

    public int getCount() {
        return count;
    }

    public String getTimeStamp() {
        return timeStamp;
    }
}
