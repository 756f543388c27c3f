/*
 * Shows NR5G downlink error-vector data on two graphs: a spectrum graph plotting the EVM of every
 * subcarrier in the selected symbol, and a time graph drawing each symbol as a vertical column of
 * points. init_registerToDataStore registers this fragment for store keys that carry the tech
 * prefix. reloadToTarget then routes each action by type. Measurement data sets go through update,
 * which redraws both graphs and refreshes the average EVM text. Slot, symbol, scale, subcarrier,
 * marker and duplex actions adjust labels, axes or renderer state. TechTypeStr, Symbol and Scale
 * are shared between the action handlers and the drawing code, and the sub-carrier display is
 * enabled after the first data set and disabled again in onStop.
 */
package com.alvivo.lib.contents.nr5g;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.MarkerController;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.MarkerManager;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.renderer.ConstellationRenderer;
import com.alvivo.lib.util.GraphViewUtils;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.TouchGestureUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * Error Vector Fragment
 */

public class NR5G_DL_ERROR_VECTOR extends BaseFragment implements Store_F.IView_F, GraphViewUtils.IGraphSelectionable, TouchGestureUtils.ICustomTouchGestureListener {
    private static final String TAG = NR5G_DL_ERROR_VECTOR.class.getSimpleName();

    private static final float POINT_SIZE = 3f;
    private static final float LABEL_TEXT_SIZE = 15;
    private static final int LABEL_COUNT_Y = 10;
    private static final int LABEL_COUNT_X = 10;
    private static final int INVALID_VALUE = -999999;

    GraphContainer mSpectrumGraphContainer;
    GraphContainer mTimeGraphContainer;

    private TextView mSpectrumSymbolText;
    private TextView mSpectrumSubcarrierText;
    private TextView mSpectrumEvmText;
    private TextView mTimeSymbolText;
    private TextView mTimeSubcarrierText;
    private TextView mTimeEvmText;

    private TextView tvSpectrumSlot;

    /**
     * Index of the selected graph, 0 for the spectrum graph and 1 for the time graph as registered
     * in loadView; written by setSelectedGraphIdx.
     */
    private int mSelectedGraphIdx = 0;

    private boolean mIsCreated;
    private Handler mHandler;
    MarkerManager mMarkerMgr; // marker
    protected MarkerController mMrkCtrl;

    private int syncFlag = 0;
    /**
     * Becomes 1 once the sub-carrier enable action has been dispatched after a data set; onStop
     * resets it to 0 so the next update dispatches it again.
     */
    private int subCarrierOnOff = 0;

    /**
     * Default prefix until init_registerToDataStore reads the real tech type from the store; every
     * registered key and every data-map lookup is built from TechTypeStr.
     */
    TechType mTechType = TechType.NR5G_SETUP;
    String TechTypeStr = TechType.GetTechString(mTechType);

    /**
     * Right edge of the time graph's x axis; symbol i is drawn at i + 0.5, so 14 symbols fill the
     * range 0 to 14.
     */
    private static final int ERROR_VECOTR_SYMBOL_MAX = 14;

    /**
     * The top of both y axes is Scale * 10 percent, e.g. 1.0 gives 0 to 10 and 2.5 gives 0 to 25.
     * Symbol indexes the spectrum rows and the EVM averages, while slot and SubCarrier only mirror
     * the last received values.
     */
    double Scale = 1.0;
    int slot = 0;
    int Symbol = 0;
    int SubCarrier =0;
    /**
     * Number of time-graph series written by the previous data set, used to hide leftover series
     * when a new set has fewer symbols.
     */
    private int mPrevSymbolMax = 0;


    /**
     * Highlight colour for the selected graph, a mostly transparent white in ARGB form;
     * setSelectionColor replaces it.
     */
    int SELECTION_COLOR = Color.parseColor("#2EFFFFFF");

    // graph selection
    Map<Integer, GLSurfaceView> mGraphViewMap = new HashMap<>();

    @Override
    public void onViewCreated(View v, Bundle savedInstanceState) {
        super.onViewCreated(v, savedInstanceState);

        // Without a data store onCreateView skipped loadView, so there is nothing to register.
        if (dataStore == null)
            return;

        mIsCreated = true;
        init_registerToDataStore();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_nr5g_dl_error_vector;
    }

    @Override
    public void onResume() {
        super.onResume();

        if (dataStore == null)
            return;

        // Registers again on each resume because onStop unregisters this view from the store.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();

        if (dataStore == null)
            return;

        // Reset before dispatching so the flag matches the disabled state and update turns the
        // sub-carrier display back on after the next data set.
        subCarrierOnOff = 0;
        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:NR5G:ERR_V:SUB_CARRIER:ENABLE", subCarrierOnOff);

        dataStore.unRegisterView(this);
    }



    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The layout is inflated into mRootView before the base class runs; with no data store the
        // bare layout is returned without loadView, so the graph containers stay null.
        mRootView = inflater.inflate(R.layout.content_nr5g_dl_error_vector, container, false);
        super.onCreateView(inflater, container, savedInstanceState);

        if (dataStore == null) {
            return mRootView;
        }

        // Created on the thread running onCreateView, so runnables posted from the draw callback
        // run on that thread's looper.
        mHandler = new Handler();
        loadView(mRootView);

        mSpectrumGraphContainer.getSurfaceView().setDrawEventListener(new BaseGraphGLRenderer.IDrawListener() {
            @Override
            public void drawStart() {
            }

            @Override
            public void drawEnd() {
                // After each draw, while the subcarrier indicator is shown, its x position and
                // value are copied into the subcarrier and EVM text through the handler rather
                // than inside the render callback.
                if (mSpectrumGraphContainer.getShowStateSubcarrier()) {
                    mHandler.postDelayed(() -> {
                        mSpectrumEvmText.setText(String.format("%.2f", mSpectrumGraphContainer.getSubarrierValue()));
                        double subcarrier = mSpectrumGraphContainer.getSubarrierX();
                        // The x position is truncated toward zero by the int cast, e.g. 12.7 shows
                        // 12.
                        mSpectrumSubcarrierText.setText("" + (int) subcarrier);
                        mSpectrumEvmText.setText(String.format("%.2f", mSpectrumGraphContainer.getSubarrierValue()));
                    }, 0);
                }
            }
        });

        return mRootView;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null)
            return;

        super.init_registerToDataStore();

         /* for title */
        mTechType = (TechType) dataStore.GetData("TECH_TYPE");

        // Must be rebuilt before the registrations below, since every key here and every later
        // data-map lookup uses it as prefix.
        TechTypeStr = TechType.GetTechString(mTechType);

        // Points the shared store-key helper at this tech and measurement before its marker key is
        // read below.
        E_CommonSPStoreKey.INSTANCE.SetTechType(mTechType).SetMeasType(MeasurementType.NR5G_DL_ERROR_VECTOR).reload();

        dataStore.registerView(this, TechTypeStr + ":ERR_V:SCALE");
        dataStore.registerView(this, TechTypeStr + ":ERR_V:SLOT");
        dataStore.registerView(this, TechTypeStr + ":ERR_V:SYMBOL");
        dataStore.registerView(this, TechTypeStr + ":ERR_V:SUB_CARRIER");
        dataStore.registerView(this, TechTypeStr + ":ERR_V:SUB_CARRIER:ENABLE");
        dataStore.registerView(this, TechTypeStr + ":ERR_V:MEAS_DATA_SET");
        // marker
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.MARKER_ACTION);
        dataStore.registerView(this, TechTypeStr + ":MEAS_DUPLEX");

    }

    /**
     * Finds the views and configures both graphs; it must run before setSpectrumSlot and
     * setSymbol, which write to text views found here.
     */
    private void loadView(View rootView) {
        mSpectrumGraphContainer = rootView.findViewById(R.id.dl_demoduation_error_vector_spectrum_graph);
        mTimeGraphContainer = rootView.findViewById(R.id.dl_demoduation_error_vector_time_graph);

        //-256  ~ 256, subcarrier
        mSpectrumGraphContainer.setChartSettings(-256, 256 , 0f, (float) (Scale * 10), LABEL_COUNT_X, LABEL_COUNT_Y, true, false, true, "", "%");
        mSpectrumGraphContainer.setValuesStyle(0, 1);
        mSpectrumGraphContainer.setPointSize(mSpectrumGraphContainer.dpToPx(4.0f));
        mSpectrumGraphContainer.setShowXCenterLabel(true, "Subcarrier");
        //set offset, spectrum, 40 for subcarrier show line
        int offset=10, topOffset=40, rightOffset=35, bottomOffset=10;
        mSpectrumGraphContainer.setMargin(true, offset, topOffset, rightOffset, bottomOffset);
        offset=10;topOffset=40;rightOffset=35;bottomOffset=10;
        mTimeGraphContainer.setMargin(true, offset, topOffset, rightOffset, bottomOffset);

        // The time graph spans symbols 0 to 14 with 7 x labels and uses the same scale-based y
        // range as the spectrum graph.
        mTimeGraphContainer.setChartSettings(0, ERROR_VECOTR_SYMBOL_MAX , 0f, (float) (Scale * 10), 7, 10, true, false, true, "", "%");
        mTimeGraphContainer.setValuesStyle(0, 1);
        mTimeGraphContainer.setShowXCenterLabel(true, "Symbol");
        mTimeGraphContainer.setPointSize(mTimeGraphContainer.dpToPx(4.0f));

        tvSpectrumSlot = rootView.findViewById(R.id.tvSlotValue);
        mSpectrumSymbolText = rootView.findViewById(R.id.dl_demoduation_error_vector_spectrum_symbol_value);
        mSpectrumSubcarrierText = rootView.findViewById(R.id.dl_demoduation_error_vector_spectrum_subcarrier_value);
        mSpectrumEvmText = rootView.findViewById(R.id.dl_demoduation_error_vector_spectrum_evm_value);
        mTimeSymbolText = rootView.findViewById(R.id.dl_demoduation_error_vector_time_symbol_value);
        mTimeSubcarrierText = rootView.findViewById(R.id.dl_demoduation_error_vector_time_subcarrier_value);
        mTimeEvmText = rootView.findViewById(R.id.dl_demoduation_error_vector_time_evm_value);


        setSpectrumSlot(slot);
        setSymbol(Symbol);



        // Both surfaces forward touches to a gesture helper that has this fragment as its
        // listener.
        TouchGestureUtils.onTouchEventForwardToGesture(mSpectrumGraphContainer.getSurfaceView(), getActivity(), new TouchGestureUtils(30, this));
        TouchGestureUtils.onTouchEventForwardToGesture(mTimeGraphContainer.getSurfaceView(), getActivity(), new TouchGestureUtils(30, this));

        // Registers the spectrum graph as index 0 and the time graph as index 1 for graph
        // selection.
        GraphViewUtils.setGraphView(mSpectrumGraphContainer.getSurfaceView(), 0, this, null);
        GraphViewUtils.setGraphView(mTimeGraphContainer.getSurfaceView(), 1, this, null);

        // graph selection
        GraphViewUtils.toggleSelectectGraph( (glSurfaceView, aBoolean) -> {}, mSelectedGraphIdx);

        // marker
        mMarkerMgr = new MarkerManager();
        // Markers are attached only to the spectrum graph, and the controller receives reload as
        // its callback.
        mSpectrumGraphContainer.setMarkManager(mMarkerMgr);
        mMrkCtrl = new MarkerController(getActivity(), dataStore, mSpectrumGraphContainer, this::reload);
        setMarkerIndicatorDisabledAll();
    }

    protected void setSpectrumSlot(int slot){
        this.slot = slot;
        tvSpectrumSlot.setText(""+slot);
    }

    protected void setSymbol(int symbol){
        // Updates both symbol labels, unlike setTimeSymbol, which sets only the time label.
        mSpectrumSymbolText.setText(""+symbol);
        mTimeSymbolText.setText(""+symbol);
    }

    protected void setSpectrumSubcarrier(int subcarrier){
        mSpectrumSubcarrierText.setText(""+subcarrier);
    }

    protected void setTimeSymbol(int symbol){
        mTimeSymbolText.setText(""+symbol);
    }

    /**
     * Called from reloadToTarget for each measurement data set. A failure while drawing is printed
     * and skipped, so the sub-carrier enable and the text refresh still happen.
     */
    private void update(Map<String, Object> dataMap) {

        try {
            updateGraph(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Dispatched once after the first data set following onStop, because the flag stays 1
        // until onStop clears it.
        if(subCarrierOnOff == 0) {
            subCarrierOnOff = 1;
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:NR5G:ERR_V:SUB_CARRIER:ENABLE", subCarrierOnOff);
        }

        // Text views are only changed through the UI thread.
        getActivity().runOnUiThread(() -> updateParameterValues(dataMap));

    }

    private void updateParameterValues(Map<String, Object> dataMap){
        try {
            // Holds one average EVM per symbol, read at the selected Symbol; a missing array or an
            // out-of-range Symbol throws, is printed, and leaves the text unchanged.
            float [] evm_avg = (float [])dataMap.get(TechTypeStr+":ERR_V:EVM_AVG");

            dataMap.containsKey(TechTypeStr+":SYNC_FLAG");

            // An entry whose int conversion equals INVALID_VALUE shows --.--, while a valid value
            // such as 3.456 shows as 3.46 %.
            if (NumbersUtil.convertType(int.class, evm_avg[Symbol]) != INVALID_VALUE) {
                mSpectrumEvmText.setText(String.format("%.2f %s", evm_avg[Symbol], "%"));
            } else {
                mSpectrumEvmText.setText("--.--");
            }

            if (NumbersUtil.convertType(int.class, evm_avg[Symbol]) != INVALID_VALUE) {
                mTimeEvmText.setText(String.format("%.2f %s", evm_avg[Symbol], "%"));
            } else {
                mTimeEvmText.setText("--.--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGraph(Map<String, Object> dataMap) {
        if (dataMap != null) {
            // The symbol count is total length divided by per-symbol length, e.g. 7168 / 512 = 14.
            // A zero symbol length throws ArithmeticException, which update catches.
            int _1_Symbol_Length = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr+":ERR_V:1_SYMBOL_LENGTH"));
            int Total_Data_Length = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr+":ERR_V:TOTAL_DATA_LENGTH"));
            int iSymbolMax = Total_Data_Length/ _1_Symbol_Length;
            // Rows are symbols and columns are subcarriers; the spectrum uses the row of the
            // selected Symbol and the time graph uses the first iSymbolMax rows.
            float[][] spectrumData = (float[][]) dataMap.get(TechTypeStr+":ERR_V:ERR_V_DATA");

            float [] dataSpectrum;
            int id;
            //Spectrum
            {

                dataSpectrum = spectrumData[Symbol];

                double[] xValues = new double[dataSpectrum.length];
                double x[] = new double[2];
                // Subcarriers are centred on zero with value i at -length/2 + i: a row of 512
                // values spans -256 to 255, and a row of 6 spans -3 to 2.
                x[0] = (-spectrumData[Symbol].length/2);
                x[1] = (spectrumData[Symbol].length/2 - 1);
                for (int i = 0; i < dataSpectrum.length; i++) {
                    xValues[i] = (double)(-spectrumData[Symbol].length / 2 + i);
                }

                id = 0;



                // The spectrum graph uses only series 0.
                mSpectrumGraphContainer.setSeriesDataShowState(id, true);

                mSpectrumGraphContainer.getSurfaceView().setValuesColor(id, Color.YELLOW);
                mSpectrumGraphContainer.getSurfaceView().setValues(id, x[0], x[1], xValues, dataSpectrum);
                mSpectrumGraphContainer.setShowXEdgeLabel(true, ""+(-spectrumData[Symbol].length/2), ""+(spectrumData[Symbol].length/2 - 1));
                mSpectrumGraphContainer.getSurfaceView().setValuesStyle(id, 1);
                // The axis range and edge labels follow the row length and replace the fixed -256
                // to 256 range set in loadView.
                mSpectrumGraphContainer.updateXAxis(-spectrumData[Symbol].length/2, spectrumData[Symbol].length/2 - 1);
            }

            //time
            {
                double x[] = new double[2];
                for(int i = 0; i < iSymbolMax; i++) {
                    dataSpectrum = spectrumData[i];

                    double[] xValues = new double[spectrumData[i].length];

                    // Every point of symbol i shares x = i + 0.5, so a symbol becomes a vertical
                    // column of EVM values centred in its unit slot, e.g. symbol 3 at 3.5.
                    x[0] = i + 0.5;
                    x[1] = i + 0.5;
                    for (int j = 0; j < dataSpectrum.length; j++) {
                        xValues[j] = i + 0.5;
                    }

                    // Only series 0 .. iSymbolMax-1 are written. Series from an earlier, longer
                    // data set are hidden after the loop.
                    mTimeGraphContainer.setSeriesDataShowState(i, true);

                    // selected symbol is highlighted
                    if(Symbol == i)
                        mTimeGraphContainer.getSurfaceView().setValuesColor(i, Color.RED);
                    else
                        mTimeGraphContainer.getSurfaceView().setValuesColor(i, Color.YELLOW);
                    mTimeGraphContainer.getSurfaceView().setValues(i, x[0], x[1], xValues, dataSpectrum);
                    mTimeGraphContainer.getSurfaceView().setValuesStyle(i, 1);
                }
                // Example: a set of 14 symbols followed by one of 12 hides series 12 and 13.
                for (int i = iSymbolMax; i < mPrevSymbolMax; i++) {
                    mTimeGraphContainer.setSeriesDataShowState(i, false);
                }
                mPrevSymbolMax = iSymbolMax;


            }
            // Redraws both graphs once all series have been set.
            reload();
        }
    }

    @Override
    public void setDataStore(Store_F ds_f) {
        super.setDataStore(ds_f);
    }

    private void setScale(double Scale){
        // Changes only the y axes to 0 .. Scale * 10 and redraws; the plotted data stays as last
        // set.
        mSpectrumGraphContainer.updateYAxis(0 , (float) (Scale * 10));
        mSpectrumGraphContainer.update();
        mTimeGraphContainer.updateYAxis(0 ,  (float) (Scale * 10));
        mTimeGraphContainer.update();
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        // Actions arriving while the fragment has no activity are dropped before a result is set.
        if(getActivity()==null) return;

        super.reloadToTarget(action, newDispData);
        String actionTypeStr = action.getType();

        if ((TechTypeStr+":ERR_V:MEAS_DATA_SET").equals(actionTypeStr)) {
            if(newDispData instanceof Map) {
                // Data for this key that is not a Map is ignored.
                update((Map<String, Object>) newDispData);
            }
        } else if ((TechTypeStr+":ERR_V:SUB_FRAME").equals(actionTypeStr)) {
            // sub frame changes need no handling here
        } else if((TechTypeStr+":ERR_V:SLOT").equals(actionTypeStr)){
            int Slot = NumbersUtil.convertType(int.class, newDispData);
            getActivity().runOnUiThread(() -> setSpectrumSlot(Slot));
        } else if((TechTypeStr+":ERR_V:SYMBOL").equals(actionTypeStr)){
            // A symbol change updates only the labels at once; the graphs and EVM text pick up the
            // new symbol from the next data set.
            Symbol = NumbersUtil.convertType(int.class, newDispData);
            getActivity().runOnUiThread(() -> setSymbol(Symbol));
        } else if((TechTypeStr+":ERR_V:SCALE").equals(actionTypeStr)){
            Scale   = NumbersUtil.convertType(double.class, newDispData);
            getActivity().runOnUiThread(() -> setScale(Scale));
        } else if((TechTypeStr+":ERR_V:SUB_CARRIER").equals(actionTypeStr)){
            SubCarrier = NumbersUtil.convertType(int.class, newDispData);
            // The container's subcarrier position is set on the calling thread, and only the label
            // goes through the UI thread.
            mSpectrumGraphContainer.setSubcarrier(SubCarrier);
            getActivity().runOnUiThread(() -> setSpectrumSubcarrier(SubCarrier));
        } else if((TechTypeStr+":ERR_V:SUB_CARRIER:ENABLE").equals(actionTypeStr)){
            // The enable state is not stored here; the action only asks the menu to reload.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        } else if (E_CommonSPStoreKey.INSTANCE.MARKER_ACTION.equals(actionTypeStr)) { // marker
            // Marker handling goes to the controller built in loadView, using the spectrum graph's
            // marker manager.
            mMrkCtrl.markerAction(ItemType.MEAS_MENU_DL_SUBCARRIER, mMarkerMgr);
        } else if(actionTypeStr.equals(TechTypeStr +":MEAS_DUPLEX")){
            // The cast below requires the spectrum surface's renderer to be a
            // ConstellationRenderer; the duplex index is turned into its string form before being
            // passed on.
            int duplexIdx = NumbersUtil.convertType(int.class, newDispData);
            ((ConstellationRenderer) mSpectrumGraphContainer.getSurfaceView().getRenderer()).setGraphDataDuplex(ParameterDefineSettingCSA.getDuplexStr(duplexIdx));
            mSpectrumGraphContainer.update();
        }
        // Every action that reaches this point, including unrecognised ones, is reported as
        // successful.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {
        // The null checks allow calls before loadView or after onCreateView returned early without
        // a data store.
        if (mSpectrumGraphContainer != null) {
            mSpectrumGraphContainer.update();
        }

        if (mTimeGraphContainer != null) {
            mTimeGraphContainer.update();
        }
    }

    public String getName() {
        return "Error Vector";
    }

    /**
     * Plots one array as series 0 on the spectrum graph with the same centred x mapping as
     * updateGraph, e.g. 4 values at -2, -1, 0, 1; null input is ignored.
     */
    public void setSpectrumDatas(float[] yValues) {
        if (yValues == null)
            return;

        double[] xValues = new double[yValues.length];

        for(int i = 0 ; i < yValues.length ;i++) {
            xValues[i] = (double)(-yValues.length/2 + i);
        }

        mSpectrumGraphContainer.getSurfaceView().setValuesColor(0, Color.YELLOW);
        mSpectrumGraphContainer.getSurfaceView().setValues(0, (double)(-yValues.length/2), (double)(yValues.length/2 - 1), xValues, yValues);
        mSpectrumGraphContainer.getSurfaceView().setValuesStyle(0, 1);

        mSpectrumGraphContainer.updateXAxis(-yValues.length/2, yValues.length/2 - 1);

        mSpectrumGraphContainer.update();
    }

    /**
     * True once onViewCreated has run with a data store.
     */
    public boolean isCreated() {
        return mIsCreated;
    }

    // graph selection
    @Override
    public Map<Integer, GLSurfaceView> getGraphViewMap() {
        // Returns the map itself, so callers see and change the same instance.
        return mGraphViewMap;
    }

    @Override
    public void setSelectionColor(String color) {
        SELECTION_COLOR = Color.parseColor(color);
    }

    @Override
    public int getSelectionColor() {
        return SELECTION_COLOR;
    }

    @Override
    public void setSelectedGraphIdx(int selectedGraphIdx) {
        mSelectedGraphIdx = selectedGraphIdx;
    }


    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType gestureType, Object... args) {
        // No gestures are handled; every gesture type returns false.
        return false;
    }

    @Override
    public boolean setMotionEvent(MotionEvent event){
        // Toggles selection using the event's source value as the graph index, and always returns
        // false.
        GraphViewUtils.toggleSelectectGraph((glSurfaceView, aBoolean) -> {}, event.getSource());

        return false;
    }
}
