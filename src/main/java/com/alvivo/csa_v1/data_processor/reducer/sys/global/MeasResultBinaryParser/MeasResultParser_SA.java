/*
 * Decodes one swept-analyzer measurement record from a byte buffer, describes it as readable text,
 * and replays it into the application. decode reads the shared header, a four-byte measurement
 * type, the SweptAnalyzerResponse body, and an optional time-gate block that is read only when the
 * manual time-gate debug flag is on. binLoadParamForReplay decodes first, then sends attenuation,
 * preamp, span, sweep time and bandwidths as parameter actions. It returns trace 0 plus any gate
 * spectrum in an insertion-ordered map. getParseStr reads the fields left by the latest decode, so
 * it must follow one.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SweptAnalyzerResponse;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

public class MeasResultParser_SA extends MeasResultParser_Abs
{
    /**
     * Kept for the parse string, which labels value 0 as swept SA.
     */
    int mMeasType;
    SweptAnalyzerResponse body;

    /**
     * Gate values are set by decode only when the block is present; the count and data are cleared
     * on every decode.
     */
    float   timeGate_SweepTime;
    float   timeGate_GateDelay;
    float   timeGate_Length;
    int     timeGate_SpectrumCount;
    float[] timeGate_SpectrumData;

    public MeasResultParser_SA()
    {
        techType = TechType.SA_SETUP;
        measType = MeasurementType.SP_SWEPT_ANALYZER;
        body = new SweptAnalyzerResponse();
    }


    public SweptAnalyzerResponse getBody()
    {
        return body;
    }


    @Override
    public int decode(byte[] rawdata, int offset)
    {
        int offset_ = offset;

        offset_ = headerDecode(rawdata, offset_);

        // Read at the offset returned by the header decoder; the body starts four bytes later.
        mMeasType = ByteOrderUtil.getInt(rawdata, offset_);

        {
            offset_ += 4;
            offset_ = body.decode(rawdata, offset_);
        }

        // Clearing first stops an earlier record's gate spectrum from reaching this record's
        // replay.
        timeGate_SpectrumCount = 0;
        timeGate_SpectrumData = null;

        // Here the technology does not enable the block, only the debug flag does, and at least 16
        // bytes must follow the body.
        if ( (FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) && rawdata.length >= (offset_ + 4 * 4) )
        {// Time Gate

            timeGate_SweepTime = ByteOrderUtil.getFloat(rawdata, offset_);

            offset_ += 4;

            timeGate_GateDelay = ByteOrderUtil.getFloat(rawdata, offset_);

            offset_ += 4;
            timeGate_Length = ByteOrderUtil.getFloat(rawdata, offset_);

            offset_ += 4;
            timeGate_SpectrumCount = ByteOrderUtil.getInt(rawdata, offset_);

            offset_ += 4;

            // The count must be non-negative and fit the bytes left at four per float; for
            // example, 40 bytes left allow up to 10. A rejected count leaves the data null, though
            // the offset already includes the 16 gate header bytes.
            if ( timeGate_SpectrumCount >= 0 && timeGate_SpectrumCount <= (rawdata.length - offset_) / 4 )
            {
                timeGate_SpectrumData = new float[timeGate_SpectrumCount];

                for ( int k = 0 ; k < timeGate_SpectrumCount ; k++ , offset_ += 4 )
                {
                    timeGate_SpectrumData[k] = ByteOrderUtil.getFloat(rawdata, offset_);
                }
            }
        }

        return offset_;
    }


    @Override
    public String getParseStr()
    {
        String str = "";

        str += getHeaderParseStr();

        // [Body]
        str += "\n" + "[Body]" + "\n";
        str += DataType.U32.getDescriptionData("Measurement Type", mMeasType, "0 : Swept SA");
        str += DataType.U64.getDescriptionData("Center Frequency", body.mCenterFreq);
        str += DataType.F32.getDescriptionData("Atten", body.mAtten);
        str += DataType.U32.getDescriptionData("PreAmp", body.mPreAmp, "0:Off, 1:On");
        str += DataType.F32.getDescriptionData("Sweep Time", body.mSweepTime, "sec");
        str += DataType.U64.getDescriptionData("SPAN", body.mSpan);
        str += DataType.U64.getDescriptionData("RBW", body.mRBW);
        str += DataType.U64.getDescriptionData("VBW", body.mVBW);

        // Only trace 0 is described, and its samples are summarized by size; for example, a count
        // of 1001 prints Spectrum Data(F32 * 1001).
        str += DataType.U32.getDescriptionData("Spectrum Count", body.mTraceData[0].mTraceDataCount);
        str += String.format("Spectrum Data(F32 * %d)\n", body.mTraceData[0].mTraceDataCount);

        return str;
    }


    public Map binLoadParamForReplay(byte[] rawdata, int offset)
    {
        // Decoding first fills body and the gate fields read below.
        decode(rawdata, offset);

        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s", techStr, MeasurementType.GetMeasString(measType));

        // Attenuation and preamp use technology-level keys, while span, sweep time and bandwidths
        // use keys built from technology and measurement.
        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN", body.mAtten, true);
        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":LNA", body.mPreAmp, true);

        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SPAN", body.mSpan, true);
        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SWEEP_TIME", body.mSweepTime, true);
        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":RBW", body.mRBW, true);
        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":VBW", body.mVBW, true);

        Map<String, Object> map = Maps.newLinkedHashMap();

        // Only the first trace is returned, keyed with index 0.
        int traceIdx = 0;

        map.put(String.format(techMeasStr + ":TRACE_DATA_COUNT[%d]", traceIdx), body.mTraceData[traceIdx].mTraceDataCount);
        map.put(String.format(techMeasStr + ":TRACE_DATA[%d]", traceIdx), body.mTraceData[traceIdx].mTraceData);

        // The data is non-null and the count positive only when decode read a full gate block for
        // this record, so the gate settings sent here come from that same record.
        if ( (FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) && timeGate_SpectrumCount > 0 && timeGate_SpectrumData != null )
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
