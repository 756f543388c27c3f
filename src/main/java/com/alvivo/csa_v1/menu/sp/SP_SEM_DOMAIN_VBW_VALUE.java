/*
 * Offers nine video-bandwidth choices for the selected SEM domain and highlights the stored one,
 * following the same read-key-then-compare flow as the RBW menu. The domain index from
 * DOMAIN:SELECT picks a per-domain VBW key, and its stored long is compared with each choice's
 * value from getRVBWValue at indices 5 to 13. Every item carries that key as its value name and
 * MEAS_MENU_SEM_MASK_VBW as its target, so all nine items address the VBW entry rather than the
 * RBW one.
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

public class SP_SEM_DOMAIN_VBW_VALUE extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        // Only passed through to the items as their active parameter; the keys come from the
        // current tech and measurement instead.
        TechType parm       = (TechType) mAppCtrl.getActiveParameter();
        TechType techType   = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr  = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measTypeStr  = MeasurementType.GetMeasString(mType);

        // Selected domain index; a different domain gives a different key, and therefore a
        // different stored value and selection.
        int sel_domain = NumbersUtil.convertType(int.class,
                mAppCtrl.GetDataStore().GetData(techTypeStr+":"+measTypeStr+":"+"DOMAIN"+":"+"SELECT")
        );

        // For example, domain 0 yields tech:meas:DOMAIN:VBW[0], and the items must use this exact
        // string as their value name for the read and the items to refer to the same entry.
        String key = String.format("%s:%s:DOMAIN:VBW[%d]",techTypeStr,measTypeStr,sel_domain);
        // The value is compared with == against each table value below; if none match, no item is
        // selected, and if two table entries were equal, both items would be selected.
        long val    = NumbersUtil.convertType(long.class,
                mAppCtrl.GetDataStore().GetData(key)
        );

        IMenuItem it;
        DisplayMenuItem dit;
        // Indices 5 through 8 use VBW_* actors, and the list runs in ascending index order, so
        // menu position follows the table.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_300Hz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(5))
        ));
        // Each selection test must use the same index as the setValue just above it, or the
        // highlighted item would not be the stored one.
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(5));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_1kHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(6))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(6));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_3kHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(7))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(7));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.VBW_10kHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(8))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(8));

        // Indices 9 through 13 share their actors with the RBW menu's five items, yet the target
        // and value name remain the VBW ones, so these items address the VBW entry through the
        // same getRVBWValue indices.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_30kHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(9))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(9));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_100kHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(10))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(10));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_300kHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(11))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(11));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_1MHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(12))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(12));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.RBW_3MHz)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setValueName(key)
                .setValue(ParameterDefineSettingCSA.getRVBWValue(13))
        ));
        dit = (DisplayMenuItem) it;
        // The last choice, index 13, is also the top of the RBW menu's range, so both menus end on
        // the same table entry.
        dit.setSelected(val == ParameterDefineSettingCSA.getRVBWValue(13));
    }
}
