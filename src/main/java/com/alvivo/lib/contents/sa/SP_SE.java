/*
 * Drives a screen with a table of ten frequency ranges, a spectrum graph and an exclude-band
 * panel, keeping all three in step with a shared data store. On resume it registers for the range,
 * exclude-band and amplitude keys it needs, and reloadToTarget then reacts to each changed key by
 * updating row text, the limit line, exclude-band overlays or the row result cells. Each data map
 * passed to updateView fills the active row's peak and pass/fail cells, the graph's range mark and
 * the traces. Taps on rows, switches and buttons only dispatch SET:PARM and menu actions, so any
 * visible change arrives later through reloadToTarget. The registerFinish flag guards
 * re-registration and decides whether non-forced clears of a row's results take effect.
 */
package com.alvivo.lib.contents.sa;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.graph.model.SERange;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class SP_SE extends BaseSpectrumAnalyzerFragment {
    /**
     * Ten table rows built by initRangeTable, indexed by range number; null until that runs, and
     * rebuilt on every tech-type change.
     */
    private View[] rangeTableItems;
    /**
     * Scroll container of the range rows, scrolled in the RANGE_SELECT branch so the selected row
     * stays in view.
     */
    private ScrollView svItems;
    private TextView tvExcludeBandSelNum = null;
    private TextView btnAdd = null;
    private Switch swExcludeBandState = null;

    /**
     * Last tech type that triggered a rebuild; null means none has been seen yet, so the first
     * non-auto-setup type always rebuilds.
     */
    private TechType prevTechType = null;
    /**
     * True once init_registerToDataStore has registered this class's keys; reset by onStop,
     * onCreateView, a tech-type change and the VIEW_REGISTER_FINISH_FLAG_INIT action. While false,
     * initRangeMeasData without force does nothing.
     */
    private boolean registerFinish = false;
    /**
     * Holds the peak texts sent to a remote connection; it is a reused field, so entries written
     * for one trace index stay in the map when another trace is selected later.
     */
    Map<String, Object> resultMap = Maps.newHashMap();

    /**
     * Registration and exclude-band panel setup need both the store and the inflated root view, so
     * either one being null skips them.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (dataStore == null) {
            return;
        }
        if (mRootView == null) {
            return;
        }

        init_registerToDataStore();
        initExcludeBandTable();

    }

    /**
     * Unregisters and clears registerFinish so the next onResume registers the keys again instead
     * of returning early.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (dataStore == null) {
            return;
        }
        this.registerFinish = false;
        dataStore.unRegisterView(this);

    }
    /**
     * The inherited registration runs on every call; only the keys added below are guarded by
     * registerFinish, which prevents registering them twice.
     */
    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) {
            return;
        }

        //사전에 등록되어야할 공통적인 부분 등록
        super.init_registerToDataStore();

        if (registerFinish) {
            return;
        }

        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);
        dataStore.registerView(this, "TECH_TYPE");
        // The per-range key count comes from the store; for example a RANGE_SIZE of 3 registers 7
        // keys for each of indices 0, 1 and 2, 21 in all.
        int rangeSize = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":SE:RANGE_SIZE"));
        for (int i = 0; i < rangeSize; i++) {
            dataStore.registerView(this, String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, i));
            dataStore.registerView(this, String.format("%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, i));
            dataStore.registerView(this, String.format("%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, i));
            dataStore.registerView(this, String.format("%s:SE:RANGE:RBW[%d]", StoreKey.TECH, i));
            dataStore.registerView(this, String.format("%s:SE:RANGE:VBW[%d]", StoreKey.TECH, i));
            dataStore.registerView(this, String.format("%s:SE:RANGE:LIMIT[%d]", StoreKey.TECH, i));
            dataStore.registerView(this, String.format("%s:SE:RANGE:OFFSET[%d]", StoreKey.TECH, i));
        }

        // Exclude-band keys are registered for range indices 0 to 9, the same ten indices as the
        // table rows, regardless of RANGE_SIZE; each range gets one select key plus three keys per
        // band.
        for(int rangeIdx = 0; rangeIdx < 10; rangeIdx ++) {
            dataStore.registerView(this, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH, rangeIdx) );

            for (int excludeBandIdx = 0; excludeBandIdx < ParameterDefineSettingCSA.EXCLUDE_BAND_CNT; excludeBandIdx++) {
                dataStore.registerView(this, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx) );
                dataStore.registerView(this, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx) );
                dataStore.registerView(this, String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx));
            }
        }
        dataStore.registerView(this, String.format("%s:SE:SCALE", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:REF_LV", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:ATTEN", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:OFFSET", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:LNA_MODE", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:LNA", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:SE:RANGE_SELECT", StoreKey.TECH));
        // Registering this key lets another part of the program clear registerFinish through
        // reloadToTarget's last branch.
        dataStore.registerView(this, "VIEW_REGISTER_FINISH_FLAG_INIT");

        registerFinish = true;
    }
    /**
     * Routes each store change by its action type and always marks the action successful at the
     * end, including types no branch matches. View updates go through runOnUiThread, while graph
     * and renderer calls run on the caller's thread.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {

        if (getFragmentActivity() == null) {
            return;
        }

        super.reloadToTarget(action_f, newDispData);

        // The per-range branches match on substrings, so the same handler serves every range
        // index; the index is then parsed from the action type by the inherited
        // getIndexInFullCommand.
        String actionTypeStr = action_f.getType();

        if("TECH_TYPE".equals(actionTypeStr)){
            TechType currentTechType = (TechType) newDispData;

            // While the new tech type is an auto-setup type, tech changes neither clear
            // the traces nor rebuild the table.
            if (currentTechType == TechType.AUTO_SETUP || currentTechType == TechType.GLOBAL_AUTO_SETUP) {
                //auto setup 상태에서는 초기화하지 않음
            } else {
                // Only a real change of tech type hides all traces, rebuilds the range table
                // (which clears every row's results with force) and clears registerFinish so the
                // next registration call registers keys for the new type.
                if (prevTechType == null || prevTechType != currentTechType) {
                    //기존 trace 정보 초기화
                    if (mGraphContainer != null) {
                        for (int i = 0; i < ParameterDefineSettingCSA.SpectrumTraceCount; i++) {
                            mGraphContainer.setSeriesDataShowState(i, false);
                        }
                    }
                    if (mRootView != null) {
                        initRangeTable();
                    }
                    this.prevTechType = currentTechType;
                    registerFinish = false;

                    // Asks the graph to reload after the traces have been hidden and the table
                    // rebuilt.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:GRAPH:RELOAD", true);
                }
            }
        } else if (actionTypeStr.contains("SE:RANGE:STATE[")) {
            // Example: an action type ending in STATE[3] with a value of 1 turns on row 3's
            // switch; that row's switch listener sees the stored state already equals 1 and
            // dispatches nothing.
            int idx = getIndexInFullCommand(actionTypeStr);
            int isOn = NumbersUtil.convertType(int.class, newDispData);
            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                if (isOn == 1) {
                    ((Switch) rangeTableItems[idx].findViewById(R.id.swSERangeState)).setChecked(true);
                } else {
                    ((Switch) rangeTableItems[idx].findViewById(R.id.swSERangeState)).setChecked(false);
                }
            });

            // Graph changes apply only when the switched range is the selected one; switching
            // another range just updates its switch.
            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
            if (idx == activeIdx) {
                if (isOn == 1) {
                    float limit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]", StoreKey.TECH, idx)));
                    mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine(true, limit);

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);

                } else {
                    // Turning the active range off removes its range mark and hides every trace,
                    // then redraws.
                    mGraphContainer.setSERangeMark(false, null);
                    for (int i = 0; i < ParameterDefineSettingCSA.SpectrumTraceCount; i++) {
                        mGraphContainer.setSeriesDataShowState(i, false);
                    }
                    mGraphContainer.update();
                }
            }

        } else if (actionTypeStr.contains("SE:RANGE:START_FREQ[")) {
            // A frequency edit clears results only for a range that is not selected; the selected
            // row keeps showing results until the next updateView.
            int idx = getIndexInFullCommand(actionTypeStr);
            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                TextView tvStartFreq = rangeTableItems[idx].findViewById(R.id.tv_se_range_start_freq);
                tvStartFreq.setText(ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, newDispData), false));
            });

            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
            // initRangeMeasData without force only clears when registerFinish is true.
            if (idx != activeIdx) {
                initRangeMeasData(idx);
            }
        } else if (actionTypeStr.contains("SE:RANGE:STOP_FREQ[")) {
            int idx = getIndexInFullCommand(actionTypeStr);
            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                TextView tvStopFreq = rangeTableItems[idx].findViewById(R.id.tv_se_range_stop_freq);
                tvStopFreq.setText(ParameterDefineSettingCSA.getHzStringEx(NumbersUtil.convertType(long.class, newDispData), false));
            });

            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
            if (idx != activeIdx) {
                initRangeMeasData(idx);
            }
        } else if (actionTypeStr.contains("SE:RANGE:RBW[")) {
            // Unlike the frequency branches, the selected-range check here runs inside the UI
            // runnable, so it reads RANGE_SELECT when the runnable executes.
            int idx = getIndexInFullCommand(actionTypeStr);
            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                TextView tvRBW = rangeTableItems[idx].findViewById(R.id.tv_se_range_rbw);
                long rbw = NumbersUtil.convertType(long.class, newDispData);
                tvRBW.setText(ParameterDefineSettingCSA.getHzStringEx(rbw, false));

                // For the selected range the new RBW is also shown in the common parameter area;
                // any other range just has its results cleared.
                int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
                if (idx == activeIdx) {
                    setCommonParameterValues(BaseSpectrumAnalyzerFragment.E_CommonParameterOrderIdx.RBW, rbw);
                } else {
                    initRangeMeasData(idx);
                }
            });
        } else if (actionTypeStr.contains("SE:RANGE:OFFSET[")) {
            // The offset only changes the row text, shown with two decimals, for example 1.5
            // becomes 1.50.
            int idx = getIndexInFullCommand(actionTypeStr);
            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                String offsetString = String.format("%.2f", NumbersUtil.convertType(float.class, newDispData));
                TextView tvOffset = rangeTableItems[idx].findViewById(R.id.tv_se_range_offset);
                tvOffset.setText(offsetString);
            });
        } else if (actionTypeStr.contains("SE:RANGE:VBW[")) {
            // There is no VBW cell in the row; a VBW change either updates the common parameter
            // display for the selected range or clears another range's results.
            int idx = getIndexInFullCommand(actionTypeStr);
            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {

                long vbw = NumbersUtil.convertType(long.class, newDispData);
                int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
                if (idx == activeIdx) {
                    setCommonParameterValues(BaseSpectrumAnalyzerFragment.E_CommonParameterOrderIdx.VBW, vbw);
                } else {
                    initRangeMeasData(idx);
                }
            });
        } else if (actionTypeStr.contains("SE:RANGE:LIMIT[")) {
            // For the selected range the limit line moves to the new value at once; another
            // range's row is cleared because its stored results no longer match its limit.
            int idx = getIndexInFullCommand(actionTypeStr);

            float limit = NumbersUtil.convertType(float.class, newDispData);
            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                TextView tvLimit = rangeTableItems[idx].findViewById(R.id.tv_se_range_limit);
                tvLimit.setText(String.format("%.2f", limit));
            });

            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
            if (idx == activeIdx) {
                mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine(true, limit);
                mGraphContainer.update();
            } else {
                initRangeMeasData(idx);
            }

        } else if (actionTypeStr.equals(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH))) {
            // Selecting a range highlights its row, clears the background of the other nine,
            // copies its RBW and VBW to the common parameter area, scrolls it into view and
            // rebuilds the graph overlays from that range's stored values.
            int activeIdx = NumbersUtil.convertType(int.class, newDispData);

            for (int i = 0; i < rangeTableItems.length; i++) {
                if (i == activeIdx) {
                    rangeTableItems[i].setBackgroundResource(R.drawable.marker_table_item_selected);
                } else {
                    rangeTableItems[i].setBackgroundColor(0);
                }
            }

            // RBW and VBW are read here, outside the UI runnable, so the runnable shows the values
            // of the range that was just selected.
            long rbw = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:RBW[%d]", StoreKey.TECH, activeIdx)));
            long vbw = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:VBW[%d]", StoreKey.TECH, activeIdx)));

            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                setCommonParameterValues(BaseSpectrumAnalyzerFragment.E_CommonParameterOrderIdx.RBW, rbw);
                setCommonParameterValues(BaseSpectrumAnalyzerFragment.E_CommonParameterOrderIdx.VBW, vbw);

                // The row height is taken from the 28dp tablet dimension. Example with height 28
                // and scrollY 0: selecting row 7 gives 7*28=196, which is not below 0, and
                // (7-4)*28=84 is above 0, so the list scrolls to 84, leaving the row as the fifth
                // visible row.
                int height = (int) (getFragmentActivity().getResources().getDimension(com.alvivo.lib.R.dimen.by_tablet_size_28dp));
                int scrollY = svItems.getScrollY();
                // Scrolls up when the row's top is above the visible area, and down only when the
                // row lies more than four rows below the current scroll position.
                if (height * activeIdx < scrollY) {
                    svItems.smoothScrollTo(0, height * activeIdx);
                } else if ((activeIdx - 4) * height > scrollY) {
                    svItems.smoothScrollTo(0, (activeIdx - 4) * height);
                }
            });

            // Old traces and the range mark belong to the previous range, so they are hidden until
            // updateView draws data for the new one.
            mGraphContainer.setSERangeMark(false, null);
            for (int traceIndex = 0; traceIndex < ParameterDefineSettingCSA.SpectrumTraceCount; traceIndex++) {
                mGraphContainer.setSeriesDataShowState(traceIndex, false);
            }

            float limit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:SE:RANGE:LIMIT[%d]", StoreKey.TECH, activeIdx)));
            mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLine(true, limit);

            updateExcludeBandGraph(activeIdx);

            isAutoRefFlag = true;

            // The exclude-band panel shows the selected band of whichever range is active, so it
            // has to be refreshed after the selection changes.
            updateExcludeBandTable();
        } else if(actionTypeStr.contains(":EXCLUDE_BAND_SELECT")){
            // A new exclude-band selection refreshes the panel's number and switch, then reloads
            // the menu.
            updateExcludeBandTable();

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        } else if(actionTypeStr.contains(":EXCLUDE_BAND:STATE[")){
            // The first bracketed index in the action type is used as the range index and the last
            // one as the exclude-band index, matching the key layout
            // RANGE[r]:EXCLUDE_BAND:STATE[b].
            int rangeIdx = ParameterDefineSettingCSA.getFirstIndexInFullCommand(actionTypeStr);
            int excludeBandIdx = ParameterDefineSettingCSA.getLastIndexInFullCommand(actionTypeStr);

            // When the band is on, its center frequency and bandwidth are read from the store;
            // otherwise the overlay is cleared with zero values. The renderer slot is picked by
            // band index alone, the range index only selects which stored values are read.
            boolean isOn = (NumbersUtil.convertType(int.class, newDispData) == 1)?(true):(false);

            if(isOn){
                long cf = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));
                long bw = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));

                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).setSEExcludeBand(excludeBandIdx, true, cf, bw);
            } else {
                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).setSEExcludeBand(excludeBandIdx, false, 0, 0);
            }
            mGraphContainer.update();
            updateExcludeBandTable();
        } else if(actionTypeStr.contains(":EXCLUDE_BAND:CENTER_FREQ[")){
            // A center-frequency change redraws the band only while the band is on; a band that is
            // off stays hidden and its new frequency is used once it is turned on.
            int rangeIdx = ParameterDefineSettingCSA.getFirstIndexInFullCommand(actionTypeStr);
            int excludeBandIdx= ParameterDefineSettingCSA.getLastIndexInFullCommand(actionTypeStr);

            int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));
            boolean isOn = (state == 1)?(true):(false);
            if(isOn){
                long cf = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));
                long bw = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));

                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).setSEExcludeBand(excludeBandIdx, true, cf, bw);
                mGraphContainer.update();
            }
        } else if(actionTypeStr.contains(":EXCLUDE_BAND:BW[")){
            // Same as the center-frequency branch: a bandwidth change redraws only a band whose
            // stored state is 1.
            int rangeIdx = ParameterDefineSettingCSA.getFirstIndexInFullCommand(actionTypeStr);
            int excludeBandIdx= ParameterDefineSettingCSA.getLastIndexInFullCommand(actionTypeStr);

            int state = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));
            boolean isOn = (state == 1)?(true):(false);
            if(isOn){
                long cf = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));
                long bw = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));

                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).setSEExcludeBand(excludeBandIdx, true, cf, bw);
                mGraphContainer.update();
            }
        } else if(action_f.getType().equals("VIEW_REGISTER_FINISH_FLAG_INIT")){
            // Clearing the flag lets the next init_registerToDataStore call register this class's
            // keys again, and makes non-forced result clears do nothing until then.
            registerFinish = false;
        }

        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    /**
     * The inherited onCreateView produces mRootView; a fresh view means earlier registrations no
     * longer apply, so registerFinish is cleared.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        registerFinish = false;
        return mRootView;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_spurious_emission;
    }

    @Override
    protected void loadSpecificView() {

        if (getFragmentActivity() == null) {
            return;
        }

        isDisplayMeasSweepTime = true; //sweep time 표시 사용할때.

        // The range table has to exist before the common parameter listeners below, because the
        // RBW listener clicks a cell inside a row.
        initRangeTable();

        // Tapping the common RBW value reuses the selected row's RBW cell listener through
        // performClick, so both taps act the same way.
        setCommonParamClickListener(E_CommonParameterOrderIdx.RBW, view -> {
            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
            rangeTableItems[activeIdx].findViewById(R.id.tv_se_range_rbw).performClick();
        });
        // Tapping the common VBW value opens the VBW menu while the selected range is on, and the
        // range setup menu otherwise.
        setCommonParamClickListener(E_CommonParameterOrderIdx.VBW, view -> {
            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
            boolean isStateOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, activeIdx))) == 1);
            if (isStateOn) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.SP_SE_RANGE_VBW.toString());
            } else {

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.SP_SE_RANGE_SETUP.toString());
            }
        });

        ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).initSeExcludeBand();
    }

    /**
     * Synchronized so two measurement maps cannot update the table, range mark and traces at the
     * same time through this method.
     */
    @Override
    protected synchronized void updateView(Map<String, Object> dataMap) {
        // Nothing is drawn while isAutoShow is set, when the store's SE:MEAS_SKIP flag is true (a
        // missing value counts as false), or when the selected range is off.
        if (isAutoShow) {
            return;
        }

        boolean skipFlag = (boolean) dataStore.GetData(String.format("%s:SE:MEAS_SKIP", StoreKey.TECH), false);
        if (skipFlag) {
            return;
        }

        int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
        int rangeState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, activeIdx)));
        if (rangeState == 0) {
            return;
        }

        // The order is table, range mark, graph. An exception is printed and not rethrown, so the
        // steps after the failing one are skipped for that map.
        try {
            updateTable(dataMap);
            updateRangeMark(dataMap);
            updateGraph(dataMap);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Draws each trace across the span centered on mCenterFrequency. Each trace's count and
     * samples come from the incoming map, or, when the debug backup feature is on and the trace's
     * TraceType is 1, from tempTraceDataMap. A TraceType other than 0 or 1 leaves the count at -1,
     * so the trace is hidden.
     */
    private void updateGraph(Map<String, Object> dataMap) {
        // minX stays fixed for all traces, while maxX is reset at the start of each loop pass
        // because it may be shortened for a trace with too few points.
        double minX = mCenterFrequency - (mSpan / 2);
        for (int i = 0; i < mSpectrumCount; i++) {
            double maxX = mCenterFrequency + (mSpan / 2);
            int dataCount = -1;
            float[] traceData = null;

            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[i]) {
                    case 0:
                        dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:SE:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                        traceData = (float[]) dataMap.get(String.format("%s:SE:TRACE_DATA[%d]", StoreKey.TECH, i));
                        break;
                    case 1:
                        dataCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(i).get(String.format("%s:SE:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                        traceData = (float[]) tempTraceDataMap.get(i).get(String.format("%s:SE:TRACE_DATA[%d]", StoreKey.TECH, i));
                        break;
                }
            } else {
                dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:SE:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                traceData = (float[]) dataMap.get(String.format("%s:SE:TRACE_DATA[%d]", StoreKey.TECH, i));
            }

            // A count of 0 or below hides the trace, and so does a missing count.
            if (dataCount > 0) {
                mGraphContainer.setSeriesDataShowState(i, true);
                mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[i]);

                int seriesType = 0;
                int point = 1001;

                // DetectorType 0 selects series type 10 and expects 2002 points; any other
                // detector uses series type 0 and 1001 points.
                if (DetectorType[i] == 0) {

                    seriesType = 10;
                    point = 2002;
                }
                // With fewer points than expected the x range is shortened so each point keeps its
                // spacing. Example: span 1000, 1001 points expected, 500 received gives maxX =
                // minX + 1000/1001*501, about minX + 500.5.
                if (point > dataCount) {
                    maxX = (minX + ((double) mSpan / point * (dataCount + 1)));
                }
                if (traceData != null) {
                    mGraphContainer.getSurfaceView().setValues(i, seriesType, minX, maxX, null, traceData);
                }

                // The trace chosen by the global TRACE_SEL_IDX key is drawn fully opaque and the
                // others use mEnActiveSpectrumAlpha; the table and range mark use the SE-specific
                // trace selection key instead.
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TRACE_SEL_IDX));
                if (i == selTraceID) {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = (1.0f);
                } else {

                    mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }

                mGraphContainer.setPeakEnable(i, true);
            } else {
                mGraphContainer.setSeriesDataShowState(i, false);
            }
        }

        // Redraws once after all traces are set, then runs the inherited auto-scale reference
        // adjustment.
        reload();

        AutoRefAdjustingForAutoScale();
    }

    /**
     * Fills only the selected range's row with the peak of the SE-selected trace, result slot 0,
     * and then, when a remote connection is open, sends the shown texts of all ten rows.
     */
    private void updateTable(Map<String, Object> dataMap) {
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:TRACE_SEL_IDX", StoreKey.TECH)));
        int rangeActiveIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));

        if (isTraceTypeHasData(selTraceIdx, dataMap)) {
            long peakFreq = 0;
            float peakPower = 0;
            int measResult = 0;
            // With the debug backup feature on, a trace whose TraceType is 1 reads its results
            // from tempTraceDataMap instead of the incoming map.
            Map<String, Object> paramDataMap = dataMap;
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    case 1:
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                }
            }
            peakFreq = NumbersUtil.convertType(long.class, paramDataMap.get(String.format("%s:SE:RANGE:RESULT:FREQ[%d][%d]", StoreKey.TECH, selTraceIdx, 0)));
            peakPower = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]", StoreKey.TECH, selTraceIdx, 0)));
            measResult = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SE:MEAS_RESULT[%d]", StoreKey.TECH, selTraceIdx)));
            // A peak frequency of -999999 shows dashes in white, the same as when the trace has no
            // data.
            if(peakFreq == -999999L){
                ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak_freq)).setText("-");
                ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak)).setText("-");
                ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak)).setTextColor(Color.WHITE);
                ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setText("-");
                ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setTextColor(Color.WHITE);
            } else {
                ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak_freq)).setText(ParameterDefineSettingCSA.getHzStringEx(peakFreq, false));
                ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak)).setText(ParameterDefineSettingCSA.getdBString(peakPower, true));
                // A measurement result of 1 shows the peak in green with "P"; any other value
                // shows red with "F".
                if (measResult == 1) {
                    ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak)).setTextColor(Color.GREEN);
                    ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setText("P");
                    ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setTextColor(Color.GREEN);
                } else {
                    ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak)).setTextColor(Color.RED);
                    ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setText("F");
                    ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setTextColor(Color.RED);
                }
            }
        } else {
            ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak_freq)).setText("-");
            ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak)).setText("-");
            ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_peak)).setTextColor(Color.WHITE);
            ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setText("-");
            ((TextView)rangeTableItems[rangeActiveIdx].findViewById(R.id.tv_se_range_result)).setTextColor(Color.WHITE);
        }

        // The remove button appears once the row holds a result; initRangeMeasData hides it again.
        rangeTableItems[rangeActiveIdx].findViewById(R.id.btn_se_range_remove).setVisibility(View.VISIBLE);

        //원격 연결 시 결과 전달
        boolean isConnected = (boolean) dataStore.GetData("SYS:REMOTE:IS_CONNECTED", false);
        // The remote result is taken from the row texts, so rows cleared to "-" are sent as empty
        // strings, and rows this call did not touch send whatever they last showed.
        if (isConnected) {
            // Row index i becomes the last bracket of each result key, under the currently
            // selected trace index.
            for (int i = 0; i < 10; i++) {
                String freq = ((TextView) rangeTableItems[i].findViewById(R.id.tv_se_range_peak_freq)).getText().toString();
                String peak = ((TextView) rangeTableItems[i].findViewById(R.id.tv_se_range_peak)).getText().toString();

                if (freq.equals("-")) {
                    freq = "";
                }
                if (peak.equals("-")) {
                    peak = "";
                }

                resultMap.put(String.format("%s:SE:RANGE:RESULT:FREQ[%d][%d]", StoreKey.TECH, selTraceIdx, i), freq);
                resultMap.put(String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]", StoreKey.TECH, selTraceIdx, i), peak);
            }

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RESULT_MAP", StoreKey.TECH), resultMap);
        }
    }

    /**
     * Places the range mark for the selected range at the selected trace's peak, flagged as
     * passing when the measurement result is 1; with no data for that trace the mark is removed.
     */
    private void updateRangeMark(Map<String, Object> dataMap) {
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:TRACE_SEL_IDX", StoreKey.TECH)));
        if (isTraceTypeHasData(selTraceIdx, dataMap)) {
            long peakFreq = 0;
            float peakPower = 0;
            int measResult = 0;
            Map<String, Object> paramDataMap = dataMap;
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    case 1:
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                }
            }
            peakFreq = NumbersUtil.convertType(long.class, paramDataMap.get(String.format("%s:SE:RANGE:RESULT:FREQ[%d][%d]", StoreKey.TECH, selTraceIdx, 0)));
            peakPower = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]", StoreKey.TECH, selTraceIdx, 0)));
            measResult = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SE:MEAS_RESULT[%d]", StoreKey.TECH, selTraceIdx)));
            int rangeActiveIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
            SERange range = new SERange(rangeActiveIdx, peakFreq, peakPower, measResult == 1);
            mGraphContainer.setSERangeMark(true, range);
        } else {
            mGraphContainer.setSERangeMark(false, null);
        }
    }

    /**
     * Looks up the ten row views and wires each row's switch, cells and remove button to dispatch
     * actions for that row's index, then clears every row's result cells with force, so the
     * clearing happens even before registration has finished.
     */
    private void initRangeTable() {
        svItems = mRootView.findViewById(R.id.svItems);

        rangeTableItems = new View[]{
                mRootView.findViewById(R.id.content_se_table_item_0),
                mRootView.findViewById(R.id.content_se_table_item_1),
                mRootView.findViewById(R.id.content_se_table_item_2),
                mRootView.findViewById(R.id.content_se_table_item_3),
                mRootView.findViewById(R.id.content_se_table_item_4),
                mRootView.findViewById(R.id.content_se_table_item_5),
                mRootView.findViewById(R.id.content_se_table_item_6),
                mRootView.findViewById(R.id.content_se_table_item_7),
                mRootView.findViewById(R.id.content_se_table_item_8),
                mRootView.findViewById(R.id.content_se_table_item_9)
        };

        // idx is a per-pass copy so each listener keeps its own row index.
        for (int i = 0; i < rangeTableItems.length; i++) {
            int idx = i;
            ((Switch) rangeTableItems[idx].findViewById(R.id.swSERangeState)).setOnCheckedChangeListener((v, isChecked) -> {

                int state = (isChecked ? 1 : 0);
                // setChecked calls from reloadToTarget also fire this listener; comparing with the
                // stored state stops those from dispatching the same value back.
                int preState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, idx)));
                if (state == preState) {
                    return;
                }

                // The range is selected before its state is set, so the RANGE:STATE reload already
                // sees this range as active and updates the graph.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE_SELECT", StoreKey.TECH), idx);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:STATE[%d]", StoreKey.TECH, idx), state);

                // After a real toggle the menu switches to range setup and reloads.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.SP_SE_RANGE_SETUP);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            });

            ((TextView) rangeTableItems[idx].findViewById(R.id.tv_se_range_num)).setText(String.format("%d", i + 1));
            // Tapping anywhere on a row only selects that range.
            rangeTableItems[idx].setOnClickListener(v -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE_SELECT", StoreKey.TECH), idx);
            });

            // Start and stop frequency taps select the range and open range setup; when the range
            // is on, the matching menu item is clicked 500 ms later, after the menu type command
            // has been dispatched.
            rangeTableItems[idx].findViewById(R.id.tv_se_range_start_freq).setOnClickListener(v -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE_SELECT", StoreKey.TECH), idx);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.SP_SE_RANGE_SETUP.toString());

                boolean isStateOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, idx))) == 1);
                if (isStateOn) {
                    // The Handler is created on the thread running the click listener, so the
                    // delayed item click is posted to that thread's looper.
                    new Handler().postDelayed(() -> {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SE_RANGE_START_FREQ.toTitle());
                    }, 500);
                }
            });
            rangeTableItems[idx].findViewById(R.id.tv_se_range_stop_freq).setOnClickListener(v -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE_SELECT", StoreKey.TECH), idx);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.SP_SE_RANGE_SETUP.toString());

                boolean isStateOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, idx))) == 1);
                if (isStateOn) {
                    new Handler().postDelayed(() -> {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SE_RANGE_STOP_FREQ.toTitle());
                    }, 500);
                }
            });
            rangeTableItems[idx].findViewById(R.id.tv_se_range_rbw).setOnClickListener(v -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE_SELECT", StoreKey.TECH), idx);

                boolean isStateOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, idx))) == 1);
                if (isStateOn) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.SP_SE_RANGE_RBW.toString());
                } else {

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.SP_SE_RANGE_SETUP.toString());
                }
            });
            // The offset tap opens the amplitude menu and clicks its offset item after 500 ms,
            // whether or not the range is on.
            rangeTableItems[idx].findViewById(R.id.tv_se_range_offset).setOnClickListener(v -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE_SELECT", StoreKey.TECH), idx);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.AMP.toString());
                new Handler().postDelayed(() -> {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.OFFSET.toTitle());
                }, 500);
            });
            // For a range that is on, the limit tap opens the common limit menu and clicks the
            // range limit item after 500 ms; for a range that is off it opens range setup.
            rangeTableItems[idx].findViewById(R.id.tv_se_range_limit).setOnClickListener(v -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE_SELECT", StoreKey.TECH), idx);
                boolean isStateOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]", StoreKey.TECH, idx))) == 1);
                if (isStateOn) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.COMMON_LIMIT.toString());
                    new Handler().postDelayed(() -> {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SE_RANGE_LIMIT.toTitle());
                    }, 500);
                } else {

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", MenuType.SP_SE_RANGE_SETUP.toString());
                }
            });

            // Forced so rows start with dashes even while registerFinish is false.
            initRangeMeasData(idx, true);
            // The remove button clears only this row's displayed results, and only while
            // registerFinish is true.
            rangeTableItems[idx].findViewById(R.id.btn_se_range_remove).setOnClickListener((x) -> {
                initRangeMeasData(idx);
            });
        }
    }
    /**
     * Non-forced clear, used by the change handlers and the remove button; it has no effect while
     * registerFinish is false.
     */
    private void initRangeMeasData(int idx) {
        initRangeMeasData(idx, false);
    }
    /**
     * Resets a row's peak frequency, peak and result cells to white dashes and hides its remove
     * button, on the UI thread. It requires initRangeTable to have built rangeTableItems.
     */
    private void initRangeMeasData(int idx, boolean force) {
        if (registerFinish || force) {

            Activity activity = getFragmentActivity();
            activity.runOnUiThread(() -> {
                ((TextView)rangeTableItems[idx].findViewById(R.id.tv_se_range_peak_freq)).setText("-");
                ((TextView)rangeTableItems[idx].findViewById(R.id.tv_se_range_peak)).setText("-");
                ((TextView)rangeTableItems[idx].findViewById(R.id.tv_se_range_peak)).setTextColor(Color.WHITE);
                ((TextView)rangeTableItems[idx].findViewById(R.id.tv_se_range_result)).setText("-");
                ((TextView)rangeTableItems[idx].findViewById(R.id.tv_se_range_result)).setTextColor(Color.WHITE);
                rangeTableItems[idx].findViewById(R.id.btn_se_range_remove).setVisibility(View.INVISIBLE);
            });
        }
    }
    /**
     * Binds the exclude-band panel for the selected range. It reads the selected band's state from
     * the store, then on the UI thread sets the switch and attaches the switch, clear and add
     * listeners. It runs on every onResume, so the listeners are replaced each time.
     */
    private void initExcludeBandTable() {
        tvExcludeBandSelNum = mRootView.findViewById(R.id.tvExcludeBandSelNum);
        swExcludeBandState = mRootView.findViewById(R.id.swExcludeBandState);
        TextView btnClear = mRootView.findViewById(R.id.btnExcludeBandClear);
        btnAdd = mRootView.findViewById(R.id.btnExcludeBandAdd);

        int seRangeActiveIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
        // The selected band is stored per range, so the range selection has to be read first.
        int targetIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH, seRangeActiveIdx)));

        boolean isOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, seRangeActiveIdx, targetIdx))) == 1 ) ? (true):(false);

        Activity activity = getFragmentActivity();
        // The checked state is set before the new listener is attached; any listener left from an
        // earlier call also returns early, because the value matches the store.
        activity.runOnUiThread(() -> {
            swExcludeBandState.setChecked(isOn);
            // The range and band are read again when the switch is toggled, so the toggle applies
            // to the current selection and not to the one present when the panel was bound.
            swExcludeBandState.setOnCheckedChangeListener((v, isChecked) -> {

                int seRangeActiveIdx1 = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
                int currentExcludeBandIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH, seRangeActiveIdx1)));

                int state = (isChecked ? 1 : 0);
                int preState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, seRangeActiveIdx1, currentExcludeBandIdx)));
                if (state == preState){
                    return;
                }
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, seRangeActiveIdx1, currentExcludeBandIdx), state);

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.SP_SE_EXCLUDE_BAND_SETUP);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            });

            // Clear opens the exclude-band setup menu and, 500 ms later, clicks its preset item.
            btnClear.setOnClickListener(view -> {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.SP_SE_EXCLUDE_BAND_SETUP);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);

                new Handler().postDelayed(() -> {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SE_EXCLUDE_BAND_PRESET.toTitle());
                }, 500);
            });
            // Add takes the lowest band index of the selected range whose UNDECIDED value is 1,
            // selects it and turns it on. When no such band exists, only the menu is switched and
            // reloaded.
            btnAdd.setOnClickListener((view) -> {
                // 1. undecided 인데스가 존재하는지 확인
                int seRangeActiveIdx1 = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));

                // 2. undecided index 존재하면 해당 index select & state on
                int idx = -1;
                for(int i = 0; i < ParameterDefineSettingCSA.EXCLUDE_BAND_CNT; i++) {
                    int isUndecided = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", StoreKey.TECH, seRangeActiveIdx1, i)));
                    if (isUndecided == 1) {
                        idx = i;
                        break;
                    }
                }

                // The empty branch means nothing is selected or turned on when every band is
                // already decided.
                if (idx == -1) { //undecided 인덱스 존재하지 않음
                } else { //존재할때.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH, seRangeActiveIdx1), idx);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, seRangeActiveIdx1, idx), 1);
                }
                //3. menu reload
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.SP_SE_EXCLUDE_BAND_SETUP);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            });
        });
    }
    /**
     * Refreshes the panel's label, switch and Add button from the store for the selected range. It
     * returns early until initExcludeBandTable has looked up the views.
     */
    private void updateExcludeBandTable() {
        if(tvExcludeBandSelNum == null || swExcludeBandState == null || btnAdd == null){
            return;
        }

        int seRangeActiveIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));

        // 1. undecided 인데스가 존재하는지 확인
        boolean hasUndecidedExcludeBand = false;
        for(int i = 0; i < ParameterDefineSettingCSA.EXCLUDE_BAND_CNT; i++) {
            int isUndecided = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:UNDECIDED[%d]", StoreKey.TECH, seRangeActiveIdx, i)));
            if(isUndecided == 1) {
                hasUndecidedExcludeBand = true;
                break;
            }
        }

        // Example: a stored selection of 0 shows "Select No. 1" and the switch shows that band's
        // state.
        int idx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH, seRangeActiveIdx)) );
        boolean isOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, seRangeActiveIdx, idx))) == 1 ) ? (true):(false);

        // Add is enabled, and shown in white, only while at least one band of the selected range
        // is undecided; otherwise it is disabled and gray.
        boolean addEnabled = hasUndecidedExcludeBand;
        Activity activity = getFragmentActivity();
        activity.runOnUiThread(() -> {
            tvExcludeBandSelNum.setText(String.format("Select No. %d", idx + 1));
            swExcludeBandState.setChecked(isOn);

            btnAdd.setEnabled(addEnabled);
            if (addEnabled) {
                btnAdd.setTextColor(Color.WHITE);
            } else {
                btnAdd.setTextColor(Color.GRAY);
            }
        });
    }
    /**
     * Redraws every exclude-band overlay for the given range: bands whose state is 1 get their
     * stored center frequency and bandwidth, and all other band slots are cleared, so overlays
     * from the previous range do not remain.
     */
    private void updateExcludeBandGraph(int rangeIdx) {
        for (int excludeBandIdx = 0; excludeBandIdx < ParameterDefineSettingCSA.EXCLUDE_BAND_CNT; excludeBandIdx++) {

            boolean isOn = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx))) == 1 ) ? (true):(false);
            if (isOn) {
                long cf = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));
                long bw = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", StoreKey.TECH, rangeIdx, excludeBandIdx)));

                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).setSEExcludeBand(excludeBandIdx, true, cf, bw);
            } else {
                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).setSEExcludeBand(excludeBandIdx, false, 0, 0);
            }
        }
        // One graph update after all bands have been set, rather than one update per band.
        mGraphContainer.update();

    }

    @Override
    protected boolean isSupportedZoomInOutGesture() {  //Spurious Emission 에서 그래프 Gesture 지원x
        return false;
    }
}
