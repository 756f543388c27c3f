/*
 * Builds a choice list of view modes in which every entry writes a different number into the same
 * key, the technology prefix plus ":SD:VIEW:TYPE". Each entry is marked selected when the stored
 * number equals its own value. The session flag in the store decides whether the second entry is
 * SP MAP (value 0) or Setting Map (value 4). The same flag enables or disables the MAP entry
 * (value 1). The SP entry (value 2) is always added first.
 */
package com.alvivo.csa_v1.menu.ih;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.item.DisplayMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.NumbersUtil;
import com.alvivo.lib.util.ValueParam;

public class IF_VIEW_MODE  extends AbsBaseMenu
{
    @Override
    protected void initializeMenuItems()
    {
        IAppController.ISetupParameter param = mAppCtrl.getActiveParameter();
        TechType tech = (TechType) mAppCtrl.getCurrentTech();
        String tech_str = TechType.GetTechString(tech);
        MeasurementType measurementType = AppController_CSA.INSTANCE.getMeasureType();
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();

        setMenuTitle( ItemType.IF_VIEW_MODE.toTitle() );

        IAppController.IItem item;

        //2 == SP
        int sel_idx = NumbersUtil.convertType(int.class, store.GetData(tech_str + ":SD:VIEW:TYPE", 4)).intValue();
        // With nothing stored, sel_idx is 4, which matches only the Setting Map entry.
        item = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                        .setAppCotroller(mAppCtrl)
                        .setActiveParam(param)
                        .setActor(ItemType.IF_VIEW_MODE_SP)
                        .setTarget(ItemType.IF_VIEW_MODE_SP)
                        .setValueName(tech_str + ":SD:VIEW:TYPE")
                        .setValue(2));
        // addMenuItem returns the added item, and the cast to DisplayMenuItem is needed to set its
        // selected state; every entry is compared against the single sel_idx read above.
        item = addMenuItem(item);
        ((DisplayMenuItem) item).setSelected( sel_idx == 2 );

        // An absent session flag counts as false, so the Setting Map branch is used.
        boolean isSession = (boolean) store.GetData("SPUR:SESSION:CHECK", false);
        {
            // The two branches are exclusive, so only one of SP MAP and Setting Map ever appears.
            // With a session and nothing stored (sel_idx 4), no entry in this menu is marked
            // selected.
            if(isSession)
            {
                //0 == SP MAP
                item = ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(param)
                                .setActor(ItemType.IF_VIEW_MODE_SP_MAP)
                                .setTarget(ItemType.IF_VIEW_MODE_SP_MAP)
                                .setValueName(tech_str + ":SD:VIEW:TYPE")
                                .setValue(0));
                item = addMenuItem(item);
                ((DisplayMenuItem) item).setSelected( sel_idx == 0 );
            }
            else
            {
                // This value equals the default used for sel_idx, so a fresh store without a
                // session shows Setting Map as selected.
                int seletect_mode = 4;

                //4 == Setting Map
                item = ItemSetting.GetItemWithSetting.apply(
                        ValueParam.CreateInstance()
                                .setAppCotroller(mAppCtrl)
                                .setActiveParam(param)
                                .setActor(ItemType.IF_VIEW_MODE_SETTING_MAP)
                                .setTarget(ItemType.IF_VIEW_MODE_SETTING_MAP)
                                .setValueName(tech_str + ":SD:VIEW:TYPE")
                                .setValue(seletect_mode));
                item = addMenuItem(item);
                ((DisplayMenuItem) item).setSelected( sel_idx ==  seletect_mode );
            }
        }

        //1 == MAP
        {
            // MAP is always added but is enabled only during a session; without one it can still
            // show as selected when the stored value is 1.
            item = ItemSetting.GetItemWithSetting.apply(
                    ValueParam.CreateInstance()
                            .setAppCotroller(mAppCtrl)
                            .setActiveParam(param)
                            .setActor(ItemType.IF_VIEW_MODE_MAP)
                            .setTarget(ItemType.IF_VIEW_MODE_MAP)
                            .setValueName(tech_str + ":SD:VIEW:TYPE")
                            .setValue(1)
                            .setEnableValue(isSession));
            item = addMenuItem(item);
            ((DisplayMenuItem) item).setSelected( sel_idx == 1 );
        }
    }
}
