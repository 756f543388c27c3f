/*
 * Decodes a spurious emission reply into sweep header values, per-trace range results and
 * per-trace float samples, then turns the stored samples into per-trace pass/fail and peak
 * entries. decode must run before getResultDataMap, because the result step reads the mTraceData
 * arrays that decode fills and trims. getResultDataMap also reads the selected range, its limit
 * and its exclude bands from the shared app data store, keyed by the tech version string. Its
 * result therefore depends on the store state at call time as well as on the decoded samples.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import android.util.Pair;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.lang.reflect.Array;
import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

/**
 * Spurious Emission response.
 */

public class SpuriousEmissionResponse extends SpectrumBaseRes {

    // 프로토콜에 포함된 Trace별 Range 결과 갯수.
    private final int RANGE_RESULT_COUNT = ParameterDefineSettingCSA.getSERangeCountInProtocol();

    @Expose
    public long mCenterFreq;
    @Expose
    public float mAtten;
    @Expose
    public int mPreAmp;
    @Expose
    public float mSweepTime;
    @Expose
    public long mSpan;
    @Expose
    public long mRBW;
    @Expose
    public long mVBW;
    /**
     * The constructor sizes this as trace count by RANGE_RESULT_COUNT and fills every cell, so
     * decode can call into each cell without a null check.
     */
    @Expose
    public RangeResult[][] mRangeResult;

    ///// END Variables ///////////////##/////////////##/////////////



    ///// BEGIN Constructors ///////////////##/////////////##/////////////

    public SpuriousEmissionResponse() {
        super(ParameterDefineSettingCSA.SpectrumTraceCount);

        // RANGE_RESULT_COUNT is set by an instance field initializer, which Java runs after the
        // super call and before this body, so it already holds its value here.
        final Class<RangeResult> resultType = RangeResult.class;
        final int traceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        mRangeResult = (RangeResult[][]) Array.newInstance(resultType, traceCount, RANGE_RESULT_COUNT);
        for(int traceIdx = 0 ; traceIdx < traceCount ; traceIdx++){
            for(int rngIdx = 0 ; rngIdx < RANGE_RESULT_COUNT ; rngIdx++){
                mRangeResult[traceIdx][rngIdx] = new RangeResult();
            }
        }

    }

    ///// END Constructors ///////////////##/////////////##/////////////


    ///// BEGIN Inherited Methods ///////////////##/////////////##/////////////

    public int decode(final byte[] rawdata, int startIdx, ByteOrder byteOrder) {

        // A null order falls back to the feature-wide byte order. The header is 44 bytes: center
        // frequency, span, RBW and VBW as 8-byte longs, attenuation and sweep time as 4-byte
        // floats, and preamp as a 4-byte int.
        if (null == byteOrder) {
            byteOrder = FeatureCSA.GetByteOrder();
        }

        int index = startIdx;

        mCenterFreq = ByteOrderUtil.getLong(rawdata, index, byteOrder);
        index += 8;

        mAtten = ByteOrderUtil.getFloat(rawdata, index, byteOrder);
        index += 4;

        mPreAmp = ByteOrderUtil.getInt(rawdata, index, byteOrder);
        index += 4;

        mSweepTime = ByteOrderUtil.getFloat(rawdata, index, byteOrder);
        index += 4;

        mSpan = ByteOrderUtil.getLong(rawdata, index, byteOrder);
        index += 8;

        mRBW = ByteOrderUtil.getLong(rawdata, index, byteOrder);
        index += 8;

        mVBW = ByteOrderUtil.getLong(rawdata, index, byteOrder);
        index += 8;

        final int traceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        for(int traceIdx = 0 ; traceIdx < traceCount ; traceIdx++){

            // Each trace block starts with 4 reserved bytes that are skipped. RANGE_RESULT_COUNT
            // range results follow, and each range decode returns the index just past what it
            // read.
            index += 4;//reserved

            for(int rangeIdx = 0 ; rangeIdx < RANGE_RESULT_COUNT ; rangeIdx++){
                index = mRangeResult[traceIdx][rangeIdx].decode(rawdata, index, byteOrder);
            }
        }


        // Trace Data
        for(int i=0 ; i<ParameterDefineSettingCSA.SpectrumTraceCount ; i++) {
            // A count of 0 or less, or 5000 or more, reads no samples. Only the 4 count bytes are
            // consumed, and the trace keeps its previous array while mTraceDataCount holds the raw
            // count.
            mTraceData[i].mTraceDataCount = ByteOrderUtil.getInt(rawdata, index, byteOrder);
            index += 4;
            int validCount = 0;
            if (mTraceData[i].mTraceDataCount > 0 && mTraceData[i].mTraceDataCount < 5000) {

                // The existing array is reused, cleared, when its length already matches the count.
                if(null == mTraceData[i].mTraceData
                        || mTraceData[i].mTraceData.length != mTraceData[i].mTraceDataCount) {
                    mTraceData[i].mTraceData = new float[mTraceData[i].mTraceDataCount];
                } else {
                    Arrays.fill(mTraceData[i].mTraceData, 0f);
                }

                final int RX_DATA_COUNT = mTraceData[i].mTraceDataCount;
                for (int idx = 0;
                     idx < RX_DATA_COUNT;
                     ++idx) {

                    float tmpData = ByteOrderUtil.getFloat(rawdata, index, byteOrder);
                    index += 4;
                    // Values outside (-9999, 9999) are skipped and their slot keeps 0. Index still
                    // advances 4 bytes per value.
                    if(-9999f < tmpData && tmpData < 9999f) {
                        mTraceData[i].mTraceData[idx] = tmpData;
                        // validCount ends as the index of the last in-range sample, not a count,
                        // and stays 0 when no sample is in range.
                        validCount = idx;
                    }
                }

                // 마지막 유효 데이터까지만 남긴다.
                float[] tmpBuffer = new float[validCount + 1];
                // Cuts the trace after the last in-range sample. Example: samples 1, 2, 10000, 3,
                // 99999 give validCount 3, so the trace becomes 1, 2, 0, 3 with count 4. With no
                // in-range sample, the trace is a single 0.
                System.arraycopy(mTraceData[i].mTraceData, 0, tmpBuffer, 0, tmpBuffer.length);
                mTraceData[i].mTraceData = tmpBuffer;
                mTraceData[i].mTraceDataCount = tmpBuffer.length;
            }
        }

        return index;
    }

    public byte[] encode(ByteOrder order) {
        // Returns an empty array whatever the order.
        return new byte[0];
    }

    public List decodeToString(byte[] rawdata, int k, ByteOrder byteOrder) {

        // No bytes are parsed: the list holds a label with the raw array length and k passed
        // through unchanged.
        String decodingResult = "";

        decodingResult = "\n<SpuriousEmissionResponse> : " + rawdata.length + "\n\n";

        return Lists.newArrayList(decodingResult, k);
    }
    ///// END Inherited Methods ///////////////##/////////////##/////////////

    public Map<String, Object> getResultDataMap(String techVersion) {

        final Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        // Each trace writes MEAS_RESULT (1 pass, 0 fail) plus the frequency and power of its
        // single peak under result index 0, all prefixed by techVersion.
        final Map<String, Object> resultDataMap = Maps.newConcurrentMap();

        final int rangeSelect = NumbersUtil.convertType(int.class, store.GetData(String.format("%s:SE:RANGE_SELECT", techVersion)));

        final long curStartFreq = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:SE:RANGE:START_FREQ[%d]", techVersion, rangeSelect)));
        final long curStopFreq = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:SE:RANGE:STOP_FREQ[%d]", techVersion, rangeSelect)));
        final float limitLv = NumbersUtil.convertType(float.class, store.GetData(String.format("%s:SE:RANGE:LIMIT[%d]", techVersion, rangeSelect)));

        List<Pair<Long,Long>> excludeBandList = Lists.newArrayList();
        for(int bandIdx=0; bandIdx<ParameterDefineSettingCSA.EXCLUDE_BAND_CNT; bandIdx++) {
            final int excludeBandState = NumbersUtil.convertType(int.class, store.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", techVersion, rangeSelect, bandIdx)));
            final long excludeBandBw = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:BW[%d]", techVersion, rangeSelect, bandIdx)));
            // An exclude band counts only when its state is 1 and its bandwidth is nonzero. Its
            // edges are the center plus and minus half the bandwidth, using integer division.
            if(1 == excludeBandState && 0 != excludeBandBw) {

                final long excludeBandCf = NumbersUtil.convertType(long.class, store.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:CENTER_FREQ[%d]", techVersion, rangeSelect, bandIdx)));
                final long excludeBandStartFreq = excludeBandCf - (excludeBandBw/2);
                final long excludeBandEndFreq = excludeBandCf + (excludeBandBw/2);

                //exclude band가 전체 범위와 겹치는 경우라면..
                if((excludeBandStartFreq < curStopFreq) && (curStartFreq < excludeBandEndFreq)) {
                    excludeBandList.add(new Pair(excludeBandStartFreq, excludeBandEndFreq));
                }
            }
        }

        // Trace별 최대 peak 값, 그리고 그 때의 주파수를 통하여 limit과 비교한 결과를 입력한다. //
        final int traceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        for (int traceIdx = 0 ; traceIdx < traceCount ; traceIdx++) {

            // 각 데이터의 주파수는 trace data 길이와 시작, 끝 주파수로 계산한다.
            final float[] traceData = mTraceData[traceIdx].mTraceData;
            // A trace with no sample array writes no result keys.
            if (null == traceData) {
                continue;
            }
            // Samples are spread from start to stop using integer division. Example: start 100,
            // stop 200 and 11 samples give step 10, so the frequencies run 100 to 200. Start 0,
            // stop 10 and 4 samples give step 3, so the last point is 9. A single sample sits at
            // the start frequency.
            final long freqInterval = (traceData.length > 1) ? (curStopFreq - curStartFreq) / (traceData.length - 1) : 0;

            Map<Long, Float> traceFreqDataMap = Maps.newConcurrentMap();

            for(int i=0; i<traceData.length; i++) {
                long freq = (freqInterval*i) + curStartFreq;
                float data = traceData[i];

                boolean isExcludeBand = false;
                for(Pair<Long,Long> excludeBand : excludeBandList) {
                    // Band edges are inclusive on both sides.
                    if((NumbersUtil.convertType(long.class, excludeBand.first) <= freq)
                            && (freq <= NumbersUtil.convertType(long.class, excludeBand.second))) {

                        isExcludeBand = true;
                        break;
                    }
                }

                // Exclude Band가 아닌 데이터만 Map에 저장.
                if(isExcludeBand == false) {
                    traceFreqDataMap.put(freq, data);
                }
            }

            // {시작} 최대 peak 값, 그리고 그 때의 주파수 찾는다.
            long peakPointFreq = -999999; // 초기값
            float peakPointData = -999999;
            // The map has no defined key order and the comparison is strict, so among equal peaks
            // the one reported depends on iteration order. If every sample was excluded, both the
            // peak frequency and the peak power stay at -999999.
            for(Long freq : traceFreqDataMap.keySet()) {
                final float data = traceFreqDataMap.get(freq);

                if(peakPointData < data) {
                    peakPointFreq = freq;
                    peakPointData = data;
                }
            }
            // {종료} 최대 peak 값, 그리고 그 때의 주파수 찾는다. //

            // 최대 peak 값 과 limit과 비교시, 초과면 Fail임으로 0, 이하라면 Pass 임으로 1을 넣어준다.
            if(peakPointData <= limitLv) {
                // A peak equal to the limit passes.
                resultDataMap.put(String.format("%s:SE:MEAS_RESULT[%d]", techVersion, traceIdx), 1);
            }
            else {
                resultDataMap.put(String.format("%s:SE:MEAS_RESULT[%d]", techVersion, traceIdx), 0);
            }

            final int maxResultIdx = 0;//선택된 범위에 대해 Max 값 1개만 취급한다. 0 고정
            resultDataMap.put(String.format("%s:SE:RANGE:RESULT:FREQ[%d][%d]", techVersion, traceIdx, maxResultIdx), peakPointFreq);
            resultDataMap.put(String.format("%s:SE:RANGE:RESULT:POWER[%d][%d]", techVersion, traceIdx, maxResultIdx), peakPointData);//필터링된 Data
        }

        return  resultDataMap;
    }
}
