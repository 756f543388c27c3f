/*
 * Decodes a binary spectrum emission mask (SEM) measurement result and replays it into the
 * application. decode reads the common header, a 4-byte measurement type and the SEMResponse body.
 * For NR5G setup, or when the manual time-gate debug flag is set, it then reads an optional
 * time-gate block, and it returns the index just past what it consumed. binLoadParamForReplay
 * calls decode first, pushes attenuation, preamp, span and sweep time to AppController_CSA, and
 * flattens the decoded body and any time-gate spectrum into an ordered key/value map. Decoded
 * values live in instance fields, so decode must run before the body or gate fields are read.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SEMResponse;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteOrder;
import java.util.Map;

/**
 * Each instance holds the result of its latest decode; the tech type is fixed per instance, while
 * the measurement type is always SP_SEM.
 */
public class MeasResultParser_SEM extends MeasResultParser_Abs {
    public MeasResultParser_SEM(TechType _techType) {
        techType = _techType;
        measType = MeasurementType.SP_SEM;
        body = new SEMResponse();
    }

    /**
     * Created once in the constructor and refilled by each decode, so getBody returns the same
     * object whose contents change with every decode call.
     */
    SEMResponse body;
    public SEMResponse getBody() {
        return body;
    }

    int mMeasType;
    /**
     * Set only when decode finds the optional time-gate block; when those bytes are absent, the
     * fields keep whatever an earlier decode on this instance left.
     */
    float timeGate_SweepTime, timeGate_GateDelay, timeGate_Length;
    int timeGate_SpectrumCount;
    /**
     * Stays null until a decode finds enough bytes for the full spectrum, which is why
     * binLoadParamForReplay checks for null before using it.
     */
    float[] timeGate_SpectrumData;

    @Override
    public int decode(byte[] aData, int aIndex) {
        // Header
        aIndex = headerDecode(aData, aIndex);
        // The measurement type takes 4 bytes right after the header, so the index advances by 4
        // before the body decoder takes over.
        mMeasType = ByteOrderUtil.getInt(aData, aIndex);
        aIndex = aIndex + 4;

        // The body decoder returns the index after its own fields, which is where the optional
        // time-gate block starts.
        aIndex = body.decode(aData, aIndex, ByteOrder.BIG_ENDIAN);

        // Optional time gate block: sweep time, gate delay, gate length (F32 each) and spectrum count (U32)
        if (techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
            // All four gate fields are read only if 16 bytes remain; e.g. with a 100-byte array
            // and aIndex 90, 90 + 16 = 106 exceeds 100, so the whole block is skipped and aIndex
            // stays at 90.
            if (aData.length >= aIndex + 16) {
                timeGate_SweepTime = ByteOrderUtil.getFloat(aData, aIndex);
                aIndex = aIndex + 4;

                timeGate_GateDelay = ByteOrderUtil.getFloat(aData, aIndex);
                aIndex = aIndex + 4;

                timeGate_Length = ByteOrderUtil.getFloat(aData, aIndex);
                aIndex = aIndex + 4;

                timeGate_SpectrumCount = ByteOrderUtil.getInt(aData, aIndex);
                aIndex = aIndex + 4;

                // The spectrum needs 4 bytes per float. If fewer remain, no array is allocated,
                // but the 16 gate header bytes have already been consumed. A count of 0 allocates
                // an empty array, which binLoadParamForReplay then ignores because it requires a
                // count above 0.
                if (aData.length >= aIndex + 4 * timeGate_SpectrumCount) {
                    timeGate_SpectrumData = new float[timeGate_SpectrumCount];
                    for (int ii = 0; ii < timeGate_SpectrumCount; ii++) {
                        timeGate_SpectrumData[ii] = ByteOrderUtil.getFloat(aData, aIndex);
                        aIndex = aIndex + 4;
                    }
                }
            }
        }

        // The returned index lets a caller continue reading whatever follows this result in the
        // same buffer.
        return aIndex;
    }

    @Override
    public String getParseStr() {
        String tempString = getHeaderParseStr() + "\n[Body]\n";

        return tempString;
    }

    public Map binLoadParamForReplay(byte[] aData, int aIndex) {
        // The returned index is not needed here; the call fills body and the gate fields that the
        // rest of the method reads.
        decode(aData, aIndex);

        String techString = TechType.GetTechString(techType);
        String techMeasString = String.format("%s:%s", techString, MeasurementType.GetMeasString(measType));

        // Attenuation and preamp go out under the tech-level key through Act, while span and sweep
        // time below use ActInit under the tech:measurement key.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":ATTEN", body.mAtten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":LNA", body.mPreAmp, true);


        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasString + ":SPAN", body.mSpan, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasString + ":SWEEP_TIME", body.mSweepTime, true);


        Map<String, Object> resultDataMap = Maps.newLinkedHashMap();
        // One block of keys per trace up to the configured trace count, so the body arrays are
        // indexed up to this count. Each trace adds 5 reference-channel keys, 6 domains × 12
        // lower/upper keys and 2 trace-data keys, i.e. 79 entries per trace.
        int spectrumTraceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;
        for (int traceIdx = 0; traceIdx < spectrumTraceCnt; traceIdx++) {
            resultDataMap.put(String.format("%s:SEM:START_FREQ[%d]", techString, traceIdx),
                    body.mStartFreq[traceIdx]
            );
            resultDataMap.put(String.format("%s:SEM:REF_CH:START_IDX[%d]", techString, traceIdx),
                    body.mRefChStartIdx[traceIdx]
            );
            resultDataMap.put(String.format("%s:SEM:REF_CH:STOP_IDX[%d]", techString, traceIdx),
                    body.mRefChStopIdx[traceIdx]
            );

            resultDataMap.put(String.format("%s:SEM:REF_CH:POWER[%d]", techString, traceIdx),
                    body.mRefChPower[traceIdx]
            );
            resultDataMap.put(String.format("%s:SEM:REF_CH:DENSITY[%d]", techString, traceIdx),
                    body.mRefChDensity[traceIdx]
            );

            // Each of the six domains has lower and upper start, stop and peak index, frequency,
            // peak power and limit; e.g. trace 1, domain 2 yields keys ending in [1][2].
            for (int domainIdx = 0; domainIdx < 6; domainIdx++) {
                resultDataMap.put(String.format("%s:SEM:DOMAIN:LOWER:START_IDX[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mLowerStartIdx
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:LOWER:STOP_IDX[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mLowerStopIdx
                );

                resultDataMap.put(String.format("%s:SEM:DOMAIN:LOWER:PEAK_IDX[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mLowerPeakIdx
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:LOWER:FREQ[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mLowerFreq
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:LOWER:PEAK_POWER[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mLowerPeakPwr
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:LOWER:LIMIT[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mLowerLimit
                );


                resultDataMap.put(String.format("%s:SEM:DOMAIN:UPPER:START_IDX[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mUpperStartIdx
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:UPPER:STOP_IDX[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mUpperStopIdx
                );

                resultDataMap.put(String.format("%s:SEM:DOMAIN:UPPER:PEAK_IDX[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mUpperPeakIdx
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:UPPER:FREQ[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mUpperFreq
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:UPPER:PEAK_POWER[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mUpperPeakPwr
                );
                resultDataMap.put(String.format("%s:SEM:DOMAIN:UPPER:LIMIT[%d][%d]", techString, traceIdx, domainIdx),
                        body.mDomainResults[traceIdx][domainIdx].mUpperLimit
                );
            }

            // Trace data keys use the tech:measurement prefix instead of the tech:SEM prefix used
            // for the keys above.
            resultDataMap.put(String.format(techMeasString + ":TRACE_DATA_COUNT[%d]", traceIdx),
                    body.mTraceData[traceIdx].mTraceDataCount
            );

            resultDataMap.put(String.format(techMeasString + ":TRACE_DATA[%d]", traceIdx),
                    body.mTraceData[traceIdx].mTraceData
            );
        }

        Map<String, Object> tempMap = body.getResultDataMap(techString);
        // putAll replaces the value of any key already present, while the LinkedHashMap keeps that
        // key at its first position; new keys follow the per-trace ones.
        resultDataMap.putAll(tempMap);
        // sweep time in ms
        resultDataMap.put("MEAS:SWEEP_TIME", body.mSweepTime * 1000.0F);


        // Gate results are added only when decode actually read a spectrum with at least one
        // point; the gate view state, delay, length and sweep time are then pushed after the map
        // entries.
        if ((techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE)
                && timeGate_SpectrumCount > 0
                && timeGate_SpectrumData != null
        ) {
            resultDataMap.put(techMeasString + ":GATE:TRACE_DATA_COUNT[0]", timeGate_SpectrumCount);
            resultDataMap.put(techMeasString + ":GATE:TRACE_DATA[0]", timeGate_SpectrumData);

            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":GATE:VIEW:STATE", 1, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":GATE:DELAY", timeGate_GateDelay, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":GATE:LENGTH", timeGate_Length, true);
            AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":GATE:VIEW:SWEEP_TIME", timeGate_SweepTime, true);

        }

        return resultDataMap;
    }
}
