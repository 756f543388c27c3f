/*
 * Shows a power CCDF measurement as a fragment with a graph and a panel of text readouts, tied to
 * an action-based data store. It registers under keys built from the current tech-type string, and
 * it does so when the view is created and again on resume; it unregisters on stop. Incoming
 * actions are moved to the UI thread and filtered by type. A matching map fills two graph series,
 * the measured curve and a Gaussian reference, and a set of two-decimal readouts, and then the
 * graph is redrawn. Until the first data set arrives, the readouts show dash placeholders.
 */
package com.alvivo.lib.contents.sa;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.renderer.BaseGraphGLRenderer;
import com.alvivo.lib.graph.view.GraphGLSurfaceView;
import com.alvivo.lib.graph.view.ViewHelper;
import com.alvivo.lib.util.Device;
import com.alvivo.lib.util.NumbersUtil;

import java.math.BigDecimal;
import java.util.Map;

public class SP_PWR_CCDF extends BaseFragment implements Store_F.IView_F {

    private final static String TAG = SP_PWR_CCDF.class.getSimpleName();
    /**
     * Series id for the Gaussian reference curve; it differs from the id 0 used for the measured
     * CCDF series, so both curves can be on the graph at once.
     */
    private static int GAUSSIAN_GRAPH_DATA_ID = 100;

    /**
     * Stays null until loadView assigns it inside onCreateView, which is why reload checks it
     * before use.
     */
    GraphContainer mGraphContainer;
    private boolean mIsCreated;

    protected TechType mTechType = TechType.SA_SETUP;
    /**
     * Prefix for every store key read or registered here; it starts from the SA_SETUP default and
     * is replaced by the store's TECH_TYPE value during registration.
     */
    private String TectTypeStr = TechType.GetTechString(mTechType);

    protected TextView mAvgPower1;
    protected TextView mAvgPower2;

    protected TextView mPercent10Value;
    protected TextView mPercent1Value;
    protected TextView mPercent0P1Value;
    protected TextView mPercent0P01Value;
    protected TextView mPercent0P001Value;
    protected TextView mPercent0P0001Value;
    protected TextView mPeakValue;
    protected TextView mTotalValue;

    protected TextView mInfoBW;
    private IAppController mAppCtrl;
    // Reference Gaussian curve values, plotted on a log10 scale
    private static final float mGaussianData[] = {36.787945f, 35.094402f, 33.404545f, 31.722195f, 30.051294f, 28.3959f,
            26.76014f, 25.14819f, 23.564243f, 22.012466f, 20.496967f, 19.021753f, 17.590681f, 16.207422f, 14.875409f,
            13.597798f, 12.377423f, 11.216754f, 10.117864f, 9.082389f, 8.111507f, 7.205915f, 6.36581f, 5.590891f,
            4.8803573f, 4.232922f, 3.6468325f, 3.1199024f, 2.6495495f, 2.2328444f, 1.8665625f, 1.5472457f, 1.2712642f,
            1.0348829f, 0.83432627f, 0.6658425f, 0.52576315f, 0.4105578f, 0.31688094f, 0.24161115f, 0.18188089f,
            0.13509671f, 0.09895011f, 0.071419135f, 0.050762083f, 0.03550392f, 0.0244172f, 0.016498832f, 0.010944281f,
            0.007120654f, 0.004539993f, 0.0028338607f, 0.0017300382f, 0.0010318871f, 0.0006006644f, 0.0003408446f,
            0.00018831449f, 0.00010117362f, 5.2787957e-05f, 2.6710808e-05f, 1.3088694e-05f, 6.201627e-06f,
            2.836788e-06f, 1.250661e-06f, 5.3050474e-07f, 2.1611548e-07f, 8.439218e-08f, 3.1526227e-08f, 1.1243155e-08f,
            3.8194514e-09f, 1.2331498e-09f, 3.7747766e-10f, 1.09279e-10f, 2.984079e-11f, 7.6650734e-12f, 1.8467268e-12f,
            4.1606207e-13f, 8.737957e-14f, 1.7049845e-14f, 3.0802383e-15f, 5.1336385e-16f, 7.86308e-17f, 1.1024484e-17f,
            1.4090038e-18f, 1.6344032e-19f, 1.7128329e-20f, 1.6139928e-21f, 1.3606395e-22f, 1.0208479e-23f,
            6.779063e-25f, 3.9616006e-26f, 2.0251076e-27f, 8.998346e-29f, 3.452598e-30f, 1.1360423e-31f, 3.182461e-33f,
            7.532834e-35f, 1.4946238e-36f, 2.4653156e-38f, 3.35119e-40f
    };

    /**
     * Parses the decimal string into a BigDecimal without going through a double; malformed text
     * makes the constructor throw NumberFormatException.
     */
    public static BigDecimal removeScientificNotation(String value) {
        return new BigDecimal(value);
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;
        super.init_registerToDataStore();
        // The tech type and its string must be refreshed before the registrations below, because
        // both registered keys are built from the prefix.
        mTechType = (TechType) dataStore.GetData("TECH_TYPE");
        TectTypeStr = TechType.GetTechString(mTechType);
        // Two keys are registered, but reloadToTarget acts only on the MEAS_DATA_SET one.
        dataStore.registerView(this, String.format("%s:%s", TectTypeStr, "CF"));
        dataStore.registerView(this, String.format("%s:%s", TectTypeStr, "CCDF:MEAS_DATA_SET"));
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        init_registerToDataStore();
        mIsCreated = true;
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_power_ccdf;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        loadView(mRootView);
        // loadView must run first, since it assigns mGraphContainer, which is used here; the draw
        // start and end callbacks do nothing.
        mGraphContainer.getSurfaceView().setDrawEventListener(new BaseGraphGLRenderer.IDrawListener() {
            @Override
            public void drawStart() {
            }

            @Override
            public void drawEnd() {
            }
        });
        return mRootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) return;
        // Registers again on each resume, because onStop removes this view from the store.
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) return;
        dataStore.unRegisterView(this);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState called");
        super.onSaveInstanceState(outState);
    }

    private void loadView(View rootView) {
        TextView gaussian = (TextView) rootView.findViewById(R.id.gaussian_title);
        // Cyan here matches the colour given to the Gaussian series in setGaussianGraph, so the
        // title works as its legend.
        gaussian.setTextColor(Color.CYAN);

        mGraphContainer = (GraphContainer) rootView.findViewById(R.id.sa_ccdf_graph);
        // Both series are later drawn over the range 0 to 20, which matches the 0 dB and 20 dB
        // edge labels and the 10dB centre label set below.
        mGraphContainer.setChartSettings(0, 20, -4, 2, 10, 6,
                true, false, true, "", "");

        mGraphContainer.getSurfaceView().getRenderer().setSpectrumLineSize(ViewHelper.dpToPx(5));

        mGraphContainer.setCCDFMode(true);
        mGraphContainer.setMargin(true, 12, 110, 30, 20);
        mGraphContainer.setShowXEdgeLabel(true, "0 dB", "20 dB");
        mGraphContainer.setShowXCenterLabel(true, "10dB");
        if (Device.isTabletDevice(getActivity())) {
            mGraphContainer.setTextBaseSize(10);
        }
        mAvgPower1 = (TextView) rootView.findViewById(R.id.avg_power_value_1);
        mAvgPower2 = (TextView) rootView.findViewById(R.id.avg_power_value_2);

        mPercent10Value = (TextView) rootView.findViewById(R.id.percent_10_value);
        mPercent1Value = (TextView) rootView.findViewById(R.id.percent_1_value);
        mPercent0P1Value = (TextView) rootView.findViewById(R.id.percent_0P1_value);
        mPercent0P01Value = (TextView) rootView.findViewById(R.id.percent_0P01_value);
        mPercent0P001Value = (TextView) rootView.findViewById(R.id.percent_0P001_value);
        mPercent0P0001Value = (TextView) rootView.findViewById(R.id.percent_0P0001_value);

        mPeakValue = (TextView) rootView.findViewById(R.id.peak_value);
        mTotalValue = (TextView) rootView.findViewById(R.id.total_value);

        mInfoBW = (TextView) rootView.findViewById(R.id.info_bw);

        // Placeholders stay in place until the first measurement map reaches update_values.
        fillDummyInfo();
        setMarkerIndicatorDisabledAll();
    }

    public void fillDummyInfo() {
        String infoTxt = "--.-- dBm";
        mAvgPower1.setText(infoTxt);

        // Uses the same "% at 0dB" wording that update_values fills in, so the line keeps its
        // shape once real data arrives.
        infoTxt = "--.-- % at 0dB";
        mAvgPower2.setText(infoTxt);

        infoTxt = "--.-- dB";
        mPercent10Value.setText(infoTxt);
        mPercent1Value.setText(infoTxt);
        mPercent0P1Value.setText(infoTxt);
        mPercent0P01Value.setText(infoTxt);
        mPercent0P001Value.setText(infoTxt);
        mPercent0P0001Value.setText(infoTxt);

        mPeakValue.setText(infoTxt);
        mTotalValue.setText(" --.-- dBm");
        mInfoBW.setText(" --.-- MHz");
    }

    private void update_values(Map<String, Object> dataMap) {

        // Each value is looked up under the tech-type prefix and converted to a double by
        // NumbersUtil before it is formatted.
        double info_bw = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:INFO_BW"));
        double peakPowerdB = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PEAK_PWR_DB"));
        double peakPowerdBm = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PEAK_PWR_DBM"));

        double avg_power = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:AVG_PWR"));
        double percent_of_avg_power = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PERCENT_OF_AVG_PWR"));

        double mPowerOf10p = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PWR_OF_10P"));
        double mPowerOf1p = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PWR_OF_1P"));
        double mPowerOf01p = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PWR_OF0_1P"));
        double mPowerOf001p = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PWR_OF0_01P"));
        double mPowerOf0001p = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PWR_OF0_001P"));
        double mPowerOf00001p = NumbersUtil.convertType(double.class, dataMap.get(TectTypeStr + ":CCDF:PWR_OF0_0001P"));

        // Every reading is shown with two decimals, and String.format follows the default locale,
        // so the decimal separator can differ from a dot.
        String infoTxt = String.format("%.2f dBm", avg_power);
        mAvgPower1.setText(infoTxt);

        // The percent sign is passed as an argument rather than written into the pattern; for
        // example, 12.3 becomes "12.30 % at 0dB".
        infoTxt = String.format("%.2f %s at 0dB", percent_of_avg_power, "%");
        mAvgPower2.setText(infoTxt);

        infoTxt = String.format("%.2f dB", mPowerOf10p);
        mPercent10Value.setText(infoTxt);

        infoTxt = String.format("%.2f dB", mPowerOf1p);
        mPercent1Value.setText(infoTxt);

        infoTxt = String.format("%.2f dB", mPowerOf01p);
        mPercent0P1Value.setText(infoTxt);

        infoTxt = String.format("%.2f dB", mPowerOf001p);
        mPercent0P01Value.setText(infoTxt);

        infoTxt = String.format("%.2f dB", mPowerOf0001p);
        mPercent0P001Value.setText(infoTxt);

        infoTxt = String.format("%.2f dB", mPowerOf00001p);
        mPercent0P0001Value.setText(infoTxt);

        infoTxt = String.format("%.2f dB", peakPowerdB);
        mPeakValue.setText(infoTxt);

        // The peak level in dBm goes to the view labelled as total, while the peak in dB goes to
        // mPeakValue above.
        infoTxt = String.format("%.2f dBm", peakPowerdBm);
        mTotalValue.setText(infoTxt);

        // Bandwidth text comes wholly from getHzUnitEx, so its unit and format are set there, not
        // here.
        String sBw = ParameterDefineSettingCSA.getHzUnitEx(info_bw);
        infoTxt = sBw;
        mInfoBW.setText(infoTxt);
    }

    private void update(Map<String, Object> dataMap) {
        // Graph series and text are set first, and reload then redraws the container once for the
        // whole update.
        update_graph(dataMap);
        update_values(dataMap);
        reload();
    }

    private void update_graph(Map<String, Object> dataMap) {
        // The sample count is read by casting the map value straight to int, with no NumbersUtil
        // conversion.
        int DataCount = (int) dataMap.get(TectTypeStr + ":CCDF:DATA_SAMPLE_COUNT");
        float[] GaussianData = (float[]) dataMap.get(TectTypeStr + ":CCDF:GAUSSIAN_DATA");
        float[] CCDFData = (float[]) dataMap.get(TectTypeStr + ":CCDF:CCDF_DATA");

        // A series is redrawn only when its array length equals the sample count; for example,
        // with a count of 100 and a 99-element CCDF array, the CCDF curve keeps its previous data
        // while the Gaussian curve can still update.
        if (DataCount == GaussianData.length) {
            setGaussianGraph(GaussianData);
        }

        if (DataCount == CCDFData.length) {
            setCCDFGraph(CCDFData);
        }
    }


    @Override
    public void setDataStore(Store_F dataStore) {
        super.setDataStore(dataStore);
    }

    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {

        // With no activity there is no UI thread to post to, so the action is dropped before the
        // superclass sees it.
        if (this.getActivity() == null) return;
        super.reloadToTarget(action, newDispData);
        String actionTypeStr = action.getType();

        // The action type is captured before posting, because the view updates must run on the UI
        // thread.
        this.getActivity().runOnUiThread(() -> {
            if ((TectTypeStr + ":CCDF:MEAS_DATA_SET").equals(actionTypeStr)) {
                // A payload that is not a Map leaves the action result unset, and so does any
                // other action type.
                if (newDispData instanceof Map) {
                    Map<String, Object> map = (Map<String, Object>) newDispData;
                    SP_PWR_CCDF.this.update(map);
                    action.setResult(Action_F.ActionResult.SUCCESS);
                }

            }
        });
    }

    @Override
    public void reload() {
        // GraphContainer.update is what makes the values set by setCCDFGraph and setGaussianGraph
        // appear.
        if (mGraphContainer != null) mGraphContainer.update();
    }

    private void setCCDFGraph(float[] data) {
        mGraphContainer.setSeriesDataShowState(0, true);
        mGraphContainer.setValuesColor(0, Color.YELLOW);
        // Series 0 is shown in yellow over the 0 to 20 range, with null passed in the setValues
        // slot before the data array.
        mGraphContainer.setValues(0, 0, 20, null, data);
    }

    private void setGaussianGraph(float[] data) {
        mGraphContainer.setSeriesDataShowState(GAUSSIAN_GRAPH_DATA_ID, true);
        mGraphContainer.setValuesColor(GAUSSIAN_GRAPH_DATA_ID, Color.CYAN);
        // Uses the data-store Gaussian array, not the static table below; it is drawn in cyan over
        // the same 0 to 20 range as the CCDF.
        mGraphContainer.setValues(GAUSSIAN_GRAPH_DATA_ID, 0, 20, null, data);
    }

    private void setGaussianGraph(GraphGLSurfaceView mSurfaceView) {
        float[] data = new float[mGaussianData.length];

        for (int i = 0; i < data.length; i++) {
            data[i] = (float) Math.log10(mGaussianData[i]);
        }

        mSurfaceView.setValuesColor(GAUSSIAN_GRAPH_DATA_ID, Color.CYAN);
        mSurfaceView.setValues(GAUSSIAN_GRAPH_DATA_ID, 0, 20, null, data);
    }

    /**
     * Returns the fixed display title for this content page.
     */
    public String getName() {
        return "Power CCDF";
    }
}
