/*
 * Decodes a 4-byte count followed by that many IhSpurInfoWithSpectrum records, passing the running
 * offset from one record to the next and returning the offset after the last one.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

public class IhSpurListTop3Response {
    public int SpurListTotalCount = 0;
    public IhSpurInfoWithSpectrum[] SpurInfoList = null;


    public int decode( byte[] rawdata, int offset ) {
        int tmpOffset = offset;

        SpurListTotalCount = ByteOrderUtil.getInt( rawdata, tmpOffset );
        tmpOffset += 4;
        SpurInfoList = new IhSpurInfoWithSpectrum[SpurListTotalCount];
        for( int i=0; i<SpurInfoList.length; i++) {
            SpurInfoList[i] = new IhSpurInfoWithSpectrum();
            // With a count of 3 and a start offset of 0, this returns 4 + 3 * 4104 = 12316.
            tmpOffset = SpurInfoList[i].decode(rawdata, tmpOffset );
        }

        return tmpOffset;
    }
}
