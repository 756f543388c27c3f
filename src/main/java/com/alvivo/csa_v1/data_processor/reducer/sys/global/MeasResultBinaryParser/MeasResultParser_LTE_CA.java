/*
 * Decodes an LTE carrier aggregation result record and renders it as labelled text. After the
 * shared header, decode reads a measurement type word, an attenuation float and a preamp word, and
 * keeps all three on the parser. It then hands the remaining bytes to LteCAResponse. getParseStr
 * combines the parser's own fields with the body's getters, so it is meaningful only after decode.
 */
package com.alvivo.csa_v1.data_processor.reducer.sys.global.MeasResultBinaryParser;

import com.alvivo.csa_v1.data_processor.reducer.msg.body.LteCAResponse;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.util.ByteOrderUtil;

public class MeasResultParser_LTE_CA extends MeasResultParser_Abs {

    int mMeasType;
    LteCAResponse body;
    /**
     * Attenuation and preamp are stored on the parser rather than in the body, and getParseStr
     * reads them from here.
     */
    float atten;
    int preamp;

    public MeasResultParser_LTE_CA() {
        this.techType = TechType.LTE_SETUP;
        this.measType = MeasurementType.LTE_DL_MQS;

        body = new LteCAResponse();
    }

    public LteCAResponse getBody(){
        return body;
    }

    @Override
    public int decode(byte[] rawdata, int offset) {
        offset = headerDecode(rawdata, offset);

        // The fixed prefix after the header is 12 bytes: a four-byte type, a four-byte float
        // attenuation and a four-byte preamp. If the header ends at 40, the body therefore starts
        // at 52.
        int index = offset;
        mMeasType = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        atten = ByteOrderUtil.getFloat(rawdata, index);
        index += 4;

        preamp = ByteOrderUtil.getInt(rawdata, index);
        index += 4;

        // Any failure in the body, including OutOfMemoryError, is printed and then passed on to the
        // caller, because the end offset is unknown and the body may be only partly filled.
        try {
            index = body.decode(rawdata, index);
        } catch (OutOfMemoryError e){
            e.printStackTrace();
            throw e;
        } catch (Exception e){
            e.printStackTrace();
            // The original exception is kept as the cause, so callers see a single exception type
            // for any malformed body.
            throw new IllegalArgumentException("Malformed carrier aggregation body", e);
        }

        // This is reached only when the body decodes without throwing.
        return index;
    }

    public String getParseStr() {
        StringBuilder sb = new StringBuilder();
        sb.append(getHeaderParseStr());
        sb.append("\n");
        sb.append("[Body]\n");
        sb.append(DataType.U32.getDescriptionData("Measurement Type", mMeasType, "0x0A0005 : Carrier Aggregation"));
        // The "1 ~ 4" text is a display label only; no range check is made here.
        sb.append(DataType.U32.getDescriptionData("Carrier Index", body.getCarrierIndex(), "1 ~ 4"));
        sb.append(DataType.F32.getDescriptionData("Atten", atten));
        sb.append(DataType.U32.getDescriptionData("PreAmp", preamp, "0:Off, 1:On"));
        sb.append(DataType.U32.getDescriptionData("Antenna Port Index", body.getAntennaPort(), ""));
        sb.append(DataType.U64.getDescriptionData("Frequency", body.getFrequency(), "Hz"));
        sb.append(DataType.U32.getDescriptionData("Bandwidth", body.getBandwidth(), "Hz"));
        sb.append(DataType.U32.getDescriptionData("Physical Cell ID", body.getPhysicalCellId(), ""));
        sb.append(DataType.F32.getDescriptionData("RS EVM", body.getRsEvm(), "%"));
        sb.append(DataType.F32.getDescriptionData("RSRP", body.getRsrp(), "dBm"));
        sb.append(DataType.F32.getDescriptionData("RSRQ", body.getRsrq(), "dB"));
        sb.append(DataType.F32.getDescriptionData("SINR", body.getSinr(), "dB"));
        sb.append(DataType.F32.getDescriptionData("Frequency Error", body.getFrequencyError(), "Hz"));
        sb.append(DataType.F32.getDescriptionData("Time Offset", body.getTimeOffset(), "sec"));
        sb.append(DataType.U32.getDescriptionData("Antenna Port", body.getAntennaPort(), "sec"));
        sb.append(DataType.U32.getDescriptionData("RS Data Length", body.getRsDataLength(), ""));
        sb.append(String.format("RS I Data(F32 * %d)\n", body.getRsDataLength()));
        sb.append(String.format("RS Q Data(F32 * %d)\n", body.getRsDataLength()));

        return sb.toString();
    }
}
