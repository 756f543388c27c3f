/*
 * Decodes a measurement response from a byte buffer into header settings, per-trace carrier and
 * adjacent-channel powers, and per-trace sample arrays. It then grades the adjacent-channel powers
 * against limits held in the app data store. The two-argument decode reads with the static
 * ByteOrderUtil.BYTE_ORDER flag, and the three-argument overload sets that flag first, so the
 * setting is shared with every other reader of it. setTechStr should be called before decoding,
 * because the nested AdjacentChPwr blocks read the techStr field to build the store keys that
 * decide which side of each offset is blanked. getResultDataMap then turns the decoded powers into
 * pass, fail or skip codes keyed by trace and carrier.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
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
import java.util.List;
import java.util.Map;

public class ACLRResponse extends SpectrumBaseRes {
    private static final int MAX_SPECTRUM_DATA_SERIES = 1;
    /**
     * Number of carriers decoded per trace: each trace holds this many in-band powers and
     * AdjacentChPwr blocks.
     */
    public static final int MAX_REF_CH_PWR = 2;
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
     * One value per trace, in the same order the trace blocks appear in the buffer.
     */
    @Expose
    public float[] mTotalCarrierPower;
    /**
     * Indexed as [trace][carrier]; the second dimension is MAX_REF_CH_PWR.
     */
    @Expose
    public AdjacentChPwr[][] mAdjacentChPwr;

    /**
     * Key prefix read by AdjacentChPwr.decode through the enclosing instance; it stays empty until
     * setTechStr is called.
     */
    private String techStr = "";

    public ACLRResponse() {
        // The base class receives the same trace count that decode and getResultDataMap loop over.
        super(ParameterDefineSettingCSA.SpectrumTraceCount);
    }

    public void setTechStr(String techStr) {
        this.techStr = techStr;
    }


    /**
     * Reads a fixed 44-byte header of four longs, two floats and one int, then one 252-byte block
     * per trace, then the variable trace-sample section. It returns the offset just past the last
     * byte consumed, so a caller can chain further reads.
     */
    public int decode(byte[] rawdata, int offset) {

        mCenterFreq = ByteOrderUtil.getLong(rawdata, offset);
        offset += 8;

        mAtten = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;

        mPreAmp = ByteOrderUtil.getInt(rawdata, offset);
        offset += 4;

        mSweepTime = ByteOrderUtil.getFloat(rawdata, offset);
        offset += 4;

        mSpan =  ByteOrderUtil.getLong(rawdata, offset);
        offset += 8;

        mRBW = ByteOrderUtil.getLong(rawdata, offset);
        offset += 8;

        mVBW = ByteOrderUtil.getLong(rawdata, offset);
        offset += 8;



        //타레이스 가능하게
        final int traceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;

        // Both arrays are allocated fresh on every decode, so results from an earlier call are not
        // kept.
        mTotalCarrierPower = new float[traceCnt];
        mAdjacentChPwr = new AdjacentChPwr[traceCnt][MAX_REF_CH_PWR];

        int i;
        int j;

        // Per trace: total carrier power, then the in-band power of both carriers, then both
        // carriers' adjacent blocks, giving 4 + 2 x 4 + 2 x 120 = 252 bytes.
        for(i = 0; i < traceCnt; i++) {
            mTotalCarrierPower[i] = ByteOrderUtil.getFloat(rawdata, offset);
            offset += 4;

            // All in-band powers come before either adjacent block, because AdjacentChPwr.decode
            // does not read mInbandChPower itself.
            for(j = 0; j < MAX_REF_CH_PWR; j++){
                mAdjacentChPwr[i][j] = new AdjacentChPwr();
                mAdjacentChPwr[i][j].mInbandChPower = ByteOrderUtil.getFloat(rawdata, offset);
                offset += 4;
            }


            for (j = 0; j < MAX_REF_CH_PWR; j++) {
                // Each block reads with the order in ByteOrderUtil.BYTE_ORDER, like the header and
                // traces. Each block consumes 5 x 6 x 4 = 120 bytes.
                offset = mAdjacentChPwr[i][j].decode(rawdata, offset,
                        ByteOrderUtil.BYTE_ORDER == 1 ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
            }
        }


        // The sample section follows the channel blocks of all traces; each trace is an int count
        // followed by that many floats.
        for(i = 0; i < traceCnt; i++){
            ///// 현재 temp 버퍼 사이즈와 현재 들어온 데이터 크기가 다를 경우 추가(다른 기능들과는 다르게 void로 파라미터 설정을 하지 않기 때문에 이렇게 처리

            mTraceData[i].mTraceDataCount = ByteOrderUtil.getInt(rawdata, offset);
            offset += 4;

            // A count of 0 or less, or of 5000 or more, reads no samples. The offset then moves
            // only past the count, mTraceData keeps whatever array it held, and mTraceDataCount
            // keeps the raw count.
            if(mTraceData[i].mTraceDataCount > 0 && mTraceData[i].mTraceDataCount < 5000){
                // The buffer is reused when its length already matches the count, and cleared so
                // that rejected slots hold 0.
                if(mTraceData[i].mTraceData == null || mTraceData[i].mTraceData.length != mTraceData[i].mTraceDataCount) {
                    mTraceData[i].mTraceData = new float[mTraceData[i].mTraceDataCount];
                } else {
                    Arrays.fill(mTraceData[i].mTraceData, 0f);
                }
                // Ends as the index of the last accepted sample, not the number accepted; if
                // nothing is accepted it stays 0.
                int tempDataCnt = 0;
                for(j = 0; j < mTraceData[i].mTraceDataCount; j++){
                    final float tempData = ByteOrderUtil.getFloat(rawdata, offset);
                    offset += 4;
                    // NaN fails both comparisons, so it is rejected like any value outside (-9999,
                    // 9999). The slot keeps 0, and tempDataCnt is not moved.
                    if(-9999f < tempData && tempData < 9999f){
                        mTraceData[i].mTraceData[j] = tempData;
                        tempDataCnt = j;
                    }else{
                        System.err.println("[SA] ACLR DATA : IDX="+j+", DATA=NaN");
                    }
                }
                // Trims the array after the last accepted sample. Example: count 4 with values 1,
                // NaN, 2, 99999 accepts indexes 0 and 2, so tempDataCnt is 2. Since 4 != 3, the
                // trace becomes {1, 0, 2} and the count becomes 3. With no accepted values the
                // trace becomes one zero.
                if (mTraceData[i].mTraceDataCount != tempDataCnt + 1) {
                    final float[] tempTrace = new float[tempDataCnt + 1];
                    System.arraycopy(mTraceData[i].mTraceData, 0, tempTrace, 0, tempTrace.length);
                    mTraceData[i].mTraceData = tempTrace;
                    mTraceData[i].mTraceDataCount = mTraceData[i].mTraceData.length;
                }
            }
        }

        return offset;
    }

    /**
     * A null order falls back to FeatureCSA.GetByteOrder(). The order only reaches the
     * two-argument decode through the static flag set below.
     */
    public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {

        if (byteOrder == null) {
            byteOrder = FeatureCSA.GetByteOrder();
        }

        // Any order other than BIG_ENDIAN maps to 0. The flag is static and keeps its value after
        // return, so it also governs later calls that read it.
        if(byteOrder == ByteOrder.BIG_ENDIAN){
            ByteOrderUtil.BYTE_ORDER = 1;
        }else{
            ByteOrderUtil.BYTE_ORDER = 0;
        }

        return decode(rawdata, offset);
    }

    public byte[] encode(ByteOrder byteOrder) {
        // Returns an empty array whatever order is passed.
        return new byte[0];
    }

    /**
     * The techStr parameter shadows the field, so these keys use the argument. The side blanking
     * in AdjacentChPwr.decode used the field's prefix instead.
     */
    public Map<String, Object> getResultDataMap(String techStr) {
        final Store_F storeF = (Store_F) AppController_CSA.INSTANCE.GetDataStore();
        // Values are Integer codes or int arrays, one set per trace and carrier.
        Map<String, Object> resultDataMap = Maps.newConcurrentMap();

        int traceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;
        //ACLR RESULT

        for(int traceIdx=0;traceIdx< traceCnt;traceIdx++){
            // Iterates the carriers decoded for this trace, MAX_REF_CH_PWR of them.
            for (int carrierIdx = 0; carrierIdx < mAdjacentChPwr[traceIdx].length; carrierIdx++) {

                // Ints default to 0, which is Fail. Any offset the switches below leave unset
                // therefore fails, for example side 1 with fail source 5, or side 4 with a nonzero
                // source.
                int[] lowerMeasResult = new int[AdjacentChPwr.MAX_ITEM_COUNT];
                int[] upperMeasResult = new int[AdjacentChPwr.MAX_ITEM_COUNT];
                for (int offsetIdx = 0; offsetIdx < AdjacentChPwr.MAX_ITEM_COUNT; offsetIdx++) {


                    float offsetAbsLimit = NumbersUtil.convertType(float.class, storeF.GetData(String.format("%s:ACLR:OFFSET_ABS_LIMIT[%d]", techStr, offsetIdx))).floatValue();
                    float offsetRelLimit = NumbersUtil.convertType(float.class, storeF.GetData(String.format("%s:ACLR:OFFSET_REL_LIMIT[%d]", techStr, offsetIdx))).floatValue();


                    boolean isAbsLowerHit;
                    // A hit means at or below the limit. Powers blanked to INVALID_DATA in decode
                    // are hits for any limit above -10000000, and a NaN power compares false, so
                    // it is a miss.
                    if (mAdjacentChPwr[traceIdx][carrierIdx].mLowerChPwr[offsetIdx] <= offsetAbsLimit) {
                        isAbsLowerHit = true;
                    } else {
                        isAbsLowerHit = false;
                    }

                    boolean isRelLowerHit;
                    if (mAdjacentChPwr[traceIdx][carrierIdx].mLowerDiffPwr[offsetIdx] <= offsetRelLimit) {
                        isRelLowerHit = true;
                    } else {
                        isRelLowerHit = false;
                    }

                    boolean isAbsUpperHit;
                    if (mAdjacentChPwr[traceIdx][carrierIdx].mUpperChPwr[offsetIdx] <= offsetAbsLimit) {
                        isAbsUpperHit = true;
                    } else {
                        isAbsUpperHit = false;
                    }

                    boolean isRelUpperHit;
                    if (mAdjacentChPwr[traceIdx][carrierIdx].mUpperDiffPwr[offsetIdx] <= offsetRelLimit) {
                        isRelUpperHit = true;
                    } else {
                        isRelUpperHit = false;
                    }

                    final int offsetSide = NumbersUtil.convertType(int.class, storeF.GetData(String.format(techStr + ":ACLR:OFFSET_SIDE[%d]", offsetIdx))).intValue();
                    final int failSelection = NumbersUtil.convertType(int.class, storeF.GetData(String.format(techStr + ":ACLR:OFFSET_FAIL_SOURCE[%d]", offsetIdx))).intValue();

                    // A zero in either setting skips both sides of this offset without looking at
                    // the hits.
                    if (offsetSide == 0 || failSelection == 0) {
                        lowerMeasResult[offsetIdx] = 2; //Pass = 1, Fail = 0, Skip = 2
                        upperMeasResult[offsetIdx] = 2; //Pass = 1, Fail = 0, Skip = 2

                    } else {
                        // Side 1 grades both sides, 2 grades only the lower side and 3 only the
                        // upper. Fail source 1 uses the absolute limit, 2 the relative one, 3
                        // either one and 4 both.
                        switch (offsetSide) {
                            case 1:
                                switch (failSelection) {
                                    case 1:
                                        lowerMeasResult[offsetIdx] = isAbsLowerHit ? 1 : 0;
                                        upperMeasResult[offsetIdx] = isAbsUpperHit ? 1 : 0;
                                        break;
                                    case 2:
                                        lowerMeasResult[offsetIdx] = isRelLowerHit ? 1 : 0;
                                        upperMeasResult[offsetIdx] = isRelUpperHit ? 1 : 0;
                                        break;
                                    case 3:
                                        lowerMeasResult[offsetIdx] = (isAbsLowerHit || isRelLowerHit) ? 1 : 0;
                                        upperMeasResult[offsetIdx] = (isAbsUpperHit || isRelUpperHit) ? 1 : 0;
                                        break;
                                    case 4:
                                        lowerMeasResult[offsetIdx] = (isAbsLowerHit && isRelLowerHit) ? 1 : 0;
                                        upperMeasResult[offsetIdx] = (isAbsUpperHit && isRelUpperHit) ? 1 : 0;
                                        break;
                                }
                                break;
                            case 2:
                                upperMeasResult[offsetIdx] = 2; //Pass = 1, Fail = 0, Skip = 2
                                switch (failSelection) {
                                    case 1:
                                        lowerMeasResult[offsetIdx] = isAbsLowerHit ? 1 : 0;
                                        break;
                                    case 2:
                                        lowerMeasResult[offsetIdx] = isRelLowerHit ? 1 : 0;
                                        break;
                                    case 3:
                                        lowerMeasResult[offsetIdx] = (isAbsLowerHit || isRelLowerHit) ? 1 : 0;
                                        break;
                                    case 4:
                                        lowerMeasResult[offsetIdx] = (isAbsLowerHit && isRelLowerHit) ? 1 : 0;
                                        break;
                                }
                                break;
                            case 3:
                                lowerMeasResult[offsetIdx] = 2; //Pass = 1, Fail = 0, Skip = 2
                                switch (failSelection) {
                                    case 1:
                                        upperMeasResult[offsetIdx] = isAbsUpperHit ? 1 : 0;
                                        break;
                                    case 2:
                                        upperMeasResult[offsetIdx] = isRelUpperHit ? 1 : 0;
                                        break;
                                    case 3:
                                        upperMeasResult[offsetIdx] = (isAbsUpperHit || isRelUpperHit) ? 1 : 0;
                                        break;
                                    case 4:
                                        upperMeasResult[offsetIdx] = (isAbsUpperHit && isRelUpperHit) ? 1 : 0;
                                        break;
                                }
                                break;
                        }
                    }
                }

                //ACLR MEAS STATE (CARRIER BASE RESULT)
                int measState = 2;  //Pass = 1, Fail = 0, Skip = 2
                // Only the first numOfOffset offsets count toward the carrier state. The result
                // arrays hold MAX_ITEM_COUNT entries, so the stored value must not exceed 5.
                int numOfOffset = NumbersUtil.convertType(int.class, storeF.GetData(techStr + ":ACLR:NUM_OF_OFFSET")).intValue();

                // Any Fail on either side sets Fail and stops the loop, so it wins over an earlier
                // Pass. Otherwise any Pass sets Pass, and all skips leave 2. Example: lower {1, 2}
                // and upper {2, 2} give 1, while lower {1, 0} gives 0 at i = 1.
                for (int i = 0; i < numOfOffset; i++) {
                    if (lowerMeasResult[i] == 0 || upperMeasResult[i] == 0) {
                        measState = 0;
                        break;
                    } else if (lowerMeasResult[i] == 1 || upperMeasResult[i] == 1) {
                        measState = 1;
                    }
                }

                // If this index matches neither carrier, no trace-level MEAS_RESULT key is written
                // for the trace.
                int refCarrierIdx = NumbersUtil.convertType(int.class, storeF.GetData(techStr + ":ACLR:REF_CARRIER_SEL_IDX")).intValue();

                if(refCarrierIdx == carrierIdx){
                    //레퍼런스 캐리어의 결과를 트레이스 대표 결과로 저장
                    resultDataMap.put(String.format(techStr + ":ACLR:MEAS_RESULT[%d]", traceIdx), measState);
                }

                //ACLR MEAS STATE (CARRIER BASE RESULT)
                resultDataMap.put(String.format(techStr + ":ACLR:ADJ_CH:CARRIER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx), measState);

                //ACLR MEAS RESULT (OFFSET BASE)
                resultDataMap.put(String.format(techStr + ":ACLR:ADJ_CH:LOWER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx), lowerMeasResult);
                // Each carrier gets its own new arrays, so the stored entries do not share
                // storage. They also hold codes for offsets beyond numOfOffset.
                resultDataMap.put(String.format(techStr + ":ACLR:ADJ_CH:UPPER_MEAS_RESULT[%d][%d]", traceIdx, carrierIdx), upperMeasResult);
            }
        }
        return resultDataMap;
    }

    /**
     * Inner, not static, so each instance needs an enclosing ACLRResponse and reads its techStr.
     */
    public class AdjacentChPwr {
        public static final int MAX_ITEM_COUNT = 5;

        @Expose
        public float mInbandChPower;

        @Expose
        public float[] mLowerChPwr = new float[MAX_ITEM_COUNT];
        @Expose
        public float[] mUpperChPwr = new float[MAX_ITEM_COUNT];
        @Expose
        public float[] mLowerDiffPwr = new float[MAX_ITEM_COUNT];
        @Expose
        public float[] mUpperDiffPwr = new float[MAX_ITEM_COUNT];
        /**
         * getResultDataMap grades from store limits rather than from these flags.
         */
        @Expose
        public int[] mLowerFail = new int[MAX_ITEM_COUNT];
        @Expose
        public int[] mUpperFail = new int[MAX_ITEM_COUNT];

        /**
         * Reads five items, each as six interleaved 4-byte fields (lower power, upper power, lower
         * diff, upper diff, lower fail, upper fail), for 120 bytes. It then blanks the sides that
         * the store marks as not measured.
         */
        public int decode(byte[] rawdata, int offset, ByteOrder byteOrder) {

            if (byteOrder == null) {
                byteOrder = FeatureCSA.GetByteOrder();
            }

            for (int i = 0; i < MAX_ITEM_COUNT; i++) {
                mLowerChPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;

                mUpperChPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;

                mLowerDiffPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;

                mUpperDiffPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;

                mLowerFail[i] = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
                offset += 4;

                mUpperFail[i] = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
                offset += 4;
            }
            // Marker written into the power and diff values of a side that is not measured.
            final float INVALID_DATA = -10000000;
            for (int i = 0; i < MAX_ITEM_COUNT; i++) {
                //오프셋 사이드 설정에 따라 측정하지 않는 쪽의 값은 무효 값으로 처리
                int offsetSide = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(String.format(techStr + ":ACLR:OFFSET_SIDE[%d]", i))).intValue();
                // Side 2 keeps only the lower side, 3 only the upper, and 0 neither; side 1 or any
                // other value keeps both. The fail flags are never blanked.
                if(offsetSide == 2){
                    mUpperChPwr[i] = INVALID_DATA;
                    mUpperDiffPwr[i] = INVALID_DATA;
                }else if(offsetSide == 3) {
                    mLowerChPwr[i] = INVALID_DATA;
                    mLowerDiffPwr[i] = INVALID_DATA;

                }else if(offsetSide == 0){
                    mUpperChPwr[i] = INVALID_DATA;
                    mUpperDiffPwr[i] = INVALID_DATA;
                    mLowerChPwr[i] = INVALID_DATA;
                    mLowerDiffPwr[i] = INVALID_DATA;
                }

            }

            return offset;
        }

        /**
         * Writes the same interleaved 120-byte layout that decode reads, without mInbandChPower.
         * Values blanked by decode are written as the marker rather than the bytes received.
         */
        public byte[] encode(ByteOrder byteOrder) {
            if (byteOrder == null) {
                byteOrder = FeatureCSA.GetByteOrder();
            }

            byte[] result = new byte[0];

            // Each pass appends one item's 24 bytes to the running array.
            for (int i = 0; i < MAX_ITEM_COUNT; i++) {
                result = CommonReducer_F.CombineByteArrays.call(result,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerChPwr[i], byteOrder),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperChPwr[i], byteOrder),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerDiffPwr[i], byteOrder),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperDiffPwr[i], byteOrder),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerFail[i], byteOrder),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperFail[i], byteOrder));
            }

            return result;
        }

        /**
         * Same layout as encode(ByteOrder), but it calls the ToByteArray form that takes no order
         * argument.
         */
        public byte[] encode() {
            byte[] result = new byte[0];

            for (int i = 0; i < MAX_ITEM_COUNT; i++) {
                result = CommonReducer_F.CombineByteArrays.call(result,
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerChPwr[i]),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperChPwr[i]),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mLowerDiffPwr[i]),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.FLOAT, mUpperDiffPwr[i]),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mLowerFail[i]),
                        CommonReducer_F.ToByteArray.call(CommonReducer_F.ValueType.INT, mUpperFail[i]));
            }

            return result;
        }

        /**
         * Reads the same layout as decode and overwrites the fields, but does no side blanking. It
         * returns a raw list: element 0 is the text, one "name[i] value" line per field, and
         * element 1 is the end offset boxed as Integer.
         */
        public List decodeToString(byte[] rawdata, int offset, ByteOrder byteOrder) {
            String result = "";
            if (byteOrder == null) {
                byteOrder = FeatureCSA.GetByteOrder();
            }

            for (int i = 0; i < MAX_ITEM_COUNT; i++) {
                mLowerChPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;
                result += "mLowerChPwr[" + i + "] " + mLowerChPwr[i] + "\n";

                mUpperChPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;
                result += "mUpperChPwr[" + i + "] " + mUpperChPwr[i] + "\n";

                mLowerDiffPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;
                result += "mLowerDiffPwr[" + i + "] " + mLowerDiffPwr[i] + "\n";

                mUpperDiffPwr[i] = ByteOrderUtil.getFloat(rawdata, offset, byteOrder);
                offset += 4;
                result += "mUpperDiffPwr[" + i + "] " + mUpperDiffPwr[i] + "\n";

                mLowerFail[i] = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
                offset += 4;
                result += "mLowerFail[" + i + "] " + mLowerFail[i] + "\n";

                mUpperFail[i] = ByteOrderUtil.getInt(rawdata, offset, byteOrder);
                offset += 4;
                result += "mUpperFail[" + i + "] " + mUpperFail[i] + "\n";
            }

            return Lists.newArrayList(result, offset);
        }
    }
}
