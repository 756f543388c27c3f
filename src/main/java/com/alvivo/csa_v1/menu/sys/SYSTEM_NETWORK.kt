/*
 * Builds the network submenu from a mix of fixed, flag-gated and flag-enabled items. The SSID item
 * shows the stored SSID. The hotspot status and server setting items depend on DEBUG_DEV_MODE, and
 * the remote setting item is always added. The SCPI and Accuver System Link items are added only
 * when one of their features is supported.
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
 * menu type - SYSTEM_NETWORK
 */
class SYSTEM_NETWORK : AbsBaseMenu() {

    override fun initializeMenuItems() {
        val activeParam: IAppController.ISetupParameter? = mAppCtrl.activeParameter
        // The SSID read falls back to "-" when nothing is stored under WIFI:AP:SSID.
        val dataStore = AppController_CSA.GetDataStore() as Store_F
        // SSID Setup
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_INFO_SSID_SETUP)
                .setTarget(ItemType.SYSTEM_INFO_SSID_SETUP)
                .setValueName("WIFI:AP:SSID")
                .setValue(dataStore.GetData("WIFI:AP:SSID", "-"))))

        // The hotspot status item is always added, with its enable value equal to DEBUG_DEV_MODE.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_HOTSPOT_CONNECTION_STATUS)
                .setTarget(ItemType.SYSTEM_HOTSPOT_CONNECTION_STATUS)
                .setEnableValue(FeatureCSA.DEBUG_DEV_MODE)
        ))
        // Server Setting
        if (FeatureCSA.DEBUG_DEV_MODE) {
            // The server setting item is added only in dev mode.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SYSTEM_SERVER_SETTING)
                    .setTarget(MenuType.SYSTEM_SERVER_SETTING)))
        }
        // Network Remote Setting
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_NETWORK_REMOTE_SETTING)
                .setTarget(ItemType.SYSTEM_NETWORK_REMOTE_SETTING)))
        // SCPI
        if (FeatureCSA.SUPPORT_SCPI_BLUETOOTH || FeatureCSA.SUPPORT_SCPI_WIFI_AP) {
            // Within this block the enable value is always true, because its condition is the same
            // as the enclosing if.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SYSTEM_SCPI_SETTING)
                    .setTarget(MenuType.SYSTEM_SCPI_SETTING)
                    .setEnableValue(if (FeatureCSA.SUPPORT_SCPI_BLUETOOTH || FeatureCSA.SUPPORT_SCPI_WIFI_AP) true else false)
            ))
        }
        // Accuver System Link
        if (FeatureCSA.SUPPORT_XCAL_MOBILE_DM_LINK || FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC) {
            // The guard uses the same two flags that gate the items in SYSTEM_ACCUVER_SYSTEM_LINK.
            // As a result, this entry is added only when that submenu would add at least one item.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(activeParam)
                    .setActor(ItemType.SYSTEM_ACCUVER_SYSTEM_LINK)
                    .setTarget(MenuType.SYSTEM_ACCUVER_SYSTEM_LINK)))
        }
    }
}
