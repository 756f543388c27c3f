/*
 * Shows a dialog that switches debug mode on or off, depending on FeatureCSA.DEBUG_DEV_MODE. When
 * debug mode is on, the dialog shows its "on" section, and OK turns off both debug mode and
 * no-license mode. When it is off, OK checks the typed password: a match saves debug mode on and
 * sets no-license mode from the checkbox, and a mismatch shows a toast and clears the field.
 * Closing is requested through a UI action, and dismiss clears the password.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F;

public class SystemDebugModeDialogFragment extends AbsDialogFragment {

    MaskedEditText etDebugPasswd;
    CheckBox cbNoLicenseMode;

    /**
     * The typed text must equal this value exactly, since the check uses String.equals.
     */
    private final String debug_passwd = "<DEBUG_PASSWORD>";

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        //안드로이드 타이틀바 없애기
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        //다이얼로그 테두리를 삭제하기위해 백그라운드를 투명으로 만든다.
        getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);


        //로딩할 레이아웃 등록
        View mDialog = inflater.inflate(R.layout.dlg_system_debug_mode, container);
        //다이얼로그 터치 막기
        getDialog().setCanceledOnTouchOutside(false);

        // Each state hides the other state's section, so only one of ly_debug_on and ly_debug_off
        // is visible.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            LinearLayout ly = mDialog.findViewById(R.id.ly_debug_off);
            ly.setVisibility(View.GONE);
        }else{
            LinearLayout ly = mDialog.findViewById(R.id.ly_debug_on);
            ly.setVisibility(View.GONE);
        }


        etDebugPasswd = mDialog.findViewById(R.id.etDebugPasswd);
        cbNoLicenseMode = mDialog.findViewById(R.id.cbNoLicenseMode);

        // Both buttons go to onClick, which tells them apart by view id.
        mDialog.findViewById(R.id.btnOk)
                .setOnClickListener(this);

        mDialog.findViewById(R.id.btnCancel)
                .setOnClickListener(this);

        // Places the dialog at one ninth of the activity's measured decor height; this is 0 if the
        // decor view has not been measured yet.
        setPosition(getActivity().getWindow().getDecorView().getMeasuredHeight()/9);

        return mDialog;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOk) {

                // With debug mode on, OK saves both modes as false and unchecks the box so the
                // view matches the saved state.
                if (FeatureCSA.DEBUG_DEV_MODE) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:NO_LICENSE_MODE:SAVE",false,true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:DEBUG_MODE:SAVE",false,true);
                    cbNoLicenseMode.setChecked(false);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_debug_mode_off),true);
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:DEBUG_MODE:CLOSE", null, true);
                } else {
                    // getRealText is compared rather than the masked display text.
                    if (etDebugPasswd.getRealText().equals(debug_passwd)) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:NO_LICENSE_MODE:SAVE", cbNoLicenseMode.isChecked(), true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:DEBUG_MODE:SAVE", true, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_debug_mode_on), true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:DEBUG_MODE:CLOSE", null, true);
                    } else {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_invalid_password), true);
                        // On a wrong password the dialog stays open with an empty field so the
                        // user can try again.
                        etDebugPasswd.setRealText("");
                    }
                }

        } else if (id == R.id.btnCancel) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:DEBUG_MODE:CLOSE", null, true);
        }
    }

    @Override
    public void dismiss() {
        // Clearing before dismiss means a reopened dialog never shows the previous entry.
        etDebugPasswd.setRealText("");
        super.dismiss();
    }
}
