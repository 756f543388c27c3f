package com.alvivo.lib.contents.sa;

import android.util.Log;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.ULNSStack;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    /**
     * This is shared by all instances, and getMaxRef overwrites it on every call, so a value set
     * elsewhere does not survive the next auto-range.
     */
    public static float AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;

	protected GraphContainer mGraphContainer;
	protected GraphContainer mGateSpectrumGraph;
    
    /**
     * This is 30 MHz, and it is the frequency step swipes use when no wheel step is stored.
     */
    protected long mSpan = 30 * 1000000;
    protected float mScale = 10;

    /**
     * Enum constants are singletons, so the thresholds and the ratio set here are shared by every
     * caller. The SEM peak filter always reads the MIN_MAX thresholds, whatever mode is passed.
     */
    public enum E_AutoRefLvAdjust {
        CENTER,
        EDGE,
        MIN_MAX;

        public float thresholdMax = 200;
        public float thresholdMin = -180;

        // -1 means "not set": the default ratio of the chosen adjust mode is used
        public float refLvArangementRatio = -1.f;

        public E_AutoRefLvAdjust setRefLvArangementRatio(float val){
            refLvArangementRatio = val;
            return this;
        }

        public E_AutoRefLvAdjust setRefLvArangementRatioClear(){
            refLvArangementRatio = -1.f;
            return this;
        }

        public void setThresholdMax(float val){
            thresholdMax = val;
        }

        public void setThresholdMin(float val){
            thresholdMin = val;
        }
    }

    /**
     * Returns the top reference level. With a stack present, it uses the last stack's minY with
     * ratio 0.95. Otherwise it uses the shown series. With no series it returns minTopRefY, and it
     * returns NaN when series 0 is null or has no x values.
     */
    public double getMaxRef(final double refStep, final double refDivConut, final double minTopRefY, final double maxTopRefY, final E_AutoRefLvAdjust adjObj) {

        if (mGraphContainer.GetStack() != null && mGraphContainer.GetStack().size() != 0) {
            AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;
            double minY = ((ULNSStack) mGraphContainer.GetStack().get(mGraphContainer.GetStack().size() - 1)).minY;
            // The int cast drops the fraction of the move-down. For example, 10 divisions times
            // 0.95 times a step of 10 gives about 95, added to minY.
            int moveDown = (int) ((float) refDivConut * AUTO_REF_LV_ARANGEMENT_RATIO * refStep);
            return minY + moveDown;
        } else {

            if (mGraphContainer.getSurfaceView().getDataSeriesCount() <= 0) {
                return minTopRefY;
            }

            DataSeries<Float, Float> xySeries = mGraphContainer.getSurfaceView().getDataSeries(0);
            if (xySeries == null) {
                return Double.NaN;
            }
            if (xySeries.getXYData().mxValues == null)
                return Double.NaN;

            // If no series is shown, minY stays at Double.MAX_VALUE. A series whose maximum is
            // below -200 never raises maxY.
            Double minY = Double.MAX_VALUE;
            Double maxY = -200.;
            for (int i = 0; i < mGraphContainer.getSurfaceView().getDataSeriesCount(); i++) {
                DataSeries<Float, Float> tmpSeries = mGraphContainer.getSurfaceView().getDataSeries(i);
                if (tmpSeries == null) {
                    continue;
                }

                synchronized (tmpSeries) {
                    if (tmpSeries == null) {
                        continue;
                    }

                    try {
                        if (tmpSeries.getShowState()) {
                            double tmpMinY = tmpSeries.getXYData().mMinY;
                            double tmpMaxY = tmpSeries.getXYData().mMaxY;

                            // SEM: skip peaks outside the thresholds when taking the min/max
                            if(mMeasureType == MeasurementType.SP_SEM) {
                                DataSeries.PeakPoint tmpPkPoint = null;

                                int t = 0;
                                // Takes the first peak at or below thresholdMax as the series
                                // maximum. If no peak qualifies, the XYData maximum is kept.
                                for(t = 0; t < tmpSeries.getPeakListSize(); t++){
                                    tmpPkPoint = tmpSeries.getPeakPoint(t);
                                    if(tmpPkPoint.y > E_AutoRefLvAdjust.MIN_MAX.thresholdMax)
                                        continue;
                                    else {
                                        tmpMaxY = tmpPkPoint.y;
                                        break;
                                    }

                                }

                                // Walks back from the last peak and takes the first one at or
                                // above thresholdMin as the series minimum.
                                for(t = tmpSeries.getPeakListSize() - 1; t > 0; t--){
                                    tmpPkPoint = tmpSeries.getPeakPoint(t);
                                    if(tmpPkPoint.y < E_AutoRefLvAdjust.MIN_MAX.thresholdMin)
                                        continue;
                                    else {
                                        tmpMinY = tmpPkPoint.y;
                                        break;
                                    }

                                }
                            }

                            if (minY > tmpMinY) {
                                minY = tmpMinY;
                            }
                            if (maxY < tmpMaxY) {
                                maxY = tmpMaxY;
                            }
                            // CENTER and EDGE read the last shown series. If none is shown, this
                            // stays series 0.
                            xySeries = tmpSeries;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            // SE returns here with a fixed 0.8 ratio, ignoring adjObj, maxY and the clamps. For
            // example, 10 divisions of 10 give a move-down of 80.
            if (mMeasureType == MeasurementType.SP_SE) {
                int moveDown = (int) ((float) refDivConut * 0.8f * refStep);
                double calcValue = minY + moveDown;

                return calcValue;
            }

            double refInterval = refStep * refDivConut;

            switch (adjObj) {
                case CENTER:
                    // Uses the y value at the middle x index. A ratio of 0.75 puts it a quarter of
                    // the range above the bottom.
                    final int centerIdx = xySeries.getXYData().mxValues.length / 2;
                    final float centerY = xySeries.getXYData().myValues[centerIdx];

                    minY = (double) centerY;
                    AUTO_REF_LV_ARANGEMENT_RATIO = 0.75f;

                    break;
                case EDGE:
                    final int startIdx = 0;
                    final int endIdx = xySeries.getXYData().mxValues.length - 1;
                    float startY = xySeries.getXYData().myValues[startIdx];
                    float endY = xySeries.getXYData().myValues[endIdx];
                    // EDGE bases the level on the average of the first and last points.
                    float avgV = (startY + endY) / 2f;
                    minY = (double) avgV;
                    AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;

                    break;
                case MIN_MAX:
                    AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;
                    break;
            }

            // This adds 0.05, so 0.95 becomes 1.0 and the base value sits a full range below the
            // top.
            if (mTechType == TechType.WCDMA_SETUP) {
                AUTO_REF_LV_ARANGEMENT_RATIO += 0.05f;
            }

            // An explicit ratio overrides both the mode default and the WCDMA bump. It is cleared
            // after use, so it lasts for one call. The enum constant is shared, so the next call
            // with that constant from anywhere picks it up.
            if(adjObj.refLvArangementRatio != -1.f)
                AUTO_REF_LV_ARANGEMENT_RATIO = adjObj.refLvArangementRatio;

            int moveDown = (int) ((float) refDivConut * AUTO_REF_LV_ARANGEMENT_RATIO * refStep);
            double topRef = minY + moveDown;

            if(adjObj.refLvArangementRatio != -1.f)
                adjObj.setRefLvArangementRatioClear();
            // The top is never set below the highest shown value.
            if (maxY > topRef) {
                topRef = maxY;
            }

            // round down, then bump an odd value up to the next even one
            topRef = Math.floor(topRef);
            // Only positive odd values are bumped up, because Java's % keeps the dividend's sign:
            // 15.7 floors to 15 and becomes 16, but -15 % 2 is -1, so -15 stays as it is.
            topRef = topRef % 2 == 1 ? (topRef + 1) : topRef;

            // These clamps test maxY, not topRef. When the highest trace reaches maxTopRefY, the
            // top is pinned there. When the trace lies more than one full range (refInterval)
            // below minTopRefY, the top is pinned to minTopRefY. Otherwise the computed topRef is
            // used as is.
            if (maxY >= maxTopRefY) {
                topRef = maxTopRefY;
            } else if (maxY <= minTopRefY - refInterval) {
                topRef = minTopRefY;
            }

            return topRef;
        }
    }

    /**
     * Takes the lowest shown value plus 9 scale divisions, clamped to [refLvMin, refLvMax]. For
     * example, -100 with scale 10 gives -10. With nothing shown, the result is refLvMax.
     */
    public double getXcanMaxRef(double scale, double refLvMin, double refLvMax) {
        Double minY = Double.MAX_VALUE;
        Double maxY = -200.;
        for (int i = 0; i < mGraphContainer.getSurfaceView().getDataSeriesCount(); i++) {
            DataSeries<Float, Float> tmpSeries = mGraphContainer.getSurfaceView().getDataSeries(i);
            if (tmpSeries == null) {
                continue;
            }
            synchronized (tmpSeries) {
                if (tmpSeries == null) {
                    continue;
                }

                try {
                    if (tmpSeries.getShowState()) {
                        double tmpMinY = tmpSeries.getXYData().mMinY;
                        double tmpMaxY = tmpSeries.getXYData().mMaxY;

                        if (minY > tmpMinY) {
                            minY = tmpMinY;
                        }
                        if (maxY < tmpMaxY) {
                            maxY = tmpMaxY;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        double targetRefLv = minY + scale * 9;
        if (refLvMax < targetRefLv) {
            targetRefLv = refLvMax;
        } else if (targetRefLv < refLvMin) {
            targetRefLv = refLvMin;
        }
        return targetRefLv;
    }

    protected void doubleTapAction(Object... params) {
        setRefLevelAutoRange(E_AutoRefLvAdjust.MIN_MAX);
    }

    /**
     * Auto-ranges the gate graph from its series 0 only. Returns false without dispatching
     * anything when that series is missing.
     */
    private boolean setTimeGateRefLvAutoRange() {
        Double minY = Double.MAX_VALUE;
        Double maxY = -200.;

        DataSeries<Float, Float> tmpSeries = mGateSpectrumGraph.getSurfaceView().getDataSeries(0);
        if (tmpSeries == null) {
            return false;
        }
        synchronized (tmpSeries) {
            double tmpMinY = tmpSeries.getXYData().mMinY;
            double tmpMaxY = tmpSeries.getXYData().mMaxY;

            if (minY > tmpMinY) {
                minY = tmpMinY;
            }
            if (maxY < tmpMaxY) {
                maxY = tmpMaxY;
            }
        }

        float gateScale = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:SCALE", StoreKey.TECH))).floatValue();

        // For example, minY -90 with a gate scale of 10 gives about -52. The result is never below
        // maxY.
        double calRefLv = minY + gateScale * 4 * 0.95f;
        if (calRefLv < maxY) {
            calRefLv = maxY;
        }

        double remainder = calRefLv % 10;
        calRefLv -= (remainder > 0) ? remainder : -remainder;

        double REF_MIN = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:GATE:REF_LV:MIN", StoreKey.TECH))).doubleValue();
        double REF_MAX = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:GATE:REF_LV:MAX", StoreKey.TECH))).doubleValue();

        if (calRefLv < REF_MIN) {
            calRefLv = REF_MIN;
        } else if (REF_MAX < calRefLv) {
            calRefLv = REF_MAX;
        }

        calRefLv = Math.floor(calRefLv);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:REF_LV", StoreKey.TECH), calRefLv);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);

        return true;
    }
    
    protected void SwipeUpAction(Object... params) {
        double ref = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV)).doubleValue();
        double refMin = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV + ":MIN")).doubleValue();
        // Float-to-String-to-Double keeps the float's printed decimal, so 0.1f is used as 0.1
        // rather than 0.10000000149. The level lands on REF_LV:MIN when the step would go below it
        // and the level is not already there.
        if (ref != refMin && (ref - Double.valueOf(String.valueOf(mScale))) < refMin) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, refMin);
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, ref - Double.valueOf(String.valueOf(mScale)));
        }
    }

    protected void SwipeDownAction(Object... params) {
        double ref = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV)).doubleValue();
        double refMax = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV + ":MAX")).doubleValue();
        if (ref != refMax && refMax < (Double.valueOf(String.valueOf(mScale)) + ref)) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, refMax);
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Double.valueOf(String.valueOf(mScale)) + ref);
        }
    }

    protected void SwipeLeftAction(Object... params) {
        long cf = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF)).longValue();

        String freqWheelStepStoreKey;
        if(mMeasureType == MeasurementType.SP_IH){
            freqWheelStepStoreKey = "SP:IH:FREQ_WHEEL_STEP";
        }else{
            freqWheelStepStoreKey = StoreKey.TECH + ":FREQ_WHEEL_STEP";
        }

        long freqStep;
        if(dataStore.IsStoredData(freqWheelStepStoreKey))
            freqStep = NumbersUtil.convertType(long.class, dataStore.GetData(freqWheelStepStoreKey)).longValue();
        else
            freqStep = mSpan;

        // A left swipe raises the center frequency and a right swipe lowers it. The step comes
        // from the FREQ_WHEEL_STEP key (SP_IH has its own key), or from mSpan when that key is not
        // stored.
        long center = cf + freqStep;

        long max = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MAX")).longValue();
        long min = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MIN")).longValue();

        // Out of range, the frequency is left unchanged and a toast shows the allowed limits.
        if (center >= min && center <= max) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.CF, center);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        } else {
            Log.d(TAG, String.format("Data is  %d ~ %d", min, max));

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", String.format("Data is range out.(%s ~ %s)", ParameterDefineSettingCSA.getHzStringEx(min, true), ParameterDefineSettingCSA.getHzStringEx(max, true)));
        }
    }

    protected void SwipeRightAction(Object... params) {
        long cf = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF)).longValue();

        String freqWheelStepStoreKey;
        if(mMeasureType == MeasurementType.SP_IH){
            freqWheelStepStoreKey = "SP:IH:FREQ_WHEEL_STEP";
        }else{
            freqWheelStepStoreKey = StoreKey.TECH + ":FREQ_WHEEL_STEP";
        }

        long freqStep;
        if(dataStore.IsStoredData(freqWheelStepStoreKey))
            freqStep = NumbersUtil.convertType(long.class, dataStore.GetData(freqWheelStepStoreKey)).longValue();
        else
            freqStep = mSpan;

        long center = cf - freqStep;

        long max = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MAX")).longValue();
        long min = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MIN")).longValue();

        if (center >= min && center <= max) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.CF, center);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        } else {
            Log.d(TAG, String.format("SwipeRightAction - Range is %d ~ %d", min, max));

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", String.format("Data is range out.(%s ~ %s)", ParameterDefineSettingCSA.getHzStringEx(min, true), ParameterDefineSettingCSA.getHzStringEx(max, true)));
        }
    }

    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    private void setZoomStep(){
        long span;
        if(mMeasureType == MeasurementType.SP_SE){
            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH))).intValue();
            long startFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
            long stopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
            span = stopFreq - startFreq;
        }else {
            span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();
        }

        // 5 x the next power of ten above span / 100
        zoomStep = (long)(5 * Math.pow(10, (int)Math.log10(((int) (span / 100))) + 1));

    }

    /**
     * This default of 1,000,000 holds until setZoomStep recomputes it.
     */
    private long zoomStep = 1000000;
    protected void ZoomInAction(Object... params) {
        boolean SVExists = false;
        if (params != null && params.length > 0 && params[0] instanceof Boolean) {
            SVExists = (boolean) params[0];
        }

        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();

        long setSpan = span - zoomStep;
        // Spans under 1000 are not sent, but the menu reload and the vibration are still
        // dispatched.
        if(setSpan >= 1000) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);


        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    private void ZoomInAction_SE() {
        int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH))).intValue();
        long startFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
        long stopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();

        long zoomStep = this.zoomStep;

        // Narrows the active range by zoomStep in total, half on each side. For example,
        // 1,000,000..11,000,000 with a step of 5,000,000 becomes 3,500,000..8,500,000.
        long setStartFreq = startFreq + zoomStep / 2;
        long setStopFreq = stopFreq - zoomStep / 2;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx), setStartFreq);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx), setStopFreq);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    protected void ZoomOutAction(Object... params) {
        boolean SVExists = false;
        if (params != null && params.length > 0 && params[0] instanceof Boolean) {
            SVExists = (boolean) params[0];
        }

        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();

        long setSpan = span + zoomStep;
        if(setSpan >= 1000) {
        	ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);


        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }
}
