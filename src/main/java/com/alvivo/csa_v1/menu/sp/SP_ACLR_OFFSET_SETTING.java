/*
 * Builds the settings menu for one ACLR offset. It holds a selector for which offset is edited,
 * that offset's on/off state, and its spacing, IBW and side. The selector is named by SEL_OFFSET,
 * and every other key carries that index; for example, SEL_OFFSET 2 gives techMeastypeString +
 * ":OFFSET_SPACING[2]". The stored state decides whether spacing, IBW and side can be edited. The
 * side item targets the SP_ACLR_OFFSET_SIDE menu type, whose items read the same SEL_OFFSET and
 * OFFSET_SIDE keys.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_ACLR_OFFSET_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeString = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeastypeString = techTypeString + ":" + MeasurementType.GetMeasString(mType);
        Store_F mStore = AppController_CSA.INSTANCE.GetDataStore();

        // These are read once per build, so the keys below point at the offset that was selected
        // when the menu was built.
        int OFFSET_MAX_COUNT = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"OFFSET_MAX_COUNT")).intValue();
        int NUM_OF_OFFSET = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"NUM_OF_OFFSET")).intValue();
        int SEL_OFFSET_IDX = NumbersUtil.convertType(int.class, mStore.GetData(techMeastypeString+":"+"SEL_OFFSET")).intValue();

        ItemSetting.ClearSelectionItem(ItemType.MEAS_MENU_ACP_OFFSET_SELECT);
        // The range arguments are 0 and OFFSET_MAX_COUNT-1. With OFFSET_MAX_COUNT at 6 they are 0
        // and 5, matching the zero-based index in the [%d] keys.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_SELECT)
                .setValueName(techMeastypeString+":"+"SEL_OFFSET")
                .setValue(ItemSetting.MakeSequenceIntegerStringArray(1,0,OFFSET_MAX_COUNT-1,1))));


        // This is read before the state item is created because spacing, IBW and side are enabled
        // only when it is exactly 1. Any other stored value, including 0, disables all three.
        int isEnable = NumbersUtil.convertType(int.class, mStore.GetData(String.format(techMeastypeString+":OFFSET_STATE[%d]",SEL_OFFSET_IDX))).intValue();

        // This is cleared just before the state item is created, in the same way the selector's
        // item type is cleared before the selector.
        ItemSetting.ClearSelectionItem(ItemType.MEAS_MENU_ACP_OFFSET_STATE);

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_STATE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_STATE",SEL_OFFSET_IDX))
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                .setEnableValue(SEL_OFFSET_IDX != 0)));     // OFFSET 01 is Always On

        // Spacing and IBW each read their current value through the same key that names them, and
        // they pass separate value-type codes, 202 and 203.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_SPACE)
                .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_SPACE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SPACING",SEL_OFFSET_IDX))
                .setValue(mStore.GetData(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SPACING",SEL_OFFSET_IDX)))
                .setValueType(202)
                .setEnableValue(isEnable == 1)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_OFFSET_IBW)
                .setTarget(ItemType.MEAS_MENU_ACP_OFFSET_IBW)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_IBW",SEL_OFFSET_IDX))
                .setValue(mStore.GetData(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_IBW",SEL_OFFSET_IDX)))
                .setValueType(203)
                .setEnableValue(isEnable == 1)
        ));

        // Unlike the items above, this target is a MenuType rather than an ItemType. The
        // SP_ACLR_OFFSET_SIDE menu's items name this item's actor, MEAS_MENU_ACP_MASK_SIDE, as
        // their target.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_ACP_MASK_SIDE)
                .setTarget(MenuType.SP_ACLR_OFFSET_SIDE)
                .setValueName(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SIDE",SEL_OFFSET_IDX))
                .setValue(mStore.GetData(String.format("%s:%s[%d]",techMeastypeString,"OFFSET_SIDE",SEL_OFFSET_IDX)))
                .setEnableValue(isEnable == 1)
        ));
    }
}
