/*
 * Retries setting the Wi-Fi access point SSID, driven by a stream of integer tick counts. Each
 * onNext checks the elapsed count and the connector's state, then either finishes or calls onError
 * with a message code. onError reads that code as a command: turn AP mode on, push the SSID again,
 * wait, or give up. onError is called here as a plain method, so the subscription stays alive
 * until onCompleted or the expiry path calls unsubscribe.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.net.DevConnectorForWIFIAP;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;

import rx.Subscriber;

class WifiApSsidSetSubscriber extends Subscriber<Integer> {
    final SYSDevReducer_F reducer;
    final String ssid;
    final DevConnectorForWIFIAP connector;


    WifiApSsidSetSubscriber(final SYSDevReducer_F reducer, final String ssid, final DevConnectorForWIFIAP connector) {
        super();
        this.reducer = reducer;
        this.ssid = ssid;
        this.connector = connector;
    }

    @Override
    public void onCompleted() {
        System.err.println("[WIFI_AP] SSID SET COMPLETED");
        // Success dispatches the new SSID as a SYS action, linked to a UI INIT action and then a
        // save action, so the UI resets before the SSID is saved.
        AppController_CSA.INSTANCE
                .ActInit(E_ProtocolActionType.SYS_ACTION, "WIFI:AP:SSID", ssid, true)
                .setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "INIT", null, false))
                .setLink(AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:SAVE", null, false));

        unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();

        // Only EXPIRE unsubscribes; the other cases act and then wait for the next tick.
        switch (e.getMessage()){
            // The AP is not yet in a settable state, so nothing is pushed on this tick.
            case "WIFI:AP:SSID:STATE:SETTABLE":
                break;
            case "WIFI:AP:SSID:SET:ON":
                connector.SetWifiApMode(true);
                break;
            case "WIFI:AP:SSID:SET:RUN":
                connector.SetWifiApSSID(ssid);
                break;
            case "WIFI:AP:SSID:SET:EXPIRE":
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_ap_setting_impossible), true);
                unsubscribe();
                break;
        }
        System.err.println("[WIFI_AP] SSID SET ERROR RE-TRY");

    }

    @Override
    public void onNext(Integer count) {
        System.err.println("[WIFI_AP] SSID SET ERROR RE-TRY COUNT = " + count);
        // Count 121 expires. At exactly 60 with AP off, AP mode is requested and the same tick
        // still goes on to the settable check.
        if(count > 120){
            onError(new Exception("WIFI:AP:SSID:SET:EXPIRE"));
            return;
        }else if(count == 60 && !connector.getWifiAPManager().isWifiApEnabled()){
            onError(new Exception("WIFI:AP:SSID:SET:ON"));
        }

        if(!connector.IsSettableWifiAPState()){
            onError(new Exception("WIFI:AP:SSID:STATE:SETTABLE"));
        }else{
            String currentSSID_OS = connector.getWifiAPManager().GetWifiApSSID();
            boolean isSetCompleted = ssid.equals(currentSSID_OS);
            if(isSetCompleted){
                onCompleted();
            }else{
                onError(new Exception("WIFI:AP:SSID:SET:RUN"));
            }
        }

    }
}
