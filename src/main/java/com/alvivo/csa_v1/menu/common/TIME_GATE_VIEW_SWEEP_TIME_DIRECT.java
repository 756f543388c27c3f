/*
 * Builds a menu of 39 selectable sweep-time items that all write to the shared data-store key
 * "<tech>:GATE:VIEW:SWEEP_TIME". The position of an item in the list sets the value it writes,
 * from 5000 up to 195000 in steps of 5000. The value already stored is read first, and the item
 * whose value equals it is shown as selected.
 */
package com.alvivo.csa_v1.menu.common;

import com.google.common.collect.Lists;
import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

import java.util.List;

public class TIME_GATE_VIEW_SWEEP_TIME_DIRECT extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The active parameter is cast to TechType and handed to every item as its active
        // parameter.
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        String techStr = TechType.GetTechString(AppController_CSA.INSTANCE.getCurrentTech());

        // The default of 0.0f is used when nothing is stored, so no item is selected then. Any
        // stored value that is not on the 5000-step grid also leaves every item unselected,
        // because the check below is an exact float equality.
        float gateSweepTime = NumbersUtil.convertType(float.class, store_f.GetData(techStr + ":GATE:VIEW:SWEEP_TIME", 0.0f));

        // Order matters here, because an item's position alone decides the value it writes.
        // Inserting, removing or reordering an entry changes the value of every item after it.
        List<ItemType> selectItemList = Lists.newArrayList();
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_5MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_10MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_15MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_20MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_25MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_30MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_35MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_40MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_45MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_50MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_55MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_60MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_65MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_70MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_75MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_80MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_85MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_90MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_95MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_100MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_105MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_110MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_115MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_120MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_125MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_130MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_135MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_140MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_145MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_150MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_155MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_160MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_165MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_170MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_175MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_180MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_185MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_190MS);
        selectItemList.add(ItemType.TIME_GATE_VIEW_SWEEP_TIME_DIRECT_195MS);
        // idx starts at 1, so the first item writes 1*5*1000 = 5000 and the 39th writes 39*5*1000
        // = 195000.
        int idx = 1;
        for (ItemType selectItem : selectItemList) {
            // The actor and the target are both the item's own ItemType. Every item shares one
            // value name, so choosing one item replaces the value written by another.
            IMenuItem it = addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl).setActiveParam(parm).setActor(selectItem).setTarget(selectItem)
                    .setValueName(techStr + ":GATE:VIEW:SWEEP_TIME").setValue(idx * 5 * 1000)));
            ((DisplayMenuItem) it).setSelected(gateSweepTime == idx * 5 * 1000);
            // idx is advanced only after both the written value and the selection check have used
            // it, which keeps the two in step.
            idx++;
        }

    }
}
