/*
 * Builds a two-item limit menu for RHO_MIN: an on/off state item followed by a limit value item
 * entered as a DOUBLE. Keys are formed by prefixing the technology string read from TECH_TYPE, so
 * the stored technology decides which entries are read and named. Enable flags are derived once,
 * while this method runs, from the stored standard and state. The state item requires the Manual
 * standard, and the value item requires that plus a stored state of 1.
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

class WCDMA_MA_LIMIT_RHO_MIN_SETUP : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val data = AppController_CSA.getActiveParameter()
        val dataStore = AppController_CSA.GetDataStore() as Store_F
        // Throws when TECH_TYPE is absent or not a TechType, so the store must hold it before this
        // menu is built.
        val techType : TechType = dataStore.GetData("TECH_TYPE") as TechType
        val techStr : String = TechType.GetTechString(techType)
        val standardType: Int? = NumbersUtil.convertType(Int::class.java,dataStore.GetData("$techStr:LIMIT:STANDARD"))
        var isCategoryManual = false
        // Any standard other than Manual, or a null conversion, keeps both items disabled.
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
                .setActor(ItemType.WCDMA_MA_LIMIT_RHO_MIN_STATE)
                .setTarget(ItemType.WCDMA_MA_LIMIT_RHO_MIN_STATE)
                .setValueName("$techStr:POLAR_V:LIMIT:RHO_MIN_STATE")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                .setEnableValue(isCategoryManual)
        ))

        // Matches the state item's value name. For example, a non-Manual standard with state 1
        // still disables the limit value, because the two flags are combined with &&.
        val limit: Int? = NumbersUtil.convertType(Int::class.java,dataStore.GetData("$techStr:POLAR_V:LIMIT:RHO_MIN_STATE"))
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
                    .setActor(ItemType.WCDMA_MA_LIMIT_RHO_MIN)
                    .setTarget(ItemType.WCDMA_MA_LIMIT_RHO_MIN)
                    .setValueName("$techStr:POLAR_V:LIMIT:RHO_MIN")
                    .setValue(dataStore.GetData("$techStr:POLAR_V:LIMIT:RHO_MIN"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(isLimitOn && isCategoryManual)

            ))
    }
}
