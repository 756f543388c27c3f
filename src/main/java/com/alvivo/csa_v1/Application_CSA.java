/*
 * Sets up the whole process: it wraps the base context through MainActivity.changeLanguage,
 * installs multidex, replaces the default uncaught-exception handler and registers activity
 * lifecycle callbacks that feed the app controller. The callbacks store the latest lifecycle step
 * in activityStatus. On start and stop they push the notification title and the foreground flag.
 * When the controller's own MainActivity is destroyed they clear its state, and when a
 * MainActivity is created after that they replay the recording and auto-test flags. The crash
 * handler writes a timestamped stack-trace file, switches the Wi-Fi AP off and shows a toast from
 * a looper thread, waits, stops the service and kills the process. Static helpers post the ongoing
 * notification, set its mode text and cancel the monitor alarm.
 */
package com.alvivo.csa_v1;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.os.Looper;
import android.util.Log;

import androidx.core.app.NotificationCompat;
import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.io.Writer;
import java.text.SimpleDateFormat;
import java.util.Date;

public class Application_CSA extends MultiDexApplication {

    /**
     * Fixed id for the ongoing notification, so each call to ShowNotificationBar replaces the one
     * already shown instead of adding another.
     */
    public static final int		NOTIFICATION_ID_IXA 			= 1234;

    public static boolean mServiceStarted = false;

    private Activity mCurrentActivity;
    /**
     * Set only when the controller's current MainActivity is destroyed; the next MainActivity
     * creation reads it to replay state, then clears it.
     */
    private boolean isActivityDestroyed = false;

    // Activity LifecycleCallbacks status
    private static int activityStatus = 5;

    @Override
    protected void attachBaseContext(Context base) {
        // The context returned by changeLanguage replaces base before attachment, so
        // application-level resource lookups go through it; MultiDex.install needs the attached
        // context and so follows the super call.
        super.attachBaseContext(MainActivity.changeLanguage(base));
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {

        System.err.println("[APPLICATION] CREATE : " + this.toString());

        // Installed before super.onCreate so a throw later in startup also reaches it; the
        // previous default handler is not kept or chained.
        Thread.setDefaultUncaughtExceptionHandler(new UncaughtExceptionHandlerApplication());

        super.onCreate();
        registerActivityLifecycleCallbacks(mActivityLifecycleCallbacks);

    }

    @Override
    public void onTerminate() {
        System.err.println("[APPLICATION] TERMINATE : " + this.toString());
        super.onTerminate();
    }

    @Override
    public void onLowMemory() {
        System.err.println("[APPLICATION] LOW MEMORY : " + this.toString());
        super.onLowMemory();
    }

    /**
     * Every activity in the process reports through these callbacks, but only MainActivity
     * instances change controller and destruction state.
     */
    private Application.ActivityLifecycleCallbacks mActivityLifecycleCallbacks = new Application.ActivityLifecycleCallbacks() {
        @Override
        public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            // Codes run 0 created, 1 started, 2 resumed, 3 paused, 4 stopped, 5 destroyed (also
            // the initial value). The field is static and shared by all activities, so when A
            // opens B the order A paused 3, B 0, 1, 2, then A stopped leaves 4 while B is on
            // screen.
            activityStatus = 0;
            System.err.println("[APPLICATION] ACTIVITY CREATED > " + activity.toString());

            if(activity instanceof MainActivity) {
                mCurrentActivity = activity;
                AppController_CSA.INSTANCE.setActivity(activity);

                // Replay happens only after onActivityDestroyed tore down the controller's
                // instance, such as a recreate while the process lives on.
                if(isActivityDestroyed == true)
                {
                    System.err.println("[APPLICATION] ACTIVITY RE-CREATED > " + activity.toString());

                    // Re-adds the activity under "ACTIVITY", whose entry was destroyed in
                    // onActivityDestroyed, with a HIDE:SPLASH action chained to it through
                    // setLink.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "ACTIVITY", mCurrentActivity, true)
                            .setLink(AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "HIDE:SPLASH", null, false));
                    // These flags live in the data store and outlive the activity, so each one
                    // that is still true is re-sent as true for the new UI. The casts expect
                    // Boolean values; any other stored type throws ClassCastException.
                    boolean isRecord = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:IS_RECORD", false);
                    if(isRecord == true)
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:IS_RECORD", true, true);

                    if((boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("GLOBAL_AUTO:TEST_STATE" , false) == true)
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_AUTO:TEST_PROCESS_CHECK", true, true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "KEEP_DIALOG:SHOW", true, true);
                }

                // Cleared on every MainActivity creation, so the replay runs once per teardown.
                isActivityDestroyed = false;
            }
        }

        @Override
        public void onActivityStarted(Activity activity) {
            activityStatus = 1;
            System.err.println("[APPLICATION] ACTIVITY STATRED > " + activity.toString());

            // The app name is read from the activity's resources; onActivityStopped sends the same
            // key with the background suffix, so the title follows the last started or stopped
            // activity.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:TITLE", activity.getResources().getString(R.string.app) + " is Running...", true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:ACTIVITY_FOREGROUND", true, true);
        }

        @Override
        public void onActivityResumed(Activity activity) {
            activityStatus = 2;
            System.err.println("[APPLICATION] ACTIVITY RESUMED > " + activity.toString());
        }

        @Override
        public void onActivityPaused(Activity activity) {
            activityStatus = 3;
            System.err.println("[APPLICATION] ACTIVITY PAUSED > " + activity.toString());
        }

        @Override
        public void onActivityStopped(Activity activity) {
            activityStatus = 4;
            System.err.println("[APPLICATION] ACTIVITY STOPED > " + activity.toString());

            // Paired with the ActInit in onActivityStarted: the foreground flag becomes false here
            // and true again on the next start.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:TITLE", activity.getResources().getString(R.string.app) + " is Running in Background...", true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:ACTIVITY_FOREGROUND", false, true);
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle outState) { }

        @Override
        public void onActivityDestroyed(Activity activity) {
            activityStatus = 5;
            System.err.println("[APPLICATION] ACTIVITY DESTOROYED > " + activity.toString());

            // Only the instance the controller currently holds triggers teardown, so destroying an
            // older or second MainActivity leaves the controller state alone.
            if(activity instanceof MainActivity  && (AppController_CSA.INSTANCE.mActivity != null && AppController_CSA.INSTANCE.mActivity.equals(activity)))
            {
                isActivityDestroyed = true;
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.ACTIVITY_RUN, 0);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION , "GRAPH:CLEAR", null, true);
                // Drops the "ACTIVITY" entry and all contents from the store; onActivityCreated
                // re-adds the entry when a new MainActivity appears.
                AppController_CSA.INSTANCE.GetDataStore().DestroyData("ACTIVITY");
                ContentsFactory.getInstance().SetContentsAllClear(AppController_CSA.INSTANCE.GetDataStore());

                // True when the destruction did not come from finish(), as with a configuration
                // change.
                if (activity.isFinishing() == false) {
                    activity.finish();
                    System.err.println("[APPLICATION] ACTIVITY FINISH > " + activity.toString());
                }
            }
        }
    };

    public boolean isActivityDestroyed() { return isActivityDestroyed; }
    /**
     * Returns the shared code 0–5 that the lifecycle callbacks last wrote.
     */
    public int getActivityStatus() { return activityStatus; }

    /**
     * printStackTrace already prints the "Caused by" chain, and the loop then prints each cause
     * again as its own trace, so an A caused by B yields A with B, followed by B alone.
     */
    private String getStackTrace(Throwable e) {

        final Writer result = new StringWriter();
        final PrintWriter printWriter = new PrintWriter(result);

        Throwable throwable = e;
        while (throwable != null) {
            throwable.printStackTrace(printWriter);
            throwable = throwable.getCause();
        }

        String stacktraceAsString = result.toString();
        printWriter.close();
        return stacktraceAsString;
    }

    /**
     * Runs on whichever thread threw, after logging the full chain, and always ends by killing the
     * process.
     */
    private class UncaughtExceptionHandlerApplication implements Thread.UncaughtExceptionHandler {
        @Override
        public void uncaughtException(Thread thread, Throwable e) {

            Log.e("Error", getStackTrace(e));

            // A toast needs a Looper, so a new thread prepares one. Looper.loop does not return
            // until quit, so this thread runs until the process is killed.
            new Thread() {
                @Override
                public void run() {
                    Looper.prepare();

                    // Switches the Wi-Fi access point off through WifiApManager before the process
                    // goes down.
                    WifiApManager apManager = new WifiApManager(getApplicationContext(), null);
                    apManager.setWifiApEnabled(null, false);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW_SHORT", getApplicationContext().getResources().getString(R.string.toast_abnormal_termination), true);

                    Looper.loop();
                }
            }.start();

            // Written on the crashing thread before the sleep, so the file is on disk before the
            // kill.
            makeException(e);

            try {
                // The 3000 ms pause gives the helper thread time to turn the AP off and show the
                // toast.
                Thread.sleep(3000);
            } catch (InterruptedException e1) {
                e1.printStackTrace();
            }

            // The service is stopped and SERVICE_RUN cleared before the kill, and the USB receiver
            // is unregistered as well.
            stopService(new Intent(getApplicationContext(), AppController_Service.class));
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.SERVICE_RUN, 0);

            AppController_CSA.INSTANCE.mUsbStateChangedManger.UnRegisterReceiver();

            android.os.Process.killProcess(android.os.Process.myPid());
            // Reached only if killProcess returns.
            System.exit(0);
        }

        /**
         * Prints the top trace once, with its causes, unlike getStackTrace. The file name follows
         * yyyyMMdd_HHmmss plus ".stacktrace", so two crashes in the same second write to one name
         * and FileWriter truncates the first.
         */
        private void makeException(Throwable e){
            Date currentTime = new Date(System.currentTimeMillis());
            String timestamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(currentTime);
            final Writer result = new StringWriter();
            final PrintWriter printWriter = new PrintWriter(result);
            e.printStackTrace(printWriter);
            String stacktrace = result.toString();
            printWriter.close();
            String filename = timestamp + ".stacktrace";

            writeToFile(stacktrace, filename);
        }

        private void writeToFile(String current, String filename) {

            String output_filePath = "";

            // XCAN_SETUP writes to its own folder; every other tech shares N_EXCEPTION_PATH.
            if(AppController_CSA.INSTANCE.getCurrentTech() == TechType.XCAN_SETUP)
                output_filePath = FeatureCSA.XCAN_EXCEPTION_PATH;
            else
                output_filePath = FeatureCSA.N_EXCEPTION_PATH;

            File logPath = new File(output_filePath);

            // The mkdirs result is ignored; if the folder can't be made, FileWriter throws and the
            // catch prints it, so no file is written but the handler goes on.
            logPath.mkdirs();
            try {
                BufferedWriter bos = new BufferedWriter(new FileWriter(output_filePath + "/" + filename));

                // The first line is the app version ending in CRLF, and the raw trace follows.
                bos.write(("Version : " + FeatureCSA.getAppFullVersion()) + "\r\n");
                bos.write(current);
                bos.flush();
                bos.close();

            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds the ongoing notification. Tapping it opens MainActivity, and its EXIT action sends an
     * "EXIT" intent to AppController_Service. Calling it again updates the same notification id.
     */
    public static void ShowNotificationBar(Context c, String title, String text, String tickerText)
    {
        Resources res = c.getResources();
        Intent notificationIntent = new Intent(c, MainActivity.class);

        // With request code 0 and FLAG_UPDATE_CURRENT, each call reuses one PendingIntent and
        // overwrites its extras.
        notificationIntent.putExtra("notificationId", 9999);

        PendingIntent contentIntent = PendingIntent.getActivity(
                c, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent snoozeIntent = new Intent(c, AppController_Service.class);
        snoozeIntent.setAction("EXIT");

        // Request code 9898 keeps this service intent apart from the activity intent.
        PendingIntent piSnooze = PendingIntent.getService(c, 9898, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        NotificationManager nm;
        Notification notification;
        nm = (NotificationManager)c.getSystemService(Context.NOTIFICATION_SERVICE);

        {
            final String CANAL_ID = "UpdateNotificationWithoutVibrationAndSound";
            final String CHANNEL_NAME = CANAL_ID;

            NotificationChannel notificationChannel = new NotificationChannel(CANAL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.enableVibration(false);
            notificationChannel.setVibrationPattern(new long[]{0});

            // Creating a channel whose id already exists does not change its importance, so repeat
            // calls keep the first settings.
            nm.createNotificationChannel(notificationChannel);

            NotificationCompat.Builder builder = new NotificationCompat.Builder(c, CANAL_ID);

            NotificationCompat.Action action = new NotificationCompat.Action.Builder(R.drawable.ic_tech_wcdma, "EXIT", piSnooze).build();
            int smallIcon, largeIcon;

            // The 4x check comes first, then 2x, and any other build uses the psa icon; the small
            // and large icons are always the same drawable.
            if(FeatureCSA.is4xApp()) {
                smallIcon = R.drawable.ixa4_launcher;
                largeIcon = R.drawable.ixa4_launcher;
            }
            else if(FeatureCSA.is2xApp()) {
                smallIcon = R.drawable.ixa2_launcher;
                largeIcon = R.drawable.ixa2_launcher;
            }
            else {
                smallIcon = R.drawable.psa_launcher;
                largeIcon = R.drawable.psa_launcher;
            }

            // Ongoing with auto-cancel off, so the user can't swipe it away and tapping it leaves
            // it posted.
            builder.setContentTitle(title)
                    .setContentText(text)
                    .setTicker(tickerText)
                    .setSmallIcon(smallIcon)
                    .setLargeIcon(BitmapFactory.decodeResource(res, largeIcon))
                    .setContentIntent(contentIntent)
                    .setAutoCancel(false)
                    .setWhen(System.currentTimeMillis())
                    .setOngoing(true)
                    .setCategory(Notification.CATEGORY_MESSAGE)
                    .setPriority(NotificationCompat.PRIORITY_LOW)
                    .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                    .setStyle(new NotificationCompat.BigTextStyle())
                    .addAction(action)
                    .setChannelId(CANAL_ID)
            ;

            notification = builder.build();
            nm.notify(NOTIFICATION_ID_IXA, notification);
        }
    }

    /**
     * Changes the notification mode text only while auto measurement is not running, meaning the
     * store value converted to int is 0, with 0 also the default when the key is absent. Three
     * setups get fixed labels; any other tech gives "Current Mode : <tech> / <measurement>".
     */
    public static void reloadMeasTypeChangeNotificationBar(Store_F store, TechType techType, MeasurementType measurementType ){
        String techName = TechType.GetTechString(techType);
        String measurementStr = MeasurementType.GetMeasString(measurementType);

        Integer isAutoRunning = NumbersUtil.convertType(int.class, store.GetData("AUTO:MEAS:IS_STARTED", 0));

        if(isAutoRunning == 0) {
            if (techType == TechType.AUTO_SETUP)
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE", "Current Mode : Auto Test", true);
            else if (techType == TechType.IH_SETUP)
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE", "Current Mode : Interference Finder", true);
            else  if (techType == TechType.PCI_SCAN_SETUP)
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE", "Current Mode : PCI Scan", true);
            else
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:NOTIFICATION:STATE", String.format("Current Mode : %s / %s", techName, measurementStr), true);
        }
    }


    /**
     * Rebuilds the PendingIntent the way MonitorAlarmReceiver does (same component, request code
     * 0, flags 0). Matching ignores extras, so this cancel hits the alarm that the receiver arms.
     */
    public static void MoiterAlarmCancel(Context context) {
        AlarmManager alarmMgr;
        PendingIntent alarmIntent;
        Intent intent;

        alarmMgr = (AlarmManager)context.getSystemService(Context.ALARM_SERVICE);

        intent = new Intent(context, MonitorAlarmReceiver.class);
        alarmIntent = PendingIntent.getBroadcast(context, 0, intent, 0);

        alarmMgr.cancel(alarmIntent);
    }
}
