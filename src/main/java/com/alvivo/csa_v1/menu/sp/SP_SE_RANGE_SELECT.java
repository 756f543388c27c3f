/*
 * Lists ten range slots, each carrying its zero-based index for the tech's RANGE_SELECT store key,
 * and marks the one matching the stored index. Before adding items it sets the top item of the
 * SP_SE_RANGE_SELECT menu type according to which menu opened this list, and it passes that
 * previous menu on to every item.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SE_RANGE_SELECT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType parmStr = (TechType)mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(parmStr);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        String key = techStr + ":SE:RANGE_SELECT";
        // A stored index outside 0 to 9 leaves every item unselected.
        int rangeSelectVal = NumbersUtil.convertType(int.class, store_f.GetData(key));

        ItemType[] itemTypes = new ItemType[]{
                ItemType.SE_RANGE_SELECT_1,
                ItemType.SE_RANGE_SELECT_2,
                ItemType.SE_RANGE_SELECT_3,
                ItemType.SE_RANGE_SELECT_4,
                ItemType.SE_RANGE_SELECT_5,
                ItemType.SE_RANGE_SELECT_6,
                ItemType.SE_RANGE_SELECT_7,
                ItemType.SE_RANGE_SELECT_8,
                ItemType.SE_RANGE_SELECT_9,
                ItemType.SE_RANGE_SELECT_10,
        };

        // setTopItem is called on the MenuType constant itself, so the choice outlives this menu
        // instance; with no previous menu, the top item set by an earlier opening stays.
        if(this.getPreMenuType() != null){
            if(this.getPreMenuType() == MenuType.AMP) {
                MenuType.SP_SE_RANGE_SELECT.setTopItem(ItemType.SUB_AMPT);
            }else {
                MenuType.SP_SE_RANGE_SELECT.setTopItem(ItemType.SUB_MODE_SETUP);
            }
        }

        for(int i=0; i<itemTypes.length; i++) {
            // Value i is the slot index, so SE_RANGE_SELECT_1 carries 0 and SE_RANGE_SELECT_10
            // carries 9.
            IMenuItem iMenuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(this.mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(itemTypes[i])
                            .setTarget(ItemType.SE_RANGE_SELECT)
                            .setValueName(String.format("%s:SE:RANGE_SELECT", techStr))
                            .setValue(i)
                            .setSelectedValue((rangeSelectVal == i))
            ));

            // Each item is given the same opener that chose the top item above.
            if(this.getPreMenuType() != null) {
                iMenuItem.setPreMenuType(this.getPreMenuType());
            }
        }
    }
}
