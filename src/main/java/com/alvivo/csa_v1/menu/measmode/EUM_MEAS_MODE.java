/*
 * Builds a two-entry menu from the active parameter and the controller's current measurement type.
 * Each entry is made by filling a ValueParam and passing it to ItemSetting.GetItemWithSetting,
 * then added with addMenuItem. The returned item is then passed to
 * MenuItemFactory.ItemDirectionSetting with the same menu type used as its target.
 */
package com.alvivo.csa_v1.menu.measmode;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.MenuItemFactory;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class EUM_MEAS_MODE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // The cast requires the active parameter to be a TechType; any other implementation throws
        // ClassCastException before either entry is added.
        TechType parm = (TechType)mAppCtrl.getActiveParameter();

        IAppController.IItem item;
        // Read once, so both selected flags reflect the measurement type at build time; unlike the
        // LTE and NR5G menus, the current tech is not checked here.
        MeasurementType currentMeasType = AppController_CSA.INSTANCE.getMeasureType();

        item = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.EUM_IMPL_MANAGER)
                .setTarget(MenuType.EUM_MEAS_MODE)
                .setSelectedValue(currentMeasType == MeasurementType.EUM_IMPL_MANAGER)));
        MenuItemFactory.ItemDirectionSetting(item, MenuType.EUM_MEAS_MODE);

        item = this.addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam
                .CreateInstance()
                .setAppCotroller(mAppCtrl)
                .setActiveParam(parm)
                .setActor(ItemType.EUM_FIELD_CHECK)
                .setTarget(MenuType.EUM_MODE_SETUP)
                .setSelectedValue(currentMeasType == MeasurementType.EUM_FIELD_CHECK)));
        MenuItemFactory.ItemDirectionSetting(item, MenuType.EUM_MODE_SETUP);
    }
}
