/*
 * Shows radio measurements on a Google map: a blue marker for the current position, up to 100 red
 * measurement markers that each carry a MarkerInfo tag, and a translucent red circle at an
 * estimated emitter position. To find that position, the tagged markers' coordinates are projected
 * to flat metres around the current position, each bearing becomes a weighted line, and the
 * least-squares crossing of the five strongest lines is converted back to latitude and longitude.
 * Camera callbacks report zoom changes, leave tracking mode on user gestures and restart a
 * one-second debounce timer that reports the camera target. onMapReady must run before the drawing
 * methods, and the UI listener must be set before camera events arrive because it is called
 * without a null check.
 */
package com.alvivo.lib.map.google;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.location.Location;
import android.location.LocationManager;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.Projection;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.common.collect.Lists;

import java.util.Collections;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class SpectrumIHMapFragment extends BaseGoogleMapFragment
		implements GoogleMap.OnCameraIdleListener, GoogleMap.OnCameraMoveStartedListener {
	/**
	 * Callbacks fired from camera handlers and timer tasks on the UI thread; ChangeCurrentDiameter
	 * always receives the camera target with a fixed 1000.
	 */
	public interface OnMapUIEventListener {
		void ChangeCurrentDiameter(LatLng latLng, int diameter);

		void ChangeTrackingState(boolean isMyLocationTracking);

		void ChangeZoomlevel(float zoomLevel);
	}

	/**
	 * Data for one measurement, stored as the marker's tag; its lat, lon, azimuth and rssi feed
	 * the triangulation, and the click handler forwards only markers that carry it.
	 */
	public static class MarkerInfo {
		public boolean isFocus = false;
		/**
		 * Expects a list of [Boolean focus, Marker, Context]; shorter lists are ignored, and
		 * elements of other types throw ClassCastException on the casts.
		 */
		public Action1<List> updateMarkerFocusAction = argList -> {
			if (argList.size() < 3){return;}
			isFocus = (boolean)argList.get(0);
			Marker marker = (Marker)argList.get(1);
			Context ctx = (Context)argList.get(2);
			String markerPowerStr;
			// detectionType 0 gives a dBm label and any other value gives dBc, e.g. peakPower
			// -45.678 becomes "-45.68 dBm".
			if (this.detectionType == 0){markerPowerStr = String.format("%.2f dBm", this.peakPower);}
			else {markerPowerStr = String.format("%.2f dBc", this.peakPower);}
			// The redraw uses the stored azimuth, so the arrow keeps the bearing recorded at
			// measurement time; focus turns the outer ring black.
			BitmapDescriptor iconBitmap = createMarkerIcon(false, this.markerColor, markerPowerStr, this.azimuth, isFocus);
			marker.setIcon(iconBitmap);
		};

		public long dateTime;
		public int detectionType;
		public long peakFreq;
		public float peakPower;
		public double lat;
		public double lon;
		public double alt;
		public float azimuth;
		public float rssi;
		public int markerColor;

		public MarkerInfo(long dateTime, int detectionType, long peakFreq, float peakPower, double lat, double lon, double alt, float azimuth, int markerColor) {
			this.dateTime = dateTime;
			this.detectionType = detectionType;
			this.peakFreq = peakFreq;
			this.peakPower = peakPower;
			this.lat = lat;
			this.lon = lon;
			this.alt = alt;
			this.azimuth = azimuth;
			// rssi starts as peakPower; it is both the sort key and the source of the line weight
			// in getLocationDetectionPoint.
			this.rssi = peakPower;
			this.markerColor = markerColor;
		}
	}

	public interface OnMarkerClickEventListener{
		void clickAction(Marker clickMarker);
	}

	private OnMarkerClickEventListener markerClickEventListener = null;

	private OnMapUIEventListener onMapUIEventListener;

	/**
	 * Camera target from the last idle event; it is the fallback for the location retry and the
	 * centre used by changeZoomLevel, and stays null until the first idle.
	 */
	private LatLng mDisplayCenter;
	/**
	 * Origin of the flat coordinates used for triangulation and the position where new measurement
	 * markers are placed.
	 */
	private LatLng mCurrentLatlng;

	private Marker currentLocationMarker;
	/**
	 * The red circle; it is created lazily by drawDetectionPoint and reset to null by
	 * clearAllMarker.
	 */
	private Marker detectionLocationMarker;

	/**
	 * At most one pending task: every restart cancels the previous Timer, so only the last request
	 * in a one-second window fires.
	 */
	private Timer mDataLoadBlockTimer;
	private Timer mTrackingBlockTimer;

	private float currentAzimuth = 0;


	/**
	 * Measurement markers, oldest first; drawAddMarker evicts from index 0 once 100 are held.
	 */
	private List<Marker> addMarkerList = Lists.newArrayList();
	/**
	 * At least three markers are needed before a circle is drawn, and at most the five strongest
	 * enter the solve.
	 */
	private final int MEAS_MARKER_COUNT_MIN = 3;
	private final int MEAS_MARKER_COUNT_MAX = 5;
	/**
	 * Receives the map bearing at the start of every camera move.
	 */
	private Action1<Float> mapBearingApplyAction = null;

	@Override
	public void onMapReady(GoogleMap p_googleMap) {
		super.onMapReady(p_googleMap);
		mGoogleMap.setOnCameraMoveStartedListener(this);
		mGoogleMap.setOnCameraIdleListener(this);

		// With rotate gestures off, the bearing changes only through code, so the flat marker
		// rotations stay tied to compass azimuths.
		mGoogleMap.getUiSettings().setRotateGesturesEnabled(false);

		// Returning true consumes every marker click, so the default behaviour (info window,
		// camera move) never runs, even for markers without a MarkerInfo tag.
		mGoogleMap.setOnMarkerClickListener(((marker) -> {
			if (markerClickEventListener != null && marker.getTag() != null && marker.getTag() instanceof MarkerInfo){
				markerClickEventListener.clickAction(marker);
			}
			return true;
		}));

		PciScanMarkerManager.getInstance().setGoogleMap(mGoogleMap);
		PciScanMarkerManager.getInstance().setReady(true);
		// The first diameter report comes one second after the map is ready.
		datablockTimerStart();

		// If reading the location throws, one retry runs after 1.5 s on the UI thread and falls
		// back to the last camera centre; setCurrentPosition ignores null.
		try
		{
			setCurrentPosition(getCurrentLocation());
		}
		catch(Exception e){
			e.printStackTrace();

			final Timer retryTimer = new Timer();
			retryTimer.schedule(new TimerTask() {
				@Override
				public void run() {
					// Cancelling inside the task ends this one-shot Timer's thread.
					retryTimer.cancel();
					// The fragment may have been detached during the delay.
					if(getActivity() == null){return;}
					getActivity().runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if(getCurrentLocation() != null)
								setCurrentPosition(getCurrentLocation());
							else if(mDisplayCenter != null)
								setCurrentPosition(mDisplayCenter);
						}
					});

				}
			}, 1500);
		}
	}

	/**
	 * Debounced: each call replaces the pending task, and after 1000 ms the camera target is read
	 * on the UI thread, where GoogleMap calls must run.
	 */
	private void datablockTimerStart(){
		if(mDataLoadBlockTimer != null)
			try {mDataLoadBlockTimer.cancel();} catch (Exception e) {e.printStackTrace();}

		mDataLoadBlockTimer = new Timer();
		mDataLoadBlockTimer.schedule(new TimerTask() {
			@Override
			public void run() {if(getActivity() == null){return;}
				getActivity().runOnUiThread(()->{
					onMapUIEventListener.ChangeCurrentDiameter(mGoogleMap.getCameraPosition().target, 1000);
				});
			}
		}, 1000);
	}

	/**
	 * Stores the position and hands it to the base class as a GPS Location; the camera follows
	 * only when the map is ready and tracking is on, using the current zoom level.
	 */
	public void setCurrentPosition(LatLng p_position){
		if(p_position == null) return;

		mCurrentLatlng = p_position;
		Location loc = new Location(LocationManager.GPS_PROVIDER);
		loc.setLatitude(p_position.latitude);
		loc.setLongitude(p_position.longitude);
		setCurrentLocation(loc);

		if(isReady() == false) return;

		if(isTrackingMode()) {
			mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(mCurrentLatlng).zoom(mZoomLevel).build()));
			datablockTimerStart();
		}

	}

	/**
	 * Records the new centre; a zoom change triggers a notification and a redraw of the circle,
	 * whose pixel size depends on the zoom.
	 */
	@Override
	public void onCameraIdle() {
		mDisplayCenter = mGoogleMap.getCameraPosition().target;

		if(!isTrackingMode()){
			if(mTrackingBlockTimer != null)
				try {mTrackingBlockTimer.cancel();} catch (Exception e) {e.printStackTrace();}

			mTrackingBlockTimer = new Timer();
			mTrackingBlockTimer.schedule(new TimerTask() {
				@Override
				public void run() {
				}
			}, 5000);
		}

		if(mZoomLevel != mGoogleMap.getCameraPosition().zoom)
		{
			mZoomLevel = mGoogleMap.getCameraPosition().zoom;
			onMapUIEventListener.ChangeZoomlevel(mZoomLevel);
			drawDetectionPoint();
		}
	}

	@Override
	public void onCameraMoveStarted(int i) {

		// Only user gestures end tracking; programmatic moves such as those from
		// setCurrentPosition leave it on.
		if (i == GoogleMap.OnCameraMoveStartedListener.REASON_GESTURE) {
			if(isTrackingMode()) setTrakingMode(false);
		}

		if(mTrackingBlockTimer != null)
			try {mTrackingBlockTimer.cancel();} catch (Exception e) {e.printStackTrace();}

		mTrackingBlockTimer = new Timer();
		mTrackingBlockTimer.schedule(new TimerTask() {
			@Override
			public void run() {
			}
		}, 15000);

		if(mapBearingApplyAction != null){mapBearingApplyAction.call(getMapBearing());}

		// Restarting here makes the diameter report arrive one second after the last move started.
		datablockTimerStart();
	}

	/**
	 * Does nothing until the first idle event has set mDisplayCenter; the instant move triggers
	 * onCameraIdle, which then picks up and reports the new zoom.
	 */
	public void changeZoomLevel(float zoomLevel){
		if(mDisplayCenter == null) return;
		setmZoomLevel(mZoomLevel);
		mGoogleMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition.builder().target(mDisplayCenter).zoom(zoomLevel).build()));
	}

	@Override
	public void onDestroy() {
		// Cancelling the timers stops queued tasks from posting work after destruction.
		if(mDataLoadBlockTimer != null) mDataLoadBlockTimer.cancel();
		if(mTrackingBlockTimer != null) mTrackingBlockTimer.cancel();
		super.onDestroy();
	}

	public void setOnMapUIEventListener(OnMapUIEventListener p_listener){

		onMapUIEventListener = p_listener;
	}

	public OnMapUIEventListener getOnMapUIEventListener(){
		return onMapUIEventListener;
	}

	/**
	 * Notifies the listener on every call, even when the value does not change.
	 */
	public void setTrakingMode(boolean p_bFlag)
	{
		isTrackingMode = p_bFlag;
		onMapUIEventListener.ChangeTrackingState(isTrackingMode);
	}




	/**
	 * Returns the four points distanceM away on a sphere of radius WGS84_R, in order north, south,
	 * east, west. For 50 m, dLat = 50/6378137 ≈ 7.84e-6 rad ≈ 0.000449°; east and west are scaled
	 * by 1/cos(lat), so at 60° the offset doubles to ≈ 0.000898°. Near the poles (|cos| < 1e-12)
	 * the longitude offset is set to 0 to avoid dividing by almost zero. A null input returns
	 * null.
	 */
	private List<LatLng> moveNSEW(LatLng latLng, double distanceM) {
		if (latLng == null) {return null;}
		double latRad = Math.toRadians(latLng.latitude);
		double dLat = distanceM / WGS84_R;
		double cosLat = Math.cos(latRad);
		double dLon = (Math.abs(cosLat) < 1e-12) ? 0.0 : (distanceM / (WGS84_R * cosLat));
		LatLng north = new LatLng(latLng.latitude + Math.toDegrees(dLat), latLng.longitude);
		LatLng south = new LatLng(latLng.latitude - Math.toDegrees(dLat), latLng.longitude);
		LatLng east  = new LatLng(latLng.latitude, latLng.longitude + Math.toDegrees(dLon));
		LatLng west  = new LatLng(latLng.latitude, latLng.longitude - Math.toDegrees(dLon));


		List<LatLng> locationList = Lists.newArrayList(north, south, east, west);


		return locationList;
	}

	/**
	 * Ends tracking and fits the camera around the current-location marker, the circle's four edge
	 * points (radius = half the diameter) and every measurement marker. Both the current-location
	 * and detection markers must already exist, or getPosition throws NullPointerException.
	 */
	public void setTrackingDetectionPoint(){
		setTrakingMode(false);

		List<LatLng> pointList = Lists.newArrayList();
		// The same marker-count formula as the drawn circle, so the edge points match its size in
		// metres.
		float detectionDiamater = getDetectionPointDiameter();

		pointList.add(currentLocationMarker.getPosition());

		List<LatLng> planeLatLonList = moveNSEW(detectionLocationMarker.getPosition(), detectionDiamater/2f);
		pointList.addAll(planeLatLonList);

		for(Marker measMarker : addMarkerList){
			pointList.add(measMarker.getPosition());
		}


		if(pointList.isEmpty()){return;}
		if (pointList.size() == 1) {
			CameraUpdate cu = CameraUpdateFactory.newLatLngZoom(pointList.get(0), 16f);
			mGoogleMap.animateCamera(cu);
			return;
		}

		LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();
		for (LatLng latLng : pointList) {
			if (latLng != null) {	boundsBuilder.include(latLng);}
		}

		LatLngBounds bounds;
		// build throws IllegalStateException when no point was included; the camera then stays
		// where it is.
		try {bounds = boundsBuilder.build();}
		catch (IllegalStateException e) {return;}

		// Math.max(100, 0) evaluates to 100, so the bounds get 100 px of padding.
		CameraUpdate cu = CameraUpdateFactory.newLatLngBounds(bounds, Math.max(100, 0));
		mGoogleMap.animateCamera(cu);


	}

	/**
	 * Only stores the heading; the next drawCurrentLocationMarker or drawAddMarker applies it.
	 */
	public void setAzimuth(float p_azimuthDeg){
		currentAzimuth = p_azimuthDeg;
	}

	public float getAzimuth(){
		return currentAzimuth;
	}

	/**
	 * The first call creates the marker and jumps to zoom 17; later calls only move and rotate it.
	 * Z-index 9999 keeps it above the measurement markers.
	 */
	public void drawCurrentLocationMarker(){

		if(mGoogleMap == null || mCurrentLatlng == null){return;}

		if(currentLocationMarker == null) {
			currentLocationMarker = mGoogleMap.addMarker(new MarkerOptions()
					.position(mCurrentLatlng)
					.icon(createMarkerIcon(true, 0xFF0000FF, "", 0f, false))
					.anchor(0.5f, 0.5f)
					.flat(true)
					.rotation(currentAzimuth)
					.title("현재 위치"));
			currentLocationMarker.setZIndex(9999);

			mGoogleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(mCurrentLatlng, 17f));
		}
		else{
			currentLocationMarker.setPosition(mCurrentLatlng);
			currentLocationMarker.setRotation(currentAzimuth);
		}
	}

	/**
	 * The marker is placed at mCurrentLatlng with the arrow at currentAzimuth, while triangulation
	 * later reads lat, lon and azimuth from the MarkerInfo tag.
	 */
	public void drawAddMarker(MarkerInfo markerInfo){
		if(mGoogleMap == null || mCurrentLatlng == null){return;}

		String markerPowerStr;
		if (markerInfo.detectionType == 0){markerPowerStr = String.format("%.2f dBm", markerInfo.peakPower);}
		else {markerPowerStr = String.format("%.2f dBc", markerInfo.peakPower);}

		BitmapDescriptor iconBitmap = createMarkerIcon(false, markerInfo.markerColor, markerPowerStr, currentAzimuth, false);

		Marker measMarker = mGoogleMap.addMarker(new MarkerOptions()
				.position(mCurrentLatlng)
				.icon(iconBitmap)
				.anchor(0.5f, 0.5f)
				.flat(true)
				.title("현재 위치"));
		measMarker.setTag(markerInfo);

		// keep at most 100 measurement markers, dropping the oldest
		if (100 <= addMarkerList.size()) {
			Marker oldMarker = addMarkerList.get(0);
			oldMarker.remove();
			addMarkerList.remove(0);
		}

		addMarkerList.add(measMarker);

	}

	/**
	 * Diameter in metres is 100 - (n - 3) * 40, floored at 20: n = 3 gives 100, n = 4 gives 60,
	 * and n = 5 or more gives 20. For n below 3 it grows, e.g. n = 0 gives 220.
	 */
	private float getDetectionPointDiameter(){
		float detectionDiameter = 100f;
		float decreaseFactor = 40f;

		detectionDiameter -= (addMarkerList.size() - MEAS_MARKER_COUNT_MIN) * decreaseFactor;
		if(detectionDiameter < 20){detectionDiameter = 20f;}


		System.out.println("[DevLog] getDetectionPointDiameter : " + detectionDiameter);

		return detectionDiameter;
	}

	/**
	 * Returns false when the map is missing or fewer than three markers exist, leaving any
	 * existing circle as it is; otherwise it regenerates the circle bitmap at the current scale
	 * and moves the marker.
	 */
	public boolean drawDetectionPoint(){
		if(mGoogleMap == null){return false;}

		if(addMarkerList.size() < MEAS_MARKER_COUNT_MIN){return false;}

		LatLng llDetectionPoint = getLocationDetectionPoint();
		System.out.println("[DevLog] llDetectionPoint : " + String.format("(%.6f, %.6f)", llDetectionPoint.latitude, llDetectionPoint.longitude));


		float detectionDiamater = getDetectionPointDiameter();

		int dPx = (int) metersToPixelsAtCenter(mGoogleMap, detectionDiamater);
		// The circle is never drawn smaller than 20 px, even when zoomed far out.
		if(dPx < 20){dPx=20;}

		BitmapDescriptor descRedTransparentCircle = createRedTransparentCircleDescriptor(dPx);

		if(detectionLocationMarker == null){
			detectionLocationMarker = mGoogleMap.addMarker(new MarkerOptions()
					.position(llDetectionPoint)
					.icon(descRedTransparentCircle)
					.anchor(0.5f, 0.5f)
					.flat(true)
					.rotation(currentAzimuth)
					.title("불요파 예측 지점"));
		} else {
			detectionLocationMarker.setIcon(descRedTransparentCircle);
			detectionLocationMarker.setPosition(llDetectionPoint);
		}

		return true;
	}

	/**
	 * Takes the centre of the visible region, snaps it to a screen pixel and back, moves it north
	 * by the given metres and measures the on-screen distance. Moving north needs no cos(lat)
	 * scaling. It returns 0 for a null map, a null projection or a non-positive distance.
	 */
	public float metersToPixelsAtCenter(GoogleMap map, float meters) {
		if (map == null || meters <= 0f) return 0f;
		Projection projection = map.getProjection();
		if (projection == null) return 0f;

		LatLng farLeft  = projection.getVisibleRegion().farLeft;
		LatLng nearRight= projection.getVisibleRegion().nearRight;

		LatLng center = new LatLng(
				(farLeft.latitude + nearRight.latitude) / 2.0,
				(farLeft.longitude+ nearRight.longitude) / 2.0
		);

		Point centerPx   = projection.toScreenLocation(center);
		LatLng centerLat = projection.fromScreenLocation(centerPx);

		double dLatDeg = Math.toDegrees(meters / WGS84_R);
		LatLng latLngMoved  = new LatLng(centerLat.latitude + dLatDeg, centerLat.longitude);

		Point a = projection.toScreenLocation(centerLat);
		Point b = projection.toScreenLocation(latLngMoved);

		double pixelDistance = Math.hypot(b.x - a.x, b.y - a.y);

		return (float) pixelDistance;
	}


	/**
	 * With strokePx at 0 the padding is 0, so the bitmap is exactly diameterPx square; the fill is
	 * red at alpha 80 of 255, about 31% opacity. A non-positive size is raised to 1.
	 */
	public BitmapDescriptor createRedTransparentCircleDescriptor(int diameterPx) {
		if (diameterPx <= 0) diameterPx = 1;

		float strokePx = 0f;

		float borderExtra = Math.max(0f, strokePx);
		int pad = (int) Math.ceil(borderExtra);
		int outW = diameterPx + pad * 2;
		int outH = diameterPx + pad * 2;

		Bitmap bmp = Bitmap.createBitmap(outW, outH, Bitmap.Config.ARGB_8888);
		Canvas c = new Canvas(bmp);

		float cx = outW / 2f;
		float cy = outH / 2f;
		float fillRadius = diameterPx / 2f;

		Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
		fill.setStyle(Paint.Style.FILL);
		fill.setARGB(clamp255(80),  255,  0, 0);
		c.drawCircle(cx, cy, fillRadius, fill);

		return BitmapDescriptorFactory.fromBitmap(bmp);
	}

	private int clamp255(int v) { return Math.max(0, Math.min(255, v)); }

	/**
	 * Draws on a 180x180 bitmap centred at (90, 90), matching the (0.5, 0.5) anchor. The arrow is
	 * built pointing up (north) and rotated clockwise by rotationDeg. The circles go on top of the
	 * arrow's base, and the label is drawn after restore so it stays upright. The own-location
	 * style uses a blue, thicker arrow and no label.
	 */
	private static BitmapDescriptor createMarkerIcon(boolean isMyLocationMarker, int mainColor, String powerDbm, float rotationDeg, boolean isFocus) {
		int baseW = 180;
		int baseH = 180;

		Bitmap baseBitmap = Bitmap.createBitmap(baseW, baseH, Bitmap.Config.ARGB_8888);
		Canvas rotatedCanvas = new Canvas(baseBitmap);

		float cx = baseW / 2f;
		float cy = baseH / 2f;

		float outerCircleRadius = 21.6f;
		float innerCircleRadius = 18f;

		float arrowShaftLength;
		float arrowHeadLength;
		float arrowHalfHead;
		float outlineStrokeWidth;
		float arrowStrokeWidth;

		int arrowColor;
		if (isMyLocationMarker){
			arrowColor = 0xFF0000FF; //blue color
			arrowShaftLength = 86.4f;
			arrowHeadLength = 50*0.36f;

			arrowHalfHead = 35*0.36f;
			outlineStrokeWidth = 20*0.36f;
			arrowStrokeWidth = 25*0.36f;
		}
		else{
			arrowColor = 0xFFFF0000; //red color
			arrowShaftLength = 86.4f;
			arrowHeadLength = 35*0.36f;

			arrowHalfHead = 25*0.36f;
			outlineStrokeWidth = 15*0.36f;
			arrowStrokeWidth = 20*0.36f;
		}

		float powerTextSize = 60*0.36f;
		float powerTextOutlineOffset = 10*0.36f;
		int textOverlayHeight = 43;
		// (int)21.6 is 21, so the label band starts at y = 111, just below the outer circle.
		int textOverlayTop = (int)outerCircleRadius + baseH/2;

		float arrowOffset = innerCircleRadius*0.2f;
		float arrowStartX = cx;
		// The shaft starts 3.6 px below the centre, inside the circles, and its tip reaches y =
		// 3.6, so it stays within the bitmap.
		float arrowStartY = cy + arrowOffset;

		float arrowTipX = cx;
		float arrowTipY = cy - arrowShaftLength;

		float headLeftX = arrowTipX - arrowHalfHead;
		float headLeftY = arrowTipY + arrowHeadLength;
		float headRightX = arrowTipX + arrowHalfHead;
		float headRightY = arrowTipY + arrowHeadLength;


		float northOffsetDeg = 0f;

		Paint arrowPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		arrowPaint.setStyle(Paint.Style.STROKE);
		arrowPaint.setStrokeCap(Paint.Cap.ROUND);
		arrowPaint.setStrokeJoin(Paint.Join.ROUND);
		// 2.1) 몸통(세로줄)
		rotatedCanvas.save();
		rotatedCanvas.rotate(rotationDeg + northOffsetDeg, cx, cy);
		arrowPaint.setStrokeWidth(outlineStrokeWidth);
		arrowPaint.setColor(arrowColor);
		rotatedCanvas.drawLine(arrowStartX, arrowStartY, arrowTipX, arrowTipY, arrowPaint);
		// 2.2) 화살촉(거꾸로 V)
		arrowPaint.setStrokeWidth(arrowStrokeWidth);
		arrowPaint.setColor(arrowColor);
		rotatedCanvas.drawLine(arrowTipX, arrowTipY, headLeftX,  headLeftY,  arrowPaint);
		rotatedCanvas.drawLine(arrowTipX, arrowTipY, headRightX, headRightY, arrowPaint);

		Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		circlePaint.setStyle(Paint.Style.FILL);
		if(isFocus){circlePaint.setColor(0xFF000000);}
		else{circlePaint.setColor(0xFFFFFFFF);}
		// Circles drawn after the arrow hide the start of the shaft; a focused marker gets a black
		// ring instead of a white one.
		rotatedCanvas.drawCircle(cx, cy, outerCircleRadius, circlePaint);

		circlePaint.setColor(mainColor);
		rotatedCanvas.drawCircle(cx, cy, innerCircleRadius, circlePaint);

		rotatedCanvas.restore();

		if(!isMyLocationMarker){
			Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
			textPaint.setTypeface(Typeface.DEFAULT_BOLD);
			textPaint.setTextAlign(Paint.Align.CENTER);
			textPaint.setTextSize(powerTextSize);



			Paint.FontMetrics fm = textPaint.getFontMetrics();

			float textCenterY = textOverlayTop + (textOverlayHeight / 2f);
			// Subtracting half of ascent + descent centres the glyphs vertically on y = 132.5, the
			// middle of the 43 px band.
			float baseLineY = textCenterY - (fm.ascent + fm.descent) / 2f;

			Paint textOutlinePaint = new Paint(textPaint);
			textOutlinePaint.setStyle(Paint.Style.STROKE);
			textOutlinePaint.setStrokeWidth(powerTextOutlineOffset);
			textOutlinePaint.setColor(0xFF000000);

			// The black stroke is drawn first and the coloured fill over it, which gives outlined
			// text.
			rotatedCanvas.drawText(powerDbm, cx, baseLineY, textOutlinePaint);

			textPaint.setStyle(Paint.Style.FILL);
			textPaint.setColor(mainColor);
			rotatedCanvas.drawText(powerDbm, cx, baseLineY, textPaint);
		}





		return BitmapDescriptorFactory.fromBitmap(baseBitmap);
	}

	/**
	 * Rotates a decoded resource about its centre into a bitmap of the same size, so corners can
	 * be cropped, then centres black bold text (height/7) in the lower half using the text's
	 * measured bounds.
	 */
	private static BitmapDescriptor createMarkerIconWithTextOverlay(Context ctx, int baseResId, String powerDbm, float rotationDeg) {
		Resources res = ctx.getResources();
		Bitmap baseBitmap = BitmapFactory.decodeResource(res, baseResId);
		int baseWidth  = baseBitmap.getWidth();
		int baseHeight = baseBitmap.getHeight();

		Bitmap rotatedBitmap = Bitmap.createBitmap(baseWidth, baseHeight, Bitmap.Config.ARGB_8888);
		Canvas rotatedCanvas = new Canvas(rotatedBitmap);

		Matrix rotateMatrix = new Matrix();
		rotateMatrix.setRotate(rotationDeg, baseWidth/2f, baseHeight/2f);

		rotatedCanvas.drawBitmap(baseBitmap, rotateMatrix, null);

		int overlayHeight = baseHeight / 2;
		int overlayTop = baseHeight - overlayHeight;

		Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		textPaint.setColor(0xFF000000);
		textPaint.setTypeface(Typeface.DEFAULT_BOLD);
		textPaint.setTextSize(baseHeight / 7f);

		Rect bounds = new Rect();
		textPaint.getTextBounds(powerDbm, 0, powerDbm.length(), bounds);
		float textWidth  = bounds.width();

		float x = (baseWidth - textWidth) / 2f;
		float overlayCenterY = overlayTop + (overlayHeight / 2f);
		float y = overlayCenterY - ((bounds.top + bounds.bottom) / 2f);

		rotatedCanvas.drawText(powerDbm, x, y, textPaint);

		return BitmapDescriptorFactory.fromBitmap(rotatedBitmap);
	}

	/**
	 * Matches markers by id; breaking right after removing from the list avoids a
	 * ConcurrentModificationException from the for-each loop. The circle is then recomputed from
	 * the remaining markers.
	 */
	public void removeMarker(Marker p_mkMarker){
		for(Marker mkMeas : addMarkerList){
			if(p_mkMarker.getId().equals(mkMeas.getId())){
				addMarkerList.remove(mkMeas);
				mkMeas.remove();
				break;
			}
		}

		drawDetectionPoint();
	}

	/**
	 * Removes the circle and all measurement markers; the current-location marker is kept.
	 */
	public void clearAllMarker(){
		if(detectionLocationMarker != null){
			detectionLocationMarker.remove();
			detectionLocationMarker = null;
		}

		for (Marker mkMeas : addMarkerList) {
			mkMeas.remove();
		}

		addMarkerList.clear();
	}

	/**
	 * Equatorial radius in metres, used as the radius of a sphere.
	 */
	private final double WGS84_R = 6378137.0;

	/**
	 * Turns one measurement into the line a*x + b*y + c = 0 through its point along its bearing.
	 * 90 - azimuth converts a compass bearing (clockwise from north) into a math angle
	 * (counter-clockwise from +x). (a, b) = (sin θ, -cos θ) is normal to the direction (cos θ, sin
	 * θ). Azimuth 0 gives a = 1, b ≈ 0, c = -x, the vertical line through the point.
	 */
	public static class AngleOfArrivalTriangulationVO {
		double xLocation;
		double yLocation;
		float azimuth;
		float rssi;

		double azimuthConversion;
		double ai;
		double bi;
		double ci;

		double w;
		double w_ai;
		double w_bi;
		double w_ci;

		public AngleOfArrivalTriangulationVO(double xLocation, double yLocation, float azimuth, float rssi) {
			this.xLocation = xLocation;
			this.yLocation = yLocation;
			this.azimuth = azimuth;
			this.rssi = rssi;

			this.azimuthConversion = 90 - azimuth;
			this.ai = Math.sin(Math.toRadians(azimuthConversion));
			this.bi = -Math.cos(Math.toRadians(azimuthConversion));
			this.ci = -((ai * xLocation) + (bi * yLocation));

			// Converts dB to a linear weight: -40 gives 1e-4 and -50 gives 1e-5, so 10 dB more
			// counts ten times as much. w_ci is w * (a*x + b*y), the weighted right-hand side.
			this.w = Math.pow(10, rssi/10.0);
			this.w_ai = w * ai;
			this.w_bi = w * bi;
			this.w_ci = -(w * ci);
		}
	}

	public void setMapBearingAction(Action1<Float> p_action){mapBearingApplyAction=p_action;}

	public float getMapBearing(){
		float bearing = 0f;
		if(mGoogleMap != null){bearing = mGoogleMap.getCameraPosition().bearing;}
		return bearing;
	}

	public void setMarkerClickEventListener(OnMarkerClickEventListener p_listener){markerClickEventListener = p_listener;}

	// Weighted least-squares intersection of the bearing lines of the strongest markers
	private LatLng getLocationDetectionPoint() {
		// The current position is the origin; markers exist only if drawAddMarker ran while it was
		// non-null.
		double refLat = mCurrentLatlng.latitude;
		double refLon = mCurrentLatlng.longitude;
		System.out.println("[DevLog] refLatLon : " + String.format("(%.6f, %.6f)", refLat, refLon));

		List<AngleOfArrivalTriangulationVO> voList = Lists.newArrayList();
		for(Marker marker : addMarkerList){
			// Markers without a MarkerInfo tag add no line.
			if (marker.getTag() == null || marker.getTag() instanceof MarkerInfo == false){continue;}

			MarkerInfo mkTag = (MarkerInfo)(marker.getTag());
			double[] calcPoint = latLonToXY(mkTag.lat, mkTag.lon, refLat, refLon);

			System.out.println("[DevLog] calcPoint : " + String.format("(%.3f, %.3f)", calcPoint[0], calcPoint[1]));

			AngleOfArrivalTriangulationVO vo = new AngleOfArrivalTriangulationVO(calcPoint[0], calcPoint[1], mkTag.azimuth, mkTag.rssi);
			voList.add(vo);
		}

		// Sorted by descending rssi, so the loop below takes the five strongest lines.
		Collections.sort(voList, (o1, o2) -> {
			Float rssi1 = o1.rssi;
			Float rssi2 = o2.rssi;

			return rssi2.compareTo(rssi1);
		});

		// Normal equations for rows (w*a, w*b) with right-hand side w_ci: mATA_11, mATA_12 and
		// mATA_22 build the symmetric 2x2 matrix, while mATA_21 and mATA_12_21 hold the right-hand
		// vector (Σ w*a*rhs, Σ w*b*rhs).
		double mATA_11 = 0;
		double mATA_12 = 0;
		double mATA_21 = 0;
		double mATA_22 = 0;

		double mATA_12_21 = 0;

		for(int i = 0; (i < voList.size()) && (i < MEAS_MARKER_COUNT_MAX); i++){
			AngleOfArrivalTriangulationVO vo = voList.get(i);

			mATA_11 += (vo.w_ai * vo.w_ai);
			mATA_12 += (vo.w_ai * vo.w_bi);
			mATA_21 += (vo.w_ai * vo.w_ci);

			mATA_22 += (vo.w_bi * vo.w_bi);
			mATA_12_21 += (vo.w_bi * vo.w_ci);
		}

		double mATA_21_12 = mATA_12;
		// Parallel bearings give a determinant of 0; double division then yields Infinity or NaN
		// rather than an exception.
		double mATA_det = (mATA_11 * mATA_22) - (mATA_12 * mATA_21_12);

		// Cramer's rule. With w = 1, a northward line from (0, 0) and a westward line from (100,
		// 50) give a diagonal matrix of 1s, a right-hand side of (0, 50) and a result of (0, 50),
		// where the two lines cross.
		double xDetectionLocation = ((mATA_22 * mATA_21) + (- mATA_12_21 * mATA_21_12)) / mATA_det;
		double yDetectionLocation = ((- mATA_21_12 * mATA_21) + (mATA_11 * mATA_12_21)) / mATA_det;
		System.out.println("[DevLog] resultPoint : " + String.format("(%.3f, %.3f)", xDetectionLocation, yDetectionLocation));

		LatLng detectionPoint = xyToLatLon(xDetectionLocation, yDetectionLocation, refLat, refLon);
		return detectionPoint;
	}



	/**
	 * Same value as WGS84_R, but static, for the projection helpers.
	 */
	private static final double R = 6_378_137.0;
	/**
	 * 위도/경도 -> 평면 좌표(m) 변환 (기준점 lat0, lon0)
	 * x = R * Δλ * cos(lat0)
	 * y = R * Δφ
	 *
	 * @param latDeg   변환할 위도(도)
	 * @param lonDeg   변환할 경도(도)
	 * @param lat0Deg  기준 위도(도)
	 * @param lon0Deg  기준 경도(도)
	 * @return 평면 좌표 (x, y) in meters
	 */
	public double[] latLonToXY(double latDeg, double lonDeg, double lat0Deg, double lon0Deg) {
		// An equirectangular projection about the reference point, with x east and y north; it is
		// a close approximation only near the reference. For example, 0.001° of latitude is
		// 1.745e-5 rad * 6378137 ≈ 111.32 m.
		double lat = Math.toRadians(latDeg);
		double lon = Math.toRadians(lonDeg);
		double lat0 = Math.toRadians(lat0Deg);
		double lon0 = Math.toRadians(lon0Deg);

		double dLon = (lon - lon0);
		double dLat = (lat - lat0);

		double x = R * dLon * Math.cos(lat0);
		double y = R * dLat;

		return new double[]{x, y};
	}

	/**
	 * 평면 좌표(m) -> 위도/경도 역변환 (기준점 lat0, lon0)

	 * @param xMeters  평면 좌표 x (m)
	 * @param yMeters  평면 좌표 y (m)
	 * @param lat0Deg  기준 위도(도)
	 * @param lon0Deg  기준 경도(도)
	 * @return LatLng(위도/경도 도)
	 */
	public LatLng xyToLatLon(double xMeters, double yMeters, double lat0Deg, double lon0Deg) {
		// Exact inverse of latLonToXY for the same reference, e.g. y = 111.32 m returns the
		// reference latitude plus about 0.001°.
		double lat0 = Math.toRadians(lat0Deg);
		double lon0 = Math.toRadians(lon0Deg);

		double dLat = yMeters / R;
		double dLon = xMeters / (R * Math.cos(lat0));

		double lat = lat0 + dLat;
		double lon = lon0 + dLon;

		return new LatLng(Math.toDegrees(lat), Math.toDegrees(lon));
	}


}
