package com.alvivo.lib.contents.sa;
import android.graphics.Color;
import android.view.View;
import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import java.util.HashMap;
import java.util.Map;

/**
 * Base for spectrum analyzer screens. The per-trace arrays below are indexed by trace index and
 * drive the trace indicators and info views.
 */
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    protected GraphContainer mGraphContainer;

    //범례, 트레이스 색상
    protected int[] mGraphColors = {
            Color.parseColor("#ffff00"), Color.parseColor("#0ce416"), Color.parseColor("#ff0000"),
            Color.parseColor("#00ffff"), Color.parseColor("#f88b14"),Color.parseColor("#FFD9725E")};

    //트레이스 동작 (2 = 숨김)
    protected int[] TraceType = {0, 2, 2, 2, 2};
    //트레이스 모드
    protected int[] TraceMode = {0, 0, 1, 2, 3};
    //디텍터 타입
    protected int[] DetectorType = {4, 4, 4, 4, 4};

    /**
     * Index of the selected trace. Only this indicator is drawn as selected.
     */
    protected int mTraceSelIndex = 0;

    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    //트레이스 동작 모드
    protected void setTraceInfoView(int traceIdx) {
        // traceIdx must be 0 to 4, or the per-trace arrays below throw. With no graph container,
        // nothing is updated.
        if (mGraphContainer != null) {
            if (mTechType == TechType.XCAN_SETUP) {
                mGraphContainer.setTraceInfoUsed(false);
            } else {
                mGraphContainer.setTraceInfoUsed(true);
                if (mMeasureType == MeasurementType.SP_SEM) {

                    int chDetectorType =  NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", StoreKey.TECH, traceIdx)));
                    int offsetDetectorType =  NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", StoreKey.TECH, traceIdx)));

                    String detectorTypeStr = ParameterDefineSettingCSA.getTraceDetectorString(chDetectorType)+"/"+ParameterDefineSettingCSA.getTraceDetectorString(offsetDetectorType);

                    // The SEM detector label joins the channel and offset detector types, e.g.
                    // "A/B", both read from the store for this trace.
                    mGraphContainer.setTraceInfoView(
                            traceIdx,
                            TraceType[traceIdx] != 2,
                            ParameterDefineSettingCSA.getTraceModeShortString(TraceMode[traceIdx]),
                            detectorTypeStr);

                }
                else{
                    mGraphContainer.setTraceInfoView(
                            traceIdx,
                            TraceType[traceIdx] != 2,
                            ParameterDefineSettingCSA.getTraceModeShortString(TraceMode[traceIdx]),
                            ParameterDefineSettingCSA.getTraceDetectorString(DetectorType[traceIdx]));
                }
            }
        }
    }

    /**
     * Last snapshotted results per trace index. Each value maps store keys to the values captured
     * for that trace.
     */
    protected Map<Integer, Map<String, Object>> tempTraceDataMap = new HashMap<Integer,  Map<String, Object>>();

    /**
     * Snapshots the last measurement results of one trace into tempTraceDataMap under its trace
     * index, replacing any earlier snapshot. It does nothing unless the feature flag is set or the
     * measurement type is one of the six listed.
     */
    private void setViewTraceData(int traceIdx) {
        if (!FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED)
            return;

        float[] traceData;

        switch(mMeasureType){
            case SP_CHENNEL_POWER:
            case SP_SWEPT_ANALYZER:
            case SP_SE:
            case SP_SEM:
            case SP_ACLR:
            case SP_OBW:
                // An empty map is the fallback when the store has no entry, so the get calls below
                // return null instead of failing. Those nulls are stored as-is for scalar keys.
                Map<String, Object> lastMeasData = (Map<String, Object>)dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.<String, Object> newHashMap());
                Map<String, Object> lastGateMeasData = (Map<String, Object>)dataStore.GetData("SYS:LAST_GATE_MEAS_DATA", Maps.<String, Object> newHashMap());
                Map<String, Object> tempMap = Maps.newHashMap();

                try{
                    String traceDataCntKey = String.format(StoreKey.TECH_MEAS + ":TRACE_DATA_COUNT[%d]",traceIdx);
                    String traceDataKey = String.format(StoreKey.TECH_MEAS + ":TRACE_DATA[%d]",traceIdx);
                    String measResultKey = String.format(StoreKey.TECH_MEAS + ":MEAS_RESULT[%d]",traceIdx);

                    traceData = (float[]) lastMeasData.get(traceDataKey);
                    // Arrays are copied so that later writes into the store's arrays cannot change
                    // the snapshot. Scalar values below are stored as the same references.
                    float[] fData = copyFloatArray(traceData);
                    tempMap.put(traceDataCntKey, lastMeasData.get(traceDataCntKey));
                    tempMap.put(traceDataKey, fData);
                    tempMap.put(measResultKey, lastMeasData.get(measResultKey));

                    switch(mMeasureType){
                        case SP_CHENNEL_POWER: {
                            String chPwrKey = String.format(StoreKey.TECH_MEAS + ":CP_POWER[%d]", traceIdx);
                            String spdKey = String.format(StoreKey.TECH_MEAS + ":PWR_SP_DENSITY[%d]", traceIdx);

                            tempMap.put(chPwrKey, lastMeasData.get(chPwrKey));
                            tempMap.put(spdKey, lastMeasData.get(spdKey));
                        }
                        break;
                        case SP_SE: {
                            String peakFreqKey = String.format(StoreKey.TECH_MEAS + ":RANGE:RESULT:FREQ[%d][%d]", traceIdx, 0);
                            String peakPowerKey = String.format(StoreKey.TECH_MEAS + ":RANGE:RESULT:POWER[%d][%d]", traceIdx, 0);

                            tempMap.put(peakFreqKey, lastMeasData.get(peakFreqKey));
                            tempMap.put(peakPowerKey, lastMeasData.get(peakPowerKey));
                        }
                        break;
                        case SP_SWEPT_ANALYZER: {
                            String chPwrKey = String.format(StoreKey.TECH_MEAS + ":CP_POWER[%d]", traceIdx);
                            String spdKey = String.format(StoreKey.TECH_MEAS + ":PWR_SP_DENSITY[%d]", traceIdx);


                            tempMap.put(chPwrKey, lastMeasData.get(chPwrKey));
                            tempMap.put(spdKey, lastMeasData.get(spdKey));
                        }
                        break;
                        case SP_SEM: {
                            String refChPwrKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:POWER[%d]", traceIdx);
                            String refChDensityKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:DENSITY[%d]", traceIdx);
                            String refChStartIdxKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:START_IDX[%d]", traceIdx);
                            String refChStopIdxKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:STOP_IDX[%d]", traceIdx);

                            tempMap.put(refChPwrKey, lastMeasData.get(refChPwrKey));
                            tempMap.put(refChDensityKey, lastMeasData.get(refChDensityKey));
                            tempMap.put(refChStartIdxKey, lastMeasData.get(refChStartIdxKey));
                            tempMap.put(refChStopIdxKey, lastMeasData.get(refChStopIdxKey));

                            // SEM results are captured for six offsets on both the lower and upper
                            // side, whether or not each offset has data.
                            for (int offsetIdx = 0; offsetIdx < 6; offsetIdx++) {
                                String lowerStartIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:START_IDX[%d][%d]", traceIdx, offsetIdx);
                                String lowerStopIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:STOP_IDX[%d][%d]", traceIdx, offsetIdx);
                                String lowerPeakIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:PEAK_IDX[%d][%d]", traceIdx, offsetIdx);
                                String lowerPeakPwrKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:PEAK_POWER[%d][%d]", traceIdx, offsetIdx);
                                String lowerLimitKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:LIMIT[%d][%d]", traceIdx, offsetIdx);
                                String lowerFreqKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:FREQ[%d][%d]", traceIdx, offsetIdx);
                                String lowerMeasResultKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:MEAS_RESULT[%d][%d]", traceIdx, offsetIdx);
                                tempMap.put(lowerStartIdxKey, lastMeasData.get(lowerStartIdxKey));
                                tempMap.put(lowerStopIdxKey, lastMeasData.get(lowerStopIdxKey));
                                tempMap.put(lowerPeakIdxKey, lastMeasData.get(lowerPeakIdxKey));
                                tempMap.put(lowerPeakPwrKey, lastMeasData.get(lowerPeakPwrKey));
                                tempMap.put(lowerLimitKey, lastMeasData.get(lowerLimitKey));
                                tempMap.put(lowerFreqKey, lastMeasData.get(lowerFreqKey));
                                tempMap.put(lowerMeasResultKey, lastMeasData.get(lowerMeasResultKey));

                                String upperStartIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:START_IDX[%d][%d]", traceIdx, offsetIdx);
                                String upperStopIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:STOP_IDX[%d][%d]", traceIdx, offsetIdx);
                                String upperPeakIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:PEAK_IDX[%d][%d]", traceIdx, offsetIdx);
                                String upperPeakPwrKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:PEAK_POWER[%d][%d]", traceIdx, offsetIdx);
                                String upperLimitKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:LIMIT[%d][%d]", traceIdx, offsetIdx);
                                String upperFreqKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:FREQ[%d][%d]", traceIdx, offsetIdx);
                                String upperMeasResultKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:MEAS_RESULT[%d][%d]", traceIdx, offsetIdx);
                                tempMap.put(upperStartIdxKey, lastMeasData.get(upperStartIdxKey));
                                tempMap.put(upperStopIdxKey, lastMeasData.get(upperStopIdxKey));
                                tempMap.put(upperPeakIdxKey, lastMeasData.get(upperPeakIdxKey));
                                tempMap.put(upperPeakPwrKey, lastMeasData.get(upperPeakPwrKey));
                                tempMap.put(upperLimitKey, lastMeasData.get(upperLimitKey));
                                tempMap.put(upperFreqKey, lastMeasData.get(upperFreqKey));
                                tempMap.put(upperMeasResultKey, lastMeasData.get(upperMeasResultKey));
                            }
                        }
                        break;
                        case SP_ACLR: {
                            String totalCarrierPwrKey = String.format(StoreKey.TECH_MEAS + ":TOTAL_CARRIER_PWR[%d]", traceIdx);
                            tempMap.put(totalCarrierPwrKey, lastMeasData.get(totalCarrierPwrKey));

                            // The carrier count comes from the current settings, not from the
                            // measurement, so only that many carriers are captured. A count of 0
                            // skips the loop.
                            int carrierCount = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":ACLR:NUM_OF_CARRIER"));
                            for (int carrierIdx = 0; carrierIdx < carrierCount; carrierIdx++) {
                                String inBandChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:INBAND_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String carrierResultKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:CARRIER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx);

                                String adjLowerChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:LOWER_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjLowerDiffChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjLowerResultKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:LOWER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx);

                                String adjUpperChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:UPPER_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjUpperDiffChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjUpperResultKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:UPPER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx);

                                // Unlike the scalar keys, these arrays must be present: a null
                                // here makes the copy throw and discards the trace's snapshot.
                                float[] adjLowerChPwrArray = (float[])lastMeasData.get(adjLowerChPwrKey);
                                float[] adjLowerDiffChPwrArray = (float[])lastMeasData.get(adjLowerDiffChPwrKey);
                                int[] adjLowerResultArray = (int[])lastMeasData.get(adjLowerResultKey);

                                float[] adjUpperChPwrArray = (float[])lastMeasData.get(adjUpperChPwrKey);
                                float[] adjUpperDiffChPwrArray = (float[])lastMeasData.get(adjUpperDiffChPwrKey);
                                int[] adjUpperResultArray = (int[])lastMeasData.get(adjUpperResultKey);

                                tempMap.put(inBandChPwrKey, lastMeasData.get(inBandChPwrKey));
                                tempMap.put(carrierResultKey, lastMeasData.get(carrierResultKey));

                                tempMap.put(adjLowerChPwrKey, copyFloatArray(adjLowerChPwrArray));
                                tempMap.put(adjLowerDiffChPwrKey, copyFloatArray(adjLowerDiffChPwrArray));
                                tempMap.put(adjLowerResultKey, copyIntArray(adjLowerResultArray));

                                tempMap.put(adjUpperChPwrKey, copyFloatArray(adjUpperChPwrArray));
                                tempMap.put(adjUpperDiffChPwrKey, copyFloatArray(adjUpperDiffChPwrArray));
                                tempMap.put(adjUpperResultKey, copyIntArray(adjUpperResultArray));
                            }
                        }
                        break;
                        case SP_OBW: {
                            String totalPwrKey = String.format(StoreKey.TECH_MEAS + ":TOTAL_POWER[%d]", traceIdx);
                            String obwValueKey = String.format(StoreKey.TECH_MEAS + ":OBW_VALUE[%d]", traceIdx);
                            String xBWKey = String.format(StoreKey.TECH_MEAS + ":X_DB_BW[%d]", traceIdx);
                            String sfIdxKey = String.format(StoreKey.TECH_MEAS + ":SF_IDX[%d]", traceIdx);
                            String cfIdxKey = String.format(StoreKey.TECH_MEAS + ":CF_IDX[%d]", traceIdx);
                            String efIdxKey = String.format(StoreKey.TECH_MEAS + ":EF_IDX[%d]", traceIdx);

                            tempMap.put(totalPwrKey, lastMeasData.get(totalPwrKey));
                            tempMap.put(obwValueKey, lastMeasData.get(obwValueKey));
                            tempMap.put(xBWKey, lastMeasData.get(xBWKey));
                            tempMap.put(sfIdxKey, lastMeasData.get(sfIdxKey));
                            tempMap.put(cfIdxKey, lastMeasData.get(cfIdxKey));
                            tempMap.put(efIdxKey, lastMeasData.get(efIdxKey));
                        }
                        break;
                    }

                    String gateTraceDataCntKey = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]",traceIdx);
                    String gateTraceDataKey = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]",traceIdx);

                    // Only the count key is tested. If the count is present but the gate data
                    // array is absent, copyFloatArray throws and the whole snapshot for this trace
                    // is dropped.
                    if(lastGateMeasData.containsKey(gateTraceDataCntKey)){
                        float[] tmpLastGateTraceData = (float[]) lastGateMeasData.get(gateTraceDataKey);
                        float[] fGateData = copyFloatArray(tmpLastGateTraceData);

                        tempMap.put(gateTraceDataCntKey, lastGateMeasData.get(gateTraceDataCntKey));
                        tempMap.put(gateTraceDataKey, fGateData);
                    }

                    // The snapshot is stored only after every lookup and copy above has succeeded.
                    // If a required array is missing, the copy throws, the catch below swallows
                    // it, and the previous snapshot for this trace is kept.
                    tempTraceDataMap.put(traceIdx, tempMap);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Throws NullPointerException on a null array, which the caller's catch relies on to abandon
     * the snapshot.
     */
    private float[] copyFloatArray(float[] refData){
        float[] copyData = new float[refData.length];

        for(int i=0; i<refData.length; i++){
            copyData[i] = refData[i];
        }

        return copyData;
    }

    private  int[] copyIntArray(int[] refData){
        int[] copyData = new int[refData.length];

        for(int i=0; i<refData.length; i++){
            copyData[i] = refData[i];
        }

        return copyData;
    }

    public void updateTraceIndicatorExtend(boolean isEnabled) {
        //GRAPH TRACE infoView init
        if (mTechType == TechType.XCAN_SETUP) {
            for (int traceIdx = 0; traceIdx < 6; traceIdx++) {
                initTraceIndicatorView(traceIdx, false, null, null);
            }
        } else {
            // Trace 0 is always enabled outside XCAN setup. When isEnabled is set but the
            // measurement is not an extended one, traces 1 to 5 are left as they were.
            initTraceIndicatorView(0, true, getTraceIndicatorOnClickEvent(0), getTraceIndicatorOnLongClickEvent(0));

            if (isEnabled) {
                if (isExtendTraceMeas(mMeasureType) == true) {
                    // Under AUTO_SETUP only trace 0 stays usable even for extended measurements.
                    if (StoreKey.TECH.equals(TechType.GetTechString(TechType.AUTO_SETUP))) {
                        for (int traceIdx = 1; traceIdx < 6; traceIdx++) {
                            initTraceIndicatorView(traceIdx, false, null, null);
                        }
                    } else {
                        for (int traceIdx = 0; traceIdx < 6; traceIdx++) {
                            initTraceIndicatorView(traceIdx, true, getTraceIndicatorOnClickEvent(traceIdx), getTraceIndicatorOnLongClickEvent(traceIdx));
                        }
                    }
                }
            } else {
                for (int traceIdx = 1; traceIdx < 6; traceIdx++) {
                    initTraceIndicatorView(traceIdx, false, null, null);
                }
            }
        }

        // This second pass runs after the enable pass so selection and colour apply to the
        // indicators as just initialised. Trace types 0 and 1 are shown and 2 is hidden. Any other
        // value leaves visibility unchanged.
        for (int traceIdx = 0; traceIdx < 6; traceIdx++) {
            updateTraceIndicatorView(traceIdx, traceIdx == mTraceSelIndex);
            // TraceType holds five entries while six indicators exist, so index 5 only gets its
            // selection state set above. Without this check TraceType[5] would throw.
            if (traceIdx < TraceType.length) {
                switch (TraceType[traceIdx]) {
                    case 0:
                        updateTraceIndicatorView(traceIdx, true, mGraphColors[traceIdx]);
                        break;
                    case 1:
                        // A trace of type 1 has its current results snapshotted before its
                        // indicator is refreshed.
                        setViewTraceData(traceIdx);
                        updateTraceIndicatorView(traceIdx, true, mGraphColors[traceIdx]);
                        break;
                    case 2:
                        updateTraceIndicatorView(traceIdx, false, mGraphColors[traceIdx]);
                        break;
                }
            }
        }
    }

    private void showMarkerController(int selMarkerIdx) {
        View view = getIndicatorOvfView();

        int[] view_point = new int[2];

        view.getLocationInWindow(view_point);

        // Horizontal centre of the overflow indicator in window coordinates. For example, left 100
        // and width 41 give 100 + 20 = 120, since integer division drops the half.
        int pointX = view_point[0]+view.getWidth()/2;
        
        // The position is dispatched before the open action so the dialog already knows where to
        // appear when it is shown.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER:POSITION", pointX);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER", true);

    }
}
