/*
 * Shows an LTE downlink modulation quality summary. The screen holds per-channel frame EVM values,
 * a pass/fail table for frequency error and time alignment, a grid of ten subframe columns, four
 * antenna port indicators and the duplex mode. The fragment registers with a Store_F for action
 * keys prefixed by the technology string, and reloadToTarget routes each incoming action, posting
 * updateValues to the UI thread. loadView must bind every view and fill placeholders through
 * setDefaultValue before any update can be drawn. The shared isAutoShow flag is set by trace-show
 * and result-viewer actions, and while it is true live MEAS_DATA_SET payloads are ignored so
 * replayed results stay on screen.
 */
package com.alvivo.lib.contents.lte;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.common.collect.Maps;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.contents.BaseFragment;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class LTE_DL_MQS extends BaseFragment implements Store_F.IView_F {
    private static final String TAG = LTE_DL_MQS.class.getSimpleName();

    /**
     * Number of subframe columns. loadView looks up value ids tvMqsSubFrameItemValue0 through
     * tvMqsSubFrameItemValue9 from this count, and every per-subframe loop runs to it.
     */
    private static final int MAX_SUBFRAME_SUMMARY = 10;

    /**
     * Placeholder for empty subframe cells. It equals INVAILD_VALUE_TMP, so getSubframeValue and
     * getEVMValue turn it into "--.--".
     */
    private static final double DEFAULT_SUBFRAME_VALUE = -1000;
    /**
     * The formatters treat this value, the two values below and NaN or infinity as "no data" and
     * print "--.--".
     */
    private static final int INVAILD_VALUE_TMP = -1000;
    /**
     * Placeholder passed to DLSubInfo.getFinalEVMPercentString for every frame-level EVM cell
     * before real data arrives.
     */
    private static final double DEFAULT_EVM_VALUE = -100;
    /**
     * Used as the default for the optional RSRP, RS2 and RS3 subframe keys, so a missing key
     * renders as "--.--".
     */
    private static final int INVAILD_VALUE_1 = -999999;
    private static final int INVAILD_VALUE_2 = -9999;
    /**
     * Upper bound for displayable values: anything strictly above 5000 is printed as "--.--". The
     * frequency error in Hz is the one case that bypasses this limit.
     */
    private static final int EVM_MAXIMUM = 5000;
    private ViewGroup mMainLayout;
    private TextView mMQSFramePBCHFinalEVM;
    private TextView mMQSFramePCFICHFinalEVM;
    private TextView mMQSFramePDCCHFinalEVM;
    private TextView mMQSFramePDSCHFinalEVM;
    private TextView mMQSFramePHICHFinalEVM;
    private TextView mMQSFramePSSFinalEVM;
    private TextView mMQSFrameRSFinalEVM;
    private TextView mMQSFrameSSSFinalEVM;
    /**
     * Replaced in loadView by an array of the four port indicator views, indexed by antenna port
     * bit 0 to 3.
     */
    private View[] mTxAntennaPortIndicators = new TextView[4];
    /**
     * One holder per subframe column, each linking that column's value TextView in every row.
     */
    private SubframeSummaryView[] mSubframeViews;

    /**
     * Name labels of the five PDSCH rows, in the order QPSK, 16QAM, 64QAM, 256QAM, 1024QAM.
     * viewUpdateByAnalType rewrites them.
     */
    private TextView tvSubFramePdschEvmTitleArray[];
    /**
     * Row containers matching tvSubFramePdschEvmTitleArray by index. Rows 2 to 4 are hidden when
     * the analyzer type is not Network.
     */
    private LinearLayout lySubFramePdschEvmArray[];
    private TextView tvFreqErrThresholdHz, tvFreqErrThresholdPpm, tvFreqErrResultDataHz, tvFreqErrResultDataPpm, tvFreqErrResult;
    private TextView tvTimeAlignmentThreshold, tvTimeAlignmentResultData, tvTimeAlignmentResult;
    private TextView tvDuplex;

    /**
     * Read from the store in init_registerToDataStore. techStr prefixes every registered key and
     * every data map key, so it stays empty until registration runs.
     */
    TechType techType = null;
    String techStr = "";
    /**
     * True while replayed or trace-driven results are shown. While it is true, live MEAS_DATA_SET
     * actions do not update the view.
     */
    boolean isAutoShow = false;

    @Override
    protected int getLayoutID() {
        return R.layout.content_lte_dl_modulation_qulaity_summary;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (dataStore == null) return;
        init_registerToDataStore();
    }

    @Override
    public void init_registerToDataStore() {
        if (dataStore == null) return;
        super.init_registerToDataStore();

        techType = (TechType) dataStore.GetData("TECH_TYPE");
        techStr = TechType.GetTechString(techType);

        dataStore.registerView(this,techStr+":MQS:MEAS_DATA_SET");
        dataStore.registerView(this,techStr+":MQS:TRACE:AUTO:MSG_DATA");
        dataStore.registerView(this,techStr+":MQS:TRACE:AUTO:SHOW");

        // The two auto-test keys feed the result viewer branches of reloadToTarget and are
        // registered only when the global auto test feature is on.
        if (FeatureCSA.SUPPORT_GLOBAL_AUTO_TEST) {
            dataStore.registerView(this,"GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP");
            dataStore.registerView(this,"AUTO:RESULT_VIEWER_MODE");
        }
        // Duplex updates are registered with the techStr prefix, matching the last branch of
        // reloadToTarget.
        dataStore.registerView(this,techStr+":MEAS_DUPLEX");
    }

    @Override
    public void onResume() {
        super.onResume();
        if (dataStore == null) return;
        init_registerToDataStore();
    }

    @Override
    public void onStop() {
        super.onStop();
        if (dataStore == null) return;
        dataStore.unRegisterView(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (dataStore == null) return mRootView;
        loadView(getActivity(), (ViewGroup)mRootView);

        return mRootView;
    }

    /**
     * Binds each row's name label, the ten value cells per row, the frequency and time alignment
     * table, the frame EVM cells, the antenna indicators and the duplex label, then writes
     * placeholders. Each "mqsSubFrameItem..." container appears to be a row holding one
     * tvMqsSubFrameItemName label and ten value TextViews, because the code looks up those ids
     * inside it.
     */
    private void loadView(Context context, ViewGroup layout) {
        if (layout == null) {
            return;
        }

        mMainLayout = layout;

        TextView titleItem;

        // Each row is found first and the name label is then looked up inside it, because every
        // row reuses the same child ids.
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemIndex).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_index));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemFreqErr).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_freq_error));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemTimeAlign).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_time_align));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPssEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pss_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemSssEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_sss_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPbchEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pbch_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPcfichEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pcfich_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPhichEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_phich_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemRsEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_rs_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPdcchEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pdcch_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPdschQpskEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pdsch_qpsk_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch16QamEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pdsch_16qam_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch64QamEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pdsch_64qam_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch256QamEvm).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_pdsch_256qam_evm));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch1024QamEvm).findViewById(R.id.tvMqsSubFrameItemName);
        // The 1024QAM title is set as literal text rather than from a string resource, unlike the
        // other rows.
        titleItem.setText("PDSCH-1024QAM");

        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemAvgRePower).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_avg_re_power));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemRstp).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_rstp));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemRsrp).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_rsrp));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemRs1).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_rs1));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemRs2).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_rs2));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemRs3).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_rs3));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemOstp).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_ostp));
        titleItem = mMainLayout.findViewById(R.id.mqsSubFrameItemRsrq).findViewById(R.id.tvMqsSubFrameItemName);
        titleItem.setText(getFragmentActivity().getString(R.string.lte_mqs_subframe_rsrq));

        // Column i is the value view with the same generated id inside every row. For example, i =
        // 3 resolves "tvMqsSubFrameItemValue3" once and then picks that child out of each of the
        // 22 rows.
        mSubframeViews = new SubframeSummaryView[MAX_SUBFRAME_SUMMARY];
        for (int i = 0; i < mSubframeViews.length; i++) {
            int valueViewId = context.getResources().getIdentifier(String.format("tvMqsSubFrameItemValue%d", i), "id", context.getPackageName());
            mSubframeViews[i] = new SubframeSummaryView();
            mSubframeViews[i].mIndex = mMainLayout.findViewById(R.id.mqsSubFrameItemIndex).findViewById(valueViewId);
            mSubframeViews[i].mFrequencyError = mMainLayout.findViewById(R.id.mqsSubFrameItemFreqErr).findViewById(valueViewId);
            mSubframeViews[i].mTimeAlign = mMainLayout.findViewById(R.id.mqsSubFrameItemTimeAlign).findViewById(valueViewId);
            mSubframeViews[i].mPSSEvm = mMainLayout.findViewById(R.id.mqsSubFrameItemPssEvm).findViewById(valueViewId);
            mSubframeViews[i].mSSSEvm = mMainLayout.findViewById(R.id.mqsSubFrameItemSssEvm).findViewById(valueViewId);
            mSubframeViews[i].mPBCHEvm = mMainLayout.findViewById(R.id.mqsSubFrameItemPbchEvm).findViewById(valueViewId);
            mSubframeViews[i].mPCFICHEvm = mMainLayout.findViewById(R.id.mqsSubFrameItemPcfichEvm).findViewById(valueViewId);
            mSubframeViews[i].mPHICHEvm = mMainLayout.findViewById(R.id.mqsSubFrameItemPhichEvm).findViewById(valueViewId);
            mSubframeViews[i].mRSEvm = mMainLayout.findViewById(R.id.mqsSubFrameItemRsEvm).findViewById(valueViewId);
            mSubframeViews[i].mPDCCHEvm = mMainLayout.findViewById(R.id.mqsSubFrameItemPdcchEvm).findViewById(valueViewId);
            mSubframeViews[i].mPDSCH_evm0 = mMainLayout.findViewById(R.id.mqsSubFrameItemPdschQpskEvm).findViewById(valueViewId);
            mSubframeViews[i].mPDSCH_evm1 = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch16QamEvm).findViewById(valueViewId);
            mSubframeViews[i].mPDSCH_evm2 = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch64QamEvm).findViewById(valueViewId);
            mSubframeViews[i].mPDSCH_evm3 = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch256QamEvm).findViewById(valueViewId);
            mSubframeViews[i].mPDSCH_evm4 = mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch1024QamEvm).findViewById(valueViewId);
            mSubframeViews[i].mAvgREPower = mMainLayout.findViewById(R.id.mqsSubFrameItemAvgRePower).findViewById(valueViewId);
            mSubframeViews[i].mRSTP = mMainLayout.findViewById(R.id.mqsSubFrameItemRstp).findViewById(valueViewId);
            mSubframeViews[i].mRSRP = mMainLayout.findViewById(R.id.mqsSubFrameItemRsrp).findViewById(valueViewId);
            mSubframeViews[i].mRS1Evm = mMainLayout.findViewById(R.id.mqsSubFrameItemRs1).findViewById(valueViewId);
            mSubframeViews[i].mRS2Evm = mMainLayout.findViewById(R.id.mqsSubFrameItemRs2).findViewById(valueViewId);
            mSubframeViews[i].mRS3Evm = mMainLayout.findViewById(R.id.mqsSubFrameItemRs3).findViewById(valueViewId);
            mSubframeViews[i].mOSTP = mMainLayout.findViewById(R.id.mqsSubFrameItemOstp).findViewById(valueViewId);
            mSubframeViews[i].mRSRQ = mMainLayout.findViewById(R.id.mqsSubFrameItemRsrq).findViewById(valueViewId);
        }

        // The array order must match tvSubFramePdschEvmTitleArray and the mPDSCH_evm0 to
        // mPDSCH_evm4 fields, because viewUpdateByAnalType addresses rows by these indices.
        lySubFramePdschEvmArray = new LinearLayout[]{mMainLayout.findViewById(R.id.mqsSubFrameItemPdschQpskEvm),
                mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch16QamEvm),
                mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch64QamEvm),
                mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch256QamEvm),
                mMainLayout.findViewById(R.id.mqsSubFrameItemPdsch1024QamEvm)};
        tvSubFramePdschEvmTitleArray = new TextView[]{lySubFramePdschEvmArray[0].findViewById(R.id.tvMqsSubFrameItemName),
                lySubFramePdschEvmArray[1].findViewById(R.id.tvMqsSubFrameItemName),
                lySubFramePdschEvmArray[2].findViewById(R.id.tvMqsSubFrameItemName),
                lySubFramePdschEvmArray[3].findViewById(R.id.tvMqsSubFrameItemName),
                lySubFramePdschEvmArray[4].findViewById(R.id.tvMqsSubFrameItemName)};

        tvFreqErrThresholdHz = mMainLayout.findViewById(R.id.tvFreqErrThresholdHz);
        tvFreqErrThresholdPpm = mMainLayout.findViewById(R.id.tvFreqErrThresholdPpm);
        tvFreqErrResultDataHz = mMainLayout.findViewById(R.id.tvFreqErrResultDataHz);
        tvFreqErrResultDataPpm = mMainLayout.findViewById(R.id.tvFreqErrResultDataPpm);
        tvFreqErrResult = mMainLayout.findViewById(R.id.tvFreqErrResult);
        tvTimeAlignmentThreshold = mMainLayout.findViewById(R.id.tvTimeAlignmentThreshold);
        tvTimeAlignmentResultData = mMainLayout.findViewById(R.id.tvTimeAlignmentResultData);
        tvTimeAlignmentResult = mMainLayout.findViewById(R.id.tvTimeAlignmentResult);

        mMQSFramePSSFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_pss_final_evm_value);
        mMQSFrameSSSFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_sss_final_evm_value);

        mMQSFramePBCHFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_pbch_final_evm_value);
        mMQSFramePCFICHFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_pcfich_final_evm_value);
        mMQSFramePHICHFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_phich_final_evm_value);
        mMQSFramePDCCHFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_pdcch_final_evm_value);
        mMQSFramePDSCHFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_pdsch_final_evm_value);
        mMQSFrameRSFinalEVM = mMainLayout.findViewById(R.id.mqs_frame_summary_rs_final_evm_value);

        // Index i here is driven by bit i of the antenna port mask in
        // setAntennaPortIndexIndicator.
        mTxAntennaPortIndicators = new View[]{
                layout.findViewById(R.id.tv_content_lte_dl_sub_ant_port_1),
                layout.findViewById(R.id.tv_content_lte_dl_sub_ant_port_2),
                layout.findViewById(R.id.tv_content_lte_dl_sub_ant_port_3),
                layout.findViewById(R.id.tv_content_lte_dl_sub_ant_port_4),
        };

        tvDuplex = mMainLayout.findViewById(R.id.tvDuplex);

        // Must run last, since it writes to every field bound above, including the PDSCH arrays
        // used by viewUpdateByAnalType.
        setDefaultValue();
    }

    /**
     * Treats antPortIdx as a bit mask across ports 1 to 4. The state of bits 0 to 3, as tested by
     * ByteOrderUtil.BitFunc_isSet, paints the matching indicator green when set and white when
     * clear. For example, a mask of 5 (binary 0101) sets bits 0 and 2. Bits above 3 are not
     * examined.
     */
    private void setAntennaPortIndexIndicator(int antPortIdx) {
        boolean[] isAntPortsOn = {ByteOrderUtil.BitFunc_isSet(antPortIdx, 0),
                ByteOrderUtil.BitFunc_isSet(antPortIdx, 1),
                ByteOrderUtil.BitFunc_isSet(antPortIdx, 2),
                ByteOrderUtil.BitFunc_isSet(antPortIdx, 3)};
        for (int i = 0; i < isAntPortsOn.length; ++i) {
            if (isAntPortsOn[i]) {
                mTxAntennaPortIndicators[i].setBackgroundColor(Color.GREEN);
            } else {
                mTxAntennaPortIndicators[i].setBackgroundColor(Color.WHITE);
            }
        }
    }

    /**
     * Fills the frequency error and time alignment table from one measurement map. A null map
     * resets every cell to "--" in white. Otherwise the verdict flags choose the colour and text,
     * and the thresholds are written only when a verdict of Pass or Fail exists.
     */
    private void setFreqErrTimeAlignmentTableView(Map<String, Object> dataMap) {
        final int FREQ_ERR_PASS_FAIL_FAIL_VALUE = 0;
        final int FREQ_ERR_PASS_FAIL_PASS_VALUE = 1;
        final int TIME_ALIGN_ERROR_OFF_STATE = 0;
        final int TIME_ALIGN_ERROR_ON_STATE = 1;

        String freqErrThresholdHzStr, freqErrThresholdPpmStr, freqErrResultDataHzStr, freqErrResultDataPpmStr, timeAlignmentResultDataStr, timeAlignmentThresholdStr;
        int freqErrResultFlag, timeAlignmentResultFlag;
        Float hz_threshold_dbl, ppm_threshold_dbl, hz_result_dbl, ppm_result_dbl, time_align_result_dbl, time_align_threshold_dbl;

        if (dataMap == null) { // reset to the default display
            tvFreqErrResultDataHz.setTextColor(Color.WHITE);
            tvFreqErrResultDataPpm.setTextColor(Color.WHITE);
            tvFreqErrResult.setTextColor(Color.WHITE);

            tvFreqErrThresholdHz.setText("--");
            tvFreqErrThresholdPpm.setText("--");
            tvFreqErrResultDataHz.setText("--");
            tvFreqErrResultDataPpm.setText("--");
            tvFreqErrResult.setText("--");

            tvTimeAlignmentResultData.setTextColor(Color.WHITE);
            tvTimeAlignmentResult.setTextColor(Color.WHITE);

            tvTimeAlignmentThreshold.setText("--");
            tvTimeAlignmentResultData.setText("--");
            tvTimeAlignmentResult.setText("--");

            return;
        }

        // Thresholds and results are read as floats and formatted through getSubframeValue, so
        // sentinel values or values above 5000 show "--.--".
        hz_threshold_dbl = NumbersUtil.convertType(float.class, dataMap.get(techStr + ":MQS:FRAME:ERR:THRESHOLD")).floatValue();
        freqErrThresholdHzStr = getSubframeValue(hz_threshold_dbl);

        ppm_threshold_dbl = NumbersUtil.convertType(float.class, dataMap.get(techStr + ":MQS:FRAME:ERR:THRESHOLD_PPM")).floatValue();
        freqErrThresholdPpmStr = getSubframeValue(ppm_threshold_dbl);

        hz_result_dbl = NumbersUtil.convertType(float.class, dataMap.get(techStr + ":MQS:FRAME:ERR")).floatValue();
        // Values above EVM_MAXIMUM are printed directly with two decimals instead of being
        // blanked. For example, 6000 Hz shows "6000.00", while -9999 still becomes "--.--" through
        // getSubframeValue.
        freqErrResultDataHzStr = hz_result_dbl > EVM_MAXIMUM ? String.format("%.2f", hz_result_dbl) : getSubframeValue(hz_result_dbl);

        ppm_result_dbl = NumbersUtil.convertType(float.class, dataMap.get(techStr + ":MQS:FRAME:ERR_PPM")).floatValue();
        freqErrResultDataPpmStr = getSubframeValue(ppm_result_dbl);
        freqErrResultFlag = NumbersUtil.convertType(int.class, dataMap.get(techStr + ":MQS:FRAME:ERR:RESULT")).intValue();

        tvFreqErrResultDataHz.setText(freqErrResultDataHzStr);
        tvFreqErrResultDataPpm.setText(freqErrResultDataPpmStr);
        // 0 shows Fail in red and 1 shows Pass in green; both write both thresholds. Any other value
        // shows "--" in white.
        switch (freqErrResultFlag) {
            case FREQ_ERR_PASS_FAIL_FAIL_VALUE:
                tvFreqErrResultDataHz.setTextColor(Color.RED);
                tvFreqErrResultDataPpm.setTextColor(Color.RED);
                tvFreqErrResult.setTextColor(Color.RED);

                tvFreqErrThresholdHz.setText(freqErrThresholdHzStr);
                tvFreqErrThresholdPpm.setText(freqErrThresholdPpmStr);
                tvFreqErrResult.setText("Fail");
                break;
            case FREQ_ERR_PASS_FAIL_PASS_VALUE:
                tvFreqErrResultDataHz.setTextColor(Color.GREEN);
                tvFreqErrResultDataPpm.setTextColor(Color.GREEN);
                tvFreqErrResult.setTextColor(Color.GREEN);

                tvFreqErrThresholdHz.setText(freqErrThresholdHzStr);
                tvFreqErrThresholdPpm.setText(freqErrThresholdPpmStr);
                tvFreqErrResult.setText("Pass");
                break;
            // The threshold cells are left untouched here, so they keep whatever the last Pass,
            // Fail or reset wrote.
            default:
                tvFreqErrResultDataHz.setTextColor(Color.WHITE);
                tvFreqErrResultDataPpm.setTextColor(Color.WHITE);
                tvFreqErrResult.setTextColor(Color.WHITE);
                tvFreqErrResult.setText("--");
                break;
        }

        int time_align_resultIdx = NumbersUtil.convertType(int.class, dataMap.get(techStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH_IDX")).intValue();
        time_align_result_dbl = NumbersUtil.convertType(float.class, dataMap.get(techStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH")).floatValue();
        timeAlignmentResultDataStr = getSubframeValue(time_align_result_dbl);
        time_align_threshold_dbl = NumbersUtil.convertType(float.class, dataMap.get(techStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH_THRESHOLD")).floatValue();
        timeAlignmentThresholdStr = getSubframeValue(time_align_threshold_dbl);

        timeAlignmentResultFlag = NumbersUtil.convertType(int.class, dataMap.get(techStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH:RESULT")).intValue();

        tvTimeAlignmentResultData.setText(timeAlignmentResultDataStr);
        // Same scheme as the frequency error verdict: 0 gives a red Fail, 1 gives a green Pass,
        // and both write the threshold. The constant names describe the error state, but they are
        // compared against the result flag.
        switch (timeAlignmentResultFlag) {
            case TIME_ALIGN_ERROR_OFF_STATE:
                tvTimeAlignmentResultData.setTextColor(Color.RED);
                tvTimeAlignmentResult.setTextColor(Color.RED);

                tvTimeAlignmentThreshold.setText(timeAlignmentThresholdStr);

                tvTimeAlignmentResult.setText("Fail");
                break;
            case TIME_ALIGN_ERROR_ON_STATE:
                tvTimeAlignmentResultData.setTextColor(Color.GREEN);
                tvTimeAlignmentResult.setTextColor(Color.GREEN);

                tvTimeAlignmentThreshold.setText(timeAlignmentThresholdStr);

                tvTimeAlignmentResult.setText("Pass");
                break;
            default:
                tvTimeAlignmentResultData.setTextColor(Color.WHITE);
                tvTimeAlignmentResult.setTextColor(Color.WHITE);

                // If Time Alignment Err State is OFF, the threshold is not displayed.
                boolean isTimeErrStateOn = (NumbersUtil.convertType(int.class, dataStore.GetData(techStr+":MQS:LIMIT:TIME_ALIGNMENT_ERR_STATE")).intValue() == TIME_ALIGN_ERROR_ON_STATE);
                if (isTimeErrStateOn) {
                    tvTimeAlignmentThreshold.setText(timeAlignmentThresholdStr);
                } else {
                    tvTimeAlignmentThreshold.setText("--");
                }
                // An unknown flag always clears the verdict text, whichever way the threshold was
                // set above.
                tvTimeAlignmentResult.setText("--");
                break;
        }
    }

    /**
     * Colours textView and appends a verdict to baseText: 0 gives red "Fail", 1 gives green
     * "Pass", and any other value gives white "None". For example, baseText "x     " with flag 1
     * becomes "x     Pass" in green.
     */
    private void setTextViewPassFail(TextView textView, String baseText, int resultFlag) {
        final int RESULT_VALUE_FAIL = 0;
        final int RESULT_VALUE_PASS = 1;
        switch (resultFlag) {
            case RESULT_VALUE_FAIL:
                textView.setTextColor(Color.RED);
                textView.setText(baseText + "Fail");
                break;
            case RESULT_VALUE_PASS:
                textView.setTextColor(Color.GREEN);
                textView.setText(baseText + "Pass");
                break;
            default:
                textView.setTextColor(Color.WHITE);
                textView.setText(baseText + "None");
                break;
        }
    }

    /**
     * Redraws the whole summary from one measurement map. A null map returns before any view is
     * touched. Every frame-level and subframe value is read through NumbersUtil.convertType and
     * formatted on the way to its cell, so this must run on the UI thread, as reloadToTarget
     * ensures.
     */
    private void updateValues(Map<String, Object> dataMap) {
        if (dataMap == null) return;
        // The PDSCH row labels and visibility are refreshed first, so a change of analyzer type
        // takes effect with this update.
        viewUpdateByAnalType();
        double PBCHFinalEVM, PCFICHFinalEVM, PDSCHFinalEVM, PDCCHFinalEVM, PHICHFinalEVM, PSSFinalEVM, RSFinalEVM, SSSFinalEVM;

        PBCHFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:PBCH_EVM")).doubleValue();
        PCFICHFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:PCFICH_EVM")).doubleValue();
        PDSCHFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:PDSCH_EVM")).doubleValue();
        PDCCHFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:PDCCH_EVM")).doubleValue();
        PHICHFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:PHICH_EVM")).doubleValue();
        PSSFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:PSS_EVM")).doubleValue();
        RSFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:RS_EVM")).doubleValue();
        SSSFinalEVM = NumbersUtil.convertType(double.class, dataMap.get(techStr+":MQS:FRAME:SSS_EVM")).doubleValue();

        // Antenna port state arrives as a single integer mask that is decoded by
        // setAntennaPortIndexIndicator.
        int antennaPortIndex = NumbersUtil.convertType(int.class, dataMap.get(techStr+":MQS:TX_ANT_IDX")).intValue();
        setAntennaPortIndexIndicator(antennaPortIndex);

        // set MQS final EVM value.
        mMQSFramePBCHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(PBCHFinalEVM));
        mMQSFramePCFICHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(PCFICHFinalEVM));
        mMQSFramePDCCHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(PDCCHFinalEVM));
        mMQSFramePDSCHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(PDSCHFinalEVM));
        mMQSFramePHICHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(PHICHFinalEVM));
        mMQSFramePSSFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(PSSFinalEVM));

        // When the result key is absent, the flag stays -1 and setTextViewPassFail shows the RS
        // EVM with "None" in white.
        final int RESULT_VALUE_NONE = -1;
        int rsEvmResult = RESULT_VALUE_NONE;
        // The RS cell is written only while the fragment is attached to an activity. When it is
        // not, the cell keeps its previous text.
        if (getActivity() != null) {
            if (dataMap.containsKey(techStr+":MQS:FRAME:RS_EVM:RESULT")) {
                rsEvmResult = NumbersUtil.convertType(int.class, dataMap.get(techStr+":MQS:FRAME:RS_EVM:RESULT")).intValue();
            }
            // Five spaces separate the EVM percentage from the appended verdict text.
            String rsEvmFinalResult = DLSubInfo.getFinalEVMPercentString(RSFinalEVM) + "     ";
            setTextViewPassFail(mMQSFrameRSFinalEVM, rsEvmFinalResult, rsEvmResult);
        }

        mMQSFrameSSSFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(SSSFinalEVM));

        // for Frequency Error & Time Alignment Result
        setFreqErrTimeAlignmentTableView(dataMap);

        // The presence of AUTO:RESULT marks an automatic test result, whose verdict goes straight
        // to the indicator. Otherwise the manual MEAS_RESULT code is used.
        if (dataMap.containsKey("AUTO:RESULT")) {
            int result = NumbersUtil.convertType(int.class, dataMap.get("AUTO:RESULT")).intValue();
            setLimitResultNewIndicator(IndicatorLayout_new_limit_result, result);
        } else { // so, it's manual test.
            int measResult = NumbersUtil.convertType(int.class, dataMap.get(techStr+":MQS:MEAS_RESULT")).intValue();
            // 0 marks a fail and 1 a pass, while 2 calls setLimitResultVisibleNewIndicator with
            // false. Any other code leaves the indicator unchanged.
            switch (measResult) {
                case 0:
                    setLimitResultNewIndicator(IndicatorLayout_new_limit_result, false);
                    break;
                case 1:
                    setLimitResultNewIndicator(IndicatorLayout_new_limit_result, true);
                    break;
                case 2:
                    setLimitResultVisibleNewIndicator(IndicatorLayout_new_limit_result, false);
                    break;
            }
        }

        // Subframe keys append the column index in brackets. For i = 3, the frequency error key is
        // techStr + ":MQS:SUB_F:FREQ_ERR[3]".
        for (int i = 0; i < MAX_SUBFRAME_SUMMARY; i++) {
            double avgRePower, freqErr, ofdbSymTxPower, timeAlignTxBranch, pbchEvm, pcfichEvm, pdcchEvm, pdschEvm0, pdschEvm1, pdschEvm2, pdschEvm3, pdschEvm4,
                    phichEvm, pssEvm, sssEvm, rsEvm, rs1Evm, rsrq, rstp, rsrp, rs2Evm, rs3Evm;
            avgRePower = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:AVG_RE_PWR", i))).doubleValue();
            freqErr = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:FREQ_ERR", i))).doubleValue();
            ofdbSymTxPower = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:OFDB_SYM_TX_PWR", i))).doubleValue();
            timeAlignTxBranch = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:TIME_ALIGN_TX_BRANCH", i))).doubleValue();
            pbchEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PBCH_EVM", i))).doubleValue();
            pcfichEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PCFICH_EVM", i))).doubleValue();
            pdcchEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PDCCH_EVM", i))).doubleValue();
            pdschEvm0 = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PDSCH_QPSK_EVM", i))).doubleValue();
            pdschEvm1 = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PDSCH_16QAM_EVM", i))).doubleValue();
            pdschEvm2 = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PDSCH_64QAM_EVM", i))).doubleValue();
            pdschEvm3 = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PDSCH_256QAM_EVM", i))).doubleValue();
            pdschEvm4 = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PDSCH_1024QAM_EVM", i))).doubleValue();
            phichEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PHICH_EVM", i))).doubleValue();
            pssEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:PSS_EVM", i))).doubleValue();
            sssEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:SSS_EVM", i))).doubleValue();
            rsEvm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:RS_EVM", i))).doubleValue();
            rs1Evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:RS1_EVM", i))).doubleValue();
            rsrq = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:RSRQ", i))).doubleValue();
            rstp = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:RSTP", i))).doubleValue();
            // RSRP, RS2 and RS3 are optional keys. They default to INVAILD_VALUE_1, so a missing
            // key renders as "--.--" instead of being passed to convertType. The RSRP cell is fed
            // from the RSRP_EVM key.
            rsrp = INVAILD_VALUE_1;
            if (dataMap.containsKey(String.format("%s[%d]", techStr+":MQS:SUB_F:RSRP_EVM", i))) {
                rsrp = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:RSRP_EVM", i))).doubleValue();
            }
            rs2Evm = INVAILD_VALUE_1;
            if (dataMap.containsKey(String.format("%s[%d]", techStr+":MQS:SUB_F:RS2_EVM", i))) {
                rs2Evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:RS2_EVM", i))).doubleValue();
            }
            rs3Evm = INVAILD_VALUE_1;
            if (dataMap.containsKey(String.format("%s[%d]", techStr+":MQS:SUB_F:RS3_EVM", i))) {
                rs3Evm = NumbersUtil.convertType(double.class, dataMap.get(String.format("%s[%d]", techStr+":MQS:SUB_F:RS3_EVM", i))).doubleValue();
            }

            // The OSTP row shows the OFDB_SYM_TX_PWR key. The PDSCH and control-channel EVM cells
            // use getEVMValue, and the rest use getSubframeValue, which applies the same rule.
            mSubframeViews[i].mAvgREPower.setText(getSubframeValue(avgRePower));
            mSubframeViews[i].mFrequencyError.setText(getSubframeValue(freqErr));
            mSubframeViews[i].mOSTP.setText(getSubframeValue(ofdbSymTxPower));
            mSubframeViews[i].mTimeAlign.setText(getSubframeValue(timeAlignTxBranch));
            mSubframeViews[i].mPBCHEvm.setText(getEVMValue(pbchEvm));
            mSubframeViews[i].mPCFICHEvm.setText(getEVMValue(pcfichEvm));
            mSubframeViews[i].mPDCCHEvm.setText(getEVMValue(pdcchEvm));
            mSubframeViews[i].mPDSCH_evm0.setText(getEVMValue(pdschEvm0));
            mSubframeViews[i].mPDSCH_evm1.setText(getEVMValue(pdschEvm1));
            mSubframeViews[i].mPDSCH_evm2.setText(getEVMValue(pdschEvm2));
            mSubframeViews[i].mPDSCH_evm3.setText(getEVMValue(pdschEvm3));
            mSubframeViews[i].mPDSCH_evm4.setText(getEVMValue(pdschEvm4));
            mSubframeViews[i].mPHICHEvm.setText(getSubframeValue(phichEvm));
            mSubframeViews[i].mPSSEvm.setText(getSubframeValue(pssEvm));
            mSubframeViews[i].mSSSEvm.setText(getSubframeValue(sssEvm));
            mSubframeViews[i].mRSEvm.setText(getSubframeValue(rsEvm));
            mSubframeViews[i].mRS1Evm.setText(getSubframeValue(rs1Evm));
            mSubframeViews[i].mRS2Evm.setText(getSubframeValue(rs2Evm));
            mSubframeViews[i].mRS3Evm.setText(getSubframeValue(rs3Evm));
            mSubframeViews[i].mRSRQ.setText(getSubframeValue(rsrq));
            mSubframeViews[i].mRSTP.setText(getSubframeValue(rstp));
            mSubframeViews[i].mRSRP.setText(getSubframeValue(rsrp));
        }
    }

    /**
     * Returns "--.--" for any of the three sentinels, for NaN or infinity, or for anything above
     * 5000. Otherwise it returns two decimals in the default locale, rounded half up by
     * String.format. For example, 12.345 gives "12.35", -3.5 gives "-3.50", 5000 gives "5000.00"
     * and 5000.01 gives "--.--".
     */
    private String getSubframeValue(double value) {
        String ret;

        if (value == INVAILD_VALUE_1 || value == INVAILD_VALUE_2 || value == INVAILD_VALUE_TMP || Double.isInfinite(value) || Double.isNaN(value) || (value > EVM_MAXIMUM)) {
            ret = "--.--";
        } else {
            ret = String.format("%.2f", value);
        }

        return ret;
    }

    /**
     * Applies exactly the same rule as getSubframeValue. EVM cells are routed through this method
     * so their formatting can be changed independently.
     */
    private String getEVMValue(double value) {
        String ret;

        if (value == INVAILD_VALUE_1 || value == INVAILD_VALUE_2 || value == INVAILD_VALUE_TMP || Double.isInfinite(value) || Double.isNaN(value) || (value > EVM_MAXIMUM)) {
            ret = "--.--";
        } else {
            ret = String.format("%.2f", value);
        }

        return ret;
    }

    /**
     * Writes placeholders everywhere, because DEFAULT_SUBFRAME_VALUE matches a sentinel and every
     * subframe cell therefore shows "--.--". The column index labels "0" to "9" are written only
     * here, since updateValues never rewrites mIndex.
     */
    private void setDefaultValue() {
        viewUpdateByAnalType();

        for (int i = 0; i < mSubframeViews.length; i++) {
            mSubframeViews[i].mIndex.setText("" + i);
            mSubframeViews[i].mFrequencyError.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mTimeAlign.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPSSEvm.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mSSSEvm.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPBCHEvm.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPCFICHEvm.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPHICHEvm.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mRSEvm.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPDCCHEvm.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPDSCH_evm0.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPDSCH_evm1.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPDSCH_evm2.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPDSCH_evm3.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mPDSCH_evm4.setText(getEVMValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mAvgREPower.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mRSTP.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mRSRP.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mRS1Evm.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mRS2Evm.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mRS3Evm.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mOSTP.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
            mSubframeViews[i].mRSRQ.setText(getSubframeValue(DEFAULT_SUBFRAME_VALUE));
        }

        // A null map takes the reset branch, which sets all table cells to "--" in white.
        setFreqErrTimeAlignmentTableView(null);

        mMQSFramePSSFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
        mMQSFrameSSSFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
        mMQSFramePBCHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
        mMQSFramePCFICHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
        mMQSFramePHICHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
        mMQSFramePDCCHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
        mMQSFramePDSCHFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
        // The RS frame cell receives only the percentage string here, without the verdict suffix
        // or the colour that updateValues adds.
        mMQSFrameRSFinalEVM.setText(DLSubInfo.getFinalEVMPercentString(DEFAULT_EVM_VALUE));
    }

    @Override
    public void setDataStore(Store_F store_f) {
        dataStore = store_f;
    }

    @Override
    public void reloadToTarget(Action_F action_f, Object newDispData) {
        if (getActivity() == null) return;

        super.reloadToTarget(action_f, newDispData);

        String actionTypeStr = action_f.getType();
        if ((techStr+":MQS:MEAS_DATA_SET").equals(actionTypeStr)) {
            // Live measurements are ignored while replayed or trace results are displayed, and the
            // action result is left unset in that case.
            if (isAutoShow) return;
            if (newDispData instanceof Map) {
                Map<String, Object> map = (Map<String, Object>) newDispData;

                // save a copy of the measured data to GLOBAL:MEAS_DATA_MAP
                if (FeatureCSA.SUPPORT_MEAS_MANUAL_TEST) {
                    // Reuses the existing global map when present. Otherwise it starts from a new
                    // concurrent map supplied as the default.
                    Map<String, Map<String, Object>> measDataMap = (Map<String, Map<String,Object>>) dataStore.GetData("GLOBAL:MEAS_DATA_MAP", Maps.newConcurrentMap());
                    Map<String, Object> copyDataMap = Maps.newConcurrentMap();
                    try {
                        // A ConcurrentHashMap rejects null keys and values with a
                        // NullPointerException, so putAll can fail partway. The fallback then
                        // copies only the entries that have non-null values, and any remaining
                        // failure is caught and printed.
                        copyDataMap.putAll(map);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                        try {
                            for (Map.Entry<String, Object> entry : map.entrySet()) { // skip entries with null values
                                if (entry.getValue() != null) {
                                    copyDataMap.put(entry.getKey(), entry.getValue());
                                }
                            }
                        } catch (Exception ex2) {
                            ex2.printStackTrace();
                        }
                    }
                    // The copy is stored under StoreKey.MEAS_DATA_SET and the whole global map is
                    // dispatched back through an action, so the store holds the updated map.
                    measDataMap.put(StoreKey.MEAS_DATA_SET, copyDataMap);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SET:PARM:GLOBAL:MEAS_DATA_MAP", measDataMap);
                }

                // The original map, not the copy, is drawn. SUCCESS is set before the posted
                // update actually runs.
                getActivity().runOnUiThread(() -> {updateValues((Map<String, Object>) newDispData);});
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if ((techStr+":MQS:TRACE:AUTO:MSG_DATA").equals(actionTypeStr)) {
            // Trace data is drawn whatever the state of isAutoShow.
            if (newDispData instanceof Map) {
                getActivity().runOnUiThread(() -> {updateValues((Map<String, Object>)newDispData);});
                action_f.setResult(Action_F.ActionResult.SUCCESS);
            }
        } else if ((techStr+":MQS:TRACE:AUTO:SHOW").equals(actionTypeStr)) {
            // Only the value 1 turns the flag on. Any other value turns it off, which lets later
            // MEAS_DATA_SET actions draw again, and updateValues(null) returns without changing
            // any view.
            int onoff = NumbersUtil.convertType(int.class, newDispData).intValue();
            isAutoShow = (onoff == 1) ? true : false;
            if (!isAutoShow) {
                getActivity().runOnUiThread(() -> {updateValues(null);});
            }
        } else if (actionTypeStr.equals("GLOBAL_AUTO:MEAS_RESULT_REPLAY:DATA_MAP")) { // for Auto Test Result Viewer
            try {
                // Replay data is drawn only in result viewer mode, which is read from the store
                // with a default of false. Setting isAutoShow here blocks live measurements from
                // overwriting the replayed result.
                boolean autoMeas_ViewerMode = (boolean) dataStore.GetData("AUTO:RESULT_VIEWER_MODE", false);
                if (autoMeas_ViewerMode) {
                    isAutoShow = true;
                    if (newDispData instanceof Map) {
                        final Map<String, Object> map = (Map<String, Object>) newDispData;
                        getActivity().runOnUiThread(() -> {updateValues(map);});
                        action_f.setResult(Action_F.ActionResult.SUCCESS);
                    }
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (actionTypeStr.equals("AUTO:RESULT_VIEWER_MODE")) { // for Auto Test Result Viewer
            try {
                // A payload that is not a Boolean, or is null, throws during the cast or unboxing.
                // The catch below then leaves isAutoShow unchanged.
                isAutoShow = (boolean) newDispData;
                if (!isAutoShow) {
                    getActivity().runOnUiThread(() -> {updateValues(null);});
                }
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        } else if (actionTypeStr.equals(techStr + ":MEAS_DUPLEX")) {
            // The payload decides the duplex mode only when both modes are supported. Otherwise
            // the index is fixed, and the label text comes from
            // ParameterDefineSettingCSA.getDuplexStr.
            getActivity().runOnUiThread(() -> {
                int duplexIdx;
                if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE && FeatureCSA.SUPPORT_LTE_DEMOD_TDD_MODE) {
                    duplexIdx = NumbersUtil.convertType(int.class, newDispData).intValue();
                } else if (FeatureCSA.SUPPORT_LTE_DEMOD_FDD_MODE) {
                    duplexIdx = 1; // support only FDD
                } else {
                    duplexIdx = 2; // support only TDD
                }
                tvDuplex.setText(ParameterDefineSettingCSA.getDuplexStr(duplexIdx));
            });
        }
    }

    @Override
    public void reload() {

    }

    /**
     * Returns the fixed label "MQS" for this screen.
     */
    public String getName() {
        return "MQS";
    }

    /**
     * Groups the value cells of one subframe column across the rows. loadView fills the fields by
     * looking up the same value id in each row.
     */
    class SubframeSummaryView {
        public TextView mAvgREPower;
        public TextView mFrequencyError;
        public TextView mIndex;
        public TextView mIQOffset;
        public TextView mOSTP;
        public TextView mPBCHEvm;
        public TextView mPCFICHEvm;
        public TextView mPDCCHEvm;
        public TextView mPDSCH_evm0; // QPSK
        public TextView mPDSCH_evm1; // 16-QAM
        public TextView mPDSCH_evm2; // 64-QAM
        public TextView mPDSCH_evm3; // 256-QAM
        public TextView mPDSCH_evm4; // 1024-QAM
        public TextView mPHICHEvm;
        public TextView mPSSEvm;
        public TextView mRS1Evm;
        public TextView mRS2Evm;
        public TextView mRS3Evm;
        public TextView mRSEvm;
        public TextView mRSRP;
        public TextView mRSRQ;
        public TextView mRSTP;
        public TextView mSSSEvm;
        public TextView mTimeAlign;
    }

    /**
     * Compares the store value LTE:ANAL_TYPE with the Network index. The key is fixed rather than
     * built from techStr. The Network type labels all five PDSCH rows by modulation and shows rows
     * 2 to 4. Any other type relabels rows 0 and 1 as RNTI0 and RNTI1 and hides rows 2 to 4.
     */
    private void viewUpdateByAnalType(){
        boolean isAnalyzerTypeNetwork = (ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx == NumbersUtil.convertType(int.class, dataStore.GetData("LTE:ANAL_TYPE")).intValue());
        if (isAnalyzerTypeNetwork) {
            tvSubFramePdschEvmTitleArray[0].setText("  PDSCH-QPSK");
            tvSubFramePdschEvmTitleArray[1].setText("  PDSCH-16QAM");
            tvSubFramePdschEvmTitleArray[2].setText("  PDSCH-64QAM");
            tvSubFramePdschEvmTitleArray[3].setText("  PDSCH-256QAM");
            tvSubFramePdschEvmTitleArray[4].setText("  PDSCH-1024QAM");
            lySubFramePdschEvmArray[2].setVisibility(View.VISIBLE);
            lySubFramePdschEvmArray[3].setVisibility(View.VISIBLE);
            lySubFramePdschEvmArray[4].setVisibility(View.VISIBLE);
        } else {
            // Titles 2 to 4 are not rewritten in this branch, because their rows are hidden. They
            // are restored when the Network branch runs again.
            tvSubFramePdschEvmTitleArray[0].setText("  PDSCH-RNTI0");
            tvSubFramePdschEvmTitleArray[1].setText("  PDSCH-RNTI1");
            lySubFramePdschEvmArray[2].setVisibility(View.GONE);
            lySubFramePdschEvmArray[3].setVisibility(View.GONE);
            lySubFramePdschEvmArray[4].setVisibility(View.GONE);
        }
    }
}
