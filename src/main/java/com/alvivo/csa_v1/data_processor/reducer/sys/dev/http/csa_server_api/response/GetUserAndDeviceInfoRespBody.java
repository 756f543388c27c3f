/*
 * Holds the user's name and the branch and team that the user and the device each belong to. They
 * are read from the reply body as plain strings with no conversion, and a key missing from the
 * JSON leaves its field null.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetUserAndDeviceInfoRespBody {
    @SerializedName("userName")
    String userName;
    @SerializedName("userBranch")
    String userBranch;
    @SerializedName("userTeam")
    String userTeam;
    @SerializedName("deviceBranch")
    String deviceBranch;
    @SerializedName("deviceTeam")
    String deviceTeam;

    public String getUserName() {
        return userName;
    }

    public String getUserBranch() {
        return userBranch;
    }

    public String getUserTeam() {
        return userTeam;
    }

    public String getDeviceBranch() {
        return deviceBranch;
    }

    public String getDeviceTeam() {
        return deviceTeam;
    }
}
