package com.alvivo.lib.devconnector.WiFiAP;

/** Hotspot states, in the order of the platform's numeric states (10..14 less 10). */
public enum WIFI_AP_STATE {
    WIFI_AP_STATE_DISABLING, WIFI_AP_STATE_DISABLED, WIFI_AP_STATE_ENABLING, WIFI_AP_STATE_ENABLED, WIFI_AP_STATE_FAILED
}
