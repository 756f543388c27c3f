package com.alvivo;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.tasks.Tasks;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.lang.reflect.Proxy;
import java.util.Collections;

/**
 * Play services' fused location provider, which this host has not (no Play services): the client passes on the
 * fixes Android's LocationManager holds (GPS provider). requestLocationUpdates(request, callback, looper) hands
 * each new fix to the callback on that looper; getLastLocation gives the last fix held. Other calls return null (no task).
 * Registered in robolectric.properties.
 */
@Implements(LocationServices.class)
public class FusedLocationShadow {
    @Implementation
    protected static FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        LocationManager lm = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        return (FusedLocationProviderClient) Proxy.newProxyInstance(FusedLocationProviderClient.class.getClassLoader(),
                new Class<?>[]{FusedLocationProviderClient.class}, (proxy, method, args) -> {
                    switch (method.getName()) {
                        case "getLastLocation":
                            return Tasks.forResult(lm.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                        case "requestLocationUpdates":
                            if (args.length == 3 && args[1] instanceof LocationCallback && args[2] instanceof Looper) {
                                LocationCallback callback = (LocationCallback) args[1];
                                lm.requestLocationUpdates(LocationManager.GPS_PROVIDER, 0, 0, (LocationListener) (Location l) ->
                                        callback.onLocationResult(LocationResult.create(Collections.singletonList(l))), (Looper) args[2]);
                                return Tasks.forResult(null);
                            }
                            return null;
                        case "hashCode":
                            return System.identityHashCode(proxy);
                        case "equals":
                            return proxy == args[0];
                        default:
                            return null;
                    }
                });
    }
}
