/*
 * Reads and writes a binary WCDMA code-domain measurement result and derives a CPICH limit verdict
 * from it. The wire layout has four parts: a fixed block of scalar floats and ints, a counted
 * trace held in slot 0 of the inherited mTraceData, and a counted list of per-channel CDPInfo
 * records. Both decode overloads walk that layout in wire order, adding 4 to the offset for each
 * value, and return the offset just past the last value read, so a caller can keep parsing from
 * there. encode writes the same layout back in the same order. getResultDataMap reads limit
 * settings from the shared application data store and compares them with mCPICHPower, so decode
 * must run before it.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.Map;

public class WCDMACodeDomainResponse extends SpectrumBaseRes {
    public float mEVM;
    public float mInputPower;
    public float mPSCHPower;
    public float mPhaseError;
    public float mAvgActiveCH;
    public float mCPICHPower;
    public float mRhoPower;
    public float mCPICHPwrAccuracy;
    public float mSSCHPower;
    public float mFreqError;
    public float mMaxActiveCH;
    public float mPeakErr;
    public float mTotalActiveCH;
    public float mMaxInactiveCH;
    public float mAvgInactiveCH;
    public float mPhaseErrorReal;
    public float mPhaseErrorImage;
    public int mScrambleGroup;
    public int mScrambleIndex;
    /**
     * Set from the same wire int as mCDPInfoCount. encode writes this field as the channel count
     * but loops over mCDPInfoCount, so the two must stay equal if either is changed outside
     * decode.
     */
    public int mNumActiveCH;
    public int mCDPInfoCount;
    /**
     * After a decode with a positive count, this holds exactly mCDPInfoCount new records. With a
     * zero or negative count, decode leaves whatever array was here before.
     */
    public CDPInfo[] mCDPInfos;

    /**
     * One per-channel record of 12 four-byte values (48 bytes): three ints followed by seven
     * floats and the two entries of mIQErr. As a non-static inner class, each instance belongs to
     * the enclosing response, which creates them in its decode methods.
     */
    public class CDPInfo {
        public int mSF;
        public int mIdx;
        public int mMod;
        public float mActiveCHPower;
        public float mCDPValue;
        public float mSymbolRate;
        public float mCodeDomainPeakErr;
        public float mCodeDomainErr;
        public float mMagnitudeErr;
        public float mPhaseErr;

        /**
         * decode allocates a new two-element array here. encode reads indices 0 and 1, so the
         * array must exist with at least two entries before encode is called on a hand-built
         * record.
         */
        public float[] mIQErr;       // 2

        /**
         * A null byteOrder falls back to FeatureCSA.GetByteOrder(); the outer two-argument decode
         * relies on this by passing null. The method returns offset + 48, so a record starting at
         * 100 returns 148, which is where the next record begins.
         */
        public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {
            if (byteOrder == null) {
                byteOrder = FeatureCSA.GetByteOrder();
            }

            mSF = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
            offset += 4;
            mIdx = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
            offset += 4;
            mMod = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
            offset += 4;
            mActiveCHPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mCDPValue = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mSymbolRate = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mCodeDomainPeakErr = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mCodeDomainErr = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mMagnitudeErr = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mPhaseErr = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mIQErr = new float[2];
            mIQErr[0] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;
            mIQErr[1] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
            offset += 4;

            return offset;
        }

        /**
         * Emits the 12 values in exactly the order decode reads them, so the two methods must be
         * changed together. byteOrder is passed straight to ToByteArray, with no null fallback
         * here.
         */
        public byte[] encode(ByteOrder byteOrder) {
            byte[] byteArray = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mSF, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mIdx, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mMod, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mActiveCHPower, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mCDPValue, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSymbolRate, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mCodeDomainPeakErr, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mCodeDomainErr, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mMagnitudeErr, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPhaseErr, byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mIQErr[0], byteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mIQErr[1], byteOrder)
            );
            return byteArray;
        }
    }

    public WCDMACodeDomainResponse() {
        super(1);
    }

    /**
     * Reads scalars with ByteOrderUtil's two-argument overload, so no explicit byte order is given
     * for them, while each CDPInfo gets null and falls back to FeatureCSA.GetByteOrder(). The
     * header is 16 floats, 2 ints and 1 float, 76 bytes in all, in wire order rather than field
     * declaration order. Example: with a trace count of 3 and 2 channels, the call consumes 76 + 4
     * + 12 + 4 + 96 = 192 bytes.
     */
    public int decode(byte[] rawdata, int offset) {
        mInputPower = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mPSCHPower = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mRhoPower = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mSSCHPower = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mCPICHPower = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mCPICHPwrAccuracy = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mPeakErr = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mTotalActiveCH = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mMaxActiveCH = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mAvgActiveCH = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mMaxInactiveCH = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mAvgInactiveCH = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mFreqError = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mPhaseError = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mPhaseErrorReal = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mPhaseErrorImage = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;
        mScrambleGroup = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;
        mScrambleIndex = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;
        mEVM = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;

        // The count is stored even when the check below rejects it, so an out-of-range value stays
        // in mTraceDataCount and later becomes encode's loop bound.
        mTraceData[0].mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;
        // Only counts from 1 to 4999 read trace floats. For any other count, no trace bytes are
        // consumed and the next int is taken as the channel count.
        if (mTraceData[0].mTraceDataCount > 0 && mTraceData[0].mTraceDataCount < 5000) {
            // The existing array is reused when its length already matches, so repeated decodes of
            // same-sized traces overwrite it in place.
            if (mTraceData[0].mTraceData == null || mTraceData[0].mTraceData.length != mTraceData[0].mTraceDataCount) {
                mTraceData[0].mTraceData = new float[mTraceData[0].mTraceDataCount];
            }
            for (int i = 0; i < mTraceData[0].mTraceDataCount; i++) {
                mTraceData[0].mTraceData[i] = 50f;
                mTraceData[0].mTraceData[i] = ByteOrderUtil.getFloat(rawdata, offset);
                offset += 4;
            }
        }

        // One wire int feeds both counters.
        mCDPInfoCount = mNumActiveCH = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;

        // No upper bound is applied here, unlike the trace count. Every call with a positive count
        // builds a new array and new records, and each record's decode returns the offset where
        // the next record starts.
        if (mCDPInfoCount > 0) {
            mCDPInfos = new CDPInfo[mCDPInfoCount];

            for (int i = 0; i < mCDPInfoCount; i++) {
                mCDPInfos[i] = new CDPInfo();
                offset = mCDPInfos[i].decode(rawdata, offset, null);
            }
        }

        return offset;
    }

    /**
     * Same layout and edge cases as the two-argument decode, but the given byte order (or
     * FeatureCSA.GetByteOrder() when null) is used for every scalar and passed on to each CDPInfo,
     * so the whole message is read with one byte order.
     */
    public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {
        if (byteOrder == null) {
            byteOrder = FeatureCSA.GetByteOrder();
        }
        mInputPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mPSCHPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mRhoPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mSSCHPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mCPICHPower = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mCPICHPwrAccuracy = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mPeakErr = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mTotalActiveCH = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mMaxActiveCH = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mAvgActiveCH = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mMaxInactiveCH = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mAvgInactiveCH = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mFreqError = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mPhaseError = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mPhaseErrorReal = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mPhaseErrorImage = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;
        mScrambleGroup = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
        offset += 4;
        mScrambleIndex = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
        offset += 4;
        mEVM = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
        offset += 4;

        mTraceData[0].mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
        offset += 4;
        // Same 1 to 4999 acceptance range as the two-argument decode. Outside it, the trace array
        // is left as it was and no trace bytes are skipped.
        if (mTraceData[0].mTraceDataCount > 0 && mTraceData[0].mTraceDataCount < 5000) {
            if (mTraceData[0].mTraceData == null || mTraceData[0].mTraceData.length != mTraceData[0].mTraceDataCount) {
                mTraceData[0].mTraceData = new float[mTraceData[0].mTraceDataCount];
            }
            for (int i = 0; i < mTraceData[0].mTraceDataCount; i++) {
                mTraceData[0].mTraceData[i] = 50f;
                mTraceData[0].mTraceData[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;
            }
        }

        mCDPInfoCount = mNumActiveCH = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
        offset += 4;

        if (mCDPInfoCount > 0) {
            mCDPInfos = new CDPInfo[mCDPInfoCount];

            for (int i = 0; i < mCDPInfoCount; i++) {
                mCDPInfos[i] = new CDPInfo();
                offset = mCDPInfos[i].decode(rawdata, offset, byteOrder);
            }
        }

        return offset;
    }

    /**
     * Builds the trace and channel byte blocks first, then joins everything in decode's order: 19
     * header values, trace count, trace floats, mNumActiveCH, then the channel records. The output
     * decodes back to the same fields as long as the counts match the arrays.
     */
    public byte[] encode(ByteOrder byteOrder) {
        byte[] byteArrayCDPInfos = new byte[0];
        byte[] byteArrayTraceData = new byte[0];

        // mCDPInfos must hold at least mCDPInfoCount records, because each index up to the count
        // is encoded.
        if (mCDPInfoCount > 0) {
            for (int i = 0; i < mCDPInfoCount; i++) {
                byteArrayCDPInfos = CommonReducer_F.CombineByteArrays.call(byteArrayCDPInfos, mCDPInfos[i].encode(byteOrder));
            }
        }

        // Runs to mTraceDataCount with no range check, so mTraceData[0].mTraceData must have at
        // least that many entries, including after a decode that stored a count outside 1 to 4999.
        for (int i = 0; i < mTraceData[0].mTraceDataCount; i++) {
            byteArrayTraceData = CommonReducer_F.CombineByteArrays.call(
                    byteArrayTraceData
                    , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mTraceData[0].mTraceData[i], byteOrder)
            );
        }

        byte[] byteArray = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mInputPower, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPSCHPower, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mRhoPower, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSSCHPower, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mCPICHPower, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mCPICHPwrAccuracy, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPeakErr, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mTotalActiveCH, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mMaxActiveCH, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mAvgActiveCH, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mMaxInactiveCH, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mAvgInactiveCH, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mFreqError, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPhaseError, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPhaseErrorReal, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mPhaseErrorImage, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mScrambleGroup, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mScrambleIndex, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mEVM, byteOrder),
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mTraceData[0].mTraceDataCount, byteOrder),
                byteArrayTraceData,
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mNumActiveCH, byteOrder),
                byteArrayCDPInfos
        );
        return byteArray;
    }
    /**
     * Produces a verdict of 1 (pass), 0 (fail) or 2 (both limits switched off) for the decoded
     * CPICH power. It reads two on/off flags and two limit values from the application data store,
     * compares them with mCPICHPower, and returns the verdict in a new concurrent map.
     */
    public Map<String, Object> getResultDataMap() {
        final Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        Map<String, Object> resultDataMap = Maps.newConcurrentMap();

        boolean result_CPICH_Max = false;
        boolean result_CPICH_Min = false;
        // A limit counts as switched on only when its stored state converts to exactly 1; any
        // other value means off.
        boolean isMax_On = NumbersUtil.convertType(int.class, store_f.GetData("WCDMA:CDP:LIMIT:CPICH_MAX_STATE")).intValue() == 1 ? true : false;
        boolean isMin_On = NumbersUtil.convertType(int.class, store_f.GetData("WCDMA:CDP:LIMIT:CPICH_MIN_STATE")).intValue() == 1 ? true : false;

        // 측정 Limit 가져오기
        float limit_Min = NumbersUtil.convertType(float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:CDP:LIMIT:CPICH_MIN")).floatValue();
        float limit_Max = NumbersUtil.convertType(float.class, AppController_CSA.INSTANCE.GetDataStore().GetData("WCDMA:CDP:LIMIT:CPICH_MAX")).floatValue();

        float CPICH_Power = this.mCPICHPower;

        // Both bounds are inclusive, so a power equal to a limit passes that limit. If mCPICHPower
        // is NaN, both comparisons are false, and any switched-on limit gives a verdict of 0.
        if (CPICH_Power <= limit_Max) {
            result_CPICH_Max = true;
        }

        if (limit_Min <= CPICH_Power) {
            result_CPICH_Min = true;
        }

        // Example with min -10 and max 0: a power of -3 gives 1 with both limits on. A power of
        // 0.5 fails the max check and gives 0 when max is on, but gives 1 when only min is on.
        int finalResultCPICH;
        if (isMax_On && isMin_On) {
            // Max & Min Limit On : Result = Max Limit True && Min Limit True
            finalResultCPICH = (result_CPICH_Max && result_CPICH_Min) ? 1 : 0;
        } else if (isMax_On) {
            // Max Limit On : Result = Max Limit True
            finalResultCPICH = (result_CPICH_Max) ? 1 : 0;
        } else if (isMin_On) {
            // Min Limit On : Result = Min Limit True
            finalResultCPICH = (result_CPICH_Min) ? 1 : 0;
        } else {
            // Limit off
            finalResultCPICH = 2;
        }

        // The same value is stored under both keys, so the overall measurement result here depends
        // only on the CPICH check.
        resultDataMap.put("WCDMA:CDP:POWER:CPICH:RESULT", finalResultCPICH);

        resultDataMap.put("WCDMA:CDP:MEAS_RESULT", finalResultCPICH);

        return resultDataMap;
    }
}
