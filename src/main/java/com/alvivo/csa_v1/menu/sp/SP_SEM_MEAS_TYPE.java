/*
 * Builds a choice list for the SEM measurement type. Three items all write to the same
 * "<tech>:<meas>:MEAS_TYPE" key, and each carries one E_SEMMeasType value. The stored value, read
 * once at the start, decides which of them is marked selected. The PSD choice is added disabled,
 * while total power and peak stay enabled.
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

public class SP_SEM_MEAS_TYPE extends AbsBaseMenu {

    @Override protected void initializeMenuItems()
    {
        TechType CurTech = AppController_CSA.INSTANCE.getCurrentTech();
        String TechStr = TechType.GetTechString(CurTech);

        MeasurementType MeasType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasStr = TechStr + ":" + MeasurementType.GetMeasString(MeasType);

        Store_F datastore = AppController_CSA.INSTANCE.GetDataStore();

        // The stored type is converted to int so it can be compared with each enum's getValue().
        // If it matches none of the three, no item is selected.
        int SEL_IDX = NumbersUtil.convertType(int.class, datastore.GetData(TechMeasStr+":MEAS_TYPE"));

        // The cast to DisplayMenuItem after each addMenuItem relies on GetItemWithSetting
        // producing that type for these settings. Any other item class would throw
        // ClassCastException.
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_MEAS_TYPE_TOTAL_POWER)
                .setTarget(ItemType.SEM_MEAS_TYPE)
                .setValueName(TechMeasStr+":MEAS_TYPE")
                .setValue(ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue())
        ));
        ((DisplayMenuItem) it).setSelected(SEL_IDX == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_TOTAL_POWER.getValue());

        // PSD stays in the list and setSelected is still applied to it, but setEnableValue(false)
        // keeps it disabled.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_MEAS_TYPE_PSD)
                .setTarget(ItemType.SEM_MEAS_TYPE)
                .setValueName(TechMeasStr+":MEAS_TYPE")
                .setValue(ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PSD.getValue())
                .setEnableValue(false)
        ));
        ((DisplayMenuItem) it).setSelected(SEL_IDX == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PSD.getValue());

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_MEAS_TYPE_PEAK)
                .setTarget(ItemType.SEM_MEAS_TYPE)
                .setValueName(TechMeasStr+":MEAS_TYPE")
                .setValue(ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PEAK.getValue())
                .setEnableValue(true)
        ));
        ((DisplayMenuItem) it).setSelected(SEL_IDX == ParameterDefineSettingCSA.E_SEMMeasType.TYPE_PEAK.getValue());
    }
}
