/*
 * Handles LTE downlink power parameter actions. INIT always succeeds; SCALE, SYMBOL and SUB_FRAME
 * are changed within their range by the shared common reducer; any other type fails. Only the
 * range-change cases can return a non-null result.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.lte;

import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

public class ParameterReducer_LTE_DL_PWR_SP_F implements IReducer_F {
    private TechType techType;

    public ParameterReducer_LTE_DL_PWR_SP_F(TechType techType) {
        this.techType = techType;
    }

    @Override
    public Object update(String type, Action_F action, Store_F store) {
        Object resultObj = null;

        switch (type){
            case "INIT":
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;

            case "SCALE":
            case "SYMBOL":
            case "SUB_FRAME":
                // The range check and update are delegated, and their return value becomes this
                // reducer's result.
                resultObj = CommonReducer_F.ChangeParameterWithRange.call(action, store);
                // Runs after the change so that it sees the result the range helper set on the
                // action.
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);

                break;
            // Unknown types fail and return null, with no fallback handler.
            default :
                action.setResult(Action_F.ActionResult.FAILED);
                break;
        }

        return resultObj;
    }
}
