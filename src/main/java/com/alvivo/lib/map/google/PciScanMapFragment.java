/*
 * Shows a PCI scan map and reports camera state to an OnMapUIEventListener. onMapReady wires the
 * camera and marker callbacks, hands the map to PciScanMarkerManager and starts a one-second timer
 * that reports the camera center. Each camera move restarts that timer, so the report fires one
 * second after the last move starts. User gestures turn tracking mode off, and setCurrentPosition
 * recenters only while tracking. The listener must be set before the map is ready, since callbacks
 * call it without a null check.
 */
package com.alvivo.lib.map.google;

import android.graphics.Point;
import android.location.Location;
import android.location.LocationManager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alvivo.lib.map.google.model.PciScanMapMarkerVO;

import java.util.Timer;
import java.util.TimerTask;

public class PciScanMapFragment extends BaseGoogleMapFragment implements
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnCameraMoveStartedListener {
    /**
     * Called without a null check from several callbacks and from the data timer, so set it before
     * onMapReady.
     */
    private OnMapUIEventListener onMapUIEventListener;
    private LatLng mCurrentLatlng;
    private Timer mTrackingBlockTimer;
    private Timer mDataLoadBlockTimer;
    /**
     * Camera target saved at each idle, and null until the first one. It serves as the retry
     * fallback and as the target for changeZoomLevel.
     */
    private LatLng mDisplayCenter;

    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);

        mGoogleMap.setOnCameraMoveStartedListener(this);
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);
        mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                // A new view is inflated for every window shown, and markers without a
                // PciScanMapMarkerVO tag get the layout unfilled.
                View view = LayoutInflater.from(mContext)
                        .inflate(R.layout.content_pci_scan_marker_info,
                                null);
                Object ob = marker.getTag();
                if (ob != null && ob instanceof PciScanMapMarkerVO) {
                    PciScanMapMarkerVO vo = (PciScanMapMarkerVO) ob;
                    ((TextView) view.findViewById(R.id.tv_time))
                            .setText(vo.getTime());
                    ((TextView) view.findViewById(R.id.tv_pci)).setText(String
                            .format("%d", vo.getPciNum()));
                    ((TextView) view.findViewById(R.id.tv_ssb))
                            .setText(String.format("%d", vo.getSSBIdx()));
                    ((TextView) view.findViewById(R.id.tv_rsrp))
                            .setText(String.format("%.2f", vo.getRSRP()));
                    ((TextView) view.findViewById(R.id.tv_rsrq))
                            .setText(String.format("%.2f", vo.getRSRQ()));
                    ((TextView) view.findViewById(R.id.tv_cinr))
                            .setText(String.format("%.2f", vo.getCINR()));
                    ((TextView) view.findViewById(R.id.tv_time_offset))
                            .setText(String.format("%.3f", vo.getTimeOffset()));

                    // Showing a window also drops tracking mode and centers the camera on the
                    // marker's stored coordinates at the current zoom.
                    PciScanMapFragment.this.setTrakingMode(false);
                    mGoogleMap.moveCamera(CameraUpdateFactory
                            .newCameraPosition(
                                    CameraPosition.builder()
                                            .target(new LatLng(
                                                    vo.getLatitude(), vo
                                                    .getLongitude()))
                                            .zoom(mZoomLevel).build()));

                }
                return view;

            }

            @Override
            public View getInfoContents(Marker marker) {
                // Never used for content, since getInfoWindow always returns a view.
                return null;
            }
        });

        mGoogleMap.setOnInfoWindowClickListener(marker -> marker.hideInfoWindow());

        mGoogleMap.setOnMarkerClickListener(
                marker -> {

                    // Returning true consumes the tap, so a plain marker tap neither recenters the
                    // map nor opens the info window.
                    return true;
                });

        // Marks the manager ready so its removal methods act on this map.
        PciScanMarkerManager.getInstance().setGoogleMap(mGoogleMap);
        PciScanMarkerManager.getInstance().setReady(true);


        datablockTimerStart();

        try {
            // If reading the position throws, one retry runs 1.5 s later on the UI thread and
            // falls back to the last display center. With neither available, nothing is set.
            setCurrentPosition(getCurrentLocation());
        } catch (Exception e) {
            e.printStackTrace();

            final Timer retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    // One-shot, so cancelling ends the timer's thread after this run.
                    retryTimer.cancel();
                    if (getActivity() == null) return;
                    getActivity().runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            if (getCurrentLocation() != null) {
                                setCurrentPosition(getCurrentLocation());
                            } else {
                                if (mDisplayCenter == null) return;

                                setCurrentPosition(mDisplayCenter);
                            }
                        }
                    });
                }
            }, 1500);
        }

    }


    /**
     * Works as a debounce: cancelling the old Timer discards its pending report, so repeated calls
     * within a second produce one report, a second after the last call.
     */
    private void datablockTimerStart() {
        if (mDataLoadBlockTimer != null) {
            try {
                mDataLoadBlockTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDataLoadBlockTimer = new Timer();


        mDataLoadBlockTimer.schedule(new TimerTask() {

            @Override
            public void run() {

                if (getActivity() == null) return;

                getActivity().runOnUiThread(() -> {

                    // Runs on the UI thread because the camera is read here. It uses the target at
                    // firing time, not at scheduling, with a fixed radius of 1000.
                    onMapUIEventListener.ChangeCurrentDiameter(mGoogleMap.getCameraPosition().target, 1000);

                });
            }
        }, 1000);
    }

    /**
     * A null position is ignored. The point is stored as a Location tagged with the GPS provider
     * name. The camera follows only when both ready and tracking, and only then is the data report
     * rescheduled.
     */
    public void setCurrentPosition(LatLng currentPosition) {

        if (currentPosition == null) return;
        mCurrentLatlng = currentPosition;

        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(currentPosition.latitude);
        location.setLongitude(currentPosition.longitude);
        setCurrentLocation(location);
        if (isReady() && isTrackingMode()) {
            mGoogleMap.moveCamera(CameraUpdateFactory
                    .newCameraPosition(
                            CameraPosition.builder()
                                    .target(mCurrentLatlng)
                                    .zoom(mZoomLevel)
                                    .build()));
            datablockTimerStart();
        }

    }

    @Override
    public void onCameraIdle() {
        // Saved on every idle, tracking or not, so it holds the latest settled center.
        mDisplayCenter = mGoogleMap.getCameraPosition().target;
        if (!isTrackingMode()) {
            if (mTrackingBlockTimer != null) {
                try {
                    mTrackingBlockTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            mTrackingBlockTimer = new Timer();
            mTrackingBlockTimer.schedule(new TimerTask() {
                @Override
                public void run() {

                }

            }, 5000);
        }
        // Exact float comparison means only a changed zoom is reported. changeZoomLevel sets
        // mZoomLevel first, so the idle that follows usually reports nothing more.
        if (mZoomLevel != mGoogleMap.getCameraPosition().zoom) {
            mZoomLevel = mGoogleMap.getCameraPosition().zoom;

            onMapUIEventListener.ChangeZoomlevel(mZoomLevel);
        }
    }

    @Override
    public void onCameraMoveStarted(int reason) {

        // 1 is REASON_GESTURE, and other reasons leave tracking mode unchanged.
        if (reason == 1) {
            // moved by user
            if (isTrackingMode()) setTrakingMode(false);
        }

        if (mTrackingBlockTimer != null) {
            try {
                mTrackingBlockTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        mTrackingBlockTimer = new Timer();
        mTrackingBlockTimer.schedule(new TimerTask() {
            @Override
            public void run() {

            }

        }, 15000);

        // Every move start, whatever its cause, restarts the one-second data report.
        datablockTimerStart();

    }


    public void changeZoomLevel(float zoomLevel) {
        setmZoomLevel(zoomLevel);
        onMapUIEventListener.ChangeZoomlevel(zoomLevel);
        // Moves to mDisplayCenter, the last idle center, with the new zoom.
        mGoogleMap.moveCamera(CameraUpdateFactory
                .newCameraPosition(
                        CameraPosition.builder().target(mDisplayCenter)
                                .zoom(zoomLevel)
                                .build()));

    }

    @Override
    public void onDestroy() {
        // Cancelling both timers keeps their pending tasks from running after destruction.
        if (mDataLoadBlockTimer != null) mDataLoadBlockTimer.cancel();
        if (mTrackingBlockTimer != null) mTrackingBlockTimer.cancel();
        super.onDestroy();
    }

    public void setOnMapUIEventListener(OnMapUIEventListener onMapUIEventListener) {
        this.onMapUIEventListener = onMapUIEventListener;
    }

    public OnMapUIEventListener getOnMapUIEventListener() {
        return onMapUIEventListener;
    }

    /**
     * Updates the inherited flag and always notifies the listener, even when the value is
     * unchanged.
     */
    public void setTrakingMode(boolean trakingMode) {
        isTrackingMode = trakingMode;
        onMapUIEventListener.ChangeTrackingState(isTrackingMode);

    }

    public Marker drawMarker(MarkerOptions markerOptions) {
        return mGoogleMap.addMarker(markerOptions);
    }

    public Marker drawStationMarker(MarkerOptions markerOptions) {

        return mGoogleMap.addMarker(markerOptions);
    }

    /**
     * Pixel position of latLng on the screen under the current camera projection.
     */
    public Point getGoogleMapPixelPointByLatLng(LatLng latLng) {
        return mGoogleMap.getProjection().toScreenLocation(latLng);
    }

    /**
     * Callbacks from this fragment. ChangeCurrentDiameter gets the camera center and a radius,
     * which the data timer sets to 1000.
     */
    public interface OnMapUIEventListener {

        void ChangeTrackingState(boolean trackingState);

        void ChangeZoomlevel(float zoomLevel);

        void ChangeCurrentDiameter(LatLng latLng, int radius);
    }
}
