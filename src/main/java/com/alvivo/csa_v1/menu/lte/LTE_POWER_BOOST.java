/*
 * Builds the LTE power boost menu: an auto-mode on/off toggle, then one editable boost value for
 * each of six channels (PSS, SSS, PBCH, PCFICH, PHICH, PDCCH). Under a debug flag it also adds a
 * link to the PDSCH boost menu. All store keys are the tech string plus a PWR_BOOST suffix, with
 * no measurement part, so every measurement type of that tech reads the same values. The stored
 * auto mode is read once, after the toggle is added, and decides whether the six value items are
 * enabled.
 */
package com.alvivo.csa_v1.menu.lte;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class LTE_POWER_BOOST extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        // The active setup parameter is taken once and handed to every item below.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();


        // The tech string is the prefix of every store key in this menu.
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String s = techTypeStr + ":" + MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Toggle stored under the tech string plus :PWR_BOOST_AUTO, with label getOnOffString(0)
        // stored as 0 and getOnOffString(1) as 1.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.POWER_BOOST_MODE)
                    .setTarget(ItemType.POWER_BOOST_MODE)
                    .setValueName(techTypeStr + ":PWR_BOOST_AUTO")
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                )
        );

        // Converted to int from the store; the six channel items below are enabled only when it is
        // 0. For example, a stored 1 disables all six, and so does any other non-zero value.
        int mode = NumbersUtil.convertType(int.class, store_f.GetData(techTypeStr + ":PWR_BOOST_AUTO")).intValue();

        // Each channel item reads its current value from the store under the same key it writes,
        // and is keyed in as a double with value type 106. The items differ only in item type and
        // key suffix.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PSS)
                        .setTarget(ItemType.POWER_BOOST_PSS)
                        .setValueName(techTypeStr + ":PWR_BOOST_PSS")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PSS"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
                )
        );

        // Same pattern as PSS with the SSS key, enabled together with the others by mode == 0.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_SSS)
                        .setTarget(ItemType.POWER_BOOST_SSS)
                        .setValueName(techTypeStr + ":PWR_BOOST_SSS")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_SSS"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
                )
        );

        // PBCH boost, read from and written to the tech string plus :PWR_BOOST_PBCH.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PBCH)
                        .setTarget(ItemType.POWER_BOOST_PBCH)
                        .setValueName(techTypeStr + ":PWR_BOOST_PBCH")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PBCH"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
                )
        );

        // PCFICH boost, read from and written to the tech string plus :PWR_BOOST_PCFICH.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PCFICH)
                        .setTarget(ItemType.POWER_BOOST_PCFICH)
                        .setValueName(techTypeStr + ":PWR_BOOST_PCFICH")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PCFICH"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
                )
        );

        // PHICH boost, read from and written to the tech string plus :PWR_BOOST_PHICH.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PHICH)
                        .setTarget(ItemType.POWER_BOOST_PHICH)
                        .setValueName(techTypeStr + ":PWR_BOOST_PHICH")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PHICH"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
                )
        );

        // PDCCH boost, the last item gated by the auto mode.
        this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDCCH)
                        .setTarget(ItemType.POWER_BOOST_PDCCH)
                        .setValueName(techTypeStr + ":PWR_BOOST_PDCCH")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PDCCH"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
                )
        );

        // PDSCH boost is added only when FeatureCSA.DEBUG_LTE_DL_PROTOCOL_CHANGE is set. Its item
        // targets the LTE_POWER_BOOST_PDSCH menu rather than a value, and it is not tied to the
        // auto mode.
        if (FeatureCSA.DEBUG_LTE_DL_PROTOCOL_CHANGE) {
            this.addMenuItem(
                    ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH)
                        .setTarget(MenuType.LTE_POWER_BOOST_PDSCH)
                    )
            );
        }
    }
}
