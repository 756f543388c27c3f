/*
 * Reduces wifi-scan setup parameter actions into data for the store. "INIT" passes the action's
 * data through. "STATE" starts or stops the shared scan service, posts a menu title update whose
 * text depends on whether wifi-scan setup is the app's current tech, and links a menu reload
 * action to the result. Any other key is marked FAILED and returns null.
 */
package com.alvivo.csa_v1.data_processor.reducer.param.wifi_scan;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.service.WifiScanService;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

public class ParameterReducer_WIFI_SCAN_F implements IReducer_F {
    /**
     * Fixed tech value passed to the common current-tech lookup at the start of each update.
     */
    private TechType techType = TechType.WIFI_SCAN_SETUP;


    @Override
    public Object update( String processedStr, Action_F action_f, Store_F store_f) {

        Object changedData =null;

        CommonReducer_F.GetCurrentTechStr(techType);

        // Dispatches on the key; the returned object is the changed data, and it stays null for an
        // unknown key.
        switch (processedStr){

            case "INIT":
                changedData = action_f.getData();
                action_f.setResult(Action_F.ActionResult.SUCCESS);

            break;

            case "STATE": {
                WifiScanService wifiScanService = WifiScanService.INSTANCE;

                changedData = action_f.getData();
                // The payload is converted to int and only 1 means on: a payload of 1 starts
                // scanning with the main activity, while 0 or any other number stops it.
                if (NumbersUtil.convertType(int.class, changedData) == 1) {
                    // on
                    wifiScanService.startScan(AppController_CSA.INSTANCE.mActivity);
                    // The title text with a true flag is sent only while wifi-scan setup is the
                    // current tech; otherwise an empty title with a false flag is sent.
                    if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.WIFI_SCAN_SETUP) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_wifi_scan_processing), true), true);
                    }else{
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList("", false), true);
                    }
                } else {
                    // off
                    wifiScanService.stopScan();
                    if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.WIFI_SCAN_SETUP) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList(AppController_CSA.INSTANCE.mActivity.getString(R.string.msg_wifi_scan_start), true), true);
                    }else{
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:TITLE_UPDATE", Lists.newArrayList("", false), true);
                    }

                }

                action_f.setResult(Action_F.ActionResult.SUCCESS);
                // The reload action is issued after the result is set, and its return value is
                // attached to this action as its link.
                action_f.setLink( AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, false) );
                break;
            }


            default:
                action_f.setResult(Action_F.ActionResult.FAILED);
        }

        return changedData;
    }
}
