/*
 * Handles parameter-change actions for the UNF spectrum measurement of one technology, choosing a
 * branch from the processed action key. Most branches return the action's data as the changed
 * value and mark the action SUCCESS. Trace-type, trace-mode and detector keys also send a UI
 * message indexed by the selected trace, which is read back from the store. Measure parameters go
 * to the common handler. Keys that no branch matches mark the action FAILED and return null.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

public class ParameterReducer_SP_UNF_F implements IReducer_F {

    /**
     * Technology this reducer serves. It sets the key prefix built in update and is passed to the
     * common parameter handler.
     */
    private TechType techType;

    public ParameterReducer_SP_UNF_F(TechType tType){
        techType = tType;
    }

    /**
     * Action 을 기반으로 param 정보를 변경함.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {

        // Prefix for every UI message key sent below, the current technology string followed by
        // ":UNF:", so the selected-trace key reads "<tech>:UNF:TRACE_SEL_IDX".
        String techMeasStr = CommonReducer_F.GetCurrentTechStr(techType) + ":UNF:";
        MeasurementType type = MeasurementType.SP_UNF;
        Object changedData = null;

        // Param convert
        if (processedStr.equals("INIT")) {

            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else  if( CommonReducer_F.IsMeasureParameter(processedStr) ) {

            // This test comes before every specific key below, so the common handler takes any key
            // it accepts, even one a later branch would also match.
            changedData = CommonReducer_F.ChangeCommonParameter.call(processedStr, action_f, store_f, techType, MeasurementType.SP_UNF);

        } else if (processedStr.equals("RELOAD")) {

            // Reload succeeds but turns off storing for the action, and changedData stays null.
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        } else if (processedStr.equals("THRESHOLD:PEAK")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // The result is set to SUCCESS first, so the message helper sees a successful action.
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        } else if (processedStr.equals("THRESHOLD:SPUR")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);

        } else if (processedStr.equals("PEAK:TOUCH_SEARCH")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if (processedStr.equals("TRACE_SEL_IDX")) {

            // The trace type, mode and detector branches read this selection back from the store
            // under the same techMeasStr key.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Send message to UI
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(techMeasStr+"TRACE_SEL_IDX", changedData, false));

        } else if (processedStr.contains("TRACE_TYPE")) {

            // This is matched with contains, not equals, so any key holding TRACE_TYPE lands here;
            // TRACE_SEL_IDX was already matched exactly above.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // The stored selection becomes the message index. With trace 2 selected, the key sent
            // is "<tech>:UNF:TRACE_TYPE[2]", and the returned link is kept on the action.
            int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+"TRACE_SEL_IDX")).intValue();

            // Send message to UI
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage( String.format("%s[%d]",techMeasStr+"TRACE_TYPE", sel_idx), changedData, false ));

        } else if (processedStr.contains("TRACE_MODE")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
            // Same indexing as the trace-type branch, so trace 1 selected gives
            // "<tech>:UNF:TRACE_MODE[1]".
            int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+"TRACE_SEL_IDX")).intValue();
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(String.format("%s[%d]",techMeasStr+"TRACE_MODE", sel_idx), changedData, false));

        } else if (processedStr.contains("DETECTOR_TYPE")) {

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

            // Same indexing again, so trace 0 selected gives "<tech>:UNF:DETECTOR_TYPE[0]".
            int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(techMeasStr+"TRACE_SEL_IDX")).intValue();

            // Send message to UI
            action_f.setLink(AppController_CSA.INSTANCE.SendMessage(String.format("%s[%d]",techMeasStr+"DETECTOR_TYPE", sel_idx), changedData, false));

        } else if( processedStr.equals("MEAS:SWEEP_TIME") ){

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if( processedStr.equals("MARKER:SELECT") ){

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if( processedStr.contains("MARKER:TYPE") ){

            // Matched with contains, so longer keys holding MARKER:TYPE also land here, while
            // MARKER:SELECT and MARKER:LIST need an exact match.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else if( processedStr.equals("MARKER:LIST") ){

            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);

        } else {
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    }
}
