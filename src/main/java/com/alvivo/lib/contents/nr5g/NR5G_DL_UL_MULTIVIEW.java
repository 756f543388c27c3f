/*
 * Displays NR5G measurement results: DL and UL spectrum traces, a power-versus-time (PVT) trace
 * with a signal-domain overlay, channel power and PSD, sync values, and a drill-down view of one
 * of ten frames. The fragment registers with dataStore in onResume and unregisters in onStop.
 * While registered, full measurement maps arrive in updateView, which writes results and then
 * redraws the graphs. Single-key actions arrive in reloadToTarget, which handles spectrum
 * selection, IBW, the sync flag and the symbol count. Clicking a frame label calls
 * updatePvtDetailView. That method sets shared static divisors in ParameterDefineSettingCSA,
 * slices the PVT samples kept in latestPvtTraceData, paints the symbol cells and swaps the
 * overview layouts for the detail layout; the exit button swaps them back.
 */
package com.alvivo.lib.contents.nr5g;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.MultiSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.model.SignalDomain;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.renderer.MtvPvtDetailGLRenderer;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Arrays;
import java.util.Map;

/**
 * Most drawing state is inherited from MultiSpectrumAnalyzerFragment: dataStore, mRootView, the
 * DL, UL, PVT, signal-domain and PVT-detail graph containers, TraceType, DetectorType,
 * is140SymbolView and the center and span values. This class adds the result labels, the
 * frame-selection views and the fields below.
 */
public class NR5G_DL_UL_MULTIVIEW extends MultiSpectrumAnalyzerFragment {

    /**
     * Bound once in loadMultiView. updateResult writes them on each measurement, and the IBW
     * action rewrites the power labels with a new bandwidth suffix.
     */
    private TextView mTvDlPower, mTvDlPSD;
    private TextView mTvUlPower, mTvUlPSD;
    /**
     * Sync result labels. Of these, only the PCI value is compared with INVALID_VALUE before it is
     * displayed.
     */
    private TextView mTvPCI, mTvRSSI, mTvRSRP, mTvRSRQ, mTvSINR;

    // PVT view, layout
    private TextView[] tvFrames, tvFrameBridges;
    /**
     * The overview shows lyUlDlGraph and lyPvtBorder, and the frame detail shows lyPvtDetailGraph.
     * updateGraph checks the visibility of lyPvtDetailGraph to decide whether to redraw the detail
     * view.
     */
    private LinearLayout lyUlDlGraph, lyPvtDetailGraph, lyPvtBorder;    // UL DL Graph layout
    /**
     * Holds 42 cells in display order: 7 previous-slot cells, 28 selected cells, then 7 next-slot
     * cells. In 140-symbol mode only the first 28 are painted, and positions 21 to 27 are
     * relabelled as the next slot.
     */
    private TextView[] tvPvtDetailSymbol;
    /**
     * Slot-number labels around the selected frame. tvSelSlot_1 is shown only in 280-symbol mode,
     * where a frame holds two slot numbers.
     */
    private TextView tvPreSlot, tvSelSlot_0, tvSelSlot_1, tvNextSlot;
    private TextView tvTimeOffset;
    /**
     * Index into tvFrames, from 0 to 9. The detail trace slice, the symbol cells and the DL/UL
     * marker offsets all read it, so it must be set before any of them is refreshed.
     */
    private int selFrameIdx = 0;                // current selected Frame idx for Pvt Detail View

    /**
     * Prefix for the result keys read in updateResult. Trace keys use StoreKey.TECH instead.
     */
    private String TechTypeStr = TechType.GetTechString(TechType.NR5G_SETUP);
    /**
     * Last channel powers from updateResult. They are kept so an IBW change can relabel them with
     * the new bandwidth without waiting for the next measurement.
     */
    private float mDLChannelPower, mULChannelPower;

    /**
     * Each update replaces this with a newly built array. updatePVTGraph empties it when a
     * measurement has no PVT data, which makes updatePvtDetailGraph hide its series.
     */
    private float[] latestPvtTraceData = new float[0];    // latest pvt trace data, kept for redrawing the PVT detail view

    /**
     * Sentinel for a missing result. It is compared exactly with the float values from the data
     * map, and cast to int (-999999) for the PCI check.
     */
    private final float INVALID_VALUE = -999999.0F;

    /**
     * Set by a frame click and cleared by the exit button. The symbol-count handler rebuilds the
     * detail chart only while this is true.
     */
    private boolean isPvtDetailGraphShow = false;
    /**
     * Last value received for SYS:SSB_SYNC_FLAG. reloadToTarget updates it only when the value
     * changes.
     */
    private int preSyncFlag = 0;

    @Override
    protected void loadSpecificView() {
        initTraceIndicatorView(0, true, null, null);
    }

    /**
     * Registration runs on every resume and is undone in onStop, so the store pushes no data while
     * the fragment is stopped. A null dataStore skips both steps.
     */
    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null)
            return;
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null)
            return;
        dataStore.unRegisterView(this);
    }


    /**
     * Layout resource that must supply every view ID looked up in loadMultiView.
     */
    protected int getLayoutID() {
        return R.layout.content_nr5g_dl_ul_multiview;
    }

    /**
     * When dataStore is null, this returns the base root view without binding any view field.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (dataStore == null)
            return mRootView;

        loadMultiView(mRootView);

        // Drops any trace kept from an earlier view, so the detail graph stays empty until
        // updatePVTGraph stores new data.
        latestPvtTraceData = new float[0];

        // Clear Symbol cell View
        {
            // 280 entries cover the larger symbol mode. The value -1 matches none of the colour
            // cases in updatePvtDetailSymbolCell, so cells drawn from this state fall to the plain
            // white default.
            int[] symbolState = new int[280];
            Arrays.fill(symbolState, -1);

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:ENSYMN", symbolState);
        }

        return mRootView;
    }

    /**
     * Binds every view field and wires the click handlers. It must run before any data or action
     * handler touches the labels.
     */
    private void loadMultiView(View rootView) {
        // DL
        mTvDlPower = (TextView) mRootView.findViewById(R.id.dl_channel_power_value);
        mTvDlPSD = (TextView) mRootView.findViewById(R.id.dl_psd_value);

        // UL
        mTvUlPower = (TextView) mRootView.findViewById(R.id.ul_channel_power_value);
        mTvUlPSD = (TextView) mRootView.findViewById(R.id.ul_psd_value);

        // PVT
        mTvPCI = (TextView) mRootView.findViewById(R.id.multi_view_pvt_pci_value);
        mTvRSSI = (TextView) mRootView.findViewById(R.id.multi_view_pvt_rssi_value);
        mTvRSRP = (TextView) mRootView.findViewById(R.id.multi_view_pvt_rsrp_value);
        mTvRSRQ = (TextView) mRootView.findViewById(R.id.multi_view_pvt_rsrq_value);
        mTvSINR = (TextView) mRootView.findViewById(R.id.multi_view_pvt_sinr_value);

        // PVT view, layout
        lyUlDlGraph = (LinearLayout) mRootView.findViewById(R.id.lyUlDlGraph);
        lyPvtDetailGraph = (LinearLayout) mRootView.findViewById(R.id.lyPvtDetailGraph);
        lyPvtBorder = (LinearLayout) mRootView.findViewById(R.id.lyPvtBorder);

        // Array position equals frame index. Frame clicks pass that position to
        // updatePvtDetailView, and tvFrameBridges uses the same positions.
        tvFrames = new TextView[]{
                mRootView.findViewById(R.id.tvFrame_0), mRootView.findViewById(R.id.tvFrame_1), mRootView.findViewById(R.id.tvFrame_2), mRootView.findViewById(R.id.tvFrame_3), mRootView.findViewById(R.id.tvFrame_4),
                mRootView.findViewById(R.id.tvFrame_5), mRootView.findViewById(R.id.tvFrame_6), mRootView.findViewById(R.id.tvFrame_7), mRootView.findViewById(R.id.tvFrame_8), mRootView.findViewById(R.id.tvFrame_9)
        };
        tvFrameBridges = new TextView[]{
                mRootView.findViewById(R.id.tvFrameBridge_0), mRootView.findViewById(R.id.tvFrameBridge_1), mRootView.findViewById(R.id.tvFrameBridge_2), mRootView.findViewById(R.id.tvFrameBridge_3), mRootView.findViewById(R.id.tvFrameBridge_4),
                mRootView.findViewById(R.id.tvFrameBridge_5), mRootView.findViewById(R.id.tvFrameBridge_6), mRootView.findViewById(R.id.tvFrameBridge_7), mRootView.findViewById(R.id.tvFrameBridge_8), mRootView.findViewById(R.id.tvFrameBridge_9)
        };

        // Array position is the column in the detail window. Position 0 stands for symbol
        // selFrameIdx * MTV_Frame_Div_Symbol minus half a slot, as computed in
        // updatePvtDetailSymbolCell.
        tvPvtDetailSymbol = new TextView[] {
                mRootView.findViewById(R.id.tvPrevSymbol_7), mRootView.findViewById(R.id.tvPrevSymbol_8), mRootView.findViewById(R.id.tvPrevSymbol_9), mRootView.findViewById(R.id.tvPrevSymbol_10), mRootView.findViewById(R.id.tvPrevSymbol_11), mRootView.findViewById(R.id.tvPrevSymbol_12), mRootView.findViewById(R.id.tvPrevSymbol_13),
                mRootView.findViewById(R.id.tvSelSymbol_0), mRootView.findViewById(R.id.tvSelSymbol_1), mRootView.findViewById(R.id.tvSelSymbol_2), mRootView.findViewById(R.id.tvSelSymbol_3), mRootView.findViewById(R.id.tvSelSymbol_4), mRootView.findViewById(R.id.tvSelSymbol_5), mRootView.findViewById(R.id.tvSelSymbol_6),
                mRootView.findViewById(R.id.tvSelSymbol_7), mRootView.findViewById(R.id.tvSelSymbol_8), mRootView.findViewById(R.id.tvSelSymbol_9), mRootView.findViewById(R.id.tvSelSymbol_10), mRootView.findViewById(R.id.tvSelSymbol_11), mRootView.findViewById(R.id.tvSelSymbol_12), mRootView.findViewById(R.id.tvSelSymbol_13),
                mRootView.findViewById(R.id.tvSelSymbol_14), mRootView.findViewById(R.id.tvSelSymbol_15), mRootView.findViewById(R.id.tvSelSymbol_16), mRootView.findViewById(R.id.tvSelSymbol_17), mRootView.findViewById(R.id.tvSelSymbol_18), mRootView.findViewById(R.id.tvSelSymbol_19), mRootView.findViewById(R.id.tvSelSymbol_20),
                mRootView.findViewById(R.id.tvSelSymbol_21), mRootView.findViewById(R.id.tvSelSymbol_22), mRootView.findViewById(R.id.tvSelSymbol_23), mRootView.findViewById(R.id.tvSelSymbol_24), mRootView.findViewById(R.id.tvSelSymbol_25), mRootView.findViewById(R.id.tvSelSymbol_26), mRootView.findViewById(R.id.tvSelSymbol_27),
                mRootView.findViewById(R.id.tvNextSymbol_0), mRootView.findViewById(R.id.tvNextSymbol_1), mRootView.findViewById(R.id.tvNextSymbol_2), mRootView.findViewById(R.id.tvNextSymbol_3), mRootView.findViewById(R.id.tvNextSymbol_4), mRootView.findViewById(R.id.tvNextSymbol_5), mRootView.findViewById(R.id.tvNextSymbol_6)
        };

        tvPreSlot   = mRootView.findViewById(R.id.tvPrevSlot);
        tvSelSlot_0 = mRootView.findViewById(R.id.tvSelSlot_0);
        tvSelSlot_1 = mRootView.findViewById(R.id.tvSelSlot_1);
        tvNextSlot  = mRootView.findViewById(R.id.tvNextSlot);

        // finalFrameIdx is a per-iteration copy because the lambda can only capture an effectively
        // final variable. Each click opens the detail view for its own frame.
        for (int idx = 0; idx < tvFrames.length; idx++) {
            int finalFrameIdx = idx;
            tvFrames[idx].setOnClickListener(v -> {
                isPvtDetailGraphShow = true;
                updatePvtDetailView(finalFrameIdx);
            });
        }

        // Resets every frame label and bridge to unselected and restores the overview layouts.
        // selFrameIdx keeps its last value, so DL/UL marker offsets still use the last chosen
        // frame.
        mRootView.findViewById(R.id.btnExit).setOnClickListener(v -> {
            for (int idx = 0; idx < tvFrames.length; idx++) {
                tvFrames[idx].setTextColor(Color.WHITE);
                tvFrameBridges[idx].setBackgroundResource(R.color.transparent);
                tvFrames[idx].setBackgroundResource(R.drawable.mtv_pvt_title_border_trb);
            }

            isPvtDetailGraphShow = false;

            lyUlDlGraph.setVisibility(View.VISIBLE);
            lyPvtBorder.setVisibility(View.VISIBLE);
            lyPvtDetailGraph.setVisibility(View.GONE);

            mPvtDetailGraphContainer.setVisibility(View.GONE);
        });

        tvTimeOffset = mRootView.findViewById(R.id.tvTimeOffset);
    }

    /**
     * Calls super first for the base keys. It then subscribes to the measurement set and to the
     * five keys that reloadToTarget handles. onResume repeats this each time.
     */
    public void init_registerToDataStore() {
        if (dataStore == null)
            return;
        super.init_registerToDataStore();
        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
        dataStore.registerView(this, "NR5G:MTV:SEL_SPECTRUM");
        dataStore.registerView(this, "NR5G:MTV:IBW");
        dataStore.registerView(this, "NR5G:MTV:IBW_FREQUENCY");
        dataStore.registerView(this, "SYS:SSB_SYNC_FLAG");
        dataStore.registerView(this, "NR5G:MTV:SYMBOL_VALID_COUNT");

    }

    /**
     * Runs after the base handler and then marks the action SUCCESS, including for keys it
     * ignores. When no activity is attached it returns at once, without setting a result. View
     * changes are posted with runOnUiThread, while graph and store work runs on the calling
     * thread.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        if(getActivity() == null)
            return;

        super.reloadToTarget(action_f, newDispData);
        final int selSpectrum;
        String actionTypeStr = action_f.getType();
        // A value of 0 selects DL and any other value selects UL. The border highlight and
        // mGraphContainer follow the same rule.
        if (actionTypeStr.equals("NR5G:MTV:SEL_SPECTRUM")) {
            selSpectrum = NumbersUtil.convertType(int.class, newDispData);
            getActivity().runOnUiThread(() -> {
                if (selSpectrum == 0) {    // DL
                    mDlBorder.setBackgroundResource(R.drawable.border_2dp);
                    mUlBorder.setBackgroundResource(R.drawable.border_gray);
                }
                else {                      // UL
                    mDlBorder.setBackgroundResource(R.drawable.border_gray);
                    mUlBorder.setBackgroundResource(R.drawable.border_2dp);
                }
            });

            // mGraphContainer is reassigned even when the selection has not changed, so it always
            // matches the last action.
            if(selSpectrum == 0)
                mGraphContainer = mDLGraphContainer;
            else
                mGraphContainer = mULGraphContainer;

            // Markers are re-sent only on a real change. The MTV_SPECTRUM_MARKER_SETTING entry
            // exists only while the new graph's markers are dispatched, and is destroyed after the
            // menu reload.
            if(selectedSpectrum != selSpectrum) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("MTV_SPECTRUM_MARKER_SETTING", true);

                selectedSpectrum = selSpectrum;

                // The marker index becomes the bracket suffix of each key. For example, marker 2
                // sends SET:PARM:<MARKER_TYPE>[2] and SET:PARM:<MARKER_FREQ>[2].
                for (int mIdx = 0; mIdx < mGraphContainer.getMarkManager().getMarkerList().size(); mIdx++) {
                    MarkerEx marker = mGraphContainer.getMarkManager().getMarkerList().get(mIdx);

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.MARKER_TYPE, mIdx), marker.getMarkerMode());
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.MARKER_FREQ, mIdx), marker.getXValue());

                    // Power is sent only for fixed markers whose Y value is not -1000, which this
                    // code treats as unset.
                    if (marker.isFixedMarker() && marker.getYValue() != -1000.0F) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.MARKER_POWER, mIdx), marker.getYValue());
                    }
                }

                // Registers marker keys for indices 0 to 14, however many markers exist, and does
                // so again on every spectrum change.
                for (int idx = 0; idx < 15; idx++) {
                    dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_TYPE, idx));
                    dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_FREQ, idx));
                }

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);

                dataStore.DestroyData("MTV_SPECTRUM_MARKER_SETTING");
            }
        }
        else if (actionTypeStr.equals("NR5G:MTV:IBW_FREQUENCY")) {
            // Both IBW values are read back from the store instead of from newDispData. Whichever
            // key arrives second therefore applies the complete pair to both graphs.
            double ibwFreq = NumbersUtil.convertType(double.class, dataStore.GetData("NR5G:MTV:IBW_FREQUENCY"));
            double ibw = NumbersUtil.convertType(double.class, dataStore.GetData("NR5G:MTV:IBW"));

            mDLGraphContainer.setIBW(true, ibwFreq, ibw);
            mULGraphContainer.setIBW(true, ibwFreq, ibw);
        }
        else if (actionTypeStr.equals("NR5G:MTV:IBW")) {
            double ibwFreq = NumbersUtil.convertType(double.class,dataStore.GetData("NR5G:MTV:IBW_FREQUENCY"));
            double ibw = NumbersUtil.convertType(double.class,dataStore.GetData("NR5G:MTV:IBW"));

            mDLGraphContainer.setIBW(true, ibwFreq, ibw);
            mULGraphContainer.setIBW(true, ibwFreq, ibw);

            // Only the IBW key relabels the channel powers. It reuses the stored powers and puts
            // the new bandwidth in the unit, converting newDispData to long for getHzStringEx.
            getActivity().runOnUiThread(() -> {
                long ibwLongType = NumbersUtil.convertType(long.class, newDispData);
                if(mDLChannelPower == INVALID_VALUE)
                    mTvDlPower.setText(String.format("--.-- dBm/%s", ParameterDefineSettingCSA.getHzStringEx(ibwLongType, false)));
                else
                    mTvDlPower.setText(String.format("%.2f dBm/%s", mDLChannelPower, ParameterDefineSettingCSA.getHzStringEx(ibwLongType, false)));

                if(mULChannelPower == INVALID_VALUE)
                    mTvUlPower.setText(String.format("--.-- dBm/%s", ParameterDefineSettingCSA.getHzStringEx(ibwLongType, false)));
                else
                    mTvUlPower.setText(String.format("%.2f dBm/%s", mULChannelPower, ParameterDefineSettingCSA.getHzStringEx(ibwLongType, false)));
            });
        }
        else if(actionTypeStr.equals("SYS:SSB_SYNC_FLAG")) {
            // Compares with the previous flag and stores the new one.
            if(preSyncFlag != NumbersUtil.convertType(int.class, newDispData)) {
                preSyncFlag = NumbersUtil.convertType(int.class, newDispData);
            }
        }
        else if(actionTypeStr.equals("NR5G:MTV:SYMBOL_VALID_COUNT")) {
            // Exactly 140 selects 140-symbol mode. Any other count, including 0, selects
            // 280-symbol mode.
            int symbolValidCount = NumbersUtil.convertType(int.class, newDispData);

            // Acts only when the mode flips, so repeated counts do nothing.
            if (is140SymbolView != (symbolValidCount == 140)) {
                is140SymbolView = symbolValidCount == 140;

                int xLabelCount, symbolIdxMax;

                // The label count equals the detail cell columns. In 140 mode: max index 139 and
                // 28 labels (7 + 14 + 7). In 280 mode: max index 279 and 42 labels (7 + 28 + 7).
                if (is140SymbolView) {
                    symbolIdxMax = 140 - 1;
                    xLabelCount = 28;
                } else {
                    symbolIdxMax = 280 - 1;
                    xLabelCount = 42;
                }

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("NR5G:MTV:FRAME:DL_SYMBOL_INDEX:MAX", symbolIdxMax);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("NR5G:MTV:FRAME:UL_SYMBOL_INDEX:MAX", symbolIdxMax);

                // An open detail view is rebuilt for the new mode. updatePvtDetailView also resets
                // MTV_Frame_Div_Symbol, which the trace slicing depends on.
                if (isPvtDetailGraphShow) {
                    mPvtDetailGraphContainer.setChartSettings(0, 170, -100.0f, 0, xLabelCount, 10, true, false, true, "", "dBm");
                    getActivity().runOnUiThread(() -> updatePvtDetailView(selFrameIdx));
                }
            }
        }

        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    /**
     * Synchronized, so overlapping measurement pushes draw one at a time. It does nothing unless
     * TraceType[0] is 0, so the TraceType checks inside the graph methods always pass on this
     * path. Results are written before graphs.
     */
    @Override
    protected synchronized void updateView(Map<String, Object> dataMap) {
        if (dataMap == null)
            return;

        if (TraceType[0] != 0)
            return;

        updateResult(dataMap);
        updateGraph(dataMap);
    }


    /**
     * All graph steps share one try block, so an exception in one step skips the steps after it
     * for that update. AutoRefAdjustingForAutoScale still runs afterwards.
     */
    private void updateGraph(Map<String, Object> dataMap) {
        try {
            this.updateDLGraph(dataMap);
            this.updateULGraph(dataMap);
            this.updatePVTGraph(dataMap);
            this.updateDomainGraph(dataMap);

            // The detail view is redrawn from latestPvtTraceData, which updatePVTGraph has just
            // refreshed. selFrameIdx and the static divisors are kept from the last frame click.
            if (lyPvtDetailGraph.getVisibility() == View.VISIBLE) {
                updatePvtDetailGraph(latestPvtTraceData, selFrameIdx);
                updatePvtDetailSymbolCell(selFrameIdx);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        AutoRefAdjustingForAutoScale();
    }

    /**
     * Draws the DL trace across center ± half span. With no data the series is hidden, but the
     * axis is still updated.
     */
    private void updateDLGraph(Map<String, Object> dataMap) {
        double minX = (mCenterFrequency - (mSpan / 2));
        double maxX = (mCenterFrequency + (mSpan / 2));

        int dataCount = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":MTV:TRACE_DATA_COUNT"));

        if (dataCount > 0) {
            float[] dlTraceData = (float[]) dataMap.get(StoreKey.TECH + ":MTV:DL_TRACE_DATA");

            mDLGraphContainer.setSeriesDataShowState(0, true);
            mDLGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);

            if (TraceType[0] == 0) {

                int seriesType, point;
                seriesType = 0;
                point = 1001;

                // Detector 0 uses series type 10 and expects 2002 points. Any other detector uses
                // series type 0 and 1001 points.
                if (DetectorType[0] == 0) {
                    seriesType = 10;
                    point = 2002;
                }

                // A short trace narrows the axis to the points received. Example: center 3500,
                // span 100, 1001 expected, 501 received gives minX 3450 and maxX 3450 + (100 /
                // 1001) * 502, about 3500.15.
                if (point > dataCount)
                    maxX = minX + ((double) mSpan / (double) point) * (dataCount + 1);

                mDLGraphContainer.getSurfaceView().setValues(0, seriesType, minX, maxX, null, dlTraceData);
            }

            mDLGraphContainer.setPeakEnable(0, true);
        } else {
            mDLGraphContainer.setSeriesDataShowState(0, false);
        }

        mDLGraphContainer.updateXAxis(minX, maxX);
    }

    /**
     * Same steps as updateDLGraph, but with the UL trace key and graph. The two methods must stay
     * in step.
     */
    private void updateULGraph(Map<String, Object> dataMap) {
        double minX = (mCenterFrequency - (mSpan / 2));
        double maxX = (mCenterFrequency + (mSpan / 2));

        int dataCount = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":MTV:TRACE_DATA_COUNT"));
        if (dataCount > 0) {
            float[] ulTraceData = (float[]) dataMap.get(StoreKey.TECH + ":MTV:UL_TRACE_DATA");

            mULGraphContainer.setSeriesDataShowState(0, true);
            mULGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);

            if (TraceType[0] == 0) {
                int seriesType, point;
                seriesType = 0;
                point = 1001;

                if (DetectorType[0] == 0) {
                    seriesType = 10;
                    point = 2002;
                }

                if (point > dataCount)
                    maxX = minX + ((double) mSpan / (double) point) * (dataCount + 1);

                mULGraphContainer.getSurfaceView().setValues(0, seriesType, minX, maxX, null, ulTraceData);
            }

            mULGraphContainer.setPeakEnable(0, true);
        } else {
            mULGraphContainer.setSeriesDataShowState(0, false);
        }

        mULGraphContainer.updateXAxis(minX, maxX);
    }

    /**
     * The trace is copied into latestPvtTraceData so a frame click between updates can re-slice it
     * for the detail view.
     */
    private void updatePVTGraph(Map<String, Object> dataMap) {
        double minX = (mCenterFrequency - (mSpan / 2));
        double maxX = (mCenterFrequency + (mSpan / 2));

        if (NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":MTV:PVT_TRACE_DATA_COUNT")) > 0) {
            float[] traceData = (float[]) dataMap.get(StoreKey.TECH + ":MTV:PVT_TRACE_DATA");

            latestPvtTraceData = new float[traceData.length];
            for (int idx = 0; idx < traceData.length; idx++) {
                latestPvtTraceData[idx] = traceData[idx];
            }

            mPVTSpectrumGraph.setSeriesDataShowState(0, true);
            mPVTSpectrumGraph.getSurfaceView().setValuesColor(0, mGraphColors[0]);

            // The PVT x axis is a fixed range from 0 to 10000, independent of span.
            // updateDomainGraph uses the same range.
            minX = 0;
            maxX = 10000.0;

            // seconds to microseconds
            float timeOffset = NumbersUtil.convertType(float.class, dataMap.get("NR5G:MTV:TIME_OFFSET")) * 1000.0F * 1000.0F;
            // For example, an offset of 0.0000125 s becomes about 12.5 before formatting.
            tvTimeOffset.setText(String.format("%s us", ParameterDefineSettingCSA.floatToString(timeOffset)));

            if (TraceType[0] == 0) {
                int seriesType = 0;
                mPVTSpectrumGraph.getSurfaceView().setValues(0, seriesType, minX, maxX, null, traceData);
            }

            mPVTSpectrumGraph.setPeakEnable(0, true);
        } else {
            // The empty copy makes updatePvtDetailGraph hide the detail series on its next redraw.
            latestPvtTraceData = new float[]{};

            mPVTSpectrumGraph.setSeriesDataShowState(0, false);
        }

        mPVTSpectrumGraph.updateXAxis(minX, maxX);
    }


    /**
     * Reuses the PVT trace but hides its series, so only the signal-domain overlay from
     * getSignalDomain shows. The overlay is cleared and rebuilt on each update. With no PVT data
     * only the axis changes, back to center ± half span, and the last overlay stays.
     */
    private void updateDomainGraph(Map<String, Object> dataMap) {
        double minX = (mCenterFrequency - (mSpan / 2));
        double maxX = (mCenterFrequency + (mSpan / 2));

        int dataCount = NumbersUtil.convertType(int.class, dataMap.get(StoreKey.TECH + ":MTV:PVT_TRACE_DATA_COUNT"));

        if (dataCount > 0) {
            mSignalDomainGraph.setSeriesDataShowState(0, false);

            minX = 0;
            maxX = 10000.0;

            if (TraceType[0] == 0) {
                float[] traceData = (float[]) dataMap.get(StoreKey.TECH + ":MTV:PVT_TRACE_DATA");

                int seriesType = 0;
                mSignalDomainGraph.getSurfaceView().setValues(0, seriesType, minX, maxX, null, traceData);
                mSignalDomainGraph.removeAllSignalDomain();
                mSignalDomainGraph.setShowSignalDomain(true);
                mSignalDomainGraph.setSignalDomain(getSignalDomain(dataMap));
            }
        }
        mSignalDomainGraph.updateXAxis(minX, maxX);
    }

    /**
     * Label resets are posted to the UI thread. The symbol-state dispatch and graph resets run on
     * the calling thread. The -1 state goes through the init dispatch, unlike in onCreateView.
     */
    private void clearUIData() {
        getFragmentActivity().runOnUiThread(() -> {
            mTvDlPower.setText(String.format("--.-- dBm/%s", ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW")), false)));
            mTvUlPower.setText(String.format("--.-- dBm/%s", ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW")), false)));
            mTvDlPSD.setText(String.format("--.-- dBm/Hz"));
            mTvUlPSD.setText(String.format("--.--dBm/Hz"));

            mTvPCI.setText("--");
            mTvRSSI.setText(String.format("-- dBm"));
            mTvRSRP.setText(String.format("-- dBm"));
            mTvRSRQ.setText(String.format("-- dB"));
            mTvSINR.setText(String.format("-- dB"));
        });

        int[] symbolState = new int[280];
        Arrays.fill(symbolState, -1);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:NR5G:MTV:ENSYMN", symbolState);

        mDLGraphContainer.setSeriesDataShowState(0, false);
        mDLGraphContainer.update();

        mULGraphContainer.setSeriesDataShowState(0, false);
        mULGraphContainer.update();

        mPVTSpectrumGraph.setSeriesDataShowState(0, false);
        mPVTSpectrumGraph.update();

        mSignalDomainGraph.setSeriesDataShowState(0, false);
        mSignalDomainGraph.update();

        mPvtDetailGraphContainer.setSeriesDataShowState(0, false);
        mPvtDetailGraphContainer.update();
    }

    /**
     * If the ENSYMN array is absent, it returns without touching any label, so the previous
     * results stay. Otherwise it forwards the array first and then formats each value. Exceptions
     * are printed and swallowed.
     */
    private void updateResult(Map<String, Object> dataMap) {
        try {
            int[] enSymbolNum = (int[])dataMap.get(StoreKey.TECH + ":MTV:ENSYMN");

            if(enSymbolNum == null)
                return;

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:ENSYMN", enSymbolNum);

            mDLChannelPower = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:DL_CH_PWR"));
            float psdDL = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:DL_PSD"));
            mULChannelPower = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:UL_CH_PWR"));
            float psdUL = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:UL_PSD"));

            // The unit suffix is the current IBW read from the store, passed through
            // getHzStringEx. A value equal to INVALID_VALUE prints dashes instead of a number.
            if(mDLChannelPower == INVALID_VALUE)
                mTvDlPower.setText(String.format("--.-- dBm/%s", ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW")), false)));
            else
                mTvDlPower.setText(String.format("%.2f dBm/%s", mDLChannelPower, ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW")), false)));

            if(mULChannelPower == INVALID_VALUE)
                mTvUlPower.setText(String.format("--.-- dBm/%s",ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW")), false)));
            else
                mTvUlPower.setText(String.format("%.2f dBm/%s", mULChannelPower, ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, dataStore.GetData("NR5G:MTV:IBW")), false)));

            if(psdDL == INVALID_VALUE)
                mTvDlPSD.setText(String.format("--.-- dBm/Hz", psdDL));
            else
                mTvDlPSD.setText(String.format("%.2f dBm/Hz", psdDL));

            if(psdUL == INVALID_VALUE)
                mTvUlPSD.setText(String.format("--.--dBm/Hz", psdUL));
            else
                mTvUlPSD.setText(String.format("%.2f dBm/Hz", psdUL));

            int pci = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":MTV:PCI"));
            float rssi = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:SYNC_RSSI"));
            float rsrp = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:SYNC_RSRP"));
            float rsrq = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:SYNC_RSRQ"));
            float sinr = NumbersUtil.convertType(float.class, dataMap.get(TechTypeStr + ":MTV:SYNC_SINR"));

            // PCI arrives as int, so the sentinel is cast to int for an exact match.
            if(pci == (int)INVALID_VALUE)
                mTvPCI.setText("--");
            else
                mTvPCI.setText(String.format("%d", pci));

            // Sync values go to floatToString as they arrive, with no INVALID_VALUE check.
            mTvRSSI.setText(String.format("%s dBm", ParameterDefineSettingCSA.floatToString(rssi)));
            mTvRSRP.setText(String.format("%s dBm", ParameterDefineSettingCSA.floatToString(rsrp)));
            mTvRSRQ.setText(String.format("%s dB", ParameterDefineSettingCSA.floatToString(rsrq)));
            mTvSINR.setText(String.format("%s dB", ParameterDefineSettingCSA.floatToString(sinr)));
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Treats both INVALID_VALUE and -9999 as missing; -9999 is also the padding value of the
     * detail trace. Any other value gets two decimals, so -71.456 gives "-71.46".
     */
    private String isFloatValueInvalidCheck(float source) {
        if(source == INVALID_VALUE || source == -9999.0F)
            return "--";
        else
            return String.format("%.2f", source);
    }

    /**
     * Pairs the inherited SymbolNum with the ENSYMN state array from the same map. The array is
     * null when the map lacks that key.
     */
    private SignalDomain getSignalDomain(Map<String, Object> map) {
        SignalDomain signalDomain = new SignalDomain();

        signalDomain.mSymbolNum = SymbolNum;
        signalDomain.mSymbolState = (int[])map.get(StoreKey.TECH + ":MTV:ENSYMN");

        return signalDomain;
    }


    /**
     * Cuts the samples around one frame out of the full PVT trace and draws them on an x axis from
     * 0 to length - 1. An empty trace only hides the series, but the subframe names and the
     * repaint still run.
     */
    private void updatePvtDetailGraph(float[] pvtTraceData, int selFrameIdx) {
        if (pvtTraceData.length > 0) {
            int pvtTraceDataLength = pvtTraceData.length;

            float[] pvtDetailTraceData;
            int symbolTotalCnt, slotTotalCnt, frameTotalCnt, pvtDetailTraceDataLength;

            int symbolIdx = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:MTV:FRAME:DL_SYMBOL_INDEX:MAX")) + 1;

            // The frame count depends on MTV_Frame_Div_Symbol, which updatePvtDetailView sets for
            // the current mode.
            symbolTotalCnt = (is140SymbolView ? 140 : 280);
            slotTotalCnt = symbolTotalCnt / ParameterDefineSettingCSA.MTV_Slot_Div_Symbol;
            frameTotalCnt = symbolTotalCnt / ParameterDefineSettingCSA.MTV_Frame_Div_Symbol;

            // The window spans 2 slots in 140 mode and 3 in 280 mode: half a slot before, the
            // frame's own slots, and half a slot after. Example for 280 mode, with
            // MTV_Slot_Div_Symbol 14 and 2800 points: 20 slots, 10 frames, window length 420,
            // start 280 * selFrameIdx - 70.
            if (is140SymbolView)
                pvtDetailTraceDataLength = (pvtTraceDataLength / slotTotalCnt) * 2;
            else
                pvtDetailTraceDataLength = (pvtTraceDataLength / slotTotalCnt) * 3;

            // window starts half a slot before the selected frame
            int targetTraceDataIdx = (pvtTraceDataLength / frameTotalCnt) * selFrameIdx - (pvtTraceDataLength / (slotTotalCnt * 2));

            // At the two edge frames an odd length is made even by adding one point and moving the
            // start back. The start moves by one point for frame 0 and by two for frame 9.
            if (selFrameIdx == 0) {
                if (pvtDetailTraceDataLength % 2 == 1) {
                    pvtDetailTraceDataLength++;
                    targetTraceDataIdx--;
                }
            } else if (selFrameIdx == 9) {
                if (pvtDetailTraceDataLength % 2 == 1) {
                    pvtDetailTraceDataLength++;
                    targetTraceDataIdx -= 2;
                }
            }

            pvtDetailTraceData = new float[pvtDetailTraceDataLength];
            // Positions that fall outside the trace are padded with -9999. In the example above,
            // frame 0 pads its first 70 points and frame 9 its last 70.
            for (int idx = 0; idx < pvtDetailTraceDataLength; idx++)  {
                if (targetTraceDataIdx + idx >= 0 && pvtTraceDataLength > targetTraceDataIdx + idx)
                    pvtDetailTraceData[idx] = pvtTraceData[targetTraceDataIdx + idx];
                else
                    pvtDetailTraceData[idx] = -9999.0F;
            }

            mPvtDetailGraphContainer.setSeriesDataShowState(0, true);
            mPvtDetailGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);
            mPvtDetailGraphContainer.setPeakEnable(0, true);

            mPvtDetailGraphContainer.updateXAxis(0, pvtDetailTraceData.length - 1);
            mPvtDetailGraphContainer.getSurfaceView().setValues(0, 0, 0, pvtDetailTraceData.length - 1, null, pvtDetailTraceData);
        } else {
            mPvtDetailGraphContainer.setSeriesDataShowState(0, false);
        }

        // Neighbour names are null at the edges, because frame 0 has no previous subframe and
        // frame 9 no next one.
        BaseGraphGLRenderer glRenderer = mPvtDetailGraphContainer.getSurfaceView().getRenderer();
        if (glRenderer instanceof MtvPvtDetailGLRenderer) {
            ((MtvPvtDetailGLRenderer) glRenderer).setSubFrameName(
                    selFrameIdx == 0 ? null : String.format("Subframe %d", selFrameIdx - 1),
                    String.format("Subframe %d", selFrameIdx),
                    selFrameIdx == 9 ? null : String.format("Subframe %d", selFrameIdx + 1)
            );
        }

        mPvtDetailGraphContainer.update();
    }


    /**
     * All reads and view changes happen on the UI thread. Cell idx shows symbol startSymbolIdx +
     * idx; with 28 symbols per frame and MTV_Slot_Div_Symbol 14, frame 3 starts at 84 - 7 = 77.
     * States 1, 2 and 3 give blue, orange and yellow cells with black text. Other states,
     * out-of-range symbols and a missing array give plain white cells.
     */
    private void updatePvtDetailSymbolCell(int selFrameIdx) {
        getActivity().runOnUiThread(() -> {
            if (dataStore.IsStoredData("NR5G:MTV:ENSYMN")) {
                int[] symbolState = (int[]) dataStore.GetData("NR5G:MTV:ENSYMN");

                int startSymbolIdx = (ParameterDefineSettingCSA.MTV_Frame_Div_Symbol * selFrameIdx) - (ParameterDefineSettingCSA.MTV_Slot_Div_Symbol / 2);
                int showFrameCount;

                // In 140 mode only the first 28 cells are painted, and the rest are left as they
                // are.
                if (is140SymbolView)
                    showFrameCount = tvPvtDetailSymbol.length - 14;
                else
                    showFrameCount = tvPvtDetailSymbol.length;

                for (int idx = 0; idx < showFrameCount; idx++) {
                    if (startSymbolIdx + idx >= 0 && symbolState.length > startSymbolIdx + idx) {
                        switch (symbolState[startSymbolIdx + idx]) {
                            case 1:
                                tvPvtDetailSymbol[idx].setBackgroundResource(R.drawable.mtv_pvt_title_border_trb_blue);
                                tvPvtDetailSymbol[idx].setTextColor(Color.BLACK);
                                break;
                            case 2:
                                tvPvtDetailSymbol[idx].setBackgroundResource(R.drawable.mtv_pvt_title_border_trb_orange);
                                tvPvtDetailSymbol[idx].setTextColor(Color.BLACK);
                                break;
                            case 3:
                                tvPvtDetailSymbol[idx].setBackgroundResource(R.drawable.mtv_pvt_title_border_trb_yellow);
                                tvPvtDetailSymbol[idx].setTextColor(Color.BLACK);
                                break;
                            default:
                                tvPvtDetailSymbol[idx].setBackgroundResource(R.drawable.mtv_pvt_title_border_trb);
                                tvPvtDetailSymbol[idx].setTextColor(Color.WHITE);
                                break;
                        }
                    } else {
                        tvPvtDetailSymbol[idx].setBackgroundResource(R.drawable.mtv_pvt_title_border_trb);
                        tvPvtDetailSymbol[idx].setTextColor(Color.WHITE);
                    }
                }
            } else {
                for (TextView tvSymbol : tvPvtDetailSymbol) {
                    tvSymbol.setBackgroundResource(R.drawable.mtv_pvt_title_border_trb);
                    tvSymbol.setTextColor(Color.WHITE);
                }
            }
        });

    }

    /**
     * Converts an absolute DL symbol index into a detail-window column, using the same offset as
     * the symbol cells. Example for 280 mode, frame 3, MTV_Slot_Div_Symbol 14: symbol 90 gives 90
     * - 84 + 7 = 13. It repaints only while the detail layout is visible.
     */
    @Override
    protected void updateDLSymbolIdx(int idx) {
        if (mPvtDetailGraphContainer != null) {
            int relativeIdx = idx - selFrameIdx * ParameterDefineSettingCSA.MTV_Frame_Div_Symbol + ParameterDefineSettingCSA.MTV_Slot_Div_Symbol / 2;
            ((MtvPvtDetailGLRenderer) mPvtDetailGraphContainer.getSurfaceView().getRenderer()).setDLSymbolRelativeIdx(relativeIdx);

            if (lyPvtDetailGraph.getVisibility() == View.VISIBLE)
                mPvtDetailGraphContainer.update();
        }
    }

    /**
     * UL counterpart of updateDLSymbolIdx. Both must use the same offset as
     * updatePvtDetailSymbolCell.
     */
    @Override
    protected void updateULSymbolIdx(int idx) {
        if (mPvtDetailGraphContainer != null) {
            int relativeIdx = idx - selFrameIdx * ParameterDefineSettingCSA.MTV_Frame_Div_Symbol + ParameterDefineSettingCSA.MTV_Slot_Div_Symbol / 2;
            ((MtvPvtDetailGLRenderer) mPvtDetailGraphContainer.getSurfaceView().getRenderer()).setULSymbolRelativeIdx(relativeIdx);

            if (lyPvtDetailGraph.getVisibility() == View.VISIBLE)
                mPvtDetailGraphContainer.update();
        }
    }

    /**
     * MTV_Frame_Div_Symbol and MTV_Frame_Div_Slot are static fields of ParameterDefineSettingCSA.
     * They must be set before the slice, cells and marker offsets that read them. After that the
     * method sets labels, highlights the frame and swaps the overview for the detail. Both callers
     * run it on the UI thread, since it sets views directly.
     */
    public void updatePvtDetailView(int selFrameIdx) {
        this.selFrameIdx = selFrameIdx;
        int xLavelCount;

        if (is140SymbolView) {
            // Frame_Div_Slot is symbols per frame divided by symbols per slot. With
            // MTV_Slot_Div_Symbol 14 it is 1 in 140 mode and 2 in 280 mode.
            ParameterDefineSettingCSA.MTV_Frame_Div_Symbol = 14;
            ParameterDefineSettingCSA.MTV_Frame_Div_Slot = ParameterDefineSettingCSA.MTV_Frame_Div_Symbol / ParameterDefineSettingCSA.MTV_Slot_Div_Symbol;

            xLavelCount = 28;
        } else {
            ParameterDefineSettingCSA.MTV_Frame_Div_Symbol = 28;
            ParameterDefineSettingCSA.MTV_Frame_Div_Slot = ParameterDefineSettingCSA.MTV_Frame_Div_Symbol / ParameterDefineSettingCSA.MTV_Slot_Div_Symbol;

            xLavelCount = 42;
        }

        // The chart is set to a range from 0 to 170 on x and -100 to 0 dBm on y, with the mode's
        // label count.
        mPvtDetailGraphContainer.setChartSettings(0, 170, -100.0f, 0, xLavelCount, 10, true, false, true, "", "dBm");
        updatePvtDetailGraph(latestPvtTraceData, selFrameIdx);
        updatePvtDetailSymbolCell(selFrameIdx);
        // Marker positions are read again from the store because their relative columns depend on
        // the new selFrameIdx.
        updateDLSymbolIdx(NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:MTV:FRAME:DL_SYMBOL_INDEX")));
        updateULSymbolIdx(NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:MTV:FRAME:UL_SYMBOL_INDEX")));

        // In 140 mode there is one selected slot. Cells 21 to 27 are relabelled as the next slot's
        // symbols 0 to 6.
        if (is140SymbolView) {
            mRootView.findViewById(R.id.ly280SymbolFrame).setVisibility(View.GONE);
            mRootView.findViewById(R.id.ly140SymbolFrame).setVisibility(View.VISIBLE);

            mRootView.findViewById(R.id.lySymbolGroup5).setVisibility(View.GONE);
            mRootView.findViewById(R.id.lySymbolGroup6).setVisibility(View.GONE);

            tvSelSlot_1.setVisibility(View.GONE);

            // Frame 0 has no previous slot, so those cells and the previous-slot label show
            // dashes.
            if (selFrameIdx == 0) {
                tvPvtDetailSymbol[0].setText("-");
                tvPvtDetailSymbol[1].setText("-");
                tvPvtDetailSymbol[2].setText("-");
                tvPvtDetailSymbol[3].setText("-");
                tvPvtDetailSymbol[4].setText("-");
                tvPvtDetailSymbol[5].setText("-");
                tvPvtDetailSymbol[6].setText("-");

                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 21].setText("0");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 20].setText("1");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 19].setText("2");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 18].setText("3");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 17].setText("4");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 16].setText("5");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 15].setText("6");

                tvPreSlot.setText("-");

                // With Frame_Div_Slot 1, frame 0 shows selected slot 0 and next slot 1.
                tvSelSlot_0.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx));
                tvNextSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx + 1));
            } else if (selFrameIdx == 9) {
                tvPvtDetailSymbol[0].setText("7");
                tvPvtDetailSymbol[1].setText("8");
                tvPvtDetailSymbol[2].setText("9");
                tvPvtDetailSymbol[3].setText("10");
                tvPvtDetailSymbol[4].setText("11");
                tvPvtDetailSymbol[5].setText("12");
                tvPvtDetailSymbol[6].setText("13");

                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 21].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 20].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 19].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 18].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 17].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 16].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 15].setText("-");

                // With Frame_Div_Slot 1, frame 9 shows previous slot 8 and selected slot 9.
                tvPreSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx - 1));

                tvSelSlot_0.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx));
                tvNextSlot.setText("-");
            } else {
                tvPvtDetailSymbol[0].setText("7");
                tvPvtDetailSymbol[1].setText("8");
                tvPvtDetailSymbol[2].setText("9");
                tvPvtDetailSymbol[3].setText("10");
                tvPvtDetailSymbol[4].setText("11");
                tvPvtDetailSymbol[5].setText("12");
                tvPvtDetailSymbol[6].setText("13");

                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 21].setText("0");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 20].setText("1");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 19].setText("2");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 18].setText("3");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 17].setText("4");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 16].setText("5");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 15].setText("6");

                // With Frame_Div_Slot 1, frame 4 shows slots 3, 4 and 5.
                tvPreSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx - 1));

                tvSelSlot_0.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx));
                tvNextSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx + 1));
            }
        } else {
            // In 280 mode there are two selected slots, and the next-slot cells are the last
            // seven, at positions 35 to 41.
            mRootView.findViewById(R.id.ly280SymbolFrame).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.ly140SymbolFrame).setVisibility(View.GONE);

            mRootView.findViewById(R.id.lySymbolGroup5).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.lySymbolGroup6).setVisibility(View.VISIBLE);

            tvSelSlot_1.setVisibility(View.VISIBLE);

            if (selFrameIdx == 0) {
                tvPvtDetailSymbol[0].setText("-");
                tvPvtDetailSymbol[1].setText("-");
                tvPvtDetailSymbol[2].setText("-");
                tvPvtDetailSymbol[3].setText("-");
                tvPvtDetailSymbol[4].setText("-");
                tvPvtDetailSymbol[5].setText("-");
                tvPvtDetailSymbol[6].setText("-");

                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 7].setText("0");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 6].setText("1");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 5].setText("2");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 4].setText("3");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 3].setText("4");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 2].setText("5");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 1].setText("6");

                tvPreSlot.setText("-");

                // With Frame_Div_Slot 2, frame 0 shows selected slots 0 and 1 and next slot 2.
                tvSelSlot_0.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx));
                tvSelSlot_1.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx + 1));
                tvNextSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx + 2));
            } else if (selFrameIdx == 9) {
                tvPvtDetailSymbol[0].setText("7");
                tvPvtDetailSymbol[1].setText("8");
                tvPvtDetailSymbol[2].setText("9");
                tvPvtDetailSymbol[3].setText("10");
                tvPvtDetailSymbol[4].setText("11");
                tvPvtDetailSymbol[5].setText("12");
                tvPvtDetailSymbol[6].setText("13");

                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 7].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 6].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 5].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 4].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 3].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 2].setText("-");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 1].setText("-");

                // With Frame_Div_Slot 2, frame 9 shows previous slot 17 and selected slots 18 and
                // 19.
                tvPreSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx - 1));

                tvSelSlot_0.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx));
                tvSelSlot_1.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx + 1));
                tvNextSlot.setText("-");
            } else {
                tvPvtDetailSymbol[0].setText("7");
                tvPvtDetailSymbol[1].setText("8");
                tvPvtDetailSymbol[2].setText("9");
                tvPvtDetailSymbol[3].setText("10");
                tvPvtDetailSymbol[4].setText("11");
                tvPvtDetailSymbol[5].setText("12");
                tvPvtDetailSymbol[6].setText("13");

                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 7].setText("0");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 6].setText("1");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 5].setText("2");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 4].setText("3");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 3].setText("4");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 2].setText("5");
                tvPvtDetailSymbol[tvPvtDetailSymbol.length - 1].setText("6");

                // With Frame_Div_Slot 2, frame 4 shows previous slot 7, selected slots 8 and 9,
                // and next slot 10.
                tvPreSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx - 1));

                tvSelSlot_0.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx));
                tvSelSlot_1.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx + 1));
                tvNextSlot.setText(String.format("%d", ParameterDefineSettingCSA.MTV_Frame_Div_Slot * selFrameIdx + 2));
            }
        }

        // Marks the chosen frame and its bridge, then resets every other frame, so exactly one
        // frame stays highlighted.
        tvFrames[selFrameIdx].setTextColor(Color.YELLOW);

        if (selFrameIdx == 0) {
            tvFrames[selFrameIdx].setBackgroundResource(R.drawable.mtv_pvt_title_border_select);
        } else if (selFrameIdx == tvFrames.length - 1) {
            tvFrames[selFrameIdx].setBackgroundResource(R.drawable.mtv_pvt_title_border_select);
        } else {
            tvFrames[selFrameIdx].setBackgroundResource(R.drawable.mtv_pvt_title_border_select);
        }

        tvFrameBridges[selFrameIdx].setBackgroundResource(R.drawable.mtv_pvt_title_bridge_select);

        for (int idx = 0; idx < tvFrames.length; idx++) {
            if (idx != selFrameIdx) {
                tvFrames[idx].setTextColor(Color.WHITE);
                tvFrames[idx].setBackgroundResource(R.drawable.mtv_pvt_title_border_trb);

                tvFrameBridges[idx].setBackgroundResource(R.color.transparent);
            }
        }

        // Hides the overview graphs and shows the detail container. The exit button reverses this.
        lyUlDlGraph.setVisibility(View.GONE);
        lyPvtBorder.setVisibility(View.GONE);
        lyPvtDetailGraph.setVisibility(View.VISIBLE);
        mPvtDetailGraphContainer.setVisibility(View.VISIBLE);
    }


}
