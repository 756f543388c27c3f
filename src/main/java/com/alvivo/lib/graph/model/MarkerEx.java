/*
 * Models a graph marker with change callbacks and display formatting. Setters store a value, call
 * an optional callback with this marker and return the marker for chaining; the X and Y setters
 * act only on a changed value and also push it to a store entry once keys are set with
 * setMarkerValueUpdateStoreKey. A delta marker links to a target marker, and its X and Y deltas
 * are this marker's value minus the target's. The static helpers turn markers into label,
 * frequency, time and dB strings and look up per-trace Y values at a marker's X, using
 * Float.MAX_VALUE for hidden traces.
 */
package com.alvivo.lib.graph.model;

import com.google.common.collect.Lists;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;

public class MarkerEx {
    /**
     * Sentinel Y meaning no valid reading; a new marker starts at this value.
     */
    public static final float INVALID_Y = -1000f;
    private int mID;
    private int mTraceId;
    private int mMarkerMode;
    private double mXValue;
    private float mYValue = INVALID_Y;
    private boolean mIsPeakContinue;
    private boolean mIsPeakMarker = false;
    private int mPeakIndex = 0;

    private boolean mIsZeroSpan = false;
    private double mSweepTimeUnit;

    /**
     * Set from outside when the marker lies beyond the left or right edge; the value helpers then
     * show "--" instead of a reading.
     */
    public boolean mIsLeftRangeOver = false;
    public boolean mIsRightRangeOver = false;

    /**
     * Marker a delta marker measures against; held by reference and null until set.
     */
    private MarkerEx mDeltaTargetMarker;

    /**
     * Store keys used by setXValue and setYValue; while null, changes go only to the callback.
     */
    private String markerValueXStoreKey = null;
    private String markerValueYStoreKey = null;

    /**
     * Both deltas are this marker minus the target, e.g. X 2,000,000 with target X 1,500,000 gives
     * 500,000; a null target throws NullPointerException.
     */
    Func1<MarkerEx, Double> GetDeltaXValueFunc = (targetMarker) -> mXValue - targetMarker.mXValue;
    Func1<MarkerEx, Float> GetDeltaYValueFunc = (targetMarker) -> mYValue - targetMarker.mYValue;

    /**
     * Predicate that is true only for the trace ID this marker is on.
     */
    Func1<Integer, Boolean> FilterWithTraceId = (tId) -> mTraceId == tId;
    public void setID(int id)
    {
        mID = id;
    }

    public MarkerEx setTraceId(int TraceId, Action1 action) {
        mTraceId = TraceId;
        if (action != null) {
            action.call(mInstance);
        }
        return mInstance;
    }
    public int getTraceId() {
        return mTraceId;
    }

    public float getYValue() {
        return mYValue;
    }

    /**
     * The comparison makes rewriting the same Y silent: the callback and the store update run only
     * when the value differs. Because NaN != NaN, a NaN Y counts as changed on every call.
     */
    public MarkerEx setYValue(float yValue, Action1 action) {
        if (mYValue != yValue) {
            mYValue = yValue;
            if (action != null) {
                action.call(mInstance);
            }
            if (markerValueYStoreKey != null) {
                ActionCreator_F.INSTANCE.UpdateStoreDataOnly( markerValueYStoreKey, yValue);
            }
        }

        return mInstance;
    }

    public double getXValue() {
        return mXValue;
    }

    public void setMarkerValueUpdateStoreKey (String markerValueXKey, String markerValueYKey) {
        markerValueXStoreKey = markerValueXKey;
        markerValueYStoreKey = markerValueYKey;
    }


    /**
     * Copies all marker fields except the store keys. X is assigned directly, so no X store update
     * happens, while Y goes through setYValue and updates the Y store entry when it differs. The
     * delta target is shared with the source, and a null source throws NullPointerException.
     */
    public MarkerEx copyMarkerEx (MarkerEx from) throws NullPointerException
    {
        mID = from.mID;
        mMarkerMode = from.mMarkerMode;
        mIsPeakContinue = from.mIsPeakContinue;
        mIsPeakMarker = from.mIsPeakMarker;
        mIsZeroSpan = from.mIsZeroSpan;
        mPeakIndex = from.mPeakIndex;
        mTraceId = from.mTraceId;
        mSweepTimeUnit = from.mSweepTimeUnit;
        mXValue = from.mXValue;
        setYValue(from.mYValue,null);
        mIsLeftRangeOver = from.mIsLeftRangeOver;
        mIsRightRangeOver = from.mIsRightRangeOver;
        setDeltaTargetMarker(from.getDeltaTargetMarker(), null);
        return mInstance;
    }

    @Override
    public String toString() {
        // DID shows the delta target's ID, or -1 when there is none.
        return String.format(
            "ID=%d, TID=%d, DID=%d, X=%f, Y=%f, Mode=%d, isPeakCon=%s, isPeak=%s, pIdx=%d, isZeroSpan=%s, isLeftOver=%s, isRightOver=%s",
            mID, mTraceId, (mDeltaTargetMarker!=null) ? mDeltaTargetMarker.mID : -1, mXValue, mYValue, mMarkerMode, mIsPeakContinue, mIsPeakMarker, mPeakIndex, mIsZeroSpan, mIsLeftRangeOver, mIsRightRangeOver
        );
    }

    public int getID() {
        return mID;
    }

    public int getPeakIndex() { return mPeakIndex;}

    public MarkerEx setPeakIndex (int PeakIndex, Action1 action)
    {
        mPeakIndex = PeakIndex;
        if(action != null)
            action.call(mInstance);
        return mInstance;
    }

    public double getSweepTimeUnit() {
        return mSweepTimeUnit;
    }

    public MarkerEx setSweepTimeUnit(double SweepTimeUnit, Action1 action) {
        mSweepTimeUnit = SweepTimeUnit;
        if(action != null)
            action.call(mInstance);
        return mInstance;
    }

    public boolean IsZeroSpan() {
        return mIsZeroSpan;
    }


    public MarkerEx setIsZeroSpan(boolean IsZeroSpan, Action1 action) {
        mIsZeroSpan = IsZeroSpan;
        if(action != null)
            action.call(mInstance);
        return mInstance;
    }


    /**
     * Labels use mID + 1, so ID 0 shows as 1. A delta label adds the target's name, as in
     * "D2(...)", and needs a non-null target. A peak marker gets the peak index + 1 appended: a
     * fixed marker with ID 0 and peak index 2 gives "F1-3". Off and unknown modes fall through to
     * "M".
     */
    public static String GetDispTypeStringGraph (MarkerEx marker)
    {
        String res = "";
        switch (marker.mMarkerMode)
        {
            case Marker.IMarkerMode.MODE_DELTA:
                res = String.format("D%d(%s)", marker.mID+1, ParameterDefineSettingCSA.getMarkerNameByMarkerType(marker.getDeltaTargetMarker().mMarkerMode, marker.getDeltaTargetMarker().mID));
                break;
            case Marker.IMarkerMode.MODE_FIXED:
                res = "F" + (marker.mID+1);
                break;
            case Marker.IMarkerMode.MODE_NORMAL:
            default:
                res = "M" + (marker.mID+1);
                break;
        }

        if(marker.IsPeakMarker ()) res += "-"+(marker.getPeakIndex() + 1);

        return res;
    }

    /**
     * Peak markers take precedence over mode: ID 0 with peak index 2 gives "P1-3" in any mode.
     * Otherwise the prefix is M, D or F, and off and unknown modes show as M.
     */
    public static String GetDispTypeString (MarkerEx marker) {
        String res = "";

        if(marker.IsPeakMarker())
        {
            res = "P"+(marker.mID+1) + "-"+(marker.getPeakIndex() + 1);
        }
        else
        {
            switch (marker.mMarkerMode)
            {
                case Marker.IMarkerMode.MODE_NORMAL:
                    res = "M" + (marker.mID+1);
                    break;
                case Marker.IMarkerMode.MODE_DELTA:
                    res = "D" + (marker.mID+1);
                    break;
                case Marker.IMarkerMode.MODE_FIXED:
                    res = "F" + (marker.mID+1);
                    break;
                default:
                    res = "M" + (marker.mID+1);
                    break;
            }
        }
        return res;
    }

    /**
     * With two or more args, args[0] is a zero-span flag and args[1] a sweep time, and both are
     * also written into the marker. Zero span formats X as a sweep-time string; otherwise X is
     * formatted as Hz. Delta markers format the difference to their target instead, e.g.
     * 1,500,000,000 minus 1,000,000,000 gives 500,000,000. With fewer than two args the Hz path is
     * used.
     */
    public static String GetDispTypeXValueString (MarkerEx marker, Object... args) {
        if (args.length > 1) {
            // Throws ClassCastException if args[0] is not a Boolean.
            boolean isZeroSpanMode = (boolean) args[0];
            double sweepTime = NumbersUtil.convertType(double.class, args[1]);

            marker.setIsZeroSpan(isZeroSpanMode,null);
            marker.setSweepTimeUnit(sweepTime, null);

            if(isZeroSpanMode)
            {
                if(marker.mMarkerMode == Marker.IMarkerMode.MODE_DELTA)
                {
                    double deltaXValue = marker.GetDeltaXValue();
                    long value = NumbersUtil.convertType(long.class, deltaXValue);
                    return Utils.getSweepTimeString(value);
                }
                else
                {
                    long xVal = NumbersUtil.convertType(long.class, marker.mXValue);
                    return Utils.getSweepTimeString(xVal);
                }
            }
            else
            {
                if(marker.mMarkerMode == Marker.IMarkerMode.MODE_DELTA)
                {
                    double deltaXValue = marker.GetDeltaXValue();
                    long dXVal = NumbersUtil.convertType(long.class, deltaXValue);
                    return Utils.getHzStringEx(dXVal, true);
                }
                else
                {
                    long xVal = NumbersUtil.convertType(long.class, marker.mXValue);
                    return Utils.getHzStringEx(xVal, true);
                }
            }
        }
        else {
            if(marker.mMarkerMode == Marker.IMarkerMode.MODE_DELTA)
            {
                double deltaXValue = marker.GetDeltaXValue();
                long dXVal = NumbersUtil.convertType(long.class, deltaXValue);
                return Utils.getHzStringEx(dXVal, true);
            }
            else
            {
                long xVal = NumbersUtil.convertType(long.class, marker.mXValue);
                return Utils.getHzStringEx(xVal, true);
            }
        }
    }

    public static String getMarkerFreq (MarkerEx marker) {
        long xVal = NumbersUtil.convertType(long.class, marker.mXValue);
        return Utils.getHzStringEx(xVal, true);
    }

    /**
     * When out of range, normal and delta markers show "--"; fixed and other modes still show
     * their stored Y.
     */
    public static String getMarkerValue (MarkerEx marker) {
        String res = "";

        if (marker.mIsLeftRangeOver || marker.mIsRightRangeOver) {
            switch (marker.mMarkerMode) {
                case Marker.IMarkerMode.MODE_NORMAL:
                case Marker.IMarkerMode.MODE_DELTA:
                    res = "--";
                    break;
                case Marker.IMarkerMode.MODE_FIXED:
                default:
                    res = GetDispTypeYValueString(NumbersUtil.convertType(double.class, marker.mYValue), false);
                    break;
            }
        }
        else {
            res = GetDispTypeYValueString(NumbersUtil.convertType(double.class, marker.mYValue), false);
        }

        return res;
    }

    public static String getDeltaFreq (MarkerEx marker) {
        double deltaXValue = marker.GetDeltaXValue();
        long dXVal = NumbersUtil.convertType(long.class, deltaXValue);
        return Utils.getHzStringEx(dXVal, true);
    }

    /**
     * Returns "--" unless this is a delta marker and both it and its target are in range; in that
     * case it formats this Y minus the target's Y as a delta dB string.
     */
    public static String getDeltaValue (MarkerEx marker) {
        String res = "";

        if (marker.mIsLeftRangeOver || marker.mIsRightRangeOver) {
            res = "--";
        }
        else {
            if (marker.isDeltaMarker()) {
                if (marker.getDeltaTargetMarker().mIsLeftRangeOver || marker.getDeltaTargetMarker().mIsRightRangeOver) {
                    res = "--";
                }
                else {
                    float deltaYValue = marker.GetDeltaYValue();
                    double dYVal = NumbersUtil.convertType(double.class, deltaYValue);
                    res = GetDispTypeYValueString(dYVal, true);
                }
            }
        else {
            res = "--";
        }
        }

        return res;
    }


    /**
     * When out of range, only normal mode gets the "--.-- dBm" placeholder; other modes still
     * format the stored Y.
     */
    public static String GetDispTypeYValueString (MarkerEx marker) {
        String res = "";

        if (marker.mIsLeftRangeOver || marker.mIsRightRangeOver) {
            switch (marker.mMarkerMode) {
                case Marker.IMarkerMode.MODE_NORMAL:
                    res = "--.-- dBm";
                    break;
                default:
                    res = GetDispTypeYValueString(NumbersUtil.convertType(double.class, marker.mYValue), false);
                    break;
            }
        }
        else {
            res = GetDispTypeYValueString(NumbersUtil.convertType(double.class, marker.mYValue), false);
        }

        return res;
    }
    /**
     * isDelta is passed inverted as the second getdBString flag, and the third flag is fixed at
     * false.
     */
    public static String GetDispTypeYValueString (double yVal, boolean isDelta)
    {
        return Utils.getdBString(yVal, !isDelta, false);
    }

    /**
     *
     * @param traceSeries : trace list
     * @param targetMarker : target marker has xValue
     * @return delta Y 값의 리스트
     */
    public static List<Float> GetDeltaYValueWithTargetMarker (MarkerEx marker,MarkerEx targetMarker, List<DataSeries> traceSeries)
    {
        // The target's trace ID is used directly as an index into traceSeries, so it must lie
        // within the list.
        int targetTraceInx = targetMarker.mTraceId;
        int targetFindIdx = traceSeries.get(targetTraceInx).findXIndex(targetMarker.mXValue);

        Float targetY = 0f;
        // If the target's X is not found in its trace, the target's stored Y is used instead.
        if (targetFindIdx == -1){
            targetY = targetMarker.mYValue;
        } else{
            targetY = traceSeries.get(targetTraceInx).getXYData().myValues[targetFindIdx];
        }
        List<Float> deltaYList = Lists.newArrayList();
        for (int i = 0; i < traceSeries.size(); i++)
        {
            DataSeries traceData = traceSeries.get(i);
            // A hidden trace yields Float.MAX_VALUE as a placeholder, so the list keeps one entry
            // per trace in order; the string helper below turns it into "--.--".
            if (traceData.getShowState() == false){
                deltaYList.add(Float.MAX_VALUE);
                continue;
            }
            int findIndex = traceData.findXIndex(marker.mXValue);

            Float nearestYValue = 0f;

            if (findIndex >= 0) {
                nearestYValue = traceData.getXYData().myValues[findIndex];
            } else {
                nearestYValue = marker.mYValue;
            }
            // The sign is target minus this marker, the reverse of GetDeltaYValue; e.g. a target
            // of -40 and a trace value of -55 give 15.
            float deltaYValue = targetY - nearestYValue;
            deltaYList.add(deltaYValue);
        }
        return deltaYList;
    }

    public static List<String> GetDispTypeYValueString (MarkerEx marker, List<Float> yValues)
    {
        List<String> dispYStrList = Lists.newArrayList();
        for (Float yValue : yValues) {
            String dispYStr;
            // Values below Float.MAX_VALUE are formatted with the marker's delta flags; the
            // hidden-trace placeholder becomes "--.--".
            if (yValue < Float.MAX_VALUE) {
                dispYStr = Utils.getdBString(yValue, !marker.isDeltaMarker(), marker.isDeltaMarker());
            } else {
                dispYStr = "--.--";
            }

            dispYStrList.add(dispYStr);
        }

        return dispYStrList;
    }

    /**
     * Both branches emit one list with one value per trace, in traceSeries order. Delta markers
     * get differences from GetDeltaYValueWithTargetMarker against their target; other modes get
     * each trace's Y at the marker's X.
     */
    public static Observable<List<Float>> GetTraceYValuesByXValue (List<DataSeries> traceSeries, MarkerEx targetMarker)
    {
        if(targetMarker.isDeltaMarker())
        {
            return Observable.just(GetDeltaYValueWithTargetMarker(targetMarker, targetMarker.mDeltaTargetMarker, traceSeries)).asObservable();
        }
        else  // normal, fix marker에서는 x 좌표를 이용하여 y 값을 구하도록,
        {
            return Observable.from(traceSeries) // get trace
                .map(dataSeries -> {

                    if (dataSeries.getShowState() == false) {
                        return Float.MAX_VALUE;
                    }

                    int findIdx = dataSeries.findXIndex(targetMarker.mXValue);

                    float yVal = 0;
                    if (findIdx >= 0){
                        yVal = dataSeries.getXYData().myValues[findIdx];
                    } else {
                        // If the X is not found on this trace, the marker's stored Y stands in.
                        yVal = targetMarker.mYValue;
                    }

                    return yVal;
                })
                .toList().asObservable();
        }
    }

    /**
     * Follows the same changed-value rule as setYValue, using the X store key.
     */
    public MarkerEx setXValue(double xValue, Action1 action) {

        if (mXValue != xValue) {
            mXValue = xValue;
            if (action != null) {
                action.call(mInstance);
            }
            if (markerValueXStoreKey != null) {
                ActionCreator_F.INSTANCE.UpdateStoreDataOnly( markerValueXStoreKey, xValue);
            }
        }

        return mInstance;
    }

    public int getMarkerMode() {
        return mMarkerMode;
    }

    public boolean isNormalMarker() {return mMarkerMode == Marker.IMarkerMode.MODE_NORMAL;}

    public boolean isFixedMarker() {return mMarkerMode == Marker.IMarkerMode.MODE_FIXED;}

    public boolean isDeltaMarker() {return mMarkerMode == Marker.IMarkerMode.MODE_DELTA;}

    public boolean isOffMarker() {return mMarkerMode == Marker.IMarkerMode.MODE_OFF;}

    public boolean isShowMarker() {return !isOffMarker();}

    /**
     * Unlike the X and Y setters, the mode and peak setters notify on every call and also log to
     * standard error.
     */
    public MarkerEx setMarkerMode(int markerMode, Action1 action)
    {
        mMarkerMode = markerMode;
        if(action != null)
            action.call(mInstance);
        System.err.println("[MARKER] UPDATE MODE");
        return mInstance;
    }

    public boolean IsPeakContinue() {
        return mIsPeakContinue;
    }

    public MarkerEx setIsPeakContinue(boolean IsPeakContinue, Action1 action) {
        mIsPeakContinue = IsPeakContinue;
        if(action != null)
            action.call(mInstance);
        System.err.println("[MARKER] PEAK CONTINUS MODE = "+toString());
        return mInstance;
    }

    public boolean IsPeakMarker() {
        return mIsPeakMarker;
    }

    public MarkerEx setIsPeakMarker(boolean IsPeakMarker, Action1 action) {
        mIsPeakMarker = IsPeakMarker;
        if(action != null)
            action.call(mInstance);
        System.err.println("[MARKER] PEAK MARKER MODE = "+toString());
        return mInstance;
    }

    public MarkerEx getDeltaTargetMarker() {
        return mDeltaTargetMarker;
    }

    public MarkerEx setDeltaTargetMarker(MarkerEx DeltaTargetMarker, Action1<Object> action) {
        this.mDeltaTargetMarker = DeltaTargetMarker;
        if(action != null)
            action.call(mInstance);
        return mInstance;
    }


    /**
     * Uses the stored delta target, so a null target throws NullPointerException inside the
     * function.
     */
    public Double GetDeltaXValue()
    {
        return GetDeltaXValueFunc.call(mDeltaTargetMarker);
    }

    public Float GetDeltaYValue()
    {
        return GetDeltaYValueFunc.call(mDeltaTargetMarker);
    }

    public Double GetDeltaXValue(MarkerEx targetMarker)
    {
        return GetDeltaXValueFunc.call(targetMarker);
    }

    public Float GetDeltaYValue(MarkerEx targetMarker)
    {
        return GetDeltaYValueFunc.call(targetMarker);
    }

    /**
     * Set to this in the constructor and returned by the chaining setters; the lambdas above read
     * fields of the same object.
     */
    private MarkerEx mInstance;

    public MarkerEx() { mInstance = this; }

    /**
     * Appends this marker to the given list and returns it, so it can serve as a map step in an Rx
     * chain.
     */
    Func1<List<MarkerEx>, MarkerEx> AddMarkerToList = new Func1<List<MarkerEx>, MarkerEx>() {
        @Override
        public MarkerEx call(List<MarkerEx> markerices) {
            markerices.add(mInstance);
            return mInstance;
        }
    };

}
