package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.app.Activity;
import android.app.DialogFragment;
import android.app.FragmentTransaction;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.dialog.system.USBFileSelectDialogFragment;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.DialogFactory;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.NumbersUtil;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

/**
 * Reducer for main-screen UI actions. Every method uses mainActivity, so it must be set before any
 * call.
 */
public class UIMainReducer_F implements IReducer_F {
    Activity mainActivity;
    String prevConsoleCommand = "";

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
                dlg.setCancelable(cancelable);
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
                        // subscriber itself only prints an empty line.
                        Observable.just(command).observeOn(AndroidSchedulers.mainThread()).subscribeOn(AndroidSchedulers.mainThread()).delay(100, TimeUnit.MILLISECONDS).map(s -> {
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
                            System.err.println("");
                        });
                    }
                }
            }
            return true;
        });
        // Restores the persisted log only when the key exists, so a first opening starts with an
        // empty log.
        if(((Store_F) (AppController_CSA.INSTANCE.GetDataStore())).IsStoredData("SYS:CONSOLE:LOG") == true) {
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

        TechType techType = (TechType) AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measType = (MeasurementType) AppController_CSA.INSTANCE.getMeasureType();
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

}
