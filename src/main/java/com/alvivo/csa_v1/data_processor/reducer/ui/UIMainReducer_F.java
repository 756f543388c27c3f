package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Build;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Button;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.Application_CSA;
import com.alvivo.csa_v1.MainActivity;
import com.alvivo.csa_v1.data_processor.reducer.RootReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.UIMenuReducer_F;
import com.alvivo.csa_v1.net.DevConnectorForWIFIAP;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.util.CustomViewManager;
import com.alvivo.csa_v1.view.CustomAlertDialogOptionVO;
import com.alvivo.csa_v1.view.MeasureDetailView;
import com.alvivo.csa_v1.view.RemoteProgressView;
import com.alvivo.csa_v1.view.XcanDebugView;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.camerautils.SimpleCameraUtils;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.menu.IMenu;
import com.alvivo.lib.menu.MenuFactory;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ViewHelper;
import de.keyboardsurfer.android.widget.crouton.Style;

import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import net.galmiza.android.VoiceWaveController;
import net.galmiza.android.view.VoiceWaveView;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

// Reducer for the main UI actions: dialogs, alerts, toasts, popups and related UI commands.
public class UIMainReducer_F implements IReducer_F {
    /**
     * These three collections are static, so every UIMainReducer_F instance shares them and they
     * outlive the activity that was current when an entry went in. TOAST:ALERT:CLOSE:ALL and
     * TOAST:ALERT:CLOSE:KEYWORD only reach dialogs that were added to alertDialogList; the
     * TOAST:ALERT:BASIC* dialogs built further down are never added, so those two commands do not
     * close them.
     */
    static private List<String> alertMsgList = Lists.newArrayList();
    static private List<AlertDialog> alertDialogList = Lists.newArrayList();
    /**
     * mProgDlgMap is keyed by the id string the caller passes with DIALOG:PROGRESS:DESIGNATE_ID:*.
     * It is a concurrent map, and the CONTAINS branch reads it without any activity or UI-thread
     * check.
     */
    static private Map<String, ProgressDialog> mProgDlgMap = Maps.newConcurrentMap();
    private AlertDialog licenseDialog;
    private List<String> toastMsgQueue = Lists.newArrayList();
    private int selectRdIdx = 0;
    private ProgressDialog mProgDlg = null;
    private ProgressDialog customProgressDialog = null;
    String prevConsoleCommand = "";
    /**
     * The current activity. It is set by the constructor and replaced on every ACTIVITY action,
     * and it can be null. Nearly every dialog branch tests it first and answers FAILED, returning
     * the action data, when it is null.
     */
    Activity mainActivity;

    /**
     * The title, menu and graph sub-reducers each hold the activity they were built with. ACTIVITY
     * rebuilds all three so none of them keeps an older activity, and TITLE:, MENU: and GRAPH:
     * commands are forwarded to them.
     */
    IReducer_F uiTitleReducer_f;
    IReducer_F uiMenuReducer_f;
    IReducer_F uiGraphReducer_f;

    /**
     * Builds the sub-reducers for the given activity but sends them no INIT. Only the ACTIVITY
     * action sends INIT, so they stay uninitialised until that action arrives.
     */
    public UIMainReducer_F(Activity activity){
        mainActivity = activity;

        uiTitleReducer_f = new UITitleReducer_F(mainActivity);
        uiMenuReducer_f = new UIMenuReducer_F(mainActivity);
        uiGraphReducer_f = new UIGraphReducer_F(mainActivity);

    }

    /**
     * Dispatches one UI command string through a single if/else chain, and the first match wins.
     * Some branches use equals() and many use contains(), so a longer command that holds an
     * earlier pattern lands in the earlier branch; a new pattern must go above any broader one it
     * contains. Most dialog branches follow one pattern: set the action type to the full command,
     * answer FAILED and return the action data when there is no activity, otherwise open or close
     * the dialog and answer SUCCESS. Most matched branches return changedData, which stays null
     * unless the branch sets it.
     */
    @Override
    public Object update(String processedStr, Action_F action_f, Store_F store_f) {
        Object changedData = null;

        // ACTIVITY is the rebind point. The steps run in this order: take the new activity,
        // rebuild the sub-reducers on it, send INIT to each, raise the ACTIVITY_RUN flag, then
        // hide the splash if start-up already finished.
        if (processedStr.equals("ACTIVITY")) {
            changedData = action_f.getData();
            // A null payload is allowed. The controller's activity is used instead, and that may
            // still be null.
            mainActivity = (Activity) changedData;

            if (mainActivity == null) {
                mainActivity = AppController_CSA.INSTANCE.mActivity;
            }

            // The sub-reducers are rebuilt before INIT is sent, so INIT always reaches reducers
            // bound to the activity chosen just above.
            uiTitleReducer_f = new UITitleReducer_F(mainActivity);
            uiMenuReducer_f = new UIMenuReducer_F(mainActivity);
            uiGraphReducer_f = new UIGraphReducer_F(mainActivity);

            // INIT is sent with the incoming action and store, in title, menu, graph order.
            uiTitleReducer_f.update("INIT", action_f, store_f);
            uiMenuReducer_f.update("INIT", action_f, store_f);
            uiGraphReducer_f.update("INIT", action_f, store_f);

            // ACTIVITY_RUN is set only after all three sub-reducers have had INIT.
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.ACTIVITY_RUN, 1);

            // The splash is hidden from here only when INIT_COMPLETED is already true and
            // SUPPORT_NEOS_AUTH_SKIP is on. In every other case this branch leaves the splash as
            // it is.
            boolean isComplete = store_f.GetData("INIT_COMPLETED", false);
            if (isComplete) {
                if (FeatureCSA.SUPPORT_NEOS_AUTH_SKIP) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "HIDE:SPLASH", null, true);
                }
            }
        } else if (processedStr.equals("HIDE:SPLASH")) {
            // The Wi-Fi AP connector is told that app initialisation is complete before the
            // activity is checked, so this happens even on the null-activity path below. The cast
            // assumes the WIFI_AP connector is a DevConnectorForWIFIAP.
            DevConnectorForWIFIAP devConnForWifi = (DevConnectorForWIFIAP) SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.WIFI_AP);
            devConnForWifi.setAppInitializeComplete();

            if (mainActivity != null) {
                // The result is set to SUCCESS before the UI-thread block runs. A caller that
                // reads the result straight after update() sees SUCCESS even if the block later
                // sets FAILED because the splash was already gone.
                action_f.setResult(Action_F.ActionResult.SUCCESS);

                mainActivity.runOnUiThread(() -> {
                    // The splash views are only changed while the frame is not GONE. This makes a
                    // repeated HIDE:SPLASH a no-op that reports FAILED, and GRAPH:RELOAD is sent
                    // once per real hide.
                    if (mainActivity.findViewById(R.id.slash_frame).getVisibility() != View.GONE) {
                        mainActivity.findViewById(R.id.slash_frame).setVisibility(View.GONE);
                        // The splash image background is swapped for a transparent one-pixel
                        // drawable, and MainActivity.mIsSlashHide records that the hide happened.
                        mainActivity.findViewById(R.id.imgview_slash_layout).setBackgroundResource(R.drawable._1px_trans);
                        MainActivity.mIsSlashHide = true;

                        // The graph reload is queued only after the splash is actually hidden.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "GRAPH:RELOAD", null, true);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("Slash Layout Already GONE.", false);
                    }
                });
            } else {
                // With no bound activity, this path takes the controller's activity and sends
                // HIDE:SPLASH again, so the next pass can use it.
                mainActivity = AppController_CSA.INSTANCE.mActivity;
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "HIDE:SPLASH", null, true);
                if (mainActivity == null) {
                    // If the controller has no activity either, the app is restarted on
                    // MainActivity. If an activity was found, this call reports FAILED and the
                    // re-sent HIDE:SPLASH does the work.
                    AndroidUtils.triggerRebirth(AppController_CSA.INSTANCE.mActivity, new Intent(AppController_CSA.INSTANCE.GetContext(), MainActivity.class));
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("Activity is NULL", true);
                }
                // This path always returns null and skips the shared return at the end.
                return null;
            }
        } else if (processedStr.contains("DIALOG:FILE_EX:SHOW")) {
            // The type is set to the full command string rather than the literal pattern. A caller
            // that added a suffix therefore gets its result under its own string.
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // Payload layout: indices 0 to 2 are strings and index 3 is the
                // Action1<IDataStore> callback. A shorter list or other types throw here.
                List<Object> dialogInfoList = (List<Object>) action_f.getData();
                showUSBSelectDialogDialog((String) dialogInfoList.get(0), (String) dialogInfoList.get(1), (String) dialogInfoList.get(2), (Action1<IDataStore>) dialogInfoList.get(3));
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:FILE_EX:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                closeUSBSelectDialogDialog();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:FILE_EX:FILTER:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();
                // Same layout as FILE_EX:SHOW plus index 4, a Func1<Object, Boolean> filter passed
                // through to the dialog.
                showLocalSelectDialogDialog((String) dialogInfoList.get(0), (String) dialogInfoList.get(1), (String) dialogInfoList.get(2), (Action1<IDataStore>) dialogInfoList.get(3), (Func1<Object, Boolean>) dialogInfoList.get(4));
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:FILE_EX:FILTER:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                closeLocalSelectDialogDialog();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:EXIT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EXIT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:SERVER_SELECT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_CLOUD_SERVER_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:REGISTER:SHOW")) {
            action_f.setType(processedStr);
            // The server-connected flag comes from the controller's global store, but the auth
            // flag comes from the store passed in.
            boolean isConnSVR = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);
            boolean auth_ok = store_f.GetData("NEOS_AUTH:COMPLETED", false);

            // SUPPORT_CLOUD_SERVER_API is checked before SUPPORT_GLOBAL_SERVER_API. If both are
            // on, only the cloud register dialog is used.
            if (FeatureCSA.SUPPORT_CLOUD_SERVER_API) {
                if (mainActivity == null) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                } else {
                    ShowDialogWithType(DialogType.DIALOG_SYSTEM_CLOUD_REGISTER);
                }
            } else if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                // In global-server mode the server-connected flag is re-read from its own key, and
                // an existing connection blocks the dialog.
                isConnSVR = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:GLOBAL_SERVER:CONNECTED", false);
                if (mainActivity == null || isConnSVR) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                } else {
                    ShowDialogWithType(DialogType.DIALOG_SYSTEM_GLOBAL_REGISTER);
                }
            } else {
                // The default mode refuses only when both halves hold: no activity or already
                // connected, and also auth not done or auth skip on. Example: with auth_ok true
                // and skip off, the second half is false and the register dialog is shown.
                if ((mainActivity == null || isConnSVR) && (!auth_ok || FeatureCSA.SUPPORT_NEOS_AUTH_SKIP)) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                } else {
                    ShowDialogWithType(DialogType.DIALOG_SYSTEM_REGISTER);
                }
            }

            // Every register path that reaches this line answers SUCCESS with setStoreData(false).
            // The failing paths return before it.
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.contains("DIALOG:SYS:REGISTER:CLOSE")) {
            action_f.setType(processedStr);

            if (FeatureCSA.SUPPORT_CLOUD_SERVER_API) {
                if (mainActivity == null) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                } else {
                    // CLOSE chooses the dialog with the same feature-flag order as SHOW, so it
                    // closes the same dialog type that SHOW opened.
                    CloseDialogWithType(DialogType.DIALOG_SYSTEM_CLOUD_REGISTER);
                }
            } else if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
                if (mainActivity == null) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                } else {
                    CloseDialogWithType(DialogType.DIALOG_SYSTEM_GLOBAL_REGISTER);
                }
            } else {
                if (mainActivity == null) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                } else {
                    CloseDialogWithType(DialogType.DIALOG_SYSTEM_REGISTER);
                }
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("DIALOG:SYS:DEBUG_MODE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_DEBUG_MODE);

            }
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.contains("DIALOG:SYS:DEBUG_MODE:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_SYSTEM_DEBUG_MODE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:ABOUT:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // ABOUT is throttled. A second SHOW within 1000 ms of the last successful one
                // answers FAILED and opens nothing. The timestamp is kept under "<type>:TIME",
                // using the full command string.
                Long currentTime = System.currentTimeMillis();
                DialogType dType = DialogType.DIALOG_SYSTEM_ABOUT;

                if (store_f.IsStoredData(action_f.getType() + ":TIME")) {
                    Long beforeTime = NumbersUtil.convertType(long.class, store_f.GetData(action_f.getType() + ":TIME", currentTime));
                    // The comparison is strict. Example: last show at 10000 ms; a request at 10800
                    // fails because 11000 < 10800 is false, 11000 also fails, and 11001 succeeds.
                    if (beforeTime + 1000 < currentTime) {
                        ShowDialogWithType(dType);

                        // The time is saved only after a successful show, so a refused request
                        // does not push the window back.
                        AppController_CSA.INSTANCE.DoActionAtInitailize(action_f.getType() + ":TIME", currentTime);
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED);
                    }
                } else {
                    // With no stored time this is the first request, and it always shows and
                    // starts the window.
                    ShowDialogWithType(dType);

                    AppController_CSA.INSTANCE.DoActionAtInitailize(action_f.getType() + ":TIME", currentTime);
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                }
            }
        } else if (processedStr.contains("DIALOG:SYS:ABOUT:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_SYSTEM_ABOUT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:SETTING:GUIDE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // Retry after a short delay when the dialog could not be shown yet.
                if (!ShowDialogWithType(DialogType.DIALOG_SYSTEM_SETTING_GUIDE)) {
                    // If the guide dialog could not be shown, the same command is sent again after
                    // 100 ms. There is no attempt limit, and every failed attempt schedules
                    // another one on a new Timer.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:SETTING:GUIDE:SHOW", null, true);
                        }
                    }, 100);
                }
                // SUCCESS is reported even when only a retry was scheduled.
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:SETTING:GUIDE:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_SYSTEM_SETTING_GUIDE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYSTEM_CHECK_IXA")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // This branch and the CHECK_XCAN, LOADING, CAPTURE:DATA and GPS:INFO branches set
                // no result on the success path, only on the null-activity path.
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_CHECK_IXA);
            }
        } else if (processedStr.contains("DIALOG:SYSTEM_CHECK_XCAN")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // The XCAN CREATE_RAW_DATA message, with payload 8, is sent before the check
                // dialog opens.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.XCAN_SEND_MSG, "CREATE_RAW_DATA", 8, true);
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_CHECK_XCAN);
            }
        } else if (processedStr.contains("DIALOG:SYS:SYSTEM:LICENSE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_LICENSE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:LOADING:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_LOADING);
            }
        } else if (processedStr.contains("DIALOG:SYS:SYSTEM:CAPTURE:DATA:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_CAPTURE_DATA);
            }
        } else if (processedStr.contains("DIALOG:SYS:SYSTEM:GPS:INFO:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_GPS_INFO);
            }
        } else if (processedStr.contains("DIALOG:SYS:INCOR:CONNECT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // Retry after a short delay when the dialog could not be shown yet.
                if (!ShowDialogWithType(DialogType.DIALOG_SYSTEM_INCORRECT_CONNECT)) {
                    // Same unlimited 100 ms retry as SETTING:GUIDE. The retry re-sends the plain
                    // literal, not a longer string the caller may have used.
                    new Timer().schedule(new TimerTask() {
                        @Override
                        public void run() {
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:INCOR:CONNECT:SHOW", null, true);
                        }
                    }, 100);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:APP:CONVERT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_APPLICATION_CONVERT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:VOICE:ACTION:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_VOICE_ACTION);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:SCPI:BLUETOOTH:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_SCPI_BLUETOOTH_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:SCPI:LOCAL:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_SCPI_LOCAL_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:HOTSPOT:CONNECTION:DETAIL:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_HOTSPOT_CONNECTION_DETAIL);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:SCPI:WIFI:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_SCPI_WIFI_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:XCAL_PARAMETER_SET:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_XCAL_MOBILE_PARAMETER_SET);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:XCAL_DEBUGGING:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_XCAL_MOBILE_DEBUGGING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:NET:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_NETWORK_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:NET:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_SYSTEM_NETWORK_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYSTEM_DEVICE_CONNECTION")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // The payload is stored as "<full command>:PARAMETER" before the dialog is shown,
                // so it is in the store when the dialog opens. Because the key uses the full
                // command, a caller with a suffixed string stores under its own longer key. The
                // same pattern recurs in the other branches that call ActInit with SET_PARM.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_SYSTEM_DEVICE_CONNECTION);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYSTEM_DEVICE_BLUETOOTH_SCAN_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_DEVICE_BLUETOOTH_SCAN_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:TITLE:MENU_TREE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("ACTIVITY IS NULL", false);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_TITLE_MENU_TREE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:TITLE:MENU_TREE:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_TITLE_MENU_TREE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:TITLE:MENU:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("ACTIVITY IS NULL", false);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_TITLE_MENU);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:TITLE:MENU:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_TITLE_MENU);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:AUTO:CAMERA:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // The auto-camera form passes true for all three flags and the plain CAMERA:SHOW
                // form passes false. The payload must be an Action1<Object>.
                showAlertMessageCameraPreview((Action1<Object>) action_f.getData(), true, true, true);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:CAMERA:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                showAlertMessageCameraPreview((Action1<Object>) action_f.getData(), false, false, false);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:CAMERA:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // Closing the camera stops it through SimpleCameraUtils. No dialog type is
                // involved.
                SimpleCameraUtils.SimpleCameraStop();
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:LIST:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_IH_SPUR_SESSION_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:LIST:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_IH_SPUR_SESSION_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:INFO:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_IH_SPUR_SESSION_INFO);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:INFO:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_IH_SPUR_SESSION_INFO);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:USER_INFO:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_IH_SPUR_SESSION_USER_INFO);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:USER_INFO:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_IH_SPUR_SESSION_USER_INFO);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:DETECT:START:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_IF_SPUR_DETECT_START);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:DETECT:START:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_IF_SPUR_DETECT_START);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:CLOSING:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_IF_SPUR_SESSION_CLOSING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SPUR:SESSION:CLOSING:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_IF_SPUR_SESSION_CLOSING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO:DEVICE:SETTING:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_DEVICE_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO:AUTH:PICTURE:SETTING:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_AUTH_PICTURE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO:AUTH:PICTURE:SETTING:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_AUTO_AUTH_PICTURE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:AUTO:SERVICE_TYPE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_SERVICE_TYPE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:AUTO:REF_CLOCK:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_REF_CLOCK_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:AUTO:CONST_HELPER:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_CONST_HELPER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:AUTO:TIME_OUT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_TIME_OUT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:AUTO:STATION:SEARCH:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_STATION_SEARCH);
                action_f.setResult(Action_F.ActionResult.SUCCESS);

                // The station-search state is stored only after the dialog is shown, and only when
                // a payload was given. A null payload leaves any earlier state in place.
                if (action_f.getData() != null) {
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION:SEARCH:STATE", action_f.getData(), true);
                }
            }
        } else if (processedStr.contains("DIALOG:AUTO:STATION:SEARCH:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_AUTO_STATION_SEARCH);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO:SCENARIO:SETTING:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_SENARIO_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO:SCENARIO:SETTING:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_AUTO_SENARIO_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:REMOTE:SETTING:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_REMOTE_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:REMOTE:SETTING:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_SYSTEM_REMOTE_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO_SA:LOCATION:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_SA_LOCATION);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO_SA:REPEATER:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_SA_REPEATER_SELECT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO_SA:REPEATER_DETAIL:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_SA_REPEATER_DETAIL);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO_SA:REPORT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_SA_LOAD_REPORT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:AUTO_SA:CREATE:REPORT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_AUTO_SA_CREATE_REPORT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:LOGIN:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_EUM_LOGIN);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:LOGIN:FAIL:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_LOGIN_FAIL);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:ASSIGNED:TASK:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_ASSIGNED_TASK);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:ASSIGNED:TASK:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_EUM_ASSIGNED_TASK);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:ASSIGNED:TASK:MANAGER:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_EUM_ASSIGNED_TASK_MANAGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:ASSIGNED:TASK:MANAGER:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_EUM_ASSIGNED_TASK_MANAGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:LOCAL:ASSIGNED:TASK:MANAGER:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_EUM_LOCAL_ASSIGNED_TASK_MANAGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:LOCAL:ASSIGNED:TASK:MANAGER:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_EUM_LOCAL_ASSIGNED_TASK_MANAGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:INDOOR:FLOOR_PLAN:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_INDOOR_FLOOR_PLAN);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:LOCATION:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_LOCATION);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:PCI:SETTING:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_EUM_PCI_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:TEST_MODE:SELECT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_TEST_MODE_SELECT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:TDD:CONFIG:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_TDD_CONFIG);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:RESULT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // For RESULT the payload goes straight to ShowDialogWithType instead of into a
                // PARAMETER key.
                ShowDialogWithType(DialogType.DIALOG_EUM_RESULT, action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:RESULT:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_EUM_RESULT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }

        } else if (processedStr.contains("DIALOG:EUM:COMPLETE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_RESULT_COMPLETE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:REPORT:CREATE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_REPORT_CREATE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:RESULT:FILE:LIST:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_RESULT_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:RESULT:FILE:LIST:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_EUM_RESULT_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:RESULT:INPUT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_EUM_RESULT_INPUT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:EUM:IMAGE:VIEWER:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_EUM_IMAGE_VIEWER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        }
        /////////////////////////
        // 5G Private
        /////////////////////////
        else if (processedStr.contains("DIALOG:PRIVATE5G:LOGIN:SHOW")) {

        } else if (processedStr.contains("DIALOG:PRIVATE5G:LOGIN:FAIL:SHOW")) {

        } else if (processedStr.contains("DIALOG:PRIVATE5G:ASSIGNED:TASK:SHOW")) {

        } else if (processedStr.contains("DIALOG:PRIVATE5G:ASSIGNED:TASK:CLOSE")) {

        } else if (processedStr.contains("DIALOG:PRIVATE5G:ASSIGNED:TASK:MANAGER:SHOW")) {

        } else if (processedStr.contains("DIALOG:PRIVATE5G:ASSIGNED:TASK:MANAGER:CLOSE")) {

        } else if (processedStr.contains("DIALOG:PRIVATE5G:INDOOR:FLOOR_PLAN:SHOW")) {
            // The PRIVATE5G branches from here on mirror the EUM ones, each with its own dialog
            // type.
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_INDOOR_FLOOR_PLAN);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:LOCATION:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_LOCATION);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:PCI:SETTING:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_PCI_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:INPUT:PARAMETER:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_INPUT_PARAMETER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:MODE:SELECT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_MODE_SELECT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:TDD:CONFIG:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_TDD_CONFIG);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:RESULT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // As for the EUM result, the payload is handed to the dialog directly.
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_RESULT, action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:RESULT:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_PRIVATE5G_RESULT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:COMPLETE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_RESULT_COMPLETE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:REPORT:CREATE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_REPORT_CREATE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:RESULT:FILE:LIST:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_RESULT_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:RESULT:FILE:LIST:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_PRIVATE5G_RESULT_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:RESULT:INPUT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_RESULT_INPUT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PRIVATE5G:IMAGE:VIEWER:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_PRIVATE5G_IMAGE_VIEWER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        }
        /////////////////////////
        // DST Preset Setting
        /////////////////////////
        else if (processedStr.contains("DIALOG:SYS:USER_PRESET:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_USER_PRESET);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:USER_PRESET:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_USER_PRESET);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:USER_PRESET_SERVER:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_USER_PRESET_SERVER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        }
        /////////////////////////
        // DEVICE MANAGE
        /////////////////////////
        else if (processedStr.contains("DIALOG:SYS:DEVICE:MANAGE:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_DEVICE_MANAGE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:DEVICE:PICTURE:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_DEVICE_PICTURE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:COMPASS:CAL:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("ACTIVITY IS NULL", false);
                return action_f.getData();
            } else {
                // The store entry under this command's own type acts as the "already requested"
                // flag. Only when it is false or missing does the dialog get opened, and any
                // exception from that is caught and reported as FAILED.
                boolean isShow = store_f.GetData("DIALOG:SYS:COMPASS:CAL:SHOW", false);
                if (!isShow) {
                    try {
                        ShowDialogWithType(DialogType.DIALOG_SYSTEM_COMPASS_CALIBRATION);
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    } catch (Exception e) {
                        e.printStackTrace();
                        action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("EXCEPTION", false);
                    }
                } else {
                    // If the flag says shown but the dialog reports it is not showing, the action
                    // succeeds with data false and does not reopen the dialog. If it is still
                    // showing, the request fails with "isShow IS TRUE".
                    boolean isShowed = DialogFactory.getInstance().getDialog(DialogType.DIALOG_SYSTEM_COMPASS_CALIBRATION).isShowDialog();
                    if (!isShowed) {
                        action_f.setData(isShowed);
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("isShow IS TRUE", false);
                    }
                }
            }
        } else if (processedStr.contains("DIALOG:SYS:COMPASS:CAL:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_SYSTEM_COMPASS_CALIBRATION);
                // The close result carries a linked ActInit that sends false under
                // DIALOG:SYS:COMPASS:CAL:SHOW, so the flag read in the SHOW branch no longer reads
                // true after a close.
                action_f.setResult(Action_F.ActionResult.SUCCESS).setLink(AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:COMPASS:CAL:SHOW", false, false));
            }
        } else if (processedStr.contains("DIALOG:SP_IH_COMPASS_CAL_GUIDE_SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("ACTIVITY IS NULL", false);
                return action_f.getData();
            } else {
                try {
                    ShowDialogWithType(DialogType.DIALOG_SYSTEM_COMPASS_CALIBRATION2);
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    action_f.setResult(Action_F.ActionResult.FAILED).setResultMessage("EXCEPTION", false);
                }
            }
        } else if (processedStr.contains("DIALOG:SYS:SCREEN:SAVE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_SAVE_SCREEN);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:REF:TRACE:LOAD:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:DESIGNATE_ID:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();
                // Payload: index 0 is the id key and index 1 the message. Showing under an id
                // already in use is left to showProgressDialogDesignateID.
                String key = (String) dialogInfoList.get(0);
                String message = (String) dialogInfoList.get(1);
                showProgressDialogDesignateID(key, message, true);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:DESIGNATE_ID:CLOSE")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // String.valueOf turns a null payload into the key "null" rather than throwing.
                String key = String.valueOf(action_f.getData());

                showProgressDialogDesignateID(key, null, false);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:DESIGNATE_ID:CONTAINS")) {
            action_f.setType(processedStr);

            // CONTAINS needs no activity. The answer is the boolean put into the action data, and
            // no result is set.
            String key = String.valueOf(action_f.getData());
            action_f.setData(mProgDlgMap.containsKey(key));
        } else if (processedStr.contains("DIALOG:PROGRESS:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();

                String message = (String) dialogInfoList.get(1);
                // Layout index 0 must be an int and the message is index 1, the reverse of the
                // DESIGNATE_ID order.
                int dlg_layout = (int) dialogInfoList.get(0);
                showProgressDialog(dlg_layout, message, true, 0L, null);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:NOT_CANCELABLE:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();

                String message = (String) dialogInfoList.get(1);
                int dlg_layout = (int) dialogInfoList.get(0);
                // Same payload layout as DIALOG:PROGRESS:SHOW, using the non-cancelable variant.
                showProgressNotCancelableDialog(dlg_layout, message, true, 0L, null);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:CUSTOM_PROGRESS:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // The payload is turned into the message with toString(), so a null payload throws
                // here.
                setCustomProgressDialog(action_f.getData().toString(), true);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:CUSTOM_PROGRESS:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // Closing passes an empty message with the show flag false.
                setCustomProgressDialog("", false);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:FW:BACKUP:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();
                // Payload: layout id, title, then a Bitmap, in that order.
                int dlg_layout = (int) dialogInfoList.get(0);
                String title = (String) dialogInfoList.get(1);
                Bitmap bitmap = (Bitmap) dialogInfoList.get(2);

                showProgressFwBackupDialog(dlg_layout, title, bitmap, true, 0L, null);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:SET")) {
            action_f.setType(processedStr);
            // PROGRESS:SET works without an activity. The bar is only touched when one exists, yet
            // the result is SUCCESS either way and the payload is returned as changed data.
            changedData = action_f.getData();

            if (mainActivity != null) {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();
                // Index 0 is the maximum and index 1 the current progress, both int.
                int max = (int) dialogInfoList.get(0);
                int progress = (int) dialogInfoList.get(1);

                setProgressBar(max, progress);
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("DIALOG:PROGRESS:BASIC:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();

                String message = (String) dialogInfoList.get(0);
                // The close delay is converted with NumbersUtil, so an Integer or Long payload
                // works. The layout is fixed to the firmware-upload progress layout.
                Long closeDealy = NumbersUtil.convertType(long.class, dialogInfoList.get(1));
                int dlg_layout = com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload;
                // The callback given here sends DIALOG:PROGRESS:CLOSE, so this basic progress
                // dialog closes itself through the normal close branch and its version check.
                showProgressDialog(dlg_layout, message, true, closeDealy, (Action1<IDataStore>) iDataStore -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true));
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:BASIC:DELAY:ACTION:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();

                // Unlike BASIC:SHOW, the caller provides the follow-up action at index 2, and
                // nothing here closes the dialog.
                Action1<IDataStore> afterAction = (Action1<IDataStore>) dialogInfoList.get(2);
                String message = (String) dialogInfoList.get(0);
                Long Dealy = NumbersUtil.convertType(long.class, dialogInfoList.get(1));
                int dlg_layout = com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload;

                showProgressDialog(dlg_layout, message, true, Dealy, afterAction);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:PROGRESS:CHANGE")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                List<Object> dialogInfoList = (List<Object>) action_f.getData();
                int dlg_layout = (int) dialogInfoList.get(0);

                String message = (String) dialogInfoList.get(1);

                // CHANGE matches only the exact string. Its payload order is layout int then
                // message.
                changeProgressDialog(dlg_layout, message);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PROGRESS:CLOSE")) {
            action_f.setType(processedStr);

            // A missing SYS:BM:VERSION:CHECK:OK counts as 2. Any other stored value makes every
            // progress close fail, so the dialog stays up.
            int bmVersionCheckOk = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:BM:VERSION:CHECK:OK", 2));

            if (mainActivity == null || bmVersionCheckOk != 2) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // Passing null layout, null message and show=false closes the plain progress
                // dialog.
                showProgressDialog(null, null, false, 0L, null);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("QRCODE:READER:SHOW")) {
            action_f.setType(processedStr);

            // Payload: two Action1 callbacks, at index 0 and index 1, handed to the QR reader
            // dialog in that order.
            List<Action1> res_action = (List<Action1>) action_f.getData();
            // The dialog object becomes the action data. That is what QRCODE:READER:CLOSE later
            // reads back from the store under "QRCODE:READER:SHOW".
            action_f.setData(showAlertMessageQRCodeReader(res_action.get(0), res_action.get(1)));
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("QRCODE:READER:CLOSE")) {
            action_f.setType(processedStr);
            // Closing reads the dialog stored under the SHOW command. If nothing is stored, close
            // still answers SUCCESS.
            if (store_f.IsStoredData("QRCODE:READER:SHOW")) {
                AlertDialog dialog = (AlertDialog) store_f.GetData("QRCODE:READER:SHOW");
                if (dialog != null) {
                    try {
                        dialog.dismiss();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                // The stored entry is removed even when dismiss() threw, so a second close does
                // nothing.
                store_f.DestroyData("QRCODE:READER:SHOW");
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TOAST:BASIC:SHOW")) {
            action_f.setType(processedStr);
            // Toasts go through addToastMessage with the chosen length. The payload is turned into
            // text with toString(), so null throws.
            addToastMessage(action_f.getData().toString(), Toast.LENGTH_LONG);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TOAST:BASIC:SHOW_SHORT")) {
            action_f.setType(processedStr);
            addToastMessage(action_f.getData().toString(), Toast.LENGTH_SHORT);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TOAST:CROUTON:SHOW")) {
            action_f.setType(processedStr);

            // Croutons are refused while the app is in the background, as well as when there is no
            // activity.
            if (mainActivity == null || AndroidUtils.isAppIsInBackground(mainActivity)) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                try {
                    // Exceptions from showing the crouton are caught and reported as FAILED. The
                    // ALERT-style branch below has no such guard.
                    showToastCroutonMessage(action_f.getData().toString());
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.equals("TOAST:CROUTON:ALERT:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null || AndroidUtils.isAppIsInBackground(mainActivity)) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showToastCroutonMessage(action_f.getData().toString(), Style.ALERT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("REMOTE:PROGRESS:SHOW")) {
            action_f.setType(processedStr);
            changedData = action_f.getData();
            Action1<IDataStore> okAction = (Action1<IDataStore>) changedData;

            if (mainActivity != null) {
                mainActivity.runOnUiThread(() -> {
                    // Each call adds a new RemoteProgressView to function_layout. Nothing here
                    // removes an earlier one.
                    RemoteProgressView moveBaseLayout = new RemoteProgressView(AppController_CSA.INSTANCE.GetContext(), okAction);
                    RelativeLayout layout = mainActivity.findViewById(R.id.function_layout);
                    layout.addView(moveBaseLayout);
                });
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action_f.setResult(Action_F.ActionResult.FAILED);
            }
        } else if (processedStr.equals("TOAST:CROUTON:VOICE:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity != null) {
                mainActivity.runOnUiThread(() -> {
                    RelativeLayout l = mainActivity.findViewById(R.id.wakeUpNotification);
                    l.setVisibility(View.VISIBLE);
                    l.bringToFront();

                    // The wave controller is initialised and stopped before the slide-in, and is
                    // started again when the animation starts.
                    VoiceWaveController.Instance.init(AppController_CSA.INSTANCE.mActivity, (VoiceWaveView) AppController_CSA.INSTANCE.mActivity.findViewById(R.id.voiceWaveView));
                    VoiceWaveController.Instance.stop();

                    // The 700 ms slide-in ends at translationY 0 and full opacity.
                    l.animate().setDuration(700).translationY(0).alpha(1).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                            VoiceWaveController.Instance.start();
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                        }
                    });
                });
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action_f.setResult(Action_F.ActionResult.FAILED);
            }
        } else if (processedStr.equals("TOAST:CROUTON:VOICE:CLOSE")) {
            action_f.setType(processedStr);

            if (mainActivity != null) {
                mainActivity.runOnUiThread(() -> {
                    RelativeLayout l = mainActivity.findViewById(R.id.wakeUpNotification);
                    l.bringToFront();

                    VoiceWaveController.Instance.stop();
                    // The close animation moves the view up by the dimension value, truncated to
                    // int, and fades it to half opacity over 700 ms.
                    l.animate().setDuration(700).translationY((int) mainActivity.getResources().getDimension(com.alvivo.lib.R.dimen.by_tablet_size_37dp) * -1).alpha(0.5f).setListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationStart(Animator animation) {
                            super.onAnimationStart(animation);
                        }

                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            // The view goes GONE only when the animation ends, so it stays visible
                            // while it slides out.
                            l.setVisibility(View.GONE);
                        }
                    });
                });
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            } else {
                action_f.setResult(Action_F.ActionResult.FAILED);
            }
        } else if (processedStr.equals("TOAST:ALERT:SHOW")) {
            action_f.setType(processedStr);

            // The alert is built on the main thread. Success leaves the result as showAlertMessage
            // sets it, and only an error in the stream marks FAILED.
            Observable.just(action_f).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Action_F>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }

                @Override
                public void onNext(Action_F action_f) {
                    showAlertMessage(action_f, false);
                }
            });
        } else if (processedStr.equals("TOAST:LICENSE:ALERT:SHOW")) {
            action_f.setType(processedStr);

            Observable.just(action_f).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Action_F>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }

                @Override
                public void onNext(Action_F action_f) {
                    // Payload layout: title, message, String[] of button labels, list of button
                    // actions, long-click action.
                    List<Object> args = (List<Object>) action_f.getData();
                    String title = (String) args.get(0);
                    String msg = (String) args.get(1);
                    String[] selText = (String[]) args.get(2);
                    List<Action1<IDataStore>> actions = (List<Action1<IDataStore>>) args.get(3);
                    Action1<IDataStore> longClickAction = (Action1<IDataStore>) args.get(4);
                    showAlertLicenseMessage(title, msg, selText, actions, longClickAction);
                }
            });
        } else if (processedStr.equals("TOAST:ALERT:SCROLL_VIEW:SHOW")) {
            action_f.setType(processedStr);

            Observable.just(action_f).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Action_F>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }

                @Override
                public void onNext(Action_F action_f) {
                    // Same as TOAST:ALERT:SHOW, but the message is shown in a scroll view (second
                    // argument true).
                    showAlertMessage(action_f, true);
                }
            });
        } else if (processedStr.equals("TOAST:ALERT:OPTION:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertMessageWithOption((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:RADIO:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertMessageWithRadioChoiceOption((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:CHECKBOX:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertMessageWithCheckBoxChioceOption((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:EDIT:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertMessageWithEditTextBox((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:EDIT_TEXT:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertMessageWithEditTextBox2((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:PORT_SELECT_SPINNER:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertPortSpinner((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:EUM_PCI_SELECT_SPINNER:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertEumPCISpinner((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:PRIVATE5G_PCI_SELECT_SPINNER:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                showAlertPrivate5gPCISpinner((List<Object>) action_f.getData());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:ALERT:IMAGE:SHOW")) {
            action_f.setType(processedStr);

            // The payload is unpacked before the activity check, so a badly shaped payload throws
            // even when there is no activity.
            List<Object> parms = (List<Object>) action_f.getData();
            String title = (String) parms.get(0);
            String msg = (String) parms.get(1);
            Bitmap image = (Bitmap) parms.get(2);
            String[] selText = (String[]) parms.get(3);
            List<Action1<IDataStore>> actions = (List<Action1<IDataStore>>) parms.get(4);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                try {
                    // SUCCESS means the build was posted to the UI thread. An exception inside
                    // showAlertMessageWithPicture there is not caught by this try.
                    mainActivity.runOnUiThread(() -> showAlertMessageWithPicture(title, msg, image, selText, actions));

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.equals("TOAST:ALERT:FW:BACKUP:SHOW")) {
            action_f.setType("TOAST:ALERT:FW:BACKUP:SHOW");

            // Payload layout: title, message, Bitmap.
            List<Object> parms = (List<Object>) action_f.getData();
            String title = (String) parms.get(0);
            String msg = (String) parms.get(1);
            Bitmap image = (Bitmap) parms.get(2);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                try {
                    mainActivity.runOnUiThread(() -> showAlertMessageFwBackup(title, msg, image));
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } catch (Exception e) {
                    e.printStackTrace();
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.equals("TOAST:ALERT:SHOW:PRESET")) {
            action_f.setType("TOAST:ALERT:SHOW:PRESET");

            // The preset alert reads what it needs from the store passed in, and the action itself
            // is not kept (setStoreData(false)).
            showPresetSettingAlert(store_f);
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("TOAST:ALERT:SHOW:MODE_PRESET")) {
            action_f.setType("TOAST:ALERT:SHOW:MODE_PRESET");

            showModePresetSettingAlert(store_f);
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("TOAST:ALERT:BASIC:SHOW")) {
            action_f.setType(processedStr);

            // Unlike most branches, a missing activity returns changedData, which is null here,
            // not the payload.
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return changedData;
            } else if(!mainActivity.isFinishing()){
                mainActivity.runOnUiThread(() -> {
                    // Payload layout: title, SpannableStringBuilder message, show callback,
                    // dismiss callback. Either callback may be null.
                    List<Object> params = (List<Object>) action_f.getData();

                    String title = (String) params.get(0);
                    SpannableStringBuilder strBuilderMsg = (SpannableStringBuilder) params.get(1);
                    Action1<Object> showAction1 = (Action1<Object>)params.get(2);
                    Action1<Object> dismissAction1 = (Action1<Object>)params.get(3);
                    AlertDialog.Builder alertDialogBuilder =  new AlertDialog.Builder(mainActivity);
                    // Not cancelable, so back and outside taps do not close it. The Cancel button
                    // is the only close control in the layout, because OK is hidden below.
                    alertDialogBuilder.setCancelable(false);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    // Navigation-bar hiding and the transparent background are applied to the
                    // window before show().
                    ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());
                    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    alertDialog.setOnShowListener(dialog -> {
                        if(showAction1 != null) {
                            showAction1.call(dialog);
                        }
                    });

                    alertDialog.setOnDismissListener(dialog -> {
                        if(dismissAction1 != null) {
                            dismissAction1.call(dialog);
                        }
                    });

                    // The layout is inflated with the application context, while the dialog itself
                    // uses the activity.
                    View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_system_alert_basic, null);

                    TextView tvTitle = customise_view.findViewById(R.id.tvTitle);
                    tvTitle.setText(title);

                    TextView tvMessage = customise_view.findViewById(R.id.tvMessage);
                    tvMessage.setText(strBuilderMsg);

                    customise_view.findViewById(R.id.btnOk).setVisibility(View.GONE);

                    Button btnCancel = (Button) customise_view.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener((v) -> {
                        if(alertDialog.getContext() != null) {
                            alertDialog.dismiss();
                        }
                    });

                    // This dialog is not put into alertDialogList, so TOAST:ALERT:CLOSE:ALL does
                    // not reach it.
                    alertDialog.setView(customise_view);
                    alertDialog.show();
                });
            }
            // SUCCESS is set right away, before the posted block has built the dialog.
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("TOAST:ALERT:BASIC_INFO:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return changedData;
            } else if(!mainActivity.isFinishing()){
                mainActivity.runOnUiThread(() -> {
                    List<Object> params = (List<Object>) action_f.getData();

                    String title = (String) params.get(0);
                    SpannableStringBuilder strBuilderMsg = (SpannableStringBuilder) params.get(1);
                    AlertDialog.Builder alertDialogBuilder =  new AlertDialog.Builder(mainActivity);
                    alertDialogBuilder.setCancelable(false);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());
                    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                    // The info variant has only an Exit button and no show or dismiss callbacks.
                    View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_system_alert_basic_info, null);

                    TextView tvTitle = customise_view.findViewById(R.id.tvTitle);
                    tvTitle.setText(title);

                    TextView tvMessage = customise_view.findViewById(R.id.tvMessage);
                    tvMessage.setText(strBuilderMsg);

                    Button btnExit = (Button) customise_view.findViewById(R.id.btnExit);
                    btnExit.setOnClickListener((v) -> {
                        if(alertDialog.getContext() != null) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.setView(customise_view);
                    alertDialog.show();
                });
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("TOAST:ALERT:BASIC_TIP:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return changedData;
            } else if(!mainActivity.isFinishing()){
                mainActivity.runOnUiThread(() -> {
                    List<Object> params = (List<Object>) action_f.getData();

                    String title = (String) params.get(0);
                    SpannableStringBuilder strBuilderMsg = (SpannableStringBuilder) params.get(1);
                    // The tip variant adds a second message at index 2, which moves the show and
                    // dismiss callbacks to indices 3 and 4.
                    SpannableStringBuilder strBuilderTip = (SpannableStringBuilder) params.get(2);
                    Action1<Object> showAction1 = (Action1<Object>)params.get(3);
                    Action1<Object> dismissAction1 = (Action1<Object>)params.get(4);
                    AlertDialog.Builder alertDialogBuilder =  new AlertDialog.Builder(mainActivity);
                    alertDialogBuilder.setCancelable(false);

                    AlertDialog alertDialog = alertDialogBuilder.create();
                    ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());
                    alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
                    alertDialog.setOnShowListener(dialog -> {
                        if(showAction1 != null) {
                            showAction1.call(dialog);
                        }
                    });

                    alertDialog.setOnDismissListener(dialog -> {
                        if(dismissAction1 != null) {
                            dismissAction1.call(dialog);
                        }
                    });

                    View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_system_alert_basic_tip, null);

                    TextView tvTitle = customise_view.findViewById(R.id.tvTitle);
                    tvTitle.setText(title);

                    TextView tvMessage = customise_view.findViewById(R.id.tvMessage);
                    tvMessage.setText(strBuilderMsg);

                    TextView tvMessageTip = customise_view.findViewById(R.id.tvMessageTip);
                    tvMessageTip.setText(strBuilderTip);

                    customise_view.findViewById(R.id.btnOk).setVisibility(View.GONE);

                    Button btnCancel = (Button) customise_view.findViewById(R.id.btnCancel);
                    btnCancel.setOnClickListener((v) -> {
                        if(alertDialog.getContext() != null) {
                            alertDialog.dismiss();
                        }
                    });

                    alertDialog.setView(customise_view);
                    alertDialog.show();
                });
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.contains("TOAST:ALERT:PRE_AMP:SHOW")) {
            action_f.setType(processedStr);
            // The SHOWING flag prevents a second pre-amp alert. It is set from the dialog's show
            // callback and removed in its dismiss callback.
            boolean IsShowing = store_f.GetData("TOAST:ALERT:PRE_AMP:SHOWING", false);
            if(!IsShowing){
                String title = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_preamp_off);
                String msg = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_preamp_off);
                SpannableStringBuilder stringBuilderMsg = new SpannableStringBuilder(msg);
                // Colour spans are applied only if the marker words are found in the localised
                // message. Example: "Pre-Amp" found at index 10 is coloured over [10, 17).
                int startIdx = msg.indexOf("Pre-Amp");
                // The test is > 0, so a marker word at index 0 of the message is left uncoloured.
                if(startIdx > 0) {
                    stringBuilderMsg.setSpan(new ForegroundColorSpan(Color.YELLOW), startIdx, startIdx + "Pre-Amp".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                }

                int startIdx1 = msg.indexOf("OFF");
                if(startIdx1 > 0) {
                    stringBuilderMsg.setSpan(new ForegroundColorSpan(Color.RED), startIdx1, startIdx1 + "OFF".length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE );
                }

                String tip = "";
                // The tip text depends on the app variant: the 1x string, or the 2x string for
                // every other variant.
                if(FeatureCSA.is1xApp()) {
                    tip = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_preamp_off_tip_1x);
                } else {
                    tip = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_preamp_off_tip_2x);
                }
                SpannableStringBuilder stringBuilderTip = new SpannableStringBuilder(tip);
                // The SHOWING flag is written when the dialog is actually shown, not when it is
                // requested, so requests arriving in the gap pass the guard.
                Action1<Object> showAction = arg -> AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "TOAST:ALERT:PRE_AMP:SHOWING", true, true);
                // On dismiss the flag is removed before MENU:RELOAD is sent, so the reloaded menu
                // sees no pre-amp alert showing.
                Action1<Object> dismissAction = arg -> {
                    store_f.DestroyData("TOAST:ALERT:PRE_AMP:SHOWING");
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
                };
                // The pre-amp alert is shown through TOAST:ALERT:BASIC_TIP:SHOW with that branch's
                // five-item payload order.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:BASIC_TIP:SHOW", Lists.newArrayList(title, stringBuilderMsg, stringBuilderTip, showAction, dismissAction), true);
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.contains("TOAST:ALERT:DETECT:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity != null) {

                // The detect alert is skipped while TOAST:ALERT:IS_SHOW is true, yet this still
                // answers SUCCESS.
                if (false == store_f.GetData("TOAST:ALERT:IS_SHOW", false)) {
                    showAlarmDetectAlert(store_f);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
            } else {
                action_f.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
            }
        } else if (processedStr.equals("TOAST:ALERT:SHOW:UPDATE:FW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                // The timer is keyed by the command string, so while one deferred firmware alert
                // is pending, another request with an alert showing answers FAILED.
                Object timerTag = SYSMainReducer_F.FindTimerTask(store_f, "TOAST:ALERT:SHOW:UPDATE:FW");
                boolean isShow = store_f.GetData("TOAST:ALERT:IS_SHOW", false);
                // Rules: an alert showing and no timer yet, defer; no alert showing, show now; an
                // alert showing with a timer already pending, fail.
                if (timerTag == null && isShow == true) {
                    // The timer list holds the key, a 5000 ms value, a main-thread callback and a
                    // predicate. The callback skips the alert in app-update mode and then stops
                    // its own timer.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList("TOAST:ALERT:SHOW:UPDATE:FW", 5000L, (Action1<Object>) (Object args) -> {
                                boolean isAppUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();

                                if (false == isAppUpdateMode) {
                                    showNewFWUpdateAlert(store_f, (Map<String,Object>) action_f.getData());
                                }

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "TOAST:ALERT:SHOW:UPDATE:FW", true);
                                action_f.setResult(Action_F.ActionResult.SUCCESS);
                            }, AndroidSchedulers.mainThread(),
                            (Func1<Object, Boolean>) o -> {
                                // The predicate is true only once no alert is flagged as showing.
                                boolean isShowtmp = store_f.GetData("TOAST:ALERT:IS_SHOW", false);
                                return !isShowtmp;
                            }), true);
                } else if (isShow == false) {
                    // When no alert is showing, the firmware alert is shown at once. The payload
                    // must be a Map<String, Object>.
                    showNewFWUpdateAlert(store_f, (Map<String,Object>) action_f.getData());
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.equals("TOAST:ALERT:SHOW:UPDATE:FW:BASE")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                // A missing device type counts as 0. If the feature check rejects the connected
                // type, the branch returns null with FAILED before any timer or alert.
                int connectedDeviceType = NumbersUtil.convertType(int.class, store_f.GetData("SYS:CONNECT:DEVICE_TYPE", 0));

                if(!FeatureCSA.checkConnectedDeviceType(connectedDeviceType)) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return null;
                }

                Object timerTag = SYSMainReducer_F.FindTimerTask(store_f, "TOAST:ALERT:SHOW:UPDATE:FW:BASE");
                boolean isShow = store_f.GetData("TOAST:ALERT:IS_SHOW", false);

                boolean isUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();
                // Deferral also requires that update mode is off. The immediate path below checks
                // only the alert flag.
                if (!isUpdateMode && timerTag == null && isShow == true) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList("TOAST:ALERT:SHOW:UPDATE:FW:BASE", 5000L, (Action1<Object>) (Object args) -> {
                                // In this callback the timer is stopped before the alert is shown,
                                // the reverse of the plain firmware branch. The payload here must
                                // be a String.
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "TOAST:ALERT:SHOW:UPDATE:FW:BASE", true);
                                boolean isUpdate = AppController_CSA.INSTANCE.IsAppUpdateMode();
                                if (false == isUpdate) {
                                    showEmbededBaseFWUpdateAlert(store_f, (String)action_f.getData());
                                }
                                action_f.setResult(Action_F.ActionResult.SUCCESS);
                            }, AndroidSchedulers.mainThread(),
                            (Func1<Object, Boolean>) o -> {
                                // This predicate also waits for update mode to end, not only for
                                // the showing alert to close.
                                boolean isShowTmp = store_f.GetData("TOAST:ALERT:IS_SHOW", false);

                                boolean isUpdateModeTmp = AppController_CSA.INSTANCE.IsAppUpdateMode();
                                return !isShowTmp && !isUpdateModeTmp;
                            }), true);
                } else if (isShow == false) {
                    showEmbededBaseFWUpdateAlert(store_f, (String)action_f.getData());
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.equals("TOAST:ALERT:IS_SHOW")) {
            // IS_SHOW only stores the boolean it is given. Other branches read it through the
            // store.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TOAST:ALERT:SHOW:UPDATE:APP")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                Object timerTag = SYSMainReducer_F.FindTimerTask(store_f, "TOAST:ALERT:SHOW:UPDATE:APP");
                boolean isShow = store_f.GetData("TOAST:ALERT:IS_SHOW", false);
                // Same defer / show-now / fail rules as the firmware alert, with its own timer
                // key.
                if (timerTag == null && isShow == true) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList("TOAST:ALERT:SHOW:UPDATE:APP", 5000L, (Action1<Object>) (Object args) -> {
                                boolean isUpdateMode = AppController_CSA.INSTANCE.IsAppUpdateMode();

                                if (false == isUpdateMode) {
                                    showNewAppUpdateAlert(store_f, (Map<String,Object>) action_f.getData());
                                }

                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "TOAST:ALERT:SHOW:UPDATE:APP", true);
                                action_f.setResult(Action_F.ActionResult.SUCCESS);
                            }, AndroidSchedulers.mainThread(),
                            (Func1<Object, Boolean>) o -> {
                                boolean isShowtmp = store_f.GetData("TOAST:ALERT:IS_SHOW", false);
                                return !isShowtmp;
                            }), true);
                } else if (isShow == false) {
                    showNewAppUpdateAlert(store_f, (Map<String,Object>) action_f.getData());
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.equals("TOAST:ALERT:SHOW:RETRY_DOWNLOAD:APP")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                Object timerTag = SYSMainReducer_F.FindTimerTask(store_f, "TOAST:ALERT:SHOW:RETRY_DOWNLOAD:APP");
                boolean isShow = store_f.GetData("TOAST:ALERT:IS_SHOW", false);

                // Same rules again. The timer is stopped first in the callback, then the retry
                // alert is shown unless update mode is on.
                if (timerTag == null && isShow == true) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:START", Lists.newArrayList("TOAST:ALERT:SHOW:RETRY_DOWNLOAD:APP", 5000L, (Action1<Object>) (Object args) -> {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "TOAST:ALERT:SHOW:RETRY_DOWNLOAD:APP", true);

                                boolean isUpdate = AppController_CSA.INSTANCE.IsAppUpdateMode();
                                if (false == isUpdate) {
                                    showRetryAppUpdateAlert(store_f, (Map<String,Object>) action_f.getData());
                                }

                                action_f.setResult(Action_F.ActionResult.SUCCESS);
                            }, AndroidSchedulers.mainThread(),
                            (Func1<Object, Boolean>) o -> {
                                boolean isShowT = store_f.GetData("TOAST:ALERT:IS_SHOW", false);
                                return !isShowT;
                            }), true);
                } else if (isShow == false) {
                    showRetryAppUpdateAlert(store_f, (Map<String,Object>) action_f.getData());
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.equals("TOAST:ALERT:CLOSE:ALL")) {
            action_f.setType(processedStr);

            try {
                // Only dialogs still showing are dismissed. Null entries and dialogs already
                // closed are skipped.
                for (AlertDialog alertDialog : alertDialogList) {
                    if (alertDialog != null) {
                        if (alertDialog.isShowing()) {
                            alertDialog.dismiss();
                        }
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The list is cleared even if a dismiss threw part-way, so dialogs after the failing
            // one stay open but are no longer tracked.
            alertDialogList.clear();
            // The alert-showing flag is reset to false, which lets the deferred update alerts
            // fire.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TOAST:ALERT:CLOSE:KEYWORD")) {
            action_f.setType(processedStr);

            try {
                AlertDialog alertDialog = null;
                TextView contentTV = null;
                String contentMsg = null;
                // Only the first dialog whose message contains the payload string is closed. The
                // break right after remove() keeps the index loop valid.
                for (int i = 0; i < alertDialogList.size(); i++ ) {
                    alertDialog = alertDialogList.get(i);

                    // A dialog without an android.R.id.message view gives null here. The
                    // NullPointerException is caught below and ends the whole search, so later
                    // dialogs are not checked.
                    contentTV = alertDialog.findViewById(android.R.id.message);
                    contentMsg = contentTV.getText().toString();

                    // The payload must be a String. A null payload makes contains() throw, and
                    // that is caught the same way.
                    if (contentMsg.contains((String) action_f.getData()) == true) {
                        if (alertDialog != null) {
                            alertDialog.dismiss();
                        }
                        alertDialogList.remove(alertDialog);
                        break;
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SNACKBAR:BASIC:SHOW")) {
            action_f.setType(processedStr);

            List<Object> list = (List<Object>) action_f.getData();
            // Payload: index 0 is the message, turned into text with String.valueOf. mainActivity
            // is passed as it is, null included.
            showSnackBarMessage(store_f, mainActivity, String.valueOf(list.get(0)));
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("SNACKBAR:BUTTON:SHOW")) {
            action_f.setType(processedStr);

            List<Object> list = (List<Object>) action_f.getData();
            // Index 1 and index 2 are passed through as Objects for the snackbar button.
            showSnackBarMessage(store_f, mainActivity, String.valueOf(list.get(0)), list.get(1), list.get(2));
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("POPUP:CONSOLE:SHOW")) {
            action_f.setType(processedStr);

            // 기존 Popup 창 삭제
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:DELETE", action_f.getType(), true);

            // 새로 생성된 Popup창을 Map에 저장 (저장 후 delete를 쉽게 하기 위함)
            PopupWindow tmpPopup = showPopupWindowConsole();
            // The popup is registered under the full command string. The next CONSOLE:SHOW with
            // the same string dismisses and replaces this one through POPUP:MAP:DELETE.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:ADD", Lists.newArrayList(action_f.getType(), tmpPopup), true);

            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
        } else if (processedStr.equals("POPUP:MAP")) {
            // POPUP:MAP stores the given map as changed data. ADD and DELETE send their result
            // back through it.
            changedData = action_f.getData();
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("POPUP:MAP:ADD")) {
            changedData = action_f.getData();
            List<Object> parmList = (List<Object>) changedData;

            // The first ADD creates the map. Later ADDs change the stored map in place and store
            // it again, and an existing key is overwritten without its old popup being dismissed.
            if (!store_f.IsStoredData("POPUP:MAP")) {
                Map<Object, Object> tmpMap = Maps.newHashMap();
                tmpMap.put(parmList.get(0), parmList.get(1));
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP", tmpMap, true);
            } else {
                Map<Object, Object> tmpMap = (Map<Object, Object>) store_f.GetData("POPUP:MAP");
                tmpMap.put(parmList.get(0), parmList.get(1));
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP", tmpMap, true);
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("POPUP:MAP:DELETE")) {
            changedData = action_f.getData();
            String key = (String) changedData;

            // Deleting with no map stored, or with an unknown key, answers FAILED. This is also
            // the normal result on the first show of a popup.
            if (!store_f.IsStoredData("POPUP:MAP")) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                Map<String, PopupWindow> tmpMap = (Map<String, PopupWindow>) store_f.GetData("POPUP:MAP");
                // A key mapped to null is still removed from the map, with nothing to dismiss.
                if (tmpMap.containsKey(key)) {
                    if (tmpMap.get(key) != null) {
                        ((PopupWindow) tmpMap.get(key)).dismiss();
                    }
                    // The entry is removed after the popup is dismissed, and the map is stored
                    // again.
                    tmpMap.remove(key);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP", tmpMap, true);
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }
            }
        } else if (processedStr.contains("POPUP:TRACE:SHOW")) {
            action_f.setType(processedStr);

            // setStoreData(false) is applied before the measurement check, so it holds on both the
            // SUCCESS and FAILED paths.
            action_f.setStoreData(false);
            // A missing MEAS_TYPE makes the enum switch throw a NullPointerException.
            MeasurementType measType = (MeasurementType) store_f.GetData("MEAS_TYPE");

            // The trace popup exists only for the swept, channel-power, OBW and ACLR measurements.
            // Any other type answers FAILED.
            switch (measType) {
                case SP_SWEPT_ANALYZER:
                case SP_CHENNEL_POWER:
                case SP_OBW:
                case SP_ACLR:
                    // 기존 Popup 창 삭제
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:DELETE", action_f.getType(), true);

                    // 새로 생성된 Popup창을 Map에 저장 (저장 후 delete를 쉽게 하기 위함)
                    PopupWindow tmpPopup = showPopupWindowTrace();
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:ADD", Lists.newArrayList(action_f.getType(), tmpPopup), true);

                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                    break;
                default:
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    break;
            }
        } else if (processedStr.contains("POPUP:MARKER:SHOW")) {
            action_f.setType(processedStr);

            action_f.setStoreData(false);

            // 기존 Popup 창 삭제
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:DELETE", action_f.getType(), true);

            // 새로 생성된 Popup창을 Map에 저장 (저장 후 delete를 쉽게 하기 위함)
            PopupWindow tmpPopup = (PopupWindow) action_f.getData();
            // The caller builds the marker popup and passes it as the payload. This branch only
            // replaces the registration under its type.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:ADD", Lists.newArrayList(action_f.getType(), tmpPopup), true);

            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("POPUP:CLOSE:ALL")) {
            changedData = action_f.getData();

            // Every stored popup is dismissed, but the map keeps its entries. A later DELETE on a
            // key therefore still finds it and dismisses it again.
            if (store_f.IsStoredData("POPUP:MAP")) {
                Map<String, PopupWindow> tmpMap = (Map<String, PopupWindow>) store_f.GetData("POPUP:MAP");
                for (PopupWindow tmp : tmpMap.values()) {
                    if (tmp != null) {
                        tmp.dismiss();
                    }
                }
            }
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("TOUCH:TEST")) {
            action_f.setType(processedStr);

            // The payload is "x,y" in pixels. Example: "120.5,300" sends ACTION_DOWN then
            // ACTION_UP at (120.5, 300). A payload without a comma throws
            // ArrayIndexOutOfBoundsException.
            String pointStr = (String) action_f.getData();
            float pointx = NumbersUtil.convertType(float.class, pointStr.split(",")[0]);
            float pointy = NumbersUtil.convertType(float.class, pointStr.split(",")[1]);

            long downTime = SystemClock.uptimeMillis();
            long eventTime = SystemClock.uptimeMillis();

            // Both events share one down time and one event time, so they form a tap with zero
            // duration.
            MotionEvent down_event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_DOWN, pointx, pointy, 0);
            MotionEvent up_event = MotionEvent.obtain(downTime, eventTime, MotionEvent.ACTION_UP, pointx, pointy, 0);

            // There is no null check on the activity here. The down event is dispatched before the
            // up event.
            mainActivity.dispatchTouchEvent(down_event);
            mainActivity.dispatchTouchEvent(up_event);
            action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);

        } else if (processedStr.equals("SYS:SOFT_KEYBOARD:SHOW")) {
            // The payload must be the View to focus.
            AndroidUtils.showKeyboardWithFocus((View) action_f.getData(), mainActivity);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.equals("NOTIFICATION:SHOW")) {
            // The default title is the app name plus " is Running...". Stored SYS:NOTIFICATION:*
            // values replace it.
            String title = FeatureCSA.getAppName() + " is Running...";
            String contents = "";

            // store_f only gates the lookup. The values come from the controller's global store.
            if (store_f != null) {
                title = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:NOTIFICATION:TITLE", title);
                contents = AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:NOTIFICATION:STATE", contents);
            }

            Application_CSA.ShowNotificationBar(AppController_CSA.INSTANCE.GetContext(), title, contents, "");
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("SET:PRE:MENU:TYPE")) {
            // The payload is compared by identity with the TechType constants. A tech not listed
            // leaves the previous menu type unchanged, and no result is set.
            Object techType = action_f.getData();

            // The menu taken from MenuFactory defaults to the MODE menu when no MENU_TYPE is
            // stored.
            MenuType menuType = (MenuType) store_f.GetData("MENU_TYPE", MenuType.MODE);
            IMenu newObj = MenuFactory.getInstance().GetMenu(menuType);

            if (techType == TechType.SA_SETUP) {
                newObj.setPreMenuType(MenuType.SP_MEAS_MODE);
            } else if (techType == TechType.LTE_SETUP) {
                newObj.setPreMenuType(MenuType.LTE_MEAS_MODE);
            } else if (techType == TechType.WCDMA_SETUP) {
                newObj.setPreMenuType(MenuType.WCDMA_MEAS_MODE);
            } else if (techType == TechType.NR5G_SETUP) {
                newObj.setPreMenuType(MenuType.NR5G_MEAS_MODE);
            } else if (techType == TechType.IH_SETUP) {
                newObj.setPreMenuType(MenuType.IH_MODE_SETUP);
            } else if (techType == TechType.EUM_SETUP) {
                newObj.setPreMenuType(MenuType.EUM_MEAS_MODE);
            } else if (techType == TechType.PRIVATE5G_SETUP) {
                newObj.setPreMenuType(MenuType.PRIVATE5G_MEAS_MODE);
            } else if (techType == TechType.XCAN_SETUP) {
                newObj.setPreMenuType(MenuType.XCAN_MEAS_MODE);
            }
        } else if (processedStr.contains("SET:PROGRESS_BAR")) {
            changedData = action_f.getData();
            // The payload is cast straight to int, so a null or non-Integer payload throws.
            settingSplashImage((int) changedData);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("TITLE:")) {
            // The TITLE part is taken out with RootReducer_F.RemoveTargetCommand before the rest
            // is forwarded. The sub-reducer's return value becomes this call's return value.
            String processedStr1 = RootReducer_F.RemoveTargetCommand(processedStr, "TITLE");
            changedData = uiTitleReducer_f.update(processedStr1, action_f, store_f);
        } else if (processedStr.contains("MENU:")) {
            String processedStr1 = RootReducer_F.RemoveTargetCommand(processedStr, "MENU");

            // A missing menu reducer leaves changedData null, with no result set.
            if (uiMenuReducer_f != null) {
                changedData = uiMenuReducer_f.update(processedStr1, action_f, store_f);
            }
        } else if (processedStr.contains("GRAPH:")) {
            // A missing graph reducer ends the process with status 0, unlike the menu case above.
            if(uiGraphReducer_f == null) {
                Runtime.getRuntime().exit(0);
            }

            String processedStr1 = RootReducer_F.RemoveTargetCommand(processedStr, "GRAPH");
            changedData = uiGraphReducer_f.update(processedStr1, action_f, store_f);
        }
        //Device Popup Alert
        else if (processedStr.contains("INVALID_DEVICE_ALERT")) {
            changedData = action_f.getData();
            // A missing device type reads as -1 and is shown as "Unknown".
            int connect_device = NumbersUtil.convertType(int.class, store_f.GetData("SYS:CONNECT:DEVICE_TYPE", -1));
            String title_str = "";
            String msg_str = "";
            String bt_positive_str = "";
            String supportDeviceName = "";
            String currentDeviceName = "";

            Action1<IDataStore> tempAction = null;
            Resources res = AppController_CSA.INSTANCE.GetContext().getResources();
            title_str = res.getString(R.string.alter_title_device_connect);

            // Each app variant names the device it supports and describes the connected one. The
            // codes used are -1, 0, 2, 3 and 4, and the variant's own device code has no case. Any
            // code without a case leaves both names empty.
            if (FeatureCSA.is4xApp()) {
                switch (connect_device) {
                    case -1:
                        currentDeviceName = "Unknown";
                        supportDeviceName = "IXA4";
                        break;
                    case 0:
                        currentDeviceName = "CSA";
                        supportDeviceName = "IXA4";
                        break;
                    case 2:
                        currentDeviceName = "IXA";
                        supportDeviceName = "IXA4";
                        break;
                    case 3:
                        currentDeviceName = "IXA2";
                        supportDeviceName = "IXA4";
                        break;
                    default:
                        break;
                }
            } else if (FeatureCSA.is2xApp()) {
                switch (connect_device) {
                    case -1:
                        currentDeviceName = "Unknown";
                        supportDeviceName = "IXA2";
                        break;
                    case 0:
                        currentDeviceName = "CSA";
                        supportDeviceName = "IXA2";
                        break;
                    case 2:
                        currentDeviceName = "IXA";
                        supportDeviceName = "IXA2";
                        break;
                    case 4:
                        currentDeviceName = "IXA4";
                        supportDeviceName = "IXA2";
                        break;
                    default:
                        break;
                }
            } else {
                switch (connect_device) {
                    case -1:
                        currentDeviceName = "Unknown";
                        supportDeviceName = "IXA";
                        break;
                    case 0:
                        currentDeviceName = "CSA";
                        supportDeviceName = "IXA";
                        break;
                    case 3:
                        currentDeviceName = "IXA2";
                        supportDeviceName = "IXA";
                        break;
                    case 4:
                        currentDeviceName = "IXA4";
                        supportDeviceName = "IXA";
                        break;
                    default:
                        break;
                }
            }

            // The message is joined from three resource strings around the two names. Example for
            // the 4x variant with code 3: part 1 + " IXA2 " + part 2 + "IXA4 " + part 4.
            msg_str += res.getString(R.string.alter_comment_invalid_device_connect_1);
            msg_str += " " + currentDeviceName + " ";
            msg_str += res.getString(R.string.alter_comment_invalid_device_connect_2);
            msg_str += supportDeviceName + " ";
            msg_str += res.getString(R.string.alter_comment_invalid_device_connect_4);
            bt_positive_str = res.getString(R.string.ok);
            // The only button action in the list is null.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(title_str, msg_str, new String[]{bt_positive_str}, Lists.newArrayList(tempAction)), true);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("MARKER:TABLE:CLICK")) {
            changedData = action_f.getData();
            // The clicked row index selects the marker, under a key built from the current tech
            // and measurement.
            int clickIdx = NumbersUtil.convertType(int.class, changedData);

            String techStr = TechType.GetTechString((TechType) AppController_CSA.INSTANCE.getCurrentTech());
            String measStr = MeasurementType.GetMeasString((MeasurementType) AppController_CSA.INSTANCE.getMeasureType());

            // Key example: tech string "A" and measurement string "B" give "A:B:MARKER:SELECT".
            String techMeasStr = String.format("%s:%s:", techStr, measStr);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + "MARKER:SELECT", clickIdx, true);
            // After selecting, the menu type is switched to MARKER and the menu is reloaded.
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MENU_TYPE", MenuType.MARKER, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("DIALOG:SYS:RECORD_SCREEN:SHOW")) {
            action_f.setType(processedStr);
            ShowDialogWithType(DialogType.DIALOG_SYSTEM_RECORD_SCREEN);
            action_f.setResult(Action_F.ActionResult.SUCCESS);
        } else if (processedStr.contains("DIALOG:SYS:RECORD_SCREEN:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_SYSTEM_RECORD_SCREEN);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:GLOBAL_TEST:COMMENT_INPUT:SHOW")) {
            action_f.setType(processedStr);

            Object data = action_f.getData();

            // Only a List of exactly three items is accepted. Anything else answers FAILED, and
            // nothing is stored.
            if (data instanceof List) {
                if (((List) data).size() != 3) {
                    action_f.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
                } else {
                    // The PARAMETER key also marks the dialog as open. While it is stored, further
                    // requests answer FAILED.
                    if (!store_f.IsStoredData("DIALOG:GLOBAL_TEST:COMMENT_INPUT:PARAMETER")) {
                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:GLOBAL_TEST:COMMENT_INPUT:PARAMETER", data, true);

                        ShowDialogWithType(DialogType.DIALOG_GLOBAL_TEST_COMMENT_INPUT);
                        action_f.setResult(Action_F.ActionResult.SUCCESS).setStoreData(false);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
                    }
                }
            } else {
                action_f.setResult(Action_F.ActionResult.FAILED).setStoreData(false);
            }
        } else if (processedStr.contains("DIALOG:GLOBAL_TEST:COMMENT_INPUT:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_GLOBAL_TEST_COMMENT_INPUT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:GLOBAL_AUTO:TIME_OUT:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:GLOBAL_AUTO:TIME_OUT:PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_GLOBAL_AUTO_TIME_OUT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:PCI_SCAN:FREQ_SETTING")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:PCI_SCAN:FREQ_SETTING:PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_FREQ_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:GLOBAL:LOG_FILE_LIST")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_GLOBAL_LOG_FILE_LIST_RENEWAL);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING:PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_NR5G_EIRP_PATTERN_GRAPH_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:NR5G_EIRP:PATTERN_GRAPH_SETTING_MANAGER")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_NR5G_EIRP_PATTERN_GRAPH_SETTING_MANAGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:FREQBAND:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                Long currentTime = System.currentTimeMillis();

                DialogType dType;
                // SUPPORT_BAND_PRESET_KR chooses the KR dialog, and the CLOSE branch must make the
                // same choice.
                if(FeatureCSA.SUPPORT_BAND_PRESET_KR){
                    dType = DialogType.DIALOG_FREQUENCY_BAND_SETTING_KR;		//한국 버전.
                } else {
                    dType = DialogType.DIALOG_FREQUENCY_BAND_SETTING_GLOBAL_RENEWAL;
                }

                // Same 1000 ms throttle as ABOUT, keyed by "<full command>:TIME". The PARAMETER
                // store above happens even when the throttle refuses the show.
                if (store_f.IsStoredData(action_f.getType() + ":TIME")) {
                    Long beforeTime = NumbersUtil.convertType(long.class, store_f.GetData(action_f.getType() + ":TIME", currentTime));
                    if (beforeTime + 1000 < currentTime) {
                        ShowDialogWithType(dType);

                        AppController_CSA.INSTANCE.DoActionAtInitailize(action_f.getType() + ":TIME", currentTime);
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED);
                    }
                } else {
                    ShowDialogWithType(dType);

                    AppController_CSA.INSTANCE.DoActionAtInitailize(action_f.getType() + ":TIME", currentTime);
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                }
            }
        } else if (processedStr.contains("DIALOG:SYS:FREQBAND:CLOSE")) {
            action_f.setType(processedStr);
            DialogType dType;
            // Chosen by the same flag as in SHOW, so CLOSE targets the dialog that was opened.
            if(FeatureCSA.SUPPORT_BAND_PRESET_KR){
                dType = DialogType.DIALOG_FREQUENCY_BAND_SETTING_KR;		//한국 버전.
            } else {
                dType = DialogType.DIALOG_FREQUENCY_BAND_SETTING_GLOBAL_RENEWAL;
            }
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(dType);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:FREQBAND_KHONS_5G:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // With no payload the conformance test type is 0. A payload is converted to int
                // and used instead.
                if (action_f.getData() == null) {
                    ConformanceTestService.INSTANCE.setTestType(0);
                } else {
                    ConformanceTestService.INSTANCE.setTestType(NumbersUtil.convertType(int.class, action_f.getData()));
                }

                Long currentTime = System.currentTimeMillis();

                DialogType dType = DialogType.DIALOG_FREQUENCY_BAND_SETTING_KT_5G;

                // The 5G band dialog uses the same 1000 ms throttle, but the test type above is
                // set even when the show is refused.
                if (store_f.IsStoredData(action_f.getType() + ":TIME")) {
                    Long beforeTime = NumbersUtil.convertType(long.class, store_f.GetData(action_f.getType() + ":TIME", currentTime));
                    if (beforeTime + 1000 < currentTime) {
                        ShowDialogWithType(dType);

                        AppController_CSA.INSTANCE.DoActionAtInitailize(action_f.getType() + ":TIME", currentTime);
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    } else {
                        action_f.setResult(Action_F.ActionResult.FAILED);
                    }
                } else {
                    ShowDialogWithType(dType);

                    AppController_CSA.INSTANCE.DoActionAtInitailize(action_f.getType() + ":TIME", currentTime);
                    action_f.setResult(Action_F.ActionResult.SUCCESS);
                }
            }
        } else if (processedStr.contains("DIALOG:SYS:FREQBAND_KHONS_5G:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_FREQUENCY_BAND_SETTING_KT_5G);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:FREQBAND_KHONS_LTE:SHOW")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // The LTE form defaults the test type to 1, not 0, and has no throttle.
                if (action_f.getData() == null) {
                    ConformanceTestService.INSTANCE.setTestType(1);
                } else {
                    ConformanceTestService.INSTANCE.setTestType(NumbersUtil.convertType(int.class, action_f.getData()));
                }

                ShowDialogWithType(DialogType.DIALOG_FREQUENCY_BAND_SETTING_KT_LTE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:FREQBAND_KHONS_LTE:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_FREQUENCY_BAND_SETTING_KT_LTE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:BAND_PRESET_XCAN")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_FREQUENCY_BAND_SETTING_XCAN);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYS:BAND_PRESET_XCAN:SUB_BAND_SELECTOR")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);

                ShowDialogWithType(DialogType.DIALOG_FREQUENCY_BAND_SETTING_XCAN_SUB);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_CSV_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:PCI_SCAN:CSV_LOG_FILE_LIST:SERVER")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_CSV_FILE_LIST_SERVER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:PCI_SCAN:TIME_OFFSET_DELAY_SETTING")) {
            action_f.setType(processedStr);

            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_TIME_OFFSET_DELAY_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:GLOBAL:AUTO_TEST_OPERATOR_SETTING")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_GLOBAL_AUTO_TEST_OPERATOR_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:ALL_DISMISS")) {
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
            } else {
                mainActivity.runOnUiThread(() -> {
                    // Every DialogType is looked up and closed if visible. Exceptions from a
                    // single dialog are swallowed, so the loop goes on to the rest.
                    for(DialogType dType : DialogType.values()){
                        // Each value returned by getDialog is cast to DialogFragment.
                        DialogFragment dlg = (DialogFragment)DialogFactory.getInstance().getDialog(dType);
                        if(dlg != null) {
                            try {
                                if(dlg.isVisible()){
                                    dlg.dismiss();
                                }
                            } catch (Exception e) {

                            }
                        }
                    }
                });

                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CUSTOM_KEYPAD")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_CUSTOM_KEYPAD);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CUSTOM_KEYPAD:WHEEL")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_CUSTOM_KEYPAD_WHEEL);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CUSTOM_KEYPAD:MTV_SYMBOL")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_CUSTOM_KEYPAD_MTV_SYMBOL);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CUSTOM_KEYPAD:OTA")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_CUSTOM_KEYPAD_OTA);

                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYSTEM_RELATED_APPS")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_RELATED_APPS);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYSTEM_RELATED_APP_SETUP")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_RELATED_APP_SETUP);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SYSTEM_RELATED_APP_REGISTER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_RELATED_APP_REGISTER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:PCI_SCAN:SCENARIO_CREATE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_SCENARIO_CREATE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:PCI_SCAN:SCENARIO_EDIT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_SCENARIO_EDIT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("VIEW:MEAS_DETAIL:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                MeasurementType measurementType = (MeasurementType) store_f.GetData("MEAS_TYPE");
                // The detail view is added only for common spectrum measurement types. Any other
                // type fails and adds nothing.
                if(!MeasurementType.IsCommonSpectrumMeasureType(measurementType)) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                }

                // The global timing-detail flag is turned on together with the view, and the CLOSE
                // branch turns it off.
                FeatureCSA.DEBUG_MEASURE_TIME_DETAIL = true;
                CustomViewManager.INSTANCE.addCustomView(mainActivity, new MeasureDetailView(mainActivity));
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("VIEW:MEAS_DETAIL:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                FeatureCSA.DEBUG_MEASURE_TIME_DETAIL = false;
                CustomViewManager.INSTANCE.removeCustomView(mainActivity, MeasureDetailView.class.getSimpleName());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("XCAN_DEBUG_LOST_MSG_VIEW:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {

                CustomViewManager.INSTANCE.addCustomView(mainActivity, new XcanDebugView(mainActivity));
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("XCAN_DEBUG_LOST_MSG_VIEW:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CustomViewManager.INSTANCE.removeCustomView(mainActivity, XcanDebugView.class.getSimpleName());
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PCI_SCAN:SCENARIO_MANAGER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_SCENARIO_MANAGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:PCI_SCAN:SCAN_STOP")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_PCI_SCAN_SCAN_STOP);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_KHONS_RESULT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // Only a Boolean payload is accepted here. True opens the dialog and false closes
                // it.
                if (!(action_f.getData() instanceof Boolean)) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                }
                boolean aBoolean = (boolean) action_f.getData();

                if (aBoolean) { // DIALOG open
                    ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_KHONS_RESULT);
                } else {
                    CloseDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_KHONS_RESULT);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_RESULT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                if (!(action_f.getData() instanceof Boolean)) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                    return action_f.getData();
                }
                boolean aBoolean = (boolean) action_f.getData();

                if (aBoolean) { // DIALOG open
                    ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_RESULT);
                } else {
                    CloseDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_RESULT);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_LOAD_PARAM")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                if (action_f.getData() == null) {
                    ConformanceTestService.INSTANCE.setTestType(1);
                } else {
                    ConformanceTestService.INSTANCE.setTestType(NumbersUtil.convertType(int.class, action_f.getData()));
                }

                ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_LOAD_PARAM);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_COMPLETE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_COMPLETE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_GUIDE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                // The cached guide flag is loaded before it is read. The guide opens only while
                // the stored flag is the string "false", which is also the default when nothing is
                // stored.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "LOAD:CACHE:DIRECT", "DIALOG:CONFORMANCE_TEST_GUIDE:FLAG", true);

                if (((String) store_f.GetData("DIALOG:CONFORMANCE_TEST_GUIDE:FLAG", "false")).equals("false")) {
                    ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_GUIDE);
                }

                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_MAX_HOLD_GUIDE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_MAX_HOLD_GUIDE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_GPS_CHECK")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // The payload is unboxed straight to boolean, so a null or non-Boolean payload
                // throws. The file-list, server file-list, XCAN result-list and boundary-table
                // branches do the same.
                boolean dialogShow = (boolean) action_f.getData();

                if(dialogShow){
                    ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_GPS_CHECK);
                } else {
                    CloseDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_GPS_CHECK);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_GPS_CHECK:IS_SHOW")) {
            DialogFactory.getInstance().isShowDialog(DialogType.DIALOG_CONFORMANCE_TEST_GPS_CHECK);


        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_REPORT_CREATE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_REPORT_CREATE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                boolean dialogShow = (boolean) action_f.getData();

                if(dialogShow){
                    ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_RESULT_FILE_LIST);
                } else {
                    CloseDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_RESULT_FILE_LIST);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_RESULT_FILE_LIST_SERVER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                boolean dialogShow = (boolean) action_f.getData();

                if(dialogShow){
                    ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_RESULT_FILE_LIST_SERVER);
                } else {
                    CloseDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_RESULT_FILE_LIST_SERVER);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_IMAGE_VIEWER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_IMAGE_VIEWER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_MOUNT_FILTER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_MOUNT_FILTER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:CONFORMANCE_TEST_LOCATION_SELECT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_CONFORMANCE_TEST_LOCATION_SELECT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(processedStr.equals("DIALOG:KHONS:LOGIN")){
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // With no payload, true is stored as the login parameter.
                if(action_f.getData() == null) {
                    action_f.setData(true);
                }
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_KHONS_LOGIN);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(processedStr.equals("DIALOG:KHONS:LOGIN:INFO")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_KHONS_LOGIN_INFO);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(processedStr.equals("DIALOG:KHONS:SMS")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_KHONS_SMS);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(processedStr.equals("DIALOG:KHONS:PASSWORD:CHANGE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_KHONS_PASSWORD_CHANGE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(processedStr.equals("DIALOG:KHONS:SEARCH")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_KHONS_SEARCH);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(processedStr.equals("DIALOG:KHONS:POWER:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_KHONS_POWER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(processedStr.equals("DIALOG:KHONS:OFFSET:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_KHONS_OFFSET);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:FILE_MANAGER:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_FILE_MANAGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:FILE_MANAGER_EDITOR:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_FILE_MANAGER_EDITOR);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:CAPTURE_ERROR:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // API level 35 and later gets the OS15 capture-error dialog, and lower levels get
                // the older one.
                if(35 <= Build.VERSION.SDK_INT){
                    ShowDialogWithType(DialogType.DIALOG_CAPTURE_ERROR_OS15);
                } else {
                    ShowDialogWithType(DialogType.DIALOG_CAPTURE_ERROR);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:HOTSPOT_IP_MANUAL")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_HOTSPOT_IP_MANUAL);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:DATA:CAPTURE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_DATA_CAPTURE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:DATA:CAPTURE:SERVER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SYSTEM_DATA_CAPTURE_SERVER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:NR5G_RB_OFFSET_K_SSB_SETUP")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_NR5G_RB_OFFSET_K_SSB_SETTING);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:WAVEFORM_FILE_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_XCAN_WAVEFORM_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:MANUAL_TEST_RESULT_FILE_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                boolean dialogShow = (boolean) action_f.getData();

                if(dialogShow){
                    ShowDialogWithType(DialogType.DIALOG_XCAN_MANUAL_TEST_RESULT_FILE_LIST);
                } else {
                    CloseDialogWithType(DialogType.DIALOG_XCAN_MANUAL_TEST_RESULT_FILE_LIST);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:MANUAL_TEST_RESULT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_XCAN_MANUAL_TEST_RESULT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:MANUAL_TEST_RESULT:CLOSE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                CloseDialogWithType(DialogType.DIALOG_XCAN_MANUAL_TEST_RESULT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:MANUAL_TEST_COMPLETE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_XCAN_MANUAL_TEST_COMPLETE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:MANUAL_TEST_REPORT_CREATE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_XCAN_MANUAL_TEST_REPORT_CREATE);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:MANUAL_TEST_RESULT_NAME_EDIT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_XCAN_MANUAL_TEST_RESULT_NAME_EDIT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:CALIBRATION")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_XCAN_CALIBRATION);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:CALIBRATION_FILE_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_XCAN_CALIBRATION_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:DEBUG")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_XCAN_DEBUG);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:XCAN:FW_UPDATE_FILE_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_XCAN_FW_UPDATE_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("TOAST:CUSTOM_ALERT:SHOW")) {
            action_f.setType(processedStr);
            // The custom alert is shown on the main thread. The payload must be a
            // CustomAlertDialogOptionVO, and only an error in the stream sets FAILED.
            Observable.just(action_f).observeOn(AndroidSchedulers.mainThread()).subscribe(new Subscriber<Action_F>() {

                @Override
                public void onCompleted() {
                }

                @Override
                public void onError(Throwable e) {
                    action_f.setResult(Action_F.ActionResult.FAILED);
                }

                @Override
                public void onNext(Action_F action_f) {
                    showCustomAlertMessage((CustomAlertDialogOptionVO)action_f.getData());
                }
            });
        } else if (processedStr.equals("DIALOG:COMMON_MARKER_CONTROLLER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_COMMON_MARKER_CONTROLLER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:OTA:CALCULATOR")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_OTA_CALCULATOR);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:OTA:CALCULATOR_FILE_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_OTA_CALCULATOR_FILE_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SUPPORT_CUSTOMER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SUPPORT_CUSTOMER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:FREQUENCY_BOUNDARY_CONTROLLER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_FREQUENCY_BOUNDARY_CONTROLLER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:FREQUENCY_BOUNDARY_TABLE")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                boolean dialogShow = (boolean) action_f.getData();
                if (dialogShow) {
                    ShowDialogWithType(DialogType.DIALOG_FREQUENCY_BOUNDARY_TABLE);
                } else {
                    CloseDialogWithType(DialogType.DIALOG_FREQUENCY_BOUNDARY_TABLE);
                }
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_FREQUENCY_BOUNDARY_TABLE_EDIT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:FREQUENCY_BOUNDARY_TABLE_EDIT_INPUT_NAME")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_FREQUENCY_BOUNDARY_TABLE_EDIT_INPUT_NAME);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:DEVICE_GUIDE_MANAGER")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_DEVICE_GUIDE_MANGER);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:COMMON_EDIT_TEXT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_COMMON_EDIT_TEXT_INPUT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:APP_APK_DOWNLOAD")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_APP_APK_DOWNLOAD);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:APP_APK_DOWNLOAD_SERVER_SELECT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_APP_APK_DOWNLOAD_SERVER_SELECT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:EUM:MODE_SELECT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                // The EUM mode selection is shown with cancelable false.
                ShowDialogWithCancelable(DialogType.DIALOG_EUM_MODE_SELECT, false);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SP_IH_SCENARIO_LIST")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                ShowDialogWithType(DialogType.DIALOG_SP_INTERFERENCE_HUNTING_SCENARIO_LIST);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SP_IH_SCENARIO_SECTION_EDIT")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_SP_INTERFERENCE_HUNTING_SCENARIO_SECTION_EDIT);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.equals("DIALOG:SP_IH_MARKER_INFO")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, processedStr + ":PARAMETER", action_f.getData(), true);
                ShowDialogWithType(DialogType.DIALOG_SP_INTERFERENCE_HUNTING_MARKER_INFO);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else {
            // An unmatched command answers FAILED with a message, and update() returns null.
            action_f.setResult(Action_F.ActionResult.FAILED);
            action_f.setResultMessage("NOT DETECTED UI:MAIN REDUCER.");
        }
        // Return value: changedData is null unless a branch set it, for example the payload or a
        // sub-reducer's result.
        return changedData;
    }

}
