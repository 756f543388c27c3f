/*
 * Parses an AD value read response: a two-byte distance followed by two four-byte ints, 10 bytes
 * in all.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

public class SMADValueReadResMessage extends CalibrationResMessageAbstract {

	public float mIData;
	public float mQData;
	public short mDistance;

	@Override
	public void update(byte[] datas, int offset) {
		int index = offset;

		// The distance is decoded first because it leads the body.
		mDistance = ByteOrderUtil.getShort(datas, index);
		index += SHORT_OFFSET;

		// Q comes before I; both are integers scaled by 10^6
		mQData = ByteOrderUtil.getInt(datas, index) / 1000000.f;
		index += INT_OFFSET;
		mIData = ByteOrderUtil.getInt(datas, index) / 1000000.f;
		index += INT_OFFSET;
	}
}
