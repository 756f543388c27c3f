/*
 * Decodes a binary WCDMA code domain power result, formats it as readable text and replays it into
 * the application. decode reads the common header, then the measurement type, attenuation and
 * preamp as three 4-byte values, and hands the rest to WCDMACodeDomainResponse, returning the
 * index after the body. getParseStr and binLoadParamForReplay both read the fields decode filled.
 * The first builds a labelled text dump; the second sends attenuation and preamp to
 * AppController_CSA and returns an ordered map with a key for every result. Both reflect whatever
 * the last decode stored, so decode must run first.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.WCDMACodeDomainResponse;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.ActionType_F;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

/**
 * Tech and measurement type are fixed to WCDMA setup and code domain, unlike the SEM parser, which
 * takes its tech type as a constructor argument.
 */
public class MeasResultParser_W_CDP extends MeasResultParser_Abs {
    public MeasResultParser_W_CDP() {
        techType = TechType.WCDMA_SETUP;
        measType = MeasurementType.WCDMA_CODE_DOMAIN;
        body = new WCDMACodeDomainResponse();
    }

    /**
     * A single body object is created once and reused by every decode.
     */
    WCDMACodeDomainResponse body;
    public WCDMACodeDomainResponse getBody() {
        return body;
    }

    int mMeasType;
    /**
     * Attenuation and preamp are held in this parser's own fields rather than in the body, because
     * they sit in the prefix read before the body.
     */
    float atten;
    int preamp;

    @Override
    public int decode(byte[] aData, int aIndex) {
        // Header
        aIndex = headerDecode(aData, aIndex);

        // A fixed 12-byte prefix follows the header: type, atten and preamp, each advancing the
        // index by 4; e.g. a header ending at 20 puts the body start at 32.
        mMeasType = ByteOrderUtil.getInt(aData, aIndex);
        aIndex = aIndex + 4;

        atten = ByteOrderUtil.getFloat(aData, aIndex);
        aIndex = aIndex + 4;

        preamp = ByteOrderUtil.getInt(aData, aIndex);
        aIndex = aIndex + 4;

        // Unlike the SEM parser, no byte order is passed to the body decoder here.
        aIndex = body.decode(aData, aIndex);
        return aIndex;
    }

    @Override
    public String getParseStr() {
        StringBuilder tempString = new StringBuilder();
        tempString.append(getHeaderParseStr());
        tempString.append("\n[Body]\n");
        // Prefix fields come first, then the body's scalar results, then the trace count and the
        // per-channel info blocks.
        tempString.append(DataType.U32.getDescriptionData("Measurement Type", mMeasType, "0x060001 : CDP"));
        tempString.append(DataType.F32.getDescriptionData("Atten", atten));
        tempString.append(DataType.U32.getDescriptionData("PreAmp", preamp, "0:Off, 1:On"));

        tempString.append(DataType.F32.getDescriptionData("Input power", body.mInputPower, "dBm"));
        tempString.append(DataType.F32.getDescriptionData("PSCH power", body.mPSCHPower, "dBm"));
        tempString.append(DataType.F32.getDescriptionData("Rho", body.mRhoPower));
        tempString.append(DataType.F32.getDescriptionData("SSCH power", body.mSSCHPower, "dBm"));
        tempString.append(DataType.F32.getDescriptionData("CPICH power", body.mCPICHPower, "dBm"));
        tempString.append(DataType.F32.getDescriptionData("CPICH Accuracy", body.mCPICHPwrAccuracy, "dBc"));
        tempString.append(DataType.F32.getDescriptionData("Peak Code Domain Error", body.mPeakErr, "dB"));

        tempString.append(DataType.F32.getDescriptionData("Total active CH power", body.mTotalActiveCH, "dBc"));
        tempString.append(DataType.F32.getDescriptionData("Max. active CH power", body.mMaxActiveCH, "dBc"));
        tempString.append(DataType.F32.getDescriptionData("Avg. active CH power", body.mAvgActiveCH, "dBc"));
        tempString.append(DataType.F32.getDescriptionData("Max. inactive CH power", body.mMaxInactiveCH, "dBc"));
        tempString.append(DataType.F32.getDescriptionData("Avg. inactive CH power", body.mAvgInactiveCH, "dBc"));
        tempString.append(DataType.F32.getDescriptionData("Frequency error", body.mFreqError, "Hz"));
        tempString.append(DataType.F32.getDescriptionData("Phase error", body.mPhaseError, "deg"));
        tempString.append(DataType.F32.getDescriptionData("Phase error real", body.mPhaseErrorReal));
        tempString.append(DataType.F32.getDescriptionData("Phase error image", body.mPhaseErrorImage));

        tempString.append(DataType.U32.getDescriptionData("Scramble group", body.mScrambleGroup));
        tempString.append(DataType.U32.getDescriptionData("Scramble index", body.mScrambleIndex));

        tempString.append(DataType.F32.getDescriptionData("EVM", body.mEVM, "%"));


        // Only the first trace's count is printed. The trace values themselves are not dumped,
        // only a line naming their size; e.g. 512 points gives CDP_Data(F32 * 512).
        tempString.append(DataType.S32.getDescriptionData("N_CDP", body.mTraceData[0].mTraceDataCount, "CDP Count (<=512)"));
        tempString.append(String.format("CDP_Data(F32 * %d)\n-> Description : %s\n", body.mTraceData[0].mTraceDataCount, "->CDP Data"));

        tempString.append(DataType.S32.getDescriptionData("N_CDP_INFO_COUNT", body.mCDPInfoCount, "CDP Info Count (=< 100)"));

        // Loops by the decoded info count, so mCDPInfos must hold at least that many entries; a
        // count of 0 prints no per-channel lines.
        for (int i = 0; i < body.mCDPInfoCount; i++) {
            tempString.append(DataType.S32.getDescriptionData(String.format("SF[%d]", i), body.mCDPInfos[i].mSF));
            tempString.append(DataType.S32.getDescriptionData(String.format("idx[%d]", i), body.mCDPInfos[i].mIdx));
            tempString.append(DataType.S32.getDescriptionData(String.format("mod[%d]", i), body.mCDPInfos[i].mMod, "QAM 4/16/64"));

            tempString.append(DataType.F32.getDescriptionData(String.format("act_p[%d]", i), body.mCDPInfos[i].mActiveCHPower, "Relatice CDP (dBc)"));
            tempString.append(DataType.F32.getDescriptionData(String.format("cdp_v[%d]", i), body.mCDPInfos[i].mCDPValue, "CDP Value(dBc)"));
            tempString.append(DataType.F32.getDescriptionData(String.format("sym_r[%d]", i), body.mCDPInfos[i].mSymbolRate, "Symbol rate, 38400/SF*0.1ksps"));

            tempString.append(DataType.F32.getDescriptionData(String.format("cde_p[%d]", i), body.mCDPInfos[i].mCodeDomainPeakErr, "Peak code domain error power (dB)"));
            tempString.append(DataType.F32.getDescriptionData(String.format("cde_r[%d]", i), body.mCDPInfos[i].mCodeDomainErr, "Relatice code domain error power"));

            tempString.append(DataType.F32.getDescriptionData(String.format("mag_e[%d]", i), body.mCDPInfos[i].mMagnitudeErr, "Magnitude error, linear"));
            tempString.append(DataType.F32.getDescriptionData(String.format("pha_e[%d]", i), body.mCDPInfos[i].mPhaseErr, "Phase error (deg)"));

            // The two I/Q error elements are printed as separate lines.
            tempString.append(DataType.F32.getDescriptionData(String.format("iq_e[%d][0]", i), body.mCDPInfos[i].mIQErr[0], "I/Q error (deg)"));
            tempString.append(DataType.F32.getDescriptionData(String.format("iq_e[%d][1]", i), body.mCDPInfos[i].mIQErr[1], "I/Q error (deg)"));

        }


        return tempString.toString();
    }

    public Map binLoadParamForReplay(byte[] aData, int aIndex) {
        // Called for its side effect of filling body, atten and preamp.
        decode(aData, aIndex);

        String techString = TechType.GetTechString(techType);
        String techMeasString = String.format("%s:%s", techString, MeasurementType.GetMeasString(measType));

        // Attenuation and preamp are pushed to the controller before the map is built; no span or
        // sweep time is sent for this measurement.
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":ATTEN", atten, true);
        AppController_CSA.INSTANCE.Act(ActionType_F.E_ProtocolActionType.SET_PARM, techString + ":LNA", preamp, true);


        // Insertion order is kept, so consumers iterating the map see the scalar results, then
        // trace data, then per-channel info and finally the active channel count. There are 23
        // fixed keys plus 11 per channel; with 3 channels the map holds 56 entries.
        Map<String, Object> resultDataMap = Maps.newLinkedHashMap();

        resultDataMap.put(techString + ":CDP:POWER:INPUT", body.mInputPower);
        resultDataMap.put(techString + ":CDP:POWER:PSCH", body.mPSCHPower);
        resultDataMap.put(techString + ":CDP:POWER:RHO", body.mRhoPower);
        resultDataMap.put(techString + ":CDP:POWER:SSCH", body.mSSCHPower);
        resultDataMap.put(techString + ":CDP:POWER:CPICH", body.mCPICHPower);
        resultDataMap.put(techString + ":CDP:ACC:CPICH", body.mCPICHPwrAccuracy);
        resultDataMap.put(techString + ":CDP:ERR:PEAK:CDE", body.mPeakErr);

        resultDataMap.put(techString + ":CDP:POWER:ACT_CH:TOTAL", body.mTotalActiveCH);
        resultDataMap.put(techString + ":CDP:POWER:ACT_CH:MAX", body.mMaxActiveCH);
        resultDataMap.put(techString + ":CDP:POWER:ACT_CH:AVG", body.mAvgActiveCH);
        resultDataMap.put(techString + ":CDP:POWER:IN_ACT_CH:MAX", body.mMaxInactiveCH);
        resultDataMap.put(techString + ":CDP:POWER:IN_ACT_CH:AVG", body.mAvgInactiveCH);

        resultDataMap.put(techString + ":CDP:ERR:FREQ", body.mFreqError);
        resultDataMap.put(techString + ":CDP:ERR:PHASE", body.mPhaseError);
        resultDataMap.put(techString + ":CDP:ERR:PHASE:REAL", body.mPhaseErrorReal);
        resultDataMap.put(techString + ":CDP:ERR:PHASE:IMG", body.mPhaseErrorImage);

        resultDataMap.put(techString + ":CDP:SCRAMBLE:GROUP", body.mScrambleGroup);
        resultDataMap.put(techString + ":CDP:SCRAMBLE:INDEX", body.mScrambleIndex);
        resultDataMap.put(techString + ":CDP:EVM", body.mEVM);

        // Only trace 0 is exported, as its count and its data object under two keys.
        resultDataMap.put(techString + ":CDP:DATA:COUNT", body.mTraceData[0].mTraceDataCount);
        resultDataMap.put(techString + ":CDP:DATA", body.mTraceData[0].mTraceData);



        // The count key is stored even when it is 0, so a consumer can tell there are no
        // per-channel entries.
        int cdp_info_count = body.mCDPInfoCount;
        resultDataMap.put(techString + ":CDP:INFO:COUNT", cdp_info_count);

        for(int i = 0; i < cdp_info_count; i++){
            // String.format fills only the index; e.g. i = 4 gives a key ending in INFO:SF[4].
            resultDataMap.put(String.format(techString + ":CDP:INFO:SF[%d]", i), body.mCDPInfos[i].mSF);
            resultDataMap.put(String.format(techString + ":CDP:INFO:IDX[%d]", i), body.mCDPInfos[i].mIdx);
            resultDataMap.put(String.format(techString + ":CDP:INFO:MOD[%d]", i), body.mCDPInfos[i].mMod);

            resultDataMap.put(String.format(techString + ":CDP:INFO:ACT_P[%d]", i), body.mCDPInfos[i].mActiveCHPower);
            resultDataMap.put(String.format(techString + ":CDP:INFO:CDP_V[%d]", i), body.mCDPInfos[i].mCDPValue);
            resultDataMap.put(String.format(techString + ":CDP:INFO:SYM_R[%d]", i), body.mCDPInfos[i].mSymbolRate);
            resultDataMap.put(String.format(techString + ":CDP:INFO:CDE_P[%d]", i), body.mCDPInfos[i].mCodeDomainPeakErr);
            resultDataMap.put(String.format(techString + ":CDP:INFO:CDE_R[%d]", i), body.mCDPInfos[i].mCodeDomainErr);

            resultDataMap.put(String.format(techString + ":CDP:INFO:MAG_E[%d]", i), body.mCDPInfos[i].mMagnitudeErr);
            resultDataMap.put(String.format(techString + ":CDP:INFO:PHA_E[%d]", i), body.mCDPInfos[i].mPhaseErr);

            // The whole I/Q error array goes under one key rather than being split by element as
            // in getParseStr.
            resultDataMap.put(String.format(techString + ":CDP:INFO:IQ_E[%d]", i), body.mCDPInfos[i].mIQErr);
        }

        resultDataMap.put(techString + ":CDP:ACT_CH:COUNT", body.mNumActiveCH);


        return resultDataMap;
    }
}
