/*
 * Builds the view-type menu with three items, Summary, Detail and Map, which write 0, 1 and 2 to
 * "PCI_SCAN:VIEW_TYPE". All three target the PCI_SCAN_VIEW_TYPE item. The stored value is read
 * once and the matching item is marked selected; any other value leaves all three unselected. The
 * time-offset menu reads this key and disables its reference selector when the value is 1.
 */
package com.alvivo.csa_v1.menu.pci_scan;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class PCI_SCAN_VIEW_TYPE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        TechType.GetTechString(techType);


        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();

        // One key serves both to read the current view and as the value name each item writes.
        String select_criteria = "PCI_SCAN:VIEW_TYPE";
        int sel_idx= NumbersUtil.convertType(int.class,ds.GetData(select_criteria));

        // Items are added in value order 0, 1, 2, so here an item's position matches its stored
        // value.
        IMenuItem it = addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_VIEW_TYPE_SUMMARY)
                .setTarget(ItemType.PCI_SCAN_VIEW_TYPE)
                .setValueName(select_criteria)
                .setValue(0)
        ));

        ((DisplayMenuItem) it).setSelected(sel_idx == 0 ? true : false);

        it = addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_VIEW_TYPE_DETAIL)
                .setTarget(ItemType.PCI_SCAN_VIEW_TYPE)
                .setValueName(select_criteria)
                .setValue(1)
        ));

        ((DisplayMenuItem) it).setSelected(sel_idx == 1 ? true : false);

        // Map writes 2. A stored value of 2 selects this item only.
        it = addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_VIEW_TYPE_MAP)
                .setTarget(ItemType.PCI_SCAN_VIEW_TYPE)
                .setValueName(select_criteria)
                .setValue(2)
        ));

        ((DisplayMenuItem) it).setSelected(sel_idx == 2 ? true : false);

    }

}
