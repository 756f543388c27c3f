/*
 * Decodes an uplink constellation measurement block from a byte buffer and turns the decoded
 * frequency offset and time alignment error into a pass/fail result map. decode first calls
 * decodeULSubInfo to read a fixed run of 4-byte fields, skipping unused words. It then reads five
 * length-prefixed I/Q sample blocks, one per channel, and each step hands the advanced offset to
 * the next. getResultDataMap reads limits from the app's data store under keys built from the
 * technology string and compares them with the fields left by the latest decode.
 */
package com.alvivo.csa_v1.data_processor.reducer.msg.body

import com.google.common.collect.Lists
import com.google.common.collect.Maps
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.msg.AbsBaseResponse
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.ByteOrderUtil
import com.alvivo.lib.util.NumbersUtil
import kotlin.math.abs
import kotlin.math.pow

class LteULConstellationResponse {
    var physicalCellID: Int = 0
    var groupID: Int = 0
    var sectorID: Int = 0
    var syncCorrAcc: Double = 0.0
    var freqOffset: Float = 0f
    var timeOffset: Float = 0f
    /**
     * Per-channel arrays hold five entries to match the indices 0 to 4 in channelIdxArray, which
     * every channel loop writes by index.
     */
    var channelEvmArray: FloatArray = FloatArray(5)
    var channelPowerArray: FloatArray = FloatArray(5)
    var channelModOrderArray: IntArray = IntArray(5)
    var channelNumRBArray: IntArray = IntArray(5)
    var txTimeAlignmentError: Float = 0f
    var txTimeAlignmentSubFrame: Int = 0
    var antennaPort: Int = 0
    /**
     * One slot per antenna; decodeULSubInfo fills these five arrays together, antenna by antenna.
     */
    var txAntennaEvm: FloatArray = FloatArray(4)
    var txAntennaRSRP: FloatArray = FloatArray(4)
    var txAntennaRSRQ: FloatArray = FloatArray(4)
    var txAntennaSINR: FloatArray = FloatArray(4)
    var txAntennaOSTP: FloatArray = FloatArray(4)
    var channelDataSizeArray: IntArray = IntArray(5)
    /**
     * These start empty and are replaced only when decode reads a positive sample count for that
     * channel.
     */
    var channelIDataArray: Array<FloatArray> = Array(5) { FloatArray(0) }
    var channelQDataArray: Array<FloatArray> = Array(5) { FloatArray(0) }
    private var channelIdxArray = intArrayOf(0, 1, 2, 3, 4)

    /**
     * Every field is 4 bytes, so the header is a fixed 352 bytes: starting at offset 0, this
     * returns 352.
     */
    private fun decodeULSubInfo(rawData: ByteArray, offset: Int): Int {
        var dataOffset = offset

        this.physicalCellID = ByteOrderUtil.getInt(rawData, dataOffset)
        dataOffset += 4
        this.groupID = ByteOrderUtil.getInt(rawData, dataOffset)
        dataOffset += 4
        this.sectorID = ByteOrderUtil.getInt(rawData, dataOffset)
        dataOffset += 4
        dataOffset += 4 // skipped field

        this.syncCorrAcc = ByteOrderUtil.getFloat(rawData, dataOffset).toDouble()
        dataOffset += 4

        // The loop only advances the offset, skipping eight words (32 bytes).
        for (i in 0 until 8) {
            dataOffset += 4
        }

        this.freqOffset = ByteOrderUtil.getFloat(rawData, dataOffset)
        dataOffset += 4
        this.timeOffset = ByteOrderUtil.getFloat(rawData, dataOffset)
        dataOffset += 4

        for (i in 0 until 2) {
            dataOffset += 4
        }

        // Each per-channel metric reads five words and then skips seven, so EVM, power, modulation
        // order and RB count each take a 12-word slot.
        for (i in channelIdxArray) {
            this.channelEvmArray[i] = ByteOrderUtil.getFloat(rawData, dataOffset)
            dataOffset += 4
        }

        for (i in 0 until 7) {
            dataOffset += 4
        }

        for (i in channelIdxArray) {
            this.channelPowerArray[i] = ByteOrderUtil.getFloat(rawData, dataOffset)
            dataOffset += 4
        }

        for (i in 0 until 7) {
            dataOffset += 4
        }

        for (i in channelIdxArray) {
            this.channelModOrderArray[i] = ByteOrderUtil.getInt(rawData, dataOffset)
            dataOffset += 4
        }

        for (i in 0 until 7) {
            dataOffset += 4
        }

        for (i in channelIdxArray) {
            this.channelNumRBArray[i] = ByteOrderUtil.getInt(rawData, dataOffset)
            dataOffset += 4
        }

        for (i in 0 until 7) {
            dataOffset += 4
        }

        txTimeAlignmentError = ByteOrderUtil.getFloat(rawData, dataOffset)
        dataOffset += 4

        txTimeAlignmentSubFrame = ByteOrderUtil.getInt(rawData, dataOffset)
        dataOffset += 4

        antennaPort = ByteOrderUtil.getInt(rawData, dataOffset)
        dataOffset += 4

        // Fields are interleaved per antenna (EVM, RSRP, RSRQ, SINR, OSTP), 20 bytes per antenna
        // and 80 bytes for all four.
        for (i in txAntennaEvm.indices) {
            this.txAntennaEvm[i] = ByteOrderUtil.getFloat(rawData, dataOffset)
            dataOffset += 4
            this.txAntennaRSRP[i] = ByteOrderUtil.getFloat(rawData, dataOffset)
            dataOffset += 4
            this.txAntennaRSRQ[i] = ByteOrderUtil.getFloat(rawData, dataOffset)
            dataOffset += 4
            this.txAntennaSINR[i] = ByteOrderUtil.getFloat(rawData, dataOffset)
            dataOffset += 4
            this.txAntennaOSTP[i] = ByteOrderUtil.getFloat(rawData, dataOffset)
            dataOffset += 4
        }

        return dataOffset
    }

    /**
     * Returns the offset just past the last channel's samples, so a caller can keep parsing after
     * this block.
     */
    fun decode(rawData: ByteArray, offset: Int): Int {
        var dataOffset = offset

        dataOffset = decodeULSubInfo(rawData, dataOffset)

        for (i in channelIdxArray) {
            var channelDataLength = ByteOrderUtil.getInt(rawData, dataOffset)
            // The raw length is stored even when it is zero or negative.
            this.channelDataSizeArray[i] = channelDataLength
            dataOffset += 4

            // A non-positive count is treated as zero samples, so getDataValues is asked to read
            // nothing for this channel.
            if (channelDataLength <= 0) {
                channelDataLength = 0
            } else {
                // This check throws before any allocation when the count is larger than the bytes
                // left: for example, a count of 100 with 60 bytes remaining.
                if (channelDataLength > rawData.size - dataOffset) {
                    throw IndexOutOfBoundsException(
                        "Channel data length $channelDataLength exceeds remaining ${rawData.size - dataOffset} bytes"
                    )
                }
                this.channelIDataArray[i] = FloatArray(channelDataLength)
                this.channelQDataArray[i] = FloatArray(channelDataLength)
            }

            // The returned offset is where the next channel's length prefix is read.
            dataOffset = AbsBaseResponse.getDataValues(
                channelDataLength,
                this.channelIDataArray[i],
                this.channelQDataArray[i],
                rawData,
                dataOffset
            )
        }

        return dataOffset
    }

    fun getResultDataMap(techStr: String): Map<String, Any> {
        val store = AppController_CSA.GetDataStore() as Store_F

        // Result codes used below are 1 for pass, 0 for fail and 2 for not evaluated.
        val result = Maps.newConcurrentMap<String, Any>()

        val centerFreq = NumbersUtil.convertType(Long::class.javaPrimitiveType, store.GetData<Any>(techStr + ":CF"))
        val freqOffsetLimit = NumbersUtil.convertType(
            Float::class.javaPrimitiveType,
            store.GetData<Any>(techStr + ":CONST:LIMIT:FREQ_OFFSET")
        )
        val freqOffsetTolerance = NumbersUtil.convertType(
            Long::class.javaPrimitiveType,
            store.GetData<Any>(techStr + ":CONST:LIMIT:TOLERANCE")
        )

        // ppm limit converted to Hz at the center frequency, plus tolerance
        val freqOffsetLimitHz = NumbersUtil.convertType(
            Float::class.javaPrimitiveType,
            freqOffsetLimit * centerFreq * 10.0.pow(-6.0) + freqOffsetTolerance
        )

        // Only a stored value of 1 turns the frequency check on. Any other value gives result 2.
        val isFreqErrState = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            store.GetData<Any>(techStr + ":CONST:LIMIT:FREQ_OFFSET_STATE")
        ) == 1

        // Example: a limit of 0.05 ppm at a center frequency of 1,950,000,000 Hz gives 97.5 Hz,
        // plus a tolerance of 10 gives 107.5 Hz. A freqOffset of -90 then passes, because both
        // sides are compared as absolute values.
        val isFreqErrResult = if (isFreqErrState) {
            if (abs(this.freqOffset) <= abs(freqOffsetLimitHz)) {
                1
            } else {
                0
            }
        } else {
            2
        }
        val isMimo = ParameterDefineSettingCSA.isMIMO(antennaPort)
        val isAlignmentErrState = NumbersUtil.convertType(
            Int::class.javaPrimitiveType,
            store.GetData<Any>(techStr + ":CONST:LIMIT:TIME_ALIGNMENT_ERR_STATE")
        ) == 1
        val alignmentPasSign = NumbersUtil.convertType(
            Float::class.javaPrimitiveType,
            store.GetData<Any>(techStr + ":CONST:LIMIT:TIME_ALIGNMENT_ERR")
        )
        // Time alignment is judged only when its state flag is 1 and isMIMO accepts the decoded
        // antenna port. Otherwise it reports 2.
        val isTimeErrResult = if (isAlignmentErrState && isMimo) {
            if (abs(txTimeAlignmentError) <= abs(alignmentPasSign)) {
                1
            } else {
                0
            }
        } else {
            2
        }

        val totalTimeErrResult = Lists.newArrayList(isFreqErrResult, isTimeErrResult)

        // Any 0 makes the overall result 0 and stops the loop. Otherwise any 1 gives 1, and two 2s
        // leave 2. For example, (1, 2) gives 1 and (1, 0) gives 0.
        var measResult = 2

        for (targetMeasResult in totalTimeErrResult) {
            when (targetMeasResult) {
                0 -> {
                    measResult = 0
                    break
                }

                1 -> {
                    measResult = 1
                }
            }
        }

        // Converts Hz back to ppm by dividing by the center frequency in MHz: -90 / 1950 is about
        // -0.046 ppm. A center frequency of 0 gives an infinite or NaN value under floating-point
        // division.
        val freqOffsetUnitPPM = NumbersUtil.convertType(
            Float::class.javaPrimitiveType,
            this.freqOffset / (centerFreq * 10.0.pow(-6.0))
        )

        // All per-parameter keys share this prefix. The overall verdict is stored under a separate
        // key without UL_PARAM.
        val propertyPrefix = "$techStr:CONST:UL_PARAM"

        result[propertyPrefix + ":FREQ_OFFSET"] = this.freqOffset
        result["$propertyPrefix:FREQ_OFFSET_PPM"] = freqOffsetUnitPPM
        result["$propertyPrefix:FREQ_OFFSET_THRESHOLD_HZ"] = freqOffsetLimitHz
        result["$propertyPrefix:FREQ_OFFSET_THRESHOLD_PPM"] = freqOffsetLimit
        result["$propertyPrefix:FREQ_OFFSET_RESULT"] = isFreqErrResult
        result["$propertyPrefix:TX_TIME_ALIGNMENT_ERROR"] = this.txTimeAlignmentError
        result["$propertyPrefix:TX_TIME_ALIGNMENT_ERROR_THRESHOLD"] = alignmentPasSign
        result["$propertyPrefix:TX_TIME_ALIGNMENT_ERROR_RESULT"] = isTimeErrResult
        result["$techStr:CONST:MEAS_RESULT"] = measResult

        return result
    }
}
