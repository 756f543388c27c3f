package com.alvivo.csa_v1.data_processor.reducer.msg;

import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public abstract class AbsBaseResponse {
    /**
     * Byte widths used to advance offsets; FLOAT_OFFSET equals INT_OFFSET because a float takes 4
     * bytes.
     */
    public static final int BYTE_OFFSET = 1;
    public static final int SHORT_OFFSET = 2;
    public static final int INT_OFFSET = 4;
    public static final int LONG_OFFSET = 8;
    public static final int FLOAT_OFFSET = INT_OFFSET;
    public static final int DOUBLE_OFFSET = 8;

    /**
     * Both fields are filled only by setGainOverFlow.
     */
    public int mDispGain;
    public boolean mIsGainOverflow = false;

    public abstract int decode(byte[] datas, int offset);

    /**
     * Reads count floats starting at dataOffset, 4 bytes apart. For count 3 and dataOffset 16 it
     * fills outDatas[0..2] from bytes 16 to 27 and returns 28. A count of zero or less reads
     * nothing and returns dataOffset. outDatas must hold at least count values, and datas must
     * have the bytes to read.
     */
    public static int getDataValues(int count, float[] outDatas, byte[] datas, int dataOffset) {
        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            outDatas[i] = ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }

    public static int getDataValues(int count, float[] outDatas, byte[] datas, int dataOffset, ByteOrder order) {
        // A null order falls back to the app-wide order from FeatureCSA; overloads without an
        // order argument use ByteOrderUtil's two-argument reader instead.
        if (order == null)
            order = FeatureCSA.GetByteOrder();

        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            outDatas[i] = ByteOrderUtil.getFloat(datas, dataOffset, order);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }


    public static int getDataValues(int count, double[] outDatas, byte[] datas, int dataOffset) {
        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            // Each value is still read as a 4-byte float and then widened, so the offset steps by
            // 4 per value, not 8.
            outDatas[i] = (double)ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }

    public static int getParallelDataValues(int count, float[] iData, float[] qData, byte[] datas, int dataOffset) {
        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            iData[i] = ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
            qData[i] = ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }

    public static int getParallelDataValues(int count, float[] iData, float[] qData, byte[] datas, int dataOffset, ByteOrder order) {
        // order is passed straight to the reader; no FeatureCSA fallback is applied in this
        // overload.
        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            iData[i] = ByteOrderUtil.getFloat(datas, dataOffset, order);
            dataOffset += FLOAT_OFFSET;
            qData[i] = ByteOrderUtil.getFloat(datas, dataOffset, order);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }

    public static int getDataValues(int count, float[] iData, float[] qData, byte[] datas, int dataOffset) {
        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            iData[i] = ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        for(int i = 0; i < count; i++) {
            qData[i] = ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }

    public static int getDataValues(int count, float[] iData, float[] qData, byte[] datas, int dataOffset, ByteOrder order) {
        if (order == null)
            order = FeatureCSA.GetByteOrder();

        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            iData[i] = ByteOrderUtil.getFloat(datas, dataOffset, order);
            dataOffset += FLOAT_OFFSET;
        }

        for(int i = 0; i < count; i++) {
            qData[i] = ByteOrderUtil.getFloat(datas, dataOffset, order);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }


    /**
     * Same block layout, with each float boxed into the Float arrays.
     */
    public static int getDataValues(int count, Float[] iData, Float[] qData, byte[] datas, int dataOffset) {
        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            iData[i] = ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        for(int i = 0; i < count; i++) {
            qData[i] = ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }

    /**
     * Reads from the buffer's current position using the buffer's own byte order and advances the
     * position by 4 per value. Nothing is returned, and too few remaining bytes raise
     * BufferUnderflowException.
     */
    public static void getDataValues(int count, float[] outDatas, ByteBuffer bb) {
        if(count <= 0) {
            return;
        }

        for(int i = 0; i < count; i++) {
            outDatas[i] = bb.getFloat();
        }
    }

    public static void getDataValues(int count, double[] outDatas, ByteBuffer bb) {
        if(count <= 0) {
            return;
        }

        for(int i = 0; i < count; i++) {
            outDatas[i] = (double)bb.getFloat();
        }
    }

    public static void getDataValues(int count, float[] iData, float[] qData, ByteBuffer bb) {
        if(count <= 0) {
            return;
        }

        for(int i = 0; i < count; i++) {
            iData[i] = bb.getFloat();
        }

        for(int i = 0; i < count; i++) {
            qData[i] = bb.getFloat();
        }

    }

    public static int getDataValues(int count, double[] iData, double[] qData, byte[] datas, int dataOffset) {
        if(count <= 0) {
            return dataOffset;
        }

        for(int i = 0; i < count; i++) {
            iData[i] = (double)ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        for(int i = 0; i < count; i++) {
            qData[i] = (double)ByteOrderUtil.getFloat(datas, dataOffset);
            dataOffset += FLOAT_OFFSET;
        }

        return dataOffset;
    }

    /**
     * Reads two consecutive ints at offset: the display gain, then an overflow flag that counts as
     * set only when it equals exactly 1. Returns offset + 8, so 24 for offset 16.
     */
    public int setGainOverFlow(byte [] datas, int offset)
    {
        int dataOffset = offset;
        mDispGain = ByteOrderUtil.getInt(datas, dataOffset);
        dataOffset += INT_OFFSET;

        if(ByteOrderUtil.getInt(datas, dataOffset) == 1)
            mIsGainOverflow = true;
        else
            mIsGainOverflow = false;

        dataOffset += INT_OFFSET;

        return  dataOffset;
    }
}
