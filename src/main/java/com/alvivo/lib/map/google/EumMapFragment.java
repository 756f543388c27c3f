/*
 * Drives a tracking map. While tracking mode is on, each position passed to setCurrentPosition
 * recentres the camera at the stored zoom. Every camera move start schedules tracking to switch
 * back on after 15 seconds, and a camera idle while tracking is off reschedules that for 5
 * seconds. Each new timer cancels the previous one. setTrakingMode tells the listener of every
 * change, and onCameraIdle also records the display centre that changeZoomLevel uses and reports
 * zoom changes.
 */
package com.alvivo.lib.map.google;

import android.location.Location;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;

import java.util.Timer;
import java.util.TimerTask;

public class EumMapFragment extends BaseGoogleMapFragment
        implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {

    /**
     * Holds at most one pending timer; cancelling the old timer before replacing it means only the
     * latest schedule can fire.
     */
    private Timer mTrackingBlockTimer;
    private OnMapUIEventListener onMapUIEventListener;

    private LatLng mDisplayCenter;
    private LatLng mCurrentLatlng;

    public interface OnMapUIEventListener {
        void ChangeCurrentDiameter (LatLng latLng, int diameter);
        void ChangeZoomlevel(float zoomlevel);
        void ChangeTrackingState(boolean trackingState);
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        mGoogleMap.setOnCameraMoveStartedListener(this);
        mGoogleMap.setOnCameraIdleListener(this);


        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

        // Uses the pushed position or the last known fix; with neither, the camera keeps its
        // default view.
        LatLng curLoc = getCurrentLocation();
        if (curLoc != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(CameraPosition.builder()
                            .target(curLoc).zoom(17).build()));
        }

    }

    public void setCurrentPosition(LatLng latLng) {

        // A null position is ignored, and the previous one stays in effect.
        if (latLng == null) {
            return;
        }
        this.mCurrentLatlng = latLng;

        // Wrapping the point as a Location makes the base getCurrentLocation return it first;
        // "gps" is only the provider label.
        Location location = new Location("gps");
        location.setLatitude(latLng.latitude);
        location.setLongitude(latLng.longitude);
        setCurrentLocation(location);

        // Before the map is ready only the stored values change. With tracking off, the camera
        // stays where the user left it.
        if (isReady() == true) {
            if (isTrackingMode() == true) {
                mGoogleMap.moveCamera(CameraUpdateFactory
                        .newCameraPosition(CameraPosition.builder()
                                .target(mCurrentLatlng).zoom(mZoomLevel).build()));
            }
        }
    }

    @Override
    public void onCameraIdle() {

        // Stored for changeZoomLevel, which zooms around this centre rather than the tracked
        // position.
        mDisplayCenter = mGoogleMap.getCameraPosition().target;


        // While tracking is off, each idle restarts a shorter 5-second countdown that replaces the
        // 15-second one from the move start.
        if (isTrackingMode() == false) {
            if (this.mTrackingBlockTimer != null) {
                try {
                    mTrackingBlockTimer.cancel();

                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
            this.mTrackingBlockTimer = new Timer();


            this.mTrackingBlockTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                    // The timer runs on its own thread; the flag and the listener belong to the UI
                    // thread, and the run is skipped once the fragment is detached.
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(() -> setTrakingMode(true));

                }
            }, 5000);
        }


        // The listener is called here without a null check, so it has to be set before the first
        // zoom change.
        if (mZoomLevel != mGoogleMap.getCameraPosition().zoom) {
            mZoomLevel = mGoogleMap.getCameraPosition().zoom;
            onMapUIEventListener.ChangeZoomlevel(mZoomLevel);

        }

    }


    /*
     * CameraChange Event
     */
    @Override
    public void onCameraMoveStarted(int reason) {

        // Every move start, whatever its reason, cancels the pending timer and starts a new
        // 15-second one. This includes the programmatic moves from setCurrentPosition.
        if (this.mTrackingBlockTimer != null) {
            try {
                mTrackingBlockTimer.cancel();

            } catch (Exception e) {
                e.printStackTrace();

            }
        }
        this.mTrackingBlockTimer = new Timer();


        this.mTrackingBlockTimer.schedule(new TimerTask() {
            @Override
            public void run() {

                if (getActivity() == null) return;
                getActivity().runOnUiThread(() -> setTrakingMode(true));

            }
        }, 15000);


    }



    public void changeZoomLevel(float zoomlevel) {
        setmZoomLevel(zoomlevel);
        // Before the first camera idle there is no centre, so only the stored zoom changes and the
        // camera stays put.
        if (mDisplayCenter != null) {
            mGoogleMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(CameraPosition.builder()
                            .target(mDisplayCenter).zoom(zoomlevel).build()));
        }
    }


    public void setOnMapUIEventListener(OnMapUIEventListener onMapUIEventListener) {
        this.onMapUIEventListener = onMapUIEventListener;
    }


    public OnMapUIEventListener getOnMapUIEventListener() {
        return onMapUIEventListener;
    }

    /**
     * The timer tasks reach this through runOnUiThread, so the flag and the listener are always
     * touched on the UI thread.
     */
    public void setTrakingMode(boolean trakingMode) {
        isTrackingMode = trakingMode;

        if (onMapUIEventListener != null) {
            onMapUIEventListener.ChangeTrackingState(isTrackingMode);

        }
    }


    public Marker drawMarker(MarkerOptions mk){
        return mGoogleMap.addMarker(mk);
    }

    /**
     * Does nothing before onMapReady; afterwards it removes every marker and shape on the map,
     * including ones that other classes hold references to.
     */
    public void clear(){
        if(mGoogleMap != null) {
            mGoogleMap.clear();
        }
    }


}
