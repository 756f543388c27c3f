/*
 * Builds the LTE TDD configuration menu with two numeric-keypad items, the UL/DL configuration and
 * the special subframe configuration. Both store keys start at their plain LTE names and, under
 * downlink carrier aggregation, are both replaced by per-carrier keys built from the same
 * component-carrier index. Each item shows the raw stored value and names the key it edits.
 */
package com.alvivo.csa_v1.menu.lte

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class LTE_TDD_CONFIGURATION: AbsBaseMenu()
{
    override fun initializeMenuItems() {
        val param = this.mAppCtrl.activeParameter
        val store = AppController_CSA.GetDataStore() as Store_F

        // These defaults are kept for every measurement type except downlink carrier aggregation,
        // whose empty else branch leaves them unchanged.
        var uldlkey = "LTE:UL_DL_CONFIGURATION"
        var specialsubframeKey = "LTE:SPECIAL_SUBFRAME_CONFIGURATION"

        when(mAppCtrl.measureType as MeasurementType)
        {
            MeasurementType.LTE_DL_CARRIER_AGGREGATION -> {
                // Reading the index once and using it for both keys keeps the two items on the
                // same carrier; an index of 1 gives "LTE:CA:UL_DL_CONFIGURATION[1]" and
                // "LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[1]".
                val compIndex = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                uldlkey = "LTE:CA:UL_DL_CONFIGURATION[${compIndex}]"
                specialsubframeKey = "LTE:CA:SPECIAL_SUBFRAME_CONFIGURATION[${compIndex}]"
            }
            else -> {}
        }

        // The stored value is passed on as read, with no NumbersUtil conversion, and the INT unit
        // type sets the keypad format used to edit it.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.LTE_TDD_CONFIGURATION_UL_DL)
                .setTarget(ItemType.LTE_TDD_CONFIGURATION_UL_DL)
                .setValueName(uldlkey)
                .setValue(store.GetData(uldlkey))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)))

        // Built like the UL/DL item but on the special-subframe key, so the two values are edited
        // independently.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.LTE_TDD_CONFIGURATION_SPECIAL_SUB_FRAME)
                .setTarget(ItemType.LTE_TDD_CONFIGURATION_SPECIAL_SUB_FRAME)
                .setValueName(specialsubframeKey)
                .setValue(store.GetData(specialsubframeKey))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)))
    }
}
