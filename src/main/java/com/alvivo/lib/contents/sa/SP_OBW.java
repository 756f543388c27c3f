/*
 * Fragment that shows an occupied-bandwidth measurement. It draws the spectrum traces and the
 * start, center and end markers of the occupied band, and it fills text views with total power,
 * occupied bandwidth, the x dB bandwidth and the x dB level. It also drives a limit pass/fail
 * indicator. Between onResume and onStop it is registered with the data store, which calls back
 * into reloadToTarget for single settings and into updateView or updateViewWithAutoData for
 * measurement data sets. Live trace values come from the incoming map, or from tempTraceDataMap
 * for traces whose TraceType is 1.
 */
package com.alvivo.lib.contents.sa;

import android.widget.TextView;

import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.Map;

public class SP_OBW extends BaseSpectrumAnalyzerFragment {

    /**
     * The four text views are null until loadSpecificView finds them, so the result updates that
     * write to them rely on that lookup having run first.
     */
    private TextView mTvTotalPower;
    private TextView mTvOBWValue;
    private TextView mTvXdBBW;
    private TextView mTvXdB;

    /**
     * Holds the last x dB level received through reloadToTarget. It starts at -26, which matches
     * the default that updateViewWithAutoData falls back to when the store has no value.
     */
    private double X_DB_Value = -26;

    public SP_OBW() {
    }

    @Override
    public void onResume() {
        super.onResume();

        if (dataStore == null) {
            return;
        }

        // Registration is paired with unRegisterView in onStop, so the fragment gets data only
        // while it is between resume and stop.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (dataStore == null) {
            return;
        }

        // DATA STORE //
        dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }

        // DATA STORE //
        super.init_registerToDataStore();
        // The data-set key feeds the measurement update paths. The two OBW setting keys come back
        // to reloadToTarget as action types.
        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
        dataStore.registerView(this, StoreKey.TECH + ":OBW:X_DB");
        dataStore.registerView(this, StoreKey.TECH + ":OBW:LIMIT:MAX_OBW_STATE");
    }

    @Override
    public void reloadToTarget(Action_F f, Object newDispData) {
        if (getActivity() == null) return;

        super.reloadToTarget(f, newDispData);

        // The action type is one of the keys registered in init_registerToDataStore, and its value
        // arrives as newDispData.
        String actionTypeStr = f.getType();

        if ((StoreKey.TECH + ":OBW:X_DB").equals(actionTypeStr)) {
            X_DB_Value = NumbersUtil.convertType(double.class, newDispData);
            updateXdB(X_DB_Value);
        }
        else if (actionTypeStr.equals(StoreKey.TECH + ":OBW:LIMIT:MAX_OBW_STATE")) {
            // Only an incoming value of exactly 1 shows the limit indicator; 0 or any other number
            // hides it.
            boolean limitMaxOBWState = (1 == NumbersUtil.convertType(int.class, newDispData)) ? true : false;
            setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, limitMaxOBWState);
        }

        // SUCCESS is reported for every action type that gets this far, matched or not. The call
        // is skipped only when the fragment has no activity and returns early.
        f.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_occupied_bw;
    }

    @Override
    protected void loadSpecificView() {
        if (getActivity() == null) return;

        // Sweep time is shown for this view, and updateResult keeps mSweepTime current through
        // setCommonParameterValues.
        isDisplayMeasSweepTime = true;

        mTvOBWValue = (TextView) mRootView.findViewById(R.id.obw_value);
        mTvTotalPower = (TextView) mRootView.findViewById(R.id.total_power_value);
        mTvXdBBW = (TextView) mRootView.findViewById(R.id.xdb_bw_value);
        mTvXdB = (TextView) mRootView.findViewById(R.id.xdb_value);
    }

    /**
     * Synchronized so that text and graph updates from overlapping data deliveries do not
     * interleave on this fragment.
     */
    @Override
    protected synchronized void updateView(Map<String, Object> dataMap) {
        // verify auto info visibility - begin//
        if (isAutoShow) {
            // In auto mode the data arrives through updateViewWithAutoData instead, so this path
            // draws nothing.
            return;
        }
        // verify auto info visibility - end//

        updateResult(dataMap);

        // Graph
        // graph update - begin//
        try {
            // Graph errors are caught here, so a bad trace entry cannot stop the results already
            // written by updateResult.
            updateGraph(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // graph update - end//
    }

    private void updateGraph(Map<String, Object> dataMap) {
        double minX = mCenterFrequency - mSpan / 2;

        // Each of the mSpectrumCount traces is either drawn or hidden on every update, so a trace
        // whose count drops to zero disappears.
        for (int id = 0; id < mSpectrumCount; id++) {
            // maxX is recomputed per trace because a short trace narrows it below.
            double maxX = mCenterFrequency + mSpan / 2;

            int dataCount = -1;
            float[] traceData = null;

            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {

                // TraceType 0 reads the live map and 1 reads the per-trace temp map. Any other
                // type leaves dataCount at -1, so the series is hidden.
                switch (TraceType[id]) {
                    case 0:
                        dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH + ":OBW:TRACE_DATA_COUNT[%d]", id)));
                        traceData = (float[]) dataMap.get(String.format(StoreKey.TECH + ":OBW:TRACE_DATA[%d]", id));
                        break;
                    case 1:
                        dataCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(id).get(String.format(StoreKey.TECH + ":OBW:TRACE_DATA_COUNT[%d]", id)));
                        traceData = (float[]) tempTraceDataMap.get(id).get(String.format(StoreKey.TECH + ":OBW:TRACE_DATA[%d]", id));
                        break;
                }
            } else {
                dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH + ":OBW:TRACE_DATA_COUNT[%d]", id)));
                traceData = (float[]) dataMap.get(String.format(StoreKey.TECH + ":OBW:TRACE_DATA[%d]", id));
            }


            if (dataCount > 0) {
                mGraphContainer.setSeriesDataShowState(id, true);
                mGraphContainer.getSurfaceView().setValuesColor(id, mGraphColors[id]);

                if (traceData != null) {
                    int seriesType = 0;
                    int point = 1001;
                    if (DetectorType[id] == 0) { // detector type 0 uses series type 10 with twice the points
                        seriesType = 10;
                        point = 2002;
                    }
                    if (point > dataCount) {
                        // When the trace has fewer points than expected, the right edge shrinks so
                        // each sample keeps its spacing of mSpan / point. For example, mSpan 10
                        // MHz, point 1001 and dataCount 500 give maxX = minX + 10e6 / 1001 * 501,
                        // about minX + 5.005 MHz. maxX is reset at the start of each trace, so the
                        // shrunk value does not carry over to later traces.
                        maxX = (double) mSpan / point * (dataCount + 1) + minX;
                    }
                    mGraphContainer.getSurfaceView().setValues(id, seriesType, minX, maxX, null, traceData);
                }

                // The selected trace is drawn fully opaque and the others use
                // mEnActiveSpectrumAlpha. The store is read on each pass, so a selection change
                // applies on the next update.
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TRACE_SEL_IDX));
                if (id == selTraceID) {
                    mGraphContainer.getDataSeries(id).mSeriesAlpha = 1.0f;
                } else {
                    mGraphContainer.getDataSeries(id).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }

                mGraphContainer.setPeakEnable(id, true);

            } else {
                mGraphContainer.setSeriesDataShowState(id, false);
            }
        }

        // Band markers are set after all traces, and reload runs last so the drawn frame includes
        // both.
        mGraphContainer.setShowStateOBW(true);
        updateGraphOBW(dataMap);

        reload();
        AutoRefAdjustingForAutoScale();
        // graph update - end//
    }

    private void updateGraphOBW(Map<String, Object> dataMap) {
        // The marker trace follows the OBW-specific selection key, which is separate from the
        // TRACE_SEL_IDX used for trace opacity.
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":OBW:TRACE_SEL_IDX"));

        // Markers are left as they were when the selected trace has no data.
        if (isTraceTypeHasData(selTraceIdx, dataMap)) {
            int startFreqIdx = 0;
            int centerFreqIdx = 0;
            int endFreqIdx = 0;

            // When the backup feature is on and the TraceType is neither 0 nor 1, all three
            // indices stay 0.
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {

                switch (TraceType[selTraceIdx]) {
                    case 0:
                        startFreqIdx = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:SF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                        centerFreqIdx = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:CF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                        endFreqIdx = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:EF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                        break;
                    case 1:
                        startFreqIdx = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selTraceIdx).get(String.format("%s:OBW:SF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                        centerFreqIdx = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selTraceIdx).get(String.format("%s:OBW:CF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                        endFreqIdx = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selTraceIdx).get(String.format("%s:OBW:EF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                        break;
                }
            } else {
                startFreqIdx = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:SF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                centerFreqIdx = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:CF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                endFreqIdx = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:EF_IDX[%d]", StoreKey.TECH, selTraceIdx)));
            }

            // The three values are sample indices into the trace, not frequencies.
            mGraphContainer.setOBW(startFreqIdx, centerFreqIdx, endFreqIdx);
        }
    }

    private void updateResult(Map<String, Object> dataMap) {
        try {
            // Sweep time is pushed to the common parameters only when it changes, which avoids
            // redundant refreshes on every data set.
            if (dataMap.containsKey("MEAS:SWEEP_TIME")) {
                float meas_sweep_time = NumbersUtil.convertType(float.class, dataMap.get("MEAS:SWEEP_TIME"));
                if (mSweepTime != meas_sweep_time) {
                    mSweepTime = meas_sweep_time;
                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
                }
            }

            // Results follow the same OBW selection as the band markers, so the text and the
            // markers refer to one trace.
            int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":OBW:TRACE_SEL_IDX"));

            if (isTraceTypeHasData(selTraceIdx, dataMap)) {

                double totalPwrObw = 0;
                long obw_value = 0;
                long x_db_bw = 0;

                if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {

                    switch (TraceType[selTraceIdx]) {
                        case 0:
                            totalPwrObw = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s:OBW:TOTAL_POWER[%d]", StoreKey.TECH, selTraceIdx)));
                            obw_value = NumbersUtil.convertType(long.class, dataMap.get(String.format("%s:OBW:OBW_VALUE[%d]", StoreKey.TECH, selTraceIdx)));
                            x_db_bw = NumbersUtil.convertType(long.class, dataMap.get(String.format("%s:OBW:X_DB_BW[%d]", StoreKey.TECH, selTraceIdx)));
                            break;
                        case 1:
                            totalPwrObw = NumbersUtil.convertType(double.class, tempTraceDataMap.get(selTraceIdx).get(String.format("%s:OBW:TOTAL_POWER[%d]", StoreKey.TECH, selTraceIdx)));
                            obw_value = NumbersUtil.convertType(long.class, tempTraceDataMap.get(selTraceIdx).get(String.format("%s:OBW:OBW_VALUE[%d]", StoreKey.TECH, selTraceIdx)));
                            x_db_bw = NumbersUtil.convertType(long.class, tempTraceDataMap.get(selTraceIdx).get(String.format("%s:OBW:X_DB_BW[%d]", StoreKey.TECH, selTraceIdx)));
                            break;
                    }

                } else {
                    totalPwrObw = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s:OBW:TOTAL_POWER[%d]", StoreKey.TECH, selTraceIdx)));
                    obw_value = NumbersUtil.convertType(long.class, dataMap.get(String.format("%s:OBW:OBW_VALUE[%d]", StoreKey.TECH, selTraceIdx)));
                    x_db_bw = NumbersUtil.convertType(long.class, dataMap.get(String.format("%s:OBW:X_DB_BW[%d]", StoreKey.TECH, selTraceIdx)));
                }

                // totalPwrObw is assigned on several paths and so cannot be captured by the
                // lambda. This final copy carries it to the UI thread.
                double finalTotalPwr = totalPwrObw;
                // Both strings are formatted on the calling thread, and only the setText calls run
                // on the UI thread.
                String obwValueStr = getHzStr(obw_value);
                String xdBBandWidthStr = getHzStr(x_db_bw);

                getActivity().runOnUiThread(() -> {
                    mTvTotalPower.setText(String.format("%.2f dBm", finalTotalPwr));
                    mTvOBWValue.setText(obwValueStr);
                    mTvXdBBW.setText(xdBBandWidthStr);
                });
            } else {
                // Placeholder text replaces stale numbers when the selected trace has no data.
                getActivity().runOnUiThread(() -> {
                    mTvTotalPower.setText(String.format("-- dBm"));
                    mTvOBWValue.setText("-- MHz");
                    mTvXdBBW.setText("-- MHz");
                });
            }

            // Runs whether or not data was present, because setPassFailIndicator has its own
            // no-data branch that hides the indicator.
            setPassFailIndicator(dataMap);

        } catch (ClassCastException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Values from 10000 upward are shown in MHz and smaller ones in kHz. For example, 10000
     * becomes "0.01 MHz", while 9999 becomes "10.00 kHz" after rounding 9.999.
     */
    private String getHzStr(long value) {

        String valueStr;

        if (10000 <= value) {
            valueStr = String.format("%.2f MHz", NumbersUtil.convertType(double.class, value) / 1000000.0);
        } else {
            valueStr = String.format("%.2f kHz", NumbersUtil.convertType(double.class, value) / 1000.0);
        }

        return valueStr;
    }

    private void updateXdB(double value) {
        // May be called off the UI thread, as in reloadToTarget, so the text is set through
        // runOnUiThread.
        getActivity().runOnUiThread(() -> mTvXdB.setText(String.format("%.2f dB", value)));
    }

    private void setPassFailIndicator(Map<String, Object> dataMap) {
        // An AUTO:RESULT entry takes priority over the per-trace measurement result.
        if (dataMap.containsKey("AUTO:RESULT")) {
            int autoResult;
            autoResult = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT"));
            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, autoResult);
        } else {
            int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":OBW:TRACE_SEL_IDX"));
            if (isTraceTypeHasData(selTraceIdx, dataMap)) {
                // The default of 2 hides the indicator when the TraceType is neither 0 nor 1 and
                // no result is read.
                int measResult = 2;
                if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {

                    switch (TraceType[selTraceIdx]) {
                        case 0:
                            measResult = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:MEAS_RESULT[%d]", StoreKey.TECH, selTraceIdx)));
                            break;
                        case 1:
                            measResult = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selTraceIdx).get(String.format("%s:OBW:MEAS_RESULT[%d]", StoreKey.TECH, selTraceIdx)));
                            break;
                    }

                } else {
                    measResult = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:OBW:MEAS_RESULT[%d]", StoreKey.TECH, selTraceIdx)));
                }

                // A result of 0 or 1 shows the indicator with false or true, and 2 hides it. Any
                // other value leaves the indicator as it was.
                switch (measResult) {
                    case 0:
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                    case 1:
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true);
                        break;
                    case 2:
                        setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                }
            } else {
                setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
            }
        }
    }

    @Override
    protected void updateViewWithAutoData(Object refDataMap) throws Exception {
        super.updateViewWithAutoData(refDataMap);

        // Auto data always draws trace 0 only.
        int id = 0;

        @SuppressWarnings("unchecked")
        Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

        updateResult(dataMap);

        // Auto mode reads the x dB level from the MEAS key, not the OBW key that reloadToTarget
        // handles, and uses -26 if the store has none.
        double xDbValue = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.TECH + ":" + StoreKey.MEAS + ":X_DB", -26f));
        updateXdB(xDbValue);

        // The full span is always used here, with none of the short-trace narrowing done in
        // updateGraph.
        double minX = mCenterFrequency - mSpan / 2;
        double maxX = mCenterFrequency + mSpan / 2;

        float[] TraceData = null;

        Object tmpTraceData = dataMap.get(String.format("%s[%d]", StoreKey.TECH + ":OBW:TRACE_DATA", id));

        if (tmpTraceData instanceof float[]) {
            TraceData = (float[]) tmpTraceData;
        } else if (tmpTraceData instanceof ArrayList) {
            @SuppressWarnings("unchecked")
            ArrayList<Double> floatList = (ArrayList<Double>) tmpTraceData;

            TraceData = new float[floatList.size()];

            int i = 0;
            for (Double d : floatList) {
                TraceData[i++] = (d != null ? d.floatValue() : Float.NaN);
            }
        }

        // Unlike updateGraph, no point count is chosen here; only the series type depends on the
        // detector.
        int seriesType = 0;

        if (DetectorType[id] == 0) { // detector type 0 uses series type 10
            seriesType = 10;
        }

        mGraphContainer.setSeriesDataShowState(id, true);
        mGraphContainer.setValuesColor(id, mGraphColors[id]);
        // If the trace entry was neither a float array nor a list, TraceData is still null when
        // passed here.
        mGraphContainer.getSurfaceView().setValues(id, seriesType, minX, maxX, null, TraceData);
        mGraphContainer.setPeakEnable(id, true);

        // The x axis is set to the full span before reload, so the drawn axis matches the range
        // just given to the series.
        mGraphContainer.updateXAxis(minX, maxX);

        reload();
        doubleTapAction();
    }
}
