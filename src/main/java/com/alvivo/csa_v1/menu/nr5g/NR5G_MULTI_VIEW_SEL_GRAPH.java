/*
 * Builds the NR5G multi-view graph choice: a downlink item with value 0 and an uplink item with
 * value 1, both under the current tech string plus :MTV:SEL_SPECTRUM. A stored selection index is
 * read once, and each item is marked selected when its value matches that index.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class NR5G_MULTI_VIEW_SEL_GRAPH extends AbsBaseMenu {
    public NR5G_MULTI_VIEW_SEL_GRAPH() {
        super();
    }

    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String tech_type_str = TechType.GetTechString(techType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The index is converted to int so it can be compared with the item values 0 and 1. A
        // stored 1 selects the uplink item and leaves the downlink item unselected.
        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData( "NR5G:MTV:SEL_SPECTRUM",0)).intValue();

        // The returned item is cast to DisplayMenuItem to set its selected state, so the item
        // factory must produce that type for this actor or the cast throws.
        IAppController.IItem it = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MULTI_VIEW_SEL_GRAPH_DL)
                        .setTarget(ItemType.MULTI_VIEW_SEL_GRAPH)
                        .setValueName(tech_type_str + ":MTV:SEL_SPECTRUM")
                        .setValue(0)
        ));

        ((DisplayMenuItem)it).setSelected(sel_idx == 0);

        // The uplink item uses the same key and target as the downlink item and differs only in
        // its actor and its value of 1.
        it = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MULTI_VIEW_SEL_GRAPH_UL)
                        .setTarget(ItemType.MULTI_VIEW_SEL_GRAPH)
                        .setValueName(tech_type_str + ":MTV:SEL_SPECTRUM")
                        .setValue(1)
        ));

        ((DisplayMenuItem)it).setSelected(sel_idx == 1);



    }
}
