/*
 * Builds the list of choices for the time-offset reference, stored under
 * "PCI_SCAN:TIME_OFFSET_REF_IDX". The first item writes -1 and is added unconditionally. After it,
 * one item is added for each center-frequency slot from 0 to 8 whose state is 1, and each writes
 * its slot index. Every item targets PCI_SCAN_TIME_OFFSET_REFERENCE, and when this menu has a
 * predecessor, each records PCI_SCAN_TIME_OFFSET as its previous menu. The item whose value equals
 * the stored index is marked selected.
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

public class PCI_SCAN_TIME_OFFSET_REFERENCE_SELECT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        TechType.GetTechString(techType);


        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();

        String select_criteria = "PCI_SCAN:TIME_OFFSET_REF_IDX";
        int sel_idx= NumbersUtil.convertType(int.class,ds.GetData(select_criteria));

        // This is the same slot-to-item table as in the frequency-index menu, so a slot appears
        // with the same item type in both lists. Only the first nine entries can be used here,
        // because of the i < 9 test below.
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


        // The value -1 lies outside the slot range 0 to 20, so it cannot be confused with a slot.
        // It is added before the loop, so it always appears first.
        IMenuItem it = addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_OFFSET_DIFF_ABS_VALUE)
                .setTarget(ItemType.PCI_SCAN_TIME_OFFSET_REFERENCE)
                .setValueName(select_criteria)
                .setValue(-1)
        ));

        // Items get PCI_SCAN_TIME_OFFSET as their previous menu whatever the actual predecessor
        // is. The null check only decides whether a previous menu is set at all.
        if(getPreMenuType() != null)
            it.setPreMenuType(MenuType.PCI_SCAN_TIME_OFFSET);

        ((DisplayMenuItem) it).setSelected(sel_idx == -1 ? true : false);

        // The loop runs all 21 times and reads the store for every index, even though only indices
        // below 9 can add an item.
        for(int i = 0; i < FreqIdx.length; i++)
        {
            String storeName = String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]",i);
            int enable = NumbersUtil.convertType(int.class,ds.GetData(storeName));

            // Suppose slots 1 and 10 are on: only slot 1 gets an item. If the stored index were
            // then 10, no item would be marked selected, since -1 does not match either.
            if(enable == 1 && i < 9)
            {
                it = addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(FreqIdx[i])
                        .setTarget(ItemType.PCI_SCAN_TIME_OFFSET_REFERENCE)
                        .setValueName(select_criteria)
                        .setValue(i)
                ));

                if(getPreMenuType() != null)
                    it.setPreMenuType(MenuType.PCI_SCAN_TIME_OFFSET);

                ((DisplayMenuItem) it).setSelected(sel_idx == i ? true : false);
            }
        }
    }
}
