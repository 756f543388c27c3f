/*
 * Handles a fixed 16-byte message header made of a 4-byte size, a 4-byte command type, a 2-byte
 * frame id, one flow byte, one error-code byte and a 4-byte notification, in that order. decode
 * fills the fields from a byte array and returns the offset just past the header, and encode
 * writes the fields back in the same order through the CommonReducer_F helpers. setMessageLength
 * puts a finished buffer's total length into its first four bytes.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.csa_v1.data_processor.reducer.param.ParameterReducer_AUTO_F;
import com.alvivo.lib.util.ByteOrderUtil;

public class MessageHeader {

    /**
     * Sum of the field widths: 4+4+2+1+1+4 = 16.
     */
    public static final int HEADER_SIZE = 16;


    // total byte size
    @Expose
    public int mSize = HEADER_SIZE;
    @Expose
    public int mCmdType;
    @Expose
    public short mFrameID;
    @Expose
    public byte mFlow;
    @Expose
    public byte mErrorCode;
    @Expose
    public int mNotification;

    /**
     * A new header has frame id -1 and size HEADER_SIZE, with every other field zero.
     */
    public MessageHeader() {
        mCmdType = 0;
        mFrameID = -1;
        mFlow = 0;
        mErrorCode = 0;
        mNotification = 0;
    }

    /**
     * Decodes from offset 0, which replaces the mSize default; rawdata needs at least 16 bytes.
     */
    public MessageHeader(byte[] rawdata){
        decode(rawdata, 0);
    }

    public int getMessageType() {
        return mCmdType;
    }

    /**
     * Returns offset + 16, for example 16 when decoding from 0, the first byte after the header.
     */
    public int decode(byte[] rawdata, int offset) {
        int offsetInner = offset;

        mSize = ByteOrderUtil.getInt(rawdata, offsetInner);
        offsetInner += Integer.BYTES;

        mCmdType = ByteOrderUtil.getInt(rawdata, offsetInner);
        offsetInner += Integer.BYTES;

        mFrameID = ByteOrderUtil.getShort(rawdata, offsetInner);
        offsetInner += Short.BYTES;

        mFlow = rawdata[offsetInner++];

        mErrorCode = rawdata[offsetInner++];

        mNotification = ByteOrderUtil.getInt(rawdata, offsetInner);
        offsetInner += Integer.BYTES;

        return offsetInner;
    }

    /**
     * Same layout, with the byte order given to each multi-byte read; the single flow and error
     * bytes need no order.
     */
    public int decode(int byteOrder, byte[] rawdata, int offset) {
        int offsetInner = offset;

        mSize = ByteOrderUtil.getInt(rawdata, offsetInner, byteOrder);
        offsetInner += Integer.BYTES;

        mCmdType = ByteOrderUtil.getInt(rawdata, offsetInner, byteOrder);
        offsetInner += Integer.BYTES;

        mFrameID = ByteOrderUtil.getShort(rawdata, offsetInner, byteOrder);
        offsetInner += Short.BYTES;

        mFlow = rawdata[offsetInner++];

        mErrorCode = rawdata[offsetInner++];

        mNotification = ByteOrderUtil.getInt(rawdata, offsetInner, byteOrder);
        offsetInner += Integer.BYTES;

        return offsetInner;
    }


    public byte[] encode(){
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSize),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mCmdType),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, mFrameID),
                mFlow,
                mErrorCode,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mNotification)
        );
    }

    /**
     * Decodes rawData first, which replaces every field, so the result is the header of rawData
     * rather than the fields as they stood.
     */
    public byte[] encode(byte[] rawData){
        decode(rawData, 0);
        return CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSize),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mCmdType),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.SHORT, mFrameID),
                mFlow,
                mErrorCode,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mNotification)
        );
    }

    /**
     * Writes buffer.length, as turned into bytes by ByteOrderUtil.int2byte, over the first four
     * bytes so the size field covers the whole buffer. mSize itself is not changed.
     */
    public void setMessageLength(byte[] buffer){
        byte[] msgLengthBytes = ByteOrderUtil.int2byte(buffer.length);
        for(int i =0; i<msgLengthBytes.length && i<4; i++){
            buffer[i] = msgLengthBytes[i];
        }
    }

    @Override
    public String toString(){
        // Serialises this header to a JSON string through ParameterReducer_AUTO_F.
        return ParameterReducer_AUTO_F.VoToJsonStringWithAllParameters(this);
    }
}
