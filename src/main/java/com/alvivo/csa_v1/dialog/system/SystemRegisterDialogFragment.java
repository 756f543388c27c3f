/*
 * Collects a user ID and a masked password. On OK, and only while the data store reports a server
 * connection, it saves them as SYS:USER_ID and SYS:USER_PW and dispatches an HTTP register action.
 * When ID saving is on, the ID field is prefilled from the stored ID, or from the temporary ID if
 * the stored one is empty; this happens both in onCreateView and in restoreParameter on each
 * resume. A TextWatcher keeps the ID text starting with ID_PREFIX. A long press on the ID field
 * toggles a debug test mode, in which typing the active key switches the prefix and fills the
 * password. Three layout rows are hidden when the view is created.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.sys.SYSMainReducer_F;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.NumbersUtil;

import rx.functions.Action1;

public class SystemRegisterDialogFragment  extends AbsDialogFragment {
    CheckBox cb_reg_neos_login, cb_reg_server_login;
    EditText et_reg_id;
    MaskedEditText et_reg_passwd;

    LinearLayout lyNeosLogin, lyID, lyBlank;
    /**
     * Prefix the watcher enforces on the ID field; register uses its length as the minimum ID
     * length. onCreateView sets it to empty, debug mode can switch it, and turning debug mode off
     * resets it.
     */
    public String ID_PREFIX = "N";
    /**
     * Toggled by a long press on the ID field; onResume always turns it off.
     */
    private boolean isDebugTestMode = false;
    /**
     * While debug mode is on, text that matches this key once every "N" is removed switches the
     * prefix and fills the password with debugTestPwd.
     */
    private final String debugTestActiveKey = "999999";
    private final String debugTestPwd = "1";

    // ID 입력란이 항상 ID_PREFIX로 시작하도록 유지하고, 디버그 테스트 모드에서 활성 키가 입력되면 테스트 접두어와 비밀번호를 채운다
    private final TextWatcher GetIdTextWatcher(final EditText targetEditText) {

        return new TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            public void afterTextChanged(Editable s) {
                try {
                    // The setText calls below fire this watcher again. On that second pass the
                    // prefix already matches, so the text is left as it is.
                    if (isDebugTestMode == true && ID_PREFIX.equals("NM") == false && debugTestActiveKey.equals(s.toString().replace("N", ""))) {
                        ID_PREFIX = "NM";
                        if (et_reg_passwd != null) et_reg_passwd.setRealText(debugTestPwd);
                        targetEditText.setText(ID_PREFIX);
                        targetEditText.setSelection(targetEditText.length());
                    } else if (isDebugTestMode == false && ID_PREFIX.equals("") == false) {
                        ID_PREFIX = "";
                        targetEditText.setText(ID_PREFIX);
                        targetEditText.setSelection(targetEditText.length());
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }

                // Removes every character of the prefix from the text and puts the prefix in
                // front; for example, prefix "NM" and text "12M3" give "NM123". An empty prefix
                // matches every text, so nothing changes.
                if (targetEditText.getText().toString().startsWith(ID_PREFIX) == false) {
                    String newString = s.toString();
                    for (char ch : ID_PREFIX.toCharArray()) {
                        if (newString.contains(String.valueOf(ch)) == true) {
                            newString = newString.replace(String.valueOf(ch), "");
                        }
                    }
                    targetEditText.setText(ID_PREFIX + newString);
                    targetEditText.setSelection(targetEditText.length());
                }
            }
        };
    }

    private void restoreParameter() {
        // Both settings are read with a default of 1, so ID saving counts as on when the key is
        // missing.
        int isAutoLogin = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LOGIN:AUTO", 1));
        int isIdSave = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LOGIN:SAVE:ID", 1));

        String prevID = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_ID", "");
        // Falls back to the temporary ID only when the stored ID is empty and a temporary one
        // exists.
        if(prevID.equals("") && AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:USER_ID:TMP")){
            prevID = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_ID:TMP", "");
        }

        if (isIdSave == 1 && prevID.equals("") == false) {
            if (et_reg_id != null)
                et_reg_id.setText(SYSMainReducer_F.GetPatternNumberOnlyReturnString(prevID));
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // restoreParameter runs first. If debug mode was still on, the field is then cleared
        // again, so the restored ID does not stay in that case.
        restoreParameter();

        if (isDebugTestMode == true) {
            ID_PREFIX = "";
            isDebugTestMode = false;
            if (et_reg_id != null) {
                et_reg_id.setText("");
                et_reg_id.setSelection(et_reg_id.getText().toString().length());
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        getDialog().setCanceledOnTouchOutside(false);

        View mDialog = inflater.inflate(R.layout.dlg_system_register, container);
        et_reg_id = (EditText) mDialog.findViewById(R.id.et_dlg_sys_reg_id);
        // This initial "N" is written before the watcher is attached, and ID_PREFIX is set to
        // empty a few lines below.
        et_reg_id.setText(ID_PREFIX);
        et_reg_id.setOnLongClickListener(v -> {
            isDebugTestMode = !isDebugTestMode;
            if (isDebugTestMode == true) {
                if (et_reg_id != null) {
                    et_reg_id.setText(ID_PREFIX);
                    et_reg_id.setSelection(et_reg_id.getText().toString().length());
                }
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "DEBUG TEST MODE READY. INPUT ACTIVE KEY!", true);
            } else {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", "DEBUG TEST MODE OFF.", true);

                ID_PREFIX = "";
                if (et_reg_id != null) {
                    et_reg_id.setText("");
                    et_reg_id.setSelection(et_reg_id.getText().toString().length());
                }
            }

            return true;
        });
        ID_PREFIX = "";
        // Same restore rules as restoreParameter, so the field is filled before the first resume.
        int isIdSave = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:LOGIN:SAVE:ID", 1));
        String prevID = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_ID", "");
        if (prevID.equals("") && AppController_CSA.INSTANCE.GetDataStore().IsStoredData("SYS:USER_ID:TMP")) {
            prevID = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_ID:TMP", "");
        }

        //사용자ID
        et_reg_id.setOnFocusChangeListener((view, b) -> {
            // A fresh watcher runs on both focus gain and focus loss, applying the prefix rules to
            // the current text.
            GetIdTextWatcher(et_reg_id).afterTextChanged(et_reg_id.getText());
        });

        // The saved-ID setText below comes after this line, so it passes through the watcher.
        et_reg_id.addTextChangedListener(GetIdTextWatcher(et_reg_id));

        if (isIdSave == 1 && prevID.equals("") == false) {
            et_reg_id.setText(SYSMainReducer_F.GetPatternNumberOnlyReturnString(prevID));
        }

        //비밀번호
        et_reg_passwd = (MaskedEditText) mDialog.findViewById(R.id.et_dlg_sys_reg_passwd);
        //로그인
        Button btnLogin = (Button) mDialog.findViewById(R.id.btnOk);
        btnLogin.setText(getActivity().getString(R.string.dlg_sys_reg_button_text));
        // Both buttons use this fragment's onClick, which tells them apart by view id.
        btnLogin.setOnClickListener(this);

        Button btnCancel = (Button) mDialog.findViewById(R.id.btnCancel);
        btnCancel.setOnClickListener(this);

        lyNeosLogin = (LinearLayout)mDialog.findViewById(R.id.lyNeosLogin);
        // All three rows start hidden, and nothing in this class shows them again.
        lyNeosLogin.setVisibility(View.GONE);
        lyID = (LinearLayout)mDialog.findViewById(R.id.lyID);
        lyID.setVisibility(View.GONE);
        lyBlank = (LinearLayout)mDialog.findViewById(R.id.lyBlank);
        lyBlank.setVisibility(View.GONE);

        // Uses the same one-ninth-of-window-height position as the other system dialogs.
        setPosition(getActivity().getWindow().getDecorView().getMeasuredHeight()/9);

        return mDialog;
    }


    private boolean register()
    {
        boolean isOK = true;
        // The ID must be longer than the prefix; with prefix "NM", the text "NM" has length 2,
        // which is not more than 2, so it is rejected.
        if (et_reg_id.getText().toString().length() <= ID_PREFIX.length()) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_register_input_id));
            et_reg_id.setSelection(et_reg_id.length());
            isOK = false;
        } else if (et_reg_passwd.getRealText().equals("")) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_register_input_password));
            // selectAll highlights the password text so the user can type over it.
            et_reg_passwd.selectAll();
            isOK = false;
        } else {
            String id = et_reg_id.getText().toString();
            String passwd = et_reg_passwd.getRealText();

            String currentID = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_ID", "");
            String  currentPW = (String) AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:USER_PW", "");

            // Credentials that match the stored ones show the fail toast and close the dialog
            // without sending a register request.
            if(id.equals(currentID) && passwd.equals(currentPW))
            {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_register_fail), true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:CLOSE", null , true);
            }
            else
            {
                // The ID and password are stored as parameters first, and then the register action
                // is sent with the password as its payload.
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_ID", id,  true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_PW", passwd,  true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:REGISTER", passwd, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:CLOSE", null , true);
            }

            // Both fields are cleared after either outcome; this line runs only when the input
            // passed the checks.
            this.et_reg_id.setText("");
            this.et_reg_passwd.setRealText("");
        }

        // False only when the ID or the password was missing.
        return isOK;
    }

    private void serverConnectErrAlert(){
        // A single-button alert whose action does nothing, so it just informs the user and closes.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                getActivity().getResources().getString(com.alvivo.skt_neos_auth.R.string.alter_title_noes_error),
                getActivity().getResources().getString(com.alvivo.skt_neos_auth.R.string.alter_comment_server_connect_err),
                new String[]{getActivity().getResources().getString(R.string.ok)},
                Lists.newArrayList(new Action1[]{obj -> {
                }, null})
        ));
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        if (viewId == R.id.btnOk) {
            // The stored flag defaults to false, so a missing key leads to the error alert instead
            // of registering.
            boolean serverConnect = (boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:SERVER:CONNECT", false);
            if(serverConnect == true) {
                register();
            }else{
                serverConnectErrAlert();
            }
        } else if (viewId == R.id.btnCancel) {
            // Cancel sends the close action only while the dialog still exists.
            if (getDialog() != null)
            {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:CLOSE", null , true);
            }
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
