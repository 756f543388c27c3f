package com.alvivo.lib.contents.sa;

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

/**
 * Base fragment for spectrum analyzer screens. It binds the six common parameter slots to menu
 * actions, forwards touches on the spectrum and gate graphs to gesture handling, and sets the
 * x-axis labels from the center frequency, span and sweep time.
 */
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {
    protected static final int GRAPH_X_AXIS_COUNT = 10;
    protected static final int GRAPH_Y_AXIS_COUNT = 10;
    protected static final int GATE_GRAPH_X_AXIS_COUNT = 10;
    protected static final int GATE_GRAPH_Y_AXIS_COUNT = 4;
    protected static final int POINT_COUNT = 1001;
    protected static final float INVALID_Y = -1000f;
    public static float AUTO_REF_LV_ARANGEMENT_RATIO = 0.95f;

    /**
     * Each index is a slot in mCommonParams and a click target in setCommonParamClickListener.
     * REF_LV shares slot 5 with SWEEP_TIME, and TRACE_MODE shares slot 3 with OFFSET.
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
    protected boolean isTablet  = false;

    protected View mCommonLayout;
    protected int[] mGraphColors = new int[]{
            Color.parseColor("#ffff00"), Color.parseColor("#0ce416"), Color.parseColor("#ff0000"),
            Color.parseColor("#00ffff"), Color.parseColor("#f88b14"), Color.parseColor("#FFD9725E"),
    };

    protected Handler mHandler;
    protected boolean mIsCreated;


    protected GraphContainer mGraphContainer;
    protected GraphContainer mGateSpectrumGraph;
    protected LinearLayout mGateSpectrumGraphLayout;

    protected int mMarginTop =40;
    protected int mMarginLeft=45;
    protected int mMarginBottom=30;
    protected int mMarginRight=10;



    protected float mEnActiveSpectrumAlpha = 0.5f;

    protected long mCenterFrequency = 1000000000L;  //1GHz
    protected long mSpan = 30000000L;               //30MHz

    protected float mOffset = 0.0F;

    protected int mSpectrumCount = 5;
    protected int mGateViewCount = 5;


    protected int mStdProfile=-1;
    protected float mRefLV = -30.0F;

    protected float mScale = 10.0F;

    protected long mRBW = 30000L;
    protected long mVBW = 30000L;
    protected float mAtten=0.0F;
    protected float mSweepTime =1.0f;   //sec

    protected int mPreAmpMode = 0;

    protected boolean isLimitResult = false;

    /**
     * Per-trace settings are indexed by trace number, five entries each, matching mSpectrumCount.
     */
    protected int[] TraceType = new int[]{0, 2, 2, 2, 2};
    protected int[] TraceMode = new int[]{0, 0, 1, 2, 3};
    protected int[] DetectorType = new int[]{4, 4, 4, 4, 4};
    protected boolean isBottomLabel = true;
    protected int mTraceSelIndex = 0;
    boolean isRefShow = false;
    boolean isAutoShow = false;
    boolean isGateViewSHow = false;

    protected Map<String, MarkerManager> mMarkerCtrlMap = Maps.newConcurrentMap();
    protected boolean isDisplayMeasSweepTime = false;   //false 일때는 offset 으로 변경
    /**
     * There is one flag per common parameter slot, six in all.
     */
    private boolean[] mCommonParamState = {true, true, true, true, true, true};
    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    protected MarkerTable mMarkerTable;

    private TextView mCommonParamsName_6;
    private TextView[] mCommonParams;

    private boolean isLeftXLabelTouchDown = false;
    private boolean isCenterXLabelTouchDown = false;
    private boolean isRightXLabelTouchDown = false;

    protected Map<Integer, Map<String, Object>> tempTraceDataMap = new HashMap<>();

    /**
     * mainMenuShow runs before the check. When no series is visible, the handler stops after the
     * toast and the marker menu and dialog stay untouched.
     */
    Func2<View, Integer, Boolean> markerIndicatorOnClick = (v,idx) ->{
        mainMenuShow();

        if(mGraphContainer.IsVisibleSeries() == false  ){

            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW",getActivity().getResources().getString(R.string.toast_mkr_spectrum_data_none));
            return true;
        }

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:TOAST:BASIC:SHOW", getActivity().getResources().getString(com.alvivo.lib.R.string.toast_indicator_long_click_guide));

        // The selected marker is set before the menu reload and the dialog, so the controller
        // opens on this marker.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.MARKER_SELECT, idx); // 마커 컨트롤러 셋팅을 위해
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER", true); //마커 컨트롤러 팝업을 노출 해주기 위해
        return true;

    };

    /**
     * A long press toggles the marker type between 3 and 0. An unset type reads as 0, so the first
     * long press sets it to 3.
     */
    Func2<View, Integer, Boolean> markerIndicatorOnLongClick = (v,idx) ->{
        mainMenuShow();
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:"+StoreKey.MARKER_SELECT, idx); // 마커 컨트롤러 셋팅을 위해

        int type = (int) NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s[%d]", StoreKey.MARKER_TYPE, idx), 0));
        // type 3 -> 0 (초기화), 그 외 -> 3

        if(type == 3) type = 0; // 초기화
        else type = 3;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.MARKER_TYPE, idx), type);

        // The controller is shown only when the type was reset to 0.
        if(type == 0)
            showMarkerController(idx);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SYS:ACTION:REQUEST:VIBE", 150);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:SET:TYPE:COMMAND", "MARKER");
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:DIALOG:COMMON_MARKER_CONTROLLER", true); //마커 컨트롤러 팝업을 노출 해주기 위해


        return true;
    };

    protected boolean isAutoRefFlag = false;

    public void init_commonParams(View view) {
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
        // The menu type is set first. The item click is posted 300 ms later, so it reaches the AMP
        // menu after the switch. OFFSET and SPAN below follow the same order.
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

        // Slot 6 shows the sweep time only when isDisplayMeasSweepTime is true; otherwise it shows
        // the offset. Both the enabled check and the menu opened follow the value being shown.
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
     * Each case binds exactly one layout. REF_LV, TRACE_MODE and DETECTOR have no case, so passing
     * them binds nothing.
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

    public void setCommonParamLayoutType(boolean isHalf){
        View mainView = mRootView;

        // On the UI thread this runs at once. From another thread the lookup is queued and may
        // finish after the update actions below are dispatched.
        getActivity().runOnUiThread(() -> {
            mCommonParamsName_6 = mainView.findViewById(R.id.tv_sp_common_param_value_name_6);
            // The order here must match the E_CommonParameterOrderIdx indices (0 RBW … 5 sweep
            // time/offset).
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

        // The current store values are re-dispatched as view updates so the freshly looked-up
        // fields get filled in.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.SPAN,dataStore.GetData(StoreKey.SPAN));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.OFFSET,dataStore.GetData(StoreKey.OFFSET));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.RBW,dataStore.GetData(StoreKey.RBW));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.VBW,dataStore.GetData(StoreKey.VBW));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.SWEEP_TIME,dataStore.GetData(StoreKey.SWEEP_TIME));

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.ATTEN,dataStore.GetData(StoreKey.ATTEN));
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("UPDATE:VIEW:"+ StoreKey.REF_LV,dataStore.GetData(StoreKey.REF_LV));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // With no store, the handler, the created flag and gesture forwarding are all skipped.
        if (dataStore == null)
            return;

        mHandler=new Handler();

        mIsCreated = true;

        // Each graph gets its own TouchGestureUtils instance, and both report to this fragment.
        if(mGraphContainer != null) {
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

    @Override
    public void onResume() {
        super.onResume();

        if(dataStore==null || mRootView==null)
            return;


        // The graph's marker manager is registered under TECH_MEAS once. mGraphContainer must be
        // non-null here. The map is concurrent, so a null value is rejected.
        if(!mMarkerCtrlMap.containsKey(StoreKey.TECH_MEAS)) {
            mMarkerCtrlMap.put(StoreKey.TECH_MEAS, mGraphContainer.getMarkManager());
        }

        int sweepMode = (int) NumbersUtil.convertType(int.class,dataStore.GetData("SYS:MEAS_SWEEP_MODE"));

        // In sweep mode 1, the last measurement data is restored after 200 ms. The call runs on a
        // Timer thread, not the UI thread.
        if(sweepMode == 1) {

            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    setLastMeasData();
                }
            }, 200);
        }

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

    protected View inflatingOthers(LayoutInflater inflater,ViewGroup container){return null;}


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // When there is no store, the root view from the superclass is returned without calling
        // loadView.
        if(dataStore == null)
            return mRootView;


        isTablet = Device.isTabletDevice(getActivity());


        inflatingOthers(inflater,container);

        loadView(mRootView);

        return mRootView;
    }

    private long zoomStep = 1000000;

    protected void setSpectrumXBottomLabel(String txtLeft, String txtCenter, String txtRight){
        if(mGraphContainer!=null){
            mGraphContainer.setShowXEdgeLabel(isBottomLabel,txtLeft,txtRight);
            mGraphContainer.setShowXCenterLabel(isBottomLabel,txtCenter);
        }
    }

    /**
     * DTF measurements leave the x-axis untouched.
     */
    protected void setSpectrumXBottomLabelForFreq(){
        if( mMeasureType != MeasurementType.DTF) {


            // Zero span: the axis runs from 0 to the sweep time. For example, mSweepTime 1 s gives
            // a label argument of 1000 and an axis of 0 to 1,000,000.
            if(isZeroSpanMode()){
                final String freqEndValueString = ParameterDefineSettingCSA.getSweepTimeString((long)(mSweepTime *1000*1));
                setSpectrumXBottomLabel("0", ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency,false), freqEndValueString);
                mGraphContainer.updateXAxis(0.00,(mSweepTime*1000F)*1000);
            }else{
                // mSpan/2 is long division, so an odd span drops 1 Hz on each side. Example:
                // center 1,000,000,000 and span 30,000,000 give 985,000,000 to 1,015,000,000.
                final double freqStartValue = mCenterFrequency-(mSpan/2);
                final double freqEndValue = mCenterFrequency+(mSpan/2);
                setSpectrumXBottomLabel(ParameterDefineSettingCSA.getHzStringEx((long)freqStartValue,false),ParameterDefineSettingCSA.getHzStringEx(mCenterFrequency,false), ParameterDefineSettingCSA.getHzStringEx((long)freqEndValue,false));
                mGraphContainer.updateXAxis(freqStartValue,freqEndValue);
            }

        }
    }

    /**
     * Only an exact span of 0 counts as zero span.
     */
    protected boolean isZeroSpanMode() {
        return mSpan == 0L;
    }


    /**
     * Returns false when the menu returns no state map or the parameter has no mapping. RBW and
     * VBW share the "BW" state, and ATTEN and OFFSET share "AMPT".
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



}
