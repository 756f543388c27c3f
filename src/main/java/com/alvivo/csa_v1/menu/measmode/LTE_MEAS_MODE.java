/*
 * Builds the LTE measurement-mode menu, where each measurement switched on in FeatureCSA becomes
 * one entry, added in the order of the checks below. Each entry is made by filling a ValueParam
 * and passing it through ItemSetting.GetItemWithSetting to addMenuItem. Channel power, OBW, ACLR,
 * SEM, SE and uplink noise floor target LTE_MEASURE_SETTING, the later measurements target
 * LTE_DL_MEASURE_SETTING, and the conformance entry targets CONFORMANCE_TEST. The selected flags
 * come from the controller's current tech and measurement type, and some enable values depend on
 * whether the conformance test service is active.
 */
package com.alvivo.csa_v1.menu.measmode;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class LTE_MEAS_MODE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The cast requires the active parameter to be a TechType, or ClassCastException is thrown
        // before any entry is added.
        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        // Sampled once per build. While it is true, the error vector, MQS, carrier aggregation and
        // conformance entries get an enable value of false. The six spectrum entries and power
        // spectrum set no enable value at all.
        boolean isConformanceTesting = ConformanceTestService.INSTANCE.isActive();
        // Tech and measurement type are read once, so the selected flags reflect the controller's
        // state when the menu is built, not later changes.
        TechType currentTechType = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType currentMeasType = AppController_CSA.INSTANCE.getMeasureType();

        // An entry is selected only when both parts match: with tech NR5G_SETUP and measurement
        // SP_CHENNEL_POWER this gives false, since the tech is not LTE_SETUP.
        if(FeatureCSA.SUPPORT_CHANNEL_POWER)
        {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.CHANNEL_POWER)
                    .setTarget(MenuType.LTE_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.SP_CHENNEL_POWER)));
        }

        // Each feature flag only gates whether the entry is added; with SUPPORT_OBW false, the
        // menu simply has one entry fewer and the later entries move up.
        if(FeatureCSA.SUPPORT_OBW) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.OCCUPIED_BW)
                    .setTarget(MenuType.LTE_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.SP_OBW)));
        }

        if(FeatureCSA.SUPPORT_ACLR) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.ACLR)
                    .setTarget(MenuType.LTE_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.SP_ACLR)));
        }

        if(FeatureCSA.SUPPORT_SEM) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SEM)
                    .setTarget(MenuType.LTE_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.SP_SEM)));
        }

        if(FeatureCSA.SUPPORT_SE) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SE)
                    .setTarget(MenuType.LTE_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.SP_SE)));
        }

        // Uplink noise floor still targets LTE_MEASURE_SETTING, like the spectrum entries above,
        // not the downlink settings menu.
        if(FeatureCSA.SUPPORT_UPLINK_NOISE_FLOOR) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.UNF)
                    .setTarget(MenuType.LTE_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.SP_UNF)));
        }

        // Inside this branch SUPPORT_LTE_CONSTELLATION is already true, so the enable value passed
        // is true whatever the conformance test state.
        if(FeatureCSA.SUPPORT_LTE_CONSTELLATION) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_CONSTELLATION)
                    .setTarget(MenuType.LTE_DL_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_LTE_CONSTELLATION)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.LTE_DL_CONSTELLATION)));
        }

        // Power spectrum sets no enable value, so unlike the downlink entries after it, it is not
        // tied to the conformance test state.
        if(FeatureCSA.SUPPORT_LTE_PWR_SPECTRUM) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_POWER_SPECTRUM)
                    .setTarget(MenuType.LTE_DL_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.LTE_DL_PWR_SPECTRUM)));
        }

        // Inside the branch the flag part is always true, so the enable value reduces to
        // !isConformanceTesting; with a test active, the entry is still added but gets false.
        if(FeatureCSA.SUPPORT_LTE_ERROR_VECTOR) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_ERROR_VECTOR)
                    .setTarget(MenuType.LTE_DL_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_LTE_ERROR_VECTOR && !isConformanceTesting)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.LTE_DL_ERROR_VECTOR)));
        }

        // MQS follows the same rule as error vector: it is added whenever the feature is on, and
        // is disabled while a conformance test is active.
        if(FeatureCSA.SUPPORT_LTE_MQS) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_MQS)
                    .setTarget(MenuType.LTE_DL_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_LTE_MQS && !isConformanceTesting)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.LTE_DL_MQS)));
        }
        // Carrier aggregation passes !isConformanceTesting directly, which gives the same result
        // as the two entries above.
        if(FeatureCSA.SUPPORT_LTE_CARRIER_AGGREGATION) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.LTE_CARRIER_AGGREGATION)
                    .setTarget(MenuType.LTE_DL_MEASURE_SETTING)
                    .setEnableValue(!isConformanceTesting)
                    .setSelectedValue(currentTechType == TechType.LTE_SETUP && currentMeasType == MeasurementType.LTE_DL_CARRIER_AGGREGATION)));
        }

        // The conformance entry sets no selected value, and while a test is active it is passed an
        // enable value of false.
        if(FeatureCSA.SUPPORT_CONFORMANCE_TEST) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.CONFORMANCE_TEST)
                    .setTarget(MenuType.CONFORMANCE_TEST)
                    .setEnableValue(!isConformanceTesting)));
        }
    }
}
