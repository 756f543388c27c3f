/*
 * One entry of the station list reply: station id and name, operating team, install type, maker,
 * station type, coordinates as doubles, and the parent station. Values are returned as received,
 * with no conversion.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetStationInfoListRespBody {
    @SerializedName("team")
    String localOperationteam;
    @SerializedName("name")
    String stationName;
    @SerializedName("installType")
    String installType;
    @SerializedName("makeComp")
    String makeComp;
    @SerializedName("sid")
    String stationId;
    @SerializedName("stationType")
    String stationType;
    /**
     * Coordinates are primitive doubles, so a station sent without them reads as 0.0 rather than
     * null.
     */
    @SerializedName("latitude")
    double latitude;
    @SerializedName("longitude")
    double longitude;
    /**
     * The JSON keys are spelled parnetName and parnetSid. These strings must match the payload
     * exactly, or the parent fields stay null.
     */
    @SerializedName("parnetName")
    String parentStationName;
    @SerializedName("parnetSid")
    String parentStationId;

    public String getStationId() {
        return stationId;
    }

    public String getInstallType() {
        return installType;
    }

    public String getStationName() {
        return stationName;
    }

    public String getLocalOperationteam() {
        return localOperationteam;
    }

    public String getStationType() {
        return stationType;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getParentStationName() {
        return parentStationName;
    }

    public String getParentStationId() {
        return parentStationId;
    }

    public String getMakeComp() {
        return makeComp;
    }
}
