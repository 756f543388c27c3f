/*
 * Shows a non-cancelable dialog for entering a comment when global logging starts or a scan stops.
 * The caller puts a three-element list in the app data store under the parameter key: a logging
 * type, a callback that takes the checkbox states, and a callback for cancel. onCreateView reads
 * that list, picks the title, message and checkbox behaviour from the logging type and the server
 * connection state, and wires up input validation. onResume resets the comment and checkboxes each
 * time the dialog comes to the front. onStop removes the parameter, so each opening needs a fresh
 * list.
 */
package com.alvivo.csa_v1.dialog.global;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA.GlobalLoggingType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.util.ViewHelper;

import java.util.List;

import rx.functions.Action1;

import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.SET_PARM;
import static com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType.UI_ACTION;

public class GlobalTestCommentInput_Fragment extends AbsDialogFragment {
    
    /**
     * The limit counts the comment's encoded bytes, not its characters. With Android's default
     * UTF-8, 60 ASCII letters or 20 Hangul syllables (3 bytes each) reach it exactly.
     */
    final private int TEXT_BYTE_LIMIT = 60;
    
    /**
     * Falls back to AUTO when the first list element is not a GlobalLoggingType.
     */
    private GlobalLoggingType loggingType;
    private CheckBox cbLogCreate;
    private CheckBox cbLogUpload;
    private EditText etInputComment;
    private Button btnInput;
    
    /**
     * Receives a two-element list of the create and upload checkbox states when the user confirms.
     */
    private Action1<List> inputAction = null;
    /**
     * Called with null when the user presses cancel.
     */
    private Action1<Void> exitAction = null;
    
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        getDialog().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getDialog().getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        // With the dialog not cancelable, the back key does not dismiss it, so it closes only
        // through the two button handlers.
        getDialog().setCancelable(false);
    }
    
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this must
        // come before the layout is inflated.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        final View mDialog = inflater.inflate(R.layout.dlg_global_test_comment_input, container);
        
        final List actionParam = (List) AppController_CSA.INSTANCE.GetDataStore().GetData("DIALOG:GLOBAL_TEST:COMMENT_INPUT:PARAMETER");
        
        loggingType = GlobalLoggingType.AUTO;
        // With a missing or short parameter list, a close is requested and the bare inflated view
        // is returned. All view fields stay null, which is why onResume returns early.
        if (actionParam == null || actionParam.size() < 3) {
            AppController_CSA.INSTANCE.Act(UI_ACTION, "DIALOG:GLOBAL_TEST:COMMENT_INPUT:CLOSE", null, true);
        } else {
            if (actionParam.get(0) instanceof GlobalLoggingType) {
                loggingType = (GlobalLoggingType)actionParam.get(0);
            }
            
            inputAction = (Action1<List>) actionParam.get(1);
            exitAction = (Action1<Void>) actionParam.get(2);
    
            TextView title = (TextView)mDialog.findViewById(R.id.tv_dlg_input_comment_title);
            TextView msg = (TextView)mDialog.findViewById(R.id.tv_dlg_input_comment_message);
            cbLogCreate = (CheckBox)mDialog.findViewById(R.id.cb_global_log_file_create);
            cbLogUpload = (CheckBox) mDialog.findViewById(R.id.cb_global_log_file_upload);
            etInputComment = (EditText)mDialog.findViewById(R.id.ev_dlg_input_comment);
            btnInput = (Button) mDialog.findViewById(R.id.btnOk);
            Button exit = (Button) mDialog.findViewById(R.id.btnCancel);
            
            // Falls back to false if the connection flag is absent. Without a connection, upload
            // is unchecked, disabled and greyed.
            boolean isConnected = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:GLOBAL_SERVER:CONNECTED", false);
    
            switch (loggingType) {
                case AUTO:
                    title.setText(AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_item_name_auto_sa_meas_start));
                    msg.setText(AppController_CSA.INSTANCE.GetContext().getString(R.string.dlg_comment_input_msg_meas_start));
    
                    if (isConnected) {
                        // In AUTO mode the create box is hidden, but onResume still checks it, so
                        // the confirm callback always reports create as true.
                        cbLogCreate.setVisibility(View.GONE); // 무조건 체크 => no need to check log create
                        cbLogUpload.setEnabled(true);
                        cbLogUpload.setTextColor(Color.WHITE);
                    } else {
    
                        cbLogCreate.setVisibility(View.GONE); // 무조건 체크되어있게
                        cbLogUpload.setChecked(false);
                        cbLogUpload.setEnabled(false);
                        cbLogUpload.setTextColor(Color.GRAY);
                    }
                    break;
                case LTE_CS:
                case NR_CS:
                    title.setText(AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_item_name_pci_scan_stop));
                    msg.setText(AppController_CSA.INSTANCE.GetContext().getString(R.string.dlg_comment_input_msg_scan_stop));
                    // The listener keeps the comment field and the confirm button consistent with
                    // the create box. When create is checked, the button follows the same byte
                    // rules as afterTextChanged: an empty comment is allowed only for NR_CS, and
                    // more than 60 bytes is refused. When create is unchecked, the comment is not
                    // needed, so confirm is always enabled.
                    cbLogCreate.setOnCheckedChangeListener((view, isChecked) -> {
                        if (isChecked) {
                    
                            // Comment 활성화
                            etInputComment.setEnabled(true);
                            etInputComment.setTextColor(Color.WHITE);
                    
                            int inputByteSize = etInputComment.getText().toString().getBytes().length;
                            
                            if (inputByteSize == 0) {
                                // NR 5G Cluster Scan인 경우 Comment 입력 공란 가능
                                if (loggingType == GlobalLoggingType.NR_CS) {
                                    btnInput.setTextColor(Color.WHITE);
                                    btnInput.setEnabled(true);
                                } else {
                                    btnInput.setTextColor(Color.GRAY);
                                    btnInput.setEnabled(false);
                                }
                            } else if (inputByteSize > TEXT_BYTE_LIMIT) {
                                btnInput.setTextColor(Color.GRAY);
                                btnInput.setEnabled(false);
                            } else {
                                btnInput.setTextColor(Color.WHITE);
                                btnInput.setEnabled(true);
                            }
                        } else {
                            // Comment 비활성화
                            etInputComment.clearFocus();
                            etInputComment.setEnabled(false);
                            etInputComment.setTextColor(Color.GRAY);
                            
                            btnInput.setTextColor(Color.WHITE);
                            btnInput.setEnabled(true);
                            
                            // Upload 비활성화
                            cbLogUpload.setChecked(false);
                        }
                    });
                    
                    // Together with the uncheck branch above, this keeps the rule that upload is
                    // never checked while create is unchecked.
                    cbLogUpload.setOnCheckedChangeListener((view, isChecked) -> {
                        if (isChecked) {
                            cbLogCreate.setChecked(true);
                        }
                    });
                    
                    if (isConnected) {
                        cbLogCreate.setVisibility(View.VISIBLE); // 무조건 체크 => no need to check log create
                        cbLogUpload.setEnabled(true);
                        cbLogUpload.setTextColor(Color.WHITE);
                    } else {
                
                        cbLogCreate.setVisibility(View.VISIBLE); // 무조건 체크되어있게
                        cbLogUpload.setChecked(false);
                        cbLogUpload.setEnabled(false);
                        cbLogUpload.setTextColor(Color.GRAY);
                    }
            
                    // For both scan types the upload box is hidden after its state is set, so only
                    // the create box is visible.
                    cbLogUpload.setVisibility(View.GONE); // 무조건 안보이게
                    
                    break;
                case MANUAL:
                    title.setText(AppController_CSA.INSTANCE.GetContext().getString(R.string.text_global_logging_meas));
                    msg.setText(AppController_CSA.INSTANCE.GetContext().getString(R.string.text_global_save_meas_data_to_log_file));
    
                    if (isConnected) {
                        cbLogCreate.setVisibility(View.GONE); // 무조건 체크
                        cbLogUpload.setEnabled(true);
                        cbLogUpload.setTextColor(Color.WHITE);
                    } else {
                        cbLogCreate.setVisibility(View.GONE); // 무조건 체크
                        cbLogUpload.setChecked(false);
                        cbLogUpload.setEnabled(false);
                        cbLogUpload.setTextColor(Color.GRAY);
                    }
                    break;
            }
    
            etInputComment.setText("");
            // Two independent limits apply: at most 80 characters here, and at most 60 bytes in
            // afterTextChanged. If any inserted character is not a letter, digit or one of the
            // allowed symbols, the whole insertion is rejected and a toast is shown. For example,
            // pasting "ab_c" inserts nothing, because of the underscore.
            etInputComment.setFilters(new InputFilter[]{
                    new InputFilter.LengthFilter(80),
                    (source, start, end, dest, dstart, dend) -> {
                        for (int i = start; i < end; i++) {
                            if (!Character.isLetterOrDigit(source.charAt(i)) && !isUsedSpecialCharacters(source.charAt(i))) {
                                AppController_CSA.INSTANCE.Act(UI_ACTION, "TOAST:BASIC:SHOW",
                                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_comment_characters_invalid),
                                        true);
                                return "";
                            }
                        }
                        // Returning null keeps the source text unchanged.
                        return null;
                    }
            });
            
            etInputComment.addTextChangedListener(new TextWatcher() {
                
                @Override
                public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                    // no-op
                }
                
                @Override
                public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // no-op
                }
                
                @Override
                public void afterTextChanged(Editable s) {
                    try {
                        String comment = s.toString();
                        // getBytes uses the platform default charset, so the count matches the
                        // encoded size rather than the length.
                        int inputByteSize = comment.getBytes().length;
                        
                        // For an empty comment the button is enabled only for NR_CS. For AUTO,
                        // LTE_CS and MANUAL, an empty comment keeps confirm disabled.
                        if (inputByteSize == 0) {
                            // NR 5G Cluster Scan인 경우 Comment 입력 공란 가능
                            if (loggingType == GlobalLoggingType.NR_CS) {
                                btnInput.setTextColor(Color.WHITE);
                                btnInput.setEnabled(true);
                            } else {
                                btnInput.setTextColor(Color.GRAY);
                                btnInput.setEnabled(false);
                            }
                        } else if (inputByteSize > TEXT_BYTE_LIMIT) {
                            // The characters just typed before the cursor are dropped until the
                            // byte count is at most 60. setText re-enters afterTextChanged, which
                            // then sets the button state.
                            ViewHelper.trimBeforeCursorToByteLimit(etInputComment, TEXT_BYTE_LIMIT);
                        } else {
                            btnInput.setTextColor(Color.WHITE);
                            btnInput.setEnabled(true);
                        }
                        
                    } catch (Exception e) {
                        // A failure here is only logged, leaving the button in its previous state.
                        e.printStackTrace();
                    }
                }
            });

            btnInput.setOnClickListener(v -> {
                // Keyboard Hide
                AndroidUtils.hideKeyboard_FocusOnEditTv(getActivity(), etInputComment);
                // The comment is saved before the callback runs, so the callback can already read
                // the new comment parameter.
                AppController_CSA.INSTANCE.ActInit(SET_PARM, "GLOBAL_TEST:COMMENT", etInputComment.getText().toString(), true);
                
                if (inputAction != null) {
                    // The list is ordered create then upload. Hidden boxes still report their
                    // checked state, so in AUTO and MANUAL create is true from onResume.
                    List param = Lists.newArrayList(cbLogCreate.isChecked(), cbLogUpload.isChecked());
                    inputAction.call(param);
                }
                AppController_CSA.INSTANCE.Act(UI_ACTION, "DIALOG:GLOBAL_TEST:COMMENT_INPUT:CLOSE", null, true);
            });
    
            exit.setOnClickListener(v -> {
                if (exitAction != null) {
                    exitAction.call(null);
                }
                AppController_CSA.INSTANCE.Act(UI_ACTION, "DIALOG:GLOBAL_TEST:COMMENT_INPUT:CLOSE", null, true);
            });
    
            // When the global server API feature is off, the upload box is hidden whatever the
            // logging type.
            if (FeatureCSA.SUPPORT_GLOBAL_SERVER_API == false) {
                cbLogUpload.setVisibility(View.GONE);
            }
    
            Activity activity = getActivity();
            Window window = activity.getWindow();
            View view = window.getDecorView();
            int height = view.getMeasuredHeight();
            // The dialog is placed one ninth of the way down the activity window. For example, a
            // measured height of 1800 gives 200. If the decor view has not been measured yet, the
            // height and the position are both 0.
            int dialogPosition = height / 9;
    
            setPosition(dialogPosition);
        }
        return mDialog;
    }
    
    @Override
    public void onResume() {
        super.onResume();
        // A null field means onCreateView took the close branch and wired no views.
        if (etInputComment == null) {
            return;
        }
    
        // Clearing the text runs afterTextChanged, which sets the button for an empty comment
        // before the checkboxes are reset.
        etInputComment.setText("");
        // For the scan types, the create listener runs only if this changes the state. Checking
        // create here also keeps the upload rule, because upload is cleared right after.
        cbLogCreate.setChecked(true);
        cbLogUpload.setChecked(false);
    
        // The keyboard is hidden only when the create box is visible and unchecked. Otherwise it
        // is shown with focus on the comment field.
        if (cbLogCreate.getVisibility() == View.VISIBLE && cbLogCreate.isChecked() == false) {
            etInputComment.clearFocus();
            etInputComment.setEnabled(false);
            etInputComment.setTextColor(Color.GRAY);
            
            btnInput.setTextColor(Color.WHITE);
            btnInput.setEnabled(true);
    
            AndroidUtils.hideKeyboard_FocusOnEditTv(getActivity(), etInputComment);
        } else {
            AndroidUtils.showKeyboard_FocusOnEditTv(getActivity(), etInputComment);
        }
        
        if (loggingType == GlobalLoggingType.NR_CS) {
            cbLogCreate.setText("Create CSV File");
        }
    
        // For the two app types listed, the upload box is hidden on every resume, in addition to
        // the hiding done in onCreateView.
        switch(FeatureCSA.getAppType()) {
            case "ONS":
            case "SKT":
                cbLogUpload.setVisibility(View.GONE);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onStop() {
        super.onStop();
        // Removing the parameter on stop means a later onCreateView without a newly stored list
        // goes through the close branch.
        AppController_CSA.INSTANCE.GetDataStore().DestroyData("DIALOG:GLOBAL_TEST:COMMENT_INPUT:PARAMETER");
    }
    
    /**
     * Lists the non-alphanumeric characters the input filter accepts: hyphen, both parentheses and
     * space.
     */
    private boolean isUsedSpecialCharacters(char specialChar) {
        char[] usedCharacter = {'-', '(', ')', ' '};
        for (char c : usedCharacter) {
            if (specialChar == c) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * The buttons have their own lambda listeners, so nothing is handled here.
     */
    @Override
    public void onClick(View v) {
    
    }
}
