/*
 * Single station record. It carries the same station fields as a station list entry plus a qrCode
 * string, but no maker field. All getters return the stored values without conversion.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetStationInfoRespBody {
    @SerializedName("team")
    String localOperationteam;
    @SerializedName("installType")
    String installType;
    @SerializedName("name")
    String stationName;
    @SerializedName("sid")
    String stationId;
    @SerializedName("stationType")
    String stationType;
    /**
     * Primitive doubles, so missing coordinates read as 0.0.
     */
    @SerializedName("latitude")
    double latitude;
    @SerializedName("longitude")
    double longitude;
    /**
     * Keys spelled parnetName and parnetSid, matching the list entry; they must match the payload
     * exactly.
     */
    @SerializedName("parnetName")
    String parentStationName;
    @SerializedName("parnetSid")
    String parentStationId;
    @SerializedName("qrCode")
    String qrCode;

    public String getStationId() {
        return stationId;
    }

    public String getQrCode() {
        return qrCode;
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
}
