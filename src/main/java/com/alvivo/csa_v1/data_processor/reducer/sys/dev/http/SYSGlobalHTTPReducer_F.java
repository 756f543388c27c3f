/*
 * Turns global-server actions from the app's store into HTTP requests and turns the replies back
 * into store updates and UI actions, all through the application controller. update routes on the
 * processed action string. It rejects every action when the global server feature is off, and it
 * rejects all but INIT, SERVER_INVALID_CHECK and LOGIN while the store's connected flag is false.
 * Each request routine wraps a shared header, plus an action-specific body, in one JSON envelope
 * and hands it to the global REST adapter. Replies arrive later through RxJava subscriptions or
 * Retrofit callbacks. A successful login sets the connected flag and then dispatches a version
 * check, so login has to succeed before the gated requests are sent.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.dev.http;

import android.app.Activity;
import android.util.Log;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.JsonObject;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api.ServerRespMsgLogFileList;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api.ServerRespMsgLogin;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api.ServerRespMsgResultUpload;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api.ServerRespMsgUserSetting;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api.ServerRespMsgUserSettingList;
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.http.global_server_api.ServerRespMsgVersionInfo;
import com.alvivo.csa_v1.data_processor.reducer.sys.global.Global_LoggingFunc;
import com.alvivo.csa_v1.data_processor.reducer.ui.FunctionsForParameter;
import com.alvivo.csa_v1.data_processor.reducer.ui.ProgressDialogActionBase;
import com.alvivo.csa_v1.data_processor.reducer.ui.menu.E_ProgressUtils;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.NumbersUtil;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.FuncN;
import rx.schedulers.Schedulers;

/**
 * Request routines are stored as FuncN lambda fields. Each takes the store as its first argument
 * and, where needed, the action's data as its second, and each returns null, so any outcome
 * reaches the app only through later dispatched actions.
 */
public class SYSGlobalHTTPReducer_F implements IReducer_F {
    private final static String TAG = SYSGlobalHTTPReducer_F.class.getSimpleName();

    private Activity mainActivity;

    public static java.util.concurrent.ExecutorService testExecutors = java.util.concurrent.Executors.newFixedThreadPool(10);

    /**
     * The activity is kept in mainActivity. The routines below reach the UI through
     * AppController_CSA.INSTANCE, including its mActivity, rather than through this field.
     */
    public SYSGlobalHTTPReducer_F(Activity activity) {
        mainActivity = activity;
    }

    /**
     * Routes processedStr to one request routine. SUCCESS means the request was started, not that
     * the server accepted it, because every routine returns before its reply is handled. Unknown
     * strings mark the action FAILED without a message. The returned changedData is not assigned
     * in any branch, so the result is always null.
     */
    @Override
    public Object update(String processedStr, Action_F action, Store_F store) {
        Object changedData = null;

        // With the feature flag off, every action fails here, before the connection flag is even
        // read.
        if(!FeatureCSA.SUPPORT_GLOBAL_SERVER_API) {
            action.setResult(Action_F.ActionResult.FAILED).setResultMessage("Global server api is not supported.", false);
            return null;
        }

        // The connected flag is read once per call with a default of false, so a store that lacks
        // the key behaves as disconnected. The success branch of the login routine is what stores
        // true.
        final boolean isGlobalServerConnected = (Boolean) store.GetData("SYS:GLOBAL_SERVER:CONNECTED", false);

        switch (processedStr) {
            case "GLOBAL_HTTP:INIT": {
                // An empty string reaches the adapter when no address is stored under
                // SYS:GLOBAL_SERVER:ADDR.
                final String Server_Api_URL = (String)store.GetData("SYS:GLOBAL_SERVER:ADDR","");

                // The base URL set here is the one the result upload later reads back through
                // getServerApiUrl when it builds its multipart post address.
                RestfulAdapter.setServerApiUrl(Server_Api_URL);
                RestfulAdapter.SetLogingLevel(FeatureCSA.SERVER_LOGGING_LEVEL);

                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            case "GLOBAL_HTTP:SERVER_INVALID_CHECK": {
                // Only the store is passed. This case and LOGIN are not gated by the connected
                // flag, so they can run before any connection has been recorded.
                RequestGlobalHTTP_ServerInvalidCheck.call(store);

                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            case "GLOBAL_HTTP:LOGIN": {
                // The action data becomes the password through String.valueOf, so a null data
                // value is sent as the four-letter text null.
                RequestGlobalHTTP_Login.call(store, action.getData());

                action.setResult(Action_F.ActionResult.SUCCESS);
                break;
            }

            case "GLOBAL_HTTP:VERSION_CHECK": {
                // Each remaining case repeats this gate. While the connected flag is false, the
                // action fails with a connection message and no request is sent.
                if (isGlobalServerConnected) {
                    RequestGlobalHTTP_Version_Check.call(store, action.getData());

                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
                }
                break;
            }
            case "GLOBAL_HTTP:VERSION_UPDATE": {
                if (isGlobalServerConnected) {
                    RequestGlobalHTTP_Version_Update.call(store, action.getData());

                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
                }
                break;
            }

            case "GLOBAL_HTTP:USER_SETTING": {
                if (isGlobalServerConnected) {
                    RequestGlobalHTTP_UserSetting.call(store, action.getData());

                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
                }
                break;
            }
            case "GLOBAL_HTTP:USER_SETTING_LIST": {
                if (isGlobalServerConnected) {
                    RequestGlobalHTTP_UserSettingList.call(store, action.getData());

                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
                }
                break;
            }

            case "GLOBAL_HTTP:RESULT_UPLOAD": {
                if (isGlobalServerConnected) {
                    RequestGlobalHTTP_ResultUpload.call(store, action.getData());

                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
                }
                break;
            }
            case "GLOBAL_HTTP:LOG_FILE_LIST": {
                if (isGlobalServerConnected) {
                    RequestGlobalHTTP_LogFileList.call(store, action.getData());

                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
                }
                break;
            }
            case "GLOBAL_HTTP:LOG_FILE_DOWNLOAD": {
                if (isGlobalServerConnected) {
                    RequestGlobalHTTP_LogFileDownLoad.call(store, action.getData());

                    action.setResult(Action_F.ActionResult.SUCCESS);
                } else {
                    action.setResult(Action_F.ActionResult.FAILED).setResultMessage("[HTTP] Server Connection Failed", true);
                }
                break;
            }
            default: {
                // Any other action string fails without a result message and sends nothing.
                action.setResult(Action_F.ActionResult.FAILED);
                break;
            }
        }

        return changedData;
    }


    /**
     * Builds the header that every request carries: deviceId, userId (empty when none is stored)
     * and a local-time timestamp. The yyyyMMddHHmmss pattern yields fourteen digits, running from
     * the four-digit year down to the seconds.
     */
    private final FuncN<JsonObject> MakeRequestHeader = objArray -> {
        final Store_F store = (Store_F) objArray[0];

        final String userId = (String)store.GetData("SYS:USER_ID", "");
        // Starts from the stored Wi-Fi SSID, or an empty string when none is stored.
        String device_name = (String)store.GetData("WIFI:AP:SSID", "");

        boolean isDeviceConnected = AppController_CSA.INSTANCE.IsConnected();
        // The SSID is kept only when the controller reports a device connection and SSID_RCV_CHECK
        // is true. Otherwise the literal NOT_CONNECTED is sent, so a stored but stale SSID is
        // never reported as the device.
        if(!isDeviceConnected || !(Boolean)store.GetData("SSID_RCV_CHECK", false))
            device_name = "NOT_CONNECTED";

        // SimpleDateFormat keeps mutable state and is not thread-safe, so a fresh instance per
        // call means concurrent callers never share one. format accepts the epoch millis because
        // they box to a Number.
        final SimpleDateFormat globalServerHttpCommonTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
        String currentTime = globalServerHttpCommonTimeFormat.format(System.currentTimeMillis());

        JsonObject header = new JsonObject();
        header.addProperty("deviceId", device_name);
        header.addProperty("userId", userId);
        header.addProperty("timestamp", currentTime);

        return header;
    };

    /**
     * Probes the configured server with a header-only login request. Any failure, whether it is
     * thrown while building the call or reported later through onError, rewrites the stored server
     * address to the emergency-test value, shows an invalid-address toast and opens the server
     * settings dialog. A reply that does arrive is ignored, and the connected flag is left
     * unchanged.
     */
    private final FuncN<Object> RequestGlobalHTTP_ServerInvalidCheck = objArray -> {
        final Store_F store = (Store_F) objArray[0];

        final JsonObject header = MakeRequestHeader.call(store);

        JsonObject params = new JsonObject();

        params.add("header", header);

        // Within this file only this routine calls serverSetInit. It runs before
        // getGlobalInstance, and the other routines fetch the instance directly.
        Global_RestfulAdapter.serverSetInit();

        Observable<ServerRespMsgLogin> respMsgObservable = null;

        // Building the call is wrapped because it can throw. In that case the fallback runs at
        // once and the routine returns without subscribing, so the fallback runs once rather than
        // twice.
        try {
            respMsgObservable = Global_RestfulAdapter.getGlobalInstance().login(params);
        } catch (Exception e) {
            e.printStackTrace();

            // The fallback is the address stored under the emergency-test key, or the built-in
            // default when that key is absent. It is written to SYS:GLOBAL_SERVER:ADDR, the key
            // that INIT reads when it sets the adapter's base URL.
            final String default_server = (String)store.GetData("SYS:GLOBAL_SERVER:ADDR:EMERGENCY:TEST", "http://203.0.113.10:48080/");
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:ADDR", default_server, true);
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid Server IP/Address", true);

            // ShowServerSettingDialog is applied with null, so the user can enter a new address
            // after the toast.
            FunctionsForParameter.ShowServerSettingDialog.apply(null);

            return null;
        }

        // subscribeOn(Schedulers.io()) moves the request off the caller's thread, so update has
        // already returned by the time any of these callbacks run.
        respMsgObservable.subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ServerRespMsgLogin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();

                        // Same fallback as the synchronous catch above: store the emergency-test
                        // address, toast, then open the settings dialog.
                        final String default_server = (String)store.GetData("SYS:GLOBAL_SERVER:ADDR:EMERGENCY:TEST", "http://203.0.113.10:48080/");
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:ADDR", default_server, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Invalid Server IP/Address", true);

                        FunctionsForParameter.ShowServerSettingDialog.apply(null);
                    }

                    @Override
                    public void onNext(ServerRespMsgLogin serverRespMsgLogin) {

                    }
                });

        return null;
    };

    /**
     * Sends the password in the body. On an OK result code, it records the connection and the
     * returned user group, shows a success crouton, closes the register dialog, reloads the menu
     * and finally dispatches a version check. A non-OK code is toasted by resultCodeCheck. A
     * transport failure toasts the exception message.
     */
    private final FuncN<Object> RequestGlobalHTTP_Login = objArray -> {
        final Store_F store = (Store_F) objArray[0];
        final String pw = String.valueOf(objArray[1]);

        final JsonObject header = MakeRequestHeader.call(store);
        final JsonObject body = new JsonObject();

        body.addProperty("password", pw);

        JsonObject params = new JsonObject();

        params.add("header", header);
        params.add("body", body);

        Observable<ServerRespMsgLogin> respMsgObservable = Global_RestfulAdapter.getGlobalInstance().login(params);

        respMsgObservable.subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ServerRespMsgLogin>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // Transport errors show the throwable's message prefixed with HTTP ERR,
                        // for example HTTP ERR : timeout.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format("HTTP ERR : %s", e.getMessage()), true);
                    }

                    @Override
                    public void onNext(ServerRespMsgLogin serverRespMsgLogin) {
                        final int resultCode = serverRespMsgLogin.getHeader().getResult();
                        final String description = serverRespMsgLogin.getHeader().getDescription();

                        // resultCodeCheck has already shown an error toast for any code other than
                        // OK, so nothing is done here when it returns false.
                        if (resultCodeCheck(resultCode, description)) {
                            // The connected flag set here is the one that update reads to gate
                            // version, setting, upload and log requests.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:CONNECTED", true, true);
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_GROUP", serverRespMsgLogin.getUserGroup(), true);

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:SHOW", "Login Success", true);

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:CLOSE", null, true);

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "MENU:RELOAD", null, true);

                            // Dispatched last, after the connected flag has been set. Its action
                            // name carries GLOBAL_HTTP:VERSION_CHECK, which is the update case
                            // that fails while that flag is false.
                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:VERSION_CHECK", null, true);
                        }
                    }
                });

        return null;
    };

    /**
     * Reports the app version, the firmware and RF board versions, the phone model and the Android
     * release. It then either toasts that the app is current or shows a scrolling alert describing
     * the newer release, whose OK button dispatches a version update for that release.
     */
    private final FuncN<Object> RequestGlobalHTTP_Version_Check = objArray -> {
        final Store_F store = (Store_F) objArray[0];

        // The stored RF board value is converted to an int index and mapped to its display string
        // through the RF board version enum.
        int rfVersion = NumbersUtil.convertType(int.class, store.GetData("SYS:VERSION:RF_BOARD")).intValue();
        String rfVersionStr = ParameterDefineSettingCSA.E_PSA_RF_BOARD_VERSION.FindObjectByIndex(rfVersion).getDisplayStr();
        String fwVersionStr = (String)store.GetData("SYS:VERSION:FW_FULL", "");

        boolean isDeviceConnected = AppController_CSA.INSTANCE.IsConnected();
        // Without a device connection, both the firmware and the RF strings are sent empty.
        if(!isDeviceConnected){
            rfVersionStr = "";
            fwVersionStr = "";
        }

        // 2x apps send the raw RF index as text instead, so an index of 3 is sent as "3". This
        // runs after the disconnection check, so it also replaces the empty string set above.
        if(FeatureCSA.is2xApp())                rfVersionStr = String.valueOf(rfVersion);

        final JsonObject header = MakeRequestHeader.call(store);
        final JsonObject body = new JsonObject();

        body.addProperty("appVer", FeatureCSA.getAppVersion());
        body.addProperty("fwVer", fwVersionStr);
        body.addProperty("rfVer", rfVersionStr);
        body.addProperty("mobModel", android.os.Build.MODEL);
        body.addProperty("mobAndroid", String.valueOf(android.os.Build.VERSION.RELEASE));       // android os version

        JsonObject params = new JsonObject();

        params.add("header", header);
        params.add("body", body);

        Observable<ServerRespMsgVersionInfo> respMsgObservable = Global_RestfulAdapter.getGlobalInstance().version_check(params);

        respMsgObservable.subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ServerRespMsgVersionInfo>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ServerRespMsgVersionInfo serverRespMsgVersionInfo) {
                        final int resultCode = serverRespMsgVersionInfo.getHeader().getResult();
                        final String description = serverRespMsgVersionInfo.getHeader().getDescription();

                        if (resultCodeCheck(resultCode, description)) {
                            boolean isLatestVersion = true;

                            // An update field of 0 means the app is current. Any other value, such
                            // as 1, is treated as a newer release being available.
                            if (serverRespMsgVersionInfo.getUpdate() == 0) {
                                isLatestVersion = true;
                            } else {
                                isLatestVersion = false;
                            }

                            // The latest-version flag is stored in both cases, so a later check
                            // can clear an earlier false.
                            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:GLOBAL_SERVER:LATEST_APP_VERSION", isLatestVersion, true);

                            if (isLatestVersion) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_app_check_current_version), true);
                            } else {
                                // Release name, registration time and release notes come from the
                                // reply. versionName is final so the OK callback below can capture
                                // it.
                                final String versionName = serverRespMsgVersionInfo.getReleaseVer();
                                final String versionDate = serverRespMsgVersionInfo.getRegTime();
                                final String versionRemark = serverRespMsgVersionInfo.getReleaseNote();

                                // The alert text alternates three resource strings with the
                                // release name, date and notes, in that order.
                                final String message =
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show1) + versionName +
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show2) + versionDate +
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_comment_app_new_version_show3) + versionRemark;

                                // The payload list holds the title, the message, the two button
                                // labels and one callback per button, in button order. The OK slot
                                // dispatches the update, and the cancel slot is null, so cancel
                                // only closes the alert.
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:SCROLL_VIEW:SHOW"
                                        , Lists.<Serializable>newArrayList(
                                                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.alter_title_app_new_version_update)
                                                , message
                                                , new String[]{AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.ok), AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.cancel)}
                                                , Lists.<Action1>newArrayList(
                                                        (Action1) (data) -> {
                                                            // versionName becomes the action data, which the
                                                            // version update routine reads as targetAppVersion.
                                                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:VERSION_UPDATE", versionName, true);
                                                        }, null)), true);
                            }
                        }
                    }
                });

        return null;
    };


    /**
     * Downloads the APK for targetAppVersion while a progress dialog tracks the bytes received. It
     * saves the file under the update path, using the name the server supplies. When the dialog's
     * completed action runs, it dispatches APK:OPEN for the saved file and marks the next launch
     * as not the first run after install. Every failure path shows a Download err toast and
     * dismisses the dialog.
     */
    private final FuncN<Object> RequestGlobalHTTP_Version_Update = objArray -> {
        final Store_F store = (Store_F) objArray[0];
        final String targetAppVersion = String.valueOf(objArray[1]);

        final JsonObject header = MakeRequestHeader.call(store);
        final JsonObject body = new JsonObject();

        body.addProperty("appVer", targetAppVersion);

        JsonObject params = new JsonObject();

        params.add("header", header);
        params.add("body", body);

        // The first run action only sets the downloading message. It is replaced before the copy
        // to disk starts.
        final ProgressDialogActionBase prog = E_ProgressUtils.INSTANCE.CreateProgessDialog(AppController_CSA.INSTANCE.mActivity, store)
                .setRunAction((pgBase, completeCnt, totalCnt) -> {
                    try {
                        final String state = "APK file downloading...";
                        pgBase.setProgressMessage(state);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                });

        // The dialog is shown and then the calling thread sleeps for one second, all before the
        // request is enqueued.
        try {
            prog.showProgressDialog();
            Thread.sleep(1000);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The listener fires as bytes arrive. Each update is posted to the UI thread and sets the
        // dialog's maximum to contentLength and its current value to bytesRead, both narrowed to
        // int by convertType.
        RestfulAdapter.HttpRespProgressListener appUpdateFileDownloadPrgListener = (bytesRead, contentLength, done) -> {
                    AppController_CSA.INSTANCE.mActivity.runOnUiThread(() -> {
                        prog.setMaxValue(NumbersUtil.convertType(int.class, contentLength));
                        prog.UpdateCurrentValue(NumbersUtil.convertType(int.class, bytesRead));
                    });
                };

        // The download instance receives the listener, so network progress reaches the dialog.
        // enqueue returns at once, and the routine then returns null.
        Global_RestfulAdapter.getGlobalInstanceFileDownloading(appUpdateFileDownloadPrgListener).version_update(params).enqueue(new Callback<ResponseBody>() {

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    Log.d(TAG, "Got the body for the file");

                    String contentDisposition = response.headers().get("content-disposition");
                    // The name is the text after filename= with double quotes removed, then
                    // reduced to its last path segment. For example, filename="dir/app.apk" yields
                    // app.apk. A name that reduces to empty, . or .. comes back null.
                    String fileName = baseFileName(contentDisposition.split("filename=")[1].replace("\"", ""));
                    if (fileName == null) {
                        Log.d(TAG, "Invalid file name in content-disposition: " + contentDisposition);
                        try {
                            prog.dismissProgressDialog();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return;
                    }
                    // The file is saved as the update directory plus a slash plus the reduced
                    // name. This full path is captured for the APK:OPEN dispatch.
                    final String fullPath = FeatureCSA.N_UPDATE_FILE_PATH + "/" + fileName;

                    // The disk copy runs in an AsyncTask's doInBackground rather than inside the
                    // Retrofit callback.
                    new android.os.AsyncTask<Void, Long, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The run action is swapped to a copy-to-disk message and the
                            // completed action is registered before any bytes are written.
                            // writeResponseBodyToDisk receives null as its own complete action
                            // here, so opening the APK depends on the dialog's completed action.
                            prog.setRunAction((pgBase, completeCnt, totalCnt) -> {
                                        try {
                                            final String state = "Copy to disk...";

                                            pgBase.setProgressMessage(state);
                                            pgBase.setMaxValue(totalCnt);
                                        } catch (Exception ex) {
                                            ex.printStackTrace();
                                        }
                                    })
                                    .setCompletedAction((pgBase, ouputData) -> {
                                        // The completed action checks pgBase for null before
                                        // touching it. The APK:OPEN dispatch and the first-run
                                        // flag still happen either way.
                                        if (pgBase != null) {
                                            try {
                                                pgBase.dismissProgressDialog();
                                                pgBase.setProgressMessage("Upgrade Processing...");
                                            } catch (Exception ex) {
                                                ex.printStackTrace();
                                            }
                                        }

                                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "APK:OPEN", fullPath, true);
                                        // The not-first-run flag is stored through the context
                                        // together with the APK:OPEN dispatch.
                                        SYSMainReducer_F.SetNotFirstRunAfterInstall(AppController_CSA.INSTANCE.GetContext(), true);
                                    });

                            // After each 4096-byte chunk, the running byte total is pushed to the
                            // dialog's current value. Exceptions from the dialog are printed and
                            // do not stop the copy.
                            if (!writeResponseBodyToDisk(response.body(), fullPath, (progress) -> {
                                try {
                                    prog.UpdateCurrentValue(progress);
                                } catch(Exception ex) {
                                    ex.printStackTrace();
                                }
                            }, null)) {
                                // On a write failure, the user sees Download err and the dialog is
                                // closed. The completed action is not reached on this path.
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download err", true);
                                try {
                                    prog.dismissProgressDialog();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            return null;
                        }
                    }.execute();
                } else {
                    // A reply outside the 2xx range logs the error body, toasts and dismisses the
                    // dialog.
                    Log.d(TAG, "Connection failed " + response.errorBody());
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download err", true);
                    try {
                        prog.dismissProgressDialog();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Transport failures, such as no route to the server, toast and dismiss the
                // dialog. The dialog is null-checked first.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download err", true);

                try {
                    if (prog != null) {
                        prog.dismissProgressDialog();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        return null;
    };

    /**
     * Sends one user-setting command, chosen by opFlag. Flag 0 uploads state data with a comment
     * and an upload time. Flags 1 and 2 send only a settingId. Any other flag sends only cmd. An
     * OK reply is turned into an operation action and run at once. When the stream ends, the
     * caller's callback runs and the save progress dialog is closed.
     */
    private final FuncN<Object> RequestGlobalHTTP_UserSetting = objArray -> {
        final Store_F store = (Store_F) objArray[0];

        final JsonObject header = MakeRequestHeader.call(store);
        final JsonObject body = new JsonObject();

        // The data list has a fixed layout: [0] is an optional completion callback, [1] is opFlag,
        // and the flag-specific arguments start at [2].
        List<Object> getDataList = (List<Object>)objArray[1];

        final Action1<Void> completeAction = (Action1<Void>) getDataList.get(0);
        final int opFlag = NumbersUtil.convertType(int.class, getDataList.get(1)).intValue();

        body.addProperty("cmd", opFlag);

        switch(opFlag) {
            case 0: {
                // Flag 0 reads three more items: [2] is the state data string, [3] is the comment
                // and [4] is a Date.
                final String stateDataString = (String)getDataList.get(2);
                final String stateDataComment = (String)getDataList.get(3);
                final Date uploadDate = (Date)getDataList.get(4);

                final SimpleDateFormat globalServerHttpChartLoggingTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                final String uploadTimeStr = globalServerHttpChartLoggingTimeFormat.format(uploadDate);

                body.addProperty("data", stateDataString);
                // The comment is sent under the fileName key, and the date is formatted to
                // fourteen digits, year through seconds.
                body.addProperty("fileName", stateDataComment);
                body.addProperty("uploadTime", uploadTimeStr);

                break;
            }
            case 1:
            case 2: {
                // Flags 1 and 2 read the setting id from [2].
                final String stateDataId = (String)getDataList.get(2);
                body.addProperty("settingId", stateDataId);

                break;
            }
        }

        JsonObject params = new JsonObject();

        params.add("header", header);
        params.add("body", body);

        Observable<ServerRespMsgUserSetting> respMsgObservable = Global_RestfulAdapter.getGlobalInstance().user_setting(params);

        respMsgObservable.subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ServerRespMsgUserSetting>() {
                    // onCompleted follows onNext on success. It runs the caller's callback if one
                    // was given, then closes the progress dialog with the id
                    // USER_PRESET_SETTING_SAVE.
                    @Override
                    public void onCompleted() {
                        if(completeAction != null) {
                            completeAction.call(null);
                        }

                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "USER_PRESET_SETTING_SAVE", true);
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                        // On error, the same dialog id is closed and the error is toasted, but the
                        // caller's callback is not run.
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "USER_PRESET_SETTING_SAVE", true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format("HTTP ERR : %s", e.getMessage()), true);
                    }

                    @Override
                    public void onNext(ServerRespMsgUserSetting serverRespMsgUserSetting) {
                        final int resultCode = serverRespMsgUserSetting.getHeader().getResult();
                        final String description = serverRespMsgUserSetting.getHeader().getDescription();

                        if (resultCodeCheck(resultCode, description)) {
                            final String data = serverRespMsgUserSetting.getData();
                            final String fileName = serverRespMsgUserSetting.getFileName();
                            final String uploadTime = serverRespMsgUserSetting.getUploadTime();

                            // A missing or malformed uploadTime leaves uploadDate null; the
                            // exception is printed and not rethrown.
                            Date uploadDate = null;

                            try {
                                final SimpleDateFormat globalServerHttpChartLoggingTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                uploadDate = globalServerHttpChartLoggingTimeFormat.parse(uploadTime);
                            } catch(Exception e) {
                                e.printStackTrace();
                            }

                            // This local completeAction shadows the caller's callback. It is built
                            // by SYSHTTPReducer_F.GetUserStateOperationAction from the flag, the
                            // code and the reply fields, and it is run immediately.
                            Action1<Void> completeAction = SYSHTTPReducer_F.GetUserStateOperationAction(opFlag, resultCode, data, fileName, uploadDate);

                            completeAction.call(null);
                        }
                    }
                });

        return null;
    };


    /**
     * Fetches the user's stored settings and publishes them to SYS:STATE_LOAD_LIST as maps with
     * STATE_ID, COMMENT and TIME keys. TIME is reformatted from the fourteen-digit server form
     * into the yyyy-MM-dd HH:mm:ss display form.
     */
    private final FuncN<Object> RequestGlobalHTTP_UserSettingList = objArray -> {
        final Store_F store = (Store_F) objArray[0];
        final JsonObject header = MakeRequestHeader.call(store);
        JsonObject params = new JsonObject();

        params.add("header", header);
        Observable<ServerRespMsgUserSettingList> respMsgObservable = Global_RestfulAdapter.getGlobalInstance().user_setting_list(params);

        respMsgObservable.subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ServerRespMsgUserSettingList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ServerRespMsgUserSettingList serverRespMsgUserSettingList) {
                        final int resultCode = serverRespMsgUserSettingList.getHeader().getResult();
                        final String description = serverRespMsgUserSettingList.getHeader().getDescription();

                        if (resultCodeCheck(resultCode, description)) {
                            final List<ServerRespMsgUserSettingList.ServerRespMsgUserSettingListBody> body = serverRespMsgUserSettingList.getBody();
                            final List<Map<String, Object>> recvDataList = Lists.newLinkedList();

                            // A null body still publishes the list, which is then empty.
                            if(body != null) {
                                final SimpleDateFormat globalServerHttpChartLoggingTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");
                                final SimpleDateFormat displayFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

                                for(ServerRespMsgUserSettingList.ServerRespMsgUserSettingListBody tmp: body) {
                                    final Map<String, Object> tmpMap = Maps.newHashMap();
                                    final String settingId = tmp.getSettingId();
                                    final String fileName = tmp.getFileName();
                                    String uploadTime = tmp.getUploadTime();

                                    // A time that fails to parse is published as the server sent
                                    // it, because uploadTime is reassigned only after a successful
                                    // parse.
                                    try {
                                        Date uploadDate = globalServerHttpChartLoggingTimeFormat.parse(uploadTime);
                                        uploadTime = displayFormat.format(uploadDate);
                                    } catch(Exception e) {
                                        e.printStackTrace();
                                    }

                                    tmpMap.put("STATE_ID", settingId);
                                    tmpMap.put("COMMENT", fileName);
                                    tmpMap.put("TIME", uploadTime);

                                    recvDataList.add(tmpMap);
                                }
                            }

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "SYS:STATE_LOAD_LIST", recvDataList, true);
                        }
                    }
                });

        return null;
    };


    /**
     * Uploads a result file in two steps. First, a JSON request announces the file name and mode.
     * Only when that reply is OK is the file posted as multipart data to api/ixa/uploadFile under
     * the adapter's base URL. The caller's callback then receives the local path, whatever code
     * came back.
     */
    private final FuncN<Object> RequestGlobalHTTP_ResultUpload = objArray -> {
        final Store_F store = (Store_F) objArray[0];

        List<Object> getDataList = (List<Object>)objArray[1];

        // The list needs [0] mode, [1] local file path and [2] callback. With fewer than three
        // items, nothing is sent.
        if(getDataList.size() < 3)
            return null;

        final int mode = NumbersUtil.convertType(int.class, getDataList.get(0)).intValue();

        final String sendFilePath = getDataList.get(1).toString();
        // The name is the text after the last slash, so /sdcard/a/b.txt gives b.txt. When there is
        // no slash, lastIndexOf returns -1, the substring starts at 0, and the whole path is used.
        final String sendFileName = sendFilePath.substring(sendFilePath.lastIndexOf("/") + 1, sendFilePath.length());

        final Action1<String> completeAction = (Action1<String>)getDataList.get(2);

        final JsonObject header = MakeRequestHeader.call(store);
        final JsonObject body = new JsonObject();

        body.addProperty("fileName", sendFileName);
        body.addProperty("mode", mode);

        JsonObject params = new JsonObject();

        params.add("header", header);
        params.add("body", body);

        Observable<ServerRespMsgResultUpload> respMsgObservable = Global_RestfulAdapter.getGlobalInstance().result_upload(params);

        respMsgObservable.subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ServerRespMsgResultUpload>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ServerRespMsgResultUpload serverRespMsgResultUpload) {
                        final int resultCode = serverRespMsgResultUpload.getHeader().getResult();
                        final String description = serverRespMsgResultUpload.getHeader().getDescription();

                        switch(resultCode) {
                            case GLOBAL_SERVER_RESULT_CODE.OK: {
                                // The path is appended to the base URL with no separator, so a
                                // base ending in a slash yields base plus api/ixa/uploadFile.
                                final String urlStr = RestfulAdapter.getServerApiUrl() + "api/ixa/uploadFile";

                                try
                                {
                                    URL someURL = new URL(urlStr);

                                    // HttpRequestor sends the file name as a form parameter and
                                    // the file itself as a part named file.
                                    HttpRequestor requestor = new HttpRequestor(someURL);

                                    File sendFile = new File(sendFilePath);
                                    requestor.addParameter("fileName", sendFile.getName());
                                    requestor.addFile("file",sendFile);

                                    // The multipart post runs synchronously in this onNext. The
                                    // reply is read line by line to the end, and the reader is
                                    // closed in finally even if reading fails.
                                    InputStream is = requestor.sendMultipartPost();

                                    BufferedReader br = new BufferedReader(new InputStreamReader(is));

                                    try {
                                        String recvStr = "";
                                        String recvStrLine;
                                        while ((recvStrLine = br.readLine()) != null)
                                        {
                                            recvStr += recvStrLine;
                                        }
                                    } finally {
                                        br.close();
                                    }
                                }
                                catch (Exception e)
                                {
                                    // Upload errors become a toast through ActionCreator_F rather
                                    // than through the controller's Act, and the callback below
                                    // still runs.
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", e.toString());
                                    e.printStackTrace();
                                }

                                break;
                            }
                            case GLOBAL_SERVER_RESULT_CODE.INVALID_BODY_PARAMETER: {
                                String duplicatedMsg = "duplicated filename";

                                // A duplicate is detected by a case-insensitive substring match on
                                // the description, so both Duplicated Filename and DUPLICATED
                                // FILENAME match.
                                if (description.toUpperCase().contains(duplicatedMsg.toUpperCase())) {
                                    if (store.IsStoredData("GLOBAL_TEST:RESULT_FILE_UPLOAD:DUPLICATE_LIST")) {
                                        List<String> duplicateList = (List<String>) store.GetData("GLOBAL_TEST:RESULT_FILE_UPLOAD:DUPLICATE_LIST");
                                        // The stored list is appended in place and then stored
                                        // again under the same key. When the key is absent, a new
                                        // one-item list is stored instead.
                                        duplicateList.add(sendFileName);

                                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:RESULT_FILE_UPLOAD:DUPLICATE_LIST", duplicateList, true);
                                    } else {
                                        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "GLOBAL_TEST:RESULT_FILE_UPLOAD:DUPLICATE_LIST", Lists.newArrayList(sendFileName), true);
                                    }

                                    break;
                                }
                            }
                            // other descriptions fall through to the error toast
                            default: {
                                // The toast shows the numeric code, then the description on the
                                // next line.
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format("HTTP Err Header Code : %d\nDescription : %s", resultCode, description), true);

                                break;
                            }
                        }

                        // The callback runs after every reply code, including errors and
                        // duplicates. It does not run when onError is called instead.
                        completeAction.call(sendFilePath);
                    }
                });

        return null;
    };


    /**
     * Searches the server's log files. Each hit is published to GLOBAL:LOG_FILE_LIST:UPDATE as a
     * map of log ID, measuring user, file name and technology list. paramMap must hold searchMode
     * and searchDate. The user, device and comment filters are added only when their keys are
     * present.
     */
    private final FuncN<Object> RequestGlobalHTTP_LogFileList = objArray -> {
        final Store_F store = (Store_F) objArray[0];
        final Map paramMap = (Map) objArray[1];

        // searchMode is converted to int and compared with the MANUAL mode index, which adds two
        // more required keys.
        final int mode = NumbersUtil.convertType(int.class, paramMap.get("searchMode")).intValue();

        final JsonObject header = MakeRequestHeader.call(store);
        final JsonObject body = new JsonObject();

        body.addProperty("searchMode",                                  mode);
        body.addProperty("searchDate",                                  paramMap.get("searchDate").toString());

        if(paramMap.containsKey("searchUserID")) {
            body.addProperty("searchUserID", paramMap.get("searchUserID").toString());
        }

        if(paramMap.containsKey("searchDevice")) {
            body.addProperty("searchDevice", paramMap.get("searchDevice").toString());
        }

        if(paramMap.containsKey("searchComment")) {
            body.addProperty("searchComment", paramMap.get("searchComment").toString());
        }

        if(mode == ParameterDefineSettingCSA.GlobalLoggingType.MANUAL.getModeIdx()) {
            // In MANUAL mode, searchTech and searchMeasure are read with toString, so both keys
            // must be present with non-null values.
            body.addProperty("searchTech",                              paramMap.get("searchTech").toString());
            body.addProperty("searchMeasure",                           paramMap.get("searchMeasure").toString());
        }

        JsonObject params = new JsonObject();

        params.add("header", header);
        params.add("body", body);

        Observable<ServerRespMsgLogFileList> respMsgObservable = Global_RestfulAdapter.getGlobalInstance().log_file_list(params);

        respMsgObservable.subscribeOn(Schedulers.io()).
                subscribe(new Subscriber<ServerRespMsgLogFileList>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(ServerRespMsgLogFileList serverRespMsgLogFileList) {
                        final int resultCode = serverRespMsgLogFileList.getHeader().getResult();
                        final String description = serverRespMsgLogFileList.getHeader().getDescription();

                        if (resultCodeCheck(resultCode, description)) {
                            // The number of entries comes from searchListNum, and each field is
                            // fetched by index from 0 up to that count minus one.
                            final int cnt = serverRespMsgLogFileList.getSearchListNum();
                            final List logFileInfoList = Lists.newArrayList();

                            for(int i=0;i<cnt;i++) {
                                Map map = Maps.newConcurrentMap();

                                map.put("logID", serverRespMsgLogFileList.getLogID(i));
                                map.put("measUserID", serverRespMsgLogFileList.getMeasUserID(i));
                                map.put("measFileName", serverRespMsgLogFileList.getMeasFileName(i));
                                map.put("measTechList", serverRespMsgLogFileList.getMeasTechList(i));

                                logFileInfoList.add(map);
                            }

                            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UPDATE_VIEW, "GLOBAL:LOG_FILE_LIST:UPDATE", logFileInfoList, true);
                        }
                    }
                });

        return null;
    };

    /**
     * Downloads one log archive by ID. The zip is saved in a directory chosen by the log type,
     * unzipped into that same directory, and deleted. The optional callback then runs. paramList
     * layout: [0] log type, [1] log ID, [2] callback, which may be null.
     */
    private final FuncN<Object> RequestGlobalHTTP_LogFileDownLoad = objArray -> {
        final Store_F store = (Store_F) objArray[0];

        List paramList = (List) objArray[1];;

        ParameterDefineSettingCSA.GlobalLoggingType logType = (ParameterDefineSettingCSA.GlobalLoggingType) paramList.get(0);
        final String logID = paramList.get(1).toString();
        final Action1 completeAction= (Action1)paramList.get(2);

        final JsonObject header = MakeRequestHeader.call(store);
        final JsonObject body = new JsonObject();

        body.addProperty("logID", logID);

        JsonObject params = new JsonObject();

        params.add("header", header);
        params.add("body", body);

        // This download instance is fetched without a progress listener, so no dialog tracks it.
        Call<ResponseBody> call = Global_RestfulAdapter.getGlobalInstanceFileDownloading().log_file_download(params);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful()) {
                    final String contentDisposition = response.headers().get("content-disposition");
                    // The zip name goes through the same content-disposition parsing and
                    // baseFileName check as the APK download. A rejected name toasts and stops.
                    final String zipFileName = baseFileName(contentDisposition.split("filename=")[1].replace("\"", ""));
                    if (zipFileName == null) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download err", true);
                        return;
                    }
                    // The AUTO path is also the starting value, so a type not matched below saves
                    // there too.
                    String commonLogPath = FeatureCSA.N_DATA_AUTO_TEST_PATH;

                    switch (logType) {          // save data log path
                        case AUTO: {
                            commonLogPath = FeatureCSA.N_DATA_AUTO_TEST_PATH;

                            break;
                        }
                        case LTE_CS: {
                            commonLogPath = FeatureCSA.N_DEBUG_PATH;

                            break;
                        }
                        case NR_CS: {
                            commonLogPath = FeatureCSA.N_DATA_PCI_SCAN_PATH;

                            break;
                        }
                        case MANUAL: {
                            commonLogPath = FeatureCSA.N_DATA_DATA_CAPTURE_PATH;

                            break;
                        }
                    }

                    final String finalCommonLogPath = commonLogPath;
                    // The zip is written to its type's directory and extracted alongside it, for
                    // example <debug path>/x.zip into <debug path> for LTE_CS.
                    final String finalZipFilePath = String.format("%s/%s", commonLogPath, zipFileName);

                    // Unzipping, deleting the zip and calling the caller's callback happen only
                    // after a successful write, because writeResponseBodyToDisk calls this only
                    // when the copy and close succeed.
                    final Action1 finalCompleteAction = (arg) -> {
                        Global_LoggingFunc.INSTANCE.unzipFile(finalZipFilePath, finalCommonLogPath);
                        new File(finalZipFilePath).delete();

                        if (completeAction != null) {
                            completeAction.call(null);
                        }
                    };

                    new android.os.AsyncTask<Void, Long, Void>() {
                        @Override
                        protected Void doInBackground(Void... voids) {
                            // The write runs in an AsyncTask with no per-chunk progress action. A
                            // false result only shows Download err.
                            if (!writeResponseBodyToDisk(response.body(), finalZipFilePath, null, finalCompleteAction)) {
                                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download err", true);
                            }

                            return null;
                        }
                    }.execute();
                }
                else {
                    // A reply outside the 2xx range shows Connection failed rather than Download
                    // err.
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Connection failed", true);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "Download err", true);
            }
        });

        return null;
    };




    // http common function

    private boolean resultCodeCheck(int resultCode, final String description) {
        switch(resultCode) {
            case GLOBAL_SERVER_RESULT_CODE.OK: {
                return true;
            }
            case GLOBAL_SERVER_RESULT_CODE.INVALID_HEADER_PARAMETER:
            case GLOBAL_SERVER_RESULT_CODE.INVALID_BODY_PARAMETER:
            case GLOBAL_SERVER_RESULT_CODE.MISSING_HTTP_REQUEST_BODY:
            case GLOBAL_SERVER_RESULT_CODE.NOT_FOUND_API:
            case GLOBAL_SERVER_RESULT_CODE.INTERNAL_SERVER_ERROR:
            case GLOBAL_SERVER_RESULT_CODE.DB_SQL_ERR:
            case GLOBAL_SERVER_RESULT_CODE.ERROR_401_UNAUTHORIZED:
            case GLOBAL_SERVER_RESULT_CODE.DATA_ERROR:
            default: {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", String.format("HTTP Err Header Code : %d\nDescription : %s", resultCode, description), true);

                return false;
            }
        }
    }

    /**
     * Result codes from the reply header's result field. DATA_ERROR is 5, listed last but
     * numerically between NOT_FOUND_API (4) and INTERNAL_SERVER_ERROR (6).
     */
    private interface GLOBAL_SERVER_RESULT_CODE {
        int OK                              = 0;

        int INVALID_HEADER_PARAMETER        = 1;
        int INVALID_BODY_PARAMETER          = 2;
        int MISSING_HTTP_REQUEST_BODY       = 3;
        int NOT_FOUND_API                   = 4;
        int INTERNAL_SERVER_ERROR           = 6;
        int DB_SQL_ERR                      = 7;
        int ERROR_401_UNAUTHORIZED          = 8;
        int DATA_ERROR                      = 5;
    }

    /**
     * Trims the name and turns backslashes into slashes before File.getName, so both separators
     * strip directories; ..\a\b.apk gives b.apk. Returns null for an empty result, . or .., and
     * the callers treat null as an unusable header.
     */
    private static String baseFileName(String fileName) {
        final String name = new File(fileName.trim().replace('\\', '/')).getName();
        if (name.isEmpty() || name.equals(".") || name.equals("..")) {
            return null;
        }
        return name;
    }

    /**
     * Streams the body to outFilePath in chunks of up to 4096 bytes, replacing any existing file.
     * After each chunk, it reports the running total to updateAction if one was given. It returns
     * true only after the copy, the flush and both closes succeed, and only then does it run
     * completeAction. An IOException during the copy is logged and gives false.
     */
    private static boolean writeResponseBodyToDisk(ResponseBody body, String outFilePath, final Action1<Integer> updateAction, final Action1 completeAction) {
        InputStream inputStream = null;
        OutputStream outputStream = null;
        boolean result = false;

        try {
            byte[] fileReader = new byte[4096];

            // contentLength is -1 when the server does not send a length. It is used only in the
            // debug log.
            long fileSize = body.contentLength();
            long fileSizeDownloaded = 0;

            inputStream = body.byteStream();
            outputStream = new FileOutputStream(new File(outFilePath));

            while (true) {
                int read = inputStream.read(fileReader);

                if (read == -1) {
                    break;
                }

                outputStream.write(fileReader, 0, read);

                fileSizeDownloaded += read;

                final long copyFileSize = fileSizeDownloaded;
                if(updateAction != null) {
                    // The running total is narrowed to int. For example, after three full chunks
                    // the action receives 12288.
                    updateAction.call(NumbersUtil.convertType(int.class, copyFileSize));
                }

                Log.d(TAG, "file download: " + fileSizeDownloaded + " of " + fileSize);
            }

            outputStream.flush();

            result = true;
        } catch (IOException e) {
            Log.e(TAG, "file download failed", e);
            result = false;
        } finally {
            // a failure while closing skips the complete action and reports false
            try {
                if (inputStream != null) {
                    inputStream.close();
                }

                if (outputStream != null) {
                    outputStream.close();
                }

                // completeAction runs after both streams are closed, so the file on disk is
                // complete when, for example, the log zip is extracted.
                if(result && completeAction != null) {
                    completeAction.call(null);
                }
            } catch (IOException e) {
                return false;
            }
        }

        return result;
    }
}
