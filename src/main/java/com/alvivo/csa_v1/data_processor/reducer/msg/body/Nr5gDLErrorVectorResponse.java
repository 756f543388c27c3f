/*
 * Decodes one error-vector block from a byte array starting at a given offset: three int headers,
 * then a table of float rows, then one float average per row. It returns the offset just past the
 * last byte read, so a caller can go on to the next block.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse;
import com.alvivo.lib.util.ByteOrderUtil;

public class Nr5gDLErrorVectorResponse {
	private static final int ERROR_VECTOR_SYMBOL_MAX = 28;
	@Expose
	public int mSyncFlag;
	@Expose
	public int m1SymbolLength;               // 심볼의 길이
	@Expose
	public int mTotalDataLength;             // 전체 길이
	@Expose
	public float[][] mErrorVectorData;        // 심볼별 데이터
	@Expose
	public float[] mEVMAverage = new float[ERROR_VECTOR_SYMBOL_MAX]; // 심볼별 데이터 평균

	public int decode(byte[] rawdata, int offset){
		int dataOffset = offset;
		int tmpSize;
		mSyncFlag = ByteOrderUtil.getInt(rawdata, dataOffset);

		dataOffset += 4;
		m1SymbolLength = ByteOrderUtil.getInt(rawdata, dataOffset);

		dataOffset += 4;
		mTotalDataLength = ByteOrderUtil.getInt(rawdata, dataOffset);

		dataOffset += 4;

		if (m1SymbolLength <= 0 || mTotalDataLength < 0) {
			throw new IllegalArgumentException("Invalid error vector length: symbol=" + m1SymbolLength + ", total=" + mTotalDataLength);
		}

		// Integer division drops any remainder, so a total of 30 with a symbol length of 14 gives
		// 2 rows.
		tmpSize = mTotalDataLength / m1SymbolLength;

		// Each row needs m1SymbolLength floats plus one average, at 4 bytes each: 2 rows of 14
		// need 2*15*4 = 120 bytes. Long math keeps the product from overflowing.
		long requiredBytes = (long) tmpSize * ((long) m1SymbolLength + 1L) * 4L;
		if (requiredBytes > (long) rawdata.length - dataOffset) {
			throw new IllegalArgumentException("Error vector data exceeds message length: " + requiredBytes);
		}

		mErrorVectorData = new float[tmpSize][m1SymbolLength];

		for (int i = 0; i < tmpSize; i++) {
			dataOffset = AbsBaseResponse.getDataValues(m1SymbolLength, mErrorVectorData[i], rawdata, dataOffset);
		}

		// Replaces the 28-entry initial array, so its length follows the decoded row count.
		mEVMAverage = new float[tmpSize];

		for (int i = 0; i < tmpSize; i++) {
			mEVMAverage[i] = ByteOrderUtil.getFloat(rawdata, dataOffset);
			dataOffset += 4;
		}

		return dataOffset;
	}
}
