/*
 * Builds the body of a CW power write request, which is a single two-byte on/off code. set() must
 * store a CwPowerWriteParam before serialization. A null stream writes nothing.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CwPowerWriteReqMessage extends CalibrationReqMessageAbstract {

	private CwPowerWriteParam mParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		mParam = (CwPowerWriteParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			dataOutStream.writeShort(mParam.mCWPower);
		}
	}
	
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mParam.mCWPower));
		}
	}
	
	public static class CwPowerWriteParam extends CalReqParam {
		
		public CwPowerWriteParam(boolean isTxCWOn) {
			// The encoding is inverted: turning CW on sends 0 and turning it off sends 1.
			if(isTxCWOn) {
				mCWPower = 0x0;
			}else {
				mCWPower = 0x1;
			}
		}
		
		public short mCWPower;
	}
}
