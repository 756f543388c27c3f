/*
 * Decodes a full NR 5G downlink constellation response by chaining sub-block decoders that each
 * return the next offset: SSB location, the common block, eight sync blocks, a data block, then a
 * trailing float. Once the sync blocks are read, the strongest one, by a metric chosen in the
 * shared data store, sets mCommon.mMaxSSBIndex. encodeForServer re-emits only the common, sync and
 * data parts. getResultDataMap combines decoded values with limits from the same store into pass,
 * fail or not-evaluated codes.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.gson.annotations.Expose;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.CommonReducer_F;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.util.ByteOrderUtil;
import com.alvivo.lib.util.NumbersUtil;

import java.nio.ByteOrder;
import java.util.List;
import java.util.Map;

public class Nr5gDLConstellationResponse {

    public static final int MAX_SSB_INDEX = 8;

    /**
     * Sub-blocks are created once in the constructor and refilled in place by each decode; mSync
     * entries are the exception and start out null.
     */
    @Expose public Nr5gSSBLocationResponse ssbLocation = null;
    @Expose public Nr5gDLConstellationCommon mCommon = null;
    @Expose public Nr5gDLConstellationSync[] mSync = null;
    @Expose public Nr5gDLConstellationData mData = null;
    @Expose public float mSyncCorrelationAccuracy;

    public Nr5gDLConstellationResponse() {

        ssbLocation = new Nr5gSSBLocationResponse();

        mCommon = new Nr5gDLConstellationCommon();
        mSync = new Nr5gDLConstellationSync[MAX_SSB_INDEX];
        mData = new Nr5gDLConstellationData();
    }

    /**
     * Read order must match the byte stream: SSB location, common, eight syncs, data, then the
     * correlation accuracy float in ByteOrderUtil's default order; returns the offset just past
     * that float.
     */
    public int decode(byte[] rawdata, int offset) {

        int dataOffset = offset;

        dataOffset = ssbLocation.decode(rawdata, dataOffset);

        dataOffset = mCommon.decode(rawdata, dataOffset);

        // A fresh sync object is built for each slot with its index, so values from an earlier
        // decode never carry over.
        for (int i = 0 ; i < mSync.length ; i++ ) {

            mSync[i] = new Nr5gDLConstellationSync(i);
            dataOffset = mSync[i].decode(rawdata, dataOffset);
        }

        // Runs only after all eight sync blocks are filled because it compares their power values;
        // on a first decode, running it earlier would hit null entries.
        setCommonDataBySyncData();

        dataOffset = mData.decode(rawdata, dataOffset);

        mSyncCorrelationAccuracy = ByteOrderUtil.getFloat(rawdata, dataOffset);
        dataOffset += Float.BYTES;

        return dataOffset;
    }

    /**
     * Emits common, then the eight sync blocks, then data, leaving out the SSB location block and
     * the correlation accuracy; a decode must have run first so every mSync entry is non-null.
     */
    public byte[] encodeForServer(ByteOrder byteOrder) {

        byte[] bytesCommon = mCommon.encode(byteOrder);

        byte[] bytesSyncs = new byte[0];
        for (int i = 0 ; i < MAX_SSB_INDEX ; i++ ) {

            byte[] byteArrays = mSync[i].encodeForServer(byteOrder);
            bytesSyncs = CommonReducer_F.CombineByteArrays.call(bytesSyncs, byteArrays);
        }

        byte[] bytesData = mData.encodeForServer(byteOrder);

        byte[] byteArrays = CommonReducer_F.CombineByteArrays.call(bytesCommon, bytesSyncs, bytesData);

        return byteArrays;
    }

    /**
     * Starts at the common block rather than the SSB location block and stops after the data block
     * without reading the trailing float. It does not call setCommonDataBySyncData, so the printed
     * max SSB index is left over from an earlier decode.
     */
    public List decodeToString(byte[] rawdata, int offset, ByteOrder order) {

        String strType = "\n<Nr5gDLConstellationResponse> : " + rawdata.length + "\n\n";
        int dataOffset = offset;

        List objs = mCommon.decodeToString(rawdata, dataOffset, order);
        strType += (String)objs.get(0);
        dataOffset = (int)objs.get(1);


        for (int i = 0 ; i < mSync.length ; i++ ) {

            mSync[i] = new Nr5gDLConstellationSync(i);
            strType += "\n<Nr5gDLConstellationSync " + i + ">\n\n";

            objs = mSync[i].decodeToString(rawdata, dataOffset, order);
            strType += (String)objs.get(0);
            dataOffset = (int)objs.get(1);
        }


        strType += "\n<Nr5gDLConstellationData>\n\n";
        objs = mData.decodeToString(rawdata, dataOffset, order);
        strType += (String)objs.get(0);
        dataOffset = (int)objs.get(1);



        // Passes only when the parsed blocks end exactly at the buffer's end; the word is appended
        // straight after the offset, as in 1234PASS.
        if ( dataOffset == rawdata.length ) { strType += "\n Length Check : " + dataOffset + "PASS" + "\n\n"; }
        else { strType += "\n Length Check : " + dataOffset + "FAIL" + "\n\n"; }

        return Lists.newArrayList(strType, dataOffset);
    }

    /**
     * Reads limits and switches from the shared data store on every call and fills a new map; each
     * result code is 1 for pass, 0 for fail, and 2 when the check is off or a sentinel value was
     * measured.
     */
    public Map<String, Object> getResultDataMap() {

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        Map<String, Object> results = Maps.newConcurrentMap();

        long curCFKHz = NumbersUtil.convertType(long.class, store.GetData("NR5G:CF")).longValue();

        // Compare Threshold
        float freqOffsetThresholdCompared = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET")).floatValue();
        long tolerance = NumbersUtil.convertType(long.class, store.GetData("NR5G:CONST:LIMIT:TOLERANCE")).longValue();
        // Allowed frequency offset is the carrier value times the ppm limit times 1e-6, plus the
        // tolerance: 3,500,000 × 0.05 × 1e-6 + 10 gives 10.175.
        float freqOffsetThreshold = NumbersUtil.convertType(float.class, curCFKHz * freqOffsetThresholdCompared * Math.pow(10, -6) + tolerance).floatValue();
        boolean isFreqOffSetState = NumbersUtil.convertType(int.class, store.GetData("NR5G:CONST:LIMIT:FREQ_OFFSET_STATE")).intValue() == 1 ? true : false;
        // Only a state of exactly 1 enables the check, and both sides are compared as absolute
        // values, so a negative threshold acts like its magnitude.
        int freqOffsetResult = isFreqOffSetState == true ? (Math.abs(mCommon.mFrequencyOffsetHZ) <= Math.abs(freqOffsetThreshold)) == true ? 1 : 0 : 2;
        // Turns the Hz offset into ppm of the carrier: 35 / (3,500,000 × 1e-6) = 10. A carrier
        // value of 0 gives an infinite or NaN result rather than an exception.
        float ppm = NumbersUtil.convertType(float.class, mCommon.mFrequencyOffsetHZ / (curCFKHz * Math.pow(10, -6))).floatValue();

        //-------------------------------------------------------------------------
        // PDSCH RNTI Result
        float evmThreshold = 0;
        int evmModure = 0;
        int totalResultRNTI = 2;
        double evm = 0;
        double power = 0;


        // Channels 7, 8 and 9 each get their own result entry, but only channel 7 sets the overall
        // PDSCH RNTI result.
        List<Integer> channels = Lists.newArrayList(7, 8, 9);
        for (int channel : channels) {

            boolean isModulationQualityOn = NumbersUtil.convertType(int.class, store.GetData("NR5G:CONST:LIMIT:MODULATION_QUALITY_STATE")).intValue() == 1 ? true : false;

            int indivisualResultRNTI = 0;

            if (isModulationQualityOn == true) {

                evm = mData.mChannelDatas[channel].mEVM;
                power =  mData.mChannelDatas[channel].mPower;
                evmModure = mData.mChannelDatas[channel].mModeType;

                // The QPSK limit is preloaded, so a mode type outside 2 to 5 is judged against it.
                evmThreshold = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:EVM_QPSK")).floatValue();
                switch (evmModure) {
                    case 2:
                        evmThreshold = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:EVM_QPSK")).floatValue();
                        break;
                    case 3:
                        evmThreshold = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:EVM_16QAM")).floatValue();
                        break;
                    case 4:
                        evmThreshold = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:EVM_64QAM")).floatValue();
                        break;
                    case 5:
                        evmThreshold = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:EVM_256QAM")).floatValue();
                        break;
                }

                // A reading of -1000 or -999999 in either value, or an EVM above 5000, marks the
                // channel as not evaluated (2) rather than failed.
                if ( (evm == -1000) || (power == -1000) || (evm == -999999) || (power == -999999) || (evm > 5000) ) { indivisualResultRNTI = 2; }
                else { indivisualResultRNTI = (evm <= evmThreshold) ? 1 : 0; }


            } else { indivisualResultRNTI = 2; }

            results.put(String.format("NR5G:DL_SUB:CH_DATA:RESULT[%d]", channel), indivisualResultRNTI);
            if ( channel == 7 ) { totalResultRNTI = indivisualResultRNTI; }
        }


        // Measurement
        float offset = 0.0f;
        // SSB pattern 1, 2 or 3 selects a debug user offset that is divided by 1,000,000 before
        // being added, so 500 becomes 0.0005; any other pattern adds nothing.
        int timeOffSetDebugState = NumbersUtil.convertType(int.class, store.GetData("NR5G:SSB_PATTERN")).intValue();
        switch ( timeOffSetDebugState ) {
            case 1:
                offset =  NumbersUtil.convertType(float.class, store.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_A", 0)).floatValue()/1000f/1000;
                break;
            case 2:
                offset =  NumbersUtil.convertType(float.class, store.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_B", 0)).floatValue()/1000f/1000;
                break;
            case 3:
                offset =  NumbersUtil.convertType(float.class, store.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_C", 0)).floatValue()/1000f/1000;
                break;
        }
        float timingOffset = mCommon.mTimingOffset + offset;
        boolean isTimeOffsetOn = NumbersUtil.convertType(int.class, store.GetData("NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE")).intValue() == 1 ? true : false;
        float timingOffsetThreshold = NumbersUtil.convertType(float.class, store.GetData("NR5G:CONST:LIMIT:TIME_ALIGNMENT_ERR:SEC")).floatValue();
        int timingOffsetResult = isTimeOffsetOn == true ? (Math.abs(timingOffset) <= Math.abs(timingOffsetThreshold)) == true ? 1 : 0 : 2;


        // Meas Result
        List<Integer> measResult = Lists.newArrayList(freqOffsetResult, totalResultRNTI, timingOffsetResult);
        int totalMeasResult = 2;
        // Any 0 makes the overall result 0 and stops the scan; otherwise any 1 gives 1, and 2
        // remains only when all three are 2. For example [2, 1, 2] gives 1 and [1, 0, 1] gives 0.
        for (int result : measResult) {

            if ( result == 0) {

                totalMeasResult = 0;
                break;
            }
            if ( result == 1 ) { totalMeasResult = 1; }
        }


        results.put("NR5G:DL_SUB:FREQ_OFFSET_HZ", mCommon.mFrequencyOffsetHZ);
        results.put("NR5G:DL_SUB:FREQ_OFFSET_PPM", ppm);
        results.put("NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_HZ", freqOffsetThreshold);
        results.put("NR5G:DL_SUB:FREQ_OFFSET_THRESHOLD_PPM", freqOffsetThresholdCompared);
        results.put("NR5G:DL_SUB:FREQ_OFFSET_RESULT", freqOffsetResult);

        results.put("NR5G:DL_SUB:PDSCH_RNTI_RESULT", totalResultRNTI);

        results.put("NR5G:DL_SUB:TIMING_OFFSET_THRESHOLD", timingOffsetThreshold);
        results.put("NR5G:DL_SUB:TIMING_OFFSET", timingOffset);
        results.put("NR5G:DL_SUB:TIMING_OFFSET:RESULT", timingOffsetResult);

        results.put("NR5G:CONST:MEAS_RESULT", totalMeasResult);

        return results;
    }

    /**
     * Picks the sync block with the largest RSSI, RSRP, RSRQ or SINR, as chosen by store values 0
     * to 3, and writes its index into mCommon.mMaxSSBIndex.
     */
    private void setCommonDataBySyncData() {

        float maxValue = -999999.f;
        int maxValueIdx = 0;

        int selectedSSBResult = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:CONST:SEL_SSB_RESULT")).intValue();

        for (int idx = 0 ; idx < mSync.length ; idx++ ) {

            float fData = -999999.f;
            switch (selectedSSBResult) {
                case 0: fData = mSync[idx].mPowerInfoRSSI; break;
                case 1: fData = mSync[idx].mPowerInfoRSRP; break;
                case 2: fData = mSync[idx].mPowerInfoRSRQ; break;
                case 3: fData = mSync[idx].mPowerInfoSINR; break;
            }

            // The strict comparison keeps the first index on ties, so RSRP values -90, -80, -80
            // give index 1. When the selector is outside 0 to 3, every candidate is -999999,
            // nothing beats the start value and index 0 is stored.
            if ( maxValue < fData ) {

                maxValue = fData;
                maxValueIdx = idx;
            }
        }

        mCommon.mMaxSSBIndex = maxValueIdx;
    }
}
