/*
 * Builds a menu of five information-bandwidth choices for the CCDF measurement. Each item targets
 * ItemType.CCDF_MEAS_INFO_BW under one shared key (tech string, colon, measurement string, colon,
 * INFO_BW). Each item carries the value of one E_CCDF_INFO_BW constant through toValue(). The key
 * prefix is built once and reused, and no item's selected state is set from stored data.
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
import com.alvivo.lib.util.ValueParam;

public class SP_CCDF_INFO_BW_VALUE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems () {
        // The cast fails with ClassCastException if the active parameter is not a TechType; every
        // item receives this same object.
        TechType activeParam = (TechType) mAppCtrl.getActiveParameter();
        TechType Screen = (TechType) mAppCtrl.getCurrentTech();
        String ScreenStr = TechType.GetTechString(Screen);
        MeasurementType MeasType = AppController_CSA.INSTANCE.getMeasureType();
        // The prefix is joined once here, so each item's key below only appends INFO_BW; for
        // example, tech string A and measurement string B give A:B:INFO_BW.
        String TechMeasTypeStr = ScreenStr+":"+ MeasurementType.GetMeasString(MeasType);

        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

            // The value comes from an enum constant through toValue(), not from an index lookup as
            // in the RBW and measurement-bandwidth menus, so the five values are defined in
            // E_CCDF_INFO_BW.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                    .setActor(ItemType.CCDF_MEAS_INFO_BW_30K).setTarget(ItemType.CCDF_MEAS_INFO_BW)
                    .setValueName(TechMeasTypeStr+":INFO_BW")
                    .setValue(ParameterDefineSettingCSA.E_CCDF_INFO_BW._30kHz.toValue())));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                    .setActor(ItemType.CCDF_MEAS_INFO_BW_100K).setTarget(ItemType.CCDF_MEAS_INFO_BW)
                    .setValueName(TechMeasTypeStr+":INFO_BW")
                    .setValue(ParameterDefineSettingCSA.E_CCDF_INFO_BW._100kHz.toValue())));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                    .setActor(ItemType.CCDF_MEAS_INFO_BW_300K).setTarget(ItemType.CCDF_MEAS_INFO_BW)
                    .setValueName(TechMeasTypeStr+":INFO_BW")
                    .setValue(ParameterDefineSettingCSA.E_CCDF_INFO_BW._300kHz.toValue())));

            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                    .setActor(ItemType.CCDF_MEAS_INFO_BW_1M).setTarget(ItemType.CCDF_MEAS_INFO_BW)
                    .setValueName(TechMeasTypeStr+":INFO_BW")
                    .setValue(ParameterDefineSettingCSA.E_CCDF_INFO_BW._1MHz.toValue())));

            // This is the last of the five items, added in the order written, and it shares the
            // INFO_BW key with the other four.
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                    .setActor(ItemType.CCDF_MEAS_INFO_BW_3M).setTarget(ItemType.CCDF_MEAS_INFO_BW)
                    .setValueName(TechMeasTypeStr+":INFO_BW")
                    .setValue(ParameterDefineSettingCSA.E_CCDF_INFO_BW._3MHz.toValue())));
    }
}
