/*
 * Builds the conformance test menu, which has a start item and a result list item, each created
 * through ItemSetting.GetItemWithSetting from a ValueParam whose actor and target are the same
 * item type. Whether an item is enabled is worked out once, when the menu is built, from the
 * controller's connection state and whether ConformanceTestService reports an active test.
 */
package com.alvivo.csa_v1.menu.conformance

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_RESULT_LIST
import com.alvivo.lib.app.ItemType.CONFORMANCE_TEST_START
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class CONFORMANCE_TEST : AbsBaseMenu() {
    override fun initializeMenuItems() {
        // The active parameter is read once and shared by both items.
        val parm = mAppCtrl.activeParameter
        val isConformanceTesting = ConformanceTestService.isActive()

        // Start is enabled only when both hold: the controller reports a connection and no
        // conformance test is active.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam
                    .CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(CONFORMANCE_TEST_START)
                    .setTarget(CONFORMANCE_TEST_START)
                    .setEnableValue(AppController_CSA.IsConnected() && isConformanceTesting.not())
            ) as IAppController.IItem)

        // The result list does not look at the connection state. It is disabled only while a test
        // is active.
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam
                    .CreateInstance()
                    .setAppCotroller(AppController_CSA)
                    .setActiveParam(parm)
                    .setActor(CONFORMANCE_TEST_RESULT_LIST)
                    .setTarget(CONFORMANCE_TEST_RESULT_LIST)
                    .setEnableValue(isConformanceTesting.not())
            ) as IAppController.IItem)
    }
}
