/*
 * Lets the user choose a location. When the map is ready it centres on markerLocation at zoom 18,
 * places a marker there and reports that point. Each later tap moves the single marker to the
 * tapped point, stores it in markerLocation and reports it through OnMapUIEventListener. The
 * listener must be set before the map is ready, since onMapReady calls it without a null check.
 */
package com.alvivo.lib.map.google;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

public class DialogMapFragment extends BaseGoogleMapFragment
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    public OnMapUIEventListener onMapUIEventListener;

    private Marker preMarker = null;
    /**
     * Starting point until a tap; being public, it can be set before onMapReady to start somewhere
     * else.
     */
    public LatLng markerLocation = new LatLng(37.5665, 126.9780);
    public String markerAddress = "-";

    public interface OnMapUIEventListener {
        void updateSelectLocation(LatLng d);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        mGoogleMap.setOnCameraMoveStartedListener(this);
        mGoogleMap.setOnCameraIdleListener(this);


        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

        mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(markerLocation, 18f));
        preMarker = mGoogleMap.addMarker(new MarkerOptions().position(markerLocation).title("Current Location"));
        onMapUIEventListener.updateSelectLocation(markerLocation);
        mGoogleMap.setOnMapClickListener(latLng -> {
            // Removing the previous marker keeps at most one marker on the map.
            if (preMarker != null) {
                preMarker.remove();
            }
            // markerLocation is updated before the listener runs, so the listener may read either
            // its argument or the field.
            preMarker = googleMap.addMarker(new MarkerOptions().position(latLng).title("Marker Location"));
            markerLocation = latLng;
            onMapUIEventListener.updateSelectLocation(latLng);

        });


    }

    @Override
    public void onCameraIdle() {

        // Keeps mZoomLevel in step with the camera; unlike EumMapFragment, no listener is told
        // here.
        if (mZoomLevel != mGoogleMap.getCameraPosition().zoom) {
            mZoomLevel = mGoogleMap.getCameraPosition().zoom;
        }

    }


    /*
     * CameraChange Event
     */
    @Override
    public void onCameraMoveStarted(int reason) {
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (isTrackingMode() == true) {

            }
        }

    }

    public void setOnMapUIEventListener(OnMapUIEventListener onMapUIEventListener) {
        this.onMapUIEventListener = onMapUIEventListener;
    }


    public OnMapUIEventListener getOnMapUIEventListener() {
        return onMapUIEventListener;
    }

}
