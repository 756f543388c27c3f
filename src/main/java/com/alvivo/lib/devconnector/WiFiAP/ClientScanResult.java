package com.alvivo.lib.devconnector.WiFiAP;

/** One client of the phone's hotspot: its address and hardware address. */
public class ClientScanResult {
    private final String ipAddr;
    private final String hwAddr;

    public ClientScanResult(String ipAddr, String hwAddr, String device, boolean isReachable) {
        this.ipAddr = ipAddr;
        this.hwAddr = hwAddr;
    }

    public String getIpAddr() {
        return ipAddr;
    }

    public String getHWAddr() {
        return hwAddr;
    }
}
