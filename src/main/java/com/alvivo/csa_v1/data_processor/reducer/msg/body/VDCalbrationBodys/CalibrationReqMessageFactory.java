/*
 * Maps a one-byte calibration message type to a request-body object and loads its parameters.
 * Several types share one class (RX and TX attenuation, data load and data clear). Types with no
 * case return null, for example keep-alive, get-file-list and read-loaded-file.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

import com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys.CalibrationReqMessageAbstract.CalReqParam;

public class CalibrationReqMessageFactory {

	/**
	 * Every constant above 0x7F, which is all of these, is a negative byte. When widened to int,
	 * 0x91 becomes -111.
	 */
	public static final byte TYPE_CAL_START                   = (byte)0x91;
	public static final byte TYPE_CAL_SWITCH_MODE_WRITE	      = (byte)0xA2;
	public static final byte TYPE_CAL_TX_ATTEN_WRITE          = (byte)0xA6;
	public static final byte TYPE_CAL_RX_GAIN_WRITE           = (byte)0xAA;
	public static final byte TYPE_CAL_TX_CW_POWER_WRITE       = (byte)0xAD;
	public static final byte TYPE_CAL_LOAD_CAL_FILE           = (byte)0xC7;
	public static final byte TYPE_CAL_READ_LOADED_FILE        = (byte)0xC6;
	public static final byte TYPE_CAL_DATA_LOAD               = (byte)0xC1;
	public static final byte TYPE_CAL_DATA_CLEAR              = (byte)0xC2;
	public static final byte TYPE_CAL_RX_ATTEN_WRITE    	  = (byte)0xAC;
	public static final byte TYPE_CAL_RX_AD_READ              = (byte)0xAF;
	public static final byte TYPE_CAL_KEEP_ALIVE              = (byte)0x92;
	public static final byte TYPE_CAL_CENTER_FREQ_WRITE       = (byte)0xA4;
	public static final byte TYPE_CAL_GET_CAL_FILE_LIST       = (byte)0xC5;

	/**
	 * messageType must be the sign-extended byte value. Passing the positive int 0x91 (145)
	 * matches no case and returns null. A parameter object of the wrong subclass throws
	 * ClassCastException inside set(). The factory does not assign mMessageType.
	 */
	public static CalibrationReqMessageAbstract createCalReqMessage(int messageType, CalReqParam reqParam) {
		
		CalibrationReqMessageAbstract reqMessage = null;
		
		switch (messageType) {
	
			case TYPE_CAL_CENTER_FREQ_WRITE:
				reqMessage = new CenterFreqWriteReqMessage ();
				reqMessage.set(reqParam);
				break;

			case TYPE_CAL_TX_CW_POWER_WRITE:
				reqMessage = new CwPowerWriteReqMessage();
				reqMessage.set(reqParam);
				break;

			case TYPE_CAL_RX_GAIN_WRITE:
				reqMessage = new GainWriteReqMessage();
				reqMessage.set(reqParam);
				break;

			// This case skips set(). The shared call after the switch still stores the parameter.
			case TYPE_CAL_SWITCH_MODE_WRITE:
				reqMessage = new SwitchModeWriteReqMessage();
				break;

			case TYPE_CAL_RX_ATTEN_WRITE:
				reqMessage = new AttenWriteReqMessage();
				reqMessage.set(reqParam);
				break;

			case TYPE_CAL_TX_ATTEN_WRITE:
				reqMessage = new AttenWriteReqMessage();
				reqMessage.set(reqParam);
				break;

			case TYPE_CAL_LOAD_CAL_FILE:
				reqMessage = new LoadCalFileReqMessage();
				reqMessage.set(reqParam);
				break;
				
			case TYPE_CAL_START:
				reqMessage = new CalStartReqMessage();
				reqMessage.set(reqParam);
				break;

			case TYPE_CAL_DATA_LOAD:
				reqMessage = new CalDataLoadReqMessage();
				reqMessage.set(reqParam);
				break;
				
			case TYPE_CAL_DATA_CLEAR:
				reqMessage = new CalDataLoadReqMessage();
				reqMessage.set(reqParam);
				break;
				
			case TYPE_CAL_RX_AD_READ:
				reqMessage = new SMADValueReadReqMessage();
				reqMessage.set(reqParam);
				break;

		}
			
			// Runs for every non-null result, so most types receive set() twice. That is harmless
			// because set() only reassigns a field.
			if (reqMessage != null) {
				reqMessage.set(reqParam);
			}
			
			return reqMessage;
	}
}
