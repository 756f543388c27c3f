/*
 * Parses a calibration start response: a two-byte mode, a four-byte record count, then that many
 * fixed-size records. Each record holds a double frequency and I/Q ints, with two more ints when
 * low-gain support is on. The count is clamped to what the buffer can hold before the array is
 * allocated and filled.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.util.ByteOrderUtil;

public class CalStartResMessage extends CalibrationResMessageAbstract {

	public class CalData {
		public double mCalFreq;
		public float  mIData;
		public float  mQData;

		public float  mLowGainIData;
		public float  mLowGainQData;

	}
	public short  mCalMode;
	public int    mCalDataCount;
	
	public CalData[] mCalDatas;
	
	@Override
	public void update(byte[] datas, int offset) {
		int index = offset;
		
		mCalMode = ByteOrderUtil.getShort(datas, index);
		index += SHORT_OFFSET;
		
		mCalDataCount = ByteOrderUtil.getInt(datas, index);
		index += INT_OFFSET;

		// A record is 8 + 4*2 = 16 bytes, or 24 bytes when the low-gain pair is present. The
		// feature flag must match the sender's layout, or every record after the first is
		// misaligned.
		int recordSize = DOUBLE_OFFSET + INT_OFFSET * 2;
		if(FeatureCSA.SUPPORT_VSWR_CALIBRATION_LOW_GAIN) {
			recordSize += INT_OFFSET * 2;
		}
		// For example, a 100-byte buffer with offset 0 leaves index at 6, so (100 - 6) / 16 = 5
		// records fit.
		int maxCount = Math.max(0, datas.length - index) / recordSize;
		// A negative count becomes zero and an oversized count is cut to maxCount, so the loop
		// never reads past the end of datas.
		if (mCalDataCount < 0) {
			mCalDataCount = 0;
		} else if (mCalDataCount > maxCount) {
			mCalDataCount = maxCount;
		}
		mCalDatas = new CalData[mCalDataCount];
		
		for(int i=0; i < mCalDataCount; i++) {
			mCalDatas[i] = new CalData();
			mCalDatas[i].mCalFreq = ByteOrderUtil.getDouble(datas, index);
			index += DOUBLE_OFFSET;
			
			// I/Q values arrive as integers scaled by 10^6
			mCalDatas[i].mIData = ByteOrderUtil.getInt(datas, index) / 1000000.f;
			index += INT_OFFSET;
			
			mCalDatas[i].mQData = ByteOrderUtil.getInt(datas, index) / 1000000.f;
			index += INT_OFFSET;
			
			if(FeatureCSA.SUPPORT_VSWR_CALIBRATION_LOW_GAIN) {
				// The low-gain values use the same 10^6 scaling, so a raw 1500000 becomes 1.5f.
				mCalDatas[i].mLowGainIData = ByteOrderUtil.getInt(datas, index) / 1000000.f;
				index += INT_OFFSET;

				mCalDatas[i].mLowGainQData = ByteOrderUtil.getInt(datas, index) / 1000000.f;
				index += INT_OFFSET;
			}
		}
	}

}
