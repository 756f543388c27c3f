/*
 * Decodes a channel power result: the shared header, a 4-byte measurement type, a
 * ChannelPowerResponse body built for five traces, and, for NR5G_SETUP or when the debug flag is
 * on, a trailing time-gate block of three floats, a count and that many floats.
 * binLoadParamForReplay runs decode, pushes the setup values through AppController_CSA, and
 * returns an ordered map of per-trace data, channel power and power spectral density. getParseStr
 * prints only the header and an empty body heading.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ChannelPowerResponse;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

public class MeasResultParser_CP extends MeasResultParser_Abs {

    ChannelPowerResponse body;
    /**
     * Read for the wire layout only; nothing else in this parser uses it.
     */
    int mMeasType;

    public MeasResultParser_CP(TechType aTechType){

        techType = aTechType;
        measType = MeasurementType.SP_CHENNEL_POWER;
        // The replay loop reads SpectrumTraceCount entries from the body's arrays, so that setting
        // must not exceed the number of traces built here.
        final int traceCnt = 5;
        body = new ChannelPowerResponse(traceCnt);
    }

    public ChannelPowerResponse getBody() {
        return body;
    }

    /**
     * Written only when decode finds a gate block; otherwise they keep earlier values.
     */
    float timeGate_SweepTime;
    float timeGate_GateDelay;
    float timeGate_Length;
    int timeGate_SpectrumCount;
    float[] timeGate_SpectrumData;

    @Override
    public int decode(byte[] rawdata, int offset) {

        offset = headerDecode(rawdata, offset);
        mMeasType = ByteOrderUtil.getInt(rawdata, offset);{ offset += 4; }
        // The body starts right after the 4-byte measurement type, and its returned offset is
        // where the gate block may begin.
        offset = body.decode(rawdata, offset);

        if ((techType== TechType.NR5G_SETUP) || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
            // Needs 16 bytes for the three floats and the count; a shorter tail leaves the gate
            // fields unchanged and returns the offset after the body.
            if(rawdata.length >= offset+16) { //5Gdata length end code
                timeGate_SweepTime = ByteOrderUtil.getFloat(rawdata, offset);{ offset += 4; }
                timeGate_GateDelay = ByteOrderUtil.getFloat(rawdata, offset);{ offset += 4; }
                timeGate_Length = ByteOrderUtil.getFloat(rawdata, offset);{ offset += 4; }
                timeGate_SpectrumCount = ByteOrderUtil.getInt(rawdata, offset);{ offset += 4; }

                // e.g. count 100 needs 400 more bytes. If short or negative, the array is cleared and
                // the offset stops just after the count.
                if(timeGate_SpectrumCount >= 0 && timeGate_SpectrumCount <= (rawdata.length - offset) / 4) {
                    timeGate_SpectrumData = new float[timeGate_SpectrumCount];
                    for (int i = 0; i < timeGate_SpectrumCount; i++) {
                        timeGate_SpectrumData[i] = ByteOrderUtil.getFloat(rawdata, offset);{ offset += 4; }
                    }
                } else {
                    timeGate_SpectrumData = null;
                }
            }
        }

        // Points just past the last byte consumed.
        return offset;
    }

    @Override
    public String getParseStr() {

        StringBuilder builder = new StringBuilder();

        builder.append(getHeaderParseStr());
        // Only the body heading is written; the body values are not printed.
        builder.append("\n[Body]\n");
        //TODO: 추가적으로 나태 낼 내용이 있는 경우 body 부분을 작성하라.

        return builder.toString();
    }

    public Map binLoadParamForReplay(byte[] rawdata, int offset) {

        // The offset decode returns is not used.
        decode(rawdata, offset);

        String TechStr = TechType.GetTechString(techType);
        String TechMeasStr = String.format("%s:%s", TechStr, MeasurementType.GetMeasString(measType));

        // Attenuation and LNA are keyed by technology alone; span, sweep time, RBW and VBW are
        // keyed by technology plus measurement.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":ATTEN",body.mAtten,true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":LNA",body.mPreAmp,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":SPAN",body.mSpan,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":SWEEP_TIME",body.mSweepTime,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":RBW",body.mRBW,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":VBW",body.mVBW,true);

        Map<String, Object> map = Maps.newLinkedHashMap();

        int mAntCount = ParameterDefineSettingCSA.SpectrumTraceCount;

        for(int i = 0; i< mAntCount; i++)
        {
            // Per-trace keys use the technology plus a literal ":CP", e.g.
            // "<tech>:CP:CP_POWER[0]", while the gate keys below use the technology-measurement
            // prefix.
            map.put(String.format(TechStr + ":CP:TRACE_DATA_COUNT[%d]", i), body.mTraceData[i].mTraceDataCount);
            map.put(String.format(TechStr + ":CP:TRACE_DATA[%d]", i), body.mTraceData[i].mTraceData);
            map.put(String.format(TechStr + ":CP:CP_POWER[%d]", i), body.mChannelPower[i]);
            map.put(String.format(TechStr + ":CP:PWR_SP_DENSITY[%d]", i), body.mPowerSpectralDensity[i]);
        }

        // Sweep time multiplied by 1000, e.g. 0.01 becomes 10.0.
        map.put("MEAS:SWEEP_TIME", body.mSweepTime * 1000);

        if ((techType== TechType.NR5G_SETUP) || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
            // Checks whatever the latest decode that read a gate block left behind; a count of 0
            // or a null array skips every gate entry and every gate parameter.
            if(timeGate_SpectrumCount>0 && timeGate_SpectrumData!=null) {
                map.put(TechMeasStr + ":GATE:TRACE_DATA_COUNT[0]", timeGate_SpectrumCount);
                map.put(TechMeasStr + ":GATE:TRACE_DATA[0]", timeGate_SpectrumData);

                // The gate view is turned on first, then delay, length and sweep time are pushed,
                // keyed by technology only.
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":GATE:VIEW:STATE",1,true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":GATE:DELAY",timeGate_GateDelay,true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":GATE:LENGTH",timeGate_Length,true);
                AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":GATE:VIEW:SWEEP_TIME",timeGate_SweepTime,true);
            }
        }

        return map;
    }
}
