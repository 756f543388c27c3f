package com.alvivo.lib.contents.sa;

import android.graphics.Color;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

abstract public class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener{

    protected GraphContainer mGraphContainer;
    /**
     * Six colours are defined: indices 0 to 4 follow trace or series indices, and 5 is the
     * reference trace.
     */
    protected int[] mGraphColors = {
            Color.parseColor("#ffff00"),
            Color.parseColor("#0ce416"),
            Color.parseColor("#ff0000"),
            Color.parseColor("#00ffff"),
            Color.parseColor("#f88b14"),
            Color.parseColor("#FFD9725E")
    };
    protected int mMarginLeft = 45;
    protected int mMarginBottom = 30;
    //Graph attribute
    protected float mEnActiveSpectrumAlpha = 0.5f;
    /**
     * The default centre is 1 GHz and the default span is 30 MHz, both in Hz, until the store
     * supplies values.
     */
    protected long mCenterFrequency = 1000000000;
    protected long mSpan = 30000000;
    protected float mOffset = 0.0f;

    /**
     * The gate view count must not exceed TraceType's length of 5 or the six colours.
     */
    protected int mGateViewCount = 5;
    protected LinearLayout mGateSpectrumGraphLayout;
    protected GraphContainer mGateSpectrumGraph;

    //Status attribute
    protected float mAtten = 0.0f;
    protected int mPreAmpMode = 0;
    /**
     * These are the per-gate-series source types read in updateGateSpectrumGraph.
     */
    protected int[] TraceType = { 0, 2, 2, 2, 2 };

    boolean isRefShow = false;
    boolean isAutoShow = false;

    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;
    /**
     * The backup gate trace data is keyed by series index.
     */
    protected Map<Integer, Map<String, Object>> tempTraceDataMap = new HashMap<>();

    @Override
    public void init_registerToDataStore(){

        // Without a data store nothing is registered, and the base class registration is skipped
        // too.
        if(dataStore == null){
            return;
        }
        super.init_registerToDataStore();

        // The offset is read once before registering, so the field holds the stored value even
        // before the first change notification.
        mOffset = NumbersUtil.convertType(float.class, dataStore.GetData(E_CommonSPStoreKey.INSTANCE.OFFSET)).floatValue();

        dataStore.registerView(this, "GRAPH:RELOAD");
        dataStore.registerView(this, "SYS:GRAPH:SP:LINE:WIDTH");
        dataStore.registerView(this, "SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA");
        dataStore.registerView(this, "SYS:GRAPH:SP:AUTO:REF_LV");
        dataStore.registerView(this, StoreKey.CF);
        dataStore.registerView(this, StoreKey.SPAN);
        dataStore.registerView(this, StoreKey.OFFSET);
        dataStore.registerView(this, StoreKey.STD_PROFILE);

        dataStore.registerView(this, StoreKey.ATTEN);
        dataStore.registerView(this, StoreKey.ATTEN_MODE);
        dataStore.registerView(this, StoreKey.RBW);
        dataStore.registerView(this, StoreKey.VBW);
        dataStore.registerView(this, StoreKey.REF_LV);
        dataStore.registerView(this, StoreKey.SCALE);
        dataStore.registerView(this, StoreKey.SWEEP_TIME);

        dataStore.registerView(this, StoreKey.TRACE_SEL_IDX);
        // Per-trace keys are indexed from 0 up to the trace count of the current measurement type.
        int traceCnt = getSpectrumTraceCountByMeas(mMeasureType);
        for(int i = 0;i < traceCnt;i++){
            dataStore.registerView(this, String.format("%s[%d]",StoreKey.TRACE_TYPE ,i));
            dataStore.registerView(this, String.format("%s[%d]",StoreKey.TRACE_MODE ,i));
            dataStore.registerView(this, String.format("%s[%d]",StoreKey.DETECTOR_TYPE ,i));
        }

        dataStore.registerView(this, StoreKey.MARKER_SELECT);
        dataStore.registerView(this, StoreKey.MARKER_ALL_OFF);
        dataStore.registerView(this, StoreKey.MARKER_ACTION);
        dataStore.registerView(this, StoreKey.PEAK_ONE_STEP);
        dataStore.registerView(this, StoreKey.PEAK_CENTER);
        dataStore.registerView(this, StoreKey.PEAK_REF_LV);
        dataStore.registerView(this, StoreKey.PEAK_PREV_IDX);
        dataStore.registerView(this, StoreKey.PEAK_NEXT_IDX);
        dataStore.registerView(this, StoreKey.PEAK_CONTINUS);
        dataStore.registerView(this, StoreKey.PEAK_TOUCH_SEARCH);
        // There are 15 markers, matching the 15 indicator views set up in initMarkerIndicatorView.
        for(int i = 0;i < 15;i++){
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_TYPE ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_FREQ ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_POWER ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_TRACE ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_RELATIVE ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.PEAK_IDX ,i));
        }

        dataStore.registerView(this, String.format("%s:MARKER:TABLE_TYPE", StoreKey.TECH_MEAS));

        dataStore.registerView(this, StoreKey.REF_DATA_SET);
        dataStore.registerView(this, StoreKey.REF_DATA_LIST);
        dataStore.registerView(this, StoreKey.REF_SHOW);
        dataStore.registerView(this, StoreKey.REF_PATH);

        dataStore.registerView(this, StoreKey.AUTO_DATA_SET);
        dataStore.registerView(this, StoreKey.AUTO_DATA_SHOW);

        dataStore.registerView(this, StoreKey.GATE_MEAS_DATA_SET);
        dataStore.registerView(this, StoreKey.GATE_VIEW_STATE);
        dataStore.registerView(this, StoreKey.GATE_DELAY);
        dataStore.registerView(this, StoreKey.GATE_LENGTH);
        dataStore.registerView(this, String.format("%s:GATE:VIEW:START", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:GATE:VIEW:STOP", StoreKey.TECH));

        if (FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {
            dataStore.registerView(this, "GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP");
            dataStore.registerView(this, "AUTO:RESULT_VIEWER_MODE");
        }

        dataStore.registerView(this, String.format("%s:GATE:REF_LV", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:GATE:SCALE", StoreKey.TECH));

        dataStore.registerView(this, String.format("%s:GATE:DELAY:TOUCH_FOCUS", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:GATE:LENGTH:TOUCH_FOCUS", StoreKey.TECH));

        dataStore.registerView(this, "SYS:TRACE_INDICATOR_EXTEND_ENABLED");
        dataStore.registerView(this, StoreKey.DDR_MODE);

        // For NR5G or LTE setup with ACLR or SEM, the adjacent-screening key is added and the
        // method returns early. Both paths register the marker-controller dialog key exactly once,
        // so a key added to the common tail below must also be added inside that branch.
        switch (mTechType){
            case NR5G_SETUP:
            case LTE_SETUP:
                switch (mMeasureType){
                    case SP_ACLR:
                    case SP_SEM:
                        dataStore.registerView(this, StoreKey.TECH_MEAS + ":ADJACENT_SCREENING");
                        dataStore.registerView(this, "DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW");
                        return;
                }
                break;
        }

        dataStore.registerView(this, "DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW");
    }

    protected void setAttenIndicator(View view) {
        if (getActivity() == null) {
            return;
        }
        // Any positive attenuation turns the indicator red. Zero or negative turns it gray.
        if (mAtten > 0.0f) {
            view.setBackgroundColor(Color.RED);
        }else{
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray));
        }
    }

    protected void setPreAmpIndicator(View view) {
        if (getActivity() == null) {
            return;
        }
        // Only pre-amp mode 1 shows green; every other mode is gray.
        if (mPreAmpMode == 1) {
            view.setBackgroundColor(Color.GREEN);
        }else{
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray));
        }
    }

    private void initMarkerIndicatorView(){

        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {


                    // Only the first indicator's parameter layout has its left margin reset to 0.
                    LinearLayout lyMarkerIndicator = (LinearLayout) MarkerNewIndicatorViews[0].findViewById(R.id.layout_content_sp_marker_new_indicator_parm);

                    LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams) lyMarkerIndicator.getLayoutParams();
                    lyParam.leftMargin = 0;

                    lyMarkerIndicator.setLayoutParams(lyParam);

                    for (int i = 0; i < 15; i++) {
                        final int markerIdx = i;
                        View markerView = MarkerNewIndicatorViews[markerIdx];
                        TextView tvMarker = (TextView) markerView.findViewById(R.id.tv_content_sp_marker_new_indicator_num);

                        // Indices 9 and up are labelled M10 to M15. Those two-digit labels get a
                        // smaller text size.
                        if (9 <= markerIdx) {
                            tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f);
                        }

                        tvMarker.setText(String.format("M%d", markerIdx + 1));

                        LinearLayout lyMarker = (LinearLayout) markerView.findViewById(R.id.layout_content_sp_marker_new_indicator_parm);
                        lyMarker.setBackgroundColor(Color.TRANSPARENT);
                        markerView.setOnClickListener(v -> markerIndicatorOnClick.call(v, markerIdx));
                        markerView.setOnLongClickListener(v -> markerIndicatorOnLongClick.call(v, markerIdx));
                    }

                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private void setMarkerIndicatorMarkerType(int markerIdx, int markerType, int markerTraceIdx){

        // Marker type 3 is drawn gray; other markers take their trace color
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                int markerColor;
                // Marker type 3 is drawn gray. For other types, markerTraceIdx indexes
                // mGraphColors, so it must be 0 to 5.
                if (markerType == 3) {
                    markerColor = Color.GRAY;
                } else {
                    markerColor = mGraphColors[markerTraceIdx];
                }
                String markerTypeStr = ParameterDefineSettingCSA.getMarkerNameByMarkerType(markerType, markerIdx);
                TextView newTvMarkerIdx = MarkerNewIndicatorViews[markerIdx].findViewById(R.id.tv_content_sp_marker_new_indicator_num);
                newTvMarkerIdx.setText(markerTypeStr);
                newTvMarkerIdx.setTextColor(markerColor);
            });
        }
    }

    private void setMarkerIndicatorSelected(int markerIdx){

        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (int i = 0; i < MarkerNewIndicatorViews.length; i++) {
                    View lyMarker = MarkerNewIndicatorViews[i].findViewById(R.id.layout_content_sp_marker_new_indicator_parm);

                    if (markerIdx == i) {
                        // Only the view at markerIdx gets the selection background. An index
                        // outside the array clears every view.
                        lyMarker.setBackground(getResources().getDrawable(R.drawable.selector_sp_new_indicator_items));
                    } else {
                        lyMarker.setBackground(null);
                    }
                }
            });
        }
    }

    protected void updateViewWithReferenceData(Object refDataMap) {

        // Series 5 holds the reference trace
        if (refDataMap == null) {
            System.err.println("REFERENCE TRACE DATA IS NULL");
            if (mGraphContainer == null) { return; }
            mGraphContainer.setSeriesDataShowState(5, false);
            mGraphContainer.setPeakEnable(5, false);
            reload();
            isRefShow = false;
        } else {

            Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

            long centerFrequency = mCenterFrequency;
            long span = mSpan;
            // Start and stop are centre ∓ half span, using integer division. With the defaults,
            // 1,000,000,000 and 30,000,000 give 985,000,000 to 1,015,000,000. An odd span loses 1
            // Hz from each half.
            long Start = centerFrequency - (span / 2);
            long Stop = centerFrequency + (span / 2);
            float[] TraceData = null;

            Object tmpTraceData = dataMap.get(String.format("%s:TRACE_DATA[%d]", StoreKey.TECH_MEAS, 5));
            // The reference trace may arrive as float[] or as a list of Double. Null list elements
            // become NaN. Any other type leaves TraceData null.
            if (tmpTraceData instanceof float[]) {
                TraceData = (float[]) tmpTraceData;
            } else if (tmpTraceData instanceof ArrayList) {
                ArrayList<Double> floatList = (ArrayList<Double>) tmpTraceData;
                TraceData = new float[floatList.size()];
                int i = 0;
                for (Double d : floatList) {
                    TraceData[i++] = d != null ? d.floatValue() : Float.NaN;
                }
            }
            mGraphContainer.setSeriesDataShowState(5, true);
            mGraphContainer.setValuesColor(5, mGraphColors[5]);
            mGraphContainer.getSurfaceView().setValues(5, 0, Start, Stop, null, TraceData);
            mGraphContainer.setPeakEnable(5, true);
            mGraphContainer.updateXAxis(Start, Stop);

            isRefShow = true;
            reload();
        }
    }

    protected void updateGateViewWithAutoData(Object refDataMap) throws Exception {

        // Auto data only ever fills gate series 0.
        int id = 0;
        try {
            Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

            if (!dataMap.containsKey(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", id))) {
                return;
            }

            long centerFrequency = mCenterFrequency;
            long span = mSpan;
            // These Hz bounds are kept only when the count is not positive. Otherwise they are
            // replaced by the gate view window in ms times 1000.
            double Start = centerFrequency - (span / 2);
            double Stop = centerFrequency + (span / 2);

            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", id))).intValue();
            SetGateSpectrumXLabels();
            if (DataCount > 0) {

                String key = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]", id);
                float[] tmpTraceData = (float[])dataMap.get(key);
                mGateSpectrumGraph.setSeriesDataShowState(id, true);
                mGateSpectrumGraph.getSurfaceView().setValuesColor(id, mGraphColors[id]);
                Start = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS")).floatValue() * 1000.0f;
                Stop = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS")).floatValue() * 1000.0f;
                mGateSpectrumGraph.getSurfaceView().setValues(id, 0, Start, Stop, null, tmpTraceData);
            } else {
                mGateSpectrumGraph.setSeriesDataShowState(id, false);
            }
            mGateSpectrumGraph.updateXAxis(Start, Stop);
            mGateSpectrumGraph.update();
        }
        catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    protected void updateViewWithAutoData(Object refDataMap) throws Exception {

        int id = 0;
        // Series 0 is cleared and redrawn before throwing, so the graph is already consistent when
        // the caller handles the exception.
        if(refDataMap == null) {
            mGraphContainer.setSeriesDataShowState(id, false);
            mGraphContainer.setPeakEnable(id, false);
            reload();

            throw new Exception("Auto Trace Data is NULL");
        } else {

           updateGateViewWithAutoData(refDataMap);
        }
    }

    public static BigDecimal removeScientificNotation(String price) {
        try{
            // Parsing a plain BigDecimal keeps the value exact, so exponent input such as "1E+3"
            // equals 1000. Text that cannot be parsed logs and returns 0.
            BigDecimal numberWithCorrectScale = new BigDecimal(price);
            return numberWithCorrectScale;
        } catch(NumberFormatException e) {
            System.err.println("BigDecimal Error for input string : " + price);
            return new BigDecimal("0");
        }
    }

    protected void SendNextMeasureMsg(){
        // StoreKey is the same INSTANCE being updated here, so TECH and MEAS are formatted only
        // after the types are set.
        mTechType = (TechType) dataStore.GetData("TECH_TYPE");

        E_CommonSPStoreKey.INSTANCE.SetTechType(mTechType);
        E_CommonSPStoreKey.INSTANCE.SetMeasType((MeasurementType) dataStore.GetData("MEAS_TYPE"));

        String msgKeyStr = String.format("SEND:MSG:%s:MEAS:START:%s", StoreKey.TECH, StoreKey.MEAS);

        System.err.println("[MSG] SEND MSG KEY STR = "+msgKeyStr);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(msgKeyStr, null);
    }

    protected void updateGateSpectrumGraph (Map<String, Object> dataMap) {
        // Live gate data is ignored while auto data is shown, so it cannot overwrite the auto
        // trace.
        if (mGateSpectrumGraph == null || isAutoShow){
            return;
        }

        try {
            long centerFrequency = mCenterFrequency;
            long span = mSpan;
            double Start = centerFrequency - (span / 2);
            double Stop = centerFrequency + (span / 2);
            int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TRACE_SEL_IDX)).intValue();

            for (int i = 0; i < mGateViewCount; i++) {
                if (dataMap.containsKey(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))) {
                    int DataCount = -1;
                    float[] traceData = null;
                    String key = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]", i);

                    // TraceType picks the source for each gate series: 0 reads the incoming map
                    // and 1 reads the backup in tempTraceDataMap. Any other type leaves DataCount
                    // at -1, so that series is hidden. With the default {0, 2, 2, 2, 2}, only
                    // series 0 is drawn.
                    if(FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED){
                        switch (TraceType[i]){
                            // trace type 0 reads the incoming data
                            case 0:
                            {
                                DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))).intValue();
                                traceData = (float[]) dataMap.get(key);
                            }break;
                            // trace type 1 reads the backed-up data
                            case 1: {
                                // If no backup map is stored for this index, this throws
                                // NullPointerException. The catch below absorbs it, so the
                                // remaining series, the axis update and the redraw are skipped for
                                // this call.
                                DataCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(i).get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))).intValue();
                                traceData = (float[]) tempTraceDataMap.get(i).get(key);
                            }break;
                            default:
                                break;
                        }
                    } else{
                        DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))).intValue();
                        traceData = (float[]) dataMap.get(key);
                    }

                    SetGateSpectrumXLabels();
                    if (DataCount > 0) {
                        mGateSpectrumGraph.setSeriesDataShowState(i, true);
                        mGateSpectrumGraph.getSurfaceView().setValuesColor(i, mGraphColors[i]);

                        // When data is present, the x axis switches from the Hz span to the gate
                        // view window stored in ms and scaled by 1000. For example, 0.5 to 2.0 ms
                        // becomes 500 to 2000.
                        Start = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS")).floatValue() * 1000.0f;
                        Stop = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS")).floatValue() * 1000.0f;
                        // A null trace array still marks the series shown, but the values
                        // previously set on the surface are kept.
                        if(traceData != null){
                            mGateSpectrumGraph.getSurfaceView().setValues(i, 0, Start, Stop, null, traceData);
                        }

                        // The selected trace is drawn fully opaque and the others at
                        // mEnActiveSpectrumAlpha, 0.5 by default.
                        if (i == selTraceID) {
                            mGateSpectrumGraph.getDataSeries(i).mSeriesAlpha = 1.0f;
                        }else{
                            mGateSpectrumGraph.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                        }
                    } else {
                        mGateSpectrumGraph.setSeriesDataShowState(i, false);
                    }
                }
            }

            // The axis uses the window from the last series that had data. If no series had data,
            // it falls back to the Hz range computed from centre and span.
            mGateSpectrumGraph.updateXAxis(Start, Stop);
            mGateSpectrumGraph.update();


        }
        catch(NullPointerException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    protected void setGateSpectrumGraphYMax(float nRefLvl, float nScale){
        if(mGateSpectrumGraph != null){
            // The y range spans four scale divisions below the reference level. For example, ref 0
            // with scale 10 gives -40 to 0.
            mGateSpectrumGraph.updateYAxis(nRefLvl - (nScale * 4), nRefLvl);
        }
    }

    protected void InitGateSpectrumLayout(View rootView) throws NullPointerException{

        mGateSpectrumGraphLayout = rootView.findViewById(R.id.ly_gate_spectrum);
        mGateSpectrumGraph = rootView.findViewById(R.id.gate_spectrum);
        if (mGateSpectrumGraph == null)
        {
            // A missing gate graph is reported as an exception instead of leaving the field null
            // for later calls.
            throw new NullPointerException("GateSpectrumGraph is NULL. Init Fail.");
        }

        float Start = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS")).floatValue() * 1000;
        float Stop = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS")).floatValue() * 1000;

        mGateSpectrumGraph.resetDataSeries();
        // The y range starts at -100 to 0 until setGateSpectrumGraphYMax is called.
        mGateSpectrumGraph.setChartSettings(Start, Stop, -100.f, 0.0f, 10, 4, true, false, true, "", "");
        mGateSpectrumGraph.setMargin(true, 10, mMarginLeft, mMarginBottom, 20);

        // One series is created per gate view after the reset, so indices 0 to mGateViewCount-1
        // match those used in updateGateSpectrumGraph.
        for (int i = 0; i < mGateViewCount; i++) {
            mGateSpectrumGraph.getAllDataSeries().add(new DataSeries(i));
        }
    }
}
