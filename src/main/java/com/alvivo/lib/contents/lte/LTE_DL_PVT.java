/*
 * Shows one LTE downlink power-versus-time frame. While resumed, the fragment is registered with
 * the data store for its measurement data set, and each delivered map is applied on the UI thread.
 * Registration first writes the store's tech type and this measurement type into the shared
 * E_CommonSPStoreKey instance. update reads that same instance again for its key prefix, so the
 * keys follow whatever it holds at that moment. Every lifecycle step returns early when no data
 * store is attached.
 */
package com.alvivo.lib.contents.lte;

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
 * LTE downlink power versus time: the power trace of the measured frame with its mean power and
 * gain, from "<tech>:PVT:MEAS_DATA_SET".
 */
public class LTE_DL_PVT extends BaseFragment implements Store_F.IView_F {

    private GraphContainer mGraphContainer;
    private TextView mMeanPowerValue, mGainValue;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // Without a store the views are never looked up, so reload's null check on the graph skips
        // the redraw.
        if (dataStore == null)
            return mRootView;

        mGraphContainer = mRootView.findViewById(R.id.spectrum_graph);
        mGraphContainer.setChartSettings(0, 10, -140.0f, 20.0f, 10, 8, true, false, true, "ms", "dBm");
        mMeanPowerValue = mRootView.findViewById(R.id.lte_spectrum_power_vs_time_mean_power_value);
        mGainValue = mRootView.findViewById(R.id.lte_power_vs_time_gain_value);
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null)
            return;
        // Registration happens on every resume and is undone in onStop, so deliveries arrive only
        // between the two.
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
        return R.layout.content_lte_spectrum_power_vs_time;
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null)
            return;
        super.init_registerToDataStore();

        // Both types are set before MEAS_DATA_SET is read, because that key is taken from the
        // shared instance after they change.
        E_CommonSPStoreKey.INSTANCE.SetTechType((TechType) dataStore.GetData("TECH_TYPE"));
        E_CommonSPStoreKey.INSTANCE.SetMeasType(MeasurementType.LTE_DL_PVT);
        dataStore.registerView(this, E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET);
    }

    @Override
    public void reloadToTarget(Action_F action, Object dispData) {
        if (getActivity() == null)
            return;
        super.reloadToTarget(action, dispData);

        // Other action types and payloads that are not a Map are ignored.
        if (action.getType().equals(E_CommonSPStoreKey.INSTANCE.MEAS_DATA_SET) && dispData instanceof Map) {
            Map<String, Object> data = (Map<String, Object>) dispData;
            // View work is posted to the UI thread; the map is captured as it was delivered.
            getActivity().runOnUiThread(() -> update(data));
        }
    }

    /** Values missing from the data leave their view as it was. */
    private void update(Map<String, Object> data) {
        String key = E_CommonSPStoreKey.INSTANCE.TECH_MEAS;
        if (data.get(key + ":SP_DATA") instanceof float[]) {
            float[] values = (float[]) data.get(key + ":SP_DATA");
            mGraphContainer.setSeriesDataShowState(0, true);
            mGraphContainer.setValuesColor(0, Color.YELLOW);
            // The range passed is the sample index range 0 to length - 1. For example, 501 samples
            // give 0 to 500, and an empty array gives 0 to -1.
            mGraphContainer.setValues(0, 0, values.length - 1, null, values);
        }
        // For example, a mean power of -23.456 shows as "-23.46 dBm". The decimal mark follows the
        // default locale.
        if (data.containsKey(key + ":MEAN_POWER"))
            mMeanPowerValue.setText(String.format("%.2f dBm", NumbersUtil.convertType(float.class, data.get(key + ":MEAN_POWER"))));
        if (data.containsKey(key + ":GAIN"))
            mGainValue.setText(String.format("%.2f dB", NumbersUtil.convertType(float.class, data.get(key + ":GAIN"))));
        // Redraws the graph once, after the trace and both labels are set.
        reload();
    }

    @Override
    public void reload() {
        if (mGraphContainer != null)
            mGraphContainer.update();
    }
}
