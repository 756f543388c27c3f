/*
 * A fragment screen for finding stations by keyword and station type and listing the matches. A
 * search starts from the search button, the keyboard's Enter or Done key, or a change of type in
 * the spinner. doStationSearch trims the keyword, adds it to a keyword history shared by every
 * instance, and dispatches a request built by MakeStationSearchOption. Results come back through
 * the data store, which calls reloadToTarget for "AUTO:STAION_INFO_LIST" between onResume
 * (register) and onStop (unregister); they then go through DisplayScenarioList into the
 * RecyclerView adapter. A QR scan path instead fetches one station's info and shows it as a
 * one-row result.
 */
package com.alvivo.lib.contents.auto;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.zxing.Result;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.Device;

import java.util.List;
import java.util.Map;
import java.util.Vector;

import rx.functions.Action1;

public class AUTO_MEAS_STATION_SEARCH extends BaseAutoMeasureFragment {

    private LinearLayout autoStationSearchLayout;
    private Spinner sp_auto_station_search_type;
    private AutoCompleteTextView etKeyword;
    private Button btnSearch;
    private Button btnQRCode;
    private RecyclerView rc_auto_station_search;
    private AutoStationSearchAdapter mAdapter;
    private View noItemView;
    private View progressView;
    /**
     * Spinner labels in display order; MakeInstallTypeOptionStr compares the selected position
     * with STATION_TYPE.toIndex(), so this order and those indices have to agree.
     */
    private final String[] DEVICE_TYPE_LIST = new String[]{
            ParameterDefineSettingCSA.STATION_TYPE.STATION.getName(),
            ParameterDefineSettingCSA.STATION_TYPE.REPEATER.getName(),
            ParameterDefineSettingCSA.STATION_TYPE.RF.getName(),
            ParameterDefineSettingCSA.STATION_TYPE.LORA.getName(),
    };
    /**
     * Static, so the search history outlives this fragment and is shared by all instances; newest
     * keywords sit at index 0.
     */
    private static Vector<String> keywordList = new Vector<> ();
    private ArrayAdapter<String> keywordArrayAdapter;

    /**
     * Assigned in init_view, which runs only when dataStore was set before onCreateView.
     */
    InputMethodManager imm;

    /**
     * Has to be called before onCreateView; otherwise the view is returned without being wired up.
     */
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataStore != null) {
            // Drops any scenario left in the store, and the next line resets the selected result
            // position to -1, so this screen starts with no selection.
            dataStore.DestroyData("AUTO:TEMP:SCENARIO");
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
                "SET:PARM:AUTO:RESULT:SELECT:POSITION", -1);
    }

    @Override
    public void onResume () {
        super.onResume();

        // Registration happens here and unregistration in onStop, so search results are delivered
        // only while the fragment is resumed.
        init_registerToDataStore();

        // Restores the last typed keyword and chosen type; the null checks cover the case where
        // init_view never ran because dataStore was null.
        if (etKeyword != null) {
            etKeyword.setText(keyword);
        }
        if (sp_auto_station_search_type != null) {
            sp_auto_station_search_type.setSelection(deviceType);
        }
    }

    @Override
    public void onPause () {

        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore != null) {
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void init_registerToDataStore() {
        super.init_registerToDataStore();
        if (dataStore == null) {
            return;
        }
        dataStore.registerView(this, "AUTO:STAION_INFO_LIST");
    }

    /**
     * newDispData is cast to a list of row maps without checking, so "AUTO:STAION_INFO_LIST" must
     * always carry that type; other action types are ignored here.
     */
    public void reloadToTarget (Action_F action, Object newDispData) {
        super.reloadToTarget(action, newDispData);
        if (getActivity() == null || dataStore == null) {
            return;
        }
        if (action.getType().equals("AUTO:STAION_INFO_LIST")) {
            DisplayScenarioList((List<Map<String, Object>>)newDispData);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_auto_station_search;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a data store, only the base root view is returned, and every view field in this
        // class stays null.
        if (dataStore == null)
            return mRootView;
        init_view(mRootView);
        setAutoTestView(mRootView, 1);
        return mRootView;
    }

    public void init_view(View rootView) {
        View buttonView = rootView.findViewById(R.id.content_base_auto_measure_button);
        super.init_view(buttonView);

        // The left and first right buttons are blanked and disabled; only the second right button
        // is used, as the exit button wired at the end of this method.
        btnLeft.setText("");
        btnLeft.setEnabled(false);

        btnRight1.setVisibility(View.VISIBLE);
        btnRight1.setText("");
        btnRight1.setEnabled(false);

        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit));
        noItemView = rootView.findViewById(R.id.layout_auto_station_search_no_item);
        progressView = rootView.findViewById(R.id.layout_auto_station_search_progress);
        autoStationSearchLayout = (LinearLayout) rootView.findViewById(R.id.ll_auto_station_search);
        rc_auto_station_search = (RecyclerView) rootView.findViewById(R.id.rc_auto_measure_search);
        sp_auto_station_search_type = (Spinner) rootView.findViewById(R.id.spn_auto_station_search_type);
        etKeyword = (AutoCompleteTextView) rootView.findViewById(R.id.et_auto_station_search_keyword);
        btnSearch = (Button) rootView.findViewById(R.id.btn_auto_station_search);
        btnQRCode = (Button)rootView.findViewById(R.id.btn_auto_station_qr_scan);
        keywordArrayAdapter = new ArrayAdapter<> (getActivity(), R.layout.autocomplete_custom, keywordList);

        imm  = (InputMethodManager)getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(etKeyword.getWindowToken(), 0);
        //컴포넌트 초기화 하는 부분.
        etKeyword.setAdapter(keywordArrayAdapter);
        // Tapping the field opens the history dropdown right away, without waiting for typed
        // characters.
        etKeyword.setOnClickListener((v) -> {
            try {
                etKeyword.showDropDown();
                etKeyword.setTextColor(Color.WHITE);
            } catch(Exception e) {
                e.printStackTrace();
            }

        });

        etKeyword.setOnEditorActionListener((TextView v, int actionId, KeyEvent event) -> {
            // This fires on the Enter key-down event or on the Done action. Returning false keeps
            // the default editor handling.
            if ((event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_DOWN) || actionId == EditorInfo.IME_ACTION_DONE) {
                if (btnSearch != null) {
                    // Goes through the button so that keyboard submits follow the same
                    // doStationSearch path as a tap.
                    btnSearch.performClick();
                }
            }
            return false;
        });

        etKeyword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Keeps the keyword field current on every edit, so onResume can put the text
                // back.
                keyword = s.toString();
            }
        });

        ////////////////////////////////////////////////////////////////////////////////
        // set spinner
        ////////////////////////////////////////////////////////////////////////////////
        sp_auto_station_search_type.setAdapter(new SpinnerAdapter(
                getActivity(),
                androidx.appcompat.R.layout.support_simple_spinner_dropdown_item,
                DEVICE_TYPE_LIST
        ));

        // REPEATER is preselected; onResume later applies the saved deviceType over it.
        sp_auto_station_search_type.setSelection(ParameterDefineSettingCSA.STATION_TYPE.REPEATER.toIndex());
        sp_auto_station_search_type.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {

            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // The selected view is resized to 18dip on tablets or 12dip otherwise, replacing
                // the 20dip set in SpinnerAdapter.getView.
                if( view instanceof TextView) {
                    if (Device.isTabletDevice(getActivity())) {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    } else {
                        ((TextView) view).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    }
                }
                // Each reported selection re-runs the search with the current keyword, which picks
                // up the new type through MakeInstallTypeOptionStr; with an empty keyword nothing
                // is sent.
                doStationSearch();
                deviceType = position;
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
                if( rootView instanceof TextView) {
                    if (Device.isTabletDevice(getActivity())) {
                        ((TextView) rootView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 18);
                    } else {
                        ((TextView) rootView).setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12);
                    }
                }
            }
        });

        // Starts with a null result list; clearAdapterItems skips clearing until the first results
        // arrive.
        mAdapter = new AutoStationSearchAdapter(null, dataStore);
        rc_auto_station_search.setLayoutManager(new LinearLayoutManager(getActivity()));
        rc_auto_station_search.setHasFixedSize(true);
        rc_auto_station_search.setItemAnimator(new DefaultItemAnimator());
        rc_auto_station_search.setAdapter(mAdapter);

        btnRight2.setOnClickListener(mExitClickListener);
        btnSearch.setOnClickListener(mSearchClickListener);
        btnQRCode.setOnClickListener(mQRScanClickListener);
    }

    /**
     * Returns early when the view was never initialised. Only spaces and tabs are trimmed, one at
     * a time from each end, so "\t ab c " becomes "ab c". The trimmed text is written back into
     * the field. A blank keyword clears the field and dispatches nothing.
     */
    private void doStationSearch() {

        if (etKeyword != null) {
            imm.hideSoftInputFromWindow(etKeyword.getWindowToken(), 0);
            String searchKey = etKeyword.getText().toString();

            while (searchKey.startsWith(" ") || searchKey.startsWith("\t")) {
                searchKey = searchKey.substring(1, searchKey.length());
            }
            while (searchKey.endsWith(" ") || searchKey.endsWith("\t")) {
                searchKey = searchKey.substring(0, searchKey.length() - 1);
            }
            etKeyword.setText(searchKey);
            etKeyword.setSelection(searchKey.length());
            etKeyword.dismissDropDown();
            if (searchKey.length() > 0) {
                // The spinner is shown and old rows are removed before the request goes out, so
                // earlier results do not stay on screen while waiting.
                setProgressView(true);
                clearAdapterItems();

                if (keywordList.indexOf(keyword) < 0) {
                    keywordList.add(0, searchKey);
                    // The history is copied before the adapter is cleared and refilled, so the
                    // dropdown shows the full list, newest first.
                    Vector<String> history = new Vector<>(keywordList);
                    keywordArrayAdapter.clear();
                    keywordArrayAdapter.addAll(history);
                }

                // The payload is [keyword, type code, 1]; the reply comes back as
                // "AUTO:STAION_INFO_LIST" through reloadToTarget.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:GET_STAION_INFO_LIST_BY_NAME",
                        MakeStationSearchOption(searchKey));
            }
        }
    }

    /**
     * Runs its work on the UI thread because results may be delivered from another thread.
     * setProgressView(false) shows the no-item view, and the visibility set after it decides the
     * final state: shown for null or empty results, hidden otherwise.
     */
    private void DisplayScenarioList (List<Map<String, Object>> searchResult) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            setProgressView(false);
            if (searchResult == null) {
                noItemView.setVisibility(View.VISIBLE);
                // A null result becomes an empty list, so the adapter is left with a list that
                // clearAdapterItems can clear later.
                UpdateStationSearchAdapter(Lists.newArrayList());
                return;
            }
            if (searchResult.size() == 0) {
                noItemView.setVisibility(View.VISIBLE);
            } else {
                noItemView.setVisibility(View.GONE);
            }
            UpdateStationSearchAdapter(searchResult);
        });
    }
    /**
     * Swaps the adapter's list reference instead of copying rows into it, so the adapter uses the
     * caller's list from then on.
     */
    public void UpdateStationSearchAdapter (List<Map<String, Object>> results) {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            mAdapter.searchResultList = results;
            mAdapter.notifyDataSetChanged();
        });
    }

    /**
     * Three dispatches in order: show the main menu again, switch the measurement type to the auto
     * result, then replace the graph fragment with AUTO_MEAS_RESULT.
     */
    final private View.OnClickListener mExitClickListener = (View v)-> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_RESULT);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_RESULT.class);
    };

    /**
     * Empties the current result list in place; does nothing while the adapter still has no list.
     */
    private void clearAdapterItems() {
        if (getActivity() == null) {
            return;
        }
        getActivity().runOnUiThread(() -> {
            if (mAdapter.searchResultList != null) {
                mAdapter.searchResultList.clear();
                mAdapter.notifyDataSetChanged();
            }
        });
    }
    private final View.OnClickListener mSearchClickListener = (View v)-> {
        doStationSearch();
    };

    private final View.OnClickListener mQRScanClickListener = (View v)-> {
        // Both values are set to "" before the reader opens, so nothing from an earlier scan is
        // kept.
        imm.hideSoftInputFromWindow(etKeyword.getWindowToken(), 0);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:QR_CODE", "");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:STATION_ID", "");
        // The reader gets two callbacks. The Result one stores the scanned text, requests that
        // station's info and closes the reader. The IDataStore one requests the auto scenario
        // list.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:QRCODE:READER:SHOW", Lists.newArrayList(
                (Action1<Result>)(Result result)-> {
                    String qrCode = result.getText();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:QR_CODE", result.getText());
                    SendQRCodeToSeverGetDeviceInfo(qrCode, (Action1<Map>)(Map map)-> {
                        // The single station map is wrapped in a one-element list so it shows in
                        // the same result view as a keyword search.
                        DisplayScenarioList(Lists.newArrayList(map));
                    });
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:QRCODE:READER:CLOSE", null);
                }, (Action1<IDataStore>)(IDataStore dataStore)-> {
                    SendQRCodeToSever();
                }
        ));
    };

    /**
     * A null or empty code returns without a request, so devInfoUsingAction is never called.
     * Otherwise the payload is [["", qrCode], devInfoUsingAction], and the callback receives the
     * station map.
     */
    private void SendQRCodeToSeverGetDeviceInfo(String qrCode, Action1<Map> devInfoUsingAction) {
        if (qrCode == null || qrCode.equals("")) {
            return;
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:GET_STAION_INFO",
                Lists.<Object>newArrayList(Lists.newArrayList("", qrCode), devInfoUsingAction));
    }

    private void SendQRCodeToSever() {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:AUTO_SCENARIO_LIST",
                Lists.newArrayList("", null));
    }

    /**
     * The option string is never null because MakeInstallTypeOptionStr starts from "". For
     * example, keyword "abc" with REPEATER selected gives ["abc", "3", 1].
     */
    private List<Object> MakeStationSearchOption (String keyword) {
        List<Object> parmList = Lists.newLinkedList();
        String sysOptionStr = MakeInstallTypeOptionStr();
        if (sysOptionStr == null || sysOptionStr.length() == 0) {
            sysOptionStr = "";
        }

        int teamType = 1;
        parmList.add(keyword);
        parmList.add(sysOptionStr);
        parmList.add(teamType);		//Team_Type=1 인것만 가져오려고.
        return parmList;
    }
    /**
     * Maps the spinner position to a code: STATION "1", REPEATER "3", RF "2", LORA "4". Note that
     * this is not the display order. Any other position, including no selection, gives "".
     */
    private String MakeInstallTypeOptionStr () {
        String optionStr = "";
        int type = sp_auto_station_search_type.getSelectedItemPosition();

        if (type == ParameterDefineSettingCSA.STATION_TYPE.STATION.toIndex()) {
            optionStr += "1";
        } else if (type == ParameterDefineSettingCSA.STATION_TYPE.REPEATER.toIndex()) {
            optionStr += "3";
        } else if (type == ParameterDefineSettingCSA.STATION_TYPE.RF.toIndex()) {
            optionStr += "2";
        } else if (type == ParameterDefineSettingCSA.STATION_TYPE.LORA.toIndex()) {
            optionStr += "4";
        }
        return optionStr;
    }
    /**
     * true shows only the progress view. false shows the list and the no-item view, and callers
     * then set the no-item view's visibility to suit the result.
     */
    private void setProgressView (boolean isProcessing) {
        getActivity().runOnUiThread(() -> {
            if (isProcessing) {
                progressView.setVisibility(View.VISIBLE);
                noItemView.setVisibility(View.GONE);
                rc_auto_station_search.setVisibility(View.GONE);
            } else {
                progressView.setVisibility(View.GONE);
                noItemView.setVisibility(View.VISIBLE);
                rc_auto_station_search.setVisibility(View.VISIBLE);
            }
        });
    }


    /**
     * Renders the fixed label array with white, centred 20dip text, both for the closed spinner
     * and for its dropdown rows.
     */
    public class SpinnerAdapter extends ArrayAdapter<String> {
        Context context;
        String[] items;

        SpinnerAdapter (final Context context,
                        final int textViewResourceId, final String[] objects) {
            super(context, textViewResourceId, objects);
            this.items = objects;
            this.context = context;
        }

        @Override
        public View getDropDownView(final int position, final View convertView,
                                    final ViewGroup parent) {

            // A recycled row is reused when one is given; otherwise a new one is inflated from the
            // platform dropdown layout, and its text is reset either way.
            View view = convertView;

            if (view == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                view = inflater.inflate(
                        android.R.layout.simple_spinner_dropdown_item, parent,
                        false);
            }

            TextView tv = (TextView) view.findViewById(android.R.id.text1);
            tv.setText(items[position]);
            tv.setTextColor(Color.WHITE);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tv.setGravity(Gravity.CENTER);
            return view;
        }

        @Override
        public View getView(final int position, View convertView, final ViewGroup parent) {

            // Same styling as the dropdown rows, but the selected item is inflated from
            // simple_spinner_item.
            if (convertView == null) {
                LayoutInflater inflater = LayoutInflater.from(context);
                convertView = inflater.inflate(
                        android.R.layout.simple_spinner_item, parent, false);
            }

            TextView tv = (TextView) convertView.findViewById(android.R.id.text1);
            tv.setText(items[position]);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 20);
            tv.setTextColor(Color.WHITE);
            tv.setGravity(Gravity.CENTER);
            return convertView;
        }
    }

}
