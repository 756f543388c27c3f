/*
 * Offers two measurement-bandwidth choices for the current technology and measurement, reads the
 * stored value once, and marks the matching item selected. Both items carry the same value name
 * and target, and differ only in actor and in the value taken from getMeasBWValue at indices 6 and
 * 7.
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
 * Menu on HD's menu for Measurement Bandwidth of WCDMA technology
 * [HD] -> Measurement BW -> WCDMA
 * - WCDMA
 * - WCDMA Full Band
 */
public class SP_HD_MEAS_BW_WCDMA extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {
        TechType parm       = (TechType) mAppCtrl.getActiveParameter();
        TechType techType   = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr  = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String measTypeStr  = MeasurementType.GetMeasString(mType);

        // The key is built from the current tech and measurement strings, so each tech/measurement
        // pair keeps its own bandwidth; it must match the value name given to the items below, or
        // the item shown as selected would not reflect the entry they address.
        long val    = NumbersUtil.convertType(long.class,
                mAppCtrl.GetDataStore().GetData(techTypeStr+":"+measTypeStr+":"+"MEAS_BW")
        );

        IMenuItem it;
        DisplayMenuItem dit;
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.HD_MEAS_BW_WCDMA)
                .setTarget(ItemType.HD_MEAS_BW)
                .setValueName(techTypeStr+":"+measTypeStr+":"+"MEAS_BW")
                .setValue(ParameterDefineSettingCSA.getMeasBWValue(6))
        ));
        dit = (DisplayMenuItem) it;
        // The comparison is an exact long equality: if the stored value equals neither the index 6
        // nor the index 7 value, neither item is shown as selected.
        dit.setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(6));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.HD_MEAS_BW_WCDMA_FULL)
                .setTarget(ItemType.HD_MEAS_BW)
                .setValueName(techTypeStr+":"+measTypeStr+":"+"MEAS_BW")
                .setValue(ParameterDefineSettingCSA.getMeasBWValue(7))
        ));
        dit = (DisplayMenuItem) it;
        dit.setSelected(val == ParameterDefineSettingCSA.getMeasBWValue(7));
    }
}
