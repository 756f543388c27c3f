/*
 * Holds a swept analyzer reply for five trace slots: header sweep settings plus per-trace float
 * samples. The two decode overloads read the same layout: a 44-byte header, then for each slot a
 * 4-byte count and that many floats. They differ in byte order handling, logging and trimming.
 * encode writes this layout back from the fields. getResultDataMap compares each trace's largest
 * sample with a limit held in the shared data store and reports pass, fail or limit off for each
 * trace.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.Arrays;
import java.util.Map;

/**
 * Swept Analyzer response 처리 객체.
 */

public class SweptAnalyzerResponse extends SpectrumBaseRes {

    // Trace Data 갯수 고정.
    public static final int MAX_SPECTRUM_DATA_SERIES = 5;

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

    public SweptAnalyzerResponse(){
        // Fixes the slot count at MAX_SPECTRUM_DATA_SERIES for both decode overloads and encode,
        // which all loop over mTraceData.length.
        super(MAX_SPECTRUM_DATA_SERIES);
    }

    public synchronized byte[] encode(ByteOrder byteOrder) {

        byte[] resultBytes = new byte[0];

        // The trace section is built first and the header is prepended afterward, so the output
        // order is header then traces, matching decode. A count of 0 or less is written with no
        // floats after it.
        for(int i=0; i<mTraceData.length; i++) {
            resultBytes = CommonReducer_F.CombineByteArrays.call(
                    resultBytes
                    , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mTraceData[i].mTraceDataCount, byteOrder)
            );

            if (mTraceData[i].mTraceDataCount > 0) {
                // Writes the whole array. After either decode, the count equals the array length,
                // so the count field describes exactly what follows.
                resultBytes = CommonReducer_F.CombineByteArrays.call(
                        resultBytes
                        , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT_ARRAY, mTraceData[i].mTraceData, byteOrder)
                );
            }
        }

        resultBytes = CommonReducer_F.CombineByteArrays.call(
                CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mCenterFreq, byteOrder) // 8
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mAtten, byteOrder) // 4
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mPreAmp, byteOrder) // 4
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mSweepTime, byteOrder) // 4
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mSpan, byteOrder) // 8
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mRBW, byteOrder) // 8
                , CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.LONG, mVBW, byteOrder) // 8
                , resultBytes
        );

        return resultBytes;
    }

    public int decode(final byte[] rawdata, int step){

        // Reads with ByteOrderUtil's default order instead of a caller-supplied one. Field order
        // and sizes match the three-argument overload.
        int idx = step;

        mCenterFreq = ByteOrderUtil.getLong(rawdata, idx);
        idx += 8;

        mAtten = ByteOrderUtil.getFloat(rawdata, idx);
        idx += 4;

        mPreAmp = ByteOrderUtil.getInt(rawdata, idx);
        idx += 4;

        mSweepTime = ByteOrderUtil.getFloat(rawdata, idx);
        idx += 4;

        mSpan = ByteOrderUtil.getLong(rawdata, idx);
        idx += 8;

        mRBW = ByteOrderUtil.getLong(rawdata, idx);
        idx += 8;

        mVBW = ByteOrderUtil.getLong(rawdata, idx);
        idx += 8;

        for(int i=0; i<mTraceData.length; i++) {
            try {
                // If reading the count throws, the slot gets count 0 and idx is not advanced, so
                // later slots read from the same position.
                mTraceData[i].mTraceDataCount = ByteOrderUtil.getInt(rawdata, idx);
                idx += 4;
            } catch (Exception e) {
                mTraceData[i].mTraceDataCount = 0;
            }
            if (mTraceData[i].mTraceDataCount > 0 && mTraceData[i].mTraceDataCount < 5000) {

                if(null == mTraceData[i].mTraceData
                        || mTraceData[i].mTraceData.length != mTraceData[i].mTraceDataCount) {
                    mTraceData[i].mTraceData = new float[mTraceData[i].mTraceDataCount];
                } else {
                    Arrays.fill(mTraceData[i].mTraceData, 0f);
                }

                int validCount = 0;
                for (int j = 0; j < mTraceData[i].mTraceDataCount; j++, idx += 4) {
                    float tmpData = ByteOrderUtil.getFloat(rawdata, idx);

                    if(-9999f < tmpData && tmpData < 9999f) {
                        mTraceData[i].mTraceData[j] = tmpData;
                        // validCount is the index of the last in-range sample. Each out-of-range
                        // value is logged and left as 0.
                        validCount = j;
                    }else{
                        System.err.println("[SA] SWEPT DATA : IDX=" + j + ", DATA=NaN");
                    }
                }
                // Trims only when the trace would shrink. Example: count 4 with samples 5, 6,
                // 99999, 99999 gives validCount 1, so the trace becomes 5, 6 with count 2. When
                // the last sample is in range, the array is kept as is.
                if(mTraceData[i].mTraceDataCount != validCount+1){
                    float[] tmpBuffer = new float[validCount+1];
                    System.arraycopy(mTraceData[i].mTraceData, 0, tmpBuffer, 0, tmpBuffer.length);
                    mTraceData[i].mTraceData = tmpBuffer;
                    mTraceData[i].mTraceDataCount = mTraceData[i].mTraceData.length;
                }
            }
        }
        return idx;
    }

    public int decode(final byte[] rawdata, int startIdx, ByteOrder byteOrder) {

        if (null == byteOrder) {
            // A null order falls back to the feature-wide byte order.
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

        for(int i=0; i<mTraceData.length; i++) {
            try {
                mTraceData[i].mTraceDataCount = ByteOrderUtil.getInt(rawdata, index, byteOrder);
                index += 4;
            } catch (Exception e) {
                mTraceData[i].mTraceDataCount = 0;
            }

            if (mTraceData[i].mTraceDataCount > 0 && mTraceData[i].mTraceDataCount < 5000) {

                if(null == mTraceData[i].mTraceData
                        || mTraceData[i].mTraceData.length != mTraceData[i].mTraceDataCount) {
                    mTraceData[i].mTraceData = new float[mTraceData[i].mTraceDataCount];
                } else {
                    Arrays.fill(mTraceData[i].mTraceData, 0f);
                }

                int validCount = 0;
                for (int j = 0; j < mTraceData[i].mTraceDataCount; j++) {
                    float tmpData = ByteOrderUtil.getFloat(rawdata, index, byteOrder);
                    index += 4;
                    if(-9999f < tmpData && tmpData < 9999f) {
                        mTraceData[i].mTraceData[j] = tmpData;
                        validCount = j;
                    }else{
                        System.err.println("[SA] SP DATA : IDX=" + j + ", DATA=NaN");
                    }
                }
                // Unlike the two-argument overload, this always copies into a new array up to the
                // last in-range sample and logs the resulting length, even when nothing was cut.
                float[] tmpBuffer = new float[validCount+1];
                for(int k=0; k<tmpBuffer.length; k++) {
                    tmpBuffer[k] = mTraceData[i].mTraceData[k];
                }

                mTraceData[i].mTraceData = tmpBuffer;
                mTraceData[i].mTraceDataCount = mTraceData[i].mTraceData.length;
                System.err.println("[SA] SP DATA : RESULT COUNT =" + mTraceData[i].mTraceData.length);
            }
        }

        // Returns the index past the last slot's samples. A count outside 1 to 4999 consumes only
        // its 4 bytes and leaves the slot's previous samples in place.
        return index;
    }

    // Trace별 Limit 비교 결과 Data generation
    public Map<String, Object> getResultDataMap() {
        // Limit checking applies only when the store's limit view state is 1; otherwise every
        // trace reports 2.
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        // 결과 입력시 사용한다. <Map>
        Map<String, Object> resultDataMap = Maps.newConcurrentMap();

        // Limit Line check 하고 감.
        boolean isLimitOn = 1 == NumbersUtil.convertType(int.class, store.GetData("SP:SA:LIMIT_VIEW_STATE")) ? true : false;

        // Store 영역에서 limit값 꺼낸다.
        final float limitLv = NumbersUtil.convertType(float.class, store.GetData("SP:SA:LIMIT_LV"));

        // Trace indexes here run up to SpectrumTraceCount from the feature settings, while the
        // slot array is sized by MAX_SPECTRUM_DATA_SERIES.
        final int traceCount = ParameterDefineSettingCSA.SpectrumTraceCount;
        for(int traceIdx = 0 ; traceIdx < traceCount ; traceIdx++) {

            int traceResult = 0;

            if(true == isLimitOn) {

                // Bounds the scan by the smaller of the count and the array length, and by 0 when
                // no array exists.
                final int traceDataCount = null == mTraceData[traceIdx].mTraceData ? 0
                        : Math.min(mTraceData[traceIdx].mTraceDataCount, mTraceData[traceIdx].mTraceData.length);
                float minLv = -999999;
                // The loop keeps the largest sample in minLv, starting from -999999, so an empty
                // trace compares -999999 with the limit.
                for (int i=0 ; i<traceDataCount ; i++) {
                    if (minLv < mTraceData[traceIdx].mTraceData[i]) {
                        minLv = mTraceData[traceIdx].mTraceData[i];
                    }
                }

                // Limit Max //
                if(minLv <= limitLv) {
                    // A maximum equal to the limit passes.
                    traceResult = 1;// PASS 이면 1, FAIL이면 0
                }
                else {
                    traceResult = 0;
                }
            }
            else {
                // Limit OFF 인 경우, 값에 2를 입력한다, Limit OFF 표시를 위해.
                traceResult = 2;
            }

            resultDataMap.put(String.format("SP:SA:MEAS_RESULT[%d]", traceIdx), traceResult);
        }

        return  resultDataMap;
    }
}
