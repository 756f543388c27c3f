/*
 * Builds the JSON result record for an RNF measurement taken with the swept analyzer, and can
 * replay a saved record into instrument settings. Records can only be created in AUTO mode,
 * through the scenario constructor, which fills the result and then the parameter JSON. The result
 * is always PASS unless the run timed out. The parameter section holds only the trace mode,
 * detector and average/hold count. jsonLoadParamForReplay sends those values back along with the
 * frequency, offset, fixed trace types and spectrogram mode, and returns the stored result index.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultJsonVO_Renewal;

import com.google.gson.JsonObject;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_AutoTestScenario;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.global_auto.AutoTestScenarioType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class MeasResultVO_RNF extends MeasResultVO_Abs{
    public MeasResultVO_RNF(){}
    
    /**
     * The only constructor that fills data; it always logs as AUTO. Unlike OBW, it reads no limit,
     * so setResultData can run first.
     */
    public MeasResultVO_RNF(Global_AutoTestScenario scenarioVO, Map measResultData){
        this.logType = ParameterDefineSettingCSA.GlobalLoggingType.AUTO;
        this.techType = scenarioVO.getServiceType().getTechType();
        this.scenarioVO = scenarioVO;

        setResultData(measResultData);
        setResultParam();
    }
    
    @Override
    public String getMeasCmdName() {
        return MeasurementType.GetMeasString(MeasurementType.SP_SWEPT_ANALYZER);
    }

    @Override
    public String getMeasName() {
        return AutoTestScenarioType.MeasType.RNF.getName_2();
    }

    /**
     * No measured value is checked, so the only outcomes are 9 with "-" for a timeout and 1 with
     * "PASS" otherwise. The raw bytes are stored in both cases.
     */
    @Override
    public void setResultData(Map<String, Object> map) {
        setMeasData((byte[]) map.get("RAW"));
        if( map.containsKey("GLOBAL_AUTO:TIMEOUT")){
            result = 9;
            resultMSG = "-";
        }else {
            result = 1;
            resultMSG = "PASS";
        }
    }

    @Override
    public void setResultParam() {
        setCommonData();

        //설정값(Parameter) json추가 하기 전에 별도의 셋팅 설정하는 함수 있음
        setParameter();
        //추가적으로 넣어야 될 데이터(Data) json추가 하기 전에 별도의 셋팅 설정하는 함수 있음
        setData();
    }

    protected void setParameter() {
        // The prefix is the fixed "SP" rather than the tech name, so the store keys look like
        // "SP:<measCmd>:TRACE_MODE[0]" whatever the tech type.
        String tech_meas_sp_str = String.format("%s:%s","SP",getMeasCmdName());

        // parameter 추가
        //  설정값 : Trace Mode
        int traceModeNum = (int) NumbersUtil.convertType(int.class ,
                store_f.GetData(String.format("%s:TRACE_MODE[0]",tech_meas_sp_str)));
        //  설정값 : Trace Detector
        int traceDetectorNum = (int) NumbersUtil.convertType(int.class ,
                store_f.GetData(String.format("%s:DETECTOR_TYPE[0]",tech_meas_sp_str)));
        //  설정값 : Average/Hold Num
        int averHoldNum = (int) NumbersUtil.convertType(int.class ,
                store_f.GetData(String.format("%s:AVG_HOLD_NUM[0]",tech_meas_sp_str)));

        parameter.addProperty("traceMode",ParameterDefineSettingCSA.getTraceModeString(traceModeNum));
        parameter.addProperty("traceDetector",ParameterDefineSettingCSA.getTraceDetectorString(traceDetectorNum));
        parameter.addProperty("averageHoldNum",String.valueOf(averHoldNum));

        measJsonOb.add("parameter",parameter);
    }

    /**
     * Unlike OBW, this has no logging-type argument: it always expects "cableLoss" and "result" in
     * the record. Any missing field makes getAsString throw a NullPointerException on a null
     * element.
     */
    public int jsonLoadParamForReplay(TechType techType ,
                                      MeasurementType measurementType,
                                      JsonObject measJsonOb){
        String tech_str = TechType.GetTechString(techType);
        String tech_meas_sp_str = String.format("%s:%s",TechType.GetTechString(techType),
                MeasurementType.GetMeasString(measurementType));

        JsonObject paramJsonOb = measJsonOb.getAsJsonObject("parameter");
        JsonObject dataJsonOb = measJsonOb.getAsJsonObject("data");

        String traceModeStr = paramJsonOb.get("traceMode").getAsString();
        String traceDetectorStr = paramJsonOb.get("traceDetector").getAsString();
        String avgHoldNumStr = paramJsonOb.get("averageHoldNum").getAsString();
        String frequencyStr = dataJsonOb.get("frequency").getAsString();
        String indicatorStr = dataJsonOb.get("indicator").getAsString();
        String offsetStr = measJsonOb.get("offset").getAsString();
        String cable_loss_str = measJsonOb.get("cableLoss").getAsString();


        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_str + ":CF",
                (long) NumbersUtil.convertType(long.class , unitConvert(frequencyStr)),
                true);
        // The sent offset is the saved offset plus the cable loss. For example, 1.0 plus 2.5 gives
        // 3.5.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_str + ":OFFSET",
                (float) NumbersUtil.convertType(float.class, offsetStr)
                        + (float) NumbersUtil.convertType(float.class, cable_loss_str),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_MODE[0]",
                ParameterDefineSettingCSA.getTraceModeIdxByString(traceModeStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":DETECTOR_TYPE[0]",
                ParameterDefineSettingCSA.getTraceDetectorIdxByString(traceDetectorStr),
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":AVG_HOLD_NUM[0]",
                (int) NumbersUtil.convertType(int.class , avgHoldNumStr),
                true);
        // Trace 0 is selected and given type 1, and traces 1 to 4 are given type 2. These are
        // fixed values, not read from the record.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_SEL_IDX",
                0,
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_TYPE[0]",
                1,
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_TYPE[1]",
                2,
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_TYPE[2]",
                2,
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_TYPE[3]",
                2,
                true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                tech_meas_sp_str + ":TRACE_TYPE[4]",
                2,
                true);
        // The spectrogram mode is set to 0 under a fixed "SP:SA" key, independent of techType.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,
                "SP:SA:SPECTROGRAM:MODE",
                0,
                true);

        targetIndicatorActive(techType , indicatorStr);
        
        // The result is read only after every setting has been sent, so a record without "result"
        // throws after the instrument has already been configured.
        String resultStr = measJsonOb.get("result").getAsString();
        int result = getTestResultIdxByString(resultStr);
        
        return result;
    }
}
