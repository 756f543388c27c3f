/*
 * Builds the menu for choosing a center-frequency index. It reads the current choice from the
 * shared data store under "PCI_SCAN:SELECT_FREQ_IDX", then adds one item for each of the 21
 * center-frequency slots whose "PCI_SCAN:CENTER_FREQ_STATE[i]" store value is 1. Each item carries
 * its slot index as the value for that same key, and the item whose index equals the stored choice
 * is marked selected. Before the items are built, the menu's top item is set according to the menu
 * it was opened from.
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
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class PCI_SCAN_SELECT_FREQ_IDX_SELECT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        TechType.GetTechString(techType);


        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();

        // One key serves both to read the current selection and as the value name handed to every
        // item, so the stored choice and the items that change it always refer to the same store
        // entry.
        String select_criteria = "PCI_SCAN:SELECT_FREQ_IDX";
        int sel_idx= NumbersUtil.convertType(int.class,ds.GetData(select_criteria));

        // Slot i maps to item type ..._SELECT_(i+1), so slot 0 shows as ..._SELECT_1. The array
        // length of 21 also bounds the loop below, so adding a slot means adding an entry here as
        // well.
        ItemType[] FreqIdx = new ItemType[21];
        FreqIdx[0] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_1;
        FreqIdx[1] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_2;
        FreqIdx[2] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_3;
        FreqIdx[3] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_4;
        FreqIdx[4] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_5;
        FreqIdx[5] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_6;
        FreqIdx[6] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_7;
        FreqIdx[7] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_8;
        FreqIdx[8] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_9;
        FreqIdx[9] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_10;
        FreqIdx[10] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_11;
        FreqIdx[11] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_12;
        FreqIdx[12] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_13;
        FreqIdx[13] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_14;
        FreqIdx[14] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_15;
        FreqIdx[15] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_16;
        FreqIdx[16] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_17;
        FreqIdx[17] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_18;
        FreqIdx[18] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_19;
        FreqIdx[19] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_20;
        FreqIdx[20] =  ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT_21;

        // Opened from AMP, the top item becomes SUB_AMPT; opened from PCI_SCAN_MODE_SETUP, it
        // becomes SUB_MODE_SETUP. Any other predecessor, or none, leaves the top item as it was.
        // The top item is set on the MenuType constant, not on this menu instance.
        if(getPreMenuType() != null) {
            if (getPreMenuType() == MenuType.AMP) {
                MenuType.PCI_SCAN_SELECT_FREQ_IDX_SELECT.setTopItem(ItemType.SUB_AMPT);
            } else if(getPreMenuType() == MenuType.PCI_SCAN_MODE_SETUP) {
                MenuType.PCI_SCAN_SELECT_FREQ_IDX_SELECT.setTopItem(ItemType.SUB_MODE_SETUP);
            }
        }
        // Slots that are off produce no item, so an item's position in the menu need not equal its
        // slot index. The index travels in setValue(i) instead. For example, if only slots 0 and 3
        // are on, two items are added with values 0 and 3.
        for(int i = 0; i < FreqIdx.length; i++)
        {
            String storeName = String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]",i);
            // Only a state of exactly 1 counts as on; any other converted value skips the slot.
            int enable = NumbersUtil.convertType(int.class,ds.GetData(storeName));

            if(enable == 1)
            {
                IMenuItem it = addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(FreqIdx[i])
                        .setTarget(ItemType.PCI_SCAN_SELECT_FREQ_IDX_SELECT)
                        .setValueName(select_criteria)
                        .setValue(i)
                ));

                // Each item records the same predecessor as this menu, but only when one exists.
                // If the stored index names a slot that is off, no item is marked selected.
                if(getPreMenuType() != null)
                    it.setPreMenuType(getPreMenuType());

                ((DisplayMenuItem) it).setSelected(sel_idx == i ? true : false);
            }
        }
    }
}
