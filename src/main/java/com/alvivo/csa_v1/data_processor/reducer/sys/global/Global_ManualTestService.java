/*
 * Starts a manual global-logging run for one measurement. It announces the start to the app
 * controller, then looks up the measurement's cached data sets in the store and checks they are
 * all present. When a time-gate set applies, it appends that trace to the main raw buffer and
 * rewrites the buffer's size header. It then wraps the data in a measurement-specific result
 * object and sends it through the same logging parameter. measServiceStart must run first, because
 * it sets the shared fields that timeGateRawData_Repackaging reads to build its keys.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.IMeasResultVO;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_CP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_LTE_MQS;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_NR_CONST;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_SA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_W_CDP;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal.MeasResultVO_W_MOD;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.Serializable;
import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

/**
 * A single-constant enum, so every caller shares INSTANCE and the three fields below; each call to
 * measServiceStart overwrites them for all callers.
 */
public enum Global_ManualTestService implements Serializable {
    INSTANCE ;

    /**
     * Holds the store passed to the latest measServiceStart call; only that method reads it.
     */
    private Store_F dataStore;
    private MeasurementType measType;
    private TechType techType;

    /**
     * Returns true for only five types: swept analyzer, channel power, OBW, ACLR and SEM.
     * measServiceStart does not consult it and also handles SE, HD and the WCDMA, LTE and NR5G
     * types.
     */
    public boolean isSupportMeas(final MeasurementType measType) {
        boolean  result = false;

        // Switching on a null enum throws NullPointerException, so measType must be non-null.
        switch (measType) {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_ACLR:
            case SP_SEM:
                result = true;
                break;
        }
        return result;
    }

    /**
     * The raw Map cast from the store's GetData result is unchecked, which this annotation
     * silences.
     */
    @SuppressWarnings("unchecked")
    public void measServiceStart(final TechType techType, final MeasurementType measType, final Store_F store_f) {

        // The fields are set before anything else because timeGateRawData_Repackaging, reached
        // later in this call, reads techType and measType to form its lookup keys.
        this.techType = techType;
        this.measType = measType;
        dataStore = store_f;

        /* Global Logging 활성화 */
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(new Serializable[]{ParameterDefineSettingCSA.GlobalLoggingType.MANUAL, Integer.valueOf(0)}), true);


        // All data sets are looked up in this one map, keyed by strings such as
        // "<tech>:CP:MEAS_DATA_SET".
        Map<String, Map> preMeasDataMap = (Map) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());

        // A gate view state of 1 is the only value that adds a second, time-gate data set key
        // below.
        int gateViewState = NumbersUtil.convertType(int.class, dataStore.GetData(TechType.GetTechString(techType) + ":GATE:VIEW:STATE"));

        List<String> measDataKey = Lists.newArrayList();

        // Builds the list of required keys. Index 0 is always the main data set and index 1, when
        // present, is the gate data set. Later code depends on this order.
        switch (measType) {
            case SP_SWEPT_ANALYZER:
                measDataKey.add("SP:SA:MEAS_DATA_SET");
                // For the swept analyzer, the gate set is added only when the debug time-gate
                // feature is on.
                if (FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE && gateViewState == 1) measDataKey.add("SP:SA:GATE:MEAS_DATA_SET");
                break;

            case SP_CHENNEL_POWER:
                measDataKey.add(String.format("%s:CP:MEAS_DATA_SET", TechType.GetTechString(techType)));
                // NR5G adds its gate set whenever the gate view state is 1, regardless of the
                // debug feature. Every other tech needs both the feature flag and state 1. For
                // example, NR5G with state 1 gives "<tech>:CP:MEAS_DATA_SET" followed by
                // "NR5G:CP:GATE:MEAS_DATA_SET".
                if (techType == TechType.NR5G_SETUP && (gateViewState == 1)) {
                    measDataKey.add("NR5G:CP:GATE:MEAS_DATA_SET");
                } else if (FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE && (gateViewState == 1)) {
                    String techStr = TechType.GetTechString(techType);
                    measDataKey.add(String.format("%s:CP:GATE:MEAS_DATA_SET", techStr));
                }
                break;

            case SP_OBW:
                measDataKey.add(String.format("%s:OBW:MEAS_DATA_SET", TechType.GetTechString(techType)));
                if (techType == TechType.NR5G_SETUP && (gateViewState == 1)) {
                    measDataKey.add("NR5G:OBW:GATE:MEAS_DATA_SET");
                } else if (FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE && (gateViewState == 1)) {
                    String techStr = TechType.GetTechString(techType);
                    measDataKey.add(String.format("%s:OBW:GATE:MEAS_DATA_SET", techStr));
                }
                break;

            case SP_ACLR:
                measDataKey.add(String.format("%s:ACLR:MEAS_DATA_SET", TechType.GetTechString(techType)));
                if (techType == TechType.NR5G_SETUP && (gateViewState == 1)) {
                    measDataKey.add("NR5G:ACLR:GATE:MEAS_DATA_SET");
                } else if (FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE && (gateViewState == 1)) {
                    String techStr = TechType.GetTechString(techType);
                    measDataKey.add(String.format("%s:ACLR:GATE:MEAS_DATA_SET", techStr));
                }
                break;

            case SP_SEM:
                measDataKey.add(String.format("%s:SEM:MEAS_DATA_SET", TechType.GetTechString(techType)));
                if (techType == TechType.NR5G_SETUP && (gateViewState == 1)) {
                    measDataKey.add("NR5G:SEM:GATE:MEAS_DATA_SET");
                } else if (FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE && (gateViewState == 1)) {
                    String techStr = TechType.GetTechString(techType);
                    measDataKey.add(String.format("%s:SEM:GATE:MEAS_DATA_SET", techStr));
                }
                break;

            // SE, HD and the modulation types never add a gate key, so their list holds one key
            // and the merge step is skipped.
            case SP_SE:
                measDataKey.add(String.format("%s:SE:MEAS_DATA_SET", TechType.GetTechString(techType)));
                break;

            case SP_HD:
                measDataKey.add("SP:HD:MEAS_DATA_SET");
                break;

            case WCDMA_CODE_DOMAIN:
                measDataKey.add("WCDMA:CDP:MEAS_DATA_SET");
                break;

            case LTE_DL_MQS:
                measDataKey.add(String.format("%s:MQS:MEAS_DATA_SET", TechType.GetTechString(techType)));
                break;

            case WCDMA_MA_POLAR_VECTOR:
                measDataKey.add("WCDMA:POLAR_V:MEAS_DATA_SET");
                break;

            case NR5G_DL_CONSTELLATION:
                measDataKey.add(String.format("%s:CONST:MEAS_DATA_SET", TechType.GetTechString(techType)));
                break;
        }

        // Every required key must exist. A single missing one shows the error and aborts before
        // any result object is built, so no partial result is sent.
        for (String key : measDataKey) {
            if (!preMeasDataMap.containsKey(key)) {
                processErr("Data is null");
                return;
            }
        }

        Map<String, Object> measDataMap = preMeasDataMap.get(measDataKey.get(0));
        if (measDataKey.size() > 1) {
            // Append the time-gate trace to the main raw data
            Map<String, Object> gateMeasDataMap = preMeasDataMap.get(measDataKey.get(1));
            // The main set's RAW entry must be a byte array; the gate bytes are appended after it.
            byte[] measData = (byte[]) measDataMap.get("RAW");
            byte[] timeGateRepackagingData = timeGateRawData_Repackaging(gateMeasDataMap);
            byte[] repackData = rawDataCombine(measData, timeGateRepackagingData);
            // RAW is replaced in a copy made here, not in the map taken from the store.
            measDataMap = Maps.newHashMap(measDataMap);
            measDataMap.put("RAW", repackData);
        }


        IMeasResultVO measResultVO = null;

        // Maps each measurement type to its result class. CP, OBW, ACLR, SEM, SE and HD also
        // receive techType. Any type not listed leaves the result null, which is reported as an
        // error below.
        switch (measType) {
            case SP_SWEPT_ANALYZER:
                measResultVO = new MeasResultVO_SA(measDataMap);
                break;

            case SP_CHENNEL_POWER:
                measResultVO = new MeasResultVO_CP(techType, measDataMap);
                break;

            case SP_OBW:
                measResultVO = new MeasResultVO_OBW(techType, measDataMap);
                break;

            case SP_ACLR:
                measResultVO = new MeasResultVO_ACLR(techType, measDataMap);
                break;

            case SP_SEM:
                measResultVO = new MeasResultVO_SEM(techType, measDataMap);
                break;

            case SP_SE:
                measResultVO = new MeasResultVO_SE(techType, measDataMap);
                break;

            case SP_HD:
                measResultVO = new MeasResultVO_HD(techType, measDataMap);
                break;

            case WCDMA_CODE_DOMAIN:
                measResultVO = new MeasResultVO_W_CDP(measDataMap);
                break;

            case LTE_DL_MQS:
                measResultVO = new MeasResultVO_LTE_MQS(measDataMap);
                break;

            case WCDMA_MA_POLAR_VECTOR:
                measResultVO = new MeasResultVO_W_MOD(measDataMap);
                break;

            case NR5G_DL_CONSTELLATION:
                measResultVO = new MeasResultVO_NR_CONST(measDataMap);
                break;
        }

        if (measResultVO != null) {
            measServiceProcessing(measResultVO);
        } else {
            processErr("Data object is null");
        }

    }

    /**
     * Sends the logging parameter with 1 as its second element and the result object as its third,
     * while the start call sends 0 and the error path sends 5.
     */
    private void measServiceProcessing(final IMeasResultVO measResultVO) {

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(new Serializable[]{ParameterDefineSettingCSA.GlobalLoggingType.MANUAL, Integer.valueOf(1), measResultVO}), true);
    }

    /**
     * Public, so other code can report a failure the same way. It shows the message as a basic
     * toast, then sends the logging parameter with 5.
     */
    public void processErr(String msg) {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_LOGGING_FUNC", Lists.newArrayList(new Serializable[]{ParameterDefineSettingCSA.GlobalLoggingType.MANUAL, Integer.valueOf(5)}), true);
    }

    /**
     * Builds the gate block appended to the main buffer: three big-endian floats (10000, 0 and
     * 800), then the int trace count, then the trace values. With 4-byte values and a count of 3,
     * the block is 4+4+4+4+12 = 28 bytes.
     */
    private byte[] timeGateRawData_Repackaging(Map<String, Object> dataMap) {

        byte[] sweepTime = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 10000f, ByteOrder.BIG_ENDIAN);
        byte[] delay = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 0, ByteOrder.BIG_ENDIAN);
        byte[] length = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, 800f, ByteOrder.BIG_ENDIAN);
        // The count and trace keys combine the tech and measurement strings from the shared
        // fields, so they match only the data set chosen for the same call.
        int gateTraceDataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:%s:GATE:TRACE_DATA_COUNT[0]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType))));
        float[] gateTraceData = (float[]) dataMap.get(String.format("%s:%s:GATE:TRACE_DATA[0]", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType)));

        byte[] gateByteData = new byte[0];
        gateByteData = CommonReducer_F.CombineByteArrays.call(
                gateByteData,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, gateTraceDataCount, ByteOrder.BIG_ENDIAN)
        );
        // A count of zero or less writes only the 4-byte count with no trace values, so the block
        // is then 16 bytes.
        if (gateTraceDataCount > 0) {
            gateByteData = CommonReducer_F.CombineByteArrays.call(
                    gateByteData,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT_ARRAY, gateTraceData, ByteOrder.BIG_ENDIAN)
            );
        }

        // The order matters to whatever parses this block: sweep time, delay and length come
        // first, then the count and the trace.
        return CommonReducer_F.CombineByteArrays.call(sweepTime, delay, length, gateByteData);

    }

    /**
     * Concatenates the buffers, then replaces the first four bytes of the result with its total
     * length in big-endian. For example, a 1000-byte main buffer plus a 28-byte gate block gets a
     * header of 1028. This relies on measData starting with a 4-byte size field.
     */
    private byte[] rawDataCombine(byte[] measData, byte[] timeGateData) {

        byte[] repackData = CommonReducer_F.CombineByteArrays.call(measData, timeGateData);

        // Overwrite the leading 4-byte size header with the combined length
        int binarySize = repackData.length;
        byte[] binarySizeByteArray = ByteOrderUtil.int2byte(binarySize, ByteOrder.BIG_ENDIAN);

        // Only indices 0 to 3 are overwritten, so the rest of the main data and the whole gate
        // block stay as concatenated.
        for (int i = 0; i < 4; i++) {
            repackData[i] = binarySizeByteArray[i];
        }

        return repackData;
    }
}
