/*
 * Builds the spectrogram settings menu with two items: an on/off selector for the spectrogram mode
 * and an integer entry for the spectrogram color. Both items are bound by value name to keys in
 * the shared data store. After the mode item is added, the stored mode is read back and decides
 * whether the color item is enabled.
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
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SPECTRUM_SETTING extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        // The store and active parameter come from the application singleton rather than from
        // mAppCtrl; the same parm is passed to both items.
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        IAppController.ISetupParameter parm = AppController_CSA.INSTANCE.getActiveParameter();
        {
            TechType techType = (TechType) dataStore.GetData("TECH_TYPE");
            String techStr = TechType.GetTechString(techType);

            MeasurementType measurementType = (MeasurementType) dataStore.GetData("MEAS_TYPE");
            String techMeasString = techStr+":" + MeasurementType.GetMeasString(measurementType);

            int defaultValue = 0;
            // The two labelled choices map label 0 to value 0 and label 1 to value 1, and the
            // value name ties the selection to the store key that is read back below.
            IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE).setTarget(ItemType.SYSTEM_GRAPH_SPECTROGRAM_MODE)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(0), defaultValue)
                    .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                    .setValueName("SP:SA:SPECTROGRAM:MODE")));

            // The stored mode is read with 0 as the fallback and converted to int. A missing key
            // gives 0, so the color item is disabled, and a stored 1 enables it.
            int enable = NumbersUtil.convertType(int.class, dataStore.GetData("SP:SA:SPECTROGRAM:MODE", defaultValue)).intValue();

            // The color setting is only editable while the spectrogram mode is on
            IMenuItem item1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                    .setActor(ItemType.SYSTEM_GRAPH_SPECTROGRAM_COLOR).setTarget(ItemType.SYSTEM_GRAPH_SPECTROGRAM_COLOR)
                    .setValueName("SP:SA:SPECTROGRAM:COLOR")
                    .setValue(dataStore.GetData("SP:SA:SPECTROGRAM:COLOR"))
                    .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.INT)
                    .setEnableValue(enable == 1)
            ));
        }
    }

}
