package com.alvivo.csa_v1.data_processor.reducer.param;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_10MHz;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_CHP;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Parameter_RNF;
import com.alvivo.csa_v1.data_processor.reducer.sys.auto.ValueTemplete.Auto_Service;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

/**
 * Reducer helpers for automatic measurements. The StartMeasurement_* methods chain setup actions
 * onto a base action, and the SetupParameter_* methods push one template's values to the store as
 * initial parameters.
 */
public class ParameterReducer_AUTO_F implements IReducer_F {

    /**
     * The tech string is read before TECH_TYPE is switched to AUTO_SETUP, so MODE_SETUP and
     * ATTEN_MODE keep the prefix of the tech that was active. Moving the read below the chain does
     * not change this, because the chain is only built here.
     */
    private void StartMeasurement_ACLR(Store_F store_f, Action_F baseAction) {
        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        // The links run in this order: mode setup for the current tech, then the switch to
        // AUTO_SETUP, then the start of the automatic measurement. ACLR, SEM and SE also set
        // ATTEN_MODE to 1. The EVM, W_CDP, W_EVM and CONST variants leave it unchanged.
        baseAction.setLink( AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE", 1, false));
    }

    private void StartMeasurement_SEM(Store_F store_f, Action_F baseAction) {
        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink( AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE", 1, false));
    }

    /**
     * Same chain as ACLR but without the ATTEN_MODE step.
     */
    private void StartMeasurement_EVM(Store_F store_f, Action_F baseAction) {
        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink( AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink( AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));
    }

    private void StartMeasurement_SE(Store_F store_f, Action_F baseAction) {
        String _techString;
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE", 1, false));

    }

    private void StartMeasurement_W_CDP(Store_F store_f, Action_F baseAction) {
        String _techString;
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
            .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
            .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));

    }

    private void StartMeasurement_W_EVM(Store_F store_f, Action_F baseAction) {

        String _techString;
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));
    }

    /**
     * Public, unlike the other start methods. This variant also carries the stored SSB sync flag
     * into the chain.
     */
    public  void StartMeasurement_CONST(Store_F store_f, Action_F baseAction) {

        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);
        // The stored value is converted to int first, so the flag is sent as an Integer whatever
        // numeric type the store holds.
        int sync_flag = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SSB_SYNC_FLAG")).intValue();

        // The sync flag is re-sent with Act rather than ActInit, and it goes after MODE_SETUP and
        // before the switch to AUTO_SETUP.
        baseAction.setLink(AppController_CSA.INSTANCE.SendMessage(_techString+":MODE_SETUP", null, false))
                .setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:SSB_SYNC_FLAG", Integer.valueOf(sync_flag), false))
                .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.AUTO_SETUP, false))
        .setLink(AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.AUTO_MEAS_START, false));
    }

    /**
     * Sets up a swept-analyzer measurement for the RNF template. baseAction is not used. Every
     * parameter goes through ActInit with true.
     */
    private void SetupParameter_RNF(Store_F store_f, Action_F baseAction, Auto_Parameter_RNF param) {
        // The active service must be present and must be an Auto_Service. Otherwise the cast or
        // the getter calls below throw.
        Auto_Service _service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        param.SetUserOffset(_service.getUserOffset());
        param.SetCableLoss(_service.getCableLoss());
        // For RNF the template offset is forced to 0, and the OFFSET sent below is the cable loss
        // alone. The 10MHz and CHP templates add the user offset instead.
        param.setOffset(0.0f);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER, true);

        String _techString;

        // The tech string is read after the TECH_TYPE action above. If that action updates the
        // store at once, the prefix is the one for SA_SETUP.
        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        // Measurement count: the debug flag forces 1. Otherwise average/hold mode 1 gives 5, and
        // any other mode gives 0.
        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":CF",               param.getCenterFrequency(),              true);
        // The cable loss only. For example, cable loss 1.5 sends 1.5 even when the user offset is
        // 2.0.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":OFFSET",          param.GetCableLoss(),                    true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":REF_LV",          param.getReferenceLevel(),            true);
        // The setup methods send attenuation mode 0, while the ACLR, SEM and SE start chains send
        // 1.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE",                                     0,           true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_MODE",param.getAverageHoldMode(),  true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_NUM",param.getAverageHoldNum(),    true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_MODE[0]",       param.getTraceMode(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_TYPE[0]",       param.getTraceType(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:DETECTOR_TYPE[0]", param.getDetector(),                true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:SPAN",       param.getSpan(),        true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:RBW",        param.getRbw(),         true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:VBW",        param.getVbw(),         true);
    }

    /**
     * Sets up a swept-analyzer measurement for the 10MHz template. It also sends the service
     * bandwidth as STD_PROFILE.
     */
    private void SetupParameter_10MHz(Store_F store_f, Action_F baseAction, Auto_Parameter_10MHz param) {
        Auto_Service _service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        param.SetUserOffset(_service.getUserOffset());
        param.SetCableLoss(_service.getCableLoss());
        // The template offset takes the user offset, so OFFSET below is user offset plus cable
        // loss.
        param.setOffset(_service.getUserOffset());

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER, true);

        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            param.SetMeasCount(1);
        } else {
            if (param.getAverageHoldMode() == 1) {
                param.SetMeasCount(5);
            } else {
                param.SetMeasCount(0);
            }
        }

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":STD_PROFILE", _service.getBandwidth(),              true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":CF",               param.getCenterFrequency(),              true);
        // For example, user offset 2.0 and cable loss 1.5 send 3.5.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":OFFSET",           param.getOffset() + param.GetCableLoss(),true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":REF_LV",           param.getReferenceLevel(),       true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":ATTEN_MODE",                                     0,       true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_MODE",param.getAverageHoldMode(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:AVG_HOLD_NUM",param.getAverageHoldNum(),   true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_MODE[0]",       param.getTraceMode(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:TRACE_TYPE[0]",       param.getTraceType(),             true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:DETECTOR_TYPE[0]",     param.getDetector(),               true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:SPAN",           param.getSpan(),         true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:RBW",        param.getRbw(),        true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString+":SA:VBW",        param.getVbw(),        true);
    }

    /**
     * Sets up a channel-power measurement. Unlike RNF and 10MHz, TECH_TYPE is not switched here,
     * so the prefix follows whatever tech is already stored.
     */
    private void SetupParameter_CHP(Store_F store_f, Action_F baseAction, Auto_Parameter_CHP paramRef) {
        Auto_Service _service = (Auto_Service) store_f.GetData("AUTO:SERVICE:ACTIVE:SET");

        paramRef.SetUserOffset(_service.getUserOffset());
        paramRef.SetCableLoss(_service.getCableLoss());
        paramRef.setOffset(_service.getUserOffset());


        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_CHENNEL_POWER, true);

        String _techString;

        TechType techType = (TechType) (store_f.GetData("TECH_TYPE"));
        _techString = TechType.GetTechString(techType);

        if (FeatureCSA.DEBUG_AUTO_TEST_ONE_TIMES_MEASURE) {
            paramRef.SetMeasCount(1);
        } else {
            if (paramRef.getAverageHoldMode() == 1) {
                paramRef.SetMeasCount(5);
            } else {
                paramRef.SetMeasCount(0);
            }
        }


        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":STD_PROFILE",       _service.getBandwidth(),                 true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CF",               paramRef.getCenterFrequency(),           true);
        // User offset plus cable loss, as in the 10MHz setup.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":OFFSET",           paramRef.getOffset() + paramRef.GetCableLoss(), true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":REF_LV",           paramRef.getReferenceLevel(),            true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":ATTEN_MODE",                                         0, true);

        // The average/hold keys have no CP: prefix here, while the SA setups use SA:AVG_HOLD_*.
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":AVG_HOLD_MODE",    paramRef.getAverageHoldMode(),           true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":AVG_HOLD_NUM",     paramRef.getAverageHoldNum(),            true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:TRACE_MODE[0]",     paramRef.getTraceMode(),          true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:TRACE_TYPE[0]",     paramRef.getTraceType(),          true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:DETECTOR_TYPE[0]",   paramRef.getDetector(),           true);

        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:SPAN",         paramRef.getSpan(),              true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:RBW",          paramRef.getRbw(),               true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:VBW",          paramRef.getVbw(),               true);
        AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":CP:IBW",          paramRef.getIntegrationBW(),     true);

        // Only NR5G takes its time-gate settings from the template, read from the map keys state,
        // delay, length, sweepTime and source. The same state value drives both GATE:STATE and
        // GATE:VIEW:STATE.
        if(techType == TechType.NR5G_SETUP)
        {
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:STATE",        paramRef.GetTimeGate().get("state"),     true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:VIEW:STATE",    paramRef.GetTimeGate().get("state"),     true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:DELAY",         paramRef.GetTimeGate().get("delay"),     true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:LENGTH",        paramRef.GetTimeGate().get("length"),    true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:VIEW:SWEEP_TIME",   paramRef.GetTimeGate().get("sweepTime"),    true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:SOURCE",       paramRef.GetTimeGate().get("source"),    true);
        }else{
            // Every other tech has the gate and the gate view turned off. Delay, length, sweep
            // time and source are left untouched.
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:STATE",          0, true);
            AppController_CSA.INSTANCE.ActInit(E_ProtocolActionType.SET_PARM, _techString + ":GATE:VIEW:STATE",      0, true);
        }
    }


}
