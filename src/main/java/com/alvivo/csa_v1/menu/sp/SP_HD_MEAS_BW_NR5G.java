/*
 * Builds the NR5G measurement-bandwidth menu of thirteen items targeting ItemType.HD_MEAS_BW, each
 * writing a value from ParameterDefineSettingCSA.getMeasBWValue to the key tech string, colon,
 * measurement string, colon, MEAS_BW. Before any item is added, it reads and converts the value
 * stored under that same key, and each item is marked selected when its value equals that stored
 * value. The 5MHz and 25MHz items are kept in an IMenuItem variable so they can also be disabled
 * after being marked. The indices run 8 to 16 for the 5MHz through 60MHz actors, then 27 to 30 for
 * 70MHz through 100MHz.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Uses the same key layout and selection test as the LTE menu, with a different set of indices and
 * two items disabled.
 */
public class SP_HD_MEAS_BW_NR5G extends AbsBaseMenu {
    /**
     * All reads happen before the first item is added, and val is read once, so every selection
     * check compares against the same stored value.
     */
    @Override
    protected void initializeMenuItems() {
        //getting activeParam
        TechType activeParam = (TechType) mAppCtrl.getActiveParameter();
        // The cast throws ClassCastException when the current tech is not a TechType; its string
        // is the first segment of the key.
        TechType Screen = (TechType) mAppCtrl.getCurrentTech();
        String ScreenStr = TechType.GetTechString(Screen);
        // The measurement type comes from the AppController_CSA singleton, not from mAppCtrl, and
        // its string is the middle segment of the key.
        MeasurementType MeasType = AppController_CSA.INSTANCE.getMeasureType();
        String MeasTypeStr = MeasurementType.GetMeasString(MeasType);
        // This type is handed to convertType; longValue() then unboxes the result, so val is a
        // primitive long and each == below compares numbers rather than object references.
        Class<Long> Type = long.class;
        //getting activeValue
        long val = NumbersUtil.convertType(Type, mAppCtrl.GetDataStore().GetData(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW")).longValue();
        // This item is kept in a variable because it needs a second call after setSelected; index
        // 8 is the first of the nine consecutive indices 8 to 16.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_5MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(8))));
        ((DisplayMenuItem) item).setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(8));
        // The item is disabled after the selection test, so when the stored value equals
        // getMeasBWValue(8) it is marked selected and also disabled.
        item.setEnabled(false);

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_10MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(9)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(9));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_15MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(10)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(10));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_20MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(11)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(11));

        // The local variable is reassigned here; reassigning it does not affect the 5MHz item
        // already added. Index 12 lies inside the 8 to 16 run.
        item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_25MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(12))));
        ((DisplayMenuItem) item).setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(12));
        // This is the second disabled item; the other eleven get no setEnabled call in this
        // method, so their enabled state is whatever the built item starts with.
        item.setEnabled(false);

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_30MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(13)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(13));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_40MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(14)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(14));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_50MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(15)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(15));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_60MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(16)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(16));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_70MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(27)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(27));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_80MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(28)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(28));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_90MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(29)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(29));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_NR5G_100MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(30)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(30));
    }
}
