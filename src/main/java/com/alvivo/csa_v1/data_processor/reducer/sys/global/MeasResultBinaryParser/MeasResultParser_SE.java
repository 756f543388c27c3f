/*
 * Decodes one spurious-emission measurement record and replays it into the application. decode
 * reads the shared header, a four-byte measurement type and the SpuriousEmissionResponse body,
 * with no time-gate block. binLoadParamForReplay decodes first, then sends attenuation, preamp and
 * sweep time as parameter actions. It returns the range count, per-trace data, the body's result
 * entries and the sweep time in an insertion-ordered map.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.SpuriousEmissionResponse;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

public class MeasResultParser_SE extends MeasResultParser_Abs
{
    int mMeasType;
    SpuriousEmissionResponse body;

    public MeasResultParser_SE(TechType aTech)
    {
        techType = aTech;
        measType = MeasurementType.SP_SE;
        body = new SpuriousEmissionResponse();
    }

    public SpuriousEmissionResponse getBody()
    {
        return body;
    }

    @Override
    public int decode(byte[] rawdata, int offset)
    {
        int offset_ = offset;

        offset_ = headerDecode(rawdata, offset_);

        mMeasType = ByteOrderUtil.getInt(rawdata, offset_);

        {
            offset_ += 4;
            // The body decoder returns the offset past what it consumed, which is also this
            // method's result.
            offset_ = body.decode(rawdata, offset_, null);
        }

        return offset_;
    }

    @Override
    public String getParseStr()
    {
        String str = "";

        str += getHeaderParseStr();

        // Only the header and a Body heading are produced; no body fields are listed.
        str += "\n" + "[Body]" + "\n";

        return str;
    }

    public Map binLoadParamForReplay(byte[] rawdata, int offset)
    {
        decode(rawdata, offset);

        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s", techStr, MeasurementType.GetMeasString(measType));

        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN", body.mAtten, true);
        AppController_CSA.INSTANCE.Act( ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":LNA", body.mPreAmp, true);

        AppController_CSA.INSTANCE.ActInit( ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SWEEP_TIME", body.mSweepTime, true);

        Map<String, Object> map = Maps.newLinkedHashMap();

        map.put(techMeasStr + ":RANGE:RESULT:COUNT", body.mRangeResult.length);

        int traceCnt = ParameterDefineSettingCSA.SpectrumTraceCount;

        // Each per-trace array in body must hold at least SpectrumTraceCount entries.
        for ( int traceIdx = 0; traceIdx < traceCnt; traceIdx++ )
        {
            map.put(String.format(techMeasStr + ":TRACE_DATA_COUNT[%d]", traceIdx), body.mTraceData[traceIdx].mTraceDataCount);
            map.put(String.format(techMeasStr + ":TRACE_DATA[%d]", traceIdx), body.mTraceData[traceIdx].mTraceData);
        }

        // Result entries are merged after the trace data, and any key they share with the earlier
        // entries replaces that entry's value.
        Map<String, Object> tempMap = body.getResultDataMap(techStr);
        map.putAll(tempMap);

        // Putting the count again makes it override any same-named entry from the result map, and
        // in a LinkedHashMap a re-put key keeps its first position.
        map.put(techMeasStr + ":RANGE:RESULT:COUNT", body.mRangeResult.length);
        map.put(techMeasStr + ":SWEEP_TIME", body.mSweepTime);

        // Unlike the measurement-level key above, this shared key gets the sweep time scaled by
        // 1000; for example, 0.02 becomes 20.
        map.put("MEAS:SWEEP_TIME", body.mSweepTime * 1000.f);

        return map;
    }
}
