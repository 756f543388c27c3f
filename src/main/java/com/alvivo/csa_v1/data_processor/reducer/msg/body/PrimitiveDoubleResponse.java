/*
 * Decodes one 8-byte double via ByteOrderUtil and returns the offset just past it.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

public class PrimitiveDoubleResponse {
	
	public double mValue;

    public int decode(byte[] rawdata,int offset)
    {
    	mValue = ByteOrderUtil.getDouble(rawdata, offset);
		offset += 8;
		return offset;
    }
}
