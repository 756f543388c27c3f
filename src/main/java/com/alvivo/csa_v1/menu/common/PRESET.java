/*
 * Builds the preset menu and decides, from the current tech and the app state, which preset items
 * appear and which can be used. Before adding anything it collects three inputs: the current tech
 * type, whether the data store holds a spur-session entry, and whether any of four test services
 * is active. Whole-system and mode presets are disabled while any of those services runs, and the
 * mode preset is also disabled for Wi-Fi scan. At most one band-preset item appears, chosen by
 * feature flags and whether the tech is XCAN_SETUP. The user preset is disabled for the auto
 * techs, EUM_SETUP, or a stored spur session.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.csa_v1.service.eum_station_test.EumService;
import com.alvivo.csa_v1.service.private5g_station_test.Private5gService;
import com.alvivo.csa_v1.service.xcan_test.XcanTestService;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class PRESET extends AbsBaseMenu {
  @Override
  protected void initializeMenuItems() {
    IMenuItem it;

    IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
    TechType ttype = (TechType) mAppCtrl.getCurrentTech();
    AppController_CSA iCRAppCtrl = AppController_CSA.INSTANCE;
    // Only the presence of the key counts here, not its stored value.
    boolean isIFSession = iCRAppCtrl.GetDataStore().IsStoredData("SYS:SPUR:SESSION:INFO");

    // The four service states are sampled once per menu build. A service that starts or stops
    // later does not change these items until the menu is built again.
    boolean isConformanceTesting = ConformanceTestService.INSTANCE.isActive();
    boolean isEumTesting = EumService.INSTANCE.isActive();
    boolean isPrivate5gTesting = Private5gService.INSTANCE.isActive();
    boolean isXcanTesting = XcanTestService.INSTANCE.isActive();


    // Preset-all is enabled only when none of the four test services is active.
    addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                       .setAppCotroller(mAppCtrl)
                                                       .setActiveParam(parm)
                                                       .setActor(ItemType.SYSTEM_PARAMETER_PRESET_ALL)
                                                       .setTarget(ItemType.SYSTEM_PARAMETER_PRESET_ALL)
                                                       .setEnableValue(!isConformanceTesting && !isEumTesting && !isPrivate5gTesting && !isXcanTesting))
    );


    // Preset-mode has the same rule plus one more: for WIFI_SCAN_SETUP it is disabled even when no
    // service is active.
    addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                       .setAppCotroller(mAppCtrl)
                                                       .setActiveParam(parm)
                                                       .setActor(ItemType.SYSTEM_PARAMETER_PRESET_MODE)
                                                       .setTarget(ItemType.SYSTEM_PARAMETER_PRESET_MODE)
                                                       .setEnableValue((ttype != TechType.WIFI_SCAN_SETUP) && !isConformanceTesting && !isEumTesting && !isPrivate5gTesting && !isXcanTesting))
    );


    // This band preset needs the KR feature flag and a tech other than XCAN_SETUP. Once added it
    // is enabled only for SA_SETUP, NR5G_SETUP, LTE_SETUP and WCDMA_SETUP, and unlike the two
    // items above it does not depend on the test services.
    if (FeatureCSA.SUPPORT_BAND_PRESET_KR && ttype != TechType.XCAN_SETUP) {
      addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                         .setAppCotroller(mAppCtrl)
                                                         .setActiveParam(parm)
                                                         .setActor(ItemType.SYSTEM_PARAMETER_PRESET_BAND)
                                                         .setTarget(ItemType.SYSTEM_PARAMETER_PRESET_BAND)
                                                         .setEnableValue((ttype == TechType.SA_SETUP ||
                                                                          ttype == TechType.NR5G_SETUP ||
                                                                          ttype == TechType.LTE_SETUP ||
                                                                          ttype == TechType.WCDMA_SETUP) && FeatureCSA.SUPPORT_BAND_PRESET_KR))
      );
    }

    // The condition here is the exact opposite of the tech check above, so at most one of the two
    // band-preset items is added. No enable value is passed for this item.
    if (FeatureCSA.SUPPORT_XCAN && ttype == TechType.XCAN_SETUP) {
      addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                         .setAppCotroller(mAppCtrl)
                                                         .setActiveParam(parm)
                                                         .setActor(ItemType.SYSTEM_PARAMETER_PRESET_BAND_XCAN)
                                                         .setTarget(ItemType.SYSTEM_PARAMETER_PRESET_BAND_XCAN))
      );
    }


    // The user-preset item is added first and its enable state is set afterwards through the
    // returned item.
    it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                            .setAppCotroller(mAppCtrl)
                                                            .setActiveParam(parm)
                                                            .setActor(ItemType.SYSTEM_USER_PRESET)
                                                            .setTarget(ItemType.SYSTEM_USER_PRESET))
    );
    // Disabled when the tech is AUTO_SA_SETUP, AUTO_SETUP or EUM_SETUP, or when a spur session is
    // stored. For example, LTE_SETUP with no session entry leaves it enabled.
    it.setEnabled((ttype.equals(TechType.AUTO_SA_SETUP)
                   || (ttype.equals(TechType.AUTO_SETUP))
                   || isIFSession
                   || ttype.equals(TechType.EUM_SETUP)) ? false : true);
  }
}
