/*
 * Builds the XCAL Mobile DM menu with parameter set, traffic call start/stop and exit items. All
 * three are enabled only when the XcalMobileController open API is connected and the stored DM
 * status equals 0. The traffic call item's title switches between start and stop according to the
 * stored call type. Both values are read once per initialization.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.R
import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore
import com.alvivo.lib.item.abs.IMenuItem
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam
import com.alvivo.libXcalMobile.XcalMobileController

class SYSTEM_XCAL_MOBILE_DM : AbsBaseMenu() {
    override fun initializeMenuItems() {
        val param: IAppController.ISetupParameter? = mAppCtrl.getActiveParameter()
        val store: IDataStore? = AppController_CSA.GetDataStore()
        // The cast to the non-null Store_F throws if the data store is null or of another type.
        val dataStore = store as Store_F
        // The status is read with 3 as GetData's second argument. A null conversion or any nonzero
        // status leaves isDmStatusStop false, which disables every item; for example, status 3
        // disables all three even with the API connected.
        val dmStatus = NumbersUtil.convertType(Int::class.java, AppController_CSA.GetDataStore()
                .GetData("SYS:XCAL_DM:DM_STATUS", 3))
        val isDmStatusStop = dmStatus != null && dmStatus == 0
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAL_MOBILE_DM_PARAMETER_SET)
                        .setTarget(ItemType.SYSTEM_XCAL_MOBILE_DM_PARAMETER_SET)
                        .setEnableValue(XcalMobileController.Instance.isOpenApiConnected && isDmStatusStop)))
        // The traffic call item has a fixed value of 0 and is kept so that its title can be
        // replaced below.
        val dmTrafficCall = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAL_MOBILE_DM_TRAFFIC_CALL_START)
                        .setTarget(ItemType.SYSTEM_XCAL_MOBILE_DM_TRAFFIC_CALL_START)
                        .setEnableValue(XcalMobileController.Instance.isOpenApiConnected && isDmStatusStop)
                        .setValue(0)))
        // The call type is read with 0 as GetData's second argument.
        val isStartAutoCall: Int = NumbersUtil.convertType(Int::class.java, dataStore.GetData("SYS:XCAL_DM:CALL_TYPE", 0))
        // A call type of 0 gives the start title, and any other value gives the stop title, taken
        // from string resources through the app context. This step is skipped when addMenuItem
        // returns null.
        if (dmTrafficCall != null) dmTrafficCall.setMenuItemTitle(AppController_CSA.GetContext().getString(if (isStartAutoCall == 0) R.string.menu_item_name_system_xcal_mobile_dm_traffic_call_start else R.string.menu_item_name_system_xcal_mobile_dm_traffic_call_stop))
        // Exit uses the same gate as the other items, so it too is unavailable unless the DM
        // status is 0.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam
                        .CreateInstance()
                        .setAppCotroller(AppController_CSA)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_XCAL_MOBILE_DM_EXIT)
                        .setTarget(ItemType.SYSTEM_XCAL_MOBILE_DM_EXIT)
                        .setEnableValue(XcalMobileController.Instance.isOpenApiConnected && isDmStatusStop)))
    }
}
