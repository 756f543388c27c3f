/*
 * Builds the body of an AD value read request, which is a single two-byte distance. set() must
 * store an SMADValueReadParam before either setByteStream overload runs. A null stream writes
 * nothing.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SMADValueReadReqMessage extends CalibrationReqMessageAbstract {

	private SMADValueReadParam mParam;

	@Override
	public void set(CalReqParam writeParams) {
		mParam = (SMADValueReadParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			// The distance is written as a raw short with no scaling.
			dataOutStream.writeShort(mParam.mDistance);
		}
	}

	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mParam.mDistance));
		}
	}

	public static class SMADValueReadParam extends CalReqParam {


		public SMADValueReadParam(short distance) {
			mDistance = distance;
		}

		public short mDistance;
	}
}
