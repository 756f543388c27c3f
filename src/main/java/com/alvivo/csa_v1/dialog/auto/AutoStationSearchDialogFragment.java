/*
 * Searches stations by keyword and device type, or by a scanned QR code, and lists the results. A
 * keyword search trims the text, records it in a static history that feeds the autocomplete
 * dropdown, and sends the search action. The results come back asynchronously through the
 * data-store callback reloadToTarget, which is registered in onResume and unregistered in onStop.
 * A QR scan instead requests one station's info and passes the result straight to the same display
 * path. setProgressView, DisplaySenarioList and UpdateStationSearchAdapter switch between the
 * progress, empty and list views on the UI thread.
 */
package com.alvivo.csa_v1.dialog.auto;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.zxing.Result;
import com.alvivo.R;
import com.alvivo.csa_v1.AndroidUtils;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.dialog.AbsDialogFragment;
import com.alvivo.lib.event_processor.action_based.ActionType_F.E_ProtocolActionType;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.Device;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import rx.functions.Action1;

public class AutoStationSearchDialogFragment extends AbsDialogFragment implements Store_F.IView_F {
    /**
     * Spinner labels in STATION, REPEATER, RF, LORA order. MakeInstallTypeOptionStr converts the
     * selected position into the install-type code sent to the server.
     */
    private static final String[] DEVICE_TYPE_LIST = new String[]{ParameterDefineSettingCSA.STATION_TYPE.STATION.getName(), ParameterDefineSettingCSA.STATION_TYPE.REPEATER.getName(), ParameterDefineSettingCSA.STATION_TYPE.RF.getName(), ParameterDefineSettingCSA.STATION_TYPE.LORA.getName()};
    /**
     * Search history shared by all instances because it is static. Each new keyword is inserted at
     * index 0, and the list backs the autocomplete adapter.
     */
    private static Vector<String> keywordList = new Vector();
    Spinner spn_deviceType;
    Button btn_search;
    Button btn_qrScan;
    Button btn_exit;
    RecyclerView rc_view_search_list;
    AutoStationSearchListViewHolderAdapter mAdapter;
    AutoCompleteTextView et_keyword;
    private ArrayAdapter<String> keywordArrayAdapter;
    private IDataStore dataStore;
    private View noItemView;
    private View progressView;
    /**
     * Set to true when a QR decode succeeds and back to false when a keyword search starts.
     */
    boolean isQrCodeScan = false;
    private final OnClickListener mAutoTestQrScanOnClick = (view) -> {
        AndroidUtils.hideKeyboard_FocusOnEditTv(this.getActivity(), this.et_keyword);
        // The QR code and station id are blanked before the reader opens, so no earlier values
        // remain while scanning.
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", "", true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:AUTO:STATION_ID", "", true);
        AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "QRCODE:READER:SHOW", Lists.newArrayList(new Action1[]{(qr) -> {
            // When a code is decoded, its text is stored as SYS:AUTO:QR_CODE and station info is
            // requested for it. The single returned map is wrapped in a one-element list so
            // DisplaySenarioList can show it like a search result, and the reader is closed after
            // the request is sent.
            String qrCode = ((Result)qr).getText();
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SET_PARM, "SYS:AUTO:QR_CODE", ((Result)qr).getText(), true);
            this.isQrCodeScan = true;
            this.SendQRCodeToSeverGetDeviceInfo(qrCode, (stationInfo) -> this.DisplaySenarioList(Lists.newArrayList(new Map[]{stationInfo})));
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.UI_ACTION, "QRCODE:READER:CLOSE", (Object)null, true);
        }, (iDataStore) -> this.SendQRCodeToSever()}), true);
    };

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.getDialog().requestWindowFeature(1);
        this.getDialog().getWindow().setBackgroundDrawableResource(R.color.transparent);
        this.getDialog().setCanceledOnTouchOutside(false);
        int layoutResId = R.layout.dlg_auto_station_search;
        View mDialog = inflater.inflate(layoutResId, container);
        this.rc_view_search_list = (RecyclerView)mDialog.findViewById(R.id.rc_dlg_auto_search_results);
        this.noItemView = mDialog.findViewById(R.id.layout_auto_station_search_no_item);
        this.progressView = mDialog.findViewById(R.id.layout_auto_station_search_progress);
        this.spn_deviceType = (Spinner)mDialog.findViewById(R.id.spn_dlg_auto_station_search_type);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter(this.getActivity(), com.alvivo.lib.contents.R.layout.custom_spinner_item, DEVICE_TYPE_LIST);
        spinnerAdapter.setDropDownViewResource(com.alvivo.lib.contents.R.layout.custom_spinner_dropdown_item);
        this.spn_deviceType.setAdapter(spinnerAdapter);
        // Selection starts at position 1, the second label. Because onItemSelected runs the
        // search, changing the type searches again with the current keyword; an empty keyword
        // sends nothing.
        this.spn_deviceType.setSelection(1);
        this.spn_deviceType.setOnItemSelectedListener(new OnItemSelectedListener() {
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Tablets get a text size of 16 and other devices 10 for the selected item's
                // label.
                if (view instanceof TextView) {
                    if (Device.isTabletDevice(AutoStationSearchDialogFragment.this.getActivity())) {
                        ((TextView)view).setTextSize(1, 16.0F);
                    } else {
                        ((TextView)view).setTextSize(1, 10.0F);
                    }
                }

                AutoStationSearchDialogFragment.this.doStationSearch();
            }

            public void onNothingSelected(AdapterView<?> parent) {
                // When nothing is selected, the same tablet/phone size rule is applied to each
                // child's text view.
                int spinner_count = parent.getAdapter().getCount();

                for(int i = 0; i < spinner_count; ++i) {
                    View view = parent.getChildAt(i).findViewById(16908308);
                    if (view instanceof TextView) {
                        if (Device.isTabletDevice(AutoStationSearchDialogFragment.this.getActivity())) {
                            ((TextView)view).setTextSize(1, 16.0F);
                        } else {
                            ((TextView)view).setTextSize(1, 10.0F);
                        }
                    }
                }

            }
        });
        this.rc_view_search_list.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        this.rc_view_search_list.setHasFixedSize(true);
        this.rc_view_search_list.setItemAnimator(new DefaultItemAnimator());
        this.rc_view_search_list.addItemDecoration(new AutoSenarioListItemDiverItemDeco(this.getActivity(), 1));
        this.mAdapter = new AutoStationSearchListViewHolderAdapter();
        this.rc_view_search_list.setAdapter(this.mAdapter);
        // The adapter is built directly on keywordList, so the history persists across dialog
        // instances.
        this.keywordArrayAdapter = new ArrayAdapter(this.getActivity(), android.R.layout.simple_dropdown_item_1line, keywordList);
        this.et_keyword = (AutoCompleteTextView)mDialog.findViewById(R.id.et_dlg_auto_station_search_keyword);
        this.et_keyword.setAdapter(this.keywordArrayAdapter);
        // Gaining focus opens the history dropdown without the user typing anything.
        this.et_keyword.setOnFocusChangeListener((view, hasFocus) -> {
            if (hasFocus) {
                this.et_keyword.showDropDown();
            } else {
                this.et_keyword.dismissDropDown();
            }

        });
        this.et_keyword.setOnEditorActionListener((v, actionId, event) -> {
            // The Enter key-down (66, action 0) or the Done action id triggers the search button.
            // Returning false lets the default handling run too.
            if (event != null && event.getKeyCode() == 66 && event.getAction() == 0 || actionId == 6) {
                if (this.btn_search != null) {
                    this.btn_search.performClick();
                }
            }

            return false;
        });
        this.btn_search = (Button)mDialog.findViewById(R.id.btn_dlg_auto_station_search);
        this.btn_search.setOnClickListener((view) -> {
            this.doStationSearch();
        });
        this.btn_qrScan = (Button)mDialog.findViewById(R.id.btn_dlg_auto_station_qr_scan);
        this.btn_qrScan.setOnClickListener(this.mAutoTestQrScanOnClick);

        // 취소 버튼만 표시
        View okButton = mDialog.findViewById(R.id.btnOk);
        okButton.setVisibility(View.GONE);  // 확인 버튼 숨김

        this.btn_exit = (Button)mDialog.findViewById(R.id.btnCancel);
        this.btn_exit.setOnClickListener((v) -> {
            if (this.getDialog() != null) {
                this.getDialog().dismiss();
            }

        });
        return mDialog;
    }

    /**
     * Does nothing until the view exists. For a non-empty trimmed keyword it shows progress,
     * empties the list, updates the history and sends the name search; the results arrive later
     * through reloadToTarget.
     */
    private void doStationSearch() {
        if (this.et_keyword != null) {
            AndroidUtils.hideKeyboard_FocusOnEditTv(this.getActivity(), this.et_keyword);

            String searchKey;
            // Strips leading and then trailing spaces and tabs, so "  abc\t" becomes "abc". Input
            // made only of spaces and tabs becomes "", so the field is cleared and no search is
            // sent.
            for(searchKey = this.et_keyword.getText().toString(); searchKey.startsWith(" ") || searchKey.startsWith("\t"); searchKey = searchKey.substring(1, searchKey.length())) {
            }

            while(searchKey.endsWith(" ") || searchKey.endsWith("\t")) {
                searchKey = searchKey.substring(0, searchKey.length() - 1);
            }

            this.et_keyword.setText(searchKey);
            this.et_keyword.setSelection(searchKey.length());
            this.et_keyword.dismissDropDown();
            if (searchKey.length() > 0) {
                setProgressView(true);

                this.clearAdapterItems();

                this.isQrCodeScan = false;
                // Only keywords not already present are added, at the front. The adapter is backed
                // by keywordList, so clear() empties it too; the copy keeps the entries for addAll
                // to restore.
                if (keywordList.indexOf(searchKey) < 0) {
                    keywordList.add(0, searchKey);
                    Vector<String> history = new Vector<>(keywordList);
                    this.keywordArrayAdapter.clear();
                    this.keywordArrayAdapter.addAll(history);
                }
                List<Object> httpActionOption = this.MakeStationSearchOption(searchKey);
                AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STAION_INFO_LIST_BY_NAME", httpActionOption, true);
            }
        }

    }

    /**
     * Maps the spinner position to a server code: STATION gives "1", RF "2", REPEATER "3" and LORA
     * "4". A position that matches none of them yields "".
     */
    private String MakeInstallTypeOptionStr() {
        String optionStr = "";
        int type = this.spn_deviceType.getSelectedItemPosition();
        if (type == ParameterDefineSettingCSA.STATION_TYPE.STATION.toIndex()) {
            optionStr = optionStr + "1";
        } else if (type == ParameterDefineSettingCSA.STATION_TYPE.REPEATER.toIndex()) {
            optionStr = optionStr + "3";
        } else if (type == ParameterDefineSettingCSA.STATION_TYPE.RF.toIndex()) {
            optionStr = optionStr + "2";
        } else if (type == ParameterDefineSettingCSA.STATION_TYPE.LORA.toIndex()) {
            optionStr = optionStr + "4";
        }

        return optionStr;
    }

    /**
     * Builds the parameters in the order [keyword, install-type code, team type 1]. For example,
     * "abc" with STATION selected gives ["abc", "1", 1].
     */
    private List<Object> MakeStationSearchOption(String keyword) {
        List<Object> parmList = Lists.newLinkedList();
        String sysOptionStr = this.MakeInstallTypeOptionStr();
        int teamType = 1;
        if (sysOptionStr == null || sysOptionStr.length() == 0 || sysOptionStr.equals("")) {
            sysOptionStr = "";
        }

        parmList.add(keyword);
        parmList.add(sysOptionStr);
        parmList.add(teamType);
        return parmList;
    }

    /**
     * A null or empty code sends nothing. Otherwise the payload is [["", qrCode],
     * devInfoUsingAction], and the callback travels with the request to receive the station-info
     * map.
     */
    private void SendQRCodeToSeverGetDeviceInfo(String qrCode, Action1<Map> devInfoUsingAction) {
        if (qrCode != null && !qrCode.equals("")) {
            List<Object> packageData = Lists.newArrayList();
            packageData.add(Lists.newArrayList("", qrCode));
            packageData.add(devInfoUsingAction);
            AppController_CSA.INSTANCE.Act(E_ProtocolActionType.SYS_ACTION, "DEV_CON:HTTP:GET_STAION_INFO", packageData, true);
        }

    }

    private void SendQRCodeToSever() {
    }

    /**
     * Empties whatever list the adapter holds; after UpdateStationSearchAdapter, that is the list
     * that was passed in.
     */
    private void clearAdapterItems() {
        this.mAdapter.searchResultList.clear();
        this.mAdapter.notifyDataSetChanged();
    }

    /**
     * Swaps in the given list itself, not a copy, on the UI thread. Nothing happens while the
     * fragment is detached.
     */
    public void UpdateStationSearchAdapter(List<Map<String, Object>> results) {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(() -> {
                this.mAdapter.searchResultList = results;
                this.mAdapter.notifyDataSetChanged();
            });
        }

    }

    /**
     * Registration happens only if setDataStore was called earlier; otherwise no results are
     * delivered. The keyword field is also cleared on every resume.
     */
    public void onResume() {
        super.onResume();
        this.init_registerToDataStore();

        if (this.et_keyword != null) {
            this.et_keyword.setText("");
        }

    }

    /**
     * Stops store updates from reaching the stopped dialog; onResume registers it again.
     */
    public void onStop() {
        super.onStop();
        if (this.dataStore != null) {
            this.dataStore.unRegisterView(this);
        }

    }

    public void onClick(View view) {
        view.getId();
    }

    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    public void init_registerToDataStore() {
        if (this.dataStore == null) {
        } else {
            this.dataStore.registerView(this, "AUTO:STAION_INFO_LIST");
        }
    }

    /**
     * Only AUTO:STAION_INFO_LIST updates are displayed, and their payload is cast to a list of
     * station maps.
     */
    public void reloadToTarget(Action_F action, Object newDispData) {
        if (action.getType().equals("AUTO:STAION_INFO_LIST")) {
            this.DisplaySenarioList((List<Map<String, Object>>) newDispData);
        }

    }

    /**
     * Ends the progress state, then sets the empty view. A null result is shown as an empty list,
     * an empty list shows the no-item view, and one or more items hide it.
     */
    private void DisplaySenarioList(List<Map<String, Object>> searchResult) {
        if (this.getActivity() != null) {
            this.getActivity().runOnUiThread(() -> {
                // runOnUiThread runs immediately when already on the UI thread, so the no-item
                // view is made visible here before the branch below gives it its final state.
                setProgressView(false);

                if (searchResult == null) {
                    noItemView.setVisibility(View.VISIBLE);
                    this.UpdateStationSearchAdapter(Lists.newArrayList());
                } else {
                    if (searchResult.size() == 0) {
                        noItemView.setVisibility(View.VISIBLE);
                    } else {
                        noItemView.setVisibility(View.GONE);
                    }
                    this.UpdateStationSearchAdapter(searchResult);
                }
            });
        }
    }

    public void reload() {
    }

    /**
     * True shows only the progress view. False hides progress and shows both the list and the
     * no-item view, and DisplaySenarioList then sets the no-item view's final state.
     */
    private void setProgressView(boolean isProcessing){
        this.getActivity().runOnUiThread(() ->{
            if (isProcessing) {
                this.progressView.setVisibility(View.VISIBLE);
                this.noItemView.setVisibility(View.GONE);
                this.rc_view_search_list.setVisibility(View.GONE);
            } else {
                this.progressView.setVisibility(View.GONE);
                this.noItemView.setVisibility(View.VISIBLE);
                this.rc_view_search_list.setVisibility(View.VISIBLE);
            }
        });
    }

}
