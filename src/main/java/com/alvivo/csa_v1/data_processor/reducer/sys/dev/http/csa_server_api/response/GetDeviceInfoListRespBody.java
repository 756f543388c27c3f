/*
 * Gson-mapped device record holding ids, status, location, IP address, firmware version,
 * timestamps and a PIN code. It is used both as a list element and as the single body of
 * GetDeviceInfoMessage.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;

public class GetDeviceInfoListRespBody {

    @SerializedName("deviceId")
    String deviceId;

    @SerializedName("regUserId")
    String regUserId;

    /**
     * A primitive int, so a missing "status" reads as 0.
     */
    @SerializedName("status")
    int status;

    @SerializedName("location")
    String location;

    @SerializedName("ipAddr")
    String ipAddr;

    @SerializedName("firmwareVersion")
    String firmwareVersion;

    @SerializedName("lastUpdate")
    String lastUpdate;

    @SerializedName("regTime")
    String regTime;

    @SerializedName("pinCode")
    String pinCode;


    public String getDeviceId() {
        return deviceId;
    }

    public String getRegUserId() {
        return regUserId;
    }

    public int getStatus() {
        return status;
    }

    public String getLocation() {
        return location;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getFirmwareVersion() {
        return firmwareVersion;
    }

    public String getLastUpdate() {
        return lastUpdate;
    }

    public String getRegTime() {
        return regTime;
    }

    public String getPinCode() {
        return pinCode;
    }

    @Override
    public String toString() {
        // toString delegates to ParameterReducer_AUTO_F.VoToJsonStringWithAllParameters, so
        // logging this object prints that method's rendering instead of the default identity
        // string.
        return ParameterReducer_AUTO_F.VoToJsonStringWithAllParameters(this);
    }
}
