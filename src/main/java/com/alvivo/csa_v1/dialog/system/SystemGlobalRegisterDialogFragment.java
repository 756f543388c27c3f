/*
 * Login dialog: the user enters an ID and a password, the ID is stored under "SYS:USER_ID" through
 * a SET_PARM action, and then a global login action carries only the password. The password field
 * is a MaskedEditText read and written through its real-text methods. Both fields are cleared on
 * each resume, and the close button sends a close action rather than dismissing the dialog
 * directly.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;

import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class SystemGlobalRegisterDialogFragment extends AbsDialogFragment {

    EditText et_reg_id;
    MaskedEditText et_reg_passwd;

    @Override
    public void onResume() {
        super.onResume();
        // Clears the password through setRealText, the counterpart of the getRealText call made at
        // login.
        getActivity().runOnUiThread(() -> {
            et_reg_id.setText("");
            et_reg_passwd.setRealText("");
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        /* title 제거 */
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);

        View mDialog = inflater.inflate(R.layout.dlg_system_global_register, container);
        getDialog().setCanceledOnTouchOutside(false);

        // Calls AndroidUtils.getSoftInput on every key event. Returning false leaves the event
        // unconsumed, so normal handling such as back still happens.
        getDialog().setOnKeyListener((dialog, keyCode, event) -> {
            AndroidUtils.getSoftInput(getActivity());
            return false;
        });

        et_reg_id = (EditText) mDialog.findViewById(R.id.et_dlg_sys_reg_id);
        et_reg_passwd = (MaskedEditText) mDialog.findViewById(R.id.et_dlg_sys_reg_passwd);


        /* register button */
        Button btnRegister = (Button)mDialog.findViewById(R.id.btnOk);
        btnRegister.setText(getResources().getString(R.string.dlg_sys_reg_button_text));
        btnRegister.setOnClickListener(
                (v) -> {
                    String id = et_reg_id.getText().toString();
                    String pw = et_reg_passwd.getRealText();

                    // The ID is set before the login action is issued, and the login action
                    // carries only the password.
                    AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:USER_ID", id, true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:GLOBAL_HTTP:LOGIN", pw, true);
                }
        );

        /* close button */
        Button btnExit = (Button)mDialog.findViewById(R.id.btnCancel);
        btnExit.setOnClickListener(
                (v) -> {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:REGISTER:CLOSE", null, true);
                }
        );

        // Passes one ninth of the activity decor view's measured height to setPosition; for
        // example, 1800 px gives 200. The value is 0 if the view has not been measured yet.
        setPosition(getActivity().getWindow().getDecorView().getMeasuredHeight() / 9);

        return mDialog;
    }

    /**
     * Left empty because both buttons use their own lambda listeners.
     */
    @Override
    public void onClick(View v) {

    }

    @Override
    public void dismiss() {
        super.dismiss();
    }
}
