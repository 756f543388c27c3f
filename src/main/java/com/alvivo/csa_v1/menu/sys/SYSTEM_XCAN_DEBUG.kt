/*
 * Fills a debug menu with ten entries, ACT_1 through ACT_10, each built from a ValueParam bundle
 * whose actor and target are the same ItemType. Each bundle goes through
 * ItemSetting.GetItemWithSetting, and the result is handed to addMenuItem. All entries share the
 * active parameter, read once at the start. Only ACT_4 is tied to a data-store key: it carries the
 * key as its value name, the value now stored under that key, and two on/off labels paired with 0
 * and 1. The other nine carry no value.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

/**
 * Takes mAppCtrl and addMenuItem from AbsBaseMenu and only overrides initializeMenuItems.
 */
class SYSTEM_XCAN_DEBUG : AbsBaseMenu() {

    /**
     * addMenuItem is called in ACT_1 to ACT_10 order, so reordering the blocks below changes the
     * order in which items reach the base menu.
     */
    override fun initializeMenuItems() {
        // Fetched once and passed to every entry, so all ten items hold the same active-parameter
        // reference instead of each reading its own.
        val data = mAppCtrl.getActiveParameter()
        // The cast to Store_F throws if the controller returns another store type. The store is
        // read only for ACT_4's current value, looked up with the same key string that is set as
        // that item's value name.
        val dataStore = AppController_CSA.GetDataStore() as Store_F

        // Entries like this one, with no setValueName or setValue, get no store key and no current
        // value from this method.
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(data)
                                .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_1)
                                .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_1)
                )
        )
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(data)
                                .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_2)
                                .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_2)
                )
        )
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(data)
                                .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_3)
                                .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_3)
                )
        )
        // XCAN Operation
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(data)
                                .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_4)
                                .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_4)
                                .setValueName("XCAN:OPERATION_MODE_MSG_TIMEOUT_FUNC")
                                .setValue(dataStore.GetData("XCAN:OPERATION_MODE_MSG_TIMEOUT_FUNC"))
                                .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                                .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                )
        )
        // From here on the entries return to the plain actor/target form, and ACT_5 to ACT_10
        // differ only in their ItemType.
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(data)
                                .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_5)
                                .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_5)
                )
        )

        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(data)
                    .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_6)
                    .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_6)
            )
        )

        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(data)
                    .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_7)
                    .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_7)
            )
        )

        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(data)
                    .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_8)
                    .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_8)
            )
        )

        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(data)
                    .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_9)
                    .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_9)
            )
        )

        // Last entry added, so a new block placed after it follows ACT_10 in the addMenuItem
        // order.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(data)
                    .setActor(ItemType.SYSTEM_XCAN_DEBUG_ACT_10)
                    .setTarget(ItemType.SYSTEM_XCAN_DEBUG_ACT_10)
            )
        )
    }
}
