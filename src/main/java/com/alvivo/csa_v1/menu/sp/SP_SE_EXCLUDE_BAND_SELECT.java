/*
 * Builds the list of twenty exclude-band slots for the SE range currently selected in the data
 * store. Each slot item carries its index as value and the range's EXCLUDE_BAND_SELECT key, and is
 * marked selected when that index equals the stored selection. Its value text is grayed when the
 * band's stored STATE is not 1.
 */
package com.alvivo.csa_v1.menu.sp;

import android.graphics.Color;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SE_EXCLUDE_BAND_SELECT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        final TechType activeParam = (TechType) mAppCtrl.getActiveParameter();
        TechType curTech = (TechType) mAppCtrl.getCurrentTech();
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        IMenuItem menuItem;
        String curTechStr = TechType.GetTechString(curTech);
        // 현재 선택된 Menu
        int rangeActiveIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE_SELECT", curTechStr)));

        // Two-level lookup: RANGE_SELECT gives the range, then that range's own
        // EXCLUDE_BAND_SELECT gives the band, e.g. range 1 reads
        // "<tech>:SE:RANGE[1]:EXCLUDE_BAND_SELECT".
        int excludeBandIdx = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", curTechStr, rangeActiveIdx)));

        // Array position i is both the item's value and the STATE index checked below, so
        // reordering entries would tie an item to a different band.
        ItemType items[] = {ItemType.SE_EXCLUDE_BAND_SELECT_1, ItemType.SE_EXCLUDE_BAND_SELECT_2, ItemType.SE_EXCLUDE_BAND_SELECT_3, ItemType.SE_EXCLUDE_BAND_SELECT_4, ItemType.SE_EXCLUDE_BAND_SELECT_5,
                ItemType.SE_EXCLUDE_BAND_SELECT_6, ItemType.SE_EXCLUDE_BAND_SELECT_7, ItemType.SE_EXCLUDE_BAND_SELECT_8, ItemType.SE_EXCLUDE_BAND_SELECT_9, ItemType.SE_EXCLUDE_BAND_SELECT_10,
                ItemType.SE_EXCLUDE_BAND_SELECT_11, ItemType.SE_EXCLUDE_BAND_SELECT_12, ItemType.SE_EXCLUDE_BAND_SELECT_13, ItemType.SE_EXCLUDE_BAND_SELECT_14, ItemType.SE_EXCLUDE_BAND_SELECT_15,
                ItemType.SE_EXCLUDE_BAND_SELECT_16, ItemType.SE_EXCLUDE_BAND_SELECT_17, ItemType.SE_EXCLUDE_BAND_SELECT_18, ItemType.SE_EXCLUDE_BAND_SELECT_19, ItemType.SE_EXCLUDE_BAND_SELECT_20};
        for (int i = 0; i < items.length; i++) {
            menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam).setActor(items[i])
                    .setTarget(ItemType.SE_EXCLUDE_BAND_SELECT).setValueName(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND_SELECT", curTechStr, rangeActiveIdx)).setValue(i).setSelectedValue((excludeBandIdx == i))));
            // Only a stored STATE of exactly 1 counts as on. Any other value grays the text, while
            // 0 is passed as the color for bands that are on.
            boolean isBandOn = NumbersUtil.convertType(int.class, dataStore.GetData(String.format("%s:SE:RANGE[%d]:EXCLUDE_BAND:STATE[%d]", curTechStr, rangeActiveIdx, i))) == 1;
            if (!isBandOn)
                menuItem.setMenuItemValueTextColor(Color.GRAY);
            else
                menuItem.setMenuItemValueTextColor(0);
            // Copies this menu's previous menu type to every item when one is set; when it is
            // null, items keep their own.
            if (getPreMenuType() != null) {
                menuItem.setPreMenuType(getPreMenuType());
            }
        }
    }
}
