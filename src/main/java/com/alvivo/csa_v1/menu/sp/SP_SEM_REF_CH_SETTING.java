/*
 * Builds the SEM reference-channel settings menu under the "<tech>:<meas>:REF_CH" prefix. It adds
 * span and IBW items with the Hz keypad unit, and RBW and VBW items that point at the
 * SP_SEM_REF_CH_RBW_VALUE and SP_SEM_REF_CH_VBW_VALUE menus. A measurement-type item points at
 * SP_SEM_MEAS_TYPE. Each item shows the value currently in the data store under the key it writes.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class SP_SEM_REF_CH_SETTING extends AbsBaseMenu {

    @Override protected void initializeMenuItems()
    {
        // The active parameter is passed only to the measurement-type item. The other four items
        // are built without one.
        IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();
        TechType CurTech = AppController_CSA.INSTANCE.getCurrentTech();
        String TechStr = TechType.GetTechString(CurTech);

        MeasurementType MeasType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasStr = TechStr + ":" + MeasurementType.GetMeasString(MeasType);

        Store_F datastore = AppController_CSA.INSTANCE.GetDataStore();

        // Span and IBW target their own item types with the Hz keypad unit, unlike RBW and VBW,
        // whose targets are MenuTypes.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_REF_CH_SPAN)
                .setTarget(ItemType.MEAS_MENU_SEM_REF_CH_SPAN)
                .setValueName(TechMeasStr+":REF_CH:SPAN")
                .setValue(datastore.GetData(TechMeasStr+":REF_CH:SPAN"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_REF_CH_IBW)
                .setTarget(ItemType.MEAS_MENU_SEM_REF_CH_IBW)
                .setValueName(TechMeasStr+":REF_CH:IBW")
                .setValue(datastore.GetData(TechMeasStr+":REF_CH:IBW"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
        ));

        // The RBW and VBW keys match the keys built by the two value menus, so the choice stored
        // there is what these items read.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_REF_CH_RBW)
                .setValueName(TechMeasStr+":REF_CH:RBW")
                .setValue(datastore.GetData(TechMeasStr+":REF_CH:RBW"))
                .setTarget(MenuType.SP_SEM_REF_CH_RBW_VALUE)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.SEM_REF_CH_VBW)
                .setValueName(TechMeasStr+":REF_CH:VBW")
                .setValue(datastore.GetData(TechMeasStr+":REF_CH:VBW"))
                .setTarget(MenuType.SP_SEM_REF_CH_VBW_VALUE)
        ));

        // This item uses AppController_CSA.INSTANCE as its controller instead of mAppCtrl. It is
        // the only item here given the active parameter and an explicit visible flag.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(AppController_CSA.INSTANCE)
                .setActiveParam(parm)
                .setActor(ItemType.SEM_MEAS_TYPE)
                .setTarget(MenuType.SP_SEM_MEAS_TYPE)
                .setValueName(TechMeasStr+":MEAS_TYPE")
                .setValue(datastore.GetData(TechMeasStr+":MEAS_TYPE"))
                .setVisible(true)
        ));
    }
}
