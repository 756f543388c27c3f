/*
 * Carries SA settings as Gson-exposed fields and applies them through the shared AppController_CSA
 * instance. After the base class runs, seven SET_PARM actions set centre frequency, span, RBW,
 * VBW, trace mode, detector and average-hold count.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_RNF extends MeasSetParameterVO_Abs{
    @Expose       long frequency;
    @Expose       long span;
    @Expose       long rbw;
    @Expose       long vbw;
    @Expose       int traceMode;
    @Expose       int traceDetector;
    @Expose       int averageHoldNum;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        super.setParameterApply(techType, measType);
        AppController_CSA appController_csa = AppController_CSA.INSTANCE;

        // Keys use the fixed SP prefix, not the tech string, so techType reaches only the base
        // class and the same seven keys are sent for every setup.
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:CF", frequency, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:SPAN", span, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:RBW", rbw, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:VBW", vbw, true);
        // The trace settings target index [0] only.
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:TRACE_MODE[0]", traceMode, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:DETECTOR_TYPE[0]", traceDetector, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SP:SA:AVG_HOLD_NUM[0]", averageHoldNum, true);
    }
}
