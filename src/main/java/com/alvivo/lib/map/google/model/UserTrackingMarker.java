/*
 * One tracking record shown as a map marker: user id, position, azimuth, bandwidth, channel power,
 * detection time and threshold. setTrackingInfo fills most of these in one step from a keyed map,
 * while holding the map's lock. The predicates classify the marker by its azimuth value and
 * compare power against threshold. The label and uuid setters return this, so calls can be
 * chained.
 */
package com.alvivo.lib.map.google.model;

import java.util.Map;

public class UserTrackingMarker  extends AbsMarkerObject {

	String userId = "";
	float latitude;
	float longitude;
	float azimuth;
	float bandwidth;
	float channelPower;
	String detectTime;
	float threshold;
	String markerLabel;

	int index = 0;

	String uuid = "";

	/**
	 * get Index
	 */
	public int getIndex() {
		return this.index;
	}

	@Override
	public String toString() {
		return String.format("idx=%d,time=%s, azi=%f", index, detectTime, azimuth);
	}

	public String getMarkerLabel() {
		return this.markerLabel;
	}

	public UserTrackingMarker setMarkerLabel(String label) {
		this.markerLabel = label;
		return this;
	}

	public String getUuid() {
		return this.uuid;
	}

	public UserTrackingMarker setUuid(String uuid) {
		this.uuid = uuid;
		return this;
	}

	public String getUserId() {
		return this.userId;
	}

	public float getLatitude() {
		return this.latitude;
	}

	public float getLongitude() {
		return this.longitude;
	}

	public void setAzimuth(float azimuth) {
		this.azimuth = azimuth;
	}

	public float getAzimuth() {
		return this.azimuth;
	}

	public boolean isUserLocationMarker() {
		// True only when the azimuth is exactly -1.
		return azimuth == -1;
	}

	public boolean isSpurInfoWithoutDirectionMarker() {
		// True for -1, for any value outside 0..360 inclusive, and for NaN, since every comparison
		// with NaN is false; e.g. 400 or -5 give true, while 0 and 360 give false.
		return azimuth == -1 || !(azimuth >= 0 && azimuth <= 360);
	}

	public boolean isThresholdOver() {
		// The comparison is strict, so equal power and threshold give false; both are 0 until
		// setTrackingInfo has run.
		return threshold < channelPower;
	}

	public float getBandwidth() {
		return this.bandwidth;
	}

	/**
	 * The float is autoboxed, so callers receive a Float typed as Object.
	 */
	public Object getChannelPower() {
		return this.channelPower;
	}

	public String getDetectTime() {
		return this.detectTime;
	}

	public UserTrackingMarker setTrackingInfo(Map<String, Object> trackingDataMap) {
		// Holding the map's monitor keeps any writer that also synchronizes on this map from
		// changing it mid-read; each numeric entry is cast to Float and unboxed, so a missing key
		// throws NullPointerException and a wrong type throws ClassCastException, leaving fields
		// assigned before the failure with their new values.
		synchronized(trackingDataMap) {
			this.userId = (String)trackingDataMap.get("ID");
			this.latitude = (Float)trackingDataMap.get("LATITUDE");
			this.longitude = (Float)trackingDataMap.get("LONGITUDE");
			this.azimuth = (Float)trackingDataMap.get("AZIMUTH");
			this.bandwidth = (Float)trackingDataMap.get("BW");
			this.channelPower = (Float)trackingDataMap.get("POWER");
			this.detectTime = (String)trackingDataMap.get("DETECT_TIME");
			threshold = (Float)trackingDataMap.get("THRESHOLD");
		}
		return this;
	}

}
