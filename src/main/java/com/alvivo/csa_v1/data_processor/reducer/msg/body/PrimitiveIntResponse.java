/*
 * Decodes one 4-byte int at the offset into mValue and returns the offset plus four.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

public class PrimitiveIntResponse {
	
	public int mValue;

    public int decode(byte[] rawdata,int offset)
    {
        mValue = ByteOrderUtil.getInt(rawdata,offset);
		offset += 4;
		return offset;
    }
}
