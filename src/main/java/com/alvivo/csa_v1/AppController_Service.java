/*
 * Foreground Android service that hosts the app controller. On creation it posts an ongoing
 * notification and enters the foreground. A start intent without an action initializes
 * AppController_CSA, and the "EXIT" action runs a fixed shutdown sequence and then kills the
 * process. Binding returns a Binder that only does default transaction handling, and a static
 * helper cancels the monitor alarm.
 */
package com.alvivo.csa_v1;

import android.app.AlarmManager;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Binder;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import androidx.core.app.NotificationCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvivo.R;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class AppController_Service extends Service {

    /**
     * Passes every transaction to the default Binder handling, so clients get an IBinder but no
     * custom calls.
     */
    private final IBinder mBinder = new Binder() {

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply,
                                     int flags) throws RemoteException {
            return super.onTransact(code, data, reply, flags);
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        System.err.println("[SERVICE] CREATE : " + this);

        // Notification 등록
        ShowNotificationBarServiceStart();
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        System.err.println("[SERVICE] START COMMAND : " + this + ", " + intent.getAction());

        // A null action initializes the controller. A non-null action other than "EXIT" does
        // nothing.
        if (intent.getAction() != null) {
            // 종료 처리
            if (intent.getAction().equals("EXIT")) {

                // Shutdown clears notifications, stops measurement, stops timers, releases sounds,
                // saves Wi-Fi AP settings and unregisters the receiver, all before any thread is
                // interrupted.
                AndroidUtils.NotificationBarAllCancel(AppController_CSA.INSTANCE.GetContext());


                // Measurement Start 멈추기
                AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);

                /* 주기적인 제어로 작동되는 스레드 종료 */
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:ALLSTOP", null, true);

                /* 사운드 풀 해제 */
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:RELEASE", null, true);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:SAVE", null, true);

                LocalBroadcastManager.getInstance(AppController_CSA.INSTANCE.GetContext()).unregisterReceiver(SYSMainReducer_F.mMessageReceiver);


                // Sets the interrupt flag on every live thread in the process, this one included.
                for (Thread th : Thread.getAllStackTraces().keySet()) {
                    th.interrupt();
                }

                stopService(new Intent(getApplicationContext(), AppController_Service.class));

                // Clears the run flag, unregisters the USB receiver and resets the started flag,
                // then sends disconnect and exits the controller before finishing the activity.
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.SERVICE_RUN, 0);

                // 프로그램이 죽기전에 UsbState 리시버 등록을 취소한다.
                AppController_CSA.INSTANCE.mUsbStateChangedManger.UnRegisterReceiver();

                Application_CSA.mServiceStarted = false;

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:DISCONNECT", null, true);

                AppController_CSA.INSTANCE.exit();

                AppController_CSA.INSTANCE.mActivity.finish();

                // Ends the process; System.exit follows as a second path out.
                android.os.Process.killProcess(android.os.Process.myPid());
                System.exit(0);


            }
        } else {
            AppController_CSA.INSTANCE.init(getApplication());
        }

        // START_NOT_STICKY tells Android not to recreate the service after it is killed.
        return START_NOT_STICKY;
    }

    @Override
    public void onDestroy() {
        System.err.println("[SERVICE] DESTROY : " + this);
        super.onDestroy();
    }


    @Override
    public IBinder onBind(Intent intent) {

        System.err.println("[SERVICE] ACTIVITY RESULT : ACTION =" + intent.getAction());
        // Every bind returns the same binder instance.
        return mBinder;
    }

    public static void moiterAlarmCancel(Context context)
    {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent intent = new Intent(context, MonitorAlarmReceiver.class);
        // Cancelling matches an alarm whose PendingIntent has the same receiver class and request
        // code 0.
        PendingIntent alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        alarmMgr.cancel(alarmIntent);
    }

    private void ShowNotificationBarServiceStart() {

        // Android requires a non-zero id for startForeground.
        int nidx = 1234;
        String contentText = "";
        String strNId = "ServiceStartNotification";

        Resources res = getApplicationContext().getResources();
        Intent notificationIntent = new Intent(getApplicationContext(), MainActivity.class);
        notificationIntent.putExtra("notificationId", 9999); //전달할 값
        // FLAG_UPDATE_CURRENT replaces the extras of an existing matching PendingIntent with the
        // current ones.
        PendingIntent contentIntent = PendingIntent.getActivity(getApplicationContext(), 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        //Notification을 다 지움
        AndroidUtils.NotificationBarAllDelete(getApplicationContext());

        NotificationManager notificationManager = (NotificationManager) getApplicationContext().getSystemService(NOTIFICATION_SERVICE);
        // Channel id and name are the same string. Creating a channel whose id already exists
        // keeps it, so repeating this on every start is harmless.
        NotificationChannel notificationChannel = new NotificationChannel(strNId, strNId, android.app.NotificationManager.IMPORTANCE_DEFAULT);
        notificationChannel.enableVibration(true);
        notificationManager.createNotificationChannel(notificationChannel);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(getApplicationContext(), strNId);

        int smallIcon;
        int bigIcon;

        // The 4x check wins over the 2x check, and any other build uses the psa icons.
        if (FeatureCSA.is4xApp()) {
            smallIcon = R.drawable.ixa4_launcher;
            bigIcon = R.drawable.ixa4_launcher;
        } else if (FeatureCSA.is2xApp()) {
            smallIcon = R.drawable.ixa2_launcher;
            bigIcon = R.drawable.ixa2_launcher;
        } else {
            smallIcon = R.drawable.psa_launcher;
            bigIcon = R.drawable.psa_launcher;
        }

        String title = FeatureCSA.getAppName() + " is Starting...";

        // Ongoing with auto-cancel off, so the user cannot swipe the notification away while the
        // service runs.
        builder.setContentTitle(title)
                .setContentText(contentText)
                .setTicker("")
                .setSmallIcon(smallIcon)
                .setLargeIcon(BitmapFactory.decodeResource(res, bigIcon))
                .setContentIntent(contentIntent)
                .setAutoCancel(false)
                .setWhen(System.currentTimeMillis())
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setOngoing(true)
                .setCategory(Notification.CATEGORY_MESSAGE)
                .setPriority(Notification.PRIORITY_DEFAULT)
                .setVisibility(Notification.VISIBILITY_PUBLIC)
                .setChannelId(strNId);

        startForeground(nidx, builder.build());
    }
}
