/*
 * Lets the user pick, for each radio technology, which measurements an automatic test scenario
 * runs, shown as a grid with one row per technology and one column per measurement. Data comes
 * from the data store: an update carries a multimap whose keys name the technologies and a
 * per-technology map of measurement keys to Boolean flags. The rows and column headers are rebuilt
 * from these on the UI thread. Clicks on a cell, a column header or the all button flip those
 * flags in serviceParameterMap and recolor the views. The map is sent back to the store on pause
 * and from the back and next buttons.
 */
package com.alvivo.lib.contents.auto;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Multimap;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

/**
 * Each toggle's on/off state lives only in its text color: every click handler compares
 * getCurrentTextColor with measure_type_path_on to learn the state before the click. Any code that
 * recolors a cell, header or the all button therefore changes what the next click does.
 */
public class AUTO_MEAS_INDIVIDUAL extends BaseAutoMeasureFragment {

    private LinearLayout individualTestLayout;

    private TextView stationName;
    private TextView deviceCode;

    /**
     * Technologies shown as rows, in the order they were first seen; it is kept across updates and
     * trimmed by retainAll.
     */
    private ArrayList<String> measureTypeList = new ArrayList<String>();
    private List<String> keyList = new ArrayList<>();
    /**
     * Scratch value shared by all click handlers: true when the clicked view was on before the
     * click, so !itemState is the flag written to the map.
     */
    boolean itemState = true;
    /**
     * Keys are split on '@' and the part before it is taken as the technology; only the key set is
     * read.
     */
    private Multimap<String, Object> serviceMultimap;
    /**
     * Technology to (measurement key to Boolean selected) map; this is the object that is edited
     * in place and dispatched back to the store.
     */
    private Map<String, Map<String, Object>> serviceParameterMap;
    /**
     * Technology to its nine row cells, in the same column order as titles; the header and all
     * handlers walk it to recolor or inspect whole columns.
     */
    private Map<String, TextView[]> itemViewMap = new HashMap<>();

    private TextView[] titles;
    private TextView all;

    /**
     * Sends the edited selection, switches the measurement type and fragment to scenario setting,
     * then re-sends the stored temp scenario. A new Timer fires that dispatch once, 500 ms later,
     * on the Timer's own thread.
     */
    private final View.OnClickListener mBackClickListener = view -> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PARAMETER:SETTING", serviceParameterMap);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class);
        Timer t = new Timer();
        t.schedule(new TimerTask() {
            @Override
            public void run() {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:TEMP:SCENARIO", dataStore.GetData("AUTO:TEMP:SCENARIO"));
            }
        }, 500);
    };


    /**
     * Saves the selection before moving on to the start screen, then marks the scenario as set.
     */
    private final View.OnClickListener mNextClickListener = view -> {
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PARAMETER:SETTING", serviceParameterMap);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_START);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_START.class);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET", true);

    };


    /**
     * Unlike back and next, this does not dispatch serviceParameterMap itself; onPause still sends
     * it when the fragment pauses. A false argument to the HIDE:MAIN:MENU action accompanies the
     * switch to the result screen.
     */
    private final View.OnClickListener mExitClickListener = view -> {

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_RESULT);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_RESULT.class);
    };


    @Override
    public void setDataStore( Store_F dstore)
    {
        dataStore = dstore;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {

        super.onViewCreated(view, savedInstanceState);
    }


    @Override
    public void onResume() {
        super.onResume();

        // Registration happens on every resume and is undone in onStop, so updates are received
        // only while the fragment is started.
        init_registerToDataStore();
    }

    @Override
    public void onPause() {
        super.onPause();

        // serviceParameterMap stays null until the first INDIVIDUAL:UPDATE has arrived, so a pause
        // before that dispatches null.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PARAMETER:SETTING", serviceParameterMap);
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void onDestroy ()
    {
        super.onDestroy();
    }

    @Override
    public void init_registerToDataStore(){
        super.init_registerToDataStore();
        if(dataStore == null)
            return;

        dataStore.registerView(this, "AUTO:TEMP:SCENARIO");
        dataStore.registerView(this, "AUTO:SCENARIO:INDIVIDUAL:UPDATE");
        dataStore.registerView(this, "SYS:AUTO:STATION_NAME");
        dataStore.registerView(this, "SYS:AUTO:STATION_ID");
    }

    /**
     * Handles store notifications for the four keys registered above. The UI changes are posted
     * with runOnUiThread, and the update is ignored when the fragment is detached or has no store.
     */
    @Override
    public void reloadToTarget ( Action_F action, Object newDispData)
    {
        super.reloadToTarget(action, newDispData);

        if (getActivity() == null || dataStore == null)
            return;

        String sname, sid;

        String actionStr = action.getType();
        switch (actionStr)
        {
            case "AUTO:TEMP:SCENARIO":
                // The temp scenario is not shown directly; it is forwarded under the
                // individual-scenario parameter key.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:INDIVIDUAL", newDispData);
                break;
            case "AUTO:SCENARIO:INDIVIDUAL:UPDATE":
                // The payload must be a List with the multimap at index 0 and the parameter map at
                // index 1; any other shape fails the casts.
                serviceMultimap = (Multimap<String, Object>) ((List)newDispData).get(0);
                serviceParameterMap = (Map<String, Map<String, Object>>) ((List)newDispData).get(1);

                // Example: rows [LTE800, WCDMA], new map keys {WCDMA, 5GNR}, multimap keys
                // "WCDMA@a" and "5GNR@b". retainAll leaves [WCDMA], the loop appends 5GNR, and the
                // result is [WCDMA, 5GNR] with keyList [5GNR].
                Iterator<String> iterator = serviceMultimap.keySet().iterator();
                keyList.clear();
                measureTypeList.retainAll(serviceParameterMap.keySet());
                while (iterator.hasNext()){
                    String key = iterator.next();
                    // A key without '@' yields a one-element array, so the whole key is taken as
                    // the technology.
                    String[] keySplit = key.split("@");

                    final String tech = keySplit[0];

                    // A technology is listed only if the parameter map has it. This is why
                    // serviceParameterMap.get(tech) is never null for listed technologies later
                    // on. measureTypeList keeps earlier technologies the map still has, so rows
                    // build up across updates while keyList holds only the newly added ones.
                    if(!measureTypeList.contains(tech) && serviceParameterMap.containsKey(tech)) {
                        measureTypeList.add(tech);
                        keyList.add(tech);
                    }
                }

                if(getActivity() != null) {
                    // The UI runnable and the click listeners it installs all capture this copy,
                    // so a later update that changes measureTypeList cannot alter the list they
                    // iterate.
                    final ArrayList<String> typeList = new ArrayList<>(measureTypeList);
                    getActivity().runOnUiThread(() -> {
                        // Rows must be built first: setTitleItemView installs header and all
                        // handlers that walk itemViewMap, which setItemView fills while the rows
                        // are created.
                        createItemView(mRootView, typeList);
                        setTitleItemView(mRootView, typeList);
                    });
                }
                break;
            case "SYS:AUTO:STATION_NAME":
                // A null name or id leaves the current text unchanged.
                sname = (String) newDispData;
                if(sname != null) {
                    getActivity().runOnUiThread(() -> stationName.setText(sname));
                }
                break;
            case "SYS:AUTO:STATION_ID":
                sid = (String) newDispData;
                if(sid != null) {
                    getActivity().runOnUiThread(() -> deviceCode.setText(sid));
                }
                break;

        }
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_auto_individual_test;
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(dataStore == null)
            return mRootView;

        init_view(mRootView);
        setAutoTestView(mRootView, 3);
        return mRootView;
    }

    @Override
    public void init_view(View rootView) {
        View buttonView = rootView.findViewById(R.id.content_base_auto_measure_button);
        super.init_view(buttonView);

        individualTestLayout = (LinearLayout) rootView.findViewById(R.id.ll_auto_individual_test);

        stationName = (TextView) rootView.findViewById(R.id.tv_station_name_value);
        deviceCode = (TextView) rootView.findViewById(R.id.tv_device_code_value);

        all = (TextView) rootView.findViewById(R.id.tv_auto_individual_test_all);

        btnLeft.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_back));
        btnRight1.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_next));
        btnRight1.setEnabled(true);
        btnRight1.setTextColor(Color.WHITE);
        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit));

        btnLeft.setOnClickListener(mBackClickListener);
        btnRight1.setOnClickListener(mNextClickListener);
        btnRight2.setOnClickListener(mExitClickListener);


        // The header order must match the cell order in setItemView, because one index is used for
        // a header, its column of cells and TYPE_MEAS.toValueByIndex.
        View titleView = mRootView.findViewById(R.id.content_auto_individual_test_title);
        titles = new TextView[]{
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_chp_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_obw_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_aclr_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_sem_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_se_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_hd_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_evm_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_cdp_title),
                (TextView) titleView.findViewById(R.id.tv_auto_individual_test_tae_title)
        };

        // Everything starts off; setItemView turns on the all button and each header that has at
        // least one selected cell once rows arrive.
        setAllBtnState(false);
        for (int i = 0 ; i < titles.length; i++) {
            setTitleState(i, false);
        }
    }

    /**
     * Wraps each technology row in a full-width LinearLayout of fixed dimension height with zero
     * weight, appended to the given parent, which is returned so the row can be added into it.
     */
    private ViewGroup createItemViewLayout(Context context, ViewGroup itemViewLayout) {
        LinearLayout layout = new LinearLayout(context);
        LinearLayout.LayoutParams lParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                getActivity().getResources().getDimensionPixelSize(R.dimen.individual_test_item_layout_height), 0.0f);
        layout.setLayoutParams(lParams);
        itemViewLayout.addView(layout);
        return layout;
    }

    private void setAllBtnState(boolean isState) {
        if(isState) {
            all.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
            all.setBackgroundResource(R.drawable.bg_auto_measure_type_path_on);
        }else {
            all.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
            all.setBackgroundResource(R.drawable.bg_auto_measure_type_path_off);
        }
    }

    private void setTitleState(int itemIdx, boolean isState) {
        if(isState) {
            titles[itemIdx].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
            titles[itemIdx].setBackgroundResource(R.drawable.bg_auto_measure_type_path_on);
        }else {
            titles[itemIdx].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
            titles[itemIdx].setBackgroundResource(R.drawable.bg_auto_measure_type_path_off);
        }
    }


    /**
     * Enables each header whose measurement key, taken from TYPE_MEAS.toStrValue, appears in at
     * least one listed technology's map, then installs the header and all click handlers. The
     * handlers write with toValueByIndex(tech, index) instead. Each TYPE_MEAS toIndex must lie
     * within titles.
     */
    private void setTitleItemView(View rootView, List typeList) {

        boolean isEVMUsed = false;
        for (TYPE_MEAS type_meas : TYPE_MEAS.values()) {
            int itemIdx = type_meas.toIndex();

            boolean isNotUsed = true;
            for (int i=0; i<typeList.size(); i++) {
                final String techKeyName = typeList.get(i).toString();

                if(serviceParameterMap.get(techKeyName).containsKey(type_meas.toStrValue())) {
                    if(itemIdx == 6)
                        isEVMUsed = true;

                    isNotUsed = false;
                }
            }

            // Index 6 is the EVM column. It is enabled when any listed technology has its key,
            // and other columns likewise; a column no technology has is disabled.
            titles[itemIdx].setEnabled(itemIdx == 6 ? isEVMUsed : !isNotUsed);
        }


        // measIdx is a per-iteration copy of i, so each lambda keeps its own column index.
        for (int i = 0 ; i < titles.length; i++) {
            TextView item = titles[i];
            int measIdx = i;

            item.setOnClickListener(v -> {
                // Example: header shown on, so itemState is true and every listed technology gets
                // false under its key for this column, including technologies whose row hides that
                // cell.
                itemState = item.getCurrentTextColor()==getResources().getColor(R.color.measure_type_path_on);

                for (int i1 = 0; i1 < typeList.size(); i1++) {
                    final String techKey = typeList.get(i1).toString();
                    serviceParameterMap.get(techKey).put(TYPE_MEAS.toValueByIndex(techKey, measIdx), !itemState);
                }

                // Turning a column off recolors that column in every row, then turns the all
                // button off only if no header is still on.
                if(itemState) {
                    setTitleState(measIdx, false);

                    Iterator<String> itemIterator = itemViewMap.keySet().iterator();
                    while(itemIterator.hasNext()) {
                        String key = itemIterator.next();

                        itemViewMap.get(key)[measIdx].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
                    }

                    boolean isAllOff = true;
                    for (TextView tv:titles) {
                        if(tv.getCurrentTextColor() == getActivity().getResources().getColor(R.color.measure_type_path_on)) {
                            isAllOff = false;
                            break;
                        }
                    }
                    if(isAllOff)
                        setAllBtnState(false);

                } else {
                    // Turning a column on also colors its cells in every row on, including cells
                    // made invisible for that technology.
                    setAllBtnState(true);
                    setTitleState(measIdx, true);

                    Iterator<String> itemIterator = itemViewMap.keySet().iterator();
                    while(itemIterator.hasNext()) {
                        String key = itemIterator.next();

                        itemViewMap.get(key)[measIdx].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
                    }
                }
            });
        }
        // Flips every key in every listed technology's map, not only the nine column keys, to the
        // opposite of the all button's current state.
        all.setOnClickListener(v -> {
            itemState = all.getCurrentTextColor()==getResources().getColor(R.color.measure_type_path_on);

            for (int i1 = 0; i1<typeList.size(); i1++) {
                Iterator<String> itemIterator = serviceParameterMap.get(typeList.get(i1)).keySet().iterator();
                while (itemIterator.hasNext()) {
                    final String key = itemIterator.next();

                    serviceParameterMap.get(typeList.get(i1)).put(key, !itemState);
                }
            }

            if(itemState) {
                setAllBtnState(false);

                for (int i1 = 0 ; i1 < titles.length; i1++) {
                    setTitleState(i1, false);
                }

                Iterator<String> itemIterator = itemViewMap.keySet().iterator();
                while(itemIterator.hasNext()) {
                    String key = itemIterator.next();

                    for (int measIdx = 0; measIdx < itemViewMap.get(key).length; measIdx++)
                        itemViewMap.get(key)[measIdx].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
                }
            }
            else {
                // Turning all on lights only headers whose column is visible in at least one row;
                // the length check guards against an index beyond a row's array.
                setAllBtnState(true);

                for (int i1 = 0; i1 < titles.length; i1++) {

                    boolean measUsed = false;

                    Iterator<String> itemIterator = itemViewMap.keySet().iterator();
                    while(itemIterator.hasNext()) {
                        String key = itemIterator.next();
                        if(itemViewMap.get(key).length > i1 && itemViewMap.get(key)[i1].getVisibility() == View.VISIBLE) {
                            measUsed = true;
                            break;
                        }
                    }
                    if(measUsed)
                        setTitleState(i1, true);
                }

                // All cells are colored on, visible or not, matching the map values just set to
                // true.
                Iterator<String> itemIterator = itemViewMap.keySet().iterator();
                while(itemIterator.hasNext()) {
                    String key = itemIterator.next();

                    for (int measIdx = 0; measIdx < itemViewMap.get(key).length; measIdx++)
                        itemViewMap.get(key)[measIdx].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
                }
            }
        });


    }
    /**
     * Clears the row container and builds one row per technology in list order. The inflate uses
     * attachToRoot false, so the row is added to its wrapper explicitly afterwards.
     */
    private void createItemView(View rootView, List typeList) {
        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout itemViewLayout = (LinearLayout) rootView.findViewById(R.id.layout_auto_individual_test_itemView);
        itemViewLayout.removeAllViews();

        for (int i=0; i<typeList.size(); i++) {
            ViewGroup layout = createItemViewLayout(getActivity(), itemViewLayout);

            LinearLayout itemLayout = (LinearLayout) mInflater.inflate(R.layout.content_auto_individual_test_item, layout, false);
            setItemView(itemLayout, (String) typeList.get(i));

            layout.addView(itemLayout);
        }
    }

    /**
     * Builds one technology row. Each cell starts invisible with its click handler. A cell whose
     * key is present is colored from its flag, and a true flag also turns on the all button and
     * that header. A cell whose key is absent keeps the layout's color. The switch then shows the
     * cells that apply to the technology.
     */
    private void setItemView(ViewGroup parentView, String tech) {
        TextView measureType = (TextView) parentView.findViewById(R.id.tv_auto_individual_test_type);
        TextView[] items = {
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_chp),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_obw),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_aclr),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_sem),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_se),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_hd),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_evm),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_cdp),
                (TextView) parentView.findViewById(R.id.tv_auto_individual_test_tae)
        };

        for (int i = 0 ; i < items.length; i++){
            items[i].setVisibility(View.INVISIBLE);

            settingCheckItemButton(items[i], tech, i);

            if(serviceParameterMap.get(tech).containsKey(TYPE_MEAS.toValueByIndex(tech, i))) {
                // The stored value must be a Boolean; any other type makes this cast throw.
                if((boolean)serviceParameterMap.get(tech).get(TYPE_MEAS.toValueByIndex(tech, i))) {
                    setAllBtnState(true);
                    setTitleState(i, true);
                    items[i].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
                }
                else
                    items[i].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
            }
        }

        // A technology not matched here keeps all nine cells invisible and leaves the type label
        // unset.
        switch (tech) {
            case "CDMA":
                items[TYPE_MEAS.CHP.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.OBW.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.SEM.toIndex()].setVisibility(View.VISIBLE);

                measureType.setText(tech);
                measureType.setTextColor(getResources().getColor(R.color.measure_type_cdma));
                break;

            case "WCDMA":
                items[TYPE_MEAS.CHP.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.OBW.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.ACLR.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.SEM.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.SE.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.HD.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.MOD.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.CDP.toIndex()].setVisibility(View.VISIBLE);

                measureType.setText(tech);
                measureType.setTextColor(getResources().getColor(R.color.measure_type_wcdma));
                break;

            case "LTE800":
            case "LTE1800":
            case "LTE2100":
            case "LTE2600(D)":
            case "LTE2600(E)":
                items[TYPE_MEAS.CHP.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.OBW.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.ACLR.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.SEM.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.SE.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.HD.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.MQS.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.TAE.toIndex()].setVisibility(View.VISIBLE);

                measureType.setText(tech);
                measureType.setTextColor(getResources().getColor(R.color.measure_type_lte));
                break;

            case "5GNR":
                items[TYPE_MEAS.CHP.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.OBW.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.ACLR.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.SEM.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.SE.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.HD.toIndex()].setVisibility(View.VISIBLE);
                items[TYPE_MEAS.CONST.toIndex()].setVisibility(View.VISIBLE);

                measureType.setText(tech);
                measureType.setTextColor(getResources().getColor(R.color.measure_type_nr5g));
                break;
        }
        // A rebuilt row replaces the earlier cell array for the same technology.
        itemViewMap.put(tech, items);
    }

    /**
     * Toggles one cell: writes the inverted flag for this technology and column and recolors the
     * cell. Turning it on lights the header and the all button. Afterwards, if no row has this
     * column on, the header goes off, and if no cell in any row is on, the all button goes off
     * too.
     */
    private void settingCheckItemButton(TextView itemButton, String tech, int index) {
        View.OnClickListener mItemClickListener = v -> {

            itemState = itemButton.getCurrentTextColor()==getResources().getColor(R.color.measure_type_path_on);

            serviceParameterMap.get(tech).put(TYPE_MEAS.toValueByIndex(tech, index), !itemState);

            if(itemState)
                itemButton.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
            else {
                setAllBtnState(true);
                setTitleState(index, true);
                itemButton.setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_on));
            }

            // Example: WCDMA's cell is on and is clicked. It goes off, and if no other row has
            // that column on, isMeasOff stays true and the header is switched off.
            boolean isMeasOff = true;
            boolean isAllOff = true;

            Iterator<String> itemIterator = itemViewMap.keySet().iterator();

            while(itemIterator.hasNext()) {
                String key = itemIterator.next();

                if (itemViewMap.get(key)[index].getCurrentTextColor() == getResources().getColor(R.color.measure_type_path_on)) {
                    isMeasOff = false;
                }
            }

            if(isMeasOff) {
                setTitleState(index, false);

                titles[index].setTextColor(getActivity().getResources().getColor(R.color.measure_type_path_off));
                titles[index].setBackgroundResource(R.drawable.bg_auto_measure_type_path_off);

                itemIterator = itemViewMap.keySet().iterator();
                while(itemIterator.hasNext()) {
                    String key = itemIterator.next();

                    // The scan stops at the first cell still on anywhere, which is enough to keep
                    // the all button on.
                    for (int measIdx = 0; measIdx < itemViewMap.get(key).length; measIdx++) {
                        if (itemViewMap.get(key)[measIdx].getCurrentTextColor() == getResources().getColor(R.color.measure_type_path_on)) {
                            isAllOff = false;
                            break;
                        }
                    }

                    if(!isAllOff)
                        break;
                }

                if(isAllOff) {
                    setAllBtnState(false);
                }
            }
        };
        itemButton.setOnClickListener(mItemClickListener);
    }


}
