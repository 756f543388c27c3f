/*
 * Drives a token request through an external auth app and turns its broadcast reply into store
 * actions. RequestToken and RemoveToken call RequestService on a background thread. The reply
 * arrives as a local broadcast named ReceivedOAuth, so RegisterReceiver must run before a request
 * for the answer to be seen. The receiver drops replies after a timeout, once the server
 * connection is marked OK, or for a requestCount it has already handled. Otherwise it dispatches a
 * check with user id and token, or shows an alert whose buttons retry, open the auth app, exit, or
 * skip auth, depending on a retry state (0 to 3) kept in the store.
 */
package com.alvivo.skt_neos_auth;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;
import com.cyrivan.smartwork.OAuth.RequestService;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import rx.functions.Action1;

public class NeOsResponseProcessor {
    private Context context;
    private String requestAppName;
    private IOAuthResult resultListener;

    /**
     * Compared for equality with requestCount, so the skip-auth path runs only when the caller
     * passed exactly 3 to RequestToken.
     */
    private final int MAX_REQUEST_RETRY_COUNT = 3;

    private String oAuthToKen = "";
    /**
     * Static, so a timeout set through setTimeOut silences the receiver of every instance until it
     * is cleared.
     */
    private static boolean isTimeOut = false;
    /**
     * Set by RequestToken and used both as the key for duplicate-reply detection and in the
     * alert's failed-count suffix.
     */
    private int requestCount = 0;

    private Store_F store_f;

    public NeOsResponseProcessor(Context context, String requestAppName, IOAuthResult resultListener, Store_F store_f) {
        this.context = context;
        this.requestAppName = requestAppName;
        this.resultListener = resultListener;
        this.store_f = store_f;
    }

    /**
     * Stores the attempt number before starting the request, so the reply that later arrives by
     * broadcast is judged against it.
     */
    public void RequestToken(int requestCount) {
        this.requestCount = requestCount;
        new Thread(() -> {
            RequestService.RequestToken(context, "");
        }).start();
    }

    public void RemoveToken() {
        new Thread(() -> {
            RequestService.RemoveToken(context);
        }).start();
    }


    //region Receiver 등록 및 등록 해제
    public void RegisterReceiver() {
        // The receiver is a single field, so UnRegisterReceiver removes the same instance that was
        // registered here.
        LocalBroadcastManager.getInstance(context).registerReceiver(mMessageReceiver, new IntentFilter("ReceivedOAuth"));
    }

    public void UnRegisterReceiver() {
        LocalBroadcastManager.getInstance(context).unregisterReceiver(mMessageReceiver);
    }
    //endregion

    //region Receiver (Intent 수신부)
    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            String OAuthResult_param = intent.getStringExtra("OAuthResult");
            String OAuthToKen_param = intent.getStringExtra("OAuthToKen");

            String user_id = "";

            String receiveMsg = "";
            boolean isServerConn = store_f.GetData("SYS:SERVER:CON:OK", false);
            System.err.println("[NEOS] isTimeOut " + isTimeOut + ", isServerConn " + isServerConn);
            if (isTimeOut || isServerConn)
                return;
            // Drops a second reply for the same requestCount; the first reply records that count
            // in the store.
            if (receiveMSG_Overlap_Block()) return;

            oAuthToKen = OAuthToKen_param;
            // Starts as ["", token]; only the success branch replaces index 0 with the user id, so
            // the result action at the end carries an empty id on every error path.
            List<String> mList = Lists.newArrayList(user_id, oAuthToKen);

            // Second alert button: in retry state 0 the app process is killed, otherwise the retry
            // state is reset to 0 and the app keeps running.
            Action1<IDataStore> failNeosAction = failTypePopupAction1 -> {
                int retry_state = NumbersUtil.convertType(int.class, store_f.GetData("NEOS_AUTH:RETRY", 0));
                if (retry_state == 0) {
                    android.os.Process.killProcess(android.os.Process.myPid());
                    System.exit(0);
                } else
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("NEOS_AUTH:RETRY", 0);
            };

            // First button for token errors: moves retry state 1 to 2, then skips auth if this was
            // attempt 3, or else opens the external auth app.
            Action1<IDataStore> okNeosAction = failTypePopupAction1 -> {
                retry_Action(NumbersUtil.convertType(int.class, store_f.GetData("NEOS_AUTH:RETRY", 0)));
                if (requestCount == MAX_REQUEST_RETRY_COUNT) {//3회
                    RunDebuggingModeWithoutNeosAuth();
                } else {
                    OpenNeosAuthApp(context);
                }
            };


            if (OAuthResult_param != null) {
                // A reply is either one of the IOAuthResult codes or, on success, a JSON object;
                // any other string falls to default and is parsed as JSON.
                switch (OAuthResult_param) {
                    case IOAuthResult.ERROR_CODE_NOT_EXIST_TOKEN:

                        receiveMsg += context.getResources().getString(R.string.alter_comment_noes_token_none);
                        ShowNeosAuthErrorAlert(Lists.newArrayList(receiveMsg, okNeosAction, failNeosAction));

                        break;

                    case IOAuthResult.ERROR_CODE_AUTH_TOKEN_EXPIRE:

                        receiveMsg += context.getResources().getString(R.string.alter_comment_noes_token_expired);
                        ShowNeosAuthErrorAlert(Lists.newArrayList(receiveMsg, okNeosAction, failNeosAction));
                        break;

                    case IOAuthResult.ERROR_CODE_AUTH_SERVER_CONN_FAIL:

                        receiveMsg += context.getResources().getString(R.string.alter_comment_noes_network_error);
                        // A network failure retries by dispatching a new request action instead of
                        // opening the auth app, again skipping auth on attempt 3.
                        Action1<IDataStore> retryRequestAction = failTypePopupAction1 -> {
                            if (requestCount == MAX_REQUEST_RETRY_COUNT) {//3회
                                RunDebuggingModeWithoutNeosAuth();
                            } else
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:NEOS_AUTH:REQUEST", true);
                        };
                        ShowNeosAuthErrorAlert(Lists.newArrayList(receiveMsg, retryRequestAction, failNeosAction));

                        break;

                    default://success Code
                        try {
                            // Requires a name field; text that is not JSON or lacks it only prints
                            // the stack trace, so no check action is sent, but the trailing
                            // actions below still run with an empty user id.
                            JSONObject jsonObject = new JSONObject(OAuthResult_param);
                            user_id = jsonObject.getString("name");
                            mList.set(0, user_id);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:NEOS_AUTH_CHECK", mList);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                }//end of switch

            } else {
                receiveMsg = context.getResources().getString(R.string.alter_comment_noes_token_data_none);
                ShowNeosAuthErrorAlert(Lists.newArrayList(receiveMsg, okNeosAction, failNeosAction));
            }

            // Runs for every reply that passed the early returns, success or error, after the
            // branch above.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:SET:PROGRESS_BAR", 7);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:NEOS_AUTH:RESULT", mList);
        }
    };
    //endregion

    private void ShowNeosAuthErrorAlert(List mList) {
        int retry_state = NumbersUtil.convertType(int.class, store_f.GetData("NEOS_AUTH:RETRY", 0));
        if (retry_Success_Popup_Cancel(retry_state)) return;
        // Reads Exit in state 0 because failNeosAction then kills the process; in other states
        // that button only resets the retry state.
        String str_exit = retry_state == 0 ? "Exit" : "Cancel";

        Action1<IDataStore> Debugging_Action = data -> {
            RunDebuggingModeWithoutNeosAuth();
        };

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW",
                Lists.newArrayList(
                        context.getResources().getString(R.string.alter_title_noes_error),
                        mList.get(0) + ((requestCount != 0) ? String.format("\n(" + context.getResources().getString(R.string.alter_auth_fail) + " : %d " + context.getResources().getString(R.string.alter_count) + ")", requestCount) : ""),
                        new String[]{"OK", str_exit},
                        Lists.newArrayList(mList.get(1), mList.get(2), null, Debugging_Action)));
    }


    /*===========================[ Neos auth check retry ]==========================*/
    public static void retry_Action(int retry_state) {
        // The retry state moves 1 to 2 here and 2 to 3 in retry_Success, and state 3 makes the
        // next alert bypass itself; other values stay unchanged.
        if (retry_state == 1)
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("NEOS_AUTH:RETRY", 2);
    }

    public static void retry_Success(int retry_state) {
        if (retry_state == 2)
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("NEOS_AUTH:RETRY", 3);
    }

    /**
     * Returns true only for state 3, after forcing completion, so the caller shows nothing.
     */
    public static boolean retry_Success_Popup_Cancel(int retry_state) {
        if (retry_state == 3) {
            forceRun_NeosNotUsed();
            return true;
        } else
            return false;
    }

    /**
     * Clears the stored user id and server-OK flag before announcing completion, so completion is
     * announced with an empty user id and no server connection.
     */
    public static void forceRun_NeosNotUsed() {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:USER_ID", "");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:SERVER:CON:OK", false);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:NEOS_AUTH:COMPLETED", true);
    }

    /**
     * Reads the list from the store, appends to it and writes it back; the default is a new empty
     * list, so the first reply for any count passes. Example: with [1] stored, requestCount 1 is
     * blocked, and requestCount 2 passes and stores [1, 2].
     */
    private boolean receiveMSG_Overlap_Block() {
        List<Integer> overlap_list = store_f.GetData("NEOS_AUTH:OVERLAP_LIST", new ArrayList<>());
        for (Integer cnt : overlap_list)
            if (cnt == requestCount)
                return true;
        overlap_list.add(requestCount);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("NEOS_AUTH:OVERLAP_LIST", overlap_list);
        return false;
    }
    /*=========================================================================================*/


    public static void OpenNeosAuthApp(Context c) {
        // Launches the external app when a launcher activity for its package exists, or else opens
        // its download page; NEW_TASK is set because the given context may not be an activity.
        if (NeOsResponseProcessor.CheckIsInstalledExternalApp(c, "com.cyrivan.smartwork.neosoauth")) {
            Intent intent = c.getPackageManager().getLaunchIntentForPackage("com.cyrivan.smartwork.neosoauth");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(intent);
        } else {
            Intent webpage = new Intent(Intent.ACTION_VIEW, Uri.parse("https://auth-app.example/Home/downLoad"));
            webpage.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            c.startActivity(webpage);
        }
    }

    /**
     * Scans every launcher activity and matches when the package name contains pkgName, so a
     * longer name that includes it also counts.
     */
    private static boolean CheckIsInstalledExternalApp(Context c, String pkgName) {
        boolean app_installed = false;
        Intent main = new Intent(Intent.ACTION_MAIN, null);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        List<ResolveInfo> pkgAppsList = c.getPackageManager().queryIntentActivities(main, 0);
        for (ResolveInfo ai : pkgAppsList) {
            if (ai.activityInfo.packageName.contains(pkgName)) {
                app_installed = true;
                break;
            }
        }
        return app_installed;
    }


    /**
     * Sets the static skip flag first, then disables the server check and announces completion, so
     * the app proceeds without a token.
     */
    public static void RunDebuggingModeWithoutNeosAuth() {
        FeatureCSA.SUPPORT_NEOS_AUTH_SKIP = true;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEBUG:CHECK:SERVER:DISABLE", 0);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:NEOS_AUTH:COMPLETED", true);
    }

    public static void setTimeOut(boolean isTimeout) {
        isTimeOut = isTimeout;
    }

    public static boolean getTimeOut() {
        return isTimeOut;
    }


    /**
     * Codes 200 and 201 mark a missing or expired token and 100 a server connection failure; the
     * receiver treats any other non-null value as a success body.
     */
    public interface IOAuthResult {
        String ERROR_CODE_NOT_EXIST_TOKEN = "200";
        String ERROR_CODE_AUTH_TOKEN_EXPIRE = "201";
        String ERROR_CODE_AUTH_SERVER_CONN_FAIL = "100";

        void AuthResultProcessing(String oauth_result);
    }
}
