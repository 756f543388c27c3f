package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.app.Activity;
import android.os.Handler;
import android.text.Html;
import android.util.TypedValue;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import rx.functions.Action1;

/**
 * Reducer that manages the main UI: firmware, boot manager and application
 * update alerts, and the queued toast messages.
 */
public class UIMainReducer_F implements IReducer_F{
    Activity mainActivity;

    /**
     * The head entry is the message on screen. addToastMessage appends to the queue, and the timer
     * in showToastMessage removes the head.
     */
    private List<String> toastMsgQueue = Lists.newArrayList();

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
                                , Lists.newArrayList((Action1<IDataStore>) actFWUpdate)
                        )
                        , false);
            } else {
                tmpAct = AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW"
                        , Lists.newArrayList(
                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_version_compatibility)
                                , comment
                                , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                                , Lists.newArrayList((Action1<IDataStore>) actFWUpdate,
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
     * getView() returns null for text toasts on newer Android targets, in which case nothing is
     * shown, but the hold timer below still advances the queue.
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
                toast.show();
            }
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
                    if (toastMsgQueue.size() > 0) {
                        toastMsgQueue.remove(0);
                    }
                    if (toastMsgQueue.size() > 0) {
                        showToastMessage(toastMsgQueue.get(0));
                    }
                }, toastShowTimeSec * 1000);
            } else {
                keepToastShow(toast, message, sizeD, toastShowTimeSec);
            }
        });
    }
}
