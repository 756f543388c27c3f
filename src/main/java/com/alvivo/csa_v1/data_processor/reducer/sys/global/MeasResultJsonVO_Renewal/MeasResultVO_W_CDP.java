/*
 * Turns one WCDMA code domain power result into a logged JSON record, and replays such a record
 * back onto the instrument settings. A constructor loads the CPICH limits from store_f.
 * setResultData then judges the measured CPICH against those limits. setResultParam writes the
 * common data, the "parameter" block and the data block into measJsonOb. jsonLoadParamForReplay
 * reads back the "parameter", "data" and "offset" fields, plus "cableLoss" and "result" for auto
 * logs, and issues SET_PARM actions from them.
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

public class MeasResultVO_W_CDP extends MeasResultVO_Abs {
    /**
     * These are exclusive CPICH limits read from store_f under "<tech>:<meas cmd>:LIMIT:...". They
     * must be set before setResultData runs, since it compares the measured CPICH against them.
     */
    float CPICH_MIN;
    float CPICH_MAX;
    /**
     * This is also false on timeout, so setParameter then logs "FAIL" even though result is 9.
     */
    boolean isSuccessCPICH;


    public MeasResultVO_W_CDP() {
    }

    public MeasResultVO_W_CDP(Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        this.techType = TechType.WCDMA_SETUP;
        String cmdStr = String.format("%s:%s", getTechName(), getMeasCmdName());
        // The limits are loaded before setResultData because its pass test reads them.
        // setResultParam comes last because setParameter reads the flag that setResultData sets.
        this.CPICH_MIN = NumbersUtil.convertType(float.class, store_f.GetData(cmdStr + ":LIMIT:CPICH_MIN"));
        this.CPICH_MAX = NumbersUtil.convertType(float.class, store_f.GetData(cmdStr + ":LIMIT:CPICH_MAX"));
        setResultData(dataMap);
        setResultParam();
    }

    //Auto에서 사용할 CDP 생성자
    public MeasResultVO_W_CDP(Global_AutoTestScenario scenarioVO, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = TechType.WCDMA_SETUP;
        this.scenarioVO = scenarioVO;
        String cmdStr = String.format("%s:%s", getTechName(), getMeasCmdName());
        this.CPICH_MIN = NumbersUtil.convertType(float.class, store_f.GetData(cmdStr + ":LIMIT:CPICH_MIN"));
        this.CPICH_MAX = NumbersUtil.convertType(float.class, store_f.GetData(cmdStr + ":LIMIT:CPICH_MAX"));
        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.WCDMA_CODE_DOMAIN);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.CDP.getName_2();
    }

    @Override
    public void setResultData(Map<String, Object> dataMap) {
        setMeasData((byte[]) dataMap.get("RAW"));

        // A timeout entry overrides any measured value, storing result 9 and message "-" instead
        // of a pass or fail.
        if ((dataMap.containsKey("GLOBAL_AUTO:TIMEOUT"))) {
            this.isSuccessCPICH = false;
            this.result = 9;
            this.resultMSG = "-";
        } else {
            Float cpich = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":CDP:POWER:CPICH"));

            // Both bounds are strict. With limits -10 and 0, a CPICH of -10 fails, while -5.123
            // passes and is shown as "-5.12 dBc".
            this.isSuccessCPICH = ((CPICH_MIN < cpich) && (cpich < CPICH_MAX));
            this.result = this.isSuccessCPICH ? 1 : 0;
            this.resultMSG = String.format("%.2f dBc", cpich);
        }
    }

    @Override
    public void setResultParam() {
        // Both constructors run this after setResultData, so the pass flag that setParameter logs
        // is already decided.
        setCommonData();
        setParameter();
        setData();
    }

    protected void setParameter() {
        String cmdStr = String.format("%s:%s", getTechName(), getMeasCmdName());
        String strResultCPICH = this.isSuccessCPICH ? "PASS" : "FAIL";
        int measTypeIdx = NumbersUtil.convertType(int.class, store_f.GetData(cmdStr + ":MEAS_POWER:TYPE"));
        int slotIdx = NumbersUtil.convertType(int.class, store_f.GetData(cmdStr + ":SLOT:INDEX"));
        float thresholdMin = NumbersUtil.convertType(float.class, this.CPICH_MIN);
        float thresholdMax = NumbersUtil.convertType(float.class, this.CPICH_MAX);

        // The measure power type is stored as an index but logged as its string name.
        // jsonLoadParamForReplay turns the name back into an index with getIdxByString.
        String strMeasType = ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.toStrValueByIndex(measTypeIdx);

        parameter.addProperty("isSuccessCPICH", strResultCPICH);
        parameter.addProperty("measType", strMeasType);
        parameter.addProperty("slotIndex", String.valueOf(slotIdx));
        parameter.addProperty("thresholdMin", String.format("%.2f dBc", thresholdMin));
        parameter.addProperty("thresholdMax", String.format("%.2f dBc", thresholdMax));
        measJsonOb.add("parameter", parameter);
    }

    //result(testResult)값을 반환한다.
    //Manual/Auto기능에서 모두 사용할 수 있도록 되어있음
    public int jsonLoadParamForReplay(TechType techType, MeasurementType measType, JsonObject measJsonOb, ParameterDefineSettingCSA.GlobalLoggingType logType) {
        String techStr = TechType.GetTechString(techType);
        String strMeasCMD = String.format("%s:%s", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        String measTypeStr = paramJsonOb.get("measType").getAsString();
        String slotIdxStr = paramJsonOb.get("slotIndex").getAsString();

        String freqStr = dataJsonOb.get("frequency").getAsString();
        String indicatorStr = dataJsonOb.get("indicator").getAsString();
        String offsetStr = measJsonOb.get("offset").getAsString();
        float offset = NumbersUtil.convertType(float.class, offsetStr);

        // Manual logs keep 2 as the returned result index; only auto logs carry a "result" string
        // to parse.
        int resultStateIdx = 2;

        switch (logType) {
            case AUTO:
                //  cableLoss 파싱해서 넣어야함
                String cableLossStr = measJsonOb.get("cableLoss").getAsString();
                // The offset sent to the instrument is the logged offset plus the cable loss, so
                // 1.5 plus 2.0 gives 3.5.
                offset += NumbersUtil.convertType(float.class, cableLossStr);

                // result 데이터를 파싱해서 결과 인덱스를 얻는다
                String resultStr = measJsonOb.get("result").getAsString();
                resultStateIdx = getTestResultIdxByString(resultStr);
                break;

            case MANUAL:
                break;
        }

        // Frequency, offset, measure power type and slot index are pushed as SET_PARM actions
        // before the indicator is restored. The frequency string goes through unitConvert and then
        // to long.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF", NumbersUtil.convertType(long.class, unitConvert(freqStr)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":OFFSET", offset, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CDP:MEAS_POWER:TYPE", ParameterDefineSettingCSA.E_WCDMA_MeasPowerType.getIdxByString(measTypeStr), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CDP:SLOT:INDEX", NumbersUtil.convertType(int.class, slotIdxStr), true);
        targetIndicatorActive(techType, indicatorStr);

        return resultStateIdx;
    }
}
