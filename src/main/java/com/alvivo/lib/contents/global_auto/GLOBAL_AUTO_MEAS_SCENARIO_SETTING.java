/*
 * Builds one row for each service type offered for the chosen operator and manufacturer. Each row
 * lets the user toggle the service and its RX/TX paths, pick an NR array count and coordination,
 * and enter offset and cable loss. init_view fetches band preset frequencies through a dispatched
 * action and inflates the rows. initItemView wires each row so the service toggle and its path
 * toggles stay in step, and restores any earlier setup. getScenarioSetOnView reads every row back
 * into the ServiceType enum constants, which are process-wide shared state; it runs from the Next
 * button and from onStop.
 */
package com.alvivo.lib.contents.global_auto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.common.collect.Lists;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

/**
 * Scenario-setting screen of the global auto measurement flow, built on the shared base fragment's
 * button bar and data store.
 */
public class GLOBAL_AUTO_MEAS_SCENARIO_SETTING extends BaseGlobalAutoMeasureFragment {

    InputMethodManager imm;
    /**
     * Inflated item layouts in the same order as the service list built in init_view;
     * getScenarioSetOnView walks this list to read user choices back.
     */
    List<LinearLayout>  itemViewList = Lists.newArrayList();

    @Override
    public void onResume() {
        super.onResume();
        // Registers with the data store on every resume; onStop unregisters, so the registration
        // tracks the visible period.
        init_registerToDataStore();
        // Resets the inherited selection index to -1 each time the fragment resumes.
        scenarioSelectIdx = -1;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Saves the on-screen choices into the ServiceType constants before leaving; onStop runs
        // on the main thread, so runOnUiThread executes this immediately, before the unregister
        // below.
        getActivity().runOnUiThread(() -> {
            getScenarioSetOnView();
        });

        // The store may be absent (onCreateView also guards against this), so unregistering is
        // skipped then.
        if(dataStore != null) {
            dataStore.unRegisterView(this);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_global_auto_measure_type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a data store the base view is returned bare: no rows, no button wiring and no
        // init action.
        if (dataStore == null) return mRootView;
        init_view(mRootView);

        // Dispatched after the rows exist, through the init variant of the dispatcher, setting the
        // RESULT_DATA_SHOW parameter to false.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL_AUTO:RESULT_DATA_SHOW", false);

        return mRootView;
    }

    @Override
    public void init_view(View rootView) {

        View buttonView = rootView.findViewById(R.id.content_global_auto_measure_base_button);

        // The base init_view receives the button bar sub-view rather than the root.
        super.init_view(buttonView);
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);

        btnLeft.setVisibility(View.INVISIBLE);
        btnRight1.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_next));
        btnRight1.setTextColor(Color.WHITE);

        btnRight1.setEnabled(true);

        btnRight1.setOnClickListener((v) -> {

            // Saves the rows first so the checks below see the current UI state rather than values
            // from an earlier save.
            getScenarioSetOnView();
            boolean serviceActive = false;
            // A service counts as active only when it has a saved setup and at least one selected
            // path.
            for (AutoTestScenarioType.ServiceType serviceType : AutoTestScenarioType.ServiceType.values()) {
                if (serviceType.isPathTypeSetup) {
                    if (serviceType.getPathTypeList().size() != 0) {
                        serviceActive = true;
                        break;
                    }
                }
            }

            if (serviceActive) {
                // If none of the three NR5G 100 services has a path, flow goes straight to the
                // individual measurement fragment. If any of them has one, the reference clock
                // dialog is shown instead. Example: only an LTE service with RX_A selected leads
                // to the individual measurement; adding any path to NR5G_KT_100 leads to the
                // dialog.
                if (AutoTestScenarioType.ServiceType.NR5G_SKT_100.getPathTypeList().size() == 0
                    && AutoTestScenarioType.ServiceType.NR5G_KT_100.getPathTypeList().size() == 0
                    && AutoTestScenarioType.ServiceType.NR5G_LGU_100.getPathTypeList().size() == 0) {

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_INDIVIDUAL);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_INDIVIDUAL.class);

                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:AUTO:REF_CLOCK:SHOW", true);
                }

            } else {
                // Reached when every service has an empty path list, for example after all service
                // toggles were switched off.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "None service to create.");
            }

        });

        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit));
        // Exit switches the measurement type to results and replaces the fragment; it does not
        // save the rows itself, but the onStop that follows does.
        btnRight2.setOnClickListener((v) -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_RESULT);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_RESULT.class);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);

        });

        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout itemViewLayout = (LinearLayout) rootView.findViewById(R.id.layout_auto_measure_type_itemView);
        // Both the views and itemViewList are cleared so a rebuild neither shows nor reads rows
        // twice.
        itemViewLayout.removeAllViews();
        itemViewList.clear();

        // The operator defaults to 0; the manufacturer defaults to -1, which means none. Only
        // whether a manufacturer is set (not which one) is passed on to select the service list.
        int operator = NumbersUtil.convertType(int.class, dataStore.GetData("GLOBAL_AUTO:TEST_OPERATOR", 0));
        int manufacture = NumbersUtil.convertType(int.class, dataStore.GetData("GLOBAL_AUTO:TEST_MANUFACTURE", -1));

        List<AutoTestScenarioType.ServiceType> serviceTypeList =
                AutoTestScenarioType.getServiceListByOperator(operator, (manufacture != -1));
        /** 사전에 지정된 옵션에 맞추어서 band preset 정보를 가져옴. */
        Action_F action_f =
                ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:GET_BAND_PRESET_INFO", serviceTypeList);

        // The preset action returns its result through getData: a map from each service to its
        // frequency entries (keys such as CF, SSB, DL, UL) shown on that row.
        Map<AutoTestScenarioType.ServiceType, Map<String, Object>> freqInfoMap = (Map<AutoTestScenarioType.ServiceType, Map<String, Object>>)action_f.getData();

        for (AutoTestScenarioType.ServiceType serviceType : serviceTypeList) {
            // Each row gets its own full-width, wrap-height wrapper with weight 0, so rows stack
            // at their natural height.
            LinearLayout layout1 = new LinearLayout(getActivity());
            LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, 0.f);
            layout1.setLayoutParams(lParams);
            itemViewLayout.addView(layout1);

            // Inflating with the wrapper as parent but attachToRoot false resolves the item's
            // layout params without attaching it; it is added explicitly below.
            LinearLayout itemLayout = (LinearLayout) mInflater.inflate(R.layout.content_global_auto_measure_type_item, layout1, false);

            initItemView(itemLayout, serviceType, freqInfoMap.get(serviceType));
            // The list index matches serviceTypeList order, one entry per service.
            itemViewList.add(itemLayout);
            layout1.addView(itemLayout);

        }
    }

    /** 하나의 scenario item에 대한 view(서비스 타입, 주파수 넘버, ANT 설정(Path Setup), Offset, Cable Loss)를 초기화하는 함수. */
    private void initItemView(ViewGroup parentView, AutoTestScenarioType.ServiceType serviceType, Map<String, Object> freqInfo) {

        // <serviceType item엑 대한 View 초기화용 변수 선언/할당 시작>
        int[] NR_ARRAY_CNT = new int[]{2, 4, 8, 32, 64};
        // Spinner labels built from the counts: 2, 4, 8, 32, 64 become "2 T" through "64 T".
        // Spinner position i maps back to NR_ARRAY_CNT[i] when restoring a saved count.
        String[] NR_ARRAY_Str = new String[NR_ARRAY_CNT.length];
        for (int idx = 0; idx < NR_ARRAY_CNT.length; idx++) {
            NR_ARRAY_Str[idx] = String.format("%d T", NR_ARRAY_CNT[idx]);
        }
        int serviceTypeColor = serviceType.getNameColor(getResources());
        // <serviceType item엑 대한 View 초기화용 변수 선언/할당 끝>
        ToggleButton serviceBtn = parentView.findViewById(R.id.tb_auto_measure_type);
        // The tag carries the ServiceType constant; getScenarioSetOnView reads it back to know
        // which constant a row writes to.
        serviceBtn.setTag(serviceType);
        serviceBtn.setText(serviceType.getName_1());
        // The same label for both states, so toggling changes only the checked state, not the
        // text.
        serviceBtn.setTextOn(serviceType.getName_1());
        serviceBtn.setTextOff(serviceType.getName_1());
        serviceBtn.setTextColor(serviceTypeColor);

        TextView tvFrequency = parentView.findViewById(R.id.tv_frequency);
        // Fixed display order. Each key present in freqInfo becomes one line, and missing keys are
        // skipped.
        String[] keys = new String[]{"CF", "SSB", "DL", "UL"};
        SpannableStringBuilder stringBuilder = null;
        for (String key : keys) {
            if (freqInfo.containsKey(key)) {
                // A newline goes only between entries. If no key is present the builder stays null
                // and that null is what setText receives.
                if (stringBuilder == null) stringBuilder = new SpannableStringBuilder("");
                else                       stringBuilder.append("\n");

                // The stored value is taken as a long in Hz and scaled to MHz. Example: 3500000000
                // becomes "3500.00 MHz".
                String freqStr = String.format("%.2f MHz", NumbersUtil.convertType(long.class, freqInfo.get(key)) / 1000000.f);
                // Only the SSB key matches, so that line reads, for example, "3500.00 MHz (SSB)".
                if (key.contains("SSB")) freqStr += String.format(" (%s)", key);
                int startIdx = stringBuilder.length();
                stringBuilder.append(freqStr);
                // The colour covers just this line's characters; EXCLUSIVE_EXCLUSIVE keeps later
                // appended text from inheriting it.
                stringBuilder.setSpan(new ForegroundColorSpan(serviceTypeColor), startIdx, startIdx + freqStr.length(),  Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tvFrequency.setText(stringBuilder);

        /** path type button list를 저장 */
        List<ToggleButton> pathBtnList = Lists.newArrayList();
        // These stay null unless the service's default paths include ARRAY_N; the later null
        // checks rely on that.
        Spinner spArrayNR = null;
        CheckBox chCoordination = null;

        // Two adapters over the same labels. Swapping between them switches the spinner between
        // its enabled and disabled look, and each swap re-applies the previous position.
        ArrayAdapter<String> spinnerEnableAdapter = new ArrayAdapter<>(getActivity(), R.layout.path_type_spinner_item, NR_ARRAY_Str);
        spinnerEnableAdapter.setDropDownViewResource(R.layout.path_type_spinner_dropdown_item);

        ArrayAdapter<String> spinnerDisableAdapter = new ArrayAdapter<>(getActivity(), R.layout.path_type_spinner_item_disable, NR_ARRAY_Str);
        spinnerDisableAdapter.setDropDownViewResource(R.layout.path_type_spinner_dropdown_item_disable);

        // Each default path reveals its own control; controls for paths not in this list keep
        // whatever visibility the item layout gives them.
        for (AutoTestScenarioType.PathType path : AutoTestScenarioType.getDefaultPathTypeListByService(serviceType)) {
            ToggleButton pathBtn = null;

            switch (path) {
                case RX_A : {
                    pathBtn = parentView.findViewById(R.id.tb_auto_measure_rx_a);
                    pathBtn.setTag(path);
                    pathBtn.setVisibility(View.VISIBLE);

                } break;
                case RX_B: {
                    pathBtn = parentView.findViewById(R.id.tb_auto_measure_rx_b);
                    pathBtn.setTag(path);
                    pathBtn.setVisibility(View.VISIBLE);

                } break;
                // TX and TX_A share the tx_a button; TX relabels it "TX", and getScenarioSetOnView
                // reads tx_a for both.
                case TX: {
                    pathBtn = parentView.findViewById(R.id.tb_auto_measure_tx_a);
                    pathBtn.setTag(path);
                    pathBtn.setText("TX");
                    pathBtn.setTextOn("TX");
                    pathBtn.setTextOff("TX");
                    pathBtn.setVisibility(View.VISIBLE);
                } break;
                case TX_A : {
                    pathBtn = parentView.findViewById(R.id.tb_auto_measure_tx_a);
                    pathBtn.setTag(path);
                    pathBtn.setVisibility(View.VISIBLE);
                } break;
                case TX_B: {
                    pathBtn = parentView.findViewById(R.id.tb_auto_measure_tx_b);
                    pathBtn.setTag(path);
                    pathBtn.setVisibility(View.VISIBLE);
                } break;
                // ARRAY_N has no toggle button of its own. It shows the spinner row, starting on
                // the disabled adapter and off background, and leaves pathBtn null.
                case ARRAY_N: {
                    LinearLayout lySpinner = parentView.findViewById(R.id.ly_spnArray);
                    lySpinner.setVisibility(View.VISIBLE);

                    spArrayNR = parentView.findViewById(R.id.spnArray);
                    spArrayNR.setAdapter(spinnerDisableAdapter);
                    spArrayNR.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_auto_measure_type_spinner_background_off));

                    spArrayNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
                        @Override public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {

                            // Defaults to 32 if the label cannot be parsed. Example: "64 T" with "
                            // T" removed parses to 64, which is dispatched as the array parameter.
                            int array = 32;
                            try {
                                array = Integer.parseInt(parent.getSelectedItem().toString().replaceAll(" T", ""));
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:ARRAY", array);
                        }
                        @Override public void onNothingSelected(AdapterView<?> parent) { }
                    });

                    chCoordination = parentView.findViewById(R.id.chCoordination);
                    // Tagged ARRAY_N like the path buttons, and tinted with the path-on colour for
                    // both checked and unchecked states.
                    chCoordination.setTag(path);
                    chCoordination.setVisibility(View.VISIBLE);

                    int color = getActivity().getResources().getColor(R.color.measure_type_path_on);
                    ColorStateList colorStateList = new ColorStateList(
                        new int[][]{
                            new int[]{-android.R.attr.state_checked},
                            new int[]{android.R.attr.state_checked},
                        },
                        new int[]{color,color}
                    );

                    chCoordination.setButtonTintList(colorStateList);
                    // A final copy of spArrayNR is required because the lambda cannot capture a
                    // variable that is reassigned.
                    Spinner finalSpinner = spArrayNR;
                    chCoordination.setOnClickListener((v) -> {

                        // Coordination clicks change the spinner only while the service is on.
                        // Checked coordination gives the disabled look and unchecked gives the
                        // enabled look; only the adapter and background change, and no setEnabled
                        // call is made.
                        if (serviceBtn.isChecked()) {
                            CheckBox cb = (CheckBox) v;

                            if (cb.isChecked()) {
                                int beforeSelIdx = finalSpinner.getSelectedItemPosition();
                                finalSpinner.setAdapter(spinnerDisableAdapter);
                                finalSpinner.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_auto_measure_type_spinner_background_off));
                                // setAdapter resets the selection, so the saved position is
                                // restored to keep the chosen count.
                                finalSpinner.setSelection(beforeSelIdx);

                            } else {
                                int beforeSelIdx = finalSpinner.getSelectedItemPosition();
                                finalSpinner.setAdapter(spinnerEnableAdapter);
                                finalSpinner.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_auto_measure_type_spinner_background_on));
                                finalSpinner.setSelection(beforeSelIdx);
                            }
                        }
                    });

                } break;
            } // end of switch(path)

            // Only real toggle buttons are collected; ARRAY_N leaves pathBtn null and is skipped.
            if (pathBtn != null) {
                pathBtnList.add(pathBtn);

            }

        } // end of for(AutoTestScenarioType.PathType path : AutoTestScenarioType.getDefaultPathTypeListByService(serviceType))

        // Every path button's listener shares this list so a click can inspect its sibling
        // buttons.
        List<ToggleButton> finalBtnList = Lists.newArrayList(pathBtnList);
        for (ToggleButton pathBtn : finalBtnList) {
            pathBtn.setOnClickListener((view) -> {

                ToggleButton btn = (ToggleButton) view;
                // ToggleButton flips its state before the click listener runs, so isChecked
                // already gives the new state.
                if (!btn.isChecked()) { // if toggle button off event
                    btn.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));

                    boolean isActivePath = false;
                    for (ToggleButton anotherBtn : finalBtnList) {
                        if (anotherBtn.isChecked()) {
                            isActivePath = true;
                            break;
                        }
                    }

                    // The service is switched off only when the last path goes off. Example: with
                    // RX_A and TX_A on, turning off RX_A keeps the service on; turning off TX_A
                    // next unchecks it. setChecked does not fire the service's click listener, so
                    // the spinner and checkbox look stay as they are.
                    if (!isActivePath) {
                        serviceBtn.setChecked(false); // uncheck service type button
                    }

                } else { // if toggle on event

                    btn.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));

                    // Any path switched on turns the service on, again via setChecked, so the
                    // service listener does not run and other paths are untouched.
                    serviceBtn.setChecked(true);
                }

            });
        }

        /** serviceBtn을 선택 혹은 해제 event에 대하여 path button 및 coordination checkbox 동작 처리*/
        Spinner finalSpinner = spArrayNR;
        CheckBox finalCb = chCoordination;
        // A service click turns all of its paths on or off together and switches the array
        // controls between their on and off looks.
        serviceBtn.setOnClickListener(v -> {
            if (serviceBtn.isChecked()) {
                if (finalSpinner != null && finalCb != null) {

                    // With coordination checked, the spinner keeps its disabled look even though
                    // the service is on.
                    if (!finalCb.isChecked()) { // 현재 체크되어 있지 않은 sate라면 coordinaion이 없는 경우로 판단하고 아래와 같이 처리함.
                        int beforeSelIdx = finalSpinner.getSelectedItemPosition();
                        finalSpinner.setAdapter(spinnerEnableAdapter);
                        finalSpinner.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_auto_measure_type_spinner_background_on));
                        finalSpinner.setSelection(beforeSelIdx);
                    }

                    finalCb.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
                    int color = getActivity().getResources().getColor(R.color.measure_type_path_on);
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked},
                            },
                            new int[]{color,color}
                    );

                    finalCb.setButtonTintList(colorStateList);
                }

                // setChecked does not fire the path buttons' click listeners, so their text colour
                // is set here explicitly.
                for (ToggleButton btn : finalBtnList) {
                    btn.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
                    btn.setChecked(true);
                }

            } else {

                if (finalSpinner != null && finalCb != null) {
                    int beforeSelIdx = finalSpinner.getSelectedItemPosition();
                    finalSpinner.setAdapter(spinnerDisableAdapter);
                    finalSpinner.setBackground(getActivity().getResources().getDrawable(R.drawable.bg_auto_measure_type_spinner_background_off));
                    finalSpinner.setSelection(beforeSelIdx);

                    finalCb.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
                    int color = getActivity().getResources().getColor(R.color.measure_type_path_off);
                    ColorStateList colorStateList = new ColorStateList(
                            new int[][]{
                                    new int[]{-android.R.attr.state_checked},
                                    new int[]{android.R.attr.state_checked},
                            },
                            new int[]{color,color}
                    );
                    finalCb.setButtonTintList(colorStateList);
                }

                for (ToggleButton btn : finalBtnList) {
                    btn.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
                    btn.setChecked(false);
                }
            }
        });

        /** path 정보가 미리 설정되어 있는 경우,
         *  scenario 정보에 표시 되었던 path가 정상적으로 저장되어 있는지와 coordination 정보를 잘 설정되어있는지를 확인함
         * */
        if (serviceType.isPathTypeSetup) {
            // isPathTypeSetup marks a constant that already holds a saved setup; the row is
            // brought in line with it by simulated clicks so every listener side effect runs.
            List<AutoTestScenarioType.PathType> prePathTypeList = serviceType.getPathTypeList();

            if (prePathTypeList.size() == 0) {
                // An empty saved list means the service was off; performClick runs the service
                // listener, which turns all of its paths off too.
                if (serviceBtn.isChecked()) serviceBtn.performClick();

            } else {
                for (ToggleButton toggleBtn : finalBtnList) {
                    if (!prePathTypeList.contains((AutoTestScenarioType.PathType)toggleBtn.getTag())) {
                        // Each path missing from the saved list is clicked off; its listener greys
                        // it and unchecks the service if it was the last one on.
                        if (toggleBtn.isChecked()) toggleBtn.performClick();
                    }
                }

                if (finalSpinner != null && finalCb != null) {
                    // For a saved non-coordinated array setup, coordination is clicked off and the
                    // saved count is re-selected.
                    if (prePathTypeList.contains(AutoTestScenarioType.PathType.ARRAY_N) && !serviceType.isCoordination()) {
                        if (finalCb.isChecked()) {
                            finalCb.performClick();
                        }
                        
                        int arrayCnt = serviceType.getArrayCount();
                        // Finds the spinner position for the saved count. Example: 32 is at index
                        // 3. A count outside the five choices leaves the selection unchanged.
                        for (int i = 0; i < NR_ARRAY_CNT.length; i++) {
                            if (arrayCnt == NR_ARRAY_CNT[i]) {
                                finalSpinner.setSelection(i);
                                break;
                            }
                        }
                    }
                }
            }

        } else { // path 설정이 없는 경우, NR5G 서비스에 대해서 manufacture가 지정되어 있으면 체크 처리 해줌
            // With no saved setup, NR5G services start checked when a manufacturer is set. Only
            // setChecked is used, so path buttons and the spinner are not changed by the service
            // listener.
            if (serviceType.getTechType() == TechType.NR5G_SETUP) {
                int manufacture = NumbersUtil.convertType(int.class, dataStore.GetData("GLOBAL_AUTO:TEST_MANUFACTURE", -1));

                if (manufacture != -1) {
                    serviceBtn.setChecked(true);
                    finalCb.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
                }
            }
        }
    }

    /** view에 UI 값을 가져와서 set scenario. */
    private List<AutoTestScenarioType.ServiceType> getScenarioSetOnView() {
        // Collects every tagged row's service; the shown callers ignore the returned list and rely
        // on the constants being updated in place.
        List<AutoTestScenarioType.ServiceType> tempList = Lists.newArrayList();

        for (View view : itemViewList) {
            ToggleButton toggleButton = (ToggleButton) view.findViewById(R.id.tb_auto_measure_type);

            Object ob = toggleButton.getTag();
            if (ob instanceof AutoTestScenarioType.ServiceType) {
                AutoTestScenarioType.ServiceType serviceType = (AutoTestScenarioType.ServiceType) ob;

                List<AutoTestScenarioType.PathType> pathTypeList = Lists.newArrayList();
                // Rebuilds the path list from the defaults in their default order. Within the
                // switch, continue moves to the next path and skips the add.
                for (AutoTestScenarioType.PathType pathType : AutoTestScenarioType.getDefaultPathTypeListByService(serviceType)) {

                    switch (pathType) {
                        case RX_A: {
                            boolean isChecked = ((ToggleButton) view.findViewById(R.id.tb_auto_measure_rx_a)).isChecked();
                            if (!isChecked) continue;

                            pathTypeList.add(pathType);
                        } break;

                        case RX_B: {
                            boolean isChecked = ((ToggleButton) view.findViewById(R.id.tb_auto_measure_rx_b)).isChecked();
                            if (!isChecked) continue;

                            pathTypeList.add(pathType);
                        } break;

                        case TX: {
                            boolean isChecked = ((ToggleButton) view.findViewById(R.id.tb_auto_measure_tx_a)).isChecked();
                            if (!isChecked) continue;

                            pathTypeList.add(pathType);

                        } break;

                        case TX_A: {
                            boolean isChecked = ((ToggleButton) view.findViewById(R.id.tb_auto_measure_tx_a)).isChecked();
                            if (!isChecked) continue;

                            pathTypeList.add(pathType);

                        } break;

                        case TX_B: {
                            boolean isChecked = ((ToggleButton) view.findViewById(R.id.tb_auto_measure_tx_b)).isChecked();
                            if (!isChecked) continue;

                            pathTypeList.add(pathType);
                        } break;

                        case ARRAY_N: {
                            // ARRAY_N has no toggle of its own, so it counts as selected whenever
                            // the service toggle is on.
                            boolean isChecked = toggleButton.isChecked();
                            if (!isChecked) continue;

                            Spinner spinner = view.findViewById(R.id.spnArray);
                            CheckBox cb = view.findViewById(R.id.chCoordination);

                            // The count is the label text before the space. Example: "8 T" gives
                            // 8, stored together with the coordination flag.
                            int arrayCount = NumbersUtil.convertType(int.class, spinner.getSelectedItem().toString().split(" ")[0]);
                            boolean isCoordination = cb.isChecked();

                            serviceType.setArrayCount(isCoordination, arrayCount);

                            pathTypeList.add(pathType);

                        } break;
                    }
                }
                // Replaces the saved list. A service with nothing selected gets an empty list,
                // which the Next button treats as inactive.
                serviceType.setPathTypeList(pathTypeList);

                String offsetStr = ((EditText) view.findViewById(R.id.et_auto_measure_type_offset)).getText().toString();
                String cableLossStr = ((EditText) view.findViewById(R.id.et_auto_measure_type_cableloss)).getText().toString();

                float offset = 0.f;
                float cableLoss = 0.f;
                // Each value is converted on its own; one that throws falls back to 0 without
                // affecting the other.
                try {
                    offset = NumbersUtil.convertType(float.class, offsetStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    offset = 0.f;
                }
                try {
                    cableLoss = NumbersUtil.convertType(float.class, cableLossStr);
                } catch (Exception e) {
                    e.printStackTrace();
                    cableLoss = 0.f;
                }
                // Offset and cable loss are stored on the shared constant whether or not any path
                // is selected.
                serviceType.setOffset(offset);
                serviceType.setCableLoss(cableLoss);
                // Every tagged row is included, even those with an empty path list.
                tempList.add(serviceType);
            }
        }
        return tempList;
    }
}
