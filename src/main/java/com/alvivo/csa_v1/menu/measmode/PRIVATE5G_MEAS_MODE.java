/*
 * Builds a fixed two-entry menu from the active parameter, with no feature checks, selected values
 * or enable values. Each entry is made by filling a ValueParam and passing it through
 * ItemSetting.GetItemWithSetting to addMenuItem.
 */
package com.alvivo.csa_v1.menu.measmode;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class PRIVATE5G_MEAS_MODE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The cast throws ClassCastException if the active parameter is not a TechType.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();

        // Both entries target PRIVATE5G_MEAS_MODE, the same menu type this class's name uses.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PRIVATE5G_START_STOP)
                .setTarget(MenuType.PRIVATE5G_MEAS_MODE)));
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PRIVATE5G_RESULT_LIST)
                .setTarget(MenuType.PRIVATE5G_MEAS_MODE)));
    }
}
