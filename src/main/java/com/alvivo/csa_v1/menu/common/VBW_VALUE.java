/*
 * Builds the video bandwidth choice menu for the current tech and measurement. The stored VBW is
 * read once as a long from the prefix key ending in ":VBW". Each item targets that same key with a
 * value from ParameterDefineSettingCSA.getRVBWValue for a fixed index, and an item is selected
 * when its value equals the stored one. With FeatureCSA.DEBUG_DEV_MODE on, a loop builds the items
 * for indices 0 to 14 and the method returns early; otherwise only indices 5 to 14, from VBW_300Hz
 * upward, are added one by one.
 */
package com.alvivo.csa_v1.menu.common;

import android.util.Pair;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class VBW_VALUE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        /**
         * TechType
         */
        final TechType activeParam = (TechType) mAppCtrl.getActiveParameter();

        final TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);

        /**
         * Measurement Type
         */
        final MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measTypeStr = MeasurementType.GetMeasString(mType);
        // Read once and compared against every item's value; if the stored VBW equals none of
        // them, no item ends up selected.
        long val = NumbersUtil.convertType(long.class,mAppCtrl.GetDataStore().GetData(techTypeStr + ":" + measTypeStr + ":VBW")).longValue();
        IMenuItem it;

        if(FeatureCSA.DEBUG_DEV_MODE){
            // Each pair couples an ItemType with the getRVBWValue index used for its value. The
            // indices run from 0 to 14 in list order, and the non-debug path below uses the same
            // item for each of the indices 5 to 14.
            for(Pair<ItemType,Integer> pair : new Pair[]{
                    new Pair<>(ItemType.VBW_1Hz,0),
                    new Pair<>(ItemType.VBW_3Hz,1),
                    new Pair<>(ItemType.VBW_10Hz,2),
                    new Pair<>(ItemType.VBW_30Hz,3),
                    new Pair<>(ItemType.VBW_100Hz,4),
                    new Pair<>(ItemType.VBW_300Hz,5),
                    new Pair<>(ItemType.VBW_1kHz,6),
                    new Pair<>(ItemType.VBW_3kHz,7),
                    new Pair<>(ItemType.VBW_10kHz,8),
                    new Pair<>(ItemType.VBW_30kHz,9),
                    new Pair<>(ItemType.VBW_100kHz,10),
                    new Pair<>(ItemType.VBW_300kHz,11),
                    new Pair<>(ItemType.VBW_1MHz,12),
                    new Pair<>(ItemType.VBW_3MHz,13),
                    new Pair<>(ItemType.VBW_10MHz,14),
            }){
                ItemType item = pair.first;
                Integer value = pair.second;
                // Here selection is passed into the factory through setSelectedValue, rather than
                // being set afterwards on a DisplayMenuItem cast as the non-debug path does;
                // getRVBWValue is called twice, once for the value and once for the comparison.
                it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                        (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                                .setActor(item).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                                .setValue(ParameterDefineSettingCSA.getRVBWValue(value))
                                .setSelectedValue(val == ParameterDefineSettingCSA.getRVBWValue(value))));
            }
            // Returning here keeps the shorter list below from being appended after the debug
            // list, which would add the items for indices 5 to 14 a second time.
            return;
        }

        // Outside debug mode the list starts at index 5, so VBW_1Hz through VBW_100Hz (indices 0
        // to 4) are never offered; if the stored value equals one of theirs, every item shown
        // stays unselected.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_300Hz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(5))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(5));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_1kHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(6))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(6));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_3kHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(7))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(7));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_10kHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(8))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(8));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_30kHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(9))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(9));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_100kHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(10))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(10));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_300kHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(11))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(11));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_1MHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(12))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(12));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_3MHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(13))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(13));

        // This is the last entry, index 14; each block pairs an ItemType with the same index that
        // the debug list gives it, so the two lists must agree item by item.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.VBW_10MHz).setTarget(ItemType.VBW).setValueName(techTypeStr + ":" + measTypeStr + ":VBW")
                        .setValue(ParameterDefineSettingCSA.getRVBWValue(14))));
        ((DisplayMenuItem) it).setSelected(val == ParameterDefineSettingCSA.getRVBWValue(14));
    }
}
