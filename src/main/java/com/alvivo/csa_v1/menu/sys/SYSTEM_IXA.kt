/*
 * Builds the IXA system submenu. It always adds about, FW version, check, reference clock, guide
 * and IQ capture. License, voice recognition and debug test are added only under feature flags.
 * Enable values come from two sources: DEBUG_DEV_MODE for the FW version item, and
 * AppController_CSA.IsConnected() for license, check and IQ capture. Displayed values are read
 * from the data store under SYS keys.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ValueParam

/**
 * menu type - SYSTEM_IXA
 */
class SYSTEM_IXA : AbsBaseMenu() {

    /**
     * IsConnected is called separately for each item that uses it, so each reflects the connection
     * state at the moment that item is built.
     */
    override fun initializeMenuItems() {
        val activeParam: IAppController.ISetupParameter? = mAppCtrl.activeParameter
        // The FW version is read with no default. The reference clock read passes 1 as the default
        // for a missing key.
        val dataStore = AppController_CSA.GetDataStore() as Store_F
        // about
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_INFO_ABOUT)
                .setTarget(ItemType.SYSTEM_INFO_ABOUT)))
        // fw version
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_INFO_FW_UPDATE) // system_info_fw_update
                .setTarget(ItemType.SYSTEM_INFO_FW_UPDATE)
                .setValueName("SYS:VERSION:FW")
                .setValue(dataStore.GetData("SYS:VERSION:FW"))
                .setEnableValue(FeatureCSA.DEBUG_DEV_MODE)
        ))
        // license(if it has connection)
        if (FeatureCSA.SUPPORT_LICENSE) {
            // Two conditions apply here. With the flag off there is no license item. With the flag
            // on but no connection, the item is added with enable value false.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SYSTEM_LICENSE)
                    .setTarget(ItemType.SYSTEM_LICENSE)
                    .setEnableValue(AppController_CSA.IsConnected())
            ))
        }
        // check
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_CHECK)
                .setTarget(ItemType.SYSTEM_CHECK)
                .setEnableValue(AppController_CSA.IsConnected())
        ))
        // advancedRefClock
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_ADVANCED_REF_CLOCK)
                .setTarget(MenuType.SYSTEM_REF_CLOCK)
                .setValueName("SYS:REF_CLOCK")
                .setValue(dataStore.GetData("SYS:REF_CLOCK", 1))
        ))
        // IXA Guide
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(activeParam)
                        .setActor(ItemType.SYSTEM_IXA_GUIDE)
                        .setTarget(ItemType.SYSTEM_IXA_GUIDE)
        ))
        // Voice Recognition
        if (FeatureCSA.SUPPORT_VOICE_RECOGNITION && FeatureCSA.DEBUG_DEV_MODE) {
            // Both flags must be on, so turning off either one drops this item.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SYSTEM_VOICE_RECOGNITION)
                    .setTarget(MenuType.SYSTEM_VOICE_RECOGNITION)))
        }
        // DebugTest
        if (FeatureCSA.DEBUG_DEV_MODE) {
            // The debug test item is added only in dev mode. The FW version item, by contrast, is
            // always added, with only its enable value tied to DEBUG_DEV_MODE.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.DEBUG_TEST)
                    .setTarget(MenuType.SYSTEM_DEBUG_TEST)))
        }
        // iq capture
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_IQ_DATA_CAPTURE)
                .setTarget(ItemType.SYSTEM_IQ_DATA_CAPTURE)
                .setEnableValue(AppController_CSA.IsConnected())
        ))
    }
}
