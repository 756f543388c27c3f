/*
 * Handles NR5G parameter-change actions by matching the key against one long if-else chain. Each
 * key is handled directly against the data store, passed with its first section removed to one of
 * nine child reducers, or handed to a limit-standard fallback when no branch produced a result.
 * The INIT key creates and initialises the children, so it must run before any key that forwards
 * to them. Profile and subcarrier-spacing changes queue follow-up SET_PARM actions that rebuild
 * dependent ranges in a fixed order: GSCN and RB offset limits, then SSB frequency limits derived
 * from the GSCN limits, then SSB offset limits derived from the SSB frequency limits. Default TDD
 * frame values keyed by subcarrier spacing and analysis type are also written here.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.nr5g;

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
import com.alvivo.csa_v1.data_processor.reducer.ui.E_UserMessageType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

/**
 * Description : NR5G parameter의 설정에 대한 Reducer
 */
public class ParameterReducer_NR5G_F implements IReducer_F {

    /**
     * Set to NR5G_SETUP in the constructor. It is passed to the child reducers, builds the
     * store-key prefix through GetCurrentTechStr and is compared with the controller's current
     * tech before values are sent to a connected device.
     */
    private TechType techType;

    /**
     * Child reducers, one per measurement section. Each stays null until the first INIT creates
     * it. A later INIT reuses the same instance and only forwards INIT to it again, so any state a
     * child holds survives re-initialisation.
     */
    private IReducer_F reducerCP;               // SP_CP
    private IReducer_F reducerOBW;              // SP_OBW
    private IReducer_F reducerACLR;             // SP_ACLR
    private IReducer_F reducerSEM;              // SP_SEM
    private IReducer_F reducerSE;               // SP_SE
    private IReducer_F reducerCONST;                // DL_CONST
    private IReducer_F reducerERR_V;                // ERR_V
    private IReducer_F reducerMTV;                 // DL_UL_MTV
    private IReducer_F reducerEIRP;                 // EIRP

    /**
     * Only the tech type is set here; the children are built lazily by the INIT branch, not by the
     * constructor.
     */
    public ParameterReducer_NR5G_F() {
        techType = TechType.NR5G_SETUP;
    }

    /**
     * Returns whatever the matching branch put in returnObject, or the limit-standard fallback's
     * value when that stays null. Success or failure, the store flag and linked follow-up actions
     * are recorded on the action as side effects, and several branches also act on the controller
     * directly. The key arrives without the NR5G prefix, while the store keys read and written
     * here carry it.
     */
    @Override
    public Object update(String key, Action_F action, Store_F store) {
        Object returnObject = null;

        // Prefix for keys built with techStr + ":..." in this method; other keys in this file
        // spell out "NR5G:" literally.
        String techStr = CommonReducer_F.GetCurrentTechStr(techType);
        // Read once per call. It skips SSB range work for SP_SE, makes CF:PREV fail for SP_HD, is
        // passed to the common-parameter handler and is compared with the active measurement
        // before a value is sent straight to the device.
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();

        // INIT creates any missing child and forwards INIT to every child in a fixed order. It
        // leaves returnObject null, so INIT also reaches the limit-standard fallback at the end.
        if(key.equals("INIT")){
            // 하위의 Reducer 객체 생성
            if(reducerCP == null) {
                reducerCP = new ParameterReducer_SP_CP_F(techType);
            }
            reducerCP.update(key, action, store);

            if(reducerOBW == null) {
                reducerOBW = new ParameterReducer_SP_OBW_F(techType);
            }
            reducerOBW.update(key, action, store);

            if(reducerACLR == null) {
                reducerACLR = new ParameterReducer_SP_ACLR_F(techType);
            }

            reducerACLR.update(key, action, store);
            if(reducerSEM == null) {
                reducerSEM = new ParameterReducer_SP_SEM_F(techType);
            }
            reducerSEM.update(key, action, store);

            if(reducerSE == null) {
                // Built with the NR5G_SETUP constant instead of the field; both hold the same
                // value.
                reducerSE = new ParameterReducer_SP_SE_F(TechType.NR5G_SETUP);
            }
            reducerSE.update(key, action, store);
            if(reducerCONST == null) {
                reducerCONST = new ParameterReducer_NR5G_DL_CONST_F(techType);
            }
            reducerCONST.update(key, action, store);
            if(reducerERR_V == null) {
                reducerERR_V = new ParameterReducer_NR5G_DL_ERR_V_F(techType);
            }
            reducerERR_V.update(key, action, store);
            if(reducerMTV == null) {
                reducerMTV = new ParameterReducer_NR5G_DL_UL_MTV_F(techType);
            }
            reducerMTV.update(key, action, store);
            if(reducerEIRP == null) {
                reducerEIRP = new ParameterReducer_NR5G_EIRP_F(techType);
            }
            reducerEIRP.update(key, action, store);

        } else if(CommonReducer_F.IsCommonParameter(key)) {
            // 공통 파라미터 값 변경에 대한 함수 호출
            returnObject = CommonReducer_F.ChangeCommonParameter.call(key, action, store, this.techType, measType);
        } else if(key.equals("STD_PROFILE_BAND")){
            // The band is accepted without a range check. The STD_PROFILE branch later reads it as
            // the base for its SCS and standard checks.
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

        } else if(key.equals("STD_PROFILE")){
            // The incoming profile is always accepted. The steps below adjust the stored SCS and
            // standard to fit it instead of rejecting the profile.
            returnObject = action.getData();
            // SCS 에 대한 PROFILE Default Setting
            long scs = NumbersUtil.convertType(int.class,store.GetData("NR5G:REF_SUBCARRIER_SPACING" )).intValue();
            // standardUp and baseUp come from the store, while profileUp is the new value carried
            // by the action. The checks below therefore test the stored SCS and standard against
            // the incoming profile.
            int standardUp = NumbersUtil.convertType(int.class, store.GetData("NR5G:LIMIT:STANDARD")).intValue();
            int baseUp = NumbersUtil.convertType(int.class, store.GetData("NR5G:STD_PROFILE_BAND")).intValue();
            int profileUp = NumbersUtil.convertType(int.class, returnObject).intValue();

            // If the stored SCS is not allowed for this band and profile, the first allowed entry
            // of the priority list is set. For example, if 30000 is rejected and 15000 is
            // accepted, SCS becomes 15000 and the loop stops before 60000 is tried. If no entry is
            // allowed, SCS is left unchanged.
            if(!ParameterDefineByProfileTable.INSTANCE.isNRSCSEnableCheck(scs,baseUp,profileUp) ){
                // useScsArr에 priority로 scs default 설정
                long[] useScsArr = new long[]{30000, 15000, 60000, 120000};

                for(long useScs: useScsArr){
                    if(ParameterDefineByProfileTable.INSTANCE.isNRSCSEnableCheck(useScs,baseUp,profileUp)){

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                "NR5G:REF_SUBCARRIER_SPACING",useScs,true );
                        break;
                    }
                }
            }

            // A stored standard that is not allowed for the band and profile is replaced by the
            // _3GPP_A index; no other candidate is tried.
            if(!ParameterDefineByProfileTable.INSTANCE.isNRStandardEnableCheck(standardUp, baseUp,profileUp)){
                // baseProfile에 맞도록 standardUp 변경
                int defaultDone = ParameterDefineLimit.StandardType._3GPP_A.getIdx();
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                        "NR5G:LIMIT:STANDARD", defaultDone,true);
            }

            // STD_PROFILE is forwarded to seven children; CONST and ERR_V are not included. These
            // fields are used without a null check, so INIT must have created them before a
            // profile change arrives.
            reducerCP.update(key, action, store);
            reducerACLR.update(key, action, store);
            reducerOBW.update(key, action, store);
            reducerSEM.update(key, action, store);
            reducerSE.update(key, action, store);

            reducerMTV.update(key, action, store);
            reducerEIRP.update(key, action, store);

            // Success is set before any link is attached, and the first link asks the current
            // tech's limits to refresh their update argument.
            action.setResult(Action_F.ActionResult.SUCCESS)
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":LIMIT:UPDATE_ARGUMENT", true, false));

            // The stored profile is compared with the incoming one. Only a real change resets
            // SSB:OFFSET to the table's getSSBOffset value and sets OFFSET:CONFIG_MODE to 1.
            // Re-applying the same profile, as REF_SUBCARRIER_SPACING does, leaves the offset
            // alone here.
            int preProfile = NumbersUtil.convertType(int.class,store.GetData("NR5G:STD_PROFILE")).intValue();
            if(preProfile != profileUp){
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", ParameterDefineByProfileTable.INSTANCE.getSSBOffset(), false));
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 1, false));
            }

             // The three range updates are linked in the order their computations depend on each
             // other. GSCN and RB offset come first, then SSB frequency from GSCN:MIN/MAX, then
             // SSB offset from SSB:FREQUENCY:MIN/MAX. A MODE_SETUP message is linked last.
             action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN:RB_OFFSET:RANGE_UPDATE", true, false))
                     .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_FREQUENCY:RANGE_UPDATE", true, false))
                     .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_OFFSET:RANGE_UPDATE", true, false))
                     .setLink(AppController_CSA.INSTANCE.SendMessage(TechType.GetTechString(techType) + ":MODE_SETUP", null, false));
                    ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

        } else if(CommonReducer_F.MatchFirstSection(key, ":", "CP")) {
            // Sub-section keys lose their first section before forwarding, so the child sees only
            // the remainder; the child's return value becomes this method's result.
            key = RootReducer_F.RemoveTargetCommand(key, "CP");
            returnObject = this.reducerCP.update(key, action, store);
        } else if(CommonReducer_F.MatchFirstSection(key, ":", "OBW")) {
            key = RootReducer_F.RemoveTargetCommand(key, "OBW");
            returnObject = this.reducerOBW.update(key, action, store);
        } else if(CommonReducer_F.MatchFirstSection(key, ":", "ACLR")) {
            key = RootReducer_F.RemoveTargetCommand(key, "ACLR");
            returnObject = this.reducerACLR.update(key, action, store);
        }  else if(CommonReducer_F.MatchFirstSection(key, ":", "SEM")) {
            key = RootReducer_F.RemoveTargetCommand(key, "SEM");
            returnObject = this.reducerSEM.update(key, action, store);
        } else if(CommonReducer_F.MatchFirstSection(key, ":", "SE")) {
            key = RootReducer_F.RemoveTargetCommand(key, "SE");
            returnObject = this.reducerSE.update(key, action, store);
        } else if(CommonReducer_F.MatchFirstSection(key, ":", "CONST")) {
            key = RootReducer_F.RemoveTargetCommand(key, "CONST");
            returnObject = this.reducerCONST.update(key, action, store);
        } else if(CommonReducer_F.MatchFirstSection(key, ":", "ERR_V")) {
            key = RootReducer_F.RemoveTargetCommand(key, "ERR_V");
            returnObject = this.reducerERR_V.update(key, action, store);
        } else if(CommonReducer_F.MatchFirstSection(key, ":", "MTV")) {
            key = RootReducer_F.RemoveTargetCommand(key, "MTV");
            returnObject = this.reducerMTV.update(key, action, store);
        } else if(CommonReducer_F.MatchFirstSection(key, ":", "EIRP")) {
            key = RootReducer_F.RemoveTargetCommand(key, "EIRP");
            returnObject = this.reducerEIRP.update(key, action, store);
        } else if(key.equals("SSB:TIME_INTERVAL")) {
            // SSB:TIME_INTERVAL and GSCN go through the common range helper without explicit
            // bounds, unlike the PWR_BOOST and CONST:LIMIT keys below, which pass limits read from
            // the store.
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("GSCN")) {
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("SSB:LOCATION_MODE")) {
            // The location mode is accepted as given, with no range check.
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("OFFSET:CONFIG_MODE")) {
            returnObject = action.getData();
            // Mode 1 also writes 0 to CONFIG_MANUAL:SELECT through ActInit; other modes leave it
            // as it is. Mode 1 is the value the STD_PROFILE and REF_SUBCARRIER_SPACING branches
            // set when they reset the SSB offset.
            int mode = NumbersUtil.convertType(int.class, returnObject).intValue();
            if(mode == 1){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MANUAL:SELECT", 0, true );
            }
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("RB:OFFSET")) {
            // RB:OFFSET and K_SSB use the common range helper; RB:OFFSET:MAX is the limit
            // setRBOffsetRange keeps up to date.
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("K_SSB")) {
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("RB:OFFSET:TEMP")) {
            // The TEMP variants are range-checked like their plain keys but skip the success check
            // and message call that follow the plain keys.
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
        } else if(key.equals("K_SSB:TEMP")) {
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
        } else if(key.equals("SSB:OFFSET")) {
            // The offset is checked against a frequency-style range message. A linked
            // SSB:FREQUENCY:CALC action then derives the SSB frequency as CF plus this offset; the
            // link is attached whatever the range check returned.
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_FREQ);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":SSB:FREQUENCY:CALC", true, false));
        } else if(key.equals("SSB:FREQUENCY")) {
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_FREQ);
            // SSB:FREQUENCY is checked twice: first against its own range and, only if that
            // passes, against CF plus the stored offset limits, so the value must fit both. For
            // example, CF 3,500,000,000 with offset limits -4,640,000 and 4,000,000 gives a second
            // range of 3,495,360,000 to 3,504,000,000.
            if(action.getResult() == Action_F.ActionResult.SUCCESS){
                // SSB:OFFSET 범위 기준으로 다시 범위 확인
                long centerFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:CF")).longValue();
                long ssbOffsetMin = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:OFFSET:MIN")).longValue();
                long ssbOffsetMax = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:OFFSET:MAX")).longValue();
                long offsetCalcSSBFreqMin = centerFreq + ssbOffsetMin;
                long offsetCalcSSBFreqMax = centerFreq + ssbOffsetMax;
                returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, offsetCalcSSBFreqMin, offsetCalcSSBFreqMax, E_UserMessageType.INPUT_RANGE_FREQ);
            }
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
            // GSCN, RB_OFFSET UI Update
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN:RB_OFFSET:RANGE_UPDATE", true, false));
        } else if(key.equals("SSB:FREQUENCY:CALC")){

            // Skipped for SP_SE. For example, CF 3,500,000,000 and SSB:OFFSET -4,640,000 give an
            // SSB frequency of 3,495,360,000. It is written with ActInit, and then the frequency
            // limits are recomputed from the current GSCN limits.
            if(measType != MeasurementType.SP_SE){
                long cf = NumbersUtil.convertType(long.class, store.GetData(techStr+":CF")).longValue();
                long ssbOffset = NumbersUtil.convertType(long.class, store.GetData(techStr+":SSB:OFFSET")).longValue();
                long calcSSBFreq = cf + ssbOffset;
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techStr+":SSB:FREQUENCY", calcSSBFreq, true );
                setSSBFreqRange();
            }
            // The CALC key is marked not to be stored. It leaves returnObject null, so it also
            // reaches the limit-standard fallback.
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if(key.equals("BAND:CONFIG_MODE")) {
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("FRAME:DL_SLOT")) {
            // The four FRAME slot and symbol keys use the common range helper without explicit
            // bounds; updateTDDConfigBySCS writes these same keys with its defaults.
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("FRAME:DL_SYMBOL")) {
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("FRAME:UL_SLOT")) {
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("FRAME:UL_SYMBOL")) {
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_AUTO")) {
            // The automatic power-boost switch is accepted as given.
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);

            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PSS")) {
            // All eight PWR_BOOST channel keys share one range taken from PWR_BOOST:MIN and
            // PWR_BOOST:MAX. The limits are read fresh on each call, so changing them affects
            // every channel's next check.
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_SSS")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PBCH")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PBCH_DMRS")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PDCCH")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PDSCH_QPSK")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PDSCH_16QAM")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PDSCH_64QAM")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("PWR_BOOST_PDSCH_256QAM")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":PWR_BOOST:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        }
        else if(key.equals("CONST:LIMIT:FREQ_OFFSET")) {
            // Each CONST:LIMIT key reads its own MIN and MAX store entries, unlike the shared
            // power-boost range.
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:FREQ_OFFSET:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:FREQ_OFFSET:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("CONST:LIMIT:EVM_QPSK")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_QPSK:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_QPSK:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("CONST:LIMIT:EVM_16QAM")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_16QAM:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_16QAM:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("CONST:LIMIT:EVM_64QAM")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_64QAM:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_64QAM:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("CONST:LIMIT:EVM_256QAM")) {
            float max = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_256QAM:MAX")).floatValue();
            float min = NumbersUtil.convertType(float.class, store.GetData(techStr+":CONST:LIMIT:EVM_256QAM:MIN")).floatValue();
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, min, max);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("TRANSMISSION_PERIODICITY")) {
            // Accepted as given; updateTDDConfigBySCS writes 0.005 or 0.0025 to this same key.
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("ANAL_TYPE")) {
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            // When connected and this tech and measurement type are the active ones, the value is
            // sent at once and the action is marked not to be stored. Otherwise a linked
            // UPDATE_TDD_CONFIG rewrites the frame defaults, which read ANAL_TYPE when the spacing
            // is 30000.
            if(AppController_CSA.INSTANCE.IsConnected() && techType == AppController_CSA.INSTANCE.getCurrentTech() && measType == AppController_CSA.INSTANCE.getMeasureType()){
                action.setStoreData(false);
                AppController_CSA.INSTANCE.SendMessage(action.getType(), returnObject, true);
            }else{
                action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:UPDATE_TDD_CONFIG", true, false));
            }
            int analType = NumbersUtil.convertType(int.class, returnObject).intValue();
            // Analysis type 0 also links MODULATION_QUALITY_STATE set to 0; any other value adds
            // no link.
            switch (analType){
                case 0:
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:CONST:LIMIT:MODULATION_QUALITY_STATE", 0, false));
                break;
            }
        } else if(key.equals("CELL_ID")){
            // Range-checked as an integer, then marked SUCCESS, sent to the device straight away
            // and marked not to be stored.
            returnObject = CommonReducer_F.ChangeParameterWithRange.call(action, store, E_UserMessageType.INPUT_RANGE_INT);
            action.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
            AppController_CSA.INSTANCE.SendMessage(action.getType(), returnObject, true);
        } else if(key.equals("TEST_MODEL")){
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            // Sent directly only when connected to the active tech and measurement; otherwise the
            // action keeps its default store flag, and no TDD update is linked as ANAL_TYPE does.
            if(AppController_CSA.INSTANCE.IsConnected() && techType == AppController_CSA.INSTANCE.getCurrentTech() && measType == AppController_CSA.INSTANCE.getMeasureType()){
                action.setStoreData(false);
                AppController_CSA.INSTANCE.SendMessage(action.getType(), returnObject, true);
            }
        } else if(key.equals("REF_SUBCARRIER_SPACING")) {

            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

            String profileStoreKey = String.format("%s:STD_PROFILE", techStr);
            // The old SCS comes from the store and the new one from the action. A change to 15000
            // sets SSB_PATTERN to 1 and a change to 30000 sets it to 3; a change to 60000, any
            // other value, or no change leaves the pattern alone.
            long preSCS = NumbersUtil.convertType(long.class, store.GetData("NR5G:REF_SUBCARRIER_SPACING")).longValue();
            long changeSCS = NumbersUtil.convertType(long.class, returnObject).longValue();
            if(preSCS != changeSCS){
                if(changeSCS == 15000L) {
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_PATTERN", 1, false));
                }
                else if(changeSCS == 30000L){
                    action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_PATTERN", 3, false));
                }
            }

            // The stored profile is re-sent as a STD_PROFILE SET_PARM action so the profile checks
            // see the new spacing. The three range updates, the TDD defaults, SSB:OFFSET 0 and
            // OFFSET:CONFIG_MODE 1 are then linked in that order.
            action.setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, profileStoreKey, store.GetData(profileStoreKey),false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN:RB_OFFSET:RANGE_UPDATE", true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_FREQUENCY:RANGE_UPDATE", true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_OFFSET:RANGE_UPDATE", true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:UPDATE_TDD_CONFIG", true, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", 0, false))
                    .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:OFFSET:CONFIG_MODE", 1, false));
        } else if(key.equals("CF:PREV")){
            returnObject = action.getData();
            // The value is returned either way; only the result depends on whether the measurement
            // is SP_HD, which always fails.
            if(measType == MeasurementType.SP_HD){
                action.setResult(Action_F.ActionResult.FAILED);
            } else{
                action.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(key.equals("MEAS_DUPLEX")){
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("BAND_NUMBER")){
            // The band number is accepted without a range check or message call.
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        } else if(key.equals("GSCN:RB_OFFSET:RANGE_UPDATE")){
            returnObject = action.getData();
            // GSCN limits are computed before RB offset limits, and both are skipped for SP_SE.
            // The action is never stored and is always marked SUCCESS, even when nothing was
            // computed.
            if(measType != MeasurementType.SP_SE){
                setGSCNRange();
                setRBOffsetRange();
            }
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        } else if(key.equals("SSB_FREQUENCY:RANGE_UPDATE")){
            returnObject = action.getData();
            if(measType != MeasurementType.SP_SE){
                // Uses the GSCN:MIN/MAX already in the store, so it gives current limits only
                // after the GSCN update has run.
                setSSBFreqRange();
            }
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        } else if(key.equals("SSB_OFFSET:RANGE_UPDATE")){
            returnObject = action.getData();
            if(measType != MeasurementType.SP_SE){
                // Uses SSB:FREQUENCY:MIN/MAX from the store, so it depends on the SSB frequency
                // update having run first.
                setSSBOffsetRange();
            }
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        } else if(key.equals("SSB_SETTING_RANGE_UPDATE")){
            returnObject = action.getData();
            // Unlike the linked chains elsewhere, the three range updates are issued directly
            // through Act, in dependency order: GSCN and RB offset, SSB frequency, then SSB
            // offset.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN:RB_OFFSET:RANGE_UPDATE", true, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_FREQUENCY:RANGE_UPDATE", true, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB_OFFSET:RANGE_UPDATE", true, true);
            action.setStoreData(false).setResult(Action_F.ActionResult.SUCCESS);
        } else if(key.equals("SSB_PATTERN")){
            // Accepted as given; the REF_SUBCARRIER_SPACING branch writes 1 or 3 here.
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(key.equals("UPDATE_TDD_CONFIG")) {
            // A trigger-only key: its data is returned but the action is not stored, and the
            // defaults are written from the SCS and ANAL_TYPE already in the store.
            returnObject = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
            action.setStoreData(false);
            updateTDDConfigBySCS();
        }

        // Any branch that leaves returnObject null, including INIT, SSB:FREQUENCY:CALC,
        // TEST_MODEL's input-less paths and every unmatched key, falls through to the
        // limit-standard reducer, whose value becomes the result.
        if(returnObject == null) {
            returnObject = ParameterReducer_SP_F.updateLimitStandardAction(key, action, store, techType);
        }
        return returnObject;
    }

    /**
     * Looks up a count from the spacing in Hz and the base profile index. For example, 30000 with
     * profile 5 gives 51, and 15000 with profile 3 gives 52. Any other spacing, including 120000,
     * or an index missing from its table returns 0, which both callers in this class treat as a
     * signal to skip the range update.
     */
    public static long getNRB(long scs, int baseProfile){
        long mNRB = 0;
        if(scs == 15*1000) {
            switch(baseProfile) {
                case 1:			mNRB = 15;	break;
                case 2:			mNRB = 25;	break;
                case 3:			mNRB = 52;	break;
                case 4:			mNRB = 79;	break;
                case 5:			mNRB = 106;	break;
                case 6:			mNRB = 133;	break;
                case 7:			mNRB = 160;	break;
                case 8:			mNRB = 216;	break;
                case 9:			mNRB = 270;	break;
                case 17:		mNRB = 188;	break;
                case 18:		mNRB = 242;	break;
            }
        } else if(scs == 30*1000) {
            switch(baseProfile) {
                case 2:			mNRB = 11;	break;
                case 3:			mNRB = 24;	break;
                case 4:			mNRB = 38;	break;
                case 5:			mNRB = 51;	break;
                case 6:			mNRB = 65;	break;
                case 7:			mNRB = 78;	break;
                case 8:			mNRB = 106;	break;
                case 9:			mNRB = 133;	break;
                case 10:		mNRB = 162;	break;
                case 11:		mNRB = 189;	break;
                case 12:		mNRB = 217;	break;
                case 13:		mNRB = 245;	break;
                case 14:		mNRB = 273;	break;
                case 17:		mNRB = 92;	break;
                case 18:		mNRB = 119;	break;
            }
        } else if(scs == 60*1000) {
            switch(baseProfile) {
                case 3:			mNRB = 11;	break;
                case 4:			mNRB = 18;	break;
                case 5:			mNRB = 24;	break;
                case 6:			mNRB = 31;	break;
                case 7:			mNRB = 38;	break;
                case 8:			mNRB = 51;	break;
                case 9:			mNRB = 65;	break;
                case 10:		mNRB = 79;	break;
                case 11:		mNRB = 93;	break;
                case 12:		mNRB = 107;	break;
                case 13:		mNRB = 121;	break;
                case 14:		mNRB = 135;	break;
                case 17:		mNRB = 44;	break;
                case 18:		mNRB = 58;	break;
            }
        }
        return mNRB;
    }

    private void setGSCNRange(){
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // Reads from the controller's store rather than update's store argument. SCS is converted
        // to int, then widened to long for the lookup.
        long scs = NumbersUtil.convertType(int.class, store.GetData("NR5G:REF_SUBCARRIER_SPACING")).intValue();
        int baseProfile = NumbersUtil.convertType(int.class, store.GetData("NR5G:STD_PROFILE")).intValue();
        long mNRB = getNRB(scs, baseProfile);
        if(mNRB != 0){
            long ssbFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:FREQUENCY")).longValue();
            double dCenterFreq = NumbersUtil.convertType(double.class, store.GetData("NR5G:CF")).doubleValue();
            double dScs = NumbersUtil.convertType(double.class, store.GetData("NR5G:REF_SUBCARRIER_SPACING")).doubleValue();
            double dNRB = NumbersUtil.convertType(double.class, mNRB).doubleValue();

            final double dKHz = 1000.0;
            final double dGHz = 1000000000.0;

            long gscnMin = 0;
            long gscnMax = 0;
            // The branch is chosen by the stored SSB frequency: below 3,000,000,000 Hz, or below
            // 24,250,000,000 Hz. At or above that, both limits stay 0 and nothing is written. The
            // half-width around CF is (NRB/2 - 10) × SCS × 12 Hz.
            if(ssbFreq < 3_000_000_000L){
                // Example: CF 2,000,000,000, SCS 15000 and NRB 52 give a half-width of (26 - 10) ×
                // 15000 × 12 = 2,880,000. Min is 1,997,120,000 / 1,200,000 × 3, about 4992.8, and
                // max is 2,002,880,000 / 1,200,000 × 3 + 1, about 5008.2, before conversion to
                // long.
                gscnMin = NumbersUtil.convertType(long.class, (dCenterFreq - ((dNRB/2.0 - 10.0) * dScs * 12)) / (1200 * dKHz) * 3.0).longValue();
                gscnMax = NumbersUtil.convertType(long.class, ((dNRB/2.0 - 10.0) * dScs * 12 + dCenterFreq) / (1200 * dKHz) * 3.0 + 1.0).longValue();
            } else if(ssbFreq < 24_250_000_000L){
                // Example: CF 3,500,000,000, SCS 30000 and NRB 51 give a half-width of 15.5 ×
                // 30000 × 12 = 5,580,000. Min is (500,000,000 - 5,580,000) / 1,440,000 + 7499,
                // about 7842.3, and max is (500,000,000 + 5,580,000) / 1,440,000 + 7499, about
                // 7850.1.
                gscnMin = NumbersUtil.convertType(long.class, (dCenterFreq - (3 * dGHz) - ((dNRB/2.0 - 10.0) * dScs * 12)) / (1440 * dKHz) + 7499).longValue();
                gscnMax = NumbersUtil.convertType(long.class, (dCenterFreq - (3 * dGHz) + ((dNRB/2.0 - 10.0) * dScs * 12)) / (1440 * dKHz) + 7499).longValue();
            }
            // When NRB is below 20 the half-width is negative and min comes out above max; for NRB
            // 11 the factor is 5.5 - 10 = -4.5. The swap keeps MIN no greater than MAX.
            if(gscnMax < gscnMin){
                long tempValue = gscnMin;
                gscnMin = gscnMax;
                gscnMax = tempValue;
            }
            // Both limits are written only when neither is 0, so an out-of-band SSB frequency
            // leaves the previous GSCN limits in place.
            if(gscnMin != 0 && gscnMax != 0){
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN:MIN", gscnMin, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:GSCN:MAX", gscnMax, true);
            }
        }
    }

    /**
     * Only RB:OFFSET:MAX is set. The rule is (NRB - 20) × (SCS / 15000) - 1: 15000 with NRB 52
     * gives 31, 30000 with NRB 51 gives 61, and 60000 with NRB 11 gives (-9) × 4 - 1 = -37, which
     * is stored as 37.
     */
    private void setRBOffsetRange() {
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        long scs = NumbersUtil.convertType(int.class, store.GetData("NR5G:REF_SUBCARRIER_SPACING")).intValue();
        int baseProfile = NumbersUtil.convertType(int.class, store.GetData("NR5G:STD_PROFILE")).intValue();
        long mNRB = getNRB(scs, baseProfile);
        if( mNRB != 0){
            long rbOffsetMax = 0;
            if(scs == 15*1000) {
                rbOffsetMax = mNRB - 20 - 1;
            }
            else if(scs == 30*1000) {
                rbOffsetMax = (mNRB - 20)*2 - 1;
            }
            else if(scs == 60*1000) {
                rbOffsetMax = (mNRB - 20)*4 - 1;
            }
            // A result of 0, which needs NRB 21 at 15000, is not written, and negative results are
            // made positive before writing.
            if(rbOffsetMax != 0){
                if(rbOffsetMax < 0){
                    rbOffsetMax = rbOffsetMax*(-1);
                }
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:RB:OFFSET:MAX", rbOffsetMax, true);
            }
        }
    }

    /**
     * Turns the stored GSCN limits back into SSB frequencies in Hz. Unlike setGSCNRange, the band
     * is chosen by CF. Below 3 GHz the formula depends on SCS: for GSCN 5000, 15000 gives (0.05 +
     * 0.4 × 5001) MHz = 2,000,450,000, 30000 gives 2,000,150,000 and 60000 gives (0.25 + 0.4 ×
     * 4999) MHz = 1,999,850,000.
     */
    private void setSSBFreqRange() {
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        long centerFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:CF")).longValue();
        double dGscnMin = NumbersUtil.convertType(double.class, store.GetData("NR5G:GSCN:MIN")).doubleValue();
        double dGscnMax = NumbersUtil.convertType(double.class, store.GetData("NR5G:GSCN:MAX")).doubleValue();

        double dMHz = 1000000.0;
        double dSSBFreqMin = 0;
        double dSSBFreqMax = 0;

        if(centerFreq < 3_000_000_000L){
            long scs = NumbersUtil.convertType(int.class, store.GetData("NR5G:REF_SUBCARRIER_SPACING")).intValue();
            if(scs == 15*1000){
                dSSBFreqMin = (0.05 + 0.4 * (dGscnMin + 1)) * dMHz;
                dSSBFreqMax = (0.05 + 0.4 * (dGscnMax + 1)) * dMHz;
            } else if(scs == 30*1000){
                dSSBFreqMin = (0.15 + 0.4*dGscnMin) *dMHz;
                dSSBFreqMax = (0.15 + 0.4*dGscnMax) *dMHz;
            } else if(scs == 60*1000){
                dSSBFreqMin = (0.25 + 0.4 * (dGscnMin - 1)) * dMHz;
                dSSBFreqMax = (0.25 + 0.4 * (dGscnMax - 1)) * dMHz;
            }
        } else if(centerFreq < 24_250_000_000L){
            // The formula does not depend on SCS. For example, GSCN 7843 gives (3000 + 1.44 × 344)
            // MHz = 3,495,360,000 Hz.
            dSSBFreqMin = (3000 + 1.44 * (dGscnMin - 7499)) * dMHz;
            dSSBFreqMax = (3000 + 1.44 * (dGscnMax - 7499)) * dMHz;
        }
        // Rounded to the nearest multiple of 10,000 Hz; for example, 2,000,453,000 becomes
        // 200045.3, then 200045, then 2,000,450,000. When no branch matched, because CF is at or
        // above 24.25 GHz or SCS is outside 15, 30 and 60 kHz below 3 GHz, both limits are 0 and
        // are still written.
        long ssbFreqMin = NumbersUtil.convertType(long.class, Math.round(dSSBFreqMin/10000.0) * 10000.0).longValue();
        long ssbFreqMax = NumbersUtil.convertType(long.class, Math.round(dSSBFreqMax/10000.0) * 10000.0).longValue();

        // Display Range 표시 필요 관련 MIN, MAX 설정
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY:MIN", ssbFreqMin, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:FREQUENCY:MAX", ssbFreqMax, true);
    }

    // SSB:FREQUENCY MIN, MAX 기준으로 SSB:OFFSET MIN, MAX 설정 후 SSB:OFFSET 보정
    private void setSSBOffsetRange(){
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        long centerFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:CF")).longValue();
        long ssbFreqMin = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:FREQUENCY:MIN")).longValue();
        long ssbFreqMax = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:FREQUENCY:MAX")).longValue();
        // Each limit is the frequency limit minus CF. For example, CF 3,500,000,000 with frequency
        // limits 3,495,360,000 and 3,504,000,000 gives offset limits -4,640,000 and 4,000,000. It
        // must run after the frequency limits were refreshed, and the clamp below reads the limits
        // just written.
        long ssbOffsetMin = ssbFreqMin - centerFreq;
        long ssbOffsetMax = ssbFreqMax - centerFreq;
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET:MIN", ssbOffsetMin, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET:MAX", ssbOffsetMax, true);
        setSSBFreq();
    }
    /**
     * Clamps the SSB frequency by moving the offset. Below MIN, SSB:OFFSET becomes MIN - CF; above
     * MAX, it becomes MAX - CF; inside the range nothing is sent. For example, CF 3,500,000,000,
     * MIN 3,495,360,000 and a frequency of 3,490,000,000 give an offset of -4,640,000. It uses Act
     * rather than ActInit.
     */
    private void setSSBFreq(){
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        long centerFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:CF")).longValue();
        long ssbFreqMin = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:FREQUENCY:MIN")).longValue();
        long ssbFreqMax = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:FREQUENCY:MAX")).longValue();
        long ssbFreq = NumbersUtil.convertType(long.class, store.GetData("NR5G:SSB:FREQUENCY")).longValue();
        if(ssbFreq < ssbFreqMin){
            long calcSSBOffset = ssbFreqMin - centerFreq;
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", calcSSBOffset, true);
        } else if(ssbFreqMax < ssbFreq){
            long calcSSBOffset = ssbFreqMax - centerFreq;
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:SSB:OFFSET", calcSSBOffset, true);
        }
    }

    /**
     * Writes TDD frame defaults chosen by SCS and, for 30000 only, by ANAL_TYPE, both read from
     * the controller's store. The locals start at 3 DL slots, 10 DL symbols, 1 UL slot, 2 UL
     * symbols and a 0.005 periodicity, which 15000 uses as they are. Any SCS other than 15000,
     * 30000 or 60000 writes nothing.
     */
    private void updateTDDConfigBySCS(){
        long subCarrierSpacing = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:REF_SUBCARRIER_SPACING")).longValue();
        int analType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:ANAL_TYPE")).intValue();
        Integer dlSlot = 3;
        Integer dlSymbol = 10;
        Integer ulSlot = 1;
        Integer ulSymbol = 2;
        Float transmissionPeriodicity = 0.005F;

        // SCS, 분석 타입에 따른 TDD 설정 기본값 적용
        if(subCarrierSpacing == 15*1000){
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", dlSlot, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", dlSymbol, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", ulSlot, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", ulSymbol, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:TRANSMISSION_PERIODICITY", transmissionPeriodicity, true);
        } else if(subCarrierSpacing == 30*1000){
            // With analysis type 0 the counts stay 3/10/1/2 but the periodicity becomes 0.0025.
            // Every other type gets 7 DL slots, 6 DL symbols, 2 UL slots, 4 UL symbols and 0.005.
            switch (analType){
                case 0:
                    dlSlot = 3;
                    dlSymbol = 10;
                    ulSlot = 1;
                    ulSymbol = 2;
                    transmissionPeriodicity = 0.0025F;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", dlSlot, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", dlSymbol, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", ulSlot, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", ulSymbol, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:TRANSMISSION_PERIODICITY", transmissionPeriodicity, true);
                    break;
                default:
                    dlSlot = 7;
                    dlSymbol = 6;
                    ulSlot = 2;
                    ulSymbol = 4;
                    transmissionPeriodicity = 0.005F;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", dlSlot, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", dlSymbol, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", ulSlot, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", ulSymbol, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:TRANSMISSION_PERIODICITY", transmissionPeriodicity, true);
                    break;
            }
        } else if(subCarrierSpacing == 60*1000){
            // 60000 uses 14 DL slots, 12 DL symbols, 4 UL slots and 8 UL symbols with a 0.005
            // periodicity, whatever the analysis type.
            dlSlot = 14;
            dlSymbol = 12;
            ulSlot = 4;
            ulSymbol = 8;
            transmissionPeriodicity = 0.005F;
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SLOT", dlSlot, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:DL_SYMBOL", dlSymbol, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SLOT", ulSlot, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:FRAME:UL_SYMBOL", ulSymbol, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "NR5G:TRANSMISSION_PERIODICITY", transmissionPeriodicity, true);
        }

    }
}
