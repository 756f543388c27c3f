/*
 * Builds the server settings menu: a server selector, an app download source choice and, in builds
 * with SUPPORT_LICENSE, a license server choice. Each choice item pairs display labels with
 * integer indexes under a named setting key.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class SYSTEM_SERVER_SETTING : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val param: IAppController.ISetupParameter? = mAppCtrl.getActiveParameter()

        // The selector carries no value, key or enable flag, so only its ItemType configures it.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_SERVER_SETTING_SELECTOR)
                        .setTarget(ItemType.SYSTEM_SERVER_SETTING_SELECTOR)))
        // "FTP" maps to 0 and "Server" to 1. The item is enabled only when the cloud server API
        // feature is on.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_SERVER_SETTING_APP_DOWNLOAD)
                        .setTarget(ItemType.SYSTEM_SERVER_SETTING_APP_DOWNLOAD)
                        .setValueName("SYS:APP_DOWNLOAD_TYPE")
                        .setValue("FTP", 0)
                        .setValue("Server", 1)
                        .setEnableValue(FeatureCSA.SUPPORT_CLOUD_SERVER_API)))
        // When SUPPORT_LICENSE is off, the license item is not added at all. When it is on, the
        // item is added but editable only in DEBUG_DEV_MODE, where "Release" maps to 0 and "Test"
        // to 1.
        if (FeatureCSA.SUPPORT_LICENSE) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam
                            .CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(param)
                            .setActor(ItemType.SYSTEM_SERVER_SETTING_LICENSE)
                            .setTarget(ItemType.SYSTEM_SERVER_SETTING_LICENSE)
                            .setValueName("SYS:LICENSE_SERVER")
                            .setValue("Release", 0)
                            .setValue("Test", 1)
                            .setEnableValue(FeatureCSA.DEBUG_DEV_MODE)))
        }
    }
}
