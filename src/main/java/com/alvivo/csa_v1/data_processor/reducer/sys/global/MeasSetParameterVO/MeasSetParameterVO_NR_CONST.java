/*
 * Carries NR CONST settings as Gson-exposed fields and applies them through the shared
 * AppController_CSA instance. setParameterApply first lets the base class apply its part. It then
 * queues fifteen SET_PARM actions, each keyed by the tech string plus a fixed suffix, in a fixed
 * order: centre frequency, analyzer type and test model, cell ID and profile, subcarrier spacing,
 * the four frame slot and symbol counts, and last the frequency-offset and per-modulation EVM
 * limits.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_NR_CONST extends MeasSetParameterVO_Abs{
    /**
     * Frequency and subcarrier spacing are longs, the selectors and frame counts are ints and the
     * limits are floats, and each is passed to ActInit as read.
     */
    @Expose       long frequency;
    @Expose       int analyzerType;
    @Expose       int testModel;
    @Expose       int cellID;
    @Expose       int profile;
    @Expose       long subcarrierSpacing;
    @Expose       int dlSlots;
    @Expose       int dlSymbol;
    @Expose       int ulSlots;
    @Expose       int ulSymbol;
    @Expose       float limitFrequencyOffset;
    @Expose       float limitQPSK;
    @Expose       float limit16QAM;
    @Expose       float limit64QAM;
    @Expose       float limit256QAM;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        super.setParameterApply(techType, measType);
        AppController_CSA appController_csa = AppController_CSA.INSTANCE;

        String tech = TechType.GetTechString(techType);

        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF",tech), frequency, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ANAL_TYPE", tech), analyzerType, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:TEST_MODEL", tech), testModel, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CELL_ID", tech), cellID, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", tech), profile, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:REF_SUBCARRIER_SPACING", tech), subcarrierSpacing, true);
        // Slot and symbol counts go as four separate FRAME keys, with the downlink pair sent
        // before the uplink pair.
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:FRAME:DL_SLOT", tech), dlSlots, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:FRAME:DL_SYMBOL", tech), dlSymbol, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:FRAME:UL_SLOT", tech), ulSlots, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:FRAME:UL_SYMBOL", tech), ulSymbol, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CONST:LIMIT:FREQ_OFFSET", tech), limitFrequencyOffset, true);
        // There is one EVM limit key per modulation order, from QPSK through 256QAM, each taken
        // from its own float field; if Gson fills this object and a field is absent from the JSON,
        // that limit is sent as 0.
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CONST:LIMIT:EVM_QPSK", tech), limitQPSK, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CONST:LIMIT:EVM_16QAM", tech), limit16QAM, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CONST:LIMIT:EVM_64QAM", tech), limit64QAM, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CONST:LIMIT:EVM_256QAM", tech), limit256QAM, true);
    }
}
