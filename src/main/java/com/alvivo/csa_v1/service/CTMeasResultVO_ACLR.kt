/*
 * Builds an adjacent channel leakage result for one technology. setResultParameter reads the
 * reference carrier, trace and offset count from the data store. It then fills parallel arrays
 * with one spacing, limit, lower value, upper value and two verdicts per offset, and sets an
 * overall verdict. Settings come from the data store, while measured arrays and verdicts come from
 * dataMap under keys built from techStr and the selected indices.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

/**
 * The init block sets techStr, so every key built later starts with the technology's string.
 */
class CTMeasResultVO_ACLR(techType: TechType) : CTMeasResultVO_Abs() {
    @Expose
    var offsetCnt: Int = 0
    /**
     * All the lateinit arrays are created together in setResultParameter, and reading any of them
     * before that call throws.
     */
    @Expose
    lateinit var offsetFreq: DoubleArray
    @Expose
    lateinit var failSources: IntArray
    @Expose
    lateinit var limits: FloatArray
    @Expose
    lateinit var lowerValues: FloatArray
    @Expose
    lateinit var lowerResults: IntArray
    @Expose
    lateinit var upperValues: FloatArray
    @Expose
    lateinit var upperResults: IntArray

    override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
        // Both indices reach the dataMap keys only as text, so trace 0 and carrier 2 give a lower
        // power key ending in LOWER_CH_PWR[0][2].
        val refCarrierIdx =
            NumbersUtil.convertType(
                Int::class.java,
                dataStore.GetData("" + techStr + ":ACLR:REF_CARRIER_SEL_IDX")
            )
        val selTraceIdx = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("" + techStr + ":ACLR:TRACE_SEL_IDX")
        )
        offsetCnt = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("" + techStr + ":ACLR:NUM_OF_OFFSET")
        ) as Int
        // Each array gets exactly offsetCnt slots, so index i is the same offset in all of them. A
        // count of 0 leaves them empty and skips the loop.
        failSources = IntArray(offsetCnt)
        offsetFreq = DoubleArray(offsetCnt)
        limits = FloatArray(offsetCnt)
        lowerValues = FloatArray(offsetCnt)
        lowerResults = IntArray(offsetCnt)
        upperValues = FloatArray(offsetCnt)
        upperResults = IntArray(offsetCnt)
        // All six arrays must be in dataMap and hold at least offsetCnt entries. A missing key
        // makes the non-null cast throw, and a shorter array fails inside the loop.
        val lowerDBm =
            dataMap["" + techStr + ":ACLR:ADJ_CH:LOWER_CH_PWR[" + selTraceIdx + "][" + refCarrierIdx + "]"] as FloatArray
        val upperDBm =
            dataMap["" + techStr + ":ACLR:ADJ_CH:UPPER_CH_PWR[" + selTraceIdx + "][" + refCarrierIdx + "]"] as FloatArray
        val lowerDBc =
            dataMap["" + techStr + ":ACLR:ADJ_CH:LOWER_DIFF_CH_PWR[" + selTraceIdx + "][" + refCarrierIdx + "]"] as FloatArray
        val upperDBc =
            dataMap["" + techStr + ":ACLR:ADJ_CH:UPPER_DIFF_CH_PWR[" + selTraceIdx + "][" + refCarrierIdx + "]"] as FloatArray
        val lowerMeasResult =
            dataMap["" + techStr + ":ACLR:ADJ_CH:LOWER_MEAS_RESULT[" + selTraceIdx + "][" + refCarrierIdx + "]"] as IntArray
        val upperMeasResult =
            dataMap["" + techStr + ":ACLR:ADJ_CH:UPPER_MEAS_RESULT[" + selTraceIdx + "][" + refCarrierIdx + "]"] as IntArray

        for (i in 0..<offsetCnt) {
            offsetFreq[i] =
                NumbersUtil.convertType(
                    Double::class.java,
                    dataStore.GetData("" + techStr + ":ACLR:OFFSET_SPACING[" + i + "]")
                ) as Double
            failSources[i] = NumbersUtil.convertType(
                Int::class.java,
                dataStore.GetData("" + techStr + ":ACLR:OFFSET_FAIL_SOURCE[" + i + "]")
            ) as Int
            // Fail source 1 uses the absolute limit with channel powers, otherwise the relative limit with power differences
            if (failSources[i] == 1) {
                limits[i] = NumbersUtil.convertType(
                    Float::class.java,
                    dataStore.GetData("" + techStr + ":ACLR:OFFSET_ABS_LIMIT[" + i + "]")
                ) as Float
                lowerValues[i] = lowerDBm[i]
                upperValues[i] = upperDBm[i]
            } else {
                limits[i] = NumbersUtil.convertType(
                    Float::class.java,
                    dataStore.GetData("" + techStr + ":ACLR:OFFSET_REL_LIMIT[" + i + "]")
                ) as Float
                lowerValues[i] = lowerDBc[i]
                upperValues[i] = upperDBc[i]
            }
            // The verdicts are copied the same way whatever the fail source.
            lowerResults[i] = lowerMeasResult[i]
            upperResults[i] = upperMeasResult[i]
        }
        // The overall verdict is keyed by trace only, not by reference carrier.
        measResult = NumbersUtil.convertType(
            Int::class.java,
            dataMap["" + techStr + ":ACLR:MEAS_RESULT[" + selTraceIdx + "]"]
        ) as Int
    }

    init {
        init(techType, MeasurementType.SP_ACLR)
    }
}
