/*
 * Data for one result row, set once by the constructor. With no equals override, the adapter's
 * comparisons match only the same instance; fullPath is the file remove deletes.
 */
package com.alvivo.lib.contents.auto;

public class AutoMeasureTestItem {
    String fullPath;
    String date;
    String testType;
    String stationName;
    String deviceType;
    boolean isSend;

    public AutoMeasureTestItem(String path, String date, String testType, String stationName, String deviceType, boolean isSend) {
        this.fullPath = path;
        this.date = date;
        this.testType = testType;
        this.stationName = stationName;
        this.deviceType = deviceType;
        this.isSend = isSend;
    }
}
