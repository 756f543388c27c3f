/*
 * Builds a five-item menu of detectors that write the values 0 to 4 into
 * "<tech>:<meas>:DETECTOR_TYPE[sel_idx]". The key is indexed by the selected trace, so each trace
 * keeps its own detector. The stored value for that trace is read first, and the item with the
 * same value is marked selected. For SP_HD the items with values 1, 2 and 3 are disabled. The
 * first item also carries four unsupported tech/measurement pairs.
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

public class TRACE_DETECTOR extends AbsBaseMenu {

    @Override
    protected void initializeMenuItems() {

        TechType parm = (TechType)  mAppCtrl.getActiveParameter();
        TechType techType = (TechType)  mAppCtrl.getCurrentTech();
        String techTypeStr = TechType.GetTechString(techType);
        MeasurementType mType = AppController_CSA.INSTANCE.getMeasureType();
        String TechMeasTypeStr = techTypeStr + ":" + MeasurementType.GetMeasString(mType);
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The selected trace index picks which "[n]" detector key every item reads and writes.
        int sel_idx = NumbersUtil.convertType(int.class,store_f.GetData(TechMeasTypeStr+":TRACE_SEL_IDX"));
        // Each item's value is compared with this number. A stored 3, for example, selects only
        // the item that writes 3.
        int sel_detector_idx = NumbersUtil.convertType(int.class,store_f.GetData(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx)));
        IMenuItem it = null;

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_DETECTOR_PEAK_N_NEG)
                .setTarget(ItemType.TRACE_DETECTOR)
                .setValue(0)
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx))
        ));
        ((DisplayMenuItem)it).setSelected(sel_detector_idx == 0);
        // These pairs are attached only to the first item, which writes value 0. The other four
        // items carry no unsupported list.
        it.addNotSupportList(TechType.IH_SETUP, MeasurementType.IH_SPECTRUM);
        it.addNotSupportList(TechType.SA_SETUP, MeasurementType.SP_UNF);
        it.addNotSupportList(TechType.LTE_SETUP, MeasurementType.SP_UNF);
        it.addNotSupportList(TechType.WCDMA_SETUP, MeasurementType.SP_UNF);

        it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_DETECTOR_PEAK)
                .setTarget(ItemType.TRACE_DETECTOR)
                .setValue(1)
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx))
        ));
        // Under SP_HD the items writing 1, 2 and 3 are disabled, which leaves only the items
        // writing 0 and 4 enabled. A disabled item is still marked selected when its value matches
        // the stored one.
        if(mType == MeasurementType.SP_HD) {
            it.setEnabled(false);
        }
        ((DisplayMenuItem)it).setSelected(sel_detector_idx == 1);

        IMenuItem it1 = null;

        it1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_DETECTOR_NEGATIVE)
                .setTarget(ItemType.TRACE_DETECTOR)
                .setValue(2)
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx))
        ));
        if(mType == MeasurementType.SP_HD)
        {
            it1.setEnabled(false);
        }
        ((DisplayMenuItem)it1).setSelected(sel_detector_idx == 2);

        it1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_DETECTOR_SAMPLE)
                .setTarget(ItemType.TRACE_DETECTOR)
                .setValue(3)
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx))
        ));
        if(mType == MeasurementType.SP_HD)
        {
            it1.setEnabled(false);
        }
        ((DisplayMenuItem)it1).setSelected(sel_detector_idx == 3);


        // The item writing 4 is never disabled or restricted here, whatever the measurement type.
        it1 = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.TRACE_DETECTOR_RMS)
                .setTarget(ItemType.TRACE_DETECTOR)
                .setValue(4)
                .setValueName(String.format("%s[%d]",TechMeasTypeStr + ":DETECTOR_TYPE",sel_idx))
        ));

        ((DisplayMenuItem)it1).setSelected(sel_detector_idx == 4);
    }
}
