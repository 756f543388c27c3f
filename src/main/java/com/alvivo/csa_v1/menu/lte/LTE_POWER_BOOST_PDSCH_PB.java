/*
 * Sets up context for the LTE PDSCH PB power-boost menu. initializeMenuItems fetches the active
 * parameter, the current technology and its string, the measurement type and its string, and the
 * shared data store. It adds no menu items, so the menu it builds has no entries.
 */
package com.alvivo.csa_v1.menu.lte;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;

public class LTE_POWER_BOOST_PDSCH_PB extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType      curTech      = (TechType     ) mAppCtrl.getCurrentTech();
        String        curTechStr   = TechType     .GetTechString (curTech);
        MeasurementType curMeasType = AppController_CSA.INSTANCE.getMeasureType();
        String        curMeasStr   = MeasurementType.GetMeasString(curMeasType);
        String curTechMeas = curTechStr + ":" + curMeasStr;
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
    }
}
