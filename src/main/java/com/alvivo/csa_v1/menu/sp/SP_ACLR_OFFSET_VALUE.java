/*
 * Builds a menu of eight RBW choices, each an item whose actor names one setting and whose target
 * is ItemType.RBW. Every item gets the same controller, the same active parameter and the same
 * value key (tech string, colon, measurement string, colon, RBW), so all eight write to one stored
 * field. They differ only in the actor and in the value taken from
 * ParameterDefineSettingCSA.getRVBWValue at indices 6 through 13. Nothing in this menu reads the
 * stored value back, so no item is marked selected.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class SP_ACLR_OFFSET_VALUE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The cast throws ClassCastException if the controller's active parameter is not a
        // TechType; the same object is passed to every item below as its active parameter.
        TechType activeParam = (TechType) mAppCtrl.getActiveParameter();
        // The current tech supplies the first segment of the value key shared by all eight items.
        TechType Screen = (TechType) mAppCtrl.getCurrentTech();
        String ScreenStr = TechType.GetTechString(Screen);
        // The measurement type comes from the AppController_CSA singleton rather than from
        // mAppCtrl; its string becomes the middle segment of the key.
        MeasurementType MeasType = AppController_CSA.INSTANCE.getMeasureType();
        String MeasTypeStr = MeasurementType.GetMeasString(MeasType);

        // Index 6 is the first of eight consecutive indices; each following item steps the index
        // by one, ending at 13 for RBW_3MHz.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_1kHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(6))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_3kHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(7))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_10kHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(8))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_30kHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(9))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_100kHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(10))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_300kHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(11))));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_1MHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(12))));

        // This is the last item added, in the order written, with index 13 and the same RBW key as
        // the seven before it.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.RBW_3MHz).setTarget(ItemType.RBW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":RBW")
                .setValue(ParameterDefineSettingCSA.getRVBWValue(13))));
    }
}
