/*
 * Fills an SEM result with one slot per offset for six offsets. setResultParameter allocates fresh
 * arrays on each call and reads the selected trace index. For each offset it reads the enable
 * state, the frequency span and the fail source from the Store_F, and the peak or limit values
 * plus the lower and upper verdicts from the result map. It finishes with the overall verdict.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class CTMeasResultVO_SEM(techType: TechType) : CTMeasResultVO_Abs() {
    /**
     * Every array field is lateinit and stays unset until setResultParameter runs, so reading one
     * earlier throws UninitializedPropertyAccessException.
     */
    @Expose lateinit var offsetStates: IntArray                 // Offset Enable정보
    @Expose lateinit var startFreq: DoubleArray                 // 해당 Offset 시작 주파수
    @Expose lateinit var stopFreq: DoubleArray                  // 해당 Offset 중지 주파수
    @Expose lateinit var failSources: IntArray                  // 지정한 Offset 사양중 어떤 기준으로 Limit을 사용했는지
    @Expose lateinit var startLimit: FloatArray                 // 구간 시작 절대전력 Limit
    @Expose lateinit var stopLimit: FloatArray                  // 구간 종료 절대전력 Limit

    @Expose lateinit var lowerValues: FloatArray                // Offset당 Lower 최대전력
    @Expose lateinit var lowerResults: IntArray                 // Offset당 Lower에 측정 Result
    @Expose lateinit var upperValues: FloatArray                // Offset당 Upper 최대전력
    @Expose lateinit var upperResults: IntArray                 // Offset당 Upper에 측정 Result

    init {
        init(techType, MeasurementType.SP_SEM)
    }

    override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
        // The offset count is fixed at 6, so indices 0 to 5 are always read; offsets whose
        // offsetStates entry marks them disabled are still filled.
        val offsetSize = 6
        // New arrays are allocated on every call, so values from a previous call never carry over.
        offsetStates = IntArray(offsetSize)
        startFreq = DoubleArray(offsetSize)
        stopFreq = DoubleArray(offsetSize)
        failSources = IntArray(offsetSize)
        startLimit = FloatArray(offsetSize)
        stopLimit = FloatArray(offsetSize)
        lowerValues = FloatArray(offsetSize)
        lowerResults = IntArray(offsetSize)
        upperValues = FloatArray(offsetSize)
        upperResults = IntArray(offsetSize)

        val selTraceId = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr+":SEM:TRACE_SEL_IDX"))
        for(i in 0 until offsetSize) {
            offsetStates[i] = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr+":SEM:DOMAIN:IS_ENABLE[$i]"))
            startFreq[i] = NumbersUtil.convertType(Double::class.java, dataStore.GetData(techStr+":SEM:DOMAIN:START_FREQ[$i]"))
            stopFreq[i] = NumbersUtil.convertType(Double::class.java, dataStore.GetData(techStr+":SEM:DOMAIN:STOP_FREQ[$i]"))

            failSources[i] = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr+":SEM:DOMAIN:FAIL_SOURCE[$i]"))
            // Fail source 1 takes absolute limits from the store and the PEAK_POWER values from
            // the map, e.g. offset 2 with trace t reads ABS:START_LIMIT[2] and
            // LOWER:PEAK_POWER[t][2].
            if(failSources[i] == 1) {   // MEAS_SPECTRUM_SEMAsFailureCriteria::Absolute
                startLimit[i] = NumbersUtil.convertType(Float::class.java, dataStore.GetData(techStr+":SEM:DOMAIN:ABS:START_LIMIT[$i]"))
                stopLimit[i] = NumbersUtil.convertType(Float::class.java, dataStore.GetData(techStr+":SEM:DOMAIN:ABS:STOP_LIMIT[$i]"))
                lowerValues[i] = NumbersUtil.convertType(Float::class.java, dataMap[techStr+":SEM:DOMAIN:LOWER:PEAK_POWER[$selTraceId][$i]"])
                upperValues[i] = NumbersUtil.convertType(Float::class.java, dataMap[techStr+":SEM:DOMAIN:UPPER:PEAK_POWER[$selTraceId][$i]"])
            } else {                    // MEAS_SPECTRUM_SEMAsFailureCriteria::Relative
                startLimit[i] = 0F
                stopLimit[i] = 0F
                lowerValues[i] = NumbersUtil.convertType(Float::class.java, dataMap[techStr+":SEM:DOMAIN:LOWER:LIMIT[$selTraceId][$i]"])
                upperValues[i] = NumbersUtil.convertType(Float::class.java, dataMap[techStr+":SEM:DOMAIN:UPPER:LIMIT[$selTraceId][$i]"])
            }

            // The lower and upper verdicts are read for every offset, whichever branch ran.
            lowerResults[i] = NumbersUtil.convertType(Int::class.java, dataMap[techStr+":SEM:DOMAIN:LOWER:MEAS_RESULT[$selTraceId][$i]"])
            upperResults[i] = NumbersUtil.convertType(Int::class.java, dataMap[techStr+":SEM:DOMAIN:UPPER:MEAS_RESULT[$selTraceId][$i]"])
        }

        measResult = NumbersUtil.convertType(Int::class.java, dataMap[techStr+":SEM:MEAS_RESULT[$selTraceId]"])
    }
}
