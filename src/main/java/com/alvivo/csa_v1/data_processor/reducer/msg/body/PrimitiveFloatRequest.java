/*
 * Encodes one float as request bytes, appending them to the caller's stream, or to a new stream
 * when null is passed.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PrimitiveFloatRequest {
	
	public float mValue;
    public int mSize;

    public PrimitiveFloatRequest(float value)
    {
        mValue = value;
        mSize = 4;
    }

    public byte[] encode(ByteArrayOutputStream byteOutStream)
    {
        if(byteOutStream==null) byteOutStream = new ByteArrayOutputStream();

        try
        {
            byteOutStream.write(ByteOrderUtil.float2bytes(mValue));
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        // Returns everything in the stream, including bytes the caller wrote earlier, not just
        // this float.
        return byteOutStream.toByteArray();
    }

}
