/*
 * Builds a two-item menu: a start/stop item linked to the PRIVATE5G_MODE_SETUP menu type and a
 * result-list item linked to PRIVATE5G_MEAS_MODE, added in that order.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class PRIVATE5G_MODE_SETUP extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        // The active parameter is cast to TechType, so it must be a TechType here or the cast
        // throws ClassCastException.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PRIVATE5G_START_STOP)
                .setTarget(MenuType.PRIVATE5G_MODE_SETUP)
        ));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PRIVATE5G_RESULT_LIST)
                .setTarget(MenuType.PRIVATE5G_MEAS_MODE)
        ));
    }
}
