/*
 * Builds the sub-function menu, a row of twelve items, for whichever measurement technology is
 * current. initializeMenuItems reads the current tech and measurement type and hands off to
 * exactly one per-tech builder. Each builder adds its items in the same slot order: mode,
 * measurement mode, mode setup, frequency, span, amplitude, bandwidth, sweep time, trace, marker,
 * peak search, preset. For each slot it fills a ValueParam with the controller, the active
 * parameter, an actor item type and a target, turns it into an item through
 * ItemSetting.GetItemWithSetting and adds it with addMenuItem. It then enables or disables the
 * item from the measurement type, the singleton test services and values read from the shared data
 * store.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController.ISetupParameter;
import com.alvivo.lib.app.IAppController.IValueParam;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.event_processor.action_based.reducer.IDataStore;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Menu whose contents are rebuilt from current application state each time initializeMenuItems
 * runs; it holds no fields of its own and reads everything through mAppCtrl,
 * AppController_CSA.INSTANCE and the service singletons.
 */
public class SUB_FUNC_MENU extends AbsBaseMenu {
    /**
     * Builds the sub function menu items for the current tech.
     */
    @Override
    protected void initializeMenuItems() {
        // The current tech comes from the inherited controller and is cast to TechType, while the
        // measurement type comes from the AppController_CSA singleton; both must describe the same
        // state for the per-tech rules below to match.
        TechType techType = (TechType)mAppCtrl.getCurrentTech();
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();

        // One store reference is fetched here and passed to every builder, so store reads such as
        // span, carrier state or scan flags all go to the same data store the builders read again
        // themselves.
        final Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // Exactly one builder runs per call; a tech type not listed here falls to default and no
        // items are added, leaving the menu empty.
        switch (techType) {
            case SA_SETUP:
                MenuSetting_SP(store_f, techType, mType);
                break;
            case LTE_SETUP:
                MenuSetting_LTE(store_f, techType, mType);
                break;
            case WCDMA_SETUP:
                MenuSetting_WCDMA(store_f, techType, mType);
                break;
            case NR5G_SETUP:
                MenuSetting_NR5G(store_f, techType, mType);
                break;
            case PCI_SCAN_SETUP:
                MenuSetting_PCI_SCAN(store_f, techType, mType);
                break;
            case IH_SETUP:
                MenuSetting_IH(store_f, techType, mType);
                break;
            case AUTO_SETUP:
                MenuSetting_AUTO(store_f, techType, mType);
                break;
            case WIFI_SCAN_SETUP:
                MenuSetting_WIFI_Scan(store_f, techType, mType);
                break;
            case GLOBAL_AUTO_SETUP:
                MenuSetting_Global_AUTO(store_f, techType, mType);
                break;
            case AUTO_SA_SETUP:
                MenuSetting_Auto_SA(store_f, techType, mType);
                break;
            case EUM_SETUP:
                MenuSetting_EUM(store_f, techType, mType);
                break;
            case PRIVATE5G_SETUP:
                MenuSetting_PRIVATE5G(store_f, techType, mType);
                break;
            case XCAN_SETUP:
                MenuSetting_XCAN(store_f, techType, mType);
                break;
            default:
                break;
        }
    }

    /**
     * Spectrum analyzer layout: all twelve items get their targets, and mostly the measurement
     * type alone decides which are disabled. The active services only change where the
     * measurement-mode button leads, not which items are enabled.
     */
    private void MenuSetting_SP(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();
        Store_F f = AppController_CSA.INSTANCE.GetDataStore();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IValueParam valParam;

        // The mode item is added first and its enabled state is not changed afterwards in this
        // builder.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        MenuType subMeasBtnMenu;
        // While any of the conformance, EUM or private 5G services is active, the measurement-mode
        // button opens the conformance test measurement menu; only when none is active does it
        // open the spectrum measurement-mode menu. The order of checks does not matter because all
        // three give the same target.
        if(ConformanceTestService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(EumService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(Private5gService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else {
            subMeasBtnMenu = MenuType.SP_MEAS_MODE;
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setTarget(subMeasBtnMenu);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.SP_MEASURE_SETTING);
        // Kept in its own variable so the switch below can enable or disable the mode setup item;
        // only the power CCDF measurement disables it.
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        switch (mType) {
            case SP_PWR_CCDF:
                it.setEnabled(false);
                break;
            default:
                it.setEnabled(true);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm);
        if (MeasurementType.SP_PWR_CCDF == mAppCtrl.getMeasureType()) {
            valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
        } else {
            valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
        }

        // Frequency is disabled for spurious emission and harmonic distortion measurements and
        // enabled for every other type, including CCDF.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        switch (mType) {
            case SP_SE:
            case SP_HD:
                item.setEnabled(false);
                break;
            default:
                item.setEnabled(true);
        }

        // Span targets the function-specific span menu and is disabled for the five fixed-span
        // measurement types listed below; swept and other types keep it enabled.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN).setTarget(MenuType.SPAN_FOR_FUNC);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        switch (mType) {
            case SP_PWR_CCDF:
            case SP_SE:
            case SP_HD:
            case SP_ACLR:
            case SP_SEM:
                item.setEnabled(false);
                break;
            default:
                item.setEnabled(true);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        // Amplitude gets no enable call here, so it keeps whatever state GetItemWithSetting
        // produced for it.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Bandwidth has three outcomes: disabled for CCDF, SE, HD and SEM; for the swept analyzer
        // it depends on the zero-span feature flag and the stored span; enabled for anything else.
        switch (mType) {
            case SP_PWR_CCDF:
            case SP_SE:
            case SP_HD:
            case SP_SEM:
                item.setEnabled(false);
                break;

            case SP_SWEPT_ANALYZER:
                if (FeatureCSA.SUPPORT_SPECTRUM_ZERO_SPAN) {
                    // The stored span is converted to long before comparing; with the feature on,
                    // a span of 0 disables bandwidth and a span of 1000000 leaves it enabled. With
                    // the feature off the stored span is never read.
                    if (NumbersUtil.convertType(long.class, store_f.GetData("SP:SA:SPAN")) == 0) {
                        item.setEnabled(false); // Zero Span은 Span이 0 이므로 BW는 setEnable(false)
                    } else {
                        item.setEnabled(true);
                    }
                } else {
                    item.setEnabled(true);
                }
                break;
            default:
                item.setEnabled(true);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME).setTarget(MenuType.SWEEP_TIME);
        // Sweep time reuses the it variable and is disabled only for power CCDF.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        switch (mType) {
            case SP_PWR_CCDF:
                it.setEnabled(false);
                break;
            default:
                it.setEnabled(true);
        }

        // The trace target defaults to the general trace menu and is switched only for SEM; the
        // switch has no default branch, so every other type keeps the general target.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        switch (mType) {
            case SP_SEM: // SP_SEM인 경우 Emission 전용 Trace Menu가 나오도록 해야함.
                valParam.setTarget(MenuType.SP_SEM_TRACE);
                break;
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Trace is disabled for CCDF and harmonic distortion, leaving it available for SEM with
        // the SEM-specific target chosen above.
        switch (mType) {
            case SP_PWR_CCDF:
            case SP_HD:
                item.setEnabled(false);
                break;
            default:
                item.setEnabled(true);
        }


        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        // Marker and peak search below follow the same rule: disabled only for power CCDF.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        switch (mType) {
            case SP_PWR_CCDF:
                item.setEnabled(false);
                break;
            default:
                item.setEnabled(true);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        switch (mType) {
            case SP_PWR_CCDF:
                item.setEnabled(false);
                break;
            default:
                item.setEnabled(true);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        // Preset is added last and receives no enable call in this builder.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
    }

    /**
     * LTE layout: the same twelve slots as the spectrum builder, but most items are also disabled
     * whenever any of the conformance, EUM or private 5G services reports processing. Carrier
     * aggregation gets its own overrides.
     */
    private void MenuSetting_LTE(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IValueParam valParam;

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Conformance blocks the mode item only when it is active and also in retest, processing
        // or a measured scenario; an active conformance service with none of these flags falls
        // through to the EUM and private 5G checks and, if neither is active, the mode item is
        // enabled.
        if(ConformanceTestService.INSTANCE.isActive()
                && (ConformanceTestService.INSTANCE.isReTest()
                || ConformanceTestService.INSTANCE.isProcessing()
                || ConformanceTestService.INSTANCE.isMeasuredScenario())) {
            it.setEnabled(false);
        } else if(EumService.INSTANCE.isActive()) {
            it.setEnabled(false);
        } else if(Private5gService.INSTANCE.isActive()) {
            it.setEnabled(false);
        } else {
            it.setEnabled(true);
        }

        MenuType subMeasBtnMenu;
        // Same target choice as the spectrum builder: any active service sends the
        // measurement-mode button to the conformance test measurement menu, otherwise it opens the
        // LTE measurement-mode menu.
        if(ConformanceTestService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(EumService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(Private5gService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else {
            subMeasBtnMenu = MenuType.LTE_MEAS_MODE;
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setTarget(subMeasBtnMenu);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP)
                .setEnableValue(!ConformanceTestService.INSTANCE.isProcessing() || !EumService.INSTANCE.isProcessing() || !Private5gService.INSTANCE.isProcessing());
        // Downlink measurement types, as decided by IsLteDLMeasureType, open the downlink measure
        // setting menu; all others open the general LTE measure setting menu.
        if (MeasurementType.IsLteDLMeasureType(mType)) {
            valParam.setTarget(MenuType.LTE_DL_MEASURE_SETTING);
        } else {
            valParam.setTarget(MenuType.LTE_MEASURE_SETTING);
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // The setup item is only ever disabled here; when no service is processing it keeps the
        // state GetItemWithSetting gave it.
        if(ConformanceTestService.INSTANCE.isProcessing()
                || EumService.INSTANCE.isProcessing()
                || Private5gService.INSTANCE.isProcessing()) {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm);
        switch (mType) {
            case SP_PWR_CCDF:
            case LTE_DL_CONSTELLATION:

            case LTE_DL_ERROR_VECTOR:
            case LTE_DL_PWR_SPECTRUM:
            case LTE_DL_PVT:
            case LTE_DL_MQS:
            case LTE_DL_CARRIER_AGGREGATION:
                valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
                break;
            default:
                valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Processing by any service disables frequency outright; otherwise only spurious emission
        // and carrier aggregation disable it.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_SE:
                case LTE_DL_CARRIER_AGGREGATION:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN).setTarget(MenuType.SPAN_FOR_FUNC);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Span is disabled for the listed spectrum and LTE downlink types regardless of services;
        // for other types it is enabled only when no service is processing. Note that LTE_DL_PVT
        // is not in the list, so PVT keeps span under the processing rule.
        switch (mType) {
            case SP_PWR_CCDF:
            case SP_SE:
            case SP_ACLR:
            case SP_SEM:
            case LTE_DL_CONSTELLATION:
            case LTE_DL_ERROR_VECTOR:
            case LTE_DL_PWR_SPECTRUM:
            case LTE_DL_MQS:
            case LTE_DL_CARRIER_AGGREGATION:
                item.setEnabled(false);
                break;
            default:
                if(!ConformanceTestService.INSTANCE.isProcessing()
                        && !EumService.INSTANCE.isProcessing()
                        && !Private5gService.INSTANCE.isProcessing()) {
                    item.setEnabled(true);
                } else {
                    item.setEnabled(false);
                }
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Amplitude is enabled when nothing is processing, except under carrier aggregation, where
        // it stays disabled.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            if(mType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
                item.setEnabled(false);
            } else {
                item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Bandwidth uses the same split as span, without SP_ACLR in the fixed-disable list: listed
        // types are disabled outright and the rest are enabled only when no service is processing.
        switch (mType) {
            case SP_PWR_CCDF:
            case SP_SE:
            case SP_SEM:
            case LTE_DL_CONSTELLATION:
            case LTE_DL_ERROR_VECTOR:
            case LTE_DL_PWR_SPECTRUM:
            case LTE_DL_MQS:
            case LTE_DL_CARRIER_AGGREGATION:
                item.setEnabled(false);
                break;
            default:
                if(!ConformanceTestService.INSTANCE.isProcessing()
                        && !EumService.INSTANCE.isProcessing()
                        && !Private5gService.INSTANCE.isProcessing()) {
                    item.setEnabled(true);
                } else {
                    item.setEnabled(false);
                }
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME).setTarget(MenuType.SWEEP_TIME);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // When no service is processing, sweep time is disabled for CCDF, error vector, power
        // spectrum and MQS and enabled for every other type; any processing service disables it.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case LTE_DL_ERROR_VECTOR:
                case LTE_DL_PWR_SPECTRUM:
                case LTE_DL_MQS:
                    item.setEnabled(false);
                    break;
                case SP_SE:
                case SP_ACLR:
                case SP_SEM:
                case LTE_DL_CONSTELLATION:
                    item.setEnabled(true);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        // Carrier aggregation overrides the sweep-time result above, even while a service is
        // processing. The selected carrier index is read first and then used to build the state
        // key, so an index of 2 reads "LTE:CA:STATE[2]"; a state of 1 enables sweep time and any
        // other value, for example 0, disables it.
        if(mType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            int carrierIndex = NumbersUtil.convertType(int.class, store_f.GetData("LTE:CA:CC_INDEX"));
            int ccState = NumbersUtil.convertType(int.class, store_f.GetData(String.format("LTE:CA:STATE[%d]",carrierIndex)));

            boolean isCCState;
            if(ccState == 1) {
                isCCState = true;
            } else {
                isCCState = false;
            }
            item.setEnabled(isCCState);
        }

        // As in the spectrum builder, only SEM swaps the trace target for the SEM-specific trace
        // menu.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        switch (mType) {
            case SP_SEM: // SP_SEM인 경우 Emission 전용 Trace Menu가 나오도록 해야함.
                valParam.setTarget(MenuType.SP_SEM_TRACE);
                break;
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Trace is disabled for CCDF, harmonic distortion and the four LTE downlink types listed,
        // and for everything while a service is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case SP_HD:
                case LTE_DL_CONSTELLATION:
                case LTE_DL_ERROR_VECTOR:
                case LTE_DL_MQS:
                case LTE_DL_CARRIER_AGGREGATION:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Marker follows the trace rule without harmonic distortion: CCDF and the four listed LTE
        // downlink types are disabled, and any processing service disables it.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case LTE_DL_CONSTELLATION:
                case LTE_DL_ERROR_VECTOR:
                case LTE_DL_MQS:
                case LTE_DL_CARRIER_AGGREGATION:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Peak search adds the power spectrum type to the marker list of disabled types; any
        // processing service also disables it.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case LTE_DL_CONSTELLATION:
                case LTE_DL_ERROR_VECTOR:
                case LTE_DL_PWR_SPECTRUM:
                case LTE_DL_MQS:
                case LTE_DL_CARRIER_AGGREGATION:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Preset has no per-type rule and depends only on whether any of the three services is
        // processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }
    }

    /**
     * PCI scan layout: the mode and amplitude items depend on CSV log replay and scanning state
     * read from the store, the frequency slot shows a read-only value, and most of the spectrum
     * controls are disabled.
     */
    private void MenuSetting_PCI_SCAN(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);

        // Index of the selected component carrier, read under the tech-prefixed key; it picks
        // which stored frequency the frequency slot displays, so an index of 1 reads the key
        // techTypeStr followed by ":FREQ[1]".
        int sel_idx_cc = NumbersUtil.convertType(int.class, store_f.GetData(techTypeStr + ":PCI:IDX_OF_CC"));

        int tempCSVReplayStatus = NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:CSV_LOG_REPLAY:STATUS"));
        boolean isCSVReplayMode;
        // Any nonzero replay status counts as replay mode, so status 2 and status 1 are treated
        // alike and only 0 means live operation.
        if(tempCSVReplayStatus != 0) {
            isCSVReplayMode = true;
        } else {
            isCSVReplayMode = false;
        }

        boolean isPCIScanning = false;
        // The lookup defaults to 0 when the key is absent, which counts as not scanning; only a
        // stored value of exactly 1 means a scan is running.
        if(NumbersUtil.convertType(int.class, store_f.GetData("PCI_SCAN:IS_SCANNING", 0)) == 1) {
            isPCIScanning = true;
        } else {
            isPCIScanning = false;
        }

        IValueParam valParam;

        // The mode item's enable value is false while replaying or scanning; an active
        // conformance, EUM or private 5G service then disables the item as well, whatever the
        // enable value was.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE).setEnableValue(!isCSVReplayMode && !isPCIScanning);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        if(ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
            it.setEnabled(false);
        }

        // Measurement mode has no target in this layout and is disabled immediately after it is
        // added.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.PCI_SCAN_MODE_SETUP);
        IMenuItem item2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // The frequency slot is a value item rather than a menu link: value type 0, name
        // techTypeStr plus ":FREQ", the carrier's stored frequency as its value, hertz as the
        // keypad unit, and an enable value of false.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_VALUE_SUB).setTarget(ItemType.FREQUENCY_VALUE)
                .setValueType(0).setValueName(techTypeStr + ":FREQ").setValue(store_f.GetData(String.format(techTypeStr + ":FREQ[%d]",sel_idx_cc)))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ).setEnableValue(false);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);
        // Amplitude stays usable during a live scan but gets an enable value of false while a CSV
        // log is replayed.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP).setEnableValue(isCSVReplayMode ? false : true);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Bandwidth, sweep time, trace, marker and peak search are each disabled right after being
        // added, so in this layout they only display.
        bandwith.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        trace.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(false);
        // Preset is created with an enable value of false and no later setEnabled call.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET).setEnableValue(false);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
    }

    /**
     * Auto layout: only the mode and mode-setup items are left usable; every other slot is
     * disabled right after being added, and preset is disabled too.
     */
    private void MenuSetting_AUTO(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IValueParam valParam;

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // The mode item is disabled while any of the conformance, EUM or private 5G services is
        // active; otherwise it keeps its built state.
        if(ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
            it.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item.setEnabled(false);

        // Mode setup opens the auto mode setup menu and is the only item besides mode not disabled
        // in this builder.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.AUTO_MODE_SETUP);
        IMenuItem item2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // The frequency slot is a value item with no target or value set, and it is disabled at
        // once.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_VALUE_SUB);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item4.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item6.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        bandwith.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        trace.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Unlike the spectrum and LTE layouts, preset is disabled outright in auto mode.
        preset.setEnabled(false);
    }

    /**
     * Global auto layout: identical in shape to the auto builder, differing only in that mode
     * setup opens the global auto setup menu.
     */
    private void MenuSetting_Global_AUTO(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IValueParam valParam;

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Mode is disabled while any of the three test services is active and otherwise left in
        // its built state.
        if(ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
            it.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item.setEnabled(false);

        // The only item left usable besides mode is this setup entry for the global auto mode.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.GLOBAL_AUTO_MODE_SETUP);
        IMenuItem item2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_VALUE_SUB);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item4.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item6.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        bandwith.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        trace.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Preset is disabled outright here as well.
        preset.setEnabled(false);
    }

    /**
     * IH layout: a read-only spur target frequency and span are shown, the amplitude, bandwidth,
     * sweep, marker and peak-search menus stay as built, and preset is blocked only while a server
     * spur session is started.
     */
    private void MenuSetting_IH(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        // Key prefix formed from tech and measurement strings; the frequency and span values below
        // are read and named under it.
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IDataStore store = AppController_CSA.INSTANCE.GetDataStore();
        // Session check read as a boolean with false when the key is missing; the stored value
        // must be a Boolean, since the cast to boolean throws ClassCastException for any other
        // type.
        boolean hasSession = (boolean) store.GetData("SPUR:SESSION:CHECK", false);

        IValueParam valParam;
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Mode is disabled while any of the three test services is active.
        if(ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
            it.setEnabled(false);
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.IH_MODE_SETUP);
        IMenuItem item2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Frequency slot is the IF target frequency value item, filled from and named after the
        // prefix plus ":SPUR_DETECT_TARGET_FREQ", in hertz with value type 0; it is then disabled.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_VALUE_SUB).setTarget(ItemType.IF_TARGET_FREQUENCY)
                .setValueType(0)
                .setValue(store_f.GetData(TechMeasTypeStr + ":SPUR_DETECT_TARGET_FREQ"))
                .setValueName(TechMeasTypeStr + ":SPUR_DETECT_TARGET_FREQ")
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item4.setEnabled(false);

        // Span slot uses a temporary span item with value type 3, read from and named after the
        // prefix plus ":SPAN", in hertz, and is disabled at once.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.TEMP_SPAN).setTarget(ItemType.TEMP_SPAN)
                .setValueName(TechMeasTypeStr + ":SPAN")
                .setValue(store_f.GetData(TechMeasTypeStr + ":SPAN"))
                .setValueType(3)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);

        // Amplitude, bandwidth, sweep time, marker and peak search receive no enable call here and
        // keep the state GetItemWithSetting produced; only trace is disabled.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME).setTarget(MenuType.SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        trace.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Server connection defaults to false and the session flag to -1 when their keys are
        // missing; like the session check, the connection value must be stored as a Boolean.
        boolean isServerConn = (boolean) store_f.GetData("SYS:SERVER:CON:OK", false);
        int flag = NumbersUtil.convertType(int.class, store_f.GetData("SYS:SPUR:SESSION:FLAG", -1));
        boolean isStartflag_IH = false;

        // A started session needs a server connection, a session and a flag other than 1 or -1.
        // With both booleans true, flag 0 or 2 counts as started and disables preset; flag 1 or a
        // missing flag leaves preset enabled, as does a missing connection or session.
        if(isServerConn && hasSession) {
            if(flag != 1 && flag != -1) {
                isStartflag_IH = true;
            } else {
                isStartflag_IH = false;
            }
        } else {
            isStartflag_IH = false;
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        preset.setEnabled(!isStartflag_IH);
    }

    /**
     * WCDMA layout: same shape as the LTE builder, with any processing test service disabling all
     * items except mode and measurement mode, and per-type lists for the code domain and
     * modulation measurements.
     */
    private void MenuSetting_WCDMA(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IValueParam valParam;
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Same mode rule as LTE: conformance blocks the mode item only together with retest,
        // processing or a measured scenario, while an active EUM or private 5G service blocks it
        // on its own.
        if(ConformanceTestService.INSTANCE.isActive()
                && (ConformanceTestService.INSTANCE.isReTest()
                || ConformanceTestService.INSTANCE.isProcessing()
                || ConformanceTestService.INSTANCE.isMeasuredScenario())) {
            it.setEnabled(false);
        } else if(EumService.INSTANCE.isActive()) {
            it.setEnabled(false);
        } else if(Private5gService.INSTANCE.isActive()) {
            it.setEnabled(false);
        } else {
            it.setEnabled(true);
        }

        MenuType subMeasBtnMenu;
        // Any active service redirects the measurement-mode button to the conformance test
        // measurement menu; otherwise it opens the WCDMA measurement-mode menu.
        if(ConformanceTestService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(EumService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(Private5gService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else {
            subMeasBtnMenu = MenuType.WCDMA_MEAS_MODE;
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setTarget(subMeasBtnMenu);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.WCDMA_MEASURE_SETTING);
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Setup is enabled exactly when none of the three services is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            it.setEnabled(true);
        } else {
            it.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm);
        switch (mType) {
            case SP_PWR_CCDF:
            case WCDMA_CODE_DOMAIN:
            case WCDMA_MA_ERROR_VECTOR:
            case WCDMA_MA_POLAR_VECTOR:
                valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
                break;
            default:
                valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // When nothing is processing, only spurious emission disables frequency; any processing
        // service disables it for all types.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_SE:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN).setTarget(MenuType.SPAN_FOR_FUNC);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Span is disabled for CCDF, SE, ACLR, SEM and the three listed WCDMA types, and for all
        // types while any service is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case SP_SE:
                case SP_ACLR:
                case SP_SEM:
                case WCDMA_CODE_DOMAIN:
                case WCDMA_MA_ERROR_VECTOR:
                case WCDMA_MA_POLAR_VECTOR:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Amplitude has no per-type rule in WCDMA and depends only on the processing state.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Bandwidth uses the span list minus ACLR, again under the processing guard.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case SP_SE:
                case SP_SEM:
                case WCDMA_CODE_DOMAIN:
                case WCDMA_MA_ERROR_VECTOR:
                case WCDMA_MA_POLAR_VECTOR:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME).setTarget(MenuType.SWEEP_TIME);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Sweep time is disabled only for CCDF and the error vector type when nothing is
        // processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case WCDMA_MA_ERROR_VECTOR:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        // SEM again swaps in the SEM trace menu; other types keep the general trace target.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        switch (mType) {
            case SP_SEM: // SP_SEM인 경우 Emission 전용 Trace Menu가 나오도록 해야함.
                valParam.setTarget(MenuType.SP_SEM_TRACE);
                break;
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Trace is disabled for CCDF, harmonic distortion and the three listed WCDMA types, and
        // for all while processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case SP_HD:
                case WCDMA_CODE_DOMAIN:
                case WCDMA_MA_ERROR_VECTOR:
                case WCDMA_MA_POLAR_VECTOR:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Marker and peak search share one list: CCDF and the three WCDMA types, plus the
        // processing guard.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case WCDMA_CODE_DOMAIN:
                case WCDMA_MA_ERROR_VECTOR:
                case WCDMA_MA_POLAR_VECTOR:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case WCDMA_CODE_DOMAIN:
                case WCDMA_MA_ERROR_VECTOR:
                case WCDMA_MA_POLAR_VECTOR:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Preset depends only on whether any of the three services is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }
    }

    /**
     * NR5G layout: same shape as LTE and WCDMA, with an NR5G downlink setup target, a debug-only
     * trace override for the DL/UL multiview type and a preset rule that also checks the EUM
     * scanning flag.
     */
    private void MenuSetting_NR5G(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IValueParam valParam;

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Same mode rule as the LTE and WCDMA builders.
        if(ConformanceTestService.INSTANCE.isActive()
                && (ConformanceTestService.INSTANCE.isReTest()
                || ConformanceTestService.INSTANCE.isProcessing()
                || ConformanceTestService.INSTANCE.isMeasuredScenario())) {
            it.setEnabled(false);
        } else if(EumService.INSTANCE.isActive()) {
            it.setEnabled(false);
        } else if(Private5gService.INSTANCE.isActive()) {
            it.setEnabled(false);
        } else {
            it.setEnabled(true);
        }

        MenuType subMeasBtnMenu;
        // Any active service sends measurement mode to the conformance test measurement menu;
        // otherwise it opens the NR5G measurement-mode menu.
        if(ConformanceTestService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(EumService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else if(Private5gService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else {
            subMeasBtnMenu = MenuType.NR5G_MEAS_MODE;
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setTarget(subMeasBtnMenu);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP);
        // Downlink types, as judged by IsNR5GDLMeasureType, open the NR5G downlink setting menu;
        // all others open the general NR5G setting menu.
        if (MeasurementType.IsNR5GDLMeasureType(mType)) {
            valParam.setTarget(MenuType.NR5G_DL_MEASURE_SETTING);
        } else {
            valParam.setTarget(MenuType.NR5G_MEASURE_SETTING);
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Setup is enabled exactly when no service is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm);
        switch (mType) {
            case NR5G_DL_CONSTELLATION:
            case NR5G_DL_ERROR_VECTOR:
            case NR5G_DL_EIRP:
                valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
                break;
            default:
                valParam.setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Frequency is disabled for spurious emission or whenever a service is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_SE:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN).setTarget(MenuType.SPAN_FOR_FUNC);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Span is disabled for SE, ACLR, SEM and the four listed NR5G types, including multiview;
        // CCDF is not in this list, so it keeps span when nothing is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_SE:
                case SP_ACLR:
                case SP_SEM:
                case NR5G_DL_CONSTELLATION:
                case NR5G_DL_ERROR_VECTOR:
                case NR5G_DL_EIRP:
                case NR5G_DL_UL_MULTIVIEW:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Amplitude depends only on the processing state.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Bandwidth uses the span list without ACLR, under the processing guard.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_SE:
                case SP_SEM:
                case NR5G_DL_CONSTELLATION:
                case NR5G_DL_ERROR_VECTOR:
                case NR5G_DL_EIRP:
                case NR5G_DL_UL_MULTIVIEW:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME).setTarget(MenuType.SWEEP_TIME);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Every branch of this switch enables the item, so sweep time is enabled for all
        // measurement types whenever no service is processing and disabled otherwise.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_SE:
                case SP_ACLR:
                case SP_SEM:
                case NR5G_DL_CONSTELLATION:
                case NR5G_DL_ERROR_VECTOR:
                case NR5G_DL_EIRP:
                case NR5G_DL_UL_MULTIVIEW:
                    item.setEnabled(true);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        switch (mType) {
            case SP_SEM: // SP_SEM인 경우 Emission 전용 Trace Menu가 나오도록 해야함.
                valParam.setTarget(MenuType.SP_SEM_TRACE);
                break;
        }
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Trace is disabled for CCDF, harmonic distortion and the three listed NR5G downlink
        // types, and for all while processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case SP_HD:
                case NR5G_DL_CONSTELLATION:
                case NR5G_DL_ERROR_VECTOR:
                case NR5G_DL_EIRP:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        // Multiview overrides the trace result above, even during processing: trace is enabled
        // only when the debug development flag is set.
        if(mType == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
            if(FeatureCSA.DEBUG_DEV_MODE) {
                item.setEnabled(true);
            } else {
                item.setEnabled(false);
            }
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Marker is disabled for CCDF and the three listed NR5G downlink types, or while
        // processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case SP_PWR_CCDF:
                case NR5G_DL_CONSTELLATION:
                case NR5G_DL_ERROR_VECTOR:
                case NR5G_DL_EIRP:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Peak search drops CCDF from the marker list, so under CCDF it stays enabled when nothing
        // is processing.
        if(!ConformanceTestService.INSTANCE.isProcessing()
                && !EumService.INSTANCE.isProcessing()
                && !Private5gService.INSTANCE.isProcessing()) {
            switch (mType) {
                case NR5G_DL_CONSTELLATION:
                case NR5G_DL_ERROR_VECTOR:
                case NR5G_DL_EIRP:
                    item.setEnabled(false);
                    break;
                default:
                    item.setEnabled(true);
            }
        } else {
            item.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // The EUM scan flag defaults to false when missing and must be stored as a Boolean for the
        // cast to succeed.
        boolean isScanning = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:IS_SCANNING", false);

        // Preset is enabled only if conformance and EUM are both inactive, private 5G is not
        // processing and no EUM scan is running; any one of these disables it.
        if(!ConformanceTestService.INSTANCE.isActive()
                && !EumService.INSTANCE.isActive()
                && !Private5gService.INSTANCE.isProcessing()
                && !isScanning) {
            item.setEnabled(true);
        } else {
            item.setEnabled(false);
        }
    }

    /**
     * Wi-Fi scan layout: mode and mode setup stay available, the frequency slot is a read-only
     * value item, the spectrum controls get an enable value of false, and most of them are also
     * disabled outright.
     */
    private void MenuSetting_WIFI_Scan(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        IValueParam valParam;

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        // Mode receives no enable call, so no service state affects it in this layout.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Measurement mode is blocked twice, through a false enable value and an explicit disable.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setEnableValue(false);
        IMenuItem item2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item2.setEnabled(false);

        // Mode setup opens the Wi-Fi scan setup menu with an enable value of true and is
        // explicitly enabled.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.WIFI_SCAN_MODE_SETUP).setEnableValue(true);
        IMenuItem item3 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item3.setEnabled(true);

        // The frequency slot is a hertz value item of type 0 with an enable value of false; no
        // value or value name is set on it.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_VALUE_SUB)
                .setTarget(ItemType.FREQUENCY_VALUE)
                .setValueType(0)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                .setEnableValue(false);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN).setEnableValue(false);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);

        // Amplitude is given an enable value of false but no setEnabled call, so its final state
        // is whatever the built item starts with.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP).setEnableValue(false);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH).setEnableValue(false);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Bandwidth, sweep time, trace, marker and peak search each get a false enable value and
        // are then disabled explicitly.
        bandwith.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME).setEnableValue(false);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE).setEnableValue(false);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        trace.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER).setEnableValue(false);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH).setEnableValue(false);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        // Preset has no enable value set and no enable call, so it stays as built.
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
    }

    /**
     * Automatic spectrum analysis layout: whether the analysis is running, read from the store,
     * locks mode and preset, while frequency, span, amplitude, sweep time, marker and peak search
     * are disabled and bandwidth and trace stay as built.
     */
    private void MenuSetting_Auto_SA(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        boolean isAutoSaProcessing = false;
        // The state key defaults to -1 when missing; only a stored value of exactly 1 counts as
        // running, so 0, 2 or a missing key all leave mode and preset enabled.
        if (NumbersUtil.convertType(int.class, store_f.GetData("AUTO_SA:STATE", -1)) == 1) {
            isAutoSaProcessing = true;
        } else {
            isAutoSaProcessing = false;
        }

        IValueParam valParam;

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Mode is usable only while no analysis is running.
        item.setEnabled(!isAutoSaProcessing);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE);
        IMenuItem item2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Measurement mode has no target and is disabled.
        item2.setEnabled(false);

        // Setup opens the auto SA setup menu and is left in its built state.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.AUTO_SA_MODE_SETUP);
        IMenuItem item3 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // The frequency slot is a hertz value item of type 0 without a value, and it is disabled
        // at once.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.FREQUENCY_VALUE_SUB).setTarget(ItemType.FREQUENCY_VALUE)
                .setValueType(0)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item4.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item6.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        // Bandwidth and, further down, trace get no enable call, so they keep their built state.
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(false);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Preset follows the same lock as mode, disabled while the analysis state is 1.
        preset.setEnabled(isAutoSaProcessing?false:true);
    }

    /**
     * EUM layout: the mode, measurement-mode and setup items depend on test service activity, the
     * EUM scan flag and the stored EUM type, amplitude follows the scan flag, and the remaining
     * spectrum controls are disabled.
     */
    private void MenuSetting_EUM(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        IDataStore store = AppController_CSA.INSTANCE.GetDataStore();

        // The stored measurement type is cast directly, so the key must hold a MeasurementType or
        // be absent; an absent key gives null, which matches neither comparison below.
        MeasurementType measType = (MeasurementType) store.GetData("MEAS_TYPE");
        boolean isScanning = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:IS_SCANNING", false);
        // EUM type converted to int; values 1 through 4 are the ones that lock mode setup during a
        // scan.
        int eumType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("EUM:TYPE"));

        IValueParam valParam;
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Mode is disabled while conformance or EUM is active or an EUM scan is running; private
        // 5G activity is not consulted for this item.
        if(ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive() || isScanning) {
            it.setEnabled(false);
        }
        MenuType subMeasBtnMenu;
        // Measurement mode goes to the conformance test measurement menu while conformance or EUM
        // is active, otherwise to the EUM measurement-mode menu; a running scan then disables it.
        if(ConformanceTestService.INSTANCE.isActive() || EumService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else {
            subMeasBtnMenu = MenuType.EUM_MEAS_MODE;
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setTarget(subMeasBtnMenu);
        IMenuItem it2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        if(isScanning) {
            it2.setEnabled(false);
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.EUM_MODE_SETUP);
        IMenuItem it3 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Setup is disabled for the implementation manager type regardless of scanning; otherwise
        // it is disabled only while scanning with EUM type 1, 2, 3 or 4, so type 5 or a stopped
        // scan leaves it as built.
        if(measType == MeasurementType.EUM_IMPL_MANAGER) {
            it3.setEnabled(false);
        } else if(isScanning && (eumType ==1 || eumType ==2 || eumType ==3 || eumType ==4)) {
            it3.setEnabled(false);
        }

        // Frequency and span have no target in this layout and are disabled.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_FREQ);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item4.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Amplitude is enabled exactly when the EUM scan flag is true and disabled when it is
        // false or missing, the reverse of the mode and preset rules that use the same key.
        boolean isEumScanning = (boolean) store_f.GetData("EUM:IS_SCANNING", false);
        item6.setEnabled(isEumScanning);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Bandwidth, sweep time, trace, marker and peak search are disabled right after being
        // added.
        bandwith.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        trace.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Preset is disabled if any of the three services is active or a scan is running;
        // otherwise it keeps its built state.
        if(ConformanceTestService.INSTANCE.isActive()
                || EumService.INSTANCE.isActive()
                || Private5gService.INSTANCE.isActive()
                || isScanning) {
            preset.setEnabled(false);
        }
    }

    /**
     * Private 5G layout: mirrors the EUM builder with private 5G keys and menus, except that
     * amplitude follows a separate field-check scan flag and preset is always disabled.
     */
    private void MenuSetting_PRIVATE5G(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        IDataStore store = AppController_CSA.INSTANCE.GetDataStore();

        // As in the EUM builder, the stored measurement type must be a MeasurementType or absent
        // for this cast.
        MeasurementType measType = (MeasurementType) store.GetData("MEAS_TYPE");
        boolean isScanning = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("PRIVATE5G:IS_SCANNING", false);
        int private5gType = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("PRIVATE5G:TYPE"));

        IValueParam valParam;
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Mode is disabled while conformance or private 5G is active or a private 5G scan runs;
        // EUM activity is not consulted.
        if(ConformanceTestService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive() || isScanning) {
            it.setEnabled(false);
        }
        MenuType subMeasBtnMenu;
        // Measurement mode goes to the conformance test measurement menu while conformance or
        // private 5G is active, otherwise to the private 5G measurement-mode menu; a running scan
        // then disables it.
        if(ConformanceTestService.INSTANCE.isActive() || Private5gService.INSTANCE.isActive()) {
            subMeasBtnMenu = MenuType.CONFORMANCE_TEST_MEAS;
        } else {
            subMeasBtnMenu = MenuType.PRIVATE5G_MEAS_MODE;
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setTarget(subMeasBtnMenu);
        IMenuItem it2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        if(isScanning) {
            it2.setEnabled(false);
        }
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.PRIVATE5G_MODE_SETUP);
        IMenuItem it3 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Setup is disabled for the blank measurement type, or while scanning with private 5G type
        // 1 to 4; any other combination leaves it as built.
        if(measType == MeasurementType.PRIVATE5G_MEASURE_BLANK) {
            it3.setEnabled(false);
        } else if(isScanning && (private5gType ==1 || private5gType ==2 || private5gType ==3 || private5gType ==4)) {
            it3.setEnabled(false);
        }

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_FREQ);
        IMenuItem item4 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item4.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item5.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        // Amplitude is enabled only while the field-check scan flag is true; this key is separate
        // from the scan flag used for mode and setup, so the two can disagree.
        boolean isPrivate5gScanning = (boolean) store_f.GetData("PRIVATE5G_FIELD_CHECK:IS_SCANNING", false);
        item6.setEnabled(isPrivate5gScanning);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        bandwith.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        trace.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Preset is disabled outright here, unlike the EUM layout, which disables it only under
        // certain conditions.
        preset.setEnabled(false);
    }

    /**
     * XCAN layout: most items are enabled, and the signal-generator measurement type disables
     * span, sweep time, marker and peak search; only the XCAN service's activity affects the mode
     * item.
     */
    private void MenuSetting_XCAN(Store_F store_f, TechType techType, MeasurementType mType) {
        ISetupParameter parm = mAppCtrl.getActiveParameter();

        String techTypeStr = TechType.GetTechString(techType);
        IDataStore store = AppController_CSA.INSTANCE.GetDataStore();

        // Measurement type is read from the store with a direct cast and compared by reference;
        // null from a missing key counts as not a signal generator.
        MeasurementType measType = (MeasurementType) store.GetData("MEAS_TYPE");

        IValueParam valParam;
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE).setTarget(MenuType.MODE);
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Only the XCAN test service locks the mode item; conformance, EUM and private 5G are not
        // checked in this layout.
        if(XcanTestService.INSTANCE.isActive()) {
            it.setEnabled(false);
        }
        // Measurement mode and setup open the XCAN menus and keep their built state.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MEAS_MODE).setTarget(MenuType.XCAN_MEAS_MODE);
        IMenuItem it2 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MODE_SETUP).setTarget(MenuType.XCAN_MEASURE_SETTING);
        IMenuItem it3 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_FREQ).setTarget(MenuType.FREQUENCY);
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item.setEnabled(true);
        // Span here targets the general span menu, not the function-specific one used by the other
        // spectrum-style layouts.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SPAN).setTarget(MenuType.SPAN);
        IMenuItem item5 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Span, sweep time, marker and peak search below all use the same test, disabled for the
        // signal generator and enabled for any other measurement type.
        item5.setEnabled(measType != MeasurementType.SIGNAL_GENERATOR);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_AMPT).setTarget(MenuType.AMP);
        IMenuItem item6 = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        item6.setEnabled(true);

        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_BW).setTarget(MenuType.BANDWIDTH);
        IMenuItem bandwith = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Bandwidth is disabled in every XCAN measurement type.
        bandwith.setEnabled(false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_SWEEP_TIME).setTarget(MenuType.SWEEP_TIME);
        IMenuItem sweepTime = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        sweepTime.setEnabled(measType != MeasurementType.SIGNAL_GENERATOR);
        // Trace gets an enable value of false but no setEnabled call, so its final state is
        // whatever the built item starts with.
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_TRACE).setTarget(MenuType.TRACE).setEnableValue(false);
        IMenuItem trace = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Marker
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_MARKER).setTarget(MenuType.MARKER);
        IMenuItem marker = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        marker.setEnabled(measType != MeasurementType.SIGNAL_GENERATOR);
        // Peak Search
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SUB_PEAK_SEARCH).setTarget(MenuType.PEAK_SEARCH);
        IMenuItem peak_search = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        peak_search.setEnabled(measType != MeasurementType.SIGNAL_GENERATOR?true:false);
        valParam = ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(ItemType.SYSTEM_PARAMETER_PRESET).setTarget(MenuType.PRESET);
        IMenuItem preset = addMenuItem(ItemSetting.GetItemWithSetting.apply(valParam));
        // Preset is explicitly enabled, whatever the measurement type or service state.
        preset.setEnabled(true);
    }
}
