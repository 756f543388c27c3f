/*
 * Lists two fail-source options for the selected SEM domain and marks the stored one. It reads the
 * domain index from DOMAIN:SELECT, builds a per-domain FAIL_SOURCE key, and loads the stored int.
 * It then adds items with the fixed values 0 and 1, which all carry that key and target
 * MEAS_MENU_SEM_MASK_FAIL_SRC.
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

public class SP_SEM_MASK_FAIL_SOURCE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        TechType techType   = AppController_CSA.INSTANCE.getCurrentTech();
        String techStr      = TechType.GetTechString(techType);
        MeasurementType measurementType = AppController_CSA.INSTANCE.getMeasureType();

        String TechMeasStr  = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        Store_F store_f      = AppController_CSA.INSTANCE.GetDataStore();
        int sel_domain = NumbersUtil.convertType(int.class, store_f.GetData(TechMeasStr + ":"+"DOMAIN"+":"+"SELECT"));

        // As in the side menu, the prefix is part of the format string; with domain 3 selected the
        // key ends in DOMAIN:FAIL_SOURCE[3].
        String key = String.format(TechMeasStr + ":"+"DOMAIN"+":"+"FAIL_SOURCE[%d]", sel_domain);
        // Any stored value other than 0 or 1 leaves both items unselected.
        int SEL_FAIL_IDX = NumbersUtil.convertType(int.class, store_f.GetData(key));

        IMenuItem it;
        DisplayMenuItem dit;

        // Fail source values: 0 = none, 1 = absolute
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_FAIL_NONE)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_FAIL_SRC)
                .setValueName(key)
                .setValue(0)
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(SEL_FAIL_IDX == 0);

        // Unlike the bandwidth menus, these items pass no active parameter, only the controller,
        // the key and the value.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_FAIL_ABS)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_FAIL_SRC)
                .setValueName(key)
                .setValue(1)
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(SEL_FAIL_IDX == 1);
    }
}
