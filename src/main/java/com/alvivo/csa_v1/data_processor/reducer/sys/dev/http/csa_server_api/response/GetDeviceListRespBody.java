/*
 * Gson-mapped device-list entry holding a manage id, a serial and a model, each as a string read
 * through its getter.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class GetDeviceListRespBody {

    @SerializedName("manageId")
    String manageId;

    @SerializedName("serial")
    String serial;

    @SerializedName("model")
    String model;


    public String getManageId() {
        return manageId;
    }

    public String getModel() {
        return model;
    }

    public String getSerial() {
        return serial;
    }

}
