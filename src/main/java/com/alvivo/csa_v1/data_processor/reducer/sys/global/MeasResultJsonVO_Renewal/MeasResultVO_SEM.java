/*
 * Turns one spectrum emission mask measurement into JSON result and parameter records, and replays
 * such records back into instrument settings. Either constructor first records whether the log is
 * manual or scenario-driven, and the technology. It then calls setResultData, which fills the
 * pass/fail code, the message and the per-domain limit and value fields from the measurement map
 * and the shared store_f. Next comes setResultParam, which writes the current measurement settings
 * under "parameter" in measJsonOb. jsonLoadParamForReplay reverses setParameter: it reads the same
 * property names, turns the display strings back into numbers and pushes them through
 * AppController_CSA as SET_PARM actions, so the key names on both sides must stay in step.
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

/**
 * The type Meas result vo sem.
 */
public class MeasResultVO_SEM extends MeasResultVO_Abs {

    /**
     * Instantiates a new Meas result vo sem.
     */
    public MeasResultVO_SEM(){

    }

    /**
     * Instantiates a new Meas result vo sem.
     *
     * @param _techType the tech type
     * @param _data     the data
     */
    public MeasResultVO_SEM(TechType _techType, Map _data) {
        // Manual logging: setParameter later adds the profile for every technology and, for
        // NR5G_SETUP, the gate state, so logType and techType must be assigned before
        // setResultData and setResultParam run.
        logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        techType = _techType;

        // Result data is filled first, then the parameter block is built from the same store
        // state.
        setResultData(_data);
        setResultParam();
    }

    /**
     * Instantiates a new Meas result vo sem.
     *
     * @param _scenarioVO the scenario vo
     * @param _data       the data
     */
    public MeasResultVO_SEM(Global_AutoTestScenario _scenarioVO, Map _data) {
        // Scenario-driven logging: the technology comes from the scenario's service type, and in
        // this mode setParameter adds the profile only for NR5G_SETUP and LTE_SETUP.
        logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        techType = _scenarioVO.getServiceType().getTechType();
        scenarioVO = _scenarioVO;

        // Same order as the manual constructor: fields first, then result data, then parameters.
        setResultData(_data);
        setResultParam();
    }

    @Override
    public String getMeasCmdName(){
        // Used as the second part of the store key prefix "<tech>:<meas>" built in setParameter,
        // so the parameter block reads the settings of this measurement.
        return MeasurementType.GetMeasString(MeasurementType.SP_SEM);
    }

    @Override
    public String getMeasName(){
        // The name comes from the scenario measurement type enum rather than from MeasurementType.
        return AutoTestScenarioType.MeasType.SEM.getName_2();
    }

    @Override
    public void setResultData(Map<String, Object> _data) {
        // The raw bytes are stored as given. The cast throws ClassCastException if the "RAW" entry
        // holds anything other than a byte array, while a missing entry passes null.
        setMeasData((byte[])_data.get("RAW"));

        // A scenario timeout short-circuits the rest: result becomes 9 with message "-", and no
        // per-domain limit or value properties are written to resultData.
        if(_data.containsKey("GLOBAL_AUTO:TIMEOUT")){
            result = 9;
            resultMSG = "-";
        }else {
            // The selected trace index picks which trace's results are read from the map. For
            // example, traceIdx 2 makes the switch read "<tech>:SEM:MEAS_RESULT[2]" and the domain
            // loop read entries such as "<tech>:SEM:DOMAIN:LOWER:PEAK_POWER[2][i]".
            int traceIdx = NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":SEM:TRACE_SEL_IDX"));

            // result codes: 0 fail, 1 pass, 9 timeout, anything else none
            switch (NumbersUtil.convertType(int.class, _data.get(String.format(getTechName() + ":SEM:MEAS_RESULT[%d]", traceIdx)))) {
                case 0:
                    result = 0;
                    resultMSG = "FAIL";
                    break;
                case 1:
                    result = 1;
                    resultMSG = "PASS";
                    break;
                // Code 9 here keeps result 9 but reports the message "FAIL", while the timeout
                // path above reports "-".
                case 9:
                    result = 9;
                    resultMSG = "FAIL";
                    break;
                // Every other code, for example 3, becomes result 2 with message NONE.
                default:
                    result = 2;
                    resultMSG = "NONE";
                    break;
            }

            // Domains are scanned at fixed indices 0 through 5, with their settings read from
            // store_f. Only enabled ones produce output, and their keys use the 1-based index, so
            // domain 0 becomes "Limit_Start1", "Limit_Stop1", "value_Lower1" and "value_upper1",
            // spelled exactly as readers must look them up.
            for (int i = 0; i < 6; i++) {
                int domainEnable = NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":SEM:DOMAIN:IS_ENABLE[" + i + "]"));
                int domainFailSourceIdx = NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":SEM:DOMAIN:FAIL_SOURCE[" + i + "]"));

                if (domainEnable == 1){
                    // Fail source 1 reports the configured absolute start and stop limits together
                    // with the measured lower and upper peak powers of the selected trace.
                    if (domainFailSourceIdx == 1) {
                        float limitAbsStart = NumbersUtil.convertType(float.class, store_f.GetData(getTechName() + ":SEM:DOMAIN:ABS:START_LIMIT[" + i + "]"));
                        float limitAbsStop = NumbersUtil.convertType(float.class, store_f.GetData(getTechName() + ":SEM:DOMAIN:ABS:STOP_LIMIT[" + i + "]"));
                        float valueLower = NumbersUtil.convertType(float.class, _data.get(String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", getTechName(), traceIdx, i)));
                        float valueUpper = NumbersUtil.convertType(float.class, _data.get(String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", getTechName(), traceIdx, i)));

                        // String.format uses the default locale, so the decimal separator follows
                        // it; a limit of -30.456f is written as "-30.46 dBm".
                        resultData.addProperty("Limit_Start" + (i + 1), String.format("%.2f dBm", limitAbsStart));
                        resultData.addProperty("Limit_Stop" + (i + 1), String.format("%.2f dBm", limitAbsStop));
                        resultData.addProperty("value_Lower" + (i + 1), String.format("%.2f dBm", valueLower));
                        resultData.addProperty("value_upper" + (i + 1), String.format("%.2f dBm", valueUpper));
                    } else {
                        float limitAbsStart = 0;
                        float limitAbsStop = 0;
                        float valueLower = NumbersUtil.convertType(float.class, _data.get(String.format("%s:SEM:DOMAIN:LOWER:LIMIT[%d][%d]", getTechName(), traceIdx, i)));
                        float valueUpper = NumbersUtil.convertType(float.class, _data.get(String.format("%s:SEM:DOMAIN:UPPER:LIMIT[%d][%d]", getTechName(), traceIdx, i)));

                        resultData.addProperty("Limit_Start" + (i + 1), String.format("%.2f dBm", limitAbsStart));
                        resultData.addProperty("Limit_Stop" + (i + 1), String.format("%.2f dBm", limitAbsStop));
                        resultData.addProperty("value_Lower" + (i + 1), String.format("%.2f dBm", valueLower));
                        resultData.addProperty("value_upper" + (i + 1), String.format("%.2f dBm", valueUpper));
                    }
                }
            }
        }
    }

    @Override
    public void setResultParam() {
        // These three run after setResultData has already filled result, resultMSG and resultData,
        // so the record is completed from that state.
        setCommonData();
        setParameter();
        setData();
    }

    /**
     * Set parameter.
     */
    protected void setParameter(){
        // Every key below shares the prefix "<tech>:<meas>" from getMeasCmdName, while
        // setResultData builds its keys from "<tech>:SEM".
        String szMeasCmd = String.format("%s:%s", getTechName(), getMeasCmdName());

        // In scenario mode only the NR5G and LTE setups log a profile; manual mode logs it for
        // every technology further down.
        if(logType == ParameterDefineSettingCSA.GlobalLoggingType.AUTO) {
            if (techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP) {
                int profile = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:STD_PROFILE", getTechName())));
                parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profile));
            }
        }

        int traceIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_SEL_IDX", szMeasCmd)));
        // Trace mode, detectors and average hold count are always taken from slot [0], and the
        // replay writes them back to slot [0] as well.
        int traceMode = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_MODE[%d]", szMeasCmd, 0)));
        int chDetectorType = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_CH_DETECTOR_TYPE[%d]", szMeasCmd, 0)));
        int offDetectorType = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_OFFSET_DETECTOR_TYPE[%d]", szMeasCmd, 0)));
        int avgNum = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:AVG_HOLD_NUM[%d]", szMeasCmd, 0)));
        // Frequencies are stored as long hertz and logged as display strings from getHzStringEx;
        // the replay parses them back with unitConvert, so both formats must stay compatible.
        long carrierSpan = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:REF_CH:SPAN", szMeasCmd)));
        long carrierIBW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:REF_CH:IBW", szMeasCmd)));
        long carrierRBW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:REF_CH:RBW", szMeasCmd)));
        long carrierVBW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:REF_CH:VBW", szMeasCmd)));
        int measType = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MEAS_TYPE", szMeasCmd)));

        parameter.addProperty("traceMode", ParameterDefineSettingCSA.getTraceModeString(traceMode));
        parameter.addProperty("channelDetector", ParameterDefineSettingCSA.getTraceDetectorString(chDetectorType));
        parameter.addProperty("offsetDetector", ParameterDefineSettingCSA.getTraceDetectorString(offDetectorType));
        parameter.addProperty("averageHoldNum", String.valueOf(avgNum));

        parameter.addProperty("carrierSpan", ParameterDefineSettingCSA.getHzStringEx(carrierSpan, false));
        parameter.addProperty("carrierIntegrationBW", ParameterDefineSettingCSA.getHzStringEx(carrierIBW, false));
        parameter.addProperty("carrierRBW", ParameterDefineSettingCSA.getHzStringEx(carrierRBW, false));
        parameter.addProperty("carrierVBW", ParameterDefineSettingCSA.getHzStringEx(carrierVBW, false));
        // The replay maps this logged string back with E_SEMMeasType.getValueByName.
        parameter.addProperty("carrierMeasureType", ParameterDefineSettingCSA.E_SEMMeasType.getDispValueByValue(measType));

        // enabled offset domains
        int offsetCountMax = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:DOMAIN:MAX_SIZE", szMeasCmd)));

        for(int i =0 ; i < offsetCountMax ; i++) {
            int enableOffset = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:DOMAIN:IS_ENABLE[%d]", szMeasCmd, i)));

            // Only enabled domains are logged, and each keeps its 1-based position. With domains 0
            // and 2 enabled the keys end in 1 and 3, and the replay treats the missing
            // offsetStartFrequency2 as a disabled domain.
            if(enableOffset == 1){
                long offsetStartFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:DOMAIN:START_FREQ[%d]", szMeasCmd, i)));
                long offsetStopFreq = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:DOMAIN:STOP_FREQ[%d]", szMeasCmd, i)));
                int offsetSideIdx  = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:DOMAIN:SIDE[%d]", szMeasCmd, i)));
                long offsetRBW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:DOMAIN:RBW[%d]", szMeasCmd, i)));
                long offsetVBW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:DOMAIN:VBW[%d]", szMeasCmd, i)));
                int offsetFailSourceIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:DOMAIN:FAIL_SOURCE[%d]", szMeasCmd, i)));

                parameter.addProperty("offsetStartFrequency" + (i+1), ParameterDefineSettingCSA.getHzStringEx(offsetStartFreq, false));
                parameter.addProperty("offsetStopFrequency" + (i+1), ParameterDefineSettingCSA.getHzStringEx(offsetStopFreq, false));
                parameter.addProperty("offsetSide" + (i+1), ParameterDefineSettingCSA.getSEMDomainSideString(offsetSideIdx));
                parameter.addProperty("offsetRBW" + (i+1), ParameterDefineSettingCSA.getHzStringEx(offsetRBW, false));
                parameter.addProperty("offsetVBW" + (i+1), ParameterDefineSettingCSA.getHzStringEx(offsetVBW, false));
                parameter.addProperty("offsetFailSource" + (i+1), ParameterDefineSettingCSA.getFailSourceStringByIdx_ForGlobal(offsetFailSourceIdx));

                // fail sources that use the absolute limits
                if(1 == offsetFailSourceIdx
                  || 3 == offsetFailSourceIdx
                  || 4 == offsetFailSourceIdx) {
                    // Limits are logged with two decimals in dBm, and the replay reads these keys
                    // back only for the same three fail sources.
                    float offsetAbsStartLimit = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:DOMAIN:ABS:START_LIMIT[%d]", szMeasCmd, i)));
                    float offsetAbsStopLimit = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:DOMAIN:ABS:STOP_LIMIT[%d]", szMeasCmd, i)));

                    parameter.addProperty("offsetAbsoluteStartLimit" + (i+1), String.format("%.2f dBm", offsetAbsStartLimit));
                    parameter.addProperty("offsetAbsoluteStopLimit" + (i+1), String.format("%.2f dBm", offsetAbsStopLimit));
                }
            }
        }

        if(techType == TechType.NR5G_SETUP) {
            // setNR_SSBLocationData returns the object to use, so its result replaces parameter.
            parameter = setNR_SSBLocationData(parameter);
        }

        if(logType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL){
            int profile = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:STD_PROFILE", getTechName())));
            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profile));

            // The gate state is read from the NR5G keys even when the debug flag enables this
            // block for another technology. gateView is logged only while the gate is on, matching
            // the replay, which reads gateView only when the gate index is 1.
            if(techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
                int gateState = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:GATE:STATE"));
                parameter.addProperty("gate", ParameterDefineSettingCSA.getOnOffString(gateState));

                if(gateState == 1){
                    int gateView = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:GATE:VIEW:STATE"));
                    parameter.addProperty("gateView", ParameterDefineSettingCSA.getOnOffString(gateView));
                }
            }
        }

        // Attached last so the parameter block holds every property added above.
        measJsonOb.add("parameter", parameter);
    }

    /**
     * Json load param for replay.
     *
     * @param _techType the tech type
     * @param _measType the meas type
     * @param _paramOb  the param ob
     * @param _logType  the log type
     * @return the int
     */
    public int jsonLoadParamForReplay(TechType _techType, MeasurementType _measType, JsonObject _paramOb, ParameterDefineSettingCSA.GlobalLoggingType _logType){
        // szTech prefixes technology-wide settings such as CF, OFFSET and STD_PROFILE. szMeasCmd
        // prefixes the measurement's own settings, matching the prefixes setParameter logged from.
        String szTech = TechType.GetTechString(_techType);
        String szMeasCmd = String.format("%s:%s", TechType.GetTechString(_techType), MeasurementType.GetMeasString(_measType));

        // Both "parameter" and "data" must be present. A missing object gives null from
        // getAsJsonObject and a missing member gives null from get, so the getAsString calls below
        // then throw NullPointerException.
        JsonObject paramOb = _paramOb.getAsJsonObject("parameter");

        JsonObject dataOb = _paramOb.getAsJsonObject("data");

        String szTraceMode = paramOb.get("traceMode").getAsString();
        String szAvgHoldNum = paramOb.get("averageHoldNum").getAsString();
        String szChannelDetect = paramOb.get("channelDetector").getAsString();
        String szOffsetDetect = paramOb.get("offsetDetector").getAsString();

        String szCarrierSpan = paramOb.get("carrierSpan").getAsString();
        String szCarrierIBW = paramOb.get("carrierIntegrationBW").getAsString();
        String szCarrierRBW = paramOb.get("carrierRBW").getAsString();
        String szCarrierVBW = paramOb.get("carrierVBW").getAsString();
        String szCarrierMeasType = paramOb.get("carrierMeasureType").getAsString();


        String szChannel = dataOb.get("frequency").getAsString();
        String szIndicator = dataOb.get("indicator").getAsString();

        // The top-level offset is the base value for the technology OFFSET written later.
        String szOffset = _paramOb.get("offset").getAsString();
        float offset = NumbersUtil.convertType(float.class, szOffset);

        // 2 is returned unless the AUTO branch replaces it with the index of the logged "result"
        // string.
        int result = 2;


        switch (_logType) {
            case AUTO:
                if (_techType == TechType.NR5G_SETUP || _techType == TechType.LTE_SETUP) {
                    // In AUTO mode the profile is optional and applied only for NR5G and LTE
                    // setups; MANUAL mode below requires it for every technology.
                    if (paramOb.get("profile") != null) {
                        String szProfile = paramOb.get("profile").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", szTech), ParameterDefineSettingCSA.GetProfileByString(szProfile), true);
                    }
                }

                // Cable loss is added on top of the logged offset, so offset "1.5" with cableLoss
                // "2.0" writes 3.5 to OFFSET. MANUAL replays use the offset alone.
                String szCableLoss = _paramOb.get("cableLoss").getAsString();
                offset += +NumbersUtil.convertType(float.class, szCableLoss);

                String szTestResult = _paramOb.get("result").getAsString();
                result = getTestResultIdxByString(szTestResult);

                break;

            case MANUAL:
                String szProfile = paramOb.get("profile").getAsString();
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", szTech), ParameterDefineSettingCSA.GetProfileByString(szProfile), true);

                // NR5G manual logs must carry "gate" and "SSBLocation"; "gateView" is needed only
                // when the gate parses to 1.
                if (_techType == TechType.NR5G_SETUP) {
                    String szGate = paramOb.get("gate").getAsString();
                    int nGate = ParameterDefineSettingCSA.getOnOffIdxByString(szGate);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", nGate, true);
                    if(nGate == 1){
                        String szGateView = paramOb.get("gateView").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:STATE", ParameterDefineSettingCSA.getOnOffIdxByString(szGateView), true);
                    }

                    String szSSBLocationMode = paramOb.get("SSBLocation").getAsString();

                    // SSB location mode: 0 offset, 1 band
                    int nSSBLocationMode = ParameterDefineSettingCSA.getBandOffsetString(szSSBLocationMode);
                    // Mode 0 restores only the offset configuration mode. Mode 1 restores the band
                    // configuration mode and the GSCN parsed as an int. Any other mode sets
                    // nothing here.
                    switch (nSSBLocationMode){
                        case 0:
                            String szOffsetAuto = paramOb.get("offsetAuto").getAsString();
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OFFSET:CONFIG_MODE", szTech), ParameterDefineSettingCSA.getAutoManualIdxByString(szOffsetAuto), true);
                            break;
                        case 1:
                            String szBandAuto = paramOb.get("bandAuto").getAsString();
                            String szGSCN = paramOb.get("GSCN").getAsString();

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:BAND:CONFIG_MODE", szTech), ParameterDefineSettingCSA.getAutoManualIdxByString(szBandAuto), true);
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:GSCN", szTech), NumbersUtil.convertType(int.class, szGSCN), true);
                            break;
                    }
                }
                break;
            default:
                break;
        }


        // Shared settings follow the mode-specific ones. The frequency string from the data block
        // goes through unitConvert and is written as a long to CF, then the offset, possibly
        // adjusted by cable loss, is written to OFFSET.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szTech + ":CF", NumbersUtil.convertType(long.class, unitConvert(szChannel)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szTech + ":OFFSET", offset, true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szMeasCmd + ":MEAS_TYPE", ParameterDefineSettingCSA.E_SEMMeasType.getValueByName(szCarrierMeasType), true);

        int traceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        // Trace settings go back to slot [0], the same slot setParameter logged them from.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szMeasCmd + String.format(":AVG_HOLD_NUM[%d]", 0), NumbersUtil.convertType(int.class, szAvgHoldNum), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:TRACE_MODE[%d]", szMeasCmd, 0), ParameterDefineSettingCSA.getTraceModeIdxByString(szTraceMode), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:TRACE_CH_DETECTOR_TYPE[%d]", szMeasCmd, 0), ParameterDefineSettingCSA.getTraceDetectorIdxByString(szChannelDetect), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:TRACE_OFFSET_DETECTOR_TYPE[%d]", szMeasCmd, 0), ParameterDefineSettingCSA.getTraceDetectorIdxByString(szOffsetDetect), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szMeasCmd + ":REF_CH:SPAN", NumbersUtil.convertType(long.class, unitConvert(szCarrierSpan)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szMeasCmd + ":REF_CH:IBW", NumbersUtil.convertType(long.class, unitConvert(szCarrierIBW)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szMeasCmd + ":REF_CH:RBW", NumbersUtil.convertType(long.class, unitConvert(szCarrierRBW)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, szMeasCmd + ":REF_CH:VBW", NumbersUtil.convertType(long.class, unitConvert(szCarrierVBW)), true);

        // The domain count is read from the live data store, not from the JSON. Logged domains
        // past this count are ignored, and every index below it is either fully restored or
        // written as disabled.
        int maxOffsetCount = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:DOMAIN:MAX_SIZE", szMeasCmd)));

        for(int k =0 ; k < maxOffsetCount ; k++) {
            // The presence of offsetStartFrequencyN (N = k + 1) decides the domain. When it
            // exists, the stop frequency, side, RBW, VBW and fail source for the same N must also
            // exist.
            if (paramOb.has(String.format("offsetStartFrequency%d", k + 1))) {
                long startOffsetFreq = NumbersUtil.convertType(long.class, unitConvert(paramOb.get(String.format("offsetStartFrequency%d", k + 1)).getAsString()));
                long stopOffsetFreq = NumbersUtil.convertType(long.class, unitConvert(paramOb.get(String.format("offsetStopFrequency%d", k + 1)).getAsString()));
                int sideIdx = ParameterDefineSettingCSA.getSEMDomainSideIdxByString(paramOb.get(String.format("offsetSide%d", k + 1)).getAsString());
                long offsetRBW = NumbersUtil.convertType(long.class, unitConvert(paramOb.get(String.format("offsetRBW%d", k + 1)).getAsString()));
                long offsetVBW = NumbersUtil.convertType(long.class, unitConvert(paramOb.get(String.format("offsetVBW%d", k + 1)).getAsString()));
                int offsetFailSourceIdx = ParameterDefineSettingCSA.getFailSourceIdxByString_ForGlobal(paramOb.get(String.format("offsetFailSource%d", k + 1)).getAsString());

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:IS_ENABLE[%d]", szMeasCmd, k), 1, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:START_FREQ[%d]", szMeasCmd, k), startOffsetFreq, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:STOP_FREQ[%d]", szMeasCmd, k), stopOffsetFreq, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:SIDE[%d]", szMeasCmd, k), sideIdx, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:RBW[%d]", szMeasCmd, k), offsetRBW, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:VBW[%d]", szMeasCmd, k), offsetVBW, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:FAIL_SOURCE[%d]", szMeasCmd, k), offsetFailSourceIdx, true);

                // fail sources that use the absolute limits
                if(1 == offsetFailSourceIdx
                        || 3 == offsetFailSourceIdx
                        || 4 == offsetFailSourceIdx) {
                    // These keys must exist whenever the parsed fail source is one of the three
                    // above. Their "x.xx dBm" strings go through unitConvert before the float
                    // conversion.
                    float offsetAbsStartLimit = NumbersUtil.convertType(float.class, unitConvert(paramOb.get(String.format("offsetAbsoluteStartLimit%d", k + 1)).getAsString()));
                    float offsetAbsStopLimit = NumbersUtil.convertType(float.class, unitConvert(paramOb.get(String.format("offsetAbsoluteStopLimit%d", k + 1)).getAsString()));

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:ABS:START_LIMIT[%d]", szMeasCmd, k), offsetAbsStartLimit, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:ABS:STOP_LIMIT[%d]", szMeasCmd, k), offsetAbsStopLimit, true);
                }
            }else {
                // Domains absent from the log are written as disabled instead of being left at
                // their current store state.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:DOMAIN:IS_ENABLE[%d]", szMeasCmd, k), 0, true);
            }
        }
        // RELOAD is sent once with no value, after every ActInit above.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, szMeasCmd + ":RELOAD", null, true);

        // The indicator string from the data block is applied last, after the reload.
        targetIndicatorActive(_techType, szIndicator);

        return result;
    }
}
