/*
 * Shows channel power measurements on a spectrum-analyzer screen: spectrum traces with an IBW
 * overlay, power and PSD text, and a limit pass/fail indicator. onResume registers the screen with
 * dataStore for measurement sets and CP limit/IBW keys, and onStop unregisters it. updateView
 * handles each measurement map, first through updateResult and setPassFailIndicator, then through
 * updateGraph. reloadToTarget reacts to single setting changes and redraws from the cached
 * channelPowerValue and channelPowerResult, so no new measurement is needed.
 * updateViewWithAutoData is a separate path that draws only trace 0, from either a float[] or a
 * list of Doubles.
 */
package com.alvivo.lib.contents.sa;

import android.widget.TextView;

import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

public class SP_CHENNEL_POWER extends BaseSpectrumAnalyzerFragment {
    private TextView mTvPower;
    private TextView mTvPSD;
    private double mIBWValue = 50000;
    /**
     * Last measured power and result code, kept so setting changes can redraw the graph overlay. A
     * result of 2 is the "no data" value set when the selected trace has nothing.
     * setPassFailIndicator hides the indicator for that code.
     */
    private double channelPowerValue = 0;
    private int channelPowerResult = 2;

    @Override
    protected int getLayoutID(){
        return R.layout.content_sa_channel_power;
    }

    @Override
    protected void loadSpecificView() {
        // Views are looked up only while the fragment is attached to an activity.
        if(getActivity() == null) return;
        // Channel Power Test data View
        isDisplayMeasSweepTime = true;
        mTvPower = mRootView.findViewById(R.id.channel_power_value);
        mTvPSD = mRootView.findViewById(R.id.psd_value);
    }

    @Override
    protected synchronized void updateView(Map<String, Object> data_map) {
        // When isAutoShow is set, regular measurement maps are ignored here entirely: neither text
        // nor graph is touched.
        if(isAutoShow)
            return;

        // Results go first and outside the graph's try block, so a graph failure cannot stop the
        // text and indicator update. updateResult catches only its own cast and null errors.
        updateResult(data_map);
        try {
            updateGraph(data_map);
        } catch (Exception e){
            e.printStackTrace();
        }

    }


    private void updateGraph(Map<String, Object> data_map) {
        float[] TraceData = null;
        // Left edge of the visible span. For example, center 1000 and span 100 give minX 950.
        double minX = mCenterFrequency - (mSpan / 2);
        // The trace to highlight is read from StoreKey.TRACE_SEL_IDX. The text results use the
        // TECH-prefixed ":CP:TRACE_SEL_IDX" key instead.
        int selTraceID = NumbersUtil.convertType(int.class ,dataStore.GetData(StoreKey.TRACE_SEL_IDX)).intValue();
        for (int index = 0; index < mSpectrumCount; index++) {
            // -1 stays when no source branch matches, which hides this series below.
            int PointCount = -1;
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                // With the backup feature on, the trace type picks the source. Type 0 reads the
                // live map. Type 1 reads the per-trace copy in tempTraceDataMap. Any other type
                // leaves PointCount at -1, so the series is hidden.
                switch (TraceType[index]) {
                    case 0:

                        PointCount = NumbersUtil.convertType(int.class, data_map.get(String.format(StoreKey.TECH + ":CP:TRACE_DATA_COUNT[%d]", index)));
                        TraceData = (float[]) data_map.get(String.format(StoreKey.TECH + ":CP:TRACE_DATA[%d]", index));
                        break;
                    case 1:
                        PointCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(index).get(String.format(StoreKey.TECH + ":CP:TRACE_DATA_COUNT[%d]", index)));
                        TraceData = (float[]) tempTraceDataMap.get(index).get(String.format(StoreKey.TECH + ":CP:TRACE_DATA[%d]", index));

                        break;
                    default:
                        break;
                }
            }else{
                PointCount = NumbersUtil.convertType(int.class,data_map.get(String.format(StoreKey.TECH + ":CP:TRACE_DATA_COUNT[%d]", index)));
                TraceData = (float[]) data_map.get(String.format(StoreKey.TECH + ":CP:TRACE_DATA[%d]", index));
            }

            // Only traces that report points are drawn. A zero or -1 count hides the series.
            if (PointCount > 0) {
                mGraphContainer.setSeriesDataShowState(index, true);
                mGraphContainer.getSurfaceView().setValuesColor(index, mGraphColors[index]);

                int ViewType = 0;

                // Detector type 0 switches to view type 10. That doubles the expected point count
                // from 1001 to 2002.
                if(DetectorType[index] == 0)
                    ViewType = 10;

                int mpyn_PointSize = 1001;

                if ( ViewType == 10 ) {
                    mpyn_PointSize *= 2;
                }

                double maxX = mCenterFrequency + (mSpan / 2);
                // A trace shorter than the expected count covers only part of the span. For
                // example, span 100, 1001 expected and 500 received give maxX = minX + 100/1001 ×
                // 501 ≈ minX + 50.05.
                if ( mpyn_PointSize > PointCount ) {
                    maxX = (minX + ((double)mSpan / mpyn_PointSize) * (PointCount+1));
                }

                // A count with a null array still shows the series and sets alpha and peak, but
                // passes no new values.
                if ( TraceData != null ){
                    mGraphContainer.getSurfaceView().setValues(index, ViewType, minX, maxX, null, TraceData);
                }

                //Select Trace First.
                if(index == selTraceID)
                    mGraphContainer.getDataSeries(index).mSeriesAlpha=1f;
                else
                    mGraphContainer.getDataSeries(index).mSeriesAlpha=mEnActiveSpectrumAlpha;

                //Peak 모드 설정
                mGraphContainer.setPeakEnable(index, true);
            }else {
                mGraphContainer.setSeriesDataShowState(index, false);
            }
        }

        // IBW marker values come from dataStore, not from the incoming map. They are applied once
        // after all traces, then the graph is reloaded and auto-scaled.
        double Tmp_IBW_FreQ = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.TECH + ":CP:IBW_FREQUENCY"));
        double Tmp_IBW = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.TECH + ":CP:IBW"));

        mGraphContainer.setIBW(true, Tmp_IBW_FreQ, Tmp_IBW);
        reload();
        AutoRefAdjustingForAutoScale();
    }

    private void updateResult(Map<String, Object> data_map) {
        try {

            // Sweep time is optional in the map. The common parameter is refreshed only when the
            // value actually changes.
            if(data_map.containsKey("MEAS:SWEEP_TIME")) {
                float meas_sweep_time = NumbersUtil.convertType(float.class, data_map.get("MEAS:SWEEP_TIME"));
                if(mSweepTime != meas_sweep_time ) {
                    mSweepTime = meas_sweep_time;
                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
                }
            }

            // isTraceTypeHasData decides between filling from the selected trace and resetting to
            // power 0 with result 2 and a "--" PSD.
            final int selectIndex = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":CP:TRACE_SEL_IDX"));
            if(isTraceTypeHasData(selectIndex, data_map)) {
                double channelPSD = 0;
                // Same source choice as in updateGraph. An unknown trace type leaves the previous
                // cached power and result and a PSD of 0.
                if(FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                    switch (TraceType[selectIndex]) {
                        case 0:
                            channelPowerValue = NumbersUtil.convertType(double.class, data_map.get(String.format(StoreKey.TECH + ":CP:CP_POWER[%d]", selectIndex)));
                            channelPSD = NumbersUtil.convertType(double.class, data_map.get(String.format(StoreKey.TECH + ":CP:PWR_SP_DENSITY[%d]", selectIndex)));
                            channelPowerResult = NumbersUtil.convertType(int.class, data_map.get(String.format(StoreKey.TECH + ":CP:MEAS_RESULT[%d]", selectIndex)));
                            break;
                        case 1:
                            channelPowerValue = NumbersUtil.convertType(double.class, tempTraceDataMap.get(selectIndex).get(String.format(StoreKey.TECH + ":CP:CP_POWER[%d]", selectIndex)));
                            channelPSD = NumbersUtil.convertType(double.class, tempTraceDataMap.get(selectIndex).get(String.format(StoreKey.TECH + ":CP:PWR_SP_DENSITY[%d]", selectIndex)));
                            channelPowerResult = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selectIndex).get(String.format(StoreKey.TECH + ":CP:MEAS_RESULT[%d]", selectIndex)));
                            break;
                        default:
                            break;
                    }
                }else {
                    channelPowerValue = NumbersUtil.convertType(double.class, data_map.get(String.format(StoreKey.TECH + ":CP:CP_POWER[%d]", selectIndex)));
                    channelPSD = NumbersUtil.convertType(double.class, data_map.get(String.format(StoreKey.TECH + ":CP:PWR_SP_DENSITY[%d]", selectIndex)));
                    channelPowerResult = NumbersUtil.convertType(int.class, data_map.get(String.format(StoreKey.TECH + ":CP:MEAS_RESULT[%d]", selectIndex)));
                }

                final double finalChannelPSD = channelPSD;
                updateChannelPower(channelPowerValue, channelPowerResult);

                // TextViews may only be changed on the UI thread, since updates can come from the
                // data thread. The PSD shows two decimals; for example, -150.127 becomes "-150.13
                // dBm/Hz".
                getActivity().runOnUiThread(() -> mTvPSD.setText(String.format("%.2f dBm/Hz", finalChannelPSD)));
            } else {
                channelPowerValue = 0;
                channelPowerResult = 2;
                updateChannelPower(channelPowerValue, channelPowerResult);

                getActivity().runOnUiThread(() -> mTvPSD.setText(String.format("-- dBm/Hz")));
            }
            // The indicator is refreshed in both branches, after the power text.
            setPassFailIndicator(data_map);
        } catch (ClassCastException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    private void updateChannelPower(double power, int result) {
        // A stored state of 1 turns the power result overlay on; any other value turns it off.
        boolean powerGraphON = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":CP:LIMIT:POWER_GRAPH_STATE"))==1? true : false;
        double IBW = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.TECH + ":CP:IBW"));

        // Without a graph container only the text is updated. The IBW shown in the text still
        // comes from dataStore.
        if(mGraphContainer != null) {
            double Tmp_IBW_FreQ = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.TECH + ":CP:IBW_FREQUENCY"));
            mGraphContainer.setIBW(true, Tmp_IBW_FreQ, IBW);
            mGraphContainer.setShowChannelPowerResult(powerGraphON, power, result);
            mGraphContainer.update();
        }
        // The text is the formatted power and the formatted IBW, joined by "/".
        getActivity().runOnUiThread(() -> mTvPower.setText(String.format("%s/%s", getdBmUnit(power), getIBWHzUnit(IBW))));
    }

    private void setPassFailIndicator(Map<String, Object> data_map) {
        // An "AUTO:RESULT" entry in the map takes precedence over the per-trace measurement
        // result.
        if(data_map.containsKey("AUTO:RESULT")){
            int retValue = NumbersUtil.convertType(int.class,data_map.get("AUTO:RESULT"));
            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, retValue );
        }else {
            final int selectIndex = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":CP:TRACE_SEL_IDX"));
            if(isTraceTypeHasData(selectIndex, data_map)) {
                int binningResult = 2;
                if(FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                    switch (TraceType[selectIndex]) {
                        case 0:
                            binningResult = NumbersUtil.convertType(int.class, data_map.get(String.format(StoreKey.TECH + ":CP:MEAS_RESULT[%d]", selectIndex)));
                            break;
                        case 1:
                            binningResult = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selectIndex).get(String.format(StoreKey.TECH + ":CP:MEAS_RESULT[%d]", selectIndex)));
                            break;
                        default:
                            break;
                    }
                }else {
                    binningResult = NumbersUtil.convertType(int.class, data_map.get(String.format(StoreKey.TECH + ":CP:MEAS_RESULT[%d]", selectIndex)));
                }

                // Code 0 passes false and code 1 passes true to the indicator. Code 2 hides it.
                // Any other code leaves the indicator as it was.
                switch (binningResult) {
                    case 0:
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                    case 1:
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true);
                        break;
                    case 2:
                        setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                    default:
                        break;
                }
            }else{
                setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on every resume and pairs with unRegisterView in onStop, so updates
        // arrive only while the screen is visible.
        if(dataStore == null) return;
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore == null) return;

        // data change listener 해제
        dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore(){
        if(dataStore==null)
            return;

        // Base keys are registered first, then the CP setting keys that reloadToTarget handles.
        super.init_registerToDataStore();
        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
        dataStore.registerView(this, StoreKey.GATE_MEAS_DATA_SET);
        dataStore.registerView(this, StoreKey.TECH + ":CP:IBW");
        dataStore.registerView(this, StoreKey.TECH + ":CP:IBW_FREQUENCY");

        dataStore.registerView(this, StoreKey.TECH + ":CP:LIMIT:MAX_POWER_STATE");
        dataStore.registerView(this, StoreKey.TECH + ":CP:LIMIT:MIN_POWER_STATE");

        dataStore.registerView(this, StoreKey.TECH + ":CP:LIMIT:POWER_GRAPH_STATE");
        dataStore.registerView(this, StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_STATE");
        dataStore.registerView(this, StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_LV");
    }

    @Override
    public void reloadToTarget(Action_F action, Object newData) {
        if(getActivity() == null)
            return;

        // The base class handles the action first; the branches below add CP-specific handling.
        super.reloadToTarget(action, newData);

        String actionType = action.getType();
        if(actionType.equals(StoreKey.TECH + ":CP:IBW") || actionType.equals(StoreKey.TECH + ":CP:IBW_FREQUENCY")) {
            // An IBW change redraws the overlay and text from the cached power and result, with no
            // new measurement.
            updateChannelPower(channelPowerValue, channelPowerResult);
        } else if(actionType.equals(StoreKey.TECH + ":CP:LIMIT:MAX_POWER_STATE") ||
                actionType.equals(StoreKey.TECH + ":CP:LIMIT:MIN_POWER_STATE") ){
            boolean useMax = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":CP:LIMIT:MAX_POWER_STATE")) == 1 ? true : false;
            boolean useMin = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":CP:LIMIT:MIN_POWER_STATE")) == 1 ? true : false;

            // The indicator is visible when either the max or the min power limit is enabled.
            setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, useMax | useMin );
        } else if(actionType.equals(StoreKey.TECH + ":CP:LIMIT:POWER_GRAPH_STATE")) {
            if (mGraphContainer != null) {
                // The changed key's value comes from newData rather than the store. The overlay
                // reuses the cached measurement.
                boolean powerGraphON = NumbersUtil.convertType(int.class, newData) == 1 ?true:false ;
                mGraphContainer.setShowChannelPowerResult(powerGraphON,  channelPowerValue, channelPowerResult);
                mGraphContainer.update();
            }
        } else if (actionType.equals(StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_STATE") ){
            if (mGraphContainer != null) {
                int state = NumbersUtil.convertType(int.class,newData);
                // The line state comes from newData and the level is read from dataStore. The next
                // branch does the reverse, so the line always uses the newest pair.
                mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine(state == 1 ? true : false, NumbersUtil.convertType(float.class, dataStore.GetData(StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_LV")));
                mGraphContainer.update();
            }
        } else if (actionType.equals(StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_LV") ){
            if (mGraphContainer != null) {
                float  level = NumbersUtil.convertType(float.class, newData);
                mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine(  NumbersUtil.convertType(int.class,  dataStore.GetData(StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_STATE"))==1?true:false, level);
                mGraphContainer.update();
            }
        }
    }


    @Override
    protected void updateGateViewWithAutoData(Object data_map) throws Exception {
        super.updateGateViewWithAutoData(data_map);
    }

    @Override
    protected void updateViewWithAutoData(Object data_map) throws Exception {
        super.updateViewWithAutoData(data_map);
        // Auto data carries a single trace. Index 0 is used for the power key, the result key and
        // the series.
        Integer index = 0;
        Map<String, Object> mData_map = ((Map<String, Object>)data_map);

        //TextView show
        updateResult(mData_map);

        //Graph show
        //IBW Data
        double Tmp_IBW_FreQ = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.TECH + ":CP:IBW_FREQUENCY"));
        double Tmp_IBW = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.TECH + ":CP:IBW"));

        // This dereferences mGraphContainer without the null check used elsewhere, so it must
        // exist in this path.
        mGraphContainer.setIBW(true, Tmp_IBW_FreQ, Tmp_IBW);

        // Only the cached power is refreshed here. The result goes into a local, so later
        // reloadToTarget redraws keep the previous channelPowerResult.
        channelPowerValue = NumbersUtil.convertType(double.class, mData_map.get(String.format(StoreKey.TECH + ":CP:CP_POWER[%d]", 0)));
        int measResult = NumbersUtil.convertType(int.class, mData_map.get(String.format(StoreKey.TECH + ":CP:MEAS_RESULT[%d]", index)));

        updateChannelPower(channelPowerValue, measResult);
        float[] TraceData = null;
        // Auto data always spans the full range. There is no shortening by point count as in
        // updateGraph.
        double minX = mCenterFrequency-(mSpan/2);
        double maxX = mCenterFrequency+(mSpan/2);

        //Graph show
        Object tmpTraceData = mData_map.get(String.format(StoreKey.TECH + ":CP:TRACE_DATA[%d]",index));
        // A float[] is used as is. An ArrayList of Doubles is copied, with null elements becoming
        // NaN; for example, [1.5, null] becomes {1.5f, NaN}. Any other type leaves TraceData null.
        if(tmpTraceData instanceof float[])
            TraceData = (float[])tmpTraceData;
        else if(tmpTraceData instanceof ArrayList)
        {
            ArrayList<Double> tempList = (ArrayList<Double>)tmpTraceData;
            TraceData = new float[tempList.size()];
            int idx = 0;

            Iterator i = tempList.iterator();
            while(i.hasNext()){
                Double data = (Double)i.next();

                TraceData[idx++] = data != null ? data.floatValue() : Float.NaN;
            }
        }

        int ViewType = 0;

        mGraphContainer.setSeriesDataShowState(index,true);
        mGraphContainer.setValuesColor(index,mGraphColors[index]);

        mGraphContainer.getSurfaceView().setValues(index, ViewType, minX, maxX, null, TraceData);
        mGraphContainer.setPeakEnable(index, true);

        // The x-axis is set to the full span before reload.
        mGraphContainer.updateXAxis(minX, maxX);
        reload();

        doubleTapAction();
    }
}
