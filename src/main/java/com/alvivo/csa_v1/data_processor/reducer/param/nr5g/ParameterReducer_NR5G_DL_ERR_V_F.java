/*
 * Handles parameter actions for a downlink measurement by matching the action name in update. INIT
 * reports success, and SUB_CARRIER, SYNC_FLAG and MARKER:ACTION return the incoming data
 * unchanged. SYMBOL, SCALE, SUB_FRAME and SLOT go through the shared range-checked change,
 * followed by a success check that sends a message. Any other name is marked as failed. The
 * constructor ignores its technology argument, so the class keeps no state between calls.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.nr5g;

import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

public class ParameterReducer_NR5G_DL_ERR_V_F implements IReducer_F {

    public ParameterReducer_NR5G_DL_ERR_V_F(TechType tech) {

    }

    @Override
    public Object update(String proc, Action_F link, Store_F dataStore) {
        Object ret_val = null;

        switch (proc) {
            case "INIT": {
                link.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            case "SUB_CARRIER":
            case "SYNC_FLAG":
            case "MARKER:ACTION": {
                ret_val = link.getData();
                link.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            case "SYMBOL":
            case "SCALE":
            case "SUB_FRAME": {
                ret_val = CommonReducer_F.ChangeParameterWithRange.call(link, dataStore);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(link);
                break;
            }
            // SLOT takes exactly the same two steps as the group above: a range-checked store,
            // then the success check.
            case "SLOT": {
                ret_val = CommonReducer_F.ChangeParameterWithRange.call(link, dataStore);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(link);
                break;
            }
            // Unrecognized names fail and return null, since ret_val is never assigned on this
            // path.
            default: {
                link.setResult(Action_F.ActionResult.FAILED);
                break;
            }
        }

        return ret_val;
    }
}
