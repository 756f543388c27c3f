/*
 * Builds the menu that assigns a trace to the currently selected marker. It reads the selected
 * marker index from the same MARKER:SELECT key the marker-select menu writes. That index forms the
 * per-marker key MARKER:TRACE[n], which every item here is bound to. Five stored trace types are
 * read so each trace item can be disabled when its type equals 2, and the item matching the stored
 * trace index is marked selected. For DTF measurements only the first trace item is offered.
 */
package com.alvivo.csa_v1.menu.common;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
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

public class MARKER_TRACE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();

        TechType techType = (TechType) mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        int sel_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:SELECT", TechMeasTypeStr), 0));
        // Each trace type defaults to 2 when nothing is stored, so a trace with no stored type
        // yields a disabled item.
        int t1Type = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_TYPE[%d]", TechMeasTypeStr, 0), 2));
        int t2Type = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_TYPE[%d]", TechMeasTypeStr, 1), 2));
        int t3Type = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_TYPE[%d]", TechMeasTypeStr, 2), 2));
        int t4Type = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_TYPE[%d]", TechMeasTypeStr, 3), 2));
        int t5Type = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:TRACE_TYPE[%d]", TechMeasTypeStr, 4), 2));
        // The key depends on sel_idx, so each marker keeps its own trace choice. For example, with
        // marker 3 selected the key ends in "MARKER:TRACE[3]" and defaults to trace 0.
        int sel_trace_idx = NumbersUtil.convertType(int.class, store_f.GetData(String.format("%s:MARKER:TRACE[%d]", TechMeasTypeStr, sel_idx), 0));

        //TRACE_1
        IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.MARKER_TRACE_1)
                .setTarget(ItemType.MARKER_TRACE)
                .setValueName(String.format("%s:MARKER:TRACE[%d]", TechMeasTypeStr, sel_idx))
                .setValue(0)
        ));
        // Enablement depends only on the trace's stored type and selection is set separately, so a
        // disabled item still shows as selected if the stored index points at it. The cast on the
        // next line assumes GetItemWithSetting returned a DisplayMenuItem; any other IMenuItem
        // would throw ClassCastException.
        it.setEnabled(t1Type != 2);
        ((DisplayMenuItem) it).setSelected(sel_trace_idx==0);

        // Under DTF only the TRACE_1 item exists, so a stored trace index of 1 to 4 leaves no item
        // selected.
        if (mType != MeasurementType.DTF) {
            //TRACE_2
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.MARKER_TRACE_2)
                    .setTarget(ItemType.MARKER_TRACE)
                    .setValueName(String.format("%s:MARKER:TRACE[%d]", TechMeasTypeStr, sel_idx))
                    .setValue(1)
            ));
            // The TRACE_2 to TRACE_5 items repeat the same pattern with values 1 to 4, each
            // enabled by its own trace type read above.
            it.setEnabled(t2Type != 2);
            ((DisplayMenuItem) it).setSelected(sel_trace_idx==1);

            //TRACE_3
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.MARKER_TRACE_3)
                    .setTarget(ItemType.MARKER_TRACE)
                    .setValueName(String.format("%s:MARKER:TRACE[%d]", TechMeasTypeStr, sel_idx))
                    .setValue(2)
            ));
            it.setEnabled(t3Type != 2);
            ((DisplayMenuItem) it).setSelected(sel_trace_idx==2);

            //TRACE_4
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.MARKER_TRACE_4)
                    .setTarget(ItemType.MARKER_TRACE)
                    .setValueName(String.format("%s:MARKER:TRACE[%d]", TechMeasTypeStr, sel_idx))
                    .setValue(3)
            ));
            it.setEnabled(t4Type != 2);
            ((DisplayMenuItem) it).setSelected(sel_trace_idx==3);

            //TRACE_5
            it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.MARKER_TRACE_5)
                    .setTarget(ItemType.MARKER_TRACE)
                    .setValueName(String.format("%s:MARKER:TRACE[%d]", TechMeasTypeStr, sel_idx))
                    .setValue(4)
            ));
            // The last item binds value 4, which matches the fifth TRACE_TYPE key (index 4) read
            // above.
            it.setEnabled(t5Type != 2);
            ((DisplayMenuItem) it).setSelected(sel_trace_idx==4);
        }
    }
}
