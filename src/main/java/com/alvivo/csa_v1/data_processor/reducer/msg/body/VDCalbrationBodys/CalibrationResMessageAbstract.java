/*
 * Base type for calibration response bodies. A subclass's update() decodes fields from a byte
 * array starting at an offset.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

public abstract class CalibrationResMessageAbstract {

	/**
	 * Byte widths of the wire fields, added to the read index after each field is decoded.
	 */
	protected static final int SHORT_OFFSET = 2;
	protected static final int INT_OFFSET = 4;
	protected static final int FLOAT_OFFSET = 4;
	protected static final int DOUBLE_OFFSET = 8;
	public int mMessageType;
	
	public abstract void update(byte[] datas, int offset);

	public int getMessageType() {
		return mMessageType;
	}

	public void setMessageType(int messageType) {
		mMessageType = messageType;
	}
}
