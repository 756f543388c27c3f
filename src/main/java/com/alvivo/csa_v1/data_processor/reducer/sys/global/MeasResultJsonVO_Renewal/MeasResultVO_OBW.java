/*
 * Builds the JSON result record for an occupied-bandwidth (OBW) measurement, and can turn a saved
 * record back into instrument settings. Both constructors set the logging mode (MANUAL from a bare
 * tech type, AUTO from a scenario) and read the max-OBW limit from the parameter store. They then
 * call setResultData, which fills the result code and value from the measurement map, and
 * setResultParam, which adds common fields, then parameters, then data. ThresholdMAX must be
 * loaded before those two calls because both read it. jsonLoadParamForReplay goes the other way:
 * it sends the saved "parameter" and "data" values as SET_PARM actions and returns the stored
 * result index for AUTO records.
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

public class MeasResultVO_OBW extends MeasResultVO_Abs {
    /**
     * Max OBW limit read from the store at construction. It is shown as MHz by dividing by
     * 1000000, which implies the stored unit is Hz. setResultData uses it for "Limit_Max" and
     * setParameter uses it for "thresholdMax".
     */
    float ThresholdMAX;

    public MeasResultVO_OBW(){}

    /**
     * Constructor for manual logging, with no scenario. Steps run in order: set the mode and tech,
     * read the limit, fill the result, then build the parameter JSON.
     */
    public MeasResultVO_OBW(TechType techType, Map measResultData){
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        this.techType = techType;
        String tech_Meas_str = String.format("%s:%s",getTechName(),getMeasCmdName());

        // The key has the form "<tech>:<measCmd>:LIMIT:MAX_OBW". It is read here, ahead of
        // setResultData, because that method formats this value.
        this.ThresholdMAX =
                (float) NumbersUtil.convertType(
                        float.class,store_f.GetData(tech_Meas_str + ":LIMIT:MAX_OBW"));

        setResultData(measResultData);
        setResultParam();
    }

    /**
     * Constructor for automatic logging. The tech type comes from the scenario's service type, and
     * the scenario is kept so that later AUTO-only branches can run.
     */
    public MeasResultVO_OBW(Global_AutoTestScenario scenarioVO, Map measResultData){
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = scenarioVO.getServiceType().getTechType();
        this.scenarioVO = scenarioVO;
        String tech_Meas_str = String.format("%s:%s",getTechName(),getMeasCmdName());

        this.ThresholdMAX =
                (float) NumbersUtil.convertType(
                        float.class,store_f.GetData(tech_Meas_str + ":LIMIT:MAX_OBW"));

        setResultData(measResultData);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.SP_OBW);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.OBW.getName_2();
    }

    /**
     * A timeout entry in the map overrides any measured values: the result becomes 9 with message
     * "-", and no "value" property is added to resultData.
     */
    @Override
    public void setResultData(Map<String, Object> map) {
        // The raw bytes are stored before the timeout check, so they are kept even for a timed-out
        // run.
        setMeasData((byte[]) map.get("RAW"));
        if( map.containsKey("GLOBAL_AUTO:TIMEOUT")){
            result = 9;
            resultMSG = "-";
        }else {
            // The selected trace index picks which array slot of the map is read. For example,
            // index 1 reads "<tech>:OBW:OBW_VALUE[1]" and "<tech>:OBW:MEAS_RESULT[1]".
            int traceSelIdx = (int) NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":OBW:TRACE_SEL_IDX"));
            Float mOBW_value = NumbersUtil.convertType(float.class, map.get(String.format("%s:OBW:OBW_VALUE[%d]", getTechName(), traceSelIdx)));
            result = (int) NumbersUtil.convertType(int.class, map.get(String.format("%s:OBW:MEAS_RESULT[%d]", getTechName(), traceSelIdx)));

            // The same formatted bandwidth string serves both as the result message and as the
            // "value" property.
            resultMSG = ParameterDefineSettingCSA.getHzUnitEx(mOBW_value, true, "0.##");
            resultData.addProperty("value", resultMSG);

            // This key falls back to 0 when unset, so Limit_Max is added only when the limit state
            // is exactly 1.
            int isLimit = (int) NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":OBW:LIMIT:MAX_OBW_STATE", 0));
            if (isLimit == 1) {
                // For example, a ThresholdMAX of 20000000 is written as "20.00 MHz".
                resultData.addProperty("Limit_Max", String.format("%.2f MHz", ThresholdMAX / 1000000F));
            }
        }
    }

    /**
     * The order matters: common fields first, then parameters, then data. Each step adds to the
     * shared JSON objects inherited from the base class.
     */
    @Override
    public void setResultParam() {
        setCommonData();

        //설정값(Parameter) json추가 하기 전에 별도의 셋팅 설정하는 함수 있음
        setParameter();
        //추가적으로 넣어야 될 데이터(Data) json추가 하기 전에 별도의 셋팅 설정하는 함수 있음
        setData();

    }

    /**
     * Reads the current trace and OBW settings from the store and writes them into "parameter" as
     * display strings. jsonLoadParamForReplay parses these same keys back.
     */
    protected void setParameter() {
        String tech_meas_sp_str = String.format("%s:%s",getTechName(),getMeasCmdName());
        // parameter추가
        if(this.logType == ParameterDefineSettingCSA.GlobalLoggingType.AUTO &&
                (techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP)) {
            int profileNum = (int) NumbersUtil.convertType(int.class,
                    store_f.GetData(String.format("%s:STD_PROFILE", getTechName())));
            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profileNum));
        }

        int traceModeNum = (int) NumbersUtil.convertType(int.class ,
                store_f.GetData(String.format("%s:TRACE_MODE[0]",tech_meas_sp_str)));
        //  설정값 : Trace Detector
        int traceDetectorNum = (int) NumbersUtil.convertType(int.class ,
                store_f.GetData(String.format("%s:DETECTOR_TYPE[0]",tech_meas_sp_str)));
        //  설정값 : Average/Hold Num
        int averHoldNum = (int) NumbersUtil.convertType(int.class ,
                store_f.GetData(String.format("%s:AVG_HOLD_NUM[0]",tech_meas_sp_str)));
        //  설정값 : Threshold (Max OBW)
        long thresholdMax = (long) NumbersUtil.convertType(long.class , ThresholdMAX);
        //  설정값 : OBW Power[%]
        float obwPwr = (float) NumbersUtil.convertType(float.class ,
                store_f.GetData(String.format("%s:OBW_PWR",tech_meas_sp_str)));
        //  설정값 : xdB
        float xdB = (float) NumbersUtil.convertType(float.class ,
                store_f.GetData(String.format("%s:X_DB",tech_meas_sp_str)));

        parameter.addProperty("traceMode",ParameterDefineSettingCSA.getTraceModeString(traceModeNum));
        parameter.addProperty("traceDetector",ParameterDefineSettingCSA.getTraceDetectorString(traceDetectorNum));
        parameter.addProperty("averageHoldNum",String.valueOf(averHoldNum));
        parameter.addProperty("thresholdMax", ParameterDefineSettingCSA.getHzStringEx(thresholdMax, false));
        // A value such as 99 becomes "99.00 %". Replay later runs this string through unitConvert.
        parameter.addProperty("OBWPower", String.format("%.2f %s", obwPwr, "%"));
        parameter.addProperty("xdB", String.format("%.2f dB", xdB));

        // For NR5G, parameter is replaced by the object that setNR_SSBLocationData returns. The
        // replay of a MANUAL NR5G record reads "SSBLocation", "offsetAuto", "bandAuto" and "GSCN",
        // which come from that step.
        if(techType == TechType.NR5G_SETUP){
            parameter = setNR_SSBLocationData(parameter);
        }

        // These settings are recorded only for MANUAL logs, and the MANUAL replay branch reads
        // "profile" and "limitOBW" unconditionally.
        if(this.logType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL) {
            int profileNum = (int) NumbersUtil.convertType(int.class,
                    store_f.GetData(String.format("%s:STD_PROFILE", getTechName())));
            int LimitOBWNum = (int) NumbersUtil.convertType(int.class,
                    store_f.GetData(String.format("%s:LIMIT:MAX_OBW_STATE", tech_meas_sp_str)));
            
            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profileNum));
            parameter.addProperty("limitOBW", ParameterDefineSettingCSA.getOnOffString(LimitOBWNum));
            
            // The debug flag also enables the gate fields for non-NR5G techs, but the values are
            // still read from the NR5G gate keys.
            if(techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE){
                int timeGateStatusNum = (int) NumbersUtil.convertType(int.class ,
                        store_f.GetData("NR5G:GATE:STATE"));
                parameter.addProperty("gate",ParameterDefineSettingCSA.getOnOffString(timeGateStatusNum));
                // "gateView" is written only when the gate is on. Replay mirrors this by reading
                // it only when the restored gate state is 1.
                if(timeGateStatusNum == 1){
                    int timeGateViewNum = (int) NumbersUtil.convertType(int.class ,
                            store_f.GetData("NR5G:GATE:VIEW:STATE"));
                    parameter.addProperty("gateView",ParameterDefineSettingCSA.getOnOffString(timeGateViewNum));
                }
            }
        }
        measJsonOb.add("parameter",parameter);
    }

    /**
     * The result starts at 2, and only the AUTO branch replaces it with the stored result index.
     * MANUAL records, and any other logging type, return 2.
     */
    public int jsonLoadParamForReplay(TechType techType ,
                                      MeasurementType measurementType,
                                      JsonObject measJsonOb,
                                      ParameterDefineSettingCSA.GlobalLoggingType replayLogType){
        int result = 2;
        String tech_str = TechType.GetTechString(techType);
        String tech_meas_sp_str = String.format("%s:%s",
                TechType.GetTechString(techType),
                MeasurementType.GetMeasString(measurementType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        // These fields are read before the switch for every logging type. If any of them is
        // missing, get returns null and getAsString throws a NullPointerException before any
        // setting is sent.
        String traceModeStr = paramJsonOb.get("traceMode").getAsString();
        String traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
        String avgHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
        String obwPowerStr = paramJsonOb.get("OBWPower").getAsString();
        String xDBStr = paramJsonOb.get("xdB").getAsString();
        String frequencyStr = dataJsonOb.get("frequency").getAsString();
        String indicatorStr = dataJsonOb.get("indicator").getAsString();
        String offsetStr = measJsonOb.get("offset").getAsString();
        // In AUTO replay, the cable loss is added to this value. For example, offset 1.5 plus
        // cableLoss 2.0 sends 3.5 to ":OFFSET". In MANUAL replay the offset is sent unchanged.
        float offset = (float)NumbersUtil.convertType(float.class, offsetStr);
        
        switch (replayLogType){
            case AUTO:{
                if((techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP)) {
                    // In AUTO records the profile may be absent, so it is null-checked. The MANUAL
                    // branch assumes it is present.
                    if(paramJsonOb.get("profile")!=null){
                        String profileStr = paramJsonOb.get("profile").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                String.format("%s:STD_PROFILE", tech_str),
                                ParameterDefineSettingCSA.GetProfileByString(profileStr),
                                true);
                    }
                }

                String cable_loss_str = measJsonOb.get("cableLoss").getAsString();
                offset += (float)NumbersUtil.convertType(float.class, cable_loss_str);

                String resultStr = measJsonOb.get("result").getAsString();
                result = getTestResultIdxByString(resultStr);
            }break;
            case MANUAL:{
                String profileStr = paramJsonOb.get("profile").getAsString();
                String limitOBWStr = paramJsonOb.get("limitOBW").getAsString();
                
                // MANUAL records restore the profile and the limit state through Act before the
                // shared settings below are sent with ActInit.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:STD_PROFILE",tech_str),
                        ParameterDefineSettingCSA.GetProfileByString(profileStr),
                        true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format("%s:LIMIT:MAX_OBW_STATE",tech_meas_sp_str),
                        ParameterDefineSettingCSA.getOnOffIdxByString(limitOBWStr),
                        true);

                // Only NR5G MANUAL records carry the gate and SSB location fields, matching the
                // condition used when setParameter wrote them.
                if(techType == TechType.NR5G_SETUP){
                    String timeGateStatusStr = paramJsonOb.get("gate").getAsString();
                    int timegateStatus = ParameterDefineSettingCSA.getOnOffIdxByString(timeGateStatusStr);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            "NR5G:GATE:STATE",
                            timegateStatus,
                            true);
                    if(timegateStatus == 1){
                        String timeGateViewStatusStr = paramJsonOb.get("gateView").getAsString();

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                "NR5G:GATE:VIEW:STATE",
                                ParameterDefineSettingCSA.getOnOffIdxByString(timeGateViewStatusStr),
                                true);
                    }
                    String bandOffsetStr =  paramJsonOb.get("SSBLocation").getAsString();
                    int SSBLocationNum = ParameterDefineSettingCSA.getBandOffsetString(bandOffsetStr);
                    // Location 0 restores only the offset config mode. Location 1 restores the
                    // band config mode and the GSCN. Any other value restores neither.
                    switch (SSBLocationNum){
                        case 0:{
                            String offsetAutoStr =  paramJsonOb.get("offsetAuto").getAsString();

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:OFFSET:CONFIG_MODE",tech_str),
                                    ParameterDefineSettingCSA.getAutoManualIdxByString(offsetAutoStr),
                                    true);
                        }break;

                        case 1:{
                            String bandAutoStr =  paramJsonOb.get("bandAuto").getAsString();
                            String GSCNStr =  paramJsonOb.get("GSCN").getAsString();

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:BAND:CONFIG_MODE",tech_str),
                                    ParameterDefineSettingCSA.getAutoManualIdxByString(bandAutoStr),
                                    true);

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    String.format("%s:GSCN",tech_str),
                                    (int) NumbersUtil.convertType(int.class , GSCNStr),
                                    true);
                        }break;
                    }
                }
            }break;
        }

        // The settings from here on run for every logging type. The frequency string is passed
        // through unitConvert and then to long before it is sent as the centre frequency.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_str + ":CF",
                (long) NumbersUtil.convertType(long.class , unitConvert(frequencyStr)),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_str + ":OFFSET",
                offset,
                true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_MODE[0]",
                ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":DETECTOR_TYPE[0]",
                ParameterDefineSettingCSA.getTraceDetectorIdxByString(traceDetectorStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":AVG_HOLD_NUM[0]",
                (int) NumbersUtil.convertType(int.class , avgHoldNumStr),
                true);

        // The trace selection and the type of trace 0 are forced to fixed values, 0 and 1, instead
        // of being taken from the record.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_SEL_IDX",
                0,
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_TYPE[0]",
                1,
                true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":OBW_PWR",
                (float) NumbersUtil.convertType(float.class , unitConvert(obwPowerStr)),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":X_DB",
                (float) NumbersUtil.convertType(float.class , unitConvert(xDBStr)),
                true);

        // The indicator is applied last, after the frequency and trace settings have been sent.
        targetIndicatorActive(techType , indicatorStr);

        return result;
    }
}
