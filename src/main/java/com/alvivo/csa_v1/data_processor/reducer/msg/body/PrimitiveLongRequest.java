/*
 * Encodes one long as 8 request bytes, appending them to the caller's stream, or to a new stream
 * when null is passed.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PrimitiveLongRequest {
	
	public Long mValue;
    public int mSize;

    public PrimitiveLongRequest(long value)
    {
        mValue = value;
        mSize = 8;
    }

    public byte[] encode(ByteArrayOutputStream byteOutStream)
    {
        if(byteOutStream==null) byteOutStream = new ByteArrayOutputStream();

        try
        {
            byteOutStream.write(ByteOrderUtil.long2bytes(mValue));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        // Returns the whole stream content, so bytes the caller wrote earlier come first.
        return byteOutStream.toByteArray();
    }
}
