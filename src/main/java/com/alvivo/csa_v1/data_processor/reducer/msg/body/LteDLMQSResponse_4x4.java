/*
 * Reads and writes the 4x4 form of an LteDLMQSResponse, which holds an array of per-subframe
 * summaries and one frame summary. The constructor first replaces both with 4x4 subtypes that
 * carry extra fields. Every decode and encode method checks FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA
 * and hands the whole job to the parent class when that flag is false. With the flag set, decode
 * walks a byte buffer one field at a time, filling that field for every subframe entry before
 * moving on, then reads the frame values and returns the offset it stopped at. The two encode
 * methods assemble a byte array in the same field-at-a-time style, one with the helper's default
 * conversion and one with a caller-given byte order.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;

/**
 * A subclass that keeps the parent's fields but changes their runtime types and, under the feature
 * flag, the binary layout. Decode and both encodes cast array entries and mFrameSummary to the
 * nested 4x4 types, so those fields must keep the instances the constructor puts there.
 */
public class LteDLMQSResponse_4x4 extends LteDLMQSResponse {
    /**
     * Runs super() first and then overwrites both summary fields, so anything the parent
     * constructor stored in them is discarded. After this the array holds only
     * MQSSubframeSummary4x4 entries and mFrameSummary is an MQSFrameSummary4x4, which the casts in
     * decode and encode rely on.
     */
    public LteDLMQSResponse_4x4() {
        super();
        // The array's runtime type is MQSSubframeSummary4x4[], so storing a plain
        // MQSSubframeSummary into it throws ArrayStoreException. encode loops MAX_SUBFRAME_DATA
        // times, so this length and those loop bounds must stay equal.
        mSubframeSummaryDatas = new MQSSubframeSummary4x4[MAX_SUBFRAME_DATA];
        // Every slot must be non-null, because decode dereferences each entry through an enhanced
        // for loop and encode casts each one; a null slot would throw NullPointerException on the
        // first field read.
        for(int i=0; i<mSubframeSummaryDatas.length; i++){
            mSubframeSummaryDatas[i] = new MQSSubframeSummary4x4();
        }

        // The frame summary is created as the 4x4 subtype because both encodes cast it to read
        // mMQSFrameFreqErrPpm and the other fields declared only on that subtype.
        mFrameSummary = new MQSFrameSummary4x4();
    }

    /**
     * Under the flag, returns the live array with an unchecked cast to OBJ[]. The runtime type is
     * MQSSubframeSummary4x4[], so callers may bind OBJ to that subtype, but binding it to an
     * unrelated subtype fails with ClassCastException at the caller's assignment.
     */
    @Override
    public <OBJ extends MQSSubframeSummary> OBJ[] GetMQSSubframeSummary() {
        // The flag is a static FeatureCSA setting read on every call. When it is false, the
        // parent's accessor decides what is returned.
        if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA){
            // Returns the field itself, not a copy, so changes made by the caller are seen by
            // later encode calls.
            return (OBJ[]) mSubframeSummaryDatas;
        }
        return super.GetMQSSubframeSummary();
    }
    /**
     * Mirrors GetMQSSubframeSummary for the single frame summary: under the flag it returns
     * mFrameSummary cast to OBJ, whose runtime type is MQSFrameSummary4x4, and otherwise it defers
     * to the parent.
     */
    @Override
    public <OBJ extends MQSFrameSummary> OBJ GetMQSFrameSummary() {
        if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA){
            return (OBJ) mFrameSummary;
        }
        return super.GetMQSFrameSummary();
    }

    /**
     * Delegates to the three-argument decode with FeatureCSA.GetByteOrder(). Because that overload
     * falls back to the same order on null, decode(d, o) and decode(d, o, null) read the buffer
     * identically.
     */
    @Override
    public int decode(byte[] datas, int offset) {
        final ByteOrder byteOrder = FeatureCSA.GetByteOrder();
        return decode(datas, offset, byteOrder);
    }
    /**
     * Fills this object from datas starting at offset and returns the offset just past the last
     * byte consumed. With the flag set, the values are read in a fixed order, and a maintainer who
     * moves any loop shifts every later value onto the wrong bytes.
     */
    @Override
    public int decode(byte[] datas, int offset, ByteOrder byteOrder) {
        // A null order is replaced by the global FeatureCSA order so that the ByteOrderUtil calls
        // below always receive one.
        if(byteOrder == null)
            byteOrder = FeatureCSA.GetByteOrder();

        // dataOffset is the single read cursor; offset itself is kept unchanged so the parent can
        // be given the original position in the else branch.
        int dataOffset = offset;
        if(FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA) {
            // The first int at offset becomes mAntennaPath. From here on, each float or int read
            // advances the cursor by exactly 4 bytes.
            mAntennaPath = ByteOrderUtil.getInt(datas, dataOffset, byteOrder);
            dataOffset += 4;

            // The layout is field-major: with an array of two entries s0 and s1, bytes
            // offset+4..+7 fill s0's FreqErr, offset+8..+11 fill s1's, and offset+12 starts s0's
            // TimeAlignTxBranch. Each loop covers mSubframeSummaryDatas.length entries, so the
            // array length fixes the size of every block.
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframeFreqErr = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                // A NaN read from the buffer is replaced with -999999.0F, so consumers see that
                // value instead of NaN. Infinities and all other values are kept as read, and each
                // later float block applies the same rule.
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframeFreqErr))mSubframeSummaryData.mMQSSubframeFreqErr= -999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframeTimeAlignTxBranch = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframeTimeAlignTxBranch))mSubframeSummaryData.mMQSSubframeTimeAlignTxBranch=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePSSEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePSSEvm))mSubframeSummaryData.mMQSSubframePSSEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframeSSSEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframeSSSEvm))mSubframeSummaryData.mMQSSubframeSSSEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePBCHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePBCHEvm))mSubframeSummaryData.mMQSSubframePBCHEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframeRSEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframeRSEvm))mSubframeSummaryData.mMQSSubframeRSEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePCFICHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePCFICHEvm))mSubframeSummaryData.mMQSSubframePCFICHEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePHICHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePHICHEvm))mSubframeSummaryData.mMQSSubframePHICHEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePDCCHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePDCCHEvm))mSubframeSummaryData.mMQSSubframePDCCHEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePDSCHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePDSCHEvm))mSubframeSummaryData.mMQSSubframePDSCHEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePDSCH_QPSKEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePDSCH_QPSKEvm))mSubframeSummaryData.mMQSSubframePDSCH_QPSKEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePDSCH_16QAMEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePDSCH_16QAMEvm))mSubframeSummaryData.mMQSSubframePDSCH_16QAMEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePDSCH_64QAMEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePDSCH_64QAMEvm))mSubframeSummaryData.mMQSSubframePDSCH_64QAMEvm=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePDSCH_256QAMEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePDSCH_256QAMEvm))mSubframeSummaryData.mMQSSubframePDSCH_256QAMEvm=-999999.0F;
            }
            // 1024QAM is the fifteenth and last float block before the int block. Those fifteen
            // floats, together with the six float blocks after the int block, make 21 floats, or
            // 84 bytes, per subframe entry.
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframePDSCH_1024QAMEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframePDSCH_1024QAMEvm))mSubframeSummaryData.mMQSSubframePDSCH_1024QAMEvm=-999999.0F;
            }
            // The number of ints read for each entry comes from that entry's own
            // mMQSSubframePDSCH_OrderType array, so the block size is the sum of those lengths
            // times 4 bytes. All of s0's ints come before s1's, and no sentinel replacement is
            // applied to them.
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                for(int i=0; i<mSubframeSummaryData.mMQSSubframePDSCH_OrderType.length; i++){
                    mSubframeSummaryData.mMQSSubframePDSCH_OrderType[i] = ByteOrderUtil.getInt(datas, dataOffset, byteOrder);
                    dataOffset += 4;
                }
            }
            // mMQSSubframeRSRP is declared only on MQSSubframeSummary4x4, so each entry is cast.
            // This works only because the constructor put that subtype in every slot; any other
            // entry type throws ClassCastException here.
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                ((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRSRP = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRSRP))((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRSRP=-999999.0F;
            }
            // mMQSSubframeRS1 is reached through the base type, while RS2 and RS3 below need the
            // 4x4 cast.
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframeRS1= ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframeRS1))mSubframeSummaryData.mMQSSubframeRS1=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                ((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRS2= ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRS2))((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRS2=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                ((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRS3= ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRS3))((MQSSubframeSummary4x4) mSubframeSummaryData).mMQSSubframeRS3=-999999.0F;
            }
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframeOFDBSymTxPower= ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframeOFDBSymTxPower))mSubframeSummaryData.mMQSSubframeOFDBSymTxPower=-999999.0F;
            }
            // RSRQ is the last per-subframe block; the frame section starts at the next byte.
            for (MQSSubframeSummary mSubframeSummaryData : mSubframeSummaryDatas) {
                mSubframeSummaryData.mMQSSubframeRSRQ= ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                dataOffset += 4;
                if(Float.isNaN(mSubframeSummaryData.mMQSSubframeRSRQ))mSubframeSummaryData.mMQSSubframeRSRQ=-999999.0F;
            }

            // The frame scalars are stored exactly as read, with no NaN replacement. Decode never
            // assigns mMQSFrameFreqErrIdx, mMQSFrameTimeAlignTxBranchIdx or any field declared on
            // MQSFrameSummary4x4, so those keep the values they held before the call, which is 0
            // after construction.
            mFrameSummary.mMQSFrameFreqErr = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            // skip FreqErrPpm, FreqErrThreshold, FreqErrResult, FreqErrIdx
            dataOffset += 4;
            dataOffset += 4;
            dataOffset += 4;
            dataOffset += 4;
            // Sits 20 bytes after the FreqErr float, because four skipped 4-byte words lie between
            // them.
            mFrameSummary.mMQSFrameTimeAlignTxBranch = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            // skip TimeAlignTxBranchResult, TimeAlignTxBranchIdx
            dataOffset += 4;
            dataOffset += 4;
            // Seven frame-level floats follow back to back with no gaps: PSS, SSS, PBCH, RS,
            // PCFICH, PHICH, then PDCCH.
            mFrameSummary.mMQSFramePSSEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            mFrameSummary.mMQSFrameSSSEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            mFrameSummary.mMQSFramePBCHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            mFrameSummary.mMQSFrameRSEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            mFrameSummary.mMQSFramePCFICHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            mFrameSummary.mMQSFramePHICHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            mFrameSummary.mMQSFramePDCCHEvm = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
            dataOffset += 4;
            // The element count comes from the length of the existing mMQSFramePDSCHEvm array, not
            // from the buffer, so the buffer must hold that many floats after PDCCH.
            for(int i=0; i<mFrameSummary.mMQSFramePDSCHEvm.length; i++){
                mFrameSummary.mMQSFramePDSCHEvm[i] = ByteOrderUtil.getFloat(datas, dataOffset, byteOrder);
                // Any value outside -900000.0F to 90000 inclusive becomes -999999.0F, and NaN
                // fails both comparisons so it is replaced as well. For example, 12.5 is kept,
                // while 95000.0 and -950000.0 both become -999999.0F; the value -999999.0F itself
                // is also outside the range and is left unchanged.
                if(!(mFrameSummary.mMQSFramePDSCHEvm[i] >= -900000.0F && mFrameSummary.mMQSFramePDSCHEvm[i] <= 90000))    mFrameSummary.mMQSFramePDSCHEvm[i] = -999999.0F;
                dataOffset += 4;
            }
        }else{
            // With the flag off, the parent decodes from the original offset and its returned
            // offset becomes this method's result; none of the layout above applies.
            dataOffset = super.decode(datas, offset, byteOrder);
        }
        // With the flag set, the result is offset + 4 + 84*N + 4*(all order-type ints) + 60 + 4*P,
        // where N is the subframe array length and P is the length of mMQSFramePDSCHEvm. For
        // example, N=2 with one order-type int per entry and P=1 gives offset+244.
        return dataOffset;
    }

    /**
     * Serializes under the flag by passing each value to CommonReducer_F.ToByteArray without a
     * byte order, so the byte order is whatever that helper uses by default. encode(ByteOrder)
     * builds the same sequence with an order chosen by the caller.
     */
    @Override
    public byte[] encode(){
        if (FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA) {
            // Each per-field accumulator starts as an empty array. Its loop then combines it with
            // one converted value per subframe, from index 0 to MAX_SUBFRAME_DATA-1, keeping each
            // returned array as the new accumulator.
            byte[] MQSSubframeFreqErr = new byte[0];
            byte[] MQSSubframeTimeAlignTxBranch = new byte[0];
            byte[] MQSSubframePSSEvm = new byte[0];
            byte[] MQSSubframeSSSEvm = new byte[0];
            byte[] MQSSubframePBCHEvm = new byte[0];
            byte[] MQSSubframeRSEvm = new byte[0];
            byte[] MQSSubframePCFICHEvm = new byte[0];
            byte[] MQSSubframePHICHEvm = new byte[0];
            byte[] MQSSubframePDCCHEvm = new byte[0];
            byte[] MQSSubframePDSCHEvm = new byte[0];
            byte[] MQSSubframePDSCH_QPSKEvm = new byte[0];
            byte[] MQSSubframePDSCH_16QAMEvm = new byte[0];
            byte[] MQSSubframePDSCH_64QAMEvm = new byte[0];
            byte[] MQSSubframePDSCH_256QAMEvm = new byte[0];
            byte[] MQSSubframeAvgREPower = new byte[0];
            byte[] MQSSubframeRSTP = new byte[0];
            byte[] MQSSubframeRSRP = new byte[0];
            byte[] MQSSubframeRS1 = new byte[0];
            byte[] MQSSubframeRS2 = new byte[0];
            byte[] MQSSubframeRS3 = new byte[0];
            byte[] MQSSubframeOFDBSymTxPower = new byte[0];
            byte[] MQSSubframeRSRQ = new byte[0];

            byte[] MQSSubframePDSCHFinalEvm = new byte[0];

            // The bound is MAX_SUBFRAME_DATA, not mSubframeSummaryDatas.length. A shorter array throws
            // ArrayIndexOutOfBoundsException, and extra entries are ignored.
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                // The accumulator is passed first and subframe j's value second, so the values are
                // combined in array-index order.
                MQSSubframeFreqErr = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeFreqErr,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeFreqErr)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeTimeAlignTxBranch = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeTimeAlignTxBranch,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeTimeAlignTxBranch)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePSSEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePSSEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePSSEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeSSSEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeSSSEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeSSSEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePBCHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePBCHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePBCHEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRSEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeRSEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePCFICHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePCFICHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePCFICHEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePHICHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePHICHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePHICHEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDCCHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDCCHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDCCHEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCHEvm)
                );
            }

            // The PDSCH modulation blocks follow in the order QPSK, 16QAM, 64QAM, 256QAM, and the
            // AvgREPower block comes right after 256QAM.
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_QPSKEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_QPSKEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_QPSKEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_16QAMEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_16QAMEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_16QAMEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_64QAMEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_64QAMEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_64QAMEvm)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_256QAMEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_256QAMEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_256QAMEvm)
                );
            }

            // mMQSSubframeAvgREPower and mMQSSubframeRSTP come from the base summary type and sit
            // between the 256QAM block and the RSRP block in the final call.
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeAvgREPower = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeAvgREPower,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeAvgREPower)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRSTP = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSTP,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeRSTP)
                );
            }

            // RSRP, RS2 and RS3 exist only on MQSSubframeSummary4x4, so these loops cast each
            // entry, and an entry of another type would throw ClassCastException. The RS1 loop
            // casts too, which works because the subtype inherits that field.
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRSRP = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSRP,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRSRP)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRS1 = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRS1,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRS1)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRS2 = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRS2,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRS2)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRS3 = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRS3,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRS3)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeOFDBSymTxPower = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeOFDBSymTxPower,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeOFDBSymTxPower)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRSRQ = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSRQ,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeRSRQ)
                );
            }

            // Gathers the frame's PDSCHEvm array into its own buffer, one float per element, and
            // its length fixes how many values are produced.
            for(int j=0; j<mFrameSummary.mMQSFramePDSCHEvm.length; j++){
                MQSSubframePDSCHFinalEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCHFinalEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePDSCHEvm[j])
                );
            }

            // Arguments, in order: the mAntennaPath int, the 22 per-subframe blocks, the frame
            // FreqErr group, the TimeAlignTxBranch group, the seven frame floats, the PDSCHEvm
            // block, and mMQSFrameRSEvmResult last. Int fields use ValueType.INT and float fields
            // use ValueType.FLOAT, so changing a field's Java type needs the matching ValueType
            // here. The MQSFrameSummary4x4 casts depend on the constructor.
            byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, this.mAntennaPath),
                    MQSSubframeFreqErr,
                    MQSSubframeTimeAlignTxBranch,
                    MQSSubframePSSEvm,
                    MQSSubframeSSSEvm,
                    MQSSubframePBCHEvm,
                    MQSSubframeRSEvm,
                    MQSSubframePCFICHEvm,
                    MQSSubframePHICHEvm,
                    MQSSubframePDCCHEvm,
                    MQSSubframePDSCHEvm,
                    MQSSubframePDSCH_QPSKEvm,
                    MQSSubframePDSCH_16QAMEvm,
                    MQSSubframePDSCH_64QAMEvm,
                    MQSSubframePDSCH_256QAMEvm,
                    MQSSubframeAvgREPower,
                    MQSSubframeRSTP,
                    MQSSubframeRSRP,
                    MQSSubframeRS1,
                    MQSSubframeRS2,
                    MQSSubframeRS3,
                    MQSSubframeOFDBSymTxPower,
                    MQSSubframeRSRQ,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameFreqErr),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSFrameSummary4x4) this.mFrameSummary).mMQSFrameFreqErrPpm),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSFrameSummary4x4) this.mFrameSummary).mMQSFrameFreqErrThreshold),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   ((MQSFrameSummary4x4) this.mFrameSummary).mMQSFrameFreqErrResult),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   this.mFrameSummary.mMQSFrameFreqErrIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameTimeAlignTxBranch),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   ((MQSFrameSummary4x4) this.mFrameSummary).mMQSFrameTimeAlignTxBranchResult),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   this.mFrameSummary.mMQSFrameTimeAlignTxBranchIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePSSEvm),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameSSSEvm),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePBCHEvm),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameRSEvm),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePCFICHEvm),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePHICHEvm),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePDCCHEvm),
                    MQSSubframePDSCHFinalEvm,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   ((MQSFrameSummary4x4) this.mFrameSummary).mMQSFrameRSEvmResult)
            );
            return byteArrays;
        }else{
            // With the flag off, the parent's encoder produces the result and none of the
            // per-field buffers above are built.
            return super.encode();
        }
    }
    /**
     * Follows the same steps and argument order as encode(), except that every ToByteArray call
     * receives byteOrder. Any change to the layout must be made in both methods, or their outputs
     * will differ by more than byte order. Unlike decode, a null byteOrder is passed through with
     * no fallback.
     */
    @Override
    public byte[] encode(final ByteOrder byteOrder){
        // The same static flag check as encode(); without it, the parent's order-aware encoder is
        // used.
        if (FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA) {
            byte[] MQSSubframeFreqErr = new byte[0];
            byte[] MQSSubframeTimeAlignTxBranch = new byte[0];
            byte[] MQSSubframePSSEvm = new byte[0];
            byte[] MQSSubframeSSSEvm = new byte[0];
            byte[] MQSSubframePBCHEvm = new byte[0];
            byte[] MQSSubframeRSEvm = new byte[0];
            byte[] MQSSubframePCFICHEvm = new byte[0];
            byte[] MQSSubframePHICHEvm = new byte[0];
            byte[] MQSSubframePDCCHEvm = new byte[0];
            byte[] MQSSubframePDSCHEvm = new byte[0];
            byte[] MQSSubframePDSCH_QPSKEvm = new byte[0];
            byte[] MQSSubframePDSCH_16QAMEvm = new byte[0];
            byte[] MQSSubframePDSCH_64QAMEvm = new byte[0];
            byte[] MQSSubframePDSCH_256QAMEvm = new byte[0];
            byte[] MQSSubframeAvgREPower = new byte[0];
            byte[] MQSSubframeRSTP = new byte[0];
            byte[] MQSSubframeRSRP = new byte[0];
            byte[] MQSSubframeRS1 = new byte[0];
            byte[] MQSSubframeRS2 = new byte[0];
            byte[] MQSSubframeRS3 = new byte[0];
            byte[] MQSSubframeOFDBSymTxPower = new byte[0];
            byte[] MQSSubframeRSRQ = new byte[0];

            byte[] MQSSubframePDSCHFinalEvm = new byte[0];

            // As in encode(), the loop runs MAX_SUBFRAME_DATA times and depends on the constructor's
            // array length.
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeFreqErr = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeFreqErr,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeFreqErr, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeTimeAlignTxBranch = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeTimeAlignTxBranch,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeTimeAlignTxBranch, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePSSEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePSSEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePSSEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeSSSEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeSSSEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeSSSEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePBCHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePBCHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePBCHEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRSEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeRSEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePCFICHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePCFICHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePCFICHEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePHICHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePHICHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePHICHEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDCCHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDCCHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDCCHEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCHEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCHEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCHEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_QPSKEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_QPSKEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_QPSKEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_16QAMEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_16QAMEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_16QAMEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_64QAMEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_64QAMEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_64QAMEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframePDSCH_256QAMEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCH_256QAMEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframePDSCH_256QAMEvm, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeAvgREPower = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeAvgREPower,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeAvgREPower, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRSTP = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSTP,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeRSTP, byteOrder)
                );
            }

            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                // Casts each entry to the 4x4 subtype, as encode() does, to reach RSRP; RS1, RS2
                // and RS3 below follow the same pattern.
                MQSSubframeRSRP = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSRP,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRSRP, byteOrder)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRS1 = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRS1,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRS1, byteOrder)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRS2 = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRS2,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRS2, byteOrder)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRS3 = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRS3,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSSubframeSummary4x4)this.mSubframeSummaryDatas[j]).mMQSSubframeRS3, byteOrder)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeOFDBSymTxPower = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeOFDBSymTxPower,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeOFDBSymTxPower, byteOrder)
                );
            }
            for (int j = 0; j < MAX_SUBFRAME_DATA; j++) {
                MQSSubframeRSRQ = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframeRSRQ,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mSubframeSummaryDatas[j].mMQSSubframeRSRQ, byteOrder)
                );
            }

            // Builds the frame PDSCHEvm block element by element with the caller's order, sized by
            // that array's length.
            for(int j=0; j<mFrameSummary.mMQSFramePDSCHEvm.length; j++){
                MQSSubframePDSCHFinalEvm = CommonReducer_F.CombineByteArrays.call(
                        MQSSubframePDSCHFinalEvm,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePDSCHEvm[j], byteOrder)
                );
            }
            // Must list exactly the same arguments in the same order as the combined call in
            // encode(), with byteOrder added to every ToByteArray call.
            byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, this.mAntennaPath, byteOrder),
                    MQSSubframeFreqErr,
                    MQSSubframeTimeAlignTxBranch,
                    MQSSubframePSSEvm,
                    MQSSubframeSSSEvm,
                    MQSSubframePBCHEvm,
                    MQSSubframeRSEvm,
                    MQSSubframePCFICHEvm,
                    MQSSubframePHICHEvm,
                    MQSSubframePDCCHEvm,
                    MQSSubframePDSCHEvm,
                    MQSSubframePDSCH_QPSKEvm,
                    MQSSubframePDSCH_16QAMEvm,
                    MQSSubframePDSCH_64QAMEvm,
                    MQSSubframePDSCH_256QAMEvm,
                    MQSSubframeAvgREPower,
                    MQSSubframeRSTP,
                    MQSSubframeRSRP,
                    MQSSubframeRS1,
                    MQSSubframeRS2,
                    MQSSubframeRS3,
                    MQSSubframeOFDBSymTxPower,
                    MQSSubframeRSRQ,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameFreqErr, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSFrameSummary4x4)this.mFrameSummary).mMQSFrameFreqErrPpm, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ((MQSFrameSummary4x4)this.mFrameSummary).mMQSFrameFreqErrThreshold, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   ((MQSFrameSummary4x4)this.mFrameSummary).mMQSFrameFreqErrResult, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   this.mFrameSummary.mMQSFrameFreqErrIdx, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameTimeAlignTxBranch, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   ((MQSFrameSummary4x4)this.mFrameSummary).mMQSFrameTimeAlignTxBranchResult, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   this.mFrameSummary.mMQSFrameTimeAlignTxBranchIdx, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePSSEvm, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameSSSEvm, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePBCHEvm, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFrameRSEvm, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePCFICHEvm, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePHICHEvm, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, this.mFrameSummary.mMQSFramePDCCHEvm, byteOrder),
                    MQSSubframePDSCHFinalEvm,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT,   ((MQSFrameSummary4x4)this.mFrameSummary).mMQSFrameRSEvmResult, byteOrder)
            );
            return byteArrays;
        }else{
            // With the flag off, the parent's encode(byteOrder) receives the same byte order
            // unchanged.
            return super.encode(byteOrder);
        }
    }

    /**
     * A per-subframe summary with three extra floats used only by the 4x4 layout. Decode and both
     * encodes reach them by casting entries of mSubframeSummaryDatas, which the outer constructor
     * fills with this type.
     */
    public static class MQSSubframeSummary4x4 extends MQSSubframeSummary {

        @Expose
        public float		mMQSSubframeRSRP;
        @Expose
        public float		mMQSSubframeRS2;
        @Expose
        public float		mMQSSubframeRS3;

        /**
         * Adds no setup of its own; the three new floats start at 0.0f by Java's defaults until
         * decode assigns them.
         */
        public MQSSubframeSummary4x4(){
            super();
        }

    }
    /**
     * A frame summary with extra threshold and result fields. The outer encoders read these by
     * casting mFrameSummary, which the outer constructor creates as this type.
     */
    public static class MQSFrameSummary4x4 extends MQSFrameSummary {

        /**
         * Both encodes write mMQSFrameFreqErrPpm and mMQSFrameFreqErrThreshold as floats right
         * after mMQSFrameFreqErr. Decode advances past their positions without assigning them, so
         * they keep their earlier values, 0.0f after construction.
         */
        @Expose
        public float		mMQSFrameFreqErrPpm;
        @Expose
        public float		mMQSFrameFreqErrThreshold;
        /**
         * Written with ValueType.INT between mMQSFrameFreqErrThreshold and mMQSFrameFreqErrIdx.
         */
        @Expose
        public int			mMQSFrameFreqErrResult;

        /**
         * Written as an int right after mMQSFrameTimeAlignTxBranch and before
         * mMQSFrameTimeAlignTxBranchIdx.
         */
        @Expose
        public int			mMQSFrameTimeAlignTxBranchResult;

        /**
         * Written as the final int of both encoded outputs, after the frame PDSCHEvm block. Decode
         * does not assign it, so it stays 0 unless set elsewhere.
         */
        @Expose
        public int			mMQSFrameRSEvmResult;

        /**
         * Adds nothing to the parent's setup; the int fields start at 0 and the floats at 0.0f.
         */
        public MQSFrameSummary4x4(){
            super();
        }

    }
}
