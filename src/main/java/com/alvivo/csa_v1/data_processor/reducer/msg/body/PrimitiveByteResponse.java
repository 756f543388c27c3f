/*
 * Decodes a single byte at the offset and returns the offset plus one.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

public class PrimitiveByteResponse {
	
	public byte mValue;

    public int decode(byte[] rawdata,int offset)
    {
    	mValue = rawdata[offset];
		return offset+1;
    }
}
