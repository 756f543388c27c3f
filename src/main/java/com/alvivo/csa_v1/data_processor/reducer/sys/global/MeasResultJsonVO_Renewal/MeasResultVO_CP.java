/*
 * Builds the channel power result record for a measurement log, and restores the analyzer settings
 * when a logged record is replayed. Each constructor first captures the power limits from the data
 * store. setResultData then turns the raw map into a result code, a formatted power string and
 * optional limit entries. setResultParam assembles the common data, the "parameter" object and the
 * data section, in that order. jsonLoadParamForReplay works the other way: it reads the logged
 * "parameter", "data" and "offset" members, plus "cableLoss" and "result" for AUTO logs, pushes
 * each value back as a SET_PARM action and returns a result index.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class MeasResultVO_CP extends MeasResultVO_Abs {

    /**
     * Power limits in dBm, read from the "LIMIT:MIN_POWER" and "LIMIT:MAX_POWER" keys at
     * construction. They are reported as "Limit_Min"/"Limit_Max" in the result data and as
     * "thresholdMin"/"thresholdMax" in the parameter section.
     */
    private float ThresholdMIN;
    private float ThresholdMAX;
    /**
     * Limit on/off states. A value of 1 adds the matching limit to the result data. Only the
     * manual constructor reads them, so on the AUTO path they keep Java's default 0 and no limit
     * entries are written.
     */
    private int minPowerLimitState;
    private int maxPowerLimitState;

    /**
     * Leaves the limits and states at 0 and builds no result; jsonLoadParamForReplay does not read
     * any of these fields.
     */
    public MeasResultVO_CP() {

    }

    /**
     * Manual-log constructor. The limit fields are loaded before setResultData, which reads both
     * the states and the thresholds. setResultParam comes after, because the parameter section
     * formats the same thresholds.
     */
    public MeasResultVO_CP(TechType techType, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        this.techType = techType;

        // Prefix made of getTechName() and getMeasCmdName() joined by a colon; each store key
        // suffix below is appended to it.
        String techMeasStr = String.format("%s:%s", getTechName(), getMeasCmdName()); //DAL Call prefix;

        this.ThresholdMIN = NumbersUtil.convertType(
                float.class, store_f.GetData(techMeasStr + ":LIMIT:MIN_POWER"))
                .floatValue();
        this.ThresholdMAX = NumbersUtil.convertType(
                float.class, store_f.GetData(techMeasStr + ":LIMIT:MAX_POWER"))
                .floatValue();
        this.minPowerLimitState = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr + ":LIMIT:MIN_POWER_STATE")).intValue();
        this.maxPowerLimitState = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr + ":LIMIT:MAX_POWER_STATE")).intValue();
        setResultData(dataMap);
        setResultParam();
    }

    /**
     * Auto-scenario constructor. The tech type comes from the scenario's service type, and only
     * the two thresholds are read, so both limit states stay 0.
     */
    public MeasResultVO_CP(Global_AutoTestScenario scenarioVO, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = scenarioVO.getServiceType().getTechType();
        this.scenarioVO = scenarioVO;

        String techMeasStr = String.format("%s:%s", getTechName(), getMeasCmdName()); //DAL Call prefix;

        this.ThresholdMIN = NumbersUtil.convertType(
                float.class, store_f.GetData(techMeasStr + ":LIMIT:MIN_POWER"))
                .floatValue();
        this.ThresholdMAX = NumbersUtil.convertType(
                float.class, store_f.GetData(techMeasStr + ":LIMIT:MAX_POWER"))
                .floatValue();
        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.SP_CHENNEL_POWER);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.CHP.getName_2();
    }

    @Override
    public void setResultData(Map<String, Object> dataMap) {
        // The raw bytes are stored before the timeout check, so they are kept even for a timed-out
        // measurement. A "RAW" value that is not a byte array fails this cast.
        setMeasData((byte[]) dataMap.get("RAW"));
        // A map carrying "GLOBAL_AUTO:TIMEOUT" gets result code 9 and message "-". In that case no
        // "value" or limit entries are added to resultData.
        if (dataMap.containsKey("GLOBAL_AUTO:TIMEOUT")) {
            result = 9;
            resultMSG = "-";
        } else {
            // The selected trace index comes from the controller's data store and picks which
            // indexed map entries are read. With index 1, the power comes from
            // "<tech>:CP:CP_POWER[1]" and the result code from "<tech>:CP:MEAS_RESULT[1]".
            int selTraceIdx = NumbersUtil.convertType(int.class,
                    AppController_CSA.INSTANCE.GetDataStore().GetData(getTechName() + ":CP:TRACE_SEL_IDX")).intValue();
            float measData = NumbersUtil.convertType(float.class,
                    dataMap.get(String.format(getTechName() + ":CP:CP_POWER[%d]", selTraceIdx))).floatValue();
            result = NumbersUtil.convertType(int.class,
                    dataMap.get(String.format(getTechName() + ":CP:MEAS_RESULT[%d]", selTraceIdx))).intValue();
            // Two decimals plus unit, e.g. -23.456 becomes "-23.46 dBm"; the same string is stored
            // as the "value" property.
            resultMSG = String.format("%.2f dBm", measData);

            resultData.addProperty("value", resultMSG);
            // Each limit is added only when its own state equals 1; any other state leaves that
            // key out.
            if (maxPowerLimitState == 1) {
                resultData.addProperty("Limit_Max", String.format("%.2f dBm", this.ThresholdMAX));
            }
            if(minPowerLimitState == 1)
            {
                resultData.addProperty("Limit_Min", String.format("%.2f dBm", this.ThresholdMIN));
            }
        }
    }

    @Override
    public void setResultParam() {
        setCommonData();
        setParameter();
        setData();
    }

    /**
     * Fills the shared parameter object from store values and attaches it to measJsonOb as
     * "parameter". AUTO logs get "profile" only on NR5G or LTE setups, while every MANUAL log gets
     * "profile" and "limit". Manual NR5G logs, or any manual log when the debug gate flag is on,
     * also get the gate states.
     */
    protected void setParameter() {
        float thresholdMin, thresholdMax;
        long ibw;
        int traceModeIdx, traceDetectorIdx, avgHoldNum;

        String techMeasStr = String.format("%s:%s", getTechName(), getMeasCmdName()); //DAL Call prefix;
        if (logType == ParameterDefineSettingCSA.GlobalLoggingType.AUTO &&
                (techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP)) {
            int profileIdx = NumbersUtil.convertType(int.class,
                    store_f.GetData(String.format("%s:STD_PROFILE", getTechName()))).intValue();

            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profileIdx));
        }

        traceModeIdx = NumbersUtil.convertType(int.class,
                store_f.GetData(String.format("%s:TRACE_MODE[0]", techMeasStr))).intValue();
        traceDetectorIdx = NumbersUtil.convertType(int.class,
                store_f.GetData(String.format("%s:DETECTOR_TYPE[0]", techMeasStr))).intValue();
        avgHoldNum = NumbersUtil.convertType(int.class,
                store_f.GetData(String.format("%s:AVG_HOLD_NUM[0]", techMeasStr))).intValue();
        // The thresholds come from the fields captured at construction, not from a fresh store
        // read, so this section matches the limits used in the result data.
        thresholdMin = NumbersUtil.convertType(
                float.class, Float.valueOf(this.ThresholdMIN)
        ).floatValue();
        thresholdMax = NumbersUtil.convertType(
                float.class, Float.valueOf(this.ThresholdMAX)
        ).floatValue();

        // Integration bandwidth is read as a long and rendered through getHzStringEx.
        ibw = NumbersUtil.convertType(long.class,
                store_f.GetData(String.format("%s:IBW", techMeasStr))).longValue();

        parameter.addProperty("traceMode", ParameterDefineSettingCSA.getTraceModeString(traceModeIdx));
        parameter.addProperty("traceDetector", ParameterDefineSettingCSA.getTraceDetectorString(traceDetectorIdx));
        parameter.addProperty("averageHoldNum", String.valueOf(avgHoldNum));
        parameter.addProperty("thresholdMin",
                String.format("%.2f dBm", thresholdMin));
        parameter.addProperty("thresholdMax",
                String.format("%.2f dBm", thresholdMax));
        parameter.addProperty("integrationBW", ParameterDefineSettingCSA.getHzStringEx(ibw, false));

        // For NR5G setups, the object returned by setNR_SSBLocationData replaces parameter, so the
        // later addProperty calls and the final attach use that returned object.
        if (techType == TechType.NR5G_SETUP) {
            parameter = setNR_SSBLocationData(parameter);
        }
        if (logType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL) {
            int profileIdx, restrictIdx, timeGateSetting, viewGate;

            profileIdx = NumbersUtil.convertType(int.class,
                    store_f.GetData(String.format("%s:STD_PROFILE", getTechName()))).intValue();
            // The single "limit" entry reflects only the max power limit state.
            restrictIdx = NumbersUtil.convertType(int.class,
                    store_f.GetData(String.format("%s:LIMIT:MAX_POWER_STATE", techMeasStr))).intValue();

            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profileIdx));
            parameter.addProperty("limit", ParameterDefineSettingCSA.getOnOffString(restrictIdx));

            // The gate keys use the fixed "NR5G" prefix whatever the tech type.
            if (techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
                timeGateSetting = NumbersUtil.convertType(int.class,
                        store_f.GetData("NR5G:GATE:STATE")).intValue();
                parameter.addProperty("gate", ParameterDefineSettingCSA.getOnOffString(timeGateSetting));

                // "gateView" is written only when the gate state is 1.
                if (timeGateSetting == 1) {
                    viewGate = NumbersUtil.convertType(int.class,
                            store_f.GetData("NR5G:GATE:VIEW:STATE")).intValue();
                    parameter.addProperty("gateView", ParameterDefineSettingCSA.getOnOffString(viewGate));
                }
            }
        }

        measJsonOb.add("parameter", parameter);
    }

    /**
     * Reverses setParameter for a logged record. It returns 2 unless an AUTO log maps its "result"
     * string through getTestResultIdxByString. Each member read with getAsString must exist:
     * Gson's get returns null for an absent member, and the chained call would then throw
     * NullPointerException.
     */
    public int jsonLoadParamForReplay(TechType techType, MeasurementType measType, JsonObject measJsonOb,
                                      ParameterDefineSettingCSA.GlobalLoggingType logType) {
        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s",
                TechType.GetTechString(techType),
                MeasurementType.GetMeasString(measType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        String traceModeStr, traceDetectorStr, freqStr, averHoldNumStr, indicatorStr, ibwStr;
        float offset;

        traceModeStr = paramJsonOb.get("traceMode").getAsString();
        traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
        averHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
        ibwStr = paramJsonOb.get("integrationBW").getAsString();
        freqStr = dataJsonOb.get("frequency").getAsString();
        indicatorStr = dataJsonOb.get("indicator").getAsString();

        // The top-level "offset" string is parsed as a float; AUTO logs add cable loss to it
        // below.
        String offsetStr = measJsonOb.get("offset").getAsString();
        offset = NumbersUtil.convertType(
                float.class, offsetStr).floatValue();

        int resultStateIdx = 2;

        switch (logType) {
            case AUTO:
                // The profile is restored only on NR5G or LTE setups and only when the log holds a
                // "profile" member.
                if ((techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP)
                        && paramJsonOb.get("profile") != null) {
                    String profile = paramJsonOb.get("profile").getAsString();
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format("%s:STD_PROFILE", techStr),
                            ParameterDefineSettingCSA.GetProfileByString(profile),
                            true);
                }

                // Cable loss is folded into the offset: offset "1.5" with cableLoss "2.0" writes
                // 3.5 as OFFSET.
                String cableLossStr = measJsonOb.get("cableLoss").getAsString();
                offset = offset + NumbersUtil.convertType(
                        float.class, cableLossStr).floatValue();

                String resultStr = measJsonOb.get("result").getAsString();
                resultStateIdx = getTestResultIdxByString(resultStr);

                break;
            case MANUAL:
                // Profile and limit are applied with Act before the ActInit writes below. The one
                // "limit" string drives both the max and the min power limit state, so they are
                // restored to the same value.
                String profile = paramJsonOb.get("profile").getAsString();
                String limit = paramJsonOb.get("limit").getAsString();

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:STD_PROFILE", techStr),
                        ParameterDefineSettingCSA.GetProfileByString(profile),
                        true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:LIMIT:MAX_POWER_STATE", techMeasStr),
                        ParameterDefineSettingCSA.getOnOffIdxByString(limit),
                        true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:LIMIT:MIN_POWER_STATE", techMeasStr),
                        ParameterDefineSettingCSA.getOnOffIdxByString(limit),
                        true);

                if (techType == TechType.NR5G_SETUP) {
                    String gateStateStr = paramJsonOb.get("gate").getAsString();
                    int gateState = ParameterDefineSettingCSA.getOnOffIdxByString(gateStateStr);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE",
                            gateState,
                            true);
                    // "gateView" is read only when the restored gate state is 1, matching
                    // setParameter, which writes it only then.
                    if (gateState == 1) {
                        String gateViewStateStr = paramJsonOb.get("gateView").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:STATE",
                                ParameterDefineSettingCSA.getOnOffIdxByString(gateViewStateStr),
                                true);
                    }

                    String ssbLocationModeStr = paramJsonOb.get("SSBLocation").getAsString();
                    int ssbLocationModeIdx = ParameterDefineSettingCSA.getBandOffsetString(ssbLocationModeStr);

                    // SSB location index 0 restores the offset config mode, and 1 restores the
                    // band config mode and the GSCN. Any other index writes neither.
                    switch (ssbLocationModeIdx) {
                        case 0:
                            String offsetAuto = paramJsonOb.get("offsetAuto").getAsString();
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:OFFSET:CONFIG_MODE", techStr),
                                    ParameterDefineSettingCSA.getAutoManualIdxByString(offsetAuto),
                                    true);
                            break;
                        case 1:
                            String bandAuto = paramJsonOb.get("bandAuto").getAsString();
                            String mGSCN = paramJsonOb.get("GSCN").getAsString();
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:BAND:CONFIG_MODE", techStr),
                                    ParameterDefineSettingCSA.getAutoManualIdxByString(bandAuto),
                                    true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:GSCN", techStr),
                                    NumbersUtil.convertType(int.class, mGSCN),
                                    true);
                            break;
                    }
                }
                break;
        }

        // Settings shared by both log types. The center frequency string passes through
        // unitConvert before becoming a long.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:CF", techStr),
                NumbersUtil.convertType(long.class, unitConvert(freqStr)),
                true);
        // The offset written here already includes the cable loss for AUTO logs.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:OFFSET", techStr),
                Float.valueOf(offset),
                true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:TRACE_MODE[0]", techMeasStr),
                ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:DETECTOR_TYPE[0]", techMeasStr),
                ParameterDefineSettingCSA.getTraceDetectorIdxByString(traceDetectorStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:AVG_HOLD_NUM[0]", techMeasStr),
                NumbersUtil.convertType(int.class, averHoldNumStr),
                true);
        // Trace selection and trace type are written as the fixed values 0 and 1 rather than taken
        // from the log.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:TRACE_SEL_IDX", techMeasStr),
                0,
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:TRACE_TYPE[0]", techMeasStr),
                1,
                true);
        // The integration bandwidth goes through unitConvert and then becomes a long, the same way
        // as the center frequency.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:IBW", techMeasStr),
                NumbersUtil.convertType(long.class, unitConvert(ibwStr)),
                true);

        // The logged indicator string is applied last, after every parameter write.
        targetIndicatorActive(techType, indicatorStr);

        return resultStateIdx;
    }

}
