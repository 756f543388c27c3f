/*
 * Builds a technology picker for the measurement-bandwidth menu, with one item for each technology
 * whose FeatureCSA flag is on, in the fixed order LTE, WCDMA, NR5G. Each item carries the active
 * parameter and names a MenuType as its target, which pairs the technology with its own bandwidth
 * menu, such as SP_HD_MEAS_BW_WCDMA.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class SP_HD_MEAS_BW_TECH extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        // Read once and shared by every item; the cast assumes the active parameter is a TechType.
        TechType parm       = (TechType) mAppCtrl.getActiveParameter();
        
        // With all three flags off, the menu gets no items at all.
        if(FeatureCSA.SUPPORT_LTE){
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.HD_MEAS_BW_TECH_LTE)
                    .setTarget(MenuType.SP_HD_MEAS_BW_LTE)
                    ));
        }

        if(FeatureCSA.SUPPORT_WCDMA){
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.HD_MEAS_BW_TECH_WCDMA)
                    .setTarget(MenuType.SP_HD_MEAS_BW_WCDMA)
                    ));
        }
        if(FeatureCSA.SUPPORT_NR5G){
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.HD_MEAS_BW_TECH_NR5G)
                    .setTarget(MenuType.SP_HD_MEAS_BW_NR5G)
                    ));
        }
    }
}
