/*
 * Builds the harmonic distortion result record for a measurement log, and reapplies its settings
 * when the log is replayed. The constructors set the log type and tech type. setResultData then
 * derives the result code and the dBc message from the raw map, and setResultParam adds the common
 * data, the "parameter" object and the data section, in that order. There are no limit fields;
 * thresholds are read from the store when the parameters are built. jsonLoadParamForReplay writes
 * each logged value back as a SET_PARM action, ends with a RELOAD action and returns a result
 * index.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class MeasResultVO_HD extends MeasResultVO_Abs {

    public MeasResultVO_HD() {

    }

    /**
     * Manual-log constructor; the result data is set before the parameters, as in the auto form.
     */
    public MeasResultVO_HD(TechType techType, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        this.techType = techType;
        setResultData(dataMap);
        setResultParam();
    }

    /**
     * Auto-scenario constructor: the tech type comes from the scenario's service type.
     */
    public MeasResultVO_HD(Global_AutoTestScenario scenarioVO, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = scenarioVO.getServiceType().getTechType();
        this.scenarioVO = scenarioVO;

        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.SP_HD);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.HD.getName_2();
    }

    @Override
    public void setResultData(Map<String, Object> dataMap) {
        // The raw bytes are stored before the timeout check, so a timed-out record still keeps
        // them.
        setMeasData((byte[]) dataMap.get("RAW"));

        // A timeout marker gives result code 9 and message "-", and skips reading the measured
        // values.
        if (dataMap.containsKey("GLOBAL_AUTO:TIMEOUT")) {
            result = 9;
            resultMSG = "-";
        } else {
            float measData = NumbersUtil.convertType(
                    float.class, dataMap.get("SP:HD:DBC_OF_POWER")).floatValue();
            // The result is normalized: a stored 1 stays 1, and anything else, e.g. 2 or 0,
            // becomes 0.
            result = NumbersUtil.convertType(int.class,
                    dataMap.get("SP:HD:2ND:HARMONIC:RESULT")).intValue() == 1 ? 1 : 0;
            // Two decimals plus unit, e.g. -45.678 becomes "-45.68 dBc".
            resultMSG = String.format("%.2f dBc", measData);
        }
    }

    @Override
    public void setResultParam() {
        setCommonData();
        setParameter();
        setData();
    }

    /**
     * Reads trace, frequency and threshold settings from the store and attaches them to measJsonOb
     * as "parameter".
     */
    protected void setParameter() {

        int traceModeIdx, traceDetectorIdx, harmonics;
        long fundamental, measureBW;
        float harmonicThreshold_2nd, harmonicThreshold_3rd;

        // The prefix is fixed to "SP" rather than the tech name, so every tech type reads the same
        // store keys.
        String techMeasStr = String.format("SP:%s", getMeasCmdName()); //DAL Call prefix;

        traceModeIdx = NumbersUtil.convertType(int.class,
                store_f.GetData(String.format("%s:TRACE_MODE[0]", techMeasStr))).intValue();
        traceDetectorIdx = NumbersUtil.convertType(int.class,
                store_f.GetData(String.format("%s:DETECTOR_TYPE[0]", techMeasStr))).intValue();
        fundamental = NumbersUtil.convertType(long.class,
                store_f.GetData(String.format("%s:FUNDAMENTAL", techMeasStr))).longValue();
        harmonics = NumbersUtil.convertType(int.class,
                store_f.GetData(String.format("%s:HARMONICS", techMeasStr))).intValue();
        measureBW = NumbersUtil.convertType(long.class,
                store_f.GetData(String.format("%s:MEAS_BW", techMeasStr))).longValue();
        harmonicThreshold_2nd = NumbersUtil.convertType(float.class,
                store_f.GetData(String.format("%s:THRESHOLD:2ND", techMeasStr))).floatValue();
        harmonicThreshold_3rd = NumbersUtil.convertType(float.class,
                store_f.GetData(String.format("%s:THRESHOLD:3RD", techMeasStr))).floatValue();

        parameter.addProperty("traceMode", ParameterDefineSettingCSA.getTraceModeString(traceModeIdx));
        parameter.addProperty("traceDetector", ParameterDefineSettingCSA.getTraceDetectorString(traceDetectorIdx));
        // Fundamental and measurement bandwidth are rendered through getHzStringEx; the thresholds
        // are shown with two decimals and a dBc unit.
        parameter.addProperty("fundamental", ParameterDefineSettingCSA.getHzStringEx(fundamental, false));
        parameter.addProperty("harmonics", String.valueOf(harmonics));
        parameter.addProperty("measureBW", ParameterDefineSettingCSA.getHzStringEx(measureBW, false));
        parameter.addProperty("secondHarmonicThreshold",
                String.format("%.2f dBc", harmonicThreshold_2nd));
        parameter.addProperty("thirdHarmonicThreshold",
                String.format("%.2f dBc", harmonicThreshold_3rd));

        measJsonOb.add("parameter", parameter);
    }

    /**
     * Reverses setParameter for a logged record. It returns 2 unless an AUTO log supplies a
     * "result" string. Any member read with getAsString must exist, or the call on Gson's null
     * throws.
     */
    public int jsonLoadParamForReplay(TechType techType, MeasurementType measType, JsonObject measJsonOb,
                                      ParameterDefineSettingCSA.GlobalLoggingType logType) {
        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s",
                TechType.GetTechString(techType),
                MeasurementType.GetMeasString(measType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        String traceModeStr, traceDetectorStr, freqStr, indicatorStr;
        String fundamentalStr, harmonicStr, measBWStr, secondHarmonicThreStr, thirdHarmonicThreStr;
        float offset;

        traceModeStr = paramJsonOb.get("traceMode").getAsString();
        traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
        fundamentalStr = paramJsonOb.get("fundamental").getAsString();
        harmonicStr = paramJsonOb.get("harmonics").getAsString();
        measBWStr = paramJsonOb.get("measureBW").getAsString();
        secondHarmonicThreStr = paramJsonOb.get("secondHarmonicThreshold").getAsString();
        thirdHarmonicThreStr = paramJsonOb.get("thirdHarmonicThreshold").getAsString();
        freqStr = dataJsonOb.get("frequency").getAsString();
        indicatorStr = dataJsonOb.get("indicator").getAsString();

        String offsetStr = measJsonOb.get("offset").getAsString();
        offset = NumbersUtil.convertType(
                float.class, offsetStr).floatValue();

        int resultStateIdx = 2;
        // Only AUTO logs change anything here; a MANUAL log keeps the raw offset and the default
        // index 2.
        switch (logType) {
            case AUTO:
                String cableLossStr=measJsonOb.get("cableLoss").getAsString();
                // Cable loss is added to the offset: "0.5" plus "1.2" writes 1.7 as OFFSET.
                offset = offset + NumbersUtil.convertType(
                        float.class, cableLossStr).floatValue();

                String resultStr = measJsonOb.get("result").getAsString();
                resultStateIdx = getTestResultIdxByString(resultStr);
                break;
        }

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:CF", techStr),
                NumbersUtil.convertType(long.class, unitConvert(freqStr)),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:OFFSET", techStr),
                offset,
                true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:TRACE_MODE[0]", techMeasStr),
                ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:DETECTOR_TYPE[0]", techMeasStr),
                ParameterDefineSettingCSA.getTraceDetectorIdxByString(traceDetectorStr),
                true);
        // Fundamental and measurement bandwidth strings go through unitConvert and become longs.
        // The harmonic count is parsed directly as an int.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:FUNDAMENTAL", techMeasStr),
                NumbersUtil.convertType(long.class, unitConvert(fundamentalStr)),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:HARMONICS", techMeasStr),
                NumbersUtil.convertType(int.class, harmonicStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:MEAS_BW", techMeasStr),
                NumbersUtil.convertType(long.class, unitConvert(measBWStr)),
                true);
        // The threshold strings also go through unitConvert, then become floats.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:THRESHOLD:2ND", techMeasStr),
                NumbersUtil.convertType(float.class, unitConvert(secondHarmonicThreStr)),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:THRESHOLD:3RD", techMeasStr),
                NumbersUtil.convertType(float.class, unitConvert(thirdHarmonicThreStr)),
                true);

        // RELOAD is sent with Act, with the value false, after all the ActInit parameter writes.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:RELOAD", techMeasStr), false, true);

        // The indicator is applied last, just before the result index is returned.
        targetIndicatorActive(techType, indicatorStr);
        return resultStateIdx;
    }

}
