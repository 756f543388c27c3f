/*
 * Builds the body of an attenuation write request. set() stores an AttenWriteParam, and either
 * setByteStream overload then writes a two-byte path followed by a four-byte attenuation value
 * multiplied by 100. Both overloads write the same fields in the same order. The DataOutputStream
 * overload writes big-endian, and the other uses ByteOrderUtil's encoding.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class AttenWriteReqMessage extends CalibrationReqMessageAbstract {

	private AttenWriteParam mAttenParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		mAttenParam = (AttenWriteParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		// A null stream writes nothing. set() must have run first, or reading mAttenParam throws
		// NullPointerException.
		if (dataOutStream != null) {
			dataOutStream.writeShort(mAttenParam.mPath);
			// The value is scaled by 100 on the way out, so an mAttenValue of 15 is sent as 1500.
			dataOutStream.writeInt(mAttenParam.mAttenValue*100);
		}
	}
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mAttenParam.mPath));
			byteOutStream.write(ByteOrderUtil.int2byte(mAttenParam.mAttenValue*100));
		}
	}
	
	public static class AttenWriteParam extends CalReqParam {

		/**
		 * The path constants and the TX constants share the values 0 and 1, so either pair gives
		 * the same short in mPath.
		 */
		public static final short PATH1 = 0;
		public static final short PATH2 = 1;

		public static final short TX1 = 0;
		public static final short TX2 = 1;

		
		public AttenWriteParam(short path, int attenValue) {
			mPath = path;
			mAttenValue = attenValue;
		}

		public short mPath;
		public int mAttenValue;
	}
}
