/*
 * Decodes a harmonics measurement result from a binary buffer and exposes it in three ways: as a
 * typed body, as a labelled text dump, and as a map of replay parameters. decode reads the shared
 * header through headerDecode, then a four-byte measurement type word, then hands the remaining
 * bytes to HarmonicsResponseBody, which holds the harmonic fields. getParseStr and
 * binLoadParamForReplay only read that body, so their output reflects the most recent decode.
 * binLoadParamForReplay runs decode itself before it reads anything.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.HarmonicsResponseBody;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

public class MeasResultParser_HD extends MeasResultParser_Abs {

    /**
     * Holds the raw type word read from the buffer. It is separate from the inherited measType set
     * in the constructor, and here it is only used for display.
     */
    int mMeasType;

    HarmonicsResponseBody body;

    /**
     * Fixes the tech and measurement type that binLoadParamForReplay turns into key prefixes. The
     * single body instance is reused by every decode.
     */
    public MeasResultParser_HD() {
        this.techType = TechType.SA_SETUP;
        this.measType = MeasurementType.SP_HD;

        body = new HarmonicsResponseBody();
    }

    public HarmonicsResponseBody getBody(){
        return body;
    }

    @Override
    public int decode(byte[] rawdata, int offset) {
        // headerDecode returns the offset just past the header, where the type word sits. For
        // example, if the header ends at 32, the type is read from bytes 32 to 35 and the body
        // starts at 36.
        offset = headerDecode(rawdata, offset);

        int index = offset;
        mMeasType = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        // The returned index points just past the body, so a caller can go on parsing whatever
        // follows.
        index = body.decode(rawdata, index);

        return index;
    }

    public String getParseStr() {
        StringBuilder sb = new StringBuilder();
        sb.append(getHeaderParseStr());
        sb.append("\n");
        sb.append("[Body]\n");
        sb.append(DataType.U32.getDescriptionData("Measurement Type", mMeasType, String.format("7 : Harmonics")));
        sb.append(DataType.U64.getDescriptionData("Center Frequency", body.mCenterFreq));
        sb.append(DataType.F32.getDescriptionData("Atten", body.mAtten));
        sb.append(DataType.U32.getDescriptionData("PreAmp", body.mPreAmp, "0:Off, 1:On"));
        sb.append(DataType.F32.getDescriptionData("Sweep Time", body.mSweepTime, "sec"));
        sb.append(DataType.U64.getDescriptionData("SPAN", body.mSpan));
        sb.append(DataType.U64.getDescriptionData("RBW", body.mRBW));
        sb.append(DataType.U64.getDescriptionData("VBW", body.mVBW));

        // Prints exactly four harmonic entries, whereas binLoadParamForReplay walks the full
        // mHarmonicsResults array.
        for (int i = 0; i < 4; i++) {
            sb.append(DataType.U64.getDescriptionData(String.format("Frequency[%d]", i), body.mHarmonicsResults[i].getFrequency(), "Hz"));
            sb.append(DataType.F32.getDescriptionData(String.format("Absolute Power[%d]", i), body.mHarmonicsResults[i].getAbsPower(), "dBm"));
            sb.append(DataType.F32.getDescriptionData(String.format("Relative Power[%d]", i), body.mHarmonicsResults[i].getRelPower(), "dBc"));
        }

        sb.append(DataType.F32.getDescriptionData("% of THD", body.mPercentOfTHD, "%"));
        sb.append(DataType.F32.getDescriptionData("dBc of THD", body.mdBcOfTHD, "dBc"));
        sb.append(DataType.S32.getDescriptionData("2nd Harmonic Result", body.m2ndHarmonicResult, "0: Fail , 1: Pass"));
        sb.append(DataType.S32.getDescriptionData("3rd Harmonic Result", body.m3rdHarmonicResult, "0: Fail. 1: Pass, -999999: --.--"));

        // Only the first trace is summarised, and only by its sample count; the samples themselves
        // are not printed.
        sb.append(DataType.U32.getDescriptionData("Spectrum Count", body.mTraceData[0].mTraceDataCount));
        sb.append(String.format("Spectrum Data(F32 * %d)\n", body.mTraceData[0].mTraceDataCount));

        return sb.toString();
    }

    /**
     * Decodes the buffer and discards the returned offset. It then pushes the sweep settings to
     * the application controller as side effects, and returns the result values in a
     * LinkedHashMap, so keys keep the insertion order.
     */
    public Map binLoadParamForReplay(byte[] rawdata, int offset) {

        decode(rawdata, offset);

        String techStr = TechType.GetTechString(techType);
        String techMeasStr = String.format("%s:%s", techStr, MeasurementType.GetMeasString(measType));
        // currentOffset stays zero, so the trace keys always end in [0].
        int currentOffset = 0;

        // Attenuation and preamp go through Act under the tech prefix alone. Span, sweep time, RBW
        // and VBW go through ActInit under the longer tech:measurement prefix.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":ATTEN", body.mAtten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techStr + ":LNA", body.mPreAmp, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SPAN", body.mSpan, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":SWEEP_TIME", body.mSweepTime, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":RBW", body.mRBW, true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, techMeasStr + ":VBW", body.mVBW, true);

        Map<String, Object> res = Maps.newLinkedHashMap();
        res.put(String.format(techMeasStr + ":TRACE_DATA_COUNT[%d]", currentOffset), body.mTraceData[0].mTraceDataCount);
        res.put(String.format(techMeasStr + ":TRACE_DATA[%d]", currentOffset), body.mTraceData[0].mTraceData);

        for(int i = 0; i < body.mHarmonicsResults.length; i++){
            res.put(String.format(techMeasStr + ":RESULT:FREQ[%d]", i), body.mHarmonicsResults[i].getFrequency());
            res.put(String.format(techMeasStr + ":RESULT:ABS:POWER[%d]", i), body.mHarmonicsResults[i].getAbsPower());
            res.put(String.format(techMeasStr + ":RESULT:REL:POWER[%d]", i), body.mHarmonicsResults[i].getRelPower());
        }

        res.put(techMeasStr + ":PER_OF_POWER", body.mPercentOfTHD);
        res.put(techMeasStr + ":DBC_OF_POWER", body.mdBcOfTHD);
        res.put(techMeasStr + ":2ND:HARMONIC:RESULT", body.m2ndHarmonicResult);
        res.put(techMeasStr + ":3RD:HARMONIC:RESULT", body.m3rdHarmonicResult);

        // This key has no tech prefix, and the sweep time is multiplied by 1000, so a body value
        // of 0.05 is stored as 50.0.
        res.put("MEAS:SWEEP_TIME", body.mSweepTime*1000.0F);

        return res;
    }
}
