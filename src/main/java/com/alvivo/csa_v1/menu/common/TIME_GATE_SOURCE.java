/*
 * Builds the gate source choice list, where each item writes its own index into the shared
 * tech-prefixed GATE:SOURCE key. The stored index, which falls back to 4, decides which single
 * item is shown selected. Internal comes first, NR SSB appears only under the NR5G setup, then
 * external and GPS follow.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class TIME_GATE_SOURCE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {

        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techAppCTRL = (TechType)mAppCtrl.getCurrentTech();

        String strTechAppCTRL = TechType.GetTechString(techAppCTRL);

        MeasurementType m = AppController_CSA.INSTANCE.getMeasureType();
        MeasurementType.GetMeasString(m);

        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        NumbersUtil.convertType(int.class, store.GetData("SYS:REF_CLOCK", 1)).intValue();

        // source index: 0 = GPS, 2 = external, 3 = NR SSB, 4 = internal
        int sel_idx = NumbersUtil.convertType(int.class, store.GetData(strTechAppCTRL + ":GATE:SOURCE", 4));

        // Analysis type falls back to 0; only the value 2 matters, in the internal-source check
        // below.
        int analType = NumbersUtil.convertType(int.class, store.GetData(strTechAppCTRL + ":ANAL_TYPE", 0));

        IMenuItem i = null;
        // The cast to DisplayMenuItem needs GetItemWithSetting to return that type for these
        // actors, otherwise it throws ClassCastException. A stored index that matches no item,
        // such as 1, leaves nothing selected.
        i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TIME_GATE_SOURCE_INTERNAL)
                .setTarget(ItemType.TIME_GATE_SOURCE_INTERNAL)
                .setValueName(strTechAppCTRL + ":GATE:SOURCE")
                .setValue(4)));
        ((DisplayMenuItem) i).setSelected((sel_idx == 4));

        // Internal is disabled only when the analysis type is 2 and the measurement is NR5G DL
        // constellation. It stays enabled in every other case.
        if (analType == 2 && m == MeasurementType.NR5G_DL_CONSTELLATION) {
            i.setEnabled(false);
        } else {
            i.setEnabled(true);
        }

        // NR SSB is offered only under the NR5G setup.
        if (techAppCTRL == TechType.NR5G_SETUP) {
            i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.TIME_GATE_SOURCE_NR_SSB)
                    .setTarget(ItemType.TIME_GATE_SOURCE_NR_SSB)
                    .setValueName(strTechAppCTRL + ":GATE:SOURCE")
                    .setValue(3)));

            ((DisplayMenuItem) i).setSelected((sel_idx == 3));

            // The debug flag can grey out NR SSB while still letting it show as selected.
            if (FeatureCSA.DEBUG_TIME_GATE_NR_SSB_DISABLE == true) {
                i.setEnabled(false);
            } else {
                i.setEnabled(true);
            }

        }

        i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TIME_GATE_SOURCE_EXTERNAL)
                .setTarget(ItemType.TIME_GATE_SOURCE_EXTERNAL)
                .setValueName(strTechAppCTRL + ":GATE:SOURCE")
                .setValue(2)));
        ((DisplayMenuItem) i).setSelected((sel_idx == 2));

        i = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TIME_GATE_SOURCE_GPS)
                .setTarget(ItemType.TIME_GATE_SOURCE_GPS)
                .setValueName(strTechAppCTRL + ":GATE:SOURCE")
                .setValue(0)));
        ((DisplayMenuItem) i).setSelected((sel_idx == 0));
    }
}
