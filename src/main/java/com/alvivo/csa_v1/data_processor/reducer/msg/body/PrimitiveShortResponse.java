/*
 * Decodes one 2-byte short at the offset into mValue and returns the offset plus two.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

public class PrimitiveShortResponse {
	
	public short mValue;

    public int decode(byte[] rawdata,int offset)
    {
    	mValue = ByteOrderUtil.getShort(rawdata,offset);
		offset += 2;
		return offset;
    }
}
