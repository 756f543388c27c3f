/*
 * Integer codes for Wi-Fi connection and radio states, plus the TCP port WifiServer listens on.
 */
package com.alvivo.lib.devconnector.wifi

object WifiConstant {
    const val MESSAGE_CONNECTED = 0
    const val MESSAGE_DISCONNECTED = 1
    const val MESSAGE_WIFI_ON = 2
    const val MESSAGE_WIFI_OFF = 3
    const val SCPI_WIFI_AP_PORT_NUM = 50007

}
