/*
 * Decodes one LTE downlink constellation record from a byte array and renders it as text. decode
 * reads the shared header through headerDecode, then three 4-byte fields, then passes the
 * remaining bytes to the body object, and returns the offset where the next data starts.
 * getParseStr reads the fields that decode filled, so it shows meaningful values only after a
 * decode call. The body object is created once per parser and overwritten by each decode, so
 * getBody returns values from the most recent record.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.google.common.collect.Maps;
import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteDLConstellationResponse;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.util.ByteOrderUtil;

import java.util.Map;

/**
 * Parser for one record kind; techType and measType are inherited fields that the constructor
 * fixes to the LTE constellation values.
 */
public class MeasResultParser_LTE_CONST extends MeasResultParser_Abs {
    /**
     * Raw measurement-type word read from the record, shown by getParseStr with a hex label next
     * to it.
     */
    int mMeasType;
    float atten;
    /**
     * Kept as an int; getParseStr labels 0 as off and 1 as on.
     */
    int preamp;
    /**
     * Holds every value that follows the three header-adjacent fields, including the per-channel
     * results and the I/Q sample sizes.
     */
    LteDLConstellationResponse body;
    /**
     * The body is allocated here rather than in decode, so getBody and getParseStr never meet a
     * null body, even before the first decode.
     */
    public MeasResultParser_LTE_CONST() {
        techType = TechType.LTE_SETUP;
        measType = MeasurementType.LTE_DL_CONSTELLATION;
        body = new LteDLConstellationResponse();
    }

    /**
     * Returns the same instance on every call, so a caller that keeps it sees it change when
     * decode runs again.
     */
    public LteDLConstellationResponse getBody() {
        return body;
    }

    /**
     * Reads from the given start offset and returns the offset just past the record, so a caller
     * can chain parsers over one buffer.
     */
    @Override
    public int decode(byte[] SData, int index) {
        // headerDecode consumes the common header and returns where the body section begins; the
        // fields below must follow it in this exact order.
        index = headerDecode(SData, index);

        // Each read takes four bytes in ByteOrderUtil's byte order and advances index by 4. For
        // example, if the header ends at 40, these fields occupy 40 to 51 and the body starts at
        // 52.
        mMeasType = ByteOrderUtil.getInt(SData, index); index += 4;
        atten = ByteOrderUtil.getFloat(SData, index); index += 4;
        preamp = ByteOrderUtil.getInt(SData, index); index += 4;

        // OutOfMemoryError is caught alongside Exception because the body decode can allocate
        // storage, and a bad size field in the data can make that allocation fail.
        try {
            // If this throws, the error is passed on to the caller, since the offset and the body
            // fields would not describe a complete record.
            index = body.decode(SData, index);
        }catch (OutOfMemoryError | Exception e){
            // The trace is printed before rethrowing, so the failure is logged here even if the
            // caller handles the exception quietly.
            e.printStackTrace();
            // index still holds the body's start offset, because the assignment inside try never
            // completed. With the example above, the message would report offset 52.
            throw new IllegalArgumentException("Malformed LTE constellation body at offset " + index, e);
        }

        // On success this is the offset returned by body.decode, not the offset after the three
        // fields.
        return index;
    }

    /**
     * Builds a readable dump of the last decoded record; it assumes decode has already filled
     * body.mSubInfo.
     */
    @Override
    public String getParseStr() {
        // mChannelDatas is read by fixed position: 0 PSS, 1 SSS, 2 PBCH, 3 RS, 4 PCFICH, 5 PHICH,
        // 6 PDCCH, then 7 to 10 for PDSCH QPSK, 16QAM, 64QAM and 256QAM. The array must therefore
        // hold at least 11 entries. The I/Q sample arrays are not printed; only their lengths
        // appear, as placeholders such as PSS I Data(F32 * n).
        String parseStr = getHeaderParseStr()+"\n[Body]\n"+
                DataType.U32.getDescriptionData("Measurement Type", mMeasType, "0x0A0001 : LTE CONST")+
                DataType.F32.getDescriptionData("Atten", atten) +
                DataType.U32.getDescriptionData("PreAmp", preamp, "0:Off, 1:On") +
                DataType.U32.getDescriptionData("Physical Cell ID", body.mSubInfo.mPhysicalCellID, "") +
                DataType.U32.getDescriptionData("Group ID", body.mSubInfo.mGroupID, "") +
                DataType.U32.getDescriptionData("Sector ID", body.mSubInfo.mSectorID, "") +
                DataType.U32.getDescriptionData("CP Type", body.mSubInfo.mCPType, "") +
                DataType.F32.getDescriptionData("Sync Correlation Accuracy", body.mSubInfo.mSyncCorrAcc, "") +
                DataType.F32.getDescriptionData("Avg RE Power", body.mSubInfo.mPowerInfoAvgREPower, "") +
                DataType.F32.getDescriptionData("RSTP", body.mSubInfo.mPowerInfoRSRP, "") +
                DataType.F32.getDescriptionData("RS0", body.mSubInfo.mPowerInfoRSRP, "") +
                DataType.F32.getDescriptionData("RS1", body.mSubInfo.mPowerInfoRS1, "") +
                DataType.F32.getDescriptionData("RS2", body.mSubInfo.mPowerInfoRS2, "") +
                DataType.F32.getDescriptionData("RS3", body.mSubInfo.mPowerInfoRS3, "") +
                DataType.F32.getDescriptionData("RSRQ", body.mSubInfo.mPowerInfoRSRQ, "") +
                DataType.F32.getDescriptionData("OSTP", body.mSubInfo.mPowerInofOFDMSymTxPwr, "") +
                DataType.F32.getDescriptionData("Frequency Offset", body.mSubInfo.mSQSFreqOffset, "") +
                DataType.F32.getDescriptionData("Frequency Offset PPM", body.mSubInfo.mSQSFreqOffsetPpm, "") +
                DataType.F32.getDescriptionData("Frequency Offset Threshold", body.mSubInfo.mSQSFreqOffsetThreshold, "") +
                DataType.U32.getDescriptionData("Frequency Offset Result", body.mSubInfo.mSQSFreqOffsetResult, "") +
                DataType.F32.getDescriptionData("PSS EVM", body.mSubInfo.mChannelDatas[0].mEVM, "") +
                DataType.F32.getDescriptionData("SSS EVM", body.mSubInfo.mChannelDatas[1].mEVM, "") +
                DataType.F32.getDescriptionData("PBCH EVM", body.mSubInfo.mChannelDatas[2].mEVM, "") +
                DataType.F32.getDescriptionData("RS EVM", body.mSubInfo.mChannelDatas[3].mEVM, "") +
                DataType.F32.getDescriptionData("PCFICH EVM", body.mSubInfo.mChannelDatas[4].mEVM, "") +
                DataType.F32.getDescriptionData("PHICH EVM", body.mSubInfo.mChannelDatas[5].mEVM, "") +
                DataType.F32.getDescriptionData("PDCCH EVM", body.mSubInfo.mChannelDatas[6].mEVM, "") +
                DataType.F32.getDescriptionData("PDSCH QPSK EVM", body.mSubInfo.mChannelDatas[7].mEVM, "") +
                DataType.F32.getDescriptionData("PDSCH 16QAM EVM", body.mSubInfo.mChannelDatas[8].mEVM, "") +
                DataType.F32.getDescriptionData("PDSCH 64QAM EVM", body.mSubInfo.mChannelDatas[9].mEVM, "") +
                DataType.F32.getDescriptionData("PDSCH 256QAM EVM", body.mSubInfo.mChannelDatas[10].mEVM, "") +
                DataType.U32.getDescriptionData("RS EVM Result", body.mSubInfo.mRSEvmResult, "") +
                DataType.F32.getDescriptionData("PSS Power", body.mSubInfo.mChannelDatas[0].mPower, "") +
                DataType.F32.getDescriptionData("SSS Power", body.mSubInfo.mChannelDatas[1].mPower, "") +
                DataType.F32.getDescriptionData("PBCH Power", body.mSubInfo.mChannelDatas[2].mPower, "") +
                DataType.F32.getDescriptionData("RS Power", body.mSubInfo.mChannelDatas[3].mPower, "") +
                DataType.F32.getDescriptionData("PCFICH Power", body.mSubInfo.mChannelDatas[4].mPower, "") +
                DataType.F32.getDescriptionData("PHICH Power", body.mSubInfo.mChannelDatas[5].mPower, "") +
                DataType.F32.getDescriptionData("PDCCH Power", body.mSubInfo.mChannelDatas[6].mPower, "") +
                DataType.F32.getDescriptionData("PDSCH QPSK Power", body.mSubInfo.mChannelDatas[7].mPower, "") +
                DataType.F32.getDescriptionData("PDSCH 16QAM Power", body.mSubInfo.mChannelDatas[8].mPower, "") +
                DataType.F32.getDescriptionData("PDSCH 64QAM Power", body.mSubInfo.mChannelDatas[9].mPower, "") +
                DataType.F32.getDescriptionData("PDSCH 256QAM Power", body.mSubInfo.mChannelDatas[10].mPower, "") +
                DataType.F32.getDescriptionData("PDSCH Power", body.mSubInfo.mChannelDatas[7].mPower, "") +
                DataType.U32.getDescriptionData("PSS Num. RB", body.mSubInfo.mChannelDatas[0].mNumRB, "") +
                DataType.U32.getDescriptionData("SSS Num. RB", body.mSubInfo.mChannelDatas[1].mNumRB, "") +
                DataType.U32.getDescriptionData("PBCH Num. RB", body.mSubInfo.mChannelDatas[2].mNumRB, "") +
                DataType.U32.getDescriptionData("RS Num. RB", body.mSubInfo.mChannelDatas[3].mNumRB, "") +
                DataType.U32.getDescriptionData("PCFICH Num. RB", body.mSubInfo.mChannelDatas[4].mNumRB, "") +
                DataType.U32.getDescriptionData("PHICH Num. RB", body.mSubInfo.mChannelDatas[5].mNumRB, "") +
                DataType.U32.getDescriptionData("PDCCH Num. RB", body.mSubInfo.mChannelDatas[6].mNumRB, "") +
                DataType.U32.getDescriptionData("PDSCH QPSK Num. RB", body.mSubInfo.mChannelDatas[7].mNumRB, "") +
                DataType.U32.getDescriptionData("PDSCH 16QAM Num. RB", body.mSubInfo.mChannelDatas[8].mNumRB, "") +
                DataType.U32.getDescriptionData("PDSCH 64QAM Num. RB", body.mSubInfo.mChannelDatas[9].mNumRB, "") +
                DataType.U32.getDescriptionData("PDSCH 256QAM Num. RB", body.mSubInfo.mChannelDatas[10].mNumRB, "") +
                DataType.U32.getDescriptionData("Transmission Mode", body.mSubInfo.mTransmissionMode, "") +
                DataType.F32.getDescriptionData("Time Alignment", body.mSubInfo.mTxAntennaTimeAlignment, "") +
                DataType.U32.getDescriptionData("Time Alignment Result", body.mSubInfo.mTxAntennaTimeAlignmentErrResult, "") +
                DataType.U32.getDescriptionData("Antenna Port Index", body.mSubInfo.mTxAntennaIdx, "") +
                DataType.U32.getDescriptionData("PSS Data Length", body.mPSSDataSize, "") +
                String.format("PSS I Data(F32 * %d)\n", body.mPSSDataSize) +
                String.format("PSS Q Data(F32 * %d)\n", body.mPSSDataSize) +
                DataType.U32.getDescriptionData("SSS Data Length", body.mSSSDataSize, "") +
                String.format("SSS I Data(F32 * %d)\n", body.mSSSDataSize) +
                String.format("SSS Q Data(F32 * %d)\n", body.mSSSDataSize) +
                DataType.U32.getDescriptionData("PBCH Data Length", body.mPBCHDataSize, "") +
                String.format("PBCH I Data(F32 * %d)\n", body.mPBCHDataSize) +
                String.format("PBCH Q Data(F32 * %d)\n", body.mPBCHDataSize) +
                DataType.U32.getDescriptionData("RS Data Length", body.mRSDataSize, "") +
                String.format("RS I Data(F32 * %d)\n", body.mRSDataSize) +
                String.format("RS Q Data(F32 * %d)\n", body.mRSDataSize) +
                DataType.U32.getDescriptionData("PCFICH Data Length", body.mPCFICHDataSize, "") +
                String.format("PCFICH I Data(F32 * %d)\n", body.mPCFICHDataSize) +
                String.format("PCFICH Q Data(F32 * %d)\n", body.mPCFICHDataSize) +
                DataType.U32.getDescriptionData("PHICH Data Length", body.mPHICHDataSize, "") +
                String.format("PHICH I Data(F32 * %d)\n", body.mPHICHDataSize) +
                String.format("PHICH Q Data(F32 * %d)\n", body.mPHICHDataSize) +
                DataType.U32.getDescriptionData("PDCCH Data Length", body.mPDCCHDataSize, "") +
                String.format("PDCCH I Data(F32 * %d)\n", body.mPDCCHDataSize) +
                String.format("PDCCH Q Data(F32 * %d)\n", body.mPDCCHDataSize) +
                DataType.U32.getDescriptionData("PDSCH Data Length", body.mPDSCHDataSize, "") +
                String.format("PDSCH I Data(F32 * %d)\n", body.mPDSCHDataSize) +
                String.format("PDSCH Q Data(F32 * %d)\n", body.mPDSCHDataSize);
        // The string ends with the PDSCH Q placeholder line; each fragment adds its own newline.
        return parseStr;
    }

    /**
     * Ignores both arguments and returns a new, empty insertion-ordered map on each call, so
     * replay gets no parameters from this record kind.
     */
    public Map binLoadParamForReplay(byte[] SData, int index) {
        return Maps.newLinkedHashMap();
    }
}
