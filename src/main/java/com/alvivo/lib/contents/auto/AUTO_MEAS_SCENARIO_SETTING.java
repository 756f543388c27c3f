/*
 * Builds and drives a settings screen where each measured technology gets one row with an on/off
 * button, TX and RX path toggles, offset and cable-loss fields, a photo button and, for some rows,
 * array-size and coordination controls. Data comes from the data store: an update action delivers
 * the path-key multimap and the per-key settings map. reloadToTarget turns these into a
 * de-duplicated technology list, and createItemView inflates one row per technology through
 * setItemView. Path toggles and offset edits write straight into serviceSettingMap, and
 * pictureSettingMap holds photos. The picture, FA and service maps are dispatched back as SET:PARM
 * actions on pause and on Next. Registration with the store happens in onResume and is undone in
 * onStop, so the screen listens for updates between those two callbacks.
 */
package com.alvivo.lib.contents.auto;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.common.collect.Lists;
import com.google.common.collect.Multimap;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.camerautils.DisplayUtils;
import com.alvivo.lib.camerautils.SimpleCameraUtils;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import rx.Observable;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class AUTO_MEAS_SCENARIO_SETTING extends BaseAutoMeasureFragment {
    /**
     * Holds the tech toggle buttons that the title click drives.
     */
    private List<ToggleButton> techBtn = Lists.newArrayList();

    // View component
    private LinearLayout autoScenarioSettingLayout;
    private TextView stationName;
    private TextView deviceCode;
    private TextView pathTitle;
    private TextView testType;

    /**
     * Spinner labels for the array size; onItemSelected strips the " T" suffix to get the number
     * it dispatches, e.g. "32 T" becomes 32.
     */
    private static final String[] NR_ARRAY = new String[]{"2 T", "4 T", "8 T", "32 T", "64 T"};
    private final int PATH_MAX_INDEX = 4;
    private final String TX = "TX";
    private final String RX = "RX";

    /**
     * Keys are split on "@": field 0 is the technology name and, for path keys, field 2 is the
     * path index. Only the key set is read here, never the values.
     */
    private Multimap<String, Object> serviceMultimap;
    /**
     * Maps each path key to its settings, read here as "isUse" (Boolean), "userOffset" and
     * "cableLoss" (Float). Path toggles and offset edits mutate these inner maps in place, and the
     * whole map is dispatched on pause and on Next.
     */
    private Map<String, Map<String, Object>> serviceSettingMap;
    /**
     * Technology name to its photo; only Bitmap values are drawn on the row's photo button, and
     * other value types are ignored.
     */
    private Map<String, Object> pictureSettingMap;
    /**
     * Technology to a map of FA flags; when the store has none, a CDMA entry with all four flags
     * set to true is created.
     */
    private Map<String, Map<String, Object>> faSettingMap;

    /**
     * Must be called before onCreateView: with no store, onCreateView returns the bare root, and
     * later registration and update handling return early.
     */
    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        init_registerToDataStore();
    }

    /**
     * Dispatches the current settings back to the store each time the screen pauses, so edits are
     * sent even when the user leaves without pressing Next.
     */
    @Override
    public void onPause() {
        super.onPause();
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PICTURE:SETTING", pictureSettingMap);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:FA:SETTING", faSettingMap);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SERVICE:SETTING", serviceSettingMap);
    }

    /**
     * Unregisters from the store, pairing with the registration done in onResume.
     */
    @Override
    public void onStop() {
        super.onStop();
        if(dataStore!=null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Subscribes this view to four action types, each handled in reloadToTarget.
     */
    @Override
    public void init_registerToDataStore() {
        super.init_registerToDataStore();
        if (dataStore==null)return;

        dataStore.registerView(this, "AUTO:TEMP:SCENARIO");
        dataStore.registerView(this, "AUTO:SCENARIO:SETTING:UPDATE");
        dataStore.registerView(this, "SYS:AUTO:STATION_NAME");
        dataStore.registerView(this, "SYS:AUTO:STATION_ID");
    }

    @Override
    public void reloadToTarget(final Action_F action, final Object newDispData) {
        super.reloadToTarget(action, newDispData);
        if(getActivity()==null||dataStore==null)return;

        String action_str = action.getType();
        switch (action_str) {
            case "AUTO:TEMP:SCENARIO":
                // The temporary scenario is forwarded unchanged as a settings set action.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SETTING", newDispData);
                break;
            case "AUTO:SCENARIO:SETTING:UPDATE":
                // The payload is a list whose first element is the key multimap and whose second
                // is the per-key settings map.
                serviceMultimap = (Multimap<String, Object>) ((List) newDispData).get(0);
                serviceSettingMap = (Map<String, Map<String, Object>>) ((List) newDispData).get(1);
                if(dataStore.IsStoredData("AUTO:SCENARIO:PICTURE:SETTING")){
                    pictureSettingMap = (Map<String, Object>) dataStore.GetData("AUTO:SCENARIO:PICTURE:SETTING");
                }else {
                    pictureSettingMap = new HashMap<>();
                }
                if(dataStore.IsStoredData("AUTO:SCENARIO:FA:SETTING")){
                    faSettingMap = (Map<String, Map<String, Object>>) dataStore.GetData("AUTO:SCENARIO:FA:SETTING");
                }else {
                    faSettingMap = new HashMap<>();
                    Map<String, Object> tmpMap = new HashMap<>();
                    tmpMap.put("1FA",true);
                    tmpMap.put("2FA",true);
                    tmpMap.put("EVDO",true);
                    tmpMap.put("TT",true);
                    faSettingMap.put("CDMA",tmpMap);
                }
                // Collects each distinct technology prefix in key-set order, so each technology
                // gets one row. For example, keys LTE800@…@0, LTE800@…@1 and NR5G@…@1 give
                // [LTE800, NR5G].
                final ArrayList<String> measureTypeList = new ArrayList<>();
                for(String s : serviceMultimap.keySet()){
                    String[] keySplit = s.split("@");
                    String tech = keySplit[0];
                    if(!measureTypeList.contains(tech)){
                        measureTypeList.add(tech);
                    }
                }

                if (getActivity() != null) {
                    getActivity().runOnUiThread(() -> {
                        // setItemView appends to the list, so it is emptied before rows are
                        // rebuilt. Otherwise it would keep buttons from earlier builds.
                        techBtn.clear();
                        createItemView(mRootView, measureTypeList);
                    });
                    // Clicking the test-type title turns every checked technology in techBtn off;
                    // only if none was checked does it turn all of them on. performClick toggles
                    // each button and runs its row listener, so the path toggles follow. NR5G and
                    // Ref10MHz rows are never added to techBtn, so they are not affected.
                    testType.setOnClickListener(v-> {
                                boolean isAllOff = true;
                                for(ToggleButton techBtn : techBtn){
                                    if(techBtn.isChecked()) {
                                        techBtn.performClick();
                                        isAllOff = false;
                                    }
                                }
                                if(isAllOff){
                                    for(ToggleButton techBtn : techBtn)
                                        techBtn.performClick();
                                }
                            }
                    );
                }
                break;
            // A null station name or id leaves the current text unchanged.
            case "SYS:AUTO:STATION_NAME":
                String sName = (String) newDispData;
                if(sName!=null)
                    this.getActivity().runOnUiThread(() -> stationName.setText(sName));
                break;
            case "SYS:AUTO:STATION_ID":
                String sid = (String) newDispData;
                if(sid!=null)
                    this.getActivity().runOnUiThread(() -> deviceCode.setText(sid));
                break;
        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_auto_measure_type;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a store the views are neither looked up nor wired, so the layout is shown
        // exactly as inflated.
        if(dataStore==null)return mRootView;

        init_view(mRootView);
        setAutoTestView(mRootView, 2);
        return mRootView;
    }

    @Override
    public void init_view(View rootView) {
        // The button bar and the title are found first because the base setup and the test-type
        // label are looked up inside them, not in the root.
        View buttonView =  rootView.findViewById(R.id.content_base_auto_measure_button);
        View titleView =  rootView.findViewById(R.id.content_auto_measure_type_title);

        super.init_view(buttonView); // set base Layout
        // imm is used by the offset fields to hide the keyboard, so init_view must run before any
        // row is built.
        imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
        autoScenarioSettingLayout =  rootView.findViewById(R.id.ll_auto_scenario_setting);
        stationName =  rootView.findViewById(R.id.tv_station_name_value);
        deviceCode =  rootView.findViewById(R.id.tv_device_code_value);
        testType =  titleView.findViewById(R.id.tv_test_type);
        pathTitle  = rootView.findViewById(R.id.tv_auto_measure_type_path);

        btnLeft.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_back)); // Back
        btnLeft.setEnabled(true);
        btnRight1.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_next)); // Next
        btnRight1.setTextColor(Color.WHITE);
        btnRight1.setEnabled(true);
        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit)); // Exit

        btnLeft.setOnClickListener(mBackClickListener);
        btnRight1.setOnClickListener(mNextClickListener);
        btnRight2.setOnClickListener(mExitClickListener);

        // The test type defaults to the station index when the store has none, and it is converted
        // to int before its label is looked up.
        int type = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex())); // init station
        testType.setText(ParameterDefineSettingCSA.TEST_TYPE.GetAutoTestType(type));
    }

    /**
     * Back selects the station-search measurement type and then swaps its fragment in.
     */
    private  View.OnClickListener mBackClickListener = view -> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_STATION_SEARCH);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_STATION_SEARCH.class);
    };

    private  View.OnClickListener mNextClickListener = view -> {
        // The three setting maps are dispatched before any navigation action.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SERVICE:SETTING", serviceSettingMap);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:FA:SETTING",faSettingMap);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PICTURE:SETTING", pictureSettingMap);

        // Finds the first setting key containing "5GNR"; keyNR stays empty when there is none.
        String keyNR = "";
        for(String keys : serviceSettingMap.keySet()){
            if(keys.contains("5GNR")){
                keyNR = keys;
                break;
            }
        }
        // If no setting key contains "5GNR", the clock dialog is skipped and navigation
        // follows directly.
        // check enable 5GNR clock setting, is use == true -> open clock settings dialog
        if(!keyNR.equals("") && (boolean) serviceSettingMap.get(keyNR).get("isUse")){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:AUTO:REF_CLOCK:SHOW", true);
        }else{
            // For the individual test type, it goes to the individual screen and, after a 1000 ms
            // delay on the Timer's background thread, dispatches SCENARIO:SET false. Any other
            // type goes to the start screen and dispatches true at once.
            int type = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex()));
            if(type == ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.toIndex()){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_INDIVIDUAL);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_INDIVIDUAL.class);
                new Timer().schedule(new TimerTask(){
                    @Override
                    public void run() {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET", false);
                    }
                }, 1000);

            }else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_START);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_START.class);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET", true);
            }
        }

    };

    /**
     * Exit dispatches the main-menu hide action with false, then switches to the result screen.
     */
    private   View.OnClickListener mExitClickListener = view -> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_RESULT);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_RESULT.class);
    };

    /**
     * Wraps one row in a full-width, wrap-content LinearLayout with weight 0, adds it to the
     * container and returns the wrapper for the caller to fill.
     */
    private ViewGroup createItemViewLayout(Context context, ViewGroup itemViewLayout) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, (float) 0.0);
        layout.setLayoutParams(lParams);
        itemViewLayout.addView(layout);
        return layout;
    }

    private void createItemView(View rootView, ArrayList<String> typeList) {
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        LinearLayout itemViewLayout = rootView.findViewById(R.id.layout_auto_measure_type_itemView);
        // Old rows are removed first, so a repeated update does not stack a second copy of every
        // row.
        itemViewLayout.removeAllViews();

        // Each suffix is appended only if the title does not already contain it, so repeated
        // rebuilds keep one copy. For example, a list with WCDMA and LTE800 turns a title T into
        // "T / WCDMA Path / LTE Path".
        if(typeList.contains("WCDMA"))
            if(!pathTitle.getText().toString().contains("WCDMA"))
                pathTitle.setText(pathTitle.getText().toString() + " / WCDMA Path");
        if(typeList.contains(ServiceName.LTE800.toName())
                || typeList.contains(ServiceName.LTE1800.toName())
                || typeList.contains(ServiceName.LTE2100.toName())
                || typeList.contains(ServiceName.LTE2600D.toName())
                || typeList.contains(ServiceName.LTE2600E.toName()))
            if(!pathTitle.getText().toString().contains("LTE"))
                pathTitle.setText(pathTitle.getText().toString() + " / LTE Path");

        for (int i = 0; i < typeList.size(); i++) {
            ViewGroup layout = createItemViewLayout(getActivity(), itemViewLayout);
            // The row is inflated with the wrapper as its layout parent but not attached; it is
            // filled by setItemView before it is added.
            LinearLayout itemLayout = (LinearLayout) mInflater.inflate(R.layout.content_auto_measure_type_item, layout, false);
            setItemView(itemLayout, typeList.get(i));
            layout.addView(itemLayout);
        }
    }

    /**
     * Fills one inflated row for tech. It wires the array spinner and coordination box, restores
     * the photo, sets the tech button from the isUse flags, and binds the offset fields and path
     * toggles to the tech's keys. Finally it applies per-tech colour and visibility.
     */
    private void setItemView(ViewGroup parentView, String tech) {
        ToggleButton measureType = parentView.findViewById(R.id.tb_auto_measure_type);
        Button searchImage = parentView.findViewById(R.id.img_auto_measure_type);
        EditText userOffset = parentView.findViewById(R.id.et_auto_measure_type_offset);
        EditText cableLoss = parentView.findViewById(R.id.et_auto_measure_type_cableloss);
        ToggleButton[] tBtnTxPath = {parentView.findViewById(R.id.tb_auto_measure_tx_a), parentView.findViewById(R.id.tb_auto_measure_tx_b),
                parentView.findViewById(R.id.tb_auto_measure_tx_c), parentView.findViewById(R.id.tb_auto_measure_tx_d)};
        ToggleButton[] tBtnRxPath = {parentView.findViewById(R.id.tb_auto_measure_rx_a), parentView.findViewById(R.id.tb_auto_measure_rx_b),
                parentView.findViewById(R.id.tb_auto_measure_rx_c), parentView.findViewById(R.id.tb_auto_measure_rx_d)};
        ToggleButton[] tBtnFa = {parentView.findViewById(R.id.tb_auto_measure_fa_total), parentView.findViewById(R.id.tb_auto_measure_fa_1fa), parentView.findViewById(R.id.tb_auto_measure_fa_2fa),parentView.findViewById(R.id.tb_auto_measure_fa_evdo)};
        LinearLayout lySpinner = (LinearLayout) parentView.findViewById(R.id.ly_spnArray);
        Spinner spArrayNR = (Spinner) parentView.findViewById(R.id.spnArray);
        ArrayAdapter<String> spinnerAdapter = new ArrayAdapter<String>(getActivity(), R.layout.path_type_spinner_item, NR_ARRAY);
        spinnerAdapter.setDropDownViewResource(R.layout.path_type_spinner_dropdown_item);
        spArrayNR.setAdapter(spinnerAdapter);
        spArrayNR.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // 32 is kept if the label does not parse; e.g. "8 T" becomes "8" and dispatches 8.
                int array = 32;
                try {
                    array = Integer.parseInt(parent.getSelectedItem().toString().replaceAll(" T", ""));
                }catch (Exception e){
                    e.printStackTrace();
                }
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:ARRAY", array);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        CheckBox chCoordination = (CheckBox) parentView.findViewById(R.id.chCoordination);
        // Coordination defaults to checked when the store holds no value; each change is
        // dispatched at once.
        boolean isCoordination = (boolean) dataStore.GetData("SYS:AUTO:COORDINATION", true);
        chCoordination.setChecked(isCoordination);
        chCoordination.setOnCheckedChangeListener((buttonView, isChecked) -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:AUTO:COORDINATION", isChecked);
        });

        // The tags use the same flag names as the default CDMA FA map.
        tBtnFa[0].setTag("TT");
        tBtnFa[1].setTag("1FA");
        tBtnFa[2].setTag("2FA");
        tBtnFa[3].setTag("EVDO");

        LinearLayout llCdmaFA = parentView.findViewById(R.id.ll_path_cdma_fa);
        // The CDMA FA block is hidden when the row is built.
        llCdmaFA.setVisibility(View.GONE);

        // The tech name is stored as the button tag, so the shared photo listener knows which row
        // took the picture.
        searchImage.setTag(tech);
        searchImage.setOnClickListener(mSearchImageClickListener);
        if(pictureSettingMap.containsKey(tech)){
            // A stored photo gets a 2-pixel border; colour -1 is the ARGB int for opaque white,
            // the same value as Color.WHITE.
            if(pictureSettingMap.get(tech) instanceof Bitmap)
                SetButtonImage(getActivity(),searchImage,AddBorderToBitmap((Bitmap)pictureSettingMap.get(tech),2,-1));
        }

        String techRename = serviceRename(tech);
        measureType.setText(techRename);
        measureType.setTextOn(techRename);
        measureType.setTextOff(techRename);

        // serviceSettingMap, set measureType button and tbPath button
        boolean isAllOf = true;
        // The tech button starts checked if any key containing the tech name has isUse true. For
        // CDMA, keys containing WCDMA are skipped because "WCDMA" contains "CDMA" as a substring.
        for(String keys : serviceSettingMap.keySet()){ // check all of tech isOff
            if(tech.equals("CDMA"))
                if(keys.contains("WCDMA"))
                    continue;
            if(keys.contains(tech)){
                if((boolean)serviceSettingMap.get(keys).get("isUse")){
                    isAllOf = false;
                    break;
                }
            }
        }
        if(isAllOf){
            measureType.setChecked(false);
        }else {
            measureType.setChecked(true);
        }

        serviceMultimap.keySet().iterator();
        // Keeps only keys whose first "@" field equals tech exactly, unlike the substring match
        // above. With no such key the row returns early, keeping its default toggles, with no
        // listeners on the tech button or paths.
        Iterator<String> itr = serviceMultimap.keySet().iterator();
        List<String> keyList = new ArrayList<>();
        while (itr.hasNext()) {
            String key = itr.next();
            if(tech.equals(key.split("@")[0]))
                keyList.add(key);
        }
        if(keyList.size()==0)return;
        // The fields show the first key's values with two decimals, e.g. 1.5 shows as "1.50". The
        // text watchers are attached only afterwards, so these setText calls write nothing back.
        userOffset.setText(String.format("%.2f",(float)serviceSettingMap.get(keyList.get(0)).get("userOffset")));
        cableLoss.setText(String.format("%.2f",(float)serviceSettingMap.get(keyList.get(0)).get("cableLoss")));
        settingOffsetEditText(userOffset, keyList, false);
        settingOffsetEditText(cableLoss, keyList, true);

        // By the time this listener runs, the click has already toggled measureType, so isChecked
        // gives the new state.
        measureType.setOnClickListener(v-> {
            settingNR5G_ItemState(spArrayNR, chCoordination, measureType.isChecked());
            // isAllOff ends up true when at least one TX or RX path is checked; the break leaves
            // only the inner loop.
            boolean isAllOff = false;
            List BtnList = Lists.newArrayList(tBtnTxPath, tBtnRxPath);
            for (int i = 0; i < BtnList.size(); i++) {
                for (ToggleButton aTBtnTxPath : (ToggleButton[]) BtnList.get(i)) {
                    if (aTBtnTxPath.isChecked()) {
                        isAllOff = true;
                        break;
                    }
                }
            }
            // If any path was on, every checked path is clicked off; otherwise every unchecked one
            // is clicked on. Each click runs that path's own listener, which updates isUse and the
            // tech state. On a CDMA row the FA buttons are switched the same way.
            for (int i = 0; i < BtnList.size(); i++) {
                if (isAllOff) {
                    for (ToggleButton aTBtnTxPath : (ToggleButton[]) BtnList.get(i)) {
                        if (aTBtnTxPath.isChecked())
                            aTBtnTxPath.performClick();
                        if(measureType.getText().toString().equals("CDMA")) {
                            for (ToggleButton aTBtnFa : tBtnFa) {
                                if (aTBtnFa.isChecked())
                                    aTBtnFa.performClick();
                            }
                        }
                    }
                } else {
                    for (ToggleButton aTBtnTxPath : (ToggleButton[]) BtnList.get(i)) {
                        if (!aTBtnTxPath.isChecked())
                            aTBtnTxPath.performClick();
                        if(measureType.getText().toString().equals("CDMA")) {
                            for (ToggleButton aTBtnFa : tBtnFa) {
                                if (!aTBtnFa.isChecked())
                                    aTBtnFa.performClick();
                            }
                        }
                    }
                }
            }
            } // end listener
        );

        // The 10 MHz reference row uses a single path button, TX A, relabelled TX and bound to the
        // first key of the tech.
        if(tech.equals(ServiceName.Ref10MHz.toName())){
            measureType.setTextColor(getResources().getColor(R.color.measure_type_clk));
            tBtnTxPath[0].setVisibility(View.VISIBLE);
            tBtnTxPath[0].setText(TX);
            tBtnTxPath[0].setTextOn(TX);
            tBtnTxPath[0].setTextOff(TX);
            settingPathToggleBtn(keyList.get(0), measureType, tBtnTxPath[0],tBtnFa);
        }else {
            for (int i = 0; i < keyList.size(); i++) {
                // Field 2 of the key picks the button, so it must be 0 to 3 for the four-button
                // arrays. Keys containing TX bind a TX button, and keys containing RX bind an RX
                // button.
                int pathIdx = Integer.parseInt(keyList.get(i).split("@")[2]);
                String key = keyList.get(i);
                if (keyList.get(i).contains(TX)) {
                    settingPathToggleBtn(key, measureType, tBtnTxPath[pathIdx],tBtnFa);
                } else if(keyList.get(i).contains(RX)){
                    settingPathToggleBtn(key, measureType, tBtnRxPath[pathIdx],tBtnFa);
                }
            }

            if(tech.equals(ServiceName.NR5G.toName())){
                measureType.setTextColor(getResources().getColor(R.color.measure_type_nr5g));
                lySpinner.setVisibility(View.VISIBLE);
                spArrayNR.setVisibility(View.VISIBLE);
                chCoordination.setVisibility(View.VISIBLE);
                // TX A stays hidden for NR5G. The spinner and box start enabled only when some
                // NR5G key is in use.
                tBtnTxPath[0].setVisibility(View.GONE); // TX_A Path Disable
                // set item enable state by isChecked value
                settingNR5G_ItemState(spArrayNR, chCoordination, !isAllOf);
                // Returning here keeps NR5G out of techBtn, as the Ref10MHz branch also does.
                return;
            } else if(tech.equals(ServiceName.WCDMA.toName())){
                measureType.setTextColor(getResources().getColor(R.color.measure_type_wcdma));
            } else if (tech.equals(ServiceName.LTE800.toName())) {
                measureType.setTextColor(getResources().getColor(R.color.measure_type_lte));
            } else if (tech.equals(ServiceName.LTE1800.toName())) {
                measureType.setTextColor(getResources().getColor(R.color.measure_type_lte));
            } else if (tech.equals(ServiceName.LTE2100.toName())) {
                measureType.setTextColor(getResources().getColor(R.color.measure_type_lte));
            } else if (tech.equals(ServiceName.LTE2600D.toName())) {
                measureType.setTextColor(getResources().getColor(R.color.measure_type_lte));
            } else if (tech.equals(ServiceName.LTE2600E.toName())) {
                measureType.setTextColor(getResources().getColor(R.color.measure_type_lte));
            }
            // Only rows that reach this point are toggled by the title click.
            techBtn.add(measureType);
        }
    }

    /**
     * Copies the field's number into the target entry of every key in keyList. Empty text restores
     * the first key's stored value; that setText fires the watcher again, which then parses it and
     * writes it back to all keys. Text that is not a float, such as "-" or ".", leaves the map as
     * it is.
     */
    private void setTxRxOffsetByKeyList(EditText offsetView, List keyList, boolean isCableLoss){
        String target;
        if(isCableLoss)target = "cableLoss";
        else target = "userOffset";

        if(offsetView.getText().toString().equals("")){
            // Locale.US keeps a dot as the decimal separator, so Float.parseFloat can read the
            // restored text back.
            offsetView.setText(String.format(Locale.US, "%.2f",(float)serviceSettingMap.get(keyList.get(0)).get(target)));
            return;
        }
        float value;
        try {
            value = Float.parseFloat(offsetView.getText().toString());
        } catch (NumberFormatException e) {
            return;
        }
        for(int i=0; i< keyList.size(); i++) {
            serviceSettingMap.get(keyList.get(i)).put(target, value);
        }
    }

    /**
     * Starts the button checked and recolours it on each click; no settings map is touched.
     */
    private void settingFAToggleBtn(ToggleButton toggleBtn, String key){
        View.OnClickListener mToggleBtnClickListener = v-> {
            if (toggleBtn.isChecked()) {
                toggleBtn.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
            } else {
                toggleBtn.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
            }
        };

        toggleBtn.setChecked(true);
        toggleBtn.setOnClickListener(mToggleBtnClickListener);
    }

    /**
     * Rebuilds the array spinner with enabled or disabled item layouts and restyles the
     * coordination box. A state of true uses the on colour, and false uses grey.
     */
    private void settingNR5G_ItemState(Spinner spinnerItem, CheckBox cbItem, boolean state){
        // set item background and text color
        int spinnerItemId;
        if(state)spinnerItemId = R.layout.path_type_spinner_item;
        else spinnerItemId = R.layout.path_type_spinner_item_disable;

        int spinnerDropDownItemId;
        if(state)spinnerDropDownItemId = R.layout.path_type_spinner_dropdown_item;
        else spinnerDropDownItemId = R.layout.path_type_spinner_dropdown_item_disable;

        int spinnerBgId;
        if(state)spinnerBgId = R.drawable.bg_auto_measure_type_spinner_background_on;
        else spinnerBgId = R.drawable.bg_auto_measure_type_spinner_background_off;

        int cbTxtColor;
        if(state)cbTxtColor = getActivity().getResources().getColor(R.color.measure_type_path_on);
        else cbTxtColor = Color.GRAY;

        ArrayAdapter<String> spnAdapter = new ArrayAdapter<String>(getActivity(), spinnerItemId, NR_ARRAY);
        spnAdapter.setDropDownViewResource(spinnerDropDownItemId);

        // The stored array size is selected again on the new adapter below.
        spinnerItem.setAdapter(spnAdapter);

        int array = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:AUTO:ARRAY", 32));
        String arrayString = String.format("%d", array);
        // Picks the first label containing the number, with index 3 ("32 T") if none does. For
        // example, 32 matches "32 T", and 4 matches "4 T" at index 1 before "64 T" is reached.
        int selectedIndex=3;
        for(int i=0; i< NR_ARRAY.length; i++){
            if(NR_ARRAY[i].contains(arrayString)){
                selectedIndex = i;
                break;
            }
        }
        spinnerItem.setSelection(selectedIndex);
        spinnerItem.setBackground(getActivity().getResources().getDrawable(spinnerBgId));
        cbItem.setTextColor(cbTxtColor);
        int tintColor;
        if(state)tintColor = getActivity().getResources().getColor(R.color.measure_type_path_on);
        else tintColor = Color.GRAY;

        // Checked and unchecked states get the same tint, so the box colour shows only whether the
        // row is enabled.
        ColorStateList colorStateList = new ColorStateList(
                new int[][]{
                        new int[]{-android.R.attr.state_checked}, // off
                        new int[]{android.R.attr.state_checked}  // on
                }, new int[]{
                tintColor, tintColor
        });
        cbItem.setButtonTintList(colorStateList);
    }
    /**
     * Binds one path button to its key. The initial check state comes from the key's isUse flag,
     * or true when the key is absent. Each click writes the new state back and recomputes the tech
     * button.
     */
    private void settingPathToggleBtn(String key, ToggleButton toggleBtnTech, ToggleButton toggleBtnPath, ToggleButton []toggleBtnFA){
        View.OnClickListener mToggleBtnClickListener = v-> {
            serviceSettingMap.get(key).put("isUse", toggleBtnPath.isChecked());
            if (toggleBtnPath.isChecked()) {
                toggleBtnPath.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
            } else {
                toggleBtnPath.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
            }
            if(toggleBtnTech.getText().toString().equals("CDMA")) {
                boolean isAllOff = true;
                // if all CDMA paths off -> then 1FA, 2FA, TT, EV-DO off and disabled
                // otherwise -> FA btns enabled
                for (String keys : serviceSettingMap.keySet()) { // check all of tech isOff
                    if (keys.contains("WCDMA"))
                        continue;
                    if (keys.contains("CDMA")) {
                        if ((boolean) serviceSettingMap.get(keys).get("isUse")) {
                            isAllOff = false;
                            break;
                        }
                    }
                }
                if (isAllOff) {
                    for(ToggleButton aTBtnFA : toggleBtnFA) {
                        if (aTBtnFA.isChecked())
                            aTBtnFA.performClick();
                        aTBtnFA.setEnabled(false);
                    }
                } else {
                    for(ToggleButton aTBtnFA : toggleBtnFA) {
                        aTBtnFA.setEnabled(true);
                    }
                }
                // if all FA btn off and path btn on -> then all FA btn on
                isAllOff = true;
                for(ToggleButton aTBtnFA : toggleBtnFA) {
                    if (aTBtnFA.isChecked()) {
                        isAllOff = false;
                        break;
                    }
                }

                if (isAllOff && toggleBtnPath.isChecked()) {
                    for(ToggleButton aTBtnFA : toggleBtnFA) {
                        aTBtnFA.performClick();
                    }
                }
            }

            // check all path isOff
            boolean isAllOff = true;
            for(String keys : serviceSettingMap.keySet()){ // check all of tech isOff
                // The tech is taken from this button's key on every pass, not from the key being
                // scanned.
                String tech = key.split("@")[0];
                if(tech.equals("CDMA"))
                    if(keys.contains("WCDMA"))
                        continue;
                if(keys.contains(tech)){
                    if((boolean)serviceSettingMap.get(keys).get("isUse")){
                        isAllOff = false;
                        break;
                    }
                }
            }
            // setChecked does not fire the tech button's click listener, so updating it here does
            // not cascade back into the paths.
            if(isAllOff){
                toggleBtnTech.setChecked(false);
            }else {
                toggleBtnTech.setChecked(true);
            }
        }; // end listener

        // The default is checked, overridden by the stored flag only if the key exists.
        toggleBtnPath.setChecked(true);
        if(serviceSettingMap.containsKey(key))toggleBtnPath.setChecked((boolean)serviceSettingMap.get(key).get("isUse"));
        if(toggleBtnPath.isChecked()){
            toggleBtnPath.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
        }else {
            toggleBtnPath.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
        }
        toggleBtnPath.setVisibility(View.VISIBLE);
        toggleBtnPath.setOnClickListener(mToggleBtnClickListener);
    } // end fn

    InputMethodManager imm;
    /**
     * Attaches write-back, select-on-touch and close-on-Done behaviour to an offset field.
     */
    private void settingOffsetEditText(EditText editText, List keyList, boolean isCableLoss){
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, even a partial one, is written to all keys as soon as it parses.
                setTxRxOffsetByKeyList(editText, keyList, isCableLoss);
            }
        });
        editText.setOnTouchListener( (v,event)-> {
            if(event.getAction()==MotionEvent.ACTION_DOWN) {
                editText.selectAll();
            }
                // Returning false lets normal touch handling place focus and the cursor after the
                // text is selected.
                return false;
        });
        editText.setOnEditorActionListener( (v,actionId,event) -> {
            // Either a hardware Enter key or the IME Done action hides the keyboard and drops
            // focus; returning false still lets the default editor action run.
            if ( (event != null && (event.getKeyCode() == KeyEvent.KEYCODE_ENTER) ) || (actionId == EditorInfo.IME_ACTION_DONE )) {
                imm.hideSoftInputFromWindow(editText.getWindowToken(), 0);
                editText.clearFocus();
            } return false;
        });
    }

    private View.OnClickListener mSearchImageClickListener = (View v)-> {
        // The row's tech name is read from the tag when the photo button is pressed.
        Object tag = v.getTag();
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:SYS:AUTO:CAMERA:SHOW", (Action1<Bitmap>) (bitmap)->{
            // The captured photo is resized with a 96 dp target before encoding; the same resized
            // image is stored and shown.
            Bitmap image = SimpleCameraUtils.ResizeBitmapImageFn(bitmap, DisplayUtils.dpToPx(96.0f));
            BitmapToHexStringObsl(image,s-> {
                // The hex-encoded JPEG is dispatched as a [tech, hex] list.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SERVICE:PICTURE:SET", Lists.newArrayList(tag, s));

                // The callback runs on a worker thread, so the map and button updates are posted
                // to the UI thread.
                this.getActivity().runOnUiThread( () -> {
                    pictureSettingMap.put(tag.toString(), image);
                    // A new photo gets a white 2-pixel border, like a photo restored when the row
                    // is built.
                    SetButtonImage(getActivity(), (Button) v, AddBorderToBitmap(image, 2, Color.WHITE));
                });
            });
        });
    };

    /**
     * Runs the JPEG encoding and hex conversion on a new thread and calls onNextAction there, so
     * callers must post any view work to the UI thread.
     */
    public void BitmapToHexStringObsl(Bitmap bitmap, Action1<String> onNextAction){
        Observable.just(bitmap).observeOn(Schedulers.newThread()).subscribeOn(Schedulers.newThread())
                .map((rawBitmap) -> bitmapToByteArray(rawBitmap))
                .map(bytes-> ByteOrderUtil.byteArrayToHexStringEx(bytes))
                .subscribe(onNextAction);
    }
    public byte[] bitmapToByteArray( Bitmap bitmap ) {
        ByteArrayOutputStream stream = new ByteArrayOutputStream() ;
        // Encodes as JPEG at quality 50 into memory; the stream needs no close since it only holds
        // a byte array.
        bitmap.compress( Bitmap.CompressFormat.JPEG, 50, stream) ;
        byte[] byteArray = stream.toByteArray() ;
        return byteArray ;
    }

    /**
     * Shows the bitmap as the button background and turns the button text green.
     */
    public void SetButtonImage(Context context, Button imgButton, Bitmap bitmap){
        BitmapDrawable bitmapDrawable = new BitmapDrawable(context.getResources(), bitmap);
        imgButton.setBackground(bitmapDrawable);
        imgButton.setTextColor(Color.GREEN);
    }

    public static Bitmap AddBorderToBitmap(Bitmap srcBitmap, int borderWidth, int borderColor)
    {
        // The output is larger by the border width on each side: a 96×72 source with border 2
        // gives 100×76.
        Bitmap dstBitmap = Bitmap.createBitmap( srcBitmap.getWidth() + borderWidth * 2, srcBitmap.getHeight() + borderWidth * 2, Bitmap.Config.ARGB_8888 );

        Canvas canvas = new Canvas( dstBitmap );
        Paint paint = new Paint();
        paint.setColor( borderColor );
        paint.setStyle( Paint.Style.STROKE );
        paint.setStrokeWidth( borderWidth );
        paint.setAntiAlias( true );

        // The stroke is centred on the rectangle edges, so an inset of half the width keeps it
        // inside the canvas. For width 2 the rectangle runs from 1,1 to 99,75, and the stroke
        // covers pixels 0 to 2 on each edge.
        Rect rect = new Rect( borderWidth / 2, borderWidth / 2, canvas.getWidth() - borderWidth / 2, canvas.getHeight() - borderWidth / 2 );
        canvas.drawRect( rect, paint );
        // The source is drawn offset by the border width, so it sits just inside the stroke.
        canvas.drawBitmap( srcBitmap, borderWidth, borderWidth, null );

        return dstBitmap;
    }
}
