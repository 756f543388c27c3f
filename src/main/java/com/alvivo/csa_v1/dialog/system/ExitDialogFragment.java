/*
 * Asks the user to confirm exit and, on OK, shuts the whole app down behind a non-cancelable
 * progress dialog. A background thread saves the current settings to shared preferences, or an
 * empty string when Keep Setting is unchecked. It then announces DEV_CON:SHUTTING_DOWN, turns the
 * Wi-Fi hotspot off, unregisters the Wi-Fi SCPI connector when that feature is enabled, and hands
 * back to the UI thread. There terminationFunc stops timers, services, receivers and threads,
 * disconnects, finishes the activity and kills the process. On SDK 36 and later the hotspot
 * polling waits are skipped, a hotspot guide is shown in the dialog, and
 * AndroidUtils.MoveHotspotSetting is called during termination.
 */
package com.alvivo.csa_v1.dialog.system;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.AppController_Service;
import com.alvivo.csa_v1.Application_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F;
import com.alvivo.csa_v1.kca_app.KCAProtocol;
import com.alvivo.csa_v1.net.DevConnectorScpiForWIFI;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.devconnector.WiFiAP.WifiApManager;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.dialog.R;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class ExitDialogFragment extends AbsDialogFragment {
    /**
     * Created in onCreateView from the dialog's context and later used by the shutdown thread to
     * poll and switch the hotspot.
     */
    private WifiApManager mWifiApManager = null;

    private CheckBox cbKeepSetting = null;

    /**
     * True when SDK_INT is 36 or more. It is set in onCreateView and read both by the shutdown
     * thread and by terminationFunc.
     */
    private boolean isHotspotSetBlockVersion = false;

    public ExitDialogFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        // App resources are referenced by their full name, since the plain R import here refers to
        // the dialog library's resources.
        View mDialog = inflater.inflate(com.alvivo.R.layout.dlg_exit, container);

        getDialog().setCanceledOnTouchOutside(true);

        mDialog.findViewById(com.alvivo.R.id.btnOk).setOnClickListener(this);
        mDialog.findViewById(com.alvivo.R.id.btnCancel).setOnClickListener(this);

        mWifiApManager = new WifiApManager(mDialog.getContext(), null);

        cbKeepSetting = mDialog.findViewById(com.alvivo.R.id.cbKeepSetting);

        isHotspotSetBlockVersion = Build.VERSION.SDK_INT >= 36;

        if (isHotspotSetBlockVersion) {
            mDialog.findViewById(com.alvivo.R.id.lyAndroid16HotspotGuide).setVisibility(View.VISIBLE);
        }

        return mDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == com.alvivo.R.id.btnOk) {
            Activity main_activity = getActivity();
            ProgressDialog pd = new ProgressDialog(main_activity);
            pd.setCancelable(false);
            pd.setMessage(main_activity.getText(com.alvivo.R.string.alter_shutting_down));
            // Swaps in the basic progress layout once the dialog is showing. If the layout or
            // message view cannot be set, the exception is swallowed and the default look remains.
            pd.setOnShowListener(dialog -> {
                try {
                    pd.setContentView(com.alvivo.lib.dialog.R.layout.dlg_progress_basic);
                    TextView tvMessage = pd.findViewById(com.alvivo.R.id.progress_message);
                    tvMessage.setText(main_activity.getText(com.alvivo.R.string.alter_shutting_down));
                } catch (Exception ex) {

                }
            });

            pd.show();

            Thread terminationThread = new Thread(() -> {
                // Read on the worker thread at the moment it starts, so the checkbox state at OK
                // time decides what is saved.
                boolean isKeepSetting = cbKeepSetting.isChecked();

                StringBuilder sb = userSettingDataCreate();
                SharedPreferences pref = AppController_CSA.INSTANCE.GetContext().getSharedPreferences("userSetting", Activity.MODE_PRIVATE);
                SharedPreferences.Editor edit = pref.edit();
                // An unchecked box stores an empty string, which overwrites any previously saved
                // settings.
                edit.putString("userSetting", isKeepSetting ? sb.toString() : "");
                // commit writes synchronously, so the settings are persisted before the shutdown
                // steps below run.
                edit.commit();

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:SHUTTING_DOWN", true, true);

                if (!isHotspotSetBlockVersion) {
                    // Waits for the hotspot to report enabled, stopping at the first enabled
                    // reading. It makes up to five checks with a 2 s sleep after each miss, so at
                    // most about 10 s.
                    for (int idx = 0; idx < 5; idx++) {
                        if (mWifiApManager.isWifiApEnabled()) {
                            Log.i("ShuttingDown", "isWifiEnabled=true");
                            break;
                        } else {
                            Log.i("ShuttingDown", "isWifiEnabled=false");
                        }
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException displayAlarm) {
                            displayAlarm.printStackTrace();
                        }
                    }

                }

                // Runs on every SDK level, after the wait above when that wait applies.
                mWifiApManager.setWifiApEnabled(null, false);

                if (FeatureCSA.SUPPORT_SCPI_WIFI_AP)
                {
                    DevConnectorScpiForWIFI devConnectorScpiForWIFI =
                            (DevConnectorScpiForWIFI) SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_WIFI);

                    if (devConnectorScpiForWIFI != null)
                    {
                        devConnectorScpiForWIFI.unregister();
                    }
                }

                if (!isHotspotSetBlockVersion) {
                    // Polls up to three times, sleeping 2 s before each check, and stops as soon
                    // as the hotspot reports disabled. This adds between 2 and 6 s.
                    for (int i = 0; i < 3; i++) {
                        try {
                            Thread.sleep(2000);
                        } catch (InterruptedException displayAlarm) {
                            displayAlarm.printStackTrace();
                        }
                        boolean isEnabled = mWifiApManager.isWifiApEnabled();
                        if (isEnabled)
                            continue;
                        else
                            break;
                    }

                    // Both outcomes dismiss the progress dialog and run terminationFunc on the UI
                    // thread.
                    boolean isEnabled = mWifiApManager.isWifiApEnabled();
                    if (isEnabled) {
                        main_activity.runOnUiThread(() -> {
                            if (pd != null) {
                                pd.dismiss();
                            }

                            terminationFunc();
                        });
                    } else {
                        main_activity.runOnUiThread(() -> {
                            if (pd != null) {
                                pd.dismiss();
                            }

                            terminationFunc();
                        });
                    }
                } else {
                    main_activity.runOnUiThread(() -> {
                        if (pd != null) {
                            pd.dismiss();
                        }

                        terminationFunc();
                    });
                }
            });

            // The shutdown work runs off the UI thread, so its sleeps do not block the screen
            // while the progress dialog is shown.
            terminationThread.setPriority(Thread.MAX_PRIORITY);
            terminationThread.start();

        } else if (id == com.alvivo.R.id.btnCancel) {
            if (getDialog() != null)
                getDialog().dismiss();
        }
    }

    /**
     * Dismisses this dialog if it is still showing, then runs the full shutdown.
     */
    private void dismissAndTerminate(IDataStore dataStore) {
        if (getDialog() != null)
            getDialog().dismiss();

        terminationFunc();
    }

    /**
     * Builds the settings text: a #MEAS_TYPE section with TECH_TYPE and MEAS_TYPE lines, a #PARM
     * section with one "key value" line per saved key, and a closing #COMPLETED marker, with CRLF
     * line ends.
     */
    private StringBuilder userSettingDataCreate() {
        TechType techType = (TechType) AppController_CSA.INSTANCE.GetDataStore().GetData("TECH_TYPE");
        MeasurementType measurementType = (MeasurementType) AppController_CSA.INSTANCE.StoreCSA.GetData("MEAS_TYPE");

        List<String> froupKeyList = new ArrayList<>();

        // Collects every store key in each preset group by matching the group name followed by a
        // colon, then adds two single keys.
        for (SystemUserPresetDialogFragment.KeyType keyType : SystemUserPresetDialogFragment.KeyType.values()) {
            froupKeyList.addAll(AppController_CSA.INSTANCE.GetDataStore().FindKeyGroup(keyType.name() + ":"));
        }

        froupKeyList.add("SYS:REF_CLOCK");
        froupKeyList.add("SP:SA:SPECTROGRAM:MODE");

        StringBuilder sb = new StringBuilder();
        sb.append("#MEAS_TYPE\r\n");
        String meas_key_value = "TECH_TYPE " + techType + "\r\n";
        sb.append(meas_key_value);
        meas_key_value = "MEAS_TYPE " + measurementType + "\r\n";
        sb.append(meas_key_value);
        sb.append("#PARM\r\n");

        for (int i = 0; i < froupKeyList.size(); i++) {
            String key = froupKeyList.get(i);

            // Keys containing PEAK:, TRACE:REF: or TRACE:AUTO: are left out of the saved settings.
            if (key.contains("PEAK:")
                    || key.contains("TRACE:REF:")
                    || key.contains("TRACE:AUTO:")) {
                continue;
            }

            Object value = AppController_CSA.INSTANCE.GetDataStore().GetData(key);

            // Only String and boxed numeric values are saved, while null, Boolean and any other
            // type are reported on stderr and skipped. For example, an Integer 5 under key K
            // becomes the line "K 5" followed by CRLF.
            if (!(value instanceof String) && !(value instanceof Integer) && !(value instanceof Float) && !(value instanceof Double) && !(value instanceof Long) && !(value instanceof Short)) {
                String failString = String.format("%s %s  reason : %s", key, value, value == null ? null : value.getClass());

                System.err.println("[Save] Fail " + failString);
            } else {
                String saveString = String.format("%s %s\r\n", key, value.toString());
                sb.append(saveString);
            }
        }

        // A blank line comes before the end marker because the last parameter line already ends in
        // CRLF.
        sb.append("\r\n#COMPLETED");

        return sb;
    }

    @Override
    public void onResume() {
        super.onResume();

        // Shows the stored keep-settings preference each time the dialog resumes, or false when it
        // is absent.
        boolean initToPreUserSetting = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("IS_INIT_TO_PRE_USER_SETTING", false);

        cbKeepSetting.setChecked(initToPreUserSetting);
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    private void terminationFunc() {
        // Uses the controller's stored activity rather than this fragment's, so the shutdown does
        // not depend on the dialog still being attached.
        Activity main_activity = AppController_CSA.INSTANCE.mActivity;
        AndroidUtils.NotificationBarAllCancel(AppController_CSA.INSTANCE.GetContext());
        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);

        // These actions are dispatched before the broadcast receiver is removed and the threads
        // are interrupted.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:ALLSTOP", null, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "RESOURCE:SOUND:POOL:RELEASE", null, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:WIFI:AP:SAVE", null, true);

        LocalBroadcastManager mLocalBroadcastManager = LocalBroadcastManager.getInstance(AppController_CSA.INSTANCE.GetContext());
        mLocalBroadcastManager.unregisterReceiver(SYSMainReducer_F.mMessageReceiver);

        // Interrupts every live thread the JVM reports, including the calling thread, before the
        // service is stopped and the process killed.
        Set<Thread> threadSet = Thread.getAllStackTraces().keySet();
        for (Thread th : threadSet) {
            th.interrupt();
        }

        if (FeatureCSA.SUPPORT_KCA_PROTOCOL_SERVICE) {
            KCAProtocol.INSTANCE.exit(main_activity);
        }

        if (isHotspotSetBlockVersion) {
            AndroidUtils.MoveHotspotSetting(main_activity);
        }

        // Stops the background service and clears the flags that record it as running.
        main_activity.stopService(new Intent(main_activity.getApplicationContext(), AppController_Service.class));
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.SERVICE_RUN, 0);
        AppController_CSA.INSTANCE.mUsbStateChangedManger.UnRegisterReceiver();

        Application_CSA.MoiterAlarmCancel(main_activity.getApplicationContext());
        Application_CSA.mServiceStarted = false;

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:DISCONNECT", null, true);
        AppController_CSA.INSTANCE.exit();
        main_activity.finish();

        // Killing the current process is the final step, since finish alone does not end it, and
        // nothing after this call runs.
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
