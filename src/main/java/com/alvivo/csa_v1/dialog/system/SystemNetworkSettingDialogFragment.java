/*
 * Shows and edits Wi-Fi access point settings. Mode, password and channel updates come from the
 * data store while the dialog is resumed, and the SSID is read directly on each resume. Every
 * update is applied on the UI thread. The channel spinner is backed by a fixed list, and indexes
 * above 3 are labelled "(5GHz)", others "(2.4GHz)". OK dispatches the new settings and starts a
 * delayed progress dialog whose callback closes both that dialog and this one. Cancel dismisses at
 * once.
 */
package com.alvivo.csa_v1.dialog.system;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Switch;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.view.MaskedEditText;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import rx.functions.Action1;

public class SystemNetworkSettingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    Button btn_dlg_apply;
    Button btn_dlg_cancel;
    Switch sw_wifi_mode;
    EditText et_wifi_ap_ssid;
    MaskedEditText et_wifi_ap_pw;
    Spinner spn_wifi_ch;
    TextView tv_wifi_ap_ch_type;
    /**
     * Spinner positions equal indexes into this array, and both the selection listener and
     * reloadToTarget use index > 3 to choose the band label.
     */
    private static final String[] AP_CH_LIST = {"36", "40", "44", "48", "149", "153", "157", "161"};
    Store_F dataStore;

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void onResume() {
        super.onResume();
        init_registerToDataStore();
        if(et_wifi_ap_ssid != null) {
            // The SSID is not a registered key, so it is read once per resume with "" as default,
            // and only after the view exists.
            String ap_ssid = (String) dataStore.GetData("WIFI:AP:SSID", "");
            getActivity().runOnUiThread(()-> {
                et_wifi_ap_ssid.setText(ap_ssid);
            });
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }

        // The SSID key is not registered here; it is read in onResume instead.
        dataStore.registerView(this, "WIFI:AP:MODE");
        dataStore.registerView(this, "WIFI:AP:PASSWORD");
        dataStore.registerView(this, "WIFI:AP:FREQ_CH");
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        final String key = action.getType();
        if (key.equals("WIFI:AP:MODE")) {
            try {
                // A payload that is not a Boolean leaves the switch unchanged.
                if (newDispData instanceof Boolean){
                    boolean isONOFF = (boolean) newDispData;
                    getActivity().runOnUiThread(()-> {
                        sw_wifi_mode.setText(isONOFF ? "ON" : "OFF");
                        sw_wifi_mode.setChecked(isONOFF);
                    });
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else if (key.equals("WIFI:AP:SSID")) {
            getActivity().runOnUiThread(()-> {
                et_wifi_ap_ssid.setText(String.valueOf(newDispData));
            });
        } else if (key.equals("WIFI:AP:PASSWORD")) {

            getActivity().runOnUiThread(()-> {
                et_wifi_ap_pw.setRealText(String.valueOf(newDispData));
            });
        } else if (key.equals("WIFI:AP:FREQ_CH")) {
            // 수신한 채널 번호의 AP_CH_LIST 인덱스 검색 (없으면 0)
            int newValue = NumbersUtil.convertType(int.class, newDispData);
            // Stays 0 when no entry matches; a received 157 gives index 6 and "(5GHz)", while an
            // unlisted 11 gives index 0, selects "36" and shows "(2.4GHz)".
            int ch_idx = 0;
            for (int i = 0; i < AP_CH_LIST.length; i++) {
                int chValue = NumbersUtil.convertType(int.class, AP_CH_LIST[i]);
                if (chValue == newValue) {
                    ch_idx = i;
                    break;
                }
            }
            boolean is5GHz = ch_idx > 3 ? true : false;
            final int finalCh_idx = ch_idx;
            try {
                getActivity().runOnUiThread(()-> {
                    // Guards the selection so the index is used only when the adapter holds that
                    // many entries; the adapter set in onCreateView has 8.
                    if (spn_wifi_ch.getAdapter() != null && spn_wifi_ch.getAdapter().getCount() > finalCh_idx) {

                        spn_wifi_ch.setSelection(finalCh_idx);
                    }
                    tv_wifi_ap_ch_type.setText(is5GHz ? "(5GHz)" : "(2.4GHz)");
                });
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The result is marked SUCCESS for every key, including unhandled ones, and before the
        // posted UI updates have run.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {}

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View mDialog = inflater.inflate(R.layout.dlg_system_network_setting, container);
        getDialog().setCanceledOnTouchOutside(false);

        et_wifi_ap_ssid = (EditText) mDialog.findViewById(R.id.etNumberSSID);
        et_wifi_ap_pw = (MaskedEditText) mDialog.findViewById(R.id.et_dlg_sys_net_setting_wifi_password_value);

        // Switch는 disabled
        sw_wifi_mode = (Switch) mDialog.findViewById(R.id.sw_dlg_sys_net_setting_wifi_mode_value);
        // The switch only displays the mode reported by the store and cannot be toggled.
        sw_wifi_mode.setEnabled(false);

        spn_wifi_ch = (Spinner) mDialog.findViewById(R.id.spn_dlg_sys_net_setting_wifi_ch_value);
        // Built from AP_CH_LIST itself, so spinner positions and array indexes always line up.
        spn_wifi_ch.setAdapter(new ArrayAdapter<String>(this.getActivity(), androidx.appcompat.R.layout.support_simple_spinner_dropdown_item, AP_CH_LIST));
        tv_wifi_ap_ch_type = (TextView) mDialog.findViewById(R.id.tv_dlg_sys_net_setting_wifi_ch_type);


        btn_dlg_apply = (Button) mDialog.findViewById(R.id.btnOK);
        btn_dlg_apply.setOnClickListener(this);
        btn_dlg_cancel = (Button) mDialog.findViewById(R.id.btnCancel);
        btn_dlg_cancel.setOnClickListener(this);

        spn_wifi_ch.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Also fires when reloadToTarget changes the selection through setSelection, so
                // both paths give the same label.
                boolean is5GHz = position > 3 ? true : false;
                getActivity().runOnUiThread(()-> {
                    tv_wifi_ap_ch_type.setText(is5GHz ? "(5GHz)" : "(2.4GHz)");
                });
            }
            @Override
            public void onNothingSelected(AdapterView<?> parent) {}

        });

        setPosition(getActivity().getWindow().getDecorView().getMeasuredHeight() / 9);
        // mIsShow is set once the view is built and cleared when OK or Cancel is pressed.
        this.mIsShow = true;

        return mDialog;
    }

    private boolean apply() {
        // Payload order is an enable flag of true, the SSID text, the unmasked password from
        // getRealText and the selected channel string; the dialog is not dismissed here.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
                "SYS:ACTION:DEV_CON:WIFI:AP:SET",
                Lists.newArrayList(
                        true,
                        et_wifi_ap_ssid.getText().toString(),
                        et_wifi_ap_pw.getRealText(),
                        spn_wifi_ch.getSelectedItem().toString()));

        // Passes a message, 8000 and a callback; the callback closes the progress dialog and then
        // this dialog through "DIALOG:SYS:NET:CLOSE".
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:BASIC:DELAY:ACTION:SHOW",
                Lists.newArrayList("Wi-Fi AP Setting...", 8000, new Action1<IDataStore>() {
                    @Override
                    public void call(IDataStore iDataStore) {
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:PROGRESS:CLOSE", null, true);
                        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:SYS:NET:CLOSE", null, true);
                    }
                })
        , true);

        // Always returns true, so pressing OK always clears mIsShow.
        return true;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btnOK) {
            if(apply()) {
                this.mIsShow = false;
            }
        } else if (id == R.id.btnCancel) {
            // Cancel dismisses directly without dispatching anything, so no settings change is
            // sent.
            this.mIsShow = false;
            if (getDialog() != null)
                getDialog().dismiss();
        }
    }
}
