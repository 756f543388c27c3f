/*
 * Common header of every reply envelope here, carrying an int result code, a timestamp string, a
 * count and a newUpgrade value as sent. It implements Serializable, and its int fields read 0 when
 * a key is missing.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class RecvHeader_CSA implements Serializable {
    @SerializedName("result")
    int result;
    @SerializedName("timestamp")
    String timestamp;
    @SerializedName("count")
    int count;
    @SerializedName("newUpgrade")
    int newUpgrade;

    public int getResult() {
        return result;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public int getCount() {
        return count;
    }

    public int getNewUpgrade() {
        return newUpgrade;
    }
}
