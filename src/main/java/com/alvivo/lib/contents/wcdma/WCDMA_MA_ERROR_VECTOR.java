/*
 * Shows three per-chip error traces from a WCDMA modulation accuracy measurement: EVM, magnitude
 * and phase, each with its RMS value in a label. Index i links DATA_KEYS[i], mGraphContainers[i]
 * and mEndLabels[i], so the three arrays must keep the same order. While resumed, the fragment
 * listens to one data set key, read after the shared E_CommonSPStoreKey instance is set to WCDMA
 * and this measurement. Each delivered map is applied on the UI thread, and then all graphs are
 * redrawn.
 */
package com.alvivo.lib.contents.wcdma;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.E_CommonSPStoreKey;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

/**
 * WCDMA modulation accuracy as error vectors: EVM, magnitude error and phase error per chip, each
 * in its own graph with its RMS value at the end of the graph.
 */
public class WCDMA_MA_ERROR_VECTOR extends BaseFragment implements Store_F.IView_F {

    private GraphContainer[] mGraphContainers;
    private TextView[] mEndLabels;
    /** Per graph: the chip data key and the RMS key of the measurement data. */
    private static final String[][] DATA_KEYS = {
            {"WCDMA:MA:EVM:DATA", "WCDMA:MA:EVM:RMS"},
            {"WCDMA:MA:ERR:MAG:DATA", "WCDMA:MA:ERR:RMS:MAG"},
            {"WCDMA:MA:ERR:PHASE:DATA", "WCDMA:MA:ERR:RMS:PHASE"}};

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (dataStore == null)
            return mRootView;

        // The order is EVM, magnitude, phase, the same as rows 0 to 2 of DATA_KEYS.
        mGraphContainers = new GraphContainer[]{
                mRootView.findViewById(R.id.wcdma_evm_error_spectrum_graph),
                mRootView.findViewById(R.id.wcdma_mag_error_spectrum_graph),
                mRootView.findViewById(R.id.wcdma_phase_error_spectrum_graph)};
        // The labels follow the same order as the graphs.
        mEndLabels = new TextView[]{
                mRootView.findViewById(R.id.wcdma_ma_sub_info_evm_err_end_label_value),
                mRootView.findViewById(R.id.wcdma_ma_sub_info_mag_err_end_label_value),
                mRootView.findViewById(R.id.wcdma_ma_sub_info_phase_err_end_label_value)};
        for (GraphContainer graph : mGraphContainers) {
            // All three graphs share one chart setup and one margin; only their data differ.
            graph.setChartSettings(0, 2560, -20.0f, 20.0f, 10, 4, true, false, true, "", "");
            graph.setMargin(true, 5, 40, 20, 5);
        }
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null)
            return;
        // Registered on each resume and removed in onStop, so deliveries only arrive between the
        // two.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null)
            return;
        dataStore.unRegisterView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_wcdma_evm_error_vector;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null)
            return;
        super.init_registerToDataStore();

        // The tech type is fixed here rather than read from the store, so this screen builds WCDMA
        // keys whatever tech the store holds.
        E_CommonSPStoreKey.INSTANCE.SetTechType(TechType.WCDMA_SETUP);
        E_CommonSPStoreKey.INSTANCE.SetMeasType(MeasurementType.WCDMA_MA_ERROR_VECTOR);
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET);
    }

    @Override
    public void reloadToTarget(Action_F action, Object dispData) {
        if (getActivity() == null)
            return;
        super.reloadToTarget(action, dispData);

        // Payloads that are not a Map and other action types are dropped.
        if (action.getType().equals(E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET) && dispData instanceof Map) {
            Map<String, Object> data = (Map<String, Object>) dispData;
            getActivity().runOnUiThread(() -> update(data));
        }
    }

    /** A graph whose chip data is missing keeps its previous trace; its RMS value still updates. */
    private void update(Map<String, Object> data) {
        // One index walks the graphs, the labels and DATA_KEYS together.
        for (int i = 0; i < mGraphContainers.length; i++) {
            if (data.get(DATA_KEYS[i][0]) instanceof float[]) {
                float[] values = (float[]) data.get(DATA_KEYS[i][0]);
                mGraphContainers[i].setSeriesDataShowState(0, true);
                mGraphContainers[i].setValuesColor(0, Color.YELLOW);
                // The range passed is the sample index range. For example, 2560 samples give 0 to
                // 2559, and updateXAxis then sets the axis to the same range.
                mGraphContainers[i].setValues(0, 0, values.length - 1, null, values);
                mGraphContainers[i].updateXAxis(0, values.length - 1);
            }
            // Only the key's presence is checked, not its type. For example, an RMS value of
            // 1.23456 shows as "1.23".
            if (data.containsKey(DATA_KEYS[i][1]))
                mEndLabels[i].setText(String.format("%.2f", NumbersUtil.convertType(float.class, data.get(DATA_KEYS[i][1]))));
        }
        // One redraw pass for all graphs, after all three are updated.
        reload();
    }

    @Override
    public void reload() {
        // Null until onCreateView finds the graphs, which it skips without a store.
        if (mGraphContainers == null)
            return;
        for (GraphContainer graph : mGraphContainers)
            graph.update();
    }
}
