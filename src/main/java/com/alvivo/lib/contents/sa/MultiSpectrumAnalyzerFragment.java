/*
 * Drives an NR multi-graph analyzer screen: a DL and a UL spectrum graph, a power-vs-time graph
 * with symbol lines, a signal and a detail graph, a six-cell parameter strip, marker indicators
 * and trace indicators. onCreateView builds views through loadView, and onViewCreated attaches
 * gesture forwarding and sizes the per-trace arrays. Store changes reach reloadToTarget for the
 * keys registered in init_registerToDataStore; it updates the cached fields and then the graphs.
 * Taps, swipes, drags and marker callbacks go the other way, dispatching SET:PARM actions through
 * ActionCreator_F; those return later as store changes. Subclasses supply the measurement table,
 * symbol-index views and per-frame data handling through the abstract hooks.
 */
package com.alvivo.lib.contents.sa;

import android.content.Context;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.RectF;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.MarkerController;
import com.alvivo.lib.contents.MarkerTable;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.IGraphDefineSetting;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.math.BigDecimal;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action2;
import rx.functions.Func2;
import rx.schedulers.Schedulers;

/**
 * Acts as a store view, so registered keys are delivered to reloadToTarget, and as a custom
 * gesture listener, so doGestureAction and setMotionEvent receive touches forwarded from every
 * graph surface. Most state is cached in fields and refreshed from the store. The main graph
 * container, the DL spectrum graph, holds the marker manager that the marker, peak and gesture
 * code works on.
 */
public abstract class MultiSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {
    protected static final String TAG = BaseSpectrumAnalyzerFragment.class.getSimpleName();
    protected static final int GRAPH_X_AXIS_COUNT = 10;
    protected static final int GRAPH_Y_AXIS_COUNT = 10;
    /**
     * Sentinel Y value for a marker with no valid power. The MARKER_POWER handler writes it into
     * the graph for any marker whose type is not 2, and the MARKER_TYPE handler checks the store
     * against it before copying a marker's own Y back.
     */
    protected static final float INVALID_Y = -1000f;
    protected static final int POINT_COUNT = 1001;
    /**
     * Static and public, so one value is shared by every instance of every subclass. getMaxRef
     * overwrites it on each call: 0.75 for CENTER, 0.95 for EDGE and MIN_MAX, or the enum's
     * one-shot override. The ratio times the division count, truncated to int, is how many
     * divisions the reference level is placed above the chosen bottom value.
     */
    public static float AUTO_REF_LV_ARANGEMENT_RATIO = 0.85f;

    protected View mCommonLayout;
    private TextView[] mCommonParams;
    private TextView mCommonParamsName_6;

    protected Handler mHandler;
    protected boolean mIsCreated;
    protected MarkerTable mMarkerTable;
    protected GraphContainer mGraphContainer;
    protected TextView mTvAtten;
    protected TextView mTvOffset;
    protected TextView mTvRBW;
    protected TextView mTvRefLv;
    protected TextView mTvSpan;
    protected TextView mTvSweepTime;
    protected TextView mTvVBW;
    /**
     * Maps each parameter to its cell in the six-cell strip: RBW 0, VBW 1, ATTEN 2, OFFSET 3, SPAN
     * 4. REF_LV and SWEEP_TIME both map to 5, so the sixth cell shows one or the other and is
     * relabelled by setCommonParameterValues according to isDisplayMeasSweepTime. TRACE_MODE
     * shares 3 with OFFSET. Neither TRACE_MODE nor DETECTOR is used as a cell index anywhere in
     * this class.
     */
    public enum E_CommonParameterOrderIdx {
        RBW(0),
        SPAN(4),
        REF_LV(5),
        TRACE_MODE(3),
        ATTEN(2),
        VBW(1),
        SWEEP_TIME(5),
        DETECTOR(7),
        OFFSET(3);

        private int index;
        E_CommonParameterOrderIdx(int idx){
            index = idx;
        }
        public int toIndex(){
            return index;
        }
    }

    /**
     * Chooses what getMaxRef uses as the bottom of the auto reference range: the trace's centre
     * point, the mean of its two end points, or the lowest value found over the visible traces.
     * Enum constants are single shared instances, so a field set on one constant stays set for
     * every caller until it is changed again.
     */
    public enum E_AutoRefLvAdjust{
        CENTER,
        EDGE,
        MIN_MAX;

        /**
         * getMaxRef reads these two thresholds from MIN_MAX whatever mode it is given. Peak points
         * above thresholdMax or below thresholdMin are skipped when the highest and lowest usable
         * levels of a trace are chosen.
         */
        public float thresholdMax = 200;
        public float thresholdMin = -180;
        /**
         * A value of -1 means no override, so getMaxRef uses the ratio that belongs to the mode.
         */
        public float refLvArangementRatio = -1;


        /**
         * Returns the same constant so the override can be set inside the call, as doubleTapAction
         * does with MIN_MAX and 0.8. getMaxRef clears the override after one use, so it never
         * carries over to the next auto-range.
         */
        public E_AutoRefLvAdjust setRefLvArangementRatio(float refLvArangementRatio){
            this.refLvArangementRatio = refLvArangementRatio;
            return this;
        }

        public E_AutoRefLvAdjust setRefLvArangementRatioClear(){
            this.refLvArangementRatio = -1;
            return this;
        }

        public void setThresholdMax(float thresholdMax) {
            this.thresholdMax = thresholdMax;
        }

        public void setThresholdMin(float thresholdMin) {
            this.thresholdMin = thresholdMin;
        }
    }

    protected boolean isTablet = false;
    protected int selectedSpectrum = 1;
    /**
     * Holds 14 * 20 = 280 cumulative offsets, filled in onCreateView and passed unchanged to the
     * PVT graph together with the DL/UL symbol indexes. Its length matches the default
     * symbol-state array that the symbol-index handlers build when the store has no state array.
     */
    protected int[] SymbolNum = new int[14 * 20];
    protected boolean is140SymbolView = false;

    protected boolean mIsInit = true;
    protected float mEnActiveSpectrumAlpha = 0.5f;
    protected long mCenterFrequency = 1000000000;
    protected long mSpan = 30000000;
    protected float mOffset = 0;
    /**
     * Trace count. setSpectrumTraceCount replaces the default of 5 in onViewCreated.
     * init_registerToDataStore uses it to register per-trace keys, and loadView uses it to add one
     * data series per trace to both spectrum graphs.
     */
    protected int mSpectrumCount = 5;
    protected int mStdProfile = -1;
    protected int mDDRMode = 1;
    protected float mRefLV = -30;
    protected float mPvtRefLV = -30;
    protected float mPvtScale = 25f;
    protected float mScale = 10;
    protected long mRBW = 30000;
    protected long mVBW = 30000;
    protected float mAtten = 0;
    protected float mSweepTime = 1;
    protected int mPreAmpMode = 0;
    protected boolean isLimitResult = false;
    /**
     * These stay null until setSpectrumTraceCount allocates them. The TRACE_TYPE, TRACE_MODE and
     * DETECTOR_TYPE handlers write into them by the index parsed from the key and read all three
     * back to refresh the trace info text.
     */
    protected int[] TraceType = null;
    protected int[] TraceMode = null;
    protected int[] DetectorType = null;
    protected boolean isBottomLabel = true;
    protected int mTraceSelIndex = 0;
    boolean isAutoShow = false;

    /**
     * These titles label the DL and UL graphs in loadView. doGestureAction also compares a touched
     * surface's title with them to decide which spectrum to mark as selected in the store.
     */
    private final String GRAPH_TITLE_DL = "DL Spectrum";
    private final String GRAPH_TITLE_UL = "UL Spectrum";
    private final String GRAPH_TITLE_PVT = "Power vs Time";

    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    protected static final int PVT_GRAPH_X_AXIS_COUNT = 10;
    protected static final int PVT_GRAPH_Y_AXIS_COUNT = 4;


    protected GraphContainer mPVTSpectrumGraph;
    /* Common Layout Setting */
    protected LinearLayout mUlBorder;
    protected LinearLayout mDlBorder;
    private int yUnitTextSize = 24;

    /**
     * Built in loadView as {DL, UL}. Label, axis, line-width, grid and trace-info updates run over
     * both entries. Marker and gesture work uses only mGraphContainer, which is the DL graph.
     */
    protected GraphContainer[] mMultiGraphContainer;
    protected GraphContainer mDLGraphContainer;
    protected GraphContainer mULGraphContainer;
    protected View mDebugView;
    protected int[] mGraphColors;

    /**
     * Wires click listeners on the six parameter cells. Each opens the matching menu when its
     * sub-button is enabled and shows the not-supported notice otherwise. The enabled flags are
     * captured once, when this runs, so later sub-button changes do not reach these listeners.
     */
    private void init_commonParams(View rootView){

        /* Common Item Layout - RBW/VBW/ATTEN/OFFSET/SPAN/REF_LV */
        LinearLayout[][] lyArray = new LinearLayout[1][];
        LinearLayout[] layouts = new LinearLayout[6];
        layouts[0] = rootView.findViewById(R.id.ly_sp_common_param_itme_1);
        layouts[1] = rootView.findViewById(R.id.ly_sp_common_param_itme_2);
        layouts[2] = rootView.findViewById(R.id.ly_sp_common_param_itme_3);
        layouts[3] = rootView.findViewById(R.id.ly_sp_common_param_itme_4);
        layouts[4] = rootView.findViewById(R.id.ly_sp_common_param_itme_5);
        layouts[5] = rootView.findViewById(R.id.ly_sp_common_param_itme_6);
        lyArray[0] = layouts;

        // Every entry starts false. If the menu returns no sub-button map, every cell shows the
        // not-supported notice when tapped. ATTEN, OFFSET and, in Ref.Lv mode, slot 5 all take the
        // AMPT state, and RBW and VBW both take the BW state.
        final boolean[] targetMenuEnabled = new boolean[6];
        Action_F action_f = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("UI:ACTION:MENU:SUB_BUTTON_STATE_GET", null);
        if(action_f.getData() != null) {
            Map<String, Boolean> subBtnStateMap = (Map<String, Boolean>)action_f.getData();
            targetMenuEnabled[E_CommonParameterOrderIdx.SPAN.toIndex()] = subBtnStateMap.get("SPAN");
            targetMenuEnabled[E_CommonParameterOrderIdx.ATTEN.toIndex()] = subBtnStateMap.get("AMPT");
            targetMenuEnabled[E_CommonParameterOrderIdx.OFFSET.toIndex()] = subBtnStateMap.get("AMPT"); // offset = amp
            targetMenuEnabled[E_CommonParameterOrderIdx.RBW.toIndex()] = subBtnStateMap.get("BW");
            targetMenuEnabled[E_CommonParameterOrderIdx.VBW.toIndex()] = subBtnStateMap.get("BW");
            if(isDisplayMeasSweepTime) targetMenuEnabled[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()] = subBtnStateMap.get("SWEEP\nTIME");
            else                       targetMenuEnabled[E_CommonParameterOrderIdx.REF_LV.toIndex()] = subBtnStateMap.get("AMPT");
        }

        // lyArray holds a single row, so this loop body runs once.
        for(LinearLayout[] ly : lyArray) {
            ly[E_CommonParameterOrderIdx.RBW.toIndex()].setOnClickListener(v -> {
                if (targetMenuEnabled[E_CommonParameterOrderIdx.RBW.toIndex()]) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", MenuType.RBW_VALUE);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    mainMenuShow();
                } else {
                    notifyNotSupport();
                }
            });

            ly[E_CommonParameterOrderIdx.VBW.toIndex()].setOnClickListener(v -> {
                if (targetMenuEnabled[E_CommonParameterOrderIdx.VBW.toIndex()]) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", MenuType.VBW_VALUE);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    mainMenuShow();
                } else {
                    notifyNotSupport();
                }
            });

            // The AMP menu is selected first, and the item click is posted 300 ms later on a new
            // Handler, so it is dispatched after the menu command and after mainMenuShow has run.
            ly[E_CommonParameterOrderIdx.ATTEN.toIndex()].setOnClickListener(v -> {
                if (targetMenuEnabled[E_CommonParameterOrderIdx.ATTEN.toIndex()]) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "AMP");
                    new Handler().postDelayed(() -> {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.ATTENUATOR.toTitle());
                    }, 300);
                    mainMenuShow();
                } else {
                    notifyNotSupport();
                }
            });

            ly[E_CommonParameterOrderIdx.OFFSET.toIndex()].setOnClickListener(v -> {
                if (targetMenuEnabled[E_CommonParameterOrderIdx.OFFSET.toIndex()]) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "AMP");
                    new Handler().postDelayed(() -> {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.OFFSET.toTitle());
                    }, 300);
                    mainMenuShow();
                } else {
                    notifyNotSupport();
                }
            });

            ly[E_CommonParameterOrderIdx.SPAN.toIndex()].setOnClickListener(v -> {
                if (targetMenuEnabled[E_CommonParameterOrderIdx.SPAN.toIndex()]) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", MenuType.SPAN);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    mainMenuShow();
                } else {
                    notifyNotSupport();
                }
            });

            // Slot 5 opens either the sweep-time menu or the AMP menu's reference-level item,
            // depending on isDisplayMeasSweepTime. This matches the text that
            // setCommonParameterValues shows in the same cell.
            ly[E_CommonParameterOrderIdx.REF_LV.toIndex()].setOnClickListener(v -> {
                if (targetMenuEnabled[E_CommonParameterOrderIdx.REF_LV.toIndex()]) {
                    if(isDisplayMeasSweepTime) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", MenuType.SWEEP_TIME);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                        mainMenuShow();
                    } else {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "AMP");
                        new Handler().postDelayed(() -> {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.REF_LEVEL.toTitle());
                        }, 300);
                        mainMenuShow();
                    }
                } else {
                    notifyNotSupport();
                }
            });
        }
    }

    /**
     * Selects what the shared sixth cell means: sweep time when true, reference level when false.
     * It is read by init_commonParams, by the slot-5 click listener and by
     * setCommonParameterValues.
     */
    protected boolean isDisplayMeasSweepTime = false;
    /**
     * Looks up the six value TextViews and the sixth name label, then republishes the stored SPAN,
     * OFFSET, RBW, VBW, SWEEP_TIME, ATTEN and REF_LV values under UPDATE:VIEW: keys. The lookup
     * goes through runOnUiThread, which runs at once on the UI thread and is posted from any other
     * thread. setCommonParameterValues indexes mCommonParams, so the lookup has to happen before
     * any cell is written.
     */
    public void setCommonParamLayoutType(boolean isHalf){

        View rootView = mRootView;
        getActivity().runOnUiThread(()->{
            mCommonParamsName_6 = rootView.findViewById(R.id.tv_sp_common_param_value_name_6);
            mCommonParams = new TextView[]{rootView.findViewById(R.id.tv_sp_common_param_value_1),
                    rootView.findViewById(R.id.tv_sp_common_param_value_2),
                    rootView.findViewById(R.id.tv_sp_common_param_value_3),
                    rootView.findViewById(R.id.tv_sp_common_param_value_4),
                    rootView.findViewById(R.id.tv_sp_common_param_value_5),
                    rootView.findViewById(R.id.tv_sp_common_param_value_6)};
        });


        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:" + StoreKey.SPAN, dataStore.GetData(StoreKey.SPAN));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:" + StoreKey.OFFSET, dataStore.GetData(StoreKey.OFFSET));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:" + StoreKey.RBW, dataStore.GetData(StoreKey.RBW));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:" + StoreKey.VBW, dataStore.GetData(StoreKey.VBW));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:" + StoreKey.SWEEP_TIME, dataStore.GetData(StoreKey.SWEEP_TIME));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:" + StoreKey.ATTEN, dataStore.GetData(StoreKey.ATTEN));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:" + StoreKey.REF_LV, dataStore.GetData(StoreKey.REF_LV));

    }

    /**
     * Nothing is set up when no store is attached. Otherwise it marks the fragment as created,
     * forwards touch events from each spectrum surface and from the PVT surface to this listener,
     * and allocates the per-trace arrays from the configured trace count.
     */
    @Override
    public void onViewCreated(final View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if(dataStore == null) return;
        mHandler = new Handler();


        mIsCreated = true;
        if (mMultiGraphContainer != null) {
            for(GraphContainer graphContainer : mMultiGraphContainer){
                TouchGestureUtils.onTouchEventForwardToGesture(graphContainer.getSurfaceView(), this.getActivity(), new TouchGestureUtils(200, this));
            }
        }

        if(mPVTSpectrumGraph != null) {
            TouchGestureUtils.onTouchEventForwardToGesture(mPVTSpectrumGraph.getSurfaceView(), this.getActivity(), new TouchGestureUtils(200, this));
        }
        // This runs after onCreateView and loadView, so the trace arrays are fresh, zero-filled
        // arrays from this point on, whatever they held before.
        setSpectrumTraceCount(ParameterDefineSettingCSA.SpectrumTraceCount);
    }

    @Override
    protected int getLayoutID() {
        return getLayoutID();
    }

    @Override
    public void setDataStore(Store_F store_f) {
        super.setDataStore(store_f);
    }



    /**
     * Registers the main graph's marker manager under the TECH_MEAS key unless that key already
     * holds an entry. Returns early when there is no store or no root view, because
     * mGraphContainer comes from that view.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(dataStore == null || mRootView == null) return;

        if (!mMarkerCtrlMap.containsKey(StoreKey.TECH_MEAS))
            mMarkerCtrlMap.put(StoreKey.TECH_MEAS, mGraphContainer.getMarkManager());

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * A subclass hook that runs during onCreateView before loadView. The returned view is ignored,
     * so an override must attach its views itself.
     */
    protected View inflatingOthers(LayoutInflater inflater , ViewGroup container){
        return null;
    }

    /**
     * Returns the base class's root view unchanged when there is no store. Otherwise it sets the Y
     * unit text size (24 on tablets, 32 on other devices), fills SymbolNum, records whether the
     * device is a tablet, calls the subclass inflation hook and then loadView, in that order.
     */
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(dataStore == null) return mRootView;
        /* Y unit text size setting */
        if (Device.isTabletDevice(getFragmentActivity())) {
            yUnitTextSize = 24;
        }else {
            yUnitTextSize = 32;
        }


        // Each entry adds to the previous one: 5 at i = 1, 15, 29 and every 14 after that, and 4
        // everywhere else. So SymbolNum[1] = 5, SymbolNum[2] = 9, SymbolNum[14] = 5 + 13 * 4 = 57
        // and SymbolNum[15] = 62.
        for (int i = 0; i < SymbolNum.length; i++) {

            if (i == 0) {
                SymbolNum[0] = 0;
            } else if ((i - 1) % 14 == 0) {
                SymbolNum[i] = SymbolNum[i - 1] + 5;
            } else {
                SymbolNum[i] = SymbolNum[i - 1] + 4;
            }
        }

        isTablet = Device.isTabletDevice(getActivity());

        inflatingOthers(inflater , container);

        loadView(mRootView);

        return mRootView;
    }




    /**
     * Spectrum(DL/UL) - Spectrum XLabel setting
     * @param strStart x bottom start label string
     * @param strCenter x bottom center label string
     * @param strEnd x bottom end label string
     */
    protected void setSpectrumXBottomLabel(String strStart, String strCenter, String strEnd){

        if (mMultiGraphContainer != null) {
            for(GraphContainer graphContainer : mMultiGraphContainer){
                graphContainer.setShowXEdgeLabel(isBottomLabel, strStart, strEnd);
                graphContainer.setShowXCenterLabel(isBottomLabel, strCenter);

            }
        }
    }

    /**
     * Sets both spectrum graphs' X labels and X range from the cached fields. In zero span the
     * axis runs from 0 to the sweep time in microseconds, so a 1 s sweep gives 0 to 1,000,000, and
     * the centre label still shows the centre frequency.
     */
    protected void setSpectrumXBottomLabelForFreq(){
        if(isZeroSpanMode()) {
            String maxStr =  ParameterDefineSettingCSA.getSweepTimeString((long)(mSweepTime * 1000f * 1000f));
            setSpectrumXBottomLabel("0", ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency, false), maxStr);
            for(GraphContainer graphContainer : mMultiGraphContainer) {
                graphContainer.updateXAxis(0, mSweepTime* 1000f * 1000f);
            }
        } else {
            // mSpan / 2 is long division, so an odd span drops its half unit. A 1 GHz centre with
            // a 30 MHz span gives 985 MHz to 1015 MHz.
            double minF = mCenterFrequency - (mSpan / 2);
            double maxF = mCenterFrequency + (mSpan / 2);

            setSpectrumXBottomLabel(ParameterDefineSettingCSA.getHzStringEx((long)minF, false), ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency, false),
                    ParameterDefineSettingCSA.getHzStringEx((long)maxF, false));

            for(GraphContainer graphContainer : mMultiGraphContainer) {
                graphContainer.updateXAxis(minF, maxF);
            }
        }
    }
    /**
     * A span of exactly 0 selects time-domain display. This drives the X labels, marker resets and
     * reload.
     */
    protected boolean isZeroSpanMode(){
        return mSpan == 0;
    }



    /**
     * Sets the tech and measurement type on the shared key holder and caches the offset before
     * registering any keys. The per-trace registrations use mSpectrumCount as it is at the time of
     * the call.
     */
    @Override
    public void init_registerToDataStore() {


        Log.e(TAG, getClass().getSimpleName()+":init_registerToDataStore");


        if(dataStore == null) {
            Log.e(TAG, getClass().getSimpleName()+":init_registerToDataStore, dataStore is null!!");
            return;
        }


        super.init_registerToDataStore();
        mTechType = (TechType) dataStore.GetData("TECH_TYPE");
        E_CommonSPStoreKey.INSTANCE.SetTechType(mTechType);
        E_CommonSPStoreKey.INSTANCE.SetMeasType((MeasurementType) dataStore.GetData("MEAS_TYPE"));

        mOffset = NumbersUtil.convertType(float.class, dataStore.GetData(E_CommonSPStoreKey.INSTANCE.OFFSET)) ;

        /* Register value changed event to DataStore */
        dataStore.registerView(this, "GRAPH:RELOAD");
        dataStore.registerView(this, "SYS:GRAPH:SP:LINE:WIDTH");
        dataStore.registerView(this, "SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA");
        dataStore.registerView(this, "SYS:GRAPH:SP:AUTO:REF_LV");
        /* Parameter */
        dataStore.registerView(this, StoreKey.CF);
        dataStore.registerView(this, StoreKey.SPAN);
        dataStore.registerView(this, StoreKey.OFFSET);
        dataStore.registerView(this, StoreKey.STD_PROFILE);
        dataStore.registerView(this, StoreKey.DDR_MODE);
        dataStore.registerView(this, StoreKey.ATTEN);
        dataStore.registerView(this, StoreKey.ATTEN_MODE);
        dataStore.registerView(this, StoreKey.RBW);
        dataStore.registerView(this, StoreKey.VBW);
        dataStore.registerView(this, StoreKey.REF_LV);
        dataStore.registerView(this, StoreKey.SCALE);
        dataStore.registerView(this, "NR5G:MTV:PVT_REF_LV");
        dataStore.registerView(this, "NR5G:GATE:SCALE");
        dataStore.registerView(this, StoreKey.TRACE_SEL_IDX);
        // Per-index keys use the form KEY[i], which CommandIdxParser and getIndexInFullCommand
        // turn back into i when they arrive in reloadToTarget.
        for(int i = 0 ; i < mSpectrumCount ; i ++) {
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.TRACE_TYPE, i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.TRACE_MODE, i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.DETECTOR_TYPE, i));
        }
        /* Marker */
        dataStore.registerView(this, StoreKey.MARKER_SELECT);
        dataStore.registerView(this, StoreKey.MARKER_ALL_OFF);
        dataStore.registerView(this, StoreKey.MARKER_ACTION);
        /* Peak Search */
        dataStore.registerView(this, StoreKey.PEAK_ONE_STEP);
        dataStore.registerView(this, StoreKey.PEAK_CENTER);
        dataStore.registerView(this, StoreKey.PEAK_REF_LV);
        dataStore.registerView(this, StoreKey.PEAK_PREV_IDX);
        dataStore.registerView(this, StoreKey.PEAK_NEXT_IDX);
        dataStore.registerView(this, StoreKey.PEAK_CONTINUS);
        dataStore.registerView(this, StoreKey.PEAK_TOUCH_SEARCH);
        // Fifteen marker slots are registered, the same count that init_markerSetting creates on
        // each graph.
        for(int i = 0 ; i < 15 ; i ++){
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_TYPE, i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_FREQ, i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_POWER, i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_TRACE, i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_RELATIVE, i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.PEAK_IDX, i));
        }

        /* Event : PVT DL/UL 심볼 인덱스 변경 */
        dataStore.registerView(this, "NR5G:MTV:FRAME:DL_SYMBOL_INDEX");
        dataStore.registerView(this, "NR5G:MTV:FRAME:UL_SYMBOL_INDEX");

        /* Event : Touch Symbol Change Event*/
        dataStore.registerView(this, "NR5G:MTV:FRAME:DL_SYMBOL_INDEX:TOUCH_FOCUS");
        dataStore.registerView(this, "NR5G:MTV:FRAME:UL_SYMBOL_INDEX:TOUCH_FOCUS");
    }

    /**
     * Spectrum Marker Indicator Initialize
     */
    protected void SetMarkerIndicator_Init(){


        // Clears the left margin of the first indicator on the UI thread, then enables indicators
        // 0 to 5 with their click handlers. A failure in either step is only logged.
        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    View newTmpView = MarkerNewIndicatorViews[0];
                    LinearLayout lyMarkerIndicator = newTmpView.findViewById(R.id.layout_content_sp_marker_new_indicator_parm);

                    LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams) lyMarkerIndicator.getLayoutParams();
                    lyParam.leftMargin = 0;
                    lyMarkerIndicator.setLayoutParams(lyParam);
                });
            }

            setMarkerIndicatorEnable( 0,true, false);
            setMarkerIndicatorEnable( 1,true, false);
            setMarkerIndicatorEnable( 2,true, false);
            setMarkerIndicatorEnable( 3,true, false);
            setMarkerIndicatorEnable( 4,true, false);
            setMarkerIndicatorEnable( 5,true, false);

        }catch (Exception e){
            e.printStackTrace();
        }


    }


    /**
     * Tapping an indicator selects that marker and opens the MARKER menu. If the main graph has no
     * visible series, only a toast is shown and the selection is left alone.
     */
    Func2<View, Integer, Boolean> markerIndicatorOnClick = (view, idx) -> {
        if (!mGraphContainer.IsVisibleSeries()) {

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(
                "UI:ACTION:TOAST:BASIC:SHOW",
                    getActivity().getResources().
                    getString(R.string.toast_mkr_spectrum_data_none));
            return true;
        }

        TechType type = (TechType) dataStore.GetData("TECH_TYPE", TechType.SA_SETUP);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.MARKER_SELECT, idx);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        return true;
    };
    /**
     * A long press selects the marker and toggles its type between 3 and 0. Any type other than 3
     * becomes 3, so a type-2 marker also goes to 3. The indicator is recoloured at once, the new
     * type is stored, and the device vibrates before the MARKER menu opens.
     */
    Func2<View, Integer, Boolean> markerIndicatorOnLongClick = (view,idx)->{
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.MARKER_SELECT, idx);

        int currentType = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0)) ;
        int type = currentType == 3 ? 0 : 3;
        int markerTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TRACE, idx), 0)) ;
        setMarkerIndicatorMarkerType(idx, type, markerTraceIdx);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.MARKER_TYPE, idx), type);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        return true;
    };
    /**
     * Marker indicator view enable/disable setting
     * @param idx marker index
     */
    public void setMarkerIndicatorEnable(int idx, boolean isEnable, boolean isNotUsed) {


        // Runs on the UI thread. It labels indicator idx as M1 to M6 (idx + 1), clears its
        // background and attaches either the marker click handlers or the not-supported listeners.
        // Nothing happens without an activity.
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                View markerView = MarkerNewIndicatorViews[idx];
                TextView tvMarker = markerView.findViewById(R.id.tv_content_sp_marker_new_indicator_num);
                tvMarker.setText(String.format("M%d", idx + 1));

                LinearLayout lyMarker = markerView.findViewById(R.id.layout_content_sp_marker_new_indicator_parm);
                lyMarker.setBackgroundColor(Color.TRANSPARENT);

                if (isEnable) {
                    markerView.setOnClickListener(v -> {
                        markerIndicatorOnClick.call(v, idx);
                    });
                    markerView.setOnLongClickListener(v -> markerIndicatorOnLongClick.call(v, idx));
                } else {
                    markerView.setOnClickListener(notSupportToastMsg);
                    markerView.setOnLongClickListener(notSupportToastMsg2);
                }
            });

        }

    }

    /**
     * Sets an indicator's text to the name the marker type yields and its colour to gray for type
     * 3, or to the trace's colour otherwise. mGraphColors must already be filled, and traceIdx
     * must index it (0 to 5).
     */
    public void setMarkerIndicatorMarkerType(int idx, int type, int traceIdx){
        if(getActivity() == null) return;

        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                View newTargetView = MarkerNewIndicatorViews[idx];
                TextView newTvMarkerIdx = newTargetView.findViewById(R.id.tv_content_sp_marker_new_indicator_num);
                String marekrTypeStr = ParameterDefineSettingCSA.getMarkerNameByMarkerType(type, idx);
                // Only indicators 0 to 5 get text and colour, which covers the six indicator views
                // enabled at start-up.
                int markerColor = type == 3 ?
                        Color.GRAY : mGraphColors[traceIdx];

                if (idx < 6) {
                    newTvMarkerIdx.setText(marekrTypeStr);
                    newTvMarkerIdx.setTextColor(markerColor);
                }
            });
        }
    }

    /**
     * Gives the chosen indicator the selector background and makes every other one transparent. An
     * index of 6 is ignored, and any other index outside the indicator array simply leaves every
     * indicator transparent.
     */
    public void setMarkerIndicatorSelected(int newSelIdx) {
        if(newSelIdx == 6)
            return;
        if(getActivity() == null) return;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {

                for (int i = 0; i < MarkerNewIndicatorViews.length; i++) {
                    View newTmpView = MarkerNewIndicatorViews[i];
                    View newParmView = newTmpView.findViewById(R.id.layout_content_sp_marker_new_indicator_parm);

                    if (newSelIdx == i) {
                        newParmView.setBackgroundColor(Color.parseColor("#a9a9a9"));
                        newParmView.setBackground(getResources().getDrawable(R.drawable.selector_sp_new_indicator_items));
                    } else newParmView.setBackgroundColor(Color.TRANSPARENT);
                }

            });
        }
    }
    /**
     * Parses the text through BigDecimal, so strings in exponent form such as "1.0E9" from
     * Double.toString are read correctly. Callers then take longValue or floatValue, which gives
     * 1000000000 for that example. Text that is not a number throws NumberFormatException.
     */
    public static BigDecimal removeScientificNotation(String value){
        BigDecimal bigDecimal = new BigDecimal(value);
        return bigDecimal;
    }
    /**
     * The PVT and detail graphs show four divisions below the PVT reference. With a reference of
     * -30 and a scale of 25, the axis runs from -130 to -30. Either graph is skipped when it was
     * not created.
     */
    protected void setPvtSpectrumGraphYMax(){
        if(mPVTSpectrumGraph!=null) {
            mPVTSpectrumGraph.updateYAxis(mPvtRefLV - (mPvtScale * PVT_GRAPH_Y_AXIS_COUNT), mPvtRefLV);
        }
        if(mPvtDetailGraphContainer!=null) {
            mPvtDetailGraphContainer.updateYAxis(mPvtRefLV - (mPvtScale * PVT_GRAPH_Y_AXIS_COUNT), mPvtRefLV);
        }
    }

    /**
     * Finds the PVT and signal graphs in the layout and gives them their initial axes, margins and
     * one data series. A layout without either view throws NullPointerException, and loadView
     * catches it, which also skips the detail graph set-up.
     */
    protected void InitPvtSpectrumLayout(View rootView) throws NullPointerException{

        /* PvT Spectrum View */
        mPVTSpectrumGraph = rootView.findViewById(R.id.power_vs_time);
        mPVTSpectrumGraph.resetDataSeries();
        // 그래프 기본 설정 및 데이터 추가
        mPVTSpectrumGraph.setChartSettings(0, 10000, -100, 0, PVT_GRAPH_X_AXIS_COUNT, PVT_GRAPH_Y_AXIS_COUNT, true, false, true, "", "dBm");
        mPVTSpectrumGraph.setMargin(true, 10, 45, 10, 10);
        mPVTSpectrumGraph.getAllDataSeries().add(new DataSeries(0));
        mPVTSpectrumGraph.getSurfaceView().getRenderer().setXYUnitSize(1.0f);
        mPVTSpectrumGraph.setGraphInfoVisbility(true, GRAPH_TITLE_PVT, Color.WHITE, true);

        mPVTSpectrumGraph.setYunitTextSize(yUnitTextSize);

        // The signal graph's X range is fixed at 0 to 10000 with a single division, and its bottom
        // labels are sweep-time strings of 0 and 10000 around the centre frequency.
        mSignalDomainGraph = mRootView.findViewById(R.id.nr5g_signal);
        mSignalDomainGraph.resetDataSeries();
        mSignalDomainGraph.setChartSettings(0, 10000, 0, 10, 1, 1, false, false, false, "", "");
        mSignalDomainGraph.setShowYEdgeLabel(false);
        mSignalDomainGraph.setMargin(true, 1, 45, 25, 10);
        mSignalDomainGraph.getAllDataSeries().add(new DataSeries(0));
        SetSignalDomainSpectrumXLabel(true, Utils.getSweepTimeString(0), ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency, false), Utils.getSweepTimeString(10000));
        mSignalDomainGraph.getSurfaceView().getRenderer().setXYUnitSize(1.0f);


    }

    /**
     * Updates and redraws the signal graph's bottom labels. A layout without that graph ignores
     * the call.
     */
    protected void SetSignalDomainSpectrumXLabel(boolean isBottomLabel, String strStart, String strCenter, String strEnd){



        if (mSignalDomainGraph != null) {

            mSignalDomainGraph.setShowXEdgeLabel(isBottomLabel, strStart, strEnd);
            mSignalDomainGraph.setShowXCenterLabel(isBottomLabel, strCenter);
            mSignalDomainGraph.update();
        }
    }

    /**
     * Unlike the signal-graph version, this does not redraw. The new labels appear on the PVT
     * graph's next update.
     */
    protected void SetPvtSpectrumXLabel(boolean isBottomLabel, String strStart, String strCenter, String strEnd){
        if (mPVTSpectrumGraph != null) {
            mPVTSpectrumGraph.setShowXEdgeLabel(isBottomLabel, strStart, strEnd);
            mPVTSpectrumGraph.setShowXCenterLabel(isBottomLabel, strCenter);
        }

    }





    /**
     * Handles every registered store change in two stages. The first chain runs on the calling
     * thread for measurement data, marker frequency, PVT focus, marker type and marker power. The
     * second chain is posted to the UI thread for all other keys. Keys that carry an [n] suffix
     * are matched with contains instead of equals, so one handler serves every index.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {

        String actionTypeStr = action_f.getType();
        super.reloadToTarget(action_f, newDispData);

        // Measurement data goes to the subclass's updateView on the UI thread, and no later
        // handler sees it. Anything that is not a Map is ignored, and a failure to post is ignored
        // as well.
        if(StoreKey.MEAS_DATA_SET.equals(actionTypeStr)) {

            if (newDispData instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) newDispData;
                try {
                    getFragmentActivity().runOnUiThread(() -> updateView(map));
                } catch (Exception e) {

                }
            }
            return;
        }

        else if(actionTypeStr.contains(StoreKey.MARKER_FREQ + "[")){
            int idx = getIndexInFullCommand(actionTypeStr);
            double freq =  NumbersUtil.convertType(double.class, newDispData) ;
            if(mGraphContainer!=null){
                mGraphContainer.getMarkManager().setMarkerXInit(idx, freq);
                mGraphContainer.update();
            }
        }
        else if(actionTypeStr.equals("NR5G:MTV:FRAME:DL_SYMBOL_INDEX:TOUCH_FOCUS")){
            if(mPVTSpectrumGraph != null){
                boolean isFocus = (boolean) newDispData;
                mPVTSpectrumGraph.getSurfaceView().getRenderer().setPvtDLLineFocus(isFocus);
                mPVTSpectrumGraph.update();
            }

        }
        else if(actionTypeStr.equals("NR5G:MTV:FRAME:UL_SYMBOL_INDEX:TOUCH_FOCUS")){
            if(mPVTSpectrumGraph != null){
                boolean isFocus = (boolean) newDispData;
                mPVTSpectrumGraph.getSurfaceView().getRenderer().setPvtULLineFocus(isFocus);
                mPVTSpectrumGraph.update();
            }
        }
        else if(actionTypeStr.contains(StoreKey.MARKER_TYPE)){


            int idx = getIndexInFullCommand(actionTypeStr);
            int type =  NumbersUtil.convertType(int.class, newDispData) ;
            int markerTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TRACE, idx), 0)) ;
            setMarkerIndicatorMarkerType(idx, type, markerTraceIdx);

            if(mGraphContainer != null){
                mGraphContainer.getMarkManager().FindMarkerById(idx).filter(markerEx -> markerEx != null)
                        .map(markerEx ->
                        {
                            // A marker switched to type 3 is parked at mid-span. In zero span its
                            // X is set to 1000 * sweepTime / 2 (500 for a 1 s sweep) in time mode.
                            // Otherwise it is set to the centre frequency.
                            if(type == 3) {
                                if(isZeroSpanMode()) {
                                    // 0 Span 실시간, 히스토리에서 마커시작부분을 보여줄 때 Time Doman으로 값을 넣어주기 위함.
                                    float currentSweepTime = NumbersUtil.convertType(float.class, dataStore.GetData(StoreKey.SWEEP_TIME));
                                    markerEx.setIsZeroSpan(true, null);
                                    mGraphContainer.getMarkManager().setMarkerX(markerEx.getID(), 1000 * currentSweepTime / 2);
                                } else {
                                    markerEx.setIsZeroSpan(false, null);
                                    mGraphContainer.getMarkManager().setMarkerX(markerEx.getID(), mCenterFrequency);
                                }

                            }
                            // When the marker already has a valid Y but the store still holds
                            // INVALID_Y for it, the marker's Y is written into the store so the
                            // two agree.
                            if(type == 2) {
                                float markerPower = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_POWER, idx), 0));
                                if (markerEx.getYValue() != INVALID_Y && markerPower == INVALID_Y) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("%s[%d]", StoreKey.MARKER_POWER, idx), markerEx.getYValue());
                                }
                            }

                            return markerEx;
                        }).subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {
                        mGraphContainer.update();
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {
                        mGraphContainer.getMarkManager().UpdateMarkerModeInit(idx, type);
                    }
                });
            }
        }
        else if(actionTypeStr.contains(StoreKey.MARKER_POWER)){

            int idx = getIndexInFullCommand(actionTypeStr);
            float power =  NumbersUtil.convertType(float.class, newDispData) ;
            if(mGraphContainer != null){
                int selMarkerType =  NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0)) ;
                if(selMarkerType == 2)
                    mGraphContainer.getMarkManager().setMarkerYInit(idx, power);
                else mGraphContainer.getMarkManager().setMarkerYInit(idx, INVALID_Y);

                mGraphContainer.update();
            }}

        // Every remaining key is handled on the UI thread. Each branch updates its cached field
        // first and then the views that depend on it.
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                if (StoreKey.CF.equals(actionTypeStr)) {
                    mCenterFrequency = removeScientificNotation(newDispData.toString()).longValue();
                    // The trace is laid out from SF: a new centre moves SF and EF with it, as a new span does.
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:SF", StoreKey.TECH), mCenterFrequency - (mSpan / 2));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:EF", StoreKey.TECH), mCenterFrequency + (mSpan / 2));
                    setSpectrumXBottomLabelForFreq();
                    SetSignalDomainSpectrumXLabel(true, Utils.getSweepTimeString(0), ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency, false), Utils.getSweepTimeString(10000));
                } else if (StoreKey.SPAN.equals(actionTypeStr)) {
                    // A new span moves SF and EF around the current centre. A 1 GHz centre with a
                    // 20 MHz span gives 990 MHz and 1010 MHz. The X labels and the SPAN cell are
                    // refreshed after that.
                    mSpan = removeScientificNotation(newDispData.toString()).longValue();
                    long sf = mCenterFrequency - (mSpan / 2);
                    long ef = mCenterFrequency + (mSpan / 2);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:SF", StoreKey.TECH), sf);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("SET:PARM:%s:EF", StoreKey.TECH), ef);

                    setSpectrumXBottomLabelForFreq();
                    SetSignalDomainSpectrumXLabel(true, Utils.getSweepTimeString(0), ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency, false), Utils.getSweepTimeString(10000));
                    setCommonParameterValues(E_CommonParameterOrderIdx.SPAN);
                } else if (StoreKey.OFFSET.equals(actionTypeStr)) {
                    float prev_Offset = mOffset;
                    mOffset = removeScientificNotation(newDispData.toString()).floatValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.OFFSET);
                } else if (StoreKey.RBW.equals(actionTypeStr)) {
                    mRBW = removeScientificNotation(newDispData.toString()).longValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.RBW);
                } else if (StoreKey.VBW.equals(actionTypeStr)) {
                    mVBW = removeScientificNotation(newDispData.toString()).longValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.VBW);
                } else if (StoreKey.SWEEP_TIME.equals(actionTypeStr)) {
                    mSweepTime = removeScientificNotation(newDispData.toString()).floatValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
                } else if (StoreKey.ATTEN.equals(actionTypeStr)) {
                    mAtten = removeScientificNotation(newDispData.toString()).floatValue();

                    setCommonParameterValues(E_CommonParameterOrderIdx.ATTEN);

                } else if (StoreKey.REF_LV.equals(actionTypeStr)) {
                    // The reference level uses NumbersUtil instead of removeScientificNotation.
                    // setGraphYMax then places the bottom of both spectrum graphs ten scale
                    // divisions below it.
                    mRefLV = NumbersUtil.convertType(float.class, newDispData);
                    setGraphYMax();
                    setCommonParameterValues(E_CommonParameterOrderIdx.REF_LV);
                } else if ("NR5G:MTV:PVT_REF_LV".equals(actionTypeStr)) {
                    mPvtRefLV = NumbersUtil.convertType(float.class, newDispData);
                    setPvtSpectrumGraphYMax();
                } else if (StoreKey.SCALE.equals(actionTypeStr)) {
                    // SCALE rescales both the spectrum graphs and the PVT graphs.
                    // setPvtSpectrumGraphYMax reads mPvtScale and not mScale, so only the spectrum
                    // axes change with this value.
                    mScale = NumbersUtil.convertType(float.class, newDispData);
                    setGraphYMax();
                    setPvtSpectrumGraphYMax();
                } else if ("NR5G:GATE:SCALE".equals(actionTypeStr)) {
                    mPvtScale = NumbersUtil.convertType(float.class, newDispData);
                    setPvtSpectrumGraphYMax();
                } else if (StoreKey.STD_PROFILE.equals(actionTypeStr)) {
                    mStdProfile = NumbersUtil.convertType(int.class, newDispData);
                } else if (StoreKey.DDR_MODE.equals(actionTypeStr)) {
                    mDDRMode = NumbersUtil.convertType(int.class, newDispData);
                    // A DDR mode of 0 clears the main graph's option text. Any other value shows
                    // "DDR Mode OFF".
                    if (mDDRMode == 0) {
                        mGraphContainer.setDataOptionStr(true, "");
                    } else {
                        mGraphContainer.setDataOptionStr(true, "DDR Mode OFF");
                    }
                } else if (actionTypeStr.contains(StoreKey.TRACE_SEL_IDX)) {
                    mTraceSelIndex = NumbersUtil.convertType(int.class, newDispData);
                    for (int i = 0; i < 6; i++) {
                        updateTraceIndicatorView(i, i == mTraceSelIndex);
                    }
                } else if (actionTypeStr.contains(StoreKey.TRACE_TYPE)) {
                    // Types 0 and 1 show the trace indicator as active, and type 2 shows it as
                    // inactive and turns off the markers placed on that trace. Other types leave
                    // the indicator unchanged. The trace info on both graphs is visible for any
                    // type except 2.
                    int traceIdx = CommandIdxParser(actionTypeStr);
                    TraceType[traceIdx] = NumbersUtil.convertType(int.class, newDispData);

                    switch (TraceType[traceIdx]) {
                        case 0:
                        case 1:
                            updateTraceIndicatorView(traceIdx, true, mGraphColors[traceIdx]);
                            break;
                        case 2:
                            updateTraceIndicatorView(traceIdx, false, mGraphColors[traceIdx]);
                            mGraphContainer.getMarkManager().SetOffMarkerBySeriesId(traceIdx, markerExes -> {
                            });
                            break;
                    }
                    for(GraphContainer graphContainer : mMultiGraphContainer)
                        graphContainer.setTraceInfoView(traceIdx, TraceType[traceIdx] != 2,
                            ParameterDefineSettingCSA.getTraceModeShortString(TraceMode[traceIdx]),
                            ParameterDefineSettingCSA.getTraceDetectorString(DetectorType[traceIdx]));
                } else if (actionTypeStr.contains(StoreKey.TRACE_MODE)) {
                    int traceIdx = CommandIdxParser(actionTypeStr);
                    TraceMode[traceIdx] = NumbersUtil.convertType(int.class, newDispData);

                    for(GraphContainer graphContainer : mMultiGraphContainer)
                        graphContainer.setTraceInfoView(traceIdx, TraceType[traceIdx] != 2,
                            ParameterDefineSettingCSA.getTraceModeShortString(TraceMode[traceIdx]),
                            ParameterDefineSettingCSA.getTraceDetectorString(DetectorType[traceIdx]));
                } else if (actionTypeStr.contains(StoreKey.DETECTOR_TYPE)) {
                    int traceIdx = CommandIdxParser(actionTypeStr);
                    DetectorType[traceIdx] = NumbersUtil.convertType(int.class, newDispData);

                    for(GraphContainer graphContainer : mMultiGraphContainer)
                        graphContainer.setTraceInfoView(traceIdx, TraceType[traceIdx] != 2,
                            ParameterDefineSettingCSA.getTraceModeShortString(TraceMode[traceIdx]),
                            ParameterDefineSettingCSA.getTraceDetectorString(DetectorType[traceIdx]));
                } else if (actionTypeStr.equals("NR5G:MTV:FRAME:DL_SYMBOL_INDEX")) {
                    // Shows the new DL index and the stored UL index on the PVT graph, with each
                    // side's symbol, slot and subframe values read from the store and 0 used where
                    // none is stored. Only then is the subclass told about the DL index.
                    if(mPVTSpectrumGraph != null) {

                        int DLindex = NumbersUtil.convertType(int.class, newDispData);
                        int ULindex = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:FRAME:UL_SYMBOL_INDEX"));
                        int DLsymbol = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:DL_SYMN", 0));
                        int ULsymbol = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:UL_SYMN", 0));
                        int DLslot = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:DL_SLOT", 0));
                        int ULslot = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:UL_SLOT", 0));
                        int DLsubframe = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:DL_SUBFRAME", 0));
                        int ULsubframe = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:UL_SUBFRAME", 0));

                        List<Integer> list_symbolidx = Lists.newArrayList(DLindex, ULindex);
                        List<Integer> list_symbol = Lists.newArrayList(DLsymbol, ULsymbol);
                        List<Integer> list_slot = Lists.newArrayList(DLslot, ULslot);
                        List<Integer> list_subframe = Lists.newArrayList(DLsubframe, ULsubframe);

                        int[] symbolState;
                        // When no enabled-symbol array is stored, a 20 * 14 array of -1 is used,
                        // which matches the length of SymbolNum.
                        if(dataStore.IsStoredData("NR5G:MTV:ENSYMN")) symbolState = (int[]) dataStore.GetData("NR5G:MTV:ENSYMN");
                        else {
                            symbolState = new int[20 * 14];
                            for (int i = 0; i < symbolState.length; i++) {
                                symbolState[i] = -1;
                            }
                        }
                        mPVTSpectrumGraph.setShowSymbolIndex(true, list_symbolidx, list_symbol, list_slot, list_subframe, SymbolNum, symbolState);
                        mPVTSpectrumGraph.update();
                        updateDLSymbolIdx(DLindex);
                    }

                } else if (actionTypeStr.equals("NR5G:MTV:FRAME:UL_SYMBOL_INDEX")) {
                    if(mPVTSpectrumGraph != null) {

                        int DLindex = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:FRAME:DL_SYMBOL_INDEX"));
                        int ULindex = NumbersUtil.convertType(int.class, newDispData);
                        int DLsymbol = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:DL_SYMN", 0));
                        int ULsymbol = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:UL_SYMN", 0));
                        int DLslot = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:DL_SLOT", 0));
                        int ULslot = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:UL_SLOT", 0));
                        int DLsubframe = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:DL_SUBFRAME", 0));
                        int ULsubframe = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":MTV:UL_SUBFRAME", 0));

                        List<Integer> list_symbolidx = Lists.newArrayList(DLindex, ULindex);
                        List<Integer> list_symbol = Lists.newArrayList(DLsymbol, ULsymbol);
                        List<Integer> list_slot = Lists.newArrayList(DLslot, ULslot);
                        List<Integer> list_subframe = Lists.newArrayList(DLsubframe, ULsubframe);

                        int[] symbolState;
                        if(dataStore.IsStoredData("NR5G:MTV:ENSYMN")) symbolState = (int[]) dataStore.GetData("NR5G:MTV:ENSYMN");
                        else {
                            symbolState = new int[20 * 14];
                            for (int i = 0; i < symbolState.length; i++) {
                                symbolState[i] = -1;
                            }
                        }

                        mPVTSpectrumGraph.setShowSymbolIndex(true, list_symbolidx, list_symbol, list_slot, list_subframe, SymbolNum, symbolState);
                        mPVTSpectrumGraph.update();
                        updateULSymbolIdx(ULindex);
                    }
                } else if (StoreKey.MARKER_SELECT.equals(actionTypeStr)) {
                    // Selects the marker in the marker table, in the indicator row and in the
                    // graph's marker manager, so all three show the same marker.
                    int selIdx = NumbersUtil.convertType(int.class, newDispData);
                    if (mMarkerTable != null) {
                        mMarkerTable.setItemSelectState(selIdx);
                    }
                    setMarkerIndicatorSelected(selIdx);
                    if (mGraphContainer != null) {
                        mGraphContainer.getMarkManager().setSelMarkerID(selIdx);
                    }

                } else if (actionTypeStr.contains(StoreKey.MARKER_TRACE)) {
                    // The indicator is recoloured with the new trace before the graph marker
                    // moves. A failure to move it to that trace is only logged, so the indicator
                    // can end up showing a trace the graph did not accept.
                    int markerIdx = getIndexInFullCommand(actionTypeStr);
                    int type = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, markerIdx), 0));
                    int traceId = NumbersUtil.convertType(int.class, newDispData);
                    setMarkerIndicatorMarkerType(markerIdx, type, traceId);

                    if (mGraphContainer != null) {
                        try {
                            mGraphContainer.getMarkManager().setMarkerTraceInit(markerIdx, traceId);
                        } catch (Exception e ) {
                            e.printStackTrace();
                        }
                    }

                } else if (actionTypeStr.contains(StoreKey.MARKER_RELATIVE)) {
                    int markerIdx = getIndexInFullCommand(actionTypeStr);
                    int relId = NumbersUtil.convertType(int.class, newDispData);

                    if (mGraphContainer != null) {
                        mGraphContainer.getMarkManager().setMarkerRelativeMarkerInit(markerIdx, relId);
                        mGraphContainer.update();
                    }
                } else if (StoreKey.MARKER_ALL_OFF.equals(actionTypeStr)) {
                    // Only a value of 1 acts. The key and continuous peak search are set back to 0
                    // before every marker is deleted, so the key holds 0 until the next request.
                    // PEAK_ONE_STEP, PEAK_CENTER, PEAK_REF_LV, PEAK_PREV_IDX and PEAK_NEXT_IDX use
                    // the same write-back.
                    if (NumbersUtil.convertType(int.class, newDispData) == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.MARKER_ALL_OFF, 0);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_CONTINUS, 0);

                        DeleteAllMarkers(mGraphContainer);
                    }
                } else if (StoreKey.PEAK_CONTINUS.equals(actionTypeStr)) {
                    setMarkerPeakContinusMode(NumbersUtil.convertType(int.class, newDispData) == 1);
                } else if (StoreKey.PEAK_ONE_STEP.equals(actionTypeStr)) {
                    // With continuous peak search on and no visible series, the rest of the UI
                    // task is dropped. An off selected marker has its indicator shown as type 0
                    // before the peak move. Afterwards the selected marker's stored peak index is
                    // reset to 0.
                    if (NumbersUtil.convertType(int.class, newDispData) == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_ONE_STEP, 0);
                        if(NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.PEAK_CONTINUS)) == 1) {
                            if(!mGraphContainer.IsVisibleSeries()) return;
                        }
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.PEAK_SEARCH);
                        if(mGraphContainer.getMarkManager().getSelectedMarker().isOffMarker()){
                            setMarkerIndicatorMarkerType(mGraphContainer.getMarkManager().getSelMarkerID(), 0, mGraphContainer.getMarkManager().getSelectedMarker().getTraceId());
                        }
                        MoveMarkerPeakPointWithTraceId(mTraceSelIndex);
                        int markerIdx  = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, markerIdx), 0);
                    }
                } else if (StoreKey.PEAK_CENTER.equals(actionTypeStr)) {
                    if (NumbersUtil.convertType(int.class, newDispData) == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_CENTER, 0);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_CONTINUS, 0);


                        // Moves the selected marker to its peak and then sets the centre frequency
                        // to the marker's X. Continuous peak search is turned off first.
                        MoveMarkerPeakPointWitAfterAction((store, marker) -> {
                            double settingCenterFreq = NumbersUtil.convertType(double.class, marker.getXValue());
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.CF, settingCenterFreq);
                        });
                     }
                } else if (StoreKey.PEAK_REF_LV.equals(actionTypeStr)) {
                    if (NumbersUtil.convertType(int.class, newDispData) == 1) {
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_REF_LV, 0);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_CONTINUS, 0);


                        // Sets the reference level from the marker's Y after snapping it to the
                        // scale grid and clamping it to the stored REF_LV range. For example,
                        // -37.3 dBm with a scale of 10 becomes -30.
                        MoveMarkerPeakPointWitAfterAction((store, marker) -> {
                            double REF_Y_MAX_VALUE = NumbersUtil.convertType(double.class, store.GetData(StoreKey.REF_LV + ":MAX"));
                            double REF_Y_MIN_VALUE = NumbersUtil.convertType(double.class, store.GetData(StoreKey.REF_LV + ":MIN"));
                            double settingReflv = NumbersUtil.convertType(double.class, marker.getYValue());
                            double settingReflv1 = SetRefLvDefine10_5_2_1Step(REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, settingReflv, mScale);
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, settingReflv1);
                        });
                    }
                } else if (StoreKey.PEAK_IDX.equals(actionTypeStr)) {

                } else if (StoreKey.PEAK_PREV_IDX.equals(actionTypeStr)) {
                    // Steps the selected marker's peak index down by one unless it is already 0,
                    // then asks setMarkerPeakNextOrPrev to move the marker. If the marker's final
                    // peak index differs from the stored one for the selected marker, the store is
                    // updated.
                    if (NumbersUtil.convertType(int.class, newDispData) == 1) {
                        MarkerEx markerEx = mGraphContainer.getMarkManager().getSelectedMarker();
                        if (markerEx.getPeakIndex() != 0)
                            markerEx.setPeakIndex(markerEx.getPeakIndex() - 1, null);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_PREV_IDX, 0);
                        setMarkerPeakNextOrPrev(false);


                        MarkerEx compareMarker = mGraphContainer.getMarkManager().getSelectedMarker();
                        int markerIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
                        int peakIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.PEAK_IDX, markerIdx), 0));
                        if (compareMarker.getPeakIndex() != peakIdx) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, markerIdx), compareMarker.getPeakIndex());
                        }
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);

                    }
                } else if (StoreKey.PEAK_NEXT_IDX.equals(actionTypeStr)) {
                    // Same as the previous-peak branch, except that the index is raised by one
                    // without any upper check here. The bounds test lives in
                    // setMarkerPeakNextOrPrev.
                    if (NumbersUtil.convertType(int.class, newDispData) == 1) {
                        MarkerEx markerEx = mGraphContainer.getMarkManager().getSelectedMarker();
                        markerEx.setPeakIndex(markerEx.getPeakIndex() + 1, null);
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_NEXT_IDX, 0);
                        setMarkerPeakNextOrPrev(true);

                        MarkerEx compareMarker = mGraphContainer.getMarkManager().getSelectedMarker();
                        int markerIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
                        int peakIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.PEAK_IDX, markerIdx), 0));
                        if (compareMarker.getPeakIndex() != peakIdx) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, markerIdx), compareMarker.getPeakIndex());
                        }
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
                    }
                } else if (actionTypeStr.equals("GRAPH:RELOAD")) {
                    for(GraphContainer graphContainer : mMultiGraphContainer)
                        graphContainer.GraphGridCellReload(true);

                    if (mPVTSpectrumGraph != null) {
                        mPVTSpectrumGraph.GraphGridCellReload(true);
                    }
                } else if (actionTypeStr.equals("SYS:GRAPH:SP:LINE:WIDTH")) {
                    float width = NumbersUtil.convertType(float.class, newDispData);
                    setSpectrumLineWidh(Utils.dpToPx(width));
                } else if (actionTypeStr.equals("SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA")) {
                    mEnActiveSpectrumAlpha = NumbersUtil.convertType(float.class, newDispData);
                } else if (actionTypeStr.equals("SYS:GRAPH:SP:AUTO:REF_LV")) {
                    // This flag arms the one-shot auto reference adjustment that
                    // AutoRefAdjustingForAutoScale carries out.
                    isAutoRefFlag = (boolean) newDispData;
                } else if(StoreKey.SSB_SYNC_FLAG.equals(actionTypeStr)) {
                    // Any SSB sync flag other than 4 re-arms the auto reference flag, so the
                    // adjustment waits until the flag reads 4.
                    if(NumbersUtil.convertType(int.class, newDispData) != 4) {

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV",true);
                    }
                }


            });
        }
    }

    /**
     * Both spectrum graphs show ten divisions. With a reference of -30 and a scale of 10, the Y
     * axis runs from -130 to -30.
     */
    protected void setGraphYMax(){


        if(mMultiGraphContainer != null){
            for(GraphContainer graphContainer : mMultiGraphContainer)
                graphContainer.updateYAxis(mRefLV - (mScale * GRAPH_Y_AXIS_COUNT), mRefLV);
        }
    }

    private void setSpectrumLineWidh(float width) {
        for(GraphContainer graphContainer : mMultiGraphContainer){
            graphContainer.setSpectrumLineSize(width);
        }

    }


    /**
     * Returns the number inside the last pair of square brackets, so "KEY[3]" gives 3. It returns
     * -1 when there are no brackets. The text inside has to convert to an int through NumbersUtil.
     */
    public static int CommandIdxParser(String targetStr) {
        int res = -1;
        Pattern pattern = Pattern.compile("\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(targetStr);

        while (matcher.find()) {
            String word = matcher.group(1);
            res = NumbersUtil.convertType(int.class, word);

        }
        return res;
    }

    /**
     * Loads six trace colours. Trace indexes and marker trace ids are used to index this array.
     * The array stays null when there is no activity, so the colour lookups that follow would
     * fail.
     */
    protected void initGraphColors() {
        Context context = this.getActivity();
        if (context != null) {
            mGraphColors = new int[]{
                    context.getResources().getColor(R.color.graph_color_type_1),
                    context.getResources().getColor(R.color.graph_color_type_2),
                    context.getResources().getColor(R.color.graph_color_type_3),
                    context.getResources().getColor(R.color.graph_color_type_4),
                    context.getResources().getColor(R.color.graph_color_type_5),
                    context.getResources().getColor(R.color.graph_color_type_6),
            };
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);

    }

    /**
     * Gives the graph a new marker manager and connects its callbacks to the store: mode, delta
     * target, trace, X, Y and peak index changes each dispatch a SET:PARM action for that marker.
     * It then creates the fifteen markers and returns the manager so loadView can register it.
     */
    protected MarkerManager initMarkerSetting(GraphContainer graphContainer) {

        graphContainer.setMarkManager(new MarkerManager());
        graphContainer.getMarkManager().setMarkerModeAction(o -> {
            MarkerEx markerEx = (MarkerEx) o;
            if(markerEx!=null)
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" +

                    String.format("%s[%d]", StoreKey.MARKER_TYPE, markerEx.getID()), markerEx.getMarkerMode());
        });
        graphContainer.getMarkManager().setMarkerDeltaAction(o -> {
            MarkerEx markerEx = (MarkerEx) o;
            if(markerEx!=null)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_RELATIVE, markerEx.getID()), markerEx.getDeltaTargetMarker().getID());
        });
        graphContainer.getMarkManager().setMarkerTraceAction(o -> {
            MarkerEx markerEx = (MarkerEx) o;
            if(markerEx!=null)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" +

                    String.format("%s[%d]", StoreKey.MARKER_TRACE, markerEx.getID()), markerEx.getTraceId());
        });
        // X changes are handled on a new thread. A change is written to the store only when the
        // marker's X differs from the stored frequency, which defaults to the centre frequency, so
        // a value already applied from the store is not written back again. Delta markers publish
        // their delta X instead of their absolute X.
        graphContainer.getMarkManager().setMarkerXAction(o ->
            Observable.just(o).subscribeOn(Schedulers.newThread())
                    .filter(o1 -> o1 != null && o1 instanceof MarkerEx)
                    .map(o1 -> (MarkerEx) o1)
                    .filter(markerEx -> {
                        double parmFreq = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_FREQ, markerEx.getID()), mCenterFrequency) );
                        return  markerEx.getXValue() != parmFreq;
                    })
                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MarkerEx markerEx) {

                            if (markerEx.isDeltaMarker())
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_FREQ, markerEx.getID()), markerEx.GetDeltaXValue());
                            else
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_FREQ, markerEx.getID()), markerEx.getXValue());

                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                        }
                    })
        );
        // Y changes also run on a new thread, but only type-2 markers publish their power. A
        // missing type reads as -1, so it publishes nothing.
        graphContainer.getMarkManager().setMarkerYAction(o ->
            Observable.just(o).subscribeOn(Schedulers.newThread())
                    .filter(o1 -> o1 != null && o1 instanceof MarkerEx)
                    .map(o1 -> (MarkerEx) o1)
                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MarkerEx markerEx) {

                            int selMarkerType =  NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, markerEx.getID()), -1)) ;

                            if (selMarkerType == 2) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_POWER, markerEx.getID()), markerEx.getYValue());
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                            }
                        }
                    })

        );
        // Peak-index changes are written under the plain PEAK_IDX key, without the marker index
        // that other per-marker keys carry.
        graphContainer.getMarkManager().setMarkerPeakIndexAction( o -> {
            MarkerEx markerEx = (MarkerEx) o;
            if(markerEx!=null)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" +

                    StoreKey.PEAK_IDX, markerEx.getPeakIndex());
        }
    );
        init_markerSetting(graphContainer);
        return graphContainer.getMarkManager();
    }

    /**
     * Builds the whole screen in a fixed order. The parameter strip comes first, then the two
     * spectrum graphs with their markers and axes. The marker table and colours come before the
     * trace and marker indicators, because those read mGraphColors. The subclass view, the labels
     * and the per-trace series follow, and the PVT graphs come last.
     */
    protected void loadView(View rootView) {


        mCommonLayout = rootView.findViewById(R.id.content_common_param_layout);
        init_commonParams(rootView);
        setCommonParamLayoutType(false);

        mDlBorder = mRootView.findViewById(R.id.dl_border);
        mUlBorder = mRootView.findViewById(R.id.ul_border);
        mDLGraphContainer = mRootView.findViewById(R.id.dl_spectrum_graph);
        mULGraphContainer = mRootView.findViewById(R.id.ul_spectrum_graph);
        // The main container is looked up from the same view id as the DL graph, so marker and
        // gesture code acts on the DL spectrum.
        mMultiGraphContainer = new GraphContainer[] {mDLGraphContainer , mULGraphContainer};

        mGraphContainer = rootView.findViewById(R.id.dl_spectrum_graph);

        double minX = mCenterFrequency - (mSpan / 2);
        double maxX = mCenterFrequency + (mSpan / 2);

        double centerX = (minX + maxX) / 2;
        for(GraphContainer graphContainer : mMultiGraphContainer) {
            graphContainer.resetDataSeries();

            String techMeas = TechType.GetTechString((TechType) dataStore.GetData("TECH_TYPE"))
                    + ":" + MeasurementType.GetMeasString((MeasurementType) dataStore.GetData("MEAS_TYPE"));

            // Both loop passes compute the same tech:measurement key, so the UL graph's manager is
            // the one left in the map.
            mMarkerCtrlMap.put(techMeas, initMarkerSetting(graphContainer));
            graphContainer.setChartSettings(minX, maxX, -100, 0, 10, 10, true, false, true, "", "dBm");
            graphContainer.setShowXEdgeLabel(true, ParameterDefineSettingCSA.getHzStringEx((long)minX, false), ParameterDefineSettingCSA.getHzStringEx((long)maxX, false));
            graphContainer.setShowXCenterLabel(true, ParameterDefineSettingCSA.getHzStringEx((long)centerX, false));
            graphContainer.updateXAxis(minX, maxX);
            graphContainer.setMargin(true, 10, 45, 25, 10);
            graphContainer.getAllDataSeries().add(new DataSeries(0));
            graphContainer.setTraceInfoVisbility(true);
            graphContainer.setTraceInfoMargin(true, 20, 0, 0, 0);
            graphContainer.getSurfaceView().getRenderer().setXYUnitSize(1.0f);
            graphContainer.setYunitTextSize(yUnitTextSize);
            graphContainer.setInfoTextMargin(true, 20, 0,0,0);
            graphContainer.setGraphInfoTextTopMargin(30);
        }

        mDLGraphContainer.setGraphInfoVisbility(true, GRAPH_TITLE_DL, IGraphDefineSetting.SIGNAL_DOMAIN_DL_COLOR, false);
        mULGraphContainer.setGraphInfoVisbility(true, GRAPH_TITLE_UL, IGraphDefineSetting.SIGNAL_DOMAIN_UL_COLOR, false);


        View markerTableView = mRootView.findViewById(R.id.marker_table);

        mMarkerTable = new MarkerTable(getActivity(), (ViewGroup) markerTableView, false, false, false);
        
        initGraphColors();

        initTraceIndicatorView();

        SetMarkerIndicator_Init();
        loadSpecificView();
        setSpectrumXBottomLabelForFreq();

        // Adds one data series per trace to each spectrum graph, numbered 0 to mSpectrumCount - 1,
        // on top of the series 0 added in the set-up loop.
        for (int i = 0; i < mSpectrumCount; i++) {
            mDLGraphContainer.getAllDataSeries().add(new DataSeries(i));
            mULGraphContainer.getAllDataSeries().add(new DataSeries(i));
        }
        mDLGraphContainer.setTraceInfoVisbility(true);
        mULGraphContainer.setTraceInfoVisbility(true);
        // Layouts without PVT views end here. Most PVT code in this class checks mPVTSpectrumGraph
        // for null before using it.
        try {
            InitPvtSpectrumLayout(rootView);
            initPvtDetailGraphLayout(rootView);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Deletes every marker on the graph, adds fifteen new ones, then walks ids 0 to 14 in order
     * and sets each to type 3. The Init variants are used with a null callback, so this start-up
     * reset dispatches nothing to the store.
     */
    public void init_markerSetting(GraphContainer graphContainer) {
        System.err.println("[MARKER] INIT!!");
        graphContainer.DeleteAllMarker();
        List<Observable<MarkerEx>> list = Lists.newLinkedList();
        for(int i =0 ; i < 15 ;i ++){
            list.add(graphContainer.AddMarkerObsl(0));
        }
        // The merge is only counted, so the walk starts after all fifteen adds have completed, and
        // the ids 0 to count - 1 are then looked up one at a time.
        Observable.merge(list)
                .count()
                .concatMap(integer -> Observable.range(0, integer))
                .concatMap(integer -> graphContainer.getMarkManager().FindMarkerById(integer))
                .map(markerEx -> {
                    markerEx.setMarkerMode(3, null);
                    return markerEx;
                })
                .map(markerEx -> {
                    // Each marker passes (id + 1) % 15 as the target to
                    // GetSelectTargetDelMarkerFuncInit, so marker 3 passes 4 and marker 14 wraps
                    // to 0.
                    return  graphContainer.getMarkManager().GetSelectTargetDelMarkerFuncInit((markerEx.getID() + 1) % 15).call(markerEx);
                })
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.err.println("[MARKER] ADD MARKER ERROR > " + e.getMessage());
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {
                        System.err.println("[MARKER] ADD MARKER > "+markerEx.toString());
                    }
                });

    }

    /**
     * Same walk as init_markerSetting over the existing markers. Here the manager's mode action is
     * passed and the non-Init function is used, so the type-3 change is published through the
     * callback that initMarkerSetting installed.
     */
    public void DeleteAllMarkers(GraphContainer graphContainer) {
        System.err.println("[MARKER] INIT!!!!");
        graphContainer.getMarkManager().getMarkerListObsl()
                .map(markerEx -> {
                    markerEx.setMarkerMode(3, graphContainer.getMarkManager().getMarkerModeAction());
                    return markerEx;
                })
                .map(markerEx -> {
                    return  graphContainer.getMarkManager().GetSelectTargetDelMarkerFunc((markerEx.getID() + 1) % 15).call(markerEx);
                })
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.err.println("[MARKER] ADD MARKER ERROR > " + e.getMessage());
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {
                        System.err.println("[MARKER] ADD MARKER > "+markerEx.toString());
                    }
                });
    }


    /**
     * Formats one cell from the cached field on the UI thread. Slot 5 shows sweep time or
     * reference level, with the name label changed to match. Nothing happens without an activity.
     * mCommonParams must already be set by setCommonParamLayoutType.
     */
    public void setCommonParameterValues(E_CommonParameterOrderIdx idx) {
        if(getActivity() == null) return;
        if (getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                switch (idx) {
                    case RBW:
                        mCommonParams[E_CommonParameterOrderIdx.RBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(mRBW)));
                        break;

                    case SPAN:
                        mCommonParams[E_CommonParameterOrderIdx.SPAN.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(mSpan)));
                        break;

                    case REF_LV:
                    case SWEEP_TIME:
                        if(isDisplayMeasSweepTime) {

                            mCommonParamsName_6.setText("Sweep Time ");
                            // An RBW of 100 Hz or less shows N/A instead of a sweep time.
                            // Otherwise the time in seconds is converted to microseconds for the
                            // formatter, so 0.5 s is passed as 500000.
                            if (mRBW <= 100) {
                                mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%s", "N/A"));
                            } else
                                mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getSweepTimeString((long) (mSweepTime * 1000 * 1000))));

                        }else if (mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()] != null) {
                            mCommonParamsName_6.setText("Ref.Lv ");

                            // The reference level is shown with no decimals, so -30.4 appears as
                            // "-30 dBm".
                            mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%.0f dBm", mRefLV));
                        }
                        break;

                    case VBW:
                        mCommonParams[E_CommonParameterOrderIdx.VBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(mVBW)));
                        break;

                    case ATTEN:
                        mCommonParams[E_CommonParameterOrderIdx.ATTEN.toIndex()].setText(String.format("%.1f dB", mAtten));
                        break;

                    case OFFSET:
                        mCommonParams[E_CommonParameterOrderIdx.OFFSET.toIndex()].setText(String.format("%.2f dB", mOffset));
                        break;
                }
            });
        }
    }
    /**
     * Set from the SYS:GRAPH:SP:AUTO:REF_LV store key. While true, the next call to
     * AutoRefAdjustingForAutoScale runs once the sync flag reads 4.
     */
    protected boolean isAutoRefFlag = false;
    /**
     * Marker managers keyed by tech and measurement, or by TECH_MEAS. It is a concurrent map, so
     * reads from other threads do not need to lock it.
     */
    protected Map<String, MarkerManager> mMarkerCtrlMap = Maps.newConcurrentMap();
    /**
     * Runs the auto adjustment once. The flag is cleared through the store first, then the
     * spectrum and PVT reference levels are auto-ranged. It does nothing unless the flag is set
     * and the stored sync flag equals 4.
     */
    public void AutoRefAdjustingForAutoScale(){

        if(isAutoRefFlag && NumbersUtil.convertType(int.class, dataStore.GetData("SYS:SSB_SYNC_FLAG")) == 4) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", false);
            doubleTapAction();
            pvtGraphDoubleTapAction();
        }
    }
    /**
     * Brings the main graph into line with the current span mode. In zero span it uses a time axis
     * from 0 to the sweep in microseconds along with the store's sweep-time unit. Otherwise it
     * uses the frequency range. The marker table is refreshed on the UI thread, but only while it
     * is shown.
     */
    @Override
    public void reload() {
        if(mGraphContainer != null) {
            mGraphContainer.getMarkManager().mIsZeroSpanMode = isZeroSpanMode();
            if(mGraphContainer.getMarkManager().mIsZeroSpanMode){
                mGraphContainer.getMarkManager().mZeroSpanSweepTimeUnit = MarkerController.getSweepTimeUnit(dataStore);
                mGraphContainer.updateXAxis(0, mSweepTime* 1000f * 1000f);
            } else {
                double minX = mCenterFrequency - (mSpan / 2);
                double maxX = mCenterFrequency + (mSpan / 2);

                mGraphContainer.updateXAxis(minX, maxX);
            }
            if(getActivity() != null) {
                getActivity().runOnUiThread(() -> {
                    if (mMarkerTable.getShowState())
                        mMarkerTable.update(mGraphContainer.getMarkManager());
                });
            }
            mGraphContainer.update();
        }
    }

    public boolean isCreated(){
        return mIsCreated;
    }


    /**
     * Computes a reference level from the visible traces and sends it to the store snapped and
     * clamped, with a vibration. When getMaxRef finds no usable data, it re-arms the auto
     * reference flag instead, so the adjustment is tried again.
     */
    protected void setRefLevelAutoRange(E_AutoRefLvAdjust adjObj){
        double REF_Y_MAX_VALUE = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV + ":MAX"));
        double REF_Y_MIN_VALUE = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV + ":MIN"));

        double Res_REF_VALUE = getMaxRef(mGraphContainer, mScale, GRAPH_Y_AXIS_COUNT, REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, adjObj);
        if(Res_REF_VALUE == invalidValueDouble) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", true);
            return;
        }
        Res_REF_VALUE = SetRefLvDefine10_5_2_1Step(REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, Res_REF_VALUE, mScale);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Res_REF_VALUE);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }


    /**
     * Snaps a reference level to a grid that depends on the scale, clamps it to [refMin, refMax]
     * and makes it even. A scale above 5 uses a step of 10, above 1 a step of 2, above 0.1 a step
     * of 0.5, and anything else 0.1. Both branches move the value toward zero by its remainder, so
     * -37.3 at scale 10 becomes -30 and 23 becomes 20.
     */
    protected static double SetRefLvDefine10_5_2_1Step(double refMin, double refMax, double calRefLv, double scale){

        double offset;

        // 5:10 , 1:2, 0.1:0.5, 0.01:0.1
        if(scale > 5) offset = 10; else if(scale > 1) offset = 2; else if(scale > 0.1f) offset = 0.5; else offset = 0.1f;

        if (calRefLv % offset == 0){
        } else {
            double differ = Math.abs(calRefLv % offset);
            if(differ > offset / 2){

                if(calRefLv > 0) calRefLv += -1 * differ; else calRefLv += differ;
            }else {

                if(calRefLv > 0) calRefLv += -1 * differ; else calRefLv += differ;
            }
        }

        if(calRefLv < refMin){
            calRefLv = refMin;
        } else if(refMax < calRefLv){
            calRefLv = refMax;
        }
        // After flooring, an odd result is lowered by one, and if that drops it below refMin it
        // becomes refMin + 2. At scale 0.5, -7.3 snaps to about -7.0, floors to -7 and ends at -8.
        calRefLv = Math.floor(calRefLv);


        if( Math.abs(calRefLv) % 2 == 1 ) {
            calRefLv = calRefLv - 1;

            if (calRefLv < refMin) {
                calRefLv = refMin + 2;
            }
        }
        return calRefLv;
    }

    /**
     * Sentinel that getMaxRef returns when there is no usable series, and that
     * setRefLevelAutoRange tests for.
     */
    private double invalidValueDouble = -999999;
    /**
     * Finds the highest and lowest usable levels across the visible series, picks a bottom value
     * according to the mode, and places the reference a fixed number of divisions above it. The
     * result never falls below the highest level found. It is then forced to maxTopRefY when that
     * level reaches the top of the range, or to minTopRefY when it lies more than a full screen
     * below the bottom of the range.
     */
    public double getMaxRef(GraphContainer graphContainer, double refStep, final double refDivConut, double minTopRefY, double maxTopRefY, E_AutoRefLvAdjust adjObj) {
        //유효 데이터의 Y Max 값 찾기.
        //minTopRefY : min 범위 설정 값, maxTopRefY : max 범위 설정 값

        Double minY = Double.MAX_VALUE;
        Double maxY = -200d;

        // Starts with series 0 and ends up with the last visible series. Its X and Y arrays supply
        // the CENTER and EDGE points.
        DataSeries xySeries = graphContainer.getSurfaceView().getDataSeries(0);

        for(int i = 0 ; i < graphContainer.getSurfaceView().getDataSeriesCount(); i ++){
            DataSeries tmpSeries = graphContainer.getSurfaceView().getDataSeries(i);
            if(tmpSeries != null) {
                synchronized (tmpSeries) {
                    if (tmpSeries != null) {
                        try {
                            if (tmpSeries.getShowState()) {

                                // The maximum is replaced by the first peak point not above the
                                // MIN_MAX threshold. The minimum is replaced by the last peak
                                // point, scanning down to index 1, that is not below the lower
                                // threshold. Each series is read while locked on it, and an error
                                // in one series is only logged.
                                double tmpMaxY = tmpSeries.getXYData().mMaxY;
                                for (int t = 0; t < tmpSeries.getPeakListSize(); t++) {
                                    DataSeries.PeakPoint tmpPkPoint = tmpSeries.getPeakPoint(t);

                                    if (!(tmpPkPoint.y > E_AutoRefLvAdjust.MIN_MAX.thresholdMax)) {
                                        tmpMaxY = tmpPkPoint.y;
                                        break;
                                    }
                                }
                                double tmpMinY = tmpSeries.getXYData().mMinY;
                                for (int t = tmpSeries.getPeakListSize() - 1; t > 0; t--) {
                                    DataSeries.PeakPoint tmpPkPoint = tmpSeries.getPeakPoint(t);

                                    if (!(tmpPkPoint.y < E_AutoRefLvAdjust.MIN_MAX.thresholdMin)) {
                                        tmpMinY = tmpPkPoint.y;
                                        break;
                                    }
                                }
                                if (minY > tmpMinY) minY = tmpMinY;
                                if (maxY < tmpMaxY) maxY = tmpMaxY;
                                xySeries = tmpSeries;
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }
                    }
                }
            }
        }


        if(xySeries == null) return invalidValueDouble;
        final double refInterval = refStep * refDivConut;

        int startIdx = 0;
        int endIdx = 0;

        if(xySeries.getXYData().mxValues == null) return  invalidValueDouble;

        double topRef;

        float avgV = -1;
        // CENTER takes the middle sample as the bottom with a ratio of 0.75. EDGE takes the mean
        // of the first and last samples with 0.95. MIN_MAX keeps the lowest value across the
        // series with 0.95. A one-shot override then replaces the ratio.
        switch(adjObj) {
            case CENTER: {
                int centerIdx = xySeries.getXYData().mxValues.length / 2;

                float centerY = xySeries.getXYData().myValues[centerIdx];
                minY = (double) centerY;
                AUTO_REF_LV_ARANGEMENT_RATIO = 0.75f;
            }break;
            case EDGE: {
                //edge 선두 미 후미 값 평균 사용.
                startIdx = 0;
                endIdx = xySeries.getXYData().mxValues.length - 1;

                float startY = xySeries.getXYData().myValues[startIdx];
                float endY = xySeries.getXYData().myValues[endIdx];

                avgV = (startY + endY) / 2f;


                minY = (double) avgV;
                AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;
            }
            break;
            case MIN_MAX: {
                AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;
            }
            break;
        }


        if(adjObj.refLvArangementRatio !=-1) AUTO_REF_LV_ARANGEMENT_RATIO = adjObj.refLvArangementRatio;

        // The number of divisions is truncated. With the 0.8 override, 10 divisions and a scale of
        // 10, it is 8, so a bottom of -110 gives -30. A highest level of -20 then lifts the result
        // to -20.
        topRef = minY + ((int)(AUTO_REF_LV_ARANGEMENT_RATIO * refDivConut) * refStep);

        if(adjObj.refLvArangementRatio!=-1) adjObj.setRefLvArangementRatioClear();

        // 현재 NRT 값 비교 후 , 설정.
        if(maxY > topRef) topRef = maxY;

        // The result is floored, and a positive odd value is raised by one. setRefLevelAutoRange
        // snaps the value again afterwards.
        double topRef1 =  Math.floor(topRef);
        topRef1 = (topRef1 % 2) == 1 ? topRef1 + 1 : topRef1;

        // With the range upper bound of maxTopRefY and refInterval equal to ten divisions, a
        // highest level at or above the upper bound gives the upper bound. A highest level at or
        // below the lower bound minus one full screen gives the lower bound.
        if(maxY >= maxTopRefY) topRef1 = maxTopRefY;
        else if(maxY <= minTopRefY - refInterval) topRef1 = minTopRefY;

        return topRef1;
    }
        /**
         * A double tap on a spectrum graph auto-ranges in MIN_MAX mode with a one-shot ratio of
         * 0.8, putting the reference eight divisions above the lowest usable level.
         */
        protected void doubleTapAction( Object...args){
            setRefLevelAutoRange(E_AutoRefLvAdjust.MIN_MAX.setRefLvArangementRatio(0.8f));
        }
    /**
     * Auto-ranges the PVT reference over its four divisions: lowest level plus 95% of the full
     * height, raised to the highest level if needed, then moved toward zero to a multiple of 10
     * and clamped. With no series 0, the auto reference flag is re-armed instead. The result is
     * written to the store with a vibration and a menu reload.
     */
    private void pvtGraphDoubleTapAction() {
        int pvtGraphDivision = 4;//4 Division

        Double minY = Double.MAX_VALUE;
        Double maxY = -200D;

        DataSeries tmpSeries = mPVTSpectrumGraph.getSurfaceView().getDataSeries(0);
        if (tmpSeries == null) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", true);
            return;
        }
        synchronized (tmpSeries) {
            double tmpMinY = tmpSeries.getXYData().mMinY;
            double tmpMaxY = tmpSeries.getXYData().mMaxY;
            if (minY > tmpMinY) minY = tmpMinY;
            if (maxY < tmpMaxY) maxY = tmpMaxY;
        }

        // For example, a lowest level of -90 with a scale of 25 gives -90 + 95 = 5. Dropping the
        // remainder gives 0. A value of -23 would drop its remainder of -3 and become -20.
        double calRefLv =
                minY +mPvtScale*pvtGraphDivision * 0.95f;
        if(calRefLv < maxY) calRefLv = maxY;
        double remainder = calRefLv % 10;

        calRefLv =  calRefLv - remainder;


        double REF_MIN = NumbersUtil.convertType(double.class, dataStore.GetData("NR5G:MTV:PVT_REF_LV:MIN"));
        double REF_MAX = NumbersUtil.convertType(double.class, dataStore.GetData("NR5G:MTV:PVT_REF_LV:MAX"));

        if(calRefLv < REF_MIN){
            calRefLv = REF_MIN;
        } else if(REF_MAX < calRefLv){
            calRefLv = REF_MAX;
        }
        calRefLv = Math.round(calRefLv);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:PVT_REF_LV", calRefLv);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
    }

    /**
     * Lowers the reference level by about one scale step while keeping the result on an even
     * value. An even scale moves by exactly that scale (-30 to -40 at scale 10). A whole odd scale
     * moves by scale + 1 (-30 to -36 at scale 5). A fractional scale floors the result and lowers
     * it again if it is odd (-30 at scale 2.5 gives -33, then -34). A scale below 2 moves by 2.
     */
    protected void SwipeUpAction( Object...args){
        if(args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0]){


        }
        double ref =  NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV));

        if ( mScale >= 2f ) {
            if ( mScale % 2 == 0.0f ){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, ref - mScale);
            } else if (mScale / Math.floor(mScale) == 1.0) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, ref - mScale - 1);
            } else if (Math.floor(ref - mScale) % 2 == 0) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Math.floor(ref - mScale));
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Math.floor(ref - mScale) - 1);
            }
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, ref - 2);
        }
    }


    /**
     * The mirror of SwipeUpAction. At scale 10, -30 rises to -20. At scale 5 it rises by 4 to -26.
     * At scale 2.5, -27.5 floors to -28, which is already even. A scale below 2 adds 2.
     */
    protected void SwipeDownAction( Object...args){
        if(args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0]){


        }
        double ref = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV));

        if ( mScale >= 2f ) {
            if ( mScale % 2 == 0.0f ){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, mScale + ref);
            } else if ( mScale / Math.floor(mScale) == 1.0 ) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, mScale + ref - 1);
            } else if ( Math.floor(mScale + ref) % 2 == 0 ) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Math.floor(mScale + ref));
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Math.floor(mScale + ref) - 1);
            }
        }else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, 2 + ref);
        }
    }


    /**
     * Narrows the span by a step that depends on its size: 1 kHz up to 10 kHz, 10 kHz up to 100
     * kHz, 100 kHz up to 1 MHz, and 1 MHz above that. So 100 kHz becomes 90 kHz and 30 MHz becomes
     * 29 MHz. A result below 1 kHz is refused with a toast. The menu reload and vibration happen
     * in both cases.
     */
    protected void ZoomInAction( Object...args) {
        if (args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0]) {

        }

        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();
        long stepValue = 1000000;
        if (span <= 10000) {
            stepValue = 1000;
        } else if (span <= 100000) {
            stepValue = 10000;
        } else if (span <= 1000000) {
            stepValue = 100000;
        }
        long  setSpan = (span - stepValue);
        if(setSpan < 1000){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",
                    getActivity().getResources().getString(R.string.toast_sp_span_not_supported));
        }else ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    /**
     * Widens the span by the same steps as ZoomInAction, but the boundaries are strict. A span of
     * exactly 10 kHz steps by 10 kHz to 20 kHz, and exactly 1 MHz steps by 1 MHz to 2 MHz.
     */
    protected void ZoomOutAction( Object...args) {
        if (args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0]) {

        }
        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();
        long stepValue = 1000000;
        if (span < 10000) {
            stepValue = 1000;               // 10KHz 이하 1000 Hz
        } else if (span < 100000) {
            stepValue = 10000;              // 10KHz 이상 100KHz : 10000
        } else if (span < 1000000) {
            stepValue = 100000;             // 100KHz 이상 1MHz : 100000
        }

        long  setSpan = (span + stepValue);
        if(setSpan < 1000){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",
                    getActivity().getResources().getString(R.string.toast_sp_span_not_supported));
        }else ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    /**
     * Subtracts 1 MHz, then rounds down to the result's order of magnitude. For example, 1,234,567
     * becomes 234,567 and then 200,000. A span of 1 MHz or less ends below 1 kHz and is refused
     * with a toast.
     */
    protected void ZoomIn4FingerAction( Object...args) {
        if (args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0]) {
        }

        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();

        long stepValue = 1000000;
        long setSpan = span - stepValue;
        BigDecimal bd = new BigDecimal(setSpan);
        if (setSpan < 10000) {
            bd = bd.setScale(-3, BigDecimal.ROUND_DOWN);
        } else if (setSpan < 100000) {
            bd = bd.setScale(-4, BigDecimal.ROUND_DOWN);
        } else if (setSpan < 1000000) {
            bd = bd.setScale(-5, BigDecimal.ROUND_DOWN);
        } else {
            bd = bd.setScale(-6, BigDecimal.ROUND_DOWN);
        }
        setSpan = bd.longValue();
        if(setSpan < 1000){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",
                    getActivity().getResources().getString(R.string.toast_sp_span_not_supported));
        }else ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }


    /**
     * Adds 1 MHz, then rounds up to the result's order of magnitude. For example, 1,234,567
     * becomes 2,234,567 and then 2,300,000, and 10.5 MHz becomes 11.5 MHz and then 12 MHz.
     */
    protected void ZoomOut4FingerAction(Object... args) {
        if (args != null && args.length > 0 && args[0] instanceof Boolean && (Boolean) args[0]) {
        }
        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();

        long stepValue = 1000000;
        long setSpan = span + stepValue;
        BigDecimal bd = new BigDecimal(setSpan);
        if (setSpan > 10000000) {
            bd = bd.setScale(-6, BigDecimal.ROUND_UP);
        } else if (setSpan > 1000000) {
            bd = bd.setScale(-5, BigDecimal.ROUND_UP);
        } else if (setSpan > 100000) {
            bd = bd.setScale(-4, BigDecimal.ROUND_UP);
        } else {
            bd = bd.setScale(-3, BigDecimal.ROUND_UP);
        }
        setSpan = bd.longValue();
        if(setSpan < 1000){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",
                    getActivity().getResources().getString(R.string.toast_sp_span_not_supported));
        }else ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }


    /**
     * These first two grid-line hooks do nothing here. setMotionEvent calls them, and a subclass
     * overrides them to react to touches on the first or last vertical grid cell.
     */
    protected void LeftLabelLayerAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object...args){

    }
    protected void FirstGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object...args){

    }
    protected void LastGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object...args){

    }
    /**
     * args[0] must be the MotionEvent. Its position is handed to MoveMarkerByTouchEvent.
     */
    protected void FirstHorizentalGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object...args){

        MotionEvent event = (MotionEvent) args[0];

        float x = event.getX();
        float y = event.getY();
        MoveMarkerByTouchEvent(x, y);
    }


    /**
     * Turns the touch X into a symbol index on the PVT graph and stores it as the DL index. An
     * index of -1 means the touch hit no symbol, and nothing is stored.
     */
    protected void FirstHorizontalPvtGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {

        MotionEvent event = (MotionEvent) args[0];

        final float x = event.getX();
        int DLindex = ((SpectrumGLRenderer)mPVTSpectrumGraph.getSurfaceView().getRenderer()).getMTVSymbolIdxByTouchX(x);
        if(DLindex == -1) return;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:FRAME:DL_SYMBOL_INDEX", DLindex);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
    }

    /**
     * Same as the DL version, but stores the UL symbol index.
     */
    protected void LastHorizontalPvtGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        MotionEvent event = (MotionEvent) args[0];

        final float x = event.getX();
        int ULindex  = ((SpectrumGLRenderer)mPVTSpectrumGraph.getSurfaceView().getRenderer()).getMTVSymbolIdxByTouchX(x);
        if(ULindex == -1) return;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:FRAME:UL_SYMBOL_INDEX", ULindex);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
    }
    protected boolean isFirstLastGridRangeOutTouch = false;
    /**
     * Switches the menu to MARKER when it is not already MARKER, then moves the selected marker to
     * the touch point unless that marker is in continuous peak mode. Any failure is only logged.
     */
    protected void MoveMarkerByTouchEvent(float x, float y) {

        try {
            if (dataStore.GetData("MENU_TYPE", MenuType.MARKER) != MenuType.MARKER)
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.MARKER);

            if (!mGraphContainer.getSurfaceView().getRenderer().getMarkManager().getSelectedMarker().IsPeakContinue()) {

                mGraphContainer.getSurfaceView().getRenderer().updateSelectMarkerByLocation(x, y);
                mGraphContainer.getSurfaceView().updateView();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * @return is zoom function enabled
     */
    protected boolean isSupportedZoomInOutGesture(){
        return true;
    }

    /**
     * Handles every gesture from the spectrum and PVT surfaces. args[0] is the MotionEvent, and
     * args[2], when present, is the touched surface. A return of false tells the caller that the
     * touch was taken by a marker-line drag or a PVT line move. With no event, it returns true and
     * does nothing.
     */
    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        if (args == null || args.length == 0 || args[0] == null) return true;
        boolean isResult = true;
        boolean isPVTSpectrumTouchAction = false;
        // Touching the DL or UL graph makes it the selected spectrum in the store, and a write
        // happens only when the selection actually changes. A touch on the PVT surface routes the
        // gesture to the PVT branch instead.
        if(args.length > 2 && args[2] != null) {
            GraphGLSurfaceView currentSurfaceView = (GraphGLSurfaceView) args[2];
            int sel_idx = NumbersUtil.convertType(int.class,dataStore.GetData("NR5G:MTV:SEL_SPECTRUM",0));
            String currentGraphTitle = currentSurfaceView.getGraphTitle();
            if(mPVTSpectrumGraph != null && currentSurfaceView == mPVTSpectrumGraph.getSurfaceView()) isPVTSpectrumTouchAction = true;
            else if(currentGraphTitle.equals(GRAPH_TITLE_DL) && sel_idx == 1) ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:SEL_SPECTRUM",0);
            else if (currentGraphTitle.equals(GRAPH_TITLE_UL) && sel_idx == 0) ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:SEL_SPECTRUM",1);
        }
        MotionEvent event = (MotionEvent) args[0];

        final float x = event.getX();
        final float y = event.getY();

        // Any finger lift clears the main graph's marker-line focus and redraws it, before either
        // branch runs.
        switch (event.getAction()) {
            case MotionEvent.ACTION_UP:
                mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(false);
                mGraphContainer.update();
                break;
        }

        if(isPVTSpectrumTouchAction){
            switch (gestureType) {
                case TAP_DOUBLE:
                    pvtGraphDoubleTapAction();
                    break;

                case SWIPE_UP: {
                    double refLv = NumbersUtil.convertType(double.class,dataStore.GetData("NR5G:MTV:PVT_REF_LV"));
                    double focus_moveRefLv = refLv - 10f;
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:PVT_REF_LV",focus_moveRefLv);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    isFirstLastGridRangeOutTouch = false;
                    }
                    break;
                case SWIPE_DOWN: {
                    double refLv = NumbersUtil.convertType(double.class,dataStore.GetData("NR5G:MTV:PVT_REF_LV"));
                    double focus_moveRefLv = 10f + refLv;
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:NR5G:MTV:PVT_REF_LV", focus_moveRefLv);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    isFirstLastGridRangeOutTouch = false;
                    }
                    break;
                // Touching a PVT symbol line (0 for DL, 1 for UL) blocks automatic updates of that
                // index. Lifting clears the focus and deletes the block key. Moving drags the
                // focused line through the grid-line handlers. Touches that hit no line return
                // true without action.
                case REAL_TIME: {
                    switch (event.getAction()) {
                        case MotionEvent.ACTION_DOWN: {
                            int focusIndex = mPVTSpectrumGraph.getSurfaceView().getRenderer().checkMtvPvtLineTouch(new PointF(x, y));
                            switch (focusIndex) {
                                case 0:
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:NR5G:MTV:DL_SYMBOL_AUTO_UPDATE_BLOCK", true);
                                    break;
                                case 1:
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:NR5G:MTV:UL_SYMBOL_AUTO_UPDATE_BLOCK", true);
                                    break;
                                default:
                                    return true;
                            }
                        }
                        return true;
                        case MotionEvent.ACTION_UP: {

                            RectF graphRectF = mPVTSpectrumGraph.getSurfaceView().getRenderer().getGridCellTouchPointRect();

                            int vPoint[] = new int[2];
                            mPVTSpectrumGraph.getLocationOnScreen(vPoint);

                            graphRectF = new RectF(graphRectF.left + vPoint[0]
                                    ,graphRectF.top +  vPoint[1]
                                    ,graphRectF.right + vPoint[0]
                                    ,graphRectF.bottom + vPoint[1]);
                            if(mPVTSpectrumGraph.getSurfaceView().getRenderer().getPvtDLLineFocus()){
                                mPVTSpectrumGraph.getSurfaceView().getRenderer().setPvtDLLineFocus(false);
                                dataStore.DestroyData("NR5G:MTV:DL_SYMBOL_AUTO_UPDATE_BLOCK");
                            }
                            else if(mPVTSpectrumGraph.getSurfaceView().getRenderer().getPvtULLineFocus()){
                                mPVTSpectrumGraph.getSurfaceView().getRenderer().setPvtULLineFocus(false);
                                dataStore.DestroyData("NR5G:MTV:UL_SYMBOL_AUTO_UPDATE_BLOCK");
                            }
                        }
                        mPVTSpectrumGraph.update();
                        break;
                        case MotionEvent.ACTION_MOVE: {
                            if(mPVTSpectrumGraph.getSurfaceView().getRenderer().checkMtvPvtLineMoveActive(event.getX())) {
                                if (mPVTSpectrumGraph.getSurfaceView().getRenderer().getPvtDLLineFocus())
                                    FirstHorizontalPvtGridLineAction(null, event);
                                else if (mPVTSpectrumGraph.getSurfaceView().getRenderer().getPvtULLineFocus())
                                    LastHorizontalPvtGridLineAction(null, event);
                                else return true;

                            }
                            else return true;
                        }
                    }
                }
                    break;
            }

        } else {
            // On the spectrum graphs, a double tap auto-ranges and the swipes step the reference
            // level, clearing grid-cell highlights on both graphs. Real-time touches drive the
            // marker line, and a consumed drag makes this method return false.
            switch (gestureType) {
                case TAP_DOUBLE:
                    doubleTapAction();

                    for(GraphContainer graphContainer : mMultiGraphContainer)
                        graphContainer.AllClearGraphGridCell();
                    break;
                case SWIPE_UP:
                    SwipeUpAction();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    for(GraphContainer graphContainer : mMultiGraphContainer)
                        graphContainer.AllClearGraphGridCell();
                    isFirstLastGridRangeOutTouch = false;
                    break;
                case SWIPE_DOWN:
                    SwipeDownAction();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    for(GraphContainer graphContainer : mMultiGraphContainer)
                        graphContainer.AllClearGraphGridCell();
                    isFirstLastGridRangeOutTouch = false;
                    break;
                case REAL_TIME: {
                    if(!spectrumGestureAction_MarkerLine(event)) return false;
                }
                break;

            }
        }
        return isResult;
    }

    /**
     * Returns false while the marker line is being dragged and when a drag ends, and true for
     * every other touch.
     */
    private boolean spectrumGestureAction_MarkerLine(MotionEvent event) {
        boolean isResult = true;
        switch (event.getAction()) {
            // There is no break after DOWN, so a touch that lands on the marker line goes straight
            // into the MOVE handling and moves the marker on the first event.
            case MotionEvent.ACTION_DOWN: {
                if(mGraphContainer.getSurfaceView().getRenderer().isMarkerLineTouch(new PointF(event.getX(), event.getY()))){
                    mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(true);
                }
            }
            case MotionEvent.ACTION_MOVE: {

                if(mGraphContainer.getSurfaceView().getRenderer().getMarkerLineFocus()) {
                    if(mGraphContainer.getSurfaceView().getRenderer().checkMarkerLineMoveActive(event.getX())) {
                        FirstHorizentalGridLineAction(null, event);
                    } isResult = false;
                }
            }break;
            case MotionEvent.ACTION_UP:{
                if(mGraphContainer.getSurfaceView().getRenderer().getMarkerLineFocus()){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    isResult = false;
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND","MARKER");
                }

                mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(false);
                mGraphContainer.update();
            }
            break;
        }

        return isResult;
    }

    /**
     * Moves the marker when the touch falls in the first horizontal grid cell. The first and last
     * vertical cells go to the hooks instead. Returns false when one of these cells handled the
     * touch and true otherwise.
     */
    @Override
    public boolean setMotionEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();

        if(mGraphContainer.getSurfaceView().getRenderer().isFirstVerticalGridCellWithPxPoint(new PointF(x, y))){
            FirstGridLineAction(null, event);

            return false;
        }
        else if(mGraphContainer.getSurfaceView().getRenderer().isLastVerticalGridCellWithPxPoint(new PointF(x, y))){
            LastGridLineAction(null, event);

            return false;
        }
        else if(mGraphContainer.getSurfaceView().getRenderer().isFirstHorizentalGridCellWithPxPoint(new PointF(x, y))){
            FirstHorizentalGridLineAction(null, event);
            return false;
        }

        return true;
    }

/**
 * Enables peak data for the selected marker's trace and rebuilds its peak map. It then runs
 * afterAction, before any move, with the store and the marker. Unless the marker is in continuous
 * peak mode, it moves the marker to its peak index and turns peak data off again. Returns without
 * action when no series is visible or no marker is shown.
 */
public void MoveMarkerPeakPointWitAfterAction(Action2<IDataStore, MarkerEx> afterAction){

    if (mGraphContainer.getVisibleDataSeriesCount() < 1){
        System.err.println("[MARKER] MOVE PEAK CANCEL : getVisibleDataSeriesCount() < 1");
        return ;
    }

    if(!mGraphContainer.getMarkManager().isAnyoneShowMarker()) {
        System.err.println("[MARKER] MOVE PEAK CANCEL : isAnyoneShowMarker() == false");
        return ;
    }

        mGraphContainer.getMarkManager().getSelectedMarkerObsl()
            .filter((markerEx) -> {
                System.err.println("[MARKER] MOVE PEAK : markerEx != null"+ (markerEx!=null));
                return markerEx != null;
            })
            .filter(markerEx -> {
                System.err.println("[MARKER] MOVE PEAK : markerEx.IsShow()"+ (markerEx.isShowMarker()));
                return markerEx.isShowMarker();
            })
            .subscribe(markerEx -> {
                System.err.println("[MARKER] MOVE PEAK :C1 > "+ markerEx.toString());
                mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                if(afterAction != null) {

                    afterAction.call(dataStore, markerEx);
                }
                if (!markerEx.IsPeakContinue()) {
                mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
            }
                mGraphContainer.update();
                System.err.println("[MARKER] MOVE PEAK :C2 > "+ markerEx.toString());
        });

}
  /**
   * From Peak Search Menu execute One Step Search Action to add Marker so this function let add the marker automatically
   */
  public void MoveMarkerPeakPointWithTraceId(int traceId) {
      // Without a visible series this does nothing. A hidden selected marker is switched to type 0
      // and selected first, with the debug trace-init flag set to false around that change and
      // back to true afterwards.
      if (mGraphContainer.getVisibleDataSeriesCount() < 1) return;

      ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("DEBUG:MARKER:TRACE_INIT_ENABLED", false);


      if(!mGraphContainer.getMarkManager().getSelectedMarker().isShowMarker()) {
        System.err.println("[MARER] MOVE MARKER PEAK POINT > NOT SHOW MARKER > SEL MARKER ID=" + mGraphContainer.getMarkManager().getSelMarkerID());

          mGraphContainer.getMarkManager().UpdateMarkerMode(mGraphContainer.getMarkManager().getSelMarkerID(), 0);
          mGraphContainer.getMarkManager().selectMarker(mGraphContainer.getMarkManager().getSelMarkerID());
      }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("DEBUG:MARKER:TRACE_INIT_ENABLED", true);


        // The trace id is read before the selected marker is re-emitted. The marker is then
        // reassigned to its own trace, set to peak 0 and moved there. Peak data stays on only in
        // continuous mode.
        final int markerCreateTraceIdx =  mGraphContainer.getMarkManager().getSelectedMarker().getTraceId();
        mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                .filter(markerEx -> markerEx != null)
                .filter(markerEx -> markerEx.isShowMarker())
                .concatMap(markerEx -> mGraphContainer.getMarkManager().UpdateMarkerTrace(markerEx, markerCreateTraceIdx, id -> true))
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onNext(MarkerEx markerEx) {
                        mGraphContainer.getMarkManager().SetPeakMarkerIdx(markerEx, 0, null);
                        markerEx.setPeakIndex(0, null);
                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                        mGraphContainer.reloadPeakMap(markerEx.getTraceId());

                        mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());


                        if (!markerEx.IsPeakContinue())
                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);

            mGraphContainer.update();
        }
    });

}

    /**
     * Stores the continuous flag on the manager before checking for visible series or shown
     * markers, so the flag changes even when nothing else does. Turning it on attaches the
     * selected marker to its peak, unless the marker is fixed. Turning it off clears the
     * continuous and peak state on every marker and disables peak data for their traces.
     */
    public void setMarkerPeakContinusMode(final boolean isContinus) {
        mGraphContainer.getMarkManager().setPeakContinus(isContinus);

        if (mGraphContainer.getVisibleDataSeriesCount() < 1) return;
        if(!mGraphContainer.getMarkManager().isAnyoneShowMarker())
            return;
            if ( isContinus ) {
                mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                        .filter(markerEx -> markerEx != null)
                        .filter(markerEx -> markerEx.isShowMarker() && !markerEx.isFixedMarker())
                        .subscribe(markerEx -> {
                    mGraphContainer.getSurfaceView().getRenderer().setMarker(markerEx.getID(), markerEx.getTraceId(), true, false);
                    mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                    mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                    markerEx.setPeakIndex(markerEx.getPeakIndex(),null);

                  mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                });
            } else {

                mGraphContainer.getMarkManager().getMarkerListObsl()
                        .filter(markerEx -> markerEx != null)
                        .subscribe(markerEx -> {
                    markerEx.setIsPeakContinue(false,null);
                    markerEx.setIsPeakMarker(false,null);
                    mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
                });
            }
    }


    /**
     * Returns the number between the first "[" and the first "]", so "KEY[12]" gives 12. Text
     * without brackets makes substring throw.
     */
    public static int getIndexInFullCommand(String format) {
        String res = "";
        int f_idx = format.indexOf("[");
        int e_idx = format.indexOf("]");
        res = format.substring(f_idx + 1, e_idx);
        return NumbersUtil.convertType(int.class, res);
    }


    /**
     * Moves the selected marker one peak forward or back, starting from its current peak index.
     */
    public void setMarkerPeakNextOrPrev(final boolean isNext) {
        System.err.println("[MARKER] MOVE PEAK setMarkerPeakNextOrPrev : "+ isNext);

        MoveMarkerPeakPointWitAfterAction((dataStore, markerEx) -> {
            MarkerManager markManager = mGraphContainer.getMarkManager();

            int peakIndex = markerEx.getPeakIndex();
            if (isNext) peakIndex++;
            else peakIndex--;

            // The new index is applied only when it lies inside the trace's sample range. With
            // 1001 samples, index 1000 is the last accepted, and a request for 1001 is refused.
            markManager.SetPeakMarkerIdx(markerEx, peakIndex, setPeakIdx -> {
                DataSeries series = mGraphContainer.getSurfaceView().getRenderer().findIDDatas(markerEx.getTraceId());
                return setPeakIdx >= 0 && setPeakIdx < series.getXYData().mxValues.length;
            })
            .subscribe(updatedMarker->{
                System.err.println("[MARKER] MOVE PEAK :C4 > "+ markerEx.toString());

                mGraphContainer.getSurfaceView().getRenderer().setMarker(markerEx.getID(), markerEx.getTraceId(), markerEx.IsPeakContinue(), markerEx.isDeltaMarker());
            })
            ;
        });
    }


    protected GraphContainer  mPvtDetailGraphContainer;
    protected GraphContainer  mSignalDomainGraph;
    /**
     * The detail graph uses an X range of 0 to 170 with 42 divisions, ten Y divisions and a margin
     * filled with its own background colour.
     */
    private void initPvtDetailGraphLayout(View rootView){

        /* PvT Detail Graph View */
        mPvtDetailGraphContainer = rootView.findViewById(R.id.pvtDetailGraph);
        mPvtDetailGraphContainer.resetDataSeries();
        // 그래프 기본 설정 및 데이터 추가
        mPvtDetailGraphContainer.setChartSettings(0, 170, -100, 0, 42, 10, true, false, true, "", "dBm");
        mPvtDetailGraphContainer.setMargin(true, 40, 45, 60, 10);
        mPvtDetailGraphContainer.getAllDataSeries().add(new DataSeries(0));
        mPvtDetailGraphContainer.getSurfaceView().getRenderer().setXYUnitSize(1.0f);
        mPvtDetailGraphContainer.setYunitTextSize(yUnitTextSize);
        mPvtDetailGraphContainer.
                getSurfaceView().getRenderer()
                .setGraphMarginFillColor(getActivity().getResources()
                        .getColor(R.color.mtv_pvt_detail_graph_background));
    }


    /**
     * Subclass hooks. loadSpecificView runs inside loadView. The symbol hooks run after the PVT
     * graph is redrawn with a new index. updateView receives each measurement data map on the UI
     * thread.
     */
    abstract protected void loadSpecificView();

    abstract protected void updateDLSymbolIdx(int idx);
    abstract protected void updateULSymbolIdx(int idx);
    abstract protected void updateView(Map<String, Object> datas);

    /**
     * Opens the main menu on every tap. Trace index 5 does nothing more. Any other index opens the
     * TRACE menu, records the previous menu type and selects the trace through the SP:SA trace
     * key, in that order.
     */
    protected View.OnClickListener getTraceIndicatorOnClickEvent(int traceIdx) {
        return v -> {
            mainMenuShow();
            if (traceIdx == 5) {
                /** Blank AWStudio Menu 일경우 */
            } else {
                MeasurementType type = (MeasurementType) dataStore.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);
                TechType techType = (TechType) dataStore.GetData("TECH_TYPE", TechType.SA_SETUP);

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:SET:PRE:MENU:TYPE", techType);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SP:SA:TRACE_SEL_IDX", traceIdx);
            }
        };
    }

    /**
     * The long-press version selects the trace through StoreKey before opening the TRACE menu,
     * then vibrates. It returns true so no click follows.
     */
    protected View.OnLongClickListener getTraceIndicatorOnLongClickEvent(int traceIdx) {
        return v -> {
            mainMenuShow();
            if (traceIdx == 5) {
                /** Blank AWStudio Menu 일경우 */
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.TRACE_SEL_IDX, traceIdx);

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
            }
            return true;
        };
    }

    /**
     * Replaces the count and all three per-trace arrays. Earlier trace types, modes and detectors
     * are lost, and later trace keys must carry indexes below traceCnt.
     */
    protected void setSpectrumTraceCount(int traceCnt){
        mSpectrumCount = traceCnt;
        TraceType = new int[traceCnt];
        TraceMode = new int[traceCnt];
        DetectorType = new int[traceCnt];
    }

}
