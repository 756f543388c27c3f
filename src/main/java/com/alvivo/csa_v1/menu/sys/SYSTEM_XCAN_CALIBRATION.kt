/*
 * Builds the XCAN calibration menu: a calibration file type selector and a user calibration start
 * item. Both are enabled only if XcanProtocolManager reports a connection when the menu is
 * initialized. A later change in connection state shows only after the menu is built again.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.ValueParam

class SYSTEM_XCAN_CALIBRATION : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val param: IAppController.ISetupParameter? = mAppCtrl.getActiveParameter()
        val store: IDataStore? = AppController_CSA.GetDataStore()
        // The cast to the non-null Store_F throws if the data store is null or of another type.
        val dataStore = store as Store_F
        // The connection state is sampled once so that both items use the same state.
        val isXCANConnected = XcanProtocolManager.isConnected

        // The file type item shows the stored XCAN:CALIBRATION_FILE_TYPE value, read without a
        // second argument to GetData.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAN_CALIBRATION_CAL_FILE_SELECT)
                        .setTarget(ItemType.SYSTEM_XCAN_CALIBRATION_CAL_FILE_SELECT)
                        .setValueName("XCAN:CALIBRATION_FILE_TYPE")
                        .setValue(dataStore.GetData("XCAN:CALIBRATION_FILE_TYPE"))
                        .setEnableValue(isXCANConnected)))
        // The start item carries no value or key and uses the same connection gate as the
        // selector.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAN_CALIBRATION_USER_CAL_START)
                        .setTarget(ItemType.SYSTEM_XCAN_CALIBRATION_USER_CAL_START)
                        .setEnableValue(isXCANConnected)))
    }
}
