/*
 * Converts one fixed-size block of NR 5G downlink constellation common measurements between a byte
 * array and public fields. decode reads the fields and returns the offset just past the block.
 * decodeToString does the same while building a text dump, and encode writes the fields back out.
 * All three walk the same 120-byte layout in the same order: bandwidth (8), subcarrier spacing
 * (4), SSB point A (8), carrier frequency (8), four floats, one int result, two eight-int SSB
 * arrays, max SSB index (4) and sync flag (4). The SSB arrays are only created by a decode call,
 * so one must run before encode.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;
import java.util.List;

/**
 * Holds the decoded values as exposed public fields; each decode overwrites them in place, and
 * Nr5gDLConstellationResponse also writes mMaxSSBIndex directly.
 */
public class Nr5gDLConstellationCommon {

    @Expose public long mChannelBW;
    @Expose public int mSCS;
    @Expose public long mSSBReference;
    @Expose public long mCarrierFrequency;
    @Expose public float mTimingOffset;
    @Expose public float mFrequencyOffsetHZ;
    @Expose public float mFrequencyOffsetPPM;
    @Expose public float mFrequencyOffsetThreshold;
    @Expose public int mFrequencyOffsetResult;

    /**
     * Both arrays stay null until a decode method allocates them with exactly eight entries;
     * encode reads eight entries from each, so calling it first throws a NullPointerException.
     */
    @Expose public int[] mSSBIndex;
    @Expose public int[] mSSBSubframeIndex;
    /**
     * No decoder here reads this value from the bytes; Nr5gDLConstellationResponse.decode sets it
     * to the index of the strongest sync block, and encode writes it into the slot the decoders
     * skip.
     */
    @Expose public int mMaxSSBIndex;
    @Expose public int mSyncFlag;

    /**
     * Reads the block in ByteOrderUtil's default byte order and returns offset + 120. Unlike the
     * overload taking a ByteOrder, it steps over the ppm, threshold and result fields, so those
     * members keep the values they had before the call.
     */
    public int decode(byte[] rawdata, int offset) {

        // nr5g_const_common_meas_type
        int dataOffset = offset;

        // bandwidth ; long
        mChannelBW = ByteOrderUtil.getLong(rawdata, dataOffset);
        dataOffset += Long.BYTES;

        // sub_carrier_spacing ; int
        mSCS = ByteOrderUtil.getInt(rawdata, dataOffset);
        dataOffset += Integer.BYTES;

        // ssb_point_a ; long
        mSSBReference = ByteOrderUtil.getLong(rawdata, dataOffset);
        dataOffset += Long.BYTES;

        // carrier_frequency ; long
        mCarrierFrequency = ByteOrderUtil.getLong(rawdata, dataOffset);
        dataOffset += Long.BYTES;

        // time_offset_sec ; float
        mTimingOffset = ByteOrderUtil.getFloat(rawdata, dataOffset);
        dataOffset += Float.BYTES;

        // freq_offset_hz ; float
        mFrequencyOffsetHZ = ByteOrderUtil.getFloat(rawdata, dataOffset);
        // The three increments that follow move past ppm, threshold and result (4 + 4 + 4 = 12
        // bytes) without reading them; the offset must still advance so the SSB arrays are read
        // from the right place.
        dataOffset += Float.BYTES;

        // freq_offset_ppm ; float (skipped)
        dataOffset += Float.BYTES;

        // mFrequencyOffsetThreshold ; float (skipped)
        dataOffset += Float.BYTES;

        // mFrequencyOffsetResult ; int (skipped)
        dataOffset += Integer.BYTES;

        // ssb_idx_from_bch ; int[8]
        mSSBIndex = new int[8];
        // Each array is a fixed run of eight 4-byte ints, so each loop advances the offset by
        // exactly 32 bytes whatever the content.
        for (int index = 0; index < 8; index++) {

            mSSBIndex[index] = ByteOrderUtil.getInt(rawdata, dataOffset);
            dataOffset += Integer.BYTES;
        }

        // ssb_subframe_idx ; int[8]
        mSSBSubframeIndex = new int[8];
        for (int index = 0; index < 8; index++) {

            mSSBSubframeIndex[index] = ByteOrderUtil.getInt(rawdata, dataOffset);
            dataOffset += Integer.BYTES;
        }

        // max_ssb_index ; int
        dataOffset += Integer.BYTES;

        // ssb_sync_flag ; int
        mSyncFlag = ByteOrderUtil.getInt(rawdata, dataOffset);
        // With the max SSB index slot stepped over just before the sync flag, the running offset
        // now stands at offset + 120.
        dataOffset += Integer.BYTES;

        return dataOffset;
    }

    /**
     * Same layout and offset arithmetic as the two-argument decode, but every read uses the given
     * byte order and the ppm, threshold and result fields are actually read; only the max SSB
     * index slot is skipped.
     */
    public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {

        // nr5g_const_common_meas_type
        int dataOffset = offset;

        // bandwidth ; long
        mChannelBW = ByteOrderUtil.getLong(rawdata, dataOffset, byteOrder);
        dataOffset += Long.BYTES;

        // sub_carrier_spacing ; int
        mSCS = ByteOrderUtil.getInt(rawdata, dataOffset, byteOrder);
        dataOffset += Integer.BYTES;

        // ssb_point_a ; long
        mSSBReference = ByteOrderUtil.getLong(rawdata, dataOffset, byteOrder);
        dataOffset += Long.BYTES;

        // carrier_frequency ; long
        mCarrierFrequency = ByteOrderUtil.getLong(rawdata, dataOffset, byteOrder);
        dataOffset += Long.BYTES;

        // time_offset_sec ; float
        mTimingOffset = ByteOrderUtil.getFloat(rawdata, dataOffset, byteOrder);
        dataOffset += Float.BYTES;

        // freq_offset_hz ; float
        mFrequencyOffsetHZ = ByteOrderUtil.getFloat(rawdata, dataOffset, byteOrder);
        dataOffset += Float.BYTES;

        // freq_offset_ppm ; float
        mFrequencyOffsetPPM = ByteOrderUtil.getFloat(rawdata, dataOffset, byteOrder);
        dataOffset += Float.BYTES;

        // mFrequencyOffsetThreshold ; float
        mFrequencyOffsetThreshold = ByteOrderUtil.getFloat(rawdata, dataOffset, byteOrder);
        dataOffset += Float.BYTES;

        // mFrequencyOffsetResult ; int
        mFrequencyOffsetResult = ByteOrderUtil.getInt(rawdata, dataOffset, byteOrder);
        dataOffset += Integer.BYTES;

        // ssb_idx_from_bch ; int[8]
        mSSBIndex = new int[8];
        for (int index = 0; index < 8; index++) {

            mSSBIndex[index] = ByteOrderUtil.getInt(rawdata, dataOffset, byteOrder);
            dataOffset += Integer.BYTES;
        }

        // ssb_subframe_idx ; int[8]
        mSSBSubframeIndex = new int[8];
        for (int index = 0; index < 8; index++) {

            mSSBSubframeIndex[index] = ByteOrderUtil.getInt(rawdata, dataOffset, byteOrder);
            dataOffset += Integer.BYTES;
        }

        // max_ssb_index ; int
        dataOffset += Integer.BYTES;

        // ssb_sync_flag ; int
        mSyncFlag = ByteOrderUtil.getInt(rawdata, dataOffset, byteOrder);
        dataOffset += Integer.BYTES;

        // For example, called with offset 40 this returns 160, where the next block begins.
        return dataOffset;
    }

    /**
     * Serializes the fields in the exact order and widths the decoders read, giving a 120-byte
     * array in the chosen byte order; decoding it back restores every field except mMaxSSBIndex,
     * whose slot the decoders skip.
     */
    public byte[] encode(ByteOrder byteOrder) {

        byte[] arrSSBIndex = new byte[0];
        // Builds each SSB array's 32 bytes by converting one int at a time and appending it, so
        // exactly eight entries are read from each array.
        for (int index = 0; index < 8; index++) {

            byte[] byteArrays = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSSBIndex[index], byteOrder);
            arrSSBIndex = CommonReducer_F.CombineByteArrays.call(arrSSBIndex, byteArrays);
        }

        byte[] arrSSBSubframeIndex = new byte[0];
        for (int index = 0; index < 8; index++) {

            byte[] byteArrays = CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSSBSubframeIndex[index], byteOrder);
            arrSSBSubframeIndex = CommonReducer_F.CombineByteArrays.call(arrSSBSubframeIndex, byteArrays);
        }

        // This concatenation order is the wire layout and must stay in step with the field order
        // in decode and decodeToString; moving one entry shifts every later field.
        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mChannelBW, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSCS, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mSSBReference, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mCarrierFrequency, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mTimingOffset, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mFrequencyOffsetHZ, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mFrequencyOffsetPPM, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mFrequencyOffsetThreshold, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mFrequencyOffsetResult, byteOrder),
                arrSSBIndex,
                arrSSBSubframeIndex,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mMaxSSBIndex, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSyncFlag, byteOrder)
        );

        return byteArrays;
    }

    /**
     * Decodes exactly like the three-argument decode and returns a two-element list: the text dump
     * at index 0 and the Integer offset after the block at index 1, which callers cast back.
     */
    public List decodeToString(byte[] rawdata, int offset, ByteOrder order) {

        // Gathers one line per value, the field name, a space, the value and a line break, such as
        // mSCS followed by 30.
        String strType = "";

        // nr5g_const_common_meas_type
        int dataOffset = offset;

        // bandwidth ; long
        mChannelBW = ByteOrderUtil.getLong(rawdata, dataOffset, order);
        dataOffset += Long.BYTES;
        strType += "mChannelBW " + mChannelBW + "\n";


        // sub_carrier_spacing ; int
        mSCS = ByteOrderUtil.getInt(rawdata, dataOffset, order);
        dataOffset += Integer.BYTES;
        strType += "mSCS " + mSCS + "\n";


        // ssb_point_a ; long
        mSSBReference = ByteOrderUtil.getLong(rawdata, dataOffset, order);
        dataOffset += Long.BYTES;
        strType += "mSSBReference " + mSSBReference + "\n";


        // carrier_frequency ; long
        mCarrierFrequency = ByteOrderUtil.getLong(rawdata, dataOffset, order);
        dataOffset += Long.BYTES;
        strType += "mCarrierFrequency " + mCarrierFrequency + "\n";


        // time_offset_sec ; float
        mTimingOffset = ByteOrderUtil.getFloat(rawdata, dataOffset, order);
        dataOffset += Float.BYTES;
        strType += "mTimingOffset " + mTimingOffset + "\n";


        // freq_offset_hz ; float
        mFrequencyOffsetHZ = ByteOrderUtil.getFloat(rawdata, dataOffset, order);
        dataOffset += Float.BYTES;
        strType += "mFrequencyOffsetHZ " + mFrequencyOffsetHZ + "\n";


        // freq_offset_ppm ; float
        mFrequencyOffsetPPM = ByteOrderUtil.getFloat(rawdata, dataOffset, order);
        dataOffset += Float.BYTES;
        strType += "mFrequencyOffsetPPM " + mFrequencyOffsetPPM + "\n";


        // mFrequencyOffsetThreshold ; float
        mFrequencyOffsetThreshold = ByteOrderUtil.getFloat(rawdata, dataOffset, order);
        dataOffset += Float.BYTES;
        strType += "mFrequencyOffsetThreshold " + mFrequencyOffsetThreshold + "\n";


        // mFrequencyOffsetResult ; int
        mFrequencyOffsetResult = ByteOrderUtil.getInt(rawdata, dataOffset, order);
        dataOffset += Integer.BYTES;
        strType += "mFrequencyOffsetResult " + mFrequencyOffsetResult + "\n";


        // ssb_idx_from_bch ; int[8]
        mSSBIndex = new int[8];
        for (int index = 0; index < 8; index++) {

            mSSBIndex[index] = ByteOrderUtil.getInt(rawdata, dataOffset, order);
            dataOffset += Integer.BYTES;
            // Array entries are labelled with their position, such as mSSBIndex[3] followed by the
            // value.
            strType += "mSSBIndex[" + index + "] " + mSSBIndex[index] + "\n";
        }

        // ssb_subframe_idx ; int[8]
        mSSBSubframeIndex = new int[8];
        for (int index = 0; index < 8; index++) {

            mSSBSubframeIndex[index] = ByteOrderUtil.getInt(rawdata, dataOffset, order);
            dataOffset += Integer.BYTES;
            strType += "mSSBSubframeIndex[" + index + "] " + mSSBSubframeIndex[index] + "\n";

        }


        // max_ssb_index ; int (skipped, current value is printed)
        dataOffset += Integer.BYTES;
        // The bytes at this slot are skipped, so the printed value is whatever mMaxSSBIndex
        // already holds, not what the buffer contains.
        strType += "mMaxSSBIndex " +  mMaxSSBIndex + "\n";


        // ssb_sync_flag ; int
        mSyncFlag = ByteOrderUtil.getInt(rawdata, dataOffset, order);
        dataOffset += Integer.BYTES;
        strType += "mSyncFlag " + mSyncFlag + "\n";

        return Lists.newArrayList(strType, dataOffset);
    }
}
