/*
 * Builds the body of a switch mode write request, which is a single two-byte mode. The factory
 * creates this class without calling set() inside its switch case. It relies on the shared set()
 * call after the switch, so mParam is filled before serialization.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class SwitchModeWriteReqMessage extends CalibrationReqMessageAbstract {

	private SwitchModeWriteParam mParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		// A parameter of any other CalReqParam subclass throws ClassCastException here.
		mParam = (SwitchModeWriteParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			dataOutStream.writeShort(mParam.mSwitchMode);
		}
	}
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mParam.mSwitchMode));
		}
	}
	
	public static class SwitchModeWriteParam extends CalReqParam {

		public SwitchModeWriteParam(short switchMode) {
			mSwitchMode = switchMode;
		}
		
		public short mSwitchMode;
	}
}
