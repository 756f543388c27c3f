/*
 * Fills a menu with on/off toggle items, one per LTE channel. It picks the downlink or the uplink
 * set from the link direction read out of the shared data store. Each item is made by handing a
 * ValueParam chain to ItemSetting.GetItemWithSetting and passing the result to addMenuItem, so
 * menu order follows call order. The chain carries the controller, the active parameter, the item
 * type, a value key and two option strings. Downlink keys are built from the current tech and
 * measurement strings, while uplink keys are fixed strings.
 */
package com.alvivo.csa_v1.menu.lte;

import android.util.Pair;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class LTE_DL_CONST_CHANNEL_VIEW extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        // The same active parameter object is passed to every item below through setActiveParam.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        // The tech string becomes the first part of each downlink item key.
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);

        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        // Prefix for the downlink keys: a tech string T and a measurement string M give keys such
        // as T:M:CH_VIEW:PSS. The uplink keys below do not use it.
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        // The data store supplies the link direction that decides which channel list is shown.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Link direction 0 means downlink
        boolean isDL;
        // Only a stored value of exactly 0 selects the downlink channels; any other converted
        // value falls through to the uplink list.
        isDL = (NumbersUtil.convertType(int.class, store_f.GetData("LTE:LINK_DIRECTION")).intValue() == 0);

        if (isDL) { // DL
            // Each toggle gets two options, getOnOffString(0) and then getOnOffString(1), in that
            // order. The eight downlink items below repeat this pattern and change only the item
            // type and the key suffix after CH_VIEW.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PSS)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:PSS")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_SSS)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:SSS")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PBCH)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:PBCH")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PCFICH)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:PCFICH")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PHICH)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:PHICH")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PDCCH)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:PDCCH")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_RS)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:RS")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.MEAS_MENU_DL_CONST_CH_PDSCH)
                    .setValueName(TechMeasTypeStr + ":CH_VIEW:PDSCH")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1))));
        } else {
            // UL
            @SuppressWarnings("unchecked")
            Pair<ItemType, String>[] itemKeyPairArray = new Pair[]{
                    new Pair<>(ItemType.MEAS_MENU_UL_CONST_CH_PRACH, "LTE:CONST:UL_CH_VIEW_PRACH"),
                    new Pair<>(ItemType.MEAS_MENU_UL_CONST_CH_PUCCH, "LTE:CONST:UL_CH_VIEW_PUCCH"),
                    new Pair<>(ItemType.MEAS_MENU_UL_CONST_CH_PUCCH_DMRS, "LTE:CONST:UL_CH_VIEW_PUCCH_DMRS"),
                    new Pair<>(ItemType.MEAS_MENU_UL_CONST_CH_PUSCH, "LTE:CONST:UL_CH_VIEW_PUSCH"),
                    new Pair<>(ItemType.MEAS_MENU_UL_CONST_CH_PUSCH_DMRS, "LTE:CONST:UL_CH_VIEW_PUSCH_DMRS"),
            };

            // Iterates the five type/key pairs in array order, so the menu lists PRACH first and
            // PUSCH_DMRS last. These keys start with LTE:CONST whatever the current tech or
            // measurement type is.
            for (Pair<ItemType, String> itemKeyPair : itemKeyPairArray) {

                // Built the same way as the downlink items, with the pair's first element as the
                // item type and its second as the value key.
                addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(itemKeyPair.first)
                        .setValueName(itemKeyPair.second)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))));

            }
        }
    }
}
