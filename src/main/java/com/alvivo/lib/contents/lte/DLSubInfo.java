/*
 * Fills an LTE measurement panel with cell information, a four-port transmit antenna table,
 * frequency offset and time alignment pass/fail rows, and a channel summary table of up to twelve
 * rows. It switches between a downlink and an uplink layout by whether the link direction value is
 * 0. The constructor looks up every view once. setDefaultValue (and reset) then writes
 * placeholders using values read from the Store_F, update writes measured values from a key/value
 * map, and reloadToTarget applies single actions for carrier frequency, bandwidth profile and
 * subframe number. setDefaultValue does nothing until setDataStore has supplied a store, so the
 * constructor's own call writes nothing. Sentinel numbers, NaN and values outside the EVM bounds
 * are shown as dash placeholders instead of digits.
 */
package com.alvivo.lib.contents.lte;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.contents.R;
import com.alvivo.lib.event_processor.action_based.ActionCreator_F;
import com.alvivo.lib.event_processor.action_based.Action_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.graph.utils.Utils;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

/**
 * Acts as a store view: the store arrives through setDataStore and single-value changes arrive
 * through reloadToTarget, while full measurement maps are pushed in by callers through update.
 */
public class DLSubInfo implements Store_F.IView_F {

    /**
     * Cast to Activity by every method that posts to the UI thread and used for color resources,
     * so it must hold an Activity; it is assigned before findLayoutView because the color lookup
     * there reads resources through it.
     */
    private Context mContext;
    public ViewGroup mParentLayout;
    public TextView mChannelBW; // Value
    public TextView mCarrierFreq; // Value
    public TextView mSyncCorAccuracy; //Value
    public TextView mPhysicCellID; //Value
    public TextView mGroupID; // Value
    public TextView mSectorID; //Value
    public TextView mCPType; //Value
    /**
     * Prefix for most map and action keys, giving for example "LTE:DL_SUB:CP_TYPE". A few keys
     * such as "LTE:LINK_DIRECTION", "LTE:ANAL_TYPE" and the "LTE:UL_PARAM:..." store reads are
     * written out literally and would not follow a change here.
     */
    String TECH_TYPE = "LTE";
    /**
     * Channel summary grid of 12 rows, each with five cells in the order channel name, EVM, power,
     * modulation type, resource block count, the same index order setChannelDataValues writes.
     */
    public TextView[][] mSQSChannelValues;
    /**
     * One label per reference signal port 0 to 3, filled by getTxAntennaString with the port's
     * on/off marker.
     */
    public TextView[] tvTxAntenna;
    /**
     * Text color per downlink summary row, indexed like mSQSChannelValues; rows 7 to 11 all use
     * the same color resource.
     */
    public int[] mSQSColors;
    /**
     * Four port rows by four columns (EVM, RSRP, RSRQ, SINR); update fills cell [i][j] from port
     * i's j-th value.
     */
    public TextView[][] tvTxAntennaParams;
    public TextView tvOstp;
    private TextView tvFreqErrResult;
    private TextView tvFreqErrResultDataPpm;
    private TextView tvFreqErrResultDataHz;
    private TextView tvFreqErrThresholdPpm;
    private TextView tvFreqErrThresholdHz;
    private TextView tvTableSubFrame;
    private TextView tvChannelSummaryTitle;
    private TextView tvCellInformationTitle;

    private TextView tvTimeAlignmentThreshold;
    private TextView tvTimeAlignmentResultData;
    private TextView tvTimeAlignmentResult;
    /**
     * Placeholder for missing decimals. update compares getPowerString results against this field
     * by reference, which works because getPowerString returns this same object for every invalid
     * input, so the field must keep pointing at the string it compares against.
     */
    private String defaultStr = "--.--";
    /**
     * Maps an uplink summary row position to an index into the uplink channel data arrays; here
     * row n reads channel n. Its length, 5, sets how many summary rows stay visible in uplink
     * mode; an entry above 4 would get the name "-" and white text.
     */
    public int[] viewULChDataIdxArray = new int[]{
            0, 1, 2, 3, 4,
    };

    /**
     * Sentinels meaning no value; setDefaultValue passes INVALID_VALUE_1 for every summary cell so
     * each formatter prints its placeholder.
     */
    public final static int INVALID_VALUE_1 = -999999;
    public final static int INVALID_VALUE_2 = -9999;
    /**
     * Inclusive bounds for displayable EVM and power: getEVMString and getPowerString print digits
     * only for values from -5000 to 5000, so -999999, -9999 and infinities print "--.--".
     */
    public final static int EVM_MAXIMUM = 5000;
    public final static int EVM_MINIMUM = -5000;

    /**
     * Containers of the 12 summary rows, shown or hidden per link direction by setDefaultValue and
     * given margins by setMobileCaptureScreen.
     */
    private LinearLayout[] lyChannelInfoArray;

    /**
     * A null viewGroup returns at once and leaves every view field and the context null, so no
     * other method may be called on such an instance.
     */
    public DLSubInfo(Context context, ViewGroup viewGroup) {
        if (viewGroup == null)
            return;

        mContext = context;
        mParentLayout = viewGroup;
        // Must run after mContext is assigned because the color array built inside reads resources
        // through it.
        findLayoutView(viewGroup);

        // store_F is still null at this point, so this call returns immediately; placeholders
        // appear only once setDataStore has run and setDefaultValue or reset is called again.
        setDefaultValue();
    }

    private String getSubInfoValue(double dValue) {
        String result = null;
        if (dValue == INVALID_VALUE_1 || dValue == INVALID_VALUE_2 || Double.isInfinite(dValue) || Double.isNaN(dValue)) {
            result = defaultStr;
        } else {
            result = String.format("%.2f", dValue);
        }
        return result;
    }

    /**
     * Resolves every view the other methods write, once, and builds the parallel arrays whose
     * index order the update and default paths rely on.
     */
    private void findLayoutView(ViewGroup viewGroup) {
        mChannelBW = (TextView) viewGroup.findViewById(R.id.sub_info_cell_information_channel_bandwidth);
        mSyncCorAccuracy = (TextView) viewGroup.findViewById(R.id.sub_info_cell_information_sync_correl_accuracy);
        mPhysicCellID = (TextView) viewGroup.findViewById(R.id.sub_info_cell_information_physical_cell_id);
        mGroupID = (TextView) viewGroup.findViewById(R.id.sub_info_cell_information_group_id);
        mSectorID = (TextView) viewGroup.findViewById(R.id.sub_info_cell_information_sector_id);
        mCPType = (TextView) viewGroup.findViewById(R.id.sub_info_cell_information_cp_type);
        // Order gives the port index: tvTxAntenna[i] pairs with tvTxAntennaParams[i] and with bit
        // i of the antenna mask read in update.
        tvTxAntenna = new TextView[]{
                viewGroup.findViewById(R.id.tvSignalQualityRS0),
                viewGroup.findViewById(R.id.tvSignalQualityRS1),
                viewGroup.findViewById(R.id.tvSignalQualityRS2),
                viewGroup.findViewById(R.id.tvSignalQualityRS3),
        };
        tvTxAntennaParams = new TextView[][]{
                {
                        viewGroup.findViewById(R.id.tvSignalQualityRS0_Evm),
                        viewGroup.findViewById(R.id.tvSignalQualityRS0_RSRP),
                        viewGroup.findViewById(R.id.tvSignalQualityRS0_RSRQ),
                        viewGroup.findViewById(R.id.tvSignalQualityRS0_SINR),
                },
                {
                        viewGroup.findViewById(R.id.tvSignalQualityRS1_Evm),
                        viewGroup.findViewById(R.id.tvSignalQualityRS1_RSRP),
                        viewGroup.findViewById(R.id.tvSignalQualityRS1_RSRQ),
                        viewGroup.findViewById(R.id.tvSignalQualityRS1_SINR),
                },
                {
                        viewGroup.findViewById(R.id.tvSignalQualityRS2_Evm),
                        viewGroup.findViewById(R.id.tvSignalQualityRS2_RSRP),
                        viewGroup.findViewById(R.id.tvSignalQualityRS2_RSRQ),
                        viewGroup.findViewById(R.id.tvSignalQualityRS2_SINR),
                },
                {
                        viewGroup.findViewById(R.id.tvSignalQualityRS3_Evm),
                        viewGroup.findViewById(R.id.tvSignalQualityRS3_RSRP),
                        viewGroup.findViewById(R.id.tvSignalQualityRS3_RSRQ),
                        viewGroup.findViewById(R.id.tvSignalQualityRS3_SINR),
                },
        };
        tvOstp = viewGroup.findViewById(R.id.tvOstpValue);
        mCarrierFreq = (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_carrier_freq);
        // Row k (0-based) uses the views suffixed k+1. The downlink path writes row i for channel
        // ILteDLSubInformation.CHANNEL_TYPE_ORDER[i], and the uplink path writes rows 0 to 4 only.
        mSQSChannelValues = new TextView[][]{
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_01),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_01),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_01),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_01),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_01),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_02),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_02),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_02),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_02),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_02),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_03),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_03),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_03),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_03),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_03),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_04),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_04),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_04),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_04),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_04),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_05),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_05),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_05),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_05),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_05),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_06),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_06),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_06),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_06),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_06),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_07),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_07),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_07),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_07),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_07),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_08),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_08),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_08),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_08),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_08),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_09),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_09),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_09),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_09),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_09),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_10),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_10),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_10),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_10),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_10),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_11),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_11),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_11),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_11),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_11),
                },
                {
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_channel_value_12),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_12),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_power_value_12),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_12),
                        (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_12),
                },
        };
        // Verdict cell of the fourth summary row, written only by setRSEvmResult from the channel
        // data result with index 3.
        mRSEvmResult = (TextView) viewGroup.findViewById(R.id.sub_info_signal_quality_summary_result_value_04);
        // Twelve entries, one per summary row, read as mSQSColors[i] in setDefaultValue's downlink
        // branch; the array must stay as long as mSQSChannelValues.
        mSQSColors = new int[]{
                mContext.getResources().getColor(R.color.constellation_pss),
                mContext.getResources().getColor(R.color.constellation_sss),
                mContext.getResources().getColor(R.color.constellation_pbch),
                mContext.getResources().getColor(R.color.constellation_rs),
                mContext.getResources().getColor(R.color.constellation_pcfich),
                mContext.getResources().getColor(R.color.constellation_phich),
                mContext.getResources().getColor(R.color.constellation_pdcch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
        };
        tvTableSubFrame = (TextView) viewGroup.findViewById(R.id.tvTableSubFrame);
        tvFreqErrThresholdHz = (TextView) viewGroup.findViewById(R.id.tvFreqErrThresholdHz);
        tvFreqErrThresholdPpm = (TextView) viewGroup.findViewById(R.id.tvFreqErrThresholdPpm);
        tvFreqErrResultDataHz = (TextView) viewGroup.findViewById(R.id.tvFreqErrResultDataHz);
        tvFreqErrResultDataPpm = (TextView) viewGroup.findViewById(R.id.tvFreqErrResultDataPpm);
        tvFreqErrResult = (TextView) viewGroup.findViewById(R.id.tvFreqErrResult);
        tvTimeAlignmentThreshold = viewGroup.findViewById(R.id.tvTimeAlignmentThreshold);
        tvTimeAlignmentResultData = viewGroup.findViewById(R.id.tvTimeAlignmentResultData);
        tvTimeAlignmentResult = viewGroup.findViewById(R.id.tvTimeAlignmentResult);
        tvChannelSummaryTitle = viewGroup.findViewById(R.id.tvChannelSummaryTitle);
        tvCellInformationTitle = viewGroup.findViewById(R.id.tvCellInformationTitle);

        // Looked up through mParentLayout, which the constructor has already set to the same
        // viewGroup.
        lyChannelInfoArray = new LinearLayout[]{
                mParentLayout.findViewById(R.id.lyChannelSummary1),
                mParentLayout.findViewById(R.id.lyChannelSummary2),
                mParentLayout.findViewById(R.id.lyChannelSummary3),
                mParentLayout.findViewById(R.id.lyChannelSummary4),
                mParentLayout.findViewById(R.id.lyChannelSummary5),
                mParentLayout.findViewById(R.id.lyChannelSummary6),
                mParentLayout.findViewById(R.id.lyChannelSummary7),
                mParentLayout.findViewById(R.id.lyChannelSummary8),
                mParentLayout.findViewById(R.id.lyChannelSummary9),
                mParentLayout.findViewById(R.id.lyChannelSummary10),
                mParentLayout.findViewById(R.id.lyChannelSummary11),
                mParentLayout.findViewById(R.id.lyChannelSummary12),
        };
    }

    /**
     * Writes the frequency error row. A non-null map always gets both measured values written,
     * gets the thresholds only when the result flag is 0 or 1, and gets verdict text and colors
     * per flag. A null map resets all five cells to "--" in white. isDL picks between the
     * "DL_SUB:SQS_FRQ_OFFSET..." keys and the "CONST:UL_PARAM:FREQ_OFFSET..." keys.
     */
    private void setFreqOffsetTableView(Map<String, Object> subInfoMap,
                                        boolean isDL) {
        if (subInfoMap == null) {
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
        int resultFlag;
        String freqErrThresholdHzStr, freqErrThresholdPpmStr, freqErrResultDataHzStr,
                freqErrResultDataPpmStr;
        // Each value passes through NumbersUtil.convertType and then getFrequencyOffsetString, so
        // a sentinel or NaN shows "--.--" while the verdict still follows the flag.
        if (isDL) {
            freqErrThresholdHzStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_HZ")));
            freqErrThresholdPpmStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_PPM")));
            freqErrResultDataHzStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:SQS_FRQ_OFFSET")));
            freqErrResultDataPpmStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:SQS_FRQ_OFFSET_PPM")));
            resultFlag = (int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:SQS_FRQ_OFFSET_RESULT"));
        } else {
            freqErrThresholdHzStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:FREQ_OFFSET_THRESHOLD_HZ")));
            freqErrThresholdPpmStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:FREQ_OFFSET_THRESHOLD_PPM")));
            freqErrResultDataHzStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:FREQ_OFFSET")));
            freqErrResultDataPpmStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:FREQ_OFFSET_PPM")));
            resultFlag = (int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:FREQ_OFFSET_RESULT"));
        }
        tvFreqErrResultDataHz.setText(freqErrResultDataHzStr);
        tvFreqErrResultDataPpm.setText(freqErrResultDataPpmStr);
        // Flag 0 gives red "Fail" and 1 gives green "Pass"; any other value, for example -1,
        // leaves the verdict at "--" in white.
        switch (resultFlag) {
            case 0:
                tvFreqErrResultDataHz.setTextColor(Color.RED);
                tvFreqErrResultDataPpm.setTextColor(Color.RED);
                tvFreqErrResult.setTextColor(Color.RED);
                tvFreqErrThresholdHz.setText(freqErrThresholdHzStr);
                tvFreqErrThresholdPpm.setText(freqErrThresholdPpmStr);
                tvFreqErrResult.setText("Fail");
                break;
            case 1:
                tvFreqErrResultDataHz.setTextColor(Color.GREEN);
                tvFreqErrResultDataPpm.setTextColor(Color.GREEN);
                tvFreqErrResult.setTextColor(Color.GREEN);
                // Thresholds are written on pass and fail. After an unknown flag, the
                // threshold cells keep the text from an earlier call, or "--" after a reset.
                tvFreqErrThresholdHz.setText(freqErrThresholdHzStr);
                tvFreqErrThresholdPpm.setText(freqErrThresholdPpmStr);
                tvFreqErrResult.setText("Pass");
                break;
            default:
                tvFreqErrResultDataHz.setTextColor(Color.WHITE);
                tvFreqErrResultDataPpm.setTextColor(Color.WHITE);
                tvFreqErrResult.setTextColor(Color.WHITE);
                tvFreqErrResult.setText("--");
                break;
        }
    }

    private TextView mRSEvmResult;

    /**
     * Verdict for the fourth summary row: 0 gives red "F", 1 gives green "P".
     */
    private void setRSEvmResult(int resultFlag) {
        switch (resultFlag) {
            case 0:
                mRSEvmResult.setTextColor(Color.RED);
                mRSEvmResult.setText("F");
                break;
            case 1:
                mRSEvmResult.setTextColor(Color.GREEN);
                mRSEvmResult.setText("P");
                break;
            // Any other flag, including the -1 that update passes when no result key exists,
            // writes two spaces and leaves the previous text color in place.
            default:
                mRSEvmResult.setText("  ");
                break;
        }
    }

    /**
     * Same pattern as setFreqOffsetTableView for the single time alignment value: a null map
     * resets the three cells; otherwise the measured value is always written, and whether the
     * threshold is written depends on the flag.
     */
    private void setTxAntennaTimeAlignmentTableView(Map<String, Object> subInfoMap,
                                                    boolean isDL) {
        if (subInfoMap == null) {
            tvTimeAlignmentResultData.setTextColor(Color.WHITE);
            tvTimeAlignmentResult.setTextColor(Color.WHITE);
            tvTimeAlignmentThreshold.setText("--");
            tvTimeAlignmentResultData.setText("--");
            tvTimeAlignmentResult.setText("--");
            return;
        }
        int resultFlag;
        String timeAlignmentThresholdStr, timeAlignmentResultDataStr;
        if (isDL) {
            timeAlignmentThresholdStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:TX_ANT_TIME_ALIGN_THRESHOLD")));
            // The measured value is converted to float and widened back to double for formatting,
            // so it carries only float precision, while the threshold stays a double.
            timeAlignmentResultDataStr = getFrequencyOffsetString((float) NumbersUtil.convertType(float.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:TX_ANT_TIME_ALIGN")));
            resultFlag = (int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:TX_ANT_TIME_ALIGN:RESULT"));
        } else {
            timeAlignmentThresholdStr = getFrequencyOffsetString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_TIME_ALIGNMENT_ERROR_THRESHOLD")));
            timeAlignmentResultDataStr = getFrequencyOffsetString((float) NumbersUtil.convertType(float.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_TIME_ALIGNMENT_ERROR")));
            resultFlag = (int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_TIME_ALIGNMENT_ERROR_RESULT"));
        }

        tvTimeAlignmentResultData.setText(timeAlignmentResultDataStr);
        switch (resultFlag) {
            case 0:
                tvTimeAlignmentResultData.setTextColor(Color.RED);
                tvTimeAlignmentResult.setTextColor(Color.RED);
                tvTimeAlignmentThreshold.setText(timeAlignmentThresholdStr);
                tvTimeAlignmentResult.setText("Fail");
                break;
            case 1:
                tvTimeAlignmentResultData.setTextColor(Color.GREEN);
                tvTimeAlignmentResult.setTextColor(Color.GREEN);
                tvTimeAlignmentThreshold.setText(timeAlignmentThresholdStr);
                tvTimeAlignmentResult.setText("Pass");
                break;
            // With an unknown flag the threshold is still shown when the store's
            // "LTE:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE" equals 1, otherwise "--". This branch
            // reads store_F, which therefore must be set whenever a map can carry a flag other
            // than 0 or 1.
            default:
                tvTimeAlignmentResultData.setTextColor(Color.WHITE);
                tvTimeAlignmentResult.setTextColor(Color.WHITE);
                boolean isTimeErrStateOn = (int) NumbersUtil.convertType(int.class, store_F.GetData(TECH_TYPE + ":CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE")) == 1;
                if (isTimeErrStateOn) {
                    tvTimeAlignmentThreshold.setText(timeAlignmentThresholdStr);
                } else {
                    tvTimeAlignmentThreshold.setText("--");
                }
                tvTimeAlignmentResult.setText("--");
                break;
        }
    }

    /**
     * Writes one summary row. Power is shown only when EVM itself is displayable: with evm NaN or
     * 6000 the power cell shows "--.--" even if power is 10.0. With the sentinel inputs from
     * setDefaultValue, EVM and power show "--.--", and modulation and resource blocks show "--".
     */
    private void setChannelDataValues(TextView[] textViews, String ChannelName, double evm,
                                      double power, int modeType, int numRB) {
        textViews[0].setText(ChannelName);
        textViews[1].setText(getEVMString(evm)); //EVM
        if (evm > EVM_MAXIMUM || evm < EVM_MINIMUM || Double.isNaN(evm))
            textViews[2].setText(defaultStr); //Power
        else
            textViews[2].setText(getPowerString(power)); //Power

        textViews[3].setText(getModeType(modeType)); //MOD_TYPE
        textViews[4].setText(getNumRBString(numRB)); //NUM_RB
    }

    /**
     * Maps the modulation code to a label: 0 "Zadoff", 1 "BPSK", 2 "QPSK", 4 "16QAM", 6 "64QAM", 8
     * "256QAM", 10 "1024QAM". Every other code, including 3 and the sentinels, gives "--".
     */
    private String getModeType(final int modeType) {
        if (modeType == 0) {
            return "Zadoff";
        } else if (modeType == 1) {
            return "BPSK";
        } else if (modeType == 2) {
            return "QPSK";
        } else if (modeType == 4) {
            return "16QAM";
        } else if (modeType == 6) {
            return "64QAM";
        } else if (modeType == 8) {
            return "256QAM";
        } else if (modeType == 10) {
            return "1024QAM";
        } else
            return "--";
    }

    /**
     * Resets the whole panel to placeholders for the current link direction. It returns without
     * effect when the views were never found (mSyncCorAccuracy null) or no store is set. The
     * direction is read from the store on the calling thread before the UI work is posted; value 0
     * selects the downlink layout and any other value selects uplink.
     */
    public void setDefaultValue() {
        if (this.mSyncCorAccuracy == null || store_F == null) {
            return;
        }
        boolean isDL = (int) NumbersUtil.convertType(int.class, store_F.GetData("LTE:LINK_DIRECTION")) == 0;
        ((Activity) mContext).runOnUiThread(() -> {
            if (isDL) {
                tvChannelSummaryTitle.setText("DL Channel Summary");
                tvCellInformationTitle.setText("DL Information");
                // Downlink shows all 12 summary rows; rows 9 to 11 may be hidden again further
                // down by analyzer type.
                for (int i = 0; i < lyChannelInfoArray.length; i++) {
                    lyChannelInfoArray[i].setVisibility(View.VISIBLE);
                }
                mPhysicCellID.setText(defaultStr);
                mGroupID.setText(defaultStr);
                mSectorID.setText(defaultStr);

                // Removes the button background and click handlers that the uplink branch
                // installs, so after a switch to downlink these cells are plain text again.
                mGroupID.setBackground(null);
                mSectorID.setBackground(null);

                mGroupID.setOnClickListener(null);
                mSectorID.setOnClickListener(null);
            } else {
                tvChannelSummaryTitle.setText("UL Channel Summary");
                tvCellInformationTitle.setText("UL Information");

                // Uplink keeps the first viewULChDataIdxArray.length rows: with 5 entries, rows
                // 0-4 are VISIBLE and rows 5-11 GONE.
                for (int i = 0; i < lyChannelInfoArray.length; i++) {
                    if (i < viewULChDataIdxArray.length)
                        lyChannelInfoArray[i].setVisibility(View.VISIBLE);
                    else
                        lyChannelInfoArray[i].setVisibility(View.GONE);
                }
                // In uplink mode the identity cells show the store's PCI, group and sector values
                // as plain numbers, with no check for zero or negatives.
                int pci = (int) NumbersUtil.convertType(int.class, store_F.GetData("LTE:UL_PARAM:PCI"));
                int groupId = (int) NumbersUtil.convertType(int.class, store_F.GetData("LTE:UL_PARAM:GROUP_ID"));
                int sectorId = (int) NumbersUtil.convertType(int.class, store_F.GetData("LTE:UL_PARAM:SECTOR_ID"));
                mPhysicCellID.setText(String.valueOf(pci));
                mGroupID.setText(String.valueOf(groupId));
                mSectorID.setText(String.valueOf(sectorId));

                // Group and sector cells become buttons that open the uplink PCI menu and select
                // the matching item.
                mGroupID.setBackgroundResource(R.drawable.common_dlg_btn_selector);
                mSectorID.setBackgroundResource(R.drawable.common_dlg_btn_selector);

                mGroupID.setOnClickListener((v) -> {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", MenuType.LTE_UL_PCI);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    // The item click is posted 300 ms after the menu type and reload actions are
                    // dispatched, on a Handler bound to the looper of the thread running the
                    // listener (the UI thread), so it follows the reload request.
                    new Handler().postDelayed(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.LTE_UL_PCI_GROUP_ID.toTitle()), 300);
                });
                mSectorID.setOnClickListener((v) -> {
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefinedForInit("SYS:ACTION:MENU_TYPE", MenuType.LTE_UL_PCI);
                    ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:RELOAD", null);
                    new Handler().postDelayed(() -> ActionCreator_F.INSTANCE.CreateActionWithDispatchNotDefined("UI:ACTION:MENU:ITEM:CLICK", ItemType.LTE_UL_PCI_SECTOR_ID.toTitle()), 300);
                });

            }
            mSyncCorAccuracy.setText(defaultStr);
            mCPType.setText(defaultStr);

            // Every port is drawn as off, and every antenna parameter cell is reset to white
            // "--.--".
            for (int i = 0; i < tvTxAntenna.length; i++) {
                tvTxAntenna[i].setBackground(null);
                tvTxAntenna[i].setText(getTxAntennaString(i, false));
            }
            for (TextView[] array : tvTxAntennaParams) {
                for (TextView textView : array) {
                    textView.setTextColor(Color.WHITE);
                    textView.setText(defaultStr);
                }
            }
            tvOstp.setText(defaultStr);

            this.tvFreqErrResultDataHz.setText("--");
            this.tvFreqErrResultDataPpm.setText("--");
            this.tvFreqErrResult.setText("--");

            this.tvTimeAlignmentResultData.setText("--");
            this.tvTimeAlignmentResult.setText("--");

            // Passing null takes each table's reset branch, which blanks thresholds, measured
            // values and verdicts and turns them white without reading any map.
            setFreqOffsetTableView(null, isDL);
            setTxAntennaTimeAlignmentTableView(null, isDL);

            if (!isDL) {
                for (int idx = 0; idx < viewULChDataIdxArray.length; idx++) {
                    int chDataIdx = viewULChDataIdxArray[idx];
                    // Each uplink row takes the color and name of its mapped channel index, then
                    // sentinel values.
                    for (int j = 0; j < mSQSChannelValues[idx].length; j++) {
                        mSQSChannelValues[idx][j].setTextColor(getULViewColorByULChannelIdx(chDataIdx));
                    }
                    String channelName = getULChannelNameByIdx(chDataIdx);
                    setChannelDataValues(mSQSChannelValues[idx], channelName, INVALID_VALUE_1, INVALID_VALUE_1, INVALID_VALUE_1, INVALID_VALUE_1);
                }
            } else {
                // Downlink rows get mSQSColors[i] and the name of channel CHANNEL_TYPE_ORDER[i].
                for (int i = 0; i < mSQSChannelValues.length; i++) {
                    for (int j = 0; j < mSQSChannelValues[i].length; j++) {
                        mSQSChannelValues[i][j].setTextColor(mSQSColors[i]);
                    }
                    String channelName = getChannelNameByIdx(ILteDLSubInformation.CHANNEL_TYPE_ORDER[i]);

                    /**
                     * Analyzer Type에 따라 Visible 제어
                     */
                    if (9 <= i) {
                        if (store_F != null) {
                            // Rows 9 and up are set GONE and skipped unless the store's
                            // "LTE:ANAL_TYPE" equals the Network analyzer index, in which case
                            // they are made VISIBLE again.
                            boolean isAnalyzerTypeNetwork = ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx == (int) NumbersUtil.convertType(int.class, store_F.GetData("LTE:ANAL_TYPE"));
                            if (!isAnalyzerTypeNetwork) {
                                for (TextView textView : mSQSChannelValues[i]) {
                                    textView.setVisibility(View.GONE);
                                }
                                continue;
                            } else {
                                for (TextView textView : mSQSChannelValues[i]) {
                                    textView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }

                    // Rows that reach this point get sentinel values, so every cell shows its
                    // placeholder.
                    setChannelDataValues(mSQSChannelValues[i], channelName, INVALID_VALUE_1, INVALID_VALUE_1, INVALID_VALUE_1, INVALID_VALUE_1);
                }
            }
            String txAntTimeAligSubframeStr = "--.-- ns at subframe x";
            SpannableStringBuilder result = new SpannableStringBuilder(txAntTimeAligSubframeStr);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00ffff")), 0, txAntTimeAligSubframeStr.indexOf("ns"), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            result.setSpan(new ForegroundColorSpan(Color.parseColor("#ff00ffff")), txAntTimeAligSubframeStr.length() - 1, txAntTimeAligSubframeStr.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        });
    }

    public LinearLayout mSymbolPowerLayout; // Value


    /**
     * Static because it uses no instance state; the EVM bounds apply. Example: 2.345678 gives
     * "2.35", -5000 gives "-5000.00", 5000.01 gives "--.--". Formatting uses the default locale,
     * so the decimal separator can be a comma.
     */
    public static String getEVMString(double dValue) {
        String result = null;
        if (dValue > EVM_MAXIMUM || dValue < EVM_MINIMUM || Double.isNaN(dValue)) {
            result = "--.--";
        } else {
            result = String.format("%.2f", dValue);
        }

        return result;
    }

    /**
     * Float overload used by the antenna tables; it returns the defaultStr field itself for
     * out-of-range or NaN input, which lets callers compare by reference.
     */
    public String getPowerString(float fValue) {
        String result = null;
        if (fValue > EVM_MAXIMUM || fValue < EVM_MINIMUM || Float.isNaN(fValue)) {
            result = defaultStr;
        } else {
            result = String.format("%.2f", fValue);
        }
        return result;
    }

    /**
     * Double overload used for summary power values, with the same bounds as EVM and the same
     * defaultStr result.
     */
    public String getPowerString(double dValue) {
        String result = null;
        if (dValue > EVM_MAXIMUM || dValue < EVM_MINIMUM || Double.isNaN(dValue)) {
            result = defaultStr;
        } else {
            result = String.format("%.2f", dValue);
        }
        return result;
    }

    /**
     * Only the exact sentinels -999999 and -9999 and NaN give "--.--"; there is no range check, so
     * an infinite value is formatted as "Infinity". Also used for the time alignment values.
     */
    public String getFrequencyOffsetString(double dValue) {
        String result = null;
        if (dValue == INVALID_VALUE_1 || dValue == INVALID_VALUE_2 || Double.isNaN(dValue)) {
            result = defaultStr;
        } else {
            result = String.format("%.2f", dValue);
        }

        return result;
    }

    /**
     * Sentinels give "--"; any other value, including 0 or negatives, is printed as is, so 25
     * gives "25".
     */
    public String getNumRBString(int iValue) {

        String result = null;

        if (iValue == INVALID_VALUE_1 || iValue == INVALID_VALUE_2) {
            result = "--";
        } else {
            result = String.format("%d", iValue);
        }

        return result;
    }

    /**
     * Adds a literal percent sign: 98.7 gives "98.70%", while sentinels and NaN give "--.--%".
     */
    public static String getPercentString(double dValue) {

        String result = null;

        if (dValue == INVALID_VALUE_1 || dValue == INVALID_VALUE_2 || Double.isNaN(dValue)) {
            result = "--.--%";
        } else {
            result = String.format("%.2f%%", dValue);
        }

        return result;
    }

    /**
     * Like getPercentString but also blanks values above EVM_MAXIMUM; there is no lower bound
     * beyond the sentinels, so -3.0 prints "-3.00%".
     */
    public static String getFinalEVMPercentString(final double dValue) {

        String result = null;

        if (dValue == INVALID_VALUE_1 || dValue == INVALID_VALUE_2 || dValue > EVM_MAXIMUM || Double.isNaN(dValue)) {
            result = "--.--%";
        } else {
            result = String.format("%.2f%%", dValue);
        }

        return result;
    }

    /**
     * Only 1 maps to "Extended"; any other code, sentinels included, shows "Normal".
     */
    public static String getCpTypeString(int cpType) {
        String result = null;
        if (cpType == 1) {
            result = "Extended";
        } else {
            result = "Normal";
        }

        return result;
    }

    /**
     * Only positive IDs are printed: 0, negatives and sentinels show "-", so 0 gives "-" and 301
     * gives "301".
     */
    private String getValidPCIValueStr(int param) {
        String result = "-";
        if (param > 0)
            result = String.valueOf(param);

        return result;
    }

    /**
     * Writes a full measurement map to the panel on the UI thread. The link direction comes from
     * the map's own "LTE:LINK_DIRECTION" entry, not from the store, with 0 meaning downlink. The
     * map is read inside the posted task, so its contents at run time are what gets shown. A null
     * map is ignored and the current display stays.
     */
    public void update(Map<String, Object> subInfoMap) {
        // Run on the UI thread
        ((Activity) mContext).runOnUiThread(() -> {
            if (subInfoMap == null)
                return;
            boolean isDL = (int) NumbersUtil.convertType(int.class, subInfoMap.get("LTE:LINK_DIRECTION")) == 0;
            if (!isDL) {
                // The CP type cell shows the fixed text "N/A" in uplink mode.
                mCPType.setText("N/A");

                mGroupID.setText(getValidPCIValueStr((int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:GROUP_ID"))));
                mPhysicCellID.setText(getValidPCIValueStr((int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:PHY_CELL_ID"))));
                mSectorID.setText(getValidPCIValueStr((int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:SECTOR_ID"))));

                mSyncCorAccuracy.setText(getPercentString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:SYNC_CORR_ACC"))));

                // Both tables read the uplink "CONST:UL_PARAM" keys because isDL is false here.
                setFreqOffsetTableView(subInfoMap, isDL);
                setTxAntennaTimeAlignmentTableView(subInfoMap, isDL);

                // Bits 0 to 3 of this mask, as tested by ByteOrderUtil.BitFunc_isSet, decide
                // whether each port label is drawn filled in green or hollow in gray.
                int network_tx_ant = (int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:ANT_PORT"));
                boolean[] isAntPortsOn = new boolean[]{
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 0),
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 1),
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 2),
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 3),
                };
                for (int i = 0; i < isAntPortsOn.length; i++) {
                    tvTxAntenna[i].setText(getTxAntennaString(i, isAntPortsOn[i]));
                }

                // For Tx Antenna UL
                float[] txAntEVMArray = (float[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_ANT_EVM_ARRAY");
                // These arrays are cast straight from the map and indexed without checks: the four
                // antenna arrays need at least four entries and the OSTP array at least one.
                float[] txAntRSRPArray = (float[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_ANT_RSRP_ARRAY");
                float[] txAntRSRQArray = (float[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_ANT_RSRQ_ARRAY");
                float[] txAntSINRArray = (float[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_ANT_SINR_ARRAY");
                float[] txAntOSTPArray = (float[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:TX_ANT_OSTP_ARRAY");

                for (int i = 0; i < tvTxAntennaParams.length; i++) {


                    String evmStr = getPowerString(txAntEVMArray[i]);
                    String rsrpStr = getPowerString(txAntRSRPArray[i]);
                    String rsrqStr = getPowerString(txAntRSRQArray[i]);
                    String sinrStr = getPowerString(txAntSINRArray[i]);

                    String[] dataStr = {
                            evmStr,
                            rsrpStr,
                            rsrqStr,
                            sinrStr,
                    };
                    for (int j = 0; j < dataStr.length; j++) {
                        // Reference comparison against defaultStr detects the placeholder that
                        // getPowerString returned; such cells turn white, and real values cyan.
                        if (dataStr[j] == defaultStr) {
                            tvTxAntennaParams[i][j].setTextColor(Color.WHITE);
                            tvTxAntennaParams[i][j].setText(defaultStr);
                        } else {
                            tvTxAntennaParams[i][j].setTextColor(Color.CYAN);
                            tvTxAntennaParams[i][j].setText(dataStr[j]);
                        }
                    }
                }

                // Only the first OSTP entry is shown, with a " dBm" suffix when it is in range, so
                // 12.5 gives "12.50 dBm".
                String ostpStr = getPowerString(txAntOSTPArray[0]);
                if (ostpStr.equals(defaultStr)) {
                    tvOstp.setTextColor(Color.WHITE);
                    tvOstp.setText(defaultStr);
                } else {
                    tvOstp.setTextColor(Color.CYAN);
                    tvOstp.setText(ostpStr + " dBm");
                }

                // The channel data arrays must hold an entry for every index in
                // viewULChDataIdxArray, that is at least five.
                float[] chDataEvmArray = (float[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:CH_DATA_EVM_ARRAY");
                float[] chDataPowerArray = (float[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:CH_DATA_POWER_ARRAY");
                int[] chDataModOrderArray = (int[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:CH_DATA_MOD_ORDER_ARRAY");
                int[] chDataNumRBArray = (int[]) subInfoMap.get(TECH_TYPE + ":CONST:UL_PARAM:CH_DATA_NUM_RB_ARRAY");

                for (int idx = 0; idx < viewULChDataIdxArray.length; idx++) {
                    int chDataIdx = viewULChDataIdxArray[idx];
                    // EVM and power arrive as float and are converted to double for
                    // setChannelDataValues; mod order and RB count are used as stored.
                    double evm = (double) NumbersUtil.convertType(double.class, chDataEvmArray[chDataIdx]);
                    double power = (double) NumbersUtil.convertType(double.class, chDataPowerArray[chDataIdx]);
                    int modeType = chDataModOrderArray[chDataIdx];
                    int numRB = chDataNumRBArray[chDataIdx];
                    String channelName = getULChannelNameByIdx(chDataIdx);

                    setChannelDataValues(mSQSChannelValues[idx], channelName, evm, power, modeType, numRB);
                }
            } else {
                // Downlink takes CP type, IDs and sync accuracy from the "DL_SUB" keys.
                mCPType.setText(getCpTypeString((int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:CP_TYPE"))));

                mGroupID.setText(getValidPCIValueStr((int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:GROUP_ID"))));
                mPhysicCellID.setText(getValidPCIValueStr((int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:PHY_CELL_ID"))));
                mSectorID.setText(getValidPCIValueStr((int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:SECTOR_ID"))));

                mSyncCorAccuracy.setText(getPercentString((double) NumbersUtil.convertType(double.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:SYNC_CORR_ACC"))));

                setFreqOffsetTableView(subInfoMap, isDL);
                setTxAntennaTimeAlignmentTableView(subInfoMap, isDL);

                // Tx Antenna.
                int network_tx_ant = (int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:TX_ANT_IDX"));
                // Same four-bit port mask as uplink, read from "DL_SUB:TX_ANT_IDX".
                boolean[] isAntPortsOn = new boolean[]{
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 0),
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 1),
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 2),
                        ByteOrderUtil.BitFunc_isSet(network_tx_ant, 3),
                };
                for (int i = 0; i < isAntPortsOn.length; i++) {
                    tvTxAntenna[i].setText(getTxAntennaString(i, isAntPortsOn[i]));
                }


                for (int i = 0; i < tvTxAntennaParams.length; i++) {


                    // Keys are built per port: port 2 gives "LTE:DL_SUB:TX_ANTENNA[2]:EVM". Each
                    // value is converted to float before the range check.
                    String evmStr = getPowerString((float) NumbersUtil.convertType(float.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:TX_ANTENNA[%d]:EVM", i))));
                    String rsrpStr = getPowerString((float) NumbersUtil.convertType(float.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:TX_ANTENNA[%d]:RSRP", i))));
                    String rsrqStr = getPowerString((float) NumbersUtil.convertType(float.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:TX_ANTENNA[%d]:RSRQ", i))));
                    String sinrStr = getPowerString((float) NumbersUtil.convertType(float.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:TX_ANTENNA[%d]:SINR", i))));

                    String[] dataStr = {
                            evmStr,
                            rsrpStr,
                            rsrqStr,
                            sinrStr,
                    };
                    for (int j = 0; j < dataStr.length; j++) {
                        if (dataStr[j] == defaultStr) {
                            tvTxAntennaParams[i][j].setTextColor(Color.WHITE);
                            tvTxAntennaParams[i][j].setText(defaultStr);
                        } else {
                            tvTxAntennaParams[i][j].setTextColor(Color.CYAN);
                            tvTxAntennaParams[i][j].setText(dataStr[j]);
                        }
                    }
                }

                // The downlink OSTP cell takes its value from "DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR".
                String ostpStr = getPowerString((float) NumbersUtil.convertType(float.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR")));
                if (ostpStr.equals(defaultStr)) {
                    tvOstp.setTextColor(Color.WHITE);
                    tvOstp.setText(defaultStr);
                } else {
                    tvOstp.setTextColor(Color.CYAN);


                    tvOstp.setText(ostpStr + " dBm");
                }


                // Number of channel entries to write. Row i reads the keys indexed by
                // CHANNEL_TYPE_ORDER[i], so count may not exceed the length of CHANNEL_TYPE_ORDER
                // or the 12 summary rows. Rows at or past count keep what they showed before.
                int count = (int) NumbersUtil.convertType(int.class, subInfoMap.get(TECH_TYPE + ":DL_SUB:CH_DATA:COUNT"));

                // 채널 Index 별로 처리
                for (int i = 0; i < count; i++) {
                    // Keys use the channel index, not the row index: if CHANNEL_TYPE_ORDER[i] is
                    // 5, the EVM comes from "LTE:DL_SUB:CH_DATA:EVM[5]".
                    Double evm = NumbersUtil.convertType(double.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:EVM[%d]", ILteDLSubInformation.CHANNEL_TYPE_ORDER[i])));
                    Double power = NumbersUtil.convertType(double.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:POWER[%d]", ILteDLSubInformation.CHANNEL_TYPE_ORDER[i])));
                    Integer modeType = (int) NumbersUtil.convertType(int.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:MODE_TYPE[%d]", ILteDLSubInformation.CHANNEL_TYPE_ORDER[i])));
                    Integer numRB = (int) NumbersUtil.convertType(int.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:NUM_RB[%d]", ILteDLSubInformation.CHANNEL_TYPE_ORDER[i])));

                    // Unless FeatureCSA.DEBUG_LTE_DL_PROTOCOL_CHANGE is set, power is forced to
                    // the sentinel for every row index greater than the value
                    // CHANNEL_TYPE_ORDER[7]. Those rows show "--.--" for power but keep EVM,
                    // modulation and RB count.
                    if (!FeatureCSA.DEBUG_LTE_DL_PROTOCOL_CHANGE) {
                        if (i > ILteDLSubInformation.CHANNEL_TYPE_ORDER[7])
                            power = (double) INVALID_VALUE_1;
                    }

                    String channelName = getChannelNameByIdx(ILteDLSubInformation.CHANNEL_TYPE_ORDER[i]);

                    /**
                     * Analyzer Type에 따라 Visible 제어
                     */
                    if (9 <= i) {
                        // Same analyzer-type rule as in setDefaultValue: rows 9 and up are hidden
                        // and not written unless the analyzer type is Network.
                        if (store_F != null) {
                            boolean isAnalyzerTypeNetwork = ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx == (int) NumbersUtil.convertType(int.class, store_F.GetData("LTE:ANAL_TYPE"));
                            if (!isAnalyzerTypeNetwork) {
                                for (TextView textView : mSQSChannelValues[i]) {
                                    textView.setVisibility(View.GONE);
                                }
                                continue;
                            } else {
                                for (TextView textView : mSQSChannelValues[i]) {
                                    textView.setVisibility(View.VISIBLE);
                                }
                            }
                        }
                    }


                    setChannelDataValues(mSQSChannelValues[i], channelName, evm, power, modeType, numRB);
                }

                // RS Evm Result 적용
                boolean isRSEvmOn = true;
                // Index 3 is the channel that getChannelNameByIdx names "RS". Its result key is
                // optional; when it is absent the verdict gets -1 and is blanked.
                int idxRS = 3;
                if (!(subInfoMap.containsKey(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:RESULT[%d]", idxRS))))
                    isRSEvmOn = false;
                if (isRSEvmOn) {
                    int rsEvmResult = (int) NumbersUtil.convertType(int.class, subInfoMap.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:RESULT[%d]", idxRS)));
                    setRSEvmResult(rsEvmResult);
                } else {
                    setRSEvmResult(-1);
                }
            }
        });
    }

    /**
     * Builds a two-line label: "RS n", then a port marker whose color span covers only the second
     * line. For index 2, the first line "RS 2\n" has length 5, so the span runs from 5 to 12 over
     * "● Ant.2" (green when on) or "○ Ant.2" (gray when off).
     */
    private SpannableStringBuilder getTxAntennaString(int index, boolean isAntPortsOn) {
        SpannableStringBuilder sb = new SpannableStringBuilder();
        String rs = String.format("RS %d", index) + "\n";
        sb.append(rs);

        if (isAntPortsOn) {
            String ant = String.format("● Ant.%d", index);

            sb.append(ant).setSpan(new ForegroundColorSpan(Color.GREEN), rs.length(), rs.length() + ant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        } else {
            String ant = String.format("○ Ant.%d", index);
            sb.append(ant).setSpan(new ForegroundColorSpan(Color.GRAY), rs.length(), rs.length() + ant.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return sb;
    }

    private String getTransmitModeText(int mTransmissionMode) {
        String mode = "--";
        switch (mTransmissionMode) {
            case 0:
                mode = "SISO";
                break;
            case 3:
                mode = "MIMO 2 Tx Antenna";
                break;
            case 4:
                mode = "MIMO 4 Tx Antenna";
                break;
        }

        return mode;
    }


    /**
     * Same as setDefaultValue, including its early return while no store is set.
     */
    public void reset() {
        setDefaultValue();
    }

    /**
     * Set only through setDataStore and null until then. While null, setDefaultValue does nothing
     * and getChannelNameByIdx compares the analyzer index with 0.
     */
    public Store_F store_F;

    @Override
    public void setDataStore(Store_F store) {
        store_F = store;
    }

    @Override
    public void init_registerToDataStore() {

    }

    /**
     * Applies one store action: "LTE:CF" formats the carrier frequency with getHzUnitEx,
     * "LTE:STD_PROFILE" shows the bandwidth profile text, and "LTE:CONST:SUB_FRAME" writes text
     * such as "(subframe 3)".
     */
    @Override
    public void reloadToTarget(Action_F action, Object newDispData) {
        // Returns before marking the action when there is no context, so in that case the action
        // result is left unset.
        if (mContext == null)
            return;
        String actionTypeStr = action.getType();


        ((Activity) mContext).runOnUiThread(() -> {
            if ((TECH_TYPE + ":CF").equals(actionTypeStr)) {
                double cFreq = (double) NumbersUtil.convertType(double.class, newDispData);
                mCarrierFreq.setText(ParameterDefineSettingCSA.getHzUnitEx(cFreq));
            } else if ((TECH_TYPE + ":STD_PROFILE").equals(actionTypeStr)) {
                int bw = (int) NumbersUtil.convertType(int.class, newDispData);
                mChannelBW.setText(ParameterDefineSettingCSA.GetProfile(bw));
            } else if ((TECH_TYPE + ":OFFSET").equals(actionTypeStr))
                Offset = (double) NumbersUtil.convertType(double.class, newDispData);
            else if (actionTypeStr.equals(TECH_TYPE + ":CONST:SUB_FRAME")) {
                tvTableSubFrame.setText(String.format("(subframe %d)", NumbersUtil.convertType(int.class, newDispData)));
            }
        });

        // The result is set right after posting. runOnUiThread runs the task at once only when
        // already on the UI thread, so from another thread SUCCESS is reported before the text
        // changes.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    @Override
    public void reload() {

    }

    double Offset = 0;


    /**
     * Downlink channel labels by channel index 0 to 11. With the Network analyzer type, index 7
     * reads "PDSCH" and 8-11 are blank; otherwise 7-11 read "PDSCH-RNTI0" to "PDSCH-RNTI4". The
     * store is queried on every call.
     */
    private String getChannelNameByIdx(int channelIdx) {
        boolean isAnalyzerTypeNetwork = ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx == (store_F == null ? 0 : (int) NumbersUtil.convertType(int.class, store_F.GetData("LTE:ANAL_TYPE")));

        switch (channelIdx) {
            case 0:
                return "P-SS";
            case 1:
                return "S-SS";
            case 2:
                return "PBCH";
            case 3:
                return "RS";
            case 4:
                return "PCFICH";
            case 5:
                return "PHICH";
            case 6:
                return "PDCCH";
            case 7:
                if (isAnalyzerTypeNetwork)
                    return "PDSCH";
                return "PDSCH-RNTI0";
            case 8:
                if (isAnalyzerTypeNetwork)
                    return "";
                return "PDSCH-RNTI1";
            case 9:
                if (isAnalyzerTypeNetwork)
                    return "";
                return "PDSCH-RNTI2";
            case 10:
                if (isAnalyzerTypeNetwork)
                    return "";
                return "PDSCH-RNTI3";
            case 11:
                if (isAnalyzerTypeNetwork)
                    return "";
                return "PDSCH-RNTI4";
            default:
                return "";
        }
    }

    /**
     * Uplink channel labels for indexes 0 to 4; any other index gives "-".
     */
    private String getULChannelNameByIdx(final int ulChannelIdx) {
        switch (ulChannelIdx) {
            case 0:
                return "PRACH";
            case 1:
                return "PUCCH";
            case 2:
                return "PUCCH DMRS";
            case 3:
                return "PUSCH";
            case 4:
                return "PUSCH DMRS";
            default:
                return "-";
        }
    }

    /**
     * Switches text sizes and row gaps between a compact variant (isEnabled true) and the normal
     * one. Unlike the data methods it does not post to the UI thread, so it must be called there.
     * Layout params are cast to LinearLayout.LayoutParams, so each row container must sit inside a
     * LinearLayout.
     */
    public void setMobileCaptureScreen(boolean isEnabled) {

        float subInfoTextSize = isEnabled ? Utils.dpToPx(2.3f) : Utils.dpToPx(2.5f);

        // Gap in pixels: 2 when compact, 5 otherwise. It becomes the top margin of each summary
        // row and the bottom margin of each cell information row.
        int chL1LayoutGap = isEnabled ? 2 : 5;

        for (LinearLayout linearLayout : lyChannelInfoArray) {
            LinearLayout.LayoutParams lyParam = ((LinearLayout.LayoutParams) linearLayout.getLayoutParams());
            lyParam.setMargins(0, chL1LayoutGap, 0, 0);
            linearLayout.setLayoutParams(lyParam);
        }

        for (TextView[] textViews : mSQSChannelValues) {
            for (TextView textView : textViews) {
                textView.setTextSize(subInfoTextSize);
            }
        }

        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_01)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_02)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_03)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_04)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_05)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_06)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_07)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_08)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_09)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_10)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_11)).setTextSize(subInfoTextSize);
        ((TextView) mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_12)).setTextSize(subInfoTextSize);

        // The eight cell information rows and their titles are looked up on every call rather than
        // kept in fields.
        LinearLayout[] lyCellInfoArray = new LinearLayout[]{
                mParentLayout.findViewById(R.id.lyCellInfo1),
                mParentLayout.findViewById(R.id.lyCellInfo2),
                mParentLayout.findViewById(R.id.lyCellInfo3),
                mParentLayout.findViewById(R.id.lyCellInfo4),
                mParentLayout.findViewById(R.id.lyCellInfo5),
                mParentLayout.findViewById(R.id.lyCellInfo6),
                mParentLayout.findViewById(R.id.lyCellInfo7),
                mParentLayout.findViewById(R.id.lyCellInfo8),
        };

        for (LinearLayout linearLayout : lyCellInfoArray) {
            LinearLayout.LayoutParams lyParam = ((LinearLayout.LayoutParams) linearLayout.getLayoutParams());
            lyParam.setMargins(0, 0, 0, chL1LayoutGap);
            linearLayout.setLayoutParams(lyParam);
        }

        TextView[] tvCellInfoTitleArray = new TextView[]{
                mParentLayout.findViewById(R.id.tvCellInfoTitle1),
                mParentLayout.findViewById(R.id.tvCellInfoTitle2),
                mParentLayout.findViewById(R.id.tvCellInfoTitle3),
                mParentLayout.findViewById(R.id.tvCellInfoTitle4),
                mParentLayout.findViewById(R.id.tvCellInfoTitle5),
                mParentLayout.findViewById(R.id.tvCellInfoTitle6),
                mParentLayout.findViewById(R.id.tvCellInfoTitle7),
                mParentLayout.findViewById(R.id.tvCellInfoTitle8),
        };

        for (TextView textView : tvCellInfoTitleArray) {
            textView.setTextSize(subInfoTextSize);
        }

        mChannelBW.setTextSize(subInfoTextSize);
        mSyncCorAccuracy.setTextSize(subInfoTextSize);
        mPhysicCellID.setTextSize(subInfoTextSize);
        mGroupID.setTextSize(subInfoTextSize);
        mSectorID.setTextSize(subInfoTextSize);
        mCPType.setTextSize(subInfoTextSize);

        ((TextView) mParentLayout.findViewById(R.id.tvCarrierFreqTitle)).setTextSize(subInfoTextSize);
        mCarrierFreq.setTextSize(subInfoTextSize);
    }

    /**
     * Overwrites the PCI cell on the UI thread without the getValidPCIValueStr check, so 0 shows
     * "0"; the next update or reset replaces it. The group and sector setters below work the same
     * way.
     */
    public void setPCIView(int pci) {
        ((Activity) mContext).runOnUiThread(() -> mPhysicCellID.setText(String.valueOf(pci)));
    }


    public void setGroupIDView(int groupId) {
        ((Activity) mContext).runOnUiThread(() -> mGroupID.setText(String.valueOf(groupId)));
    }

    public void setSectorIDView(int sectorId) {
        ((Activity) mContext).runOnUiThread(() -> mSectorID.setText(String.valueOf(sectorId)));
    }

    /**
     * Text color for an uplink channel index; indexes outside 0 to 4 get white. Each uplink
     * channel reuses one of the downlink constellation color resources.
     */
    private int getULViewColorByULChannelIdx(final int ulChannelIdx) {
        int color = Color.WHITE;
        switch (ulChannelIdx) {
            case 0:
                color = mContext.getResources().getColor(R.color.constellation_phich);
                break;
            case 1:
                color = mContext.getResources().getColor(R.color.constellation_pss);
                break;
            case 2:
                color = mContext.getResources().getColor(R.color.constellation_sss);
                break;
            case 3:
                color = mContext.getResources().getColor(R.color.constellation_pdsch);
                break;
            case 4:
                color = mContext.getResources().getColor(R.color.constellation_pdcch);
                break;
        }
        return color;
    }
}
