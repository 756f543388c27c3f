/*
 * Builds the NR5G analysis-type menu from the data store. It first reads the stored analysis-type
 * index for the current technology, then adds one item per analysis type, marking an item selected
 * when the index matches it. The SSB-only item stores its index directly. The SSB + NTM item, and
 * the NTM-only item that exists only under DEBUG_DEV_MODE, lead to the NTM type menu and carry the
 * stored test model.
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
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class NR5G_ANALYZER_TYPE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        // One active parameter set is fetched once here and handed to every item below.
        final IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        final TechType techType = (TechType) mAppCtrl.getCurrentTech();
        // The tech string prefixes every store key below, so each technology keeps its own
        // analysis type and test model.
        final String techTypeStr = TechType.GetTechString(techType);

        final Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // 0: SSB only, 1: SSB + NTM, 2: NTM only
        int analTypeIdx = NumbersUtil.convertType(int.class, store_f.GetData(techTypeStr + ":ANAL_TYPE", 0)).intValue();

        // Actor and target are the same item, and the value written under ANAL_TYPE is 0, matching
        // the index that marks it selected.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_ANAL_TYPE_SSB_ONLY)
                        .setTarget(ItemType.MEAS_MENU_DL_ANAL_TYPE_SSB_ONLY)
                        .setValueName(techTypeStr + ":ANAL_TYPE")
                        .setValue(0)
                        .setSelectedValue((analTypeIdx == 0))
        ));

        // Unlike the first item, this one targets the NTM type menu and carries the current
        // TEST_MODEL value rather than an ANAL_TYPE index.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(this.mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_ANAL_TYPE_SSB_NTM)
                        .setTarget(MenuType.NR5G_ANALYZER_NTM_TYPE)
                        .setValueName(techTypeStr + ":TEST_MODEL")
                        .setValue(store_f.GetData(techTypeStr + ":TEST_MODEL"))
                        .setSelectedValue((analTypeIdx == 1))
        ));

        // Outside dev mode, a stored index of 2 leaves no item selected.
        if (FeatureCSA.DEBUG_DEV_MODE) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(this.mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(ItemType.MEAS_MENU_DL_ANAL_TYPE_NTM_ONLY)
                            .setTarget(MenuType.NR5G_ANALYZER_NTM_TYPE)
                            .setValueName(techTypeStr + ":TEST_MODEL")
                            .setValue(store_f.GetData(techTypeStr + ":TEST_MODEL"))
                            .setSelectedValue((analTypeIdx == 2))
            ));
        }
    }
}
