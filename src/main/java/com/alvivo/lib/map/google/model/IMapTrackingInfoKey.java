/*
 * Defines upper-case keys for tracking-record fields such as session, position, azimuth, power and
 * bandwidth; annotation-type members are implicitly public static final constants.
 */
package com.alvivo.lib.map.google.model;

public @interface IMapTrackingInfoKey
{
    String KEY_USER_ID      = "ID";
    String KEY_SESSION_ID   = "SESSION_ID";
    String KEY_DETECT_TIME  = "DETECT_TIME";
    String KEY_DEVICE_ID    = "DEVICE_ID";
    String KEY_LATITUDE     = "LATITUDE";
    String KEY_LONGITUDE    = "LONGITUDE";
    String KEY_INDEX        = "INDEX";
    String KEY_AZIMUTH      = "AZIMUTH";
    String KEY_POWER        = "POWER";
    String KEY_BANDWIDTH    = "BW";
    String KEY_THRESHOLD    = "THRESHOLD";
}
