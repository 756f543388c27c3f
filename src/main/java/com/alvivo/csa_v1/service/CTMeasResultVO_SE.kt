/*
 * Fills an SE result for one frequency range. setResultParameter first reads the trace index and
 * the range index from the Store_F. It uses the range index to fetch that range's start and stop
 * frequency and its limit. It uses the trace index to take the peak power, its frequency and the
 * verdict from the result map.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class CTMeasResultVO_SE(techType: TechType, rIdx:Int) : CTMeasResultVO_Abs() {
    @Expose var freq:Long = 0
    @Expose var limit:Float = 0F
    @Expose var peak:Float = 0F
    @Expose var startFreq:Double = 0.0
    @Expose var stopFreq:Double = 0.0
    @Expose var rangeIdx:Int = 0

    init {
        init(techType, MeasurementType.SP_SE)
        // The rIdx set here is overwritten by the store's RANGE_SELECT value on every
        // setResultParameter call.
        rangeIdx = rIdx
    }

    override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
        val selTraceId = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr + ":SE:TRACE_SEL_IDX"))
        rangeIdx = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr + ":SE:RANGE_SELECT"))

        startFreq = NumbersUtil.convertType(Double::class.java, dataStore.GetData(techStr + ":SE:RANGE:START_FREQ["+rangeIdx+"]"))
        stopFreq = NumbersUtil.convertType(Double::class.java, dataStore.GetData(techStr + ":SE:RANGE:STOP_FREQ["+rangeIdx+"]"))
        limit = NumbersUtil.convertType(Float::class.java, dataStore.GetData(techStr + ":SE:RANGE:LIMIT["+rangeIdx+"]"))

        // Only element [0] of each result array is read, e.g. POWER[2][0] for trace 2.
        peak = NumbersUtil.convertType(Float::class.java, dataMap[techStr + ":SE:RANGE:RESULT:POWER["+selTraceId+"][0]"])
        freq = NumbersUtil.convertType(Long::class.java, dataMap[techStr + ":SE:RANGE:RESULT:FREQ["+selTraceId+"][0]"])

        measResult = NumbersUtil.convertType(Int::class.java, dataMap[techStr + ":SE:MEAS_RESULT[" + selTraceId + "]"])
    }
}
