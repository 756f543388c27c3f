/*
 * Describes one automatic occupied-bandwidth test item whose settings arrive as Gson-exposed
 * strings; getters convert them to numbers with defaults or through ParameterReducer_AUTO_F
 * parsers. isParameterNullCheck() validates the settings as a whole. MeasDataProcessing runs once
 * per sweep response. It may re-trigger the sweep while NR5G sync is missing; otherwise it counts
 * the sweep down, publishes progress and records a pass/fail entry through SetResult. It then
 * either hands the results to the display or schedules the next one-shot sweep. Sweep counting,
 * the result maps and the path/service fields come from AbsAutoParameter.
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

public class Auto_Parameter_OBW extends AbsAutoParameter
{

    @Expose
    String centerFrequency;
    @Expose
    String thresholdMax;
    @Expose
    String offset;
    @Expose
    String x;
    @Expose
    String attenuatorMode;
    @Expose
    String attenuator;
    @Expose
    String referenceLevel;
    @Expose
    String obwpower;
    @Expose
    String traceMode;
    @Expose
    String traceType;
    @Expose
    String detector;
    @Expose
    String averageHoldMode;
    @Expose
    int averageHoldNum;
    @Expose
    String totalPowerMin;
    @Expose
    String span;
    @Expose
    String rbw;
    @Expose
    String vbw;

    /**
     * Display name of the item; GetParameterName supplies the short key "OBW".
     */
    public String getName()
    {
        return "Occupied BW";
    }

    /**
     * True for null or the empty string; any other object, including a boxed number, counts as
     * present.
     */
    public Boolean isParameterNullCheck(Object data)
    {
        if(data == null) return true;
        else if("".equals(data)) return true;
        else return false;
    }

    /**
     * Returns "Param(data)," when the value, with spaces removed, matches none of the first 15
     * RBW/VBW display values, ignoring case. Null, empty or a match gives "".
     */
    public String isRVBWCheck(Object data, String Param)
    {
        Boolean result = true;
        if(data == null || "".equals(data)) return "";
        else
        {
            for(int i=0;i<15; i++)
            {
                String RvBW = ParameterDefineSettingCSA.getRVBWDispValue(i);
                // Spaces are removed only from the value, not from the table entry, so a value
                // such as "1 MHz" is compared as "1MHZ" after upper-casing.
                String startup = ((String)data).replaceAll(" ","");

                if(RvBW.toUpperCase().equals(startup.toUpperCase()))
                {
                    result = false;
                    break;
                }
            }
            if(result) return String.format("%s(%s),",Param, data);
            else return "";

        }
    }


    @Override
    public String isParameterNullCheck()
    {
        // Builds a comma-separated list of problem fields in a fixed order; an empty result means
        // every setting passed.
        String errStr = "";

            if(isParameterNullCheck(centerFrequency)) errStr += "centerFrequency,";
            if(isParameterNullCheck(thresholdMax)) errStr += "thresholdMax,";
            if(isParameterNullCheck(totalPowerMin)) errStr += "totalPowerMin,";
            if(isParameterNullCheck(referenceLevel)) errStr += "referenceLevel,";
            if(isParameterNullCheck(attenuatorMode)) errStr += "attenuatorMode,";
            if(isParameterNullCheck(attenuator)) errStr += "attenuator,";
            if(isParameterNullCheck(span)) errStr += "span,";
            if(isParameterNullCheck(rbw)) errStr += "rbw,";
            if(isParameterNullCheck(vbw)) errStr += "vbw,";
            // An empty rbw or vbw was already reported above, and isRVBWCheck returns "" for empty
            // input, so only a present but unrecognised value v adds the second form "rbw(v),".
            errStr += isRVBWCheck(rbw,"rbw");
            errStr += isRVBWCheck(vbw,"vbw");
            if(isParameterNullCheck(traceMode)) errStr += "traceMode,";
            if(isParameterNullCheck(traceType)) errStr += "traceType,";
            if(isParameterNullCheck(detector)) errStr += "detector,";
            if(isParameterNullCheck(averageHoldNum)) errStr += "averageHoldNum,";
            if(isParameterNullCheck(obwpower)) errStr += "obwpower,";
            if(isParameterNullCheck(x)) errStr += "x,";

            // Drops the trailing comma, e.g. "span,vbw," becomes "span,vbw"; an empty string is
            // left as it is.
            if(errStr.length() > 0) errStr = errStr.substring(0,errStr.length()-1);


        return errStr;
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
     * Stored as text like the other settings; getOffset parses it back.
     */
    public void setOffset(float arg_offset)
    {
        offset = String.valueOf(arg_offset);
    }

    public float getOffset()
    {
        float result = 0f;
        // Null, empty or non-numeric offset text makes parseFloat throw, and the catch turns that
        // into 0.
        try {
            result = Float.parseFloat(offset);
        } catch(Exception e) {
            result = 0f;
        }

        return result;
    }


    /**
     * The default is whatever "AUTO" maps to; otherwise the stored text goes through the same
     * AUTO/MANUAL parser.
     */
    public int getAttenuatorMode()
    {
        int result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        if(attenuatorMode == null || "".equals(attenuatorMode)) result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        else
        {
            result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
        }
        return result;
    }


    /**
     * A missing attenuator means 0; other text is converted to a float by NumbersUtil.
     */
    public float getAttenuator()
    {
        float result = 0f;
        if(attenuator == null || "".equals(attenuator)) result = 0f;
        else
        {
            result = NumbersUtil.convertType(float.class, attenuator).floatValue();
        }
        return result;
    }



    /**
     * Converted with int as the target type; a missing value means 0.
     */
    public int getReferenceLevel()
    {
        int result = 0;
        if(referenceLevel == null || "".equals(referenceLevel)) result = 0;
        else
        {
            result = NumbersUtil.convertType(int.class, referenceLevel).intValue();
        }
        return result;
    }


    public Long getRbw()
    {
        return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
    }

    public Long getVbw()
    {
        return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
    }


    /**
     * An absent threshold gives 0; otherwise the text is parsed as a frequency string to a long,
     * which SetResult compares with the measured OBW.
     */
    public long getThresholdMax()
    {
        long result = 0L;
        if(thresholdMax == null || "".equals(thresholdMax)) result =0L;
        else
        {
            result = ParameterReducer_AUTO_F.HzStringToLongValue(thresholdMax);
        }
        return result;
    }

    /**
     * Null becomes ""; an empty string is returned unchanged.
     */
    public String getThresholdMaxString()
    {
        String result = thresholdMax;
        if(thresholdMax == null) result = "";
        return result;
    }

    /**
     * Defaults to 24 when absent. Removes "dBm" and "MHz" from the field itself before parsing it
     * with the Hz string parser. getTotalPowerMinString afterwards shows the bare number.
     */
    public float getTotalPowerMin()
    {
        float result = 24.0f;
        if(totalPowerMin == null || "".equals(totalPowerMin)) result = 24.0f;
        else
        {
            if(this.totalPowerMin.contains("dBm")) totalPowerMin = this.totalPowerMin.replace("dBm", "");
            if(this.totalPowerMin.contains("MHz")) totalPowerMin = this.totalPowerMin.replace("MHz", "");
            result = ParameterReducer_AUTO_F.HzStringToLongValue(totalPowerMin);
        }
        return result;
    }

    /**
     * Applies the same default and stripping as getTotalPowerMin but returns the text; it also
     * rewrites the field.
     */
    public String getTotalPowerMinString()
    {
        String result = "24";
        if(totalPowerMin == null || "".equals(totalPowerMin)) result = "24";
        else
        {
            if(this.totalPowerMin.contains("dBm")) totalPowerMin = this.totalPowerMin.replace("dBm", "");
            if(this.totalPowerMin.contains("MHz")) totalPowerMin = this.totalPowerMin.replace("MHz", "");
            result = totalPowerMin;
        }
        return result;
    }


    /**
     * A missing mode gives 1; otherwise the ON/OFF parser decides.
     */
    public int getAverageHoldMode()
    {
        int result = 1;
        if(averageHoldMode == null || "".equals(averageHoldMode)) result = 1;
        else
            result = ParameterReducer_AUTO_F.OnOffValueStringToIntValue(averageHoldMode);



        return result;
    }

    public int getAverageHoldNum()
    {
        int result = 0;
        if("".equals(averageHoldNum)) result = 0;
        else
            result = NumbersUtil.convertType(int.class, averageHoldNum);

        return result;
    }









    /**
     * Trace mode, type and detector each pass the stored text to their own ParameterReducer_AUTO_F
     * parser with no local default; the String getters return the raw text.
     */
    public int getTraceMode()
    {
        return ParameterReducer_AUTO_F.TraceModeValueStringToIntValue(traceMode);



    }

    public int getTraceType()
    {
        return ParameterReducer_AUTO_F.TraceTypeValueStringToIntValue(traceType);

    }

    public int getDetector()
    {
        return ParameterReducer_AUTO_F.TraceDetectorValueStringToIntValue(detector);
    }


    public String getTraceModeString()
    {
        return traceMode;
    }

    public String getTraceTypeString()
    {
        return traceType;
    }

    public String getDetectorString()
    {
        return detector;
    }



    public float getX()
    {
        return ParameterReducer_AUTO_F.PowerStringToFloatValue(x);
    }

    public String getXString()
    {
        return x;
    }


    /**
     * The OBW-value parser's long result is widened to float.
     */
    public float getObwpower()
    {
        return ParameterReducer_AUTO_F.OBWValueStringToLongValue(obwpower);
    }

    public String getObwpowerString()
    {
        return obwpower;
    }

    @Override
    public String GetParameterName() {
        return "OBW";
    }

    /**
     * Keeps only the raw payload, under "raw" in the inherited gateResultMap.
     */
    public void SetTimeGateResult(Map measDataSet)
    {
        gateResultMap.put("raw", measDataSet.get("RAW"));
    }

    /**
     * Reads the selected trace index for the current technology from the data store and uses it to
     * pick values from measDataSet. For tech string T and index 2 it reads "T:OBW:OBW_VALUE[2]"
     * and "T:OBW:TOTAL_POWER[2]". measDataSet must also hold TECH_TYPE, SYS:OVER_FLOW and RAW.
     */
    @Override
    public void SetResult(Map measDataSet)
    {
        TechType techType = (TechType) measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);

        int traceSeq = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(TechStr + ":OBW:TRACE_SEL_IDX"));
        Float measData = NumbersUtil.convertType(float.class, measDataSet.get(String.format(TechStr+":OBW:OBW_VALUE[%d]", traceSeq)));
        Float total_power= NumbersUtil.convertType(float.class, measDataSet.get(String.format(TechStr+":OBW:TOTAL_POWER[%d]", traceSeq)));


        int isSuccess;
        // A pass needs both conditions: total power at least the minimum and OBW at most
        // thresholdMax. E.g. total power 25 against the default minimum 24, with the OBW inside
        // the limit, gives FLAG 1.
        if ((getTotalPowerMin() <= total_power) && (measData <= getThresholdMax())) {
            isSuccess = 1;
        } else {
            isSuccess = 0;
        }
        // The unboxing makes SYS:OVER_FLOW mandatory; a null there throws.
        boolean isOVF = (Boolean) measDataSet.get("SYS:OVER_FLOW");



        String dataMsg = ParameterDefineSettingCSA.getHzUnitEx(measData,true,"0.##");
        String.format("%.2f",total_power);

        // With the overflow feature on, an overflowed sweep fails regardless of the limits and its
        // text gets an "(OVF)" suffix; without it, OVF is only recorded in the map.
        if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY)
        {
            if (isOVF) {
                isSuccess = 0;
                dataMsg= ParameterDefineSettingCSA.getHzUnitEx(measData,true,"0.##") + "(OVF)";
            }
        }


        measResultMap.put("OVF", isOVF);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", isSuccess);
        measResultMap.put("DATA", dataMsg);
        // FREQ, PATH, RX_TX, SERVICE_NAME and BAND_WIDTH tag the entry with the item's own
        // settings; TEST_TIME is epoch milliseconds as text.
        measResultMap.put("FREQ", getCenterFrequency());
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH",bandwidth);
        measResultMap.put("TEST_TIME", "" + System.currentTimeMillis());

    }


    @Override
    public void MeasDataProcessing(Auto_Service service, Action_F action, Map<String,Object> processingMessageFromACP)
    {
        // Base-class processing runs before any of the steps below.
        super.MeasDataProcessing(service, action, processingMessageFromACP);

        // A message with fewer than three entries gets an acknowledgement and a default result at
        // the center frequency. It then returns without counting a sweep.
        if(processingMessageFromACP.size() < 3)
        {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined( "SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(action, getCenterFrequency());
            return;
        }

        {
            // SSB sync flag 0 means no sync; only NR5G items act on it.
            int dlScanResult = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SSB_SYNC_FLAG"));

            if(getTechTypeString().equals("NR5G"))
            {
                if(dlScanResult == 0)//no sync data
                {
                    // The cast unboxes, so AUTO:TIME_OUT_FLAG must exist in the data store; when
                    // it is true the response is dropped with no acknowledgement.
                    boolean isTimeOutCall = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FLAG");
                    if(isTimeOutCall) return;

                    // no sync: measure again while the first timeout is pending and the count is at most 5
                    boolean isTimeOutCallFirst = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_FIRST",false);
                    int timeOutCnt = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:TIME_OUT_COUNT",0));
                    if(isTimeOutCallFirst && timeOutCnt <= 5)
                    {
                        // The resent sweep is linked to the current action and nothing is counted,
                        // so the sweep is repeated rather than consumed.
                        action.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString() + ":MEAS:START:OBW:SWEEP:ONESHOT", 0,false));
                        return;
                    }
                }
            }
        }


        // From here the sweep counts: acknowledge, then decrement before computing progress.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined( "SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
        DecreaseMeasCount();

        {   //progress update
            Map<String, Object> map = Maps.newHashMap();
            int nMax = GetMeasCountMax();
            // Progress counts completed sweeps: with max 5 and 3 left after the decrement, the
            // state is 2.
            int nCurrent = nMax-GetMeasCount();
            map.put("PROGRESS_MAX",nMax);
            map.put("PROGRESS_STATE",nCurrent);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", map, true);
        }

        SetResult(processingMessageFromACP);


        // When the count is used up, the collected results go to the display update and this
        // action is linked to it.
        if(IsLastMeasure())
        {
            //UI 갱신 및 다음 항목으로 넘어간다
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE",GetResults(),false));
        }
        else
        {
            // next sweep on a new thread after a 150 ms delay
            Observable.just(0).observeOn(Schedulers.newThread()).delay(150, TimeUnit.MILLISECONDS)
                    .subscribe(new Subscriber<Integer>() {
                        // Completion and errors of the delay stream are ignored.
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer Integer)
                        {
                            //파라메터 리퀘스트 timeout 시작
                            IAutoParameter parameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
                            // Restarts the response timeout for the parameter stored under
                            // AUTO:MEAS:PARM:SET before the next one-shot sweep is sent.
                            ParameterReducer_AUTO_F.responseTimeOutCheck(parameter, false);

                            //NEXT
                            AppController_CSA.INSTANCE.SendMessage(getTechTypeString()+":MEAS:START:OBW:SWEEP:ONESHOT", 0,true);
                        }
                    });
        }

    }

}
