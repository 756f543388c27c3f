/*
 * Holds a spectrum emission mask measurement setup and sends it to the application controller as
 * named parameter actions, each key prefixed with the string for the active technology. Every
 * field carries @Expose, so Gson reads and writes it when it is set to honour that annotation.
 * setParameterApply runs the base class's version first. It then sends, in order, the centre
 * frequency, the per-trace settings, the reference channel settings and six offset domains. It
 * ends with a single reload action once every parameter has been sent.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_SEM extends MeasSetParameterVO_Abs {
    /**
     * Sent only when the technology is NR5G_SETUP or LTE_SETUP; for any other technology this
     * value is held but never sent.
     */
    @Expose
    int profile;
    @Expose
    long frequency;
    @Expose
    int traceMode;
    /**
     * The same detector value goes to every trace index; there is no per-trace setting.
     */
    @Expose
    int channelDetector;
    @Expose
    int offsetDetector;
    /**
     * Sent only to index 0 of the averaging parameter, unlike the trace settings, which go to
     * every trace.
     */
    @Expose
    int averageHoldNum;
    @Expose
    int carrierMeasureType;
    @Expose
    long carrierSpan;
    @Expose
    long carrierIntegrationBW;
    @Expose
    long carrierRBW;
    @Expose
    long carrierVBW;

    /**
     * The six offset domains are kept as numbered fields in groups of six; suffix n becomes array
     * slot n-1 and so domain index n-1 in the parameter key.
     */
    @Expose
    int offsetState1;
    @Expose
    int offsetState2;
    @Expose
    int offsetState3;
    @Expose
    int offsetState4;
    @Expose
    int offsetState5;
    @Expose
    int offsetState6;

    @Expose
    long offsetStartFrequency1;
    @Expose
    long offsetStartFrequency2;
    @Expose
    long offsetStartFrequency3;
    @Expose
    long offsetStartFrequency4;
    @Expose
    long offsetStartFrequency5;
    @Expose
    long offsetStartFrequency6;

    @Expose
    long offsetStopFrequency1;
    @Expose
    long offsetStopFrequency2;
    @Expose
    long offsetStopFrequency3;
    @Expose
    long offsetStopFrequency4;
    @Expose
    long offsetStopFrequency5;
    @Expose
    long offsetStopFrequency6;

    @Expose
    int offsetSide1;
    @Expose
    int offsetSide2;
    @Expose
    int offsetSide3;
    @Expose
    int offsetSide4;
    @Expose
    int offsetSide5;
    @Expose
    int offsetSide6;

    @Expose
    long offsetRBW1;
    @Expose
    long offsetRBW2;
    @Expose
    long offsetRBW3;
    @Expose
    long offsetRBW4;
    @Expose
    long offsetRBW5;
    @Expose
    long offsetRBW6;

    @Expose
    long offsetVBW1;
    @Expose
    long offsetVBW2;
    @Expose
    long offsetVBW3;
    @Expose
    long offsetVBW4;
    @Expose
    long offsetVBW5;
    @Expose
    long offsetVBW6;

    @Expose
    int offsetFailSource1;
    @Expose
    int offsetFailSource2;
    @Expose
    int offsetFailSource3;
    @Expose
    int offsetFailSource4;
    @Expose
    int offsetFailSource5;
    @Expose
    int offsetFailSource6;

    @Expose
    float offsetAbsoluteStartLimit1;
    @Expose
    float offsetAbsoluteStartLimit2;
    @Expose
    float offsetAbsoluteStartLimit3;
    @Expose
    float offsetAbsoluteStartLimit4;
    @Expose
    float offsetAbsoluteStartLimit5;
    @Expose
    float offsetAbsoluteStartLimit6;

    @Expose
    float offsetAbsoluteStopLimit1;
    @Expose
    float offsetAbsoluteStopLimit2;
    @Expose
    float offsetAbsoluteStopLimit3;
    @Expose
    float offsetAbsoluteStopLimit4;
    @Expose
    float offsetAbsoluteStopLimit5;
    @Expose
    float offsetAbsoluteStopLimit6;
    @Expose
    float offsetRelativeStartLimit1;
    @Expose
    float offsetRelativeStartLimit2;
    @Expose
    float offsetRelativeStartLimit3;
    @Expose
    float offsetRelativeStartLimit4;
    @Expose
    float offsetRelativeStartLimit5;
    @Expose
    float offsetRelativeStartLimit6;
    @Expose
    float offsetRelativeStopLimit1;
    @Expose
    float offsetRelativeStopLimit2;
    @Expose
    float offsetRelativeStopLimit3;
    @Expose
    float offsetRelativeStopLimit4;
    @Expose
    float offsetRelativeStopLimit5;
    @Expose
    float offsetRelativeStopLimit6;

    /**
     * Sends each parameter with ActInit and then issues one Act call to reload, so the reload
     * always comes after the last parameter of this call.
     */
    @Override
    public void setParameterApply(TechType techType, MeasurementType measurementType) {
        // Lets the base class apply its shared setup before any SEM-specific parameter is sent.
        super.setParameterApply(techType, measurementType);

        // Gathers the numbered fields into six-element arrays so one loop can send each domain;
        // every array must keep exactly six entries in field order, or the loop below would pair
        // values from different domains or overrun.
        int[] offsetState = { offsetState1, offsetState2, offsetState3, offsetState4, offsetState5, offsetState6 };
        long[] offsetStartFrequency = { offsetStartFrequency1, offsetStartFrequency2, offsetStartFrequency3, offsetStartFrequency4, offsetStartFrequency5, offsetStartFrequency6 };
        long[] offsetStopFrequency = { offsetStopFrequency1, offsetStopFrequency2, offsetStopFrequency3, offsetStopFrequency4, offsetStopFrequency5, offsetStopFrequency6 };
        int[] offsetSide = { offsetSide1, offsetSide2, offsetSide3, offsetSide4, offsetSide5, offsetSide6 };
        long[] offsetRBW = { offsetRBW1, offsetRBW2, offsetRBW3, offsetRBW4, offsetRBW5, offsetRBW6 };
        long[] offsetVBW = { offsetVBW1, offsetVBW2, offsetVBW3, offsetVBW4, offsetVBW5, offsetVBW6 };
        int[] offsetFailSource = { offsetFailSource1, offsetFailSource2, offsetFailSource3, offsetFailSource4, offsetFailSource5, offsetFailSource6 };
        // Built slot by slot rather than with an initializer, but it has the same layout: slot 0
        // holds limit 1 and slot 5 holds limit 6.
        float[] offsetAbsoluteStartLimit = new float[6]; offsetAbsoluteStartLimit[0] = offsetAbsoluteStartLimit1; offsetAbsoluteStartLimit[1] = offsetAbsoluteStartLimit2; offsetAbsoluteStartLimit[2] = offsetAbsoluteStartLimit3; offsetAbsoluteStartLimit[3] = offsetAbsoluteStartLimit4; offsetAbsoluteStartLimit[4] = offsetAbsoluteStartLimit5; offsetAbsoluteStartLimit[5] = offsetAbsoluteStartLimit6;
        float[] offsetAbsoluteStopLimit = { offsetAbsoluteStopLimit1, offsetAbsoluteStopLimit2, offsetAbsoluteStopLimit3, offsetAbsoluteStopLimit4, offsetAbsoluteStopLimit5, offsetAbsoluteStopLimit6 };

        // Used as the prefix of every key. For example, if it were "T", the centre frequency key
        // would be "T:CF".
        String techString = TechType.GetTechString(techType);

        {
            if (techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", techString), profile, true);
            }
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF", techString), frequency, true);

            // The trace count comes from a shared settings value. If it is zero, no trace mode or
            // detector parameter is sent.
            int traceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;

            // Traces are indexed from 0. With a count of 3, the keys end in [0], [1] and [2], each
            // with the same traceMode and detector values.
            for (int i = 0; i < traceCnt; i++) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:TRACE_MODE[%d]", techString, i), traceMode, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", techString, i), channelDetector, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", techString, i), offsetDetector, true);
            }

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:AVG_HOLD_NUM[0]", techString), averageHoldNum, true);

            // These reference channel settings are sent before the measure type and before the
            // offset domains.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:SPAN", techString), carrierSpan, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:IBW", techString), carrierIntegrationBW, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:RBW", techString), carrierRBW, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:VBW", techString), carrierVBW, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:MEAS_TYPE", techString), carrierMeasureType, true);


            // The loop length comes from offsetState, so all arrays are read at the same index. At
            // i = 2 it sends keys such as "…:SEM:DOMAIN:START_FREQ[2]" with offsetStartFrequency3
            // and "…:SEM:DOMAIN:ABS:STOP_LIMIT[2]" with offsetAbsoluteStopLimit3.
            for (int i = 0; i < offsetState.length; i++) {
                // The enable state is sent for every domain, including disabled ones, and the
                // domain's other values are still sent after it.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", techString, i), offsetState[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:START_FREQ[%d]", techString, i), offsetStartFrequency[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", techString, i), offsetStopFrequency[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:SIDE[%d]", techString, i), offsetSide[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:RBW[%d]", techString, i), offsetRBW[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:VBW[%d]", techString, i), offsetVBW[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", techString, i), offsetFailSource[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", techString, i), offsetAbsoluteStartLimit[i], true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", techString, i), offsetAbsoluteStopLimit[i], true);
            }

            // Uses Act instead of ActInit with a null value. It is issued only after every
            // parameter above has been sent, so the reload it names follows the full set of SEM
            // parameters.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SEM:RELOAD", techString), null, true);
        }
    }



}
