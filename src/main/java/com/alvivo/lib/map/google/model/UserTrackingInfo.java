/*
 * Keeps one tracked device's map markers in an insertion-ordered, synchronized map and draws a
 * Google Maps icon for the newest one. AddTrackingMarker turns each incoming data map into an
 * entry: the user's own position goes under a fixed key, and readings go under a "lat:lon" key.
 * mapTrakingMarkerMaker then draws the icon for the last inserted entry onto one static bitmap. It
 * either updates a given Marker in place or returns new MarkerOptions. RemoveAllTrackingMarker
 * removes the drawn markers on the main thread, while ClearTrackingMarkers only drops the entries.
 * The code that changes entries locks on the map itself.
 */
package com.alvivo.lib.map.google.model;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Typeface;

import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Func0;
import rx.schedulers.Schedulers;

public class UserTrackingInfo {

    /**
     * Key of the user's own location entry, chosen when the azimuth is -1.
     */
    public static final String userLocationKey = "USER_LOC";

    public static final String MARK_TAG = UserTrackingInfo.class.getName();

    /**
     * Fill color for readings whose marker reports isThresholdOver.
     */
    private static int COLOR_THRESHOLD_OVER = Color.parseColor("#FF0000");

    /**
     * Fill color for the user location and for readings under the threshold.
     */
    private static int COLOR_THRESHOLD_UNDER = Color.parseColor("#00FF00");

    /**
     * Single bitmap shared by every instance: each mapTrakingMarkerMaker call erases and redraws
     * it. Its size comes from IDetectMarkerIconInfo, so it uses the display density at class load.
     */
    static Bitmap sharedBmp = Bitmap.createBitmap(IDetectMarkerIconInfo.detectMarkerIconWidth,
            IDetectMarkerIconInfo.detectMarkerIconHeight, Bitmap.Config.ARGB_4444);

    String sessionId = "";
    String deviceId = "";
    String userId = "";

    String trackingLabel = "";
    int index = 0;

    /**
     * Key of the last created entry, or of the user-location entry after it is updated; updates to
     * reading entries leave it unchanged.
     */
    public String lastMarkerUUID = "";

    /**
     * True when the last AddTrackingMarker call updated an existing entry, false when it created
     * one.
     */
    public boolean isUpdate = false;

    public String getTrackingLabel() {
        return trackingLabel;
    }

    public void setTrackingLabel(String trackingLabel) {
        this.trackingLabel = trackingLabel;
    }

    public String getSessionId() {
        return sessionId;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getUserId() {
        return userId;
    }

    public String getLastMarkerUUID() {
        return lastMarkerUUID;
    }

    public Map<String, UserTrackingMarker> getTrackingMarkers() {
        return trackingMarkers;
    }

    /**
     * LinkedHashMap keeps insertion order, and mapTrakingMarkerMaker relies on the last key being
     * the newest created entry. Updating an existing key does not move it.
     */
    private Map<String, UserTrackingMarker> trackingMarkers = Collections.synchronizedMap(new LinkedHashMap<>());

    /**
     * Returns a new list of the map's keys sorted by detect time compared as plain strings, so the
     * order is chronological only if the time format sorts that way. Every value must be a
     * UserTrackingMarker with a non-null time. The map is not changed.
     */
    public static List<String> sortByValue(final Map map) {
        List<String> list = Lists.newLinkedList();
        list.addAll(map.keySet());
        Collections.sort(list, (o1, o2) -> {
            UserTrackingMarker marker1 = (UserTrackingMarker) map.get(o1);
            UserTrackingMarker marker2 = (UserTrackingMarker) map.get(o2);
            String time = marker1.getDetectTime();
            String time2 = marker2.getDetectTime();
            return time.compareTo(time2);
        });
        return list;
    }

    /**
     * True only when the map holds fewer entries than index. For example, with 3 entries, index 5
     * gives true and index 3 gives false.
     */
    public boolean isAddedTrackingMarker(int index) {

        if (trackingMarkers.size() < index)
            return true;

        return false;
    }

    /**
     * Creates or refreshes one entry from a data map with INDEX, LATITUDE, LONGITUDE and AZIMUTH,
     * plus ID, DEVICE_ID and SESSION_ID. The whole update runs under the map lock.
     */
    public void AddTrackingMarker(Map<String, Object> trackingDataMap) {
        if (this.trackingMarkers != null) {
            synchronized (trackingMarkers) {
                int index = NumbersUtil.convertType(int.class, trackingDataMap.get("INDEX")).intValue();
                // These are unboxed straight from Object, so LATITUDE and LONGITUDE must be boxed
                // Float values; a Double or null value throws.
                float latitude = (float) trackingDataMap.get("LATITUDE");
                float longitude = (float) trackingDataMap.get("LONGITUDE");
                float azi = NumbersUtil.convertType(float.class, trackingDataMap.get("AZIMUTH")).floatValue();
                String uuid = "";
                // Azimuth -1 selects the user-location key. Values 0..360 or 1000..1360 select a
                // key from the coordinates at six decimals, for example 37.5f and 127.0f give
                // "37.500000:127.000000", so readings at the same rounded spot share one entry.
                // Any other azimuth returns without a change.
                if (azi == -1)
                    uuid = userLocationKey;
                else
                    if ((0 <= azi && azi <= 360) ||
                            (1000 <= azi && azi <= 1360))
                    uuid = String.format("%s:%s"
                            , String.format("%f", latitude)
                            , String.format("%f", longitude));
                else
                    return;

                if (this.trackingMarkers.containsKey(uuid))
                {
                    // An existing entry gets the current label and the new data and is shown
                    // again; its identity fields and position in the map stay as they were.
                    UserTrackingMarker marker = this.trackingMarkers.get(uuid).setMarkerLabel(getTrackingLabel());
                    marker.setTrackingInfo(trackingDataMap);
                    marker.setShow(true);
                    this.isUpdate = true;
                    if (azi == -1) {
                        this.lastMarkerUUID = uuid;
                        System.err.println("[IF-MAP] USER TRACKING MARKER UPDATE! " + marker.toString());
                    } else
                        System.err.println("[IF-MAP] SPUR MARKER UPDATE! " + marker.toString());
                } else
                {
                    // A new entry is appended last, which makes it the one mapTrakingMarkerMaker
                    // draws next.
                    isUpdate = false;
                    lastMarkerUUID = uuid;
                    this.trackingMarkers.put(uuid
                            , (UserTrackingMarker) new UserTrackingMarker()
                            .setTrackingInfo(trackingDataMap)
                            .setUuid(uuid)
                            .setMarkerLabel(getTrackingLabel())
                            .setShow(true));
                    // The ID, DEVICE_ID and SESSION_ID fields are taken only when an entry is
                    // created, not when one is updated.
                    userId = (String) trackingDataMap.get("ID");
                    deviceId = (String) trackingDataMap.get("DEVICE_ID");
                    sessionId = (String) trackingDataMap.get("SESSION_ID");
                    if (azi == -1)
                        System.err.println("[IF-MAP] USER TRACKING MARKER CREATE! " + this.trackingMarkers.get(getLastMarkerUUID()).toString() );
                    else
                        System.err.println("[IF-MAP] SPUR MARKER CREATE! " + this.trackingMarkers.get(getLastMarkerUUID()).toString() );

                }
                // The entry exists in both branches, so the index is stored on it after either
                // one.
                this.trackingMarkers.get(uuid).index = index;
            }
        }
    }

    /**
     * Removes each map marker on the main thread, then removes those entries from the map once
     * after the last one. On an empty map last() signals an error, which is ignored.
     */
    public void RemoveAllTrackingMarker() {
        synchronized (this.getTrackingMarkers()) {
            // Copied under the lock so the pipeline iterates a fixed set. Entries added after this
            // copy are not in it, so removeAll leaves them in place.
            final Map<String, UserTrackingMarker> snapshot = new LinkedHashMap<>(this.getTrackingMarkers());
            // Maps Marker objects must be changed on the main thread, so each removal is done
            // there.
            Observable.from(snapshot.values())
                    .subscribeOn(AndroidSchedulers.mainThread())
                    .map(userTrackingMarker -> {
                        if (userTrackingMarker.getMarker() != null)
                            userTrackingMarker.getMarker().remove();
                        return userTrackingMarker;
                    })
                    .last()
                    .subscribe(new Subscriber<UserTrackingMarker>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(UserTrackingMarker userTrackingMarker) {
                            // last() emits only once, after every marker is removed, so the
                            // entries are dropped in one step.
                            UserTrackingInfo.this.getTrackingMarkers().keySet().removeAll(snapshot.keySet());
                        }
                    });
        }
    }

    /**
     * Relabels every entry with the current tracking label on a computation thread. It works from
     * a copied list so the live map is not iterated off the lock; the flatMap passes each item
     * through unchanged.
     */
    public void UpdateTrackingMarker() {
        Observable.from(new ArrayList<>(this.trackingMarkers.values()))
                .observeOn(Schedulers.computation())
                .subscribeOn(Schedulers.computation())
                .flatMap(userTrackingMarker -> {
                    return Observable.just(userTrackingMarker);
                })
                .map(userTrackingMarker -> {
                    userTrackingMarker.setMarkerLabel(getTrackingLabel());
                    return userTrackingMarker;
                })
                .subscribe();
    }

    /**
     * Draws the bitmap at the canvas origin, rotated by degree about (0,0), because postRotate has
     * no pivot. mb1 is an identity matrix, so M starts with no transform. save and restore leave
     * the canvas transform unchanged afterwards.
     */
    public static Canvas doBitmapRotaion(Bitmap bitmap, Canvas canvas, float degree) // 비트맵, 캔버스, 각도
    {
        canvas.save(); // 캔버스 상태를 보존

        Matrix M = new Matrix();
        Matrix mb1 = new Matrix();; // 초기화
        M.set(mb1);
        M.postRotate(degree); // 받아온 각도로 회전
        canvas.drawBitmap(bitmap, M, null);
        canvas.restore(); // 캔버스를 이전 상태로 복원
        return canvas;
    }

    /**
     * setRotate and postRotate both apply degrees, so the result rotates by twice the angle before
     * shifting by half the size. For example, 45 gives a 90 degree turn about the center, then a
     * shift of (width/2, height/2).
     */
    public static Matrix setRotate(float degrees, float width, float height) {
        Matrix mb = new Matrix();; // 초기화
        Matrix mb1 = new Matrix();;
        mb.set(mb1);
        mb.setRotate(degrees);
        mb.postRotate(degrees, width / 2, height / 2);    // x좌표와 y좌표가 회전한다.
        mb.postTranslate(width / 2, height / 2);
        return mb;
    }

    /**
     * Draws the icon for the last key in insertion order, which is not always lastMarkerUUID
     * (after a user-location update they differ). An empty map makes the array index -1 and
     * throws.
     */
    public MarkerOptions mapTrakingMarkerMaker(Marker marker) {
        // Clears the shared bitmap so the previous icon's pixels do not remain.
        sharedBmp.eraseColor(Color.TRANSPARENT);
        MarkerOptions markerOptions = new MarkerOptions();
        String lasKey = (String) trackingMarkers.keySet().toArray()[trackingMarkers.keySet().size() - 1];
        UserTrackingMarker userTrackingMarker = trackingMarkers.get(lasKey);

        int markerColor = COLOR_THRESHOLD_UNDER;
        if (userTrackingMarker.isUserLocationMarker())
            markerColor = COLOR_THRESHOLD_UNDER;
        else if (userTrackingMarker.isThresholdOver())
            markerColor = COLOR_THRESHOLD_OVER;
        else
            markerColor = COLOR_THRESHOLD_UNDER;

        // The azimuth is used as the marker's rotation on the map; the arrow itself is drawn
        // pointing up.
        float Degree = userTrackingMarker.getAzimuth();
        Bitmap bmp = sharedBmp;
        Canvas canvas = new Canvas(bmp);
        Paint paintLegend = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
        paintLegend.setColor(Color.BLACK); // 링색깔 부여
        paintLegend.setStyle(Paint.Style.STROKE);
        paintLegend.setStrokeWidth(IDetectMarkerIconInfo.detectMarkerBorderStrokeWidth);
        // The inner and outer radii are both 10dp, so the fill drawn next covers the inner half of
        // the 2dp stroke. This leaves a black rim about 1dp wide outside the colored disc.
        canvas.drawCircle(IDetectMarkerIconInfo.detectMarkerCircleCx
                , IDetectMarkerIconInfo.detectMarkerCircleCy
                , IDetectMarkerIconInfo.detectMarkerCircleRadiusOuter
                , paintLegend);
        paintLegend.setStyle(Paint.Style.FILL);
        paintLegend.setColor(markerColor); // 링색깔 부여
        canvas.drawCircle(IDetectMarkerIconInfo.detectMarkerCircleCx
                , IDetectMarkerIconInfo.detectMarkerCircleCy
                , IDetectMarkerIconInfo.detectMarkerCircleRadiusInner
                , paintLegend);

        {
            // Only direction readings get an arrow; the user location and readings without
            // direction do not.
            if (!userTrackingMarker.isUserLocationMarker() && !userTrackingMarker.isSpurInfoWithoutDirectionMarker()) {
                paintLegend.setColor(markerColor); // 화살표색깔 부여
                // With angle 0 the rotation leaves the points unchanged. The tip sits 23dp above
                // the center and the base 11dp above it, spanning 7.2dp on each side.
                drawTriangle(canvas
                        , paintLegend
                        , IDetectMarkerIconInfo.detectMarkerCircleCx
                        , IDetectMarkerIconInfo.detectMarkerCircleCy
                        , IDetectMarkerIconInfo.detectMarkerArrowWidth
                        , IDetectMarkerIconInfo.detectMarkerArrowRaidus
                        , 0.0f
                        , true
                        , Color.BLACK);
            }
        }

        // The label is drawn twice at the same point: a black stroke first, then a white fill on
        // top, which gives outlined text.
        Paint textPaint = new Paint();
        textPaint.setColor(Color.BLACK); // 링색깔 부여
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(IDetectMarkerIconInfo.detectMarkerIdxFontSize);
        textPaint.setStrokeWidth(IDetectMarkerIconInfo.detectMarkerTextStrokeWidth);
        textPaint.setStyle(Paint.Style.STROKE);

        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(getTrackingLabel()
                , IDetectMarkerIconInfo.detectMarkerIdxTextX
                , IDetectMarkerIconInfo.detectMarkerIdxTextY
                , textPaint);

        textPaint.setColor(Color.WHITE); // 링색깔 부여
        textPaint.setTextAlign(Paint.Align.CENTER);

        textPaint.setTextSize(IDetectMarkerIconInfo.detectMarkerIdxFontSize);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        canvas.drawText(getTrackingLabel()
                , IDetectMarkerIconInfo.detectMarkerIdxTextX
                , IDetectMarkerIconInfo.detectMarkerIdxTextY
                , textPaint);

        Paint strokePaint = new Paint();

        // The channel power is drawn below the circle with three decimals, for example 0.12345
        // becomes "0.123". As with the label, a black outline goes first and the colored fill goes
        // on top.
        if (!userTrackingMarker.isUserLocationMarker()) {
            strokePaint.setColor(Color.BLACK);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
            strokePaint.setTextSize(IDetectMarkerIconInfo.detectMarkerValueFontSize);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(IDetectMarkerIconInfo.detectMarkerTextStrokeWidth);
            canvas.drawText(String.format("%.3f", userTrackingMarker.channelPower)
                    , IDetectMarkerIconInfo.detectMarkerValueTextX1
                    , IDetectMarkerIconInfo.detectMarkerValueTextY
                    , strokePaint);
        }

        if (!userTrackingMarker.isUserLocationMarker()) {
            textPaint.setStyle(Paint.Style.FILL);
            textPaint.setColor(markerColor);
            textPaint.setTextSize(IDetectMarkerIconInfo.detectMarkerValueFontSize);

            canvas.drawText(String.format("%.3f", userTrackingMarker.channelPower)
                    , IDetectMarkerIconInfo.detectMarkerValueTextX1
                    , IDetectMarkerIconInfo.detectMarkerValueTextY
                    , textPaint);
        }

        // Readings without direction drop the azimuth from the title and get rotation 0.
        String title = String.format("TIME=%s,PWR=%.3f,TH=%.2f,AZIMUTH=%.1f"
                , userTrackingMarker.getDetectTime()
                , userTrackingMarker.getChannelPower()
                , userTrackingMarker.threshold
                , userTrackingMarker.getAzimuth());

        // 스퍼 정보일 때
        if (userTrackingMarker.isSpurInfoWithoutDirectionMarker()) {
            title = String.format("TIME=%s,PWR=%.3f,TH=%.2f"
                    , userTrackingMarker.getDetectTime()
                    , userTrackingMarker.getChannelPower()
                    , userTrackingMarker.threshold);
            Degree = 0;
        }

        // When a marker is given, it is changed in place and the returned options stay empty.
        if (marker != null) {
            marker.setTitle(title);
            marker.setIcon(BitmapDescriptorFactory.fromBitmap(bmp));
            marker.setPosition(new LatLng(userTrackingMarker.getLatitude()
                    , userTrackingMarker.getLongitude()));
            marker.setRotation(Degree);
            marker.setInfoWindowAnchor(0.5f, 0.5f);
        } else {
            // Readings get z-index 3, so they draw above the user location at 2.
            int zIndex = userTrackingMarker.isUserLocationMarker() ? 2 : 3 ;
            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp)).anchor(0.5f, 0.5f)
                    .alpha(0.8f)
                    .position(new LatLng(userTrackingMarker.getLatitude()
                                    , userTrackingMarker.getLongitude()))
                    .zIndex(zIndex)
                    .rotation(Degree)
                    .flat(true);
            // On creation, only direction readings get a title and info window anchor; the update
            // branch above sets a title for every kind.
            if (!userTrackingMarker.isUserLocationMarker() && !userTrackingMarker.isSpurInfoWithoutDirectionMarker()) {
                markerOptions.title(title).infoWindowAnchor(0.5f, 0.5f);
            }
        }

        return markerOptions;
    }

    /**
     * Builds the options only when the returned function is called, reading the map at that time.
     * It uses a new 60x60 pixel bitmap with fixed pixel sizes and draws the arrow only when the
     * azimuth is at most 360. For example, 1090 gives no arrow, while -1 gives an arrow turned by
     * -1 degree.
     */
    public Func0<MarkerOptions> mapTrakingMarkerMakerOld() {
        return () -> {
            MarkerOptions markerOptions = new MarkerOptions();
            String lasKey = (String) trackingMarkers.keySet().toArray()[trackingMarkers.keySet().size() - 1];
            UserTrackingMarker userTrackingMarker = trackingMarkers.get(lasKey);

            int markerColor = Color.parseColor("#FF0000");
            float Degree = userTrackingMarker.getAzimuth();
            Bitmap bmp = Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bmp);
            Paint paintLegend = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.DITHER_FLAG);
            paintLegend.setColor(markerColor); // 링색깔 부여
            canvas.drawCircle(30, 30, 15, paintLegend);

            if (Degree <= 360) {
                drawTriangle(canvas, paintLegend, 30, 0, 13, Degree, true, Color.BLACK);
            }

            Paint textPaint = new Paint();

            Paint strokePaint = new Paint();
            strokePaint.setColor(Color.WHITE);
            strokePaint.setTextAlign(Paint.Align.CENTER);
            strokePaint.setTypeface(Typeface.DEFAULT_BOLD);
            strokePaint.setTextSize(15);
            strokePaint.setStyle(Paint.Style.STROKE);
            strokePaint.setStrokeWidth(2);
            canvas.drawText(String.format("%.3f", userTrackingMarker.channelPower)
                    , 30
                    , 16
                    , strokePaint);

            textPaint.setColor(Color.WHITE); // 링색깔 부여
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setTextSize(25);
            textPaint.setTypeface(Typeface.DEFAULT_BOLD);
            canvas.drawText(getTrackingLabel()
                    , 30
                    , 38
                    , textPaint);


            textPaint.setColor(markerColor);
            textPaint.setTextSize(15);

            canvas.drawText(String.format("%.3f", userTrackingMarker.channelPower)
                    , 30
                    , 16
                    , textPaint);

            markerOptions.icon(BitmapDescriptorFactory.fromBitmap(bmp)).anchor(0.5f, 0.5f)
                    .alpha(0.7f)
                    .position(new LatLng(userTrackingMarker.getLatitude()
                                    , userTrackingMarker.getLongitude()))
                    .zIndex(2)
                    .flat(true);

            return markerOptions;
        };
    }

    /**
     * The tip is radius above (x, y), the base lies width below the tip, and the base spans
     * 0.6·width on each side. Rotation pivots on the fixed point (30,30), not on (x, y).
     */
    public void drawTriangle(Canvas canvas
            , Paint paint
            , float x
            , float y
            , float width
            , float radius
            , float angle
            , boolean showBorder
            , int borderColor) {
        PointF[] rotatedTriangle = new PointF[3];
        PointF[] Triangle = new PointF[3];
        Triangle[0] = new PointF(x, y - radius); // 이친구가 센터로 와야해.
        Triangle[1] = new PointF(x - (width * 0.6f), (y - radius) + width);
        Triangle[2] = new PointF(x + (width * 0.6f), (y - radius) + width);
        Path path = new Path();

        for (int i = 0; i < Triangle.length; i++) {
            rotatedTriangle[i] = rotatedVerties(Triangle[i], angle);
        }

        path.moveTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
        path.lineTo(rotatedTriangle[1].x, rotatedTriangle[1].y);
        path.lineTo(rotatedTriangle[2].x, rotatedTriangle[2].y);
        path.lineTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
        path.close();

        canvas.drawPath(path, paint);

        // The border changes the caller's paint to a stroke in borderColor, 1dp wide, and leaves
        // it that way after the call.
        if (showBorder) {
            Path pathBorder = new Path();
            pathBorder.moveTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
            pathBorder.lineTo(rotatedTriangle[1].x, rotatedTriangle[1].y);
            pathBorder.lineTo(rotatedTriangle[2].x, rotatedTriangle[2].y);
            pathBorder.lineTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
            pathBorder.close();

            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dpToPx(1));

            canvas.drawPath(pathBorder, paint);
        }
    }

    /**
     * The tip is at (x, y) and the base lies width below it, spanning width on each side. The
     * border stroke is a fixed 2 pixels, and the paint is left changed as in the other overload.
     */
    public void
    drawTriangle(Canvas canvas, Paint paint, float x, float y, float width, float angle, boolean showBorder, int borderColor) {
        PointF[] rotatedTriangle = new PointF[3];
        PointF[] Triangle = new PointF[3];

        Triangle[0] = new PointF(x, y); //이친구가 센터로 와야해.
        Triangle[1] = new PointF(x - width, y + width);
        Triangle[2] = new PointF(x + width, y + width);

        Path path = new Path();

        for (int i = 0; i < Triangle.length; i++) {
            rotatedTriangle[i] = rotatedVerties(Triangle[i], angle);
        }

        path.moveTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
        path.lineTo(rotatedTriangle[1].x, rotatedTriangle[1].y);
        path.lineTo(rotatedTriangle[2].x, rotatedTriangle[2].y);
        path.lineTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
        path.close();
        canvas.drawPath(path, paint);

        if (showBorder) {
            Path pathBorder = new Path();
            pathBorder.moveTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
            pathBorder.lineTo(rotatedTriangle[1].x, rotatedTriangle[1].y);
            pathBorder.lineTo(rotatedTriangle[2].x, rotatedTriangle[2].y);
            pathBorder.lineTo(rotatedTriangle[0].x, rotatedTriangle[0].y);
            pathBorder.close();

            paint.setColor(borderColor);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2);

            canvas.drawPath(pathBorder, paint);
        }
    }

    /**
     * Rotates a point by angle degrees about the fixed pixel (30,30); with y pointing down,
     * positive angles turn clockwise on screen. For example, (30,0) at 90 gives sx=0 and sy=-30,
     * so the result is (60,30).
     */
    protected PointF rotatedVerties(PointF rotatePoint, float angle) {
        PointF result = new PointF();

        double dSetDegree = Math.toRadians(angle);
        double cosq = Math.cos(dSetDegree);
        double sinq = Math.sin(dSetDegree);

        double sx = rotatePoint.x - 30;
        double sy = rotatePoint.y - 30;

        result.x = (float) ((sx * cosq) - (sy * sinq) + 30);
        result.y = (float) ((sx * sinq) + (sy * cosq) + 30);

        return result;
    }

    /**
     * Empties the map under its lock without removing any drawn Marker from the map, unlike
     * RemoveAllTrackingMarker.
     */
    public void ClearTrackingMarkers() {
        if (this.trackingMarkers != null) {
            synchronized (trackingMarkers) {
                this.trackingMarkers.clear();
            }
        }
    }

    /**
     * Uses the system display density and truncates the result. For example, at density 2.75, 64dp
     * gives 176 and 10dp gives 27.
     */
    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density);
    }

    /**
     * These constants are computed once, when the interface is first loaded, with the density at
     * that moment. All positions are inside the 64dp icon, with the circle at its center.
     */
    public interface IDetectMarkerIconInfo {
        int detectMarkerIconWidth = dpToPx(64.0f);
        int detectMarkerIconHeight = dpToPx(64.0f);

        int detectMarkerCircleCx = dpToPx(32.0f);
        int detectMarkerCircleCy = dpToPx(32.0f);
        int detectMarkerCircleRadiusOuter = dpToPx(10.0f);
        int detectMarkerCircleRadiusInner = dpToPx(10.0f);

        int detectMarkerIdxFontSize = dpToPx(15);
        int detectMarkerIdxTextX = detectMarkerCircleCx;
        /**
         * The text baseline is 4dp below the circle center.
         */
        int detectMarkerIdxTextY = detectMarkerCircleCy + dpToPx(4.0f);

        int detectMarkerValueFontSize = dpToPx(14.0f);
        int detectMarkerValueTextX1 = dpToPx(32.0f);
        int detectMarkerValueTextX2 = dpToPx(38.0f);
        /**
         * The value text baseline is 54dp from the top, which puts it below the circle that
         * reaches to about 43dp.
         */
        int detectMarkerValueTextY = dpToPx(54.0f);

        int detectMarkerTextDiff = dpToPx(32.0f);

        int detectMarkerBorderStrokeWidth = dpToPx(2.0f);
        int detectMarkerTextStrokeWidth = dpToPx(2.0f);

        int detectMarkerArrowWidth = dpToPx(12.0f);
        int detectMarkerArrowRaidus = dpToPx(23.0f);
    }
}
