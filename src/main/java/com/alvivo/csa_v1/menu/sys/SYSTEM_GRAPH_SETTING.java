/*
 * Builds the system graph settings menu. It sets the title, then adds two value items: the
 * spectrum line width and the enactive line alpha. Each item is made by filling a ValueParam and
 * passing it to ItemSetting.GetItemWithSetting, then handing the result to addMenuItem. Both read
 * their starting value from the shared data store while initializeMenuItems runs, so the values
 * shown match the store at the moment the menu is built.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class SYSTEM_GRAPH_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // Both controller results are cast to TechType, so the cast throws ClassCastException if
        // either call returns another type.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measStr = MeasurementType.GetMeasString(mType);

        // The one store instance supplies the starting value for both items below.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        setMenuTitle(ItemType.SYSTEM_GRAPH_SETTING.toTitle());

        // The value name and the key read for the starting value are the same string, so the item
        // is shown and named by a single store entry. DOUBLE is the unit type handed to the custom
        // keypad.
        IMenuItem m = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SYSTEM_GRAPH_SP_LINE_WIDTH)
                        .setTarget(ItemType.SYSTEM_GRAPH_SP_LINE_WIDTH)
                        .setValueName("SYS:GRAPH:SP:LINE:WIDTH")
                        .setValue(store_f.GetData("SYS:GRAPH:SP:LINE:WIDTH"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                ));

        // Built like the line-width item, with the alpha item type as both actor and target and
        // its own store key.
        IMenuItem m2 = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA)
                        .setTarget(ItemType.SYSTEM_GRAPH_SP_ENACTIVE_LINE_ALPHA)
                        .setValueName("SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA")
                        .setValue(store_f.GetData("SYS:GRAPH:SP:LINE:ENACTIVE:ALPHA"))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                ));
    }
}
