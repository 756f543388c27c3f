/*
 * Builds a one-item menu whose MARKER item opens the MARKER menu; the active parameter is cast to
 * TechType before it is passed to the item.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class MARKER_AND_PEAK extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.MARKER).setTarget(MenuType.MARKER)));
    }



}
