/*
 * Builds the RBW choice list for the spurious-emission range that is currently selected. It reads
 * the selected range index from the shared data store, then reads the RBW stored for that range,
 * then adds ten items whose values come from ParameterDefineSettingCSA.getRVBWValue with indices 5
 * through 14. Every item gets the same indexed value name, so all choices address one range slot.
 * An item is marked selected only when its value equals the stored one. The range index is read
 * from the same RANGE_SELECT key that SP_SE_RANGE_SELECT and SP_SE_RANGE_SETUP use, so all three
 * menus agree on the slot.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SE_RANGE_RBW extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The active parameter is handed to every item, while the current tech only supplies the
        // prefix of the store keys.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType parmStr = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(parmStr);
        MeasurementType measurementType = AppController_CSA.INSTANCE.getMeasureType();
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Per-range RBW values live under this base key, with the range index appended in
        // brackets.
        String key = techStr + ":SE:RANGE:RBW";

        String rangeSelectKey = techStr + ":SE:RANGE_SELECT";

        // This is the index of the range being edited; it picks which bracketed slot of the RBW
        // key is read and named on each item.
        int rangeSelectVal = NumbersUtil.convertType(int.class, store_f.GetData(rangeSelectKey));

        // For example, with rangeSelectVal 3 the lookup key is techStr + ":SE:RANGE:RBW[3]". The
        // value is read once here, so the selection marks below reflect the store as it was when
        // the menu was built.
        long StoredValue = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s[%d]", key, rangeSelectVal)));

        // Each item pairs a display actor with the value it carries, and all of them share target
        // RBW and the same value name, so a choice is tied to the slot read above.
        IMenuItem iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_300Hz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(5))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(5));

        // The selection test is an exact long comparison, so a stored value that matches none of
        // the ten choices leaves no item selected, and two indices returning the same value would
        // both be marked.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_1kHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(6))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(6));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_3kHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(7))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(7));

        // Item order follows the getRVBWValue index, which rises by one per item; keep each actor
        // and its index in step when inserting or removing a choice.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_10kHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(8))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(8));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_30kHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(9))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(9));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_100kHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(10))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(10));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_300kHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(11))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(11));

        // The value passed to setValue and the value compared in the selection test use the same
        // index; changing one without the other makes that item never show as selected.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_1MHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(12))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(12));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_3MHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(13))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(13));

        // The last choice uses index 14, and nothing is added after it, so this method contributes
        // exactly ten items.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_10MHz)
                .setTarget(ItemType.RBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(14))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(14));
    }
}
