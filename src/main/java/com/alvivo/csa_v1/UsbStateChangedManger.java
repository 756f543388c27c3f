/*
 * Listens for the system USB state broadcast and, on each change, runs a callback stored in the
 * shared data store under a fixed key, then records the cable state as an app flag.
 * RegisterReceiver must run before any broadcast is seen, and UnRegisterReceiver does nothing
 * until it has. A separate helper waits three seconds on a timer thread and then enables the
 * hotspot if the app reports no connection.
 */
package com.alvivo.csa_v1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.util.Timer;
import java.util.TimerTask;

import rx.functions.Action1;

public class UsbStateChangedManger {
    Context context;
    /**
     * Tracks whether mMessageReceiver is registered, so a second unregister never reaches
     * Context.unregisterReceiver, which throws for a receiver that is not registered.
     */
    private boolean isRegister = false;

    public UsbStateChangedManger(Context context) {
        this.context = context;
    }

    public void RegisterReceiver()
    {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("android.hardware.usb.action.USB_STATE");
        context.registerReceiver(mMessageReceiver, intentFilter);
        isRegister  = true;
    }

    public void UnRegisterReceiver()
    {
        if(isRegister) {
            context.unregisterReceiver(mMessageReceiver);
            isRegister = false;
        }
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            if(action!=null) {
                try {
                    if (action.equals("android.hardware.usb.action.USB_STATE") && intent.getExtras() != null) {
                        // A missing "connected" extra reads as false, so it is handled as a
                        // disconnect.
                        if (intent.getExtras().getBoolean("connected")) {
                            UsbConnectedAction();
                        } else {
                            UsbDisconnectedAction();
                        }
                    }
                }catch (Exception e)
                {
                    // Any failure in the callbacks, including a non-Action1 object stored under
                    // the key, is printed here and dropped, so onReceive does not throw.
                    e.printStackTrace();
                }
            }
        }
    };


    private void UsbConnectedAction()
    {
        //USB 연결 시 필요한 동작
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The stored object is cast without a type check. If nothing is stored under the key, the
        // callback does not run and the connected flag is not set to 1.
        Action1<IDataStore> okAction = (Action1)store_f.GetData("USB:CHECK:OK:ACTION");

        if(okAction != null ) {
            okAction.call(store_f);
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_CABLE_CONNECTED, 1);
        }
    }

    private void UsbDisconnectedAction()
    {
        //USB 연결 끊어지면 필요한 동작
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // Mirrors the connect path: the flag drops to 0 only when a fail callback is present in
        // the store.
        Action1<IDataStore> failAction = (Action1)store_f.GetData("USB:CHECK:FAIL:ACTION");

        if(failAction != null) {
            failAction.call(store_f);
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.DEVICE_USB_CABLE_CONNECTED, 0);
        }
    }


    private void TurnOnHotspotIfDisconnected()
    {
        final int DELAY_WHILE_HOTSPOT_TURN_OFF = 3000;

        // Each call makes a new Timer, and with it a new thread, which fires once after
        // DELAY_WHILE_HOTSPOT_TURN_OFF, that is 3000 ms.
        Timer timer = new Timer();
        TimerTask timerTask = new TimerTask() {

            @Override
            public void run()
            {
                // Runs on the Timer's thread. The hotspot is enabled with a null configuration
                // only if the app reports no connection at that moment.
                if(! AppController_CSA.INSTANCE.IsConnected())
                {
                    WifiApManager wifiApManager = new WifiApManager(AppController_CSA.INSTANCE.mActivity, null);
                    wifiApManager.setWifiApEnabled(null, true);
                }
            }

        };
        timer.schedule(timerTask, DELAY_WHILE_HOTSPOT_TURN_OFF);//지연을 위한 코드
    }
}
