/*
 * Routes parameter-change actions for the spectrum setup to one sub-reducer per measurement kind,
 * and provides static helpers for trace, marker, auto-test, frequency and limit/standard
 * parameters. update builds the sub-reducers on "INIT", sends "STD_PROFILE" and "MARKER:INIT" to
 * fixed subsets of them, and otherwise picks one by the first colon-separated section of the type,
 * stripping that section before delegating. Whenever a branch leaves the result null, the type is
 * handed to updateLimitStandardAction as a last resort. The marker helpers share store keys built
 * from a "<tech>:<meas>:" prefix. They mostly react by queuing further SET_PARM actions through
 * AppController_CSA, often linked to the triggering action, rather than writing the store
 * directly.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.ParameterDefineLimit;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gDLConstellationResponse;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

import rx.functions.FuncN;

/**
 * Stateful dispatcher: it holds one instance of each sub-reducer, so the same object must receive
 * "INIT" before any other type it routes.
 */
public class ParameterReducer_SP_F implements IReducer_F {

    /**
     * Fixed at SA_SETUP and never reassigned. It is passed to common-parameter handling and to the
     * limit/standard fallback, while the sub-reducers get SA_SETUP directly.
     */
    private TechType techType = TechType.SA_SETUP;

    /**
     * All ten sub-reducer fields stay null until the first "INIT". Every later branch calls them
     * without a null check, so a routed type that arrives before "INIT" throws a
     * NullPointerException.
     */
    private IReducer_F reducerSA;
    private IReducer_F reducerCP;
    private IReducer_F reducerOBW;
    private IReducer_F reducerACLR;
    private IReducer_F reducerSEM;
    private IReducer_F reducerSE;
    private IReducer_F reducerHD;
    private IReducer_F reducerCCDF;
    private IReducer_F reducerIH;
    private IReducer_F reducerUNF;

    @Override
    public Object update(String type, Action_F action, Store_F store) {

        Object result = null;
        // Read once per call from the controller. Only the common-parameter branch and "CF:PREV"
        // use it.
        MeasurementType measureType = AppController_CSA.INSTANCE.getMeasureType();

        // Each reducer is created only when its field is still null, so a repeated "INIT" reuses
        // the existing instances and just runs their own "INIT" handling again.
        if (type.equals("INIT")) {
            if(reducerACLR == null) reducerACLR = new ParameterReducer_SP_ACLR_F(TechType.SA_SETUP);
            reducerACLR.update(type, action, store);
            if(reducerSA == null) reducerSA = new ParameterReducer_SP_SA_F(TechType.SA_SETUP);
            reducerSA.update(type, action, store);
            if(reducerCP == null) reducerCP = new ParameterReducer_SP_CP_F(TechType.SA_SETUP);
            reducerCP.update(type, action, store);
            if(reducerOBW == null) reducerOBW = new ParameterReducer_SP_OBW_F(TechType.SA_SETUP);
            reducerOBW.update(type, action, store);
            if(reducerSEM == null) reducerSEM = new ParameterReducer_SP_SEM_F(TechType.SA_SETUP);
            reducerSEM.update(type, action, store);
            if(reducerSE == null) reducerSE = new ParameterReducer_SP_SE_F(TechType.SA_SETUP);
            reducerSE.update(type, action, store);
            if(reducerHD == null) reducerHD = new ParameterReducer_SP_HD_F(TechType.SA_SETUP);
            reducerHD.update(type, action, store);
            if(reducerCCDF == null) reducerCCDF = new ParameterReducer_SP_CCDF_F(TechType.SA_SETUP);
            reducerCCDF.update(type, action, store);
            if(reducerUNF == null) reducerUNF = new ParameterReducer_SP_UNF_F(TechType.SA_SETUP);
            reducerUNF.update(type, action, store);
    // Unlike the other nine, the IH reducer is built without a TechType argument.
    if(reducerIH == null) reducerIH = new ParameterReducer_SP_IH_F();
    reducerIH.update(type, action, store);

        } else if (type.equals("STD_PROFILE")) {
            // The profile value becomes this call's result, which skips the limit fallback. Only
            // ACLR, SA, CP, OBW, SEM and SE see the change; HD, CCDF, UNF and IH are not told.
            result = action.getData();
            reducerACLR.update(type, action, store);
            reducerSA.update(type, action, store);
            reducerCP.update(type, action, store);
            reducerOBW.update(type, action, store);
            reducerSEM.update(type, action, store);
            reducerSE.update(type, action, store);

            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (type.equals("MARKER:INIT")) {
            // Marker initialisation goes to the same reducers as "STD_PROFILE" plus HD and IH,
            // with CCDF and UNF left out. The action is marked with setStoreData(false) after all
            // of them have run.
            result = action.getData();
            reducerACLR.update(type, action, store);
            reducerSA.update(type, action, store);
            reducerCP.update(type, action, store);
            reducerOBW.update(type, action, store);
            reducerHD.update(type, action, store);
            reducerSEM.update(type, action, store);
            reducerSE.update(type, action, store);
    reducerIH.update(type, action, store);

            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (CommonReducer_F.IsCommonParameter(type)) {
            result = CommonReducer_F.ChangeCommonParameter.call(type, action, store,techType,measureType);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "SA")) {
            // Removing the "SA" section means the sub-reducer sees the type without its own
            // measurement prefix, the same as in the branches below.
            type = RootReducer_F.RemoveTargetCommand(type, "SA");
            result = reducerSA.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "CP")) {
            type = RootReducer_F.RemoveTargetCommand(type, "CP");
            result = reducerCP.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "OBW")) {
            type = RootReducer_F.RemoveTargetCommand(type, "OBW");
            result = reducerOBW.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "ACLR")) {
            type = RootReducer_F.RemoveTargetCommand(type, "ACLR");
            result = reducerACLR.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "SE")) {
            type = RootReducer_F.RemoveTargetCommand(type, "SE");
            result = reducerSE.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "SEM")) {
            type = RootReducer_F.RemoveTargetCommand(type, "SEM");
            result = reducerSEM.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "HD")) {
            type = RootReducer_F.RemoveTargetCommand(type, "HD");
            result = reducerHD.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "PVT")) {
            // PVT has no reducer here; falls through to the limit/standard handling below
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "CCDF")) {
            type = RootReducer_F.RemoveTargetCommand(type, "CCDF");
            result = reducerCCDF.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "UNF")) {
            type = RootReducer_F.RemoveTargetCommand(type, "UNF");
            result = reducerUNF.update(type, action, store);
        } else if (CommonReducer_F.MatchFirstSection(type, ":", "IH")) {
            type = RootReducer_F.RemoveTargetCommand(type, "IH");
            result = reducerIH.update(type, action, store);
        } else if (type.equals("CF:PREV")) {
            result = action.getData();
            if (measureType == MeasurementType.SP_HD) {
                action.setResult(Action_F.ActionResult.FAILED);
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else {
            // An unmatched type is marked failed, but its result is still null, so it also goes
            // through updateLimitStandardAction. For example, "LIMIT:STANDARD" fails every prefix
            // test, lands here, and then gets SUCCESS from the fallback, which overwrites this
            // result.
            action.setResult(Action_F.ActionResult.FAILED)
                    .setResultMessage("[PARM] NOT SUPPORTED Measure", false);
        }
        // Null here also covers a sub-reducer that returned null and a branch whose action data
        // was null. All three cases get a second try as a limit/standard type.
        if (result == null) {
            result = updateLimitStandardAction(type, action, store, techType);
        }
        return result;
    }


    //Func Part

    public static Object updateAutoTestResultAction(String type, Action_F action, Store_F store,
                                                    FuncN<Boolean> SettingFunc, FuncN<Boolean> ShowTraceFunc) {


        // Tech and measurement are taken from the controller's current state, not from any
        // argument.
        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        String tectTypeStr = TechType.GetTechString(techType);

        MeasurementType measureType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasTypeStr = String.format("%s:%s:", tectTypeStr, MeasurementType.GetMeasString(measureType));

        Object result = null;

        // These types simply echo the action data. They succeed only when the data is non-null,
        // and "TRACE:AUTO:MSG_DATA" is the type that the RELOAD case below dispatches.
        switch (type) {
            case "TRACE:AUTO:SHOW:ACTION":
            case "TRACE:AUTO:GATE_RAW_DATA":
            case "TRACE:AUTO:RAW_DATA":
            case "TRACE:AUTO:MSG_DATA":
            case "TRACE:AUTO:SETTING:ACTION":
            case "TRACE:AUTO:SET_DATA":
            case "TRACE:AUTO:RESULT":
                result = action.getData();
                if(result != null){
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }else {
                    action.setResult(Action_F.ActionResult.FAILED);
                }
                break;
            // Because of short-circuit evaluation, SettingFunc is never called with null data. It
            // is called with (store, data, true), and a false return gives "SETUP-DATA-FAIL".
            case "TRACE:AUTO:SETTING":
                result = action.getData();
                if(result == null || !SettingFunc.call(store,result,true)){
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("SETUP-DATA-FAIL",false);
                }else{
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }

                break;
            // Any value other than 1 succeeds without calling either function. For 1,
            // SettingFunc(store) must succeed before ShowTraceFunc(store) is tried, and each
            // failure gets its own message.
            case "TRACE:AUTO:SHOW":
                result = action.getData();
                int onoff = NumbersUtil.convertType(int.class,result);
                if(onoff == 1){
                    if(!SettingFunc.call(store)){
                        action.setResult(Action_F.ActionResult.FAILED).setResultMessage("SETUP-DATA-FAIL",false);
                    }else{
                        if(!ShowTraceFunc.call(store)){
                            action.setResult(Action_F.ActionResult.FAILED).setResultMessage("TRACE-DATA-FAIL",false);
                        }else {
                            action.setResult(Action_F.ActionResult.SUCCESS);
                        }
                    }
                }else {
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }
                break;
            // Expects the data to be a map holding the raw response bytes under "RAW". A non-map
            // value fails the cast, and a missing entry hands null to decode.
            case "TRACE:AUTO:RELOAD":
                result = action.getData();
                Map<String,Object> tmpRMap2 = (Map<String,Object>)result;
                byte[] tmpRMsg2 = (byte[])tmpRMap2.get("RAW");
                // The map is copied into a new insertion-ordered map, so the keys added and
                // removed below do not touch the map carried by the action.
                Map<String,Object> tmpDataMap = Maps.newLinkedHashMap(tmpRMap2);
                Nr5gDLConstellationResponse respMsg = new Nr5gDLConstellationResponse();
                // Decoding starts at byte offset 28 of the raw buffer.
                respMsg.decode(tmpRMsg2, 28);

                // Four channel slots, 0 to 3, are read for each sync entry.
                int[] tmpChannelType = {0,1,2,3};

                // Assumes the decoded response holds at least 8 sync entries with 4 channel
                // entries each; fewer would throw an ArrayIndexOutOfBoundsException. Per-sync keys
                // carry one index, such as "NR5G:DL_SUB:PWR_INFO:RSSI[3]".
                for(int idx = 0; idx<8; idx++){
                    tmpDataMap.put(String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]",idx),respMsg.mSync[idx].mSyncCorrAcc);
                    tmpDataMap.put(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]",idx),respMsg.mSync[idx].mPhysicalCellID);
                    tmpDataMap.put(String.format("NR5G:DL_SUB:GROUP_ID[%d]",idx),respMsg.mSync[idx].mGroupID);
                    tmpDataMap.put(String.format("NR5G:DL_SUB:SECTOR_ID[%d]",idx),respMsg.mSync[idx].mSectorID);
                    tmpDataMap.put(String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]",idx),respMsg.mSync[idx].mPowerInfoRSSI);
                    tmpDataMap.put(String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]",idx),respMsg.mSync[idx].mPowerInfoRSRP);
                    tmpDataMap.put(String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]",idx),respMsg.mSync[idx].mPowerInfoRSRQ);
                    tmpDataMap.put(String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]",idx),respMsg.mSync[idx].mPowerInfoSINR);

                    for(int idx2 : tmpChannelType){
                        // Channel keys put the channel index first and the sync index second. With
                        // idx2 = 2 and idx = 5 the key is "NR5G:DL_SUB:CH_DATA:EVM[2][5]".
                        tmpDataMap.put(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]",idx2, idx), respMsg.mSync[idx].mChannelDatas[idx2].mEVM);
                        tmpDataMap.put(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]",idx2, idx), respMsg.mSync[idx].mChannelDatas[idx2].mModeType);
                        tmpDataMap.put(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]",idx2, idx), respMsg.mSync[idx].mChannelDatas[idx2].mPower);
                        tmpDataMap.put(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]",idx2, idx), respMsg.mSync[idx].mChannelDatas[idx2].mNumRB);
                    }
                    tmpDataMap.put(String.format("NR5G:CONST:PSS_SIZE[%d]",idx),respMsg.mSync[idx].mPSSSize);
                    tmpDataMap.put(String.format("NR5G:CONST:PSS_I[%d]",idx),respMsg.mSync[idx].mPSSIData);
                    tmpDataMap.put(String.format("NR5G:CONST:PSS_Q[%d]",idx),respMsg.mSync[idx].mPSSQData);
                    tmpDataMap.put(String.format("NR5G:CONST:SSS_SIZE[%d]",idx),respMsg.mSync[idx].mSSSSize);
                    tmpDataMap.put(String.format("NR5G:CONST:SSS_I[%d]",idx),respMsg.mSync[idx].mSSSIData);
                    tmpDataMap.put(String.format("NR5G:CONST:SSS_Q[%d]",idx),respMsg.mSync[idx].mSSSQData);
                    tmpDataMap.put(String.format("NR5G:CONST:PBCH_SIZE[%d]",idx),respMsg.mSync[idx].mPBCHSize);
                    tmpDataMap.put(String.format("NR5G:CONST:PBCH_I[%d]",idx),respMsg.mSync[idx].mPBCHIData);
                    tmpDataMap.put(String.format("NR5G:CONST:PBCH_Q[%d]",idx),respMsg.mSync[idx].mPBCHQData);
                    tmpDataMap.put(String.format("NR5G:CONST:PBCH_DMRS_SIZE[%d]",idx),respMsg.mSync[idx].mPBCHDMRSSize);
                    tmpDataMap.put(String.format("NR5G:CONST:PBCH_DMRS_I[%d]",idx),respMsg.mSync[idx].mPBCHDMRSIData);
                    tmpDataMap.put(String.format("NR5G:CONST:PBCH_DMRS_Q[%d]",idx),respMsg.mSync[idx].mPBCHDMRSQData);
                }

                // These four keys are dropped from the copy only, after the per-index values have
                // been added.
                tmpDataMap.remove("NR5G:DL_SUB:SSB_INDEX");
                tmpDataMap.remove("NR5G:DL_SUB:SSB_SUBFRAME_INDEX");
                tmpDataMap.remove("NR5G:DL_SUB:SSB_INDEX_MAX");
                tmpDataMap.remove("NR5G:DL_SUB:SYNC_FLAG");


                // The stored auto-test result is looked up under the controller's current
                // tech/measurement prefix, then attached to the rebuilt map as an int.
                tmpDataMap.put("AUTO:RESULT",NumbersUtil.convertType(int.class,store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":TRACE:AUTO:RESULT")));
                // The rebuilt map is sent as a new SET_PARM. RELOAD itself keeps the original data
                // as its result, and no action result is set for it here.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,"NR5G:CONST:TRACE:AUTO:MSG_DATA",tmpDataMap,true);

                break;
        }

        // Any type not listed in the switch returns null, and no action result is set for it.
        return result;
    }

    public static Object updateTraceAction(String type, Action_F action, Store_F store, TechType techType, MeasurementType measureType ) {




        String tectTypeStr = TechType.GetTechString(techType);
        // Prefix of the form "<tech>:<meas>:", used to build the AVG_HOLD_NUM key below.
        String TechMeasTypeStr = String.format("%s:%s:", tectTypeStr, MeasurementType.GetMeasString(measureType));

        Object result = null;

        // Only this first test is an exact match. The rest use contains, so they are tried in
        // order and the first substring that matches wins.
        if(type.equals("TRACE_SEL_IDX")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        }else if (type.contains("TRACE_TYPE")) {
            result = action.getData();
            int idx = getIndexInFullCommand(type);
            int set_trace_type = NumbersUtil.convertType(int.class, result);
            // Trace 0 may not be given trace type 2. For example, "…TRACE_TYPE[0]" with value 2
            // fails and sends no message, while "…TRACE_TYPE[1]" with 2 succeeds.
            if(idx == 0 && set_trace_type == 2){
                action.setResult(Action_F.ActionResult.FAILED);
            }else {
                action.setResult(Action_F.ActionResult.SUCCESS);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
            }
        } else if (type.contains("TRACE_MODE")) {
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);


            // Only for SP_IH: picking mode 1 on trace n queues AVG_HOLD_NUM[n] = 3 as a linked
            // follow-up action.
            if (measureType == MeasurementType.SP_IH) {
                int setValue = NumbersUtil.convertType(int.class, result);
                if (setValue == 1) {//AVG
                    int sel_trace_idx = getIndexInFullCommand(type);

                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(TechMeasTypeStr + "AVG_HOLD_NUM[%d]", sel_trace_idx), 3, false));
                }
            }

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if (type.contains("DETECTOR_TYPE")) {
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if (type.contains("TRACE_CH_DETECTOR_TYPE")) {
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if (type.contains("TRACE_OFFSET_DETECTOR_TYPE")) {
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if (type.contains("AVG_HOLD_MODE")) {
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if (type.contains("AVG_HOLD_NUM")) {
            // The value goes through the integer range check, and the range check's return becomes
            // the result. The action is then set to SUCCESS whatever the check did.
            result = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_INT);
            action.setResult(Action_F.ActionResult.SUCCESS);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        }

        // Types matching no branch return null with no result set on the action.
        return result;
    }

    public static Object updateMarkerAction(String type, Action_F action, Store_F store, TechType techType, MeasurementType measureType ) {
        String techTypeStr = TechType.GetTechString(techType);
        // Most keys below use this prefix built from the arguments. MARKER:SELECT, and the type
        // lookup for MARKER:POWER, use the controller's current tech/measurement string instead.
        String TechMeasTypeStr = String.format("%s:%s:", techTypeStr, MeasurementType.GetMeasString(measureType));

        Object result = null;

        if(type.equals("MARKER:INIT")){
            // Resets every marker key. The result stays null.
            initMarkerParameters(store,techType,measureType);
        }
        else if(type.equals("PEAK:ONE_STEP")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("PEAK:CENTER")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("PEAK:REF_LV")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("PEAK:INDEX")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("PEAK:PREV")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("PEAK:NEXT")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("PEAK:CONTINUS")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

            boolean isChangePeakTrue = NumbersUtil.convertType(int.class,result) == 1;
            if(isChangePeakTrue){

                int selMarkerIdx = NumbersUtil.convertType(int.class, store.GetData(TechMeasTypeStr + "MARKER:SELECT"));
                int storeMarkerType = NumbersUtil.convertType(int.class, store.GetData(String.format(TechMeasTypeStr + "MARKER:TYPE[%d]", selMarkerIdx)));

                if (storeMarkerType != 0) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format(TechMeasTypeStr + "MARKER:TYPE[%d]", selMarkerIdx), 0, true);
                }


            }
        }else if(type.equals("PEAK:TOUCH_SEARCH")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("MARKER:SELECT")){
            result = action.getData();

            // Continuous peak is switched off only when the selection actually changes and peak
            // was on. Re-selecting the same marker leaves it alone.
            int setMarkerIdx = NumbersUtil.convertType(int.class,result);
            int storeMarkerIdx = NumbersUtil.convertType(int.class,store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":MARKER:SELECT",0));

            if(setMarkerIdx != storeMarkerIdx){
                int isPeakTrue = NumbersUtil.convertType(int.class,store.GetData(AppController_CSA.INSTANCE.GetTechMeasTypeString()+":PEAK:CONTINUS",0));
                if(isPeakTrue == 1){
                    int tmpIsPeak = 0;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            AppController_CSA.INSTANCE.GetTechMeasTypeString()+":PEAK:CONTINUS",
                            tmpIsPeak,
                            true);
                }
            }
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("MARKER:LIST")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.equals("MARKER:FREQUENCY_WHEEL_STEP")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("MARKER:RELATIVE_FREQUENCY[")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

            int sel_idx = getIndexInFullCommand(type);

            int selRelMarkerInfo = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData(String.format(TechMeasTypeStr+ "MARKER:RELATIVE[%d]", sel_idx),0));
            double storeRelMarkerFreq =  NumbersUtil.convertType(double.class,AppController_CSA.INSTANCE.GetDataStore().GetData(String.format(TechMeasTypeStr+ "MARKER:FREQUENCY[%d]", selRelMarkerInfo),0));
            double setRelMarkerFreq = NumbersUtil.convertType(double.class,result) + storeRelMarkerFreq;

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr+ "MARKER:FREQUENCY[%d]", sel_idx),setRelMarkerFreq,true);
        }else if(type.contains("MARKER:FREQUENCY[")){
            result = action.getData();



            double setSelMarkerFreq = NumbersUtil.convertType(double.class,result);

            int sel_idx = getIndexInFullCommand(type);


            // A missing type reads as -1, and only type 1 counts as relative.
            int selMarkerType = NumbersUtil.convertType(int.class,
                    AppController_CSA.INSTANCE.GetDataStore()
                            .GetData(String.format(TechMeasTypeStr + "MARKER:TYPE[%d]",sel_idx), -1));

            boolean isRelative = false;
            if (selMarkerType != -1) {
                isRelative = selMarkerType == 1;
            }


            // For a relative marker, the incoming value is stored as its offset and the action
            // data is replaced with offset plus reference frequency. For example, 500 + 1,000,000
            // = 1,000,500 is what gets range-checked and stored.
            if(isRelative) {
                //SET relative marker freq

                int selRelMarkerInfo = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format(TechMeasTypeStr + "MARKER:RELATIVE[%d]", sel_idx), 0));
                double storeRelMarkerFreq = NumbersUtil.convertType(double.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format(TechMeasTypeStr + "MARKER:FREQUENCY[%d]", selRelMarkerInfo), 0));

                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:RELATIVE_FREQUENCY[%d]", sel_idx), setSelMarkerFreq,true);
                result = setSelMarkerFreq+storeRelMarkerFreq;
                action.setData(result);

            }

            double minValue;
            double maxValue;
            // DTF limits the marker to 0 through the DTF maximum distance. Every other measurement
            // uses the shared MARKER:FREQUENCY:MIN/MAX, which default to 0 when absent.
            if (measureType == MeasurementType.DTF){//DTF
                minValue = 0;
                maxValue = NumbersUtil.convertType(double.class,store.GetData("XCAN:DTF:DISTANCE:MAX"));
            }
            else {
                minValue = NumbersUtil.convertType(double.class, store.GetData(String.format("%s:MIN", TechMeasTypeStr + "MARKER:FREQUENCY"), 0));
                maxValue = NumbersUtil.convertType(double.class, store.GetData(String.format("%s:MAX", TechMeasTypeStr + "MARKER:FREQUENCY"), 0));
            }
            if (measureType == MeasurementType.SP_SWEPT_ANALYZER) {
                // In zero-span mode the range is replaced with 0 to 10000, whatever was read
                // above.
                if (AppController_CSA.INSTANCE.IsZeroSpanMode()) {
                    minValue = 0;
                    maxValue = 10000;
                    result = CommonReducer_F.ChangeParameterWithRange.call(action, store, minValue, maxValue, E_UserMessageType.INPUT_RANGE_FREQ);
                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    // Outside zero span, only markers with a known non-relative type are
                    // range-checked. Absent and relative markers are accepted with the value
                    // computed above.
                    if (selMarkerType != -1 && selMarkerType != 1) {
                        result = CommonReducer_F.ChangeParameterWithRange.call(action, store, minValue, maxValue, E_UserMessageType.INPUT_RANGE_FREQ);
                    } else {
                        action.setResult(Action_F.ActionResult.SUCCESS);
                    }
                }
            } else {
                result = CommonReducer_F.ChangeParameterWithRange.call(action, store, minValue, maxValue, E_UserMessageType.INPUT_RANGE_FREQ);
            }


            // Whatever path was taken, the marker's own range is recomputed next through a linked
            // RANGE_SETUP for index n.
            action.setLink(
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "MARKER:RANGE_SETUP",sel_idx,false));
        }else if(type.contains("MARKER:POWER")){
            result = action.getData();

            // A value equal to the stored one is rejected with "Dupl", so an unchanged power value
            // is not processed again.
            boolean isDuplForLogger = CommonReducer_F.CheckDuplicateData(store, action, (o,o2)->o.equals(o2));
            if(!isDuplForLogger) {
                int sel_idx = getIndexInFullCommand(type);

                int markerType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:MARKER:TYPE[%d]", AppController_CSA.INSTANCE.GetTechMeasTypeString(), sel_idx), -1));

                if (markerType == 2) {
                    action.setData(result);
                }

                float minValue = -200f;
                float maxValue = 200f;
                // Marker power is limited to -200 through 200 as a float.
                result = CommonReducer_F.ChangeParameterWithRange.call(action, store, minValue, maxValue, E_UserMessageType.INPUT_RANGE_FLOAT);
            }else{
                action.setResult(Action_F.ActionResult.FAILED).setResultMessage("Dupl");
            }

        }else if(type.contains("MARKER:TYPE")){
            result = action.getData();
            if(result != null) {

                // In this method, type 1 means relative and type 3 means off; other values are
                // handled only by the comparisons below.
                int markerType = NumbersUtil.convertType(int.class, result);
                int storeSelMarkerIdx = NumbersUtil.convertType(int.class, store.GetData(TechMeasTypeStr + "MARKER:SELECT"));

                // The previous type is read from the store under the full action type. Moving a
                // marker into type 2 from any other type resets its power to -1000 unless
                // "MTV_SPECTRUM_MARKER_SETTING" is stored.
                if (markerType == 2) {
                    int preType = NumbersUtil.convertType(int.class, store.GetData(action.getType()));
                    if (preType != 2) {

                        if (!store.IsStoredData("MTV_SPECTRUM_MARKER_SETTING")) {
                            int sel_idx = getIndexInFullCommand(type);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasTypeStr + "MARKER:POWER", sel_idx), -1000f, true);
                        }
                    }
                }


                //Marker Off Value Set
                if (markerType == 3) {
                    int tmpIdx = -1;

                    for (int idx = (storeSelMarkerIdx - 1); idx >= 0; idx--) {
                        int tmpMarkerType = NumbersUtil.convertType(int.class, store.GetData(String.format("%s[%d]", TechMeasTypeStr + "MARKER:TYPE", idx), 3));
                        if (tmpMarkerType != 3) {
                            tmpIdx = idx;
                            break;
                        }
                    }
                    if (tmpIdx == -1) {
                        for (int idx = (storeSelMarkerIdx + 1); idx < 15; idx++) {
                            int tmpMarkerType = NumbersUtil.convertType(int.class, store.GetData(String.format("%s[%d]", TechMeasTypeStr + "MARKER:TYPE", idx), 3));
                            if (tmpMarkerType != 3) {
                                tmpIdx = idx;
                                break;
                            }
                        }
                    }

                    if (tmpIdx != -1) {
                        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:SELECT", tmpIdx, false));
                    } else {
                        action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:SELECT", 0, false));
                    }


                    // Each of the 15 markers whose reference is the marker being turned off and
                    // whose type is 1 is switched to type 0, so no relative marker keeps pointing
                    // at an off marker.
                    int tmpSelMarkerIdx = NumbersUtil.convertType(int.class, getIndexInFullCommand(type));


                    for(int idx = 0; idx < 15; idx++){
                        int tmpRelMarkerIdx =NumbersUtil.convertType(int.class,store.GetData(String.format("%sMARKER:RELATIVE[%d]", TechMeasTypeStr, idx)));
                        if(tmpRelMarkerIdx == tmpSelMarkerIdx) {
                            int tmpRelMarkerType = NumbersUtil.convertType(int.class, store.GetData(String.format("%s[%d]", TechMeasTypeStr + "MARKER:TYPE", idx)));
                            if (tmpRelMarkerType == 1) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasTypeStr + "MARKER:TYPE", idx), 0, true);
                            }
                        }
                    }
                } else { //Marker 3이 아닌 경우


                    // Turning a marker on from off (stored 3) moves it to the middle. For DTF that
                    // is half the DTF distance, otherwise the tech's centre frequency under
                    // "<tech>:CF".
                    if(NumbersUtil.convertType(int.class,store.GetData(action.getType())) == 3) {
                        int sel_idx = getIndexInFullCommand(action.getType());
                        Object setSelMarkerFreq;


                        if (measureType == MeasurementType.DTF){
                            setSelMarkerFreq = NumbersUtil.convertType(float.class,store.GetData("XCAN:DTF:DISTANCE")) / 2;
                        }else{
                            setSelMarkerFreq = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:CF", techTypeStr)));
                        }

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]", TechMeasTypeStr + "MARKER:FREQUENCY", sel_idx),setSelMarkerFreq,true);
                    }


                    // The reference is RELATIVE_DEFAULT_IDX unless that is the marker itself, in
                    // which case it is 0. For example, default 3 and marker 1 give reference 3,
                    // while default 3 and marker 3 give reference 0.
                    if (markerType == 1) {
                        int sel_idx = getIndexInFullCommand(action.getType());
                        int dfltIdx = NumbersUtil.convertType(int.class,store.GetData(String.format("%sMARKER:RELATIVE_DEFAULT_IDX", TechMeasTypeStr)));
                        int relMarker_idx =0;

                        if(sel_idx != dfltIdx){
                            relMarker_idx = dfltIdx;
                        }


                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasTypeStr + "MARKER:RELATIVE", sel_idx), relMarker_idx, true);

                        // A reference marker that is off is switched on as type 0, so the relative
                        // marker has an active base.
                        boolean isActiveMarker = (NumbersUtil.convertType(int.class, store.GetData(String.format("%sMARKER:TYPE[%d]", TechMeasTypeStr, relMarker_idx))) != 3);

                        if (!isActiveMarker) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasTypeStr + "MARKER:TYPE", relMarker_idx), 0, true);
                        }


                        //SET relative marker freq
                        double selMarkerFreq = NumbersUtil.convertType(double.class, store.GetData(String.format(TechMeasTypeStr + "MARKER:FREQUENCY[%d]", sel_idx),0));
                        // The offset is the difference of the stored frequencies. For example,
                        // marker at 1,000,500 with reference at 1,000,000 gives RELATIVE_FREQUENCY
                        // = 500.
                        double relMarkerFreq = NumbersUtil.convertType(double.class, store.GetData(String.format(TechMeasTypeStr + "MARKER:FREQUENCY[%d]", relMarker_idx),0));

                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:RELATIVE_FREQUENCY[%d]", sel_idx),selMarkerFreq-relMarkerFreq,true);
                    }
                    // The range is refreshed for the currently selected marker, which may differ
                    // from the index in the action type.
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:RANGE_SETUP", storeSelMarkerIdx, false));

                    // If the selected trace has type 2, selection moves down to the first trace of
                    // another type. If none is found, the index stays the same and is still
                    // re-sent.
                    int traceSel_idx = NumbersUtil.convertType(int.class, store.GetData(TechMeasTypeStr + "TRACE_SEL_IDX"));
                    int tracePreType = NumbersUtil.convertType(int.class, store.GetData(String.format(TechMeasTypeStr + "TRACE_TYPE[%d]", traceSel_idx)));
                    if (tracePreType == 2) {
                        for (int idx = (traceSel_idx - 1); idx >= 0; idx--) {
                            int tmpTraceType = NumbersUtil.convertType(int.class, store.GetData(String.format("%s[%d]", TechMeasTypeStr + "TRACE_TYPE", idx), 2));
                            if (tmpTraceType != 2) {
                                traceSel_idx = idx;
                                break;
                            }
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "TRACE_SEL_IDX", traceSel_idx, true);
                    }


                    // Only for a marker coming back from off: it is bound to the chosen trace. A
                    // debug flag can disable this, and its stored value must be a Boolean for the
                    // cast to succeed.
                    if (NumbersUtil.convertType(int.class,store.GetData(action.getType(), 0)) == 3) {
                        boolean tmpAutoTraceInit = (boolean) store.GetData("DEBUG:MARKER:TRACE_INIT_ENABLED", true);
                        if (tmpAutoTraceInit) {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasTypeStr + "MARKER:TRACE", storeSelMarkerIdx), traceSel_idx, true);
                        }
                    }
                }
                // Reached for every non-null value, including types the branches above do not
                // handle.
                action.setResult(Action_F.ActionResult.SUCCESS);
            }else{
                action.setResult(Action_F.ActionResult.FAILED);
            }
        }else if(type.contains("MARKER:TRACE")){
            result = action.getData();

            int prevMarkerTrace = NumbersUtil.convertType(int.class,store.GetData(action.getType()));
            int setMarkerTrace =NumbersUtil.convertType(int.class,result);

            // Moving the marker to another trace switches continuous peak off if it was on.
            if(prevMarkerTrace != setMarkerTrace){
                int isPeakTrue = NumbersUtil.convertType(int.class,store.GetData(TechMeasTypeStr+"PEAK:CONTINUS"));
                if(isPeakTrue == 1){
                    int tmpIsPeak = 0;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                            TechMeasTypeStr+"PEAK:CONTINUS",
                            tmpIsPeak,
                            true);
                }
            }

            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("MARKER:RELATIVE[")){
            result = action.getData();
            int sel_idx = NumbersUtil.convertType(int.class,getIndexInFullCommand(type));

            // The range is recomputed because the reference marker, and therefore the offset
            // range, has changed.
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "MARKER:RANGE_SETUP" ,sel_idx,false));


            action.setResult(Action_F.ActionResult.SUCCESS);
            // The chosen reference becomes the default that the MARKER:TYPE branch uses for the
            // next marker set to relative.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "MARKER:RELATIVE_DEFAULT_IDX",result,true);
        }else if(type.contains("MARKER:ALL_OFF")){///All Marker Off
            result = action.getData();

            action.setResult(Action_F.ActionResult.SUCCESS);

            // Type 3 is the off value checked throughout the MARKER:TYPE branch.
            int defaultMarkerOffValue = 3;

            // All 15 markers are set off and the default reference goes back to 0. Selection and
            // frequencies are not touched.
            for(int idx = 0; idx < 15; idx++){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:TYPE[%d]", idx),defaultMarkerOffValue,true);
            }
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "MARKER:RELATIVE_DEFAULT_IDX",0,true);

        }else if(type.contains("MARKER:TABLE_TYPE")){
            result = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }else if(type.contains("MARKER:RANGE_SETUP")){
            result = action.getData();

            int setMarkerIdx = NumbersUtil.convertType(int.class,result);


            // Writes per-marker MIN/MAX keys only. The command value is just the marker index, so
            // the action is marked with setStoreData(false).
            markerRangeSetup(TechMeasTypeStr, setMarkerIdx, measureType);

            action.setStoreData(false);

            action.setResult(Action_F.ActionResult.SUCCESS);
        }




        return result;
    }

    /**
     * Writes "…MARKER:FREQUENCY[n]:MIN" and ":MAX" for marker n, and returns true only when the
     * default case found a relative marker.
     */
    private static boolean markerRangeSetup(String TechMeasTypeStr, int selMarkerIdx, MeasurementType measType ){
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        double setMin;
        double setMax;
        long setMinLong;
        long setMaxLong;
        boolean isRelativeMarker = false;

        // A missing type reads as 0 here, unlike -1 in updateMarkerAction.
        int selMarkerType = NumbersUtil.convertType(int.class,store.GetData(String.format("%s[%d]",TechMeasTypeStr + "MARKER:TYPE",selMarkerIdx), 0));
        switch(measType){
            case VSWR:
                // VSWR takes its range from the global "XCAN" start and end limits, not from the
                // tech prefix.
                setMin = NumbersUtil.convertType(double.class,store.GetData("XCAN:SF:MIN"));
                setMax = NumbersUtil.convertType(double.class,store.GetData("XCAN:EF:MAX"));
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MIN",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMin,true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MAX",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMax,true);
                break;
            case DTF:
                setMin = 0;
                setMax = NumbersUtil.convertType(double.class,store.GetData("XCAN:DTF:DISTANCE:MAX"));
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MIN",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMin,true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MAX",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMax,true);
                break;
            default:
                // A relative marker's range is the shared range shifted by its reference
                // frequency, computed in long. For example, range 1,000,000 to 2,000,000 with the
                // reference at 1,500,000 gives -500,000 to 500,000.
                if(1 == selMarkerType){
                    isRelativeMarker = true;

                    int relMarkerIdx = NumbersUtil.convertType(int.class,store.GetData(String.format("%s[%d]",TechMeasTypeStr + "MARKER:RELATIVE" , selMarkerIdx),0));

                    long relMarkerFreq = NumbersUtil.convertType(long.class,store.GetData(String.format("%s[%d]",TechMeasTypeStr + "MARKER:FREQUENCY" ,relMarkerIdx),0));


                    long storeRangeMin = NumbersUtil.convertType(long.class,store.GetData(String.format("%s:MIN", TechMeasTypeStr + "MARKER:FREQUENCY"),0));
                    long storeRangeMax = NumbersUtil.convertType(long.class,store.GetData(String.format("%s:MAX", TechMeasTypeStr + "MARKER:FREQUENCY"),0));
                    setMinLong = storeRangeMin - relMarkerFreq;
                    setMaxLong = storeRangeMax - relMarkerFreq;
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MIN",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMinLong,true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MAX",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMaxLong,true);
                }else{
                    setMin = NumbersUtil.convertType(double.class,store.GetData(String.format("%s:MIN",TechMeasTypeStr + "MARKER:FREQUENCY"), 0));
                    setMax = NumbersUtil.convertType(double.class,store.GetData(String.format("%s:MAX",TechMeasTypeStr + "MARKER:FREQUENCY"), 0));
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MIN",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMin,true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format("%s[%d]:MAX",TechMeasTypeStr + "MARKER:FREQUENCY",selMarkerIdx),setMax,true);
                }
                break;
        }
        return isRelativeMarker;
    }


    /**
     * Returns the number between the first "[" and the first "]". For example,
     * "SA:SA:MARKER:TYPE[4]" gives 4 and "EVM[2][5]" gives 2. A type without a "[" before a "]"
     * makes substring throw.
     */
    public static int getIndexInFullCommand(String fullCommand) {
        int f_idx = fullCommand.indexOf("[");
        int e_idx = fullCommand.indexOf("]");

        String res = fullCommand.substring(f_idx + 1, e_idx);
        return NumbersUtil.convertType(int.class, res);
    }

    public static void initMarkerParameters(Store_F store,TechType techType, MeasurementType measType ){
        //INITIAL DATA
        String TechStr = TechType.GetTechString(techType);
        String MeasTypeStr = MeasurementType.GetMeasString(measType);
        String TechMeasTypeStr = TechStr + ":" + MeasTypeStr + ":";

        // Marker defaults come from the tech-level centre frequency and the start/end limits,
        // which must already be stored.
        long cf = NumbersUtil.convertType(long.class,store.GetData(TechStr+":CF"));
        long sf = NumbersUtil.convertType(long.class,store.GetData(TechStr+":SF:MIN"));
        long ef = NumbersUtil.convertType(long.class,store.GetData(TechStr+":EF:MAX"));

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr+"MARKER:FREQUENCY:MIN", sf,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr+"MARKER:FREQUENCY:MAX",ef,true);







        // Marker 0 is selected.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr+"MARKER:SELECT",0,true);


        // DTF starts with a wheel step of 1, and other measurements with 1000000. Both use a step
        // range of 1 to 1000000000.
        if(measType == MeasurementType.DTF) {
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:FREQUENCY_WHEEL_STEP", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:FREQUENCY_WHEEL_STEP:MIN", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:FREQUENCY_WHEEL_STEP:MAX", 1000000000L, true);
        }else{
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:FREQUENCY_WHEEL_STEP", 1000000L, true);            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:FREQUENCY_WHEEL_STEP:MIN", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "MARKER:FREQUENCY_WHEEL_STEP:MAX", 1000000000L, true);
        }


        // Each of the 15 markers starts off (type 3) at the centre frequency, or at 25 for DTF.
        // Trace, reference, power and peak index all start at 0.
        for(int idx =0; idx<15;idx++){
            if(measType == MeasurementType.DTF){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:FREQUENCY[%d]", idx),25,true);
            }else{
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:FREQUENCY[%d]", idx),cf,true);
            }
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:TYPE[%d]", idx),3,true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:TRACE[%d]", idx),0,true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:RELATIVE[%d]", idx),0,true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:RELATIVE_DEFAULT_IDX", idx),0,true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "MARKER:POWER[%d]", idx),0,true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,String.format(TechMeasTypeStr + "PEAK:INDEX[%d]", idx),0,true);
        }

        // Peak and table flags are cleared once, after the per-marker loop.
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasTypeStr + "PEAK:CONTINUS",0,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "PEAK:ONE_STEP",0,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "PEAK:CENTER",0,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "PEAK:REF_LV",0,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "PEAK:PREV",0,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "PEAK:NEXT",0,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,TechMeasTypeStr + "MARKER:TABLE_TYPE",0,true);
    }

    /**
     * Derives start and end frequency from centre and span using integer halving. For example, CF
     * 1,000,000,000 and span 20,000,001 give SF 990,000,000 and EF 1,010,000,000, because the odd
     * unit is dropped.
     */
    public static void start_n_end_FrequencySetting(TechType techType, MeasurementType measType, Store_F store){
        //INITIAL DATA
        String TechStr = TechType.GetTechString(techType);
        String MeasTypeStr = MeasurementType.GetMeasString(measType);
        String TechMeasTypeStr = TechStr + ":" + MeasTypeStr + ":";

        long cf = NumbersUtil.convertType(long.class,store.GetData(TechStr+":CF"));
        long span = NumbersUtil.convertType(long.class,store.GetData(TechMeasTypeStr+"SPAN"));
        long sf = cf-(span/2);
        long ef = cf + (span/2);

        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":SF",sf,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":EF",ef,true);


    }

    //Limit & Standard Part
    public static Object updateLimitStandardAction(String type, Action_F action, Store_F store, TechType techType) {
        // Last-resort handler for limit and standard types. Each handled type sets SUCCESS and
        // returns the action data, and any other type returns null with the action result
        // unchanged.
        Object result = null;


        String techStr = TechType.GetTechString(techType);
        if (type.equals("LIMIT:STANDARD")) {
            result = action.getData();


            boolean isChange = true;
            // The NR5G enablement check runs only when the full action type starts with the NR5G
            // tech string. It always reads the NR5G store keys.
            if(action.getType().startsWith(TechType.GetTechString(TechType.NR5G_SETUP))) {
                int standardIdx = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:LIMIT:STANDARD"));
                long centerFreq = NumbersUtil.convertType(long.class,AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:CF"));
                int currentProfileIdx = NumbersUtil.convertType(int.class,AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE"));
                isChange = ParameterDefineByProfileTable.INSTANCE.isNRProfileEnableCheck(standardIdx,currentProfileIdx,centerFreq);
            }
            String getProfileStoreData = String.format("%s:STD_PROFILE",techStr);
            if(isChange){

                // When allowed, the current profile value is sent again as a linked SET_PARM, so
                // the profile-dependent reducers recompute with the new standard.
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,getProfileStoreData,store.GetData(getProfileStoreData),false));
            }else {
                // When the profile is not enabled for this standard and centre frequency, a toast
                // is shown and the profile is set to 14 instead.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_standard_profile_invalid),true);
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,getProfileStoreData,14,false));
            }



            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (type.equals("LIMIT:POWER_TYPE")) {
            result = action.getData();
            // A power-type change forces the limit arguments and the SE attenuation table to
            // update, both as linked follow-up actions.
            action.setLink(
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:UPDATE_ARGUMENT", techStr), true, false));
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:UPDATE_ATTEN_TABLE", techStr), true, false));
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if (type.equals("LIMIT:OUTPUT_POWER")) {
            result = action.getData();

            // The dBm value is converted to watts for the paired key. The attenuation table
            // refresh and the profile re-send are then chained onto the same action.
            double chageData = NumbersUtil.convertType(double.class, result);

            String getProfileStoreData = String.format("%s:STD_PROFILE",techStr);
            action
                    .setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:OUTPUT_POWER_WATT", techStr),
                            ParameterDefineLimit.INSTANCE.dBmToWatt(chageData), false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:UPDATE_ATTEN_TABLE", techStr), true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,getProfileStoreData,store.GetData(getProfileStoreData),false))
                    .setResult(Action_F.ActionResult.SUCCESS);
        } else if (type.equals("LIMIT:OUTPUT_POWER_WATT")) {
            result = action.getData();

            // The mirror of the dBm case: watts are converted back to dBm for the paired key,
            // followed by the same table refresh and profile re-send.
            double chageData = NumbersUtil.convertType(double.class, result);

            String getProfileStoreData = String.format("%s:STD_PROFILE",techStr);
            action
                    .setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:LIMIT:OUTPUT_POWER", techStr),
                            ParameterDefineLimit.INSTANCE.wattTodBm(chageData), false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s:SE:UPDATE_ATTEN_TABLE", techStr), true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,getProfileStoreData,store.GetData(getProfileStoreData),false))
                    .setResult(Action_F.ActionResult.SUCCESS);
        } else if (type.equals("LIMIT:UPDATE_ARGUMENT")) {
            result = action.getData();

            // A list argument must hold a MeasurementType first and may hold a standard index
            // second; with only one element, null is passed as the index. Any non-list value
            // updates every limit for the tech.
            if (result instanceof List) {
                List<Object> resultList = (List<Object>) result;
                MeasurementType targetMeas = (MeasurementType) resultList.get(0);
                if (1 < resultList.size()) {
                    int standardIdx = NumbersUtil.convertType(int.class, resultList.get(1));
                    ParameterDefineLimit.INSTANCE.updateLimitStandardByArgument(techType, targetMeas, standardIdx);
                }else{
                    ParameterDefineLimit.INSTANCE.updateLimitStandardByArgument(techType, targetMeas, null);
                }
            } else {
                ParameterDefineLimit.INSTANCE.updateLimitStandardByArgument(techType);
            }

            // The argument only triggers the update, so the action is marked with
            // setStoreData(false).
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);


        }

        return result;
    }
}
