/*
 * Shows a spectrum analyzer harmonic distortion measurement: a trace graph with a band around each
 * harmonic, a table of up to four harmonic rows (frequency, absolute and relative power), and
 * summary figures with pass/fail indicators. Data comes from the data store, which the fragment
 * registers with on resume and leaves on stop. A harmonics-count action resets the table. Each
 * measurement map goes through updateView, or updateViewWithAutoData in auto mode, into the graph
 * and range bands, and then, on the UI thread, into the table and result fields. mHarmonicsSize is
 * shared state: the count action sets it, filling the table refreshes it, and setHarmonicsRange
 * reads whatever value it last held.
 */
package com.alvivo.lib.contents.sa;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.graph.model.HarmonicsRange;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.Map;

public class SP_HD extends BaseSpectrumAnalyzerFragment {
    private static final String TAG = SP_HD.class.getSimpleName();

    /**
     * Value of the 2nd or 3rd harmonic result meaning no result: such a result is painted white,
     * and when both results carry it the limit indicator is hidden.
     */
    private final static int HARMONIC_RESULT_INVALID = -999999;

    /**
     * Power value meaning no measurement; checkValidNumberValue compares against it exactly and
     * callers then show the placeholder.
     */
    private final float INVALID_DATA = -9999.99f;

    private ViewGroup mSubTableViewGroup;
    /**
     * Maps row index 0 to 3 to its table row view; InitRangeTable fills it, so no index from 4 up
     * has a view.
     */
    private Map<Integer, View> mSubTableItemTable = Maps.newHashMap();
    /**
     * Number of harmonics listed in the table and marked on the graph.
     */
    private int mHarmonicsSize = 0;

    TextView mTvMeasPerOfPower, mTvMeasdBcOfPower, mTv2ndHarmonicResult, mTv3rdHarmonicResult;

    public SP_HD() {
    }

    /**
     * Adds the harmonics count and measurement data set keys to the base registrations; does
     * nothing without a store.
     */
    @Override
    public void init_registerToDataStore() {
        if (null == dataStore)
            return;
        super.init_registerToDataStore();
        /* HD */
        dataStore.registerView(this, StoreKey.HD_HARMONICS_SIZE);
        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
    }

    /**
     * Only an HD_HARMONICS_SIZE action is acted on: its value becomes mHarmonicsSize and, outside
     * auto show, every row is reset to placeholders. Any action that passes the activity check is
     * marked successful; with no activity, no result is set.
     */
    @Override
    public void reloadToTarget(final Action_F action_f, final Object newDispData) {
        if (getActivity() == null)
            return;
        super.reloadToTarget(action_f, newDispData);

        String actionTypeStr = action_f.getType();
        if (!StoreKey.CF.equals(actionTypeStr) && !StoreKey.SPAN.equals(actionTypeStr)
                && StoreKey.HD_HARMONICS_SIZE.equals(actionTypeStr)) {
            mHarmonicsSize = NumbersUtil.convertType(int.class, newDispData);
            if (isAutoShow == false)
                updateSubDataTable(null);
        }

        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_harmonic_distortion;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected void loadSpecificView() {
        if (getActivity() == null)
            return;

        isDisplayMeasSweepTime = true;

        mCommonLayout.setVisibility(View.VISIBLE);
        // Must be found before InitRangeTable below, which looks up the rows inside this group.
        mSubTableViewGroup = (ViewGroup) mRootView.findViewById(R.id.content_sa_harmonic_distortion_table_layout);

        mTvMeasPerOfPower = (TextView) mRootView.findViewById(R.id.tv_content_sa_hd_result_per_of_power);
        mTvMeasdBcOfPower = (TextView) mRootView.findViewById(R.id.tv_content_sa_hd_result_dbc_of_power);
        mTv2ndHarmonicResult = (TextView) mRootView.findViewById(R.id.tv_content_sa_hd_2nd_harmonic_result_value);
        mTv3rdHarmonicResult = (TextView) mRootView.findViewById(R.id.tv_content_sa_hd_3rd_harmonic_result_value);

        InitRangeTable(getActivity(), mSubTableViewGroup);
    }

    /**
     * Registration here pairs with unregistration in onStop, so no store callbacks arrive while
     * stopped.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (null == dataStore)
            return;
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (null == dataStore)
            return;
        dataStore.unRegisterView(this);
    }

    /**
     * Draws trace 0 over the span centred on mCenterFrequency, hides the series when the count is
     * zero or less, and always runs the auto reference adjustment afterwards.
     */
    private void updateGraph(Map<String, Object> dataMap) {
        double minX = mCenterFrequency - mSpan / 2, maxX = mCenterFrequency + mSpan / 2;

        int DataCount = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":HD:TRACE_DATA_COUNT[0]"));
        if (DataCount > 0) {//set active series data at graph
            float tmpTraceData[] = (float[]) dataMap.get(StoreKey.TECH + ":HD:TRACE_DATA[0]");
            int seriesType = 0, pointcount = 1001;
            mGraphContainer.setSeriesDataShowState(0, true);
            mGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);
            // Zero span has no frequency axis, so x runs over sample indices from 0 to the trace
            // length.
            if (mSpan == 0) {
                minX = 0;
                maxX = tmpTraceData.length;
                mGraphContainer.getSurfaceView().setValues(0, seriesType, minX, maxX, null, tmpTraceData);
            } else {
                // only the first trace type draws the trace data
                if (TraceType[0] == 0) {
                    // Detector type 0 switches to series type 10 with 2002 points; otherwise 1001
                    // points are assumed.
                    if (DetectorType[0] == 0) {
                        seriesType = 10;
                        pointcount = 2002;
                    }
                    // With fewer points than expected, the axis is cut to what the data covers: a
                    // span of 2,002,000 over 2002 points gives 1000 per point, so 1001 points end
                    // at minX + 1000 × 1002 = minX + 1,002,000.
                    if (pointcount > DataCount) {
                        maxX = (mSpan / pointcount) * (DataCount + 1) + minX;
                    }
                    mGraphContainer.getSurfaceView().setValues(0, seriesType, minX, maxX, null, tmpTraceData);
                }
                mGraphContainer.setPeakEnable(0, true);
            }

            reload();
        } else {
            mGraphContainer.setSeriesDataShowState(0, false);
        }
        AutoRefAdjustingForAutoScale();
    }


    /**
     * Updates the sweep time only when it changed, then fills the table and result fields. Class
     * cast and null pointer errors are printed and swallowed, so one bad value stops the rest of
     * the update.
     */
    private void updateParameterValues(Map<String, Object> dataMap) {
        try {
            if (dataMap.containsKey("MEAS:SWEEP_TIME")) {
                float meas_sweep_time = NumbersUtil.convertType(float.class, dataMap.get("MEAS:SWEEP_TIME"));
                if (mSweepTime != meas_sweep_time) {
                    mSweepTime = meas_sweep_time;

                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
                }
            }

            updateSubDataTable(dataMap);
        } catch (final ClassCastException e) {
            e.printStackTrace();
        } catch (final NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * In auto show this path is skipped, since updateViewWithAutoData draws instead.
     */
    @Override
    protected void updateView(Map<String, Object> dataMap) {
        if (isAutoShow)
            return;

        try {
            updateGraph(dataMap);
            mGraphContainer.setShowHDRange(true);
            // Runs before the table update posted below, so the bands use the harmonics count from
            // the previous update or from the count action.
            setHarmonicsRange(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        boolean isPartial = false;
        if (dataMap.containsKey("MEAS:PARTIAL")) {
            isPartial = (boolean) dataMap.get("MEAS:PARTIAL");
        }
        // Partial results redraw the graph but leave the table and result fields alone; the table
        // is only filled when trace type 0 is selected.
        if (!isPartial) {
            getActivity().runOnUiThread(() -> {
                if (TraceType[0] == 0) {
                    updateParameterValues(dataMap);
                }
            });
        }
    }

    @Override
    protected void updateViewWithAutoData(Object refDataMap) throws Exception {
        super.updateViewWithAutoData(refDataMap);
        int id = 0;

        final Map<String, Object> dataMap = (Map<String, Object>) refDataMap;
        getActivity().runOnUiThread(() -> updateParameterValues(dataMap));

        double minX = mCenterFrequency - mSpan / 2;
        double maxX = mCenterFrequency + mSpan / 2;
        Object tmpTraceData_Obj;
        float tmpTraceData[] = null;
        int seriesType;
        tmpTraceData_Obj = dataMap.get(String.format("%s[%d]", StoreKey.TECH + ":HD:TRACE_DATA", id));
        // The trace may arrive as a float array or as a list of doubles; null list entries become
        // NaN. Any other type leaves the data null.
        if (tmpTraceData_Obj instanceof float[]) {
            tmpTraceData = (float[]) tmpTraceData_Obj;
        } else if (tmpTraceData_Obj instanceof ArrayList) {
            ArrayList<Double> floatList = (ArrayList<Double>) tmpTraceData_Obj;
            tmpTraceData = new float[floatList.size()];
            int i = 0;
            for (Double f : floatList) {
                tmpTraceData[i++] = (f != null ? f.floatValue() : Float.NaN);
            }
        }
        seriesType = 0;
        mGraphContainer.setSeriesDataShowState(id, true);
        mGraphContainer.setValuesColor(id, mGraphColors[id]);
        mGraphContainer.getSurfaceView().setValues(id, seriesType, minX, maxX, null, tmpTraceData);
        mGraphContainer.setPeakEnable(id, true);
        mGraphContainer.updateXAxis(minX, maxX);

        setHarmonicsRange(dataMap);
        mGraphContainer.setShowHDRange(true);
        reload();
        doubleTapAction();
    }

    /**
     * The parameter named mRootView receives the table view group, not the fragment root; the four
     * row ids are looked up inside it.
     */
    private void InitRangeTable(final Context context, final View mRootView) {
        mSubTableItemTable.put(0, mRootView.findViewById(R.id.layout_content_sa_harmonic_distortion_table_item_1));
        mSubTableItemTable.put(1, mRootView.findViewById(R.id.layout_content_sa_harmonic_distortion_table_item_2));
        mSubTableItemTable.put(2, mRootView.findViewById(R.id.layout_content_sa_harmonic_distortion_table_item_3));
        mSubTableItemTable.put(3, mRootView.findViewById(R.id.layout_content_sa_harmonic_distortion_table_item_4));

    }

    /**
     * Returns true when the value is missing or equals INVALID_DATA, and callers then show the
     * placeholder; float arguments are boxed to reach it.
     */
    private boolean checkValidNumberValue(Number value) {
        return (value == null || INVALID_DATA == value.floatValue());
    }

    private String getInvalidValueString() {
        return "--.--";
    }

    /**
     * A null map resets all four rows to placeholders through index -1. Otherwise the harmonics
     * count is re-read from the store, and row i gets the frequency and powers from key templates
     * formatted with i, shown with index i + 1.
     */
    private void updateSubDataTable(Map<String, Object> dataMap) {
        if (dataMap == null) {
            //Initialize
            for (int i = 0; i < 4; i++) {
                View itemView = mSubTableItemTable.get(i);
                getActivity().runOnUiThread(() -> setItemViewValues(itemView, -1, null, null, null));
            }
        } else {
            mHarmonicsSize = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH_MEAS + ":HARMONICS", 0));
            for (int i = 0; i < mHarmonicsSize; i++) {
                long freq = NumbersUtil.convertType(long.class, dataMap.get(String.format(StoreKey.HD_MEAS_RESULT_FREQ, i)));
                float absPower = NumbersUtil.convertType(float.class, dataMap.get(String.format(StoreKey.HD_MEAS_RESULT_ABS_POWER, i)));
                float relPower = NumbersUtil.convertType(float.class, dataMap.get(String.format(StoreKey.HD_MEAS_RESULT_REL_POWER, i)));

                View itemView = mSubTableItemTable.get(i);
                // The lambda needs an effectively final copy of the loop index.
                int finalI = i;
                getActivity().runOnUiThread(() -> setItemViewValues(itemView, finalI + 1, freq, absPower, relPower));
            }
            // Runs on the caller's thread, which is the UI thread when called from
            // updateParameterValues.
            setMeasResultValues(dataMap);

        }
    }

    /**
     * Index -1 puts dashes in every column; otherwise frequency and absolute power are formatted
     * by ParameterDefineSettingCSA, and relative power is shown with two decimals unless it is
     * invalid.
     */
    private void setItemViewValues(View itemView, Integer index, Long freq, Float absPower, Float relPower) {
        TextView tvIndex = (TextView) itemView.findViewById(R.id.tv_content_sa_hd_table_item_idx);
        TextView tvFreq = (TextView) itemView.findViewById(R.id.tv_content_sa_hd_table_item_freq);
        TextView tvAbsPower = (TextView) itemView.findViewById(R.id.tv_content_sa_hd_table_item_abs_pwr);
        TextView tvRelPower = (TextView) itemView.findViewById(R.id.tv_content_sa_hd_table_item_rel_pwr);

        if (index == -1) {
            tvIndex.setText("-");
            tvFreq.setText("--.--");
            tvAbsPower.setText(getInvalidValueString());
            tvRelPower.setText(getInvalidValueString());
        } else {
            tvIndex.setText(String.format("%d", index));
            tvFreq.setText(ParameterDefineSettingCSA.getHzStringEx(freq, false));
            if (checkValidNumberValue(absPower))
                tvAbsPower.setText(getInvalidValueString());
            else
                tvAbsPower.setText(ParameterDefineSettingCSA.getdBString(absPower, true));
            if (checkValidNumberValue(relPower))
                tvRelPower.setText(getInvalidValueString());
            else
                tvRelPower.setText(String.format("%.2f", relPower));
        }
    }

    /**
     * Shows percent and dBc of power with two decimals, then sets the limit indicator and the
     * colour and text of each harmonic result.
     */
    private void setMeasResultValues(Map<String, Object> dataMap) {
        float per_of_power = NumbersUtil.convertType(float.class, dataMap.get(StoreKey.HD_MEAS_PERCENT_OF_POWER));
        float dbc_of_power = NumbersUtil.convertType(float.class, dataMap.get(StoreKey.HD_MEAS_DBC_OF_POWER));
        int _2ndHarmonicResult = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.HD_2ND_HARMONIC_RESULT));
        int _3rdHarmonicResult = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.HD_3RD_HARMONIC_RESULT));

        if (checkValidNumberValue(per_of_power))
            mTvMeasPerOfPower.setText(getInvalidValueString());
        else
            mTvMeasPerOfPower.setText(String.format("%.2f %s", per_of_power, "%"));

        if (checkValidNumberValue(dbc_of_power))
            mTvMeasdBcOfPower.setText(getInvalidValueString());
        else
            mTvMeasdBcOfPower.setText(String.format("%.2f dBc", dbc_of_power));

        // An AUTO:RESULT entry decides the indicator on its own. Without it, both results invalid
        // hides the indicator, either result 0 shows it as false, and anything else shows it as
        // true.
        if(dataMap.containsKey("AUTO:RESULT")){
            int autoResult = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT"));
            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, autoResult);
        }
        else {
            if (_2ndHarmonicResult == HARMONIC_RESULT_INVALID && _3rdHarmonicResult == HARMONIC_RESULT_INVALID)
                setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
            else if (_2ndHarmonicResult == 0 || _3rdHarmonicResult == 0)
                setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false);
            else
                setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true);
        }
        // Result 0 is red, the invalid value is white, and any other value is green; the 3rd
        // harmonic below follows the same rule.
        if (_2ndHarmonicResult == 0) {
            mTv2ndHarmonicResult.setTextColor(Color.RED);
        } else if (_2ndHarmonicResult == HARMONIC_RESULT_INVALID) {
            mTv2ndHarmonicResult.setTextColor(Color.WHITE);
        } else {
            mTv2ndHarmonicResult.setTextColor(Color.GREEN);
        }

        mTv2ndHarmonicResult.setText(ParameterDefineSettingCSA.getResultStringForHD(_2ndHarmonicResult));

        if (_3rdHarmonicResult == 0) {
            mTv3rdHarmonicResult.setTextColor(Color.RED);
        } else if (_3rdHarmonicResult == HARMONIC_RESULT_INVALID) {
            mTv3rdHarmonicResult.setTextColor(Color.WHITE);
        } else {
            mTv3rdHarmonicResult.setTextColor(Color.GREEN);
        }

        mTv3rdHarmonicResult.setText(ParameterDefineSettingCSA.getResultStringForHD(_3rdHarmonicResult));


    }

    /**
     * Picks the largest unit the value reaches: 2,500,000 gives "2.50 MHz", 1500 gives "1.50 kHz",
     * 999 gives "999.00 Hz".
     */
    private String getFrequencyString(long input) {
        long value = input;
        if (value >= 1000000)
            return String.format("%.2f MHz", value / 1000000f);
        else if (value >= 1000)
            return String.format("%.2f kHz", value / 1000f);
        else
            return String.format("%.2f Hz", (float) value);
    }

    /**
     * False only when both indices are zero.
     */
    private boolean isValidRange(int startIdx, int stopIdx) {
        if (startIdx == 0 && stopIdx == 0)
            return false;

        return true;

    }

    /**
     * Clears the bands and adds one per harmonic, centred on (i + 1) times the fundamental and as
     * wide as the measurement bandwidth. With a fundamental of 100,000,000 and a bandwidth of
     * 1,000,000, i = 1 gives 199,500,000 to 200,500,000. An odd bandwidth loses one in the long
     * division, so 1001 gives a width of 1000.
     */
    private void setHarmonicsRange(Map<String, Object> dataMap) {
        if (dataMap == null)
            return;

        long freq = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.HD_FUNDAMENTAL));
        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.HD_MEAS_BW));
        long start_freq, stop_freq, center;

        mGraphContainer.removeAllHDRanges();
        for (int i = 0; i < mHarmonicsSize; i++) {
            center = (i + 1) * freq;
            start_freq = center - span / 2;
            stop_freq = span / 2 + center;

            mGraphContainer.addHDRange(i, new HarmonicsRange(start_freq, stop_freq));
        }
    }

    /**
     * Reports that the zoom in/out gesture is not supported on this view.
     */
    @Override
    protected boolean isSupportedZoomInOutGesture() {
        return false;
    }

    /**
     * Fixed display name of this measurement.
     */
    public String getName() {
        return "Harmonic Distortion";
    }
}
