/*
 * Drives the auto-measurement start screen: a scenario list, total/pass/fail/timeout counters, a
 * test-type label and three buttons that set up, start, and exit or stop a scenario run. The
 * fragment does not change measurement state itself. Each button dispatches string-keyed actions
 * through ActionCreator_F, and the results come back through reloadToTarget for the store keys
 * registered in init_registerToDataStore and, after preparation succeeds, in the
 * AUTO:PREPARE:SET:OK case. The store key AUTO:SCENARIO:PROGRESS:STATUS, set to 1 by the start
 * action and to 0 by the quit action, decides which buttons are enabled and what the exit button
 * does. List rows are maps held by the adapter: whole-row updates replace a map, partial updates
 * merge keys into it, and view changes are posted to the UI thread.
 */
package com.alvivo.lib.contents.auto;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

import rx.functions.Action1;
import rx.functions.Func1;

public class AUTO_MEAS_START extends BaseAutoMeasureFragment {

    private static final String TAG = AUTO_MEAS_START.class.getSimpleName();
    /**
     * Static, so every instance shares it. When it is true, onStop resets selectIndex to -1 and
     * selectScrollValue to 0. If it is false when onStop runs, both values survive that stop and
     * the flag is set back to true, so they survive only a single stop.
     */
    public static boolean selectIndexInit = true;
    public static int selectIndex = -1;
    /**
     * Vertical pixel offset that onCreateView replays onto the scenario list with scrollBy 100 ms
     * after the view is built. onStop resets it to 0 under the selectIndexInit rule.
     */
    public static int selectScrollValue = 0;

    /**
     * Overlay whose touch listener returns true for every event, so touches never reach the views
     * beneath it while it is shown.
     */
    protected View dimLayout;
    /**
     * Empty-list placeholder. Besides showing that no scenario is loaded, its visibility is read
     * in the progress-status case to keep Start greyed out.
     */
    private View NoItemView;
    private LinearLayoutManager mAutoLayoutManager;
    /**
     * Replaced with a new instance on every UpdateScenarioItemAdapter call. The index-based
     * updaters work on its dataList, so they act on whichever list was applied last.
     */
    private AutoSenarioItemViewHolderAdapter mAutoAdapter;
    private RecyclerView rc_view_content_auto_meas_scenario_list;
    private TextView mTvTestType;
    private TextView mTvScenarioName;

    /**
     * Counter labels filled from the AUTO:DISPLAY:TEST:STATE map. The total shows a bare number;
     * the others use a "PASS : n" style prefix.
     */
    private TextView mTvTestResultTotalC;
    private TextView mTvTestResultPassC;
    private TextView mTvTestResultFailC;
    private TextView mTvTestResultTimeOutC;

    private TextView mTvServiceTitle;
    private TextView mTvMeasurementTitle;

    @Override
    protected int getLayoutID()
    {
        return R.layout.content_auto_meas;
    }

    /**
     * Sets the enabled state and colour of the Start button (btnRight1). A null argument greys it
     * out. Otherwise, a run flagged as started (AUTO:MEAS:IS_STARTED is 1) whose progress status
     * is not 1 also greys it out, whatever the argument. Only after that does the argument decide:
     * true greys Start, false enables it in white. Example: with IS_STARTED 1 and status 0, a call
     * with false still leaves Start disabled.
     */
    private void toggleStartAndStop(Boolean isStart) {
        if (isStart == null) {
            btnRight1.setEnabled(false);
            btnRight1.setTextColor(Color.GRAY);
            return;
        }
        if (btnRight1 == null) {
            return;
        }

        // Both store values default to 0 when absent and go through NumbersUtil.convertType before
        // being compared as ints.
        int isTestingStatus = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
        int isTestingStarted = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:MEAS:IS_STARTED", 0));
        if (isTestingStarted == 1 && isTestingStatus != 1) {
            btnRight1.setEnabled(false);
            btnRight1.setTextColor(Color.GRAY);
            return;
        }

        if (isStart) {
            btnRight1.setEnabled(false);
            btnRight1.setTextColor(Color.GRAY);
        }else {
            btnRight1.setEnabled(true);
            btnRight1.setTextColor(Color.WHITE);
        }
    }

    /**
     * Only the button-bar subview is passed to the base init_view. That call must bind btnLeft,
     * btnRight1 and btnRight2, because their labels and listeners are set straight afterwards.
     */
    @Override
    public void init_view(View view) {
        View autoMeasButton = view.findViewById(R.id.content_base_auto_measure_button);

        super.init_view(autoMeasButton);
        btnLeft.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_set));
        btnRight1.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_start));
        // Start begins enabled. The progress-status case in reloadToTarget and toggleStartAndStop
        // change it later.
        btnRight1.setEnabled(true);
        btnRight1.setTextColor(Color.WHITE);
        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit));

        // Left opens scenario setup and Right1 asks to confirm a start. Right2 shares one listener
        // that either exits to results or, while status is 1, asks to quit the run.
        btnLeft.setOnClickListener(mScenarioSetClickListener);
        btnRight1.setOnClickListener(mBtnStartOnClickListener);
        btnRight2.setOnClickListener(mExitClickListener);

        boolean isTablet = this.isTablet;
    }

    /**
     * Builds the screen after the base call has produced mRootView. Without a store it returns the
     * bare root, so no view lookups, store reads or dispatches happen.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(dataStore == null)
            return mRootView;

        init_view(mRootView);

        setAutoTestView(mRootView, 4);

        rc_view_content_auto_meas_scenario_list = (RecyclerView) mRootView.findViewById(R.id.rc_view_content_auto_meas_scenario_list);

        mTvTestType = (TextView) mRootView.findViewById(R.id.tv_auto_meas_test_type);
        mTvScenarioName = (TextView) mRootView.findViewById(R.id.tv_auto_meas_scenario_name);
        mTvTestResultTotalC = (TextView) mRootView.findViewById(R.id.tv_auto_meas_result_total_count);
        mTvTestResultPassC = (TextView) mRootView.findViewById(R.id.tv_auto_meas_result_pass_count);
        mTvTestResultFailC = (TextView) mRootView.findViewById(R.id.tv_auto_meas_result_fail_count);
        mTvTestResultTimeOutC = (TextView) mRootView.findViewById(R.id.tv_auto_meas_result_timeout_count);

        mTvServiceTitle = (TextView) mRootView.findViewById(R.id.tv_auto_title_service);
        mTvMeasurementTitle = (TextView) mRootView.findViewById(R.id.tv_auto_title_meas);

        // The upload-state column is shown only when this debug feature flag is on, which matches
        // the conditional registration of AUTO:DISPLAY:ITEM:UPLOAD:STATE.
        if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY == true) {
            mRootView.findViewById(R.id.tv_auto_meas_upload_state_title_left_space).setVisibility(View.VISIBLE);
            mRootView.findViewById(R.id.tv_auto_meas_upload_state_title).setVisibility(View.VISIBLE);
        }

        NoItemView = mRootView.findViewById(R.id.listview_start_measuring_no_item);

        mAutoLayoutManager = new LinearLayoutManager(getActivity());
        // The list starts invisible. UpdateScenarioItemAdapter makes it visible once a list, or
        // null, is applied.
        rc_view_content_auto_meas_scenario_list.setVisibility(View.INVISIBLE);
        rc_view_content_auto_meas_scenario_list.setLayoutManager(mAutoLayoutManager);
        rc_view_content_auto_meas_scenario_list.setHasFixedSize(true);
        rc_view_content_auto_meas_scenario_list.setItemAnimator(new DefaultItemAnimator());
        rc_view_content_auto_meas_scenario_list.addItemDecoration(new AutoSenarioItemDiverItemDeco(getActivity(), DividerItemDecoration .VERTICAL));

        rc_view_content_auto_meas_scenario_list.setEnabled(false);
        rc_view_content_auto_meas_scenario_list.setFocusable(false);
        rc_view_content_auto_meas_scenario_list.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return false;
            }
        });

        // The dim layer swallows all touches
        dimLayout = mRootView.findViewById(R.id.auto_dim_layout);
        dimLayout.setOnTouchListener(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });

        if(dataStore == null) {
            UpdateScenarioItemAdapter(null);
        }

        // The delayed post makes the saved offset apply after this method returns and the list is
        // attached. scrollBy is relative, so the offset is measured from the top of the new list.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                rc_view_content_auto_meas_scenario_list.scrollBy(0, selectScrollValue);
            }
        }, 100);

        // Asks the dialog layer whether a progress dialog with id AUTO_MEAS_PRE_DATA_RECOVERY is
        // open. The answer is read back from the action's data and cast to Boolean, so that data
        // must be set by the time the dispatch returns.
        Action_F finishLoadingProgress = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:DESIGNATE_ID:CONTAINS", "AUTO_MEAS_PRE_DATA_RECOVERY");
        boolean isFinishLoadingProgress = (Boolean)finishLoadingProgress.getData();

        // When that dialog is open, recovery is marked done in the store first, and only then is
        // the dialog closed.
        if(isFinishLoadingProgress){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:PRE_DATA_RECOVERY",true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:DESIGNATE_ID:CLOSE", "AUTO_MEAS_PRE_DATA_RECOVERY");
        }

        return mRootView;
    }

    /**
     * Opens scenario setup. It hides the main menu if it is not already hidden and drops
     * AUTO:TEMP:SCENARIO. It then switches the measurement type and the fragment to scenario
     * setting, dispatches the station-type request and shows a progress dialog naming the station.
     */
    private final View.OnClickListener mScenarioSetClickListener = view -> {

        // MENU:HIDE:MAIN:MENU must hold a Boolean, because the cast value is unboxed for the
        // comparison.
        if((Boolean)dataStore.GetData("MENU:HIDE:MAIN:MENU") != true) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU",true);
        }

        dataStore.DestroyData("AUTO:TEMP:SCENARIO");

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_SCENARIO_SETTING); // 시나리오 설정 측정으로 메뉴 변경
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_SCENARIO_SETTING.class);

        String stationType = (String)dataStore.GetData("SYS:AUTO:STATION_TYPE", "");
        String stationId = (String)dataStore.GetData("SYS:AUTO:STATION_ID", "");
        String stationName = (String)dataStore.GetData("SYS:AUTO:STATION_NAME", "");
        String s = (String)dataStore.GetData("SYS:AUTO:MANUFACTURE", "");

        // The request payload is positional: station id, an empty second slot, station name,
        // station type. Each value defaults to an empty string when it is not stored.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:DEV_CON:HTTP:AUTO_STATION_TYPE", Lists.newArrayList(stationId, "", stationName, stationType));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:SHOW", Lists.newArrayList(com.alvivo.lib.dialog.R.layout.dlg_progress_basic, (stationName + " " + stationType + "\n" + getActivity().getResources().getString(R.string.auto_measure_setting_progress))));
    };

    /**
     * Right2 handler. While progress status is 1 it asks for confirmation before quitting the run;
     * otherwise it switches straight to the results screen.
     */
    private final View.OnClickListener mExitClickListener = view -> {


        int isTestingStatus = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));
        if (isTestingStatus == 1) {
            // The alert payload is positional: title, message, an array of button labels, and a
            // list of callbacks in the same order as the labels. Here the first callback is an
            // Action1 and the second is null.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW",  Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_quit),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList(new Action1<IDataStore>(){ public void call(IDataStore iDataStore) { GetQuitAction().call(iDataStore);

                        // After the quit sequence, a progress dialog is shown with 5000 as its
                        // delay value. Its callback closes the dialog, then writes PROGRESS_STATE
                        // 0 into the row at AUTO:DISPLAY:ITEM:IDX so that row stops showing
                        // progress.
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:BASIC:DELAY:ACTION:SHOW",
                                Lists.newArrayList(new Object[]{ "Test Stop Processing...", 5000, new Action1<IDataStore>() {
                                    public void call(final IDataStore iDataStore) { ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:CLOSE", null);

                                        Map<String, Object> tmpProgressClear = Maps.newHashMap();
                                        tmpProgressClear.put("PROGRESS_STATE", 0);

                                        // The index is read when the delayed callback runs, not
                                        // when Exit was tapped.
                                        int idx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:DISPLAY:ITEM:IDX"));
                                        UpdateScenarioItemPartAdapterByIndex(tmpProgressClear, idx);
                                    }} }));
                    }}, null)
            }));
        }else {
            // Sets the static keepItemSelected flag on AUTO_MEAS_RESULT before that fragment is
            // shown.
            AUTO_MEAS_RESULT.keepItemSelected = true;

            int testType = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:TEST:TYPE", ParameterDefineSettingCSA.TEST_TYPE.STATION.toIndex()));
            int INDIVIDUAL = ParameterDefineSettingCSA.TEST_TYPE.INDIVIDUAL.toIndex();

            // The measurement type is switched before the fragment is replaced. The main menu and
            // the title menu control are then un-hidden by dispatching false.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MEAS_TYPE", MeasurementType.AUTO_MEAS_RESULT);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:REPLACE:FRAGMENT", AUTO_MEAS_RESULT.class);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU",false);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TITLE:HIDE:MENU_CTRL",false);
        }
    };

    /**
     * Retry confirmation. GetRetryAction is called when the alert is built, and the action it
     * returns is the callback listed first.
     */
    private final View.OnClickListener mBtnRetryAllOnClickListener = view ->
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_retry),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList(GetRetryAction(), null)
            }));

    /**
     * Start confirmation. The callback calls GetStartAction only when it runs, so the start
     * sequence is built at that moment.
     */
    private View.OnClickListener mBtnStartOnClickListener = view ->
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_start),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList((Action1<IDataStore>) iDataStore -> GetStartAction().call(iDataStore), null)
            }));

    /**
     * Resume confirmation. The callback marks preparation as done again, reactivates the top
     * service and greys Start. Unlike GetStartAction, it keeps AUTO:SERVICE:ACTIVE:SET and does
     * not set the progress status.
     */
    private final View.OnClickListener mBtnResumeClickListener = view ->
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_resume),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList((Action1<IDataStore>) iDataStore -> {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:PREPARE:SET:OK", true);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SERVICE:ACTIVE:TOP", null);

                        toggleStartAndStop(true);
                    }, null)
            }));

    /**
     * Stop confirmation. The callback calls toggleStartAndStop(false) before any store update,
     * then shows a progress dialog with 3000 as its value, discards the measurement and stops the
     * auto run. Unlike GetQuitAction, it leaves the progress status unchanged.
     */
    private final View.OnClickListener mBtnStopOnClickListener = view ->
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_stop),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList((Action1<IDataStore>) iDataStore -> {
                        toggleStartAndStop(false);

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:BASIC:SHOW", Lists.newArrayList(new Object[]{ "Test Stop Processing...", 3000 }));
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD", null);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:STOP", null);
                    }, null)
            }));

    /**
     * Upload confirmation. The callback dispatches the scenario-result upload with no payload.
     */
    private final View.OnClickListener mBtnUploadOnClickListener = view ->
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_upload),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList((Action1<IDataStore>) iDataStore -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:UPLOAD:SESSION:SCENARIO:RESULT", null), null)
            }));

    private final View.OnClickListener mBtnSkipOnClickListener = view ->
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_skip),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList((Action1<IDataStore>) iDataStore -> {}, null)
            }));

    /**
     * Clear confirmation. The callback discards and stops the measurement, dispatches false for
     * the scenario-set and clear flags, and re-initialises auto state. It then resets the screen:
     * a null list, which shows the placeholder, a blank name and a greyed Start.
     */
    private final View.OnClickListener mBtnClearOnClickListener = view ->
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:ALERT:SHOW", Lists.newArrayList( new Object[]{ getActivity().getResources().getString(R.string.alter_title_auto_meas),
                    getActivity().getResources().getString(R.string.alter_comment_auto_meas_clear),
                    new String[]{getActivity().getResources().getString(R.string.ok), getActivity().getResources().getString(R.string.cancel)},
                    Lists.newArrayList((Action1<IDataStore>) iDataStore -> {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD", null);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:STOP", null);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET:OK", false);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:CLEAR", false);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:INIT", null);

                        UpdateScenarioItemAdapter(null);
                        UpdateScenarioName(null);
                        toggleStartAndStop(null);
                    }, null)
            }));

    /**
     * Builds the retry sequence: discard and stop the current measurement, then show a progress
     * dialog with 5000 as its value. Only the dialog's callback closes it and runs a new start
     * action with the store it receives, so the start dispatches always come after the stop
     * dispatches.
     */
    private Action1<IDataStore> GetRetryAction() {

        return iDataStore -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD",null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:STOP", null);

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:BASIC:DELAY:ACTION:SHOW",
                    Lists.newArrayList(new Object[]{ "Test Stop Processing...", 5000, new Action1<IDataStore>() {
                        public void call(final IDataStore delayedDataStore) { ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:CLOSE", null);

                            GetStartAction().call(delayedDataStore);
                        }} }));
        };
    }

    /**
     * Builds the start sequence. AUTO:SERVICE:ACTIVE:SET is removed from the given store before
     * any dispatch. Preparation is then marked done, the top service activated and the progress
     * status set to 1. The status case of reloadToTarget, toggleStartAndStop and the Exit handler
     * all read that value as a running test.
     */
    private Action1<IDataStore> GetStartAction() {

        return iDataStore -> {
            iDataStore.DestroyData("AUTO:SERVICE:ACTIVE:SET");

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:PREPARE:SET:OK", true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SERVICE:ACTIVE:TOP", null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PROGRESS:STATUS", 1);

            toggleStartAndStop(true);
        };
    }

    /**
     * Builds the quit sequence: discard and stop, mark the scenario set as OK, end service
     * execution and set progress status to 0. It then calls toggleStartAndStop(false), which
     * re-enables Start unless AUTO:MEAS:IS_STARTED is 1 and the stored status is not yet 1.
     */
    public Action1<IDataStore> GetQuitAction() {

        return iDataStore -> {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SEND:MSG:SYS:MEAS_DISCARD",null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:MEAS:STOP", null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:SET:OK", true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SERVICE:EXECUTE:END", null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:SCENARIO:PROGRESS:STATUS", 0);

            toggleStartAndStop(false);
        };
    }

    /**
     * True hides the placeholder with GONE, so it takes no layout space; false shows it.
     */
    public void HideNoItemView(boolean isHide)
    {
        if(isHide)
        {
            NoItemView.setVisibility(View.GONE);
        }
        else
        {
            NoItemView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Installs a new adapter built from service, which may be null. All the work is posted with
     * runOnUiThread, so callers on any thread can use it. The list and Start button are made
     * visible either way. A null or empty list shows the placeholder, which the status case reads
     * to keep Start greyed; a non-empty list hides it.
     */
    public void UpdateScenarioItemAdapter(final List<Map> service)
    {
        getActivity().runOnUiThread(() -> {

            // Zero width with weight 1 makes the service title column fill whatever width its
            // sibling columns leave.
            LinearLayout.LayoutParams param = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
            mTvServiceTitle.setLayoutParams(param);
            mTvMeasurementTitle.setText(getActivity().getResources().getString(R.string.start_measuring_title_meas));

            mAutoAdapter = new AutoSenarioItemViewHolderAdapter(service, rc_view_content_auto_meas_scenario_list);
            rc_view_content_auto_meas_scenario_list.setAdapter(mAutoAdapter);
            rc_view_content_auto_meas_scenario_list.setVisibility(View.VISIBLE);
            btnRight1.setVisibility(View.VISIBLE);

            if(service == null || service.size() < 1)
            {
                HideNoItemView(false);
            }
            else {
                HideNoItemView(true);
                rc_view_content_auto_meas_scenario_list.setEnabled(false);
            }
        });
    }

    /**
     * Applies a whole-row update, and does nothing unless progress status is 1. With a null map it
     * only scrolls to the row after index. Otherwise it replaces the row map and scrolls to index
     * + 1 when that row is not the last. Example with 5 rows: index 2 scrolls to row 3 (4 > 3),
     * while index 3 does not scroll (4 > 4 is false).
     */
    public void UpdateScenarioItemAdapterByIndex(final Map param, final int index)
    {
        boolean autoMeasProcessing = 1 == NumbersUtil.convertType(int.class,dataStore.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0));

        if(autoMeasProcessing != true){
            return;
        }

        getActivity().runOnUiThread(() -> {

            if(param == null)
            {
                if (mAutoAdapter.dataList.size() > index) {
                    rc_view_content_auto_meas_scenario_list.scrollToPosition(index + 1);
                }
                return;
            }

            if (mAutoAdapter.dataList.size() > index && index >= 0) {
                mAutoAdapter.dataList.set(index, param);
                mAutoAdapter.notifyItemChanged(index);
                if (mAutoAdapter.dataList.size() - 1 > index + 1) {
                    rc_view_content_auto_meas_scenario_list.scrollToPosition(index + 1);
                }
            }
        });
    }
    /**
     * Merges the keys of param into the existing row map rather than replacing it, so other fields
     * of the row are kept. It runs in any status. param must not be null, since putAll is called
     * with it. Indexes outside 0 to size - 1 are ignored, which includes the list size that the
     * upload-state search ends on when no ID matches.
     */
    public void UpdateScenarioItemPartAdapterByIndex(final Map param, final int index)
    {
        getActivity().runOnUiThread(() -> {
            if (mAutoAdapter.dataList.size() > index && index >= 0) {
                mAutoAdapter.dataList.get(index).putAll(param);
                mAutoAdapter.notifyItemChanged(index);
            }
        });
    }

    @Override public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    /**
     * Registration is repeated on every resume and undone in onStop, except in
     * AUTO_DATA_VIEWER_MODE, where the fragment stays registered.
     */
    @Override public void onResume() {
        super.onResume();
        if(dataStore == null) {
            return;
        }

        init_registerToDataStore();
    }

    /**
     * First resets the shared selection state according to selectIndexInit. After the base onStop,
     * APP:MODE:CHECK_FUNC supplies a Func1 that maps a flag index to whether that flag is set. If
     * the function exists and AUTO_DATA_VIEWER_MODE is not set, the fragment unregisters and
     * empties its list. Without the function nothing is unregistered.
     */
    @Override public void onStop() {

        if(selectIndexInit)
        {
            selectIndex = -1;
            selectScrollValue = 0;
        } else {
            selectIndexInit = true;
        }

        super.onStop();

        if(dataStore == null)
            return;

        Func1<Integer, Boolean> func = (Func1<Integer, Boolean>)dataStore.GetData("APP:MODE:CHECK_FUNC");
        if(func != null) {
            // The Boolean result is unboxed by the negation, so the check function must not return
            // null.
            Boolean isFlag = func.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());

            if(!isFlag) {

                dataStore.unRegisterView(this);

                UpdateScenarioItemAdapter(null);
            }
        }
    }

    /**
     * Holds the store that every GetData, registerView and DestroyData call here reads.
     * onCreateView, onResume and init_registerToDataStore return early when it is null.
     */
    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    /**
     * Registers only the keys needed before a scenario is prepared. The list, row and
     * scenario-name keys are added in the AUTO:PREPARE:SET:OK case, so row updates arrive only
     * after preparation is confirmed.
     */
    @Override
    public void init_registerToDataStore() {
        super.init_registerToDataStore();
        if(dataStore == null)
            return;

        dataStore.registerView(this, "AUTO:PREPARE:SET:OK");
        dataStore.registerView(this, "AUTO:TEST:TYPE");
        dataStore.registerView(this, "AUTO:SCENARIO:PROGRESS:STATUS");
        dataStore.registerView(this, "AUTO:DISPLAY:TEST:STATE");

        dataStore.registerView(this, "APP:MODE:FLAG");

        dataStore.registerView(this, "AUTO:STOP_ACTION");
        dataStore.registerView(this, "AUTO:NR_ARRAY:POPUP");
        dataStore.registerView(this, "AUTO:TAE:POPUP");

        if (FeatureCSA.DEBUG_AUTO_TEST_UPLOAD_STATE_DISPLAY == true) {
            dataStore.registerView(this, "AUTO:DISPLAY:ITEM:UPLOAD:STATE");
        }
    }

    /**
     * Store callback for each registered key. It switches on the action type, posts view work to
     * the UI thread and sets the action result to SUCCESS after the switch. When the fragment is
     * detached or has no store it returns before setting any result.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        super.reloadToTarget(action_f, newDispData);

        if (getActivity() == null || dataStore == null)
            return;

        String actionStr = action_f.getType();
        switch (actionStr) {
            // A true value runs the stop follow-up on the UI thread. It re-enables Start and shows
            // the delayed progress dialog that later clears the current row's progress. It then
            // dispatches the flag back to false, so the next true arrives as a new stop request.
            case "AUTO:STOP_ACTION":
                if ((boolean)newDispData == true) {
                    getActivity().runOnUiThread(() -> {

                        toggleStartAndStop(false);

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:BASIC:DELAY:ACTION:SHOW",
                            Lists.newArrayList(new Object[]{ "Test Stop Processing...", 5000, new Action1<IDataStore>() {
                                public void call(final IDataStore iDataStore) { ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:PROGRESS:CLOSE", null);

                                Map<String, Object> tmpProgressClear = Maps.newHashMap();
                                tmpProgressClear.put("PROGRESS_STATE", 0);

                                int idx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:DISPLAY:ITEM:IDX"));

                                UpdateScenarioItemPartAdapterByIndex(tmpProgressClear, idx);
                            }}
                        }));

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:AUTO:STOP_ACTION", false);
                    });
                }
                break;

            // True adds the registrations for scenario name, result file, list and row updates.
            // False removes only the row and row-progress keys, empties the list and greys Start;
            // the name, result-file and list keys stay registered.
            case "AUTO:PREPARE:SET:OK":
                getActivity().runOnUiThread(() -> {
                    if ((boolean) newDispData == true) {
                        dataStore.registerView(this, "AUTO:LOADED:SCENARIO:NAME");
                        dataStore.registerView(this, "AUTO:LOAD:SCENARIO:RESULT:FILE");
                        dataStore.registerView(this, "AUTO:DISPLAY:LIST");
                        dataStore.registerView(this, "AUTO:DISPLAY:ITEM");
                        dataStore.registerView(this, "AUTO:DISPLAY:ITEM:PROGRESS");

                        Func1<Integer, Boolean> checkFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                    } else {
                        dataStore.unRegisterView(this, "AUTO:DISPLAY:ITEM");
                        dataStore.unRegisterView(this, "AUTO:DISPLAY:ITEM:PROGRESS");

                        UpdateScenarioItemAdapter(null);

                        toggleStartAndStop(null);
                    }
                });
                break;
            case "AUTO:DISPLAY:TEST:STATE":
                // Any non-Map value, including null, resets all four counters to zero.
                if (!(newDispData instanceof Map)) {
                    getActivity().runOnUiThread(() -> {
                        mTvTestResultTotalC.setText("0");

                        mTvTestResultPassC.setText(String.format("PASS : %d", 0));
                        mTvTestResultFailC.setText(String.format("FAIL : %d", 0));
                        mTvTestResultTimeOutC.setText(String.format("TIMEOUT : %d", 0));
                    });
                    break;
                }

                if (getActivity() == null)
                    break;

                Map<String, Integer> resultCountMap = (Map<String, Integer>) newDispData;
                if (resultCountMap == null || mTvTestResultTotalC == null)
                    break;

                getActivity().runOnUiThread(() -> {
                    // All four keys must be present, because each Integer is unboxed into an int.
                    int totalCount = resultCountMap.get("totalCount");
                    int passCount = resultCountMap.get("passCount");
                    int failCount = resultCountMap.get("failCount");
                    int timeoutCount = resultCountMap.get("timeoutCount");

                    mTvTestResultTotalC.setText(String.valueOf(totalCount));

                    mTvTestResultPassC.setText(String.format("PASS : %d", passCount));
                    mTvTestResultFailC.setText(String.format("FAIL : %d", failCount));
                    mTvTestResultTimeOutC.setText(String.format("TIMEOUT : %d", timeoutCount));
                });
                break;
            // Buttons follow this priority. A visible placeholder only greys Start. A stored
            // result file greys Set and Start and labels Right2 Exit. Status 1 greys both and
            // labels Right2 Stop. Otherwise Set is enabled, Right2 reads Exit, and Start is
            // enabled only while the main menu is hidden. Right2 keeps mExitClickListener
            // throughout, and that listener checks the same status to choose between quitting and
            // exiting.
            case "AUTO:SCENARIO:PROGRESS:STATUS":
                int status = NumbersUtil.convertType(int.class, newDispData);

                getActivity().runOnUiThread(() -> {
                    if(NoItemView.getVisibility() == View.VISIBLE)
                    {
                        btnRight1.setEnabled(false);
                        btnRight1.setTextColor(Color.GRAY);
                    }
                    else if(dataStore.IsStoredData("AUTO:LOAD:SCENARIO:RESULT:FILE")){
                        btnLeft.setEnabled(false);
                        btnLeft.setTextColor(Color.GRAY);
                        btnRight1.setEnabled(false);
                        btnRight1.setTextColor(Color.GRAY);
                        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit));
                    }
                    else if(status == 1){
                        btnLeft.setEnabled(false);
                        btnLeft.setTextColor(Color.GRAY);
                        btnRight1.setEnabled(false);
                        btnRight1.setTextColor(Color.GRAY);

                        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_stop));
                    }else {

                        // MENU:HIDE:MAIN:MENU must hold a Boolean here, because the cast value is
                        // unboxed for the comparison.
                        if((Boolean)dataStore.GetData("MENU:HIDE:MAIN:MENU") == true){
                            btnRight1.setEnabled(true);
                            btnRight1.setTextColor(Color.WHITE);
                        }else{
                            btnRight1.setEnabled(false);
                            btnRight1.setTextColor(Color.GRAY);
                        }

                        btnLeft.setEnabled(true);
                        btnLeft.setTextColor(Color.WHITE);

                        btnRight2.setText(getActivity().getResources().getString(R.string.content_auto_test_btn_exit));
                    }
                 });
                break;

            case "AUTO:TEST:TYPE":
                // The numeric type goes through GetAutoTestType to get a display name.
                // UpdateTestType shows a null name as empty text.
                int type = NumbersUtil.convertType(int.class, newDispData);
                getActivity().runOnUiThread(() -> UpdateTestType(ParameterDefineSettingCSA.TEST_TYPE.GetAutoTestType(type)));
                break;

            case "APP:MODE:FLAG": {
                Func1<Integer, Boolean> func = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                if (func != null && getActivity() != null) {
                    Boolean isTestMode = func.call(IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex());
                    getActivity().runOnUiThread(() -> {});
                }
                break;
            }

            case "AUTO:LOADED:SCENARIO:NAME":
                getActivity().runOnUiThread(() -> UpdateScenarioName((String) newDispData));
                break;

            case "AUTO:DISPLAY:LIST":
                List<Map> resource = (List<Map>) newDispData;
                // Called directly on the callback thread, because UpdateScenarioItemAdapter posts
                // its own work to the UI thread.
                UpdateScenarioItemAdapter(resource);
                break;

            // The stored AUTO:DISPLAY:ITEM is applied one row before the given index; for example,
            // idx 3 updates row 2. Nothing happens when no item is stored.
            case "AUTO:DISPLAY:ITEM:IDX":
                int idx = NumbersUtil.convertType(int.class, newDispData);
                Map item = (Map) dataStore.GetData("AUTO:DISPLAY:ITEM");
                if(item != null)
                    UpdateScenarioItemAdapterByIndex(item, idx - 1);
                break;

            // Here the stored index is used unchanged. The item is removed from the store once the
            // update has been requested.
            case "AUTO:DISPLAY:ITEM":
                idx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:DISPLAY:ITEM:IDX"));
                item = (Map) newDispData;
                UpdateScenarioItemAdapterByIndex(item, idx);
                dataStore.DestroyData("AUTO:DISPLAY:ITEM");
                break;

            // Progress values go into the current row by partial merge. If the check function
            // reports AUTO_TEST_MODE set, the values are merged as sent. If it reports the mode
            // not set, only PROGRESS_STATE 0 is written, which clears the row's progress. With no
            // check function, the values are merged as sent. AUTO:DISPLAY:ITEM is then removed
            // from the store.
            case "AUTO:DISPLAY:ITEM:PROGRESS":

                idx = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:DISPLAY:ITEM:IDX"));
                item = (Map) newDispData;

                if(item == null)
                    break;

                Func1<Integer, Boolean> func = (Func1<Integer, Boolean>)dataStore.GetData("APP:MODE:CHECK_FUNC");
                if(func != null) {
                    Boolean flag = func.call(IAppController.E_AppStateFlagIdx.AUTO_TEST_MODE.toIndex());
                    if(flag)
                        UpdateScenarioItemPartAdapterByIndex(item, idx);
                    else{
                        Map<String, Object> tmpProgressClear = Maps.newHashMap();
                        tmpProgressClear.put("PROGRESS_STATE", 0);

                        UpdateScenarioItemPartAdapterByIndex(tmpProgressClear, idx);
                    }
                }
                else
                    UpdateScenarioItemPartAdapterByIndex(item, idx);

                dataStore.DestroyData("AUTO:DISPLAY:ITEM");
                break;

            case "AUTO:DISPLAY:ITEM:UPLOAD:STATE":

                // The payload is a two-element list holding a row ID and a partial map. The row is
                // found by comparing the ID with each row's ID entry. If nothing matches, idx ends
                // at the list size and the merge is ignored.
                List<Object> parms = (List<Object>) newDispData;

                String id = (String) parms.get(0);
                item = (Map) parms.get(1);

                if (id == null || id.equals(""))
                    return;

                idx = 0;
                for (Map mapItem : mAutoAdapter.dataList) {
                    String tmpId = (String) mapItem.get("ID");
                    if (id.equals(tmpId))
                        break;
                    idx++;
                }

                if (item != null) {
                    UpdateScenarioItemPartAdapterByIndex(item, idx);
                }
                break;

            default:
                break;
        }
        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override public void reload() {}

    /**
     * A null name clears the scenario label.
     */
    private void UpdateScenarioName(String sName) {
        if(sName == null)
            mTvScenarioName.setText("");
        else
            mTvScenarioName.setText(sName);
    }

    private void UpdateTestType(String devName) {
        if(devName == null)
            devName = "";

        mTvTestType.setText(devName);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
