/*
 * Builds the trace-type menu for the currently selected trace. The selected trace index is read
 * from the data store, and then that trace's stored type is read from an indexed key. Three items
 * with values 0, 1 and 2 share that key as their value name, and the item whose value equals the
 * stored type is marked selected. The last item depends on which trace is selected.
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

public class TRACE_TYPE extends AbsBaseMenu {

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
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();

        // The trace index is read under the tech and measurement prefix; it picks the key below
        // and also decides whether the last item is enabled.
        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(TechMeasTypeStr + ":TRACE_SEL_IDX")).intValue();
        // For sel_idx 1 the lookup is on the prefix plus ":TRACE_TYPE[1]", which is a separate
        // slot from that trace's mode key.
        int sel_type_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_TYPE", sel_idx))).intValue();

        IMenuItem it;
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.TRACE_TYPE_UPDATE).setTarget(ItemType.TRACE_TYPE).setValueName(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_TYPE", sel_idx)).setValue(0)));
        ((DisplayMenuItem) it).setSelected((sel_type_idx == 0));

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.TRACE_TYPE_VIEW).setTarget(ItemType.TRACE_TYPE).setValueName(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_TYPE", sel_idx)).setValue(1)));
        ((DisplayMenuItem) it).setSelected((sel_type_idx == 1));

        // setEnableValue(sel_idx > 0) keeps the first trace from being switched to
        // TRACE_TYPE_BRANK here. For sel_idx 0 the item still appears but is disabled, and it can
        // still show as selected if the stored type is already 2.
        it = addMenuItem(ItemSetting.GetItemWithSetting.apply
                (ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(activeParam)
                        .setActor(ItemType.TRACE_TYPE_BRANK).setTarget(ItemType.TRACE_TYPE).setValueName(String.format("%s[%d]", TechMeasTypeStr + ":TRACE_TYPE", sel_idx)).setValue(2).setEnableValue(sel_idx > 0))
        );
        ((DisplayMenuItem) it).setSelected((sel_type_idx == 2));


    }
}
