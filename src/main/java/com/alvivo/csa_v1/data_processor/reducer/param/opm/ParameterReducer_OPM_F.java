/*
 * Handles the parameter actions for one tech type, picked by the action type string. "INIT" only
 * marks the action as a success. "WAVE_LENGTH", "LOWER_LIMIT" and "UPPER_LIMIT" return the
 * action's data as the result and mark success. Any other type returns null and leaves the
 * action's result unchanged.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.opm;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;

public class ParameterReducer_OPM_F implements IReducer_F{

    private TechType techType;

    public ParameterReducer_OPM_F(TechType type){
        this.techType = type;
    }

    @Override
    public Object update(String APP_CAH_PROTOCOL_ACTION_TYPE, Action_F action_f, Store_F store_f) {

        CommonReducer_F.GetCurrentTechStr(techType);

        Object res = null;
        switch(APP_CAH_PROTOCOL_ACTION_TYPE)
        {
            case "INIT":
            {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
            break;

            case "WAVE_LENGTH":
                res = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                // Only a wavelength change asks the controller to send the current mode setup
                // event; the two limit keys just return their data.
                AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                break;
            case "LOWER_LIMIT":
                res = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "UPPER_LIMIT":
                res = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
                break;


        }
        return res;
    }
}
