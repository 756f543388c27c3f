/*
 * Offers a four-way side choice for the offset held in SEL_OFFSET, following the same pattern as
 * the fail-source menu. All four items share the key OFFSET_SIDE[SEL_IDX] and the target
 * MEAS_MENU_ACP_MASK_SIDE, which is the actor of the side item in SP_ACLR_OFFSET_SETTING. Each
 * item carries a fixed value from 0 to 3, and the one matching the stored side is marked selected
 * when the menu is built.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_ACLR_OFFSET_SIDE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeString = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeastypeString = techTypeString + ":" + MeasurementType.GetMeasString(mType);
        Store_F mStore = AppController_CSA.INSTANCE.GetDataStore();

        // This is the key SP_ACLR_OFFSET_SETTING names its selector with, so the side edited here
        // belongs to that offset. For example, SEL_OFFSET 1 reads techMeastypeString +
        // ":OFFSET_SIDE[1]".
        int SEL_IDX = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"SEL_OFFSET")).intValue();
        // A stored side outside 0 to 3 leaves all four items unselected.
        int SEL_SIDE_IDX = NumbersUtil.convertType(int.class, mStore.GetData(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SIDE",SEL_IDX))).intValue();

        // Each item's setValue constant must equal the one in its setSelected check. The cast
        // requires addMenuItem to return a DisplayMenuItem.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ACLR_OFFSET_SIDE_NONE)
                .setTarget(ItemType.MEAS_MENU_ACP_MASK_SIDE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SIDE",SEL_IDX))
                .setValue(0)));
        ((DisplayMenuItem)item).setSelected(SEL_SIDE_IDX == 0);
        IMenuItem item1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ACLR_OFFSET_SIDE_BOTH)
                .setTarget(ItemType.MEAS_MENU_ACP_MASK_SIDE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SIDE",SEL_IDX))
                .setValue(1)));
        ((DisplayMenuItem)item1).setSelected(SEL_SIDE_IDX == 1);
        item1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ACLR_OFFSET_SIDE_NEG)
                .setTarget(ItemType.MEAS_MENU_ACP_MASK_SIDE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SIDE",SEL_IDX))
                .setValue(2)));
        ((DisplayMenuItem)item1).setSelected(SEL_SIDE_IDX == 2);
        // Value 3 is the last one, so a fifth side would need value 4 with its own setSelected
        // check.
        item1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.ACLR_OFFSET_SIDE_POS)
                .setTarget(ItemType.MEAS_MENU_ACP_MASK_SIDE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SIDE",SEL_IDX))
                .setValue(3)));
        ((DisplayMenuItem)item1).setSelected(SEL_SIDE_IDX == 3);
    }
}
