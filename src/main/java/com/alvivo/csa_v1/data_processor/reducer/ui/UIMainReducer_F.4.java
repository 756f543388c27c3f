package com.alvivo.csa_v1.data_processor.reducer.ui;

import android.app.Activity;
import android.graphics.Bitmap;
import android.text.InputFilter;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.event_processor.action_based.reducer.IReducer_F;
import com.alvivo.lib.util.ViewHelper;
import java.util.List;
import rx.functions.Action1;

public class UIMainReducer_F implements IReducer_F {
    /**
     * Static, so every reducer instance shares this list. Each method that tracks its dialog adds
     * it only after show() has succeeded.
     */
    private static List<AlertDialog> alertDialogList = Lists.newArrayList();

    Activity mainActivity;
    private int selectRdIdx = 0;

    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    // Alert (Basic) ;
    ////////////////////////////////////////////////////////////////////////////////////////////////////////////////
    protected synchronized void showAlertMessageWithImage(String title, String msg, Bitmap image, String[] selectText, List<Action1<IDataStore>> actions) {
        AlertDialog.Builder alertDialogBuilder;
        alertDialogBuilder = new AlertDialog.Builder(mainActivity);
        alertDialogBuilder.setCancelable(false);

        // Put a space in front of ".apk" in the message text
        String msg1 = msg.replaceAll(".apk", " .apk");

        final AlertDialog alertDialog = alertDialogBuilder.create();
        alertDialog.getWindow().setBackgroundDrawableResource(R.color.transparent);


        alertDialog.setOnDismissListener(dialog -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true));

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


        alertDialog.setOnDismissListener(dialog -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true));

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

        alertDialog.setOnDismissListener(dialog -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true));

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

        alertDialog.setOnDismissListener(dialog -> AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:ALERT:IS_SHOW", false, true));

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


}
