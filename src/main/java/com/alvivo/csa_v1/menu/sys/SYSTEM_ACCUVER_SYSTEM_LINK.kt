/*
 * Builds the system-link submenu from two feature flags. Each flag that is on adds one item, made
 * by passing a chained ValueParam to ItemSetting.GetItemWithSetting.apply and handing the result
 * to addMenuItem. The XCAL item's enable state depends on the current tech. The XCAT item is bound
 * to the value name SYS:XCAT_MM_WAVE:STATE.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.features.FeatureCSA
import com.alvivo.features.ParameterDefineSettingCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

/**
 * menu type - SYSTEM_ACCUVER_SYSTEM_LINK
 */
class SYSTEM_ACCUVER_SYSTEM_LINK : AbsBaseMenu() {
    /**
     * With both flags off, this method adds no items.
     */
    override fun initializeMenuItems() {
        val activeParam: IAppController.ISetupParameter? = mAppCtrl.activeParameter
        // A null or non-TechType result fails this cast with an exception before any item is
        // built.
        val techType = AppController_CSA.getCurrentTech() as TechType
        // XCAL Mobile DM link is only enabled for NR5G / LTE setup
        if (FeatureCSA.SUPPORT_XCAL_MOBILE_DM_LINK) {
            // The enable value is true only for NR5G_SETUP or LTE_SETUP. For example, LTE_SETUP
            // gives true, while any other tech still adds the item but with enable value false.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(activeParam)
                            .setActor(ItemType.SYSTEM_XCAL_MOBILE_DM)
                            .setTarget(ItemType.SYSTEM_XCAL_MOBILE_DM)
                            .setEnableValue(techType == TechType.NR5G_SETUP || techType == TechType.LTE_SETUP)))
        }

        if (FeatureCSA.SUPPORT_XCAT_MM_WAVE_DC) {
            // This item has no setTarget. The two setValue calls pair the strings from
            // getOnOffString(0) and getOnOffString(1) with the values 0 and 1.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(activeParam)
                            .setActor(ItemType.SYSTEM_XCAT_MM_WAVE_DC)
                            .setValueName("SYS:XCAT_MM_WAVE:STATE")
                            .setValue(ParameterDefineSettingCSA.getOnOffString(0),0)
                            .setValue(ParameterDefineSettingCSA.getOnOffString(1),1))
            )
        }
    }
}
