/*
 * Decodes one occupied-bandwidth measurement record from a byte buffer and replays it into the
 * application. decode reads the buffer in order: the shared header, a four-byte measurement type,
 * the OccupiedBWResponse body, and an optional time-gate block. The time-gate block is read only
 * for the NR5G setup or when the manual time-gate debug flag is on. binLoadParamForReplay calls
 * decode first, then sends attenuation, preamp, span, sweep time and bandwidths as parameter
 * actions. It returns the per-trace results in an insertion-ordered map. The decoded fields are
 * shared between the two methods, so a replay reflects only the latest decode.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.OccupiedBWResponse;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

public class MeasResultParser_OBW extends MeasResultParser_Abs
{
    int mMeasType;
    OccupiedBWResponse body;

    /**
     * Time-gate values are filled only when decode finds the time-gate block, while the count and
     * data are cleared at the start of every decode.
     */
    float   timeGate_SweepTime;
    float   timeGate_GateDelay;
    float   timeGate_Length;
    int     timeGate_SpectrumCount;
    float[] timeGate_SpectrumData;

    public MeasResultParser_OBW(TechType aTech)
    {
        techType = aTech;
        measType = MeasurementType.SP_OBW;
        body = new OccupiedBWResponse(5);
    }

    public OccupiedBWResponse getBody()
    {
        return body;
    }

    @Override
    public int decode(byte[] rawdata, int offset)
    {
        int offset_ = offset;

        // The header comes first, and headerDecode returns the offset just past it, so the
        // measurement type is read at that offset.
        offset_ = headerDecode(rawdata, offset_);

        mMeasType = ByteOrderUtil.getInt(rawdata, offset_);

        {
            // Skips the four-byte measurement type; the body decoder returns the offset past
            // everything it consumed.
            offset_ += 4;
            offset_ = body.decode(rawdata, offset_);
        }

        // Clearing here keeps an earlier record's gate spectrum out of this record's replay when
        // this record has no gate block.
        timeGate_SpectrumCount = 0;
        timeGate_SpectrumData = null;
        // The block needs at least 16 bytes after the body: three floats and a count. With a
        // shorter buffer the gate fields stay empty and the offset is not advanced.
        if ( ( techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE ) && rawdata.length >= (offset_ + 4 * 4) )
        {// Time Gate

            timeGate_SweepTime = ByteOrderUtil.getFloat(rawdata, offset_);

            offset_ += 4;

            timeGate_GateDelay = ByteOrderUtil.getFloat(rawdata, offset_);

            offset_ += 4;
            timeGate_Length = ByteOrderUtil.getFloat(rawdata, offset_);

            offset_ += 4;
            timeGate_SpectrumCount = ByteOrderUtil.getInt(rawdata, offset_);

            offset_ += 4;

            // The count is accepted only if it is non-negative and fits the remaining bytes at
            // four per float; for example, 24 bytes left allow at most 6. Otherwise the data stays
            // null, but the 16 gate header bytes are already counted in the returned offset.
            if ( timeGate_SpectrumCount >= 0 && timeGate_SpectrumCount <= (rawdata.length - offset_) / 4 )
            {
                timeGate_SpectrumData = new float[timeGate_SpectrumCount];

                for ( int k = 0 ; k < timeGate_SpectrumCount ; k++ , offset_ += 4 )
                {
                    timeGate_SpectrumData[k] = ByteOrderUtil.getFloat(rawdata, offset_);
                }
            }
        }

        // Offset just past the last byte consumed, so a caller can continue parsing after this
        // record.
        return offset_;
    }

    @Override
    public String getParseStr()
    {
        // Only the header is described for this measurement.
        String str = "";

        str += getHeaderParseStr();

        return str;
    }


    public Map binLoadParamForReplay(byte[] rawdata, int offset)
    {
        // Decoding first fills body and the gate fields that every step below reads.
        decode(rawdata, offset);

        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s", techStr, MeasurementType.GetMeasString(measType));

        // Attenuation and preamp go to technology-level keys, while span, sweep time and
        // bandwidths below are keyed by technology and measurement.
        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN", body.mAtten, true);
        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":LNA", body.mPreAmp, true);

        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SPAN", body.mSpan, true);
        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SWEEP_TIME", body.mSweepTime, true);
        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":RBW", body.mRBW, true);
        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":VBW", body.mVBW, true);

        Map<String, Object> map = Maps.newLinkedHashMap();

        // Each per-trace array in body must hold at least this many entries.
        int traceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;

        for ( int traceIdx = 0; traceIdx < traceCnt; traceIdx++ )
        {
            // OBW result keys use the technology string plus a fixed OBW segment; for example,
            // trace 2 gives a key ending in :OBW:OBW_VALUE[2].
            map.put(String.format(techStr + ":OBW:OBW_VALUE[%d]", traceIdx), body.mOBW[traceIdx]);
            map.put(String.format(techStr + ":OBW:TOTAL_POWER[%d]", traceIdx), body.mTotalPowerOBW[traceIdx]);
            map.put(String.format(techStr + ":OBW:X_DB_BW[%d]", traceIdx), body.mxdBBWforOBW[traceIdx]);
            map.put(String.format(techStr + ":OBW:SF_IDX[%d]", traceIdx), body.mOBWStartFreqIdx[traceIdx]);
            map.put(String.format(techStr + ":OBW:CF_IDX[%d]", traceIdx), body.mOBWCenterFreqIdx[traceIdx]);
            map.put(String.format(techStr + ":OBW:EF_IDX[%d]", traceIdx), body.mOBWEndFreqIdx[traceIdx]);

            map.put(String.format(techStr + ":OBW:TRACE_DATA_COUNT[%d]", traceIdx), body.mTraceData[traceIdx].mTraceDataCount);
            map.put(String.format(techStr + ":OBW:TRACE_DATA[%d]", traceIdx), body.mTraceData[traceIdx].mTraceData);
        }


        // Sweep time is scaled by 1000 for this shared key; for example, 0.05 becomes 50.
        map.put("MEAS:SWEEP_TIME", body.mSweepTime * 1000.f);

        // Both checks together mean decode read a complete gate spectrum from this same record.
        // Gate trace keys use the measurement-level prefix, while the gate settings go to
        // technology-level keys with the gate view switched on.
        if ( ( techType == TechType.NR5G_SETUP || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE ) && timeGate_SpectrumCount > 0 && timeGate_SpectrumData != null )
        {
            map.put(techMeasStr + ":GATE:TRACE_DATA_COUNT[0]", timeGate_SpectrumCount);
            map.put(techMeasStr + ":GATE:TRACE_DATA[0]", timeGate_SpectrumData);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:STATE", 0x01, true);

            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:DELAY", timeGate_GateDelay, true);
            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:LENGTH", timeGate_Length, true);
            AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":GATE:VIEW:SWEEP_TIME", timeGate_SweepTime, true);
        }

        return map;
    }
}
