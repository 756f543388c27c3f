package com.alvivo.csa_v1.data_processor.reducer.sys;

import android.Manifest;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.SystemClock;

import com.google.common.collect.LinkedListMultimap;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Multimap;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.MonitorAlarmReceiver;
import com.alvivo.csa_v1.PermissionCheckUtils;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoListMessage;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.csa_server_api.response.GetDeviceInfoListRespBody;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.script_processor.core.E_ScriptProcessor;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.functions.Action1;
import rx.functions.Action2;

public class SYSMainReducer_F implements IReducer_F {

    /**
     * Returns dir itself when the name before the last '.' ends with "#F", otherwise "". For
     * example, "x/a#F.csv" is returned unchanged and "x/a.csv" gives "". A path without '.' or a
     * null path throws inside the try and yields "".
     */
    public static String IsAutoMeasDataNoSending(String dir) {
        boolean no_sending = false;
        try {
            int pos = dir.lastIndexOf(".");
            String filename = dir.substring(0, pos);
            no_sending = filename.endsWith("#F");
        } catch (Exception ex){
            ex.printStackTrace();
        }

        return no_sending?dir:"";
    }

    /**
     * True only when the name before the last '.' does not end with "#F". A path without '.' or a
     * null path gives false. Such a path is therefore neither sendable here nor marked by
     * IsAutoMeasDataNoSending.
     */
    public static boolean GetResultScriptUploadInfo(String dir){
        boolean result = false;
        try {
            int pos = dir.lastIndexOf(".");
            String filename = dir.substring(0, pos);
            result = !filename.endsWith("#F");

        } catch (Exception e) {
            e.printStackTrace();
            result = false;
        }
        return result;
    }

    /**
     * Publishes how many automatic-measurement files are still unsent, then asks whether to upload
     * them. The cancel entry has no action.
     */
    private static void showAutoMeasDataNoSendedAlert(Store_F store, List<String> pathList) {
        if(pathList != null) {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:IS_SENDING_DATA", pathList.size(), true);
        }

        // The alert is shown only while the server connection flag is true. The unsent count above
        // is published either way.
        Boolean isServerOk = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CON:OK", false);

        if(isServerOk == false) {
            return;
        }
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SHOW", Lists.newArrayList(
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_auto_not_send_data),
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_not_send_data1) + pathList.size() + AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_auto_not_send_data2),
                new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(com.alvivo.lib.R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)},
                Lists.newArrayList(new Action1[]{dataStore -> {
                    // Registers what runs when the upload session ends: it re-checks the unsent
                    // files and, if any remain, uploads the first one after 5000 ms. This chains
                    // the uploads one file at a time.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:END:SESSION:OK:ACTION", (Action1<IDataStore>) dataStore1 -> {
                        CheckAutoMeasDataNoSendingDataEx(pList -> {
                            if (pList.size() > 0) {
                                new Timer().schedule(new TimerTask() {
                                    @Override
                                    public void run() {
                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM,
                                                "AUTO:UPLOAD:SESSION:SCENARIO:RESULT", pList.get(0), true);
                                    }
                                }, 5000);
                            }
                        });

                    }, true);

                    // Starts the chain with the first path. The rest follow through the
                    // end-session action registered above.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "AUTO:UPLOAD:SESSION:SCENARIO:RESULT", pathList.get(0), true);
                }, null})
        ), true);
    }

    public static void CheckCurrentUserStatus(Store_F store, Action1<Boolean> checkStatusAction) {
        final Action1<GetDeviceInfoListMessage> responseAction = getDeviceInfoListMessage -> {
            // Only result code 0 is handled. Other codes and empty bodies leave the store
            // untouched.
            int resCode = getDeviceInfoListMessage.getRecvHeader().getResult();
            switch (resCode) {
                case 0:{
                    List<GetDeviceInfoListRespBody> bodys = getDeviceInfoListMessage.getBody();
                    if (bodys.size() > 0) {
                        // Entries here are keyed by registering user id, and each value is a
                        // one-entry map from device id to the reply body parsed from JSON.
                        Multimap<String, Map> deviceInfoMaps = (Multimap<String, Map>)store.GetData("SERVER:DEVICES:INFO",
                                LinkedListMultimap.create());
                        for (GetDeviceInfoListRespBody body : bodys) {
                            Map<String, Object> data = Maps.newHashMap();
                            data.put(body.getDeviceId(), ParameterReducer_AUTO_F.JsonStringToMap(body.toString()));
                            deviceInfoMaps.put(body.getRegUserId(), data);
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:DEVICES:INFO", deviceInfoMaps, true);
                    }
                    break;
                }
                default:
                    break;
            }
        };

        // Without a scheduler, range(0, 4) emits 0, 1, 2, 3 synchronously, so four requests go out
        // in that order and share one response handler.
        Observable.range(0, 4).subscribe(queryStatusIdx -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DEVICE_INFO_LIST",
                    Lists.newArrayList(queryStatusIdx, responseAction), true);
        });
    }

    /**
     * Scans status groups 0 to 3 for the entry whose device id equals the stored Wi-Fi AP SSID.
     * The loop does not stop at a hit, so a match in a later group overrides an earlier one.
     * Returns null when nothing matches or the list is empty.
     */
    public static GetDeviceInfoListRespBody CheckMyDeviceStatus(Store_F store) {
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoObjs = (Multimap<Integer, GetDeviceInfoListRespBody>)store.GetData("SERVER:DEVICES:INFO",
                LinkedListMultimap.create());

        String targetDeviceId = (String)store.GetData("WIFI:AP:SSID", "");

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "FIND MY DEVICE STATUS WITH " + targetDeviceId, true);
        GetDeviceInfoListRespBody deviceInfo = null;
        for (int flag = 0; flag <= 3; flag++) {
            for (GetDeviceInfoListRespBody obj : deviceInfoObjs.get(flag)) {
                if(obj.getDeviceId().equals(targetDeviceId)) {
                    deviceInfo = obj;
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "MY DEVICE STATUS=" + deviceInfo, true);
                }
            }
        }
        return deviceInfo;
    }

    /**
     * Looks only at status group 3. Keeps entries registered to userId, except the device matching
     * the current SSID. Returns an empty list when nothing matches.
     */
    public static List<GetDeviceInfoListRespBody> GetOtherDeviceListUsingTargetUserIdToIFSession(Store_F store, String userId) {
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoObjs = (Multimap<Integer, GetDeviceInfoListRespBody>)store.GetData("SERVER:DEVICES:INFO",
                LinkedListMultimap.create());

        String ssid = (String)store.GetData("WIFI:AP:SSID", "");
        List<GetDeviceInfoListRespBody> deviceInfoList = Lists.newArrayList();
        for (GetDeviceInfoListRespBody obj : deviceInfoObjs.get(3)) {
            if(obj.getRegUserId().equals(userId) && !obj.getDeviceId().equals(ssid)) {
                deviceInfoList.add(obj);
            }
        }
        return deviceInfoList;
    }

    /**
     * Looks only at status group 3. Keeps entries for targetDevice registered to a user other than
     * the stored SYS:USER_ID.
     */
    public static List<GetDeviceInfoListRespBody> GetOtherUserListUsingTargetDeviceToIFSession(Store_F store, String targetDevice) {
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoObjs = (Multimap<Integer, GetDeviceInfoListRespBody>)store.GetData("SERVER:DEVICES:INFO",
                LinkedListMultimap.create());

        String userId = (String)store.GetData("SYS:USER_ID", "");
        List<GetDeviceInfoListRespBody> deviceInfoList = Lists.newArrayList();
        for (GetDeviceInfoListRespBody obj : deviceInfoObjs.get(3)) {
            if(obj.getDeviceId().equals(targetDevice) && !obj.getRegUserId().equals(userId)) {
                deviceInfoList.add(obj);
            }
        }
        return deviceInfoList;
    }

    /**
     * Clears the stored device list in place, so every holder of that multimap sees it empty. The
     * fresh multimap is used only when the store has nothing under the key. Replies are grouped by
     * the status index they were requested with.
     */
    public static void LoadUserStatusDatasFromServer(Store_F store) {
        if (store.IsStoredData("SERVER:DEVICES:INFO")) {
            final Multimap<Integer, GetDeviceInfoListRespBody> prevData = (Multimap<Integer, GetDeviceInfoListRespBody>)
                    store.GetData("SERVER:DEVICES:INFO");
            if(prevData != null) {
                prevData.clear();
            }
        }
        final Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoMapsCreated = LinkedListMultimap.create();

        final Action2<Integer, GetDeviceInfoListMessage> responseAction = (statusIdx, getDeviceInfoListMessage) -> {
            int resCode = getDeviceInfoListMessage.getRecvHeader().getResult();
            switch (resCode) {
                case 0:{
                    List<GetDeviceInfoListRespBody> bodys = getDeviceInfoListMessage.getBody();
                    if (bodys.size() > 0) {
                        Multimap<Integer, GetDeviceInfoListRespBody> deviceInfoMaps = (Multimap<Integer, GetDeviceInfoListRespBody>)
                                store.GetData("SERVER:DEVICES:INFO", deviceInfoMapsCreated);
                        for (GetDeviceInfoListRespBody body : bodys) {
                            deviceInfoMaps.put(statusIdx, body);
                        }
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SERVER:DEVICES:INFO", deviceInfoMaps, true);
                    } else {
                        // An empty reply drops that index only from the locally created multimap,
                        // not from whatever object the store returned.
                        deviceInfoMapsCreated.removeAll(statusIdx);
                    }
                    break;
                }
                default:
                    break;
            }
        };

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DEVICE_INFO_LIST",
                Lists.newArrayList(Integer.valueOf(3), responseAction), true);

        // Index 3 is requested at once above, then indexes 0 to 3 after a 1000 ms delay. The delay
        // moves these requests onto the RxJava computation scheduler, off the caller's thread.
        Observable.range(0, 4).delay(1000, TimeUnit.MILLISECONDS).subscribe(queryStatusIdx -> {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_DEVICE_INFO_LIST",
                    Lists.newArrayList(queryStatusIdx, responseAction), true);
        });
    }

    private static void ServerAuthClearAction(Store_F store) {
        // TECH_TYPE must be stored. A null value would throw in the switch.
        TechType currentTech = (TechType) store.GetData("TECH_TYPE");
        switch (currentTech) {
            case IH_SETUP:
            case AUTO_SETUP: {
                boolean hasSession = (boolean)store.GetData("SPUR:SESSION:CHECK", false);
                // With an active session, the user is logged out and the session cleared.
                // Otherwise only the stored user info is cleared.
                if(hasSession) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:LOGOUT", null, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "SPUR:SESSION:CLEAR", null, true);
                } else {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:INFO:CLEAR", null, true);
                }
                // Setup modes return to the spectrum menu mode after the clear.
                MenuItemFactory.getInstance().GetMenuItem(ItemType.SPECTRUM_MENU_MODE, AppController_CSA.INSTANCE.getActiveParameter()).onClick();
                break;
            }
            default: {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "USER:INFO:CLEAR", null, true);
                break;
            }
        }
    }

    /**
     * 권한관련
     */
    public static boolean CheckPermission(Context context) {
        // Returns false as soon as any listed runtime permission is missing, after launching the
        // requests. Otherwise the result reflects only the overlay and write-settings special
        // permissions, which are checked here but not requested. The listener is empty, so the
        // return value never waits for the user's answer.
        boolean isCheck = true;
        /* 특수권한 OVERLAY */
        if (AndroidUtils.CheckOverlaySettingPermission(context) == false) isCheck = false;
        /* 특수권한 write setting */
        if (AndroidUtils.CheckWriteSettingPermission(context) == false) isCheck = false;

        PermissionCheckUtils.PermissionRequestResultListener permissionListener = new PermissionCheckUtils.PermissionRequestResultListener() {
            @Override
            public void onPermissionGranted() {

            }

            @Override
            public void onPermissionDenied(ArrayList<String> deniedPermissions) {

            }
        };
        /* 권한 체크하고 요청을 다시 요구 한다. */
            if (AndroidUtils.CheckPermissionAPI(context, Manifest.permission.ACCESS_FINE_LOCATION) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.ACCESS_COARSE_LOCATION) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.CAMERA) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.WRITE_EXTERNAL_STORAGE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.READ_EXTERNAL_STORAGE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.READ_CONTACTS) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.READ_PHONE_STATE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.CALL_PHONE) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.RECORD_AUDIO) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH_ADMIN) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH_SCAN) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.BLUETOOTH_CONNECT) != true
                    || AndroidUtils.CheckPermissionAPI(context, Manifest.permission.NEARBY_WIFI_DEVICES) != true) {

                PermissionCheckUtils.INSTANCE
                        .GetPermissionManager(context, permissionListener)
                        .setDeniedMessage("You have permission to set up.")
                        .setPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                                Manifest.permission.ACCESS_COARSE_LOCATION,
                                Manifest.permission.CAMERA,
                                Manifest.permission.WRITE_EXTERNAL_STORAGE,
                                Manifest.permission.READ_EXTERNAL_STORAGE,
                                Manifest.permission.READ_CONTACTS,
                                Manifest.permission.READ_PHONE_STATE,
                                Manifest.permission.CALL_PHONE,
                                Manifest.permission.RECORD_AUDIO,
                                Manifest.permission.BLUETOOTH,
                                Manifest.permission.BLUETOOTH_ADMIN)
                        .setGotoSettingButton(true)
                        .check();
                // BLUETOOTH_SCAN and BLUETOOTH_CONNECT are requested only from API 31 (S), in a
                // separate request.
                if(Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                    PermissionCheckUtils.INSTANCE
                            .GetPermissionManager(context, permissionListener)
                            .setDeniedMessage("You have permission to set up.")
                            .setPermissions(Manifest.permission.BLUETOOTH_SCAN,
                                    Manifest.permission.BLUETOOTH_CONNECT)
                            .setGotoSettingButton(true)
                            .check();
                }
                // NEARBY_WIFI_DEVICES is requested only from API 33 (TIRAMISU).
                if(Build.VERSION_CODES.TIRAMISU <= Build.VERSION.SDK_INT) {
                    PermissionCheckUtils.INSTANCE
                            .GetPermissionManager(context, permissionListener)
                            .setDeniedMessage("You have permission to set up.")
                            .setPermissions(Manifest.permission.NEARBY_WIFI_DEVICES)
                            .setGotoSettingButton(true)
                            .check();
                }
                return false;
            }
        return isCheck;
    }
    /**
     * Fires once, 3000 ms from now on the elapsed-realtime clock, and wakes the device to
     * broadcast to MonitorAlarmReceiver. Request code 0 and the same intent give an equal
     * PendingIntent, so a new call replaces a pending alarm.
     */
    private void init_AlarmManagerForWifiAPOff(Context context) {
        AlarmManager alarmMgr = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        Intent myIntent = new Intent(context, MonitorAlarmReceiver.class); //브로드캐스트 리시버 콜
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, myIntent, 0);
        alarmMgr.set(
                AlarmManager.ELAPSED_REALTIME_WAKEUP,
                SystemClock.elapsedRealtime() + 3000,
                pendingIntent
        );
    }

    private static void ParamSavetoCSV(Store_F store, Action_F action){
        List<String> result = Lists.newLinkedList();
        // "WCDMA" has no colon, so any key starting with those letters is included.
        result.addAll(store.FindKeyGroup("SP:"));
        result.addAll(store.FindKeyGroup("LTE:"));
        result.addAll(store.FindKeyGroup("WCDMA"));
        String filePath = "";

        Date now = new Date(System.currentTimeMillis());
        // The suffix is "_" plus date and time to the second. A second export within the same
        // second reuses the name and overwrites the file.
        SimpleDateFormat sdf = new SimpleDateFormat("_yyyyMMdd_HHmmss");
        String today = sdf.format(now);

        if(action.getData() == null) filePath = FeatureCSA.N_DEBUG_PATH + "/test_param_info" + today + ".csv";
        else filePath = FeatureCSA.N_DEBUG_PATH + "/" + (String)action.getData() + today + ".csv";

        // The old file is removed first because each row is written as a separate call to the same
        // path.
        if(E_ScriptProcessor.ChckFilePath(filePath)) {
            //파일 삭제.
            E_ScriptProcessor.removeFile(filePath);
        }
        for(int i =0; i < result.size(); ++i) {
            try {
                String key = result.get(i);
                // Substring matches anywhere in the key, so for example "SP:LOGGING" is skipped
                // because it contains "LOG".
                if (key.contains("MARKER:") ||
                        key.contains("PEAK:") ||
                        key.contains(":MAX") ||
                        key.contains(":MIN") ||
                        key.contains("_CNT") ||
                        key.contains("_MODE") ||
                        key.contains("LOG") ||
                        key.contains("UNF") ||
                        key.contains("MQS") ||
                        key.contains("CONST") ||
                        key.contains("CDP") ||
                        key.contains("ERR_V") ||
                        key.contains("POLAR_V") ||
                        key.contains("PWR_") ||
                        key.contains("CCDF")) {
                    continue;
                } else {
                    // 100 * 1024 * 1024 = 104,857,600 bytes is passed as the size argument for
                    // every row.
                    AndroidUtils.RandomAccessFileWrite(filePath, 100 * 1024 * 1024, randomAccessFile -> {
                        try {
                            // The value goes in the seventh column, after six commas. It is read
                            // from the application data store, not from the store parameter.
                            randomAccessFile.write(String.format("%s,,,,,,%s\n", key, AppController_CSA.INSTANCE.GetDataStore().GetData(key)).getBytes());
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    });
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * True only for the listed LTE, WCDMA and NR5G types. A null type gives false.
     */
    public static boolean isDemodulationMode(MeasurementType measurementType) {
        return (measurementType == MeasurementType.LTE_DL_CONSTELLATION
                || measurementType == MeasurementType.LTE_DL_ERROR_VECTOR
                || measurementType == MeasurementType.LTE_DL_MQS
                || measurementType == MeasurementType.LTE_DL_PWR_SPECTRUM
                || measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION
                || measurementType == MeasurementType.LTE_DL_PVT
                || measurementType == MeasurementType.WCDMA_CODE_DOMAIN
                || measurementType == MeasurementType.WCDMA_MA_ERROR_VECTOR
                || measurementType == MeasurementType.WCDMA_MA_POLAR_VECTOR
                || measurementType == MeasurementType.NR5G_DL_CONSTELLATION
                || measurementType == MeasurementType.NR5G_DL_ERROR_VECTOR
                || measurementType == MeasurementType.NR5G_DL_EIRP
                || measurementType == MeasurementType.NR5G_DL_UL_MULTIVIEW);
    }
}
