/*
 * Holds the spur details that end a spectrum message: 32 bytes of time text followed by six
 * floats, 56 bytes in all. decode reads them in order, and encode writes them in the same order
 * with little-endian numbers. Any field keeps its initial value (-1, -100 or -80) if decode stops
 * before reaching it.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;

public class IhSpurInfoParameter {
    @Expose public String CurrentTimeString;
    @Expose public float GPS_X = -1;
    @Expose public float GPS_Y = -1;
    @Expose public float Azimuth = -100;
    @Expose public float Bandwidth = -1;
    @Expose public float ChannelPower = -1;
    @Expose public float Threshold = -80;

    public int decode(byte[] rawdata, int offset) {

        int tmpOffset = offset;
        try {
            // All 32 bytes are turned into characters with the platform default charset. Nothing
            // is trimmed, so any unused trailing bytes remain part of the string.
            CurrentTimeString = new String(rawdata, offset, 32) ;
            tmpOffset += 32;

            GPS_X = ByteOrderUtil.getFloat(rawdata, tmpOffset);
            tmpOffset += 4;

            GPS_Y = ByteOrderUtil.getFloat(rawdata, tmpOffset);
            tmpOffset += 4;

            Azimuth = ByteOrderUtil.getFloat(rawdata, tmpOffset);
            tmpOffset += 4;

            Bandwidth = ByteOrderUtil.getFloat(rawdata, tmpOffset);
            tmpOffset += 4;

            ChannelPower = ByteOrderUtil.getFloat(rawdata, tmpOffset);
            tmpOffset += 4;

            Threshold = ByteOrderUtil.getFloat(rawdata, tmpOffset);
            tmpOffset += 4;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // returns the offset reached so far, whatever was thrown
            return tmpOffset;
        }
    }

    public byte[] encode() {

        byte[] pBuf = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.STRING, CurrentTimeString, 32, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, GPS_X, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, GPS_Y, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, Azimuth, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, Bandwidth, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, ChannelPower, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, Threshold, ByteOrder.LITTLE_ENDIAN)

        );

        return pBuf;
    }
}
