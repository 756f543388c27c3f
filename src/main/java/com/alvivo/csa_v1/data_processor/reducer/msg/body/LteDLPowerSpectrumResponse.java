/*
 * Decodes a downlink power-spectrum message: the LteDLSubInformation header first, then a 4-byte
 * point count and that many spectrum values read through AbsBaseResponse.getDataValues. It logs
 * the count and returns the offset after the values.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import android.util.Log;

import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse;
import com.alvivo.lib.util.ByteOrderUtil;

public class LteDLPowerSpectrumResponse {
    public static final String TAG = "LTEDLPowerSpectrumMeasureIndMsgBody";

    public LteDLSubInformation mSubInfo = null;

    public int mSymbolStartIndex;
    public int mSymbolEndIndex;
    public int mSubframeStartIndex;
    public int mSubframeEndIndex;

    public int mRadioFrameDataSize;
    public float[] mRadioFrameIData;
    public float[] mRadioFrameQData;

    public int mPowerSpectrumDataSize;
    public float[] mPowerSpectrumData;

    public boolean mIsDisplayIQFrame = false;


    public LteDLPowerSpectrumResponse() {
        mSubInfo = new LteDLSubInformation();
    }

    public int updateSubInformation(byte[] datas, int offset) {
        return mSubInfo.decode(datas, offset);
    }

    public int decode(byte[] rawdata, int offset) {
        int tmpOffset = offset;
        tmpOffset = updateSubInformation(rawdata, tmpOffset);

        mPowerSpectrumDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        // With a count of zero or less, no array is allocated, so mPowerSpectrumData keeps its
        // previous value (null on a fresh instance). The count is still passed on as read.
        if ( mPowerSpectrumDataSize > 0 ) {
            mPowerSpectrumData = new float[mPowerSpectrumDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mPowerSpectrumDataSize, mPowerSpectrumData, rawdata, tmpOffset);

        Log.d(TAG, "mPowerSpectrumDataSize = "+ mPowerSpectrumDataSize);

        return tmpOffset;
    }
}
