/*
 * Builds the downlink test model menu with one item per test model, each carrying an index stored
 * under "<tech>:TEST_MODEL". FR1 models with indexes 1 through 10 are always listed. FR2 models
 * with indexes 11 through 15 are appended only for 2x or 4x apps. The item whose index equals the
 * stored value is selected.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import java.util.LinkedHashMap;

public class NR5G_TEST_MODEL extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter active = mAppCtrl.getActiveParameter();
        TechType techType;
        techType = (TechType) mAppCtrl.getCurrentTech();
        String strTechType = TechType.GetTechString(techType);

        // 1 is passed as the fallback, which is the index of the first FR1 item.
        int defaultVal = NumbersUtil.convertType(
                int.class
                , AppController_CSA.INSTANCE.GetDataStore().GetData(strTechType+":TEST_MODEL", 1 ) );

        // Insertion order fixes the display order, and the indexes run consecutively, 1 to 10 and
        // then 11 to 15.
        LinkedHashMap<ItemType, Integer> tempMenuItem = new LinkedHashMap<>();
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_1_1, 1);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_1_2, 2);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_2, 3);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_2A, 4);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_2B, 5);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_1, 6);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_1A, 7);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_1B, 8);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_2, 9);
        tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR1_3_3, 10);
        // In other app variants, a stored index of 11 to 15 matches no item, so nothing is shown
        // selected.
        if(FeatureCSA.is2xApp() || FeatureCSA.is4xApp()) {
            tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_1_1, 11);
            tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_2, 12);
            tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_2A, 13);
            tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_3_1, 14);
            tempMenuItem.put(ItemType.MEAS_MENU_DL_TEST_MODEL_FR2_3_1A, 15);
        }
        // Each item uses its own key as both actor and target, unlike the standard-profile menu's
        // shared target. No enable value is set, so only selection differs between items.
        for (ItemType key : tempMenuItem.keySet()) {
            int profileIdx = tempMenuItem.get(key);
            addMenuItem( ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(active)
                            .setActor(key)
                            .setTarget(key)
                            .setValueName(strTechType+":TEST_MODEL")
                            .setValue(profileIdx)
                            .setSelectedValue(defaultVal==profileIdx)
            ));
        }
    }
}
