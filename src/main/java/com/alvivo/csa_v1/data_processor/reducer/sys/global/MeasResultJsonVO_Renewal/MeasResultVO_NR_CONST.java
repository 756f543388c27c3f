/*
 * Turns one NR downlink constellation measurement into a JSON record, and replays such a record
 * back into instrument settings. Each data constructor calls setResultData, which derives a result
 * code and a summary message from the data map. It then calls setResultParam, whose setParameter
 * copies analyser settings from store_f into the parameter object and attaches it to measJsonOb.
 * setParameter reads the isSuccessPDSCHRNTI0 flag that setResultData sets, so that order must
 * hold. jsonLoadParamForReplay works the other way: it reads the stored strings, sends each as a
 * SET_PARM action through AppController_CSA, and returns a small map of result indexes.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.features.ParameterDefineSettingCSA.GlobalLoggingType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

import static com.alvivo.features.ParameterDefineSettingCSA.GetAnalType;
import static com.alvivo.features.ParameterDefineSettingCSA.GetProfile;
import static com.alvivo.features.ParameterDefineSettingCSA.GetTestModel;
import static com.alvivo.features.ParameterDefineSettingCSA.getHzStringEx;
import static com.alvivo.features.ParameterDefineSettingCSA.getOnOffString;
import static com.alvivo.lib.app.TechType.GetTechString;
import static com.alvivo.lib.util.NumbersUtil.convertType;

/**
 * Measurement record for the constellation test. result, resultMSG, parameter, measJsonOb,
 * store_f, logType, techType and scenarioVO are not declared here and are inherited through
 * MeasResultVO_Abs.
 */
public class MeasResultVO_NR_CONST extends MeasResultVO_Abs{

    /**
     * True when the PDSCH RNTI result code read in setResultData is 1 or 2. It is false on a
     * timeout, on any other code, and until setResultData runs. setParameter stores it as the PASS
     * or FAIL string under isSuccessPDSCHRNTI0, which replay reads back.
     */
    boolean isSuccessPDSCHRNTI0;

    /**
     * Builds an empty record: logType, techType and the result fields stay unset, and neither
     * setter runs. jsonLoadParamForReplay takes its tech type and log type as arguments, so it can
     * run on such an instance.
     */
    public MeasResultVO_NR_CONST() {
    }

    /**
     * Manual capture. logType is set before the setters because setParameter checks it to decide
     * whether to store the gate state. setResultData runs before setResultParam so that the RNTI
     * flag is ready.
     */
    public MeasResultVO_NR_CONST(Map dataMap) {
        this.logType = GlobalLoggingType.MANUAL;
        this.techType = TechType.NR5G_SETUP;

        setResultData(dataMap);
        setResultParam();
    }

    /**
     * Auto-test capture, in the same order as the manual constructor, with the scenario stored
     * before the setters run. With logType AUTO, no gate entry is written to parameter.
     */
    public MeasResultVO_NR_CONST(Global_AutoTestScenario scenarioVO, Map dataMap) {
        this.logType = GlobalLoggingType.AUTO;
        this.techType = TechType.NR5G_SETUP;

        this.scenarioVO = scenarioVO;

        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName(){
        // Command name comes from the NR5G_DL_CONSTELLATION measurement type, while getMeasName
        // uses the EVM_NR_CONST scenario entry; the two lookups are independent.
        return MeasurementType.GetMeasString(MeasurementType.NR5G_DL_CONSTELLATION);
    }

    @Override
    public String getMeasName(){
        return AutoTestScenarioType.MeasType.EVM_NR_CONST.getName_2();
    }

    /**
     * Fills result and resultMSG from one measurement's data map. The RAW bytes go to setMeasData
     * before the timeout check, so they are stored on the timeout path too. On timeout the code is
     * 9 and the message is a dash. Otherwise result is 1 only when the frequency-offset result is
     * 1 and the PDSCH RNTI result is 1 or 2. For example, offset 1 with RNTI 2 gives 1, offset 1
     * with RNTI 0 gives 0, and offset 0 with RNTI 1 gives 0.
     */
    @Override
    public void setResultData(Map<String, Object> dataMap) {
        float rnti0Evm;
        long getOffset;

        setMeasData((byte[]) dataMap.get("RAW"));
        // Only the key's presence is checked, so a timeout entry with any value, even false, takes
        // this branch.
        if(dataMap.containsKey("GLOBAL_AUTO:TIMEOUT")){
            isSuccessPDSCHRNTI0 = false;
            result = 9;
            resultMSG = "-";
        }else {
            // The EVM comes from index 7 of the channel-data array under a fixed NR5G prefix,
            // whereas the frequency-offset and result keys below are built from getTechName().
            rnti0Evm = NumbersUtil.convertType(float.class, dataMap.get("NR5G:DL_SUB:CH_DATA:EVM[7]")).floatValue();
            getOffset = NumbersUtil.convertType(long.class, dataMap.get(getTechName() + ":DL_SUB:FREQ_OFFSET_HZ")).longValue();

            int pdschRntiResult = NumbersUtil.convertType(int.class, dataMap.get(getTechName()+":DL_SUB:PDSCH_RNTI_RESULT")).intValue();
            int fixedRefResult = NumbersUtil.convertType(int.class, dataMap.get(getTechName()+":DL_SUB:FREQ_OFFSET_RESULT")).intValue();

            // Codes 1 and 2 both count as success; every other code, including 0, counts as
            // failure.
            isSuccessPDSCHRNTI0 = (pdschRntiResult == 2) || (pdschRntiResult == 1);

            if(fixedRefResult == 1 && ((pdschRntiResult == 2) || (pdschRntiResult == 1))){
                result = 1;
            }else {
                result = 0;
            }

            // The message shows the EVM with two decimals and a percent sign, then the offset as
            // formatted by getHzStringEx; an EVM of 3.2 starts it as "3.20% / ".
            resultMSG = String.format("%.2f%% / %s", rnti0Evm, getHzStringEx(getOffset, true));
        }
    }

    @Override
    public void setResultParam(){
        // The order is fixed: common data, then parameter, then data. setParameter finishes by
        // adding parameter to measJsonOb.
        setCommonData();
        setParameter();
        setData();
    }

    protected void setParameter(){
        // The scale is read as an int and widened to float, so String.valueOf gives it a decimal
        // part: a stored 3 is written as "3.0", not "3".
        float scale = convertType(int.class, store_f.GetData("NR5G:CONST:SCALE")).intValue();
        int analyzerTypeIdx = convertType(int.class, store_f.GetData("NR5G:ANAL_TYPE")).intValue();
        int testModelIdx = convertType(int.class, store_f.GetData("NR5G:TEST_MODEL")).intValue();
        int cellID = convertType(int.class, store_f.GetData("NR5G:CELL_ID")).intValue();
        int profileIdx = convertType(int.class, store_f.GetData("NR5G:STD_PROFILE")).intValue();
        long subcarrierSpacing = convertType(long.class, store_f.GetData("NR5G:REF_SUBCARRIER_SPACING")).longValue();
        int dlSlots = convertType(int.class, store_f.GetData("NR5G:FRAME:DL_SLOT")).intValue();
        int dlSymbol = convertType(int.class, store_f.GetData("NR5G:FRAME:DL_SYMBOL")).intValue();
        int ulSlots = convertType(int.class, store_f.GetData("NR5G:FRAME:UL_SLOT")).intValue();
        int ulSymbol = convertType(int.class, store_f.GetData("NR5G:FRAME:UL_SYMBOL")).intValue();

        float powerBoostPSS = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_PSS")).floatValue();
        float powerBoostSSS = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_SSS")).floatValue();
        float powerBoostPBCH = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_PBCH")).floatValue();
        float powerBoostPDCCH = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_PDCCH")).floatValue();
        float powerBoostPDSCHQPSK = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_PDSCH_QPSK")).floatValue();
        float powerBoostPDSCH16QAM = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_PDSCH_16QAM")).floatValue();
        float powerBoostPDSCH64QAM = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_PDSCH_64QAM")).floatValue();
        float powerBoostPDSCH256QAM = convertType(float.class, store_f.GetData("NR5G:PWR_BOOST_PDSCH_256QAM")).floatValue();
        float limitFrequencyOffset = convertType(float.class, store_f.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET")).floatValue();
        int subframe = convertType(int.class, store_f.GetData("NR5G:CONST:SUB_FRAME")).intValue();

        // Uses the flag set by setResultData; replay passes this string to
        // getTestResultIdxByString.
        String strIsSuccessPDSCHRNTI0 = isSuccessPDSCHRNTI0 ? "PASS" : "FAIL";

        float limitEVM_QPSK = convertType(float.class, store_f.GetData("NR5G:CONST:LIMIT:EVM_QPSK")).floatValue();
        float limitEVM_16QPSK = convertType(float.class, store_f.GetData("NR5G:CONST:LIMIT:EVM_16QAM")).floatValue();
        float limitEVM_64QPSK = convertType(float.class, store_f.GetData("NR5G:CONST:LIMIT:EVM_64QAM")).floatValue();
        float limitEVM_256QPSK = convertType(float.class, store_f.GetData("NR5G:CONST:LIMIT:EVM_256QAM")).floatValue();

        // Values are stored as display strings. For example, a PSS boost of 3 becomes "3.00 dB"
        // and a frequency-offset limit of 0.1 becomes "0.10 ppm". Replay sends the unit-bearing
        // strings through unitConvert before converting them, while plain numbers such as cellID
        // and dlSlots are converted directly.
        parameter.addProperty("scale", String.valueOf(scale));
        parameter.addProperty("analyzerType", GetAnalType(analyzerTypeIdx));
        parameter.addProperty("testModel", GetTestModel(testModelIdx));
        parameter.addProperty("cellID", String.valueOf(cellID));
        parameter.addProperty("profile", GetProfile(profileIdx));
        parameter.addProperty("subcarrierSpacing", getHzStringEx(subcarrierSpacing, false));
        parameter.addProperty("dlSlots", String.valueOf(dlSlots));
        parameter.addProperty("dlSymbol", String.valueOf(dlSymbol));
        parameter.addProperty("ulSlots", String.valueOf(ulSlots));
        parameter.addProperty("ulSymbol", String.valueOf(ulSymbol));
        parameter.addProperty("powerBoostPSS", String.format("%.2f dB", powerBoostPSS));
        parameter.addProperty("powerBoostSSS", String.format("%.2f dB", powerBoostSSS));
        parameter.addProperty("powerBoostPBCH", String.format("%.2f dB", powerBoostPBCH));
        parameter.addProperty("powerBoostPDCCH", String.format("%.2f dB", powerBoostPDCCH));
        parameter.addProperty("powerBoostPDSCHQPSK", String.format("%.2f dB", powerBoostPDSCHQPSK));
        parameter.addProperty("powerBoostPDSCH16QAM", String.format("%.2f dB", powerBoostPDSCH16QAM));
        parameter.addProperty("powerBoostPDSCH64QAM", String.format("%.2f dB", powerBoostPDSCH64QAM));
        parameter.addProperty("powerBoostPDSCH256QAM", String.format("%.2f dB", powerBoostPDSCH256QAM));
        parameter.addProperty("limitFrequencyOffset", String.format("%.2f ppm", limitFrequencyOffset));
        parameter.addProperty("subframe", String.valueOf(subframe));
        parameter.addProperty("isSuccessPDSCHRNTI0", strIsSuccessPDSCHRNTI0);

        // The percent sign is passed as an argument rather than escaped, so a limit of 17.5 is
        // stored as "17.50 %" with a space. This differs from the "%.2f%%" form used in resultMSG.
        parameter.addProperty("limitQPSK", String.format("%.2f %s", limitEVM_QPSK, "%"));
        parameter.addProperty("limit16QAM", String.format("%.2f %s", limitEVM_16QPSK, "%"));
        parameter.addProperty("limit64QAM", String.format("%.2f %s", limitEVM_64QPSK, "%"));
        parameter.addProperty("limit256QAM", String.format("%.2f %s", limitEVM_256QPSK, "%"));

        // setNR_SSBLocationData returns the object used from here on, so the gate entry and the
        // final add go to the returned object. Replay also reads SSBLocation, rbOffset, k_SSB,
        // SSBOffset, SSBFrequency and timeInterval, which setParameter does not add itself.
        parameter = setNR_SSBLocationData(parameter);
        // The gate state is stored only for manual records, which matches replay reading gate only
        // in its MANUAL branch; an AUTO record has no gate entry.
        if(logType == GlobalLoggingType.MANUAL){
            int gateState = convertType(int.class, store_f.GetData("NR5G:GATE:STATE")).intValue();
            parameter.addProperty("gate", getOnOffString(gateState));
        }

        // Added last, so measJsonOb receives the fully built parameter object.
        measJsonOb.add("parameter", parameter);
    }

    /**
     * Reverses setParameter for a stored record. It reads every string up front, then the MANUAL
     * branch sends profile, gate and SSB configuration mode through Act, then the common settings
     * go through ActInit. Gson's get returns null for an absent member, so any missing key ends
     * the call with a NullPointerException at its getAsString. For isSuccessPDSCHRNTI0, that
     * happens only after all settings have been sent.
     */
    public Map jsonLoadParamForReplay(TechType techType, MeasurementType measType, JsonObject measJsonOb, GlobalLoggingType logType){
        // Default result index, kept for MANUAL records; only the AUTO branch replaces it with the
        // index of the stored result string.
        int resultStateIdx = 2;
        float offset;

        String techStr = GetTechString(techType);
        String measTypeStr = String.format("%s:%s", GetTechString(techType), MeasurementType.GetMeasString(measType));
        // The value 1 is sent as-is to PWR_BOOST_AUTO, and to OFFSET:CONFIG_MODE and BAND:CONFIG_MODE
        // unless the MANUAL branch set them. It is not the GSCN; that is sent as 7950 further down.
        int gscn = 1;

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        String analyzerTypeStr = paramJsonOb.get("analyzerType").getAsString();
        String testModelStr = paramJsonOb.get("testModel").getAsString();
        String cellIDStr = paramJsonOb.get("cellID").getAsString();
        String subcarrierSpacingStr = paramJsonOb.get("subcarrierSpacing").getAsString();
        String dlSlotsStr = paramJsonOb.get("dlSlots").getAsString();
        String dlSymbolStr = paramJsonOb.get("dlSymbol").getAsString();
        String ulSlotsStr = paramJsonOb.get("ulSlots").getAsString();
        String ulSymbolStr = paramJsonOb.get("ulSymbol").getAsString();
        String ssbLocationStr = paramJsonOb.get("SSBLocation").getAsString();
        String rbOffsetStr = paramJsonOb.get("rbOffset").getAsString();
        String k_SSBStr = paramJsonOb.get("k_SSB").getAsString();
        String ssbOffsetStr = paramJsonOb.get("SSBOffset").getAsString();
        String ssbFrequencyStr = paramJsonOb.get("SSBFrequency").getAsString();
        String timeIntervalStr = paramJsonOb.get("timeInterval").getAsString();

        String powerBoostPSS_Str = paramJsonOb.get("powerBoostPSS").getAsString();
        String powerBoostSSS_Str = paramJsonOb.get("powerBoostSSS").getAsString();
        String powerBoostPBCH_Str = paramJsonOb.get("powerBoostPBCH").getAsString();
        String powerBoostPDCCH_Str = paramJsonOb.get("powerBoostPDCCH").getAsString();

        String powerBoostPDSCHQPSK_Str = paramJsonOb.get("powerBoostPDSCHQPSK").getAsString();
        String powerBoostPDSCH16QAM_Str = paramJsonOb.get("powerBoostPDSCH16QAM").getAsString();
        String powerBoostPDSCH64QAM_Str = paramJsonOb.get("powerBoostPDSCH64QAM").getAsString();
        String powerBoostPDSCH256QAM_Str = paramJsonOb.get("powerBoostPDSCH256QAM").getAsString();

        String limitFreqOffsetStr = paramJsonOb.get("limitFrequencyOffset").getAsString();
        String limitQPSK_Str = paramJsonOb.get("limitQPSK").getAsString();
        String limit16QAM_Str = paramJsonOb.get("limit16QAM").getAsString();
        String limit64QAM_Str = paramJsonOb.get("limit64QAM").getAsString();
        String limit256QAM_Str = paramJsonOb.get("limit256QAM").getAsString();

        String freqStr = dataJsonOb.get("frequency").getAsString();
        String indicatorStr = dataJsonOb.get("indicator").getAsString();

        // offset is a top-level member of the record, not part of parameter or data.
        String offsetStr = measJsonOb.get("offset").getAsString();
        offset = convertType(float.class, offsetStr).floatValue();

        switch(logType){
            // AUTO records add the cable loss to the stored offset before it is sent. For example,
            // offset 1.5 with cable loss 2.0 sends 3.5 to OFFSET.
            case AUTO:
                String cableLossStr = measJsonOb.get("cableLoss").getAsString();
                offset = offset + convertType(float.class, cableLossStr).floatValue();

                String resultStr = measJsonOb.get("result").getAsString();
                resultStateIdx = getTestResultIdxByString(resultStr);
                break;
            // MANUAL records restore profile and gate at once through Act, ahead of the ActInit
            // batch below. They then apply the configuration mode that matches the stored SSB
            // location mode.
            case MANUAL:
                String profile = paramJsonOb.get("profile").getAsString();

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE",techStr), ParameterDefineSettingCSA.GetProfileByString(profile), true);

                String gateStateStr = paramJsonOb.get("gate").getAsString();
                int gateState = ParameterDefineSettingCSA.getOnOffIdxByString(gateStateStr);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", gateState, true);

                // Same SSBLocation string as ssbLocationStr, mapped to a mode index by
                // getBandOffsetString.
                String ssbLocationModeStr = paramJsonOb.get("SSBLocation").getAsString();
                int ssbLocationModeIdx = ParameterDefineSettingCSA.getBandOffsetString(ssbLocationModeStr);

                // Index 0 restores the offset configuration mode; index 1 restores the band
                // configuration mode and the stored GSCN. Any other index sends nothing here.
                switch (ssbLocationModeIdx){
                    case 0:
                        String offsetAuto = paramJsonOb.get("offsetAuto").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OFFSET:CONFIG_MODE",techStr), ParameterDefineSettingCSA.getAutoManualIdxByString(offsetAuto), true);
                        break;
                    case 1:
                        String bandAuto = paramJsonOb.get("bandAuto").getAsString();
                        String mGSCN = paramJsonOb.get("GSCN").getAsString();
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:BAND:CONFIG_MODE",techStr), ParameterDefineSettingCSA.getAutoManualIdxByString(bandAuto), true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:GSCN",techStr), convertType(int.class, mGSCN), true);

                        break;
                }

                break;
        }

        // Centre frequency and offset use the techStr prefix built from the techType argument,
        // while the settings below use a fixed NR5G prefix.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":CF", convertType(long.class, unitConvert(freqStr)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":OFFSET", offset, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:ANAL_TYPE", GetAnalType(analyzerTypeStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CELL_ID", convertType(int.class, cellIDStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:TEST_MODEL", GetTestModel(testModelStr), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", convertType(int.class, dlSlotsStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", convertType(int.class, dlSymbolStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", convertType(int.class, ulSlotsStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", convertType(int.class, ulSymbolStr), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL", convertType(int.class, unitConvert(timeIntervalStr)), true);
        // The two flags cannot both be true, since the index cannot be both 0 and 1; in AUTO both
        // are false, so every default below is sent. For example, a MANUAL record whose SSB
        // location maps to 0 keeps the offset mode from its branch and skips the default
        // OFFSET:CONFIG_MODE. It still receives BAND:CONFIG_MODE 1 and GSCN 7950.
        boolean manualOffsetMode = logType == GlobalLoggingType.MANUAL && ParameterDefineSettingCSA.getBandOffsetString(ssbLocationStr) == 0;
        boolean manualBandMode = logType == GlobalLoggingType.MANUAL && ParameterDefineSettingCSA.getBandOffsetString(ssbLocationStr) == 1;
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", ParameterDefineSettingCSA.getBandOffsetString(ssbLocationStr), true);
        if(!manualOffsetMode) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", gscn, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", convertType(int.class, rbOffsetStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", convertType(int.class, k_SSBStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", convertType(long.class, unitConvert(ssbOffsetStr)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", convertType(long.class, unitConvert(ssbFrequencyStr)), true);
        if(!manualBandMode) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:BAND:CONFIG_MODE", gscn, true);
        // The GSCN sent here is 7950. A MANUAL mode 1 record keeps the stored GSCN applied
        // through the MANUAL mode 1 branch above.
        if(!manualBandMode) AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN", 7950, true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:REF_SUBCARRIER_SPACING",  convertType(long.class, unitConvert(subcarrierSpacingStr)), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_AUTO", gscn, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PSS", convertType(float.class,unitConvert(powerBoostPSS_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_SSS", convertType(float.class,unitConvert(powerBoostSSS_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PBCH", convertType(float.class,unitConvert(powerBoostPBCH_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDCCH", convertType(float.class,unitConvert(powerBoostPDCCH_Str)), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_QPSK", convertType(float.class,unitConvert(powerBoostPDSCHQPSK_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_16QAM", convertType(float.class,unitConvert(powerBoostPDSCH16QAM_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_64QAM", convertType(float.class,unitConvert(powerBoostPDSCH64QAM_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:PWR_BOOST_PDSCH_256QAM", convertType(float.class,unitConvert(powerBoostPDSCH256QAM_Str)), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:FREQ_OFFSET",convertType(float.class,unitConvert(limitFreqOffsetStr)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_QPSK",convertType(float.class,unitConvert(limitQPSK_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_16QAM",convertType(float.class,unitConvert(limit16QAM_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_64QAM",convertType(float.class,unitConvert(limit64QAM_Str)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:EVM_256QAM",convertType(float.class,unitConvert(limit256QAM_Str)), true);

        // Activates the indicator named by the stored data string for this tech type.
        targetIndicatorActive(techType, indicatorStr);

        // Read only after every setting has been sent; the PASS or FAIL string written by
        // setParameter is turned back into a result index.
        String mPDSCH_resultStr = paramJsonOb.get("isSuccessPDSCHRNTI0").getAsString();

        // A concurrent map rejects null values; resultStateIdx is a primitive int, so its entry is
        // never null. The PDSCH entry uses the same key that setResultData reads for the RNTI
        // code.
        Map resultMap = Maps.newConcurrentMap();
        resultMap.put("AUTO:RESULT", resultStateIdx);
        resultMap.put("NR5G:DL_SUB:PDSCH_RNTI_RESULT", getTestResultIdxByString(mPDSCH_resultStr));

        return resultMap;
    }
}
