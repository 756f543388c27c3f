/*
 * Holds one spectrum setup and sends it as a fixed sequence of SET_PARM actions through
 * AppController_CSA.INSTANCE. The shared base steps run first, then each field goes to an "SP:" or
 * "SP:SA:" key. These keys carry no tech-string prefix, so techType only affects the base NR5G and
 * attenuation steps.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_10MHz extends MeasSetParameterVO_Abs {
    @Expose long    frequency;
    @Expose long    span;
    @Expose long    rbw;
    @Expose long    vbw;
    @Expose int     traceMode;
    @Expose int     traceDetector;
    @Expose int     averageHoldNum;
    @Expose float   thresholdMin;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        // Calling super first puts the NR5G gating and ATTEN_MODE settings ahead of the SP keys
        // below.
        super.setParameterApply(techType, measType);

        // 주파수 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:CF", frequency, true);
        // Freq span 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SPAN", span, true);
        // Freq span 의 resolution Bandwidth 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:RBW", rbw, true);
        // Freq span 의 Video Bandwith 의 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:VBW", vbw, true);
        // Trace Mode 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[0]",traceMode, true);
        // Detector Type 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:DETECTOR_TYPE[0]", traceDetector, true);
        // average count 의 갯수를 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:AVG_HOLD_NUM[0]", averageHoldNum, true);
        // MIN_POWER 표시
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:THRESHOLD_MIN", thresholdMin, true);
    }
}
