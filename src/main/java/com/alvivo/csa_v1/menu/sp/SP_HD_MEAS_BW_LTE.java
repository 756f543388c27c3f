/*
 * Builds the six-choice measurement-bandwidth menu for the LTE-named HD screen and marks the
 * choice that matches the stored value. It first reads the value stored under the key tech string,
 * colon, measurement string, colon, MEAS_BW, and converts it to a long. It then adds one item per
 * bandwidth, with ParameterDefineSettingCSA.getMeasBWValue indices 0 through 5, all targeting
 * ItemType.HD_MEAS_BW and writing to that same key. Each item returned by addMenuItem is cast to
 * DisplayMenuItem so that its selected flag can be set right away.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

/**
 * Each item's selected flag compares the primitive long read from the store with
 * getMeasBWValue(n), so == is a numeric comparison; if the stored value equals none of indices 0
 * to 5, no item is marked selected.
 */
public class SP_HD_MEAS_BW_LTE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        //getting activeParam
        TechType activeParam = (TechType) mAppCtrl.getActiveParameter();
        // The tech and measurement strings form the key used both by the read below and by every
        // item's value name; if the two keys differed, the selection checks would not reflect what
        // the items write.
        TechType Screen = (TechType) mAppCtrl.getCurrentTech();
        String ScreenStr = TechType.GetTechString(Screen);
        // The measurement type is read from the AppController_CSA singleton rather than from
        // mAppCtrl.
        MeasurementType MeasType = AppController_CSA.INSTANCE.getMeasureType();
        String MeasTypeStr = MeasurementType.GetMeasString(MeasType);
        // The stored MEAS_BW value is converted through this type and unboxed with longValue(),
        // then held in val; val is read once and used for all six selection checks below.
        Class<Long> Type = long.class;
        //getting activeValue
        long val = NumbersUtil.convertType(Type, mAppCtrl.GetDataStore().GetData(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW")).longValue();
        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_1P4MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(0)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(0));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_3MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(1)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(1));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_5MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(2)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(2));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_10MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(3)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(3));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_15MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(4)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(4));

        ((DisplayMenuItem) addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                .setActor(ItemType.HD_MEAS_BW_20MHz).setTarget(ItemType.HD_MEAS_BW)
                .setValueName(ScreenStr+":"+MeasTypeStr+":"+"MEAS_BW").setValue(ParameterDefineSettingCSA.getMeasBWValue(5)))))
                .setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(5));
    }
}
