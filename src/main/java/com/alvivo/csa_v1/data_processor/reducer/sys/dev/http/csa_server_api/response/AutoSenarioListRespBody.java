/*
 * Gson-mapped entry of a scenario list, carrying station and scenario ids, name, count,
 * registering user, registration time and an untyped data payload.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response;

import com.google.gson.annotations.SerializedName;

public class AutoSenarioListRespBody {

    /**
     * The JSON key "sid" is stored under the name stationId.
     */
    @SerializedName("sid")
    String stationId;

    @SerializedName("scenarioId")
    String scenarioId;

    @SerializedName("scenarioName")
    String scenarioName;

    /**
     * A primitive int, so a missing or null "scenarioCount" reads as 0 rather than null.
     */
    @SerializedName("scenarioCount")
    int scenarioCount;

    @SerializedName("regUserName")
    String regUserName;

    @SerializedName("regDtime")
    String regDtime;

    /**
     * Kept as an untyped Object; Gson fills it with whatever structure the JSON holds.
     */
    @SerializedName("data")
    Object data;

    public String getStationId() {
        return stationId;
    }

    public String getScenarioId() {
        return scenarioId;
    }

    public String getScenarioName() {
        return scenarioName;
    }

    public int getScenarioCount() {
        return scenarioCount;
    }

    public String getRegUserName() {
        return regUserName;
    }

    public String getRegDtime() {
        return regDtime;
    }

    public Object getData() {
        return data;
    }

}
