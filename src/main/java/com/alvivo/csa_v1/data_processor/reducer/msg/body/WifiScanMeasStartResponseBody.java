/*
 * Holds a Wi-Fi scan measurement response body as a 4-byte length followed by that many raw bytes;
 * decode fills both fields from a buffer, and encode writes them back with the length in
 * little-endian order.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;

public class WifiScanMeasStartResponseBody {
   /**
    * Index constants 0 to 4 for Wi-Fi data fields, with MAX_SIZE giving their count.
    */
   public interface WifiDataIdx {
       int MAC_ADDRESS = 0;
       int FREQUENCY = 1;
       int SIGNAL_POWER = 2;
       int FLAG = 3;
       int SSID = 4;

       int MAX_SIZE = 5;
   }

    @Expose private int dataLength;
    @Expose private byte[] wifiData;

    public int getDataLength() {
        return dataLength;
    }
    public byte[] getWifiData() {
        return wifiData;
    }

    /**
     * Returns the offset just past the copied bytes, e.g. off 10 with length 6 returns 20; a
     * negative length makes the array allocation throw NegativeArraySizeException.
     */
    public int decode(byte[] byte_data, int off) {
        dataLength = ByteOrderUtil.getInt(byte_data, off, 1);
        off += 4;

        wifiData = new byte[dataLength];
        for(int i=0; i<dataLength; i++) {
            wifiData[i] = byte_data[off + i];
        }
        off += dataLength;
        return off;
    }

    public byte[] encode() {
        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, dataLength, ByteOrder.LITTLE_ENDIAN),
                wifiData);
        return byteArrays;
    }
}
