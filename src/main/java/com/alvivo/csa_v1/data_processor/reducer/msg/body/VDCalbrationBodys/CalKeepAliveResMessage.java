/*
 * Parses a keep-alive response: two consecutive four-byte ints read from offset, the current index
 * and then the total count.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

public class CalKeepAliveResMessage extends CalibrationResMessageAbstract {

	public int mCurrentIndex;
	public int mTotalCount;
	
	@Override
	public void update(byte[] datas, int offset) {
		int index = offset;
		mCurrentIndex = ByteOrderUtil.getInt(datas, index);
		index += INT_OFFSET;
		mTotalCount = ByteOrderUtil.getInt(datas, index);
		index += INT_OFFSET;
	}

}
