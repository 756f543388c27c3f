/*
 * Holds a code domain power setup and sends it to the application controller as named parameter
 * actions, each key prefixed with the technology string. After the base class's setParameterApply,
 * it sends the centre frequency, the power measure type, the slot index and the CPICH minimum and
 * maximum limits, in that order.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_W_CDP extends MeasSetParameterVO_Abs {
    @Expose
    long frequency;
    @Expose
    int measType;
    @Expose
    int slotIndex;
    @Expose
    float CPICHThresholdMin;
    @Expose
    float CPICHThresholdMax;

    /**
     * The measType parameter shadows the measType field; the field is reached through
     * this.measType, and the parameter is only passed to the base class.
     */
    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        // Runs the base class's shared setup before any code domain power parameter is sent.
        super.setParameterApply(techType, measType);
        String cmdTechType = TechType.GetTechString(techType);
        AppController_CSA CSA = AppController_CSA.INSTANCE;
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF", cmdTechType), this.frequency, true);
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CDP:MEAS_POWER:TYPE", cmdTechType), this.measType, true);
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CDP:SLOT:INDEX", cmdTechType), this.slotIndex, true);
        // The lower and upper limits go out as two separate keys. Nothing here checks that the
        // minimum is not above the maximum.
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CDP:LIMIT:CPICH_MIN", cmdTechType), this.CPICHThresholdMin, true);
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CDP:LIMIT:CPICH_MAX", cmdTechType), this.CPICHThresholdMax, true);
    }
}
