/*
 * Decodes an error-vector block: a per-symbol length, a total length, one row of values per
 * symbol, and then one average float per symbol. It returns the offset after the averages.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse;
import com.alvivo.lib.util.ByteOrderUtil;

public class LteDLErrorVectorResponse {
    /**
     * Expected symbol count; it is used only to detect a mismatch and to size the initial average
     * array, which decode replaces.
     */
    private static final int ERROR_VECTOR_SYMBOL_MAX = 14;

    @Expose public int m1SymbolLength;
    @Expose public int mTotalDataLength;
    @Expose public float[][] mErrorVectorData;
    @Expose public float[] mEVMAverage = new float[ERROR_VECTOR_SYMBOL_MAX];

    public LteDLErrorVectorResponse() {
    }

    public int decode(byte[] rawdata, int offset) {
        boolean isSymbolCountMismatch = false; // when set, the EVM values are printed for debugging
        int tmpOffset = offset;

        this.m1SymbolLength = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        this.mTotalDataLength = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;

        if (this.m1SymbolLength*ERROR_VECTOR_SYMBOL_MAX != this.mTotalDataLength) {
            isSymbolCountMismatch =true;
        }

        // Symbols are counted from the lengths, not fixed at 14. Length 600 with total 8400 gives
        // 14 rows and no mismatch, while total 7200 gives 12 rows and sets the mismatch flag. A
        // non-positive symbol length gives no rows.
        int symbolCount = this.m1SymbolLength > 0 ? this.mTotalDataLength / this.m1SymbolLength : 0;
        mErrorVectorData = new float[symbolCount][Math.max(m1SymbolLength, 0)];
        for (int i = 0; i < symbolCount; i++) {
            tmpOffset = AbsBaseResponse.getDataValues(this.m1SymbolLength, mErrorVectorData[i], rawdata, tmpOffset);
        }

        mEVMAverage = new float[symbolCount];
        for (int i = 0; i < mEVMAverage.length; i++) {
            mEVMAverage[i] = ByteOrderUtil.getFloat(rawdata, tmpOffset);
            tmpOffset += 4;
            if (isSymbolCountMismatch)
                System.err.println(String.format("LTE ERROR VECTOR EVM[%d]=%.4f", i, mEVMAverage[i]));
        }

        return tmpOffset;
    }

}
