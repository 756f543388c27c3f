/*
 * Builds the RTSA setup menu, with keys prefixed by the current technology and measurement strings
 * joined by a colon. It always adds three items: draw type as a Line/Point choice, stack count on
 * an INT keypad and tolerance on a DOUBLE keypad. Two more items, draw size and density reference,
 * are added only when FeatureCSA.DEBUG_DEV_MODE is set, so the menu has either three or five
 * items. Numeric items take their initial value from the store under the same key they are named
 * with.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class SP_RTSA_SETUP : AbsBaseMenu() {

    /**
     * The items are handed mAppCtrl as their controller, while the technology, measurement and
     * store come from the AppController_CSA singleton.
     */
    override fun initializeMenuItems() {
        // AppController 에서 넘겨 받은 데이터
        var parm = mAppCtrl.getActiveParameter() as TechType?
        var currentTech = AppController_CSA.getCurrentTech()
        var currentMeas = AppController_CSA.getMeasureType()
        var dataStore = AppController_CSA.GetDataStore()
        // If the technology string is T and the measurement string is M, the stack count key
        // becomes "T:M:RTSA_STACK_COUNT". Because of this, each technology and measurement pair
        // keeps its own RTSA values.
        var techMeasStr = TechType.GetTechString(currentTech) + ":" + MeasurementType.GetMeasString(currentMeas)

        // The draw type is offered as two fixed choices, and no stored value is read for it here.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_RTSA_DRAW_TYPE)
                    .setTarget(ItemType.SP_RTSA_DRAW_TYPE)
                    .setValueName(techMeasStr+":RTSA_DRAW_TYPE")
                    .setValue("Line")
                    .setValue("Point")
            ) as IAppController.IItem
        )

        // The stack count is edited on an INT keypad, so it takes whole numbers, unlike the DOUBLE
        // items below.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_RTSA_STACK_COUNT)
                    .setTarget(ItemType.SP_RTSA_STACK_COUNT)
                    .setValueName(techMeasStr+":RTSA_STACK_COUNT")
                    .setValue( dataStore.GetData( techMeasStr+":RTSA_STACK_COUNT" ) )
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
            ) as IAppController.IItem
        )

        // The tolerance uses a DOUBLE keypad and is seeded from the store under the same key.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_RTSA_TOLERANCE)
                    .setTarget(ItemType.SP_RTSA_TOLERANCE)
                    .setValueName(techMeasStr+":RTSA_TOLERANCE")
                    .setValue( dataStore.GetData( techMeasStr+":RTSA_TOLERANCE" ) )
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ) as IAppController.IItem
        )

        // The flag is checked each time the menu is built, so the two items below exist only in
        // builds or states where it is true.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            // The draw size is seeded from the store and edited as a DOUBLE.
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SP_RTSA_DRAW_SIZE)
                        .setTarget(ItemType.SP_RTSA_DRAW_SIZE)
                        .setValueName(techMeasStr + ":RTSA_DRAW_SIZE")
                        .setValue(dataStore.GetData(techMeasStr + ":RTSA_DRAW_SIZE"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                ) as IAppController.IItem
            )

            // The density reference offers the fixed choices "Relative" and "Absolute" under the
            // shared key prefix.
            addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SP_RTSA_DENSITY_REFERENCE)
                        .setTarget(ItemType.SP_RTSA_DENSITY_REFERENCE)
                        .setValueName(techMeasStr + ":RTSA_DENSITY_REFERENCE")
                        .setValue("Relative")
                        .setValue("Absolute")
                ) as IAppController.IItem
            )
        }
    }
}
