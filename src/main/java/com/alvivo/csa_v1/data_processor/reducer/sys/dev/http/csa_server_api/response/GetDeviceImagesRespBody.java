/*
 * Gson-mapped device-images body holding two image-and-date pairs, one for the device and one for
 * its label, all kept as plain strings.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetDeviceImagesRespBody {

    /**
     * Each image string is paired with a date string: deviceImage with deviceDate, and labelImage
     * with labelDate.
     */
    @SerializedName("deviceImage")
    String deviceImage;

    @SerializedName("deviceDate")
    String deviceDate;

    @SerializedName("labelImage")
    String labelImage;

    @SerializedName("labelDate")
    String labelDate;

    public String getDeviceImage() {
        return deviceImage;
    }

    public String getDeviceDate() {
        return deviceDate;
    }

    public String getLabelImage() {
        return labelImage;
    }

    public String getLabelDate() {
        return labelDate;
    }

}
