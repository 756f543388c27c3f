/*
 * Builds the reference-trace load menu, which has a base station search item and a reload item.
 * The reload item offers two values whose labels come from the on/off strings for 0 and 1, and it
 * is enabled only once a reference list key exists in the shared data store.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class TRACE_REF_LOAD extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        /**
         * TechType
         */
        final TechType activeParam = (TechType) mAppCtrl.getActiveParameter();
        final TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);


        /**
         * Measurement Type
         */
        final MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String techMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();


        // Unlike the reload item below, this item is given no value name and no values, only its
        // actor and target.
        addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.REF_TRACE_BASE_STATION_SEARCH).setTarget(ItemType.REF_TRACE_BASE_STATION_SEARCH)));

        // The key has a fixed SYS prefix instead of the tech and measurement prefix, so this check
        // gives the same answer on every measurement screen; only the presence of the key matters,
        // not what it holds.
        boolean isLoaded = store_f.IsStoredData("SYS:TRACE:REF:LIST");

        // Values 0 and 1 are each paired with the label that getOnOffString returns for the same
        // number.
        addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.REF_TRACE_RELOAD).setTarget(ItemType.REF_TRACE_RELOAD)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(0), 0)
                        .setValue(ParameterDefineSettingCSA.getOnOffString(1), 1)
                        .setEnableValue(isLoaded)));
    }
}
