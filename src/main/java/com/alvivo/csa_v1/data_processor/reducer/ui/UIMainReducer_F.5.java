package com.alvivo.csa_v1.data_processor.reducer.ui;
import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.zxing.Result;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.bar_qr_scanner.QRCodeUtils;
import com.alvivo.lib.camerautils.SimpleCameraUtils;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ViewHelper;
import com.alvivo.lib.util.spinner.CommonDialogSpinner;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;

/**
 * Reducer for the main UI, including spinner-based alerts, the QR code and camera
 * preview launchers, and the various progress dialogs shown on the main activity.
 */
public class UIMainReducer_F implements IReducer_F {

    /**
     * Static, so the list outlives any one reducer instance and is shared across them.
     */
    private static List<AlertDialog> alertDialogList = Lists.newArrayList();
    /**
     * Concurrent map from a caller-chosen key to its dialog; at most one dialog per key.
     */
    private static Map<String, ProgressDialog> mProgDlgMap = Maps.newConcurrentMap();
    private ProgressDialog mProgDlg = null;
    private ProgressDialog customProgressDialog = null;
    Activity mainActivity;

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
        dSpnPort.init((Activity) mainActivity, strItems, disableIdxs, null);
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

        alertDialog.setView(customise_view);
        alertDialog.show();

        // Each shown spinner alert is also kept in the static list, which is shared by all
        // instances of this reducer.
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

        alertDialog.setView(customise_view);
        alertDialog.show();

        alertDialogList.add(alertDialog);
    }

    /*******************************************************************
     * Description: Starts a QR code scan; the scanned text is shown as a toast
     *******************************************************************/
    public AlertDialog showAlertMessageQRCodeReader(Action1<Result> scanResultAction, Action1<IDataStore> okAction) {
        // Returns the dialog built by QRCodeUtils so the caller can keep or close it.
        return QRCodeUtils.GetIntance().SimpleQRScan((Activity) mainActivity, new QRCodeUtils.IScanResultLisener() {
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
    private void showProgressDialog(final Integer viewLayout, final String showMessage, final boolean isShow, long delay, Action1<IDataStore> afterAction) {

        // Posted to the UI thread so callers may invoke this from any thread.
        mainActivity.runOnUiThread(() -> {

            if (isShow == true) {
                /*******************************************************************
                 * If isShow == true
                 *******************************************************************/
                Observable.just(viewLayout).map(integer -> {

                    // All three show methods write this one field, so a second show replaces the
                    // reference and a later hide cancels only the newest dialog.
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

}
