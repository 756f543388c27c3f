/*
 * Builds the SEM trace settings menu for the current technology. It reads the selected trace index
 * from the shared data store once, then adds items for trace mode, trace type, channel detector
 * and offset detector, each bound to a store key ending in that index. The trace selector item is
 * added only when no conformance test is active.
 */
package com.alvivo.csa_v1.menu.sp;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.csa_v1.service.conformance_test.ConformanceTestService;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SP_SEM_TRACE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // active_tech is passed as the active parameter of every item, while curTech, read from a
        // separate controller call, only supplies the prefix of each store key.
        TechType active_tech = (TechType) mAppCtrl.getActiveParameter();
        TechType curTech = (TechType) mAppCtrl.getCurrentTech();
        String curTechStr = TechType.GetTechString(curTech);
        Store_F dataStore = AppController_CSA.INSTANCE.GetDataStore();
        // Every per-trace key below is built from this index, e.g. index 2 gives
        // "<tech>:SEM:TRACE_MODE[2]"; it is read once for each run of this method.
        Integer selected_trace_idx = NumbersUtil.convertType(int.class, dataStore.GetData(curTechStr + ":SEM:TRACE_SEL_IDX"));

        // During an active conformance test the selector is left out, so the items below stay tied
        // to whatever trace index is already stored; the selector itself is bound to the same
        // TRACE_SEL_IDX key read above.
        if (!ConformanceTestService.INSTANCE.isActive())
            addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_SELECT).setValueName(curTechStr + ":SEM:TRACE_SEL_IDX")
                    .setValue(ItemSetting.MakeSequenceIntegerStringArray(1, 0, 4, 1))));
        // Mode and type items carry the stored value for the selected trace and target a MenuType,
        // so choosing them leads to their own menus.
        IMenuItem menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_MODE).setTarget(MenuType.TRACE_MODE)
                .setValue(dataStore.GetData(String.format("%s:SEM:TRACE_MODE[%d]", curTechStr, selected_trace_idx)))
                .setValueName(String.format("%s:SEM:TRACE_MODE[%d]", curTechStr, selected_trace_idx))));
        menuItem = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.TRACE_TYPE).setTarget(MenuType.TRACE_TYPE)
                .setValue(dataStore.GetData(String.format("%s:SEM:TRACE_TYPE[%d]", curTechStr, selected_trace_idx)))
                .setValueName(String.format("%s:SEM:TRACE_TYPE[%d]", curTechStr, selected_trace_idx))));

        // The detector items target the SP_SEM_TRACE_CH_DETECTOR and SP_SEM_TRACE_OFFSET_DETECTOR
        // menus, which rebuild the same ...DETECTOR_TYPE[idx] keys to mark their current choice,
        // so the key format here and there must stay identical.
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.SEM_TRACE_CH_DETECTOR).setTarget(MenuType.SP_SEM_TRACE_CH_DETECTOR)
                .setValue(dataStore.GetData(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", curTechStr, selected_trace_idx)))
                .setValueName(String.format("%s:SEM:TRACE_CH_DETECTOR_TYPE[%d]", curTechStr, selected_trace_idx))
                .setEnableValue(true)));
        addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(active_tech).setActor(ItemType.SEM_TRACE_OFFSET_DETECTOR).setTarget(MenuType.SP_SEM_TRACE_OFFSET_DETECTOR)
                .setValue(dataStore.GetData(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", curTechStr, selected_trace_idx)))
                .setValueName(String.format("%s:SEM:TRACE_OFFSET_DETECTOR_TYPE[%d]", curTechStr, selected_trace_idx))
                .setEnableValue(true)));
    }
}
