/*
 * Holds one automated ACLR test's settings and turns each finished sweep into a result record. The
 * settings arrive as Gson-exposed strings and nested setup objects, and the getters convert them
 * to numbers or mode indexes through ParameterReducer_AUTO_F each time they are called. The
 * no-argument isParameterNullCheck reports missing fields and invalid RBW/VBW values.
 * MeasDataProcessing takes each sweep's data set, updates progress, and fills measResultMap
 * through SetResult. After the last measurement it publishes every result; otherwise it starts the
 * next one-shot sweep 150 ms later.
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
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.schedulers.Schedulers;

public class Auto_Parameter_ACLR extends AbsAutoParameter {
    /**
     * The settings stay as the strings they arrived in, so a string is only converted when its
     * getter is called.
     */
    @Expose String centerFrequency;
    @Expose String referenceLevel;
    @Expose String attenuatorMode;
    @Expose String attenuator;
    @Expose String offset;
    @Expose String span;
    @Expose String rbw;
    @Expose String vbw;
    @Expose String traceMode;
    @Expose String traceType;
    @Expose String detector;
    @Expose int averageHoldNum;
    @Expose Auto_Parameter_ACLR_CarrierSetup carrierSetup;
    @Expose Auto_Parameter_ACLR_OffsetSetup offsetSetup;
    @Expose String averageHoldMode;
    @Expose String threshold;


    public float getAttenuator() {
        // A null or empty attenuator reads as 0 without being parsed.
        if( attenuator == null || "".equals(attenuator) ) return 0;
        return NumbersUtil.convertType(float.class, attenuator);
    }

    public String getName() {
        return "ACLR";
    }

    /**
     * Both null and the empty string count as missing, so a boxed int such as averageHoldNum is
     * always reported as present.
     */
    public Boolean isParameterNullCheck(Object param){
        if(param == null ) return true;
        if("".equals(param)) return true;
        return false;
    }

    /**
     * RBW and VBW must match one of the display values at indexes 0 to 14, ignoring case and
     * spaces. A null or empty value adds nothing here, because the missing check already reports it.
     */
    public String isRVBWCheck(Object param, String paramName){
        if(param == null || "".equals(param) ) return "";
        for(int i = 0; i < 15; i++){
            // Only the incoming value has its spaces removed before upper-casing, so "30 kHz" is
            // compared as "30KHZ". The display value is only upper-cased.
            if(ParameterDefineSettingCSA.getRVBWDispValue(i).toUpperCase().equals(((String)param).replaceAll(" ","").toUpperCase())){
                return "";
            }
        }
        // Each failure is formatted as name(value) with a trailing comma, for example "rbw(7
        // kHz),", so it joins the comma list built by the no-argument check.
        return String.format("%s(%s),",paramName,param);
    }

    @Override
    public String isParameterNullCheck(){
        // The list holds the names of missing fields, then any invalid RBW/VBW entries. An empty
        // result means every check passed. For example, a missing span plus an rbw of "7 kHz" that
        // matches no display value gives "span,rbw(7 kHz)".
        String failParam = "";
        if(isParameterNullCheck(centerFrequency)) failParam += "centerFrequency,";
        if(isParameterNullCheck(referenceLevel)) failParam += "referenceLevel,";
        if(isParameterNullCheck(attenuatorMode)) failParam += "attenuatorMode,";
        if(isParameterNullCheck(attenuator)) failParam += "attenuator,";
        if(isParameterNullCheck(offset)) failParam += "offset,";
        if(isParameterNullCheck(span)) failParam += "span,";
        if(isParameterNullCheck(rbw)) failParam += "rbw,";
        if(isParameterNullCheck(vbw)) failParam += "vbw,";
        failParam += isRVBWCheck(rbw, "rbw");
        failParam += isRVBWCheck(vbw, "vbw");
        if(isParameterNullCheck(traceMode)) failParam += "traceMode,";
        if(isParameterNullCheck(traceType)) failParam += "traceType,";
        if(isParameterNullCheck(detector)) failParam += "detector,";
        if(isParameterNullCheck(averageHoldNum)) failParam += "averageHoldNum,";
        if(isParameterNullCheck(carrierSetup)) failParam += "carrierSetup,";
        if(isParameterNullCheck(offsetSetup)) failParam += "offsetSetup,";
        // Drops the single trailing comma left by the last entry.
        if(failParam.length() > 0 ) failParam = failParam.substring(0, failParam.length()-1);
        return failParam;
    }

    public Long getCenterFrequency() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }

    public Long getSpan() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(span);
    }

    public void setOffset(float offset){
        // The value is stored as text, so getOffset parses it back.
        this.offset = String.valueOf(offset);
    }

    public float getOffset(){
        try{
            // Float.parseFloat throws on null, empty or non-numeric text. Each of those is caught,
            // so the offset reads as 0.
            return Float.parseFloat(offset);
        }catch(Exception e){
            return 0;
        }
    }

    public int getAttenuatorMode() {
        // A missing mode falls back to whatever index the reducer maps "MANUAL" to.
        if( attenuatorMode == null || "".equals(attenuatorMode) ) return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("MANUAL");
        return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
    }

    public int getReferenceLevel() {
        if( referenceLevel == null || "".equals(referenceLevel) ) return 0;
        return NumbersUtil.convertType(int.class, this.referenceLevel);
    }

    public Long getRbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
    }

    public Long getVbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
    }

    public int getAverageHoldMode() {
        // A missing hold mode returns 1 directly, without using the on/off mapping.
        if( averageHoldMode == null || "".equals(averageHoldMode) )  return 1;
        return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(averageHoldMode);
    }

    public int getAverageHoldNum() {
        if("".equals(averageHoldNum)){ return 0; }
        return NumbersUtil.convertType(int.class, averageHoldNum);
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

    /**
     * These return the raw strings, alongside the int mappings above.
     */
    public String getTraceModeString() { return traceMode; }
    public String getTraceTypeString() { return traceType; }
    public String getDetectorString() { return detector; }
    public Auto_Parameter_ACLR_CarrierSetup getCarrierSetup(){return carrierSetup;}
    public Auto_Parameter_ACLR_OffsetSetup getOffsetSetup(){return offsetSetup;}


    @Override
    public String GetParameterName() {
        return "ACLR";
    }

    public void SetTimeGateResult(Map measDataSet) {
        // Only the raw data is kept for a time-gated result, under the lowercase key "raw".
        gateResultMap.put("raw", measDataSet.get("RAW"));
    }

    @Override
    public void SetResult(Map measDataSet) {
        TechType techType = (TechType)measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);
        // The trace index chosen in the data store decides which verdict is read. With index 2,
        // the key becomes "<tech>:ACLR:MEAS_RESULT[2]".
        int selTraceIdx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(TechStr+":ACLR:TRACE_SEL_IDX"));
        int measFlag = NumbersUtil.convertType(int.class, measDataSet.get(String.format(TechStr+":ACLR:MEAS_RESULT[%d]", selTraceIdx)));
        int flag;
        String dataMsg;
        // A code of 1 gives PASS and 0 gives FAIL, both with the same flag. A code of 9 gives FAIL
        // but keeps flag 9. Any other code becomes flag 2 with NONE.
        switch (measFlag) {
            case 1:
                flag = 1;
                dataMsg = "PASS";
                break;
            case 0:
                flag = 0;
                dataMsg = "FAIL";
                break;
            case 9:
                flag = 9;
                dataMsg = "FAIL";
                break;
            default:
                flag = 2;
                dataMsg = "NONE";
                break;
        }

        // The cast unboxes the value, so the data set must carry SYS:OVER_FLOW as a Boolean.
        boolean isOver_Flow = (boolean)measDataSet.get("SYS:OVER_FLOW");
        if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY){
            // With this feature on, an overflow overrides any verdict to flag 0 "FAIL(OVF)". The
            // OVF entry below is recorded either way.
            if(isOver_Flow){
                flag = 0;
                dataMsg = "FAIL(OVF)";
            }
        }

        measResultMap.put("OVF", isOver_Flow);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", flag);
        measResultMap.put("DATA", dataMsg);
        measResultMap.put("FREQ", getCenterFrequency());

        // These fields are inherited from AbsAutoParameter. TEST_TIME is the epoch milliseconds as
        // a string.
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH", bandwidth);
        measResultMap.put("TEST_TIME", ""+System.currentTimeMillis());
    }

    @Override
    public void MeasDataProcessing(Auto_Service auto_service, Action_F action_f, Map<String, Object> dataSet ){
        super.MeasDataProcessing(auto_service, action_f,dataSet);
        // A data set with fewer than 3 entries is treated as having no measurement. It is
        // acknowledged and given a default result at the center frequency, and it returns before
        // the measurement count is decreased.
        if(dataSet.size() < 3 ) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(action_f, getCenterFrequency());
            return;
        }

        int syncFlag = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SSB_SYNC_FLAG") );
        // For NR5G without sync, a set timeout flag drops this result without any acknowledgement.
        // On a first timeout with a count of 5 or less, the sweep restarts, linked to this action.
        // Otherwise processing falls through as normal.
        if(getTechTypeString().equals("NR5G") && syncFlag==0){
            boolean isTimeOutFlag = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FLAG");
            if(isTimeOutFlag) return;
            boolean isTimeOutFirst = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FIRST",  false);
            int nTimeOutCount = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_COUNT",  0)  );

            // Retry the sweep while the first timeout is still within the retry budget
            if(isTimeOutFirst && nTimeOutCount<=5){
                action_f.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString()+":MEAS:START:ACLR:SWEEP:ONESHOT" , 0, false));
                return;
            }
        }

        // The count is decreased before progress is computed. For example, a max of 4 with 3
        // remaining gives progress state 1.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
        DecreaseMeasCount();
        Map<String, Object> data = Maps.newHashMap();
        int progress_max = GetMeasCountMax();
        int progress_cur = progress_max - GetMeasCount();
        data.put("PROGRESS_MAX", progress_max);
        data.put("PROGRESS_STATE", progress_cur);

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", data, true);

        // The result is recorded before IsLastMeasure is checked, so the final publish includes
        // this sweep.
        SetResult(dataSet);

        if(IsLastMeasure()){
            // The whole result collection is published as the follow-up of this action.
            action_f.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
        }else{
            // The next sweep waits 150 ms on a new thread, and this method returns immediately.
            Observable.just(0)
                    .observeOn(Schedulers.newThread())
                    .delay(  150, TimeUnit.MILLISECONDS)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                        }

                        @Override
                        public void onError(Throwable e) {
                        }

                        @Override
                        public void onNext(Integer integer) {

                            // The active parameter is read from the data store when the delay
                            // fires, not taken from this instance.
                            IAutoParameter currentParameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");

                            ParameterReducer_AUTO_F.responseTimeOutCheck(currentParameter, false);
                            AppController_CSA.INSTANCE.SendMessage(getTechTypeString()+":MEAS:START:ACLR:SWEEP:ONESHOT" , 0, true);
                        }
                    });
        }
    }
}
