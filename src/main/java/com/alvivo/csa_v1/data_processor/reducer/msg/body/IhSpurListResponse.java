/*
 * Reads and writes a counted list of spur parameter records: a 4-byte count followed by that many
 * records, each decoded or encoded by IhSpurInfoParameter. encode builds the item bytes first and
 * then places the little-endian count ahead of them.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;

public class IhSpurListResponse {
    @Expose
    public int SpurListTotalCount = 0;
    @Expose
    public IhSpurInfoParameter[] SpurInfoList = null;

    public IhSpurListResponse() {
    }


    public int decode( byte[] rawdata, int offset ) {
        int tmpOffset = offset;

        SpurListTotalCount = ByteOrderUtil.getInt( rawdata, tmpOffset );
        tmpOffset += 4;
        // A negative count makes this allocation throw NegativeArraySizeException; a count of zero
        // yields an empty list with only 4 bytes consumed.
        SpurInfoList = new IhSpurInfoParameter[SpurListTotalCount];
        for( int i=0; i<SpurInfoList.length; i++) {
            SpurInfoList[i] = new IhSpurInfoParameter();
            // Each record's decode returns the offset where the next record starts.
            tmpOffset = SpurInfoList[i].decode(rawdata, tmpOffset );
        }

        return tmpOffset;
    }

    public byte[] encode() {
        byte[] tmpArray = new byte[0];
        // The loop runs to SpurListTotalCount rather than the array length, so SpurInfoList must
        // be non-null and hold at least that many entries.
        for( int i=0; i < SpurListTotalCount; i++ ) {
            tmpArray = CommonReducer_F.CombineByteArrays.call(  tmpArray, SpurInfoList[i].encode() );
        }
        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, SpurListTotalCount, ByteOrder.LITTLE_ENDIAN), tmpArray);
        return byteArrays;
    }
}
