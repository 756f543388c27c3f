/*
 * Builds the reference-channel VBW choice list. It forms the "<tech>:<meas>:REF_CH:VBW" key, reads
 * the stored VBW as a long, and adds nine items whose values are entries 5 through 13 of
 * getRVBWValue, one per index. Every item writes to that same key, and the item whose value equals
 * the stored VBW is marked selected. The VBW item of SP_SEM_REF_CH_SETTING points at this menu.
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

public class SP_SEM_REF_CH_VBW_VALUE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        // The active parameter and the current tech are both cast to TechType, and the parameter
        // is handed to every item.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        TechType getTech = (TechType) mAppCtrl.getCurrentTech();
        String currentTech = TechType.GetTechString(getTech);
        String currentMeas = MeasurementType.GetMeasString(AppController_CSA.INSTANCE.getMeasureType());
        // The key matches TechMeasStr + ":REF_CH:VBW" in SP_SEM_REF_CH_SETTING, so both menus
        // share one stored value.
        String findStr = String.format("%s:%s:REF_CH:VBW", currentTech, currentMeas);
        // The stored value is converted to long and compared by equality, so a value that matches
        // none of the nine table entries leaves every item unselected.
        long EqpVBW = NumbersUtil.convertType(long.class, mAppCtrl.GetDataStore().GetData(findStr));

        // Indices 5 to 8 appear only in this list. Indices 9 to 13 are the same ones the RBW list
        // uses, so those five VBW values equal the five RBW values.
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_300Hz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(5))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(5));

        // Each item computes its value and its selection test from the same index, so adding or
        // changing a choice means editing both calls together.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_1kHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(6))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(6));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_3kHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(7))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(7));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_10kHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(8))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(8));

        // From this item on, the value table entries match those of SP_SEM_REF_CH_RBW_VALUE one
        // for one, though the actor item types are the VBW ones.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_30kHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(9))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(9));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_100kHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(10))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(10));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_300kHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(11))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(11));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_1MHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(12))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(12));

        // The last item uses index 13, which is the top index of both this list and the RBW list.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_3MHz)
                .setTarget(ItemType.SEM_REF_CH_VBW)
                .setValueName(findStr)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(13))
        ));
        ((DisplayMenuItem)it).setSelected(EqpVBW == ParameterDefineSettingCSA.getRVBWValue(13));
    }
}
