/*
 * Builds the EIRP beam-pattern setup menu from three items in a fixed order: a view-mode item, a
 * 2D view-mode item that is created disabled, and a table item with no value bound. Keys are
 * formed from the tech string and the measurement string joined by colons. Every build first
 * resets the stored pattern view mode through ActInit and only then creates the items.
 */
package com.alvivo.csa_v1.menu.nr5g

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.ActionType_F
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class NR5G_EIRP_BEAM_PATTERN_SETUP : AbsBaseMenu() {
    override fun initializeMenuItems() {
        // Unlike the NTM and SSB menus, the active parameter is passed on uncast. The items are
        // given the shared AppController_CSA instance as their controller instead of mAppCtrl.
        val parm = mAppCtrl.getActiveParameter()
        val techType = mAppCtrl.getCurrentTech() as TechType

        val techType_str = TechType.GetTechString(techType)
        val measType = AppController_CSA.getMeasureType() as MeasurementType

        val techMeas_str = techType_str +":"+ MeasurementType.GetMeasString(measType)
        val dataStore = (AppController_CSA.GetDataStore() as Store_F)

        // Issues a SET_PARM action that writes 0 to the view-mode key on each menu build. This
        // happens before the view-mode item bound to that same key is created with the value "2D".
        AppController_CSA.ActInit(ActionType_F.E_ProtocolActionType.SET_PARM,techMeas_str + ":PATTERN_VIEW_MODE",0,true)


        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_BEAM_PATTERN_VIEW_MODE)
                    .setTarget(ItemType.EIRP_BEAM_PATTERN_VIEW_MODE)
                    .setValueName(techMeas_str + ":PATTERN_VIEW_MODE")
                    .setValue("2D")
            ) as IAppController.IItem
        )

        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_BEAM_PATTERN_2D_VIEW_MODE)
                    .setTarget(ItemType.EIRP_BEAM_PATTERN_2D_VIEW_MODE)
                    .setEnableValue(false)
            ) as IAppController.IItem
        )

        this.addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(ItemType.EIRP_BEAM_PATTERN_TABLE)
                    .setTarget(ItemType.EIRP_BEAM_PATTERN_TABLE)
            ) as IAppController.IItem
        )
    }
}
