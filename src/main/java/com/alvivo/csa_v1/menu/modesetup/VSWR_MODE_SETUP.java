/*
 * Builds the VSWR-mode setup menu from three items in order: a frequency title entry that opens
 * the FREQUENCY submenu, a direct span value entry backed by the shared data store, and an
 * amplitude entry that opens the AMP submenu. No item gets support or not-support entries, and no
 * branch depends on the measurement type, so the same three items are built in every case.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class VSWR_MODE_SETUP extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType measType = (MeasurementType) mAppCtrl.getMeasureType();

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        ////// Frequency ////////
        {
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.FREQUENCY_TITLE)
                                    .setTarget(MenuType.FREQUENCY)
                    )
            );

        }

        ////// Span ////////
        {
            // Span is edited in place rather than through a submenu. The store key and the value
            // name are the tech string plus ":SPAN" (a tech string T gives "T:SPAN"), passed with
            // value type 3 and a Hz keypad unit, whereas the centre-frequency entries in the other
            // setup menus use value type 0.
            IMenuItem mi = addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(
                            ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.SPAN)
                                    .setTarget(ItemType.SPAN)
                                    .setValueName(techTypeStr+":SPAN")
                                    .setValue(store.GetData(techTypeStr+":SPAN"))
                                    .setValueType(3)
                                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                    )
            );

        }

        //////// AMP ////////
        {
            addMenuItem(
                    ItemSetting.GetItemWithSetting
                            .apply(ValueParam.CreateInstance()
                                    .setAppCotroller(mAppCtrl)
                                    .setActiveParam(parm)
                                    .setActor(ItemType.AMP)
                                    .setTarget(MenuType.AMP))
            );
        }


    }
}
