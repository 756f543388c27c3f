/*
 * Displays an adjacent-channel leakage ratio measurement in a spectrum analyzer fragment. It draws
 * traces and overlays carrier and offset bands on the graph, then fills a carrier-power list and a
 * five-row offset table with colored values. Data arrives through updateView from the live
 * measurement map, or through updateViewWithAutoData from an auto-show map. Per-trace results come
 * from that map, or from tempTraceDataMap when the backup flag is on and the trace type is 1;
 * offsets, limits and spacings come from the shared dataStore. loadSpecificView must fill the view
 * arrays before any update, and onResume and onStop pair the dataStore registration whose actions
 * reloadToTarget handles.
 */
package com.alvivo.lib.contents.sa;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TableRow;
import android.widget.TextView;

import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.graph.model.ACLRValue;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.Map;

/**
 * Table and list writes are posted to the UI thread, while the values they show are read on
 * whichever thread calls the update methods.
 */
public class SP_ACLR extends BaseSpectrumAnalyzerFragment {

    /**
     * Label that receives the formatted total carrier power of the selected ACLR trace.
     */
    private TextView mTvTotalCarrierPower;
    /**
     * Five rows by six columns, filled in loadTableVariables; columns are offset frequency,
     * integration bandwidth, lower dBc, lower dBm, upper dBc and upper dBm, matching the index
     * used by each setOffset helper.
     */
    private TextView[][] mOffsetTableViews;
    /**
     * One label per carrier, five in all; updateResultCarrier shows only the first NUM_OF_CARRIER
     * of them.
     */
    private TextView[] mCarrierPowerTableViews;
    /**
     * Offset table rows shown or hidden from the OFFSET_STATE[i] values, both at load time and
     * when an offset-state action arrives.
     */
    private TableRow[] detailTableRow;
    /**
     * Container of the whole ACLR data table, toggled by the ACLR_TABLE_STATE action.
     */
    View mScvAclrDataTableView;

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) {
            return;
        }
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) {
            return;
        }
        // Removes every key registered in init_registerToDataStore so stale actions are not
        // delivered after the fragment stops.
        dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }

        // The base class registers its common keys first; the ACLR-specific keys are added after
        // it.
        super.init_registerToDataStore();

        dataStore.registerView(this, StoreKey.ACLR_TABLE_STATE);
        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
        // Five offset-state keys are registered, one for each row of detailTableRow and
        // mOffsetTableViews, so the loop bound must match those array sizes.
        for (int i = 0; i < 5; i++) {
            dataStore.registerView(this, String.format(StoreKey.TECH + ":ACLR:OFFSET_STATE[%d]", i));
        }
    }

    @Override
    public void reloadToTarget(final Action_F action, final Object newData) {
        if (getFragmentActivity() == null)
            return;

        super.reloadToTarget(action, newData);

        String actionTypeStr = action.getType();
        if (StoreKey.ACLR_TABLE_STATE.equals(actionTypeStr)) {
            // A value of 1 shows the table; any other value hides it with GONE, so it takes no
            // layout space.
            final int onOff = NumbersUtil.convertType(int.class, newData);
            if (getFragmentActivity() != null && mScvAclrDataTableView != null) {
                getFragmentActivity().runOnUiThread(() -> mScvAclrDataTableView.setVisibility(onOff == 1 ? View.VISIBLE : View.GONE));
            }
        } else if (actionTypeStr.contains(":ACLR:OFFSET_STATE")) {
            // For a key ending in OFFSET_STATE[2], this is expected to give 2, the third detail
            // row.
            final int idx = BaseSpectrumAnalyzerFragment.getIndexInFullCommand(actionTypeStr);
            if (detailTableRow[idx] != null) {
                final int onOff = NumbersUtil.convertType(int.class, newData);
                // Visibility is changed on the UI thread because actions may be delivered from
                // another thread.
                getFragmentActivity().runOnUiThread(() -> {
                    if (onOff == 1) {
                        detailTableRow[idx].setVisibility(View.VISIBLE);
                    } else {
                        detailTableRow[idx].setVisibility(View.GONE);
                    }
                });
            }
        }

        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_adjacent_channel_leakage_ratio;
    }

    @Override
    protected void loadSpecificView() {
        if (getFragmentActivity() == null)
            return;

        // Enables the measured sweep time display used by the base class; updateResult refreshes
        // that value from MEAS:SWEEP_TIME.
        isDisplayMeasSweepTime = true;

        mTvTotalCarrierPower = mRootView.findViewById(R.id.spectrum_aclr_total_carrier_power_value);
        mScvAclrDataTableView = mRootView.findViewById(R.id.scv_content_sa_sp_aclr_data_table);
        loadTableVariables((ViewGroup)mRootView);
    }

    @Override
    protected synchronized void updateView(Map<String, Object> dataMap) {
        if (isAutoShow) {
            return;
        }
        // Results come first, and the graph is guarded separately, so a failure while drawing
        // still leaves the table values updated.
        updateResult(dataMap);
        try {
            updateGraph(dataMap);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Draws each trace across the current span, then overlays carrier and offset bands and
     * redraws.
     */
    private void updateGraph(Map<String, Object> dataMap) {
        // The graph starts half a span below the center; for example, a 1000 MHz center with a 20
        // MHz span gives minX 990 MHz.
        double minX = mCenterFrequency - (mSpan / 2);

        for(int i = 0; i < mSpectrumCount; ++i) {
            // maxX is reset for each trace because a short trace below narrows it for that trace
            // only.
            double maxX = mCenterFrequency + (mSpan / 2);
            int dataCount = -1;
            float[] traceData = null;

            // With the backup flag on, trace type 0 reads live data and type 1 reads the stored
            // copy for that trace. Any other type leaves dataCount at -1, so the series is hidden
            // below.
            if(FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[i]) {
                    case 0:
                        dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:ACLR:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                        traceData = (float[]) dataMap.get(String.format("%s:ACLR:TRACE_DATA[%d]", StoreKey.TECH, i));
                        break;
                    case 1:
                        dataCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(i).get(String.format("%s:ACLR:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                        traceData = (float[]) tempTraceDataMap.get(i).get(String.format(StoreKey.TECH + ":ACLR:TRACE_DATA[%d]", i));
                        break;
                }
            }else {
                dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:ACLR:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                traceData = (float[]) dataMap.get(String.format("%s:ACLR:TRACE_DATA[%d]", StoreKey.TECH, i));
            }

            // A missing or non-positive count hides the series; a positive count with null data
            // keeps the series shown but sends no new values.
            if (dataCount > 0) {
                mGraphContainer.setSeriesDataShowState(i, true);
                mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[i]);
                if (traceData != null) {
                    int seriesType = 0;
                    int point = 1001;
                    // Detector type 0 selects series type 10 and a full trace of 2002 points;
                    // other detectors use series type 0 and 1001 points.
                    if (DetectorType[i] == 0) {
                        seriesType = 10;
                        point = 2002;
                    }
                    // A trace shorter than a full sweep covers only part of the span. For example,
                    // with a 20 MHz span, 1001 points and 500 samples, maxX = 20e6 / 1001 * 501 +
                    // minX, about minX + 10.01 MHz.
                    if (point > dataCount) {
                        maxX = (((double) mSpan / point * (dataCount + 1))) + minX;
                    }
                    mGraphContainer.getSurfaceView().setValues(i, seriesType, minX, maxX, null, traceData);
                }

                // The general TRACE_SEL_IDX key decides which series is drawn fully opaque; the
                // others are dimmed to mEnActiveSpectrumAlpha.
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TRACE_SEL_IDX));
                if (i == selTraceID) {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = 1.0f;
                } else {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }
                mGraphContainer.setPeakEnable(i, true);
            } else {
                mGraphContainer.setSeriesDataShowState(i, false);
            }
        }

        // Band overlays are rebuilt after the traces on every update, because each helper first
        // clears the previous bands.
        updateGraphCarrier(dataMap);
        updateGraphOffset(dataMap);

        mGraphContainer.setShowACLR(true);
        reload();

        // Called last so any automatic reference adjustment sees the trace values just set.
        AutoRefAdjustingForAutoScale();
    }

    private void updateGraphCarrier(Map<String, Object> dataMap) {
        // Clears old carrier bands first so a lower carrier count does not leave stale bands on
        // the graph.
        mGraphContainer.removeallACLRCarrier();

        // A count of zero draws no carrier bands.
        int carrierCount = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":ACLR:NUM_OF_CARRIER"));

        for (int i = 0; i < carrierCount; i++) {
            mGraphContainer.setACLRCarrier(getACLRRefCarrier(dataMap, i));
        }
    }

    /**
     * Rebuilds the lower and upper offset bands for the selected ACLR trace, using limits and
     * geometry from dataStore and channel powers from the chosen data map.
     */
    private void updateGraphOffset(Map<String, Object> dataMap) {
        mGraphContainer.removeallACLROffset();

        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":ACLR:TRACE_SEL_IDX"));

        // When the selected trace has no data, no offset bands are drawn, because the list was
        // already cleared above.
        if(isTraceTypeHasData(selTraceIdx, dataMap)) {
            int offsetNum = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":ACLR:NUM_OF_OFFSET"));
            int refCarrierIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":ACLR:REF_CARRIER_SEL_IDX"));
            Map<String, Object> paramDataMap = dataMap;

            // Only trace type 1 switches to the stored per-trace copy; any other type keeps the
            // live map.
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    case 1:
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                }
            }

            for (int i = 0; i < offsetNum; i++) {
                double offsetSpacing = NumbersUtil.convertType(double.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:OFFSET_SPACING[%d]", i)));
                double offsetIBW = NumbersUtil.convertType(double.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:OFFSET_IBW[%d]", i)));
                float offsetAbsLimit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:OFFSET_ABS_LIMIT[%d]", i)));
                float offsetRelLimit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:OFFSET_REL_LIMIT[%d]", i)));

                // The relative limit is shifted by the reference carrier's in-band power; a NaN
                // power leaves it unchanged. For example, a -45 limit with -10 in-band power
                // becomes -55.
                float inBandChp  = NumbersUtil.convertType(float.class, paramDataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx)));
                if(!Float.isNaN(inBandChp)){
                    offsetRelLimit += inBandChp;
                }

                float[] lowerValue = (float[]) paramDataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:LOWER_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));
                float[] lowerDiff = (float[]) paramDataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));
                int[] lowerMeasResult = (int[]) paramDataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:LOWER_MEAS_RESULT[%d][%d]", selTraceIdx, refCarrierIdx));

                float[] upperValue = (float[]) paramDataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:UPPER_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));
                float[] upperDiff = (float[]) paramDataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));
                int[] upperMeasResult = (int[]) paramDataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:UPPER_MEAS_RESULT[%d][%d]", selTraceIdx, refCarrierIdx));

                int failSource = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:OFFSET_FAIL_SOURCE[%d]", i)));
                int offsetSide = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:OFFSET_SIDE[%d]", i)));

                // If any of the six arrays is missing, the loop stops and the remaining offsets
                // are not drawn.
                if (lowerValue == null || lowerDiff == null || lowerMeasResult == null || upperValue == null || upperDiff == null || upperMeasResult == null) {
                    break;
                }

                ACLRValue lower_offset = new ACLRValue();
                // The lower band is centered at center minus spacing. For example, a 1000 MHz
                // center, 5 MHz spacing and 4 MHz bandwidth give 993 to 997 MHz, mirrored to 1003
                // to 1007 MHz for the upper band.
                lower_offset.mStartX = mCenterFrequency - offsetSpacing - (offsetIBW / 2);
                lower_offset.mEndX = mCenterFrequency - offsetSpacing + (offsetIBW / 2);
                lower_offset.mFailSource = failSource;
                lower_offset.mAbsLimit = offsetAbsLimit;
                lower_offset.mRelLimit = offsetRelLimit;
                // Each array is indexed by the offset number i.
                lower_offset.mValue = lowerValue[i];
                lower_offset.mDiffer = lowerDiff[i];
                lower_offset.mTextValue = getBandValue(lowerValue[i]) + " dBm";
                lower_offset.mTextDiffer = getBandValue(lowerDiff[i]) + " dBc";
                // A measurement result of 0 marks the band as failed; any other value counts as
                // not failed.
                lower_offset.mIsFail = lowerMeasResult[i] == 0;


                ACLRValue upper_offset = new ACLRValue();
                upper_offset.mStartX = mCenterFrequency + offsetSpacing - offsetIBW / 2;
                upper_offset.mEndX = mCenterFrequency + offsetSpacing + offsetIBW / 2;
                upper_offset.mFailSource = failSource;
                upper_offset.mAbsLimit = offsetAbsLimit;
                upper_offset.mRelLimit = offsetRelLimit;
                upper_offset.mValue = upperValue[i];
                upper_offset.mDiffer = upperDiff[i];
                upper_offset.mTextValue = getBandValue(upperValue[i]) + " dBm";
                upper_offset.mTextDiffer = getBandValue(upperDiff[i]) + " dBc";
                upper_offset.mIsFail = upperMeasResult[i] == 0;


                // An offsetSide value outside 1 to 3 adds neither band for this offset.
                if (offsetSide == 1) { //BOTH
                    mGraphContainer.addACLROffset(lower_offset);
                    mGraphContainer.addACLROffset(upper_offset);
                }else if (offsetSide == 2) { //LOWER
                    mGraphContainer.addACLROffset(lower_offset);
                }else if (offsetSide == 3) { //UPPER
                    mGraphContainer.addACLROffset(upper_offset);
                }
            }
        }
    }

    private void updateResult(Map<String, Object> dataMap) {
        // Updates the sweep time, carrier list, offset table and pass/fail indicator in that
        // order. A ClassCastException or NullPointerException from a malformed map stops the
        // remaining steps and is only printed.
        try {
            if(dataMap.containsKey("MEAS:SWEEP_TIME")){
                float meas_sweep_time = NumbersUtil.convertType(float.class, dataMap.get("MEAS:SWEEP_TIME"));
                // The common parameter display is rewritten only when the sweep time changes, so
                // repeated maps with the same value do not refresh it.
                if(mSweepTime != meas_sweep_time) {
                    mSweepTime = meas_sweep_time;
                    setCommonParameterValues(BaseSpectrumAnalyzerFragment.E_CommonParameterOrderIdx.SWEEP_TIME);
                }
            }
            updateResultCarrier(dataMap);
            updateResultOffset(dataMap);
            updatePassFailIndicator(dataMap);
        } catch (ClassCastException ex) {
            ex.printStackTrace();
        } catch (NullPointerException ex) {
            ex.printStackTrace();
        }
    }

    private void updateResultCarrier(Map<String, Object> dataMap) {
        // The carrier count and selected trace are read here, off the UI thread, and captured by
        // the lambdas below.
        int carrierCount = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":ACLR:NUM_OF_CARRIER"));
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":ACLR:TRACE_SEL_IDX"));

        if(isTraceTypeHasData(selTraceIdx, dataMap)) {
            Map<String, Object> paramDataMap = dataMap;

            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    case 1:
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                }
            }

            // Read before posting so the UI lambda only formats captured values; for example,
            // -12.345 is shown as -12.35 dBm.
            float totalCarrierPwr = NumbersUtil.convertType(float.class, paramDataMap.get(String.format(StoreKey.TECH + ":ACLR:TOTAL_CARRIER_PWR[%d]", selTraceIdx)));
            final Map<String, Object> map = paramDataMap;
            getFragmentActivity().runOnUiThread(() -> {
                mTvTotalCarrierPower.setText("Total Carrier Power : " + String.format("%.2f dBm", totalCarrierPwr));
                // Labels beyond the carrier count are hidden. For example, a count of 3 shows
                // labels 1 to 3 and hides 4 and 5.
                for (int i = 0; i < mCarrierPowerTableViews.length; i++) {
                    if (i < carrierCount) {
                        mCarrierPowerTableViews[i].setVisibility(View.VISIBLE);
                        float inBandChp = NumbersUtil.convertType(float.class, map.get(String.format(StoreKey.TECH + ":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", selTraceIdx, i)));

                        // NaN and this exact sentinel power are shown as dashes instead of a
                        // number.
                        if (Float.isNaN(inBandChp) || inBandChp == -100000000.0f) {
                            mCarrierPowerTableViews[i].setText(String.format("%d : -- dBm", i + 1));
                        } else {
                            mCarrierPowerTableViews[i].setText(String.format("%d : %.2f dBm", i + 1, inBandChp));
                        }
                    } else {
                        mCarrierPowerTableViews[i].setVisibility(View.GONE);
                    }
                }
            });
        } else {
            // Without trace data, the visible carrier labels stay in place but show dashes, so the
            // carrier count still decides how many rows appear.
            getFragmentActivity().runOnUiThread(() -> {
                mTvTotalCarrierPower.setText("Total Carrier Power : -- dBm");
                for (int i = 0; i < mCarrierPowerTableViews.length; i++) {
                    if (i < carrierCount) {
                        mCarrierPowerTableViews[i].setVisibility(View.VISIBLE);
                        mCarrierPowerTableViews[i].setText(String.format("%d : -- dBm", i + 1));
                    } else {
                        mCarrierPowerTableViews[i].setVisibility(View.GONE);
                    }
                }
            });
        }
    }

    private void updateResultOffset(Map<String, Object> dataMap) {
        // The default of 0 means a missing offset count writes no rows.
        int offsetNum = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+ ":ACLR:NUM_OF_OFFSET", 0));
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":ACLR:TRACE_SEL_IDX"));

        if(isTraceTypeHasData(selTraceIdx, dataMap)) {
            Map<String, Object> paramDataMap = dataMap;

            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    case 1:
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                }
            }

            for (int i = 0; i < offsetNum; i++) {
                // The reference carrier index is re-read for each offset, but every offset reads
                // the same INBAND, LOWER and UPPER keys for that carrier.
                int refCarrierIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":ACLR:REF_CARRIER_SEL_IDX"));

                double offsetSpacing = NumbersUtil.convertType(double.class, dataStore.GetData(String.format(StoreKey.TECH + ":ACLR:OFFSET_SPACING[%d]", i)));
                double offsetIBW = NumbersUtil.convertType(double.class, dataStore.GetData(String.format(StoreKey.TECH + ":ACLR:OFFSET_IBW[%d]", i)));
                int failSource = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.TECH + ":ACLR:OFFSET_FAIL_SOURCE[%d]", i)));
                float offsetAbsLimit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format(StoreKey.TECH + ":ACLR:OFFSET_ABS_LIMIT[%d]", i)));
                float offsetRelLimit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format(StoreKey.TECH + ":ACLR:OFFSET_REL_LIMIT[%d]", i)));
                float inBandChp = NumbersUtil.convertType(float.class, paramDataMap.get(String.format(StoreKey.TECH + ":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx)));

                if (!Float.isNaN(inBandChp)) {
                    offsetRelLimit += inBandChp;
                }

                float[] lowerValue = (float[]) paramDataMap.get(String.format(StoreKey.TECH + ":ACLR:ADJ_CH:LOWER_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));
                float[] lowerDiff = (float[]) paramDataMap.get(String.format(StoreKey.TECH + ":ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));

                float[] upperValue = (float[]) paramDataMap.get(String.format(StoreKey.TECH + ":ACLR:ADJ_CH:UPPER_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));
                float[] upperDiff = (float[]) paramDataMap.get(String.format(StoreKey.TECH + ":ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", selTraceIdx, refCarrierIdx));

                // Frequency and bandwidth columns are written only when data exists; the no-data
                // branch below changes just the four power columns.
                setOffsetFreq(i, offsetSpacing);
                setOffsetBandWidth(i, offsetIBW);

                int valueColor = Color.WHITE;
                int differColor = Color.WHITE;

                // The fail source picks which columns are colored: 1 colors the dBm value against
                // the absolute limit, 2 colors the dBc value against the relative limit, and 3 or
                // 4 colors both. Any other value leaves both white.
                switch (failSource) {
                    case 1:
                        if (lowerValue[i] <= offsetAbsLimit) {
                            valueColor = Color.GREEN;
                        } else {
                            valueColor = Color.RED;
                        }
                        break;
                    case 2:
                        // The dBm value is compared with the relative limit, which was shifted by
                        // in-band power above. For example, -60 against a shifted limit of -55 is
                        // green.
                        if (lowerValue[i] <= offsetRelLimit) {
                            differColor = Color.GREEN;
                        } else {
                            differColor = Color.RED;
                        }
                        break;
                    case 3:
                    case 4:
                        if (lowerValue[i] <= offsetAbsLimit) {
                            valueColor = Color.GREEN;
                        } else {
                            valueColor = Color.RED;
                        }

                        if (lowerValue[i] <= offsetRelLimit) {
                            differColor = Color.GREEN;
                        } else {
                            differColor = Color.RED;
                        }
                        break;
                }

                setOffsetLowerValue(i, lowerValue[i], valueColor);
                setOffsetLowerDiffer(i, lowerDiff[i], differColor);

                int color1 = Color.WHITE;
                int color2 = Color.WHITE;

                // The upper side repeats the lower-side rules, with color1 for the dBm column and
                // color2 for the dBc column.
                switch (failSource) {
                    case 1:
                        if (upperValue[i] <= offsetAbsLimit) {
                            color1 = Color.GREEN;
                        } else {
                            color1 = Color.RED;
                        }
                        break;
                    case 2:
                        if (upperValue[i] <= offsetRelLimit) {
                            color2 = Color.GREEN;
                        } else {
                            color2 = Color.RED;
                        }
                        break;
                    case 3:
                    case 4:
                        if (upperValue[i] <= offsetAbsLimit) {
                            color1 = Color.GREEN;
                        } else {
                            color1 = Color.RED;
                        }

                        if (upperValue[i] <= offsetRelLimit) {
                            color2 = Color.GREEN;
                        } else {
                            color2 = Color.RED;
                        }
                        break;
                }

                setOffsetUpperValue(i, upperValue[i], color1);
                setOffsetUpperDiffer(i, upperDiff[i], color2);
            }
        }else{
            // Writing the value -999999 makes getBandValue render each power cell as --.-- in
            // white.
            for (int i = 0; i < offsetNum; i++) {
                setOffsetLowerValue(i, -999999.0f, Color.WHITE);
                setOffsetLowerDiffer(i, -999999.0f, Color.WHITE);
                setOffsetUpperValue(i, -999999.0f, Color.WHITE);
                setOffsetUpperDiffer(i, -999999.0f, Color.WHITE);
            }
        }
    }

    /**
     * The spacing in Hz is shown in MHz with two decimals; for example, 5000000 becomes 5.00 MHz.
     */
    private void setOffsetFreq(int i, double offsetSpacing) {
        getFragmentActivity().runOnUiThread(() -> mOffsetTableViews[i][0].setText(String.format("%.2f MHz", ((float)offsetSpacing / 1000000))));
    }

    /**
     * The bandwidth is converted to a whole number of Hz before the shared helper formats it with
     * its unit.
     */
    private void setOffsetBandWidth(int i, double offsetIBW) {
        getFragmentActivity().runOnUiThread(() -> mOffsetTableViews[i][1].setText(ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, offsetIBW), false)));
    }

    private void setOffsetLowerDiffer(int i, float lowerDiff, int color) {
        getFragmentActivity().runOnUiThread(() -> {
            mOffsetTableViews[i][2].setText(getBandValue(lowerDiff));
            mOffsetTableViews[i][2].setTextColor(color);
        });
    }

    private void setOffsetLowerValue(int i, float lowerValue, int color) {
        getFragmentActivity().runOnUiThread(() -> {
            mOffsetTableViews[i][3].setText(getBandValue(lowerValue));
            mOffsetTableViews[i][3].setTextColor(color);
        });
    }

    private void setOffsetUpperDiffer(int i, float upperDiff, int color) {
        getFragmentActivity().runOnUiThread(() -> {
            mOffsetTableViews[i][4].setText(getBandValue(upperDiff));
            mOffsetTableViews[i][4].setTextColor(color);
        });
    }

    private void setOffsetUpperValue(int i, float upperValue, int color) {
        getFragmentActivity().runOnUiThread(() -> {
            mOffsetTableViews[i][5].setText(getBandValue(upperValue));
            mOffsetTableViews[i][5].setTextColor(color);
        });
    }

    /**
     * An auto-show result, when present, is passed straight to the indicator. Otherwise the
     * selected ACLR trace's measurement result is used.
     */
    private void updatePassFailIndicator(Map<String, Object> dataMap) {
        if(dataMap.containsKey("AUTO:RESULT")) {
            int autoResult = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT"));
            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, autoResult);
        }else {
            // Starts at 2, which hides the indicator, so a debug trace type other than 0 or 1
            // leaves it hidden.
            int measResult = 2;
            int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":ACLR:TRACE_SEL_IDX"));

            if(isTraceTypeHasData(selTraceIdx, dataMap)) {
                if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                    switch (TraceType[selTraceIdx]) {
                        case 0:
                            measResult = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":ACLR:MEAS_RESULT[%d]", selTraceIdx)));
                            break;
                        case 1:
                            measResult = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selTraceIdx).get(String.format(StoreKey.TECH+":ACLR:MEAS_RESULT[%d]", selTraceIdx)));
                            break;
                    }
                }else {
                    measResult = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":ACLR:MEAS_RESULT[%d]", selTraceIdx)));
                }

                // A result of 0 or 1 passes false or true to the indicator setter, and 2 hides it;
                // any other value leaves the indicator unchanged.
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
            }else{
                setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
            }
        }
    }

    /**
     * Builds the fixed five-row lookup tables from the inflated layout; each inner array's order
     * must match the column index used by the setOffset helpers.
     */
    private void loadTableVariables(ViewGroup view) {
        mOffsetTableViews = new TextView[][] {
            {
                view.findViewById(R.id.spectrum_aclr_offset_freq_row_1),
                view.findViewById(R.id.spectrum_aclr_integ_bw_row_1),
                view.findViewById(R.id.spectrum_aclr_lower_dbc_row_1),
                view.findViewById(R.id.spectrum_aclr_lower_dbm_row_1),
                view.findViewById(R.id.spectrum_aclr_upper_dbc_row_1),
                view.findViewById(R.id.spectrum_sem_upper_dbm_row_1)
            },
            {
                view.findViewById(R.id.spectrum_aclr_offset_freq_row_2),
                view.findViewById(R.id.spectrum_aclr_integ_bw_row_2),
                view.findViewById(R.id.spectrum_aclr_lower_dbc_row_2),
                view.findViewById(R.id.spectrum_aclr_lower_dbm_row_2),
                view.findViewById(R.id.spectrum_aclr_upper_dbc_row_2),
                view.findViewById(R.id.spectrum_sem_upper_dbm_row_2)
            },
            {
                view.findViewById(R.id.spectrum_aclr_offset_freq_row_3),
                view.findViewById(R.id.spectrum_aclr_integ_bw_row_3),
                view.findViewById(R.id.spectrum_aclr_lower_dbc_row_3),
                view.findViewById(R.id.spectrum_aclr_lower_dbm_row_3),
                view.findViewById(R.id.spectrum_aclr_upper_dbc_row_3),
                view.findViewById(R.id.spectrum_sem_upper_dbm_row_3)
            },
            {
                view.findViewById(R.id.spectrum_aclr_offset_freq_row_4),
                view.findViewById(R.id.spectrum_aclr_integ_bw_row_4),
                view.findViewById(R.id.spectrum_aclr_lower_dbc_row_4),
                view.findViewById(R.id.spectrum_aclr_lower_dbm_row_4),
                view.findViewById(R.id.spectrum_aclr_upper_dbc_row_4),
                view.findViewById(R.id.spectrum_sem_upper_dbm_row_4)
            },
            {
                view.findViewById(R.id.spectrum_aclr_offset_freq_row_5),
                view.findViewById(R.id.spectrum_aclr_integ_bw_row_5),
                view.findViewById(R.id.spectrum_aclr_lower_dbc_row_5),
                view.findViewById(R.id.spectrum_aclr_lower_dbm_row_5),
                view.findViewById(R.id.spectrum_aclr_upper_dbc_row_5),
                view.findViewById(R.id.spectrum_sem_upper_dbm_row_5)
            }
        };

        // Five carrier labels; updateResultCarrier loops over this length and shows at most
        // NUM_OF_CARRIER of them.
        mCarrierPowerTableViews = new TextView[] {
            view.findViewById(R.id.spectrum_aclr_carrier_power_row_1),
            view.findViewById(R.id.spectrum_aclr_carrier_power_row_2),
            view.findViewById(R.id.spectrum_aclr_carrier_power_row_3),
            view.findViewById(R.id.spectrum_aclr_carrier_power_row_4),
            view.findViewById(R.id.spectrum_aclr_carrier_power_row_5)
        };
        detailTableRow = new TableRow[]
            {
                    view.findViewById(R.id.tr_aclr_detail_table_row_1),
                    view.findViewById(R.id.tr_aclr_detail_table_row_2),
                    view.findViewById(R.id.tr_aclr_detail_table_row_3),
                    view.findViewById(R.id.tr_aclr_detail_table_row_4),
                    view.findViewById(R.id.tr_aclr_detail_table_row_5)
            };
        // Sets each row's starting visibility from the stored offset state so the table is correct
        // before any offset-state action arrives.
        for (int i = 0; i < detailTableRow.length; i++) {
            int onOff = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:OFFSET_STATE[%d]", i)));
            if(onOff == 1){
                detailTableRow[i].setVisibility(View.VISIBLE);
            }else {
                detailTableRow[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Formats a power to two decimals, such as -45.678 as "-45.68". Infinities, NaN and the exact
     * sentinel values listed here give "--.--" instead.
     */
    private String getBandValue(float value) {
        String ret;
        if (value == Float.POSITIVE_INFINITY ||
                value == Float.NEGATIVE_INFINITY ||
                Float.isNaN(value) ||
                value == -1e+08f ||
                value == -1e+07f ||
                value == -999999f) {
            ret = "--.--";
        }else{
            ret = String.format("%.2f", value);
        }
        return ret;
    }

    /**
     * Builds one carrier band for the graph from its spacing and bandwidth in dataStore and its
     * in-band power for the selected ACLR trace.
     */
    private ACLRValue getACLRRefCarrier(Map<String, Object> dataMap, int carrierIdx) {
        ACLRValue carrier = new ACLRValue();
        double carrierSpacing = NumbersUtil.convertType(double.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:CARRIER_SPACING[%d]", carrierIdx)));
        double carrierIBW = NumbersUtil.convertType(double.class, dataStore.GetData(String.format(StoreKey.TECH+":ACLR:CARRIER_IBW[%d]", carrierIdx)));
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH+":ACLR:TRACE_SEL_IDX"));

        // These defaults remain when the trace has no data, giving a value of 0 and, because the
        // result is 0, a band marked as failed.
        float YValue = 0.0f;
        int carrierMeasResult = 0;

        if(isTraceTypeHasData(selTraceIdx, dataMap)) {
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    case 0:
                        YValue = NumbersUtil.convertType(float.class, dataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", selTraceIdx, carrierIdx)));
                        carrierMeasResult =  NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:CARRIER_MEAS_RESULT[%d][%d]", selTraceIdx, carrierIdx)));
                        break;
                    case 1:
                        YValue = NumbersUtil.convertType(float.class, tempTraceDataMap.get(selTraceIdx).get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", selTraceIdx, carrierIdx)));
                        carrierMeasResult =  NumbersUtil.convertType(int.class, tempTraceDataMap.get(selTraceIdx).get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:CARRIER_MEAS_RESULT[%d][%d]", selTraceIdx, carrierIdx)));
                        break;
                }
            }else {
                YValue = NumbersUtil.convertType(float.class, dataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:INBAND_CH_PWR[%d][%d]", selTraceIdx, carrierIdx)));
                carrierMeasResult =  NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH+":ACLR:ADJ_CH:CARRIER_MEAS_RESULT[%d][%d]", selTraceIdx, carrierIdx)));
            }
        }

        // The band is centered at center plus carrier spacing. For example, a 1000 MHz center, 0
        // spacing and 4 MHz bandwidth give 998 to 1002 MHz.
        carrier.mStartX = mCenterFrequency + carrierSpacing - carrierIBW / 2;
        carrier.mEndX = mCenterFrequency + carrierSpacing + carrierIBW / 2;
        // Carrier bands have no limits of their own, so both limits are set to 0.
        carrier.mAbsLimit = 0;
        carrier.mRelLimit = 0;
        carrier.mValue = YValue;
        carrier.mIsFail = (carrierMeasResult == 0);
        carrier.mTextValue = getBandValue(YValue) + " dBm";

        return carrier;
    }

    @Override
    protected void updateViewWithAutoData(Object refDataMap) throws Exception {
        super.updateViewWithAutoData(refDataMap);

        final Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

        // updateResult is posted to the UI thread here, while its setters also post their own UI
        // updates.
        getFragmentActivity().runOnUiThread(() -> updateResult(dataMap));

        double minX = 0.0, maxX = 0.0;
        int id =0;

        minX = mCenterFrequency - (mSpan / 2);
        maxX = mCenterFrequency + (mSpan / 2);

        float[] TraceData = null;

        Object tmpTraceData = dataMap.get(String.format("%s[%d]", StoreKey.TECH + ":ACLR:TRACE_DATA", id));

        // The trace may arrive as a float array or as a list of Doubles. A list such as [-50.0,
        // null] becomes [-50.0f, NaN], and any other type leaves the data null.
        if (tmpTraceData instanceof float[]) {
            TraceData = (float[])tmpTraceData;
        }
        else if (tmpTraceData instanceof ArrayList) {
            ArrayList<Double> floatList = (ArrayList<Double>)tmpTraceData;
            TraceData = new float[floatList.size()];

            int i = 0;
            for(Double d : floatList) {
                TraceData[i++] = d != null ? d.floatValue() : Float.NaN;
            }
        }

        int seriesType = 0;

        mGraphContainer.setSeriesDataShowState(id, true);
        mGraphContainer.getSurfaceView().setValuesColor(id, mGraphColors[id]);
        // Unlike updateGraph, the series always spans the full width with no short-trace
        // adjustment.
        mGraphContainer.getSurfaceView().setValues(id, seriesType, minX, maxX, null, TraceData);
        mGraphContainer.setPeakEnable(id, true);
        // The x axis is set to the same span so the auto-show trace fills the view.
        mGraphContainer.updateXAxis(minX, maxX, false);

        // The same band overlays as the live path are drawn, so carrier and offset settings in
        // dataStore still apply.
        updateGraphCarrier(dataMap);
        updateGraphOffset(dataMap);

        mGraphContainer.setShowACLR(true);
        reload();

        doubleTapAction();
    }
}
