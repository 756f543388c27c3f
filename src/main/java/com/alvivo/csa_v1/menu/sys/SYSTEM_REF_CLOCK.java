/*
 * Builds the reference clock menu from three choice items, OCXO, external and GPS. All three are
 * named by the store key SYS:REF_CLOCK and carry the values 1, 2 and 0. The stored value is read
 * once, with 1 as the default. Each built item is cast to DisplayMenuItem and selected when the
 * stored value equals its own. No menu title is set in this method.
 */
package com.alvivo.csa_v1.menu.sys;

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

public class SYSTEM_REF_CLOCK extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType param = (TechType) mAppCtrl.getActiveParameter();

        Store_F store_f = AppController_CSA.INSTANCE.GetDataStore();
        // The default 1 matches the OCXO item, so OCXO is selected when the default comes back. A
        // stored 2 selects external, a stored 0 selects GPS, and any other number selects none of
        // the three.
        int selIdx = NumbersUtil.convertType(int.class, store_f.GetData("SYS:REF_CLOCK", 1));

        // Actor and target are both the item's own type. The value is the number that stands for
        // this choice under the shared key.
        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_ADVANCED_REF_CLOCK_OCXO)
                        .setTarget(ItemType.SYSTEM_ADVANCED_REF_CLOCK_OCXO)
                        .setValueName("SYS:REF_CLOCK")
                        .setValue(1)
                ));
        ((DisplayMenuItem) item).setSelected((selIdx == 1));

        // The external choice uses value 2, the same number its selection test checks below.
        item = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_ADVANCED_REF_CLOCK_EXTERNAL)
                        .setTarget(ItemType.SYSTEM_ADVANCED_REF_CLOCK_EXTERNAL)
                        .setValueName("SYS:REF_CLOCK")
                        .setValue(2)
                ));
        ((DisplayMenuItem) item).setSelected((selIdx == 2));

        // GPS is listed last but carries 0, so list position and stored value differ. Changing a
        // value means changing the matching selectedIdx test too.
        item = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.SYSTEM_ADVANCED_REF_CLOCK_GPS)
                        .setTarget(ItemType.SYSTEM_ADVANCED_REF_CLOCK_GPS)
                        .setValueName("SYS:REF_CLOCK")
                        .setValue(0)
                ));
        ((DisplayMenuItem) item).setSelected(selIdx == 0);
    }
}
