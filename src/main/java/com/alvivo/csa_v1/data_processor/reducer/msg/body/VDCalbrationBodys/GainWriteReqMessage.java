/*
 * Builds the body of a gain write request: a two-byte path followed by a four-byte gain value.
 * set() must store a GainWriteParam first. The DataOutputStream overload writes big-endian and the
 * other uses ByteOrderUtil.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class GainWriteReqMessage extends CalibrationReqMessageAbstract {

	private GainWriteParam mParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		mParam = (GainWriteParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			dataOutStream.writeShort(mParam.mPath);
			// The gain is written as given, without the ×100 scaling that the attenuation request
			// applies.
			dataOutStream.writeInt(mParam.mGainValue);
		}
	}
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mParam.mPath));
			byteOutStream.write(ByteOrderUtil.int2byte(mParam.mGainValue));
		}
	}
	
	public static class GainWriteParam extends CalReqParam {

		
		public GainWriteParam(short path, int gainValue) {
			mPath = path;
			mGainValue = gainValue;
		}

		public short mPath;
		public int mGainValue;
	}
}
