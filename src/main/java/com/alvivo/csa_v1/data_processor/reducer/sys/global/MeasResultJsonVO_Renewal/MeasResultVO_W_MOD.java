/*
 * Turns one WCDMA modulation accuracy result into a logged JSON record, and replays such a record
 * back onto the instrument settings. Unlike the code domain class, it holds no limits of its own.
 * The pass or fail of rho, RMS EVM, peak CDE and frequency error comes from result flags in the
 * data map, and setParameter only copies the store_f limits into the "parameter" block.
 * Constructors call setResultData before setResultParam, because setParameter logs the four flags
 * that setResultData sets. Replay reads the offset, frequency, indicator and slot index, plus
 * cable loss and result for auto logs.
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

public class MeasResultVO_W_MOD extends MeasResultVO_Abs {
    /**
     * These are per-metric verdicts. All four are forced false on timeout, so the log then shows
     * "FAIL" for each even though result is 9.
     */
    boolean isSuccessRHo;
    boolean isSuccessEvm;
    boolean isSuccessPeakCDE;
    boolean isSuccessFreqErr;


    public MeasResultVO_W_MOD() {
    }

    public MeasResultVO_W_MOD(Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        this.techType = TechType.WCDMA_SETUP;
        setResultData(dataMap);
        setResultParam();
    }

    public MeasResultVO_W_MOD(Global_AutoTestScenario scenarioVO, Map dataMap) {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = TechType.WCDMA_SETUP;
        this.scenarioVO = scenarioVO;
        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.WCDMA_MA_POLAR_VECTOR);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.EVM_WCDMA_MOD.getName_2();
    }

    @Override
    public void setResultData(Map<String, Object> dataMap) {
        setMeasData((byte[]) dataMap.get("RAW"));

        // A timeout entry replaces the measured values, storing result 9 and message "-" instead
        // of a pass or fail.
        if ((dataMap.containsKey("GLOBAL_AUTO:TIMEOUT"))) {
            this.isSuccessRHo = false;
            this.isSuccessEvm = false;
            this.isSuccessPeakCDE = false;
            this.isSuccessFreqErr = false;

            this.result = 9;
            this.resultMSG = "-";
        } else {
            Float rho = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":MA:RHO"));
            Float evm_rms = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":MA:EVM:RMS"));
            Float pk_cde = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":MA:CDE:PEAK"));
            Float freqErr = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":MA:ERR:FREQ"));

            // Each verdict is true only when the matching ":...:RESULT" entry converts to exactly
            // 1; any other value counts as a fail.
            this.isSuccessRHo = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":RHO:RESULT")) == (float) 1;
            this.isSuccessEvm = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":EVM:RMS:RESULT")) == (float) 1;
            this.isSuccessPeakCDE = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":CDE:PEAK:RESULT")) == (float) 1;
            this.isSuccessFreqErr = NumbersUtil.convertType(float.class, dataMap.get(getTechName() + ":ERR:FREQ:RESULT")) == (float) 1;

            String strRho = String.format("%.2f", rho);
            // The percent sign is appended outside the format string, so an RMS EVM of 2.3 is
            // shown as "2.30 %".
            String strEvmRMS = String.format("%.2f ", evm_rms) + "%";
            String strPkCDE = String.format("%.2f dB", pk_cde);
            String strFreqErr = String.format("%.2f Hz", freqErr);

            // The overall result is 1 only when all four verdicts pass. For example, rho 1.0, EVM
            // 2.3, peak CDE -35.1 and frequency error 12.5 with every flag at 1 give result 1 and
            // message "1.00 / 2.30 % / -35.10 dB / 12.50 Hz".
            this.result = isSuccessRHo && isSuccessEvm && isSuccessPeakCDE && isSuccessFreqErr ? 1 : 0;
            this.resultMSG = String.format("%s / %s / %s / %s", strRho, strEvmRMS, strPkCDE, strFreqErr);
        }

    }

    @Override
    public void setResultParam() {
        setCommonData();
        setParameter();
        setData();
    }

    protected void setParameter() {
        String cmdStr = String.format("%s:%s", getTechName(), getMeasCmdName());
        String strResultRHO = this.isSuccessRHo ? "PASS" : "FAIL";
        String strResultEVM = this.isSuccessEvm ? "PASS" : "FAIL";
        String strResultPeakCDE = this.isSuccessPeakCDE ? "PASS" : "FAIL";
        String strResultFreqErr = this.isSuccessFreqErr ? "PASS" : "FAIL";
        // The scale is converted to int and then widened to float, so a stored 10 is logged as
        // "10.0".
        float scale = NumbersUtil.convertType(int.class, store_f.GetData(cmdStr + ":SCALE"));
        int slotIdx = NumbersUtil.convertType(int.class, store_f.GetData(cmdStr + ":SLOT:INDEX"));
        float rhoThresholdMin = NumbersUtil.convertType(float.class, store_f.GetData(cmdStr + ":LIMIT:RHO_MIN"));
        float evmThresholdMax = NumbersUtil.convertType(float.class, store_f.GetData(cmdStr + ":LIMIT:EVM_MAX"));
        float peakCDEThresholdMax = NumbersUtil.convertType(float.class, store_f.GetData(cmdStr + ":LIMIT:PEAK_CDE_MAX"));
        // The frequency error limit is read as a long and logged with "%d ppm", while the rho and
        // EVM limits are logged by String.valueOf with no unit.
        long freqErrorThresholdMax = NumbersUtil.convertType(long.class, store_f.GetData(cmdStr + ":LIMIT:FREQ_OFFSET"));


        parameter.addProperty("isSuccessRHo", strResultRHO);
        parameter.addProperty("isSuccessEvm", strResultEVM);
        parameter.addProperty("isSuccessPeakCDE", strResultPeakCDE);
        parameter.addProperty("isSuccessFreqErr", strResultFreqErr);
        parameter.addProperty("scale", String.valueOf(scale));
        parameter.addProperty("slotIndex", String.valueOf(slotIdx));
        parameter.addProperty("RhoThresholdMin", String.valueOf(rhoThresholdMin));
        parameter.addProperty("EVMThresholdMax", String.valueOf(evmThresholdMax));
        parameter.addProperty("peakCDEThresholdMax", String.format("%.2f dB", peakCDEThresholdMax));
        parameter.addProperty("freqErrorThresholdMax", String.format("%d ppm", freqErrorThresholdMax));

        measJsonOb.add("parameter", parameter);
    }

    //result(testResult)값을 반환한다.
    //Manual/Auto기능에서 모두 사용할 수 있도록 되어있음
    public int jsonLoadParamForReplay(TechType techType, MeasurementType measType, JsonObject measJsonOb, ParameterDefineSettingCSA.GlobalLoggingType logType) {
        String techStr = TechType.GetTechString(techType);
        String strMeasCMD = String.format("%s:%s", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        // Only the slot index is taken from the "parameter" block; the four verdicts and the
        // limits logged there are not read back.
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

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":CF", NumbersUtil.convertType(long.class, unitConvert(freqStr)), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":OFFSET", offset, true);
        // Like the frequency, the slot index string passes through unitConvert before conversion,
        // here to int. It is sent under the POLAR_V slot key rather than a CDP one.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":POLAR_V:SLOT:INDEX", NumbersUtil.convertType(int.class, unitConvert(slotIdxStr)), true);
        targetIndicatorActive(techType, indicatorStr);

        return resultStateIdx;
    }
}
