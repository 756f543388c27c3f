/*
 * Builds the LTE graph settings menu from the current tech, measurement type and data store: a
 * scale value item, a constellation channel view entry and a guide line on/off item. Store keys
 * are built as tech string, colon, measurement string, colon, suffix. The one exception is
 * downlink carrier aggregation, where the scale key is indexed by a carrier read from the store.
 * Each item gets its support-list limits right after it is added, and the local reference is then
 * reused for the next item.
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
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class LTE_GRAPH_SETTING extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) mAppCtrl.getMeasureType();
        String TechMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        String scaleType = TechMeasStr + ":SCALE";
        // Carrier aggregation keeps one scale per component carrier: a stored LTE:CA:CC_INDEX of 2
        // gives the key LTE:CA:SCALE[2] in place of the tech/measurement key.
        if (measurementType == MeasurementType.LTE_DL_CARRIER_AGGREGATION) {
            int carrierIndex = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("LTE:CA:CC_INDEX")).intValue();
            scaleType = String.format("LTE:CA:SCALE[%d]", carrierIndex);
        }

        // The scale item reads and writes its value under scaleType; error vector scale is keyed
        // in as an integer, every other measurement as a double.
        IMenuItem it = this.addMenuItem( ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MEAS_MENU_DL_SCALE)
                .setTarget(ItemType.MEAS_MENU_DL_SCALE)
                .setValue(store_f.GetData(scaleType))
                .setValueName(scaleType)
                .setValueType(103)
                .setValueUnitType(measurementType == MeasurementType.LTE_DL_ERROR_VECTOR? ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT: ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE)
        ));
        // The scale item is listed as not supported under LTE_SETUP for the power spectrum and MQS
        // measurements.
        it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_PWR_SPECTRUM);
        it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_MQS);

        // Its target is a menu type rather than an item type, so this entry points at the
        // LTE_DL_CONST_CHANNEL_VIEW menu instead of holding a value.
        it = this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CHANNEL_VIEW)
                        .setTarget(MenuType.LTE_DL_CONST_CHANNEL_VIEW)
                )
        );
        // Flagged as not supported for LTE_SETUP, with the constellation measurement then added to
        // its support list for that tech.
        ItemSetting.setNotSupportedTech(it, TechType.LTE_SETUP);
        it.addSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);

        // Guide line toggle stored under the tech/measurement key with a GUIDE:LINE suffix,
        // carrying the on/off labels for 0 and 1, and limited the same way as the channel view
        // entry.
        it = this.addMenuItem(
                ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_GUIDE_LINE_STATE)
                        .setTarget(ItemType.MEAS_MENU_DL_CONST_GUIDE_LINE_STATE)
                        .setValueName(TechMeasStr + ":GUIDE:LINE")
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
                )
        );
        ItemSetting.setNotSupportedTech(it, TechType.LTE_SETUP);
        it.addSupportList(TechType.LTE_SETUP, MeasurementType.LTE_DL_CONSTELLATION);


    }
}
