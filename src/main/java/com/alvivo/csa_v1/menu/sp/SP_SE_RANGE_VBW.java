/*
 * Builds the VBW choice list for the selected spurious-emission range, mirroring the RBW list. It
 * reads the range index from the RANGE_SELECT store key, then reads the VBW stored under the
 * bracketed VBW key for that slot. It then adds ten VBW items whose values come from
 * ParameterDefineSettingCSA.getRVBWValue with indices 5 through 14, the same values the RBW list
 * uses. Each item targets VBW and shares one value name, and an item is marked selected only when
 * its value equals the stored one.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SE_RANGE_VBW extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The active parameter goes to every item, while the current tech only forms the key
        // prefix.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType parmStr = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(parmStr);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // Per-range VBW values are kept under this base key, with the range index appended in
        // brackets.
        String key = techStr + ":SE:RANGE:VBW";

        String rangeSelectKey = techStr + ":SE:RANGE_SELECT";

        // This slot index is shared with the setup page and the RBW list through the same store
        // key.
        int rangeSelectVal = NumbersUtil.convertType(int.class, store_f.GetData(rangeSelectKey));

        // For example, with rangeSelectVal 0 the lookup key is techStr + ":SE:RANGE:VBW[0]". The
        // value is read once, so the selection marks reflect the store at build time.
        long StoredValue = NumbersUtil.convertType(long.class, store_f.GetData(String.format("%s[%d]", key, rangeSelectVal)));

        // Each item gets the same value name, so every choice is tied to the slot read above, and
        // the VBW target keeps these choices apart from the RBW ones.
        IMenuItem iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_300Hz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(5))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(5));

        // The exact long comparison leaves nothing selected when the stored value matches none of
        // the ten choices.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_1kHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(6))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(6));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_3kHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(7))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(7));

        // Actors and getRVBWValue indices rise together, one step per item; keep them paired when
        // editing the list.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_10kHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(8))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(8));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_30kHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(9))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(9));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_100kHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(10))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(10));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_300kHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(11))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(11));

        // The index passed to setValue must equal the one used in the selection test below it, or
        // the item can never appear selected.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_1MHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(12))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(12));

        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_3MHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(13))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(13));

        // The final choice uses index 14, so this method contributes exactly ten items, the same
        // count as the RBW list.
        iMenuItem = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_10MHz)
                .setTarget(ItemType.VBW)
                .setValueName(String.format("%s[%d]", key, rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getRVBWValue(14))));

        ((DisplayMenuItem)iMenuItem).setSelected(StoredValue == ParameterDefineSettingCSA.getRVBWValue(14));
    }
}
