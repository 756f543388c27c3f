/*
 * Holds the settings and result handling for one modulation-accuracy step of an automatic test
 * sequence, with nested FDD and TDD settings. isParameterNullCheck lists missing settings, and the
 * getters turn the stored strings into numbers. Each response goes through MeasDataProcessing,
 * which decreases the inherited measurement count, sends a progress update, records the
 * frequency-error and RS EVM verdict through SetResult, and then either shows all results or sends
 * the technology-specific start message for the next measurement. No overflow retry happens here;
 * with overflow display enabled, an overflowed reading is only marked as a failure.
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

public class Auto_Parameter_MODACC extends AbsAutoParameter {

    //Auto 관련 파라미터
    @Expose
    String centerFrequency;
    @Expose
    String threshold;

    @Expose
    String attenuatorMode;
    @Expose
    String attenuator;
    @Expose
    String preamp;
    @Expose
    String referenceLevel;
    @Expose
    String offset;

    @Expose
    String rbw;
    @Expose
    String vbw;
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
    String span;

    /**
     * The FDD and TDD sub-settings are separate objects, so the blank check can only test them for
     * null, not their contents.
     */
    @Expose
    Auto_Parameter_MODACC_FDD fdd;
    @Expose
    Auto_Parameter_MODACC_TDD tdd;

    public Auto_Parameter_MODACC_FDD getFdd() {
        return fdd;
    }

    public Auto_Parameter_MODACC_TDD getTdd() {
        return tdd;
    }

    /**
     * A flag that defaults to false and is changed only through setTAE.
     */
    @Expose
    boolean isTAE = false;

    public String getName() {
        return "EVM";
    }

    /**
     * Param 체크
     */
    public Boolean isParameterNullCheck(Object param) {
        // Only null and the empty string count as missing; any non-null object, such as the fdd or
        // tdd settings, counts as present.
        if (param == null) {
            return true;
        }
        return "".equals(param);
    }

    @Override
    public String isParameterNullCheck() {
        // Only the frequency, threshold, attenuator, preamp and FDD/TDD settings are checked; the
        // others are not part of this list.
        String failParam = "";
        if (isParameterNullCheck(centerFrequency)) {
            failParam += "centerFrequency,";
        }

        if (isParameterNullCheck(threshold)) {
            failParam += "threshold,";
        }

        if (isParameterNullCheck(attenuatorMode)) {
            failParam += "attenuatorMode,";
        }
        if (isParameterNullCheck(attenuator)) {
            failParam += "attenuator,";
        }
        if (isParameterNullCheck(preamp)) {
            failParam += "preamp,";
        }

        if (isParameterNullCheck(fdd)) {
            failParam += "fdd,";
        }
        if (isParameterNullCheck(tdd)) {
            failParam += "tdd,";
        }

        // Removes the trailing comma, so a missing threshold and preamp give "threshold,preamp".
        if (failParam.length() > 0) {
            failParam = failParam.substring(0, failParam.length() - 1);
        }
        return failParam;
    }

    public Long getCenterFrequency() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(centerFrequency);
    }

    public Long getSpan() {
        return ParameterReducer_AUTO_F.HzStringToLongValue((span));
    }

    public void setOffset(float offset) {
        this.offset = String.valueOf(offset);
    }

    public float getOffset() {
        try {
            return Float.parseFloat(offset);
        } catch (Exception e) {
            return 0;
        }
    }

    public int getAttenuatorMode() {
        if (attenuatorMode == null || "".equals(attenuatorMode)) {
            // A blank mode falls back to MANUAL, unlike the harmonic step, whose default is AUTO.
            return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue("MANUAL");
        }
        return ParameterReducer_AUTO_F.AutoManualValueStringToIntValue(attenuatorMode);
    }

    public int getReferenceLevel() {
        // Only the empty string maps to 0; any other value, null included, goes to convertType.
        if ("".equals(referenceLevel)) {
            return 0;
        } else {
            return NumbersUtil.convertType(int.class, referenceLevel);
        }
    }

    public void setTAE(boolean TAE) {
        isTAE = TAE;
    }

    public boolean isTAE() {
        return isTAE;
    }


    public Long getRbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(rbw);
    }


    public Long getVbw() {
        return ParameterReducer_AUTO_F.HzStringToLongValue(vbw);
    }


    public String getAverageHoldMode() {
        return averageHoldMode;
    }

    public int getAverageHoldNum() {
        return averageHoldNum;
    }

    public String getTraceMode() {
        return traceMode;
    }

    public String getTraceType() {
        return traceType;
    }

    public String getDetector() {
        return detector;
    }

    public float getThreshold() {
        if (threshold == null || "".equals(threshold)) {
            // A blank threshold reads as 100.
            return 100f;
        } else {
            if(threshold.contains("%")) {
                // The stripped text is written back to the field, so "5%" is stored as "5" after
                // the first call and both calls return 5.
                threshold = threshold.replace("%", "");
            }

            return NumbersUtil.convertType(float.class, threshold);
        }
    }


    @Override
    public String GetParameterName() {
        return "MODACC";
    }


    @Override
    public void SetResult(Map measDataSet) {
        // The response must carry a TechType; its string prefixes every result key, so each
        // technology reads its own frame-error and RS EVM entries.
        TechType techType = (TechType) measDataSet.get("TECH_TYPE");
        String TechStr = TechType.GetTechString(techType);
        float frameFreqErr = NumbersUtil.convertType(float.class, measDataSet.get(TechStr + ":MQS:FRAME:ERR"));
        int frequencyOffsetResult = NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":MQS:FRAME:ERR:RESULT"));
        float rsMeas = NumbersUtil.convertType(float.class, measDataSet.get(TechStr + ":MQS:FRAME:RS_EVM"));
        int rsMeasResult = NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":MQS:FRAME:RS_EVM:RESULT"));
        int timeAlignmentErr = NumbersUtil.convertType(int.class, measDataSet.get(TechStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH:RESULT"));
        // The step passes only when both the RS EVM verdict and the frame-error verdict are
        // exactly 1.
        int isSuccess = (rsMeasResult == 1 && frequencyOffsetResult == 1) ? 1 : 0;
        boolean isOVF = (boolean) measDataSet.get("SYS:OVER_FLOW");

        String strFreqOffsetThre = String.format("%.2f Hz", frameFreqErr);
        String strRS_Meas = String.format("%.2f ", rsMeas) + "%";

        // For example, an error of 12.3 and an EVM of 1.5 give "12.30 Hz / 1.50 %".
        String dataMsg = String.format("%s / %s", strFreqOffsetThre, strRS_Meas);
        if (FeatureCSA.SUPPORT_AUTO_TEST_OVF_DISPLAY && isOVF) {
            isSuccess = 0;
            // On overflow the message drops both numbers and shows only FAIL(OVF).
            dataMsg = String.format("%s", "FAIL(OVF)");
        }
        measResultMap.put("OVF", isOVF);
        measResultMap.put("RAW", measDataSet.get("RAW"));
        measResultMap.put("FLAG", isSuccess);
        measResultMap.put("DATA", dataMsg);
        measResultMap.put("FREQ", getCenterFrequency());
        measResultMap.put("PATH", path);
        measResultMap.put("RX_TX", rxtx);
        measResultMap.put("SERVICE_NAME", service_name);
        measResultMap.put("BAND_WIDTH",bandwidth);
        measResultMap.put("TEST_TIME",""+System.currentTimeMillis());
    }

    @Override
    public void MeasDataProcessing(Auto_Service auto_service, Action_F action, Map<String, Object> dataSet) {
        super.MeasDataProcessing(auto_service, action, dataSet);
        // Fewer than three entries means no real measurement: the response is acknowledged, and a
        // default result at the centre frequency is recorded.
        if (dataSet.size() < 3) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
            SetResultDefault(action, (long)getCenterFrequency());
            return;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:RESPONSE:OK", true);
        // The count is decreased before progress is computed, so this step's progress already
        // counts the current measurement.
        DecreaseMeasCount();

        Map<String,Object> progessData = Maps.newHashMap();

        int max = GetMeasCountMax();
        int current = max - GetMeasCount();
        progessData.put("PROGRESS_MAX",max);
        progessData.put("PROGRESS_STATE",current);
        // The progress update is linked to the action instead of being dispatched at once, and the
        // last-measure branch below replaces this link.
        action.setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "AUTO:DISPLAY:ITEM:PROGRESS", progessData, false));

        SetResult((Map) dataSet);


        if (IsLastMeasure()) {
            //Last Measure -> Result display
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:DISPLAY:ITEM:UPDATE", GetResults(), false));
        } else {
            //Next Measure

            IAutoParameter currentParameter = (IAutoParameter) AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:MEAS:PARM:SET");
            // The active parameter's response timeout is checked before the next start message is
            // linked, with no delay, unlike the harmonic step.
            ParameterReducer_AUTO_F.responseTimeOutCheck(currentParameter, false);

            action.setLink(AppController_CSA.INSTANCE.SendMessage(getTechTypeString() + ":MEAS:START:MQS", 0, false));
        }
    }
}
