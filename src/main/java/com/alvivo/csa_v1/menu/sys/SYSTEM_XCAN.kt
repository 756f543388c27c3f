/*
 * Builds the XCAN menu: info, firmware, condition check, guide and, only in DEBUG_DEV_MODE, a
 * debug entry. The connection state is sampled once from XcanProtocolManager.isConnected and gates
 * the firmware and condition check items. A connect or disconnect after that is therefore
 * reflected only when the menu is initialized again.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ValueParam

class SYSTEM_XCAN : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val param: IAppController.ISetupParameter? = mAppCtrl.getActiveParameter()
        val store: IDataStore? = AppController_CSA.GetDataStore()
        val dataStore = store as Store_F
        // This value is read once here, and every gated item below uses it, so they all agree on
        // the connection state.
        val isXCANConnected = XcanProtocolManager.isConnected
        // The info item has no value or enable flag, so no condition in this method blocks it.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAN_INFO)
                        .setTarget(ItemType.SYSTEM_XCAN_INFO)))
        // Firmware shows the stored SYS:VERSION:FW value and needs both debug mode and a
        // connection. For example, a connected device in a non-debug build leaves the item
        // disabled.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAN_FW)
                        .setTarget(ItemType.SYSTEM_XCAN_FW)
                        .setValueName("SYS:VERSION:FW")
                        .setValue(dataStore.GetData("SYS:VERSION:FW"))
                        .setEnableValue(FeatureCSA.DEBUG_DEV_MODE && isXCANConnected)))
        // The condition check needs only a connection.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAN_CONDITION_CHECK)
                        .setTarget(ItemType.SYSTEM_XCAN_CONDITION_CHECK)
                        .setEnableValue(isXCANConnected)))
        // The guide has no gate, so it does not depend on a connected device.
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(param)
                                .setActor(ItemType.SYSTEM_XCAN_GUIDE)
                                .setTarget(ItemType.SYSTEM_XCAN_GUIDE)
                )
        )
        // The debug item is added only in debug mode, and its target is a MenuType rather than an
        // ItemType.
        if (FeatureCSA.DEBUG_DEV_MODE == true) {
            addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(param)
                                    .setActor(ItemType.SYSTEM_XCAN_DEBUG)
                                    .setTarget(MenuType.SYSTEM_XCAN_DEBUG)
                    )
            )
        }
    }
}
