/*
 * Decodes one power CCDF measurement from a byte array: a fixed header of sweep settings, average
 * and percentile powers, then two 100-sample curves stored as base-10 logarithms. decode reads the
 * fields in declaration order, advancing the offset, and returns the position just past the record
 * so a caller can keep parsing.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

public class PowerCCDFResponse {
    /**
     * Both curves always hold this many samples; the count is fixed rather than read from the
     * data, so the input must carry all 200 samples.
     */
    public final int DATA_SAMPLE_COUNT = 100;

    public long mCenterFrequency;
    public float mAtten;                    // attenuation
    public int mPreAmp;                     // pre amp
    public float mSweepTime;                // sweep time

    public long mInfoBW;                    // info bw

    public float mAvgPower;                 // avg power
    public float mPercentOfAvgPower;        // percentage of avg power

    public float mPowerOf10p;               // power of 10%
    public float mPowerOf1p;                // power of 1%
    public float mPowerOf0_1p;              // power of 0.1
    public float mPowerOf0_01p;             // power of 0.01
    public float mPowerOf0_001p;            // power of 0.001
    public float mPowerOf0_0001p;           // power of 0.0001
    public float mPeakPower_dB;             // peak power(dB)
    public float mPeakPower_dBm;            // peak power(dBm)

    public float[] mGaussianData;           // data array (log10)
    public float[] mCCDFData;               // data array (log10)

    /**
     * The header is 68 bytes (two 8-byte longs, one int, twelve floats) and the curves add 800
     * more, so the result is offset + 868, e.g. 10 gives 878. No byte order is passed, so
     * ByteOrderUtil's own setting applies.
     */
    public int decode(byte[] rawdata, int offset)
    {
        mCenterFrequency =   ByteOrderUtil.getLong(rawdata,offset);     offset += 8;

        mAtten =   ByteOrderUtil.getFloat(rawdata,offset);              offset += 4;
        mPreAmp =   ByteOrderUtil.getInt(rawdata,offset);               offset += 4;
        mSweepTime =   ByteOrderUtil.getFloat(rawdata,offset);          offset += 4;

        mInfoBW =   ByteOrderUtil.getLong(rawdata,offset);              offset += 8;

        mAvgPower =   ByteOrderUtil.getFloat(rawdata,offset);           offset += 4;
        mPercentOfAvgPower =   ByteOrderUtil.getFloat(rawdata,offset);  offset += 4;

        mPowerOf10p =   ByteOrderUtil.getFloat(rawdata,offset);         offset += 4;
        mPowerOf1p =   ByteOrderUtil.getFloat(rawdata,offset);          offset += 4;
        mPowerOf0_1p =   ByteOrderUtil.getFloat(rawdata,offset);        offset += 4;
        mPowerOf0_01p =   ByteOrderUtil.getFloat(rawdata,offset);       offset += 4;
        mPowerOf0_001p =   ByteOrderUtil.getFloat(rawdata,offset);      offset += 4;
        mPowerOf0_0001p =   ByteOrderUtil.getFloat(rawdata,offset);     offset += 4;
        mPeakPower_dB =   ByteOrderUtil.getFloat(rawdata,offset);       offset += 4;
        mPeakPower_dBm =   ByteOrderUtil.getFloat(rawdata,offset);      offset += 4;

        mGaussianData = new float[DATA_SAMPLE_COUNT];
        for(int i = 0; i < DATA_SAMPLE_COUNT; i++){
            // Each raw sample is replaced by its log10, e.g. 100.0 becomes 2.0; a raw 0 becomes
            // negative infinity and a negative value becomes NaN, stored as is.
            mGaussianData[i] =  (float)Math.log10(ByteOrderUtil.getFloat(rawdata,offset)); offset += 4;
        }

        mCCDFData = new float[DATA_SAMPLE_COUNT];
        for(int i = 0; i < DATA_SAMPLE_COUNT; i++){
            // Same transform as the Gaussian curve, read from the 400 bytes that follow it.
            mCCDFData[i] =  (float)Math.log10(ByteOrderUtil.getFloat(rawdata,offset)); offset += 4;
        }

        return offset;
    }

}
