/*
 * Gson-mapped scenario-info body with a scenario name and a "data" value kept as an untyped
 * Object, so its shape is left to the reader.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoScenarioInfoRespBody {

    @SerializedName("scenarioName")
    String scenarioName;

    @SerializedName("data")
    Object data;

    public String getScenarioName() {
        return scenarioName;
    }

    public Object getData() {
        return data;
    }
}
