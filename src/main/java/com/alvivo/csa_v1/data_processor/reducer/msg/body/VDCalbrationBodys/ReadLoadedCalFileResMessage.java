/*
 * Decodes every byte from offset to the end with the default charset as one file name.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

public class ReadLoadedCalFileResMessage extends CalibrationResMessageAbstract {

	public String   mCalFile;
	
	@Override
	public void update(byte[] datas, int offset) {
		mCalFile = new String (datas, offset, datas.length - offset);
	}

}
