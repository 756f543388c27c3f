/*
 * Builds the test and report menu: a start item that is enabled only while XcanProtocolManager
 * reports a connection, and a result file list item with no enable condition.
 */
package com.alvivo.csa_v1.menu.xcan

import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class XCAN_TEST_N_REPORT: AbsBaseMenu() {
    override fun initializeMenuItems() {
        val parm = mAppCtrl.activeParameter
        // The connection state is read once when the items are built, so the start item's enabled
        // flag reflects the state at that moment.
        val isConnected = XcanProtocolManager.isConnected
        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.XCAN_TEST_N_REPORT_START)
                    .setTarget(ItemType.XCAN_TEST_N_REPORT_START)
                    .setEnableValue(isConnected)
            ))

        addMenuItem(
            ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.XCAN_TEST_N_REPORT_RESULT_FILE_LIST)
                    .setTarget(ItemType.XCAN_TEST_N_REPORT_RESULT_FILE_LIST)
            ))
    }
}
