/*
 * Shows NR5G downlink sub-information in an Android view tree: cell identity fields, per-SSB power
 * rows, a 13-row channel quality table, and frequency-offset and timing-offset verdict tables. The
 * constructor caches every TextView and LinearLayout from the given layout and then fills them
 * with placeholders. After that, callers push measurement maps through update or
 * updateOnlyCommonInfo. The data store pushes single values through reloadToTarget, which posts
 * its work to the UI thread. setDataStore must be called before update or updateOnlyCommonInfo
 * reach a spacing value below 1000, and before updateOnlyCommonInfo at all, because both read
 * store_F without a null check.
 */
package com.alvivo.lib.contents.nr5g;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

/**
 * Implements Store_F.IView_F, so the data store can hand itself over through setDataStore and
 * deliver Action_F events to reloadToTarget. Most display methods touch views directly, so they
 * must run on the UI thread. updatePhysicCellID and reloadToTarget post their work there
 * themselves.
 */
public class DLSubInfo implements Store_F.IView_F {

    /**
     * Stays null until setDataStore is called. setDefaultValue checks for null and falls back to
     * "--" for the carrier frequency; the other readers of this field do not check.
     */
    public Store_F store_F = null;
    /**
     * Cast to Activity whenever work is posted to the UI thread, so it must be an Activity. It
     * stays null when the constructor gets a null layout, and reloadToTarget then returns at once.
     */
    private Context mContext;
    /**
     * Prefix used to build action type strings such as "NR5G:CF" and the store key read in
     * setDefaultValue.
     */
    String TECH_TYPE = "NR5G";
    /**
     * One row container per table row. Index i here is the same row as mSQSChannelValues[i] and
     * shows channel type CHANNEL_TYPE_ORDER[i].
     */
    private LinearLayout[] lyChannelValue;
    /**
     * Kept so setMobileCaptureScreen can look up views that findLayoutView does not cache.
     */
    public ViewGroup mParentLayout;

    /**
     * Sentinel values that the formatters below turn into "--" or "--%". Both lie below
     * EVM_MINIMUM, so the range checks in getEVMString and getPowerString also reject them.
     */
    public static final int INVALID_VALUE_1 = -999999;
    /**
     * Second sentinel, checked by equality in the same formatters as INVALID_VALUE_1.
     */
    public static final int INVALID_VALUE_2 = -9999;

    public TextView mChannelBW;
    public TextView mSyncCorAccuracy;
    public TextView mPhysicCellID;
    public TextView mGroupID;
    public TextView mSectorID;
    public TextView mSubCarrierSpacing;
    public TextView mSSBReference;
    /**
     * Each of these four arrays holds 8 cells indexed by SSB index 0..7. The loops in
     * setSelectedSSBIndex, setDefaultValue and update rely on all four having the same length.
     */
    public TextView[] mRSSI;
    public TextView[] mRSRP;
    public TextView[] mRSRQ;
    public TextView[] mSINR;
    public TextView mOFDMSymTxPwr;
    public TextView mCarrierFreq;
    private TextView tvFreqErrResultDataHz;
    private TextView tvFreqErrResultDataPpm;
    private TextView tvFreqErrThresholdHz;
    private TextView tvFreqErrThresholdPpm;
    private TextView tvFreqErrResult;

    private TextView tvTimeOffsetUnit;
    private TextView tvTimeOffsetThreshold;
    private TextView tvTimeOffsetResultData;
    private TextView tvTimeOffsetResult;

    /** Signal quality summary table, one per instance, bound to that instance's layout. */
    public TextView[][] mSQSChannelValues;
    /**
     * Inclusive bounds for EVM and channel power. A value of 5000 is still printed; 5000.01,
     * -5000.01, either sentinel, or NaN prints "--".
     */
    public static final int EVM_MAXIMUM   = 5000;
    public static final int EVM_MINIMUM   = -5000;
    /**
     * Holds the last value sent with the NR5G:OFFSET action. It is only written, in
     * reloadToTarget.
     */
    double Offset = 0;
    /**
     * Maps table row to channel type. For example, row 6 shows type 7 (PDSCH-RNTI0), row 7 shows
     * type 6 (PDSCH-DMRS0), and row 12 shows type 10, which findLayoutView hides. The length must
     * stay 13 to match lyChannelValue and mSQSChannelValues, because update indexes both with the
     * same i.
     */
    public int[] CHANNEL_TYPE_ORDER = {0, 1, 2, 3, 4, 5, 7, 6, 8, 11, 9, 12, 10};
    private TextView mPdsch_RntiResult;
    /**
     * Last PDSCH-RNTI verdict code stored by update; -1 means nothing.
     */
    private int isEvmPDSCH_RNTI_Result = 0;

    /**
     * With a null layout this returns before any field is set. The instance then does nothing on
     * later calls: setDefaultValue returns because mRSSI is null, and reloadToTarget returns
     * because mContext is null. The views must be found before setDefaultValue writes placeholders
     * into them. store_F is still null at this point, so the carrier frequency starts as "--".
     */
    public DLSubInfo(Context context, ViewGroup LayoutChannelData, int ssbIndex) {
        if(LayoutChannelData == null){
            return;
        }
        mContext = context;
        mParentLayout= LayoutChannelData;
        findLayoutView(LayoutChannelData);
        setDefaultValue(ssbIndex);
    }

    /**
     * Caches every view from the layout into the arrays and fields, using fixed 13, 8 and 13x5
     * sizes. Each id must exist in the layout, because the cached views are later used without
     * null checks.
     */
    private void findLayoutView(ViewGroup LayoutChannelData) {
        lyChannelValue = new LinearLayout[13];
        lyChannelValue[0] = LayoutChannelData.findViewById(R.id.ly_evm_value_1);
        lyChannelValue[1] = LayoutChannelData.findViewById(R.id.ly_evm_value_2);
        lyChannelValue[2] = LayoutChannelData.findViewById(R.id.ly_evm_value_3);
        lyChannelValue[3] = LayoutChannelData.findViewById(R.id.ly_evm_value_4);
        lyChannelValue[4] = LayoutChannelData.findViewById(R.id.ly_evm_value_5);
        lyChannelValue[5] = LayoutChannelData.findViewById(R.id.ly_evm_value_6);
        lyChannelValue[6] = LayoutChannelData.findViewById(R.id.ly_evm_value_7);
        lyChannelValue[7] = LayoutChannelData.findViewById(R.id.ly_evm_value_8);
        lyChannelValue[8] = LayoutChannelData.findViewById(R.id.ly_evm_value_9);
        lyChannelValue[9] = LayoutChannelData.findViewById(R.id.ly_evm_value_10);
        lyChannelValue[10] = LayoutChannelData.findViewById(R.id.ly_evm_value_11);
        lyChannelValue[11] = LayoutChannelData.findViewById(R.id.ly_evm_value_12);
        lyChannelValue[12] = LayoutChannelData.findViewById(R.id.ly_evm_value_13);
        // The loop index is the row position, not the channel type. Type 10 sits at position 12,
        // so lyChannelValue[12] becomes GONE, and the other twelve rows are set VISIBLE each time.
        for(int i = 0; i < CHANNEL_TYPE_ORDER.length; i++){
            int channelType = CHANNEL_TYPE_ORDER[i];
            // channel type 10 (PDSCH-RNTI3) row is hidden
            if(channelType == 10){
                lyChannelValue[i].setVisibility(View.GONE);
            }else{
                lyChannelValue[i].setVisibility(View.VISIBLE);
            }
        }
        mChannelBW = LayoutChannelData.findViewById(R.id.sub_info_cell_information_channel_bandwidth);
        mSyncCorAccuracy = LayoutChannelData.findViewById(R.id.sub_info_cell_information_sync_correl_accuracy);
        mPhysicCellID = LayoutChannelData.findViewById(R.id.sub_info_cell_information_physical_cell_id);
        mGroupID = LayoutChannelData.findViewById(R.id.sub_info_cell_information_group_id);
        mSectorID = LayoutChannelData.findViewById(R.id.sub_info_cell_information_sector_id);
        mSubCarrierSpacing = LayoutChannelData.findViewById(R.id.sub_info_cell_information_subcarrier_spacing);
        mSSBReference = LayoutChannelData.findViewById(R.id.sub_info_cell_information_ssb_reference);

        // Eight SSB slots per power metric, in the same order as the rsX0..rsX7 ids.
        mRSSI = new TextView[8];
        mRSSI[0] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi0);
        mRSSI[1] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi1);
        mRSSI[2] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi2);
        mRSSI[3] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi3);
        mRSSI[4] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi4);
        mRSSI[5] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi5);
        mRSSI[6] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi6);
        mRSSI[7] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rssi7);

        mRSRP = new TextView[8];
        mRSRP[0] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp0);
        mRSRP[1] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp1);
        mRSRP[2] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp2);
        mRSRP[3] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp3);
        mRSRP[4] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp4);
        mRSRP[5] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp5);
        mRSRP[6] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp6);
        mRSRP[7] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrp7);

        mRSRQ = new TextView[8];
        mRSRQ[0] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq0);
        mRSRQ[1] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq1);
        mRSRQ[2] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq2);
        mRSRQ[3] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq3);
        mRSRQ[4] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq4);
        mRSRQ[5] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq5);
        mRSRQ[6] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq6);
        mRSRQ[7] = LayoutChannelData.findViewById(R.id.sub_info_power_information_rsrq7);

        mSINR = new TextView[8];
        mSINR[0] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr0);
        mSINR[1] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr1);
        mSINR[2] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr2);
        mSINR[3] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr3);
        mSINR[4] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr4);
        mSINR[5] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr5);
        mSINR[6] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr6);
        mSINR[7] = LayoutChannelData.findViewById(R.id.sub_info_power_information_sinr7);


        // mCarrierFreq sits in the quality summary section, but the same formatter is used for it
        // from setDefaultValue, update and reloadToTarget.
        mOFDMSymTxPwr = LayoutChannelData.findViewById(R.id.sub_info_power_information_ofdm_sym_tx_pwr);
        mCarrierFreq = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_carrier_freq);

        tvFreqErrThresholdHz = LayoutChannelData.findViewById(R.id.tvFreqErrThresholdHz);
        tvFreqErrThresholdPpm = LayoutChannelData.findViewById(R.id.tvFreqErrThresholdPpm);
        tvFreqErrResultDataHz = LayoutChannelData.findViewById(R.id.tvFreqErrResultDataHz);
        tvFreqErrResultDataPpm = LayoutChannelData.findViewById(R.id.tvFreqErrResultDataPpm);
        tvFreqErrResult = LayoutChannelData.findViewById(R.id.tvFreqErrResult);

        tvTimeOffsetUnit = LayoutChannelData.findViewById(R.id.tvTimeOffsetUnit);
        tvTimeOffsetThreshold = LayoutChannelData.findViewById(R.id.tvTimeOffsetThreshold);
        tvTimeOffsetResultData = LayoutChannelData.findViewById(R.id.tvTimeOffsetResultData);
        tvTimeOffsetResult = LayoutChannelData.findViewById(R.id.tvTimeOffsetResult);

        // Thirteen rows of five columns: channel name, EVM, power, modulation and RB count.
        // setChannelDataValues writes them in exactly this column order.
        mSQSChannelValues = new TextView[13][5];
        mSQSChannelValues[0][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_01);
        mSQSChannelValues[0][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_01);
        mSQSChannelValues[0][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_01);
        mSQSChannelValues[0][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_01);
        mSQSChannelValues[0][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_01);

        mSQSChannelValues[1][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_02);
        mSQSChannelValues[1][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_02);
        mSQSChannelValues[1][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_02);
        mSQSChannelValues[1][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_02);
        mSQSChannelValues[1][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_02);

        mSQSChannelValues[2][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_03);
        mSQSChannelValues[2][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_03);
        mSQSChannelValues[2][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_03);
        mSQSChannelValues[2][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_03);
        mSQSChannelValues[2][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_03);

        mSQSChannelValues[3][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_04);
        mSQSChannelValues[3][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_04);
        mSQSChannelValues[3][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_04);
        mSQSChannelValues[3][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_04);
        mSQSChannelValues[3][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_04);

        mSQSChannelValues[4][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_05);
        mSQSChannelValues[4][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_05);
        mSQSChannelValues[4][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_05);
        mSQSChannelValues[4][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_05);
        mSQSChannelValues[4][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_05);

        mSQSChannelValues[5][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_06);
        mSQSChannelValues[5][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_06);
        mSQSChannelValues[5][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_06);
        mSQSChannelValues[5][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_06);
        mSQSChannelValues[5][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_06);

        mSQSChannelValues[6][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_07);
        mSQSChannelValues[6][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_07);
        mSQSChannelValues[6][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_07);
        mSQSChannelValues[6][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_07);
        mSQSChannelValues[6][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_07);

        mSQSChannelValues[7][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_08);
        mSQSChannelValues[7][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_08);
        mSQSChannelValues[7][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_08);
        mSQSChannelValues[7][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_08);
        mSQSChannelValues[7][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_08);

        mSQSChannelValues[8][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_09);
        mSQSChannelValues[8][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_09);
        mSQSChannelValues[8][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_09);
        mSQSChannelValues[8][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_09);
        mSQSChannelValues[8][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_09);

        mSQSChannelValues[9][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_10);
        mSQSChannelValues[9][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_10);
        mSQSChannelValues[9][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_10);
        mSQSChannelValues[9][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_10);
        mSQSChannelValues[9][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_10);

        mSQSChannelValues[10][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_11);
        mSQSChannelValues[10][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_11);
        mSQSChannelValues[10][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_11);
        mSQSChannelValues[10][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_11);
        mSQSChannelValues[10][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_11);

        mSQSChannelValues[11][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_12);
        mSQSChannelValues[11][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_12);
        mSQSChannelValues[11][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_12);
        mSQSChannelValues[11][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_12);
        mSQSChannelValues[11][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_12);

        mSQSChannelValues[12][0] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_channel_value_13);
        mSQSChannelValues[12][1] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_13);
        mSQSChannelValues[12][2] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_power_value_13);
        mSQSChannelValues[12][3] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_13);
        mSQSChannelValues[12][4] = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_13);
        // This is the result cell of the seventh row, used for the PDSCH-RNTI verdict.
        mPdsch_RntiResult = LayoutChannelData.findViewById(R.id.sub_info_signal_quality_summary_result_value_07);
    }

    /**
     * Fills the frequency-error table from the measurement map. A null map resets every cell to
     * "--" and white text. Otherwise the measured Hz and ppm values are always written. The
     * thresholds and verdict text appear only for result code 0 (red, "Fail") or 1 (green,
     * "Pass"). Any other code shows white text with "--" thresholds and verdict, but the measured
     * numbers written just before stay visible.
     */
    private void setFreqOffsetTableView(Map<String, Object> value) {

        if (value == null) {
            tvFreqErrResultDataHz.setTextColor(Color.WHITE);
            tvFreqErrResultDataPpm.setTextColor(Color.WHITE);
            tvFreqErrResult.setTextColor(Color.WHITE);

            tvFreqErrThresholdHz.setText("--");
            tvFreqErrThresholdPpm.setText("--");
            tvFreqErrResultDataHz.setText("--");
            tvFreqErrResultDataPpm.setText("--");
            tvFreqErrResult.setText("--");
            return;
        }

        // Each value is converted to float before formatting with floatToString, so double inputs
        // lose precision beyond float range and digits.
        String tvFreqErrThresholdStrHz = ParameterDefineSettingCSA.floatToString((float)NumbersUtil.convertType(float.class ,(value.get("NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_HZ"))));
        String tvFreqErrThresholdStrPpm = ParameterDefineSettingCSA.floatToString((float)NumbersUtil.convertType(float.class ,value.get("NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_PPM")));

        String tvFreqErrResultDataStrHz = ParameterDefineSettingCSA.floatToString((float)NumbersUtil.convertType(float.class, value.get("NR5G:DL_SUB:FREQ_OFFSET_HZ")));
        String tvFreqErrResultDataStrPpm = ParameterDefineSettingCSA.floatToString((float)NumbersUtil.convertType(float.class, value.get("NR5G:DL_SUB:FREQ_OFFSET_PPM")));

        // Verdict code used to choose the branch below: 0 for fail, 1 for pass, anything else for
        // no verdict.
        int result = NumbersUtil.convertType(int.class, value.get("NR5G:DL_SUB:FREQ_OFFSET_RESULT"));

        // The measured values are written before the branch, so they appear whatever the verdict
        // code.
        tvFreqErrResultDataHz.setText(tvFreqErrResultDataStrHz);
        tvFreqErrResultDataPpm.setText(tvFreqErrResultDataStrPpm);

        if (result == 0) {
            tvFreqErrResultDataHz.setTextColor(Color.RED);
            tvFreqErrResultDataPpm.setTextColor(Color.RED);
            tvFreqErrResult.setTextColor(Color.RED);
            tvFreqErrThresholdHz.setText(tvFreqErrThresholdStrHz);
            tvFreqErrThresholdPpm.setText(tvFreqErrThresholdStrPpm);
            tvFreqErrResult.setText("Fail");
        } else if (result == 1) {
            tvFreqErrResultDataHz.setTextColor(Color.GREEN);
            tvFreqErrResultDataPpm.setTextColor(Color.GREEN);
            tvFreqErrResult.setTextColor(Color.GREEN);
            tvFreqErrThresholdHz.setText(tvFreqErrThresholdStrHz);
            tvFreqErrThresholdPpm.setText(tvFreqErrThresholdStrPpm);
            tvFreqErrResult.setText("Pass");
        } else {
            tvFreqErrResultDataHz.setTextColor(Color.WHITE);
            tvFreqErrResultDataPpm.setTextColor(Color.WHITE);
            tvFreqErrResult.setTextColor(Color.WHITE);

            tvFreqErrThresholdHz.setText("--");
            tvFreqErrThresholdPpm.setText("--");
            tvFreqErrResult.setText("--");
        }

    }

    /**
     * Fills the timing-offset table. The raw values are scaled as seconds. The unit is chosen by
     * the magnitude of the measured offset alone, and the threshold is shown in that same unit.
     * For example, an offset of 2.5e-6 gives 2.5 after multiplying by 1e6, which is above 1, so it
     * shows "2.50" us. An offset of 3e-7 gives 0.3, so it is scaled by 1e9 and shows "300.00" ns.
     * A null map resets the cells to "--" but leaves the unit label unchanged.
     */
    private void setTimeOffsetTableView(Map<String, Object> value) {

        if (value == null) {

            tvTimeOffsetResultData.setTextColor(Color.WHITE);
            tvTimeOffsetResult.setTextColor(Color.WHITE);

            tvTimeOffsetThreshold.setText("--");
            tvTimeOffsetResultData.setText("--");
            tvTimeOffsetResult.setText("--");
            return;
        }

        // These empty strings are always replaced, because both unit branches assign both values.
        String tvTimeOffsetThresholdStr = "";
        String tvTimeOffsetResultDataStr = "";

        // Exactly 1 us (1.0 after scaling) is not greater than 1, so it falls into the ns branch
        // and shows 1000.00.
        if( 1 < Math.abs(NumbersUtil.convertType(double.class, value.get("NR5G:DL_SUB:TIMING_OFFSET")) * 1000 * 1000)) {
            tvTimeOffsetUnit.setText("us");
            tvTimeOffsetThresholdStr = String.format("%.2f",NumbersUtil.convertType(double.class, value.get("NR5G:DL_SUB:TIMING_OFFSET_THRESHOLD")) * 1000 * 1000);
            tvTimeOffsetResultDataStr = String.format("%.2f",NumbersUtil.convertType(double.class, value.get("NR5G:DL_SUB:TIMING_OFFSET")) * 1000 * 1000);

        } else {
            tvTimeOffsetUnit.setText("ns");
            tvTimeOffsetThresholdStr = String.format("%.2f",NumbersUtil.convertType(double.class, value.get("NR5G:DL_SUB:TIMING_OFFSET_THRESHOLD")) * 1000  * 1000 * 1000);
            tvTimeOffsetResultDataStr = String.format("%.2f",NumbersUtil.convertType(double.class, value.get("NR5G:DL_SUB:TIMING_OFFSET")) * 1000 * 1000 * 1000);

        }

        // Verdict code read under its own key; 0, 1 and other values are handled the same way as
        // in the frequency table.
        int result = NumbersUtil.convertType(int.class, value.get("NR5G:DL_SUB:TIMING_OFFSET:RESULT"));

        // Written before the branch, so the measured offset stays visible even when the verdict is
        // unknown.
        tvTimeOffsetResultData.setText(tvTimeOffsetResultDataStr);

        if (result == 0) {
            tvTimeOffsetResultData.setTextColor(Color.RED);
            tvTimeOffsetResult.setTextColor(Color.RED);
            tvTimeOffsetThreshold.setText(tvTimeOffsetThresholdStr);
            tvTimeOffsetResult.setText("Fail");
        } else if (result == 1) {
            tvTimeOffsetResultData.setTextColor(Color.GREEN);
            tvTimeOffsetResult.setTextColor(Color.GREEN);
            tvTimeOffsetThreshold.setText(tvTimeOffsetThresholdStr);
            tvTimeOffsetResult.setText("Pass");
        } else {
            tvTimeOffsetResultData.setTextColor(Color.WHITE);
            tvTimeOffsetResult.setTextColor(Color.WHITE);
            tvTimeOffsetThreshold.setText("--");
            tvTimeOffsetResult.setText("--");
        }
    }
    /**
     * Shows a one-letter verdict in a result cell: code 0 shows a red "F", code 1 shows a green
     * "P", and any other code blanks the cell and makes it INVISIBLE. The passed view must be a
     * TextView because of the cast. setDefaultValue passes INVALID_VALUE_1 to hide the cell.
     */
    private void setEvmResult(View view, int result){
        TextView tvResult = (TextView) view;

        if (result == 0) {
            tvResult.setTextColor(Color.RED);
            tvResult.setText("F");
            tvResult.setVisibility(View.VISIBLE);
        } else if (result == 1) {
            tvResult.setTextColor(Color.GREEN);
            tvResult.setText("P");
            tvResult.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the cell's space in the layout, so the row does not shift when a
            // verdict comes and goes.
            tvResult.setText("  ");
            tvResult.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Writes one table row from the five-cell array. Power is shown only when EVM passes the same
     * range and NaN check as getEVMString. A row with EVM -999999 therefore shows "--" for both
     * EVM and power, even if the power value itself is valid.
     */
    private void setChannelDataValues(TextView[] textViews, String ChannelName, double Evm, double Power, int ModeType, int NumRB) {
        textViews[0].setText(ChannelName);

        textViews[1].setText(getEVMString(Evm));

        if(((Evm > EVM_MAXIMUM) || (Evm < EVM_MINIMUM)) || Double.isNaN(Evm)) {
            textViews[2].setText("--");
        }else {
            textViews[2].setText(getPowerString(Power));
        }

        // Modulation codes are mapped by getModeType. The RB count shows "--" only for the two
        // sentinels.
        textViews[3].setText(getModeType(ModeType));
        textViews[4].setText(getNumRBString(NumRB));
    }

    /**
     * Toggles all five cells of one row between VISIBLE and INVISIBLE. The row keeps its height
     * either way, and the row's LinearLayout visibility is not changed.
     */
    private void showChannelData(TextView[] textViews, boolean isShow) {
        if (isShow) {
            textViews[0].setVisibility(View.VISIBLE);
            textViews[1].setVisibility(View.VISIBLE);
            textViews[2].setVisibility(View.VISIBLE);
            textViews[3].setVisibility(View.VISIBLE);
            textViews[4].setVisibility(View.VISIBLE);
        } else {
            textViews[0].setVisibility(View.INVISIBLE);
            textViews[1].setVisibility(View.INVISIBLE);
            textViews[2].setVisibility(View.INVISIBLE);
            textViews[3].setVisibility(View.INVISIBLE);
            textViews[4].setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Maps modulation codes to labels. Only 0, 1, 2, 4, 6, 8 and 10 are known; every other code,
     * including the sentinels and codes such as 3 or 5, gives "--".
     */
    private String getModeType(int modeType) {
        if (modeType == 0)
            return "Zadoff";
        else if (modeType == 1)
            return "BPSK";
        else if (modeType == 2)
            return "QPSK";
        else if (modeType == 4)
            return "16QAM";
        else if (modeType == 6)
            return "64QAM";
        else if (modeType == 8)
            return "256QAM";
        else if (modeType == 10)
            return "1024QAM";
        else
            return "--";
    }

    /**
     * Highlights the four power cells of the chosen SSB and sets every other slot back to white.
     * An index outside 0..7 leaves all eight slots white.
     */
    public void setSelectedSSBIndex(int ssbIndex){

        for(int i = 0; i < 8; i++) {
            if (ssbIndex == i) {
                mRSSI[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRP[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRQ[i].setTextColor(Color.parseColor("#FFC000"));
                mSINR[i].setTextColor(Color.parseColor("#FFC000"));
            }else{
                mRSSI[i].setTextColor(Color.WHITE);
                mRSRP[i].setTextColor(Color.WHITE);
                mRSRQ[i].setTextColor(Color.WHITE);
                mSINR[i].setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Resets every field to placeholders and restores each table row's name and color. Returns at
     * once if findLayoutView never ran, which is the null-layout constructor case.
     */
    public void setDefaultValue(int ssbIndex){
        if(mRSSI == null){
            return;
        }

        for(int i = 0; i < mRSSI.length; i++){
            mRSSI[i].setText("--");
            mRSRP[i].setText("--");
            mRSRQ[i].setText("--");
            mSINR[i].setText("--");
            // Only the selected slot is colored here. Other slots keep whatever color they had
            // before, so setSelectedSSBIndex is the call that clears an earlier highlight.
            if (ssbIndex == i) {
                mRSSI[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRP[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRQ[i].setTextColor(Color.parseColor("#FFC000"));
                mSINR[i].setTextColor(Color.parseColor("#FFC000"));
            }
        }
        mOFDMSymTxPwr.setText("--");
        // The carrier frequency comes from the store's "NR5G:CF" entry when a store is attached,
        // so a reset still shows the configured frequency.
        if (store_F == null){
            mCarrierFreq.setText("--");
        } else {
            mCarrierFreq.setText(ParameterDefineSettingCSA.getHzUnitEx(NumbersUtil.convertType(double.class, store_F.GetData(TECH_TYPE+":CF"))));
        }

        // Passing null takes the reset branch in both table methods.
        setFreqOffsetTableView(null);
        setTimeOffsetTableView(null);

        // INVALID_VALUE_1 is neither 0 nor 1, so the PDSCH-RNTI result cell is hidden.
        setEvmResult(mPdsch_RntiResult, INVALID_VALUE_1);

        String mChannelName = "";
        // Each row's five cells take the channel's color. The else branch gives a gray, nameless
        // row, which can only happen if there are more rows than entries in CHANNEL_TYPE_ORDER.
        for(int i = 0; i < mSQSChannelValues.length; i++){

            int mChId = 0;
            int textColor;

            if(i < CHANNEL_TYPE_ORDER.length){
                mChId = CHANNEL_TYPE_ORDER[i];
                mChannelName = getChannelNameByIdx(mChId);
                textColor = getChannelColorByIdx(mChId);
            }else{
                mChannelName = "";
                textColor = Color.GRAY;
            }

            for(int j = 0; j < mSQSChannelValues[i].length; j++){
                mSQSChannelValues[i][j].setTextColor(textColor);
            }
            // Passing the sentinel for every numeric column makes EVM, power, modulation and RB
            // count all show "--", while the channel name stays.
            setChannelDataValues(mSQSChannelValues[i], mChannelName, INVALID_VALUE_1, INVALID_VALUE_1, INVALID_VALUE_1, INVALID_VALUE_1);
        }

    }

    /**
     * Accepts only values within [EVM_MINIMUM, EVM_MAXIMUM] and not NaN, and formats them to two
     * decimals. For example, 1.5 gives "1.50" and 5000.5 gives "--". String.format uses the
     * default locale, so the decimal separator follows the device settings.
     */
    public static String getEVMString(double value) {

        if (((value > EVM_MAXIMUM) || (value < EVM_MINIMUM)) || Double.isNaN(value)) {
            return "--";
        } else
            return String.format("%.2f", value);
    }

    /**
     * Rejects only the two exact sentinels and NaN, with no range check. For example, -85.46 gives
     * "-85.5" and -12000 still prints. It is used for the per-SSB RSSI, RSRP, RSRQ and SINR cells.
     */
    public String getPowerDecimal1PointString(double value){
        if ((value == INVALID_VALUE_1) || (value == INVALID_VALUE_2) || Double.isNaN(value))
            return "--";
        else
            return String.format("%.1f", value);
    }

    /**
     * Uses the same bounds and NaN check as getEVMString, so any power outside ±5000 prints "--".
     */
    public String getPowerString(double value) {
        if (((value > EVM_MAXIMUM) || (value < EVM_MINIMUM)) || Double.isNaN(value)){
            return "--";
        } else
            return String.format("%.2f", value);
    }

    /**
     * Only the two sentinels are blanked; zero and negative counts are printed as given.
     */
    public String getNumRBString(int value) {

        if ((value == INVALID_VALUE_1) || (value == INVALID_VALUE_2)) {
            return "--";
        } else
            return String.format("%d", value);
    }

    /**
     * The placeholder keeps the percent sign ("--%") so the cell looks the same whether or not a
     * value is present. For example, 98.765 gives "98.77%".
     */
    public static String getPercentString(double value){

        if ((value == INVALID_VALUE_1) || (value == INVALID_VALUE_2) || Double.isNaN(value))
            return "--%";
        else
            return String.format("%.2f%%", value);
    }

    /**
     * Prints integer IDs as they are, except for the two sentinels.
     */
    public static String getIDString(int value){

        if ((value == INVALID_VALUE_1) || (value == INVALID_VALUE_2))
            return "--";
        else
            return String.format("%d", value);
    }

    /**
     * Blanks the sentinels, NaN and values above EVM_MAXIMUM. There is no lower bound apart from
     * the sentinels, so -6000 prints "-6000.00%".
     */
    public static String getFinalEVMPercentString(double value) {

        if ((value == INVALID_VALUE_1) || (value == INVALID_VALUE_2) || (value > EVM_MAXIMUM) || Double.isNaN(value))
            return "--%";
        else
            return String.format("%.2f%%", value);
    }

    /**
     * Picks the largest unit whose threshold the value reaches. For example, 30000 gives "30.00
     * kHz", 3.5e9 gives "3.50 GHz", and 999 gives "999 Hz". Negative values always fall into the
     * Hz branch.
     */
    public String getHzUnit(double value){

        String retString = "";
        if(value >= 1000000000){//GHz
            retString = String.format("%.2f GHz", value/1000000000);
        }else if(value >= 1000000){//MHz
            retString = String.format("%.2f MHz", value/1000000);
        }else if(value >= 1000){//kHz
            retString = String.format("%.2f kHz", value/1000);
        }else{
            retString = String.format("%.0f Hz", value);
        }
        return retString;
    }

    /**
     * Same as getHzUnit but stops at MHz, so 3.5e9 gives "3500.00 MHz".
     */
    public String getMHzUnit(double value){

        String retString = "";
        if(value >= 1000000){//MHz
            retString = String.format("%.2f MHz", value/1000000);
        }else if(value >= 1000){//kHz
            retString = String.format("%.2f kHz", value/1000);
        }else{
            retString = String.format("%.0f Hz", value);
        }
        return retString;
    }

    /**
     * Applies one measurement map for the given SSB index. Cell-information fields change only
     * when their key is present, so missing keys leave the previous text. Power cells and channel
     * rows are rewritten for every slot and row. The offset tables and the PDSCH-RNTI result
     * follow their own rules. A null map changes nothing.
     */
    public void update(Map<String, Object> mDLSubInfoData, int ssbIdx){
        if(mDLSubInfoData != null) {
            // Per-SSB keys embed the index; for ssbIdx 2 this key is
            // "NR5G:DL_SUB:SYNC_CORR_ACC[2]".
            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]", ssbIdx))) {
                double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]", ssbIdx)));
                mSyncCorAccuracy.setText(getPercentString(Value));
            }
            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]", ssbIdx))) {
                int Value = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]", ssbIdx)));
                mPhysicCellID.setText(getIDString(Value));
            }
            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:GROUP_ID[%d]", ssbIdx))) {
                int Value = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:GROUP_ID[%d]", ssbIdx)));
                mGroupID.setText(getIDString(Value));
            }
            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:SECTOR_ID[%d]", ssbIdx))) {
                int Value = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:SECTOR_ID[%d]", ssbIdx)));
                mSectorID.setText(getIDString(Value));
            }
            if( mDLSubInfoData.containsKey("NR5G:DL_SUB:SUBCARRIER_SPACING")) {
                double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get("NR5G:DL_SUB:SUBCARRIER_SPACING"));

                // A spacing below 1000 is replaced by the store's reference spacing, which
                // defaults to 30000 and shows as "30.00 kHz". This line reads store_F, so
                // setDataStore must have been called.
                if (Value < 1000) {
                    Value = NumbersUtil.convertType(double.class, store_F.GetData("NR5G:REF_SUBCARRIER_SPACING", 30000L));
                }

                mSubCarrierSpacing.setText(getHzUnit(Value));
            }
            if( mDLSubInfoData.containsKey("NR5G:DL_SUB:SSB_REFERENCE")) {
                double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get("NR5G:DL_SUB:SSB_REFERENCE"));
                // Formatted with getMHzUnit here, whereas updateOnlyCommonInfo reads the same key
                // as a long and uses getHzUnit. A value of 3.5e9 therefore shows "3500.00 MHz"
                // after update but "3.50 GHz" after updateOnlyCommonInfo.
                mSSBReference.setText(getMHzUnit(Value));
            }

            //RSSI, RSRP, RSRQ, SINR Data Update
            for(int i = 0; i < mRSSI.length; i++){
                //RSSI
                if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]", i))) {
                    double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:PWR_INFO:RSSI[%d]", i)));
                    mRSSI[i].setText(getPowerDecimal1PointString(Value));
                }else{
                    // A missing key is shown as "--" by passing the sentinel, so stale readings
                    // from an earlier map do not stay on screen.
                    mRSSI[i].setText(getPowerDecimal1PointString(INVALID_VALUE_1));
                }

                //RSRP
                if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]", i))) {
                    double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:PWR_INFO:RSRP[%d]", i)));
                    mRSRP[i].setText(getPowerDecimal1PointString(Value));
                }else{
                    mRSRP[i].setText(getPowerDecimal1PointString(INVALID_VALUE_1));
                }

                //RSRQ
                if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]", i))) {
                    double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:PWR_INFO:RSRQ[%d]", i)));
                    mRSRQ[i].setText(getPowerDecimal1PointString(Value));
                }else{
                    mRSRQ[i].setText(getPowerDecimal1PointString(INVALID_VALUE_1));
                }

                //SINR
                if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]", i))) {
                    double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:PWR_INFO:SINR[%d]", i)));
                    mSINR[i].setText(getPowerDecimal1PointString(Value));
                }else{
                    mSINR[i].setText(getPowerDecimal1PointString(INVALID_VALUE_1));
                }

                // Re-applies the highlight to the current SSB slot. Slots highlighted by an
                // earlier index are not reset here.
                if (i == ssbIdx) {
                    mRSSI[i].setTextColor(Color.parseColor("#FFC000"));
                    mRSRP[i].setTextColor(Color.parseColor("#FFC000"));
                    mRSRQ[i].setTextColor(Color.parseColor("#FFC000"));
                    mSINR[i].setTextColor(Color.parseColor("#FFC000"));
                }
            }

            if( mDLSubInfoData.containsKey("NR5G:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR")) {
                double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get("NR5G:DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR"));
                mOFDMSymTxPwr.setText(getPowerString(Value));
            }
            if( mDLSubInfoData.containsKey("NR5G:DL_SUB:CARRIER_FREQ")) {
                double CarrierFreq = NumbersUtil.convertType(double.class, mDLSubInfoData.get("NR5G:DL_SUB:CARRIER_FREQ"));
                String CFStr = ParameterDefineSettingCSA.getHzUnitEx(CarrierFreq);
                mCarrierFreq.setText(CFStr);
            }

            // Both offset tables are redrawn from the same map on every call, including their
            // colors and verdicts.
            setFreqOffsetTableView(mDLSubInfoData);

            setTimeOffsetTableView(mDLSubInfoData);

            String mChannelName = "";
            boolean isSyncData = false;
            double Evm = 0;
            double Power = 0;
            int ModeType = 0;
            int NumRB = 0;

            // Row i reads data for channel type CHANNEL_TYPE_ORDER[i], and the result goes into
            // the same row i of mSQSChannelValues.
            for(int i = 0; i < CHANNEL_TYPE_ORDER.length; i++){
                mChannelName = getChannelNameByIdx(CHANNEL_TYPE_ORDER[i]);
                // Whether a channel type uses SSB-indexed keys is decided by
                // ParameterDefineSettingCSA.isNRSyncDataByChannelType, not in this class.
                isSyncData = ParameterDefineSettingCSA.isNRSyncDataByChannelType(CHANNEL_TYPE_ORDER[i]);

                // sync channels are stored per SSB index
                if(isSyncData) {

                    // For example, row 2 (type 2) with ssbIdx 3 reads
                    // "NR5G:DL_SUB:CH_DATA:EVM[2][3]".
                    Evm = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d][%d]", CHANNEL_TYPE_ORDER[i], ssbIdx)));
                    Power = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d][%d]", CHANNEL_TYPE_ORDER[i], ssbIdx)));
                    ModeType = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d][%d]", CHANNEL_TYPE_ORDER[i], ssbIdx)));
                    NumRB = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d][%d]", CHANNEL_TYPE_ORDER[i], ssbIdx)));
                } else {

                    // Non-sync rows use only the channel type. Row 6 reads
                    // "NR5G:DL_SUB:CH_DATA:EVM[7]" for type 7.
                    Evm = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:EVM[%d]", CHANNEL_TYPE_ORDER[i])));
                    Power = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:POWER[%d]", CHANNEL_TYPE_ORDER[i])));
                    ModeType = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:MODE_TYPE[%d]", CHANNEL_TYPE_ORDER[i])));
                    NumRB = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:CH_DATA:NUM_RB[%d]", CHANNEL_TYPE_ORDER[i])));
                }
                setChannelDataValues(mSQSChannelValues[i], mChannelName, Evm, Power, ModeType, NumRB);
            }

            // The verdict cell and isEvmPDSCH_RNTI_Result change only when this key is present, so
            // the previous verdict stays otherwise.
            if( mDLSubInfoData.containsKey("NR5G:DL_SUB:PDSCH_RNTI_RESULT")){
                int Value = NumbersUtil.convertType(int.class, mDLSubInfoData.get("NR5G:DL_SUB:PDSCH_RNTI_RESULT"));
                isEvmPDSCH_RNTI_Result = Value;
                setEvmResult(mPdsch_RntiResult, Value);
            }
        }
    }

    /**
     * Posts the update to the UI thread, so it can be called from a worker thread. mContext must
     * be a non-null Activity.
     */
    public void updatePhysicCellID(final int pci){

        ((Activity) mContext).runOnUiThread(() -> mPhysicCellID.setText(getIDString(pci)));
    }

    /**
     * Refreshes only the cell-information block. It takes the SSB index from the store's
     * "NR5G:CONST:SSB_INDEX" entry, defaulting to 0, rather than from a parameter, so store_F must
     * be set even for maps without spacing data. A null map resets all six fields to placeholders.
     */
    public void updateOnlyCommonInfo(Map<String, Object> mDLSubInfoData)
    {
        if(mDLSubInfoData != null) {

            // Read before any key lookup, so the same index is used for every per-SSB field below.
            int ssbIdx = NumbersUtil.convertType(int.class, store_F.GetData("NR5G:CONST:SSB_INDEX", 0));

            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]", ssbIdx))) {
                int Value = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:PHY_CELL_ID[%d]", ssbIdx)));
                mPhysicCellID.setText(getIDString(Value));
            }

            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]", ssbIdx))) {
                double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:SYNC_CORR_ACC[%d]", ssbIdx)));
                mSyncCorAccuracy.setText(getPercentString(Value));
            }

            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:GROUP_ID[%d]", ssbIdx))) {
                int Value = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:GROUP_ID[%d]", ssbIdx)));
                mGroupID.setText(getIDString(Value));
            }
            if( mDLSubInfoData.containsKey(String.format("NR5G:DL_SUB:SECTOR_ID[%d]", ssbIdx))) {
                int Value = NumbersUtil.convertType(int.class, mDLSubInfoData.get(String.format("NR5G:DL_SUB:SECTOR_ID[%d]", ssbIdx)));
                mSectorID.setText(getIDString(Value));
            }
            if( mDLSubInfoData.containsKey("NR5G:DL_SUB:SUBCARRIER_SPACING")) {
                double Value = NumbersUtil.convertType(double.class, mDLSubInfoData.get("NR5G:DL_SUB:SUBCARRIER_SPACING"));

                // Same fallback as in update: a spacing below 1000 is replaced by the store's
                // reference spacing, 30000 by default.
                if (Value < 1000) {
                    Value = NumbersUtil.convertType(double.class, store_F.GetData("NR5G:REF_SUBCARRIER_SPACING", 30000L));
                }

                mSubCarrierSpacing.setText(getHzUnit(Value));
            }
            if( mDLSubInfoData.containsKey("NR5G:DL_SUB:SSB_REFERENCE")) {
                // Converting to long drops any fractional Hz before formatting.
                long Value = NumbersUtil.convertType(long.class, mDLSubInfoData.get("NR5G:DL_SUB:SSB_REFERENCE"));
                mSSBReference.setText(getHzUnit(Value));
            }
        }else{
            // The accuracy placeholder keeps its percent sign so it matches the output of
            // getPercentString.
            mSyncCorAccuracy.setText("--%");
            mPhysicCellID.setText("--");
            mGroupID.setText("--");
            mSectorID.setText("--");
            mSubCarrierSpacing.setText("--");
            mSSBReference.setText("--");
        }
    }

    /**
     * Same as setDefaultValue(0), so SSB slot 0 gets the highlight color after a reset.
     */
    public void reset() {
        setDefaultValue(0);
    }


    @Override
    public void setDataStore(Store_F dataStore) {
        store_F = dataStore;
    }

    @Override
    public void init_registerToDataStore() {
    }

    @Override
    public void reload() {
    }

    /**
     * Handles one store event by comparing its type string and updating the matching view on the
     * UI thread. The action is marked SUCCESS right after the work is posted, before it runs, and
     * also for types no branch handles. newDispData is captured as final so the posted lambda can
     * read it.
     */
    @Override
    public void reloadToTarget(Action_F action, final Object newDispData) {

        if (mContext == null) return;

        final String actionTypeStr = action.getType();

        ((Activity) mContext).runOnUiThread(() ->
        {
            // Types are compared as "NR5G:CF", "NR5G:STD_PROFILE", "NR5G:OFFSET" and
            // "NR5G:ANAL_TYPE", built from TECH_TYPE.
            if ((TECH_TYPE +":CF").equals(actionTypeStr)) {
                double Value = NumbersUtil.convertType(double.class, newDispData);
                mCarrierFreq.setText(ParameterDefineSettingCSA.getHzUnitEx(Value));
            } else if ((TECH_TYPE +":STD_PROFILE").equals(actionTypeStr)) {
                int profile = NumbersUtil.convertType(int.class, newDispData);
                // The profile code is turned into the channel-bandwidth text by
                // ParameterDefineSettingCSA.GetProfile.
                mChannelBW.setText(ParameterDefineSettingCSA.GetProfile(profile));
            } else if ((TECH_TYPE + ":OFFSET").equals(actionTypeStr)) {

                Offset = NumbersUtil.convertType(double.class,newDispData);

            } else if((TECH_TYPE + ":ANAL_TYPE").equals(actionTypeStr)) {
                // Analysis type 0 keeps rows 0..3 visible (types 0, 1, 2 and 3: P-SS, S-SS, PBCH
                // and PBCH-DMRS) and makes the cells of rows 4..12 INVISIBLE. Any other value
                // shows all rows' cells. Only cell visibility changes, so row 12 stays GONE
                // through its LinearLayout.
                int anal_type = NumbersUtil.convertType(int.class,newDispData);
                for(int i = 0; i < mSQSChannelValues.length; i++){
                    if (anal_type == 0) {
                        showChannelData(mSQSChannelValues[i], i <= 3);
                    } else {
                        showChannelData(mSQSChannelValues[i], true);
                    }
                }

            } else if(actionTypeStr.equals("NR5G:REF_SUBCARRIER_SPACING")){
                double AutoValue = NumbersUtil.convertType(double.class, newDispData);
                mSubCarrierSpacing.setText(getHzUnit(AutoValue));
            }
        });
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    /**
     * Maps a channel type to its table label. Any type not listed gives "", so that row shows an
     * empty name.
     */
    private String getChannelNameByIdx(int idx){
        String cName = "";
        switch(idx){
            case 0:
                cName = "P-SS";
                break;
            case 1:
                cName = "S-SS";
                break;
            case 2:
                cName = "PBCH";
                break;
            case 3:
                cName = "PBCH-DMRS";
                break;
            case 4:
                cName = "PDCCH";
                break;
            case 5:
                cName = "PDCCH-DMRS";
                break;
            case 6:
                cName = "PDSCH-DMRS0";
                break;
            case 11:
                cName = "PDSCH-DMRS1";
                break;
            case 12:
                cName = "PDSCH-DMRS2";
                break;
            case 7:
                cName = "PDSCH-RNTI0";
                break;
            case 8:
                cName = "PDSCH-RNTI1";
                break;
            case 9:
                cName = "PDSCH-RNTI2";
                break;
            case 10:
                cName = "PDSCH-RNTI3";
                break;
        }

        return cName;
    }
    /**
     * Maps a channel type to its color resource. Types 6, 11 and 12 share the PDSCH-DMRS color,
     * and 7 to 10 share the PDSCH color. Unknown types stay gray. mContext must be non-null.
     */
    public int getChannelColorByIdx(int idx){
        int cColor = Color.GRAY;
        switch(idx){
            case 0:
                cColor = mContext.getResources().getColor(R.color.constellation_pss);
                break;
            case 1:
                cColor = mContext.getResources().getColor(R.color.constellation_sss);
                break;
            case 2:
                cColor = mContext.getResources().getColor(R.color.constellation_pbch);
                break;
            case 3:
                cColor = mContext.getResources().getColor(R.color.constellation_pbch_dmrs);
                break;
            case 4:
                cColor = mContext.getResources().getColor(R.color.constellation_pdcch);
                break;
            case 5:
                cColor = mContext.getResources().getColor(R.color.constellation_pdcch_dmrs);
                break;
            case 6:
            case 11:
            case 12:
                cColor = mContext.getResources().getColor(R.color.constellation_pdsch_dmrs);
                break;
            case 7:
            case 8:
            case 9:
            case 10:
                cColor = mContext.getResources().getColor(R.color.constellation_pdsch);
                break;
        }

        return cColor;
    }

    /**
     * Switches the table between a compact capture layout and the normal layout. It sets text size
     * and margins on cached views and on views looked up again from mParentLayout. Every looked-up
     * id must exist, because each result is used without a null check.
     */
    public void setMobileCaptureScreen(boolean isMobileCaptureMode){
        // The size is computed by Utils.dpToPx from 2.3 in capture mode or 2.5 otherwise, and the
        // same value is applied to every text view below.
        float textSize = isMobileCaptureMode ? Utils.dpToPx(2.3f) : Utils.dpToPx(2.5f);
        // Margin in pixels, as LayoutParams.setMargins takes them: 2 in capture mode and 5
        // otherwise.
        int height = isMobileCaptureMode ? 2 : 5;

        // Sets a top margin on each of the 13 channel rows, including the hidden one, so spacing
        // stays consistent if it is shown again.
        for(LinearLayout ly : lyChannelValue){
            LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams)ly.getLayoutParams();
            // The changed params are assigned back through setLayoutParams so the layout is
            // requested again.
            lyParam.setMargins(0,height,0,0);
            ly.setLayoutParams(lyParam);
        }

        for(TextView[] chData : mSQSChannelValues){
            for(TextView tv : chData){
                tv.setTextSize(textSize);
            }
        }
        // The 13 result cells are looked up here each call; only row 7's cell is cached, as
        // mPdsch_RntiResult.
        TextView tvResult1 = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_01);
        tvResult1.setTextSize(textSize);
        TextView tvResult2 = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_02);
        tvResult2.setTextSize(textSize);
        TextView tvResult3 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_03);
        tvResult3.setTextSize(textSize);
        TextView tvResult4 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_04);
        tvResult4.setTextSize(textSize);
        TextView tvResult5 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_05);
        tvResult5.setTextSize(textSize);
        TextView tvResult6 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_06);
        tvResult6.setTextSize(textSize);
        TextView tvResult7 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_07);
        tvResult7.setTextSize(textSize);
        TextView tvResult8 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_08);
        tvResult8.setTextSize(textSize);
        TextView tvResult9 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_09);
        tvResult9.setTextSize(textSize);
        TextView tvResult10 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_10);
        tvResult10.setTextSize(textSize);
        TextView tvResult11 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_11);
        tvResult11.setTextSize(textSize);
        TextView tvResult12 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_12);
        tvResult12.setTextSize(textSize);
        TextView tvResult13 =mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_13);
        tvResult13.setTextSize(textSize);

        // The seven cell-information blocks get a bottom margin instead of a top one, using the
        // same height value.
        LinearLayout[] lyCellInfoArray = {
                mParentLayout.findViewById(R.id.lyCellInfo1),
                mParentLayout.findViewById(R.id.lyCellInfo2),
                mParentLayout.findViewById(R.id.lyCellInfo3),
                mParentLayout.findViewById(R.id.lyCellInfo4),
                mParentLayout.findViewById(R.id.lyCellInfo5),
                mParentLayout.findViewById(R.id.lyCellInfo6),
                mParentLayout.findViewById(R.id.lyCellInfo7)};
        for(LinearLayout ly : lyCellInfoArray){
            LinearLayout.LayoutParams lyParam = (LinearLayout.LayoutParams)ly.getLayoutParams();
            lyParam.setMargins(0,0,0,height);
            ly.setLayoutParams(lyParam);
        }

        // Titles of the cell-information block, resized to match their value fields below.
        TextView[] tvCellInfoTitleArray = {
                mParentLayout.findViewById(R.id.tvCellInfoTitle1),
                mParentLayout.findViewById(R.id.tvCellInfoTitle2),
                mParentLayout.findViewById(R.id.tvCellInfoTitle3),
                mParentLayout.findViewById(R.id.tvCellInfoTitle4),
                mParentLayout.findViewById(R.id.tvCellInfoTitle5),
                mParentLayout.findViewById(R.id.tvCellInfoTitle6),
                mParentLayout.findViewById(R.id.tvCellInfoTitle7),
        };
        for(TextView tv : tvCellInfoTitleArray ){
            tv.setTextSize(textSize);
        }
        mChannelBW.setTextSize(textSize);
        mSyncCorAccuracy.setTextSize(textSize);
        mPhysicCellID.setTextSize(textSize);
        mGroupID.setTextSize(textSize);
        mSectorID.setTextSize(textSize);
        mSubCarrierSpacing.setTextSize(textSize);
        mSSBReference.setTextSize(textSize);

        // The carrier-frequency label is looked up here, while its value view mCarrierFreq is
        // cached; both get the same size.
        TextView tvCarrierFreq = mParentLayout.findViewById(R.id.tvCarrierFreq);
        tvCarrierFreq.setTextSize(textSize);
        mCarrierFreq.setTextSize(textSize);
    }



}
