/*
 * Builds the screen recording quality menu with two choice items, mid and high, both named by the
 * store key SYS:RECORDING:QUALITY. Each item holds its own numeric value. After creation, each is
 * cast to DisplayMenuItem and marked selected when the stored quality equals that value.
 */
package com.alvivo.csa_v1.menu.sys;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class SYSTEM_RECORDING_QUALITY extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        TechType parm = (TechType) mAppCtrl.getActiveParameter();
        setMenuTitle(ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_MENU.toTitle());

        // These are boxed Integers. Each comparison below sets them against the int quality, so
        // they are unboxed and compared by number, not by reference.
        Integer mid = 8192000;
        Integer high = 12288000;

        // High is the default. If GetData returns it, quality is 12288000, so the high test is
        // true and the mid test is false.
        int quality = NumbersUtil.convertType(int.class, AppController_CSA.INSTANCE.GetDataStore().GetData("SYS:RECORDING:QUALITY", high));

        IMenuItem item = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_MID)
                        .setValueName("SYS:RECORDING:QUALITY")
                        .setValue(mid)
                ));
        ((DisplayMenuItem) item).setSelected((quality == mid));


        item = addMenuItem(ItemSetting.GetItemWithSetting
                .apply(ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(parm)
                        .setActor(ItemType.SYSTEM_SCREEN_RECORDING_QUALITY_HIGH)
                        .setValueName("SYS:RECORDING:QUALITY")
                        .setValue(high)
                ));
        ((DisplayMenuItem) item).setSelected((quality == high));

    }
}
