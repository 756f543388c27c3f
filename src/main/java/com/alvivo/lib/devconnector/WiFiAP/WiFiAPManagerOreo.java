/*
 * Starts a local-only hotspot and holds the reservation the platform hands back; closing that
 * reservation is what stops the hotspot. startTethering reports the outcome through the caller's
 * callback on the given handler, and stopTethering closes whatever reservation is held.
 */
package com.alvivo.lib.devconnector.WiFiAP;

import android.content.Context;
import android.net.wifi.WifiManager;
import android.os.Handler;

/** Starts and stops the phone's hotspot through the local-only hotspot API of Android 8 and later. */
public class WiFiAPManagerOreo {
    private final WifiManager mWifiManager;
    private WifiManager.LocalOnlyHotspotReservation mReservation;

    public WiFiAPManagerOreo(Context context) {
        mWifiManager = (WifiManager) context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
    }

    public void startTethering(final MyOnStartTetheringCallback callback, Handler handler) {
        mWifiManager.startLocalOnlyHotspot(new WifiManager.LocalOnlyHotspotCallback() {
            @Override
            public void onStarted(WifiManager.LocalOnlyHotspotReservation reservation) {
                // Kept so that stopTethering can close it later.
                mReservation = reservation;
                callback.onTetheringStarted();
            }

            @Override
            public void onFailed(int reason) {
                // The platform's reason code is dropped; the callback only learns that the start
                // failed.
                callback.onTetheringFailed();
            }
        }, handler);
    }

    public void stopTethering() {
        // Clearing the field makes a repeated stop, or a stop before any start, do nothing.
        if (mReservation != null) {
            mReservation.close();
            mReservation = null;
        }
    }
}
