/*
 * Builds and replays JSON records for a spurious-emission style measurement, in either manual
 * logging or auto-scenario logging. Both constructors set logType and techType first, then fill
 * the result from the data map and run the common, parameter and data steps in that order. The
 * result step either marks a timeout or joins each peak power of the selected trace into a
 * message, and sets pass or fail from a total-pass flag. The parameter step records the profile
 * (auto, NR5G/LTE only), trace settings, carrier edges and each enabled range with a 1-based key
 * suffix. The replay method parses those keys back, turns ranges on or off to match, and returns a
 * result index.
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

public class MeasResultVO_SE extends MeasResultVO_Abs {

    public MeasResultVO_SE() {}

    public MeasResultVO_SE(TechType techType, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        this.techType = techType;

        setResultData(dataMap);
        setResultParam();
    }

    /**
     * In auto mode the tech comes from the scenario's service type, so a scenario without one
     * cannot build a record.
     */
    public MeasResultVO_SE(Global_AutoTestScenario scenarioVO, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = scenarioVO.getServiceType().getTechType();
        this.scenarioVO = scenarioVO;

        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.SP_SE);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.SE.getName_2();
    }

    @Override
    public void setResultData(Map<String, Object> dataMap)  {
        setMeasData((byte[])dataMap.get("RAW"));

        if(dataMap.containsKey("GLOBAL_AUTO:TIMEOUT") == true)
        {
            this.result = 9;
            resultMSG = "-";
        }
        else
        {
            // A negative count throws NegativeArraySizeException. A count of 0 yields an empty
            // array and an empty message.
            int resultCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:SE:RANGE:RESULT:COUNT", getTechName()))).intValue();
            float[] peakPower = new float[resultCount];

            // The selected trace index comes from the application data store, not from dataMap, so
            // it reflects the current instrument state when the record is built.
            int selTraceIdx = NumbersUtil.convertType(
                    int.class
                    , AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:TRACE_SEL_IDX", getTechName()))
            ).intValue();

            for(int i=0; i < resultCount; i++)
            {
                // Powers are read as POWER[selTrace][i]. For example, with selTraceIdx 1 and count
                // 2 the keys are "...:POWER[1][0]" and "...:POWER[1][1]".
                peakPower[i] = NumbersUtil.convertType(
                        float.class
                        , dataMap.get(
                                String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]"
                                        , getTechName()
                                        , selTraceIdx
                                        , i))
                ).floatValue();
            }

            // DATA ADD
            long cStart = NumbersUtil.convertType(long.class, store_f.GetData(getTechName()+":SE:CARRIER:START_FREQ", 0L)).longValue();
            long cStop = NumbersUtil.convertType(long.class, store_f.GetData(getTechName()+":SE:CARRIER:STOP_FREQ", 0L)).longValue();
            long cCenter = (cStart + cStop) / 2;

            ParameterDefineSettingCSA.getHzStringEx(cCenter, false);

            int isTotalSuccess = NumbersUtil.convertType(int.class, dataMap.get(getTechName()+":SE:TOTAL_PASS")).intValue();

            // Only a flag of exactly 1 counts as pass (result 1); any other value gives 0.
            result = (isTotalSuccess == 1) ? 1 : 0;

            // RESULT
            String dataMsg = "";
            // Values are joined with " / " and no trailing separator. For example, peaks -30.1 and
            // -42.5 give "-30.10 dBm / -42.50 dBm".
            for(int i=0; i < peakPower.length; i++)
            {
                dataMsg += String.format("%.2f dBm", peakPower[i]);

                if((i+1) != peakPower.length)
                    dataMsg += " / " ;
            }

            resultMSG = dataMsg;
        }
    }

    @Override
    public void setResultParam() {
        setCommonData();
        setParameter();
        setData();
    }

    protected void setParameter() {
        String techMeasStr = String.format("%s:%s"
                , getTechName()
                , getMeasCmdName());

        // AUTO only
        // basic setting is PROFILE - SE parameter setting
        // target : only auto condition
        if(    this.logType == ParameterDefineSettingCSA.GlobalLoggingType.AUTO
            && (    this.techType == TechType.NR5G_SETUP
                 || this.techType == TechType.LTE_SETUP) )
        {
            int profileIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:STD_PROFILE", getTechName()))).intValue();
            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profileIdx));
        }

        // TRACE MODE
        int traceModeIdx = NumbersUtil.convertType(
                int.class
                , store_f.GetData(String.format("%s:TRACE_MODE[0]", techMeasStr))
        ).intValue();

        // DETECTOR MODE
        int traceDetectorIdx = NumbersUtil.convertType(int.class
                , store_f.GetData(String.format("%s:DETECTOR_TYPE[0]", techMeasStr))
        ).intValue();

        // CARRIER
        long carrierStartFreq = NumbersUtil.convertType(long.class
                , store_f.GetData(String.format("%s:CARRIER:START_FREQ", techMeasStr))
        ).longValue();

        long carrierStopFreq = NumbersUtil.convertType(long.class
                , store_f.GetData(String.format("%s:CARRIER:STOP_FREQ", techMeasStr))
        ).longValue();

        parameter.addProperty("traceMode", ParameterDefineSettingCSA.getTraceModeString(traceModeIdx));
        parameter.addProperty("traceDetector", ParameterDefineSettingCSA.getTraceDetectorString(traceDetectorIdx));
        parameter.addProperty("carrierStartFrequency", ParameterDefineSettingCSA.getHzStringEx(carrierStartFreq, false));
        parameter.addProperty("carrierStopFrequency", ParameterDefineSettingCSA.getHzStringEx(carrierStopFreq, false));

        // RANGE
        int rangeMaxCount = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:RANGE:MAX_SIZE", techMeasStr))).intValue();
        // The loop runs over every slot up to MAX_SIZE, but only slots with state 1 are written.
        // The suffix is idx+1, so with slots 0 and 2 on the keys end in 1 and 3, leaving a gap for
        // slot 1.
        for(int idx=0; idx < rangeMaxCount; idx++)
        {
            int rangeState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:RANGE:ON_OFF[%d]", techMeasStr, idx))).intValue();

            if(rangeState == 1)
            {
                long rangeStartFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:RANGE:START_FREQ[%d]", techMeasStr, idx))).longValue();
                long rangeStopFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:RANGE:STOP_FREQ[%d]", techMeasStr, idx))).longValue();
                long rangeRBW_Idx = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:RANGE:RBW[%d]", techMeasStr, idx))).longValue();
                long rangeVBW_Idx = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:RANGE:VBW[%d]", techMeasStr, idx))).longValue();
                float rangeAbsLimit = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:RANGE:ABS:LIMIT[%d]", techMeasStr, idx))).floatValue();

                parameter.addProperty("offsetStartFrequency" + (idx+1), ParameterDefineSettingCSA.getHzStringEx(rangeStartFreq, false));
                parameter.addProperty("offsetStopFrequency" + (idx+1), ParameterDefineSettingCSA.getHzStringEx(rangeStopFreq, false));
                // RBW and VBW are read as longs and formatted as Hz strings, just like the range
                // edges.
                parameter.addProperty("offsetRBW" + (idx+1), ParameterDefineSettingCSA.getHzStringEx(rangeRBW_Idx, false));
                parameter.addProperty("offsetVBW" + (idx+1), ParameterDefineSettingCSA.getHzStringEx(rangeVBW_Idx, false));
                parameter.addProperty("offsetAbsoluteLimit" + (idx+1), String.format("%.2f dBm", rangeAbsLimit));
            }
        }

        measJsonOb.add("parameter", parameter);
    }

    /**
     * The arguments shadow the inherited techType and measJsonOb, and logType decides whether the
     * auto-only fields are read. "traceMode", both carrier edges, "frequency", "indicator" and
     * "offset" are required, and a missing one throws NullPointerException. "traceDetector" is
     * optional.
     */
    public int jsonLoadParamForReplay(TechType techType
            , MeasurementType measType
            , JsonObject measJsonOb
            , ParameterDefineSettingCSA.GlobalLoggingType logType) {
        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s"
                , TechType.GetTechString(techType)
                , MeasurementType.GetMeasString(measType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        String traceModeStr = paramJsonOb.get("traceMode").getAsString();
        String traceDetectorStr = paramJsonOb.has("traceDetector") ? paramJsonOb.get("traceDetector").getAsString() : null;
        String carrierStartFreqStr = paramJsonOb.get("carrierStartFrequency").getAsString();
        String carrierStopFreqStr = paramJsonOb.get("carrierStopFrequency").getAsString();
        String freqStr = dataJsonOb.get("frequency").getAsString();
        String indicatorStr = dataJsonOb.get("indicator").getAsString();

        float offset = 0F;

        String offsetStr = measJsonOb.get("offset").getAsString();
        offset = NumbersUtil.convertType(float.class, offsetStr).floatValue();

        // Manual replay keeps 2 as the returned index. Only the auto branch replaces it with the
        // index parsed from "result".
        int resultStateIdx = 2;
        switch(logType)
        {
            case AUTO:
                // PROFILE
                if(    techType == TechType.NR5G_SETUP
                    || techType == TechType.LTE_SETUP)
                {
                    // A record without "profile" leaves the instrument's current profile
                    // unchanged.
                    if(paramJsonOb.get("profile") != null)
                    {
                        String profile = paramJsonOb.get("profile").getAsString();

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM
                                , String.format("%s:STD_PROFILE", techStr)
                                , Integer.valueOf(ParameterDefineSettingCSA.GetProfileByString(profile))
                                , true);
                    }
                }

                // In auto mode the cable loss is added to the offset before it is sent. For
                // example, offset "1.5" and cableLoss "2.0" give an OFFSET of 3.5. Auto records
                // must contain both "cableLoss" and "result".
                String cableLossStr = measJsonOb.get("cableLoss").getAsString();
                offset += NumbersUtil.convertType(float.class, cableLossStr).floatValue();

                String resultStr = measJsonOb.get("result").getAsString();
                resultStateIdx = getTestResultIdxByString(resultStr);
                break;

            case MANUAL:
            default:

                break;
        }

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:CF", techStr)
                , NumbersUtil.convertType(long.class, unitConvert(freqStr))
                , true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:OFFSET", techStr)
                , Float.valueOf(offset)
                , true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_MODE[0]", techMeasStr)
                , ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr)
                , true);
        // When the record has no detector, DETECTOR_TYPE[0] is left at its current value.
        if(traceDetectorStr != null)
        {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                    , String.format("%s:DETECTOR_TYPE[0]", techMeasStr)
                    , ParameterDefineSettingCSA.getTraceDetectorIdxByString(traceDetectorStr)
                    , true);
        }
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:CARRIER:START_FREQ", techMeasStr)
                , NumbersUtil.convertType(long.class, unitConvert(carrierStartFreqStr))
                , true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:CARRIER:STOP_FREQ", techMeasStr)
                , NumbersUtil.convertType(long.class, unitConvert(carrierStopFreqStr))
                , true);

        // RANGE
        int rangeMaxCount = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:RANGE:MAX_SIZE", techMeasStr))).intValue();
        for(int i=0; i < rangeMaxCount; i++)
        {
            // Slot i is matched to key suffix i+1. If only "offsetStartFrequency2" is present,
            // slot 0 is switched off and slot 1 is switched on, so every slot is set either way.
            // Once the start key is present, the stop, RBW, VBW and limit keys must also be
            // present.
            if(paramJsonOb.has(String.format("offsetStartFrequency%d", i+1)))
            {
                long offsetStartFreq = NumbersUtil.convertType(long.class, unitConvert(paramJsonOb.get(String.format("offsetStartFrequency%d", i+1)).getAsString())).longValue();
                long offsetStopFreq = NumbersUtil.convertType(long.class, unitConvert(paramJsonOb.get(String.format("offsetStopFrequency%d", i+1)).getAsString())).longValue();
                long offsetRBW = NumbersUtil.convertType(long.class, unitConvert(paramJsonOb.get(String.format("offsetRBW%d", i+1)).getAsString())).longValue();
                long offsetVBW = NumbersUtil.convertType(long.class, unitConvert(paramJsonOb.get(String.format("offsetVBW%d", i+1)).getAsString())).longValue();
                // The stored limit text, such as "-30.00 dBm", goes through unitConvert before
                // conversion to float, just like the frequency fields.
                float offsetAbsLimit = NumbersUtil.convertType(float.class, unitConvert(paramJsonOb.get(String.format("offsetAbsoluteLimit%d", i+1)).getAsString())).floatValue();

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                        , String.format(techMeasStr+":RANGE:ON_OFF[%d]", i)
                        , Integer.valueOf("1")
                        , true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                        , String.format(techMeasStr + ":RANGE:START_FREQ[%d]", i)
                        , Long.valueOf(offsetStartFreq)
                        , true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                        , String.format(techMeasStr + ":RANGE:STOP_FREQ[%d]", i)
                        , Long.valueOf(offsetStopFreq)
                        , true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                        , String.format(techMeasStr + ":RANGE:RBW[%d]", i)
                        , Long.valueOf(offsetRBW)
                        , true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                        , String.format(techMeasStr + ":RANGE:VBW[%d]", i)
                        , Long.valueOf(offsetVBW)
                        , true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                        , String.format(techMeasStr + ":RANGE:ABS:LIMIT[%d]", i)
                        , Float.valueOf(offsetAbsLimit)
                        , true);
            }
            else
            {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                        , String.format(techMeasStr + ":RANGE:ON_OFF[%d]", i)
                        , Integer.valueOf("0")
                        , true);
            }
        }

        // RELOAD is sent after all carrier and range settings are issued, with a null value.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":RELOAD", null, true);

        targetIndicatorActive(techType, indicatorStr);

        // Returns 2 for manual replay, or the parsed result index for auto replay.
        return resultStateIdx;
    }
}
