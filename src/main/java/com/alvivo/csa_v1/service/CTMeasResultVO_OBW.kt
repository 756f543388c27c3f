/*
 * Fills an OBW result object: setResultParameter reads the selected trace index from the Store_F
 * first, then uses it to pick the measured value and verdict out of the result map, while the max
 * limit comes straight from the store.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.csa_v1.service.eum_station_test.EumService
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class CTMeasResultVO_OBW(techType: TechType) : CTMeasResultVO_Abs() {

    @Expose
    var mOBW:Long = 0
    @Expose
    var maxOBWLimit:Long = 0

    init {
        init(techType, MeasurementType.SP_OBW)
    }

    override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
        val selTraceId = NumbersUtil.convertType(Int::class.java, dataStore.GetData(techStr + ":OBW:TRACE_SEL_IDX"))
        mOBW = NumbersUtil.convertType(Long::class.java, dataMap[techStr + ":OBW:OBW_VALUE[" + selTraceId + "]"])
        maxOBWLimit = NumbersUtil.convertType(Long::class.java, dataStore.GetData(techStr + ":OBW:LIMIT:MAX_OBW"))

        // While EumService is active, the verdict is set to 1 instead of being read from the map.
        if (EumService.isActive)
            measResult = 1
        else {
            measResult = NumbersUtil.convertType(Int::class.java, dataMap[techStr + ":OBW:MEAS_RESULT[" + selTraceId + "]"])
        }
    }
}
