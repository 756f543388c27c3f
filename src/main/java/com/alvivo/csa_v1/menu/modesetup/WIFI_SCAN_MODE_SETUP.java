/*
 * Builds the Wi-Fi scan setup menu with a single item, the WIFI_SCAN_MARKER_CLEAR entry, whose
 * actor and target are both that item type.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class WIFI_SCAN_MODE_SETUP extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        // The connection flag is read with false as the store default and cast to Boolean, so a
        // non-Boolean value stored under IS_CONNECTED throws ClassCastException here.
        boolean isWifiConntected = (Boolean)store.GetData("IS_CONNECTED", false);

        IMenuItem mi  = addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.WIFI_SCAN_MARKER_CLEAR)
                                .setTarget(ItemType.WIFI_SCAN_MARKER_CLEAR)
                )
        );
    }
}
