/*
 * Builds the setup page for one spurious-emission range. It reads the selected range index from
 * the store and appends it to every per-range key, so all items on the page address the same range
 * slot. The first item opens SP_SE_RANGE_SELECT to change the slot, and the RBW and VBW items open
 * the SP_SE_RANGE_RBW and SP_SE_RANGE_VBW lists, which read the same index. The last item opens
 * the exclude-band setup. The range's STATE value decides whether the frequency, bandwidth and
 * limit items are enabled.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SE_RANGE_SETUP extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        TechType currentParam = AppController_CSA.INSTANCE.getCurrentTech();
        String tech = TechType.GetTechString(currentParam);

        // This is the same key SP_SE_RANGE_SELECT lists against; its value selects the slot for
        // every bracketed key below.
        String key = tech + ":SE:RANGE_SELECT";

        int rangeSelectVal = NumbersUtil.convertType(int.class, store_f.GetData(key));

        // This item carries the index itself as its value and targets the select menu, so the page
        // shows which slot is being edited.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_SELECT)
                .setTarget(MenuType.SP_SE_RANGE_SELECT)
                .setValueName(tech + ":SE:RANGE_SELECT")
                .setValue(rangeSelectVal)
        ));

        // For example, with rangeSelectVal 2 the state key is tech + ":SE:RANGE:STATE[2]".
        int msmtStateVal = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s[%d]", tech + ":SE:RANGE:STATE", rangeSelectVal)));

        // Only a stored state of exactly 1 enables the dependent items; 0 or any other value
        // leaves them disabled.
        boolean is_enable = false ;
        if(msmtStateVal == 1) {
            is_enable = true;
        }

        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_STATE)
                .setTarget(ItemType.SE_RANGE_STATE)
                .setValueName(String.format("%s[%d]", tech + ":SE:RANGE:STATE", rangeSelectVal))
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        // The start and stop frequencies are passed on exactly as the store returns them, with no
        // conversion, and both use the same slot index and enable flag.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_START_FREQ)
                .setTarget(ItemType.SE_RANGE_START_FREQ)
                .setValueName(String.format("%s[%d]", tech + ":SE:RANGE:START_FREQ", rangeSelectVal))
                .setValue(store_f.GetData(String.format("%s[%d]", tech + ":SE:RANGE:START_FREQ", rangeSelectVal)))
                .setEnableValue(is_enable)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_STOP_FREQ)
                .setTarget(ItemType.SE_RANGE_STOP_FREQ)
                .setValueName(String.format("%s[%d]", tech + ":SE:RANGE:STOP_FREQ", rangeSelectVal))
                .setValue(store_f.GetData(String.format("%s[%d]", tech + ":SE:RANGE:STOP_FREQ", rangeSelectVal)))
                .setEnableValue(is_enable)
        ));

        // RBW and VBW show the slot's stored value here but open their own list menus, which
        // rebuild the bracketed key from RANGE_SELECT, so both pages agree on the slot as long as
        // that key is unchanged.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_RBW)
                .setTarget(MenuType.SP_SE_RANGE_RBW)
                .setValueName(String.format("%s[%d]", tech + ":SE:RANGE:RBW", rangeSelectVal))
                .setValue(store_f.GetData(String.format("%s[%d]", tech + ":SE:RANGE:RBW", rangeSelectVal)))
                .setEnableValue(is_enable)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_RANGE_VBW)
                .setTarget(MenuType.SP_SE_RANGE_VBW)
                .setValueName(String.format("%s[%d]", tech + ":SE:RANGE:VBW", rangeSelectVal))
                .setValue(store_f.GetData(String.format("%s[%d]", tech + ":SE:RANGE:VBW", rangeSelectVal)))
                .setEnableValue(is_enable)
        ));

        // The limit item has no value name and only follows the enable flag.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.COMMON_LIMIT)
                .setTarget(MenuType.COMMON_LIMIT)
                .setEnableValue(is_enable)
        ));

        // The exclude-band item is given no enable flag, so it is built the same way whatever the
        // range's state.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SE_EXCLUDE_BAND_SETUP)
                .setTarget(MenuType.SP_SE_EXCLUDE_BAND_SETUP)
        ));
    }
}
