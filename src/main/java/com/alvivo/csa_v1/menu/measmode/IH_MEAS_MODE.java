/*
 * Builds a measurement-mode menu holding at most one entry, made from a ValueParam carrying the
 * active parameter and passed through ItemSetting.GetItemWithSetting.
 */
package com.alvivo.csa_v1.menu.measmode;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class IH_MEAS_MODE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        // When SUPPORT_IH is false no item is added, leaving this method's menu empty; the entry
        // sets neither a selected nor an enable value.
        if(FeatureCSA.SUPPORT_IH)
        { this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.IH_SPECTRUM)
                        .setTarget(MenuType.IH_MODE_SETUP)));
        }
    }
}
