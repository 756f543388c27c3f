/*
 * Builds the NR5G frame-structure menu with two items, created from the active setup parameter,
 * that target the TDD common pattern 1 and pattern 2 menus.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class NR5G_FRAME_STRUCTURE extends AbsBaseMenu {
    public NR5G_FRAME_STRUCTURE() {
        super();
    }
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        // Pattern 1 sets no enable value, unlike pattern 2 below.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.NR5G_TDD_CONFIG_COMMON_PATTERN_1)
                        .setTarget(MenuType.NR5G_TDD_CONFIG_COMMON_PATTERN_1)
        ));
        // Pattern 2 is given setEnableValue(false), so it is built disabled and is the only one of
        // the two items that is.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.NR5G_TDD_CONFIG_COMMON_PATTERN_2)
                        .setTarget(MenuType.NR5G_TDD_CONFIG_COMMON_PATTERN_2)
                        .setEnableValue(false)
        ));

    }
}
