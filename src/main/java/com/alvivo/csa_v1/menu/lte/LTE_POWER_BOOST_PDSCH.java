/*
 * Builds the PDSCH power boost submenu: an integer PB value item backed by the data store, and an
 * entry pointing at the PA menu.
 */
package com.alvivo.csa_v1.menu.lte;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class LTE_POWER_BOOST_PDSCH extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // Parameter and tech string are taken once; the tech string prefixes the PB store key.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // PB is read from and written to the tech string plus :PWR_BOOST_PDSCH_PB, with value type
        // 106, and is keyed in as an integer, unlike the double channel boosts in LTE_POWER_BOOST.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setValueType(106)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                .setValueName(techTypeStr + ":PWR_BOOST_PDSCH_PB")
                .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PDSCH_PB"))
                .setActor(ItemType.POWER_BOOST_PDSCH_PB)
                .setTarget(ItemType.POWER_BOOST_PDSCH_PB)
        ));

        // PA holds no value here; its target is the LTE_POWER_BOOST_PDSCH_PA menu, so this entry
        // points at that menu instead.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.POWER_BOOST_PDSCH_PA)
                    .setTarget(MenuType.LTE_POWER_BOOST_PDSCH_PA)
                )
        );
    }
}
