/*
 * Encodes an int request value into a fresh byte array, reusing one private stream and 4-byte
 * buffer per instance; setValue returns this, so one object can be re-sent with new values.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PrimitiveIntRequest {
	
	public int mValue;
    public int mSize;

    private ByteArrayOutputStream byteOut = null;
    private byte[] bufferBytes = null;

    public PrimitiveIntRequest setValue(int Value){
        mValue = Value;
		return this;
    }

    // buffer and stream are reused across encode calls
    public PrimitiveIntRequest(int value)
    {
        mValue = value;
        mSize = 4;
        bufferBytes = new byte[4];
        byteOut = new ByteArrayOutputStream();
    }

    /**
     * The byteOutStream argument is ignored: bytes go through the private stream, are copied out,
     * and reset empties it so the next call starts from zero bytes. On IOException the result is
     * null.
     */
    public byte[] encode(ByteArrayOutputStream byteOutStream)
    {
        byte[] sendBytes = null;
        try
        {
            byteOut.write(ByteOrderUtil.int2byte(bufferBytes,mValue));
            sendBytes = byteOut.toByteArray().clone();
            byteOut.flush();
            byteOut.reset();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return sendBytes;
    }

    /**
     * Same as the other encode, but passes the given byteOrder to int2byte instead of relying on
     * ByteOrderUtil's default.
     */
    public byte[] encode(int byteOrder, ByteArrayOutputStream byteOutStream)
    {
        byte[] sendBytes = null;
        try
        {
            byteOut.write(ByteOrderUtil.int2byte(bufferBytes, mValue,byteOrder));
            sendBytes = byteOut.toByteArray().clone();
            byteOut.flush();
            byteOut.reset();
        }
        catch(IOException e)
        {
            e.printStackTrace();
        }
        return sendBytes;
    }

}
