/*
 * Fills a WCDMA CDP result using fixed keys with no techStr prefix: the CPICH power, its verdict
 * and the scramble group come from the result map, and the min and max limits come from the
 * Store_F.
 */
package com.alvivo.csa_v1.service

import com.google.gson.annotations.Expose
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.util.NumbersUtil

class CTMeasResultVO_WCDMA_CDP : CTMeasResultVO_Abs() {
    @Expose var cpich:Float = 0F
    @Expose var cpichLimitMin:Float = 0F
    @Expose var cpichLimitMax:Float = 0F
    @Expose var scrambleCode:Int = 0
    @Expose var cpichResult:Int = 0

    init {
        init(TechType.WCDMA_SETUP, MeasurementType.WCDMA_CODE_DOMAIN)
        // cpichResult holds 2 until setResultParameter replaces it with the map value.
        cpichResult = 2
    }

    override fun setResultParameter(dataStore: Store_F, dataMap: Map<String, Any?>) {
        cpich = NumbersUtil.convertType(Float::class.java, dataMap["WCDMA:CDP:POWER:CPICH"])
        cpichLimitMin = NumbersUtil.convertType(Float::class.java, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MIN"))
        cpichLimitMax = NumbersUtil.convertType(Float::class.java, dataStore.GetData("WCDMA:CDP:LIMIT:CPICH_MAX"))
        cpichResult = NumbersUtil.convertType(Int::class.java, dataMap["WCDMA:CDP:POWER:CPICH:RESULT"])
        scrambleCode = NumbersUtil.convertType(Int::class.java, dataMap["WCDMA:CDP:SCRAMBLE:GROUP"])
        // The overall verdict is set to the constant 2 rather than read from the map, unlike
        // cpichResult.
        this.measResult = 2

    }

}
