/*
 * Detects another variant of the app running at the same time, using ACTION_SEND broadcasts
 * guarded by PERMISSION that carry "type" and "appName". A registered instance answers each
 * request from a different appName with a response. Receiving a response sets isDuplicate and
 * shows one non-cancelable warning whose OK button stops the service and kills this process. The
 * constructor waits one second and sends DUPLICATE_CHECK_COMPLETE to the caller's handler only if
 * no response set isDuplicate by then. register must be called to receive messages, and unregister
 * uses the same context.
 */
package com.alvivo.csa_v1;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.alvivo.R;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.util.ViewHelper;

public class PackageEventReceiver {

    /**
     * Message type codes; a broadcast without a "type" extra is read as a request.
     */
    private int TYPE_REQUEST = 0;
    private int TYPE_RESPONSE = 1;
    private int TYPE_REQUEST_PROCESS_KILL = 2;
    private int TYPE_RESPONSE_PROCESS_KILL = 3;

    /** Signature permission of the app's variants: only they send and hear the duplicate-check messages. */
    public static final String PERMISSION = "com.alvivo.permission.PACKAGE_EVENT";

    private static Boolean isAlertShow = false;
    /**
     * Starts as false. It is static, so it is shared by all instances, and nothing shown resets it
     * once a response sets it.
     */
    public static Boolean isDuplicate = isAlertShow;
    private Handler handler = null;

    public PackageEventReceiver instance = null;

    private Context context = null;

    public PackageEventReceiver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;

        // new Handler() binds to the constructing thread's Looper, so the constructor must run on
        // a looper thread such as the main one. A response arriving after the 1000 ms window still
        // shows the warning, but the completion message has already gone.
        new Handler().postDelayed(() -> {
            System.err.println("[PackageEventReceiver] isDuplicate " + isDuplicate);
            if (!isDuplicate) {
                runAppInitialize();
            }

        }, 1000);
    }

    /**
     * The handler passed to the constructor receives the message.
     */
    private void runAppInitialize() {
        Message msg = this.handler.obtainMessage();
        msg.what = MainActivity.DUPLICATE_CHECK_COMPLETE;
        handler.sendMessage(msg);
    }

    private BroadcastReceiver mReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            int type;
            String appName;

            System.err.println("[PackageEventReceiver] action " + action);

            if (Intent.ACTION_SEND.equals(action)) {
                type = intent.getIntExtra("type", TYPE_REQUEST);
                appName = intent.getStringExtra("appName");

                System.err.println("[PackageEventReceiver] type " + type + ", appName " + appName);
                // The sender's own receiver also gets its broadcast, so messages with no name or
                // with this app's name are dropped and an instance never answers itself.
                if (appName == null || appName.equals(FeatureCSA.APP_NAME)) {
                    return;
                }

                if (type == TYPE_REQUEST) {
                    // 응답

                    Intent sendIntent = new Intent(Intent.ACTION_SEND);
                    // The reply carries this app's name, which the other side shows in its
                    // warning.
                    sendIntent.putExtra("type", TYPE_RESPONSE);
                    sendIntent.putExtra("appName", FeatureCSA.APP_NAME);
                    context.sendBroadcast(sendIntent, PERMISSION);

                } else if (type == TYPE_RESPONSE) {
                    // 중복
                    isDuplicate = true;
                    // Keeps repeated responses from stacking dialogs once one is shown.
                    if (!isAlertShow) {
                        // Needs the controller's mActivity to be non-null, and the dialog is built
                        // on its UI thread.
                        AppController_CSA.INSTANCE.mActivity.runOnUiThread(() -> {
                            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(AppController_CSA.INSTANCE.mActivity);
                            // Non-cancelable, and with Cancel hidden and Advanced gone, OK is the
                            // only way to close it.
                            alertDialogBuilder.setCancelable(false);
                            AlertDialog alertDialog = alertDialogBuilder.create();

                            ViewHelper.hideNavigationBar_Auto(alertDialog.getWindow());
                            alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);

                            View customView = android.view.View.inflate(AppController_CSA.INSTANCE.mActivity, R.layout.dlg_alert_basic_layout, null);
                            customView.clearAnimation();

                            TextView tvTitle = customView.findViewById(R.id.tvTitle);
                            TextView tvMessage = customView.findViewById(R.id.tvMessage);
                            Button btnOk = customView.findViewById(R.id.btnOk);
                            Button btnCancel = customView.findViewById(R.id.btnCancel);
                            Button btnAdvanced = customView.findViewById(R.id.btnAdvanced);

                            btnCancel.setVisibility(View.INVISIBLE);
                            btnAdvanced.setVisibility(View.GONE);

                            tvTitle.setText(context.getResources().getString(com.alvivo.lib.contents.R.string.dlg_warning_title));
                            // The text reads as the warning message followed by the other
                            // variant's name in parentheses.
                            tvMessage.setText(String.format("%s (%s)", context.getResources().getString(com.alvivo.lib.contents.R.string.dlg_warning_text), appName));

                            btnOk.setText(context.getResources().getString(R.string.ok));
                            btnOk.setOnClickListener((View v) -> {
                                // duplicate killing
                                exitOnDuplicate(alertDialog, v);
                            });

                            alertDialog.setView(customView);
                            alertDialog.show();

                            isAlertShow = true;

                        });
                    }
                }
            }
        }

        private void sendProcessKillRequest(Context context, AlertDialog alertDialog, View v) {
            /// send intent for killing
            Intent sendIntent = new Intent(Intent.ACTION_SEND);
            sendIntent.putExtra("type", TYPE_REQUEST_PROCESS_KILL);
            sendIntent.putExtra("appName", FeatureCSA.APP_NAME);
            context.sendBroadcast(sendIntent, PERMISSION);

            if (alertDialog.getContext() != null) {
                alertDialog.dismiss();
                isAlertShow = false;
            }
        }

        // exitApp kills the process, so the dismissal below runs only if that call returns.
        private void exitOnDuplicate(AlertDialog alertDialog, View v) {
            exitApp();

            if (alertDialog.getContext() != null) {
                alertDialog.dismiss();
                isAlertShow = false;
            }
        }
    };

    public void register() {
        System.err.println("[PackageEventReceiver] register");
        // Only broadcasters holding PERMISSION are delivered, and the null scheduler runs
        // onReceive on the main thread.
        context.registerReceiver(mReceiver, new IntentFilter(Intent.ACTION_SEND), PERMISSION, null);
    }

    public void unregister() {
        System.err.println("[PackageEventReceiver] unregister");
        context.unregisterReceiver(mReceiver);
    }

    /**
     * Stops the service, clears SERVICE_RUN and finishes the activity before killing the process;
     * System.exit runs only if killProcess returns.
     */
    private void exitApp(){
        context.stopService(new Intent(context.getApplicationContext(), AppController_Service.class));
        AppController_CSA.INSTANCE.SetAppStateFlag(IAppController.E_AppStateFlagIdx.SERVICE_RUN, 0);
        AppController_CSA.INSTANCE.mActivity.finish();

        android.os.Process.killProcess(android.os.Process.myPid());
        System.exit(0);
    }
}
