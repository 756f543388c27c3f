/*
 * Builds the LTE frame structure menu: two integer keypad items, one for the uplink/downlink
 * configuration index and one for the special subframe index. Each is bound to a store key
 * prefixed with the current technology string and preset with that key's stored value.
 */
package com.alvivo.csa_v1.menu.lte;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class LTE_FRAME_STRUCTURE extends AbsBaseMenu {

    /**
     * Both keys are built from techStr, so each technology keeps its own frame values; for
     * example, the configuration index is stored under "<tech>:FRAME:UDL_CONFIG_IDX".
     */
    @Override
    protected void initializeMenuItems() {

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);
        MeasurementType measurementType = (MeasurementType) mAppCtrl.getMeasureType();
        String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);
        // Stored values are read once here, while the items are built, so each item starts from
        // the value stored at that moment.
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        //Frame UDL Config Index
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.FRAME_UDL_CONFIG_IDX)
                .setTarget(ItemType.FRAME_UDL_CONFIG_IDX)
                .setValueType(104)
                .setValueName(techStr + ":FRAME:UDL_CONFIG_IDX")
                .setValue(store_f.GetData(techStr + ":FRAME:UDL_CONFIG_IDX"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)));

        //Frame Special Subframe Index
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.FRAME_SPEC_SUBFRAME)
                .setTarget(ItemType.FRAME_SPEC_SUBFRAME)
                .setValueType(105)
                .setValueName(techStr + ":FRAME:SPEC_SUBFRAME")
                .setValue(store_f.GetData(techStr + ":FRAME:SPEC_SUBFRAME"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)));
    }
}
