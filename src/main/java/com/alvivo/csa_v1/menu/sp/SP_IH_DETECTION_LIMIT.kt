/*
 * Builds the IH detection limit menu with two DOUBLE keypad items, an absolute limit and a
 * relative limit. Each item takes its initial value from a fixed, non-technology-prefixed key in
 * the data store, and that same key is set as the item's value name.
 */
package com.alvivo.csa_v1.menu.sp

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

/**
 * Unlike the technology-keyed menus, both values here are shared across technologies because their
 * keys carry no tech prefix.
 */
class SP_IH_DETECTION_LIMIT : AbsBaseMenu() {

    /**
     * Both items come from the active parameter and one read of the store, so they show the stored
     * values as of the moment this runs.
     */
    override fun initializeMenuItems() {
        // AppController 에서 넘겨 받은 데이터
        val parm = AppController_CSA.getActiveParameter()
        // The cast throws ClassCastException if the controller's data store is not a Store_F.
        val dataStore = AppController_CSA.GetDataStore() as Store_F

        // Absolute limit: the read key and the value name are the same string, so the stored value
        // and the edited item refer to one entry.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_IH_LIMIT_ABSOLUTE)
                    .setTarget(ItemType.SP_IH_LIMIT_ABSOLUTE)
                    .setValueName("SP:IH:LIMIT_ABSOLUTE_VALUE")
                    .setValue(dataStore.GetData("SP:IH:LIMIT_ABSOLUTE_VALUE"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ) as IAppController.IItem
        )

        // Relative limit: it follows the same pattern with its own key and also uses a DOUBLE
        // keypad.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_IH_LIMIT_RELATIVE)
                    .setTarget(ItemType.SP_IH_LIMIT_RELATIVE)
                    .setValueName("SP:IH:LIMIT_RELATIVE_VALUE")
                    .setValue(dataStore.GetData("SP:IH:LIMIT_RELATIVE_VALUE"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ) as IAppController.IItem
        )
    }
}
