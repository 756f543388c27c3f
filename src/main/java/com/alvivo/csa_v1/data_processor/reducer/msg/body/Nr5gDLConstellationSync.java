/*
 * Parses and rebuilds one fixed-layout binary record of sync measurements for a downlink signal.
 * The record holds eight header scalars, four 16-byte per-channel metric blocks, then four I/Q
 * sample sections of fixed lengths. Both decode overloads and decodeToString read this layout into
 * the public fields, advancing a running offset and returning where the record ends, so a caller
 * can go on to parse what follows. encode writes the fields back in the same order, while
 * encodeForServer writes only the first 96 bytes. Channel blocks travel in slot order 0, 1, 3, 2,
 * and all four methods keep that order, so changing it in one place breaks the others.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;
import java.util.List;

import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.CombineByteArrays;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ToByteArray;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType;

public class Nr5gDLConstellationSync {

    private int index = 0;

    /**
     * Header block: eight four-byte values read in the order declared here, at offsets 0 through
     * 28 from the start offset, so the block spans 32 bytes.
     */
    @Expose public float mSyncCorrAcc;
    @Expose public int mPhysicalCellID;
    @Expose public int mGroupID;
    @Expose public int mSectorID;
    @Expose public float mPowerInfoRSSI;
    @Expose public float mPowerInfoRSRP;
    @Expose public float mPowerInfoRSRQ;
    @Expose public float mPowerInfoSINR;

    @Expose public float[] mPSSIData;
    @Expose public float[] mPSSQData;
    /**
     * Sample count for the PSS arrays. Decoding sets it to 127, and encode uses it as its loop
     * bound, so it must never exceed the arrays' length. It is 0 until a decode runs.
     */
    @Expose public int mPSSSize;
    @Expose public float[] mSSSIData;
    @Expose public float[] mSSSQData;
    @Expose public int mSSSSize;
    @Expose public float[] mPBCHDMRSIData;
    @Expose public float[] mPBCHDMRSQData;
    @Expose public int mPBCHDMRSSize;
    @Expose public float[] mPBCHIData;
    @Expose public float[] mPBCHQData;
    @Expose public int mPBCHSize;

    /**
     * The constructor fixes this array at 13 slots, but the decode and encode methods here read
     * and write only slots 0 to 3; the other slots keep whatever the constructor gave them.
     */
    @Expose public ChannelData[] mChannelDatas;

    /**
     * Each decoded block fills mEVM, mPower, mNumRB and mModeType from 16 bytes: two floats
     * followed by two ints, in that order.
     */
    public static class ChannelData {
        public String mChannel;
        public int mChannelType;
        public float mEVM;
        public float mPower;
        public int mNumRB;
        public int mModeType;
    }

    /**
     * Pre-creates every ChannelData so decoding can assign into mChannelDatas[i] fields directly.
     * The I/Q arrays stay null until a decode allocates them.
     */
    public Nr5gDLConstellationSync(final int index) {
        this.index = index;

        mChannelDatas = new ChannelData[13];
        for (int i = 0; i < mChannelDatas.length; ++i) {
            mChannelDatas[i] = new ChannelData();
        }
    }


    /**
     * Reads the record from offset using ByteOrderUtil's overloads that take no explicit byte
     * order, and returns the offset just past the last I/Q section. For example, starting at
     * offset 10, the header ends at 42, the four channel blocks end at 106, and the I/Q sections
     * begin there. No length check is made here, so rawdata must hold the whole record from offset
     * onward.
     */
    public int decode(byte[] rawdata, int offset) {
        // Running cursor: each four-byte read is followed by adding 4. A field inserted or removed
        // must keep that pairing, or every later field shifts.
        int tmpOffset = offset;

        mSyncCorrAcc = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;

        mPhysicalCellID = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        mGroupID = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        mSectorID = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        mPowerInfoRSSI = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;

        mPowerInfoRSRP = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;

        mPowerInfoRSRQ = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;

        mPowerInfoSINR = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;

        // Slot 0, labelled PSS in the other decoders, is the first block, at offset + 32; slot 1
        // follows at offset + 48.
        mChannelDatas[0].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[0].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[0].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[0].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        mChannelDatas[1].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[1].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[1].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[1].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        // The third block on the wire, at offset + 64, goes into slot 3, not slot 2. Slot 2 is
        // filled by the fourth block, at offset + 80.
        mChannelDatas[3].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[3].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[3].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[3].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        mChannelDatas[2].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[2].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[2].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        mChannelDatas[2].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        // Section lengths are fixed here rather than read from the data: 127, 127, 144 and 432
        // samples, 830 in all. Each getParallelDataValues call fills both arrays of a section and
        // returns the advanced offset, which becomes the start of the next section.
        mPSSSize = 127;
        mPSSIData = new float[mPSSSize];
        mPSSQData = new float[mPSSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPSSSize, mPSSIData, mPSSQData, rawdata, tmpOffset);

        mSSSSize = 127;
        mSSSIData = new float[mSSSSize];
        mSSSQData = new float[mSSSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mSSSSize, mSSSIData, mSSSQData, rawdata, tmpOffset);

        mPBCHDMRSSize = 144;
        mPBCHDMRSIData = new float[mPBCHDMRSSize];
        mPBCHDMRSQData = new float[mPBCHDMRSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPBCHDMRSSize, mPBCHDMRSIData, mPBCHDMRSQData, rawdata, tmpOffset);

        mPBCHSize = 432;
        mPBCHIData = new float[mPBCHSize];
        mPBCHQData = new float[mPBCHSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPBCHSize, mPBCHIData, mPBCHQData, rawdata, tmpOffset);

        // Callers chain on this value to reach the next record. It equals offset + 96 plus
        // whatever the four getParallelDataValues calls consumed.
        return tmpOffset;
    }


    /**
     * Same layout and slot order as the two-argument decode, but every value is read in the given
     * byteOrder, which must match the order the bytes were written in. A header and channel blocks
     * written by encode in the same order come back here as the same values.
     */
    public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {
        int tmpOffset = offset;

        mSyncCorrAcc = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        mPhysicalCellID = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        mGroupID = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        mSectorID = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        mPowerInfoRSSI = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        mPowerInfoRSRP = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        mPowerInfoRSRQ = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        mPowerInfoSINR = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;


        // PSS
        mChannelDatas[0].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[0].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[0].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[0].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        // SSS
        mChannelDatas[1].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[1].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[1].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[1].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        // PBCH_DMRS
        mChannelDatas[3].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[3].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[3].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[3].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;

        // PBCH
        mChannelDatas[2].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[2].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[2].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        mChannelDatas[2].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;


        // PSS
        mPSSSize = 127;
        // Fresh arrays are allocated before each section is read, so a repeated decode replaces
        // the arrays rather than writing into ones returned from an earlier decode.
        mPSSIData = new float[mPSSSize];
        mPSSQData = new float[mPSSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPSSSize, mPSSIData, mPSSQData, rawdata, tmpOffset, byteOrder);

        // SSS
        mSSSSize = 127;
        mSSSIData = new float[mSSSSize];
        mSSSQData = new float[mSSSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mSSSSize, mSSSIData, mSSSQData, rawdata, tmpOffset, byteOrder);

        // PBCH DMRS
        mPBCHDMRSSize = 144;
        mPBCHDMRSIData = new float[mPBCHDMRSSize];
        mPBCHDMRSQData = new float[mPBCHDMRSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPBCHDMRSSize, mPBCHDMRSIData, mPBCHDMRSQData, rawdata, tmpOffset, byteOrder);

        // PBCH
        mPBCHSize = 432;
        mPBCHIData = new float[mPBCHSize];
        mPBCHQData = new float[mPBCHSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPBCHSize, mPBCHIData, mPBCHQData, rawdata, tmpOffset, byteOrder);

        // Same end offset as the two-argument decode gives for the same data, since the two
        // methods differ only in byte order.
        return tmpOffset;
    }


    public byte[] encode(ByteOrder byteOrder) {
        byte[] PSSIQData = new byte[0];
        // The loop bound is mPSSSize rather than the array length, so the size field and both
        // arrays must be set together, as every decode does. Each pass appends one 8-byte I/Q pair
        // to the growing buffer.
        for (int i = 0; i < mPSSSize; ++i) {
            PSSIQData = CombineByteArrays.call(PSSIQData,
                    ToByteArray.call(ValueType.FLOAT, mPSSIData[i], byteOrder),
                    ToByteArray.call(ValueType.FLOAT, mPSSQData[i], byteOrder));
        }

        // The same per-sample pattern as the PSS loop, bounded by mSSSSize.
        byte[] SSSIQData = new byte[0];
        for (int i = 0; i < mSSSSize; ++i) {
            SSSIQData = CombineByteArrays.call(SSSIQData,
                    ToByteArray.call(ValueType.FLOAT, mSSSIData[i], byteOrder),
                    ToByteArray.call(ValueType.FLOAT, mSSSQData[i], byteOrder));
        }

        // The same per-sample pattern, bounded by mPBCHDMRSSize.
        byte[] PBCHDMRSIQData = new byte[0];
        for (int i = 0; i < mPBCHDMRSSize; ++i) {
            PBCHDMRSIQData = CombineByteArrays.call(PBCHDMRSIQData,
                    ToByteArray.call(ValueType.FLOAT, mPBCHDMRSIData[i], byteOrder),
                    ToByteArray.call(ValueType.FLOAT, mPBCHDMRSQData[i], byteOrder));
        }

        // The same per-sample pattern, bounded by mPBCHSize.
        byte[] PBCHIQData = new byte[0];
        for (int i = 0; i < mPBCHSize; ++i) {
            PBCHIQData = CombineByteArrays.call(PBCHIQData,
                    ToByteArray.call(ValueType.FLOAT, mPBCHIData[i], byteOrder),
                    ToByteArray.call(ValueType.FLOAT, mPBCHQData[i], byteOrder));
        }

        // The fixed part mirrors the decode order, including slot order 0, 1, 3, 2. Swapping the
        // slot 3 and slot 2 groups here without changing the decoders would swap the PBCH_DMRS and
        // PBCH values when the bytes are read back.
        byte[] ret = CombineByteArrays.call(
                ToByteArray.call(ValueType.FLOAT, mSyncCorrAcc, byteOrder), //4
                ToByteArray.call(ValueType.INT, mPhysicalCellID, byteOrder), //4
                ToByteArray.call(ValueType.INT, mGroupID, byteOrder), //4
                ToByteArray.call(ValueType.INT, mSectorID, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoRSSI, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoRSRP, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoRSRQ, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoSINR, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[0].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[0].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[0].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[0].mModeType, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[1].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[1].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[1].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[1].mModeType, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[3].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[3].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[3].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[3].mModeType, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[2].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[2].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[2].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[2].mModeType, byteOrder), //4

                PSSIQData, //8 * mPSSSize
                SSSIQData, //8 * mSSSSize
                PBCHDMRSIQData, //8 * mPBCHDMRSSize
                PBCHIQData //8 * mPBCHSize
        );

        // The I/Q sections follow the 96-byte fixed part directly, in the order PSS, SSS, PBCH
        // DMRS, PBCH, with no length prefix. A reader therefore relies on the fixed sizes.
        return ret;
    }

    /**
     * Writes only the 96-byte fixed part and leaves out all I/Q samples. Its bytes equal the first
     * 96 bytes of encode's output for the same fields and byteOrder, because the argument lists
     * match up to that point.
     */
    public byte[] encodeForServer(ByteOrder byteOrder) {
        return CombineByteArrays.call(
                ToByteArray.call(ValueType.FLOAT, mSyncCorrAcc, byteOrder), //4
                ToByteArray.call(ValueType.INT, mPhysicalCellID, byteOrder), //4
                ToByteArray.call(ValueType.INT, mGroupID, byteOrder), //4
                ToByteArray.call(ValueType.INT, mSectorID, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoRSSI, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoRSRP, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoRSRQ, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mPowerInfoSINR, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[0].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[0].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[0].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[0].mModeType, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[1].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[1].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[1].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[1].mModeType, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[3].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[3].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[3].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[3].mModeType, byteOrder), //4

                ToByteArray.call(ValueType.FLOAT, mChannelDatas[2].mEVM, byteOrder), //4
                ToByteArray.call(ValueType.FLOAT, mChannelDatas[2].mPower, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[2].mNumRB, byteOrder), //4
                ToByteArray.call(ValueType.INT, mChannelDatas[2].mModeType, byteOrder) //4
        );
    }

    /**
     * Decodes exactly as the three-argument decode does, filling the same fields, and also builds
     * a text dump with one "name value" line per scalar. It returns a two-element list: the text
     * at position 0 and the end offset, boxed as an Integer, at position 1. Because the list is
     * raw, callers must cast each element.
     */
    public List decodeToString(byte[] rawdata, int offset, ByteOrder byteOrder) {
        // Lines are appended in read order, so the text lists fields in wire order rather than
        // slot order.
        String decodingResult = "";

        int tmpOffset = offset;

        // Each value is stored in its field before it is appended, so the text shows the decoded
        // field, not a separate copy.
        mSyncCorrAcc = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mSyncCorrAcc " + mSyncCorrAcc + "\n";

        mPhysicalCellID = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mPhysicalCellID " + mPhysicalCellID + "\n";

        mGroupID = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mGroupID " + mGroupID + "\n";

        mSectorID = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mSectorID " + mSectorID + "\n";

        mPowerInfoRSSI = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mPowerInfoRSSI " + mPowerInfoRSSI + "\n";

        mPowerInfoRSRP = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mPowerInfoRSRP " + mPowerInfoRSRP + "\n";

        mPowerInfoRSRQ = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mPowerInfoRSRQ " + mPowerInfoRSRQ + "\n";

        mPowerInfoSINR = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "mPowerInfoSINR " + mPowerInfoSINR + "\n";

        mChannelDatas[0].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        // Slots carry these labels in the text: slot 0 is PSS, slot 1 SSS, slot 3 PBCH_DMRS and
        // slot 2 PBCH, following the order in which they are read.
        decodingResult += "PSS mEVM " + mChannelDatas[0].mEVM + "\n";
        mChannelDatas[0].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PSS mPower " + mChannelDatas[0].mPower + "\n";
        mChannelDatas[0].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PSS mNumRB " + mChannelDatas[0].mNumRB + "\n";
        mChannelDatas[0].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PSS mModeType " + mChannelDatas[0].mModeType + "\n";

        mChannelDatas[1].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "SSS mEVM " + mChannelDatas[1].mEVM + "\n";
        mChannelDatas[1].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "SSS mPower " + mChannelDatas[1].mPower + "\n";
        mChannelDatas[1].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "SSS mNumRB " + mChannelDatas[1].mNumRB + "\n";
        mChannelDatas[1].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "SSS mModeType " + mChannelDatas[1].mModeType + "\n";

        mChannelDatas[3].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        // The PBCH_DMRS lines come before the PBCH lines even though PBCH_DMRS has the higher slot
        // index, because the text follows wire order.
        decodingResult += "PBCH_DMRS mEVM " + mChannelDatas[3].mEVM + "\n";
        mChannelDatas[3].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PBCH_DMRS mPower " + mChannelDatas[3].mPower + "\n";
        mChannelDatas[3].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PBCH_DMRS mNumRB " + mChannelDatas[3].mNumRB + "\n";
        mChannelDatas[3].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PBCH_DMRS mModeType " + mChannelDatas[3].mModeType + "\n";

        mChannelDatas[2].mEVM = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PBCH mEVM " + mChannelDatas[2].mEVM + "\n";
        mChannelDatas[2].mPower = ByteOrderUtil.getFloat(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PBCH mPower " + mChannelDatas[2].mPower + "\n";
        mChannelDatas[2].mNumRB = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PBCH mNumRB " + mChannelDatas[2].mNumRB + "\n";
        mChannelDatas[2].mModeType = ByteOrderUtil.getInt(rawdata, tmpOffset, byteOrder);
        tmpOffset += 4;
        decodingResult += "PBCH mModeType " + mChannelDatas[2].mModeType + "\n";

        mPSSSize = 127;
        mPSSIData = new float[mPSSSize];
        mPSSQData = new float[mPSSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPSSSize, mPSSIData, mPSSQData, rawdata, tmpOffset, byteOrder);
        // The I/Q samples are still decoded into the fields and the offset still advances, but
        // only a fixed placeholder line is added to the text instead of the sample values.
        decodingResult += String.format("mPSSIQData NOT PARSING..\n");

        mSSSSize = 127;
        mSSSIData = new float[mSSSSize];
        mSSSQData = new float[mSSSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mSSSSize, mSSSIData, mSSSQData, rawdata, tmpOffset, byteOrder);
        decodingResult += String.format("mSSSIQData NOT PARSING..\n");

        mPBCHDMRSSize = 144;
        mPBCHDMRSIData = new float[mPBCHDMRSSize];
        mPBCHDMRSQData = new float[mPBCHDMRSSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPBCHDMRSSize, mPBCHDMRSIData, mPBCHDMRSQData, rawdata, tmpOffset, byteOrder);
        decodingResult += String.format("mPBCHDMRSIQData NOT PARSING..\n");

        mPBCHSize = 432;
        mPBCHIData = new float[mPBCHSize];
        mPBCHQData = new float[mPBCHSize];
        tmpOffset = AbsBaseResponse.getParallelDataValues(mPBCHSize, mPBCHIData, mPBCHQData, rawdata, tmpOffset, byteOrder);
        decodingResult += String.format("mPBCHIQData NOT PARSING..\n");

        // The offset returned here matches what decode returns for the same data and byteOrder, so
        // a caller can switch between the two without changing how it steps through a buffer.
        return Lists.newArrayList(decodingResult, tmpOffset);
    }
}
