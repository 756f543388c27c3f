/*
 * Builds the MODE menu's items each time initializeMenuItems runs. It sets the menu title and
 * picks which items appear from flags in the shared data store and from the Xcan protocol,
 * conformance, KCA and Xcan test services. While an automatic-measurement result screen is active,
 * only result-related items are added. Otherwise a list of measurement modes follows, each gated
 * by a FeatureCSA flag and ending with the system item. Each item comes from passing a ValueParam
 * chain to ItemSetting.GetItemWithSetting and adding the result, and most mode items then go with
 * their target MenuType to MenuItemFactory.ItemDirectionSetting.
 */
package com.alvivo.csa_v1.menu.common;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;

import com.alvivo.R;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.kca_app.KCATestService;
import com.alvivo.csa_v1.protocol.XcanProtocolManager;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class MODE extends AbsBaseMenu {
    /**
     * All store flags are read before any item is added, because both the title and the choice of
     * branch depend on them. A missing key yields the given default, so an empty store gives the
     * plain mode title and the full mode list.
     */
    @Override
    protected void initializeMenuItems() {

        Store_F activeStore = AppController_CSA.INSTANCE.GetDataStore();

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        // These three flags are cast to Boolean and unboxed, so the store must hold Boolean values
        // under these keys. Each flag counts as false when its key is absent.
        boolean autoMeas_ResultParamSet = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:RESULT_PARAM_SET_MODE", false);
        boolean autoMeas_ViewerMode = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("AUTO:RESULT_VIEWER_MODE", false);
        boolean manualMeas_ViewerMode = (Boolean)AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:MEAS_RESULT_VIEWER_MODE", false);

        boolean isIXAConneceted = (boolean) AppController_CSA.INSTANCE.GetDataStore().GetData("SSID_RCV_CHECK", false);
        boolean isXcanConnected = XcanProtocolManager.INSTANCE.isConnected();
        // Example: Xcan connected with SSID_RCV_CHECK false gives true, which later disables the
        // spectrum item; with both connections true it is false.
        boolean isXcanOnlyConnected = isXcanConnected && !isIXAConneceted;

        // The parameter-set flag takes priority: with both auto flags true, the auto-measure show
        // title is used and the result-show title is never chosen.
        if(autoMeas_ResultParamSet){
            MenuType.MODE.setTitle(AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_title_auto_meas_show));
        }else{
            if(autoMeas_ViewerMode){
                MenuType.MODE.setTitle(AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_title_auto_meas_result_show));
            }else{
                MenuType.MODE.setTitle(AppController_CSA.INSTANCE.GetContext().getString(R.string.mode));
            }
        }

        // Either auto flag replaces the whole mode list with result items, so no mode, OPM or
        // SYSTEM item is added in this branch.
        if (autoMeas_ResultParamSet || autoMeas_ViewerMode) {
            if (manualMeas_ViewerMode) {
                // With the manual viewer flag also set, the return item is added first, and a
                // data-copy item may follow it.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.MEAS_RESULT_MODE_RETURN)
                                .setTarget(ItemType.MEAS_RESULT_MODE_RETURN)));

                // Only the seven spectrum measurement types listed reach the data-copy item, all
                // sharing one break. Any other measure type leaves just the return item.
                switch (AppController_CSA.INSTANCE.getMeasureType()){
                    case SP_SWEPT_ANALYZER:
                    case SP_CHENNEL_POWER:
                    case SP_OBW:
                    case SP_ACLR:
                    case SP_SEM:
                    case SP_SE:
                    case SP_HD:
                        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.MEAS_RESULT_DATA_COPY)
                                .setTarget(ItemType.MEAS_RESULT_DATA_COPY)));
                    break;
                }
            } else {
                // Without the manual viewer flag, the result branch holds only the automatic test
                // result item.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.AUTO_TEST_MEAS_RESULT)
                                .setTarget(ItemType.AUTO_TEST_MEAS_RESULT)));
            }

        } else  {

            boolean isConformanceTesting = ConformanceTestService.INSTANCE.isActive();
            boolean isKCATesting = KCATestService.INSTANCE.isProcessing();
            boolean isXcanTesting = XcanTestService.INSTANCE.isActive();

            // The auto SA state is converted to int, with -1 when absent. Only the value 1 matters
            // below: it disables the spectrum, NR5G, LTE and WCDMA items, but not auto SA, PCI
            // scan or the later items.
            int state = NumbersUtil.convertType(int.class, activeStore.GetData("AUTO_SA:STATE", -1));
            TechType currentTechType = AppController_CSA.INSTANCE.getCurrentTech();

            // The Xcan item is added even when xcanVisible stays false, so it remains in the list
            // but disabled. It is marked selected when the current tech is XCAN_SETUP.
            if (FeatureCSA.SUPPORT_XCAN) {
                boolean xcanVisible = false;

                // Example: with the protocol connected and no conformance or KCA test running, the
                // item is enabled. A running KCA test disables it even in debug mode.
                if(!isConformanceTesting && !isKCATesting
                        && (XcanProtocolManager.INSTANCE.isConnected() || FeatureCSA.DEBUG_DEV_MODE)){
                    xcanVisible = true;
                }

                IAppController.IItem itemXcanMode = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.XCAN_MENU_MODE)
                                .setTarget(MenuType.XCAN_MEAS_MODE)
                                .setEnableValue(xcanVisible)
                                .setSelectedValue(currentTechType == TechType.XCAN_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemXcanMode, MenuType.XCAN_MEAS_MODE);
            }

            // Same store key as isIXAConneceted above. This value gates every mode item from NR5G
            // onward that sets an enable value, and DEBUG_DEV_MODE overrides it.
            boolean isIXAConnected = (boolean) activeStore.GetData("SSID_RCV_CHECK", false);

            if (FeatureCSA.SUPPORT_SPECTRUM) {
                // Enabled only when the auto SA state is not 1 and no conformance or Xcan test is
                // running. An Xcan-only connection also disables it. A KCA test does not affect
                // this item.
                IAppController.IItem itemSpectrumMode = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.SPECTRUM_MENU_MODE)
                                .setTarget(MenuType.SP_MEAS_MODE)
                                .setEnableValue(state != 1 && !isConformanceTesting && !isXcanTesting && !isXcanOnlyConnected)
                                .setSelectedValue(currentTechType == TechType.SA_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemSpectrumMode, MenuType.SP_MEAS_MODE);
            }

            // SUPPORT_LICENSE alone is enough to add this item, so it can appear while
            // SUPPORT_NR5G is false. The enable value includes that flag, so the item then shows
            // disabled. LTE, WCDMA and PCI scan below follow the same pattern.
            if(FeatureCSA.SUPPORT_LICENSE || FeatureCSA.SUPPORT_NR5G) {
                IAppController.IItem itemNR5GMode = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.NR5G_MENU_MODE)
                                .setTarget(MenuType.NR5G_MEAS_MODE)
                                .setEnableValue(state != 1 && FeatureCSA.SUPPORT_NR5G && !isKCATesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))
                                .setSelectedValue(currentTechType == TechType.NR5G_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemNR5GMode, MenuType.NR5G_MEAS_MODE);
            }

            // Same gating as the NR5G item, with SUPPORT_LTE in both the add condition and the
            // enable value.
            if(FeatureCSA.SUPPORT_LICENSE || FeatureCSA.SUPPORT_LTE) {
                IAppController.IItem itemLTEMode = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.LTE_MENU_MODE)
                                .setTarget(MenuType.LTE_MEAS_MODE)
                                .setEnableValue(state != 1 && FeatureCSA.SUPPORT_LTE && !isKCATesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))
                                .setSelectedValue(currentTechType == TechType.LTE_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemLTEMode, MenuType.LTE_MEAS_MODE);
            }

            // Same gating again, keyed on SUPPORT_WCDMA.
            if(FeatureCSA.SUPPORT_LICENSE || FeatureCSA.SUPPORT_WCDMA) {
                IAppController.IItem itemWCDMAMode = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.WCDMA_MENU_MODE)
                                .setTarget(MenuType.WCDMA_MEAS_MODE)
                                .setEnableValue(state != 1 && FeatureCSA.SUPPORT_WCDMA && !isKCATesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))
                                .setSelectedValue(currentTechType == TechType.WCDMA_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemWCDMAMode, MenuType.WCDMA_MEAS_MODE);
            }

            // Unlike the three items above, the auto SA item ignores the auto SA state and KCA
            // testing. It is disabled by a conformance or Xcan test, or when SSID_RCV_CHECK is
            // false outside debug mode.
            if(FeatureCSA.SUPPORT_AUTO_SA) {
                IAppController.IItem itemAutoSAMode = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.AUTO_SA_MENU)
                                .setTarget(MenuType.AUTO_SA_MODE_SETUP)
                                .setEnableValue(FeatureCSA.SUPPORT_AUTO_SA && !isConformanceTesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))
                                .setSelectedValue(currentTechType == TechType.AUTO_SA_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemAutoSAMode, MenuType.AUTO_SA_MODE_SETUP);
            }

            // Like the auto SA item, the PCI scan item ignores the auto SA state and KCA testing,
            // but it is still shown disabled when SUPPORT_PCI_SCAN is false.
            if(FeatureCSA.SUPPORT_LICENSE || FeatureCSA.SUPPORT_PCI_SCAN) {
                IAppController.IItem itemPCIModeMenu = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.PCI_SCAN_MENU_MODE)
                                .setTarget(MenuType.PCI_SCAN_MODE_MENU)
                                .setEnableValue(FeatureCSA.SUPPORT_PCI_SCAN && !isConformanceTesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))
                                .setSelectedValue(currentTechType == TechType.PCI_SCAN_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemPCIModeMenu, MenuType.PCI_SCAN_MODE_MENU);
            }

            // No feature flag appears in this enable value; only the test states and the
            // connection decide it.
            if(FeatureCSA.SUPPORT_WIFI_SCAN) {
                IAppController.IItem itemWifiModeSetup = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.WIFI_SCAN_MENU)
                                .setTarget(MenuType.WIFI_SCAN_MODE_SETUP)
                                .setEnableValue(!isConformanceTesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))
                                .setSelectedValue(currentTechType == TechType.WIFI_SCAN_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemWifiModeSetup, MenuType.WIFI_SCAN_MODE_SETUP);
            }

            if(FeatureCSA.SUPPORT_5G_EUM) {
                IAppController.IItem itemEUMModeSetup = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.EUM_MENU_MODE)
                                .setTarget(MenuType.EUM_MEAS_MODE)
                                .setEnableValue(FeatureCSA.SUPPORT_5G_EUM && !isConformanceTesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))
                                .setSelectedValue(currentTechType == TechType.EUM_SETUP)));

                MenuItemFactory.ItemDirectionSetting(itemEUMModeSetup, MenuType.EUM_MEAS_MODE);
            }

            // Unlike the mode items above, no selected value is set here, so this item is never
            // marked by the current tech type.
            if(FeatureCSA.SUPPORT_PRIVATE_5G){
                IAppController.IItem itemPrivate5GModeMenu = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.PRIVATE5G_MENU_MODE)
                                .setTarget(MenuType.PRIVATE5G_MODE_MENU)
                                .setEnableValue(FeatureCSA.SUPPORT_PRIVATE_5G && !isConformanceTesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))));

                MenuItemFactory.ItemDirectionSetting(itemPrivate5GModeMenu, MenuType.PRIVATE5G_MODE_SETUP);
            }

            if(FeatureCSA.SUPPORT_IH) {
                String itemTitleStr = String.format(AppController_CSA.INSTANCE.GetContext().getString(R.string.menu_item_name_interference_finder_tech));
                // setSpan below needs the title to be at least four characters long, because a
                // shorter title gives a negative start index and setSpan throws. Example: a
                // 20-character title colors indices 16 up to 20. SPAN_EXCLUSIVE_EXCLUSIVE keeps
                // text inserted at either edge from taking the color.
                SpannableStringBuilder stringBuilder = new SpannableStringBuilder(itemTitleStr);
                // Highlight the last four characters of the title
                stringBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#FFED7A2B")), itemTitleStr.length() - 4, itemTitleStr.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                // The spanned title is set on the item the controller returns for IF_MODE before
                // that item type is built and added below. The cast requires the returned item to
                // implement IMenuItem.
                IMenuItem menuItem = (IMenuItem)mAppCtrl.DoGetItemByItemType(ItemType.IF_MODE, parm);
                menuItem.setTitleSpnBuilder(stringBuilder);
                IAppController.IItem itemIHMode = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.IF_MODE)
                                .setTarget(MenuType.IH_MODE_SETUP)
                                .setEnableValue(!isConformanceTesting && !isXcanTesting && (isIXAConnected || FeatureCSA.DEBUG_DEV_MODE))));

                MenuItemFactory.ItemDirectionSetting(itemIHMode, MenuType.IH_MODE_SETUP);
            }

            // The OPM item sets no enable value and is not passed to ItemDirectionSetting, so its
            // enabled state is whatever ItemSetting gives when none is set.
            if(FeatureCSA.SUPPORT_OPM) {
                addMenuItem(ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(parm)
                                .setActor(ItemType.OPTICAL_POWER_METER_MODE)
                                .setTarget(MenuType.OPM_MODE_SETUP)));
            }

            // The SYSTEM item is added unconditionally in this branch after every mode item, so it
            // always ends the list. Only a running conformance test disables it.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(parm)
                            .setActor(ItemType.SYSTEM_MENU)
                            .setTarget(MenuType.SYSTEM)
                            .setEnableValue(!isConformanceTesting)));
        }
    }
}
