/*
 * Gson-mapped scenario-data body with a scenario name and an untyped "data" Object; callers must
 * cast or convert that value themselves.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoSenarioDataRespBody {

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
