/*
 * Builds the WCDMA measurement-mode menu. Each measurement whose FeatureCSA flag is set gets one
 * item, created through ItemSetting.GetItemWithSetting from a ValueParam and added with
 * addMenuItem. An item is marked selected only when the current tech is WCDMA_SETUP and the stored
 * measurement type matches its own. The final conformance-test item works differently: it has no
 * selected state and is enabled only while no conformance test is running.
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

public class WCDMA_MEAS_MODE extends AbsBaseMenu {

	@Override
	protected void initializeMenuItems() {
        // The active parameter is cast to TechType, so it must be a TechType (or null) when this
        // menu is built; any other type throws ClassCastException here.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        // Read once, before any items are made, so the conformance item's enabled state reflects
        // the service state at build time.
        boolean isConformanceTesting = ConformanceTestService.INSTANCE.isActive();
        TechType currentTech = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measureType = AppController_CSA.INSTANCE.getMeasureType();

        // The generic SP_ measurement types are reused here; only the tech check tells them apart
        // from the spectrum menu. With tech WCDMA_SETUP and type SP_CHENNEL_POWER, this item is
        // selected. With SA_SETUP and the same type, it is not.
        if(FeatureCSA.SUPPORT_CHANNEL_POWER){
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.CHANNEL_POWER)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.SP_CHENNEL_POWER)));
        }

        if(FeatureCSA.SUPPORT_OBW) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.OCCUPIED_BW)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.SP_OBW)));
        }

        if(FeatureCSA.SUPPORT_ACLR) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.ACLR)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.SP_ACLR)));
        }

        if(FeatureCSA.SUPPORT_SEM) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SEM)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.SP_SEM)));
        }

        if(FeatureCSA.SUPPORT_SE) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SE)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.SP_SE)));
        }

        if(FeatureCSA.SUPPORT_UPLINK_NOISE_FLOOR) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.UNF)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.SP_UNF)));
        }

        // The two WCDMA-specific measurements also pass their feature flag as the enable value.
        // Inside this block that flag is already true, so the item is created enabled.
        if(FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.WCDMA_CODE_DOMAIN)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_WCDMA_CODE_DOMAIN)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.WCDMA_CODE_DOMAIN)));
        }

        if(FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.WCDMA_MA_POLAR_VECTOR)
                    .setTarget(MenuType.WCDMA_MEASURE_SETTING)
                    .setEnableValue(FeatureCSA.SUPPORT_WCDMA_POLAR_VECTOR)
                    .setSelectedValue(currentTech == TechType.WCDMA_SETUP && measureType == MeasurementType.WCDMA_MA_POLAR_VECTOR)));
        }

        // Its target is CONFORMANCE_TEST instead of WCDMA_MEASURE_SETTING, and no selected value
        // is set. It is disabled while ConformanceTestService reports active, which blocks
        // starting a second test from this menu.
        if(FeatureCSA.SUPPORT_CONFORMANCE_TEST) {
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.CONFORMANCE_TEST)
                    .setTarget(MenuType.CONFORMANCE_TEST)
                    .setEnableValue(!isConformanceTesting)));
        }
    }
}
