/*
 * Decodes one spectrum-monitoring message into four integer status flags, five trace series of
 * 1001 float samples each, and a trailing spur information block. The seven sweep settings are
 * read only when FeatureCSA.DEBUG_IH_PROTOCOL_CHANGE is set. That flag therefore has to match the
 * layout of the incoming bytes, or every later field is shifted. decode returns the offset reached
 * by IhSpurInfoParameter.decode, which reads the last part of the message.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.util.ByteOrderUtil;

public class IhSpectrumResponse extends SpectrumBaseRes {
    /**
     * The number of samples per series is fixed here rather than read from the message. With five
     * series, the samples take 5 × 1001 × 4 = 20020 bytes.
     */
    private static final int SPECTRUM_DATA_COUNT = 1001;
    private static final int MAX_SPECTRUM_DATA_SERIES = 5;

    /** 中心頻率(Hz), mCenterFreq = 8byte */
    @Expose public long mCenterFreq;

    /** 衰減 */
    @Expose public float mAtten;

    /** 放大器 */
    @Expose public int mPreAmp;

    /** 頻寬(Hz) */
    @Expose public long mSpan;

    /** 掃描時間(ms) */
    @Expose public float mSweepTime;

    /** 解析頻寬(Hz) */
    @Expose public long mRBW;

    /** 視象頻寬(Hz) */
    @Expose public long mVBW;
   

    @Expose public int IsDetectedSpurFlag = 0;
    @Expose public int StateFlag = 0;
    @Expose public int AlarmStateFlag = 0;    
    @Expose public int IsNewDetectionPoint = 0;

    @Expose public IhSpurInfoParameter SpurInfoParameter;


    public IhSpectrumResponse() {
        super(MAX_SPECTRUM_DATA_SERIES);

        SpurInfoParameter = new IhSpurInfoParameter();
    }

    /**
     * Without the settings block, the data before the spur block is 16 bytes of flags plus 20020
     * bytes of samples, 20036 in all. With the settings block it is 44 bytes more, 20080.
     */
    public int decode(byte[] rawdata, int offset) {

        if (FeatureCSA.DEBUG_IH_PROTOCOL_CHANGE) {

            mCenterFreq = ByteOrderUtil.getLong(rawdata, offset);
            offset += 8;
            mAtten = ByteOrderUtil.getFloat(rawdata, offset);
            offset += 4;
            mPreAmp = ByteOrderUtil.getInt(rawdata, offset);
            offset += 4;
            mSweepTime = ByteOrderUtil.getFloat(rawdata, offset);
            offset += 4;
            mSpan = ByteOrderUtil.getLong(rawdata, offset);
            offset += 8;
            mRBW = ByteOrderUtil.getLong(rawdata, offset);
            offset += 8;
            mVBW = ByteOrderUtil.getLong(rawdata, offset);
            offset += 8;
        }

        IsDetectedSpurFlag = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;
        StateFlag = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;
        AlarmStateFlag = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;
        IsNewDetectionPoint = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;

        for (int i = 0; i < mTraceData.length; i++) {
            // Each slot gets a fresh SpectrumTraceData, so no samples from an earlier decode carry
            // over.
            mTraceData[i] = new SpectrumTraceData();

            mTraceData[i].mTraceDataCount = SPECTRUM_DATA_COUNT;

            if (mTraceData[i].mTraceDataCount > 0 && mTraceData[i].mTraceDataCount < 5000) {

                if (mTraceData[i].mTraceData == null || mTraceData[i].mTraceData.length != mTraceData[i].mTraceDataCount) {
                    mTraceData[i].mTraceData = new float[mTraceData[i].mTraceDataCount];
                }

                float tmpData;
                int tmpCount = 0;

                // All 1001 samples are read whether or not they are kept, so the offset advances
                // by 4004 bytes per series. This keeps the next series aligned even when trimming
                // shortens the array. Out-of-range values are zeroed and trimmed in the same way
                // as in HarmonicsResponseBody.
                for (int j = 0; j < mTraceData[i].mTraceDataCount; j++) {

                    tmpData = ByteOrderUtil.getFloat(rawdata, offset);
                    offset += 4;
                    if (-9999 < tmpData && tmpData < 9999) {
                        mTraceData[i].mTraceData[j] = tmpData;
                        tmpCount = j;
                    }
                }

                float[] tmpBuffer = new float[tmpCount + 1];

                for (int tmpNaNcount = 0; tmpNaNcount < tmpBuffer.length; tmpNaNcount++) {
                    tmpBuffer[tmpNaNcount] = mTraceData[i].mTraceData[tmpNaNcount];
                }

                mTraceData[i].mTraceData = tmpBuffer;
                mTraceData[i].mTraceDataCount = tmpBuffer.length;
            }
        }

        if (SpurInfoParameter == null) {
            SpurInfoParameter = new IhSpurInfoParameter();
        }

        return SpurInfoParameter.decode(rawdata, offset);
    }
}
