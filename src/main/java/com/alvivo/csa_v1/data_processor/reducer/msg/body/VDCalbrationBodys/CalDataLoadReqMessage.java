/*
 * Builds the body of a calibration data request, which is a single two-byte calibration type.
 * set() stores a CalDataLoadParam that the factory supplies for both the data-load and the
 * data-clear message types.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CalDataLoadReqMessage extends CalibrationReqMessageAbstract {

	private CalDataLoadParam mParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		mParam = (CalDataLoadParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			// The body is exactly two bytes. A null stream writes nothing, and calling this before
			// set() throws NullPointerException.
			dataOutStream.writeShort(mParam.mCalType);
		}
	}
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mParam.mCalType));

		}
	}
	
	public static class CalDataLoadParam extends CalReqParam {
		public CalDataLoadParam(short calType) {
			mCalType = calType;
		}
		
		public short mCalType;
	}
}
