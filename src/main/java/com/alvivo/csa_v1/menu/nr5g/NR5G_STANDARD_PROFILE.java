/*
 * Builds the NR standard-profile menu with one item per channel bandwidth. Each item carries a
 * numeric profile index that is written under "<tech>:STD_PROFILE" when it is chosen. The stored
 * index decides which item is selected, and the band value breaks the tie for indexes 9 and 14.
 * ParameterDefineByProfileTable decides which items are enabled, using the values stored under
 * "NR5G:LIMIT:STANDARD" and "NR5G:CF" together with each index.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import java.util.LinkedHashMap;

public class NR5G_STANDARD_PROFILE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType active = (TechType)mAppCtrl.getActiveParameter();
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        String strTechType = TechType.GetTechString(techType);
        int defaultVal;


        // No fallback is passed, unlike the other menus here, so the selected item follows
        // whatever GetData returns for this key.
        defaultVal =  NumbersUtil.convertType(
                int.class
                , AppController_CSA.INSTANCE.GetDataStore().GetData( strTechType+":STD_PROFILE" ) );

        // LinkedHashMap keeps insertion order, so items appear from 5 MHz to 100 MHz even though
        // the indexes are not in order. 35 MHz maps to 17 and 45 MHz to 18, between 30 MHz (7) and
        // 40 MHz (8).
        LinkedHashMap<ItemType, Integer> tempMenuItem = new LinkedHashMap<>();
        tempMenuItem.put(ItemType.STANDARD_PROFILE_5MHz, 2);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_10MHz, 3);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_15MHz, 4);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_20MHz, 5);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_25MHz, 6);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_30MHz, 7);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_35MHz, 17);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_40MHz, 8);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_45MHz, 18);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_50MHz, 9);

        tempMenuItem.put(ItemType.STANDARD_PROFILE_60MHz, 10);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_70MHz, 11);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_80MHz, 12);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_90MHz, 13);
        tempMenuItem.put(ItemType.STANDARD_PROFILE_100MHz, 14);

        IMenuItem item;
        // The limit standard and frequency are read once, outside the loop, and the same pair is
        // passed to the enable check for every item.
        int profileStandard = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData(
                "NR5G:LIMIT:STANDARD"));
        long freq = NumbersUtil.convertType(long.class, AppController_CSA.INSTANCE.GetDataStore().GetData(
                "NR5G:CF"));
        for (ItemType key : tempMenuItem.keySet()) {
            int profileIdx = tempMenuItem.get(key);
            // Example: a stored index of 4 selects the 15 MHz item and leaves the rest unselected.
            boolean selected = defaultVal == profileIdx;
            if(selected) {
                // 50MHz and 100MHz profiles share an index between FR1 and FR2; the band decides which item is selected
                int selectBand = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("NR5G:STD_PROFILE_BAND"));
                // Example: stored index 9 with band 0 keeps the 50 MHz item selected.
                if(profileIdx == 9) {
                    if(selectBand == 0) {
                        if( key != ItemType.STANDARD_PROFILE_50MHz) selected = false;
                    }
                    else {
                        if( key != ItemType.STANDARD_PROFILE_FR2_50MHz) selected = false;
                    }
                }
                else if(profileIdx == 14) {
                    if(selectBand == 0) {
                        if( key != ItemType.STANDARD_PROFILE_100MHz) selected = false;
                    }
                    else {
                        if( key != ItemType.STANDARD_PROFILE_FR2_100MHz) selected = false;
                    }
                }
            }
            // Enabling is decided per item, independently of selection, so a selected item can
            // still come out disabled.
            boolean isEnable = ParameterDefineByProfileTable.INSTANCE.isNRProfileEnableCheck(profileStandard, profileIdx, freq);
            // Every item shares one target and one value name and differs only in its index value,
            // so choosing any of them writes that index to the same key.
            item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(active)
                                    .setActor(key)
                                    .setTarget(ItemType.NR5G_STANDARD_PROFILE)
                                    .setValueName(strTechType+":STD_PROFILE")
                                    .setValue(profileIdx)
                                    .setEnableValue(isEnable)
                                    .setSelectedValue(selected)
            ));
        }
    }
}
