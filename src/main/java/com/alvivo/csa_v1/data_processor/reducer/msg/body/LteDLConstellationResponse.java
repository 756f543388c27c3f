/*
 * Decodes an LTE downlink constellation message and turns its sub-information into pass/fail
 * results. decode first lets the 4x4 sub-information object parse its header. It then reads eight
 * I/Q blocks in fixed order (PSS, SSS, PBCH, RS, PCFICH, PHICH, PDCCH, PDSCH), each a 4-byte size
 * followed by values handed to AbsBaseResponse.getDataValues, which returns the next offset.
 * getResultDataMap uses only the decoded sub-information plus limits read from the application
 * data store. It returns a map whose keys all begin with the given tech prefix.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.util.List;
import java.util.Map;

public class LteDLConstellationResponse {
    /**
     * Created in the constructor so decode can call mSubInfo.decode without a null check.
     */
    @Expose public LteDLSubInformation_4x4 mSubInfo = null;

    @Expose public int mPSSDataSize;
    @Expose public float[] mPSSIData;
    @Expose public float[] mPSSQData;

    @Expose public int mSSSDataSize;
    @Expose public float[] mSSSIData;
    @Expose public float[] mSSSQData;

    @Expose public int mPBCHDataSize;
    @Expose public float[] mPBCHIData;
    @Expose public float[] mPBCHQData;

    @Expose public int mRSDataSize;
    @Expose public float[] mRSIData;
    @Expose public float[] mRSQData;
    @Expose public int mPCFICHDataSize;
    @Expose public float[] mPCFICHIData;
    @Expose public float[] mPCFICHQData;

    @Expose public int mPHICHDataSize;
    @Expose public float[] mPHICHIData;
    @Expose public float[] mPHICHQData;

    @Expose public int mPDCCHDataSize;
    @Expose public float[] mPDCCHIData;
    @Expose public float[] mPDCCHQData;

    @Expose public int mPDSCHDataSize;
    @Expose public float[] mPDSCHIData;
    @Expose public float[] mPDSCHQData;

    @Expose public float[][] testArr = new float[5][1000];


    public LteDLConstellationResponse() {
        mSubInfo = new LteDLSubInformation_4x4();
    }

    /**
     * Delegates to the sub-information decoder; the offset it returns is where the first I/Q block
     * size starts.
     */
    private int updateSubInformation(byte[] datas, int offset) {
        return mSubInfo.decode(datas, offset);
    }

    public int decode(byte[] rawdata, int offset) {
        int tmpOffset = offset;
        tmpOffset = updateSubInformation(rawdata, tmpOffset);

        mPSSDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mPSSDataSize <= 0 ) {
            mPSSDataSize = 0;
        } else {
            mPSSIData = new float[mPSSDataSize];
            mPSSQData = new float[mPSSDataSize];
        }
        // The offset returned here must feed the next size read. The same size-then-values pattern
        // repeats for every block below.
        tmpOffset = AbsBaseResponse.getDataValues(mPSSDataSize, mPSSIData, mPSSQData, rawdata, tmpOffset);



        mSSSDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mSSSDataSize <= 0 ) {
            mSSSDataSize = 0;
        } else {
            mSSSIData = new float[mSSSDataSize];
            mSSSQData = new float[mSSSDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mSSSDataSize, mSSSIData, mSSSQData, rawdata, tmpOffset);



        mPBCHDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mPBCHDataSize <= 0 ) {
            mPBCHDataSize = 0;
        } else {
            mPBCHIData = new float[mPBCHDataSize];
            mPBCHQData = new float[mPBCHDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mPBCHDataSize, mPBCHIData, mPBCHQData, rawdata, tmpOffset);



        mRSDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mRSDataSize <= 0 ) {
            mRSDataSize = 0;
        } else {
            mRSIData = new float[mRSDataSize];
            mRSQData = new float[mRSDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mRSDataSize, mRSIData, mRSQData, rawdata, tmpOffset);



        mPCFICHDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mPCFICHDataSize <= 0 ) {
            mPCFICHDataSize = 0;
        } else {
            mPCFICHIData = new float[mPCFICHDataSize];
            mPCFICHQData = new float[mPCFICHDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mPCFICHDataSize, mPCFICHIData, mPCFICHQData, rawdata, tmpOffset);



        mPHICHDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mPHICHDataSize <= 0 ) {
            mPHICHDataSize = 0;
        } else {
            mPHICHIData = new float[mPHICHDataSize];
            mPHICHQData = new float[mPHICHDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mPHICHDataSize, mPHICHIData, mPHICHQData, rawdata, tmpOffset);



        mPDCCHDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mPDCCHDataSize <= 0 ) {
            mPDCCHDataSize = 0;
        } else {
            mPDCCHIData = new float[mPDCCHDataSize];
            mPDCCHQData = new float[mPDCCHDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mPDCCHDataSize, mPDCCHIData, mPDCCHQData, rawdata, tmpOffset);



        // PDSCH is the last block; the offset after it is what decode returns to the caller.
        mPDSCHDataSize = ByteOrderUtil.getInt(rawdata, tmpOffset);
        tmpOffset += 4;
        if ( mPDSCHDataSize <= 0 ) {
            mPDSCHDataSize = 0;
        } else {
            mPDSCHIData = new float[mPDSCHDataSize];
            mPDSCHQData = new float[mPDSCHDataSize];
        }
        tmpOffset = AbsBaseResponse.getDataValues(mPDSCHDataSize, mPDSCHIData, mPDSCHQData, rawdata, tmpOffset);

        return tmpOffset;
    }


    public Map<String, Object> getResultDataMap(String techStr) {
        // Limits come from the shared application store under keys built from techStr, so the same
        // method serves any tech prefix whose entries are stored.
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        Map<String, Object> map = Maps.newConcurrentMap();

        long cf = NumbersUtil.convertType(long.class, store.GetData(techStr + ":CF")).longValue();
        float freqOffsetTolerance = NumbersUtil.convertType(float.class, store.GetData(techStr + ":CONST:LIMIT:FREQ_OFFSET")).floatValue();
        long timeAlignmentTolerance = NumbersUtil.convertType(long.class, store.GetData(techStr + ":CONST:LIMIT:TOLERANCE")).longValue();
        // Threshold in Hz = cf * tolerance * 1e-6 + the TOLERANCE value. For example, cf
        // 1,800,000,000 with tolerance 0.05 and TOLERANCE 10 gives about 90 + 10 = 100.
        float freqOffsetTHHz = NumbersUtil.convertType(float.class, Double.valueOf(cf * freqOffsetTolerance * Math.pow(10, -6) + timeAlignmentTolerance)).floatValue();
        // The check is active only when the state entry equals 1; any other value leaves the
        // frequency result at 2.
        boolean isFreqErrStateOn = NumbersUtil.convertType(int.class, store.GetData(techStr + ":CONST:LIMIT:FREQ_OFFSET_STATE")).intValue() == 1 ? true : false;
        int isFreqErrResult;
        if (isFreqErrStateOn) {
            // Both sides are compared as absolute values. Against a 100 Hz threshold, an offset of
            // -95 Hz passes (1) and an offset of 120 Hz fails (0).
            isFreqErrResult  = Math.abs(mSubInfo.mSQSFreqOffset) <= Math.abs(freqOffsetTHHz) ? 1 : 0;
        } else {
            isFreqErrResult = 2;
        }

        boolean isMIMO = ParameterDefineSettingCSA.isMIMO(mSubInfo.mTxAntennaIdx);
        boolean isTimeErrStateOn = NumbersUtil.convertType(int.class, store.GetData(techStr + ":CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE")).intValue() == 1;
        float txAntennaTimeAlignmentTH = NumbersUtil.convertType(float.class, store.GetData(techStr + ":CONST:LIMIT:TIME_ALIGNMENT_ERR")).floatValue();
        int isTimeErrResult;
        // The time-alignment check needs both its state entry at 1 and isMIMO reporting true for
        // the transmit antenna index; otherwise the result is 2.
        if (isTimeErrStateOn && isMIMO) {
            isTimeErrResult = Math.abs(mSubInfo.mTxAntennaTimeAlignment) <= Math.abs(txAntennaTimeAlignmentTH) ? 1 : 0;
        } else {
            isTimeErrResult = 2;
        }

        List<Integer> results = Lists.newArrayList(isFreqErrResult, isTimeErrResult); // fail - 0, pass - 1, not measure - 2
        // The combined result is 0 as soon as any result is 0; otherwise it is 1 if any result is
        // 1, and it stays 2 only when both are 2. For example, (1, 2) gives 1, (2, 2) gives 2 and
        // (1, 0) gives 0.
        int measResult = 2;
        for (int result : results) {
            if (result == 0) {
                // Fail
                measResult = 0;
                break;
            } else if (result == 1) {
                // Pass
                measResult = 1;
            }
        }

        // Converts the Hz offset back to ppm of cf, so 90 Hz at cf 1,800,000,000 gives 0.05. A cf
        // of 0 makes the double quotient infinite or NaN.
        float freqOfsPpm = NumbersUtil.convertType(float.class, Double.valueOf(mSubInfo.mSQSFreqOffset / (cf * Math.pow(10, -6)))).floatValue();

        map.put(techStr + ":DL_SUB:SQS_FRQ_OFFSET", mSubInfo.mSQSFreqOffset);
        map.put(techStr + ":DL_SUB:SQS_FRQ_OFFSET_PPM", freqOfsPpm);
        map.put(techStr + ":DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_HZ", freqOffsetTHHz);
        // The stored tolerance is published unchanged as the ppm threshold, next to its Hz form.
        map.put(techStr + ":DL_SUB:SQS_FRQ_OFFSET_THRESHOLD_PPM", freqOffsetTolerance);
        map.put(techStr + ":DL_SUB:SQS_FRQ_OFFSET_RESULT", isFreqErrResult);

        map.put(techStr + ":DL_SUB:TX_ANT_TIME_ALIGN", mSubInfo.mTxAntennaTimeAlignment);
        map.put(techStr + ":DL_SUB:TX_ANT_TIME_ALIGN_THRESHOLD", txAntennaTimeAlignmentTH);
        map.put(techStr + ":DL_SUB:TX_ANT_TIME_ALIGN:RESULT", isTimeErrResult);

        // The overall result goes under the CONST key path rather than DL_SUB.
        map.put(techStr + ":CONST:MEAS_RESULT", measResult);
        return map;
    }
}
