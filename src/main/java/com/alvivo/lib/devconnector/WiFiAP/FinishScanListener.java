package com.alvivo.lib.devconnector.WiFiAP;

import java.util.ArrayList;

/** Called with the hotspot clients found by a scan; returns whether one was taken up. */
public interface FinishScanListener {
    boolean onFinishScan(ArrayList<ClientScanResult> clients);
}
