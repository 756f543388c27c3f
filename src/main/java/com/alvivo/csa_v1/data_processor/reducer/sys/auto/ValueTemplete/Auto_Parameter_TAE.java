/*
 * Holds the TAE auto-test settings as text fields marked @Expose for Gson. It converts those
 * fields to numbers for the measurement setup and turns each measurement's data map into a result
 * row. MeasDataProcessing handles each reply in order: it acknowledges the reply, counts down the
 * remaining measurements and publishes progress. It then calls SetResult to fill measResultMap,
 * and finally either publishes all results or requests the next MQS measurement. The FDD and TDD
 * sub-settings are held in their own objects, and the required-field check only tests whether
 * those objects are present.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class Auto_Parameter_TAE extends AbsAutoParameter {
    /**********************************************
     * MQS
     **********************************************/
    @Expose String centerFrequency;
    @Expose String threshold;
    @Expose String attenuatorMode;
    @Expose String attenuator;
    @Expose String preamp;
    @Expose String offset;
    @Expose String referenceLevel;
    @Expose String rbw;
    @Expose String vbw;
    @Expose int averageHoldNum;
    @Expose String averageHoldMode;
    @Expose String traceMode;
    @Expose String traceType;
    @Expose String detector;

    @Expose Auto_Parameter_TAE_FDD fdd;
    @Expose Auto_Parameter_TAE_TDD tdd;


    /**********************************************/
    @Expose String span;
    /**
     * Defaults to true; within this class only setTAE changes it.
     */
    @Expose boolean isTAE = true;

    /**********************************************
     * get Method
     **********************************************/
    public Auto_Parameter_TAE_FDD getFdd(){
        return fdd;
    }

    public Auto_Parameter_TAE_TDD getTdd(){
        return tdd;
    }


    public String getName() {
        return "TAE";
    }

    /**
     * Treats null and the empty string as missing; any other object counts as present, so fdd and
     * tdd pass whenever they are non-null.
     */
    public Boolean isParameterNullCheck(Object o){
        if(o==null) return true;
        else if("".equals(o)) return true;
        else return false;
    }

    @Override
    public String isParameterNullCheck(){
        String failParam = "";
        if(isParameterNullCheck(centerFrequency)) failParam += "centerFrequency,";
        if(isParameterNullCheck(threshold)) failParam += "threshold,";
        if(isParameterNullCheck(attenuatorMode)) failParam += "attenuatorMode,";
        if(isParameterNullCheck(attenuator)) failParam += "attenuator,";
        if(isParameterNullCheck(preamp)) failParam += "preamp,";

        if(isParameterNullCheck(fdd)) failParam += "fdd,";
        if(isParameterNullCheck(tdd)) failParam += "tdd,";

        // Removes the trailing comma; the length guard keeps an empty list as "" instead of
        // failing on substring.
        if(failParam.length()>0) failParam=failParam.substring(0,failParam.length()-1);
        return failParam;
    }

    public Long getCenterFrequency() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }

    public Long getSpan() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(span);
    }
    public void setOffset(float offset) { this.offset = String.valueOf(offset); }
    /**
     * Returns 0 when offset is null or cannot be parsed, because the parse exception is swallowed.
     */
    public float getOffset() {
        float result = 0;
        try{ result = Float.parseFloat( offset );}catch (Exception e){}
        return result;
    }

    public boolean isTAE() {
        return isTAE;
    }

    public void setTAE(boolean TAE) {
        isTAE = TAE;
    }

    public int getAttenuatorMode(){
        // A missing mode is read as "MANUAL" before it is converted to the integer mode value.
        if(attenuatorMode==null || "".equals(attenuatorMode)) return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("MANUAL");
        else return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
    }

    public int getReferenceLevel(){
        // Only the empty string maps to 0; any other text goes through NumbersUtil.
        if("".equals(referenceLevel)) return 0;
        return (int)NumbersUtil.convertType(int.class,referenceLevel);
    }

    public Long getRbw(){
        return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
    }
    public Long getVbw(){
        return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
    }

    public String getAverageHoldMode(){
        return averageHoldMode;
    }
    public int getAverageHoldNum(){
        return averageHoldNum;
    }

    public String getTraceMode(){
        return traceMode;
    }
    public String getTraceType(){
        return traceType;
    }

    public String getDetector(){
        return detector;
    }

    public float getThreshold(){
        // A missing threshold gives 100.
        if(threshold==null || "".equals(threshold)) return 100;
        // The percent sign is stripped and the result written back into the field, so "95%"
        // becomes "95" and returns 95.0; later calls and serialization then see the plain number.
        if(threshold.contains("%")) {
            threshold = threshold.replace("%","");
        }
        return NumbersUtil.convertType(float.class,threshold);
    }

    /**********************************************
     * Override Method
     **********************************************/

    @Override
    public String GetParameterName() {
        return getName();
    }

    @Override
    public void SetResult(Map measDataSet) {
        // flag stays 0 (fail) unless the TIME_ALIGN_TX_BRANCH:RESULT entry converts to 1.
        float tdata = 0f;
        int flag = 0;

        // Every measurement key is prefixed with the tech string derived from the TECH_TYPE entry.
        TechType techType = (TechType) measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);

        // result values are converted but not used further
        NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":MQS:FRAME:ERR:RESULT")).intValue();
        NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":MQS:FRAME:RS_EVM:RESULT")).intValue();
        tdata = NumbersUtil.convertType(float.class,measDataSet.get(TechStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH"));
        if(NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH:RESULT")) == 1) flag = 1;

        boolean isOVF = (Boolean) measDataSet.get("SYS:OVER_FLOW");
        // The alignment value is shown with two decimals, so 12.345 becomes "12.35 ns".
        String dataMsg = String.format("%.2f ns",tdata);
        // With the OVF display feature on, an overflow forces a fail flag and replaces the value
        // text. With it off, OVF is still recorded but the flag and text are left unchanged.
        if (FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY) {
            if(isOVF) {
                flag = 0;
                dataMsg = String.format("%s", "FAIL(OVF)");
            }
        }

        measResultMap.put("OVF", isOVF);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", flag);
        measResultMap.put("DATA", dataMsg);

        // The row also carries the frequency and the path, rxtx, service_name and bandwidth
        // fields, which this class does not declare.
        measResultMap.put("FREQ", getCenterFrequency());
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH", bandwidth);
        measResultMap.put("TEST_TIME", "" + System.currentTimeMillis());
    }

    @Override
    public void MeasDataProcessing(final Auto_Service auto_service, Action_F action_f, final Map<String, Object> dataSet) {
        super.MeasDataProcessing(auto_service, action_f, dataSet);
        // A map with fewer than three entries is treated as having no usable data. The reply is
        // still acknowledged and a default result for the center frequency is set, but the count
        // is not decremented.
        if(dataSet.size()<3) {

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(action_f,getCenterFrequency());
            return;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);

        // The decrement comes first so that the progress includes this reply; with a maximum of 5
        // and GetMeasCount returning 4 afterwards, progress shows 1 of 5.
        DecreaseMeasCount();

        Map<String, Object> progessData = Maps.newHashMap();
        int maxcount = GetMeasCountMax();
        int currentcount = maxcount - GetMeasCount();
        progessData.put("PROGRESS_MAX", maxcount);
        progessData.put("PROGRESS_STATE", currentcount);
        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", progessData, false));

        // SetResult runs before the last-measure test so that the final row is already included in
        // GetResults.
        SetResult(dataSet);

        // On the last measurement all results go to the display. Otherwise the timeout check is
        // re-run with the parameter stored under AUTO:MEAS:PARM:SET, and the next MQS start is
        // sent for this tech.
        if(IsLastMeasure()==true) {
            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
        } else {

            IAutoParameter param = (IAutoParameter)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
            ParameterReducer_AUTO_F.responseTimeOutCheck(param, false);


            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString() + ":MEAS:START:MQS", 0, false));
        }
    }
}
