/*
 * Holds the CDP auto-test settings as text fields marked @Expose for Gson and converts them to
 * numbers for the measurement setup. Each measurement reply is processed in the same order as the
 * other auto tests: acknowledge, count down, publish progress, record the result, then either
 * publish all results or start the next CDP measurement. SetResult judges only the CPICH power,
 * passing it when the value lies strictly between cPICHMin and cPICHMax. Of the pass flags, this
 * class sets only isSuccessCPICH.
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

public class Auto_Parameter_W_CDP extends AbsAutoParameter {

    /**********************************************
     * Fremeter
     **********************************************/
    @Expose String centerFrequency;
    @Expose String attenuatorMode;
    @Expose String attenuator;
    @Expose String lna;
    @Expose String referenceLevel;
    @Expose String measType;
    @Expose String slotIndex;

    /**********************************************
     **********************************************/
    @Expose String ampOffset; //MQS Tester Offset

    /**********************************************/
    @Expose String pSCHMax = "0";
    @Expose String pSCHMin = "0";

    @Expose String cPICHMax = "0";
    @Expose String cPICHMin = "0";

    @Expose String sSCHMax = "0";
    @Expose String sSCHMin = "0";

    @Expose String totalPowerThresholdMax = "0";
    @Expose String totalPowerThresholdMin = "0";

    @Expose String avgActiveChannelPowerMin = "0";
    @Expose String avgActiveChannelPowerMax = "0";

    @Expose String maxInactiveChannelPowerMax = "0";

    /**********************************************/

    @Expose
    Boolean isSuccessPSCH = false;
    @Expose
    Boolean isSuccessCPICH = false;
    @Expose
    Boolean isSuccessSSCH = false;
    @Expose
    Boolean isSuccessActTotalPwr = false;
    @Expose
    Boolean isSuccessActAvgPwr = false;
    @Expose
    Boolean isSuccessInActMaxPwr = false;

    /**********************************************
     * get Method
     **********************************************/

    public String getName() {
        return "CDP";
    }
    /**
     * Treats null and the empty string as missing; any other value counts as present.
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
        if(isParameterNullCheck(attenuatorMode)) failParam += "attenuatorMode,";
        if(isParameterNullCheck(attenuator)) failParam += "attenuator,";
        if(isParameterNullCheck(ampOffset)) failParam += "ampOffset,";
        if(isParameterNullCheck(referenceLevel)) failParam += "referenceLevel,";
        if(isParameterNullCheck(lna)) failParam += "lna,";
        if(isParameterNullCheck(measType)) failParam += "measType,";
        if(isParameterNullCheck(slotIndex)) failParam += "slotIndex,";
        if(isParameterNullCheck(totalPowerThresholdMin)) failParam += "totalPowerThresholdMin,";
        if(isParameterNullCheck(totalPowerThresholdMax)) failParam += "totalPowerThresholdMax,";
        if(isParameterNullCheck(cPICHMin)) failParam += "cPICHMin,";
        if(isParameterNullCheck(cPICHMax)) failParam += "cPICHMax,";
        if(isParameterNullCheck(maxInactiveChannelPowerMax)) failParam += "maxInactiveChannelPowerMax,";

        // Removes the trailing comma only when at least one field was added.
        if(failParam.length()>0) failParam=failParam.substring(0,failParam.length()-1);
        return failParam;
    }

    public Long getCenterFrequency() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }

    public void setOffset(float offset) { this.ampOffset = String.valueOf(offset); }
    /**
     * Returns 0 when ampOffset is null or cannot be parsed, because the exception is swallowed.
     */
    public float getOffset() {
        float result = 0;
        try{ result = Float.parseFloat( ampOffset );}catch (Exception e){}
        return result;
    }

    public int getAttenuatorMode(){
        // A missing mode is read as "AUTO" here.
        if(attenuatorMode==null || "".equals(attenuatorMode)) return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        else
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
    }

    public float getAttenuator(){
        // A missing attenuator gives 0.
        if(attenuator==null || "".equals(attenuator)) return 0f;
        else
            return (float)NumbersUtil.convertType(float.class,attenuator);
    }
    /**
     * Passes lna through unchanged, with no default for a missing value.
     */
    public int getLNAMode(){
        return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(lna);
    }

    public int getReferenceLevel(){
        // Only the empty string maps to 0; other text goes through NumbersUtil.
        if("".equals(referenceLevel)) return 0;
        return (int)NumbersUtil.convertType(int.class,referenceLevel);
    }
    public int getSlotIndex(){
        // There is no default here, so slotIndex is converted as it stands.
        return (int)NumbersUtil.convertType(int.class,slotIndex);
    }
    public String getSlotIndexString(){
        return slotIndex;
    }

    public Float getPSCHMax() {
        // The pSCH, sSCH, total-power and channel-power limits are parsed with NumbersUtil.
        if("".equals(pSCHMax)) return 0f;
        return NumbersUtil.convertType(float.class,pSCHMax);
    }
    public Float getPSCHMin() {
        if("".equals(pSCHMin)) return 0f;
        return NumbersUtil.convertType(float.class,pSCHMin);
    }

    public Float getCPICHMax() {
        // The CPICH limits go through PowerStringToFloatValue instead; these are the only limits
        // SetResult compares against.
        if("".equals(cPICHMax)) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(cPICHMax);
    }
    public String getCPICHMaxString() {
        return cPICHMax;
    }
    public Float getCPICHMin() {
        if("".equals(cPICHMin)) return 0f;
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(cPICHMin);
    }
    public String getCPICHMinString() {
        return cPICHMin;
    }
    public Float getSSCHMax() {
        if("".equals(sSCHMax)) return 0f;
        return NumbersUtil.convertType(float.class,sSCHMax);
    }
    public Float getSSCHMin() {
        if("".equals(sSCHMin)) return 0f;
        return NumbersUtil.convertType(float.class,sSCHMin);
    }

    public Float getTotalPowerThresholdMax() {
        if("".equals(totalPowerThresholdMax)) return 0f;
        return NumbersUtil.convertType(float.class,totalPowerThresholdMax);
    }
    public String getTotalPowerThresholdMaxString() {
        return totalPowerThresholdMax;
    }
    public Float getTotalPowerThresholdMin() {
        if("".equals(totalPowerThresholdMin)) return 0f;
        return NumbersUtil.convertType(float.class,totalPowerThresholdMin);
    }
    public String getTotalPowerThresholdMinString() {
        return totalPowerThresholdMin;
    }

    public Float getAvgActiveChannelPowerMin() {
        if("".equals(avgActiveChannelPowerMin)) return 0f;
        return NumbersUtil.convertType(float.class,avgActiveChannelPowerMin);
    }
    public Float getAvgActiveChannelPowerMax() {
        if("".equals(avgActiveChannelPowerMax)) return 0f;
        return NumbersUtil.convertType(float.class,avgActiveChannelPowerMax);
    }
    public Float getMaxInactiveChannelPowerMax() {
        if("".equals(maxInactiveChannelPowerMax)) return 0f;
        return NumbersUtil.convertType(float.class,maxInactiveChannelPowerMax);
    }

    public int getMeasType(){
        // A missing or empty measType is read as "Relative" before it is mapped to an index.
        if(measType==null || measType.isEmpty()) return ParameterReducer_AUTO_F.WCDMA_CDP_MeasTypeStringToIndexValue("Relative");
        return ParameterReducer_AUTO_F.WCDMA_CDP_MeasTypeStringToIndexValue(measType);
    }
    public String getMeasTypeString(){
        return measType;
    }

    /**
     * Reflects the most recent SetResult and is false before any result arrives.
     */
    public boolean getCPICH_Result(){
        return isSuccessCPICH;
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
        float tdata = 0f;
        String dataMsg = "";
        TechType techType = (TechType) measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);

        // Reads the CPICH power using the tech prefix taken from TECH_TYPE; for example, -10.0 is
        // shown as "-10.00 dBc".
        tdata = NumbersUtil.convertType(float.class,measDataSet.get(TechStr + ":CDP:POWER:CPICH"));
        dataMsg = String.format("%.2f dBc",tdata);
        // Both comparisons are strict. With a min of -12 and a max of -8, -10 passes and -8 fails.
        // With both limits left at "0", no value can pass.
        isSuccessCPICH = (tdata>getCPICHMin() && tdata<getCPICHMax())?true:false;

        measResultMap.put("CPICH_RESULT", (isSuccessCPICH)?"PASS":"FAIL");

        // OVF is always recorded as false because this test makes no overflow check.
        measResultMap.put("OVF", false);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        // FLAG mirrors the CPICH verdict: 1 for pass, 0 for fail.
        measResultMap.put("FLAG", (isSuccessCPICH)?1:0);
        measResultMap.put("DATA", dataMsg);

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
        // acknowledged and a default result is set for the center frequency, without decrementing
        // the count.
        if(dataSet.size()<3) {

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(action_f,getCenterFrequency());
            return;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);

        // The decrement comes first so that progress includes this reply; with a maximum of 4 and
        // GetMeasCount returning 3 afterwards, progress shows 1 of 4.
        DecreaseMeasCount();

        Map<String, Object> progessData = Maps.newHashMap();
        int maxcount = GetMeasCountMax();
        int currentcount = maxcount - GetMeasCount();
        progessData.put("PROGRESS_MAX", maxcount);
        progessData.put("PROGRESS_STATE", currentcount);
        action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", progessData, false));

        // The result is recorded before the last-measure test so that GetResults includes this
        // row.
        SetResult(dataSet);

        // On the last measurement all results go to the display. Otherwise the timeout check is
        // re-run with the stored parameter, and the next CDP start is sent for this tech.
        if(IsLastMeasure()==true) {
            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
        } else {
            IAutoParameter param = (IAutoParameter)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
            ParameterReducer_AUTO_F.responseTimeOutCheck(param, false);
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString() + ":MEAS:START:CDP", 0, false));
        }
    }
}
