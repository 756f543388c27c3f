/*
 * Builds a three-choice menu for the time gate source, all bound to the "SYS:REF_CLOCK" store key:
 * Internal writes 1, External writes 2 and GPS writes 0. The current value is read once from the
 * data store, and the item whose value equals it is marked selected. A stored value other than 0,
 * 1 or 2 leaves all three unselected.
 */
package com.alvivo.csa_v1.menu.pci_scan;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class PCI_SCAN_TIME_GATE_SOURCE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType)mAppCtrl.getActiveParameter();

        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();
        // The value is read once, before any item is built, so all three selection checks compare
        // against the same snapshot.
        int refClock = (int) (NumbersUtil.convertType( int.class,
                ds.GetData("SYS:REF_CLOCK", 1)));


        // Each item uses its own item type as both actor and target, rather than a shared parent
        // item.
        IMenuItem it =  addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_GATE_SOURCE_INTERNAL)
                .setTarget(ItemType.PCI_SCAN_TIME_GATE_SOURCE_INTERNAL)
                .setValueName("SYS:REF_CLOCK")
                .setValue(1)
        ));

        ((DisplayMenuItem)it).setSelected(refClock == 1);

        it =  addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_GATE_SOURCE_EXTERNAL)
                .setTarget(ItemType.PCI_SCAN_TIME_GATE_SOURCE_EXTERNAL)
                .setValueName("SYS:REF_CLOCK")
                .setValue(2)
        ));

        ((DisplayMenuItem)it).setSelected(refClock == 2);

        // GPS comes last even though its value, 0, is the lowest. Display order follows the order
        // of the addMenuItem calls, not the stored numbers.
        it =  addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_GATE_SOURCE_GPS)
                .setTarget(ItemType.PCI_SCAN_TIME_GATE_SOURCE_GPS)
                .setValueName("SYS:REF_CLOCK")
                .setValue(0)
        ));

        ((DisplayMenuItem)it).setSelected(refClock == 0);

    }
}
