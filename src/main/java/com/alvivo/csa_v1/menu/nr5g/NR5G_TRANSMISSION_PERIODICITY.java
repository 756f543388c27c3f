/*
 * Builds the fixed list of transmission periodicity choices for the current technology.
 * initializeMenuItems first reads the value stored under the tech-prefixed
 * TRANSMISSION_PERIODICITY key. It then adds nine items in ascending order, each built by
 * ItemSetting.GetItemWithSetting from a ValueParam that names that same key and carries one float.
 * Right after each item is added, it is marked selected when the stored float equals that item's
 * value, so the menu opens showing the current setting.
 */
package com.alvivo.csa_v1.menu.nr5g;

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

public class NR5G_TRANSMISSION_PERIODICITY  extends AbsBaseMenu {
    public NR5G_TRANSMISSION_PERIODICITY(){}

    /**
     * Relies on the inherited mAppCtrl being non-null before this runs, since the first steps read
     * the active parameter and current tech through it.
     */
    @Override
    protected void initializeMenuItems() {
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType tech_type = (TechType) mAppCtrl.getCurrentTech();
        // strTech prefixes every key here, so each technology keeps its own periodicity value.
        String strTech = TechType.GetTechString(tech_type);
        MeasurementType measureType = AppController_CSA.INSTANCE.getMeasureType();
        Store_F m_DataStore = AppController_CSA.INSTANCE.GetDataStore();
        // The stored value is converted to float once and compared against every option below. The
        // comparisons use exact float equality, so only a stored value identical to one of the
        // literals, such as 0.001f, selects an item; any other value leaves all nine unselected.
        float trans_periodicity = NumbersUtil.convertType(float.class, m_DataStore.GetData(strTech + ":TRANSMISSION_PERIODICITY"));

        // Overwritten by every addMenuItem call; it holds each new entry only long enough to set
        // its selected state.
        IAppController.IItem item = null;

        // Each option uses one ItemType as both actor and target and writes the key read above, so
        // the item and the selection check agree on where the value lives. The value is the
        // ItemType suffix divided by 1000: _0_5 gives 0.0005f and _10 gives 0.01f.
        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_0_5)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_0_5)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.0005f)
        ));

        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.0005f));

        // The cast to DisplayMenuItem assumes GetItemWithSetting returns that type; any other item
        // type throws ClassCastException at that cast.
        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_1)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_1)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.001f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.001f));

        // Only this option is built with setEnableValue(false). Its 0.00125f value still takes
        // part in the selection check like the rest.
        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_1_25)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_1_25)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")

                        .setEnableValue(false)
                        .setValue(0.00125f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.00125f));

        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_2)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_2)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.002f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.002f));

        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_2_5)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_2_5)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.0025f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.0025f));

        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_3)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_3)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.003f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.003f));

        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_4)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_4)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.004f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.004f));

        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_5)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_5)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.005f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.005f));

        item = addMenuItem( ItemSetting.GetItemWithSetting.apply(
                ValueParam.CreateInstance().setAppCotroller(mAppCtrl).setActiveParam(parm)
                        .setActor(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_10)
                        .setTarget(ItemType.MEAS_MENU_TRANSMISSION_PERIODICITY_10)
                        .setValueName(strTech + ":TRANSMISSION_PERIODICITY")
                        .setValue(0.01f)
        ));
        ((DisplayMenuItem) item).setSelected((trans_periodicity == 0.01f));

    }
}
