package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.lib.util.ByteOrderUtil;

/**
 * Body of an uplink noise floor (UNF) response: the settings header the spectrum results share, total and peak power
 * over the span, the result (0 pass: the peak under the peak threshold), the single-tone spurs (count, then frequency
 * and peak of each), the wide-band spurs (count, then frequency, bandwidth and peak of each), then one trace series
 * (super(1)), as in HarmonicsResponseBody.
 */
public class UplinkNoiseFloorResponse extends SpectrumBaseRes {
    @Expose public long mCenterFreq;
    @Expose public float mAtten;
    @Expose public int mPreAmp;
    @Expose public float mSweepTime;
    @Expose public long mSpan;
    @Expose public long mRBW;
    @Expose public long mVBW;
    @Expose public float mTotalPower;
    @Expose public float mPeakPower;
    @Expose public int mResult;
    @Expose public long[] mSingleToneFreq;
    @Expose public float[] mSingleTonePeak;
    @Expose public long[] mWideBandFreq;
    @Expose public long[] mWideBandBW;
    @Expose public float[] mWideBandPeak;

    public UplinkNoiseFloorResponse() {
        super(1);
    }

    /** Wire order of the header as in HarmonicsResponseBody: centre, atten, pre-amp, sweep time, span, RBW, VBW. */
    public int decode(byte[] rawdata, int offset) {
        mCenterFreq = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
        mAtten = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
        mPreAmp = ByteOrderUtil.getInt(rawdata, offset); offset += 4;
        mSweepTime = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
        mSpan = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
        mRBW = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
        mVBW = ByteOrderUtil.getLong(rawdata, offset); offset += 8;

        mTotalPower = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
        mPeakPower = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
        mResult = ByteOrderUtil.getInt(rawdata, offset); offset += 4;

        int count = ByteOrderUtil.getInt(rawdata, offset); offset += 4;
        mSingleToneFreq = new long[count];
        mSingleTonePeak = new float[count];
        for (int i = 0; i < count; i++) {
            mSingleToneFreq[i] = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
            mSingleTonePeak[i] = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
        }
        count = ByteOrderUtil.getInt(rawdata, offset); offset += 4;
        mWideBandFreq = new long[count];
        mWideBandBW = new long[count];
        mWideBandPeak = new float[count];
        for (int i = 0; i < count; i++) {
            mWideBandFreq[i] = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
            mWideBandBW[i] = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
            mWideBandPeak[i] = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
        }

        // One trace: count, then the values (counts from 1 to 4999 only, as the other spectrum results read them).
        mTraceData[0].mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset); offset += 4;
        if (mTraceData[0].mTraceDataCount > 0 && mTraceData[0].mTraceDataCount < 5000) {
            mTraceData[0].mTraceData = new float[mTraceData[0].mTraceDataCount];
            for (int j = 0; j < mTraceData[0].mTraceDataCount; j++) {
                mTraceData[0].mTraceData[j] = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
            }
        }
        return offset;
    }
}
