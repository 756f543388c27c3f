/*
 * Decodes the rest of the buffer with the platform default charset and splits it on ';' into file
 * names. Trailing empty names are dropped by split.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body.VDCalbrationBodys;

public class GetCalFileListResMessage extends CalibrationResMessageAbstract {

	public String[]	mCalFiles;
	
	@Override
	public void update(byte[] datas, int offset) {
		
		mCalFiles = new String (datas, offset, datas.length - offset).split(";");
	}

}
