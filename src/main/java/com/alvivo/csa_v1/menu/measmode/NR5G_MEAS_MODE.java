/*
 * Builds the NR5G measurement-mode menu, with one entry per measurement switched on in FeatureCSA,
 * added in the order of the checks below. Each entry is made by filling a ValueParam and passing
 * it through ItemSetting.GetItemWithSetting to addMenuItem. Channel power, OBW, ACLR, SEM and SE
 * target NR5G_MEASURE_SETTING, constellation, multi view, EIRP and error vector target
 * NR5G_DL_MEASURE_SETTING, and the conformance entry targets CONFORMANCE_TEST. Selected flags
 * depend on the controller's tech and measurement type, and several enable values depend on the
 * conformance test service.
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

public class NR5G_MEAS_MODE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The cast requires the active parameter to be a TechType, or ClassCastException is thrown
        // before any entry is added.
        TechType parm = (TechType)mAppCtrl.getActiveParameter();
        // Sampled once per build. While it is true, the multi view, EIRP, error vector and
        // conformance entries get an enable value of false.
        boolean isConformanceTesting = ConformanceTestService.INSTANCE.isActive();
        TechType currentTechType = AppController_CSA.INSTANCE.getCurrentTech();
        // Read once, so every selected flag reflects the controller's state at build time.
        MeasurementType currentMeasType = AppController_CSA.INSTANCE.getMeasureType();

        // Selection needs both parts to match: with tech LTE_SETUP and measurement
        // SP_CHENNEL_POWER, this entry gets false because the tech is not NR5G_SETUP.
        if(FeatureCSA.SUPPORT_CHANNEL_POWER)
        {this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.CHANNEL_POWER)
                .setTarget(MenuType.NR5G_MEASURE_SETTING)
                .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.SP_CHENNEL_POWER)));
        }

        if(FeatureCSA.SUPPORT_OBW) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.OCCUPIED_BW)
                    .setTarget(MenuType.NR5G_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.SP_OBW)));
        }

        // The spectrum entries set no enable value, so they stay unaffected by a running
        // conformance test.
        if(FeatureCSA.SUPPORT_ACLR) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.ACLR)
                    .setTarget(MenuType.NR5G_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.SP_ACLR)));
        }

        if(FeatureCSA.SUPPORT_SEM) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SEM)
                    .setTarget(MenuType.NR5G_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.SP_SEM)));
        }

        if(FeatureCSA.SUPPORT_SE) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SE)
                    .setTarget(MenuType.NR5G_MEASURE_SETTING)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.SP_SE)));
        }

        // SUPPORT_NR5G_CONSTELLATION is already true inside this branch, so the enable value
        // passed is always true.
        if(FeatureCSA.SUPPORT_NR5G_CONSTELLATION) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.NR5G_CONSTELLATION)
                    .setTarget(MenuType.NR5G_DL_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_NR5G_CONSTELLATION)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.NR5G_DL_CONSTELLATION)));
        }

        // Multi view is selected by the NR5G_DL_UL_MULTIVIEW measurement type. Its enable value
        // reduces to !isConformanceTesting, because the feature flag is already true here.
        if(FeatureCSA.SUPPORT_NR5G_MULTI_VIEW) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.NR5G_MULTI_VIEW)
                    .setTarget(MenuType.NR5G_DL_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_NR5G_MULTI_VIEW && !isConformanceTesting)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.NR5G_DL_UL_MULTIVIEW)));
        }

        // EIRP follows the same rule: it is added whenever its flag is on, but gets false as its
        // enable value while a conformance test runs.
        if(FeatureCSA.SUPPORT_NR5G_EIRP) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.NR5G_EIRP)
                    .setTarget(MenuType.NR5G_DL_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_NR5G_EIRP && !isConformanceTesting)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.NR5G_DL_EIRP)));
        }

        // Error vector likewise reduces to !isConformanceTesting inside the branch; for example,
        // with the service active, the enable value is false.
        if(FeatureCSA.SUPPORT_NR5G_ERROR_VECTOR) {
            this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                    .CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.NR5G_ERROR_VECTOR)
                    .setTarget(MenuType.NR5G_DL_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_NR5G_ERROR_VECTOR && !isConformanceTesting)
                    .setSelectedValue(currentTechType == TechType.NR5G_SETUP && currentMeasType == MeasurementType.NR5G_DL_ERROR_VECTOR)));
        }

        // The conformance entry sets no selected value and is passed false as its enable value
        // while a test is active.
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
