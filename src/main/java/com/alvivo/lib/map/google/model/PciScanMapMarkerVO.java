/*
 * Carries one scan sample (time, position and radio measurements), set once in the constructor and
 * read through getters only; with no setters, a sample keeps its values after creation.
 */
package com.alvivo.lib.map.google.model;

public class PciScanMapMarkerVO
{
    private String time;
    /**
     * The constructor takes primitive doubles, so these boxed coordinates are never null and
     * unboxing them into a LatLng cannot throw.
     */
    private Double latitude;
    private Double longitude;
    private int pciNum;
    private int ssbIdx;
    private float rssi;
    private float rsrp;
    private float rsrq;
    private float cinr;
    private float timeOffset;
    /**
     * Stored from the constructor's diffResult; PciScanMapMarker draws an "R" when it is 4 on a
     * white marker.
     */
    private int timeOffsetDiffResult;

    public PciScanMapMarkerVO(String time, double latitude, double longitude, int pciNum, int ssbIdx, float rssi, float rsrp, float rsrq, float cinr, float timeOffset, int diffResult) {
        this.time = time;
        this.latitude = latitude;
        this.longitude = longitude;
        this.pciNum = pciNum;
        this.ssbIdx = ssbIdx;
        this.rssi = rssi;
        this.rsrp = rsrp;
        this.rsrq = rsrq;
        this.cinr = cinr;
        this.timeOffset = timeOffset;
        this.timeOffsetDiffResult = diffResult;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public int getSSBIdx() {
        return ssbIdx;
    }

    public int getPciNum() {
        return pciNum;
    }

    public float getRssi() {
        return rssi;
    }

    public float getRSRP() {
        return rsrp;
    }

    public float getRSRQ() {
        return rsrq;
    }

    public float getCINR() {
        return cinr;
    }

    public float getTimeOffset() {
        return timeOffset;
    }

    public int getTimeOffsetDiffResult() {
        return timeOffsetDiffResult;
    }

    public String getTime() {
        return time;
    }
}
