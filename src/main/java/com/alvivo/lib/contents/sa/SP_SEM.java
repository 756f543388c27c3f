/*
 * Shows a spectrum emission mask measurement: a spectrum graph with mask domains drawn over it, a
 * reference-channel power and PSD readout, a six-row table of per-domain results, and a pass/fail
 * indicator. The fragment registers for data-store keys on resume and drops them on stop;
 * reloadToTarget reacts to setting changes such as RBW/VBW, table visibility, domain enables and
 * detector types. Measurement maps arrive through updateView (live) or updateViewWithAutoData
 * (auto mode). Both run updateResult for the texts and the indicator, then rebuild the graph
 * domains through setDomains. Every result reader first picks the selected trace's map, either the
 * live map or, in backup mode, the stored copy in tempTraceDataMap.
 */
package com.alvivo.lib.contents.sa;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TableRow;
import android.widget.TextView;

import com.google.common.collect.Lists;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.graph.GraphContainer;
import com.alvivo.lib.graph.model.SEMDomain;
import com.alvivo.lib.graph.model.SEMMaskLimit;
import com.alvivo.lib.util.NumbersUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class SP_SEM extends BaseSpectrumAnalyzerFragment {
    /**
     * Sentinel of -10,000,000 that getMaskValue and the frequency columns render as a placeholder
     * instead of a number.
     */
    private final static Float INVALID_VALUE = -10000000f;

    /**
     * Holds the SEM_REF_CH_SPAN value last delivered to reloadToTarget.
     */
    private long ref_ibw = 0;
    private TextView mRefChPowerTv;
    private TextView mRefChPsdTv;
    /**
     * Six rows of the power table, one per mask domain; the array index is the domain index used
     * in the SEM_DOMAIN_IS_ENABLE keys.
     */
    private TableRow[] powerTableRow;
    /**
     * Stays null until loadSpecificView runs, which is why the table-state branch in
     * reloadToTarget checks it before posting to the UI thread.
     */
    private View mScvSemDataTableView = null;
    private TextView tvCarrierMeasType;

    /**
     * Registration is paired with the unRegisterView call in onStop, so the fragment only gets
     * store updates while it is resumed.
     */
    @Override
    public void onResume() {
        super.onResume();

        if(dataStore==null) return;

        init_registerToDataStore();
    }

    /**
     * Unregisters every key added in init_registerToDataStore; without it a stopped fragment would
     * keep getting reloadToTarget calls.
     */
    @Override
    public void onStop() {
        super.onStop();

        if (dataStore == null) {
            return;
        }

        dataStore.unRegisterView(this);
    }

    @Override
    protected int getLayoutID() {
        return R.layout.content_sa_spectrum_emission_mask;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        powerTableRow = new TableRow[] {
                (TableRow) view.findViewById(R.id.tr_sem_power_table_row_1),
                (TableRow) view.findViewById(R.id.tr_sem_power_table_row_2),
                (TableRow) view.findViewById(R.id.tr_sem_power_table_row_3),
                (TableRow) view.findViewById(R.id.tr_sem_power_table_row_4),
                (TableRow) view.findViewById(R.id.tr_sem_power_table_row_5),
                (TableRow) view.findViewById(R.id.tr_sem_power_table_row_6),
        };

        // Sets each row's first visibility from the stored enable flag (1 visible, anything else
        // gone); reloadToTarget keeps it in step afterwards.
        for(int i=0; i< powerTableRow.length; i++) {
            int onOff = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_IS_ENABLE, i)));
            if (onOff == 1) {
                powerTableRow[i].setVisibility(View.VISIBLE);
            } else {
                powerTableRow[i].setVisibility(View.GONE);
            }
        }
    }

    /**
     * Each key registered here is one reloadToTarget can see; adding a new branch there needs a
     * matching registerView call here.
     */
    @Override
    public void init_registerToDataStore() {
        if(dataStore==null) return;

        super.init_registerToDataStore();

        dataStore.registerView(this, StoreKey.SEM_DOMAIN_SELECT);

        dataStore.registerView(this, StoreKey.SEM_REF_CH_SPAN);
        dataStore.registerView(this, StoreKey.SEM_REF_CH_IBW);
        dataStore.registerView(this, StoreKey.SEM_REF_CH_RBW);
        dataStore.registerView(this, StoreKey.SEM_REF_CH_VBW);
        dataStore.registerView(this, StoreKey.SEM_TABLE_STATE);

        dataStore.registerView(this, StoreKey.MEAS_DATA_SET);

        // Six domain-enable keys, matching the six power-table rows and the six rows read in
        // updateBandValues.
        for (int i = 0; i<6; i++) {
            dataStore.registerView(this, String.format(StoreKey.SEM_DOMAIN_IS_ENABLE, i));
        }

        // Detector-type keys are registered per trace, and the count follows the current
        // measurement type, so a trace beyond that count never triggers setTraceInfoView.
        int traceCnt = getSpectrumTraceCountByMeas(mMeasureType);
        for (int i=0; i<traceCnt; i++){
            dataStore.registerView(this, String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", StoreKey.TECH, i));
            dataStore.registerView(this, String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", StoreKey.TECH, i));
        }
    }

    /**
     * Dispatches one changed store key: exact key matches are tested first, then substring matches
     * for indexed keys. The result is set to SUCCESS at the end whichever branch ran, including
     * keys that match none of them.
     */
    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        if(getActivity()==null) return;

        super.reloadToTarget(action_f, newDispData);

        String actionTypeStr = action_f.getType();

        // The reference span value is stored into ref_ibw; the IBW key below changes nothing.
        if (StoreKey.SEM_REF_CH_SPAN.equals(actionTypeStr)) {
            ref_ibw = NumbersUtil.convertType(long.class, action_f.getData());
        } else if (StoreKey.SEM_REF_CH_IBW.equals(actionTypeStr)) {
            // nothing to update
        } else if (StoreKey.SEM_REF_CH_RBW.equals(actionTypeStr)) {
            // RBW and VBW are kept in the base-class fields and then pushed to their
            // common-parameter slot so the displayed value follows the store.
            mRBW = NumbersUtil.convertType(long.class, action_f.getData());
            setCommonParameterValues(E_CommonParameterOrderIdx.RBW);
        } else if (StoreKey.SEM_REF_CH_VBW.equals(actionTypeStr)) {
            mVBW = NumbersUtil.convertType(long.class, action_f.getData());
            setCommonParameterValues(E_CommonParameterOrderIdx.VBW);
        } else if (StoreKey.SEM_TABLE_STATE.equals(actionTypeStr)) {
            // 1 shows the data table scroll view, any other value hides it; the change is posted
            // to the UI thread because this callback may run elsewhere.
            final int onOff = NumbersUtil.convertType(int.class, action_f.getData());

            if (getActivity() != null && mScvSemDataTableView != null) {
                getActivity().runOnUiThread(() -> {
                    if (onOff == 1)
                        mScvSemDataTableView.setVisibility(View.VISIBLE);
                    else
                        mScvSemDataTableView.setVisibility(View.GONE);
                });
            }
        } else if(actionTypeStr.contains("SEM:DOMAIN:IS_ENABLE")){
            // The domain index is parsed from the indexed key, e.g. the key for domain 3 yields 3,
            // which selects powerTableRow[3].
            final int idx = getIndexInFullCommand(actionTypeStr);

            if(powerTableRow[idx] != null) {
                // Unlike the branches above, the enable value is read from newDispData rather than
                // from the action's own data.
                final int onOff = NumbersUtil.convertType(int.class, newDispData);
                getActivity().runOnUiThread(() -> {
                    if (onOff == 1)
                        powerTableRow[idx].setVisibility(View.VISIBLE);
                    else
                        powerTableRow[idx].setVisibility(View.GONE);
                    ;
                });
            }
        } else if (actionTypeStr.contains(StoreKey.TECH + ":SEM:TRACE_CH_DETECTOR_TYPE[") || actionTypeStr.contains(StoreKey.TECH + ":SEM:TRACE_OFFSET_DETECTOR_TYPE[")) {
            // A channel or offset detector change for trace N refreshes that trace's info view on
            // the UI thread.
            final int idx = CommandIdxParser(actionTypeStr);
            getActivity().runOnUiThread(()->setTraceInfoView(idx));
        } else if (actionTypeStr.contains(StoreKey.TECH_MEAS + ":MEAS_TYPE")) {
            getActivity().runOnUiThread(() -> {
            });
        }

        // Reporting SUCCESS for every key, handled or not, lets the caller treat the dispatch as
        // complete.
        action_f.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    protected void loadSpecificView() {
        if(getActivity()==null) return;

        isDisplayMeasSweepTime = true;

        // Views are looked up from mRootView here; mTableViews, mRefChPowerTv and the others stay
        // null until this runs, and the update methods dereference them.
        mGraphContainer = (GraphContainer) mRootView.findViewById(R.id.spectrum_graph);
        mGraphContainer.setChartSettings(800, 100000, -100, 0, 10, 10, true, false, true, "", "dBm");

        tvCarrierMeasType = (TextView) mRootView.findViewById(R.id.tvCarrierMeasType);

        mRefChPowerTv = (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_ref_ch_power_value);
        mRefChPsdTv = (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_ref_ch_psd_value);

        // The data table's outer scroll view, shown or hidden as a whole by SEM_TABLE_STATE.
        mScvSemDataTableView = mRootView.findViewById(R.id.scv_content_sa_sp_sem_data_table);

        // RBW and VBW slots start with no value; reloadToTarget fills them once the store reports
        // SEM_REF_CH_RBW and SEM_REF_CH_VBW.
        setCommonParamsNoValue(E_CommonParameterOrderIdx.RBW);
        setCommonParamsNoValue(E_CommonParameterOrderIdx.VBW);

        // Must run before any update, since updateBandValues indexes mTableViews[row][col]
        // directly.
        loadTableVariables();
    }

    /**
     * Synchronized so two live updates cannot interleave their graph domain rebuilds. Auto mode
     * skips this path, because updateViewWithAutoData draws that data instead.
     */
    @Override
    protected synchronized void updateView(Map<String, Object> dataMap) {

        if (isAutoShow)
            return;

        // Texts are updated before the graph; a failure in updateGraph is caught and printed, so
        // the table and indicator still show the new map.
        updateResult(dataMap);
        try {
            updateGraph(dataMap);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Draws each trace series, then rebuilds the SEM domain overlay. The x range is the centre
     * frequency plus or minus half the span: centre 1,000 MHz and span 20 MHz give 990 MHz to
     * 1,010 MHz.
     */
    private void updateGraph(Map<String, Object> dataMap) {
        double minX = mCenterFrequency - mSpan / 2;
        double maxX = mCenterFrequency + mSpan / 2;

        for (int i = 0; i < mSpectrumCount; i++) {
            int dataCount = -1;
            float[] traceData = null;

            // In backup mode each trace chooses its own source: type 0 reads the live map, type 1
            // the stored copy for that trace. Any other type leaves dataCount at -1, so the series
            // is hidden below.
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[i]) {
                    case 0: //server data
                    {
                        dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:SEM:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                        traceData = (float[]) dataMap.get(String.format("%s:SEM:TRACE_DATA[%d]", StoreKey.TECH, i));
                        break;
                    }
                    case 1: //backup data
                    {
                        dataCount = NumbersUtil.convertType(int.class, tempTraceDataMap.get(i).get(String.format("%s:SEM:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                        traceData = (float[]) tempTraceDataMap.get(i).get(String.format(StoreKey.TECH+":SEM:TRACE_DATA[%d]", i));
                        break;
                    }
                }
            } else {
                dataCount = NumbersUtil.convertType(int.class, dataMap.get(String.format("%s:SEM:TRACE_DATA_COUNT[%d]", StoreKey.TECH, i)));
                traceData = (float[]) dataMap.get(String.format("%s:SEM:TRACE_DATA[%d]", StoreKey.TECH, i));
            }

            // A count of zero or less hides the series; a positive count shows it even when no
            // data array is present, in which case the previous values stay on the series.
            if (dataCount > 0) {
                mGraphContainer.setSeriesDataShowState(i, true);
                mGraphContainer.getSurfaceView().setValuesColor(i, mGraphColors[i]);
                if (traceData!=null){
                    int seriesType = 0;
                    mGraphContainer.getSurfaceView().setValues(i, seriesType, minX, maxX, null, traceData);
                }

                // The selected trace is drawn fully opaque, and the others use
                // mEnActiveSpectrumAlpha so they stand out less.
                int selTraceID = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TRACE_SEL_IDX));

                if(i == selTraceID) {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = 1.0f;
                }else {
                    mGraphContainer.getDataSeries(i).mSeriesAlpha = mEnActiveSpectrumAlpha;
                }

                mGraphContainer.setPeakEnable(i, true);
            } else {
                mGraphContainer.setSeriesDataShowState(i, false);
            }
        }

        // The reference span is read from the store, not from the measurement map, so it reflects
        // the current setting.
        long ref_span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SEM_REF_CH_SPAN));

        mGraphContainer.setSEMDomain(true);
        mGraphContainer.setSEMRefSpan(ref_span);
        // Domains are cleared before setDomains adds the new ones; without this step the domains
        // of each update would pile up on the graph.
        mGraphContainer.removeallSEMDomains();
        setDomains(dataMap);
        reload();

        // Runs after reload so the auto-scale adjustment sees the traces and domains just set.
        AutoRefAdjustingForAutoScale();
    }

    /**
     * Builds the graph's SEM domains for the selected trace. For each enabled domain it adds a
     * lower domain, an upper domain or both, depending on the side setting. It then adds a
     * reference-channel domain in peak mode and sorts the list by start. Does nothing when the map
     * is null or the selected trace has no data.
     */
    private void setDomains(Map<String, Object> dataMap) {

        if(dataMap==null) return;

        Map<String, Object> paramDataMap = null;
        // Indexes of the enabled domains among the six, e.g. flags 1,0,1,0,0,0 give [0, 2].
        List<Integer> list = Lists.newArrayList();
        for(int i=0; i<6; i++) {
            int onOff = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_IS_ENABLE, i)));
            if(onOff == 1) {
                list.add(i);
            }
        }

        int measType = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.SEM_MEAS_TYPE));
        int selTraceIdx = NumbersUtil.convertType(int.class,	dataStore.GetData(StoreKey.TECH + ":SEM:TRACE_SEL_IDX"));

        // In backup mode, type 1 reads the stored map and every other type reads the live map,
        // unlike updateGraph, where only type 0 reads the live map.
        if(isTraceTypeHasData(selTraceIdx, dataMap)) {
            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    default: { //server data
                        paramDataMap = dataMap;
                        break;
                    }
                    case 1: {
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                    }
                }
            } else {
                paramDataMap = dataMap;
            }

            for (int j = 0; j < list.size(); j++) {
                int i = list.get(j);
                int onOff = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_IS_ENABLE, i)));
                int failSourceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_FAIL_SOURCE, i)));
                int side = NumbersUtil.convertType(int.class, dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_SIDE, i)));

                float abs_start_limit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_ABS_START_LIMIT, i)));
                float abs_stop_limit = NumbersUtil.convertType(float.class, dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_ABS_STOP_LIMIT, i)));

                SEMMaskLimit absLimit = new SEMMaskLimit();
                SEMMaskLimit relimit = new SEMMaskLimit();

                // An absolute limit line is shown only when the fail-source setting is 1; the
                // relative limit is passed as a default SEMMaskLimit.
                if(failSourceIdx == 1) {
                    absLimit.setIsShow(true).setStartLimit(abs_start_limit).setEndLimit(abs_stop_limit);
                }

                // Index and result keys carry two subscripts, the selected trace and then the
                // domain, e.g. trace 0 and domain 2 give the suffix [0][2].
                int lower_start_idx = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:START_IDX[%d][%d]", StoreKey.TECH, selTraceIdx, i)));
                int lower_stop_idx = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:STOP_IDX[%d][%d]", StoreKey.TECH, selTraceIdx, i)));
                int lower_peak_idx = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:PEAK_IDX[%d][%d]", StoreKey.TECH, selTraceIdx, i)));
                float lower_peak_pwr = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", StoreKey.TECH, selTraceIdx, i)));

                int upper_start_idx = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:START_IDX[%d][%d]", StoreKey.TECH, selTraceIdx, i)));
                int upper_stop_idx = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:STOP_IDX[%d][%d]", StoreKey.TECH, selTraceIdx, i)));
                int upper_peak_idx = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:PEAK_IDX[%d][%d]", StoreKey.TECH, selTraceIdx, i)));
                float upper_peak_pwr = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", StoreKey.TECH, selTraceIdx, i)));

                long start_freq = NumbersUtil.convertType(long.class, this.dataStore.GetData(String.format("%s:SEM:DOMAIN:START_FREQ[%d]", StoreKey.TECH, i)));
                long stop_freq = NumbersUtil.convertType(long.class, this.dataStore.GetData(String.format("%s:SEM:DOMAIN:STOP_FREQ[%d]", StoreKey.TECH, i)));

                int offsetLowerResult = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:MEAS_RESULT[%d][%d]", StoreKey.TECH, selTraceIdx, i)));
                int offsetUpperResult = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:MEAS_RESULT[%d][%d]", StoreKey.TECH, selTraceIdx, i)));;

                // Side 0 adds only the lower domain, 1 only the upper, 2 both; any other value
                // adds nothing.
                if(onOff == 1) {
                    switch (side) {
                        // Lower domains are mirrored to the left of the carrier by negating the
                        // start and stop indexes and frequencies. Indexes 120 and 80 with 5 MHz to
                        // 10 MHz become -120, -80 and -5,000,000 to -10,000,000.
                        case 0:
                            {
                                if(isValidDomain(lower_start_idx, lower_stop_idx)) {
                                    mGraphContainer.addSEMDomain(mGraphContainer.getCountSEMDomain(),
                                            new SEMDomain(lower_start_idx * -1,
                                                    lower_stop_idx * -1,
                                                    lower_peak_idx,
                                                    lower_peak_pwr,
                                                    absLimit,
                                                    relimit,
                                                    start_freq * -1,
                                                    stop_freq * -1,
                                                    0, //default
                                                    offsetLowerResult));
                                }
                            }
                            break;
                        // Upper domains keep their indexes and frequencies positive, to the right
                        // of the carrier.
                        case 1:
                            {
                                    if(isValidDomain(upper_start_idx, upper_stop_idx)) {
                                        mGraphContainer.addSEMDomain(mGraphContainer.getCountSEMDomain(),
                                                new SEMDomain(upper_start_idx,
                                                        upper_stop_idx,
                                                        upper_peak_idx,
                                                        upper_peak_pwr,
                                                        absLimit,
                                                        relimit,
                                                        start_freq,
                                                        stop_freq,
                                                        0, //default
                                                        offsetUpperResult));
                                    }
                            }
                            break;
                        // Both sides are added separately, each only if its own index pair is
                        // valid, so one side can appear without the other.
                        case 2:
                            {
                                if(isValidDomain(lower_start_idx, lower_stop_idx)) {
                                    mGraphContainer.addSEMDomain(mGraphContainer.getCountSEMDomain(),
                                            new SEMDomain(lower_start_idx * -1,
                                                    lower_stop_idx * -1,
                                                    lower_peak_idx,
                                                    lower_peak_pwr,
                                                    absLimit,
                                                    relimit,
                                                    start_freq * -1,
                                                    stop_freq * -1,
                                                    0, //default
                                                    offsetLowerResult));
                                }
                                if(isValidDomain(upper_start_idx, upper_stop_idx)) {
                                    mGraphContainer.addSEMDomain(mGraphContainer.getCountSEMDomain(),
                                            new SEMDomain(upper_start_idx,
                                                    upper_stop_idx,
                                                    upper_peak_idx,
                                                    upper_peak_pwr,
                                                    absLimit,
                                                    relimit,
                                                    start_freq,
                                                    stop_freq,
                                                    0, //default
                                                    offsetUpperResult));
                                }
                            }
                            break;
                    }
                }
            }

            // The measurement type comes from SEM_MEAS_TYPE here, while updateRefValues reads its
            // label type from TECH_MEAS:MEAS_TYPE.
            if(measType == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PEAK.getValue()) {
                float ref_ch_peak = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:REF_CH_PEAK_VALUE[%d]", StoreKey.TECH, selTraceIdx)));
                SEMMaskLimit refCh = new SEMMaskLimit();
                // Start and end limits are both the reference peak, giving a flat line at that
                // power.
                refCh.setIsShow(true).setStartLimit(ref_ch_peak).setEndLimit(ref_ch_peak);

                int ref_ch_start = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:REF_CH:START_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                int ref_ch_stop = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:REF_CH:STOP_IDX[%d]", StoreKey.TECH, selTraceIdx)));
                float ref_ch_span = NumbersUtil.convertType(float.class, dataStore.GetData(StoreKey.SEM_REF_CH_SPAN));

                // The reference-channel domain is centred on zero: a 10 MHz reference span runs
                // from -5,000,000 to 5,000,000. Its last argument is 2 and its peak index -1.
                mGraphContainer.addSEMDomain(mGraphContainer.getCountSEMDomain(),
                        new SEMDomain(ref_ch_start,
                            ref_ch_stop,
                            -1,
                            0,  //default
                            new SEMMaskLimit(false, 0, 0),
                            refCh,
                            -(ref_ch_span / 2),
                            (ref_ch_span / 2),
                            0,  //default
                            2));
            }

            // Sorting by mStart orders the mirrored lower domains, the reference domain and the
            // upper domains as they are placed on the axis.
            mGraphContainer.getSEMDomainList().sort((lhs, rhs) -> Float.compare(lhs.mStart, rhs.mStart));
        }
    }

    /**
     * Refreshes sweep time, the reference readouts, the band table and the pass/fail indicator in
     * that order. A ClassCastException or NullPointerException from a malformed map stops the
     * remaining steps and is only printed.
     */
    private void updateResult(Map<String, Object> dataMap) {
        try {
            if (dataMap.containsKey("MEAS:SWEEP_TIME")) {
                float meas_sweep_time = NumbersUtil.convertType(float.class, dataMap.get("MEAS:SWEEP_TIME"));
                // Only a changed sweep time updates the parameter slot; 0.1 arriving twice updates
                // it once.
                if (mSweepTime != meas_sweep_time) {
                    mSweepTime = meas_sweep_time;
                    setCommonParameterValues(E_CommonParameterOrderIdx.SWEEP_TIME);
                }
            }

            updateRefValues(dataMap);
            updateBandValues(dataMap);
            updatePassFailIndicator(dataMap);

        } catch (ClassCastException | NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the reference-channel power and PSD texts from the selected trace, or shows
     * placeholder texts when that trace has no data.
     */
    private void updateRefValues(Map<String, Object> dataMap) {
        Map<String, Object> paramDataMap = null;
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":SEM:TRACE_SEL_IDX"));

        if(isTraceTypeHasData(selTraceIdx, dataMap)) {
            if(FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    default: //server data
                    {
                        paramDataMap = dataMap;
                        break;
                    }
                    case 1: {
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                    }
                }
            } else {
                paramDataMap = dataMap;
            }

            float ref_ch_pwr = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:REF_CH:POWER[%d]", StoreKey.TECH, selTraceIdx)));
            float ref_ch_psd = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:REF_CH:DENSITY[%d]", StoreKey.TECH, selTraceIdx)));

            // Total-power type shows the channel power value and peak type shows the reference
            // peak value; any other type leaves the label and the value as they were.
            int carrierMeasTypeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH_MEAS + ":MEAS_TYPE"));
            if(carrierMeasTypeIdx == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue()) {
                tvCarrierMeasType.setText("Channel Power : ");
                mRefChPowerTv.setText(String.format(Locale.ENGLISH, "%.2f dBm", ref_ch_pwr));
            } else if(carrierMeasTypeIdx == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PEAK.getValue()) {
                float ref_ch_peak = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:REF_CH_PEAK_VALUE[%d]", StoreKey.TECH, selTraceIdx)));
                tvCarrierMeasType.setText("Peak Power : ");
                mRefChPowerTv.setText(String.format(Locale.ENGLISH, "%.2f dBm", ref_ch_peak));
            }

            // The PSD text is written for every measurement type whenever data exists.
            mRefChPsdTv.setText(String.format(Locale.ENGLISH, "%.2f dBm/100 kHz", ref_ch_psd));
        } else {
            int carrierMeasTypeIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH_MEAS + ":MEAS_TYPE"));
            if(carrierMeasTypeIdx == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue()) {
                tvCarrierMeasType.setText("Channel Power : ");
            } else if(carrierMeasTypeIdx == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PEAK.getValue()) {
                tvCarrierMeasType.setText("Peak Power : ");
            }

            // Without data the label still follows the measurement type, but both values become
            // "--" placeholders.
            mRefChPowerTv.setText(String.format(Locale.ENGLISH, "-- dBm"));
            mRefChPsdTv.setText(String.format(Locale.ENGLISH, "-- dBm/100 kHz"));
        }
    }

    /**
     * Fills the six-row table for the selected trace. Each row has nine columns: start, stop, the
     * RBW setting, then peak power, limit and frequency first for the lower side and then for the
     * upper side.
     */
    private void updateBandValues(Map<String, Object> dataMap)
    {
        Map<String, Object> paramDataMap = null;
        int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":SEM:TRACE_SEL_IDX"));

        if(isTraceTypeHasData(selTraceIdx, dataMap)) {

            if (FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                switch (TraceType[selTraceIdx]) {
                    default: //server data
                    {
                        paramDataMap = dataMap;
                        break;
                    }
                    case 1: {
                        paramDataMap = tempTraceDataMap.get(selTraceIdx);
                        break;
                    }
                }
            } else {
                paramDataMap = dataMap;
            }

            // All six rows are read even when disabled, but only enabled rows get new text.
            for (int row = 0; row < 6; row++) {
                int onOff = NumbersUtil.convertType(int.class, this.dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_IS_ENABLE, row)));

                long start_freq = NumbersUtil.convertType(long.class, this.dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_START_FREQ, row)));
                long stop_freq = NumbersUtil.convertType(long.class, this.dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_STOP_FREQ, row)));
                // Column 2 is filled from the SEM_DOMAIN_RBW setting, though the local variable is
                // named ibw.
                long ibw = NumbersUtil.convertType(long.class, this.dataStore.GetData(String.format(StoreKey.SEM_DOMAIN_RBW, row)));

                float lowerPeakPwr = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", StoreKey.TECH, selTraceIdx, row)));
                float lowerDelLimit = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:LIMIT[%d][%d]", StoreKey.TECH, selTraceIdx, row)));
                double lowerFreq = NumbersUtil.convertType(double.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:FREQ[%d][%d]", StoreKey.TECH, selTraceIdx, row)));

                float upperPeakPwr = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", StoreKey.TECH, selTraceIdx, row)));
                float upperDelLimit = NumbersUtil.convertType(float.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:LIMIT[%d][%d]", StoreKey.TECH, selTraceIdx, row)));
                double upperFreq = NumbersUtil.convertType(double.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:FREQ[%d][%d]", StoreKey.TECH, selTraceIdx, row)));

                int offsetLowerResult = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:LOWER:MEAS_RESULT[%d][%d]", StoreKey.TECH, selTraceIdx, row)));
                int offsetUpperResult = NumbersUtil.convertType(int.class, paramDataMap.get(String.format("%s:SEM:DOMAIN:UPPER:MEAS_RESULT[%d][%d]", StoreKey.TECH, selTraceIdx, row)));

                if (onOff == 1) {
                    mTableViews[row][0].setText(ParameterDefineSettingCSA.getHzUnitEx(start_freq, true));
                    mTableViews[row][1].setText(ParameterDefineSettingCSA.getHzUnitEx(stop_freq, true));
                    mTableViews[row][2].setText(ParameterDefineSettingCSA.getHzUnitEx(ibw, true));

                    mTableViews[row][3].setText(getMaskValue(lowerPeakPwr));
                    mTableViews[row][4].setText(getMaskValue(lowerDelLimit));
                    // A frequency is shown in MHz with two decimals, e.g. 2,140,000,000 Hz gives
                    // "2140.00"; a negative value or the sentinel gives "--.--".
                    if(lowerFreq != INVALID_VALUE && !(lowerFreq < 0)) {
                        mTableViews[row][5].setText(String.format("%.2f", lowerFreq / 1e6));
                    } else {
                        mTableViews[row][5].setText("--.--");
                    }

                    mTableViews[row][6].setText(getMaskValue(upperPeakPwr));
                    mTableViews[row][7].setText(getMaskValue(upperDelLimit));
                    if(upperFreq != INVALID_VALUE && !(upperFreq < 0)) {
                        mTableViews[row][8].setText(String.format("%.2f", upperFreq/1e6));
                    } else {
                        mTableViews[row][8].setText("--.--");
                    }

                    // Peak-power text colour follows the side's result: 1 green, 0 red, 2 and any
                    // other value white.
                    switch(offsetLowerResult) {
                        default:
                        case 2:
                            mTableViews[row][3].setTextColor(Color.WHITE);
                            break;
                        case 1:
                            mTableViews[row][3].setTextColor(Color.GREEN);
                            break;
                        case 0:
                            mTableViews[row][3].setTextColor(Color.RED);
                            break;
                    }

                    switch(offsetUpperResult) {
                        default:
                        case 2:
                            mTableViews[row][6].setTextColor(Color.WHITE);
                            break;
                        case 1:
                            mTableViews[row][6].setTextColor(Color.GREEN);
                            break;
                        case 0:
                            mTableViews[row][6].setTextColor(Color.RED);
                            break;
                    }

                } else {
                    // Disabled rows only have their colours reset to white; their previous text is
                    // not cleared.
                    mTableViews[row][3].setTextColor(Color.WHITE);
                    mTableViews[row][6].setTextColor(Color.WHITE);
                }

            }

        } else {
            // Without data only the measurement columns 3 to 8 are cleared; the start, stop and
            // RBW columns keep their text.
            for (int row = 0; row < 6; row++) {

                mTableViews[row][3].setText("");
                mTableViews[row][4].setText("");
                mTableViews[row][5].setText("");

                mTableViews[row][6].setText("");
                mTableViews[row][7].setText("");
                mTableViews[row][8].setText("");
            }
        }
    }

    /**
     * Sets the pass/fail indicator, preferring the auto result when the map carries one. Otherwise
     * it uses the selected trace's overall result.
     */
    private void updatePassFailIndicator(Map<String, Object> dataMap) {

        if(dataMap.containsKey("AUTO:RESULT")) {
            int autoResult = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT"));
            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, autoResult);
        } else {
            Map<String, Object> paramDataMap = null;
            int selTraceIdx = NumbersUtil.convertType(int.class, dataStore.GetData(StoreKey.TECH + ":SEM:TRACE_SEL_IDX"));
            if (isTraceTypeHasData(selTraceIdx, dataMap)) {

                if(FeatureCSA.DEBUG_TRACE_VIEW_BACKUP_USED) {
                    switch (TraceType[selTraceIdx]) {
                        default: //server data
                        {
                            paramDataMap = dataMap;
                            break;
                        }
                        case 1: {
                            paramDataMap = tempTraceDataMap.get(selTraceIdx);
                            break;
                        }
                    }
                }
                else {
                    paramDataMap = dataMap;
                }

                int measResult = NumbersUtil.convertType(int.class, paramDataMap.get(String.format(StoreKey.TECH+":SEM:MEAS_RESULT[%d]", selTraceIdx)));
                // 0 shows fail, 1 shows pass and 2 hides the indicator; any other value leaves the
                // indicator as it was.
                switch (measResult) {
                    default:
                        break;
                    case 0: // fail
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                    case 1: // pass
                        setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true);
                        break;
                    case 2:
                        setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
                        break;
                }
            } else {
                setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
            }
        }
    }

    /**
     * Formats a power for the table, e.g. -45.678 gives "-45.68". Infinities, NaN, the sentinel
     * and anything below -10,000,000 give "-". Formatting uses the default locale, while the
     * reference texts use Locale.ENGLISH.
     */
    private String getMaskValue(float value) {
        String ret;
        if (value == Float.POSITIVE_INFINITY || value == Float.NEGATIVE_INFINITY || Float.isNaN(value) || value == INVALID_VALUE)
            ret = "-";
        else if(value < -10000000f)
            ret = "-";
        else    ret = String.format("%.2f", value);

        return ret;
    }

    /**
     * Six rows by nine columns of table cells; the column order must match the indexes used in
     * updateBandValues.
     */
    private TextView[][] mTableViews;

    private void loadTableVariables(){
        mTableViews = new TextView[][] {
                {(TextView) mRootView.findViewById(R.id.lte_spectrum_sem_start_freq_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_stop_freq_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_integ_bw_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_pk_pwr_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_limit_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_freq_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_pk_pwr_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_limit_row_1),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_freq_row_1)
                },
                {(TextView) mRootView.findViewById(R.id.lte_spectrum_sem_start_freq_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_stop_freq_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_integ_bw_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_pk_pwr_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_limit_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_freq_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_pk_pwr_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_limit_row_2),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_freq_row_2)
                },
                {(TextView) mRootView.findViewById(R.id.lte_spectrum_sem_start_freq_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_stop_freq_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_integ_bw_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_pk_pwr_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_limit_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_freq_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_pk_pwr_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_limit_row_3),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_freq_row_3)
                },
                {(TextView) mRootView.findViewById(R.id.lte_spectrum_sem_start_freq_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_stop_freq_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_integ_bw_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_pk_pwr_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_limit_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_freq_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_pk_pwr_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_limit_row_4),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_freq_row_4)
                },
                {(TextView) mRootView.findViewById(R.id.lte_spectrum_sem_start_freq_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_stop_freq_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_integ_bw_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_pk_pwr_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_limit_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_freq_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_pk_pwr_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_limit_row_5),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_freq_row_5)
                },
                {(TextView) mRootView.findViewById(R.id.lte_spectrum_sem_start_freq_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_stop_freq_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_integ_bw_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_pk_pwr_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_limit_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_lower_freq_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_pk_pwr_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_limit_row_6),
                        (TextView) mRootView.findViewById(R.id.lte_spectrum_sem_upper_freq_row_6)
                }
        };
    }

    /**
     * A pair of zero indexes means the domain has no data; any non-zero index counts, e.g. (0, 15)
     * is valid and (0, 0) is not.
     */
    private boolean isValidDomain(int startIdx, int stopIdx) {
        return startIdx != 0 || stopIdx != 0;
    }

    /**
     * Handles data in auto mode. Result texts are posted to the UI thread, while the graph of
     * trace 0 alone and its domains are set on the calling thread.
     */
    @Override
    protected void updateViewWithAutoData(Object refDataMap) throws Exception {
        super.updateViewWithAutoData(refDataMap);
        Map<String, Object> dataMap = (Map<String, Object>) refDataMap;

        getActivity().runOnUiThread(() -> updateResult(dataMap));

        int id = 0;

        double minX = mCenterFrequency - mSpan / 2;
        double maxX = mCenterFrequency + mSpan / 2;
        float[] TraceData = null;
        // Trace data may arrive as float[] or as an ArrayList of Double; any other type leaves
        // TraceData null.
        Object tmpTraceData = dataMap.get(String.format("%s[%d]", StoreKey.TECH+":SEM:TRACE_DATA",id));

        if (tmpTraceData instanceof float[]) {
            TraceData = (float[]) tmpTraceData;
        } else if (tmpTraceData instanceof ArrayList) {
            // List data is converted element by element, and a null element becomes NaN, so [1.5,
            // null] gives [1.5f, NaN].
            ArrayList<Double> floatList = (ArrayList<Double>) tmpTraceData;
            TraceData = new float[floatList.size()];

            int i = 0;
            for (Double d : floatList) {
                TraceData[i++] = (d != null ? d.floatValue() : Float.NaN);
            }
        }

        // Only series 0 is drawn in auto mode and it is always shown, unlike updateGraph, where
        // data count decides visibility.
        int seriesType = 0;
        mGraphContainer.setSeriesDataShowState(0, true);
        mGraphContainer.getSurfaceView().setValuesColor(0, mGraphColors[0]);
        mGraphContainer.getSurfaceView().setValues(0, seriesType, minX, maxX, null, TraceData);
        mGraphContainer.setPeakEnable(0, true);

        // The x axis is set explicitly to the same centre-plus-or-minus-half-span range used for
        // the series values.
        mGraphContainer.updateXAxis(minX, maxX);

        long ref_span = NumbersUtil.convertType(long.class, dataStore.GetData(StoreKey.SEM_REF_CH_SPAN));

        mGraphContainer.setSEMDomain(true);
        mGraphContainer.setSEMRefSpan(ref_span);
        // As in updateGraph, old domains are removed before setDomains adds the new set, so they
        // do not pile up.
        mGraphContainer.removeallSEMDomains();

        setDomains(dataMap);
        reload();

        doubleTapAction();
    }
}
