/*
 * One version list entry: a numeric type, the version name, a user id, a count and timestamp text.
 * The two int fields read 0 when missing and the strings read null; the timestamp stays text and
 * is not parsed.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetVersionInfoListRespBody {
    @SerializedName("type")
    int versionType;
    @SerializedName("version")
    String versionName;
    @SerializedName("userId")
    String userId;
    @SerializedName("count")
    int count;
    @SerializedName("timestamp")
    String timeStamp;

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
