/*
 * Holds a modulation quality setup and sends it to the application controller as named parameter
 * actions. Each key is prefixed with the technology string and falls under the POLAR_V group.
 * After the base class's setParameterApply, it sends the centre frequency, the slot index and four
 * limits: a minimum for rho and maxima for EVM, peak code domain error and frequency offset.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_W_MOD extends MeasSetParameterVO_Abs {
    @Expose
    long frequency;
    @Expose
    int slotIndex;
    @Expose
    float RhoThresholdMin;
    @Expose
    float EVMThresholdMax;
    @Expose
    float peakCDEThresholdMax;
    /**
     * Held as a long, unlike the other limits, which are floats, so whole values only can be sent
     * for it.
     */
    @Expose
    long freqErrorThresholdMax;

    /**
     * Every value is sent with ActInit. Unlike the SEM setup, no reload action follows.
     */
    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        // Runs the base class's shared setup before the modulation parameters are sent.
        super.setParameterApply(techType, measType);

        String cmdTechType = TechType.GetTechString(techType);
        AppController_CSA CSA = AppController_CSA.INSTANCE;
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF", cmdTechType), this.frequency, true);
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:POLAR_V:SLOT:INDEX", cmdTechType), this.slotIndex, true);
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:POLAR_V:LIMIT:RHO_MIN", cmdTechType), this.RhoThresholdMin, true);
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:POLAR_V:LIMIT:EVM_MAX", cmdTechType), this.EVMThresholdMax, true);
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:POLAR_V:LIMIT:PEAK_CDE_MAX", cmdTechType), this.peakCDEThresholdMax, true);
        // The maximum frequency error is sent under a key that names a frequency offset limit
        // rather than a maximum.
        CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:POLAR_V:LIMIT:FREQ_OFFSET", cmdTechType), this.freqErrorThresholdMax, true);
    }

}
