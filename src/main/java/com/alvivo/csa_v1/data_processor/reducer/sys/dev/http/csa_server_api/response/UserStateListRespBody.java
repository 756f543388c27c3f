/*
 * One entry of a user state listing, with state ID, description and upload time all kept as
 * strings.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class UserStateListRespBody {
    /**
     * The wire key uses an underscore, state_id, unlike the camel-case uploadTime.
     */
    @SerializedName("state_id")
    String stateId;
    @SerializedName("description")
    String description;
    @SerializedName("uploadTime")
    String uploadTime;


    public String getStateId() {
        return stateId;
    }

    public String getDescription() {
        return description;
    }

    public String getUploadTime() {
        return uploadTime;
    }

}
