/*
 * Lists the four side options for the currently selected SEM domain and marks the one stored for
 * it. The domain index is read first from the DOMAIN:SELECT entry and then used to address a
 * per-domain SIDE entry. Every item carries that same key as its value name and a fixed int value,
 * and all of them target MEAS_MENU_SEM_MASK_SIDE.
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

public class SP_SEM_DOMAIN_OFFSET_SIDE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        TechType techType   = AppController_CSA.INSTANCE.getCurrentTech();
        String techStr      = TechType.GetTechString(techType);
        MeasurementType measurementType = AppController_CSA.INSTANCE.getMeasureType();

        // Prefix shared by both keys read below, so each tech/measurement pair keeps its own
        // domain settings.
        String TechMeasStr  = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        Store_F        store_f      = AppController_CSA.INSTANCE.GetDataStore();
        int sel_domain = NumbersUtil.convertType(int.class, store_f.GetData(TechMeasStr + ":"+"DOMAIN"+":"+"SELECT"));

        // The prefix is spliced into the format string itself, so only the domain index is
        // substituted; for example, with domain 2 selected the key ends in DOMAIN:SIDE[2].
        String key = String.format(TechMeasStr + ":"+"DOMAIN"+":"+"SIDE[%d]", sel_domain);
        // A stored index outside 0 to 3 leaves every item unselected.
        int SEL_SIDE_IDX = NumbersUtil.convertType(int.class, store_f.GetData(key));

        IMenuItem it;
        DisplayMenuItem dit;

        // Side values: 0 = negative, 1 = positive, 2 = both, 3 = none
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_DOMAIN_SIDE_NONE)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_SIDE)
                .setValueName(key)
                .setValue(3)
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(SEL_SIDE_IDX == 3);

        // Items appear in the order none, both, negative, positive, which is not the order of
        // their stored values 3, 2, 0, 1, so each item's selection test must use the same number
        // as its own setValue.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_DOMAIN_SIDE_BOTH)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_SIDE)
                .setValueName(key)
                .setValue(2)
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(SEL_SIDE_IDX == 2);

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_DOMAIN_SIDE_NEG)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_SIDE)
                .setValueName(key)
                .setValue(0)
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(SEL_SIDE_IDX == 0);

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_DOMAIN_SIDE_POS)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_SIDE)
                .setValueName(key)
                .setValue(1)
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(SEL_SIDE_IDX == 1);
    }
}
