/*
 * Builds the body of a center frequency write request: a two-byte RX/TX selector followed by a
 * four-byte frequency in kHz. set() must store a CenterFreqWriteParam before either setByteStream
 * overload runs. The DataOutputStream overload writes big-endian, and the other goes through
 * ByteOrderUtil.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CenterFreqWriteReqMessage extends CalibrationReqMessageAbstract {

	private CenterFreqWriteParam mParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		mParam = (CenterFreqWriteParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			dataOutStream.writeShort(mParam.mTRXType);
			// The frequency is sent unscaled in kHz, so 2400 MHz must be passed as 2400000.
			dataOutStream.writeInt(mParam.mCenterFreq_kHz);
		}
	}
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mParam.mTRXType));
			byteOutStream.write(ByteOrderUtil.int2byte(mParam.mCenterFreq_kHz));
		}
	}
	
	public static class CenterFreqWriteParam extends CalReqParam {

		/**
		 * Selector values for mTRXType: 0 selects receive and 1 selects transmit.
		 */
		public static final short RX = 0;
		public static final short TX = 1;

		
		public CenterFreqWriteParam(short trxType, int centerFreq_kHz) {
			mTRXType = trxType;
			mCenterFreq_kHz = centerFreq_kHz;
		}

		public short mTRXType;
		public int mCenterFreq_kHz;
	}
}
