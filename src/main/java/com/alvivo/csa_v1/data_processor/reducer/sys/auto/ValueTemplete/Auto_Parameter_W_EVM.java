/*
 * Holds the string settings and pass/fail state for an EVM measurement item in an automatic test,
 * and parses the strings into numbers when they are read. MeasDataProcessing handles each
 * measurement reply: it sends the response, updates progress and calls SetResult. SetResult judges
 * rho, EVM, peak CDE and frequency error against the thresholds and fills measResultMap. After the
 * last run it publishes GetResults; otherwise it requests the next measurement. Threshold getters
 * treat null or empty text as 0, and the EVM and rho getters strip a percent sign from the stored
 * field itself.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class Auto_Parameter_W_EVM extends AbsAutoParameter {

    @Expose
    String centerFrequency;
    @Expose
    String attenuatorMode;
    @Expose
    String attenuator;
    @Expose
    String ampOffset;
    @Expose
    String lna;
    @Expose
    String slotIndex;

    @Expose
    String rhoThresholdMin;
    @Expose
    String evmThresholdMax;
    @Expose
    String peakCDEThresholdMax;
    @Expose
    String freqErrorThresholdMax;


    /**
     * Each pass flag stays false until SetResult runs; the getters below unbox these values.
     */
    @Expose
    Boolean isSuccessEvm = false;
    @Expose
    Boolean isSuccessPeakCDE = false;
    @Expose
    Boolean isSuccessRHo = false;
    @Expose
    Boolean isSuccessFreqErr = false;

    public Auto_Parameter_W_EVM() {
    }

    public String getName() {
        return "EVM";
    }

    /**
     * Null and the empty string both count as missing; any other value, including text of only
     * spaces, counts as present.
     */
    public Boolean isParameterNullCheck(Object parameter){

        if(parameter == null){
            return true;
        }else {

            return "".equals(parameter);
        }
    }

    /**
     * Returns the names of missing settings joined by commas, or an empty string when all ten are
     * set; for example, missing lna and slotIndex give "lna,slotIndex".
     */
    @Override
    public String isParameterNullCheck(){

        String failParam = "";
        if(isParameterNullCheck(centerFrequency)) {
            failParam += "centerFrequency,";
        }
        if(isParameterNullCheck(attenuatorMode)) {
            failParam += "attenuatorMode,";
        }
        if(isParameterNullCheck(attenuator)) {
            failParam += "attenuator,";
        }
        if(isParameterNullCheck(ampOffset)) {
            failParam += "ampOffset,";
        }
        if(isParameterNullCheck(lna)) {
            failParam += "lna,";
        }
        if(isParameterNullCheck(slotIndex)) {
            failParam += "slotIndex,";
        }
        if(isParameterNullCheck(rhoThresholdMin)) {
            failParam += "rhoThresholdMin,";
        }
        if(isParameterNullCheck(evmThresholdMax)) {
            failParam += "evmThresholdMax,";
        }
        if(isParameterNullCheck(peakCDEThresholdMax)) {
            failParam += "peakCDEThresholdMax,";
        }
        if(isParameterNullCheck(freqErrorThresholdMax)) {
            failParam += "freqErrorThresholdMax,";
        }
        // Drops the trailing comma left by the last append.
        if(failParam.length() > 0) {
            failParam = failParam.substring(0, failParam.length() - 1);
        }
        return failParam;
    }

    public Long getCenterFrequency() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }

    /**
     * An unset mode falls back to the AUTO value.
     */
    public int getAttenuatorMode() {
        if (attenuatorMode == null || "".equals(attenuatorMode)) {
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        } else {
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
        }
    }

    public float getAttenuator() {
        if (attenuator == null || "".equals(attenuator)) return 0.0f;
        else return NumbersUtil.convertType(float.class, attenuator);
    }

    public int getLNAMode() {
        return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(lna);
    }

    /**
     * Passes slotIndex straight to NumbersUtil, with no default for null or empty text.
     */
    public int getSlotIndex() {
        return NumbersUtil.convertType(int.class, slotIndex);
    }

    public String getSlotIndexString() {
        return slotIndex;
    }

    public float getEvmThresholdMax() {
        if (evmThresholdMax == null || "".equals(evmThresholdMax)) return 0.0f;
        else {
            // Strips the percent sign in place, so after the first call getEvmThresholdMaxString
            // returns the bare number; "5%" becomes "5" and parses to 5.0.
            if(evmThresholdMax.contains("%")) {
                evmThresholdMax = evmThresholdMax.replace("%", "");
            }
            return NumbersUtil.convertType(float.class, evmThresholdMax);
        }
    }

    public String getEvmThresholdMaxString() {
        return evmThresholdMax;
    }

    public float getPeakCDEThresholdMax() {
        if (peakCDEThresholdMax == null || "".equals(peakCDEThresholdMax)) return 0.0f;
        else return ParameterReducer_AUTO_F.PowerStringToFloatValue(peakCDEThresholdMax);
    }

    public String getPeakCDEThresholdMaxString() {
        return peakCDEThresholdMax;
    }

    /**
     * The threshold is parsed as a Hz value into a long, then widened to float.
     */
    public float getFreqErrorThresholdMax() {
        if (freqErrorThresholdMax == null || "".equals(freqErrorThresholdMax)) return 0.0f;
        else return ParameterReducer_AUTO_F.HzStringToLongValue(freqErrorThresholdMax);
    }

    public String getFreqErrorThresholdMaxString() {
        return freqErrorThresholdMax;
    }

    public float getRhoThresholdMin() {
        if (rhoThresholdMin == null || "".equals(rhoThresholdMin)) return 0.0f;
        else {
            // Strips the percent sign in place, as for the EVM threshold, which changes what
            // getRhoThresholdMinString returns.
            if(rhoThresholdMin.contains("%")) {
                rhoThresholdMin = rhoThresholdMin.replace("%", "");
            }
            return NumbersUtil.convertType(float.class, rhoThresholdMin);
        }
    }

    public String getRhoThresholdMinString() {
        return rhoThresholdMin;
    }

    public boolean getIsSuccessRHo(){
        return isSuccessRHo;
    }
    public boolean getIsSuccessEvm(){
        return isSuccessEvm;
    }

    public boolean getIsSuccessPeakCDE(){
        return isSuccessPeakCDE;
    }
    public boolean getIsSuccessFreqErr(){
        return isSuccessFreqErr;
    }

    @Override
    public String GetParameterName() {
        return "EVM";
    }

    @Override
    public void SetResult(Map measDataSet) {
        // Each measurement key is the tech string from TECH_TYPE followed by a suffix, as in
        // <tech>:MA:RHO.
        TechType techType = (TechType)measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);
        Float rho = NumbersUtil.convertType(float.class, measDataSet.get(TechStr + ":MA:RHO"));
        Float evm_rms = NumbersUtil.convertType(float.class, measDataSet.get(TechStr + ":MA:EVM:RMS"));
        Float pk_cde = NumbersUtil.convertType(float.class, measDataSet.get(TechStr + ":MA:CDE:PEAK"));
        Float freqErr = NumbersUtil.convertType(float.class, measDataSet.get(TechStr + ":MA:ERR:FREQ"));

        // Rho must exceed its minimum, while the other three values must stay below their maxima.
        // The comparisons are strict, so a value equal to its threshold fails. Frequency error is
        // compared by magnitude, so -30 Hz passes a 50 Hz limit.
        isSuccessRHo = getRhoThresholdMin() < rho;
        isSuccessEvm = getEvmThresholdMax() > evm_rms;
        isSuccessPeakCDE = getPeakCDEThresholdMax() > pk_cde;
        isSuccessFreqErr= getFreqErrorThresholdMax() > Math.abs(freqErr);

        String strRho = String.format("%.2f", rho);
        // The percent sign is appended after formatting because a bare % in the pattern would be
        // read as a conversion.
        String strEvmRMS = String.format("%.2f ",evm_rms) + "%";
        String strPkCDE = String.format("%.2f dB",pk_cde);
        String strFreqErr = String.format("%.2f Hz",freqErr);

        // DATA reads like "0.99 / 3.20 % / -40.00 dB / 12.00 Hz".
        String dataMsg = String.format("%s / %s / %s / %s",
                strRho,
                strEvmRMS,
                strPkCDE,
                strFreqErr);

        // FLAG is 1 only when all four checks pass, and 0 otherwise.
        int isSuccess = isSuccessEvm == true && isSuccessPeakCDE == true && isSuccessRHo == true && isSuccessFreqErr == true? 1 : 0;

        measResultMap.put("EVM_RESULT", (isSuccessEvm == true ? "PASS" : "FAIL"));
        measResultMap.put("PK_CDE_RESULT", (isSuccessPeakCDE == true ? "PASS" : "FAIL"));
        measResultMap.put("RHO_RESULT",(isSuccessRHo == true ? "PASS" : "FAIL"));
        measResultMap.put("FREQ_ERR_RESULT",(isSuccessFreqErr == true ? "PASS" : "FAIL"));
        // OVF is always false for this item.
        measResultMap.put("OVF", false);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", isSuccess);

        measResultMap.put("DATA", dataMsg);
        // FREQ holds the parsed center frequency; PATH, RX_TX, SERVICE_NAME and BAND_WIDTH take
        // inherited fields.
        measResultMap.put("FREQ", getCenterFrequency());
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH", bandwidth);

        // TEST_TIME stores the epoch milliseconds as a string.
        measResultMap.put("TEST_TIME", System.currentTimeMillis()+"");
    }

    @Override
    public void MeasDataProcessing(Auto_Service as, Action_F act, Map<String, Object> dataSet) {
        // Base processing runs before any response or result handling.
        super.MeasDataProcessing(as, act, dataSet);

        // A data set with fewer than three entries is treated as a reply without measurement data.
        // The OK response is still sent, and default results are set for the center frequency
        // without counting a measurement.
        if(dataSet.size()<3){

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(act, getCenterFrequency());
        }
        else{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            // The count goes down before progress is computed, so the state equals max minus the
            // new count; for example, max 5 and a count of 4 give state 1.
            DecreaseMeasCount();
            Map<String, Object> progessData = Maps.newHashMap();
            int max =  GetMeasCountMax();
            int current =  max - GetMeasCount();
            progessData.put("PROGRESS_MAX",  max);
            progessData.put("PROGRESS_STATE",  current);
            act.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", progessData, false));

            // Results are computed before the last-measure check, so the final publish includes
            // this reply.
            SetResult(dataSet);
            if(IsLastMeasure() == true) act.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
            else {
                // On other runs, the stored current parameter gets a response timeout check, and
                // the next measurement is requested with <tech>:MEAS:START:POLAR_V.
                IAutoParameter currentParameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
                ParameterReducer_AUTO_F.responseTimeOutCheck(currentParameter, false);
                act.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString()+ ":MEAS:START:POLAR_V", 0, false));
            }
        }
    }

    public void setOffset(float val){
        ampOffset = String.valueOf(val);
    }

    /**
     * Any parse failure, including a null offset, yields 0.
     */
    public float getOffset() {
        try {
            return Float.parseFloat(ampOffset);
        }catch (Exception e){
            return 0.0f;
        }
    }
}
