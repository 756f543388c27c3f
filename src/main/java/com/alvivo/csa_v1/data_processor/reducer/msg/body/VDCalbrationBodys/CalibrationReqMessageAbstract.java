/*
 * Base type for calibration request bodies. A subclass receives its parameters through set() and
 * then serializes them with one of the two setByteStream overloads.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public abstract class CalibrationReqMessageAbstract {
	public int mMessageType;
	
	public abstract void set(CalReqParam reqParam);
	public abstract void setByteStream(DataOutputStream dataOutStream) throws IOException;
	public abstract void setByteStream(ByteArrayOutputStream dataOutStream) throws IOException;
	
	/**
	 * Empty marker base. Each request subclass casts it to its own nested parameter type in set().
	 */
	public static abstract class CalReqParam { }
}
