/*
 * Holds a setup with two carriers and five offsets and sends it as SET_PARM actions whose keys are
 * prefixed by the string from TechType.GetTechString. After the base steps, the standard profile
 * goes out only for the NR5G and LTE setups, then the scalar keys, then the numbered carrier and
 * offset fields. Those fields are packed into parallel arrays so loops can emit indexed keys. A
 * final RELOAD action with a null value closes the sequence.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasSetParameterVO;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class MeasSetParameterVO_ACLR extends MeasSetParameterVO_Abs {
    @Expose long            frequency;
    @Expose long            span;
    @Expose long            rbw;
    @Expose long            vbw;
    @Expose int             traceMode;
    @Expose int             traceDetector;
    @Expose int             averageHoldNum;
    /**
     * carrierCount and referenceCarrier are sent as plain values; the carrier loop below sends
     * both carrier slots whatever carrierCount holds.
     */
    @Expose int             carrierCount;
    @Expose int             referenceCarrier;

    /**
     * Slots 1 and 2 map to indices 0 and 1, e.g. carrierSpacing2 is sent as CARRIER_SPACING[1] and
     * carrierIntegrationBW2 as CARRIER_IBW[1].
     */
    @Expose int             carrierSpacing1;
    @Expose int             carrierSpacing2;

    @Expose int             carrierIntegrationBW1;
    @Expose int             carrierIntegrationBW2;

    /**
     * Each offset attribute has five numbered slots, and slot n is sent with index n-1, e.g.
     * offsetState5 goes to OFFSET_STATE[4]. Adding a sixth slot means adding a field in every
     * group below and an entry in every matching array.
     */
    @Expose int             offsetState1;
    @Expose int             offsetState2;
    @Expose int             offsetState3;
    @Expose int             offsetState4;
    @Expose int             offsetState5;

    @Expose long            offsetSpacing1;
    @Expose long            offsetSpacing2;
    @Expose long            offsetSpacing3;
    @Expose long            offsetSpacing4;
    @Expose long            offsetSpacing5;

    @Expose long            offsetIBW1;
    @Expose long            offsetIBW2;
    @Expose long            offsetIBW3;
    @Expose long            offsetIBW4;
    @Expose long            offsetIBW5;

    @Expose int             offsetSide1;
    @Expose int             offsetSide2;
    @Expose int             offsetSide3;
    @Expose int             offsetSide4;
    @Expose int             offsetSide5;

    @Expose int             offsetFailSource1;
    @Expose int             offsetFailSource2;
    @Expose int             offsetFailSource3;
    @Expose int             offsetFailSource4;
    @Expose int             offsetFailSource5;

    @Expose float           offsetAbsoluteLimit1;
    @Expose float           offsetAbsoluteLimit2;
    @Expose float           offsetAbsoluteLimit3;
    @Expose float           offsetAbsoluteLimit4;
    @Expose float           offsetAbsoluteLimit5;

    @Expose float           offsetRelativeLimit1;
    @Expose float           offsetRelativeLimit2;
    @Expose float           offsetRelativeLimit3;
    @Expose float           offsetRelativeLimit4;
    @Expose float           offsetRelativeLimit5;
    /**
     * Sent only when techType is NR5G_SETUP or LTE_SETUP; any other tech type ignores it.
     */
    @Expose int             profile;

    @Override
    public void setParameterApply(TechType techType, MeasurementType measType) {
        // Base steps first, so NR5G SSB/gating and ATTEN_MODE are set before any ACLR key.
        super.setParameterApply(techType, measType);

        // Snapshots of the numbered fields in slot order; index i in each array becomes the [i]
        // suffix of its key.
        final int[]     cSpacing        = {carrierSpacing1, carrierSpacing2};
        final int[]     cIBW            = {carrierIntegrationBW1, carrierIntegrationBW2};

        // All seven offset arrays must keep the same length. The loop is bounded by
        // offsetStates.length and indexes the others with the same i, so a shorter array throws
        // ArrayIndexOutOfBoundsException.
        final int[]     offsetStates    = {offsetState1, offsetState2, offsetState3, offsetState4, offsetState5};
        final long[]     offsetSpacings  = {offsetSpacing1, offsetSpacing2, offsetSpacing3, offsetSpacing4, offsetSpacing5};
        final long[]     offsetIBWs      = {offsetIBW1, offsetIBW2, offsetIBW3, offsetIBW4, offsetIBW5};

        final int[]     offsetSides         = {offsetSide1, offsetSide2, offsetSide3, offsetSide4, offsetSide5};
        final int[]     offsetFailSources   = {offsetFailSource1, offsetFailSource2, offsetFailSource3, offsetFailSource4, offsetFailSource5};

        final float[]   offsetAbsLimits = {offsetAbsoluteLimit1, offsetAbsoluteLimit2, offsetAbsoluteLimit3, offsetAbsoluteLimit4, offsetAbsoluteLimit5};
        final float[]   offsetRelLimits = {offsetRelativeLimit1, offsetRelativeLimit2, offsetRelativeLimit3, offsetRelativeLimit4, offsetRelativeLimit5};

        // Prefix for every key below, so techType chooses the key family; e.g. with ts as the
        // returned string, frequency goes to ts + ":CF".
        final String    ts          = TechType.GetTechString(techType);

        // The profile goes out ahead of the frequency and the other ACLR keys.
        if( (techType == TechType.NR5G_SETUP) ||
            (techType == TechType.LTE_SETUP))
        {
            // Standard Profile
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:STD_PROFILE", ts), profile, true);
        }

        // 주파수 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:CF", ts), frequency, true);
        // Freq span 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:SPAN", ts), span, true);
        // Freq span 의 resolution Bandwidth 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:RBW", ts), rbw, true);
        // Freq span 의 Video Bandwith 의 변경
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:VBW", ts), vbw, true);
        // Trace Mode 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:TRACE_MODE[0]", ts), traceMode, true);
        // Detector Type 설정
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:DETECTOR_TYPE[0]", ts), traceDetector, true);
        // average count 의 갯수를 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:AVG_HOLD_NUM[0]", ts), averageHoldNum, true);
        // Carrier 갯수
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:NUM_OF_CARRIER", ts), carrierCount, true);
        // Reference Carrier
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:REF_CARRIER_SEL_IDX", ts), referenceCarrier, true);


        // Two passes: i = 0 sends carrierSpacing1 and carrierIntegrationBW1, and i = 1 sends the
        // "2" fields; cIBW must be at least as long as cSpacing.
        for(int i = 0; i < cSpacing.length; i++) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:CARRIER_SPACING[%d]", ts, i), cSpacing[i], true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:CARRIER_IBW[%d]", ts, i), cIBW[i], true);
        }

        // Five passes, each sending all seven attributes of one offset before the next, e.g. i = 2
        // sends offsetState3 through offsetRelativeLimit3 under [2] keys.
        for(int i = 0; i < offsetStates.length; i++) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_STATE[%d]",ts, i), offsetStates[i], true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_SPACING[%d]",ts, i), offsetSpacings[i], true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_IBW[%d]",ts, i), offsetIBWs[i], true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_SIDE[%d]",ts, i), offsetSides[i], true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_FAIL_SOURCE[%d]",ts, i), offsetFailSources[i], true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_ABS_LIMIT[%d]",ts, i), offsetAbsLimits[i], true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:OFFSET_REL_LIMIT[%d]",ts, i), offsetRelLimits[i], true);
        }

        // Issued last, with a null value, after every scalar, carrier and offset key has been
        // sent.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:ACLR:RELOAD", ts), null, true);
    }
}
