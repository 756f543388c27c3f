/*
 * Menu class whose initializeMenuItems casts the controller's active parameter and current
 * technology to TechType, looks up the technology string and the CSA data store, and adds no menu
 * items.
 */
package com.alvivo.csa_v1.menu.nr5g

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.lib.app.TechType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu

class NR5G_TDD_CONFIG_COMMON_PATTERN_2 : AbsBaseMenu() {
    override fun initializeMenuItems() {
        // Both casts are non-null casts, so a controller value that is null or not a TechType
        // throws at run time before any later step runs.
        val activeParam = mAppCtrl.activeParameter as TechType
        val techType = mAppCtrl.currentTech as TechType
        TechType.GetTechString(techType)
        val store = AppController_CSA.GetDataStore() as Store_F
    }
}
