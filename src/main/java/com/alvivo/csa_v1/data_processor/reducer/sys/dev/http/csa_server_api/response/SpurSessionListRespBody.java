/*
 * Holds one entry of a spur session listing as Gson fills it from JSON; there are no setters, so
 * values come only from deserialization. A key missing from the JSON leaves its field null.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class SpurSessionListRespBody {
    /**
     * Wire key team fills teamName, and below, pStart and pEnd fill startTime and endTime;
     * changing a key string breaks the mapping, while renaming a field does not.
     */
    @SerializedName("team")
    String teamName;
    @SerializedName("userId")
    String userId;
    @SerializedName("pStart")
    String startTime;
    @SerializedName("pEnd")
    String endTime;
    @SerializedName("centerFreq")
    String centerFreq;
    @SerializedName("sessionId")
    String sessionId;
    @SerializedName("location")
    String location;
    @SerializedName("ownerName")
    String ownerName;

    public String getSessionId() {
        return sessionId;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getUserId() {
        return userId;
    }

    public String getLocation() {
        return location;
    }

    public String getCenterFreq() {
        return centerFreq;
    }

    public String getStartTime() {
        return startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public String getOwnerName() {
        return ownerName;
    }
}
