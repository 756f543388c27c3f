/*
 * Runs the global auto-measurement start screen. It shows a list of test scenarios with each one's
 * progress and result, counters for total, pass, fail and timeout, and three buttons for settings,
 * start, and quit or stop. Buttons and row clicks never change state directly; they dispatch named
 * actions through ActionCreator_F. The store reports changes back through reloadToTarget for the
 * four keys registered in init_registerToDataStore. init_view reads the first state from the
 * store, so a store must be set before onCreateView. scenarioSelectIdx is shared by
 * reloadToTarget, the click handlers and the view holder, and it decides which row is highlighted.
 */
package com.alvivo.lib.contents.global_auto;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.google.common.collect.Lists;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;

import rx.functions.Action1;

public class GLOBAL_AUTO_MEAS_START extends BaseGlobalAutoMeasureFragment {
    private static final String TAG = GLOBAL_AUTO_MEAS_START.class.getSimpleName();

    RecyclerView rcView;
    AutoScenarioAdapter scenarioAdapter;
    /**
     * Read from the store in init_view and reset to false in onStop. While it is true, the
     * settings and start buttons stay hidden even when no test is running.
     */
    boolean isResultShow = false;

    private TextView tvTotalCnt;
    private TextView tvPassCnt;
    private TextView tvFailCnt;
    private TextView tvTimeoutCnt;

    @Override
    protected int getLayoutID() {
        return R.layout.content_global_auto_meas;
    }

    @Override
    public void init_view(View v) {

        // The base init_view gets only the button-bar sub-view. The title, counters and list below
        // are looked up from mRootView instead.
        View sub_view = v.findViewById(R.id.content_global_auto_measure_base_button);

        super.init_view(sub_view);

        btnLeft.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_set));
        btnRight1.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_start));
        btnRight1.setEnabled(true);
        btnRight1.setTextColor(Color.WHITE);

        btnRight2.setText(getActivity().getResources().getString(R.string.quit));

        // Sets the measurement type to scenario setting before the fragment is replaced; the two
        // actions are dispatched in that order.
        btnLeft.setOnClickListener((view)->{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_SCENARIO_SETTING);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_SCENARIO_SETTING.class);
        });

        btnRight1.setOnClickListener((view)->{
            // Start asks for confirmation first. The payload holds the title, the message, the two
            // button labels and a callback list matched to the labels by position: OK dispatches
            // TEST_START with true, and Cancel has no callback.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                    getActivity().getResources().getString(R.string.alter_title_auto_meas)
                    , getActivity().getResources().getString(R.string.alter_comment_auto_meas_start)
                    , new String[] {getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)}
                    , Lists.newArrayList( (Action1<IDataStore>) (store) -> {

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_START", true);

            }, null )  ));

        });

        // What this button does depends on the stored TEST_STATE, which defaults to false. While a
        // test runs, it asks for confirmation and dispatches TEST_STOP with false on OK. Otherwise
        // it switches to the result screen.
        btnRight2.setOnClickListener((view) ->{
            if( (Boolean) dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false) ){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList(
                        getActivity().getResources().getString(R.string.alter_title_auto_meas)
                        , getActivity().getResources().getString(R.string.alert_msg_global_auto_test_stop_confirm)
                        , new String[] {getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)}
                        , Lists.newArrayList( (Action1<IDataStore>) (store) -> {

                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:TEST_STOP", false);

                        }, null )  ));
            }
            else{
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.GLOBAL_AUTO_MEAS_RESULT);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", GLOBAL_AUTO_MEAS_RESULT.class);

                // Sent after the fragment replacement, with false as its payload.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
            }
        });


        TextView tvComment = mRootView.findViewById(R.id.tv_auto_meas_test_comment);

        tvTotalCnt = mRootView.findViewById(R.id.tv_auto_meas_result_total_count);
        tvPassCnt = mRootView.findViewById(R.id.tv_auto_meas_result_pass_count);
        tvFailCnt = mRootView.findViewById(R.id.tv_auto_meas_result_fail_count);
        tvTimeoutCnt = mRootView.findViewById(R.id.tv_auto_meas_result_timeout_count);

        // A missing comment falls back to an empty string, so the label is blank.
        String testComment = (String)dataStore.GetData("GLOBAL_TEST:COMMENT", "");
        tvComment.setText(testComment);


        isResultShow = (Boolean) dataStore.GetData("GLOBAL_AUTO:RESULT_DATA_SHOW", false);

        // Falls back to a new empty list when the key is absent. titleUpdate then shows zeros, and
        // the adapter starts with no rows.
        List<IGlobal_AutoTestScenario> scenarioList = (List<IGlobal_AutoTestScenario>) dataStore.GetData("GLOBAL_AUTO:TEST_SCENARIO_LIST", Lists.newArrayList());
        titleUpdate( scenarioList );


        LinearLayout lyNoItem = mRootView.findViewById(R.id.listview_start_measuring_no_item);
        rcView = mRootView.findViewById(R.id.rc_view_content_auto_meas_scenario_list);
        // scenarioAdapter is assigned whether or not the list is empty.
        LinearLayoutManager layoutManager = new LinearLayoutManager(getActivity());
        scenarioAdapter = new AutoScenarioAdapter(scenarioList);

        rcView.setLayoutManager(layoutManager);
        rcView.setAdapter(scenarioAdapter);
        // Whether the no-item layout or the list is shown is decided only here, from the list read
        // at view creation. List updates in reloadToTarget refresh rows but do not change this
        // visibility.
        if (scenarioList.size() == 0) {
            lyNoItem.setVisibility(View.VISIBLE);
            rcView.setVisibility(View.GONE);
        } else {
            lyNoItem.setVisibility(View.GONE);
            rcView.setVisibility(View.VISIBLE);

        }


        // Same rule as the TEST_STATE case in reloadToTarget. INVISIBLE rather than GONE keeps the
        // buttons' space in the bar, so the quit or stop button does not shift.
        if( (Boolean)dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false) || isResultShow){
            btnLeft.setVisibility(View.INVISIBLE);
            btnRight1.setVisibility(View.INVISIBLE);
        }
        else {
            btnLeft.setVisibility(View.VISIBLE);
            btnRight1.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The base call is relied on to inflate mRootView. Without a store the view is returned
        // unpopulated, because init_view reads everything from the store.
        super.onCreateView(inflater, container, savedInstanceState);
        if (dataStore == null) return mRootView;

        init_view(mRootView);
        return mRootView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Registration happens on each resume and is undone in onStop, so store updates reach this
        // fragment only between those two calls.
        if (dataStore == null) return;

        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) return;
        // Stops store callbacks and clears isResultShow, so the next init_view reads it fresh from
        // the store.
        dataStore.unRegisterView(this);
        isResultShow = false;

    }

    @Override
    public void setDataStore(Store_F dataStore) {
        // Must be called before onCreateView; otherwise onCreateView and onResume skip all setup.
        this.dataStore = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
        super.init_registerToDataStore();
        if (dataStore == null) return;

        // Each key registered here comes back to reloadToTarget as the action type, and these four
        // are the only cases it handles.
        dataStore.registerView(this, "GLOBAL_AUTO:TEST_STATE");
        dataStore.registerView(this, "GLOBAL_AUTO:TEST_SCENARIO_LIST");
        dataStore.registerView(this, "GLOBAL_AUTO:ALL_SCENARIO_VIEW_UPDATE");
        dataStore.registerView(this, "GLOBAL_AUTO:TARGET_SCENARIO_VIEW_UPDATE");
    }

    @Override
    public void reload() {

    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {


        super.reloadToTarget(action, newDispData);
        // A detached fragment or a missing store returns before the result is set. Every other
        // action, including one with an unmatched type, ends with SUCCESS.
        if (getActivity() == null || dataStore == null) return;

        String actionStr = action.getType();

        switch (actionStr) {
            case "GLOBAL_AUTO:TEST_STATE":{

                getActivity().runOnUiThread(()->{
                    // Here newDispData is the new TEST_STATE value as a Boolean.
                    if( (Boolean)newDispData || isResultShow){
                        btnLeft.setVisibility(View.INVISIBLE);
                        btnRight1.setVisibility(View.INVISIBLE);
                    }
                    else{
                        btnLeft.setVisibility(View.VISIBLE);
                        btnRight1.setVisibility(View.VISIBLE);
                    }

                    // The button reads Stop while a test runs and Quit otherwise, matching the two
                    // branches of its click handler.
                    if( (Boolean)newDispData ){
                        btnRight2.setText(getActivity().getResources().getString(R.string.stop));
                    }
                    else{
                        btnRight2.setText(getActivity().getResources().getString(R.string.quit));
                    }
                });
                break;
            }
            case "GLOBAL_AUTO:TEST_SCENARIO_LIST": {

                // The new list is stored by reference, unlike the constructor's copy, and the
                // adapter is notified on the UI thread.
                getActivity().runOnUiThread(()-> {
                    scenarioAdapter.scenarioListUpdate( (List<IGlobal_AutoTestScenario>) newDispData );
                    scenarioAdapter.notifyDataSetChanged();
                });
                // Runs outside the posted block, but it posts its own text updates, so the
                // counters follow the new list after the adapter refresh.
                titleUpdate( (List<IGlobal_AutoTestScenario>) newDispData );
                break;
            }

            case "GLOBAL_AUTO:ALL_SCENARIO_VIEW_UPDATE": {

                getActivity().runOnUiThread(()-> {
                    // -1 matches no position, so after a full refresh no row has the selected
                    // background.
                    scenarioSelectIdx = -1;
                    scenarioAdapter.notifyDataSetChanged();
                });

                break;
            }
            case "GLOBAL_AUTO:TARGET_SCENARIO_VIEW_UPDATE": {

                getActivity().runOnUiThread(()-> {

                    // The payload may come in any numeric form and is converted to an int row
                    // index, which becomes the highlighted row.
                    int idx = NumbersUtil.convertType(int.class, newDispData);
                    scenarioSelectIdx = idx;

                    // Example: for idx 3, rows 2 and 3 rebind, so row 2 loses the highlight and
                    // row 3 gains it. Index 0 has no row before it.
                    if (idx != 0) {
                        // 이전 아이템 갱신
                        scenarioAdapter.notifyItemChanged(idx - 1);
                    }
                    // 현재 아이템 갱신
                    scenarioAdapter.notifyItemChanged(idx);


                    // Keeps the current target row on screen as the run moves down the list.
                    rcView.scrollToPosition(idx);
                });

                break;
            }

        }

        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }




    /**
     * Tallies results in list order. Result 0 counts as fail, 1 as pass, 9 as timeout, and 2 adds
     * only to the total. Example: results [1, 0, 2, 9, -1, 1] give total 4, pass 1, fail 1 and
     * timeout 1, and the last 1 is never reached.
     */
    private void titleUpdate( List<IGlobal_AutoTestScenario> scenarioList ){
        int totalCnt = 0;
        int passCnt = 0;
        int failCnt = 0;
        int timeoutCnt = 0;

        for( IGlobal_AutoTestScenario scenario : scenarioList ){
            boolean unmeasured = false;
            switch (scenario.getResult()){
                case 0:
                    totalCnt++;
                    failCnt++;
                    break;
                case 1:
                    totalCnt++;
                    passCnt++;
                    break;
                case 2:
                    totalCnt++;
                    break;
                case 9:
                    totalCnt++;
                    timeoutCnt++;
                    break;
                // 아직 측정되지 않은 시나리오부터는 집계하지 않음
                default:
                    unmeasured = true;
                    break;
            }

            if (unmeasured)
                break;
        }


        // Copies into effectively final locals so the lambda below can capture them.
        int finalTotalCnt = totalCnt;
        int finalPassCnt = passCnt;
        int finalFailCnt = failCnt;
        int finalTimeoutCnt = timeoutCnt;
        // Posted to the UI thread because reloadToTarget calls this outside its own posted blocks.
        getActivity().runOnUiThread(()->{

            tvTotalCnt.setText(String.valueOf(finalTotalCnt));
            tvPassCnt.setText(String.format("PASS : %d", finalPassCnt));
            tvFailCnt.setText(String.format("FAIL : %d", finalFailCnt));
            tvTimeoutCnt.setText(String.format("TIMEOUT : %d", finalTimeoutCnt));
        });
    }



    /**
     * Binds rows from its own list. The constructor copies the input into a new list, or makes an
     * empty one for null or empty input, while scenarioListUpdate swaps in the caller's list
     * itself.
     */
    public class AutoScenarioAdapter extends RecyclerView.Adapter<AutoScenarioViewHolder> {
        List<IGlobal_AutoTestScenario> scenarioList;
        Context context;

        public AutoScenarioAdapter(List<IGlobal_AutoTestScenario> scenarioList) {
            if (scenarioList == null || scenarioList.size() == 0) {
                this.scenarioList = Lists.newArrayList();
            } else {
                this.scenarioList = Lists.newArrayList(scenarioList);
            }
        }

        @Override
        public AutoScenarioViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.content_global_auto_meas_scenario_list_item, parent, false);
            context = parent.getContext();
            AutoScenarioViewHolder vh = new AutoScenarioViewHolder(v);

            // The row itself takes no focus and is disabled; the clickable parts are the two
            // buttons wired in UpdateViewHolder.
            v.setFocusable(false);
            v.setEnabled(false);
            return vh;
        }

        @Override
        public void onBindViewHolder(AutoScenarioViewHolder holder, int position) {
            try {
                // If binding throws a NullPointerException, the stack trace is printed and the row
                // keeps whatever it showed before.
                synchronized (holder) {
                    holder.UpdateViewHolder(position, scenarioList.get(position));
                }
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
        }

        /**
         * Callers must notify the adapter afterwards, as reloadToTarget does. getItemCount reads
         * the new list's size straight away.
         */
        public void scenarioListUpdate( List<IGlobal_AutoTestScenario> scenarioList ){
            this.scenarioList = scenarioList;
        }

        @Override
        public int getItemCount() {
            return scenarioList.size();
        }
    }

    public class AutoScenarioViewHolder extends RecyclerView.ViewHolder {

        /**
         * Progress colours by result: none, success (also used for the PASS text), fail and
         * timeout.
         */
        private final int PROGESS_COLOR_NONE = Color.parseColor("#AAe5e5e5");
        private final int PROGESS_COLOR_SUCCESS  = Color.parseColor("#FF0090FF");
        private final int PROGESS_COLOR_FAIL = Color.parseColor("#AAFF4425");
        private final int PROGESS_COLOR_TIMEOUT = Color.parseColor("#AA9E9E9E");

        private LinearLayout ly_listItem;
        private TextView serviceName;
        private TextView serviceBand;
        private Button measureType;
        private RoundCornerProgressBar progressBar;
        private TextView progressBarState;
        private Button measureResult;


        public AutoScenarioViewHolder(View itemView) {
            super(itemView);

            this.ly_listItem = itemView.findViewById(R.id.ly_auto_meas_scenario_item);
            this.serviceName = itemView.findViewById(R.id.tv_auto_meas_service_name);
            this.serviceBand = itemView.findViewById(R.id.tv_auto_meas_service_band);
            this.measureType = itemView.findViewById(R.id.tv_auto_meas_meas_type);
            this.measureType.setEnabled(false);
            this.progressBar = itemView.findViewById(R.id.progress_auto_meas_state);

            this.progressBar.setProgressColor(PROGESS_COLOR_NONE);
            this.progressBar.setProgressBackgroundColor(Color.parseColor("#AA808080"));
            // Max 1 and progress 0 act as placeholders until a processing scenario sets real
            // counts; the bar starts hidden.
            this.progressBar.setMax(1);
            this.progressBar.setProgress(0);
            this.progressBar.setVisibility(View.GONE);

            this.progressBarState = itemView.findViewById(R.id.tv_auto_meas_state);

            this.measureResult = itemView.findViewById(R.id.tv_auto_meas_result);
            this.measureResult.setEnabled(false);
            this.measureResult.setText("");
            // The result button starts blank, hidden and disabled until a known result code is
            // bound.
            this.measureResult.setVisibility(View.INVISIBLE);

        }

        /**
         * Holders are reused across positions, so each call rewrites the row's name, progress and
         * result state, and it returns early for a null scenario.
         */
        public void UpdateViewHolder(int position, IGlobal_AutoTestScenario scenario) {
            if (scenario == null) {
                return;
            }

            // Compared with the fragment's scenarioSelectIdx. The selected row gets the
            // select_shape background; other rows become transparent and have the selector
            // backgrounds put back on both buttons.
            if( position == GLOBAL_AUTO_MEAS_START.this.scenarioSelectIdx ){
                ly_listItem.setBackgroundResource(R.drawable.select_shape);
            }
            else{
                ly_listItem.setBackgroundColor(Color.TRANSPARENT);
                measureType.setBackgroundResource(R.drawable.auto_result_bg_btn_selector);
                measureResult.setBackgroundResource(R.drawable.auto_result_bg_btn_selector);
            }

            String scenarionameStr = "";

            AutoTestScenarioType.ServiceType serviceType = scenario.getServiceType();
            switch (serviceType) {

                case WCDMA_SKT:
                case WCDMA_KT:
                case LTE800_SKT_10:
                case LTE1800_SKT_20:
                case LTE2100_SKT_15:
                case LTE2600_SKT_20:
                case LTE2600_SKT_10:
                case LTE900_KT_10:
                case LTE1800_KT_20:
                case LTE1800_KT_10:
                case LTE2100_KT_15:
                case LTE800_LGU_10:
                case LTE2100_LGU_20:
                case LTE2600_LGU_20:{
                    // For these services the row name is the service name followed by the path
                    // name.
                    scenarionameStr = String.format("%s %s", serviceType.getName_1(), scenario.getPathType().getName());
                    break;
                }

                case NR5G_SKT_100:
                case NR5G_KT_100:
                case NR5G_LGU_100:{
                    int arrIdx = scenario.getArrayIdx();

                    // An array index of -1 shows only the service name. Otherwise the path gets a
                    // one-based suffix: array index 0 shows as path-1, and index 2 as path-3.
                    if( arrIdx == -1){
                        scenarionameStr = String.format("%s", serviceType.getName_1());
                    }
                    else{
                        scenarionameStr = String.format("%s %s-%d", serviceType.getName_1(), scenario.getPathType().getName(), arrIdx + 1);
                    }

                    break;
                }

                // Takes its name from MeasType rather than ServiceType, then continues into
                // default, which does nothing.
                case _10MHzClock: {
                    scenarionameStr = AutoTestScenarioType.MeasType._10MHzClock.getName_1();
                }

                default:
                    break;
            }

            serviceName.setText(scenarionameStr);
            // The band text is hidden in every binding.
            serviceBand.setVisibility(View.GONE);
            measureType.setText(scenario.getMeasType().getName_1());


            // The listener is set again on each bind, so it captures this binding's position.
            // While a test runs, a tap only shows a toast. Otherwise the row becomes selected and
            // its position is dispatched for parameter-set mode.
            measureType.setOnClickListener((view)->{
                if( (Boolean) dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false) ){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getString(R.string.toast_auto_meas_not_completed));

                }
                else {
                    scenarioSelectIdx = position;

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:MEAS_RESULT_PARAM_SET_MODE", position);
                }
            });


            // Same guard as the type button, but the position is dispatched for result replay.
            measureResult.setOnClickListener((view)->{
                if( (Boolean) dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false) ){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getString(R.string.toast_auto_meas_not_completed));

                }
                else {
                    scenarioSelectIdx = position;

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:GLOBAL_AUTO:MEAS_RESULT_REPLAY", position);
                }
            });

            // A running scenario shows its count out of its maximum: max 10 and count 4 fill four
            // tenths of the bar. It also shows the scenario's message.
            if( scenario.isProcessing() ){
                this.progressBar.setVisibility(View.VISIBLE);
                this.progressBar.setMax(scenario.getMeasCountMax());
                this.progressBar.setProgress(scenario.getMeasCount());

                this.progressBarState.setVisibility(View.VISIBLE);
                this.progressBarState.setText(scenario.getResultMsg());
            }
            else{
                this.progressBar.setVisibility(View.GONE);

                this.progressBarState.setVisibility(View.GONE);
            }


            // Uses the same result codes as titleUpdate. Codes 0, 1 and 2 enable both buttons.
            // Code 9 enables only the type button, so a timed-out scenario cannot be replayed. Any
            // other code hides the result text and disables the type button.
            switch (scenario.getResult()){
                case 0:
                    this.progressBar.setProgressColor(PROGESS_COLOR_FAIL);
                    this.measureResult.setText("FAIL");
                    this.measureResult.setTextColor(Color.RED);
                    this.measureResult.setVisibility(View.VISIBLE);

                    this.measureType.setEnabled(true);
                    this.measureResult.setEnabled(true);

                    break;

                case 1:
                    this.progressBar.setProgressColor(PROGESS_COLOR_SUCCESS);
                    this.measureResult.setText("PASS");
                    this.measureResult.setTextColor(PROGESS_COLOR_SUCCESS);
                    this.measureResult.setVisibility(View.VISIBLE);

                    this.measureType.setEnabled(true);
                    this.measureResult.setEnabled(true);
                    break;

                case 2:
                    this.progressBar.setProgressColor(PROGESS_COLOR_NONE);
                    this.measureResult.setText("NONE");
                    this.measureResult.setTextColor(PROGESS_COLOR_NONE);
                    this.measureResult.setVisibility(View.VISIBLE);

                    this.measureType.setEnabled(true);
                    this.measureResult.setEnabled(true);
                    break;

                case 9:
                    this.progressBar.setProgressColor(PROGESS_COLOR_TIMEOUT);
                    this.measureResult.setText("TIMEOUT");
                    this.measureResult.setTextColor(PROGESS_COLOR_TIMEOUT);
                    this.measureResult.setVisibility(View.VISIBLE);
                    this.measureResult.setEnabled(false);
                    this.measureType.setEnabled(true);
                    break;

                default:
                    this.progressBar.setProgressColor(PROGESS_COLOR_NONE);
                    this.measureResult.setText("");
                    this.measureResult.setVisibility(View.INVISIBLE);
                    measureType.setEnabled(false);
                    break;
            }
        }
    }

}
