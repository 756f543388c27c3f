/*
 * Holds the GoogleMap and a ready flag, false until setReady(true), which subclasses such as
 * InterferenceMarkerManager check before touching markers.
 */
package com.alvivo.lib.map.google;

import com.google.android.gms.maps.GoogleMap;

public class MarkerManager {

    protected GoogleMap googleMap;


    protected boolean isReady = false;

    public GoogleMap getGoogleMap() {
        return googleMap;
    }

    public void setGoogleMap(GoogleMap googleMap) {
        this.googleMap = googleMap;
    }

    public boolean isReady() {
        return isReady;
    }

    public void setReady(boolean ready) {
        isReady = ready;
    }
}
