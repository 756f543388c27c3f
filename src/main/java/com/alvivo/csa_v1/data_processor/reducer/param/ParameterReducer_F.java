/*
 * Routes parameter actions to per-technology sub-reducers, choosing one by the first
 * colon-separated section of the action string. On "INIT" it creates any missing sub-reducer and
 * forwards INIT to most of them. Later actions reach the matching sub-reducer with the string
 * RootReducer_F.RemoveTargetCommand returns for that prefix, and the sub-reducer's return value
 * becomes this method's result. The sub-reducer fields are the shared state, so most branches
 * depend on INIT having run first. An unknown prefix marks the action FAILED, and a DEBUG branch
 * exists only when FeatureCSA.DEBUG_DEV_MODE is on.
 */
package com.alvivo.csa_v1.data_processor.reducer.param;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.auto_sa.ParameterReducer_AUTO_SA_F;
import com.alvivo.csa_v1.data_processor.reducer.param.eum.ParameterReducer_EUM_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ih.ParameterReducer_IH_SD_F;
import com.alvivo.csa_v1.data_processor.reducer.param.lte.ParameterReducer_LTE_F;
import com.alvivo.csa_v1.data_processor.reducer.param.nr5g.ParameterReducer_NR5G_F;
import com.alvivo.csa_v1.data_processor.reducer.param.pci_scan.ParameterReducer_PCI_SCAN_F;
import com.alvivo.csa_v1.data_processor.reducer.param.private5g.ParameterReducer_PRIVATE5G_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.wcdma.ParameterReducer_WCDMA_F;
import com.alvivo.csa_v1.data_processor.reducer.param.wifi_scan.ParameterReducer_WIFI_SCAN_F;
import com.alvivo.csa_v1.data_processor.reducer.param.xcan.ParameterReducer_XCAN_F;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

public class ParameterReducer_F implements IReducer_F {
    /**
     * One sub-reducer per technology, held across calls so state built at INIT is reused by later
     * actions; each stays null until INIT or a branch that creates it.
     */
    IReducer_F parameterReducerSP, parameterReducerLTE, parameterReducerWCDMA, parameterReducerNR5G_F, parameterReducerPCI_SCAN_F, parameterReducerSYS, parameterReducerOPM, parameterReducerWifiScan_F;
    IReducer_F parameterReducerXCAN, parameterReducerAuto, parameterReducerIH;
    IReducer_F parameterReducerAutoSa_F;
    IReducer_F parameterReducerGlobalAuto_F;
    IReducer_F parameterReducerEUM_F;
    IReducer_F parameterReducerPRIVATE5G_F;

    @Override
    public Object update(String actionStr, Action_F action, Store_F store) {
        // Stays null for INIT, PRE-less failures and unknown prefixes; callers read success or
        // failure from the action's result, not from this value.
        Object value = null;
        String param;
        // A repeated INIT reuses existing instances because of the null checks, but still forwards
        // INIT to each of them again.
        if(actionStr.equals("INIT")){
            if(parameterReducerSP == null)
                parameterReducerSP = new ParameterReducer_SP_F();
            parameterReducerSP.update(actionStr, action, store);
            if(parameterReducerLTE == null)
                parameterReducerLTE = new ParameterReducer_LTE_F();
            parameterReducerLTE.update(actionStr, action, store);
            if(parameterReducerWCDMA == null)
                parameterReducerWCDMA = new ParameterReducer_WCDMA_F();
            parameterReducerWCDMA.update(actionStr, action, store);
            if(parameterReducerNR5G_F == null)
                parameterReducerNR5G_F = new ParameterReducer_NR5G_F();
            parameterReducerNR5G_F.update(actionStr, action, store);
            if(parameterReducerPCI_SCAN_F == null)
                parameterReducerPCI_SCAN_F = new ParameterReducer_PCI_SCAN_F();
            parameterReducerPCI_SCAN_F.update(actionStr, action, store);
            if(parameterReducerIH == null)
                parameterReducerIH = new ParameterReducer_IH_SD_F();
            parameterReducerIH.update(actionStr, action, store);
            if(parameterReducerSYS == null)
                parameterReducerSYS = new ParameterReducer_SYS_F();
            parameterReducerSYS.update(actionStr, action, store);
            if(parameterReducerAuto == null)
                parameterReducerAuto = new ParameterReducer_AUTO_F();
            if(parameterReducerWifiScan_F == null)
                parameterReducerWifiScan_F = new ParameterReducer_WIFI_SCAN_F();
            parameterReducerWifiScan_F.update(actionStr, action, store);
            if(parameterReducerAutoSa_F == null)
                parameterReducerAutoSa_F = new ParameterReducer_AUTO_SA_F();
            parameterReducerAutoSa_F.update(actionStr, action, store);
            if(parameterReducerGlobalAuto_F == null)
                parameterReducerGlobalAuto_F = new ParameterReducer_GLOBAL_AUTO_F();
            parameterReducerGlobalAuto_F.update(actionStr, action, store);
            if(parameterReducerEUM_F == null)
                parameterReducerEUM_F = new ParameterReducer_EUM_F();
            parameterReducerEUM_F.update(actionStr, action, store);
            if(parameterReducerPRIVATE5G_F == null)
                parameterReducerPRIVATE5G_F = new ParameterReducer_PRIVATE5G_F();
            parameterReducerPRIVATE5G_F.update(actionStr, action, store);
            if(parameterReducerXCAN == null)
                parameterReducerXCAN = new ParameterReducer_XCAN_F();
            parameterReducerXCAN.update(actionStr, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "SP")){
            // The SP branch is the only delegated branch guarded by a null check, so an SP action
            // arriving before INIT is quietly ignored rather than failing.
            param = RootReducer_F.RemoveTargetCommand(actionStr, "SP");

            // Before INIT, an SP action returns null and leaves the action's result unset.
            if(parameterReducerSP != null){
                value = parameterReducerSP.update(param, action, store);
            }
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "LTE")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "LTE");

            // Requires INIT to have run, since the field is used without a null check; the same
            // holds for the WCDMA, NR5G, PCI_SCAN, IH, XCAN, AUTO, WIFI_SCAN, AUTO_SA,
            // GLOBAL_AUTO, EUM and PRIVATE5G branches.
            value = parameterReducerLTE.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "WCDMA")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "WCDMA");

            value = parameterReducerWCDMA.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "NR5G")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "NR5G");

            value = parameterReducerNR5G_F.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "PCI_SCAN")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "PCI_SCAN");

            value = parameterReducerPCI_SCAN_F.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "IH")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "IH");

            value = parameterReducerIH.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "SYS")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "SYS");
            // Unlike the other technologies, SYS is created on demand here too, so SYS actions
            // work even before INIT.
            if(parameterReducerSYS == null)
                parameterReducerSYS = new ParameterReducer_SYS_F();
            value = parameterReducerSYS.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "XCAN")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "XCAN");

            value = parameterReducerXCAN.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "OPM")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "OPM");

            // OPM is served only when its field has been set; otherwise the action fails with the
            // same message as an unknown prefix.
            if(parameterReducerOPM != null){
                value = parameterReducerOPM.update(param, action, store);
            }else{
                action.setResult(Action_F.ActionResult.FAILED); action.setResultMessage("[PARM] NOT SUPPORTED TECH TYPE");
            }
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "AUTO")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "AUTO");

            value = parameterReducerAuto.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "PRE")){
            // PRE needs no sub-reducer: the action's own data is returned unchanged as the value
            // and the action is marked SUCCESS.
            value = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "WIFI_SCAN")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "WIFI_SCAN");

            value = parameterReducerWifiScan_F.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "AUTO_SA")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "AUTO_SA");

            value = parameterReducerAutoSa_F.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "GLOBAL_AUTO")){
            // GLOBAL_AUTO receives the full action string, prefix included, unlike every other
            // delegated branch.
            value = parameterReducerGlobalAuto_F.update(actionStr, action, store);
        } else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "EUM")){
            param = RootReducer_F.RemoveTargetCommand(actionStr, "EUM");
            value = parameterReducerEUM_F.update(param, action, store);
        } else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "PRIVATE5G")) {
            param = RootReducer_F.RemoveTargetCommand(actionStr, "PRIVATE5G");
            value = parameterReducerPRIVATE5G_F.update(param, action, store);
        }else if(CommonReducer_F.MatchFirstSection(actionStr, ":", "DEBUG") && FeatureCSA.DEBUG_DEV_MODE){
            if(actionStr.equals("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_A") ||
                    actionStr.equals("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_B") ||
                    actionStr.equals("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_C") ||
                    actionStr.equals("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_A") ||
                    actionStr.equals("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_B") ||
                    actionStr.equals("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C") ||
                    actionStr.equals("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE")){

                // The converted float is written back into the action so the returned value and
                // the action's data have the same numeric type.
                value = NumbersUtil.convertType(float.class, action.getData());
                action.setData(value);
            }
            else if(actionStr.equals("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME")){
                // The two conformance wait times are always pushed as a pair: the new value comes
                // from the action and the partner value is read from the store, so the store must
                // already hold a convertible MEAS_CHECK_WAIT_TIME.
                long PRE_MEASURING_WAIT_TIME = NumbersUtil.convertType(long.class, action.getData()).longValue();
                long MEAS_CHECK_WAIT_TIME = NumbersUtil.convertType(long.class, store.GetData("DEBUG:CONFORMANCE_TEST:MEAS_CHECK_WAIT_TIME")).longValue();

                ConformanceTestService.INSTANCE.setMeasWaitingTimeForDebug(PRE_MEASURING_WAIT_TIME, MEAS_CHECK_WAIT_TIME);
            }
            else if(actionStr.equals("DEBUG:CONFORMANCE_TEST:MEAS_CHECK_WAIT_TIME")){
                // Mirror of the branch above with the roles swapped; the store must already hold a
                // convertible PRE_MEASURING_WAIT_TIME.
                long PRE_MEASURING_WAIT_TIME = NumbersUtil.convertType(long.class, store.GetData("DEBUG:CONFORMANCE_TEST:PRE_MEASURING_WAIT_TIME")).longValue();
                long MEAS_CHECK_WAIT_TIME = NumbersUtil.convertType(long.class, action.getData()).longValue();

                ConformanceTestService.INSTANCE.setMeasWaitingTimeForDebug(PRE_MEASURING_WAIT_TIME, MEAS_CHECK_WAIT_TIME);
            }
            else if(actionStr.equals("DEBUG:SPAN_MODE")){
                // Span mode is fanned out to five setup technologies, each receiving the same
                // action data.
                TechType[] techList = new TechType[]{
                        TechType.NR5G_SETUP,
                        TechType.LTE_SETUP,
                        TechType.WCDMA_SETUP,
                        TechType.SA_SETUP,
                        TechType.IH_SETUP};

                for(TechType tech : techList){
                    String techType = TechType.GetTechString(tech);
                    // For each technology the target is its tech string followed by ":SPAN_MODE",
                    // dispatched as a SET_PARM action through ActInit.
                    String target = String.format("%s:SPAN_MODE", techType);

                    AppController_CSA.INSTANCE.ActInit(
                            ActionType_F.E_ProtocolActionType.SET_PARM,
                            target,
                            action.getData(),
                            true);
                }

                // The menu reload is requested only after all five span-mode parameters have been
                // dispatched, and the returned action is linked to this one.
                action.setLink(
                        AppController_CSA.INSTANCE.Act(
                                ActionType_F.E_ProtocolActionType.UI_ACTION,
                                "MENU:RELOAD",
                                null,
                                false));

                // The current mode setup event is sent last, carrying this action with its link
                // already attached.
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(action);
            }

            // Any DEBUG action reaching here is marked SUCCESS, including one matching none of the
            // listed keys; for those the value stays null.
            action.setResult(Action_F.ActionResult.SUCCESS);
        }
        else{
            // Unmatched prefixes end here, so the caller sees FAILED with a fixed message and a
            // null value.
            action.setResult(Action_F.ActionResult.FAILED); action.setResultMessage("[PARM] NOT SUPPORTED TECH TYPE");
        }

        return value;
    }

    /**
     * Sends the action's type and data as a message only when the action's result is SUCCESS, and
     * attaches the returned link to the action; for any other result the action is left untouched.
     */
    public static void CheckActionSuccessAndSendMessage(Action_F action){
        if(action.getResult() == Action_F.ActionResult.SUCCESS){
            action.setLink( AppController_CSA.INSTANCE.SendMessage(action.getType(), action.getData(), false) );
        }
    }

}
