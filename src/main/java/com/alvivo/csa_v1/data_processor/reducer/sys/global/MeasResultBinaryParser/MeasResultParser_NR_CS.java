/*
 * Decodes an NR PCI scan result as the shared header followed by an Nr5gPCIMeasResponseBody. It
 * renders a short text dump of the header plus the body's ID, center frequency, attenuation and
 * LNA state. getParseStr reads only what the last decode stored in the body.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.alvivo.csa_v1.data_processor.reducer.msg.body.Nr5gPCIMeasResponseBody;
import com.alvivo.lib.app.TechType;

public class MeasResultParser_NR_CS extends MeasResultParser_Abs {

	Nr5gPCIMeasResponseBody body;
	
	/**
	 * Sets only the technology type and allocates the body; measType is not assigned here.
	 */
	public MeasResultParser_NR_CS(){
		techType 	= TechType.PCI_SCAN_SETUP;	
		body 		= new Nr5gPCIMeasResponseBody();
	}

	@Override
	public int decode(byte[] rawdata, int offset) {
		// Returns the offset just past the body, so any following data can be read from the same
		// buffer.
		offset 		= headerDecode(rawdata, offset);
		offset		= body.decode(rawdata, offset);
		
		return offset;
	}
	
	public Nr5gPCIMeasResponseBody getBody(){
		return body;
	}

	public long getSSBFreq(int ssbIdx) {
		return 0;
	}

	@Override
	public String getParseStr() {
		StringBuilder parseStrBuilder = new StringBuilder();
		parseStrBuilder.append(getHeaderParseStr());
		
		parseStrBuilder.append("\n[Body]\n");
		parseStrBuilder.append(DataType.U32.getDescriptionData("ID", body.getId(), "Measure Count + 1"));
		parseStrBuilder.append(DataType.U64.getDescriptionData("Center Frequency", body.getCenterFreq()));
		parseStrBuilder.append(DataType.F32.getDescriptionData("Attenuation", body.getAtenuation()));
		parseStrBuilder.append(DataType.U32.getDescriptionData("LNA", body.getPreAmp(), "0: Off,  1: On"));
		
		return parseStrBuilder.toString();
	}
}
