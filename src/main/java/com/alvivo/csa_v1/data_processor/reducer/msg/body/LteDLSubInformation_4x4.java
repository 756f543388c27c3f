/*
 * Extends the downlink record with a longer four-antenna wire layout: extra reference-signal
 * powers, frequency-offset fields, per-channel modulation types and per-antenna EVM, RSRP, RSRQ,
 * SINR and OSTP. decode picks the layout from FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA and falls back
 * to the base reader when it is false. Inside the 4x4 layout, DEBUG_LTE_DL_PROTOCOL_CHANGE changes
 * how channel powers are read. dataClear resets values to sentinels, INVAILD_VALUE or -1 for the
 * result fields. As in the base class, every table write goes through the slot named by an entry's
 * mChannelType.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.contents.lte.ILteDLSubInformation;
import com.alvivo.lib.util.ByteOrderUtil;

public class LteDLSubInformation_4x4 extends LteDLSubInformation {

    @Expose public float mPowerInfoRSRP;
    @Expose public float mPowerInfoRS2;
    @Expose public float mPowerInfoRS3;
    @Expose public float mSQSFreqOffsetPpm;
    @Expose public float mSQSFreqOffsetThreshold;
    @Expose public int mSQSFreqOffsetResult;
    @Expose public int mRSEvmResult;
    @Expose public int mTxAntennaTimeAlignmentErrResult;
    @Expose public float[] txAntennaEvm = new float[4];
    public float[] txAntennaRSRP = new float[4];
    public float[] txAntennaRSRQ = new float[4];
    public float[] txAntennaSINR = new float[4];
    public float[] txAntennaOSTP = new float[4];

    /**
     * The superclass constructor has already filled the 12-entry table; this replaces every entry
     * with a fresh ChannelData set from the same two tables.
     */
    public LteDLSubInformation_4x4() {
        DLSubChannelCount = 12;
        for (int k = 0; k < mChannelDatas.length; k++) {
            mChannelDatas[k] = new ChannelData();
            mChannelDatas[k].mChannel = ILteDLSubInformation.CHANNEL_NAMES[k];
            mChannelDatas[k].mChannelType = ILteDLSubInformation.CHANNEL_TYPE_ORDER[k];
        }
    }

    /**
     * Uses INVAILD_VALUE for RSTP, RSRP, RS1..RS3, the ppm offset and threshold, every slot's EVM
     * and RB count and the power of positions 0..7. It uses -1 for the three result fields and 0
     * for the remaining scalars. mModeType, mChannel and the per-antenna arrays keep their values.
     */
    public void dataClear() {
        mPhysicalCellID = 0;
        mGroupID = 0;
        mSectorID = 0;
        mCPType = 0;
        mSyncCorrAcc = 0;
        mPowerInfoAvgREPower = 0;
        mPowerInfoRSTP = INVAILD_VALUE;
        mPowerInfoRSRP = INVAILD_VALUE;
        mPowerInfoRS1 = INVAILD_VALUE;
        mPowerInfoRS2 = INVAILD_VALUE;
        mPowerInfoRS3 = INVAILD_VALUE;
        mPowerInfoRSRQ = 0;
        mPowerInofOFDMSymTxPwr = 0;
        mSQSFreqOffset = 0;
        mSQSFreqOffsetPpm = INVAILD_VALUE;
        mSQSFreqOffsetThreshold = INVAILD_VALUE;
        mSQSFreqOffsetResult = -1;

        ChannelData buf;
        for (int k = 0; k < DLSubChannelCount; k++) {
            buf = mChannelDatas[mChannelDatas[k].mChannelType];
            buf.mEVM = INVAILD_VALUE;
        }
        mRSEvmResult = -1;

        // Only positions 0..7 are cleared, so the slots reached from positions 8..11 keep their
        // earlier power.
        for (int k = 0; k <= 7; k++) {
            buf = mChannelDatas[mChannelDatas[k].mChannelType];
            buf.mPower = INVAILD_VALUE;
        }

        for (int k = 0; k < DLSubChannelCount; k++) {
            buf = mChannelDatas[mChannelDatas[k].mChannelType];
            buf.mNumRB = INVAILD_VALUE;
        }

        mTransmissionMode = 0;
        mTxAntennaTimeAlignment = 0;
        mTxAntennaTimeAlignmentErrResult = -1;
        mTxAntennaIdx = 0;
    }

    /**
     * With the 4x4 flag set it reads 16 bytes of ints, 40 of floats, 12 skipped, 48 EVM, 48 or 52
     * power, 48 modes, 48 RB counts, 12 for alignment, a skipped field and the antenna index, then
     * 80 for the antennas. That returns input_index + 352 in debug mode and + 356 otherwise. With
     * the flag clear it reads the base 184-byte layout, and the 4x4-only fields keep their
     * previous values.
     */
    @Override
    public int decode(byte[] pre_input, int input_index) {

        int skip_idx = input_index;
        int int_skip = 4;
        int float_skip = 4;
        // Starts at 3 and drops by one for each of the three result fields whose current value is
        // neither 0 nor 1.
        int check = 3;

        if (FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA == true) {

            mPhysicalCellID = ByteOrderUtil.getInt(pre_input, skip_idx);
            skip_idx += int_skip;

            mGroupID = ByteOrderUtil.getInt(pre_input, skip_idx);
            skip_idx += int_skip;

            mSectorID = ByteOrderUtil.getInt(pre_input, skip_idx);
            skip_idx += int_skip;

            mCPType = ByteOrderUtil.getInt(pre_input, skip_idx);
            skip_idx += int_skip;

            mSyncCorrAcc = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mPowerInfoAvgREPower = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            // Two consecutive floats go to mPowerInfoRSTP and mPowerInfoRSRP. Both
            // reads must stay so that later offsets stay aligned.
            mPowerInfoRSTP = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mPowerInfoRSRP = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mPowerInfoRS1 = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mPowerInfoRS2 = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mPowerInfoRS3 = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mPowerInfoRSRQ = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mPowerInofOFDMSymTxPwr = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            mSQSFreqOffset = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            // The next three 4-byte fields are skipped without being read
            skip_idx += int_skip + int_skip + int_skip;

            if(mSQSFreqOffsetResult != 0 && mSQSFreqOffsetResult != 1){
                check--;
            }

            ChannelData buf;

            // EVM for all 12 positions, each written to the slot named by that position's
            // mChannelType.
            for (int i = 0; i < DLSubChannelCount; i++) {
                buf = mChannelDatas[mChannelDatas[i].mChannelType];
                buf.mEVM = ByteOrderUtil.getFloat(pre_input, skip_idx);
                skip_idx += float_skip;
            }

            if(mRSEvmResult != 0 && mRSEvmResult != 1){
                check--;
            }

            // Debug layout: exactly one power float per position, 12 in all.
            if(FeatureCSA.DEBUG_LTE_DL_PROTOCOL_CHANGE == true){
                for (int j = 0; j < DLSubChannelCount; j++) {
                    buf = mChannelDatas[mChannelDatas[j].mChannelType];
                    buf.mPower = ByteOrderUtil.getFloat(pre_input, skip_idx);
                    skip_idx += float_skip;
                }
            }else{
                // Default layout: 12 floats are consumed, but the slots for positions 8, 9 and 10
                // are then set to -10000.0, so their wire values are dropped while the offset
                // still advances.
                for (int j = 0; j < DLSubChannelCount; j++) {
                    buf = mChannelDatas[mChannelDatas[j].mChannelType];
                    buf.mPower = ByteOrderUtil.getFloat(pre_input, skip_idx);
                    skip_idx += float_skip;

                    if(j == 8)
                        buf.mPower = -10000.0;

                    if(j == 10)
                        buf.mPower = -10000.0;

                    if(j == 9)
                        buf.mPower = -10000.0;
                }
                // A 13th power float follows and replaces the value just stored for position 7's
                // slot, so the 8th float read is overwritten by this one.
                buf = mChannelDatas[mChannelDatas[7].mChannelType];
                buf.mPower = ByteOrderUtil.getFloat(pre_input, skip_idx);
                skip_idx += float_skip;
            }

            // Resource modulation for all channels
            for (int i = 0; i < DLSubChannelCount; i++) {
                buf = mChannelDatas[mChannelDatas[i].mChannelType];
                buf.mModeType = ByteOrderUtil.getInt(pre_input, skip_idx);
                skip_idx += int_skip;
            }
            // Data amount (number of RBs) of all channels
            for (int i = 0; i < DLSubChannelCount; i++) {
                buf = mChannelDatas[mChannelDatas[i].mChannelType];
                buf.mNumRB = ByteOrderUtil.getInt(pre_input, skip_idx);
                skip_idx += int_skip;
            }

            mTxAntennaTimeAlignment = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;

            // The next 4-byte field is skipped without being read
            skip_idx += int_skip;

            if(mTxAntennaTimeAlignmentErrResult != 0 && mTxAntennaTimeAlignmentErrResult != 1){
                check--;
            }

            mTxAntennaIdx = ByteOrderUtil.getInt(pre_input, skip_idx);
            skip_idx += int_skip;

            // Each antenna has five floats in the order EVM, RSRP, RSRQ, SINR, OSTP (20 bytes), so
            // antenna 2 starts 40 bytes in, and four antennas take 80 bytes.
            for (int i = 0; i < txAntennaEvm.length; i++) {
                txAntennaEvm[i] = ByteOrderUtil.getFloat(pre_input, skip_idx);
                skip_idx += float_skip;

                txAntennaRSRP[i] = ByteOrderUtil.getFloat(pre_input, skip_idx);
                skip_idx += float_skip;

                txAntennaRSRQ[i] = ByteOrderUtil.getFloat(pre_input, skip_idx);
                skip_idx += float_skip;

                txAntennaSINR[i] = ByteOrderUtil.getFloat(pre_input, skip_idx);
                skip_idx += float_skip;

                txAntennaOSTP[i] = ByteOrderUtil.getFloat(pre_input, skip_idx);
                skip_idx += float_skip;
            }

            return skip_idx;
        } else {
            return super.decode(pre_input, input_index);
        }
    }

    /**
     * Maps the even values 2, 4, 6, 8 and 10 to channel types 7 through 11; 1 and any other value
     * give -1.
     */
    private int getChannelTypeByPDSCHOrder(int value) {
        switch (value) {
            case 1 :
                return -1;
            case 2 :
                return 7;
            case 4 :
                return 8;
            case 6 :
                return 9;
            case 8 :
                return 10;
            case 10 :
                return 11;
            default :
                return -1;
        }
    }

    /**
     * Returns the input unchanged for 2, 4, 6, 8 or 10, and -1 for anything else, including 1.
     */
    private int getModeTypeByPDSCHOrder(int value) {
        switch (value) {
            case 1 :
                return -1;
            case 2 :
                return 2;
            case 4 :
                return 4;
            case 6 :
                return 6;
            case 8 :
                return 8;
            case 10 :
                return 10;
            default :
                return -1;
        }
    }
}
