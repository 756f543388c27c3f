/*
 * Holds a fixed 32-byte connected-AP field from a Wi-Fi scan mode setup response: decode copies
 * those bytes from a buffer offset, and encode returns them again as a byte array.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;

public class WifiScanModeSetupResponseBody {

    @Expose
    private byte[] connectApMacAddress;
    final int MAC_ADDRESS_BYTE_LENGTH = 32;
    public byte[] getConnectApMacAddress() {
        return connectApMacAddress;
    }

    /**
     * Always copies exactly 32 bytes whatever they contain, e.g. off 4 returns 36.
     */
    public int decode(byte[] byte_data, int off) {
        connectApMacAddress = new byte[MAC_ADDRESS_BYTE_LENGTH];
        for(int i=0; i<connectApMacAddress.length; i++) {
            connectApMacAddress[i] = byte_data[off + i];
        }
        return off + MAC_ADDRESS_BYTE_LENGTH;
    }

    public byte[] encode() {

        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(

                connectApMacAddress

        );
        return byteArrays;
    }


}
