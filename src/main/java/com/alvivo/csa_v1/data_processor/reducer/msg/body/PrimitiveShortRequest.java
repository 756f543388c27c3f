/*
 * Encodes a short request value into a fresh 2-byte array through a private stream kept per
 * instance; setValue returns this, so one object can be re-sent with new values.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

import java.io.ByteArrayOutputStream;
import java.io.IOException;

public class PrimitiveShortRequest {

	public short mValue;
    public int mSize;
    private ByteArrayOutputStream byteOut = null;
    private byte[] bufferBytes = null;

    public PrimitiveShortRequest setValue(short Value){
        mValue = Value;
        return this;
    }

    // stream is reused across encode calls
    public PrimitiveShortRequest(short value)
    {
        mValue = value;
        mSize = 2;
        bufferBytes = new byte[2];
        byteOut = new ByteArrayOutputStream();
    }

    /**
     * The byteOutStream argument is ignored: short2bytes output goes to the private stream, is
     * copied out, and reset clears it for the next call. On IOException the result is null.
     */
    public byte[] encode(ByteArrayOutputStream byteOutStream)
    {

        byte[] sendBytes = null;
        try
        {
            byteOut.write(ByteOrderUtil.short2bytes(mValue));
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
