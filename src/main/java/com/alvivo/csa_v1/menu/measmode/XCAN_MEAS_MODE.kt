/*
 * Builds the XCAN measurement-mode menu by adding setting items in a fixed order: signal
 * generator, VSWR, DTF, XCAN test and calibration. Two flags from XcanTestService shape the menu.
 * While a test is active, only VSWR and DTF are added. In retest mode, those two are disabled.
 * Selection marks follow the current measurement type, and the test and calibration items depend
 * on the protocol connection.
 */
package com.alvivo.csa_v1.menu.measmode

import com.alvivo.csa_v1.AppController_CSA.INSTANCE as AppController_CSA
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting
import com.alvivo.csa_v1.protocol.XcanProtocolManager
import com.alvivo.csa_v1.service.xcan_test.XcanTestService
import com.alvivo.features.FeatureCSA
import com.alvivo.lib.app.IAppController
import com.alvivo.lib.app.ItemType
import com.alvivo.lib.app.MeasurementType
import com.alvivo.lib.menu.AbsBaseMenu
import com.alvivo.lib.menu.MenuType
import com.alvivo.lib.util.ValueParam

class XCAN_MEAS_MODE : AbsBaseMenu() {
    override fun initializeMenuItems() {
        // Read once per build. When true, the signal generator, test and calibration items are
        // left out entirely rather than disabled, so the menu shrinks to two entries.
        val testing = XcanTestService.isActive()
        val retest = XcanTestService.isRetestMode

        // The `as` cast throws if the controller returns null or another type. The value decides
        // which measurement item is marked as selected; for example, VSWR marks only the VSWR
        // item.
        val currentMeasType = AppController_CSA.getMeasureType() as MeasurementType

        // - SIGNAL_GENERATOR - //
        if( !testing ) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(mAppCtrl.activeParameter)
                    .setActor(ItemType.SG)
                    .setTarget(MenuType.XCAN_MEASURE_SETTING)
                    .setSelectedValue( currentMeasType==MeasurementType.SIGNAL_GENERATOR )
            ) as IAppController.IItem)
        }


        // - VSWR - //
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(mAppCtrl.activeParameter)
                .setActor(ItemType.VSWR)
                .setTarget(MenuType.XCAN_MEASURE_SETTING)
                .setEnableValue(!retest)
                .setSelectedValue(currentMeasType==MeasurementType.VSWR)
        ) as IAppController.IItem)

        // - DTF - //
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
            ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(mAppCtrl.activeParameter)
                .setActor(ItemType.DTF)
                .setTarget(MenuType.XCAN_MEASURE_SETTING)
                .setEnableValue(!retest)
                .setSelectedValue(currentMeasType==MeasurementType.DTF)
        ) as IAppController.IItem)

        // - XCAN TEST - //
        if( !testing ) {
            // Enabled while the XCAN protocol is connected, or regardless of the connection when
            // the debug developer feature flag is on.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(mAppCtrl.activeParameter)
                    .setActor(ItemType.XCAN_TEST_N_REPORT)
                    .setTarget(MenuType.XCAN_TEST_N_REPORT)
                    .setEnableValue(XcanProtocolManager.isConnected || FeatureCSA.DEBUG_DEV_MODE)
            ) as IAppController.IItem)

            // XCAN CALIBRATION
            val measType = AppController_CSA.getMeasureType() as MeasurementType
            // Calibration has no debug override and needs a live connection. It also stays
            // disabled while the measurement type is the signal generator.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(mAppCtrl.activeParameter)
                    .setActor(ItemType.SYSTEM_XCAN_CALIBRATION)
                    .setTarget(MenuType.SYSTEM_XCAN_CALIBRATION)
                    .setEnableValue(XcanProtocolManager.isConnected && MeasurementType.SIGNAL_GENERATOR != measType)
            ) as IAppController.IItem)
        }
    }
}
