/*
 * Builds a channel power result. setResultParameter reads the minimum and maximum power limits and
 * their states from the data store, then the channel power for the selected trace from dataMap.
 * The verdict is forced to 1 while EumService.isActive is set; otherwise it is read from dataMap
 * for the same trace.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class CTMeasResultVO_CP(techType: TechType) : CTMeasResultVO_Abs() {
    @Expose
    var minPowerLimit = 0f
    @Expose
    var maxPowerLimit = 0f
    @Expose
    var minPowerLimitState = 0
    @Expose
    var maxPowerLimitState = 0
    @Expose
    var cpPower = 0f

    override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
        minPowerLimit = NumbersUtil.convertType(
            Float::class.java,
            dataStore.GetData("" + techStr + ":CP:LIMIT:MIN_POWER")
        ) as Float

        minPowerLimitState = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("" + techStr + ":CP:LIMIT:MIN_POWER_STATE")
        ) as Int
        maxPowerLimit = NumbersUtil.convertType(
            Float::class.java,
            dataStore.GetData("" + techStr + ":CP:LIMIT:MAX_POWER")
        ) as Float
        maxPowerLimitState = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("" + techStr + ":CP:LIMIT:MAX_POWER_STATE")
        ) as Int

        // The trace index reaches the keys only as text, so trace 1 reads CP_POWER[1] and
        // MEAS_RESULT[1].
        val selTraceIdx = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData("" + techStr + ":CP:TRACE_SEL_IDX")
        )

        // If convertType returns null here, the cast to Float throws.
        cpPower = NumbersUtil.convertType(
            Float::class.java,
            dataMap["" + techStr + ":CP:CP_POWER[" + selTraceIdx + "]"]
        ) as Float

        if (EumService.isActive) {
            measResult = 1
        } else {
            measResult = NumbersUtil.convertType(
                Int::class.java,
                dataMap["" + techStr + ":CP:MEAS_RESULT[" + selTraceIdx + "]"]
            ) as Int
        }
    }

    init {
        init(techType, MeasurementType.SP_CHENNEL_POWER)
        // Both states start at 1 and keep that value until setResultParameter overwrites them.
        minPowerLimitState = 1
        maxPowerLimitState = 1
    }
}
