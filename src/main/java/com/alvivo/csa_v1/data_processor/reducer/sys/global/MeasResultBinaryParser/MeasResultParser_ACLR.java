/*
 * Decodes an ACLR measurement result from a binary buffer: the shared header, a 4-byte measurement
 * type, the ACLRResponse body, and, for NR5G_SETUP or when the debug flag is on, a trailing
 * time-gate block. decode fills the fields of this instance in place, so getParseStr and the
 * time-gate fields show the last decode. binLoadParamForReplay calls decode itself, pushes the
 * setup values through AppController_CSA, and returns an ordered map of result keys. The time-gate
 * fields change only when a gate block is read, so otherwise they keep the values from an earlier
 * decode.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.ACLRResponse;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

public class MeasResultParser_ACLR extends MeasResultParser_Abs {

    /**
     * Created once in the constructor and reused; each decode hands it the buffer and continues
     * from the offset it returns.
     */
    ACLRResponse body;
    /**
     * Raw value read right after the header and used only for display; the inherited measType is
     * fixed by the constructor and used for replay keys.
     */
    int mMeasType;

    public MeasResultParser_ACLR(TechType aTechType){

        techType = aTechType;
        measType = MeasurementType.SP_ACLR;
        body = new ACLRResponse();
    }

    public ACLRResponse getBody() {
        return body;
    }

    /**
     * Filled only from the optional trailing time-gate block read by decode.
     */
    float timeGate_SweepTime;
    float timeGate_GateDelay;
    float timeGate_Length;
    int timeGate_SpectrumCount;
    float[] timeGate_SpectrumData;

    @Override
    public int decode(byte[] rawdata, int offset) {

        // Order matters: each step starts at the offset the previous one returned, so header, then
        // measurement type, then body.
        offset = headerDecode(rawdata, offset);
        mMeasType = ByteOrderUtil.getInt(rawdata, offset);{ offset += 4; }
        offset = body.decode(rawdata, offset);

        if ((techType== TechType.NR5G_SETUP) || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
            // The block needs 16 bytes for three floats and the count; e.g. with offset 1000 the
            // buffer must be at least 1016 long, otherwise nothing is read and the offset after
            // the body is returned.
            if(rawdata.length>= offset+16) { //5Gdata length end code
                timeGate_SweepTime = ByteOrderUtil.getFloat(rawdata, offset);{ offset += 4; }
                timeGate_GateDelay = ByteOrderUtil.getFloat(rawdata, offset);{ offset += 4; }
                timeGate_Length = ByteOrderUtil.getFloat(rawdata, offset);{ offset += 4; }
                // The count is signed, and it is checked below against the remaining bytes divided
                // by 4, so a large count cannot overflow the way count*4 could.
                timeGate_SpectrumCount = ByteOrderUtil.getInt(rawdata, offset);{ offset += 4; }

                // Spectrum values are read only when count*4 bytes remain, e.g. count 501 needs
                // 2004 bytes. Otherwise the array is cleared and the offset stays just
                // after the count.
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

        // Points just past the last byte consumed; any bytes after it are not checked.
        return offset;
    }

    @Override
    public String getParseStr() {

        StringBuilder builder = new StringBuilder();

        builder.append(getHeaderParseStr());
        builder.append("\n[Body]\n");
        // The description text is fixed; the decoded value is printed as read, with no check that
        // it matches.
        builder.append(DataType.U32.getDescriptionData("Measurement Type", mMeasType, "4 : ACLR"));
        builder.append(DataType.U64.getDescriptionData("Center Frequency", body.mCenterFreq));
        builder.append(DataType.F32.getDescriptionData("Atten", body.mAtten));
        builder.append(DataType.U32.getDescriptionData("PreAmp", body.mPreAmp,"0:Off, 1:On"));
        builder.append(DataType.F32.getDescriptionData("Sweep Time", body.mSweepTime,"sec"));
        builder.append(DataType.U64.getDescriptionData("SPAN", body.mSpan));
        builder.append(DataType.U64.getDescriptionData("RBW", body.mRBW));
        builder.append(DataType.U64.getDescriptionData("VBW", body.mVBW));
        // Reads only trace 0, so the body must hold at least one trace; the spectrum values
        // themselves are not printed, only their count in the label.
        builder.append(DataType.U32.getDescriptionData("Spectrum Count", body.mTraceData[0].mTraceDataCount));
        builder.append(String.format("Spectrum Data(F32 * %d)\n", body.mTraceData[0].mTraceDataCount));

        // Tests only NR5G_SETUP, so with just the debug flag on the gate fields are decoded but
        // not printed.
        if ((techType== TechType.NR5G_SETUP)) {
            builder.append(DataType.F32.getDescriptionData("Time Gate/Sweep Time", timeGate_SweepTime,"usec"));
            builder.append(DataType.F32.getDescriptionData("Time Gate/Gate Delay", timeGate_GateDelay,"usec"));
            builder.append(DataType.F32.getDescriptionData("Time Gate/Gate Length", timeGate_Length,"usec"));
            builder.append(DataType.U32.getDescriptionData("Time Gate/Spectrum Count", timeGate_SpectrumCount));
            builder.append(String.format("Time Gate/Spectrum Data(F32 * %d)\n", timeGate_SpectrumCount));
        }
        return builder.toString();
    }

    /**
     * The offset returned by decode is not used; every value comes from the fields decode has just
     * filled.
     */
    public Map binLoadParamForReplay(byte[] rawdata, int offset) {

        decode(rawdata, offset);

        String TechStr = TechType.GetTechString(techType);
        String TechMeasStr = String.format("%s:%s", TechStr, MeasurementType.GetMeasString(measType));

        // Attenuation and LNA are keyed by technology alone, while span, sweep time, RBW and VBW
        // below are keyed by technology plus measurement.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":ATTEN",body.mAtten,true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, TechStr + ":LNA",body.mPreAmp,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":SPAN",body.mSpan,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":SWEEP_TIME",body.mSweepTime,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":RBW",body.mRBW,true);
        AppController_CSA.INSTANCE.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM, TechMeasStr + ":VBW",body.mVBW,true);

        // A linked map keeps the keys in insertion order.
        Map<String, Object> map = Maps.newLinkedHashMap();

        // The loop bound comes from a global setting, not from the body, so each per-antenna array
        // in the body needs at least this many entries.
        int mAntCount = ParameterDefineSettingCSA.SpectrumTraceCount;

        for(int i = 0; i< mAntCount; i++)
        {
            map.put(String.format(TechMeasStr + ":TOTAL_CARRIER_PWR[%d]", i), body.mTotalCarrierPower[i]);
            for(int c=0; c<body.mAdjacentChPwr[i].length;c++)
            {
                // Keys carry both indexes, e.g. antenna 1, channel 2 gives
                // "...:ADJ_CH:INBAND_CH_PWR[1][2]".
                map.put(String.format(TechMeasStr + ":ADJ_CH:INBAND_CH_PWR[%d][%d]", i,c), body.mAdjacentChPwr[i][c].mInbandChPower);
                map.put(String.format(TechMeasStr + ":ADJ_CH:LOWER_CH_PWR[%d][%d]", i,c), body.mAdjacentChPwr[i][c].mLowerChPwr);
                map.put(String.format(TechMeasStr + ":ADJ_CH:LOWER_DIFF_CH_PWR[%d][%d]", i,c), body.mAdjacentChPwr[i][c].mLowerDiffPwr);
                map.put(String.format(TechMeasStr + ":ADJ_CH:UPPER_CH_PWR[%d][%d]", i,c), body.mAdjacentChPwr[i][c].mUpperChPwr);
                map.put(String.format(TechMeasStr + ":ADJ_CH:UPPER_DIFF_CH_PWR[%d][%d]", i,c), body.mAdjacentChPwr[i][c].mUpperDiffPwr);
            }
            map.put(String.format(TechMeasStr + ":TRACE_DATA_COUNT[%d]", i), body.mTraceData[i].mTraceDataCount);
            map.put(String.format(TechMeasStr + ":TRACE_DATA[%d]", i), body.mTraceData[i].mTraceData);
        }

        // Sweep time is multiplied by 1000, e.g. 0.005 becomes 5.0.
        map.put("MEAS:SWEEP_TIME", body.mSweepTime * 1000);

        // Added after the loop, so any key this map shares with the entries above replaces their
        // value.
        Map<String, Object> tempMap = body.getResultDataMap(TechStr);
        map.putAll(tempMap);

        if ((techType== TechType.NR5G_SETUP) || FeatureCSA.DEBUG_MANUAL_TEST_TIME_GATE) {
            // A count of 0, or a null array left by a rejected count, skips every gate entry and
            // every gate parameter.
            if(timeGate_SpectrumCount>0 && timeGate_SpectrumData!=null) {
                map.put(TechMeasStr + ":GATE:TRACE_DATA_COUNT[0]", timeGate_SpectrumCount);
                map.put(TechMeasStr + ":GATE:TRACE_DATA[0]", timeGate_SpectrumData);

                // The gate view state is set to 1, then delay, length and sweep time follow, all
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
