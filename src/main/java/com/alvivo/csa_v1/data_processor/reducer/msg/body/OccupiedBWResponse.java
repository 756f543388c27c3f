package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Occupied bandwidth (OBW) measurement response.
 */
public class OccupiedBWResponse extends SpectrumBaseRes{

    @Expose
    public long mCenterFreq;
    @Expose
    public float mAtten;
    @Expose
    public int mPreAmp;
    @Expose
    public float mSweepTime;
    @Expose
    public long mRBW;
    @Expose
    public long mVBW;

    @Expose
    public long mSpan;

    @Expose
    public long[] mOBW;
    @Expose
    public long[] mxdBBWforOBW;
    @Expose
    public float[] mTotalPowerOBW;
    @Expose
    public int[] mOBWStartFreqIdx;
    @Expose
    public int[] mOBWEndFreqIdx;
    @Expose
    public int[] mOBWCenterFreqIdx;
    @Expose
    public float[] xdB;
    @Expose
    public float[] xdBTotalPower;
    @Expose
    public int[] xdBOBWStartFreqIdx;
    @Expose
    public int[] xdBOBWEndFreqIdx;

    /**
     * Constructor
     * @param traceCnt number of trace data slots
     */
    public OccupiedBWResponse(int traceCnt) {
        super(traceCnt);
    }

    /**
     * Fills this object from the received data.
     * @param rawdata received bytes
     * @param offset start position
     * @return position after the decoded data
     */
    public int decode(byte[] rawdata, int offset)
    {
        // Fixed header of 44 bytes (8+4+4+4+8+8+8). Span comes before RBW and VBW on the wire,
        // unlike the field order, so keep this read order.
        mCenterFreq =   ByteOrderUtil.getLong(rawdata,offset);      offset += 8;
        mAtten =   ByteOrderUtil.getFloat(rawdata,offset);      offset += 4;
        mPreAmp =   ByteOrderUtil.getInt(rawdata,offset);       offset += 4;
        mSweepTime =   ByteOrderUtil.getFloat(rawdata,offset);  offset += 4;
        mSpan =   ByteOrderUtil.getLong(rawdata,offset);        offset += 8;
        mRBW =   ByteOrderUtil.getLong(rawdata,offset);         offset += 8;
        mVBW =   ByteOrderUtil.getLong(rawdata,offset);         offset += 8;

        // Sized by ParameterDefineSettingCSA.SpectrumTraceCount, not by traceCnt. Each decode
        // replaces these arrays.
        mOBW = new long[ParameterDefineSettingCSA.SpectrumTraceCount];
        mxdBBWforOBW = new long[ParameterDefineSettingCSA.SpectrumTraceCount];
        mTotalPowerOBW = new float[ParameterDefineSettingCSA.SpectrumTraceCount];
        mOBWStartFreqIdx = new int[ParameterDefineSettingCSA.SpectrumTraceCount];
        mOBWEndFreqIdx = new int[ParameterDefineSettingCSA.SpectrumTraceCount];
        mOBWCenterFreqIdx = new int[ParameterDefineSettingCSA.SpectrumTraceCount];
        xdB = new float[ParameterDefineSettingCSA.SpectrumTraceCount];
        xdBTotalPower = new float[ParameterDefineSettingCSA.SpectrumTraceCount];
        xdBOBWStartFreqIdx = new int[ParameterDefineSettingCSA.SpectrumTraceCount];
        xdBOBWEndFreqIdx = new int[ParameterDefineSettingCSA.SpectrumTraceCount];


        // Each per-trace record is 48 bytes (8+8+4×8). With 4 traces that is 192 bytes after the
        // 44-byte header.
        for(int k = 0; k < ParameterDefineSettingCSA.SpectrumTraceCount; k++){
            mOBW[k] = ByteOrderUtil.getLong(rawdata, offset);offset += 8;
            mxdBBWforOBW[k] = ByteOrderUtil.getLong(rawdata, offset);offset += 8;
            mTotalPowerOBW[k] = ByteOrderUtil.getFloat(rawdata, offset);offset += 4;
            mOBWStartFreqIdx[k] = ByteOrderUtil.getInt(rawdata, offset);offset += 4;
            mOBWEndFreqIdx[k] = ByteOrderUtil.getInt(rawdata, offset);offset += 4;
            mOBWCenterFreqIdx[k] = ByteOrderUtil.getInt(rawdata, offset);offset += 4;
            xdB[k] = ByteOrderUtil.getFloat(rawdata, offset);offset += 4;
            xdBTotalPower[k] = ByteOrderUtil.getFloat(rawdata, offset);offset += 4;
            xdBOBWStartFreqIdx[k] = ByteOrderUtil.getInt(rawdata, offset);offset += 4;
            xdBOBWEndFreqIdx[k] = ByteOrderUtil.getInt(rawdata, offset);offset += 4;
        }

        // One count plus its samples for each slot created from traceCnt, in slot order.
        for( SpectrumTraceData traceData : mTraceData ) {

            // 데이터가 부족하면 개수를 0으로 처리
            try{
                // Data Length
                traceData.mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset);
                offset += 4;
            }catch(Exception e){
                // The offset is not advanced here, so the next slot reads its count from the same
                // position.
                traceData.mTraceDataCount = 0;
            }

            // 비정상적인 개수는 건너뜀
            if( traceData.mTraceDataCount <= 0 || traceData.mTraceDataCount >= 5000){
                // No sample bytes are consumed. The slot keeps its earlier mTraceData, and
                // mTraceDataCount keeps the value just read.
                continue;
            }

            // Data
            if(traceData.mTraceData == null || traceData.mTraceData.length != traceData.mTraceDataCount)
                traceData.mTraceData = new float[traceData.mTraceDataCount];
            else
                Arrays.fill(traceData.mTraceData, 0f);

            // 마지막으로 유효한 값이 저장된 Index
            int validationIndex = 0;
            // All count samples are consumed even when rejected, so the offset stays aligned with
            // the next slot.
            for(int i = 0; i < traceData.mTraceDataCount; i++) {
                float float_temp = ByteOrderUtil.getFloat(rawdata, offset);
                offset += 4;

                // -9999에서 9999 사이의 값만 저장함.
                if( -9999 < float_temp && float_temp < 9999 ) {
                    // Rejected samples are not written, so that index keeps 0.
                    traceData.mTraceData[i] = float_temp;
                    validationIndex = i;
                }
            }

            // Trailing rejected samples are dropped. For example, count 10 with the last valid
            // value at index 6 gives 7 values. If none is valid, one value is kept.
            if( traceData.mTraceDataCount != validationIndex + 1 ) {
                // 마지막 유효값까지만 가진 배열로 대체함.
                float[] tmpBuffer = new float[validationIndex+1];
                System.arraycopy(traceData.mTraceData, 0, tmpBuffer, 0, tmpBuffer.length);
                traceData.mTraceData = tmpBuffer;
                traceData.mTraceDataCount = traceData.mTraceData.length;
            }
        }

        return offset;
    }

    /**
     * Sets the byte order (default from FeatureCSA when null) and decodes the response data.
     * @param rawdata received bytes
     * @param offset start position
     * @param byteOrder byte order, or null
     * @return position after the decoded data
     */
    public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {

        // Sets the static ByteOrderUtil.BYTE_ORDER shared by all callers. The setting stays in
        // effect after this returns.
        ByteOrder bo = (byteOrder == null)?FeatureCSA.GetByteOrder():byteOrder;
        // 1: big endian, 0: little endian
        if(bo== ByteOrder.BIG_ENDIAN) ByteOrderUtil.BYTE_ORDER=1;
        else ByteOrderUtil.BYTE_ORDER=0;

        return decode(rawdata, offset);
    }
    /**
     * Encoding is not implemented; returns an empty array.
     * @param byteOrder byte order
     * @return empty array
     */
    public byte[] encode(ByteOrder byteOrder) {
        return new byte[0];
    }
    /**
     * Returns a short description of the received data and the given offset.
     * @param rawdata received bytes
     * @param offset start position
     * @param byteOrder byte order
     * @return description string and offset
     */
    public List decodeToString(byte[] rawdata, int offset, ByteOrder byteOrder)
    {
        // Only reports the input length. Nothing is parsed and the offset is returned unchanged.
        String decodingResult = "\n<OccupiedBWResponse> : "+rawdata.length+"\n\n";

        return Lists.newArrayList(decodingResult,offset);
    }

    /**
     * Builds pass/fail flags per trace under keys like "X:OBW:MEAS_RESULT[0]" for techStr "X".
     * When the limit is on, decode must have run first, because mOBW is read then.
     */
    public Map<String,Object>getResultDataMap(String techStr) {
        Store_F pStore= AppController_CSA.INSTANCE.GetDataStore();
        Map<String,Object> tmpResultDataMap =Maps.newConcurrentMap();
        // A missing state value defaults to 0, so no limit is checked. MAX_OBW is read with no
        // default.
        boolean isOBWLimit=(NumbersUtil.convertType(int.class,
                pStore.GetData(techStr + ":OBW:LIMIT:MAX_OBW_STATE", Integer.valueOf(0))).intValue()  == 1)? true:false;
        long limitBWMAX=NumbersUtil.convertType(long.class,
                pStore.GetData(techStr + ":OBW:LIMIT:MAX_OBW")).longValue();
        for (int i = 0; i < ParameterDefineSettingCSA.SpectrumTraceCount; i++) {
            // 1: pass, 0: fail, 2: no limit
            int measResult=2;
            // Inclusive: an OBW equal to the maximum passes.
            if(isOBWLimit) measResult = (mOBW[i] <= limitBWMAX) ? 1 : 0;
            tmpResultDataMap.put(String.format(techStr + ":OBW:MEAS_RESULT[%d]",Integer.valueOf(i)),Integer.valueOf(measResult));
        }
        return tmpResultDataMap;
    }
}
