/*
 * Holds one downlink measurement result, made of an antenna-path integer, ten per-subframe
 * summaries and one frame summary, and converts it to and from a flat byte layout. In the layout,
 * each subframe quantity is a run of ten consecutive floats, one per subframe, before the next
 * quantity begins. The frame values follow, for 4 + 19*40 + 11*4 + 5*4 = 828 bytes in all. The
 * three-argument decode and both encode methods use one field order. The two-argument decode
 * places two of the nineteen subframe runs differently. getResultDataMap reads limits from the
 * application data store, judges the frame frequency error and transmit-branch time alignment
 * against them, and returns the values and verdicts under keys prefixed with the given technology
 * string.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ValueType;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.CombineByteArrays;
import static com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F.ToByteArray;
import static com.alvivo.lib.util.NumbersUtil.convertType;

/**
 * Each instance is reused across decodes: decode overwrites the nested objects in place and
 * returns the next offset, and the encode methods read the same fields back out.
 */
public class LteDLMQSResponse {

    public static class MQSSubframeSummary {
        @Expose public float    mMQSSubframeFreqErr;                // Hz
        @Expose public float    mMQSSubframeTimeAlignTxBranch;
        @Expose public float    mMQSSubframePSSEvm;
        @Expose public float    mMQSSubframeSSSEvm;
        @Expose public float    mMQSSubframePBCHEvm;
        @Expose public float    mMQSSubframeRSEvm;
        @Expose public float    mMQSSubframePCFICHEvm;
        @Expose public float    mMQSSubframePHICHEvm;
        @Expose public float    mMQSSubframePDCCHEvm;
        @Expose public float    mMQSSubframePDSCHEvm;
        @Expose public int      mMQSSubframePDSCH_OrderType[] = new int[5];
        @Expose public float    mMQSSubframePDSCH_QPSKEvm;
        @Expose public float    mMQSSubframePDSCH_16QAMEvm;
        @Expose public float    mMQSSubframePDSCH_64QAMEvm;
        @Expose public float    mMQSSubframePDSCH_256QAMEvm;
        @Expose public float    mMQSSubframePDSCH_1024QAMEvm;
        @Expose public float    mMQSSubframeAvgREPower;             // Average RE Power
        @Expose public float    mMQSSubframeRSTP;
        @Expose public float    mMQSSubframeRS1;
        @Expose public float    mMQSSubframeOFDBSymTxPower;
        @Expose public float    mMQSSubframeRSRQ;

    }

    /**
     * Frame-wide values, read after all subframe runs; the two Idx ints are the only integers in
     * the layout besides the antenna path.
     */
    public static class MQSFrameSummary {
        @Expose public float    mMQSFrameFreqErr;                   // Hz
        /**
         * Written and read as a 4-byte int directly after mMQSFrameFreqErr.
         */
        @Expose public int      mMQSFrameFreqErrIdx;
        @Expose public float    mMQSFrameTimeAlignTxBranch;
        @Expose public int      mMQSFrameTimeAlignTxBranchIdx;
        @Expose public float    mMQSFramePSSEvm;
        @Expose public float    mMQSFrameSSSEvm;
        @Expose public float    mMQSFramePBCHEvm;
        @Expose public float    mMQSFrameRSEvm;
        @Expose public float    mMQSFramePCFICHEvm;
        @Expose public float    mMQSFramePHICHEvm;
        @Expose public float    mMQSFramePDCCHEvm;
        /**
         * Five frame PDSCH EVM floats forming the last run of the layout; on decode each is kept
         * only within -900000 to 90000 and is otherwise replaced by INVAILD_VALUE.
         */
        @Expose public float    mMQSFramePDSCHEvm[] = new float[5];

    }

    /**
     * Read and written first, as a 4-byte int; getResultDataMap passes it to
     * ParameterDefineSettingCSA.isMIMO to decide whether the time-alignment check runs.
     */
    @Expose public int mAntennaPath;
    /**
     * Sized by MAX_SUBFRAME_DATA and filled by the constructor, so the decode loops find no null
     * element unless the public array is replaced.
     */
    @Expose public MQSSubframeSummary mSubframeSummaryDatas[] = new MQSSubframeSummary[MAX_SUBFRAME_DATA];
    @Expose public MQSFrameSummary mFrameSummary;

    /**
     * Sentinel written over an out-of-range frame PDSCH EVM; as a float it is -999999.0 exactly,
     * below the accepted lower bound of -900000, so decoding an encoded sentinel yields the
     * sentinel again.
     */
    public static final int INVAILD_VALUE = -999999;

    /**
     * Sets the subframe array size and the loop bound of both encode methods; with 10, each
     * subframe run takes 40 bytes.
     */
    protected static final int MAX_SUBFRAME_DATA = 10;

    /**
     * Allocates every nested summary up front so decode can write into existing objects rather
     * than create them.
     */
    public LteDLMQSResponse() {

        for(int i=0; i < mSubframeSummaryDatas.length; i++) {
            mSubframeSummaryDatas[i] = new MQSSubframeSummary();
        }

        mFrameSummary =  new MQSFrameSummary();
    }

    /**
     * Returns the internal array itself, so a caller's changes are seen by encode. OBJ must be
     * bound to MQSSubframeSummary: the array's runtime type is MQSSubframeSummary[], and the cast
     * inserted at a call site that expects a subclass array throws ClassCastException.
     */
    public <OBJ extends MQSSubframeSummary> OBJ[] GetMQSSubframeSummary()
    {
        return (OBJ[])mSubframeSummaryDatas;
    }

    /**
     * Returns the live frame summary through an unchecked cast; binding OBJ to a subclass works
     * only if mFrameSummary currently holds an instance of it, otherwise the call site throws
     * ClassCastException.
     */
    public <OBJ extends MQSFrameSummary> OBJ GetMQSFrameSummary()
    {
        return (OBJ)mFrameSummary;
    }

    public int update(byte[] datas) {
        return 0;
    }

    /**
     * Reads the layout using ByteOrderUtil's readers that take no order, and returns offset + 828,
     * so a caller can start the next read from the returned value. datas must hold 828 bytes from
     * offset. Unlike the three-argument overload, this one stores the fifteenth subframe run as
     * 1024QAM EVM and steps over the sixteenth, so AvgREPower and RSTP keep their earlier values
     * here.
     */
    public int decode(final byte datas[] , int offset) {

        // The antenna path is the only value ahead of the subframe runs, so the first float run
        // starts at offset + 4.
        mAntennaPath 	= ByteOrderUtil.getInt(datas, offset);			offset += 4;

        // Each loop consumes ten floats in subframe order; subframe i's value in run k (counting
        // from 0) sits at offset + 4 + k*40 + i*4, for example PSS EVM (k = 2) of subframe 3 at
        // offset + 96.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeFreqErr		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeTimeAlignTxBranch		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePSSEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeSSSEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePBCHEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeRSEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePCFICHEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePHICHEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDCCHEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        // Run 10, overall PDSCH EVM, starts at offset + 364 and is followed by the per-modulation
        // runs.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCHEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_QPSKEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_16QAMEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_64QAMEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_256QAMEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        // The fifteenth run, 564 bytes after the start, is stored as 1024QAM EVM here, while the
        // three-argument overload stores the same bytes as average RE power.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_1024QAMEvm		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        // one float per subframe is skipped here
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            // Advances offset by 40 bytes, one float per subframe, so the RS1 run starts 644 bytes
            // after the start, the same place the three-argument overload reads it.
            offset += 4;
        }

        // Runs 17 to 19 start 644, 684 and 724 bytes after the start, ending the subframe part at
        // 764.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeRS1		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeOFDBSymTxPower		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeRSRQ		= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        }

        // Frame values begin 764 bytes after the start: nine floats and two ints, each int right
        // after the float it pairs with, 44 bytes together.
        mFrameSummary.mMQSFrameFreqErr 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        // Read as an int, not a float; both encode methods write it with ValueType.INT, so
        // changing either side changes how these four bytes are interpreted.
        mFrameSummary.mMQSFrameFreqErrIdx 	= ByteOrderUtil.getInt(datas, offset);	offset+=4;
        mFrameSummary.mMQSFrameTimeAlignTxBranch 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        mFrameSummary.mMQSFrameTimeAlignTxBranchIdx 	= ByteOrderUtil.getInt(datas, offset);	offset+=4;
        mFrameSummary.mMQSFramePSSEvm 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        mFrameSummary.mMQSFrameSSSEvm 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        mFrameSummary.mMQSFramePBCHEvm 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        mFrameSummary.mMQSFrameRSEvm 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        mFrameSummary.mMQSFramePCFICHEvm 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        mFrameSummary.mMQSFramePHICHEvm 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;
        mFrameSummary.mMQSFramePDCCHEvm 	= ByteOrderUtil.getFloat(datas, offset);	offset+=4;

        // out-of-range EVM values are marked invalid
        for(int i=0; i < mFrameSummary.mMQSFramePDSCHEvm.length; i++) {
            mFrameSummary.mMQSFramePDSCHEvm[i] = ByteOrderUtil.getFloat(datas, offset);
            // The accepted range is asymmetric and inclusive: 95000 fails and becomes -999999, -5
            // passes, and NaN fails because every comparison with NaN is false.
            boolean inRange = mFrameSummary.mMQSFramePDSCHEvm[i] >= -900000f && mFrameSummary.mMQSFramePDSCHEvm[i] <= 90000f;
            mFrameSummary.mMQSFramePDSCHEvm[i] = inRange ? mFrameSummary.mMQSFramePDSCHEvm[i] : INVAILD_VALUE;
            offset+=4;
        }

        // offset has now advanced by 828 bytes from its value at entry.
        return offset;
    }

    /**
     * Walks the same 828 bytes as the two-argument overload, but with an explicit byte order and
     * with runs 15 and 16 stored as average RE power and RSTP. This is the order both encode
     * methods write, so encode(ByteOrder) output read back here with the same order restores the
     * encoded fields, apart from the PDSCH range check. A null byteOrder falls back to
     * FeatureCSA.GetByteOrder(), so every read in one call uses one order.
     */
    public int decode(final byte datas[] , int offset, ByteOrder byteOrder) {

        if(byteOrder == null) {
            byteOrder = FeatureCSA.GetByteOrder();
        }

        mAntennaPath 	= ByteOrderUtil.getInt(datas, offset, byteOrder);			offset += 4;

        // Up to run 14 the run order matches the two-argument overload.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeFreqErr		= ByteOrderUtil.getFloat(datas, offset, byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeTimeAlignTxBranch		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePSSEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeSSSEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePBCHEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeRSEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePCFICHEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePHICHEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDCCHEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCHEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_QPSKEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_16QAMEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_64QAMEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframePDSCH_256QAMEvm		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        // Run 15, 564 bytes after the start; there is no 1024QAM run in this overload, so that
        // field keeps its previous value.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeAvgREPower		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        // Run 16, 604 bytes after the start.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeRSTP		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        // From here on the runs line up with the two-argument overload again, at 644, 684 and 724
        // bytes after the start.
        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeRS1		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeOFDBSymTxPower		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        for(MQSSubframeSummary data : mSubframeSummaryDatas) {
            data.mMQSSubframeRSRQ		= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        }

        mFrameSummary.mMQSFrameFreqErr 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFrameFreqErrIdx 	= ByteOrderUtil.getInt(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFrameTimeAlignTxBranch 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFrameTimeAlignTxBranchIdx 	= ByteOrderUtil.getInt(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFramePSSEvm 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFrameSSSEvm 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFramePBCHEvm 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFrameRSEvm 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFramePCFICHEvm 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFramePHICHEvm 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;
        mFrameSummary.mMQSFramePDCCHEvm 	= ByteOrderUtil.getFloat(datas, offset , byteOrder);	offset+=4;

        // out-of-range EVM values are marked invalid
        for(int i=0; i < mFrameSummary.mMQSFramePDSCHEvm.length; i++) {
            mFrameSummary.mMQSFramePDSCHEvm[i] = ByteOrderUtil.getFloat(datas, offset, byteOrder);
            // Same inclusive -900000 to 90000 check as the two-argument overload.
            boolean inRange = mFrameSummary.mMQSFramePDSCHEvm[i] >= -900000f && mFrameSummary.mMQSFramePDSCHEvm[i] <= 90000f;
            mFrameSummary.mMQSFramePDSCHEvm[i] = inRange ? mFrameSummary.mMQSFramePDSCHEvm[i] : INVAILD_VALUE;
            offset+=4;
        }

        return offset;
    }

    /**
     * Builds the 828-byte layout in the order of the three-argument decode. Each subframe quantity
     * is first gathered into its own 40-byte run buffer, then all buffers are joined behind the
     * antenna-path int, followed by the frame values. byteOrder is handed to every ToByteArray
     * call.
     */
    public byte[] encode(ByteOrder byteOrder) {

        byte[] tot_data 			=  null;


        // Each buffer starts empty and grows by four bytes per subframe, so CombineByteArrays
        // always receives a non-null first argument.
        byte[] sMQSSubframeFreqErr 					= new byte[0];
        byte[] sMQSSubframeTimeAlignTxBranch 		= new byte[0];
        byte[] sMQSSubframePSSEvm 					= new byte[0];
        byte[] sMQSSubframeSSSEvm 					= new byte[0];
        byte[] sMQSSubframePBCHEvm 					= new byte[0];
        byte[] sMQSSubframeRSEvm 					= new byte[0];
        byte[] sMQSSubframePCFICHEvm 				= new byte[0];
        byte[] sMQSSubframePHICHEvm 				= new byte[0];
        byte[] sMQSSubframePDCCHEvm 				= new byte[0];
        byte[] sMQSSubframePDSCHEvm 				= new byte[0];
        byte[] sMQSSubframePDSCH_QPSKEvm 			= new byte[0];
        byte[] sMQSSubframePDSCH_16QAMEvm 			= new byte[0];
        byte[] sMQSSubframePDSCH_64QAMEvm 			= new byte[0];
        byte[] sMQSSubframePDSCH_256QAMEvm 			= new byte[0];
        byte[] sMQSSubframeAvgREPower 				= new byte[0];
        byte[] sMQSSubframeRSTP 					= new byte[0];
        byte[] sMQSSubframeRS1 						= new byte[0];
        byte[] sMQSSubframeOFDBSymTxPower 			= new byte[0];
        byte[] sMQSSubframeRSRQ 					= new byte[0];
        byte[] sMQSFramePDSCHEvm                    = new byte[0];

        // The bound is MAX_SUBFRAME_DATA, not the array length. A longer array would have its
        // extra entries dropped, and a shorter one throws ArrayIndexOutOfBoundsException.
        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeFreqErr 					= CombineByteArrays.call(sMQSSubframeFreqErr, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeFreqErr, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeTimeAlignTxBranch 			= CombineByteArrays.call(sMQSSubframeTimeAlignTxBranch, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeTimeAlignTxBranch, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePSSEvm 						= CombineByteArrays.call(sMQSSubframePSSEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePSSEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeSSSEvm 						= CombineByteArrays.call(sMQSSubframeSSSEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeSSSEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePBCHEvm 					= CombineByteArrays.call(sMQSSubframePBCHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePBCHEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRSEvm 						= CombineByteArrays.call(sMQSSubframeRSEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRSEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePCFICHEvm 					= CombineByteArrays.call(sMQSSubframePCFICHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePCFICHEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePHICHEvm 					= CombineByteArrays.call(sMQSSubframePHICHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePHICHEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDCCHEvm 					= CombineByteArrays.call(sMQSSubframePDCCHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDCCHEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCHEvm 					= CombineByteArrays.call(sMQSSubframePDSCHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCHEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_QPSKEvm 				= CombineByteArrays.call(sMQSSubframePDSCH_QPSKEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_QPSKEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_16QAMEvm 				= CombineByteArrays.call(sMQSSubframePDSCH_16QAMEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_16QAMEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_64QAMEvm 				= CombineByteArrays.call(sMQSSubframePDSCH_64QAMEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_64QAMEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_256QAMEvm 			= CombineByteArrays.call(sMQSSubframePDSCH_256QAMEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_256QAMEvm, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeAvgREPower 					= CombineByteArrays.call(sMQSSubframeAvgREPower, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeAvgREPower, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRSTP 						= CombineByteArrays.call(sMQSSubframeRSTP, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRSTP, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRS1 						= CombineByteArrays.call(sMQSSubframeRS1, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRS1, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeOFDBSymTxPower 				= CombineByteArrays.call(sMQSSubframeOFDBSymTxPower, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeOFDBSymTxPower, byteOrder));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRSRQ 						= CombineByteArrays.call(sMQSSubframeRSRQ, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRSRQ, byteOrder));
        }

        // The frame PDSCH run is bounded by its own length, 5, giving 20 bytes; an INVAILD_VALUE
        // set by decode is written back as the float -999999.
        for(int i=0; i < mFrameSummary.mMQSFramePDSCHEvm.length; i++) {
            sMQSFramePDSCHEvm 					= CombineByteArrays.call(sMQSFramePDSCHEvm, ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePDSCHEvm[i], byteOrder));
        }

        // The argument order here defines the byte layout: swapping two arguments swaps those
        // fields in the output and shifts what the three-argument decode assigns to each field.
        tot_data = CombineByteArrays.call(ToByteArray.call(ValueType.INT,  	mAntennaPath, byteOrder),
                sMQSSubframeFreqErr,
                sMQSSubframeTimeAlignTxBranch,
                sMQSSubframePSSEvm,
                sMQSSubframeSSSEvm,
                sMQSSubframePBCHEvm,
                sMQSSubframeRSEvm,
                sMQSSubframePCFICHEvm,
                sMQSSubframePHICHEvm,
                sMQSSubframePDCCHEvm,
                sMQSSubframePDSCHEvm,
                sMQSSubframePDSCH_QPSKEvm,
                sMQSSubframePDSCH_16QAMEvm,
                sMQSSubframePDSCH_64QAMEvm,
                sMQSSubframePDSCH_256QAMEvm,
                sMQSSubframeAvgREPower,
                sMQSSubframeRSTP,
                sMQSSubframeRS1,
                sMQSSubframeOFDBSymTxPower,
                sMQSSubframeRSRQ,
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameFreqErr, byteOrder),
                ToByteArray.call(ValueType.INT, mFrameSummary.mMQSFrameFreqErrIdx, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameTimeAlignTxBranch, byteOrder),
                ToByteArray.call(ValueType.INT, mFrameSummary.mMQSFrameTimeAlignTxBranchIdx, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePSSEvm, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameSSSEvm, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePBCHEvm, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameRSEvm, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePCFICHEvm, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePHICHEvm, byteOrder),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePDCCHEvm, byteOrder),
                sMQSFramePDSCHEvm);

        return tot_data;
    }

    /**
     * Writes the same field order as encode(ByteOrder), which is the order of the three-argument
     * decode, not the two-argument one. It uses ToByteArray's forms without an order argument, so
     * the byte order is whatever ToByteArray applies by default.
     */
    public byte[] encode() {

        byte[] tot_data 			=  null;


        byte[] sMQSSubframeFreqErr 					= new byte[0];
        byte[] sMQSSubframeTimeAlignTxBranch 		= new byte[0];
        byte[] sMQSSubframePSSEvm 					= new byte[0];
        byte[] sMQSSubframeSSSEvm 					= new byte[0];
        byte[] sMQSSubframePBCHEvm 					= new byte[0];
        byte[] sMQSSubframeRSEvm 					= new byte[0];
        byte[] sMQSSubframePCFICHEvm 				= new byte[0];
        byte[] sMQSSubframePHICHEvm 				= new byte[0];
        byte[] sMQSSubframePDCCHEvm 				= new byte[0];
        byte[] sMQSSubframePDSCHEvm 				= new byte[0];
        byte[] sMQSSubframePDSCH_QPSKEvm 			= new byte[0];
        byte[] sMQSSubframePDSCH_16QAMEvm 			= new byte[0];
        byte[] sMQSSubframePDSCH_64QAMEvm 			= new byte[0];
        byte[] sMQSSubframePDSCH_256QAMEvm 			= new byte[0];
        byte[] sMQSSubframeAvgREPower 				= new byte[0];
        byte[] sMQSSubframeRSTP 					= new byte[0];
        byte[] sMQSSubframeRS1 						= new byte[0];
        byte[] sMQSSubframeOFDBSymTxPower 			= new byte[0];
        byte[] sMQSSubframeRSRQ 					= new byte[0];
        byte[] sMQSFramePDSCHEvm                    = new byte[0];

        // As in encode(ByteOrder), each run holds ten floats in subframe order, 40 bytes.
        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeFreqErr 					= CombineByteArrays.call(sMQSSubframeFreqErr, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeFreqErr));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeTimeAlignTxBranch 			= CombineByteArrays.call(sMQSSubframeTimeAlignTxBranch, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeTimeAlignTxBranch));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePSSEvm 						= CombineByteArrays.call(sMQSSubframePSSEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePSSEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeSSSEvm 						= CombineByteArrays.call(sMQSSubframeSSSEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeSSSEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePBCHEvm 					= CombineByteArrays.call(sMQSSubframePBCHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePBCHEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRSEvm 						= CombineByteArrays.call(sMQSSubframeRSEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRSEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePCFICHEvm 					= CombineByteArrays.call(sMQSSubframePCFICHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePCFICHEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePHICHEvm 					= CombineByteArrays.call(sMQSSubframePHICHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePHICHEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDCCHEvm 					= CombineByteArrays.call(sMQSSubframePDCCHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDCCHEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCHEvm 					= CombineByteArrays.call(sMQSSubframePDSCHEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCHEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_QPSKEvm 				= CombineByteArrays.call(sMQSSubframePDSCH_QPSKEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_QPSKEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_16QAMEvm 				= CombineByteArrays.call(sMQSSubframePDSCH_16QAMEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_16QAMEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_64QAMEvm 				= CombineByteArrays.call(sMQSSubframePDSCH_64QAMEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_64QAMEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframePDSCH_256QAMEvm 			= CombineByteArrays.call(sMQSSubframePDSCH_256QAMEvm, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframePDSCH_256QAMEvm));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeAvgREPower 					= CombineByteArrays.call(sMQSSubframeAvgREPower, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeAvgREPower));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRSTP 						= CombineByteArrays.call(sMQSSubframeRSTP, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRSTP));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRS1 						= CombineByteArrays.call(sMQSSubframeRS1, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRS1));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeOFDBSymTxPower 				= CombineByteArrays.call(sMQSSubframeOFDBSymTxPower, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeOFDBSymTxPower));
        }

        for(int i=0; i < MAX_SUBFRAME_DATA; i++) {
            sMQSSubframeRSRQ 						= CombineByteArrays.call(sMQSSubframeRSRQ, ToByteArray.call(ValueType.FLOAT, mSubframeSummaryDatas[i].mMQSSubframeRSRQ));
        }

        // The frame PDSCH run uses the array length, 5, as in encode(ByteOrder).
        for(int i=0; i < mFrameSummary.mMQSFramePDSCHEvm.length; i++) {
            sMQSFramePDSCHEvm 					= CombineByteArrays.call(sMQSFramePDSCHEvm, ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePDSCHEvm[i]));
        }

        // Same argument order as encode(ByteOrder), so both methods place every field at the same
        // position in their 828 bytes.
        tot_data = CombineByteArrays.call(ToByteArray.call(ValueType.INT,  	mAntennaPath),
                sMQSSubframeFreqErr,
                sMQSSubframeTimeAlignTxBranch,
                sMQSSubframePSSEvm,
                sMQSSubframeSSSEvm,
                sMQSSubframePBCHEvm,
                sMQSSubframeRSEvm,
                sMQSSubframePCFICHEvm,
                sMQSSubframePHICHEvm,
                sMQSSubframePDCCHEvm,
                sMQSSubframePDSCHEvm,
                sMQSSubframePDSCH_QPSKEvm,
                sMQSSubframePDSCH_16QAMEvm,
                sMQSSubframePDSCH_64QAMEvm,
                sMQSSubframePDSCH_256QAMEvm,
                sMQSSubframeAvgREPower,
                sMQSSubframeRSTP,
                sMQSSubframeRS1,
                sMQSSubframeOFDBSymTxPower,
                sMQSSubframeRSRQ,
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameFreqErr),
                ToByteArray.call(ValueType.INT, mFrameSummary.mMQSFrameFreqErrIdx),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameTimeAlignTxBranch),
                ToByteArray.call(ValueType.INT, mFrameSummary.mMQSFrameTimeAlignTxBranchIdx),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePSSEvm),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameSSSEvm),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePBCHEvm),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFrameRSEvm),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePCFICHEvm),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePHICHEvm),
                ToByteArray.call(ValueType.FLOAT, mFrameSummary.mMQSFramePDCCHEvm),
                sMQSFramePDSCHEvm);

        return tot_data;
    }

    /**
     * Computes pass, fail or unchecked verdicts for the decoded frame and returns them with the
     * raw values in a new map whose keys are techStr plus a fixed suffix. The center frequency and
     * all limits are read from the data store under keys built from techStr on each call; no
     * subframe value is put in the map.
     */
    public Map<String, Object> getResultDataMap(final String techStr) {

        // The data store comes from the application singleton, so a limit changed in the store
        // applies from the next call.
        Store_F dataStore = (Store_F)AppController_CSA.INSTANCE.GetDataStore();

        // Maps.newConcurrentMap rejects null keys and values; every value put here is a boxed
        // number, so none is null.
        Map<String, Object> resultDataMap = Maps.newConcurrentMap();

        // Center frequency, used to scale the ppm limit into an absolute limit and to convert the
        // measured error into ppm.
        long frequencyCenter = convertType(long.class, dataStore.GetData(techStr + ":CF")).longValue();

        float    threashold_FreqError_ppm				= 0f;
        long     threashold_FreqError_Tolerance			= 0;
        float    threashold_FreqError_Freq				= 0f;

        threashold_FreqError_ppm		= convertType(float.class, 	dataStore.GetData(techStr + ":MQS:LIMIT:FREQ_OFFSET")).floatValue();
        threashold_FreqError_Tolerance	= convertType(long.class, 	dataStore.GetData(techStr + ":MQS:LIMIT:TOLERANCE")).longValue();
        // Absolute limit = center * ppm * 1e-6 + tolerance; for example a center of 1,800,000,000
        // with 0.05 ppm and a tolerance of 10 gives 90 + 10 = 100.
        threashold_FreqError_Freq 		= convertType(float.class, Double.valueOf(frequencyCenter * threashold_FreqError_ppm * Math.pow(10.0, -6.0) + threashold_FreqError_Tolerance)).floatValue();

        // Only the stored value 1 turns the frequency check on; any other number leaves it off.
        boolean tmp_bool_freqOffsetStateOn				= (convertType(int.class, dataStore.GetData(techStr + ":MQS:LIMIT:FREQ_OFFSET_STATE")).intValue()) == 1 ? true : false;
        float frameFreqErr = mFrameSummary.mMQSFrameFreqErr;

        // 1 when |error| is within |limit|, 0 when beyond, 2 when the check is off; with a limit
        // of 100, an error of -100 passes because the comparison is on absolute values and
        // inclusive, while 100.5 fails.
        int tmp_bool_freqEstimateErr 	= tmp_bool_freqOffsetStateOn ? (Math.abs(frameFreqErr) <= Math.abs(threashold_FreqError_Freq) ? 1 : 0) : 2;

        boolean tmp_bool_IsMIMO						= ParameterDefineSettingCSA.isMIMO(mAntennaPath);

        boolean tmp_bool_timeOffsetStateOn 				= convertType(int.class, dataStore.GetData(techStr + ":MQS:LIMIT:TIME_ALIGNMENT_ERR_STATE")).intValue() == 1;
        float   threashold_TimeError					= convertType(float.class, 	dataStore.GetData(techStr + ":MQS:LIMIT:TIME_ALIGNMENT_ERR")).floatValue();
        float   result_FrameTimeErr				= mFrameSummary.mMQSFrameTimeAlignTxBranch;

        // Judged only when the state flag is 1 and isMIMO returns true for the antenna path,
        // otherwise 2 whatever the measured value; the threshold is compared by absolute value, so
        // a negative stored limit acts like its positive.
        int		tmp_bool_timeOffsetErr   	 	= tmp_bool_timeOffsetStateOn && tmp_bool_IsMIMO 		? (Math.abs(result_FrameTimeErr) <= Math.abs(threashold_TimeError) ? 1 : 0) 	: 2;

        // 0 = fail, 1 = pass, 2 = not checked; any failure wins
        List<Integer> checkList = Lists.newArrayList(tmp_bool_freqEstimateErr ,tmp_bool_timeOffsetErr);
        // Starting at 2 and breaking on the first 0 gives (1, 2) -> 1, (2, 1) -> 1, (1, 0) -> 0
        // and (2, 2) -> 2.
        int measResult = 2;
        for(int check : checkList) {
            if(check == 0) {
                measResult = 0;
                break;
            }
            else if(check == 1) {
                measResult = 1;
            }
        }


       // error / (center * 1e-6) turns the measured error into ppm: 90 with a center of
       // 1,800,000,000 gives 0.05. A center of 0 makes the double quotient infinite, or NaN when
       // the error is also 0.
       float frame_Err_PPM	= convertType(float.class, Double.valueOf((double)frameFreqErr / (frequencyCenter * Math.pow(10,-6.0)))).floatValue();
       resultDataMap.put(techStr + ":MQS:FRAME:ERR", frameFreqErr);
       resultDataMap.put(techStr + ":MQS:FRAME:ERR_PPM", frame_Err_PPM);
       // The absolute and ppm frequency thresholds are put in the map only when this feature flag
       // is set, so readers of the map must handle their absence.
       if (FeatureCSA.SUPPORT_LTE_DL_4x4_ANNTENA) {
           resultDataMap.put(techStr + ":MQS:FRAME:ERR:THRESHOLD", threashold_FreqError_Freq);
           resultDataMap.put(techStr + ":MQS:FRAME:ERR:THRESHOLD_PPM", threashold_FreqError_ppm);
       }
       resultDataMap.put(techStr + ":MQS:FRAME:ERR:RESULT", tmp_bool_freqEstimateErr);
       resultDataMap.put(techStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH", result_FrameTimeErr);
       // The time threshold is reported even when the time check was skipped, in which case its
       // verdict below is 2.
       resultDataMap.put(techStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH_THRESHOLD", threashold_TimeError);
       resultDataMap.put(techStr + ":MQS:FRAME:TIME_ALIGN_TX_BRANCH:RESULT", tmp_bool_timeOffsetErr);
       // This method does not judge RS EVM; it puts the constant 2 here.
       resultDataMap.put(techStr + ":MQS:FRAME:RS_EVM:RESULT", 2);
       // Combines only the frequency and time verdicts; the RS EVM entry takes no part.
       resultDataMap.put(techStr + ":MQS:MEAS_RESULT", measResult);

        return resultDataMap;
    }
}
