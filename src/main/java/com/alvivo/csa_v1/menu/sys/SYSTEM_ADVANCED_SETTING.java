/*
 * Builds the advanced settings menu, which has a title and a single entry that opens the graph
 * setting submenu.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class SYSTEM_ADVANCED_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        TechType parm = (TechType) mAppCtrl.getActiveParameter();


        setMenuTitle(ItemType.SYSTEM_ADVANCED_SETTING.toTitle());
        // The target is a MenuType, so this entry leads to another menu and holds no value of its
        // own.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.SYSTEM_GRAPH_SETTING).setTarget(MenuType.SYSTEM_GRAPH_SETTING)));


    }

}
