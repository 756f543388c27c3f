/*
 * Builds the body of a calibration start request. The body is a two-byte mode followed by three
 * eight-byte doubles (start, stop and interval frequency), 26 bytes in all. set() must store a
 * CalStartParam before either setByteStream overload runs. The DataOutputStream overload writes
 * big-endian IEEE 754 doubles, and the other converts each field through ByteOrderUtil.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public class CalStartReqMessage extends CalibrationReqMessageAbstract {

	private CalStartParam mParam;
	
	@Override
	public void set(CalReqParam writeParams) {
		mParam = (CalStartParam) writeParams;
	}

	@Override
	public void setByteStream(DataOutputStream dataOutStream) throws IOException {
		if (dataOutStream != null) {
			dataOutStream.writeShort(mParam.mMode);
			// The doubles are written unscaled, unlike the integer-scaled fields in the
			// attenuation request.
			dataOutStream.writeDouble(mParam.mStartFreq);
			dataOutStream.writeDouble(mParam.mStopFreq);
			dataOutStream.writeDouble(mParam.mIntervalFreq);
		}
	}
	@Override
	public void setByteStream(ByteArrayOutputStream byteOutStream) throws IOException {
		if (byteOutStream != null) {
			byteOutStream.write(ByteOrderUtil.short2bytes(mParam.mMode));
			byteOutStream.write(ByteOrderUtil.double2bytes(mParam.mStartFreq));
			byteOutStream.write(ByteOrderUtil.double2bytes(mParam.mStopFreq));
			byteOutStream.write(ByteOrderUtil.double2bytes(mParam.mIntervalFreq));
		}
	}
	
	public static class CalStartParam extends CalReqParam {
		/**
		 * Modes 0 to 2 and modes 3 to 5 form two parallel open/short/load sets.
		 */
		public static final short OPEN = 0;
		public static final short SHORT = 1;
		public static final short LOAD = 2;

		public static final short OPEN_HIGH = 3;
		public static final short SHORT_HIGH = 4;
		public static final short LOAD_HIGH = 5;

		
		public CalStartParam(short mode, double startFreq, double stopFreq, double intervalFreq) {
			mMode = mode;
			mStartFreq = startFreq;
			mStopFreq = stopFreq;
			mIntervalFreq = intervalFreq;
		}
		
		public short mMode;
		public double mStartFreq;
		public double mStopFreq;
		public double mIntervalFreq;
	}
}
