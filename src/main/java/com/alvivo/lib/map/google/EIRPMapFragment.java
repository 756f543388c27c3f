/*
 * Hosts a Google map that shows the device position and heading, a blue direction arrow, numbered
 * red measurement arrows and a distance label, all drawn as bitmaps placed on the map. Camera
 * callbacks keep the display center, zoom and camera bearing current and pass the zoom to
 * OnMapMoveEventListener. A user gesture ends tracking mode and restarts a one-second timer that
 * reports the camera target and the half-diagonal map distance. setCurrentPosition and
 * setDeviceBearing feed position and heading, and in tracking mode the camera follows them. The
 * drawing methods use mGoogleMap and mCurrentLatlng, so they need the map ready and a position
 * already set.
 */
package com.alvivo.lib.map.google;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.graphics.Typeface;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alvivo.lib.map.google.model.MapStationMarker;

import java.util.Timer;
import java.util.TimerTask;

/**
 * The five listener interfaces are registered on the map in onMapReady, so none of the callbacks
 * fire before then.
 */
public class EIRPMapFragment extends BaseGoogleMapFragment implements GoogleMap.OnCameraMoveListener, GoogleMap.OnCameraMoveStartedListener, GoogleMap.OnCameraIdleListener, GoogleMap.OnMarkerClickListener, GoogleMap.OnMapClickListener {


    /**
     * Last camera target seen in onCameraMove. It is the camera target for non-tracking rotation
     * and zoom changes, and the fallback position in the delayed location retry.
     */
    private LatLng mDisPlayCenter;
    /**
     * Single text-label marker built by setDistance(float, Marker); each call removes the previous
     * one first.
     */
    private Marker mDistanceMarker;
    private final int INVALID_VALUE = -999999;
    GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener;
    OnMapMoveEventListener onMapMoveEventListener;
    OnRestoreListener onRestoreListener;
    /**
     * mDevicebearing is the heading in degrees from setDeviceBearing, applied to the current
     * marker, the overlay bearings and the tracking camera; mCamerabearing copies the camera
     * bearing on every move.
     */
    private float mDevicebearing = 0, mCamerabearing = 0;

    /**
     * Distance value that drawMeasMarker uses as the arrow length in dp. The setters clamp it to
     * 10..200, but getDistance stores the raw metre value.
     */
    private float mDistance = 1;
    /**
     * One overlay slot per measurement index, 10 by default. setMeasMarkerCount swaps in a new
     * empty array, and overlays held by the old array stay on the map unless they were removed
     * beforehand.
     */
    private int mMeasMarkerCount = 10;
    private GroundOverlay[] mMeasMarker = new GroundOverlay[mMeasMarkerCount];
    /**
     * The blue arrow overlay. Only one reference is held, and setDistance removes the old overlay
     * before it adds a new one.
     */
    private GroundOverlay mDirectionMarker;


    public EIRPMapFragment() {

    }

    private Marker mCurrentMarker;

    /**
     * View size in pixels. Zero means not measured yet, and GetMapCurrentBoundsMapPoints then
     * measures it on demand.
     */
    int mMeasureWidth = 0, mMeasureHeight = 0;
    /**
     * Written by onMapClick and onMarkerClick with the last tapped point or the clicked marker
     * position.
     */
    private LatLng mClickLatlng;
    private LatLng mCurrentLatlng;
    /**
     * Each timer is one-shot, is cancelled before it is replaced, and all three are cancelled in
     * onDestroyView.
     */
    private Timer mDataLoadBlockTimer;
    private Timer mTrackingBlockTimer;
    private Timer mLocationRetryTimer;

    @Override
    public void onMapClick(LatLng latLng) {
        mClickLatlng = latLng;
    }


    /**
     * ChangeZoomLevel fires on every camera move and idle, ChangeTrackingState on every
     * setTrackingMode call, and ChangeCurrentDiameter on the UI thread one second after the last
     * debounce restart. None of these calls checks for null, so the listener must be set before
     * the map can move.
     */
    public interface OnMapMoveEventListener {
        void ChangeZoomLevel(float zoomLevel);

        void ChangeTrackingState(boolean isTracking);

        /**
         * diameter is in metres and is half the distance between the screen corners, as computed
         * by GetMapCurrentDiameter.
         */
        void ChangeCurrentDiameter(LatLng position, int diameter);
    }

    /**
     * Restore is called once from onMapReady, after the marker manager has the map and is marked
     * ready.
     */
    public interface OnRestoreListener {
        void Restore();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // mContext is inherited; it is taken from the created view so it is available before the
        // map is ready.
        mContext = view.getContext();
    }

    @Override
    public void onDestroyView() {
        // Cancelling here keeps pending one-shot tasks from running after the view is gone.
        if (mLocationRetryTimer != null) mLocationRetryTimer.cancel();
        if (mDataLoadBlockTimer != null) mDataLoadBlockTimer.cancel();
        if (mTrackingBlockTimer != null) mTrackingBlockTimer.cancel();
        super.onDestroyView();
    }


    @Override
    public void onMapReady(GoogleMap googleMap) {
        super.onMapReady(googleMap);
        mGoogleMap.setOnCameraMoveListener(this);
        mGoogleMap.setOnCameraMoveStartedListener(this);
        mGoogleMap.setOnCameraIdleListener(this);
        mGoogleMap.setOnMarkerClickListener(this);
        mGoogleMap.setOnMapClickListener(this);

        // Returning null from getInfoWindow keeps the default window frame; getInfoContents
        // supplies the content only for station markers.
        mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            @Override
            public View getInfoContents(Marker marker) {

                // Only markers tagged MARK_TAG get the custom layout; other markers get null and
                // so the default content.
                if (marker.getTag() != null && marker.getTag().equals(MapStationMarker.MARK_TAG)) {

                    Context context = getActivity();

                    LayoutInflater inflater = LayoutInflater.from(context);
                    View myContentsView = inflater.inflate(R.layout.custom_info_content, null);
                    TextView title = ((TextView) myContentsView.findViewById(R.id.title));
                    title.setText(marker.getTitle());
                    title.setMaxLines(2);
                    // The click listener is reassigned each time a station window is built, so a
                    // listener set later through setOnInfoWindowClickListener takes effect the
                    // next time a station window opens.
                    googleMap.setOnInfoWindowClickListener(onInfoWindowClickListener);
                    return myContentsView;
                }
                return null;
            }
        });

        // Nothing moves the camera to this zoom here. setCurrentPosition applies it in tracking
        // mode, and the next onCameraMove overwrites it with the real zoom.
        mZoomLevel = 18f;
        // The singleton gets the map and is flagged ready before Restore runs, so restoring can
        // draw markers.
        EIRPMarkerManager.getInstance().setGoogleMap(mGoogleMap);
        EIRPMarkerManager.getInstance().setReady(true);
        // Schedules the first diameter report one second from now.
        dataBlockTimerStart();


        if(onRestoreListener != null) {
            onRestoreListener.Restore();
        }
        // If reading the location throws, one retry runs 1.5 s later on the UI thread. It falls
        // back to the last display center, and does nothing if both are null. A null location
        // without an exception is simply ignored by setCurrentPosition.
        try {
            LatLng mLocation = getCurrentLocation();
            setCurrentPosition(mLocation);
        }catch (Exception e) {
            e.printStackTrace();

            TimerTask timerTask = new TimerTask() {
                @Override
                public void run() {
                    // By the time the timer thread runs, the fragment may already be detached.
                    if(getActivity() == null){
                        return;
                    }
                    getActivity().runOnUiThread(()-> {
                        if(getCurrentLocation() != null) {
                            setCurrentPosition(getCurrentLocation());
                        } else if(mDisPlayCenter != null) {
                            setCurrentPosition(mDisPlayCenter);
                        }
                    });
                }
            };
            // Any earlier retry is dropped, so at most one is pending.
            if (mLocationRetryTimer != null) mLocationRetryTimer.cancel();
            mLocationRetryTimer = new Timer();
            mLocationRetryTimer.schedule(timerTask, 1500);

        }


    }


    @Override
    public boolean onMarkerClick(Marker marker) {
        // The position is recorded for every clicked marker, including those that fall through to
        // the default handling.
        mClickLatlng = marker.getPosition();
        if (marker.getTag() == null) return false; //내위치 팝업 발생 안되게.
        // For station markers, returning true shows only the info window and suppresses the map's
        // default click handling; any other tag returns false and keeps the default.
        if (marker.getTag().equals(MapStationMarker.MARK_TAG)) {
            marker.showInfoWindow();
        } else {
            return false;
        }
        return true;
    }

    @Override
    public void onCameraMove() {
        // These values update on every camera frame, including animations this class starts
        // itself.
        mDisPlayCenter = mGoogleMap.getCameraPosition().target;
        mZoomLevel = mGoogleMap.getCameraPosition().zoom;

        mCamerabearing = mGoogleMap.getCameraPosition().bearing;
        onMapMoveEventListener.ChangeZoomLevel(mZoomLevel);
    }


    @Override
    public void onCameraMoveStarted(int i) {
        // Only user gestures end tracking; camera moves started by setCurrentPosition or
        // setDeviceBearing do not.
        if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (isTrackingMode()) {
                setTrackingMode(false);
            }
            // The previous timer is cancelled first, so at most one is pending.
            if (mTrackingBlockTimer != null) {
                try {
                    mTrackingBlockTimer.cancel();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            mTrackingBlockTimer = new Timer();
            TimerTask t = new TimerTask() {
                @Override
                public void run() {
                }
            };
            mTrackingBlockTimer.schedule(t, 15000);

            // Each gesture pushes the diameter report back, so it fires one second after the last
            // gesture start.
            dataBlockTimerStart();


        }
    }

    @Override
    public void onCameraIdle() {
        // Reports the final zoom once the camera settles.
        onMapMoveEventListener.ChangeZoomLevel(mZoomLevel);
    }


    /**
     * The listener is notified on every call, even when the mode does not change.
     */
    public void setTrackingMode(boolean trackingMode) {
        isTrackingMode = trackingMode;
        onMapMoveEventListener.ChangeTrackingState(isTrackingMode);
    }

    public LatLng getCurrentPosition() {
        return mCurrentLatlng;
    }

    /**
     * Null input is ignored. Otherwise the position is stored even when the map is not ready, so
     * later marker creation and drawing use it. If the current marker is missing or hidden, a new
     * one is created and replaces the reference.
     */
    public void setCurrentPosition(LatLng currentPosition) {
        if(currentPosition == null) return;
        mCurrentLatlng = currentPosition;
        if(isReady()){
            if (mCurrentMarker != null && mCurrentMarker.isVisible()) {
                mCurrentMarker.setPosition(currentPosition);
            } else {
                CurrentMarkMaker();
            }

            // Only the direction arrow follows the position; measurement overlays stay where they
            // were drawn.
            if(mDirectionMarker != null)
                mDirectionMarker.setPosition(mCurrentLatlng);
        }

        if (isReady()) {
            if (isTrackingMode()) {
                // In tracking mode the camera jumps without animation to the position with the
                // stored zoom and device bearing, and the diameter report is rescheduled.
                mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(mCurrentLatlng)
                        .zoom(mZoomLevel)
                        .bearing(mDevicebearing).build()));
                dataBlockTimerStart();

            }
        }
    }

    public void setOnInfoWindowClickListener(GoogleMap.OnInfoWindowClickListener onInfoWindowClickListener) {
        this.onInfoWindowClickListener = onInfoWindowClickListener;
    }

    public void setOnRestoreListener(OnRestoreListener onRestoreListener) {
        this.onRestoreListener = onRestoreListener;
    }

    public void setOnMapMoveEventListener(OnMapMoveEventListener onMapMoveEventListener) {
        this.onMapMoveEventListener = onMapMoveEventListener;
    }

    /**
     * Half the distance in metres between the top-left and bottom-right screen corners, truncated
     * by the int cast. For example, corners 1000.8 m apart give 500.
     */
    public int GetMapCurrentDiameter() {
        Location[] locations = GetMapCurrentBoundsMapPoints();
        return (int) (locations[0].distanceTo(locations[1]) / 2f);

    }

    /**
     * getView() is null when no view exists, which shows up as the declared NullPointerException;
     * the caller catches it and keeps the size at zero.
     */
    public synchronized void UpdateMeasureWidthHeight() throws NullPointerException {
        if (mGoogleMap != null) {
            mMeasureWidth = getView().getWidth();
            mMeasureHeight = getView().getHeight();
        }
    }

    public Location[] GetMapCurrentBoundsMapPoints() {
        // The top-left corner needs no size, so it is projected before measuring.
        LatLng p_1 = mGoogleMap.getProjection().fromScreenLocation(new Point(0, 0));
        // If measuring fails, the size stays 0 and p_2 is the top-left corner again, so the
        // distance comes out as 0.
        if (mMeasureWidth == 0 || mMeasureHeight == 0) {
            try {
                UpdateMeasureWidthHeight();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        LatLng p_2 = mGoogleMap.getProjection().fromScreenLocation(new Point(mMeasureWidth, mMeasureHeight));
        // The provider string is only a label; only latitude and longitude feed distanceTo.
        Location p1 = new Location("point A");
        p1.setLatitude(p_1.latitude);
        p1.setLongitude(p_1.longitude);
        Location p2 = new Location("point B");
        p2.setLatitude(p_2.latitude);
        p2.setLongitude(p_2.longitude);

        return new Location[]{p1, p2};
    }

    /**
     * Returns the Location.distanceTo distance in metres, and also overwrites mDistance with that
     * unclamped value.
     */
    public double getDistance(LatLng p1, LatLng p2) {
        Location p_1 = new Location("point A");
        p_1.setLatitude(p1.latitude);
        p_1.setLongitude(p1.longitude);
        Location p_2 = new Location("point B");
        p_2.setLatitude(p2.latitude);
        p_2.setLongitude(p2.longitude);

        mDistance = p_1.distanceTo(p_2);
        return p_1.distanceTo(p_2);
    }

    public void setDistance(float distance) {
        this.mDistance = distance;
        // Clamping example: an input of 5 becomes 10, and an input of 350 becomes 200.
        if (mDistance < 10)
            mDistance = 10;

        if (mDistance > 200)
            mDistance = 200;
        if (mDirectionMarker != null)
            mDirectionMarker.remove();
        final int iconWidth = dpToPx(32);
        // At density 2 with distance 50, the bitmap is 64 px wide and 100*4 = 400 px tall.
        final int iconHeight = dpToPx(mDistance) * 4;


        Bitmap bmp = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);

        // Drawing
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.BLUE);

        // Bitmap center, for example (32, 200) for the 64x400 bitmap.
        int xLocation = iconWidth >> 1;
        int yLocation = iconHeight >> 1;


        // With that bitmap, endY = 200 - 20 = 180. The tip is at y 0, the head base at y 8, and
        // the shaft ends at y 188, about 6 dp above center. The lower half stays transparent, so
        // with a centered anchor the arrow starts near the position and points away from it. A
        // side of 0 leaves the vertices unrotated; the direction comes from the overlay bearing
        // instead.
        drawArrow(canvas, paint, xLocation, 0, yLocation - dpToPx(10), 0/*축이 다름*/, false, 0xFF000000);


        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();

        // The overlay is 16 m wide and its height follows the bitmap aspect ratio, so 64x400 px
        // gives 100 m and the arrow's map length scales with the distance. zIndex 1 keeps it above
        // the measurement overlays at 0.
        groundOverlayOptions.position(mCurrentLatlng, 16)
                .anchor(0.5f, 0.5f)
                .bearing(mDevicebearing)
                .zIndex(1)
                .image(BitmapDescriptorFactory.fromBitmap(bmp))
                .visible(true);

        mDirectionMarker = mGoogleMap.addGroundOverlay(groundOverlayOptions);
    }

    /**
     * Draws the same arrow as setDistance(float), plus a text label at the given marker. The label
     * uses the unclamped argument: an input of 350 draws a 200 arrow but shows "350.00 m".
     */
    public void setDistance(float distance, Marker marker) {
        this.mDistance = distance;
        if (mDistance < 10)
            mDistance = 10;

        if (mDistance > 200)
            mDistance = 200;
        if (mDirectionMarker != null)
            mDirectionMarker.remove();
        final int iconWidth = dpToPx(32);
        final int iconHeight = dpToPx(mDistance) * 4;


        Bitmap bmp = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);

        // Drawing
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.BLUE);

        int xLocation = iconWidth >> 1;
        int yLocation = iconHeight >> 1;


        drawArrow(canvas, paint, xLocation, 0, yLocation - dpToPx(10), 0/*축이 다름*/, false, 0xFF000000);


        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();

        groundOverlayOptions.position(mCurrentLatlng, 16)
                .anchor(0.5f, 0.5f)
                .bearing(mDevicebearing)
                .zIndex(1)
                .image(BitmapDescriptorFactory.fromBitmap(bmp))
                .visible(true);

        mDirectionMarker = mGoogleMap.addGroundOverlay(groundOverlayOptions);

        // The label bitmap size is in raw pixels and is not scaled by density.
        int width = 380;
        int height = 60;
        float anchorU = (float) width / 2;
        float anchorV = (float) height / 2;

        Bitmap textBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(textBitmap);
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLUE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(25);
        textPaint.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));

        // Get text dimensions
        String text = String.format("%.2f m", distance);

        int textWidth = (int) Math.ceil(textPaint.measureText(text));

        // Calculate text position
        int xPos = canvas.getWidth() - 100;
        int yPos = canvas.getHeight() / 2;
        Paint paint2 = new Paint();

        paint2.setColor(Color.parseColor("#FFEAD8"));

        canvas.drawText(text, xPos, yPos, textPaint);


        // The previous label is removed, so only one is shown.
        if (mDistanceMarker != null)
            mDistanceMarker.remove();

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(marker.getPosition())
                .anchor(0.5f, 0.5f)
                .zIndex(0)
                .icon(BitmapDescriptorFactory.fromBitmap(textBitmap))
                .visible(true);
        mDistanceMarker = mGoogleMap.addMarker(markerOptions);
    }

    public Marker getDistanceMarker() {
        return mDistanceMarker;
    }

    // 측정대상
    public void drawMeasMarker(int index) {
        // index must lie within 0..array length - 1. Any overlay already in that slot is removed
        // before it is replaced.
        if (mMeasMarker[index] != null)
            mMeasMarker[index].remove();

        final int iconWidth = dpToPx(32);
        // Uses mDistance as last stored, clamped here to 10..200 so a raw value left by
        // getDistance still gives a drawable bitmap.
        final int iconHeight = dpToPx(Math.max(10f, Math.min(200f, mDistance))) * 4;
        // The badge radius is in raw pixels: a yellow disc with a black disc 2 px smaller on top,
        // leaving a yellow ring.
        int mRadius = 15;


        Bitmap bmp = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);

        Paint paint1 = new Paint();
        paint1.setColor(Color.YELLOW);
        canvas.drawCircle(iconWidth >> 1, iconHeight >> 1, mRadius, paint1);
        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        canvas.drawCircle(iconWidth >> 1, iconHeight >> 1, mRadius - 2, paint2);

        Paint paint3 = new Paint();
        paint3.setColor(Color.WHITE);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setTextSize(17);
        paint3.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        int xPos = (canvas.getWidth() / 2);
        // ascent is negative, so subtracting half of (descent + ascent) moves the baseline down
        // until the glyphs are centred vertically on the bitmap center.
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint3.descent() + paint3.ascent()) / 2));
        // The label is "E" followed by the index, for example "E3"; setMeasMarker draws the bare
        // number instead.
        canvas.drawText(String.format("E%d", index), xPos, yPos, paint3);

        // Drawing
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.RED);

        int xLocation = iconWidth >> 1;
        int yLocation = iconHeight >> 1;


        drawArrow(canvas, paint, xLocation, 0, yLocation - dpToPx(10), 0/*축이 다름*/, false, 0xFF000000);


        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();

        // Placed at the current position with the device bearing, at zIndex 0 below the direction
        // arrow.
        groundOverlayOptions.position(mCurrentLatlng, 16)
                .anchor(0.5f, 0.5f)
                .bearing(mDevicebearing)
                .zIndex(0)
                .image(BitmapDescriptorFactory.fromBitmap(bmp))
                .visible(true);

        mMeasMarker[index] = mGoogleMap.addGroundOverlay(groundOverlayOptions);
    }

    /**
     * Returns the marker so the caller owns and removes it.
     */
    public Marker drawStationMarker(MarkerOptions markerOptions) {
        return mGoogleMap.addMarker(markerOptions);

    }


    /**
     * Adds a new marker each time without removing any earlier one; the callers only call it when
     * the current marker is missing or hidden. flat(true) keeps the icon on the map plane, so its
     * rotation is relative to the map.
     */
    public void CurrentMarkMaker() {

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(mCurrentLatlng)
                .anchor(0.5f, 0.5f) //앵커 조정 (센터로)
                .rotation(mDevicebearing) //아이콘 마커 회전시 회전축 센터
                .zIndex(1)
                .icon(BitmapDescriptorFactory.fromResource(R.drawable.fov_blue))
                .flat(true);
        mCurrentMarker = mGoogleMap.addMarker(markerOptions);
    }


    /**
     * Debounce: each call cancels the pending report and schedules a new one for one second later.
     * The task runs on the Timer thread, so the map calls are posted back to the UI thread.
     */
    private void dataBlockTimerStart() {
        if (mDataLoadBlockTimer != null) {
            try {
                mDataLoadBlockTimer.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        mDataLoadBlockTimer = new Timer();
        TimerTask timerTask = new TimerTask() {
            @Override
            public void run() {
                if(getActivity() == null) return;

                getActivity().runOnUiThread(()-> {
                    onMapMoveEventListener.ChangeCurrentDiameter(mGoogleMap.getCameraPosition().target, GetMapCurrentDiameter());
                });

            }
        };
        mDataLoadBlockTimer.schedule(timerTask, 1000);
    }

    public void setDeviceBearing(float Bearing, boolean isDisplay) {
        boolean isDisplayRotation = false;
        // The difference is taken without wrapping, so a change from 10 to 11.5 animates nothing,
        // while 359 to 1 counts as 358.
        if (isDisplay && Math.abs(mDevicebearing - Bearing) > 2) {
            isDisplayRotation = true;
        }
        // The bearing is always stored, even when nothing is drawn, so later markers and overlays
        // use it.
        mDevicebearing = Bearing;
        if (isReady()) {
            if (mCurrentLatlng != null) {
                // With isDisplay false, only the stored bearing changes.
                if (isDisplay) {
                    if (mCurrentMarker != null && mCurrentMarker.isVisible()) {
                        mCurrentMarker.setRotation(mDevicebearing);
                    } else {
                        // After this branch mCurrentMarker is non-null, which the tracking
                        // animation below relies on.
                        CurrentMarkMaker();
                    }

                    if(mDirectionMarker != null)
                        mDirectionMarker.setBearing(mDevicebearing);

                    if (isDisplayRotation) {
                        if (isTrackingMode()) {
                            // Rotates over 300 ms around the marker while keeping the current
                            // zoom.
                            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(mCurrentMarker.getPosition())
                                            .bearing(mDevicebearing)
                                            .zoom(mGoogleMap.getCameraPosition().zoom)
                                            .build()),
                                    300,
                                    null);
                        } else {
                            // Outside tracking mode the camera rotates around the last display
                            // center instead.
                            mGoogleMap.animateCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(mDisPlayCenter)
                                            .bearing(mDevicebearing)
                                            .zoom(mGoogleMap.getCameraPosition().zoom)
                                            .build()),
                                    300,
                                    null);
                        }

                    }
                }
            }
        }
    }

    /**
     * Draws a seven-point arrow: the tip at (xLocation, startY), a head 8 dp wide and 4 dp tall,
     * and a 4 dp wide shaft of length endY. An endY below 1 draws the head only. If bolder is set,
     * the paint's color and style are changed for the border and stay changed afterwards.
     */
    public void drawArrow(Canvas canvas, Paint paint, float xLocation, float startY, float endY, float side, boolean bolder, int borderColor) {

        PointF[] vertice = null;
        PointF[] rotated_vertice = null;

        // arrow head at (xLocation, startY), shaft of length endY below it
        if (endY < 1)
            endY = 0;
        vertice = new PointF[]{
                new PointF(xLocation                            , startY)
                , new PointF(xLocation - dpToPx(4)              , startY + dpToPx(4))
                , new PointF(xLocation - dpToPx(2)              , startY + dpToPx(4))
                , new PointF(xLocation - dpToPx(2)              , startY + dpToPx(4) + endY)
                , new PointF(xLocation + dpToPx(2)              , startY + dpToPx(4) + endY)
                , new PointF(xLocation + dpToPx(2)              , startY + dpToPx(4))
                , new PointF(xLocation + dpToPx(4)              , startY + dpToPx(4))
        };

        Path path = new Path();

        // 회전
        rotated_vertice = new PointF[vertice.length];
        // Each vertex is rotated by side degrees; a side of 0, as every call in this class passes,
        // leaves it in place.
        for (int i = 0; i < vertice.length; i++) {
            rotated_vertice[i] = rotatedVerties(vertice[i], side);
        }
        // draw!형태를 이루는 각 꼭지점
        path.moveTo(rotated_vertice[0].x, rotated_vertice[0].y);
        path.lineTo(rotated_vertice[1].x, rotated_vertice[1].y);
        path.lineTo(rotated_vertice[2].x, rotated_vertice[2].y);
        path.lineTo(rotated_vertice[3].x, rotated_vertice[3].y);
        path.lineTo(rotated_vertice[4].x, rotated_vertice[4].y);
        path.lineTo(rotated_vertice[5].x, rotated_vertice[5].y);
        path.lineTo(rotated_vertice[6].x, rotated_vertice[6].y);
        path.lineTo(rotated_vertice[0].x, rotated_vertice[0].y); // same as first point
        path.close();

        canvas.drawPath(path, paint);
        // Outline at 1 dp in borderColor, drawn over the filled shape.
        if (bolder) { //borderline
            Path pathBorder = new Path();
            pathBorder.moveTo(rotated_vertice[0].x, rotated_vertice[0].y);
            pathBorder.lineTo(rotated_vertice[1].x, rotated_vertice[1].y);
            pathBorder.lineTo(rotated_vertice[2].x, rotated_vertice[2].y);
            pathBorder.lineTo(rotated_vertice[3].x, rotated_vertice[3].y);
            pathBorder.lineTo(rotated_vertice[4].x, rotated_vertice[4].y);
            pathBorder.lineTo(rotated_vertice[5].x, rotated_vertice[5].y);
            pathBorder.lineTo(rotated_vertice[6].x, rotated_vertice[6].y);
            pathBorder.lineTo(rotated_vertice[0].x, rotated_vertice[0].y); // same as first point
            pathBorder.close();
            //외곽선색
            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dpToPx(1));
            canvas.drawPath(pathBorder, paint);
        }
    }

    // 회전함수 (rotates around (30, 30))
    protected PointF rotatedVerties(PointF rotatePoint, float degreeAngle) {
        // Standard 2D rotation about the pixel point (30, 30). Example: at 90 degrees, (40, 30)
        // gives sx 10, sy 0 and so (30, 40).
        PointF result = new PointF();

        double dSetDegree = Math.toRadians(degreeAngle);
        double cosq = Math.cos(dSetDegree);
        double sinq = Math.sin(dSetDegree);

        double sx = rotatePoint.x - 30;
        double sy = rotatePoint.y - 30;

        result.x = (float) (sx * cosq - sy * sinq + 30);
        result.y = (float) (sx * sinq + sy * cosq + 30);

        return result;
    }

    /**
     * count becomes the array length, so the valid indices are 0..count - 1.
     */
    public void setMeasMarkerCount(int count) {
        mMeasMarkerCount = count;
        mMeasMarker = new GroundOverlay[count];
    }

    public void directionMarkerRemove() {
        if (mDirectionMarker != null) {
            // The reference is cleared, so setCurrentPosition and setDeviceBearing stop updating
            // an overlay that is gone.
            mDirectionMarker.remove();
            mDirectionMarker = null;
        }
    }

    /**
     * Removes the overlay from the map but keeps its reference in the slot.
     */
    public void measMarkerRemove(int index) {
        if (mMeasMarker != null) {
            if (mMeasMarker[index] != null)
                mMeasMarker[index].remove();
        }
    }

    /**
     * Removes every non-null overlay; the array keeps its references.
     */
    public void measMarkerRemove() {
        if (mMeasMarker != null) {
            for (GroundOverlay dp : mMeasMarker) {
                if (dp != null) dp.remove();
            }
        }
    }

    /**
     * Clearing mCurrentMarker makes the next position or bearing update create a fresh marker.
     */
    public void markerAllRemove() {
        if (mCurrentMarker != null) {
            mCurrentMarker.remove();
            mCurrentMarker = null;
        }
        EIRPMarkerManager.getInstance().removeStationMarker(true);
        directionMarkerRemove();
        measMarkerRemove();
    }


    /**
     * Copies position and bearing from the given overlay rather than from the current position and
     * device bearing. Neither the given overlay nor an earlier mDirectionMarker is removed here.
     */
    public void setDirectionMarker(GroundOverlay groundOverlay, float distance) {
        this.mDistance = distance;
        if (mDistance < 10)
            mDistance = 10;

        if (mDistance > 200)
            mDistance = 200;
        final int iconWidth = dpToPx(32);
        final int iconHeight = dpToPx(mDistance) * 4;


        Bitmap bmp = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);

        // Drawing
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.BLUE);

        int xLocation = iconWidth >> 1;
        int yLocation = iconHeight >> 1;


        drawArrow(canvas, paint, xLocation, 0, yLocation - dpToPx(10), 0/*축이 다름*/, false, 0xFF000000);


        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();

        groundOverlayOptions.position(groundOverlay.getPosition(), 16)
                .anchor(0.5f, 0.5f)
                .bearing(groundOverlay.getBearing())
                .zIndex(1)
                .image(BitmapDescriptorFactory.fromBitmap(bmp))
                .visible(true);

        mDirectionMarker = mGoogleMap.addGroundOverlay(groundOverlayOptions);

    }

    /**
     * Same drawing as drawMeasMarker, but the position and bearing come from the given overlay and
     * the label is the bare index. The distance is clamped and stored, and any overlay already in
     * the slot is not removed here.
     */
    public void setMeasMarker(int index, GroundOverlay groundOverlay, float distance) {
        this.mDistance = distance;
        if (mDistance < 10)
            mDistance = 10;

        if (mDistance > 200)
            mDistance = 200;
        final int iconWidth = dpToPx(32);
        final int iconHeight = dpToPx(mDistance) * 4;
        int mRadius = 15;


        Bitmap bmp = Bitmap.createBitmap(iconWidth, iconHeight, Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(bmp);

        Paint paint1 = new Paint();
        paint1.setColor(Color.YELLOW);
        canvas.drawCircle(iconWidth >> 1, iconHeight >> 1, mRadius, paint1);
        Paint paint2 = new Paint();
        paint2.setColor(Color.BLACK);
        canvas.drawCircle(iconWidth >> 1, iconHeight >> 1, mRadius - 2, paint2);

        Paint paint3 = new Paint();
        paint3.setColor(Color.WHITE);
        paint3.setTextAlign(Paint.Align.CENTER);
        paint3.setTextSize(17);
        paint3.setTypeface(Typeface.create(Typeface.MONOSPACE, Typeface.BOLD));
        int xPos = (canvas.getWidth() / 2);
        int yPos = (int) ((canvas.getHeight() / 2) - ((paint3.descent() + paint3.ascent()) / 2));
        canvas.drawText(String.valueOf(index), xPos, yPos, paint3);

        // Drawing
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paint.setColor(Color.RED);

        int xLocation = iconWidth >> 1;
        int yLocation = iconHeight >> 1;


        drawArrow(canvas, paint, xLocation, 0, yLocation - dpToPx(10), 0/*축이 다름*/, false, 0xFF000000);


        GroundOverlayOptions groundOverlayOptions = new GroundOverlayOptions();

        groundOverlayOptions.position(groundOverlay.getPosition(), 16)
                .anchor(0.5f, 0.5f)
                .bearing(groundOverlay.getBearing())
                .zIndex(0)
                .image(BitmapDescriptorFactory.fromBitmap(bmp))
                .visible(true);

        mMeasMarker[index] = mGoogleMap.addGroundOverlay(groundOverlayOptions);
    }

    public GroundOverlay getDirectionMarker() {
        return mDirectionMarker;
    }

    /**
     * Returns the live array, which setMeasMarkerCount can replace.
     */
    public GroundOverlay[] getMeasMarker() {
        return mMeasMarker;
    }


    public void changeZoomLevel(float zoomLevel) {
        setmZoomLevel(zoomLevel);
        // If the camera has not moved yet, the current camera target is used as the center.
        if(mDisPlayCenter == null)
            mDisPlayCenter = mGoogleMap.getCameraPosition().target;

        // The builder leaves bearing and tilt at 0, so this also resets any map rotation; the
        // resulting onCameraMove reports the new zoom.
        mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder()
                .target(mDisPlayCenter)
                .zoom(zoomLevel)
                .build()));
    }

    // return value : pixels
    public int dpToPx(float dp) {
        // Uses system display density and truncates. Example: 10 dp at density 2.75 is 27.5, which
        // becomes 27 px.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }
}
