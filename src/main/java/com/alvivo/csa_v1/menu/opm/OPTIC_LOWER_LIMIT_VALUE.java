/*
 * Fills a menu with five fixed lower-limit choices for the current technology, each stored under
 * the tech-prefixed LOWER_LIMIT key.
 */
package com.alvivo.csa_v1.menu.opm;

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class OPTIC_LOWER_LIMIT_VALUE  extends AbsBaseMenu {
    public OPTIC_LOWER_LIMIT_VALUE(){}

    @Override
    protected void initializeMenuItems() {
        // The active parameter is cast to TechType before it is handed to each ValueParam, so a
        // value of any other type throws ClassCastException here, before any item is added.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType tech_type = (TechType) mAppCtrl.getCurrentTech();
        // strTech prefixes the key, so each technology keeps its own lower limit.
        String strTech = TechType.GetTechString(tech_type);

        // Each option uses one ItemType as both actor and target and stores the negated number
        // from its name, so OPTIC_LOWER_LIMIT_M_40 writes -40. The choices run from -40 to -20 in
        // steps of 5.
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_LOWER_LIMIT_M_40)
                        .setTarget(ItemType.OPTIC_LOWER_LIMIT_M_40)
                        .setValueName(strTech + ":LOWER_LIMIT")
                        .setValue(-40)
        ));

        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_LOWER_LIMIT_M_35)
                        .setTarget(ItemType.OPTIC_LOWER_LIMIT_M_35)
                        .setValueName(strTech + ":LOWER_LIMIT")
                        .setValue(-35)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_LOWER_LIMIT_M_30)
                        .setTarget(ItemType.OPTIC_LOWER_LIMIT_M_30)
                        .setValueName(strTech + ":LOWER_LIMIT")
                        .setValue(-30)
        ));
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_LOWER_LIMIT_M_25)
                        .setTarget(ItemType.OPTIC_LOWER_LIMIT_M_25)
                        .setValueName(strTech + ":LOWER_LIMIT")
                        .setValue(-25)
        ));
        // Nothing in this method reads the current LOWER_LIMIT value, so no selected state is set
        // on these items here.
        addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.OPTIC_LOWER_LIMIT_M_20)
                        .setTarget(ItemType.OPTIC_LOWER_LIMIT_M_20)
                        .setValueName(strTech + ":LOWER_LIMIT")
                        .setValue(-20)
        ));
    }
}
