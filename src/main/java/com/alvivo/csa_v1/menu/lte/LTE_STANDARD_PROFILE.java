/*
 * Builds a single-choice menu of LTE standard bandwidth profiles. It picks one store key from the
 * measurement type and, for carrier aggregation, the component carrier index, then reads the
 * stored selection index. Each profile item gets that key as its value name, STANDARD_PROFILE as
 * its target and its own index as its value. Only the item whose index equals the stored one is
 * marked selected. The 1.4 MHz item at index 0 appears only in debug dev mode; the others are 3,
 * 5, 10, 15 and 20 MHz at indices 1 to 5. Only the last four get an explicit title.
 */
package com.alvivo.csa_v1.menu.lte;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class LTE_STANDARD_PROFILE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        TechType      activeCounter   = (TechType     ) mAppCtrl.getActiveParameter();
        TechType curTech    = (TechType) mAppCtrl.getCurrentTech();
        String     curTechStr = TechType.GetTechString(curTech);
        // The cast needs getMeasureType to return a MeasurementType, or it throws
        // ClassCastException.
        MeasurementType curMeasType = (MeasurementType) mAppCtrl.getMeasureType();
        // The component carrier index is read and converted for every measurement type, but it
        // only affects the key in the carrier aggregation case.
        int         cc_idx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().
                GetData("LTE:CA:CC_INDEX"));
        String Key = "";

        // For carrier aggregation the key carries the carrier index: with cc_idx 2 it is
        // LTE:CA:STD_PROFILE[2]. Otherwise it is the tech string followed by :STD_PROFILE, shared
        // by all carriers.
        if(curMeasType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            Key = String.format("LTE:CA:STD_PROFILE[%d]", cc_idx);
        }else{
            Key = curTechStr + ":" + "STD_PROFILE";
        }

        // This index decides which item is selected. If it matches none of 0 to 5, or is 0 outside
        // debug mode, no item is marked selected.
        int sel_idx = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().
                GetData(Key));

        // The 1.4 MHz item keeps value 0 even when it is hidden, so the other items keep indices 1
        // to 5 whether or not debug mode is on. A stored 0 then selects nothing in a normal build.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            ((DisplayMenuItem)addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(activeCounter)
                            .setActor(ItemType.STANDARD_PROFILE_1P4MHz).setTarget(ItemType.STANDARD_PROFILE)
                            .setValueName(Key).setValue(0))))
                    .setSelected((sel_idx == 0));
        }

        ((DisplayMenuItem)addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(activeCounter)
                                        .setActor(ItemType.STANDARD_PROFILE_3MHz).setTarget(ItemType.STANDARD_PROFILE)
                                        .setValueName(Key).setValue(1))))
                                        .setSelected((sel_idx == 1));

        ((DisplayMenuItem)addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(activeCounter)
                                        .setActor(ItemType.STANDARD_PROFILE_5MHz).setTarget(ItemType.STANDARD_PROFILE)
                                        .setValueName(Key).setValue(2))))
                                        .setSelected((sel_idx == 2))
                                        .setMenuItemTitle("5 MHz");


        ((DisplayMenuItem)addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(activeCounter)
                                        .setActor(ItemType.STANDARD_PROFILE_10MHz).setTarget(ItemType.STANDARD_PROFILE)
                                        .setValueName(Key).setValue(3))))
                                        .setSelected((sel_idx == 3))
                                        .setMenuItemTitle("10 MHz");


        ((DisplayMenuItem)addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(activeCounter)
                                        .setActor(ItemType.STANDARD_PROFILE_15MHz).setTarget(ItemType.STANDARD_PROFILE)
                                        .setValueName(Key).setValue(4))))
                                        .setSelected((sel_idx == 4))
                                        .setMenuItemTitle("15 MHz");


        ((DisplayMenuItem)addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(activeCounter)
                                        .setActor(ItemType.STANDARD_PROFILE_20MHz).setTarget(ItemType.STANDARD_PROFILE)
                                        .setValueName(Key).setValue(5))))
                                        .setSelected((sel_idx == 5))
                                        .setMenuItemTitle("20 MHz");
    }
}
