/*
 * Builds the top-level system menu as a fixed list of entries, each of which opens a submenu named
 * by its MenuType target: application, network, IXA and XCAN. Whether the IXA entry is added
 * depends on two connection flags read while the menu is built.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class SYSTEM extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        // The active parameter is cast to TechType, and every entry below is created with it.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();

        TechType tech = (TechType) mAppCtrl.getCurrentTech();
        setMenuTitle(ItemType.SYSTEM_MENU.toTitle());

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.SYSTEM_APPLICATION).setTarget(MenuType.SYSTEM_APPLICATION)));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.SYSTEM_NETWORK).setTarget(MenuType.SYSTEM_NETWORK)));

        IDataStore dataStore = AppController_CSA.INSTANCE.GetDataStore();
        // The flag is read from the store with false as the fallback, so a missing key counts as
        // not connected before it is unboxed.
        boolean isIXAConneceted = (Boolean) dataStore.GetData("SSID_RCV_CHECK",false);
        boolean isXcanConnected = XcanProtocolManager.INSTANCE.isConnected();
        // The value is true only when XCAN is connected and the SSID check is false. For example,
        // XCAN connected with the SSID check true gives false, so the IXA entry stays.
        boolean isXcanOnlyConnected = (isXcanConnected && !isIXAConneceted);

        // The IXA menu is hidden when only the XCAN device is connected
        if(isXcanOnlyConnected == false) {
            // Dropping this entry moves the XCAN entry up one position in the list.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.SYSTEM_IXA).setTarget(MenuType.SYSTEM_IXA)));
        }

        // The XCAN entry is added whatever the connection state.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.SYSTEM_XCAN).setTarget(MenuType.SYSTEM_XCAN)));

    }
}
