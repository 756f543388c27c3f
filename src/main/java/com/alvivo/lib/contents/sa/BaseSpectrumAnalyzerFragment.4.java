package com.alvivo.lib.contents.sa;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.MarkerTable;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.graph.model.MarkerEx;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import rx.Observable;
import rx.Subscriber;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;

// Members used here that are declared elsewhere in the class:
//   public void init_commonParams(View rootView)
//   public void setCommonParamLayoutType(boolean isHalf)
//   protected void setSpectrumXBottomLabelForFreq()
//   private void initMarkerIndicatorView()
//   protected void InitGateSpectrumLayout(View rootView) throws NullPointerException
//   private void updateMarkerTable()
//   private void updateMarkerTable(boolean isDrawEnd)
//   public void updateTraceIndicatorExtend(boolean isEnabled)
//   private boolean isUsedBasicCommonParameterLogic()
//   protected abstract void loadSpecificView()
public abstract class BaseSpectrumAnalyzerFragment extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {

    protected View mCommonLayout;

    /**
     * Fallback palette, replaced by the resource colours in initGraphColors once an activity is
     * attached.
     */
    protected int[] mGraphColors = new int[]{
        Color.parseColor("#ffff00"),
        Color.parseColor("#0ce416"),
        Color.parseColor("#ff0000"),
        Color.parseColor("#00ffff"),
        Color.parseColor("#f88b14"),
        Color.parseColor("#FFD9725E")
    };

    protected int mMarginLeft = 45;
    protected int mMarginBottom = 30;

    protected MarkerTable mMarkerTable;

    protected GraphContainer mGraphContainer;

    private TextView[] mCommonParams;

    protected long mCenterFrequency = 1000000000L;
    protected long mSpan = 30*1000000L;
    protected int mSpectrumCount = 5;

    protected float mRefLV = -30f;
    protected float mScale = 10;

    protected E_CommonSPStoreKey StoreKey = E_CommonSPStoreKey.INSTANCE;

    protected Map<String, MarkerManager> mMarkerCtrlMap = Maps.newConcurrentMap();


    /*
     *  Default Common Parameter Logic's Indexs.
     */
    public enum E_CommonParameterOrderIdx {
        /**
         * Several constants share an index (REF_LV and SWEEP_TIME use 5, TRACE_MODE and OFFSET use
         * 3), so they address the same slot in the common-parameter arrays.
         */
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

        E_CommonParameterOrderIdx(int val) {
            index = val;
        }

        public int toIndex() {
            return index;
        }
    }

    /**
     * One flag per common-parameter slot. A slot is cleared when it is shown as having no value.
     */
    private boolean[] mCommonParamState = {true, true, true, true, true, true};


    protected void setGraphYMax() {
        if(mGraphContainer != null) {
            // The axis spans ten divisions of mScale below the reference level. With the defaults
            // -30 and 10 it runs from -130 to -30.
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
        while( matcher.find() ) {
            String word = matcher.group(1);
            // Each match overwrites the result, so the last bracket wins. For example, "A[2]:B[7]"
            // gives 7.
            res = NumbersUtil.convertType(int.class, word);
        }
        return res;
    }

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

    private boolean appStateCheck(long appStateFlag, int setFlagIdx) {
        // The shift is on a long, so indices 0 to 63 select distinct bits; Java uses only the low
        // 6 bits of the shift count. For example, flag 5 (binary 101) with index 2 gives true.
        long mask = 1L << setFlagIdx;

        return (appStateFlag & mask) != 0L;
    }

    protected MarkerManager initMarkerSetting(GraphContainer graphContainer) {
        // Each call installs a fresh manager, so markers and callbacks from an earlier one are
        // dropped.
        graphContainer.setMarkManager(new MarkerManager());
        graphContainer.getMarkManager().setMarkerModeAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
            if( ex != null ){
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_TYPE, ex.getID()), ex.getMarkerMode());
            }
        });
        graphContainer.getMarkManager().setMarkerDeltaAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
        });
        graphContainer.getMarkManager().setMarkerTraceAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
            if( ex!= null ) {
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + String.format("%s[%d]", StoreKey.MARKER_TRACE, ex.getID()), ex.getTraceId());
            }
        });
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
                        // A marker whose X already equals the stored frequency is dropped, so a
                        // position set from the store is not dispatched back into it. A missing
                        // entry compares against mCenterFrequency.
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
                            // DTF reads bounds per marker, other modes share one range. Missing
                            // bounds read as 0, so then only an X of exactly 0 passes the range
                            // check.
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
                                    // A delta marker stores its offset from the reference rather
                                    // than its absolute X.
                                    double delta_freq = marker.GetDeltaXValue();
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key , delta_freq);
                                }
                            }
                            else{

                                // In AUTO_SETUP a plain marker's move is never stored, but the
                                // menu reload below still fires.
                                if((TechType) dataStore.GetData("TECH_TYPE") != TechType.AUTO_SETUP) {
                                    double cur_freq = marker.getXValue();

                                    if (minFreq <= cur_freq && cur_freq <= maxFreq) {
                                        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("SET:PARM:" + key, cur_freq);
                                    }
                                }
                            }

                            // Runs for every marker that passed the filter, even when no value was
                            // stored.
                            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                        }

                    });


        });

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

                            // A missing type reads as -1, so no power is stored.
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
        graphContainer.getMarkManager().setMarkerPeakIndexAction( (obj) -> {
            MarkerEx ex = (MarkerEx) obj;
            if( ex != null ){
                // The peak index is stored under the currently selected marker, which defaults to
                // 0, not under the id of the marker that raised it.
                int markerSelect = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.MARKER_SELECT, 0));
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined(String.format("SET:PARM:%s[%d]", StoreKey.PEAK_IDX, markerSelect), ex.getPeakIndex());
            }
        });
        // Runs only after all callbacks are attached, because it rebuilds the markers on this
        // manager.
        init_markerSetting();

        return graphContainer.getMarkManager();
    }

    protected void loadView(View rootView) {
        mCommonLayout = rootView.findViewById( R.id.content_common_param_layout );

        if( isUsedBasicCommonParameterLogic()  ) {
            init_commonParams(rootView);
            setCommonParamLayoutType(false);
        }

        mGraphContainer = (GraphContainer)rootView.findViewById(R.id.spectrum_graph);
        mGraphContainer.resetDataSeries();

        // The manager is filed under the current tech and measurement, and it replaces any earlier
        // entry for the same pair.
        String key = TechType.GetTechString( (TechType) dataStore.GetData("TECH_TYPE") ) + ":" + MeasurementType.GetMeasString( (MeasurementType) dataStore.GetData("MEAS_TYPE") );
        mMarkerCtrlMap.put(key, initMarkerSetting(mGraphContainer) );

        View markerTableView = mRootView.findViewById(R.id.marker_table);

        boolean isViewTypeVSWR = false;

        // An XCAN view type of 1 makes the marker table use its VSWR layout even when the
        // measurement type is not VSWR.
        if( mTechType == TechType.XCAN_SETUP ) {
            String measStr = MeasurementType.GetMeasString(mMeasureType);
            int viewType = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("XCAN:%s:VIEW_TYPE", measStr)));
            if(viewType == 1) {
                isViewTypeVSWR = true;
            }
        }

        mMarkerTable = new MarkerTable(getActivity(), (ViewGroup) markerTableView, mMeasureType == MeasurementType.VSWR, mMeasureType == MeasurementType.DTF, isViewTypeVSWR);

        initGraphColors();
        initTraceIndicatorView();
        initMarkerIndicatorView();

        // Set Default Graph Setting
        double minX = mCenterFrequency - (mSpan / 2);
        double maxX = mCenterFrequency + (mSpan / 2);

        double minY = -100;
        double maxY = 0;

        mGraphContainer.setChartSettings(minX, maxX, (float) minY, (float) maxY, 10, 10, true, false, true, "", "dBm");

        // Runs after the defaults are set, so subclass settings take precedence over them.
        loadSpecificView();

        setSpectrumXBottomLabelForFreq();
        updateTraceIndicatorExtend( (Boolean)dataStore.GetData("SYS:TRACE_INDICATOR_EXTEND_ENABLED") );

        mGraphContainer.setMargin(true, 5, mMarginLeft, mMarginBottom, 10);

        // Series ids run from 0 to mSpectrumCount-1, one per trace.
        for( int i = 0; i < mSpectrumCount; i++ ){
            mGraphContainer.getAllDataSeries().add(new DataSeries(i));
        }

        mGraphContainer.setTraceInfoVisbility(true);

        // A failure in the gate layout is only logged, so the draw listener below is still
        // installed.
        try {
            InitGateSpectrumLayout(rootView);
        }catch (NullPointerException e){
            e.printStackTrace();
        }catch (Exception e){
            e.printStackTrace();
        }

        mGraphContainer.getSurfaceView().setDrawEventListener(new BaseGraphGLRenderer.IDrawListener() {
            @Override
            public void drawStart() {

            }

            @Override
            public void drawEnd() {
                // Refreshes the marker table after every rendered frame, so it shows the values
                // just drawn.
                updateMarkerTable(true);
            }
        });

    }

    public void init_markerSetting(){
        System.err.println("[MARKER] INIT!!");


        mGraphContainer.DeleteAllMarker();

        List<Observable<MarkerEx>> list = Lists.newLinkedList();
        for( int i = 0; i < 15; i++ ){
            list.add( mGraphContainer.AddMarkerObsl( 0 ) );
        }

        // The merged add results only supply a count, and markers are then looked up by ids 0 to
        // count-1, so this relies on the new markers carrying exactly those ids.
        Observable.merge( list )
                    .count()
                    .concatMap(cnt -> Observable.range( 0, cnt ))
                    .concatMap( idx -> {
                        return  mGraphContainer.getMarkManager().FindMarkerById( idx );
                    })
                    .map( marker -> {
                        // The null action means no mode callback fires during init, so nothing is
                        // written to the store; DeleteAllMarkers passes the real action and does
                        // write.
                        marker.setMarkerMode(3, null );
                        return marker;
                    })
                    .map( marker -> {
                        // The target wraps, so marker 14 is paired with marker 0; the modulus must
                        // stay equal to the 15 markers created above.
                        return (MarkerEx) mGraphContainer.getMarkManager().GetSelectTargetDelMarkerFuncInit( (marker.getID() + 1) % 15 ).call( marker );
                    })
                    .map( marker -> {

                        if( mMeasureType == MeasurementType.VSWR || mMeasureType == MeasurementType.DTF ){
                            // Only VSWR and DTF markers mirror their X and Y into the store under
                            // per-marker keys.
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

    public void DeleteAllMarkers(){
        System.err.println("[MARKER] INIT!!!!");

        mGraphContainer.getMarkManager().getMarkerListObsl()
                .map( marker -> {
                    // Unlike init, the mode action is passed here, so each reset is reported to
                    // the store.
                    marker.setMarkerMode(3, mGraphContainer.getMarkManager().getMarkerModeAction() );
                    return marker;
                })
                .map( marker -> {
                    return (MarkerEx) mGraphContainer.getMarkManager().GetSelectTargetDelMarkerFunc( (marker.getID() + 1) % 15 ).call( marker );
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

    private void changeByFw_Notify( E_CommonParameterOrderIdx idx ){

        int _idx = idx.toIndex();

        // Runs only once per raised flag. The flag is cleared before the timer starts, so a second
        // notify does not start a second timer.
        if( ! (Boolean) dataStore.GetData(String.format("COMMON_PARAM_BLINK_FLAG[%d]", _idx), false)  )
            return;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:" + String.format("COMMON_PARAM_BLINK_FLAG[%d]", _idx), false);

        String timer_cmd = String.format("COMMON_PARAM_BLINK[%d]", _idx);
        String count_cmd = String.format("COMMON_PARAM_BLINK_COUNT[%d]", _idx);

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:" + count_cmd, 0);
        // Ticks every 700 ms. Ticks with count 0, 1 and 2 toggle the colour, and the fourth tick
        // restores orange and stops the timer. That is three toggles and about 2.8 s in all.
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined( "SYS:ACTION:TIMER:START",
                Lists.newArrayList(
                        timer_cmd,
                        (long) 700l,
                        (Action1<Object>) o -> {
                            // The text views may only be touched on the UI thread, and the timer
                            // runs on a new thread.
                            getActivity().runOnUiThread(() -> {
                                int count = NumbersUtil.convertType(int.class, dataStore.GetData(count_cmd, 0));

                                if( count >= 3 ){

                                    mCommonParams[_idx].setTextColor(getActivity().getResources().getColor(R.color.menu_text_orange));
                                    dataStore.DestroyData( count_cmd );
                                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined( "SYS:ACTION:TIMER:STOP", timer_cmd );

                                } else {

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

    protected void setCommonParamsNoValue(E_CommonParameterOrderIdx idx){

        // Marks the slot as having no value and shows "--" in place of a number.
        mCommonParamState[ idx.toIndex() ] = false;
        mCommonParams[ idx.toIndex() ].setText("--");
    }

}
