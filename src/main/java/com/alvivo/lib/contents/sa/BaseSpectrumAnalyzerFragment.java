/*
 * Drives the spectrum-analyzer screens: a main spectrum graph, an optional time-gate graph,
 * fifteen markers, trace indicators and a six-slot parameter strip, kept in step with a shared
 * key/value data store. Store changes reach reloadToTarget, which updates cached fields such as
 * centre frequency, span, reference level and scale, then redraws axes, labels, markers and
 * tables, mostly on the UI thread. User clicks, long clicks and touch gestures go the other way as
 * SET:PARM and UI:ACTION dispatches through ActionCreator_F, and the results come back through
 * reloadToTarget. Views are built in onCreateView through loadView and gesture forwarding is
 * attached in onViewCreated. Subclasses supply updateView and loadSpecificView.
 */
package com.alvivo.lib.contents.sa;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.google.common.collect.Maps;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.MarkerTable;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import java.util.HashMap;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;
import rx.functions.Func2;
import android.util.TypedValue;
import androidx.core.content.ContextCompat;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.graph.model.DataSeries;
import java.math.BigDecimal;
import java.util.ArrayList;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.utils.Utils;
import java.text.DecimalFormat;
import rx.Subscriber;
import android.content.Context;
import com.google.common.collect.Lists;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import rx.Observable;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.util.Pair;
import com.alvivo.lib.contents.MarkerController;
import android.util.Log;
import com.alvivo.lib.graph.model.ULNSStack;
import android.graphics.PointF;
import android.graphics.RectF;
import android.view.MotionEvent;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.graph.renderer.SpectrumGLRenderer;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import rx.functions.Action2;
import com.alvivo.lib.util.TouchUtils;

/**
 * Registered with the store as an IView_F, so each subscribed key change arrives in
 * reloadToTarget. As an ICustomTouchGestureListener it is handed to the TouchGestureUtils
 * forwarders that onViewCreated builds for both graph surfaces.
 */
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {
    protected static final int GRAPH_X_AXIS_COUNT = 10;
    protected static final int GRAPH_Y_AXIS_COUNT = 10;
    /**
     * The gate graph uses four vertical divisions. This is the same count as the 10 x 4 grid in
     * InitGateSpectrumLayout and the nScale * 4 range in setGateSpectrumGraphYMax.
     */
    protected static final int GATE_GRAPH_X_AXIS_COUNT = 10;
    protected static final int GATE_GRAPH_Y_AXIS_COUNT = 4;
    protected static final int POINT_COUNT = 1001;
    protected static final float INVALID_Y = -1000f;
    /**
     * getMaxRef rewrites this value before using it there. It is reset to 0.95, changed to 0.75
     * for CENTER, raised by 0.05 for WCDMA, or replaced by an adjust object's own ratio. Because
     * the field is static, every instance sees the last value written.
     */
    public static float AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;

    /**
     * Each constant maps a common parameter to a slot in mCommonParams, mCommonParamState and the
     * COMMON_PARAM_BLINK keys. REF_LV and SWEEP_TIME share slot 5, which shows either the
     * reference level or the sweep time depending on isDisplayMeasSweepTime and the tech type.
     * TRACE_MODE shares slot 3 with OFFSET.
     */
    public enum E_CommonParameterOrderIdx {

        RBW(0), SPAN(4), REF_LV(5), TRACE_MODE(3), ATTEN(2), VBW(1), SWEEP_TIME(5), DETECTOR(7), OFFSET(3);

        private int index;

        E_CommonParameterOrderIdx(int idx) {
            index = idx;
        }

        public int toIndex() {
            return index;
        }
    }
    /**
     * Set from Device.isTabletDevice in onCreateView and false until then.
     */
    protected boolean isTablet  = false;

    protected View mCommonLayout;
    /**
     * Trace colours indexed by trace number 0 to 5, where index 5 is the reference trace.
     * initGraphColors replaces these literals with resource colours when an activity is attached.
     * Any marker or trace index used to look up a colour must stay below six.
     */
    protected int[] mGraphColors = new int[]{
            Color.parseColor("#ffff00"), Color.parseColor("#0ce416"), Color.parseColor("#ff0000"),
            Color.parseColor("#00ffff"), Color.parseColor("#f88b14"), Color.parseColor("#FFD9725E"),
    };

    /**
     * Created in onViewCreated; it stays null if no store was attached there.
     */
    protected Handler mHandler;
    /**
     * Set once the view has been created with a store present, and reported through isCreated.
     */
    protected boolean mIsCreated;
    /**
     * Delayed replay of the last measurement. It is scheduled in onResume and cancelled in
     * onPause, so a paused screen is not redrawn by it.
     */
    private Timer mLastMeasDataTimer;


    /**
     * Main spectrum graph, found in loadView. Almost every redraw and marker operation goes
     * through it, and many paths expect it to be set already.
     */
    protected GraphContainer mGraphContainer;
    /**
     * Time-gate graph. It is null when the layout has no gate view; InitGateSpectrumLayout then
     * throws, and gate updates are skipped by their null checks.
     */
    protected GraphContainer mGateSpectrumGraph;
    protected LinearLayout mGateSpectrumGraphLayout;

    /**
     * Graph margins. loadView and InitGateSpectrumLayout pass mMarginLeft and mMarginBottom to
     * setMargin, while their top and right margins are literals.
     */
    protected int mMarginTop =40;
    protected int mMarginLeft=45;
    protected int mMarginBottom=30;
    protected int mMarginRight=10;



    /**
     * Alpha for gate-graph traces other than the selected one, updated from
     * SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA.
     */
    protected float mEnActiveSpectrumAlpha = 0.5f;

    /**
     * Cached centre frequency and span in Hz, replaced when CF and SPAN actions arrive. Every x
     * range here is centre ± span / 2, which gives 985 MHz to 1015 MHz with these defaults. A span
     * of 0 switches to zero-span mode, where the x axis shows time.
     */
    protected long mCenterFrequency = 1000000000L;  //1GHz
    protected long mSpan = 30000000L;               //30MHz

    protected float mOffset = 0.0F;

    protected int mSpectrumCount = 5;
    protected int mGateViewCount = 5;


    /**
     * Holds -1 until a STD_PROFILE action arrives.
     */
    protected int mStdProfile=-1;
    /**
     * Reference level at the top of the graph, with dB per division in mScale. setGraphYMax spans
     * ten divisions, so the defaults give an axis of -130 to -30.
     */
    protected float mRefLV = -30.0F;

    protected float mScale = 10.0F;

    /**
     * Resolution and video bandwidth in Hz, shown in slots 0 and 1. SP_SE measurements ignore
     * incoming RBW and VBW actions, so the cached values do not change there.
     */
    protected long mRBW = 30000L;
    protected long mVBW = 30000L;
    protected float mAtten=0.0F;
    /**
     * Sweep time in seconds. Zero-span axes use mSweepTime * 1000 * 1000, so 1 s gives an axis of
     * 0 to 1,000,000. Labels pass mSweepTime * 1000 to getSweepTimeString.
     */
    protected float mSweepTime =1.0f;   //sec

    /**
     * A value of 1 turns the pre-amp indicator green; any other value shows gray.
     */
    protected int mPreAmpMode = 0;

    protected boolean isLimitResult = false;

    /**
     * Per-trace type, mode and detector, indexed by trace. Type 0 reads live data, type 1 reads
     * the snapshot in tempTraceDataMap, and type 2 dims the indicator and turns that trace's
     * markers off. setSpectrumTraceCount replaces all three arrays.
     */
    protected int[] TraceType = new int[]{0, 2, 2, 2, 2};
    protected int[] TraceMode = new int[]{0, 0, 1, 2, 3};
    protected int[] DetectorType = new int[]{4, 4, 4, 4, 4};
    protected boolean isBottomLabel = true;
    /**
     * Selected trace index from TRACE_SEL_IDX; it drives indicator highlighting in
     * updateTraceIndicatorExtend.
     */
    protected int mTraceSelIndex = 0;
    /**
     * isRefShow tracks whether the reference series 5 is drawn. isAutoShow blocks live gate
     * updates while auto-result data is shown. isGateViewSHow enables the time-gate line touch
     * handling.
     */
    boolean isRefShow = false;
    boolean isAutoShow = false;
    boolean isGateViewSHow = false;

    /**
     * Concurrent map of marker managers keyed by a tech:meas string. loadView adds the main
     * graph's manager, and onResume also adds it under TECH_MEAS if that key is missing.
     */
    protected Map<String, MarkerManager> mMarkerCtrlMap = Maps.newConcurrentMap();
    protected boolean isDisplayMeasSweepTime = false;   //false 일때는 offset 으로 변경
    /**
     * One flag per strip slot. setCommonParamsNoValue clears a slot, and setCommonParameterValues
     * then leaves that slot's '--' text alone.
     */
    private boolean[] mCommonParamState = {true, true, true, true, true, true};
    /**
     * Shared singleton of key names. SendNextMeasureMsg changes its tech and measurement, which
     * changes every key built from it afterwards.
     */
    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    /**
     * Marker table built in loadView; updateMarkerTable shows it when the TABLE_TYPE key is 1.
     */
    protected MarkerTable mMarkerTable;

    /**
     * Name label of slot 5, switched between 'Sweep Time ' and 'Ref.Lv ' by
     * setCommonParameterValues.
     */
    private TextView mCommonParamsName_6;
    /**
     * The six value labels in slot order, found in setCommonParamLayoutType. Both
     * setCommonParameterValues and the blink timer write into them.
     */
    private TextView[] mCommonParams;

    /**
     * Records which x-axis label an ACTION_DOWN landed on. An ACTION_UP opens a frequency menu
     * only when it lands on that same label. All three flags are cleared at each ACTION_DOWN on
     * the main graph.
     */
    private boolean isLeftXLabelTouchDown = false;
    private boolean isCenterXLabelTouchDown = false;
    private boolean isRightXLabelTouchDown = false;

    /**
     * Snapshots for traces of type 1, keyed by trace index, each holding copied measurement and
     * gate arrays. setViewTraceData fills it; updateGateSpectrumGraph and isTraceTypeHasData read
     * it.
     */
    protected Map<Integer, Map<String, Object>> tempTraceDataMap = new HashMap<>();

    /**
     * Tapping a marker indicator with no visible spectrum only shows a toast and returns.
     * Otherwise the tap selects the marker, switches the menu to MARKER, reloads the menu and
     * opens the marker controller dialog.
     */
    Func2<View, Integer, Boolean> markerIndicatorOnClick = (v,idx) ->{
        mainMenuShow();

        if(mGraphContainer.IsVisibleSeries() == false  ){

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",getActivity().getResources().getString(R.string.toast_mkr_spectrum_data_none));
            return true;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.R.string.toast_indicator_long_click_guide));

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.MARKER_SELECT, idx); // 마커 컨트롤러 셋팅을 위해
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER", true); //마커 컨트롤러 팝업을 노출 해주기 위해
        return true;

    };

    /**
     * A long press flips a marker on or off through its stored type, which defaults to 0 when
     * unset. Only the change to 0 positions the controller at the indicator through
     * showMarkerController. The vibration, MARKER menu and dialog actions are sent in both cases.
     */
    Func2<View, Integer, Boolean> markerIndicatorOnLongClick = (v,idx) ->{
        mainMenuShow();
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.MARKER_SELECT, idx); // 마커 컨트롤러 셋팅을 위해

        int type = (int) NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0));
        // type 3 -> 0 (초기화), 그 외 -> 3

        if(type == 3) type = 0; // 초기화
        else type = 3;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.MARKER_TYPE, idx), type);

        if(type == 0)
            showMarkerController(idx);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER", true); //마커 컨트롤러 팝업을 노출 해주기 위해


        return true;
    };

    /**
     * Armed by SYS:GRAPH:SP:AUTO:REF_LV, which XCAN screens ignore. AutoRefAdjustingForAutoScale
     * consumes it once, clearing both the field and the store key before adjusting the reference
     * level.
     */
    protected boolean isAutoRefFlag = false;

    /**
     * Attaches click handlers to the six parameter slots. Each handler first asks
     * getSubMenuEnabled whether the matching top menu is enabled, and shows a not-supported notice
     * if it is not. An enabled slot changes the menu and shows the main menu.
     */
    public void init_commonParams(View view) {
        // RBW and VBW set the menu type directly with a ForInit dispatch and reload the menu, with
        // no delayed item click.
        setCommonParamClickListener(E_CommonParameterOrderIdx.RBW, v -> {
            if(getSubMenuEnabled(E_CommonParameterOrderIdx.RBW)){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.RBW_VALUE);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
                mainMenuShow();
            }
            else notifyNotSupport();
        });
        setCommonParamClickListener(E_CommonParameterOrderIdx.VBW, v ->{
            if(getSubMenuEnabled(E_CommonParameterOrderIdx.VBW)){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.VBW_VALUE);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
                mainMenuShow();
            }
            else notifyNotSupport();
        });
        // Attenuator and offset open the AMP menu, and a click on the specific item is posted 300
        // ms later on a new Handler, after the menu-type change has been dispatched. A Handler
        // created during a click binds to the UI thread's looper.
        setCommonParamClickListener(E_CommonParameterOrderIdx.ATTEN, v -> {
            if (getSubMenuEnabled(E_CommonParameterOrderIdx.ATTEN)) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "AMP");
                new Handler().postDelayed(() ->
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.ATTENUATOR.toTitle())
                        , 300
                );
                mainMenuShow();
            } else
                notifyNotSupport();

        });
        setCommonParamClickListener(E_CommonParameterOrderIdx.OFFSET, v -> {
            if (getSubMenuEnabled(E_CommonParameterOrderIdx.OFFSET)) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "AMP");
                new Handler().postDelayed(() ->
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.OFFSET.toTitle())
                        , 300
                );
                mainMenuShow();
            } else
                notifyNotSupport();
        });
        // Span opens the SPAN menu and clicks its SPAN item 300 ms later.
        setCommonParamClickListener(E_CommonParameterOrderIdx.SPAN, v ->{
            if(getSubMenuEnabled(E_CommonParameterOrderIdx.SPAN)){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SPAN");
                new Handler().postDelayed(() ->
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SPAN.toTitle())
                        , 300
                );
                mainMenuShow();
            }
            else notifyNotSupport();
        });

        // Slot 5 shows either sweep time or reference level, so its enablement and its target both
        // follow isDisplayMeasSweepTime. Sweep time checks SWEEP and opens the sweep-time menu;
        // reference level checks AMPT through OFFSET and opens AMP.
        setCommonParamClickListener(E_CommonParameterOrderIdx.SWEEP_TIME, v -> {

            boolean menuEnable = false;

            if(isDisplayMeasSweepTime){
                menuEnable = getSubMenuEnabled(E_CommonParameterOrderIdx.SWEEP_TIME);
            }
            else{
                menuEnable = getSubMenuEnabled(E_CommonParameterOrderIdx.OFFSET);
            }

            if (menuEnable) {
                if(isDisplayMeasSweepTime){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.SWEEP_TIME);

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
                }
                else{

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE",MenuType.AMP);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);

                }

                mainMenuShow();
            }
            else notifyNotSupport();

        });

    }

    /**
     * Binds a listener to one slot's layout, ly_sp_common_param_itme_1 to _6 in slot order.
     * Parameters without a case here, such as REF_LV, TRACE_MODE and DETECTOR, get no listener.
     */
    protected void setCommonParamClickListener(E_CommonParameterOrderIdx commonIdx, View.OnClickListener onClickListener) {
        switch (commonIdx) {
            case RBW: {
                LinearLayout []l = {mRootView.findViewById(R.id.ly_sp_common_param_itme_1)};
                for(LinearLayout ly : l) ly.setOnClickListener(onClickListener);
                break;
            }
            case VBW: {
                LinearLayout []l ={ mRootView.findViewById(R.id.ly_sp_common_param_itme_2) };
                for(LinearLayout ly : l) ly.setOnClickListener(onClickListener);
                break;
            }
            case ATTEN: {
                LinearLayout []l ={ mRootView.findViewById(R.id.ly_sp_common_param_itme_3) };
                for(LinearLayout ly : l) ly.setOnClickListener(onClickListener);
                break;
            }
            case OFFSET: {
                LinearLayout []l ={ mRootView.findViewById(R.id.ly_sp_common_param_itme_4) };
                for(LinearLayout ly : l) ly.setOnClickListener(onClickListener);
                break;
            }
            case SPAN: {
                LinearLayout []l ={ mRootView.findViewById(R.id.ly_sp_common_param_itme_5) };
                for(LinearLayout ly : l) ly.setOnClickListener(onClickListener);
                break;
            }
            case SWEEP_TIME: {
                LinearLayout []l ={ mRootView.findViewById(R.id.ly_sp_common_param_itme_6) };
                for(LinearLayout ly : l) ly.setOnClickListener(onClickListener);
                break;
            }
        }
    }


    private TextView tvCommonParamsXcanSweepTime;

    /**
     * Looks up the six value labels, the slot-5 name label and the XCAN sweep-time label on the UI
     * thread. It then re-dispatches the current stored span, offset, RBW, VBW, sweep time,
     * attenuation and reference level with the UPDATE:VIEW prefix, so the present settings can be
     * shown.
     */
    public void setCommonParamLayoutType(boolean isHalf){
        View mainView = mRootView;

        getActivity().runOnUiThread(() -> {
            mCommonParamsName_6 = mainView.findViewById(R.id.tv_sp_common_param_value_name_6);
            mCommonParams = new TextView[] {
                    mainView.findViewById(R.id.tv_sp_common_param_value_1),//0 RBW
                    mainView.findViewById(R.id.tv_sp_common_param_value_2),//1 VBW
                    mainView.findViewById(R.id.tv_sp_common_param_value_3),//2 ATTEN
                    mainView.findViewById(R.id.tv_sp_common_param_value_4),//3 OFFSET
                    mainView.findViewById(R.id.tv_sp_common_param_value_5),//4 SPAN
                    mainView.findViewById(R.id.tv_sp_common_param_value_6) //5
            };
            tvCommonParamsXcanSweepTime = mainView.findViewById(R.id.tv_sp_common_param_value_7);



        });

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.SPAN,dataStore.GetData(StoreKey.SPAN));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.OFFSET,dataStore.GetData(StoreKey.OFFSET));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.RBW,dataStore.GetData(StoreKey.RBW));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.VBW,dataStore.GetData(StoreKey.VBW));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.SWEEP_TIME,dataStore.GetData(StoreKey.SWEEP_TIME));

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.ATTEN,dataStore.GetData(StoreKey.ATTEN));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.REF_LV,dataStore.GetData(StoreKey.REF_LV));
    }

    /**
     * Does nothing without a store. Otherwise it creates mHandler, marks the view created,
     * forwards touch events from each graph surface that is present to this listener, and resets
     * the trace arrays to the configured count.
     */
    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        if (dataStore == null)
            return;

        mHandler=new Handler();

        mIsCreated = true;

        if(mGraphContainer != null) {
            // Each graph surface gets its own forwarder with this fragment as listener; a missing
            // gate graph is skipped.
            TouchGestureUtils.onTouchEventForwardToGesture(
                    mGraphContainer.getSurfaceView(),
                    getActivity(),
                    new
                            TouchGestureUtils(200,this));
        }

        if(mGateSpectrumGraph!=null){
            TouchGestureUtils.onTouchEventForwardToGesture(
                    mGateSpectrumGraph.getSurfaceView(),
                    getActivity(),
                    new
                            TouchGestureUtils(200,this));
        }

        // Replaces TraceType, TraceMode and DetectorType with fresh arrays of SpectrumTraceCount
        // entries. This discards the field defaults and any values set before this point.
        setSpectrumTraceCount(ParameterDefineSettingCSA.SpectrumTraceCount);

    }




    @Override
    protected int getLayoutID() {
        return getLayoutID();
    }



    @Override
    public void setDataStore(Store_F dataStore) {
        super.setDataStore(dataStore);
    }

    /**
     * Needs both a store and a root view. When SYS:MEAS_SWEEP_MODE is 1, it schedules
     * setLastMeasData on a Timer thread 200 ms later to redraw the last stored measurement.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(dataStore==null || mRootView==null)
            return;


        if(!mMarkerCtrlMap.containsKey(StoreKey.TECH_MEAS)) {
            mMarkerCtrlMap.put(StoreKey.TECH_MEAS, mGraphContainer.getMarkManager());
        }

        int sweepMode = (int) NumbersUtil.convertType(int.class,dataStore.GetData("SYS:MEAS_SWEEP_MODE"));

        if(sweepMode == 1) {

            // Any earlier timer is cancelled first, so two replays cannot be pending at once.
            if(mLastMeasDataTimer != null) mLastMeasDataTimer.cancel();
            mLastMeasDataTimer = new Timer();
            mLastMeasDataTimer.schedule(new TimerTask() {
                @Override
                public void run() {
                    setLastMeasData();
                }
            }, 200);
        }

    }



    /**
     * Cancels any pending replay and drops the timer.
     */
    @Override
    public void onPause() {
        super.onPause();
        if(mLastMeasDataTimer != null) {
            mLastMeasDataTimer.cancel();
            mLastMeasDataTimer = null;
        }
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
     * Hook for subclasses to inflate extra views before loadView runs; onCreateView ignores its
     * return value.
     */
    protected View inflatingOthers(LayoutInflater inflater,ViewGroup container){return null;}


    /**
     * Relies on the base class to set mRootView. Without a store the root view is returned
     * unbuilt. Otherwise the tablet flag is read, the subclass hook runs, and loadView wires up
     * the graphs, markers and indicators.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        if(dataStore == null)
            return mRootView;


        isTablet = Device.isTabletDevice(getActivity());


        inflatingOthers(inflater,container);

        loadView(mRootView);

        return mRootView;
    }

    /**
     * Span step in Hz for pinch zoom and SE range zoom. It is 1 MHz until setZoomStep recomputes
     * it on a TAP_DOWN.
     */
    private long zoomStep = 1000000;

    /**
     * Passes the three x-axis texts to the main graph, shown or hidden together according to
     * isBottomLabel.
     */
    protected void setSpectrumXBottomLabel(String txtLeft, String txtCenter, String txtRight){
        if(mGraphContainer!=null){
            mGraphContainer.setShowXEdgeLabel(isBottomLabel,txtLeft,txtRight);
            mGraphContainer.setShowXCenterLabel(isBottomLabel,txtCenter);
        }
    }

    /**
     * Skipped for DTF. In zero span the labels read 0, the centre frequency and the sweep time,
     * and the axis runs from 0 to mSweepTime * 1e6, for example 0 to 500,000 for 0.5 s. Otherwise
     * the labels show start, centre and stop frequencies.
     */
    protected void setSpectrumXBottomLabelForFreq(){
        if( mMeasureType != MeasurementType.DTF) {


            if(isZeroSpanMode()){
                final String freqEndValueString = ParameterDefineSettingCSA.getSweepTimeString((long)(mSweepTime *1000*1));
                setSpectrumXBottomLabel("0", ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency,false), freqEndValueString);
                mGraphContainer.updateXAxis(0.00,(mSweepTime*1000F)*1000);
            }else{
                // Uses integer division of the span: 1 GHz with 30 MHz gives 985 MHz to 1015 MHz.
                final double freqStartValue = mCenterFrequency-(mSpan/2);
                final double freqEndValue = mCenterFrequency+(mSpan/2);
                setSpectrumXBottomLabel(ParameterDefineSettingCSA.getHzStringEx((long)freqStartValue,false),ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency,false), ParameterDefineSettingCSA.getHzStringEx((long)freqEndValue,false));
                mGraphContainer.updateXAxis(freqStartValue,freqEndValue);
            }

        }
    }

    protected boolean isZeroSpanMode() {
        return mSpan == 0L;
    }


    /**
     * Asks the menu layer for its sub-button states by dispatching
     * UI:ACTION:MENU:SUB_BUTTON_STATE_GET and reading the returned action's data as a
     * name-to-enabled map. RBW and VBW map to BW, ATTEN and OFFSET to AMPT, SPAN to SPAN and
     * SWEEP_TIME to SWEEP. When the returned data is null the result is false.
     */
    private boolean getSubMenuEnabled(E_CommonParameterOrderIdx param){
        boolean targetMenuEnabled = false;

        Action_F actionF = ActionCreator_F.INSTANCE.returnActionWithDispatchNotDefined("UI:ACTION:MENU:SUB_BUTTON_STATE_GET",null);
        Map<String,Boolean> map = (Map<String, Boolean>) actionF.getData();

        if (actionF.getData() != null) {

            switch (param) {
                case RBW:
                case VBW:
                    targetMenuEnabled = map.get("BW");

                    break;
                case ATTEN:
                case OFFSET:
                    targetMenuEnabled = map.get("AMPT");
                    break;
                case SPAN:
                    targetMenuEnabled = map.get("SPAN");
                    break;
                case SWEEP_TIME:
                    targetMenuEnabled = map.get("SWEEP");
                    break;
                default:
                    break;
            }
        }

        return targetMenuEnabled;
    }

    /**
     * Subscribes this view to every key handled in reloadToTarget, and requires the store. Trace
     * keys are registered for as many traces as the measurement supports, and marker keys for
     * indexes 0 to 14.
     */
    @Override
    public void init_registerToDataStore(){

        if(dataStore == null){
            return;
        }
        super.init_registerToDataStore();

        // Offset is read before the subscriptions, so setCommonParameterValues(OFFSET) has a value
        // before any OFFSET action arrives.
        mOffset = NumbersUtil.convertType(float.class, dataStore.GetData(E_CommonSPStoreKey.INSTANCE.OFFSET)).floatValue();

        dataStore.registerView(this, "GRAPH:RELOAD");
        dataStore.registerView(this, "SYS:GRAPH:SP:LINE:WIDTH");
        dataStore.registerView(this, "SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA");
        dataStore.registerView(this, "SYS:GRAPH:SP:AUTO:REF_LV");
        dataStore.registerView(this, StoreKey.CF);
        dataStore.registerView(this, StoreKey.SPAN);
        dataStore.registerView(this, StoreKey.OFFSET);
        dataStore.registerView(this, StoreKey.STD_PROFILE);

        dataStore.registerView(this, StoreKey.ATTEN);
        dataStore.registerView(this, StoreKey.ATTEN_MODE);
        dataStore.registerView(this, StoreKey.RBW);
        dataStore.registerView(this, StoreKey.VBW);
        dataStore.registerView(this, StoreKey.REF_LV);
        dataStore.registerView(this, StoreKey.SCALE);
        dataStore.registerView(this, StoreKey.SWEEP_TIME);

        dataStore.registerView(this, StoreKey.TRACE_SEL_IDX);
        int traceCnt = getSpectrumTraceCountByMeas(mMeasureType);
        for(int i = 0;i < traceCnt;i++){
            dataStore.registerView(this, String.format("%s[%d]",StoreKey.TRACE_TYPE ,i));
            dataStore.registerView(this, String.format("%s[%d]",StoreKey.TRACE_MODE ,i));
            dataStore.registerView(this, String.format("%s[%d]",StoreKey.DETECTOR_TYPE ,i));
        }

        dataStore.registerView(this, StoreKey.MARKER_SELECT);
        dataStore.registerView(this, StoreKey.MARKER_ALL_OFF);
        dataStore.registerView(this, StoreKey.MARKER_ACTION);
        dataStore.registerView(this, StoreKey.PEAK_ONE_STEP);
        dataStore.registerView(this, StoreKey.PEAK_CENTER);
        dataStore.registerView(this, StoreKey.PEAK_REF_LV);
        dataStore.registerView(this, StoreKey.PEAK_PREV_IDX);
        dataStore.registerView(this, StoreKey.PEAK_NEXT_IDX);
        dataStore.registerView(this, StoreKey.PEAK_CONTINUS);
        dataStore.registerView(this, StoreKey.PEAK_TOUCH_SEARCH);
        for(int i = 0;i < 15;i++){
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_TYPE ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_FREQ ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_POWER ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_TRACE ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.MARKER_RELATIVE ,i));
            dataStore.registerView(this, String.format("%s[%d]", StoreKey.PEAK_IDX ,i));
        }

        // Table type is registered under TECH_MEAS, which is the key updateMarkerTable reads.
        dataStore.registerView(this, String.format("%s:MARKER:TABLE_TYPE", StoreKey.TECH_MEAS));

        dataStore.registerView(this, StoreKey.REF_DATA_SET);
        dataStore.registerView(this, StoreKey.REF_DATA_LIST);
        dataStore.registerView(this, StoreKey.REF_SHOW);
        dataStore.registerView(this, StoreKey.REF_PATH);

        dataStore.registerView(this, StoreKey.AUTO_DATA_SET);
        dataStore.registerView(this, StoreKey.AUTO_DATA_SHOW);

        dataStore.registerView(this, StoreKey.GATE_MEAS_DATA_SET);
        dataStore.registerView(this, StoreKey.GATE_VIEW_STATE);
        dataStore.registerView(this, StoreKey.GATE_DELAY);
        dataStore.registerView(this, StoreKey.GATE_LENGTH);
        dataStore.registerView(this, String.format("%s:GATE:VIEW:START", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:GATE:VIEW:STOP", StoreKey.TECH));

        // Replay and viewer-mode keys are subscribed only when global auto test support is on.
        if (FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {
            dataStore.registerView(this, "GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP");
            dataStore.registerView(this, "AUTO:RESULT_VIEWER_MODE");
        }

        dataStore.registerView(this, String.format("%s:GATE:REF_LV", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:GATE:SCALE", StoreKey.TECH));

        dataStore.registerView(this, String.format("%s:GATE:DELAY:TOUCH_FOCUS", StoreKey.TECH));
        dataStore.registerView(this, String.format("%s:GATE:LENGTH:TOUCH_FOCUS", StoreKey.TECH));

        dataStore.registerView(this, "SYS:TRACE_INDICATOR_EXTEND_ENABLED");
        dataStore.registerView(this, StoreKey.DDR_MODE);

        // LTE and NR screens running ACLR or SEM also listen to the adjacent-screening key, then
        // register the dialog key and return. Every other screen registers the dialog key after
        // the switch, so both paths end with that subscription.
        switch (mTechType){
            case NR5G_SETUP:
            case LTE_SETUP:
                switch (mMeasureType){
                    case SP_ACLR:
                    case SP_SEM:
                        dataStore.registerView(this, StoreKey.TECH_MEAS + ":ADJACENT_SCREENING");
                        dataStore.registerView(this, "DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW");
                        return;
                }
                break;
        }

        dataStore.registerView(this, "DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW");
    }

    /**
     * Red when attenuation above 0 dB is set, otherwise the gray resource colour. It needs an
     * attached activity for the colour lookup.
     */
    protected void setAttenIndicator(View view) {
        if (getActivity() == null) {
            return;
        }
        if (mAtten > 0.0f) {
            view.setBackgroundColor(Color.RED);
        }else{
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray));
        }
    }

    protected void setPreAmpIndicator(View view) {
        if (getActivity() == null) {
            return;
        }
        if (mPreAmpMode == 1) {
            view.setBackgroundColor(Color.GREEN);
        }else{
            view.setBackgroundColor(ContextCompat.getColor(getActivity(), R.color.gray));
        }
    }

    /**
     * Prepares fifteen marker indicators on the UI thread. It clears the first one's left margin,
     * labels them M1 to M15, shrinks the text for M10 to M15, clears each background, and attaches
     * click and long-click handlers that carry the marker index. The try block covers only the
     * posting call.
     */
    private void initMarkerIndicatorView(){

        try {
            if (getActivity() != null) {
                getActivity().runOnUiThread(() -> {


                    LinearLayout lyMarkerIndicator = (LinearLayout) MarkerNewIndicatorViews[0].findViewById(R.id.layout_content_sp_marker_new_indicator_parm);

                    LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams) lyMarkerIndicator.getLayoutParams();
                    lyParam.leftMargin = 0;

                    lyMarkerIndicator.setLayoutParams(lyParam);

                    for (int i = 0; i < 15; i++) {
                        final int markerIdx = i;
                        View markerView = MarkerNewIndicatorViews[markerIdx];
                        TextView tvMarker = (TextView) markerView.findViewById(R.id.tv_content_sp_marker_new_indicator_num);

                        if (9 <= markerIdx) {
                            tvMarker.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.5f);
                        }

                        tvMarker.setText(String.format("M%d", markerIdx + 1));

                        LinearLayout lyMarker = (LinearLayout) markerView.findViewById(R.id.layout_content_sp_marker_new_indicator_parm);
                        lyMarker.setBackgroundColor(Color.TRANSPARENT);
                        markerView.setOnClickListener(v -> markerIndicatorOnClick.call(v, markerIdx));
                        markerView.setOnLongClickListener(v -> markerIndicatorOnLongClick.call(v, markerIdx));
                    }

                });
            }
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * markerTraceIdx indexes mGraphColors, so it must be 0 to 5 unless the type is 3. The label
     * text comes from getMarkerNameByMarkerType and is set on the UI thread.
     */
    private void setMarkerIndicatorMarkerType(int markerIdx, int markerType, int markerTraceIdx){

        // Marker type 3 is drawn gray; other markers take their trace color
        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                int markerColor;
                if (markerType == 3) {
                    markerColor = Color.GRAY;
                } else {
                    markerColor = mGraphColors[markerTraceIdx];
                }
                String markerTypeStr = ParameterDefineSettingCSA.getMarkerNameByMarkerType(markerType, markerIdx);
                TextView newTvMarkerIdx = MarkerNewIndicatorViews[markerIdx].findViewById(R.id.tv_content_sp_marker_new_indicator_num);
                newTvMarkerIdx.setText(markerTypeStr);
                newTvMarkerIdx.setTextColor(markerColor);
            });
        }
    }

    /**
     * Gives the selected indicator the selector background and clears all the others; an index
     * outside the array leaves none selected.
     */
    private void setMarkerIndicatorSelected(int markerIdx){

        if(getActivity() != null) {
            getActivity().runOnUiThread(() -> {
                for (int i = 0; i < MarkerNewIndicatorViews.length; i++) {
                    View lyMarker = MarkerNewIndicatorViews[i].findViewById(R.id.layout_content_sp_marker_new_indicator_parm);

                    if (markerIdx == i) {
                        lyMarker.setBackground(getResources().getDrawable(R.drawable.selector_sp_new_indicator_items));
                    } else {
                        lyMarker.setBackground(null);
                    }
                }
            });
        }
    }

    /**
     * Draws or hides the reference trace. Null hides series 5 and its peaks, calls reload and
     * clears isRefShow. A map is read for TRACE_DATA[5], which is plotted across the current
     * centre ± span / 2 before reload is called.
     */
    protected void updateViewWithReferenceData(Object refDataMap) {

        // Series 5 holds the reference trace
        if (refDataMap == null) {
            System.err.println("REFERENCE TRACE DATA IS NULL");
            if (mGraphContainer == null) { return; }
            mGraphContainer.setSeriesDataShowState(5, false);
            mGraphContainer.setPeakEnable(5, false);
            reload();
            isRefShow = false;
        } else {

            Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

            long centerFrequency = mCenterFrequency;
            long span = mSpan;
            long Start = centerFrequency - (span / 2);
            long Stop = centerFrequency + (span / 2);
            float[] TraceData = null;

            // The reference trace is read from the TECH_MEAS key with index 5.
            Object tmpTraceData = dataMap.get(String.format("%s:TRACE_DATA[%d]", StoreKey.TECH_MEAS, 5));
            if (tmpTraceData instanceof float[]) {
                TraceData = (float[]) tmpTraceData;
            } else if (tmpTraceData instanceof ArrayList) {
                ArrayList<Double> floatList = (ArrayList<Double>) tmpTraceData;
                TraceData = new float[floatList.size()];
                int i = 0;
                for (Double d : floatList) {
                    TraceData[i++] = d != null ? d.floatValue() : Float.NaN;
                }
            }
            mGraphContainer.setSeriesDataShowState(5, true);
            mGraphContainer.setValuesColor(5, mGraphColors[5]);
            mGraphContainer.getSurfaceView().setValues(5, 0, Start, Stop, null, TraceData);
            mGraphContainer.setPeakEnable(5, true);
            // Sets the x axis to the reference's frequency range, for example 985 MHz to 1015 MHz
            // for a 1 GHz centre and 30 MHz span.
            mGraphContainer.updateXAxis(Start, Stop);

            isRefShow = true;
            reload();
        }
    }

    /**
     * Plots gate trace 0 from an auto-result map and returns at once if the map has no count for
     * index 0. With a positive count, the gate view start and stop (stored in ms) are multiplied
     * by 1000 for the axis. With a zero count the series is hidden and the axis keeps the
     * frequency bounds computed above.
     */
    protected void updateGateViewWithAutoData(Object refDataMap) throws Exception {

        int id = 0;
        try {
            Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

            if (!dataMap.containsKey(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", id))) {
                return;
            }

            long centerFrequency = mCenterFrequency;
            long span = mSpan;
            double Start = centerFrequency - (span / 2);
            double Stop = centerFrequency + (span / 2);

            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", id))).intValue();
            SetGateSpectrumXLabels();
            if (DataCount > 0) {

                String key = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]", id);
                float[] tmpTraceData = (float[])dataMap.get(key);
                mGateSpectrumGraph.setSeriesDataShowState(id, true);
                mGateSpectrumGraph.getSurfaceView().setValuesColor(id, mGraphColors[id]);
                Start = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS")).floatValue() * 1000.0f;
                Stop = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS")).floatValue() * 1000.0f;
                mGateSpectrumGraph.getSurfaceView().setValues(id, 0, Start, Stop, null, tmpTraceData);
            } else {
                mGateSpectrumGraph.setSeriesDataShowState(id, false);
            }
            mGateSpectrumGraph.updateXAxis(Start, Stop);
            mGateSpectrumGraph.update();
        }
        catch(NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Null hides series 0 on the main graph, reloads and then throws, so callers must catch. A map
     * is passed on to updateGateViewWithAutoData. Every call in reloadToTarget is wrapped in a
     * try/catch that prints the exception.
     */
    protected void updateViewWithAutoData(Object refDataMap) throws Exception {

        int id = 0;
        if(refDataMap == null) {
            mGraphContainer.setSeriesDataShowState(id, false);
            mGraphContainer.setPeakEnable(id, false);
            reload();

            throw new Exception("Auto Trace Data is NULL");
        } else {

           updateGateViewWithAutoData(refDataMap);
        }
    }

    /**
     * Parses a value's text with BigDecimal, so an exponent form such as '1.0E9' becomes exactly
     * 1000000000 when turned into a long. Unparseable text prints an error and yields 0. The text
     * must not be null.
     */
    public static BigDecimal removeScientificNotation(String price) {
        try{
            BigDecimal numberWithCorrectScale = new BigDecimal(price);
            return numberWithCorrectScale;
        } catch(NumberFormatException e) {
            System.err.println("BigDecimal Error for input string : " + price);
            return new BigDecimal("0");
        }
    }

    /**
     * Refreshes the shared key singleton with the stored tech and measurement before building the
     * start key, because that key is made from StoreKey.TECH and StoreKey.MEAS. The dispatch
     * carries no data.
     */
    protected void SendNextMeasureMsg(){
        mTechType = (TechType) dataStore.GetData("TECH_TYPE");

        E_CommonSPStoreKey.INSTANCE.SetTechType(mTechType);
        E_CommonSPStoreKey.INSTANCE.SetMeasType((MeasurementType) dataStore.GetData("MEAS_TYPE"));

        String msgKeyStr = String.format("SEND:MSG:%s:MEAS:START:%s", StoreKey.TECH, StoreKey.MEAS);

        System.err.println("[MSG] SEND MSG KEY STR = "+msgKeyStr);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(msgKeyStr, null);
    }

    /**
     * Redraws the gate graph from a gate measurement map; it is skipped when there is no gate
     * graph or auto-result data is showing. For each gate trace present in the map it picks live
     * or snapshot data, shows or hides the series, applies the colour and dims every unselected
     * trace. Any exception is printed and abandons the update.
     */
    protected void updateGateSpectrumGraph (Map<String, Object> dataMap) {
        if (mGateSpectrumGraph == null || isAutoShow){
            return;
        }

        try {
            long centerFrequency = mCenterFrequency;
            long span = mSpan;
            double Start = centerFrequency - (span / 2);
            double Stop = centerFrequency + (span / 2);
            int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TRACE_SEL_IDX)).intValue();

            // Only gate views with a TRACE_DATA_COUNT entry in this map are touched; the others
            // keep their previous state.
            for (int i = 0; i < mGateViewCount; i++) {
                if (dataMap.containsKey(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))) {
                    int DataCount = -1;
                    float[] traceData = null;
                    String key = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]", i);

                    // With snapshots enabled, any trace type other than 0 or 1 leaves DataCount at
                    // -1, so that series is hidden below.
                    if(FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED){
                        switch (TraceType[i]){
                            // trace type 0 reads the incoming data
                            case 0:
                            {
                                DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))).intValue();
                                traceData = (float[]) dataMap.get(key);
                            }break;
                            // trace type 1 reads the backed-up data
                            case 1: {
                                // A type-1 trace needs a snapshot for index i in tempTraceDataMap,
                                // taken when its type switched to 1.
                                DataCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(i).get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))).intValue();
                                traceData = (float[]) tempTraceDataMap.get(i).get(key);
                            }break;
                            default:
                                break;
                        }
                    } else{
                        DataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", i))).intValue();
                        traceData = (float[]) dataMap.get(key);
                    }

                    // Labels are reset for every trace that is present; they depend only on the
                    // stored view range and the centre frequency.
                    SetGateSpectrumXLabels();
                    if (DataCount > 0) {
                        mGateSpectrumGraph.setSeriesDataShowState(i, true);
                        mGateSpectrumGraph.getSurfaceView().setValuesColor(i, mGraphColors[i]);

                        // View start and stop are stored in ms and multiplied by 1000, so a 0 to
                        // 10 ms view gives an axis of 0 to 10,000.
                        Start = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS")).floatValue() * 1000.0f;
                        Stop = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS")).floatValue() * 1000.0f;
                        // A null array skips setValues, but the series stays marked as shown.
                        if(traceData != null){
                            mGateSpectrumGraph.getSurfaceView().setValues(i, 0, Start, Stop, null, traceData);
                        }

                        // The selected trace is drawn fully opaque and the others with
                        // mEnActiveSpectrumAlpha, which defaults to 0.5.
                        if (i == selTraceID) {
                            mGateSpectrumGraph.getDataSeries(i).mSeriesAlpha = 1.0f;
                        }else{
                            mGateSpectrumGraph.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                        }
                    } else {
                        mGateSpectrumGraph.setSeriesDataShowState(i, false);
                    }
                }
            }

            // Uses the last Start and Stop written in the loop. If no trace had data, they are
            // still the frequency bounds.
            mGateSpectrumGraph.updateXAxis(Start, Stop);
            mGateSpectrumGraph.update();


        }
        catch(NullPointerException e){
            e.printStackTrace();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Covers four divisions below the reference level: a reference of -10 with scale 10 gives -50
     * to -10.
     */
    protected void setGateSpectrumGraphYMax(float nRefLvl, float nScale){
        if(mGateSpectrumGraph != null){
            mGateSpectrumGraph.updateYAxis(nRefLvl - (nScale * 4), nRefLvl);
        }
    }

    /**
     * Finds the gate layout and graph, throwing when the graph is absent so that loadView's catch
     * skips the gate setup. The x range is the stored gate view in ms times 1000, y starts at -100
     * to 0 with 10 and 4 divisions, and one series is added per gate view.
     */
    protected void InitGateSpectrumLayout(View rootView) throws NullPointerException{

        mGateSpectrumGraphLayout = rootView.findViewById(R.id.ly_gate_spectrum);
        mGateSpectrumGraph = rootView.findViewById(R.id.gate_spectrum);
        if (mGateSpectrumGraph == null)
        {
            throw new NullPointerException("GateSpectrumGraph is NULL. Init Fail.");
        }

        float Start = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS")).floatValue() * 1000;
        float Stop = NumbersUtil.convertType(float.class,dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS")).floatValue() * 1000;

        mGateSpectrumGraph.resetDataSeries();
        mGateSpectrumGraph.setChartSettings(Start, Stop, -100.f, 0.0f, 10, 4, true, false, true, "", "");
        mGateSpectrumGraph.setMargin(true, 10, mMarginLeft, mMarginBottom, 20);

        for (int i = 0; i < mGateViewCount; i++) {
            mGateSpectrumGraph.getAllDataSeries().add(new DataSeries(i));
        }
    }

	/**
	 * Edge labels show the stored view start and stop in ms with up to six decimals, so 2.25
	 * becomes '2.25 ms' and 10 becomes '10 ms'. The centre label shows the centre frequency.
	 */
	protected void SetGateSpectrumXLabels(){
		float gateViewStartMS = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS"));
		float gateViewStopMS = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS"));

		DecimalFormat df = new DecimalFormat("#.###### ms");

		String startStr = df.format(gateViewStartMS);
		String stopStr = df.format(gateViewStopMS);
		String center = Utils.getHzStringEx(this.mCenterFrequency, true);

		if(mGateSpectrumGraph != null) {
			mGateSpectrumGraph.setShowXEdgeLabel(true, startStr, stopStr);
			mGateSpectrumGraph.setShowXCenterLabel(true, center);
		}
	}

	/**
	 * Posts the change to the UI thread. GONE, unlike INVISIBLE, removes the gate area from the
	 * layout.
	 */
	protected void setGateSpectrumViewVisibility(boolean isVisible){
		if(mGateSpectrumGraphLayout == null || getActivity() == null)
			return;

		getActivity().runOnUiThread(() ->{
            mGateSpectrumGraphLayout.setVisibility(isVisible ? View.VISIBLE : View.GONE);
            mGateSpectrumGraph.setVisibility(isVisible ? View.VISIBLE : View.GONE);
        });
	}

	/**
	 * Handles every subscribed key in two passes, after the base class has handled the action. The
	 * first pass runs on the calling thread for measurement data, reference and auto views, gate
	 * state, marker frequency, focus and selection keys, and some of its branches return. Anything
	 * that reaches the end is checked again inside a block posted to the UI thread, which covers
	 * the parameter, marker, peak and display keys.
	 */
	@Override
	public void reloadToTarget(final Action_F action_f, final Object newDispData) {
		String actionTypeStr = action_f.getType();

		super.reloadToTarget(action_f, newDispData);

		// A measurement map is copied with copyMeasData, and that copy goes to updateView on the
		// UI thread; non-map data is ignored. This branch returns without reaching the second
		// pass.
		if(StoreKey.MEAS_DATA_SET.equals(actionTypeStr)){
			if(newDispData instanceof Map){
			    Map<String, Object> map = (Map<String, Object>)newDispData;
			    Map<String, Object> copyDataMap = copyMeasData(map);
			    // With manual testing enabled, the copy is also put under MEAS_DATA_SET in the
			    // stored GLOBAL:MEAS_DATA_MAP (or a new map), which is then set back.
			    if(FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
                    Map<String, Map> measDataMap = (Map<String, Map>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
                    measDataMap.put(StoreKey.MEAS_DATA_SET, copyDataMap);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                            "SET:PARM:GLOBAL:MEAS_DATA_MAP", measDataMap);
                }
				try {
					// Exceptions thrown while posting to the activity are ignored.
					getFragmentActivity().runOnUiThread(() -> updateView(copyDataMap));
				} catch (Exception e) {
					// Exceptions here are ignored.
				}
			}
			return;
		}
		else if(StoreKey.REF_DATA_SET.equals(actionTypeStr)){
		}
		else if(StoreKey.REF_DATA_LIST.equals(actionTypeStr)){
			return;
		}
		else if(StoreKey.REF_SHOW.equals(actionTypeStr)){
			int onoff = NumbersUtil.convertType(int.class, newDispData);
			isRefShow = onoff == 1;

			// Indicator 5 is re-initialised with its click handlers and drawn active in colour 5
			// only while the reference is on.
			initTraceIndicatorView(5, isRefShow, getTraceIndicatorOnClickEvent(5), getTraceIndicatorOnLongClickEvent(5));
			updateTraceIndicatorView(5, isRefShow, isRefShow, mGraphColors[5]);

			if(isRefShow){
				// Turning the reference on draws nothing until REF_DATA_SET has been stored.
				if(dataStore.IsStoredData(StoreKey.REF_DATA_SET)){
					Object refDataMap = dataStore.GetData(StoreKey.REF_DATA_SET);
					updateViewWithReferenceData(refDataMap);
					updateViewWithReferenceGateData(refDataMap);
				}
			}
			else{
				updateViewWithReferenceData(null);
				updateViewWithReferenceGateData(null);
			}

			// The path key is built from the stored TECH_TYPE and MEAS_TYPE rather than from
			// StoreKey.
			String techMeas = TechType.GetTechString((TechType) dataStore.GetData("TECH_TYPE")) + ":" + MeasurementType.GetMeasString((MeasurementType) dataStore.GetData("MEAS_TYPE"));
			final int currentPath = NumbersUtil.convertType(int.class, dataStore.GetData(techMeas + ":TRACE:REF:PATH"));
			getActivity().runOnUiThread(() -> setRefTraceInfoView(isRefShow, currentPath));
			return;
		}
		else if(StoreKey.REF_PATH.equals(actionTypeStr)){

		}
		else if(StoreKey.AUTO_DATA_SET.equals(actionTypeStr)){
			try {
				boolean autoMeas_ViewerMode = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
				if(autoMeas_ViewerMode){
					updateViewWithAutoData(newDispData);
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
		else if(StoreKey.AUTO_DATA_SHOW.equals(actionTypeStr)){
			int onOff = NumbersUtil.convertType(int.class, newDispData);
			isAutoShow = onOff == 1;

				if(isAutoShow == false ){
					try {
						updateViewWithAutoData(null);
					}
					catch (Exception e){
						e.printStackTrace();
					}
				}
		}
		else if(StoreKey.GATE_MEAS_DATA_SET.equals(actionTypeStr)){
		    if(newDispData instanceof Map){
                Map<String, Object> map = (Map<String, Object>)newDispData;
                Map<String, Object> copyDataMap = copyMeasData(map);
                if(FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
					Map<String, Map> measDataMap = (Map<String, Map>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
					measDataMap.put(StoreKey.GATE_MEAS_DATA_SET, copyDataMap);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                            "SET:PARM:GLOBAL:MEAS_DATA_MAP", measDataMap);
                }
                try {
                    updateGateSpectrumGraph(map);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }
		}
		else if(StoreKey.GATE_VIEW_STATE.equals(actionTypeStr)){
			if(mTechType != TechType.AUTO_SA_SETUP){
				int state = NumbersUtil.convertType(int.class, newDispData);
				if(state == 0){
					// GATE View OFF 인경우, Marker 연산을 위한 Main KEY 도 삭제
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:LAST_GATE_MEAS_DATA", Maps.newHashMap());
				}

				if(state == 1){ // ON
					isGateViewSHow = true;
				}
				else{
					isGateViewSHow = false;
				}
				setGateSpectrumViewVisibility(isGateViewSHow);
				if(mGraphContainer != null)
					mGraphContainer.GraphGridCellReload(true);
			}
		}
		else if(actionTypeStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP")){
			try {
					boolean autoMeas_ViewerMode = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
					if(autoMeas_ViewerMode){
						isAutoShow = true;
						updateViewWithAutoData(newDispData);
				}
			}
			catch (Exception e){
				e.printStackTrace();
			}
		}
		else if(actionTypeStr.equals("AUTO:RESULT_VIEWER_MODE")) {
			try {
					isAutoShow = (boolean) newDispData;
					if (isAutoShow == false) {
						updateViewWithAutoData(null);
					}
			}
			catch(Exception e){
				e.printStackTrace();
			}
		}
		else if(actionTypeStr.contains(StoreKey.MARKER_FREQ + "[")){
			int idx = getIndexInFullCommand(actionTypeStr);

			double freq = NumbersUtil.convertType(double.class, newDispData);

			if(mGraphContainer != null){
				mGraphContainer.getMarkManager().setMarkerXInit(idx, freq);
				mGraphContainer.update();

				// Auto Sweep Mode Check
				int sweepMode = NumbersUtil.convertType(int.class, dataStore.GetData("SYS:MEAS_SWEEP_MODE"));
				if(sweepMode == 1) {
					updateMarkerTable();
				}
			}
		}
		else if(actionTypeStr.equals(String.format("%s:GATE:DELAY:TOUCH_FOCUS", StoreKey.TECH))){
			if(mGateSpectrumGraph != null) {
				boolean isFocus = (boolean)newDispData;

				mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStartLineFocus(isFocus);
				mGateSpectrumGraph.update();
			}
		}
		else if(actionTypeStr.equals(String.format("%s:GATE:LENGTH:TOUCH_FOCUS", StoreKey.TECH))){
			if(mGateSpectrumGraph != null) {
				boolean isFocus = (boolean)newDispData;

				mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStopLineFocus(isFocus);
				mGateSpectrumGraph.update();
			}
		}
		else if(actionTypeStr.contains(StoreKey.TRACE_SEL_IDX)){
			mTraceSelIndex = NumbersUtil.convertType(int.class, newDispData);

			for(int i = 0; i < 6; i++){
				updateTraceIndicatorView(i, i == mTraceSelIndex);
			}
			updateSelectTraceIdx(mTraceSelIndex);
		}
		else if(actionTypeStr.equals("DIALOG:COMMON_MARKER_CONTROLLER:IS_SHOW")){
		    boolean isShow = (boolean)newDispData;

		    mGraphContainer.setIsShowMarkerController(isShow);
		    mGraphContainer.update();
        }

		// The second pass needs an activity to post to, so a detached fragment stops here.
		if(getActivity() == null)
			return;

		getActivity().runOnUiThread(() -> {
            if(StoreKey.CF.equals(actionTypeStr)){
                // Values arrive as objects whose text may use exponent notation, which is why they
                // go through BigDecimal.
                mCenterFrequency = removeScientificNotation(newDispData.toString()).longValue();

                setSpectrumXBottomLabelForFreq();
            }
            else if(StoreKey.SPAN.equals(actionTypeStr)){
                // A span change also publishes the start and stop frequencies: a 1 GHz centre with
                // a 30 MHz span stores SF 985 MHz and EF 1015 MHz. VSWR and DTF skip the label,
                // slot and blink updates, but every measurement reloads the menu.
                long longValue = removeScientificNotation(newDispData.toString()).longValue();
                mSpan = longValue;
                long sf = mCenterFrequency - mSpan / 2;
                long ef = mCenterFrequency + mSpan / 2;
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                        String.format("SET:PARM:%s:SF", StoreKey.TECH), sf);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(
                        String.format("SET:PARM:%s:EF", StoreKey.TECH), ef);
                if(isUsedBasicCommonParameterLogic()) {
                    setSpectrumXBottomLabelForFreq();
                    setCommonParameterValues(E_CommonParameterOrderIdx.SPAN);
                    changeByFw_Notify(E_CommonParameterOrderIdx.SPAN);
                }

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",null);
            }
            else if(StoreKey.OFFSET.equals(actionTypeStr)){
                // Offset, sweep time and attenuation are cached for every measurement, but written
                // to the strip only outside VSWR and DTF.
                mOffset = removeScientificNotation(newDispData.toString()).floatValue();
                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.OFFSET);
                }
            }
            else if(StoreKey.RBW.equals(actionTypeStr)){
                // SP_SE keeps RBW and VBW out of both the cache and the strip.
                if(mMeasureType != MeasurementType.SP_SE && isUsedBasicCommonParameterLogic()) {
                    mRBW = removeScientificNotation(newDispData.toString()).longValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.RBW);
                    changeByFw_Notify(E_CommonParameterOrderIdx.RBW);
                }
            }
            else if(StoreKey.VBW.equals(actionTypeStr)){
                if(mMeasureType != MeasurementType.SP_SE && isUsedBasicCommonParameterLogic()) {
                    mVBW = removeScientificNotation(newDispData.toString()).longValue();
                    setCommonParameterValues(E_CommonParameterOrderIdx.VBW);
                    changeByFw_Notify(E_CommonParameterOrderIdx.VBW);
                }
            }
            else if(StoreKey.SWEEP_TIME.equals(actionTypeStr)){
                mSweepTime = removeScientificNotation(newDispData.toString()).floatValue();

                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);

                    // Sweep Time 에 따라 ZERO Span Mode Label 이 달라진다로 인해 다시 셋팅 해줌
                    if (isZeroSpanMode()) {
                        setSpectrumXBottomLabelForFreq();
                    }
                }
            }
            else if(StoreKey.ATTEN.equals(actionTypeStr)){
                mAtten = removeScientificNotation(newDispData.toString()).floatValue();
                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.ATTEN);
                }
            }
            else if(StoreKey.REF_LV.equals(actionTypeStr)){
                // A reference level change updates the y axis for every measurement;
                // setCommonParameterValues(REF_LV) writes into slot 5.
                mRefLV = NumbersUtil.convertType(float.class, newDispData);

                setGraphYMax();

                if(isUsedBasicCommonParameterLogic()) {
                    setCommonParameterValues(E_CommonParameterOrderIdx.REF_LV);
                }
            }
			else if(actionTypeStr.equals(String.format("%s:GATE:REF_LV", StoreKey.TECH))){
				// A gate reference change pairs the new value with the stored gate scale. A gate
				// scale change, below, reads both values from the store.
				float gateScale = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:SCALE", StoreKey.TECH)));
				setGateSpectrumGraphYMax(NumbersUtil.convertType(float.class, newDispData), gateScale);
			}
            else if(StoreKey.SCALE.equals(actionTypeStr)){
                mScale = NumbersUtil.convertType(float.class, newDispData);

                setGraphYMax();
            }
			else if(actionTypeStr.equals(String.format("%s:GATE:SCALE", StoreKey.TECH))){
				float gateRefLv = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:REF_LV", StoreKey.TECH)));
				float gateScale = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:SCALE", StoreKey.TECH)));

				setGateSpectrumGraphYMax(gateRefLv, gateScale);
			}
            else if(StoreKey.STD_PROFILE.equals(actionTypeStr)){
                mStdProfile = NumbersUtil.convertType(int.class, newDispData);
            }
            else if(actionTypeStr.equals(StoreKey.DDR_MODE) || actionTypeStr.equals(StoreKey.TECH_MEAS + ":ADJACENT_SCREENING")){
                if(mGraphContainer != null){
                    boolean isDDRMode = false;
                    boolean isChannelScreeningOn = false;

                    if(NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.DDR_MODE)) == 0){
                        isDDRMode = true;
                    }

                    if(NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH_MEAS + ":ADJACENT_SCREENING")) == 1){
                        isChannelScreeningOn = true;
                    }
                    boolean isChannelScreeningFirstOption = (boolean)dataStore.GetData(StoreKey.TECH_MEAS + ":ADJACENT_SCREENING:IS_FIRST_OPTION", false);

                    String optionStr = "";

                    String optionNameDDRModeOff = "DDR Mode OFF";
                    String optionNameChannelScreeningOn = "Channel Screening ON";

                    if(isDDRMode == false && isChannelScreeningOn == true){
                        if(isChannelScreeningFirstOption){
                            optionStr += optionNameChannelScreeningOn + "\n";
                            optionStr += optionNameDDRModeOff + "\n";
                        }
                        else{
                            optionStr += optionNameDDRModeOff + "\n";
                            optionStr += optionNameChannelScreeningOn + "\n";
                        }
                    }
                    else{
                        if(isDDRMode == false){
                            optionStr += optionNameDDRModeOff + "\n";
                        }

                        if(isChannelScreeningOn == true){
                            optionStr += optionNameChannelScreeningOn + "\n";
                        }
                    }

                    mGraphContainer.setDataOptionStr(true, optionStr);
                }
            }
            else if(actionTypeStr.contains(StoreKey.TRACE_TYPE)){
                int idx = CommandIdxParser(actionTypeStr);
                TraceType[idx] = NumbersUtil.convertType(int.class, newDispData);

                switch (TraceType[idx]){
                    case 0:
                        updateTraceIndicatorView(idx, true, mGraphColors[idx]);
                        break;
                    case 1:
                        setViewTraceData(idx);
                        updateTraceIndicatorView(idx, true, mGraphColors[idx]);
                        break;
                    case 2:
                        updateTraceIndicatorView(idx, false, mGraphColors[idx]);
						// The callback passed for each switched-off marker does nothing.
						mGraphContainer.getMarkManager().SetOffMarkerBySeriesId(idx, markerEx -> {});
                        break;
                    default:
						break;
                }

                setTraceInfoView(idx);
            }
            else if(actionTypeStr.contains(StoreKey.TRACE_MODE)){
                int idx = CommandIdxParser(actionTypeStr);
                TraceMode[idx] = NumbersUtil.convertType(int.class, newDispData);
                setTraceInfoView(idx);
            }
            else if(actionTypeStr.contains(StoreKey.DETECTOR_TYPE)){
                int idx = CommandIdxParser(actionTypeStr);
                DetectorType[idx] = NumbersUtil.convertType(int.class, newDispData);
                setTraceInfoView(idx);
            }
            else if(StoreKey.GATE_DELAY.equals(actionTypeStr)){
                if(mGateSpectrumGraph != null) {
					float delay = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:DELAY"));
					float length = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:LENGTH"));
					mGateSpectrumGraph.setShowGateRange(true, delay, length);
					mGateSpectrumGraph.update();
				}
            }
            else if(StoreKey.GATE_LENGTH.equals(actionTypeStr)){
                if(mGateSpectrumGraph != null) {
					float delay = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:DELAY"));
					float length = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:LENGTH"));
					mGateSpectrumGraph.setShowGateRange(true, delay, length);
					mGateSpectrumGraph.update();
				}
            }
            else if(actionTypeStr.equals(String.format("%s:GATE:VIEW:START", StoreKey.TECH))){
                SetGateSpectrumXLabels();
            }
            else if(actionTypeStr.equals(String.format("%s:GATE:VIEW:STOP", StoreKey.TECH))){
                SetGateSpectrumXLabels();
            }
            else if(actionTypeStr.equals(String.format("%s:MARKER:TABLE_TYPE", StoreKey.TECH_MEAS))){
                updateMarkerTable();
            }
            else if(StoreKey.MARKER_SELECT.equals(actionTypeStr)){
                int selIdx = NumbersUtil.convertType(int.class, newDispData);

                if(mMarkerTable != null)
                    mMarkerTable.setItemSelectState(selIdx);

                setMarkerIndicatorSelected(selIdx);

                if(mGraphContainer != null){
                    mGraphContainer.GraphGridCellReload(true);
                    mGraphContainer.getMarkManager().setSelMarkerID(selIdx);

                    updateMarkerTable();
                }
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_POWER)){
                int idx = getIndexInFullCommand(actionTypeStr);
                float power = NumbersUtil.convertType(float.class, newDispData);

                if(mGraphContainer != null){
					// The marker type defaults to 0 when none is stored, which moves nothing.
					int selMarkerType = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0));
					if(selMarkerType == 2) {
						mGraphContainer.getMarkManager().setMarkerYInit(idx, power);
					}
					else if(selMarkerType == 3){
						mGraphContainer.getMarkManager().setMarkerYInit(idx, -1000f);
					}

					updateMarkerTable();
                }
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_TYPE)){
                final int idx = getIndexInFullCommand(actionTypeStr);
                final int type = NumbersUtil.convertType(int.class, newDispData);

                // The trace index defaults to 0, so a marker with no stored trace takes colour 0.
                int markerTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TRACE, idx), 0));
                setMarkerIndicatorMarkerType(idx, type, markerTraceIdx);


                if(mGraphContainer != null) {
					mGraphContainer.getMarkManager().FindMarkerById(idx)
							.filter(markerEx1 -> markerEx1 != null)
							.map(markerEx1 -> {

								// Turning a marker off parks its X at a fixed point: half the DTF
								// distance, half the zero-span sweep in ms (0.5 s gives 250), or
								// the centre frequency.
								if(type == 3){
									if(mMeasureType == MeasurementType.DTF){
										float distanceMiter = NumbersUtil.convertType(float.class, dataStore.GetData("XCAN:DTF:DISTANCE"));
										mGraphContainer.getMarkManager().setMarkerX(markerEx1.getID(), distanceMiter / 2);
									}
									else if(isZeroSpanMode()){
										float currentSweepTime = NumbersUtil.convertType(float.class, dataStore.GetData(StoreKey.SWEEP_TIME));
										markerEx1.setIsZeroSpan(true, null);
										mGraphContainer.getMarkManager().setMarkerX(markerEx1.getID(), (currentSweepTime * 1000) / 2); // ms 로 변환
									}
									else{
										markerEx1.setIsZeroSpan(false, null);
										mGraphContainer.getMarkManager().setMarkerX(markerEx1.getID(), mCenterFrequency);
									}
								}

								// 신규 마커로 변경 될 때 항상 마커의 Y Value 가 -1000 으로 되도록
								if(type == 2){
									if(markerEx1.getMarkerMode() != 2){
										if(markerEx1.getYValue() != -1000f)
											mGraphContainer.getMarkManager().setMarkerYInit(markerEx1.getID(), -1000f);
									}
								}

								return markerEx1;
							})
							.subscribe(new Subscriber<MarkerEx>() {
								@Override
								public void onCompleted() {
									mGraphContainer.getSurfaceView().updateView();
									updateMarkerTable();
								}

								@Override
								public void onError(Throwable e) {
									e.printStackTrace();
								}

								@Override
								public void onNext(MarkerEx markerEx) {
									if(mGraphContainer != null) {
										mGraphContainer.getMarkManager().UpdateMarkerModeInit(idx, type);
									}

								}
							});
				}
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_TRACE)){
                final int idx = getIndexInFullCommand(actionTypeStr);
                int type = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0));
                int traceId = NumbersUtil.convertType(int.class, newDispData);

                setMarkerIndicatorMarkerType(idx, type, traceId);

                if(mGraphContainer != null) {
                    try {
                        mGraphContainer.getMarkManager().setMarkerTraceInit(idx, traceId);
                        updateMarkerTable();
                    }
                    catch (Exception e){
                        e.printStackTrace();
                    }
                }
            }
            else if(actionTypeStr.contains(StoreKey.MARKER_RELATIVE)){
                int idx = getIndexInFullCommand(actionTypeStr);
                int relId = NumbersUtil.convertType(int.class, newDispData);

                if(mGraphContainer != null) {
                    mGraphContainer.getMarkManager().setMarkerRelativeMarkerInit(idx, relId);
                    mGraphContainer.update();
                    updateMarkerTable();
                }
            }
            else if(StoreKey.MARKER_ALL_OFF.equals(actionTypeStr)){
                int idx = NumbersUtil.convertType(int.class, newDispData);
                if(idx == 1){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.MARKER_ALL_OFF, 0);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CONTINUS, 0);
                    DeleteAllMarkers();
                }
            }
            else if(StoreKey.PEAK_CONTINUS.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);
                setMarkerPeakContinueMode(peakMode == 1 ? true : false);
            }
            else if(StoreKey.PEAK_ONE_STEP.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_ONE_STEP, 0);

                    int peakContinueos = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.PEAK_CONTINUS));
                    if(peakContinueos == 1 && !mGraphContainer.IsVisibleSeries()) {
                        return;
                    }

					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.PEAK_SEARCH);

					// A selected marker that is off has its indicator relabelled as type 0 on its
					// current trace before the move.
					if(mGraphContainer.getMarkManager().getSelectedMarker().isOffMarker()){
						setMarkerIndicatorMarkerType(mGraphContainer.getMarkManager().getSelMarkerID(), 0, mGraphContainer.getMarkManager().getSelectedMarker().getTraceId());
					}

					MoveMarkerPeakPointWithTraceId();

                    int idx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, idx), 0);
                }
            }
            else if(StoreKey.PEAK_CENTER.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CENTER, 0);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CONTINUS, 0);
                    MoveMarkerPeakPointWitAfterAction((dataStore1, markerEx1) ->{
                        double settingCenterFreq = NumbersUtil.convertType(double.class, markerEx1.getXValue());
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.CF, settingCenterFreq);
                    });
                }
            }
            else if(StoreKey.PEAK_REF_LV.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_REF_LV, 0);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.PEAK_CONTINUS, 0);
                    MoveMarkerPeakPointWitAfterAction((dataStore1, markerEx1) ->{
						double REF_Y_MAX_VALUE = NumbersUtil.convertType(double.class, dataStore1.GetData(StoreKey.REF_LV+":MAX"));
						double REF_Y_MIN_VALUE = NumbersUtil.convertType(double.class, dataStore1.GetData(StoreKey.REF_LV+":MIN"));

						double settingReflv = NumbersUtil.convertType(double.class, markerEx1.getYValue());
						double currentRefLv = NumbersUtil.convertType(double.class, dataStore1.GetData(StoreKey.REF_LV));
						double settingReflv1 = SetRefLvDefine10_5_2_1Step(REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, settingReflv, this.mScale, currentRefLv);

						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.REF_LV, settingReflv1);
                    });
                }
            }
            else if(StoreKey.PEAK_IDX.equals(actionTypeStr)){
            }
            else if(StoreKey.PEAK_PREV_IDX.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
					MarkerEx markerEx = mGraphContainer.getMarkManager().getSelectedMarker();

					if(markerEx.getPeakIndex() != 0) {
						markerEx.setPeakIndex(markerEx.getPeakIndex() - 1, null);
					}

					// 아래는 연산과 무관하게 실행
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_PREV_IDX, 0);

					setMarkerPeakNextOrPrev(false);

					// 마커의 Peak Idx 와 데이터 스토어의 Peak Idx 다른 경우 동기화 하기 위하여
					MarkerEx compareMarker = mGraphContainer.getMarkManager().getSelectedMarker();
					int idx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
					int peakIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.PEAK_IDX, idx), 0));

					if(compareMarker.getPeakIndex() != peakIdx){
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, idx), compareMarker.getPeakIndex());
					}

					// UI 강제 업데이트
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
				}
            }
            else if(StoreKey.PEAK_NEXT_IDX.equals(actionTypeStr)){
                final int peakMode = NumbersUtil.convertType(int.class, newDispData);

                if(peakMode == 1){
					MarkerEx markerEx = mGraphContainer.getMarkManager().getSelectedMarker();

					markerEx.setPeakIndex(markerEx.getPeakIndex() + 1, null);

					// 아래는 연산과 무관하게 실행
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.PEAK_NEXT_IDX, 0);

					setMarkerPeakNextOrPrev(true);

					// 마커의 Peak Idx 와 데이터 스토어의 Peak Idx 다른 경우 동기화 하기 위하여
					MarkerEx compareMarker = mGraphContainer.getMarkManager().getSelectedMarker();
					int idx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
					int peakIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.PEAK_IDX, idx), 0));

					if(compareMarker.getPeakIndex() != peakIdx){
						ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, idx), compareMarker.getPeakIndex());
					}

					// UI 강제 업데이트
					ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
				}
            }
            else if("GRAPH:RELOAD".equals(actionTypeStr)){
                if(mGraphContainer != null){
                    mGraphContainer.GraphGridCellReload(true);

					if(mGateSpectrumGraph != null){
						mGateSpectrumGraph.GraphGridCellReload(true);
					}
                }
            }
            else if("SYS:GRAPH:SP:LINE:WIDTH".equals(actionTypeStr)){
                float width = NumbersUtil.convertType(float.class, newDispData);
                setSpectrumLineWidh(Utils.dpToPx(width));
            }
            else if("SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA".equals(actionTypeStr)){
                mEnActiveSpectrumAlpha = NumbersUtil.convertType(float.class, newDispData);
            }
            else if("SYS:GRAPH:SP:AUTO:REF_LV".equals(actionTypeStr)){
				if(mTechType != TechType.XCAN_SETUP)
            		isAutoRefFlag = (boolean)newDispData;
            }
            else if("SYS:TRACE_INDICATOR_EXTEND_ENABLED".equals(actionTypeStr)){
                boolean isTraceEnabled = (boolean)newDispData;
                updateTraceIndicatorExtend(isTraceEnabled);
            }
        });
	}


    /**
     * Spans ten divisions below the reference level: ref -30 with scale 10 gives -130 to -30.
     */
    protected void setGraphYMax() {
        if(mGraphContainer != null) {
            mGraphContainer.updateYAxis(mRefLV - (mScale * 10), mRefLV);
        }
    }

    private void setSpectrumLineWidh(float width) {
        mGraphContainer.setSpectrumLineSize(width);
    }

    // Returns the number inside the last "[...]" of the string, or -1 if there is none.
    public static int CommandIdxParser(String targetStr) {
        int res = -1;
        Pattern pattern = Pattern.compile("\\[(.*?)\\]");
        Matcher matcher = pattern.matcher(targetStr);
        // Each match replaces the result, so 'X[2][7]' yields 7.
        while( matcher.find() ) {
            String word = matcher.group(1);
            res = NumbersUtil.convertType(int.class, word);
        }
        return res;
    }

    /**
     * Replaces the literal trace colours with six resource colours when an activity is attached.
     */
    protected void initGraphColors() {
        Context context = getActivity();
        if( context != null ) {
            mGraphColors = new int[]{
                context.getResources().getColor(R.color.graph_color_type_1),
                context.getResources().getColor(R.color.graph_color_type_2),
                context.getResources().getColor(R.color.graph_color_type_3),
                context.getResources().getColor(R.color.graph_color_type_4),
                context.getResources().getColor(R.color.graph_color_type_5),
                context.getResources().getColor(R.color.graph_color_type_6)
            };
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    /**
     * Tests one bit of a state word: flag 0b101 with index 2 uses mask 4 and returns true, while
     * index 1 returns false.
     */
    private boolean appStateCheck(long appStateFlag, int setFlagIdx) {
        long mask = 1L << setFlagIdx;

        return (appStateFlag & mask) != 0L;
    }

    /**
     * Installs a new MarkerManager on the graph and hooks its callbacks, so marker edits made on
     * the graph are written back to the store as SET:PARM actions for mode, trace, X, Y and peak
     * index. It then creates the fifteen markers and returns the manager for mMarkerCtrlMap.
     */
    protected MarkerManager initMarkerSetting(GraphContainer graphContainer) {
        graphContainer.setMarkManager(new MarkerManager());
        // Mode changes made on the graph are written to MARKER_TYPE[id]; a null marker is ignored.
        graphContainer.getMarkManager().setMarkerModeAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
            if( ex != null ){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_TYPE, ex.getID()), ex.getMarkerMode());
            }
        });
        graphContainer.getMarkManager().setMarkerDeltaAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
        });
        // Trace changes are written to MARKER_TRACE[id].
        graphContainer.getMarkManager().setMarkerTraceAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
            if( ex!= null ) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_TRACE, ex.getID()), ex.getTraceId());
            }
        });
        // X changes are handled on a new thread. A marker whose X equals its stored frequency
        // (default: the centre frequency) is dropped, so only real moves are written back.
        // Frequencies outside the stored MIN..MAX are not written; DTF reads per-marker limits,
        // other measurements shared ones. Delta markers write their delta X, and AUTO_SETUP does
        // not write plain positions.
        graphContainer.getMarkManager().setMarkerXAction( (obj) -> {

            Observable.just( obj )
                    .subscribeOn(Schedulers.newThread())
                    .filter( o -> o != null && o instanceof MarkerEx)
                    .map( o -> (MarkerEx)  o )
                    .filter(markerEx -> {
                        double parmFreq = NumbersUtil.convertType(double.class,
                                dataStore.GetData(String.format("%s[%d]",
                                        StoreKey.MARKER_FREQ,
                                        markerEx.getID()),
                                        mCenterFrequency));
                        return ((markerEx.getXValue() != parmFreq));
                    })
                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MarkerEx marker) {

                            String key = String.format("%s[%d]", StoreKey.MARKER_FREQ, marker.getID());

                            double minFreq = 0;
                            double maxFreq = 0;
                            if( mMeasureType == MeasurementType.DTF ){
                                minFreq = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MIN", key), 0));
                                maxFreq = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MAX", key), 0));
                            }
                            else {
                                minFreq = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MIN", StoreKey.MARKER_FREQ), 0));
                                maxFreq = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MAX", StoreKey.MARKER_FREQ), 0));
                            }


                            if( marker.isDeltaMarker() ){
                                double cur_freq = marker.getXValue();

                                if( minFreq <= cur_freq && cur_freq <= maxFreq ){
                                    double delta_freq = marker.GetDeltaXValue();
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key , delta_freq);
                                }
                            }
                            else{

                                if((TechType) dataStore.GetData("TECH_TYPE") != TechType.AUTO_SETUP) {
                                    double cur_freq = marker.getXValue();

                                    if (minFreq <= cur_freq && cur_freq <= maxFreq) {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, cur_freq);
                                    }
                                }
                            }

                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                        }

                    });


        });

        // Y changes are also handled on a new thread, and written back to MARKER_POWER only for
        // markers stored as type 2.
        graphContainer.getMarkManager().setMarkerYAction( (obj) -> {

            Observable.just( obj )
                    .subscribeOn(Schedulers.newThread())
                    .filter( o -> o != null && o instanceof MarkerEx)
                    .map( o -> (MarkerEx)  o )

                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() { }

                        @Override
                        public void onError(Throwable e) {
                            e.printStackTrace();
                        }

                        @Override
                        public void onNext(MarkerEx markerEx) {

                            int selType = NumbersUtil.convertType(int.class,
                                    dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, markerEx.getID()),
                                            -1));

                            if(selType == 2) {
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_POWER, markerEx.getID()), markerEx.getYValue());
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                            }
                        }
                    });
        });
        // The peak index is written under the currently selected marker's PEAK_IDX key, not the
        // reporting marker's own id.
        graphContainer.getMarkManager().setMarkerPeakIndexAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
            if( ex != null ){
                int markerSelect = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, markerSelect), ex.getPeakIndex());
            }
        });
        init_markerSetting();

        return graphContainer.getMarkManager();
    }

    /**
     * Builds the base view in a fixed order: parameter strip (except VSWR and DTF), graph and
     * marker manager, marker table, colours and indicators, and default chart settings. Then come
     * loadSpecificView, axis labels, margins, data series, the optional gate graph and a draw
     * listener. It requires a store, from which TECH_TYPE and MEAS_TYPE are read.
     */
    protected void loadView(View rootView) {
        mCommonLayout = rootView.findViewById( R.id.content_common_param_layout );

        if( isUsedBasicCommonParameterLogic()  ) {
            init_commonParams(rootView);
            setCommonParamLayoutType(false);
        }

        mGraphContainer = (GraphContainer)rootView.findViewById(R.id.spectrum_graph);
        mGraphContainer.resetDataSeries();

        // The manager is keyed by the stored TECH_TYPE and MEAS_TYPE strings joined with ':'.
        String key = TechType.GetTechString( (TechType) dataStore.GetData("TECH_TYPE") ) + ":" + MeasurementType.GetMeasString( (MeasurementType) dataStore.GetData("MEAS_TYPE") );
        mMarkerCtrlMap.put(key, initMarkerSetting(mGraphContainer) );

        View markerTableView = mRootView.findViewById(R.id.marker_table);

        boolean isViewTypeVSWR = false;

        // XCAN screens with a VIEW_TYPE of 1 ask the table for its VSWR layout.
        if( mTechType == TechType.XCAN_SETUP ) {
            String measStr = MeasurementType.GetMeasString(mMeasureType);
            int viewType = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("XCAN:%s:VIEW_TYPE", measStr)));
            if(viewType == 1) {
                isViewTypeVSWR = true;
            }
        }

        // The table's flags select the VSWR, DTF or XCAN VSWR-view layouts.
        mMarkerTable = new MarkerTable(getActivity(), (ViewGroup) markerTableView, mMeasureType == MeasurementType.VSWR, mMeasureType == MeasurementType.DTF, isViewTypeVSWR);

        initGraphColors();
        initTraceIndicatorView();
        initMarkerIndicatorView();

        // Set Default Graph Setting
        double minX = mCenterFrequency - (mSpan / 2);
        double maxX = mCenterFrequency + (mSpan / 2);

        double minY = -100;
        double maxY = 0;

        // Starts at centre ± span / 2 in x and -100 to 0 dBm in y on a 10 x 10 grid. setGraphYMax
        // later replaces the y range when REF_LV or SCALE arrive.
        mGraphContainer.setChartSettings(minX, maxX, (float) minY, (float) maxY, 10, 10, true, false, true, "", "dBm");

        // This runs before the series loop, so a change to mSpectrumCount in the subclass decides
        // how many series are added.
        loadSpecificView();

        setSpectrumXBottomLabelForFreq();
        updateTraceIndicatorExtend( (Boolean)dataStore.GetData("SYS:TRACE_INDICATOR_EXTEND_ENABLED") );

        mGraphContainer.setMargin(true, 5, mMarginLeft, mMarginBottom, 10);

        // Adds one data series per trace, so series ids equal trace indexes.
        for( int i = 0; i < mSpectrumCount; i++ ){
            mGraphContainer.getAllDataSeries().add(new DataSeries(i));
        }

        mGraphContainer.setTraceInfoVisbility(true);

        // A missing gate graph only prints the exception; the main graph still works.
        try {
            InitGateSpectrumLayout(rootView);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        // After each drawn frame, the marker table or info text is refreshed by
        // updateMarkerTable(true), which skips the grid reload.
        mGraphContainer.getSurfaceView().setDrawEventListener(new BaseGraphGLRenderer.IDrawListener() {
            @Override
            public void drawStart() {

            }

            @Override
            public void drawEnd() {
                updateMarkerTable(true);
            }
        });

    }

    /**
     * Removes every marker, adds fifteen through AddMarkerObsl(0), and once all are added walks
     * ids 0 to count-1. Each marker is turned off (type 3) and passed to
     * GetSelectTargetDelMarkerFuncInit with the next id, 14 wrapping to 0. VSWR and DTF markers
     * also get per-marker VALUE_X and VALUE_Y store keys. The mode is set with a null callback,
     * unlike in DeleteAllMarkers.
     */
    public void init_markerSetting(){
        System.err.println("[MARKER] INIT!!");


        mGraphContainer.DeleteAllMarker();

        List<Observable<MarkerEx>> list = Lists.newLinkedList();
        // Fifteen matches the marker keys registered in init_registerToDataStore and the indicator
        // count.
        for( int i = 0; i < 15; i++ ){
            list.add( mGraphContainer.AddMarkerObsl( 0 ) );
        }

        // merge emits as each marker is added; count waits for all of them, so the id walk starts
        // only after every add has finished.
        Observable.merge( list )
                    .count()
                    .concatMap(cnt -> Observable.range( 0, cnt ))
                    .concatMap( idx -> {
                        return  mGraphContainer.getMarkManager().FindMarkerById( idx );
                    })
                    .map( marker -> {
                        marker.setMarkerMode(3, null );
                        return marker;
                    })
                    .map( marker -> {
                        return mGraphContainer.getMarkManager().GetSelectTargetDelMarkerFuncInit( (marker.getID() + 1) % 15 ).call( marker );
                    })
                    .map( marker -> {

                        if( mMeasureType == MeasurementType.VSWR || mMeasureType == MeasurementType.DTF ){
                            String storeKeyX = String.format("%s:MARKER:VALUE_X[%d]", StoreKey.TECH_MEAS, marker.getID());
                            String storeKeyY = String.format("%s:MARKER:VALUE_Y[%d]", StoreKey.TECH_MEAS, marker.getID());
                            marker.setMarkerValueUpdateStoreKey(storeKeyX, storeKeyY);
                        }

                        return marker;
                    })
                    .subscribe(new Subscriber<MarkerEx>() {
                        @Override
                        public void onCompleted() {

                        }

                        @Override
                        public void onError(Throwable e) {
                            System.err.println("[MARKER] ADD MARKER ERROR > " + e.getMessage() );
                        }

                        @Override
                        public void onNext(MarkerEx marker) {
                            System.err.println("[MARKER] ADD MARKER > " + marker.toString());
                        }
                    });
    }

    /**
     * Turns every existing marker off. Unlike init_markerSetting, it passes the manager's mode
     * action, which initMarkerSetting hooked to write each marker's type to the store. It uses
     * GetSelectTargetDelMarkerFunc with the next id, 14 wrapping to 0.
     */
    public void DeleteAllMarkers(){
        System.err.println("[MARKER] INIT!!!!");

        mGraphContainer.getMarkManager().getMarkerListObsl()
                .map( marker -> {
                    marker.setMarkerMode(3, mGraphContainer.getMarkManager().getMarkerModeAction() );
                    return marker;
                })
                .map( marker -> {
                    return mGraphContainer.getMarkManager().GetSelectTargetDelMarkerFunc( (marker.getID() + 1) % 15 ).call( marker );
                })
                .subscribe(new Subscriber<MarkerEx>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        System.err.println("[MARKER] ADD MARKER ERROR > " + e.getMessage() );
                    }

                    @Override
                    public void onNext(MarkerEx marker) {
                        System.err.println("[MARKER] ADD MARKER > " + marker.toString());
                    }
                });
    }

    /**
     * Blinks one strip value, only when its COMMON_PARAM_BLINK_FLAG is set. The flag is cleared
     * and the counter reset before the COMMON_PARAM_BLINK timer starts with 700 as its period.
     * Each tick on the UI thread swaps the text colour and increments the counter; at 3 the text
     * returns to orange, the counter key is destroyed and the timer stops. So three ticks toggle
     * and the fourth ends.
     */
    private void changeByFw_Notify( E_CommonParameterOrderIdx idx ){

        int _idx = idx.toIndex();

        if( ! (Boolean) dataStore.GetData(String.format("COMMON_PARAM_BLINK_FLAG[%d]", _idx), false)  )
            return;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:" + String.format("COMMON_PARAM_BLINK_FLAG[%d]", _idx), false);

        String timer_cmd = String.format("COMMON_PARAM_BLINK[%d]", _idx);
        String count_cmd = String.format("COMMON_PARAM_BLINK_COUNT[%d]", _idx);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:" + count_cmd, 0);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined( "SYS:ACTION:TIMER:START",
                Lists.newArrayList(
                        timer_cmd,
                        700l,
                        (Action1<Object>) o -> {
                            getActivity().runOnUiThread(() -> {
                                int count = NumbersUtil.convertType(int.class, dataStore.GetData(count_cmd, 0));

                                if( count >= 3 ){

                                    mCommonParams[_idx].setTextColor(getActivity().getResources().getColor(R.color.menu_text_orange));
                                    dataStore.DestroyData( count_cmd );
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined( "SYS:ACTION:TIMER:STOP", timer_cmd );

                                } else {

                                    // The toggle compares the current colour with the blink
                                    // colour, so any other starting colour first changes to the
                                    // blink colour.
                                    if( mCommonParams[_idx].getCurrentTextColor() == Color.parseColor("#553AF8") ){
                                        mCommonParams[_idx].setTextColor(getActivity().getResources().getColor(R.color.menu_text_orange));
                                    } else {
                                        mCommonParams[_idx].setTextColor(Color.parseColor("#553AF8"));
                                    }

                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:" + count_cmd, count + 1 );
                                }

                            });
                        },
                        Schedulers.newThread(),
                        (Func1<Object, Boolean>) o -> true
                )
        );
    }

    /**
     * Marks a slot as having no value and shows '--'. Later setCommonParameterValues calls leave
     * that slot alone.
     */
    protected void setCommonParamsNoValue(E_CommonParameterOrderIdx idx){

        mCommonParamState[ idx.toIndex() ] = false;
        mCommonParams[ idx.toIndex() ].setText("--");
    }

    /**
     * Modes for automatic reference level. Each enum constant is a single shared object, so
     * thresholds and ratios set on one are seen by every caller. A refLvArangementRatio of -1
     * means no override; getMaxRef uses a set ratio once and then clears it.
     */
    public enum  E_AutoRefLvAdjust {
        CENTER,
        EDGE,
        MIN_MAX
        ;

        /**
         * When SEM takes its min and max, peak levels above thresholdMax or below thresholdMin are
         * skipped. getMaxRef reads these thresholds from MIN_MAX only.
         */
        public float thresholdMax = 200;
        public float thresholdMin = -180;

        public float refLvArangementRatio = -1;

        public E_AutoRefLvAdjust setRefLvArangementRatio(float ratio) {

            this.refLvArangementRatio = ratio;

            return this;
        }

        public E_AutoRefLvAdjust setRefLvArangementRatioClear() {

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

    /**
     * Writes one strip slot on the UI thread from the cached fields, unless the slot was marked
     * empty or no activity is attached. Span, RBW and VBW go through getHzUnitEx; attenuation has
     * one decimal and offset two, both followed by ' dB'. On XCAN screens sweep time goes to a
     * separate label and reference level to slot 5; elsewhere slot 5 follows
     * isDisplayMeasSweepTime.
     */
    public void setCommonParameterValues(final E_CommonParameterOrderIdx commonParm) {

        if(getActivity() == null)
            return;

        if(this.mCommonParamState[commonParm.toIndex()] == false)
            return;

        getActivity().runOnUiThread(()->{

            switch (commonParm) {
                case SPAN:
                    this.mCommonParams[E_CommonParameterOrderIdx.SPAN.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(this.mSpan)));
                    break;
                case ATTEN:
                    this.mCommonParams[E_CommonParameterOrderIdx.ATTEN.toIndex()].setText(String.format("%.1f dB", this.mAtten));
                    break;
                case OFFSET:
                    this.mCommonParams[E_CommonParameterOrderIdx.OFFSET.toIndex()].setText(String.format("%.2f dB", this.mOffset));
                    break;
                case RBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.RBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(this.mRBW)));
                    break;
                case VBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.VBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(this.mVBW)));
                    break;
                case SWEEP_TIME:
                case REF_LV:
                    // The XCAN reference level is printed with no decimals: plain for view type 1,
                    // and with ' dB' otherwise, so -20.0 gives '-20' or '-20 dB'. VSWR reads its
                    // view type from the VSWR key, all others from the DTF key.
                    if(mTechType == TechType.XCAN_SETUP) {
                        if(commonParm == E_CommonParameterOrderIdx.SWEEP_TIME) {
                            tvCommonParamsXcanSweepTime.setText(String.format("%s", ParameterDefineSettingCSA.getSweepTimeString((long) (mSweepTime * 1000f))));
                        } else if (commonParm == E_CommonParameterOrderIdx.REF_LV) {
                            if(this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()] != null) {
                                this.mCommonParamsName_6.setText("Ref.Lv ");

                                int viewType = 0;
                                if(mMeasureType == MeasurementType.VSWR) {
                                    viewType = NumbersUtil.convertType(int.class, super.dataStore.GetData("XCAN:VSWR:VIEW_TYPE"));
                                } else {
                                    viewType = NumbersUtil.convertType(int.class, super.dataStore.GetData("XCAN:DTF:VIEW_TYPE"));
                                }

                                if(viewType == 1) {
                                    this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%.0f", this.mRefLV));
                                } else {
                                    this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%.0f dB", this.mRefLV));
                                }
                            }
                        }
                    } else {
                        if(isDisplayMeasSweepTime) {
                            this.mCommonParamsName_6.setText("Sweep Time ");
                            this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getSweepTimeString((long) (mSweepTime * 1000f))));
                        } else {
                            if(this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()] != null) {
                                this.mCommonParamsName_6.setText("Ref.Lv ");
                                // Outside XCAN the reference level is rounded to a whole number,
                                // for example '-30 dBm'.
                                this.mCommonParams[E_CommonParameterOrderIdx.SWEEP_TIME.toIndex()].setText(String.format("%.0f dBm", this.mRefLV));
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        });
    }

    /**
     * Shows an explicit RBW or VBW value without changing the cached field; other parameters are
     * ignored.
     */
    protected void setCommonParameterValues(final E_CommonParameterOrderIdx param, final long value) {

        if(getActivity() == null)
            return;

        if(this.mCommonParamState[param.toIndex()] == false)
            return;

        getActivity().runOnUiThread(()->{
            switch (param) {
                case RBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.RBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(value)));
                    break;
                case VBW:
                    this.mCommonParams[E_CommonParameterOrderIdx.VBW.toIndex()].setText(String.format("%s", ParameterDefineSettingCSA.getHzUnitEx(value)));
                    break;
                default:
                    break;
            }
        });

    }

    /**
     * Chooses the unit by magnitude: 2.5e9 gives '2.500 GHz', 1.5e6 gives '1.500 MHz', 12,340
     * gives '12.34 kHz' and 999 gives '999 Hz'. Negative values use the same thresholds on their
     * absolute value.
     */
    public String getIBWHzUnit(double data) {
        String re_S="";

        if(Math.abs(data) >= 1000000000)
            re_S = String.format("%.3f GHz", (data/1000000000));
        else if(Math.abs(data) >= 1000000)
            re_S = String.format("%.3f MHz", (data/1000000));
        else if(Math.abs(data) >= 1000)
            re_S = String.format("%.2f kHz", (data/1000));
        else
            re_S = String.format("%d Hz", (int) data);

        return re_S;
    }

    /**
     * NaN becomes '--.--'; other values get two decimals and a unit.
     */
    public String getdBmUnit(double data) {

        String re_s="";

        if(Double.isNaN(data))
            re_s = "--.--";
        else
            re_s = String.format("%.2f dBm", data);

        return re_s;
    }

    public String getdBUnit(double data) {

        String re_s="";

        if(Double.isNaN(data)) {
            re_s = "--.--";
        } else {
            re_s = String.format("%.2f dB", data);
        }

        return re_s;
    }

    /**
     * Runs the automatic reference once per arming. It clears isAutoRefFlag and the store key,
     * adjusts the main reference with MIN_MAX, and also adjusts the gate reference when the gate
     * view state is 1 outside SP_SE.
     */
    public void AutoRefAdjustingForAutoScale() {
        if (isAutoRefFlag == true) {
            isAutoRefFlag = false;

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", false);
            this.setRefLevelAutoRange(E_AutoRefLvAdjust.MIN_MAX);

            // The gate view state defaults to 0, so an unset key leaves the gate level alone.
            boolean isGateView = (NumbersUtil.convertType(int.class, super.dataStore.GetData(TechType.GetTechString(this.mTechType) + ":GATE:VIEW:STATE", 0)) == 1);

            if(isGateView && mMeasureType != MeasurementType.SP_SE) {
                setTimeGateRefLvAutoRange();
            }
        }
    }

    /**
     * Resyncs the marker manager and x axis with the cached span. Zero span sets the manager's
     * flag and sweep-time unit and uses an axis from 0 to the sweep time in µs; other spans use
     * centre ± span / 2, and DTF keeps its axis. When a remote link is reported connected, the
     * manager itself is stored under SYS:MARKER_INFO.
     */
    @Override
    public void reload() {

        if(mGraphContainer != null) {

            if(mMeasureType != MeasurementType.DTF) {

                // Zero span means a span of exactly 0.
                mGraphContainer.getMarkManager().mIsZeroSpanMode = isZeroSpanMode();
                if (mGraphContainer.getMarkManager().mIsZeroSpanMode) {

                    mGraphContainer.getMarkManager().mZeroSpanSweepTimeUnit = MarkerController.getSweepTimeUnit(super.dataStore);

                    mGraphContainer.updateXAxis(0, mSweepTime * 1000 * 1000);
                } else {
                    double minX = mCenterFrequency - (mSpan / 2);
                    double maxX = mCenterFrequency + (mSpan / 2);

                    mGraphContainer.updateXAxis(minX, maxX);
                }
            }

            // The connection flag defaults to false.
            boolean isConnected = (boolean) super.dataStore.GetData("SYS:REMOTE:IS_CONNECTED", false);
            if(isConnected) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:MARKER_INFO", mGraphContainer.getMarkManager());
            }
        }
    }

    /**
     * 그래프의 마커를 이용하여 마커 테이블에 업데이트 한다.
     */
    private void updateMarkerTable() {
        updateMarkerTable(false);
    }

    /**
     * 그래프의 마커를 이용하여 마커 테이블에 업데이트 한다.
     * @param isDrawEnd true 일 경우 그리드를 그리지 않는다
     */
    private void updateMarkerTable(boolean isDrawEnd) {

        if(getActivity() != null) {
            if(mGraphContainer != null && mMarkerTable != null) {

                getActivity().runOnUiThread(()->{
                    // A TABLE_TYPE of 1 hides the graph's marker text and fills the table. A
                    // TABLE_TYPE of 0 hides the table and writes coloured marker lines onto the
                    // graph. Other values leave both the table and the text unchanged.
                    switch (NumbersUtil.convertType(int.class, super.dataStore.GetData(this.StoreKey.TECH_MEAS + ":MARKER:TABLE_TYPE"))) {
                        case 1:
                            this.mGraphContainer.setMarkerInfoView(false, null);
                            this.mMarkerTable.setShowState(true);

                            this.mMarkerTable.update(mGraphContainer.getMarkManager());

                            break;

                        case 0:
                            this.mMarkerTable.setShowState(false);

                            MarkerManager manager = mGraphContainer.getMarkManager();
                            String markerInfoStr ="";

                            StringBuilder sb = new StringBuilder();

                            List<Pair<Integer, Integer>> markerInfoSizeList = Lists.newArrayList();

                            // Markers of type 3 are skipped. Each line reads 'type / x / y', with
                            // a '(Δx / Δy)' part added for mode 1. DTF shows x in metres, and DTF
                            // and VSWR drop the 'dB' from y in view type 1.
                            for(MarkerEx marker : manager.getMarkerList()) {
                                if(marker.getMarkerMode() != 3) {
                                    // The colour comes from the marker's trace, so trace ids must
                                    // stay within mGraphColors.
                                    int color = this.mGraphColors[marker.getTraceId()];

                                    String markerTypeStr = MarkerEx.GetDispTypeStringGraph(marker);
                                    String xValue = "";
                                    String yValue = "";
                                    switch (this.mMeasureType) {
                                        case DTF:
                                            // The VIEW_TYPE key is read for each marker; a value
                                            // of 1 drops the dB unit.
                                            boolean isViewType_VSWR_DTF = (NumbersUtil.convertType(int.class, super.dataStore.GetData(this.StoreKey.TECH_MEAS + ":VIEW_TYPE")) == 1);
                                            xValue = String.format("%.2f m", marker.getXValue());
                                            if (isViewType_VSWR_DTF)
                                                yValue = String.format("%.2f", marker.getYValue());
                                            else
                                                yValue = String.format("%.2f dB", marker.getYValue());
                                            if (marker.getMarkerMode() == 1) {
                                                String deltaXValue = String.format("%.2f m", marker.GetDeltaXValue());
                                                String deltaYValue;
                                                if (isViewType_VSWR_DTF)
                                                    deltaYValue = String.format("%.2f", marker.GetDeltaYValue());
                                                else
                                                    deltaYValue = String.format("%.2f dB", marker.GetDeltaYValue());
                                                String deltaValue = String.format("(\u0394%s / %s)", deltaXValue, deltaYValue);
                                                markerInfoStr = String.format("%s / %s / %s %s\n", markerTypeStr, xValue, yValue, deltaValue);
                                            } else {
                                                markerInfoStr = String.format("%s / %s / %s\n", markerTypeStr, xValue, yValue);
                                            }
                                            break;
                                        case VSWR:
                                            boolean isViewTypeVSWR = (NumbersUtil.convertType(int.class, super.dataStore.GetData(this.StoreKey.TECH_MEAS + ":VIEW_TYPE")) == 1);
                                            xValue = MarkerEx.getMarkerFreq(marker);
                                            if (isViewTypeVSWR)
                                                yValue = String.format("%.2f", marker.getYValue());
                                            else
                                                yValue = String.format("%.2f dB", marker.getYValue());
                                            if (marker.getMarkerMode() == 1) {
                                                String deltaValue;
                                                String deltaYValue;
                                                if (isViewTypeVSWR)
                                                    deltaYValue = String.format("%.2f", marker.GetDeltaYValue());
                                                else
                                                    deltaYValue = String.format("%.2f dB", marker.GetDeltaYValue());
                                                deltaValue = String.format("(\u0394%s / %s)", MarkerEx.getDeltaFreq(marker), deltaYValue);
                                                markerInfoStr = String.format("%s / %s / %s %s\n", markerTypeStr, xValue, yValue, deltaValue);
                                            } else {
                                                markerInfoStr = String.format("%s / %s / %s\n", markerTypeStr, xValue, yValue);
                                            }
                                            break;
                                        default:
                                            xValue = MarkerEx.getMarkerFreq(marker);
                                            yValue = MarkerEx.getMarkerValue(marker);
                                            if (marker.getMarkerMode() == 1) {
                                                String deltaValue = String.format("(\u0394%s / %s)", MarkerEx.getDeltaFreq(marker), MarkerEx.getDeltaValue(marker));
                                                markerInfoStr = String.format("%s / %s / %s %s\n", markerTypeStr, xValue, yValue, deltaValue);
                                            } else {
                                                markerInfoStr = String.format("%s / %s / %s\n", markerTypeStr, xValue, yValue);
                                            }
                                            break;
                                    }

                                    // Records each line's colour and length so that spans can be
                                    // laid over the joined text.
                                    markerInfoSizeList.add(Pair.create(color, markerInfoStr.length()));

                                    sb.append(markerInfoStr);
                                }
                            }

                            // Spans are laid end to end: lines of 30 and 28 characters get colour
                            // ranges 0 to 30 and 30 to 58.
                            SpannableStringBuilder ssb = new SpannableStringBuilder(sb.toString());
                            int startIdx = 0;
                            for(Pair<Integer, Integer> markerSizeInfo : markerInfoSizeList) {

                                int color = NumbersUtil.convertType(int.class, markerSizeInfo.first);
                                int length = NumbersUtil.convertType(int.class, markerSizeInfo.second);

                                int endIdx = startIdx + length;

                                ssb.setSpan(new ForegroundColorSpan(color), startIdx, endIdx, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

                                startIdx = endIdx;
                            }

                            this.mGraphContainer.setMarkerInfoView(true, ssb);

                            break;
                        default:
                            break;
                    }

                    // The draw listener passes true, so a frame refresh does not trigger another
                    // grid reload.
                    if(!isDrawEnd) this.mGraphContainer.GraphGridCellReload(true);

                });

            }
        }
    }

    /**
     * True after onViewCreated has run with a store attached.
     */
    public boolean isCreated() {
        return mIsCreated;
    }



    /**
     * Computes a new reference level from the visible traces and dispatches it: XCAN uses
     * getXcanMaxRef, other screens getMaxRef with ten divisions. A NaN result does nothing. The
     * value is snapped to the scale step against the current level, floored to two decimals,
     * stored, and followed by a vibration request.
     */
    protected void setRefLevelAutoRange(E_AutoRefLvAdjust adjObj) {

        double REF_Y_MAX_VALUE = NumbersUtil.convertType(double.class, super.dataStore.GetData(StoreKey.REF_LV + ":MAX"));
        double REF_Y_MIN_VALUE = NumbersUtil.convertType(double.class, super.dataStore.GetData(StoreKey.REF_LV + ":MIN"));

        double Res_REF_VALUE;

        if(mTechType == TechType.XCAN_SETUP)
            Res_REF_VALUE = getXcanMaxRef(this.mScale, REF_Y_MIN_VALUE, REF_Y_MAX_VALUE);
        else
            Res_REF_VALUE = getMaxRef(this.mScale, 10, REF_Y_MIN_VALUE, REF_Y_MAX_VALUE, adjObj);

        if(!Double.isNaN(Res_REF_VALUE)) {
            System.err.println("[SP] AUTO REFLV RES=" + Res_REF_VALUE);

            double currentRefLv = NumbersUtil.convertType(double.class, super.dataStore.GetData(StoreKey.REF_LV));

            Res_REF_VALUE = SetRefLvDefine10_5_2_1Step(REF_Y_MIN_VALUE, REF_Y_MAX_VALUE,Res_REF_VALUE , this.mScale, currentRefLv);

            // Outside XCAN, a result exactly on the store's minimum or maximum re-arms the auto
            // flag instead of being stored, so a later AutoRefAdjustingForAutoScale call runs
            // again.
            if(mTechType != TechType.XCAN_SETUP && (Res_REF_VALUE == REF_Y_MAX_VALUE || Res_REF_VALUE == REF_Y_MIN_VALUE)) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:SYS:GRAPH:SP:AUTO:REF_LV", true);
                return;
            }

            // Floors to two decimals, so -20.126 becomes -20.13.
            Res_REF_VALUE = Math.floor(Res_REF_VALUE * 100) / 100d;

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Res_REF_VALUE);

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);

        }

    }

    /**
     * scale 에 따라 10 / 5 / 2 / 0.1 / 0.01 단위로 Ref Level 을 맞추고 refMin ~ refMax 범위로 제한한다.
     */
    protected static double SetRefLvDefine10_5_2_1Step(double refMin, double refMax, double calRefLv, double scale, double currentRefLv) {

        double standard = 0;

        // The step depends on scale: above 5 uses 10, exactly 5 uses 5, above 1 uses 2, above 0.02
        // uses 0.1, and anything else uses 0.01.
        if(scale > 5) {
            standard = 10;
        } else if(scale ==5) {
            standard = 5;
        } else if(scale > 1) {
            standard = 2;
        } else if(scale > .02f) {
            standard = 0.1f;
        } else {
            standard = 0.01f;
        }

        // Off-step values round down to a step, unless rounding up lands on the current level.
        // Java's % keeps the dividend's sign, so -21 % 10 is -1: downCal is -30, and since 1 is
        // within scale / 4 = 2.5, upCal is -20. The result is -20 only if the current level is
        // -20. For 18, downCal is 10 and upCal is 20.
        if(calRefLv % standard != 0) {
            double differ = Math.abs(calRefLv % standard);
            double downCal = calRefLv + (calRefLv > 0 ? (differ * -1) : ((standard - differ) * -1));

            double upCal = Double.POSITIVE_INFINITY;

            if(differ <= scale/4)  {
                upCal = calRefLv + (calRefLv > 0 ? (-1 * differ): differ);
            } else if((standard - scale/4) <= differ) {
                upCal = calRefLv + (calRefLv > 0 ? (standard - differ) : ((standard - differ) * -1));
            }

            if(upCal == currentRefLv) {
                calRefLv = upCal;
            } else {
                calRefLv = downCal;
            }
        }

        // The snapped value is then clamped to refMin..refMax.
        if (calRefLv < refMin) {
            calRefLv = refMin;
        } else if (refMax < calRefLv) {
            calRefLv = refMax;
        }

        return calRefLv;
    }

    /**
     * Finds a top reference level that fits the visible traces. With a non-empty GetStack() it
     * adds (int)(divisions × ratio × step) to the last stack entry's minY. Otherwise it returns
     * minTopRefY when there are no series, and NaN when series 0 or its x values are missing. It
     * then scans the visible series for their lowest and highest levels.
     */
    public double getMaxRef(final double refStep, final double refDivConut, final double minTopRefY, final double maxTopRefY, final E_AutoRefLvAdjust adjObj) {

        if (mGraphContainer.GetStack() != null && mGraphContainer.GetStack().size() != 0) {
            AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;
            double minY = mGraphContainer.GetStack().get(mGraphContainer.GetStack().size() - 1).minY;
            // With 10 divisions and a step of 10 this adds 95, so a minimum of -92.3 gives 2.7.
            int moveDown = (int) ((float) refDivConut * AUTO_REF_LV_ARANGEMENT_RATIO * refStep);
            return minY + moveDown;
        } else {

            if (mGraphContainer.getSurfaceView().getDataSeriesCount() <= 0) {
                return minTopRefY;
            }

            DataSeries xySeries = mGraphContainer.getSurfaceView().getDataSeries(0);
            if (xySeries == null) {
                return Double.NaN;
            }
            if (xySeries.getXYData().mxValues == null)
                return Double.NaN;

            // minY starts at Double.MAX_VALUE and maxY at -200, so any visible series replaces the
            // minimum, and only maxima above -200 replace the maximum.
            Double minY = Double.MAX_VALUE;
            Double maxY = -200.;
            for (int i = 0; i < mGraphContainer.getSurfaceView().getDataSeriesCount(); i++) {
                DataSeries tmpSeries = mGraphContainer.getSurfaceView().getDataSeries(i);
                if (tmpSeries == null) {
                    continue;
                }

                // Each series is locked while its min and max are read; a failure in one series is
                // printed and that series is skipped.
                synchronized (tmpSeries) {
                    if (tmpSeries == null) {
                        continue;
                    }

                    try {
                        if (tmpSeries.getShowState()) {
                            double tmpMinY = tmpSeries.getXYData().mMinY;
                            double tmpMaxY = tmpSeries.getXYData().mMaxY;

                            // SEM: skip peaks outside the thresholds when taking the min/max
                            if(mMeasureType == MeasurementType.SP_SEM) {
                                DataSeries.PeakPoint tmpPkPoint = null;

                                int t = 0;
                                // For SEM, scanning from the first peak onwards, the first peak at
                                // or below thresholdMax becomes the maximum. Scanning back from
                                // the last peak down to index 1, the first peak at or above
                                // thresholdMin becomes the minimum. With no qualifying peak, the
                                // series' own values stay.
                                for(t = 0; t < tmpSeries.getPeakListSize(); t++){
                                    tmpPkPoint = tmpSeries.getPeakPoint(t);
                                    if(tmpPkPoint.y > E_AutoRefLvAdjust.MIN_MAX.thresholdMax)
                                        continue;
                                    else {
                                        tmpMaxY = tmpPkPoint.y;
                                        break;
                                    }

                                }

                                for(t = tmpSeries.getPeakListSize() - 1; t > 0; t--){
                                    tmpPkPoint = tmpSeries.getPeakPoint(t);
                                    if(tmpPkPoint.y < E_AutoRefLvAdjust.MIN_MAX.thresholdMin)
                                        continue;
                                    else {
                                        tmpMinY = tmpPkPoint.y;
                                        break;
                                    }

                                }
                            }

                            if (minY > tmpMinY) {
                                minY = tmpMinY;
                            }
                            if (maxY < tmpMaxY) {
                                maxY = tmpMaxY;
                            }
                            // xySeries ends as the last visible series, or series 0 if none is
                            // visible, and supplies the CENTER and EDGE samples below.
                            xySeries = tmpSeries;
                        }
                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }
            }

            // SP_SE uses a fixed 0.8 ratio and skips the rounding and clamping, so a minimum of
            // -100 with step 10 gives -20.
            if (mMeasureType == MeasurementType.SP_SE) {
                int moveDown = (int) ((float) refDivConut * 0.8f * refStep);
                double calcValue = minY + moveDown;

                return calcValue;
            }

            // Full height of the ten divisions, used for the lower clamp.
            double refInterval = refStep * refDivConut;

            // CENTER bases the level on the middle sample with a ratio of 0.75. EDGE uses the mean
            // of the first and last samples with 0.95. MIN_MAX keeps the scanned minimum with
            // 0.95.
            switch (adjObj) {
                case CENTER:
                    final int centerIdx = xySeries.getXYData().mxValues.length / 2;
                    final float centerY = xySeries.getXYData().myValues[centerIdx];

                    minY = (double) centerY;
                    AUTO_REF_LV_ARANGEMENT_RATIO = 0.75f;

                    break;
                case EDGE:
                    final int startIdx = 0;
                    final int endIdx = xySeries.getXYData().mxValues.length - 1;
                    float startY = xySeries.getXYData().myValues[startIdx];
                    float endY = xySeries.getXYData().myValues[endIdx];
                    float avgV = (startY + endY) / 2f;
                    minY = (double) avgV;
                    AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;

                    break;
                case MIN_MAX:
                    AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;
                    break;
            }

            // WCDMA adds 0.05 to whichever ratio was chosen.
            if (mTechType == TechType.WCDMA_SETUP) {
                AUTO_REF_LV_ARANGEMENT_RATIO += 0.05f;
            }

            // A ratio set on the adjust object overrides all of the above and is cleared after
            // this single use.
            if(adjObj.refLvArangementRatio != -1.f)
                AUTO_REF_LV_ARANGEMENT_RATIO = adjObj.refLvArangementRatio;

            // With 10 divisions and a step of 5, a ratio of 0.95 adds (int)47.5 = 47.
            int moveDown = (int) ((float) refDivConut * AUTO_REF_LV_ARANGEMENT_RATIO * refStep);
            double topRef = minY + moveDown;

            if(adjObj.refLvArangementRatio != -1.f)
                adjObj.setRefLvArangementRatioClear();
            // A trace peak above the computed level lifts the level to that peak.
            if (maxY > topRef) {
                topRef = maxY;
            }

            // round down, then bump an odd value up to the next even one
            topRef = Math.floor(topRef);
            topRef = topRef % 2 == 1 ? (topRef + 1) : topRef;

            // Example with step 10: a minimum of -92.3 and maximum of -40 give -92.3 + 95 = 2.7,
            // floored to 2, while 3.7 would floor to 3 and become 4. The level is then forced to
            // maxTopRefY when the trace maximum reaches it, or to minTopRefY when the maximum is
            // at least one full screen below it.
            if (maxY >= maxTopRefY) {
                topRef = maxTopRefY;
            } else if (maxY <= minTopRefY - refInterval) {
                topRef = minTopRefY;
            }

            return topRef;
        }
    }

    /**
     * XCAN puts the lowest visible level nine divisions below the top: a minimum of -80 with scale
     * 5 gives -35, which is then clamped to refLvMin..refLvMax. With no visible series, minY stays
     * at Double.MAX_VALUE and the clamp returns refLvMax.
     */
    public double getXcanMaxRef(double scale, double refLvMin, double refLvMax) {
        Double minY = Double.MAX_VALUE;
        Double maxY = -200.;
        for (int i = 0; i < mGraphContainer.getSurfaceView().getDataSeriesCount(); i++) {
            DataSeries tmpSeries = mGraphContainer.getSurfaceView().getDataSeries(i);
            if (tmpSeries == null) {
                continue;
            }
            synchronized (tmpSeries) {
                if (tmpSeries == null) {
                    continue;
                }

                try {
                    if (tmpSeries.getShowState()) {
                        double tmpMinY = tmpSeries.getXYData().mMinY;
                        double tmpMaxY = tmpSeries.getXYData().mMaxY;

                        if (minY > tmpMinY) {
                            minY = tmpMinY;
                        }
                        if (maxY < tmpMaxY) {
                            maxY = tmpMaxY;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();

                }
            }
        }

        double targetRefLv = minY + scale * 9;
        if (refLvMax < targetRefLv) {
            targetRefLv = refLvMax;
        } else if (targetRefLv < refLvMin) {
            targetRefLv = refLvMin;
        }
        return targetRefLv;
    }

    /**
     * Double-tap action on the main graph, which subclasses may override; the base version runs
     * the MIN_MAX automatic reference level.
     */
    protected void doubleTapAction(Object... params) {
        setRefLevelAutoRange(E_AutoRefLvAdjust.MIN_MAX);
    }

    /**
     * Sets the gate graph's automatic reference from series 0 only. The level is the minimum +
     * scale × 4 × 0.95, raised to the maximum if that is higher, cut to a multiple of 10 toward
     * zero, clamped to the gate limits and floored. For example, minimum -90, scale 10 and maximum
     * -60 give -52, then -50. Returns false when series 0 is missing.
     */
    private boolean setTimeGateRefLvAutoRange() {
        Double minY = Double.MAX_VALUE;
        Double maxY = -200.;

        DataSeries tmpSeries = mGateSpectrumGraph.getSurfaceView().getDataSeries(0);
        if (tmpSeries == null) {
            return false;
        }
        synchronized (tmpSeries) {
            double tmpMinY = tmpSeries.getXYData().mMinY;
            double tmpMaxY = tmpSeries.getXYData().mMaxY;

            if (minY > tmpMinY) {
                minY = tmpMinY;
            }
            if (maxY < tmpMaxY) {
                maxY = tmpMaxY;
            }
        }

        float gateScale = NumbersUtil.convertType(float.class, dataStore.GetData(String.format("%s:GATE:SCALE", StoreKey.TECH))).floatValue();

        double calRefLv = minY + gateScale * 4 * 0.95f;
        if (calRefLv < maxY) {
            calRefLv = maxY;
        }

        double remainder = calRefLv % 10;
        calRefLv -= remainder;

        double REF_MIN = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:GATE:REF_LV:MIN", StoreKey.TECH))).doubleValue();
        double REF_MAX = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:GATE:REF_LV:MAX", StoreKey.TECH))).doubleValue();

        if (calRefLv < REF_MIN) {
            calRefLv = REF_MIN;
        } else if (REF_MAX < calRefLv) {
            calRefLv = REF_MAX;
        }

        calRefLv = Math.floor(calRefLv);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:REF_LV", StoreKey.TECH), calRefLv);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);

        return true;
    }
    
    /**
     * Swipe up lowers the reference level by one scale step, stopping at the store minimum when a
     * step would pass it: ref -95, scale 10 and minimum -120 give -105, while ref -115 gives -120.
     * The float scale is converted through its decimal text, so 0.1f subtracts as 0.1 rather than
     * 0.10000000149.
     */
    protected void SwipeUpAction(Object... params) {
        double ref = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV)).doubleValue();
        double refMin = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV + ":MIN")).doubleValue();
        if (ref != refMin && (ref - Double.valueOf(String.valueOf(mScale))) < refMin) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, refMin);
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, ref - Double.valueOf(String.valueOf(mScale)));
        }
    }

    /**
     * Swipe down raises the level by one step in the same way, snapping to the store maximum: ref
     * 25 with scale 10 and maximum 30 gives 30.
     */
    protected void SwipeDownAction(Object... params) {
        double ref = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV)).doubleValue();
        double refMax = NumbersUtil.convertType(double.class, dataStore.GetData(StoreKey.REF_LV + ":MAX")).doubleValue();
        if (ref != refMax && refMax < (Double.valueOf(String.valueOf(mScale)) + ref)) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, refMax);
        } else {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.REF_LV, Double.valueOf(String.valueOf(mScale)) + ref);
        }
    }

    /**
     * Swipe left raises the centre frequency by the tech's stored wheel step (SP_IH has its own
     * key), or by the span when no step is stored; 1 GHz with a 30 MHz span goes to 1.03 GHz. A
     * target outside the range only logs and shows a toast with the allowed range.
     */
    protected void SwipeLeftAction(Object... params) {
        long cf = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF)).longValue();

        String freqWheelStepStoreKey;
        if(mMeasureType == MeasurementType.SP_IH){
            freqWheelStepStoreKey = "SP:IH:FREQ_WHEEL_STEP";
        }else{
            freqWheelStepStoreKey = StoreKey.TECH + ":FREQ_WHEEL_STEP";
        }

        long freqStep;
        if(dataStore.IsStoredData(freqWheelStepStoreKey))
            freqStep = NumbersUtil.convertType(long.class, dataStore.GetData(freqWheelStepStoreKey)).longValue();
        else
            freqStep = mSpan;

        long center = cf + freqStep;

        long max = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MAX")).longValue();
        long min = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MIN")).longValue();

        // Both bounds are inclusive.
        if (center >= min && center <= max) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.CF, center);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        } else {
            Log.d(TAG, String.format("Data is  %d ~ %d", min, max));

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", String.format("Data is range out.(%s ~ %s)", ParameterDefineSettingCSA.getHzStringEx(min, true), ParameterDefineSettingCSA.getHzStringEx(max, true)));
        }
    }

    /**
     * Mirror of SwipeLeftAction that lowers the centre frequency with the same step and bounds.
     * The menu reload here carries null instead of true.
     */
    protected void SwipeRightAction(Object... params) {
        long cf = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF)).longValue();

        String freqWheelStepStoreKey;
        if(mMeasureType == MeasurementType.SP_IH){
            freqWheelStepStoreKey = "SP:IH:FREQ_WHEEL_STEP";
        }else{
            freqWheelStepStoreKey = StoreKey.TECH + ":FREQ_WHEEL_STEP";
        }

        long freqStep;
        if(dataStore.IsStoredData(freqWheelStepStoreKey))
            freqStep = NumbersUtil.convertType(long.class, dataStore.GetData(freqWheelStepStoreKey)).longValue();
        else
            freqStep = mSpan;

        long center = cf - freqStep;

        long max = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MAX")).longValue();
        long min = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.CF + ":MIN")).longValue();

        if (center >= min && center <= max) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.CF, center);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        } else {
            Log.d(TAG, String.format("SwipeRightAction - Range is %d ~ %d", min, max));

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", String.format("Data is range out.(%s ~ %s)", ParameterDefineSettingCSA.getHzStringEx(min, true), ParameterDefineSettingCSA.getHzStringEx(max, true)));
        }
    }

    /**
     * Recomputes the zoom step from the span, or for SP_SE from the selected range's width. A 30
     * MHz span gives span / 100 = 300,000, whose log10 of 5.48 truncates to 5; adding one gives 5
     * × 10^6 = 5 MHz. A 1 GHz span gives 10^7, log10 7, so the step is 500 MHz.
     */
    private void setZoomStep(){
        long span;
        if(mMeasureType == MeasurementType.SP_SE){
            int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH))).intValue();
            long startFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
            long stopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
            span = stopFreq - startFreq;
        }else {
            span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();
        }

        // 5 x the next power of ten above span / 100
        zoomStep = (long)(5 * Math.pow(10, (int)Math.log10(((int) (span / 100))) + 1));

    }
    /**
     * Narrows the span by one zoom step, so 30 MHz becomes 25 MHz with a 5 MHz step. Results below
     * 1000 Hz are not sent, but the menu reload and vibration requests go out either way.
     */
    protected void ZoomInAction(Object... params) {
        boolean SVExists = false;
        if (params != null && params.length > 0 && params[0] instanceof Boolean) {
            SVExists = (boolean) params[0];
        }

        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();

        long setSpan = span - zoomStep;
        if(setSpan >= 1000) {
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);


        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    /**
     * Shrinks the selected SE range by half a zoom step on each side, so 100–200 MHz with a 5 MHz
     * step becomes 102.5–197.5 MHz.
     */
    private void ZoomInAction_SE() {
        int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH))).intValue();
        long startFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
        long stopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();

        long zoomStep = this.zoomStep;

        long setStartFreq = startFreq + zoomStep / 2;
        long setStopFreq = stopFreq - zoomStep / 2;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx), setStartFreq);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx), setStopFreq);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    /**
     * Widens the span by one zoom step, so 25 MHz returns to 30 MHz with a 5 MHz step.
     */
    protected void ZoomOutAction(Object... params) {
        boolean SVExists = false;
        if (params != null && params.length > 0 && params[0] instanceof Boolean) {
            SVExists = (boolean) params[0];
        }

        long span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SPAN)).longValue();

        long setSpan = span + zoomStep;
        if(setSpan >= 1000) {
        	ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.SPAN, setSpan);
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);


        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }
    /**
     * Empty hooks for touches on the left label layer and on the first and last vertical grid
     * cells; subclasses override them.
     */
    protected void LeftLabelLayerAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {}
    protected void FirstGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {}
    protected void LastGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {}

    /**
     * Widens the selected SE range by half a step per side, but only when both new edges stay
     * within their stored MIN and MAX; otherwise a toast is shown. The menu reload and vibration
     * requests are sent both before and after the change.
     */
    private void ZoomOutAction_SE() {
        int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH))).intValue();
        long startFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
        long stopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx))).longValue();
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        long startFreqMin = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]:MIN", StoreKey.TECH, activeIdx))).longValue();
        long stopFreqMax = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]:MAX", StoreKey.TECH, activeIdx))).longValue();

        // widen the active range by one zoom step, half on each side
        long setStartFreq = startFreq - zoomStep / 2;
        long setStopFreq = stopFreq + zoomStep / 2;

        if(startFreqMin <= setStartFreq && setStopFreq <= stopFreqMax){
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:START_FREQ[%d]", StoreKey.TECH, activeIdx), setStartFreq);
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE:STOP_FREQ[%d]", StoreKey.TECH, activeIdx), setStopFreq);
        }else{
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Frequency is range out.");
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
    }

    /**
     * Moves the selected marker to the touched x position through MoveMarkerByTouchEvent.
     */
    protected void FirstHorizentalGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        MoveMarkerByTouchEvent(x,y);
    }

    /**
     * Dragging the gate start line stores GATE:DELAY when the value lies between 0 and
     * GATE:DELAY:MAX. Both the maximum key and the stored key use the tech string from mTechType.
     */
    protected void FirstHorizentalGateGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        TechType techType = (TechType)dataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(mTechType);

        double gatePointX = mGateSpectrumGraph.getSurfaceView().getRenderer().getRealXByPxLocation(x);

        // The pixel is converted to the gate axis value and rounded to two decimals by formatting
        // it and parsing it back.
        float setXValue = Float.parseFloat(String.format("%.2f",(float)gatePointX));
        float maxSweepTime = NumbersUtil.convertType(float.class, dataStore.GetData(techStr+":GATE:DELAY:MAX")).floatValue();
        if(setXValue < 0.0f) return;
        if(setXValue > maxSweepTime) return;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:DELAY",TechType.GetTechString(mTechType)),setXValue);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD",true);
    }

    /**
     * Dragging the gate stop line stores a length measured from the delay: a touch at 12.5 with a
     * delay of 2 gives 10.5. The value is kept only within the floored GATE:LENGTH MIN and MAX,
     * which default to 0. The tech string here comes from the stored TECH_TYPE.
     */
    protected void LastHorizentalGateGridLineAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        TechType techType = (TechType)dataStore.GetData("TECH_TYPE");
        String techStr = TechType.GetTechString(techType);

        double gatePointX = mGateSpectrumGraph.getSurfaceView().getRenderer().getRealXByPxLocation(x);

        float setXValue = Float.parseFloat(String.format("%.2f",(float)gatePointX));
        float delay = NumbersUtil.convertType(float.class, dataStore.GetData(techStr+":GATE:DELAY")).floatValue();
        float sweepTime = NumbersUtil.convertType(float.class, dataStore.GetData(techStr+":GATE:VIEW:SWEEP_TIME")).floatValue();

        setXValue = setXValue - delay;
        double gateLengthMin = Math.floor(NumbersUtil.convertType(float.class, dataStore.GetData(techStr + ":GATE:LENGTH:MIN", 0f)).floatValue());
        double gateLengthMax = Math.floor(NumbersUtil.convertType(float.class, dataStore.GetData(techStr + ":GATE:LENGTH:MAX", 0f)).floatValue());
        if (setXValue < gateLengthMin) return;
        if (gateLengthMax < setXValue) return;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:LENGTH", techStr), setXValue);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", true);
    }

    /**
     * Subclasses return false to turn off pinch zoom and horizontal swipes.
     */
    protected boolean isSupportedZoomInOutGesture(){return true;}

    /**
     * Routes one gesture. args[0] must be the MotionEvent; args[2], when present, names the
     * touched surface, and the gate surface selects the gate branch. Several branches return false
     * once they have acted on a drag, label, exclude band or zoom; swipes return true.
     */
    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        boolean isResult = true;
        // Without a MotionEvent in args[0], nothing is done and true is returned.
        if(args == null || args.length == 0 || args[0] == null) return isResult;

        GraphGLSurfaceView currentSurfaceView = mGraphContainer.getSurfaceView();
        boolean isGateSpectrumTouchAction = false;
        if(args.length > 2 && args[2] != null){
            currentSurfaceView = (GraphGLSurfaceView) args[2];
            if(mGateSpectrumGraph != null && currentSurfaceView == mGateSpectrumGraph.getSurfaceView()){
                isGateSpectrumTouchAction = true;
            }
        }

        MotionEvent motionEvent = (MotionEvent)args[0];
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        // The zoom step is recalculated at the start of each touch, so a pinch uses the span
        // present when the finger went down.
        if(gestureType == TouchGestureUtils.CustomTouchGestureType.TAP_DOWN && motionEvent.getAction() == MotionEvent.ACTION_DOWN) setZoomStep();

        if(isGateSpectrumTouchAction) {
            switch (gestureType) {
                case REAL_TIME:
                    boolean autoMeas_ViewerMode = (Boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false );
                    if(isGateViewSHow && !autoMeas_ViewerMode) {
                        switch (motionEvent.getAction()) {
                            case MotionEvent.ACTION_DOWN:
                                switch(mGateSpectrumGraph.getSurfaceView().getRenderer().checkTimeGateLineTouch(new PointF(x, y)))
                                {
                                    case 0:
                                        return true;
                                    case 1:
                                        return true;
                                }
                                break;
                            case MotionEvent.ACTION_UP:
                                if(mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStopLineFocus()){
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND","TIME_GATE_MENU");
                                    mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStopLineFocus(false);
                                }else if(mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStartLineFocus()){
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND","TIME_GATE_MENU");
                                    mGateSpectrumGraph.getSurfaceView().getRenderer().setTimeGateStartLineFocus(false);
                                }

                                mGateSpectrumGraph.update();
                                break;
                            case MotionEvent.ACTION_MOVE:
                                if(mGateSpectrumGraph.getSurfaceView().getRenderer().checkTimeGateLineMoveActive(motionEvent.getX()))
                                {
                                    if( mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStopLineFocus())
                                    {
                                        LastHorizentalGateGridLineAction(null,motionEvent);
                                        return true;
                                    }
                                    else if(mGateSpectrumGraph.getSurfaceView().getRenderer().getTimeGateStartLineFocus())
                                    {
                                        FirstHorizentalGateGridLineAction(null,motionEvent);
                                        return true;
                                    }
                                }
                                break;
                        }
                    }
                    break;
                // On the gate graph, a double tap runs the gate automatic level, and vertical
                // swipes move the gate reference level by one gate scale step.
                case TAP_DOUBLE:
                    if(!setTimeGateRefLvAutoRange()) return false;
                    break;
                case SWIPE_UP:
                    float mRefLv_Gate = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:REF_LV",StoreKey.TECH))).floatValue();
                    float mScale_Gate = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:SCALE",StoreKey.TECH))).floatValue();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:REF_LV",StoreKey.TECH), mRefLv_Gate - mScale_Gate);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    break;
                case SWIPE_DOWN:
                    float mRefLv_Gate2 = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:REF_LV",StoreKey.TECH))).floatValue();
                    float mScale_Gate2 = NumbersUtil.convertType(float.class,dataStore.GetData(String.format("%s:GATE:SCALE",StoreKey.TECH))).floatValue();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:GATE:REF_LV",StoreKey.TECH), mRefLv_Gate2 + mScale_Gate2);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    break;
            }
        }else{
            // On the main graph, outside the grid cells: a REAL_TIME touch on the left label layer
            // runs its hook, and a down records which x label was hit. An up opens the matching
            // frequency menu, clears line focus and opens exclude-band setup for a focused band.
            // Exceptions here are printed and end the gesture.
            if(motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                isLeftXLabelTouchDown = false;
                isCenterXLabelTouchDown = false;
                isRightXLabelTouchDown = false;
            }
            try {
                if( mGraphContainer.getSurfaceView().getRenderer().isGridCellWithPxPoint(new PointF(x,y)) == false){

                    if(gestureType == TouchGestureUtils.CustomTouchGestureType.REAL_TIME && mGraphContainer.getSurfaceView().getRenderer().isLeftLabelLayerWithPxPoint(new PointF(x,y))){
                        LeftLabelLayerAction(null,motionEvent);
                        reload();
                        isResult = false;
                    }

                	switch (motionEvent.getAction()) {
                        case MotionEvent.ACTION_DOWN:
                            xLabelTouchDownCheck(motionEvent);
                            break;
                        case MotionEvent.ACTION_UP:
                            xLabelTouchAction(motionEvent);

                            mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(false);
                            mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLineFocus(false);
                            // On release, a focused SE exclude band is selected for the current
                            // range and its setup menu opened, then its focus is cleared.
                            int sel = ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).getFocusExcludeBandIdx();
                            if(sel != -1){
                                int range_select = NumbersUtil.convertType(int.class,dataStore.GetData(StoreKey.TECH +":SE:RANGE_SELECT")).intValue();
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH,range_select), sel);
                                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SE_EXCLUDE_BAND_SETUP");
                                ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).clearFocusExcludeBandIdx();
                                isResult = false;
                            }
                            mGraphContainer.update();
                            break;
                        default:
                            break;
                    }
                    return isResult;
                }
            }catch (Exception e){
                e.printStackTrace();
                return isResult;
            }

            // Inside the grid, a double tap and vertical swipes adjust the reference level and
            // clear the grid cells.
            switch (gestureType){
                case TAP_DOUBLE:
                    doubleTapAction();
                    mGraphContainer.AllClearGraphGridCell();
                    break;
                case SWIPE_UP:
                    SwipeUpAction();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    mGraphContainer.AllClearGraphGridCell();
                    break;
                case SWIPE_DOWN:
                    SwipeDownAction();
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE",150);
                    mGraphContainer.AllClearGraphGridCell();
                    break;
                // REAL_TIME touches pass through the marker line, then SE exclude bands, then
                // limit lines, then, for the swept analyzer and SP_IH, frequency boundaries. The
                // first handler that returns false ends the chain.
                case REAL_TIME:
                    if(spectrumGestureAction_MarkerLine(motionEvent) == false) return false;
                    if(mMeasureType == MeasurementType.SP_SE){if(spectrumGestureAction_SEExcludeBand(motionEvent) == false) return false;}
                {
                    if(spectrumGestureAction_LimitLine(motionEvent) == false) return false;
                }
                if(mMeasureType == MeasurementType.SP_SWEPT_ANALYZER || mMeasureType == MeasurementType.SP_IH){
                    if(spectrumGestureAction_FreqBoundary(motionEvent) == false) return false;
                }
                break;
                // Pinch zoom needs APP:MODE:CHECK_FUNC to be stored and auto data viewer mode to
                // be off. ACLR, SE and SEM leave the span unchanged but still return false.
                case ZOOM_IN:
                    Func1<Integer, Boolean> checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                    if (checkFlagFunc != null) {
                        Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                        if (!isFlag) {
                            if (isSupportedZoomInOutGesture()) {
                                switch (mMeasureType) {
                                    case SP_ACLR:
                                    case SP_SE:
                                    case SP_SEM:
                                        break;
                                    default:
                                        ZoomInAction();
                                        break;
                                }
                                isResult = false;
                            }
                        }
                    }
                    break;
                case ZOOM_OUT:
                    checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                    if (checkFlagFunc != null) {
                        Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                        if (!isFlag) {
                            if (isSupportedZoomInOutGesture()) {
                                switch (mMeasureType) {
                                    case SP_ACLR:
                                    case SP_SE:
                                    case SP_SEM:
                                        break;
                                    default:
                                        ZoomOutAction();
                                        break;
                                }
                                isResult = false;
                            }
                        }
                    }
                    break;
                // Horizontal swipes act only when the renderer's grid Y line count is 10 and,
                // except for SP_SE, move the centre frequency. The returned value stays true.
                case SWIPE_LEFT:
                    if( currentSurfaceView.getRenderer().getGridYLineCount() == 10 ) {
                        checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                        if (checkFlagFunc != null) {
                            Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                            if (!isFlag) {
                                if (isSupportedZoomInOutGesture()) {
                                    switch (mMeasureType) {
                                        case SP_SE:
                                            break;
                                        default:
                                            SwipeLeftAction();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
                case SWIPE_RIGHT:
                    if (currentSurfaceView.getRenderer().getGridYLineCount() == 10) {
                        checkFlagFunc = (Func1<Integer, Boolean>) dataStore.GetData("APP:MODE:CHECK_FUNC");
                        if (checkFlagFunc != null) {
                            Boolean isFlag = checkFlagFunc.call(IAppController.E_AppStateFlagIdx.AUTO_DATA_VIEWER_MODE.toIndex());
                            if (!isFlag) {
                                if (isSupportedZoomInOutGesture()) {
                                    switch (mMeasureType) {
                                        case SP_SE:
                                            break;
                                        default:
                                            SwipeRightAction();
                                            break;
                                    }
                                }
                            }
                        }
                    }
                    break;
            }
        }
        return isResult;
    }

    /**
     * Zooms to a dragged rectangle whose left and right are frequencies and whose top and bottom
     * are levels. For example, 990 to 1010 MHz and -20.4 to -80.2 give a 20 MHz span, a 1000 MHz
     * centre, a floored reference of -21 and a scale of (-21 - -81) / 10 = 6. The span is at least
     * 10 Hz and the scale at least 0.1.
     */
    public void TouchSelectionAdjusting(RectF dispVRecf){
        long mFreqStart = NumbersUtil.convertType(long.class,dispVRecf.left).longValue();
        long mFreqEnd = NumbersUtil.convertType(long.class,dispVRecf.right).longValue();
        long mSPAN = NumbersUtil.convertType(long.class,Long.valueOf(mFreqEnd - mFreqStart)).longValue();
        long mCenterFreq = mFreqEnd - (mSPAN /2);
        float mRefLv = (float)Math.floor(dispVRecf.top) ;
        float mLowerRefLv = (float)Math.floor(dispVRecf.bottom) ;

        float mScale = (mRefLv - mLowerRefLv)/10.0f;

        if(mSPAN<10) mSPAN = 10;
        if(mScale<0.1f) mScale = 0.1f;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.CF,mCenterFreq);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SPAN,mSPAN);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.REF_LV,mRefLv);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SCALE,mScale);
    }

    /**
     * Resets to a 20 MHz span at the cached centre, with reference 0 and scale (0 - -100) / 10 =
     * 10.
     */
    public void TouchSelectionAdjustingClear(){
        long mSPAN = NumbersUtil.convertType(long.class,Long.valueOf(20000000)).longValue();
        long mCenterFreq = mCenterFrequency;
        float mRefLv = (float)Math.floor(0);
        float mLowerRefLv = -100;

        float mScale = (mRefLv - mLowerRefLv)/10.0f;

        if(mSPAN<10) mSPAN = 10;
        if(mScale<0.1f) mScale = 0.1f;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.CF,mCenterFreq);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SPAN,mSPAN);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.REF_LV,mRefLv);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.SCALE,mScale);
    }

    /**
     * Switches to the marker menu if another menu is active, then moves the selected marker to the
     * touch point. Errors are printed.
     */
    protected void MoveMarkerByTouchEvent(float x, float y){
        try {
            if(dataStore.GetData("MENU_TYPE",MenuType.MARKER) != MenuType.MARKER){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:MENU_TYPE", MenuType.MARKER);
            }
            // Markers in continuous peak mode are not moved by touch.
            if(!mGraphContainer.getSurfaceView().getRenderer().getMarkManager().getSelectedMarker().IsPeakContinue()){
                mGraphContainer.getSurfaceView().getRenderer().updateSelectMarkerByLocation(x,y);
                mGraphContainer.getSurfaceView().updateView();
            }
        }catch (Exception e){
            e.printStackTrace();
        }
    }


    /**
     * Touches on the first or last vertical grid cell, or on the first horizontal one, go to their
     * hooks and return false; any other touch returns true.
     */
    @Override
    public boolean setMotionEvent(MotionEvent motionEvent) {
        float x = motionEvent.getX();
        float y = motionEvent.getY();

        if (mGraphContainer.getSurfaceView().getRenderer().isFirstVerticalGridCellWithPxPoint(new PointF(x, y))) {
            FirstGridLineAction(null, motionEvent);
            return false;
        } else if (mGraphContainer.getSurfaceView().getRenderer().isLastVerticalGridCellWithPxPoint(new PointF(x, y))) {
            LastGridLineAction(null, motionEvent);
            return false;
        } else if (mGraphContainer.getSurfaceView().getRenderer().isFirstHorizentalGridCellWithPxPoint(new PointF(x, y))) {
            FirstHorizentalGridLineAction(null, motionEvent);
            return false;
        }
        return true;
    }

    /**
     * Reads the number between the first '[' and the first ']', so 'MARKER_FREQ[3]' gives 3. With
     * several bracket pairs this takes the first, unlike CommandIdxParser, which takes the last.
     * The string needs a bracket pair.
     */
    public static int getIndexInFullCommand(String str) {
        int f_idx = str.indexOf("[");
        int e_idx = str.indexOf("]");

        String res = str.substring(f_idx + 1, e_idx);

        return NumbersUtil.convertType(int.class, res);
    }

    /**
     * Moves the selected, shown marker to its current peak, then calls afterAction with the store
     * and the marker. It logs and stops when no series is visible or no marker is shown. Peak data
     * of the marker's trace is enabled and reloaded; a non-continuous marker is moved once and its
     * trace's peaks are disabled again.
     */
    public void MoveMarkerPeakPointWitAfterAction(Action2<IDataStore, MarkerEx> afterAction){
        if (mGraphContainer.getVisibleDataSeriesCount() < 1) {
            System.err.println("[MARKER] MOVE PEAK CANCEL : getVisibleDataSeriesCount() < 1");
            return;
        }
        if (!mGraphContainer.getMarkManager().isAnyoneShowMarker()) {
            System.err.println("[MARKER] MOVE PEAK CANCEL : isAnyoneShowMarker() == false");
            return;
        }

        mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                .filter(markerEx -> {
                    System.err.println("[MARKER] MOVE PEAK : markerEx != null" + (markerEx != null));
                    return markerEx != null;
                })
                .filter(markerEx -> {
                    System.err.println("[MARKER] MOVE PEAK : markerEx.IsShow()" + markerEx.isShowMarker());
                    return markerEx.isShowMarker();
                })
                .subscribe(markerEx -> {
                    System.err.println("[MARKER] MOVE PEAK :C1 > " + markerEx.toString());
                    mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                    mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                    if (!markerEx.IsPeakContinue()) {
                        mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
                    }
                    if (afterAction != null)
                        afterAction.call(dataStore, markerEx);
                    mGraphContainer.update();
                    System.err.println("[MARKER] MOVE PEAK :C2 > " + markerEx.toString());
                }, e -> {
                    e.printStackTrace();
                    System.err.println("[MARKER] MoveMarkerPeakPointWitAfterAction error: " + e);
                });
    }

    /**
     * Puts the selected marker on peak index 0 of its own trace. A hidden marker is first switched
     * on at mode 0 and selected. The marker is then rebound to its trace, its peak index reset to
     * 0, and it is moved there.
     */
    public void MoveMarkerPeakPointWithTraceId(){
        if (mGraphContainer.getVisibleDataSeriesCount() < 1)
            return;
        // The debug flag is false only while a hidden marker is switched on, then set back to
        // true.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("DEBUG:MARKER:TRACE_INIT_ENABLED", false);
        if (!mGraphContainer.getMarkManager().getSelectedMarker().isShowMarker()) {
            System.err.println("[MARER] MOVE MARKER PEAK POINT > NOT SHOW MARKER > SEL MARKER ID=" + mGraphContainer.getMarkManager().getSelMarkerID());
            mGraphContainer.getMarkManager().UpdateMarkerMode(mGraphContainer.getMarkManager().getSelMarkerID(), 0);
            mGraphContainer.getMarkManager().selectMarker(mGraphContainer.getMarkManager().getSelMarkerID());
        }
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("DEBUG:MARKER:TRACE_INIT_ENABLED", true);

        // The trace is read before the rebind, so the marker stays on the trace it already had.
        int markerCreateTraceIdx = mGraphContainer.getMarkManager().getSelectedMarker().getTraceId();

        mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                .filter(markerEx -> markerEx != null)
                .filter(markerEx -> markerEx.isShowMarker())
                .concatMap(markerEx -> {
                    return mGraphContainer.getMarkManager()
                            .UpdateMarkerTrace(markerEx, markerCreateTraceIdx, integer -> true );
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
                        // Peak index 0 is set on both the manager and the marker before the move.
                        mGraphContainer.getMarkManager().SetPeakMarkerIdx(markerEx, 0, null);
                        markerEx.setPeakIndex(0, null);

                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                        mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                        mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                        if (!markerEx.IsPeakContinue()) {
                            mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
                        }
                        mGraphContainer.update();
                    }
                });
    }

    /**
     * Stores the continuous flag on the manager first, even when nothing is visible. When on, the
     * selected marker (if shown and not fixed) is set on the renderer as continuous and moved to
     * its peak. When off, every marker's continuous and peak flags are cleared and peak display is
     * disabled for its trace.
     */
    public void setMarkerPeakContinueMode(boolean isContinue) {
        mGraphContainer.getMarkManager().setPeakContinus(isContinue);
        if (mGraphContainer.getVisibleDataSeriesCount() < 1) return;
        if (!mGraphContainer.getMarkManager().isAnyoneShowMarker()) return;
        if (isContinue) {
            mGraphContainer.getMarkManager().getSelectedMarkerObsl()
                    .filter(markerEx -> markerEx != null)
                    .filter(markerEx -> markerEx.isShowMarker() && !markerEx.isFixedMarker())
                    .subscribe(markerEx -> {
                        mGraphContainer.getSurfaceView().getRenderer().setMarker(markerEx.getID(), markerEx.getTraceId(), true, false);
                        mGraphContainer.setPeakEnable(markerEx.getTraceId(), true);
                        mGraphContainer.reloadPeakMap(markerEx.getTraceId());
                        markerEx.setPeakIndex(markerEx.getPeakIndex(), null);
                        mGraphContainer.getSurfaceView().getRenderer().MovePeakToMarker(markerEx.getPeakIndex());
                    }, e->{
                        e.printStackTrace();
                        System.err.println("[MARKER] Continue MOVE PEAK error: " + e);
                    });
        } else {
            mGraphContainer.getMarkManager().getMarkerListObsl()
                    .filter(markerEx -> markerEx != null)
                    .subscribe(markerEx -> {
                                markerEx.setIsPeakContinue(false, null);
                                markerEx.setIsPeakMarker(false, null);
                                mGraphContainer.setPeakEnable(markerEx.getTraceId(), false);
                            },
                            e->{
                                e.printStackTrace();
                                System.err.println("[MARKER] MOVE PEAK error: " + e);
                            });
        }
    }

    /**
     * After the peak move, applies the selected marker's already-changed peak index through
     * SetPeakMarkerIdx. The validator rejects indexes below 0 or at or beyond the trace's point
     * count, and an accepted index redraws the marker on the renderer.
     */
    public void setMarkerPeakNextOrPrev(boolean isNext) {
        System.err.println("[MARKER] [MARKER] MOVE PEAK :setMarkerPeakNextOrPrev : " + isNext);
        MoveMarkerPeakPointWitAfterAction((dataStore, markerEx) -> {
            mGraphContainer.getMarkManager()
                        .SetPeakMarkerIdx(markerEx, markerEx.getPeakIndex(), setPeakIdx -> {
                            // The validator looks up the marker's trace on the renderer and checks
                            // the index against its x values.
                            DataSeries series = mGraphContainer.getSurfaceView().getRenderer().findIDDatas(markerEx.getTraceId());
                            return setPeakIdx >= 0 && setPeakIdx < series.getXYData().mxValues.length;
                        })
                        .subscribe(markerEx1 -> {
                                    System.err.println("[MARKER] MOVE PEAK :C4 > " + markerEx.toString());
                                    mGraphContainer.getSurfaceView().getRenderer().setMarker(markerEx.getID(), markerEx.getTraceId(), markerEx.IsPeakContinue(), markerEx.isDeltaMarker());
                                },
                            e->{
                                e.printStackTrace();
                                System.err.println("[MARKER] setMarkerPeakNextOrPrev error: " + e);
                            });
        });
    }

    /**
     * Gate counterpart of updateViewWithReferenceData for series 5. Null hides the series, reloads
     * and clears isRefShow; a map with no count for index 5 leaves the graph unchanged.
     * Null-pointer exceptions, such as a missing gate graph, are printed.
     */
    private void updateViewWithReferenceGateData(Object refDataMap) {

        try {
            if (refDataMap == null){
                System.err.println("REFERENCE TRACE DATA IS NULL");

                mGateSpectrumGraph.setSeriesDataShowState(5, false);
                mGateSpectrumGraph.setPeakEnable(5, false);
                reload();
                isRefShow = false;

                return;
            }

            Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

            String DataCountKey = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]", 5);

            if(!dataMap.containsKey(DataCountKey))
                return ;

            double minX = mCenterFrequency - (mSpan / 2);
            double maxX = mCenterFrequency + (mSpan / 2);

            int DataCount = NumbersUtil.convertType(int.class, dataMap.get(DataCountKey));
            SetGateSpectrumXLabels();
            if (DataCount > 0)
            {
                String key = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]", 5);
                float[] tmpTraceData = (float[]) dataMap.get(key);

                mGateSpectrumGraph.setSeriesDataShowState(5, true);
                mGateSpectrumGraph.getSurfaceView().setValuesColor(5, mGraphColors[5]);
                // the gate view range is stored in ms and drawn in µs
                float viewStartTime = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:START:MS"))*1000f;
                float viewStopTime = NumbersUtil.convertType(float.class, dataStore.GetData(TechType.GetTechString(mTechType) + ":GATE:VIEW:STOP:MS"))*1000f;
                minX = viewStartTime;
                maxX = viewStopTime;
                mGateSpectrumGraph.getSurfaceView().setValues(5, 0, minX, maxX, null, tmpTraceData);
            }
            else {
                mGateSpectrumGraph.setSeriesDataShowState(5, false);
            }
            mGateSpectrumGraph.updateXAxis(minX, maxX);
            mGateSpectrumGraph.update();

        } catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Redraws the stored last measurement and last gate measurement on the UI thread. It runs from
     * the onResume timer and after a trace selection.
     */
    private void setLastMeasData(){
        final Activity activity = getActivity();
        if(activity == null)
            return;
        Map<String, Object> lastMeasData = (Map<String, Object>) dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.newHashMap());
        Map<String, Object> lastGateMeasData = (Map<String, Object>) dataStore.GetData("SYS:LAST_GATE_MEAS_DATA", Maps.newHashMap());
        // Both the main view and the gate graph updates are posted to the UI thread. Empty stored
        // maps are skipped.
        activity.runOnUiThread(() -> {
            if(!lastMeasData.isEmpty()){
                updateView(lastMeasData);
            }
            if(!lastGateMeasData.isEmpty()){
                updateGateSpectrumGraph(lastGateMeasData);
            }
        });
    }

    /**
     * Dragging the marker line: a down on the line gives it focus, and moves with focus drag the
     * marker when the renderer allows. An up with focus reloads the menu, switches it to MARKER
     * and opens the controller. The focus is cleared on every up.
     */
    private boolean spectrumGestureAction_MarkerLine(MotionEvent motionEvent) {
        boolean isResult = true;

        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if (mGraphContainer.getSurfaceView().getRenderer().isMarkerLineTouch(new PointF(motionEvent.getX(), motionEvent.getY()))) {
                    mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(true);
                }
                // a touch-down also runs the move handling
            case MotionEvent.ACTION_MOVE:
                if (mGraphContainer.getSurfaceView().getRenderer().getMarkerLineFocus()) {
                    if (mGraphContainer.getSurfaceView().getRenderer().checkMarkerLineMoveActive(motionEvent.getX())) {
                        FirstHorizentalGridLineAction(null, motionEvent);
                    }
                    isResult = false;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (mGraphContainer.getSurfaceView().getRenderer().getMarkerLineFocus()) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    isResult = false;

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
                    int selMarkerIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT));
                    showMarkerController(selMarkerIdx);
                }
                mGraphContainer.getSurfaceView().getRenderer().setMarkerLineFocus(false);
                mGraphContainer.update();
                break;
            default:
                break;
        }

        return isResult;
    }

    /**
     * Limit lines can be dragged only where they are shown: swept analyzer with limit view 1,
     * SP_SE always, channel power and VSWR with the alarm line on, and SP_IH with the detection
     * alarm on. A drag writes the level to the measurement's key when it is inside that key's
     * MIN..MAX, and an up opens the matching limit menu.
     */
    private boolean spectrumGestureAction_LimitLine(MotionEvent motionEvent) {
        boolean isResult = true;
        boolean isSpectrumLimitLineShow = false;
        if (mMeasureType == MeasurementType.SP_SWEPT_ANALYZER &&
                NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:LIMIT_VIEW_STATE")) == 1) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.SP_SE) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.SP_CHENNEL_POWER &&
                NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":CP:LIMIT:ALARM_LINE_STATE")) == 1) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.VSWR &&
                NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":VSWR:LIMIT:ALARM_LINE_STATE")) == 1) {
            isSpectrumLimitLineShow = true;
        } else if (mMeasureType == MeasurementType.SP_IH &&
                NumbersUtil.convertType(int.class, dataStore.GetData("SP:IH:DETECTION_ALARM")) == 1) {
            isSpectrumLimitLineShow = true;
        }

        if (isSpectrumLimitLineShow) {
            switch (motionEvent.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    if (mGraphContainer.getSurfaceView().getRenderer().isSpectrumLimitLineTouch(new PointF(motionEvent.getX(), motionEvent.getY()))) {
                        mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLineFocus(true);
                    }
                    // a touch-down also runs the move handling
                case MotionEvent.ACTION_MOVE:
                    if (mGraphContainer.getSurfaceView().getRenderer().getSpectrumLimitLineFocus()) {
                        if (mGraphContainer.getSurfaceView().getRenderer().checkSpectrumLimitLineMoveActive(motionEvent.getY())) {
                            // The level is floored to two decimals, so -42.3478 becomes -42.35.
                            final double limitLv = Math.floor(mGraphContainer.getSurfaceView().getRenderer().getRealYByPxLocationEx(motionEvent.getY()) * 100) / 100d;
                            if (mMeasureType == MeasurementType.SP_SWEPT_ANALYZER) {
                                String key = "SP:SA:LIMIT_LV";
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.SP_SE) {
                                int activeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
                                String key = String.format("%s:SE:RANGE:LIMIT[%d]", StoreKey.TECH, activeIdx);
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.SP_CHENNEL_POWER) {
                                String key = String.format("%s:CP:LIMIT:ALARM_LINE_LV", StoreKey.TECH);
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.VSWR) {
                                int vswrMeasType = NumbersUtil.convertType(int.class, dataStore.GetData("XCAN:VSWR:VIEW_TYPE"));
                                String key;
                                if (vswrMeasType == 1) {
                                    key = String.format("%s:VSWR:LIMIT:VALUE", StoreKey.TECH);
                                } else {
                                    key = String.format("%s:VSWR:LIMIT:RETURN_LOSS", StoreKey.TECH);
                                }
                                if (isGraphRangeCheck(key, limitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, limitLv);
                                }
                            } else if (mMeasureType == MeasurementType.SP_IH) {
                                int spIhDetectionType = NumbersUtil.convertType(int.class,dataStore.GetData("SP:IH:DETECTION_TYPE"));
                                String key;
                                double tempLimitLv = limitLv;
                                // A relative SP_IH limit subtracts the RBW's noise level and the
                                // attenuation: a line at -60 with noise -100 and attenuation 10
                                // stores 30.
                                if (spIhDetectionType == 0) {
                                    key = "SP:IH:LIMIT_ABSOLUTE_VALUE";
                                } else {
                                    key = "SP:IH:LIMIT_RELATIVE_VALUE";
                                    long rbw = NumbersUtil.convertType(long.class,dataStore.GetData("SP:IH:RBW"));
                                    boolean isPreAmpOn = (NumbersUtil.convertType(int.class, dataStore.GetData("SP:LNA")) == 1);
                                    int atten = NumbersUtil.convertType(int.class,dataStore.GetData("SP:ATTEN"));

                                    // relative limit is measured against the noise level of the current RBW
                                    float refNoiseLv = ParameterDefineSettingCSA.SP_IH.getNoiseLevelByRBW(rbw, isPreAmpOn);
                                    tempLimitLv = tempLimitLv - refNoiseLv - atten;
                                }
                                if (isGraphRangeCheck(key, tempLimitLv)) {
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, tempLimitLv);
                                }
                            }
                            isResult = false;
                        }
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    if (mGraphContainer.getSurfaceView().getRenderer().getSpectrumLimitLineFocus()) {
                        if (mMeasureType == MeasurementType.SP_SWEPT_ANALYZER) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "COMMON_LIMIT");
                        } else if (mMeasureType == MeasurementType.SP_SE) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "COMMON_LIMIT");
                            // For SP_SE, the range limit item is clicked 300 ms after the menu
                            // change.
                            new Handler().postDelayed(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.SE_RANGE_LIMIT.toTitle()),300);
                        } else if (mMeasureType == MeasurementType.SP_CHENNEL_POWER) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "COMMON_LIMIT");
                        } else if (mMeasureType == MeasurementType.VSWR) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "VSWR_LIMIT");
                        } else if (mMeasureType == MeasurementType.SP_IH) {
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_IH_DETECTION_LIMIT");
                        }

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                        isResult = false;
                    }
                    mGraphContainer.getSurfaceView().getRenderer().setSpectrumLimitLineFocus(false);
                    mGraphContainer.update();
                    break;
                default:
                    break;
            }
        }
        return isResult;
    }

    /**
     * Inclusive range test against KEY:MIN and KEY:MAX, which default to -200 and 300 when not
     * stored.
     */
    private boolean isGraphRangeCheck(String KeyString, double value) {

        double realMin = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MIN", KeyString), -200));
        double realMax = NumbersUtil.convertType(double.class, dataStore.GetData(String.format("%s:MAX", KeyString), 300));

        return (realMin <= value && value <= realMax);
    }

    /**
     * Records which x label the down landed on. Most measurements use all three labels; ACLR and
     * SEM use only the centre one.
     */
    private void xLabelTouchDownCheck(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (mMeasureType) {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_IH:
            case VSWR:
            case DTF: {
                if(mGraphContainer.getSurfaceView().getRenderer().isLeftXLabelTouch(new PointF(x, y)))
                    isLeftXLabelTouchDown = true;
                else if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)))
                    isCenterXLabelTouchDown = true;
                else if(mGraphContainer.getSurfaceView().getRenderer().isRightXLabelTouch(new PointF(x, y)))
                    isRightXLabelTouchDown = true;
                break;
            }

            case SP_ACLR:
            case SP_SEM: {
                if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)))
                    isCenterXLabelTouchDown = true;
                break;
            }

            default:
                break;
        }
    }

    /**
     * Opens a menu only when the up is on the same label as the down. Frequency-axis measurements
     * get the start, centre or stop frequency item, any DTF label opens the DTF distance item, and
     * ACLR and SEM get centre frequency. Item clicks follow 300 ms after the menu change.
     */
    private void xLabelTouchAction(MotionEvent event) {
        final float x = event.getX();
        final float y = event.getY();

        switch (mMeasureType) {
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_IH:
            case VSWR: {
                if(mGraphContainer.getSurfaceView().getRenderer().isLeftXLabelTouch(new PointF(x, y)) && isLeftXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.START_FREQ.toTitle()), 300);

                } else if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)) && isCenterXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.CENTER_FREQ.toTitle()), 300);

                } else if(mGraphContainer.getSurfaceView().getRenderer().isRightXLabelTouch(new PointF(x, y)) && isRightXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.STOP_FREQ.toTitle()), 300);

                }
                break;
            }

            case DTF: {
                boolean isLeftXLabelTouch = false;
                boolean isCenterXLabelTouch = false;
                boolean isRightXLabelTouch = false;

                if(mGraphContainer.getSurfaceView().getRenderer().isLeftXLabelTouch(new PointF(x, y)) && isLeftXLabelTouchDown)
                    isLeftXLabelTouch = true;
                if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)) && isCenterXLabelTouchDown)
                    isCenterXLabelTouch = true;
                if(mGraphContainer.getSurfaceView().getRenderer().isRightXLabelTouch(new PointF(x, y)) && isRightXLabelTouchDown)
                    isRightXLabelTouch = true;

                if(isLeftXLabelTouch || isCenterXLabelTouch || isRightXLabelTouch ) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "XCAN_MEASURE_SETTING");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.DTF_DISTANCE.toTitle()), 300);
                }
                break;
            }

            case SP_ACLR:
            case SP_SEM:
                if(mGraphContainer.getSurfaceView().getRenderer().isCenterXLabelTouch(new PointF(x, y)) && isCenterXLabelTouchDown) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "FREQUENCY");
                    new Handler().postDelayed(() ->
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.CENTER_FREQ.toTitle()), 300);
                }
                break;

            default: break;
        }
    }

    /**
     * Dragging an SE exclude band: moves with a focused band set its centre frequency, clamped to
     * the selected range. An up selects the band for setup and clears the focus.
     */
    private boolean spectrumGestureAction_SEExcludeBand(MotionEvent event) {
        boolean isResult = true;

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).setTouchExcludeBandIdx(new PointF(event.getX(), event.getY()));
                mGraphContainer.update();
                // falls through: a touch down is handled like a move as well

            case MotionEvent.ACTION_MOVE:
                int focusExcludeBandIdx = ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).getFocusExcludeBandIdx();

                // Without a focused band the move is not consumed, so the next handler in the
                // chain runs.
                if (focusExcludeBandIdx != -1) {
                    if (((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).checkExcludeBandMoveActive(event.getX())) {
                        long curFreq = NumbersUtil.convertType(long.class, Double.valueOf(mGraphContainer.getSurfaceView().getRenderer().getRealXByPxLocation(event.getX())));

                        String techString = TechType.GetTechString(mTechType);
                        int rangeSelectIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", techString)));

                        long curRangeStartFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techString, rangeSelectIdx)));
                        long curRangeStopFreq = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techString, rangeSelectIdx)));
                        long excludeBandBW = NumbersUtil.convertType(long.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techString, rangeSelectIdx, focusExcludeBandIdx)));

                        // keep the exclude band inside the selected range
                        if (curFreq < (curRangeStartFreq + (excludeBandBW / 2))) {
                            curFreq = (curRangeStartFreq + (excludeBandBW / 2));
                        } else if (((curRangeStopFreq - (excludeBandBW / 2)) < curFreq)) {
                            curFreq = (curRangeStopFreq - (excludeBandBW / 2));
                        } else if (curFreq < ((curRangeStopFreq - curRangeStartFreq) / 100) + curRangeStartFreq) {
                            // Example: a range of 100 to 200 MHz with a 1 MHz band gives limits of
                            // 100.5 and 199.5 MHz. The one-percent margins of 101 and 199 MHz pull
                            // a centre at 100.8 MHz back to 100.5 MHz.
                            curFreq = (curRangeStartFreq + (excludeBandBW / 2));
                        } else if ((curRangeStopFreq - ((curRangeStopFreq - curRangeStartFreq) / 100)) < curFreq) {
                            curFreq = (curRangeStopFreq - (excludeBandBW / 2));
                        }

                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techString, rangeSelectIdx, focusExcludeBandIdx), curFreq);
                    }

                    isResult = false;
                }
                break;

            // On release, a focused band is selected for the range and its setup menu opened; the
            // focus is cleared through the renderer.
            case MotionEvent.ACTION_UP:
                focusExcludeBandIdx = ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).getFocusExcludeBandIdx();

                if (focusExcludeBandIdx != -1 ) {
                    int rangeSelectIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", StoreKey.TECH)));
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", StoreKey.TECH, rangeSelectIdx), focusExcludeBandIdx);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SE_EXCLUDE_BAND_SETUP");
                    ((SpectrumGLRenderer)(mGraphContainer.getSurfaceView().getRenderer())).clearFocusExcludeBandIdx();

                    isResult = false;
                }

                mGraphContainer.update();
                break;
        }

        return isResult;
    }

    /**
     * Tapping a trace indicator shows the main menu. Trace 5 opens the TRACE menu only. Other
     * traces open SEM's trace menu or TRACE, dispatch the stored tech under
     * UI:ACTION:SET:PRE:MENU:TYPE, and select the trace. A toast follows in every case.
     */
    protected View.OnClickListener getTraceIndicatorOnClickEvent(int selectTrace) {
        return view -> {
            mainMenuShow();

            if (selectTrace == 5) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);

            } else {
                MeasurementType measurementType = (MeasurementType)dataStore.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);
                TechType tt = (TechType)dataStore.GetData("TECH_TYPE", TechType.SA_SETUP);

                if (MeasurementType.SP_SEM == measurementType)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SEM_TRACE");
                else
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");

                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:SET:PRE:MENU:TYPE", tt);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);

                // IH_SPECTRUM stores its trace selection under IH:SD:TRACE_SEL_IDX instead of the
                // shared key.
                if (measurementType == MeasurementType.IH_SPECTRUM)
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:IH:SD:TRACE_SEL_IDX", selectTrace);
                else
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.TRACE_SEL_IDX, selectTrace);
            }

            if(selectTrace == 0) {  // 0번째 PeakTrace를 선택하였을 경우는 오프 할 수 없기 때문에 Toast 메세지를 노출 한다.
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "T1 can't be turned off");
            } else {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",
                        getActivity().getResources().getString(com.alvivo.lib.R.string.toast_indicator_long_click_guide));
            }
        };
    }

    /**
     * Long press on trace 5 turns a shown reference off, and otherwise reports that it is not
     * supported. On traces 1 and up of extended measurements the type alternates between 2 and 0
     * and the trace is selected; in other cases the trace is only selected. Both paths open the
     * trace menu and request a vibration.
     */
    protected View.OnLongClickListener getTraceIndicatorOnLongClickEvent(int selectTrace) {
        return view -> {
            mainMenuShow();

            if(selectTrace == 5) {
                int isRefShow = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:TRACE:REF:SHOW", StoreKey.TECH_MEAS)));

                if (isRefShow == 1) {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s:TRACE:REF:SHOW", StoreKey.TECH_MEAS), 0);
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", "Features not supported");
                }

            } else {
                MeasurementType measType = (MeasurementType)dataStore.GetData("MEAS_TYPE", MeasurementType.SP_SWEPT_ANALYZER);

                boolean isExtendTraceMeas = isExtendTraceMeas(measType) || measType == MeasurementType.IH_SPECTRUM;

                // Trace 0 cannot be toggled; a long press on it only selects it.
                if(isExtendTraceMeas && selectTrace != 0) {
                    int traceType = 0;

                    // toggle the trace between off and on
                    if (TraceType[selectTrace] == 2)
                        traceType = 0;
                    else
                        traceType = 2;

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.TRACE_TYPE, selectTrace), traceType);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.TRACE_SEL_IDX, selectTrace);

                    if (measType == MeasurementType.SP_SEM)
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SEM_TRACE");
                    else
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    return true;
                } else {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + StoreKey.TRACE_SEL_IDX, selectTrace);

                    if (measType == MeasurementType.SP_SEM)
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "SP_SEM_TRACE");
                    else
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "TRACE");

                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
                    return true;
                }

            }
            return true;

        };
    }

    /**
     * Sets the series count used by loadView and rebuilds the trace arrays: trace 0 gets type 0,
     * the others type 2, and all modes and detectors are 0.
     */
    protected void setSpectrumTraceCount(int Count) {
        mSpectrumCount = Count;
        TraceType = new int[Count];
        for (int index = 0; index < TraceType.length; index++) {
            if(index == 0) TraceType[index] = 0;
            else TraceType[index] = 2;
        }

        TraceMode = new int[Count];
        DetectorType = new int[Count];
    }

    /**
     * Measurements that support several traces; all others get one trace.
     */
    protected boolean isExtendTraceMeas(MeasurementType type) {

        switch (type) {
            case SP_ACLR:
            case SP_SEM:
            case SP_SE:
            case SP_SWEPT_ANALYZER:
            case SP_CHENNEL_POWER:
            case SP_OBW:
            case SP_IH:
                return true;
        }
        return false;
    }

    protected int getSpectrumTraceCountByMeas(MeasurementType type) {
        if(isExtendTraceMeas(type))
            return ParameterDefineSettingCSA.SpectrumTraceCount;
        return 1;
    }

    /**
     * Focuses the series on both graphs and replays the last data, so gate dimming follows the new
     * selection.
     */
    protected void updateSelectTraceIdx(int traceIndex) {
        if(mGraphContainer != null) {
            mGraphContainer.setFocusDataSeriesIdx(traceIndex);
        }

        if(mGateSpectrumGraph != null) {
            mGateSpectrumGraph.setFocusDataSeriesIdx(traceIndex);
        }

        setLastMeasData();
    }

    /**
     * traceType is used as the trace index for both the TRACE_TYPE key and the count key. With
     * snapshots enabled, type 0 checks the given map, type 1 the stored snapshot, and other types
     * give false; otherwise only the map is checked. A positive count means data exists.
     */
    protected boolean isTraceTypeHasData(int traceType, Map<String, Object> dataMap) {
        int type = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:TRACE_TYPE[%d]", StoreKey.TECH_MEAS, traceType)));
        boolean isDataExist = false;

        if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
            switch (type) {
                case 0:
                    if (dataMap != null) {
                        int pointCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:TRACE_DATA_COUNT[%d]", StoreKey.TECH_MEAS, traceType)));
                        isDataExist = pointCount > 0;
                    }
                    break;

                // Type 1 requires a snapshot for this index in tempTraceDataMap.
                case 1: {
                    int pointCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(traceType).get(String.format("%s:TRACE_DATA_COUNT[%d]", StoreKey.TECH_MEAS, traceType)));
                    isDataExist = pointCount > 0;
                    break;
                }
                default:
                    break;
            }
        } else {
            if (dataMap != null) {
                int pointCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:TRACE_DATA_COUNT[%d]", StoreKey.TECH_MEAS, traceType)));
                isDataExist = pointCount > 0;
            }
        }

        return isDataExist;
    }

    /**
     * XCAN screens turn trace info off; other screens show the text from getPathABString on trace
     * 5.
     */
    protected void setRefTraceInfoView(boolean isShow, int path) {
        if (mGraphContainer != null) {
            if(mTechType == TechType.XCAN_SETUP) {
                mGraphContainer.setTraceInfoUsed(false);
            } else {
                mGraphContainer.setTraceInfoUsed(true);
                mGraphContainer.setTraceInfoView(5, isShow, ParameterDefineSettingCSA.getPathABString(path), "");
            }
        }
    }

    //트레이스 동작 모드
    protected void setTraceInfoView(int traceIdx) {
        if (mGraphContainer != null) {
            if (mTechType == TechType.XCAN_SETUP) {
                mGraphContainer.setTraceInfoUsed(false);
            } else {
                mGraphContainer.setTraceInfoUsed(true);
                // SEM shows the channel and offset detectors as 'ch/offset', read from their own
                // keys; other measurements use DetectorType. A trace of type 2 is passed as not
                // shown.
                if (mMeasureType == MeasurementType.SP_SEM) {

                    int chDetectorType =  NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", StoreKey.TECH, traceIdx)));
                    int offsetDetectorType =  NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", StoreKey.TECH, traceIdx)));

                    String detectorTypeStr = ParameterDefineSettingCSA.getTraceDetectorString(chDetectorType)+"/"+ParameterDefineSettingCSA.getTraceDetectorString(offsetDetectorType);

                    mGraphContainer.setTraceInfoView(
                            traceIdx,
                            TraceType[traceIdx] != 2,
                            ParameterDefineSettingCSA.getTraceModeShortString(TraceMode[traceIdx]),
                            detectorTypeStr);

                }
                else{
                    mGraphContainer.setTraceInfoView(
                            traceIdx,
                            TraceType[traceIdx] != 2,
                            ParameterDefineSettingCSA.getTraceModeShortString(TraceMode[traceIdx]),
                            ParameterDefineSettingCSA.getTraceDetectorString(DetectorType[traceIdx]));
                }
            }
        }
    }

    /**
     * Snapshots trace traceIdx when snapshots are enabled. For channel power, swept analyzer, SE,
     * SEM, ACLR and OBW it copies the trace array and that measurement's result keys from
     * SYS:LAST_MEAS_DATA, plus gate data when present, into tempTraceDataMap. Arrays are copied,
     * so later measurements leave them unchanged; other values are stored by reference. Any
     * failure, such as a missing trace array, is printed and no snapshot is stored.
     */
    private void setViewTraceData(int traceIdx) {
        if (!FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED)
            return;

        float[] traceData;

        switch(mMeasureType){
            case SP_CHENNEL_POWER:
            case SP_SWEPT_ANALYZER:
            case SP_SE:
            case SP_SEM:
            case SP_ACLR:
            case SP_OBW:
                // Missing last data defaults to empty maps.
                Map<String, Object> lastMeasData = (Map<String, Object>)dataStore.GetData("SYS:LAST_MEAS_DATA", Maps.<String, Object> newHashMap());
                Map<String, Object> lastGateMeasData = (Map<String, Object>)dataStore.GetData("SYS:LAST_GATE_MEAS_DATA", Maps.<String, Object> newHashMap());
                Map<String, Object> tempMap = Maps.newHashMap();

                try{
                    String traceDataCntKey = String.format(StoreKey.TECH_MEAS + ":TRACE_DATA_COUNT[%d]",traceIdx);
                    String traceDataKey = String.format(StoreKey.TECH_MEAS + ":TRACE_DATA[%d]",traceIdx);
                    String measResultKey = String.format(StoreKey.TECH_MEAS + ":MEAS_RESULT[%d]",traceIdx);

                    traceData = (float[]) lastMeasData.get(traceDataKey);
                    float[] fData = copyFloatArray(traceData);
                    tempMap.put(traceDataCntKey, lastMeasData.get(traceDataCntKey));
                    tempMap.put(traceDataKey, fData);
                    tempMap.put(measResultKey, lastMeasData.get(measResultKey));

                    switch(mMeasureType){
                        case SP_CHENNEL_POWER: {
                            String chPwrKey = String.format(StoreKey.TECH_MEAS + ":CP_POWER[%d]", traceIdx);
                            String spdKey = String.format(StoreKey.TECH_MEAS + ":PWR_SP_DENSITY[%d]", traceIdx);

                            tempMap.put(chPwrKey, lastMeasData.get(chPwrKey));
                            tempMap.put(spdKey, lastMeasData.get(spdKey));
                        }
                        break;
                        case SP_SE: {
                            String peakFreqKey = String.format(StoreKey.TECH_MEAS + ":RANGE:RESULT:FREQ[%d][%d]", traceIdx, 0);
                            String peakPowerKey = String.format(StoreKey.TECH_MEAS + ":RANGE:RESULT:POWER[%d][%d]", traceIdx, 0);

                            tempMap.put(peakFreqKey, lastMeasData.get(peakFreqKey));
                            tempMap.put(peakPowerKey, lastMeasData.get(peakPowerKey));
                        }
                        break;
                        case SP_SWEPT_ANALYZER: {
                            String chPwrKey = String.format(StoreKey.TECH_MEAS + ":CP_POWER[%d]", traceIdx);
                            String spdKey = String.format(StoreKey.TECH_MEAS + ":PWR_SP_DENSITY[%d]", traceIdx);


                            tempMap.put(chPwrKey, lastMeasData.get(chPwrKey));
                            tempMap.put(spdKey, lastMeasData.get(spdKey));
                        }
                        break;
                        case SP_SEM: {
                            String refChPwrKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:POWER[%d]", traceIdx);
                            String refChDensityKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:DENSITY[%d]", traceIdx);
                            String refChStartIdxKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:START_IDX[%d]", traceIdx);
                            String refChStopIdxKey = String.format(StoreKey.TECH_MEAS + ":REF_CH:STOP_IDX[%d]", traceIdx);

                            tempMap.put(refChPwrKey, lastMeasData.get(refChPwrKey));
                            tempMap.put(refChDensityKey, lastMeasData.get(refChDensityKey));
                            tempMap.put(refChStartIdxKey, lastMeasData.get(refChStartIdxKey));
                            tempMap.put(refChStopIdxKey, lastMeasData.get(refChStopIdxKey));

                            for (int offsetIdx = 0; offsetIdx < 6; offsetIdx++) {
                                String lowerStartIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:START_IDX[%d][%d]", traceIdx, offsetIdx);
                                String lowerStopIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:STOP_IDX[%d][%d]", traceIdx, offsetIdx);
                                String lowerPeakIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:PEAK_IDX[%d][%d]", traceIdx, offsetIdx);
                                String lowerPeakPwrKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:PEAK_POWER[%d][%d]", traceIdx, offsetIdx);
                                String lowerLimitKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:LIMIT[%d][%d]", traceIdx, offsetIdx);
                                String lowerFreqKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:FREQ[%d][%d]", traceIdx, offsetIdx);
                                String lowerMeasResultKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:LOWER:MEAS_RESULT[%d][%d]", traceIdx, offsetIdx);
                                tempMap.put(lowerStartIdxKey, lastMeasData.get(lowerStartIdxKey));
                                tempMap.put(lowerStopIdxKey, lastMeasData.get(lowerStopIdxKey));
                                tempMap.put(lowerPeakIdxKey, lastMeasData.get(lowerPeakIdxKey));
                                tempMap.put(lowerPeakPwrKey, lastMeasData.get(lowerPeakPwrKey));
                                tempMap.put(lowerLimitKey, lastMeasData.get(lowerLimitKey));
                                tempMap.put(lowerFreqKey, lastMeasData.get(lowerFreqKey));
                                tempMap.put(lowerMeasResultKey, lastMeasData.get(lowerMeasResultKey));

                                String upperStartIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:START_IDX[%d][%d]", traceIdx, offsetIdx);
                                String upperStopIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:STOP_IDX[%d][%d]", traceIdx, offsetIdx);
                                String upperPeakIdxKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:PEAK_IDX[%d][%d]", traceIdx, offsetIdx);
                                String upperPeakPwrKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:PEAK_POWER[%d][%d]", traceIdx, offsetIdx);
                                String upperLimitKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:LIMIT[%d][%d]", traceIdx, offsetIdx);
                                String upperFreqKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:FREQ[%d][%d]", traceIdx, offsetIdx);
                                String upperMeasResultKey = String.format(StoreKey.TECH_MEAS + ":DOMAIN:UPPER:MEAS_RESULT[%d][%d]", traceIdx, offsetIdx);
                                tempMap.put(upperStartIdxKey, lastMeasData.get(upperStartIdxKey));
                                tempMap.put(upperStopIdxKey, lastMeasData.get(upperStopIdxKey));
                                tempMap.put(upperPeakIdxKey, lastMeasData.get(upperPeakIdxKey));
                                tempMap.put(upperPeakPwrKey, lastMeasData.get(upperPeakPwrKey));
                                tempMap.put(upperLimitKey, lastMeasData.get(upperLimitKey));
                                tempMap.put(upperFreqKey, lastMeasData.get(upperFreqKey));
                                tempMap.put(upperMeasResultKey, lastMeasData.get(upperMeasResultKey));
                            }
                        }
                        break;
                        case SP_ACLR: {
                            String totalCarrierPwrKey = String.format(StoreKey.TECH_MEAS + ":TOTAL_CARRIER_PWR[%d]", traceIdx);
                            tempMap.put(totalCarrierPwrKey, lastMeasData.get(totalCarrierPwrKey));

                            // ACLR copies the adjacent-channel arrays for each configured carrier.
                            int carrierCount = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":ACLR:NUM_OF_CARRIER"));
                            for (int carrierIdx = 0; carrierIdx < carrierCount; carrierIdx++) {
                                String inBandChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:INBAND_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String carrierResultKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:CARRIER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx);

                                String adjLowerChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:LOWER_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjLowerDiffChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjLowerResultKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:LOWER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx);

                                String adjUpperChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:UPPER_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjUpperDiffChPwrKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", traceIdx, carrierIdx);
                                String adjUpperResultKey = String.format(StoreKey.TECH_MEAS + ":ADJ_CH:UPPER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx);

                                float[] adjLowerChPwrArray = (float[])lastMeasData.get(adjLowerChPwrKey);
                                float[] adjLowerDiffChPwrArray = (float[])lastMeasData.get(adjLowerDiffChPwrKey);
                                int[] adjLowerResultArray = (int[])lastMeasData.get(adjLowerResultKey);

                                float[] adjUpperChPwrArray = (float[])lastMeasData.get(adjUpperChPwrKey);
                                float[] adjUpperDiffChPwrArray = (float[])lastMeasData.get(adjUpperDiffChPwrKey);
                                int[] adjUpperResultArray = (int[])lastMeasData.get(adjUpperResultKey);

                                tempMap.put(inBandChPwrKey, lastMeasData.get(inBandChPwrKey));
                                tempMap.put(carrierResultKey, lastMeasData.get(carrierResultKey));

                                tempMap.put(adjLowerChPwrKey, copyFloatArray(adjLowerChPwrArray));
                                tempMap.put(adjLowerDiffChPwrKey, copyFloatArray(adjLowerDiffChPwrArray));
                                tempMap.put(adjLowerResultKey, copyIntArray(adjLowerResultArray));

                                tempMap.put(adjUpperChPwrKey, copyFloatArray(adjUpperChPwrArray));
                                tempMap.put(adjUpperDiffChPwrKey, copyFloatArray(adjUpperDiffChPwrArray));
                                tempMap.put(adjUpperResultKey, copyIntArray(adjUpperResultArray));
                            }
                        }
                        break;
                        case SP_OBW: {
                            String totalPwrKey = String.format(StoreKey.TECH_MEAS + ":TOTAL_POWER[%d]", traceIdx);
                            String obwValueKey = String.format(StoreKey.TECH_MEAS + ":OBW_VALUE[%d]", traceIdx);
                            String xBWKey = String.format(StoreKey.TECH_MEAS + ":X_DB_BW[%d]", traceIdx);
                            String sfIdxKey = String.format(StoreKey.TECH_MEAS + ":SF_IDX[%d]", traceIdx);
                            String cfIdxKey = String.format(StoreKey.TECH_MEAS + ":CF_IDX[%d]", traceIdx);
                            String efIdxKey = String.format(StoreKey.TECH_MEAS + ":EF_IDX[%d]", traceIdx);

                            tempMap.put(totalPwrKey, lastMeasData.get(totalPwrKey));
                            tempMap.put(obwValueKey, lastMeasData.get(obwValueKey));
                            tempMap.put(xBWKey, lastMeasData.get(xBWKey));
                            tempMap.put(sfIdxKey, lastMeasData.get(sfIdxKey));
                            tempMap.put(cfIdxKey, lastMeasData.get(cfIdxKey));
                            tempMap.put(efIdxKey, lastMeasData.get(efIdxKey));
                        }
                        break;
                    }

                    String gateTraceDataCntKey = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA_COUNT[%d]",traceIdx);
                    String gateTraceDataKey = String.format(StoreKey.TECH_MEAS + ":GATE:TRACE_DATA[%d]",traceIdx);

                    // Gate data is copied only when the gate count key is present.
                    if(lastGateMeasData.containsKey(gateTraceDataCntKey)){
                        float[] tmpLastGateTraceData = (float[]) lastGateMeasData.get(gateTraceDataKey);
                        float[] fGateData = copyFloatArray(tmpLastGateTraceData);

                        tempMap.put(gateTraceDataCntKey, lastGateMeasData.get(gateTraceDataCntKey));
                        tempMap.put(gateTraceDataKey, fGateData);
                    }

                    // The snapshot replaces any earlier one for the same trace.
                    tempTraceDataMap.put(traceIdx, tempMap);
                }catch (Exception e){
                    e.printStackTrace();
                }
                break;

            default:
                break;
        }
    }


    /**
     * Copies element by element; the input must not be null.
     */
    private float[] copyFloatArray(float[] refData){
        float[] copyData = new float[refData.length];

        for(int i=0; i<refData.length; i++){
            copyData[i] = refData[i];
        }

        return copyData;
    }

    private  int[] copyIntArray(int[] refData){
        int[] copyData = new int[refData.length];

        for(int i=0; i<refData.length; i++){
            copyData[i] = refData[i];
        }

        return copyData;
    }

    /**
     * Rebuilds the trace indicators. XCAN hides all six. Elsewhere trace 0 is active, traces 1 to
     * 5 become active when extension is enabled for an extended measurement outside AUTO, and they
     * are hidden when extension is off or the tech is AUTO. Each indicator is then highlighted by
     * selection and coloured by its type, and type 1 takes a new snapshot.
     */
    public void updateTraceIndicatorExtend(boolean isEnabled) {
        //GRAPH TRACE infoView init
        if (mTechType == TechType.XCAN_SETUP) {
            for (int traceIdx = 0; traceIdx < 6; traceIdx++) {
                initTraceIndicatorView(traceIdx, false, null, null);
            }
        } else {
            initTraceIndicatorView(0, true, getTraceIndicatorOnClickEvent(0), getTraceIndicatorOnLongClickEvent(0));

            if (isEnabled) {
                if (isExtendTraceMeas(mMeasureType) == true) {
                    if (StoreKey.TECH.equals(TechType.GetTechString(TechType.AUTO_SETUP))) {
                        for (int traceIdx = 1; traceIdx < 6; traceIdx++) {
                            initTraceIndicatorView(traceIdx, false, null, null);
                        }
                    } else {
                        for (int traceIdx = 0; traceIdx < 6; traceIdx++) {
                            initTraceIndicatorView(traceIdx, true, getTraceIndicatorOnClickEvent(traceIdx), getTraceIndicatorOnLongClickEvent(traceIdx));
                        }
                    }
                }
            } else {
                for (int traceIdx = 1; traceIdx < 6; traceIdx++) {
                    initTraceIndicatorView(traceIdx, false, null, null);
                }
            }
        }

        // Highlighting covers indexes 0 to 5; the type lookup is skipped for indexes beyond the
        // TraceType array.
        for (int traceIdx = 0; traceIdx < 6; traceIdx++) {
            updateTraceIndicatorView(traceIdx, traceIdx == mTraceSelIndex);
            if (traceIdx < TraceType.length) {
                switch (TraceType[traceIdx]) {
                    case 0:
                        updateTraceIndicatorView(traceIdx, true, mGraphColors[traceIdx]);
                        break;
                    case 1:
                        setViewTraceData(traceIdx);
                        updateTraceIndicatorView(traceIdx, true, mGraphColors[traceIdx]);
                        break;
                    case 2:
                        updateTraceIndicatorView(traceIdx, false, mGraphColors[traceIdx]);
                        break;
                }
            }
        }
    }

    /**
     * Positions the marker controller at the horizontal centre of the indicator view in window
     * coordinates, then opens it. A view at x 200 that is 80 wide gives 240.
     */
    private void showMarkerController(int selMarkerIdx) {
        View view = getIndicatorOvfView();

        int[] view_point = new int[2];

        view.getLocationInWindow(view_point);

        int pointX = view_point[0]+view.getWidth()/2;
        
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER:POSITION", pointX);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER", true);

    }

    /**
     * When frequency boundaries are enabled for the measurement and the touch hits one, the
     * selected boundary index and its screen point open the boundary controller. Returns true, so
     * the gesture chain continues.
     */
    private boolean spectrumGestureAction_FreqBoundary(MotionEvent event) {

        boolean isOnFrequencyBoundary = (NumbersUtil.convertType(int.class, dataStore.GetData(String.format("SP:%s:FREQ_BOUNDARY:STATE", StoreKey.MEAS))).intValue() == 1);

        if (isOnFrequencyBoundary) {	// 설정 화면 on check 여부
            // The renderer decides whether the touch hit a boundary; only a selected index of -1
            // is ignored.
            if (((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).checkTouchEventBoundaryInfo(event, new PointF(event.getX(), event.getY()))) {

                synchronized (mGraphContainer) {
                    int index = ((SpectrumGLRenderer)mGraphContainer.getSurfaceView().getRenderer()).getFBInfoSelectedIdx();
                    if (index != -1){
                        PointF freqPt = ((SpectrumGLRenderer) mGraphContainer.getSurfaceView().getRenderer()).getFBInfoSelectedViewPoint();
                        // The dialog receives the index and the boundary's point converted to
                        // screen coordinates.
                        List dialogParams = Lists.newArrayList(new Object[]{Integer.valueOf(index), TouchUtils.toScreenPoint(freqPt, mGraphContainer)});
                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:FREQUENCY_BOUNDARY_CONTROLLER", dialogParams);

                        mGraphContainer.update();
                    }
                }
            }
        }

        return true;
    }

    /**
     * Draws a main measurement map. It is called on the UI thread with the copy from
     * MEAS_DATA_SET, and with the stored last data from setLastMeasData.
     */
    protected abstract void updateView(Map<String, Object> dataArray);

    /**
     * Builds subclass views inside loadView, before labels and series are added.
     */
    protected abstract void loadSpecificView();

    /**
     * VSWR and DTF screens skip the common parameter strip logic.
     */
    private boolean isUsedBasicCommonParameterLogic(){
        return (mMeasureType != MeasurementType.VSWR && mMeasureType != MeasurementType.DTF);
    }
}
