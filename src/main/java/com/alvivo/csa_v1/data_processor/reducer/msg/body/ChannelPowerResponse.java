/*
 * Reads a channel power measurement from a byte buffer and grades each trace's channel power
 * against limits held in the shared data store. The two-argument decode walks a fixed 44-byte
 * header, then one channel power and spectral density float pair per trace, then a count-prefixed
 * float block per trace. It returns the position after the last byte read. The three-argument
 * decode only sets the static ByteOrderUtil.BYTE_ORDER before delegating, so the reads follow
 * whatever order was last stored there. getResultDataMap reads mChannelPower, so it must run after
 * a decode.
 */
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

public class ChannelPowerResponse extends SpectrumBaseRes {

    @Expose public long mCenterFreq;            // (0~7)
    @Expose public float mAtten;                // (8~11)
    @Expose public int mPreAmp	= 0;            // (12~15)
    @Expose public float mSweepTime;            // (16~19)
    @Expose public long mSpan;                  // (20~27)
    @Expose public long mRBW;                   // (28~35)
    @Expose public long mVBW;                   // (36~43)

    @Expose public float[] mChannelPower;           // Ch power
    @Expose public float[] mPowerSpectralDensity;   // Power spectral density

    /**
     * create object.
     *
     * @param traceCount
     */
    public ChannelPowerResponse(int traceCount) {
        super(traceCount);
    }

    /**
     * Decoding for ChannelPower Response Message
     *
     * @param rawdata byte[]
     */
    public int decode(byte[] rawdata, int offset) {

        // The returned position lets a caller decode a following block from it; the header alone
        // takes 44 bytes (8+4+4+4+8+8+8).
        int pos = offset;

        // Parsing
        mCenterFreq = ByteOrderUtil.getLong(rawdata, pos);      pos+=Long.BYTES;
        mAtten      = ByteOrderUtil.getFloat(rawdata, pos);     pos+=Float.BYTES;
        mPreAmp     = ByteOrderUtil.getInt(rawdata, pos);       pos+=Integer.BYTES;
        mSweepTime  = ByteOrderUtil.getFloat(rawdata, pos);     pos+=Float.BYTES;
        mSpan       = ByteOrderUtil.getLong(rawdata, pos);      pos+=Long.BYTES;
        mRBW        = ByteOrderUtil.getLong(rawdata, pos);      pos+=Long.BYTES;
        mVBW        = ByteOrderUtil.getLong(rawdata, pos);      pos+=Long.BYTES;

        // Channel power
        int traceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        // Both arrays are sized from SpectrumTraceCount, not from the count given to the
        // constructor, and are replaced on each decode; on the wire the values alternate per
        // trace, channel power first.
        mChannelPower = new float[traceCount];
        mPowerSpectralDensity = new float[traceCount];
        for(int k=0; k<traceCount; k++){
            mChannelPower[k] = ByteOrderUtil.getFloat(rawdata, pos);pos+=Float.BYTES;
            mPowerSpectralDensity[k] = ByteOrderUtil.getFloat(rawdata, pos);pos+=Float.BYTES;
        }

        // Trace data
        for(SpectrumTraceData data : mTraceData) {
            try{
                // If reading the count throws, the count is treated as 0 and pos is not advanced,
                // so that trace keeps its previous samples.
                data.mTraceDataCount = ByteOrderUtil.getInt(rawdata, pos);
                pos+=Integer.BYTES;
            } catch(Exception e){
                data.mTraceDataCount = 0;
            }
            // A count outside 1..4999 leaves the trace array as it was and consumes no sample
            // bytes; only the 4-byte count was read.
            if(0 < data.mTraceDataCount && data.mTraceDataCount < 5000) {
                if (data.mTraceData == null || data.mTraceData.length != data.mTraceDataCount) {
                    data.mTraceData = new float[data.mTraceDataCount];
                } else {
                    // A reused buffer is zeroed because the out-of-range samples below leave their
                    // slots unwritten.
                    Arrays.fill(data.mTraceData, 0f);
                }
                int cnt = 0;
                for (int k = 0; k < data.mTraceDataCount; k++) {
                    float tmpData = ByteOrderUtil.getFloat(rawdata, pos);
                    pos += Float.BYTES;
                    // Samples outside the open range (-9999, 9999) are skipped. Their slots hold
                    // 0, and cnt moves only on in-range samples.
                    if(-9999f<tmpData && tmpData<9999f){
                        data.mTraceData[k] = tmpData;
                        // cnt ends as the index of the last in-range sample, or stays 0 if no
                        // sample is in range.
                        cnt = k;
                    }
                }
                // Trim the trace after the last valid sample
                if(data.mTraceDataCount != (cnt+1)){
                    float[] tmpBuffer = new float[cnt+1];
                    System.arraycopy(data.mTraceData, 0, tmpBuffer, 0, tmpBuffer.length);
                    data.mTraceData = tmpBuffer;
                    data.mTraceDataCount = tmpBuffer.length;
                }
            }
        }

        return pos;
    }

    /**
     * Decoding for ChannelPower Response Message
     *
     * @param rawdata byte[]
     */
    public int decode(byte[] rawdata, int offset, ByteOrder byteOrder){

        ByteOrder bo = byteOrder==null ? FeatureCSA.GetByteOrder() : byteOrder ;
        if(bo==ByteOrder.BIG_ENDIAN){
            // This sets a static that every caller of ByteOrderUtil shares, because the
            // two-argument decode reads without passing an order; a null argument falls back to
            // FeatureCSA.GetByteOrder().
            ByteOrderUtil.BYTE_ORDER = 1;
        }else{
            ByteOrderUtil.BYTE_ORDER = 0;
        }

        return decode(rawdata, offset);
    }

    /**
     * Decodes nothing: it returns a heading that carries the buffer length, followed by the
     * offset.
     */
    public List decodeToString(byte[] rawdata, int offset, ByteOrder byteOrder) {
        return Lists.newArrayList(
                "\n<ChannelPowerResponse> : " + rawdata.length+"\n\n",
                offset);
    }

    public byte[] encode(ByteOrder byteOrder) {
        // Produces an empty byte array whatever the byte order.
        return new byte[0];
    }

    public Map<String, Object> getResultDataMap(String p_TechChCall){

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        Map<String, Object> resultMap = Maps.newConcurrentMap();

        // UPPER Limit
        boolean isCHPLimitMaxPowerState = NumbersUtil.convertType(int.class,
                store.GetData(p_TechChCall + ":CP:LIMIT:MAX_POWER_STATE", 0)) == 1;

        // LOWER Limit
        boolean isCHPLimitMinPowerState = NumbersUtil.convertType(int.class,
                store.GetData(p_TechChCall + ":CP:LIMIT:MIN_POWER_STATE", 0)) == 1;

        // The limit values are read without a default, unlike the switches above.
        float minPowerLimit = NumbersUtil.convertType(float.class,
                store.GetData(p_TechChCall + ":CP:LIMIT:MIN_POWER"));

        float maxPowerLimit = NumbersUtil.convertType(float.class,
                store.GetData(p_TechChCall + ":CP:LIMIT:MAX_POWER"));

        int traceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        // Per trace the result is 1 for a pass, 0 for a fail and 2 when neither limit is on.
        // Example with both limits on, min -10 and max 5: a power of 7 gives 0, and a power of 5
        // gives 1 because both bounds are inclusive.
        for(int k = 0; k< traceCount; k++) {
            int measResult = 0;
            // 채널파워 결과 판정
            if(isCHPLimitMaxPowerState == true && isCHPLimitMinPowerState == true ) {
                if(minPowerLimit<=mChannelPower[k] && mChannelPower[k]<=maxPowerLimit){
                    measResult = 1;
                }
            } else if( isCHPLimitMaxPowerState == true ) {
                if(mChannelPower[k]<=maxPowerLimit){
                    measResult = 1;
                }
            } else if( isCHPLimitMinPowerState == true ) {
                if(minPowerLimit<=mChannelPower[k]){
                    measResult = 1;
                }
            } else {
                // 한계값을 설정하지 않은 경우
                measResult = 2;
            }

            // Each key is the call prefix followed by :CP:MEAS_RESULT[k], one per trace index.
            resultMap.put(String.format(p_TechChCall + ":CP:MEAS_RESULT[%d]", k), measResult);
        }

        return resultMap;
    }

}
