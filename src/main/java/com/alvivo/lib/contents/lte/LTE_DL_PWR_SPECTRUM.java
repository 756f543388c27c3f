/*
 * Shows a downlink power spectrum graph with subframe and symbol labels and a DLSubInfo panel, all
 * fed from a Store_F data store. setDataStore must be called before the view is created, because
 * with no store onCreateView only inflates the layout and nothing is bound or registered.
 * Registration happens in onViewCreated and again in onResume, with every key prefixed by a tech
 * string read from the store's "TECH_TYPE" entry, and onStop unregisters both this fragment and
 * mSubInfo. Store callbacks arrive in reloadToTarget, which moves to the UI thread and dispatches
 * by action type: measurement sets redraw the graph and go on to mSubInfo, while subframe and
 * symbol values update their labels.
 */
package com.alvivo.lib.contents.lte;

import android.app.Fragment;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.DataSeries;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class LTE_DL_PWR_SPECTRUM extends Fragment implements Store_F.IView_F {

    private static final String TAG = LTE_DL_PWR_SPECTRUM.class.getSimpleName();

    private static final int LABEL_COUNT_X = 10;
    private static final int LABEL_COUNT_Y = 2;
    private static final float POINT_SIZE = 3.0f;
    private static final float LABEL_TEXT_SIZE = 15.0f;
    private int[] mItemColors;
    private Handler mHandler;
    private TextView mSubcarrierValue;
    private TextView mSubframeText;
    private TextView mSymbolText;
    private ViewGroup mSubcarrierLayout;
    private boolean mIsCreated;

    GraphContainer mGraphContainer;

    public DLSubInfo mSubInfo;
    View mRootView;
    private Store_F dataStore;
    /**
     * TECH_TYPE
     */
    TechType techType = null;
    String techStr = "";
    int SubFrame = 0;
    int Symbol = 0;



    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Without a store nothing is registered and mIsCreated stays false, so isCreated reports
        // the view as not ready.
        if(dataStore == null) return;

        init_registerToDataStore();
        mIsCreated = true;
    }

    @Override
    public void init_registerToDataStore(){
        if(dataStore == null) return;
        // techStr is set here and reused by reloadToTarget to match action types, so until this
        // runs it is "" and no callback key will match.
        techType = (TechType) dataStore.GetData("TECH_TYPE");
        techStr = TechType.GetTechString(techType);
        dataStore.registerView(this, techStr + ":PWR_SP:SUB_FRAME");
        dataStore.registerView(this, techStr + ":PWR_SP:SYMBOL");
        dataStore.registerView(this, techStr + ":PWR_SP:MEAS_DATA_SET");

        // mSubInfo is created in loadView, which runs only when a store is present, so it exists
        // by the time this line registers it for its own keys.
        dataStore.registerView(mSubInfo, techStr + ":CF");
        dataStore.registerView(mSubInfo, techStr + ":STD_PROFILE");
        dataStore.registerView(mSubInfo, techStr + ":OFFSET");
        dataStore.registerView(mSubInfo, techStr + ":CONST:SCALE");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:CP_TYPE");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:GROUP_ID");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:PHY_CELL_ID");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:SECTOR_ID");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:SQS_FRQ_OFFSET");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:SYNC_CORR_ACC");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:TRANS_MODE");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:TX_ANT_IDX");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:TX_ANT_TIME_ALIGN");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:PWR_INFO:AVG_RE");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:PWR_INFO:RSRQ");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:PWR_INFO:RSTP");
        dataStore.registerView(mSubInfo, techStr + ":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) return;

        // Registers again after a stop, because onStop removed both this fragment and mSubInfo
        // from the store.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if(dataStore == null) return;
        dataStore.unRegisterView(this);
        dataStore.unRegisterView(mSubInfo);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        mRootView = inflater.inflate(R.layout.content_lte_dl_power_spectrum, container, false);

        // In this case loadView is skipped, so mGraphContainer, mSubInfo and the label views stay
        // null.
        if (dataStore == null) {
            return mRootView;
        }
        loadView(mRootView);
        return mRootView;
    }

    private void loadView(View v) {
        mGraphContainer = (GraphContainer) v.findViewById(R.id.dl_demoduation_power_spectrum_graph);


        // Sets the x range to -256..255 and the y range to -136..20 with unit "dBm", using 10 x
        // labels and 2 y labels.
        mGraphContainer.setChartSettings(-256.0, 255.0, -136.0f, 20.0f,
                10, 2, true, false, true, "", "dBm");
        mGraphContainer.setValuesStyle(0, 0);
        int p = 50;
        // Converts 50 dp to pixels for three of the margins, while the fourth margin uses 10 dp.
        p = mGraphContainer.dpToPx(p);
        mGraphContainer.setMargin(false, p, p, p, mGraphContainer.dpToPx(10.0f));

        mSubInfo = new DLSubInfo(getActivity(), (ViewGroup) v);
        mSubInfo.setDataStore(dataStore);
        mSubInfo.setDefaultValue();

        mSubframeText = (TextView) v.findViewById(R.id.dl_demoduation_power_spectrum_subframe_value);
        mSymbolText = (TextView) v.findViewById(R.id.dl_demoduation_power_spectrum_symbol_value);
        // Fills the labels from the last stored values, which are 0 until a subframe or symbol
        // action arrives.
        setSubframe(SubFrame);
        setSymbol(Symbol);
    }



    public void setSubframe(int subframe) {
        mSubframeText.setText("" + subframe);
    }

    public void setSymbol(int symbol) {
        mSymbolText.setText("" + symbol);
    }

    private void updateGrpah(Map<String, Object> mapData) {

        // "SP_DATA_SIZE"
        NumbersUtil.convertType(int.class, mapData.get(techStr + ":PWR_SP:" + "SP_DATA_SIZE")).intValue();

        // "SP_DATA"
        float espData[] = (float[]) mapData.get(techStr + ":PWR_SP:" + "SP_DATA");

        mGraphContainer.setSeriesDataShowState(0, true);
        mGraphContainer.setValuesColor(0, -256);
        // Centres series 0 on zero, so an array of 512 points is plotted over x = -256..255, and
        // the axis and edge labels below use the same bounds.
        mGraphContainer.getSurfaceView().setValues(0,  -espData.length / 2, espData.length / 2 - 1, null, espData);
        mGraphContainer.setValuesStyle(0, 0);
        mGraphContainer.updateXAxis(-espData.length / 2, espData.length / 2 - 1);
        mGraphContainer.setShowXEdgeLabel(true, String.format("%d",-espData.length / 2), String.format("%d",espData.length / 2 - 1));
        mGraphContainer.update();
    }

    private void update_subInfo(Map<String, Object> mapData) {
        if (mSubInfo != null) mSubInfo.update(mapData);
    }

    /**
     * Catches exceptions from missing or wrongly typed map entries, such as a null SP_DATA array.
     * Because both calls share one try block, a failure in the graph update also skips the
     * mSubInfo update.
     */
    private void update(Map<String, Object> mapData) {
        try {
            updateGrpah(mapData);
            update_subInfo(mapData);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setDataStore(Store_F dataStore) {
        this.dataStore = dataStore;
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        // When the fragment is detached it returns before setting any action result.
        if (getActivity() == null) return;
        final String actionTypeStr = action.getType();
        // Store callbacks may arrive off the main thread, but the label and graph views may only
        // be changed on the UI thread.
        getActivity().runOnUiThread(() -> {
            if ((techStr + ":PWR_SP:MEAS_DATA_SET").equals(actionTypeStr)) {
                if (newDispData instanceof Map) {
                    Map mapData = (Map<String, Object>) newDispData;
                    update(mapData);
                }
            } else if ((techStr + ":PWR_SP:SUB_FRAME").equals(actionTypeStr)) {
                // convertType turns the stored value into an int before it is kept in SubFrame and
                // shown.
                SubFrame = NumbersUtil.convertType(int.class, newDispData).intValue();
                setSubframe(SubFrame);
            } else if ((techStr + ":PWR_SP:SYMBOL").equals(actionTypeStr)) {
                Symbol =  NumbersUtil.convertType(int.class, newDispData).intValue();
                setSymbol(Symbol);
            }
        });

        // The result is set as soon as the UI work is queued, before it runs, so SUCCESS says
        // nothing about whether the update itself worked.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {
        // mGraphContainer is null when the view was created without a store.
        if (mGraphContainer != null) {
            mGraphContainer.update();
        }
    }

    public String getName() {
        return "Power Spectrum";
    }

    protected void showWheelInput(int subcarrier) {

        DataSeries series = mGraphContainer.getDataSeries(0);
        // Marks a subcarrier only when series 0 exists, is visible and holds values, which is
        // after at least one measurement set has been drawn.
        if (series == null || !series.getShowState() || series.mXYDatas.myValues == null) return;

        mGraphContainer.setShowStateSubcarrier(true);
        mGraphContainer.setSubcarrier(subcarrier);
        mGraphContainer.update();
    }

    /**
     * Becomes true only after onViewCreated runs with a store present.
     */
    public boolean isCreated() {
        return mIsCreated;
    }
}
