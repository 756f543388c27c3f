/*
 * Offers a five-way choice of fail source for the offset that SEL_OFFSET currently holds.
 * SEL_OFFSET is the same key that SP_ACLR_OFFSET_SETTING uses to name its offset selector. All
 * five items share the store key OFFSET_FAIL_SOURCE[SEL_IDX] and the target
 * MEAS_MENU_ACP_OFFSET_FAIL_SRC, and each carries a fixed value from 0 to 4. The stored source is
 * read once, and the item whose value matches it is marked selected.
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

public class SP_ACLR_OFFSET_FAIL_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeString = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeastypeString = techTypeString + ":" + MeasurementType.GetMeasString(mType);
        Store_F mStore = AppController_CSA.INSTANCE.GetDataStore();

        // SEL_IDX has to be read before the fail source because it is the index in every key
        // below. For example, a SEL_OFFSET of 3 gives techMeastypeString +
        // ":OFFSET_FAIL_SOURCE[3]".
        int SEL_IDX = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"SEL_OFFSET")).intValue();
        // Each check below compares this value with its own constant, so a stored value outside 0
        // to 4 leaves every item unselected.
        int SEL_FAIL_IDX = NumbersUtil.convertType(int.class, mStore.GetData(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_FAIL_SOURCE",SEL_IDX))).intValue();

        // The cast after each addMenuItem call requires the returned item to be a DisplayMenuItem.
        // The constant passed to setValue and the one in the matching setSelected check must stay
        // equal, or the marked item will not reflect the stored source.
        IMenuItem item = addMenuItem( ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_NONE)
                .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_SRC)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_FAIL_SOURCE",SEL_IDX))
                .setValue(0)));
        ((DisplayMenuItem)item).setSelected(SEL_FAIL_IDX == 0);
        // item1 is reused for the remaining items, since each item is marked right after it is
        // added and needs no reference later.
        IMenuItem item1 = addMenuItem( ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_ABS)
                .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_SRC)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_FAIL_SOURCE",SEL_IDX))
                .setValue(1)));
        ((DisplayMenuItem)item1).setSelected(SEL_FAIL_IDX == 1);
        item1= addMenuItem( ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_REL)
                .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_SRC)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_FAIL_SOURCE",SEL_IDX))
                .setValue(2)));
        ((DisplayMenuItem)item1).setSelected(SEL_FAIL_IDX == 2);
        item1 = addMenuItem( ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_ABS_REL)
                .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_SRC)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_FAIL_SOURCE",SEL_IDX))
                .setValue(3)));
        ((DisplayMenuItem)item1).setSelected(SEL_FAIL_IDX == 3);
        // Value 4 ends the range, so another source would need value 5 with its own setSelected
        // check.
        item1 = addMenuItem( ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_ALL)
                .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_FAIL_SRC)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_FAIL_SOURCE",SEL_IDX))
                .setValue(4)));
        ((DisplayMenuItem)item1).setSelected(SEL_FAIL_IDX == 4);
    }
}
