/*
 * Holds the spectrum analyzer settings for the 10 MHz reference clock auto-measurement as strings
 * from the template. isParameterNullCheck validates them, and the getters turn them into device
 * values through ParameterReducer_AUTO_F and NumbersUtil. For each sweep, MeasDataProcessing
 * acknowledges the response, lowers the measure count it shares with AbsAutoParameter, and updates
 * the progress view. It then records a pass or fail in SetResult from trace point 500 against
 * thresholdMin. Finally it either sends all results to the display or schedules the next one-shot
 * sweep after 150 ms.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.auto.BaseAutoMeasureFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;

public class Auto_Parameter_10MHz extends AbsAutoParameter
{
    @Expose
    String centerFrequency;
    @Expose
    String span;
    @Expose
    String offset;
    @Expose
    String attenuatorMode;
    @Expose
    String attenuator;
    @Expose
    String preamp;
    @Expose
    String referenceLevel;
    @Expose
    String rbw;
    @Expose
    String vbw;
    @Expose
    String traceType;
    @Expose
    String traceMode;
    @Expose
    String detector;
    @Expose
    String sweepMode;
    @Expose
    String sweepTime;
    @Expose
    String averageHoldMode;
    /**
     * Being an int, this value is boxed to an Integer when passed to isParameterNullCheck(Object).
     * A boxed Integer is never null or equal to "", so averageHoldNum never appears in the error
     * list.
     */
    @Expose
    int averageHoldNum;
    @Expose
    String thresholdMin;
    @Expose
    String thresholdMax;

    public String getName()
    {
        return BaseAutoMeasureFragment.serviceRename(BaseAutoMeasureFragment.ServiceName.Ref10MHz.toName());
    }

    /**
     * Compares with equals, so only null or a String equal to "" counts as missing; any other
     * object type passes.
     */
    public Boolean isParameterNullCheck(Object param)
    {
        if(param == null)
            return true;
        return "".equals(param);
    }

    /**
     * Returns "" when the value matches one of the 15 display values (indices 0..14), ignoring
     * spaces and case. Otherwise returns "name(value)," for the error list. Null or empty
     * returns "" because the null check already reports a missing field. A non-String value throws
     * ClassCastException at the cast.
     */
    public String isRVBWCheck(Object param, String name)
    {
        if(param == null || "".equals(param))
            return "";

        for(int i = 0;i < 15 ;i++)
        {
            if(ParameterDefineSettingCSA.getRVBWDispValue(i).toUpperCase().equals(((String)param).replaceAll(" ", "").toUpperCase()))
            {
                return "";
            }
        }

        return String.format("%s(%s),", name, param);
    }

    /**
     * Builds a comma-separated list of problems in a fixed order, and an empty result means every
     * checked field is usable. Example: if centerFrequency is null and rbw is "abc", the text is
     * "centerFrequency,rbw(abc)," before trimming and "centerFrequency,rbw(abc)" after.
     * thresholdMax and averageHoldMode are not checked here, and their getters fall back to
     * defaults.
     */
    @Override
    public String isParameterNullCheck()
    {
        String ErrString = "";

        if(isParameterNullCheck(centerFrequency))
        {
            ErrString += "centerFrequency,";
        }
        if(isParameterNullCheck(thresholdMin))
        {
            ErrString += "thresholdMin,";
        }
        if(isParameterNullCheck(referenceLevel))
        {
            ErrString += "referenceLevel,";
        }
        if(isParameterNullCheck(attenuatorMode))
        {
            ErrString += "attenuatorMode,";
        }
        if(isParameterNullCheck(attenuator))
        {
            ErrString += "attenuator,";
        }
        if(isParameterNullCheck(span))
        {
            ErrString += "span,";
        }
        if(isParameterNullCheck(offset))
        {
            ErrString += "offset,";
        }
        if(isParameterNullCheck(rbw))
        {
            ErrString += "rbw,";
        }
        if(isParameterNullCheck(vbw))
        {
            ErrString += "vbw,";
        }

        // A null or empty rbw or vbw is reported only by the null check above, because isRVBWCheck
        // returns "" for those values.
        ErrString += isRVBWCheck(rbw, "rbw");
        ErrString += isRVBWCheck(vbw, "vbw");

        if(isParameterNullCheck(traceMode))
        {
            ErrString += "traceMode,";
        }
        if(isParameterNullCheck(traceType))
        {
            ErrString += "traceType,";
        }

        if(isParameterNullCheck(sweepMode))
        {
            ErrString += "sweepMode,";
        }
        if(isParameterNullCheck(sweepTime))
        {
            ErrString += "sweepTime,";
        }
        if(isParameterNullCheck(detector))
        {
            ErrString += "detector,";
        }
        if(isParameterNullCheck(averageHoldNum))
        {
            ErrString += "averageHoldNum,";
        }
        if(isParameterNullCheck(preamp))
        {
            ErrString += "preamp,";
        }

        // Drops the trailing comma left by the last entry.
        if(ErrString.length() > 0)
        {
            ErrString = ErrString.substring(0, ErrString.length() - 1);
        }
        return ErrString;
    }
    /**
     * A missing sweepMode is converted as "AUTO"; attenuatorMode and preamp use the same fallback
     * pattern with "AUTO" and "OFF".
     */
    public int getSweepMode() {
        if(sweepMode == null || "".equals(sweepMode))
        {
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        }
        return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(sweepMode);
    }
    /**
     * Removes "ms" and writes the result back into the field. For example, "20ms" becomes "20" and
     * then 20.0F.
     */
    public float getSweepTime() {
        if(sweepTime == null || "".equals(sweepTime))
        {
            return 0.0F;
        }
        if(sweepTime.contains("ms"))
        {
            sweepTime = sweepTime.replace("ms", "");
        }
        return NumbersUtil.convertType(float.class, sweepTime);
    }

    /**
     * Returns null rather than 0 when missing, and this null is passed on as FREQ in SetResult and
     * to SetResultDefault.
     */
    public Long getCenterFrequency()
    {
        if(centerFrequency == null || "".equals(centerFrequency))
        {
            return null;
        }
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }
    /**
     * Span, rbw and vbw have no empty check here, so the raw string goes straight to
     * HzStringToLongValue.
     */
    public Long getSpan() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(span);
    }

    /**
     * Stores the offset as text, so getOffset parses it back. For example, 1.5F is stored as "1.5"
     * and read back as 1.5F.
     */
    public void setOffset(float v)
    {
        offset = String.valueOf(v);
    }

    /**
     * A null, empty or unparsable offset makes Float.parseFloat throw, and the catch turns that
     * into 0.
     */
    public float getOffset() {
        try{
            return Float.parseFloat(offset);
        }catch(Exception e){
            return 0;
        }
    }
    public int getAttenuatorMode()
    {
        if(attenuatorMode == null || "".equals(attenuatorMode))
        {
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        }
        return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
    }

    public float getAttenuator()
    {
        if(attenuator == null || "".equals(attenuator))
        {
            return 0;
        }
        return NumbersUtil.convertType(float.class, attenuator);
    }
    public int getPreamp() {
        if(preamp == null || "".equals(preamp))
        {
            return ParameterReducer_AUTO_F.OnOffValueStringToIntValue("OFF");
        }
        return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(preamp);
    }
    public int getReferenceLevel()
    {
        if(referenceLevel == null || "".equals(referenceLevel))
        {
            return 0;
        }
        return NumbersUtil.convertType(int.class, referenceLevel);
    }

    public Long getRbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
    }
    public Long getVbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
    }
    /**
     * A missing averageHoldMode returns the literal 1 instead of going through
     * OnOffValueStringToIntValue.
     */
    public int getAverageHoldMode() {
        if(averageHoldMode == null || "".equals(averageHoldMode))
        {
            return 1;
        }
        return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(averageHoldMode);
    }
    public int getAverageHoldNum() {
        if("".equals(averageHoldNum))
        {
            return 0;
        }
        return NumbersUtil.convertType(int.class, averageHoldNum);
    }
    /**
     * The trace mode, trace type and detector getters have no fallback for a missing value, so the
     * raw string goes to the converter.
     */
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

    /**
     * Unlike thresholdMin, no "dBm" or spaces are stripped before conversion.
     */
    public float getThresholdMax() {
        if(thresholdMax == null || "".equals(thresholdMax))
        {
            return 0.0F;
        }
        return NumbersUtil.convertType(float.class, thresholdMax);
    }

    /**
     * Example: "-30 dBm" becomes "-30 " after removing the unit, then "-30", then -30.0F. The
     * cleaned text replaces the field.
     */
    public float getThresholdMin() {
        if(thresholdMin == null || "".equals(thresholdMin))
        {
            return 0.0F;
        }

        if(thresholdMin.contains("dBm"))
        {
            thresholdMin = thresholdMin.replace("dBm", "");
        }
        if(thresholdMin.contains(" "))
        {
            thresholdMin = thresholdMin.replace(" ", "");
        }
        return NumbersUtil.convertType(float.class, thresholdMin);
    }
    public String getThresholdMinString() {
        return thresholdMin;
    }

    @Override
    public String GetParameterName()
    {
        return "_10MHz_Clock";
    }

    /**
     * Fills the inherited measResultMap with this measurement's result, and each call overwrites
     * the previous values under the same keys.
     */
    @Override
    public void SetResult(Map data)
    {
        int flag;

        float[] mData = (float[])data.get("SP:SA:TRACE_DATA[0]");

        // the 10 MHz reference level is read at trace point 500
        float value = -1000.0f;
        // Index 500 exists only when the trace has at least 501 points. A missing or shorter trace
        // leaves the -1000 sentinel, which always fails.
        if(mData != null && mData.length > 500)
        {
            value = mData[500];
        }
        // The test passes when the value is at least thresholdMin. For example, with thresholdMin
        // "-30 dBm" and value -25.4, flag is 1 and DATA is "-25.40 dBm".
        if(value == -1000.0f || getThresholdMin() > value)
        {
            flag = 0;
        }
        else
        {
            flag = 1;
        }

        String data_str = String.format("%.2f dBm", value);
        // The cast unboxes the map value, so a missing "SYS:OVER_FLOW" entry throws
        // NullPointerException here.
        boolean isOvf = (boolean)data.get("SYS:OVER_FLOW");

        // When the OVF display feature is on and the input overflowed, the display text and flag
        // are forced to fail whatever the measured value was.
        if(FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY && isOvf)
        {
            data_str = "FAIL(OVF)";
            flag = 0;
        }

        measResultMap.put("OVF",    isOvf);
        measResultMap.put("RAW",    data.get("RAW"));
        measResultMap.put("FLAG",   flag);
        measResultMap.put("DATA",   data_str);
        measResultMap.put("FREQ",   getCenterFrequency());
        measResultMap.put("OVF",    isOvf);
        // path, rxtx, service_name and bandwidth are not declared in this class and come from
        // AbsAutoParameter.
        measResultMap.put("PATH",   path);
        measResultMap.put("RX_TX",  rxtx);
        measResultMap.put("SERVICE_NAME",   service_name);
        measResultMap.put("BAND_WIDTH",   bandwidth);
        measResultMap.put("TEST_TIME",   System.currentTimeMillis() + "");
    }

    @Override
    public void MeasDataProcessing(Auto_Service wblan, Action_F action, Map<String, Object> data)
    {
        super.MeasDataProcessing(wblan, action, data);

        // With fewer than three entries, the measure count is not lowered and no progress update
        // is sent.
        if(data.size() < 3)
        {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            //매개변수가 넘어 오지 않았다면, 땅값으로 표시.
            SetResultDefault(action, getCenterFrequency());
            return;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);

        // The count is lowered before progress is computed, so the state counts completed
        // measures. For example, with a max of 3 and 2 left after the first result, PROGRESS_STATE
        // is 1.
        DecreaseMeasCount();

        Map<String,Object> pro = Maps.newHashMap();
        int max_p = GetMeasCountMax();
        int now_p = max_p - GetMeasCount();
        pro.put("PROGRESS_MAX", max_p);
        pro.put("PROGRESS_STATE", now_p);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", pro, true);

        SetResult(data);

        // On the last measure, the display update action is created without dispatch and linked to
        // the incoming action, so it runs as part of that action's chain.
        if(IsLastMeasure())
        {
            Action_F subAction = AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false);
            action.setLink(subAction);
        }
        else
        {
            // start the next one-shot sweep after a short delay
            Observable.just(0).delay(150, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Integer>() {
                @Override
                public void onCompleted() {
                }

                // An error in the delayed chain is dropped, and in that case no further sweep is
                // started.
                @Override
                public void onError(Throwable e) {
                }

                @Override
                public void onNext(Integer action) {
                    // Runs on the Android main thread because of observeOn. The current parameter
                    // set is read from the data store at that moment instead of using this object.
                    IAutoParameter p = (IAutoParameter)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");

                    ParameterReducer_AUTO_F.responseTimeOutCheck(p, false);

                    // Starts the next single sweep, whose response comes back into
                    // MeasDataProcessing until IsLastMeasure is true.
                    AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:SA:SWEEP:ONESHOT",0, true);
                }
            });
        }
    }
}
