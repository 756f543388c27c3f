/*
 * Holds a setup for the CP keys (span, bandwidths, trace, power limits and integration bandwidth)
 * and sends it as SET_PARM actions after the base steps. Every key is prefixed by the string from
 * TechType.GetTechString. The standard profile is sent only for the NR5G and LTE setups, ahead of
 * the frequency.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_CP extends MeasSetParameterVO_Abs {
    @Expose long    frequency;
    @Expose long    span;
    @Expose long    rbw;
    @Expose long    vbw;
    @Expose int     traceMode;
    @Expose int     traceDetector;
    @Expose int     averageHoldNum;
    /**
     * Sent as floats: thresholdMin goes to LIMIT:MIN_POWER before thresholdMax goes to
     * LIMIT:MAX_POWER.
     */
    @Expose float   thresholdMax;
    @Expose float   thresholdMin;
    /**
     * integrationBW is the last value sent, after both power limits.
     */
    @Expose long    integrationBW;
    /**
     * profile is ignored unless techType is NR5G_SETUP or LTE_SETUP.
     */
    @Expose int     profile;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        // Calling super first sets NR5G gating and ATTEN_MODE before any CP key.
        super.setParameterApply(techType, measType);

        // techType picks the key family for every value below; e.g. with ts as the returned
        // string, span is sent as ts + ":CP:SPAN" and integrationBW as ts + ":CP:IBW".
        final String    ts	        = TechType.GetTechString(techType);

        if( (techType == TechType.NR5G_SETUP) ||
            (techType == TechType.LTE_SETUP))
        {
            // Standard Profile
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", ts), profile, true);
        }

        // 주파수 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF", ts), frequency, true);
        // Freq span 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:SPAN", ts), span, true);
        // Freq span 의 resolution Bandwidth 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:RBW", ts), rbw, true);
        // Freq span 의 Video Bandwith 의 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:VBW", ts), vbw, true);
        // Trace Mode 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:TRACE_MODE[0]", ts), traceMode, true);
        // Detector Type 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:DETECTOR_TYPE[0]", ts), traceDetector, true);
        // average count 의 갯수를 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:AVG_HOLD_NUM[0]", ts), averageHoldNum, true);
        // MIN_POWER 표시
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:LIMIT:MIN_POWER", ts), thresholdMin, true);
        // MAX_POWER 표시
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:LIMIT:MAX_POWER", ts), thresholdMax, true);
        // Integration Bandwidth
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CP:IBW", ts), integrationBW, true);
    }
}
