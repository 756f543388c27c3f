/*
 * Runs each time the monitor alarm fires. If the Wi-Fi AP is off while the store reports a
 * connected non-USB socket, it asks the controller to mark the device disconnected and
 * re-initialise the connection. It then re-arms itself 3 seconds later and pings the main activity
 * with a local broadcast. If no receiver takes the ping, it turns the AP off when on, or cancels
 * the alarm when off, and clears all notifications.
 */
package com.alvivo.csa_v1;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvivo.SocketState;
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

public class MonitorAlarmReceiver extends BroadcastReceiver
{
    private AlarmManager	alarmMgr;
    private PendingIntent alarmIntent;

    @Override
    public void onReceive(Context context, Intent intent) {

        WifiApManager wm = new WifiApManager(context, null);
        boolean ap_enabled = wm.isWifiApEnabled();

        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);
        Intent intent_broadcast = new Intent(context, MonitorAlarmReceiver.class);
        // Request code 0 and flags 0 match MoiterAlarmCancel, so either place can cancel this
        // alarm.
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent_broadcast, 0);

        System.err.println("[MonitorAlarmReceiver] WiFi AP " + ap_enabled);

        if(ap_enabled == false)
        {
            Store_F store = AppController_CSA.INSTANCE.GetDataStore();
            if(store != null)
            {
                // Defaults cover missing keys; stored values of another type throw
                // ClassCastException.
                SocketState state = (SocketState) store.GetData("SOCKET:STATE", SocketState.CONNECT_NONE);
                boolean isUSBSockConn = (boolean) store.GetData("USB:SOCKET:CONN:OK", false);
                System.err.println("[MonitorAlarmReceiver] SocketState " + state);

                // Only a non-USB connection that still reads CONNECTED is reset once the AP is
                // off.
                if (!isUSBSockConn && state == SocketState.CONNECTED) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:IS_CONNECTED", false, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:PRE_INIT", null, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:INIT", null, true);
                }
            }
        }

        // set is one-shot, so each delivery schedules the next one 3 * 1000 = 3000 ms later,
        // waking the device if needed.
        alarmMgr.set(AlarmManager.ELAPSED_REALTIME_WAKEUP, SystemClock.elapsedRealtime() + 3 * 1000, alarmIntent);

        Intent 			intent_2				= new Intent("main-activity-broadcast");
        boolean 		is_sent					= false;
        intent_2.putExtra("message", "Are you alive?");

        // Returns false when no registered receiver matches the action, which marks the main
        // activity as gone.
        is_sent = LocalBroadcastManager.getInstance(context).sendBroadcast(intent_2);

        if(is_sent == false)
        {
            // With no listener, the first tick with the AP on turns it off but keeps the re-armed
            // alarm; the next tick sees the AP off and cancels it.
            if(ap_enabled)
            {
                wm.setWifiApEnabled(null, false);
                System.err.println("[MonitorAlarmReceiver] WiFi AP off");
            }
            else
            {
                alarmMgr.cancel(alarmIntent);
                System.err.println("[MonitorAlarmReceiver] cancel");
            }

            AndroidUtils.NotificationBarAllCancel(context);
        }
    }
}
