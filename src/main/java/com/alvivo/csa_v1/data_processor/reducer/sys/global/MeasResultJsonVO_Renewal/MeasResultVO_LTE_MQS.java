/*
 * Builds the result record for an LTE MQS measurement and can later push a saved record's settings
 * back to the instrument for replay. Each data constructor sets the logging type (manual or auto)
 * and the tech type before calling setResultData and then setResultParam, because setParameter
 * reads logType. setResultData turns the incoming map into a result code and a short message.
 * setResultParam then fills the shared JSON: common fields, the parameter block and the data
 * block. jsonLoadParamForReplay works only from the JsonObject it is given, sends frequency,
 * offset and attenuation settings, and returns a result index.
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

public class MeasResultVO_LTE_MQS extends MeasResultVO_Abs{

    public MeasResultVO_LTE_MQS() {}
    public MeasResultVO_LTE_MQS(Map dataMap) {
        logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        techType = TechType.LTE_SETUP;
        setResultData(dataMap);
        setResultParam();
    }
    public MeasResultVO_LTE_MQS(Global_AutoTestScenario scenarioVO, Map dataMap) {
        logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        techType = TechType.LTE_SETUP;
        this.scenarioVO = scenarioVO;
        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.LTE_DL_MQS);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.EVM_LTE_MQS.getName_2();
    }

    @Override
    public void setResultData(Map<String, Object> dataMap) {
        // The raw bytes are cast straight from the "RAW" entry, so a non-byte[] value there throws
        // ClassCastException.
        setMeasData(((byte[]) dataMap.get("RAW")));

        // When the timeout key is present, no measurement keys are read: the code is forced to 9
        // and the message to "-".
        if (dataMap.containsKey("GLOBAL_AUTO:TIMEOUT")) {
            result = 9;

            resultMSG = "-";
        } else {
            // Keys are the tech name followed by the MQS suffix, so the map must use the same tech
            // prefix that getTechName returns.
            float frameFreqErr = NumbersUtil.convertType(float.class , dataMap.get(getTechName() + ":MQS:FRAME:ERR"));
            float rsMeas = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":MQS:FRAME:RS_EVM"));

            String strFreqOffsetThre = String.format("%.2f Hz", frameFreqErr );
            String strRS_Meas = String.format("%.2f ", rsMeas) + "%";
            // For example, an error of 12.3 and an RS EVM of 1.5 give "12.30 Hz / 1.50 %".
            resultMSG = String.format("%s / %s", strFreqOffsetThre, strRS_Meas);

            // 0: pass, 1: fail, 9: timeout, anything else: 2
            int measResult = NumbersUtil.convertType(int.class,dataMap.get(getTechName()+":MQS:MEAS_RESULT"));
            switch (measResult) {
                case 0:
                    result = 0;
                    break;
                case 1:
                    result = 1;
                    break;
                case 9:
                    result = 9;
                    break;
                default:
                    result = 2;
            }
        }
    }

    @Override
    public void setResultParam() {
        // The order matters: setParameter attaches the finished parameter object to measJsonOb, so
        // it runs after the common fields are set.
        setCommonData();
        setParameter();
        setData();
    }

    protected void setParameter() {
        // These values come from the current stored settings through store_f, not from the result
        // map.
        int profileIdx = NumbersUtil.convertType(int.class, store_f.GetData("LTE:STD_PROFILE"));
        int subframe = NumbersUtil.convertType(int.class, store_f.GetData("LTE:CONST:SUB_FRAME"));

        float freqOffset = NumbersUtil.convertType(float.class, store_f.GetData("LTE:MQS:LIMIT:FREQ_OFFSET"));
        int timeAlignment = NumbersUtil.convertType(int.class, store_f.GetData("LTE:MQS:LIMIT:TIME_ALIGNMENT_ERR"));

        parameter.addProperty("profile", ParameterDefineSettingCSA.GetProfile(profileIdx));
        parameter.addProperty("subframe", String.valueOf(subframe));
        // For example, a limit of 0.1 becomes "0.10 ppm", and a time alignment of 130 becomes "130
        // ns".
        parameter.addProperty("freqOffset", String.format("%.2f ppm", freqOffset));
        parameter.addProperty("timeAlignment", String.format("%d %s", timeAlignment, "ns"));

        // The gate entry is added only for manual logging with the debug time-gate feature on. Its
        // state is read from the LTE:GATE:STATE key.
        if (logType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL && FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
            int gateState = NumbersUtil.convertType(int.class , store_f.GetData("LTE:GATE:STATE"));
            parameter.addProperty("gate", ParameterDefineSettingCSA.getOnOffString(gateState));
        }

        // This add runs after every property, including the optional gate entry, has been set.
        measJsonOb.add("parameter", parameter);
    }

    /**
     * Reads the saved record's data block for frequency and indicator, and the top-level offset.
     * It sends centre frequency, offset and attenuation mode 0 as SET_PARM actions, activates the
     * indicator, and returns the result index.
     */
    public int jsonLoadParamForReplay(TechType techType, MeasurementType measType, JsonObject measJsonOb, ParameterDefineSettingCSA.GlobalLoggingType logType) {

        String techStr = TechType.GetTechString(techType);
        String measStr = String.format("%s:%s", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));

        JsonObject jsonOb_param = measJsonOb.getAsJsonObject("parameter");
        JsonObject jsonOb_data = measJsonOb.getAsJsonObject("data");

        String freqStr = jsonOb_data.get("frequency").getAsString();
        String indicatorStr = jsonOb_data.get("indicator").getAsString();
        String offsetStr = measJsonOb.get("offset").getAsString();
        float offset = NumbersUtil.convertType(float.class , offsetStr);

        // Manual records keep index 2, because only auto records carry a stored result string.
        int resultStateIdx = 2;

        switch (logType) {
            case AUTO:
                // Auto records add the stored cable loss to the offset before it is sent. For
                // example, offset 1.5 plus cable loss 2.0 sends 3.5 as OFFSET.
                String cableLossStr = measJsonOb.get("cableLoss").getAsString();
                offset += NumbersUtil.convertType(float.class , cableLossStr);
                String resultStr = measJsonOb.get("result").getAsString();
                resultStateIdx = getTestResultIdxByString(resultStr);
                break;
            default:
                break;
        }

        // The frequency text goes through unitConvert and then becomes a long for the CF
        // parameter.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF", NumbersUtil.convertType(long.class ,  unitConvert(freqStr)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":OFFSET", offset, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN_MODE", 0, true);

        targetIndicatorActive(techType, indicatorStr);

        return resultStateIdx;
    }
}
