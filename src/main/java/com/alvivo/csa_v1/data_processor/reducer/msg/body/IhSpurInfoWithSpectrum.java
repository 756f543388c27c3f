/*
 * Decodes one fixed-layout spur record from a byte array, starting at a given offset. The record
 * holds a 32-byte time string, a run of float, int and long measurement fields, and then a
 * spectrum trace of 1001 floats. decode fills the public fields in wire order and returns the
 * offset just past the record, so records placed back to back can be read by chaining calls. Each
 * record spans 100 header bytes plus 4004 trace bytes.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body;

import com.alvivo.lib.util.ByteOrderUtil;

import java.nio.ByteBuffer;

public class IhSpurInfoWithSpectrum {
    /**
     * Number of trace points read for every record; it sets both the trace array length and how
     * many 4-byte values follow the header.
     */
    private static final int SPECTRUM_DATA_COUNT = 1001;
    public String CurrentTimeString;
    public float GPS_X;
    public float GPS_Y;
    public float Azimuth;
    public float Bandwidth;
    public float ChannelPower;
    public float TargetThreshold = 0.0f;
    public long CenterFreq = 0L;
    public float Offset = 0.0f;
    public int Vbw = 0;
    public int Rbw = 0;
    public long Span = 0L;
    public float Atten = 0.0f;
    public float AntennaGain = 0.0f;
    public long PeakFrequency = 0L;
    public SpectrumBaseRes.SpectrumTraceData spectrumTraceData;

    ByteBuffer floatBuffer;


    public int decode( byte[] rawdata, int offset ) {

        floatBuffer = ByteBuffer.wrap(rawdata, offset, rawdata.length - offset);
        int tmpOffset = offset;

        // The 32 bytes become a String through the platform default charset, so any padding bytes
        // in the field stay in the text.
        CurrentTimeString =  new String(rawdata, tmpOffset, 32);
        tmpOffset += 32;
        GPS_X = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        GPS_Y = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        Azimuth = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        Bandwidth = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        ChannelPower = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        TargetThreshold = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        CenterFreq = ByteOrderUtil.getLong( rawdata, tmpOffset );
        tmpOffset += 8;
        Offset = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        Vbw = ByteOrderUtil.getInt( rawdata, tmpOffset );
        tmpOffset += 4;
        Rbw = ByteOrderUtil.getInt( rawdata, tmpOffset );
        tmpOffset += 4;
        Span = ByteOrderUtil.getLong( rawdata, tmpOffset );
        tmpOffset += 8;
        Atten = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        AntennaGain = ByteOrderUtil.getFloat( rawdata, tmpOffset );
        tmpOffset += 4;
        // After this long the header ends at offset + 100: 32 text bytes, nine 4-byte floats, two
        // 4-byte ints and three 8-byte longs.
        PeakFrequency = ByteOrderUtil.getLong( rawdata, tmpOffset );
        tmpOffset += 8;

        // add spectrum information
        spectrumTraceData = new SpectrumBaseRes.SpectrumTraceData();
        spectrumTraceData.mTraceDataCount = SPECTRUM_DATA_COUNT;

        if (spectrumTraceData.mTraceDataCount > 0 && spectrumTraceData.mTraceDataCount < 5000) {
            // The trace object gets an array sized to the count unless it already holds one of
            // exactly that length.
            if (spectrumTraceData.mTraceData == null || spectrumTraceData.mTraceData.length != spectrumTraceData.mTraceDataCount) {
                spectrumTraceData.mTraceData = new float[spectrumTraceData.mTraceDataCount];
            }
            for (int j = 0 ; j < spectrumTraceData.mTraceDataCount ; j++) {
                spectrumTraceData.mTraceData[j] = ByteOrderUtil.getFloat(rawdata, tmpOffset);
                tmpOffset += 4;
            }
        }

        // Example: a start offset of 4 returns 4 + 100 + 1001 * 4 = 4108, which is where any
        // following record starts.
        return tmpOffset;
    }
}
