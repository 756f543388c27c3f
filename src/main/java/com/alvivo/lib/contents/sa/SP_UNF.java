/*
 * Displays an uplink noise floor measurement: a spectrum trace, total and peak power, a PASS/FAIL
 * result, and two five-row tables of single-tone and wideband entries. Data arrives as a key/value
 * map in updateView. updateView first draws the trace, then, on the UI thread and only when trace
 * 0's type is 0, passes the same map to updateFunctionValues, which updates sweep time, powers and
 * both tables. loadSpecificView must run before any data arrives, since it binds the text views
 * and fills the row maps the table updates read. The fragment registers with the data store on
 * resume and unregisters on stop.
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
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class SP_UNF extends BaseSpectrumAnalyzerFragment {
    private final static String TAG = SP_UNF.class.getSimpleName();

    private TextView mTvTotalPower, mTvPeakPower, mTvResult;

    /**
     * Sentinel for an invalid power reading, compared by exact float equality in
     * checkValidNumberValue, so only this precise value counts as invalid.
     */
    private final float INVALID_DATA = -9999.99f;

    private ViewGroup mSingtoneTableViewGroup;
    private ViewGroup mWidebandTableViewGroup;

    /**
     * Row views keyed 0 to 4 by row position, filled once by the Init methods and read by
     * updateSubTable, which always walks exactly five rows.
     */
    private Map<Integer, View> mSingtoneTableItemTable = Maps.newHashMap();
    private Map<Integer, View> mWidebandTableItemTable = Maps.newHashMap();

    public SP_UNF() {
        if( isCreated() ) {
            loadView(mRootView);
        }
    }

    /**
     * The mRootView parameter is the table group passed in by loadSpecificView, not the field of
     * the same name, so the lookups search only inside that table.
     */
    private void InitSingtoneTable(final Context context, final View mRootView) {
        mSingtoneTableItemTable.put(0, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_singtone_table_item_1));
        mSingtoneTableItemTable.put(1, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_singtone_table_item_2));
        mSingtoneTableItemTable.put(2, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_singtone_table_item_3));
        mSingtoneTableItemTable.put(3, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_singtone_table_item_4));
        mSingtoneTableItemTable.put(4, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_singtone_table_item_5));
    }

    private void InitWidebandTable(final Context context, final View mRootView) {
        mWidebandTableItemTable.put(0, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_wideband_table_item_1));
        mWidebandTableItemTable.put(1, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_wideband_table_item_2));
        mWidebandTableItemTable.put(2, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_wideband_table_item_3));
        mWidebandTableItemTable.put(3, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_wideband_table_item_4));
        mWidebandTableItemTable.put(4, mRootView.findViewById(R.id.layout_sa_uplink_noise_floor_wideband_table_item_5));
    }

    /**
     * With a null map, all five rows of both tables reset to placeholders. Otherwise rows below
     * each reported count get data and the rest are blanked. For example, a single-tone count of 2
     * fills rows 0 and 1 (shown as 1 and 2) and blanks rows 2 to 4. Counts must not exceed five,
     * since only keys 0 to 4 have row views.
     */
    private void updateSubTable(final Map<String, Object> dataMap) {
        if( dataMap == null ) {
            // no data: reset both tables to placeholders
            for( int i = 0; i < 5; i++ ) {
                final View singtoneItemView = mSingtoneTableItemTable.get(i);
                final View itemView = mWidebandTableItemTable.get(i);
                // Each row change is posted separately to the UI thread, because view text may
                // only be changed there; row views are read into final locals so the lambda can
                // capture them.
                getActivity().runOnUiThread(()->{
                    final Integer integer = -1;
                    setSingtoneItemViewValues(singtoneItemView, integer, null, null);
                    setWidebandItemViewValues(itemView, integer, null, null, null);
                });
            }

            return;
        }

        final int singtoneDataCount = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.UNF_SPUR_TABLE_SINGLE_TONE_COUNT));
        final int WidebandDataCount = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.UNF_SPUR_TABLE_WIDE_BAND_COUNT));

        for( int i = 0; i < singtoneDataCount; i++ ) {
            // Per-row keys are format strings, and String.format inserts the zero-based row index,
            // so row i reads the entries stored for index i.
            final long freq = NumbersUtil.convertType(long.class, dataMap.get(String.format(StoreKey.UNF_SPUR_TABLE_SINGLE_TONE_FREQ, i)));
            final float peakPower = NumbersUtil.convertType(float.class, dataMap.get(String.format(StoreKey.UNF_SPUR_TABLE_SINGLE_TONE_PEAK, i)));

            final View itemView = mSingtoneTableItemTable.get(i);
            // A lambda may capture only effectively final locals, and the loop variable is not, so
            // its value is copied first.
            final int finalI = i;
            getActivity().runOnUiThread(()->{
                setSingtoneItemViewValues(itemView, finalI + 1, freq, peakPower);
            });
        }

        // Starts at the data count, so a count of 0 blanks every single-tone row.
        for( int i = singtoneDataCount; i < 5; i++ ) {
            final View itemView = mSingtoneTableItemTable.get(i);
            getActivity().runOnUiThread(()->{
                setSingtoneItemViewValues(itemView, -1, null, null);
            });
        }


        for( int i = 0; i < WidebandDataCount; i++ ) {
            final long freq = NumbersUtil.convertType(long.class, dataMap.get(String.format(StoreKey.UNF_SPUR_TABLE_WIDE_BAND_FREQ, i)));
            final long bw = NumbersUtil.convertType(long.class, dataMap.get(String.format(StoreKey.UNF_SPUR_TABLE_WIDE_BAND_BW, i)));
            final float power = NumbersUtil.convertType(float.class, dataMap.get(String.format(StoreKey.UNF_SPUR_TABLE_WIDE_BAND_PEAK, i)));

            final View itemView = mWidebandTableItemTable.get(i);
            final int finalI = i;

            getActivity().runOnUiThread(()->{
                setWidebandItemViewValues(itemView, finalI + 1, freq, bw, power);
            });
        }

        for( int i = WidebandDataCount; i < 5; i++ ) {
            final View itemView = mWidebandTableItemTable.get(i);
            getActivity().runOnUiThread(()->{
                setWidebandItemViewValues(itemView, -1, null, null, null);
            });
        }


        // The overall verdict is read in the same pass as the tables; updateResult shows PASS for
        // 0 and FAIL for anything else.
        int result = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.UNF_RESULT));
        updateResult(result);
    }

    /**
     * Index -1 marks a placeholder row: every cell shows a dash or "--.--" and the other arguments
     * are ignored, which is why null is passed for them. Otherwise frequency is formatted as Hz
     * text, and peak power shows "--.--" when null or equal to INVALID_DATA, else a dBm string.
     */
    private void setSingtoneItemViewValues(final View itemView, Integer index, Long freq, Float peakPower) {
        final TextView tvIndex = (TextView) itemView.findViewById(R.id.tv_content_sa_unf_table_item_idx);
        final TextView tvFreq = (TextView) itemView.findViewById(R.id.tv_content_sa_unf_table_item_freq);
        final TextView tvPeakPower = (TextView) itemView.findViewById(R.id.tv_content_sa_unf_table_item_peak_pwr);

        // The boxed Integer is unboxed against the int literal, so this compares values, not
        // references.
        if( index == -1 ) {
            tvIndex.setText("-");
            tvFreq.setText(getInvalidValueString());
            tvPeakPower.setText(getInvalidValueString());
        } else {
            tvIndex.setText(String.format("%d", index));
            tvFreq.setText(ParameterDefineSettingCSA.getHzStringEx(freq, false));

            if( checkValidNumberValue(peakPower) ) {
                tvPeakPower.setText(getInvalidValueString());
            } else {
                tvPeakPower.setText(getdBmUnit(peakPower));
            }
        }
    }

    /**
     * Same as the single-tone setter with an extra bandwidth column, which is formatted as Hz text
     * exactly like the frequency.
     */
    private void setWidebandItemViewValues(final View itemView, Integer index, Long freq, Long bandwidth, Float peakPower) {
        final TextView tvIndex = (TextView) itemView.findViewById(R.id.tv_content_sa_unf_table_item_idx);
        final TextView tvFreq = (TextView) itemView.findViewById(R.id.tv_content_sa_unf_table_item_freq);
        final TextView tvBw = (TextView) itemView.findViewById(R.id.tv_content_sa_unf_table_item_bw);
        final TextView tvPeakPower = (TextView) itemView.findViewById(R.id.tv_content_sa_unf_table_item_peak_pwr);

        if( index == -1 ) {
            tvIndex.setText("-");
            tvFreq.setText(getInvalidValueString());
            tvBw.setText(getInvalidValueString());
            tvPeakPower.setText(getInvalidValueString());
        } else {
            tvIndex.setText(String.format("%d", index));
            tvFreq.setText(ParameterDefineSettingCSA.getHzStringEx(freq, false));
            tvBw.setText(ParameterDefineSettingCSA.getHzStringEx(bandwidth, false));
            if( checkValidNumberValue(peakPower) ) {
                tvPeakPower.setText(getInvalidValueString());
            } else {
                tvPeakPower.setText(getdBmUnit(peakPower));
            }
        }
    }

    private String getInvalidValueString() {
        return "--.--";
    }

    // true when the value is missing or marked invalid
    private boolean checkValidNumberValue(Number value) {
        return value == null || INVALID_DATA == value.floatValue();
    }

    @Override
    public void init_registerToDataStore() {
        // With no data store, neither the base registrations nor the measurement-set registration
        // below take place.
        if( dataStore == null ) {
            return;
        }

        super.init_registerToDataStore();

        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
    }

    /**
     * Only keys present in the map are applied, so a map without power keys leaves the previous
     * power text on screen, while the tables are refreshed on every call. A ClassCastException or
     * NullPointerException during conversion is printed and skips the remaining steps of that
     * update.
     */
    protected void updateFunctionValues(final Map<String, Object> dataMap) {
        try {
            if( dataMap.containsKey("MEAS:SWEEP_TIME") ) {
                float meas_sweep_time = NumbersUtil.convertType(float.class, dataMap.get("MEAS:SWEEP_TIME"));
                // The common parameter display is refreshed only when the sweep time actually
                // changes.
                if( mSweepTime != meas_sweep_time ) {
                    mSweepTime = meas_sweep_time;
                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
                }
            }

            // Power keys are built by appending a fixed suffix to StoreKey.TECH.
            if( dataMap.containsKey(StoreKey.TECH + ":UNF:POWER:TOTAL") )
            {
                double totalPower = NumbersUtil.convertType(double.class, dataMap.get(StoreKey.TECH + ":UNF:POWER:TOTAL"));
                updateTotalPower(totalPower);
            }

            if( dataMap.containsKey(StoreKey.TECH + ":UNF:POWER:PEAK") )
            {
                double peakPower = NumbersUtil.convertType(double.class, dataMap.get(StoreKey.TECH + ":UNF:POWER:PEAK"));
                updatePeakPower(peakPower);
            }
            updateSubTable(dataMap);
        } catch (ClassCastException e) {
            e.printStackTrace();

        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration here is undone in onStop, so each resume/stop cycle registers and
        // unregisters once.
        if( dataStore == null ) {
            return;
        }

        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if( dataStore == null ) {
            return;
        }

        dataStore.unRegisterView(this);
    }

    /**
     * The X range starts as center ± half span; for example, center 1,000,000,000 and span
     * 20,000,000 give 990,000,000 to 1,010,000,000.
     */
    private void updateGraph( final Map<String, Object> dataMap ) {
        double minX = mCenterFrequency - mSpan / 2;
        double maxX = mCenterFrequency + mSpan / 2;

        final int DataCount = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":UNF:TRACE_DATA_COUNT[0]"));
        // A count of zero or less hides series 0, but the axis update and redraw below still run.
        if( DataCount > 0 )
        {
            final float[] tmpTraceData = (float[])dataMap.get(StoreKey.TECH + ":UNF:TRACE_DATA[0]");

            mGraphContainer.setSeriesDataShowState(0, true);
            mGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);

            // With zero span the X axis becomes the sample index, from 0 to the array length.
            if( mSpan == 0 ) {
                minX = 0;
                maxX = tmpTraceData.length;

                mGraphContainer.getSurfaceView().setValues(0, 0, minX, maxX, null, tmpTraceData);
            } else {
                // Detector type 0 selects series type 10 with 2002 expected points; otherwise
                // series type 0 with 1001 points. When fewer points arrive, maxX becomes minX +
                // span / pointcount × (DataCount + 1). For example, span 2002, pointcount 2002 and
                // DataCount 1000 give minX + 1001, so a partial trace covers only its share of the
                // axis.
                if( TraceType[0] == 0 ) {
                    int seriesType = 0;
                    int pointcount = 1001;
                    if( DetectorType[0] == 0 ) {
                        seriesType = 10;
                        pointcount = 2002;
                    }

                    if( pointcount > DataCount ) {
                        maxX = mSpan / pointcount * (DataCount + 1) + minX;
                    }

                    mGraphContainer.getSurfaceView().setValues(0, seriesType, minX, maxX, null, tmpTraceData);
                } else {
                    int traceType = TraceType[0];
                }
                // Peak marking for series 0 is enabled for any nonzero span, whichever trace type
                // branch ran.
                mGraphContainer.setPeakEnable(0, true);
            }
        }
        else
        {
            mGraphContainer.setSeriesDataShowState(0, false);
        }

        // The axis is set and the graph redrawn before reload and the auto reference adjustment
        // run.
        mGraphContainer.updateXAxis(minX, maxX);
        mGraphContainer.update();

        reload();

        AutoRefAdjustingForAutoScale();
    }

    @Override
    protected void updateView(final Map<String, Object> dataMap) {
        // Errors from drawing the trace are printed and swallowed, so the power and table updates
        // below still run.
        try {
            updateGraph(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Power and table values change only while trace 0 has type 0; the table row updates
        // inside post to the UI thread again.
        getActivity().runOnUiThread(() -> {
            if (TraceType[0] == 0)
                updateFunctionValues(dataMap);
        });
    }

    @Override
    public void reloadToTarget( final Action_F action_f, Object newDispData) {
        // Nothing is reloaded or marked when the fragment is detached.
        if( getActivity() == null ) {
            return;
        }

        super.reloadToTarget(action_f, newDispData);

        action_f.getType();
        // Attachment is checked again after the base reload, and SUCCESS is set only if the
        // activity is still present.
        if( getActivity() == null ) {
            return;
        }

        action_f.setResult(Action_F.ActionResult.SUCCESS);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_uplink_noise_floor;
    }

    public String getName() {
        return "Uplink Noise Floor";
    }

    @Override
    protected void loadSpecificView() {
        // When detached, the views stay unbound and the row maps stay empty.
        if( getActivity() == null ) {
            return;
        }

        isDisplayMeasSweepTime = true;

        mTvTotalPower = (TextView)mRootView.findViewById(R.id.tv_sa_uplink_noise_floor_total_power);
        mTvPeakPower = (TextView)mRootView.findViewById(R.id.tv_sa_uplink_noise_floor_peak_power);
        mTvResult = (TextView)mRootView.findViewById(R.id.tv_sa_uplink_noise_floor_result);

        initTraceIndicatorView(0, true, getTraceIndicatorOnClickEvent(0), getTraceIndicatorOnLongClickEvent(0));

        mSingtoneTableViewGroup = (ViewGroup) mRootView.findViewById(R.id.content_sa_uplink_noise_floor_singtone_table_layout);
        mWidebandTableViewGroup = (ViewGroup) mRootView.findViewById(R.id.content_sa_uplink_noise_floor_wideband_table_layout);

        // Both row maps must be filled before the placeholder reset below, which reads every row
        // from them.
        InitSingtoneTable(getActivity(), mSingtoneTableViewGroup);
        InitWidebandTable(getActivity(), mWidebandTableViewGroup);

        updateSubTable(null);
    }

    /**
     * Posted to the UI thread because this is called from updateFunctionValues; getdBmUnit
     * supplies the displayed text.
     */
    private void updateTotalPower(final double value) {
        getActivity().runOnUiThread(() -> {
            mTvTotalPower.setText(getdBmUnit(value));
        });
    }

    private void updatePeakPower(final double value) {
        getActivity().runOnUiThread(() -> {
            mTvPeakPower.setText(getdBmUnit(value));
        });
    }

    private void updateResult(final int value) {
        getActivity().runOnUiThread(() -> {
            // A result of 0 is shown as PASS in green; every other value is shown as FAIL in red.
            if ( value == 0) {
                mTvResult.setTextColor(Color.GREEN);
                mTvResult.setText("PASS");
            } else {
                mTvResult.setTextColor(Color.RED);
                mTvResult.setText("FAIL");
            }
        });
    }
}
