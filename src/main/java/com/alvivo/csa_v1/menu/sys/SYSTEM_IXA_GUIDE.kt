/*
 * Builds the IXA guide submenu from two fixed items, user manual then conformance test. Each item
 * uses the same ItemType as actor and target, with no stored value or enable value.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

/**
 * menu type - SYSTEM_IXA_GUIDE
 */
class SYSTEM_IXA_GUIDE : AbsBaseMenu() {

    /**
     * Nothing here reads a flag or the data store, so every call adds the same two items.
     */
    override fun initializeMenuItems() {
        val activeParam: IAppController.ISetupParameter? = mAppCtrl.activeParameter
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_IXA_GUIDE_USER_MANUAL)
                .setTarget(ItemType.SYSTEM_IXA_GUIDE_USER_MANUAL)))
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_IXA_GUIDE_CONFORMANCE_TEST)
                .setTarget(ItemType.SYSTEM_IXA_GUIDE_CONFORMANCE_TEST)))
    }
}
