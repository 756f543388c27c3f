/*
 * Builds the reference subcarrier spacing menu; each item holds a spacing in Hz written under
 * "<tech>:REF_SUBCARRIER_SPACING". 15 kHz and 30 kHz are always offered. 60 kHz is added only in
 * debug dev mode, and 120 kHz only when dev mode is on and the app is a 2x or 4x variant. Each
 * item is enabled through isNRSCSEnableCheck, using the stored profile band and index. The item
 * whose value equals the stored spacing is selected.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.ParameterDefineByProfileTable;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class NR5G_SUBCARRIER_SPACING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter active = mAppCtrl.getActiveParameter();
        TechType techType;
        techType = (TechType) mAppCtrl.getCurrentTech();
        String strTechType = TechType.GetTechString(techType);

        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        // The fallback 30_000L is converted to int; 30000 fits easily. Comparing it with the long
        // item values below widens the int to long, so 30000 selects the 30 kHz item.
        int defaultVal = NumbersUtil.convertType(
                int.class
                , dataStore.GetData(strTechType+":REF_SUBCARRIER_SPACING", 30_000L ) );

        // Band and index come from fixed "NR5G:" keys, not the strTechType prefix. They are the
        // same keys the standard-profile menu reads for its band and uses for its index, so the
        // enabled spacings follow the chosen profile.
        int profileBand = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:STD_PROFILE_BAND"));
        int profileIdx = NumbersUtil.convertType(int.class, dataStore.GetData("NR5G:STD_PROFILE"));

        // Item values are spacings in Hz, for example 15_000 for 15 kHz, and are written as-is to
        // the store.
        long item1ID = 15_000;
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(active)
                                .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_15k)
                                .setTarget(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_15k)
                                .setValueName(strTechType+":REF_SUBCARRIER_SPACING")
                                .setValue( item1ID )
                                .setEnableValue( ParameterDefineByProfileTable.INSTANCE.isNRSCSEnableCheck(item1ID, profileBand, profileIdx) )
                                .setSelectedValue(item1ID==defaultVal)
        ));

        // 30 kHz item; with the 30_000 fallback above, it is the one selected when the stored
        // value equals the fallback.
        long item2ID = 30_000;
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(active)
                                .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_30k)
                                .setTarget(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_30k)
                                .setValueName(strTechType+":REF_SUBCARRIER_SPACING")
                                .setValue(item2ID)
                                .setEnableValue( ParameterDefineByProfileTable.INSTANCE.isNRSCSEnableCheck(item2ID, profileBand, profileIdx) )
                                .setSelectedValue(item2ID==defaultVal)
        ));

        // The 60 kHz and 120 kHz items exist only when DEBUG_DEV_MODE is on; otherwise the menu
        // has exactly two items.
        if(FeatureCSA.DEBUG_DEV_MODE) {
            long item3ID = 60_000;
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(active)
                            .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_60k)
                            .setTarget(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_60k)
                            .setValueName(strTechType + ":REF_SUBCARRIER_SPACING")
                            .setValue(item3ID)
                            .setEnableValue(FeatureCSA.DEBUG_DEV_MODE ? ParameterDefineByProfileTable.INSTANCE.isNRSCSEnableCheck(item3ID, profileBand, profileIdx) : false)
                            .setSelectedValue(item3ID == defaultVal)
            ));

            // 120 kHz needs both dev mode, from the enclosing check, and a 2x or 4x app.
            if (FeatureCSA.is2xApp() || FeatureCSA.is4xApp()) {
                long item4ID = 120_000;
                addMenuItem(
                        ItemSetting.GetItemWithSetting.apply(
                                ValueParam.CreateInstance()
                                        .setAppCotroller(mAppCtrl)
                                        .setActiveParam(active)
                                        .setActor(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_120k)
                                        .setTarget(ItemType.MEAS_MENU_DL_SUBCARRIER_SPACING_120k)
                                        .setValueName(strTechType + ":REF_SUBCARRIER_SPACING")
                                        .setValue(item4ID)
                                        .setEnableValue(ParameterDefineByProfileTable.INSTANCE.isNRSCSEnableCheck(item4ID, profileBand, profileIdx))
                                        .setSelectedValue(item4ID == defaultVal)
                        ));
            }
        }

    }
}
