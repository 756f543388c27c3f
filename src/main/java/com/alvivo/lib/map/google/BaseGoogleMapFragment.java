/*
 * Wraps a MapFragment. Once iniAsync requests the map, onMapReady stores it, hides the built-in
 * controls and sets isReady, which gates snapshot requests. SetSnapshotCallback answers each
 * request once, with the bitmap or with null when the map is not ready, there is no network, or 3
 * seconds pass. getCurrentLocation prefers a location pushed through setCurrentLocation and
 * otherwise reads a last known fix, using the Context that onViewCreated stores. Subclasses share
 * the map, location, zoom and tracking fields.
 */
package com.alvivo.lib.map.google;

import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.MapFragment;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.model.LatLng;
import com.alvivo.lib.util.Device;

public class BaseGoogleMapFragment extends MapFragment
        implements OnMapReadyCallback {

    protected GoogleMap mGoogleMap;
    protected Location mCurrentLocation;
    protected Context mContext;
    public final static float MAX_MAP_ZOOM_LEVEL = 16f;
    /**
     * Set only in onMapReady and never reset in this class.
     */
    protected boolean isReady = false;
    /**
     * Starts on; this class only reads it, and subclasses switch it.
     */
    protected boolean isTrackingMode = true;
    /**
     * Starting zoom of 17; EumMapFragment.onCameraIdle overwrites it with the camera zoom, and
     * setCurrentPosition reuses it.
     */
    protected float mZoomLevel = 17;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }


    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // getCurrentLocation dereferences this Context on its fallback path, so it must not run
        // before the view exists.
        mContext = view.getContext();
    }

    /**
     * onMapReady runs later with the map; until then isReady stays false and mGoogleMap is null.
     */
    public void iniAsync() {
        getMapAsync(this);
    }

    public void SetSnapshotCallback(GoogleMap.SnapshotReadyCallback callback) {
        // Before onMapReady the map is null, so the caller gets null at once instead of a
        // snapshot.
        if (!isReady) {
            callback.onSnapshotReady(null);
        } else {

            if (Device.isNetworkAvailable(mContext) == false) {
                callback.onSnapshotReady(null);
            } else {
                // The timeout is posted on the main looper.
                Handler handler = new Handler(Looper.getMainLooper());
                // Per-request flag, so an earlier request's result or timeout cannot consume it.
                final boolean[] called = {false};


                // Whichever of the timeout or the snapshot result runs first reports. The other
                // finds this request's flag set and does nothing.
                Runnable timeoutRunnable = () -> {

                    if (!called[0]) {
                        called[0] = true;
                        onSnapshotFailed(callback);
                    }

                };

                // 3초 이내 콜백 오지 않으면 timeout 처리
                handler.postDelayed(timeoutRunnable, 3000);


                // If the bitmap arrives first, the pending timeout is removed so it does not stay
                // queued.
                mGoogleMap.snapshot(bitmap -> {

                    if (!called[0]) {
                        called[0] = true;
                        handler.removeCallbacks(timeoutRunnable);
                        callback.onSnapshotReady(bitmap);
                    }
                });
            }
        }
    }

    private void onSnapshotFailed(GoogleMap.SnapshotReadyCallback callback) {
        // timeout 시 이곳으로 들어와서 처리함
        callback.onSnapshotReady(null);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.mGoogleMap = googleMap;

        mGoogleMap.setMapType(GoogleMap.MAP_TYPE_NORMAL);
        mGoogleMap.getUiSettings().setZoomControlsEnabled(false);
        mGoogleMap.getUiSettings().setMapToolbarEnabled(false);
        mGoogleMap.getUiSettings().setMyLocationButtonEnabled(false);
        mGoogleMap.getUiSettings().setCompassEnabled(false);
        // Set last, after the map is configured, so snapshot requests only go ahead once
        // mGoogleMap is non-null.
        isReady = true;
    }

    public void setCurrentLocation(Location location) {
        mCurrentLocation = location;
    }

    public LatLng getCurrentLocation() throws NullPointerException {
        if (mCurrentLocation != null) {
            return new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
        } else {
            LocationManager locMan = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            // Best enabled provider for a default Criteria; when none is enabled it falls back to
            // the network provider.
            String locationProvider = locMan.getBestProvider(new Criteria(), true);
            if (locationProvider == null) {
                locationProvider = LocationManager.NETWORK_PROVIDER;
            }

            // Either permission is enough; the lookup is skipped only when both are denied.
            if (ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_FINE_LOCATION)
                            != PackageManager.PERMISSION_GRANTED
                    &&
                    ActivityCompat.checkSelfPermission(mContext, android.Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                // no location permission: the last known location can't be read
            } else {

                // Caching the fix makes later calls take the first branch without asking
                // LocationManager again; a null result is cached too, so the next call retries.
                mCurrentLocation = locMan.getLastKnownLocation(locationProvider);

            }

            // A null mCurrentLocation, from missing permission or no last known fix, throws here
            // and becomes a null return, which EumMapFragment.onMapReady checks for.
            try {
                return new LatLng(mCurrentLocation.getLatitude(), mCurrentLocation.getLongitude());
            }catch (Exception e) {
                return null;
            }
        }
    }



    public float getmZoomLevel() {
        return mZoomLevel;
    }

    public void setmZoomLevel(float mZoomLevel) {
        this.mZoomLevel = mZoomLevel;
    }

    public boolean isReady() {
        return isReady;
    }

    public boolean isTrackingMode() {
        return isTrackingMode;
    }
}
