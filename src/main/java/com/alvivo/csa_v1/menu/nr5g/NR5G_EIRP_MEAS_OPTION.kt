/*
 * Builds the EIRP measurement option menu with two items, PCI fix followed by beam fix. Both are
 * created disabled and are bound to no value name or value, so neither reads nor names a stored
 * key.
 */
package com.alvivo.csa_v1.menu.nr5g

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class NR5G_EIRP_MEAS_OPTION: AbsBaseMenu() {
    override fun initializeMenuItems() {
        // getActiveParameter is not cast here, so any parameter type is passed through to the
        // items. getCurrentTech must return a TechType, or the cast throws ClassCastException.
        val parm = mAppCtrl.getActiveParameter()
        val techType = mAppCtrl.getCurrentTech() as TechType

        val techType_str = TechType.GetTechString(techType)
        val measType = AppController_CSA.getMeasureType() as MeasurementType

        val techMeas_str = techType_str +":"+ MeasurementType.GetMeasString(measType)
        val dataStore = (AppController_CSA.GetDataStore() as Store_F)

        // Each item uses the shared AppController_CSA instance as its controller and the uncast
        // active parameter. setEnableValue(false) is the only state given beyond actor and target.
        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_MEAS_OPTION_PCI_FIX)
                    .setTarget(ItemType.EIRP_MEAS_OPTION_PCI_FIX)
                    .setEnableValue(false)
            ) as IAppController.IItem
        )

        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_MEAS_OPTION_BEAM_FIX)
                    .setTarget(ItemType.EIRP_MEAS_OPTION_BEAM_FIX)
                    .setEnableValue(false)
            ) as IAppController.IItem
        )
    }
}
