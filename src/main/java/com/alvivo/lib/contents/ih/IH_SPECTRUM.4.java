package com.alvivo.lib.contents.ih;

import android.app.FragmentTransaction;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TabHost;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.contents.sa.BaseSpectrumAnalyzerFragment;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.map.google.InterferenceMapFragment;
import com.alvivo.lib.map.google.MapFragmentFactory;
import com.alvivo.lib.map.google.model.E_MapType;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

/**
 * Spectrum screen for spur detection sessions. It holds a tabbed start panel, an interference map
 * and a panel for choosing why a session is being closed.
 */
public class IH_SPECTRUM extends BaseSpectrumAnalyzerFragment implements android.view.View.OnClickListener {
    private final static String TAG = IH_SPECTRUM.class.getSimpleName();
    private ColorStateList normalTint;
    private int mCheckedId;

    private String mClosingTypeString;
    com.alvivo.lib.map.google.InterferenceMapFragment.OnMapMoveEventListener onMapMoveEventListener;

    RecyclerView lv_session_closing_result_list;
    Spinner      spnClosingType;
    EditText     etClosingUserText;
    TextView     tvClosingUserNoti;
    Button       btnOk;
    Button       btnNotupload;
    Button       btnCancel;
    LinearLayoutManager mLayoutManager;
    List<Map<String, Object>> mSessionList;
    private TabHost mTabHost;
    private InterferenceMapFragment mapFragment;

    /**
     * Builds the session-closing panel: result list, cause spinner, optional free-text cause and
     * the OK, not-upload and cancel buttons. State changes are pushed to the store through
     * ActionCreator_F.
     */
    private void init_closingView(View mainView) {
        final String[] CLOSE_TYPE_ARRAY = {
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option1_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option2_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option3_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option4_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option5_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option6_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option7_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option8_text),
                getActivity().getResources().getString(R.string.dlg_if_session_closing_cause_option9_text)
        };

        lv_session_closing_result_list = (RecyclerView)mainView.findViewById(R.id.lv_dlg_if_session_closing);
        mLayoutManager = new LinearLayoutManager(getActivity());
        lv_session_closing_result_list.setLayoutManager(mLayoutManager);
        lv_session_closing_result_list.setHasFixedSize(false);
        lv_session_closing_result_list.setMinimumHeight(Utils.dpToPx(10.0f));
        lv_session_closing_result_list.setItemAnimator(new DefaultItemAnimator());

        lv_session_closing_result_list.addItemDecoration(
                new IFSpurClosingListItemDiverItemDeco(getActivity(), 1)
        );

        spnClosingType = (Spinner)mainView.findViewById(R.id.spn_dlg_if_session_closing_type);
        spnClosingType.setAdapter(
                new SpinnerAdapter(getActivity(), android.R.layout.simple_spinner_dropdown_item, CLOSE_TYPE_ARRAY)
        );

        etClosingUserText = (EditText)mainView.findViewById(R.id.et_dlg_if_session_closing_type_input);

        tvClosingUserNoti = (TextView)mainView.findViewById(R.id.tv_dlg_if_session_closing_noti);
        setClosingCauseTextView(0);

        spnClosingType.setOnItemSelectedListener(new android.widget.AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(android.widget.AdapterView<?> parent, View view, int position, long id) {
                // Index 0 holds the cause_text entry, not one of the nine options. Choosing it
                // resets the notice, turns manual spur setting off, and clears and hides the
                // free-text field.
                if (position == 0) {
                    setClosingCauseTextView(0);
                    setManualSpurSettingMode(false, 1);
                    etClosingUserText.setText("");
                    etClosingUserText.setVisibility(View.GONE);
                }
                else {
                    // Switch the notice to state 1 and turn on manual spur setting only while the
                    // map is not already in click mode.
                    if (!mapFragment.getmClcikModeState()) {
                        if (tvClosingUserNoti.getTextColors() != ColorStateList.valueOf(Color.BLACK)) {
                            setClosingCauseTextView(1);
                            setManualSpurSettingMode(true, 1);
                        }
                    }

                    // The last option lets the user type the cause
                    if (position == 9) {
                        // The typed text reaches the store through the text watcher below, so the
                        // stored closing type string is left empty here.
                        etClosingUserText.setVisibility(View.VISIBLE);
                        mClosingTypeString = "";
                    }
                    else {
                        etClosingUserText.setVisibility(View.GONE);
                        // Positions 1 to 8 index the same array the spinner adapter was built
                        // from, so the label matches what the user sees.
                        mClosingTypeString = CLOSE_TYPE_ARRAY[position];
                    }
                }

                // Dispatched for every selection, including position 0, after the view state above
                // has been updated.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:TYPE", position);
            }

            @Override
            public void onNothingSelected(android.widget.AdapterView<?> parent) {

            }
        });

        etClosingUserText.addTextChangedListener(new android.text.TextWatcher() {
            public void beforeTextChanged(CharSequence s, int start,
                                          int count, int after) {
            }

            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {
            }

            public void afterTextChanged(android.text.Editable s) {
                // Fires on every edit, including setText("") when the spinner returns to index 0.
                // The store then receives an empty string on reset.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:CLOSING:USER:TEXT", etClosingUserText.getText().toString());
            }
        });

        btnOk = (Button)mainView.findViewById(R.id.btn_dlg_if_session_closing_list_ok);
        btnOk.setOnClickListener(view -> QuitSpurSession());

        btnNotupload = (Button)mainView.findViewById(R.id.btn_dlg_if_session_closing_not_data_upload);
        btnNotupload.setOnClickListener(view -> QuitSpurSessionStopMeasure());

        btnCancel  = (Button)mainView.findViewById(R.id.btn_dlg_if_session_closing_list_cancel);
        btnCancel.setOnClickListener(view -> {
            // Cancel returns to view type 4 with manual spur setting off and closing data cleared.
            // The main menu is re-shown only on non-tablet devices.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 4);
            setManualSpurSettingMode(false, 1);
            clearClosingData();

            if (!Device.isTabletDevice(getActivity())) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
            }
        });
    }

    /**
     * Builds one radio button describing a session: team, user, owner, centre frequency and start
     * time.
     */
    private View createRadioButton(Map<String, Object> sessionInfo) {
        // StartTime must be non-null and contain a space. Only the part after the first space is
        // shown, so a value like "<day> 12:34:56" displays as "12:34:56".
        String strSessionInfo = String.format("%s, %s, %s\nFreq: %s, Start Time: %s~",
                sessionInfo.get("TeamName"),
                sessionInfo.get("UserId"),
                sessionInfo.get("OwnerName"),
                ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(double.class, sessionInfo.get("CenterFreq")), true),
                sessionInfo.get("StartTime").toString().split(" ")[1]
        );

        RadioButton tmpRadioBtn = new RadioButton(getActivity());

        tmpRadioBtn.setText(strSessionInfo);
        tmpRadioBtn.setButtonTintList(normalTint);
        tmpRadioBtn.setTextColor(Color.WHITE);
        // The text is 12 on tablets and 10 on other devices.
        tmpRadioBtn.setTextSize(12);
        tmpRadioBtn.setPadding(10,10,10,10);

        if (!Device.isTabletDevice(getActivity())) {
            tmpRadioBtn.setTextSize(10);
        }

        return tmpRadioBtn;
    }

    /**
     * Starts detection according to the selected tab.
     */
    private void detectStart() {
        // Tab 0 creates a new session and tab 1 joins the selected one. Any other tab does
        // nothing.
        switch(mTabHost.getCurrentTab()) {
            case 0: {
                // Falls back to option 0 when no session option has been stored.
                int sessionOption = NumbersUtil.convertType(int.class,
                        dataStore.GetData("IH:SD:DETECT:SESSION_OPTION", 0));

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.IH_MODE_SETUP);
                // The manual spur lists are replaced with fresh empty lists, and the quit flag is
                // cleared, before the create action is sent.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:SPUR:LIST", new LinkedList<>());
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:TOP3:LIST", new LinkedList<>());
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:MANUAL:TOP3:SHOW", new LinkedList<>());
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", false);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:CREATE", sessionOption);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:IH:SD:SPUR_TABLE_CLEAR", null);
            } break;

            case 1: {
                // Nothing has been chosen while mCheckedId is -1, and the index may be past the
                // end of the current session list. In either case only a toast is shown and no
                // session action is dispatched.
                if (mSessionList == null || mSessionList.size() <= mCheckedId || mCheckedId == -1) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(R.string.toast_ih_select_setting_session));
                    return;
                }

                Map<String, Object> map = mSessionList.get(mCheckedId);
                long centerFreq = NumbersUtil.convertType(long.class, map.get("CenterFreq"));

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:SEL", map);
                // The session's centre frequency is set before the join request is dispatched.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:CF", centerFreq);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:VIEW:TYPE", 0);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:QUIT:PROCEEDING", false);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:SPUR:SESSION:JOIN", map.get("SessionId"));
            } break;

            default: {

            } break;
        }
    }

    /**
     * Sets the closing-cause notice text and colours for the given state.
     */
    private void setClosingCauseTextView(int state) {
        // Called from spinner callbacks that can fire while the activity is going away, so it does
        // nothing without a live activity.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        // State 0 and 1 show a red notice with white text, and state 2 shows green with black
        // text. Any other value leaves the view unchanged.
        if (state == 0) {
            tvClosingUserNoti.setText(getActivity().getResources().getString(R.string.content_ih_closing_cause_text_view1));
            tvClosingUserNoti.setBackgroundColor(Color.RED);
            tvClosingUserNoti.setTextColor(Color.WHITE);
        }
        else if (state == 1) {
            tvClosingUserNoti.setText(getActivity().getResources().getString(R.string.content_ih_closing_cause_text_view2));
            tvClosingUserNoti.setBackgroundColor(Color.RED);
            tvClosingUserNoti.setTextColor(Color.WHITE);
        }
        else if (state == 2) {
            tvClosingUserNoti.setText(getActivity().getResources().getString(R.string.content_ih_closing_cause_text_view3));
            tvClosingUserNoti.setBackgroundColor(Color.GREEN);
            tvClosingUserNoti.setTextColor(Color.BLACK);
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_ih_sd;
    }

    @Override
    protected void loadView(View mContentRootView) {
        super.loadView(mContentRootView);
        // The base top margin of 20 is scaled by the shared view-size ratio.
        mGraphContainer.setGraphInfoTextTopMargin((int)(20 * FeatureCSA.SUPPORT_VIEW_SIZE_ANOTHER_RATIO));
    }

    @Override
    protected void loadSpecificView() {
        if (getActivity() == null) {
            return;
        }

        isDisplayMeasSweepTime = true;

        initTraceIndicatorView(0, true, getTraceIndicatorOnClickEvent(0), getTraceIndicatorOnLongClickEvent(0));
        initTraceIndicatorView(1, true, getTraceIndicatorOnClickEvent(1), getTraceIndicatorOnLongClickEvent(1));

        boolean isTablet = Device.isTabletDevice(getActivity());

        // Only phones get the smaller text and an explicit chart range. Tablets keep the
        // base-class settings.
        if (!isTablet) {
            mGraphContainer.setTextBaseSize(10);

            // The X range is centred on the current frequency. For example, centre 1000e6 and span
            // 20e6 give 990e6 to 1010e6.
            double axisXMin = mCenterFrequency - (mSpan / 2);
            double axisXMax = mCenterFrequency + (mSpan / 2);
            float axisYMin = -100.0f;
            float axisYMax = 0.0f;

            mGraphContainer.setChartSettings(axisXMin, axisXMax, axisYMin, axisYMax, 10, 10, true, false, false, "", "");
        }

        // The map fragment is added only while the activity is alive, since the first check above
        // covers only null.
        if (getActivity() == null || getActivity().isDestroyed()) {
            return;
        }

        mapFragment = (InterferenceMapFragment) MapFragmentFactory.create(E_MapType.INTERFERENCE_FINDER);

        FragmentTransaction fragmentTransaction = getFragmentManager().beginTransaction();
        fragmentTransaction.add(R.id.container_map, mapFragment);
        fragmentTransaction.commit();

        mapFragment.iniAsync();

        mapFragment.setOnMapMoveEventListener(onMapMoveEventListener);
    }

    @Override
    public void init_registerToDataStore() {
        // Without a store nothing is registered, not even the base-class keys.
        if (dataStore == null) {
            Log.e(TAG, this.getClass().getSimpleName() + ":init_registerToDataStore, dataStore is null!!");
            return;
        } else {
            // Base-class keys are registered first, then the keys specific to this screen.
            super.init_registerToDataStore();

            /* Register Data Store */
            dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
            // Keys are matched as exact strings, so each one must stay spelled exactly as the
            // store is updated with.
            dataStore.registerView(this, StoreKey.MEAS_DATA_SET + ":PARTIAIL");
            dataStore.registerView(this, "GPS:DATA");
            dataStore.registerView(this, "ORIENTATION:AZIMUTH");
            dataStore.registerView(this, StoreKey.TECH + ":SD:TRACE_SEL_IDX");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_DETECT_THRESHOLD");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_DETECT_START");
            dataStore.registerView(this, StoreKey.TECH + ":SF");
            dataStore.registerView(this, StoreKey.TECH + ":EF");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SEL_BAND");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:ALARM:THRESHOLD");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:ALARM");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_DETECT_TARGET_FREQ");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPAN");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:MODE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:BAND_TYPE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:RANGE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:IBW");
            dataStore.registerView(this, StoreKey.TECH + ":SD:DETECT:SESSION_OPTION");
            dataStore.registerView(this, StoreKey.TECH + ":SD:STATE_FLAG");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:GPS_X");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:GPS_Y");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:AZIMUTH");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:BANDWIDTH");
            dataStore.registerView(this, StoreKey.TECH + ":SD:SPUR_INFO:CH_POWER");
            dataStore.registerView(this, StoreKey.TECH + ":SD:STAION_INFO_LIST");
            dataStore.registerView(this, "SPUR:SESSION:DETECTED:INFO");
            dataStore.registerView(this, "SYS:SPUR:SESSION:USER_INFO_LIST");
            dataStore.registerView(this, "SPUR:SESSION:SPUR_INFO_LIST");
            dataStore.registerView(this, "SPUR:SESSION:CHECK");
            dataStore.registerView(this, "IH:SD:SPUR_INFO:TOP3");
            dataStore.registerView(this, StoreKey.TECH + ":SD:VIEW:TYPE");
            dataStore.registerView(this, StoreKey.TECH + ":SD:VIEW:TABLE");
            dataStore.registerView(this, "SYS:SPUR:SESSION:INFO");
            dataStore.registerView(this, "SYS:SPUR:SESSION:FLAG");
            dataStore.registerView(this, "SYS:SERVER:CON:OK");
            dataStore.registerView(this, "SYS:SPUR:SESSION:LIST");
            dataStore.registerView(this, "IS_CONNECTED");
            dataStore.registerView(this, "SYS:SERVER:CON:OK");
            dataStore.registerView(this, "RFINFO");

            // Reloads the graph grid once all keys are registered.
            if (mGraphContainer != null) {
                mGraphContainer.GraphGridCellReload(false);
            }
        }
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        Store_F store = dataStore;

        View rootView = super.onCreateView(inflater, container, savedInstanceState);

        return rootView;
    }
}
