/*
 * Builds the application submenu from five items in a fixed call order: version, graph setting,
 * recording quality, language and release notes. Current values are read from the shared data
 * store by string key at the moment initializeMenuItems runs. Only the language item sets an
 * enable value. That value is derived from five store entries, so language is disabled while any
 * of them reports an active session, scan or test.
 */
package com.alvivo.csa_v1.menu.sys

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.event_processor.action_based.Store_F
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.NumbersUtil
import com.alvivo.lib.util.ValueParam

/**
 * menu type - SYSTEM_APPLICATION
 */
class SYSTEM_APPLICATION : AbsBaseMenu() {

    /**
     * Items are added in the order of the addMenuItem calls below.
     */
    override fun initializeMenuItems() {
        val activeParam: IAppController.ISetupParameter? = mAppCtrl.activeParameter
        // The cast throws if the store is not a Store_F. The later GetDataStore calls on the IH
        // and scan checks use the store without this cast.
        val dataStore = AppController_CSA.GetDataStore() as Store_F
        // version
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_INFO_CHECK_UPDATE)
                .setTarget(ItemType.SYSTEM_INFO_CHECK_UPDATE)
                .setValueName("SYS:VERSION:SW")
                .setValue(dataStore.GetData("SYS:VERSION:SW"))
        ))
        // Graph Setting
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_GRAPH_SETTING)
                .setTarget(MenuType.SYSTEM_GRAPH_SETTING)))
        // Screen Recording Settings
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_MENU)
                .setTarget(MenuType.SYSTEM_RECORDING_QUALITY)
                .setValueName("SYS:RECORDING:QUALITY")
                .setValue(dataStore.GetData("SYS:RECORDING:QUALITY"))
        ))
        // Unlike the checks below, this one uses IsStoredData on the session-info key rather than
        // comparing a stored value.
        val isIHState = AppController_CSA.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO")

        // convertType turns the stored value (default 0) into an Int. A null result makes
        // ?.toInt() null, and null is not equal to 1, so it counts as not scanning. For example,
        // stored 1 gives true, while stored 0 or a missing key gives false.
        val isUpLinkScanning = NumbersUtil.convertType(Int::class.java,
                AppController_CSA.GetDataStore().GetData("ULNS:MEAS_START", 0))?.toInt() == 1

        // Uses the same conversion rule as the uplink check, applied to the PCI scan key.
        val isPCIScanning = NumbersUtil.convertType(Int::class.java,
                AppController_CSA.GetDataStore().GetData("PCI_SCAN:IS_SCANNING", 0))?.toInt() == 1
        // Uses the same rule again. GLOBAL_AUTO:TEST_STATE, read in the expression below, is
        // instead cast straight to Boolean, so a non-Boolean stored there throws rather than
        // counting as false.
        val isAutoTestState = NumbersUtil.convertType(Int::class.java,
                dataStore.GetData("AUTO:MEAS:IS_STARTED", 0))?.toInt() == 1
        // disable while an ih session, a scan or an auto test is active
        val isEnabled = !isIHState
                && !isUpLinkScanning
                && !isPCIScanning
                && !(dataStore.GetData("GLOBAL_AUTO:TEST_STATE", false) as Boolean)
                && !isAutoTestState
        // language
        addMenuItem(
                ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(activeParam)
                                .setActor(ItemType.SYSTEM_DISPLAY_LANGUAGE)
                                .setTarget(MenuType.SYSTEM_LANGUAGE_SETTING)
                                .setValueName("SYS:LANGUAGE_IDX")
                                .setValue(dataStore.GetData("SYS:LANGUAGE_IDX"))
                                .setEnableValue(isEnabled)
                ))
        // App Release Notice
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(activeParam)
                .setActor(ItemType.SYSTEM_APP_RELEASE_NOTE)
                .setTarget(ItemType.SYSTEM_APP_RELEASE_NOTE)))
    }
}
