package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;
import java.util.List;

/**
 * Holds one decoded record as mutable public state, so whoever reads the fields after a decode
 * sees that call's values mixed with anything the call did not overwrite. Each ChannelData slot is
 * tied to a channel only by its array index, as the labels in encode show: 7 QPSK, 8 16QAM, 9
 * 64QAM, 10 256QAM, 4 PDCCH, 6 PDSCH_DMRS, 5 PDCCH_DMRS.
 */
public class Nr5gDLConstellationData {
    /** 채널별 EVM, 파워, 할당된 RB, Modulation Type 정보 (Struct) */
    @Expose public ChannelData[] mChannelDatas = new ChannelData[13];
    /**
     * Read as a plain 4-byte int right after the last channel block and written back unchanged;
     * the shown code does not interpret it. This field and the next one end the part that
     * encodeForServer emits.
     */
    @Expose public int mPDSCH_DMRSEvmResult;
    @Expose public int mPDCCH_DMRSEvmResult;
    /** PDSCH Data IQ의 사이즈 정보 */
    @Expose public int mPDSCHSize;
    /** PDCCH Data IQ의 사이즈 정보 */
    @Expose public int mPDCCHSize;
    /** DL DMRS PDSCH Data IQ의 사이즈 정보 */
    @Expose public int mPDSCH_DMRSSize;
    /** DL DMRS PDCCH Data IQ의 사이즈 정보 */
    @Expose public int mPDCCH_DMRSSize;
    /** PDSCH Data IQ의 I Axis에 해당하는 값 list */
    @Expose public float[] mPDSCHIData;
    /** PDSCH Data IQ의 Q Axis에 해당하는 값 list */
    @Expose public float[] mPDSCHQData;
    /** PDCCH Data IQ의 I Axis에 해당하는 값 list */
    @Expose public float[] mPDCCHIData;
    /** PDCCH Data IQ의 Q Axis에 해당하는 값 list */
    @Expose public float[] mPDCCHQData;
    /** DL DMRS PDSCH Data IQ의 I Axis에 해당하는 값 list */
    @Expose public float[] mPDSCH_DMRSIData;
    /** DL DMRS PDSCH Data IQ의 Q Axis에 해당하는 값 list */
    @Expose public float[] mPDSCH_DMRSQData;
    /** DL DMRS PDCCH Data IQ의 I Axis에 해당하는 값 list */
    @Expose public float[] mPDCCH_DMRSIData;
    /** DL DMRS PDCCH Data IQ의 Q Axis에 해당하는 값 list */
    @Expose public float[] mPDCCH_DMRSQData;
    /** RS IQ EVM 정보 */
    @Expose public int mRSEvmResult;
    /** RS IQ Size 정보 */
    @Expose public int mRSSize;
    /** RS IQ I 정보 */
    @Expose public float[] mRSIData;
    /** RS IQ Q 정보 */
    @Expose public float[] mRSQData;
    /** PowerInfoOSTP 정보 */
    @Expose public float mPowerInfoOSTP;

    public static class ChannelData {
        public String mChannel;
        public int mChannelType;
        public float mEVM;
        public float mPower;
        public int mNumRB;
        public int mModeType;
    }

    /**
     * Fills every slot with its own ChannelData so the decoders can assign fields at any index
     * with no null check. Without this loop, the first write such as mChannelDatas[7].mEVM would
     * throw NullPointerException.
     */
    public Nr5gDLConstellationData() {
        for (int iIndex = 0; iIndex < mChannelDatas.length; iIndex++) {
            mChannelDatas[iIndex] = new ChannelData();
        }
    }

    /**
     * Reads one record from RawData starting at offset i and returns the offset just past the last
     * byte used, so a caller can keep parsing what follows. It uses ByteOrderUtil's two-argument
     * getters, so the caller supplies no byte order here, unlike in decodeToString. The fixed
     * header is 4 bytes of OSTP, eight 16-byte channel blocks, two EVM ints and four size ints, 4
     * + 128 + 8 + 16 = 156 bytes in all. Only the IQ part is length-checked, so RawData must hold
     * at least those 156 bytes from i.
     */
    public int decode(byte[] RawData, int i) {

        mPowerInfoOSTP = ByteOrderUtil.getFloat(RawData, i); i += 4;

        // Channel blocks are read into slots 7, 8, 9, 4, 6, 11, 12 and 5, in that order. Changing
        // the slot index on any of these lines changes which ChannelData a later reader finds the
        // values in.
        mChannelDatas[7].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[7].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[7].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[7].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        mChannelDatas[8].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[8].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[8].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[8].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        mChannelDatas[9].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[9].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[9].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[9].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        mChannelDatas[4].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[4].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[4].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[4].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        mChannelDatas[6].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[6].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[6].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[6].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        mChannelDatas[11].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[11].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[11].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[11].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        mChannelDatas[12].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[12].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[12].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[12].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        mChannelDatas[5].mEVM = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[5].mPower = ByteOrderUtil.getFloat(RawData, i); i += 4;
        mChannelDatas[5].mNumRB = ByteOrderUtil.getInt(RawData, i); i += 4;
        mChannelDatas[5].mModeType = ByteOrderUtil.getInt(RawData, i); i += 4;

        // These two ints begin 132 bytes after the starting offset (4 + 8 × 16).
        mPDSCH_DMRSEvmResult = ByteOrderUtil.getInt(RawData, i); i += 4;
        mPDCCH_DMRSEvmResult = ByteOrderUtil.getInt(RawData, i); i += 4;

        // The four counts are numbers of samples, not bytes. They are read before any IQ data, and
        // they set the lengths of all eight arrays below.
        mPDSCHSize = ByteOrderUtil.getInt(RawData, i); i += 4;
        mPDCCHSize = ByteOrderUtil.getInt(RawData, i); i += 4;
        mPDSCH_DMRSSize = ByteOrderUtil.getInt(RawData, i); i += 4;
        mPDCCH_DMRSSize = ByteOrderUtil.getInt(RawData, i); i+= 4;

        // The check measures against the bytes left after the size fields. It rejects the counts
        // if any one is negative or if their sum times 8 bytes exceeds that remainder. Example:
        // counts 10, 5, 0 and 0 need 15 × 8 = 120 bytes; with the record at offset 0 in a 300-byte
        // buffer, i is 156 here and 144 bytes remain, so the check passes.
        if (!isIQSizeValid(RawData, i, mPDSCHSize, mPDCCHSize, mPDSCH_DMRSSize, mPDCCH_DMRSSize)) {
            // 사이즈 값이 데이터 길이와 맞지 않는 경우 IQ 데이터는 비워 둔다
            mPDSCHIData = new float[0];
            // The four size fields keep the rejected values just read. A later encode therefore
            // still writes those counts, even though every IQ array is empty.
            mPDSCHQData = new float[0];
            mPDCCHIData = new float[0];
            mPDCCHQData = new float[0];
            mPDSCH_DMRSIData = new float[0];
            mPDSCH_DMRSQData = new float[0];
            mPDCCH_DMRSIData = new float[0];
            mPDCCH_DMRSQData = new float[0];
            // Returns the offset right after the size fields, so no IQ bytes count as consumed.
            return i;
        }

        // Blocks are read back to back in the order PDSCH, PDCCH, PDSCH_DMRS, PDCCH_DMRS. Each
        // call returns the offset where the next block starts, so reordering these calls would put
        // one block's samples into another block's arrays. A count of zero allocates empty arrays.
        try
        {
            mPDSCHIData = new float[mPDSCHSize];
            mPDSCHQData = new float[mPDSCHSize];
            i = AbsBaseResponse.getParallelDataValues(mPDSCHSize, mPDSCHIData,mPDSCHQData, RawData, i);

            mPDCCHIData = new float[mPDCCHSize];
            mPDCCHQData = new float[mPDCCHSize];
            i = AbsBaseResponse.getParallelDataValues(mPDCCHSize, mPDCCHIData,mPDCCHQData, RawData, i);

            mPDSCH_DMRSIData = new float[mPDSCH_DMRSSize];
            mPDSCH_DMRSQData = new float[mPDSCH_DMRSSize];
            i = AbsBaseResponse.getParallelDataValues(mPDSCH_DMRSSize, mPDSCH_DMRSIData,mPDSCH_DMRSQData, RawData, i);

            mPDCCH_DMRSIData = new float[mPDCCH_DMRSSize];
            mPDCCH_DMRSQData = new float[mPDCCH_DMRSSize];
            i = AbsBaseResponse.getParallelDataValues(mPDCCH_DMRSSize, mPDCCH_DMRSIData,mPDCCH_DMRSQData, RawData, i);
        } catch (OutOfMemoryError e){
            // 사이즈 값이 너무 큰 경우 IQ 데이터는 비워 둔다
            mPDSCHIData = new float[0];
            // Every IQ array is reset here, including blocks that were read in full before the
            // allocation that failed.
            mPDSCHQData = new float[0];
            mPDCCHIData = new float[0];
            mPDCCHQData = new float[0];
            mPDSCH_DMRSIData = new float[0];
            mPDSCH_DMRSQData = new float[0];
            mPDCCH_DMRSIData = new float[0];
            mPDCCH_DMRSQData = new float[0];
            // The trace goes to standard error, and decode then returns normally instead of
            // passing the error on.
            e.printStackTrace();
        }

        // After an OutOfMemoryError, i is the offset reached after the last block that finished,
        // not the end of the record. The returned offset can then point into IQ bytes that are
        // still unread.
        return i;
    }

    /**
     * Serializes the record in the caller's byte order. It first writes a 140-byte header: 4 bytes
     * of OSTP, seven 16-byte channel blocks from slots 7, 8, 9, 10, 4, 6 and 5, two EVM ints and
     * four size ints. The four IQ blocks follow in the same block order as the decoders use. The
     * size ints are written as stored, even when fewer samples than that are emitted.
     */
    public byte[] encode(ByteOrder order) {
        byte[] mPDSCHIQData = new byte[0];
        for(int iIndex = 0; iIndex < mPDSCHSize && iIndex < mPDSCHIData.length; iIndex++) {
            mPDSCHIQData = CommonReducer_F.CombineByteArrays.call(mPDSCHIQData, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDSCHIData[iIndex], order), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDSCHQData[iIndex], order));
        }

        byte[] mPDCCHIQData = new byte[0];
        for(int iIndex = 0; iIndex < mPDCCHSize && iIndex < mPDCCHIData.length; iIndex++) {
            mPDCCHIQData = CommonReducer_F.CombineByteArrays.call(mPDCCHIQData, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDCCHIData[iIndex], order), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDCCHQData[iIndex], order));
        }

        byte[] mPDSCH_DMRSIQData = new byte[0];
        for(int iIndex = 0; iIndex < mPDSCH_DMRSSize && iIndex < mPDSCH_DMRSIData.length; iIndex++) {
            mPDSCH_DMRSIQData = CommonReducer_F.CombineByteArrays.call(mPDSCH_DMRSIQData, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDSCH_DMRSIData[iIndex], order), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDSCH_DMRSQData[iIndex], order));
        }

        byte[] mPDCCH_DMRSIQData = new byte[0];
        for(int iIndex = 0; iIndex < mPDCCH_DMRSSize && iIndex < mPDCCH_DMRSIData.length; iIndex++) {
            mPDCCH_DMRSIQData = CommonReducer_F.CombineByteArrays.call(mPDCCH_DMRSIQData, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDCCH_DMRSIData[iIndex], order), CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPDCCH_DMRSQData[iIndex], order));
        }

        // The order of the arguments is the byte layout, so moving or dropping any one of them
        // shifts every field after it.
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPowerInfoOSTP, order)                                                                  /* mPowerInfoOSTP */

                /* OSTP info for PDSCH_QPSK */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[7].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[7].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[7].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[7].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_16QAM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[8].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[8].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[8].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[8].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_64QAM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[9].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[9].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[9].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[9].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_256QAM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[10].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[10].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[10].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[10].mModeType, order) /* mModeType */

                /* OSTP info for PDCCH */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[4].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[4].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[4].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[4].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_DMRS */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[6].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[6].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[6].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[6].mModeType, order) /* mModeType */

                /* OSTP info for PDCCH_DMRS */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[5].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[5].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[5].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[5].mModeType, order) /* mModeType */

                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDSCH_DMRSEvmResult, order)                                                                 /* mPDSCH_DMRSEvmResult */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDCCH_DMRSEvmResult, order)                                                                 /* mPDCCH_DMRSEvmResult */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDSCHSize, order)                                                                           /* mPDSCHSize */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDCCHSize, order)                                                                           /* mPDCCHSize */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDSCH_DMRSSize, order)                                                                      /* mPDSCH_DMRSSize */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDCCH_DMRSSize, order)                                                                      /* mPDCCH_DMRSSize */
                ,mPDSCHIQData                                                                                                          /* mPDSCHIQData */
                ,mPDCCHIQData                                                                                                          /* mPDCCHIQData */
                ,mPDSCH_DMRSIQData                                                                                                     /* mPDSCH_DMRSIQData */
                ,mPDCCH_DMRSIQData                                                                                                     /* mPDCCH_DMRSIQData */
        );
    }

    /**
     * Writes only the first 124 bytes of the encode layout: OSTP, the seven channel blocks in the
     * same slot order, and the two DMRS EVM results. The output stops before the four size ints,
     * which both decoders read next.
     */
    public byte[] encodeForServer(ByteOrder order) {
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPowerInfoOSTP, order)                                                                  /* mPowerInfoOSTP */

                /* OSTP info for PDSCH_QPSK */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[7].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[7].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[7].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[7].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_16QAM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[8].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[8].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[8].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[8].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_64QAM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[9].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[9].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[9].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[9].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_256QAM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[10].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[10].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[10].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[10].mModeType, order) /* mModeType */

                /* OSTP info for PDCCH */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[4].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[4].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[4].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[4].mModeType, order) /* mModeType */

                /* OSTP info for PDSCH_DMRS */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[6].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[6].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[6].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[6].mModeType, order) /* mModeType */

                /* OSTP info for PDCCH_DMRS */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[5].mEVM, order) /* mEVM */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mChannelDatas[5].mPower, order) /* mPower */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[5].mNumRB, order) /* mNumRB */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mChannelDatas[5].mModeType, order) /* mModeType */

                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDSCH_DMRSEvmResult, order)                                                                 /* mPDSCH_DMRSEvmResult */
                ,CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPDCCH_DMRSEvmResult, order)                                                                 /* mPDCCH_DMRSEvmResult */
        );
    }

    /**
     * Parses the same fields as decode into this object, but uses the given byte order for every
     * read, and also builds a text dump of each header field. Its channel-slot order, 7, 8, 9, 10,
     * 4, 6 and 5, matches encode, so a header written by encode with the same order is read back
     * field for field. It returns a raw List of two elements: the text at index 0 and the next
     * offset, boxed as an Integer, at index 1. Invalid IQ counts throw IllegalArgumentException
     * instead of emptying the arrays, and an OutOfMemoryError is not caught.
     */
    public List decodeToString(byte[] RawData, int i, ByteOrder order) {
        // The text grows by one "name value" line per field, each ending in a newline.
        String ret = "";

        mPowerInfoOSTP = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "mPowerInfoOSTP " + mPowerInfoOSTP + "\n";

        mChannelDatas[7].mEVM = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_QPSK mEVM " + mChannelDatas[7].mEVM + "\n";
        mChannelDatas[7].mPower = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_QPSK mPower " + mChannelDatas[7].mPower + "\n";
        mChannelDatas[7].mNumRB = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_QPSK mNumRB " + mChannelDatas[7].mNumRB + "\n";
        mChannelDatas[7].mModeType = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_QPSK mModeType " + mChannelDatas[7].mModeType + "\n";

        mChannelDatas[8].mEVM = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_16QAM mEVM " + mChannelDatas[8].mEVM + "\n";
        mChannelDatas[8].mPower = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_16QAM mPower " + mChannelDatas[8].mPower + "\n";
        mChannelDatas[8].mNumRB = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_16QAM mNumRB " + mChannelDatas[8].mNumRB + "\n";
        mChannelDatas[8].mModeType = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_16QAM mModeType " + mChannelDatas[8].mModeType + "\n";

        mChannelDatas[9].mEVM = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_64QAM mEVM " + mChannelDatas[9].mEVM + "\n";
        mChannelDatas[9].mPower = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_64QAM mPower " + mChannelDatas[9].mPower + "\n";
        mChannelDatas[9].mNumRB = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_64QAM mNumRB " + mChannelDatas[9].mNumRB + "\n";
        mChannelDatas[9].mModeType = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_64QAM mModeType " + mChannelDatas[9].mModeType + "\n";

        mChannelDatas[10].mEVM = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_256QAM mEVM " + mChannelDatas[10].mEVM + "\n";
        mChannelDatas[10].mPower = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_256QAM mPower " + mChannelDatas[10].mPower + "\n";
        mChannelDatas[10].mNumRB = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_256QAM mNumRB " + mChannelDatas[10].mNumRB + "\n";
        mChannelDatas[10].mModeType = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_256QAM mModeType " + mChannelDatas[10].mModeType + "\n";

        mChannelDatas[4].mEVM = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDCCH mEVM " + mChannelDatas[4].mEVM + "\n";
        mChannelDatas[4].mPower = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDCCH mPower " + mChannelDatas[4].mPower + "\n";
        mChannelDatas[4].mNumRB = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDCCH mNumRB " + mChannelDatas[4].mNumRB + "\n";
        mChannelDatas[4].mModeType = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDCCH mModeType " + mChannelDatas[4].mModeType + "\n";

        mChannelDatas[6].mEVM = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_DMRS mEVM " + mChannelDatas[6].mEVM + "\n";
        mChannelDatas[6].mPower = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDSCH_DMRS mPower " + mChannelDatas[6].mPower + "\n";
        mChannelDatas[6].mNumRB = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_DMRS mNumRB " + mChannelDatas[6].mNumRB + "\n";
        mChannelDatas[6].mModeType = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDSCH_DMRS mModeType " + mChannelDatas[6].mModeType + "\n";

        mChannelDatas[5].mEVM = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDCCH_DMRS mEVM " + mChannelDatas[5].mEVM + "\n";
        mChannelDatas[5].mPower = ByteOrderUtil.getFloat(RawData, i, order); i += 4;
        ret += "PDCCH_DMRS mPower " + mChannelDatas[5].mPower + "\n";
        mChannelDatas[5].mNumRB = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDCCH_DMRS mNumRB " + mChannelDatas[5].mNumRB + "\n";
        mChannelDatas[5].mModeType = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "PDCCH_DMRS mModeType " + mChannelDatas[5].mModeType + "\n";

        // These two ints begin 116 bytes after the starting offset (4 + 7 × 16).
        mPDSCH_DMRSEvmResult = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "mPDSCH_DMRSEvmResult " + mPDSCH_DMRSEvmResult + "\n";
        mPDCCH_DMRSEvmResult = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "mPDCCH_DMRSEvmResult " + mPDCCH_DMRSEvmResult + "\n";

        // The size fields are read with the same order parameter used for the fields above.
        mPDSCHSize = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "mPDSCHSize " + mPDSCHSize + "\n";
        mPDCCHSize = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "mPDCCHSize " + mPDCCHSize + "\n";
        mPDSCH_DMRSSize = ByteOrderUtil.getInt(RawData, i, order); i += 4;
        ret += "mPDSCH_DMRSSize " + mPDSCH_DMRSSize + "\n";
        mPDCCH_DMRSSize = ByteOrderUtil.getInt(RawData, i, order); i+= 4;
        ret += "mPDCCH_DMRSSize " + mPDCCH_DMRSSize + "\n";

        // This is the same guard as in decode, measured from the offset right after the size
        // fields. If it throws, the text built so far is never returned, yet every field read up
        // to here is already set on the object, including the rejected counts.
        if (!isIQSizeValid(RawData, i, mPDSCHSize, mPDCCHSize, mPDSCH_DMRSSize, mPDCCH_DMRSSize)) {
            throw new IllegalArgumentException("invalid IQ data size");
        }

        // The samples are parsed into the arrays and i moves past them. The text gets only one
        // placeholder line per block, so its length does not depend on the counts.
        mPDSCHIData = new float[mPDSCHSize];
        mPDSCHQData = new float[mPDSCHSize];
        i = AbsBaseResponse.getParallelDataValues(mPDSCHSize, mPDSCHIData,mPDSCHQData, RawData, i);
        ret += String.format("mPDSCHIQData NOT PARSING..\n");

        mPDCCHIData = new float[mPDCCHSize];
        mPDCCHQData = new float[mPDCCHSize];
        i = AbsBaseResponse.getParallelDataValues(mPDCCHSize, mPDCCHIData,mPDCCHQData, RawData, i);
        ret += String.format("mPDCCHIQData NOT PARSING..\n");

        mPDSCH_DMRSIData = new float[mPDSCH_DMRSSize];
        mPDSCH_DMRSQData = new float[mPDSCH_DMRSSize];
        i = AbsBaseResponse.getParallelDataValues(mPDSCH_DMRSSize, mPDSCH_DMRSIData,mPDSCH_DMRSQData, RawData, i);
        ret += String.format("mPDSCH_DMRSIQData NOT PARSING..\n");

        mPDCCH_DMRSIData = new float[mPDCCH_DMRSSize];
        mPDCCH_DMRSQData = new float[mPDCCH_DMRSSize];
        i = AbsBaseResponse.getParallelDataValues(mPDCCH_DMRSSize, mPDCCH_DMRSIData,mPDCCH_DMRSQData, RawData, i);
        ret += String.format("mPDCCH_DMRSIQData NOT PARSING..\n");

        // Because the list is raw, a caller must cast index 0 to String and index 1 to Integer to
        // continue from the returned offset.
        return Lists.newArrayList(ret, i);
    }

    /** IQ 사이즈 값이 음수가 아니고 남은 데이터 길이(I, Q 각 float) 안에 들어가는지 확인 */
    private static boolean isIQSizeValid(byte[] rawData, int offset, int... sizes) {
        // A null buffer or a negative offset fails before any count is examined.
        if (rawData == null || offset < 0) {
            return false;
        }
        // The sum is a long, so four counts near Integer.MAX_VALUE cannot wrap around. For
        // example, 2,147,483,647 × 4 × 8 is about 6.9e10, far inside the long range.
        long total = 0;
        for (int size : sizes) {
            // A single negative count rejects the whole set, even if the others would fit.
            if (size < 0) {
                return false;
            }
            total += size;
        }
        return total * 8L <= (long) rawData.length - offset;
    }
}
