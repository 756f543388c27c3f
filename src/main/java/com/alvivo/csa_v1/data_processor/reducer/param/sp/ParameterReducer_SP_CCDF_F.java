/*
 * Handles the parameter actions for the CCDF power measurement. "INIT" succeeds, and measure
 * parameters that CommonReducer_F recognises go to its shared ChangeCommonParameter tagged
 * SP_PWR_CCDF. Keys whose first ':' section is INFO_BW, MEAS_INTERVAL, MEAS_CYCLE or COUNT return
 * the action's data. Any other key is marked FAILED.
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

public class ParameterReducer_SP_CCDF_F implements IReducer_F {
    private TechType techType;

    public ParameterReducer_SP_CCDF_F(TechType type){
        this.techType = type;
    }

    @Override
    public Object update(String APP_CAH_PROTOCOL_ACTION_TYPE, Action_F action_f, Store_F store_f) {
        Object res = null;
        // The current measurement is read once, so every branch below compares against the same
        // value.
        MeasurementType measurementType = AppController_CSA.INSTANCE.getMeasureType();
        if(APP_CAH_PROTOCOL_ACTION_TYPE.equals("INIT"))
        {
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        }else if(CommonReducer_F.IsMeasureParameter(APP_CAH_PROTOCOL_ACTION_TYPE)){
            res = CommonReducer_F.ChangeCommonParameter.call(APP_CAH_PROTOCOL_ACTION_TYPE,action_f,store_f,this.techType,MeasurementType.SP_PWR_CCDF);
        } else if(CommonReducer_F.MatchFirstSection(APP_CAH_PROTOCOL_ACTION_TYPE,":","INFO_BW"))
        {
            res = action_f.getData();
            // Only when CCDF is the active measurement is the success check and message sent;
            // otherwise the data is returned and the action's result is left as it was.
            if(measurementType == MeasurementType.SP_PWR_CCDF) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if(CommonReducer_F.MatchFirstSection(APP_CAH_PROTOCOL_ACTION_TYPE,":","MEAS_INTERVAL"))
        {
            res = action_f.getData();
            if(measurementType == MeasurementType.SP_PWR_CCDF) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if(CommonReducer_F.MatchFirstSection(APP_CAH_PROTOCOL_ACTION_TYPE,":","MEAS_CYCLE"))
        {
            res = action_f.getData();
            if(measurementType == MeasurementType.SP_PWR_CCDF) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }else if(CommonReducer_F.MatchFirstSection(APP_CAH_PROTOCOL_ACTION_TYPE,":","COUNT"))
        {
            res = action_f.getData();
            if(measurementType == MeasurementType.SP_PWR_CCDF) {
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action_f);
            }
        }
        else
        {
            // Reached only when none of the checks above matched, so unknown keys fail rather than
            // passing silently.
            action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return res;
    }

}
