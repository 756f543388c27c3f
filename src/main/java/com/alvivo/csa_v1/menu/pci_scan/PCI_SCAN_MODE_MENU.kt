/*
 * Builds the PCI scan mode menu with two items, one for the live PCI scan and one for replay. Both
 * are assembled by ItemSetting.GetItemWithSetting from ValueParam builders that share the
 * controller and active parameter, and both target MenuType.PCI_SCAN_MODE_SETUP. Only the live
 * item carries a selection flag, derived from the controller's current measure type.
 */
package com.alvivo.csa_v1.menu.pci_scan

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.app.TechType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ValueParam

class PCI_SCAN_MODE_MENU : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = mAppCtrl.activeParameter as TechType
        val currentMeasType = AppController_CSA.measureType as MeasurementType

        // Marked selected only when the controller's measure type is the very PCI_SCAN instance,
        // because === compares references rather than calling equals.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.PCI_SCAN_MENU)
                        .setTarget(MenuType.PCI_SCAN_MODE_SETUP)
                        .setSelectedValue(currentMeasType === MeasurementType.PCI_SCAN)
        ))

        // No setSelectedValue call here, so the replay item's selection state is whatever
        // ValueParam holds by default.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.PCI_SCAN_REPLAY)
                        .setTarget(MenuType.PCI_SCAN_MODE_SETUP)
        ))
    }
}
