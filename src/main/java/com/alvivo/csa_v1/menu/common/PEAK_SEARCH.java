/*
 * Builds the peak-search menu as a list of items whose stored keys all share the prefix "<tech
 * string>:<measurement string>", so every tech and measurement pair keeps its own marker and peak
 * settings in the shared data store. initializeMenuItems sends XCAN_SETUP to xcanPeakMenuSetup and
 * builds the general list itself for every other tech. Both paths read two values from the store
 * before building: the selected marker index, which picks the peak-index key, and the
 * continuous-search flag, which decides whether the one-step, previous and next items can be used.
 * Only the general path adds a peak-center item, and only for some measurement types.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class PEAK_SEARCH extends AbsBaseMenu {
  @Override
  protected void initializeMenuItems() {
    IMenuItem it;

    AppController_CSA iCRAppCtrl = AppController_CSA.INSTANCE;


    // The tech is read once here and decides which of the two build paths runs, so each menu build
    // uses exactly one of them.
    TechType ttype = (TechType) mAppCtrl.getCurrentTech();

    if (ttype == TechType.XCAN_SETUP) {
      xcanPeakMenuSetup();
    } else {

      TechType parm = (TechType) mAppCtrl.getActiveParameter();
      String strTech = TechType.GetTechString(ttype);
      MeasurementType mType = iCRAppCtrl.getMeasureType();
      // With a tech string T and a measurement string M this prefix is "T:M", and each key below
      // is built from it, for example "T:M:MARKER:SELECT".
      String strTechMeas = strTech + ":" + MeasurementType.GetMeasString(mType);
      Store_F store_f = iCRAppCtrl.GetDataStore();

      // The selected marker index falls back to 0 when nothing is stored and is converted to int
      // because the store returns a generic value. It is read before the items are built because
      // the peak-index key below embeds it.
      int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:SELECT", strTechMeas), 0));
      // Marker selector item. Its target is a MenuType rather than an ItemType, and its value is
      // the stored selection read without a default.
      it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                              .setAppCotroller(mAppCtrl)
                                                              .setActiveParam(parm)
                                                              .setActor(ItemType.PEAK_SELECT)
                                                              .setTarget(MenuType.PEAK_SELECT)
                                                              .setValueName(String.format("%s:MARKER:SELECT", strTechMeas))
                                                              .setValue(store_f.GetData(String.format("%s:MARKER:SELECT", strTechMeas))))
      );

      // The peak-index key is fixed when the menu is built. With marker 2 selected it is
      // "T:M:PEAK:INDEX[2]", and the value falls back to 0, so a later change of selection only
      // reaches this item after the menu is built again.
      it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                              .setAppCotroller(mAppCtrl)
                                                              .setActiveParam(parm)
                                                              .setActor(ItemType.PEAK_INDEX)
                                                              .setTarget(ItemType.PEAK_INDEX)
                                                              .setValueName(String.format("%s:PEAK:INDEX[%d]", strTechMeas, sel_idx))
                                                              .setValue(store_f.GetData(String.format("%s:PEAK:INDEX[%d]", strTechMeas, sel_idx), 0))
                                                              .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                                                              .setEnableValue(false))
      );


      // SP_SE, SP_PWR_CCDF and SP_HD get no peak-center item. Every other measurement type falls
      // to the default branch and gets one.
      switch (mType) {
        case SP_SE:
        case SP_PWR_CCDF:
        case SP_HD:
          break;
        default:
          it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                                  .setAppCotroller(mAppCtrl)
                                                                  .setActiveParam(parm)
                                                                  .setActor(ItemType.PEAK_CENTER)
                                                                  .setTarget(ItemType.PEAK_CENTER)
                                                                  .setValueName(String.format("%s:PEAK:CENTER", strTechMeas))
                                                                  .setValue(1))
          );
      }
      // Continuous-search on/off item stored under "T:M:PEAK:CONTINUS". It is added before the
      // manual search items, so it comes ahead of them in the menu.
      it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                              .setAppCotroller(mAppCtrl)
                                                              .setActiveParam(parm)
                                                              .setActor(ItemType.PEAK_CONTINUS)
                                                              .setValueName(strTechMeas + ":PEAK:CONTINUS")
                                                              .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                                                              .setValue(ParameterDefineSettingCSA.getOnOffString(1)))
      );


      // Zero, which is also the default when nothing is stored, means continuous search is off.
      // Any other value, for example 1, disables the three manual search items below.
      int peakContinuousFlag = NumbersUtil.convertType(int.class, store_f.GetData(strTechMeas + ":PEAK:CONTINUS", 0));
      it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                              .setAppCotroller(mAppCtrl)
                                                              .setActiveParam(parm)
                                                              .setActor(ItemType.PEAK_SEARCH)
                                                              .setTarget(ItemType.PEAK_SEARCH)
                                                              .setValueName(String.format("%s:PEAK:ONE_STEP", strTechMeas))
                                                              .setValue(1))
      );
      // Each manual item is enabled after it has been added, through the returned item, so a flag
      // of 1 gives setEnabled(false) here and on the two items that follow.
      it.setEnabled((peakContinuousFlag == 0) ? true : false);

      it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                              .setAppCotroller(mAppCtrl)
                                                              .setActiveParam(parm)
                                                              .setActor(ItemType.PEAK_PREV)
                                                              .setTarget(ItemType.PEAK_PREV)
                                                              .setValueName(String.format("%s:PEAK:PREV", strTechMeas))
                                                              .setValue(1))
      );
      // Stepping to the previous peak follows the same continuous-flag rule as one-step search.
      it.setEnabled((peakContinuousFlag == 0) ? true : false);

      it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                              .setAppCotroller(mAppCtrl)
                                                              .setActiveParam(parm)
                                                              .setActor(ItemType.PEAK_NEXT)
                                                              .setTarget(ItemType.PEAK_NEXT)
                                                              .setValueName(String.format("%s:PEAK:NEXT", strTechMeas))
                                                              .setValue(1))
      );
      // Stepping to the next peak follows the same continuous-flag rule as well.
      it.setEnabled((peakContinuousFlag == 0) ? true : false);
    }
  }

  /**
   * XCAN variant of the general list, with no peak-center item for any measurement type. The tech
   * string is taken from XCAN_SETUP directly, which matches the current tech because
   * initializeMenuItems calls this only for that tech. The manual items get their enable state
   * inside the builder through setEnableValue, not through setEnabled after they are added.
   */
  private void xcanPeakMenuSetup() {
    IMenuItem it;
    MeasurementType mType;

    AppController_CSA iCRAppCtrl = AppController_CSA.INSTANCE;
    TechType parm = (TechType) mAppCtrl.getActiveParameter();
    String strTech = TechType.GetTechString(TechType.XCAN_SETUP);
    mType = iCRAppCtrl.getMeasureType();
    String strTechMeas = strTech + ":" + MeasurementType.GetMeasString(mType);
    Store_F store_f = iCRAppCtrl.GetDataStore();

    // Both stored values are read up front with a default of 0, before any item is built.
    int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:SELECT", strTechMeas), 0));
    int peakContinuousFlag = NumbersUtil.convertType(int.class, store_f.GetData(strTechMeas + ":PEAK:CONTINUS", 0));

    // Marker selector, built the same way as in the general path.
    it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                            .setAppCotroller(mAppCtrl)
                                                            .setActiveParam(parm)
                                                            .setActor(ItemType.PEAK_SELECT)
                                                            .setTarget(MenuType.PEAK_SELECT)
                                                            .setValueName(String.format("%s:MARKER:SELECT", strTechMeas))
                                                            .setValue(store_f.GetData(String.format("%s:MARKER:SELECT", strTechMeas))))
    );
    // The peak-index key is again tied to the marker index read above.
    it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                            .setAppCotroller(mAppCtrl)
                                                            .setActiveParam(parm)
                                                            .setActor(ItemType.PEAK_INDEX)
                                                            .setTarget(ItemType.PEAK_INDEX)
                                                            .setValueName(String.format("%s:PEAK:INDEX[%d]", strTechMeas, sel_idx))
                                                            .setValue(store_f.GetData(String.format("%s:PEAK:INDEX[%d]", strTechMeas, sel_idx), 0))
                                                            .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                                                            .setEnableValue(false))
    );

    // Continuous-search toggle, stored under the same kind of key as in the general path.
    it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                            .setAppCotroller(mAppCtrl)
                                                            .setActiveParam(parm)
                                                            .setActor(ItemType.PEAK_CONTINUS)
                                                            .setValueName(strTechMeas + ":PEAK:CONTINUS")
                                                            .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                                                            .setValue(ParameterDefineSettingCSA.getOnOffString(1)))
    );

    // One-step search is enabled through the builder only when peakContinuousFlag is 0.
    it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                            .setAppCotroller(mAppCtrl)
                                                            .setActiveParam(parm)
                                                            .setActor(ItemType.PEAK_SEARCH)
                                                            .setTarget(ItemType.PEAK_SEARCH)
                                                            .setValueName(String.format("%s:PEAK:ONE_STEP", strTechMeas))
                                                            .setValue(1)
                                                            .setEnableValue(peakContinuousFlag == 0))
    );
    // Stepping to the previous peak uses the same condition.
    it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                            .setAppCotroller(mAppCtrl)
                                                            .setActiveParam(parm)
                                                            .setActor(ItemType.PEAK_PREV)
                                                            .setTarget(ItemType.PEAK_PREV)
                                                            .setValueName(String.format("%s:PEAK:PREV", strTechMeas))
                                                            .setValue(1)
                                                            .setEnableValue(peakContinuousFlag == 0))
    );
    // Stepping to the next peak uses the same condition.
    it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                                                            .setAppCotroller(mAppCtrl)
                                                            .setActiveParam(parm)
                                                            .setActor(ItemType.PEAK_NEXT)
                                                            .setTarget(ItemType.PEAK_NEXT)
                                                            .setValueName(String.format("%s:PEAK:NEXT", strTechMeas))
                                                            .setValue(1)
                                                            .setEnableValue(peakContinuousFlag == 0))
    );
  }
}
