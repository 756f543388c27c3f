/*
 * Builds a guide menu of three entries: user manual, test-and-report manual and calibration
 * manual. Each comes from a ValueParam bundle whose actor and target are the same ItemType, is
 * turned into an item by ItemSetting.GetItemWithSetting, and is added through addMenuItem in that
 * order. None of them is bound to a data-store key or value.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class SYSTEM_XCAN_GUIDE : AbsBaseMenu() {

    override fun initializeMenuItems() {
        // Read once and shared by all three entries.
        val data = mAppCtrl.getActiveParameter()

        // User Manual
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(data)
                .setActor(ItemType.SYSTEM_XCAN_GUIDE_USER_MANUAL)
                .setTarget(ItemType.SYSTEM_XCAN_GUIDE_USER_MANUAL)
        ))
        // Test and Report Manual
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(data)
                .setActor(ItemType.SYSTEM_XCAN_GUIDE_TEST_N_REPORT)
                .setTarget(ItemType.SYSTEM_XCAN_GUIDE_TEST_N_REPORT)
        ))
        // Calibration Manual
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(data)
                .setActor(ItemType.SYSTEM_XCAN_GUIDE_CALIBRATION)
                .setTarget(ItemType.SYSTEM_XCAN_GUIDE_CALIBRATION)
        ))
    }
}
