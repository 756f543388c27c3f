/*
 * Builds the NR5G power-boost menu. It has a mode item for the key tech string plus
 * :PWR_BOOST_AUTO, then eight numeric fields for PSS, SSS, PBCH, PDCCH and four PDSCH modulations.
 * Each field reads its starting value from the shared data store under the tech string plus
 * :PWR_BOOST_ and its channel name, names that same key as its value, and edits through a double
 * keypad. All eight fields take their enabled state from the stored mode and can be edited only
 * when it converts to 0.
 */
package com.alvivo.csa_v1.menu.nr5g;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class NR5G_POWER_BOOST extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The same active setup parameter is passed to every item built below.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        // techTypeStr prefixes every key below; for example, the PSS field uses techTypeStr plus
        // :PWR_BOOST_PSS.
        String techTypeStr = TechType.GetTechString(techType);

        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeasStr = TechType.GetTechString(techType) + ":" + MeasurementType.GetMeasString(mType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // The mode item offers the strings for 1 and then 0 from getAutoManualString, and unlike
        // the fields below it sets no target.
        IMenuItem it = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_MODE)
                        .setValueName(techTypeStr + ":PWR_BOOST_AUTO")
                        .setValue(ParameterDefineSettingCSA.getAutoManualString(1))
                        .setValue(ParameterDefineSettingCSA.getAutoManualString(0))
        ));
        // The mode item is disabled right after it is created, so the mode is shown here but
        // cannot be switched from this item.
        it.setEnabled(false);

        // This read must come before the fields because each field's enable flag depends on it. A
        // value of 0 enables all eight fields, and any other value, such as 1, disables them all.
        int mode = NumbersUtil.convertType(int.class, store_f.GetData(techTypeStr + ":PWR_BOOST_AUTO")).intValue();

        // The PSS field names the same key its starting value is read from. Value type 106 and the
        // double unit type are repeated on every field.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PSS)
                        .setTarget(ItemType.POWER_BOOST_PSS)
                        .setValueName(techTypeStr + ":PWR_BOOST_PSS")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PSS"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

        // The SSS field follows the PSS pattern with its own actor, target and key.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_SSS)
                        .setTarget(ItemType.POWER_BOOST_SSS)
                        .setValueName(techTypeStr + ":PWR_BOOST_SSS")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_SSS"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

        // The PBCH field follows the same pattern with its own actor, target and key.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PBCH)
                        .setTarget(ItemType.POWER_BOOST_PBCH)
                        .setValueName(techTypeStr + ":PWR_BOOST_PBCH")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PBCH"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

        // The PDCCH field follows the same pattern, and its enabled state comes from the same mode
        // check.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDCCH)
                        .setTarget(ItemType.POWER_BOOST_PDCCH)
                        .setValueName(techTypeStr + ":PWR_BOOST_PDCCH")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PDCCH"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

        // The four PDSCH fields differ only in the modulation suffix used in actor, target and
        // key: QPSK, 16QAM, 64QAM and 256QAM.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_QPSK)
                        .setTarget(ItemType.POWER_BOOST_PDSCH_QPSK)
                        .setValueName(techTypeStr + ":PWR_BOOST_PDSCH_QPSK")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PDSCH_QPSK"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_16QAM)
                        .setTarget(ItemType.POWER_BOOST_PDSCH_16QAM)
                        .setValueName(techTypeStr + ":PWR_BOOST_PDSCH_16QAM")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PDSCH_16QAM"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_64QAM)
                        .setTarget(ItemType.POWER_BOOST_PDSCH_64QAM)
                        .setValueName(techTypeStr + ":PWR_BOOST_PDSCH_64QAM")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PDSCH_64QAM"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

        // This is the last of the eight fields. Adding another channel means repeating this block
        // with a new actor, target and key suffix, and keeping the mode == 0 enable flag so the
        // new field follows the stored mode like the others.
        this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_256QAM)
                        .setTarget(ItemType.POWER_BOOST_PDSCH_256QAM)
                        .setValueName(techTypeStr + ":PWR_BOOST_PDSCH_256QAM")
                        .setValue(store_f.GetData(techTypeStr + ":PWR_BOOST_PDSCH_256QAM"))
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setEnableValue(mode == 0)
        ));

    }
}
