package com.alvivo.csa_v1.data_processor.reducer.ui;

import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;

import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Handler;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.google.android.material.snackbar.Snackbar;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.view.CustomAlertDialogOptionVO;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ViewHelper;

import de.keyboardsurfer.android.widget.crouton.Crouton;
import de.keyboardsurfer.android.widget.crouton.Style;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;
import rx.functions.Action1;
import rx.functions.Action2;

/**
 * Shows toasts, snackbars, croutons and alert dialogs on mainActivity, which must be set before
 * any of these methods run. alertMsgList and alertDialogList are static, so duplicate suppression
 * is shared by every instance.
 */
public class UIMainReducer_F implements IReducer_F {
    private static List<String> alertMsgList = Lists.newArrayList();
    private static List<AlertDialog> alertDialogList = Lists.newArrayList();
    private List<String> toastMsgQueue = Lists.newArrayList();
    private AlertDialog licenseDialog;

    Activity mainActivity;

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
                // If the toast has no view, nothing is shown this second, but the countdown and
                // the later dequeue still happen.
                if (vg != null) {
                    TextView tv = (TextView) vg.getChildAt(0);
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, txtSize);
                    toast.show();
                }
                keepToastShow(toast, msg, txtSize, remainTime);
            } else {
                // The head of toastMsgQueue is the message just shown. Removing it lets the next
                // entry, if any, be shown.
                if (toastMsgQueue.size() > 0) toastMsgQueue.remove(0);
                if (toastMsgQueue.size() > 0) showToastMessage(toastMsgQueue.get(0));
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
            // only when at least three args are passed.
            if (args.length > 2) {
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
        // This is a regex replace, and the rewritten text is also the duplicate key. For example,
        // "app.apk" becomes "app .apk".
        msg = msg.replaceAll(".apk", " .apk");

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
            AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true);
            if(optionVO.getDlgDismissAction() != null) optionVO.getDlgDismissAction().call((Void) (Object) AppController_CSA.INSTANCE.GetDataStore());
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

}
