package com.alvivo.csa_v1.data_processor.reducer.param;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_HD;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SEM_Mask;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_SE_Range;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

/**
 * Reducer that turns the active auto-test service and a per-measurement parameter object into a
 * queue of protocol actions for the SEM, SE and HD spectrum measurements.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {


    /*----------------------------------------- Local Function :  Wrapper -----------------------------------------------------------*/

    private void SetupParameter_SEM(Store_F store, Action_F action, Auto_Parameter_SEM param) {
        // Zero is sent as the attenuator mode and as the off state for both gate switches.
        Integer value = 0;
        // The store must hold an Auto_Service under this key; a missing entry makes the first
        // getter call below throw.
        Auto_Service service = (Auto_Service) store.GetData("AUTO:SERVICE:ACTIVE:SET");
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        // The offset is seeded from the user offset only; cable loss is kept apart and added when
        // OFFSET is sent, e.g. user offset 10 and cable loss 2 give OFFSET 12.
        param.setOffset(service.getUserOffset());

        TechType type = (TechType) store.GetData("TECH_TYPE");
        // Every SEM key is built from this prefix, so the same parameter set maps onto whichever
        // tech is in the store.
        String prefix = TechType.GetTechString(type);

        // The measurement type goes out before any measurement parameter, and each setup method
        // keeps that order.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SEM, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:MEAS_TYPE", prefix), param.getMeasType(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SEM:TRACE_MODE", param.getTraceMode(), true);
        // Every spectrum trace gets the same channel and offset detectors; the trace count comes
        // from the settings, not from the parameter object.
        for (int index = 0; index < ParameterDefineSettingCSA.SpectrumTraceCount; index++) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", prefix, index), param.getChannelDetector(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", prefix, index), param.getOffsetDetector(), true);
        }
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:SPAN", prefix), param.getReferenceChannel().getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:IBW", prefix), param.getReferenceChannel().getIntegrationBW(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:RBW", prefix), param.getReferenceChannel().getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:REF_CH:VBW", prefix), param.getReferenceChannel().getVbw(), true);
        // One block of DOMAIN keys is sent per mask entry, indexed by its array position; an empty
        // mask array sends none.
        for (int index = 0; index < param.getEditMask().length; index++) {
            Auto_Parameter_SEM_Mask mask = param.getEditMask()[index];
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", prefix, index), mask.getOnOff(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:START_FREQ[%d]", prefix, index), mask.getStartFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", prefix, index), mask.getStopFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:SIDE[%d]", prefix, index), mask.getDomainSide(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:RBW[%d]", prefix, index), mask.getRbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:VBW[%d]", prefix, index), mask.getVbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", prefix, index), mask.getAbsStartLimit(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", prefix, index), mask.getAbsStopLimit(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", prefix, index), mask.getFailSource(), true);
        }

        // With the debug feature on, the measurement count is forced to one regardless of the
        // averaging settings.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE == true) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(param.getAverageHoldNum());
                param.SetMeasCount(5);
            } else {
                // When average/hold mode is not 1, the measurement count is set to zero.
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":REF_LV", param.getReferenceLevel(), true);
        // Same sum as in the other setups: offset plus cable loss.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN_MODE", value, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN", param.getAttenuator(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SEM:AVG_HOLD_MODE", param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SEM:AVG_HOLD_NUM", param.getAverageHoldNum(), true);
        // The time gate is only configured for NR5G; other techs have it switched off
        if (type == TechType.NR5G_SETUP) {
            // The single "state" entry drives both the gate and the gate view switch.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:DELAY", param.GetTimeGate().get("delay"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:LENGTH", param.GetTimeGate().get("length"), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:SWEEP_TIME", param.GetTimeGate().get("sweepTime"), true);
            // The gate source is the last NR5G gate setting and, unlike the ones before it, is
            // issued through Act rather than ActInit.
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            // The gate and its view are both turned off with the zero value.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", value, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", value, true);
        }
    }

    /**
     * Spurious-emission setup; same store lookups as the SEM setup, but with a fixed single
     * measurement and the attenuator mode taken from the parameters.
     */
    private void SetupParameter_SE(Store_F store, Action_F action, Auto_Parameter_SE param) {
        Integer value = 0;
        Auto_Service service = (Auto_Service) store.GetData("AUTO:SERVICE:ACTIVE:SET");
        TechType type = (TechType) store.GetData("TECH_TYPE");
        String prefix = TechType.GetTechString(type);

        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());
        // SE always runs a single measurement; it has no averaging branch like SEM.
        param.SetMeasCount(1);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SE, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":REF_LV", param.getReferenceLevel(), true);
        // Unlike SEM and HD, which send zero, the attenuator mode here comes from the parameter
        // object.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN_MODE", param.getAttenuatorMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":ATTEN", param.getAttenuator(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:DETECTOR_TYPE[0]", param.getDetector(), true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:CARRIER:FREQ", param.getCarrierFreq(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:CARRIER:START_FREQ", param.getCarrierStartFreq(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":SE:CARRIER:STOP_FREQ", param.getCarrierStopFreq(), true);

        // One block of RANGE keys per range entry, indexed by array position; an empty array sends
        // no range keys.
        for (int index = 0; index < param.getRange().length; index++) {
            Auto_Parameter_SE_Range range = param.getRange()[index];
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:ON_OFF[%d]", index), range.getOnOff(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:START_FREQ[%d]", index), range.getStartFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:STOP_FREQ[%d]", index), range.getStopFreq(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:RBW[%d]", index), range.getRbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:VBW[%d]", index), range.getVbw(), true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, String.format(prefix + ":SE:RANGE:ABS:LIMIT[%d]", index), range.getAbsLimit(), true);
        }
        // The reload is issued after all trace, carrier and range keys, and its result is linked
        // to the incoming action.
        action.setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":SE:RELOAD", true, true));

        // For NR5G only the gate state and source are sent; other techs get both gate switches
        // turned off.
        if (type == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", value, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", value, true);
        }
    }

    /**
     * Harmonic-distortion setup; runs one measurement and finishes by issuing the HD reload.
     */
    private void SetupParameter_HD(Store_F store, Action_F action, Auto_Parameter_HD param) {
        Integer value = 0;
        Auto_Service service = (Auto_Service) store.GetData("AUTO:SERVICE:ACTIVE:SET");
        TechType type = (TechType) store.GetData("TECH_TYPE");

        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        // HD always switches the tech type to SA_SETUP before anything else, which is why every HD
        // key below is written with the literal "SP" prefix instead of a tech prefix.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_HD, true);
        param.SetMeasCount(1);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:DETECTOR_TYPE[0]", param.getDetector(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:AVG_HOLD_MODE", param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:AVG_HOLD_NUM", param.getAverageHoldNum(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:REF_LV", param.getReferenceLevel(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", value, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:ATTEN", param.getAttenuator(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:RBW", param.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:VBW", param.getVbw(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:FUNDAMENTAL", param.getFundamental(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:HARMONICS", param.getHarmonics(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:MEAS_BW", param.getMeasureBW(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:2ND", param.getSecondHarmonicThreshold(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:HD:THRESHOLD:3RD", param.getThirdHarmonicThreshold(), true);
        // The prefix comes from the tech type read at entry, not from the SA_SETUP sent above, so
        // the gate keys follow the original tech while the HD keys use the fixed "SP" prefix.
        String prefix = TechType.GetTechString(type);
        if (type == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, prefix + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:STATE", value, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, prefix + ":GATE:VIEW:STATE", value, true);
        }
        // The reload is issued last, after every HD and gate setting, and is passed false where SE
        // passes true.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SP:HD:RELOAD", false, true);
    }

    /**
     * Chains the HD start sequence onto the action: the mode-setup message, then back to
     * AUTO_SETUP, the auto measurement start, and attenuator mode 1, each linked to the one before
     * it.
     */
    private void StartMeasurement_HD(Store_F store, Action_F action) {
        action.setLink(AppController_CSA.INSTANCE.SendMessage("SP:MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, "SP:ATTEN_MODE", 1, false));
    }

}
