/*
 * Builds the TDD common configuration pattern 1 menu: four whole-number items for downlink slots,
 * downlink symbols, uplink slots and uplink symbols, followed by a transmission periodicity item.
 * Each frame item is bound to the tech string plus ":FRAME:" plus its field name, and shows the
 * value stored under that key. Each frame item also takes input through the INT keypad and has
 * wheel input enabled with a step of 1.0. The periodicity item differs in three ways: its key is
 * the fixed string "NR5G:TRANSMISSION_PERIODICITY", its unit type is TIME_US, and its target is a
 * menu type instead of the item type used as actor.
 */
package com.alvivo.csa_v1.menu.nr5g

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ValueParam

class NR5G_TDD_CONFIG_COMMON_PATTERN_1 : AbsBaseMenu() {
    /**
     * Items are added in the order written below, which fixes their order in the menu. Each is
     * built through ItemSetting from a ValueParam that carries this menu's own mAppCtrl as
     * controller.
     */
    override fun initializeMenuItems() {
        // Both casts throw ClassCastException when the controller returns something other than a
        // TechType. parm is then passed unchanged to all five items.
        val parm = mAppCtrl.getActiveParameter() as TechType
        val techType = mAppCtrl.getCurrentTech() as TechType
        // techStr prefixes only the four frame keys. The periodicity key does not use it, so that
        // key stays the same for any tech.
        val techStr = TechType.GetTechString(techType)

        // Every item reads its initial value from this store at build time. The menu therefore
        // shows the values stored when initializeMenuItems runs.
        val dataStore = (AppController_CSA.GetDataStore() as Store_F)

        //dl_slot
        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(this.mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.FRAME_DL_SLOT)
                    .setTarget(ItemType.FRAME_DL_SLOT)
                    .setValueName(techStr + ":FRAME:DL_SLOT")
                    .setValue(dataStore.GetData(techStr + ":FRAME:DL_SLOT"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                    .setWheelUsed(true)
                    .setWheelStep(1.0)
            ) as IAppController.IItem
        )

        //dl_symbol
        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(this.mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.FRAME_DL_SYMBOL)
                    .setTarget(ItemType.FRAME_DL_SYMBOL)
                    .setValueName(techStr + ":FRAME:DL_SYMBOL")
                    .setValue(dataStore.GetData(techStr + ":FRAME:DL_SYMBOL"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                    .setWheelUsed(true)
                    .setWheelStep(1.0)
            ) as IAppController.IItem
        )

        //ul_slot
        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(this.mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.FRAME_UL_SLOT)
                    .setTarget(ItemType.FRAME_UL_SLOT)
                    .setValueName(techStr + ":FRAME:UL_SLOT")
                    .setValue(dataStore.GetData(techStr + ":FRAME:UL_SLOT"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                    .setWheelUsed(true)
                    .setWheelStep(1.0)
            ) as IAppController.IItem
        )

        //ul_symbol
        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(this.mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.FRAME_UL_SYMBOL)
                    .setTarget(ItemType.FRAME_UL_SYMBOL)
                    .setValueName(techStr + ":FRAME:UL_SYMBOL")
                    .setValue(dataStore.GetData(techStr + ":FRAME:UL_SYMBOL"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                    .setWheelUsed(true)
                    .setWheelStep(1.0)
            ) as IAppController.IItem
        )

        //periodicity
        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(this.mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_UL_TRANSMISSION_PERIODICITY)
                    .setTarget(MenuType.NR5G_TRANSMISSION_PERIODICITY)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.TIME_US)
                    .setValueName("NR5G:TRANSMISSION_PERIODICITY")
                    .setValue(dataStore.GetData("NR5G:TRANSMISSION_PERIODICITY"))

            ) as IAppController.IItem
        )
    }
}
