/*
 * Builds a selection grid of service types (rows) against measurement columns, then turns the
 * selection into a sorted list of auto-test scenarios. Selection state is held only in the text
 * colour of each cell and title: ENABLE_COLOR means selected. Three kinds of click handler keep
 * the "All" title, the column titles and the cells consistent with each other.
 * getScenarioSetOnView copies the coloured cells into each ServiceType's measurement list, on stop
 * and before scenarios are built. createScenarioList then reads those lists back and expands each
 * path type into scenario objects on a background thread before the start page is shown.
 */
package com.alvivo.lib.contents.global_auto;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import rx.functions.Action1;

public class GLOBAL_AUTO_MEAS_INDIVIDUAL extends BaseGlobalAutoMeasureFragment {
    /**
     * Resolved from colour resources in init_view. Every toggle compares a view's current text
     * colour against ENABLE_COLOR, so these must be set before any click handler runs.
     */
    int ENABLE_COLOR,  DISABLE_COLOR;
    /**
     * One inflated row per service type shown in the grid, each tagged with its ServiceType. It is
     * cleared at the start of init_view, so rebuilding the view does not leave stale rows.
     */
    List<LinearLayout> itemViewList = Lists.newArrayList();

    @Override
    public void onResume() {
        // Registers with the data store on each resume; onStop unregisters, so registration
        // follows the visible lifetime.
        super.onResume();
        init_registerToDataStore();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Writes the current grid selection into the service types before leaving. This happens
        // before unregistering, so choices survive navigation away even without pressing Next.
        getActivity().runOnUiThread(() -> getScenarioSetOnView());
        if (dataStore != null)
            dataStore.unRegisterView(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected int getLayoutID() { return R.layout.content_global_auto_individual_test; }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Without a data store the grid, the buttons and itemViewList are never built, and
        // getScenarioSetOnView has no rows to save.
        if(dataStore==null) return mRootView;

        /******** init ********/
        init_view(mRootView);

        return mRootView;
    }

    @Override
    public void init_view(View rootView) {

        // init_view can run again on the same instance; without clearing, rows from an earlier
        // layout would still be saved and toggled.
        this.itemViewList.clear();

        ENABLE_COLOR = getActivity().getResources().getColor(R.color.measure_type_path_on);
        DISABLE_COLOR = getActivity().getResources().getColor(R.color.measure_type_path_off);

        View buttonView = rootView.findViewById(R.id.content_global_auto_measure_base_button);
        // Passes only the button strip to the base initializer; the btnLeft, btnRight1 and
        // btnRight2 fields configured next are used after this call.
        super.init_view(buttonView);

        btnLeft.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_back));
        // Back: switches the measurement type to scenario setting and swaps in that fragment. The
        // selection is not saved here directly; onStop saves it when the fragment leaves.
        btnLeft.setOnClickListener((View v) -> {
            // Go to Scenario setting page
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_SCENARIO_SETTING);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_SCENARIO_SETTING.class);
        });

        btnRight1.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_next));
        btnRight1.setEnabled(true);
        btnRight1.setTextColor(Color.WHITE);
        btnRight1.setOnClickListener((View v) -> {
            // Runs when the comment-input dialog confirms. Elements 0 and 1 of args are cast to
            // Boolean, so the dialog must pass at least two Boolean values in that order.
            Action1<List> inputAction = (List args) -> {
                boolean storageActive = (Boolean) args.get(0);
                boolean autoUploadOn = (Boolean) args.get(1);

                // The final logging command is 4 when the second dialog value is true and 2
                // otherwise. It is dispatched before any scenario is built.
                int cmd=2;
                if(autoUploadOn) cmd = 4;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL_AUTO:FINAL_LOGGING_CMD", cmd);

                // Saves the grid into the service types first, because createScenarioList reads
                // each getMeasTypeList and would otherwise build from older selections.
                getScenarioSetOnView();

                // Scenario creation runs off the UI thread, with a progress dialog keyed by
                // "GLOBAL_AUTO_SCENARIO_SETTING". The same key is used to close that dialog once
                // the list is built.
                new Thread(){
                    public void run(){
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:DESIGNATE_ID:SHOW"
                                , Lists.newArrayList("GLOBAL_AUTO_SCENARIO_SETTING", "Scenario creating..."));

                        List<IGlobal_AutoTestScenario> scenarioList = createScenarioList();

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "GLOBAL_AUTO_SCENARIO_SETTING");
                        // An empty list shows a toast and stays on this page. For example, every
                        // path is TX_A or TX_B but no cell is selected.
                        if(scenarioList.size() == 0){
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "None scenarios to create.");
                        }else {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_SCENARIO_LIST", scenarioList);

                            // Go to Meas Start page
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_START);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_START.class);
                        }
                    }
                }.start();
            };

            // No exit callback is passed to the dialog, so cancelling it does nothing further
            // here.
            Action1<Void> exitAction = null;
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:GLOBAL_TEST:COMMENT_INPUT:SHOW"
                    , Lists.newArrayList(ParameterDefineSettingCSA.GlobalLoggingType.AUTO, inputAction, exitAction));
        });

        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit));
        // Exit goes to the result page and dispatches false for the main-menu hide action. It
        // neither saves the selection explicitly nor builds scenarios.
        btnRight2.setOnClickListener((View v) -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_RESULT);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_RESULT.class);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
        });

        // Background pair used on the title views; cells change only their text colour, never
        // their background.
        int ENABLE_RESOURCE = R.drawable.bg_auto_measure_type_path_on;
        int DISABLE_RESOURCE = R.drawable.bg_auto_measure_type_path_off;

        TextView tvAllTitle = (TextView)rootView.findViewById(R.id.tv_auto_individual_test_all);
        // Column order must match tvMeas_id index for index. A column title's click handler uses
        // its own index to find the matching cell id in every row.
        TextView tvMeasTitle[] = new TextView[]{
                 (TextView)rootView.findViewById(R.id.tv_auto_individual_test_chp_title)
                ,(TextView)rootView.findViewById(R.id.tv_auto_individual_test_obw_title)
                ,(TextView)rootView.findViewById(R.id.tv_auto_individual_test_aclr_title)
                ,(TextView)rootView.findViewById(R.id.tv_auto_individual_test_sem_title)
                ,(TextView)rootView.findViewById(R.id.tv_auto_individual_test_se_title)
                ,(TextView)rootView.findViewById(R.id.tv_auto_individual_test_hd_title)
                ,(TextView)rootView.findViewById(R.id.tv_auto_individual_test_evm_title)
                ,(TextView)rootView.findViewById(R.id.tv_auto_individual_test_cdp_title)
        };

        // Cell ids inside each row layout, in the same column order as tvMeasTitle: CHP, OBW,
        // ACLR, SEM, SE, HD, EVM, CDP.
        final int tvMeas_id[] = new int[]{
                R.id.tv_auto_individual_test_chp
                ,R.id.tv_auto_individual_test_obw
                ,R.id.tv_auto_individual_test_aclr
                ,R.id.tv_auto_individual_test_sem
                ,R.id.tv_auto_individual_test_se
                ,R.id.tv_auto_individual_test_hd
                ,R.id.tv_auto_individual_test_evm
                ,R.id.tv_auto_individual_test_cdp
        };

        LayoutInflater mInflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        LinearLayout itemViewLayout = (LinearLayout)rootView.findViewById(R.id.layout_auto_individual_test_itemView);
        itemViewLayout.removeAllViews();
        LinearLayout.LayoutParams lParams;
        LinearLayout layout, itemLayout;
        TextView tvServiceType;
        // Visits services in enum order, so rows appear in declaration order of ServiceType.
        for(AutoTestScenarioType.ServiceType serviceType : AutoTestScenarioType.ServiceType.values()){
            if(!serviceType.isPathTypeSetup || serviceType.getPathTypeList().size() == 0) continue;

            // Only services with an ARRAY_N, TX_A or TX_B path get a row, since only those paths
            // use the selected measurement types. A service whose paths are just [TX, RX_A] gets
            // no row but still yields scenarios in createScenarioList.
            if( serviceType.getPathTypeList().contains(AutoTestScenarioType.PathType.ARRAY_N)
                    || serviceType.getPathTypeList().contains(AutoTestScenarioType.PathType.TX_A)
                    || serviceType.getPathTypeList().contains(AutoTestScenarioType.PathType.TX_B)
            ){
                layout = new LinearLayout(getActivity());
                // Each row gets its own full-width wrapper. The item is inflated with attachToRoot
                // false, so it takes the wrapper's layout params and must be added to it by hand.
                lParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT, 0);
                layout.setLayoutParams(lParams);
                itemViewLayout.addView(layout);

                itemLayout = (LinearLayout)mInflater.inflate(R.layout.content_global_auto_individual_test_item, layout, false);
                itemLayout.setTag(serviceType);

                tvServiceType = (TextView)itemLayout.findViewById(R.id.tv_auto_individual_test_type);
                tvServiceType.setText(serviceType.getName_1());
                tvServiceType.setTextColor(serviceType.getNameColor(getResources()));

                // The CDP cell is made INVISIBLE rather than GONE when the service's default
                // measurements lack CDP, so the columns stay aligned with the titles.
                if( AutoTestScenarioType.getDefaultMeasTypeListByService(serviceType).contains(AutoTestScenarioType.MeasType.CDP) ){
                    ((TextView)itemLayout.findViewById(R.id.tv_auto_individual_test_cdp)).setVisibility(View.VISIBLE);
                }else{
                    ((TextView)itemLayout.findViewById(R.id.tv_auto_individual_test_cdp)).setVisibility(View.INVISIBLE);
                }

                itemViewList.add(itemLayout);

                layout.addView(itemLayout);
            }
        }

        // Toggles everything: if "All" is currently selected, every title and every cell in every
        // row turns off; otherwise all turn on. Cells that are hidden are recoloured too.
        tvAllTitle.setOnClickListener(v -> {
            int setColor, backgroundRsc;

            if(tvAllTitle.getCurrentTextColor() == ENABLE_COLOR){
                setColor = DISABLE_COLOR;
                backgroundRsc = DISABLE_RESOURCE;
            }else {
                setColor = ENABLE_COLOR;
                backgroundRsc = ENABLE_RESOURCE;
            }

            tvAllTitle.setTextColor(setColor);
            tvAllTitle.setBackgroundResource(backgroundRsc);

            for(TextView tv : tvMeasTitle){
                tv.setTextColor(setColor);
                tv.setBackgroundResource(backgroundRsc);
            }
            for(View view : itemViewList){
                for(int id : tvMeas_id){
                    ((TextView)view.findViewById(id)).setTextColor(setColor);
                }
            }

        });

        // The index is copied into a final local because the lambda needs an effectively final
        // value to pick its title and cell id.
        for(int measIdx=0; measIdx < tvMeasTitle.length; measIdx++){
            final int _measIdx = measIdx;
            // Toggles one column: the title and that cell in every row take the new colour.
            tvMeasTitle[_measIdx].setOnClickListener(v -> {
                int setColor, backgroundRsc;

                if(tvMeasTitle[_measIdx].getCurrentTextColor() == ENABLE_COLOR){
                    setColor = DISABLE_COLOR;
                    backgroundRsc = DISABLE_RESOURCE;
                }else {
                    setColor = ENABLE_COLOR;
                    backgroundRsc = ENABLE_RESOURCE;
                }

                tvMeasTitle[_measIdx].setTextColor(setColor);
                tvMeasTitle[_measIdx].setBackgroundResource(backgroundRsc);

                for(View view : itemViewList){
                    ((TextView)view.findViewById(tvMeas_id[_measIdx])).setTextColor(setColor);
                }

                // Turning a column off clears "All" only when no column title remains selected.
                // Turning one on always selects "All".
                if(setColor != ENABLE_COLOR) {
                    boolean isMeasAllOff = true;
                    for(TextView tv : tvMeasTitle) {
                        int color = tv.getCurrentTextColor();
                        if(color == ENABLE_COLOR){
                            isMeasAllOff = false;
                            break;
                        }
                    }

                    if(isMeasAllOff){
                        tvAllTitle.setTextColor(DISABLE_COLOR);
                        tvAllTitle.setBackgroundResource(DISABLE_RESOURCE);
                    }
                }else{
                    tvAllTitle.setTextColor(ENABLE_COLOR);
                    tvAllTitle.setBackgroundResource(R.drawable.bg_auto_measure_type_path_on);
                }

            });
        }

        // Cell handlers must be attached before the deselect pass below, because that pass uses
        // performClick to drive these handlers.
        for(View view : itemViewList){
            for(int measIdx=0; measIdx < tvMeas_id.length; measIdx++) {
                final int _measIdx = measIdx;
                ((TextView) view.findViewById(tvMeas_id[_measIdx]))
                        .setOnClickListener(v -> {
                            // The new state is the opposite of the cell's current colour.
                            int setColor = (((TextView) v).getCurrentTextColor() == ENABLE_COLOR) ? DISABLE_COLOR : ENABLE_COLOR;

                            ((TextView) v).setTextColor(setColor);

                            // When a cell turns off, its column title turns off only if no other
                            // VISIBLE cell in that column is still selected. For example, with
                            // ACLR on in rows 1 and 2, turning off row 1 keeps the ACLR title.
                            // Turning off row 2 then clears it, and "All" follows if no other
                            // title is on.
                            if(setColor != ENABLE_COLOR) {
                                boolean isMeasAllOff = true;
                                for (View _view : itemViewList) {
                                    int visible = ((TextView) _view.findViewById(tvMeas_id[_measIdx])).getVisibility();
                                    int color = ((TextView) _view.findViewById(tvMeas_id[_measIdx])).getCurrentTextColor();
                                    if (visible == View.VISIBLE && color == ENABLE_COLOR) {
                                        isMeasAllOff = false;
                                        break;
                                    }
                                }

                                if(isMeasAllOff){
                                    tvMeasTitle[_measIdx].setTextColor(DISABLE_COLOR);
                                    tvMeasTitle[_measIdx].setBackgroundResource(DISABLE_RESOURCE);

                                    boolean isMeasTypeAllOff = true;
                                    for(TextView tv : tvMeasTitle) {
                                        int color = tv.getCurrentTextColor();
                                        if(color == ENABLE_COLOR){
                                            isMeasTypeAllOff = false;
                                            break;
                                        }
                                    }

                                    if(isMeasTypeAllOff){
                                        tvAllTitle.setTextColor(DISABLE_COLOR);
                                        tvAllTitle.setBackgroundResource(DISABLE_RESOURCE);
                                    }
                                }

                            }else{
                                // Selecting any single cell makes both "All" and that column's
                                // title selected.
                                tvAllTitle.setTextColor(ENABLE_COLOR);
                                tvAllTitle.setBackgroundResource(R.drawable.bg_auto_measure_type_path_on);

                                tvMeasTitle[_measIdx].setTextColor(ENABLE_COLOR);
                                tvMeasTitle[_measIdx].setBackgroundResource(ENABLE_RESOURCE);
                            }

                        });
            }
        }

        // Restores the saved selection. Any default measurement missing from the service's stored
        // list is turned off through a click, so the titles update by the same rules as a user
        // tap.
        TextView tv;
        for(View view : itemViewList) {
            Object ob = view.getTag();

            if(!(ob instanceof AutoTestScenarioType.ServiceType)) continue;

            AutoTestScenarioType.ServiceType serviceType = (AutoTestScenarioType.ServiceType)ob;

            // Services whose measurement list has not been set up keep the grid's initial colours.
            if(!serviceType.isMeasTypeSetup) continue;

            List<AutoTestScenarioType.MeasType> preMeasTypeList = serviceType.getMeasTypeList();
            // Only default measurements of the service are checked, so cells outside its defaults
            // are never touched here.
            for (AutoTestScenarioType.MeasType measType : AutoTestScenarioType.getDefaultMeasTypeListByService(serviceType)) {
                if(preMeasTypeList.contains(measType)){
                    continue;
                }else {
                    tv = null;
                    switch (measType) {
                        case CHP:
                            tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_chp);
                            break;
                        case OBW:
                            tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_obw);
                            break;
                        case ACLR:
                            tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_aclr);
                            break;
                        case SEM:
                            tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_sem);
                            break;
                        case SE:
                            tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_se);
                            break;
                        case HD:
                            tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_hd);
                            break;
                        // The three EVM variants share one cell. Whichever variant the service
                        // lists by default is controlled by the EVM column.
                        case EVM_WCDMA_MOD:
                        case EVM_LTE_MQS:
                        case EVM_NR_CONST:
                            tv =  (TextView)view.findViewById(R.id.tv_auto_individual_test_evm);
                            break;
                        case CDP:
                            tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_cdp);
                            break;
                    }

                    // performClick runs the cell handler above; a cell already off is left alone,
                    // since clicking it would turn it on.
                    if(tv != null)
                        /** To deselect a meas type : just click it **/
                        if(tv != null && tv.getCurrentTextColor() == ENABLE_COLOR)
                            tv.performClick();
                }
            }
        }

        // SE, Dummy Setting
        if(!FeatureCSA.SUPPORT_SE) {
            // Without SE support the dummy column's weight is set to 6 and the SE title is hidden
            // with GONE.
            TextView tvMeasDummy = (TextView) rootView.findViewById(R.id.tv_meas_dummy);
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) tvMeasDummy.getLayoutParams();
            layoutParams.weight = 6;
            tvMeasDummy.setLayoutParams(layoutParams);

            ((TextView) rootView.findViewById(R.id.tv_auto_individual_test_se_title)).setVisibility(View.GONE);

            // SE cells in every row are hidden as well, so rows stay aligned with the hidden
            // title.
            for (View view : itemViewList)
                ((TextView) view.findViewById(R.id.tv_auto_individual_test_se)).setVisibility(View.GONE);
        }

    } /** End : init_view() **/

    /**
     * Walks each tagged row and rebuilds that service's measurement list from its cells. The list
     * is replaced entirely, so deselected types are dropped.
     */
    private void getScenarioSetOnView(){
        TextView tv;
        for(View view : itemViewList) {
            Object ob = view.getTag();

            if(!(ob instanceof AutoTestScenarioType.ServiceType)) continue;

            AutoTestScenarioType.ServiceType serviceType = (AutoTestScenarioType.ServiceType)ob;

            // Built in the order of the service's default measurement list, not the column order.
            List<AutoTestScenarioType.MeasType> measTypeList = Lists.newArrayList();
            for (AutoTestScenarioType.MeasType measType : AutoTestScenarioType.getDefaultMeasTypeListByService(serviceType)) {
                tv = null;
                switch (measType) {
                    case CHP:
                        tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_chp);
                        break;
                    case OBW:
                        tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_obw);
                        break;
                    case ACLR:
                        tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_aclr);
                        break;
                    case SEM:
                        tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_sem);
                        break;
                    case SE:
                        // SE is written into the saved list when its cell shows ENABLE_COLOR.
                        tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_se);
                        break;
                    case HD:
                        tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_hd);
                        break;
                    // One EVM cell stands for all three variants; each variant that is among the
                    // service's defaults is added when the EVM cell is selected.
                    case EVM_WCDMA_MOD:
                    case EVM_LTE_MQS:
                    case EVM_NR_CONST:
                        tv =  (TextView)view.findViewById(R.id.tv_auto_individual_test_evm);
                        break;
                    case CDP:
                        tv = (TextView)view.findViewById(R.id.tv_auto_individual_test_cdp);
                        break;
                }

                if(tv != null && tv.getCurrentTextColor() == ENABLE_COLOR){
                    measTypeList.add(measType);
                }
            }
            // Each shown service gets a fresh list, even when it is empty. Services without a row
            // keep whatever list they had.
            serviceType.setMeasTypeList(measTypeList);
        }
    }

    /**
     * The scenario object is created by dispatching a create action and reading its data back. The
     * cast requires every returned action's data to be an IGlobal_AutoTestScenario. Meant to run
     * off the UI thread, after getScenarioSetOnView.
     */
    private List<IGlobal_AutoTestScenario> createScenarioList(){
        List<IGlobal_AutoTestScenario> scenarioList = Lists.newArrayList();

        for(AutoTestScenarioType.ServiceType serviceType : AutoTestScenarioType.ServiceType.values()){
            // Uses the same path filter as the grid, but without the ARRAY_N/TX_A/TX_B test, so
            // TX-only and RX-only services still produce scenarios.
            if(!serviceType.isPathTypeSetup || serviceType.getPathTypeList().size() == 0) continue;

            for(AutoTestScenarioType.PathType pathType : serviceType.getPathTypeList()){
                Action_F action_f;
                switch(pathType){
                    // TX always yields exactly one scenario, with the _10MHzClock measurement,
                    // whatever is selected in the grid.
                    case TX:
                        action_f = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_SCENARIO_CREATE"
                                , Lists.newArrayList(serviceType , pathType , AutoTestScenarioType.MeasType._10MHzClock));
                        scenarioList.add((IGlobal_AutoTestScenario)action_f.getData());
                        break;
                    // One scenario per selected measurement type; none if the service's list is
                    // empty.
                    case TX_A:
                    case TX_B:
                        for(AutoTestScenarioType.MeasType measType : serviceType.getMeasTypeList()){
                            action_f = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_SCENARIO_CREATE"
                                    , Lists.newArrayList(serviceType , pathType , measType));
                            scenarioList.add((IGlobal_AutoTestScenario)action_f.getData());
                        }
                        break;
                    // Coordinated arrays produce one scenario per measurement type.
                    // Non-coordinated ones also pass an array index, giving arrayCount ×
                    // measurements. For example, 4 arrays and 3 types give 12 scenarios.
                    case ARRAY_N:
                        /** Coordination **/
                        if(serviceType.isCoordination()){
                            for(AutoTestScenarioType.MeasType measType : serviceType.getMeasTypeList()){
                                action_f = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_SCENARIO_CREATE"
                                        , Lists.newArrayList(serviceType , pathType , measType));
                                scenarioList.add((IGlobal_AutoTestScenario)action_f.getData());
                            }
                        }
                        /** Non-Coordination : one scenario set per array index **/
                        else{
                            // A count of zero or less skips the loop, and ARRAY_N then adds
                            // nothing.
                            int arrayCnt = serviceType.getArrayCount();

                            for(int idx=0; idx<arrayCnt; idx++){
                                for(AutoTestScenarioType.MeasType measType : serviceType.getMeasTypeList()){
                                    action_f = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_SCENARIO_CREATE"
                                            , Lists.newArrayList(serviceType , pathType , measType, idx));
                                    scenarioList.add((IGlobal_AutoTestScenario)action_f.getData());
                                }
                            }
                        }
                        break;
                    // Each RX path yields one RNF scenario regardless of the grid.
                    case RX_A:
                    case RX_B:
                        action_f = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_SCENARIO_CREATE"
                                , Lists.newArrayList(serviceType , pathType, AutoTestScenarioType.MeasType.RNF));
                        scenarioList.add((IGlobal_AutoTestScenario)action_f.getData());
                    break;
                }
            }
        }
        // Sorting happens after all paths are expanded, so the final order does not depend on the
        // loop order above.
        return sortScenario(scenarioList);
    }

    /**
     * Sorts in place and returns the same list. Keys, from highest priority: path ordinal, service
     * ordinal, array index, measurement ordinal.
     */
    private List<IGlobal_AutoTestScenario> sortScenario(List<IGlobal_AutoTestScenario> scenariosList){
        Comparator<IGlobal_AutoTestScenario> cmp = new Comparator<IGlobal_AutoTestScenario>(){
            @Override
            public int compare(IGlobal_AutoTestScenario data_1, IGlobal_AutoTestScenario data_2)
            {
                int pathOrdinal_1 = data_1.getPathType().ordinal();
                int pathOrdinal_2 = data_2.getPathType().ordinal();

                // Ties on one key fall through to the next. For example, two ARRAY_N scenarios of
                // one service with indices 0 and 1 order by index, 0 first.
                if(pathOrdinal_1 == pathOrdinal_2 ){
                    int serviceOrdinal_1 = data_1.getServiceType().ordinal();
                    int serviceOrdinal_2 = data_2.getServiceType().ordinal();

                    if(serviceOrdinal_1 == serviceOrdinal_2 ){
                        int arrayIdx_1 = data_1.getArrayIdx();
                        int arrayIdx_2 = data_2.getArrayIdx();

                        if(arrayIdx_1 == arrayIdx_2 ){
                            int measOrdinal_1 = data_1.getMeasType().ordinal();
                            int measOrdinal_2 = data_2.getMeasType().ordinal();

                            if(measOrdinal_1 == measOrdinal_2 ){
                                return 0;
                            }else {
                                // Equality was handled just above, so this reduces to a strict
                                // less-than test; full ties return 0.
                                return  (measOrdinal_1 <= measOrdinal_2)? -1 : 1;
                            }
                        }else {
                            return (arrayIdx_1 <= arrayIdx_2)? -1 : 1;
                        }
                    }else{
                        return (serviceOrdinal_1 <= serviceOrdinal_2)? -1 : 1;
                    }
                }else{
                    return  (pathOrdinal_1 <= pathOrdinal_2)? -1 : 1;
                }
            }
        };
        // Collections.sort is stable, so scenarios equal on all four keys keep their creation
        // order.
        Collections.sort(scenariosList, cmp);
        return scenariosList;
    }

}
