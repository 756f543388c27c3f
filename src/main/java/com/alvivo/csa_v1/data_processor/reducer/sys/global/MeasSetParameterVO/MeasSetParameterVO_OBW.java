/*
 * Carries OBW settings as Gson-exposed fields and applies them through the shared
 * AppController_CSA instance. After the base class runs, the standard profile is sent first, but
 * only for NR5G_SETUP or LTE_SETUP. Centre frequency and the OBW span, RBW, VBW, trace, limit,
 * power and x dB keys then follow for any techType, each keyed by the tech string plus a fixed
 * suffix.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_OBW extends MeasSetParameterVO_Abs{
    @Expose       long frequency;
    @Expose       long span;
    @Expose       long rbw;
    @Expose       long vbw;
    @Expose       int traceMode;
    @Expose       int traceDetector;
    @Expose       int averageHoldNum;
    @Expose       float thresholdMax;
    @Expose      float OBWPower;
    @Expose      float xdB;

    /**
     * This value is read only when techType is NR5G_SETUP or LTE_SETUP; for any other techType it
     * never reaches the controller.
     */
    @Expose       int profile;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        super.setParameterApply(techType, measType);
        AppController_CSA appController_csa = AppController_CSA.INSTANCE;

        String tech = TechType.GetTechString(techType);

        // obw는 5g, 4g세팅일때는 tech셋업을 같이 해줘야함.
        if(techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP) {
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", tech), profile, true);
        }
        // From here on, keys are sent for every techType, so any other setup gets centre frequency
        // and the nine OBW keys without a profile.
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF",tech), frequency, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:SPAN", tech), span, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:RBW", tech), rbw, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:VBW", tech), vbw, true);
        // The [0] index in these three keys addresses the first trace only; no other trace index
        // is set here.
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:TRACE_MODE[0]", tech), traceMode, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:DETECTOR_TYPE[0]", tech), traceDetector, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:AVG_HOLD_NUM[0]", tech), averageHoldNum, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:LIMIT:MAX_OBW", tech), thresholdMax, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:OBW_PWR", tech), OBWPower, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OBW:X_DB", tech), xdB, true);
    }
}
