/*
 * Builds the GPS menu under the advanced GPS title, with three entries in a fixed order: internal
 * plus network, internal only, and network only.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class SYSTEM_GPS extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        TechType parm = (TechType) mAppCtrl.getActiveParameter();

        setMenuTitle(ItemType.SYSTEM_ADVANCED_GPS.toTitle());
        // Unlike the system menu entries, each GPS entry targets its own ItemType rather than a
        // MenuType. Choosing one acts on that item directly instead of opening a submenu.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.SYSTEM_ADVANCED_GPS_INTERNAL_NETWORK).setTarget(ItemType.SYSTEM_ADVANCED_GPS_INTERNAL_NETWORK)));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.SYSTEM_ADVANCED_GPS_INTERNAL).setTarget(ItemType.SYSTEM_ADVANCED_GPS_INTERNAL)));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.SYSTEM_ADVANCED_GPS_NETWORK).setTarget(ItemType.SYSTEM_ADVANCED_GPS_NETWORK)));

    }
}
