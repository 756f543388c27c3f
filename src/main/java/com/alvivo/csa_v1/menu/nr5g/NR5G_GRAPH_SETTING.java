/*
 * Builds the NR5G graph-settings menu for the current technology and measurement. A prefix of the
 * tech string, a colon and the measurement string is built once and forms the data-store keys of
 * the scale and guide-line items. The constellation channel-view item targets its own menu instead
 * of a stored value. Both constellation items are marked as not supported for the NR5G setup with
 * the downlink error-vector measurement.
 */
package com.alvivo.csa_v1.menu.nr5g;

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
import com.alvivo.lib.util.ValueParam;

public class NR5G_GRAPH_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techStr = TechType.GetTechString(techType);

        MeasurementType measurementType = (MeasurementType) mAppCtrl.getMeasureType();
        // For example, tech string A and measurement string B give the prefix A:B, so the scale
        // key becomes A:B:SCALE.
        String techMeasStr = techStr + ":" + MeasurementType.GetMeasString(measurementType);

        Store_F store_f_throughput = AppController_CSA.INSTANCE.GetDataStore();

        // The scale item starts from the value stored under the prefix plus :SCALE, writes to the
        // same key, and edits through a keypad with double units.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_SCALE)
                        .setTarget(ItemType.MEAS_MENU_DL_SCALE)
                        .setValue(store_f_throughput.GetData(techMeasStr + ":SCALE"))
                        .setValueName(techMeasStr + ":SCALE")
                        .setValueType(103)
                        .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE))
        );

        IMenuItem it = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_CHANNEL_VIEW)
                        .setTarget(MenuType.NR5G_DL_CONST_CHANNEL_VIEW)
        ));
        // The item carries this unsupported tech and measurement pair itself, because nothing in
        // this method checks the current measurement before adding the item.
        it.addNotSupportList(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_ERROR_VECTOR);

        // The guide-line state is kept under the prefix plus :GUIDE:LINE and is offered as the on
        // and off strings from ParameterDefineSettingCSA.
        it = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_DL_CONST_GUIDE_LINE_STATE)
                        .setTarget(ItemType.MEAS_MENU_DL_CONST_GUIDE_LINE_STATE)
                                .setValueName(techMeasStr + ":GUIDE:LINE")
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0))
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1))
        ));
        it.addNotSupportList(TechType.NR5G_SETUP, MeasurementType.NR5G_DL_ERROR_VECTOR);

    }


}
