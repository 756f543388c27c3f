/*
 * Builds the debug test menu from a fixed sequence of items numbered 01 to 21. Some items only
 * carry an actor and target, while others are bound to a data-store key whose current value is
 * loaded when the menu is built. A feature flag decides which of the PCI scan time-offset items
 * are added and what title item 17 shows. Items appear in the order they are added, and the branch
 * changes which ones are present.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class SYSTEM_DEBUG_TEST extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The active parameter is cast to TechType and passed to every item in the menu.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType tech = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(tech);

        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measStr = MeasurementType.GetMeasString(mType);

        // Every value-bound item below takes its starting value from this store at build time,
        // under the same key it uses as its value name.
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

        // Items 01 to 04 carry no value name or value, only the item type as both actor and
        // target.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_01).setTarget(ItemType.DEBUG_TEST_01)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_02).setTarget(ItemType.DEBUG_TEST_02)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_03).setTarget(ItemType.DEBUG_TEST_03)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_04).setTarget(ItemType.DEBUG_TEST_04)));

        // The retry count falls back to 10 when the key is absent and is edited as an integer.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_05).setTarget(ItemType.DEBUG_TEST_05)
                .setValueName("SYS:CAPTURE:RETRY:COUNT")
                .setValue(dataStore.GetData("SYS:CAPTURE:RETRY:COUNT", 10))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_06).setTarget(ItemType.DEBUG_TEST_06)));

        // The current stored span mode is set first, followed by two labelled choices that map
        // auto and manual to 0 and 1.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_07).setTarget(ItemType.DEBUG_TEST_07)
                .setValueName("DEBUG:SPAN_MODE")
                .setValue(dataStore.GetData("DEBUG:SPAN_MODE"))
                .setValue(ParameterDefineSettingCSA.getAutoManualString(0),0)
                .setValue(ParameterDefineSettingCSA.getAutoManualString(1),1)
        ));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_08).setTarget(ItemType.DEBUG_TEST_08)));
        // The averaging length, like the offsets below, uses value type 13 with a DOUBLE keypad
        // unit, and has no fallback value when the key is missing.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_09).setTarget(ItemType.DEBUG_TEST_09)
                .setValueName("SYS:AVERAGE_COUNTER_LENGTH")
                .setValue(dataStore.GetData("SYS:AVERAGE_COUNTER_LENGTH"))
                .setValueType(13)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_10).setTarget(ItemType.DEBUG_TEST_10)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_11).setTarget(ItemType.DEBUG_TEST_11)));
        // Offsets A, B and C each use their own NR5G constellation key, so editing one leaves the
        // other two unchanged.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_12).setTarget(ItemType.DEBUG_TEST_12)
                .setValueName("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_A")
                .setValue(dataStore.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_A"))
                .setValueType(13)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_13).setTarget(ItemType.DEBUG_TEST_13)
                .setValueName("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_B")
                .setValue(dataStore.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_B"))
                .setValueType(13)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_14).setTarget(ItemType.DEBUG_TEST_14)
                .setValueName("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_C")
                .setValue(dataStore.GetData("DEBUG:NR5G:CONST:TIME_OFFSET:USER_OFFSET_C"))
                .setValueType(13)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ));

        // With rollback support, only item 17 (the NR-C offset) is added. Without it, items 15, 16
        // and 17 are added for NR-A, NR-B and NR-C, so the menu has two more entries in that case.
        if (FeatureCSA.SUPPORT_ALG_ROLLBACK == true) {
            // The title is set on the shared ItemType constant before the item is built from it,
            // so every rebuild sets it again according to the flag.
            ItemType.DEBUG_TEST_17.setTitle("PCI Scan Time Offset");
            IMenuItem item17 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.DEBUG_TEST_17).setTarget(ItemType.DEBUG_TEST_17)
                    .setValueName("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C")
                    .setValue(dataStore.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C"))
                    .setValueType(13)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ));
        }else {
            // Here DEBUG_TEST_17 is titled with an NR-C suffix to tell it apart from the NR-A and
            // NR-B items added next to it.
            ItemType.DEBUG_TEST_17.setTitle("PCI Scan Time Offset(NR-C)");
            IMenuItem item15 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.DEBUG_TEST_15).setTarget(ItemType.DEBUG_TEST_15)
                    .setValueName("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_A")
                    .setValue(dataStore.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_A"))
                    .setValueType(13)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ));
            IMenuItem item16 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.DEBUG_TEST_16).setTarget(ItemType.DEBUG_TEST_16)
                    .setValueName("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_B")
                    .setValue(dataStore.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_B"))
                    .setValueType(13)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ));
            IMenuItem item17 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.DEBUG_TEST_17).setTarget(ItemType.DEBUG_TEST_17)
                    .setValueName("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C")
                    .setValue(dataStore.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_NR_C"))
                    .setValueType(13)
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
            ));
        }
        // The LTE offset is present in both feature-flag cases.
        IMenuItem item18 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_18).setTarget(ItemType.DEBUG_TEST_18)
                .setValueName("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE")
                .setValue(dataStore.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE"))
                .setValueType(13)
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ));

        // Item 19 is bound to the same LTE key as item 18, so both start from the same stored
        // value, but it sets no value type or keypad unit.
        IMenuItem item19 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_19).setTarget(ItemType.DEBUG_TEST_19)
                .setValueName("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE")
                .setValue(dataStore.GetData("DEBUG:PCI_SCAN:TIME_OFFSET:USER_OFFSET_LTE"))
        ));

        // Items 20 and 21 close the menu with only an actor and target, like items 01 to 04.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_20).setTarget(ItemType.DEBUG_TEST_20)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl).setActiveParam(parm)
                .setActor(ItemType.DEBUG_TEST_21).setTarget(ItemType.DEBUG_TEST_21)));

    }
}
