/*
 * Builds a menu that only sets its title, taken from the graph setting item type, and adds no menu
 * items.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;

public class SYSTEM_DISPLAY_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType tech = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(tech);

        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measStr = MeasurementType.GetMeasString(mType);

        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

        // The title comes from SYSTEM_GRAPH_SETTING, the same item type the advanced settings menu
        // uses for its only entry.
        setMenuTitle(ItemType.SYSTEM_GRAPH_SETTING.toTitle());

    }
}
