/*
 * Base for the parameter classes: holds the NR5G SSB and resource-block offset fields and runs the
 * steps each subclass override calls first. The three-argument overload sends the tech-prefixed
 * OFFSET and an LNA of 0, then calls the two-argument overload, which dispatches to the subclass
 * override. The base two-argument step configures NR5G SSB and gating for five measurement types
 * and turns gating off for other NR5G measurements. It also sets ATTEN_MODE to 0 in every case.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

public abstract class MeasSetParameterVO_Abs implements IMeasSetParameterVO {
    /**
     * Read only on the NR5G path for the five SSB measurement types; other combinations never send
     * them.
     */
    @Expose long        SSBOffset;
    @Expose long        SSBFrequency;
    @Expose int         k_SSB;
    @Expose int         rbOffset;


    @Override
    public void setParameterApply(TechType techType, MeasurementType measType, float measOffset) {
        // OFFSET and LNA go out before anything else. The two-argument call at the end is virtual,
        // so the subclass override runs and its own keys follow the base steps.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:OFFSET", TechType.GetTechString(techType)),measOffset, true);
        // 측정 장비의 LNA 값을 ZERO 로 설정 한다.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LNA", TechType.GetTechString(techType)),0, true);
        // 나머지 측정 파라미터를 적용한다.
        setParameterApply(techType, measType);
    }

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        if (techType == TechType.NR5G_SETUP) {
            switch (measType) {
                // These five types share the SSB, offset and gating setup. Any other measType
                // under NR5G falls to default, which turns the gate view and gate state off.
                case SP_CHENNEL_POWER:
                case SP_OBW:
                case SP_ACLR:
                case SP_SEM:
                case NR5G_DL_CONSTELLATION:
                    // SSB 및 Offset 관련 설정
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:TIME_INTERVAL", 2, true);
                    // Fixed SSB and offset modes are sent before the stored rbOffset, k_SSB,
                    // SSBOffset and SSBFrequency values.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:LOCATION_MODE", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 0, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET", rbOffset, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:K_SSB", k_SSB, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", SSBOffset, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY", SSBFrequency, true);

                    // Gating 설정
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", 1, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:STATE", 1, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:DELAY", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:LENGTH", 800, true);
                    // Only with the always-on GPS flag false: SYS:REF_CLOCK is read from the data
                    // store as an int, and only the value 2 sets GATE:SOURCE to 2.
                    if(FeatureCSA.SUPPORT_GPS_MODULE_ALWAYS_ON == false){
                        final int           ref_clock   = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:REF_CLOCK")).intValue();
                        if(ref_clock == 2) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:SOURCE", 2, true);
                        }
                    }
                    break;
                default:
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:VIEW:STATE", 0, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GATE:STATE", 0, true);
            }
        }

        String    ts	= TechType.GetTechString(techType);
        // All listed cases fall through to default, so ATTEN_MODE is 0 for every measType under
        // every techType; a null measType throws NullPointerException at this switch.
        switch (measType)
        {
            // 모든 측정 항목에서 ATTEN_MODE 를 설정한다.
            case SP_ALLOC_SA:
            case SP_ALLOC_DL_PRB:
            case SP_ALLOC_UL_PRB:
            case SP_ALLOC_DL_TP:
            case SP_ALLOC_UL_TP:
            default:
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ATTEN_MODE", ts), 0, true);
        }
    }
}
