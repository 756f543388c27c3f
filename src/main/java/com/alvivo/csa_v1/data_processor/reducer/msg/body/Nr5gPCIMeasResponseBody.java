/*
 * Decodes one PCI measurement reply: a 48-byte header followed by cellCount fixed 80-byte cell
 * records, each parsed by the inner CellParameter, and can write the object back out as
 * little-endian bytes. decode walks a single running index through the header and checks that the
 * declared cell count fits in the bytes left. It then hands the index to each CellParameter.decode
 * in turn, which returns where the next record begins. encode builds its own header and appends
 * each cell's encoding, so it relies on cellMeasBody having been set by a successful decode.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;

public class Nr5gPCIMeasResponseBody {
    /**
     * Must equal the bytes CellParameter.decode consumes: four ints, thirteen floats and three
     * ints, 20 values of 4 bytes, or 80. The cell-count check in decode relies on it, so it has to
     * change along with that layout.
     */
    private static final int CELL_PARAMETER_SIZE = 80;

    @Expose private int id;
    @Expose private long centerFreq;
    @Expose private float attenuation;
    @Expose private int preAmp;
    @Expose private int mode;
    @Expose private int ssbOffsetFreq;
    @Expose private int stdProfile;
    @Expose private int cellCount;
    @Expose private float mRSSI;
    @Expose private int repetitionPattern;
    /**
     * Stays null until decode gets past its cell-count check; decode replaces it with a new array
     * each time.
     */
    @Expose private CellParameter[] cellMeasBody;


    public int getId() {
        return id;
    }

    public long getCenterFreq() {
        return centerFreq;
    }

    public float getAtenuation() {
        return attenuation;
    }

    public int getPreAmp() {
        return preAmp;
    }

    public int getMode() {
        return mode;
    }

    public int getSsbOffsetFreq() {
        return ssbOffsetFreq;
    }

    public int getStdProfile() {
        return stdProfile;
    }

    public int getCellCount() {
        return cellCount;
    }

    public float getmRSSI() {
        return mRSSI;
    }

    public int getRepetitionPattern() {
        return repetitionPattern;
    }

    /**
     * Returns the array itself rather than a copy, so changes to its elements change this object;
     * null before any successful decode.
     */
    public CellParameter[] getCellMeasBody() {
        return cellMeasBody;
    }

    /**
     * Reads from offset with a single running index and returns the index just past the last cell
     * record, so a caller can continue parsing from there.
     */
    public int decode(byte[] rawdata, int offset) {
        int index = offset;

        id = ByteOrderUtil.getInt(rawdata, index); index += 4;
        // skip 4 unused bytes
        index += 4;
        // Read at offset plus 8, after the id and the skipped word.
        centerFreq = ByteOrderUtil.getLong(rawdata, index); index += 8;

        attenuation = ByteOrderUtil.getFloat(rawdata, index);
        index += 4;

        preAmp = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        mode = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        ssbOffsetFreq = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        stdProfile = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        // Comes straight from the data and sizes the array below, which is why it is checked
        // before use.
        cellCount = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        mRSSI = ByteOrderUtil.getFloat(rawdata, index);
        index += 4;

        repetitionPattern = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        // Bytes left after the 48-byte header, which the cell records must fit in.
        int remaining = rawdata.length - index;
        // Dividing remaining instead of multiplying cellCount by 80 avoids int overflow for huge
        // counts. Example: a 300-byte array read from offset 0 leaves 252 bytes, and 252/80 is 3,
        // so a count of 3 passes and 4 throws. When this throws, the header fields above have
        // already been overwritten, while cellMeasBody keeps its old value.
        if (cellCount < 0 || remaining < 0 || cellCount > remaining / CELL_PARAMETER_SIZE) {
            throw new IllegalArgumentException("Invalid cell count: " + cellCount);
        }

        cellMeasBody = new CellParameter[cellCount];
        for (int i = 0; i < cellMeasBody.length; i++) {
            cellMeasBody[i] = new CellParameter();
            // Each record starts where the previous one ended, because CellParameter.decode
            // returns its end index; in the example above, cells start at 48, 128 and 208.
            index = cellMeasBody[i].decode(rawdata, index);
        }

        // For a valid count this is offset + 48 + 80 × cellCount.
        return index;
    }

    /**
     * Serializes in little-endian order and throws a NullPointerException if decode has never
     * succeeded, since the loop walks cellMeasBody.
     */
    public byte[] encode() {

        // The header written here holds only id, a zero int in the slot decode skips, centerFreq,
        // attenuation and preAmp, 24 bytes in all; mode through repetitionPattern are not written.
        byte[] result = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, id, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, 0, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, centerFreq, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, attenuation, ByteOrder.LITTLE_ENDIAN),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, preAmp, ByteOrder.LITTLE_ENDIAN)
        );

        // Appends each cell's encoding in array order, rebuilding result once per cell; an empty
        // array leaves only the header.
        for (CellParameter param : cellMeasBody) {
            result = CommonReducer_F.CombineByteArrays.call(result, param.encode()
            );
        }

        return result;

    }

    /**
     * A non-static inner class, so every instance is tied to an enclosing Nr5gPCIMeasResponseBody
     * and is created here only from decode. Each instance holds one 80-byte cell record.
     */
    public class CellParameter {
        @Expose
        private int pciNum;
        @Expose private int groupId;
        @Expose private int sectorId;
        @Expose
        private int mSSBIndex;
        @Expose
        private float mPSS_RSRP;
        @Expose
        private float mPSS_RSRQ;
        @Expose
        private float mPSS_CINR;
        @Expose
        private float mSSS_RSRP;
        @Expose
        private float mSSS_RSRQ;
        @Expose
        private float mSSS_CINR;
        @Expose
        private float mSSB_RSRP;
        @Expose
        private float mSSB_RSRQ;
        @Expose
        private float mSSB_CINR;
        @Expose
        private float mDMRS_RSRP;
        @Expose
        private float mDMRS_RSRQ;
        @Expose
        private float mDMRS_CINR;
        @Expose
        private float timeOffset;
        @Expose
        private int halfFN;
        @Expose
        private int mSSS_DelaySpread;
        @Expose
        private int reserved;

        public int getPciNum() {
            return pciNum;
        }

        public int getGroupId() {
            return groupId;
        }

        public int getSectorId() {
            return sectorId;
        }

        public int getmSSBIndex() {
            return mSSBIndex;
        }

        public float getmPSS_RSRP() {
            return mPSS_RSRP;
        }

        public float getmPSS_RSRQ() {
            return mPSS_RSRQ;
        }

        public float getmPSS_CINR() {
            return mPSS_CINR;
        }

        public float getmSSS_RSRP() {
            return mSSS_RSRP;
        }

        public float getmSSS_RSRQ() {
            return mSSS_RSRQ;
        }

        public float getmSSS_CINR() {
            return mSSS_CINR;
        }

        public float getmSSB_RSRP() {
            return mSSB_RSRP;
        }

        public float getmSSB_RSRQ() {
            return mSSB_RSRQ;
        }

        public float getmSSB_CINR() {
            return mSSB_CINR;
        }

        public float getmDMRS_RSRP() {
            return mDMRS_RSRP;
        }

        public float getmDMRS_RSRQ() {
            return mDMRS_RSRQ;
        }

        public float getmDMRS_CINR() {
            return mDMRS_CINR;
        }

        public float getTimeOffset() {
            return timeOffset;
        }

        public int getHalfFN() {
            return halfFN;
        }

        public int getSSS_DelaySpread() {
            return mSSS_DelaySpread;
        }

        public int getReserved() {
            return reserved;
        }

        /**
         * Reads the record's twenty 4-byte values in declaration order and returns offset + 80,
         * the start of the next record. There is no bounds check here, because the outer decode
         * has already confirmed that the bytes exist.
         */
        public int decode(byte[] rawdata, int offset) {
            int index = offset;
            pciNum = ByteOrderUtil.getInt(rawdata, index);
            index += 4;
            groupId = ByteOrderUtil.getInt(rawdata, index);
            index += 4;
            sectorId = ByteOrderUtil.getInt(rawdata, index);
            index += 4;
            mSSBIndex = ByteOrderUtil.getInt(rawdata, index);
            index += 4;
            mPSS_RSRP = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mPSS_RSRQ = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mPSS_CINR = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mSSS_RSRP = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mSSS_RSRQ = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mSSS_CINR = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mSSB_RSRP = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mSSB_RSRQ = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mSSB_CINR = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mDMRS_RSRP = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mDMRS_RSRQ = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            mDMRS_CINR = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            timeOffset = ByteOrderUtil.getFloat(rawdata, index);
            index += 4;
            halfFN = ByteOrderUtil.getInt(rawdata, index);
            index += 4;
            mSSS_DelaySpread = ByteOrderUtil.getInt(rawdata, index);
            index += 4;
            // The last word is kept and re-emitted by encode rather than dropped.
            reserved = ByteOrderUtil.getInt(rawdata, index);
            index += 4;
            return index;
        }

        /**
         * Writes the same twenty values in the same order as decode, each little-endian.
         */
        public byte[] encode() {
            byte[] result = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, pciNum, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, groupId, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, sectorId, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSSBIndex, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPSS_RSRP, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPSS_RSRQ, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPSS_CINR, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSSS_RSRP, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSSS_RSRQ, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSSS_CINR, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSSB_RSRP, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSSB_RSRQ, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSSB_CINR, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mDMRS_RSRP, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mDMRS_RSRQ, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mDMRS_CINR, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, timeOffset, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, halfFN, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSSS_DelaySpread, ByteOrder.LITTLE_ENDIAN),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, reserved, ByteOrder.LITTLE_ENDIAN)
            );

            return result;
        }
    }
}
