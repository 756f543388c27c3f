/*
 * Holds one measurement record decoded from a binary response buffer, with every field marked
 * @Expose for Gson. decode reads a fixed 60-byte header of ints, floats and one long from a
 * caller-given offset, then hands the sample arrays to AbsBaseResponse.getDataValues and returns
 * the offset past the record, so the caller can go on to the next part of the buffer. check only
 * logs the current values.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body

import android.util.Log
import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse
import com.alvivo.lib.util.ByteOrderUtil

class LteCAResponse {

    @Expose
    var carrierIndex = 0
    @Expose
    var atten = 0f
    @Expose
    var preAmp = 0
    @Expose
    var frequency: Long = 0
    @Expose
    var bandwidth = 0
    @Expose
    var physicalCellId = 0
    @Expose
    var rsEvm = 0f
    @Expose
    var rsrp = 0f
    @Expose
    var rsrq = 0f
    @Expose
    var sinr = 0f
    @Expose
    var frequencyError = 0f
    @Expose
    var timeOffset = 0f
    @Expose
    var antennaPort = 0
    @Expose
    var rsDataLength = 0
    @Expose
    var rsIData: FloatArray? = null
    @Expose
    var rsQData: FloatArray? = null

    /**
     * Reads fields in this fixed order, advancing 4 bytes for each Int and Float and 8 for the
     * Long frequency: with offset 10, frequency is read at 22, rsDataLength at 66, and the header
     * ends at 70. Reordering or inserting a field shifts every later read.
     */
    fun decode(rawdata: ByteArray, offset: Int): Int {
        var dataOffset = offset

        carrierIndex = ByteOrderUtil.getInt(rawdata, dataOffset)
        dataOffset += 4
        atten = ByteOrderUtil.getFloat(rawdata, dataOffset)
        dataOffset += 4
        preAmp = ByteOrderUtil.getInt(rawdata, dataOffset)
        dataOffset += 4
        frequency = ByteOrderUtil.getLong(rawdata, dataOffset)
        dataOffset += 8
        bandwidth = ByteOrderUtil.getInt(rawdata, dataOffset)
        dataOffset += 4
        physicalCellId = ByteOrderUtil.getInt(rawdata, dataOffset)
        dataOffset += 4
        rsEvm = ByteOrderUtil.getFloat(rawdata, dataOffset)
        dataOffset += 4
        rsrp = ByteOrderUtil.getFloat(rawdata, dataOffset)
        dataOffset += 4
        rsrq = ByteOrderUtil.getFloat(rawdata, dataOffset)
        dataOffset += 4
        sinr = ByteOrderUtil.getFloat(rawdata, dataOffset)
        dataOffset += 4
        frequencyError = ByteOrderUtil.getFloat(rawdata, dataOffset)
        dataOffset += 4
        timeOffset = ByteOrderUtil.getFloat(rawdata, dataOffset)
        dataOffset += 4

        antennaPort = ByteOrderUtil.getInt(rawdata, dataOffset)
        dataOffset += 4
        rsDataLength = ByteOrderUtil.getInt(rawdata, dataOffset)
        dataOffset += 4

        // A zero or negative length is clamped to 0 and no arrays are allocated, so rsIData and
        // rsQData keep what they held: null on a new instance, or the earlier arrays if decode
        // runs again.
        if (rsDataLength <= 0) {
            rsDataLength = 0
        } else {
            rsIData = FloatArray(rsDataLength)
            rsQData = FloatArray(rsDataLength)
        }

        // The offset that getDataValues returns becomes this method's result.
        dataOffset = AbsBaseResponse.getDataValues(
            rsDataLength,
            rsIData,
            rsQData,
            rawdata,
            dataOffset
        )
        Log.d("LTECA", "decode, dataOffset : $dataOffset")

        return dataOffset
    }

    /**
     * Logs the decoded values under the devuser tag and changes no state.
     */
    fun check(){
        Log.d("devuser",
            "check, carrierIndex : $carrierIndex, frequency : $frequency, bandwidth : $bandwidth, physicalCellId : $physicalCellId" +
                    ", rsEvm : $rsEvm, rsrp : $rsrp, rsrq : $rsrq, sinr : $sinr, frequencyError : $frequencyError, timeOffset : $timeOffset" +
                    ",antennaPort : $antennaPort, rsDataLength : $rsDataLength, rsIData : $$rsIData, rsQData : $rsQData" +
                    ", rsIData?.size : ${rsIData?.size}, rsQData?.size : ${rsQData?.size}"
        )
    }
}
