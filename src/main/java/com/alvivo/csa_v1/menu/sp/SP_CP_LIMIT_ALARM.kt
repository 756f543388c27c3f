/*
 * Builds the CP limit alarm settings menu from values kept in the shared data store, with every
 * key prefixed by the current technology string. It reads the stored alarm-line state once and
 * uses it to decide whether the alarm-line level item starts enabled. It then adds four items in a
 * fixed order: line on/off, line level, alarm on/off and alarm standard. Each item is made by
 * passing a chained ValueParam into ItemSetting.GetItemWithSetting.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

/** ===================  CP alarm ===================== */
class SP_CP_LIMIT_ALARM : AbsBaseMenu() {

    /**
     * Builds the items once from a single snapshot of the store, so a later change to the line
     * state does not re-enable the level item unless this method runs again.
     */
    override fun initializeMenuItems() {
        // AppController 에서 넘겨 받은 데이터
        val parm = mAppCtrl.getActiveParameter() as TechType?
        val currentTech = AppController_CSA.getCurrentTech()
        // The technology string is the prefix for every key below, so the same menu reads and
        // writes separate values for each technology.
        val techStr = TechType.GetTechString(currentTech)
        val dataStore = AppController_CSA.GetDataStore()

        // The stored line state is asked for as an Int, and the result is nullable, so a missing
        // value has to be handled below.
        val line:Int? = NumbersUtil.convertType(
            Int::class.java,
            dataStore.GetData(techStr+ ":CP:LIMIT:ALARM_LINE_STATE")
        )
        var bAlarmLine= false
        // bAlarmLine is true only when the stored state is exactly 1; null, 0 or any other number
        // leaves it false. For example, a stored 0 disables the level item.
        if(line == null || line != 1){
            bAlarmLine = false
        }
        else{bAlarmLine = true}

        // The line on/off item is given the off and on strings from getOnOffString(0) and
        // getOnOffString(1), in that order, with no current value passed from here.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_LINE_STATE)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_LINE_STATE)
                    .setValueName(techStr+":CP:LIMIT:ALARM_LINE_STATE")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
            ) as IAppController.IItem
        )

        // The level item shows the stored level on a DOUBLE keypad and is enabled only when the
        // line state read above was 1.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_LINE_LV)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_LINE_LV)
                    .setValueName( techStr+":CP:LIMIT:ALARM_LINE_LV" )
                    .setValue(dataStore.GetData( techStr+":CP:LIMIT:ALARM_LINE_LV" ))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                    .setEnableValue(bAlarmLine)
            ) as IAppController.IItem
        )

        // The alarm on/off item has the same two choices as the line item, but nothing else in
        // this menu depends on its value.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_STATE)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_STATE)
                    .setValueName(techStr+":CP:LIMIT:ALARM_STATE")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))
            ) as IAppController.IItem
        )

        // The standard item offers the literal choices "CHP" and "Line" under the
        // technology-prefixed key.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_CP_LIMIT_ALARM_STANDARD)
                    .setTarget(ItemType.SP_CP_LIMIT_ALARM_STANDARD)
                    .setValueName(techStr+":CP:LIMIT:ALARM_STANDARD")
                    .setValue("CHP")
                    .setValue("Line")
            ) as IAppController.IItem
        )
    }
}
