/*
 * Reads and writes one harmonics measurement message made of sweep settings, four harmonic
 * records, distortion figures and a single trace of float samples. Both decode methods and
 * decodeToString walk the same byte layout in the same order. Each returns the offset just past
 * what it consumed, so a caller can keep parsing from there. decodeToString also builds a labelled
 * text dump and returns it together with that offset. encode writes the fields back in that layout
 * using the caller's byte order.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;
import java.util.List;

/**
 * The fixed part of the layout is 128 bytes: 44 bytes of settings, four 16-byte harmonic records,
 * 16 bytes of distortion values and a 4-byte sample count, followed by 4 bytes per sample.
 */
public class HarmonicsResponseBody extends SpectrumBaseRes {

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

	/**
	 * Holds four entries, created in the constructor. The decoders iterate over its length but
	 * encode hard-codes 4, so the layout depends on this size staying 4.
	 */
	@Expose public HarmonicsResult[] mHarmonicsResults;

	@Expose public float mPercentOfTHD;
	@Expose public float mdBcOfTHD;
	@Expose public int m2ndHarmonicResult;
	@Expose public int m3rdHarmonicResult;
	
	public HarmonicsResponseBody() {
		// Passes 1 to the base class. Every method here touches only mTraceData[0], and the
		// decoders write into it without creating it, so that slot must already exist.
		super(1);
		
		mHarmonicsResults = new HarmonicsResult[4];

		for (int i = 0; i < mHarmonicsResults.length; i++) {
			mHarmonicsResults[i] = new HarmonicsResult(); 
		}		
	}
	
	/**
	 * Reads the scalar fields and samples with ByteOrderUtil's readers that take no explicit
	 * order, and returns the offset after the last sample read.
	 */
	public int decode(byte[] rawdata, int offset) {
		
		mCenterFreq = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
		mAtten = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
		mPreAmp = ByteOrderUtil.getInt(rawdata, offset); offset += 4;
		// Sweep time is read before span, unlike the field declaration order. encode and the other
		// decoders keep this same sweep-time-then-span order.
		mSweepTime = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
		mSpan = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
		mRBW = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
		mVBW = ByteOrderUtil.getLong(rawdata, offset); offset += 8;
		
		// null byte order falls back to the device default
		for(HarmonicsResult mHarmonicsResult: mHarmonicsResults) {
			offset = mHarmonicsResult.decode(rawdata, offset, null);
		}
	
		mPercentOfTHD = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
		mdBcOfTHD = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
		m2ndHarmonicResult = ByteOrderUtil.getInt(rawdata, offset); offset += 4;
		m3rdHarmonicResult = ByteOrderUtil.getInt(rawdata, offset); offset += 4;				

		// The sample count comes from the message. When it is not between 1 and 4999, no samples
		// are read, the returned offset ends right after this field, and the previous sample array
		// is left as it was.
		mTraceData[0].mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset); offset += 4;
		
		if (mTraceData[0].mTraceDataCount > 0 && mTraceData[0].mTraceDataCount < 5000) {
			float tmpData;
			int tmpCount = 0;
			mTraceData[0].mTraceData = new float[mTraceData[0].mTraceDataCount];
			for (int j = 0; j < mTraceData[0].mTraceDataCount; j++) {

				tmpData = ByteOrderUtil.getFloat(rawdata, offset); offset += 4;
				// A sample outside the open range -9999 to 9999 leaves its slot at 0.0. That
				// includes NaN, because every comparison with it is false. tmpCount holds the
				// index of the last in-range sample.
				if(-9999 < tmpData && tmpData < 9999) {
					mTraceData[0].mTraceData[j] = tmpData;
					tmpCount = j;
				}
			}

			// Trims the array to the last in-range sample. For example, a count of 5 with samples
			// 1.0, 20000, 3.0, 99999, -10000 has in-range indices 0 and 2, so the array becomes
			// [1.0, 0.0, 3.0] with count 3. If no sample is in range, the result is a single 0.0.
			float[] tmpBuffer = new float[tmpCount + 1];

			for (int tmpNaNcount = 0; tmpNaNcount < tmpBuffer.length; tmpNaNcount++) {
				tmpBuffer[tmpNaNcount] = mTraceData[0].mTraceData[tmpNaNcount];
			}

			mTraceData[0].mTraceData = tmpBuffer;
			mTraceData[0].mTraceDataCount = tmpBuffer.length;
		}
		
		return offset;
	}
	
	/**
	 * Uses the same layout and trimming as decode(byte[], int), but reads every field with the
	 * given byteOrder. The harmonic records get the same order, and HarmonicsResult swaps a null
	 * order for FeatureCSA.GetByteOrder().
	 */
	public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {
		
		mCenterFreq = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
		mAtten = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
		mPreAmp = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;
		mSweepTime = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
		mSpan = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
		mRBW = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
		mVBW = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
		
		for(int i=0; i < mHarmonicsResults.length; i++) {
			offset = mHarmonicsResults[i].decode(rawdata, offset, byteOrder);
		}
	
		mPercentOfTHD = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
		mdBcOfTHD = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
		m2ndHarmonicResult = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;
		m3rdHarmonicResult = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;				

		mTraceData[0].mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;
		
		if (mTraceData[0].mTraceDataCount > 0 && mTraceData[0].mTraceDataCount < 5000) {
			float tmpData;
			int tmpCount = 0;
			mTraceData[0].mTraceData = new float[mTraceData[0].mTraceDataCount];
			for (int j = 0; j < mTraceData[0].mTraceDataCount; j++) {

				tmpData = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
				if(-9999 < tmpData && tmpData < 9999) {
					mTraceData[0].mTraceData[j] = tmpData;
					tmpCount = j;
				}
			}

			float[] tmpBuffer = new float[tmpCount + 1];

			for (int tmpNaNcount = 0; tmpNaNcount < tmpBuffer.length; tmpNaNcount++) {
				tmpBuffer[tmpNaNcount] = mTraceData[0].mTraceData[tmpNaNcount];
			}

			mTraceData[0].mTraceData = tmpBuffer;
			mTraceData[0].mTraceDataCount = tmpBuffer.length;
		}
		
		return offset;
	}
	
	/**
	 * Builds the harmonic block and the sample block first, then joins all the pieces in decode
	 * order. The output is 128 + 4 × mTraceDataCount bytes, so 3 samples give 140.
	 */
	public byte[] encode(ByteOrder byteOrder) {

		byte[] harmonicsResults = new byte[0];
		
		for(int i=0; i < 4 ; i++) {
			harmonicsResults = CommonReducer_F.CombineByteArrays.call(harmonicsResults, mHarmonicsResults[i].encode(byteOrder));
		}
		
		byte[] mSpectrum = new byte[0];
		// Writes mTraceDataCount samples from mTraceData[0], so that count must not exceed the
		// array's length. After a decode that trimmed the samples, the two are equal.
		for (int j = 0; j < mTraceData[0].mTraceDataCount; j++) {
			
			mSpectrum = CommonReducer_F.CombineByteArrays.call(mSpectrum, CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mTraceData[0].mTraceData[j], byteOrder));
		}
		
		byte[] pBuf = CommonReducer_F.CombineByteArrays.call(
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mCenterFreq, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mAtten, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPreAmp, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSweepTime, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mSpan, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mRBW, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mVBW, byteOrder),
				harmonicsResults,
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPercentOfTHD, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mdBcOfTHD, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, m2ndHarmonicResult, byteOrder),
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, m3rdHarmonicResult, byteOrder),			
				CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mTraceData[0].mTraceDataCount, byteOrder),
				mSpectrum
		);
		
		return pBuf;
	}
	
	/**
	 * Decodes like the byte-order decode and updates the same fields, while adding one labelled
	 * line per value. The list holds the text at index 0 and the Integer offset at index 1.
	 */
	public List decodeToString(byte[] rawdata, int offset, ByteOrder byteOrder) {
		String result = "\n<HarmonicsResponseBody> : " + rawdata.length + "\n\n";
		
			mCenterFreq = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
			result += "mCenterFreq " + mCenterFreq + "\n";
			
			mAtten = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
			result += "mAtten " + mAtten + "\n";
			
			mPreAmp = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;
			result += "mPreAmp " + mPreAmp + "\n";
			
			mSweepTime = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
			result += "mSweepTime " + mSweepTime + "\n";
			
			mSpan = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
			result += "mSpan " + mSpan + "\n";
			
			mRBW = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
			result += "mRBW " + mRBW + "\n";
			
			mVBW = ByteOrderUtil.getLong(rawdata, offset, byteOrder); offset += 8;
			result += "mVBW " + mVBW + "\n";
			
			for(int i=0; i<mHarmonicsResults.length; i++) {
				
				List mSubString = mHarmonicsResults[i].decodeToString(rawdata, offset, byteOrder);

				// Each harmonic's text is appended straight after its index label with no
				// separator. The offset is then taken from the sub-result, so parsing continues
				// past the record's 16 bytes.
				result += "mHarmonicsResults " + i;
				
				result += (String)mSubString.get(0);
				
				offset = (Integer) mSubString.get(1);
			}


			mPercentOfTHD = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
			result += "mPercentOfTHD " + mPercentOfTHD + "\n";
			
			mdBcOfTHD = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
			result += "mdBcOfTHD " + mdBcOfTHD + "\n";
			
			m2ndHarmonicResult = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;
			result += "m2ndHarmonicResult " + m2ndHarmonicResult + "\n";
			
			m3rdHarmonicResult = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;	
			result += "m3rdHarmonicResult " + m3rdHarmonicResult + "\n";
			
			mTraceData[0].mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset, byteOrder); offset += 4;
			result += "mTraceDataCount " + mTraceData[0].mTraceDataCount + "\n";
			
			if (mTraceData[0].mTraceDataCount > 0 && mTraceData[0].mTraceDataCount  < 5000) {
				float tmpData;
				int tmpCount = 0;
				mTraceData[0].mTraceData = new float[mTraceData[0].mTraceDataCount];
				for (int j = 0; j < mTraceData[0].mTraceDataCount; j++) {

					tmpData = ByteOrderUtil.getFloat(rawdata, offset, byteOrder); offset += 4;
					if(-9999 < tmpData && tmpData < 9999) {
						mTraceData[0].mTraceData[j] = tmpData;
						tmpCount = j;
					}
				}

				float[] tmpBuffer = new float[tmpCount + 1];

				for (int tmpNaNcount = 0; tmpNaNcount < tmpBuffer.length; tmpNaNcount++) {
					tmpBuffer[tmpNaNcount] = mTraceData[0].mTraceData[tmpNaNcount];
				}

				mTraceData[0].mTraceData = tmpBuffer;
				mTraceData[0].mTraceDataCount = tmpBuffer.length;
			}
 
		
			result += "Offset " + offset + "\n\n";

		return Lists.newArrayList(
				result,
				offset
		);
	}	
}
