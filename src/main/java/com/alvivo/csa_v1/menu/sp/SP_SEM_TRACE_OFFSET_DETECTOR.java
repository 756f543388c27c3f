/*
 * Builds the five detector choices for the offset detector of the selected SEM trace. It mirrors
 * the channel-detector menu: it reads the trace index, forms
 * "<tech>:SEM:TRACE_OFFSET_DETECTOR_TYPE[idx]", and reads the stored choice. It then adds items
 * valued 0 to 4 on that key, marking the matching one selected.
 */
package com.alvivo.csa_v1.menu.sp;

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

public class SP_SEM_TRACE_OFFSET_DETECTOR extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType active_tech = (TechType) mAppCtrl.getActiveParameter();
        TechType curTech = (TechType) mAppCtrl.getCurrentTech();
        String curTechStr = TechType.GetTechString(curTech);
        MeasurementType curMeas = AppController_CSA.INSTANCE.getMeasureType();
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();

        // The trace index comes from the same TRACE_SEL_IDX key SP_SEM_TRACE uses, so this menu
        // edits whichever trace that menu last showed.
        Integer selected_trace_idx = NumbersUtil.convertType(int.class, dataStore.GetData(curTechStr + ":SEM:TRACE_SEL_IDX"));
        // Here the tech string is a format argument; the result must equal the key SP_SEM_TRACE
        // builds for its offset detector item, e.g. "<tech>:SEM:TRACE_OFFSET_DETECTOR_TYPE[0]" for
        // trace 0.
        String key = String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", curTechStr, selected_trace_idx);
        // A stored value of 1 selects only PEAK; a value outside 0 to 4 leaves every item
        // unselected.
        int sel_idx = NumbersUtil.convertType(int.class, dataStore.GetData(key));

        // Items target SEM_TRACE_OFFSET_DETECTOR rather than SEM_TRACE_CH_DETECTOR, which is the
        // only thing telling them apart from the channel menu's items besides the key. Each item's
        // value is its position in the 0 to 4 numbering, and the cast to DisplayMenuItem throws if
        // another item type comes back.
        IMenuItem menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_DETECTOR_PEAK_N_NEG).setTarget(ItemType.SEM_TRACE_OFFSET_DETECTOR).setValue(0).setValueName(key).setEnableValue(false)));
        ((DisplayMenuItem) menuItem).setSelected((sel_idx == 0));
        menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_DETECTOR_PEAK).setTarget(ItemType.SEM_TRACE_OFFSET_DETECTOR).setValue(1).setValueName(key)));
        ((DisplayMenuItem) menuItem).setSelected((sel_idx == 1));
        menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_DETECTOR_NEGATIVE).setTarget(ItemType.SEM_TRACE_OFFSET_DETECTOR).setValue(2).setValueName(key)));
        ((DisplayMenuItem) menuItem).setSelected((sel_idx == 2));
        menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_DETECTOR_SAMPLE).setTarget(ItemType.SEM_TRACE_OFFSET_DETECTOR).setValue(3).setValueName(key)));
        ((DisplayMenuItem) menuItem).setSelected((sel_idx == 3));
        menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_DETECTOR_RMS).setTarget(ItemType.SEM_TRACE_OFFSET_DETECTOR).setValue(4).setValueName(key)));
        ((DisplayMenuItem) menuItem).setSelected((sel_idx == 4));
    }
}
