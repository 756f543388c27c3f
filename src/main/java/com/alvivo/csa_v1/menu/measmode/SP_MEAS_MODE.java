/*
 * Builds the measurement-mode menu for spectrum analysis by adding one item per measurement that
 * its FeatureCSA flag enables, in the order of the blocks below. Every item is produced the same
 * way: a ValueParam carrying the controller, the active parameter, an ItemType actor and a target
 * MenuType is passed to ItemSetting.GetItemWithSetting, and the result goes to addMenuItem. The
 * current tech and measurement type are read once at the start and shared by all blocks to decide
 * which item is shown as selected.
 */
package com.alvivo.csa_v1.menu.measmode;

import com.alvivo.csa_v1.AppController_CSA;
import com.alvivo.csa_v1.data_processor.reducer.ui.ItemSetting;
import com.alvivo.features.FeatureCSA;
import com.alvivo.lib.app.IAppController;
import com.alvivo.lib.app.ItemType;
import com.alvivo.lib.app.MeasurementType;
import com.alvivo.lib.app.TechType;
import com.alvivo.lib.item.abs.IMenuItem;
import com.alvivo.lib.menu.AbsBaseMenu;
import com.alvivo.lib.menu.MenuType;
import com.alvivo.lib.util.ValueParam;

public class SP_MEAS_MODE extends AbsBaseMenu {
    @Override
    protected void initializeMenuItems() {
        // These three values are read once and reused by every block, so all items are built from
        // the same snapshot of the controller state.
        IAppController.ISetupParameter parm = mAppCtrl.getActiveParameter();
        TechType currentTech = AppController_CSA.INSTANCE.getCurrentTech();
        MeasurementType measureType = AppController_CSA.INSTANCE.getMeasureType();
        // The selected flag needs both conditions. For example, with tech SA_SETUP and measure
        // type SP_OBW, only the OBW item is marked selected. With any other tech, no item here is
        // selected, even if the measure type matches. Each block compares against a different
        // MeasurementType constant, so at most one item is selected.
        if (FeatureCSA.SUPPORT_SWEPT_ANALYZER) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SWEPT_SA)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_SWEPT_ANALYZER)));
        }

        // Same pattern as the swept item. Only the ItemType actor and the MeasurementType that
        // marks it selected change.
        if (FeatureCSA.SUPPORT_CHANNEL_POWER) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.CHANNEL_POWER)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_CHENNEL_POWER)));
        }

        if (FeatureCSA.SUPPORT_OBW) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.OCCUPIED_BW)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_OBW)));
        }
        if (FeatureCSA.SUPPORT_ACLR) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.ACLR)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_ACLR)));
        }

        if (FeatureCSA.SUPPORT_SEM) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SEM)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_SEM)));
        }

        if (FeatureCSA.SUPPORT_SE) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SE)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_SE)));
        }

        if (FeatureCSA.SUPPORT_HARMONICS) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.HD)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_HD)));
        }

        // This item needs both its own feature flag and DEBUG_DEV_MODE, so turning off dev mode
        // removes it even when SUPPORT_SP_IH is set.
        if (FeatureCSA.SUPPORT_SP_IH && FeatureCSA.DEBUG_DEV_MODE) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.SP_IH)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_IH)));
        }

        // Also gated by DEBUG_DEV_MODE. Unlike every other block in this method, its target is
        // SP_MEAS_MODE rather than SP_MEASURE_SETTING.
        if (FeatureCSA.SUPPORT_CCDF && FeatureCSA.DEBUG_DEV_MODE) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.POWER_CCDF)
                    .setTarget(MenuType.SP_MEAS_MODE)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_PWR_CCDF)));
        }

        // Last item in the menu. Adding a new measurement after this block puts it at the end of
        // the list.
        if (FeatureCSA.SUPPORT_UPLINK_NOISE_FLOOR) {
            IMenuItem menuItem00 =  addMenuItem(ItemSetting.GetItemWithSetting.apply(ValueParam.CreateInstance()
                    .setAppCotroller(mAppCtrl)
                    .setActiveParam(parm)
                    .setActor(ItemType.UNF)
                    .setTarget(MenuType.SP_MEASURE_SETTING)
                    .setSelectedValue(currentTech == TechType.SA_SETUP && measureType == MeasurementType.SP_UNF)));
        }
    }
}
