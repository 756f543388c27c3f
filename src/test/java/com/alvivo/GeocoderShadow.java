package com.alvivo;

import android.location.Address;
import android.location.Geocoder;

import com.alvivo.stubs.servers.GeocodeServerStub;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/**
 * Android's Geocoder, whose reverse lookup asks the phone's location service (Robolectric's own shadow answers only
 * what a test sets on each Geocoder, and the app makes a new one for each lookup): it answers as the geocoding
 * server's stand-in does (GeocodeServerStub), one address, the nearest place it holds. Registered in
 * robolectric.properties.
 */
@Implements(Geocoder.class)
public class GeocoderShadow {
    @Implementation
    protected static boolean isPresent() {
        return true;
    }

    @Implementation
    protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
        Address a = new Address(Locale.getDefault());
        a.setLatitude(latitude);
        a.setLongitude(longitude);
        a.setAddressLine(0, GeocodeServerStub.nearest(latitude, longitude));
        return maxResults < 1 ? Collections.emptyList() : Collections.singletonList(a);
    }
}
