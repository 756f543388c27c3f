package com.alvivo.csa_v1.data_processor.reducer.param;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_ACLR_OffsetSetup_Offset;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_MODACC;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_OBW;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_TAE;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

/**
 * Turns the stored auto-measurement parameters into SYS_ACTION and SET_PARM actions. Every
 * parameter key is prefixed with the tech string taken from the TECH_TYPE store entry.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {

    private void SetupParameter_OBW(Store_F store_f, Action_F msg, Auto_Parameter_OBW param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        // Copy the active service's offset and cable loss into the parameter object so the offset
        // sent below reflects that service.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        //TECHE 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        //@@단말에전송
        AppController_CSA.INSTANCE.ActInit(
                ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE",
                MeasurementType.SP_OBW, true);

        // The debug flag forces a single measurement. Otherwise average-hold mode 1 takes 5
        // measurements and any other mode takes 0.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        // The standard profile always comes from the service bandwidth, not from the measurement
        // parameters.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);
        // The device offset is the user offset plus the cable loss from the active service.
        // setOffset above made getOffset() equal to the user offset, so those setters must run
        // before this line.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":AVG_HOLD_NUM", param.getAverageHoldNum(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:DETECTOR_TYPE[0]", param.getDetector(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:SPAN", param.getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:RBW", param.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:VBW", param.getVbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:OBW_PWR", param.getObwpower(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OBW:X_DB", param.getX(), true);

        // Only NR5G_SETUP sends the time-gate values, and the single "state" entry drives both the
        // gate and gate-view states. Every other tech forces both states to 0, so no gate values
        // from an earlier NR5G setup stay active.
        if (techType == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:DELAY", param.GetTimeGate().get("delay"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:LENGTH", param.GetTimeGate().get("length"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:SWEEP_TIME", param.GetTimeGate().get("sweepTime"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", 0, true);
        }
    }

    private void SetupParameter_EVM(Store_F store_f, Action_F msg, Auto_Parameter_MODACC param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // Same service-to-parameter copy as in OBW, needed before the offset sum further down.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        // Without the debug flag, EVM always takes 3 measurements, since there is no average-hold
        // mode here.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
            param.SetMeasCount(1);
        else
            param.SetMeasCount(3);

        //TECH 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        // EVM and TAE both select the LTE_DL_MQS measurement type and read their limits from the
        // FDD settings.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.LTE_DL_MQS, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":PWR_BOOST_AUTO", param.getFdd().getPowerBoost(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:FREQ_OFFSET", param.getFdd().getFrequencyOffset(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:TIME_ALIGNMENT_ERR", param.getFdd().getTimeAlignmentError(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
    }

    private void SetupParameter_TAE(Store_F store_f, Action_F msg, Auto_Parameter_TAE param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // Same service-to-parameter copy as in OBW, needed before the offset sum further down.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        // Without the debug flag, TAE takes 3 measurements, the same as EVM.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE)
            param.SetMeasCount(1);
        else
            param.SetMeasCount(3);

        //TECH 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.LTE_DL_MQS, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":PWR_BOOST_AUTO", param.getFdd().getPowerBoost(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:FREQ_OFFSET", param.getFdd().getFrequencyOffset(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CONST:LIMIT:TIME_ALIGNMENT_ERR", param.getFdd().getTimeAlignmentError(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
    }

    private void SetupParameter_ACLR(Store_F store_f, Action_F msg, Auto_Parameter_ACLR param) {
        //저장된 Auto Service 정보 읽어오기
        Auto_Service service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");
        // Same service-to-parameter copy as in OBW, needed before the offset sum further down.
        param.SetUserOffset(service.getUserOffset());
        param.SetCableLoss(service.getCableLoss());
        param.setOffset(service.getUserOffset());

        //TECH 선택
        TechType techType = (TechType) store_f.GetData("TECH_TYPE");
        String techText = TechType.GetTechString(techType);

        //@@단말에전송
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_ACLR, true);

        // Same count rule as OBW: 1 under the debug flag, 5 for average-hold mode 1, else 0.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":STD_PROFILE", service.getBandwidth(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":CF", param.getCenterFrequency(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":OFFSET", param.getOffset() + param.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":REF_LV", param.getReferenceLevel(), true);

        // Attenuation mode 0 is sent before the explicit attenuator value, and OBW, EVM and TAE
        // send the mode only.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN_MODE", 0, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ATTEN", param.getAttenuator(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:AVG_HOLD_MODE", param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:AVG_HOLD_NUM", param.getAverageHoldNum(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:SPAN", param.getSpan(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:RBW", param.getRbw(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:VBW", param.getVbw(), true);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:TRACE_MODE[0]", param.getTraceMode(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:TRACE_TYPE[0]", param.getTraceType(), true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:DETECTOR_TYPE[0]", param.getDetector(), true);

        // The carrier count sent here matches the number of per-carrier entries written in the
        // loop below.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:NUM_OF_CARRIER", param.getCarrierSetup().getCarriers(), true);
        // The reference carrier is always index 0, whatever the number of carriers.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:REF_CARRIER_SEL_IDX", 0, true);
        int carriers = param.getCarrierSetup().getCarriers();
        for (int i = 0; i < carriers; i++) {
            // techText is part of the format string, so it must contain no '%'. With i = 2 the key
            // ends in ":ACLR:CARRIER_IBW[2]". Every carrier gets the same integration bandwidth
            // and spacing, and zero or negative carriers sends no per-carrier keys.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:CARRIER_IBW[%d]", i), param.getCarrierSetup().getIntegBW(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:CARRIER_SPACING[%d]", i), param.getCarrierSetup().getCarrierSpacing(), true);
        }

        // The offset count sent here decides how many of the five slots the next loop enables.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:NUM_OF_OFFSET", param.getOffsetSetup().getNumberofOffset(), true);
        // The selected offset is always reset to slot 0.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":ACLR:SEL_OFFSET", 0, true);
        // Enable the first NumberofOffset of the five offset slots, disable the rest
        for (int i = 0; i < 5; i++) {
            if (i < param.getOffsetSetup().getNumberofOffset()) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_STATE[%d]", i), 1, true);
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_STATE[%d]", i), 0, true);
            }
        }
        for (Auto_Parameter_ACLR_OffsetSetup_Offset offsetElement : param.getOffsetSetup().getOffsets()) {
            // Each element's getSelectOffset() is used as an index back into getOffsets(), so it
            // must lie within that array. The values sent for slot i come from getOffsets()[i],
            // not from the loop element itself. Offset data is sent for every element, whether or
            // not its slot was enabled above.
            int i = offsetElement.getSelectOffset();
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_IBW[%d]", i), param.getOffsetSetup().getOffsets()[i].getIntegBW(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_SPACING[%d]", i), param.getOffsetSetup().getOffsets()[i].getOffsetSpacing(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_FAIL_SOURCE[%d]", i), param.getOffsetSetup().getOffsets()[i].getFailSource(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_SIDE[%d]", i), param.getOffsetSetup().getOffsets()[i].getOffsetSide(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_ABS_LIMIT[%d]", i), param.getOffsetSetup().getOffsets()[i].getAbsLimit(), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(techText + ":ACLR:OFFSET_REL_LIMIT[%d]", i), param.getOffsetSetup().getOffsets()[i].getRelLimit(), true);
        }

        // Same gate rule as OBW: gate values are sent only for NR5G_SETUP, and other techs have
        // both gate states forced to 0.
        if (techType == TechType.NR5G_SETUP) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", param.GetTimeGate().get("state"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:DELAY", param.GetTimeGate().get("delay"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:LENGTH", param.GetTimeGate().get("length"), true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:SWEEP_TIME", param.GetTimeGate().get("sweepTime"), true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:SOURCE", param.GetTimeGate().get("source"), true);
        } else {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:STATE", 0, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techText + ":GATE:VIEW:STATE", 0, true);
        }
    }
}
