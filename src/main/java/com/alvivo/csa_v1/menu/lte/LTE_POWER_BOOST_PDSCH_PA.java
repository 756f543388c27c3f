/*
 * Builds the LTE PDSCH power-boost menu as eight numeric entries: a PA1 and a PA2 value for each
 * of QPSK, 16QAM, 64QAM and 256QAM. initializeMenuItems reads the active parameter, the current
 * technology and the shared data store once. For each entry it builds a ValueParam whose value
 * name is the technology string, a colon and an indexed key, and seeds it with the store's current
 * value under that same key. Each ValueParam goes to ItemSetting.GetItemWithSetting, and the
 * returned item is added to the menu.
 */
package com.alvivo.csa_v1.menu.lte;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

/**
 * Uses the mAppCtrl field and addMenuItem method inherited from AbsBaseMenu. Entries are added in
 * a fixed order: QPSK, 16QAM, 64QAM, 256QAM, with PA1 before PA2 in each pair.
 */
public class LTE_POWER_BOOST_PDSCH_PA extends AbsBaseMenu {

    /**
     * Store values are read when this method runs, so each item shows the value held at the moment
     * the menu is built.
     */
    @Override
    protected void initializeMenuItems() {

        // All eight entries share this one active parameter object.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        // The cast needs getCurrentTech to return a TechType; anything else throws
        // ClassCastException. The tech string becomes the prefix of every key below.
        TechType      curTech      = (TechType     ) mAppCtrl.getCurrentTech();
        String        curTechStr   = TechType     .GetTechString (curTech);
        MeasurementType curMeasType = AppController_CSA.INSTANCE.getMeasureType();
        String        curMeasStr   = MeasurementType.GetMeasString(curMeasType);
        String curTechMeas = curTechStr + ":" + curMeasStr;
        // One store reference serves every read. Each lookup uses the exact string that is also
        // passed to setValueName.
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        // Actor and target are the same item type here, and index [0] pairs with the PA1 item.
        // With a tech string T, both the name and the lookup use T:PWR_BOOST_PDSCH_PA_QPSK[0].
        // Value type 106 and the DOUBLE unit type pass unchanged to the item factory.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA1_QPSK).setTarget(ItemType.POWER_BOOST_PDSCH_PA1_QPSK)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_QPSK[0]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_QPSK[0]"))));
        // The PA2 entry uses index [1] of the same QPSK key. In every entry the key string appears
        // twice, as value name and as store lookup. Both copies must change together, or the item
        // would show a value read from a different key than the one it names.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA2_QPSK).setTarget(ItemType.POWER_BOOST_PDSCH_PA2_QPSK)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_QPSK[1]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_QPSK[1]"))));

        // The 16QAM pair follows the same pattern: PA1 on index [0], PA2 on index [1].
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA1_16QAM).setTarget(ItemType.POWER_BOOST_PDSCH_PA1_16QAM)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_16QAM[0]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_16QAM[0]"))));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA2_16QAM).setTarget(ItemType.POWER_BOOST_PDSCH_PA2_16QAM)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_16QAM[1]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_16QAM[1]"))));

        // The 64QAM pair uses the same [0]/[1] indexing, keyed under PWR_BOOST_PDSCH_PA_64QAM.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA1_64QAM).setTarget(ItemType.POWER_BOOST_PDSCH_PA1_64QAM)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_64QAM[0]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_64QAM[0]"))));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA2_64QAM).setTarget(ItemType.POWER_BOOST_PDSCH_PA2_64QAM)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_64QAM[1]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_64QAM[1]"))));

        // The 256QAM pair comes last in the menu and uses the same indexing.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA1_256QAM).setTarget(ItemType.POWER_BOOST_PDSCH_PA1_256QAM)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_256QAM[0]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_256QAM[0]"))));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.POWER_BOOST_PDSCH_PA2_256QAM).setTarget(ItemType.POWER_BOOST_PDSCH_PA2_256QAM)
                        .setValueType(106)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                        .setValueName(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_256QAM[1]")
                        .setValue(store.GetData(curTechStr + ":" + "PWR_BOOST_PDSCH_PA_256QAM[1]"))));
    }
}
