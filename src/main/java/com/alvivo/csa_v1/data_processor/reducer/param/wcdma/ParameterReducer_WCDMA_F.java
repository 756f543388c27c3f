/*
 * Routes WCDMA parameter commands to per-measurement sub-reducers and handles a few commands
 * itself. An INIT command creates the CP, OBW, ACLR, SEM, SE, CDP and POLAR_V reducers if they are
 * missing and forwards INIT to each one. Later commands whose first ':' section names one of them
 * have that section removed and are forwarded to it. Common instrument parameters go to
 * CommonReducer_F. Any command that leaves the result null falls back to the shared limit-standard
 * handler.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.wcdma;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_ACLR_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_CP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_OBW_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_SEM_F;
import com.alvivo.csa_v1.data_processor.reducer.param.sp.ParameterReducer_SP_SE_F;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

public class ParameterReducer_WCDMA_F implements IReducer_F {

    /**
     * These sub-reducers are created only in the INIT branch and then kept for later calls, so
     * every routing branch below needs INIT to have run first; until then these fields are null.
     */
    private IReducer_F reducerCDP;
    private IReducer_F reducerPOLAR_V;
    private IReducer_F reducerCP, reducerOBW, reducerACLR, reducerSEM, reducerSE;
    /**
     * Not an input: update overwrites it from the app controller on every call.
     */
    private TechType techType;

    public Object update(String strCMD, Action_F action, Store_F store) {
        Object data = null;

        this.techType = AppController_CSA.INSTANCE.getCurrentTech();
        String techStr = CommonReducer_F.GetCurrentTechStr(techType);

        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();

        if(strCMD.equals("INIT")){

            // The null check lets a repeated INIT reuse the existing reducer while still
            // forwarding INIT to it again.
            if(reducerCP == null){
                // The spectrum sub-reducers are all built with WCDMA_SETUP as their tech type.
                reducerCP = new ParameterReducer_SP_CP_F(TechType.WCDMA_SETUP);
            }
            reducerCP.update(strCMD, action, store);

            if(reducerOBW == null){
                reducerOBW = new ParameterReducer_SP_OBW_F(TechType.WCDMA_SETUP);
            }
            reducerOBW.update(strCMD, action, store);

            if(reducerACLR == null){
                reducerACLR = new ParameterReducer_SP_ACLR_F(TechType.WCDMA_SETUP);
            }
            reducerACLR.update(strCMD, action, store);

            if(reducerSEM == null){
                reducerSEM = new ParameterReducer_SP_SEM_F(TechType.WCDMA_SETUP);
            }
            reducerSEM.update(strCMD, action, store);

            if(reducerSE == null){
                reducerSE = new ParameterReducer_SP_SE_F(TechType.WCDMA_SETUP);
            }
            reducerSE.update(strCMD, action, store);


            if(reducerCDP == null){
                reducerCDP = new ParameterReducer_WCDMA_CDP_F();
            }
            reducerCDP.update(strCMD, action, store);


            if(reducerPOLAR_V == null){
                reducerPOLAR_V = new ParameterReducer_WCDMA_POLAR_V_F();
            }
            reducerPOLAR_V.update(strCMD, action, store);

        } else if(CommonReducer_F.IsCommonParameter(strCMD)){
            //Instrument 환경에 대한 핸들링 로직
            data = CommonReducer_F.ChangeCommonParameter.call(strCMD, action, store, techType, mType);
        } else if (strCMD.equals("STD_PROFILE")) {
            // STD_PROFILE goes to the five spectrum sub-reducers only, not to CDP or POLAR_V.
            data = action.getData();
            reducerCP.update(strCMD, action, store);
            reducerOBW.update(strCMD, action, store);
            reducerACLR.update(strCMD, action, store);
            reducerSEM.update(strCMD, action, store);
            reducerSE.update(strCMD, action, store);
            // On success the action is linked to two follow-ups: a SET_PARM on
            // "<tech>:LIMIT:UPDATE_ARGUMENT", then a "<tech>:MODE_SETUP" message.
            action.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":LIMIT" + ":UPDATE_ARGUMENT", true, false))
                    .setLink(AppController_CSA.INSTANCE.SendMessage(TechType.GetTechString(techType) + ":MODE_SETUP", null, false));

            //다음에 와야할 Action을 검사하는 루틴
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
        } else if(CommonReducer_F.MatchFirstSection(strCMD, ":", "CDP")){
            // The matched section is stripped with RemoveTargetCommand before forwarding, and the
            // sub-reducer's result becomes this call's result.
            strCMD = RootReducer_F.RemoveTargetCommand(strCMD, "CDP");
            data = reducerCDP.update(strCMD, action, store);
        } else if(CommonReducer_F.MatchFirstSection(strCMD, ":", "POLAR_V")){
            strCMD = RootReducer_F.RemoveTargetCommand(strCMD, "POLAR_V");
            data = reducerPOLAR_V.update(strCMD, action, store);
        } else if(CommonReducer_F.MatchFirstSection(strCMD, ":", "CP")){
            strCMD = RootReducer_F.RemoveTargetCommand(strCMD, "CP");
            data = reducerCP.update(strCMD, action, store);
        } else if(CommonReducer_F.MatchFirstSection(strCMD, ":", "OBW")){
            strCMD = RootReducer_F.RemoveTargetCommand(strCMD, "OBW");
            data = reducerOBW.update(strCMD, action, store);
        } else if(CommonReducer_F.MatchFirstSection(strCMD, ":", "ACLR")){
            strCMD = RootReducer_F.RemoveTargetCommand(strCMD, "ACLR");
            data = reducerACLR.update(strCMD, action, store);
        } else if(CommonReducer_F.MatchFirstSection(strCMD, ":", "SEM")){
            strCMD = RootReducer_F.RemoveTargetCommand(strCMD, "SEM");
            data = reducerSEM.update(strCMD, action, store);
        } else if(CommonReducer_F.MatchFirstSection(strCMD, ":", "SE")){
            strCMD = RootReducer_F.RemoveTargetCommand(strCMD, "SE");
            data = reducerSE.update(strCMD, action, store);
        }else if(strCMD.equals("CF:PREV")){
            data = action.getData();
            // CF:PREV is refused only while the measurement type is SP_HD; the payload is still
            // returned either way.
            if(mType == MeasurementType.SP_HD) {
                action.setResult(Action_F.ActionResult.FAILED);
            } else {
                action.setResult(Action_F.ActionResult.SUCCESS);
            }

        } else if(strCMD.equals("BAND_NUMBER")){
            data = action.getData();
            action.setResult(Action_F.ActionResult.SUCCESS);
        }

        // Data is null when no branch matched, after INIT, or when a matched branch's action
        // carried null data; all of these reach updateLimitStandardAction.
        if(data == null){
            //위에서 표식이 되지 않을 경우 정의된 공통 케이스를 처리한다.
            data = ParameterReducer_SP_F.updateLimitStandardAction(strCMD, action, store, techType);
        }

        return data;
    }
}
