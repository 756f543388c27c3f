/*
 * Builds the SCPI remote-control settings menu: three connection-mode items (Local, Wi-Fi,
 * Bluetooth) followed by a response termination character item. The mode items' enabled and
 * selected states come from the live state of the SCPI Wi-Fi and Bluetooth connectors fetched from
 * SYSDevReducer_F. That state is read only while initializeMenuItems runs, so a later connect or
 * disconnect shows only after the menu is built again. Each item is produced by
 * ItemSetting.GetItemWithSetting from a ValueParam chain and added in display order.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.sys.dev.SYSDevReducer_F
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.csa_v1.net.DevConnectorScpiForBT
import com.alvivo.csa_v1.net.DevConnectorScpiForWIFI
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.item.DisplayMenuItem
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ValueParam

class SYSTEM_SCPI_SETTING : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val param: IAppController.ISetupParameter? = mAppCtrl.getActiveParameter()
        val store: IDataStore? = AppController_CSA.GetDataStore()
        // The cast to the non-null Store_F throws if GetDataStore returns null or a different
        // IDataStore implementation.
        val dataStore = store as Store_F
        // The Wi-Fi connector covers both the Local and Wi-Fi modes: isLocalMode splits one
        // connection into the two. Local is marked selected only when it is connected in local
        // mode, and Wi-Fi only when it is connected otherwise.
        val devconnector = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_WIFI) as DevConnectorScpiForWIFI
        // The three mode items exclude each other. Bluetooth being connected disables Local and
        // Wi-Fi, a connected Wi-Fi connector disables Bluetooth and the Wi-Fi-side mode it is not
        // in, and each mode item's result is cast to DisplayMenuItem so it can carry a selection
        // mark. Example: Wi-Fi connected with isLocalMode true and Bluetooth off gives Local
        // enabled and selected, Wi-Fi disabled, Bluetooth disabled.
        val btConnector = SYSDevReducer_F.GetDevConnector(SYSDevReducer_F.DevConnectors.SCPI_BLUETOOTH) as DevConnectorScpiForBT
        (addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_SCPI_LOCAL_SETTING)
                        .setTarget(ItemType.SYSTEM_SCPI_LOCAL_SETTING)
                        .setEnableValue((!devconnector.isConnected || devconnector.isLocalMode) && !btConnector.isConnected))) as DisplayMenuItem)
                .setSelected(devconnector.isConnected && devconnector.isLocalMode)

        (addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_SCPI_WIFI_SETTING)
                        .setTarget(ItemType.SYSTEM_SCPI_WIFI_SETTING)
                        .setEnableValue(FeatureCSA.SUPPORT_SCPI_WIFI_AP && (!devconnector.isConnected || !devconnector.isLocalMode) && !btConnector.isConnected))) as DisplayMenuItem)
                .setSelected(devconnector.isConnected && !devconnector.isLocalMode)

        (addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_SCPI_BLUETOOTH_SETTING)
                        .setTarget(ItemType.SYSTEM_SCPI_BLUETOOTH_SETTING)
                        .setEnableValue(FeatureCSA.SUPPORT_SCPI_BLUETOOTH && !devconnector.isConnected))) as DisplayMenuItem)
                .setSelected(btConnector.isConnected)

        // The termination item targets a MenuType instead of an ItemType and gets no selection
        // mark. It shows the stored value read with 1 as GetData's second argument, and it is
        // enabled when either remote transport is supported, whether or not a connection exists.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_SCPI_RESP_TERMINATION_CHAR)
                        .setTarget(MenuType.SYSTEM_SCPI_RESP_TERMINATION_CHAR)
                        .setValueName("SYS:REMOTE:SCPI_TERMINATION_CHAR")
                        .setValue(dataStore.GetData("SYS:REMOTE:SCPI_TERMINATION_CHAR", 1))
                        .setEnableValue(FeatureCSA.SUPPORT_SCPI_WIFI_AP || FeatureCSA.SUPPORT_SCPI_BLUETOOTH)))
    }
}
