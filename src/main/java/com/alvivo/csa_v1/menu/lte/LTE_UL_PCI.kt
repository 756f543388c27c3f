/*
 * Builds the LTE uplink PCI menu with three numeric-keypad items for PCI, group ID and sector ID.
 * Each item reads its value from a fixed "LTE:UL_PARAM:" key and names that same key as the one it
 * edits. No key depends on the measurement type or a carrier index.
 */
package com.alvivo.csa_v1.menu.lte

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class LTE_UL_PCI: AbsBaseMenu()
{
    override fun initializeMenuItems()
    {
        val param = mAppCtrl.activeParameter
        val store = AppController_CSA.GetDataStore() as Store_F
        // Only this item passes false to setEnableValue; the group ID and sector ID items leave
        // that setting untouched.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.LTE_UL_PCI_PCI)
                .setTarget(ItemType.LTE_UL_PCI_PCI)
                .setValueName("LTE:UL_PARAM:PCI")
                .setValue(store.GetData("LTE:UL_PARAM:PCI"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                .setEnableValue(false)))

        // Value name and displayed value use the same key, so an edit is written back to where the
        // shown value was read from.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.LTE_UL_PCI_GROUP_ID)
                .setTarget(ItemType.LTE_UL_PCI_GROUP_ID)
                .setValueName("LTE:UL_PARAM:GROUP_ID")
                .setValue(store.GetData("LTE:UL_PARAM:GROUP_ID"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)))

        // Same pattern as the group ID item, on the sector ID key.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.LTE_UL_PCI_SECTOR_ID)
                .setTarget(ItemType.LTE_UL_PCI_SECTOR_ID)
                .setValueName("LTE:UL_PARAM:SECTOR_ID")
                .setValue(store.GetData("LTE:UL_PARAM:SECTOR_ID"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)))
    }
}
