/*
 * Holds one decoded LTE downlink measurement record made of scalar cell, sync and power fields
 * plus a 12-entry per-channel table. decode fills the record from a byte buffer and returns the
 * next read offset, and CopyFromNewVersionObj copies the same subset of values from another
 * record. Each table access goes through the slot named by an entry's mChannelType, so the
 * ILteDLSubInformation order table decides where each value lands. Gson serializes only the
 * @Expose fields when exposure filtering is on, which leaves the table out.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.lib.contents.lte.ILteDLSubInformation;
import com.alvivo.lib.util.ByteOrderUtil;

public class LteDLSubInformation {

    /**
     * Sentinel for "no value", written by the 4x4 subclass's dataClear.
     */
    protected static final int INVAILD_VALUE = -999999;
    /**
     * Count of table positions walked by the copy and decode loops; the constructor resets it to
     * 12, and it must not exceed mChannelDatas.length.
     */
    protected int DLSubChannelCount = 9;

    @Expose public int mPhysicalCellID;
    @Expose public int mGroupID;
    @Expose public int mSectorID;
    @Expose public int mCPType;
    @Expose public double mSyncCorrAcc;
    @Expose public float mPowerInfoAvgREPower;
    @Expose public float mPowerInfoRSTP;
    @Expose public float mPowerInfoRS1;
    @Expose public float mPowerInfoRSRQ;
    @Expose public float mPowerInofOFDMSymTxPwr;
    @Expose public float mSQSFreqOffset;
    public ChannelData[] mChannelDatas;
    @Expose public int mTransmissionMode;
    @Expose public float mTxAntennaTimeAlignment;
    @Expose public int mTxAntennaIdx;

    /**
     * Entry i takes its name and mChannelType from position i of the two ILteDLSubInformation
     * tables, so those tables need at least 12 entries and each type must lie in 0..11, because it
     * is later used as an array index.
     */
    public LteDLSubInformation() {

        DLSubChannelCount = 12;
        mChannelDatas = new ChannelData[12];
        for (int i = 0; i < mChannelDatas.length; i++) {
            mChannelDatas[i] = new ChannelData();
            mChannelDatas[i].mChannel = ILteDLSubInformation.CHANNEL_NAMES[i];
            mChannelDatas[i].mChannelType = ILteDLSubInformation.CHANNEL_TYPE_ORDER[i];
        }

    }

    public static class ChannelData {
        public int mChannelType;
        public String mChannel;
        public double mEVM;
        public double mPower;
        public int mModeType;
        public int mNumRB;

        public ChannelData(){}

        public ChannelData(int channelType, String channel, double evm, double power, int modeType, int numRB) {
            mChannelType = channelType;
            mChannel = channel;
            mEVM = evm;
            mPower = power;
            mModeType = modeType;
            mNumRB = numRB;
        }

        /**
         * The new row shares the mChannel string reference; the numeric fields are copied.
         */
        public ChannelData createClone() {
            return new ChannelData(mChannelType, mChannel, mEVM, mPower, mModeType, mNumRB);
        }

        public void copyData(ChannelData buf) {
            mChannelType = buf.mChannelType;
            mChannel = buf.mChannel;
            mEVM = buf.mEVM;
            mPower = buf.mPower;
            mModeType = buf.mModeType;
            mNumRB = buf.mNumRB;
        }

    }

    /**
     * Copies the scalars, plus EVM and RB count for every position but power only for positions
     * 0..7; mModeType is not copied. buf's table must be at least as large, since slot indices
     * come from this object's entries.
     */
    public void CopyFromNewVersionObj(LteDLSubInformation buf) {
        mPhysicalCellID = buf.mPhysicalCellID;
        mGroupID = buf.mGroupID;
        mSectorID = buf.mSectorID;
        mCPType = buf.mCPType;
        mSyncCorrAcc = buf.mSyncCorrAcc;
        mPowerInfoAvgREPower = buf.mPowerInfoAvgREPower;
        mPowerInfoRSTP = buf.mPowerInfoRSTP;
        mPowerInfoRS1 = buf.mPowerInfoRS1;
        mPowerInfoRSRQ = buf.mPowerInfoRSRQ;
        mPowerInofOFDMSymTxPwr = buf.mPowerInofOFDMSymTxPwr;
        mSQSFreqOffset = buf.mSQSFreqOffset;

        // The slot index comes from this row's mChannelType and is used on both arrays: if
        // position 0 has type 3, buf's slot 3 EVM goes to slot 3 here.
        for (int i = 0; i < DLSubChannelCount; i++) {
            mChannelDatas[mChannelDatas[i].mChannelType].mEVM = buf.mChannelDatas[mChannelDatas[i].mChannelType].mEVM;
        }

        for (int j = 0; j <= 7; j++) {
            mChannelDatas[mChannelDatas[j].mChannelType].mPower = buf.mChannelDatas[mChannelDatas[j].mChannelType].mPower;
        }

        for (int i = 0; i < DLSubChannelCount; i++) {
            mChannelDatas[mChannelDatas[i].mChannelType].mNumRB = buf.mChannelDatas[mChannelDatas[i].mChannelType].mNumRB;
        }

        mTransmissionMode = buf.mTransmissionMode;
        mTxAntennaTimeAlignment = buf.mTxAntennaTimeAlignment;
        mTxAntennaIdx = buf.mTxAntennaIdx;
    }

    /**
     * Reads 4-byte fields in order from input_index and returns the offset past the last one: 44
     * bytes of scalars, 48 of EVM, 32 of power, 48 of RB counts and 12 trailing, so input_index +
     * 184 with 12 channels. pre_input must hold that many bytes.
     */
    public int decode(byte[] pre_input, int input_index) {

        int skip_idx = input_index;
        int int_skip = 4;
        int float_skip = 4;

        mPhysicalCellID = ByteOrderUtil.getInt(pre_input, skip_idx);
        skip_idx += int_skip;

        mGroupID = ByteOrderUtil.getInt(pre_input, skip_idx);
        skip_idx += int_skip;

        mSectorID = ByteOrderUtil.getInt(pre_input, skip_idx);
        skip_idx += int_skip;

        mCPType = ByteOrderUtil.getInt(pre_input, skip_idx);
        skip_idx += int_skip;

        // The wire value is a float that is widened into the double field.
        mSyncCorrAcc = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        mPowerInfoAvgREPower = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        mPowerInfoRSTP = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        mPowerInfoRS1 = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        mPowerInfoRSRQ = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        mPowerInofOFDMSymTxPwr = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        mSQSFreqOffset = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        for (int i = 0; i < DLSubChannelCount; i++) {
            mChannelDatas[mChannelDatas[i].mChannelType].mEVM = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;
        }

        // Only eight power values are on the wire, one each for positions 0..7.
        for (int j = 0; j <= 7; j++) {
            mChannelDatas[mChannelDatas[j].mChannelType].mPower = ByteOrderUtil.getFloat(pre_input, skip_idx);
            skip_idx += float_skip;
        }

        for (int i = 0; i < DLSubChannelCount; i++) {
            mChannelDatas[mChannelDatas[i].mChannelType].mNumRB = ByteOrderUtil.getInt(pre_input, skip_idx);
            skip_idx += int_skip;
        }

        mTransmissionMode = ByteOrderUtil.getInt(pre_input, skip_idx);
        skip_idx += int_skip;


        mTxAntennaTimeAlignment = ByteOrderUtil.getFloat(pre_input, skip_idx);
        skip_idx += float_skip;

        mTxAntennaIdx = ByteOrderUtil.getInt(pre_input, skip_idx);
        skip_idx += int_skip;

        return skip_idx;
    }
}
