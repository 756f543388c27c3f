/*
 * Holds one Wi-Fi access point's name, channel, signal power, bandwidth, display colour and
 * hidden-name flag as public fields. The constructor sets each one as given.
 */
package com.alvivo.lib.graph.model;

// AP Wi-Fi Information Class
public class WifiAP_VO {
    public String ssid;
    public int channel;
    public int signalPower;
    public int bandWidth;
    public int color;
    public boolean isHiddenSsid;

    public WifiAP_VO(String ssid, int channel, int signalPower, int bandWidth, int color, boolean isHiddenSsid){
        this.ssid = ssid;
        this.channel = channel;
        this.signalPower = signalPower;
        this.bandWidth = bandWidth;
        this.color = color;
        this.isHiddenSsid = isHiddenSsid;
    }
}
