/*
 * Builds a settings menu with two numeric entries, antenna gain and beam width, for the current
 * technology. Each entry is bound to a data-store key made of the technology string plus a fixed
 * suffix. Each is created with the value currently stored under that key and a DOUBLE keypad unit
 * type, so the two settings are kept separately for each technology.
 */
package com.alvivo.csa_v1.menu.ih;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.ParameterDefineSettingCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.event_processor.action_based.Store_F;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.util.ValueParam;

public class IF_ANTENNA extends AbsBaseMenu
{
    @Override
    protected void initializeMenuItems()
    {
        // The technology string is only used as the key prefix, so switching technology makes this
        // menu read and name a different pair of stored values.
        TechType tech = (TechType) mAppCtrl.getCurrentTech();
        String tech_str = TechType.GetTechString(tech);
        Store_F store = AppController_CSA.INSTANCE.GetDataStore();
        IAppController.ISetupParameter param = mAppCtrl.getActiveParameter();

        IAppController.IItem item;

        // The value name and the store lookup use the same key, so the item starts out showing the
        // value held under the name it is bound to.
        item = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.IF_ANTENNA_GAIN)
                .setTarget(ItemType.IF_ANTENNA_GAIN)
                .setValueName(tech_str + ":SD:ANTENNA_GAIN")
                .setValue(store.GetData(tech_str + ":SD:ANTENNA_GAIN"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE));
        addMenuItem(item);

        item = ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(param)
                .setActor(ItemType.IF_BEAM_WIDTH)
                .setTarget(ItemType.IF_BEAM_WIDTH)
                .setValueName(tech_str + ":SD:BEAM_WIDTH")
                .setValue(store.GetData(tech_str + ":SD:BEAM_WIDTH"))
                .setValueUnitType(ParameterDefineSettingCSA.CustomKeypadValueUnitType.DOUBLE));
        addMenuItem(item);
    }
}
