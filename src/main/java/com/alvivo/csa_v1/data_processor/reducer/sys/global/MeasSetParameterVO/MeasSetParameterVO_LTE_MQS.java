/*
 * Carries the LTE MQS settings as Gson-exposed fields and applies them through the shared
 * AppController_CSA instance. After the base class runs, each value is queued as a SET_PARM
 * action. Each key is the tech string from TechType.GetTechString plus a fixed suffix, so one
 * techType gives one key family. The RS EVM limit is the only value that goes through SendMessage
 * instead.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_LTE_MQS extends MeasSetParameterVO_Abs{
    @Expose       float minRSEVM;
    @Expose       float freqOffset;
    @Expose       float timeAlignment;
    @Expose       long frequency;
    @Expose       int profile;


    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        super.setParameterApply(techType, measType);
        AppController_CSA appController_csa = AppController_CSA.INSTANCE;

        // Every key below is built from this string, so a techType with a different tech string
        // changes all five keys at once.
        String tech = TechType.GetTechString(techType);

        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF",tech), frequency, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", tech), profile, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:MQS:LIMIT:FREQ_OFFSET", tech), freqOffset, true);
        appController_csa.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:MQS:LIMIT:TIME_ALIGNMENT_ERR", tech), timeAlignment, true);
        // The RS EVM limit has no parameter key; the instrument takes it as its own message.
        appController_csa.SendMessage(String.format("%s:LIMIT:RS_EVM", tech), minRSEVM, true);
    }
}
