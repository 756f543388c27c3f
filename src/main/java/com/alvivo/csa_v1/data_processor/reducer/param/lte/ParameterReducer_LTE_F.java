/*
 * Routes each LTE parameter command string to a handler that reads the action's data, sets a
 * success or failure result and links follow-up parameter sets or messages onto the action. The
 * parameters are power boosts, constellation limits, TDD frame settings, uplink cell IDs and
 * duplex/sub-frame settings. Commands whose first section names a measurement (CP, OBW, ACLR, SE,
 * SEM, CONST, ERR_V, MQS, CA) have that section stripped and go to a matching sub-reducer. The
 * sub-reducers are built lazily when INIT arrives, so INIT must reach this reducer before any
 * prefixed command or STD_PROFILE. Limits and current values come from the shared store under keys
 * built from the current tech string. Static helpers check which TDD sub-frames a configuration
 * allows and can switch the sub-frame to an allowed one.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.lte;

import com.google.common.collect.Lists;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.ParameterDefineLimit;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_ACLR_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_CP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_OBW_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_SEM_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_SE_F;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

/**
 * Top-level reducer for the LTE setup tech, holding one lazily created sub-reducer per measurement
 * and returning the handled value from update.
 */
public class ParameterReducer_LTE_F implements IReducer_F {

    /**
     * Fixed tech for this reducer. It is passed to every sub-reducer and used to derive the tech
     * prefix of store and message keys.
     */
    private TechType techType = TechType.LTE_SETUP;
    /**
     * The sub-reducer fields stay null until an INIT command is processed. Each one is then built
     * once and reused on later INITs.
     */
    private IReducer_F reducerCP;
    private IReducer_F reducerOBW;
    private IReducer_F reducerACLR;
    private IReducer_F reducerSEM;
    private IReducer_F reducerSE;
    private IReducer_F reducerDL_CONST;
    private IReducer_F reducerDL_MQS;
    private IReducer_F reducerDL_ERR_V;
    private IReducer_F reducerDL_CA;

    /**
     * Picks the first branch whose test matches the command, so the order of the branches matters.
     * If no branch matches, or the chosen branch leaves the result null, the command falls through
     * to the limit-standard handler at the end. INIT always leaves the result null, so it also
     * reaches that handler.
     */
    @Override
    public Object update(String fullCommandString, Action_F action, Store_F store) {
        Object ret = null;
        // Tech prefix for the store keys used below, for example the prefix of tech +
        // ":PWR_BOOST:MAX".
        String tech = CommonReducer_F.GetCurrentTechStr(techType);
        // Measurement type is read from the app controller rather than the action. It decides the
        // measurement section of measTechStr and the outcome of CF:PREV.
        MeasurementType measure_type = AppController_CSA.INSTANCE.getMeasureType();
        // Sub-frame value used when MEAS_DUPLEX or UL_DL_CONFIGURATION reset the constellation
        // sub-frame. The table in isLTESubFrameEnableCheck allows sub-frame 0 for every
        // configuration from 0 to 5.
        Integer subFrame = 0;
        // Builds the prefix "tech:measurement:". For example, a tech string T and measurement
        // string M give "T:M:", so the sub-frame key becomes "T:M:SUB_FRAME".
        String measTechStr = String.format("%s:%s:", tech, MeasurementType.GetMeasString(measure_type));

        // INIT creates any missing sub-reducer and forwards INIT to each, in the order CP, OBW,
        // ACLR, SEM, SE, CONST, ERR_V, MQS, CA.
        if (fullCommandString.equals("INIT")) {

            if (reducerCP == null) {
                reducerCP = new ParameterReducer_SP_CP_F(techType);
            }
            reducerCP.update(fullCommandString, action, store);

            if (reducerOBW == null) {
                reducerOBW = new ParameterReducer_SP_OBW_F(techType);
            }
            reducerOBW.update(fullCommandString, action, store);

            if (reducerACLR == null) {
                reducerACLR = new ParameterReducer_SP_ACLR_F(techType);
            }
            reducerACLR.update(fullCommandString, action, store);

            if (reducerSEM == null) {
                reducerSEM = new ParameterReducer_SP_SEM_F(techType);
            }
            reducerSEM.update(fullCommandString, action, store);

            if (reducerSE == null) {
                reducerSE = new ParameterReducer_SP_SE_F(techType);
            }
            reducerSE.update(fullCommandString, action, store);

            if (reducerDL_CONST == null) {
                reducerDL_CONST = new ParameterReducer_LTE_DL_CONST_F(techType);
            }
            reducerDL_CONST.update(fullCommandString, action, store);

            if (reducerDL_ERR_V == null) {
                reducerDL_ERR_V = new ParameterReducer_LTE_DL_ERR_V_F(techType);
            }
            reducerDL_ERR_V.update(fullCommandString, action, store);

            if (reducerDL_MQS == null) {
                reducerDL_MQS = new ParameterReducer_LTE_DL_MQS_F(techType);
            }
            reducerDL_MQS.update(fullCommandString, action, store);

            if (reducerDL_CA == null) {
                reducerDL_CA = new ParameterReducer_LTE_DL_CA_F(techType);
            }
            reducerDL_CA.update(fullCommandString, action, store);


        } else if (CommonReducer_F.IsCommonParameter(fullCommandString)) {
            // Shared parameters are handled entirely by the common reducer, using this tech and
            // the current measurement type.
            ret = CommonReducer_F.ChangeCommonParameter.call(fullCommandString, action, store, techType, measure_type);

        } else if (fullCommandString.equals("STD_PROFILE")) {
            // The selected profile is taken straight from the action data. It is later compared
            // with the stored limit standard.
            ret = action.getData();

            // STD_PROFILE is forwarded to eight of the sub-reducers. The CA reducer gets only INIT
            // and CA-prefixed commands. All of these reducers must already exist from an earlier
            // INIT.
            reducerCP.update(fullCommandString, action, store);
            reducerOBW.update(fullCommandString, action, store);
            reducerACLR.update(fullCommandString, action, store);
            reducerSEM.update(fullCommandString, action, store);
            reducerSE.update(fullCommandString, action, store);
            reducerDL_CONST.update(fullCommandString, action, store);
            reducerDL_MQS.update(fullCommandString, action, store);
            reducerDL_ERR_V.update(fullCommandString, action, store);

            // Two follow-ups are chained onto the successful action: a SET_PARM of the limit
            // argument update key and a MODE_SETUP message for this tech.
            action.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            tech + ":LIMIT:UPDATE_ARGUMENT",
                            true,
                            false)
                    ).setLink(AppController_CSA.INSTANCE.SendMessage(TechType.GetTechString(techType) + ":MODE_SETUP", null, false));
            // The success message is sent before the standard check below. Any standard reset is
            // therefore linked after it.
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);


            // Both values are converted to int so they can be checked against the profile table.
            int standard = NumbersUtil.convertType(int.class, store.GetData(tech + ":LIMIT:STANDARD"));
            int select_standard = NumbersUtil.convertType(int.class, ret);

            // If the stored limit standard is not enabled for the selected profile, a linked
            // SET_PARM switches the limit standard to the index of _3GPP_A.
            if (!ParameterDefineByProfileTable.INSTANCE.isLTEStandardEnableCheck(standard, select_standard)) {
                int chSTD = ParameterDefineLimit.StandardType._3GPP_A.getIdx();
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, tech + ":LIMIT:STANDARD", chSTD, false));
            }

        } else if (fullCommandString.equals("PWR_BOOST_AUTO")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_BOOST_PSS")) {
            float max, min;
            // All six PWR_BOOST channel branches, from PSS to PDCCH, share the same MAX and MIN
            // store limits. They differ only in the command they answer.
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MIN"));

            // The new value is range-checked against the limits read from the store. The result of
            // this call is what update returns.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_BOOST_SSS")) {
            float max, min;
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MIN"));

            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_BOOST_PBCH")) {
            float max, min;
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MIN"));

            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_BOOST_PCFICH")) {
            float max, min;
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MIN"));

            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_BOOST_PHICH")) {
            float max, min;
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MIN"));

            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_BOOST_PDCCH")) {
            float max, min;
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST:MIN"));

            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.contains("PWR_BOOST_PDSCH_PA_QPSK")) {

            // The contains test is used rather than equals so that commands carrying an element
            // index still match. The same holds for the 16QAM, 64QAM and 256QAM branches below.
            float PA1_QPSK, PA2_QPSK, data;
            ret = action.getData();
            PA1_QPSK = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_QPSK[0]"));
            PA2_QPSK = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_QPSK[1]"));

            // The index chosen from the command decides which of the two stored values is
            // replaced. Any index other than 0 or 1 leaves both values unchanged, and the stored
            // pair is sent as read.
            int idx = ParameterReducer_SP_F.getIndexInFullCommand(fullCommandString);

            data = NumbersUtil.convertType(float.class, ret);

            // Example: stored [0] = -3.0 and [1] = 0.0, with a command index of 1 and data 3.0.
            // The list sent is [-3.0, 3.0].
            if (idx == 0) {
                PA1_QPSK = data;
            } else if (idx == 1) {
                PA2_QPSK = data;
            }

            // The whole two-element pair is sent under the unindexed key in a message linked to
            // the action. CheckActionSuccessAndSendMessage is not called in these branches.
            List<Float> dataList = Lists.newArrayList(PA1_QPSK, PA2_QPSK);
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.SendMessage(tech + ":PWR_BOOST_PDSCH_PA_QPSK", dataList, false));

        } else if (fullCommandString.contains("PWR_BOOST_PDSCH_PA_16QAM")) {

            // Same two-slot update as the QPSK branch, using the 16QAM store keys and message key.
            float PA1_16QAM, PA2_16QAM, data;
            ret = action.getData();
            PA1_16QAM = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_16QAM[0]"));
            PA2_16QAM = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_16QAM[1]"));

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(fullCommandString);

            data = NumbersUtil.convertType(float.class, ret);

            if (idx == 0) {
                PA1_16QAM = data;
            } else if (idx == 1) {
                PA2_16QAM = data;
            }

            List<Float> dataList = Lists.newArrayList(PA1_16QAM, PA2_16QAM);
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.SendMessage(tech + ":PWR_BOOST_PDSCH_PA_16QAM", dataList, false));

        } else if (fullCommandString.contains("PWR_BOOST_PDSCH_PA_64QAM")) {

            // Same two-slot update as the QPSK branch, using the 64QAM store keys and message key.
            float PA1_64QAM, PA2_64QAM, data;
            ret = action.getData();
            PA1_64QAM = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_64QAM[0]"));
            PA2_64QAM = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_64QAM[1]"));

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(fullCommandString);

            data = NumbersUtil.convertType(float.class, ret);

            if (idx == 0) {
                PA1_64QAM = data;
            } else if (idx == 1) {
                PA2_64QAM = data;
            }

            List<Float> dataList = Lists.newArrayList(PA1_64QAM, PA2_64QAM);
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.SendMessage(tech + ":PWR_BOOST_PDSCH_PA_64QAM", dataList, false));

        } else if (fullCommandString.contains("PWR_BOOST_PDSCH_PA_256QAM")) {

            // Same two-slot update as the QPSK branch, using the 256QAM store keys and message
            // key.
            float PA1_256QAM, PA2_256QAM, data;
            ret = action.getData();
            PA1_256QAM = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_256QAM[0]"));
            PA2_256QAM = NumbersUtil.convertType(float.class, store.GetData(tech + ":PWR_BOOST_PDSCH_PA_256QAM[1]"));

            int idx = ParameterReducer_SP_F.getIndexInFullCommand(fullCommandString);

            data = NumbersUtil.convertType(float.class, ret);

            if (idx == 0) {
                PA1_256QAM = data;
            } else if (idx == 1) {
                PA2_256QAM = data;
            }

            List<Float> dataList = Lists.newArrayList(PA1_256QAM, PA2_256QAM);
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.SendMessage(tech + ":PWR_BOOST_PDSCH_PA_256QAM", dataList, false));

        } else if (fullCommandString.equals("PWR_BOOST_PDSCH_PB")) {
            // No explicit limits are passed here, so the range check relies on whatever default
            // range the common reducer applies to this parameter.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("CONST:LIMIT:FREQ_OFFSET")) {
            // Frequency offset and time alignment limits are each bounded by their own MAX and MIN
            // entries under tech + ":CONST:LIMIT:".
            float max, min;
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":CONST:LIMIT:FREQ_OFFSET:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":CONST:LIMIT:FREQ_OFFSET:MIN"));

            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("CONST:LIMIT:TIME_ALIGNMENT_ERR")) {
            float max, min;
            max = NumbersUtil.convertType(float.class, store.GetData(tech + ":CONST:LIMIT:TIME_ALIGNMENT_ERR:MAX"));
            min = NumbersUtil.convertType(float.class, store.GetData(tech + ":CONST:LIMIT:TIME_ALIGNMENT_ERR:MIN"));

            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("FRAME:UDL_CONFIG_IDX")) {
            // The new uplink/downlink configuration index is validated first. The sub-frame is
            // reconciled only if that change succeeded.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);

            if (action.getResult() == Action_F.ActionResult.SUCCESS) {
                // The current sub-frame is read under the measurement-specific key, so each
                // measurement keeps its own sub-frame.
                int s_subFrame = NumbersUtil.convertType(int.class, store.GetData(measTechStr + "SUB_FRAME"));
                // CheckTDDSubFrame reads the configuration index from the fixed LTE_TDD key in the
                // store, not from the new value in ret.
                if (!CheckTDDSubFrame(store, s_subFrame)) {
                    // If the current sub-frame is not allowed, a linked SET_PARM moves it to the
                    // first sub-frame allowed by the new index. This relies on the list for that
                    // index being non-empty.
                    action.setLink(
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                    measTechStr + "SUB_FRAME",
                                    GetTDDSubFrameByUDLIndex(ret).get(0),
                                    false
                            )
                    );
                }
            }

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("FRAME:SPEC_SUBFRAME")) {
            // The special sub-frame and the power sub-frame and symbol settings are only
            // range-checked and reported. No other parameter is touched.
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_SP:SUB_FRAME")) {
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("PWR_SP:SYMBOL")) {
            ret = CommonReducer_F.ChangeParameterWithRange.call(action, store);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "CP")) {
            // The measurement prefix is removed before forwarding, so each sub-reducer sees
            // commands relative to its own measurement. Its return value becomes the return value
            // of this method.
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "CP");
            ret = reducerCP.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "OBW")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "OBW");
            ret = reducerOBW.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "ACLR")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "ACLR");
            ret = reducerACLR.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "SE")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "SE");
            ret = reducerSE.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "SEM")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "SEM");
            ret = reducerSEM.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "CONST")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "CONST");
            ret = reducerDL_CONST.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "ERR_V")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "ERR_V");
            ret = reducerDL_ERR_V.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "MQS")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "MQS");
            ret = reducerDL_MQS.update(fullCommandString, action, store);

        } else if (CommonReducer_F.MatchFirstSection(fullCommandString, ":", "CA")) {
            fullCommandString = RootReducer_F.RemoveTargetCommand(fullCommandString, "CA");
            ret = reducerDL_CA.update(fullCommandString, action, store);

        } else if (fullCommandString.equals("CF:PREV")) {
            // Under SP_HD the previous-center-frequency command is marked FAILED, while its data
            // is still returned. CF:PREV sends no message in either case.
            ret = action.getData();
            if (measure_type == MeasurementType.SP_HD) {
                action.setResult(Action_F.ActionResult.FAILED);
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (fullCommandString.equals("ANAL_TYPE")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("MEAS_DUPLEX")) {
            // The duplex choice always succeeds. Only the choice equal to 2 triggers the sub-frame
            // check below.
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

            int chDuplex = NumbersUtil.convertType(int.class, ret);

            if (chDuplex == 2) {
                // These keys use the fixed "LTE:" prefix rather than the derived tech string.
                int lte_ulDlConfig = NumbersUtil.convertType(int.class, store.GetData("LTE:UL_DL_CONFIGURATION"));
                int lte_const_subFrame = NumbersUtil.convertType(int.class, store.GetData("LTE:CONST:SUB_FRAME"));

                if (!isLTESubFrameEnableCheck(lte_ulDlConfig, lte_const_subFrame)) {
                    // This SET_PARM is issued right away with its last argument true, not linked
                    // to the action. Example: configuration 0 with constellation sub-frame 2 fails
                    // the table check, so the sub-frame is reset to 0.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CONST:SUB_FRAME", subFrame, true);
                }
            }
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("UL_DL_CONFIGURATION")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

            // The configuration is taken from the new value, while the sub-frame comes from the
            // store. This lets a configuration change immediately reset a sub-frame it no longer
            // allows.
            int lte_ulDlConfig = NumbersUtil.convertType(int.class, ret);
            int lte_const_subFrame = NumbersUtil.convertType(int.class, store.GetData("LTE:CONST:SUB_FRAME"));

            if (!isLTESubFrameEnableCheck(lte_ulDlConfig, lte_const_subFrame)) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CONST:SUB_FRAME", subFrame, true);
            }
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("SPECIAL_SUBFRAME_CONFIGURATION")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("BAND_NUMBER")) {
            // Band number is accepted and returned without CheckActionSuccessAndSendMessage.
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if (fullCommandString.equals("LINK_DIRECTION")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("UL_PARAM:PCI")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("UL_PARAM:GROUP_ID")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            // A change to either the group ID or the sector ID recomputes the PCI, using the other
            // component as currently stored.
            int ch_groupId = NumbersUtil.convertType(int.class, ret);
            int sectorId = NumbersUtil.convertType(int.class, store.GetData("LTE:UL_PARAM:SECTOR_ID"));

            // Example: group 10 with stored sector 2 gives a PCI of 32, which is set by a SET_PARM
            // linked to the action.
            calcULPCI(action, ch_groupId, sectorId);
        } else if (fullCommandString.equals("UL_PARAM:SECTOR_ID")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            int groupId = NumbersUtil.convertType(int.class, store.GetData("LTE:UL_PARAM:GROUP_ID"));
            int ch_sectorId = NumbersUtil.convertType(int.class, ret);

            calcULPCI(action, groupId, ch_sectorId);

        } else if (fullCommandString.equals("UL_PARAM:SCHEDULING_MODEL")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if (fullCommandString.equals("UL_PARAM:CP_TYPE")) {
            ret = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        }

        // Catches both unmatched commands and branches that produced no value, INIT included, and
        // hands them to the shared limit-standard handler.
        if (ret == null) {
            ret = ParameterReducer_SP_F.updateLimitStandardAction(fullCommandString, action, store, techType);
        }
        return ret;
    }

    /**
     * Links a SET_PARM of the fixed LTE uplink PCI key to the action, and does not send it
     * separately. The inputs are not range-checked here.
     */
    private void calcULPCI(Action_F action, int groupId, int sectorId) {
        // PCI = 3 * cell group id + sector id
        int ch_pci = groupId * 3 + sectorId;
        action.setLink(
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "LTE:UL_PARAM:PCI",
                        ch_pci,
                        false));
    }

    /**
     * Returns true only if the given sub-frame appears in the list of allowed sub-frames for the
     * configuration index stored under the LTE_TDD key.
     */
    static boolean CheckTDDSubFrame(Store_F store, int s_subFrame) {
        int UDL_IDX = NumbersUtil.convertType(int.class, store.GetData("LTE_TDD:FRAME:UDL_CONFIG_IDX"));
        List<Integer> enableList = ParameterDefineSettingCSA.doSubFrameEnableSettingReturnInt(UDL_IDX);
        return enableList.contains(s_subFrame);
    }

    /**
     * Store-based variant that returns the allowed sub-frame list for the stored LTE_TDD
     * configuration index.
     */
    static List<Integer> GetTDDSubFrameByUDLIndex(Store_F store) {
        int UDL_IDX = NumbersUtil.convertType(int.class, store.GetData("LTE_TDD:FRAME:UDL_CONFIG_IDX"));
        return ParameterDefineSettingCSA.doSubFrameEnableSettingReturnInt(UDL_IDX);
    }

    /**
     * Takes the raw new value instead of the store. Because ret is declared Object, the call at
     * the FRAME:UDL_CONFIG_IDX branch resolves to this overload.
     */
    private static List<Integer> GetTDDSubFrameByUDLIndex(Object udlFrameConfigIdxData) {
        int UDL_IDX = NumbersUtil.convertType(int.class, udlFrameConfigIdxData);
        return ParameterDefineSettingCSA.doSubFrameEnableSettingReturnInt(UDL_IDX);
    }

    /**
     * Hard-coded table of allowed sub-frames for configurations 0 to 5. For example, configuration
     * 2 allows 0, 1, 3, 4, 5, 6, 8 and 9, so sub-frame 7 returns false.
     */
    public static boolean isLTESubFrameEnableCheck(int ul_dl_config, int subFrame) {
        // Starts as false, so any configuration outside 0 to 5, and any sub-frame not listed for
        // its configuration, returns false.
        boolean isok = false;

        // The break after each inner block ends the outer case. Without it, control would fall
        // into the next configuration's checks.
        switch (ul_dl_config) {
            case 0: {
                switch (subFrame) {
                    case 0:
                    case 1:
                    case 5:
                    case 6:
                        isok = true;
                        break;
                }
            }
            break;
            case 1: {
                switch (subFrame) {
                    case 0:
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 9:
                        isok = true;
                        break;
                }
            }
            break;
            case 2: {
                switch (subFrame) {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 8:
                    case 9:
                        isok = true;
                        break;
                }
            }
            break;
            case 3: {
                switch (subFrame) {
                    case 0:
                    case 1:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        isok = true;
                        break;
                }
            }
            break;
            case 4: {
                switch (subFrame) {
                    case 0:
                    case 1:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        isok = true;
                        break;
                }
            }
            break;
            case 5: {
                switch (subFrame) {
                    case 0:
                    case 1:
                    case 3:
                    case 4:
                    case 5:
                    case 6:
                    case 7:
                    case 8:
                    case 9:
                        isok = true;
                        break;
                }
            }
            break;


        }

        // Sub-frames 0, 1, 5 and 6 appear for every configuration, so a reset to 0 always passes
        // this check for configurations 0 to 5.
        return isok;
    }

}
