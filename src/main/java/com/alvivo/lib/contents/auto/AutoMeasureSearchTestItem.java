/*
 * Value holder for one search entry: four strings set once by the constructor and read directly as
 * package-private fields, with no checks.
 */
package com.alvivo.lib.contents.auto;

public class AutoMeasureSearchTestItem {
    String stationName;
    String deviceType;
    String manufacture;
    String team;

    public AutoMeasureSearchTestItem(String stationName, String deviceType, String manufacture, String team) {
        this.stationName = stationName;
        this.deviceType = deviceType;
        this.manufacture = manufacture;
        this.team = team;
    }

}
