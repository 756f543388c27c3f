/*
 * Holds a setup for the SP:HD keys and sends it as SET_PARM actions after the base steps. The keys
 * are fixed strings without a tech-string prefix, so techType only affects the base NR5G and
 * attenuation steps. The order is: measurement bandwidth, frequency to FUNDAMENTAL, filter and
 * trace settings, fundamental to FUNDAMENTAL again, harmonic count, then the 2nd and 3rd
 * thresholds.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_HD extends MeasSetParameterVO_Abs {
    @Expose long    frequency;
    @Expose long    measureBW;
    /**
     * rbw and vbw are int here, while measureBW and the bandwidth fields of the other parameter
     * classes are long.
     */
    @Expose int     rbw;
    @Expose int     vbw;
    @Expose int     traceMode;
    @Expose int     traceDetector;
    /**
     * Sent to the same FUNDAMENTAL key as frequency, later in the sequence.
     */
    @Expose long    fundamental;
    @Expose int     harmonics;
    /**
     * Sent as floats to THRESHOLD:2ND and THRESHOLD:3RD, the last two actions.
     */
    @Expose float   secondHarmonicThreshold;
    @Expose float   thirdHarmonicThreshold;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        // Calling super first sets NR5G gating and ATTEN_MODE before any HD key.
        super.setParameterApply(techType, measType);

        // Harmonic 측정 BW
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:MEAS_BW", measureBW, true);
        // 주파수 변경
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL", frequency, true);
        // Freq span 의 resolution Bandwidth 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:RBW", rbw, true);
        // Freq span 의 Video Bandwith 의 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:VBW", vbw, true);
        // Trace Mode 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:TRACE_MODE[0]", traceMode, true);
        // Detector Type 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:DETECTOR_TYPE[0]", traceDetector, true);
        // FUNDAMENTAL 주파수 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL", fundamental, true);
        // Harmonic 갯수
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:HARMONICS", harmonics, true);

        // 2차 Threshold 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:2ND", secondHarmonicThreshold, true);
        // 3차 Threshold 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:3RD", thirdHarmonicThreshold, true);
    }
}
