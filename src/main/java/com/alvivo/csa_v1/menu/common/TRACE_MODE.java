/*
 * Builds the trace-mode menu for the trace that is currently selected under the current tech and
 * measurement. It reads the selected trace index from the shared data store, and then reads that
 * trace's stored mode. It adds four single-choice items with values 0 to 3 that share one indexed
 * key as their value name. The item whose value matches the stored mode is marked selected, and
 * three of the four are disabled for NR5G_DL_UL_MULTIVIEW.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class TRACE_MODE extends AbsBaseMenu {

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
        // Every store key below is built on this prefix (tech string, colon, measurement string),
        // so the same menu reads and targets a different setting for each tech and measurement
        // pair.
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // Picks which trace is being edited; NumbersUtil converts whatever the store returns into
        // an int before it is used as the index in the mode key.
        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(TechMeasTypeStr + ":TRACE_SEL_IDX")).intValue();
        // For sel_idx 2 the key is the prefix followed by ":TRACE_MODE[2]", which gives each trace
        // its own mode slot; the number read here decides which item below is marked selected.
        int sel_mode_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_MODE", sel_idx))).intValue();

        IMenuItem it;
        // The factory result is cast to DisplayMenuItem so that its selected flag can be set;
        // value 0 here pairs with sel_mode_idx 0, and the next three items follow the same pattern
        // with 1, 2 and 3.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.TRACE_MODE_CLEAR_WRITE).setTarget(ItemType.TRACE_MODE).setValueName(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_MODE", sel_idx)).setValue(0)));
        ((DisplayMenuItem) it).setSelected((sel_mode_idx == 0));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.TRACE_MODE_AVERAGE).setTarget(ItemType.TRACE_MODE).setValueName(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_MODE", sel_idx)).setValue(1)));
        ((DisplayMenuItem) it).setSelected((sel_mode_idx == 1));

        // it still holds the item added just above, so each of these checks disables only that one
        // item; the clear write item stays enabled for every measurement type.
        if (mType == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
            it.setEnabled(false);
        }

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.TRACE_MODE_MAX_HOLD).setTarget(ItemType.TRACE_MODE).setValueName(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_MODE", sel_idx)).setValue(2)));
        ((DisplayMenuItem) it).setSelected((sel_mode_idx == 2));

        if (mType == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
            it.setEnabled(false);
        }

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.TRACE_MODE_MIN_HOLD).setTarget(ItemType.TRACE_MODE).setValueName(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_MODE", sel_idx)).setValue(3)));
        ((DisplayMenuItem) it).setSelected((sel_mode_idx == 3));
        if (mType == MeasurementType.NR5G_DL_UL_MULTIVIEW) {
            it.setEnabled(false);
        }


    }
}
