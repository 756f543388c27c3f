/*
 * Holds one RNF auto-test item's settings as text fields filled from JSON (the Gson `@Expose`
 * fields) and turns them into instrument values on request. Missing settings fall back to defaults
 * such as AUTO, OFF, 1 or 0. `MeasDataProcessing` handles each measurement response. It
 * acknowledges the response, counts it down, publishes progress and stores a result through
 * `SetResult`. It then either publishes all results after the last measurement or starts the next
 * one-shot sweep 150 ms later on the Android main thread. `getSweepTime` and `getThresholdMin`
 * strip unit text from their fields in place, so later reads see the stripped text.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class Auto_Parameter_RNF extends AbsAutoParameter
{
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
    String offset;
    @Expose
    String rbw;
    @Expose
    String vbw;
    @Expose
    String averageHoldMode;
    /**
     * Unlike the other settings this is a primitive int, so it reads 0 when absent from the input
     * and is boxed to Integer when passed to the Object-based checks below.
     */
    @Expose
    int averageHoldNum;
    @Expose
    String traceMode;
    @Expose
    String traceType;
    @Expose
    String thresholdMax;
    @Expose
    String thresholdMin;
    @Expose
    String sweepTime;
    @Expose
    String detector;
    @Expose
    String sweepMode;
    @Expose
    String preamp;

    /**
     * A null or empty setting is converted as if it were "AUTO".
     */
    public int getSweepMode() {
        int result = 0;
        if (sweepMode == null || "".equals(sweepMode)) {
            result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        } else {
            result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(sweepMode);
        }
        return result;
    }

    /**
     * Removes "ms" and writes the result back into the field. For example, "100ms" becomes "100"
     * and returns 100.0. A null or empty setting returns 0.
     */
    public float getSweepTime() {
        float result = 0;
        if (sweepTime == null || "".equals(sweepTime)) {
            result = 0;
        } else {
            if(sweepTime.contains("ms")){
                sweepTime = sweepTime.replace("ms", "");
            }
            result = NumbersUtil.convertType(float.class, sweepTime).floatValue();
        }
        return result;
    }

    @Override
    public String GetParameterName() {
        return "RNF";
    }

    /**
     * The verdict text stays "PASS" unless the OVF display feature is on and the overflow flag is
     * set. The Boolean cast needs `SYS:OVER_FLOW` in the map, because unboxing a missing value
     * throws a `NullPointerException`.
     */
    @Override
    public void SetResult(Map measDataSet)
    {
        String  DATA = "PASS";
        int     FLAG = 1;
        getTechTypeString();

        boolean OVF = (boolean) measDataSet.get("SYS:OVER_FLOW");

        if (FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY == true) {
            if (OVF) {
                FLAG = 0;
                DATA = "FAIL(OVF)";
            }
        }
        measResultMap.put("OVF", OVF);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", FLAG);
        measResultMap.put("DATA", DATA);
        // FREQ comes from the configured `centerFrequency` text, not from the measurement map.
        measResultMap.put("FREQ", getCenterFrequency());
        measResultMap.put("OVF", OVF);
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH", bandwidth);
        // The time is stored as epoch milliseconds, in text form.
        measResultMap.put("TEST_TIME", System.currentTimeMillis() + "");
    }

    /**
     * Returns the problem names joined by commas, or "" when every checked setting is present. For
     * example, a missing `centerFrequency` and `span` give "centerFrequency,span".
     */
    @Override
    public String isParameterNullCheck() {
        String failParam = "";
        if (isParameterNullCheck(centerFrequency))
            failParam += "centerFrequency" +",";
        if (isParameterNullCheck(referenceLevel))
            failParam += "referenceLevel" +",";
        if (isParameterNullCheck(attenuatorMode))
            failParam += "attenuatorMode" + ",";
        if (isParameterNullCheck(attenuator))
            failParam += "attenuator" +",";
        if (isParameterNullCheck(span))
            failParam += "span" +",";
        if (isParameterNullCheck(offset))
            failParam += "offset" + ",";
        if (isParameterNullCheck(rbw))
            failParam += "rbw" + ",";
        if (isParameterNullCheck(vbw))
            failParam += "vbw" +",";
        // isRVBWCheck returns "" for null or empty, so a missing rbw or vbw is reported once, by the null
        // check above. A present but unknown value adds an entry like "rbw(7 kHz),".
        failParam += isRVBWCheck(rbw, "rbw");
        failParam += isRVBWCheck(vbw, "vbw");
        if (isParameterNullCheck(traceMode))
            failParam += "traceMode" + ",";
        if (isParameterNullCheck(traceType))
            failParam += "traceType" +",";
        if (isParameterNullCheck(sweepTime))
            failParam += "sweepTime" +",";
        if (isParameterNullCheck(detector))
            failParam += "detector" +",";
        if (isParameterNullCheck(averageHoldNum))
            failParam += "averageHoldNum" +",";
        if (isParameterNullCheck(preamp))
            failParam += "preamp" +",";
        // Drops the trailing comma left by the last entry.
        if (failParam.length() > 0){
            failParam = failParam.substring(0, failParam.length()-1);
        }

        return failParam;
    }

    /**
     * Only null or exactly "" counts as missing, so a string of spaces passes. A boxed int is
     * never equal to "".
     */
    public Boolean isParameterNullCheck(Object param){
        if (null == param) return true;
        return "".equals(param);
    }

    // Returns "" when the value matches one of the known RBW/VBW display values, otherwise "name(value),"
    public String isRVBWCheck(Object param, String paramName){
        if (null == param || "".equals(param)) return "";
        // Compares against the first 15 display values, ignoring case. Spaces are removed from the
        // input only, so "10 kHz" is compared as "10KHZ". The input must be a String because of
        // the cast.
        for(int nIndex = 0 ; nIndex < 15; nIndex++){
            if (ParameterDefineSettingCSA.getRVBWDispValue(nIndex).toUpperCase().equals(((String)param).replaceAll(" ", "").toUpperCase()))
                return "";
        }
        return String.format("%s(%s),", paramName, param);
    }

    /**
     * Parses the Hz text with the shared reducer helper; `span`, `rbw` and `vbw` are read the same
     * way.
     */
    public Long getCenterFrequency() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }

    public Long getSpan() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(span);
    }

    public void setOffset(float offset) {
        this.offset = String.valueOf(offset);
    }

    /**
     * `Float.parseFloat` throws on null or non-numeric text. Either case is caught and returns 0.
     */
    public float getOffset() {
        try {
            return Float.parseFloat(this.offset);
        }catch (Exception e){
            return 0;
        }
    }

    public int getAttenuatorMode() {
        int result = 0;
        if (attenuatorMode == null || "".equals(attenuatorMode)) {
            result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        } else {
            result = ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
        }
        return result;
    }

    /**
     * A null or empty attenuator returns 0; otherwise the text goes through `NumbersUtil`.
     */
    public float getAttenuator() {
        float result = 0;
        if (attenuator == null || "".equals(attenuator)) {
            result = 0;
        } else {
            result = NumbersUtil.convertType(float.class, attenuator).floatValue();
        }
        return result;
    }

    /**
     * A null or empty preamp is converted as if it were "OFF".
     */
    public int getPreamp() {
        int result = 0;
        if (preamp == null || "".equals(preamp)) {
            result = ParameterReducer_AUTO_F.OnOffValueStringToIntValue("OFF");
        } else {
            result = ParameterReducer_AUTO_F.OnOffValueStringToIntValue(preamp);
        }
        return result;
    }

    public int getReferenceLevel() {
        int result = 0;
        if (referenceLevel == null || "".equals(referenceLevel)) {
            result = 0;
        } else {
            result = NumbersUtil.convertType(int.class, referenceLevel).intValue();
        }
        return result;
    }

    public Long getRbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
    }

    public Long getVbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
    }

    /**
     * A null or empty mode returns 1 directly, without going through the On/Off conversion.
     */
    public int getAverageHoldMode() {
        int result = 0;
        if (averageHoldMode == null || "".equals(averageHoldMode)) {
            result = 1;
        } else {
            result = ParameterReducer_AUTO_F.OnOffValueStringToIntValue(averageHoldMode);
        }
        return result;
    }

    public int getAverageHoldNum() {
        int result = 0;
        // `averageHoldNum` is an int, so this comparison with "" never matches and the value goes
        // through `convertType`.
        if ("".equals(averageHoldNum)) {
            result = 0;
        } else {
            result = NumbersUtil.convertType(int.class, averageHoldNum).intValue();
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

    public float  getThresholdMax() {
        float result = 0;
        if (thresholdMax == null || "".equals(thresholdMax)) {
            result = 0;
        } else {
            result = NumbersUtil.convertType(float.class, thresholdMax).floatValue();
        }
        return result;
    }

    /**
     * Removes "dBm" and then spaces, writing the result back into the field. For example, "-90
     * dBm" becomes "-90" and returns -90.0.
     */
    public float getThresholdMin() {
        float result = 0;
        if (thresholdMin == null || "".equals(thresholdMin)) {
            result = 0;
        } else {
            if(thresholdMin.contains("dBm")){
                thresholdMin = thresholdMin.replace("dBm", "");
            }
            if(thresholdMin.contains(" ")){
                thresholdMin = thresholdMin.replace(" ", "");
            }
            result = NumbersUtil.convertType(float.class, thresholdMin).floatValue();
        }
        return result;
    }

    /**
     * Once `getThresholdMin` has run, this returns the stripped text rather than the original
     * setting.
     */
    public String getThresholdMinString() {
        return thresholdMin;
    }

    public String getName() {
        return "RNF";
    }

    @Override
    public void MeasDataProcessing(Auto_Service service, Action_F action, Map<String, Object> measDataSet) {
        super.MeasDataProcessing(service, action, measDataSet);

        // A response with fewer than 3 entries is treated as carrying no data. It is still
        // acknowledged, and a default result is recorded at the center frequency.
        if (measDataSet.size() < 3){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(action, getCenterFrequency());
            return;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);

        DecreaseMeasCount();

        Map<String, Object> progessData = Maps.newHashMap();
        int nMeasMax = GetMeasCountMax();
        // Completed steps equal the maximum minus the remaining count. For example, a maximum of 5
        // with 4 left after the decrement gives a state of 1.
        int nMeasState = nMeasMax-GetMeasCount();
        progessData.put("PROGRESS_MAX", nMeasMax);
        progessData.put("PROGRESS_STATE", nMeasState);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", progessData, true);

        // The result must be stored before `IsLastMeasure` decides whether `GetResults` is
        // published.
        SetResult(measDataSet);

        if (IsLastMeasure()){
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
        }else{
            // Start the next sweep after a short delay on the main thread
            Observable.just(0).delay(150, TimeUnit.MILLISECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {}
                @Override
                public void onError(Throwable e) {}
                @Override
                public void onNext(Integer integer) {
                    // Fetches the active parameter set from the data store, not this instance, and
                    // passes it to `responseTimeOutCheck` before the next one-shot sweep is
                    // requested.
                    IAutoParameter iAutoParameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
                    ParameterReducer_AUTO_F.responseTimeOutCheck(iAutoParameter, false);
                    AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT", 0, true);
                }
            });
        }
    }

}
