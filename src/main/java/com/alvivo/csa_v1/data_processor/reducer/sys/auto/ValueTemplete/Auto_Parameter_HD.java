/*
 * Holds the settings and result handling for one harmonic-distortion step of an automatic test
 * sequence. isParameterNullCheck reports blank settings and RBW/VBW values that match no display
 * value, and the typed getters turn the stored strings into numbers, with defaults for blanks.
 * Each measurement response goes through MeasDataProcessing. On overflow it raises the attenuation
 * and measures again; otherwise it records the result through SetResult, updates progress, and
 * then either shows all results or starts the next measurement after a short delay. The attenuator
 * fields and the inherited measurement count are state shared across these repeated calls.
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
import rx.schedulers.Schedulers;

/**
 * Most fields are kept as strings and are converted only when a getter is called, so a bad value
 * surfaces at read time, not at load time.
 */
public class Auto_Parameter_HD extends AbsAutoParameter {
    //Auto 관련 파라미터
    @Expose
    String referenceLevel;
    @Expose
    String thresholdMin;
    @Expose
    String thresholdMax;

    @Expose
    String rbw;
    @Expose
    String vbw;
    @Expose
    String attenuatorMode;
    @Expose
    String attenuator;
    @Expose
    String offset;
    @Expose
    String traceMode;
    @Expose
    String traceType;
    String detector = "RMS";
    @Expose
    String averageHoldMode;
    @Expose
    int averageHoldNum;
    @Expose
    String fundamental;
    @Expose
    String harmonics;

    @Expose
    String measureBW;
    @Expose
    String secondHarmonicThreshold;
    @Expose
    String thirdHarmonicThreshold;


    /**
     * A fixed label, separate from the HADIS key that GetParameterName returns.
     */
    public String getName() {
        return "Harmonic";
    }

    /**
     * Param 체크
     */
    public Boolean isParameterNullCheck(Object param) {
        // Only null and the empty string count as missing; any other object, including a boxed
        // number or a string of spaces, counts as present.
        if (param == null) {
            return true;
        }
        return "".equals(param);
    }

    /**
     * Returns an empty string when the value is acceptable, or a "name(value)," fragment that the
     * caller appends to its failure list.
     */
    public String isRVBWCheck(Object param, String paramName) {
        // Null or blank returns nothing here because the blank check already reports it.
        if (param == null || "".equals(param)) {
            return "";
        }

        // 공백을 제거하고 대소문자 구분 없이 RBW/VBW 표시값 목록과 비교
        for (int i = 0; i < 15; i++) {
            // Spaces are removed and both sides are upper-cased before comparing, so " 10 khz " is
            // compared as "10KHZ" against each of display indices 0 through 14.
            if (ParameterDefineSettingCSA.getRVBWDispValue(i).toUpperCase().equals(((String) param).replaceAll(" ", "").toUpperCase())) {
                return "";
            }
        }

        // The trailing comma matches the other entries, so the single trim at the end of the list
        // check still works.
        return String.format("%s(%s),", paramName, param);
    }

    @Override
    public String isParameterNullCheck() {
        // Each failing check appends "name," to the list, and an empty result means every setting
        // is present.
        String failParam = "";
        if (isParameterNullCheck(referenceLevel)) {
            failParam += "referenceLevel,";
        }
        if (isParameterNullCheck(thresholdMin)) {
            failParam += "thresholdMin,";
        }
        if (isParameterNullCheck(thresholdMax)) {
            failParam += "thresholdMax,";
        }
        if (isParameterNullCheck(rbw)) {
            failParam += "rbw,";
        }
        if (isParameterNullCheck(vbw)) {
            failParam += "vbw,";
        }

        // The format checks run after the blank checks and add nothing for blank values, so a
        // blank rbw is listed once, as "rbw", not twice.
        failParam += isRVBWCheck(rbw, "rbw");
        failParam += isRVBWCheck(vbw, "vbw");

        if (isParameterNullCheck(attenuatorMode)) {
            failParam += "attenuatorMode,";
        }
        if (isParameterNullCheck(attenuator)) {
            failParam += "attenuator,";
        }
        if (isParameterNullCheck(offset)) {
            failParam += "offset,";
        }
        if (isParameterNullCheck(traceMode)) {
            failParam += "traceMode,";
        }
        if (isParameterNullCheck(traceType)) {
            failParam += "traceType,";
        }
        if (isParameterNullCheck(detector)) {
            failParam += "detector,";
        }
        if (isParameterNullCheck(averageHoldNum)) {
            failParam += "averageHoldNum,";
        }
        if (isParameterNullCheck(fundamental)) {
            failParam += "fundamental,";
        }
        if (isParameterNullCheck(harmonics)) {
            failParam += "harmonics,";
        }
        if (isParameterNullCheck(measureBW)) {
            failParam += "measureBW,";
        }
        if (isParameterNullCheck(secondHarmonicThreshold)) {
            failParam += "secondHarmonicThreshold,";
        }
        if (isParameterNullCheck(thirdHarmonicThreshold)) {
            failParam += "thirdHarmonicThreshold,";
        }

        // Removes the last comma, so blank rbw and offset give "rbw,offset" rather than
        // "rbw,offset,".
        if (failParam.length() > 0) {
            failParam = failParam.substring(0, failParam.length() - 1);
        }



        return failParam;
    }

    /**
     * A blank threshold reads as 0; any other text is parsed as a power string by the reducer.
     */
    public Float getSecondHarmonicThreshold() {
            if(secondHarmonicThreshold == null || secondHarmonicThreshold.equals("")) {
                return 0f;
            }
            else {
                return ParameterReducer_AUTO_F.PowerStringToFloatValue(this.secondHarmonicThreshold);
            }
    }

    public String getSecondHarmonicThresholdString() {
        return secondHarmonicThreshold;
    }

    public Float getThirdHarmonicThreshold() {
            if(thirdHarmonicThreshold == null || thirdHarmonicThreshold.equals("")) {
                return 0f;
            }
            else {
                return ParameterReducer_AUTO_F.PowerStringToFloatValue(this.thirdHarmonicThreshold);
            }
    }

    public String getThirdHarmonicThresholdString() {
        return thirdHarmonicThreshold;
    }

    /**
     * A blank bandwidth falls back to 1000000, the same default used by getRbw and getVbw.
     */
    public Long getMeasureBW() {
        if(this.measureBW == null || this.measureBW.equals("")){
            return 1000000L;
        }
        else {
            return ParameterReducer_AUTO_F.HzStringToLongValue(this.measureBW);
        }
    }

    public String getMeasureBWString() {
        return measureBW;
    }

    public void setOffset(float offset) {
        this.offset = String.valueOf(offset);
    }

    public float getOffset() {
        try {
            // Any parse failure gives 0, and a null offset makes parseFloat throw, so an unset
            // offset also gives 0.
            return Float.parseFloat(offset);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getAttenuatorMode() {
        if (attenuatorMode == null || "".equals(attenuatorMode)) {
            // A blank mode is treated as AUTO.
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("AUTO");
        }else {
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
        }
    }

    public float getAttenuator() {
        if (attenuator == null || "".equals(attenuator)) {
            return 0f;
        } else {
            return NumbersUtil.convertType(float.class, attenuator);
        }
    }

    public int getReferenceLevel() {
        // Only the empty string maps to 0; any other value, null included, goes to convertType.
        if ("".equals(referenceLevel)) {
            return 0;
        } else {
            return NumbersUtil.convertType(int.class, referenceLevel);
        }
    }

    public Long getRbw() {
        if(this.rbw == null || this.rbw.equals("")) {
            return 1000000L;
        }
        else {
            return ParameterReducer_AUTO_F.HzStringToLongValue((this.rbw));
        }
    }

    public Long getVbw() {
        if(this.vbw == null || this.vbw.equals("")) {
            return 1000000L;
        }
        else {
            return ParameterReducer_AUTO_F.HzStringToLongValue((this.vbw));
        }
    }

    public float getThresholdMax() {
        if (thresholdMax == null || "".equals(thresholdMax)) {
            return 0f;
        } else {
            return NumbersUtil.convertType(float.class, thresholdMax);
        }
    }

    public float getThresholdMin() {
        if (thresholdMin == null || "".equals(thresholdMin)) {
            return 0f;
        } else {
            return NumbersUtil.convertType(float.class, thresholdMin);
        }
    }

    public int getAverageHoldMode() {
        if (averageHoldMode == null || "".equals(averageHoldMode)) {
            // A blank hold mode gives 1 without going through the ON/OFF conversion.
            return 1;
        } else {
            return ParameterReducer_AUTO_F.OnOffValueStringToIntValue(averageHoldMode);
        }
    }

    public int getAverageHoldNum() {
        return averageHoldNum;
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

    public long getFundamental() {
        // This parsed frequency is also what results and default results report under FREQ.
        return ParameterReducer_AUTO_F.HzStringToLongValue(fundamental);
    }

    public String getFundamentalString() {
        return fundamental;
    }

    public int getHarmonics() {
        return NumbersUtil.convertType(int.class, harmonics);
    }

    public String getHarmonicsString() {
        return harmonics;
    }


    @Override
    public String GetParameterName() {
        return "HADIS";
    }


    @Override
    public void SetResult(Map measDataSet) {
        // The response map must hold the dBc value, the second-harmonic verdict and a Boolean
        // overflow flag; the cast on the overflow flag unboxes it.
        Float measData = NumbersUtil.convertType(float.class, measDataSet.get("SP:HD:DBC_OF_POWER"));
        Integer _2ndResult = NumbersUtil.convertType(int.class, measDataSet.get("SP:HD:2ND:HARMONIC:RESULT"));
        // The step passes only when the instrument's second-harmonic verdict is exactly 1.
        int isSuccess = _2ndResult == 1 ? 1 : 0;
        boolean isOVF = (boolean) measDataSet.get("SYS:OVER_FLOW");
        // For example, 12.345 is shown as "12.35 dBc".
        String dataMsg = String.format("%.2f dBc", measData);
        // When overflow display is enabled, an overflowed reading is forced to fail and shown as,
        // for example, "12.35 FAIL(OVF)".
        if (FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY && isOVF) {
            isSuccess = 0;
            dataMsg = String.format("%.2f %s", measData, "FAIL(OVF)");
        }
        // measResultMap and the path, rxtx, service_name and bandwidth values come from the base
        // class; each call overwrites the same keys.
        measResultMap.put("OVF", isOVF);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", isSuccess);
        measResultMap.put("DATA", dataMsg);
        measResultMap.put("FREQ", getFundamental());
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH",bandwidth);
        measResultMap.put("TEST_TIME",""+System.currentTimeMillis());
    }

    @Override
    public void MeasDataProcessing(Auto_Service auto_service, Action_F action, Map<String, Object> dataSet) {
        // The base class handling always runs first, before the short-response check and the
        // overflow retry.
        super.MeasDataProcessing(auto_service, action, dataSet);
        // A response with fewer than three entries is treated as carrying no measurement: it is
        // acknowledged, and a default result at the fundamental frequency is recorded.
        if (dataSet.size() < 3) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(action, (long) getFundamental());
            return;
        }

        // The overflow flag is unboxed here, so a response that reaches this point must contain
        // it.
        if ((boolean) dataSet.get("SYS:OVER_FLOW")) {
            //Overflow 시 감쇠값 60 미만이면 + 2dB 한 다음 다시 측정
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, true);
            float value = NumbersUtil.convertType(float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SP:ATTEN"));
            // For example, at 58 the attenuation becomes 60 and the step is measured again; a
            // later overflow at 60 falls through and is recorded as a result.
            if (value < 60) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:ATTEN", value + 2, true);
                attenuatorMode = "MANUAL";
                // Keeping the new value in the fields makes later reads of this parameter reflect
                // the manual attenuation that is now in use.
                attenuator = String.valueOf(2f + value);//AUTO 보정값 2
                AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:HD", 0, true);
                // Returning before the acknowledgement and the progress update means a retry does
                // not count as a measurement.
                return;
            }
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
        Map<String,Object> progessData = Maps.newHashMap();

        int max = GetMeasCountMax();
        // The progress state is the number of measurements done: with a maximum of 5 and 3
        // remaining, it shows 2.
        int current = max - GetMeasCount();
        progessData.put("PROGRESS_MAX",max);
        progessData.put("PROGRESS_STATE",current);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", progessData, true);

        // The result is stored before the last-measure check, so the final display includes this
        // reading.
        SetResult((Map) dataSet);

        // The count checked here is decreased only after the next start message has been sent, in
        // the delayed callbacks.
        if (IsLastMeasure()) {
            //Last Measure -> Result display
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
        } else {
            //Next Measure -> Decrease count
            Observable.just(0)
                    .observeOn(Schedulers.computation())
                    .delay(150, TimeUnit.MILLISECONDS)
                    .subscribe(new Subscriber<Integer>() {
                        @Override
                        public void onCompleted() {
                            // Observable.just emits before completing, so the count drops after
                            // onNext has already started the next measurement.
                            DecreaseMeasCount();
                        }

                        @Override
                        public void onError(Throwable e) {

                        }

                        @Override
                        public void onNext(Integer integer) {
                            // The active parameter is read from the data store and its response
                            // timeout is checked before the next start message is sent.
                            IAutoParameter currentParameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
                            ParameterReducer_AUTO_F.responseTimeOutCheck(currentParameter, false);

                            AppController_CSA.INSTANCE.SendMessage("SP:MEAS:START:HD", 0, true);
                        }
                    });
        }
    }
}
