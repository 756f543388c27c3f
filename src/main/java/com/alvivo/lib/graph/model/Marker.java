/*
 * Holds the state of one graph marker: its ID, owning trace, mode, X and Y position, peak-search
 * settings and an optional link to another marker. Each setter stores its value and then calls the
 * optional callback with null, so a caller can refresh after any change. init returns the marker
 * to an off, unlinked state and is also run by the constructor.
 */
package com.alvivo.lib.graph.model;

import rx.functions.Action1;

public class Marker {

    /**
     * Mode codes shared by Marker, MarkerEx and the display code; MAX_MODE is one past the last
     * mode value.
     */
    public interface IMarkerMode {
        int MODE_NORMAL = 0;
        int MODE_DELTA = 1;
        int MODE_FIXED = 2;
        int MODE_OFF = 3;
        int MAX_MODE = 4;
    }

    /**
     * Y value meaning "no valid reading"; isXValid treats it like NaN.
     */
    public static final float INVALID_Y = -1000f;

    private int mID;
    private int mTraceId;
    private int mMarkerMode;
    private double mXValue;
    private float mYValue;
    private boolean mIsPeakContinue;
    private boolean mIsSet;
    private int mPeakIndex;

    private Marker mDelta;

    /**
     * Leaves mID, mXValue and mYValue as they are; only the trace, mode, peak state and delta link
     * are reset.
     */
    public void init() {
        mTraceId = 0;
        mMarkerMode = IMarkerMode.MODE_OFF;
        mIsSet = false;
        mPeakIndex = 0;
        mIsPeakContinue = false;
        mDelta = null;
    }

    public Marker(int id) {
        mID = id;
        init();
    }

    /**
     * Any code outside the four modes, including MAX_MODE, yields "N/A".
     */
    public String getMarkerTypeText() {
        switch (mMarkerMode) {
            case IMarkerMode.MODE_NORMAL:
                return "Normal";
            case IMarkerMode.MODE_DELTA:
                return "Delta";
            case IMarkerMode.MODE_FIXED:
                return "Fixed";
            case IMarkerMode.MODE_OFF:
                return "Off";
            default:
                return "N/A";
        }
    }

    /**
     * Tests the stored Y value: false for infinite, NaN or exactly INVALID_Y, true otherwise.
     */
    public boolean isXValid() {
        if (Float.isInfinite(mYValue) || Float.isNaN(mYValue))
            return false;
        return mYValue != INVALID_Y;
    }

    //Getter/Setter ----------------------------------------------
    public int getID() {
        return mID;
    }

    public double getXValue() {
        return mXValue;
    }

    public float getYValue() {
        return mYValue;
    }

    public boolean isIsPeakContinue() {
        return mIsPeakContinue;
    }

    public int getPeakIndex() {
        return mPeakIndex;
    }

    public int getMarkerMode() {
        return mMarkerMode;
    }

    public int getTraceId() {
        return mTraceId;
    }

    public Marker getDelta() {
        return mDelta;
    }

    /**
     * The value is stored before the callback runs, so the callback sees the new mode; it receives
     * null rather than this marker.
     */
    public void setMarkerMode(int mode, Action1<Object> action) {
        mMarkerMode = mode;
        // action
        if (action != null) {
            action.call(null);
        }
    }

    public void setTraceId(int tId, Action1<Object> action) {
        mTraceId = tId;
        // action
        if (action != null) {
            action.call(null);
        }
    }

    public void setXValue(double xValue, Action1<Object> action) {
        mXValue = xValue;
        // action
        if (action != null) {
            action.call(null);
        }
    }

    public void setYValue(float yValue, Action1<Object> action) {
        mYValue = yValue;
        // action
        if (action != null) {
            action.call(null);
        }
    }

    public void setIsPeakContinue(boolean isPeakContinue, Action1<Object> action) {
        mIsPeakContinue = isPeakContinue;
        // action
        if (action != null) {
            action.call(null);
        }
    }

    public void setPeakIndex(int peakIndex, Action1<Object> action) {
        mPeakIndex = peakIndex;
        // action
        if (action != null) {
            action.call(null);
        }
    }

    public void setDelta(Marker deltaMarker, Action1<Object> action) {
        mDelta = deltaMarker;
        // action
        if (action != null) {
            action.call(null);
        }
    }

}
