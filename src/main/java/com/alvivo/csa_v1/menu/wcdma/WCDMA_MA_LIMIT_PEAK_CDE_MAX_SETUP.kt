/*
 * Builds a two-item limit menu for PEAK_CDE_MAX: an on/off state item, then a limit value item
 * edited as a DOUBLE. Every store key starts with the technology string taken from TECH_TYPE. Both
 * enable flags are computed once from the store while this method runs. The state item can be
 * edited only under the Manual standard, and the value item only when that holds and the stored
 * state equals 1.
 */
package com.alvivo.csa_v1.menu.wcdma

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.ParameterDefineLimit
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

class WCDMA_MA_LIMIT_PEAK_CDE_MAX_SETUP : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val data = AppController_CSA.getActiveParameter()
        val dataStore = AppController_CSA.GetDataStore() as Store_F
        // Casting a missing or non-TechType value throws, so TECH_TYPE must already be in the
        // store.
        val techType : TechType = dataStore.GetData("TECH_TYPE") as TechType
        val techStr : String = TechType.GetTechString(techType)
        val standardType: Int? = NumbersUtil.convertType(Int::class.java,dataStore.GetData("$techStr:LIMIT:STANDARD"))
        var isCategoryManual = false
        // If the standard cannot be read as an Int, the flag stays false and neither item is
        // enabled.
        if(standardType != null) {
            if (standardType.toInt() == ParameterDefineLimit.StandardType.Manual.idx) {
                isCategoryManual = true
            }
        }

        // Test Item State
        addMenuItem(
        ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA)
                .setActiveParam(data)
                .setActor(ItemType.WCDMA_MA_LIMIT_PEAK_CDE_MAX_STATE)
                .setTarget(ItemType.WCDMA_MA_LIMIT_PEAK_CDE_MAX_STATE)
                .setValueName("$techStr:POLAR_V:LIMIT:PEAK_CDE_MAX_STATE")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                .setEnableValue(isCategoryManual)
        ))

        // Same key as the state item's value name. For example, Manual with state 1 enables both
        // items, while state 0 or a null conversion leaves the limit value disabled.
        val limit: Int? = NumbersUtil.convertType(Int::class.java,dataStore.GetData("$techStr:POLAR_V:LIMIT:PEAK_CDE_MAX_STATE"))
        var isLimitOn = false
        if(limit != null) {
            if (limit.toInt() == 1) {
                isLimitOn = true
            }
        }

        // Limit value
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(data)
                    .setActor(ItemType.WCDMA_MA_LIMIT_PEAK_CDE_MAX)
                    .setTarget(ItemType.WCDMA_MA_LIMIT_PEAK_CDE_MAX)
                    .setValueName("$techStr:POLAR_V:LIMIT:PEAK_CDE_MAX")
                    .setValue(dataStore.GetData("$techStr:POLAR_V:LIMIT:PEAK_CDE_MAX"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(isLimitOn && isCategoryManual)

            ))
    }
}
