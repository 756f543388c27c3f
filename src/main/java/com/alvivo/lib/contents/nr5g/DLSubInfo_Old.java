/*
 * Shows one NR5G downlink measurement frame on an Android screen: cell identity, eight-slot
 * per-SSB power tables, frequency and timing offsets, and a ten-row table of per-channel EVM,
 * power, modulation and RB count. The constructor binds every TextView once and fills it with
 * placeholders through setDefaultValue. Callers then push key-value maps into update or
 * updateOnlyCommonInfo, and the Store_F framework delivers single actions through reloadToTarget.
 * Each value passes through a formatter that turns sentinel inputs (-10000, -999999, -1000, -100,
 * NaN) into a blank or dashes. update only works after setDataStore has supplied the store,
 * because the subcarrier spacing fallback reads from it.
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
import com.alvivo.lib.util.NumbersUtil;

import java.util.Map;

public class DLSubInfo_Old implements Store_F.IView_F {
    /**
     * Upper bound for EVM display: getEVMString and getFinalEVMPercentString show dashes for any
     * EVM above 5000 instead of a number.
     */
    public static final int EVM_MAXIMUM = 5000;
    /**
     * Sentinel meaning "no value", tested as int and as -999999.0 by the formatters and by
     * setChannelDataValues; the constructor's placeholder pass also seeds channel rows with it.
     */
    public static final int INVAILD_VALUE = -999999;

    /**
     * Prefix of every map and action key this class reads, e.g. "NR5G:DL_SUB:PHY_CELL_ID";
     * changing it changes every lookup at once.
     */
    String TECH_TYPE = "NR5G";

    private Context mContext;
    public ViewGroup mParentLayout;
    /**
     * Extra PDSCH sub-layouts that update shows or hides depending on whether the matching channel
     * row carries a real power value.
     */
    public LinearLayout lyPDSCH16QAM, lyPDSCH64QAM, lyPDSCH256QAM;
    public TextView mChannelBW;
    public TextView mSyncCorAccuracy;
    public TextView mPhysicCellID;
    public TextView mGroupID;
    public TextView mSectorID;
    public TextView mSubCarrierSpacing;
    public TextView mSSBReference;
    /**
     * Four parallel arrays of eight entries, one per SSB index; the same index i addresses RSSI,
     * RSRP, RSRQ and SINR of one SSB and is compared with the highlighted index.
     */
    public TextView[] mRSSI;
    public TextView[] mRSRP;
    public TextView[] mRSRQ;
    public TextView[] mSINR;
    public TextView mOFDMSymTxPwr;
    public TextView mCarrierFreq;
    public TextView mTimingOffset;
    /**
     * Ten rows of five cells each: name, EVM, power, modulation type and RB count. It is static,
     * so all instances share it and each constructor rebinds it to its own layout's views.
     */
    public static TextView[][] mSQSChannelValues;
    private TextView mRSEvmResult;
    /**
     * One text color per channel row, indexed like mSQSChannelValues; static and rebuilt by every
     * constructor just like the row table.
     */
    public static int[] mSQSColors;

    /**
     * Last offset value received through the ":OFFSET" action, kept as a double.
     */
    double Offset=0;
    private TextView mTvFreqOffsetPpm;
    private TextView mTvFreqOffsetHz;
    private TextView mTvFreqOffsetResult;
    private TextView mTvFreqOffsetThreshold;
    private TextView mTvFreqOffsetThresholdName;


    /**
     * Data store from setDataStore; update and updateOnlyCommonInfo read the reference subcarrier
     * spacing from it.
     */
    public Store_F store_F;

    /**
     * A null parentLayout makes the constructor return at once with every view field unset, so the
     * other methods need a non-null parent. mContext is assigned before findLayoutView because the
     * color table reads resources through it. findLayoutView must run before setDefaultValue,
     * since that call writes into the bound views.
     */
    public DLSubInfo_Old(Context context, ViewGroup parentLayout, int superFrameIndex) {
        if (parentLayout == null) {
            return;
        }
        this.mContext = context;
        this.mParentLayout = parentLayout;

        findLayoutView(parentLayout);
        setDefaultValue(superFrameIndex);
    }

    /**
     * The first three lookups use the parameter and the rest use mParentLayout; the constructor
     * assigns the same object to both, so all views come from one layout.
     */
    private void findLayoutView(ViewGroup mParentView) {

        lyPDSCH16QAM = mParentView.findViewById(R.id.ly_evm_value_8);
        lyPDSCH64QAM = mParentView.findViewById(R.id.ly_evm_value_9);
        lyPDSCH256QAM = mParentView.findViewById(R.id.ly_evm_value_10);

        mChannelBW = mParentLayout.findViewById(R.id.sub_info_cell_information_channel_bandwidth);
        mSyncCorAccuracy = mParentLayout.findViewById(R.id.sub_info_cell_information_sync_correl_accuracy);
        mPhysicCellID = mParentLayout.findViewById(R.id.sub_info_cell_information_physical_cell_id);
        mGroupID = mParentLayout.findViewById(R.id.sub_info_cell_information_group_id);
        mSectorID = mParentLayout.findViewById(R.id.sub_info_cell_information_sector_id);
        mSubCarrierSpacing = mParentLayout.findViewById(R.id.sub_info_cell_information_subcarrier_spacing);
        mSSBReference = mParentLayout.findViewById(R.id.sub_info_cell_information_ssb_reference);


        // Exactly eight ids per array; setSelectedSSBIndex loops i from 0 to 7 without checking
        // the length, so these arrays must keep at least eight entries.
        mRSSI = new TextView[]{
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi0),
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi1),
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi2),
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi3),
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi4),
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi5),
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi6),
                mParentLayout.findViewById(R.id.sub_info_power_information_rssi7),
        };

        mRSRP = new TextView[]{
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp0),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp1),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp2),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp3),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp4),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp5),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp6),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrp7),
        };

        mRSRQ = new TextView[]{
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq0),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq1),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq2),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq3),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq4),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq5),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq6),
                mParentLayout.findViewById(R.id.sub_info_power_information_rsrq7),
        };

        mSINR = new TextView[]{
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr0),
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr1),
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr2),
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr3),
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr4),
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr5),
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr6),
                mParentLayout.findViewById(R.id.sub_info_power_information_sinr7),
        };

        mOFDMSymTxPwr = mParentLayout.findViewById(R.id.sub_info_power_information_ofdm_sym_tx_pwr);

        mCarrierFreq = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_carrier_freq);
        mTimingOffset = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_timing_offset);
        mTvFreqOffsetPpm = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_freq_offset_ppm_value);
        mTvFreqOffsetHz = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_freq_offset_hz_value);
        mTvFreqOffsetThresholdName = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_freq_offset_threshold_name);
        mTvFreqOffsetThreshold = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_freq_offset_threshold_value);
        mTvFreqOffsetResult = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_freq_offset_result_value);

        // Row index here is the loop index i in setDefaultValue and update, and it also selects
        // the row's color in mSQSColors and its default name in the string array.
        mSQSChannelValues = new TextView[][]{
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_01),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_01),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_01),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_01),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_01),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_02),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_02),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_02),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_02),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_02),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_03),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_03),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_03),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_03),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_03),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_04),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_04),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_04),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_04),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_04),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_05),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_05),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_05),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_05),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_05),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_06),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_06),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_06),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_06),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_06),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_07),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_07),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_07),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_07),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_07),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_08),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_08),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_08),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_08),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_08),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_09),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_09),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_09),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_09),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_09),
                },
                new TextView[]{
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_channel_value_10),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_lh_evm_value_10),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_power_value_10),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_mod_type_value_10),
                        mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_num_rb_value_10),
                },
        };

        // Pass/fail cell of one summary row, written only by setRSEvmResult from the RESULT[4]
        // key.
        mRSEvmResult = mParentLayout.findViewById(R.id.sub_info_signal_quality_summary_result_value_05);

        // Ten colors for ten rows; the last four rows share the PDSCH color, so all PDSCH variants
        // look alike.
        mSQSColors = new int[]{
                mContext.getResources().getColor(R.color.constellation_pss),
                mContext.getResources().getColor(R.color.constellation_sss),
                mContext.getResources().getColor(R.color.constellation_pbch),
                mContext.getResources().getColor(R.color.constellation_pbch_dmrs),
                mContext.getResources().getColor(R.color.constellation_rs),
                mContext.getResources().getColor(R.color.constellation_pdcch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
                mContext.getResources().getColor(R.color.constellation_pdsch),
        };

    }

    /**
     * Code 0 paints ppm, Hz and result red with "Fail", and 1 paints them green with "Pass". Any
     * other code, such as -1, only writes "--" and leaves the colors from the previous call in
     * place.
     */
    private void setFreqOffsetResult(int result) {
        if (result == 0) {
            mTvFreqOffsetPpm.setTextColor(Color.RED);
            mTvFreqOffsetHz.setTextColor(Color.RED);
            mTvFreqOffsetResult.setTextColor(Color.RED);
            mTvFreqOffsetResult.setText("Fail");
        } else if (result == 1) {
            mTvFreqOffsetPpm.setTextColor(Color.GREEN);
            mTvFreqOffsetHz.setTextColor(Color.GREEN);
            mTvFreqOffsetResult.setTextColor(Color.GREEN);
            mTvFreqOffsetResult.setText("Pass");
        } else {
            mTvFreqOffsetResult.setText("--");
        }
    }

    /**
     * Same scheme as setFreqOffsetResult but with single letters: 0 gives red "F", 1 gives green
     * "P". Other codes write two spaces and keep the previous color.
     */
    private void setRSEvmResult(int result) {
        if (result == 0) {
            mRSEvmResult.setTextColor(Color.RED);
            mRSEvmResult.setText("F");
        } else if (result == 1) {
            mRSEvmResult.setTextColor(Color.GREEN);
            mRSEvmResult.setText("P");
        } else {
            mRSEvmResult.setText("  ");
        }
    }

    /**
     * 채널측정값 표시
     */
    private void setChannelDataValues(TextView[] channelValues, String ChannelName, double EVM, double Power,
                                      int ModeType, int NumRB) {
        // Two layers of sentinels apply: this method checks -1000 for EVM, power and RB count and
        // INVAILD_VALUE for modulation, and the formatters it calls check -10000, -999999 and NaN.
        channelValues[0].setText(ChannelName);

        // For example, EVM -999999 passes this check, and getEVMString then turns it into "--.--";
        // EVM -10000 reaches getEVMString and becomes an empty cell.
        if (EVM == -1000.0) {
            channelValues[1].setText("--.--");
        } else {
            channelValues[1].setText(getEVMString(EVM));
        }

        if (Power == -1000.0) {
            channelValues[2].setText("--.--");
        } else {
            channelValues[2].setText(getPowerString(Power));
        }

        // Modulation only has the -999999 check here; any other unknown code still falls to
        // getModeType, which yields "--".
        if (ModeType == INVAILD_VALUE) {
            channelValues[3].setText("--");
        } else {
            channelValues[3].setText(getModeType(ModeType));
        }

        // NumRB -1000 shows "--.--" here, while -999999 passes on to getNumRBString and shows
        // "--", so the two "no value" codes look different in this column.
        if (NumRB == -1000) {
            channelValues[4].setText("--.--");
        } else {
            channelValues[4].setText(getNumRBString(NumRB));
        }

    }

    /**
     * Maps a row index 0-9 through a fixed table: 0 and 1 give 1, 2 and 3 give 2, and 4 to 9 give
     * -1. Any index outside 0-9 throws ArrayIndexOutOfBoundsException.
     */
    private int convertModeType(int type) {
        int[] modeType = {1, 1, 2, 2, -1, -1, -1, -1, -1, -1};
        return modeType[type];
    }

    /**
     * Translates a modulation code into a label; only codes 0, 1, 2, 4, 6, 8 and 10 have labels,
     * and any other code, e.g. 3, returns "--".
     */
    private String getModeType(int type) {
        String result = "--";
        switch (type) {
            case 0:
                result = "Zadoff";
                break;
            case 1:
                result = "BPSK";
                break;
            case 2:
                result = "QPSK";
                break;
            case 4:
                result = "16QAM";
                break;
            case 6:
                result = "64QAM";
                break;
            case 8:
                result = "256QAM";
                break;
            case 10:
                result = "1024QAM";
                break;
        }
        return result;
    }

    /**
     * Gives the selected SSB column the highlight color and paints the other seven white. An index
     * outside 0-7 matches no column, so all eight turn white.
     */
    public void setSelectedSSBIndex(int index) {
        for (int i = 0; i < 8; i++) {
            if (index == i) {
                mRSSI[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRP[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRQ[i].setTextColor(Color.parseColor("#FFC000"));
                mSINR[i].setTextColor(Color.parseColor("#FFC000"));
            } else {
                mRSSI[i].setTextColor(Color.WHITE);
                mRSRP[i].setTextColor(Color.WHITE);
                mRSRQ[i].setTextColor(Color.WHITE);
                mSINR[i].setTextColor(Color.WHITE);
            }
        }
    }

    /**
     * Resets every displayed value to placeholders and highlights superFrameIndex's power column.
     * Cell-information fields such as physical cell ID, bandwidth and carrier frequency are not
     * touched here, so they keep their last text.
     */
    public void setDefaultValue(int superFrameIndex) {
        for (int i = 0; i < mRSSI.length; i++) {
            mRSSI[i].setText("--");
            mRSRP[i].setText("--");
            mRSRQ[i].setText("--");
            mSINR[i].setText("--");

            // Only the matching column gets the highlight color; the other columns keep whatever
            // color they had before, unlike setSelectedSSBIndex, which paints them white.
            if (superFrameIndex == i) {
                mRSSI[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRP[i].setTextColor(Color.parseColor("#FFC000"));
                mRSRQ[i].setTextColor(Color.parseColor("#FFC000"));
                mSINR[i].setTextColor(Color.parseColor("#FFC000"));
            }
        }

        mOFDMSymTxPwr.setText("--.--");
        mTimingOffset.setText("--.--");

        mTvFreqOffsetPpm.setText("--.--");
        mTvFreqOffsetHz.setText("--.--");
        mTvFreqOffsetThreshold.setText("--.--");
        mTvFreqOffsetResult.setText("--");

        // The resource array must hold at least as many names as mSQSChannelValues has rows (ten),
        // or CHANNEL_NAME[i] throws.
        String[] CHANNEL_NAME = mContext.getResources().getStringArray(R.array.sqs_nr5g_channel_name_old);
        for (int i = 0; i < mSQSChannelValues.length; i++) {
            double EVM = INVAILD_VALUE;
            double Power = INVAILD_VALUE;
            int ModeType = INVAILD_VALUE;
            int NumRB = INVAILD_VALUE;

            String ChannelName = CHANNEL_NAME[i];

            for (int j = 0; j < mSQSChannelValues[i].length; j++) {
                // Applies the row's color to all five cells so a whole channel row reads in one
                // color.
                mSQSChannelValues[i][j].setTextColor(mSQSColors[i]);
            }

            // Among the ten rows, indices 8 and 9 get power -10000 so their power cell starts
            // empty rather than "--.--".
            if (i == 8 || i == 9 || i == 10) {
                Power = -10000.0;
            }

            // Trace for a default row: EVM -999999 goes to getEVMString and gives "--.--", power
            // -999999 gives "--.--", mode -999999 gives "--", and NumRB -999999 goes to
            // getNumRBString and gives "--".
            setChannelDataValues(mSQSChannelValues[i], ChannelName, EVM, Power, ModeType, NumRB);
        }
    }

    /**
     * Power with one decimal for the per-SSB table: -10000 gives "", -999999 or NaN gives "--",
     * and e.g. -85.47 gives "-85.5". The decimal separator follows the default locale of
     * String.format.
     */
    public String getPowerDecimal1PointString(final double dPowerData) {
        String strInfo = "";
        if (dPowerData == -10000.0) {
            strInfo = "";
        } else if (dPowerData == -999999.0 || Double.isNaN(dPowerData)) {
            strInfo = "--";
        } else {
            strInfo = String.format("%.1f", dPowerData);
        }

        return strInfo;
    }

    /**
     * EVM with two decimals: -10000 gives "", and -999999, NaN or anything over 5000 gives
     * "--.--". For example 3.456 gives "3.46" and 6000 gives "--.--".
     */
    public static String getEVMString(final double dEVMData) {
        String strInfo = "";
        if (dEVMData == -10000.0) {
            strInfo = "";
        } else if (dEVMData == -999999.0 || dEVMData > EVM_MAXIMUM || Double.isNaN(dEVMData)) {
            strInfo = "--.--";
        } else {
            strInfo = String.format("%.2f", dEVMData);
        }

        return strInfo;
    }

    /**
     * Two-decimal formatter used for power and also for frequency offsets and threshold. -10000
     * gives "", -999999 or NaN gives "--.--", and e.g. 12.345 gives "12.35".
     */
    public String getPowerString(final double dPowerData) {
        String strInfo = "";
        if (dPowerData == -10000.0) {
            strInfo = "";
        } else if (dPowerData == -999999.0 || Double.isNaN(dPowerData)) {
            strInfo = "--.--";
        } else {
            strInfo = String.format("%.2f", dPowerData);
        }

        return strInfo;
    }

    /**
     * Treats the input as seconds, scales it to nanoseconds and switches to microseconds at 1000
     * ns or more, keeping two decimals. -10000 gives "", and -999999 or NaN gives "--.--".
     */
    public String getTimingOffsetString(final double dTimingOffset) {
        String strInfo = "";

        if (dTimingOffset == -10000.0) {
            strInfo = "";
        } else if (dTimingOffset == -999999.0 || Double.isNaN(dTimingOffset)) {
            strInfo = "--.--";
        } else {
            double dTimingOffsetTemp = dTimingOffset;
            boolean bMinus = false;
            // The sign is removed before scaling so the 1000 ns threshold is tested on the
            // magnitude; otherwise every negative offset would stay in ns.
            if (dTimingOffsetTemp < 0) {
                bMinus = true;
                dTimingOffsetTemp = dTimingOffsetTemp * -1;
            }

            // Example: 2.5e-6 s becomes 2500 ns, which passes the threshold and prints "2.50 μs";
            // -3e-7 s becomes magnitude 300 ns and prints "300.00 ns" before the sign is added.
            dTimingOffsetTemp = dTimingOffsetTemp * 1000 * 1000 * 1000;

            if (dTimingOffsetTemp >= 1000.0) {
                dTimingOffsetTemp = dTimingOffsetTemp / 1000.0;
                strInfo = String.format("%.2f " + "\u03BCs", dTimingOffsetTemp);
            } else {
                strInfo = String.format("%.2f " + "ns", dTimingOffsetTemp);
            }


            // The minus sign is put in front of the formatted text, so -3e-7 ends as "-300.00 ns".
            if (bMinus == true) {
                strInfo = "-" + strInfo;
            }
        }

        return strInfo;
    }

    /**
     * Only -999999 maps to "--"; every other int, including -1000 or negatives, is printed as a
     * plain integer, e.g. 273 gives "273".
     */
    public String getNumRBString(final int iNumRBData) {
        String strInfo = "";
        if (iNumRBData == INVAILD_VALUE) {
            strInfo = "--";
        } else {
            strInfo = String.format("%d", iNumRBData);
        }

        return strInfo;
    }

    /**
     * Percent with two decimals and a literal "%": -100, -999999 or NaN gives "--.--%", and 97.5
     * gives "97.50%".
     */
    public static String getPercentString(final double dPercentData) {
        String strInfo = "";
        if (dPercentData == -100.0 || dPercentData == -999999.0 || Double.isNaN(dPercentData)) {
            strInfo = "--.--%";
        } else {
            strInfo = String.format("%.2f%%", dPercentData);
        }

        return strInfo;
    }

    /**
     * ID as a plain integer; -100 and -999999 both give "--", and e.g. 501 gives "501".
     */
    public static String getIDString(final int iIDData) {
        String strInfo = "";
        if (iIDData == -100 || iIDData == INVAILD_VALUE) {
            strInfo = "--";
        } else {
            strInfo = String.format("%d", iIDData);
        }

        return strInfo;
    }

    /**
     * Combines the percent and EVM rules: -100, -999999, NaN or more than 5000 gives "--.--%",
     * otherwise two decimals with "%", e.g. 2.1 gives "2.10%".
     */
    public static String getFinalEVMPercentString(final double dFinalEVMData) {
        String strInfo = "";
        if (dFinalEVMData == -100.0 || dFinalEVMData == -999999.0 || dFinalEVMData > EVM_MAXIMUM || Double.isNaN(dFinalEVMData)) {
            strInfo = "--.--%";
        } else {
            strInfo = String.format("%.2f%%", dFinalEVMData);
        }

        return strInfo;
    }

    /**
     * Restores placeholders and highlights SSB column 0, which is the same as calling
     * setDefaultValue(0).
     */
    public void reset() {
        setDefaultValue(0);
    }

    /**
     * Picks the largest unit the value reaches: 3.5e9 gives "3.50 GHz", 30000 gives "30.00 kHz",
     * and 500 gives "500 Hz" with no decimals. Values below 1000, negatives included, stay in Hz.
     */
    public String getHzUnit(final double dFreqData) {
        String strInfo = "";
        double DivideNumber = 0.;
        if (dFreqData >= Math.pow(10, 9)) {
            DivideNumber = dFreqData / Math.pow(10, 9);
            strInfo = String.format("%.2f GHz", DivideNumber);
        } else if (dFreqData >= Math.pow(10, 6)) {
            DivideNumber = dFreqData / Math.pow(10, 6);
            strInfo = String.format("%.2f MHz", DivideNumber);
        } else if (dFreqData >= 1000) {
            DivideNumber = dFreqData / 1000.;
            strInfo = String.format("%.2f kHz", DivideNumber);
        } else {
            DivideNumber = dFreqData;
            strInfo = String.format("%.0f Hz", DivideNumber);
        }

        return strInfo;
    }

    /**
     * Same as getHzUnit but without a GHz step, so 3.5e9 gives "3500.00 MHz", while 2.5e6 gives
     * "2.50 MHz".
     */
    public String getMHzUnit(final double dFreqData) {
        String strInfo = "";
        double DivideNumber = 0.;

        if (dFreqData >= Math.pow(10, 6)) {
            DivideNumber = dFreqData / Math.pow(10, 6);
            strInfo = String.format("%.2f MHz", DivideNumber);
        } else if (dFreqData >= 1000) {
            DivideNumber = dFreqData / 1000.;
            strInfo = String.format("%.2f kHz", DivideNumber);
        } else {
            DivideNumber = dFreqData;
            strInfo = String.format("%.0f Hz", DivideNumber);
        }

        return strInfo;
    }

    /**
     * A null map does nothing. Single-value fields change only when their key is present, so
     * missing keys keep the old text. Per-SSB cells whose key is missing are reset to "--". The
     * ten channel rows are always read and rewritten. iSSBIndex chooses which power column gets
     * the highlight color.
     */
    public void update(final Map<String, Object> dlSubInfo, final int iSSBIndex) {

        if (dlSubInfo != null) {
            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:SYNC_CORR_ACC")) {
                double dSyncCorAcc = NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:SYNC_CORR_ACC")).doubleValue();

                mSyncCorAccuracy.setText(DLSubInfo_Old.getPercentString(dSyncCorAcc));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:PHY_CELL_ID")) {
                int iPhysicalCellID = NumbersUtil.convertType(int.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:PHY_CELL_ID")).intValue();

                mPhysicCellID.setText(DLSubInfo_Old.getIDString(iPhysicalCellID));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:GROUP_ID")) {
                int iGroupID = NumbersUtil.convertType(int.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:GROUP_ID")).intValue();

                mGroupID.setText(DLSubInfo_Old.getIDString(iGroupID));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:SECTOR_ID")) {
                int iSectorID = NumbersUtil.convertType(int.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:SECTOR_ID")).intValue();

                mSectorID.setText(DLSubInfo_Old.getIDString(iSectorID));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:SUBCARRIER_SPACING")) {
                double dSubcarrierSpacing = NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:SUBCARRIER_SPACING")).doubleValue();

                // A spacing below 1000 is taken as not in Hz, so the value is replaced by
                // REF_SUBCARRIER_SPACING from store_F, passing 30000L. store_F must have been set
                // through setDataStore before this branch runs.
                if (dSubcarrierSpacing < 1000) {
                    dSubcarrierSpacing = NumbersUtil.convertType(double.class, store_F.GetData(TECH_TYPE + ":REF_SUBCARRIER_SPACING", 30000L)).doubleValue();
                }

                mSubCarrierSpacing.setText(getHzUnit(dSubcarrierSpacing));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:SSB_REFERENCE")) {
                double dSSBReference =
                        NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:SSB_REFERENCE")).doubleValue();

                // Here the SSB reference goes through getMHzUnit, so 3.5e9 shows as "3500.00 MHz",
                // while updateOnlyCommonInfo shows the same value through getHzUnit as "3.50 GHz".
                mSSBReference.setText(getMHzUnit(dSSBReference));
            }

            // Keys carry the SSB index in brackets, e.g. "NR5G:DL_SUB:PWR_INFO:RSRP[3]" for column
            // 3.
            for (int i = 0; i < mRSSI.length; i++) {
                if (dlSubInfo.containsKey(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:RSSI[%d]", i))) {
                    double dRSSI = NumbersUtil.convertType(double.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:RSSI[%d]", i))).doubleValue();

                    mRSSI[i].setText(getPowerDecimal1PointString(dRSSI));
                } else {
                    // A missing key is formatted as -999999 so the cell shows "--" instead of
                    // keeping the previous frame's value.
                    mRSSI[i].setText(getPowerDecimal1PointString((double) -999999));
                }

                if (dlSubInfo.containsKey(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:RSRP[%d]", i))) {
                    double dRSRP = NumbersUtil.convertType(double.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:RSRP[%d]", i))).doubleValue();

                    mRSRP[i].setText(getPowerDecimal1PointString(dRSRP));
                } else {
                    mRSRP[i].setText(getPowerDecimal1PointString((double) -999999));

                }

                if (dlSubInfo.containsKey(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:RSRQ[%d]", i))) {
                    double dRSRQ = NumbersUtil.convertType(double.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:RSRQ[%d]", i))).doubleValue();

                    mRSRQ[i].setText(getPowerDecimal1PointString(dRSRQ));
                } else {
                    mRSRQ[i].setText(getPowerDecimal1PointString((double) -999999));
                }

                if (dlSubInfo.containsKey(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:SINR[%d]", i))) {
                    double dSINR = NumbersUtil.convertType(double.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:PWR_INFO:SINR[%d]", i))).doubleValue();

                    mSINR[i].setText(getPowerDecimal1PointString(dSINR));
                } else {
                    mSINR[i].setText(getPowerDecimal1PointString((double) -999999));
                }

                // Only the selected column is colored here; the others keep their current color,
                // so changing the highlight needs setSelectedSSBIndex.
                if (iSSBIndex == i) {
                    mRSSI[i].setTextColor(Color.parseColor("#FFC000"));
                    mRSRP[i].setTextColor(Color.parseColor("#FFC000"));
                    mRSRQ[i].setTextColor(Color.parseColor("#FFC000"));
                    mSINR[i].setTextColor(Color.parseColor("#FFC000"));
                }
            }

            // OFDM symbol TX power uses two decimals, unlike the one-decimal per-SSB powers.
            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR")) {
                double dOFDMSymbolTXPwr = NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:PWR_INFO:FD_SYMBOL_TX_PWR")).doubleValue();

                mOFDMSymTxPwr.setText(getPowerString(dOFDMSymbolTXPwr));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:CARRIER_FREQ")) {
                double dCarrierFrequency = NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:CARRIER_FREQ")).doubleValue();

                mCarrierFreq.setText(getMHzUnit(dCarrierFrequency));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:TIMING_OFFSET")) {
                double dTimingOffset = NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:TIMING_OFFSET")).doubleValue();

                mTimingOffset.setText(getTimingOffsetString(dTimingOffset));
            }

            // Frequency offsets reuse the power formatter only for its two-decimal output and
            // sentinel handling, e.g. 0.034 ppm gives "0.03".
            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_PPM")) {
                double dFrequencyOffsetPPM = NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_PPM")).doubleValue();

                mTvFreqOffsetPpm.setText(getPowerString(dFrequencyOffsetPPM));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_HZ")) {
                double dFrequencyOffsetHZ = NumbersUtil.convertType(double.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_HZ")).doubleValue();

                mTvFreqOffsetHz.setText(getPowerString(dFrequencyOffsetHZ));
            }

            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_THRESHOLD_HZ")) {
                // The threshold is read as a float and widened to double for getPowerString. The
                // sentinels -999999 and -10000 are exact in float, so they still match; e.g. 12.5
                // gives "±12.50".
                float dFrequencyOffsetThresholdHZ = NumbersUtil.convertType(float.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_THRESHOLD_HZ")).floatValue();

                mTvFreqOffsetThreshold.setText("±"+getPowerString(dFrequencyOffsetThresholdHZ));
            }

            // 0 and 1 color the three frequency-offset cells, and any other code only resets the
            // result text to "--".
            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_RESULT")) {
                int iFrequencyOffsetResult = NumbersUtil.convertType(int.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:FREQ_OFFSET_RESULT")).intValue();


                setFreqOffsetResult(iFrequencyOffsetResult);
            }


            // Ten rows are read, matching the ten rows of mSQSChannelValues; the map index for row
            // i is CHANNEL_TYPE_ORDER[i], not i.
            int selectedStdChType = 10;
            for (int i = 0; i < selectedStdChType; i++) {
                // The channel name is cast straight to String, so a non-String value throws
                // ClassCastException; a missing key gives null, which the fallback below replaces.
                String ChannelName = (String) dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:CH_NAME[%d]",
                        INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[i]));
                // EVM, power, modulation and RB count are read without containsKey checks, and
                // NumbersUtil.convertType decides what a missing key becomes.
                double EVM = NumbersUtil.convertType(double.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:EVM[%d]",
                        INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[i]))).doubleValue();
                double Power = NumbersUtil.convertType(double.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:POWER[%d]",
                        INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[i]))).doubleValue();
                int ModeType = NumbersUtil.convertType(int.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:MODE_TYPE[%d]",
                        INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[i]))).intValue();
                int NumRB = NumbersUtil.convertType(int.class, dlSubInfo.get(String.format(TECH_TYPE + ":DL_SUB:CH_DATA:NUM_RB[%d]",
                        INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[i]))).intValue();

                // A row gets one of the three PDSCH modulation names, and its extra layout is
                // shown, only when its power is a real value, not -999999 or -1000. Only the pass
                // for a layout's own row sets that layout to visible or gone.
                if (i == INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[7] && Power != -999999.000000 && Power != -1000.000000) {
                    ChannelName = "PDSCH 16QAM";
                    lyPDSCH16QAM.setVisibility(View.VISIBLE);

                } else if (i == INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[7]) {
                    lyPDSCH16QAM.setVisibility(View.GONE);

                }
                if (i == INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[8] && Power != -999999.000000 && Power != -1000.000000) {
                    ChannelName = "PDSCH 64QAM";
                    lyPDSCH64QAM.setVisibility(View.VISIBLE);

                } else if (i == INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[8]) {
                    lyPDSCH64QAM.setVisibility(View.GONE);

                }
                if (i == INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[9] && Power != -999999.000000 && Power != -1000.000000) {
                    ChannelName = "PDSCH 256QAM";
                    lyPDSCH256QAM.setVisibility(View.VISIBLE);

                } else if (i == INR5GDLSubInformation_Old.CHANNEL_TYPE_ORDER[9]) {
                    lyPDSCH256QAM.setVisibility(View.GONE);
                }

                // Rows with no name in the map and no PDSCH override take their default label from
                // CHANNEL_NAMES by row index.
                if (ChannelName == null) {
                    ChannelName = INR5GDLSubInformation_Old.CHANNEL_NAMES[i];
                }

                // Row i of the table receives the channel read under CHANNEL_TYPE_ORDER[i], with
                // the sentinel rules of setChannelDataValues applied.
                setChannelDataValues(mSQSChannelValues[i], ChannelName, EVM, Power, ModeType, NumRB);
            }

            // The pass/fail cell always follows the RESULT[4] key; without it the cell is blanked
            // through code -1.
            if (dlSubInfo.containsKey(TECH_TYPE + ":DL_SUB:CH_DATA:RESULT[4]")) {
                int rsEvmResult = NumbersUtil.convertType(int.class, dlSubInfo.get(TECH_TYPE + ":DL_SUB:CH_DATA:RESULT[4]")).intValue();

                setRSEvmResult(rsEvmResult);
            } else {
                setRSEvmResult(-1);
            }


        }

    }

    /**
     * Subset of update for cell-information fields only: sync accuracy, IDs, subcarrier spacing
     * and SSB reference. Power, offsets and channel rows are left alone. A null map does nothing,
     * and each field changes only when its key is present.
     */
    public void updateOnlyCommonInfo(final Map<String, Object> commonInfo) {
        if (commonInfo != null) {
            if (commonInfo.containsKey(TECH_TYPE + ":DL_SUB:SYNC_CORR_ACC")) {
                double dSyncCorAcc = NumbersUtil.convertType(double.class, commonInfo.get(TECH_TYPE + ":DL_SUB:SYNC_CORR_ACC")).doubleValue();
                mSyncCorAccuracy.setText(getPercentString(dSyncCorAcc));
            }

            if (commonInfo.containsKey(TECH_TYPE + ":DL_SUB:PHY_CELL_ID")) {
                int iPhysicalCellID = NumbersUtil.convertType(int.class, commonInfo.get(TECH_TYPE + ":DL_SUB:PHY_CELL_ID")).intValue();
                mPhysicCellID.setText(getIDString(iPhysicalCellID));
            }

            if (commonInfo.containsKey(TECH_TYPE + ":DL_SUB:GROUP_ID")) {
                int iGroupID = NumbersUtil.convertType(int.class, commonInfo.get(TECH_TYPE + ":DL_SUB:GROUP_ID")).intValue();
                mGroupID.setText(getIDString(iGroupID));
            }

            if (commonInfo.containsKey(TECH_TYPE + ":DL_SUB:SECTOR_ID")) {
                int iSectorID = NumbersUtil.convertType(int.class, commonInfo.get(TECH_TYPE + ":DL_SUB:SECTOR_ID")).intValue();
                mSectorID.setText(getIDString(iSectorID));
            }

            if (commonInfo.containsKey(TECH_TYPE + ":DL_SUB:SUBCARRIER_SPACING")) {
                double dSubcarrierSpacing = NumbersUtil.convertType(double.class, commonInfo.get(TECH_TYPE + ":DL_SUB:SUBCARRIER_SPACING")).doubleValue();

                // Same fallback as in update: a spacing under 1000 is replaced by
                // REF_SUBCARRIER_SPACING from store_F, which must already be set.
                if (dSubcarrierSpacing < 1000) {
                    dSubcarrierSpacing = NumbersUtil.convertType(double.class, store_F.GetData(TECH_TYPE + ":REF_SUBCARRIER_SPACING", 30000L)).doubleValue();
                }

                mSubCarrierSpacing.setText(getHzUnit(dSubcarrierSpacing));
            }

            if (commonInfo.containsKey(TECH_TYPE + ":DL_SUB:SSB_REFERENCE")) {
                // The SSB reference is read as a long here, which drops any fraction, and then
                // goes through getHzUnit, so GHz-range values show in GHz.
                long dSSBReference = NumbersUtil.convertType(long.class, commonInfo.get(TECH_TYPE + ":DL_SUB:SSB_REFERENCE")).longValue();
                mSSBReference.setText(getHzUnit((double) dSSBReference));
            }

        }
    }

    @Override
    public void reloadToTarget(Action_F action, Object data) {
        // The action type is read on the calling thread, and the views are changed inside
        // runOnUiThread. mContext must be an Activity, or the cast throws ClassCastException.
        final String actionTypeStr = action.getType();
        ((Activity) mContext).runOnUiThread(() -> {
            // ":CF" writes the carrier frequency through getMHzUnit, ":STD_PROFILE" sets the
            // bandwidth text from ParameterDefineSettingCSA.GetProfile, and ":OFFSET" only stores
            // the value. Other action types change nothing.
            if ((TECH_TYPE + ":CF").equals(actionTypeStr)) {
                mCarrierFreq.setText(getMHzUnit(NumbersUtil.convertType(double.class, data).doubleValue()));

            } else if ((TECH_TYPE + ":STD_PROFILE").equals(actionTypeStr)) {
                mChannelBW.setText(ParameterDefineSettingCSA.GetProfile(
                        NumbersUtil.convertType(int.class, data).intValue()));
            } else if ((TECH_TYPE + ":OFFSET").equals(actionTypeStr)) {
                Offset = NumbersUtil.convertType(double.class, data).doubleValue();
            }

        });
        // SUCCESS is set right after runOnUiThread returns; when called off the UI thread, the
        // view change is only queued at that point and may not have run yet.
        action.setResult(Action_F.ActionResult.SUCCESS);
    }

    /**
     * Builds the threshold label from the ppm text plus a fixed 12 Hz; "+"+12 concatenates to
     * "+12", so data "0.05" gives "Threshold (Hz) [0.05ppm +12 Hz]".
     */
    public void thresholdValueNameUpdate(String data) {
        mTvFreqOffsetThresholdName.setText(String.format("Threshold (Hz) [%sppm "+"+"+12+" Hz]",data));
    }

    /**
     * Stores the data store that both update methods read REF_SUBCARRIER_SPACING from; call it
     * before any update that can hit the spacing fallback.
     */
    @Override
    public void setDataStore(Store_F store_F) {
        this.store_F = store_F;
    }

    @Override
    public void init_registerToDataStore() {

    }

    @Override
    public void reload() {

    }
}
