/*
 * Carries gate view spectrum data: a 44-byte header of frequency and sweep settings, followed by
 * one count-prefixed float block per trace. decode reads the header and the traces in the given
 * byte order, or in FeatureCSA.GetByteOrder() when none is given, and returns the position after
 * the last byte read. encode writes the header and then the trace blocks in that same layout.
 * encodeForServerUpload writes only the trace blocks. The decode loop uses the same
 * SpectrumTraceCount that is passed to the superclass constructor.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;

public class GateViewResponse extends SpectrumBaseRes {

    @Expose public long mCenterFreq;    /*계측 주파수*/
    @Expose public float mAtten;        /*Atten값*/
    @Expose public int mPreAmp;     /*계측기가 선증폭기를 사용한 경우 1, 아닌 경우 0*/
    @Expose public float mSweepTime;    /*계측 시간*/
    @Expose public long mSpan;      /*Span값*/
    @Expose public long mRBW;       /*RBW값*/
    @Expose public long mVBW;       /*VBW값*/

    public float delay = 0;
    public float length = 800;

    /**
     * create object.
     *
     */
    public GateViewResponse() {
        super(ParameterDefineSettingCSA.SpectrumTraceCount);
    }

    public synchronized byte[] encode(ByteOrder byteOrder){
        byte[] tmp = new byte[0];
        for(int i=0;i<mTraceData.length;i++){
            // Each trace is written as its 4-byte count, then its float samples only when the
            // count is positive, so an empty trace takes just 4 bytes.
            tmp = CommonReducer_F.CombineByteArrays.call(tmp, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mTraceData[i].mTraceDataCount, byteOrder));
            if( mTraceData[i].mTraceDataCount > 0 ) {
                tmp = CommonReducer_F.CombineByteArrays.call(tmp,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT_ARRAY, mTraceData[i].mTraceData, byteOrder));
            }
        }

        // The header is built after the trace blocks but placed in front of them, which matches
        // the layout decode reads.
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mCenterFreq, byteOrder),    /*계측 주파수*/
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mAtten, byteOrder),        /*Atten값*/
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPreAmp, byteOrder),     /*계측기가 선증폭기를 사용한 경우 1, 아닌 경우 0*/
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSweepTime, byteOrder),    /*계측 시간*/
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mSpan, byteOrder),      /*Span값*/
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mRBW, byteOrder),       /*RBW값*/
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mVBW, byteOrder),       /*VBW값*/
                tmp);
    }

    public synchronized byte[] encodeForServerUpload(ByteOrder byteOrder) {
        byte[] tmp = new byte[0];
        for (SpectrumTraceData data : mTraceData) {
            tmp = CommonReducer_F.CombineByteArrays.call(tmp,
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, data.mTraceDataCount, byteOrder));
            if (data.mTraceDataCount > 0) {
                tmp = CommonReducer_F.CombineByteArrays.call(tmp,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT_ARRAY, data.mTraceData, byteOrder));
            }
        }

        // Combining a single array yields the trace blocks alone, with no header.
        return CommonReducer_F.CombineByteArrays.call(tmp);
    }


    /**
     * Decoding for GateView data
     *
     * @param rawdata byte[]
     */
    public int decode(byte[] rawdata, int offset) {
        // Delegates with the configured default byte order.
        return decode(rawdata, offset, FeatureCSA.GetByteOrder());
    }

    /**
     * Decoding for GateView data
     *
     * @param rawdata byte[]
     */
    public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {

        int pos = offset;
        ByteOrder newByteOrder = byteOrder;

        // A null order falls back to the configured default, the same as the two-argument
        // overload.
        if(newByteOrder==null){
            newByteOrder = FeatureCSA.GetByteOrder();
        }

        mCenterFreq = ByteOrderUtil.getLong(rawdata, pos, newByteOrder);
        pos+=8;

        mAtten = ByteOrderUtil.getFloat(rawdata, pos, newByteOrder);
        pos+=4;

        mPreAmp = ByteOrderUtil.getInt(rawdata, pos, newByteOrder);
        pos+=4;

        mSweepTime = ByteOrderUtil.getFloat(rawdata, pos, newByteOrder);
        pos+=4;

        mSpan = ByteOrderUtil.getLong(rawdata, pos, newByteOrder);
        pos+=8;

        mRBW = ByteOrderUtil.getLong(rawdata, pos, newByteOrder);
        pos+=8;

        mVBW = ByteOrderUtil.getLong(rawdata, pos, newByteOrder);
        pos+=8;

        try {
            for (int i = 0; i < ParameterDefineSettingCSA.SpectrumTraceCount; i++) {

                mTraceData[i].mTraceDataCount = ByteOrderUtil.getInt(rawdata, pos, newByteOrder);
                pos += 4;

                // A count outside 1..4999 consumes only the count bytes and leaves that trace's
                // previous samples in place.
                if (0 < mTraceData[i].mTraceDataCount && mTraceData[i].mTraceDataCount < 5000) {

                    // The buffer is reallocated only when its length differs; a reused buffer
                    // needs no clearing because the loop below writes every slot up to the count.
                    if (mTraceData[i].mTraceData == null  || mTraceData[i].mTraceData.length != mTraceData[i].mTraceDataCount) {
                        mTraceData[i].mTraceData = new float[mTraceData[i].mTraceDataCount];
                    }
                    for (int j = 0; j < mTraceData[i].mTraceDataCount; j++) {
                        float tmpData = ByteOrderUtil.getFloat(rawdata, pos, newByteOrder);
                        pos += 4;

                        // Samples outside the open range (-9999, 9999) are stored as -9999 so the
                        // trace keeps its full length; for example 12000 becomes -9999, while
                        // 9998.5 is kept.
                        if(-9999f<tmpData && tmpData<9999f){
                            mTraceData[i].mTraceData[j] = tmpData;
                        } else {
                            mTraceData[i].mTraceData[j] = -9999f;
                        }
                    }
                }
            }
        }catch(Exception e){
            // Any read failure stops decoding of the remaining traces; the header is already set,
            // and the returned pos marks the point reached.
            e.printStackTrace();
        }
        return pos;
    }

    /**
     * Returns only a fixed heading; the buffer, offset and order are not read.
     */
    public String decodeForServerUploadToString(byte[] rawdata, int offset, ByteOrder byteOrder) {
        StringBuilder sb = new StringBuilder();
        sb.append("\n<GateView>\n");
        return sb.toString();
    }
}
