/*
 * Builds the VSWR limit menu from four items, each bound to a store key prefixed with the current
 * technology string. The first two are the numeric limit value and return loss; each shows its
 * stored value and uses a DOUBLE keypad unit type. The last two are on/off items for the alarm
 * line state and the alarm state. The numeric items pass mAppCtrl as controller, while the on/off
 * items pass the AppController_CSA instance.
 */
package com.alvivo.csa_v1.menu.xcan

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class VSWR_LIMIT: AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = mAppCtrl.activeParameter
        val techType: TechType = mAppCtrl.currentTech as TechType
        val techStr = TechType.GetTechString(techType)
        // The cast fails with an exception if the data store is not a Store_F. Both numeric items
        // read their current values from it.
        val store = AppController_CSA.GetDataStore() as Store_F

        // The value name and the key read for the current value are the same string, so the item
        // shows what is stored under the key it edits.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VSWR_LIMIT_VALUE)
                .setTarget(ItemType.VSWR_LIMIT_VALUE)
                .setValueName("$techStr:VSWR:LIMIT:VALUE")
                .setValue(store.GetData("$techStr:VSWR:LIMIT:VALUE"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ))

        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VSWR_LIMIT_RETURN_LOSS)
                .setTarget(ItemType.VSWR_LIMIT_RETURN_LOSS)
                .setValueName("$techStr:VSWR:LIMIT:RETURN_LOSS")
                .setValue(store.GetData("$techStr:VSWR:LIMIT:RETURN_LOSS"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ))

        // Unlike the numeric items, these on/off items take no value from the store. The two
        // setValue calls pass the strings from getOnOffString for 0 and then for 1.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA)
                .setActiveParam(parm)
                .setActor(ItemType.VSWR_LIMIT_LINE_STATE)
                .setTarget(ItemType.VSWR_LIMIT_LINE_STATE)
                .setValueName("$techStr:VSWR:LIMIT:ALARM_LINE_STATE")
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))

        ))

        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA)
                .setActiveParam(parm)
                .setActor(ItemType.VSWR_LIMIT_ALARM_STATE)
                .setTarget(ItemType.VSWR_LIMIT_ALARM_STATE)

                .setValueName("$techStr:VSWR:LIMIT:ALARM_STATE")

                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ))
    }
}
