/*
 * Builds the LTE analyzer-type choice menu, one selectable item per analyzer type, all writing to
 * a single data-store key. The key is picked first from the measurement type, so that carrier
 * aggregation gets one key per component carrier. The value currently stored under that key then
 * decides which single item is drawn as selected. Each item carries its analyzer type's idx as the
 * value to write, and all share ItemType.LTE_ANALYZER_TYPE as target.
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

class LTE_ANALYZER_TYPE: AbsBaseMenu()
{
    override fun initializeMenuItems() {
        val param = this.mAppCtrl.activeParameter
        val store = AppController_CSA.GetDataStore() as Store_F

        // Every branch of the when below assigns key, so it is always set before the read on the
        // next step.
        var key: String
        when(mAppCtrl.measureType as MeasurementType)
        {
            MeasurementType.LTE_DL_CARRIER_AGGREGATION -> {
                // The current component-carrier index is read from the store and placed in the
                // key, so each carrier keeps its own analyzer type; for example, a CC_INDEX of 2
                // gives "LTE:CA:ANAL_TYPE[2]".
                val cc = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore().GetData("LTE:CA:CC_INDEX"))
                key = "LTE:CA:ANAL_TYPE[${cc}]"
            }
            else -> {
                key = "LTE:ANAL_TYPE"
            }
        }

        // The stored value is read once, before any item is built, so every item is compared
        // against the same snapshot.
        val selectedvalue = NumbersUtil.convertType(Int::class.java, store.GetData(key))

        // linkedMapOf keeps insertion order, so the menu lists the items in exactly the order
        // written here.
        val lstContainItem = linkedMapOf(
            Pair(ItemType.LTE_ANALYZER_TYPE_NETWORK, ParameterDefineSettingCSA.LTE_AnalyzerType.Network.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_1_1, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_1_1.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_1_2, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_1_2.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_2, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_2_a, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2_a.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_2_b, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_2_b.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_3_1, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_3_1a, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1a.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_3_1b, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_1b.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_3_2, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_2.idx),
            Pair(ItemType.LTE_ANALYZER_TYPE_ETM_3_3, ParameterDefineSettingCSA.LTE_AnalyzerType.ETM_3_3.idx)
        )


        // Only the item whose idx equals the stored value is marked selected; if the stored value
        // matches no idx, no item is shown as selected.
        lstContainItem.forEach {
            val idx = it.value
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(param)
                    .setActor(it.key)
                    .setTarget(ItemType.LTE_ANALYZER_TYPE)
                    .setValueName(key)
                    .setValue(idx)
                    .setSelectedValue(selectedvalue == idx)))
        }

    }
}
