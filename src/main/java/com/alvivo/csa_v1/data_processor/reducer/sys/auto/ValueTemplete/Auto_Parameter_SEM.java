/*
 * Holds the settings of one SEM automatic measurement, read from JSON through the @Expose fields,
 * and turns its raw strings into the numeric codes and values used by the measurement path. Most
 * getters pass a field through a ParameterReducer_AUTO_F converter, and some return a fixed
 * default first when the field is blank. MeasDataProcessing is called for each measurement
 * response. A response is either answered with a default result, retried as another one-shot
 * sweep, or recorded through SetResult into measResultMap. After recording, the full result set is
 * published if this was the last measurement; otherwise the next sweep is started.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.ArrayListMultimap;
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

public class Auto_Parameter_SEM extends AbsAutoParameter {

    @Expose
    String traceMode;
    @Expose
    String measType;
    @Expose
    String detector;
    @Expose
    String channelDetector;
    @Expose
    String offsetDetector;
    @Expose
    int averageHoldNum;
    @Expose
    String traceType;
    @Expose
    String centerFrequency;
    @Expose
    String referenceLevel;
    @Expose
    String attenuatorMode;
    @Expose
    String attenuator;
    @Expose
    String span;
    @Expose
    String rbw;
    @Expose
    String vbw;
    @Expose
    String averageHoldMode;
    @Expose
    String offset;
    /**
     * Nested reference channel settings; isParameterNullCheck reports a missing object here.
     */
    @Expose
    Auto_Parameter_SEM_RefCh referenceChannel;
    /**
     * Mask segments; isParameterNullCheck checks only that the array itself is present.
     */
    @Expose
    Auto_Parameter_SEM_Mask[] editMask;

    public String getName()
    {
        return "SEM";
    }

    /**
     * Returns true for null or for a String equal to ""; any other object, such as a boxed number
     * or an array, gives false.
     */
    public Boolean isParameterNullCheck(Object parameter) {
        if (parameter == null) return true;
        return "".equals(parameter);
    }

    /**
     * Collects, comma-separated, the names of required fields that are null or empty, for example
     * "centerFrequency,offset" when both are missing. An empty result means every listed field is
     * set; span, rbw, vbw, detector, traceType and averageHoldMode are not part of the list.
     */
    @Override
    public String isParameterNullCheck() {
        String check_result = "";
        if (isParameterNullCheck(centerFrequency)) check_result += "centerFrequency,";
        if (isParameterNullCheck(referenceLevel)) check_result += "referenceLevel,";
        if (isParameterNullCheck(attenuatorMode)) check_result += "attenuatorMode,";
        if (isParameterNullCheck(attenuator)) check_result += "attenuator,";
        if (isParameterNullCheck(offset)) check_result += "offset,";
        if (isParameterNullCheck(traceMode)) check_result += "traceMode,";
        if (isParameterNullCheck(channelDetector)) check_result += "channelDetector,";
        if (isParameterNullCheck(offsetDetector)) check_result += "offsetDetector,";
        if (isParameterNullCheck(averageHoldNum)) check_result += "averageHoldNum,";
        if (isParameterNullCheck(measType)) check_result += "measType,";
        if (isParameterNullCheck(referenceChannel)) check_result += "referenceChannel,";
        if (isParameterNullCheck(editMask)) check_result += "editMask,";


        // Drops the trailing comma; the guard keeps substring(0, -1) from running on an empty
        // string.
        if (check_result.length() > 0) {
            check_result = check_result.substring(0, check_result.length() - 1);
        }

        return check_result;
    }
    public Auto_Parameter_SEM() {
        measResultMap  = ArrayListMultimap.create();
        measResultMap.clear();
    }

    public Integer getChannelDetector() {
        return ParameterReducer_AUTO_F.SEMTraceDetectorValueStringToIntValue(channelDetector);
    }
    public String getChannelDetectorString() {
        return channelDetector;
    }
    public Integer getOffsetDetector() {
        return ParameterReducer_AUTO_F.SEMTraceDetectorValueStringToIntValue(offsetDetector);
    }
    public String getOffsetDetectorString() {
        return offsetDetector;
    }
    public Integer getMeasType() {
        return ParameterReducer_AUTO_F.SEMMeasTypeValueStringToIndexValue(measType);
    }
    public String getMeasTypeString() {
        return measType;
    }
    public Auto_Parameter_SEM_RefCh getReferenceChannel() {
        return referenceChannel;
    }
    public Auto_Parameter_SEM_Mask[] getEditMask() {
        return editMask;
    }

    public Long getCenterFrequency()
    {
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }
    public Long getSpan()
    {
        return ParameterReducer_AUTO_F.HzStringToLongValue(span);
    }

    /**
     * Stored as text so getOffset can parse it back; for example 2.0f becomes "2.0".
     */
    public void setOffset(float offset) {
        this.offset = String.valueOf(offset);
    }



    /**
     * Any parse failure gives 0, whether null (parseFloat throws on null) or text such as "abc";
     * "1.5" gives 1.5f.
     */
    public float getOffset() {
        try {
            return Float.parseFloat(offset);
        }
        catch(Exception e) {
            return 0;
        }
    }

    /**
     * A blank mode is converted as if it were "AUTO", so callers always get a mode code.
     */
    public int getAttenuatorMode() {
        if (attenuatorMode == null || "".equals(attenuatorMode)) {
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        }
        else {
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
        }
    }

    /**
     * A blank attenuator reads as 0 rather than going through the converter.
     */
    public float getAttenuator() {
        if (attenuator == null || "".equals(attenuator)) {
            return 0;
        }
        else  {
            return NumbersUtil.convertType(float.class, attenuator);
        }
    }

    /**
     * Only the empty string short-circuits to 0; every other value, null included, goes to
     * NumbersUtil.convertType.
     */
    public int getReferenceLevel() {
        if ("".equals(referenceLevel)) {
            return 0;
        }
        else {
            return NumbersUtil.convertType(int.class, referenceLevel);
        }
    }

    public Long getRbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
    }

    public Long getVbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
    }

    /**
     * A blank mode returns 1 directly, without the on/off string conversion.
     */
    public int getAverageHoldMode() {
        if (averageHoldMode == null || "".equals(averageHoldMode)) {
            return 1;
        }
        else  {
            return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(averageHoldMode);
        }
    }

    public int getAverageHoldNum() {
        if ("".equals(averageHoldNum)) {
            return 0;
        }
        else {
            return NumbersUtil.convertType(int.class, averageHoldNum);
        }
    }

    public Integer getTraceMode() {
        return ParameterReducer_AUTO_F.TraceModeValueStringToIntValue(traceMode);
    }

    public String getTraceModeString() {
        return traceMode;
    }


    @Override
    public String GetParameterName()
    {
        return "SEM";
    }

    /**
     * The gate result goes under the lowercase key "raw", while SetResult uses "RAW" in
     * measResultMap.
     */
    public void SetTimeGateResult(Map measDataSet) {
        gateResultMap.put("raw", measDataSet.get("RAW"));
    }

    /**
     * The pass/fail code is read for the trace chosen in the data store. For example, a selected
     * index of 2 reads "<tech>:SEM:MEAS_RESULT[2]" from measDataSet, where the tech string comes
     * from the TECH_TYPE entry. The map must also hold SYS:OVER_FLOW as a Boolean, because it is
     * unboxed directly.
     */
    @Override
    public void SetResult(Map measDataSet)
    {
        TechType techType = (TechType)measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);
        String dataMsg = "";
        boolean isOVF = (boolean)measDataSet.get("SYS:OVER_FLOW");
        int isSuccess;
        int traceIndex = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(TechStr + ":SEM:TRACE_SEL_IDX"));
        int pass_fail = NumbersUtil.convertType(int.class,measDataSet.get(String.format(TechStr + ":SEM:MEAS_RESULT[%d]", traceIndex)));
        // The codes map as follows: 0 gives FAIL with flag 0, 1 gives PASS with flag 1, and 9
        // gives FAIL but keeps flag 9 distinct. Any other code gives NONE with flag 2.
        switch (pass_fail) {
            case 0: {
                dataMsg = "FAIL";
                isSuccess = 0;
                break;
            }
            case 1: {
                dataMsg = "PASS";
                isSuccess = 1;
                break;
            }
            case 9:{
                dataMsg = "FAIL";
                isSuccess = 9;
                break;
            }
            default:
            {
                dataMsg = "NONE";
                isSuccess = 2;
                break;
            }
        }

        // When the feature is on, overflow overrides the code, so even a PASS becomes "FAIL(OVF)"
        // with flag 0.
        if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY&&isOVF) {
            dataMsg = "FAIL(OVF)";
            isSuccess = 0;
        }



        // Multimap put appends rather than replaces, so each call adds one more value under every
        // key, one per measurement. path, rxtx, service_name and bandwidth are inherited fields.
        measResultMap.put("OVF", isOVF);
        measResultMap.put("RAW",measDataSet.get("RAW"));
        measResultMap.put("FLAG",isSuccess);
        measResultMap.put("DATA",dataMsg);
        measResultMap.put("FREQ" , getCenterFrequency());
        measResultMap.put("PATH",path);
        measResultMap.put("RX_TX",rxtx);
        measResultMap.put("SERVICE_NAME",service_name);
        measResultMap.put("BAND_WIDTH",bandwidth);
        // Epoch milliseconds stored as a decimal string.
        measResultMap.put("TEST_TIME",""+ System.currentTimeMillis());

    }



    @Override
    public void MeasDataProcessing(Auto_Service autoService, Action_F action, Map<String,Object> data) {
        super.MeasDataProcessing(autoService, action, data);

        // A response with fewer than 3 entries is acknowledged and filled with a default result at
        // the center frequency. The measurement count is not decremented in this case.
        if(data.size() < 3)
        {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK",true);
            SetResultDefault(action, getCenterFrequency());
            return;
        }

        // NR5G without SSB sync: re-run the sweep until the timeout handling takes over
        int TechSsbSyncFlag = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SSB_SYNC_FLAG"));
        // When the timeout flag is already set, the method returns without acknowledging, leaving
        // the response to the timeout handling.
        if(getTechTypeString().equals("NR5G") && TechSsbSyncFlag == 0) {
            boolean timeOutFlag =  (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FLAG");
            if(timeOutFlag)
                return;
            // A retry happens only while TIME_OUT_FIRST is true and TIME_OUT_COUNT is at most 5;
            // both default to false and 0 when absent. Neither is changed here, and a retry
            // neither acknowledges nor decrements the count.
            boolean timeOutFirst = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FIRST", false);
            int timeOutCount = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_COUNT",0));

            if(timeOutFirst && timeOutCount <=5) {
                action.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString()+":MEAS:START:SEM:SWEEP:ONESHOT",0,false));
                return;
            }
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK",true);
        // The count is decremented before progress is computed. For example, with a maximum of 4
        // the count drops to 3 and the state shows 1 of 4.
        DecreaseMeasCount();
        Map<String, Object> Msg_RESULT_AUTO_PROGRESS_DISPLAY = Maps.newHashMap();
        int max = GetMeasCountMax();
        int current = max - GetMeasCount();
        Msg_RESULT_AUTO_PROGRESS_DISPLAY.put("PROGRESS_MAX",max);
        Msg_RESULT_AUTO_PROGRESS_DISPLAY.put("PROGRESS_STATE",current);

        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", Msg_RESULT_AUTO_PROGRESS_DISPLAY,false));
        // The result is recorded after the progress update and before the last-measurement check,
        // so the final GetResults already includes it.
        SetResult(data);

        if(IsLastMeasure())
        {
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(),false));
        }
        else {
            // The active parameter set is fetched from the data store to re-arm the response
            // timeout check before the next one-shot sweep is sent.
            IAutoParameter param = (IAutoParameter)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
            ParameterReducer_AUTO_F.responseTimeOutCheck(param,false);
            action.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString()+":MEAS:START:SEM:SWEEP:ONESHOT",0,false));
        }
    }
}
