/*
 * Holds one station's record, filled in a single pass from a string-keyed map using the
 * IMapStationInfoKey names and then exposed through plain getters and setters. MapStationMarker
 * builds one from each map it is given and reads the name and coordinates to place a marker.
 */
package com.alvivo.lib.map.google.model;

import java.util.Map;

public class MapStationInfo
{
    private String stationId;
    private String installType;
    private String stationName;
    private String localOperationteam;
    private String stationType;

    /**
     * Boxed so that a missing key leaves them null; MapStationMarker unboxes both into a LatLng,
     * which throws NullPointerException if either is null.
     */
    private Double latitude;
    private Double longitude;

    private String parentStationName;
    private String parentStationId;

    //기지국 정보 클래스
    public MapStationInfo(Map<String, Object> dataMap)
    {
        // A key absent from the map leaves its field null; a present value of the wrong class,
        // such as an Integer under a String key, throws ClassCastException here and stops
        // construction.
        setStationId((String)dataMap.get(IMapStationInfoKey.KEY_STATION_ID));
        setInstallType((String)dataMap.get(IMapStationInfoKey.KEY_INSTALLTYPE));
        setStationName((String)dataMap.get(IMapStationInfoKey.KEY_STATION_NAME));
        setLocalOperationteam((String)dataMap.get(IMapStationInfoKey.KEY_LOCAL_OPERATION_TEAM));
        setStationType((String) dataMap.get(IMapStationInfoKey.KEY_STATION_TYPE));
        // The values must already be Double objects: a Float or Integer stored under a coordinate
        // key fails the cast rather than being widened.
        setLatitude((Double)dataMap.get(IMapStationInfoKey.KEY_LATITUDE));
        setLongitude((Double)dataMap.get(IMapStationInfoKey.KEY_LONGITUDE));
        setParentStationName((String)dataMap.get(IMapStationInfoKey.KEY_PARENTSTATIONNAME));
        setParentStationId((String)dataMap.get(IMapStationInfoKey.KEY_PARENTSTATIONID));
    }

    public String getStationId() {
        return stationId;
    }
    public void setStationId(String stationId) {
        this.stationId = stationId;
    }
    public String getInstallType() {
        return installType;
    }
    public void setInstallType(String installType) {
        this.installType = installType;
    }
    public String getStationName() {
        return stationName;
    }
    public void setStationName(String stationName) {
        this.stationName = stationName;
    }
    public String getLocalOperationteam() {
        return localOperationteam;
    }
    public void setLocalOperationteam(String localOperationteam) {
        this.localOperationteam = localOperationteam;
    }
    public String getStationType() {
        return stationType;
    }
    public void setStationType(String stationType) {
        this.stationType = stationType;
    }
    public Double getLatitude() {
        return latitude;
    }
    public void setLatitude(Double latitude) {
        this.latitude = latitude;
    }
    public Double getLongitude() {
        return longitude;
    }
    public void setLongitude(Double longitude) {
        this.longitude = longitude;
    }
    public String getParentStationName() {
        return parentStationName;
    }
    public void setParentStationName(String parentStationName) {
        this.parentStationName = parentStationName;
    }
    public String getParentStationId() {
        return parentStationId;
    }
    public void setParentStationId(String parentStationId) {
        this.parentStationId = parentStationId;
    }
}
