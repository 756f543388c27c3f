/*
 * Builds the body of a load-calibration-file request, which consists of the file name's bytes
 * alone. set() must store a LoadCalFile first.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class LoadCalFileReqMessage extends CalibrationReqMessageAbstract {

	private LoadCalFile mParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		mParam = (LoadCalFile) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			// The name is encoded with the platform default charset, with no length prefix or
			// terminator, so the receiver must take the body length from elsewhere. A null name
			// throws NullPointerException.
			dataOutStream.write(mParam.mFileName.getBytes());
		}
	}
	
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(mParam.mFileName.getBytes());
		}
	}
	
	public static class LoadCalFile extends CalReqParam {

		public LoadCalFile(String calFileName) {
			mFileName = calFileName;
		}
		
		public String mFileName;
	}
}
