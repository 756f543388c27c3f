/*
 * Shows LTE downlink error vector data in two GL graphs. The spectrum graph plots the selected
 * symbol's error values across centred subcarrier positions. The time graph draws each symbol's
 * values as a vertical column at that symbol's index. The fragment registers with the data store
 * for keys prefixed by the current tech string, and reloadToTarget routes each action: measurement
 * data sets go through update, which redraws both graphs and then sets the EVM text on the UI
 * thread, while other keys update fields, labels, axes, markers or the renderer's duplex. onStop
 * disables the subcarrier flag and unregisters, and onResume registers again.
 */
package com.alvivo.lib.contents.lte;

import android.graphics.Color;
import android.opengl.GLSurfaceView;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.features.FeatureCSA;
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

import rx.functions.Action2;

/**
 * LTE DL Error Vector
 */
public class LTE_DL_ERROR_VECTOR extends BaseFragment implements Store_F.IView_F, GraphViewUtils.IGraphSelectionable, TouchGestureUtils.ICustomTouchGestureListener {
    private static final String TAG = LTE_DL_ERROR_VECTOR.class.getSimpleName();

    /**
     * Sentinel in the EVM average array that means no value, and it is shown as "--.--". The float
     * entries are compared against it exactly, which works because -999999 can be stored exactly
     * as a float.
     */
    private static final int INVAILD_VALUE = -999999;
    private static final float POINT_SIZE = 3.0f;
    private static final float LABEL_TEXT_SIZE = 15.0f;
    private static final int LABEL_COUNT_X = 10;
    private static final int LABEL_COUNT_Y = 10;
    private static final int ERROR_VECOTR_SYMBOL_MAX = 14;

    private TextView tvSpectrumSubframe;
    private TextView mSpectrumSymbolText;
    private TextView mSpectrumSubcarrierText;
    private TextView mSpectrumEvmText;

    private TextView mTimeSymbolText;
    private TextView mTimeSubcarrierText;
    private TextView mTimeEvmText;
    private Handler mHandler;

    /**
     * Index of the selected graph, 0 for spectrum and 1 for time, matching the indices given to
     * GraphViewUtils.setGraphView.
     */
    private int mSelectedGraphIdx = 0;
    private boolean mIsCreated;

    /**
     * Value sent with the SUB_CARRIER:ENABLE action. onStop resets it to 0, and the first data set
     * afterwards switches it to 1, so enable is dispatched once per start.
     */
    private int subCarrierOnOff = 0;

    TechType mTechType = TechType.LTE_SETUP;
    /**
     * Prefix of every store key. It is reassigned from the store's TECH_TYPE before registering,
     * so the registered keys and the keys compared in reloadToTarget agree.
     */
    String TechTypeStr = TechType.GetTechString(TechType.LTE_SETUP);

    /**
     * Y-axis multiplier: both graphs span 0 to 10 * Scale, so a Scale of 2 gives 0 to 20.
     */
    double Scale = 1;
    int subFrame = 0;
    /**
     * Selects the error data row shown on the spectrum graph, the time series drawn in red, and
     * the entry read from the EVM average array.
     */
    int Symbol = 0;
    int SubCarrier = 0;

    GraphContainer mSpectrumGraphContainer;
    GraphContainer mTimeGraphContainer;
    MarkerManager mMarkerMgr;

    protected MarkerController mMrkCtrl;

    int SELECTION_COLOR = Color.parseColor("#2EFFFFFF");
    Map<Integer, GLSurfaceView> mGraphViewMap = new HashMap<>();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Without a store no registration happens and mIsCreated stays false.
        if (dataStore == null) return;

        mIsCreated = true;
        init_registerToDataStore();
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_lte_dl_error_vector;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) return;

        // Registration is repeated on every resume because onStop unregisters, and the tech type
        // is read again here.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) return;

        // Resets the flag so that the next data set after a restart sends enable = 1 again.
        subCarrierOnOff = 0;

        ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:LTE:ERR_V:SUB_CARRIER:ENABLE", subCarrierOnOff);

        dataStore.unRegisterView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a store the views are never loaded, so the graph fields stay null; reload checks
        // for that.
        if (dataStore == null) return mRootView;

        mHandler = new Handler();
        loadView(mRootView);

        mSpectrumGraphContainer.getSurfaceView().setDrawEventListener(new BaseGraphGLRenderer.IDrawListener() {
            @Override
            public void drawStart() {

            }

            @Override
            public void drawEnd() {
                // Runs only while the subcarrier readout is shown. The text updates are posted
                // with zero delay to the handler created in onCreateView, so they leave the render
                // callback.
                if (mSpectrumGraphContainer.getShowStateSubcarrier()) {
                    mHandler.postDelayed(() -> {
                        mSpectrumEvmText.setText(String.format("%.2f", mSpectrumGraphContainer.getSubarrierValue()));

                        // The subcarrier x is cast to int for the label, so 12.7 is shown as "12".
                        double subcarrier = mSpectrumGraphContainer.getSubarrierX();
                        mSpectrumSubcarrierText.setText("" + ((int) subcarrier));
                        mSpectrumEvmText.setText(String.format("%.2f", mSpectrumGraphContainer.getSubarrierValue()));
                    }, 0);
                }
            }
        });

        return mRootView;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;

        super.init_registerToDataStore();
        // Stores the store's TECH_TYPE and its string in one step; this must come before the
        // prefixed keys below are built.
        TechTypeStr = TechType.GetTechString(mTechType = (TechType) dataStore.GetData("TECH_TYPE"));
        E_CommonSPStoreKey.INSTANCE.SetTechType(mTechType).SetMeasType(MeasurementType.LTE_DL_ERROR_VECTOR).reload();


        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, TechTypeStr + ":ERR_V:SCALE");
        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, TechTypeStr + ":ERR_V:SUB_FRAME");
        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, TechTypeStr + ":ERR_V:SYMBOL");
        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, TechTypeStr + ":ERR_V:SUB_CARRIER");
        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, TechTypeStr + ":ERR_V:SUB_CARRIER:ENABLE");
        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, TechTypeStr + ":ERR_V:MEAS_DATA_SET");

        // The marker key is shared and is not prefixed with the tech string.
        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, E_CommonSPStoreKey.INSTANCE.MARKER_ACTION);

        dataStore.registerView(LTE_DL_ERROR_VECTOR.this, TechTypeStr + ":MEAS_DUPLEX");
    }

    private void loadView(View v) {
        mSpectrumGraphContainer = v.findViewById(R.id.dl_demoduation_error_vector_spectrum_graph);
        mTimeGraphContainer = v.findViewById(R.id.dl_demoduation_error_vector_time_graph);

        mSpectrumGraphContainer.setZeroToInvisible(true);
        // Initial spectrum x range is -256 to 256 and y is 0 to 10 * Scale; updateGraph replaces
        // the x range when data arrives.
        mSpectrumGraphContainer.setChartSettings(-256, 256, 0, (float) (10 * Scale), 10, 10, true, false, true, "", "%");
        mSpectrumGraphContainer.setValuesStyle(0, 1);
        mSpectrumGraphContainer.setPointSize(mSpectrumGraphContainer.dpToPx(4));
        mSpectrumGraphContainer.setShowXCenterLabel(true, "Subcarrier");
        mSpectrumGraphContainer.setMargin(true, 10, 40, 35, 10);

        mTimeGraphContainer.setMargin(true, 10, 40, 35, 10);
        // Time graph x runs from 0 to 14 with one unit per symbol, so a column at id + 0.5 sits in
        // the middle of its unit.
        mTimeGraphContainer.setChartSettings(0, 14, 0, (float) (10 * Scale), 7, 10, true, false, true, "", "%");
        mTimeGraphContainer.setValuesStyle(0, 1);
        mTimeGraphContainer.setShowXCenterLabel(true, "Symbol");
        mTimeGraphContainer.setPointSize(mTimeGraphContainer.dpToPx(4));

        tvSpectrumSubframe = (TextView) v.findViewById(R.id.tvSubframe);
        mSpectrumSymbolText = (TextView) v.findViewById(R.id.dl_demoduation_error_vector_spectrum_symbol_value);
        mSpectrumSubcarrierText = (TextView) v.findViewById(R.id.dl_demoduation_error_vector_spectrum_subcarrier_value);
        mSpectrumEvmText = (TextView) v.findViewById(R.id.dl_demoduation_error_vector_spectrum_evm_value);

        mTimeSymbolText = (TextView) v.findViewById(R.id.dl_demoduation_error_vector_time_symbol_value);
        mTimeSubcarrierText = (TextView) v.findViewById(R.id.dl_demoduation_error_vector_time_subcarrier_value);
        mTimeEvmText = (TextView) v.findViewById(R.id.dl_demoduation_error_vector_time_evm_value);

        // Fills the labels from the current fields, which are 0 on first creation.
        setSpectrumSubframe(subFrame);
        setSymbol(Symbol);

        // Touches on both surfaces are forwarded to this fragment's gesture callbacks.
        TouchGestureUtils.onTouchEventForwardToGesture(mSpectrumGraphContainer.getSurfaceView(), getActivity(), new TouchGestureUtils(30, this));
        TouchGestureUtils.onTouchEventForwardToGesture(mTimeGraphContainer.getSurfaceView(), getActivity(), new TouchGestureUtils(30, this));
        GraphViewUtils.setGraphView(mSpectrumGraphContainer.getSurfaceView(), 0, this, null);
        GraphViewUtils.setGraphView(mTimeGraphContainer.getSurfaceView(), 1, this, null);
        GraphViewUtils.toggleSelectectGraph(new Action2<GLSurfaceView, Boolean>() {
            @Override
            public void call(GLSurfaceView o, Boolean aBoolean) {
            }
        }, mSelectedGraphIdx);

        mMarkerMgr = new MarkerManager();
        mSpectrumGraphContainer.setMarkManager(mMarkerMgr);
        // The marker controller is bound to the spectrum graph, and its callback redraws both
        // graphs through reload.
        mMrkCtrl = new MarkerController(getActivity(), dataStore, mSpectrumGraphContainer, () -> {
            reload();
        });
        setMarkerIndicatorDisabledAll();
    }

    protected void setSpectrumSubframe(int subframe) {
        subFrame = NumbersUtil.convertType(int.class, subframe);
        tvSpectrumSubframe.setText("" + subframe);
    }

    protected void setSymbol(int symbol) {
        mSpectrumSymbolText.setText("" + symbol);
        mTimeSymbolText.setText("" + symbol);
    }

    protected void setSpectrumSubcarrier(int subcarrier) {
        mSpectrumSubcarrierText.setText("" + subcarrier);
    }

    protected void setTimeSymbol(int symbol) {
        mTimeSymbolText.setText("" + symbol);
    }

    private void update(Map<String, Object> dataMap) {
        try {
            updateGraph(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Sends enable = 1 only on the first data set since start or since the last onStop.
        if (subCarrierOnOff == 0) {
            subCarrierOnOff = 1;
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:LTE:ERR_V:SUB_CARRIER:ENABLE", subCarrierOnOff);
        }

        // Only the text update is moved to the UI thread; updateGraph has already run on the
        // calling thread.
        getActivity().runOnUiThread(() -> updateParameterValues(dataMap));
    }

    private void updateParameterValues(Map<String, Object> dataMap) {
        try {
            float[] evm_avg = (float[]) dataMap.get(TechTypeStr + ":ERR_V:EVM_AVG");

            // Symbol indexes the averages. An index out of range throws, the exception is caught
            // below, and the text is left unchanged.
            if (evm_avg[Symbol] != INVAILD_VALUE) {
                mSpectrumEvmText.setText(String.format("%.2f %s", evm_avg[Symbol], "%"));
            } else {
                mSpectrumEvmText.setText("--.--");
            }
            if (evm_avg[Symbol] != INVAILD_VALUE) {
                mTimeEvmText.setText(String.format("%.2f %s", evm_avg[Symbol], "%"));
            } else {
                mTimeEvmText.setText("--.--");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void updateGraph(Map<String, Object> dataMap) {
        // symbol_size is the number of time series. For example, a total of 8400 with 600 per
        // symbol gives 14. A zero symbol length throws, and update catches it before the redraw.
        int _1_Symbol_len = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":ERR_V:1_SYMBOL_LENGTH"));
        int total_len = NumbersUtil.convertType(int.class, dataMap.get(TechTypeStr + ":ERR_V:TOTAL_DATA_LENGTH"));
        int symbol_size = total_len / _1_Symbol_len;

        float[][] errorVectorData = (float[][]) dataMap.get(TechTypeStr + ":ERR_V:ERR_V_DATA");
        float[] yValues = errorVectorData[Symbol];
        double[] xValues = new double[yValues.length];

        // Integer division centres the axis: a row of 600 values gives x from -300 to 299, and
        // index j maps to j - 300.
        double xMinValue = -errorVectorData[Symbol].length / 2;
        double xMaxValue = errorVectorData[Symbol].length / 2 - 1;

        for (int j = 0; j < yValues.length; j++)
            xValues[j] = -errorVectorData[Symbol].length / 2 + j;

        mSpectrumGraphContainer.setSeriesDataShowState(0, true);
        mSpectrumGraphContainer.getSurfaceView().setValuesColor(0, Color.YELLOW);
        mSpectrumGraphContainer.getSurfaceView().setValues(0, xMinValue, xMaxValue, xValues, yValues);
        mSpectrumGraphContainer.setShowXEdgeLabel(true, "" + -errorVectorData[Symbol].length / 2, "" + (errorVectorData[Symbol].length / 2 - 1));
        mSpectrumGraphContainer.getSurfaceView().setValuesStyle(0, 1);
        mSpectrumGraphContainer.updateXAxis(-errorVectorData[Symbol].length / 2, errorVectorData[Symbol].length / 2 - 1);

        // Each symbol id becomes series id on the time graph, and all its points share x = id +
        // 0.5, so one symbol draws as one vertical column.
        for (int id = 0; id < symbol_size; id++) {
            float[] yValues1 = errorVectorData[id];
            double[] xValues1 = new double[errorVectorData[id].length];

            for (int j = 0; j < yValues1.length; j++) {
                xValues1[j] = id + 0.5;
            }

            mTimeGraphContainer.setSeriesDataShowState(id, true);
            // The selected symbol is drawn red and the others yellow, so the current row stands
            // out.
            if (Symbol == id)
                mTimeGraphContainer.getSurfaceView().setValuesColor(id, Color.RED);
            else
                mTimeGraphContainer.getSurfaceView().setValuesColor(id, Color.YELLOW);

            mTimeGraphContainer.getSurfaceView().setValues(id, id + 0.5, id + 0.5, xValues1, yValues1);
            mTimeGraphContainer.getSurfaceView().setValuesStyle(id, 1);

        }

        // Redraws both graphs after all series are set.
        reload();
    }

    @Override
    public void setDataStore(Store_F store) {
        super.setDataStore(store);
    }

    private void setScale(double scale) {
        // Both y axes become 0 to 10 * scale, and each graph is redrawn.
        mSpectrumGraphContainer.updateYAxis(0, (float) (10 * scale));
        mSpectrumGraphContainer.update();
        mTimeGraphContainer.updateYAxis(0, (float) (10 * scale));
        mTimeGraphContainer.update();
    }

    @Override
    public void reloadToTarget(Action_F action, Object newData) {
        // Actions that arrive while the fragment is detached are ignored and are not marked with a
        // result.
        if (getActivity() == null) return;

        super.reloadToTarget(action, newData);
        String actionType = action.getType();

        if ((TechTypeStr + ":ERR_V:MEAS_DATA_SET").equals(actionType)) {
            if (newData instanceof Map) {
                // Data that is not a Map is ignored.
                update((Map) newData);
            }
        } else if ((TechTypeStr + ":ERR_V:SUB_FRAME").equals(actionType)) {
            getActivity().runOnUiThread(() -> setSpectrumSubframe(NumbersUtil.convertType(int.class, newData)));
        } else if ((TechTypeStr + ":ERR_V:SYMBOL").equals(actionType)) {
            // Symbol is stored at once, so the next data set uses the new row. Only the labels
            // change now, and the graphs follow on the next data set.
            Symbol = NumbersUtil.convertType(int.class, newData);
            getActivity().runOnUiThread(() -> setSymbol(Symbol));
        } else if ((TechTypeStr + ":ERR_V:SCALE").equals(actionType)) {
            Scale = NumbersUtil.convertType(double.class, newData);
            getActivity().runOnUiThread(() -> setScale(Scale));
        } else if ((TechTypeStr + ":ERR_V:SUB_CARRIER").equals(actionType)) {
            SubCarrier = NumbersUtil.convertType(int.class, newData);
            // The graph gets the subcarrier immediately, while the label is updated on the UI
            // thread.
            mSpectrumGraphContainer.setSubcarrier(SubCarrier);
            getActivity().runOnUiThread(() -> setSpectrumSubcarrier(SubCarrier));
        } else if ((TechTypeStr + ":ERR_V:SUB_CARRIER:ENABLE").equals(actionType)) {
            // When the enable state comes back from the store, a menu reload is requested.
            ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
        } else if (E_CommonSPStoreKey.INSTANCE.MARKER_ACTION.equals(actionType)) {
            mMrkCtrl.markerAction(ItemType.MEAS_MENU_DL_SUBCARRIER, mMarkerMgr);
        } else if (actionType.equals(TechTypeStr + ":MEAS_DUPLEX")) {
            int duplex;
            // Duplex is taken from the data only when both modes are supported. Otherwise it is
            // fixed: 1 when only FDD is supported, and 2 in every other case.
            if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE) {
                duplex = NumbersUtil.convertType(int.class, newData);
            } else if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE) {
                duplex = 1;
            } else {
                duplex = 2;
            }
            // Expects the spectrum surface's renderer to be a ConstellationRenderer; any other
            // renderer throws ClassCastException.
            ConstellationRenderer conRender = (ConstellationRenderer) mSpectrumGraphContainer.getSurfaceView().getRenderer();
            conRender.setGraphDataDuplex(ParameterDefineSettingCSA.getDuplexStr(duplex));
            mSpectrumGraphContainer.update();
        }
        // Any action that gets past the detached check is marked SUCCESS, whether a branch matched
        // or not.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {
        // The graphs exist only after loadView, so reload is safe to call before that point.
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
     * Uses the same centring as updateGraph for a single row and redraws at once. A null array
     * leaves the graph unchanged.
     */
    public void setSpectrumDatas(float[] data) {
        if (data == null) return;
        double[] xValues = new double[data.length];
        for (int j = 0; j < data.length; j++)
            xValues[j] = -data.length / 2 + j;

        mSpectrumGraphContainer.getSurfaceView().setValuesColor(0, Color.YELLOW);
        mSpectrumGraphContainer.getSurfaceView().setValues(0, -data.length / 2, data.length / 2 - 1, xValues, data);
        mSpectrumGraphContainer.getSurfaceView().setValuesStyle(0, 1);
        mSpectrumGraphContainer.updateXAxis(-data.length / 2, data.length / 2 - 1);

        mSpectrumGraphContainer.update();
    }

    /**
     * True once onViewCreated has run with a data store.
     */
    public boolean isCreated() {
        return mIsCreated;
    }

    /**
     * IGraphSelectionable 관련 메소드
     */
    @Override
    public Map<Integer, GLSurfaceView> getGraphViewMap() {
        return mGraphViewMap;
    }

    @Override
    public void setSelectionColor(String colorString) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse.
        SELECTION_COLOR = Color.parseColor(colorString);
    }

    @Override
    public int getSelectionColor() {
        return SELECTION_COLOR;
    }

    @Override
    public void setSelectedGraphIdx(int idx) {
        mSelectedGraphIdx = idx;
    }


    @Override
    public boolean doGestureAction(TouchGestureUtils.CustomTouchGestureType type, Object... value) {
        // Gestures are never consumed.
        return false;
    }

    @Override
    public boolean setMotionEvent(MotionEvent motionEvent) {
        // The event's source value is passed as the graph index to select, and false is returned
        // so the event is not consumed.
        GraphViewUtils.toggleSelectectGraph(new Action2<GLSurfaceView, Boolean>() {
            @Override
            public void call(GLSurfaceView o, Boolean aBoolean) {
            }
        }, motionEvent.getSource());
        return false;
    }
}
