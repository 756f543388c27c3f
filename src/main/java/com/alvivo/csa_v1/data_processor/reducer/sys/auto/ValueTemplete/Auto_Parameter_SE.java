/*
 * Holds an SE auto-test item's settings as JSON-filled text fields plus an array of ranges, and
 * converts them to instrument values through getters. `SetResult` reads the per-range peak powers
 * from the measurement map for the trace selected in the data store. It joins them into a dBm
 * text, takes the carrier center from the stored start and stop frequencies, and records the pass
 * flag. `MeasDataProcessing` follows the same count-down and progress flow as the other auto
 * items. Here the progress update and the next sweep command, prefixed with the tech type, are
 * linked straight onto the action chain without any delay.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class Auto_Parameter_SE extends AbsAutoParameter
{
    @Expose String referenceLevel;
    @Expose String attenuatorMode;
    @Expose String attenuator;
    @Expose String traceMode;
    @Expose String traceType;
    @Expose String offset;
    @Expose String detector;
    /**
     * This array is only checked for a null reference; its elements are not validated here.
     */
    @Expose Auto_Parameter_SE_Range[] range;
    @Expose String carrierStartFreq;
    @Expose String carrierStopFreq;
    /**
     * `SetResult` overwrites this with the formatted center of the stored carrier start and stop
     * frequencies.
     */
    @Expose String carrierFreq;

    /**
     * Returns 0 when `offset` is null or not a number, because `parseFloat` throws in both cases.
     */
    public float getOffset() {
        float result = 0;
        try{
            result = Float.parseFloat(this.offset);
        }catch (Exception e){
            result = 0;
        }
        return result;
    }
    public void setOffset(float offset) {
        this.offset = String.valueOf(offset);
    }
    public int getAttenuatorMode() {
        int result = 0;
        if(attenuatorMode == null || "".equals(attenuatorMode)) {
            result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        }else{
            result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
        }
        return result;
    }
    public float getAttenuator() {
        float result = 0;
        if(attenuator == null || "".equals(attenuator)) {
            result = 0;
        }else{
            result = NumbersUtil.convertType(float.class, attenuator).floatValue();
        }
        return result;
    }
    /**
     * Only "" maps to 0 here; a null level is passed on to `convertType`.
     */
    public int getReferenceLevel() {
        int result = 0;
        if("".equals(referenceLevel)) {
            result = 0;
        }else{
            result = NumbersUtil.convertType(int.class, referenceLevel).intValue();
        }
        return result;
    }
    public int getTraceMode() {
        return ParameterReducer_AUTO_F.TraceModeValueStringToIntValue(traceMode);
    }
    public int getTraceType() {
        return ParameterReducer_AUTO_F.TraceTypeValueStringToIntValue(traceType);
    }
    public int getDetector() {
        return ParameterReducer_AUTO_F.TraceDetectorValueStringToIntValue(detector);
    }
    public String getTraceModeString() {
        return traceMode;
    }
    public String getTraceTypeString() {
        return traceType;
    }
    public String getDetectorString() {
        return detector;
    }
    public long getCarrierFreq() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(carrierFreq);
    }
    public long getCarrierStartFreq() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(carrierStartFreq);
    }
    public long getCarrierStopFreq() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(carrierStopFreq);
    }
    public String getCarrierStartFreqString() {
        return carrierStartFreq;
    }
    public String getCarrierStopFreqString() {
        return carrierStopFreq;
    }
    public Auto_Parameter_SE_Range[] getRange() {
        return range;
    }

    public String getName() {
        return "SE";
    }

    @Override
    public String GetParameterName() {
        return "SE";
    }

    public Boolean isParameterNullCheck(Object param){
        if (null == param) return true;
        return "".equals(param);
    }

    /**
     * Uses the same rule as the single-value check: names are comma-joined with the trailing comma
     * removed. `range` is reported only when the array reference is null.
     */
    @Override
    public String isParameterNullCheck() {
        String failParam = "";

        if(isParameterNullCheck(referenceLevel))
            failParam += "referenceLevel" +",";
        if(isParameterNullCheck(attenuatorMode))
            failParam += "attenuatorMode" +",";
        if(isParameterNullCheck(attenuator))
            failParam += "attenuator" +",";
        if(isParameterNullCheck(offset))
            failParam += "offset" +",";
        if(isParameterNullCheck(traceMode))
            failParam += "traceMode" +",";
        if(isParameterNullCheck(traceType))
            failParam += "traceType" +",";
        if(isParameterNullCheck(detector))
            failParam += "detector" +",";
        if(isParameterNullCheck(carrierStartFreq))
            failParam += "carrierStartFreq" +",";
        if(isParameterNullCheck(carrierStopFreq))
            failParam += "carrierStopFreq" +",";
        if(isParameterNullCheck(range))
            failParam += "range" +",";
        if( failParam.length() > 0){
            failParam = failParam.substring(0, failParam.length()-1);
        }
        return failParam;
    }

    @Override
    public void SetResult(Map measDataSet) {
        // The tech string taken from `TECH_TYPE` prefixes every SE key read below.
        TechType techType = (TechType) measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);

        // The range count sizes the peak array, so a count of 0 leaves an empty DATA text.
        int rangeCnt = NumbersUtil.convertType(int.class, measDataSet.get(String.format("%s:SE:RANGE:RESULT:COUNT", TechStr))).intValue();
        float[] peakPower = new float[rangeCnt];
        // The selected trace index picks the first bracket of each power key. Range i reads
        // "<tech>:SE:RANGE:RESULT:POWER[trace][i]".
        int traceSelectedIndex = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SE:TRACE_SEL_IDX", TechStr))).intValue();

        for (int i=0; i<rangeCnt; i++){
            if (measDataSet != null){
                peakPower[i] = NumbersUtil.convertType(float.class, measDataSet.get(String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]", TechStr, traceSelectedIndex, i))).floatValue();
            }
        }

        // Both values default to 0L when they are absent from the data store.
        long startFreq = (Long) AppController_CSA.INSTANCE.GetDataStore().GetData(TechStr + ":SE:CARRIER:START_FREQ", 0L);
        long stopFreq = (Long) AppController_CSA.INSTANCE.GetDataStore().GetData(TechStr + ":SE:CARRIER:STOP_FREQ", 0L);

        // The center is the plain average. For example, start 1000 and stop 3000 give 2000.
        long centerFreq = (startFreq + stopFreq)/2;
        carrierFreq = ParameterDefineSettingCSA.getHzStringEx(centerFreq, false);

        // FLAG is 1 only when `TOTAL_PASS` converts to exactly 1; any other value gives 0.
        int FLAG = NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":SE:TOTAL_PASS")).intValue() == 1 ? 1 : 0;
        boolean OVF = (boolean) measDataSet.get("SYS:OVER_FLOW");
        String DATA = "";
        // Peaks of -50.123 and -60.5 become "-50.12 dBm / -60.50 dBm". `%.2f` follows the default
        // locale's decimal separator.
        for (int i=0; i<peakPower.length; i++){
            DATA += String.format("%.2f dBm", peakPower[i]);
            if((i+1)!=peakPower.length)
                DATA += " / ";
        }
        if (FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY == true) {
            if (OVF) {
                FLAG = 0;
                // Keeps the powers inside the failure text, as in "FAIL(OVF)(-50.12 dBm)".
                DATA =  String.format("%s(%s)", "FAIL(OVF)", DATA);
            }
        }
        measResultMap.put("OVF", OVF);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", FLAG);
        measResultMap.put("DATA", DATA);
        // FREQ is the long center value, while `carrierFreq` holds the same center as formatted
        // text.
        measResultMap.put("FREQ", centerFreq);

        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH", bandwidth);
        measResultMap.put("TEST_TIME", System.currentTimeMillis() + "");
    }

    @Override
    public void MeasDataProcessing(Auto_Service service, Action_F action, Map<String, Object> measDataSet) {
        super.MeasDataProcessing(service, action, measDataSet);

        if (measDataSet.size() < 3){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            // The default frequency is the midpoint of the configured carrier range. Start 1000
            // and stop 3000 give 1000 + 2000/2 = 2000.
            SetResultDefault(action, getCarrierStartFreq() + (getCarrierStopFreq()-getCarrierStartFreq())/2);
            return;
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
        DecreaseMeasCount();

        Map<String, Object> progessData = Maps.newHashMap();
        int nMeasMax = GetMeasCountMax();
        int nMeasState = nMeasMax-GetMeasCount();
        progessData.put("PROGRESS_MAX", nMeasMax);
        progessData.put("PROGRESS_STATE", nMeasState);
        // Progress is linked onto the incoming action here instead of being dispatched on its own.
        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", progessData, false));

        SetResult(measDataSet);

        if (IsLastMeasure()){

            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
        }else{
            // Passes the stored active parameter set to `responseTimeOutCheck` before the next
            // sweep request is linked.
            IAutoParameter iAutoParameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
            ParameterReducer_AUTO_F.responseTimeOutCheck(iAutoParameter, false);

            // The sweep command is built from the tech string, for example
            // "<tech>:MEAS:START:SE:SWEEP:ONESHOT", and is sent at once with no delay.
            action.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString()+ ":MEAS:START:SE:SWEEP:ONESHOT" , 0, false));
        }
    }
}
