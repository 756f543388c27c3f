/*
 * Handles parameter-change actions for the LTE downlink error-vector measurement and returns the
 * value to store for each feature. SYMBOL, SCALE and SUB_FRAME go through the shared range-checked
 * setter, and the outcome is then passed to ParameterReducer_F. SUB_CARRIER and MARKER:ACTION pass
 * their data through unchanged. STD_PROFILE also recomputes the allowed centre-frequency window
 * from the chosen profile and resets the stored centre frequency if it now falls outside that
 * window.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.lte;

import android.util.Log;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Locale;

public class ParameterReducer_LTE_DL_ERR_V_F implements IReducer_F {


    private TechType techType;

    public ParameterReducer_LTE_DL_ERR_V_F(TechType techType) {
        this.techType = techType;
    }

    /**
     * Returns the value for the store, or null for INIT and for unknown features; every path sets
     * the action's result.
     */
    @Override
    public Object update(String feature, Action_F action, Store_F storeF) {
        Object data = null;

        switch (feature) {
            case "INIT":
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "SYMBOL":
                // The value comes from CommonReducer_F, so any range checking for this key happens
                // there.
                data = CommonReducer_F.ChangeParameterWithRange.call(action, storeF);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                break;
            case "SCALE":
                data = CommonReducer_F.ChangeParameterWithRange.call(action, storeF);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                break;
            case "SUB_FRAME":
                data = CommonReducer_F.ChangeParameterWithRange.call(action, storeF);
                ParameterReducer_F.CheckActionSuccessAndSendMessage(action);
                break;
            // Accepted as given, with no range check.
            case "SUB_CARRIER":
                data = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            case "MARKER:ACTION":
                data = action.getData();
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            // The profile index is always stored and always reported as SUCCESS. The frequency
            // window is only recomputed while the measurement type is LTE_DL_ERROR_VECTOR.
            case "STD_PROFILE":
                data = action.getData();
                if(AppController_CSA.INSTANCE.getMeasureType() == MeasurementType.LTE_DL_ERROR_VECTOR){
                    // The action data is an index into the LTE standard profile table, not the
                    // bandwidth itself.
                    int idx = NumbersUtil.convertType(int.class, data).intValue();
                    double stdValue = ParameterDefineSettingCSA.getLteStdProfileValue(idx);
                    Log.d("LTECA", "ParameterReducer_LTE_DL_ERR_V_F, STD_PROFILE, stdProfileValue : " + stdValue);
                    // Allowed centre frequency range in MHz, narrowed by half the profile bandwidth
                    float fminFreq = (float) ((stdValue/2) + 2);
                    // Example with stdValue 20 in the non-2x build: min is 20/2+2 = 12 and max is
                    // 7498-10 = 7488.
                    float fmaxFreq = (float) ((FeatureCSA.is2xApp()?19998d:7498d) - (stdValue/2));
                    // "LTE:CF" is kept in Hz, so dividing by 1E06 makes it comparable to the MHz
                    // bounds.
                    float currentFreq = (float)(NumbersUtil.convertType(float.class, storeF.GetData("LTE:CF")).floatValue()/1E06);
                    Log.d("LTECA", "ParameterReducer_LTE_DL_ERR_V_F, STD_PROFILE, freqMin : " + fminFreq + ", freqMax : " + fmaxFreq + ", freq : " + currentFreq);
                    if ((currentFreq < fminFreq || currentFreq > fmaxFreq)) {
                        Log.d("LTECA", "ParameterReducer_LTE_DL_ERR_V_F, STD_PROFILE, freq range out.");
                        // The centre frequency is reset to 1E09 before the new MIN/MAX are
                        // written, and a toast then shows the new limits.
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF", 1E09, true);
                        String str = String.format(Locale.ENGLISH, "Data is range out.(%.2f ~ %.2f)", fminFreq, fmaxFreq);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", str, true);
                    }
                    // The bounds are converted back from MHz to Hz to match the units of "LTE:CF".
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MIN", fminFreq*1E06, true);
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "LTE:CF:MAX", fmaxFreq*1E06, true);
                }
                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            // Any feature not listed here marks the action FAILED and returns null.
            default:
                action.setResult(Action_F.ActionResult.FAILED);
                break;
        }

        return data;
    }

}
