/*
 * Carries SE settings as Gson-exposed fields, including three numbered offset ranges, and applies
 * them through the shared AppController_CSA instance. After the base class runs, the profile is
 * sent only for NR5G_SETUP or LTE_SETUP. Centre frequency, trace and carrier keys follow, then one
 * block of six keys per range, and last the F_OBUE values, a fixed select value and a reload. Most
 * calls use ActInit; the first F_OBUE key and the reload use Act.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_SE extends MeasSetParameterVO_Abs{
    @Expose       long frequency;
    @Expose       long carrierFrequency;
    @Expose       long fOBUE;
    @Expose       int traceMode;
    @Expose       int traceDetector;

    /**
     * Each numbered group of six fields describes one range: group 1 is sent as index [0], group 2
     * as [1] and group 3 as [2].
     */
    @Expose       int offsetState1;
    @Expose       long offsetStartFrequency1;
    @Expose       long offsetStopFrequency1;
    @Expose       long offsetRBW1;
    @Expose       long offsetVBW1;
    @Expose       float offsetAbsoluteLimit1;

    @Expose       int offsetState2;
    @Expose       long offsetStartFrequency2;
    @Expose       long offsetStopFrequency2;
    @Expose       long offsetRBW2;
    @Expose       long offsetVBW2;
    @Expose       float offsetAbsoluteLimit2;

    @Expose       int offsetState3;
    @Expose       long offsetStartFrequency3;
    @Expose       long offsetStopFrequency3;
    @Expose       long offsetRBW3;
    @Expose       long offsetVBW3;
    @Expose       float offsetAbsoluteLimit3;
    @Expose       int profile;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        super.setParameterApply(techType, measType);
        AppController_CSA appController_csa = AppController_CSA.INSTANCE;
        // Packing the three groups into parallel arrays lets one loop send them. All six arrays
        // must keep length 3 and the same order, because the loop bound comes from offsetState
        // alone.
        int[] offsetState = {offsetState1, offsetState2, offsetState3};
        long[] offsetStartFrequency = {offsetStartFrequency1, offsetStartFrequency2, offsetStartFrequency3};
        long[] offsetStopFrequency = {offsetStopFrequency1, offsetStopFrequency2, offsetStopFrequency3};
        long[] offsetRBW = {offsetRBW1, offsetRBW2, offsetRBW3};
        long[] offsetVBW = {offsetVBW1, offsetVBW2, offsetVBW3};
        float[] offsetAbsoluteLimit = {offsetAbsoluteLimit1, offsetAbsoluteLimit2, offsetAbsoluteLimit3};

        String tech = TechType.GetTechString(techType);

        // se는 5g, 4g세팅일때는 tech셋업을 같이 해줘야함.
        if(techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP) {
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", tech), profile, true);
        }
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF",tech), frequency, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF:PREV",tech), frequency, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:TRACE_MODE[0]", tech), traceMode, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:DETECTOR_TYPE[0]", tech), traceDetector, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:CARRIER:FREQ", tech), carrierFrequency, true);

        // For tech string T and i = 1, the keys run from T:SE:RANGE:ON_OFF[1] through
        // T:SE:RANGE:ABS:LIMIT[1] and are filled from offsetState2 through offsetAbsoluteLimit2; a
        // range whose state is off still has all its values sent.
        for(int i = 0; i < offsetState.length; i++){
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:ON_OFF[%d]", tech, i), offsetState[i], true);
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:START_FREQ[%d]", tech, i), offsetStartFrequency[i], true);
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:STOP_FREQ[%d]", tech, i), offsetStopFrequency[i], true);
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:RBW[%d]", tech, i), offsetRBW[i], true);
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:VBW[%d]", tech, i), offsetVBW[i], true);
            appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RANGE:ABS:LIMIT[%d]", tech, i), offsetAbsoluteLimit[i], true);
        }

        // fOBUE is written to two keys: F_OBUE through Act, then F_OBUE:MANUAL through ActInit.
        appController_csa.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:CARRIER:F_OBUE" ,tech), fOBUE, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s:SE:CARRIER:F_OBUE:MANUAL",tech), fOBUE, true);
        // The select key gets the literal 2 on every call, whatever the fields hold.
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:CARRIER:F_OBUE:SELECT",tech), 2, true);
        // RELOAD carries a null value and is the last action of this method, issued after every
        // range and carrier key.
        appController_csa.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:RELOAD",tech), null, true);
    }
}
