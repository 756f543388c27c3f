/*
 * A dialog in which the user picks a station and then either chooses an automatic test scenario or
 * opens a reference-trace load. On resume it registers with the data store for three keys, and
 * reloadToTarget routes their updates. A QR code or station id triggers a station-info request;
 * its callback fills the name, device code and station id, then requests either the scenario list
 * or standard data, depending on the mode. The scenario list comes back through the store, is
 * copied and shown in the spinner, and Apply turns the chosen position into a scenario id request.
 * Any change to the device code resets the spinner unless isQrCodeScan is set, so lookups raise
 * that flag before they write the code.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.app.Activity;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.Spinner;
import android.widget.SpinnerAdapter;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.google.zxing.Result;
import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;

public class AutoDeviceSettingDialogFragment extends AbsDialogFragment implements Store_F.IView_F {

    /**
     * True shows the scenario spinner, wires Apply and Exit to the scenario handlers, and makes a
     * station lookup request the scenario list. False hides the spinner, wires the reference-trace
     * handlers, and requests standard data instead.
     */
    boolean isAutoTestDeviceSetting = true;

    ImageButton btn_qr_scan;
    ImageButton btn_qr_send;
    EditText et_station_name;
    TextView tv_device_code;
    Spinner spn_senario_type;
    Button btn_apply;
    Button btn_exit;

    String scenraioId = null;
    /**
     * Spinner position of the chosen scenario, or -1 for none. The selection listener may still
     * report position 0 for the placeholder item, so applyToServer also requires a non-empty
     * copied list.
     */
    int sel_idx = -1;
    /**
     * Scenario entries in the order the server sent them, so a spinner position indexes straight
     * into this list.
     */
    List<Map<String, Object>> copydataMapList = Lists.newArrayList();

    String stationID = "";

    String qrCode = "";
    /**
     * When true, device code changes do not reset the scenario spinner. It is written in lookup
     * callbacks as well as in UI-thread runnables, so those writes may come from different
     * threads.
     */
    volatile boolean isQrCodeScan = false;

    TextView tvDlgTitle;

    /**
     * Records the mode at once, then updates the views and listeners on the UI thread. The device
     * code stays visible in both modes. This needs the views found and the fragment attached,
     * which holds when onCreateView calls it.
     */
    public void setAutoTestDeviceDialog(boolean isAutoTestSetting) {

        isAutoTestDeviceSetting = isAutoTestSetting;
        getActivity().runOnUiThread(() -> {
            if (isAutoTestSetting) {
                tv_device_code.setVisibility(View.VISIBLE);
                spn_senario_type.setVisibility(View.VISIBLE);
                btn_apply.setOnClickListener(mAutoTestApplyOnClick);
                btn_exit.setOnClickListener(mAutoTestExitOnClick);
            } else {
                tv_device_code.setVisibility(View.VISIBLE);
                spn_senario_type.setVisibility(View.GONE);
                btn_apply.setOnClickListener(mRefTraceSearchApplyOnClick);
                btn_exit.setOnClickListener(mRefTraceSearchExitOnClick);
            }
        });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Must run before the dialog content is set, which is why it comes ahead of the inflate
        // and the return of the view.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);

        View mDialog = inflater.inflate(R.layout.dlg_auto_device_setting, container);

        getDialog().setCanceledOnTouchOutside(false);

        et_station_name = (EditText) mDialog.findViewById(R.id.et_dlg_auto_dev_setting_station_name);
        et_station_name.setText("");
        et_station_name.setEnabled(false);
        et_station_name.setFocusable(false);

        tv_device_code = (TextView) mDialog.findViewById(R.id.btn_dlg_auto_dev_setting_device_code);
        // A new device code makes the old scenario list meaningless, so any text change clears the
        // spinner state, unless a lookup in progress has raised isQrCodeScan.
        tv_device_code.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!isQrCodeScan) {
                    init_SenarioTypeAdapter();
                }
            }
        });

        btn_qr_scan = (ImageButton) mDialog.findViewById(R.id.img_btn_dlg_auto_dev_setting_qr_scan);
        btn_qr_send = (ImageButton) mDialog.findViewById(R.id.img_btn_dlg_auto_dev_setting_qr_send);

        btn_qr_scan.setVisibility(View.GONE);
        btn_qr_send.setVisibility(View.GONE);

        spn_senario_type = (Spinner) mDialog.findViewById(R.id.spn_dlg_auto_dev_setting_senario_type);
        spn_senario_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                sel_idx = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        btn_apply = (Button) mDialog.findViewById(R.id.btn_dlg_auto_dev_setting_apply);

        btn_exit = (Button) mDialog.findViewById(R.id.btn_dlg_auto_dev_setting_exit);

        tvDlgTitle = (TextView) mDialog.findViewById(R.id.tv_dlg_auto_dev_setting_title);
        tvDlgTitle.setText(getActivity().getString(R.string.dlg_auto_dev_setting_title));

        init_SenarioTypeAdapter();

        // Offsets the dialog by one ninth of the activity's measured decor height; for example,
        // 1800 px gives 200.
        setPosition(getActivity().getWindow().getDecorView().getMeasuredHeight() / 9);


        TechType curTech = AppController_CSA.INSTANCE.getCurrentTech();
        boolean bAutoTest = true;
        // The scenario mode is used for the AUTO_SETUP tech or the auto data viewer mode; every
        // other tech gets the reference-trace search mode.
        if (curTech == TechType.AUTO_SETUP || AppController_CSA.INSTANCE.IsAutoDataViewerMode()) {
            bAutoTest = true;
        } else {
            bAutoTest = false;
        }

        setAutoTestDeviceDialog(bAutoTest);

        return mDialog;
    }

    private void init_SenarioTypeAdapter() {
        // The single placeholder item keeps the spinner non-empty. Clearing scenraioId, sel_idx
        // and the copied list, and disabling the spinner, makes Apply fail until a server list
        // replaces it.
        updateSenarioTypeAdapter(Lists.newArrayList("Press SEND Button."));
        copydataMapList.clear();
        scenraioId = null;
        sel_idx = -1;
        spn_senario_type.setEnabled(false);
    }

    /**
     * The adapter wraps the given list, so spinner positions equal list indexes. When called from
     * updateScenarioType, these are also indexes into copydataMapList.
     */
    private void updateSenarioTypeAdapter(List<String> typeArray) {
        String[] tmpArray = new String[typeArray.size()];
        typeArray.toArray(tmpArray);

        SpinnerAdapter senarioTypeArray = new ArrayAdapter<>(getActivity(), android.R.layout.simple_spinner_item, typeArray);
        spn_senario_type.setAdapter(senarioTypeArray);
    }

    private void updateScenarioType(final List<Map<String, Object>> dataMapList) {

        if (dataMapList != null && dataMapList.size() > 0) {
            // The list is copied because applyToServer later looks up the id by spinner position
            // after this call has returned. A null or empty list is not copied; an alert is
            // shown and the placeholder restored, which clears the copy.
            copydataMapList.clear();
            copydataMapList.addAll(dataMapList);

            List<String> scenarioNameList = Lists.newArrayList();
            // Names are added in the same order as the copy, which keeps each spinner position
            // tied to its map. Each entry's "ScenarioName" value is cast to String.
            for (Map map : dataMapList) {
                String sName = (String) map.get("ScenarioName");
                scenarioNameList.add(sName);
            }

            updateSenarioTypeAdapter(scenarioNameList);
            spn_senario_type.setEnabled(true);
        } else {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:CROUTON:ALERT:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.notibar_auto_server_scenario_none), true);
            init_SenarioTypeAdapter();
        }
    }

    /**
     * Returns false without sending anything when no list is held, nothing is selected, or the
     * selected map has no "ScenarioId". Otherwise it stores the id, requests that scenario's data,
     * and returns true. Example: with entries A (id "s1") and B (id "s2") and sel_idx 1, "s2" is
     * requested.
     */
    private boolean applyToServer() {

        if (copydataMapList == null || copydataMapList.size() == 0 || sel_idx == -1) {
            return false;
        } else {
            scenraioId = (String) copydataMapList.get(sel_idx).get("ScenarioId");
            if (scenraioId != null) {
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_AUTO_SCENARIO_DATA", scenraioId, true);
            } else {
                return false;
            }
        }

        return true;
    }

    @Override
    public void onResume() {
        super.onResume();

        // The flag is cleared before the device code is blanked. The watcher then fires and resets
        // the spinner, so each resume starts from the placeholder.
        isQrCodeScan = false;
        init_registerToDataStore();

        SetDeviceCode("");
        SelectionStationNameEditbox();
    }

    /**
     * Blanks the visible and stored station values, drops the "AUTO:STATION_SEARCH:SEL" data and
     * unregisters, so no store updates reach a stopped dialog. onResume registers again.
     */
    @Override
    public void onStop() {
        super.onStop();
        SetDeviceCode("");
        setStationName("");
        SetStationID("");
        init_SenarioTypeAdapter();

        if (dataStore != null) {
            dataStore.DestroyData("AUTO:STATION_SEARCH:SEL");

            dataStore.unRegisterView(this);
        }

        copydataMapList.clear();
    }

    /**
     * Selects all of a non-empty station name; an empty name is left as it is.
     */
    private void SelectionStationNameEditbox() {
        if (!et_station_name.getText().toString().equals("")) {
            String name = et_station_name.getText().toString();
            et_station_name.setSelection(0, name.length());
        }
    }

    // ---------- Station Name Control  ---------- //
    private void setStationName(String text) {
        // Keeps only the text before the first dot, so "ST01.A" shows "ST01" and "ST01" shows
        // unchanged. Only a string made entirely of dots splits into zero parts and is shown as
        // given.
        if (et_station_name != null) {
            if (text.split("\\.").length > 0) {
                et_station_name.setText(text.split("\\.")[0]);
            } else {
                et_station_name.setText(text);
            }
        }
    }

    // ---------- DeviceCode Control  ---------- //
    private void SetDeviceCode(String text) {
        if (tv_device_code != null) {
            tv_device_code.setText(text);
        }
    }

    /**
     * Null or empty codes are ignored. The request sends the pair ["", qrCode], with a blank id
     * and the code filled in. If the fragment has detached by the time the reply arrives, the
     * reply is dropped.
     */
    private void SendQRCodeToSever(String qrCode) {

        if (qrCode == null || qrCode.equals("")) {
            return;
        }

        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STAION_INFO", Lists.newArrayList(Lists.newArrayList("", qrCode), (Action1<Map>) map -> {
            String stationId = (String) map.get("StationId");
            String stationName = (String) map.get("StationName");

            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            activity.runOnUiThread(() -> {
                setStationName(stationName);
                // Setting the code fires the device code watcher, which may reset the spinner. The
                // list request is sent only after this, so a returning list is not wiped by that
                // reset.
                SetDeviceCode(qrCode);
                SetStationID(stationId);

                // The looked-up id and name are recorded as parameters before the follow-up
                // request is sent.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", stationId, true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_NAME", stationName, true);

                if(isAutoTestDeviceSetting) {
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_SCENARIO_LIST", Lists.newArrayList(stationId, ""), true);
                }else{
                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STD_DATA", stationId, true);
                }
            });

        }), true);
    }

    /**
     * Null or empty ids are ignored. Here the pair is [sid, ""], with the id filled and the code
     * blank. The flag is raised first so that writing sid into the device code does not reset the
     * spinner, and the UI runnable lowers it again. If the fragment has detached, the flag stays
     * up until onResume clears it.
     */
    private void SendStationIdToSever(String sid) {

        if (sid == null || sid.equals("")) {
            return;
        }

        isQrCodeScan = true;
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STAION_INFO", Lists.newArrayList(Lists.newArrayList(sid, ""), (Action1<Map>) map -> {
            String stationId = (String) map.get("StationId");
            String stationName = (String) map.get("StationName");

            Activity activity = getActivity();
            if (activity == null) {
                return;
            }

            activity.runOnUiThread(() -> {
                setStationName(stationName);
                SetStationID(stationId);
                SetDeviceCode(sid);
                isQrCodeScan = false;
            });

            // These requests run on the callback's thread, not in the UI runnable, so they can go
            // out before the fields above are updated. The scenario list is requested with the
            // incoming sid rather than the returned station id.
            if(isAutoTestDeviceSetting) {
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_NAME", stationName, true);
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:AUTO_SCENARIO_LIST", Lists.newArrayList(sid, ""), true);
            }else{
                AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STD_DATA", stationId, true);
            }
        }), true);
    }

    private void SetStationID(String text) {
        if (stationID != null) {
            stationID = text;
        }
    }

    @Override
    public void onClick(View v) {
        v.getId();
    }

    /**
     * Blanks the stored QR code and station id, then opens the reader with two callbacks. The
     * first resets the spinner and fields, raises the flag and stores the scanned code. The second
     * sends that code for a station lookup and lowers the flag.
     */
    private final View.OnClickListener mAutoTestQrScanOnClick = view -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", "", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", "", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "QRCODE:READER:SHOW", Lists.newArrayList(

                (Action1<Result>) result -> {

                    qrCode = result.getText();

                    // These resets run while the flag is still false, so blanking the device code
                    // also goes through the watcher. The flag is raised only afterwards.
                    init_SenarioTypeAdapter();
                    setStationName("");
                    SetDeviceCode("");

                    isQrCodeScan = true;

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", qrCode, true);

                    SelectionStationNameEditbox();
                },
                (Action1<IDataStore>) dataStore -> {
                    SendQRCodeToSever(qrCode);
                    isQrCodeScan = false;
                }), true);
    };

    private final View.OnClickListener mAutoTestApplyOnClick = view -> {
        if (applyToServer()) {
            if (getDialog() != null) {
                getDialog().dismiss();
            }

            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "DIALOG:AUTO:SCENARIO:SETTING:SHOW", null, true);
        } else {
            AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "TOAST:BASIC:SHOW", AppController_CSA.INSTANCE.GetContext().getResources().getString(R.string.toast_auto_scenario_data_none), true);
        }
    };

    private final View.OnClickListener mAutoTestExitOnClick = view -> {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    };

    /**
     * Reference-trace variant: the result callback does the station lookup itself, requests
     * standard data for the returned id, then closes the reader. Its second callback does nothing.
     */
    private final View.OnClickListener mRefTraceSearchQrScanOnClick = view -> {
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", "", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", "", true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "QRCODE:READER:SHOW", Lists.newArrayList(

                (Action1<Result>) result -> {

                    qrCode = result.getText();

                    setStationName("");
                    SetDeviceCode("");

                    isQrCodeScan = true;

                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STAION_INFO", Lists.newArrayList(
                            Lists.newArrayList("", qrCode),
                            (Action1<Map>) map -> {
                                String stationId = (String) map.get("StationId");
                                String stationName = (String) map.get("StationName");

                                getActivity().runOnUiThread(() -> {
                                    setStationName(stationName);
                                    SetDeviceCode(result.getText());
                                    SetStationID(stationId);

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STD_DATA", stationId, true);

                                    isQrCodeScan = false;

                                    AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.UI_ACTION, "QRCODE:READER:CLOSE", null, true);
                                });
                            }),
                    true);
                },
                (Action1<IDataStore>) dataStore -> {
                }), true);
    };

    /**
     * Dispatches the action that shows the reference-trace load dialog, then dismisses this
     * dialog; no station check is made first.
     */
    private final View.OnClickListener mRefTraceSearchApplyOnClick = view -> {

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
                "UI:ACTION:DIALOG:SYS:REF:TRACE:LOAD:SHOW", null);

        if (getDialog() != null) {
            getDialog().dismiss();
        }
    };

    private final View.OnClickListener mRefTraceSearchExitOnClick = view -> {
        if (getDialog() != null) {
            getDialog().dismiss();
        }
    };



    //------------------------------------------------------------------//
    // IView_F override                                                 //
    //------------------------------------------------------------------//
    private IDataStore dataStore;

    /**
     * Must be set before onResume; with no store, registration and the onStop cleanup are both
     * skipped.
     */
    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        // Without a store the dialog gets no QR code, station id or scenario list updates.
        if (this.dataStore == null) return;

        dataStore.registerView(this, "AUTO:SENARIO_LIST");
        dataStore.registerView(this, "SYS:AUTO:STATION_ID");
        dataStore.registerView(this, "SYS:AUTO:QR_CODE");
    }

    @Override
    public void reload() {

    }

    /**
     * QR code and station id updates are handled on the calling thread, because their senders post
     * their own UI work. The scenario list is moved to the UI thread because it changes the
     * spinner. The casts expect a String for the first two and a list of maps for the third.
     */
    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        String actionTypeStr = action.getType();

        switch (actionTypeStr) {
            case "SYS:AUTO:QR_CODE":
                SendQRCodeToSever((String) newDispData);
                break;
            case "SYS:AUTO:STATION_ID":
                SendStationIdToSever((String) newDispData);
                break;
            case "AUTO:SENARIO_LIST":
                getActivity().runOnUiThread(() -> {
                    updateScenarioType((List<Map<String, Object>>) newDispData);
                });
                break;
            default:
                break;
        }
    }
}
