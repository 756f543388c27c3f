/*
 * Packages a spectrum-analyzer sweep as a JSON measurement record and can later push such a record
 * back into the instrument settings for replay. The Map constructor marks the record as manual,
 * stores the raw bytes, then runs the inherited common step, this class's parameter step and the
 * data step in that order. The parameter step reads trace mode, detector and average/hold count
 * from the inherited store, turns them into display strings and attaches them under "parameter".
 * The replay method reverses this by parsing those strings and issuing SET_PARM actions, then
 * enabling the indicator named in the record.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class MeasResultVO_SA extends MeasResultVO_Abs {

    public MeasResultVO_SA() {}

    /**
     * logType and techType are set before setResultParam runs because setParameter builds its
     * store keys from the tech name and checks logType for the gate block.
     */
    public MeasResultVO_SA(Map dataMap)
    {
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.MANUAL;
        techType = TechType.SA_SETUP;

        setResultData(dataMap);
        setResultParam();
    }

    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.SP_SWEPT_ANALYZER);
    }

    @Override
    public String getMeasName() {
        return "SA";
    }

    @Override
    public void setResultData(Map<String, Object> dataMap) {
        setMeasData((byte[])dataMap.get("RAW"));
        this.result = 2;
    }

    @Override
    public void setResultParam() {
        setCommonData();
        setParameter();
        setData();
    }

    /**
     * Keys have the form "<tech>:<meas>:NAME[0]", so only trace 0's settings are recorded. Each
     * stored index is mapped to its display string so the JSON can be read without the index
     * tables.
     */
    protected void setParameter() {
        String techMeasStr = String.format("%s:%s"
                , getTechName()
                , getMeasCmdName());

        int traceModeIdx = NumbersUtil.convertType(int.class
                , store_f.GetData(String.format("%s:TRACE_MODE[0]", techMeasStr))).intValue();

        int traceDetectorIdx = NumbersUtil.convertType(int.class
                , store_f.GetData(String.format("%s:DETECTOR_TYPE[0]", techMeasStr))).intValue();

        int avgHoldNum = NumbersUtil.convertType(int.class
                , store_f.GetData(String.format("%s:AVG_HOLD_NUM[0]", techMeasStr))).intValue();

        parameter.addProperty("traceMode", ParameterDefineSettingCSA.getTraceModeString(traceModeIdx));
        parameter.addProperty("traceDetector", ParameterDefineSettingCSA.getTraceDetectorString(traceDetectorIdx));
        parameter.addProperty("averageHoldNum", String.valueOf((avgHoldNum)));

        // GATE
        if(logType == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL && FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE)
        {
            int gateState = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:GATE:STATE")).intValue();
            parameter.addProperty("gate", ParameterDefineSettingCSA.getOnOffString(gateState));

            // "gateView" is added only when the gate state is exactly 1, so a record with the gate
            // off has no "gateView" key.
            if(gateState == 1)
            {
                int gateViewState = NumbersUtil.convertType(int.class, store_f.GetData("NR5G:GATE:VIEW:STATE")).intValue();
                parameter.addProperty("gateView", ParameterDefineSettingCSA.getOnOffString(gateViewState));
            }
        }

        measJsonOb.add("parameter", parameter);
    }

    /**
     * Expects "parameter" and "data" objects plus a top-level "offset". A missing object or key
     * makes a get return null, and the following getAsString then throws NullPointerException. The
     * techType and measJsonOb arguments shadow the inherited fields, so keys are built from the
     * arguments.
     */
    public int jsonLoadParamForReplay(TechType techType, MeasurementType measType, JsonObject measJsonOb) {

        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s"
                , TechType.GetTechString(techType)
                , MeasurementType.GetMeasString(measType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        String traceModeStr = paramJsonOb.get("traceMode").getAsString();
        String traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
        String averHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();

        String freqStr = dataJsonOb.get("frequency").getAsString();
        String indicatorStr = dataJsonOb.get("indicator").getAsString();

        String offsetStr = measJsonOb.get("offset").getAsString();

        // Centre frequency and offset use only the tech prefix, while the trace settings below use
        // the tech:meas prefix.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:CF", techStr)
                , NumbersUtil.convertType(long.class, unitConvert(freqStr))
                , true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:OFFSET", techStr)
                , NumbersUtil.convertType(float.class, offsetStr)
                , true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_MODE[0]", techMeasStr)
                , ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr)
                , true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:DETECTOR_TYPE[0]", techMeasStr)
                , ParameterDefineSettingCSA.getTraceDetectorIdxByString(traceDetectorStr)
                , true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:AVG_HOLD_NUM[0]", techMeasStr)
                , NumbersUtil.convertType(int.class, averHoldNumStr)
                , true);
        // Trace 0 is selected and given type 1, while traces 1 through 4 all get type 2. This
        // keeps a single trace set up for the replayed data.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_SEL_IDX", techMeasStr)
                , Integer.valueOf(0)
                , true);

        Integer traceTypeValue = Integer.valueOf(2);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_TYPE[0]", techMeasStr)
                , Integer.valueOf(1)
                , true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_TYPE[1]", techMeasStr)
                , traceTypeValue
                , true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_TYPE[2]", techMeasStr)
                , traceTypeValue
                , true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_TYPE[3]", techMeasStr)
                , traceTypeValue
                , true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , String.format("%s:TRACE_TYPE[4]", techMeasStr)
                , traceTypeValue
                , true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM
                , "SP:SA:SPECTROGRAM:MODE"
                , Integer.valueOf(0)
                , true);

        // The indicator is enabled only after every parameter action has been issued.
        targetIndicatorActive(techType, indicatorStr);

        // Always returns 2, the same value setResultData stores as the result.
        return 2;
    }
}
