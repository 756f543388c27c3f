/*
 * Builds the ACLR (adjacent channel leakage ratio) record for the global logging JSON, and does
 * the reverse for replay by loading a saved record back into the instrument settings. Each
 * data-taking constructor sets the logging mode and technology, then runs setResultData and then
 * setResultParam. Pass/fail and per-offset limits and powers therefore go into resultData before
 * the "parameter" block is built. Measured values come from the per-run data map, and configured
 * settings come from the shared store_f, keyed by technology name. jsonLoadParamForReplay reads
 * the "parameter" and "data" objects, sends each setting as a SET_PARM action through the
 * application controller, and returns the stored test result index.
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
 * ACLR specialisation of MeasResultVO_Abs. It fills the inherited resultData, parameter and
 * measJsonOb objects from ACLR keys, and parses the same JSON key names back in
 * jsonLoadParamForReplay.
 */
public class MeasResultVO_ACLR extends MeasResultVO_Abs {

    /**
     * Creates an instance without reading any data. jsonLoadParamForReplay gets the technology and
     * logging mode from its arguments rather than from fields, so it can be called on such an
     * instance.
     */
    public MeasResultVO_ACLR(){}
    /**
     * Manual-logging path. logType and techType are assigned before the setters run because
     * setParameter branches on both.
     */
    public MeasResultVO_ACLR(TechType techType, Map<String, Object> dataStore) {
        // MANUAL makes setParameter always write "profile" and, for NR5G or the debug gate flag,
        // the gate keys.
        logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        this.techType = techType;
        // Result data is gathered first, then the common, parameter and data sections are written.
        setResultData(dataStore);
        setResultParam();
    }

    /**
     * Auto-test path. The technology comes from the scenario's service type, and the scenario is
     * kept in the inherited scenarioVO field.
     */
    public MeasResultVO_ACLR(Global_AutoTestScenario scenarioVO, Map<String, Object> dataStore) {
        // AUTO limits the profile entry to NR5G and LTE setups in setParameter.
        logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = scenarioVO.getServiceType().getTechType();
        this.scenarioVO = scenarioVO;
        setResultData(dataStore);
        setResultParam();
    }

    /**
     * Measurement command string; setParameter joins it to the technology name to form the
     * "<tech>:<meas>" key prefix.
     */
    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.SP_ACLR);
    }

    /**
     * Display name taken from the auto-test scenario measurement type for ACLR.
     */
    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.ACLR.getName_2();
    }

    /**
     * Fills result, resultMSG and the per-offset entries of resultData from one run's data map.
     * The trace select index read from the store picks which MEAS_RESULT and channel power entries
     * are used. On timeout only the raw bytes are kept and no offset entries are added.
     */
    @Override
    public void setResultData(Map<String, Object> _dataStoreMap) {

        // Raw bytes are stored before the timeout check, so they are recorded in both branches. A
        // missing "RAW" entry casts to null.
        setMeasData((byte[])_dataStoreMap.get("RAW"));

        //Timeout의 경우 RAW 외 결과값이 없으므로 result를 9, 메시지를 "-"로 기록한다.
        if (_dataStoreMap.containsKey("GLOBAL_AUTO:TIMEOUT")) {
            result = 9;
            resultMSG = "-";
        }
        else {
            //CMD_ACLR_TRACE_SEL_IDX
            int traceSelIdx = NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":ACLR:TRACE_SEL_IDX"));
            //TRACE_SEL_IDX에 의한 ACLR:MEAS_RESULT
            int measResult = NumbersUtil.convertType(int.class, _dataStoreMap.get(String.format(getTechName() + ":ACLR:MEAS_RESULT[%d]", traceSelIdx)));
            // Maps the instrument code to result and message. 0 gives (0, FAIL), 1 gives (1, PASS)
            // and 9 gives (9, FAIL), which shares the timeout code but keeps a FAIL message
            // instead of "-". Any other value, for example 5 or a missing entry converted by
            // convertType, gives (2, NONE).
            switch(measResult){
                case 0:
                    result = 0;
                    resultMSG = "FAIL";
                    break;
                case 1:
                    result = 1;
                    resultMSG = "PASS";
                    break;
                case 9:
                    result = 9;
                    resultMSG = "FAIL";
                    break;
                default:
                    result = 2;
                    resultMSG = "NONE";
                    break;
            }
            //CMD_ACLR_NUM_OF_OFFSET
            int numOfOffset = NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":ACLR:NUM_OF_OFFSET"));
            //CMD_ACLR_REF_CARRIER_SEL_IDX
            int refCarrierSelIdx = NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":ACLR:REF_CARRIER_SEL_IDX"));
            // One entry set per offset up to NUM_OF_OFFSET from the store; a count of 0 adds
            // nothing. The lower and upper power arrays are indexed by i, so each must hold at
            // least numOfOffset values.
            for (int i = 0; i < numOfOffset; i++) {
                //CMD_ACLR_OFFSET_FAIL_SOURCE (1:Absolute, 2:Relative, 3:Abs & Rel, 4:Abs | Rel)
                int failSource = NumbersUtil.convertType(int.class, store_f.GetData(getTechName() + ":ACLR:OFFSET_FAIL_SOURCE["+i+"]"));

                // Only fail source 1 (absolute) reports the absolute limit and channel powers in
                // dBm. Sources 2, 3 and 4 all take the else branch and report the relative limit
                // and power differences in dBc.
                if (failSource == 1) {
                    //CMD_ACLR_OFFSET_ABS_LIMIT
                    float measLimit = NumbersUtil.convertType(float.class, store_f.GetData(getTechName() +":ACLR:OFFSET_ABS_LIMIT["+i+"]"));

                    //ACLR MANUAL result: ADJ_CH - LOWER CHANNEL POWER
                    float[] aclrManualLowerMeasVal = (float[]) _dataStoreMap.get(String.format("%s:ACLR:ADJ_CH:LOWER_CH_PWR[%d][%d]", getTechName(), traceSelIdx, refCarrierSelIdx));
                    //ACLR MANUAL result: ADJ_CH - UPPER CHANNEL POWER
                    float[] aclrManualUpperMeasVal = (float[]) _dataStoreMap.get(String.format("%s:ACLR:ADJ_CH:UPPER_CH_PWR[%d][%d]", getTechName(), traceSelIdx, refCarrierSelIdx));

                    //ACLR MANUAL result: ADJ_CH - LOWER CHANNEL POWER for Json String Get
                    float lowerChannelPower = NumbersUtil.convertType(float.class, aclrManualLowerMeasVal[i]);
                    //ACLR MANUAL result: ADJ_CH - UPPER CHANNEL POWER for Json String Get
                    float upperChannelPower = NumbersUtil.convertType(float.class, aclrManualUpperMeasVal[i]);

                    // Keys are 1-based, so offset i = 0 yields "Limit_1", "value_Lower1" and
                    // "value_upper1". Values get two decimals, for example -45.678 becomes "-45.68
                    // dBm".
                    resultData.addProperty("Limit_"+(i+1), String.format("%.2f dBm", measLimit));
                    resultData.addProperty("value_Lower"+(i+1), String.format("%.2f dBm", lowerChannelPower));
                    resultData.addProperty("value_upper"+(i+1), String.format("%.2f dBm", upperChannelPower));
                }
                else {
                    //CMD_ACLR_OFFSET_REL_LIMIT
                    float measLimit = NumbersUtil.convertType(float.class, store_f.GetData(getTechName() +":ACLR:OFFSET_REL_LIMIT["+i+"]"));
                    //ACLR MANUAL result: ADJ_CH - LOWER CHANNEL POWER delta
                    float[] aclrManualLowerMeasVal = (float[]) _dataStoreMap.get(String.format("%s:ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", getTechName(), traceSelIdx, refCarrierSelIdx));
                    //ACLR MANUAL result: ADJ_CH - UPPER CHANNEL POWER delta
                    float[] aclrManualUpperMeasVal = (float[]) _dataStoreMap.get(String.format("%s:ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", getTechName(), traceSelIdx, refCarrierSelIdx));

                    //ACLR MANUAL result: ADJ_CH - LOWER CHANNEL POWER delta for Json String Get
                    float lowerChannelPower = NumbersUtil.convertType(float.class, aclrManualLowerMeasVal[i]);
                    //ACLR MANUAL result: ADJ_CH - UPPER CHANNEL POWER delta for Json String Get
                    float upperChannelPower = NumbersUtil.convertType(float.class, aclrManualUpperMeasVal[i]);

                    // Same key names as the absolute branch, so readers of the JSON see one layout
                    // per offset; only the dBc suffix tells relative from absolute.
                    resultData.addProperty("Limit_"+(i+1), String.format("%.2f dBc", measLimit));
                    resultData.addProperty("value_Lower"+(i+1), String.format("%.2f dBc", lowerChannelPower));
                    resultData.addProperty("value_upper"+(i+1), String.format("%.2f dBc", upperChannelPower));
                }
            }
        }
    }

    /**
     * Order is fixed: the common fields first, then the "parameter" object built by setParameter,
     * then the data section.
     */
    @Override
    public void setResultParam() {

        setCommonData();
        setParameter();
        setData();
    }

    /**
     * Builds the inherited parameter JsonObject from store settings under the "<tech>:<meas>"
     * prefix and attaches it to measJsonOb as "parameter". jsonLoadParamForReplay reads these same
     * key names back.
     */
    protected void setParameter() {
        // Unlike setResultData, which builds keys with a literal ":ACLR:", the keys here use the
        // measurement command string from getMeasCmdName.
        String techMeasStr = String.format("%s:%s", getTechName(), getMeasCmdName());

        // In AUTO mode the profile is written only for NR5G and LTE setups, which is why replay
        // treats "profile" as optional there. MANUAL mode writes it further down for every
        // technology.
        if( logType == ParameterDefineSettingCSA.GlobalLoggingType.AUTO
                && (techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP) ) {
            int setProfile = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:STD_PROFILE", getTechName())));
            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(setProfile));
        }

        // Parameter
        int traceModeIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_MODE[0]", techMeasStr)));
        // All three trace settings are read at index [0], so only the first trace's mode, detector
        // and average/hold count are recorded.
        int detectorTypeIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:DETECTOR_TYPE[0]", techMeasStr)));
        int avgHoldNum = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:AVG_HOLD_NUM[0]", techMeasStr)));
        //CMD_ACLR_NUM_OF_CARRIER
        int numOfCarrier = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:NUM_OF_CARRIER", techMeasStr)));
        //CMD_ACLR_REF_CARRIER_SEL_IDX
        int refCarrierSelIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:REF_CARRIER_SEL_IDX", techMeasStr)));

        // Trace mode and detector are stored as display strings that replay turns back into
        // indices. Average/hold count and reference carrier are plain decimal strings that replay
        // parses with convertType.
        parameter.addProperty("traceMode", ParameterDefineSettingCSA.getTraceModeString(traceModeIdx));
        parameter.addProperty("traceDetector", ParameterDefineSettingCSA.getTraceDetectorString(detectorTypeIdx));
        parameter.addProperty("averageHoldNum", String.valueOf(avgHoldNum));
        parameter.addProperty("referenceCarrier", String.valueOf(refCarrierSelIdx));

        // Carrier keys are numbered from 1; two carriers give carrierSpacing1/2 and
        // carrierIntegrationBW1/2. Replay takes the presence of carrierIntegrationBW2 to mean two
        // carriers.
        for (int carrierIdx = 0; carrierIdx < numOfCarrier; carrierIdx++) {
            //CMD_ACLR_CARRIER_SPACING
            int carrierSpacing = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:CARRIER_SPACING[%d]", techMeasStr, carrierIdx)));
            //CMD_ACLR_CARRIER_IBW
            int carrierIBW = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:CARRIER_IBW[%d]", techMeasStr, carrierIdx)));

            // Spacing and integration bandwidth are written as Hz strings via getHzStringEx, and
            // replay converts them back with unitConvert.
            parameter.addProperty(String.format("carrierSpacing%d", carrierIdx + 1), ParameterDefineSettingCSA.getHzStringEx(carrierSpacing, false));
            parameter.addProperty(String.format("carrierIntegrationBW%d", carrierIdx + 1), ParameterDefineSettingCSA.getHzStringEx(carrierIBW, false));
        }

        //CMD_ACLR_OFFSET_MAX_COUNT
        int maxoffset = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:OFFSET_MAX_COUNT", techMeasStr)));
        // Walks every offset slot up to OFFSET_MAX_COUNT. Key numbers follow the slot index, not a
        // running count, so enabled slots 0 and 2 give keys ending in 1 and 3 with no 2.
        for (int offsetIdx = 0; offsetIdx < maxoffset; offsetIdx++) {
            //CMD_ACLR_OFFSET_STATE
            int offsetState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:OFFSET_STATE[%d]", techMeasStr, offsetIdx)));
            // Disabled slots (state not 1) write no keys at all, which replay reads as state 0.
            if( offsetState == 1 ) {
                //CMD_ACLR_OFFSET_SPACING
                long offsetSpacing = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:OFFSET_SPACING[%d]", techMeasStr, offsetIdx)));
                //CMD_ACLR_OFFSET_IBW
                long offsetIBW = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s:OFFSET_IBW[%d]", techMeasStr, offsetIdx)));
                //CMD_ACLR_OFFSET_SIDE
                int offsetSide = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:OFFSET_SIDE[%d]", techMeasStr, offsetIdx)));
                //CMD_ACLR_OFFSET_FAIL_SOURCE (1:Absolute, 2:Relative, 3:Abs & Rel, 4:Abs | Rel)
                int offsetFailSource = NumbersUtil.convertType(int.class,store_f.GetData(String.format("%s:OFFSET_FAIL_SOURCE[%d]", techMeasStr, offsetIdx)));

                parameter.addProperty("offsetSpacing"+(offsetIdx+1), ParameterDefineSettingCSA.getHzStringEx(offsetSpacing, false));
                parameter.addProperty("offsetIntegrationBW"+(offsetIdx+1), ParameterDefineSettingCSA.getHzStringEx(offsetIBW, false));
                parameter.addProperty("offsetSide"+(offsetIdx+1), ParameterDefineSettingCSA.getACLROffsetSideString(offsetSide));
                parameter.addProperty("offsetFailSource"+(offsetIdx+1), ParameterDefineSettingCSA.getFailSourceStringByIdx_ForGlobal(offsetFailSource));

                // Limits follow the fail source. 1, 3 and 4 write the absolute limit; 2, 3 and 4
                // write the relative limit. Sources 3 and 4 therefore store both, for example
                // -13.00 dBm and -45.00 dBc.
                if( 1 == offsetFailSource || 3 == offsetFailSource || 4 == offsetFailSource) {
                    //CMD_ACLR_OFFSET_ABS_LIMIT
                    float offsetAbsLimit = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:OFFSET_ABS_LIMIT[%d]", techMeasStr, offsetIdx)));
                    parameter.addProperty("offsetAbsoluteLimit"+(offsetIdx+1), String.format("%.2f dBm", offsetAbsLimit));
                }
                if( 2 == offsetFailSource || 3 == offsetFailSource || 4 == offsetFailSource) {
                    //CMD_ACLR_OFFSET_REL_LIMIT
                    float offsetRelLimit = NumbersUtil.convertType(float.class, store_f.GetData(String.format("%s:OFFSET_REL_LIMIT[%d]", techMeasStr, offsetIdx)));
                    parameter.addProperty("offsetRelativeLimit"+(offsetIdx+1), String.format("%.2f dBc", offsetRelLimit));
                }
            }
        }

        // NR5G adds its SSB location entries; the returned object replaces parameter, so that
        // result is what gets attached below.
        if( techType == TechType.NR5G_SETUP ) {
            parameter = setNR_SSBLocationData(parameter);
        }


        // Manual records always carry "profile", which the MANUAL replay branch reads without a
        // presence check.
        if( logType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL ) {
            int setProfile = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:STD_PROFILE", getTechName())));
            parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(setProfile));

            // The gate block is written for NR5G or when the debug time-gate flag is set. Either
            // way it reads the fixed "NR5G:GATE" keys whatever the technology.
            if( techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE ) {
                int gateSetIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("NR5G:GATE:STATE")));
                parameter.addProperty("gate", ParameterDefineSettingCSA.getOnOffString(gateSetIdx));
                // "gateView" exists only when the gate state is 1, matching replay, which reads it
                // only for gate 1.
                if( gateSetIdx == 1 ){
                    int viewModeIdx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("NR5G:GATE:VIEW:STATE")));
                    parameter.addProperty("gateView", ParameterDefineSettingCSA.getOnOffString(viewModeIdx));
                }
            }
        }

        // Attached last, so every entry added above, including the NR5G SSB data, is included.
        measJsonOb.add("parameter", parameter);
    }

    /**
     * Reverse of setParameter: pushes a saved record's settings back into the instrument and
     * returns the saved result index. Gson returns null for missing members, so any key read here
     * without a has or null check must be present or the read throws. Mode-specific settings are
     * sent with Act and the common settings below with ActInit.
     */
    public int jsonLoadParamForReplay(TechType techTp, MeasurementType measTp, JsonObject measJsonData, ParameterDefineSettingCSA.GlobalLoggingType _logType) {
        String techName = TechType.GetTechString(techTp);
        String techMeasStr = String.format("%s:%s", TechType.GetTechString(techTp), MeasurementType.GetMeasString(measTp));
        // Stays 2 (None) unless the AUTO branch reads a stored result.
        int testResultIdx = 2; //0 Fail, 1 Pass, 2 None
        //Parameters
        JsonObject measParamJsonOb = measJsonData.getAsJsonObject("parameter");
        JsonObject measDataJsonOb = measJsonData.getAsJsonObject("data");

        String parameter_traceMode = measParamJsonOb.get("traceMode").getAsString();
        String parameter_traceDetector = measParamJsonOb.get("traceDetector").getAsString();
        String parameter_averageHoldNum = measParamJsonOb.get("averageHoldNum").getAsString();

        String data_frequency = measDataJsonOb.get("frequency").getAsString();


        //Auto인 상황과 Manual인 상황이 다름. (param, result관련)
        String data_indicator = measDataJsonOb.get("indicator").getAsString();
        // Offset is parsed here but sent after the switch, because AUTO adds cable loss first. For
        // example, offset "1.5" and cableLoss "2.0" send 3.5 to ":OFFSET".
        String measJsonOffset = measJsonData.get("offset").getAsString();
        float offsetValue = NumbersUtil.convertType(float.class, measJsonOffset);

        // Only AUTO and MANUAL do extra work; any other logging type applies just the common
        // settings below.
        switch( _logType ) {
            case AUTO:
                if( techTp == TechType.NR5G_SETUP || techTp == TechType.LTE_SETUP) {
                    // Null check needed because auto records hold a profile only for NR5G and LTE,
                    // and even then this branch allows it to be missing.
                    if (measParamJsonOb.get("profile") != null) {
                        String parameter_profile = measParamJsonOb.get("profile").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", techName),
                                ParameterDefineSettingCSA.GetProfileByString(parameter_profile), true);
                    }
                }

                String measJsonCableLoss = measJsonData.get("cableLoss").getAsString();
                float cableLoss = NumbersUtil.convertType(float.class, measJsonCableLoss);
                offsetValue += cableLoss;

                // The stored result string becomes the returned index through
                // getTestResultIdxByString.
                String measJsonDataResult = measJsonData.get("result").getAsString();
                testResultIdx = getTestResultIdxByString(measJsonDataResult);
                break;
            case MANUAL:
                // No presence check here, because manual records always include "profile".
                String parameter_profile = measParamJsonOb.get("profile").getAsString();

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", techName),
                        ParameterDefineSettingCSA.GetProfileByString(parameter_profile), true);
                // Gate and SSB settings are restored only for NR5G, so gate keys written under the
                // debug flag for other technologies are not read back.
                if( techTp == TechType.NR5G_SETUP ) {
                    //Time Gate Setting
                    String parameter_gate = measParamJsonOb.get("gate").getAsString();
                    int set_gate = ParameterDefineSettingCSA.getOnOffIdxByString(parameter_gate);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:GATE:STATE", set_gate, true);
                    // Gate view is read only when the gate is on, matching how setParameter writes
                    // it.
                    if( set_gate == 1) {
                        String parameter_gate_view = measParamJsonOb.get("gateView").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:STATE", ParameterDefineSettingCSA.getOnOffIdxByString(parameter_gate_view), true);
                    }

                    //Band and Offset
                    String parameter_SSBLocation = measParamJsonOb.get("SSBLocation").getAsString();
                    // The SSB location string becomes an index: 0 restores the offset config mode,
                    // 1 restores the band config mode and GSCN, and any other value restores
                    // neither.
                    int set_SSBLocation = ParameterDefineSettingCSA.getBandOffsetString(parameter_SSBLocation);

                    switch( set_SSBLocation ) {
                        case 0: //offset
                            String parameter_offsetAuto = measParamJsonOb.get("offsetAuto").getAsString();
                            //NR5G:OFFSET:CONFIG_MODE
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OFFSET:CONFIG_MODE", techName),
                                    ParameterDefineSettingCSA.getAutoManualIdxByString(parameter_offsetAuto), true);
                            break;
                        case 1: //band
                            String parameter_bandAuto = measParamJsonOb.get("bandAuto").getAsString();
                            // GSCN is stored as a string and parsed to int before it is sent.
                            String parameter_GSCN = measParamJsonOb.get("GSCN").getAsString();
                            //NR5G:BAND:CONFIG_MODE
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:BAND:CONFIG_MODE", techName),
                                    ParameterDefineSettingCSA.getAutoManualIdxByString(parameter_bandAuto), true);
                            //NR5G:GSCN
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:GSCN", techName),
                                    NumbersUtil.convertType(int.class, parameter_GSCN), true);
                            break;
                        default:
                            break;
                    }
                }
                break;
            default:
                break;
        }


        //CMD_CF
        long freqMHz = NumbersUtil.convertType(long.class, unitConvert(data_frequency));
        // The frequency string is normalised by unitConvert and then converted to long before it
        // is sent as the centre frequency.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techName + ":CF", freqMHz, true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techName + ":OFFSET", offsetValue, true);

        //CMD_TRACE_MODE
        int parameter_traceModeIdx = ParameterDefineSettingCSA.getTraceModeIdxByString(parameter_traceMode);
        // Trace mode, detector and average/hold count all go to trace [0], the only trace
        // setParameter records.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":TRACE_MODE[0]", parameter_traceModeIdx, true);

        //CMD_DETECTOR_TYPE
        int parameter_traceDetectorIdx = ParameterDefineSettingCSA.getTraceDetectorIdxByString(parameter_traceDetector);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":DETECTOR_TYPE[0]", parameter_traceDetectorIdx, true);

        //CMD_AVG_HOLD_NUM
        int averageHoldNum = NumbersUtil.convertType(int.class, parameter_averageHoldNum);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":AVG_HOLD_NUM[0]", averageHoldNum, true);

        //CMD_ACLR_TRACE_SEL_IDX
        int tracSelIdx = 0;
        // Trace selection is forced to 0 whatever the record holds, so results are read from the
        // first trace.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":TRACE_SEL_IDX", tracSelIdx, true);

        //CMD_ACLR_DISP_TRACE_TYPE
        int dispTraceTypeIdx = 1;
        // Display trace type is fixed at 1 rather than read from the record.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":TRACE_TYPE[0]", dispTraceTypeIdx, true);

        //두 번째 carrier 정보가 있으면 carrier 2개
        int numOfCarrier = 1;
        // At most two carriers are restored; a third carrier's keys would be ignored.
        if( measParamJsonOb.has("carrierIntegrationBW2") ) {
            numOfCarrier = 2;
        }
        // The reference carrier index is stored as a decimal string by setParameter.
        int set_referenceCarrierIdx = NumbersUtil.convertType(int.class, measParamJsonOb.get("referenceCarrier").getAsString());

        //CMD_ACLR_NUM_OF_CARRIER
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                String.format("%s:ACLR:NUM_OF_CARRIER", techName), numOfCarrier, true);

        //CMD_ACLR_REF_CARRIER_SEL_IDX
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":REF_CARRIER_SEL_IDX", set_referenceCarrierIdx, true);

        // For numOfCarrier 2, both carrierIntegrationBW1/2 and carrierSpacing1/2 must be present.
        // Values are unit-converted and truncated to int.
        for( int i = 0; i < numOfCarrier; i++ ) {
            //CMD_ACLR_CARRIER_IBW
            String parameter_carrierIBW = measParamJsonOb.get(String.format("carrierIntegrationBW%d", i+1)).getAsString();
            int carrierIBW = NumbersUtil.convertType(int.class, unitConvert(parameter_carrierIBW));
            //CMD_ACLR_CARRIER_SPACING
            String parameter_carrierSpacing = measParamJsonOb.get(String.format("carrierSpacing%d", i+1)).getAsString();
            int carrierSpacing = NumbersUtil.convertType(int.class, unitConvert(parameter_carrierSpacing));
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:CARRIER_IBW[%d]", techMeasStr, i), carrierIBW, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                    String.format("%s:CARRIER_SPACING[%d]", techMeasStr, i), carrierSpacing, true);
        }

        //CMD_ACLR_SEL_OFFSET
        int offsetSelIndex = 0;
        // Offset selection is reset to the first slot.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":SEL_OFFSET", offsetSelIndex, true);


        // offsetNumIndex counts enabled slots. With offsetSpacing1 and offsetSpacing3 present,
        // slots 0 and 2 are enabled and the count is 2.
        int offsetNumIndex = 0;
        // Exactly five slots are visited. A slot with no saved spacing is set to state 0, so
        // settings from an earlier setup do not stay enabled.
        for(int offsetIdx = 0; offsetIdx < 5; offsetIdx++){
            //CMD_ACLR_OFFSET_STATE
            if( measParamJsonOb.has( String.format("offsetSpacing%d", offsetIdx+1))) {
                // Only the offsetSpacing key is checked. Integration bandwidth, side and fail
                // source for that slot are then read without checks and must exist.
                offsetNumIndex++;

                //CMD_ACLR_OFFSET_SPACING
                String parameter_MeasOffsetSpacing = measParamJsonOb.get(String.format("offsetSpacing%d", offsetIdx+1)).getAsString();
                long offsetSpacing = NumbersUtil.convertType(long.class, unitConvert(parameter_MeasOffsetSpacing));

                //CMD_ACLR_OFFSET_IBW
                String parameter_MeasIBW = measParamJsonOb.get(String.format("offsetIntegrationBW%d", offsetIdx+1)).getAsString();
                long offsetIBW = NumbersUtil.convertType(long.class, unitConvert(parameter_MeasIBW));

                //CMD_ACLR_OFFSET_SIDE
                String parameter_MeasOffsetSide = measParamJsonOb.get(String.format("offsetSide%d", offsetIdx+1)).getAsString();
                int set_MeasOffsetSide = NumbersUtil.convertType(int.class, ParameterDefineSettingCSA.getACLROffsetSideIdxByString(parameter_MeasOffsetSide));

                //CMD_ACLR_OFFSET_FAIL_SOURCE (1:Absolute, 2:Relative, 3:Abs & Rel, 4:Abs | Rel)
                String parameter_MeasOffsetFailSource = measParamJsonOb.get(String.format("offsetFailSource%d", offsetIdx+1)).getAsString();
                int set_FailSource = NumbersUtil.convertType(int.class, ParameterDefineSettingCSA.getFailSourceIdxByString_ForGlobal(parameter_MeasOffsetFailSource));

                // State 1 is sent first, then spacing, bandwidth, side and fail source for the
                // same slot index.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(techMeasStr + ":OFFSET_STATE[%d]", offsetIdx), 1, true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(techMeasStr + ":OFFSET_SPACING[%d]", offsetIdx), offsetSpacing, true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(techMeasStr + ":OFFSET_IBW[%d]", offsetIdx), offsetIBW, true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(techMeasStr + ":OFFSET_SIDE[%d]", offsetIdx), set_MeasOffsetSide, true);

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(techMeasStr + ":OFFSET_FAIL_SOURCE[%d]", offsetIdx), set_FailSource, true);



                // Same fail-source rule as setParameter: 1, 3 and 4 need offsetAbsoluteLimitN, and
                // 2, 3 and 4 need offsetRelativeLimitN. The stored "dBm" or "dBc" strings go
                // through unitConvert before being parsed to float.
                if( 1 == set_FailSource || 3 == set_FailSource || 4 == set_FailSource) {
                    //CMD_ACLR_OFFSET_ABS_LIMIT
                    String parameter_MeasOffsetAbsLimit = measParamJsonOb.get(String.format("offsetAbsoluteLimit%d", offsetIdx+1)).getAsString();
                    float offsetAbsLimit = NumbersUtil.convertType(float.class, unitConvert(parameter_MeasOffsetAbsLimit));

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(techMeasStr + ":OFFSET_ABS_LIMIT[%d]", offsetIdx), offsetAbsLimit, true);
                }
                if( 2 == set_FailSource || 3 == set_FailSource || 4 == set_FailSource) {
                    //CMD_ACLR_OFFSET_REL_LIMIT
                    String parameter_MeasOffsetRelLimit = measParamJsonOb.get(String.format("offsetRelativeLimit%d", offsetIdx+1)).getAsString();
                    float offsetRelLimit = NumbersUtil.convertType(float.class, unitConvert(parameter_MeasOffsetRelLimit));

                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                            String.format(techMeasStr + ":OFFSET_REL_LIMIT[%d]", offsetIdx), offsetRelLimit, true);
                }
            }
            else {
                // Missing slots are turned off but still fill their index, so enabled slots keep
                // their saved positions.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                        String.format(techMeasStr + ":OFFSET_STATE[%d]", offsetIdx), 0, true);
            }
        }
        //CMD_ACLR_NUM_OF_OFFSET
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                techMeasStr + ":NUM_OF_OFFSET", offsetNumIndex, true);


        //Target Indicator
        targetIndicatorActive(techTp, data_indicator);

        // 2 for MANUAL or any other mode. For AUTO, the index parsed from "result".
        return testResultIdx;
    }
}
