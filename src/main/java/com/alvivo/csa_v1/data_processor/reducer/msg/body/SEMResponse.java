/*
 * Decodes a binary spectrum emission mask response into measurement header fields, per-trace
 * reference-channel data, six lower/upper domain results per trace and per-trace sample arrays,
 * then turns the decoded values into pass/fail map entries keyed by a technology string. Decoding
 * walks one shared byte offset: the outer decode reads the header and reference data, hands the
 * offset to each DomainResult.decode and takes back the advanced offset before moving on. Domain
 * decoding and result building both read per-domain limit, side, enable and fail-source settings
 * from the application data store, so those settings must be in place before decode and
 * getResultDataMap run. getResultDataMap reads mDomainResults and the trace arrays that decode
 * fills, so it must run after a successful decode.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

public class SEMResponse extends SpectrumBaseRes {

    private static final int		MAX_SPECTRUM_DATA_SERIES	= 1;
    /**
     * Number of DomainResult records decoded and evaluated per trace; decode reads exactly this
     * many regardless of mNumOfDomain, and getResultDataMap expects every slot to be filled.
     */
    public  static  final int		MAX_REF_DOMAIN_SIZE			= 6;

    /**
     * Header fields arrive in the order center frequency, attenuation, pre-amp, sweep time, span,
     * RBW, VBW, which differs from the declaration order here.
     */
    @Expose	public long       	mCenterFreq;
    @Expose	public long      	mSpan;
    @Expose	public float        mAtten;
    @Expose	public int        	mPreAmp;
    @Expose	public long        	mRBW;
    @Expose	public long        	mVBW;
    @Expose	public float      	mSweepTime;
    /**
     * One entry per trace; decode reallocates each of these arrays with SpectrumTraceCount entries
     * on every call.
     */
    @Expose	public int[]		mNumOfDomain;
    @Expose	public long[]		mStartFreq;
    @Expose	public int[]		mRefChStartIdx;
    @Expose	public int[]		mRefChStopIdx;
    @Expose	public float[]      mRefChPower;
    @Expose	public float[]      mRefChDensity;
    /**
     * Indexed [trace][domain]; the domain index, not the trace, selects the store settings used to
     * derive limits.
     */
    @Expose	public DomainResult[][]	mDomainResults;

    /**
     * When set, DomainResult.decode uses this string for its store keys instead of the current
     * application technology; getResultDataMap takes its own tech string and does not read this
     * field.
     */
    public String techStr = null;

    // Absolute limit interpolated between the domain's start and stop limits at the lower peak position
    private float getLowerPeakLimit(String pTechStr, int pIndex, int pLowerPeakIdx, int pLowerStartIdx, int pLowerStopIdx) {
        Store_F storeF = AppController_CSA.INSTANCE.GetDataStore();

        // Both limits come from store keys indexed only by domain, so every trace shares the same
        // limit line for a given domain.
        float absStartLimit = NumbersUtil.convertType(float.class, storeF.GetData(String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", pTechStr, pIndex)));
        float absStopLimit = NumbersUtil.convertType(float.class, storeF.GetData(String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", pTechStr, pIndex)));
        // The fraction measures distance from the stop index, so the result equals the start limit
        // when the peak sits on the stop index and the stop limit when it sits on the start index.
        // Example: start 10, stop 20, peak 12 gives 8/10 = 0.8; with limits -30 and -50 the result
        // is -20 * 0.8 - 30 = -46.
        float lowerPkV = NumbersUtil.convertType(float.class, Integer.valueOf(Math.abs(pLowerPeakIdx - pLowerStopIdx)))
                / NumbersUtil.convertType(float.class, Integer.valueOf(Math.abs(pLowerStartIdx - pLowerStopIdx)));
        float pkLimit = (absStopLimit - absStartLimit) * lowerPkV + absStartLimit;
        return pkLimit;
    }
    // Absolute limit interpolated between the domain's start and stop limits at the upper peak position
    private float getUpperPeakLimit(String pTechStr, int pIndex, int pUpperPeakIdx, int pUpperStartIdx, int pUpperStopIdx) {
        Store_F storeF = AppController_CSA.INSTANCE.GetDataStore();

        float absStartLimit = NumbersUtil.convertType(float.class, storeF.GetData(String.format("%s:SEM:DOMAIN:ABS:START_LIMIT[%d]", pTechStr, pIndex)));
        float absStopLimit = NumbersUtil.convertType(float.class, storeF.GetData(String.format("%s:SEM:DOMAIN:ABS:STOP_LIMIT[%d]", pTechStr, pIndex)));
        // Unlike the lower side, the fraction measures distance from the start index, so a peak on
        // the start index gives the start limit and a peak on the stop index gives the stop limit.
        // Example: start 30, stop 40, peak 35, limits -40 and -50 give 0.5 and -45.
        float upperPkV  = NumbersUtil.convertType(float.class, Integer.valueOf(Math.abs(pUpperPeakIdx - pUpperStartIdx)))
                / NumbersUtil.convertType(float.class, Integer.valueOf(Math.abs(pUpperStopIdx - pUpperStartIdx)));
        float pkLimit = (absStopLimit - absStartLimit) * upperPkV + absStartLimit;
        return pkLimit;
    }

    /**
     * Passes the trace count to the base class, which provides mTraceData; decode and
     * getResultDataMap index mTraceData up to that count.
     */
    public SEMResponse() {
        super(ParameterDefineSettingCSA.SpectrumTraceCount);
    }

    /**
     * Non-static inner class so decode can read the outer techStr and call the outer limit
     * helpers; each instance maps one 64-byte record made of a lower and an upper half of 32 bytes
     * each (four ints, a long, two floats).
     */
    public class DomainResult {
        public static final int MAX_ITEM_COUNT = 6;
        @Expose public int mLowerStartIdx;
        @Expose public int mLowerStopIdx;
        @Expose public int mLowerPeakIdx;
        @Expose public int mLowerResult;
        @Expose public long mLowerFreq;
        @Expose public float mLowerPeakPwr;
        /**
         * After decode this holds peak power minus the interpolated limit, not the limit itself,
         * so a positive value means the peak is above the limit. Example: peak -40 against limit
         * -46 gives 6.
         */
        @Expose public float mLowerLimit;
        @Expose public int mUpperStartIdx;
        @Expose public int mUpperStopIdx;
        @Expose public int mUpperPeakIdx;
        @Expose public int mUpperResult;
        @Expose public long mUpperFreq;
        @Expose public float mUpperPeakPwr;
        @Expose public float mUpperLimit;

        /**
         * Returns the offset just past this 64-byte record; pDomainResultIdx picks which domain's
         * store settings supply the limits and the side.
         */
        public int decode(byte[] pRawdata, int pOffset, ByteOrder pByteOrder, int pDomainResultIdx) {
            String lTechStr;
            if (techStr == null) {
                lTechStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());
            } else {
                lTechStr = techStr;
            }


            // A null order falls back to the feature-configured order; the other decoders in this
            // class do the same.
            if(pByteOrder == null) {
                pByteOrder = FeatureCSA.GetByteOrder();
            }

            int lCurrentPos = pOffset;

            mLowerStartIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            mLowerStopIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            mLowerPeakIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            mLowerResult = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 4;
            mLowerFreq = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 8;
            mLowerPeakPwr = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;

            // The received lower limit is skipped and computed from the stored limits instead
            float lowerPeakLimit = getLowerPeakLimit(lTechStr, pDomainResultIdx, mLowerPeakIdx, mLowerStartIdx, mLowerStopIdx);
            mLowerLimit = mLowerPeakPwr - lowerPeakLimit;
            // Without this 4-byte step the upper half would be read one field early.
            lCurrentPos += 4;

            mUpperStartIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            mUpperStopIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            mUpperPeakIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            mUpperResult = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 4;
            mUpperFreq = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 8;
            mUpperPeakPwr = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;

            // The received upper limit is skipped and computed from the stored limits instead
            float upperPeakLimit = getUpperPeakLimit(lTechStr, pDomainResultIdx, mUpperPeakIdx, mUpperStartIdx, mUpperStopIdx);
            mUpperLimit = mUpperPeakPwr - upperPeakLimit;
            lCurrentPos += 4;

            // These markers overwrite the side that the domain's SIDE setting excludes;
            // getResultDataMap never compares a marked side, because its switch uses the same side
            // codes.
            long invalidD = -10000000;
            float invalidF = -10000000;

            int defSide = NumbersUtil.convertType(int.class,
                    AppController_CSA.INSTANCE.GetDataStore().GetData(String.format("%s:SEM:DOMAIN:SIDE[%d]", lTechStr, pDomainResultIdx)));
            // Side 0 keeps only the lower half, 1 only the upper, 3 neither; 2 and any other value
            // leave both halves as decoded. Start, stop and peak indices and the result ints are
            // never replaced here.
            if(defSide == 0) {
                mUpperFreq = invalidD;
                mUpperLimit = invalidF;
                mUpperPeakPwr = invalidF;
            }else if(defSide == 1) {
                mLowerFreq = invalidD;
                mLowerLimit = invalidF;
                mLowerPeakPwr = invalidF;
            }else if(defSide == 3) {
                mUpperFreq = invalidD;
                mUpperLimit = invalidF;
                mUpperPeakPwr = invalidF;
                mLowerFreq = invalidD;
                mLowerLimit = invalidF;
                mLowerPeakPwr = invalidF;
            }


            return lCurrentPos;
        }


        /**
         * Writes the fourteen fields in the same order decode reads them, giving 64 bytes, with
         * ToByteArray's default order. Because decode replaces the limits with margins and may
         * write marker values, encoding a decoded record does not reproduce the received bytes in
         * those fields.
         */
        public byte[] encode() {
            byte[] aRet;

            aRet = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerStartIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerStopIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerPeakIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerResult),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mLowerFreq),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerPeakPwr),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerLimit),

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperStartIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperStopIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperPeakIdx),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperResult),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mUpperFreq),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperPeakPwr),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperLimit));

            return aRet;
        }

        /**
         * Same layout as encode() with the caller's byte order applied to every field.
         */
        public byte[] encode(ByteOrder pByteOrder) {
            byte[] aRet;

            aRet = CommonReducer_F.CombineByteArrays.call(
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerStartIdx, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerStopIdx, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerPeakIdx, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerResult, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mLowerFreq, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerPeakPwr, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerLimit, pByteOrder),

                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperStartIdx, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperStopIdx, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperPeakIdx, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperResult, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mUpperFreq, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperPeakPwr, pByteOrder),
                    CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperLimit, pByteOrder));

            return aRet;
        }

        /**
         * Reads the same 64-byte layout as decode but keeps the received limit floats, applies no
         * side masking and reads no store, overwriting this instance's fields. Returns a
         * two-element list: the text with one name and value line per field, and the offset after
         * the record.
         */
        public List decodeToString(byte[] pRawdata, int pOffset, ByteOrder pByteOrder)
        {
            int lCurrentPos = pOffset;
            String aRet = "";

            if(pByteOrder == null) {
                pByteOrder = FeatureCSA.GetByteOrder();
            }

            mLowerStartIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mLowerStartIdx " + mLowerStartIdx + "\n";
            mLowerStopIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mLowerStopIdx " + mLowerStopIdx + "\n";
            mLowerPeakIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mLowerPeakIdx " + mLowerPeakIdx + "\n";
            mLowerResult = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 4;
            aRet += "mLowerResult " + mLowerResult + "\n";
            mLowerFreq = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 8;
            aRet += "mLowerFreq " + mLowerFreq + "\n";
            mLowerPeakPwr = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mLowerPeakPwr " + mLowerPeakPwr + "\n";
            mLowerLimit = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mLowerLimit " + mLowerLimit + "\n";

            mUpperStartIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mUpperStartIdx " + mUpperStartIdx + "\n";
            mUpperStopIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mUpperStopIdx " + mUpperStopIdx + "\n";
            mUpperPeakIdx = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mUpperPeakIdx " + mUpperPeakIdx + "\n";
            mUpperResult = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 4;
            aRet += "mUpperResult " + mUpperResult + "\n";
            mUpperFreq = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);			lCurrentPos += 8;
            aRet += "mUpperFreq " + mUpperFreq + "\n";
            mUpperPeakPwr = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mUpperPeakPwr " + mUpperPeakPwr + "\n";
            mUpperLimit = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);		lCurrentPos += 4;
            aRet += "mUpperLimit " + mUpperLimit + "\n";

            return Lists.newArrayList(aRet, lCurrentPos);
        }
    }

    public byte[] encode(ByteOrder pByteOrder) {
        byte[] aRet = new byte[0];

        return aRet;
    }

    /**
     * Layout consumed: a 44-byte header, then per trace 32 bytes of reference data and six 64-byte
     * domain records (416 bytes), then per trace a sample count and its float samples. Returns the
     * offset after the last byte read.
     */
    public int decode(byte[] pRawdata, int pOffset, ByteOrder pByteOrder) {
        int lCurrentPos = pOffset;

        if(pByteOrder == null) {
            pByteOrder = FeatureCSA.GetByteOrder();
        }

        mCenterFreq = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);					lCurrentPos += 8;
        mAtten = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);						lCurrentPos += 4;
        mPreAmp = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);						lCurrentPos += 4;
        mSweepTime = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);					lCurrentPos += 4;
        mSpan = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);							lCurrentPos += 8;
        mRBW = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);							lCurrentPos += 8;
        mVBW = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);							lCurrentPos += 8;

        // Arrays are replaced on each call, so results from a previous decode are discarded rather
        // than merged.
        mNumOfDomain = new int[ParameterDefineSettingCSA.SpectrumTraceCount];
        mStartFreq = new long[ParameterDefineSettingCSA.SpectrumTraceCount];
        mRefChStartIdx = new int[ParameterDefineSettingCSA.SpectrumTraceCount];
        mRefChStopIdx = new int[ParameterDefineSettingCSA.SpectrumTraceCount];
        mRefChPower = new float[ParameterDefineSettingCSA.SpectrumTraceCount];
        mRefChDensity = new float[ParameterDefineSettingCSA.SpectrumTraceCount];
        mDomainResults = new DomainResult[ParameterDefineSettingCSA.SpectrumTraceCount][MAX_REF_DOMAIN_SIZE];

        for(int i = 0 ; i < ParameterDefineSettingCSA.SpectrumTraceCount ; i++) {
            lCurrentPos += 4;							// Padding (integer)
            mNumOfDomain[i] = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);				lCurrentPos += 4;
            mStartFreq[i] = ByteOrderUtil.getLong(pRawdata, lCurrentPos, pByteOrder);					lCurrentPos += 8;
            mRefChStartIdx[i] = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);				lCurrentPos += 4;
            mRefChStopIdx[i] = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);				lCurrentPos += 4;
            mRefChPower[i] = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);				lCurrentPos += 4;
            mRefChDensity[i] = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);				lCurrentPos += 4;

            // Runs six times per trace; mNumOfDomain is stored but does not bound this loop, so
            // the buffer must carry six records per trace.
            for(int j = 0 ; j < mDomainResults[i].length ; j++) {
                mDomainResults[i][j] = new DomainResult();
                // j is passed as the domain index, so domain j of every trace reads the same store
                // settings.
                lCurrentPos = mDomainResults[i][j].decode(pRawdata, lCurrentPos, pByteOrder, j);
            }
        }

        // Sample blocks follow all trace headers and domain records rather than being interleaved
        // with them.
        for(int traceIndex = 0 ; traceIndex < ParameterDefineSettingCSA.SpectrumTraceCount; traceIndex++) {
            mTraceData[traceIndex].mTraceDataCount = ByteOrderUtil.getInt(pRawdata, lCurrentPos, pByteOrder);				lCurrentPos += 4;

            float tmpDMin = -9999;

            // A count outside 1..4999 reads no samples and leaves the previous sample array in
            // place while the count field holds the out-of-range value; only the 4-byte count is
            // consumed, so the next trace's count is read right after it.
            if(mTraceData[traceIndex].mTraceDataCount > 0 && mTraceData[traceIndex].mTraceDataCount < 5000) {
                mTraceData[traceIndex].mTraceData = new float[mTraceData[traceIndex].mTraceDataCount];

                for(int i=0; i<mTraceData[traceIndex].mTraceDataCount; i++){
                    float tmpD = ByteOrderUtil.getFloat(pRawdata, lCurrentPos, pByteOrder);							// mTraceData
                    // Samples below -9999 are raised to -9999, e.g. -12000 is stored as -9999;
                    // values at or above it pass through unchanged.
                    if (tmpD < tmpDMin){
                        tmpD = tmpDMin;
                    }
                    mTraceData[traceIndex].mTraceData[i] = tmpD;

                    lCurrentPos += 4;
                }
            }
        }

        return lCurrentPos;
    }

    /**
     * Reads nothing from the buffer: returns a header line with the buffer length and the
     * unchanged offset, so a caller advancing by the returned offset stays at pOffset.
     */
    public List decodeToString(byte[] pRawdata, int pOffset, ByteOrder pByteOrder)
    {
        int lCurrentPos = pOffset;
        String aRet = "";

        aRet += "\n<SEMResponse> : " + pRawdata.length + "\n\n";

        return Lists.newArrayList(aRet, lCurrentPos);
    }

    /**
     * Requires a prior decode, since it dereferences every mDomainResults slot and the trace
     * arrays. Result keys embed both the trace and domain indices, while the store settings read
     * are indexed by domain only.
     */
    public Map<String, Object> getResultDataMap(String pTechStr) {
        Map<String, Object> lMap = Maps.newConcurrentMap();

        int i, j;
        int traceIndex;

        for(traceIndex = 0; traceIndex < ParameterDefineSettingCSA.SpectrumTraceCount; traceIndex++) {
            for(i = 0; i < MAX_REF_DOMAIN_SIZE; i++) {
                int lowerStartIdx = mDomainResults[traceIndex][i].mLowerStartIdx;
                int lowerStopIdx = mDomainResults[traceIndex][i].mLowerStopIdx;
                int lowerPeakIdx = mDomainResults[traceIndex][i].mLowerPeakIdx;
                float lowerPeakPwr = mDomainResults[traceIndex][i].mLowerPeakPwr;

                int upperStartIdx = mDomainResults[traceIndex][i].mUpperStartIdx;
                int upperStopIdx = mDomainResults[traceIndex][i].mUpperStopIdx;
                int upperPeakIdx = mDomainResults[traceIndex][i].mUpperPeakIdx;
                float upperPeakPwr = mDomainResults[traceIndex][i].mUpperPeakPwr;

                Store_F storeF = AppController_CSA.INSTANCE.GetDataStore();

                // 2 means not measured; it stays when the domain is disabled, its fail source is
                // not 1, or its side is outside 0..2.
                int lowerMeas = 2;	// N/A
                int upperMeas = 2;	// N/A

                if(NumbersUtil.convertType(int.class, storeF.GetData(String.format("%s:SEM:DOMAIN:IS_ENABLE[%d]", pTechStr, i))) == 1) {		// Enabled
                    if(NumbersUtil.convertType(int.class, storeF.GetData(String.format("%s:SEM:DOMAIN:FAIL_SOURCE[%d]", pTechStr, i))) == 1) {
                        int side = NumbersUtil.convertType(int.class, storeF.GetData(String.format("%s:SEM:DOMAIN:SIDE[%d]", pTechStr, i)));

                        float lowerPkLimit = getLowerPeakLimit(pTechStr, i, lowerPeakIdx, lowerStartIdx, lowerStopIdx);

                        // Passing means the peak is at or below the interpolated limit: with a
                        // limit of -46, a peak of -47 passes and -45 fails.
                        boolean lIsPassLowerPeak = lowerPeakPwr <= lowerPkLimit ? true : false;

                        float upperPkLimit = getUpperPeakLimit(pTechStr, i, upperPeakIdx, upperStartIdx, upperStopIdx);

                        boolean lIsPassUpperPeak = upperPeakPwr <= upperPkLimit ? true : false;

                        switch(side) {
                            case 0: // Lower
                                lowerMeas = lIsPassLowerPeak ? 1 : 0;
                                break;
                            case 1: // Upper
                                upperMeas = lIsPassUpperPeak ? 1 : 0;
                                break;
                            case 2: // Lower + Upper
                                lowerMeas = lIsPassLowerPeak ? 1 : 0;
                                upperMeas = lIsPassUpperPeak ? 1 : 0;
                                break;
                        }
                    }
                }

                lMap.put(String.format("%s:SEM:DOMAIN:LOWER:MEAS_RESULT[%d][%d]", pTechStr, traceIndex, i), lowerMeas);
                lMap.put(String.format("%s:SEM:DOMAIN:UPPER:MEAS_RESULT[%d][%d]", pTechStr, traceIndex, i), upperMeas);
            }

            // Combines the domain results: any 0 makes the trace fail and ends the scan, otherwise
            // any 1 makes it pass, and all 2 leaves it 2. Example: domain pairs (2,2), (1,2),
            // (2,0) move pass from 2 to 1, then to 0.
            int pass = 2;

            for(i = 0; i < MAX_REF_DOMAIN_SIZE; i++) {
                // Reads back the values put earlier in this same call, so this trace's domain
                // entries must already be in the map.
                int lowerResult = NumbersUtil.convertType(int.class, lMap.get(String.format("%s:SEM:DOMAIN:LOWER:MEAS_RESULT[%d][%d]", pTechStr, traceIndex, i)));
                int upperResult = NumbersUtil.convertType(int.class, lMap.get(String.format("%s:SEM:DOMAIN:UPPER:MEAS_RESULT[%d][%d]", pTechStr, traceIndex, i)));

                if(lowerResult == 0 || upperResult == 0) {
                    pass = 0;
                    break;
                } else {
                    if(lowerResult == 1 || upperResult == 1) pass = 1;
                }
            }

            lMap.put(String.format("%s:SEM:MEAS_RESULT[%d]", pTechStr, traceIndex), pass);


            // The peak search runs only with more than 100 samples and a reference stop index
            // inside the sample count; otherwise no REF_CH_PEAK entries are added for this trace.
            if(100 < mTraceData[traceIndex].mTraceDataCount && mRefChStopIdx[traceIndex] < mTraceData[traceIndex].mTraceDataCount) {
                // Get Ref Peak Info
                int peakIdx = 0;
                float peakValue = -999999;

                // Scans from the start index inclusive to the stop index exclusive; the strict
                // comparison keeps the first index on ties, and an empty range leaves index 0 with
                // value -999999.
                for(i = mRefChStartIdx[traceIndex]; i < mRefChStopIdx[traceIndex]; i++) {
                    if(peakValue < mTraceData[traceIndex].mTraceData[i]) {
                        peakIdx = i;
                        peakValue = mTraceData[traceIndex].mTraceData[i];
                    }
                }

                lMap.put(String.format("%s:SEM:REF_CH_PEAK_IDX[%d]", pTechStr, traceIndex), peakIdx);
                lMap.put(String.format("%s:SEM:REF_CH_PEAK_VALUE[%d]", pTechStr, traceIndex), peakValue);
            }
        }

        return lMap;
    }
}
