package com.alvivo.lib.devconnector.WiFiAP;

/** Told whether the hotspot that WiFiAPManagerOreo asked for started. */
public abstract class MyOnStartTetheringCallback {
    public abstract void onTetheringStarted();

    public abstract void onTetheringFailed();
}
