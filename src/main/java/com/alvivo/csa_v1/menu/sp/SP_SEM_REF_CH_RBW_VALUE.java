/*
 * Builds the reference-channel RBW choice list. It forms the "<tech>:<meas>:REF_CH:RBW" key and
 * reads the stored RBW as a long. It then adds five items whose values are entries 9 through 13 of
 * getRVBWValue. Each item writes to that same key and is marked selected when its value equals the
 * stored one. This is the menu that the RBW item of SP_SEM_REF_CH_SETTING points at.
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

public class SP_SEM_REF_CH_RBW_VALUE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // Both the active parameter and the current tech are cast to TechType. The parameter is
        // passed to every item as its active parameter.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType getTech = (TechType) mAppCtrl.getCurrentTech();
        String currentTech = TechType.GetTechString(getTech);
        String currentMeas = MeasurementType.GetMeasString(AppController_CSA.INSTANCE.getMeasureType());
        // The key has the same shape as TechMeasStr + ":REF_CH:RBW" in SP_SEM_REF_CH_SETTING, so
        // both menus read and write the same stored value.
        String findStr = String.format("%s:%s:REF_CH:RBW", currentTech, currentMeas);
        // Comparison is by long equality, so a stored RBW that is not exactly equal to one of the
        // five table entries leaves every item unselected.
        long EqpRBW = NumbersUtil.convertType(long.class, mAppCtrl.GetDataStore().GetData(findStr));

        // Each item's value and its selection test call getRVBWValue with the same index, which
        // keeps the value written and the value compared in step.
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_30kHz)
                .setTarget(ItemType.SEM_REF_CH_RBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(9))
        ));
        ((DisplayMenuItem)it).setSelected(EqpRBW == ParameterDefineSettingCSA.getRVBWValue(9));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_100kHz)
                .setTarget(ItemType.SEM_REF_CH_RBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(10))
        ));
        ((DisplayMenuItem)it).setSelected(EqpRBW == ParameterDefineSettingCSA.getRVBWValue(10));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_300kHz)
                .setTarget(ItemType.SEM_REF_CH_RBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(11))
        ));
        ((DisplayMenuItem)it).setSelected(EqpRBW == ParameterDefineSettingCSA.getRVBWValue(11));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_1MHz)
                .setTarget(ItemType.SEM_REF_CH_RBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(12))
        ));
        ((DisplayMenuItem)it).setSelected(EqpRBW == ParameterDefineSettingCSA.getRVBWValue(12));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_3MHz)
                .setTarget(ItemType.SEM_REF_CH_RBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(13))
        ));
        ((DisplayMenuItem)it).setSelected(EqpRBW == ParameterDefineSettingCSA.getRVBWValue(13));
    }
}
