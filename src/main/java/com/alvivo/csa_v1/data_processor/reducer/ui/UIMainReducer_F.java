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
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import java.util.HashMap;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;
import android.app.Fragment;
import android.view.ViewConfiguration;
import com.google.android.material.snackbar.Snackbar;
import de.keyboardsurfer.android.widget.crouton.Crouton;
import rx.functions.Action2;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ProgressBar;
import com.google.zxing.Result;
import com.alvivo.lib.bar_qr_scanner.QRCodeUtils;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;
import java.util.concurrent.TimeUnit;
import android.app.FragmentTransaction;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.inputmethod.EditorInfo;
import com.alvivo.csa_v1.dialog.system.USBFileSelectDialogFragment;
import com.alvivo.lib.graph.utils.Utils;
import android.widget.Space;
import com.alvivo.lib.contents.ContentsFactory;
import com.alvivo.lib.util.Device;
import rx.schedulers.Schedulers;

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

    /**
     * The head entry is the message on screen. addToastMessage appends to the queue, and the timer
     * in showToastMessage removes the head.
     */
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
                // Action1<String> callback. A shorter list or other types throw here.
                List<Object> dialogInfoList = (List<Object>) action_f.getData();
                showUSBSelectDialogDialog((String) dialogInfoList.get(0), (String) dialogInfoList.get(1), (String) dialogInfoList.get(2), (Action1<String>) dialogInfoList.get(3));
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
                // Same layout as FILE_EX:SHOW plus index 4, a Func1<String, Boolean> filter passed
                // through to the dialog.
                showLocalSelectDialogDialog((String) dialogInfoList.get(0), (String) dialogInfoList.get(1), (String) dialogInfoList.get(2), (Action1<String>) dialogInfoList.get(3), (Func1<String, Boolean>) dialogInfoList.get(4));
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
                    // 100 ms. There is no attempt limit; each attempt's Timer is cancelled once it
                    // has fired, so its thread ends.
                    Timer retryTimer = new Timer();
                    retryTimer.schedule(new TimerTask() {
                        @Override
                        public void run() {
                            retryTimer.cancel();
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
                // form passes false. The payload must be an Action1<Bitmap>.
                showAlertMessageCameraPreview((Action1<Bitmap>) action_f.getData(), true, true, true);
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if (processedStr.contains("DIALOG:SYS:CAMERA:SHOW")) {
            action_f.setType(processedStr);
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            } else {
                showAlertMessageCameraPreview((Action1<Bitmap>) action_f.getData(), false, false, false);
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
                ShowDialogWithType(DialogType.DIALOG_REF_TRACE_LOAD);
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
                    // showAlertMessageWithImage there is not caught by this try.
                    mainActivity.runOnUiThread(() -> showAlertMessageWithImage(title, msg, image, selText, actions));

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
                if (false == (boolean) store_f.GetData("TOAST:ALERT:IS_SHOW", false)) {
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

                    // A dialog without an R.id.tvMessage view gives null here and is skipped.
                    contentTV = alertDialog.findViewById(R.id.tvMessage);
                    if (contentTV == null) {
                        continue;
                    }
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
                        tmpMap.get(key).dismiss();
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
            if (mainActivity == null) {
                action_f.setResult(Action_F.ActionResult.FAILED);
                return action_f.getData();
            }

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

            // The down event is dispatched before the up event, and both are recycled after.
            mainActivity.dispatchTouchEvent(down_event);
            mainActivity.dispatchTouchEvent(up_event);
            down_event.recycle();
            up_event.recycle();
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

            String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
            String measStr = MeasurementType.GetMeasString(AppController_CSA.INSTANCE.getMeasureType());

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
            action_f.setType(processedStr);
            action_f.setData(DialogFactory.getInstance().isShowDialog(DialogType.DIALOG_CONFORMANCE_TEST_GPS_CHECK));
            action_f.setResult(Action_F.ActionResult.SUCCESS);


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

    //----------------------------------------------------------------------------------------------
    // About FW upload / download
    //----------------------------------------------------------------------------------------------

    private void showNewFWUpdateAlert(Store_F store, Map versionMap){
        final String app_name = (String)versionMap.get("NAME");
        final String app_date = (String)versionMap.get("DATE");
        final String app_remark = (String)versionMap.get("REMARK");

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update)
                        , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_fw_update1) + app_name + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_fw_update2)
                        , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                        , Lists.newArrayList((Action1<IDataStore>) iDataStore -> {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
                    // Sets UPDATE_MODE to 1 for the FW download, whereas the app update handler
                    // sets it to 0.
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 1);

                    if (FeatureCSA.SUPPORT_SERVER_REST_API_UPGRADE) {
                        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
                        // This path passes 0 to the download actions; the app update handler
                        // passes 1 to the same actions.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:DOWNLOAD_UPGRADE_FILE", 0, true);

                    } else {
                        AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, "Processing"), true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DOWNLOAD_INFO", 0, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_new_version_update), true);
                    }
                }, null)
        )
                , true);
    }


    private void showEmbededBaseFWUpdateAlert(Store_F store, final String fwVersion){
        int isUpdateFlag = NumbersUtil.convertType(int.class, store.GetData("DEBUG:FW:BASE:UPDATE:DISABLE", 0)).intValue();
        int isForceUpdateFlag = NumbersUtil.convertType(int.class, store.GetData("DEBUG:FW:BASE:UPDATE:FORCE:DISABLE", 0)).intValue();
        Boolean isShow = (Boolean)store.GetData("TOAST:ALERT:IS_SHOW", false);

        // While an alert is already shown, none of the checks below run. The base FW update
        // request is posted again and this call ends.
        if(isShow) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:UPDATE:FW:BASE", FeatureCSA.GetFWVersionFullName(), true);
            return;
        }

        Action1<IDataStore> actFWUpdate = null;
        String bootMgrVersion = (String)store.GetData("SYS:VERSION:BOOT_MGR");
        boolean isFWUpdate = false;
        boolean isBTUpdate = false;
        // A nonzero DEBUG:FW:BASE:UPDATE:DISABLE leaves actFWUpdate null, so the method returns
        // below without any alert.
        if(isUpdateFlag == 0) {
            final String cmpFWVersion = (String)store.GetData("SYS:VERSION:FW", FeatureCSA.GetFWVersionString());
            if(FeatureCSA.is2xApp() && FeatureCSA.DEBUG_BOOT_MANAGER_UPDATE) {
                try {
                    // Versions below 6 need the boot manager update first, so "5.9" gives true and
                    // "6.0" gives false. A value that does not parse as a float is logged and
                    // leaves isBTUpdate false, so the normal FW update path runs.
                    float originFwVersionF = Float.parseFloat(cmpFWVersion);
                    if (originFwVersionF < 6) {
                        // 버전이 6미만일때만 보트매니져 업데이트 필요.
                        isBTUpdate = true;
                    } else {
                        isBTUpdate = false;
                    }
                } catch (Exception e) {
                    System.err.println("[FW] fwVersion " + cmpFWVersion);
                    e.printStackTrace();
                }
            }

            if (isBTUpdate == true) {
                // A missing battery set reads as an empty map, which leaves both values at -1.
                Map<String, Object> deviceBatteryMap = (Map<String, Object>)store.GetData("SYS:BATTERY_SET", new HashMap<String, Object>());

                int curBatteryRemainPct = -1;
                int curBatteryChargeState = -1;
                if(deviceBatteryMap.containsKey("SYS:BATTERY:REMAIN") == true){
                    curBatteryRemainPct = (Integer)deviceBatteryMap.get("SYS:BATTERY:REMAIN");
                }
                if(deviceBatteryMap.containsKey("SYS:BATTERY:CHARGE_STATE") == true) {
                    curBatteryChargeState = (Integer)deviceBatteryMap.get("SYS:BATTERY:CHARGE_STATE");
                }

                int updateMiniBatteryPct = 15;
                // Missing battery keys leave both values at -1. Remaining -1 is below 15, but
                // charge state -1 is not 3, so the update is not blocked. Only remaining under 15
                // together with charge state 3 blocks it and shows the battery notice, whose OK
                // re-posts the base FW alert.
                if(curBatteryRemainPct < updateMiniBatteryPct && curBatteryChargeState == 3) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                            , Lists.newArrayList(
                                    AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_boot_manager_battery_check_title)
                                    , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_boot_manager_battery_check_comment)
                                    , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)}
                                    , Lists.newArrayList((Action1<IDataStore>) iDataStore ->
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW:UPDATE:FW:BASE", FeatureCSA.GetFWVersionFullName(), true)
                                    )
                            )
                            , true);
                    return;
                }


                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 1);

                int checkBMVersionOK = NumbersUtil.convertType(int.class, store.GetData("SYS:BM:VERSION:CHECK:OK", 2)).intValue();
                if(checkBMVersionOK == 2) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:NOT_CANCELABLE:SHOW"
                            , Lists.newArrayList(
                                    com.alvivo.lib.dialog.R.layout.dlg_progress_with_bar
                                    , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_progress_boot_manager_upgrade)
                            )
                            , true);
                }


                // Counts boot manager attempts down from 2. On the first pass the value is 2, so
                // the non-cancelable progress dialog is shown and 1 is stored. A later pass sees
                // 1, skips the dialog and stores 0. The value returns to 2 only when a later check
                // no longer needs the boot manager update.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BM:VERSION:CHECK:OK", checkBMVersionOK - 1, true);

                // With a USB connection, bm_active.bin is run directly; otherwise it is sent over
                // FTP.
                boolean isUSBSockConn = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("USB:SOCKET:CONN:OK", false);
                if(isUSBSockConn == true) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FW_UPDATE:RUN:USB", FeatureCSA.N_UPDATE_FILE_PATH + "/bm_active.bin", true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:SEND", Lists.newArrayList(FeatureCSA.N_UPDATE_FILE_PATH + "/bm_active.bin", "bm_active.bin"), true);
                }

                AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
                return;
             } else {
                //Boot Manager Update Finish Check
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:BM:VERSION:CHECK:OK", 2, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);

                isFWUpdate = true;
                actFWUpdate = iDataStore -> {

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_FW_UPDATE", true);

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
                    AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 1);

                    AppController_CSA.INSTANCE.copyFwBaseVersion();

                    final String filePath = FeatureCSA.GetFWUpdatePath();
                    // The USB socket state is read when OK is pressed, not when the alert is
                    // built. Over USB the update runs directly; otherwise the file is sent over
                    // FTP under GetFWFileName().
                    boolean isUSBSockConn = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("USB:SOCKET:CONN:OK", false);


                    if(isUSBSockConn == true) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FW_UPDATE:RUN:USB", filePath, true);
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:FTP:SEND", Lists.newArrayList(filePath, FeatureCSA.GetFWFileName()), true);
                    }
                    AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
                };
            }
        }

        if(actFWUpdate == null) {
            return;
        }

        String comment = "";
        if(isFWUpdate)
            comment = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_version_compatibility1) + fwVersion + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_version_compatibility2);
        else if(isBTUpdate)
            comment = AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_bt_mgr_version_compatibility1);
        // The compatibility alert appears only while SYS:FW:VERSION:CHECK:OK is 0. The Cancel
        // handler stores 1, so declining suppresses it on later calls.
        int checkFWVersionOK = NumbersUtil.convertType(int.class, store.GetData("SYS:FW:VERSION:CHECK:OK", 0)).intValue();

        if (checkFWVersionOK == 0) {
            Action_F tmpAct;

            // With DEBUG:FW:BASE:UPDATE:FORCE:DISABLE at 0 the alert offers only OK, so the update
            // cannot be declined. Any other value adds Cancel.
            if(isForceUpdateFlag == 0) {
                tmpAct = AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                        , Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_version_compatibility)
                                , comment
                                , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok)}
                                , Lists.newArrayList(actFWUpdate)
                        )
                        , false);
            } else {
                tmpAct = AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                        , Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_version_compatibility)
                                , comment
                                , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                                , Lists.newArrayList(actFWUpdate,
                                        (Action1<IDataStore>) iDataStore -> {
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "KEEP_DIALOG:REMOVE", "D_FW_UPDATE", true);

                                            // FW Version의 Alert창을 처리후 Open시간체크처리를 위해 타이머 중지.
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "CHECK:FW:BASE:VERSION", true);
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TIMER:STOP", "TOAST:ALERT:SHOW:UPDATE:FW:BASE", true);
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:FW:VERSION:CHECK:OK", 1, true);

                                            // 업데이트할 기능이 끝난후 다시 환경설정함수 호출
                                            AppController_CSA.INSTANCE.SendCurrentModeSetupEvent(null);
                                        }
                                )
                        )
                        , false);
            }
            // Registers the alert under "D_FW_UPDATE" as a kept dialog, paired with a second
            // TOAST:ALERT:SHOW action built from the same data with the flag false. tmpAct was
            // also built with false and is dispatched on the next line. Both the OK and Cancel
            // handlers remove the "D_FW_UPDATE" entry first.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "KEEP_DIALOG:ADD", Lists.newArrayList("D_FW_UPDATE", AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", tmpAct.getData(), false)), true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatch(tmpAct);
        }
    }

    //----------------------------------------------------------------------------------------------
    // APP Update
    //----------------------------------------------------------------------------------------------
    private static void showNewAppUpdateAlert(Store_F store, Map versionMap){
        final String app_name = (String)versionMap.get("NAME");
        final String app_date = (String)versionMap.get("DATE");
        // Html.fromHtml with flags 0 strips the markup, so the remark shows as plain text in the
        // scroll view.
        final String app_remark = Html.fromHtml((String)versionMap.get("REMARK"), 0).toString();
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SCROLL_VIEW:SHOW",
                Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update)
                        , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show1) + app_name + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show2) + app_date + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show3) + app_remark
                        , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                        , Lists.newArrayList(GetRunNewAppUpdateFunc(), null)
                ), true);
    }

    private static void showRetryAppUpdateAlert(Store_F store, Map versionMap){
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_retry_version_update)
                        , AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_retry_version_show1)
                        , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                        , Lists.newArrayList(GetRunNewAppUpdateFunc(), null)
                ), true);
    }

    /**
     * Shared OK handler for the new-version and retry alerts, both of which pass null as the
     * Cancel action.
     */
    public static Action1<IDataStore> GetRunNewAppUpdateFunc() {
        return iDataStore -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:CLOSE:ALL", null, true);
            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.UPDATE_MODE, 0);

            // The web page upgrade is checked first and wins over the REST API flag. With neither
            // set, download info is fetched over HTTP behind a progress dialog.
            if (FeatureCSA.SUPPORT_WEB_PAGE_APP_UPGRADE) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:WEB_PAGE:OPEN", "http://203.0.113.10/m");
            } else if (FeatureCSA.SUPPORT_SERVER_REST_API_UPGRADE) {
                AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:DOWNLOAD_UPGRADE_FILE", 1, true);

            } else {
                AppController_CSA.INSTANCE.SendMeasMsgControlEvent(null, false);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload, "Processing"), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DOWNLOAD_INFO", 1, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_new_version_update), true);

            }
        };
    }

    /**
     * The queue head is the message currently on screen. With an empty queue, the message is
     * queued and shown at once. A message equal to the only entry is dropped. A later duplicate
     * moves to the tail, so [A,B,C] plus B gives [A,C,B]. A copy of the head is never removed, so
     * [A,B] plus A gives [A,B,A]. Without mainActivity the message is dropped, and duration is not
     * read here.
     */
    protected void addToastMessage(String message, int duration) {
        if (mainActivity != null) {
            synchronized (toastMsgQueue) {
                if (toastMsgQueue.size() == 0) {
                    toastMsgQueue.add(message);
                    showToastMessage(message);
                } else {
                    if (toastMsgQueue.size() == 1) {
                        if (toastMsgQueue.get(0).equals(message)) {
                            return;
                        }
                    }

                    if (toastMsgQueue.contains(message)) {
                        int idx = toastMsgQueue.lastIndexOf(message);

                        if (idx != 0) {
                            toastMsgQueue.remove(idx);

                            // After the removal, a second entry equal to the head would show the
                            // same text twice in a row, so it is dropped.
                            if (1 < toastMsgQueue.size()) {
                                if (toastMsgQueue.get(0).equals(toastMsgQueue.get(1))) {
                                    toastMsgQueue.remove(1);
                                }
                            }
                        }
                    }

                    toastMsgQueue.add(message);
                }
            }
        }
    }

    /**
     * Runs on the UI thread. Text is 16dp, or 14dp when SUPPORT_VIEW_SIZE_RATIO is not 1.0.
     * getView() returns null for text toasts on newer Android targets; those are shown at the
     * system size.
     */
    protected void showToastMessage(String message) {
        mainActivity.runOnUiThread(() -> {
            float sizeD = 16.0f;
            if(FeatureCSA.SUPPORT_VIEW_SIZE_RATIO != 1.0f)
                sizeD = 14.0f;

            Toast toast = Toast.makeText(mainActivity.getApplicationContext(), message, Toast.LENGTH_LONG);
            ViewGroup group = (ViewGroup) toast.getView();

            if (null != group) {
                TextView messageTextView = (TextView) group.getChildAt(0);
                messageTextView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, sizeD);
            }
            toast.show();
            int toastShowTimeSec = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:TOAST_HOLD_TIME_SEC", 3)).intValue();
            // Holds of up to 4 seconds are timed here, so the default of 3 cancels the toast after
            // 3000 ms. Longer holds go to keepToastShow, and this method then does not remove the
            // head itself.
            if(toastShowTimeSec <= 4) {
                // Cancel this toast after the hold time, then show the next queued message.
                Handler handler = new Handler();
                handler.postDelayed(() -> {
                    toast.cancel();
                    // Drops the message just shown, then shows the next one, so each display
                    // schedules the following one until the queue is empty.
                    synchronized (toastMsgQueue) {
                        if (toastMsgQueue.size() > 0) {
                            toastMsgQueue.remove(0);
                        }
                        if (toastMsgQueue.size() > 0) {
                            showToastMessage(toastMsgQueue.get(0));
                        }
                    }
                }, toastShowTimeSec * 1000);
            } else {
                keepToastShow(toast, message, sizeD, toastShowTimeSec);
            }
        });
    }

    /**
     * Re-shows a LENGTH_LONG toast once a second until keepTimeSec runs out. For example,
     * keepTimeSec = 3 shows the toast at 0 s, 1 s and 2 s, then cancels it at 3 s and dequeues.
     * This must be called on a thread with a Looper, because new Handler() binds to the calling
     * thread.
     */
    private void keepToastShow(Toast preToast, String msg, float txtSize, int keepTimeSec) {
        int remainTime = keepTimeSec - 1;
        Handler handler = new Handler();
        handler.postDelayed(() -> {
            preToast.cancel();
            if (remainTime > 0) {
                Toast toast = Toast.makeText(mainActivity.getApplicationContext(), msg, Toast.LENGTH_LONG);
                ViewGroup vg = (ViewGroup) toast.getView();
                // A toast without a view (newer Android targets) is shown at the system size.
                if (vg != null) {
                    TextView tv = (TextView) vg.getChildAt(0);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
                }
                toast.show();
                keepToastShow(toast, msg, txtSize, remainTime);
            } else {
                // The head of toastMsgQueue is the message just shown. Removing it lets the next
                // entry, if any, be shown.
                synchronized (toastMsgQueue) {
                    if (toastMsgQueue.size() > 0) toastMsgQueue.remove(0);
                    if (toastMsgQueue.size() > 0) showToastMessage(toastMsgQueue.get(0));
                }
            }
        }, 1000);
    }

    public static void showSnackBarMessage(IDataStore dataStore, Activity activity, String msg, Object... args) {
        if (activity == null) return;

        activity.runOnUiThread(() -> {
            Snackbar snack = Snackbar.make(
                    activity.getWindow().getDecorView(), msg, Snackbar.LENGTH_LONG
            );
            // The action label and listener come from args[0] and args[1], but they are applied
            // only when at least two args are passed.
            if (args.length > 1) {
                String actionStr = (String)args[0];
                View.OnClickListener clickAction = (View.OnClickListener)args[1];
                snack.setAction(actionStr, clickAction);
                snack.setActionTextColor(Color.CYAN);
                snack.getView().setBackgroundColor(Color.DKGRAY);
            }
            snack.show();
        });

    }

    /**
     * Throws when no fragment is tagged "Content", because the crouton is attached to that
     * fragment's view id. If the activity is destroyed or the app is in the background, the
     * message is dropped without an error.
     */
    protected void showToastCroutonMessage(String msg) throws Exception {

        Fragment contentView = mainActivity.getFragmentManager().findFragmentByTag("Content");

        if (contentView == null) {
            throw new Exception("Fragment is Null");
        }

        if (mainActivity != null && !mainActivity.isDestroyed() && !AndroidUtils.isAppIsInBackground(mainActivity)) {
            mainActivity.runOnUiThread(() -> {
                Style.Builder CroutonStyle = new Style.Builder(Style.CONFIRM);
                CroutonStyle.setTextAppearance(R.style.CroutonMessage_Text_Style);
                Style mStyle = CroutonStyle.build();
                Crouton.makeText(mainActivity, msg, mStyle, contentView.getId()).show();
            });
        }
    }

    /**
     * Unlike the single-argument form, this drops the message silently when there is no "Content"
     * fragment. The given style is the base, and its text appearance is always replaced.
     */
    protected void showToastCroutonMessage(String msg, Style style) {

        if (mainActivity == null) return;

        Fragment contentView = mainActivity.getFragmentManager().findFragmentByTag("Content");

        if (mainActivity != null
                && !AndroidUtils.isAppIsInBackground(mainActivity)
                && contentView != null) {

            mainActivity.runOnUiThread(() -> {
                Style.Builder CroutonStyle = new Style.Builder(style);
                CroutonStyle.setTextAppearance(R.style.CroutonMessage_Text_Style);
                Style mStyle = CroutonStyle.build();
                Crouton.makeText(mainActivity, msg, mStyle, contentView.getId()).show();
            });
        }
    }

    /**
     * Data layout is [title, msg, selText, actions?, delayAction?, showAction?, dismissAction?].
     * Fewer than three entries fails the action.
     */
    public void showAlertMessage(Action_F baseAction, boolean useScroll) {
        List<Object> args = (List<Object>) baseAction.getData();

        if (args == null || args.size() < 3) {
            baseAction.setResult(Action_F.ActionResult.FAILED);
            return;
        }

        String title = (String) args.get(0);
        String msg = (String) args.get(1);
        String[] selText = (String[]) args.get(2);

        List<Action1<IDataStore>> actions;
        if (args.size() > 3) {
            actions = (List<Action1<IDataStore>>) args.get(3);
        } else {
            actions = Lists.newArrayList();
        }

        if (args.size() > 6) {
            Action2<IDataStore, AlertDialog> delayAction = (Action2<IDataStore, AlertDialog>) args.get(4);
            Action1<IDataStore> showAction = (Action1<IDataStore>) args.get(5);
            Action1<IDataStore> dismissAction = (Action1<IDataStore>) args.get(6);
            showAlertMessage(title, msg, selText, actions, delayAction, showAction, dismissAction, useScroll);
            baseAction.setResult(Action_F.ActionResult.SUCCESS);
        } else if (args.size() > 4) {
            Action2<IDataStore, AlertDialog> delayAction = (Action2<IDataStore, AlertDialog>) args.get(4);
            showAlertMessage(title, msg, selText, actions, delayAction, null, null, useScroll);
            baseAction.setResult(Action_F.ActionResult.SUCCESS);
        } else {
            showAlertMessage(title, msg, selText, actions, null, null, null, useScroll);
            baseAction.setResult(Action_F.ActionResult.SUCCESS);
        }
    }

    /**
     * Buttons map by index to actions: OK to actions[0], Cancel to actions[1], Advanced to
     * actions[2]. A held OK maps to actions[3]. A message equal to one already on screen is not
     * shown again.
     */
    private synchronized void showAlertMessage(
            String title, String msg, String[] selectText,
            List<Action1<IDataStore>> actions,
            Action2<IDataStore, AlertDialog> delayAction,
            Action1<IDataStore> showAction,
            Action1<IDataStore> dismissAction,
            boolean useScroll
    ) {
        // This is a literal replace, and the rewritten text is also the duplicate key. For example,
        // "app.apk" becomes "app .apk".
        msg = msg.replace(".apk", " .apk");

        if (alertMsgList.contains(msg)) return;

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        String finalMsg = msg;
        alertDialog.setOnShowListener(dialog -> {
            // The message is marked as shown only when the dialog actually appears, and the mark
            // is removed on dismiss.
            alertMsgList.add(finalMsg);
            if (showAction != null) showAction.call(AppController_CSA.INSTANCE.GetDataStore());
        });

        alertDialog.setOnDismissListener(dialog -> {
            alertMsgList.remove(finalMsg);
            alertDialogList.remove(dialog);
            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            if (dismissAction != null) dismissAction.call(AppController_CSA.INSTANCE.GetDataStore());
        });

        View customise_view;
        if (useScroll) {
            customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_basic_scroll_layout, null);
        } else {
            customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_basic_layout, null);
        }

        customise_view.clearAnimation();

        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);
        TextView mMessage = (TextView) customise_view.findViewById(R.id.tvMessage);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancle = (Button) customise_view.findViewById(R.id.btnCancel);
        Button bt_advanced = (Button) customise_view.findViewById(R.id.btnAdvanced);
        // Cancel starts INVISIBLE so it keeps its layout space. It is made GONE only when
        // selectText is null.
        bt_cancle.setVisibility(View.INVISIBLE);
        bt_advanced.setVisibility(View.GONE);

        mTitle.setText(title);
        mMessage.setText(msg);

        if (selectText == null) {
            bt_ok.setVisibility(View.GONE);
            bt_cancle.setVisibility(View.GONE);
            bt_advanced.setVisibility(View.GONE);
        }

        // An empty selectText array leaves OK visible with the layout's own text and no click
        // listener.
        if (selectText != null && selectText.length > 0) {
            bt_ok.setText(selectText[0]);
            bt_ok.setOnClickListener(__v -> {

                // The is-shown flag is cleared before the button's action runs. Dismiss then
                // clears it a second time.
                AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

                if (actions.size() > 0 && actions.get(0) != null) actions.get(0).call(AppController_CSA.INSTANCE.GetDataStore());

                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });

            // Holding OK for a long time runs the fourth action (manual login mode)
            if (actions.size() > 3) {
                // The tag is set on ACTION_DOWN, so it is non-null by the time a later event casts
                // it. The hold time is measured only when a later touch event arrives while the
                // button is still pressed.
                bt_ok.setOnTouchListener((v, event) -> {
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        v.setTag(true);
                    } else if (v.isPressed() && (boolean) v.getTag()) {
                        long eventDuration = event.getEventTime() - event.getDownTime();

                        // The threshold is seven long-press timeouts. For example, a 500 ms
                        // timeout needs a hold of more than 3.5 s.
                        if (eventDuration > ViewConfiguration.getLongPressTimeout() * 7) {
                            // Setting the tag to false stops further move events from triggering
                            // the action again.
                            v.setTag(false);
                            alertDialog.dismiss();
                            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Run Manual Login Mode", true);

                            if (actions.get(3) != null) {
                                actions.get(3).call(AppController_CSA.INSTANCE.GetDataStore());
                            }
                        }
                    }
                    // Returning false lets the button's normal press and click handling still run.
                    return false;
                });
            }
        }

        if (selectText != null && selectText.length > 1) {
            bt_cancle.setVisibility(View.VISIBLE);

            bt_cancle.setText(selectText[1]);
            bt_cancle.setOnClickListener(__v -> {

                AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

                if (actions.size() > 1 && actions.get(1) != null){
                    actions.get(1).call(AppController_CSA.INSTANCE.GetDataStore());
                }

                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        }

        if (selectText != null && selectText.length > 2) {
            bt_advanced.setVisibility(View.VISIBLE);
            bt_advanced.setText(selectText[2]);
            bt_advanced.setOnClickListener(__v -> {

                AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

                if (actions.size() > 2 && actions.get(2) != null) {
                    actions.get(2).call(AppController_CSA.INSTANCE.GetDataStore());
                }

                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        }

        alertDialog.setView(customise_view);
        alertDialog.show();
        alertDialogList.add(alertDialog);
        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);

        if (delayAction != null) {
            // Runs delayAction if the dialog is still showing after 15 seconds
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    if (alertDialog != null && alertDialog.isShowing()) {
                        delayAction.call(AppController_CSA.INSTANCE.GetDataStore(), alertDialog);
                    }
                }
            }, 15000);
        }
    }

    /**
     * Unlike showAlertMessage, this marks the message before showing it. The show, OK and Cancel
     * callbacks are all passed null.
     */
    private synchronized void showCustomAlertMessage(CustomAlertDialogOptionVO optionVO) {
        if (alertMsgList.contains(optionVO.getMsg())) {
            // If a duplicate arrives while alertDialogList is empty, every mark is cleared, but
            // this call still returns. The next call with the same message will be shown.
            if (alertDialogList.size() == 0) {
                alertMsgList.clear();
            }
            return;
        }
        alertMsgList.add(optionVO.getMsg());

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        alertDialog.setOnShowListener(dialog -> {
            if(optionVO.getDlgShowAction() != null) optionVO.getDlgShowAction().call(null);
        });

        alertDialog.setOnDismissListener(dialog -> {
            alertMsgList.remove(optionVO.getMsg());
            alertDialogList.remove(dialog);
            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            if(optionVO.getDlgDismissAction() != null) optionVO.getDlgDismissAction().call(null);
        });

        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_section_layout, null);

        customise_view.clearAnimation();

        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);
        TextView mMessage = (TextView) customise_view.findViewById(R.id.tvMessage);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancle = (Button) customise_view.findViewById(R.id.btnCancel);
        Button bt_advanced = (Button) customise_view.findViewById(R.id.btnAdvanced);
        bt_advanced.setVisibility(View.GONE);

        mTitle.setText(optionVO.getTitle());
        mMessage.setText(optionVO.getMsg());

        // A null button name falls back to the app's ok and cancel strings.
        if(optionVO.getBtnOkName() == null) bt_ok.setText(mainActivity.getText(R.string.ok));
        else bt_ok.setText(optionVO.getBtnOkName());

        bt_ok.setOnClickListener(__v -> {
            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

            if(optionVO.getBtnOkAction() != null) optionVO.getBtnOkAction().call(null);

            if(alertDialog.getContext() != null){
                alertDialog.dismiss();
            }
        });

        if(optionVO.isOneButton()) { // one button
            // A single-button dialog keeps Cancel's space as INVISIBLE and gives it no listener.
            bt_cancle.setVisibility(View.INVISIBLE);
        } else {
            bt_cancle.setVisibility(View.VISIBLE);
            if(optionVO.getBtnCancelName() == null) bt_cancle.setText(mainActivity.getText(R.string.cancel));
            else bt_cancle.setText(optionVO.getBtnCancelName());

            bt_cancle.setOnClickListener(__v -> {

                AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

                if(optionVO.getBtnCancelAction() != null) optionVO.getBtnCancelAction().call(null);

                if(alertDialog.getContext() != null){
                    alertDialog.dismiss();
                }
            });
        }

        alertDialog.setView(customise_view);
        alertDialog.show();
        alertDialogList.add(alertDialog);
        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);
    }

    // License alert
    private void showAlertLicenseMessage(
            String title,
            String msg, String[] selectText,
            List<Action1<IDataStore>> actions,
            Action1<IDataStore> longClickAction
    )
    {
        if(this.licenseDialog != null && this.licenseDialog.isShowing()){
            try{
                this.licenseDialog.dismiss();
            }catch (Exception e){
                e.printStackTrace();
            }
        }

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        this.licenseDialog = alertDialogBuilder.create();
        ViewHelper.hideNavigationBar_Auto(this.licenseDialog.getWindow());
        this.licenseDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        View customise_view;
        customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_license_layout, null);
        customise_view.clearAnimation();

        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);
        TextView mMessage = (TextView) customise_view.findViewById(R.id.tvMessage);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancle = (Button) customise_view.findViewById(R.id.btnCancel);
        Button bt_advanced = (Button) customise_view.findViewById(R.id.btnAdvanced);

        mTitle.setText(title);
        mMessage.setText(msg);

        customise_view.findViewById(R.id.btnCustomerService).setOnClickListener(v -> {
            AppController_CSA.INSTANCE.Act(UI_ACTION, "DIALOG:SUPPORT_CUSTOMER", null, true);
        });

        bt_ok.setText(selectText[0]);
        bt_ok.setOnClickListener(__v -> {
            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

            if (actions.get(0) != null) {
                actions.get(0).call(AppController_CSA.INSTANCE.GetDataStore());
            }

            if (this.licenseDialog.getContext() != null) {
                this.licenseDialog.dismiss();
            }
        });

        // The hold listener is always installed here. It still dismisses the dialog when actions
        // has no fourth entry.
        bt_ok.setOnTouchListener((v, event) -> {
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                v.setTag(true);
            } else if (v.isPressed() && (boolean) v.getTag()) {
                long eventDuration = event.getEventTime() - event.getDownTime();

                if (eventDuration > ViewConfiguration.getLongPressTimeout() * 7) {
                    v.setTag(false);
                    this.licenseDialog.dismiss();

                    AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW_SHORT", "Run Manual Login Mode", true);

                    if (actions.size() > 3 && actions.get(3) != null) {
                        actions.get(3).call(AppController_CSA.INSTANCE.GetDataStore());
                    }
                }
            }
            return false;
        });

        bt_cancle.setVisibility(View.VISIBLE);

        bt_cancle.setText(selectText[1]);
        bt_cancle.setOnClickListener(__v -> {

            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

            if (actions.size() > 1 && actions.get(1) != null){
                actions.get(1).call(AppController_CSA.INSTANCE.GetDataStore());
            }

            if (this.licenseDialog.getContext() != null) {
                this.licenseDialog.dismiss();
            }
        });

        // Returning true consumes the long click, so the Cancel click action does not also run.
        bt_cancle.setOnLongClickListener(view -> {

            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

            if (longClickAction != null) {
                longClickAction.call(AppController_CSA.INSTANCE.GetDataStore());
            }
            if (this.licenseDialog.getContext() != null) {
                this.licenseDialog.dismiss();
            }
            return true;
        });

        bt_advanced.setVisibility(View.VISIBLE);
        bt_advanced.setText(selectText[2]);
        bt_advanced.setOnClickListener(__v -> {

            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);

            if (actions.size() > 2 && actions.get(2) != null) {
                actions.get(2).call(AppController_CSA.INSTANCE.GetDataStore());
            }

            if (this.licenseDialog.getContext() != null) {
                this.licenseDialog.dismiss();
            }
        });

        this.licenseDialog.setView(customise_view);
        this.licenseDialog.show();
        alertDialogList.add(this.licenseDialog);
        AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Alert (Basic) ;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected synchronized void showAlertMessageWithImage(String title, String msg, Bitmap image, String[] selectText, List<Action1<IDataStore>> actions) {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        // Put a space in front of ".apk" in the message text
        String msg1 = msg.replace(".apk", " .apk");

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);


        alertDialog.setOnDismissListener(dialog -> {
            alertDialogList.remove(dialog);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
        });

        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_content_image_layout, null);

        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);
        TextView mMessage = (TextView) customise_view.findViewById(R.id.tvMessage);
        ImageView imgV = (ImageView) customise_view.findViewById(R.id.imgv_dlg_alert_image);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancle = (Button) customise_view.findViewById(R.id.btnCancel);

        mTitle.setText(title);
        mMessage.setText(msg1);
        imgV.setImageBitmap(image);

        // A null selectText hides both buttons, and nothing in this method can then close the
        // dialog. An empty array leaves OK visible with its layout text and no click listener.
        if (selectText == null) {
            bt_ok.setVisibility(View.GONE);
            bt_cancle.setVisibility(View.GONE);
        }

        if (selectText != null && selectText.length > 0) {
            bt_ok.setText(selectText[0]);
            bt_ok.setOnClickListener(v -> {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
                // actions is indexed in step with selectText, so it needs at least as many entries
                // as there are button texts. A null entry skips the callback, but the dialog still
                // closes.
                if (actions.get(0) != null) {
                    actions.get(0).call(AppController_CSA.INSTANCE.GetDataStore());
                }
                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        }

        if (selectText != null && selectText.length > 1) {
            bt_cancle.setVisibility(View.VISIBLE);
            bt_cancle.setText(selectText[1]);
            bt_cancle.setOnClickListener(v -> {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
                if (actions.get(1) != null) {
                    actions.get(1).call(AppController_CSA.INSTANCE.GetDataStore());
                }
                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        } else {
            bt_cancle.setVisibility(View.GONE);
        }


        alertDialog.setView(customise_view);

        alertDialog.show();

        alertDialogList.add(alertDialog);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);
    }

    /**
     * Has no buttons and is not cancelable, so this dialog closes only when dismiss is called on
     * it from outside, for example through its entry in alertDialogList.
     */
    protected void showAlertMessageFwBackup(String title, String msg, Bitmap image) {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);


        alertDialog.setOnDismissListener(dialog -> {
            alertDialogList.remove(dialog);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
        });

        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_content_fw_backup_layout, null);

        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);
        TextView mMessage = (TextView) customise_view.findViewById(R.id.tvMessage);
        ImageView imgV = (ImageView) customise_view.findViewById(R.id.imgv_dlg_alert_image);

        mTitle.setText(title);
        mMessage.setText(msg);
        imgV.setImageBitmap(image);

        alertDialog.setView(customise_view);

        alertDialog.show();

        alertDialogList.add(alertDialog);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Alert (List Choice) Option ;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void showAlertMessageWithOption(List<Object> args) {
        // Arguments are positional: title, option texts, selection callback. With fewer than three
        // the call is silently ignored, and a wrong element type fails with a ClassCastException.
        if (args.size() < 3) return;

        String title = (String) args.get(0);
        String[] optionTexts = (String[]) args.get(1);
        Action1<Integer> sel_action = (Action1<Integer>) args.get(2);
        showAlertMessageWithOption(title, optionTexts, sel_action);
    }

    protected void showAlertMessageWithOption(String title, final String[] optionTexts, Action1<Integer> action) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);

        alertDialogBuilder.setTitle(title);

        // Tapping an item passes its zero-based index to action and closes the list. Back or an
        // outside tap also closes it, but without calling action.
        alertDialogBuilder
                .setCancelable(true)
                .setItems(optionTexts, (dialog, which) -> action.call(which));

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Alert (CheckBox Choice) ;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void showAlertMessageWithCheckBoxChioceOption(List<Object> args) {
        // Positional arguments: title, option texts, initial check states, button texts, result
        // callback.
        if (args.size() < 5) return;

        String title = (String) args.get(0);
        String[] optionTexts = (String[]) args.get(1);
        boolean[] checkArray = (boolean[]) args.get(2);
        String[] selectTexts = (String[]) args.get(3);
        final Action1<boolean[]> sel_action = (Action1<boolean[]>) args.get(4);

        showAlertMessageWithCheckBoxChioceOption(title, optionTexts, checkArray, selectTexts, sel_action);
    }

    protected void showAlertMessageWithCheckBoxChioceOption(String title, final String[] optionTexts, boolean[] checkedArray, final String[] selectTexts, final Action1<boolean[]> choiceAction) {

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);

        alertDialogBuilder.setCancelable(false);
        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_check_box_select_layout, null);

        TextView mTitle = (TextView) customise_view.findViewById(R.id.title_name);
        LinearLayout lyCheckBox = (LinearLayout) customise_view.findViewById(R.id.ly_checkbox);
        Button bt_ok = (Button) customise_view.findViewById(R.id.btn_alert_basic_ok);
        Button bt_cancle = (Button) customise_view.findViewById(R.id.btn_alert_basic_cancel);

        mTitle.setText(title);

        for (int i = 0; i < optionTexts.length; i++) {
            final int idx = i;

            View checkItemView = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_check_box_item, null);
            final CheckBox cbFreq = (CheckBox) checkItemView.findViewById(R.id.cb_frequency);
            cbFreq.setText(optionTexts[idx]);

            // checkedArray must be at least as long as optionTexts. Clicks write into the caller's
            // array in place, and cancel does not undo those writes. OK passes that same array to
            // choiceAction.
            cbFreq.setChecked(checkedArray[idx]);
            cbFreq.setOnClickListener(v -> {
                checkedArray[idx] = cbFreq.isChecked();
            });

            lyCheckBox.addView(checkItemView);
        }


        if (selectTexts != null && selectTexts.length > 0) {
            bt_ok.setText(selectTexts[0]);
            bt_ok.setOnClickListener(v -> {
                choiceAction.call(checkedArray);
                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        }
        // With fewer than two texts, the cancel button keeps whatever visibility the layout gives
        // it and has no click handler.
        if (selectTexts != null && selectTexts.length > 1) {
            bt_cancle.setVisibility(View.VISIBLE);
            bt_cancle.setText(selectTexts[1]);
            bt_cancle.setOnClickListener(v -> {
                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        }


        alertDialog.setView(customise_view);

        alertDialog.show();
    }


    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Alert (Radio Choice) ;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void showAlertMessageWithRadioChoiceOption(List<Object> args) {
        // Positional arguments: title, option texts, button texts, result callback, default index.
        // The last one must be a boxed Integer.
        if (args.size() < 5) return;

        String title = (String) args.get(0);
        String[] optionTexts = (String[]) args.get(1);
        String[] selectTexts = (String[]) args.get(2);
        Action1<Integer> sel_action = (Action1<Integer>) args.get(3);
        int defaultIdx = (int) args.get(4);

        showAlertMessageWithRadioChoiceOption(title, optionTexts, selectTexts, sel_action, defaultIdx);
    }

    protected void showAlertMessageWithRadioChoiceOption(String title, final String[] optionTexts, final String[] selectTexts, final Action1<Integer> choiceAction, int defaultIdx) {
        // The selection is kept on the reducer, not on the dialog. Each call resets it to
        // defaultIdx, so opening a second radio dialog replaces the first one's pending choice.
        selectRdIdx = defaultIdx;
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);

        alertDialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_radio_select_layout, null);

        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);
        RadioGroup rdGroup = (RadioGroup) customise_view.findViewById(R.id.rd_group);
        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancel = (Button) customise_view.findViewById(R.id.btnCancel);

        mTitle.setText(title);

        // Both constants come from ViewGroup.LayoutParams, which WindowManager.LayoutParams
        // extends, so they are valid values for the LinearLayout params built below.
        int radio_lay_width = WindowManager.LayoutParams.MATCH_PARENT;
        int radio_lay_height = WindowManager.LayoutParams.WRAP_CONTENT;
        int radio_text_size = (int) (18 * FeatureCSA.SUPPORT_VIEW_SIZE_RATIO);


        for (int i = 0; i < optionTexts.length; i++) {
            final int idx = i;

            LinearLayout.LayoutParams lyParam = new LinearLayout.LayoutParams(radio_lay_width, radio_lay_height);
            lyParam.gravity = Gravity.CENTER_VERTICAL | Gravity.LEFT;

            RadioButton tmpRadioBtn = new RadioButton(alertDialog.getContext(), null,
                    com.alvivo.lib.contents.R.style.CommonRadioButton,
                    com.alvivo.lib.contents.R.style.CommonRadioButton);
            // Ids equal the option index, starting at 0. RadioGroup relies on these ids to keep
            // only one button checked.
            tmpRadioBtn.setId(i);

            tmpRadioBtn.setLayoutParams(lyParam);
            tmpRadioBtn.setText(optionTexts[idx]);

            // If defaultIdx is outside 0..optionTexts.length-1, no button starts checked, and OK
            // reports defaultIdx unchanged until the user picks one.
            tmpRadioBtn.setChecked(selectRdIdx == idx);

            // Only a user click changes the selection, so OK reports the default index if the user
            // never taps a button.
            tmpRadioBtn.setOnClickListener(v -> selectRdIdx = idx);

            rdGroup.addView(tmpRadioBtn);
        }

        if (selectTexts != null && selectTexts.length > 0) {
            bt_ok.setText(selectTexts[0]);
            bt_ok.setOnClickListener(v -> {
                choiceAction.call(selectRdIdx);
                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        }
        if (selectTexts != null && selectTexts.length > 1) {
            bt_cancel.setVisibility(View.VISIBLE);
            bt_cancel.setText(selectTexts[1]);
            bt_cancel.setOnClickListener(v -> {
                if (alertDialog.getContext() != null) {
                    alertDialog.dismiss();
                }
            });
        }


        alertDialog.setView(customise_view);

        alertDialog.show();
    }

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Alert (EditText) ;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    public void showAlertMessageWithEditTextBox(List<Object> args) {
        // Positional arguments: title, button texts, text callback, advanced callback, default
        // text.
        if (args.size() < 5) return;

        String title = (String) args.get(0);
        String[] optionTexts = (String[]) args.get(1);
        Action1<String> editText_action = (Action1<String>) args.get(2);
        Action1<IDataStore> advAction = (Action1<IDataStore>) args.get(3);
        String defaultString = (String) args.get(4);

        System.err.println("[ALERT-TEST] EDIT BOX PARAM CHECK OK");

        showAlertMessageWithEditTextBox(title, optionTexts, editText_action, advAction, defaultString);
    }

    protected void showAlertMessageWithEditTextBox(String title, final String[] optionTexts, Action1<String> editText_action, Action1<IDataStore> advAction, String defaultString) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        // Runs before the background and layout attributes are set on the same window.
        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // Places the dialog one ninth of the activity height below the top edge. For example, a
        // decor view measured at 1800 px gives y = 200. If the decor view has not been measured
        // yet, its height is 0 and the dialog sits at the very top.
        param.y = mainActivity.getWindow().getDecorView().getMeasuredHeight() / 9;

        window.setAttributes(param);

        alertDialog.setOnDismissListener(dialog -> {
            alertDialogList.remove(dialog);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
        });

        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_edit_layout, null);
        customise_view.clearAnimation();
        EditText etView = (EditText) customise_view.findViewById(R.id.editTv);
        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancel = (Button) customise_view.findViewById(R.id.btnCancel);
        Button bt_advanced = (Button) customise_view.findViewById(R.id.btnAdvanced);

        mTitle.setText(title);

        etView.setText(defaultString);
        // Puts the cursor after the default text so typing appends to it.
        etView.setSelection(etView.getText().length());

        // optionTexts needs at least three entries, and their order does not match the button
        // order: [0] is OK, [1] is Advanced, [2] is Cancel. A shorter array throws here, before
        // the dialog is shown.
        bt_ok.setText(optionTexts[0]);
        bt_ok.setOnClickListener(v -> {
            // The keyboard is hidden before the dismiss so it does not stay open over the activity
            // once the dialog is gone.
            AndroidUtils.hideKeyboard_FocusOnEditTv(mainActivity, etView);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            editText_action.call(etView.getText().toString());
            if (alertDialog.getContext() != null) {
                alertDialog.dismiss();
            }
        });
        bt_cancel.setText(optionTexts[2]);
        bt_cancel.setVisibility(View.VISIBLE);
        bt_cancel.setOnClickListener(v -> {
            AndroidUtils.hideKeyboard_FocusOnEditTv(mainActivity, etView);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            if (alertDialog.getContext() != null) {
                alertDialog.dismiss();
            }
        });
        bt_advanced.setText(optionTexts[1]);
        bt_advanced.setVisibility(View.VISIBLE);
        bt_advanced.setOnClickListener(v -> {
            AndroidUtils.hideKeyboard_FocusOnEditTv(mainActivity, etView);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            advAction.call(AppController_CSA.INSTANCE.GetDataStore());
            if (alertDialog.getContext() != null) {
                alertDialog.dismiss();
            }
        });
        alertDialog.setView(customise_view);

        alertDialog.show();

        alertDialogList.add(alertDialog);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);
    }

    /**
     * Positional arguments: title, button texts ([0] OK, [1] Cancel), text callback, names to
     * reject, default text, input type, input filter. The int element must be a boxed Integer.
     */
    public void showAlertMessageWithEditTextBox2(List<Object> args) {
        if (args.size() < 7) return;

        String title = (String) args.get(0);
        String[] optionTexts = (String[]) args.get(1);
        Action1<String> editText_action = (Action1<String>) args.get(2);

        List<String> duplicateNames = (List<String>) args.get(3);
        String defaultString = (String) args.get(4);
        int inputType = (int) args.get(5);
        InputFilter inputFilter = (InputFilter) args.get(6);

        System.err.println("[ALERT-TEST] EDIT BOX PARAM CHECK OK");

        showAlertMessageWithEditTextBox2(title, optionTexts, editText_action, duplicateNames, defaultString, inputType, inputFilter);
    }

    private void showAlertMessageWithEditTextBox2(String title, final String[] optionTexts,
                                                  Action1<String> editText_action,
                                                  List<String> duplicateNames,
                                                  String defaultString, int inputType,
                                                  InputFilter inputFilter) {
        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        final AlertDialog alertDialog = alertDialogBuilder.create();

        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        param.y = mainActivity.getWindow().getDecorView().getMeasuredHeight() / 9;

        window.setAttributes(param);

        alertDialog.setOnDismissListener(dialog -> {
            alertDialogList.remove(dialog);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
        });

        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_edit_layout2, null);
        customise_view.clearAnimation();
        EditText etView = (EditText) customise_view.findViewById(R.id.editTv);
        TextView mTitle = (TextView) customise_view.findViewById(R.id.tvTitle);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancel = (Button) customise_view.findViewById(R.id.btnCancel);

        mTitle.setText(title);

        etView.setText(defaultString);
        etView.setSelection(etView.getText().length());

        // setFilters replaces any filters the layout set on this field. The filter applies only to
        // edits made after this point, so the default text set above is not passed through it.
        etView.setInputType(inputType);
        etView.setFilters(new InputFilter[]{inputFilter});

        bt_ok.setText(optionTexts[0]);
        bt_ok.setOnClickListener(v -> {
            String inputText = etView.getText().toString();
            // Empty input shows a toast and leaves the dialog open without calling
            // editText_action.
            if (inputText.isEmpty() || inputText.equals("")) {
                String msg = mainActivity.getString(R.string.msg_null_name);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg, true);
                return;
            } else {
                // The duplicate check is an exact, case-sensitive match. duplicateNames must not
                // be null, but it may be empty. A match keeps the dialog open.
                for (String dName : duplicateNames) {
                    if (inputText.equals(dName)) {
                        String msg = mainActivity.getString(R.string.msg_duplicate_name);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", msg, true);
                        return;
                    }
                }
            }

            AndroidUtils.hideKeyboard_FocusOnEditTv(mainActivity, etView);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            // Only input that passed both checks reaches the callback, and it is sent unchanged,
            // without trimming.
            editText_action.call(inputText);
            if (alertDialog.getContext() != null) {
                alertDialog.dismiss();
            }
        });

        bt_cancel.setText(optionTexts[1]);
        bt_cancel.setVisibility(View.VISIBLE);
        bt_cancel.setOnClickListener(v -> {
            AndroidUtils.hideKeyboard_FocusOnEditTv(mainActivity, etView);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            if (alertDialog.getContext() != null) {
                alertDialog.dismiss();
            }
        });

        alertDialog.setView(customise_view);

        alertDialog.show();

        alertDialogList.add(alertDialog);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", true, true);
    }

    /**
     * Description - CSA Alert
     * Argument     - (0) Default Port : String, (1) Duplicate List : List<String>, (2) OnClick Action : Action1<String>
     * Input        - 없음
     */
    private void showAlertPortSpinner(List<Object> args) {
        // With fewer than three arguments no dialog is shown and the callback is never called.
        if (args.size() < 3) return;
        String defaultString = (String) args.get(0);

        List<String> duplicateNames = (List<String>) args.get(1);
        Action1<String> completeAction = (Action1<String>) args.get(2);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        // Not cancelable, so the back key does not close it; only the OK and Cancel buttons
        // dismiss it.
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        // The dialog sits one ninth of the activity height below the top, e.g. 1800 px gives a 200
        // px offset; before layout the measured height is 0 and the dialog sits at the top.
        param.y = mainActivity.getWindow().getDecorView().getMeasuredHeight() / 9;
        window.setAttributes(param);

        /* show customised dialog */
        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_conformance_test_port_spinner_lyaout, null);
        customise_view.clearAnimation();

        String[] strItems = {"A", "B", "C", "D", "E", "F", "G", "H"};
        List<Integer> disableIdxs = Lists.newArrayList();
        for (int i = 0; i < strItems.length; i++) {
            // A letter is disabled when another port already uses it, but the current default
            // stays selectable; e.g. default "B" with duplicates ["A","B"] disables only index 0.
            if (duplicateNames.contains(strItems[i]) && !strItems[i].equals(defaultString)) {
                disableIdxs.add(i);
            }
        }

        final CommonDialogSpinner dSpnPort = (CommonDialogSpinner) customise_view.findViewById(R.id.dSpnPort);
        dSpnPort.init(mainActivity, strItems, disableIdxs, null);
        dSpnPort.setSelection(defaultString);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancel = (Button) customise_view.findViewById(R.id.btnCancel);
        bt_ok.setOnClickListener(v -> {
            String selectStr = dSpnPort.getSelectionStr();
            // The callback receives the selected string and runs before dismiss; Cancel never
            // calls it.
            completeAction.call(selectStr);
            if (alertDialog.getContext() != null) alertDialog.dismiss();
        });

        bt_cancel.setVisibility(View.VISIBLE);
        bt_cancel.setOnClickListener(v -> {
            if (alertDialog.getContext() != null) alertDialog.dismiss();
        });

        alertDialog.setOnDismissListener(dialog -> alertDialogList.remove(dialog));
        alertDialog.setView(customise_view);
        alertDialog.show();

        // Each shown spinner alert is also kept in the static list, which is shared by all
        // instances of this reducer, until it is dismissed.
        alertDialogList.add(alertDialog);
    }

    /**
     * Description - CSA Alert
     * Argument     - (0) Default Station ID : String, (1) Duplicate List : List<String>, (2) OnClick Action : Action1<String>
     * Input        - 없음
     */
    private void showAlertEumPCISpinner(List<Object> args) {
        if (args.size() < 3) return;
        String defaultString = (String) args.get(0);

        List<String> duplicateNames = (List<String>) args.get(1);
        Action1<String> completeAction = (Action1<String>) args.get(2);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        param.y = mainActivity.getWindow().getDecorView().getMeasuredHeight() / 9;
        window.setAttributes(param);

        /* show customised dialog */
        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_eum_test_pci_spinner_layout, null);
        customise_view.clearAnimation();

        IDataStore dataStore = AppController_CSA.INSTANCE.GetDataStore();
        // Station IDs are stored as one comma-separated string, e.g. "101,102,103" gives three
        // items, and with duplicates ["102"] index 1 is disabled.
        String stationID = (String) dataStore.GetData("EUM:STATION:ID", "");

        String[] idArray = null;
        if (!stationID.isEmpty()) {
            // split() does not trim, so " 102" never matches "102"; an empty stored string leaves
            // idArray null, which is passed to init() as is.
            idArray = stationID.split(",");
        }

        List<Integer> disableIdxs = Lists.newArrayList();
        if (duplicateNames != null && idArray != null) {
            for (int i = 0; i < idArray.length; i++) {
                for (int k = 0; k < duplicateNames.size(); k++) {
                    // Unlike the port spinner, the default is not exempt, so a default that
                    // appears in duplicateNames is disabled too; a name listed twice adds the same
                    // index twice.
                    if (idArray[i].equals(duplicateNames.get(k))) {
                        disableIdxs.add(i);
                    }
                }
            }
        }

        final CommonDialogSpinner dSpnPci = customise_view.findViewById(R.id.dSpnPci);
        dSpnPci.init(mainActivity, idArray, disableIdxs, null);
        dSpnPci.setSelection(defaultString);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancel = (Button) customise_view.findViewById(R.id.btnCancel);
        bt_ok.setOnClickListener(v -> {
            String selectStr = dSpnPci.getSelectionStr();
            completeAction.call(selectStr);
            if (alertDialog.getContext() != null) alertDialog.dismiss();
        });

        bt_cancel.setVisibility(View.VISIBLE);
        bt_cancel.setOnClickListener(v -> {
            if (alertDialog.getContext() != null) alertDialog.dismiss();
        });

        alertDialog.setOnDismissListener(dialog -> alertDialogList.remove(dialog));
        alertDialog.setView(customise_view);
        alertDialog.show();

        alertDialogList.add(alertDialog);
    }


    /**
     * Description - CSA Alert
     * Argument     - (0) Default Station ID : String, (1) Duplicate List : List<String>, (2) OnClick Action : Action1<String>
     * Input        - 없음
     */
    private void showAlertPrivate5gPCISpinner(List<Object> args) {
        if (args.size() < 3) return;
        String defaultString = (String) args.get(0);

        List<String> duplicateNames = (List<String>) args.get(1);
        Action1<String> completeAction = (Action1<String>) args.get(2);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);
        AlertDialog alertDialog = alertDialogBuilder.create();
        ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());

        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

        Window window = alertDialog.getWindow();
        WindowManager.LayoutParams param = window.getAttributes();
        param.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        param.y = mainActivity.getWindow().getDecorView().getMeasuredHeight() / 9;
        window.setAttributes(param);

        /* show customised dialog */
        View customise_view = View.inflate(AppController_CSA.INSTANCE.GetContext(), R.layout.dlg_alert_eum_test_pci_spinner_layout, null);
        customise_view.clearAnimation();

        IDataStore dataStore = AppController_CSA.INSTANCE.GetDataStore();
        // Same flow as the EUM spinner and the same layout, but it reads the list from the
        // PRIVATE5G key.
        String stationID = (String) dataStore.GetData("PRIVATE5G:STATION:ID", "");

        String[] idArray = null;
        if (!stationID.isEmpty()) {
            idArray = stationID.split(",");
        }

        List<Integer> disableIdxs = Lists.newArrayList();
        if (duplicateNames != null && idArray != null) {
            for (int i = 0; i < idArray.length; i++) {
                for (int k = 0; k < duplicateNames.size(); k++) {
                    if (idArray[i].equals(duplicateNames.get(k))) {
                        disableIdxs.add(i);
                    }
                }
            }
        }

        final CommonDialogSpinner dSpnPci = (CommonDialogSpinner) customise_view.findViewById(R.id.dSpnPci);
        dSpnPci.init(mainActivity, idArray, disableIdxs, null);
        dSpnPci.setSelection(defaultString);

        Button bt_ok = (Button) customise_view.findViewById(R.id.btnOk);
        Button bt_cancel = (Button) customise_view.findViewById(R.id.btnCancel);
        bt_ok.setOnClickListener(v -> {
            String selectStr = dSpnPci.getSelectionStr();
            completeAction.call(selectStr);
            if (alertDialog.getContext() != null) alertDialog.dismiss();
        });

        bt_cancel.setVisibility(View.VISIBLE);
        bt_cancel.setOnClickListener(v -> {
            if (alertDialog.getContext() != null) alertDialog.dismiss();
        });

        alertDialog.setOnDismissListener(dialog -> alertDialogList.remove(dialog));
        alertDialog.setView(customise_view);
        alertDialog.show();

        alertDialogList.add(alertDialog);
    }

    /*******************************************************************
     * Description: Starts a QR code scan; the scanned text is shown as a toast
     *******************************************************************/
    public AlertDialog showAlertMessageQRCodeReader(Action1<Result> scanResultAction, Action1<IDataStore> okAction) {
        // Returns the dialog built by QRCodeUtils so the caller can keep or close it.
        return QRCodeUtils.GetIntance().SimpleQRScan(mainActivity, new QRCodeUtils.IScanResultLisener() {
            @Override
            public void OkAction() {
                // okAction runs before the confirmation toast is posted.
                okAction.call(AppController_CSA.INSTANCE.GetDataStore());

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_qr_code_reader_action), true);
            }

            @Override
            public void handleResult(Result result) {
                // The raw Result goes to the caller first, then its text is shown as a toast.
                scanResultAction.call(result);

                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", result.getText(), true);
            }
        });
    }

    public void showAlertMessageCameraPreview(Action1<Bitmap> resultAction, boolean isGuideLine, boolean isAutoExit, boolean isPause) {
        SimpleCameraUtils simpleCameraUtils = new SimpleCameraUtils();
        // A new SimpleCameraUtils is made on every call; the flags are passed through unchanged,
        // and each captured bitmap goes to resultAction.
        simpleCameraUtils.SimpleCameraRun(mainActivity, (Bitmap image) -> {
            resultAction.call(image);
        }, isGuideLine, isAutoExit, isPause);
    }

    /*******************************************************************
     * Description:ProgressDialog表示
     *******************************************************************/
    /** Cancels the progress dialog held in mProgDlg, if it is still showing. */
    private void cancelHeldProgressDialog() {
        if (mProgDlg != null && mProgDlg.isShowing()) {
            try {
                mProgDlg.cancel();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    private void showProgressDialog(final Integer viewLayout, final String showMessage, final boolean isShow, long delay, Action1<IDataStore> afterAction) {

        // Posted to the UI thread so callers may invoke this from any thread.
        mainActivity.runOnUiThread(() -> {

            if (isShow == true) {
                /*******************************************************************
                 * If isShow == true
                 *******************************************************************/
                Observable.just(viewLayout).map(integer -> {

                    // All three show methods write this one field, so each first cancels a dialog
                    // still held there before replacing the reference.
                    cancelHeldProgressDialog();
                    mProgDlg = new ProgressDialog(mainActivity);
                    mProgDlg.setIndeterminate(true);
                    // Unlike the other two variants, this one does not call setCancelable(false),
                    // so the back key can still cancel it.
                    mProgDlg.setCanceledOnTouchOutside(false);
                    mProgDlg.show();
                    // The content view is set after show(), because show() builds ProgressDialog's
                    // own layout, which would otherwise replace this one.
                    mProgDlg.setContentView(viewLayout);
                    mProgDlg.getWindow().setGravity(Gravity.CENTER);

                    ViewHelper.hideNavigationBar_Auto(mProgDlg.getWindow());

                    // The layout must contain R.id.progress_message; an exception inside map()
                    // goes to the empty onError, so afterAction never runs and nothing is
                    // reported.
                    TextView txt = mProgDlg.findViewById(R.id.progress_message);
                    txt.setText(showMessage);
                    return mProgDlg;

                }).delay(delay, TimeUnit.MILLISECONDS).subscribe(new Subscriber<ProgressDialog>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProgressDialog progressDialog) {
                        if (afterAction != null) {
                            afterAction.call(AppController_CSA.INSTANCE.GetDataStore());
                        }
                    }
                });


            } else {
                /*******************************************************************
                 * If isShow == false
                 *******************************************************************/

                if (mProgDlg != null && mProgDlg.isShowing() == true) {

                    // Cancel is skipped once the activity is destroyed; mProgDlg is never set to
                    // null here, so later calls still see the old dialog.
                    if (!AppController_CSA.INSTANCE.IsActivityDestroyed()) {
                        try {

                            mProgDlg.cancel();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /*******************************************************************
     * Description: Not cancelable progress dialog with an image, for firmware backup
     *******************************************************************/
    private void showProgressFwBackupDialog(final Integer viewLayout, final String showMessage, final android.graphics.Bitmap bitmap, final boolean isShow, long delay, Action1<IDataStore> afterAction) {
        mainActivity.runOnUiThread(() -> {

            if (isShow == true) {
                /*******************************************************************
                 * If isShow == true
                 *******************************************************************/

                Observable.just(viewLayout).map(integer -> {

                    cancelHeldProgressDialog();
                    mProgDlg = new ProgressDialog(mainActivity);
                    mProgDlg.setIndeterminate(true);
                    // Not cancelable by back key or outside touch; only the isShow == false path
                    // closes it.
                    mProgDlg.setCancelable(false);
                    mProgDlg.setCanceledOnTouchOutside(false);
                    mProgDlg.show();
                    mProgDlg.setContentView(viewLayout);
                    mProgDlg.getWindow().setGravity(Gravity.CENTER);

                    ViewHelper.hideNavigationBar_Auto(mProgDlg.getWindow());

                    TextView txt = (TextView) mProgDlg.findViewById(R.id.progress_message);
                    txt.setText(showMessage);

                    ImageView image = (ImageView) mProgDlg.findViewById(R.id.imgv_dlg_alert_image);
                    // The layout must also contain R.id.imgv_dlg_alert_image, or the exception is
                    // dropped by the empty onError.
                    image.setImageBitmap(bitmap);
                    return mProgDlg;
                }).delay(delay, TimeUnit.MILLISECONDS).subscribe(new Subscriber<ProgressDialog>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProgressDialog progressDialog) {
                        if (afterAction != null) {
                            afterAction.call(AppController_CSA.INSTANCE.GetDataStore());
                        }
                    }
                });


            } else {
                /*******************************************************************
                 * If isShow == false
                 *******************************************************************/

                if (mProgDlg != null && mProgDlg.isShowing() == true) {
                    if (!AppController_CSA.INSTANCE.IsActivityDestroyed()) {
                        try {

                            mProgDlg.cancel();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /*******************************************************************
     * Description: Progress dialog that the user cannot cancel
     *******************************************************************/
    private void showProgressNotCancelableDialog(final Integer viewLayout, final String showMessage, final boolean isShow, long delay, Action1<IDataStore> afterAction) {

        mainActivity.runOnUiThread(() -> {

            if (isShow == true) {
                /*******************************************************************
                 * If isShow == true
                 *******************************************************************/

                Observable.just(viewLayout).map(integer -> {

                    cancelHeldProgressDialog();
                    mProgDlg = new ProgressDialog(mainActivity);
                    mProgDlg.setIndeterminate(true);
                    mProgDlg.setCancelable(false);
                    mProgDlg.setCanceledOnTouchOutside(false);
                    mProgDlg.show();
                    mProgDlg.setContentView(viewLayout);
                    mProgDlg.getWindow().setGravity(Gravity.CENTER);

                    ViewHelper.hideNavigationBar_Auto(mProgDlg.getWindow());

                    TextView txt = mProgDlg.findViewById(R.id.progress_message);
                    txt.setText(showMessage);
                    return mProgDlg;
                }).delay(delay, TimeUnit.MILLISECONDS).subscribe(new Subscriber<ProgressDialog>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onNext(ProgressDialog progressDialog) {
                        if (afterAction != null) {
                            afterAction.call(AppController_CSA.INSTANCE.GetDataStore());
                        }
                    }
                });


            } else {
                /*******************************************************************
                 * If isShow == false
                 *******************************************************************/

                if (mProgDlg != null && mProgDlg.isShowing() == true) {
                    if (AppController_CSA.INSTANCE.IsActivityDestroyed() == false) {
                        try {

                            mProgDlg.cancel();

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        });
    }

    /*******************************************************************
     * Description: Shows, updates or hides the custom progress dialog with a message
     *******************************************************************/
    private void setCustomProgressDialog(String msg, boolean isShow) {

        mainActivity.runOnUiThread(() -> {
            if (isShow) {

                // The dialog is created only on the first show; later shows only replace the text.
                if (customProgressDialog == null) {

                    customProgressDialog = new ProgressDialog(mainActivity);
                    customProgressDialog.setIndeterminate(true);
                    customProgressDialog.setCancelable(false);
                    customProgressDialog.setCanceledOnTouchOutside(false);
                    customProgressDialog.show();
                    customProgressDialog.setContentView(com.alvivo.lib.dialog.R.layout.dlg_custom_progress_msg);
                    customProgressDialog.getWindow().setGravity(Gravity.CENTER);

                    ViewHelper.hideNavigationBar_Auto(customProgressDialog.getWindow());

                    ((TextView) customProgressDialog.findViewById(R.id.tvMsg)).setText(msg);

                    // In developer mode a long press on the message dismisses the dialog.
                    if (FeatureCSA.DEBUG_DEV_MODE) {
                        ((TextView) customProgressDialog.findViewById(R.id.tvMsg)).setOnLongClickListener(v -> {
                            customProgressDialog.dismiss();
                            return true;
                        });
                    }


                } else {
                    ((TextView) customProgressDialog.findViewById(R.id.tvMsg)).setText(msg);
                }

            } else {
                if (customProgressDialog != null && customProgressDialog.isShowing() == true) {
                    try {
                        customProgressDialog.cancel();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }

                // The reference is always cleared on hide, so the next show builds a new dialog.
                customProgressDialog = null;

            }
        });
    }

    /*******************************************************************
     * Description: Sets max and current value of the progress bar in the progress dialog
     *******************************************************************/
    private void setProgressBar(int max, int progress) {

        mainActivity.runOnUiThread(() -> {
            if (mProgDlg != null) {

                // Only layouts that contain the library's progressbar id are affected; otherwise
                // the call does nothing.
                ProgressBar progressBar = (ProgressBar) mProgDlg.findViewById(com.alvivo.lib.dialog.R.id.progressbar);
                // Updates are dropped while the dialog is not showing.
                if (progressBar != null && mProgDlg.isShowing()) {

                    progressBar.setMax(max);
                    progressBar.setProgress(progress);
                }
            }
        });
    }


    /*******************************************************************
     * Description: Changes the message of the shown progress dialog
     *******************************************************************/
    private void changeProgressDialog(final Integer viewLayout, final String showMessage) {
        // This check runs on the caller's thread, before any work is posted to the main thread.
        if (mProgDlg != null && mProgDlg.isShowing() == true) {

            Observable.just(showMessage).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).map((String s) -> {

                TextView txt = mProgDlg.findViewById(R.id.progress_message);
                txt.setText(showMessage);
                return s;
            }).delay(0, TimeUnit.MILLISECONDS).subscribe((String s) -> mainActivity.runOnUiThread(() -> {

                // Title and message are set on top of the text view update above.
                mProgDlg.setTitle(showMessage);
                mProgDlg.setMessage(showMessage);
                mProgDlg.setCanceledOnTouchOutside(false);
            }));
        }
    }


    /*******************************************************************
     * Description: アプリ側のProgess dialogの各ID別の表示管理
     *******************************************************************/
    private void showProgressDialogDesignateID(String key, String progressMsg, boolean isShow) {
        mainActivity.runOnUiThread(() -> {
            try {
                if (isShow) {
                    // A repeated show for a key that is already present is ignored, and its
                    // message is not updated.
                    if (mProgDlgMap.containsKey(key)) return;

                    // Every keyed dialog uses the firmware upload layout, which must contain
                    // R.id.progress_message.
                    int viewLayout = com.alvivo.lib.dialog.R.layout.dlg_fw_file_upload;
                    ProgressDialog progDlg = new ProgressDialog(mainActivity);
                    progDlg.setIndeterminate(true);
                    progDlg.setCanceledOnTouchOutside(false);
                    progDlg.show();
                    progDlg.setContentView(viewLayout);
                    progDlg.getWindow().setGravity(Gravity.CENTER);

                    ViewHelper.hideNavigationBar_Auto(progDlg.getWindow());

                    TextView txt = progDlg.findViewById(R.id.progress_message);
                    txt.setText(progressMsg);

                    mProgDlgMap.put(key, progDlg);
                } else {

                    ProgressDialog progDlg = mProgDlgMap.get(key);
                    if (progDlg == null || !progDlg.isShowing()) return;

                    // Keyed dialogs are only cancelled while the activity is alive; exceptions are
                    // printed and swallowed.
                    if (!AppController_CSA.INSTANCE.IsActivityDestroyed()) {
                        try {
                            progDlg.cancel();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // The key is removed even when the activity is destroyed and the cancel is
                    // skipped, so the key can be shown again.
                    mProgDlgMap.remove(key);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    /**
     * Opens the file picker under the tag "USBFileSelectDialog". The FPGA and Zynq versions are
     * passed in from the data store, with Zynq defaulting to 0 when absent.
     */
    public void showUSBSelectDialogDialog(final String title, final String rootDir, final String fileFilter, Action1<String> action) {
        Activity activity = mainActivity;
        String getFPGA = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:VERSION:FPGA");
        int getZynq = (int) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:VERSION:ZYNQ", 0);

        USBFileSelectDialogFragment dlg;
        USBFileSelectDialogFragment.USBFileSelectParam param = new USBFileSelectDialogFragment.USBFileSelectParam();
        param.mRootPath = rootDir;
        param.mFileFilter = fileFilter;
        param.mTtitle = title;
        param.mZynqVersion = getZynq;
        param.mFpgaVersion = getFPGA;
        USBFileSelectDialogFragment.USBFileSelectActionListener listener = new USBFileSelectDialogFragment.USBFileSelectActionListener() {
            @Override
            public void fileSelected(String filePath) {
                action.call(filePath);
            }

            @Override
            public boolean fileFilter(String filePath) {
                return false;
            }
        };
        dlg = USBFileSelectDialogFragment.newInstance(param, listener);

        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        dlg.show(ft, "USBFileSelectDialog");
    }

    public void closeUSBSelectDialogDialog() {
        // The tag must match the one used in showUSBSelectDialogDialog, or nothing is dismissed.
        USBFileSelectDialogFragment dlg = (USBFileSelectDialogFragment) mainActivity.getFragmentManager().findFragmentByTag("USBFileSelectDialog");
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * Same picker as the USB one but tagged "LocalFileSelectDialog". Filtering is delegated to the
     * caller, whose function must return a non-null Boolean because it is unboxed. No FPGA version
     * is passed.
     */
    public void showLocalSelectDialogDialog(final String title, final String rootDir, final String fileFilter, Action1<String> action, Func1<String, Boolean> fileFiletrAction) {
        Activity activity = mainActivity;
        int getZynq = (int) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:VERSION:ZYNQ", 0);

        USBFileSelectDialogFragment dlg;
        USBFileSelectDialogFragment.USBFileSelectParam param = new USBFileSelectDialogFragment.USBFileSelectParam();
        param.mRootPath = rootDir;
        param.mFileFilter = fileFilter;
        param.mTtitle = title;
        param.mZynqVersion = getZynq;
        USBFileSelectDialogFragment.USBFileSelectActionListener listener = new USBFileSelectDialogFragment.USBFileSelectActionListener() {
            @Override
            public void fileSelected(String filePath) {
                action.call(filePath);
            }

            @Override
            public boolean fileFilter(String filePath) {

                return (boolean) fileFiletrAction.call(filePath);
            }
        };
        dlg = (USBFileSelectDialogFragment) activity.getFragmentManager().findFragmentByTag("LocalFileSelectDialog");
        dlg = USBFileSelectDialogFragment.newInstance(param, listener);

        FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
        if (dlg != null) {
            dlg.show(ft, "LocalFileSelectDialog");
        }
    }

    public void closeLocalSelectDialogDialog() {
        USBFileSelectDialogFragment dlg = (USBFileSelectDialogFragment) mainActivity.getFragmentManager().findFragmentByTag("LocalFileSelectDialog");
        if (dlg != null) {
            dlg.dismiss();
        }
    }

    /**
     * Returns false without creating anything when the activity is missing, destroyed or its
     * window is inactive. Creation is serialized on the activity.
     */
    public boolean ShowDialogWithCancelable(DialogType dType, boolean cancelable, Object... objs) {
        if (mainActivity == null || mainActivity.isDestroyed() || !mainActivity.getWindow().isActive()) return false;
        synchronized (mainActivity) {
            try {
                Bundle bundle = new Bundle();
                // Only a String first argument is passed on as "DIALOG_DATA", and any other
                // arguments are ignored.
                if (objs.length > 0 && objs[0] instanceof String)
                    bundle.putString("DIALOG_DATA", (String) objs[0]);
                DialogFragment dlg = DialogFactory.getInstance().createDialog(mainActivity, dType, null, null);
                if (dlg != null) dlg.setCancelable(cancelable);
                if (dlg != null) dlg.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                // Any failure while creating the dialog is printed and reported as false instead
                // of thrown.
                return false;
            }
        }
        return true;
    }

    public boolean ShowDialogWithType(DialogType dType, Object... objs) {
        if (mainActivity == null || mainActivity.isDestroyed() || !mainActivity.getWindow().isActive()) return false;
        synchronized (mainActivity) {
            try {
                Bundle bundle = new Bundle();
                if (objs.length > 0 && objs[0] instanceof String)
                    bundle.putString("DIALOG_DATA", (String) objs[0]);
                DialogFragment dlg = DialogFactory.getInstance().createDialog(mainActivity, dType, null, null);
                if (dlg != null) dlg.setArguments(bundle);
            } catch (Exception e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    public void CloseDialogWithType(DialogType dType, Object... objs) {
        // The extra arguments are not used. A dialog the factory does not hold is ignored.
        DialogFragment dlg = (DialogFragment) DialogFactory.getInstance().getDialog(dType);
        if (dlg != null) {
            try {
                // Dismissing can throw once the activity state is saved, so the error is printed
                // and ignored.
                dlg.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Builds and shows the system console popup at the top-left of the window. The log is restored
     * from "SYS:CONSOLE:LOG" at the end, so text written there by the handlers survives closing
     * and reopening the console.
     */
    private PopupWindow showPopupWindowConsole() {
        int layoutID = R.layout.popup_system_console;
        View view = LayoutInflater.from(mainActivity).inflate(layoutID, null);//Inflate Asset View


        PopupWindow mPopupWindow = new PopupWindow(view);//Create Popup Window
        View.OnTouchListener otl = new View.OnTouchListener() {
            private float mDx;
            private float mDy;

            @Override
            public boolean onTouch(View v, MotionEvent event) {

                int action = event.getAction();
                int viewX = (int) v.getX();
                int viewY = (int) v.getY();
                // Dragging moves the popup so that its centre follows the finger
                if (action == MotionEvent.ACTION_MOVE) {
                    // Dragging keeps the popup centred on the finger. For example, a 400 px wide
                    // popup touched at raw x 700 is placed at x 500. The -1 sizes keep the current
                    // width and height.
                    int mCurrentX = (int) (event.getRawX() - (mPopupWindow.getWidth() / 2));
                    int mCurrentY = (int) (event.getRawY() - (mPopupWindow.getHeight() / 2));
                    mPopupWindow.update(mCurrentX, mCurrentY, -1, -1);
                }
                return true;
            }
        };
        view.setOnTouchListener(otl);
        // Closing the popup reports its key "POPUP:CONSOLE:SHOW" through the "POPUP:MAP:DELETE" UI
        // action.
        mPopupWindow.setOnDismissListener(() -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:DELETE", "POPUP:CONSOLE:SHOW", true);
        });

        int width = (int) mainActivity.getResources().getDimension(R.dimen.dlg_sys_console_width);
        int height = (int) mainActivity.getResources().getDimension(R.dimen.dlg_sys_console_height);
        view.measure(width, height);
        mPopupWindow.setContentView(view);//Set Inflate Content View
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.setFocusable(true);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.showAtLocation(mainActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, 0, 0);
        mPopupWindow.update();

        Button btnExit = view.findViewById(R.id.btn_dlg_sys_console_exit);
        btnExit.setOnClickListener(v -> {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        });

        Button btnSmall = view.findViewById(R.id.btn_dlg_sys_console_small);
        btnSmall.setOnClickListener(v -> {
            String btn_str = ((Button) v).getText().toString();
            // The button label is the only record of the minimized state: "―" means expanded, and
            // "□" means minimized.
            if (btn_str.equals("―")) {
                ((Button) v).setText("□");
                mPopupWindow.setFocusable(false);
                view.findViewById(R.id.tv_dlg_sys_console_title_text).setVisibility(View.GONE);

                // The minimized bar is 80 dp wide and as tall as the title row. It sits 10 px from
                // the top at half the decor width and cannot take focus, so the activity keeps
                // input.
                mPopupWindow.update(mainActivity.getWindow().getDecorView().getMeasuredWidth() / 2, 10, Utils.dpToPx(80.0F), (int) mainActivity.getResources().getDimension(R.dimen.dlg_sys_console_title_height));
            } else if (btn_str.equals("□")) {
                ((Button) v).setText("―");
                mPopupWindow.setFocusable(true);
                view.findViewById(R.id.tv_dlg_sys_console_title_text).setVisibility(View.VISIBLE);

                mPopupWindow.update((int) mPopupWindow.getContentView().getX(), (int) mPopupWindow.getContentView().getY(), (int) mainActivity.getResources().getDimension(R.dimen.dlg_sys_console_width), (int) mainActivity.getResources().getDimension(R.dimen.dlg_sys_console_height));
            }
        });

        EditText tvLog = view.findViewById(R.id.et_popup_sys_console_log_value);
        tvLog.setTextIsSelectable(true);
        EditText etInputText = view.findViewById(R.id.et_popup_sys_console_input_value);
        Button btnPrev = view.findViewById(R.id.btn_popup_sys_console_prev);
        btnPrev.setOnClickListener(v -> {
            etInputText.setText(prevConsoleCommand);
            // Refills the input with the last remembered command and sends it an Enter key event.
            etInputText.onKeyDown(KeyEvent.KEYCODE_ENTER, new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        });

        Button btnClear = view.findViewById(R.id.btn_popup_sys_console_clear);
        btnClear.setOnClickListener(v -> {
            tvLog.setText("");
            AppController_CSA.INSTANCE.DoActionAtInitailize("SYS:CONSOLE:LOG", "");
        });
        Button btnInit = view.findViewById(R.id.btn_popup_sys_console_init);
        btnInit.setOnClickListener(v -> {
            String log = tvLog.getText().toString();
            String command = etInputText.getText().toString().toUpperCase();
            if (!log.equals("")) log += "\n";
            log += "USER > " + command;
            tvLog.setText(log);

            etInputText.getText().clear();

            // Only the first two space-separated tokens are used: key and value. Anything after a
            // second space is dropped, and input without a space is reported as a wrong command.
            // This button always persists the log.
            if (!command.contains(" ") || command.replaceAll(" ", "").equals("")) {
                log += "\nSYS > WRONG COMMAND.";
                tvLog.setText(log);
            } else {
                String actionKey = command.split(" ")[0].replaceAll(" ", "");
                String value = command.split(" ")[1].replaceAll(" ", "");
                AppController_CSA.INSTANCE.DoActionAtInitailize(actionKey, value);
            }
            AppController_CSA.INSTANCE.DoActionAtInitailize("SYS:CONSOLE:LOG", log);
        });
        etInputText.setOnEditorActionListener((v, actionId, event) -> {
            if ((event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) || actionId == EditorInfo.IME_ACTION_DONE) {
                String log = tvLog.getText().toString();
                // Commands are upper-cased before parsing, so keys and values are always sent in
                // upper case.
                String command = etInputText.getText().toString().toUpperCase();
                if (!log.equals("")) log += "\n";
                log += "USER > " + command;
                tvLog.setText(log);

                etInputText.getText().clear();

                // A "?" anywhere makes this a query. Every "?" is removed and the remainder is
                // looked up as a data store key, so "FREQ?" reads "FREQ". The query becomes the
                // command that Prev recalls.
                if (command.contains("?")) {
                    prevConsoleCommand = command;
                    command = command.replace("?", "");
                    Object result = AppController_CSA.INSTANCE.GetDataStore().GetData(command.replace("?", ""));
                    if (result != null) {
                        log += "\nSYS > " + result.toString();
                    } else {
                        log += "\nSYS > NO RESULTS.";
                    }
                    tvLog.setText(log);
                    {
                        AppController_CSA.INSTANCE.DoActionAtInitailize("SYS:CONSOLE:LOG", log);
                    }



                } else if (!command.contains(" ") || command.replaceAll(" ", "").equals("")) {
                } else {
                    // Only queries and key/value commands are remembered for the Prev button.
                    // Enter goes through DoActionCommand, while the Init button uses
                    // DoActionAtInitailize.
                    prevConsoleCommand = command;

                    String actionKey = command.split(" ")[0].replaceAll(" ", "");
                    String value = command.split(" ")[1].replaceAll(" ", "");
                    AppController_CSA.INSTANCE.DoActionCommand(actionKey, value);
                    {
                        // After 100 ms on the main thread, the result is read back from the data
                        // store, appended to the log text taken at that moment, and persisted. The
                        // subscriber then shows that text in the log view.
                        Observable.just(actionKey).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).delay(100, TimeUnit.MILLISECONDS).map(s -> {
                            String tmp1 = tvLog.getText().toString();
                            Object result1 = AppController_CSA.INSTANCE.GetDataStore().GetData(s);
                            if (result1 != null) {
                                tmp1 += "\nSYS > " + result1.toString();
                            } else {
                                tmp1 += "\nSYS > COMMAND FAIL.";
                            }
                            AppController_CSA.INSTANCE.DoActionAtInitailize("SYS:CONSOLE:LOG", tmp1);
                            return tmp1;
                        }).subscribe((tmp1) -> {
                            tvLog.post(() -> tvLog.setText(tmp1));
                        });
                    }
                }
            }
            return true;
        });
        // Restores the persisted log only when the key exists, so a first opening starts with an
        // empty log.
        if(AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:CONSOLE:LOG") == true) {
            String tmp = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:CONSOLE:LOG");
            tvLog.setText(tmp);
        }
        return mPopupWindow;
    }

    /**
     * Builds and shows the trace settings popup. Its radio groups read and write the trace mode,
     * trace type and detector of the currently selected trace.
     */
    private PopupWindow showPopupWindowTrace() {
        int layoutID = R.layout.popup_sp_trace;
        View view = LayoutInflater.from(mainActivity).inflate(layoutID, null);//Inflate Asset View


        PopupWindow mPopupWindow = new PopupWindow(view);//Create Popup Window
        boolean isHide = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("MENU:HIDE:MAIN:MENU");
        int width = ViewGroup.LayoutParams.WRAP_CONTENT;
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        // WRAP_CONTENT is -2, so this is the decor width + 2 - 30. For example, a 1920 px decor
        // gives 1892, and with a visible 300 px menu it gives 1592. The y position is fixed at
        // 180.
        int popup_x = mainActivity.getWindow().getDecorView().getWidth() - width - 30;
        if (!isHide) {
            int menuWidth = mainActivity.findViewById(R.id.menu_area_container).getWidth();
            popup_x -= menuWidth;
        }
        view.measure(width, height);
        View.OnTouchListener otl = (v, event) -> {
            int action = event.getAction();
            {
                if (action == MotionEvent.ACTION_DOWN) {
                    mPopupWindow.getBackground().setAlpha(50);
                } else if (action == MotionEvent.ACTION_UP) {
                    mPopupWindow.getBackground().setAlpha(255);
                }
            }
            return true;
        };
        // This replaces any touch listener on the activity's decor view. Touches there fade the
        // popup background to alpha 50 while pressed and restore it to 255 on release.
        mainActivity.getWindow().getDecorView().setOnTouchListener(otl);
        mPopupWindow.setOnDismissListener(() -> {
            // Closing reports the key "POPUP:TRACE:SHOW" through the "POPUP:MAP:DELETE" UI action.
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "POPUP:MAP:DELETE", "POPUP:TRACE:SHOW", true);
        });

        mPopupWindow.setContentView(view);//Set Inflate Content View
        mPopupWindow.setWidth(width);
        mPopupWindow.setHeight(height);
        mPopupWindow.setTouchable(true);
        mPopupWindow.setOutsideTouchable(true);
        mPopupWindow.setBackgroundDrawable(new BitmapDrawable(mainActivity.getResources(), ""));
        mPopupWindow.showAtLocation(mainActivity.getWindow().getDecorView(), Gravity.NO_GRAVITY, popup_x, 180);
        mPopupWindow.update();

        Button btnIconExit = view.findViewById(R.id.btn_popup_sp_trace_exit);
        btnIconExit.setOnClickListener(v -> {
            if (mPopupWindow != null) {
                mPopupWindow.dismiss();
            }
        });

        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasStr = String.format("%s:%s:", TechType.GetTechString(techType), MeasurementType.GetMeasString(measType));

        // Keys follow "<tech>:<meas>:TRACE_SEL_IDX", and per-trace values use
        // "<tech>:<meas>:TRACE_MODE[n]". The selected index is captured once, so changing the
        // selected trace needs the popup reopened.
        int sel_trace = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(TechMeasStr + "TRACE_SEL_IDX"));
        int traceMode = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", TechMeasStr + "TRACE_MODE", sel_trace)));
        int traceType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", TechMeasStr + "TRACE_TYPE", sel_trace)));
        int detectorType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s[%d]", TechMeasStr + "DETECTOR_TYPE", sel_trace)));

        RadioGroup traceModeGroup = view.findViewById(R.id.rg_popup_trace_mode);
        traceModeGroup.clearCheck();
        for (int i = 0; i < traceModeGroup.getChildCount(); i++) {
            int idx = i;
            // The child position is written as the stored value, so the order of buttons in the
            // layout must match the value numbering.
            traceModeGroup.getChildAt(i).setOnClickListener(v -> {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasStr + "TRACE_MODE", sel_trace), idx, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
            });

        }
        RadioGroup traceTypeGroup = view.findViewById(R.id.rg_popup_trace_type);
        traceTypeGroup.clearCheck();
        for (int i = 0; i < traceTypeGroup.getChildCount(); i++) {
            int idx = i;
            traceTypeGroup.getChildAt(i).setOnClickListener(v -> {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasStr + "TRACE_TYPE", sel_trace), idx, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
            });
        }
        RadioGroup traceDetectorGroup = view.findViewById(R.id.rg_popup_trace_detector);
        traceDetectorGroup.clearCheck();
        for (int i = 0; i < traceDetectorGroup.getChildCount(); i++) {
            int idx = i;
            traceDetectorGroup.getChildAt(i).setOnClickListener(v -> {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, String.format("%s[%d]", TechMeasStr + "DETECTOR_TYPE", sel_trace), idx, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", true, true);
            });
        }

        ((RadioButton) traceModeGroup.getChildAt(traceMode)).setChecked(true);
        ((RadioButton) traceTypeGroup.getChildAt(traceType)).setChecked(true);
        ((RadioButton) traceDetectorGroup.getChildAt(detectorType)).setChecked(true);

        return mPopupWindow;
    }

    private static void showPresetSettingAlert(Store_F dataStore) {
        // Guard flag so a second preset request cannot stack another dialog. It is set before the
        // dialog is shown, and only the trailing callback in the list clears it.
        if ((boolean) dataStore.GetData("DIALOG:PRESET_POPUP_EXIST", false)) {
            return;
        }
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:PRESET_POPUP_EXIST", true, true);

        // currentTech is read but not used below.
        TechType currentTech = AppController_CSA.INSTANCE.getCurrentTech();
        // Captured before the dialog so the view lookup later finds the view of the measurement
        // that was active, even after MEAS_TYPE has been reset.
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_preset),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_preset),
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.newArrayList(
                                (Action1) iDataStore -> new Thread(() -> {
                                            // Measurement is stopped before the tech and
                                            // measurement type are switched, so no run continues
                                            // against the old settings.
                                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0); //RUN STATE FALSE, 측정 종료
                                            AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0); //CONTINUS STATE FALSE, 측정 중지
                                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "TECH_TYPE", TechType.SA_SETUP, true);
                                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SYS_ACTION, "MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER, true);

                                            // Detach the current view before the preset and
                                            // re-register it after, so it does not take updates
                                            // while parameters are being reset and re-reads them
                                            // once the preset is done. A null view skips both
                                            // steps.
                                            Store_F.IView_F view = ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE, measType);
                                            if (view != null) {
                                                dataStore.unRegisterView(view);
                                            }
                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:PRESET", FeatureCSA.getAppType(), true);
                                            if (view != null) {
                                                view.init_registerToDataStore();
                                            }
                                        }
                                ).start(), null),
                                null,
                                null,
                                (Action1<IDataStore>) iDataStore -> {
                                    // Clearing the flag here re-enables the preset dialog; if this
                                    // callback never runs, later preset requests return early.
                                    dataStore.DestroyData("DIALOG:PRESET_POPUP_EXIST");
                                }

                        ),
                true);
    }

    private void showModePresetSettingAlert(Store_F dataStore) {
        // Shares the same guard flag as the system preset dialog, so only one of the two can be
        // open at a time.
        if ((boolean) dataStore.GetData("DIALOG:PRESET_POPUP_EXIST", false)) {
            return;
        }
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "DIALOG:PRESET_POPUP_EXIST", true, true);

        TechType techType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = AppController_CSA.INSTANCE.getMeasureType();

        String techName;
        // LTE_SETUP is shown as the plain "LTE" label rather than its toTitle() text; every other
        // tech uses toTitle().
        if( techType == TechType.LTE_SETUP ) {
            techName = "LTE";
        }else {
            techName = techType.toTitle();
        }

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList("'"+techName+" " + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_mode_preset),
                        "'"+techName+" " +AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_mode_preset),
                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.newArrayList(
                                (Action1) iDataStore -> {
                                    // The preset work runs on a new thread so the dialog callback
                                    // returns without waiting for it.
                                    new Thread(() -> {
                                                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_RUN, 0); //RUN STATE FALSE, 측정 종료
                                                AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.MEAS_CONTINUS, 0); //CONTINUS STATE FALSE, 측정 중지

                                                // Reset the view-registration finish flag before the
                                                // view is detached and re-registered below.
                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "VIEW_REGISTER_FINISH_FLAG_INIT", true, true);

                                                Store_F.IView_F view = ContentsFactory.getInstance().getContent(AppController_CSA.INSTANCE, measType);
                                                if (view != null) {
                                                    dataStore.unRegisterView(view);
                                                }

                                                // Unlike the system preset, the tech and measurement
                                                // type are not changed here; the preset is applied
                                                // to the captured techType.
                                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:MODE_PRESET", techType, true);

                                                if( view != null ) {
                                                    view.init_registerToDataStore();
                                                }
                                            }).start();
                                },
                                null),
                        null,
                        null,
                        (Action1<IDataStore>) iDataStore -> {
                            dataStore.DestroyData("DIALOG:PRESET_POPUP_EXIST");
                        }

                ),
                true);
    }

    private static void showAlarmDetectAlert(Store_F dataStore) {
        // No guard flag here, so repeated alarms can each open a dialog.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_sys_power_detect_alarm),
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_sys_power_detect),

                        new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                        Lists.newArrayList(
                                (Action1) iDataStore -> {
                                    // Debug path that raises attenuation before the detector
                                    // reset, clamped to the tech's maximum. With ATTEN 5 and MAX
                                    // 30 it becomes 25; with ATTEN 15 and MAX 30 it becomes 30.
                                    if(FeatureCSA.DEBUG_DETECTOR_ALARM_ON_SEND_RESET_BEFORE_ATTEN_20_INC) {
                                        TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
                                        String techStr = TechType.GetTechString(techType);

                                        // Both values are truncated to int before being held as
                                        // float, so the value sent is a whole number. A missing
                                        // key reads as 0.
                                        float currentAtten = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":ATTEN", 0)).intValue();
                                        float currentAttenMAX = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":ATTEN:MAX", 0)).intValue();
                                        if( currentAttenMAX < currentAtten+20 ) {
                                            currentAtten = currentAttenMAX;
                                        }else {
                                            currentAtten = currentAtten+20;
                                        }
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN", currentAtten, true);
                                    }
                                    // The detector reset is sent whether or not the attenuation
                                    // was raised.
                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SEND_MSG, "SYS:DETECTOR:RESET", null, true);
                                }

                        )),
                true);
    }

    /**
     * Returns an action that runs startFunc, then polls checkCondition until it holds or
     * expireTimeMillis passes. startFailAction is called without a null check and must be
     * non-null; okAction and expireAction may be null.
     */
    public static final Action1<IDataStore> GetConditionCheckAction(
            Func1<IDataStore,Boolean> startFunc, final long conditionCheckStartDelayTimeMillis, Action1<IDataStore> startFailAction,
            Func1<IDataStore, Boolean> checkCondition, Action1<IDataStore> okAction, Action1<IDataStore> expireAction,
            final long expireTimeMillis) {
        return dataStore -> {
            if( ! startFunc.call(dataStore) ) {
                startFailAction.call(dataStore);
            }else {

                // Each call creates its own Timer, so polling starts
                // conditionCheckStartDelayTimeMillis after startFunc returns, off the caller's
                // thread.
                new Timer().schedule(new TimerTask() {
                    @Override
                    public void run() {
                        // Taken once when polling begins and re-emitted every 500 ms by repeat(), so
                        // expiry counts from the first poll, not from when the action was invoked.
                        Long START_TIME = System.currentTimeMillis();
                        Observable.just(START_TIME).observeOn(Schedulers.computation())
                                                  .subscribeOn(Schedulers.computation())
                                                  .delay(500, TimeUnit.MILLISECONDS)
                                                  .repeat()
                                                  .subscribe(new Subscriber<Long>() {
                                                      @Override
                                                      public void onCompleted() {
                                                          //대기완료
                                                          if( okAction != null ) {
                                                              okAction.call(dataStore);
                                                          }
                                                          // Unsubscribing is what stops the repeat;
                                                          // onCompleted here is called directly from onNext,
                                                          // not by the stream.
                                                          unsubscribe();
                                                      }

                                                      @Override
                                                      public void onError(Throwable e) {
                                                          // 만료시
                                                          switch(e.getMessage()) {
                                                              case "CONDITION_FAIL":
                                                                  // A failed check does nothing, so the subscription
                                                                  // stays live and the next emission checks again.
                                                                  break;
                                                              case "TIME_EXPIRE":
                                                                  if( expireAction != null ) {
                                                                      expireAction.call(dataStore);
                                                                  }
                                                                  // Expiry stops polling after expireAction has run.
                                                                  unsubscribe();
                                                                  break;
                                                          }
                                                      }

                                                      @Override
                                                      public void onNext(Long start_time) {
                                                          Long nowTime = System.currentTimeMillis();
                                                          // Expiry is tested before the condition, so once the
                                                          // time has passed the condition is no longer
                                                          // consulted. At exactly expireTimeMillis elapsed the
                                                          // condition is still checked.
                                                          if( nowTime - start_time > expireTimeMillis ) {
                                                              onError(new Exception("TIME_EXPIRE"));
                                                          }
                                                          else {
                                                              if ((boolean) checkCondition.call(dataStore)) {
                                                                  onCompleted();
                                                              } else {
                                                                  onError(new Exception("CONDITION_FAIL"));
                                                              }}
                                                      }
                                                  });
                    }
                },conditionCheckStartDelayTimeMillis);

            }
        };
    }


    /**
     * Same as GetConditionCheckAction, except that startFunc itself runs on a timer thread after
     * startFuncRunDelayTimeMillis. The condition delay is counted from when startFunc returns, so
     * the first check comes after both delays.
     */
    public static final Action1<IDataStore> GetConditionCheckActionWithStartDelay(
            final Func1<IDataStore,Boolean> startFunc, final long startFuncRunDelayTimeMillis, final long conditionCheckStartDelayTimeMillis, Action1<IDataStore> startFailAction,
            Func1<IDataStore, Boolean> checkCondition, Action1<IDataStore> okAction, Action1<IDataStore> expireAction,
            final long expireTimeMillis) {
        return dataStore -> {
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {

                    // startFunc and startFailAction run on the Timer thread, not the caller's.
                    if( ! startFunc.call(dataStore) ) {
                        startFailAction.call(dataStore);
                    }else {

                        new Timer().schedule(new TimerTask() {
                            @Override
                            public void run() {
                                Long START_TIME = System.currentTimeMillis();
                                Observable.just(START_TIME).observeOn(Schedulers.computation())
                                        .subscribeOn(Schedulers.computation())
                                        .delay(500, TimeUnit.MILLISECONDS)
                                        .repeat()
                                        .subscribe(new Subscriber<Long>() {
                                            @Override
                                            public void onCompleted() {
                                                //대기완료
                                                if (okAction != null) {
                                                    okAction.call(dataStore);
                                                }
                                                unsubscribe();
                                            }

                                            @Override
                                            public void onError(Throwable e) {
                                                // 만료시
                                                switch (e.getMessage()) {
                                                    case "CONDITION_FAIL":
                                                        break;
                                                    case "TIME_EXPIRE":
                                                        if (expireAction != null) {
                                                            expireAction.call(dataStore);
                                                        }
                                                        unsubscribe();
                                                        break;
                                                }
                                            }

                                            @Override
                                            public void onNext(Long start_time) {
                                                Long nowTime = System.currentTimeMillis();
                                                if (nowTime - start_time > expireTimeMillis) {
                                                    onError(new Exception("TIME_EXPIRE"));
                                                } else {
                                                    if ((boolean) checkCondition.call(dataStore)) {
                                                        onCompleted();
                                                    } else {
                                                        onError(new Exception("CONDITION_FAIL"));
                                                    }
                                                }
                                            }
                                        });
                            }
                        },conditionCheckStartDelayTimeMillis);

                    }
                }
            },startFuncRunDelayTimeMillis);
        };
    }

    /**
     * Swaps the splash progress image for stage progressbarNum and sizes it for tablet or phone.
     */
    private void settingSplashImage(int progressbarNum) {
        // Views are touched only on the UI thread, so this may be called from any thread.
        mainActivity.runOnUiThread(() -> {
            ImageView splashImg = mainActivity.findViewById(R.id.splashLoading);
            Space space = mainActivity.findViewById(R.id.space);
            boolean isTablet = Device.isTabletDevice(mainActivity);
            String packName = mainActivity.getPackageName();

            // The spacer gets weight 1.5 on tablets and 1 on phones.
            if (isTablet) {
                space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1.5f));
            } else {
                space.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            }
            String resName;

            if (isTablet) {
                // The drawable is looked up by name, e.g. stage 3 on a tablet gives
                // "@drawable/psa_tablet_state_progressbar_3".
                resName = "@drawable/psa_tablet_state_progressbar_" + progressbarNum;
                // Layout params take pixels, so the image is 800x300 px on tablets and 1000x400 px
                // on phones whatever the screen density.
                splashImg.getLayoutParams().width = 800;
                splashImg.getLayoutParams().height = 300;
            } else {
                resName = "@drawable/psa_mobile_state_progressbar_" + progressbarNum;
                splashImg.getLayoutParams().width = 1000;
                splashImg.getLayoutParams().height = 400;
            }

            // getIdentifier returns 0 when no drawable with that name exists.
            int resID = mainActivity.getResources().getIdentifier(resName, "drawable", packName);
            splashImg.setImageResource(resID);
            // The width and height were changed in place on the existing params, so a relayout has
            // to be requested for them to take effect.
            splashImg.requestLayout();
        });
    }
}
