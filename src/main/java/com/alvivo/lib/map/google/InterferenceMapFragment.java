/*
 * Draws the interference view on a Google map and keeps the camera in step with the device. The
 * view holds a rotated current-position marker, a user-picked X overlay, a circle for a detected
 * spur, and station markers whose info windows use a custom layout. onMapReady wires the map
 * listeners, hands the map to InterferenceMarkerManager and places the current position, retrying
 * once if the location lookup throws. A user gesture turns tracking off, and a timer turns it back
 * on. Every camera change restarts a one-second timer that reports the camera target and the
 * screen's half-diagonal distance to the OnMapMoveEventListener, which must be set before any
 * timer fires.
 */
package com.alvivo.lib.map.google;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.graphics.PointF;
import android.location.Location;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.Circle;
import com.google.android.gms.maps.model.CircleOptions;
import com.google.android.gms.maps.model.GroundOverlay;
import com.google.android.gms.maps.model.GroundOverlayOptions;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.alvivo.lib.map.google.model.MapStationMarker;
import com.alvivo.lib.map.google.model.UserTrackingInfo;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class InterferenceMapFragment extends BaseGoogleMapFragment implements
        GoogleMap.OnCameraMoveListener,
        GoogleMap.OnCameraMoveStartedListener,
        GoogleMap.OnCameraIdleListener,
        GoogleMap.OnMarkerClickListener,
        GoogleMap.OnMapClickListener {

    /**
     * Last position given to setCurrentPosition. It is stored even before the map is ready, so
     * CurrentMarkMaker can use it later; setDeviceBearing draws nothing while it is null.
     */
    private LatLng mCurrentLatlng;
    /**
     * Camera target captured on every camera move frame. It is the fallback for the location retry
     * and the rotation target when tracking is off.
     */
    private LatLng mDisplayCenter;
    /**
     * Last point placed in click mode or set through setClickLatLng; latelyUserMarkerDraw compares
     * against it.
     */
    private LatLng mClickLatlng;
    private Circle mDetectedSpur;
    private Marker mCurrentMarker;
    /**
     * Pending task that turns tracking back on after a gesture; replaced on each gesture.
     */
    private Timer mTrackingBlockTimer;
    /**
     * Pending debounce task for the diameter report; replaced by each datablockTimerStart call.
     */
    private Timer mDataLoadBlockTimer;
    private GroundOverlay mUserClickMarker;

    //User Click Marker
    private boolean mUserClickModeState = false;
    /**
     * Set to true whenever a map or marker tap places the X overlay; in this code only the public
     * setter resets it.
     */
    private boolean mUserClickFlag = false;
    /**
     * Selects the X image: 1 gives blue, while 0 and any other value give red.
     */
    private int mMarkerColor = 0;

    OnMapMoveEventListener onMapMoveEventListener;

    /**
     * Camera bearing from the last move frame, returned by getBearing; it is separate from the
     * device bearing below, which drives the marker and camera rotation.
     */
    private float mCamerabearing = 0;
    private float mDevicebearing = 0;
    boolean mNeedClickPosition = false;

    /**
     * Cached view size in pixels; zero means not measured yet, and GetMapCurrentBoundsMapPoints
     * then tries to read it.
     */
    int mMeasureWidth = 0;
    int mMeasureHeight = 0;

    @Override
    public void onMapClick(LatLng click_Latlng) {

        // Taps are ignored outside click mode. The old overlay is removed first so that only one X
        // exists at a time.
        if(mUserClickModeState) {

            if (mUserClickMarker != null)
                mUserClickMarker.remove();

            mClickLatlng = click_Latlng;
            setmClcikFlag(true);
            drawUserClickMarker(mClickLatlng, mMarkerColor);

        }
    }



    /**
     * 진단 폰 선택 시 혹은 장비 정보 변경 버튼 클릭 후에 해당 마커가 새로 생성되지 않도록 하기 위해
     * 드로잉 전에 비교를 한다.
     * @param latelyClickLatLng
     */
    public void latelyUserMarkerDraw(LatLng latelyClickLatLng, int MarkerColor){

        // A null last click becomes (0,0) so that equals can run; as a result, a target exactly at
        // (0,0) counts as already drawn and is skipped. mClickLatlng is not set to the new point
        // here.
        if (mClickLatlng == null)
            mClickLatlng = new LatLng(0, 0);

        if (!mClickLatlng.equals(latelyClickLatLng) ) {

            if (mUserClickMarker != null) {
                mUserClickMarker.remove();
            }


            drawUserClickMarker(latelyClickLatLng, MarkerColor);
        }
    }

    /**
     * Scales to a height of max while keeping the aspect ratio. For example, a 200x300 bitmap with
     * max 64 becomes (200*64/300)=42 by 64 through integer division, and the loop then stops
     * because the height is 64. A bitmap already at or below max is returned unchanged.
     */
    public Bitmap resizedImage(Bitmap original, int max) {

        int width = original.getWidth();
        int height = original.getHeight();
        Bitmap resizedImage = original;


        while (height > max) {

            // Always scales from the original rather than the previous result, so repeated passes
            // don't compound blur.
            resizedImage = Bitmap.createScaledBitmap(original, (width * max / height), max, true);
            height = resizedImage.getHeight();
            width = resizedImage.getWidth();
        }

        return resizedImage;
    }

    //마커 색상 값에 따라 X Marker 이미지를 골라 리사이징 한다.
    public void drawUserClickMarker(LatLng latLng, int mMarkerColor){

        Bitmap bitmap;

        if( mMarkerColor == 0) {
            bitmap = resizedImage(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.x_marker_red), 64);
        }

        else if(mMarkerColor == 1) {

            bitmap = resizedImage(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.x_marker_blue), 64);
        }

        else {

            bitmap = resizedImage(BitmapFactory.decodeResource(mContext.getResources(), R.drawable.x_marker_red), 64);
        }

        try {

            BitmapDescriptor imageDescriptor = BitmapDescriptorFactory.fromBitmap(bitmap);

            // A ground overlay is sized in meters, here 32 m wide, with the height taken from the
            // image's aspect ratio. So it grows and shrinks with zoom, unlike a marker icon. The
            // 0.5/0.5 anchor centers the X on the point.
            mUserClickMarker = mGoogleMap.addGroundOverlay(new GroundOverlayOptions()
                    .image(imageDescriptor)
                    .position(latLng, 32)
                    .anchor(0.5f, 0.5f));

        } catch (Exception ex) {

            ex.getStackTrace();
        }
    }

    /**
     * Only the overlay goes; mClickLatlng and the click flag keep their values.
     */
    public void removeUserClickMaker() {

        if (mUserClickMarker != null)
            mUserClickMarker.remove();
    }



    @Override
    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // drawUserClickMarker reads resources through this context, so it must not run before the
        // view exists.
        mContext = view.getContext();

    }

    @Override
    public void onMapReady(GoogleMap mGoogleMap) {
        super.onMapReady(mGoogleMap);

        // These calls use the field this.mGoogleMap, which the parameter name shadows.
        this.mGoogleMap.setOnCameraMoveListener(this);
        this.mGoogleMap.setOnCameraMoveStartedListener(this);
        this.mGoogleMap.setOnCameraIdleListener(this);
        this.mGoogleMap.setOnMarkerClickListener(this);
        this.mGoogleMap.setOnMapClickListener(this);

        // Returning null from getInfoWindow keeps the default frame. Station-tagged markers get
        // the custom title view, which allows up to two lines. Every other marker gets null, which
        // falls back to the default contents.
        this.mGoogleMap.setInfoWindowAdapter(new GoogleMap.InfoWindowAdapter() {

            // Use default InfoWindow frame
            @Override
            public View getInfoWindow(Marker marker) {
                return null;
            }

            // Defines the contents of the InfoWindow
            @Override
            public View getInfoContents(Marker marker) {

                // Getting view from the layout file custom_info_content
                if(marker.getTag() != null) {
                    if (marker.getTag().equals(MapStationMarker.MARK_TAG)) {
                        Context Mcontext = getActivity();
                        LayoutInflater inflater = LayoutInflater.from(Mcontext);

                        View myContentsView = inflater.inflate(R.layout.custom_info_content, null);

                        // Getting reference to the TextView to set the title
                        TextView title = (TextView) myContentsView.findViewById(R.id.title);

                        // Setting the marker title
                        title.setText(marker.getTitle());
                        title.setMaxLines(2);
                        return myContentsView;
                    } else {
                        return null;
                    }
                }
                return null;

            }
        });

        // Marks the map ready for InterferenceMarkerManager before the first diameter report is
        // scheduled.
        InterferenceMarkerManager.getInstance().setGoogleMap(this.mGoogleMap);
        InterferenceMarkerManager.getInstance().setReady(true);
        datablockTimerStart();
        // getCurrentLocation may throw. In that case one retry runs 1.5 s later on the UI thread.
        // It prefers a fresh location, then the last camera center, and otherwise does nothing.
        // The timer cancels itself so its thread ends.
        try {
            setCurrentPosition(getCurrentLocation());
        }catch(Exception e){
            e.printStackTrace();
            final Timer retryTimer = new Timer();
            retryTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    retryTimer.cancel();
                    if(getActivity() == null) {
                        return;
                    }
                    getActivity().runOnUiThread(()->{
                        if (getCurrentLocation()!= null) {

                            setCurrentPosition(getCurrentLocation());
                        } else if(mDisplayCenter == null){
                            return;
                        } else {
                            setCurrentPosition(mDisplayCenter);
                        }
                    });
                }
            }, 1500);
        }
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // In click mode, tapping a marker drops the X at the marker's position and returns true,
        // which suppresses the map's default marker handling. Otherwise only station markers show
        // their info window and consume the tap; false lets the map apply its default behaviour.
        if(mUserClickModeState) {
            if (mUserClickMarker != null)
                mUserClickMarker.remove();

            mClickLatlng = marker.getPosition();
            setmClcikFlag(true);
            drawUserClickMarker(mClickLatlng, mMarkerColor);
            return true;

        } else {

            if (marker.getTag() != null) {
                if (marker.getTag().equals(MapStationMarker.MARK_TAG)) {
                    marker.showInfoWindow();
                    return true;
                } else {
                    return false;
                }
            } else return false;
        }
    }

    @Override
    public void onCameraMove() {
        // Runs on every frame of movement, so these fields always hold the latest camera state.
        mDisplayCenter = mGoogleMap.getCameraPosition().target;
        mZoomLevel = mGoogleMap.getCameraPosition().zoom;
        mCamerabearing = mGoogleMap.getCameraPosition().bearing;
    }

    @Override
    public void onCameraMoveStarted(int reason) {
        // Only user gestures count. Camera moves made by this class through moveCamera or
        // animateCamera report other reasons, so tracking does not cancel itself.
        if (reason == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
            if (isTrackingMode()) {
                setTrakingMode(false);
            }
            if(mTrackingBlockTimer != null){
                try{
                    mTrackingBlockTimer.cancel();
                } catch (Exception e){
                    e.printStackTrace();
                }
            }
            // A fresh timer is needed because a cancelled Timer cannot schedule again.
            mTrackingBlockTimer = new Timer();
            // The timer runs on its own thread, so tracking is set back on the UI thread. Each new
            // gesture cancels the pending timer, so tracking comes back 15 s after the last gesture
            // start.
            mTrackingBlockTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    if(getActivity() == null)
                        return;
                    getActivity().runOnUiThread(() -> setTrakingMode(true));
                }
            }, 15000);
            // A gesture also restarts the debounce, so the report comes 1 s after the gesture
            // starts, possibly while the map is still moving.
            datablockTimerStart();
        }
    }

    @Override
    public void onCameraIdle() {
    }

    public void setDetectedSpurMaker(Map<String, Object> data){

        if(data == null)
            return;

        // GPS_X is taken as latitude and GPS_Y as longitude.
        double lat = NumbersUtil.convertType(double.class, data.get("GPS_X"));
        double lng = NumbersUtil.convertType(double.class, data.get("GPS_Y"));
        float raius = NumbersUtil.convertType(float.class, data.get("RADIUS"));

        // When the map is not ready nothing changes, and any earlier circle stays on screen.
        if(this.isReady()){
            if(mDetectedSpur != null)
                mDetectedSpur.remove();

            // The raw radius is scaled before it is used as meters. For example, RADIUS 0.0005
            // becomes 50 m. A result of zero or less leaves no circle, because the old one has
            // already been removed.
            raius = raius * 100000;

            if(raius > 0) {
                CircleOptions circleOptions = new CircleOptions();
                circleOptions.radius(raius);
                circleOptions.center(new LatLng(lat, lng));
                circleOptions.fillColor(Color.argb(64,0,255,0));
                circleOptions.strokeColor(Color.argb(255,255,0,0));
                mDetectedSpur = mGoogleMap.addCircle(circleOptions);
                System.err.println("[MAP] DRAW CIRCLE!!!! RADIUS=" + raius);
            }
        }
    }

    @Override
    public void onDestroy() {
        // Cancelling stops pending tasks from touching the map or the listener after the fragment
        // is destroyed.
        if (mDataLoadBlockTimer != null) mDataLoadBlockTimer.cancel();
        if (mTrackingBlockTimer != null) mTrackingBlockTimer.cancel();
        super.onDestroy();
    }

    /**
     * Notifies the listener on every call, including the re-enable from the gesture timer, so the
     * listener must be set beforehand.
     */
    public void setTrakingMode(boolean isTracking){
        isTrackingMode = isTracking;
        onMapMoveEventListener.ChangeTrackingState(isTrackingMode);
    }

    public void setCurrentPosition(LatLng position){

        if(position == null)
            return;

        mCurrentLatlng = position;

        // A visible marker is moved. Otherwise a new marker is built from mCurrentLatlng and
        // mDevicebearing.
        if(this.isReady()){
            if(mCurrentMarker != null && mCurrentMarker.isVisible()) {
                mCurrentMarker.setPosition(position);
            }
            else {
                CurrentMarkMaker();
            }
        }
        // While tracking, the camera jumps without animation to the position at zoom 17 and the
        // device bearing, and the diameter report is restarted.
        if(this.isReady() && isTrackingMode()) {
            mGoogleMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                            CameraPosition.builder()
                                    .target(mCurrentLatlng)
                                    .zoom(17)
                                    .bearing(mDevicebearing)
                                    .build()
                    )
            );
            datablockTimerStart();
        }
    }

    /**
     * true moves the current-position marker (and the camera if tracking); false only recenters
     * the camera.
     */
    public void setMoveMapToTerget(double lat, double lng, boolean isCurrentPosition){
        if(isCurrentPosition) setCurrentPosition(new LatLng(lat, lng));
        else moveMapCenterPosition(new LatLng(lat, lng));
    }

    /**
     * Recenters at zoom 17 and the device bearing without changing mCurrentLatlng or tracking
     * mode.
     */
    public void moveMapCenterPosition(LatLng position){

        if(position == null)
            return;

        if(this.isReady()) {
            mGoogleMap.moveCamera(
                    CameraUpdateFactory.newCameraPosition(
                            CameraPosition.builder()
                                    .target(position)
                                    .zoom(17)
                                    .bearing(mDevicebearing)
                                    .build()
                    )
            );
            datablockTimerStart();
        }
    }

    /**
     * The bearing is always stored, even when isDisplay is false. The camera rotates only if the
     * new value differs from the stored one by more than 2 degrees: 10 to 11.5 just turns the
     * marker, while 10 to 13 animates over 300 ms. The plain difference means 359 to 1 counts as
     * 358.
     */
    public void setDeviceBearing(float bearing, boolean isDisplay){
        boolean isDisplayRotation = false;

        if (isDisplay) {
            if (Math.abs(mDevicebearing - bearing) > 2) {
                isDisplayRotation = true;
            }
        }
        mDevicebearing = bearing;

        if(this.isReady() && mCurrentLatlng != null && isDisplay){
            if(mCurrentMarker != null && mCurrentMarker.isVisible())
                mCurrentMarker.setRotation(mDevicebearing);
            else CurrentMarkMaker();

            if(isDisplayRotation) {
                if (isTrackingMode()) {
                    // Tracking recenters on the marker at zoom 17. Otherwise the camera keeps
                    // mDisplayCenter and the current zoom and only turns.
                    mGoogleMap.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.builder()
                                            .target(mCurrentMarker.getPosition())
                                            .bearing(mDevicebearing)
                                            .zoom(17)
                                            .build()
                            ), 300, null
                    );
                } else {
                    mGoogleMap.animateCamera(
                            CameraUpdateFactory.newCameraPosition(
                                    CameraPosition.builder()
                                            .target(mDisplayCenter)
                                            .bearing(mDevicebearing)
                                            .zoom(mGoogleMap.getCameraPosition().zoom)
                                            .build()
                            ), 300, null
                    );
                }
            }
        }
    }

    public void setOnMapMoveEventListener(OnMapMoveEventListener onMapMoveEventListener) {

        this.onMapMoveEventListener = onMapMoveEventListener;
    }

    /**
     * ChangeCurrentDiameter receives the camera target and GetMapCurrentDiameter's meters after
     * each debounce; ChangeTrackingState fires on every setTrakingMode call.
     */
    public interface OnMapMoveEventListener {
        void ChangeCurrentDiameter(LatLng latLng, int diameter);
        void ChangeTrackingState(boolean trackingState);
    }

    /**
     * 맵의 현재 화면경계 범위를 구한다.
     *
     * @return 맵의 현재 경계 범위 to meters
     */
    public  int GetMapCurrentDiameter() {

        // Takes half the distance between the top-left and bottom-right screen corners, which is
        // half the screen diagonal. For example, corners 2000 m apart give 1000, and the int cast
        // drops fractions.
        Location[] mapRange = GetMapCurrentBoundsMapPoints();
        float[] result = new float[1];
        result[0] =  mapRange[0].distanceTo(mapRange[1])/2;

        return (int)result[0];
    }

    /**
     * Only reads the size when the map exists. If getView returns null, the NullPointerException
     * propagates to the caller, which catches it.
     */
    public  synchronized void UpdateMeasureWidthHeight() throws NullPointerException{
        if (mGoogleMap != null) {
            mMeasureWidth = getView().getWidth();
            mMeasureHeight = getView().getHeight();
        }
    }
    public  Location[] GetMapCurrentBoundsMapPoints() {

        // The top-left corner needs no size. If the size is still zero after the measure attempt,
        // the second point equals the first and the distance comes out as 0.
        LatLng latLng1 = mGoogleMap.getProjection().fromScreenLocation(new Point(0, 0));

        if( mMeasureWidth == 0 || mMeasureHeight == 0){
            try {
                UpdateMeasureWidthHeight();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        final LatLng latLng2 = mGoogleMap.getProjection().fromScreenLocation(new Point(mMeasureWidth, mMeasureHeight));

        // These Location objects serve only distanceTo; the provider strings are labels.
        Location point_1 = new Location("point A");
        point_1.setLatitude(latLng1.latitude);
        point_1.setLongitude(latLng1.longitude);

        Location point_2 = new Location("point B");
        point_2.setLatitude(latLng2.latitude);
        point_2.setLongitude(latLng2.longitude);

        return new Location[]{point_1, point_2};

    }
    public Marker drawStationMarker(MarkerOptions markerOptions){
        return mGoogleMap.addMarker(markerOptions);
    }
    /**
     * Fixed value; the map's own zoom limits are not read here.
     */
    public static float getMaxMapZoomLevel(){
        return (float)16;
    }

    public void removeDetectedSpurMaker(){
        if(mDetectedSpur != null)
            mDetectedSpur.remove();
    }

    /**
     * clear removes everything this class drew, including the X overlay and the spur circle, while
     * the fields still reference them. The current-position marker is then rebuilt.
     */
    public void SetMapClear() {

        if (mGoogleMap != null) {

            mGoogleMap.clear();
        }
        CurrentMarkMaker();
    }

    /**
     * Flat so it lies on the map and turns with it, rotated to the device bearing, centered, with
     * zIndex 1000 to stay above other markers.
     */
    public void CurrentMarkMaker(){

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.rotation(mDevicebearing);
        markerOptions.position(mCurrentLatlng);
        markerOptions.zIndex(1000);
        markerOptions.icon(
                BitmapDescriptorFactory.fromResource(R.drawable.fov_blue)
        );
        markerOptions.flat(true);

        mCurrentMarker = mGoogleMap.addMarker(markerOptions);
    }

    /**
     * (30, 30)을 중심으로 점을 angle 도 만큼 회전한다.
     */
    protected PointF rotatedVerties(PointF rotatePoint, float angle) {

        PointF result = new PointF();

        // Standard 2D rotation about a fixed pivot at (30,30), whatever x and y drawTriangle was
        // given. For example, (30,20) at 90 degrees gives sx=0 and sy=-10, so the result is
        // (40,30): on screen, with y pointing down, the top point moves to the right, which is
        // clockwise.
        double θ = Math.toRadians(angle);
        double cosq = Math.cos(θ);
        double sinq = Math.sin(θ);
        double sx = (rotatePoint.x - 30);
        double sy = (rotatePoint.y - 30);

        result.x = (float) ((sx * cosq) - (sy * sinq) + 30);
        result.y = (float) (sx * sinq + sy * cosq + 30);

        return result;

    }

    /**
     * Apex at (x,y) and base from x-width to x+width at y+width; for example, width 10 at (30,30)
     * gives (30,30), (20,40) and (40,40). The fill uses the paint as passed. The border changes
     * the paint's color, style and stroke width, so a caller reusing the paint must reset it.
     */
    public void drawTriangle(Canvas mCanvas, Paint mPaint, float x, float y, float width, float angle, boolean border, int borderColor){

        PointF vTriangle[] = new PointF[3];
        vTriangle[0] = new PointF(x, y);
        vTriangle[1] = new PointF(x - (width), y + width);
        vTriangle[2] = new PointF(x + ( width), y + width);

        Path pathTriangle = new Path();

        PointF vTriangleRotated[] = new PointF[3];
        for(int i = 0; i < vTriangle.length; i++){
            vTriangleRotated[i] = rotatedVerties(vTriangle[i],angle);
        }

        pathTriangle.moveTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
        pathTriangle.lineTo(vTriangleRotated[1].x, vTriangleRotated[1].y);
        pathTriangle.lineTo(vTriangleRotated[2].x, vTriangleRotated[2].y);
        pathTriangle.lineTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
        pathTriangle.close();
        mCanvas.drawPath(pathTriangle, mPaint);
        if(border){
            Path pathTriangleBorder = new Path();
            pathTriangleBorder.moveTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
            pathTriangleBorder.lineTo(vTriangleRotated[1].x, vTriangleRotated[1].y);
            pathTriangleBorder.lineTo(vTriangleRotated[2].x, vTriangleRotated[2].y);
            pathTriangleBorder.lineTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
            pathTriangleBorder.close();
            mPaint.setColor(borderColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mCanvas.drawPath(pathTriangleBorder, mPaint);
        }
    }

    /**
     * Same shape with the apex lifted by y_margin, so the triangle sits above the given point
     * before rotation.
     */
    public void drawTriangle(Canvas mCanvas, Paint mPaint, float x, float y, float triangleWidth,float y_margin, float angle, boolean border, int borderColor) {

        PointF vTriangle[] = new PointF[3];
        vTriangle[0] = new PointF(x, y - y_margin);
        vTriangle[1] = new PointF(x - (triangleWidth), (y - y_margin) + triangleWidth);
        vTriangle[2] = new PointF(x + (triangleWidth), (y - y_margin) + triangleWidth);

        Path pathTriangle = new Path();

        PointF vTriangleRotated[] = new PointF[3];
        for (int i = 0; i < vTriangle.length; i++) {
            vTriangleRotated[i] = rotatedVerties(vTriangle[i], angle);
        }

        pathTriangle.moveTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
        pathTriangle.lineTo(vTriangleRotated[1].x, vTriangleRotated[1].y);
        pathTriangle.lineTo(vTriangleRotated[2].x, vTriangleRotated[2].y);
        pathTriangle.lineTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
        pathTriangle.close();
        mCanvas.drawPath(pathTriangle, mPaint);
        if (border) {
            Path pathTriangleBorder = new Path();
            pathTriangleBorder.moveTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
            pathTriangleBorder.lineTo(vTriangleRotated[1].x, vTriangleRotated[1].y);
            pathTriangleBorder.lineTo(vTriangleRotated[2].x, vTriangleRotated[2].y);
            pathTriangleBorder.lineTo(vTriangleRotated[0].x, vTriangleRotated[0].y);
            pathTriangleBorder.close();
            mPaint.setColor(borderColor);
            mPaint.setStyle(Paint.Style.STROKE);
            mPaint.setStrokeWidth(2);
            mCanvas.drawPath(pathTriangleBorder, mPaint);
        }
    }

    /**
     * Paints the icon into a bitmap: a black ring, a cyan disc, and a triangle rotated by the
     * device bearing. Because the bearing is baked into the bitmap, the marker rotation is 0, and
     * a new bearing needs a new marker.
     */
    public void CurrentMarkMakerNew(){

        Bitmap detectBitmap = Bitmap.createBitmap(
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerIconWidth,
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerIconHeight,
                Bitmap.Config.ARGB_8888
        );
        Canvas mCanvas = new Canvas(detectBitmap);

        Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);

        //outer line circle
        mPaint.setColor(Color.BLACK);
        mPaint.setStyle(Paint.Style.STROKE);
        mPaint.setStrokeWidth(UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerBorderStrokeWidth);
        mCanvas.drawCircle(
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleCx,
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleCy,
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleRadiusOuter,
                mPaint
        );

        //circle
        int color = Color.CYAN;
        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setColor(color);
        mCanvas.drawCircle(
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleCx,
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleCy,
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleRadiusInner,
                mPaint
        );

        //triangle
        mPaint.setColor(color);
        drawTriangle(
                mCanvas,
                mPaint,
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleCx,
                UserTrackingInfo.IDetectMarkerIconInfo.detectMarkerCircleCy,
                dpToPx(9), dpToPx(21),
                mDevicebearing,
                true,
                Color.BLACK
        );

        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(detectBitmap))
                .anchor(0.5f, 0.5f)
                .alpha(1)
                .position(mCurrentLatlng)
                .rotation(0f).zIndex(1000)
        ;
        markerOptions.flat(true);
        mCurrentMarker = mGoogleMap.addMarker(markerOptions);
    }

    /**
     * Debounce: each call cancels the pending task and schedules a new one 1 s out. Calls at 0 s
     * and 0.6 s therefore yield a single report at 1.6 s. The report runs on the UI thread because
     * the map's camera and projection must be read on the main thread.
     */
    private void datablockTimerStart(){
        if(mDataLoadBlockTimer != null){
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
                if(getActivity() == null)
                    return;
                getActivity().runOnUiThread(()->{
                    onMapMoveEventListener.ChangeCurrentDiameter(mGoogleMap.getCameraPosition().target, GetMapCurrentDiameter());
                });
            }
        }, 1000);
    }

    /**
     * Uses the system display density and truncates; for example, 9 dp at density 2.0 gives 18 px.
     */
    public static int dpToPx(float dp){
        return (int)(dp * Resources.getSystem().getDisplayMetrics().density);
    }

    public LatLng getmDisplayCenter() {
        return mDisplayCenter;
    }

    public LatLng getmClcikLatLng() {
        return mClickLatlng;
    }

    public void setClickLatLng(double lat, double lng) {
        this.mClickLatlng = new LatLng(lat, lng);
    }

    public int getmMarkerColor() {
        return mMarkerColor;
    }

    /**
     * Mode and color change together; the color applies to the next X drawn by a tap.
     */
    public void setmClcikModeState(boolean State, int MarkerColor) {
        mUserClickModeState = State;
        mMarkerColor = MarkerColor;
    }

    public boolean getmClcikModeState() {
        return mUserClickModeState;
    }

    public void setmClcikFlag(boolean flag) {
        mUserClickFlag = flag;
    }

    public boolean getmClcikFlag() {
        return mUserClickFlag;
    }

    /**
     * Returns the camera bearing from the last move frame, not the device bearing.
     */
    public float getBearing(){ return mCamerabearing; }
}
