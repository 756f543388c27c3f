/*
 * Drives a swept-spectrum display fragment: it draws the trace arrays it receives on a GL graph,
 * can overlay a heat map built from successive trace-0 sweeps, and can show a spectrogram panel
 * under the graph. onResume registers the fragment for a fixed set of data-store keys and onStop
 * unregisters it. reloadToTarget handles each changed setting by updating renderer options and the
 * shared heatMapVO. updateView handles each measurement map in order: sweep time, trace drawing,
 * heat-map feeding, then the pass/fail indicator. Heat-map changes stay disabled until updateGraph
 * sees the renderer report its surface ready, then it dispatches the stored RTSA state again.
 */
package com.alvivo.lib.contents.sa;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.example.libprotocolmsg.publicvo.FrequencyBoundaryInfo;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.graph.model.RTSAHeatMapVO;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.graph.view.SpectrogramView;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class SP_SWEPT_ANALYZER extends BaseSpectrumAnalyzerFragment {

    /**
     * A copy of trace 0's previous swept data, added to the heat map one update later. It is set
     * back to null whenever the heat map is cleared or rebuilt, so an array from before the reset
     * is never added to the new map.
     */
    private float[] preTraceData = null;

    private RelativeLayout rlSpectrogram;
    private SpectrogramView spectrogramView;

    /**
     * One object shared with the renderer through setSpectrumHeatMapEnabled and changed in place
     * by reloadToTarget (stack count, data count, tolerance and density fields), so later enables
     * get the current values.
     */
    private RTSAHeatMapVO heatMapVO = new RTSAHeatMapVO(10, 1001, 0, 0, 0, 0);

    /**
     * Stays false until the renderer's checkSurfaceChanged returns true inside updateGraph; RTSA
     * state changes that arrive before then are ignored by reloadToTarget.
     */
    private boolean isGraphInitComplete = false;
    /**
     * The last RTSA state applied to the renderer, where 1 means the heat map is on; several
     * branches only touch the heat map when it is 1.
     */
    private int debugRTSAState = 0;
    /**
     * Volatile because a Timer thread sets it back to true while updateGraph reads it on the
     * update path.
     */
    private volatile boolean debugRTSADataUpdateEnable = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // mRootView is returned on every path; the flag resets below run only when a data store is
        // present.
        super.onCreateView(inflater, container, savedInstanceState);

        if (dataStore == null) return mRootView;

        // Resetting both means a recreated view waits for the surface again, and a stored RTSA
        // state of 1 then differs from 0 and is applied.
        isGraphInitComplete = false;
        debugRTSAState = 0;

        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) return;
        // Registration happens on each resume and is undone in onStop, so the two calls stay
        // paired across visibility changes.
        init_registerToDataStore();
    }
    @Override
    public void onStop() {
        super.onStop();

        if (dataStore == null) return;
        dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;
        // The base class registers its own keys first; the keys below add the ones handled in this
        // class's reloadToTarget.
        super.init_registerToDataStore();

        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
        dataStore.registerView(this, "SP:SA:TRACE_SEL_IDX");
        dataStore.registerView(this, "SP:SA:SPECTROGRAM:MODE");
        dataStore.registerView(this, "SP:SA:SPECTROGRAM:LEGEND_LEVEL");
        dataStore.registerView(this, "SP:SA:SPECTROGRAM:COLOR");
        dataStore.registerView(this, "SP:SA:LIMIT_VIEW_STATE");
        dataStore.registerView(this, "SP:SA:LIMIT_LV");

        dataStore.registerView(this, "SP:SA:RTSA_STATE");
        dataStore.registerView(this, "SP:SA:RTSA_STACK_COUNT");
        dataStore.registerView(this, "SP:SA:RTSA_TOLERANCE");
        dataStore.registerView(this, "SP:SA:RTSA_TOLERANCE_OFFSET");
        dataStore.registerView(this, "SP:SA:RTSA_DENSITY_REFERENCE");
        dataStore.registerView(this, "SP:SA:RTSA_DENSITY_ABSOLUTE_STACK_MAX");
        dataStore.registerView(this, "SP:SA:RTSA_PRINT_LOG");
        dataStore.registerView(this, "SP:SA:RTSA_DRAW_TYPE");
        dataStore.registerView(this, "SP:SA:RTSA_DRAW_SIZE");

        dataStore.registerView(this, "SP:SA:RBW");
        dataStore.registerView(this, "SP:SA:VBW");
        dataStore.registerView(this, "SP:ATTEN");
        dataStore.registerView(this, "SP:LNA");
        dataStore.registerView(this, "SP:SA:TRACE_MODE[0]");
        dataStore.registerView(this, "SP:SA:DETECTOR_TYPE[0]");
        dataStore.registerView(this, "SP:CF");
        dataStore.registerView(this, "SP:SA:SPAN");

        // The frequency-boundary branches in reloadToTarget can only fire when these keys are
        // registered, that is, when the feature flag is on.
        if(FeatureCSA.SUPPORT_FREQUENCY_BOUNDARY){
            dataStore.registerView(this, "SP:SA:FREQ_BOUNDARY:STATE");
            dataStore.registerView(this, "SP:SA:FREQ_BOUNDARY:TRANSPARENCY");
            dataStore.registerView(this, "SP:SA:FREQ_BOUNDARY:INFO_LIST");
            dataStore.registerView(this, "CLEAR_FREQ_BOUNDARY_SELECT_IDX");
        }
    }
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        // The early return also protects the runOnUiThread call at the end, which needs a non-null
        // activity.
        if (getActivity() == null) return;
        super.reloadToTarget(action_f, newDispData);
        String actionTypeStr = action_f.getType();

        // Both limit branches read the other key from the data store, so the renderer always gets
        // the current on/off state and level together; state 1 means shown.
        if(actionTypeStr.equals("SP:SA:LIMIT_VIEW_STATE")){
            int state = NumbersUtil.convertType(int.class, newDispData);
            mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine((state == 1), NumbersUtil.convertType(float.class, dataStore.GetData("SP:SA:LIMIT_LV")));
            mGraphContainer.update();
        } else if(actionTypeStr.equals("SP:SA:LIMIT_LV")){
           float limit = NumbersUtil.convertType(float.class, newDispData);
            mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine((NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:LIMIT_VIEW_STATE")) == 1), limit);
            mGraphContainer.update();
        } else if(actionTypeStr.equals("SP:SA:RTSA_STATE")){
            int state = NumbersUtil.convertType(int.class, newDispData);
            // Changes before graph init are dropped here; updateGraph dispatches the stored state
            // again once the surface is ready.
            if(isGraphInitComplete) {
                // Only a real change clears the heat map and preTraceData, then enables it (state
                // 1) or disables it (any other value) with heatMapVO.
                if (debugRTSAState != state) {
                    debugRTSAState = state;
                    preTraceData = null;
                    ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).clearSpectrumHeatMap();
                    if (debugRTSAState == 1) {
                        ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).setSpectrumHeatMapEnabled(true, heatMapVO);
                    } else {
                        ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).setSpectrumHeatMapEnabled(false, heatMapVO);
                    }
                    mGraphContainer.update();
                }
            }
        } else if(actionTypeStr.equals("SP:SA:RTSA_STACK_COUNT")){
            int stackCount = NumbersUtil.convertType(int.class, newDispData);
            // The new count is always kept in heatMapVO, but the heat map is only cleared and
            // re-enabled while it is on; otherwise the next enable picks it up.
            if (heatMapVO.heatMapCount != stackCount) {
                heatMapVO.heatMapCount = stackCount;
                if (debugRTSAState == 1) {
                    preTraceData = null;
                    ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).clearSpectrumHeatMap();
                    ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).setSpectrumHeatMapEnabled(true, heatMapVO);
                    mGraphContainer.update();
                }
            }
        } else if(actionTypeStr.equals("SP:SA:RTSA_TOLERANCE")){
            // Each of the four tolerance and density branches stores its own field, then resends
            // all four current values, so the renderer never gets a mix of old and new values.
            double rangeLv = NumbersUtil.convertType(double.class, newDispData);
            if (heatMapVO.tolerance != rangeLv) {
                heatMapVO.tolerance = rangeLv;
                ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).setHeatMapTolerance(heatMapVO.tolerance, heatMapVO.toleranceOffset, heatMapVO.densityReference, heatMapVO.densityAbsoluteStackMax, true);
                mGraphContainer.update();
            }
        } else if(actionTypeStr.equals("SP:SA:RTSA_TOLERANCE_OFFSET")){
            double refPower = NumbersUtil.convertType(double.class, newDispData);
            if (heatMapVO.toleranceOffset != refPower) {
                heatMapVO.toleranceOffset = refPower;
                ((SpectrumGLRenderer )mGraphContainer.getSurfaceView().getRenderer()).setHeatMapTolerance(heatMapVO.tolerance, heatMapVO.toleranceOffset, heatMapVO.densityReference, heatMapVO.densityAbsoluteStackMax, true);
                mGraphContainer.update();
            }
        } else if(actionTypeStr.equals("SP:SA:RTSA_DENSITY_REFERENCE")){
            int densityRef = NumbersUtil.convertType(int.class, newDispData);
            if (heatMapVO.densityReference != densityRef) {
                heatMapVO.densityReference = densityRef;
                ((SpectrumGLRenderer ) mGraphContainer.getSurfaceView().getRenderer()).setHeatMapTolerance(heatMapVO.tolerance, heatMapVO.toleranceOffset, heatMapVO.densityReference, heatMapVO.densityAbsoluteStackMax, false);
                mGraphContainer.update();
            }
        } else if(actionTypeStr.equals("SP:SA:RTSA_DENSITY_ABSOLUTE_STACK_MAX")){
            int absoluteStackMax = NumbersUtil.convertType(int.class, newDispData);
            if (heatMapVO.densityAbsoluteStackMax != absoluteStackMax) {
                heatMapVO.densityAbsoluteStackMax = absoluteStackMax;
                ((SpectrumGLRenderer ) mGraphContainer.getSurfaceView().getRenderer()).setHeatMapTolerance(heatMapVO.tolerance, heatMapVO.toleranceOffset, heatMapVO.densityReference, heatMapVO.densityAbsoluteStackMax, false);
                mGraphContainer.update();
            }
        } else if(actionTypeStr.equals("SP:SA:RTSA_DRAW_TYPE")){
            // Both draw branches read type and size from the data store rather than from
            // newDispData, so a change to either key sends the pair; draw type 0 becomes true.
            int drawType = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:RTSA_DRAW_TYPE"));
            float drawSize = NumbersUtil.convertType(float.class, dataStore.GetData("SP:SA:RTSA_DRAW_SIZE"));
            ((SpectrumGLRenderer ) mGraphContainer.getSurfaceView().getRenderer()).setRTSADrawOption((drawType == 0), drawSize);
        } else if(actionTypeStr.equals("SP:SA:RTSA_DRAW_SIZE")){
            int drawType = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:RTSA_DRAW_TYPE"));
            float drawSize = NumbersUtil.convertType(float.class, dataStore.GetData("SP:SA:RTSA_DRAW_SIZE"));
            ((SpectrumGLRenderer ) mGraphContainer.getSurfaceView().getRenderer()).setRTSADrawOption((drawType == 0), drawSize);
        } else if(actionTypeStr.equals("SP:ATTEN") ||
                actionTypeStr.equals("SP:LNA") ||
                actionTypeStr.equals("SP:SA:RBW") ||
                actionTypeStr.equals("SP:SA:VBW")
                ){

            // Clear the RTSA data and pause its updates for 100 ms after a setting change
            if(debugRTSAState == 1) {
                // While this is false, updateGraph returns as soon as it reaches a swept trace
                // with the heat map on, so cleared RTSA data is not refilled right away.
                debugRTSADataUpdateEnable = false;
                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).clearRTSAData();
                // Each setting change creates its own Timer; its task turns updates back on after
                // 100 ms and cancels that same Timer, ending its thread.
                final Timer timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                debugRTSADataUpdateEnable = true;
                                timer.cancel();
                            }
                        },
                        100
                );
            }
        } else if(actionTypeStr.equals("SP:SA:TRACE_MODE[0]")){
            // Clear the RTSA data and pause its updates for 100 ms after a setting change
            if(debugRTSAState == 1) {
                // Same 100 ms pause as the attenuation, LNA, RBW and VBW branch, here for trace
                // 0's mode.
                debugRTSADataUpdateEnable = false;
                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).clearRTSAData();
                final Timer timer = new Timer();
                timer.schedule(
                        new TimerTask() {
                            @Override
                            public void run() {
                                debugRTSADataUpdateEnable = true;
                                timer.cancel();
                            }
                        },
                        100
                );
            }
        } else if(actionTypeStr.equals("SP:SA:DETECTOR_TYPE[0]")){
            // Detector 0 uses 2002 points and any other detector 1001, matching the dataPointCount
            // chosen per trace in updateGraph.
            int detectorType = NumbersUtil.convertType(int.class, newDispData);

            boolean isRTSABufferUpdate = false;
            if(detectorType == 0){
                if(heatMapVO.dataCount != 2002){
                    heatMapVO.dataCount = 2002;
                    isRTSABufferUpdate = true;
                }
            } else {
                if(heatMapVO.dataCount != 1001){
                    heatMapVO.dataCount = 1001;
                    isRTSABufferUpdate = true;
                }
            }
            // When the point count changes and the heat map is on, disabling and then re-enabling
            // it with heatMapVO rebuilds it at the new size; preTraceData is dropped because it
            // has the old length.
            if(isRTSABufferUpdate) {
                if(debugRTSAState == 1) {
                    preTraceData = null;
                    ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).setSpectrumHeatMapEnabled(false, heatMapVO);
                    ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).setSpectrumHeatMapEnabled(true, heatMapVO);
                    mGraphContainer.update();
                }
            }
        } else if(actionTypeStr.equals("SP:SA:FREQ_BOUNDARY:STATE")){
            // All three boundary branches read state, transparency and list from the data store,
            // so any one key change sends the full current set; state 1 means on.
            if(mGraphContainer != null){
                boolean isOn = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:FREQ_BOUNDARY:STATE")) == 1;
                float transparency = NumbersUtil.convertType(float.class,dataStore.GetData("SP:SA:FREQ_BOUNDARY:TRANSPARENCY"));
                List<FrequencyBoundaryInfo> fbInfoList = (List<FrequencyBoundaryInfo>)dataStore.GetData("SP:SA:FREQ_BOUNDARY:INFO_LIST");
                mGraphContainer.setFrequencyBoundaryInfo(isOn, transparency, fbInfoList);
                mGraphContainer.update();
            }
        } else if(actionTypeStr.equals("SP:SA:FREQ_BOUNDARY:TRANSPARENCY")){
            if(mGraphContainer != null){
                boolean isOn = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:FREQ_BOUNDARY:STATE")) == 1;
                float transparency = NumbersUtil.convertType(float .class, dataStore.GetData("SP:SA:FREQ_BOUNDARY:TRANSPARENCY"));
                List<FrequencyBoundaryInfo> fbInfoList = (List<FrequencyBoundaryInfo>)dataStore.GetData("SP:SA:FREQ_BOUNDARY:INFO_LIST");
                mGraphContainer.setFrequencyBoundaryInfo(isOn, transparency, fbInfoList);

                mGraphContainer.update();
            }
        } else if(actionTypeStr.equals("SP:SA:FREQ_BOUNDARY:INFO_LIST")){
            if(mGraphContainer != null){
                boolean isOn = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:FREQ_BOUNDARY:STATE")) == 1;
                float transparency = NumbersUtil.convertType(float .class, dataStore.GetData("SP:SA:FREQ_BOUNDARY:TRANSPARENCY"));
                List<FrequencyBoundaryInfo> fbInfoList = (List<FrequencyBoundaryInfo>)dataStore.GetData("SP:SA:FREQ_BOUNDARY:INFO_LIST");
                mGraphContainer.setFrequencyBoundaryInfo(isOn, transparency, fbInfoList);

                mGraphContainer.update();
            }
        } else if(actionTypeStr.equals("CLEAR_FREQ_BOUNDARY_SELECT_IDX")){
            if(mGraphContainer != null){
                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).clearFBInfoSelectedIdx();
                mGraphContainer.update();
            }
        }

        // Only the spectrogram branches run on the UI thread, because they change view layout and
        // visibility; the branches above run on the calling thread.
        getActivity().runOnUiThread(() -> {
            if (actionTypeStr.equals("SP:SA:SPECTROGRAM:MODE")){
                int isSpectrogramMode = NumbersUtil.convertType(int.class, newDispData);
                boolean isUpdate = false;

                // Visible frequency range centred on mCenterFrequency, e.g. centre 1000 and span
                // 200 give 900 to 1100; it is passed to spectrogramReset.
                double min = mCenterFrequency - mSpan / 2;
                double max = mCenterFrequency + mSpan / 2;

                if(isSpectrogramMode == 1){
                    if(rlSpectrogram.getVisibility() != View.VISIBLE){
                        // Height 0 with weight 1 makes the spectrogram share the parent
                        // LinearLayout's space with the graph, and the right margin matches the
                        // graph's so the two line up.
                        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                                LinearLayout.LayoutParams.MATCH_PARENT,
                                0, 1.0f);
                        params.topMargin = 10;
                        params.leftMargin = 10;
                        params.rightMargin = (int) mGraphContainer.getMargin().right;
                        params.bottomMargin = 10;

                        rlSpectrogram.setLayoutParams(params);
                        // The spectrogram's y-axis margin is the graph's left margin minus 10,
                        // matching the 10 px left margin set just above.
                        spectrogramView.setYAxisMargin((int)mGraphContainer.getMargin().left-10);
                        spectrogramView.setKeepScreenOn(true);
                        spectrogramView.showXAxis(true);

                        // Both branches set the same graph margins; the difference is whether the
                        // spectrogram scale is shown.
                        mGraphContainer.setMargin(true, 5, mMarginLeft, mMarginBottom, 10);
                        mGraphContainer.setSpectrogramScaleShow(true);
                        rlSpectrogram.setVisibility(View.VISIBLE);

                        isUpdate = true;
                    }
                }else{
                    if(rlSpectrogram.getVisibility() != View.GONE){
                        mGraphContainer.setMargin(true, 5, mMarginLeft, mMarginBottom, 10);
                        mGraphContainer.setSpectrogramScaleShow(false);
                        rlSpectrogram.setVisibility(View.GONE);

                        isUpdate = true;
                    }
                }

                // Reset and grid reload only happen when visibility actually changed, so a
                // repeated mode value does nothing.
                if(isUpdate) {
                    spectrogramView.spectrogramReset(mCenterFrequency, min, max);

                    mGraphContainer.GraphGridCellReload(true);
                }
            }else if(actionTypeStr.equals("SP:SA:SPECTROGRAM:LEGEND_LEVEL")){
                // The scale runs from legendLevel + 120 - 200 to legendLevel + 120 + 100, e.g.
                // level -20 gives -100 to 200; the graph's scale and the spectrogram's colours get
                // the same range.
                int legendLevel = NumbersUtil.convertType(int.class, newDispData);

                int offset = 120;
                int graphMaxY = 100;
                int graphMinY = -200;

                mGraphContainer.setSpectrogramScaleRange(
                        legendLevel + offset + graphMinY,
                        legendLevel + offset + graphMaxY);

                spectrogramView.setColorRefPowerLevel(
                        legendLevel + offset + graphMinY,
                        legendLevel + offset + graphMaxY);
            }else if(actionTypeStr.equals("SP:SA:SPECTROGRAM:COLOR")){
                int SpectrogramColor = NumbersUtil.convertType(int.class, newDispData);

                mGraphContainer.setSpectrogramScaleColor(SpectrogramColor);
            }
        });
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_swept_analyzer;
    }
    @Override
    protected void loadSpecificView(){
        if (getActivity() == null) return;

        // Set here for the base class to use; this fragment never reads it itself.
        isDisplayMeasSweepTime = true;

        // Both views are looked up once here and used later by the spectrogram branches and by
        // updateGraph.
        rlSpectrogram = (RelativeLayout) mRootView.findViewById(R.id.ly_spectrogram_spectrum);
        spectrogramView = (SpectrogramView) mRootView.findViewById(R.id.spectrogram);
        InitGateSpectrumLayout(mRootView);
    }

    @Override
    protected synchronized void updateView(Map<String, Object> dataMap) {
        updateSweepTime(dataMap);
        try {
            updateGraph(dataMap);

            // Update LimitResultIndicator (PASS or FAIL)
            setPassFailIndicator(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
    private void setPassFailIndicator(Map<String, Object> dataMap){
        // AUTO:RESULT takes priority; otherwise the result comes from the selected trace's
        // MEAS_RESULT key, and the indicator is hidden when that trace has no data.
        if(dataMap.containsKey("AUTO:RESULT")){
            int autoResult = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT"));

            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, autoResult);
        } else {
            int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:TRACE_SEL_IDX"));

            if(isTraceTypeHasData(selTraceIdx, dataMap)) {
                // Stays 2 if the backup feature is on and the trace type is neither 0 nor 1.
                int measResult = 2;

                if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                    // Type 0 reads the live map; type 1 reads the map stored for that trace in
                    // tempTraceDataMap.
                    switch(TraceType[selTraceIdx]){
                        case 0:
                            measResult = NumbersUtil.convertType(int.class, dataMap.get(String.format("SP:SA:MEAS_RESULT[%d]", selTraceIdx)));
                            break;

                        case 1:
                            measResult = NumbersUtil.convertType(int.class, tempTraceDataMap.get(selTraceIdx).get(String.format("SP:SA:MEAS_RESULT[%d]", selTraceIdx)));
                            break;
                    }
                } else {
                    measResult = NumbersUtil.convertType(int.class, dataMap.get(String.format("SP:SA:MEAS_RESULT[%d]", selTraceIdx)));
                }

                setLimitResultNewIndicator(IndicatorLayout_new_limit_result, measResult);
            } else {
                setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
            }
        }
    }
    private void updateSweepTime(Map<String, Object> dataMap){
        try {
            // Measurement Sweep Time
            if(dataMap.containsKey("MEAS:SWEEP_TIME")){
                float meas_sweep_time = NumbersUtil.convertType(float.class,dataMap.get("MEAS:SWEEP_TIME"));
                // Only a changed sweep time refreshes the common parameter display and the bottom
                // label; the catch keeps a bad or missing value from stopping updateView.
                if(mSweepTime != meas_sweep_time){
                    mSweepTime = meas_sweep_time;

                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);

                    setSpectrumXBottomLabelForFreq();
                }
            }
	    } catch (ClassCastException | NullPointerException ex) {
            ex.printStackTrace();
        }
    }
    private void updateGraph(Map<String, Object> dataMap) {
        // Declared once for all traces, so a change to max made by one trace carries over to the
        // next trace in the loop.
        double min = mCenterFrequency - mSpan / 2;
        double max = mCenterFrequency + mSpan / 2;

        for (int i = 0; i < mSpectrumCount; i++) {
            // A trace is processed only when its count key is in this map; traces missing from the
            // map keep their current display state.
            if(dataMap.containsKey(String.format(StoreKey.TECH + ":SA:TRACE_DATA_COUNT[%d]", i))) {
                // Trace 5 is skipped while isRefShow is set, and trace 0 while isAutoShow is set,
                // because updateViewWithAutoData draws trace 0 then.
                if(i == 5 && isRefShow)
                    continue;

                if(i == 0 && isAutoShow)
                    continue;

                // If the backup feature is on and the trace type is neither 0 nor 1, dataCount
                // stays -1 and the trace is hidden below.
                int dataCount = -1;
                int seriesType = 0;

                float[] tmpTraceData = null;
                String key = String.format(StoreKey.TECH + ":SA:TRACE_DATA[%d]", i);
                tmpTraceData = (float[]) dataMap.get(key);

                if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                    switch (TraceType[i]) {
                        case 0:
                            dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH + ":SA:TRACE_DATA_COUNT[%d]", i)));
                            tmpTraceData = (float[]) dataMap.get(key);
                            break;

                        case 1:
                            dataCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(i).get(String.format(StoreKey.TECH + ":SA:TRACE_DATA_COUNT[%d]", i)));
                            tmpTraceData = (float[]) tempTraceDataMap.get(i).get(key);
                            break;
                    }
                } else {
                    dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH + ":SA:TRACE_DATA_COUNT[%d]", i)));
                    tmpTraceData = (float[]) dataMap.get(key);
                }


                // A count of zero or less hides the series, whatever the data array holds.
                if(dataCount > 0) {
                    float measSweepTime = NumbersUtil.convertType(float.class, dataMap.get("MEAS:SWEEP_TIME"));

                    mGraphContainer.setSeriesDataShowState(i, true);
                    mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[i]);


                    if (tmpTraceData != null) {
                        // min and max are declared outside the loop. Once a zero-span trace
                        // changes them, every later trace in the same call uses the changed
                        // values. A swept trace restores max before the partial-trace adjustment.
                        if (mSpan == 0) { /** Zero Span */
                            seriesType = 0;

                            min = 0;
                            // In zero span the x axis runs from 0 to sweep time times 1,000,000,
                            // e.g. 0.5 gives 0 to 500000.
                            max = measSweepTime * 1000000f;

                            mGraphContainer.getSurfaceView().setValues(i, seriesType, min, max, null, tmpTraceData);
                        } else {
                            if(isGraphInitComplete) {
                                if (debugRTSAState == 1) {
                                    // This return leaves updateGraph entirely, so later traces,
                                    // reload, the init check and auto scaling are all skipped for
                                    // this map while updates are paused.
                                    if (!debugRTSADataUpdateEnable) {
                                        return;
                                    }
                                    // Only trace 0 feeds the heat map. The copy kept from the last
                                    // update is added before the new copy is stored, so the heat
                                    // map runs one update behind the graph.
                                    if (i == 0) {
                                        if (preTraceData != null) {
                                            ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).addSpectrumHeatMapVertData(preTraceData);
                                        }

                                        preTraceData = new float[tmpTraceData.length];
                                        for (int tmpIdx = 0; tmpIdx < preTraceData.length; tmpIdx++) {
                                            preTraceData[tmpIdx] = tmpTraceData[tmpIdx];
                                        }
                                    }
                                }
                            }

                            // Detector 0 uses series type 10 with 2002 points; any other detector
                            // uses type 0 with 1001.
                            int dataPointCount = 1001;
                            if(DetectorType[i] == 0){
                                seriesType = 10;
                                dataPointCount = 2002;
                            } else {
                                seriesType = 0;
                                dataPointCount = 1001;
                            }

                            // Reset to full span so a previous trace's partial adjustment does not
                            // carry over.
                            max = mCenterFrequency + mSpan / 2;
                            // A partial trace shrinks the axis so its points keep their spacing;
                            // e.g. span 1000, 1001 points and a count of 500 give max = min +
                            // 1000/1001*501, about min + 500.5.
                            if(dataPointCount > dataCount){
                                max = min + ((double) mSpan / dataPointCount * (dataCount + 1));
                                System.err.println("[SA] Spectrum MAX : " + max);
                            }

                            // The stack mode is switched off before every swept trace is set.
                            mGraphContainer.getSurfaceView().setStackMode(false, 6, false, 1, 0.3f);
                            mGraphContainer.getSurfaceView().setValues(i, seriesType, min, max, null, tmpTraceData);

                            /** Spectrogram Setting **/
                            int isSpectrogramMode = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:SPECTROGRAM:MODE", 0));
                            // Every swept trace in the loop that has data is pushed to the
                            // spectrogram, not only the selected one, and only while the mode is 1
                            // and the panel is visible.
                            if(isSpectrogramMode == 1 && rlSpectrogram.getVisibility() == View.VISIBLE){
                                spectrogramView.setResolution(tmpTraceData.length);
                                spectrogramView.setTraceData(tmpTraceData);
                                spectrogramView.setTimeToDrawOnce(System.currentTimeMillis(), measSweepTime, 0);
                            }
                        }
                    }

                    // The selected trace is drawn fully opaque; the others use
                    // mEnActiveSpectrumAlpha.
                    int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:TRACE_SEL_IDX"));
                    if(i == selTraceID) {
                        mGraphContainer.getDataSeries(i).mSeriesAlpha = 1.0f;
                    } else {
                        mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                    }
                } else {
                    mGraphContainer.setSeriesDataShowState(i, false);
                }
            }
        }

        // Redraws once after all traces are set.
        reload();

        if(!isGraphInitComplete) {
            // The first time the surface reports ready, the flag is set and the stored RTSA state
            // is dispatched again, so a heat map turned on before init gets applied.
            if(mGraphContainer.getSurfaceView().getRenderer().checkSurfaceChanged()){
                isGraphInitComplete = true;

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UPDATE:VIEW:SP:SA:RTSA_STATE", dataStore.GetData("SP:SA:RTSA_STATE"));
            }
        }

        /**
         * Graph Y Axis auto scaling after update values
         */
        AutoRefAdjustingForAutoScale();


    }

    @Override
    protected void updateViewWithReferenceData(Object refDataMap){
        // Only delegates; reference data gets no extra handling here.
        super.updateViewWithReferenceData(refDataMap);
    }
    @Override
    protected void updateViewWithAutoData(Object refDataMap) throws Exception {
        // Draws trace 0 from an auto-data map across the full span with series type 0, turns on
        // its peak marker, and updates the x axis before reload and doubleTapAction.
        super.updateViewWithAutoData(refDataMap);
        int id = 0;

        Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

        int seriesType = 0;
        double min = mCenterFrequency - mSpan / 2;
        double max = mCenterFrequency + mSpan / 2;

        float[] TraceData = null;
        // The trace may arrive as a float array or as a list of Doubles; e.g. a list of 1.5 and
        // null becomes {1.5f, NaN}. Any other type leaves TraceData null when it is passed to
        // setValues.
        Object tmpTraceData = dataMap.get(String.format("%s[%d]", StoreKey.TECH + ":SA:TRACE_DATA", id));

        if (tmpTraceData instanceof float[]) {
            TraceData = (float[]) tmpTraceData;
        } else if (tmpTraceData instanceof ArrayList) {
            ArrayList<Double> floatList = (ArrayList<Double>) tmpTraceData;
            TraceData = new float[floatList.size()];
            int i = 0;
            for (Double d : floatList) {
                TraceData[i++] = (d != null ? d.floatValue() : Float.NaN);
            }
        }

        mGraphContainer.setSeriesDataShowState(id, true);
        mGraphContainer.setValuesColor(id, mGraphColors[id]);
        // min and max stay at centre minus and plus half the span; no zero-span or partial-trace
        // adjustment is made here.
        mGraphContainer.getSurfaceView().setValues(id, seriesType, min, max, null, TraceData);

        mGraphContainer.setPeakEnable(id, true);
        mGraphContainer.updateXAxis(min, max);

        reload();

        doubleTapAction();

    }
}
