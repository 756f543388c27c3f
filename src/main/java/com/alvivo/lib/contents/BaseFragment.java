/*
 * Base Android fragment that inflates a subclass layout, reads the tech and measurement types from
 * a shared Store_F, and keeps a row of status indicators in step with store data: trigger, oven
 * cold, sync or sweep, reference clock, overflow, pre-amp and limit result. It also keeps six
 * trace and fifteen marker indicator views. init_registerToDataStore subscribes the fragment to
 * store keys, and reloadToTarget routes each incoming action type either to
 * setIndicatorQuickFunction, which wires or disables indicator clicks, or to indicatorUpdate,
 * which picks the setter for that indicator. Most setters read further store values and post to
 * the UI thread before painting through setIndicatorView. The static indicatorViewFix and
 * viewerMode_Key are shared by every instance and redirect reads to frozen viewer-mode copies of
 * keys. setDataStore has to run before onCreateView, or no indicator view is bound.
 */
package com.alvivo.lib.contents;

import android.animation.ArgbEvaluator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Fragment;
import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AnimationUtils;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.libprotocolmsg.xcan.GetSystemStateResponseMsg;
import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;

public abstract class BaseFragment  extends Fragment implements Store_F.IView_F {
    protected final static String TAG = BaseFragment.class.getSimpleName();
    /**
     * Inflated in onCreateView only when isUseBinding is false; a subclass that sets isUseBinding
     * must assign mRootView before this class's onCreateView runs, because the indicator lookups
     * call findViewById on it.
     */
    protected View mRootView;
    protected boolean isUseBinding = false;

    /**
     * Static, so one value is shared by all fragments of this type; it holds NORMAL,
     * VIEWER_MODE_INIT or VIEWER_MODE, is set by viewerModeCheck_N_Update and is read by
     * indicatorUpdate to decide whether to use live data, snapshot data or none.
     */
    private static int indicatorViewFix = 0;
    /**
     * Suffix appended to store keys when indicators are read; it is empty in normal mode and
     * ":ONLY_USED_IN_VIEWER_MODE" in viewer mode, so "SYS:REF_CLOCK" becomes
     * "SYS:REF_CLOCK:ONLY_USED_IN_VIEWER_MODE".
     */
    private static String viewerMode_Key  = "";
    /**
     * State codes stored in indicatorViewFix.
     */
    private final int NORMAL = 0;
    private final int VIEWER_MODE_INIT = 1;
    private final int VIEWER_MODE = 2;

    // new indicator
    private View IndicatorLayout_new_ovenCold = null;
    /**
     * Indicator views bound by init_indicatorView; they stay null until onCreateView runs with a
     * data store, which is why most setters return early on a null view.
     */
    private View IndicatorLayout_new_extRef  = null;
    private View IndicatorLayout_new_ovf = null;
    private View IndicatorLayout_new_pre_amp = null;
    private View IndicatorLayout_new_trigger = null;
    private View IndicatorLayout_new_syn = null;
    /**
     * Protected so subclasses can report pass or fail results; onResume resets it to a gray PASS.
     */
    protected View IndicatorLayout_new_limit_result = null;
    /**
     * Held so stopAnimation can cancel the running animator before startAnimation creates another,
     * keeping at most one alive.
     */
    private ValueAnimator valueAnimator = null;
    /**
     * Tech prefix of the last GATE:STATE or GATE:SOURCE action seen by setTriggerNewIndicator, for
     * example "LTE" from "LTE:GATE:SOURCE"; it survives between calls and stays null until such an
     * action arrives.
     */
    private String autoGateTechStr = null;

    // utils
    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;
    /**
     * Defaults used until onCreateView or init_registerToDataStore read TECH_TYPE and MEAS_TYPE
     * from the store.
     */
    protected TechType mTechType = TechType.SA_SETUP;
    protected MeasurementType mMeasureType = MeasurementType.SP_SWEPT_ANALYZER;
    /**
     * Six trace views built in init_indicator_Trace_n_Marker: indices 0 to 4 are labeled T1 to T5
     * and index 5 is the reference trace labeled RT.
     */
    private View[] TraceNewIndicatorViews;
    /**
     * Fifteen marker views, labeled M1 to M15 by setMarkerIndicatorDisabledAll.
     */
    protected View[] MarkerNewIndicatorViews;
    /**
     * Size of TraceNewIndicatorViews; the loop in initTraceIndicatorView runs over indices 0 to 5.
     */
    protected final static int traceIndicatorCount = 6;
    protected final static int AUTO_TRACE_IDX = 0;
    /**
     * Index whose label is "RT" instead of "T" plus a number.
     */
    protected final static int REF_TRACE_IDX = 5;
    /**
     * Injected by setDataStore; when null, onCreateView skips indicator binding and
     * init_registerToDataStore registers nothing, but many other methods dereference it without a
     * check.
     */
    protected Store_F dataStore;
    /**
     * Set in onCreateView from the activity's base context.
     */
    boolean isTablet;
    public BaseFragment() {}

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * Must be called before onCreateView; without a store the view is returned with every
     * indicator field left null.
     */
    @Override
    public void setDataStore(Store_F viewerModel) {
        dataStore = viewerModel;
    }
    
    @Override
    public void onResume() {
        super.onResume();

        // Only measurements without a sync indicator get the sweep timer; sync-capable ones are
        // driven by the SSB or LTE sync flags instead.
        if(!isSyncSupportMeas()) {
            // The type is captured in a local at resume time so each tick compares against the
            // type the timer was started for, not a later value of the field.
            MeasurementType timerMeasType = mMeasureType;
            // The timer name embeds the measurement title, and the stop action in the callback
            // builds the same name, so only this measurement's timer is stopped; the list carries
            // the name, the value 500, the tick callback, the main-thread scheduler and a filter
            // that accepts every tick.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:TIMER:START",
                    Lists.newArrayList(
                        String.format("INDICATOR_SWEEP_TIMER_%s", timerMeasType.toTitle()),
                        500L,
                        (Action1<Object>) args -> {
                            // Once the store's MEAS_TYPE differs from the captured type, the timer
                            // stops itself; otherwise each tick recomputes SYS:SWEEP_FLAG through
                            // setSweepFlag.
                            if(timerMeasType != dataStore.GetData("MEAS_TYPE")) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:TIMER:STOP", String.format("INDICATOR_SWEEP_TIMER_%s", timerMeasType.toTitle()));
                            } else {
                                setSweepFlag();
                            }
                        },
                        AndroidSchedulers.mainThread(),
                        (Func1<Object, Boolean>) o -> true
                    )
            );
        }

        // Passing false does not hide the view; it repaints it as a gray "PASS", so the limit
        // indicator stays visible but neutral after each resume.
        setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
    }

    @Override
    public void onPause() { super.onPause(); }

    @Override
    public void onStop() { super.onStop(); }

    @Override
    public void onDestroy() { super.onDestroy(); }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // With binding in use the subclass supplies mRootView; otherwise the layout from
        // getLayoutID is inflated without attaching it to the container.
        if(!isUseBinding) {
            mRootView = inflater.inflate(getLayoutID(), container, false);
        }

        // No store means no types and no indicator data, so the plain root is returned and the
        // indicator views are never looked up.
        if(dataStore == null) {
            return mRootView;
        }

        isTablet = Device.isTabletDevice(getActivity().getBaseContext());

        // The types are copied into fields and pushed into the shared E_CommonSPStoreKey
        // singleton, whose key fields such as StoreKey.TECH are compared against tech and
        // measurement strings during registration.
        mTechType = dataStore.GetData("TECH_TYPE");
        mMeasureType = dataStore.GetData("MEAS_TYPE");

        E_CommonSPStoreKey.INSTANCE.SetTechType(mTechType);
        E_CommonSPStoreKey.INSTANCE.SetMeasType(mMeasureType);

        // Binds the status indicators and their click handlers, then the trace and marker rows.
        init_indicatorView(mRootView);
        init_indicator_Trace_n_Marker(mRootView);

        return mRootView;
    }

    @Override
    public void init_registerToDataStore() {

        // Registration needs the store; without it the fragment receives no updates.
        if(dataStore == null) {
            return;
        }
        mTechType = dataStore.GetData("TECH_TYPE");
        mMeasureType = dataStore.GetData("MEAS_TYPE");

        E_CommonSPStoreKey.INSTANCE.SetTechType(mTechType);
        E_CommonSPStoreKey.INSTANCE.SetMeasType(mMeasureType);

        // First call, with VIEWER_MODE_INIT, freezes snapshot copies of the indicator keys in
        // viewer mode before any key is registered.
        viewerModeCheck_N_Update(VIEWER_MODE_INIT);

        // Regist Common All
        dataStore.registerView(this, StoreKey.LNA);
        // Each registered key later reaches reloadToTarget, which sends it to the matching
        // indicator setter.
        dataStore.registerView(this, StoreKey.LNA_MODE);
        dataStore.registerView(this, StoreKey.OVEN_COLD);
        dataStore.registerView(this, StoreKey.REF_CLK);
        dataStore.registerView(this, StoreKey.OVER_FLOW);
        dataStore.registerView(this, StoreKey.MEAS_BUSY);
        dataStore.registerView(this, StoreKey.EXT_GPS_STATUS);

        // In AUTO and GLOBAL_AUTO the gate keys of the SP, LTE, WCDMA and NR5G techs are all
        // registered, because setTriggerNewIndicator takes the tech prefix from whichever gate key
        // arrives; other techs register only their own gate keys through StoreKey.
        if (!StoreKey.TECH.equals("AUTO") && !StoreKey.TECH.equals("GLOBAL_AUTO")) {
            dataStore.registerView(this, StoreKey.GATE_STATE);
            dataStore.registerView(this, StoreKey.GATE_SOURCE);
        } else {
            dataStore.registerView(this, "SP:GATE:STATE");
            dataStore.registerView(this, "SP:GATE:SOURCE");
            dataStore.registerView(this, "LTE:GATE:STATE");
            dataStore.registerView(this, "LTE:GATE:SOURCE");
            dataStore.registerView(this, "WCDMA:GATE:STATE");
            dataStore.registerView(this, "WCDMA:GATE:SOURCE");
            dataStore.registerView(this, "NR5G:GATE:STATE");
            dataStore.registerView(this, "NR5G:GATE:SOURCE");
        }

        dataStore.registerView(this, StoreKey.SSB_SYNC_FLAG);

        // PCI scan keeps 21 center-frequency slots, each with a state and an LNA key, matching the
        // 0 to 20 loop in setPreAmpNewIndicator.
        if (StoreKey.TECH.equals(TechType.GetTechString(TechType.PCI_SCAN_SETUP))) {
            for (int i = 0; i < 21; i++) {
                dataStore.registerView(this, String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i));
                dataStore.registerView(this, String.format("PCI_SCAN:LNA[%d]", i));
            }
            dataStore.registerView(this, "PCI_SCAN:IS_SCANNING");
        }

        // Carrier aggregation registers LTE:CA:LNA[0] to LTE:CA:LNA[3]; indicatorUpdate catches
        // them through the "CA:LNA" substring.
        if(StoreKey.MEAS.equals(MeasurementType.GetMeasString(MeasurementType.LTE_DL_CARRIER_AGGREGATION))) {
            for(int i = 0; i < 4; i++) {
                dataStore.registerView(this, String.format("LTE:CA:LNA[%d]", i));
            }
        }

        // SYS:SWEEP_FLAG is dispatched by setSweepFlag on each timer tick; registering it lets
        // setSweepIndicator repaint the indicator.
        dataStore.registerView(this, "SYS:SWEEP_FLAG");
        // Between the two viewer checks indicatorViewFix is VIEWER_MODE_INIT, and indicatorUpdate
        // reads snapshot copies; after this call, in viewer mode, indicatorUpdate returns without
        // touching the indicators.
        viewerModeCheck_N_Update(VIEWER_MODE);


        // These keys feed setIndicatorQuickFunction in reloadToTarget instead of indicatorUpdate.
        dataStore.registerView(this, "PCI_SCAN:CSV_LOG_REPLAY:STATUS");
        dataStore.registerView(this, "APP:MODE:FLAG");
        dataStore.registerView(this, "AUTO:RESULT_PARAM_SET_MODE");
        dataStore.registerView(this, "AUTO:SCENARIO:PROGRESS:STATUS");
        dataStore.registerView(this, "GLOBAL_AUTO:TEST_STATE");
        dataStore.registerView(this, "SHORTCUTS_FUNCTION_UPDATE");

        // The LTE sync flag matters only for the LTE tech.
        if (StoreKey.TECH.equals(TechType.GetTechString(TechType.LTE_SETUP))) {
            dataStore.registerView(this, "LTE:SYNC_FLAG");
        }

        // The sweep-mode key is registered only for XCAN, while the system-state and sweep-flag
        // keys are registered for every tech; reloadToTarget acts on all three only when mTechType
        // is XCAN_SETUP.
        if (mTechType == TechType.XCAN_SETUP) {
            dataStore.registerView(this, "XCAN:MEAS_SWEEP_MODE");
        }
        dataStore.registerView(this, "XCAN:RECV_MSG_DATA:SYSTEN_STATE");
        dataStore.registerView(this, "XCAN:SWEEP_FLAG");
    }

    /**
     * Reads AUTO:RESULT_VIEWER_MODE, defaulting to false; in viewer mode it moves the static state
     * to the requested code, otherwise it resets the state to NORMAL and clears the key suffix.
     */
    @SuppressWarnings("unchecked")
    private boolean viewerModeCheck_N_Update(int state) {
        boolean viewerMode = dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
        if(viewerMode) {
            switch (state) {
                case VIEWER_MODE_INIT:
                    indicatorViewFix = VIEWER_MODE_INIT;
                    viewerMode_Key = ":ONLY_USED_IN_VIEWER_MODE";
                    // The gate-source and LNA keys are built from the current tech's string, so
                    // the snapshot covers that tech's keys plus the fixed SYS keys.
                    String techStr = TechType.GetTechString(mTechType);

                    List<String> indicatorKeyList = Lists.newArrayList();
                    indicatorKeyList.add(techStr+":GATE:SOURCE");
                    indicatorKeyList.add("SYS:OVEN_COLD");
                    indicatorKeyList.add("SYS:SSB_SYNC_FLAG");
                    indicatorKeyList.add("SYS:EXT_REF");
                    indicatorKeyList.add("SYS:REF_CLOCK");
                    indicatorKeyList.add("SYS:EXT_GPS:STATUS");
                    indicatorKeyList.add("SYS:OVER_FLOW");
                    indicatorKeyList.add(techStr+":LNA");

                    // A copy is written only when it is not already stored, so the first
                    // viewer-mode entry freezes the values and later calls keep them; for example
                    // "SYS:OVEN_COLD" is copied by dispatching
                    // "SET:PARM:SYS:OVEN_COLD:ONLY_USED_IN_VIEWER_MODE" with the live value.
                    for(String key : indicatorKeyList) {
                        if (!dataStore.IsStoredData((key+viewerMode_Key))) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:"+(key+viewerMode_Key),dataStore.GetData(key));
                        }
                    }

                    break;

                case VIEWER_MODE:
                    indicatorViewFix = VIEWER_MODE;
                    break;

                default:
                    break;
            }
        }  else {
            // Leaving viewer mode clears the suffix, so lookups such as EXT_GPS_STATUS plus
            // viewerMode_Key read the live key again.
            indicatorViewFix = NORMAL;
            viewerMode_Key = "";
        }

        return viewerMode;
    }

    @SuppressWarnings("unchecked")
    protected void setOvenColdNewIndicator(View view, boolean isOC) {
        // Red while the oven is cold, gray otherwise; the text is left unchanged because null is
        // passed. setIndicatorView posts again, and runOnUiThread runs at once when already on the
        // UI thread.
        if(getActivity() == null || view == null) return;
        getActivity().runOnUiThread(() -> {
            if(isOC) {
                setIndicatorView(view, null, Color.RED);
            } else {
                setIndicatorView(view, null, Color.GRAY);
            }
        });
    }
    protected void setRefClockNewIndicator(View view, int refClock) {
        if(getActivity() == null || view == null) return;

        // Code 0 selects the GPS reference: the label is set to "Ref.GPS" and the color comes from
        // the GPS lock status; 1 is internal, 2 is external, and any other code leaves the view as
        // it was.
        if(refClock == 0) {
            getActivity().runOnUiThread(() -> {
                ((TextView)view).setText("Ref.GPS");
            });

            // setGPSLockNewIndicator colors the reference view only when SYS:REF_CLOCK, read with
            // the viewer suffix, is 0.
            setGPSLockNewIndicator(view, NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.EXT_GPS_STATUS+viewerMode_Key,0)));
        } else if(refClock == 1) {
            setIndicatorView(view, "Ref.Int", Color.parseColor("#ff7f00"));
        } else if(refClock == 2) {
            setIndicatorView(view, "Ref.Ext", Color.YELLOW);
        }
    }
    protected void setRefClockNewIndicator(View view, boolean detectedExfRef) {
        // Boolean form for sources that only report whether an external reference was detected.
        if(getActivity() == null || view == null) return;

        if(detectedExfRef) {
            setIndicatorView(view, "Ref.Ext", Color.YELLOW);
        } else {
            setIndicatorView(view, "Ref.Int", Color.parseColor("#ff7f00"));
        }
    }
    protected void setOverFlowNewIndicator(View view, boolean isOVF) {
        // Red on overflow, gray otherwise, text unchanged.
        if(getActivity() == null || view == null) return;

        getActivity().runOnUiThread(() -> {
            if(isOVF) {
                setIndicatorView(view, null, Color.RED);
            } else {
                setIndicatorView(view, null, Color.GRAY);
            }
        });
    }
    /**
     * Returns true only when it painted the view. The trigger view qualifies only while its text
     * contains "GPS", so callers set "Trg.GPS" first; the reference view qualifies only when
     * SYS:REF_CLOCK with suffix (default 1) is 0; any other view returns false untouched.
     */
    protected boolean setGPSLockNewIndicator(View view, int status) {
        if(getActivity() == null || view == null) return false;

        boolean isPciScanning = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1;
        // Any non-zero CSV replay status counts as replay mode.
        boolean isCSVReplayMode = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")) != 0;

        boolean apply = false;
        if (view == IndicatorLayout_new_trigger) {
            apply = ((TextView) view).getText().toString().contains("GPS");
        } else if (view == IndicatorLayout_new_extRef) {
            int refClock = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:REF_CLOCK"+viewerMode_Key, 1));
            apply = refClock == 0;
        }

        if(apply) {
            // Status 0 or 1 is gray, 2 or 3 green, 4 green only while a PCI scan or CSV replay is
            // running, and any other value gray; for example status 4 with PCI_SCAN:IS_SCANNING at
            // 1 paints green.
            switch (status) {
                case 0:
                case 1:
                    setIndicatorView(view, null, Color.GRAY);
                    break;
                case 2:
                case 3:
                    setIndicatorView(view, null, Color.GREEN);
                    break;
                case 4:
                    if(isPciScanning || isCSVReplayMode) {
                        setIndicatorView(view, null, Color.GREEN);
                    } else {
                        setIndicatorView(view, null, Color.GRAY);
                    }
                    break;
                default:
                    setIndicatorView(view, null, Color.GRAY);
            }
            return true;
        }
        return false;
    }
    protected void setPreAmpNewIndicator() {
        // The pre-amp indicator is green when the computed mode is 1 and gray for any other value,
        // including 0 when no branch sets it.
        if(getActivity() == null || IndicatorLayout_new_pre_amp == null) return;

        getActivity().runOnUiThread(() -> {
            int preAmpMode = 0;
            switch (mTechType) {
                case LTE_SETUP:
                    // Carrier aggregation reads the selected carrier index and uses that carrier's
                    // LNA only when its state is 1; for example CC_INDEX 2 with LTE:CA:STATE[2] at
                    // 1 and LTE:CA:LNA[2] at 1 gives green, while a state of 0 leaves the mode at
                    // 0 and paints gray.
                    if(mMeasureType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                        int carrierIndex = NumbersUtil.convertType(int.class, dataStore.GetData("LTE:CA:CC_INDEX"));
                        int carrierState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("LTE:CA:STATE[%d]", carrierIndex)));
                        if (carrierState == 1) {
                            preAmpMode = NumbersUtil.convertType(int.class,  dataStore.GetData(String.format("LTE:CA:LNA[%d]", carrierIndex)));
                        }
                        break;
                    }
                    else {
                        preAmpMode = NumbersUtil.convertType(int.class,  dataStore.GetData(StoreKey.LNA));
                        break;
                    }
                case PCI_SCAN_SETUP:
                    // Green when any of the 21 slots is active (state 1) with its LNA at 1; the
                    // inner break leaves the for loop at the first such slot.
                    for (int i = 0; i < 21; i++) {
                        int stateValue = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]", i)));
                        if (stateValue == 1) {
                            int pciPreAmp = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("PCI_SCAN:LNA[%d]", i)));
                            if (pciPreAmp == 1) {
                                preAmpMode = 1;
                                break;
                            }
                        }
                    }
                    break;
                default:
                    // Other techs use the tech's plain LNA key from StoreKey.
                    preAmpMode = NumbersUtil.convertType(int.class,  dataStore.GetData(StoreKey.LNA));
                    break;
            }
            if(preAmpMode == 1) {
                setIndicatorView(IndicatorLayout_new_pre_amp, null, Color.GREEN);

            } else {
                setIndicatorView(IndicatorLayout_new_pre_amp, null, Color.GRAY);
            }
        });
    }
    protected void setLimitResultNewIndicator(View view, boolean result) {
        // Boolean form: true is a green "PASS", false a red "FAIL".
        if(getActivity() == null || view == null) return;

        getActivity().runOnUiThread(() -> {
            if(result) {
                setIndicatorView(view, "PASS", Color.GREEN);
            } else {
                setIndicatorView(view, "FAIL", Color.RED);
            }
        });
    }

    protected void setLimitResultNewIndicator(View view, int result) {
        if(getActivity() == null || view == null) return;

        getActivity().runOnUiThread(() -> {
            // Code 1 is PASS, 2 resets to the neutral gray PASS, 9 is "TimeOut" in gray, and every
            // other value, including 0, is shown as a red FAIL.
            if(result == 1) {
                setIndicatorView(view, "PASS", Color.GREEN);
            } else if(result == 2) {
                setLimitResultVisibleNewIndicator(view, false);
            } else if(result == 9) {
                setIndicatorView(view, "TimeOut", Color.GRAY);
            } else {
                setIndicatorView(view, "FAIL", Color.RED);
            }
        });
    }

    protected void setLimitResultVisibleNewIndicator(View view, boolean isLimitResult) {
        // True only makes the view visible and keeps its text and color; false does not hide it
        // but paints a gray "PASS".
        if(getActivity() == null || view == null) return;

            getActivity().runOnUiThread(() -> {
                if(isLimitResult) {
                    view.setVisibility(View.VISIBLE);
                } else {
                    setIndicatorView(view, "PASS", Color.GRAY);
                }
            });
    }

    /**
     * Paints the trigger indicator from the gate state and source; it reads TECH_TYPE from the
     * store, defaulting to SA, instead of the mTechType field.
     */
    private void setTriggerNewIndicator(View view, String actionStr) {
        if(getActivity() == null || view == null) return;

            getActivity().runOnUiThread(() -> {
                TechType techType = dataStore.GetData("TECH_TYPE", TechType.SA_SETUP);
                switch (techType) {
                    case SA_SETUP:
                    case NR5G_SETUP:
                    case LTE_SETUP:
                    case GLOBAL_AUTO_SETUP:
                    case AUTO_SETUP:
                        String techStr = TechType.GetTechString(techType);

                        int isTestingStarted = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:MEAS:IS_STARTED", 0));
                        // Any gate key records its tech prefix; for example
                        // "NR5G:GATE:SOURCE".split(":")[0] gives "NR5G". The split runs on the UI
                        // thread, so the field is written there.
                        if(actionStr.contains("GATE:STATE") || actionStr.contains("GATE:SOURCE")) {
                            autoGateTechStr = actionStr.split(":")[0];
                        }
                        if(techType == TechType.AUTO_SETUP && isTestingStarted==1 && autoGateTechStr != null) {
                            // In AUTO with a test running, the gate keys come from the tech prefix
                            // of the last gate key received. Example: "LTE:GATE:STATE" reads
                            // "LTE:GATE:SOURCE".
                            techStr = autoGateTechStr;
                        } else if(techType == TechType.GLOBAL_AUTO_SETUP) {
                            // GLOBAL_AUTO always reads the NR5G gate keys.
                            techStr = TechType.GetTechString(TechType.NR5G_SETUP);
                        }
                        // The source key takes the viewer suffix and defaults to 1, while the
                        // state key is read without the suffix and defaults to 0.
                        int gateSource = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:SOURCE"+viewerMode_Key, 1));
                        int gateState = NumbersUtil.convertType(int.class, dataStore.GetData(techStr + ":GATE:STATE", 0));
                        // With the gate off the indicator is a gray "Trg.Int" whatever the source
                        // is.
                        boolean isApply = gateState == 1;
                        if (isApply) {
                            // Sources: 1 is RFB and 3 is SSB, both cyan; 2 is external in yellow;
                            // 0 is GPS; any other value shows "Trg.Int" with the parsed color,
                            // which takes the default background in setIndicatorView.
                            if (gateSource == 1) {
                                setIndicatorView(view, "Trg.RFB", Color.CYAN);
                            } else if (gateSource == 3) {
                                setIndicatorView(view, "Trg.SSB", Color.CYAN);
                            } else if (gateSource == 2) {
                                setIndicatorView(view, "Trg.Ext", Color.YELLOW);
                            } else if (gateSource == 0) {
                                ((TextView) view).setText("Trg.GPS");
                                // The label is set first, inside this same UI-thread block, so the
                                // "GPS" text check in setGPSLockNewIndicator passes; if it still
                                // declines, the view is grayed.
                                if (!setGPSLockNewIndicator(view, NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.EXT_GPS_STATUS + viewerMode_Key, 0)))) {
                                    setIndicatorView(view, null, Color.GRAY);
                                }
                            } else {
                                setIndicatorView(view, "Trg.Int", Color.parseColor("#ff7f00"));
                            }
                        } else {
                            setIndicatorView(view, "Trg.Int", Color.GRAY);
                        }
                        break;

                    case PCI_SCAN_SETUP:
                        // PCI scan reads its own gate source key without the viewer suffix: 0 is
                        // GPS, 2 external, 4 internal, and any other source leaves the view
                        // unchanged.
                        int gpsStatus = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.EXT_GPS_STATUS + viewerMode_Key, 0));
                        int nrPCIGateSource = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:GATE:SOURCE"));
                        switch (nrPCIGateSource) {
                            case 0:
                                ((TextView) view).setText("Trg.GPS");
                                // GPS status 0 or 1 is gray, 2 to 5 green, and any other value
                                // keeps the previous color.
                                switch (gpsStatus) {
                                    case 0:
                                    case 1:
                                        setIndicatorView(view, null, Color.GRAY);
                                        break;
                                    case 2:
                                    case 3:
                                    case 4:
                                    case 5:
                                        setIndicatorView(view, null, Color.GREEN);
                                        break;
                                    default:
                                        break;
                                }
                                break;
                            case 2: // External
                                ((TextView) view).setText("Trg.Ext");
                                setIndicatorView(view, null, Color.YELLOW);
                                break;
                            case 4: // Internal
                                ((TextView) view).setText("Trg.Int");
                                setIndicatorView(view, null, Color.parseColor("#ff7f00"));
                                break;
                        }
                        break;

                    default:
                        // Techs without gate handling show a gray internal trigger.
                        setIndicatorView(view, "Trg.Int", Color.GRAY);
                        break;
                }
            });
    }

    @SuppressWarnings("unchecked")
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {

        // Store callback for every registered key; the action type picks the handler, and
        // newDispData carries the new value.
        String actionTypeStr = action_f.getType();

        // XCAN handles its three action types here and returns, so in XCAN no action reaches
        // indicatorUpdate or the quick-function logic.
        if(mTechType == TechType.XCAN_SETUP) {
            if(actionTypeStr.equals("XCAN:MEAS_SWEEP_MODE") || actionTypeStr.equals("XCAN_IS_CONNECTED")) {
                int sweepMode = NumbersUtil.convertType(int.class, dataStore.GetData("XCAN:MEAS_SWEEP_MODE"));
                boolean isXcanIsConnected = (boolean)dataStore.GetData("XCAN_IS_CONNECTED", false);

                // The sync indicator shows the sweep mode: 0 is "SWEEP" in green and any other
                // mode "SINGLE" in yellow, both gray while disconnected.
                if (sweepMode == 0) {
                    setIndicatorView(IndicatorLayout_new_syn, "SWEEP", isXcanIsConnected? Color.GREEN : Color.GRAY);
                } else {
                    setIndicatorView(IndicatorLayout_new_syn, "SINGLE", isXcanIsConnected? Color.YELLOW : Color.GRAY);
                }
            } else if(actionTypeStr.equals("XCAN:RECV_MSG_DATA:SYSTEN_STATE")) {
                // The payload for this key is cast to the system-state message, and its oven-cold
                // alarm drives the oven indicator.
                GetSystemStateResponseMsg msg = (GetSystemStateResponseMsg) newDispData;
                setOvenColdNewIndicator(IndicatorLayout_new_ovenCold, msg.isOvenColdAlarm());
            } else if(actionTypeStr.equals("XCAN:SWEEP_FLAG")) {

                // Blinking is changed on the view directly, so the work is posted to the UI
                // thread.
                if(getActivity() == null || IndicatorLayout_new_syn == null) return;

                getActivity().runOnUiThread(() -> {
                    int sweepMode = NumbersUtil.convertType(int.class, dataStore.GetData("XCAN:MEAS_SWEEP_MODE"));
                    boolean isXcanIsConnected = (boolean)dataStore.GetData("XCAN_IS_CONNECTED", false);

                    // Only a connected device in sweep mode 0 changes the indicator: flag 0 is a
                    // blinking green "SWEEP", flag 1 a steady green one, and other flags leave it.
                    if(isXcanIsConnected && sweepMode == 0) {
                        int flag = NumbersUtil.convertType(int.class, dataStore.GetData("XCAN:SWEEP_FLAG"));
                        switch (flag)  {
                            case 0:
                                setIndicatorView(IndicatorLayout_new_syn, "SWEEP", Color.GREEN);
                                setIndicatorBlink(IndicatorLayout_new_syn);
                                break;

                            case 1:
                                setIndicatorView(IndicatorLayout_new_syn, "SWEEP", Color.GREEN);
                                clearIndicatorBlink(IndicatorLayout_new_syn);
                                break;

                            default:

                                break;
                        }
                    }
                });
            }
            return ;
        }

        if (StoreKey.MEAS_DATA_SET.equals(actionTypeStr)) {
            // Stamps the time new measurement data arrived, in milliseconds; setSweepFlag compares
            // the current time against this stamp.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:MEAS_RECV_TIME", System.currentTimeMillis());
        } else if (actionTypeStr.equals("PCI_SCAN:CSV_LOG_REPLAY:STATUS")) {
            // Any non-zero replay status disables the indicator click shortcuts; zero asks to
            // enable them, subject to the checks in setIndicatorQuickFunction.
            boolean isCSVReplayMode = NumbersUtil.convertType(int.class, newDispData) != 0;
            setIndicatorQuickFunction(!isCSVReplayMode);
        } else if(actionTypeStr.equals("APP:MODE:FLAG")||actionTypeStr.equals("AUTO:RESULT_PARAM_SET_MODE")) {
            // APP:MODE:CHECK_FUNC maps a state-flag index to a boolean; a missing function counts
            // as not being in viewer mode.
            Func1<Integer, Boolean> func = dataStore.GetData("APP:MODE:CHECK_FUNC");
            boolean isViewerMode = func == null ? false : func.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
            boolean autoMeas_ResultParamSet = dataStore.GetData("AUTO:RESULT_PARAM_SET_MODE", false);

            setIndicatorQuickFunction(!(isViewerMode||autoMeas_ResultParamSet));
        }  else if (actionTypeStr.equals("AUTO:SCENARIO:PROGRESS:STATUS") || actionTypeStr.equals("GLOBAL_AUTO:TEST_STATE")) {
            // Shortcuts are disabled while either an auto scenario (status 1) or a global-auto
            // test is running.
            boolean isAutoTestProcessing = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:SCENARIO:PROGRESS:STATUS")) == 1;
            boolean isGlobalAutoTestProcessing = (boolean)dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false);
            setIndicatorQuickFunction(!(isAutoTestProcessing||isGlobalAutoTestProcessing));
        } else if (actionTypeStr.equals("SHORTCUTS_FUNCTION_UPDATE")) {
            // The payload itself is the enable flag.
            setIndicatorQuickFunction((Boolean) newDispData);
        } else {
            // Every other registered key goes to the indicator updater.
            indicatorUpdate(actionTypeStr, newDispData);
        }
    }

    private void setNRSyncIndicator() {
        // NR5G sync indicator driven by SYS:SSB_SYNC_FLAG; the support check runs inside the
        // posted block, so it sees the store state at run time.
        if(getActivity() == null || IndicatorLayout_new_syn == null) return;

        getActivity().runOnUiThread(() -> {

            if(!isSyncSupportMeas()) return;

            // A disconnected device, or the NR5G constellation with the tech's ANAL_TYPE at 2,
            // shows a steady gray "SYNC".
            if(!(boolean)dataStore.GetData("IS_CONNECTED", false)) {
                setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GRAY);
                clearIndicatorBlink(IndicatorLayout_new_syn);
            } else if(mMeasureType == MeasurementType.NR5G_DL_CONSTELLATION && NumbersUtil.convertType(int.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":ANAL_TYPE", 0)) == 2) {
                setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GRAY);
                clearIndicatorBlink(IndicatorLayout_new_syn);
            } else {
                int flag =  NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG"));

                // Flag 0 or 1 is steady gray, 2 blinks in the parsed color, 3 blinks green, 4 is
                // steady green, and other values keep the current look.
                switch (flag) {
                    case 0:
                    case 1:
                        setIndicatorView(IndicatorLayout_new_syn, "SYNC",Color.GRAY);
                        clearIndicatorBlink(IndicatorLayout_new_syn);
                        break;

                    case 2:
                        setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.parseColor("#ff7f00"));
                        setIndicatorBlink(IndicatorLayout_new_syn);
                        break;

                    case 3:
                        setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GREEN);
                        setIndicatorBlink(IndicatorLayout_new_syn);
                        break;

                    case 4:
                        setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GREEN);
                        clearIndicatorBlink(IndicatorLayout_new_syn);
                        break;
                }
            }
        });
    }

    private void setLTESyncIndicator() {
        // Only the LTE constellation, MQS and carrier aggregation measurements have an LTE sync
        // indicator; the check runs before posting.
        if(getActivity() == null || IndicatorLayout_new_syn == null) return;

        MeasurementType measType = dataStore.GetData("MEAS_TYPE");
        switch (measType) {
            case LTE_DL_CONSTELLATION:
            case LTE_DL_MQS:
            case LTE_DL_CARRIER_AGGREGATION:
                break;

            default:
                return;
        }

        getActivity().runOnUiThread(() -> {
            if(!(boolean)dataStore.GetData("IS_CONNECTED", false)) {
                setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GRAY);
                clearIndicatorBlink(IndicatorLayout_new_syn);

            } else {
                int flag =  NumbersUtil.convertType(int.class, dataStore.GetData("LTE:SYNC_FLAG"));

                // Flag 0 blinks in the parsed color, 2 blinks green, 4 is steady green, and values
                // such as 1 or 3 leave the indicator unchanged.
                switch (flag) {
                    case 0:
                        setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.parseColor("#ff7f00"));
                        setIndicatorBlink(IndicatorLayout_new_syn);
                        break;

                    case 2:
                        setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GREEN);
                        setIndicatorBlink(IndicatorLayout_new_syn);
                        break;

                    case 4:
                        setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GREEN);
                        clearIndicatorBlink(IndicatorLayout_new_syn);
                        break;
                }
            }
        });
    }

    /**
     * Timer tick work; it does nothing during CSV replay or in AUTO and GLOBAL_AUTO.
     */
    private void setSweepFlag() {
        boolean isCSVReplayMode = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")) != 0;
        if(isCSVReplayMode) return;
        if(mTechType == TechType.AUTO_SETUP || mTechType == TechType.GLOBAL_AUTO_SETUP) return;

        // Milliseconds since SYS:MEAS_RECV_TIME was stamped; data within 3000 ms gives flag 1
        // (steady SWEEP), older data gives 0 (blinking). For example a stamp 1200 ms old gives 1,
        // one 4000 ms old gives 0.
        long differ = System.currentTimeMillis() - NumbersUtil.convertType(long.class, dataStore.GetData("SYS:MEAS_RECV_TIME"));
        int sweepFlag = (differ <= 3000) ?  1 : 0;

        // In spurious-emission measurement, an inactive selected range (state 0) forces flag 0
        // whatever the timing.
        if(mMeasureType == MeasurementType.SP_SE) {
            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT",StoreKey.TECH)));
            int rangeState = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE:STATE[%d]",StoreKey.TECH,activeIdx)));

            if(rangeState == 0) {
                sweepFlag = 0;
            }
        }

        // The flag goes back through the store, and the registered SYS:SWEEP_FLAG key reaches
        // setSweepIndicator.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:SWEEP_FLAG",sweepFlag);

        if(differ > 999999) return;

        int conformanceTestState = NumbersUtil.convertType(int.class, ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SYS:ACTION:CONFORMANCE_TEST_STATE:GET",true).getData());
        boolean isConformanceTestState = (conformanceTestState==2||conformanceTestState ==1);
        if(isConformanceTestState) return;

        MeasurementType measurementType = dataStore.GetData("MEAS_TYPE");
        if(differ > 10000&& ((measurementType == MeasurementType.SP_SWEPT_ANALYZER)|| (measurementType == MeasurementType.SP_CHENNEL_POWER) || (measurementType == MeasurementType.SP_OBW))) {
            String techMeas = TechType.GetTechString((TechType) dataStore.GetData("TECH_TYPE")) + ":" + MeasurementType.GetMeasString((MeasurementType) dataStore.GetData("MEAS_TYPE"));
            int AutoRBW = NumbersUtil.convertType(int.class, dataStore.GetData(techMeas + ":RBW:AUTO"));
            int AutoVBW = NumbersUtil.convertType(int.class, dataStore.GetData(techMeas + ":VBW:AUTO"));
        }
    }

    private void setIndicatorBlink(View view) {
        // The Boolean tag marks a blinking view, so repeated calls from each tick do not restart
        // the animation; a null or false tag starts it, and a tag of any other type is left alone.
        if(view.getTag() == null || (view.getTag() instanceof Boolean && !(boolean) view.getTag())) {
            view.setTag(true);
            view.startAnimation(AnimationUtils.loadAnimation(getActivity(), R.anim.indicator_blink));
        }
    }

    private void clearIndicatorBlink(View view) {
        // Resets the tag so the next setIndicatorBlink starts the animation again.
        view.setTag(false);
        view.clearAnimation();
    }

    private void setSweepIndicator() {
        // Sweep-mode counterpart of the sync indicators; it acts only when the measurement has no
        // sync indicator.
        if(getActivity() == null || IndicatorLayout_new_syn == null) return;

        getActivity().runOnUiThread(() -> {
            if(!isSyncSupportMeas()) {
                // A connected device on NR5G, SA, LTE or WCDMA shows the sweep state; every other
                // case is a steady gray "SWEEP".
                if (((boolean) dataStore.GetData("IS_CONNECTED", false)) && (mTechType == TechType.NR5G_SETUP || mTechType == TechType.SA_SETUP || mTechType == TechType.LTE_SETUP || mTechType == TechType.WCDMA_SETUP)) {

                    // SYS:MEAS_SWEEP_MODE 1 is a steady yellow "SINGLE"; otherwise the sweep flag
                    // decides, with 0 blinking green, 1 steady green and any other value leaving
                    // it.
                    if (NumbersUtil.convertType(int.class, dataStore.GetData("SYS:MEAS_SWEEP_MODE")) == 1) {
                        setIndicatorView(IndicatorLayout_new_syn, "SINGLE", Color.YELLOW);
                        clearIndicatorBlink(IndicatorLayout_new_syn);

                    } else {
                        int flag = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SWEEP_FLAG"));

                        switch (flag) {
                            case 0:
                                setIndicatorView(IndicatorLayout_new_syn, "SWEEP", Color.GREEN);
                                setIndicatorBlink(IndicatorLayout_new_syn);
                                break;

                            case 1:
                                setIndicatorView(IndicatorLayout_new_syn, "SWEEP", Color.GREEN);
                                clearIndicatorBlink(IndicatorLayout_new_syn);
                                break;

                            default:

                                break;
                        }
                    }
                } else {
                    setIndicatorView(IndicatorLayout_new_syn, "SWEEP", Color.GRAY);
                    clearIndicatorBlink(IndicatorLayout_new_syn);
                }
            }
        });
    }

    @SuppressWarnings("unchecked")
    public boolean isSyncSupportMeas() {
        // Without a store no measurement counts as sync-capable, which also lets onResume start
        // the sweep timer.
        if(dataStore == null) return false;

        MeasurementType measurementType = dataStore.GetData("MEAS_TYPE");
        int isSync = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG"));

        // In AUTO or GLOBAL_AUTO a sync flag of 2, 3 or 4 also counts as sync-capable; for example
        // AUTO with flag 1 and MEAS_TYPE SP_SWEPT_ANALYZER returns false. The tech comes from the
        // field, while the measurement type is read from the store.
        boolean autoTestReplay = (((mTechType == TechType.AUTO_SETUP) || (mTechType == TechType.GLOBAL_AUTO_SETUP)) && (isSync == 2 || isSync == 3 || isSync == 4));

        return autoTestReplay || measurementType == MeasurementType.NR5G_DL_CONSTELLATION
                || measurementType == MeasurementType.NR5G_DL_ERROR_VECTOR
                || measurementType == MeasurementType.NR5G_DL_EIRP
                || measurementType == MeasurementType.NR5G_DL_UL_MULTIVIEW
                || measurementType == MeasurementType.LTE_DL_CONSTELLATION
                || measurementType == MeasurementType.LTE_DL_MQS
                || measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION;
    }

    private void startAnimation(View view, int color) {
        // Cancels any running animator first so only one animates the view.
        stopAnimation();

        // Animates from gray to the target color, repeating until cancelled; each frame repaints
        // the view as "SYNC" with the intermediate color, which takes the default background in
        // setIndicatorView.
        valueAnimator = ValueAnimator.ofObject(new ArgbEvaluator(), Color.GRAY, color);
        valueAnimator.setRepeatCount(ValueAnimator.INFINITE);
        valueAnimator.addUpdateListener(animator -> {
            setIndicatorView(view, "SYNC", (Integer) animator.getAnimatedValue());
        });
        valueAnimator.start();
    }

    private void stopAnimation() {
        if(valueAnimator != null) {
            valueAnimator.cancel();
            valueAnimator = null;
        }
    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void init_indicatorView(View mRootView) {
        // Looks up the seven indicator views in the inflated root; an id missing from a layout
        // leaves its field null.
        IndicatorLayout_new_trigger = mRootView.findViewById(R.id.tv_sp_common_param_new_indicator_trigger);
        IndicatorLayout_new_ovenCold = mRootView.findViewById(R.id.tv_sp_common_param_new_indicator_oc);
        IndicatorLayout_new_syn = mRootView.findViewById(R.id.tv_sp_common_param_new_indicator_syn);
        IndicatorLayout_new_extRef = mRootView.findViewById(R.id.tv_sp_common_param_new_indicator_ext);
        IndicatorLayout_new_ovf = mRootView.findViewById(R.id.tv_sp_common_param_new_indicator_ovf);
        IndicatorLayout_new_pre_amp = mRootView.findViewById(R.id.tv_sp_common_param_new_indicator_pre_amp);

        IndicatorLayout_new_limit_result = mRootView.findViewById(R.id.tv_sp_common_param_new_indicator_limit_result);

        // The initial label follows the measurement: "SYNC" for sync-capable ones and "SWEEP"
        // otherwise, both gray.
        if(isSyncSupportMeas()) {
            setIndicatorView(IndicatorLayout_new_syn, "SYNC", Color.GRAY);
        } else {
            setIndicatorView(IndicatorLayout_new_syn, "SWEEP", Color.GRAY);
        }

        // Asks for the indicator click shortcuts; setIndicatorQuickFunction still checks the
        // blocking modes itself.
        setIndicatorQuickFunction(true);
    }

    protected void setIndicatorQuickFunction(boolean isEnabled) {
        // Wires indicator click handlers on the UI thread. False installs the not-supported toast
        // on all six clickable indicators; true wires real handlers unless a blocking mode is
        // active.
        if(getActivity() == null) return;

        getActivity().runOnUiThread(() -> {
            if(isEnabled) {

                Func1<Integer, Boolean> func = dataStore.GetData("APP:MODE:CHECK_FUNC");
                boolean isViewerMode = func == null ? false : func.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                boolean isCSVReplayMode = NumbersUtil.convertType(int.class, dataStore.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS")) != 0;
                boolean autoMeas_ResultParamSet =  dataStore.GetData("AUTO:RESULT_PARAM_SET_MODE", false);
                boolean isAutoTestProcessing = NumbersUtil.convertType(int.class, dataStore.GetData("AUTO:SCENARIO:PROGRESS:STATUS", 0)) == 1;
                boolean isGlobalAutoTestProcessing =  dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false);
                boolean isConformanceTestProcessing = NumbersUtil.convertType(int.class, ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("SYS:ACTION:CONFORMANCE_TEST_STATE:GET",true).getData()) == 2;
                // In CSV replay, viewer mode, result-parameter mode, a running auto or global-auto
                // test, or conformance test state 2, it returns without replacing the listeners
                // already set.
                if(isCSVReplayMode||isViewerMode||autoMeas_ResultParamSet||isAutoTestProcessing||isGlobalAutoTestProcessing||isConformanceTestProcessing) return;

                IndicatorLayout_new_trigger.setOnClickListener(v-> {

                    // Only SA, NR5G and LTE open the gate menu, and not for spurious-emission or
                    // harmonic measurements; all other cases ignore the click.
                    switch (mTechType) {
                        case SA_SETUP:
                        case NR5G_SETUP:
                        case LTE_SETUP:
                            switch (mMeasureType) {
                                case SP_SE:
                                case SP_HD:
                                    return;
                                default:
                                    break;
                            }
                            break;
                        default:
                            return;
                    }

                    int gate_state = NumbersUtil.convertType(int.class, dataStore.GetData(TechType.GetTechString(mTechType)+":GATE:STATE"));
                    // With the gate on the source menu opens, otherwise the gate menu; the reload
                    // action then shows the chosen menu.
                    if(gate_state == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.TIME_GATE_SOURCE);
                    } else {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.TIME_GATE_MENU);
                    }
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
                });

                IndicatorLayout_new_extRef.setOnClickListener(v-> {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.SYSTEM_REF_CLOCK);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
                });

                IndicatorLayout_new_ovf.setOnClickListener(v-> {
                    // Clicking the overflow indicator behaves like clicking the pre-amp indicator.
                    IndicatorLayout_new_pre_amp.performClick();
                });

                IndicatorLayout_new_pre_amp.setOnClickListener(v-> {
                    // The menu reports its sub-button states as a map; the amplifier menu opens
                    // only when the "AMPT" entry is true, and otherwise the not-supported toast is
                    // shown.
                    Action_F action_f = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("UI:ACTION:MENU:SUB_BUTTON_STATE_GET",null);
                    Map<String, Boolean> subBtnStateMap = (Map<String, Boolean>) action_f.getData();
                    boolean targetMenuEnabled = false;
                    if(subBtnStateMap!=null) {
                        targetMenuEnabled = subBtnStateMap.get("AMPT");
                    }
                    if(targetMenuEnabled) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", MenuType.AMP);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);

                        // When the main menu is hidden, it is shown again so the opened menu can
                        // be seen.
                        Boolean isFullScreen = dataStore.GetData("MENU:HIDE:MAIN:MENU");
                        if(isFullScreen) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU",false);
                        }
                    } else {
                        notifyNotSupport();
                    }
                });

                IndicatorLayout_new_limit_result.setOnClickListener(v-> {
                    MenuType menuType = null;
                    // Maps the measurement to its limit menu; any measurement not listed gets the
                    // not-supported toast.
                    switch (mMeasureType) {
                        case SP_SWEPT_ANALYZER:
                        case SP_CHENNEL_POWER:
                        case SP_OBW:
                        case SP_ACLR:
                        case SP_SEM:
                        case SP_SE:
                        case LTE_DL_MQS:
                        case LTE_DL_CONSTELLATION:
                        case NR5G_DL_CONSTELLATION:
                        case WCDMA_CODE_DOMAIN:
                        case WCDMA_MA_POLAR_VECTOR:
                            menuType = MenuType.COMMON_LIMIT;
                            break;

                        case SP_HD:
                            menuType = MenuType.SP_MEASURE_SETTING;
                            break;

                        case VSWR:
                            menuType = MenuType.VSWR_LIMIT;
                            break;

                        default:
                            break;
                    }
                    if(menuType == null) {
                        notifyNotSupport();
                    } else {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", menuType);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);

                        Boolean isFullScreen = dataStore.GetData("MENU:HIDE:MAIN:MENU");
                        if(isFullScreen) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU", false);
                        }
                    }
                });

                // Sync-capable measurements have no menu behind the sync indicator; the listed
                // sweep measurements open the sweep-time menu.
                if(isSyncSupportMeas()) {
                    IndicatorLayout_new_syn.setOnClickListener(notSupportToastMsg);
                } else {
                    switch (mMeasureType) {
                        case SP_SWEPT_ANALYZER:
                        case SP_CHENNEL_POWER:
                        case SP_OBW:
                        case SP_ACLR:
                        case SP_SEM:
                        case SP_SE:
                        case LTE_DL_CONSTELLATION:
                        case SP_HD:
                            IndicatorLayout_new_syn.setOnClickListener(v-> {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.SWEEP_TIME);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
                            });
                            break;

                        default:
                            IndicatorLayout_new_syn.setOnClickListener(notSupportToastMsg);
                            break;
                    }
                }
            } else {
                IndicatorLayout_new_extRef.setOnClickListener(notSupportToastMsg);
                IndicatorLayout_new_ovf.setOnClickListener(notSupportToastMsg);
                IndicatorLayout_new_pre_amp.setOnClickListener(notSupportToastMsg);
                IndicatorLayout_new_trigger.setOnClickListener(notSupportToastMsg);
                IndicatorLayout_new_syn.setOnClickListener(notSupportToastMsg);
                IndicatorLayout_new_limit_result.setOnClickListener(notSupportToastMsg);
            }
        });
    }

    @SuppressWarnings("unchecked")
    private void indicatorUpdate(String actionStr, Object newDispData) {

        // Java binds && tighter than ||, so this passes in AUTO, in GLOBAL_AUTO, or when both
        // fields still match the store's TECH_TYPE and MEAS_TYPE; a fragment whose types are stale
        // ignores the update.
        if((mTechType == TechType.GLOBAL_AUTO_SETUP) || (mTechType == TechType.AUTO_SETUP)||
                (mTechType == dataStore.GetData("TECH_TYPE"))&&(mMeasureType == dataStore.GetData("MEAS_TYPE"))) {
        } else {
            return;
        }

        // During VIEWER_MODE_INIT the payload is replaced with the frozen snapshot copy,
        // defaulting to 0; in VIEWER_MODE every update is dropped.
        if(indicatorViewFix == VIEWER_MODE_INIT) {
            newDispData = dataStore.GetData(actionStr+viewerMode_Key,0);
        } else if( indicatorViewFix  == VIEWER_MODE) {
            return;
        }
        // A gate key of any tech prefix repaints the trigger indicator.
        if(actionStr.contains("GATE:STATE") || actionStr.contains("GATE:SOURCE")) {
            setTriggerNewIndicator(IndicatorLayout_new_trigger, actionStr);
        } else {
            if(StoreKey.OVEN_COLD.equals(actionStr)) {
                // The payload must be a Boolean for the oven-cold and overflow keys.
                setOvenColdNewIndicator(IndicatorLayout_new_ovenCold, (Boolean)newDispData);
            } else if(StoreKey.EXT_REF.equals(actionStr)) {
                // EXT_REF does not update any indicator
            } else if(StoreKey.REF_CLK.equals(actionStr)) {
                // Reference clock codes go to the int overload of setRefClockNewIndicator.
                setRefClockNewIndicator(IndicatorLayout_new_extRef, NumbersUtil.convertType(int.class,newDispData));
            } else if(StoreKey.EXT_GPS_STATUS.equals(actionStr)) {
                // newDispData may have been reassigned, so it is not effectively final; the copy
                // lets the lambda capture it.
                Object finalData = newDispData;
                if(getActivity() == null) return;
                getActivity().runOnUiThread(()-> {
                    // A GPS status change repaints both views that can show GPS lock, the trigger
                    // and the reference clock.
                    setTriggerNewIndicator(IndicatorLayout_new_trigger, actionStr);
                    setGPSLockNewIndicator(IndicatorLayout_new_extRef, NumbersUtil.convertType(int.class,finalData));
                });
            } else if(StoreKey.OVER_FLOW.equals(actionStr)) {
                setOverFlowNewIndicator(IndicatorLayout_new_ovf, (Boolean)newDispData);
            }  else if(StoreKey.LNA.equals(actionStr) || actionStr.contains("PCI_SCAN:CENTER_FREQ_STATE[")  || actionStr.contains("PCI_SCAN:LNA[") || actionStr.contains("CA:LNA")) {
                setPreAmpNewIndicator();
            } else if (StoreKey.LNA_MODE.equals(actionStr)) {

            } else if(actionStr.equals("PCI_SCAN:IS_SCANNING")) {
                // The scanning state changes how GPS status 4 is colored in
                // setGPSLockNewIndicator.
                setTriggerNewIndicator(IndicatorLayout_new_trigger, actionStr);

            } else if(StoreKey.SSB_SYNC_FLAG.equals(actionStr)) {
                setNRSyncIndicator();
            } else if(actionStr.equals("LTE:SYNC_FLAG")) {
                setLTESyncIndicator();
            } else if(actionStr.equals("SYS:SWEEP_FLAG")) {
                setSweepIndicator();
            }
        }
    }

    protected void notifyNotSupport() {
        // Toast shown by every disabled indicator and by unsupported menu shortcuts.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Features not supported");
    }

    protected void mainMenuShow() {
        // Shows the main menu again when MENU:HIDE:MAIN:MENU is true.
        Boolean isMenuHideState = dataStore.GetData("MENU:HIDE:MAIN:MENU");
        if(isMenuHideState) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:HIDE:MAIN:MENU",false);
        }
    }

    /**
     * Layout inflated by onCreateView when binding is not in use.
     */
    abstract protected int getLayoutID();

    /* === util === */

    protected View.OnClickListener notSupportToastMsg = v -> { notifyNotSupport(); };
    /**
     * Returns true so the long click is consumed after the toast.
     */
    protected View.OnLongClickListener notSupportToastMsg2 = v -> {
        notifyNotSupport();
        return true;
    };

    protected void setMarkerIndicatorDisabledAll() {
        // Resets all fifteen markers to their "M" labels with a transparent background and toast
        // listeners; from index 9 (label "M10") the number text is sized from the
        // by_tablet_size_5dp dimension in pixels.
        for (int i = 0; i < MarkerNewIndicatorViews.length; i++) {

            View newParmView = MarkerNewIndicatorViews[i].findViewById(R.id.layout_content_sp_marker_new_indicator_parm);
            TextView newTvMarkerIdx = MarkerNewIndicatorViews[i].findViewById(R.id.tv_content_sp_marker_new_indicator_num);

            if (9 <= i) {
                newTvMarkerIdx.setTextSize(TypedValue.COMPLEX_UNIT_PX, getFragmentActivity().getResources().getDimension(com.alvivo.lib.R.dimen.by_tablet_size_5dp));
            }

            newParmView.setBackgroundColor(Color.TRANSPARENT);
            newTvMarkerIdx.setText(String.format("M%d", i + 1));
            MarkerNewIndicatorViews[i].setOnClickListener(notSupportToastMsg);
            MarkerNewIndicatorViews[i].setOnLongClickListener(notSupportToastMsg2);
        }
    }

    public Activity getFragmentActivity() {
        // Returns null while the fragment is not attached to an activity.
        return getActivity();
    }

    public static Map<String, Object> copyMeasData(Map<String, Object> dataMap) {
        // shallow copy into a concurrent map; on failure, copy again skipping null values
        Map<String, Object> copyDataMap = Maps.newConcurrentMap();
        // Guava's concurrent map rejects null keys and values, so putAll fails on the first null;
        // the fallback copies entry by entry, skipping null values. If that also fails, the
        // entries copied so far are returned, and a null input yields an empty map.
        try { copyDataMap.putAll(dataMap); }
        catch(Exception e) {
            try {
                for(Map.Entry<String, Object> entry : dataMap.entrySet()) {
                    if(entry.getValue() == null) continue;
                    else copyDataMap.put(entry.getKey(), entry.getValue());
                }
            } catch (Exception e2) {}
        }
        return copyDataMap;
    }

    protected void setIndicatorView(View view, String str, int color) {
        // Central painter for the indicators: text is replaced only when str is non-null, the text
        // color is always set, and the view must be a TextView.
        if(getActivity() == null) return;

        getActivity().runOnUiThread(() -> {
            if(view == null) return;

            if(str != null) {
                ((TextView) view).setText(str);
            }
            ((TextView)view).setTextColor(color);
            // The background matches the color exactly against five Color constants; any other
            // int, such as a parsed color or an animator frame, gets the orange background.
            switch (color) {
                case Color.GREEN:
                    view.setBackgroundResource(R.drawable.common_indicator_background_green);
                    break;
                case Color.YELLOW:
                    view.setBackgroundResource(R.drawable.common_indicator_background_yellow);
                    break;
                case Color.CYAN:
                    view.setBackgroundResource(R.drawable.common_indicator_background_cyan);
                    break;
                case Color.GRAY:
                    view.setBackgroundResource(R.drawable.common_indicator_background_gray);
                    break;
                case Color.RED:
                    view.setBackgroundResource(R.drawable.common_indicator_background_red);
                    break;
                default:
                    view.setBackgroundResource(R.drawable.common_indicator_background_orange);
                    break;
            }
        });
    }

    protected void initTraceIndicatorView() {
        // Resets all six traces to disabled with the not-supported listeners.
        for (int i = 0; i < traceIndicatorCount; i++) {
            initTraceIndicatorView(i, false, null, null);
        }
    }

    protected void initTraceIndicatorView(int traceIdx, boolean isEnable, View.OnClickListener onClickEvent, View.OnLongClickListener onLongClickEvent) {

        // Resets one trace to gray text, a zero right margin and a transparent background; its
        // label is "RT" for index 5, otherwise "T" plus index plus one, so index 2 shows "T3".
        getFragmentActivity().runOnUiThread(() -> {
            View ivTrace = TraceNewIndicatorViews[traceIdx];

            LinearLayout lyTraceIndicator = (LinearLayout) ivTrace.findViewById(R.id.layout_content_sp_trace_new_indicator_parm);
            LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams) lyTraceIndicator.getLayoutParams();
            lyParam.rightMargin = 0;
            lyTraceIndicator.setLayoutParams(lyParam);

            ivTrace.setBackgroundColor(Color.TRANSPARENT);

            TextView tvTrace = (TextView) ivTrace.findViewById(R.id.tv_content_sp_trace_new_indicator_num);
            if (traceIdx == REF_TRACE_IDX) {
                tvTrace.setText("RT");
            } else {
                tvTrace.setText(String.format("T%d", traceIdx + 1));
            }
            tvTrace.setTextColor(Color.GRAY);

            // Enabled traces take the given listeners, which may be null; disabled ones show the
            // toast.
            if (isEnable) {
                ivTrace.setOnClickListener(onClickEvent);
                ivTrace.setOnLongClickListener(onLongClickEvent);

            } else {
                ivTrace.setOnClickListener(notSupportToastMsg);
                ivTrace.setOnLongClickListener(notSupportToastMsg2);
            }
        });
    }

    protected void updateTraceIndicatorView(int traceIdx, boolean isSelect, boolean hasData, int traceColor) {
        // Applies selection and data color in one call.
        updateTraceIndicatorView(traceIdx, isSelect);
        updateTraceIndicatorView(traceIdx, hasData, traceColor);
    }

    protected void updateTraceIndicatorView(int traceIdx, boolean isSelect) {

        getFragmentActivity().runOnUiThread(() -> {
            View ivTrace = TraceNewIndicatorViews[traceIdx];

            TextView view = (TextView) ivTrace.findViewById(R.id.tv_content_sp_trace_new_indicator_num);

            // A selected trace takes the selector drawable as background, an unselected one a
            // transparent one.
            if (isSelect) {
                ivTrace.setBackground(getResources().getDrawable(R.drawable.selector_sp_new_indicator_items));
            } else {
                ivTrace.setBackgroundColor(Color.TRANSPARENT);
            }
        });
    }

    protected void updateTraceIndicatorView(int traceIdx, boolean hasData, int traceColor) {

        getFragmentActivity().runOnUiThread(() -> {
            View ivTrace = TraceNewIndicatorViews[traceIdx];
            TextView tvTrace = (TextView) ivTrace.findViewById(R.id.tv_content_sp_trace_new_indicator_num);

            // Traces with data use the trace color; empty ones are gray.
            if (hasData) {
                tvTrace.setTextColor(traceColor);
            } else {
                tvTrace.setTextColor(Color.GRAY);
            }
        });
    }

    protected void init_indicator_Trace_n_Marker(View mRootView) {

        // Phones get scroll hints on the trace row, tablets do not; the marker row below gets them
        // on every device.
        if (!Device.isTabletDevice(getFragmentActivity())) {
            //set horizontalScroll bg
            HorizontalScrollView traceScrollView =  mRootView.findViewById(R.id.scrollTraceIndicator);
            traceScrollView.setBackgroundResource(R.drawable.scroll_hint_left_right);

            int triggerSize = 20;
            traceScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    int scrollX = traceScrollView.getScrollX();
                    // The furthest scroll position is the content width minus the viewport width;
                    // with content 600 and viewport 400 it is 200, so scrollX below 20 shows only
                    // the right hint, above 180 only the left hint, and in between both.
                    int maxScrollX = traceScrollView.getChildAt(0).getWidth() - traceScrollView.getWidth();
                    boolean isShowLeftScroll = scrollX < triggerSize;
                    boolean isShowRightScroll = (maxScrollX - triggerSize) < scrollX;
                    if (isShowLeftScroll) traceScrollView.setBackgroundResource(R.drawable.scroll_hint_right);
                    else if (isShowRightScroll) traceScrollView.setBackgroundResource(R.drawable.scroll_hint_left);
                    else traceScrollView.setBackgroundResource(R.drawable.scroll_hint_left_right);

                }
            });
        }

        // Entries follow the index scheme used by the trace methods: 0 to 4 for T1 to T5 and 5 for
        // the reference trace.
        TraceNewIndicatorViews = new View[traceIndicatorCount];

        TraceNewIndicatorViews[0] = mRootView.findViewById(R.id.sp_new_indicator_trace_1);
        TraceNewIndicatorViews[1] = mRootView.findViewById(R.id.sp_new_indicator_trace_2);
        TraceNewIndicatorViews[2] = mRootView.findViewById(R.id.sp_new_indicator_trace_3);
        TraceNewIndicatorViews[3] = mRootView.findViewById(R.id.sp_new_indicator_trace_4);
        TraceNewIndicatorViews[4] = mRootView.findViewById(R.id.sp_new_indicator_trace_5);
        TraceNewIndicatorViews[5] = mRootView.findViewById(R.id.sp_new_indicator_trace_ref);

        //  set trace indicator - marker indicator horizontal scroll bar bg
        final HorizontalScrollView markerScrollView = mRootView.findViewById(R.id.scrollMarkerIndicator);
        // Same hint rule as the trace row, with the same 20-pixel threshold.
        markerScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
            final int triggerSize = 20;
            @Override
            public void onScrollChanged() {

                int scrollX = markerScrollView.getScrollX();
                int maxScrollX = markerScrollView.getChildAt(0).getWidth() - markerScrollView.getWidth();
                boolean isShowLeftScroll = scrollX < triggerSize;
                boolean isShowRightScroll = (maxScrollX - triggerSize) < scrollX;
                if (isShowLeftScroll) markerScrollView.setBackgroundResource(R.drawable.scroll_hint_right);
                else if (isShowRightScroll) markerScrollView.setBackgroundResource(R.drawable.scroll_hint_left);
                else markerScrollView.setBackgroundResource(R.drawable.scroll_hint_left_right);
            }
        });

        MarkerNewIndicatorViews = new View[15];
        // marker
        MarkerNewIndicatorViews[0] = mRootView.findViewById(R.id.sp_new_indicator_marker_1);
        MarkerNewIndicatorViews[1] = mRootView.findViewById(R.id.sp_new_indicator_marker_2);
        MarkerNewIndicatorViews[2] = mRootView.findViewById(R.id.sp_new_indicator_marker_3);
        MarkerNewIndicatorViews[3] = mRootView.findViewById(R.id.sp_new_indicator_marker_4);
        MarkerNewIndicatorViews[4] = mRootView.findViewById(R.id.sp_new_indicator_marker_5);
        MarkerNewIndicatorViews[5] = mRootView.findViewById(R.id.sp_new_indicator_marker_6);
        MarkerNewIndicatorViews[6] = mRootView.findViewById(R.id.sp_new_indicator_marker_7);
        MarkerNewIndicatorViews[7] = mRootView.findViewById(R.id.sp_new_indicator_marker_8);
        MarkerNewIndicatorViews[8] = mRootView.findViewById(R.id.sp_new_indicator_marker_9);
        MarkerNewIndicatorViews[9] = mRootView.findViewById(R.id.sp_new_indicator_marker_10);
        MarkerNewIndicatorViews[10] = mRootView.findViewById(R.id.sp_new_indicator_marker_11);
        MarkerNewIndicatorViews[11] = mRootView.findViewById(R.id.sp_new_indicator_marker_12);
        MarkerNewIndicatorViews[12] = mRootView.findViewById(R.id.sp_new_indicator_marker_13);
        MarkerNewIndicatorViews[13] = mRootView.findViewById(R.id.sp_new_indicator_marker_14);
        MarkerNewIndicatorViews[14] = mRootView.findViewById(R.id.sp_new_indicator_marker_15);

        // Both rows start disabled once their arrays are filled; subclasses enable traces through
        // initTraceIndicatorView.
        initTraceIndicatorView();
        setMarkerIndicatorDisabledAll();
    }

    protected View getIndicatorOvfView() {
        // Lets subclasses reach the overflow indicator, which is otherwise private.
        return IndicatorLayout_new_ovf;
    }
}
