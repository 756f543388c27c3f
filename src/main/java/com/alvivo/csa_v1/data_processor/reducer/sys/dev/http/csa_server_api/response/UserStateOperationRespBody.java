/*
 * Body of a user state operation reply; besides the fields of a listing entry, it carries the
 * state's data as a string.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class UserStateOperationRespBody {
    @SerializedName("state_id")
    String stateId;
    /**
     * Gson leaves this null when the reply omits the data key, so callers must check it before
     * use.
     */
    @SerializedName("data")
    String data;
    @SerializedName("description")
    String description;
    @SerializedName("uploadTime")
    String uploadTime;


    public String getStateId() {
        return stateId;
    }
    public String getData() {
        return data;
    }
    public String getDescription() {
        return description;
    }
    public String getUploadTime() {
        return uploadTime;
    }
}
