/*
 * Builds the SEM mask menu for one domain of the current technology and measurement. It derives a
 * "<tech>:<meas>" prefix and reads the selected domain index and the domain count from the data
 * store. It then adds a domain selector, an enable item and five per-domain settings whose store
 * keys carry the selected index in brackets. The enable flag read for that domain decides whether
 * the frequency, side, RBW and VBW items are editable.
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
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SEM_MASK_SETTING extends AbsBaseMenu {

    @Override protected void initializeMenuItems()
    {
        // The tech and measurement strings form the key prefix shared by every store lookup below,
        // so a change of either one selects a different set of keys.
        TechType CurTech = AppController_CSA.INSTANCE.getCurrentTech();
        String TechStr = TechType.GetTechString(CurTech);

        MeasurementType MeasType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasStr = TechStr + ":" + MeasurementType.GetMeasString(MeasType);

        //Sel Domain
        Store_F datastore = AppController_CSA.INSTANCE.GetDataStore();
        // Both values are converted to int, and the selected index is reused in every bracketed
        // key that follows.
        int sel_domain = NumbersUtil.convertType(int.class, datastore.GetData(TechMeasStr+":DOMAIN:SELECT"));
        int domain_max = NumbersUtil.convertType(int.class, datastore.GetData(TechMeasStr+":DOMAIN:MAX_SIZE"));

        // The selector writes back to the same ":DOMAIN:SELECT" key it was read from. Its options
        // come from a sequence whose bounds include 0 and domain_max-1, so a MAX_SIZE of 4 gives
        // an upper argument of 3.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_DOM_SEL)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_DOM_SEL)
                .setValueName(TechMeasStr+":DOMAIN:SELECT")
                .setValue(ItemSetting.MakeSequenceIntegerStringArray(1, 0, domain_max-1, 1))
        ));

        // With sel_domain 2 the key ends in ":DOMAIN:IS_ENABLE[2]". Only a stored value of exactly
        // 1 counts as enabled for the items below.
        int isEnable = NumbersUtil.convertType(int.class, datastore.GetData(String.format(TechMeasStr+":DOMAIN:IS_ENABLE[%d]", sel_domain)));
        // The enable item itself is never disabled, and it is given the on/off strings for indices
        // 0 and 1 as its values.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_DOM_STATE)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_DOM_STATE)
                .setValueName(String.format(TechMeasStr+":DOMAIN:IS_ENABLE[%d]", sel_domain))
                .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));

        // The start and stop frequency items target their own item types and carry the Hz keypad
        // unit. Each shows the value currently stored under its indexed key.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_START_FREQ)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_START_FREQ)
                .setValueName(String.format(TechMeasStr+":DOMAIN:START_FREQ[%d]", sel_domain))
                .setValue(datastore.GetData(String.format(TechMeasStr+":DOMAIN:START_FREQ[%d]", sel_domain)))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                .setEnableValue(isEnable==1)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_STOP_FREQ)
                .setTarget(ItemType.MEAS_MENU_SEM_MASK_STOP_FREQ)
                .setValueName(String.format(TechMeasStr+":DOMAIN:STOP_FREQ[%d]", sel_domain))
                .setValue(datastore.GetData(String.format(TechMeasStr+":DOMAIN:STOP_FREQ[%d]", sel_domain)))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.HZ)
                .setEnableValue(isEnable==1)
        ));

        // Side, RBW and VBW point at MenuType targets rather than at their own item types, unlike
        // the two frequency items above.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_SIDE)
                .setTarget(MenuType.SP_SEM_DOMAIN_OFFSET_SIDE)
                .setValueName(String.format(TechMeasStr+":DOMAIN:SIDE[%d]", sel_domain))
                .setValue(datastore.GetData(String.format(TechMeasStr+":DOMAIN:SIDE[%d]", sel_domain)))
                .setEnableValue(isEnable==1)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_RBW)
                .setTarget(MenuType.SP_SEM_DOMAIN_RBW_VALUE)
                .setValueName(String.format(TechMeasStr + ":DOMAIN:RBW[%d]", sel_domain))
                .setValue(datastore.GetData(String.format(TechMeasStr + ":DOMAIN:RBW[%d]", sel_domain)))
                .setEnableValue(isEnable == 1)
        ));

        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActor(ItemType.MEAS_MENU_SEM_MASK_VBW)
                .setTarget(MenuType.SP_SEM_DOMAIN_VBW_VALUE)
                .setValueName(String.format(TechMeasStr + ":DOMAIN:VBW[%d]", sel_domain))
                .setValue(datastore.GetData(String.format(TechMeasStr + ":DOMAIN:VBW[%d]", sel_domain)))
                .setEnableValue(isEnable == 1)
        ));
    }

}
