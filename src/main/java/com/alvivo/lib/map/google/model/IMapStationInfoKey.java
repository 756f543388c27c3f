/*
 * Names the map keys that MapStationInfo's constructor reads; latitude and longitude must map to
 * Double and the rest to String, or that constructor's casts throw ClassCastException.
 */
package com.alvivo.lib.map.google.model;

public @interface IMapStationInfoKey {
    String KEY_STATION_ID = "StationId";
    String KEY_INSTALLTYPE = "InstallType";
    String KEY_STATION_NAME = "StationName";
    String KEY_LOCAL_OPERATION_TEAM = "LocalOperationteam";
    String KEY_STATION_TYPE = "StationType";
    String KEY_LATITUDE = "Latitude";
    String KEY_LONGITUDE = "Longitude";
    String KEY_PARENTSTATIONNAME = "parentStationName";
    String KEY_PARENTSTATIONID = "parentStationId";
}
