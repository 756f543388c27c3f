/*
 * Decodes a measurement result response into a trace of float values and, for return loss, one
 * average value, then lets the caller grade the trace against a limit. The constructor decodes the
 * body from headerOffset, scaling each raw int by 1/1000 and applying the caller's dataOffset.
 * setResultData must run after decoding because it reads traceDataArray, and it is the only method
 * here that changes measResult from None.
 */
package com.example.libprotocolmsg.xcan

import com.example.libprotocolmsg.xcan.XcanMsgDefine.MeasResult
import com.example.libprotocolmsg.xcan.XcanMsgDefine.MeasType
import com.google.gson.annotations.Expose

class MeasResultResponseMsg(
    rawData: ByteArray,
    val dataOffset: Float,
    private val isReverseData: Boolean, //Reflection Data Invert
) : AbsResponseMsg(rawData) {

    /** Measurement Mode */
    @Expose
    var measMode = 0

    /** Return Loss(2), VSWR(1) */
    @Expose
    var measType = 0

    /** Trace Data Point */
    @Expose
    var traceDataPoint = 0

    /** Trace Data (4 bytes * Trace Data Point) */
    var traceDataArray = FloatArray(0)

    /** Trace Data Average (Only read when the Meas Type is Return Loss) */
    @Expose
    var traceDataAverage = 0.0f

    /** Measurement Result (0:Fail, 1:Pass, 2:None, 9:Only an affirmative test result code, TIMEOUT) */
    @Expose
    var measResult = MeasResult.None

    /**
     * Runs after the field initializers above, so decoded values are not overwritten by their
     * defaults.
     */
    init {
        decode(rawData, headerOffset)
    }

    override fun decode(rawData: ByteArray, startOffset: Int): Int {
        var offsetPointer = startOffset

        measMode =
            XcanByteOrderUtil.getInt(rawData, offsetPointer)
        offsetPointer += 4

        measType =
            XcanByteOrderUtil.getInt(rawData, offsetPointer)
        offsetPointer += 4

        traceDataPoint =
            XcanByteOrderUtil.getInt(rawData, offsetPointer)
        offsetPointer += 4

        // Rejects a negative count, or one needing more 4-byte values than remain after the three
        // header fields, before the array is allocated; with 40 bytes left, at most 10 points are
        // accepted.
        if (traceDataPoint < 0 || traceDataPoint > (rawData.size - offsetPointer) / 4) {
            throw IndexOutOfBoundsException(
                "Trace data point $traceDataPoint exceeds message length ${rawData.size}"
            )
        }

        var tempIntValue: Int
        traceDataArray = FloatArray(traceDataPoint)

        // Inverted data applies only to return loss: each value is raw/1000 minus dataOffset, so
        // raw -12345 with dataOffset 0.5 gives -12.845.
        if (isReverseData && (measType == MeasType.returnLoss)) {
            repeat(traceDataPoint) {
                tempIntValue =
                        XcanByteOrderUtil.getInt(rawData, offsetPointer)
                traceDataArray[it] = tempIntValue / 1000.0f - dataOffset
                offsetPointer += 4
            }

            if (measType == MeasType.returnLoss) {
                tempIntValue =
                        XcanByteOrderUtil.getInt(rawData, offsetPointer)
                traceDataAverage = tempIntValue / 1000.0f - dataOffset
                offsetPointer += 4
            }
        } else {
            // Non-inverted and VSWR data add the offset instead: raw 1500 with dataOffset 0 gives
            // 1.5.
            repeat(traceDataPoint) {
                tempIntValue =
                        XcanByteOrderUtil.getInt(rawData, offsetPointer)
                traceDataArray[it] = tempIntValue / 1000.0f + dataOffset
                offsetPointer += 4
            }

            // Only return loss messages carry the trailing average; VSWR decoding stops after the
            // trace.
            if (measType == MeasType.returnLoss) {
                tempIntValue =
                        XcanByteOrderUtil.getInt(rawData, offsetPointer)
                traceDataAverage = tempIntValue / 1000.0f + dataOffset
                offsetPointer += 4
            }
        }

        return offsetPointer
    }

    /**
     * Takes the largest trace value, or the largest negated value when isDataReverse is set, and
     * gives Pass only if it is strictly below limit; for [-20, -15] reversed the maximum is 20, so
     * limit 25 gives Pass and limit 20 gives Fail. An empty trace leaves the maximum at -999999, a
     * Pass for any higher limit.
     */
    fun setResultData(limit: Float, isDataReverse: Boolean ) {
        var maxValue = -999999.0f
        var resultCode = MeasResult.None

        if(isDataReverse) {
            traceDataArray.forEach {
                if(maxValue < (-it)) {
                    maxValue = -it
                }
            }
        } else {
            traceDataArray.forEach {
                if(maxValue < it) {
                    maxValue = it
                }
            }
        }

        if (maxValue < limit) {
            resultCode = MeasResult.Pass
        } else {
            resultCode = MeasResult.Fail
        }

        measResult = resultCode
    }
}
