/*
 * Builds a two-item limit menu for EVM_MAX: an on/off state item and a limit value item edited as
 * a DOUBLE. The technology string read from the store prefixes every key, so one class serves
 * whichever technology is stored. Editability comes from two flags computed from the store when
 * this method runs. The state item is enabled only when the limit standard is Manual, and the
 * value item only when, in addition, the stored state is 1.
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

class WCDMA_MA_LIMIT_EVM_MAX_SETUP : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val data = AppController_CSA.getActiveParameter()
        val dataStore = AppController_CSA.GetDataStore() as Store_F
        // The unchecked cast throws if TECH_TYPE is missing or holds anything other than a
        // TechType, so that key must be set before this menu is built.
        val techType : TechType = dataStore.GetData("TECH_TYPE") as TechType
        val techStr : String = TechType.GetTechString(techType)
        val standardType: Int? = NumbersUtil.convertType(Int::class.java,dataStore.GetData("$techStr:LIMIT:STANDARD"))
        var isCategoryManual = false
        // A null result from convertType leaves the flag false, which disables both items below.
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
                .setActor(ItemType.WCDMA_MA_LIMIT_EVM_MAX_STATE)
                .setTarget(ItemType.WCDMA_MA_LIMIT_EVM_MAX_STATE)
                .setValueName("$techStr:POLAR_V:LIMIT:EVM_MAX_STATE")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                .setEnableValue(isCategoryManual)
        ))

        // Reads the same state key that the item above edits. For example, standard Manual with
        // state 0 gives an enabled switch but a disabled limit value. Any state other than 1
        // counts as off.
        val limit: Int? = NumbersUtil.convertType(Int::class.java,dataStore.GetData("$techStr:POLAR_V:LIMIT:EVM_MAX_STATE"))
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
                .setActor(ItemType.WCDMA_MA_LIMIT_EVM_MAX)
                .setTarget(ItemType.WCDMA_MA_LIMIT_EVM_MAX)
                .setValueName("$techStr:POLAR_V:LIMIT:EVM_MAX")
                .setValue(dataStore.GetData("$techStr:POLAR_V:LIMIT:EVM_MAX"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setEnableValue(isLimitOn && isCategoryManual)

        ))
    }
}
