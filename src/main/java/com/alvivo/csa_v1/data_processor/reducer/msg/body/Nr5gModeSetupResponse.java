/*
 * Holds the settings block of a mode setup reply and fills its public fields by reading them one
 * after another from a byte array with ByteOrderUtil, starting at a caller-given offset. The
 * Expose marks let Gson serialize every field, the reserved array included, when it is built to
 * skip unannotated fields.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.lib.util.ByteOrderUtil;

public class Nr5gModeSetupResponse {
	/**
	 * Sets the length of mReserved, so each unit added here makes decode consume 4 more bytes and
	 * moves every field after the reserved block.
	 */
	public static final int MAX_SPECTRUM_DATA_SERIES = 5;

	@Expose public long mCenterFreq;
	@Expose public int mAttenMode;
	@Expose public float mAtten;
	@Expose public float mOffset;
	@Expose public float mRefLevel;
	@Expose public int mPreAmp;
	@Expose public int[] mReserved = new int[MAX_SPECTRUM_DATA_SERIES];
	@Expose public int mAnalType;
	@Expose public int mCellID;
	@Expose public int mTestModel;
	@Expose public int mSSBTimeInterval;
	@Expose public int mSSBLocationMode;
	@Expose public int mOffsetConfigMode;
	@Expose public int mRBOffset;
	@Expose public int mKSSB;
	@Expose public long mSSBOffset;
	@Expose public long mSSBFrequency;
	@Expose public int mBandConfigMode;
	@Expose public int mGSCN;
	@Expose public int mProfile;
	@Expose public int mRefSubcarrierSpacing;
	@Expose public int mDLULTransmissionPeriodicity;

	/**
	 * Consumes a fixed 116 bytes from offset with no length check, so the caller must supply that
	 * many; for example, with offset 10 the last field is read from bytes 122 to 125.
	 */
	public int decode(byte[] rawdata, int offset) {
		int index = offset;

		mCenterFreq = ByteOrderUtil.getLong(rawdata, index);	index += 8;
		mAttenMode = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mAtten = ByteOrderUtil.getFloat(rawdata, index);	index += 4;
		mOffset = ByteOrderUtil.getFloat(rawdata, index);	index += 4;
		mRefLevel = ByteOrderUtil.getFloat(rawdata, index);	index += 4;
		mPreAmp = ByteOrderUtil.getInt(rawdata, index);	index += 4;

		// Fills all five reserved ints in place, covering bytes 28 to 47 after offset.
		for(int i=0; i<mReserved.length; i++){ mReserved[i] = ByteOrderUtil.getInt(rawdata, index);	index += 4; }

		mAnalType = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mCellID = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mTestModel = ByteOrderUtil.getInt(rawdata, index);	index += 4;

		mSSBTimeInterval = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		// From mSSBLocationMode through mGSCN the order and widths match
		// Nr5gSSBLocationResponse.decode, 40 bytes in all.
		mSSBLocationMode = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mOffsetConfigMode = ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mRBOffset= ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mKSSB= ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mSSBOffset= ByteOrderUtil.getLong(rawdata, index);	index += 8;
		mSSBFrequency= ByteOrderUtil.getLong(rawdata, index);	index += 8;
		mBandConfigMode= ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mGSCN= ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mProfile= ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mRefSubcarrierSpacing= ByteOrderUtil.getInt(rawdata, index);	index += 4;
		mDLULTransmissionPeriodicity= ByteOrderUtil.getInt(rawdata, index);	index += 4;

		return 0;
	}

}
