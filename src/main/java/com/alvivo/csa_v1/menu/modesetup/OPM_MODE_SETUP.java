/*
 * Builds a three-item menu: a wavelength item followed by lower and upper limit items. Each item's
 * initial value is read from the data store under a key prefixed with the current tech string. The
 * wavelength is converted to int and the limits to float before they are handed to the item
 * builder. The limit items also carry their store key as the value name and use the DOUBLE keypad
 * unit type.
 */
package com.alvivo.csa_v1.menu.modesetup;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class OPM_MODE_SETUP extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        // The active parameter and the tech string are shared by all three item builders.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType measureType = (MeasurementType)mAppCtrl.getMeasureType();

        // Keys are "<tech>:WAVE_LENGTH", "<tech>:LOWER_LIMIT" and "<tech>:UPPER_LIMIT", so each
        // tech keeps its own wavelength and limits.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // The wavelength item gets only a converted initial value and no value name, unlike the
        // two limit items that follow.
        IMenuItem item = addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.OPTIC_WAVE_LENGTH)
                        .setTarget(MenuType.OPTIC_WAVE_LENGTH)
                        .setValue(NumbersUtil.convertType(int.class, store_f.GetData(techTypeStr + ":WAVE_LENGTH")))
                ));

        //1,Lower Limit
        IMenuItem item1 = addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.OPTIC_LOWER_LIMIT)
                        .setTarget(ItemType.OPTIC_LOWER_LIMIT)
                        .setValueName(techTypeStr + ":LOWER_LIMIT")
                        .setValue(NumbersUtil.convertType(float.class, store_f.GetData(techTypeStr + ":LOWER_LIMIT")))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                ));

        //2,Upper Limit
        IMenuItem item2 = addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.OPTIC_UPPER_LIMIT)
                        .setTarget(ItemType.OPTIC_UPPER_LIMIT)
                        .setValueName(techTypeStr + ":UPPER_LIMIT")
                        .setValue(NumbersUtil.convertType(float.class, store_f.GetData(techTypeStr + ":UPPER_LIMIT")))
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
                ));


    }

}
