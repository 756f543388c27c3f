/*
 * Shows a WCDMA modulation-accuracy screen: a polar-vector scatter of I/Q samples plus text fields
 * for rho, EVM, code-domain error, magnitude, phase and frequency error, with pass/fail marks. The
 * fragment registers with the shared Store_F in onResume and unregisters in onStop, and the store
 * then calls reloadToTarget with an action type and payload. Scale actions resize the plot axes.
 * Measurement, auto-test and replay actions carry a key-value map that update passes to
 * updateGraph for the plot and, on the UI thread, to updateParameterValues for the texts. The
 * isAutoShow flag, set by auto-show and result-viewer actions, decides whether live measurement
 * maps are drawn or ignored.
 */
package com.alvivo.lib.contents.wcdma;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.Map;

public class WCDMA_MA_POLAR_VECTOR extends BaseFragment implements Store_F.IView_F, TouchGestureUtils.ICustomTouchGestureListener {
    private final static String TAG = WCDMA_MA_POLAR_VECTOR.class.getSimpleName();

    /**
     * Value views filled by updateParameterValues; they stay null when onCreateView returns early
     * for a missing data store.
     */
    private TextView mRh0Val, mRmsEVMVal, mPeakEVMVal, mPeakCDEVal, mMagErrVal, mPhaseErrVal, mFrequencyErrVal,
            mIQOriginOffsetVal, mActChannelVal, mSlotIdxVal, mPeakCDEPositionVal, mPeakActCDEVal, mPeakActCDEPositionVal;

    /**
     * Pass/fail mark views; setParameterFault picks one of them by parameter code.
     */
    private TextView mRh0Fault, mRmsEVMFault, mPeakEVMFault, mPeakCDEFault, mPeakActCDEFault, mPhaseErrFault, mFrequencyErrFault;

    private GraphContainer mGraphContainer;

    private boolean mIsCreated;

    /**
     * Graph type applied to the surface view on every addSeries call, so a change made through
     * setPolarGraphType carries over to later redraws.
     */
    int mPolarGraphType = 2;

    /**
     * Marker value for a peak CDE position X that has no valid position; it is shown as "--.--".
     */
    private final int INVALID_VALUE = -1000;

    float mOffset = 0;
    /**
     * Half-width of the plot axes; 0.5 matches the initial -0.5..0.5 chart bounds set in loadView.
     */
    float mScale = 0.5f;

    /**
     * While true, live MEAS_DATA_SET maps are ignored so auto-test or replayed results stay on
     * screen.
     */
    boolean isAutoShow = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState){
        super.onCreateView(inflater, container, savedInstanceState);

        // Without a data store no views are looked up, so every view field stays null; onResume
        // and onStop make the same check before touching the store.
        if( dataStore == null )
            return mRootView;

        loadView(mRootView);

        // Touch events on the plot surface are routed to the gesture helper, with this fragment as
        // listener; both listener callbacks below return false.
        TouchGestureUtils.onTouchEventForwardToGesture( mGraphContainer.getSurfaceView(), getActivity(), new TouchGestureUtils(30, this) );

        return mRootView;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState called");
        super.onSaveInstanceState(outState);
    }

    private void loadView(View rootView){
        mGraphContainer = (GraphContainer) rootView.findViewById(R.id.wcdma_mode_accuracy_graph);
        // Initial axis bounds are -0.5..0.5 on both axes, the same range a SCALE of 0.5 would
        // produce.
        mGraphContainer.setChartSettings(-0.5, 0.5, -0.5f, 0.5f, 1, 1, false, false, false, "", "");
        mGraphContainer.setMargin(true, 5, 5, 5, 5);


        mRh0Val = (TextView) rootView.findViewById(R.id.rho);
        mRmsEVMVal = (TextView) rootView.findViewById(R.id.evm_rms);
        mPeakEVMVal = (TextView) rootView.findViewById(R.id.evm_pk);
        mPeakCDEVal = (TextView) rootView.findViewById(R.id.pk_cde);
        mPeakCDEPositionVal = (TextView) rootView.findViewById(R.id.pk_cde_at);
        mPeakActCDEVal = (TextView) rootView.findViewById(R.id.pk_active_cde);
        mPeakActCDEPositionVal = (TextView) rootView.findViewById(R.id.pk_active_cde_at);

        mMagErrVal = (TextView) rootView.findViewById(R.id.magnitude_error);
        mPhaseErrVal = (TextView) rootView.findViewById(R.id.phase_error);
        mFrequencyErrVal = (TextView) rootView.findViewById(R.id.freq_error);
        mIQOriginOffsetVal = (TextView) rootView.findViewById(R.id.iq_origin_offset);
        mActChannelVal = (TextView) rootView.findViewById(R.id.active_channel);
        mSlotIdxVal = (TextView) rootView.findViewById(R.id.slot);


        mRh0Fault = (TextView) rootView.findViewById(R.id.rho_fault);
        mRmsEVMFault = (TextView) rootView.findViewById(R.id.evm_rms_fault);
        mPeakEVMFault = (TextView) rootView.findViewById(R.id.evm_pk_fault);
        mPeakCDEFault = (TextView) rootView.findViewById(R.id.pk_cde_fault);
        mPeakActCDEFault = (TextView) rootView.findViewById(R.id.pk_active_cde_fault);
        mPhaseErrFault = (TextView) rootView.findViewById(R.id.freq_error_fault);
        mFrequencyErrFault = (TextView) rootView.findViewById(R.id.freq_error_fault);


        // Runs only after every view field has been found, so later updates can write to them.
        setParamValues();
        setMarkerIndicatorDisabledAll();
    }

    public void setParamValues()
    {

    }


    @Override
    public void onResume() {
        super.onResume();

        if( dataStore == null )
            return;

        // Registration happens on each resume and is paired with the unregistration in onStop, so
        // the store stops pushing data while the screen is not visible.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if( dataStore == null )
            return;
        dataStore.unRegisterView( this );
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_wcdma_mode_accuracy;
    }

    @Override
    public void setDataStore(Store_F store) {
        super.setDataStore(store);
    }

    @Override
    public void init_registerToDataStore() {
        if(dataStore == null)
            return;

        super.init_registerToDataStore();

        // The tech and measurement type are set on the shared singleton before registering, so the
        // keys used below belong to the WCDMA polar-vector measurement.
        E_CommonSPStoreKey.INSTANCE.SetTechType( TechType.WCDMA_SETUP );
        E_CommonSPStoreKey.INSTANCE.SetMeasType( MeasurementType.WCDMA_MA_POLAR_VECTOR );

        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.OFFSET );
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.SCALE );
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET );
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SET );
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SHOW );
        // The replay data key and the result-viewer mode key are only subscribed when global auto
        // test is supported.
        if(FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {
            dataStore.registerView(this, "GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP");
            dataStore.registerView(this, "AUTO:RESULT_VIEWER_MODE");
        }
        dataStore.registerView( this, "MENU:HIDE:MAIN:MENU" );
    }

    @Override
    public void reloadToTarget(Action_F action, Object dispData) {
        // Every action is dropped once the fragment has no activity, since several branches post
        // work through getActivity().runOnUiThread.
        if( getActivity() == null )
            return;

        super.reloadToTarget(action, dispData);

        String actionStr = action.getType();

        // A new scale is stored even before the graph exists; when the graph is there it sets
        // symmetric bounds and redraws, e.g. 0.25 gives -0.25..0.25 on both axes.
        if(actionStr.equals( E_CommonSPStoreKey.INSTANCE.SCALE)){
            mScale = NumbersUtil.convertType( float.class, dispData);
            if( mGraphContainer != null ) {
                setScalePolarVector(mScale);
                reload();
            }
        } else if(actionStr.equals( E_CommonSPStoreKey.INSTANCE.OFFSET )){
            mOffset = NumbersUtil.convertType( float.class, dispData );
        } else if(actionStr.equals( E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET )){
            // Live data is skipped while auto-show is on, so it cannot overwrite auto-test or
            // replayed results.
            if( isAutoShow ) return;
            Map<String, Object> data = (Map<String, Object>) dispData;
            if (FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
                // For manual tests, a copy of the map is kept under StoreKey.MEAS_DATA_SET in the
                // global map read from GLOBAL:MEAS_DATA_MAP, and that whole map is then dispatched
                // as an action.
                Map<String, Map> globalReplayMap = (Map<String, Map>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
                Map<String, Object> measData = Maps.newConcurrentMap();
                try {
                    // A concurrent map rejects null keys and values with an exception; putAll may
                    // already have copied some entries before it fails, and the loop below then
                    // adds the remaining non-null ones.
                    measData.putAll(data);
                } catch (Exception e) {
                    e.printStackTrace();
                    // concurrent maps reject null values, so copy only the non-null entries
                    try {
                        for (Map.Entry<String, Object> dataEntry : data.entrySet()) {
                            Object value = dataEntry.getValue();
                            if (value != null)
                                measData.put(dataEntry.getKey(), value);
                        }
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                globalReplayMap.put(StoreKey.MEAS_DATA_SET, measData);
                ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL:MEAS_DATA_MAP", globalReplayMap);
            }
            update(data);
        } else if(actionStr.equals( E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SET )) {

            // Auto-test data is drawn whatever isAutoShow says; payloads that are not maps are
            // ignored and leave the action result untouched.
            if( dispData instanceof Map ) {
                Map<String, Object> data = (Map<String, Object>) dispData;

                update(data);

                action.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if(actionStr.equals( E_CommonSPStoreKey.INSTANCE.AUTO_DATA_SHOW )){
            // Only the value 1 turns auto-show on; any other number turns it off and runs
            // update(null) on the UI thread.
            int onoff = NumbersUtil.convertType( int.class, dispData );
            isAutoShow = (onoff == 1);
            if(!isAutoShow){
                getActivity().runOnUiThread(() -> update(null));
            }
        } else if(actionStr.equals("MENU:HIDE:MAIN:MENU")){
            // nothing to do
        } else if(actionStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP")) {
            try {
                // Replayed data is drawn only when the store reports result-viewer mode as true;
                // it also sets isAutoShow, so live measurement maps stay ignored until an
                // auto-show or viewer-mode action clears it.
                boolean isResultReplay = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
                if(isResultReplay){
                    isAutoShow = true;
                    if( dispData instanceof Map ) {
                        Map<String, Object> data = (Map<String, Object>) dispData;
                        update(data);
                        action.setResult(Action_F.ActionResult.SUCCESS);
                    }
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        } else if(actionStr.equals("AUTO:RESULT_VIEWER_MODE")){
            try{
                // A payload that is not a Boolean throws here, so isAutoShow keeps its old value.
                isAutoShow = (boolean) dispData;
                if(!isAutoShow){
                    getActivity().runOnUiThread(() -> update(null));
                }
            } catch (Exception e){
                e.printStackTrace();
            }
        }
    }

    @Override
    public void reload() {
        if( mGraphContainer != null)
            mGraphContainer.update();
    }

    /**
     * The graph runs on the calling thread and its errors are caught, so the text update still
     * gets posted to the UI thread even when the plot data is bad.
     */
    public void update(Map<String, Object> data) {
        try {
            updateGraph(data);
        } catch (Exception e) {
            e.printStackTrace();
        }
        getActivity().runOnUiThread(()->updateParameterValues(data));

    }


    private void updateParameterValues(Map<String, Object> data){


        // An exception anywhere in this block stops the rest of it, so views after the failing
        // step keep their previous text.
        try{
            // The slot index comes from the data store, not from the measurement map.
            int slot_idx = NumbersUtil.convertType(int.class, this.dataStore.GetData("WCDMA:POLAR_V:SLOT:INDEX"));
            mSlotIdxVal.setText(String.format("%d", slot_idx));

            float RhoValue = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:RHO"));
            float RmsEVM = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:EVM:RMS"));
            float PeakEVM = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:EVM:PEAK"));
            float PeakCDE = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:CDE:PEAK"));
            float PeakActiveCDE = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:CDE:PEAK:ACTIVE"));
            float rmsMagErr = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:ERR:RMS:MAG"));
            float rmsPhaseErr = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:ERR:RMS:PHASE"));
            float FreqErr = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:ERR:FREQ"));
            float iqOriginOffset = NumbersUtil.convertType(float.class, data.get("WCDMA:MA:IQ_ORIGIN_OFFSET"));
            int activeCH = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:ACTIVE_CH:COUNT"));


            // Each value is formatted with its parameter code; the same codes select the fault
            // views in setParameterFault.
            mRh0Val.setText(ParameterDefineSettingCSA.getWCDMAValueStr(603, RhoValue));
            mRmsEVMVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(604, RmsEVM));
            mPeakEVMVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(605, PeakEVM));
            mPeakCDEVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(606, PeakCDE));

            int PeakCDEPositionX = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:CDE:PEAK:POS:X"));
            int PeakCDEPositionY = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:CDE:PEAK:POS:Y"));
            int PeakActiveCDEPositonX = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:CDE:PEAK:ACTIVE:POS:X"));
            int PeakActiveCDEPositionY = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:CDE:PEAK:ACTIVE:POS:Y"));

            String pCDEPosition, actCDEPosition;
            String strPeakCDEPositionX;
            String strPeakActiveCDEPositonX;

            // The integer extremes are shown as text infinities; any other X is printed as a
            // number.
            if(PeakCDEPositionX == Integer.MIN_VALUE)
                strPeakCDEPositionX = "-Infinity";
            else  if(PeakCDEPositionX == Integer.MAX_VALUE)
                strPeakCDEPositionX = "Infinity";
            else
                strPeakCDEPositionX = String.valueOf(PeakCDEPositionX);


            if(PeakActiveCDEPositonX == Integer.MIN_VALUE)
                strPeakActiveCDEPositonX = "-Infinity";
            else  if(PeakActiveCDEPositonX == Integer.MAX_VALUE)
                strPeakActiveCDEPositonX = "Infinity";
            else
                strPeakActiveCDEPositonX = String.valueOf(PeakActiveCDEPositonX);

            // Builds the position label, e.g. X = 5 and Y = 3 give "C5(3)".
            pCDEPosition = String.format("C%s(%s)", strPeakCDEPositionX, String.valueOf(PeakCDEPositionY));
            actCDEPosition = String.format("C%s(%s)", strPeakActiveCDEPositonX, String.valueOf(PeakActiveCDEPositionY));

            // Only X is compared with INVALID_VALUE; when X is -1000 the label becomes "--.--"
            // whatever Y holds.
            mPeakCDEPositionVal.setText(PeakCDEPositionX == INVALID_VALUE ? "--.--" : pCDEPosition);
            mPeakActCDEVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(607, PeakActiveCDE));
            mPeakActCDEPositionVal.setText(PeakActiveCDEPositonX == INVALID_VALUE ? "--.--" : actCDEPosition);

            mMagErrVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(608, rmsMagErr));
            mPhaseErrVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(609, rmsPhaseErr));
            mFrequencyErrVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(610, FreqErr));
            mIQOriginOffsetVal.setText(ParameterDefineSettingCSA.getWCDMAValueStr(611, iqOriginOffset));
            mActChannelVal.setText(String.format("%d", activeCH));

            // Pass/fail marks are set for rho, RMS EVM, peak CDE and frequency error only.
            int rhoResult = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:RHO:RESULT"));
            int evmResult = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:EVM:RMS:RESULT"));
            int cdePeakResult = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:CDE:PEAK:RESULT"));
            int freqErrResult = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:ERR:FREQ:RESULT"));

            setParameterFault(603, rhoResult);
            setParameterFault(604, evmResult);
            setParameterFault(606, cdePeakResult);
            setParameterFault(610, freqErrResult);

            // An AUTO:RESULT entry in the map overrides the total worked out from the four
            // results.
            if(!data.containsKey("AUTO:RESULT")){

                // 2 = no result, 1 = pass, 0 = fail; any fail decides the total
                int mTotalResult = 2;
                int[] arrResult = new int[] {rhoResult, evmResult, cdePeakResult, freqErrResult };
                // Example: {2, 1, 2, 1} gives 1; {1, 0, 1, 1} stops at the 0 and gives 0; four 2s
                // leave the total at 2.
                for(int result : arrResult)
                {
                    if (result == 1) {
                        mTotalResult = 1;
                    } else if(result == 0){
                        mTotalResult = 0;
                        break;
                    }
                }
                setLimitResultNewIndicator( IndicatorLayout_new_limit_result, mTotalResult );
            }else{
                int measResult = NumbersUtil.convertType(int.class, data.get("AUTO:RESULT"));
                setLimitResultNewIndicator( IndicatorLayout_new_limit_result, measResult );
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * Picks the fault view for codes 603, 604, 606 or 610. A result of 2 hides it, 1 shows a green
     * "P", and any other value shows a red "F".
     */
    private void setParameterFault(int paramType, int result){


        TextView tmpTextView = null;

        switch (paramType){
            case 603:
                tmpTextView = mRh0Fault;
                break;
            case 604:
                tmpTextView = mRmsEVMFault;
                break;
            case 606:
                tmpTextView = mPeakCDEFault;
                break;
            case 610:
                tmpTextView = mFrequencyErrFault;
                break;

            default:
                break;
        }
        if(result == 2)
        {
            tmpTextView.setVisibility( View.INVISIBLE );
            return;
        }
        boolean isPass =  (result == 1)?true : false;

        if(isPass) {
            tmpTextView.setText( "P" );
            tmpTextView.setTextColor( Color.GREEN );
        } else {
            tmpTextView.setText( "F" );
            tmpTextView.setTextColor( Color.RED );
        }
        tmpTextView.setVisibility( View.VISIBLE );


    }

    private void updateGraph(Map<String, Object> data) {


        // The count decides how many samples are read from each array, so both arrays must hold at
        // least that many entries.
        int pvDataCount = NumbersUtil.convertType(int.class, data.get("WCDMA:MA:POLAR_VECTOR:DATA:COUNT"));
        float[] pvIDatas = (float[]) data.get("WCDMA:MA:POLAR_VECTOR:I_DATA");
        float[] pvQDatas = (float[]) data.get("WCDMA:MA:POLAR_VECTOR:Q_DATA");

        addSeries(0, pvDataCount, pvIDatas, pvQDatas);

        reload();


    }


    /**
     * Copies the first dataSize I/Q samples into new arrays and configures series id on the
     * surface view; when dataSize is zero or less, the series is set with null arrays.
     */
    private void addSeries(int id, int dataSize, float[] IData, float[] QData){


        double[] idatas = null;
        float[] qdatas = null;

        if(dataSize > 0) {
            idatas = new double[dataSize];
            qdatas = new float[dataSize];
            for(int x = 0;x < dataSize; x++) {
                // Each sample is multiplied by 10000, e.g. 0.00003 becomes 0.3, which lies inside
                // the default ±0.5 axes; too short an input array throws here, and update catches
                // it.
                idatas[x] = IData[x] * 10000.0f * 1;
                qdatas[x] = QData[x] * 10000.0f * 1;


            }
        }

        // Graph type, yellow colour, style 1, point size 0.5 and visibility are applied again on
        // every call, so each redraw uses the same look.
        mGraphContainer.getSurfaceView().setPolarGraphType(mPolarGraphType);
        mGraphContainer.getSurfaceView().setValuesColor(id, Color.YELLOW);
        mGraphContainer.getSurfaceView().setValues(id, -1.0, 1.0, idatas, qdatas);
        mGraphContainer.getSurfaceView().setValuesStyle(id, 1);
        mGraphContainer.setPointSize(Float.valueOf(0.5f));
        mGraphContainer.setSeriesDataShowState(id, true);
    }

    private void setScalePolarVector(float scale) {
        // Both axes get bounds from -scale to +scale, keeping the plot square around the origin.
        mGraphContainer.getSurfaceView().setAxisBoundaryValue(scale * -1.0f, scale, scale * -1.0f, scale);
    }

    /**
     * Stores the type for later addSeries calls, then clears existing series and redraws with the
     * new type.
     */
    private void setPolarGraphType(int gType) {
        mPolarGraphType = gType;
        mGraphContainer.getSurfaceView().setPolarGraphType(gType);
        mGraphContainer.resetDataSeries();
        mGraphContainer.update();
        switch (gType) {
            default:
                break;
        }
    }


    /**
     * Reports false for every gesture type.
     */
    @Override
    public boolean doGestureAction( TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        return false;
    }

    /**
     * Reports false for every motion event.
     */
    @Override
    public boolean setMotionEvent(MotionEvent mv) {
        return false;
    }
}
