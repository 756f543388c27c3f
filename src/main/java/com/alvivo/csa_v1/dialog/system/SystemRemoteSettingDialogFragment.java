/*
 * A dialog that lets the user choose one of four application modes (normal, stand-alone, remote
 * master, remote slave) and starts the matching remote action. All work goes through actions sent
 * with AppController_CSA.INSTANCE.Act. In onResume the fragment registers with an IDataStore and
 * asks for the master and slave checks. The store then calls reloadToTarget, which enables or
 * disables those radio buttons and checks the button for the current mode. The Apply button maps
 * the checked button to the appMode code, may fire a run action, and closes the dialog.
 */
package com.alvivo.csa_v1.dialog.system;

import android.content.ClipData;
import android.os.Bundle;
import android.text.InputType;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.dialog.DialogType;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.security.SecureRandom;

import rx.functions.Action1;

public class SystemRemoteSettingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    IDataStore dataStore;
    RadioGroup rgAppMode;
    RadioButton rbNormal, rbStandAlone, rbMaster, rbSlave;
    Button btnMasterCheck, btnSlaveCheck;
    /**
     * The session-id box has no keyboard input. Tapping it fills in a random id, and getSessionId
     * reads the id back with its dashes removed.
     */
    EditText etSeesionId;

    /**
     * The session id taken from the clipboard. getSessionId falls back to it when the edit box is
     * empty.
     */
    String qsSessionId = "";

    /**
     * The mode code shared by apply, onClick and reloadToTarget: 0 normal, 30 stand-alone, 20
     * remote master, 21 remote slave. setCheckBox uses the same mapping.
     */
    private int appMode = 0;

    /**
     * Stores the id and shows a toast that appends it to a localized message.
     */
    public void setQsSessionId(String id) {
        qsSessionId = id;

        AppController_CSA.INSTANCE.Act(
                E_ProtocolActionType.UI_ACTION,
                "TOAST:BASIC:SHOW",
                AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_remote_session_register) + qsSessionId,
                true
        );
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialog = inflater.inflate(R.layout.dlg_system_remote_setting, container);
        if(mDialog.findViewById(R.id.tv_dlg_title) != null){
            TextView tv_dlg_title = mDialog.findViewById(R.id.tv_dlg_title);
            tv_dlg_title.setText(DialogType.DIALOG_SYSTEM_REMOTE_SETTING.toTitle());
        }
        // Stops a tap outside the dialog from closing it, so only Apply or Cancel closes it.
        getDialog().setCanceledOnTouchOutside(false);

        rgAppMode = mDialog.findViewById(R.id.rg_dlg_sys_rm_setting);
        rgAppMode.setOnCheckedChangeListener((group, checkedId) -> {
            // Choosing slave registers a clipboard callback through a SYS_ACTION. This also
            // happens when setCheckBox checks the slave button in code, because the group listener
            // fires on any checked change.
            if(checkedId==R.id.rb_dlg_sys_rm_setting_remote_slave){
                AppController_CSA.INSTANCE.Act(
                    E_ProtocolActionType.SYS_ACTION,
                    "DEV_CON:REMOTE:TV_QS:ADD:CLIP_BOARD:ACTION",
                    (Action1<ClipData>) clipData -> {
                        // https://start.teamviewer.com/
                        int ENC_SESSION_ID_LENGTH = 9;
                        String target = "https://start.teamviewer.com/";
                        // Clipboard data without the fixed URL prefix is ignored.
                        int found_idx = clipData.toString().indexOf(target);
                        if(found_idx < 0) {
                            return;
                        }
                        int start_idx = found_idx + target.length();
                        // The id is the 9 characters right after the prefix. With a prefix of
                        // length p found at index 0, that is substring(p, p + 9).
                        int end_idx = start_idx + ENC_SESSION_ID_LENGTH;
                        String sessionId = clipData.toString().substring(start_idx, end_idx);
                        setQsSessionId(sessionId);

                        // Clicks Apply in code, so a copied link applies slave mode at once. Apply
                        // reads the edit box first and uses this id only if the box is empty.
                        mDialog.findViewById(R.id.btn_dlg_sys_rm_apply).performClick();
                    },
                    true
                );
            }
        });

        rbNormal = mDialog.findViewById(R.id.rb_dlg_sys_rm_setting_normal);
        rbStandAlone = mDialog.findViewById(R.id.rb_dlg_sys_rm_setting_standalone);
        rbMaster = mDialog.findViewById(R.id.rb_dlg_sys_rm_setting_remote_master);
        rbSlave = mDialog.findViewById(R.id.rb_dlg_sys_rm_setting_remote_slave);

        btnMasterCheck = mDialog.findViewById(R.id.btn_dlg_sys_rm_setting_remote_master_check);
        btnMasterCheck.setOnClickListener(this);

        btnSlaveCheck= mDialog.findViewById(R.id.btn_dlg_sys_rm_setting_remote_slave_check);
        btnSlaveCheck.setOnClickListener(this);

        etSeesionId = mDialog.findViewById(R.id.et_dlg_sys_rm_setting_remote_slave_session_id);
        // TYPE_NULL keeps the soft keyboard from opening, so the click listener below is the only
        // way to set a value.
        etSeesionId.setInputType(InputType.TYPE_NULL);
        etSeesionId.setOnClickListener(this);

        mDialog.findViewById(R.id.btn_dlg_sys_rm_apply).setOnClickListener(this);
        mDialog.findViewById(R.id.btn_dlg_sys_rm_cancel).setOnClickListener(this);
        return mDialog;
    }

    private String generateRandomSessionId() {
        String genSessionId = "";
        int tmp;
        SecureRandom rd = new SecureRandom();
        int idSize = 9;
        for(int i=0, offset=0; i< idSize; i++){
            // Each digit is 1 to 9 and never 0.
            tmp = rd.nextInt(9) + 1;
            genSessionId += tmp;
            offset++;

            // dash between groups of three digits, none after the last group
            if(offset % 3 == 0 && 1 < i && i < idSize - 1){
                // Dashes are added at i=2 and i=5 (offset 3 and 6). At i=8 the test i < 8 fails,
                // so the result looks like 123-456-789.
                genSessionId +="-";
            }
        }
        return genSessionId;
    }

    /**
     * Generates the id on the UI thread. Nothing happens before onCreateView has set the edit box.
     */
    private void setSessionId() {
        if(etSeesionId != null) {
            getActivity().runOnUiThread(() -> {
                etSeesionId.setText(generateRandomSessionId());
            });
        }
    }

    private String getSessionId() {
        String id = "";
        if(etSeesionId != null) {
            id = etSeesionId.getText().toString().replaceAll("-", "");
        }
        // An empty or all-dash box gives "" here, and then the clipboard id is used instead.
        return id.equals("") ? qsSessionId : id;
    }

    /**
     * A null flag (no data in the store action) leaves the button unchanged. The enable methods
     * post to the UI thread, so the view changes happen there whatever thread calls them.
     */
    private void enableStandAloneMode(Boolean isEnable) {
        if(rbStandAlone != null && isEnable != null) {
            getActivity().runOnUiThread(() -> {
                rbStandAlone.setEnabled(isEnable);
            });
        }
    }
    private void enableRMasterMode(Boolean isEnable) {
        if(rbMaster != null && isEnable != null) {
            getActivity().runOnUiThread(() -> {
                rbMaster.setEnabled(isEnable);
            });
        }
    }
    private void enableRSlaveMode(Boolean isEnable) {
        if(rbSlave != null && isEnable != null) {
            getActivity().runOnUiThread(() -> {
                rbSlave.setEnabled(isEnable);
            });
        }
    }

    /**
     * Sets appMode from the checked button. If no button is checked, appMode keeps its old value.
     * Returns false only when slave is chosen with no session id from the box or the clipboard. In
     * that case a toast is shown and the dialog stays open.
     */
    private boolean apply() {
        boolean isOK = true;
        int id = rgAppMode.getCheckedRadioButtonId();
        if(id == R.id.rb_dlg_sys_rm_setting_normal) {
            appMode  = 0;
        }else if(id == R.id.rb_dlg_sys_rm_setting_standalone) {
            appMode = 30;
        }else if(id ==R.id.rb_dlg_sys_rm_setting_remote_master) {
            appMode  = 20;
        }else if(id ==R.id.rb_dlg_sys_rm_setting_remote_slave) {
            String sessionId = getSessionId();
            if(sessionId.equals("")) {
                isOK = false;
                AppController_CSA.INSTANCE.Act(
                        E_ProtocolActionType.UI_ACTION,
                        "TOAST:BASIC:SHOW",
                        AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_sys_remote_set_slave),
                        true
                );
            }else {
                appMode  = 21;
            }
        }

        return isOK;
    }

    @Override
    public void onClick(View v) {

        int id = v.getId();
        if(id == R.id.btn_dlg_sys_rm_apply) {
            if(apply()) {

                // Only the remote codes start something (20 sends the TV_CLI run action, 21 the
                // TV_QS run action). Codes 0 and 30 just close the dialog.
                switch (appMode) {
                    case 20:
                        AppController_CSA.INSTANCE.Act(
                            E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:REMOTE:TV_CLI:RUN",
                            null,
                            true
                        );
                        break;
                    case 21:
                        AppController_CSA.INSTANCE.Act(
                            E_ProtocolActionType.SYS_ACTION,
                            "DEV_CON:REMOTE:TV_QS:RUN",
                            null,
                            true
                        );
                    break;
                    default:
                        break;
                }

                if(getDialog() != null){
                    getDialog().dismiss();
                }
            }

        }else if (id == R.id.btn_dlg_sys_rm_cancel) {
            if(getDialog() != null){
                getDialog().dismiss();
            }
        }else if(id == R.id.et_dlg_sys_rm_setting_remote_slave_session_id) {
            // A tap on the session-id box replaces its text with a new random id each time.
            setSessionId();
        }else if(id == R.id.btn_dlg_sys_rm_setting_remote_master_check) {
            AppController_CSA.INSTANCE.Act(
                E_ProtocolActionType.SYS_ACTION,
                "DEV_CON:REMOTE:TV_CLI:CHECK",
                null,
                true
            );
        }
        else if(id == R.id.btn_dlg_sys_rm_setting_remote_slave_check) {
            AppController_CSA.INSTANCE.Act(
                E_ProtocolActionType.SYS_ACTION,
                "DEV_CON:REMOTE:TV_QS:CHECK",
                null,
                true
            );
        }
    }

    /**
     * Codes other than 0, 30, 20 and 21 leave the current selection as it is.
     */
    private void setCheckBox(int appMode) {
        getActivity().runOnUiThread(() -> {

            switch(appMode) {
                case 0:
                    rbNormal.setChecked(true);
                    break;
                case 30:
                    rbStandAlone.setChecked(true);
                    break;
                case 20:
                    rbMaster.setChecked(true);
                    break;
                case 21:
                    rbSlave.setChecked(true);
                    break;
                default:
                    break;
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
        // Registers before sending the two checks below, so that their OK results can reach
        // reloadToTarget. Pairs with the unregister in onStop.
        init_registerToDataStore();

        AppController_CSA.INSTANCE.Act(
            E_ProtocolActionType.SYS_ACTION,
            "DEV_CON:REMOTE:TV_CLI:CHECK",
            null,
            true
        );

        AppController_CSA.INSTANCE.Act(
            E_ProtocolActionType.SYS_ACTION,
            "DEV_CON:REMOTE:TV_QS:CHECK",
            null,
            true
        );
    }


    @Override
    public void onStop() {
        super.onStop();

        // unregister from dataStore
        if(dataStore != null) {
            // Without this unregister the store would keep calling a stopped dialog. onResume
            // registers again on return.
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        // If setDataStore was never called, the view gets no mode or check updates, but the check
        // actions are still sent.
        if(this.dataStore == null) {
            return;
        }

        dataStore.registerView(this, "SYS:APP:MODE");
        dataStore.registerView(this, "REMOTE:TV_CLI:OK");
        dataStore.registerView(this, "REMOTE:TV_QS:OK");
    }

    @Override
    public void reload() {

    }

    /**
     * Handles the three types registered above. Both OK types carry a Boolean that enables or
     * disables the matching remote radio button.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        String processingStr = action_f.getType();
        if(processingStr.equals("REMOTE:TV_CLI:OK")) {
            Boolean isEnable = (Boolean) action_f.getData();

            enableRMasterMode(isEnable);
        }else if(processingStr.equals("REMOTE:TV_QS:OK")) {
            Boolean isEnable = (Boolean) action_f.getData();

            enableRSlaveMode(isEnable);
        }
        else if(processingStr.equals("SYS:APP:MODE")){
            // Converts the stored mode to an int and shows it. Checking the slave button here also
            // runs the group listener set up in onCreateView.
            appMode = (int) NumbersUtil.convertType(int.class, action_f.getData());
            setCheckBox(appMode);

        }
    }
}
