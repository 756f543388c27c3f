/*
 * Builds the time-offset menu with three items: a delay setting, a reference selector and a
 * difference-limit entry. The delay setting is enabled only when some center-frequency slot from 0
 * to 8 has state 1. The reference selector leads to PCI_SCAN_TIME_OFFSET_REFERENCE_SELECT and is
 * disabled while "PCI_SCAN:VIEW_TYPE" is 1. The limit item edits "PCI_SCAN:TIME_OFFSET_DIFF_LIMIT"
 * as a double. Every value is read from the data store each time the items are initialized.
 */
package com.alvivo.csa_v1.menu.pci_scan;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class PCI_SCAN_TIME_OFFSET extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        TechType.GetTechString(techType);


        Store_F ds = AppController_CSA.INSTANCE.GetDataStore();
        // With every slot off, or every state other than 1, the flag stays false and the delay
        // item is built disabled.
        int enable = 0;
        boolean isNRFreqActive = false;
        // active when any of the first 9 center frequencies is enabled
        for(int i = 0; i < 9; i++){
            String storeName = String.format("PCI_SCAN:CENTER_FREQ_STATE[%d]",i);
            enable = NumbersUtil.convertType(int.class,ds.GetData(storeName));
            if(enable == 1) {
                isNRFreqActive = true;
                // The loop stops at the first slot that is on, so later slots are not read. If
                // slot 2 is on, only slots 0, 1 and 2 are checked.
                break;
            }
        }


        addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_OFFSET_DELAY_SETTING)
                .setTarget(ItemType.PCI_SCAN_TIME_OFFSET_DELAY_SETTING)
                .setEnableValue(isNRFreqActive)
        ));

        int viewType;

        // In PCI_SCAN_VIEW_TYPE, 1 is the value written by the Detail item.
        viewType = NumbersUtil.convertType(int.class,ds.GetData("PCI_SCAN:VIEW_TYPE"));

        // The target here is a MenuType, not an ItemType, and the current reference index from the
        // store is attached as the item's value.
        addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_OFFSET_REFERENCE)
                .setTarget(MenuType.PCI_SCAN_TIME_OFFSET_REFERENCE_SELECT)
                .setValueName("PCI_SCAN:TIME_OFFSET_REF_IDX")
                .setValue(ds.GetData("PCI_SCAN:TIME_OFFSET_REF_IDX"))
                .setEnableValue(viewType == 1 ? false : true)

        ));

        // This item sets a DOUBLE value unit type and no enable flag, unlike the two items above.
        addMenuItem( ItemSetting.GetItemWithSetting.apply( ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.PCI_SCAN_TIME_OFFSET_DIFF_LIMIT)
                .setTarget(ItemType.PCI_SCAN_TIME_OFFSET_DIFF_LIMIT)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                .setValueName("PCI_SCAN:TIME_OFFSET_DIFF_LIMIT")
                .setValue(ds.GetData("PCI_SCAN:TIME_OFFSET_DIFF_LIMIT"))

        ));

    }
}
